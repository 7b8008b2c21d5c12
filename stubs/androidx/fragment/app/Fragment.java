// Stands in for androidx Fragment: runs the R8-named callbacks the app overrides in the real order and puts the view it makes in its container.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    // mCalled: set by overrides that stand for the super call
    public boolean Y;
    FragmentActivity host;
    z manager;
    String tag;
    int containerId;
    View view;
    int state;

    // onCreate
    public void M(Bundle savedInstanceState) {
    }

    // onCreateView
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // onViewCreated
    public void X(View view) {
    }

    // onActivityCreated
    public void I(Bundle savedInstanceState) {
    }

    // onStart
    public void V() {
    }

    // onResume
    public void T() {
    }

    // onStop
    public void W() {
    }

    // onDestroy
    public void P() {
    }

    // getContext
    public Context x() {
        return host;
    }

    // requireContext
    public Context f0() {
        return host;
    }

    // getActivity
    public FragmentActivity t() {
        return host;
    }

    // getResources
    public Resources C() {
        return host.getResources();
    }

    // isVisible: added, and its view is on screen
    public boolean H() {
        return manager != null && view != null && view.isShown();
    }

    LayoutInflater inflater() {
        return host.getLayoutInflater();
    }

    void place(ViewGroup container, View v) {
        if (container != null) container.addView(v);
    }

    // Steps up or down to the state: 1 created (view made), 2 started, 3 resumed.
    void move(int to) {
        if (state == 0 && to > 0) {
            M(null);
            ViewGroup container = containerId == 0 ? null : host.findViewById(containerId);
            view = N(inflater(), container, null);
            if (view != null) {
                place(container, view);
                X(view);
            }
            I(null);
            state = 1;
        }
        if (state == 1 && to > 1) {
            V();
            state = 2;
        }
        if (state == 2 && to > 2) {
            T();
            state = 3;
        }
        if (state == 3 && to < 3) state = 2;
        if (state == 2 && to < 2) {
            W();
            state = 1;
        }
        if (state == 1 && to < 1) {
            if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            P();
            view = null;
            state = 0;
        }
    }
}
