// Stand-in for Firebase's fetch step (R8 l9.f_2): stores the values a test set as fetched; offline (the default) fetches nothing.
package l9;

import com.google.firebase.remoteconfig.internal.a_2;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import x6.SuccessContinuation;
import x6.i_2;
import x6.l_2;

public class f_2 implements SuccessContinuation {
    private final a_2 handler;

    public f_2(a_2 handler, long minimumFetchIntervalSeconds) {
        this.handler = handler;
    }

    @Override
    public i_2<?> then(Object cached) {
        if (a_2.serverValues == null) {
            return l_2.e(null);
        }
        try {
            return handler.e.d(new e_2(new JSONObject(a_2.serverValues), new Date(), new JSONArray(), new JSONObject()));
        } catch (JSONException ex) {
            return l_2.e(null);
        }
    }
}
