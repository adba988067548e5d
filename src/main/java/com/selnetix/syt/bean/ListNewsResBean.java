/*
 * Same field layout as ListBuyResBean, except that the row list holds NewsBean items. It has a
 * notice URL, BannerItemBean ad images, the rows and a startid value, all behind plain accessors
 * with no checks.
 */
package com.selnetix.syt.bean;

import java.util.List;

/**
 * desc : 资讯列表 返回实体类
 */

public class ListNewsResBean {

    private String noticeurl;
    private List<BannerItemBean> adimg;
    private List<NewsBean> list;
    /**
     * Primitive int, so it reads 0 if never set; nothing here changes or checks it.
     */
    private int startid;

    public String getNoticeurl() {
        return noticeurl;
    }

    public void setNoticeurl(String noticeurl) {
        this.noticeurl = noticeurl;
    }

    public List<BannerItemBean> getAdimg() {
        return adimg;
    }

    public void setAdimg(List<BannerItemBean> adimg) {
        this.adimg = adimg;
    }

    public List<NewsBean> getList() {
        return list;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
    }

    public int getStartid() {
        return startid;
    }

    public void setStartid(int startid) {
        this.startid = startid;
    }
}
