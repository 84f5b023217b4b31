/*
 * TypeToken subclass whose getType() gives Collection<Data>, used by PushMessageHandler for code
 * "1" pushes.
 */
package app.push;

import com.example.DXSocketLib.Data;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

/**
 * 数据列表类型
 * 用于JSON反序列化
 */
public class DataListType extends TypeToken<Collection<Data>> {
    public DataListType(PushMessageHandler handler) {
        super();
    }
}
