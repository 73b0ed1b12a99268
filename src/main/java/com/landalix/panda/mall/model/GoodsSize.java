/*
 * Describes one product attribute: its name, a list of value strings and a list of value beans.
 * Both classes implement Serializable. A GoodsSize still serializes only if each non-null list
 * object is itself serializable, since the List type does not promise that, though ArrayList does.
 */
package com.landalix.panda.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品规格：规格名、规格值（下单时提交的选中值）及可选的规格值列表
 */
public class GoodsSize implements Serializable {

    private String attrName;
    /**
     * A list here, while each bean keeps its own single attrValue string; nothing keeps the two in
     * step.
     */
    private List<String> attrValue;
    private List<MallGoodsAttrValuesVoListBean> pandaMallGoodsAttrValuesVoList;

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public List<String> getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(List<String> attrValue) {
        this.attrValue = attrValue;
    }

    /**
     * The accessor name differs from the field pandaAddress-style name
     * pandaMallGoodsAttrValuesVoList; it returns null until set.
     */
    public List<MallGoodsAttrValuesVoListBean> getJysqMallGoodsAttrValuesVoList() {
        return pandaMallGoodsAttrValuesVoList;
    }

    public void setJysqMallGoodsAttrValuesVoList(List<MallGoodsAttrValuesVoListBean> pandaMallGoodsAttrValuesVoList) {
        this.pandaMallGoodsAttrValuesVoList = pandaMallGoodsAttrValuesVoList;
    }

    /**
     * 规格值，作为"size"传给下单页，须可序列化
     */
    public static class MallGoodsAttrValuesVoListBean implements Serializable {
        /**
         * attrId is text, and the bean does not check it against the outer attrName.
         */
        private String attrId;
        private String attrName;
        private String attrValue;

        public String getAttrId() {
            return attrId;
        }

        public void setAttrId(String attrId) {
            this.attrId = attrId;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }
    }
}
