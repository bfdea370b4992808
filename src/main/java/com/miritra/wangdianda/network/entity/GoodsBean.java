/*
 * One goods item, used alone as GoodsEntity's data and as rows in GoodsListEntity. Its id is what
 * the list passes as GOODS_ID.
 */
package com.miritra.wangdianda.network.entity;

public class GoodsBean {
    public int id;
    public int categoryId;
    public String goodsName;
    /**
     * A double, so whole prices print with ".0".
     */
    public double price;
    public String imgUrl;
    public String description;

    public int getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getPrice() {
        return price;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDescription() {
        return description;
    }
}
