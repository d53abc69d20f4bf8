// Stand-in for the Audience Network SDK (com.facebook.ads), which is not served: an ad service,
// so only the members the app calls, and no ad is ever loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner that stays empty, so it takes no room. */
public class AdView extends RelativeLayout {

  public AdView(Context context, String placementId, AdSize adSize) {
    super(context);
  }

  /**
   * Empty here; the SDK requests a banner.
   */
  public void loadAd() {
  }

  public void destroy() {
  }
}
