/*
 * Reply wrapper whose data is a list of colour names.
 */
package com.miritra.wangdianda.network.entity;

import java.util.List;

public class ColorEntity extends BaseEntity<List<ColorEntity.ColorBean>> {
    public static class ColorBean {
        public String colorName;
    }
}
