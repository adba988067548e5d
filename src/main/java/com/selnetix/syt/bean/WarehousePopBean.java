/*
 * A read-only title and url pair for one pop-up list entry.
 */
package com.selnetix.syt.bean;

/**
 * desc : 地图页 弹出列表项
 */

public class WarehousePopBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
