/*
 * Builds a two-column grid of 20 wallpaper categories and shows a banner ad above or beside it.
 * drawableIds and categoryNames are parallel lists: entries at the same index describe one
 * category and are passed together to CategoryAdapter. An offline check only shows a dialog, and
 * the grid is built in either case. The banner is created and loaded in onCreate and destroyed in
 * onDestroy.
 */
package com.dorrira.blackhdwallpaper;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class second extends androidx.appcompat.app.AppCompatActivity {
  ArrayList<Integer> drawableIds;
  ArrayList<String> categoryNames;
  RecyclerView recyclerView;
  RecyclerView.LayoutManager layoutManager;
  private AdView adView;

  @Override
  protected void onDestroy() {
    // Releases the banner created in onCreate.
    adView.destroy();
    super.onDestroy();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_second);
    // The banner must be added to its container before loadAd so it has a place in the layout when
    // the ad arrives.
    adView = new AdView(this, AdUnitIds.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
    LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container_second);
    adContainer.addView(adView);
    adView.loadAd();

    recyclerView = (RecyclerView) findViewById(R.id.recycler_view_catagory);

    // Being offline does not stop setup; the category grid is still shown.
    if (!VollyAppController.isOnline(this)) {
      VollyAppController.showNoInternetDialog(second.this);
    }

    // The order of these entries must stay aligned with categoryNames, and third maps position 0
    // to 19 to URLs in this same order, for example 0 to abstractUrl and 19 to textUrl.
    drawableIds = new ArrayList<>();
    drawableIds.add(R.drawable.abstracts);
    drawableIds.add(R.drawable.animals);
    drawableIds.add(R.drawable.anime);
    drawableIds.add(R.drawable.bikes);
    drawableIds.add(R.drawable.building);
    drawableIds.add(R.drawable.car);
    drawableIds.add(R.drawable.cartoon);
    drawableIds.add(R.drawable.dragon);
    drawableIds.add(R.drawable.games);
    drawableIds.add(R.drawable.girl);
    drawableIds.add(R.drawable.gun);
    drawableIds.add(R.drawable.hero);
    drawableIds.add(R.drawable.love);
    drawableIds.add(R.drawable.music);
    drawableIds.add(R.drawable.nature);
    drawableIds.add(R.drawable.people);
    drawableIds.add(R.drawable.scarry);
    drawableIds.add(R.drawable.skull);
    drawableIds.add(R.drawable.sports);
    drawableIds.add(R.drawable.text);


    // One name per drawable, index for index with drawableIds; both lists hold 20 entries.
    categoryNames = new ArrayList<>();
    categoryNames.add("Abstract");
    categoryNames.add("Animals");
    categoryNames.add("Anime");
    categoryNames.add("Bikes");
    categoryNames.add("Buildings");
    categoryNames.add("Cars");
    categoryNames.add("Cartoons");
    categoryNames.add("Dragons");
    categoryNames.add("Games");
    categoryNames.add("Girls");
    categoryNames.add("Guns");
    categoryNames.add("Hero");
    categoryNames.add("Love");
    categoryNames.add("Music");
    categoryNames.add("Nature");
    categoryNames.add("People");
    categoryNames.add("Scarry");
    categoryNames.add("Skull");
    categoryNames.add("Sports");
    categoryNames.add("Text");


    CategoryAdapter categoryAdapter = new CategoryAdapter(drawableIds, this, categoryNames);
    recyclerView.setAdapter(categoryAdapter);

    // Span count 2 lays the categories out two per row.
    layoutManager = new GridLayoutManager(this, 2);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());



  }
}
