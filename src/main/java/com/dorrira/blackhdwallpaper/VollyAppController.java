/*
 * Application class that owns the app's single Volley request queue and provides connectivity
 * helpers. onCreate stores the instance in a static field that getInstance returns, so getInstance
 * yields null until the application has been created. onCreate also initializes the Audience
 * Network ad SDK, which happens before any activity starts. addToRequestQueue gives every request
 * the same retry policy, turns off the response cache and tags the request, then adds it to a
 * queue that is created on first use.
 */
package com.dorrira.blackhdwallpaper;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

public class VollyAppController extends Application {


    private RequestQueue requestQueue;
    private static VollyAppController instance;
    public static final String TAG = VollyAppController.class.getSimpleName();


    /**
     * Returns true only when a mobile or Wi-Fi network reports CONNECTED; any other transport
     * type, such as Ethernet, counts as offline.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                || (conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);

    }

    public static synchronized VollyAppController getInstance() {
        return instance;
    }

    public static void showNoInternetDialog(Context context){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Warning");
        alertDialog.setMessage("Internet is required for properly run this app on your device please, turn it on and start app again ...");
        alertDialog.setNegativeButton("Okey", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Built with the application context, so the queue outlives any activity that adds requests to
     * it.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    /**
     * The policy set here overwrites any policy the caller already set. Because every request gets
     * the same tag, all queued requests can be cancelled together with cancelAll(TAG).
     */
    public <T> void addToRequestQueue(Request<T> req) {
        // apply the default retry policy and tag before queueing
        req.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1));
        // Turns off Volley's response cache, so each request goes to the network.
        req.setShouldCache(false);
        req.setTag(TAG);
        getRequestQueue().add(req);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isOnline(getApplicationContext());

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Registers a device hash so that the matching device receives test ads.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
    }

}
