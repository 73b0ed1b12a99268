/*
 * Holds one province's oil price reply as plain strings. ToDayOilPriceActivity shows each price as
 * it is and replaces an empty one with "--".
 */
package com.landalix.panda.find.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * 今日油价：省份、各标号价格（元/升）和更新时间
 */
public class OilPriceModel extends BaseModel {

    private String prov;
    /**
     * The prices stay strings, so nothing here rounds or parses them; p98, p95, p92 and p0 each
     * fill their own text view.
     */
    private String p98;
    private String p95;
    private String p92;
    private String p0;
    private String time;

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getP98() {
        return p98;
    }

    public void setP98(String p98) {
        this.p98 = p98;
    }

    public String getP95() {
        return p95;
    }

    public void setP95(String p95) {
        this.p95 = p95;
    }

    public String getP92() {
        return p92;
    }

    public void setP92(String p92) {
        this.p92 = p92;
    }

    public String getP0() {
        return p0;
    }

    public void setP0(String p0) {
        this.p0 = p0;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
