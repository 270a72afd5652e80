// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the state that
// MobileAds.initialize hands its listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
