package com.calrolix.ffb.libhttpclient.enums;

/**
 * ordinal() equals the numbers in the list below, so inserting or reordering constants shifts
 * them.
 */
public enum NetworkReasonEnums {
    //0.本地数据
    //1. 返回False
    //2. 返回数据特征值不正确
    //3. 用户名或密码错误
    //4. 没有数据
    //5. 没有网络
    //6. 服务器无响应
    LOCREASON,RETURNFALSE,DATA_ERROR,PWDERR,NODATA,NETWORK_IS_UNAVAILABLE,SERVERNORESPONSE;

    NetworkReasonEnums() {
    }
}
