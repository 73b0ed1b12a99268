/*
 * Holds the home notices reply: one pinned notice, a list of further notices and a list of recent
 * recharges. All three are read through getters only.
 */
package com.landalix.panda.home.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

/**
 * Scrolling notices of the home page: the pinned notice, the other notices and the latest
 * recharges of users.
 */
public class HomeLoopModel extends BaseModel {

    private NoticeListBean pandaNotice;
    private List<NoticeListBean> pandaNoticeList;
    private List<Recharge> list;

    /**
     * The getter names differ from the field names: getJysqNotice and getJysqNoticeList return
     * pandaNotice and pandaNoticeList.
     */
    public NoticeListBean getJysqNotice() {
        return pandaNotice;
    }

    public List<NoticeListBean> getJysqNoticeList() {
        return pandaNoticeList;
    }

    public List<Recharge> getList() {
        return list;
    }

    public static class NoticeListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Recharge {
        /**
         * A recharge carries only the user's phone and a goods id, both as strings.
         */
        private String userPhone;
        private String goodsId;

        public String getUserPhone() {
            return userPhone;
        }

        public String getGoodsId() {
            return goodsId;
        }
    }
}
