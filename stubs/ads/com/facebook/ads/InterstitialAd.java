// Stand-in for the Audience Network SDK (com.facebook.ads), which is not served: an ad service,
// so only the members the app calls, and no ad is ever loaded.
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never loads, so the app always takes its no-ad path. */
public class InterstitialAd {

  public InterstitialAd(Context context, String placementId) {
  }

  /**
   * The listener is dropped; the SDK reports each load through onAdLoaded or onError.
   */
  public void setAdListener(InterstitialAdListener listener) {
  }

  public void loadAd() {
  }

  public boolean isAdLoaded() {
    return false;
  }

  public boolean show() {
    return false;
  }

  public void destroy() {
  }
}
