/*
 * Takes a recharge amount and passes it to RechargePresenter. initData creates the presenter,
 * calls loadSaleWare(false) and then enables the submit button. Empty or unparsable input sets the
 * presenter's context to this screen and sends the hint text as a Message to the presenter's
 * messageHandler. When the presenter reports data, onData posts a wallet refresh event and calls
 * onPause2.
 */
package com.calrolix.ffb.common.view.act;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;

import app.presenter.BasePresenter;
import app.presenter.RechargePresenter;
import app.callbacks.DataCallback;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;

public class WalletRechargeAct extends BaseAct implements DataCallback,
		View.OnClickListener {
	public EditText moneyEditText;
	public Button submitButton;
	public RechargePresenter rechargePresenter;

	@Override
	public void onCreateAct(Bundle savedInstanceState) {
		super.onCreateAct(savedInstanceState);
		addBottomView(R.layout.act_wallet_recharge);
	}

	@Override
	public void onTitleClick(int what) {

	}

	@Override
	public void initView() {
		setTitle2(getString(R.string.com_recharge));
		moneyEditText = (EditText) findView(R.id.et_money);
		submitButton = (Button) findView(R.id.btn_submit);
	}

	@Override
	public void initData() {
		rechargePresenter = new RechargePresenter(getActivity(), this);
		rechargePresenter.loadSaleWare(false);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view == submitButton) {
			String number = moneyEditText.getText().toString().trim();
			if (TextUtils.isEmpty(number)) {
				// show the hint through the presenter's handler
				BasePresenter presenter = rechargePresenter;
				String errorMsg = getString(R.string.please_enter_the_amount);
				presenter.context = this;
				Message message = new Message();
				message.obj = errorMsg;
				// The hint text travels as message.obj and carries no what code.
				presenter.messageHandler.sendMessage(message);
			} else {
				try {
					// parseDouble accepts forms such as "12.5" or "1e3". Text like "abc" throws
					// NumberFormatException and takes the hint path. Any other exception from
					// recharge is only printed.
					rechargePresenter.recharge(Double.parseDouble(number));
				} catch (NumberFormatException e) {
					e.printStackTrace();
					rechargePresenter.context = this;
					Message message = new Message();
					message.obj = getString(R.string.please_enter_the_amount);
					rechargePresenter.messageHandler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public <T> void onData(T data) {
		ChangeAnswerEvent event = new ChangeAnswerEvent();
		// The answer is WalletAct's fully qualified class name followed by "refreshWallet", so bus
		// listeners can match it to the wallet screen.
		event.answer = WalletAct.class.getName()+"refreshWallet";
		EventBus.getInstance().post(event);
		onPause2();
	}
}
