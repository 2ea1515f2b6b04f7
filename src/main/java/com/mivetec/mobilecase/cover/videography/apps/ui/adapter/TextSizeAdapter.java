/*
 * Lists the entries of PrefKeys.TEXT_SIZES as numeric labels and broadcasts the tapped index. Each
 * label is the value PrefKeys.convertTextSize returns for that entry with this context, cast to
 * int. A tap sends SIZE_CHANGE_ACTION with the position under SIZE_INDEX_EXTRA through
 * LocalBroadcastManager.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.a.PrefKeys;

public final class TextSizeAdapter
        extends RecyclerView.Adapter {
    Context context;

    public TextSizeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return PrefKeys.TEXT_SIZES.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TextSizeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.textsize_item, viewGroup, false));
    }

    /**
     * The int cast truncates toward zero, so a converted value of 23.9 is labeled 23.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ((TextSizeViewHolder) viewHolder).textSize.setText(String.valueOf((int) PrefKeys.convertTextSize(this.context, PrefKeys.TEXT_SIZES[position])));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(PrefKeys.SIZE_CHANGE_ACTION);
                // Receivers get only the index, so they must look up TEXT_SIZES themselves to find
                // the size.
                intent.putExtra(PrefKeys.SIZE_INDEX_EXTRA, position);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    final class TextSizeViewHolder extends RecyclerView.ViewHolder {
        TextView textSize;

        public TextSizeViewHolder(View view) {
            super(view);
            this.textSize = (TextView) view.findViewById(R.id.textSize);
        }
    }
}
