/*
 * Describes a single fence setting as a typed result: AllGpsUserDefence binds the inherited result
 * base to one GpsUserDefence, not a list. The record holds DefenceLat, DefenceLon and DefenceRad
 * as doubles, DefenceStatus as an int, SpeedLimit as a double, and macid, language, mapType, Id
 * and RegionName as text. The getters and setters read and write the same public fields, and
 * toString prints all ten of them.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;

public class AllGpsUserDefence extends BReqDataHttpResult<AllGpsUserDefence.GpsUserDefence> implements Serializable {
    public static class GpsUserDefence implements Serializable{
        /**
         * No field has an initializer, so the strings start as null and the numbers start at 0. A
         * status or radius of 0 therefore cannot be told apart from one that was never set.
         */
        public String macid;
        public double DefenceLat;
        public double DefenceLon;
        /**
         * The radius is a double here, while in AllDefence it is text.
         */
        public double DefenceRad;
        public int DefenceStatus;
        public double SpeedLimit;
        public String language;
        public String mapType;
        public String Id;
        public String RegionName;
        public double getDefenceLat() {
            return DefenceLat;
        }

        public double getDefenceLon() {
            return DefenceLon;
        }

        public double getDefenceRad() {
            return DefenceRad;
        }

        public int getDefenceStatus() {
            return DefenceStatus;
        }

        public String getId() {
            return Id;
        }

        public String getLanguage() {
            return language;
        }

        public String getMacid() {
            return macid;
        }

        public String getMapType() {
            return mapType;
        }

        public String getRegionName() {
            return RegionName;
        }

        public double getSpeedLimit() {
            return SpeedLimit;
        }

        public void setDefenceLat(double defenceLat) {
            DefenceLat = defenceLat;
        }

        public void setDefenceLon(double defenceLon) {
            DefenceLon = defenceLon;
        }

        public void setDefenceRad(double defenceRad) {
            DefenceRad = defenceRad;
        }

        public void setDefenceStatus(int defenceStatus) {
            DefenceStatus = defenceStatus;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setMacid(String macid) {
            this.macid = macid;
        }

        public void setMapType(String mapType) {
            this.mapType = mapType;
        }

        public void setRegionName(String regionName) {
            RegionName = regionName;
        }

        public void setSpeedLimit(double speedLimit) {
            SpeedLimit = speedLimit;
        }

        @Override
        public String toString() {
            // Text fields are printed in quotes and numbers are not, so a null string prints as
            // 'null' with quotes around it.
            return "GpsUserDefence{" +
                    "macid='" + macid + '\'' +
                    ", DefenceLat=" + DefenceLat +
                    ", DefenceLon=" + DefenceLon +
                    ", DefenceRad=" + DefenceRad +
                    ", DefenceStatus=" + DefenceStatus +
                    ", SpeedLimit=" + SpeedLimit +
                    ", language='" + language + '\'' +
                    ", mapType='" + mapType + '\'' +
                    ", Id='" + Id + '\'' +
                    ", RegionName='" + RegionName + '\'' +
                    '}';
        }
    }

}
