package com.mivetec.mobilecase.cover.videography.apps.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;

import com.mivetec.mobilecase.cover.videography.apps.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThumbnailsAdapter$MyViewHolder$$ViewBinder<T extends ThumbnailsAdapter.MyViewHolder> implements butterknife.a.b_2 {

    protected static final class BoundHolder<T extends ThumbnailsAdapter.MyViewHolder> implements Unbinder {
        private T holder;

        protected BoundHolder(T holder) {
            this.holder = holder;
        }

        @Override
        public void unbind() {
            if (holder == null) throw new IllegalStateException("Bindings already cleared.");
            holder.thumbnail = null;
            holder.filterName = null;
            holder = null;
        }

    }

    @Override
    public final Unbinder a(butterknife.a.a_2 finder, Object target, Object source) {
        ThumbnailsAdapter.MyViewHolder holder = (ThumbnailsAdapter.MyViewHolder) target;
        BoundHolder<ThumbnailsAdapter.MyViewHolder> unbinder = new BoundHolder<>(holder);
        holder.thumbnail = (CircleImageView) finder.a(source, R.id.thumbnail1, "field 'thumbnail'");
        holder.filterName = (TextView) finder.a(source, R.id.filter_name, "field 'filterName'");
        return unbinder;
    }
}
