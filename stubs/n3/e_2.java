// Stand-in for Firebase Remote Config's container of values.
package n3;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class e_2 {
    /** The fetch time given to defaults. */
    public static final Date g = new Date(0L);

    /** The values by parameter name. */
    public final JSONObject b;

    /**
     * Keeps only the values; the fetch time and the other arguments, which Firebase's container
     * keeps, are dropped.
     */
    public e_2(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization, long templateVersion)
            throws JSONException {
        // A copy, so that later changes to the caller's object do not reach the stored values.
        b = new JSONObject(configs.toString());
    }
}
