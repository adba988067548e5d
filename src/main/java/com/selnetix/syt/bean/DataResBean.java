/*
 * Payload of the data page's top request, grouping four parts: icon entries, banner items, a
 * single top image and hot items. Each getter returns the parsed list or object as is.
 */
package com.selnetix.syt.bean;

import java.util.List;

/**
 * desc : 数据页顶部 数据请求返回实体对象
 */

public class DataResBean {
    private List<DataIconBean> iconlist;
    private List<BannerItemBean> bannerlist;
    private DataTopImgBean topimg;
    private List<DataHotBean> hotlist;

    public List<DataIconBean> getIconlist() {
        return iconlist;
    }

    public List<BannerItemBean> getBannerlist() {
        return bannerlist;
    }

    public DataTopImgBean getTopimg() {
        return topimg;
    }

    public List<DataHotBean> getHotlist() {
        return hotlist;
    }
}
