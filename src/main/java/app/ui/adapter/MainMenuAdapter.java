/*
 * Builds the grid of main-menu entries for the current device. Menu definitions come from the
 * mainmenu.xml asset, which is parsed once into a CrudDao store. loadMenus queries that store with
 * featureList as the productType filter, sorts the results by sequence number and posts a refresh
 * to the main thread. updateDevice rebuilds featureList from the map type, the logged-in user and
 * the device's stored display config, then calls loadMenus; this is the path that changes which
 * menus appear. getView resolves icons and labels by resource name and shrinks the label font
 * until the text fits.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.entity.MainMenu;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libcomentity.UserTypeConfig.ShowParameterConfig;

import app.cache.store.StorageManager;
import app.common.DebugLog;
import app.db.crud.CrudDao;
import app.device.poll.MapSelector;
import app.login.LoginHelper;
import app.util.AppConfig;
import app.xml.BaseItemXmlParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MainMenuAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public User user;
    public List<MainMenu> menus = new ArrayList<>();
    public CrudDao dataStore;

    /**
     * Replaced by the stored config whenever updateDevice sees a new product type. Later code
     * checks it for null before use.
     */
    public ShowParameterConfig paramConfig = new ShowParameterConfig();
    public DeviceInfo deviceInfo;

    /**
     * Comma-separated productType values for the menu query. It starts as "0", and updateDevice
     * appends quoted tokens such as ,'nav' after that leading entry.
     */
    public String featureList = "0";

    public MainMenuAdapter(Context context) {
        this.context = context;
        user = LoginHelper.getCurrentUser(context);
        inflater = LayoutInflater.from(context);
        // Menus load before any device is known, so at first only the featureList value "0"
        // applies.
        loadMenus();
        // The adapter is registered through a MenuCallback as MapSelector's static listener,
        // replacing any listener set earlier.
        MapSelector.switchListener = new MenuCallback(this);
    }


    public int getCount() {
        return this.menus.size();
    }

    public Object getItem(int i) {
        return this.menus.get(i);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up a child view through a SparseArray, kept in the parent's tag, that maps ids to
     * views; each id is searched with findViewById only once per parent. The tag must be null or
     * that SparseArray, because any other tag throws ClassCastException.
     */
    public static <T extends View> T findViewCached(View view, int id) {
        SparseArray tags = (SparseArray) view.getTag();
        if (tags == null) {
            tags = new SparseArray();
            view.setTag(tags);
        }
        View cached = (View) tags.get(id);
        if (cached == null) {
            cached = view.findViewById(id);
            tags.put(id, cached);
        }
        return (T) cached;
    }

    class MainMenuHolder {
        public TextView nameView;

        public ImageView iconView;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MainMenuHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_main_menu, null);
            holder = new MainMenuHolder();
            holder.nameView = findViewCached(convertView, R.id.btn_gridview_item);
            holder.iconView = findViewCached(convertView, R.id.iv_gridview_item);
            ImageView alarmTip = findViewCached(convertView, R.id.alerm_tip_main);
            RelativeLayout rl_bg = (RelativeLayout) findViewCached(convertView, R.id.rl_longclick);

            // This replaces the SparseArray tag that findViewCached set. On a recycled view the
            // tag is the holder, so findViewCached must not be called on it again.
            convertView.setTag(holder);
        } else {
            holder = (MainMenuHolder) convertView.getTag();
        }
        if (holder != null) {
            MainMenu menu = (MainMenu) menus.get(position);
            //设置图标
            try {
                int imgId = context.getResources().getIdentifier(menu.getImgResKey(), "mipmap", context.getPackageName());
                holder.iconView.setImageResource(imgId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //设置菜单文本
            String name = menu.getExplain();
            try {
                int resId = context.getResources().getIdentifier(menu.getExplain(), "string",
                        context.getPackageName());
                if (resId != 0) {
                    name = context.getString(resId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //设置字体的大小
            TextView paint = holder.nameView;
            //文字宽度超出可用宽度时逐步缩小字号
            int availableTextWidth = 200 - paint.getPaddingLeft() - paint.getPaddingRight() - 10;
            // The width budget is a fixed 200 px minus both paddings and a further 10. For
            // example, paddings of 8 each leave 174 px, and a label too wide at size 30 is
            // measured again at 29, 28 and so on until its width is at most 174.
            if (availableTextWidth > 0){
                // Measuring on a copy leaves the view's own paint unchanged until the final size
                // is known.
                TextPaint textPaint = new TextPaint(paint.getPaint());
                float textSize = textPaint.getTextSize();
                while (textPaint.measureText(name) > availableTextWidth) {
                    textSize -= 1.0F;
                    textPaint.setTextSize(textSize);
                }
                // The size is applied in pixels because it was read from, and adjusted on, the
                // paint, which works in pixels.
                paint.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            holder.nameView.setText(name);
        }
        return convertView;
    }

    /**
     * 从XML读取菜单数据
     */
    public void loadMenus() {
        // menus is cleared first, so if the query below fails, the grid shows no items after the
        // posted refresh.
        menus.clear();

        ////////////////////mainmenu.xml////////////////////
        InputStream inputStream = null;
        BaseItemXmlParser parser = new BaseItemXmlParser<>();
        try {
            // The asset is parsed only on the first call. Later calls reuse the store and only
            // rerun the query with the current featureList.
            if (dataStore == null) {
                inputStream = context.getResources().getAssets().open("mainmenu.xml");
                if (inputStream != null) {
                    dataStore = parser.parseItems(context, MainMenu.class, inputStream);
                }
            }

            //未能打开菜单文件时不查询
            if (dataStore != null || inputStream != null) {
                // featureList is passed as one value for productType, for example
                // "0,'nav','album'".
                List<MainMenu> newMenus = dataStore.queryIn(new MainMenu(), new String[]{"productType"}, new String[] {featureList}, null, null, null);
                menus.addAll(newMenus);

                // Sorted by ascending sequence number through MainMenuSequenceComparator.
                Collections.sort(menus, new MainMenuSequenceComparator(this));

                //菜单项不足三个时抛出异常
                newMenus.get(2).toString();
                boolean debugEnabled = DebugLog.debugEnabled;
            }

        } catch (Exception e) {
            // Any failure, including the one raised when there are fewer than three items, is only
            // printed. menus keeps whatever was added and sorted before the failure.
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // notifyDataSetChanged is posted to the main looper, so the grid refreshes on the UI
        // thread even if loadMenus runs on another thread. It runs after the current main-thread
        // work, not immediately.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new NotifyRunnable(this));
    }

    /**
     * 更新控件功能
     */
    public void updateDevice(DeviceInfo device, boolean isLoaded) {
        // featureList is rebuilt from scratch on every call. The early return below leaves it at
        // "0" without reloading the menus.
        featureList = "0";
        //是否需要更新设备
        if ((deviceInfo == null) || //空设备，肯定要更新
                !TextUtils.equals(device.getProduct_type(), deviceInfo.getProduct_type())
                || paramConfig == null) {
            // The config is reloaded when there is no previous device, when the product type
            // changed, or when no config is held; otherwise the held one is reused.
            ShowParameterConfig configTemp = new ShowParameterConfig();

            String[] fields = new String[]{"name"};
            String[] values = new String[]{device.getProduct_type()};
            // Looks up the display config whose name equals the device's product type.
            paramConfig = (ShowParameterConfig) StorageManager.getInstance(context).getShowParameterStore().queryFirstByFields(configTemp, fields, values, null, null, null);
        } else if (!isLoaded) {
            return;
        }
        deviceInfo = device;
        // Tokens are appended after the leading 0. For example, a baidu map, Photo 1 and Video 2
        // give "0,'nav',<isOBDDevice>,'album','video'".
        if (MapSelector.mapType.equals(MapSelector.baiduType)) {
            featureList += ",'nav'";
        }
        // Only the user named demo_user1 gets the ble_lock entry.
        if (user != null && user.getUserName().equals("demo_user1")) {
            featureList += ",'ble_lock'";
        }

        if (paramConfig != null) {
            String usdOrRMB = paramConfig.isOBDDevice + "";
            // isOBDDevice is appended without quotes, unlike every other token.
            featureList += "," + paramConfig.isOBDDevice;

            if (paramConfig.Photo == 1) {
                featureList += ",'album'";
            }
            // Video values 1, 2 and 3 enable the video entry; any other value does not.
            if (paramConfig.Video == 1 || paramConfig.Video == 2 || paramConfig.Video == 3) {
                featureList += ",'video'";
            }

            if (AppConfig.demoMode && MapSelector.mapType.equals(MapSelector.baiduType)) {
                featureList += ",'track'";
            }

            String defend = "1";

            HashMap<String, String> extData = paramConfig.ExtData;
            // rec, voice and ctrl_car only need their keys present and non-empty. fire, break and
            // bms need a value containing "1", so a value of "10" also enables them.
            if (extData != null && !extData.isEmpty()) {
                String isVoice = extData.get("isVoice");
                if (!TextUtils.isEmpty(isVoice)) {
                    featureList += ",'rec'";
                }

                String twoWayRecord = extData.get("twoWayRecord");
                if (!TextUtils.isEmpty(twoWayRecord)) {
                    featureList += ",'voice'";
                }

                String s = extData.get("isFire");
                if (!TextUtils.isEmpty(s) && s.contains("1")) {
                    featureList += ",'fire'";
                }

                s = extData.get("isBreak");
                if (!TextUtils.isEmpty(s) && s.contains("1")) {
                    featureList += ",'break'";
                }

                s = extData.get("isBMS");
                if (!TextUtils.isEmpty(s) && s.contains("1")) {
                    featureList += ",'bms'";
                }

                s = extData.get("wechatTheme");
                if (!TextUtils.isEmpty(s)) {
                    featureList += ",'ctrl_car'";
                }

                // A missing Defend key produces the string "null" here, which is not "0", so
                // fortification stays enabled.
                defend = extData.get("Defend") + "";
            }

            // Fortification and disarm are added only when MapSelector is not loaded and Defend is
            // not "0". With no ExtData, defend stays "1" and both are added.
            if (!MapSelector.isLoaded && !(!TextUtils.isEmpty(defend) &&
                    defend.equals("0"))) {
                featureList += ",'fortification'";
                featureList += ",'disarm'";
            }

        }
        // Reruns the menu query with the new featureList.
        loadMenus();
    }
}
