package speech.engine;

import android.content.Context;
import android.os.AsyncTask;

import cn.yunzhisheng.tts.offline.lib.YzsTts;

import speech.common.AddressLookup;

/**
 * Loads the engine with the three model paths and reports 101 when done, or 225 with the error
 * text. A task whose worker was cleared has been replaced and reports nothing.
 */
public class TtsTask extends AsyncTask<Object, Void, Integer> {
    public volatile TtsWorker worker;
    public final Context context;

    public TtsTask(TtsWorker worker, Context context) {
        this.worker = worker;
        this.context = context;
        worker.running = true;
    }

    @Override
    protected Integer doInBackground(Object... paths) {
        return YzsTts.b().a((String) paths[0], (String) paths[1], (String) paths[2]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        TtsWorker current = worker;
        if (current == null) {
            return;
        }
        current.running = false;
        current.task = null;
        BaseSynthesizer synthesizer = current.synthesizer;
        if (result == 0) {
            synthesizer.sendMessage(synthesizer.mouterHandler, 101);
        } else {
            synthesizer.sendMessage(synthesizer.mouterHandler, 225, AddressLookup.errorMessage(result));
        }
    }
}
