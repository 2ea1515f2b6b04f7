/*
 * Lists every entry of PrefKeys.frames as a tile that shows the frame drawn over a fixed demo
 * picture, and turns a tap into navigation to DisplayImageActivity. The tapped position is not put
 * in the Intent. It is saved through AppGlobals.editor under frameIndexKey before the activity
 * starts, so the next screen reads the choice from there. The hosting context is then finished,
 * and an interstitial is shown after taps on even positions.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivetec.mobilecase.cover.videography.apps.InterstitialAdActivity;
import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.a.AppGlobals;
import com.mivetec.mobilecase.cover.videography.apps.a.PrefKeys;
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.DisplayImageActivity;

public final class CoverAdapter
        extends RecyclerView.Adapter {
    Context context;

    public CoverAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // The item count follows the length of the shared frames array, so adding a frame resource
        // there adds a tile with no change here.
        return PrefKeys.frames.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CoverViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cover_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CoverViewHolder holder = (CoverViewHolder) viewHolder;
        // The drawable resource id is boxed as an Integer, which Glide loads as a resource.
        Glide.with(this.context).load(Integer.valueOf(PrefKeys.frames[position])).into(holder.frameImage);
        Glide.with(this.context).load(Integer.valueOf(R.drawable.demo_image)).into(holder.demoImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DisplayImageActivity.class);
                // The position is the final parameter captured at bind time, and it is committed
                // before startActivity so the stored index is in place when DisplayImageActivity
                // starts.
                AppGlobals.editor.putInt(PrefKeys.frameIndexKey, position);
                AppGlobals.editor.commit();
                context.startActivity(intent);
                ((Activity) context).finish();
                // Even positions (0, 2, 4, and so on) trigger the interstitial, so tapping
                // position 3 opens the screen with no ad.
                if (position % 2 == 0) {
                    InterstitialAdActivity.showAdMobAd();
                }
            }
        });
    }

    /**
     * The holder caches the frame and demo image views found in cover_item so each bind reuses
     * them.
     */
    final class CoverViewHolder extends RecyclerView.ViewHolder {
        ImageView demoImage;
        ImageView frameImage;

        public CoverViewHolder(View view) {
            super(view);
            frameImage = (ImageView) view.findViewById(R.id.frame_image);
            this.demoImage = (ImageView) view.findViewById(R.id.demo_image);
        }
    }
}
