package com.landalix.panda.home.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

/**
 * The plan of a package recharge: one entry per month, with the date and the amount that goes
 * onto the card.
 */
public class DialogOilPlanTime extends BaseModel {

    private List<PlanTime> pandaOrder;

    public List<PlanTime> getJysqOrder() {
        return pandaOrder;
    }

    public static class PlanTime {
        private String month;
        private String time;
        private double money;

        public String getMonth() {
            return month;
        }

        public String getTime() {
            return time;
        }

        public double getMoney() {
            return money;
        }
    }
}
