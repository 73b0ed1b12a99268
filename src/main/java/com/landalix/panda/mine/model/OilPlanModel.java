/*
 * Holds an oil plan response with two amounts and two lists of OilPlanData, each list paired by
 * name with one amount (endMoney with endList, readyMoney with readyList). It has only getters and
 * setters; the amounts default to 0.0 and the lists stay null until set.
 */
package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

public class OilPlanModel extends BaseModel {

    private double endMoney; //获取可用的抵账面额
    private double readyMoney;//可以申请的抵账面额
    private List<OilPlanData> endList;
    private List<OilPlanData> readyList;

    public List<OilPlanData> getEndList() {
        return endList;
    }

    public void setEndList(List<OilPlanData> endList) {
        this.endList = endList;
    }

    public List<OilPlanData> getReadyList() {
        return readyList;
    }

    public void setReadyList(List<OilPlanData> readyList) {
        this.readyList = readyList;
    }

    public double getEndMoney() {
        return endMoney;
    }

    public void setEndMoney(double endMoney) {
        this.endMoney = endMoney;
    }

    public double getReadyMoney() {
        return readyMoney;
    }

    public void setReadyMoney(double readyMoney) {
        this.readyMoney = readyMoney;
    }
}
