/*
 * Declares a result type whose generic payload parameter is bound to a list of ServiceProviderInfo
 * records, each with an address, phone number, company name and contact person as plain strings.
 * All four fields start as empty strings, so an unset field reads as "" rather than null. The
 * getters and setters read and write those public fields directly.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

public class AllServiceProviderInfo extends BReqDataHttpResult<List<AllServiceProviderInfo.ServiceProviderInfo>> implements Serializable {

    public static class ServiceProviderInfo implements Serializable{
        public String Addr = "";//string 地址
        public String Tel = "";//string 手机号
        public String Deptname = "";//string 公司名称
        public String Contact = "";//string 联系人

        public String getAddr() {
            return Addr;
        }

        public String getContact() {
            return Contact;
        }

        public String getDeptname() {
            return Deptname;
        }

        public String getTel() {
            return Tel;
        }

        public void setAddr(String addr) {
            Addr = addr;
        }

        public void setContact(String contact) {
            Contact = contact;
        }

        public void setDeptname(String deptname) {
            Deptname = deptname;
        }

        public void setTel(String tel) {
            Tel = tel;
        }

        @Override
        public String toString() {
            // Every field prints inside single quotes, in declaration order.
            return "ServiceProviderInfo{" +
                    "Addr='" + Addr + '\'' +
                    ", Tel='" + Tel + '\'' +
                    ", Deptname='" + Deptname + '\'' +
                    ", Contact='" + Contact + '\'' +
                    '}';
        }
    }
}
