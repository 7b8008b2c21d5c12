// A task step for the remote-config chains: it ends a chain with an empty result.
package com.talvatec.haircut.utils;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public final class TaskSteps {
    public static final SuccessContinuation EMPTY_RESULT = result -> Tasks.forResult(null);
}
