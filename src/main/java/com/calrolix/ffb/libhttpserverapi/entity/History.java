/*
 * Collects a device history: a list of DeviceInfo entries plus a total distance and a total stop
 * time, starting empty and zero.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.DeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class History implements Serializable
{
    public List<DeviceInfo> carInfos;
    public double distance;
    public long totalStopTime;

    /**
     * Starts with an empty, modifiable ArrayList, so callers can add entries at once without a
     * null check. setCarInfos may later replace it, even with null.
     */
    public History() {
        distance = 0;
        totalStopTime = 0;
        carInfos = new ArrayList<>();
    }

    public List<DeviceInfo> getCarInfos() {
        // Returns the stored list itself, not a copy, so edits through it change this History.
        return carInfos;
    }

    public double getDistance() {
        return distance;
    }

    public long getTotalStopTime() {
        return totalStopTime;
    }

    public void setCarInfos(List<DeviceInfo> carInfos) {
        this.carInfos = carInfos;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setTotalStopTime(long totalStopTime) {
        this.totalStopTime = totalStopTime;
    }

    @Override
    public String toString() {
        return "History{" +
                "distance=" + distance +
                ", totalStopTime=" + totalStopTime +
                ", carInfos=" + carInfos +
                '}';
    }
}
