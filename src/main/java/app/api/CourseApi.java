/*
 * Loads course data in two steps that a caller can chain: getCourseTypes lists the types, and
 * getCourseDetails takes a courseTypeId to fetch that type's entries. Both use the one service
 * proxy built in the constructor, and both report only to the observer they are given.
 */
package app.api;

import com.miritra.wangdianda.network.entity.CourseDetailEntity;
import com.miritra.wangdianda.network.entity.CourseEntity;

import app.shop.client.common.base.BaseApi;
import app.shop.client.network.service.CourseService;
import app.shop.client.util.RetrofitManager;

import e.a.s;

public class CourseApi extends BaseApi {

    public final CourseService service;

    public CourseApi() {
        service = RetrofitManager.getInstance().getRetrofit().create(CourseService.class);
    }

    public void getCourseTypes(s<CourseEntity> observer) {
        service.getCourseTypes("https://api.shop.example//api/course/type/list")
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getCourseDetails(int courseTypeId, s<CourseDetailEntity> observer) {
        // courseTypeId is passed on unchanged beside the URL; nothing here rejects zero or
        // negative ids.
        service.getCourseDetails("https://api.shop.example//api/course/info/list", courseTypeId)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }
}
