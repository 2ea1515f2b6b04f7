// Stand-in for the support library's GridLayoutManager: rows of spanCount items sharing the list's width.
package android.support.v7.widget;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public GridLayoutManager(int spanCount) {
        super(spanCount);
    }
}
