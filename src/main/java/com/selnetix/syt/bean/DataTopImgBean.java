/*
 * Read-only top image of the data page: the image address and its click link.
 */
package com.selnetix.syt.bean;

/**
 * desc : 数据页 顶部图片
 */

public class DataTopImgBean {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
