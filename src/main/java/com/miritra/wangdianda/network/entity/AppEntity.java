package com.miritra.wangdianda.network.entity;

import java.util.List;

public class AppEntity extends BaseEntity<List<AppEntity.AppBean>> {
    public static class AppBean {
        public int id;
        public String name;
        public String iconUrl;
        public String linkUrl;

        public String getName() {
            return name;
        }
    }
}
