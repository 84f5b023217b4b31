/*
 * Carries a list of per-command outcomes as a typed result: AllCmdResults binds the inherited
 * result base to List<CmdResults>, and each entry holds a command number, a boolean status and a
 * response message. The accessors read and write the same public fields.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

public class AllCmdResults extends BReqDataHttpResult<List<AllCmdResults.CmdResults>> implements Serializable {

    public static class CmdResults implements Serializable{
        public String CmdNo="";
        /**
         * Status starts false and the strings start empty, so an untouched entry has no nulls.
         */
        public boolean Status=false;
        public String ResponseMsg="";

        public String getCmdNo() {
            return CmdNo;
        }

        public String getResponseMsg() {
            return ResponseMsg;
        }

        public boolean getStatus() {
            return Status;
        }

        public void setCmdNo(String cmdNo) {
            CmdNo = cmdNo;
        }

        public void setResponseMsg(String responseMsg) {
            ResponseMsg = responseMsg;
        }

        public void setStatus(boolean status) {
            Status = status;
        }

        @Override
        public String toString() {
            // Status is printed inside quotes even though it is a boolean.
            return "CmdResults{" +
                    "CmdNo='" + CmdNo + '\'' +
                    ", Status='" + Status + '\'' +
                    ", ResponseMsg='" + ResponseMsg + '\'' +
                    '}';
        }
    }
}
