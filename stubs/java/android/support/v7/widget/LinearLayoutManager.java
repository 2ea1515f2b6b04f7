// Stand-in for the support library's LinearLayoutManager: one row (orientation 0) or one column of items, in order.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(orientation == HORIZONTAL ? Integer.MAX_VALUE : 1);
    }
}
