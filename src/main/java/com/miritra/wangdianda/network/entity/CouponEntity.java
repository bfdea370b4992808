/*
 * Reply for one received coupon; toString puts the name and amount on one line and the coupon code
 * on the next.
 */
package com.miritra.wangdianda.network.entity;

public class CouponEntity extends BaseEntity<CouponEntity.CouponBean> {
    public static class CouponBean {
        public String couponName;
        public String couponCode;
        public int amount;

        @Override
        public String toString() {
            // An amount of 5 shows as "¥5" after the name.
            return couponName + " ¥" + amount + "\n优惠券码：" + couponCode;
        }
    }
}
