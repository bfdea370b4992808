/*
 * App configuration reply: a single object whose named entries each hold an icon address and a
 * value. The home tests save it as JSON under CONFIG_INFO and read refreshType's value to pick the
 * refresh header, homeTop's icon as the top image and servePhoneOne's value as the number to dial.
 */
package com.miritra.wangdianda.network.entity;

public class ConfigEntity extends BaseEntity<ConfigEntity.ConfigListBean> {
    public static class ConfigListBean {
        public ConfigBean couponEntrance;
        public ConfigBean serviceEntrance;
        public ConfigBean homeTop;
        public ConfigBean servePhoneOne;
        public ConfigBean servePhoneTwo;
        public ConfigBean refreshType;

        public ConfigBean getCouponEntrance() {
            return couponEntrance;
        }

        public ConfigBean getServiceEntrance() {
            return serviceEntrance;
        }

        public ConfigBean getHomeTop() {
            return homeTop;
        }

        public ConfigBean getServePhoneOne() {
            return servePhoneOne;
        }

        public ConfigBean getServePhoneTwo() {
            return servePhoneTwo;
        }

        public ConfigBean getRefreshType() {
            return refreshType;
        }

        /**
         * Either field may be absent. A missing entry makes its getter on the outer bean return
         * null.
         */
        public static class ConfigBean {
            public String iconUrl;
            public String dictionaryValue;

            public String getIconUrl() {
                return iconUrl;
            }

            public String getDictionaryValue() {
                return dictionaryValue;
            }
        }
    }
}
