/*
 * Keeps downloaded ads in MIDP record stores and in memory, and picks which cached ads to show. A
 * table-of-contents store named AdCacheTOC holds shared settings and the list of ad numbers, while
 * each ad lives in its own store named AdCache plus its number, or in the cache table when it is
 * kept in memory. Calls must come in order: onShow creates the ID list, loadConfig runs once per
 * downloaded part, and onHide waits for the last background writer and commits the table of
 * contents. Later, loadCachedAds filters and picks ad IDs and hands them to the helper, and readAd
 * returns one ad's content while using up one of its showings.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class AdCache implements Callback, Loadable {
    private final AdHelper owner;
    /**
     * Last ad number handed out; loadConfig increments it before use, so the first ad this object
     * receives is 1, and as a byte it wraps from 127 to -128.
     */
    private byte adCounter;
    /**
     * Read from the ShowAdsImmediately header in onHide, defaulting to true; onComplete uses it to
     * choose between showing ads and opening the menu.
     */
    private boolean showImmediately;
    /**
     * Numbers of the ads received in the current download; onShow creates it, and onHide writes it
     * as TOC record 4 and then drops it.
     */
    private Vector pendingIds;
    /**
     * Background writer for the last ad not kept in memory; at most one runs at a time because
     * each new one waits for the previous one first.
     */
    private SaveRecordThread fetchThread;
    /**
     * Ads with placement mx or st, keyed by store name, kept in memory instead of being written by
     * a thread; readers check this table before opening a store.
     */
    private Hashtable cache;
    /**
     * Headers of the menu+options part, kept until onHide writes the Interval, ConcurrentAds and
     * MaxReports values to the TOC.
     */
    private Hashtable headers;
    /**
     * Body of the menu+options part, written to TOC record 11 by onHide.
     */
    private byte[] pendingData;

    /**
     * Appends a space-separated key=value@millis entry to TOC record 5, for example a=0@ followed
     * by the current time. The TOC is opened without creating it, so nothing is logged when it
     * does not exist yet, and every store error is swallowed.
     */
    public static void appendToToc(char key, String value) {
        if (value == null)
            return;
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("AdCacheTOC", false);
            StringBuffer buffer;
            if ((buffer = new StringBuffer(readRecordString(store, 5, ""))).length() > 0)
                buffer.append(' ');
            buffer.append(key).append('=').append(value).append('@').append(new Date().getTime());
            writeRecordString(store, 5, buffer.toString());
        } catch (RecordStoreException e) {
        } finally {
            AdHelper.closeQuietly(store);
        }
    }

    /**
     * Ads count as cached only if records 1, 2 and 3 can all be read.
     */
    public static boolean hasCachedAds() {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("AdCacheTOC", false);
            if (readRecordString(store, 1, null) == null || readRecordString(store, 2, null) == null || readRecordString(store, 3, null) == null)
                return false;
        } catch (RecordStoreException e) {
            // A missing or unreadable TOC store also means no cached ads.
            return false;
        } finally {
            AdHelper.closeQuietly(store);
        }
        return true;
    }

    /**
     * Returns records 1 to 3 in the order saveTocEntry writes them: id, expiry date, name. A
     * missing record becomes a null entry; a missing store gives null for the whole array.
     */
    public static String[] readToc() {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("AdCacheTOC", false);
            return new String[]{readRecordString(store, 1, null),
                    readRecordString(store, 2, null),
                    readRecordString(store, 3, null)};
        } catch (RecordStoreException e) {
            return null;
        } finally {
            AdHelper.closeQuietly(store);
        }
    }

    /**
     * Wraps TOC record 11, the menu+options body saved by onHide. getRecord returns a copy of the
     * bytes, so the stream stays readable after the store is closed in finally. Returns null on
     * any failure or when the record is missing.
     */
    public static DataInputStream openCachedDataStream() {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("AdCacheTOC", false);
            byte[] data;
            if ((data = readRecordBytes(store, 11, null)) == null)
                return null;
            return new DataInputStream(new ByteArrayInputStream(data));
        } catch (Exception e) {
            return null;
        } finally {
            AdHelper.closeQuietly(store);
        }
    }

    /**
     * Reads the concurrent-ad limit from record 8 (1 when missing) and the ID list from record 4,
     * chooses ads with selectAdIds and passes them to the helper. When none are chosen, every
     * listed per-ad store is deleted and false is returned. A missing TOC returns false quietly;
     * other store errors are reported to the helper.
     */
    public final boolean loadCachedAds(AdHelper helper, boolean showStart) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("AdCacheTOC", false);
            int count = readRecordInt(store, 8, 1);
            byte[] ids = readRecordBytes(store, 4, null);
            final byte[] selected;
            if ((selected = selectAdIds(ids, count, showStart)).length == 0) {
                if (ids != null)
                    for (int i = 0; i < ids.length; i++)
                        try {
                            RecordStore.deleteRecordStore(new StringBuffer().append("AdCache").append(ids[i]).toString());
                        } catch (RecordStoreNotFoundException e) {
                        }
                return false;
            }
            helper.showAds(selected, showStart);
            return true;
        } catch (RecordStoreFullException e) {
            helper.reportError(e);
        } catch (RecordStoreNotFoundException e) {
        } catch (RecordStoreException e) {
            helper.reportError(e);
        } finally {
            AdHelper.closeQuietly(store);
        }
        return false;
    }

    /**
     * Uses up one showing of the ad whose store name is id and returns its content type and bytes,
     * either of which is null if its record is missing. In-memory entries from the cache table are
     * updated in place; stored ads have their count in record 4 decremented and written back.
     */
    public final Object[] readAd(AdHelper helper, String id) {
        SaveRecordThread thread;
        int remaining;
        String idList;
        String contentType;
        byte[] data;
        if ((thread = (SaveRecordThread) this.cache.get(id)) == null) {
            RecordStore store = null;
            try {
                store = RecordStore.openRecordStore(id, false);
                // A missing or non-numeric count reads as 1, so remaining becomes 0.
                remaining = readRecordInt(store, 4, 1) - 1;
                writeRecordInt(store, 4, remaining);
                idList = readRecordString(store, 2, null);
                contentType = readRecordString(store, 6, null);
                data = readRecordBytes(store, 7, null);
            } catch (RecordStoreException e) {
                helper.reportError(e);
                return null;
            } finally {
                AdHelper.closeQuietly(store);
            }
        } else {
            // In-memory ads keep their count as a string in the thread's count field.
            remaining = parseInt(thread.count, 1) - 1;
            thread.count = Integer.toString(remaining);
            idList = thread.transactionIds;
            contentType = thread.contentType;
            data = thread.data;
        }
        if (idList != null) {
            int separator = 44;
            String text = idList;
            // Split the comma-separated list and pick the entry for the remaining count
            Vector parts = new Vector();
            StringBuffer buffer = new StringBuffer();
            for (int pos = 0; pos < text.length(); pos++) {
                char c;
                if ((c = text.charAt(pos)) == ',') {
                    parts.addElement(buffer.toString());
                    buffer.setLength(0);
                } else
                    buffer.append(c);
            }
            parts.addElement(buffer.toString());
            Vector partList = parts;
            int index;
            // The chosen ID moves forward one entry per showing. With list a,b,c and a stored
            // count of 3, remaining is 2 and index 3-2-1 gives a; the next calls give b then c,
            // and once remaining drops below zero the index runs past the end and falls back to a.
            if ((index = parts.size() - remaining - 1) >= partList.size() || index < 0)
                index = 0;
            helper.setID(((String) partList.elementAt(index)).trim());
        }
        return new Object[]{contentType, data};
    }

    /**
     * Keeps the IDs whose ad still has showings left, has not expired and fits the placement,
     * reading each from the cache table first and otherwise from its store. An ad whose store
     * cannot be opened keeps remaining 0 and is dropped; a missing expiry reads as Long.MAX_VALUE,
     * so it never expires.
     */
    private byte[] selectAdIds(byte[] ids, int count, boolean st) {
        if (ids == null)
            return new byte[0];
        long time = new Date().getTime();
        RecordStore store = null;
        Vector valid = new Vector();
        for (int i = 0; i < ids.length; i++) {
            byte id = ids[i];
            String storeName = new StringBuffer().append("AdCache").append((int) id).toString();
            String placement = null;
            long expiry = 0L;
            int remaining = 0;
            SaveRecordThread thread;
            if ((thread = (SaveRecordThread) this.cache.get(storeName)) == null) {
                try {
                    store = RecordStore.openRecordStore(new StringBuffer().append("AdCache").append((int) id).toString(), false);
                    remaining = readRecordInt(store, 4, 1);
                    placement = readRecordString(store, 3, null);
                    expiry = readRecordLong(store, 5, Long.MAX_VALUE);
                } catch (RecordStoreException e) {
                } finally {
                    AdHelper.closeQuietly(store);
                }
            } else {
                remaining = parseInt(thread.count, 1);
                expiry = parseLong(thread.expiry, Long.MAX_VALUE);
                placement = thread.placement;
            }
            // "st" ads are only shown at start, "en" ads only otherwise
            if (remaining > 0 && expiry >= time && (!"st".equals(placement) || st) && (!"en".equals(placement) || !st))
                valid.addElement(new Byte(id));
        }
        // When the limit covers all valid ads they are returned in list order; a count of zero or
        // less yields an empty array either way.
        if (count >= valid.size())
            return toByteArray(valid);
        Vector chosen = new Vector();
        Random random = new Random();
        // Otherwise count distinct IDs are picked at random, redrawing any already chosen; count
        // is below the valid size here, so a free one always remains. For example, valid 1,2,3
        // with count 2 might give 3,1.
        for (int i = 0; i < count; i++) {
            Byte picked;
            do
                picked = (Byte) valid.elementAt(AdHelper.randomInt(random, valid.size()));
            while (chosen.contains(picked));
            chosen.addElement(picked);
        }
        return toByteArray(chosen);
    }

    /**
     * Returns the record's bytes, or null on any failure such as a record ID that does not exist.
     */
    private static byte[] readRecordBytes(RecordStore store, int index, byte[] defaultValue) {
        try {
            return store.getRecord(index);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses the record as a decimal int, yielding 1 when it is missing or not a number.
     */
    private static int readRecordInt(RecordStore store, int index, int defaultValue) {
        return parseInt(readRecordString(store, index, null), 1);
    }

    /**
     * Integer.parseInt throws on null as well as on bad text, so both fall back to the default.
     */
    private static int parseInt(String s, int defaultValue) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long readRecordLong(RecordStore store, int index, long defaultValue) {
        return parseLong(readRecordString(store, index, null), defaultValue);
    }

    /**
     * Long.parseLong also throws on null, so a missing record falls back to the default.
     */
    private static long parseLong(String s, long defaultValue) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Decodes with the platform default encoding, matching the getBytes call in writeRecordString;
     * defaultValue comes back on any failure.
     */
    public static String readRecordString(RecordStore store, int index, String defaultValue) {
        try {
            return new String(store.getRecord(index));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Creates the TOC if needed and writes id, expiry date and name as records 1 to 3, which
     * hasCachedAds and readToc read back. Any null argument writes nothing and returns false;
     * store errors propagate after the store is closed.
     */
    public static boolean saveTocEntry(String id, String name, String expiryDate) throws RecordStoreException {
        if (id == null || name == null || expiryDate == null)
            return false;
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("AdCacheTOC", true);
            writeRecordString(store, 1, id);
            writeRecordString(store, 2, expiryDate);
            writeRecordString(store, 3, name);
        } finally {
            AdHelper.closeQuietly(store);
        }
        return true;
    }

    /**
     * MIDP hands out record IDs in sequence, reported by getNextRecordID, so a record below that
     * ID already exists and is overwritten in place. A null array is stored as an empty record.
     */
    public static void writeRecord(RecordStore store, int record, byte[] data) throws RecordStoreException {
        if (data == null)
            data = new byte[0];
        if (store.getNextRecordID() > record) {
            store.setRecord(record, data, 0, data.length);
            return;
        }
        // Pad with empty records so the data lands at the requested record ID
        while (store.getNextRecordID() < record) {
            try {
                store.addRecord(new byte[0], 0, 0);
            } catch (RecordStoreException e) {
                throw new RecordStoreException(new StringBuffer().append("Failed at addRecord part 1.\n\n").append(e).toString());
            }
        }
        // The next ID now equals record; for example, with records 1 to 5 and a write to record 8,
        // empty records 6 and 7 were added and the data becomes record 8.
        try {
            store.addRecord(data, 0, data.length);
        } catch (RecordStoreException e) {
            throw new RecordStoreException(new StringBuffer().append("Failed at addRecord part 2.\n\n").append(e).toString());
        }
    }

    private static void writeRecordInt(RecordStore store, int record, int data) throws RecordStoreException {
        writeRecordString(store, record, Integer.toString(data));
    }

    public static void writeRecordString(RecordStore store, int record, String data) throws RecordStoreException {
        byte[] bytes = null;
        if (data != null)
            bytes = data.getBytes();
        writeRecord(store, record, bytes);
    }

    /**
     * Unboxes a vector of Byte objects in order; every element must be a Byte or the cast fails.
     */
    private static byte[] toByteArray(Vector vector) {
        byte[] bytes = new byte[vector.size()];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (Byte) vector.elementAt(i);
        return bytes;
    }

    public AdCache(AdHelper owner) {
        cache = new Hashtable();
        this.owner = owner;
    }

    /**
     * Handles one downloaded part. The menu+options part only keeps its headers and body for
     * onHide. Ad parts, either the binary xhtml type or any image type, become one numbered
     * SaveRecordThread each; other content types are ignored.
     */
    public final void loadConfig(Hashtable headers, String contentType, long contentLength, InputStream in) throws IOException {
        if (contentType.equals("application/vnd.hovr.menu+options")) {
            this.headers = headers;
            pendingData = new byte[checkedLength(contentLength, 0)];
            AdHelper.readFully(in, 0, pendingData);
            return;
        }
        if (contentType.equals("application/vnd.hovr.binary+xhtml") ||
                contentType.startsWith("image")) {
            String count = (String) headers.get("Count");
            String transactionIds = (String) headers.get("TransactionIDs");
            String gamePlacement = (String) headers.get("GamePlacement");
            String expiryDate = (String) headers.get("ExpiryDate");
            // The serialized prefix is the fixed AdHelper.header bytes, then each header as a UTF
            // key and value, an empty string ending that list, then the content type and the long
            // content length.
            final ExposedBuffer buffer = new ExposedBuffer(headers.size() * 30);
            final DataOutputStream out = new DataOutputStream(buffer);
            for (int i = 0; i < AdHelper.header.length; i++)
                out.writeByte(AdHelper.header[i]);
            Enumeration enumeration = headers.keys();
            while (enumeration.hasMoreElements()) {
                String key = (String) enumeration.nextElement();
                String value = (String) headers.get(key);
                out.writeUTF(key);
                out.writeUTF(value);
            }
            out.writeUTF("");
            out.writeUTF(contentType);
            out.writeLong(contentLength);
            // The array holds the prefix, then the body read in after it, then 64 spare bytes;
            // checkedLength is given the prefix size plus 64 so the total still fits in an int.
            byte[] data = new byte[buffer.size() + checkedLength(contentLength, buffer.size() + 64) + 64];
            System.arraycopy(buffer.getBuffer(), 0, data, 0, buffer.size());
            AdHelper.readFully(in, buffer.size(), data);
            // The counter moves before use, so this ad's number, its pendingIds entry and its
            // store name all agree.
            adCounter++;
            pendingIds.addElement(new Byte(adCounter));
            final SaveRecordThread thread = new SaveRecordThread(new StringBuffer().append("AdCache").append((int) adCounter).toString(), owner.getAppId(), transactionIds, gamePlacement, count, expiryDate, contentType, data);
            // "mx" and "st" ads stay in memory; others are written out on a background thread
            if ("mx".equals(gamePlacement) || "st".equals(gamePlacement)) {
                // The key is built the same way as the name selectAdIds and readAd look up, so a
                // memory ad is found without opening a store.
                this.cache.put(new StringBuffer().append("AdCache").append(adCounter).toString(), thread);
                return;
            }
            // Waiting for the previous writer first means stores are never written by two of these
            // threads at once, and rethrows any error it hit.
            joinFetchThread();
            fetchThread = thread;
            fetchThread.start();
        }
    }

    /**
     * Rejects a negative length and any length that would overflow an int once extra bytes are
     * added; for example, with extra 100 the largest accepted length is Integer.MAX_VALUE minus
     * 100.
     */
    private static int checkedLength(long contentLength, int extra) throws IOException {
        if (contentLength < 0 || contentLength > (long) Integer.MAX_VALUE - extra)
            throw new IOException(new StringBuffer().append("Invalid content length: ").append(contentLength).toString());
        return (int) contentLength;
    }

    /**
     * Commits the download: waits for the last writer, writes the ID list to record 4, clears the
     * log in record 5, stores the save time and the Interval, ConcurrentAds and MaxReports headers
     * in records 6 to 9, a zero in 10 and the menu body in 11. If no menu+options part arrived,
     * headers is null and the lookup surfaces as the caching RuntimeException. Pending state is
     * dropped in finally either way.
     */
    public final void onHide() {
        joinFetchThread();
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("AdCacheTOC", true);
            writeRecord(store, 4, toByteArray(pendingIds));
            writeRecordString(store, 5, "");
            long time = new Date().getTime();
            int index = 6;
            RecordStore toc = store;
            writeRecordString(store, 6, Long.toString(time));
            writeRecordString(toc, 7, (String) this.headers.get("Interval"));
            writeRecordString(store, 8, (String) this.headers.get("ConcurrentAds"));
            writeRecordString(toc, 9, (String) this.headers.get("MaxReports"));
            writeRecordInt(store, 10, 0);
            writeRecord(toc, 11, this.pendingData);
            this.showImmediately = AdHelper.parseBoolean((String) this.headers.get("ShowAdsImmediately"), true);
        } catch (RecordStoreException e) {
            throw new RuntimeException(new StringBuffer().append("Failed to create record store.\n\n").append(e.toString()).toString());
        } catch (Exception e) {
            throw new RuntimeException(new StringBuffer().append("Error encountered caching ads.\n\n").append(e.toString()).toString());
        } finally {
            pendingData = null;
            headers = null;
            pendingIds = null;
            AdHelper.closeQuietly(store);
        }
    }

    public final void onShow() {
        pendingIds = new Vector();
    }

    /**
     * Shows cached start ads when ShowAdsImmediately allowed it and at least one qualifies;
     * otherwise logs a=0 to the TOC and opens the menu.
     */
    public final void onComplete() {
        if (!this.showImmediately || !loadCachedAds(this.owner, true)) {
            appendToToc('a', "0");
            this.owner.getScreen().showMenu();
        }
    }

    /**
     * A SecurityException goes to the helper's own handler; any other error is logged as a=0,
     * reported, and the helper's form is cleared to an info title, a hint to go to the game and an
     * OK command. The owner is cast to Form and Displayable, so the helper must be a form.
     */
    public final void onError(Exception e) {
        if (e instanceof SecurityException) {
            this.owner.onSecurityError();
            return;
        }
        appendToToc('a', "0");
        this.owner.reportError(e);
        ((Form) owner).deleteAll();
        ((Displayable) owner).setTitle(Strings.info);
        ((Form) owner).append(Strings.gotoGameHint);
        this.owner.addCommand(this.owner.okCommand);
    }

    public final void onStart() {
    }

    public final void onCancel() {
    }

    /**
     * Blocks until the current writer ends, then clears it; an error it stored is rethrown as a
     * RuntimeException after clearing, and an interrupt while waiting is rethrown as well.
     */
    private void joinFetchThread() {
        if (this.fetchThread != null) {
            if (this.fetchThread.isAlive())
                try {
                    this.fetchThread.join();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e.toString());
                }
            Throwable error;
            if ((error = this.fetchThread.getException()) != null) {
                fetchThread = null;
                throw new RuntimeException(error.toString());
            }
            fetchThread = null;
        }
    }

    /**
     * Calls run directly on each in-memory ad, so they execute one after another on the caller's
     * thread rather than as new threads.
     */
    public final void runCachedAds() {
        Enumeration enumeration = cache.elements();
        while (enumeration.hasMoreElements())
            ((SaveRecordThread) enumeration.nextElement()).run();
    }
}
