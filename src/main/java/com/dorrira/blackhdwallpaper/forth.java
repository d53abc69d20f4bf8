/*
 * Shows the wallpaper list from AppConstants.getImages() in a ViewPager opened at
 * AppConstants.getPosition(). On request it captures whatever fullImageLayout currently draws as a
 * bitmap, then either writes it as a PNG into an "Hd Wallpaper" folder on external storage or
 * hands it to WallpaperManager. The fab shows or hides the save/set submenu after a 200 ms delay
 * and records the state in menuClosed. Saving on API 23+ first checks WRITE_EXTERNAL_STORAGE; if
 * it is missing, it requests it with code 99 and finishes in onRequestPermissionsResult. The
 * interstitial is created and loaded in onCreate and released in onDestroy.
 */
package com.dorrira.blackhdwallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ViewCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Full-screen pager over AppConstants.getImages(), with a floating menu to save the visible
 * page to storage or set it as the wallpaper. A back press shows an interstitial when one is
 * loaded, and dismissing that ad finishes the activity.
 */
public class forth extends androidx.appcompat.app.AppCompatActivity {
  /**
   * True while the submenu is hidden; it flips only when the delayed toggle runs, not at the
   * moment of the tap.
   */
  boolean menuClosed = true;
  /**
   * Anchor view for every Snackbar; set by fab and set-wallpaper taps, while the save card leaves
   * it unchanged, so save messages anchor to the last of those views.
   */
  View clickedView;
  RelativeLayout fullImageLayout;
  ViewPager viewPager;
  CardView saveCard, setWallpaperCard;
  private FloatingActionButton fab;
  private LinearLayout subMenu;
  OvershootInterpolator interpolator;
  private InterstitialAd interstitialAd;

  private void loadInterstitialAd() {
    // The listener is attached before loadAd so that the dismissal callback below is in place for
    // the first ad shown.
    interstitialAd = new InterstitialAd(this, AdUnitIds.interstitialPlacementId);
    // Set listeners for the Interstitial Ad
    interstitialAd.setAdListener(new InterstitialAdListener() {


      @Override
      public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
      }

      @Override
      public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback

        interstitialAd.loadAd();
        // Dismissing a shown ad is what closes the screen after a back press, since onBackPressed
        // skips super when an ad is loaded.
        subMenu.setVisibility(View.INVISIBLE);
        finish();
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

  private void saveWallpaper() {

    // The drawing cache holds the layout's current rendering, i.e. the visible pager page; the
    // copy must be made before disabling the cache, because disabling it destroys the cached
    // bitmap.
    fullImageLayout.setDrawingCacheEnabled(true);
    Bitmap image = Bitmap.createBitmap(fullImageLayout.getDrawingCache());
    fullImageLayout.setDrawingCacheEnabled(false);

    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    // PNG is lossless, so the quality argument of 100 has no effect on the output.
    image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

    // mkdir creates only this last folder level and its result is ignored; an existing folder is
    // simply reused.
    File file = new File(Environment.getExternalStorageDirectory() + "/Hd Wallpaper");
    file.mkdir();
    Date date = new Date();

    // Left null below API 24 and only dereferenced inside the matching version check below.
    SimpleDateFormat simpleDateFormat = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // The pattern uses hyphens instead of colons in the time, giving names like "yyyy-MM-dd
      // HH-mm-ss.png"; two saves within the same second map to the same file.
      simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
    }
    File fileName = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      fileName = new File(file, simpleDateFormat.format(date) + ".png");
    } else {
      // android.icu is not available before API 24
      fileName = new File(file, new java.text.SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(date) + ".png");
    }

    try {
      // Returns false if the file already exists; that is ignored because FileOutputStream creates
      // or truncates the file anyway.
      fileName.createNewFile();
      // Try-with-resources closes the stream even when write throws, and the exception still
      // reaches the catches below.
      try (FileOutputStream fileOutputStream = new FileOutputStream(fileName)) {
        fileOutputStream.write(byteArrayOutputStream.toByteArray());
      }

      Snackbar.make(clickedView, "Wallpaper Saved Successfully to Hd Wallpaper folder in SdCard", Snackbar.LENGTH_SHORT)
              .show();

    } catch (FileNotFoundException e) {
      // FileNotFoundException is a subclass of IOException, so it must be caught first; both paths
      // show the same failure message.
      e.printStackTrace();
      Snackbar.make(clickedView, "Could not Save Wallpaper Please, Try Again", Snackbar.LENGTH_SHORT)
              .show();
    } catch (IOException e) {
      e.printStackTrace();
      Snackbar.make(clickedView, "Could not Save Wallpaper Please, Try Again", Snackbar.LENGTH_SHORT)
              .show();
    }


  }

  @Override
  public void onBackPressed() {
    // With an ad loaded, super is not called and the activity stays open until the ad's dismissal
    // callback finishes it; otherwise the submenu is hidden and normal back handling runs.
    if (interstitialAd.isAdLoaded()) interstitialAd.show();
    else {
      subMenu.setVisibility(View.INVISIBLE);
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    // Releases the interstitial created in onCreate before the activity is torn down.
    interstitialAd.destroy();
    super.onDestroy();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forth);
    loadInterstitialAd();
    fab = (FloatingActionButton) findViewById(R.id.fab);
    // Being offline only shows a dialog; setup continues, so the pager is still built.
    if (!VollyAppController.isOnline(this)) {
      VollyAppController.showNoInternetDialog(forth.this);
    }

    fullImageLayout = (RelativeLayout) findViewById(R.id.relativeFullImage);
    saveCard = (CardView) findViewById(R.id.cardSave);
    setWallpaperCard = (CardView) findViewById(R.id.cardSetWallpaper);
    subMenu = (LinearLayout) findViewById(R.id.linearSubMenu);
    // Starts hidden to match the initial menuClosed value of true.
    subMenu.setVisibility(View.INVISIBLE);

    interpolator = new OvershootInterpolator();


    //rotate fab
    ViewCompat.animate(fab).rotation(360.0F).withLayer().setDuration(1000L).setInterpolator(interpolator).start();

    //fab click listener
    fab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clickedView = view;
        if (menuClosed) {
          // A Handler with no arguments uses the current thread's looper, here the main thread, so
          // the runnable may touch views.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              fab.setImageResource(R.drawable.fab_close_24dp);
              subMenu.setVisibility(View.VISIBLE);
              menuClosed = false;

            }
          }, 200L);
        } else {
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              fab.setImageResource(R.drawable.fab_open_24dp);
              subMenu.setVisibility(View.INVISIBLE);
              menuClosed = true;
            }
          }, 200L);
        }
      }
    });

    viewPager = (ViewPager) findViewById(R.id.viewPager);
    WallpaperPagerAdapter wallpaperPagerAdapter = new WallpaperPagerAdapter(this, AppConstants.getImages());
    // setCurrentItem runs after setAdapter, because the pager can only move to a page that its
    // adapter provides.
    wallpaperPagerAdapter.notifyDataSetChanged();
    viewPager.setAdapter(wallpaperPagerAdapter);
    viewPager.setCurrentItem(AppConstants.getPosition());
    wallpaperPagerAdapter.refresh();


    //save Wallpaper
    saveCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Runtime permission checks exist from API 23; on older versions the permission is granted
        // at install, so saving proceeds directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveWallpaper();
          } else {
            String[] permissionRequest = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Request code 99 is the value onRequestPermissionsResult matches to resume saving.
            requestPermissions(permissionRequest, 99);
          }
        } else {
          saveWallpaper();
        }

      }
    });


    //set as wallpaper
    setWallpaperCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        clickedView = view;
        // Same capture as saveWallpaper: the bitmap is copied from the cache before the cache is
        // disabled.
        fullImageLayout.setDrawingCacheEnabled(true);
        Bitmap image = Bitmap.createBitmap(fullImageLayout.getDrawingCache());
        fullImageLayout.setDrawingCacheEnabled(false);

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
          // setBitmap replaces the system wallpaper and can throw IOException, which is reported
          // with a Snackbar instead of propagating.
          wallpaperManager.setBitmap(image);
          Snackbar.make(clickedView, "Wallpaper changed Successfully", Snackbar.LENGTH_SHORT)
                  .show();
        } catch (IOException e) {
          e.printStackTrace();
          Snackbar.make(clickedView, "Could not Set Wallpaper Please, Try Again", Snackbar.LENGTH_SHORT)
                  .show();
        }

      }
    });


  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    if (requestCode == 99) {
      // An empty grantResults array, as when the request is interrupted, is treated as a denial.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        saveWallpaper();
      } else {
        Snackbar.make(clickedView, "You will need to allow this permission to save wallpaper to your sdCard", Snackbar.LENGTH_LONG)
                .show();
      }
    }

    // super is called for every request code, including 99.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
