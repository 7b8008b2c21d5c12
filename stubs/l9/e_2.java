// Stand-in for Firebase's ConfigContainer (R8 l9.e_2): b holds the config values.
package l9;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class e_2 {
    public static final Date f = new Date(0L);

    public final JSONObject b;

    public e_2(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization) throws JSONException {
        b = configs;
    }
}
