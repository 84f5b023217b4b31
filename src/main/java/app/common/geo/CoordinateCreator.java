/*
 * Rebuilds a Coodinate from a Parcel by reading longitude and then latitude as doubles, so the
 * writer must put them in that order; newArray supplies the typed array Parcelable needs.
 */
package app.common.geo;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrolix.ffb.lib_common_utils.map.Coodinate;

public final class CoordinateCreator implements Parcelable.Creator<Coodinate> {

    @Override
    public Coodinate createFromParcel(Parcel in) {
        Coodinate coord = new Coodinate();
        coord.longitude = in.readDouble();
        coord.latitude = in.readDouble();
        return coord;
    }

    @Override
    public Coodinate[] newArray(int size) {
        return new Coodinate[size];
    }
}
