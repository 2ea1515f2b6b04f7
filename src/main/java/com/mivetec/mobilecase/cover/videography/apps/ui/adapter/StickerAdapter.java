/*
 * Shows each drawable in PrefKeys.stickers as a tile and, on tap, adds a new sticker built from
 * that drawable to the StickerView passed in. Unlike the font, size and frame lists, it acts on
 * the editor view directly instead of broadcasting. The adapter is therefore tied to one
 * StickerView for its lifetime.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.a.PrefKeys;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;

public final class StickerAdapter
        extends RecyclerView.Adapter {
    Context context;
    /**
     * This view receives every sticker added by a tap, so it must be non-null before the first
     * tap.
     */
    StickerView stickerView;

    public StickerAdapter(Context context, StickerView stickerView) {
        this.context = context;
        this.stickerView = stickerView;
    }

    @Override
    public final int getItemCount() {
        return PrefKeys.stickers.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        Glide.with(this.context).load(Integer.valueOf(PrefKeys.stickers[position])).into(((StickerViewHolder) viewHolder).stickerImage);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each tap creates a fresh DrawableSticker, so tapping the same tile twice adds
                // two independent stickers. Context.getDrawable requires API level 21 or later.
                DrawableSticker sticker = new DrawableSticker(context.getDrawable(PrefKeys.stickers[position]));
                stickerView.addSticker(sticker);
            }
        });
    }

    final class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView stickerImage;

        public StickerViewHolder(View view) {
            super(view);
            this.stickerImage = (ImageView) view.findViewById(R.id.sticker_image);
        }
    }
}
