// Stands in for androidx FragmentActivity: an Activity whose getSupportFragmentManager() gives its fragment manager; its start, resume, stop and destroy move the fragments along.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    FragmentManager fragments;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) fragments = new FragmentManager(this);
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getSupportFragmentManager().moveTo(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().moveTo(3);
    }

    @Override
    protected void onPause() {
        getSupportFragmentManager().moveTo(2);
        super.onPause();
    }

    @Override
    protected void onStop() {
        getSupportFragmentManager().moveTo(1);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().moveTo(0);
        super.onDestroy();
    }
}
