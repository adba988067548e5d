/*
 * Read-only hot item for the data page: a title, a link and the int color_poz, filled only by
 * parsing.
 */
package com.selnetix.syt.bean;

/**
 * desc : 数据页 热点，color_poz 0-3 对应四个图标入口
 */

public class DataHotBean {
    private String title;
    private String url;
    private int color_poz;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getColor_poz() {
        return color_poz;
    }
}
