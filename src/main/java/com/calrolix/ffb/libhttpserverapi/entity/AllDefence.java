/*
 * Carries a list of fence records as a typed result: AllDefence binds the inherited result base to
 * List<Defence>. Each Defence holds Id, UserId, MacId, FenceName, Status and MapType as text, Lat,
 * Lng and Height as doubles, and Radius as text rather than a number. The getters and setters read
 * and write the same public fields, and toString is the only method that combines them.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

public class AllDefence extends BReqDataHttpResult<List<AllDefence.Defence>>  implements Serializable {

    public static class Defence implements Serializable{
        /**
         * Every field has an initializer of either an empty string or 0, so a new Defence has no
         * nulls until a setter is given one.
         */
        public String Id="";
        public String UserId="";
        public String MacId="";
        public String FenceName="";
        public String Status="";
        public double Lat=0;
        public double Lng=0;
        /**
         * Radius is text, not a double like Lat and Lng, so the caller must parse it before doing
         * any arithmetic with it.
         */
        public String Radius="";
        public double Height=0;
        public String MapType="";

        public String getFenceName() {
            return FenceName;
        }

        public double getHeight() {
            return Height;
        }

        public String getId() {
            return Id;
        }

        public double getLat() {
            return Lat;
        }

        public double getLng() {
            return Lng;
        }

        public String getMacId() {
            return MacId;
        }

        public String getMapType() {
            return MapType;
        }

        public String getRadius() {
            return Radius;
        }

        public String getStatus() {
            return Status;
        }

        public String getUserId() {
            return UserId;
        }

        public void setFenceName(String fenceName) {
            FenceName = fenceName;
        }

        public void setHeight(double height) {
            Height = height;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setLat(double lat) {
            Lat = lat;
        }

        public void setLng(double lng) {
            Lng = lng;
        }

        public void setMacId(String macId) {
            MacId = macId;
        }

        public void setMapType(String mapType) {
            MapType = mapType;
        }

        public void setRadius(String radius) {
            Radius = radius;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        @Override
        public String toString() {
            // Radius is printed without quotes even though it is a string, so an empty radius
            // shows as "Radius=,".
            return "Defence{" +
                    "Id='" + Id + '\'' +
                    ", UserId='" + UserId + '\'' +
                    ", MacId='" + MacId + '\'' +
                    ", FenceName='" + FenceName + '\'' +
                    ", Status='" + Status + '\'' +
                    ", Lat=" + Lat +
                    ", Lng=" + Lng +
                    ", Radius=" + Radius +
                    ", Height=" + Height +
                    ", MapType='" + MapType + '\'' +
                    '}';
        }
    }
}
