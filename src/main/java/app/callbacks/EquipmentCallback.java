/*
 * Equipment callback: one AllEquipmentAccessSaoeWare.EquipmentAccessSaoeWare delivery plus update
 * and error signals whose payload types are chosen per call.
 */
package app.callbacks;

import com.calrolix.ffb.libhttpserverapi.entity.AllEquipmentAccessSaoeWare;

public interface EquipmentCallback {

    <T> void onEquipmentUpdate(T data);

    void onEquipment(AllEquipmentAccessSaoeWare.EquipmentAccessSaoeWare equipmentAccessSaoeWare);

    <T> void onEquipmentError(T error);

}
