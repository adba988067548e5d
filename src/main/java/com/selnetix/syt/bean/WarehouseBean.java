/*
 * Carries one warehouse's name, address, icon and map coordinates as read-only fields; being
 * Serializable, the whole object can be written to and read back from a serialized form.
 */
package com.selnetix.syt.bean;

import java.io.Serializable;

/**
 * desc : 仓库
 */

public class WarehouseBean implements Serializable {
    private String name;
    private String address;
    private String icon;
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getIcon() {
        return icon;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
