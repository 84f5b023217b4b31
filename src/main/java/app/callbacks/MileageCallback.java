/*
 * Receives segmented mileage data, or an error message string instead.
 */
package app.callbacks;

import com.calrolix.ffb.libhttpserverapi.entity.AllAccMileFromSegmentation;

public interface MileageCallback {
    void onSegmentMileage(AllAccMileFromSegmentation.AccMileFromSegmentationData data);
    void onMileageError(String message);
}
