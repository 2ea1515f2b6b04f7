/*
 * Wires the two views of a ThumbnailsAdapter.MyViewHolder for ButterKnife. bind looks up
 * R.id.thumbnail1 and R.id.filter_name in the source and assigns them to thumbnail and filterName,
 * then returns an Unbinder. The Unbinder clears both fields and drops its own reference to the
 * holder, so it can be used only once.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivetec.mobilecase.cover.videography.apps.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThumbnailsAdapter$MyViewHolder$$ViewBinder<T extends ThumbnailsAdapter.MyViewHolder> implements ViewBinder {

    protected static final class BoundHolder<T extends ThumbnailsAdapter.MyViewHolder> implements Unbinder {
        private T holder;

        protected BoundHolder(T holder) {
            this.holder = holder;
        }

        @Override
        public void unbind() {
            // A second unbind call finds holder null and throws, so callers must unbind at most
            // once per bind.
            if (holder == null) throw new IllegalStateException("Bindings already cleared.");
            holder.thumbnail = null;
            holder.filterName = null;
            holder = null;
        }

    }

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        ThumbnailsAdapter.MyViewHolder holder = (ThumbnailsAdapter.MyViewHolder) target;
        BoundHolder<ThumbnailsAdapter.MyViewHolder> unbinder = new BoundHolder<>(holder);
        // findRequiredView fails, quoting the given field description, when the id is absent from
        // the inflated layout.
        holder.thumbnail = (CircleImageView) finder.findRequiredView(source, R.id.thumbnail1, "field 'thumbnail'");
        holder.filterName = (TextView) finder.findRequiredView(source, R.id.filter_name, "field 'filterName'");
        return unbinder;
    }
}
