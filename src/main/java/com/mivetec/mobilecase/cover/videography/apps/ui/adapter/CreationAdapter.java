/*
 * Shows a thumbnail for each file in the array the caller supplies, and opens
 * ShareSavedImageActivity for the tapped one. The file's absolute path is stored through
 * AppGlobals.putPreference under savedImagePathKey before the activity starts, so the path travels
 * through preferences rather than Intent extras. Unlike CoverAdapter, the calling screen stays
 * open, and an interstitial follows taps on even positions.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.ShareSavedImageActivity;

import java.io.File;

public final class CreationAdapter
        extends RecyclerView.Adapter {
    Context context;
    /**
     * The array is held by reference, not copied, and a null array makes getItemCount throw
     * NullPointerException.
     */
    File[] files;

    public CreationAdapter(Context context, File[] listFiles) {
        this.context = context;
        this.files = listFiles;
    }

    @Override
    public final int getItemCount() {
        return files.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CreationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.creation_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CreationViewHolder holder = (CreationViewHolder) viewHolder;
        // Each bind decodes the whole file into a Bitmap with BitmapFactory and passes that bitmap
        // to Glide. decodeFile returns null when the file cannot be decoded.
        Glide.with(this.context).load(BitmapFactory.decodeFile(this.files[position].getAbsolutePath())).into(holder.thumbImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShareSavedImageActivity.class);
                // String.valueOf of a File gives its path string, which here is the absolute path.
                AppGlobals.putPreference(PrefKeys.savedImagePathKey, String.valueOf(files[position].getAbsoluteFile()));
                context.startActivity(intent);
                // The parity rule matches the cover list: a tap on position 0 shows an ad, and a
                // tap on position 1 does not.
                if (position % 2 == 0) {
                    InterstitialAdActivity.showAdMobAd();
                }
            }
        });
    }

    final class CreationViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage;

        public CreationViewHolder(View view) {
            super(view);
            this.thumbImage = (ImageView) view.findViewById(R.id.thumbImage);
        }
    }
}
