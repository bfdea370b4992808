/*
 * Reply with the home screen's categories, each with an id, a name and an icon address.
 */
package com.miritra.wangdianda.network.entity;

import java.util.List;

public class HomeCategoryEntity extends BaseEntity<List<HomeCategoryEntity.HomeCategoryBean>> {
    public static class HomeCategoryBean {
        public int id;
        public String categoryName;
        public String iconUrl;

        public int getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        /**
         * The only setter among these beans, so the name can be replaced after parsing.
         */
        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
