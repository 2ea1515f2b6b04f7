/*
 * Shows a circular preview and a name for each ThumbnailItem the caller supplies, and reports the
 * chosen filter to a FilterListener. The adapter keeps the selected index itself. A tap calls the
 * listener, records the position and redraws every row. The bind step then colors the selected
 * row's name colorPrimaryDark and every other name the dark-theme primary text color. Selection
 * starts at index 0.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivetec.mobilecase.cover.videography.apps.R;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class ThumbnailsAdapter
        extends RecyclerView.Adapter {
    private Context context;
    /**
     * The list is held by reference, so rows reflect changes to it only after a notify call.
     */
    private List<ThumbnailItem> filters;
    FilterListener listener;
    /**
     * The selection starts at 0, so the first row is highlighted before any tap.
     */
    int selectedPosition = 0;

    public ThumbnailsAdapter(Context context, List<ThumbnailItem> list, FilterListener filterListener) {
        this.context = context;
        this.filters = list;
        this.listener = filterListener;
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.thumbnail_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        final ThumbnailItem item = filters.get(position);
        Glide.with(context).load(item.image).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the selection moves. It must be non-null and is called
                // even when the already selected row is tapped again.
                listener.onFilterSelected(item.filter);
                selectedPosition = position;
                // refresh the list so the highlighted filter name follows the selection
                notifyDataSetChanged();
            }
        });
        holder.filterName.setText(item.filterName);
        // Both branches set a color because rows are recycled, and a reused view that showed the
        // highlight would keep it unless it were reset here.
        if (this.selectedPosition == position) {
            holder.filterName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            holder.filterName.setTextColor((ContextCompat.getColor(context, R.color.primary_text_material_dark)));
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.filter_name)
        TextView filterName;
        @BindView(R.id.thumbnail1)
        CircleImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            // This fills the two @BindView fields below, as
            // ThumbnailsAdapter$MyViewHolder$$ViewBinder does, so the holder is usable as soon as
            // it is constructed.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The callback receives the Filter of the tapped row, once per tap on the thumbnail image.
     */
    public interface FilterListener {
        void onFilterSelected(Filter filter);
    }
}
