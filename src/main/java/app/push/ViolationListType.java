/*
 * TypeToken subclass giving Collection<ViolationPush>, so Gson can parse code "19" pushes despite
 * generic type erasure.
 */
package app.push;

import com.example.DXSocketLib.entity.ViolationPush;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

/**
 * 违规记录列表类型
 * 用于JSON反序列化
 */
public class ViolationListType extends TypeToken<Collection<ViolationPush>> {
    public ViolationListType(PushMessageHandler handler) {
        super();
    }
}
