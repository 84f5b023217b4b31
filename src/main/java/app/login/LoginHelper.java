/*
 * Static entry points for login state. login builds request parameters from a User and the
 * device's locale and time zone, then sends them asynchronously with a LoginSuccessCallback that
 * stores the result. The other methods read, clear or patch the last-login table from
 * HttpClientManager.loadLastLogin, which that callback fills on success.
 */
package app.login;

import android.content.Context;

import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import network.callback.TypedCallback;
import app.http.request.HttpClientManager;
import app.db.dao.BaseDao;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class LoginHelper {

    /**
     * Global switch read by login; when it is false, the PushID parameter is sent empty.
     */
    public static boolean pushEnabled = true;

    public static void login(Context context,boolean hasProgress, User user, String parentId, TypedCallback listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("LoginName", user.getUserName());
        paramsMap.put("LoginPassword", user.getPsw());
        paramsMap.put("LoginType", user.getLoginType());
        paramsMap.put("language", getLanguageCode(context));
        paramsMap.put("ISMD5", "0");
        paramsMap.put("timeZone", getTimeZoneOffset());
        paramsMap.put("apply", "APP");
        paramsMap.put("parentId",parentId);
        paramsMap.put("loginUrl",user.getServiceUrl());
        // With push on, the id joins a fixed V4 tag, the server prefix and the user name. For
        // example, prefix ab and user tom give V4.ab.tom.
        paramsMap.put("PushID", pushEnabled?"V4."+user.getServerPrefix()+"."+user.getUserName():"");
        // The service URL is concatenated as is, so it must already end with its path separator.
        String url = user.getServiceUrl() + "GetDateServices.asmx/loginSystem";
        HttpClientManager.getInstance().requestAsync(context, url,hasProgress, RequestMethod.GET, Priorities.NORMAL, paramsMap,false,false, new LoginSuccessCallback(user, context, listener));
    }

    /**
     * Maps the device locale to the server's language code and falls back to en. The checks run in
     * sequence, and each later match overwrites the code set by an earlier one.
     */
    public static String getLanguageCode(Context context){
        String lanCode = "en";
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            String lang = locale.getLanguage();
            if(lang.toLowerCase().contains("zh")) {
                // Traditional Chinese is chosen when tw or hant appears in the language, the
                // country or the full locale string. For example, zh_TW gives cn_hant and zh_CN
                // gives cn.
                String country = locale.getCountry();
                //tw hant
                if(lang.toLowerCase().contains("tw") || lang.toLowerCase().contains("hant")
                  || country.toLowerCase().contains("tw") || country.toLowerCase().contains("hant")
                  || (locale.toString()).toLowerCase().contains("tw") || locale.toString().toLowerCase().contains("hant")){
                    lanCode = "cn_hant";
                }else{
                    lanCode = "cn";
                }
            }
            if(lang.toLowerCase().contains("en")){
                lanCode = "en";
            }
            if (lang.toLowerCase().contains("es")) {
                lanCode = "es";
            }
            if (lang.toLowerCase().contains("vi")) {
                lanCode = "vi";
            }
            if (lang.toLowerCase().contains("th")) {
                lanCode = "th";
            }
            if (lang.toLowerCase().contains("pl")) {
                lanCode = "pl";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors keep the code resolved so far
        }
        return lanCode;
    }

    public static User getCurrentUser(Context context){
        BaseDao baseDao = HttpClientManager.loadLastLogin(context);
        User user = (User) baseDao.queryFirstByFields(new User(), null, null, null, null, null);
        return user;
    }

    /**
     * Returns only the whole hours of the current UTC offset, as a sign plus at least two digits.
     * Minutes are dropped by integer division, so +330 minutes gives +05 and -480 gives -08. The
     * offset is taken at the current instant, so daylight saving is included.
     */
    public static String getTimeZoneOffset() {
        TimeZone defTZ = TimeZone.getDefault();
        int offset = defTZ.getOffset(System.currentTimeMillis()) / 1000 / 60;//min,timezone offset from utc gmt
        String sign = "+";
        if (offset < 0) {
            offset = -offset;
            sign = "-";
        }
        StringBuilder result = new StringBuilder(9);
        result.append(sign);
        String str = Integer.toString(offset / 60);
        for (int i = 0; i < 2 - str.length(); ++i) {
            result.append('0');
        }
        result.append(str);
        return result.toString();
    }

    public static void logout(Context context){
        BaseDao baseDao = HttpClientManager.loadLastLogin(context);
        baseDao.deleteAll();
    }

    /**
     * Updates only the psw column of last-login rows whose userName matches. The saved-accounts
     * table is not touched here.
     */
    public static void changePassword(Context context, String userName,String psw) {
        BaseDao baseDao = HttpClientManager.loadLastLogin(context);
        HashMap map = new HashMap();
        map.put("psw", psw);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("userName", userName);
        baseDao.updateByMap(map, map1);
    }
}
