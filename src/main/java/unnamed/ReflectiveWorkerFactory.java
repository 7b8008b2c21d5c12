/*
 * Creates a ListenableWorker by reflection from a class name in two guarded steps: it loads and
 * casts the class, then calls its (Context, WorkerParameters) constructor. A failure at either
 * step is logged under TAG and yields null rather than an exception. A worker that reports itself
 * as already used is rejected with an IllegalStateException.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

public abstract class ReflectiveWorkerFactory {
    public static final String TAG = Logger.tagWithPrefix("WorkerFactory");

    /**
     * Loads the named worker class and instantiates it through its (Context, WorkerParameters) constructor.
     * Returns null if the class cannot be loaded or instantiated.
     */
    public final ListenableWorker createWorker2(Context context, String workerClassName, WorkerParameters workerParameters) {
        Class<? extends ListenableWorker> workerClass;
        try {
            // asSubclass throws ClassCastException when the class is not a ListenableWorker, so
            // such names land in the same catch as names that fail to load.
            workerClass = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (Throwable throwable) {
            Logger.get().error(TAG, MessageFormatter.concat("Invalid class: ", workerClassName), throwable);
            workerClass = null;
        }
        ListenableWorker worker = null;
        if (workerClass != null) {
            try {
                // A class without this exact constructor signature, or one whose constructor
                // throws, is caught below and leaves worker null.
                Constructor<? extends ListenableWorker> constructor =
                        workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class);
                worker = constructor.newInstance(context, workerParameters);
            } catch (Throwable throwable) {
                Logger.get().error(TAG, MessageFormatter.concat("Could not instantiate ", workerClassName), throwable);
            }
        }
        // Stops an instance that has already been run from being handed back. A null worker skips
        // this check and is returned as is.
        if (worker != null && worker.isUsed()) {
            String message =
                    String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s)"
                                    + " which has already been invoked. createWorker() must always return a new "
                                    + "instance of a ListenableWorker.", getClass().getName(),
                            workerClassName);
            throw new IllegalStateException(message);
        }
        return worker;
    }
}
