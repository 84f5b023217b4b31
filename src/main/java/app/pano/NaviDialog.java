/*
 * Shows a bottom popup that offers Baidu, Gaode and Tencent navigation for the entity's
 * coordinates. The second pair (getEla/getEln) is shifted opposite to the GPS conversion offset
 * and rounded. The first pair (getSla/getSln) passes through unchanged. The three app buttons, the
 * cancel button and the dismiss listener all work through one NaviLauncher, which holds the popup
 * and its buttons. The two StateMarker callbacks do nothing.
 */
package app.pano;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.calrolix.ffb.libbasemap.R;
import com.calrolix.ffb.libbasemap.entity.NaviEntity;
import com.calrolix.ffb.libbasemap.entity.NaviEntityLatLng;

import java.math.BigDecimal;

import app.callback2.StateMarker;
import app.device.poll.BaiduNaviClickListener;
import app.device.poll.GaodeNaviClickListener;
import app.device.poll.NaviLauncher;
import app.device.poll.PopupCancelListener;
import app.device.poll.PopupResetListener;
import app.device.poll.TencentNaviClickListener;

public class NaviDialog implements StateMarker {

    public void showNaviDialog(NaviEntity navi) {
        LatLng sourceLatLng = new LatLng(navi.getEla(), navi.getEln());

        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);

        LatLng desLatLng = converter.convert();
        // Reflects the source point through the converted point, so the converter's offset is
        // subtracted instead of added. Example: latitude 30.000000 converted to 30.003000 gives
        // 2*30.0 − 30.003 = 29.997.
        double dLat = 2 * sourceLatLng.latitude - desLatLng.latitude;
        double dLon = 2 * sourceLatLng.longitude - desLatLng.longitude;
        // 保留小数点后六位
        BigDecimal numLat = new BigDecimal(dLat).setScale(6, BigDecimal.ROUND_HALF_UP);
        // 保留小数点后六位
        BigDecimal numLon = new BigDecimal(dLon).setScale(6, BigDecimal.ROUND_HALF_UP);
        // After half-up rounding, a value such as 29.9970004 becomes 29.997000 before it is
        // stored.
        sourceLatLng = new LatLng(numLat.doubleValue(), numLon.doubleValue());

        NaviEntityLatLng naviLatLng = new NaviEntityLatLng(
                navi.getSla(),
                navi.getSln(),
                sourceLatLng.latitude,
                sourceLatLng.longitude
        );
        NaviLauncher launcher = new NaviLauncher();
        Activity context = navi.getActivity();
        LinearLayout menuView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_nav_choose, null);
        launcher.baiduButton = menuView.findViewById(R.id.btn_bd_map);

        launcher.gaodeButton = menuView.findViewById(R.id.btn_navi);
        launcher.tencentButton = menuView.findViewById(R.id.btn_tengxu);
        launcher.cancelButton = menuView.findViewById(R.id.btn_cancel);

        // The popup is configured only when the launcher holds none yet. Outside-touchable plus
        // focusable lets a tap outside the popup or the back key dismiss it.
        if (null == launcher.popup) {
            launcher.popup = new PopupWindow(context);
            launcher.popup.setBackgroundDrawable(new BitmapDrawable());
            launcher.popup.setOutsideTouchable(true);
            launcher.popup.setFocusable(true);
            launcher.popup.setContentView(menuView);
            // 设置弹出窗体的宽
            launcher.popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            launcher.popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 显示窗口
        launcher.popup.showAtLocation(launcher.cancelButton, Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
        // update() is skipped only on API 24 (N); every other level calls it right after the popup
        // is shown.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
            launcher.popup.update();
        }
        // Listeners are attached after the popup is shown. Each navigation listener gets the same
        // launcher, activity and converted coordinates.
        launcher.popup.setOnDismissListener(new PopupResetListener(launcher));
        launcher.baiduButton.setOnClickListener(new BaiduNaviClickListener(launcher, context, naviLatLng));
        launcher.gaodeButton.setOnClickListener(new GaodeNaviClickListener(launcher, context, naviLatLng));
        launcher.tencentButton.setOnClickListener(new TencentNaviClickListener(launcher, context, naviLatLng));
        launcher.cancelButton.setOnClickListener(new PopupCancelListener(launcher));
    }

    @Override
    public void onAttach(Activity activity) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }


}
