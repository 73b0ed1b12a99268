/*
 * Response model for the home and recharge-list requests: three single HomeRecharge offers and
 * three lists of them, plus a count string, each behind a plain accessor. HomeRecharge holds one
 * product's fields, mostly as strings, and implements Parcelable so a single offer can be written
 * to and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor form one pair
 * whose field order must stay identical. HomeModel itself is not Parcelable.
 */
package com.landalix.panda.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

public class HomeModel extends BaseModel {

    private HomeRecharge newPandaExclusive;//新人专享
    private HomeRecharge timeLimitFlag;//限时加油
    private HomeRecharge preferential;//优惠专区

    public HomeRecharge getNewPandaExclusive() {
        return newPandaExclusive;
    }

    public void setNewPandaExclusive(HomeRecharge newPandaExclusive) {
        this.newPandaExclusive = newPandaExclusive;
    }

    public HomeRecharge getTimeLimitFlag() {
        return timeLimitFlag;
    }

    public void setTimeLimitFlag(HomeRecharge timeLimitFlag) {
        this.timeLimitFlag = timeLimitFlag;
    }

    public HomeRecharge getPreferential() {
        return preferential;
    }

    public void setPreferential(HomeRecharge preferential) {
        this.preferential = preferential;
    }

    private List<HomeRecharge> retrunremai;//返现充值
    private List<HomeRecharge> list1;//正常充值
    /**
     * Stored and returned as text; nothing in this class converts it to a number.
     */
    private String count;
    public List<HomeRecharge> getRetrunremai() {
        return retrunremai;
    }

    public void setRetrunremai(List<HomeRecharge> retrunremai) {
        this.retrunremai = retrunremai;
    }

    public List<HomeRecharge> getList1() {
        return list1;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList1(List<HomeRecharge> list1) {
        this.list1 = list1;
    }

    public List<HomeRecharge> getList2() {
        return list2;
    }

    public void setList2(List<HomeRecharge> list2) {
        this.list2 = list2;
    }

    private List<HomeRecharge> list2;//长期(获得奖励金)主推充值

    /**
     * Explicit no-argument constructor; HomeRecharge, by contrast, has none, only the goodsName
     * and Parcel constructors.
     */
    public HomeModel() {
    }

    /**
     * Static nested class, so it can be built without a HomeModel instance, including by CREATOR
     * when a parcel is read.
     */
    public static class HomeRecharge implements Parcelable {


        /**
         * Android looks up this public static CREATOR field to rebuild HomeRecharge objects;
         * createFromParcel delegates to the Parcel constructor below, and newArray(3) returns an
         * array of three null slots.
         */
        public static final Creator<HomeRecharge> CREATOR = new Creator<HomeRecharge>() {
            @Override
            public HomeRecharge createFromParcel(Parcel in) {
                return new HomeRecharge(in);
            }

            @Override
            public HomeRecharge[] newArray(int size) {
                return new HomeRecharge[size];
            }
        };
        private String id;
        private String goodsName;
        /**
         * Declared before discount, but in the parcel discount comes first; only the parcel order
         * matters when reading back.
         */
        private String activityDiscount;
        private String discount;
        private String cycle;
        private String val;
        private String prices;
        private String discountMoney;
        private String goodsType;
        private String label;
        /**
         * These two are int and double, unlike the string fields around them, so the parcel uses
         * writeInt/readInt and writeDouble/readDouble for them.
         */
        private int adviceMoney1;
        private double postage;
        private String isFree;
        private String startDate;
        private String endDate;

        public String getIsFree() {
            return isFree;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        /**
         * Sets goodsName only; every other string stays null, adviceMoney1 is 0 and postage is
         * 0.0.
         */
        public HomeRecharge(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getActivityDiscount() {
            return activityDiscount;
        }

        public void setActivityDiscount(String activityDiscount) {
            this.activityDiscount = activityDiscount;
        }

        public String getCycle() {
            return cycle;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getPrices() {
            return prices;
        }

        public void setPrices(String prices) {
            this.prices = prices;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getAdviceMoney1() {
            return adviceMoney1;
        }

        public void setAdviceMoney1(int adviceMoney1) {
            this.adviceMoney1 = adviceMoney1;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        /**
         * Reads values in exactly the order writeToParcel wrote them; a Parcel carries no field
         * names, so inserting or reordering one read shifts every value after it, e.g. reading
         * postage before adviceMoney1 would misread both.
         */
        HomeRecharge(Parcel in) {
            id = in.readString();
            goodsName = in.readString();
            discount = in.readString();
            activityDiscount = in.readString();
            cycle = in.readString();
            val = in.readString();
            prices = in.readString();
            discountMoney = in.readString();
            goodsType = in.readString();
            label = in.readString();
            adviceMoney1 = in.readInt();
            postage = in.readDouble();
            isFree = in.readString();
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the written data holds no file descriptors or other
            // special objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            // The write order is the contract with the Parcel constructor: any field added to the
            // parcel needs its write here and its matching read there, at the same position.
            dest.writeString(id);
            dest.writeString(goodsName);
            dest.writeString(discount);
            dest.writeString(activityDiscount);
            dest.writeString(cycle);
            dest.writeString(val);
            dest.writeString(prices);
            dest.writeString(discountMoney);
            dest.writeString(goodsType);
            dest.writeString(label);
            dest.writeInt(adviceMoney1);
            dest.writeDouble(postage);
            dest.writeString(isFree);
        }
    }
}
