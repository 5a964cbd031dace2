/*
 * Keeps seven integer settings in a static array, loaded from a phone record store the first time
 * they are needed and written back on request. open creates the store's records if too few exist,
 * otherwise reads each record into the array, and after the first load only reopens the store.
 * Callers fill the public fields, then call copyFields and saveValues to persist them. A second
 * store holds a single byte array through saveData and loadData. Any failure marks
 * ChonNgay.truycap false.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Seven ints persisted in RecordStore "vanniencanhan". Record ID i+1 holds values[i].
 */
class memory  {
    /**
     * Open only between open and close; getValue and copyFields close it right after loading.
     */
    private static RecordStore recordStore;
    private static int[] values  =new int[7];
    /**
     * Once true, open skips reading, so the array is loaded from storage at most once.
     */
    private static boolean initialized = false;
    /**
     * Nothing here loads these fields from the array; copyFields only reads them into it.
     */
    public static int solanchoi=0;
    public static int giogmt=0;
    public static int kieufont=0;
    public static int sodangky=0;
    public static int mauchon=0;
    public static int namdangky=0;
    public static int thangdangky=0;
    /**
     * Appends seven records of one four-byte zero each; on a new store these get IDs 1 to 7. An
     * exception is swallowed and leaves initialized false.
     */
    static void initialize() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeInt(0);
            byte[] b = baos.toByteArray();
            for (int i=0; i<7; i++) {
                values[i] = 0;
                recordStore.addRecord(b, 0, b.length);
            }
            dos.close();
            initialized = true;
            ChonNgay.truycap=true;
        } catch (Exception e) { }
    }
    static void open()  {
        try {
            recordStore = RecordStore.openRecordStore("vanniencanhan",true);
            if (initialized) {
                return;
            }
            // Fewer than seven records means the store is treated as new and filled with zeros.
            if (recordStore.getNumRecords()<7) {
              initialize();
            }
            else {
                for (int i=0; i<7; i++) {
                    byte[] b = recordStore.getRecord(i+1);
                    // A record with no data leaves that slot at its current value.
                    if (b!=null) {
                        ByteArrayInputStream bais = new ByteArrayInputStream(b);
                        DataInputStream dis = new DataInputStream(bais);
                        values[i]=dis.readInt();
                        dis.close();
                    }
                }
                initialized = true;
            }
        } catch (Exception e) {
            // initialized stays false, so the next getValue or copyFields tries to load again.
            ChonNgay.truycap=false;
        }
    }

    static void close() {
        try {
            if (recordStore!=null) {
                recordStore.closeRecordStore();
                recordStore=null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * index must be 0 to 6; the first call loads the store and closes it again.
     */
    static int getValue(int index) {
        if (!initialized) {
            open();
            close();
        }
        return values[index];
    }

    /**
     * Copies the public fields into the array only. saveValues must run afterwards to persist
     * them. Slot 5 holds the month and slot 6 the year. The store is loaded first, so the open in
     * saveValues does not read the stored values back over the copied ones.
     */
    static void copyFields() {
      if (!initialized) {
          open();
          close();
      }
      values[0]=solanchoi;
      values[1]=giogmt;
      values[2]=kieufont;
      values[3]=sodangky;
      values[4]=mauchon;
      values[5]=thangdangky;
      values[6]=namdangky;
    }
    /**
     * Overwrites records 1 to 7 with each slot as a four-byte int. If nothing was loaded yet, open
     * first reads the stored values over the array.
     */
    static void saveValues() {
       try {
            open();
            for (int i=0; i<7; i++) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                dos.writeInt(values[i]);
                byte[] b = baos.toByteArray();
                recordStore.setRecord(i+1, b, 0, b.length);
                dos.close();
            }
            close();
        } catch (Exception e) {
          ChonNgay.truycap=false;
        }
    }

    /**
     * Uses its own store with only record 1: added when the store is empty, overwritten otherwise.
     */
    static void saveData(byte b[]) {
        try {
            RecordStore rs = RecordStore.openRecordStore("vanniencanhan_Save", true);
            if (rs.getNumRecords() == 0)
                rs.addRecord(b, 0, b.length);
            else
                rs.setRecord(1, b, 0, b.length);
            rs.closeRecordStore();
        } catch (Exception e) {
          ChonNgay.truycap=false;
        }
    }

    /**
     * Opens without creating, so an absent store or record throws and the method returns null.
     */
    static byte [] loadData() {
        byte[] b = null;
        try {
            RecordStore rs = RecordStore.openRecordStore("vanniencanhan_Save", false);
            b = rs.getRecord(1);
            rs.closeRecordStore();
            return b;
        } catch (Exception e) {
          ChonNgay.truycap=false;
          return b;
        }

    }
}
