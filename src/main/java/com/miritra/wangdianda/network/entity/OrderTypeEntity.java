/*
 * Reply wrapper whose data is a list of order type names.
 */
package com.miritra.wangdianda.network.entity;

import java.util.List;

public class OrderTypeEntity extends BaseEntity<List<OrderTypeEntity.OrderTypeBean>> {
    public static class OrderTypeBean {
        public String orderName;
    }
}
