// Stands in for androidx FragmentActivity: an Activity whose F() gives its fragment manager; its start, resume, stop and destroy move the fragments along.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    a0_2 fragments;

    // getSupportFragmentManager
    public a0_2 F() {
        if (fragments == null) fragments = new a0_2(this);
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        F().moveTo(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        F().moveTo(3);
    }

    @Override
    protected void onPause() {
        F().moveTo(2);
        super.onPause();
    }

    @Override
    protected void onStop() {
        F().moveTo(1);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        F().moveTo(0);
        super.onDestroy();
    }
}
