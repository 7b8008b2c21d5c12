// Stand-in for the analytics service wrapper: a plain one that logs each event name and sends nothing.
package unnamed;

import android.app.Application;
import android.util.Log;

public class Analytics {
    public static Analytics instance;

    public static void init(Application application) {
        instance = new Analytics();
    }

    public void logEvent(String name) {
        Log.i("Analytics", name);
    }
}
