/*
 * Reply for a single goods item, with GoodsBean as its data.
 */
package com.miritra.wangdianda.network.entity;

public class GoodsEntity extends BaseEntity<GoodsBean> {
}
