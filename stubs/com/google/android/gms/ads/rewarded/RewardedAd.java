// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a rewarded ad.
// load answers later on the main thread with an ad for the unit; show plays the ad: it shows,
// makes an impression and grants one reward, unless a test has the user close it before that, and
// the user closes it when the main thread next runs.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private final String adUnitId;
    /** Set only by a test's own call: the user closes each ad shown before its reward. */
    public static boolean closedBeforeReward;
    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
    };

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        fullScreenContentCallback.onAdShowedFullScreenContent();
        fullScreenContentCallback.onAdImpression();
        if (!closedBeforeReward) {
            listener.onUserEarnedReward(new RewardItem(1, "reward"));
        }
        new Handler(Looper.getMainLooper()).post(fullScreenContentCallback::onAdDismissedFullScreenContent);
    }
}
