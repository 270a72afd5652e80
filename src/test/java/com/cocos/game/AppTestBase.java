/*
 * Shared setup for the bridge tests. Each test starts a fresh AppActivity, records every reply the
 * native side sends to the scripts on event "C", and sends script messages on "callJava" as the
 * scripts would.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.JsbBridgeWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its host does and plays the game's scripts through the engine's bridge. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppActivity activity;
    /** Every message that reached the scripts, in order. */
    protected final List<String> replies = new ArrayList<>();

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The bridge keeps one listener per event, so this registration replaces any listener left
        // by an earlier test.
        JsbBridgeWrapper.getInstance().addNativeEventListener("C", replies::add);
        idle();
    }

    protected static void send(int code, int cb, String data) {
        // data goes in unquoted, so it must already be JSON, such as "[]" or "[\"portrait\"]".
        String message = String.format("{\"id\":%d,\"cb\":%d,\"data\":%s}", code, cb, data);
        JsbBridgeWrapper.getInstance().dispatchEventToNative("callJava", message);
    }

    protected static String reply(int cb, String data) {
        // Builds the exact string a reply is compared with, data before cb; a reply with another
        // field order or other spacing would not be equal.
        return String.format("{\"data\":%s,\"cb\":%d}", data, cb);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
