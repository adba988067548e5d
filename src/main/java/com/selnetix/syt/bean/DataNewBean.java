/*
 * Read-only news-feed item. title, desc, img, url, dt and viewnum are all strings, and isad is an
 * int flag. Because dt and viewnum stay strings, any formatting or arithmetic on them falls to
 * callers.
 */
package com.selnetix.syt.bean;

/**
 * desc : 实时资讯，isad 0 为资讯，其他为广告
 */

public class DataNewBean {
    private String title;
    private String desc;
    private String img;
    private String url;
    private String dt;
    private String viewnum;
    private int isad;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getDt() {
        return dt;
    }

    public String getViewnum() {
        return viewnum;
    }

    public int getIsad() {
        return isad;
    }
}
