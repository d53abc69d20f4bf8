// Stand-in for the Audience Network SDK (com.facebook.ads), which is not served: an ad service,
// so only the members the app calls, and no ad is ever loaded.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

  /**
   * Empty here; the SDK starts its ad network.
   */
  public static void initialize(Context context) {
  }
}
