/*
 * Wallet screen showing the balance, with links to billing and recharge. Until BalancePresenter
 * calls onBalance, the balance and the rate on the recharge button show "--" placeholders.
 * onCreateAct subscribes a WalletEventListener to ChangeAnswerEvent on the shared bus, and that
 * listener reaches the presenter through getWalletPresenter. The subscription is dropped in
 * onDestroy.
 */
package com.calrolix.ffb.common.view.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllBalance;

import app.presenter.BalancePresenter;
import app.presenter.BalanceFetcher;
import app.callbacks.BalanceCallback;
import app.callbacks.impl.WalletEventListener;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import rx.Subscription;

public class WalletAct extends BaseAct implements BalanceCallback,
		View.OnClickListener {
	public TextView balanceText;
	public Button rechargeButton;

	public BalancePresenter walletPresenter;
	public Subscription _subscription;

	// accessor used by the wallet event listener
	public static BalancePresenter getWalletPresenter(WalletAct act) {
		return act.walletPresenter;
	}

	@Override
	public void onCreateAct(Bundle savedInstanceState) {
		super.onCreateAct(savedInstanceState);
		addBottomView(R.layout.act_wallet);

		// The subscription lasts from creation until onDestroy unsubscribes it.
		_subscription = EventBus.getInstance().bus.ofType(ChangeAnswerEvent.class)
				.subscribe(new WalletEventListener(this));
	}

	@Override
	public void onTitleClick(int what) {
		// Every title click opens BillAct, whatever the value of what.
		startActivity2(getActivity(), BillAct.class, null);
	}

	@Override
	public void initView() {
		setTitle2(getString(R.string.my_wallet));
		TextView billingText = initRightButton();
		billingText.setText(getString(R.string.str_billing));
		balanceText = (TextView) findView(R.id.tv_balance);
		rechargeButton = (Button) findView(R.id.btn_recharge);
		// Placeholder amount, for example "--" plus the money unit. The button reads as 1 unit for
		// that amount until real data arrives.
		String bal = "--" + getString(R.string.str_money_unit);
		balanceText.setText(bal);
		rechargeButton.setText(String.format(
				getString(R.string.str_recharge_coin), "1", bal));
	}

	@Override
	public void initData() {
		walletPresenter = new BalancePresenter(getActivity(), this);
		rechargeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view == rechargeButton) {
			startActivity2(getActivity(), WalletRechargeAct.class, null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unsubscribe only if the subscription is still active.
		if (!_subscription.isUnsubscribed()) {
			_subscription.unsubscribe();
		}
	}

	@Override
	public void onBalance(AllBalance.Balance b) {
		balanceText.setText(b.Balance + getString(R.string.str_money_unit));
		// The rate replaces the placeholder only when Proportion is numeric. Otherwise the button
		// keeps its earlier text while the balance still updates.
		if (BalanceFetcher.isNumeric(b.Proportion)) {
			rechargeButton
					.setText(String.format(
							getString(R.string.str_recharge_coin), "1",
							b.Proportion + getString(R.string.str_money_unit)));
		}
	}
}
