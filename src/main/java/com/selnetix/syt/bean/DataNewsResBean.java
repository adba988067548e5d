/*
 * Holds one list of DataNewBean items behind a plain getter and setter; the list stays null until
 * the setter assigns it.
 */
package com.selnetix.syt.bean;

import java.util.List;

/**
 * desc : 实时资讯 数据请求返回实体对象
 */

public class DataNewsResBean {

    private List<DataNewBean> newslist;

    public List<DataNewBean> getNewslist() {
        return newslist;
    }

    public void setNewslist(List<DataNewBean> newslist) {
        this.newslist = newslist;
    }
}
