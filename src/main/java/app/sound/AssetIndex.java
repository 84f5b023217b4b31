package app.sound;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The speech engine's model files: copied once from the assets into the app's files folder, where
 * the engine reads them by path.
 */
public class AssetIndex {
    /** The front-end (dictionary) model. */
    public final String primaryResource;
    /** The speaker (back-end) model. */
    public final String secondaryResource;

    public AssetIndex(Context context) throws IOException {
        primaryResource = copy(context, "tts/frontend_model");
        secondaryResource = copy(context, "tts/backend_model");
    }

    private static String copy(Context context, String assetName) throws IOException {
        File target = new File(context.getFilesDir(), assetName);
        if (!target.exists()) {
            target.getParentFile().mkdirs();
            InputStream in = context.getAssets().open(assetName);
            File tmp = new File(target.getPath() + ".tmp");
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            if (!tmp.renameTo(target)) {
                throw new IOException("Could not move " + tmp + " to " + target);
            }
        }
        return target.getAbsolutePath();
    }
}
