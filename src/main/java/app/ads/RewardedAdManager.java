package app.ads;

import android.util.Log;

import com.cocos.game.AppActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Keeps one preloaded rewarded ad and the last show result in static fields, so every instance
 * shares them.
 */
public class RewardedAdManager {

    public static RewardedAdManager instance;

    public static RewardedAd rewardedAd;
    /**
     * "" means no result yet, "ok" means the reward was earned, "fail" means no ad was ready, or the
     * ad was closed before the reward or failed to show.
     */
    public static String rewardResult="";

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    public void showRewardedAd() {
        // Cleared before posting to the UI thread, so a read in between returns "".
        rewardResult="";
        AppActivity.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null when nothing has loaded yet, the last load failed, or the previous ad was
                // dismissed or failed to show.
                if (rewardedAd != null) {
                    rewardedAd.show(AppActivity.GetActivity(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Handle the reward.
                            int rewardAmount = rewardItem.getAmount();
                            String rewardType = rewardItem.getType();
                            // Set only when the reward is earned; closing the ad early sets "fail"
                            // on dismissal.
                            rewardResult="ok";
                            // Starts loading the next ad as soon as the reward is granted.
                            loadRewardedAd();
                        }
                    });
                } else {
                    // The rewarded ad wasn't ready yet.
                    // Load the rewarded ad.
                    rewardResult="fail";
                    // Reports failure at once and starts a load so a later call can show an ad.
                    loadRewardedAd();
                }
            }
        });

    }

    /**
     * Each successful load overwrites rewardedAd. The content callbacks set it back to null unless a
     * newer ad has loaded meanwhile, so each ad is shown at most once.
     */
    public void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(
                AppActivity.GetActivity(),
                "ca-app-pub-0000000000000000/0000000000",
                adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        rewardedAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {
                                        Log.d("ADS", "Ad was clicked.");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null, so you don't
                                        // show it a second time.
                                        if (rewardedAd == ad) {
                                            rewardedAd = null;
                                        }
                                        // Closed before the reward: report it and load the next ad.
                                        if (rewardResult.isEmpty()) {
                                            rewardResult = "fail";
                                            loadRewardedAd();
                                        }
                                        Log.d("ADS", "Ad dismissed fullscreen content.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError e) {
                                        // Called when fullscreen content failed to show.
                                        // Make sure to set your reference to null, so you don't
                                        // show it a second time.
                                        Log.e("ADS", "Ad failed to show fullscreen content.");
                                        if (rewardedAd == ad) {
                                            rewardedAd = null;
                                        }
                                        rewardResult = "fail";
                                        loadRewardedAd();
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                        Log.d("ADS", "Ad recorded an impression.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when ad showed the fullscreen content.
                                        Log.d("ADS", "Ad showed fullscreen content.");
                                    }
                                });
                        Log.d("ADS", "New ad was loaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("ADS", loadAdError.toString());
                        // Leaving the field null makes the next showRewardedAd report "fail" and
                        // retry the load.
                        rewardedAd = null;
                    }
                });
    }


    public String getRewardResult() {
        return rewardResult;
    }
    public void initializeAds() {
        // Initialize Mobile Ads SDK on the UI thread.
        AppActivity.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The load below starts without waiting for this initialization callback, which
                // does nothing.
                MobileAds.initialize(AppActivity.GetActivity(), initializationStatus -> {
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(
                        AppActivity.GetActivity(),
                        "ca-app-pub-0000000000000000/0000000000",
                        adRequest,
                        new RewardedAdLoadCallback() {
                            @Override
                            public void onAdLoaded(RewardedAd ad) {
                                rewardedAd = ad;
                                // Same reset rules as in loadRewardedAd, without the logging.
                                rewardedAd.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // Called when fullscreen content is dismissed.
                                                // Make sure to set your reference to null, so you don't
                                                // show it a second time.
                                                if (rewardedAd == ad) {
                                                    rewardedAd = null;
                                                }
                                                if (rewardResult.isEmpty()) {
                                                    rewardResult = "fail";
                                                    loadRewardedAd();
                                                }
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError e) {
                                                // Called when fullscreen content failed to show.
                                                // Make sure to set your reference to null, so you don't
                                                // show it a second time.
                                                if (rewardedAd == ad) {
                                                    rewardedAd = null;
                                                }
                                                rewardResult = "fail";
                                                loadRewardedAd();
                                            }

                                            @Override
                                            public void onAdImpression() {
                                                // Called when an impression is recorded for an ad.
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                // Called when ad showed the fullscreen content.
                                            }
                                        });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                rewardedAd = null;
                            }
                        });
            }
        });

    }

}
