/*
 * Declares a result type whose generic payload parameter is bound to a single
 * PushSmsTelAlarmSwitch record, not a list. The record holds a balance, a phone number, two on/off
 * flags for SMS notices and a list of accepted warning names. Balance and TelephoneNumber start as
 * empty strings, the flags start false, and AcceptWarns starts null.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

public class AllPushSmsTelAlarmSwitch extends BReqDataHttpResult<AllPushSmsTelAlarmSwitch.PushSmsTelAlarmSwitch> implements Serializable {

    public static class PushSmsTelAlarmSwitch implements Serializable{
        public String Balance = "";//string //余额
        public String TelephoneNumber = "";//string //电话号码
        public boolean IsOpen;//bool //短信通知是否开开关
        public boolean IsLowerOpen;//bool //短信低电是否推送
        /**
         * Starts null rather than empty, so callers must null-check getAcceptWarns before
         * iterating.
         */
        public List<String> AcceptWarns = null;//告警消息列表

        public List<String> getAcceptWarns() {
            return AcceptWarns;
        }

        public String getBalance() {
            return Balance;
        }

        public String getTelephoneNumber() {
            return TelephoneNumber;
        }

        public boolean isLowerOpen() {
            return IsLowerOpen;
        }

        public boolean isOpen() {
            return IsOpen;
        }

        public void setAcceptWarns(List<String> acceptWarns) {
            AcceptWarns = acceptWarns;
        }

        public void setBalance(String balance) {
            Balance = balance;
        }

        /**
         * The accessor names drop the Is prefix (isLowerOpen/setLowerOpen, isOpen/setOpen), while
         * the fields keep it.
         */
        public void setLowerOpen(boolean lowerOpen) {
            IsLowerOpen = lowerOpen;
        }

        public void setOpen(boolean open) {
            IsOpen = open;
        }

        public void setTelephoneNumber(String telephoneNumber) {
            TelephoneNumber = telephoneNumber;
        }

        @Override
        public String toString() {
            // The label UserNotifyAlarmInfo differs from the class name, and both booleans are
            // printed inside single quotes.
            return "UserNotifyAlarmInfo{" +
                    "Balance='" + Balance + '\'' +
                    ", TelephoneNumber='" + TelephoneNumber + '\'' +
                    ", IsOpen='" + IsOpen + '\'' +
                    ", IsLowerOpen='" + IsLowerOpen + '\'' +
                    ", AcceptWarns=" + AcceptWarns +
                    '}';
        }
    }
}
