/*
 * Tests MainActivity: the application controller and the start image come first. Next is the "more
 * apps" grid loaded from DataHost's appData.json, and what an answer with a missing field does.
 * The grid's spacing decoration, thumbnail taps to the store, the offline warning and the privacy
 * policy dialog follow. Network state is set on the connectivity manager's shadow. Server data
 * comes from DataHost, whose root one test points at a temporary folder. Several waits count
 * finished requests on the controller's queue, so a test can tell both cold-start fetches have
 * been handled.
 */
package com.dorrira.blackhdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standins.DataHost;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Holds a replacement data folder that one test serves instead of the usual one.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void startStandIns() throws Exception {
        StandIns.start();
    }

    /**
     * Registers a disconnected mobile network; activities built afterwards in the same test show
     * their offline warning.
     */
    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile type, subtype 0, marked available, but disconnected in both the detailed and the
        // plain state.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.DISCONNECTED));
    }

    private static RecyclerView loadedGrid(MainActivity activity) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Four apps are served; row 3 having a thumbnail means all four rows are bound.
        assertTrue(StandIns.idleUntil(() -> grid.getChildCount() == 4
                && ((ImageView) grid.getChildAt(3).findViewById(R.id.thumbnail)).getDrawable() != null));
        return grid;
    }

    @Test
    public void launchCreatesTheControllerAndShowsTheStartImage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // getInstance returns the very Application object that Robolectric created for this test.
        assertSame(RuntimeEnvironment.getApplication(), VollyAppController.getInstance());
        ImageView start = activity.findViewById(R.id.imgStart);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertNotNull(start.getDrawable());
        // While online, no dialog has been shown at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void moreAppsShowsTheDataHostsAppsInAGrid() throws Exception {
        AtomicInteger finished = new AtomicInteger();
        // The listener counts every request the controller's queue finishes, whether it succeeded
        // or failed.
        VollyAppController.getInstance().getRequestQueue().addRequestFinishedListener(r -> finished.incrementAndGet());
        RecyclerView grid = loadedGrid(Robolectric.buildActivity(MainActivity.class).setup().get());

        // The title and the count come straight from the served data: four apps, first and last by
        // name.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("Dark Clock", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Ink Calculator", ((TextView) grid.getChildAt(3).findViewById(R.id.title)).getText().toString());
        // Both fetches of a cold start rebuild the grid; its spacing stays that of one decoration.
        assertTrue(StandIns.idleUntil(() -> finished.get() == 2));
        assertEquals(1, grid.getItemDecorationCount());
    }

    @Test
    public void anAnswerMissingAFieldLeavesTheGridAsItWas() throws Exception {
        // A data folder whose appData.json has one entry with name and img but no link.
        File data = new File(temp.getRoot(), "data");
        data.mkdirs();
        Files.write(new File(data, "appData.json").toPath(),
                "{\"AppData\":[{\"name\":\"No Link\",\"img\":\"http://apps.example/x.png\"}]}".getBytes());
        AtomicInteger finished = new AtomicInteger();
        VollyAppController.getInstance().getRequestQueue().addRequestFinishedListener(r -> finished.incrementAndGet());
        // DataHost.root is a static that decides which folder is served; it is swapped here and
        // restored in finally.
        File served = DataHost.root;
        DataHost.root = temp.getRoot();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

            // Two finished requests mean both answers were handled before the adapter is checked.
            assertTrue(StandIns.idleUntil(() -> finished.get() == 2));
            // The answer with the missing field never leads to an adapter, so the grid stays as it
            // was built.
            assertNull(((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter());
        } finally {
            DataHost.root = served;
        }
    }

    @Test
    public void gridSpacingSplitsTheGapWithAndWithoutTheEdge() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = loadedGrid(activity);
        // With span 3 and spacing 15 and the edge on, left plus right is 20 for every column
        // (15+5, 10+10, 5+15). Only the first row gets top 15, so item 3 has top 0.
        int[][] withEdge = {{15, 5, 15}, {10, 10, 15}, {5, 15, 15}, {15, 5, 0}};
        // Without the edge the outer sides are 0, and each column's sides add up to 10.
        // Neighbouring sides still add up to 15 (10+5, 5+10), and only rows after the first get
        // top 15.
        int[][] withoutEdge = {{0, 10, 0}, {5, 5, 0}, {10, 0, 0}, {0, 10, 15}};
        for (boolean edge : new boolean[] {true, false}) {
            // An inner class, so it is built through an activity instance. Real bound children are
            // passed so that items 0 to 3 fall in row 0 and row 1; the state argument is null.
            MainActivity.GridSpacingDecoration decoration = activity.new GridSpacingDecoration(3, 15, edge);
            for (int i = 0; i < 4; i++) {
                Rect out = new Rect();
                decoration.getItemOffsets(out, grid.getChildAt(i), grid, null);
                int[] expected = (edge ? withEdge : withoutEdge)[i];
                assertEquals("left " + i + " edge " + edge, expected[0], out.left);
                assertEquals("right " + i + " edge " + edge, expected[1], out.right);
                assertEquals("top " + i + " edge " + edge, expected[2], out.top);
                // Bottom is 15 for every item with the edge and 0 without it.
                assertEquals("bottom " + i + " edge " + edge, edge ? 15 : 0, out.bottom);
            }
        }
    }

    @Test
    public void tappingAThumbnailOpensTheStorePageOrTheWebStore() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = loadedGrid(activity);

        // Row 1's app opens a market: URI with its package as the id.
        grid.getChildAt(1).findViewById(R.id.thumbnail).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.nightnotes", market.getDataString());

        // Where nothing handles market:, a browser takes the https store page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browse");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        // Registers a browser activity handling VIEW on https, so only the fallback Intent
        // resolves.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, https);
        grid.getChildAt(1).findViewById(R.id.thumbnail).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.nightnotes",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineShowsTheWarningThatOkeyDismisses() {
        goOffline();
        Robolectric.buildActivity(MainActivity.class).setup();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Checks the title, the start of the message, and the negative button's text "Okey".
        assertEquals("Warning", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Internet is required"));
        assertEquals("Okey", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Okey is the negative button; clicking it and idling dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyPolicyAsksThenOpensThePolicyOnYesOnly() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.PrivacyPolicy);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // No is the negative button: the dialog closes and no activity starts.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity).clickMenuItem(R.id.PrivacyPolicy);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) again.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Are you sure"));
        // Yes is the positive button, and only it starts a VIEW Intent for the policy page.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/home", policy.getDataString());
    }
}
