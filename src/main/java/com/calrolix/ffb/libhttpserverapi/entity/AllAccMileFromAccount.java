/*
 * Models a response whose data is a list of AccMileFromAccountData entries, typed through the
 * BReqDataHttpResult generic parameter. Each entry carries a total time, a total mileage string
 * and a list of per-account records. Gson maps the entry's JSON keys to fields through
 * @SerializedName. Both nested classes are static and Serializable, so they can be built and
 * serialized without an outer instance.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllAccMileFromAccount extends BReqDataHttpResult<List<AllAccMileFromAccount.AccMileFromAccountData>> implements Serializable {


    public static class AccMileFromAccountData implements Serializable{

        /**
         * Gson reads and writes this field under the JSON key tatalTime. Renaming the Java field
         * leaves the mapping unchanged, while editing the annotation value changes which key is
         * read.
         */
        @SerializedName(value="tatalTime")
        public long totalTime=0;
        /**
         * Filled from the key tatalMil and kept as a string, so callers must parse it before doing
         * arithmetic.
         */
        @SerializedName(value="tatalMil")
        public String totalMil="";
        /**
         * Filled from the JSON array under records. The empty-list initial value means a response
         * that omits the key yields no entries instead of null, but an explicit null in the JSON
         * still sets null.
         */
        @SerializedName(value="records")
        public List<AccMileFromAccount> accMileFromAccounts=new ArrayList<>();

        public long getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }

        public String getTotalMil() {
            return totalMil;
        }

        public void setTotalMil(String totalMil) {
            this.totalMil = totalMil;
        }

        public List<AccMileFromAccount> getAccMileFromAccounts() {
            return accMileFromAccounts;
        }

        public void setAccMileFromAccounts(List<AccMileFromAccount> accMileFromAccounts) {
            this.accMileFromAccounts = accMileFromAccounts;
        }

        @Override
        public String toString() {
            return "AccMileFromAccountData{" +
                    "totalTime=" + totalTime +
                    ", totalMil='" + totalMil + '\'' +
                    ", accMileFromAccounts=" + accMileFromAccounts +
                    '}';
        }
    }


    public static class AccMileFromAccount implements Serializable {
        public String num="";
        public String fullname="";
        public String macid="";
        public String userId="";
        public String mil="";
        public long Duration=0L;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getMacid() {
            return macid;
        }

        public void setMacid(String macid) {
            this.macid = macid;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMil() {
            return mil;
        }

        public void setMil(String mil) {
            this.mil = mil;
        }

        public long getDuration() {
            return Duration;
        }

        public void setDuration(long duration) {
            Duration = duration;
        }

        @Override
        public String toString() {
            return "AccMileFromAccount{" +
                    "num='" + num + '\'' +
                    ", fullname='" + fullname + '\'' +
                    ", macid='" + macid + '\'' +
                    ", userId='" + userId + '\'' +
                    ", mil='" + mil + '\'' +
                    ", Duration=" + Duration +
                    '}';
        }
    }
}
