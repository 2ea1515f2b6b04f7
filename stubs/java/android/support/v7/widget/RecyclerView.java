// Stand-in for the support library's RecyclerView: a grid of item views, one per adapter position, rebuilt on every change (no recycling, no scrolling).
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    /** Items per row; a vertical list until a layout manager says otherwise. */
    private int span = 1;
    /** The width each cell gets when the row shares a bounded width, else 0 (items keep their own widths). */
    private int cell;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        span = layout.span;
        requestLayout();
    }

    /** Items change at once, without animation. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.view = this;
        redraw();
    }

    /** Replaces the item views by new ones, made and bound by the adapter. */
    void redraw() {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    /** Item views inflated with this list as parent keep their margins. */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        boolean shared = span != Integer.MAX_VALUE && MeasureSpec.getMode(widthSpec) != MeasureSpec.UNSPECIFIED;
        cell = shared ? (MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight()) / span : 0;
        int cellSpec = shared ? MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY) : free;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.measure(getChildMeasureSpec(cellSpec, lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(free, 0, lp.height));
        }
        Point size = arrange(false);
        setMeasuredDimension(resolveSize(size.x + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(size.y + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        arrange(true);
    }

    /** Walks the items row by row, placing them when asked; gives the width and height they take. */
    private Point arrange(boolean place) {
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (i % span == 0) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (place) {
                int l = getPaddingLeft() + x + lp.leftMargin, t = getPaddingTop() + y + lp.topMargin;
                child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            }
            x += Math.max(cell, lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin);
            rowHeight = Math.max(rowHeight, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);
            width = Math.max(width, x);
        }
        return new Point(width, y + rowHeight);
    }

    public abstract static class Adapter {
        /** The list showing this adapter, or null. */
        RecyclerView view;

        public abstract int getItemCount();

        /** Makes the holder of a new item view. */
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /** Redraws the items of the list showing this adapter. */
        public final void notifyDataSetChanged() {
            if (view != null) {
                view.redraw();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Lays the items out in rows of {@code span}. */
    public abstract static class LayoutManager {
        final int span;

        LayoutManager(int span) {
            this.span = span;
        }
    }

    public abstract static class ItemAnimator {
    }
}
