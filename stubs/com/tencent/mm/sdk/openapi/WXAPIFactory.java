// Stand-in for the WeChat SDK's API factory (billing stand-in): the handle it gives keeps the
// registered app id and the last request, and answers every pay request as not sent (unpaid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(appId);
    }

    static class Api implements IWXAPI {
        String appId;
        PayReq lastReq;

        Api(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(PayReq req) {
            lastReq = req;
            return false;
        }
    }
}
