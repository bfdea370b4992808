/*
 * Reply with customer messages; id orders them for the checked mark, and toString puts the time
 * above the content in list rows.
 */
package com.miritra.wangdianda.network.entity;

import java.util.List;

public class MessageEntity extends BaseEntity<List<MessageEntity.MessageBean>> {
    public static class MessageBean {
        public int id;
        public String content;
        public String createTime;

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            return createTime + "\n" + content;
        }
    }
}
