// Part of the working replacement of the push client library: one traffic-violation push (type
// "19"), as the JSON of the push stream carries it.
package com.example.DXSocketLib.entity;

public class ViolationPush {
    public String VINNumber;
    public String plateNumber;
    public int count;

    public String getVINNumber() {
        return VINNumber;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public int getCount() {
        return count;
    }
}
