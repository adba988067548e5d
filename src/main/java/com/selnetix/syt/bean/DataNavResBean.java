/*
 * Response wrapper whose only content is the list of DataNavBean navigation items.
 */
package com.selnetix.syt.bean;

import java.util.List;

/**
 * desc : 分类导航 数据请求返回实体对象
 */

public class DataNavResBean {
    private List<DataNavBean> navlist;

    public List<DataNavBean> getNavlist() {
        return navlist;
    }
}
