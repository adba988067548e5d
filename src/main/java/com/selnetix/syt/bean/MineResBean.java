/*
 * Carries menu entries as a list of lists of MineMenuBean, so each inner list forms one group; the
 * field is null until set and is returned uncopied.
 */
package com.selnetix.syt.bean;

import java.util.List;

/**
 * desc : 会员中心
 */
public class MineResBean {
    private List<List<MineMenuBean>> menu_group;

    public List<List<MineMenuBean>> getMenu_group() {
        return menu_group;
    }

    public void setMenu_group(List<List<MineMenuBean>> menu_group) {
        this.menu_group = menu_group;
    }
}
