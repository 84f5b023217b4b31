/*
 * Clickable privacy-policy text on the SMS-verified registration screen. A click opens the in-app
 * web page screen with the configured privacy address and a localized title. The text is drawn
 * blue and bold without an underline.
 */
package app.ui.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calrolix.ffb.baseview.view.act.RegisterNeedSMSVerificationAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.act.WebpageMoreAct;
import com.calrolix.ffb.libbaseact.base.BActivity;

import app.util.AppConfig;

/**
 * 短信验证注册 - 隐私政策点击监听器
 * 处理短信验证注册页面中隐私政策链接的点击事件
 */
public class SmsPrivacyPolicySpan extends ClickableSpan {

    private final RegisterNeedSMSVerificationAct activity;

    public SmsPrivacyPolicySpan(RegisterNeedSMSVerificationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        RegisterNeedSMSVerificationAct.getAgreementCheckBox(activity).setChecked(
                RegisterNeedSMSVerificationAct.getAgreementCheckBox(activity).isChecked()
        );
        // 使用内置网页浏览器打开隐私政策
        String url = AppConfig.extraOne;
        // The title is read from a string resource, so it follows the current locale.
        String title = activity.getString(R.string.com_privacy_policy);
        Intent intent = new Intent();
        // The address and title go under the extras keys websiteUrl and title. Any place that
        // reads them must use the same names.
        intent.putExtra("websiteUrl", url);
        intent.putExtra("title", title);
        // Viewed as a BActivity to reach startActivity2 and getActivity.
        BActivity baseActivity = activity;
        baseActivity.startActivity2(baseActivity.getActivity(), WebpageMoreAct.class, intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The default ClickableSpan draws an underline. This turns it off, and sets blue and a
        // synthetic bold instead.
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(false);
        ds.setFakeBoldText(true);
    }
}
