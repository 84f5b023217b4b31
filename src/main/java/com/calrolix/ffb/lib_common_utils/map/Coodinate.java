package com.calrolix.ffb.lib_common_utils.map;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.geo.CoordinateCreator;

/**
 * A point as longitude and latitude in degrees.
 */
public class Coodinate implements Parcelable {

    public static final Parcelable.Creator<Coodinate> CREATOR = new CoordinateCreator();

    public double longitude;
    public double latitude;

    public Coodinate() {
    }

    public Coodinate(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Longitude first, then latitude, the order CoordinateCreator reads them in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }
}
