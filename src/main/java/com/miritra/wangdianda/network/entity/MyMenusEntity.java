/*
 * Reply wrapper whose data is a list of named menu entries.
 */
package com.miritra.wangdianda.network.entity;

import java.util.List;

public class MyMenusEntity extends BaseEntity<List<MyMenusEntity.MenuBean>> {
    public static class MenuBean {
        public String name;
    }
}
