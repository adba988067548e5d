/*
 * Read-only icon entry on the data page: its label and its link.
 */
package com.selnetix.syt.bean;

/**
 * desc : 数据页 图标入口
 */

public class DataIconBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
