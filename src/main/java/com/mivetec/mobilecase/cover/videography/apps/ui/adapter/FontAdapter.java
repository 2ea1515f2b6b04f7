/*
 * Renders one sample text row per asset path in PrefKeys.FONT_PATHS, with each row set in its own
 * typeface, and reports taps as a local broadcast. A tap sends FONT_CHANGE_ACTION carrying the
 * position under FONT_INDEX_EXTRA. The component registered for that action with
 * LocalBroadcastManager maps the index back to a font. No selection state is kept here.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.a.PrefKeys;

public final class FontAdapter
        extends RecyclerView.Adapter {
    Context context;

    public FontAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return PrefKeys.FONT_PATHS.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.font_item, viewGroup, false));
    }

    /**
     * Each bind creates a Typeface from the asset path at the same index, so a missing or
     * unreadable font asset throws at bind time rather than on tap.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ((FontViewHolder) viewHolder).fontText.setTypeface(Typeface.createFromAsset(this.context.getAssets(), PrefKeys.FONT_PATHS[position]));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(PrefKeys.FONT_CHANGE_ACTION);
                // Only the index is sent, so the receiver must look it up in the same FONT_PATHS
                // array for the chosen font to match the row.
                intent.putExtra(PrefKeys.FONT_INDEX_EXTRA, position);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    final class FontViewHolder extends RecyclerView.ViewHolder {
        TextView fontText;

        public FontViewHolder(View view) {
            super(view);
            this.fontText = (TextView) view.findViewById(R.id.fontText);
        }
    }
}
