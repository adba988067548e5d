/*
 * Wraps one int field with a getter and setter and no other logic.
 */
package com.selnetix.syt.bean;

public class VipResBean {
    /** vip=0 */
    private int vip;

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
