package speech.engine;

import android.content.Context;

/**
 * Loads the offline engine off the caller's thread; running is set while a load is in progress.
 */
public class TtsWorker {
    public final BaseSynthesizer synthesizer;
    public final Context context;
    public volatile boolean running;
    /** Dictionary model path, speaker model path, annotation path. */
    public Object[] initParams;
    public TtsTask task;

    public TtsWorker(BaseSynthesizer synthesizer, Context context) {
        this.synthesizer = synthesizer;
        this.context = context;
    }
}
