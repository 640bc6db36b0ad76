package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Static utility functions for dealing with the J2ME RMS.
 */
public final class RecordStoreUtil {
	private static RecordStore store = null;
    
    private RecordStoreUtil() {}
    
    /** Opens the given record store, creating it if needed */
    public static boolean openStore(String storeName, boolean crypto) {
    	// Only one store can be open at a time; a second open returns false and keeps the first
    	// store.
    	if (store != null)
    		return false;
    	boolean success = true;
    	try {
    		// The second argument creates the store when it does not exist yet.
    		store = RecordStore.openRecordStore(storeName, true);
    	} catch (RecordStoreException e) {
    		store = null;
    		success = false;
    	}
    	return success;
    }
    
    /** Closes the record store */
	public static void closeStore() {
		if (store != null) {
			try {
				// Close failures are ignored, and the handle is cleared either way so that
				// openStore can run again.
				store.closeRecordStore();
			} catch (RecordStoreNotOpenException e) {
			} catch (RecordStoreException e) {
			}
			store = null;
		}
	}
	
	/** Get the amount of records
	 * @return amount of records, or -1 if the store is not open
	 */
	public static int getRecordCount() {
		// The -1 result covers both a store that was never opened and one closed underneath this
		// handle.
		int result = -1;
		if (store != null) {
			try {
				result = store.getNumRecords();
			} catch (RecordStoreNotOpenException e) {
				result = -1;
			}
		}
		return result;
	}
	
		
	/** Writes the bytes of the stream as a new record
	 * @return ID of record if insertion was successful, or -1 otherwise
	 */
	public static int addRecord(ByteArrayOutputStream out) {
		if (store != null) {
			try {
				byte[] data = out.toByteArray();				
                // Returns the new record ID; any failure, including a null stream, yields -1.
                return store.addRecord(data, 0, data.length);
			} catch (Exception e) {
				e.toString();
				return -1;
			}
		}
		return -1;
	}
	
	/** Overwrites the first record with the bytes of the stream
	 * @param out the modified stream
	 * @param recordId unused
	 * @return always -1 */
	public static int setRecord(ByteArrayOutputStream out, int recordId) {
		if (store != null) {
			try {
				byte[] data = out.toByteArray();
                // Always writes record ID 1, whatever recordId holds, so it fails silently when
                // the store has no record yet.
                store.setRecord(1, data, 0, data.length);
			} catch (Exception e) {
				e.toString();
			}
		}
		return -1;
	}
	
	/** Reads the first record as a data input stream, or null on failure */
	public static DataInputStream readRecord(int recordId) {
		if (store != null) {
			try {
				// Always reads record ID 1, the same fixed record setRecord writes.
				byte[] data = store.getRecord(1);
				ByteArrayInputStream in = new ByteArrayInputStream(data);
				DataInputStream result = new DataInputStream(in);
				return result;
			} catch (InvalidRecordIDException e) {
				return null;
			} catch (RecordStoreNotOpenException e) {
				return null;
			} catch (RecordStoreException e) {
				return null;
			}
		}
		return null;
	}
}
