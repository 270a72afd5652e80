package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.JsbBridgeWrapper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs AppActivity in its host, Robolectric, and plays the game's scripts from a file,
 * one JSON message a line, printing each message that reaches the scripts.
 * mvn test -Dtest=Launch -Dscript=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        JsbBridgeWrapper scripts = JsbBridgeWrapper.getInstance();
        scripts.addNativeEventListener("C", reply -> System.out.println("< " + reply));
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            scripts.dispatchEventToNative("callJava", line);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
