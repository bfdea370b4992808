/*
 * Reply wrapper whose data is a list of named app entries.
 */
package com.miritra.wangdianda.network.entity;

import java.util.List;

public class AppEntity extends BaseEntity<List<AppEntity.AppBean>> {
    public static class AppBean {
        public String name;
    }
}
