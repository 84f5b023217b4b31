/*
 * Gson TypeToken subclass that keeps Collection<ViolationPush> at runtime for getType.
 */
package app.launch;

import com.example.DXSocketLib.entity.ViolationPush;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

public class ViolationListToken extends TypeToken<Collection<ViolationPush>> {
    public ViolationListToken(PushMessageHandler handler) {
    }
}
