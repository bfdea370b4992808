/*
 * Reply wrapper whose data holds one account string.
 */
package com.miritra.wangdianda.network.entity;

public class IdentityEntity extends BaseEntity<IdentityEntity.IdentityBean> {
    public static class IdentityBean {
        public String account;
    }
}
