package com.landalix.panda.common.base;

import java.io.Serializable;

/**
 * The code and msg that every server reply carries; 200 is success.
 */
public class BaseModel implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
