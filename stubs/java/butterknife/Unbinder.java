// Stand-in for ButterKnife's Unbinder: what a binder returns.
package butterknife;

public interface Unbinder {
}
