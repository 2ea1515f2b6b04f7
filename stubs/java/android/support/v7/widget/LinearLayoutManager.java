// Stand-in for the support library's LinearLayoutManager: one row (orientation 0) or one column of items.
package android.support.v7.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(int orientation) {
        super(orientation == 0 ? Integer.MAX_VALUE : 1);
    }
}
