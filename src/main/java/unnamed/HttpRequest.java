/*
 * Performs one HTTP request on a worker thread while the calling thread waits for its result.
 * getResponseCode starts run on a new thread and blocks on this object's monitor. run sets the
 * headers, sends the optional form body, and stores either the status code or the exception. It
 * then sets done and notifies, after which the caller returns the code or rethrows the stored
 * exception unchecked. owner, connection, method and url must be set before getResponseCode is
 * called.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.HttpConnection;
import javax.microedition.io.OutputConnection;

final class HttpRequest implements Runnable {
   AdHelper owner;
   HttpConnection connection = null;
   int mode;
   String url;
   String method;
   String body;
   private boolean done = false;
   private Exception error;
   private int responseCode;
   OutputStream outputStream = null;
   
   public final int getResponseCode() {
      
      synchronized(this) {
         try {
            Thread t = new Thread(this);
               t.start();
               // wait(0) has no timeout, and the worker cannot enter its synchronized block until
               // this thread releases the monitor inside wait, so the notify cannot arrive too
               // early.
               wait(0L);
         }
         catch (Exception e) {
         }
      }
      
      if (done) {
         if (error != null) {
            throw rethrow(error);
         }

         return responseCode;
      }
      else {
         // Reached only if wait returned before done was set, for example after an interrupt
         // swallowed above; this is reported as an IOException.
         throw rethrow(new IOException("TIMEOUT")); 
      }
   }
   
   public final void run() {
      try {
         owner.setTitle(Strings.sending);
         connection.setRequestMethod(method);
         final StringBuffer buf = new StringBuffer();
         AdHelper.appendUrl(url, buf);
         connection.setRequestProperty("Url", buf.toString());
         connection.setRequestProperty("X-Hovr-User-Agent", "HovrBrowserV3.3");
         final String device = AdHelper.getMidlet(owner).getAppProperty("Device");
         // A device property from the application descriptor replaces the default agent header set
         // just above.
         if (device != null) {
            connection.setRequestProperty("X-Hovr-User-Agent", device);
         }
         if (AdHelper.getContentType(owner) != null) {
            connection.setRequestProperty("Content-Type-Hack", AdHelper.getContentType(owner));
         }
         if (body != null) {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // A body switches the request to a form post; its bytes use the platform default
            // charset.
            outputStream = ((OutputConnection)connection).openOutputStream();
            outputStream.write(body.getBytes());
         }

         responseCode = connection.getResponseCode();
      }
      catch (Exception e) {
         // Any failure, including one from owner.setTitle, is stored rather than thrown, so the
         // notify below still runs and the waiting caller wakes.
         error = e;
      }

      
      synchronized(this) {
         try {
            done = true;
            notifyAll(); 
         }
         catch (Exception e) {
         }
      }
   }
   
   // Throws a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The return type lets callers write throw rethrow(e), so the compiler treats that line as
      // ending the method.
      throw (T) thrown;
   }
}
