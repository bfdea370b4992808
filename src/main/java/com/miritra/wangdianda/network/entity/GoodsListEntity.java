/*
 * Reply for one page of goods: list holds that page, while total counts every match, for example 6
 * when a page of 2 is asked for.
 */
package com.miritra.wangdianda.network.entity;

import java.util.List;

public class GoodsListEntity extends BaseEntity<GoodsListEntity.GoodsListBean> {
    public static class GoodsListBean {
        public int total;
        public List<GoodsBean> list;

        public List<GoodsBean> getList() {
            return list;
        }
    }
}
