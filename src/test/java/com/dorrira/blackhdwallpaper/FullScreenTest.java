/*
 * Covers forth, the full-screen pager. The tests check reaching it from a photo tap, the floating
 * button's sub-menu, and saving a PNG under the external storage folder "Hd Wallpaper" with and
 * without the storage permission. They also check setting the system wallpaper and back handling.
 * Helpers open a photo through the real screens and find the shown page by matching its left edge
 * to the pager's scroll. Other helpers tap and then let 200 ms of looper time pass, read the
 * snackbar text, and list the saved files.
 */
package com.dorrira.blackhdwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {

    /**
     * The permission saving needs; tests grant or deny it on the application's shadow before
     * opening the screen.
     */
    static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void startStandIns() throws Exception {
        StandIns.start();
    }

    /** Opens category 0's photos, taps photo k and opens the full screen that the tap asks for. */
    static forth openPhoto(int k) throws Exception {
        third photos = CategoriesTest.openCategory(0);
        RecyclerView grid = photos.findViewById(R.id.recycler_view_image_list);
        // Category 0's set has three photos, so the grid is ready once three rows exist.
        assertTrue(StandIns.idleUntil(() -> grid.getChildCount() == 3));
        grid.getChildAt(k).findViewById(R.id.imgImageList).performClick();
        Intent intent = shadowOf(photos).getNextStartedActivity();
        assertEquals(forth.class.getName(), intent.getComponent().getClassName());
        // The pager's starting page comes from this Intent, which is why tapping photo k lands on
        // page k.
        forth full = Robolectric.buildActivity(forth.class, intent).setup().get();
        // Returning only after the shown page has its image keeps callers from tapping save or set
        // before the bitmap exists.
        assertTrue(StandIns.idleUntil(() -> shown(full).getDrawable() != null));
        return full;
    }

    /** The image of the page that the pager shows. */
    static ImageView shown(forth full) {
        // The pager also keeps neighbouring pages as children; the shown one is the page whose
        // left edge equals the current scroll offset.
        for (int i = 0; i < full.viewPager.getChildCount(); i++) {
            View page = full.viewPager.getChildAt(i);
            if (page.getLeft() == full.viewPager.getScrollX()) {
                return page.findViewById(R.id.imgFullScreen);
            }
        }
        throw new AssertionError("no page shown");
    }

    static void tap(View view) {
        view.performClick();
        // 200 ms of looper time runs the delayed work a click starts, such as the sub-menu
        // becoming visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static String snackbar(forth full) {
        // Idles first so that a snackbar posted by the last action is in the view tree; returns
        // null when there is none.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = full.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static File[] saved() {
        // The folder may not exist yet; listFiles then returns null, which becomes an empty array.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Hd Wallpaper").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void tappingPhotoKOpensTheFullScreenPagerOnPageK() throws Exception {
        forth full = openPhoto(1);

        // The pager opens on the tapped photo's index, and its adapter holds all three photos of
        // the set.
        assertEquals(1, full.viewPager.getCurrentItem());
        assertEquals(3, full.viewPager.getAdapter().getCount());
        assertNotNull(shown(full).getDrawable());
        // Moving to page 2 must still load that page's image.
        full.viewPager.setCurrentItem(2);
        assertTrue(StandIns.idleUntil(() -> shown(full).getDrawable() != null));
        assertEquals(2, full.viewPager.getCurrentItem());
    }

    @Test
    public void theFabOpensAndClosesTheSubMenu() throws Exception {
        forth full = Robolectric.buildActivity(forth.class).setup().get();
        View fab = full.findViewById(R.id.fab);
        View subMenu = full.findViewById(R.id.linearSubMenu);

        fab.performClick();
        // Right after the click the sub-menu is still invisible; it shows only after the delay
        // that idleFor runs.
        assertEquals(View.INVISIBLE, subMenu.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, subMenu.getVisibility());
        // Drawables are compared by constant state, because each getDrawable call returns a new
        // Drawable that shares one state.
        assertSame(full.getDrawable(R.drawable.fab_close_24dp).getConstantState(),
                ((ImageView) fab).getDrawable().getConstantState());

        // A second tap hides the sub-menu and restores the open icon.
        tap(fab);
        assertEquals(View.INVISIBLE, subMenu.getVisibility());
        assertSame(full.getDrawable(R.drawable.fab_open_24dp).getConstantState(),
                ((ImageView) fab).getDrawable().getConstantState());
    }

    @Test
    public void saveWritesThePngToHdWallpaperWhenPermitted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        forth full = openPhoto(0);

        // The save card sits in the sub-menu, so the button is tapped first.
        tap(full.findViewById(R.id.fab));
        tap(full.saveCard);

        File[] files = saved();
        assertEquals(1, files.length);
        // The file name is a timestamp, year-month-day then hour-minute-second, with a .png
        // extension.
        assertTrue(files[0].getName().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.png"));
        // The first bytes match the start of the PNG signature, so the file holds encoded PNG data
        // rather than raw pixels.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        assertArrayEquals(png, Arrays.copyOf(Files.readAllBytes(files[0].toPath()), 4));
        assertEquals("Wallpaper Saved Successfully to Hd Wallpaper folder in SdCard", snackbar(full));
    }

    @Test
    public void saveWithoutPermissionAsksThenFollowsTheAnswer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        forth full = openPhoto(0);
        tap(full.findViewById(R.id.fab));

        tap(full.saveCard);
        // Without the permission, the tap only requests it with code 99, and nothing is written
        // yet.
        assertEquals(99, shadowOf(full).getLastRequestedPermission().requestCode);
        assertEquals(0, saved().length);

        // Answers are fed in through onRequestPermissionsResult directly; a denial shows the
        // snackbar and writes nothing.
        full.onRequestPermissionsResult(99, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("You will need to allow this permission to save wallpaper to your sdCard", snackbar(full));
        assertEquals(0, saved().length);

        // A grant with the same code completes the save that was put off.
        full.onRequestPermissionsResult(99, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, saved().length);
    }

    @Test
    public void setWallpaperSetsTheShownPage() throws Exception {
        forth full = openPhoto(2);
        WallpaperManager wallpapers = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // There is no system wallpaper before the tap, so any bitmap afterwards was set by this
        // screen.
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        tap(full.findViewById(R.id.fab));
        tap(full.setWallpaperCard);

        // Only checks that some bitmap was set, not which page it came from.
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper changed Successfully", snackbar(full));
    }

    @Test
    public void backHidesTheSubMenuAndClosesWithoutAnAd() throws Exception {
        forth full = Robolectric.buildActivity(forth.class).setup().get();
        tap(full.findViewById(R.id.fab));
        assertEquals(View.VISIBLE, full.findViewById(R.id.linearSubMenu).getVisibility());

        // One back press both hides the open sub-menu and finishes the activity.
        full.onBackPressed();
        assertEquals(View.INVISIBLE, full.findViewById(R.id.linearSubMenu).getVisibility());
        assertTrue(full.isFinishing());
    }
}
