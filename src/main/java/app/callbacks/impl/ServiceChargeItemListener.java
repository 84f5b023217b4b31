/*
 * Marks the tapped fee row as the adapter's selected item and redraws the list so the new
 * selection shows.
 */
package app.callbacks.impl;

import android.view.View;
import android.widget.AdapterView;

import com.calrolix.ffb.common.view.act.RenewalOfServiceChargesAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllEquipmentAccessSaoeWare;

import app.ui.adapter2.RechargeTimeAdapter;

public class ServiceChargeItemListener implements android.widget.AdapterView.OnItemClickListener {
    private final RenewalOfServiceChargesAct activity;

    public ServiceChargeItemListener(RenewalOfServiceChargesAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RechargeTimeAdapter adapter = RenewalOfServiceChargesAct.getFeeAdapter(activity);
        // The position indexes adapter.items directly, so the item order must match the row order.
        AllEquipmentAccessSaoeWare.SpecificItem selectedItem = adapter.items.get(position);
        RechargeTimeAdapter feeAdapter = RenewalOfServiceChargesAct.getFeeAdapter(activity);
        feeAdapter.selectedItem = selectedItem;
        // Setting selectedItem alone does not redraw the rows that are already visible; this call
        // does.
        feeAdapter.notifyDataSetChanged();
    }
}
