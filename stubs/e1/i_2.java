// Stand-in for Firebase Remote Config's fetch: reads the template, a JSON object of parameter names
// to values, from the URL in the system property remoteconfig.url (a file or a server on this
// machine) and stores it as the fetched values. With no property, or an unreadable URL, the fetch
// fails as it would offline. It fetches on every call: the minimum interval guards a real server's
// quota, which this stand-in has none of.
package e1;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.b_2;
import n3.e_2;

public final class i_2 implements Continuation<e_2, Task<e_2>> {
    private final b_2 handler;
    private final Map<String, String> headers;

    public i_2(b_2 handler, long minimumFetchInterval, Map<String, String> headers) {
        this.handler = handler;
        this.headers = headers;
    }

    @Override
    public Task<e_2> then(Task<e_2> lastFetched) throws Exception {
        String address = System.getProperty("remoteconfig.url");
        if (address == null) {
            throw new IOException("No remote config server is set (remoteconfig.url)");
        }
        URLConnection connection = new URL(address).openConnection();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        String template;
        try (InputStream body = connection.getInputStream(); Scanner reader = new Scanner(body, "UTF-8")) {
            template = reader.useDelimiter("\\A").next();
        }
        // Only the parameter values come from the template: experiments and personalization stay
        // empty and the template version 0, which a real fetch takes from the server's response.
        return handler.e.c(new e_2(new JSONObject(template), new Date(), new JSONArray(), new JSONObject(), 0L));
    }
}
