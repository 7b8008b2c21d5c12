// Stand-in for the remote config's set-settings step (R8 k9.a_2): stores the minimum fetch interval in the metadata.
package k9;

import java.util.concurrent.Callable;

public class a_2 implements Callable<Void> {
    private final b_2 config;
    private final g_2 settings;

    public a_2(b_2 config, g_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.f.g.a.putLong("minimum_fetch_interval_in_seconds", settings.a);
        return null;
    }
}
