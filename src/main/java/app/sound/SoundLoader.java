package app.sound;

import android.content.Context;

public class SoundLoader extends Thread {
    public final SoundManager manager;
    public final Context context;

    public SoundLoader(SoundManager soundManager, Context ctx)
    {
        manager = soundManager;
        context = ctx;
    }

    /**
     * Fills slots 0 and 1 off the caller's thread; an exception on the first load skips the
     * second.
     */
    @Override
    public void run() {
        try {
            manager.soundIds.put(0, manager.soundPool.load(context.getAssets().openFd("sound/cowbell.wav"), 1));
            manager.soundIds.put(1, manager.soundPool.load(context.getAssets().openFd("sound/sound1.mp3"), 1));
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
