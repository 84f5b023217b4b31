// Stand-in for the Baidu map SDK's (hidden name) engine message registry: handlers registered per
// message id (no native engine sends any here).
package com.baidu.mapsdkplatform.comjni.engine;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    private static final Map<Integer, List<Handler>> handlers = new HashMap<Integer, List<Handler>>();

    /** Registers handler for message id what. */
    public static synchronized void a(int what, Handler handler) {
        if (handler == null) {
            return;
        }
        List<Handler> list = handlers.get(what);
        if (list == null) {
            list = new ArrayList<Handler>();
            handlers.put(what, list);
        }
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    /** Unregisters handler from message id what. */
    public static synchronized void b(int what, Handler handler) {
        List<Handler> list = handlers.get(what);
        if (list != null) {
            list.remove(handler);
        }
    }
}
