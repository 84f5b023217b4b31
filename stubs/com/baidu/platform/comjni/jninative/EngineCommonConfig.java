// Stand-in for the Baidu navigation native engine's start settings.
package com.baidu.platform.comjni.jninative;

public class EngineCommonConfig {
    public int mStreetPicWidth;
    public int mStreetPicHeight;
    public int mStreetPicQuality;
    public boolean mNoExistSensor;
}
