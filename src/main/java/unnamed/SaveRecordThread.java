/*
 * Persists one set of strings and a data block into a named record store on a separate thread,
 * storing each value under a fixed record number from 1 to 7. When count is "0", run does no work.
 * Otherwise it opens or creates the store, writes the six strings and then the data, and closes
 * the store in every case. Any exception is kept rather than thrown, so the caller learns of
 * failure only through getException.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * Writes one cached ad, its details and its data, to a record store on a background thread. A
 * caller checks getException after the thread has run.
 */
final class SaveRecordThread extends Thread {
  private String storeName;
  private String appId;
  String transactionIds;
  String placement;
  String count;
  String expiry;
  String contentType;
  byte[] data;
  private Exception exception;

  public SaveRecordThread(String storeName,
                          String appId,
                          String transactionIds,
                          String placement,
                          String count,
                          String expiry,
                          String contentType, byte[] data) {
    this.storeName = storeName;
    this.appId = appId;
    this.transactionIds = transactionIds;
    this.placement = placement;
    this.count = count;
    this.expiry = expiry;
    this.contentType = contentType;
    this.data = data;
  }

  public final void run() {
    // A count of "0" means nothing is persisted.
    if ("0".equals(count)) {
      return;
    }
    RecordStore store = null;
    try {
      store = RecordStore.openRecordStore(storeName, true);
      // yield between the batches of writes gives other threads a turn during this long operation.
      Thread.yield();
      AdCache.writeRecordString(store, 1, appId);
      AdCache.writeRecordString(store, 2, transactionIds);
      AdCache.writeRecordString(store, 3, placement);
      AdCache.writeRecordString(store, 4, count);
      AdCache.writeRecordString(store, 5, expiry);
      AdCache.writeRecordString(store, 6, contentType);
      Thread.yield();
      AdCache.writeRecord(store, 7, data);
      // Dropping the reference after the write lets the data block be collected while the thread
      // object lives on.
      data = null;
    } catch (Exception ex) {
      // The exception is stored and the remaining writes are skipped, so the store may hold only
      // some of the records.
      exception = ex;
    }
    finally {
      AdHelper.close(store);
    }
  }

  public final Exception getException() {
    return exception;
  }
}
