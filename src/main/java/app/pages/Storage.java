package app.pages;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Resources of the jar, and named byte blocks kept in the record store (one record each).
 */
public final class Storage {
    public static InputStream getResourceStream(String path) {
        return Storage.class.getResourceAsStream(path);
    }

    /* Throws RecordStoreNotFoundException when nothing was saved under the name yet. */
    public static byte[] load(String name) throws RecordStoreException {
        // false: a missing store is not created.
        RecordStore store = RecordStore.openRecordStore(name, false);
        try {
            // The single record always has id 1, the first id a record store gives.
            return store.getRecord(1);
        } finally {
            // Closed even when getRecord() throws.
            store.closeRecordStore();
        }
    }

    public static void save(String name, byte[] data) throws RecordStoreException {
        RecordStore store = RecordStore.openRecordStore(name, true);
        try {
            // The first save adds record 1; later saves overwrite it.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } finally {
            store.closeRecordStore();
        }
    }
}
