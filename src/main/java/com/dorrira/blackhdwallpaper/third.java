/*
 * Fetches one category's photo list as JSON with Volley, using the URL selected by the "position"
 * intent extra. It collects each photo's "url_o" into the static imageUrls, shows those in a
 * three-column grid through ImageGridAdapter, and hands the list to AppConstants.setImages. A
 * non-cancelable progress dialog covers the request and is dismissed on response or error, and
 * failure reveals noInternetText. Banner and interstitial ads load in onCreate and are destroyed
 * in onDestroy. A back press shows the interstitial when one is loaded, and dismissing it finishes
 * the activity.
 */
package com.dorrira.blackhdwallpaper;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class third extends androidx.appcompat.app.AppCompatActivity {
  RecyclerView recyclerView;
  RecyclerView.LayoutManager layoutManager;
  /**
   * Static, so it is shared across instances; onCreate assigns a fresh list before each fetch.
   */
  static ArrayList<String> imageUrls;
  ProgressDialog progressDialog;
  TextView noInternetText;
  /**
   * Request URL for fetchImages; it stays at this initial value unless the position switch assigns
   * one.
   */
  private String category = "";
  private AdView adView;
  private InterstitialAd interstitialAd;

  private void loadInterstitialAd() {
    interstitialAd = new InterstitialAd(this, AdUnitIds.interstitialPlacementId);
    // Set listeners for the Interstitial Ad
    interstitialAd.setAdListener(new InterstitialAdListener() {


      @Override
      public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
      }

      @Override
      public void onInterstitialDismissed(Ad ad) {


        // The next ad is requested before finish, and finish is what completes the back press that
        // showed this ad.
        interstitialAd.loadAd();
        finish();
        // Interstitial dismissed callback
      }

      @Override
      public void onError(Ad ad, AdError adError) {
        // Ad error callback
      }

      @Override
      public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed

      }

      @Override
      public void onAdClicked(Ad ad) {
        // Ad clicked callback
      }

      @Override
      public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
      }
    });

    // Load the interstitial ad


    interstitialAd.loadAd();

  }

  /**
   * Expects a body shaped as photoset.photo[], reading url_o from each entry. A JSONException
   * stops the loop at the failing entry, but URLs added before it are kept and still shown.
   */
  public void fetchImages() {
    StringRequest imageRequest = new StringRequest(Request.Method.GET, category, new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {

        try {
          JSONObject jsonObject = new JSONObject(response);
          JSONObject photoset = jsonObject.getJSONObject("photoset");
          JSONArray photo = photoset.getJSONArray("photo");
          for (int i = 0; i < photo.length(); i++) {

            JSONObject jsonObject1 = photo.getJSONObject(i);
            String url = jsonObject1.getString("url_o");
            Log.d("myUrl", url);
            imageUrls.add(url);
            if (imageUrls.isEmpty())
              imageUrls.add(url);
          }

        } catch (JSONException e) {
          e.printStackTrace();
        }

        // Runs even after a parse error, so the grid and AppConstants receive whatever was
        // collected, possibly nothing.
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(imageUrls, third.this);
        imageGridAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(imageGridAdapter);
        progressDialog.dismiss();
        imageGridAdapter.refresh();
        // Makes the list available to the full-screen pager, which reads AppConstants.getImages().
        AppConstants.setImages(imageUrls);

      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        // On any request failure the grid gets no adapter, and the text explains the empty screen.
        progressDialog.dismiss();
        noInternetText.setVisibility(View.VISIBLE);
      }
    }
    );

    // A new request queue is created on each call.
    Volley.newRequestQueue(getApplicationContext()).add(imageRequest);

  }


  @Override
  public void onBackPressed() {
    // With an ad loaded, super is skipped and the activity finishes from the ad's dismissal
    // callback instead.
    if (interstitialAd.isAdLoaded()) interstitialAd.show();
    else super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    // Both ads created in onCreate are released here.
    adView.destroy();
    interstitialAd.destroy();
    super.onDestroy();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_third);

    adView = new AdView(this, AdUnitIds.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
    LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container_third);
    adContainer.addView(adView);
    adView.loadAd();
    loadInterstitialAd();
    noInternetText = (TextView) findViewById(R.id.txtNoInternet);

    // Hidden until the offline branch or the error handler reveals it.
    noInternetText.setVisibility(View.GONE);

     // Non-cancelable, so back cannot hide it while loading. It is dismissed in the response
     // handler or the offline branch.
     // The error handler dismisses it too, when the request fails.
     progressDialog = new ProgressDialog(this);
    //Set Message
    progressDialog.setMessage("Please Wait...");
    //Set Cancelable as False
    progressDialog.setCancelable(false);
    //set indeterminant as true
    progressDialog.setIndeterminate(true);
    //Show ProgressDialog
    progressDialog.show();

    if (VollyAppController.isOnline(this)) {
      progressDialog.show();
    } else {
      // The request is still sent later in onCreate when offline, so its error handler may dismiss
      // the dialog and show the text again.
      VollyAppController.showNoInternetDialog(this);
      progressDialog.dismiss();
      noInternetText.setVisibility(View.VISIBLE);
    }

    recyclerView = (RecyclerView) findViewById(R.id.recycler_view_image_list);

    layoutManager = new GridLayoutManager(this, 3);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setLayoutManager(layoutManager);
    // Reset before fetching so URLs from a previously opened category do not carry over in the
    // static list.
    imageUrls = new ArrayList<>();

    // A missing extra defaults to 0, which selects the abstract category.
    int position = getIntent().getIntExtra("position", 0);

    if (position == 0) {
      category = AppConstants.abstractUrl;
    } else if (position == 1) {
      category = AppConstants.animalsUrl;
    } else if (position == 2) {
      category = AppConstants.animeUrl;
    } else if (position == 3) {
      category = AppConstants.bikesUrl;
    } else if (position == 4) {
      category = AppConstants.buildingsUrl;
    } else if (position == 5) {
      category = AppConstants.carsUrl;
    } else if (position == 6) {
      category = AppConstants.cartoonsUrl;
    } else if (position == 7) {
      category = AppConstants.dragonsUrl;
    } else if (position == 8) {
      category = AppConstants.gamesUrl;
    } else if (position == 9) {
      category = AppConstants.girlsUrl;
    } else if (position == 10) {
      category = AppConstants.gunsUrl;
    } else if (position == 11) {
      category = AppConstants.heroUrl;
    } else if (position == 12) {
      category = AppConstants.loveUrl;
    } else if (position == 13) {
      category = AppConstants.musicUrl;
    } else if (position == 14) {
      category = AppConstants.natureUrl;
    } else if (position == 15) {
      category = AppConstants.peopleUrl;
    } else if (position == 16) {
      category = AppConstants.scaryUrl;
    } else if (position == 17) {
      category = AppConstants.skullUrl;
    } else if (position == 18) {
      category = AppConstants.sportsUrl;
    } else if (position == 19) {
      category = AppConstants.textUrl;
    } else {
      fetchImages();
      return;
    }

    fetchImages();

  }
}
