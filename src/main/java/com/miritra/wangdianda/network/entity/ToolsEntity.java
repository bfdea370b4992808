/*
 * Reply wrapper whose data is a list of named tools.
 */
package com.miritra.wangdianda.network.entity;

import java.util.List;

public class ToolsEntity extends BaseEntity<List<ToolsEntity.ToolBean>> {
    public static class ToolBean {
        public String name;
    }
}
