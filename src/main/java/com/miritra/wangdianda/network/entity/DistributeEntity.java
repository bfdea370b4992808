/*
 * Reply wrapper whose data holds one agent name.
 */
package com.miritra.wangdianda.network.entity;

public class DistributeEntity extends BaseEntity<DistributeEntity.DistributeBean> {
    public static class DistributeBean {
        public String agentName;
    }
}
