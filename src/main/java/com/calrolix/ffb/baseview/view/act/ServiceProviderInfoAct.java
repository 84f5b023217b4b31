/*
 * Shows the app's own name and icon and the service provider's details, and opens the dialer from
 * the phone row. The name and icon come from ApplicationInfo in onFinish. The provider data is
 * requested in onResume2 through ServiceProviderPresenter and delivered to onServiceProvider,
 * which fills the fields on the UI thread with ServiceProviderFillTask.
 */
package com.calrolix.ffb.baseview.view.act;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllServiceProviderInfo;

import app.ui.listeners.ServiceProviderFillTask;
import app.presenter.ServiceProviderPresenter;
import app.callbacks.ServiceProviderCallback;

public class ServiceProviderInfoAct extends BaseAct implements ServiceProviderCallback, View.OnClickListener {

	public TextView appName;
	public TextView contextText;
	public TextView telText;
	public TextView addrText;
	public TextView serviceNameText;
	public View telLayout;

	public static TextView getContextText(ServiceProviderInfoAct act) {
		return act.contextText;
	}

	public static TextView getTelText(ServiceProviderInfoAct act) {
		return act.telText;
	}

	public static TextView getAddrText(ServiceProviderInfoAct act) {
		return act.addrText;
	}

	public static TextView getServiceNameText(ServiceProviderInfoAct act) {
		return act.serviceNameText;
	}
	
	@Override
	public void onFinish() {
		setTitle2(getString(R.string.str_service_provider_infor));
		appName = (TextView) findViewById(R.id.tv_app_name);
		contextText = (TextView) findViewById(R.id.tv_context);
		telText = (TextView) findViewById(R.id.tv_tel);
		addrText = (TextView) findViewById(R.id.tv_addr);
		serviceNameText = (TextView) findViewById(R.id.tv_service_name);
		ImageView logo = (ImageView) findViewById(R.id.iv_logo);
		telLayout = findViewById(R.id.rl_tel);
		ApplicationInfo appInfo = getApplicationInfo();
		// labelRes is the resource id of the manifest label, resolved here to text.
		String appName2 = getString(appInfo.labelRes);
		logo.setImageResource(appInfo.icon);
		appName.setText(appName2);
	}
	
	@Override
	public void onResume2() {
		telLayout.setOnClickListener(this);
		new ServiceProviderPresenter(this, this);
	}
	
	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.rl_tel) {
			// The number is read back from the displayed text, so the row does nothing until the
			// provider data has filled in a non-blank number.
			String tel = telText.getText().toString().trim();
			if(TextUtils.isEmpty(tel)) {
				return;
			}
			try {
			    // ACTION_DIAL only opens the dialer with, for example, "tel:12345" prefilled and
			    // does not place the call; any failure to start it is caught and printed.
			    Intent intent1 = new Intent(Intent.ACTION_DIAL);
			    intent1.setData(Uri.parse("tel:" + tel));
			    startActivity(intent1);
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}
	}

	@Override
	public void onServiceProvider(AllServiceProviderInfo.ServiceProviderInfo serviceProviderInfo) {
		// The callback may arrive off the UI thread, so the view update is handed to
		// runOnUiThread.
		runOnUiThread(new ServiceProviderFillTask(this, serviceProviderInfo));
	}

	@Override
	public void onSaveState(Bundle savedInstanceState) {
		super.onSaveState(savedInstanceState);
		addBottomView(R.layout.act_service_provider_info);
	}

	@Override
	public void onPageSelected(int position) {}
}
