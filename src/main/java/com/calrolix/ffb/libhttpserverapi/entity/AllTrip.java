/*
 * Holds a trip-statistics response. AllTrip carries its payload as a list of Trip through the
 * generic BReqDataHttpResult base. Each Trip holds overall fuel, mileage, drive time, average fuel
 * and oil price, plus a list of RouteData, and each RouteData holds one trip's measurements.
 * Almost every measure is kept as a String, so callers parse numbers themselves; only oilPrice and
 * the BeginTime/EndTime pair are numeric. Every field is public and also has a plain getter and
 * setter, so both routes read and write the same storage, and no method checks or converts a
 * value.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

/**
 * The type argument fixes the base class's data to a List of Trip, and AllTrip adds no members of
 * its own. Trip and RouteData are Serializable as well, so nested objects can go through Java
 * serialization with their parent.
 */
public class AllTrip extends BReqDataHttpResult<List<AllTrip.Trip>> implements Serializable {

    /**
     * Trip is an inner class, not static, so each instance keeps a hidden reference to an
     * enclosing AllTrip and can only be built through one, as outer.new Trip(). Serializing a Trip
     * therefore also writes that AllTrip, while RouteData is static and needs no outer object.
     */
    public class Trip implements Serializable
    {
        /**
         * The totals are text exactly as stored; an unset one stays null rather than "0", so parse
         * and null-check before doing arithmetic.
         */
        public String totalfuel;
        public String totalmil;
        public String totalDriveTime;
        public String avgFuel;
        /**
         * A primitive double, so an unset price reads as 0.0 rather than null, unlike the String
         * totals beside it.
         */
        public double oilPrice;
        /**
         * Per-trip details, null until set. The setter keeps the caller's list object itself, so
         * later changes to that list show up here.
         */
        public List<RouteData> rows;

        public String getAvgFuel() {
            return avgFuel;
        }

        public double getOilPrice() {
            return oilPrice;
        }

        /**
         * Returns the stored list directly, so callers that add or remove entries change this
         * Trip.
         */
        public List<RouteData> getRows() {
            return rows;
        }

        public String getTotalDriveTime() {
            return totalDriveTime;
        }

        public String getTotalfuel() {
            return totalfuel;
        }

        public String getTotalmil() {
            return totalmil;
        }

        public void setAvgFuel(String avgFuel) {
            this.avgFuel = avgFuel;
        }

        public void setOilPrice(double oilPrice) {
            this.oilPrice = oilPrice;
        }

        public void setRows(List<RouteData> rows) {
            this.rows = rows;
        }

        public void setTotalDriveTime(String totalDriveTime) {
            this.totalDriveTime = totalDriveTime;
        }

        public void setTotalfuel(String totalfuel) {
            this.totalfuel = totalfuel;
        }

        public void setTotalmil(String totalmil) {
            this.totalmil = totalmil;
        }

        @Override
        public String toString() {
            // Prints rows first. List's toString calls RouteData.toString on each element, and any
            // null field prints as the word null.
            return "Trip{" +
                    "rows=" + rows +
                    ", avgFuel='" + avgFuel + '\'' +
                    ", totalfuel='" + totalfuel + '\'' +
                    ", totalmil='" + totalmil + '\'' +
                    ", totalDriveTime='" + totalDriveTime + '\'' +
                    ", oilPrice=" + oilPrice +
                    '}';
        }
    }

    /**
     * Each RouteData is one trip. Start and end are kept twice, as the btime/etime strings and as
     * the BeginTime/EndTime longs, and nothing here links the two pairs, so setting one leaves the
     * other as it was.
     */
    public static class RouteData implements Serializable
    {
        /**
         * None of these String measures is parsed or validated by this class; a null means the
         * value was never set, and callers must parse before comparing or summing.
         */
        public String totalfuelUsed;//总油耗量
        public String distance;//里程
        public String fuelHKM;//百公里油耗
        public String totalSpeedoverSeconds;//超速总计时间
        public String maxspeed;//最大速度
        public String brakeTimes;//急刹车次数
        public String emergencyBrakeTimes;//紧急刹车次数
        public String speedupTimes;//急加速次数
        public String emergencySpeedupTimes;//紧急加速次数
        public String speed;//平均速度
        public String maxTempc;//最高温度
        public String btime;//起始时间
        public String etime;//结束时间
        public String strokeTime;//行程时间
        public String jsType;//熄火条件
        public String driveTime;//点火到熄火的时间
        public String fraction;//分数
        public String random;//行程号
        /**
         * Unlike the lowercase fields, these two start with a capital letter, yet the accessors
         * are still getBeginTime/setBeginTime and getEndTime/setEndTime. Both default to 0 when
         * unset.
         */
        public long BeginTime;
        public long EndTime;

        public long getBeginTime() {
            return BeginTime;
        }

        public String getBrakeTimes() {
            return brakeTimes;
        }

        public String getBtime() {
            return btime;
        }

        public String getDistance() {
            return distance;
        }

        public String getDriveTime() {
            return driveTime;
        }

        public String getEmergencyBrakeTimes() {
            return emergencyBrakeTimes;
        }

        public String getEmergencySpeedupTimes() {
            return emergencySpeedupTimes;
        }

        public long getEndTime() {
            return EndTime;
        }

        public String getEtime() {
            return etime;
        }

        public String getFraction() {
            return fraction;
        }

        public String getFuelHKM() {
            return fuelHKM;
        }

        public String getJsType() {
            return jsType;
        }

        public String getMaxTempc() {
            return maxTempc;
        }

        public String getMaxspeed() {
            return maxspeed;
        }

        public String getRandom() {
            return random;
        }

        public String getSpeed() {
            return speed;
        }

        public String getSpeedupTimes() {
            return speedupTimes;
        }

        public String getStrokeTime() {
            return strokeTime;
        }

        public String getTotalSpeedoverSeconds() {
            return totalSpeedoverSeconds;
        }

        public String getTotalfuelUsed() {
            return totalfuelUsed;
        }

        public void setBeginTime(long beginTime) {
            // No this qualifier is needed here, because the parameter beginTime differs in case
            // from the field BeginTime.
            BeginTime = beginTime;
        }

        public void setBrakeTimes(String brakeTimes) {
            this.brakeTimes = brakeTimes;
        }

        public void setBtime(String btime) {
            this.btime = btime;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDriveTime(String driveTime) {
            this.driveTime = driveTime;
        }

        public void setEmergencyBrakeTimes(String emergencyBrakeTimes) {
            this.emergencyBrakeTimes = emergencyBrakeTimes;
        }

        public void setEmergencySpeedupTimes(String emergencySpeedupTimes) {
            this.emergencySpeedupTimes = emergencySpeedupTimes;
        }

        public void setEndTime(long endTime) {
            EndTime = endTime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public void setFraction(String fraction) {
            this.fraction = fraction;
        }

        public void setFuelHKM(String fuelHKM) {
            this.fuelHKM = fuelHKM;
        }

        public void setJsType(String jsType) {
            this.jsType = jsType;
        }

        public void setMaxTempc(String maxTempc) {
            this.maxTempc = maxTempc;
        }

        public void setMaxspeed(String maxspeed) {
            this.maxspeed = maxspeed;
        }

        public void setRandom(String random) {
            this.random = random;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public void setSpeedupTimes(String speedupTimes) {
            this.speedupTimes = speedupTimes;
        }

        public void setStrokeTime(String strokeTime) {
            this.strokeTime = strokeTime;
        }

        public void setTotalSpeedoverSeconds(String totalSpeedoverSeconds) {
            this.totalSpeedoverSeconds = totalSpeedoverSeconds;
        }

        public void setTotalfuelUsed(String totalfuelUsed) {
            this.totalfuelUsed = totalfuelUsed;
        }

        @Override
        public String toString() {
            // Prints all 20 fields in declaration order; the 18 strings are quoted and the two
            // long times are not.
            return "RouteData{" +
                    "totalfuelUsed='" + totalfuelUsed + '\'' +
                    ", distance='" + distance + '\'' +
                    ", fuelHKM='" + fuelHKM + '\'' +
                    ", totalSpeedoverSeconds='" + totalSpeedoverSeconds + '\'' +
                    ", maxspeed='" + maxspeed + '\'' +
                    ", brakeTimes='" + brakeTimes + '\'' +
                    ", emergencyBrakeTimes='" + emergencyBrakeTimes + '\'' +
                    ", speedupTimes='" + speedupTimes + '\'' +
                    ", emergencySpeedupTimes='" + emergencySpeedupTimes + '\'' +
                    ", speed='" + speed + '\'' +
                    ", maxTempc='" + maxTempc + '\'' +
                    ", btime='" + btime + '\'' +
                    ", etime='" + etime + '\'' +
                    ", strokeTime='" + strokeTime + '\'' +
                    ", jsType='" + jsType + '\'' +
                    ", driveTime='" + driveTime + '\'' +
                    ", fraction='" + fraction + '\'' +
                    ", random='" + random + '\'' +
                    ", BeginTime=" + BeginTime +
                    ", EndTime=" + EndTime +
                    '}';
        }
    }
}
