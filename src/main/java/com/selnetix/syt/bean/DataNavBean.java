/*
 * Read-only navigation item: a title, a link and a color string, each returned exactly as parsed.
 */
package com.selnetix.syt.bean;

/**
 * desc : 分类导航，color 为空时用默认文字颜色
 */

public class DataNavBean {
    private String title;
    private String url;
    private String color;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getColor() {
        return color;
    }
}
