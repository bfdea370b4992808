package com.miritra.wangdianda.network.entity;

import java.util.List;

public class GoodsCommentEntity extends BaseEntity<List<GoodsCommentEntity.CommentBean>> {
    public static class CommentBean {
        public int id;
        public int goodsId;
        public String userName;
        public String content;

        public String getContent() {
            return content;
        }
    }
}
