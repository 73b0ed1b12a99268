/*
 * Holds an invitation response. It extends BaseModel and carries an inviter code, a count kept as
 * a string, and a list of invited entries, each with a phone and a registration date string.
 * Values only pass through getters and setters, and nothing is computed.
 */
package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

public class InvitationListModel extends BaseModel {


    private String inviterCode;
    /**
     * The count is stored as a String, so any caller that does arithmetic with it must parse it
     * first.
     */
    private String count;
    private List<InvitationList> list;

    public String getInviterCode() {
        return inviterCode;
    }

    public void setInviterCode(String inviterCode) {
        this.inviterCode = inviterCode;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<InvitationList> getList() {
        return list;
    }

    public void setList(List<InvitationList> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so each entry is bound to an enclosing InvitationListModel instance
     * and needs one to be created.
     */
    class InvitationList {

        private String phone;
        private String registerDateStr;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRegisterDateStr() {
            return registerDateStr;
        }

        public void setRegisterDateStr(String registerDateStr) {
            this.registerDateStr = registerDateStr;
        }
    }
}
