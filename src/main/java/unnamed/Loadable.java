/*
 * Screens configured from a key table and stream, and told when shown or hidden.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

interface Loadable {

    void loadConfig(Hashtable table, String contentType, long contentLength, InputStream is) throws IOException;

    void onShow();

    void onHide();
}
