// Stand-in for the WeChat SDK's API handle (billing stand-in): nothing is ever paid through it.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands a pay request over; false means it was not sent to a wallet, so it stays unpaid. */
    boolean sendReq(PayReq req);
}
