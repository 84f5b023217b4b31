/*
 * Carries the generic type of a collection of string lists so Gson can deserialize nested JSON
 * arrays.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.List;

public final class StringListTypeToken extends TypeToken<Collection<List<String>>> {
}
