/*
 * Holds the user's point balance and the records of points gained and spent. Each record has a
 * reason, a date and a signed amount.
 */
package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

/**
 * The user's points and the records of how they were gained and spent.
 */
public class MineIntegralModel extends BaseModel {

    /**
     * The current total, held as a long.
     */
    private long point;
    private List<pointList> pointList;

    public long getPoint() {
        return point;
    }

    public List<pointList> getPointList() {
        return pointList;
    }

    /**
     * The nested class has the same lowercase name as the field that lists it.
     */
    public static class pointList {

        private String pointReason;
        private String createDate;
        /**
         * Positive amounts were gained and negative ones spent, so the sign decides how a record
         * is shown.
         */
        private long point;//正数为获得，负数为使用

        public String getPointReason() {
            return pointReason;
        }

        public String getCreateDate() {
            return createDate;
        }

        public long getPoint() {
            return point;
        }
    }
}
