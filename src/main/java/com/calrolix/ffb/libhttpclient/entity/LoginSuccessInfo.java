/*
 * Adds the fields of a login result to the BReqDataHttpResult base. Each field starts as an empty
 * string, so an unset value reads as "" rather than null. Every field has a plain getter and
 * setter, and toString prints only the seven fields declared here, not inherited state.
 */
package com.calrolix.ffb.libhttpclient.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

public class LoginSuccessInfo extends BReqDataHttpResult {
    public String id="";
    public String mds="";
    public String LoginType="";
    public String grade="";
    public String msg="";
    public String jkbId="";
    public String jkmsg="";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMds() {
        return mds;
    }

    public void setMds(String mds) {
        this.mds = mds;
    }

    public String getLoginType() {
        return LoginType;
    }

    /**
     * The parameter is spelled loginType and the field LoginType, so this bare assignment reaches
     * the field without needing this.
     */
    public void setLoginType(String loginType) {
        LoginType = loginType;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getJkbId() {
        return jkbId;
    }

    public void setJkbId(String jkbId) {
        this.jkbId = jkbId;
    }

    public String getJkmsg() {
        return jkmsg;
    }

    public void setJkmsg(String jkmsg) {
        this.jkmsg = jkmsg;
    }

    @Override
    public String toString() {
        return "LoginSuccessInfo{" +
                "id='" + id + '\'' +
                ", mds='" + mds + '\'' +
                ", LoginType='" + LoginType + '\'' +
                ", grade='" + grade + '\'' +
                ", msg='" + msg + '\'' +
                ", jkbId='" + jkbId + '\'' +
                ", jkmsg='" + jkmsg + '\'' +
                '}';
    }
}
