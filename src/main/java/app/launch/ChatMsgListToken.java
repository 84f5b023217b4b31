/*
 * Gson TypeToken subclass that keeps Collection<ChatMsgPush> at runtime, so getType can describe
 * it.
 */
package app.launch;

import com.example.DXSocketLib.entity.ChatMsgPush;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

public class ChatMsgListToken extends TypeToken<Collection<ChatMsgPush>> {
    public ChatMsgListToken(PushMessageHandler handler) {
    }
}
