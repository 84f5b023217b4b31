/*
 * Carries a list of mileage rows as a typed result: AllMileage binds the inherited result base to
 * List<Mileage>. Each row holds Fullname, GpsTime and Macid as text and MinMil, MaxMil and Mil as
 * doubles. The getters and setters read and write the same public fields.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

public class AllMileage extends BReqDataHttpResult<List<AllMileage.Mileage>> implements Serializable {
    public static class Mileage implements Serializable {
        public String Fullname;
        /**
         * GpsTime is held as text, not as a number or date, so the caller must parse it before
         * sorting or comparing times.
         */
        public String GpsTime;
        public String Macid;
        /**
         * None of the fields has an initializer, so the three doubles start at 0 and the strings
         * start at null.
         */
        public double MaxMil;
        public double Mil;
        public double MinMil;

        public String getFullname() {
            return Fullname;
        }

        public String getGpsTime() {
            return GpsTime;
        }

        public String getMacid() {
            return Macid;
        }

        public double getMaxMil() {
            return MaxMil;
        }

        public double getMil() {
            return Mil;
        }

        public double getMinMil() {
            return MinMil;
        }

        public void setFullname(String fullname) {
            Fullname = fullname;
        }

        public void setGpsTime(String gpsTime) {
            GpsTime = gpsTime;
        }

        public void setMacid(String macid) {
            Macid = macid;
        }

        public void setMaxMil(double maxMil) {
            MaxMil = maxMil;
        }

        public void setMil(double mil) {
            Mil = mil;
        }

        public void setMinMil(double minMil) {
            MinMil = minMil;
        }

        @Override
        public String toString() {
            // Prints MinMil before MaxMil, which is a different order from the field declarations.
            return "Mileage{" +
                    "Fullname='" + Fullname + '\'' +
                    ", GpsTime='" + GpsTime + '\'' +
                    ", Macid='" + Macid + '\'' +
                    ", MinMil=" + MinMil +
                    ", MaxMil=" + MaxMil +
                    ", Mil=" + Mil +
                    '}';
        }
    }
}
