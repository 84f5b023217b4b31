/*
 * Shows a statistical report list: initData adds the act_statistical_report layout as the bottom
 * view, and initView sets the title and fills a ListView from a StatisticalReportAdapter whose
 * item taps go to StatisticalReportItemClickListener.
 */
package com.calrolix.ffb.baseview.view.frag;

import android.os.Bundle;
import android.view.ViewStub;
import android.widget.ListView;

import com.calrolix.ffb.common.BaseFrag;
import com.calrolix.ffb.common.R;

import app.core.base.mvp.view.StatisticalReportView;
import app.ui.adapter.StatisticalReportAdapter;
import app.ui.listener.StatisticalReportItemClickListener;

public class StatisticalReportFrag extends BaseFrag implements StatisticalReportView {
    public ListView listView;

    public StatisticalReportAdapter reportAdapter;

    //供外部监听器访问
    public static StatisticalReportAdapter getReportAdapter(StatisticalReportFrag frag) {
        // Lets the outside item-click listener reach the adapter.
        return frag.reportAdapter;
    }

    @Override
    public int getLayoutId() {
        // No layout id is supplied; the content is added through addBottomView in initData.
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addBottomView(R.layout.act_statistical_report);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.com_statistical_report));

        listView = (ListView) findView(R.id.lv_statistical_report);
        // Empty ViewStub header and footer; because of the header, positions ListView passes to
        // the item-click listener are one higher than adapter positions.
        listView.addHeaderView(new ViewStub(getContext()));
        listView.addFooterView(new ViewStub(getContext()));

        reportAdapter = new StatisticalReportAdapter(getContext());
        listView.setAdapter(reportAdapter);

        listView.setOnItemClickListener(new StatisticalReportItemClickListener(this));
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void initListener() {
    }


}
