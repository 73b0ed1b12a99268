/*
 * Wraps one OilCard, whose string fields describe the card product. The accessors are named
 * getJysqOilCard and setJysqOilCard, while the field is pandaOilCard.
 */
package com.landalix.panda.mall.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * 免费办卡：加油卡商品及办卡说明
 */
public class FreeReceiveOilModel extends BaseModel {

    private OilCard pandaOilCard;

    /**
     * Returns null until the card is set.
     */
    public OilCard getJysqOilCard() {
        return pandaOilCard;
    }

    public void setJysqOilCard(OilCard pandaOilCard) {
        this.pandaOilCard = pandaOilCard;
    }

    public static class OilCard {

        /**
         * 加油卡商品id，下单时作为goodsId
         */
        private String mallGoodsId;
        private String goodsName;
        private String img;
        /**
         * 办卡需付邮费
         */
        private String money;
        /**
         * 办卡说明
         */
        private String content;

        public String getMallGoodsId() {
            return mallGoodsId;
        }

        public void setMallGoodsId(String mallGoodsId) {
            this.mallGoodsId = mallGoodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Money is text, not a number, so a caller must parse it before any arithmetic, and
         * parsing fails on null.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Returned as stored, with no formatting or null check.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
