/*
 * Models a response whose data is a list of AccMileFromSegmentationData entries, each holding
 * totals and a list of per-segment records. It has the same shape as AllAccMileFromAccount, but
 * the record list is read from the JSON key rows instead of records. Each record pairs an AccOn
 * and an AccOff time and coordinate with a mileage, a duration and start and end labels. Gson maps
 * the entry keys through @SerializedName, while record fields use their own names.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllAccMileFromSegmentation extends BReqDataHttpResult<List<AllAccMileFromSegmentation.AccMileFromSegmentationData>> implements Serializable {


    public static class AccMileFromSegmentationData implements Serializable{
        /**
         * Read from the JSON key tatalTime, the same key the account variant uses.
         */
        @SerializedName(value="tatalTime")
        public long totalTime=0;
        @SerializedName(value="tatalMil")
        public String totalMil="";
        /**
         * The key here is rows, whereas AccMileFromAccountData reads records; mixing up the two
         * leaves this list empty.
         */
        @SerializedName(value="rows")
        public List<AccMileFromSegmentation> accMileFromSegmentations=new ArrayList<>();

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

        public List<AccMileFromSegmentation> getAccMileFromSegmentations() {
            return accMileFromSegmentations;
        }

        public void setAccMileFromSegmentations(List<AccMileFromSegmentation> accMileFromSegmentations) {
            this.accMileFromSegmentations = accMileFromSegmentations;
        }

        @Override
        public String toString() {
            return "AccMileFromSegmentationData{" +
                    "totalTime=" + totalTime +
                    ", totalMil='" + totalMil + '\'' +
                    ", accMileFromSegmentations=" + accMileFromSegmentations +
                    '}';
        }
    }

    public static class AccMileFromSegmentation implements Serializable{
        public String NumberId = "";
        /**
         * On and off times are longs that default to 0, so a record missing either key cannot be
         * told apart from one with a zero time.
         */
        public long AccOnTime = 0;
        public long AccOffTime = 0;
        public String AccMileage = "";
        /**
         * A string here, unlike the long Duration in AccMileFromAccount, so code handling both
         * kinds of record needs a conversion.
         */
        public String Duration = "";
        public long Time = 0;//ACC时间
        /**
         * All four coordinates default to 0.0, so a record whose JSON omits them reads as latitude
         * 0 and longitude 0 rather than as missing.
         */
        public double AccOnLat = 0.0d;
        public double AccOnLng = 0.0d;
        public double AccOffLat = 0.0d;
        public double AccOffLng = 0.0d;
        /**
         * StartPoint and EndPoint are text labels that start empty and are kept apart from the
         * numeric coordinates.
         */
        public String StartPoint = "";
        public String EndPoint = "";

        public String getNumberId() {
            return NumberId;
        }

        public void setNumberId(String numberId) {
            NumberId = numberId;
        }

        public long getAccOnTime() {
            return AccOnTime;
        }

        public void setAccOnTime(long accOnTime) {
            AccOnTime = accOnTime;
        }

        public long getAccOffTime() {
            return AccOffTime;
        }

        public void setAccOffTime(long accOffTime) {
            AccOffTime = accOffTime;
        }

        public String getAccMileage() {
            return AccMileage;
        }

        public void setAccMileage(String accMileage) {
            AccMileage = accMileage;
        }

        public String getDuration() {
            return Duration;
        }

        public void setDuration(String duration) {
            Duration = duration;
        }

        public long getTime() {
            return Time;
        }

        public void setTime(long time) {
            Time = time;
        }

        public double getAccOnLat() {
            return AccOnLat;
        }

        public void setAccOnLat(double accOnLat) {
            AccOnLat = accOnLat;
        }

        public double getAccOnLng() {
            return AccOnLng;
        }

        public void setAccOnLng(double accOnLng) {
            AccOnLng = accOnLng;
        }

        public double getAccOffLat() {
            return AccOffLat;
        }

        public void setAccOffLat(double accOffLat) {
            AccOffLat = accOffLat;
        }

        public double getAccOffLng() {
            return AccOffLng;
        }

        public void setAccOffLng(double accOffLng) {
            AccOffLng = accOffLng;
        }

        public String getStartPoint() {
            return StartPoint;
        }

        public void setStartPoint(String startPoint) {
            StartPoint = startPoint;
        }

        public String getEndPoint() {
            return EndPoint;
        }

        public void setEndPoint(String endPoint) {
            EndPoint = endPoint;
        }

        @Override
        public String toString() {
            // Prints all twelve fields. String fields are quoted and numbers are not, for example
            // AccOnLat=0.0, Duration=''.
            return "AccMileFromSegmentation{" +
                    "NumberId='" + NumberId + '\'' +
                    ", AccOnTime=" + AccOnTime +
                    ", AccOffTime=" + AccOffTime +
                    ", AccMileage='" + AccMileage + '\'' +
                    ", Duration='" + Duration + '\'' +
                    ", Time=" + Time +
                    ", AccOnLat=" + AccOnLat +
                    ", AccOnLng=" + AccOnLng +
                    ", AccOffLat=" + AccOffLat +
                    ", AccOffLng=" + AccOffLng +
                    ", StartPoint='" + StartPoint + '\'' +
                    ", EndPoint='" + EndPoint + '\'' +
                    '}';
        }
    }
}
