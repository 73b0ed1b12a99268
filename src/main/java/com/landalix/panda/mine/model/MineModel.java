/*
 * Holds the user's account summary. It extends BaseModel and carries points, a red package count,
 * a sign string, the account balance, two money totals and a list of per-card MineData entries.
 * OilManagerView, AddOilCardView and MineView all receive this same type. Every member is a plain
 * getter or setter, and no value is derived.
 */
package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

public class MineModel extends BaseModel {

    /**
     * Primitive long, so it reads 0 when unset, whereas the sign string and the list read null.
     */
    private long point;
    /**
     * Primitive int, so an unset red package count reads as 0.
     */
    private int countRedPackage;
    private String sign;
    private double accountBalance; //账户余额

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    /**
     * This field sits among the accessors but is an ordinary field; getList returns the stored
     * reference, which stays null until setList is called.
     */
    private List<MineData> list;

    /**
     * These totals are doubles, like the other amounts here, so decimal values such as 0.1 are not
     * held exactly in binary.
     */
    private double userEndMoney;//已抵值
    private double userReadyMoney;//待抵值

    public List<MineData> getList() {
        return list;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setList(List<MineData> list) {
        this.list = list;
    }

    public double getUserReadyMoney() {
        return userReadyMoney;
    }

    public void setUserReadyMoney(double userReadyMoney) {
        this.userReadyMoney = userReadyMoney;
    }

    public double getUserEndMoney() {
        return userEndMoney;
    }

    public void setUserEndMoney(double userEndMoney) {
        this.userEndMoney = userEndMoney;
    }

    public int getCountRedPackage() {
        return countRedPackage;
    }

    public void setCountRedPackage(int countRedPackage) {
        this.countRedPackage = countRedPackage;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    /**
     * Non-static inner class, so each card entry is tied to an enclosing MineModel and is created
     * with outerInstance.new MineData().
     */
    public class MineData {

        private String id;
        /**
         * The field and its accessors are spelled oliCardNo, so code that reads the card number
         * must call getOliCardNo.
         */
        private String oliCardNo;//油卡卡号
        private String name;
        private String oilType;
        /**
         * money and waitMoney are primitive doubles like the other amounts in this entry, so each
         * reads 0.0 when unset.
         */
        private double money;
        private double waitMoney;
        private double ydzMoney;//已抵账面额,
        private double sjdzMoney;//实际抵账面额,
        private double surplusAdd;//剩余存额,

        public String getOliCardNo() {
            return oliCardNo;
        }

        public void setOliCardNo(String oliCardNo) {
            this.oliCardNo = oliCardNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOilType() {
            return oilType;
        }

        public void setOilType(String oilType) {
            this.oilType = oilType;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getWaitMoney() {
            return waitMoney;
        }

        public void setWaitMoney(double waitMoney) {
            this.waitMoney = waitMoney;
        }

        public double getYdzMoney() {
            return ydzMoney;
        }

        public void setYdzMoney(double ydzMoney) {
            this.ydzMoney = ydzMoney;
        }

        public double getSjdzMoney() {
            return sjdzMoney;
        }

        public void setSjdzMoney(double sjdzMoney) {
            this.sjdzMoney = sjdzMoney;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getSurplusAdd() {
            return surplusAdd;
        }

        public void setSurplusAdd(double surplusAdd) {
            this.surplusAdd = surplusAdd;
        }
    }
}
