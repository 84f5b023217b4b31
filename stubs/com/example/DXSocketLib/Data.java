// Part of the working replacement of the push client library: one alarm push (type "1"), as the
// JSON of the push stream carries it.
package com.example.DXSocketLib;

public class Data {
    public String classify;
    public String fullName;
    public String macid;
    public String fvoice;

    public String getClassify() {
        return classify;
    }

    public String getMacid() {
        return macid;
    }

    public String getFvoice() {
        return fvoice;
    }
}
