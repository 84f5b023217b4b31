/*
 * Declares a result type whose generic payload parameter is bound to a list of TheLatestAlarmMsg
 * records. Each record ties one alarm id and time to a device id, a longitude/latitude pair, an
 * owner name, an interval string, and contact, address and plate details. Field names mix
 * capitalised spellings (Macid, Ptime, Lon, Lat, Id, FullName, IntervalTime) with lower-case ones
 * (linkName, linkTel, addr, platenumber). The accessors hide this, but anything that matches on
 * field names sees the mixed spelling. Every String field starts null and the coordinates start at
 * 0.0.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

/**
 * 实时告警信息
 */
public class AllTheLatestAlarmMsg extends BReqDataHttpResult<List<AllTheLatestAlarmMsg.TheLatestAlarmMsg>> implements Serializable {

    public static class TheLatestAlarmMsg implements Serializable{
        public String Macid;
        public String Ptime;
        /**
         * Longitude is declared before latitude here, the reverse of the order used by the other
         * location records in this package, so check which getter you call when building a point.
         */
        public double Lon;
        public double Lat;
        public String Id;
        public String FullName;
        /**
         * IntervalTime is a string, so any numeric use needs parsing by the caller.
         */
        public String IntervalTime;
        public String linkName;
        public String linkTel;
        public String addr;
        public String platenumber;

        public String getAddr() {
            return addr;
        }

        public String getFullName() {
            return FullName;
        }

        public String getId() {
            return Id;
        }

        public String getIntervalTime() {
            return IntervalTime;
        }

        public double getLat() {
            return Lat;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getLinkTel() {
            return linkTel;
        }

        public double getLon() {
            return Lon;
        }

        public String getMacid() {
            return Macid;
        }

        public String getPlatenumber() {
            return platenumber;
        }

        public String getPtime() {
            return Ptime;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setFullName(String fullName) {
            FullName = fullName;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setIntervalTime(String intervalTime) {
            IntervalTime = intervalTime;
        }

        public void setLat(double lat) {
            Lat = lat;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public void setLinkTel(String linkTel) {
            this.linkTel = linkTel;
        }

        public void setLon(double lon) {
            Lon = lon;
        }

        public void setMacid(String macid) {
            Macid = macid;
        }

        public void setPlatenumber(String platenumber) {
            this.platenumber = platenumber;
        }

        public void setPtime(String ptime) {
            Ptime = ptime;
        }

        @Override
        public String toString() {
            // The printed label is AlarmByCustidAndClassify, and Id prints first even though Macid
            // is declared first.
            return "AlarmByCustidAndClassify{" +
                    "Id='" + Id + '\'' +
                    ", Ptime='" + Ptime + '\'' +
                    ", Macid='" + Macid + '\'' +
                    ", Lon=" + Lon +
                    ", Lat=" + Lat +
                    ", FullName='" + FullName + '\'' +
                    ", IntervalTime='" + IntervalTime + '\'' +
                    ", linkName='" + linkName + '\'' +
                    ", linkTel='" + linkTel + '\'' +
                    ", addr='" + addr + '\'' +
                    ", platenumber='" + platenumber + '\'' +
                    '}';
        }
    }
}
