/*
 * Runs each main-screen command on day 739026 or 738550 and checks the screen or list it shows.
 * Its open and back helpers are shared with the other test classes.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class ChonngaycanvasCommandsTest {

    /** Runs a main-screen command on the chosen day and returns the screen it shows. */
    static Displayable open(int day, String label, Class<?> type) throws Exception {
        Chonngaycanvas c = Phone.start();
        // An earlier test may have left another screen showing, so the main screen is brought back
        // before the day is set.
        Display.getDisplay(ChonNgay.instance).setCurrent(c);
        Phone.waitFor(Chonngaycanvas.class);
        c.TinhNgay(day);
        // Chonngaycanvas matches commands by label, so a new Command with only the same label runs
        // the same branch.
        c.commandAction(new Command(label, Command.SCREEN, 1), c);
        // If the type never shows, waitFor returns whatever is current after five seconds, and the
        // caller's cast or check then fails.
        return Phone.waitFor(type);
    }

    /** Goes back from a list with its "Trở về" and checks that the main screen shows the chosen day. */
    static void back(Displayable list, int day) throws Exception {
        ((Chonngaycanvas) Chonngaycanvas.instance).commandAction(new Command("Trở về", Command.BACK, 1), list);
        assertSame(Chonngaycanvas.instance, Phone.waitFor(Chonngaycanvas.class));
        assertEquals(day, Chonngaycanvas.ngaynguyen);
        // Calculator is left on the chosen day too, for what reads it next.
        String left = Calculator.NgayDuong + " " + Calculator.ngam + " " + Calculator.ThgAm + " " + Calculator.NamAm;
        // left is read before recomputing; equal text means the list commands left Calculator on
        // the chosen day.
        Calculator.TinhNgay(day);
        assertEquals(Calculator.NgayDuong + " " + Calculator.ngam + " " + Calculator.ThgAm + " " + Calculator.NamAm, left);
        assertEquals(Calculator.ngam, Chonngaycanvas.ngam);
        assertEquals(Calculator.NgayDuong, Chonngaycanvas.NgayDuong);
    }

    @Test
    public void eachCommandOpensItsScreen() throws Exception {
        assertTrue(open(739026, "Cá nhân", CaNhan.class) instanceof CaNhan);
        assertTrue(open(739026, "Chiêm tinh", Chiemtinh.class) instanceof Chiemtinh);
        assertTrue(open(739026, "Bát trạch", BatTrach.class) instanceof BatTrach);
        assertTrue(open(739026, "Chọn vợ", Chonvo.class) instanceof Chonvo);
    }

    @Test
    public void monthsOfTheYearWithTheirStages() throws Exception {
        List list = (List) open(739026, "Tháng", List.class);
        // The lunar year of 739026 lists 12 months, and that of 738550 lists 13.
        assertEquals(12, list.size());
        assertTrue(list.getString(0), list.getString(0).startsWith("Tháng Giêng (T), Bính Dần - "));
        back(list, 739026);
        assertEquals(13, Chonngaycanvas.ngam);
        list = (List) open(738550, "Tháng", List.class);
        assertEquals(13, list.size());
        back(list, 738550);
    }

    @Test
    public void goodDaysOfTheChosenMonth() throws Exception {
        List list = (List) open(739026, "Ngày tốt", List.class);
        assertTrue(list.size() > 0);
        // Every entry starts with "Ngày"; the first gives lunar day 1 and its can chi before a
        // semicolon.
        assertTrue(list.getString(0), list.getString(0).startsWith("Ngày 1, Nhâm Thân; "));
        for (int i = 0; i < list.size(); i++) {
            assertTrue(list.getString(i), list.getString(i).startsWith("Ngày "));
        }
        back(list, 739026);
    }

    @Test
    public void goodHoursOfTheChosenDay() throws Exception {
        List list = (List) open(739026, "Giờ tốt", List.class);
        // Six good hours are expected, the first being Giáp Tý with Thanh Long.
        assertEquals(6, list.size());
        assertTrue(list.getString(0), list.getString(0).startsWith("Giờ Giáp Tý, Thanh Long"));
        back(list, 739026);
    }
}
