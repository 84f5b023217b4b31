/*
 * Holds a video-list response: AllVideo passes a list of Video to the generic BReqDataHttpResult
 * base as its data. Each Video is a serializable record of an Id, a Macid, a VideoName, an
 * added-time string, a latitude/longitude pair and a numeric Time. Fields are public, with
 * matching getters and setters that neither check nor convert values.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

public class AllVideo extends BReqDataHttpResult<List<AllVideo.Video>> implements Serializable {

    public static class Video implements Serializable
    {
        public String Id;
        public String Macid;
        public String VideoName;
        public String Addtime;
        /**
         * Primitive doubles, so a Video whose position was never set reads as 0.0, 0.0 rather than
         * null.
         */
        public double Lat;
        public double Lon;
        /**
         * Time (a long, default 0) and Addtime (a String, default null) are separate fields;
         * setting one does not update the other.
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

        public long getTime() {
            return Time;
        }

        public String getVideoName() {
            return VideoName;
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

        public void setTime(long time) {
            Time = time;
        }

        public void setVideoName(String videoName) {
            VideoName = videoName;
        }

        @Override
        public String toString() {
            return "Video{" +
                    "Id='" + Id + '\'' +
                    ", Macid='" + Macid + '\'' +
                    ", VideoName='" + VideoName + '\'' +
                    ", Addtime='" + Addtime + '\'' +
                    ", Lat=" + Lat +
                    ", Lon=" + Lon +
                    ", Time=" + Time +
                    '}';
        }
    }

}
