/*
 * Declares a result type whose generic payload parameter is bound to a list of Picture records.
 * Each record carries an id, a device id, a picture name, an added-time string, a
 * latitude/longitude pair and a numeric time value. State lives in capitalised public fields that
 * the getters and setters read and write directly, with no checks or conversion.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

public class AllPicture extends BReqDataHttpResult<List<AllPicture.Picture>> implements Serializable {

    public static class Picture implements Serializable{
        public String Id;
        public String Macid;
        public String PicName;
        public String Addtime;
        public double Lat;
        public double Lon;
        /**
         * Time is a primitive long held apart from the Addtime string, and nothing here keeps the
         * two in step. Time reads 0, and Lat and Lon read 0.0, when never set.
         */
        public long Time;

        public String getAddtime() {
            return Addtime;
        }

        public String getId() {
            return Id;
        }

        public double getLat() {
            return Lat;
        }

        public double getLon() {
            return Lon;
        }

        public String getMacid() {
            return Macid;
        }

        public String getPicName() {
            return PicName;
        }

        public long getTime() {
            return Time;
        }

        public void setAddtime(String addtime) {
            Addtime = addtime;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setLat(double lat) {
            Lat = lat;
        }

        public void setLon(double lon) {
            Lon = lon;
        }

        public void setMacid(String macid) {
            Macid = macid;
        }

        public void setPicName(String picName) {
            PicName = picName;
        }

        public void setTime(long time) {
            Time = time;
        }

        @Override
        public String toString() {
            // Numeric fields print without quotes, string fields print in single quotes, and null
            // strings print as 'null'.
            return "Picture{" +
                    "Id='" + Id + '\'' +
                    ", Macid='" + Macid + '\'' +
                    ", PicName='" + PicName + '\'' +
                    ", Addtime='" + Addtime + '\'' +
                    ", Lat=" + Lat +
                    ", Lon=" + Lon +
                    ", Time=" + Time +
                    '}';
        }
    }
}
