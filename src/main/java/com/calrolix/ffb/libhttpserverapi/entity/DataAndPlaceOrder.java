/*
 * Bundles an order id and a data string with a Payment block of payment parameters, all as text,
 * for Java serialization and for logging through toString.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import java.io.Serializable;

public class DataAndPlaceOrder implements Serializable {

    /**
     * Unlike the strings, payment starts as null, so toString prints payment=null until one is
     * assigned.
     */
    public Payment payment;
    public String OrderId = "";
    public String Data = "";

    public static class Payment implements Serializable
    {
        /**
         * Every Payment field starts as an empty string, so an unfilled one prints as '' rather
         * than null.
         */
        public String appid = "";		//应用ID

        public String partnerid = "";	//商户号

        public String prepayid = "";	//预支付交易会话ID

        public String packages = "";		//扩展字段

        public String noncestr = "";	    //随机字符串

        public String 	timestamp = "";		//时间戳

        public String sign = "";		//签名

        @Override
        public String toString() {
            return "Payment{" +
                    "appid='" + appid + '\'' +
                    ", partnerid='" + partnerid + '\'' +
                    ", prepayid='" + prepayid + '\'' +
                    ", packages='" + packages + '\'' +
                    ", noncestr='" + noncestr + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    ", sign='" + sign + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "DataAndPlaceOrder{" +
                "payment=" + payment +
                ", OrderId='" + OrderId + '\'' +
                ", Data='" + Data + '\'' +
                '}';
    }
}
