/*
 * Holds one mall goods record inside a BaseModel response, exposing it through getJysqMallGoods
 * and setJysqMallGoods, which read and write the pandaMallGoods field. The nested MallDetails
 * carries name, price, stock, freight, point and cash figures as plain properties and implements
 * Parcelable, so a record can pass between Android components. writeToParcel flattens every field
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. toString reports only the descriptive and price fields.
 */
package com.landalix.panda.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.landalix.panda.common.base.BaseModel;

public class MallDetailsModel extends BaseModel {
    /**
     * Starts null, so callers of getJysqMallGoods must handle a record that was never set.
     */
    private MallDetails pandaMallGoods;

    public MallDetails getJysqMallGoods() {
        return pandaMallGoods;
    }

    public void setJysqMallGoods(MallDetails pandaMallGoods) {
        this.pandaMallGoods = pandaMallGoods;
    }

    /**
     * Any field added here must be written in writeToParcel and read at the same position in
     * MallDetails(Parcel), or every later value is read into the wrong field.
     */
    public static class MallDetails implements Parcelable {
        private String goodsName;
        private String goodsTitle;
        private double prices;
        private double money;
        private String img;
        private int stock;
        private String introcture;
        private String mess;
        private String id;
        private String labels;
        private String goodsType;
        private String category;
        private double freight;
        /**
         * 商品积分（可获得积分）
         */
        private double goodsPoint;
        /**
         * 使用积分后总共实付
         */
        private String goodsMoney;
        /**
         * 规格
         */
        private String attr;
        /*** 积分兑换价值货币类型 1:金额,2:未约定*/
        private int payWay;
        /***商品抵用的货币 积分快约 相应现金*/
        private double pointPay;
        /***点券消耗对应的现金*/
        private double cashPointCash;
        /*** 点券消耗的积分*/
        private double cashPointPoint;

        public int getPayWay() {
            return payWay;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }

        public double getPointPay() {
            return pointPay;
        }

        public void setPointPay(double pointPay) {
            this.pointPay = pointPay;
        }

        public double getCashPointCash() {
            return cashPointCash;
        }

        public void setCashPointCash(double cashPointCash) {
            this.cashPointCash = cashPointCash;
        }

        public double getCashPointPoint() {
            return cashPointPoint;
        }

        public void setCashPointPoint(double cashPointPoint) {
            this.cashPointPoint = cashPointPoint;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public double getGoodsPoint() {
            return goodsPoint;
        }

        public void setGoodsPoint(double goodsPoint) {
            this.goodsPoint = goodsPoint;
        }

        public String getGoodsMoney() {
            return goodsMoney;
        }

        public void setGoodsMoney(String goodsMoney) {
            this.goodsMoney = goodsMoney;
        }

        /**
         * Covers goodsName through category only; goodsPoint, goodsMoney, attr, payWay, pointPay
         * and both cashPoint fields are left out of the text.
         */
        @NonNull
        @Override
        public String toString() {
            return "MallDetails{" +
                    "goodsName='" + goodsName + '\'' +
                    ", goodsTitle='" + goodsTitle + '\'' +
                    ", prices=" + prices +
                    ", money=" + money +
                    ", freight=" + freight +
                    ", img='" + img + '\'' +
                    ", stock=" + stock +
                    ", introcture='" + introcture + '\'' +
                    ", mess='" + mess + '\'' +
                    ", id='" + id + '\'' +
                    ", labels='" + labels + '\'' +
                    ", goodsType='" + goodsType + '\'' +
                    ", category='" + category + '\'' +
                    '}';
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public double getPrices() {
            return prices;
        }

        public void setPrices(double prices) {
            this.prices = prices;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getIntrocture() {
            return introcture;
        }

        public void setIntrocture(String introcture) {
            this.introcture = introcture;
        }

        public String getMess() {
            return mess;
        }

        public void setMess(String mess) {
            this.mess = mess;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        /**
         * Returns 0 because no field is a file descriptor, the only content flag Parcelable
         * defines.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is the parcel layout. Freight follows money here rather than sitting at
         * its declared position, and the Parcel constructor mirrors this exact sequence of string,
         * double and int calls.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goodsName);
            dest.writeString(this.goodsTitle);
            dest.writeDouble(this.prices);
            dest.writeDouble(this.money);
            dest.writeDouble(this.freight);
            // Null strings are allowed, since Parcel.writeString and readString carry null
            // through.
            dest.writeString(this.img);
            dest.writeInt(this.stock);
            dest.writeString(this.introcture);
            dest.writeString(this.mess);
            dest.writeString(this.id);
            dest.writeString(this.labels);
            dest.writeString(this.goodsType);
            dest.writeString(this.category);
            dest.writeDouble(this.goodsPoint);
            dest.writeString(this.goodsMoney);
            dest.writeString(this.attr);
            dest.writeInt(this.payWay);
            dest.writeDouble(this.pointPay);
            dest.writeDouble(this.cashPointCash);
            dest.writeDouble(this.cashPointPoint);
        }

        /**
         * Leaves strings null and numbers zero, for code that builds a record through setters.
         */
        public MallDetails() {
        }

        /**
         * Package-private and reached through CREATOR. Each read must match the type and position
         * of the matching write; for example, the third read is prices as a double because the
         * third write in writeToParcel is prices.
         */
        MallDetails(Parcel in) {
            this.goodsName = in.readString();
            this.goodsTitle = in.readString();
            this.prices = in.readDouble();
            this.money = in.readDouble();
            this.freight = in.readDouble();
            this.img = in.readString();
            this.stock = in.readInt();
            this.introcture = in.readString();
            this.mess = in.readString();
            this.id = in.readString();
            this.labels = in.readString();
            this.goodsType = in.readString();
            this.category = in.readString();
            this.goodsPoint = in.readDouble();
            this.goodsMoney = in.readString();
            this.attr = in.readString();
            this.payWay = in.readInt();
            this.pointPay = in.readDouble();
            this.cashPointCash = in.readDouble();
            this.cashPointPoint = in.readDouble();
        }

        /**
         * The static CREATOR that Android's Parcel unmarshalling looks up. createFromParcel
         * delegates to the Parcel constructor, and newArray allocates an empty array of the
         * requested size.
         */
        public static final Creator<MallDetails> CREATOR = new Creator<MallDetails>() {
            @Override
            public MallDetails createFromParcel(Parcel source) {
                return new MallDetails(source);
            }

            @Override
            public MallDetails[] newArray(int size) {
                return new MallDetails[size];
            }
        };
    }

}
