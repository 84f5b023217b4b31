/*
 * Runs RefreshPresenter's periodic refresh. Each what==2 message counts presenter.countdown down
 * by one per second. When the count reaches zero, it asks AddressLookup for unit binding data for
 * either the logged-in user or the saved unit id, then posts the next tick. The interval comes
 * from the "indextTime" preference and defaults to 30.
 */
package app.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.calrolix.ffb.libcomentity.User;

import app.api.AddressLookup;
import app.device.poll.MapSelector;
import app.login.LoginHelper;
import app.util.AppUtils;

public class RefreshHandler extends Handler {

    public final RefreshPresenter presenter;

    public RefreshHandler(RefreshPresenter p) {
        this.presenter = p;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            int isStart = msg.arg1;
            Context context = presenter.context34;
            SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            int timeDefault = sp.getInt("indextTime", 30);
            // Out-of-range values reset to the interval. For example, with an interval of 30 and a
            // countdown of 0, the count becomes 30 and reaches 0 again after 30 more ticks.
            if (presenter.countdown <= 0 || presenter.countdown > timeDefault) {
                presenter.countdown = timeDefault;
            } else {
                presenter.countdown--;
                refresh:
                if (presenter.countdown == 0) {
                    // result is true only for the arg1 0 message sent by startCountdown; every
                    // reposted tick carries arg1 1, which gives false.
                    boolean result = isStart == 1 ? false : true;
                    String tagId;
                    String savedId = "";
                    Context ctx = presenter.context34;
                    SharedPreferences spRef = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
                    savedId = spRef.getString("unitId", "");
                    // When no tree is loaded, the user's id is sent and also saved as the unit id.
                    // Otherwise the saved unit id is sent, which may be the empty default.
                    if (CustomTreeManager.treeCount == 0) {
                        User currentUser = LoginHelper.getCurrentUser(presenter.context34);
                        if (currentUser == null) {
                            // 没有登录用户时跳过本次刷新，计时继续
                            break refresh;
                        }
                        tagId = currentUser.getUserId();
                        AppUtils.saveUnitId(presenter.context34, tagId);
                    } else {
                        tagId = savedId;
                    }

                    String mapType = MapSelector.mapType;//获取地图类型
                    AddressLookup.fetchUnitBinding(presenter.context34, result, tagId, mapType, new UnitBindCallback(presenter));
                }
            }

            Message msg1 = new Message();
            msg1.what = 2;
            msg1.arg1 = 1;

            presenter.handler.sendMessageDelayed(msg1, 1000);
        }

    }
}
