/*
 * Declares a result type whose generic payload parameter is bound to a list of StayForATimeMsg
 * records. Each record describes one vehicle's stop: plate, device id, a stop-time string, a
 * GPS-time string, a latitude/longitude pair, and contact and address details. It has the same
 * field layout as the offline statistics record, except that latstoptime takes the place of
 * latoffline. State sits in public fields that the getter/setter pairs expose without checks, and
 * every String field starts null.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

/**
 * 长时间停留
 */
public class AllStayForATimeMsg extends BReqDataHttpResult<List<AllStayForATimeMsg.StayForATimeMsg>> implements Serializable {

    public static class StayForATimeMsg implements Serializable{
        public String platenumber;
        public String macid;
        /**
         * Kept as a raw string with no parsing here, so any date arithmetic needs the caller to
         * parse it first.
         */
        public String latstoptime;
        public String latgpstime;
        /**
         * Unset coordinates read 0.0 because lat and lng are primitive doubles, not nullable
         * wrappers.
         */
        public double lat;
        public double lng;
        public String linkName;
        public String linkTel;
        public String addr;
        public String fullName;

        public String getAddr() {
            return addr;
        }

        public String getFullName() {
            return fullName;
        }

        public double getLat() {
            return lat;
        }

        public String getLatgpstime() {
            return latgpstime;
        }

        public String getLatstoptime() {
            return latstoptime;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getLinkTel() {
            return linkTel;
        }

        public double getLng() {
            return lng;
        }

        public String getMacid() {
            return macid;
        }

        public String getPlatenumber() {
            return platenumber;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLatgpstime(String latgpstime) {
            this.latgpstime = latgpstime;
        }

        public void setLatstoptime(String latstoptime) {
            this.latstoptime = latstoptime;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public void setLinkTel(String linkTel) {
            this.linkTel = linkTel;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setMacid(String macid) {
            this.macid = macid;
        }

        public void setPlatenumber(String platenumber) {
            this.platenumber = platenumber;
        }

        @Override
        public String toString() {
            // The printed label is GpsUserStopList, not the class name, so use that label when
            // searching logs.
            return "GpsUserStopList{" +
                    "platenumber='" + platenumber + '\'' +
                    ", macid='" + macid + '\'' +
                    ", latstoptime='" + latstoptime + '\'' +
                    ", latgpstime='" + latgpstime + '\'' +
                    ", lat=" + lat +
                    ", lng=" + lng +
                    ", linkName='" + linkName + '\'' +
                    ", linkTel='" + linkTel + '\'' +
                    ", addr='" + addr + '\'' +
                    ", fullName='" + fullName + '\'' +
                    '}';
        }
    }
}
