/*
 * Models one choice in a filter popup: an int id, a display name and a selected flag, with
 * constructors for different subsets of them. Unset fields keep Java defaults.
 */
package com.selnetix.syt.bean.common;

import java.io.Serializable;

/**
 * desc : 筛选 弹出View构建实体
 */

public class SelectBean implements Serializable {

    private int id;
    private String Name;
    /** 是否选中 */
    private boolean isSelect;

    /**
     * Leaves id at 0, Name null and isSelect false until the setters fill them.
     */
    public SelectBean() {
    }

    public SelectBean(int id, String name) {
        this.id = id;
        Name = name;
    }

    /**
     * Leaves id at its default 0, so every item built this way shares that id.
     */
    public SelectBean(String name, boolean isSelect) {
        Name = name;
        this.isSelect = isSelect;
    }

    public SelectBean(int id, String name, boolean isSelect) {
        this.id = id;
        Name = name;
        this.isSelect = isSelect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Backs both isSelect() and this setter, following the boolean getter naming pattern.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
