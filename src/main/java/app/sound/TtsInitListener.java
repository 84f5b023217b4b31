/*
 * Handles TextToSpeech initialization: on success it checks whether the manager's engine supports
 * the locale captured at SoundManager construction, falling back to the current default when that
 * locale is null. A missing-data result returns early; otherwise nothing further is done, and
 * exceptions are printed.
 */
package app.sound;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TtsInitListener implements TextToSpeech.OnInitListener {
    public final SoundManager manager;
    public final Locale locale;

    public TtsInitListener(SoundManager soundManager, Locale priorLocale) {
        manager = soundManager;
        locale = priorLocale;
    }

    @Override
    public void onInit(int engineCode) {
        if (engineCode == TextToSpeech.SUCCESS) {
            try {
                Locale useLocale = locale;
                if (locale == null)
                    useLocale = Locale.getDefault();

                int langAvailable = manager.tts.isLanguageAvailable(useLocale);
                if (langAvailable == TextToSpeech.LANG_MISSING_DATA)
                    return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
