// Stand-in for the Cocos engine's script bridge (the engine is a host program, not rebuilt here).
// Native code listens to script events and sends events to the scripts; the scripts' side of the
// same channel is dispatchEventToNative and addNativeEventListener, for whoever plays the game's
// scripts. One listener per event and direction: a later one replaces the earlier.
package com.cocos.lib;

import java.util.HashMap;
import java.util.Map;

public class JsbBridgeWrapper {
    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }

    private static final JsbBridgeWrapper instance = new JsbBridgeWrapper();

    private final Map<String, OnScriptEventListener> scriptEventListeners = new HashMap<>();
    private final Map<String, OnScriptEventListener> nativeEventListeners = new HashMap<>();

    public static JsbBridgeWrapper getInstance() {
        return instance;
    }

    public void addScriptEventListener(String eventName, OnScriptEventListener listener) {
        scriptEventListeners.put(eventName, listener);
    }

    public void dispatchEventToScript(String eventName, String arg) {
        deliver(nativeEventListeners, eventName, arg);
    }

    public void addNativeEventListener(String eventName, OnScriptEventListener listener) {
        nativeEventListeners.put(eventName, listener);
    }

    public void dispatchEventToNative(String eventName, String arg) {
        deliver(scriptEventListeners, eventName, arg);
    }

    private static void deliver(Map<String, OnScriptEventListener> listeners, String eventName, String arg) {
        OnScriptEventListener listener = listeners.get(eventName);
        if (listener != null) {
            listener.onScriptEvent(arg);
        }
    }
}
