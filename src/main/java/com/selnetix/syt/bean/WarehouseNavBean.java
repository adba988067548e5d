/*
 * Holds one navigation entry with read-only title and url, plus two separate flags: the string
 * selected as read from data and the boolean select kept locally.
 */
package com.selnetix.syt.bean;

/**
 * desc : 地图页一级导航，selected "1" 为当前页面，select 为本地选中状态
 */

public class WarehouseNavBean {
    private String title;
    private String url;
    private String selected;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSelected() {
        return selected;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
