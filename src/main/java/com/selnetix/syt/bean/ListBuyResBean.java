/*
 * Holds one page of WarehouseBean rows together with a notice URL string, ad images as
 * BannerItemBean items and a startid value. It has plain accessors and no checks, and every list
 * is null until set.
 */
package com.selnetix.syt.bean;

import java.util.List;

/**
 * desc : 购(销)列表 返回实体类
 */

public class ListBuyResBean {

    private String noticeurl;
    private List<BannerItemBean> adimg;
    private List<WarehouseBean> list;
    /**
     * Primitive int, so it reads 0 if never set; this class only stores and returns it.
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

    public List<WarehouseBean> getList() {
        return list;
    }

    public void setList(List<WarehouseBean> list) {
        this.list = list;
    }

    public int getStartid() {
        return startid;
    }

    public void setStartid(int startid) {
        this.startid = startid;
    }
}
