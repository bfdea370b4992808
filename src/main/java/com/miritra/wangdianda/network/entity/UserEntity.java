/*
 * Login and user reply. Its data bean is what MyFragment saves as JSON under USER_INFO and what
 * MessageService reads back for the id. The tests feed token to access-token login, and an
 * isApprove of 0 brings a welcome message in the chat.
 */
package com.miritra.wangdianda.network.entity;

public class UserEntity extends BaseEntity<UserEntity.UserBean> {
    public static class UserBean {
        public int id;
        public String userName;
        public String telephone;
        public int isApprove;
        public String token;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getTelephone() {
            return telephone;
        }

        public int getIsApprove() {
            return isApprove;
        }

        public String getToken() {
            return token;
        }
    }
}
