package unnamed;

import java.io.InputStream;

final class UrlRequest extends Task2 implements StreamHandler {
   private final String url;
   private final String body;
   
   public UrlRequest(AdHelper adHelper, String url, String body) {
      super(adHelper);
      this.url = url;
      this.body = body;
   }
   
   /**
    * Passes the request to AdHelper, with this object as the stream handler. Replies are forwarded
    * to the owning task's handler.
    */
   protected final void perform() {
      AdHelper.sendRequest(handler, this, url, body);
   }

   public final void handle(int statusCode, String url, String contentType, InputStream inputStream) {
      handler.handle(statusCode, url, contentType, inputStream);
   }
}
