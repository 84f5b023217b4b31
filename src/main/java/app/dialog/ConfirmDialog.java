/*
 * A general confirm dialog built from the act_add_tag layout. Its title, message, optional custom
 * view, up to three button texts and fullWidth are set through fields and setters before it is
 * shown. onCreate reads that state once, so setter calls after creation don't reach the views. A
 * button shows only when its text is non-empty, and the button bar hides when all three are empty.
 * Yes and no clicks reach the registered callbacks through YesClickListener and NoClickListener,
 * and each callback gets the dialog itself.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.ffb.libcustomlayout.R;

/**
 * 描述：通用确认弹窗
 */

public class ConfirmDialog extends Dialog {
    public YesClickCallback yesListener;
    public NoClickCallback noListener;
    public View customView;
    public TextView titleView;
    public TextView messageView;
    public String title;
    public String message;
    public String yesText;
    public String noText;
    public String otherText;
    /**
     * When true before showing, onCreate makes the dialog layout match the parent's width and wrap
     * its height.
     */
    public boolean fullWidth;
    public Button otherButton;

    public FrameLayout messageContainer;
    public Button yesButton;
    public Button noButton;
    public View buttonsLayout;

    public View dialogLayout;

    public ConfirmDialog(Context context) {
        super(context, R.style.SelfDialog);
    }

    /**
     * The click listeners read the callback through these accessors at click time, so a callback
     * set after onCreate still takes effect.
     */
    public static YesClickCallback getYesListener(ConfirmDialog dialog) {
        return dialog.yesListener;
    }

    public static NoClickCallback getNoListener(ConfirmDialog dialog) {
        return dialog.noListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_tag);
        setCanceledOnTouchOutside(false);
        if (fullWidth) {
            dialogLayout = (View) findViewById(R.id.ll_dialog);
            // The new params replace those from the layout XML, so any margins or rules given
            // there for ll_dialog are dropped.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            dialogLayout.setLayoutParams(params);
        }

        yesButton = (Button) findViewById(R.id.yes);
        noButton = (Button) findViewById(R.id.no);
        otherButton = (Button) findViewById(R.id.other);

        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        messageContainer = (FrameLayout) findViewById(R.id.fl_msg);

        buttonsLayout = findViewById(R.id.ll_yes_or_no);

        // 设置标题
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // 设置提示信息
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            // With no message, both the container and the message view are hidden unless a custom
            // view brings the container back below.
            messageContainer.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
        }
        // The custom view goes into the message container after the message text, and the
        // container is shown even when there is no message.
        if (customView != null) {
            if (!TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            } else {
                messageView.setVisibility(View.GONE);
            }
            messageContainer.addView(customView);
            messageContainer.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(yesText)) {
            yesButton.setText(yesText);
        }

        if (!TextUtils.isEmpty(noText)) {
            noButton.setText(noText);
        }

        if (!TextUtils.isEmpty(otherText)) {
            otherButton.setText(otherText);
        }
        // Example: after only setYesButton("OK", cb), the yes button shows "OK", the no and other
        // buttons are gone and the bar stays visible.
        if (TextUtils.isEmpty(yesText)) {
            yesButton.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(otherText)) {
            otherButton.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(noText)) {
            noButton.setVisibility(View.GONE);
        }

        // 三个按钮都没有文字时，隐藏按钮栏
        if (TextUtils.isEmpty(yesText) && TextUtils.isEmpty(noText) && TextUtils.isEmpty(otherText)) {
            buttonsLayout.setVisibility(View.GONE);
        } else {
            buttonsLayout.setVisibility(View.VISIBLE);
        }

        yesButton.setOnClickListener(new YesClickListener(this));
        noButton.setOnClickListener(new NoClickListener(this));
        otherButton.setOnClickListener(new OtherClickListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Context context = this.getContext();
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        if (x < -slop || y < -slop ||
                x > (decorView.getWidth() + slop) ||
                y > (decorView.getHeight() + slop)) {
        }
        return super.onTouchEvent(event);
    }

    /**
     * A null msg keeps the earlier text, while an empty one hides the button. The callback is
     * always replaced, and a null callback makes the click do nothing.
     */
    public void setNoButton(String msg, NoClickCallback callback) {
        if (msg != null) {
            noText = msg;
        }

        noListener = callback;
    }

    public void setYesButton(String msg, YesClickCallback callback) {
        if (msg != null) {
            yesText = msg;
        }

        yesListener = callback;
    }

    /** The confirming button: the same as setYesButton. */
    public void addButton(String msg, YesClickCallback callback) {
        setYesButton(msg, callback);
    }

    /** The cancelling button: the same as setNoButton. */
    public void addButton(String msg, NoClickCallback callback) {
        setNoButton(msg, callback);
    }

    public static void onOtherClick(ConfirmDialog confirmDialog) {

    }

    /**
     * The click handlers only call the callback and never dismiss the dialog themselves, which is
     * why the dialog is passed in.
     */
    public interface YesClickCallback {
        void onClick(ConfirmDialog dialog);
    }

    public interface NoClickCallback {
        void onClick(ConfirmDialog dialog);
    }

}
