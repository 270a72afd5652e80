/*
 * Bridge tests for the service codes: rewarded ads, event reporting and the customer id, sign-in,
 * and the push token. Each test drives the activity through AppTestBase.send, steps the main
 * looper to order the asynchronous work, and compares the whole reply list. Reported events are
 * read back from the Android log under the AppsFlyer tag, and the customer id from
 * AppsFlyerProperties.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.appsflyer.AppsFlyerProperties;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class ServiceBridgeTest extends AppTestBase {
    @Test
    public void rewardedAdEarnsOkAndKeepsTheNextAdAndAnAdClosedEarlyGivesFail() {
        send(199, 1, "[]");
        send(299, 2, "[]");
        idle(); // the next ad loads before the user closes this one
        send(199, 3, "[]");
        send(299, 4, "[]");
        idle();
        RewardedAd.closedBeforeReward = true;
        send(199, 5, "[]");
        send(299, 6, "[]");
        idle();
        send(299, 7, "[]");
        send(199, 8, "[]"); // the ad reloaded after the early close shows
        send(299, 9, "[]");
        // runOneTask runs only the first queued main-looper task, unlike idle, so work posted
        // after it is still pending when the next messages arrive.
        shadowOf(Looper.getMainLooper()).runOneTask(); // closed, the next ad not loaded yet
        send(199, 10, "[]");
        RewardedAd.closedBeforeReward = false;
        send(299, 11, "[]");
        idle();
        send(199, 12, "[]");
        send(299, 13, "[]");
        // Code 199 answers an empty string every time. Code 299 answers ok at first, then after
        // the early close an empty string on cbs 6 and 9 and fail on cbs 7 and 11, and ok again on
        // cb 13.
        assertEquals(List.of(reply(1, "[\"\"]"), reply(2, "[\"ok\"]"), reply(3, "[\"\"]"), reply(4, "[\"ok\"]"),
                reply(5, "[\"\"]"), reply(6, "[\"\"]"), reply(7, "[\"fail\"]"), reply(8, "[\"\"]"), reply(9, "[\"\"]"),
                reply(10, "[\"\"]"), reply(11, "[\"fail\"]"), reply(12, "[\"\"]"), reply(13, "[\"ok\"]")), replies);
    }

    @Test
    public void code501ReportsEventsWithValuesAnd502SetsTheCustomerIdOnce() {
        // One message carries an event name and a values object; the next carries only a name.
        send(501, 1, "[\"level_up\",{\"level\":3,\"mode\":\"hard\"}]");
        send(501, 2, "[\"level_up\"]");
        send(502, 3, "[\"user-1\"]");
        send(502, 4, "[\"user-2\"]");
        List<String> reported = ShadowLog.getLogsForTag("AppsFlyer").stream().map(log -> log.msg)
                .collect(Collectors.toList());
        assertTrue(reported.get(0).contains("com.cocos.game"));
        // There are only two log lines, the start line naming the package and one event, so the
        // name-only 501 message is not reported and, as the replies show, gets no answer on cb 2.
        assertEquals(2, reported.size());
        assertTrue(reported.get(1).contains("level_up"));
        assertTrue(reported.get(1).contains("level=3"));
        assertTrue(reported.get(1).contains("mode=hard"));
        // The second 502 message is answered but leaves the first id, user-1, in place.
        assertEquals("user-1", AppsFlyerProperties.getInstance().getString("AppUserId"));
        assertEquals(List.of(reply(1, "[\"\"]"), reply(3, "[\"\"]"), reply(4, "[\"\"]")), replies);
    }

    @Test
    public void signInAnswersTheTokenOnSuccessAndFalseOnCancelOrError() {
        send(1102, 11, "[]");
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in screen is started for a result with the public_profile and email
        // permissions.
        assertEquals(List.of("public_profile", "email"),
                signIn.intent.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(LoginManager.EXTRA_TOKEN, "token-1"));
        send(1100, 12, "[]");
        signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        send(1100, 13, "[]");
        signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_FIRST_USER, null);
        // A result that carries a token answers true and the token, and a cancel answers false and
        // cancelled. Any other result code, here RESULT_FIRST_USER with value 1, answers false and
        // the error message.
        assertEquals(List.of(reply(324322, "[\"ok\"]"), reply(11, "[true,\"token-1\"]"),
                reply(12, "[false,\"cancelled\"]"), reply(13, "[false,\"sign-in gave no access token, result 1\"]")),
                replies);
    }

    @Test
    public void code1001AnswersTheSamePushTokenEachTime() throws Exception {
        send(1001, 1, "[]");
        send(1001, 2, "[]");
        // The token is read from the first reply's data array, so the test needs no fixed value,
        // and both replies must carry it unchanged.
        String token = new JSONObject(replies.get(0)).getJSONArray("data").getString(0);
        assertFalse(token.isEmpty());
        assertEquals(List.of(reply(1, "[\"" + token + "\"]"), reply(2, "[\"" + token + "\"]")), replies);
    }
}
