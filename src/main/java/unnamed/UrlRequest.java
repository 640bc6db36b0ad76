/*
 * Deferred request task: execute hands the URL and optional body to AdHelper.sendRequest with
 * itself as the response handler, and handle passes each response unchanged to the wrapped
 * handler.
 */
package unnamed;

import java.io.InputStream;

final class UrlRequest extends CallbackTask implements StreamHandler {
   private final String url;
   private final String body;
   private final StreamHandler handler;
   
   public UrlRequest(AdHelper adHelper, StreamHandler handler, String url, String body) {
      super(adHelper);
      this.handler = handler;
      this.url = url;
      this.body = body;
   }
   
   protected final void execute() {
      AdHelper.sendRequest(browser, this, url, body);
   }

   public final void handle(int statusCode, String url, String contentType, InputStream inputStream) {
      handler.handle(statusCode, url, contentType, inputStream);
   }
}
