package speech.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import speech.util.Logger;

/**
 * Hands the synthesizer's messages to its listener as event codes: message 101 (engine loaded)
 * becomes 2101, 112 (released) 2112, 114 (model switched) 2114, 225 (error, text in obj) 2225.
 */
public class TtsHandler extends Handler {
    public final BaseSynthesizer synthesizer;

    public TtsHandler(BaseSynthesizer synthesizer, Looper looper) {
        super(looper);
        this.synthesizer = synthesizer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            Logger.log(String.valueOf(msg.obj));
        }
        if (synthesizer.listener != null) {
            synthesizer.listener.onCode(2000 + msg.what);
        }
    }
}
