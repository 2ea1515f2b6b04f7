/*
 * Lists every frame in PrefKeys.frames as an 80 by 80 preview of that frame beside the user's
 * cropped picture, and broadcasts the tapped index. The cropped image's URI string is read from
 * preferences under CROPPED_IMAGE_URI and passed to PrefKeys.loadBitmap to obtain the picture, so
 * a crop must be stored before the list binds. A tap sends frameChangedAction with the position
 * under frameIndexKey through LocalBroadcastManager, and the actual frame switch is left to the
 * receiver.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.a.AppGlobals;
import com.mivetec.mobilecase.cover.videography.apps.a.PrefKeys;

public final class FrameAdapter
        extends RecyclerView.Adapter {
    Context context;

    public FrameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return PrefKeys.frames.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frame_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        FrameViewHolder holder = (FrameViewHolder) viewHolder;
        // The stored string is parsed as a Uri and turned back into a string for loadBitmap.
        Uri uri = Uri.parse(AppGlobals.getPreference(PrefKeys.CROPPED_IMAGE_URI));
        PrefKeys.loadBitmap(String.valueOf(uri));
        // override(80, 80) makes Glide decode both images at 80 by 80 pixels, which keeps every
        // thumbnail the same small size whatever the source dimensions.
        RequestOptions options = new RequestOptions().override(80, 80);

        Glide.with(context).asBitmap().apply(options).load(Integer.valueOf(PrefKeys.frames[position])).into(holder.frameImage);
        Glide.with(context).asBitmap().apply(options).load(PrefKeys.loadBitmap(String.valueOf(uri))).into(holder.demoImage);
        holder.frameImage.setImageResource(PrefKeys.frames[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PrefKeys.frameChangedAction);
                // frameIndexKey is used here as an extra name, while CoverAdapter uses it as a
                // preference key, so the two uses share one constant.
                intent.putExtra(PrefKeys.frameIndexKey, position);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    final class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView demoImage;
        ImageView frameImage;

        public FrameViewHolder(View view) {
            super(view);
            frameImage = (ImageView) view.findViewById(R.id.frame_image);
            this.demoImage = (ImageView) view.findViewById(R.id.demo_image);
        }
    }
}
