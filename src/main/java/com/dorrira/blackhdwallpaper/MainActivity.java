/*
 * Home screen that fetches a JSON list of other apps with Volley, shows them in a three-column
 * grid, and opens the second screen when the start image is tapped. fetchAppData runs in onCreate
 * and again in every onResume. Each successful response replaces apps and calls showAppList, which
 * builds a new AppListAdapter over that list. A failed request or malformed JSON leaves the grid
 * as it was. The options menu offers a privacy policy page, which opens in an external browser
 * after a confirmation dialog.
 */
package com.dorrira.blackhdwallpaper;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity {


    ImageView startImage;
    Intent intent;
    ArrayList<AdUnitIds> apps;


    /**
     * Splits a fixed edge size across the columns so that, up to integer rounding, every item in a
     * row gets the same total horizontal inset, and every gap between neighbouring items equals
     * edgeSize exactly.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing; // number of columns
        private int edgeSize;
        private boolean includeEdge;

        public GridSpacingDecoration(int spacing, int edgeSize, boolean includeEdge) {
            this.spacing = spacing;
            this.edgeSize = edgeSize;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spacing; // item column

            if (includeEdge) {
                // With 3 columns and edgeSize 15, columns 0, 1 and 2 get left/right insets of
                // 15/5, 10/10 and 5/15. The outer edges get 15, and each inner gap is 5 + 10 = 15.
                outRect.left = edgeSize - column * edgeSize / spacing;
                outRect.right = (column + 1) * edgeSize / spacing;

                // Only the first row, whose positions are below the column count, gets a top
                // inset. Every row gets a bottom inset, so rows are separated by one edgeSize.
                if (position < spacing) { // top edge
                    outRect.top = edgeSize;
                }
                outRect.bottom = edgeSize; // item bottom
            } else {
                // Without outer edges the same example gives 0/10, 5/5 and 10/0, keeping the inner
                // gaps at 15 with nothing on the outer sides.
                outRect.left = column * edgeSize / spacing;
                outRect.right = edgeSize - (column + 1) * edgeSize / spacing;
                // Every row except the first gets a top inset, so vertical space appears only
                // between rows.
                if (position >= spacing) {
                    outRect.top = edgeSize; // item top
                }
            }
        }
    }


    /**
     * Converts dp to pixels using the screen density and rounds the result; at density 3.0, 5 dp
     * becomes 15 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }




    private void fetchAppData() {

        String API_URL = "http://apps.example/data/appData.json";

        String url = Uri.parse(API_URL).buildUpon().build().toString();


        StringRequest appListRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Expects a top-level object whose "AppData" array holds objects with
                            // "name", "link" and "img" strings. A missing key throws
                            // JSONException, and then the whole response is dropped and the
                            // previous apps list is kept.
                            JSONArray loadApps = jsonObject.getJSONArray("AppData");

                            ArrayList<AdUnitIds> appArrayList = new ArrayList<>();

                            for (int i = 0; i < loadApps.length(); i++) {
                                JSONObject jsonObj = loadApps.getJSONObject(i);
                                AdUnitIds datum = new AdUnitIds(jsonObj.getString("name"),
                                        jsonObj.getString("link"), jsonObj.getString("img"));
                                appArrayList.add(datum);
                            }
                            // Replaces the list instead of adding to it, so repeated fetches do
                            // not duplicate entries.
                            apps = appArrayList; // Assign the list here

                            showAppList();

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    // Errors are ignored. The grid keeps whatever the last successful fetch
                    // produced, or shows nothing if no fetch has succeeded.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        // Sets a 15-second timeout, one retry and a backoff multiplier of 1; addToRequestQueue
        // then sets a policy with the same values.
        appListRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                1));

        VollyAppController.getInstance().addToRequestQueue(appListRequest);
    }


    void showAppList() {

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        AppListAdapter adapter = new AppListAdapter(this, apps);

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        // Every successful fetch calls this method again, so the decoration is added only when
        // none exists; otherwise the spacing would stack up on each refresh.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new GridSpacingDecoration(3, dpToPx(5), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        startImage = (ImageView) findViewById(R.id.imgStart);

        apps = new ArrayList<>(); // Initialize the list in onCreate


        fetchAppData();

        // The request is already queued. When offline it fails without a callback effect, and this
        // dialog is the only feedback the user gets.
        if (!VollyAppController.isOnline(MainActivity.this)) {
            VollyAppController.showNoInternetDialog(MainActivity.this);

        }



        startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MainActivity.this, second.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Other menu items get no handling here and fall through to the superclass result.
        if (id == R.id.PrivacyPolicy) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure want to open this URL in your external browser ?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://policy.example/home"));
                    MainActivity.this.startActivity(intent);
                }
            });


            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.create().show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate on a fresh start. The list is requested again each time
        // the screen returns to the foreground, and the grid is rebuilt from the newest response.
        fetchAppData();
        super.onResume();
    }
}
