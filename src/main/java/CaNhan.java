/*
 * Shows a personal reading on a MIDP canvas. It sets a saved birth date against the date chosen in
 * Chonngaycanvas and ChonNgay, draws a chart of the suvuong curves, and offers an editor for ten
 * memorial-day rows. jbInit reads the static fields of those screens and of Calculator, derives
 * relation flags with sinhkhac and Calculator.NamKhac, scores the chosen month with xautot and
 * builds the text with tonghopdulieu. paint then draws whichever of four pages the page field
 * selects, while commands cycle the pages or save a birth date. A TimerTask started in jbInit
 * ticks every 150 ms, driving both the animation and the multi-tap timing of keyPressed.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The canvas is its own CommandListener. Birth data and the memorial table are static fields, so
 * they outlast any one canvas, and the static instance field points at the canvas built last.
 */
public class CaNhan extends Canvas implements CommandListener {

    /**
     * Created and scheduled in jbInit; the OK command cancels it before switching screens.
     */
    private Timer timerA;
    /**
     * Screen size is read once when the object is built, and paint, the chart and the text layout
     * all use these stored values.
     */
    private int width = getWidth();
    private int height = getHeight();
    /**
     * Six text rows: the no-birth-date screen draws at row*0 through row*5, and the chart places
     * its bands at multiples of row. A 208-pixel-high screen gives row 34.
     */
    private int row = getHeight()/6;
    private String snamduong="";
    private String sthangduong="";
    private String sngayduong="";
    private String snamam="";
    private String sthangam="";
    private String sngayam="";
    /**
     * Animation step, raised by BckGndMove each tick and wrapped to 0 once it passes width. It
     * shifts the chart colours and makes the cursor and banner blink on every fifth value.
     */
    private int animateX = 0;
    private int nguhanhnamnay=0;
    private int nguhanhngay=0;
    /**
     * Solar birth date stored by TinhNgay from Calculator; namduong also feeds tuoicanhan.
     */
    public static int ngayduong=0, thangduong=0,namduong=0;    
    /**
     * Element index 0 to 4 of the person, used as the row of suvuong and mauve. It changes only
     * when ChonNgay.idcanhan is at least 0.
     */
    public static int nguhanhcanhan=0;
    /**
     * Age counted with the birth year as 1: viewing year minus birth year plus one, so a 1990
     * birth viewed in 2024 gives 35. Values below 1 make tonghopdulieu show one fixed message.
     */
    private int tuoicanhan;
    private int item=0;
    private int lannhan=0;
    /**
     * First line of tincanhan that hiencanhan draws. DOWN moves it within 0 to tincanhan.length -
     * strrow, and UP moves it back toward 0.
     */
    private int itemcanhan=0;
    /**
     * Month score from xautot. Above 1 counts as good and below -1 as bad, with anything in
     * between normal, both for the chart colour and for the text.
     */
    private int danhgia=0;
    /**
     * Index 0 to 9 of the kyniemnoidung row being edited; RIGHT on the text row wraps it from 9
     * back to 0.
     */
    private int itemkyniem=0;
    /**
     * Ranges 0 to 3: 0 is the text row, 1 the year, 2 the month and 3 the day. UP and DOWN clamp
     * it on page 3.
     */
    private int itemnd=0; //vi tri cua chuoi noi dung nhap vao
    private String thangam="";
    public static int ngam, canngay,chingay;
    public static int sosaongay;
    /**
     * Day number passed to Calculator.TinhNgay. LEFT and RIGHT step it by 365, 30 or 1 depending
     * on itemnd, and jbInit and FIRE on a date row copy it from Chonngaycanvas.
     */
    public static int ngaynguyen=1000;
    /**
     * sinhkhactuoinam holds sinhkhac(nguhanhcanhan, nguhanhnamnay) and sinhkhacnamtuoi the reverse
     * order, each 1, 0 or -1; jbInit and TinhNgay both set them.
     */
    public static int sinhkhactuoinam=-1;
    public static int sinhkhacnamtuoi=-1;
    public static int tinhnien=0;
    public static int sinhkhactuoingay=0;
    public static int sinhkhacngaytuoi=0;
    /**
     * Calculator.idhoagiap of ChonNgay's day can and chi; its NguHanhHoaGiap entry gives
     * nguhanhngay.
     */
    public static int idngayxem=0;
    private int mngam;
    private int sothangchon;
    private int menhsinhkhacnam=0;
    private int menhsinhkhactuoi=0;
    private int menhsinhkhacngay=0;    
    /**
     * Chooses where loadkyniem takes the dates: true reads the stored row and false reads
     * Calculator's current result. '#' toggles it, NUM1 on a date row clears it, and RIGHT on the
     * text row sets it again. The page 3 hint text follows it too.
     */
    private boolean laytukyniem=true;
    /**
     * Upper-case mode for typed letters. '#' on the text row toggles it, and UperCase reads it.
     */
    private boolean shift=false;
    /**
     * Results of Calculator.NamKhac between the ids of year, person and day. xautot tests
     * namkhactuoi and tuoikhacnam before the sinhkhac results, and in tonghopdulieu ngaykhactuoi
     * and tuoikhacngay decide the day sentence.
     */
    private boolean namkhactuoi = false;
    private boolean tuoikhacnam = false;
    private boolean tuoikhacngay=false;
    private boolean ngaykhactuoi=false;
    /**
     * Lunar birth data copied from Calculator by TinhNgay. An empty NamAm means no birth date is
     * stored: paint then previews the chosen date with a banner, and jbInit offers the save
     * command.
     */
    public static String NamAm="";
    public static String  NienMenh="";
    public static String  ThgAm="";
    public static String ThAm="";
    public static String mNgay;
    public static String NgayAm="";
    public static String cantuoi="";
    /**
     * Medium font for body text and small font for hints and chart labels; h and strrow derive
     * from the medium one.
     */
    private Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
    private Font sfont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
    private int h = font.getHeight();
    /**
     * Number of whole text lines that fit the screen height, for example 208 / 16 = 13; hiencanhan
     * draws at most this many.
     */
    private int strrow=height/font.getHeight();
    /**
     * Ticks since the last character typed with a digit key on page 3. keyPressed treats count <=
     * 5 as a repeat press of the same key.
     */
    private int count=0;
    /**
     * The key of the previous press; only a press of the same key cycles the last character.
     */
    private int phimtruoc=0;
    /**
     * Five rows of eight colours, one row per element index. The chart cycles through a row to
     * make its curve shimmer.
     */
    private int[][] mauve ={
    {0xFFFFFF, 0xFFFFFF,0xFFFFFF,0xE9E9E9, 0xE0E0E0,0xFFFFFF, 0xFFFFFF, 0xE9E9E9},
{0x00FF00, 0x00FF00,0x00FF00,0xEA00, 0xF900,0xEA00, 0xDF00, 0xCC00},
{0xD6D6D6, 0x8A8A8A, 0xA6A6A6, 0xBFBFBF, 0xD6D6D6, 0xBFBFBF, 0xA6A6A6, 0x8A8A8A},
{0xC40000, 0xE80000, 0xFF0F0F, 0xFF3535, 0xFF7575, 0xFF3535, 0xFF0F0F, 0xE80000},
{0xD2D200, 0xECEC00, 0xFFFF37, 0xFFFF00, 0xFFFFB0, 0xFFFF00, 0xFFFF37, 0xECEC00}
    };

    /**
     * Only exitCommand has type OK. The other two share type BACK, so commandAction tells them
     * apart by label, and those labels must stay equal to the strings checked there.
     */
    private Command exitCommand = new Command("Trở về", Command.OK, 1);
    private Command ghiCommand = new Command("Ghi lại", Command.BACK, 1);
    private Command moreCommand = new Command("Xem tiếp", Command.BACK, 1);
    /**
     * Values 0 to 3: 0 is the birth summary text, 1 the suvuong chart, 2 the year analysis text
     * and 3 the memorial editor.
     */
    private int page=0; //dang chay trang nao
    /**
     * Set by the constructor to the newest canvas.
     */
    public static Displayable instance = null;
    /**
     * Text being typed on page 3, the display copy of column 0 of the current kyniemnoidung row;
     * loadkyniem reloads it from there.
     */
    private String kyniem="";
    private String ch="";
    /**
     * Ten rows of seven strings, laid out as loadkyniem reads them: the text, then solar day,
     * month and year in columns 1 to 3, then lunar day, month and year in columns 4 to 6. Because
     * the table is static, edits stay for the rest of the run. The starting rows carry key help
     * for the editor.
     */
    public static String[][] kyniemnoidung = 
    {
     {"Nội dung kỷ niệm", "0" ,"01","2000","0","Sáu {T}","Canh Thìn"},
     {"Các phím như NOKIA", "0", "02","2001","0","Bảy {Đ}","Tân Tị"},
     {"#: bật/tắt chữ HOA", "0", "03","2002","0","Tám {T}","Nhâm Ngọ"},
     {"*: đánh dấu", "0", "04","2003","0", "Chín {Đ}","Quý Mùi"},
     {"1: các ký tự khác", "0", "05","2004","0","Mười {Đ}","Giáp Thân"},
     {"<: Xoá ký tự cuối", "0", "06", "1945", "0","Một {T}","Ất Dậu"},
     {">: Tới kỷ niệm tiếp", "0", "10", "1946", "0","Hai {Đ}","Bính Tuất"},
     {"Có thể để cả dương", "0", "11","1947","0","Ba {T}","Đinh Hợi"},
     {"Và ngày âm lịch", "0", "12", "1948","0","Tư {T}","Mậu Tý"},
     {"Hay chỉ âm hoặc dương", "0", "07", "1949","0","Năm {T}","Kỷ Sửu"}
    };
    
    /**
     * Display lines produced by tonghopdulieu through Chonngaycanvas.convertstr and drawn by
     * hiencanhan; jbInit replaces this initial array.
     */
    private String[] tincanhan=new String[2];
    /**
     * Five rows of 25 values, one row per element index. The chart draws 24 segments between
     * neighbouring values, and xautot samples the even columns 0 to 22, one per month. Larger
     * values plot higher.
     */
    private int[][] suvuong ={
      //Chuky suy vuong  A   B   C   D   E   F   G   H    I   J   K   L   M   N   O   P   Q   R  S    T   U   V   W   X  Y
        {11, 9, 7, 5, 4, 2,  0,  -3,  -9, -10, -9, -5, 0,8, 16, 19, 18, 14, 8, 7, 8, 9, 10, 11, 11},//KIM
        {5, 10, 18, 19, 18, 13, 8,  6,  6,  6, 6, 5, 0, -5, -9, -10, -9, -5, 0, 1, 2, 2, 3, 5, 6},//MOC
        {3,3, 3, 3, 3, 2,0, -1,  -2, -3, -4,-5,-5,-5,-5,-4,-3,-2,0,8,13,15, 14, 6, 3},//THUY
        {3,4, 5, 6, 7, 8, 9, 15,19,20,18,15,12,10,8,6,5,4,0,-6,-9,-10,-9,-1,3},//HOA
        {0,-2, -4, -5, -4, -2,0,  3, 5, 6, 8, 10, 14, 15, 15, 15, 15, 15, 14, 11, 7, 5, 3, 2, 0}//THO
        };
    
    /**
     * Sets instance first, then builds the state in jbInit. An exception there is only printed,
     * and the remaining steps of jbInit do not run.
     */
    public CaNhan() {
        instance=this;
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void commandAction(Command c, Displayable s) {
        int commandType = c.getCommandType();
        // The label is read because two of the commands share the BACK type.
        String cLabel = c.getLabel();
        // exitCommand is the only OK command on this canvas. A new canvas is made on each visit, so
        // this one's timer stops here.
        if(commandType == Command.OK){
           timerA.cancel();
           Display.getDisplay(ChonNgay.instance).setCurrent(Chonngaycanvas.instance);
        }
        else if (cLabel.equals("Ghi lại")) {
            // Saves Calculator's last result, the chosen day, as the birth date and shows it.
            TinhNgay();
            // TinhNgay must run first because it refreshes the flags and element indices that
            // xautot reads, and tonghopdulieu needs the new danhgia.
            danhgia=xautot();
            tonghopdulieu();
        }
        else if (cLabel.equals("Xem tiếp")) {
            // Cycles page through 0, 1, 2, 3 and back to 0.
            if (++page > 3) {
                page = 0;
            }
            // Pages 0 and 2 show text that depends on page, so both the score and the text are
            // rebuilt. Page 1 draws the chart, which needs only the score, and page 3 needs
            // neither.
            if((page % 2)== 0)
                {
                danhgia=xautot();
                tonghopdulieu();
                }
            if(page == 1){
                    danhgia=xautot();
            }
        }
    }

    /**
     * Cycles the tone mark of the last character. Each of the 24 vowel forms, lower and upper
     * case, goes plain, acute, grave, hook, tilde, dot and back to plain; "ca" gives "cá", then
     * "cà". A last character outside these cycles comes back unchanged. s must not be empty, which
     * the KEY_STAR case checks.
     */
    private String unicodemark(String s){
        String str;
        // Splits the string into its last character and the rest; only the last character is
        // replaced.
        String thisChar = s.substring(s.length() - 1, s.length());
        String backChar = s.substring(0, s.length() - 1);
        if (thisChar.compareTo("a") == 0) {
            str = backChar + "á";
        } else if (thisChar.compareTo("á") == 0) {
            str = backChar + "à";
        } else if (thisChar.compareTo("à") == 0) {
            str = backChar + "ả";
        } else if (thisChar.compareTo("ả") == 0) {
            str = backChar + "ã";
        } else if (thisChar.compareTo("ã") == 0) {
            str = backChar + "ạ";
        } else if (thisChar.compareTo("ạ") == 0) {
            str = backChar + "a";
        } else{
            // Default when the last character is not a plain or marked 'a'. Each later chain
            // overwrites str only when its own letter matches, and no letter appears in two
            // chains, so at most one change applies.
            str = s;
        }
        if (thisChar.compareTo("A") == 0) {
            str = backChar + "Á";
        } else if (thisChar.compareTo("Á") == 0) {
            str = backChar + "À";
        } else if (thisChar.compareTo("À") == 0) {
            str = backChar + "Ả";
        } else if (thisChar.compareTo("Ả") == 0) {
            str = backChar + "Ã";
        } else if (thisChar.compareTo("Ã") == 0) {
            str = backChar + "Ạ";
        } else if (thisChar.compareTo("Ạ") == 0) {
            str = backChar + "A";
        }
        if (thisChar.compareTo("â") == 0) {
            str = backChar + "ấ";
        } else if (thisChar.compareTo("ấ") == 0) {
            str = backChar + "ầ";
        } else if (thisChar.compareTo("ầ") == 0) {
            str = backChar + "ẩ";
        } else if (thisChar.compareTo("ẩ") == 0) {
            str = backChar + "ẫ";
        } else if (thisChar.compareTo("ẫ") == 0) {
            str = backChar + "ậ";
        } else if (thisChar.compareTo("ậ") == 0) {
            str = backChar + "â";
        }
        if (thisChar.compareTo("Â") == 0) {
            str = backChar + "Ấ";
        } else if (thisChar.compareTo("Ấ") == 0) {
            str = backChar + "Ầ";
        } else if (thisChar.compareTo("Ầ") == 0) {
            str = backChar + "Ẩ";
        } else if (thisChar.compareTo("Ẩ") == 0) {
            str = backChar + "Ẫ";
        } else if (thisChar.compareTo("Ẫ") == 0) {
            str = backChar + "Ậ";
        } else if (thisChar.compareTo("Ậ") == 0) {
            str = backChar + "Â";
        }
        if (thisChar.compareTo("ă") == 0) {
            str = backChar + "ắ";
        } else if (thisChar.compareTo("ắ") == 0) {
            str = backChar + "ằ";
        } else if (thisChar.compareTo("ằ") == 0) {
            str = backChar + "ẳ";
        } else if (thisChar.compareTo("ẳ") == 0) {
            str = backChar + "ẵ";
        } else if (thisChar.compareTo("ẵ") == 0) {
            str = backChar + "ặ";
        } else if (thisChar.compareTo("ặ") == 0) {
            str = backChar + "ă";
        }
        if (thisChar.compareTo("Ă") == 0) {
            str = backChar + "Ắ";
        } else if (thisChar.compareTo("Ắ") == 0) {
            str = backChar + "Ằ";
        } else if (thisChar.compareTo("Ằ") == 0) {
            str = backChar + "Ẳ";
        } else if (thisChar.compareTo("Ẳ") == 0) {
            str = backChar + "Ẵ";
        } else if (thisChar.compareTo("Ẵ") == 0) {
            str = backChar + "Ặ";
        } else if (thisChar.compareTo("Ặ") == 0) {
            str = backChar + "Ă";
        }
        if (thisChar.compareTo("e") == 0) {
            str = backChar + "é";
        } else if (thisChar.compareTo("é") == 0) {
            str = backChar + "è";
        } else if (thisChar.compareTo("è") == 0) {
            str = backChar + "ẻ";
        } else if (thisChar.compareTo("ẻ") == 0) {
            str = backChar + "ẽ";
        } else if (thisChar.compareTo("ẽ") == 0) {
            str = backChar + "ẹ";
        } else if (thisChar.compareTo("ẹ") == 0) {
            str = backChar + "e";
        }
        if (thisChar.compareTo("E") == 0) {
            str = backChar + "É";
        } else if (thisChar.compareTo("É") == 0) {
            str = backChar + "È";
        } else if (thisChar.compareTo("È") == 0) {
            str = backChar + "Ẻ";
        } else if (thisChar.compareTo("Ẻ") == 0) {
            str = backChar + "Ẽ";
        } else if (thisChar.compareTo("Ẽ") == 0) {
            str = backChar + "Ẹ";
        } else if (thisChar.compareTo("Ẹ") == 0) {
            str = backChar + "E";
        }
        if (thisChar.compareTo("ê") == 0) {
            str = backChar + "ế";
        } else if (thisChar.compareTo("ế") == 0) {
            str = backChar + "ề";
        } else if (thisChar.compareTo("ề") == 0) {
            str = backChar + "ể";
        } else if (thisChar.compareTo("ể") == 0) {
            str = backChar + "ễ";
        } else if (thisChar.compareTo("ễ") == 0) {
            str = backChar + "ệ";
        } else if (thisChar.compareTo("ệ") == 0) {
            str = backChar + "ê";
        }
        if (thisChar.compareTo("Ê") == 0) {
            str = backChar + "Ế";
        } else if (thisChar.compareTo("Ế") == 0) {
            str = backChar + "Ề";
        } else if (thisChar.compareTo("Ề") == 0) {
            str = backChar + "Ể";
        } else if (thisChar.compareTo("Ể") == 0) {
            str = backChar + "Ễ";
        } else if (thisChar.compareTo("Ễ") == 0) {
            str = backChar + "Ệ";
        } else if (thisChar.compareTo("Ệ") == 0) {
            str = backChar + "Ê";
        }
        if (thisChar.compareTo("o") == 0) {
            str = backChar + "ó";
        } else if (thisChar.compareTo("ó") == 0) {
            str = backChar + "ò";
        } else if (thisChar.compareTo("ò") == 0) {
            str = backChar + "ỏ";
        } else if (thisChar.compareTo("ỏ") == 0) {
            str = backChar + "õ";
        } else if (thisChar.compareTo("õ") == 0) {
            str = backChar + "ọ";
        } else if (thisChar.compareTo("ọ") == 0) {
            str = backChar + "o";
        }
        if (thisChar.compareTo("O") == 0) {
            str = backChar + "Ó";
        } else if (thisChar.compareTo("Ó") == 0) {
            str = backChar + "Ò";
        } else if (thisChar.compareTo("Ò") == 0) {
            str = backChar + "Ỏ";
        } else if (thisChar.compareTo("Ỏ") == 0) {
            str = backChar + "Õ";
        } else if (thisChar.compareTo("Õ") == 0) {
            str = backChar + "Ọ";
        } else if (thisChar.compareTo("Ọ") == 0) {
            str = backChar + "O";
        }
        if (thisChar.compareTo("ô") == 0) {
            str = backChar + "ố";
        } else if (thisChar.compareTo("ố") == 0) {
            str = backChar + "ồ";
        } else if (thisChar.compareTo("ồ") == 0) {
            str = backChar + "ổ";
        } else if (thisChar.compareTo("ổ") == 0) {
            str = backChar + "ỗ";
        } else if (thisChar.compareTo("ỗ") == 0) {
            str = backChar + "ộ";
        } else if (thisChar.compareTo("ộ") == 0) {
            str = backChar + "ô";
        }
        if (thisChar.compareTo("Ô") == 0) {
            str = backChar + "Ố";
        } else if (thisChar.compareTo("Ố") == 0) {
            str = backChar + "Ồ";
        } else if (thisChar.compareTo("Ồ") == 0) {
            str = backChar + "Ổ";
        } else if (thisChar.compareTo("Ổ") == 0) {
            str = backChar + "Ỗ";
        } else if (thisChar.compareTo("Ỗ") == 0) {
            str = backChar + "Ộ";
        } else if (thisChar.compareTo("Ộ") == 0) {
            str = backChar + "Ô";
        }
        if (thisChar.compareTo("ơ") == 0) {
            str = backChar + "ớ";
        } else if (thisChar.compareTo("ớ") == 0) {
            str = backChar + "ờ";
        } else if (thisChar.compareTo("ờ") == 0) {
            str = backChar + "ở";
        } else if (thisChar.compareTo("ở") == 0) {
            str = backChar + "ỡ";
        } else if (thisChar.compareTo("ỡ") == 0) {
            str = backChar + "ợ";
        } else if (thisChar.compareTo("ợ") == 0) {
            str = backChar + "ơ";
        }
        if (thisChar.compareTo("Ơ") == 0) {
            str = backChar + "Ớ";
        } else if (thisChar.compareTo("Ớ") == 0) {
            str = backChar + "Ờ";
        } else if (thisChar.compareTo("Ờ") == 0) {
            str = backChar + "Ở";
        } else if (thisChar.compareTo("Ở") == 0) {
            str = backChar + "Ỡ";
        } else if (thisChar.compareTo("Ỡ") == 0) {
            str = backChar + "Ợ";
        } else if (thisChar.compareTo("Ợ") == 0) {
            str = backChar + "Ơ";
        }
         if (thisChar.compareTo("u") == 0) {
            str = backChar + "ú";
        } else if (thisChar.compareTo("ú") == 0) {
            str = backChar + "ù";
        } else if (thisChar.compareTo("ù") == 0) {
            str = backChar + "ủ";
        } else if (thisChar.compareTo("ủ") == 0) {
            str = backChar + "ũ";
        } else if (thisChar.compareTo("ũ") == 0) {
            str = backChar + "ụ";
        } else if (thisChar.compareTo("ụ") == 0) {
            str = backChar + "u";
        }
        if (thisChar.compareTo("U") == 0) {
            str = backChar + "Ú";
        } else if (thisChar.compareTo("Ú") == 0) {
            str = backChar + "Ù";
        } else if (thisChar.compareTo("Ù") == 0) {
            str = backChar + "Ủ";
        } else if (thisChar.compareTo("Ủ") == 0) {
            str = backChar + "Ũ";
        } else if (thisChar.compareTo("Ũ") == 0) {
            str = backChar + "Ụ";
        } else if (thisChar.compareTo("Ụ") == 0) {
            str = backChar + "U";
        }
        if (thisChar.compareTo("ư") == 0) {
            str = backChar + "ứ";
        } else if (thisChar.compareTo("ứ") == 0) {
            str = backChar + "ừ";
        } else if (thisChar.compareTo("ừ") == 0) {
            str = backChar + "ử";
        } else if (thisChar.compareTo("ử") == 0) {
            str = backChar + "ữ";
        } else if (thisChar.compareTo("ữ") == 0) {
            str = backChar + "ự";
        } else if (thisChar.compareTo("ự") == 0) {
            str = backChar + "ư";
        }
        if (thisChar.compareTo("Ư") == 0) {
            str = backChar + "Ứ";
        } else if (thisChar.compareTo("Ứ") == 0) {
            str = backChar + "Ừ";
        } else if (thisChar.compareTo("Ừ") == 0) {
            str = backChar + "Ử";
        } else if (thisChar.compareTo("Ử") == 0) {
            str = backChar + "Ữ";
        } else if (thisChar.compareTo("Ữ") == 0) {
            str = backChar + "Ự";
        } else if (thisChar.compareTo("Ự") == 0) {
            str = backChar + "Ư";
        }
        if (thisChar.compareTo("i") == 0) {
            str = backChar + "í";
        } else if (thisChar.compareTo("í") == 0) {
            str = backChar + "ì";
        } else if (thisChar.compareTo("ì") == 0) {
            str = backChar + "ỉ";
        } else if (thisChar.compareTo("ỉ") == 0) {
            str = backChar + "ĩ";
        } else if (thisChar.compareTo("ĩ") == 0) {
            str = backChar + "ị";
        } else if (thisChar.compareTo("ị") == 0) {
            str = backChar + "i";
        }
        if (thisChar.compareTo("I") == 0) {
            str = backChar + "Í";
        } else if (thisChar.compareTo("Í") == 0) {
            str = backChar + "Ì";
        } else if (thisChar.compareTo("Ì") == 0) {
            str = backChar + "Ỉ";
        } else if (thisChar.compareTo("Ỉ") == 0) {
            str = backChar + "Ĩ";
        } else if (thisChar.compareTo("Ĩ") == 0) {
            str = backChar + "Ị";
        } else if (thisChar.compareTo("Ị") == 0) {
            str = backChar + "I";
        }
        if (thisChar.compareTo("y") == 0) {
            str = backChar + "ý";
        } else if (thisChar.compareTo("ý") == 0) {
            str = backChar + "ỳ";
        } else if (thisChar.compareTo("ỳ") == 0) {
            str = backChar + "ỷ";
        } else if (thisChar.compareTo("ỷ") == 0) {
            str = backChar + "ỹ";
        } else if (thisChar.compareTo("ỹ") == 0) {
            str = backChar + "ỵ";
        } else if (thisChar.compareTo("ỵ") == 0) {
            str = backChar + "y";
        }
        if (thisChar.compareTo("Y") == 0) {
            str = backChar + "Ý";
        } else if (thisChar.compareTo("Ý") == 0) {
            str = backChar + "Ỳ";
        } else if (thisChar.compareTo("Ỳ") == 0) {
            str = backChar + "Ỷ";
        } else if (thisChar.compareTo("Ỷ") == 0) {
            str = backChar + "Ỹ";
        } else if (thisChar.compareTo("Ỹ") == 0) {
            str = backChar + "Ỵ";
        } else if (thisChar.compareTo("Ỵ") == 0) {
            str = backChar + "Y";
        }
        return str;
    }
    /**
     * Returns ch in upper case while shift is on, otherwise unchanged. If toUpperCase leaves ă, ư,
     * ơ or đ as they are, the code maps them to their capitals by hand. Every multi-tap comparison
     * passes through this method, so a cycle works the same in either case.
     */
    private String UperCase(String ch){
        if(shift){
            ch=ch.toUpperCase();
            if(ch.toUpperCase().compareTo("ă")==0)
                ch="Ă";
            if(ch.toUpperCase().compareTo("ư")==0)
                ch="Ư";
            if(ch.toUpperCase().compareTo("ơ")==0)
                ch="Ơ";
            if(ch.toUpperCase().compareTo("đ")==0)
                ch="Đ";
        }
        return ch;
    }
    /**
     * Handles text entry and navigation on page 3, and scrolling on page 0. The first switch
     * treats the key as a character or edit key and the second as a game action, so one press can
     * reach both. Each direction case checks keyCode so that a digit the device maps to a
     * direction is not also taken as navigation.
     */
    protected void keyPressed(int keyCode) {
        // ch is cleared on every press, so a key that sets nothing leaves it empty.
        ch="";
        String sau="",truoc="";
        // Multi-tap window. Every key press sets count back to 0, and the timer adds 1 every 150
        // ms while page is 3. So count <= 5 means the previous press was at most about 750 to 900
        // ms ago. Inside the window a second press of the same key cycles the last character;
        // after it, or after another key, the new character is appended.
        if (count <= 5 && kyniem.length() > 0 && keyCode == phimtruoc)
            {
            sau = kyniem.substring(kyniem.length() - 1, kyniem.length());//Noi dung cuoi
            truoc = kyniem.substring(0, kyniem.length() - 1);
            // The last character goes through UperCase so that, in shift mode, it compares against
            // the upper-case forms in the cycles below.
            sau=UperCase(sau);
            } else {
            sau = "";
            truoc = kyniem;
            }
            // Stored after the comparison above, so the next press is compared against this one.
            phimtruoc = keyCode;
            // Digit keys 1 to 9 reset count when they add or cycle a character. Keys that break
            // early, such as a digit on a date row, leave count as it is.
            switch (keyCode) {
            case KEY_POUND:
                if (page == 3) {
                    // On the text row '#' toggles shift as well as laytukyniem; on a date row it
                    // only changes where the dates come from.
                    if (itemnd == 0) shift = !shift;
                    laytukyniem = !laytukyniem;
                    repaint();
                }
                break;
            case KEY_STAR:
                // Tone marks apply only on page 3 and only to the text row (itemnd 0).
                if (page == 3 && itemnd == 0 && kyniem.length() > 0) {
                    kyniem = unicodemark(kyniem);
                }
                break;
            // A space is appended and never cycled, and count is left unchanged.
            case KEY_NUM0:
                kyniem+=" ";
                repaint();
                break;
            case KEY_NUM1:
                // On a date row NUM1 copies the typed text and Calculator's current solar and
                // lunar fields into the current row. Clearing laytukyniem makes later loads read
                // Calculator.
                if(itemnd != 0) {
                    kyniemnoidung[itemkyniem][0]=kyniem;
                    kyniemnoidung[itemkyniem][3]=""+Calculator.NamDuong;
                    kyniemnoidung[itemkyniem][2]=""+Calculator.ThangDuong;
                    kyniemnoidung[itemkyniem][1]=""+Calculator.NgayDuong;
                    kyniemnoidung[itemkyniem][6]=Calculator.NamAm;
                    kyniemnoidung[itemkyniem][5]=Calculator.ThgAm;
                    kyniemnoidung[itemkyniem][4]=""+Calculator.ngam;
                    laytukyniem=false;
                    break;}
            // Key 1 enters text only on page 3's text row; elsewhere it just resets count and
            // repaints.
            if (page == 3 && itemnd==0)// noi dung ky niem
            {
                      if (count <= 5)
                    {
                        // Symbol cycle: a repeat press steps the last character through 1, '.',
                        // ',', '/' and on to ']'. Any last character outside the list, ']'
                        // included, restarts at "1". When sau is empty because another key came
                        // before, ch stays "1", and truoc + ch simply appends it.
                        ch = "1";
                        if (sau.compareTo("1") == 0) {
                            ch = ".";
                        } else if (sau.compareTo(".") == 0) {
                            ch = ",";
                        } else if (sau.compareTo(",") == 0) {
                            ch = "/";
                        } else if (sau.compareTo("/") == 0) {
                            ch = "!";
                        } else if (sau.compareTo("!") == 0) {
                            ch = "@";
                        } else if (sau.compareTo("@") == 0) {
                            ch = "#";
                        } else if (sau.compareTo("#") == 0) {
                            ch = "$";
                        } else if (sau.compareTo("$") == 0) {
                            ch = "%";
                        } else if (sau.compareTo("%") == 0) {
                            ch = "^";
                        } else if (sau.compareTo("^") == 0) {
                            ch = "&";
                        } else if (sau.compareTo("&") == 0) {
                            ch = "*";
                        } else if (sau.compareTo("*") == 0) {
                            ch = "(";
                        } else if (sau.compareTo("(") == 0) {
                            ch = ")";
                        } else if (sau.compareTo(")") == 0) {
                            ch = "_";
                        } else if (sau.compareTo("_") == 0) {
                            ch = "-";
                        } else if (sau.compareTo("-") == 0) {
                            ch = "+";
                        } else if (sau.compareTo("+") == 0) {
                            ch = "=";
                        } else if (sau.compareTo("=") == 0) {
                            ch = "<";
                        } else if (sau.compareTo("<") == 0) {
                            ch = ">";
                        } else if (sau.compareTo(">") == 0) {
                            ch = ";";
                        } else if (sau.compareTo(";") == 0) {
                            ch = ":";
                        } else if (sau.compareTo(":") == 0) {
                            ch = "'";
                        } else if (sau.compareTo("'") == 0) {
                            ch = "{";
                        } else if (sau.compareTo("{") == 0) {
                            ch = "}";
                        } else if (sau.compareTo("}") == 0) {
                            ch = "[";
                        } else if (sau.compareTo("[") == 0) {
                            ch = "]";
                            }
                        // truoc already lacks the cycled character, so this replaces that
                        // character; on a first press truoc is the whole text.
                        kyniem = truoc + ch;
                }
                 else
                {
                    // More than 5 ticks since the last digit key, so the character is always
                    // appended.
                    kyniem = kyniem + "1";
                }
            }
            // Restarting the window here is what lets the next press of the same key cycle.
            count = 0;
            repaint();
            break;

            case KEY_NUM2:
                if(itemnd != 0) break;
                // Multi-tap cycle for key 2: a, â, ă, b, c, 2, then back to a because "2" matches
                // no branch. Example: after "x" typed with key 9, pressing 2 gives "xa", and a
                // quick second 2 gives "xâ".
                ch = UperCase("a");
                if (count <= 5)
                {
                    // sau and the targets both go through UperCase, so in shift mode "A" cycles to
                    // "Â" just as "a" cycles to "â".
                    if (sau.compareTo(UperCase("a")) == 0) {
                        ch = UperCase("â");
                    } else if (sau.compareTo(UperCase("â")) == 0) {
                        ch = UperCase("ă");
                    } else if (sau.compareTo(UperCase("ă")) == 0) {
                        ch = UperCase("b");
                    } else if (sau.compareTo(UperCase("b")) == 0) {
                        ch = UperCase("c");
                    } else if (sau.compareTo(UperCase("c")) == 0) {
                        ch = "2";
                    }
                    // Appends after a new key, or replaces the character being cycled on a repeat
                    // press.
                    kyniem = truoc + ch;
                } else {
                    // Outside the window the new letter is always appended, even if the key is the
                    // same.
                    kyniem = kyniem +ch;
                }
                count = 0;

                repaint();
                break;
            // Same scheme for key 3: d, đ, e, ê, f, 3.
            case KEY_NUM3:
                if(itemnd != 0) break;
                ch = UperCase("d");
                if (count <= 5)
                {
                    if (sau.compareTo(UperCase("d")) == 0) {
                        ch = UperCase("đ");
                    } else if (sau.compareTo(UperCase("đ")) == 0) {
                        ch = UperCase("e");
                    } else if (sau.compareTo(UperCase("e")) == 0) {
                        ch = UperCase("ê");
                    } else if (sau.compareTo(UperCase("ê")) == 0) {
                        ch = UperCase("f");
                    } else if (sau.compareTo(UperCase("f")) == 0) {
                        ch = "3";
                    }
                    kyniem = truoc + ch;
                } else {
                    kyniem = kyniem + ch;
                }
                count = 0;
                repaint();
                break;
            case KEY_NUM4:
                // On a date row NUM4 clears the three solar strings, and the next RIGHT stores
                // them empty in the row.
                if (itemnd != 0) {
                    sthangduong = "";
                    sngayduong = "";
                    snamduong = "";
                    break;
                }
                // Key 4 cycles g, h, i, 4; key 5 below cycles j, k, l, 5.
                ch = UperCase("g");
                if (count <= 5)
                {
                    if (sau.compareTo(UperCase("g")) == 0) {
                        ch = UperCase("h");
                    } else if (sau.compareTo(UperCase("h")) == 0) {
                        ch = UperCase("i");
                    } else if (sau.compareTo(UperCase("i")) == 0) {
                        ch = "4";
                    }
                    kyniem = truoc + ch;
                } else {
                    kyniem = kyniem + ch;
                }
                count = 0;
                repaint();
                break;
            case KEY_NUM5:
                if(itemnd != 0) break;
                ch = UperCase("j");
                if (count <= 5)
                {
                    if (sau.compareTo(UperCase("j")) == 0) {
                        ch = UperCase("k");
                    } else if (sau.compareTo(UperCase("k")) == 0) {
                        ch = UperCase("l");
                    } else if (sau.compareTo(UperCase("l")) == 0) {
                        ch = "5";
                    }
                    kyniem = truoc + ch;
                } else {
                    kyniem = kyniem + ch;
                }
                count = 0;
                repaint();
                break;
            case KEY_NUM6:
                // On a date row NUM6 clears the three lunar strings in the same way.
                if(itemnd != 0){
                    sthangam = "";
                    sngayam = "";
                    snamam = "";
                    break;
                }

                // Key 6 cycles m, n, o, ô, ơ, 6. Keys 7, 8 and 9 follow with p to s, then t, u, ư,
                // v, then w to z, each ending on its digit.
                ch = UperCase("m");
                if (count <= 5)
                {
                    if (sau.compareTo(UperCase("m")) == 0) {
                        ch = UperCase("n");
                    } else if (sau.compareTo(UperCase("n")) == 0) {
                        ch = UperCase("o");
                    } else if (sau.compareTo(UperCase("o")) == 0) {
                        ch = UperCase("ô");
                    } else if (sau.compareTo(UperCase("ô")) == 0) {
                        ch = UperCase("ơ");
                    } else if (sau.compareTo(UperCase("ơ")) == 0) {
                        ch = "6";
                    }
                    kyniem = truoc + ch;
                } else {
                    kyniem = kyniem + ch;
                }
                count = 0;
                repaint();

                break;
            case KEY_NUM7:
                if(itemnd != 0) break;
                ch = UperCase("p");
                if (count <= 5)
                {
                    if (sau.compareTo(UperCase("p")) == 0) {
                        ch = UperCase("q");
                    } else if (sau.compareTo(UperCase("q")) == 0) {
                        ch = UperCase("r");
                    } else if (sau.compareTo(UperCase("r")) == 0) {
                        ch = UperCase("s");
                    } else if (sau.compareTo(UperCase("s")) == 0) {
                        ch = "7";
                    }
                    kyniem = truoc + ch;
                } else {
                    kyniem = kyniem + ch;
                }
                count = 0;
                repaint();
                break;
            case KEY_NUM8:
                if(itemnd != 0) break;
                ch = UperCase("t");
                if (count <= 5)
                {
                    if (sau.compareTo(UperCase("t")) == 0) {
                        ch = UperCase("u");
                    } else if (sau.compareTo(UperCase("u")) == 0) {
                        ch = UperCase("ư");
                    } else if (sau.compareTo(UperCase("ư")) == 0) {
                        ch = UperCase("v");
                    } else if (sau.compareTo(UperCase("v")) == 0) {
                        ch = "8";
                    }
                    kyniem = truoc + ch;
                } else {
                    kyniem = kyniem + ch;
                }
                count = 0;
                repaint();
                break;
            case KEY_NUM9:

                if(itemnd != 0) break;
                ch = UperCase("w");
                if (count <= 5)
                {
                    if (sau.compareTo(UperCase("w")) == 0) {
                        ch = UperCase("x");
                    } else if (sau.compareTo(UperCase("x")) == 0) {
                        ch = UperCase("y");
                    } else if (sau.compareTo(UperCase("y")) == 0) {
                        ch = UperCase("z");
                    } else if (sau.compareTo(UperCase("z")) == 0) {
                        ch = "9";
                    }
                    kyniem = truoc + ch;
                } else {
                    kyniem = kyniem + ch;
                }
                count = 0;
                repaint();
                break;
            }

         // Second dispatch on the game action of the same key.
         switch(getGameAction(keyCode))  {
                case UP:
                    lannhan=0;
                    // A digit 2 typed as text is ignored here even when the device reports it as
                    // UP.
                    if(keyCode==KEY_NUM2)// dang so dung noi dung ky niem
                    break;
                    else {
                    // Moves the highlight up, never above the text row; itemcanhan scrolls the
                    // page 0 text back.
                    if(page==3 && --itemnd<=0) itemnd=0;// dang chay noi dung ky niem
                    if(--itemcanhan<0)itemcanhan=0;
                    repaint();
                    }
                    break;
		case DOWN:
                    lannhan=0;
                    if(keyCode==KEY_NUM8)// dang so dung noi dung ky niem
                    break;
                    else {
                    // Moves the highlight down, at most to the day row. On page 0, when the text
                    // is at least one screen long, scrolls one line; 20 lines with strrow 13 stop
                    // at itemcanhan 7.
                    if(page==3 && ++itemnd>3)itemnd=3;// dang chay noi dung ky niem
                    repaint();
                    if(page == 0 && tincanhan.length >=strrow) {
                       if(++itemcanhan > tincanhan.length - strrow) itemcanhan=tincanhan.length - strrow;
                       repaint();
                    }
                    }
                    break;
                case LEFT:
                    lannhan=0;
                    // LEFT acts only on page 3.
                    if(keyCode==KEY_NUM4 || page!=3)// dang so dung noi dung ky niem
                    break;
                    // On the text row LEFT deletes the last character; with empty text it only
                    // repaints.
                    if(itemnd==0){
                        if(kyniem.length()>=1)
                        kyniem=kyniem.substring(0, kyniem.length() - 1);
                        repaint();
                        break;
                        }
                    // loadkyniem reloads the text from the row, so the typed text is kept there.
                    kyniemnoidung[itemkyniem][0]=kyniem;
                    // On a date row the day number steps back by 365, 30 or 1, and the dates are
                    // reloaded so the change shows at once.
                    if(itemnd==1) ngaynguyen-=365; // nam duong
                    if(itemnd==2) ngaynguyen-=30; // thang duong
                    if(itemnd==3) ngaynguyen-=1; // ngay duong
                    // Example: with itemnd 2 and ngaynguyen 1000, the value 970 goes to
                    // Calculator.TinhNgay. With laytukyniem false, loadkyniem then copies
                    // Calculator's fields; with it true the stored row is shown instead.
                    Calculator.TinhNgay(ngaynguyen);
                    loadkyniem(laytukyniem);
                    repaint();
                      break;
                case RIGHT:
                        // RIGHT on page 3 first writes the shown text and all six date strings
                        // back into the current row, so nothing typed is lost when the row
                        // changes.
                        if(keyCode==KEY_NUM6)// dang so dung noi dung ky niem
                        break;
                        else {
                        lannhan=0;
                        if (page == 3) {
                               // Column 3 takes the year, column 2 the month and column 1 the day,
                               // matching what loadkyniem reads.
                               kyniemnoidung[itemkyniem][0]=kyniem;
                               kyniemnoidung[itemkyniem][3]=snamduong;
                               kyniemnoidung[itemkyniem][2]=sthangduong;
                               kyniemnoidung[itemkyniem][1]=sngayduong;
                               kyniemnoidung[itemkyniem][6]=snamam;
                               kyniemnoidung[itemkyniem][5]=sthangam;
                               kyniemnoidung[itemkyniem][4]=sngayam;

                               if(itemnd==0)
                               {
                                   laytukyniem=true;
                               // On the text row RIGHT moves to the next memorial, wrapping 9 to
                               // 0, and loads its stored dates; laytukyniem was set true so that
                               // loadkyniem reads the table.
                               if(++itemkyniem>9)itemkyniem=0;
                                   kyniem=kyniemnoidung[itemkyniem][0];
                                   loadkyniem(laytukyniem);
                                   repaint();
                                   if(itemnd==0)laytukyniem=true;
                                   repaint();
                                   break;

                                   }
                               // On a date row the day number steps forward by 365, 30 or 1,
                               // mirroring LEFT.
                               if(itemnd==1) ngaynguyen+=365; // nam duong
                               if(itemnd==2) ngaynguyen+=30; // thang duong
                               if(itemnd==3) ngaynguyen+=1; // ngay duong
                               Calculator.TinhNgay(ngaynguyen);
                               loadkyniem(laytukyniem);
                         }
                         if(++item>7)item=7;
                         repaint();
                        }
                      break;

                case FIRE:
                    lannhan=0;
                    // On a date row, FIRE resets the day number to the one chosen in
                    // Chonngaycanvas before recalculating, then keeps the typed text in the row
                    // and reloads the shown dates.
                    if(itemnd!=0)ngaynguyen=Chonngaycanvas.ngaynguyen;
                    Calculator.TinhNgay(ngaynguyen);
                    if(itemnd!=0){
                        kyniemnoidung[itemkyniem][0]=kyniem;
                        loadkyniem(laytukyniem);
                    }
                    repaint();
                    break;
      }
    }
    /**
     * Fills the six shown date strings either from row itemkyniem of the table (true) or from
     * Calculator's current solar and lunar fields (false). The parameter shadows the field of the
     * same name.
     */
    private void loadkyniem(boolean laytukyniem){
        if(laytukyniem){
        sngayduong=kyniemnoidung[itemkyniem] [1];
        sthangduong=kyniemnoidung[itemkyniem] [2];
        snamduong=kyniemnoidung[itemkyniem] [3];
        sngayam=kyniemnoidung[itemkyniem] [4];
        sthangam=kyniemnoidung[itemkyniem] [5];
        snamam=kyniemnoidung[itemkyniem] [6];
        }else{
        snamduong=""+Calculator.NamDuong;
        sthangduong=""+Calculator.ThangDuong;
        sngayduong=""+Calculator.NgayDuong;
        snamam=Calculator.NamAm;
        sthangam=Calculator.ThgAm;
        sngayam=""+Calculator.ngam;
        }
        // Always runs, so any text in kyniem not yet stored in column 0 is replaced; callers that
        // keep typed text store it there first.
        kyniem=kyniemnoidung[itemkyniem] [0];

    }



    /**
     * Builds the canvas state from the static fields of the other screens. The element indices and
     * relation flags must be set before xautot runs, and danhgia before tonghopdulieu.
     */
    private void jbInit() throws Exception {
        timerA = new Timer();
        // The first tick runs at once, then one every 150 ms; each tick repaints.
        timerA.schedule(new BckGndMove(this), 0, 150);
        addCommand(moreCommand);
        addCommand(exitCommand);
        // The save command is offered only while no lunar birth year is stored; TinhNgay removes
        // it after a save.
        if (NamAm.length() == 0) addCommand(ghiCommand);
        setCommandListener(this);
        tuoicanhan=Chonngaycanvas.NamDuong-namduong+1;
        // For ages of 1 and up this equals (tuoicanhan - 1) mod 9: age 1 gives 0, and age 35 gives
        // (8 + 8) % 9 = 7.
        tinhnien=(tuoicanhan % 9 + 8)%9;
        // Element of the viewing year: the year's can and chi give an id through
        // Calculator.idhoagiap, and NguHanhHoaGiap maps that id to an element index.
        nguhanhnamnay=Calculator.NguHanhHoaGiap[Calculator.idhoagiap(Chonngaycanvas.socannam,Chonngaycanvas.sochinam)];
        if(ChonNgay.idcanhan >=0) nguhanhcanhan=Calculator.NguHanhHoaGiap[ChonNgay.idcanhan];
        sothangchon=Chonngaycanvas.ThangDuong;
        // Each relation is computed in both orders because sinhkhac is not symmetric: sinhkhac(0,
        // 2) is 1, while sinhkhac(2, 0) is -1.
        sinhkhacnamtuoi = sinhkhac(nguhanhnamnay, nguhanhcanhan);
        sinhkhactuoinam = sinhkhac(nguhanhcanhan, nguhanhnamnay);
        // The menhsinhkhac values hold idhoagiap ids of year, person and day rather than element
        // indices, and Calculator.NamKhac compares them in both orders.
        menhsinhkhacnam =  Calculator.idhoagiap(Chonngaycanvas.socannam,Chonngaycanvas.sochinam);
        menhsinhkhactuoi = ChonNgay.idcanhan;
        // Day id from the can and chi in Chonngaycanvas.
        menhsinhkhacngay =  Calculator.idhoagiap(Chonngaycanvas.socan,Chonngaycanvas.sochi);
        idngayxem=Calculator.idhoagiap(ChonNgay.canngay, ChonNgay.chingay);
        nguhanhngay=Calculator.NguHanhHoaGiap[idngayxem];
        sinhkhacngaytuoi = sinhkhac(nguhanhngay, nguhanhcanhan);
        sinhkhactuoingay = sinhkhac(nguhanhcanhan, nguhanhngay);
        namkhactuoi = Calculator.NamKhac(menhsinhkhacnam, menhsinhkhactuoi);
        tuoikhacnam = Calculator.NamKhac(menhsinhkhactuoi, menhsinhkhacnam);
        menhsinhkhacngay =  Calculator.idhoagiap(Chonngaycanvas.socan,Chonngaycanvas.sochi);
        ngaykhactuoi = Calculator.NamKhac(menhsinhkhacngay, menhsinhkhactuoi);
        tuoikhacngay = Calculator.NamKhac(menhsinhkhactuoi, menhsinhkhacngay);
        loadkyniem(true);
        danhgia=xautot();
        tonghopdulieu();
        // Set after loadkyniem, so day stepping on page 3 starts from the chosen date.
        ngaynguyen=Chonngaycanvas.ngaynguyen;
        if(shift)ch=ch.toUpperCase();
    }

    /**
     * Clears the screen to blue, then either draws page 3 and returns or draws one of the other
     * pages. Page 1 shows the chart, the other pages show wrapped text, and while no birth date is
     * stored the chosen date appears with a blinking banner.
     */
    protected void paint(Graphics g) {
        g.setFont(font);
        g.setColor(0, 0, 255);
        g.fillRect(0, 0, width,height);
        g.setFont(font);
        g.setColor(0xFFFFFF);
        // First date row. Page 3 uses rows of font height h: title 0, text 1, year 2, month 3, day
        // 4 and hint 5.
        int line=2;
        if(page==3){
                  int  xt=0;
                    g.setColor(0xFF0000);
                    g.setColor(0xFFFFFF);
                  // itemkyniem is shown counting from 1.
                  g.drawString("Ngày kỷ niệm "+(itemkyniem+1)+"",2 ,0, g.TOP | g.LEFT);
                    g.drawString(kyniem,1, 1*h , g.TOP | g.LEFT);                   
                    g.drawString("Năm "+snamduong+"", 1, line*h, g.TOP | g.LEFT);
                    g.drawString(snamam, width, line*h, g.TOP | g.RIGHT);
                    g.drawString("Tháng "+sthangduong+"", 1, (line+1)*h, g.TOP | g.LEFT);
                    g.drawString(sthangam, width, (line+1)*h, g.TOP | g.RIGHT);
                    g.drawString("Ngày "+sngayduong+"", 1, (line+2)*h, g.TOP | g.LEFT);
                    g.drawString(sngayam, width, (line+2)*h, g.TOP | g.RIGHT);
                   g.setColor(0x00FFFF);
                    // The selected row is drawn again in black over a cyan bar.
                    if(itemnd==0){
                    // The cursor sits one pixel after the text. It takes the bar's colour when
                    // animateX is a multiple of 5, so it vanishes one tick in five.
                    xt=font.stringWidth(kyniem)+1;
                    g.fillRect(0, 1*h,width,h);
                    g.setColor(0);
                    g.drawString(kyniem,1, 1*h , g.TOP | g.LEFT);
                    if(Math.abs(animateX) % 5 == 0)
                     g.setColor(0, 0xff, 0xff);
                    else g.setColor(0);
                    g.drawString("|", 1+xt, 1*h-1 , g.TOP | g.LEFT);
                    g.setColor(0, 0xff, 0xff);
                    g.setFont(sfont);
                    g.drawString(">:Kỷ niệm khác; <:Xóa", 1, (line+3)*h , g.TOP | g.LEFT);
                    }
                    else {
                        g.setFont(sfont);
                        // The hint follows laytukyniem and names the keys that apply in each mode.
                        if(laytukyniem)
                        g.drawString("#: Nạp ngày; 4/6:Xóa DL/ÂL", 1, (line+3)*h, g.TOP | g.LEFT);
                        else
                        g.drawString("</>: Thay đổi; #1: Ghi lại", 1, (line+3)*h, g.TOP | g.LEFT);
                        
                    }
                     g.setFont(font);
                    // The date rows use the same highlight as the text row, drawn after the plain
                    // copies so the bar covers them.
                    if(itemnd==1){
                      g.fillRect(0, line*h,width,h);
                    g.setColor(0);
                g.drawString("Năm "+snamduong+"", 1, line*h, g.TOP | g.LEFT);
                    g.drawString(snamam, width, line*h, g.TOP | g.RIGHT);
                    }
                    if(itemnd==2){
                       g.fillRect(0, (line+1)*h,width,h);
                    g.setColor(0);
                    g.drawString("Tháng "+sthangduong+"", 1, (line+1)*h, g.TOP | g.LEFT);
                    g.drawString(sthangam, width, (line+1)*h, g.TOP | g.RIGHT);
                    }
                    if(itemnd==3){
                        g.fillRect(0, (line+2)*h,width,h);
                    g.setColor(0);
                    g.drawString("Ngày "+sngayduong+"", 1, (line+2)*h, g.TOP | g.LEFT);
                    g.drawString(sngayam, width, (line+2)*h, g.TOP | g.RIGHT);
                    }
                    g.setFont(sfont);
                    g.setColor(0xFFFFFF);
                    // Returning here keeps the drawing of the other pages off page 3.
                    return;
                    }else{

       // A stored lunar birth year selects the reading pages. On page 1 an age below 1 leaves only
       // the blue background.
       if (NamAm.length() > 0) {
           if (page == 1 && tuoicanhan >=1)
           {
              bieudosuyvuong(g);
           }
            if (page != 1)hiencanhan(g);
        } else {
            // Without a stored birth date, the six rows preview the date chosen in Chonngaycanvas.
            g.drawString("Sinh:" + Chonngaycanvas.NgayDuong + "/" + Chonngaycanvas.ThangDuong + "/" + Chonngaycanvas.NamDuong, 2,
                    row * 0, g.TOP | g.LEFT);
            g.drawString("Năm " + Chonngaycanvas.NamAm, 2,
                    row * 1, g.TOP | g.LEFT);
            g.drawString("Mệnh:" + Chonngaycanvas.NienMenh, 2,
                    row * 2, g.TOP | g.LEFT);
            g.drawString("Tháng "+ Chonngaycanvas.ThgAm , 2,
                    row * 3, g.TOP | g.LEFT);
            g.drawString("Ngày " + Chonngaycanvas.ngam + ", " + Chonngaycanvas.NgayAm, 2,
                    row * 4, g.TOP | g.LEFT);
            // The banner alternates between two colours, using the darker one on every fifth tick.
            if (Math.abs(animateX) % 5 == 0) {
                g.setColor(0x80, 0x40, 0x40);
            } else 
                { g.setColor(0xFF, 0x00, 0x80);}
            g.drawString("Một lần duy nhất!!", (width - font.stringWidth("Một lần duy nhất!!")) / 2, row * 5, g.TOP | g.LEFT);
                 g.setColor(255,255,0);
        }
        }
    }

//Tinh suc sinh hay khac thu hai menh tuoi va can ngay
    //=1 sinh
    //=0 khac
    //=-1 khong sinh khac
    private int sinhkhac(int menhnam,int menhtuoi){
        // Each first value 0 to 4 has one second value that gives 1 and one that gives 0. For 3,
        // sinhkhac(3, 4) is 1, sinhkhac(3, 0) is 0 and sinhkhac(3, 3) is -1. Any value outside 0
        // to 4 gives -1.
        int sinhkhac=-1;
        switch(menhnam){
            case 0:
                if(menhtuoi==2) sinhkhac=1;
                if(menhtuoi==1) sinhkhac=0;
                break;
            case 1:
                if(menhtuoi==3) sinhkhac=1;
                if(menhtuoi==4) sinhkhac=0;
                break;
            case 2:
                if(menhtuoi==1) sinhkhac=1;
                if(menhtuoi==3) sinhkhac=0;
                break;
            case 3:
                if(menhtuoi==4) sinhkhac=1;
                if(menhtuoi==0) sinhkhac=0;
                break;
            case 4:
                if(menhtuoi==0) sinhkhac=1;
                if(menhtuoi==2) sinhkhac=0;
                break;            
        }
        return sinhkhac;
    }
    /**
     * Scores the chosen month for the person. The month selects a suvuong column, and the first
     * relation flag that holds decides how the person's value and the year's value combine and
     * which offset is added. With no relation, the person's own value is the score.
     */
    private int xautot() {
        // Shifts the month so that month 2 is 0 and month 1 is 11; month 3 gives 1, which is read
        // at column 2.
        int thangcheck = (sothangchon + 10) % 12;
        int danhgia = 0;
        // Example: person row 0, year row 3, month 3, namkhactuoi true gives 7 - 5 - 5 = -3, below
        // -1, so the month counts as bad.
        if(namkhactuoi){
            danhgia = suvuong[nguhanhcanhan][thangcheck*2]-suvuong[nguhanhnamnay][thangcheck*2]-5; //cang am thi cang xau
        }
        else if(tuoikhacnam){
            danhgia = suvuong[nguhanhcanhan][thangcheck*2]+suvuong[nguhanhnamnay][thangcheck*2]+2; //cang am thi cang xau 
        }
        else if(sinhkhacnamtuoi == 0){
            danhgia = suvuong[nguhanhcanhan][thangcheck*2]-suvuong[nguhanhnamnay][thangcheck*2]-2;
        }
        else if(sinhkhacnamtuoi == 1){
            danhgia = suvuong[nguhanhcanhan][thangcheck*2]+suvuong[nguhanhnamnay][thangcheck*2]+5;
        }
        else if(sinhkhactuoinam ==0){
            danhgia = suvuong[nguhanhcanhan][thangcheck*2]+suvuong[nguhanhnamnay][thangcheck*2];
        }
        else if(sinhkhactuoinam == 1){
            danhgia = suvuong[nguhanhcanhan][thangcheck*2]+suvuong[nguhanhnamnay][thangcheck*2]-3;
        }
        else danhgia=suvuong[nguhanhcanhan][thangcheck*2];
        return danhgia;
    }

   /**
    * Draws page 1: a header with four season columns, the chosen month's column filled in a colour
    * taken from danhgia, and two suvuong curves of 24 segments each. The year's element is in the
    * upper band and the person's element in the lower one.
    */
   private void bieudosuyvuong(Graphics g) {
        // 24 units across, two per month, with the leftover split as margin h1. Width 176 gives
        // units of 7 and h1 = (176 - 168) / 2 = 4.
        int dvi_width = width / 24;
        int h1=(width-dvi_width*24)/2;
        int caochu = font.getHeight();
        int thang = (sothangchon + 10) % 12;
            //Khung
            g.setColor(0);
            g.setClip(0, 0, width, height);
            g.fillRect(0, 0, width, height);
            g.setColor(178, 178, 178);
            // Three grey vertical lines split the chart into four quarters of six units under the
            // season labels.
            g.drawLine(h1+dvi_width*6, row, h1+dvi_width*6, height) ;
            g.drawLine(width/2,  row, width/2, height);
            g.drawLine(width/2+dvi_width*6, row, width/2+dvi_width*6, height) ;

            g.drawLine(0, row, width,row);
            g.drawLine(0, row+caochu, width,row+caochu);

            //To mau thang
            g.setColor(178, 178, 178);
            // Grey for a normal month, blue above 1 and red below -1.
            if(danhgia>1) g.setColor(0, 0, 255);// mau tot
            if(danhgia<-1) g.setColor(0xFF, 0x00, 0x00);// mau xau
            g.fillRect(thang*(dvi_width*2)+h1+1,row+caochu+1,dvi_width*2-1,height);  //To mau thang
            // The clip set here keeps the month number and letters drawn next inside the chart
            // area below the header.
            g.setClip(0, row+caochu+1,width, height-row); //xac dinh lai nguon clip
            // Recovers the month number from thang: month 3 gives thang 1 and (1 + 1) % 12 + 1 =
            // 3, and month 1 gives thang 11 and back to 1.
            int hp = (thang + 1) % 12 + 1;
            // dh centres the label inside the two-unit column.
            int dh = (dvi_width * 2 - font.stringWidth(hp + "")) / 2;
            g.setColor(0xFFFFFF);
            g.drawString(hp + "", thang*(dvi_width*2)+h1+ dh,
                    row+caochu + 2,
                    Graphics.TOP | Graphics.LEFT);
            // The two letters under the month number are centred using the width of "T" in the
            // small font.
            dh = (dvi_width * 2 - sfont.stringWidth("T")) / 2;
            g.setFont(sfont);
            g.drawString("D", thang*(dvi_width*2)+h1+dh,
                    row+caochu*2 + 2,
                    Graphics.TOP | Graphics.LEFT);
            g.drawString("L", thang*(dvi_width*2)+h1+dh,
                    row+caochu*3 + 2,
                    Graphics.TOP | Graphics.LEFT);
            //Duong ngang trong khung
            g.setColor(0, 255, 255);
            // Cyan baselines: the year curve is drawn against row*3 and the person's curve against
            // row*4 + row/3*2.
            g.drawLine(0, row*3, width,row*3);
            g.drawLine(0, row*4+row/3*2, width, row*4+row/3*2);
            
            //Xac dinh chu ky
            g.setClip(0, 0,width, height);
            // Season labels sit in four quarter-width columns on row 1, each centred with dh.
            g.setFont(font);
            g.setColor(0,255,255);
            g.drawString("Chu kỳ suy vượng",(width-font.stringWidth("Chu ky suy vuong"))/2,row*0,g.TOP|g.LEFT);
            g.drawString("Xuân",(width/4-font.stringWidth("Xuan"))/2,row*1,g.TOP|g.LEFT);
            dh=(width/4-font.stringWidth("Ha"))/2;
            g.drawString("Hạ",width/4+dh,row*1,g.TOP|g.LEFT);
            dh=(width/4-font.stringWidth("Thu"))/2;
            g.drawString("Thu",width/2+dh,row*1,g.TOP|g.LEFT);
            dh=(width/4-font.stringWidth("Dong"))/2;
            g.drawString("Đông",width/4*3+dh,row*1,g.TOP|g.LEFT);
            g.setFont(sfont);
            g.setColor(255,255,0);
            // The element names come from Calculator.MenhNam for the viewing year and the stored
            // lunar birth year, each placed just under its band's baseline.
            g.drawString("Năm xem:"+Calculator.MenhNam(Chonngaycanvas.namnay),2,row*3+row/4,g.TOP|g.LEFT);
            g.setColor(0,255,0);
            g.drawString("Cá nhân:"+Calculator.MenhNam(NamAm),2,row*5,g.TOP|g.LEFT);
            int i, h;
            
                       // Segment i joins value i to value i + 1 of the element's row, with y equal
                       // to the baseline minus the value, so a value of 20 sits 20 pixels above
                       // the baseline.
                       h = nguhanhnamnay;
                    for (i = 0; i <= 23; i++) {
                        // The colour index wraps at the length of the row (8 colours).
                        g.setColor(mauve[h][ (i + animateX) % mauve[h].length]);
                        if (h == 0) {
                            g.drawLine(h1+i * dvi_width, row*3-suvuong[h][i], h1+(i + 1) * dvi_width, row*3-suvuong[h][i + 1]);
                            
                        }
                        if (h == 1) {

                           g.drawLine(h1+i * dvi_width, row*3-suvuong[h][i], h1+(i + 1) * dvi_width, row*3-suvuong[h][i + 1]);
                        }
                        if (h == 2) {
                            
                           g.drawLine(h1+i * dvi_width, row*3-suvuong[h][i], h1+(i + 1) * dvi_width, row*3-suvuong[h][i + 1]);
                        }
                        if (h == 3) {
                           g.drawLine(h1+i * dvi_width, row*3-suvuong[h][i], h1+(i + 1) * dvi_width, row*3-suvuong[h][i + 1]);                   
                         
                        }
                        if (h == 4) {
                           g.drawLine(h1+i * dvi_width, row*3-suvuong[h][i], h1+(i + 1) * dvi_width, row*3-suvuong[h][i + 1]);
                        }
                     }  
                    // The same drawing for the person's element in the lower band.
                    h = nguhanhcanhan;
                    for (i = 0; i <= 23; i++) {
                        g.setColor(mauve[h][ (i + animateX) % mauve[h].length]);
                        if (h == 0) {
                            g.drawLine(h1+i * dvi_width, row*4+row/3*2-suvuong[h][i], h1+(i + 1) * dvi_width, row*4+row/3*2-suvuong[h][i + 1]);
                            
                        }
                        if (h == 1) {

                           g.drawLine(h1+i * dvi_width, row*4+row/3*2-suvuong[h][i], h1+(i + 1) * dvi_width, row*4+row/3*2-suvuong[h][i + 1]);

                        }
                        if (h == 2) {
                            
                           g.drawLine(h1+i * dvi_width, row*4+row/3*2-suvuong[h][i], h1+(i + 1) * dvi_width, row*4+row/3*2-suvuong[h][i + 1]);                           
                        }
                        if (h == 3) {
                           g.drawLine(h1+i * dvi_width, row*4+row/3*2-suvuong[h][i], h1+(i + 1) * dvi_width, row*4+row/3*2-suvuong[h][i + 1]);
                         
                        }
                        if (h == 4) {
                           g.drawLine(h1+i * dvi_width, row*4+row/3*2-suvuong[h][i], h1+(i + 1) * dvi_width, row*4+row/3*2-suvuong[h][i + 1]);      
                        }
                     }                
  }

    /**
     * Draws pages 0 and 2: up to strrow lines of tincanhan starting at itemcanhan, one per font
     * height. Indices outside the array are skipped, so a short text leaves the rest of the screen
     * blank.
     */
    private void hiencanhan(Graphics g) {
        g.setColor(0, 0, 255);
        g.setClip(0, 0, width, height);
        g.fillRect(0, 0, width, height);
        g.setColor(0xFFFFFF);
        for (int i = 0; i < strrow; i++) {
            // The range check keeps the index inside the array at both ends.
            if ((i + itemcanhan) < tincanhan.length && (i + itemcanhan)>=0) {
                g.drawString(tincanhan[i + itemcanhan], 2, h * i, g.TOP | g.LEFT);
            }
        }
    }

    /**
     * Builds the reading as one string and stores it in tincanhan as display lines. Page 2
     * describes the year against the person and the other pages describe the person against the
     * year. Each page then adds the month verdict from danhgia, the two SuyVuongThang results and
     * a day sentence. Page 0 replaces all of this with the birth summary.
     */
    private void tonghopdulieu() {
        String s = "",s1="",s2 = "",s3 = "",s4 = "";
        // Default day sentence, kept when none of the day checks below holds.
        String s5 = ". Ngày này bình thường";
        String s6="";
        // Early return: an age below 1 gets one fixed message on every page.
        if (tuoicanhan < 1) {
            tincanhan = Chonngaycanvas.convertstr("Bạn chưa sinh ra mà! Bạn chỉ chiêm nghiệm những gì đã và sẽ xãy ra ra về bản thân thôi!", font, width);        return;
        }
        // The first four flags are tested in the same order as in xautot, so the sentence matches
        // the branch that produced danhgia.
        if (page == 2) {
            s1 = "Năm và tuổi bình thường.";
            s2 = "Bạn vui vẻ sống. Mọi chuyện nằm trong tầm kiểm soát của bạn.";
            if (namkhactuoi) {
                s1 = "Năm này khắc tuổi bạn.";
                if (danhgia < -1) {
                    s2 = "Bạn phải chú ý đối phó với giai đoạn cực suy của mình.";
                } else {
                    s2 = "Kể cả những lúc như thế  này bạn cũng phải sẵn sàng đối phó... ";
                }
            } else if (tuoikhacnam) {
                s1 = "Tuổi bạn khắc năm này.";
                if (danhgia < -1) {

                    s2 = "Bạn vẫn có thể ung dung tự tại, không phải lo gì lắm! ";
                } else {
                    s2 = "Ung dung tự tại, cuộc sống an toàn ";
                }
            } else if (sinhkhacnamtuoi == 0) {
                s1 = "Năm bàng khắc tuổi.";
                if (danhgia < -1) {
                    s2 = "Mặc dù chỉ là bàng khắc, nhưng không được chủ quan.";
                } else {
                    s2 = "Bạn đã vượt qua được những lúc khó khăn trong năm ";
                }
            } else if (sinhkhacnamtuoi == 1) {
                s1 = "Năm sinh tuổi.";
                if (danhgia < -1) {
                    s2 = "Mặc dù năm sinh tuổi đã mang lại cho bạn nhiều thịnh vượng, nhưng vào những lúc này cũng phải chú ý! ";
                }
            } else {
                s2 = "Giai đoạn vượng của năm đã mang lại cho bạn sự năng  động đáng kể để vượt qua mọi trở ngại. ";
            }
        } else {

            // Outside page 2, only sinhkhactuoinam == 1 gets its own sentence.
            if (sinhkhactuoinam == 1) {
                s1 = "Tuổi sinh năm.";
                if (danhgia < -1) {
                    s2 = "Vì tuổi sinh năm đã làm mất một ít năng lượng, nên vào những lúc này càng phải chú ý! ";
                } else {
                    s2 = "Kể cả những lúc bình thường như lúc này cũng phải chú ý! ";
                }
            } else {
                s1 = "Năm và tuổi bình thường.";
               if (danhgia < -1) {
                    s2 = "Kể cả những lúc bình thường như lúc này cũng phải chú ý! ";
                } else {
                    s2 = "bạn phải tự mình vượt qua mọi trở ngại trong cuộc sống. ";
                }
            }
        }
        s3 = "Tháng này bình thường với bạn.";
        // Same thresholds as the chart colour: above 1 is good and below -1 is bad.
        if (danhgia > 1) {
            s3 = "Tháng này tốt cho bạn.";
        }
        if (danhgia < -1) {
            s3 = "Tháng này xấu cho bạn";
        }
        s = "Tháng này của năm là " + Calculator.SuyVuongThang(Chonngaycanvas.sothangchon, Chonngaycanvas.cannam);
        // The month phase is looked up twice, once with the year's can and once with cantuoi, the
        // person's can stored by TinhNgay.
        s4 = ", của cá nhân Bạn là " + Calculator.SuyVuongThang(Chonngaycanvas.sothangchon, cantuoi);
        //so sanh ngay xem voi tuoi
        if (sinhkhacngaytuoi == 1) {
            s5 = ". Ngày sinh tuổi - Ngày này tốt với Bạn";
        }
        if (sinhkhacngaytuoi == 0){
            s5 = ". Ngày khắc tuổi - Ngày này xấu với Bạn";
        }
        if(sinhkhactuoingay == 1){
            s5 = ". Tuổi sinh ngày- Ngày này không xấu lắm với Bạn";
        }
        if(sinhkhactuoingay == 0) {
            s5 = ". Tuổi khắc ngày- Ngày này không tốt lắm với Bạn";
        }
        // The day checks run in sequence and each match overwrites s5, so the last one that holds
        // wins. ngaykhactuoi takes priority over tuoikhacngay, which takes priority over the
        // sinhkhac results.
        if (tuoikhacngay) {
            s5 = ". Tuổi khắc ngày- Ngày này không tốt với Bạn";
        }
        if (ngaykhactuoi) {
            s5 = ". Ngày khắc tuổi - Ngày này rất xấu với Bạn";
        }
        // Order in the text: year sentence, month verdict, advice, the year's month phase, the
        // person's month phase, then the day sentence.
        s = s1 + " " + s3 + " " + s2 + " " + s + " " + s4 + " " + s5+". ";
        // Page 0 shows the birth summary plus the text from Calculator.tinhnienkimlautamtai
        // instead of the month and day analysis.
        if (page == 0) {
            // Page 0 uses the static birth fields set by TinhNgay and the age tuoicanhan.
            s6 = "Sinh:" + ngayduong + "/" + thangduong + "/" + namduong + ", ứng với âm lịch là"+
                    " Năm " + NamAm + ", Mệnh:" + NienMenh + "; Tháng "+ThgAm + "; Ngày "+ngam+", "+NgayAm+
                    ". Với năm đang xem xét, Tuổi (ÂL) là: "+tuoicanhan+". ";
            s=s6+" "+Calculator.tinhnienkimlautamtai()+". ";
        }
        // Replaces tincanhan; itemcanhan is not reset, and the bounds check in hiencanhan covers a
        // shorter text.
        tincanhan = Chonngaycanvas.convertstr(s, font, width);
    }

    /**
     * Saves Calculator's current date as the birth date in the static fields, then recomputes
     * every relation the reading uses and repaints.
     */
    private void TinhNgay() {
        NamAm = Calculator.NamAm;
        NienMenh = Calculator.NienMenh;
        thangam = Calculator.thangam;
        ThAm = Calculator.ThAm;
        ThgAm = Calculator.ThgAm+", "+ThAm;
        thangduong = Calculator.ThangDuong;
        ngayduong = Calculator.NgayDuong;
        namduong = Calculator.NamDuong;
        canngay = Calculator.canngay;
        chingay = Calculator.chingay;
        ngam = Calculator.ngam;
        mngam = Calculator.mngam;
        mNgay = Calculator.mNgay;
        NgayAm=Calculator.NgayAm;
        String cannam = Calculator.cannam;
        int socannam = Calculator.socannam;
        int sochinam = Calculator.sochinam;
        cantuoi = cannam;
        // Person and day elements are refreshed only when a lunar year came back; with an empty
        // NamAm the old indices stay.
        if (NamAm.length() > 0) {
            ChonNgay.idcanhan = Calculator.idhoagiap(socannam,sochinam);
            idngayxem=Calculator.idhoagiap(ChonNgay.canngay, ChonNgay.chingay);
            if(ChonNgay.idcanhan >=0) nguhanhcanhan=Calculator.NguHanhHoaGiap[ChonNgay.idcanhan];
            nguhanhngay=Calculator.NguHanhHoaGiap[idngayxem];
            // After a save the command goes away, matching jbInit, which adds it only while NamAm
            // is empty.
            removeCommand(ghiCommand);
         }
        // Recomputed after the indices above, so the flags use the new birth element.
        sinhkhacnamtuoi = sinhkhac(nguhanhnamnay, nguhanhcanhan);
        sinhkhactuoinam = sinhkhac(nguhanhcanhan, nguhanhnamnay);
        sinhkhacngaytuoi = sinhkhac(nguhanhngay, nguhanhcanhan);
        sinhkhactuoingay = sinhkhac(nguhanhcanhan, nguhanhngay);
        // The new birth year changes the age used by tonghopdulieu and by the chart.
        tuoicanhan = Chonngaycanvas.NamDuong - namduong + 1;
        menhsinhkhacnam = Calculator.idhoagiap(Chonngaycanvas.socannam, Chonngaycanvas.sochinam);
        menhsinhkhactuoi = ChonNgay.idcanhan;
        namkhactuoi = Calculator.NamKhac(menhsinhkhacnam, menhsinhkhactuoi);
        tuoikhacnam = Calculator.NamKhac(menhsinhkhactuoi, menhsinhkhacnam);
        menhsinhkhacngay = Calculator.idhoagiap(Chonngaycanvas.socan, Chonngaycanvas.sochi);
        ngaykhactuoi = Calculator.NamKhac(menhsinhkhacngay, menhsinhkhactuoi);
        tuoikhacngay = Calculator.NamKhac(menhsinhkhactuoi, menhsinhkhacngay);
        repaint();
    }


    /**
     * Timer task that animates the canvas and counts ticks for multi-tap input. It runs on the
     * Timer's thread and writes the canvas fields directly.
     */
    static class BckGndMove extends TimerTask {

        /**The canvas into which this object will be included*/
        private final CaNhan canvas;

        BckGndMove(CaNhan c) {
            // Keeps the canvas it animates so that run can update that canvas's fields.
            canvas = c;
        }

// Below is a TimerTask method:
        public void run() {
            // animateX runs from 0 up to width and then restarts, so width 176 gives 177 steps.
            canvas.animateX++;
            if (canvas.animateX > canvas.width) {
                canvas.animateX = 0;
            }
            // count advances only on page 3, where keyPressed reads it. At 150 ms per tick, the
            // repeat window is 5 ticks.
            if(canvas.page==3)
            {
               canvas.count++;
               // Above 1000, count drops to 20, which is still above 5. It therefore never
               // overflows, and the next press still counts as a fresh character.
               if(canvas.count>1000)canvas.count=20;
            }
            // Repainting on every tick keeps the cursor, the banner and the chart colours moving.
            canvas.repaint();
        }
    }
}
