/*
 * Reply wrapper whose data is a list of comment texts.
 */
package com.miritra.wangdianda.network.entity;

import java.util.List;

public class GoodsCommentEntity extends BaseEntity<List<GoodsCommentEntity.CommentBean>> {
    public static class CommentBean {
        public String content;
    }
}
