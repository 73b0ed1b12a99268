/*
 * Holds a user-info response. It extends BaseModel and carries a shareReg string plus a nested
 * MineInfo with avatar, sex, registration date string, inviter id, account balance and QR code
 * values. Every member is a plain getter or setter with no checks and no derived values.
 */
package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

public class MineInfoModel extends BaseModel {

    private String shareReg;
    private MineInfo pandaUser;

    public String getShareReg() {
        return shareReg;
    }

    public void setShareReg(String shareReg) {
        this.shareReg = shareReg;
    }

    /**
     * The accessor pair is named JysqUser but reads and writes the pandaUser field, so code going
     * through these methods knows the property only by the JysqUser name.
     */
    public MineInfo getJysqUser() {
        return pandaUser;
    }

    public void setJysqUser(MineInfo pandaUser) {
        this.pandaUser = pandaUser;
    }

    /**
     * Static nested class, so a MineInfo can be created without any MineInfoModel instance.
     */
    public static class MineInfo {

        private String headimg;
        private String sex;
        private String registerDateStr2;
        private String inviterId;
        /**
         * Primitive double, so an unset balance reads as 0.0 rather than null.
         */
        private double accountBalance;
        private String qrcode;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getRegisterDateStr2() {
            return registerDateStr2;
        }

        public void setRegisterDateStr2(String registerDateStr2) {
            this.registerDateStr2 = registerDateStr2;
        }

        public String getInviterId() {
            return inviterId;
        }

        public void setInviterId(String inviterId) {
            this.inviterId = inviterId;
        }

        public double getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(double accountBalance) {
            this.accountBalance = accountBalance;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }

}
