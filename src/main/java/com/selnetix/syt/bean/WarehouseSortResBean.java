/*
 * Holds nav entries as WarehouseNavBean and tab entries as SortBean in two lists with plain
 * accessors. Both lists are null until set, and the getters return them uncopied.
 */
package com.selnetix.syt.bean;

import java.util.List;

/**
 *  首页排序功能 返回实体对象
 */

public class WarehouseSortResBean {

    private List<WarehouseNavBean> nav;
    private List<SortBean> tab;

    public List<SortBean> getTab() {
        return tab;
    }

    public void setTab(List<SortBean> tab) {
        this.tab = tab;
    }

    public List<WarehouseNavBean> getNav() {
        return nav;
    }

    public void setNav(List<WarehouseNavBean> nav) {
        this.nav = nav;
    }
}
