/*
 * Keeps four feature switches as strings, each set to "0" by the constructor; Server embeds one
 * instance.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import java.io.Serializable;

public class Function implements Serializable {

    /**
     * A fixed serialVersionUID makes Java serialization compare this number instead of one
     * computed from the class's shape. Stored or sent Function objects therefore still load after
     * compatible field changes, while changing the number stops older ones from reading back.
     */
    public static final long serialVersionUID = -3535165303233167374L;
    public String IsCoin;//是否启用退币
    public String IsServicePay;//是否启动社区买流量
    public String IsSmsAndTelPay;//是否启动短信或电话买流量
    public String IsIllegal;//是否启动电子狗

    /**
     * Defaults are the text "0", not null, so each getter returns "0" until a setter stores
     * something else.
     */
    public Function() {
        this.IsCoin = "0";
        this.IsServicePay = "0";
        this.IsSmsAndTelPay = "0";
        this.IsIllegal = "0";
    }

    public String getIsCoin() {
        return IsCoin;
    }

    public String getIsIllegal() {
        return IsIllegal;
    }

    public String getIsServicePay() {
        return IsServicePay;
    }

    public String getIsSmsAndTelPay() {
        return IsSmsAndTelPay;
    }

    public void setIsCoin(String isCoin) {
        IsCoin = isCoin;
    }

    public void setIsIllegal(String isIllegal) {
        IsIllegal = isIllegal;
    }

    public void setIsServicePay(String isServicePay) {
        IsServicePay = isServicePay;
    }

    public void setIsSmsAndTelPay(String isSmsAndTelPay) {
        IsSmsAndTelPay = isSmsAndTelPay;
    }

    @Override
    public String toString() {
        return "Function{" +
                "IsCoin='" + IsCoin + '\'' +
                ", IsServicePay='" + IsServicePay + '\'' +
                ", IsSmsAndTelPay='" + IsSmsAndTelPay + '\'' +
                ", IsIllegal='" + IsIllegal + '\'' +
                '}';
    }
}
