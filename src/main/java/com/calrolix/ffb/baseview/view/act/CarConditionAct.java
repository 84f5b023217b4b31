/*
 * Lists vehicle condition entries delivered to a ScheduledStatusPresenter's callback. initView
 * attaches a CarConditionAdapter to the list. Each onCarConditions call replaces the adapter's
 * whole list and redraws it. onResume restarts the presenter's polling, and onDestroy removes
 * what-2 messages from the presenter's handler, so initPresenter must have run before either.
 */
package com.calrolix.ffb.baseview.view.act;

import android.os.Bundle;
import android.widget.ListView;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllCarCondition;

import app.ui.adapter.CarConditionAdapter;
import app.callbacks.CarConditionCallback;
import app.presenter.ScheduledStatusPresenter;

import java.util.List;

public class CarConditionAct extends BaseAct implements CarConditionCallback{

    public ScheduledStatusPresenter presenter;
    public ListView carConditionList;
    public CarConditionAdapter adapter;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        addBottomView(R.layout.act_car_condition);
    }

    @Override
    public void onSave(int position) {

    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.com_car_condition));
        carConditionList = (ListView) findView(R.id.lv_car_condition);
        adapter = new CarConditionAdapter(getActivity());
        carConditionList.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        // Passes this activity as the CarConditionCallback that receives onCarConditions.
        presenter = new ScheduledStatusPresenter(getActivity(),this);
    }

    @Override
    public void onCarConditions(List<AllCarCondition.CarCondition> conditions) {
        // Clearing first means each callback shows only the latest set and never adds to earlier
        // ones.
        adapter.conditions.clear();
        adapter.conditions.addAll(conditions);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        //清楚Handler中延迟的消息
        presenter.handler.removeMessages(2);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Polling restarts on every resume, before the base class resumes.
        presenter.restartPolling();
        super.onResume();
    }
}
