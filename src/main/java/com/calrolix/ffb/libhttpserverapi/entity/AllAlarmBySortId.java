/*
 * Models a response whose data is a list of AlarmBySortId records, typed through the
 * BReqDataHttpResult generic parameter. Each record holds an entry's identifiers, position, a
 * numeric classification with its description and type, two time strings, a visited marker and
 * notes. Unlike the neighbouring entities, no field has an initial value. Unset strings therefore
 * stay null, while Lat, Lon and Classify fall back to 0.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

public class AllAlarmBySortId extends BReqDataHttpResult<List<AllAlarmBySortId.AlarmBySortId>> implements Serializable {

    /**
     * Every field is public and has a matching getter and setter, so callers can use either. Any
     * mapping by field name must match these exact spellings, including the mixed capitalisation.
     */
    public static class AlarmBySortId implements Serializable {
        public String Id;
        public String Fullname;
        public String Macid;
        public double Lat;
        public double Lon;
        /**
         * Classify is an int, while ClassifyDescribe and classifyType are strings. A missing value
         * leaves Classify at 0, which is indistinguishable from an explicit 0.
         */
        public int Classify;
        public String Speed;
        public String Dir;
        public String ClassifyDescribe;
        public String Ptime;
        public String Addtime;
        public String Visited;
        /**
         * Unlike its neighbours, this field starts with a lower-case letter, so a key spelled
         * ClassifyType would not match it by name.
         */
        public String classifyType;
        public String Notea;
        public String Nexus;

        public String getId() {
            return Id;
        }

        /**
         * The parameter has the same name as the field, so this. is required; without it the
         * parameter would be assigned to itself and the field would stay unchanged. The same holds
         * for every setter in this class.
         */
        public void setId(String Id) {
            this.Id = Id;
        }

        public String getFullname() {
            return Fullname;
        }

        public void setFullname(String Fullname) {
            this.Fullname = Fullname;
        }

        public String getMacid() {
            return Macid;
        }

        public void setMacid(String Macid) {
            this.Macid = Macid;
        }

        public double getLat() {
            return Lat;
        }

        public void setLat(double Lat) {
            this.Lat = Lat;
        }

        public double getLon() {
            return Lon;
        }

        public void setLon(double Lon) {
            this.Lon = Lon;
        }

        public int getClassify() {
            return Classify;
        }

        public void setClassify(int Classify) {
            this.Classify = Classify;
        }

        public String getSpeed() {
            return Speed;
        }

        public void setSpeed(String Speed) {
            this.Speed = Speed;
        }

        public String getDir() {
            return Dir;
        }

        public void setDir(String Dir) {
            this.Dir = Dir;
        }

        public String getClassifyDescribe() {
            return ClassifyDescribe;
        }

        public void setClassifyDescribe(String ClassifyDescribe) {
            this.ClassifyDescribe = ClassifyDescribe;
        }

        public String getPtime() {
            return Ptime;
        }

        public void setPtime(String Ptime) {
            this.Ptime = Ptime;
        }

        public String getAddtime() {
            return Addtime;
        }

        public void setAddtime(String Addtime) {
            this.Addtime = Addtime;
        }

        public String getVisited() {
            return Visited;
        }

        public void setVisited(String Visited) {
            this.Visited = Visited;
        }

        public String getClassifyType() {
            return classifyType;
        }

        public void setClassifyType(String classifyType) {
            this.classifyType = classifyType;
        }

        public String getNotea() {
            return Notea;
        }

        public void setNotea(String Notea) {
            this.Notea = Notea;
        }

        public String getNexus() {
            return Nexus;
        }

        public void setNexus(String Nexus) {
            this.Nexus = Nexus;
        }

        @Override
        public String toString() {
            // Because the string fields start as null, unset values print as 'null' inside the
            // quotes, for example Id='null', Lat=0.0.
            return "AlarmBySortId{" +
                    "Id='" + Id + '\'' +
                    ", Fullname='" + Fullname + '\'' +
                    ", Macid='" + Macid + '\'' +
                    ", Lat=" + Lat +
                    ", Lon=" + Lon +
                    ", Classify=" + Classify +
                    ", Speed='" + Speed + '\'' +
                    ", Dir='" + Dir + '\'' +
                    ", ClassifyDescribe='" + ClassifyDescribe + '\'' +
                    ", Ptime='" + Ptime + '\'' +
                    ", Addtime='" + Addtime + '\'' +
                    ", Visited='" + Visited + '\'' +
                    ", classifyType='" + classifyType + '\'' +
                    ", Notea='" + Notea + '\'' +
                    ", Nexus='" + Nexus + '\'' +
                    '}';
        }
    }
}
