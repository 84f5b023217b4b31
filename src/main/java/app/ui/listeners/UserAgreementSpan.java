/*
 * Clickable user-agreement text on the registration screen. A click opens the in-app web page
 * screen with the configured agreement address and a localized title. The link is drawn blue and
 * bold with no underline.
 */
package app.ui.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calrolix.ffb.baseview.view.act.RegisterAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.act.WebpageMoreAct;
import com.calrolix.ffb.libbaseact.base.BActivity;

import app.util.AppConfig;

/**
 * 用户协议点击监听器
 * 处理用户协议链接的点击事件
 */
public class UserAgreementSpan extends ClickableSpan {

    private final RegisterAct activity;

    public UserAgreementSpan(RegisterAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        RegisterAct.getAgreementCheckBox(activity).setChecked(RegisterAct.getAgreementCheckBox(activity).isChecked());
        String url = AppConfig.extraTwo;
        // The title is looked up from resources, so it is localized.
        String title = activity.getString(R.string.com_user_agreement);
        Intent intent = new Intent();
        // The extras are sent under the keys websiteUrl and title. A reader of these extras must
        // use the same names.
        intent.putExtra("websiteUrl", url);
        intent.putExtra("title", title);
        // Viewed as a BActivity to reach startActivity2 and getActivity.
        BActivity baseActivity = activity;
        baseActivity.startActivity2(baseActivity.getActivity(), WebpageMoreAct.class, intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // This overrides ClickableSpan's default underlined style with blue, fake-bold text.
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(false);
        ds.setFakeBoldText(true);
    }
}
