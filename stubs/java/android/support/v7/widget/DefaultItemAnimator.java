// Stand-in for the support library's DefaultItemAnimator: the list changes its items at once.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
