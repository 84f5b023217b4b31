/*
 * Holds a user identifier and a message as a serializable value object. Both fields start as empty
 * strings rather than null, so toString shows '' until a setter runs.
 */
package com.calrolix.ffb.libhttpclient.entity;

import java.io.Serializable;

public class KabeiUserId implements Serializable {
    public String kabeiUserId="";
    public String msg="";

    public String getKabeiUserId() {
        return kabeiUserId;
    }

    public void setKabeiUserId(String kabeiUserId) {
        this.kabeiUserId = kabeiUserId;
    }
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "KabeiUserId{" +
                "kabeiUserId='" + kabeiUserId + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
