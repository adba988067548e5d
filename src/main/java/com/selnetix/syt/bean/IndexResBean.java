/*
 * Groups three lists, banner items, DataGroupBean groups and top images, into one object with
 * plain accessors and no logic. Each field is null until its setter runs. The getters return the
 * stored list itself, so changes a caller makes to it show up here too.
 */
package com.selnetix.syt.bean;

import java.util.List;

public class IndexResBean {
    private List<BannerItemBean> bannerlist;
    private List<DataGroupBean> grouplist;
    private List<ImgBean> topimglist;

    public List<BannerItemBean> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<BannerItemBean> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<DataGroupBean> getGrouplist() {
        return grouplist;
    }

    public void setGrouplist(List<DataGroupBean> grouplist) {
        this.grouplist = grouplist;
    }

    public List<ImgBean> getTopimglist() {
        return topimglist;
    }

    public void setTopimglist(List<ImgBean> topimglist) {
        this.topimglist = topimglist;
    }

}
