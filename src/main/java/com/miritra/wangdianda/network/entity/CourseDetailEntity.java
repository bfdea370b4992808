package com.miritra.wangdianda.network.entity;

import java.util.List;

public class CourseDetailEntity extends BaseEntity<List<CourseDetailEntity.CourseBean>> {
    public static class CourseBean {
        public int id;
        public int courseTypeId;
        public String title;
        public String videoUrl;

        @Override
        public String toString() {
            return title;
        }
    }
}
