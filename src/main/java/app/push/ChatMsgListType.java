/*
 * Named TypeToken subclass fixing Collection<ChatMsgPush>, so Gson keeps the generic element type
 * when parsing chat pushes.
 */
package app.push;

import com.example.DXSocketLib.entity.ChatMsgPush;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

/**
 * 聊天消息列表类型
 * 用于JSON反序列化
 */
public class ChatMsgListType extends TypeToken<Collection<ChatMsgPush>> {
    public ChatMsgListType(PushMessageHandler handler) {
        super();
    }
}
