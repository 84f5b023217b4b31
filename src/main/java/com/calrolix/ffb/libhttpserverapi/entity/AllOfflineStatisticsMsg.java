/*
 * Declares a result type whose generic payload parameter is bound to a list of
 * OfflineStatisticsMsg records. Each record holds one vehicle's plate, its device id, two time
 * strings, a latitude/longitude pair, and contact and address details. The nested record keeps its
 * state in public fields and also offers getter/setter pairs over the same fields, so code that
 * writes through either route sees the other's changes. No field is validated or converted, times
 * stay as strings, and every String field starts null.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

/**
 * 离线统计信息
 */
public class AllOfflineStatisticsMsg extends BReqDataHttpResult<List<AllOfflineStatisticsMsg.OfflineStatisticsMsg>> implements Serializable {

    /**
     * Serializable, so any field added here must also be of a serializable type.
     */
    public static class OfflineStatisticsMsg implements Serializable{
        public String platenumber;
        public String macid;
        public String latoffline;
        public String latgpstime;
        /**
         * Coordinates are primitive doubles, so a record whose position was never set reads 0.0
         * rather than null, and callers cannot tell a missing coordinate from a real zero.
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

        public String getLatoffline() {
            return latoffline;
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

        public void setLatoffline(String latoffline) {
            this.latoffline = latoffline;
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
            // The printed label is GpsUserOffline, not the class name, so log searches for these
            // records must use that label. Numeric fields print without quotes, and null strings
            // print as 'null' inside quotes.
            return "GpsUserOffline{" +
                    "platenumber='" + platenumber + '\'' +
                    ", macid='" + macid + '\'' +
                    ", latoffline='" + latoffline + '\'' +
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
