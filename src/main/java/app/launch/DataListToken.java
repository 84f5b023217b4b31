/*
 * Gson TypeToken subclass that keeps Collection<Data> at runtime for getType.
 */
package app.launch;

import com.example.DXSocketLib.Data;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

public class DataListToken extends TypeToken<Collection<Data>> {
    public DataListToken(PushMessageHandler handler) {
    }
}
