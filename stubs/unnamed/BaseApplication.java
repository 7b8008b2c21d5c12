// Stand-in for the multidex Application base (MultiDexApplication): a plain Application, no dex splitting here.
package unnamed;

import android.app.Application;

public class BaseApplication extends Application {
}
