// Stands in for androidx Fragment: runs the callbacks the app overrides in the real order and puts the view it makes in its container.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    // Set by overrides that stand for the super call
    public boolean mCalled;
    FragmentActivity host;
    FragmentManager manager;
    String tag;
    int containerId;
    View view;
    int state;

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public Context getContext() {
        return host;
    }

    public Context requireContext() {
        return host;
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public Resources getResources() {
        return host.getResources();
    }

    // Added, and its view is on screen
    public boolean isVisible() {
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
            // Saved state is always null here; the real Fragment passes its saved Bundle when it
            // is recreated.
            onCreate(null);
            ViewGroup container = containerId == 0 ? null : host.findViewById(containerId);
            view = onCreateView(inflater(), container, null);
            if (view != null) {
                place(container, view);
                onViewCreated(view);
            }
            onActivityCreated(null);
            state = 1;
        }
        if (state == 1 && to > 1) {
            onStart();
            state = 2;
        }
        if (state == 2 && to > 2) {
            onResume();
            state = 3;
        }
        // Leaving the resumed state calls no onPause here, unlike the real Fragment.
        if (state == 3 && to < 3) state = 2;
        if (state == 2 && to < 2) {
            onStop();
            state = 1;
        }
        if (state == 1 && to < 1) {
            if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            // No onDestroyView is called before onDestroy here, unlike the real Fragment.
            onDestroy();
            view = null;
            state = 0;
        }
    }
}
