/*
 * Pairs a BannerItemBean list with an ImgBean list through plain getters and setters. Both lists
 * are null until assigned, and the getters return them without copying.
 */
package com.selnetix.syt.bean;

import java.util.List;

/**
 * desc : 交易详情 返回实体
 */

public class TradeResBean {

    private List<BannerItemBean> bannerlist;
    private List<ImgBean> imglist;

    public List<BannerItemBean> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<BannerItemBean> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<ImgBean> getImglist() {
        return imglist;
    }

    public void setImglist(List<ImgBean> imglist) {
        this.imglist = imglist;
    }
}
