// Stand-in for the support library's DialogFragment: the framework's, with the minified names mapped onto its callbacks.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DialogFragment extends android.app.DialogFragment {
    /** The arguments. */
    public Bundle q;
    /** The dialog, set before {@link #e()} runs. */
    public Dialog f;

    /** Sets the arguments. */
    public void e(Bundle arguments) {
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        q = getArguments();
        a(savedInstanceState);
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    /** onCreateView: makes the fragment's view. */
    public abstract View a(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onStart() {
        f = getDialog();
        e();
    }

    /** onStart: shows the dialog. */
    public void e() {
        super.onStart();
    }

    /** Shows the dialog, adding the fragment to the manager under the tag. */
    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** Dismisses the dialog. */
    public void a(boolean allowStateLoss) {
        dismiss();
    }

    public Activity j() {
        return getActivity();
    }

    public Context i() {
        return getContext();
    }
}
