/*
 * Checks the main screen: the start on today, the fields TinhNgay fills, the key steps and the
 * convertstr wrapping. It also checks that memory values kept in the "vanniencanhan" record store
 * survive simulated restarts.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ChonngaycanvasTest {

    @Test
    public void startShowsTheMainScreenOnToday() throws Exception {
        Chonngaycanvas c = Phone.start();
        assertSame(c, Phone.startScreen);
        Calendar today = Calendar.getInstance();
        // Phone.startDate is taken at the first start, before any test moves the day, and must
        // match the calendar's today with the month counted from 1.
        assertArrayEquals(new int[] {today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.YEAR)}, Phone.startDate);
    }

    @Test
    public void chosenDayGivesItsLunarDateAndCanChi() throws Exception {
        // Day 738926 is 10/2/2024, lunar Giêng 1 of Giáp Thìn; here the day and the year share can
        // 6 and chi 2.
        Phone.start().TinhNgay(738926);
        assertEquals(10, Chonngaycanvas.NgayDuong);
        assertEquals(2, Chonngaycanvas.ThangDuong);
        assertEquals(2024, Chonngaycanvas.NamDuong);
        assertEquals(1, Chonngaycanvas.ngam);
        assertEquals("Giêng (T), Bính Dần", Chonngaycanvas.ThgAm);
        assertEquals(0, Chonngaycanvas.sothangchon);
        assertEquals("Giáp Thìn", Chonngaycanvas.NamAm);
        assertEquals("Giáp Thìn", Chonngaycanvas.namnay);
        assertEquals("Giáp", Chonngaycanvas.cannam);
        assertEquals("Phúc đăng Hỏa", Chonngaycanvas.NienMenh);
        assertEquals("Giáp Thìn", Chonngaycanvas.NgayAm);
        assertEquals(6, Chonngaycanvas.socan);
        assertEquals(2, Chonngaycanvas.sochi);
        assertEquals(6, Chonngaycanvas.socannam);
        assertEquals(2, Chonngaycanvas.sochinam);
        // ChonNgay gets its copies of the day fields too, since TinhNgay writes them there.
        assertEquals(738926, ChonNgay.ngaynguyen);
        assertEquals(6, ChonNgay.canngay);
        assertEquals(2, ChonNgay.chingay);
        assertEquals(Calculator.sosaongay, ChonNgay.sosaongay);
    }

    @Test
    public void keysMoveTheDay() throws Exception {
        Chonngaycanvas c = Phone.start();
        c.TinhNgay(738926);
        // RIGHT adds 1 (738927), DOWN adds 30 (738957) and 3 adds 365 (739322). LEFT, UP and 1
        // then take off 1 + 30 + 365 = 396, back to 738926.
        c.keyPressed(c.getKeyCode(Canvas.RIGHT));
        assertEquals(738927, Chonngaycanvas.ngaynguyen);
        assertEquals(11, Chonngaycanvas.NgayDuong);
        c.keyPressed(c.getKeyCode(Canvas.DOWN));
        assertEquals(738957, Chonngaycanvas.ngaynguyen);
        c.keyPressed(Canvas.KEY_NUM3);
        assertEquals(739322, Chonngaycanvas.ngaynguyen);
        c.keyPressed(c.getKeyCode(Canvas.LEFT));
        c.keyPressed(c.getKeyCode(Canvas.UP));
        c.keyPressed(Canvas.KEY_NUM1);
        assertEquals(738926, Chonngaycanvas.ngaynguyen);
    }

    @Test
    public void convertstrKeepsEveryWordWithinTheWidth() throws Exception {
        Phone.start();
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        // The long hyphenated word is wider than the width, so it must stand alone on its line.
        String s = "Ngày khắc tuổi - Ngày này rất xấu với Bạn, Thượng-Hạ-Tả-Hữu-Tiền-Hậu-Trung-Ngoại còn lại.";
        int width = f.stringWidth("Ngày này rất xấu");
        String[] lines = Chonngaycanvas.convertstr(s, f, width);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            assertNotNull(lines[i]);
            // A line may pass the width only as one word with no space.
            if (f.stringWidth(lines[i]) > width) assertEquals(-1, lines[i].indexOf(' '));
            joined.append(i > 0 ? " " : "").append(lines[i]);
        }
        // s has single spaces only, so joining the lines with one space each must rebuild it
        // exactly.
        assertEquals(s, joined.toString());
        assertTrue(lines.length > 3);
        assertArrayEquals(new String[] {""}, Chonngaycanvas.convertstr("", f, width));
    }

    @Test
    public void memoryValueSavedAfterStartIsStored() throws Exception {
        Phone.start();
        // getValue slot 1 is giogmt and slot 6 is namdangky; they are stored in records 2 and 7,
        // one above the slot.
        memory.giogmt = 7;
        memory.namdangky = 2031;
        memory.copyFields();
        memory.saveValues();
        // With false the store is opened, not created, so a missing store fails the test.
        RecordStore rs = RecordStore.openRecordStore("vanniencanhan", false);
        assertEquals(7, new DataInputStream(new ByteArrayInputStream(rs.getRecord(2))).readInt());
        assertEquals(2031, new DataInputStream(new ByteArrayInputStream(rs.getRecord(7))).readInt());
        rs.closeRecordStore();

        // Each setBoolean(false) stands for a new start of the MIDlet, before anything is loaded.
        Field loaded = memory.class.getDeclaredField("initialized");
        loaded.setAccessible(true);
        RecordStore.deleteRecordStore("vanniencanhan");
        loaded.setBoolean(null, false);
        // The first load after the store is deleted runs on a missing store; a second fresh load
        // must still give 0.
        memory.getValue(1);
        loaded.setBoolean(null, false);
        assertEquals(0, memory.getValue(1));
        loaded.setBoolean(null, false);
        memory.giogmt = 5;
        memory.copyFields();
        memory.saveValues();
        loaded.setBoolean(null, false);
        // A value saved after a fresh load must come back from the next fresh load.
        assertEquals(5, memory.getValue(1));
    }
}
