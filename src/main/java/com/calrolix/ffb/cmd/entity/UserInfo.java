package com.calrolix.ffb.cmd.entity;

/**
 * The logged-in user and the device a command page or voice chat is opened for: the user's server
 * and account, and the device's IMEI/SIM id (macid), kept in SessionManager.userInfo.
 */
public class UserInfo {
    public String baseUrl;
    public String userName;
    public String password;
    public String macId;
    public String mds;
    public String userId;
    public String deviceName;
    public String productType;

    public UserInfo(String baseUrl, String userName, String password, String macId, String mds) {
        this.baseUrl = baseUrl;
        this.userName = userName;
        this.password = password;
        this.macId = macId;
        this.mds = mds;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccount() {
        return userName;
    }

    public String getMacId() {
        return macId;
    }

    public String getMacid() {
        return macId;
    }

    /** The device's SIM id, the same value as macid. */
    public String getImsi() {
        return macId;
    }

    public String getUserId() {
        return userId;
    }

    public String getLoginId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
