// Stand-in for the Yunzhisheng offline TTS engine: loads (keeps whether a model is loaded and which
// one), switches and releases the model; speaks nothing. The app's own worker reports progress through its handler.
package cn.yunzhisheng.tts.offline.lib;

public class YzsTts {
    private static YzsTts instance;

    private String speakerModel;
    private boolean loaded;

    /** The one engine of the process. */
    public static synchronized YzsTts b() {
        if (instance == null) {
            instance = new YzsTts();
        }
        return instance;
    }

    /** Whether a model is loaded. */
    public boolean d() {
        return loaded;
    }

    /** Loads the engine with its dictionary, speaker model and annotation files: 0 when done, -91104 when no speaker model is given. */
    public int a(String dicModelPath, String speakerModelPath, String annotationPath) {
        if (speakerModelPath == null || speakerModelPath.length() == 0) {
            return -91104;
        }
        speakerModel = speakerModelPath;
        loaded = true;
        return 0;
    }

    /** Switches the speaker model: 114 when done, -91103 when no path is given. */
    public int a(String speakerModelPath) {
        if (speakerModelPath == null || speakerModelPath.length() == 0) {
            return -91103;
        }
        speakerModel = speakerModelPath;
        loaded = true;
        return 114;
    }

    /** Releases the engine. */
    public void c() {
        loaded = false;
        speakerModel = null;
    }
}
