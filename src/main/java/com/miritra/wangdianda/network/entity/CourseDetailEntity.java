/*
 * Reply with course entries, shown in list rows by title through toString.
 */
package com.miritra.wangdianda.network.entity;

import java.util.List;

public class CourseDetailEntity extends BaseEntity<List<CourseDetailEntity.CourseBean>> {
    public static class CourseBean {
        public String title;

        @Override
        public String toString() {
            return title;
        }
    }
}
