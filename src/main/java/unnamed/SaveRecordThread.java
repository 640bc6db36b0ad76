package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * Writes login and session data, plus one data blob, to a record store on a background thread. A
 * caller checks getException after the thread has run.
 */
final class SaveRecordThread extends Thread {
  private String storeName;
  private String url;
  String login;
  String password;
  String mode;
  String session;
  String token;
  byte[] data;
  private Exception exception;

  public SaveRecordThread(String storeName,
                          String url,
                          String login,
                          String password,
                          String mode,
                          String session,
                          String token, byte[] data) {
    this.storeName = storeName;
    this.url = url;
    this.login = login;
    this.password = password;
    this.mode = mode;
    this.session = session;
    this.token = token;
    this.data = data;
  }

  public final void run() {
    // Mode "0" means nothing is persisted.
    if ("0".equals(mode)) {
      return;
    }
    RecordStore store = null;
    try {
      store = RecordStore.openRecordStore(storeName, true);
      Thread.yield();
      // The record ids 1 to 7 form a fixed layout, so any reader must use the same numbering.
      AdCache.writeRecordString(store, 1, url);
      AdCache.writeRecordString(store, 2, login);
      AdCache.writeRecordString(store, 3, password);
      AdCache.writeRecordString(store, 4, mode);
      AdCache.writeRecordString(store, 5, session);
      AdCache.writeRecordString(store, 6, token);
      Thread.yield();
      AdCache.writeRecord(store, 7, data);
      // The buffer is dropped once it is written, so it can be freed while this thread object
      // stays alive.
      data = null;
    } catch (Exception ex) {
      exception = ex;
    }
    finally {
      AdHelper.close(store);
    }
  }

  /**
   * Returns null if the save succeeded or was skipped.
   */
  public final Exception getException() {
    return exception;
  }
}
