/*
 * Carries menu entries as a list of lists of FindMenuBean, so each inner list forms one group; the
 * field is null until set and is returned uncopied.
 */
package com.selnetix.syt.bean;

import java.util.List;

/**
 * desc : 国家通宝
 */
public class FindResBean {
    private List<List<FindMenuBean>> menu_group;

    public List<List<FindMenuBean>> getMenu_group() {
        return menu_group;
    }

    public void setMenu_group(List<List<FindMenuBean>> menu_group) {
        this.menu_group = menu_group;
    }
}
