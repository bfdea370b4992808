/*
 * Retrofit GETs for course types and for one type's details. Each call passes its own address
 * through @Url, and courseTypeId is added as a query parameter.
 */
package app.shop.client.network.service;

import com.miritra.wangdianda.network.entity.CourseDetailEntity;
import com.miritra.wangdianda.network.entity.CourseEntity;

import io.reactivex.Observable;
import retrofit2.http.*;

public interface CourseService {
    @GET
    Observable<CourseEntity> getCourseTypes(@Url String url);

    @GET
    Observable<CourseDetailEntity> getCourseDetails(@Url String url, @Query("courseTypeId") int courseTypeId);
}
