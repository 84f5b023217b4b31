/*
 * Delivers the whole list of car condition entries in a single call.
 */
package app.callbacks;

import com.calrolix.ffb.libhttpserverapi.entity.AllCarCondition;

import java.util.List;

public interface CarConditionCallback {

    void onCarConditions(List<AllCarCondition.CarCondition> carConditions);
}
