// Stand-in for the Audience Network SDK (com.facebook.ads), which is not served: an ad service,
// so only the members the app calls, and no ad is ever loaded.
package com.facebook.ads;

public interface InterstitialAdListener {

  void onError(Ad ad, AdError adError);

  void onAdLoaded(Ad ad);

  void onAdClicked(Ad ad);

  void onLoggingImpression(Ad ad);

  void onInterstitialDisplayed(Ad ad);

  void onInterstitialDismissed(Ad ad);
}
