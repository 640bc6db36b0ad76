package unnamed;

import java.io.InputStream;

/**
 * Receives streamed data together with its metadata
 */
interface StreamHandler {
    /**
     * This carries a response code, a content type and a location together with the body stream.
     */
    public void handle(int responseCode, String contentType, String contentLoc, InputStream is);
}
