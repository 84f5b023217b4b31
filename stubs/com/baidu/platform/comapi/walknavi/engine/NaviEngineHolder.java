// Stand-in for the Baidu walk-navigation SDK's engine holder: flags kept in memory, the guidance
// state (started, paused, segment mode), the voice prompts it was asked to play (it plays none)
// and the shared map controller.
package com.baidu.platform.comapi.walknavi.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NaviEngineHolder {
    public static final NaviEngineHolder instance = new NaviEngineHolder();

    private final Preferences preferences = new Preferences();
    private final Navi navi = new Navi();
    private final Voice voice = new Voice();

    public Preferences getPreferences() {
        return preferences;
    }

    public Navi getNavi() {
        return navi;
    }

    public Voice getVoice() {
        return voice;
    }

    public NaviMapController getMapController() {
        return com.baidu.platform.comapi.walknavi.b_2.a_2.a.I();
    }

    public static class Preferences {
        private final Map<String, Boolean> flags = new HashMap<String, Boolean>();

        public void putBoolean(String key, boolean value) {
            flags.put(key, value);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            Boolean v = flags.get(key);
            return v == null ? defaultValue : v;
        }
    }

    public static class Navi {
        public boolean started;
        public boolean paused;
        public boolean segmentMode;

        public boolean isStarted() {
            return started;
        }

        public void pauseGuidance() {
            paused = true;
        }

        public void resumeGuidance() {
            paused = false;
            segmentMode = false;
        }

        public void setSegmentMode(boolean on) {
            segmentMode = on;
        }
    }

    public static class Voice {
        public final List<String> played = new ArrayList<String>();
        public boolean entryState;

        public void run(String text) {
            played.add(text);
        }

        public void runEntryState() {
            entryState = true;
        }
    }
}
