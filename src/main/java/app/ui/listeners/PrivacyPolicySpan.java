/*
 * Clickable privacy-policy text on the registration screen. A click opens the in-app web page
 * screen with a configured address and a localized title. The link is drawn blue and bold with no
 * underline.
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
 * 隐私政策点击监听器
 * 处理隐私政策链接的点击事件
 */
public class PrivacyPolicySpan extends ClickableSpan {

    private final RegisterAct activity;

    public PrivacyPolicySpan(RegisterAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        RegisterAct.getAgreementCheckBox(activity).setChecked(RegisterAct.getAgreementCheckBox(activity).isChecked());
        // 使用内置网页浏览器打开隐私政策
        String url = AppConfig.extraOne;
        // The title comes from a string resource, so it follows the device locale.
        String title = activity.getString(R.string.com_privacy_policy);
        Intent intent = new Intent();
        // The page address and title travel as extras under these exact keys. A rename here must
        // be matched wherever they are read.
        intent.putExtra("websiteUrl", url);
        intent.putExtra("title", title);
        // Assigning to BActivity compiles, so RegisterAct is a BActivity subtype.
        BActivity baseActivity = activity;
        baseActivity.startActivity2(baseActivity.getActivity(), WebpageMoreAct.class, intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // This overrides ClickableSpan's default link styling, which underlines the text.
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(false);
        ds.setFakeBoldText(true);
    }
}
