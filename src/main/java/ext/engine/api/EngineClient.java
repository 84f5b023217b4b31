package ext.engine.api;

import android.content.Context;

import speech.tts.SpeechSynthesizer;

/**
 * The synthesizer as the app drives it: options by key, start with the JSON options, cancel.
 */
public class EngineClient extends SpeechSynthesizer {

    public EngineClient(Context context, String appKey, String secret) {
        super(context, appKey, secret);
    }

    public void setParam(int key, Object value) {
        setOption(key, value);
    }

    public int start(String jsonParams) {
        return applyParams(jsonParams);
    }

    public int cancel() {
        return stop();
    }
}
