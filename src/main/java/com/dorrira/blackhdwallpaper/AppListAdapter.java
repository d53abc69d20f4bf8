/*
 * Binds each AdUnitIds entry to a card showing its name and a Glide-loaded thumbnail, and turns a
 * thumbnail tap into the store page for that entry's package. The list is kept by reference and
 * read at bind time, and MainActivity builds a fresh adapter for each list it fetches.
 */
package com.dorrira.blackhdwallpaper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    private Context context;
    private List<AdUnitIds> apps;

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;



        public AppViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);



        }
    }


    public AppListAdapter(Context context, List<AdUnitIds> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlist, parent, false);

        return new AppViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // Declared final so the click listener below can capture the entry bound at this moment.
        final AdUnitIds app = apps.get(position);
        holder.title.setText(app.getName());


        Glide.with(context).load(app.getImageUrl()).into(holder.thumbnail);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An installed store app handles the market: scheme. When no activity accepts
                    // it, startActivity throws ActivityNotFoundException, and the catch opens the
                    // same package id as an https Play Store page instead.
                    context.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()))
                    );
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()))
                    );
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor, so that list must not be null.
        return apps.size();
    }


}
