// Part of the working replacement of the push client library: one chat (multimedia) push (type
// "15"), as the JSON of the push stream carries it.
package com.example.DXSocketLib.entity;

public class ChatMsgPush {
    public String macid;
    public String fullName;
    public String content;
    public String dataType;

    public String getMacid() {
        return macid;
    }

    public String getFullName() {
        return fullName;
    }

    public String getContent() {
        return content;
    }

    public String getDataType() {
        return dataType;
    }
}
