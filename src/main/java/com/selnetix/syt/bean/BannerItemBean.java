/*
 * Read-only banner entry holding the image, the header background image and the click link; values
 * come only from parsing, since there are no setters.
 */
package com.selnetix.syt.bean;

/**
 * desc : 广告图：img 图片，bg 头部背景图，url 点击链接
 */

public class BannerItemBean {
    private String img;
    private String bg;
    private String url;

    public String getImg() {
        return img;
    }

    public String getBg() {
        return bg;
    }

    public String getUrl() {
        return url;
    }
}
