/*
 * Reply wrapper for banners, each with a title, an image address and a link. The home tests show
 * that tapping a banner can open its link in WebViewActivity.
 */
package com.miritra.wangdianda.network.entity;

import java.util.List;

public class BannerEntity extends BaseEntity<List<BannerEntity.BannerBean>> {
    public static class BannerBean {
        public String title;
        public String imgUrl;
        public String linkUrl;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
