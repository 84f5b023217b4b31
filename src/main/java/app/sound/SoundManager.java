/*
 * Process-wide sound facade obtained through getInstance, which lazily creates it with
 * double-checked locking on the class. The constructor builds a two-stream SoundPool, starts a
 * SoundLoader thread that fills soundIds asynchronously, and last creates a TextToSpeech engine
 * whose TtsInitListener receives the default locale captured during construction. playSound plays
 * whichever of the two sounds have registered, so calls made before loading finishes play none or
 * only one of them.
 */
package app.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.speech.tts.TextToSpeech;

import app.sdk.SdkHost;

import java.util.HashMap;
import java.util.Locale;
import java.util.TreeMap;

public class SoundManager {
    public static SoundManager instance;
    public MediaPlayer mediaPlayer;
    public TextToSpeech tts;
    public SoundPool soundPool;

    public boolean enabled = true;
    public HashMap<Integer, Integer> soundIds;
    public TreeMap<Integer, String> phrases;

    public SdkHost host;

    public SoundManager(Context applicationContext) {
        tts = null;
        soundIds = new HashMap<Integer, Integer>();
        // Two streams, so a second play does not stop the sound already playing.
        soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
        // Loading runs on its own thread, so the constructor returns before any id is in soundIds.
        new SoundLoader(this, applicationContext).start();
        phrases = new TreeMap<>();

        // Captured before the TextToSpeech engine is created and handed to its init listener for
        // the language check.
        final Locale priorLocale = Locale.getDefault();

        try {
            mediaPlayer.start();
        } catch (Exception e) {
        }

        if (tts != null) {
            tts.stop();
            tts.shutdown();
            phrases.clear();
            tts = null;

            try
            {
                if (host != null && instance != null) {
                    enabled = true;

                    host.sdk.cancel();

                    SdkHost dispose = host;
                    if (dispose.initialized) {
                    } else {
                        if (dispose.sdk != null) {
                            dispose.sdk.cancel();
                            dispose.sdk.setParam(2401, null);
                        }
                        SdkHost.instance = null;
                        dispose.initialized = true;

                    }

                    host = null;

                    instance = null;

                }
            }  catch (Exception e) {
                e.printStackTrace();
            }
        }

        tts = new TextToSpeech(applicationContext, new TtsInitListener(this, priorLocale));
    }

    public static SoundManager getInstance(Context context)
    {
        // The unlocked first check skips locking once the instance exists; the second check inside
        // the lock keeps two racing threads from both constructing.
        if (instance == null)
            synchronized (SoundManager.class) {
                if (instance == null)
                    instance = new SoundManager(context);
            }

        return instance;
    }

    public void playSound(String phrase, boolean blah)
    {
        if (!enabled)
            return;

        // soundIds is filled by the loader thread, so a lookup before that sound has loaded
        // returns null and the sound is skipped.
        Integer first = soundIds.get(0);
        // Key 0 plays only when the flag is set; both plays use rate 1.2, i.e. 20% faster than
        // normal.
        if (blah && first != null)
            soundPool.play(first, 1, 1, 0, 0, 1.2f);

        Integer second = soundIds.get(1);
        if (second != null)
            soundPool.play(second, 1, 1, 0, 0, 1.2f);
    }
}
