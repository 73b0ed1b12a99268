package com.landalix.panda.common.eventbus;

/**
 * The end of a recharge: status 1 is success; rechargeType 0 is a package, 1 an instant recharge.
 */
public class BusRechargeResults {

    private int status;
    private int rechargeType;

    public BusRechargeResults(int status, int rechargeType) {
        this.status = status;
        this.rechargeType = rechargeType;
    }

    public int getStatus() {
        return status;
    }

    public int getRechargeType() {
        return rechargeType;
    }
}
