// Stand-in for the Baidu navigation native engine manager: there is no native engine here, so it
// hands out numbered handles (base manager, and one per sub-system) and keeps which are live.
package com.baidu.platform.comjni.bikenavi;

import com.baidu.platform.comjni.jninative.EngineCommonConfig;

import java.util.HashSet;
import java.util.Set;

public class JNIEngineManager {
    private static long nextHandle = 1;
    private final Set<Long> live = new HashSet<Long>();
    public EngineCommonConfig config;

    /** Starts a base manager; its handle goes to handles[0]. 0 means success. */
    public synchronized int initBaseManager(EngineCommonConfig config, long initParam, long[] handles) {
        this.config = config;
        handles[0] = nextHandle++;
        live.add(handles[0]);
        return 0;
    }

    /** The handle of sub-system type under the base manager, into handles[0]; 0 when not live. */
    public synchronized int getSubSysHandle(long base, int type, long[] handles) {
        handles[0] = live.contains(base) ? base * 16 + type + 1 : 0;
        return handles[0] == 0 ? -1 : 0;
    }

    public synchronized void uninitBaseManager(long base) {
        live.remove(base);
    }
}
