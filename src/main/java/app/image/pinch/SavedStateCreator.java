/*
 * Parcelable creator callbacks that rebuild PinchImageViewPager.SavedState from a Parcel, passing
 * the supplied class loader to its constructor, and allocate typed arrays of it.
 */
package app.image.pinch;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

import com.calrolix.ffb.common.view.view.PinchImageViewPager;

/**
 * Creates {@link PinchImageViewPager.SavedState} instances from parcels.
 *
 */
public final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<PinchImageViewPager.SavedState> {
    @Override
    public PinchImageViewPager.SavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new PinchImageViewPager.SavedState(source, loader);
    }

    @Override
    public PinchImageViewPager.SavedState[] newArray(int size) {
        return new PinchImageViewPager.SavedState[size];
    }
}
