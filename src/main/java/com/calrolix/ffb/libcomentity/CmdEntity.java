/*
 * Command record whose constructor fills macid, cmd, param, pwd and sendTime. CmdNo, Status,
 * ReturnMsg and ResponseMsg, declared at the end of the class, stay null or false until their
 * setters or direct assignment fill them. All fields are public, and getters and setters only read
 * or assign them.
 */
package com.calrolix.ffb.libcomentity;

import java.io.Serializable;

/**
 * 指令.
 */

public class CmdEntity implements Serializable {


    public String macid;
    public String cmd;
    public String param;
    public String pwd;
    public String sendTime;



    /**
     * Stores the five arguments as given, without null checks.
     */
    public CmdEntity(String macid, String cmd, String param, String pwd, String sendTime) {
        this.macid = macid;
        this.cmd = cmd;
        this.param = param;
        this.pwd = pwd;
        this.sendTime = sendTime;
    }

    public String getCmd() {
        return cmd;
    }

    /**
     * Reads CmdNo, declared further down; before setCmdNo is called it returns null.
     */
    public String getCmdNo() {
        return CmdNo;
    }

    public String getMacid() {
        return macid;
    }

    public String getParam() {
        return param;
    }

    public String getPwd() {
        return pwd;
    }

    public String getResponseMsg() {
        return ResponseMsg;
    }

    public String getReturnMsg() {
        return ReturnMsg;
    }

    public String getSendTime() {
        return sendTime;
    }

    /**
     * Returns false on a newly built object, since Status has no initializer.
     */
    public boolean isStatus() {
        return Status;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCmdNo(String cmdNo) {
        CmdNo = cmdNo;
    }

    public void setMacid(String macid) {
        this.macid = macid;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setResponseMsg(String responseMsg) {
        ResponseMsg = responseMsg;
    }

    public void setReturnMsg(String returnMsg) {
        ReturnMsg = returnMsg;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    /**
     * These capitalized fields are set only after construction; their setters assign without this.
     * because the parameter names differ only in case.
     */
    public String CmdNo;
    public boolean Status;
    public String ReturnMsg;
    public String ResponseMsg;


    /**
     * Prints all nine fields in order, strings single-quoted and Status bare; an unset CmdNo shows
     * as 'null'.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CmdEntity{");
        sb.append("macid='").append(macid).append('\'');
        sb.append(", cmd='").append(cmd).append('\'');
        sb.append(", param='").append(param).append('\'');
        sb.append(", pwd='").append(pwd).append('\'');
        sb.append(", sendTime='").append(sendTime).append('\'');
        sb.append(", CmdNo='").append(CmdNo).append('\'');
        sb.append(", Status=").append(Status);
        sb.append(", ReturnMsg='").append(ReturnMsg).append('\'');
        sb.append(", ResponseMsg='").append(ResponseMsg).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
