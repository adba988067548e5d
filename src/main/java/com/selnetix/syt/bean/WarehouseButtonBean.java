package com.selnetix.syt.bean;

/**
 * desc : 地图页 竖排按钮，url 为 "pop" 时弹出列表
 */

public class WarehouseButtonBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
