/*
 * Pages through wallpapers full screen, using one inflated full_image layout per page and loading
 * each picture with Glide. The page count is read from AppConstants on every getCount call, while
 * each page's picture comes from third.imageUrls, so the two lists must stay in step. Each page
 * that is created overwrites the static fullImage and progressBar and the shared position with its
 * own values.
 */
package com.dorrira.blackhdwallpaper;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class WallpaperPagerAdapter extends PagerAdapter {

    private ArrayList<String> images;
    private Context context;
    static ImageView fullImage;
    static ProgressBar progressBar;


    WallpaperPagerAdapter(Context context, ArrayList<String> images){
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {



        // Re-reads the shared list on every call, so a list set through AppConstants.setImages
        // takes effect on the next refresh().
        images = AppConstants.getImages();
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of the full_image layout to be a RelativeLayout;
        // isViewFromObject makes the same cast.
        container.removeView((RelativeLayout)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        View v = LayoutInflater.from(context).inflate(R.layout.full_image,container,false);
        progressBar = (ProgressBar)v.findViewById(R.id.progressViewPager);
        progressBar.setVisibility(View.VISIBLE);
        fullImage = (ImageView) v.findViewById(R.id.imgFullScreen);

        // The URL comes from third.imageUrls, indexed by a count taken from AppConstants, so it must
        // hold at least as many entries.
        Glide.with(context).load(third.imageUrls.get(position))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(fullImage);




        // ViewPager also creates neighbouring pages ahead of time, so this holds the most recently
        // created page, which is not always the one being shown.
        AppConstants.setPosition(position);
        container.addView(v);

        Log.d("myPos",String.valueOf(position));
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == (RelativeLayout)o;
    }

    public void refresh(){
        notifyDataSetChanged();
    }

}
