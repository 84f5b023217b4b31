package speech.engine;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import cn.yunzhisheng.tts.offline.lib.YzsTts;

import ext.engine.api.EngineListener;

/**
 * State shared by the synthesizer: the options, the offline engine, the worker that loads it and
 * the handler that reports its events to the listener.
 */
public abstract class BaseSynthesizer {
    public Context context;
    public TtsParams params = new TtsParams();
    /** Set through option 2020; only mode 1 (offline) loads the engine. */
    public Integer mode;
    public YzsTts engine;
    public TtsWorker speaker;
    public HandlerThread ht_outer;
    public Handler mouterHandler;
    public EngineListener listener;

    /** The offline engine needs no key, so appId and appKey are not kept. */
    public BaseSynthesizer(Context context, String appId, String appKey) {
        this.context = context;
        speaker = new TtsWorker(this, context);
    }

    /** Stops the work in progress: a pending engine load is dropped and reports nothing. */
    public int stop() {
        TtsTask task = speaker.task;
        if (task != null) {
            task.worker = null;
            task.cancel(false);
            speaker.task = null;
        }
        speaker.running = false;
        return 0;
    }

    public abstract void checkMode();

    public abstract void setOption(int key, Object value);

    /** Messages go nowhere while no handler exists. */
    public void sendMessage(Handler handler, int what) {
        if (handler != null) {
            handler.obtainMessage(what).sendToTarget();
        }
    }

    public void sendMessage(Handler handler, int what, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }
}
