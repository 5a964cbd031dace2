/*
 * Drives the CaNhan screen on the running emulator through ChonngaycanvasCommandsTest.open. One
 * test saves a chosen day as the birth date and expects the Bát trạch, Chọn vợ and Chiêm tinh
 * screens, opened on another day, to use it. The other types into a later memory row with the
 * keypad, with year steps on the date row in between.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class CaNhanTest {

    @Test
    public void ghiLaiSavesTheChosenDayAsBirthDateForTheOtherScreens() throws Exception {
        // Day 726694 is expected to give the birth date 15/8/1990, lunar year Canh Ngọ.
        CaNhan p = (CaNhan) ChonngaycanvasCommandsTest.open(726694, "Cá nhân", CaNhan.class);
        p.commandAction(new Command("Ghi lại", Command.BACK, 1), p);
        assertEquals("Canh Ngọ", CaNhan.NamAm);
        assertEquals("Lộ bàng Thổ", CaNhan.NienMenh);
        assertEquals(1990, CaNhan.namduong);
        assertEquals(8, CaNhan.thangduong);
        assertEquals(15, CaNhan.ngayduong);
        assertEquals(6, ChonNgay.idcanhan);

        // These screens are opened on day 739026, so the Canh Ngọ in their titles can only come
        // from the saved birth year, which the main screen reads from CaNhan.NamAm.
        List b = (List) ChonngaycanvasCommandsTest.open(739026, "Bát trạch", BatTrach.class);
        assertEquals("Hướng tốt cho Canh Ngọ:", b.getTitle());
        List v = (List) ChonngaycanvasCommandsTest.open(739026, "Chọn vợ", Chonvo.class);
        assertEquals("Vợ tốt cho Canh Ngọ:", v.getTitle());
        Chiemtinh t = (Chiemtinh) ChonngaycanvasCommandsTest.open(739026, "Chiêm tinh", Chiemtinh.class);
        // After "Xem...", the first line of noidungtb must name the sign for the saved birthday.
        t.commandAction(new Command("Xem...", Command.OK, 1), t);
        Field text = Chiemtinh.class.getDeclaredField("noidungtb");
        text.setAccessible(true);
        assertTrue(((String[]) text.get(t))[0].startsWith("Bạn thuộc cung HẢI SƯ"));
    }

    @Test
    public void memoryEditorTypesOnALaterMemoryRow() throws Exception {
        CaNhan p = (CaNhan) ChonngaycanvasCommandsTest.open(739026, "Cá nhân", CaNhan.class);
        Command more = new Command("Xem tiếp", Command.BACK, 1);
        for (int i = 0; i < 3; i++) p.commandAction(more, p);
        // A year step on the date row, back to the text row, then on to the next memory.
        p.keyPressed(p.getKeyCode(Canvas.DOWN));
        p.keyPressed(p.getKeyCode(Canvas.RIGHT));
        p.keyPressed(p.getKeyCode(Canvas.UP));
        p.keyPressed(p.getKeyCode(Canvas.RIGHT));
        // The pause sets the next key apart in time from the ones pressed before it.
        Thread.sleep(1200);
        p.keyPressed(Canvas.KEY_NUM2);
        p.keyPressed(Canvas.KEY_STAR);
        Thread.sleep(1200);
        p.keyPressed(Canvas.KEY_NUM1);
        p.keyPressed(Canvas.KEY_NUM1);
        // Another key at once is appended, not cycled over the last character.
        p.keyPressed(Canvas.KEY_NUM3);
        // A year step back on the date row keeps the typed text.
        p.keyPressed(p.getKeyCode(Canvas.DOWN));
        p.keyPressed(p.getKeyCode(Canvas.LEFT));
        p.keyPressed(p.getKeyCode(Canvas.UP));
        p.keyPressed(p.getKeyCode(Canvas.RIGHT));
        assertEquals("Các phím như NOKIAá.d", CaNhan.kyniemnoidung[1][0]);
    }
}
