// App logic that R8 parked in a library package: a ends a task chain with an empty result; d() is the colour list.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public final class d_2 {
    public static final SuccessContinuation a = result -> Tasks.forResult(null);

    public static ArrayList<String> d() {
        return new ArrayList<>(List.of(
                "#FFFFFF", "#000000", "#9E9E9E", "#F44336", "#E91E63", "#9C27B0",
                "#673AB7", "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4", "#009688",
                "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800",
                "#FF5722", "#795548", "#607D8B", "#FFCDD2", "#C8E6C9", "#BBDEFB"));
    }
}
