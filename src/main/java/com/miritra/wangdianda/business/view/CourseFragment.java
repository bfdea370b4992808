/*
 * A tab listing course types. load fetches them through CourseApi and passes them to show, and
 * tapping a type fetches its details and lists them in a dialog.
 */
package com.miritra.wangdianda.business.view;

import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.miritra.wangdianda.network.entity.CourseDetailEntity;
import com.miritra.wangdianda.network.entity.CourseEntity;

import app.api.CourseApi;
import app.shop.client.network.ApiObserver;

public class CourseFragment extends ListTabFragment<CourseEntity.CourseTypeBean> {

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    public String getTitle() {
        return "工具";
    }

    @Override
    public void load() {
        new CourseApi().getCourseTypes(new ApiObserver<CourseEntity>() {
            @Override
            public void onSuccess(CourseEntity entity) {
                show(entity.getData());
            }
        });
    }

    @Override
    public void onItemClick(CourseEntity.CourseTypeBean type) {
        // A new CourseApi is created for each call. The dialog title is the bean's toString, and
        // each row shows an item's toString through simple_list_item_1.
        new CourseApi().getCourseDetails(type.getId(), new ApiObserver<CourseDetailEntity>() {
            @Override
            public void onSuccess(CourseDetailEntity entity) {
                // The adapter is given a null listener, so tapping a row runs no code of this
                // class.
                new AlertDialog.Builder(activity)
                        .setTitle(type.toString())
                        .setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, entity.getData()), null)
                        .show();
            }
        });
    }

    public interface OnCourseListener {
    }
}
