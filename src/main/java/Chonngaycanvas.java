import java.util.TimeZone;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;

/**
 * Main screen: shows the chosen day and keeps it in static fields that the other screens read.
 */
public class Chonngaycanvas extends Canvas implements CommandListener {

    private int width = getWidth();
    private int height = getHeight();
    private Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
    private int h = font.getHeight();
    private Command exitCommand = new Command("Thoát", Command.EXIT, 1);
    private Command canhanCommand = new Command("Cá nhân", Command.SCREEN, 1);
    private Command chiemtinhCommand = new Command("Chiêm tinh", Command.SCREEN, 2);
    private Command battrachCommand = new Command("Bát trạch", Command.SCREEN, 3);
    private Command chonvoCommand = new Command("Chọn vợ", Command.SCREEN, 4);
    private Command thangCommand = new Command("Tháng", Command.SCREEN, 5);
    private Command ngayCommand = new Command("Ngày tốt", Command.SCREEN, 6);
    private Command gioCommand = new Command("Giờ tốt", Command.SCREEN, 7);
    private Command returnCommand = new Command("Trở về", Command.BACK, 1);
    public static Displayable instance = null;
    /**
     * The chosen day in Calculator's day count, its solar date and lunar day.
     */
    public static int ngaynguyen, NgayDuong, ThangDuong, NamDuong, ngam;
    /**
     * Can and Chi indices, in Calculator's Can and Chi order, of the lunar year and of the day.
     */
    public static int socannam, sochinam, socan, sochi;
    /**
     * Lunar month index 0..11, as Calculator.sothang.
     */
    public static int sothangchon;
    public static String NamAm = "", NienMenh = "", ThgAm = "", NgayAm = "", namnay = "", cannam = "";
    /**
     * The lines shown by paint, one item each, filled when the day is computed.
     */
    private String[] noidung = new String[0];

    public Chonngaycanvas() {
        instance = this;
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        addCommand(exitCommand);
        addCommand(canhanCommand);
        addCommand(chiemtinhCommand);
        addCommand(battrachCommand);
        addCommand(chonvoCommand);
        addCommand(thangCommand);
        addCommand(ngayCommand);
        addCommand(gioCommand);
        setCommandListener(this);
        // The stored values are loaded first, in the slot order of memory.copyFields, so a later
        // save writes the new values rather than reloading the old records over them.
        memory.solanchoi = memory.getValue(0);
        memory.giogmt = memory.getValue(1);
        memory.kieufont = memory.getValue(2);
        memory.sodangky = memory.getValue(3);
        memory.mauchon = memory.getValue(4);
        memory.thangdangky = memory.getValue(5);
        memory.namdangky = memory.getValue(6);
        // Today from the device clock: 1 January 1970 is day 719163.
        long gio = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
        TinhNgay((int) (gio / 86400000L) + 719163);
    }

    /**
     * Makes nn the chosen day: copies Calculator's result into the static fields of this class and
     * of ChonNgay, builds the lines to show and repaints.
     */
    public void TinhNgay(int nn) {
        ngaynguyen = nn;
        Calculator.TinhNgay(nn);
        NgayDuong = Calculator.NgayDuong;
        ThangDuong = Calculator.ThangDuong;
        NamDuong = Calculator.NamDuong;
        ngam = Calculator.ngam;
        socannam = Calculator.socannam;
        sochinam = Calculator.sochinam;
        socan = Calculator.canngay;
        sochi = Calculator.chingay;
        sothangchon = Calculator.sothang;
        NamAm = Calculator.NamAm;
        NienMenh = Calculator.NienMenh;
        ThgAm = Calculator.ThgAm + ", " + Calculator.ThAm;
        NgayAm = Calculator.NgayAm;
        namnay = NamAm;
        cannam = Calculator.cannam;
        ChonNgay.ngaynguyen = nn;
        ChonNgay.canngay = Calculator.canngay;
        ChonNgay.chingay = Calculator.chingay;
        ChonNgay.sosaongay = Calculator.sosaongay;
        // Outside the lunar table Calculator gives the year name only.
        String am = "Năm " + NamAm;
        if (ngam > 0) am = "Ngày " + ngam + " tháng " + Calculator.ThgAm + " năm " + NamAm;
        String[] dong = {
            Calculator.Thu[(nn + 6) % 7] + ", " + NgayDuong + "/" + ThangDuong + "/" + NamDuong,
            am,
            "Ngày " + NgayAm + ", tháng " + Calculator.ThAm + ", năm " + NamAm,
            "Mệnh: " + NienMenh,
            Calculator.Mua + ", " + Calculator.TietKhi,
            Calculator.saongay + ": " + Calculator.menhsao,
            Calculator.CatHungNgay,
            Calculator.HoangDao(Calculator.sothang, Calculator.Chi[Calculator.chingay], true)
        };
        noidung = dong;
        repaint();
    }

    /**
     * Cuts s at spaces into lines no wider than width in f; a word wider than a line stands alone.
     * Every element is a String, an empty s giving one empty line.
     */
    public static String[] convertstr(String s, Font f, int width) {
        Vector dong = new Vector();
        String line = "";
        int i = 0;
        while (i < s.length()) {
            int j = s.indexOf(' ', i);
            if (j < 0) j = s.length();
            String tu = s.substring(i, j);
            i = j + 1;
            if (tu.length() == 0) continue;
            if (line.length() == 0) {
                line = tu;
            } else if (f.stringWidth(line + " " + tu) <= width) {
                line = line + " " + tu;
            } else {
                dong.addElement(line);
                line = tu;
            }
        }
        if (line.length() > 0 || dong.size() == 0) dong.addElement(line);
        String[] ketqua = new String[dong.size()];
        dong.copyInto(ketqua);
        return ketqua;
    }

    /**
     * Commands are matched by label. The lists rewrite Calculator's shared fields, so each starts
     * from the chosen day and ends by computing it again.
     */
    public void commandAction(Command c, Displayable d) {
        String label = c.getLabel();
        Display display = Display.getDisplay(ChonNgay.instance);
        if (label.equals("Thoát")) {
            ChonNgay.quitApp();
        }
        else if (label.equals("Trở về")) {
            display.setCurrent(this);
        }
        else if (label.equals("Cá nhân")) {
            display.setCurrent(new CaNhan());
        }
        else if (label.equals("Chiêm tinh")) {
            display.setCurrent(new Chiemtinh());
        }
        else if (label.equals("Bát trạch")) {
            ChonNgay.tagtuoi = 1;
            BatTrach.tieude = "Hướng tốt cho " + CaNhan.NamAm + ":";
            BatTrach.noidung = BatTrach.chonhuongnha(ChonNgay.idcanhan, 0);
            display.setCurrent(new BatTrach());
        }
        else if (label.equals("Chọn vợ")) {
            ChonNgay.tagtuoi = 1;
            Chonvo.tieude = "Vợ tốt cho " + CaNhan.NamAm + ":";
            Chonvo.noidung = Chonvo.chontuoivo(ChonNgay.idcanhan, CaNhan.namduong, 0);
            display.setCurrent(new Chonvo());
        }
        else if (label.equals("Tháng")) {
            Calculator.TinhNgay(ngaynguyen);
            String[] ds = Calculator.LietKeThang();
            TinhNgay(ngaynguyen);
            hienthi("Các tháng năm " + NamAm, ds);
        }
        else if (label.equals("Ngày tốt")) {
            // LietKeNgay reads thangdtn for every earlier month, which LietKeThang fills.
            Calculator.TinhNgay(ngaynguyen);
            Calculator.LietKeThang();
            Calculator.TinhNgay(ngaynguyen);
            String[] ds = Calculator.LietKeNgay(Calculator.sothangchon + 1, ChonNgay.DTN);
            TinhNgay(ngaynguyen);
            hienthi("Ngày tốt tháng " + Calculator.ThgAm, ds);
        }
        else if (label.equals("Giờ tốt")) {
            Calculator.TinhNgay(ngaynguyen);
            String[] ds = Calculator.LietKeGio(Calculator.canngay, Calculator.chingay);
            TinhNgay(ngaynguyen);
            hienthi("Giờ tốt ngày " + NgayAm, ds);
        }
    }

    /**
     * Shows the non-empty entries of ds in a list titled tieude, with "Trở về" back to this screen.
     */
    private void hienthi(String tieude, String[] ds) {
        List list = new List(tieude, List.IMPLICIT);
        for (int i = 0; i < ds.length; i++) {
            if (ds[i].length() > 0) list.append(ds[i], null);
        }
        list.addCommand(returnCommand);
        list.setCommandListener(this);
        Display.getDisplay(ChonNgay.instance).setCurrent(list);
    }

    protected void keyPressed(int keyCode) {
        // 1 and 3 step one year of 365 days back and forward.
        switch (keyCode) {
            case KEY_NUM1:
                TinhNgay(ngaynguyen - 365);
                break;
            case KEY_NUM3:
                TinhNgay(ngaynguyen + 365);
                break;
        }
        // Many keypads also report the digit keys 2, 4, 6 and 8 as UP, LEFT, RIGHT and DOWN; each
        // case leaves early when the raw key was that digit.
        switch (getGameAction(keyCode)) {
            case UP:
                if (keyCode == KEY_NUM2) break;
                TinhNgay(ngaynguyen - 30);
                break;
            case DOWN:
                if (keyCode == KEY_NUM8) break;
                TinhNgay(ngaynguyen + 30);
                break;
            case LEFT:
                if (keyCode == KEY_NUM4) break;
                TinhNgay(ngaynguyen - 1);
                break;
            case RIGHT:
                if (keyCode == KEY_NUM6) break;
                TinhNgay(ngaynguyen + 1);
                break;
        }
    }

    protected void paint(Graphics g) {
        g.setFont(font);
        g.setColor(0, 0, 255);
        g.fillRect(0, 0, width, height);
        // The solar date is drawn in yellow, the rest in white, each item starting a new line.
        g.setColor(255, 255, 0);
        int y = 0;
        for (int i = 0; i < noidung.length; i++) {
            String[] dong = convertstr(noidung[i], font, width - 4);
            for (int k = 0; k < dong.length; k++) {
                g.drawString(dong[k], 2, y, Graphics.TOP | Graphics.LEFT);
                y += h;
            }
            g.setColor(0xFFFFFF);
        }
    }
}
