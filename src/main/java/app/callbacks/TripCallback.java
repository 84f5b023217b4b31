/*
 * Delivers a trip or a total mileage as a double, or signals that there are no trips.
 */
package app.callbacks;

import com.calrolix.ffb.libhttpserverapi.entity.AllTrip;

public interface TripCallback {

    void onTrip(AllTrip.Trip trip);

    void onDistance(double totalMileage);

    void onTripsEmpty();
}
