// Stand-in for ButterKnife's Unbinder: what a binder returns, to clear the views it set.
package butterknife;

public interface Unbinder {
    void unbind();
}
