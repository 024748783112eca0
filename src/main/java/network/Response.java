/*
 * A server reply: the error that ended the request (null when it succeeded) and the JSON body.
 */
package network;

import org.json.JSONObject;

public final class Response {
    public final Exception error;
    public final JSONObject jsonObject;

    public Response(Exception error, JSONObject jsonObject) {
        this.error = error;
        this.jsonObject = jsonObject;
    }
}
