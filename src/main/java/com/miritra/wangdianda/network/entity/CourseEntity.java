/*
 * Reply with course types; toString gives the type name for list rows, and getId exposes each
 * type's id.
 */
package com.miritra.wangdianda.network.entity;

import java.util.List;

public class CourseEntity extends BaseEntity<List<CourseEntity.CourseTypeBean>> {
    public static class CourseTypeBean {
        public int id;
        public String typeName;

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            return typeName;
        }
    }
}
