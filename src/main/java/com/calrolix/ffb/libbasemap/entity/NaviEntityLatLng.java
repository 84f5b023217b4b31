/*
 * Carries the same four navigation doubles as NaviEntity, sla, sln, ela and eln, but no Activity,
 * so every field is a primitive double.
 */
package com.calrolix.ffb.libbasemap.entity;

import java.io.Serializable;

/**
 * 导航坐标
 */

public class NaviEntityLatLng implements Serializable {

    public double sla;
    public double sln;
    public double ela;
    public double eln;

    /**
     * Stores the four values in argument order with no validation or range check.
     */
    public NaviEntityLatLng(double sla, double sln, double ela, double eln) {
        this.sla = sla;
        this.sln = sln;
        this.ela = ela;
        this.eln = eln;
    }


    //==========================get and set=========================================


    public double getEla() {
        return ela;
    }

    public double getEln() {
        return eln;
    }

    public double getSla() {
        return sla;
    }

    public double getSln() {
        return sln;
    }

    public void setEla(double ela) {
        this.ela = ela;
    }

    public void setEln(double eln) {
        this.eln = eln;
    }

    public void setSla(double sla) {
        this.sla = sla;
    }

    public void setSln(double sln) {
        this.sln = sln;
    }

    /**
     * Formats the four values in declaration order; because the fields are doubles, a value set as
     * 30 prints as 30.0.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NaviEntityLatLng{");
        sb.append("sla=").append(sla);
        sb.append(", sln=").append(sln);
        sb.append(", ela=").append(ela);
        sb.append(", eln=").append(eln);
        sb.append('}');
        return sb.toString();
    }
}
