/*
 * Background thread that loads two bundled sounds into the manager's SoundPool and stores their
 * pool ids under keys 0 and 1, which playSound looks up.
 */
package app.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

public class SoundLoader extends Thread {
    public final SoundManager manager;
    public final Context context;

    public SoundLoader(SoundManager soundManager, Context ctx)
    {
        manager = soundManager;
        context = ctx;
    }

    @Override
    public void run() {
        try {
            try (AssetFileDescriptor afd = context.getAssets().openFd("sound/cowbell.wav")) {
                manager.soundIds.put(0, manager.soundPool.load(afd, 1));
            }
            // An exception while opening or loading the first asset jumps to the catch, so this
            // second sound is then never loaded.
            try (AssetFileDescriptor afd = context.getAssets().openFd("sound/sound1.mp3")) {
                manager.soundIds.put(1, manager.soundPool.load(afd, 1));
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
