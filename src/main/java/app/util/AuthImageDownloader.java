package app.util;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Downloads images whose address carries user credentials ("http://user:password@host/...")
 * with HTTP basic authentication.
 */
public class AuthImageDownloader extends BaseImageDownloader {

    public AuthImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        String userInfo = Uri.parse(url).getUserInfo();
        if (userInfo != null && userInfo.length() > 0) {
            String credentials = Base64.encodeToString(userInfo.getBytes("UTF-8"), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", "Basic " + credentials);
        }
        return connection;
    }
}
