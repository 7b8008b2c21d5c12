/*
 * Single-method callback that receives a JSONObject and decides what to do with it.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback {
    void accept(JSONObject json);
}
