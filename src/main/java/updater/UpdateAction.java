package updater;

import android.content.Context;

/**
 * What the update check does with a newer version the user accepted.
 */
public interface UpdateAction {
    void install(Context context);
}
