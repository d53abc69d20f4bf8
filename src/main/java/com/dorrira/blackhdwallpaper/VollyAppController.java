package com.dorrira.blackhdwallpaper;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import c.a.a.n;
import c.a.a.v.m;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

/**
 * instance is set only in onCreate, so getInstance returns null until this Application has been
 * created.
 */
public class VollyAppController extends Application {


    private n requestQueue;
    private static VollyAppController instance;
    public static final String TAG = VollyAppController.class.getSimpleName();


    public static boolean isOnline(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only network types 0 and 1 are checked; any other connected type reports offline.
        return (conMgr.getNetworkInfo(0) != null && conMgr.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED)
                || (conMgr.getNetworkInfo(1) != null && conMgr.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED);

    }

    public static synchronized VollyAppController getInstance() {
        return instance;
    }

    public static void showNoInternetDialog(Context context){
        androidx.appcompat.app.c_2.a_2 alertDialog = new androidx.appcompat.app.c_2.a_2(context);
        alertDialog.b("Warning");
        alertDialog.a("Internet is required for properly run this app on your device please, turn it on and start app again ...");
        alertDialog.a("Okey", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.a().show();
    }

    /**
     * Created lazily on first use from the application context, so the queue never holds on to an
     * activity.
     */
    public n getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = m.a(getApplicationContext());
        }

        return requestQueue;
    }

    /**
     * These settings are applied after anything the caller set. Every queued request ends up with
     * 15000, 1, 1, caching off and this TAG.
     */
    public <T> void addToRequestQueue(c.a.a.m<T> req) {
        // apply the default retry policy and tag before queueing
        req.a(new c.a.a.e(15000,
                1,
                1));
        req.a(false);
        req.b(TAG);
        getRequestQueue().a(req);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isOnline(getApplicationContext());

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
    }

}
