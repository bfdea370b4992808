/*
 * Reply with a list of categories. toString returns the name so ArrayAdapter rows show it, and
 * getId feeds the CATEGORY_ID extra.
 */
package com.miritra.wangdianda.network.entity;

import java.util.List;

public class CategoryEntity extends BaseEntity<List<CategoryEntity.CategoryBean>> {
    public static class CategoryBean {
        public int id;
        public String categoryName;

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            return categoryName;
        }
    }
}
