package stubserver;

/**
 * One endpoint of the server stand-in. It gets the request and returns the object that Gson writes
 * as the JSON body, in the field names of the model the app parses (null for a bare success).
 * It may throw a {@link Refusal} to answer another code with a msg.
 */
public interface Handler {

    Object handle(Req req) throws Exception;
}
