/*
 * Collects the data for one warehouse response: banners, warehouse rows, warehouse groups,
 * buttons, pop entries and an int expand flag. All of it sits behind plain accessors with no
 * validation. The five list fields start null. showGroupZoom starts at 0, which its field comment
 * names as the not-expanded value.
 */
package com.selnetix.syt.bean;

import java.util.List;

public class WarehouseResBean {
    private List<BannerItemBean> bannerlist;
    /** 仓库列表 */
    private List<WarehouseBean> cangkulist;
    /**
     * Stored separately from cangkulist; nothing in this class ties a group to the rows in that
     * list.
     */
    private List<WarehouseGroupBean> cangkugroup;
    private List<WarehouseButtonBean> buttonlist;
    /** 模拟交易的popView 数据 */
    private List<WarehousePopBean> poplist;
    /**  实物通宝返回的时候，是否要展开  1<展开，0<不展开 */
    private int showGroupZoom;

    /**
     * Any int, not only 0 or 1, is stored and returned unchanged; nothing here turns it into a
     * boolean.
     */
    public int getShowGroupZoom() {
        return showGroupZoom;
    }

    public void setShowGroupZoom(int showGroupZoom) {
        this.showGroupZoom = showGroupZoom;
    }

    public List<BannerItemBean> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<BannerItemBean> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<WarehouseBean> getCangkulist() {
        return cangkulist;
    }

    public void setCangkulist(List<WarehouseBean> cangkulist) {
        this.cangkulist = cangkulist;
    }

    public List<WarehouseGroupBean> getCangkugroup() {
        return cangkugroup;
    }

    public void setCangkugroup(List<WarehouseGroupBean> cangkugroup) {
        this.cangkugroup = cangkugroup;
    }

    public List<WarehouseButtonBean> getButtonlist() {
        return buttonlist;
    }

    public void setButtonlist(List<WarehouseButtonBean> buttonlist) {
        this.buttonlist = buttonlist;
    }

    public List<WarehousePopBean> getPoplist() {
        return poplist;
    }

    public void setPoplist(List<WarehousePopBean> poplist) {
        this.poplist = poplist;
    }
}
