package com.miritra.wangdianda.network.entity;

import java.util.List;

public class ToolsEntity extends BaseEntity<List<ToolsEntity.ToolBean>> {
    public static class ToolBean {
        public int id;
        public String name;
        public String linkUrl;

        public String getName() {
            return name;
        }
    }
}
