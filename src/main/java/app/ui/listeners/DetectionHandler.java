/*
 * Drives the detection screen's animation on the UI thread through three self-rescheduling message
 * codes, all sharing state in DetectionAct. Code 1 advances the progress bar one percent every 150
 * ms. Once progress passes 100, it shows the final score with coloured spans and tints the header
 * by score band. Code 2 cycles the system titles through the info text every 10 ms while progress
 * stays below 100. Code 4 is queued once by code 1 and steps the highlighted group of the
 * expandable list, spreading all sysCount groups over about 15 seconds.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.ui.adapter.DetectionAdapter;
import app.util.TextBuilder;
import com.calrolix.ffb.baseview.view.act.DetectionAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllDetectionInfo;

public class DetectionHandler extends Handler {
    public final DetectionAct detectionAct;

    public DetectionHandler(final DetectionAct detectionAct) {
        this.detectionAct = detectionAct;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // progress is incremented after each drawn tick, so this branch runs on the tick
                // after 100% was shown; it queues nothing, which ends the code-1 loop.
                if (detectionAct.progress > 100) {
                    detectionAct.tvHistoryTest.setVisibility(View.GONE);
                    detectionAct.hasPendingTest = false;
                    // 进度条 显示100% ，隐藏底部 文字 ，切显示最终得分
                    if (!detectionAct.fraction.equals("")) {
                        // Reached only with a non-empty fraction: three parts (label, score in
                        // larger blue text, unit) whose size and colour arguments become spans
                        // below.
                        TextBuilder tgName = new TextBuilder(detectionAct.getActivity());
                        tgName.addItem("   " + detectionAct.getString(R.string.str_health_num), 18, 0xAA444444);
                        tgName.addItem(detectionAct.fraction, 22, 0xFF47A0EB);
                        tgName.addItem(detectionAct.getString(R.string.home_fen), 18, 0xAA444444);

                        TextView tgNameToDown = detectionAct.tvTestingInfo;
                        tgNameToDown.setText(new String());
                        // Concatenating every item's text first gives one string whose offsets the
                        // spans below index into.
                        StringBuilder textBuf = new StringBuilder();

                        for (TextBuilder.TextItem item : tgName.items) {
                            textBuf.append(item.text);
                        }

                        SpannableStringBuilder ssb = new SpannableStringBuilder(textBuf);

                        // position is where the current item starts in the combined text, e.g.
                        // parts of length 7, 2 and 1 get spans over 0–7, 7–9 and 9–10.
                        int position = 0;
                        for (TextBuilder.TextItem item : tgName.items) {
                            // Only items that carry a listener become clickable links.
                            if (item.listener != null) {
                                TextBuilder.ClickLinkSpan span =
                                        new TextBuilder.ClickLinkSpan(item.listener);
                                ssb.setSpan(span, position, position + item.text.length(),
                                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                            // 设置前景色
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(item.color);
                            // Colour and size spans cover the same range as the item text, so each
                            // part keeps its own style.
                            ssb.setSpan(colorSpan, position, position + item.text.length(),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            // 设置字体大小
                            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(item.marginPx);
                            ssb.setSpan(sizeSpan, position, position + item.text.length(),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            position += item.text.length();
                        }
                        // 设置事件监听，如果不设置TextView就不可点击
                        tgNameToDown.setMovementMethod(LinkMovementMethod.getInstance());
                        tgNameToDown.setText(ssb);


                        // The score is truncated to an int, e.g. 89.9 becomes 89 and gets the
                        // orange 60–89 colour; 90 and above keep the title-bar colour, and below
                        // 60 is red.
                        int num = (int) Double.parseDouble(detectionAct.fraction);//得分
                        int resId = detectionAct.getResources().getColor(R.color.cl_base_title_bar);
                        if (num >= 90) {
                            resId = detectionAct.getResources().getColor(R.color.cl_base_title_bar);
                        }
                        if (num < 90 && num >= 60) {
                            resId = 0xFFEE7F2B;
                        }
                        if (num < 60) {
                            resId = 0xFFFF0000;
                        }
                        detectionAct.headerView.setBackgroundColor(resId);
                        detectionAct.detectionView.setBackgroundColor(resId);

                    }

                    if (detectionAct.obdCodes == null || detectionAct.obdCodes.size() == 0) {
                        detectionAct.tvGotoWeiXiu.setVisibility(View.GONE);
                    } else {
                        detectionAct.tvGotoWeiXiu.setVisibility(View.GONE);
                    }
                    if (detectionAct.adapter != null) {
                        DetectionAdapter adapter = detectionAct.adapter;
                        // testingGroup is set to sysCount + 1, one past where the code-4 loop
                        // stops, before the list is redrawn.
                        adapter.testingGroup = detectionAct.sysCount + 1;
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
                detectionAct.progressLayer.setProgress(detectionAct.progress);
                detectionAct.tvProgress.setText(detectionAct.progress + "%");
                // The next tick is queued before progress is incremented, so ticks keep coming
                // every 150 ms until the branch above runs.
                detectionAct.uiHandler.sendEmptyMessageDelayed(1, 150);
                //设置进度条开始倒计时
                if (detectionAct.sysCount != 0) {
                    // The group stepping starts only when sysCount is non-zero, which keeps the
                    // division below away from zero; isFirstLoad makes sure code 4 is queued only
                    // once.
                    if (detectionAct.isFirstLoad) {
                        detectionAct.isFirstLoad = false;
                        // The delay per group is 15000 / sysCount plus the remainder, e.g.
                        // sysCount 7 gives 2142 + 6 = 2148 ms.
                        detectionAct.uiHandler.sendEmptyMessageDelayed(4, 15 * 1000 / detectionAct.sysCount + 15 * 1000 % detectionAct.sysCount);
                    }
                }
                detectionAct.progress++;
                break;
            case 2://跑马灯
                // Stops once progress reaches 100 or the title list is missing or used up; counter
                // wraps to 0 after the last title, so the titles repeat.
                if (detectionAct.sysTitles != null && detectionAct.counter < detectionAct.sysTitles.size() && detectionAct.progress < 100) {
                    detectionAct.tvTestingInfo.setText((CharSequence) detectionAct.sysTitles.get(detectionAct.counter));
                    detectionAct.counter++;
                    if (detectionAct.counter >= detectionAct.sysTitles.size()) {
                        detectionAct.counter = 0;
                    }
                    detectionAct.uiHandler.sendEmptyMessageDelayed(2, 10);
                }
                break;
            case 4://测试进度
                // Without an adapter no further code-4 message is queued, so the stepping ends
                // here.
                if (detectionAct.adapter != null) {
                    // Scrolls to and highlights the group at testIndex, and shows its title only
                    // when the index lies inside the adapter's groups.
                    detectionAct.expandListView.smoothScrollToPosition(detectionAct.testIndex);
                    DetectionAdapter adapter = detectionAct.adapter;
                    adapter.testingGroup = detectionAct.testIndex;
                    adapter.notifyDataSetChanged();

                    if (detectionAct.testIndex < detectionAct.adapter.groups.size()) {
                        AllDetectionInfo.ObdTitle item = detectionAct.adapter.groups.get(detectionAct.testIndex);
                        detectionAct.tvTestingInfo.setText(detectionAct.getString(R.string.testing_project) + item.getObdTitle());
                    }

                    // The loop requeues while testIndex <= sysCount, using the same delay formula,
                    // so the last message leaves testIndex at sysCount + 1.
                    detectionAct.testIndex++;
                    if (detectionAct.testIndex <= detectionAct.sysCount) {
                        detectionAct.uiHandler.sendEmptyMessageDelayed(4, 15 * 1000 / detectionAct.sysCount + 15 * 1000 % detectionAct.sysCount);
                    }
                }
                break;

            default:
                break;
        }

    }
}
