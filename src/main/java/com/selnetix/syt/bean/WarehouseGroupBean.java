/*
 * Describes a warehouse group placed at one map coordinate, with read-only name, num, color and
 * zoom values; Serializable so the object can travel in serialized form.
 */
package com.selnetix.syt.bean;

import java.io.Serializable;

/**
 * desc : 仓库组，color 为 "0x"+十六进制颜色，showCangkuZoom 为点开后的地图级别
 */

public class WarehouseGroupBean implements Serializable {
    private String name;
    private String num;
    /**
     * Text rather than an int; a caller must strip the "0x" prefix and parse the rest before using
     * it as a colour.
     */
    private String color;
    private double lat;
    private double lng;
    private String showCangkuZoom;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getColor() {
        return color;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getShowCangkuZoom() {
        return showCangkuZoom;
    }
}
