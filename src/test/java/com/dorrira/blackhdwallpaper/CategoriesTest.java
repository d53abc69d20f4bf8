/*
 * Drives the category screens under Robolectric against the servers StandIns starts.
 * MainActivity's start image opens second, and a tap in its grid opens third. Each step is checked
 * through the started Intent, and the next activity is then built from that Intent. Tests cover
 * the grid's names and banner, the offline warning, a category's photo URLs, an unknown set, a
 * failing request and back navigation. Waits go through StandIns.idleUntil, because results appear
 * only after the main looper has run for a while.
 */
package com.dorrira.blackhdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /**
     * Prefix of every photo URL the tests expect; a set id and file names are appended to it.
     */
    static final String PHOTOS = "https://api.flickr.com/photos/";

    @Before
    public void startStandIns() throws Exception {
        StandIns.start();
    }

    /** Opens the categories from the start image, as the user does. */
    static second openCategories() {
        // setup() takes the activity through create, start and resume, so its views and click
        // handlers exist before the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imgStart).performClick();
        // Under Robolectric a started activity is only recorded, not launched, so the next screen
        // is built by hand from this Intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(second.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(second.class, intent).setup().get();
    }

    /** Taps category i and opens the photo grid that the tap asks for. */
    static third openCategory(int i) throws InterruptedException {
        second categories = openCategories();
        RecyclerView grid = categories.findViewById(R.id.recycler_view_catagory);
        // Rows off screen have no view holder, so the grid is scrolled and the looper idled until
        // position i is laid out.
        grid.scrollToPosition(i);
        StandIns.idleUntil(() -> grid.findViewHolderForAdapterPosition(i) != null);
        grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cardCatagory).performClick();
        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals(third.class.getName(), intent.getComponent().getClassName());
        // The category index travels as the "position" extra; -1 would mean it was missing.
        assertEquals(i, intent.getIntExtra("position", -1));
        return Robolectric.buildActivity(third.class, intent).setup().get();
    }

    @Test
    public void startImageOpensTwentyCategoriesWithABanner() throws Exception {
        second categories = openCategories();
        RecyclerView grid = categories.findViewById(R.id.recycler_view_catagory);

        // The count is read before any image loads, and the offline test sees 20 too, so it does
        // not depend on the network.
        assertEquals(20, grid.getAdapter().getItemCount());
        // Row 3 having an image means rows 0 to 3 exist as children, so their names can be read.
        assertTrue(StandIns.idleUntil(
                () -> ((ImageView) grid.getChildAt(3).findViewById(R.id.imgCatagory)).getDrawable() != null));
        String[] names = new String[4];
        for (int i = 0; i < 4; i++) {
            names[i] = ((TextView) grid.getChildAt(i).findViewById(R.id.txtCatagoryName)).getText().toString();
        }
        assertEquals(Arrays.asList("Abstract", "Animals", "Anime", "Bikes"), Arrays.asList(names));
        LinearLayout banner = categories.findViewById(R.id.banner_container_second);
        // The banner container's first child must be the ads library's AdView.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // Binding more rows keeps the one interstitial that every row's tap uses.
        Field ad = CategoryAdapter.class.getDeclaredField("interstitialAd");
        // The field is private, so access is opened before reading; renaming interstitialAd breaks
        // this test at the lookup.
        ad.setAccessible(true);
        Object first = ad.get(grid.getAdapter());
        grid.scrollToPosition(19);
        assertTrue(StandIns.idleUntil(() -> grid.findViewHolderForAdapterPosition(19) != null));
        assertSame(first, ad.get(grid.getAdapter()));
    }

    @Test
    public void offlineCategoriesWarnAndStillShowTheGrid() {
        MainActivityTest.goOffline();
        // Built without an Intent, so this checks the screen's own connectivity handling rather
        // than the path from MainActivity.
        second categories = Robolectric.buildActivity(second.class).setup().get();

        // The warning dialog is showing, yet the grid still has all 20 categories.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(20, ((RecyclerView) categories.findViewById(R.id.recycler_view_catagory)).getAdapter().getItemCount());
    }

    @Test
    public void aCategoryListsExactlyItsPhotosetsPhotos() throws Exception {
        // Category 2's request resolves to the set checked below, which has four photos.
        third photos = openCategory(2);
        RecyclerView grid = photos.findViewById(R.id.recycler_view_image_list);

        // The adapter may still be null until the answer is handled, so the wait also requires
        // four rows and row 3's image.
        assertTrue(StandIns.idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 4
                && ((ImageView) grid.getChildAt(3).findViewById(R.id.imgImageList)).getDrawable() != null));
        String set = PHOTOS + "72157709478091497/";
        assertEquals(Arrays.asList(set + "42001.png", set + "42002.png", set + "42003.png", set + "42004.png"),
                third.imageUrls);
        // The same list object is published to AppConstants, not a copy, so later screens read
        // exactly these URLs.
        assertSame(third.imageUrls, AppConstants.getImages());
        // On success, both the progress dialog and the no-internet text end hidden.
        assertFalse(photos.progressDialog.isShowing());
        assertEquals(View.GONE, photos.noInternetText.getVisibility());
    }

    @Test
    public void aSetTheApiDoesNotKnowLeavesTheGridEmpty() throws Exception {
        // Category 5's set is unknown to the photo API: the adapter is still set, with zero items,
        // and the progress dialog closes.
        third photos = openCategory(5);
        RecyclerView grid = photos.findViewById(R.id.recycler_view_image_list);

        assertTrue(StandIns.idleUntil(() -> grid.getAdapter() != null));
        assertEquals(0, grid.getAdapter().getItemCount());
        assertFalse(photos.progressDialog.isShowing());
    }

    @Test
    public void aFailedRequestClosesTheDialogAndShowsTheText() throws Exception {
        // abstractUrl is a mutable static. It is pointed at a path with no set and restored in
        // finally, so later tests see the usual value.
        String asked = AppConstants.abstractUrl;
        AppConstants.abstractUrl = PHOTOS + "none";
        try {
            // Built without an Intent; the failure shows that such a launch requests abstractUrl.
            third photos = Robolectric.buildActivity(third.class).setup().get();

            assertTrue(StandIns.idleUntil(() -> !photos.progressDialog.isShowing()));
            assertEquals(View.VISIBLE, photos.noInternetText.getVisibility());
        } finally {
            AppConstants.abstractUrl = asked;
        }
    }

    @Test
    public void offlinePhotosShowTheNoInternetText() {
        MainActivityTest.goOffline();
        third photos = Robolectric.buildActivity(third.class).setup().get();

        // Offline, third shows the text at once and leaves the progress dialog closed, and the
        // warning is the latest dialog.
        assertEquals(View.VISIBLE, photos.noInternetText.getVisibility());
        assertFalse(photos.progressDialog.isShowing());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
    }

    @Test
    public void backClosesThePhotoGrid() throws Exception {
        third photos = Robolectric.buildActivity(third.class).setup().get();

        // onBackPressed is called directly; isFinishing shows the activity closed itself.
        photos.onBackPressed();
        assertTrue(photos.isFinishing());
    }
}
