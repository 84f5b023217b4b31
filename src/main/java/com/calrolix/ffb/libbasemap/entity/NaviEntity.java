/*
 * Holds an Activity with four double values, sla, sln, ela and eln, for navigation. The
 * constructor sets all five fields, which stay public and can also be changed through the setters.
 */
package com.calrolix.ffb.libbasemap.entity;

import android.app.Activity;

import java.io.Serializable;

/**
 * 导航坐标
 */

public class NaviEntity implements Serializable {


    /**
     * Stored exactly as given by the constructor or setActivity, with no null check.
     */
    public Activity activity;
    public double sla;
    public double sln;
    public double ela;
    public double eln;


    /**
     * Assigns each argument to the field of the same name without range checks, so any double is
     * kept as passed.
     */
    public NaviEntity(Activity activity, double sla, double sln, double ela, double eln) {
        this.activity = activity;
        this.sla = sla;
        this.sln = sln;
        this.ela = ela;
        this.eln = eln;
    }


    //==========================get and set=========================================


    public Activity getActivity() {
        return activity;
    }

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

    public void setActivity(Activity activity) {
        this.activity = activity;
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
     * Prints the Activity through its own toString, or null when unset, followed by the four
     * doubles in field order.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NaviEntity{");
        sb.append("activity=").append(activity);
        sb.append(", sla=").append(sla);
        sb.append(", sln=").append(sln);
        sb.append(", ela=").append(ela);
        sb.append(", eln=").append(eln);
        sb.append('}');
        return sb.toString();
    }
}
