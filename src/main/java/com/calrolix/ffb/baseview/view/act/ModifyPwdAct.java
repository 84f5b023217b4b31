/*
 * Changes the password of the logged-in account. The activity acts as the presenter's view:
 * getName returns the old password, getDescription the new one, and getPath the confirmation.
 * onClick checks these, then sends a user or enterprise password-change request. The success path
 * ends in onPathCleared, which logs out and opens the login screen. setPath shows server or error
 * messages, and the checkbox listener toggles password visibility through applyTransformation.
 */
package com.calrolix.ffb.baseview.view.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.baseview.view.frag.SettingsFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import app.callbacks.PathCallback;
import app.http.request.HttpClientManager;
import app.login.LoginHelper;
import app.net.callback.StringResultCallback;
import app.presenter.AccountPresenter;
import app.presenter.CustomTreeManager;
import app.presenter.PasswordCallback;
import app.push.service.PushManager;
import app.ui.listeners.ModifyPwdVisibilityListener;
import app.util.AppUtils;
import util.StringUtils;
import app.db.dao.BaseDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改密码
 */
public class ModifyPwdAct extends BaseAct implements View.OnClickListener, PathCallback {

	public AccountPresenter presenter;
	public EditText oldPwdEdit;
	public EditText newPwdEdit;
	public EditText rePwdEdit;
	public Button modifyButton;
	public CheckBox showPwdCheckBox;

	/**
	 * These static accessors let the visibility listener reach the private-state fields of a given
	 * instance.
	 */
	public static CheckBox getShowPwdCheckBox(ModifyPwdAct act) {
		return act.showPwdCheckBox;
	}

	public static EditText getOldPwdEdit(ModifyPwdAct act) {
		return act.oldPwdEdit;
	}

	public static EditText getNewPwdEdit(ModifyPwdAct act) {
		return act.newPwdEdit;
	}

	public static EditText getRePwdEdit(ModifyPwdAct act) {
		return act.rePwdEdit;
	}

	public static void applyTransformation(ModifyPwdAct act, TransformationMethod mTransformationMethod, EditText targetEdit) {
		act.applyTransformation(mTransformationMethod, targetEdit);
	}

	@Override
	public void onSaveState(Bundle savedInstanceState) {
		super.onSaveState(savedInstanceState);
		this.addBottomView(R.layout.act_modify_pwd);
	}

	@Override public void onFinish() {
		this.setTitle2(getString(R.string.main_xiugaimima));
		oldPwdEdit = (EditText) findView(R.id.et_old_pwd);
		newPwdEdit = (EditText) findView(R.id.et_new_pwd);
		rePwdEdit = (EditText) findView(R.id.et_re_pwd);
		showPwdCheckBox = (CheckBox) findView(R.id.cb_show_pwd);
		modifyButton = (Button) findView(R.id.btn_modify_pwd);
		// Spaces are blocked in the new-password field only; the old-password and confirmation
		// fields accept them.
		AppUtils.disableSpaces(newPwdEdit);
	}

	@Override public void onResume2() {
		modifyButton.setOnClickListener(this);
		showPwdCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		// The presenter is created on every resume, and it must exist before the getters below
		// show messages.
		presenter = new AccountPresenter(getActivity(), this);
	}

	@Override public void onClick(View v) {
		if (v == modifyButton) {
			AccountPresenter presenter = this.presenter;
			// Empty old or new passwords stop the click here. The getter has already shown the
			// field's hint as a message, so no second message is needed.
			if (!TextUtils.isEmpty(presenter.view.getName())) {
				String newPwd = presenter.view.getDescription();
				if (!TextUtils.isEmpty(newPwd)) {
					// The confirmation is compared with the new password exactly; a mismatch only
					// shows a message and sends nothing.
					if (!newPwd.equals(presenter.view.getPath())) {
						Context context = presenter.context;
						presenter.showMessage(context, context.getString(R.string.com_in_twice_pwd_no_same));
					} else {
						User user = LoginHelper.getCurrentUser(presenter.context);
						if (user != null) {
							// A "USER" login changes a user password keyed by the user name of the
							// first stored last-login record; if no such record exists, nothing is
							// sent. Other login types change the enterprise password without that
							// lookup.
							if (user.getLoginType().equals("USER")) {
								Context context = presenter.context;
								String newPassword = presenter.view.getDescription();
								String oldPassword = presenter.view.getName();
								PasswordCallback callback = new PasswordCallback(presenter);
								List<User> users = HttpClientManager.loadLastLogin(context).queryByFields(new User(), null, null, null, null, null);
								User lastUser;
								if (users.size() > 0) {
									lastUser = users.get(0);
								} else {
									lastUser = null;
								}
								if (lastUser != null) {
									Map params = StringUtils.toMap((Object) "method", (Object) "modifyUserPwd", (Object) "pwd",
											(Object) newPassword);
									params.put("oldPwd", oldPassword);
									params.put("macid", lastUser.getUserName());
									HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET,
											Priorities.NORMAL, params, true, false, new StringResultCallback(callback, context));
								}
							} else {
								Context context = presenter.context;
								String newPassword = presenter.view.getDescription();
								String oldPassword = presenter.view.getName();
								PasswordCallback callback = new PasswordCallback(presenter);
								Map params = StringUtils.toMap((Object) "method", (Object) "modifyEnterprisePwd", (Object) "reg_pass",
										(Object) newPassword);
								params.put("reg_olbpass", oldPassword);
								HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET, Priorities.NORMAL,
										params, true, false, new StringResultCallback(callback, context));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Created along with the instance; the listener is attached to the checkbox in onResume2.
	 */
	public CompoundButton.OnCheckedChangeListener checkedChangeListener = new ModifyPwdVisibilityListener(this);

	/**
	 * Swapping the transformation toggles hidden or plain text; the cursor is then moved back to
	 * the end of the text so editing continues where it was.
	 */
	public final void applyTransformation(TransformationMethod mTransformationMethod, EditText targetEdit) {
		targetEdit.setTransformationMethod(mTransformationMethod);
		targetEdit.postInvalidate();
		Editable editable = targetEdit.getText();
		if (editable instanceof Spannable) {
			Selection.setSelection(editable, editable.length());
		}
	}

	@Override
	public String getName() {
		String oldPwd = oldPwdEdit.getText().toString();
		if (TextUtils.isEmpty(oldPwd)) {
			// Shows the hint as a message when the field is empty, and still returns the empty
			// string for the caller to check.
			presenter.showMessage(getActivity(), oldPwdEdit.getHint().toString());
		}
		return oldPwd;
	}

	@Override
	public String getDescription() {
		String newPwd = newPwdEdit.getText().toString();
		if (TextUtils.isEmpty(newPwd)) {
			presenter.showMessage(getActivity(), newPwdEdit.getHint().toString());
		}
		return newPwd;
	}

	@Override
	public String getPath() {
		return rePwdEdit.getText().toString();
	}

	@Override
	public void onPathCleared() {
		// Clears all three fields after the success message. With no current user it stops there
		// and does not log out.
		presenter.showMessage(getActivity(), getString(R.string.up_success));
		oldPwdEdit.getText().clear();
		newPwdEdit.getText().clear();
		rePwdEdit.getText().clear();
		BaseDao dao = HttpClientManager.loadLastLogin((Context) getActivity());
		User lastLogin = LoginHelper.getCurrentUser(getActivity());
		if (lastLogin == null) {
			return;
		}
		// Logout steps run in this order: network shutdown, logout, and push-id clearing, then the
		// stored login record is updated with the current user's id.
		HttpClientManager.getInstance().shutdown();
		SettingsFrag.logout(getActivity());
		PushManager.getInstance().clearPushId(this.getActivity());
		Intent intent = new Intent(this.getActivity(), LoginAct.class);
		// isChanged tells the login screen it was opened after a password change; all other
		// activities except LoginAct are finished.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("isChanged", true);
		Map<String, Object> cleanFields = new HashMap<String, Object>();
		cleanFields.put("userId", "");
		Map<String, Object> resetFields = new HashMap<String, Object>();
		resetFields.put("userId", lastLogin.getUserId());
		dao.updateByMap(cleanFields, resetFields);
		startActivity(intent);
		CustomTreeManager.clearCache();
		if (getActivity() instanceof BaseAct) {
			BaseAct mAct = (BaseAct) getActivity();
			mAct.permissionHelper.finishAllExcept(LoginAct.class);
		}

		this.onPause2();
	}

	/**
	 * Used by the presenter to show failure text, so each message goes through the same toast
	 * path.
	 */
	@Override public void setPath(String msg) {
		presenter.showMessage(getActivity(), msg);
	}

	@Override public void onPageSelected(int position) {

	}
}
