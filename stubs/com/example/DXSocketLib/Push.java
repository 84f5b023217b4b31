// Part of the working replacement of the push client library: the credentials the push service
// logs in with (server prefix, user name, password).
package com.example.DXSocketLib;

public class Push {
    private final String serverName;
    private final String userName;
    private final String pwd;

    public Push(String serverName, String userName, String pwd) {
        this.serverName = serverName;
        this.userName = userName;
        this.pwd = pwd;
    }

    public String getServerName() {
        return serverName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPwd() {
        return pwd;
    }
}
