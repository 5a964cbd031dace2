/*
 * Checks Calculator's month stages, good and bad day labels, tam tai, StrIntoStrs and the
 * fall-back past the lunar table. Most checks run main-screen commands on the emulator and read
 * either the chosen day or the list that is shown.
 */
import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class CalculatorTest {

    /** The can chi of the good days listed for day's lunar month that carry the label. */
    static String labelled(int day, String label) throws Exception {
        List list = (List) ChonngaycanvasCommandsTest.open(day, "Ngày tốt", List.class);
        // A label counts only between "; " or ", " and a following comma or semicolon. Each match
        // adds the text between the first ", " and the first ";", such as "Nhâm Thân", plus "|",
        // so no match gives "".
        Pattern p = Pattern.compile("[;,] " + label + "[,;]");
        String days = "";
        for (int i = 0; i < list.size(); i++) {
            String s = list.getString(i);
            if (p.matcher(s).find()) days += s.substring(s.indexOf(", ") + 2, s.indexOf(';')) + "|";
        }
        return days;
    }

    @Test
    public void everyStemStepsThroughTheTwelveStages() {
        for (int s = 0; s < 10; s++) {
            Set<String> stages = new HashSet<String>();
            // Twelve months must give each stem twelve different stages, none repeated.
            for (int m = 0; m < 12; m++) stages.add(Calculator.SuyVuongThang(m, Calculator.CanAd[s]));
            assertEquals(Calculator.CanAd[s], 12, stages.size());
        }
        assertTrue(Calculator.SuyVuongThang(10, "Bính").startsWith("Thai "));
        assertTrue(Calculator.SuyVuongThang(11, "Bính").startsWith("Dưỡng "));
    }

    @Test
    public void goodDayLabelsFollowTheirMonthRules() throws Exception {
        // Giêng of Giáp Thìn: Thiên đức on Đinh days, Nguyệt đức on Bính days.
        assertEquals("Đinh Mùi|Đinh Mão|", labelled(738930, "Thiên đức"));
        assertEquals("Bính Dần|", labelled(738930, "Nguyệt đức"));
        // Month 2: Nguyệt đức only on Giáp days, not on every day that misses Thiên đức.
        assertEquals("Giáp Thân|Giáp Ngọ|", labelled(738960, "Nguyệt đức"));
        // Month 10: Lục hợp on Dần days, Trường sinh on Mùi days.
        assertEquals("Bính Dần|", labelled(738462, "Lục hợp"));
        assertEquals("Tân Mùi|Quý Mùi|", labelled(739196, "Trường sinh"));
    }

    @Test
    public void badDayLabelsFollowTheirMonthRules() throws Exception {
        // Nguyệt yếm in month 2 and Nguyệt đối in month 8 fall on Dậu days.
        assertEquals("Quý Dậu|", labelled(737867, "Nguyệt yếm"));
        assertEquals("Quý Dậu|", labelled(739137, "Nguyệt đối"));
    }

    @Test
    public void tamTaiOfAMaoYearBirth() throws Exception {
        CaNhan p = (CaNhan) ChonngaycanvasCommandsTest.open(725500, "Cá nhân", CaNhan.class);
        p.commandAction(new Command("Ghi lại", Command.BACK, 1), p);
        assertEquals("Đinh Mão", CaNhan.NamAm);
        // The tam tai check follows the year of the chosen day: Bính Ngọ is expected to count for
        // this Mão birth, Kỷ Dậu not.
        Chonngaycanvas c = Phone.start();
        c.TinhNgay(739900);
        assertEquals("Bính Ngọ", Chonngaycanvas.NamAm);
        assertTrue(Calculator.tinhnienkimlautamtai().indexOf("Bị tam tai") >= 0);
        c.TinhNgay(740900);
        assertEquals("Kỷ Dậu", Chonngaycanvas.NamAm);
        assertEquals(-1, Calculator.tinhnienkimlautamtai().indexOf("Bị tam tai"));
    }

    @Test
    public void strIntoStrsStoresEachPieceOnce() throws Exception {
        Phone.start();
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        // The width is that of "ab ", so the first piece keeps its space and the second slot is
        // expected to stay null.
        String[] pieces = Calculator.StrIntoStrs("ab cd", f, f.stringWidth("ab "));
        assertEquals("ab ", pieces[0]);
        assertNull(pieces[1]);
    }

    @Test
    public void dayAfterTheLunarTableFallsBackToTheYearName() throws Exception {
        Chonngaycanvas c = Phone.start();
        c.TinhNgay(741466);
        String after = Chonngaycanvas.NamAm + "/" + Chonngaycanvas.ngam + "/" + Chonngaycanvas.ThgAm;
        // An in-table day is computed between the two out-of-table ones, so matching strings
        // cannot be left over from the first call.
        c.TinhNgay(741464);
        assertEquals(29, Chonngaycanvas.ngam);
        c.TinhNgay(741465);
        // 741465, the day after the lunar day 29 above, is already outside the table.
        assertFalse(Calculator.Dulieu);
        assertEquals(after, Chonngaycanvas.NamAm + "/" + Chonngaycanvas.ngam + "/" + Chonngaycanvas.ThgAm);
    }
}
