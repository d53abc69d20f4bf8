/*
 * Shows wallpaper URLs in a grid and opens the fourth screen for the tapped one.
 * DiskCacheStrategy.ALL makes Glide keep both the downloaded source and the resized result on
 * disk. A tap records its index twice: in AppConstants and as the "posi" Intent extra.
 */
package com.dorrira.blackhdwallpaper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder>{

    private Context context;
    private ArrayList<String> images;



    ImageGridAdapter(ArrayList<String> images,Context context){

        this.images = images;
        this.context = context;
    }



    class ImageViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        ProgressBar progress;
        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.imgImageList);
            progress = (ProgressBar)itemView.findViewById(R.id.progressImageList);
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_image_list,parent,false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {

        holder.progress.setVisibility(View.VISIBLE);
        Glide.with(context).load(images.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,forth.class);
               // Written to AppConstants as well as to the extra, so code that reads the shared
               // position sees the tapped index.
               AppConstants.setPosition(position);
                intent.putExtra("posi",position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    /**
     * Re-binds every row through notifyDataSetChanged, which also reruns the Glide loads. The
     * images list is not replaced here, so new data must first go into the same list object that
     * was passed to the constructor.
     */
    public void refresh() {
        VollyAppController.isOnline(context);
        notifyDataSetChanged();
    }

}
