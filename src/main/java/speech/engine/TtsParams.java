package speech.engine;

import java.util.HashMap;
import java.util.Map;

import speech.common.AddressLookup;

/**
 * The synthesizer's options and the conversion of option values, which arrive as Integer, String,
 * Boolean or JSON values.
 */
public class TtsParams {
    /** JSON option names and the option keys they stand for. */
    private static final Map<String, Integer> KEYS = new HashMap<>();

    static {
        KEYS.put("speed", 2001);
        KEYS.put("pitch", 2002);
        KEYS.put("volume", 2003);
        KEYS.put("sampleRate", 2004);
        KEYS.put("voiceName", 2005);
        KEYS.put("serverAddress", 2011);
        KEYS.put("playStartBufferTime", 2012);
        KEYS.put("streamType", 2013);
        KEYS.put("debug", 2014);
        KEYS.put("debugDir", 2015);
        KEYS.put("mode", 2020);
        KEYS.put("enableCache", 2025);
        KEYS.put("frontendModel", 2030);
        KEYS.put("backendModel", 2031);
        KEYS.put("switchBackendModel", 2032);
        KEYS.put("dataPath", 2034);
    }

    public Integer intParam;
    public String speakerModelPath;
    /** The front-end (dictionary) model path, option 2030. */
    public String extra;
    public String dataPath;
    public boolean debug;
    /** The handler thread that reports events is started only while this is set. */
    public boolean enableCache = true;
    public AddressLookup addressLookup = new AddressLookup();

    public Map<String, Integer> keyMap() {
        return KEYS;
    }

    public void setIntParam(Integer value) {
        intParam = value;
    }

    /** Sets the speaker (back-end) model path. */
    public void setParam(Object value) {
        speakerModelPath = getString(value);
    }

    public String getDicModelPath() {
        return extra;
    }

    public String getAnnotationPath() {
        return dataPath;
    }

    public Integer getInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            return Integer.valueOf((String) value);
        }
        return null;
    }

    public String getString(Object value) {
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return Boolean.parseBoolean(String.valueOf(value));
    }

    public Integer lookup(int value) {
        return Integer.valueOf(value);
    }
}
