/*
 * Holds one category's fixed id and title alongside a select flag, which is the only field with a
 * setter.
 */
package com.selnetix.syt.bean;

/**
 * desc : 分类，select 为本地选中状态
 */

public class SortBean {
    private String id;
    private String title;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
