/*
 * Bridge tests for the screen and system-UI codes: keep-screen-on, clipboard, orientation, an
 * image overlay, the language tag, unknown codes and a two-button dialog. Each test sends messages
 * through AppTestBase.send, then checks the activity's visible state and the replies in order.
 * Where work is posted to the main looper, idle() runs before the effects are read.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.bridge.ImageOverlay;
import app.bridge.OverlayImageView;
import app.bridge.SystemUiBridge;

public class ScreenBridgeTest extends AppTestBase {
    @Test
    public void code6KeepsTheScreenOn() {
        // The test reads the flag right after send, with no idle, so the flag must already be set
        // by then.
        send(6, 1, "[]");
        int flags = activity.getWindow().getAttributes().flags;
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A reply whose data array holds one empty string is the plain acknowledgement, also
        // expected for codes 7, 8, 9, 10 and 4242.
        assertEquals(List.of(reply(1, "[\"\"]")), replies);
    }

    @Test
    public void code7PutsTextOnTheClipboard() {
        send(7, 2, "[\"some text\"]");
        assertEquals("some text", SystemUiBridge.getClipboardText());
        assertEquals(List.of(reply(2, "[\"\"]")), replies);
    }

    @Test
    public void code8SetsTheOrientationByNameAndIgnoresOtherWords() {
        send(8, 1, "[\"landscape\"]");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        send(8, 2, "[\"portrait\"]");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        send(8, 3, "[\"all\"]");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        // An unknown word still gets an answer, and the requested orientation reads SENSOR
        // afterwards, as it did after "all".
        send(8, 4, "[\"upside-down\"]");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        assertEquals(4, replies.size());
        assertEquals(reply(4, "[\"\"]"), replies.get(3));
    }

    @Test
    public void codes9And10ShowReplaceAndRemoveOneOverlay() throws Exception {
        File image = File.createTempFile("overlay", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 3 by 2 PNG, so the width of the overlay's bitmap can be checked as 3.
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // x and click are left as %d so that the two messages differ only in position and click
        // action.
        String overlay = "{\"fileName\":\"" + image.getPath() + "\",\"x\":%d,\"y\":20,\"w\":30,\"h\":40,\"click\":%d}";
        send(9, 1, "[" + String.format(overlay, 10, 5) + "]");
        send(9, 2, "[" + String.format(overlay, 50, 6) + "]");
        idle();
        // Only one overlay may remain after the second message, and it must show that message's x
        // of 50 and click of 6.
        List<OverlayImageView> overlays = overlays(activity.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(1, overlays.size());
        OverlayImageView view = overlays.get(0);
        assertEquals(3, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        // x and y are used as given, while w and h are multiplied by the display density and
        // truncated: with density 1.5, 30 becomes 45 and 40 becomes 60.
        assertEquals(50f, view.getX(), 0f);
        assertEquals(20f, view.getY(), 0f);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (30 * density), view.getLayoutParams().width);
        assertEquals((int) (40 * density), view.getLayoutParams().height);
        assertEquals(6, ImageOverlay.getClickAction());

        send(10, 3, "[]");
        idle();
        // Code 10 removes the overlay from the view tree, and each of the three messages is
        // answered on its own cb.
        assertTrue(overlays(activity.getWindow().getDecorView(), new ArrayList<>()).isEmpty());
        assertEquals(List.of(reply(1, "[\"\"]"), reply(2, "[\"\"]"), reply(3, "[\"\"]")), replies);
    }

    /**
     * Walks the view tree depth first, collecting OverlayImageView instances without descending
     * into them.
     */
    private static List<OverlayImageView> overlays(View view, List<OverlayImageView> found) {
        if (view instanceof OverlayImageView) {
            found.add((OverlayImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                overlays(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void code17AnswersTheLanguageTagAndAnUnknownCodeAnEmptyString() {
        send(17, 1, "[]");
        send(4242, 1, "[]");
        String tag = Locale.getDefault().toLanguageTag();
        // The unknown code 4242 is answered with an empty string on its cb instead of being
        // ignored.
        assertEquals(List.of(reply(1, "[\"" + tag + "\"]"), reply(1, "[\"\"]")), replies);
    }

    @Test
    public void code51ShowsADialogWhoseButtonsAnswerOnTheMessagesCb() {
        String dialog = "{\"title\":\"Quit?\",\"msg\":\"Progress is saved.\",\"ok\":\"Yes\",\"cancel\":\"No\"%s}";
        send(51, 1, "[" + String.format(dialog, ",\"cb\":77") + "]");
        idle();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit?", shadowOf(shown).getTitle().toString());
        assertEquals("Progress is saved.", shadowOf(shown).getMessage().toString());
        // The ok label goes on the neutral button, and further down the cancel label goes on the
        // positive button.
        assertEquals("Yes", shown.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        shown.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();

        send(51, 2, "[" + String.format(dialog, ",\"cb\":78") + "]");
        idle();
        shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Without a cb field no third dialog is shown and cb 3 gets no reply, so the expected list
        // ends with cb 78.
        send(51, 3, "[" + String.format(dialog, "") + "]");
        idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Each shown dialog first answers its message's cb with an empty string; its button then
        // answers on the cb from the data, ok on 77 and cancel on 78.
        assertEquals(List.of(reply(1, "[\"\"]"), reply(77, "[\"ok\"]"), reply(2, "[\"\"]"), reply(78, "[\"cancel\"]")),
                replies);
    }
}
