/*
 * Lists wallpaper categories as cards, each with a drawable thumbnail and a name, and opens the
 * third screen for the tapped category, putting an interstitial ad in front when one is ready. A
 * tap stores its Intent in a field. When the ad is shown, the dismissal callback reloads the ad
 * and starts that stored Intent, so the field must be set before show() is called. thumbs and
 * names are parallel lists indexed by adapter position.
 */
package com.dorrira.blackhdwallpaper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Drawable resource ids. The size of this list sets the item count, so names needs at least as
     * many entries.
     */
    ArrayList<Integer> thumbs;
    ArrayList<String> names;
    Context context;
    /**
     * The last Intent built by a tap, read later by the ad's dismissal callback.
     */
    Intent intent;
    private InterstitialAd interstitialAd;


    public CategoryAdapter(ArrayList<Integer> thumbs, Context context, ArrayList<String> names) {

        this.thumbs = thumbs;
        this.context = context;
        this.names = names;
    }



    class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        CardView card;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imgCatagory);
            name = (TextView) itemView.findViewById(R.id.txtCatagoryName);
            card = (CardView) itemView.findViewById(R.id.cardCatagory);
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_catagory_item, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {

        holder.name.setText(names.get(position));
        // thumbnail(0.5f) makes Glide show a half-size version first while the full image is
        // decoded.
        Glide.with(context).load(thumbs.get(position)).thumbnail(0.5f).into(holder.image);

        // The ad is created on the first bind and reloaded on each later one. Every row's click
        // handler uses that one ad.
        if (interstitialAd == null) interstitialAd = new InterstitialAd(context, AdUnitIds.interstitialId);
        // The listener is replaced on every bind. Each replacement behaves the same, since it uses
        // only adapter fields and nothing from the row.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loads the next ad before leaving, so a later tap can show one again.
                interstitialAd.loadAd();
                context.startActivity(intent);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                intent = new Intent(context, third.class);
                // Carries this row's index in thumbs and names under the key "position".
                intent.putExtra("position", position);

                // When no ad is ready the screen opens at once; otherwise navigation waits for
                // onInterstitialDismissed.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbs.size();
    }

}
