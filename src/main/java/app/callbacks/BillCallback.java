/*
 * Delivers a whole list of bill entries in a single call.
 */
package app.callbacks;

import com.calrolix.ffb.libhttpserverapi.entity.AllBill;

import java.util.List;

public interface BillCallback {

    void onBills(List<AllBill.Bill> bills);
}
