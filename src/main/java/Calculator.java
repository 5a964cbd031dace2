/*
 * Computes Vietnamese lunar-calendar and almanac data for a day number: the solar date, the lunar
 * year and month from an embedded year table, Can Chi names, season and solar term, the day's
 * star, good and bad day markers, hour lists and age checks for a person. TinhNgay(nn) is the
 * entry point: it fills the day fields, calls TimKiem to load namtim and thangtim for the lunar
 * year holding nn, calls NamThangNgayDuong for the solar date and season, and calls TinhNTNAm,
 * which passes the month to GhiNgayThang. All results are shared through public static fields, so
 * LietKeThang and LietKeNgay read whatever year TimKiem last loaded and overwrite the month fields
 * as they run. HoangDao reports through COLOR_HoangHacGio and COLOR_HoangHacNgay, which its
 * callers read right after each call.
 */
import javax.microedition.lcdui.Font;

/**
 * Holds no instance state: every field and every method except jbInit is static, and the
 * constructor only triggers the static computation.
 */
public class Calculator
{
    /**
     * Set by TimKiem: true when the last day number looked up lies inside the year table, false
     * otherwise; TinhNgay chooses between the full lunar computation and a year-only fallback on
     * it.
     */
    public static boolean  Dulieu = false;
    /**
     * Solar day, month and year written by NamThangNgayDuong; NamDuong is also the input for the
     * fallback year Can Chi in TinhNgay.
     */
    public static int      NgayDuong, ThangDuong, NamDuong;
    /**
     * Mua and TietKhi are rewritten by MuaTietKhi on every solar conversion, ThangNhuan by
     * TimKiem, cannam and chinam by TinhNTNAm, and NienMenh by MenhNam, which TinhNTNAm and
     * TinhNgay call.
     */
    public static String   Mua = "", TietKhi = "", ThangNhuan = "",
                    cannam = "", chinam = "", NienMenh;
    /**
     * saongay and menhsao are written by TinhNgay only when its star index is not negative;
     * CatHungNgay holds the NguHanhCanChi label of the day TinhNgay computed, while LietKeNgay
     * uses a local variable of the same name.
     */
    public static String   saongay, menhsao, saothang, CatHungNgay;
    public static String[] Thu = {"Thứ 2", "Thứ 3", "Thứ 4", "Thứ 5", "Thứ 6", "Thứ 7", "C.Nhật"};
    /**
     * ThanGio is scratch space for HoangDao, which refills it with a rotated copy of ChiAd on each
     * call whose hd is 0..11; its initial "" entries match no branch name.
     */
    public static String[] CanGio = {"","","","","","","","","",""},
                    ChiGio = {"","","","","","","","","","","",""},
                    ThanGio = {"","","","","","","","","","","",""};
    /**
     * Twelve spirits indexed by position in the rotation HoangDao builds; HoangDao treats
     * positions 0, 1, 4, 5, 7 and 10 as Hoàng đạo and the other six as Hắc đạo.
     */
    public static String[] ThanHoang = {
        "Thanh Long", "Minh Đường", "Thiên Hình", "Chu Tước",
        "Kim Quỹ", "Thiên Đức", "Bạch Hổ", "Ngọc Đường",
        "Thiên Lao", "Nguyên Vũ", "Tư Mệnh", "Câu Trần"};
    /**
     * Labels parallel to ThanHoang at the same index; HoangDao appends them in parentheses only
     * for hours, when view is false.
     */
    public static String[] HoangHac = {
        "Thiên Quý", "Quý Nhân", "Lợi việc quân", "Thiên Tụng",
        "Phúc Đức", "Bảo Quang", "Thiên Sát", "Thiên Khai",
        "Trấn Thần", "Thiên Ngục", "Phương Liên", "Địa Ngục"};
    /**
     * Used as flags more than as colours: HoangDao sets the two Hoàng/Hắc fields to 0xFF09FF or
     * 0xFFFFFF and CacSao does the same for COLOR_SaoNgay, and LietKeNgay and LietKeGio test for
     * 0xFF09FF right after those calls.
     */
    public static int  COLOR_HoangHacGio = 0x00B300,
                COLOR_HoangHacNgay = 0x00B300,
                COLOR_SaoNgay = 0x00B300;

    /**
     * Can and Chi are rotations of CanAd and ChiAd: Can[i] names CanAd[(i+4)%10] and Chi[i] names
     * ChiAd[(i+2)%12]; day indexes from TinhNgay and month indexes in GhiNgayThang use this
     * Mậu-first, Dần-first order.
     */
    public static String[] Can = {"Mậu","Kỷ","Canh","Tân","Nhâm","Quý","Giáp","Ất","Bính","Đinh"};
    public static String[] Chi = {"Dần","Mão","Thìn","Tị","Ngọ","Mùi","Thân","Dậu","Tuất","Hợi","Tý","Sửu"};
    /**
     * CanAd and ChiAd start at Giáp and Tý, so position i of the sixty-cycle is CanAd[i%10] + " "
     * + ChiAd[i%12]; hoagiap, idhoagiap, MenhNam, Gioam and HoangDao all use this order.
     */
    public static String[] CanAd = {"Giáp","Ất","Bính","Đinh","Mậu","Kỷ","Canh","Tân","Nhâm","Quý"};
    public static String[] ChiAd = {"Tý","Sửu","Dần","Mão","Thìn","Tị","Ngọ","Mùi","Thân","Dậu","Tuất","Hợi"};
    /**
     * Lunar month names indexed by month number minus one; TimKiem and GhiNgayThang index it that
     * way.
     */
    public static String[] thang = {"Giêng","Hai","Ba","Tư","Năm","Sáu","Bảy","Tám","Chín","Mười","Một","Chạp"};
    /**
     * Element names in the index order that SinhKhacNguHanh, ThienCanNguHanh, DiaChiNguHanh and
     * NguHanhHoaGiap use: 0 Kim, 1 Mộc, 2 Thủy, 3 the fourth entry as spelled, 4 Thổ.
     */
    public static String[] NguHanh = {"Kim","Mộc","Thủy","Hảa","Thổ"};
    /**
     * Sixty entries, one per sixty-cycle position, each an index into NguHanh; the values come in
     * equal pairs, so positions 2k and 2k+1 share an element.
     */
    public static int[] NguHanhHoaGiap = {0,0,3,3,1,1,4,4,0,0,3,3,2,2,4,4,0,0,1,1,2,2,4,4,3,3,1,1,2,2,
                                    0,0,3,3,1,1,4,4,0,0,3,3,2,2,4,4,0,0,1,1,2,2,4,4,3,3,1,1,2,2}; 
   
    /**
     * Row e gives, for element e, the element it generates in column 0 and the element it
     * overcomes in column 1; for example Kim (row 0) generates 2 (Thủy) and overcomes 1 (Mộc).
     */
    private static int SinhKhacNguHanh[][] =              //Bang ngu hanh tuong sinh, tuong khac
    {
        {2,1},  //0 - Sinh, khac voi Kim
        {3,4},  //1 - Sinh, khac voi Moc
        {1,3},  //2 - Sinh, khac voi Thuy
        {4,0},  //3 - Sinh, khac voi Hoa
        {0,2}   //4 - Sinh, khac voi Tho
    };
    /**
     * One row per stem in the order of the row comments; column 0 is +1 or -1 and column 1 the
     * element index that NguHanhCanChi reads.
     */
    private static int ThienCanNguHanh[][] = 
    {
        {1,4},    //Giap
        {-1,4},  //At
        {1,0},    //Binh
        {-1,0},  //Dinh
        {1,2},    //Mau
        {-1,2},    //Ky
        {1,1},  //Canh
        {-1,1},    //Tan
        {1,3},    //Nham
        {-1,3}  //Quy
    };
    /**
     * One row per branch in the order of the row comments, with the same two columns as
     * ThienCanNguHanh.
     */
    private static int DiaChiNguHanh[][] = 
    {
        {1,1},    //Ti
        {-1,1},  //Suu
        {1,4},    //Dan
        {-1,3},    //Mao
        {1,3},    //Thin
        {-1,4},    //Ti
        {1,0},  //Ngo
        {-1,0},    //Mui
        {1,4},    //Than
        {-1,2},  //Dau
        {1,2},    //Tuat
        {-1,4}  //Hoi
    };
  /**
   * Row 0 holds the twelve stage names and row 1 the description of each, matched by index, so a
   * stage index from the month tables below reads both rows.
   */
  private static String SuyVuongCan[][] = {
     {"Tuyệt","Thai","Dưỡng","Trường sinh","Mộc dục","Quan đới","Lâm quan","Đế vượng","Suy","Bệnh","Tử","Mộ"},
     {"trống không, chưa có gì","thai nghén, nẩy mầm","hình thành, nuôi dưỡng",
     "trưởng thành","Uốn nắn, giáo dưỡng","ra hoa kết trái","gánh vác việc chung",
     "phát đạt, thịnh vượng", "hết thịnh đến suy giảm","phát sinh bệnh tật","chết",
     "chôn dưới mộ, kết thúc"}
  };
  /**
   * Each of these eight tables maps a month index 0..11 to a stage index into SuyVuongCan for the
   * stems SuyVuongThang pairs with it; the tables used for Giáp, Bính-Mậu, Canh and Nhâm count
   * upward, the others downward, and each lists all twelve stages once.
   */
  private static int[] Giap = {6,7,8,9,10,11,0,1,2,3,4,5};
  private static int[] BinhMau = {3,4,5,6,7,8,9,10,11,0,1,2};
  private static int[] Canh = {0,1,2,3,4,5,6,7,8,9,10,11};
  private static int[] Nham = {9,10,11,0,1,2,3,4,5,6,7,8};
  private static int[] DinhKy = {10,9,8,7,6,5,4,3,2,1,0,11};
  private static int[] At = {7,6,5,4,3,2,1,0,11,10,9,8};
  private static int[] Tan = {1,0,11,10,9,8,7,6,5,4,3,2};
  private static int[] Quy = {4,3,2,1,0,11,10,9,8,7,6,5};
  
  //Chi so 0: thang am lich; chi so 1: -1 thang thieu, 0 thang du, 2 nhuan thieu, 3 nhuan du
  public static int[][] thangdtn = new int[][] {
      {1,-1},
      {2,0},
      {3,0},{4,0},{5,0},{6,0},
      {7,0},{8,0},{9,-1},{10,-1},
      {11,0},{12,0},{13,0}
      
  };
  /**
   * Nine stars; tinhnienkimlautamtai picks one with ((age % 9) + 8) % 9, so age 1 gives index 0
   * and age 9 gives index 8.
   */
  static public String[] tinhnien = 
  {"La Hầu","Thổ Tú","Thủy Diệu","Thái Bạch",
   "Thái Dương","Vân Hán","Kế Đô","Thái Âm","Mộc Đức"};
  /**
   * namtim receives columns 0..3 of the TimKiem row (start day, length in days, year Can index,
   * year Chi index); thangtim receives columns 4..17: twelve month lengths, then the leap month
   * length at [12] and the leap month number at [13], both 0 in a year without one.
   */
  public static int[]  namtim = {0,0,0,0},
    thangtim = {0,0,0,0,0,0,0,0,0,0,0,0,0,0};
  /**
   * Month label and month Can Chi joined by ", ", written by GhiNgayThang.
   */
  public static String thangam = "";    
  
  /**
   * ngaynguyen is the day number the constructor passes to TinhNgay; canngay and chingay index Can
   * and Chi, and sosaongay is the 28-star index written by TinhNgay.
   */
  public static int canngay, chingay, sosaochon, ngaynguyen = 1000,
    chigio,sogiay,
          socan,sochi,socannam,sochinam,ngam,sothang,
          DTN,mngam,sothangchon,sosaongay;
  /**
   * NgayAm holds the day's Can Chi from TinhNgay, and HoangDao checks its first seven characters,
   * as it does for Giota; ThgAmChon is the month label that GhiNgayThang writes and LietKeThang
   * reads back.
   */
  public static String NamAm,ThgAm,ThAm,strGio,mNgay,
      NgayAm = "", Giota = "",  NamAmChon, ThgAmChon, ThAmChon;
  
    /**
     * The int argument is not read; construction only computes the static fields for the default
     * day ngaynguyen, and any exception from that is printed and swallowed, so the object is
     * created even when the computation fails.
     */
    public Calculator(int i)
    { 
        try 
        { 
            jbInit();
        } catch(Exception e) 
        {     
            e.printStackTrace();
        }  
    }
  
      
  //========================Tim kim lau========================================//
  public static String tinhnienkimlautamtai()
  {
    // Builds one sentence from three independent checks on the person's age: the yearly star, Kim
    // lâu and Tam tai, joined with ". ".
    String R = "";
    boolean TamTai = false;
    // Age counts both the birth year and the viewed year, so a birth year one before the viewed
    // year gives 2.
    int Nam = (Chonngaycanvas.NamDuong - CaNhan.namduong) + 1;
    // Adding 8 before the second modulo makes this (Nam - 1) mod 9; for Nam = 25, 25 % 9 = 7, then
    // (7 + 8) % 9 = 6, the seventh star.
    int Tinhnien = ((Nam%9) + 8)%9;
    // Same arithmetic as kimlau: for Nam = 25, (15 / 10) + 5 = 6 and 6 % 8 = 6, an even value and
    // so a Kim lâu year below.
    int Kimlau = (((Nam - 10)/10)+(Nam%10))%8;
    // Shifts ChonNgay.idcanhan back two places modulo 12, the +12 keeping the result non-negative
    // for inputs 0 and 1, and compares against the Chi index of the viewed year.
    TamTai = tamtai((ChonNgay.idcanhan -2+12)%12,Chonngaycanvas.sochinam);   
    String TinhNienKimLau = kimlau(Nam);
    
    //Tinh nien
    if(Tinhnien%3 == 0)
       R= R+"bị chiếu bởi sao "+tinhnien[Tinhnien]+" - (Sao mạng rất xấu). Tránh làm nhà, cưới vợ.";
    else
    {
      // Indexes 0, 3 and 6 took the branch above; of the rest, 4, 7 and 8 are reported as very
      // good and 1, 2 and 5 as moderate.
      R= R+"Được chiếu bởi sao "+tinhnien[Tinhnien];
      if (Tinhnien==8||Tinhnien == 4||Tinhnien == 7)
        R= R+" - (Sao mạng rất tốt)";
      else
        R= R+" - (Sao mạng tốt vừa phải)";
    }
    
    //Kim lau
    if (Kimlau%2 == 0)
    {
    // Even values 0, 2, 4 and 6 are exactly the Kim lâu entries of the KL table in kimlau, whose
    // label is inserted here; odd values index its "Làm nhà tốt" entries.
    R = R+". Bị "+TinhNienKimLau+". Tránh làm nhà";
    }
    else
    {
      R = R+". Tuổi làm nhà";
    }
    //Tam tai
    if(TamTai) 
       R = R+". Bị tam tai. Tránh làm nhà, cưới vợ, thận trọng trong kinh doanh";
    
    // The sentence ends without a final full stop, and the Tam tai clause is added only when
    // tamtai matched.
    return R;
  }
  //========================Tim tam tai========================================//  
  public static boolean tamtai(int idmenhtuoi, int chinamxem) 
  {    
    // Maps a person index 0..11 to the Chi index of the year that counts as Tam tai for it; the
    // result is true only on an exact match, and an index outside 0..11 throws.
    int[] Tamtai = {6,4,2,9,7,5,0,10,8,3,1,11};
    return Tamtai[idmenhtuoi]==chinamxem;
  } 
  //========================Tinh kim lau=======================================//  
  public static String kimlau (int tuoi) 
  {
      // Ages under 10 give an empty label without reaching the table.
      if(tuoi < 10) return "";
    String[] KL = {"Kim lâu thân - Làm nhà hại mình", "Làm nhà tốt", "Kim lâu thê - Làm nhà hại vợ", "Làm nhà tốt",
                   "Kim lâu tử - Làm nhà hại con", "Làm nhà tốt", "Kim lâu lục súc - Làm nhà hại gia cầm", ""};
    // The tens digit minus one plus the units digit, modulo 8; for tuoi = 37, (27 / 10) + 7 = 9
    // and 9 % 8 = 1, "Làm nhà tốt", while tuoi = 10 gives 0, the first Kim lâu entry.
    int Kl = ((( tuoi - 10 )/10) + (tuoi%10)) % 8;
    return KL[Kl];
  }
  //========================Ham tim chuoi trong chuoi cha======================//
  public static boolean strInStr(String S1, String S2) 
  {
    boolean strInStr = false;
    // Slides a window the length of S1 across S2 and stops at the first equal window; an S1 longer
    // than S2 skips the loop and gives false, and an empty S1 matches at position 0.
    int I1 = S1.length();
    String S3 = "";
    for (int i = 0; i <= S2.length() - I1; i++) 
    {
      // For S1 = "ab" and S2 = "xaby" the windows are "xa" then "ab", so the search stops at i = 1
      // with true.
      S3 = S2.substring(i,i + I1);
      if (S3.compareTo(S1) == 0) 
      {
        strInStr = true;
        break;
      }
    }
    
    return strInStr;
  }
//==========================Hàm tách chuỗi thành các chuỗi con=================//
  public static String[] StrIntoStrs(String strB, Font f, int dodaiChuoiCon) 
  {
    // Splits strB into at most sl = 6 pieces; strC slots that receive no piece stay null.
    int sl = 6,
    vt = 0,
    stt = 0;
    String   S = "",
    N = "";
    String[]   strC = new String[sl];
    for(int i=0; i<strB.length(); i++)
    {
      // Each character is examined one at a time; only a space extends N, so N always runs from
      // the last cut vt through the latest space.
      S = strB.substring(i,i+1);
      if(S.compareTo(" ") == 0)
      {
        // Text after the last space never enters N, so a trailing word without a space is not
        // returned.
        N = strB.substring(vt,i+1);
      }
      // A piece is cut only when its pixel width in font f equals dodaiChuoiCon exactly; a piece
      // that is narrower or wider keeps growing until a later space gives an exact width.
      if(f.stringWidth(N) == dodaiChuoiCon)
      {
        vt = i+1;
        strC[stt] = N;
        stt++;
        N = "";
      }
    }
    
    return strC;
  }
//=======================Tim id tu hoa giap======================================// 
 public static int idhoagiap(int Can, int Chi)
  {
     // Searches the sixty positions for one whose CanAd index is Can and whose ChiAd index is Chi,
     // then shifts that position by 14 modulo 60; Can 0 and Chi 0 give position 0 and result 14.
     int id_Hoa_giap=-1;
    for(int i=0; i<60; i++)
    {
      if(i%10== Can&&i%12==Chi)
      {         
        // A Can and Chi of different parity never meet in the cycle, so the loop finds nothing and
        // -1 is returned.
        id_Hoa_giap=(i+14)%60;
        break;
      }
    }
    return id_Hoa_giap;
  } 
//=======================Bang hoa giap,su dung cho ban lich====================//
 public static String[] hoagiap()
  {
    // Position 0 is "Giáp Tý" and position 59 "Quý Hợi"; a new array is built on every call.
    String Hoagiap[] = new String[60];
    for(int i=0; i<60; i++)
        Hoagiap[i] = CanAd[i%10]+" "+ChiAd[i%12];

    return Hoagiap;
  }
//==========================Bang hoa giap cho bat trach========================// 
 public static String[] hoagiapbattrach()
 {
    // Produces the same sixty labels as hoagiap in a separate new array.
    String []Hoagiap =new String[60];
    for(int i=0; i<60; i++)
        Hoagiap[i] = CanAd[i%10]+" "+ChiAd[i%12];
    return Hoagiap;
  }
  //================Bang toa do do thi suy vuong theo can===================//    
  public static int[] ToadoSuyVuong(String Can) 
  {
    // Eight curves of 25 points each, with values from -10 to 10, one row per stem group chosen
    // below.
    int[][] chuky = 
    {
          {7,9,10,10,9,7,5,3,0,-3,-5,-7,-9,-10,-10,-10,-9,-7,-5,-3,0,3,5,6,7},//Giap
          {0,3,5,7,9,10,10,9,7,5,3,0,-3,-5,-7,-9,-10,-10,-10,-9,-7,-5,-4,-3,0},
          {-10,-10,-9,-7,-5,-3,0,3,5,7,9,10,10,10,9,7,5,3,0,-3,-5,-7,-8,-9,-10},
          {0,-3,-5,-7,-9,-10,-10,-10,-9,-7,-5,-3,0,3,5,7,9,10,10,9,7,5,3,2,0},
          {5,7,9,10,10,9,7,5,3,0,-3,-5,-7,-9,-10,-10,-10,-9,-7,-5,-3,0,3,4,5},
          {7,9,10,10,9,7,5,3,0,-3,-5,-7,-9,-10,-10,-10,-9,-7,-5,-3,0,3,5,6,7},
          {-9,-10,-10,-10,-9,-7,-5,-3,0,3,5,7,9,10,10,9,7,5,5,3,0,-3,-5,-7,-9},
          {5,3,0,-3,-5,-7,-9,-10,-10,-10,-9,-7,-5,-3,0,3,5,7,9,10,10,9,7,6,5}
      };
      // Row choice: Giáp 0, Bính or Mậu 1, Canh 2, Nhâm 3, Ất 4, Đinh or Kỷ 5, Tân 6, Quý 7, the
      // same grouping SuyVuongThang uses; a name matching no CanAd entry keeps row 0.
      int dong  = 0;
      if (Can.compareTo(CanAd[0]) == 0) dong = 0;
      if (Can.compareTo(CanAd[2])==0||Can.compareTo(CanAd[4])==0) dong = 1;
      if (Can.compareTo(CanAd[6])==0) dong = 2;
      if (Can.compareTo(CanAd[8])==0) dong = 3;
      if (Can.compareTo(CanAd[1]) == 0) dong = 4;
      if (Can.compareTo(CanAd[3])==0||Can.compareTo(CanAd[5])==0) dong = 5;
      if (Can.compareTo(CanAd[7])==0) dong = 6;
      if (Can.compareTo(CanAd[9])==0) dong = 7;
      // The selected row is copied into a new 25-element array, one value per index.
      int toado[] = new int[25];
        for(int i = 0;i < 25;i++)
        {
            toado[i] = chuky[dong][i];
        }
      return toado;    
  }    
    
 //=======================Suy vuong theo thang===============================//    
  public static String SuyVuongThang(int Thang, String Can) 
  {
    // Thang is a month index 0..11 and Can a stem name. A name that matches no CanAd entry leaves
    // chuyen 0, "Tuyệt". Example: Canh uses the identity table, so month index 3 gives stage 3,
    // Trường sinh.
    int chuyen = 0;
    if (Can.compareTo(CanAd[0])==0) chuyen = Giap[Thang];
    if (Can.compareTo(CanAd[2])==0||Can.compareTo(CanAd[4])==0) chuyen = BinhMau[Thang];
    if (Can.compareTo(CanAd[6])==0) chuyen = Canh[Thang];
    if (Can.compareTo(CanAd[8])==0) chuyen = Nham[Thang];
    if (Can.compareTo(CanAd[1])==0) chuyen = At[Thang];
    if (Can.compareTo(CanAd[3])==0||Can.compareTo(CanAd[5])==0) chuyen = DinhKy[Thang];
    if (Can.compareTo(CanAd[7])==0) chuyen = Tan[Thang];
     if (Can.compareTo(CanAd[9])==0) chuyen = Quy[Thang];
  // The same index reads the stage name and its description; stage 7, for example, yields "Đế
  // vượng (Giai đoạn phát đạt, thịnh vượng)", and a Thang outside 0..11 throws.
  return SuyVuongCan[0][chuyen] + " (Giai đoạn "+SuyVuongCan[1][chuyen]+")"; 
  }
  
    /**
     * Returns "Đại bại" when the day's Can Chi string equals the pair listed for month Thang under
     * the stem group of the year in cannam, which TinhNTNAm last wrote; otherwise "". CanChiNgay
     * must be built as "Can Chi" with one space, like LietKeNgay's sbgcanchi. For a Giáp year,
     * month 3 and day "Mậu Tuất" (CanAd[4], ChiAd[10]) match. Later matches write the same text,
     * so at most one label results.
     */
    private static String NgayDaiBai(String CanChiNgay, int Thang)
    {
        String R = "";
        //Giap-Ky
        if(cannam.compareTo(CanAd[0])==0||cannam.compareTo(CanAd[5])==0)
        {
          if(Thang==3 && CanChiNgay.compareTo(CanAd[4]+" "+ChiAd[10])==0)
            R = "Đại bại";
            
          if(Thang==7 && CanChiNgay.compareTo(CanAd[9]+" "+ChiAd[11])==0)
            R = "Đại bại";
              
          if(Thang==10 && CanChiNgay.compareTo(CanAd[2]+" "+ChiAd[8])==0)
            R = "Đại bại";
              
          if(Thang==11 && CanChiNgay.compareTo(CanAd[3]+" "+ChiAd[11])==0)
            R = "Đại bại";
        }
        //At-Canh
        if(cannam.compareTo(CanAd[1])==0||cannam.compareTo(CanAd[6])==0)
        {
          if(Thang==4 && CanChiNgay.compareTo(CanAd[8]+" "+ChiAd[8])==0)
            R = "Đại bại";
          
          if(Thang==9 && CanChiNgay.compareTo(CanAd[1]+" "+ChiAd[5])==0)
            R = "Đại bại";
        }
        //Binh Tan
        if(cannam.compareTo(CanAd[2])==0||cannam.compareTo(CanAd[7])==0)
        {
          if(Thang==3 && CanChiNgay.compareTo(CanAd[7]+" "+ChiAd[5])==0)
            R = "Đại bại";
          
          if(Thang==9 && CanChiNgay.compareTo(CanAd[6]+" "+ChiAd[4])==0)
            R = "Đại bại";
        }
        //Mau-Quy
        if(cannam.compareTo(CanAd[4])==0||cannam.compareTo(CanAd[9])==0)
        {
          if(Thang==6 && CanChiNgay.compareTo(CanAd[5]+" "+ChiAd[1])==0)
            R = "Đại bại";
        }
        return R;
    }
   //Tra cuu ngu hanh sinh khac giua can va chi
  private static String NguHanhCanChi(int Can, int Chi)
  {
    // Compares the element of the stem with the element of the branch; every pair of distinct
    // elements 0..4 is related by generation or by overcoming in one direction, so the label is
    // never empty for valid indexes, which LietKeNgay relies on when it reads the last three
    // characters.
    String R = "";
    int cnn, cnc, cnn1, cnn2, cnc1, cnc2;
    cnn = cnc = cnn1 = cnn2 = cnc1 = cnc2 = 0;
    
    // Can and Chi index the rows of ThienCanNguHanh and DiaChiNguHanh directly, and column 1 holds
    // the element.
    cnn = ThienCanNguHanh[Can][1];
    cnc = DiaChiNguHanh[Chi][1];
    cnn1=SinhKhacNguHanh[cnn][0];             //Ngu hanh sinh     
    cnn2=SinhKhacNguHanh[cnn][1];             //Ngu hanh khac     
    cnc1=SinhKhacNguHanh[cnc][0];             //Ngu hanh sinh     
    cnc2=SinhKhacNguHanh[cnc][1];             //Ngu hanh khac     
    
    //So sanh
    if(cnn1==cnc) R = "Bảo nhật-Đại cát";
    if(cnc1==cnn) R = "Thoa nhật-Tiểu cát";
    if(cnn2==cnc) R = "Phạt nhật-Đại hung";
    if(cnc2==cnn) R = "Chế nhật-Tiểu hung";
    if(cnc==cnn) R = "Bát chuyên-Đồng khí";
    
    return R;
  }
  
  //===============================Liet ke thang================================//
  public static String[] LietKeThang() 
  {
    // Leap month number of the loaded year, 0 when there is none.
    int thangNhuan = thangtim[13];             //Thang nhuan o am lich
    
    // Starts ten days before the year's first day, so after adding each month's length the probe
    // day falls ten days before that month's end, inside the month.
    int ngay = namtim[0]-10;                  //Ngay bat dau am
    int tong = 12;
    int v = 0;
    String Thang[] = {"","","","","","","","","","","","",""};
    
    // A leap year has a nonzero leap length in thangtim[12] and lists thirteen slots.
    if(Calculator.thangtim[12]>0) tong = 13;
    for(int i = 0;i < tong;i++)
    {
      ngay = ngay+thangtim[i];
      // TinhNTNAm resolves the probe day and, through GhiNgayThang, rewrites ThgAmChon,
      // sothangchon, ChonNgay.DTN and a thangdtn row, so after the loop those shared fields
      // describe the last month probed.
      TinhNTNAm(namtim[2],namtim[3],namtim[0],ngay);
      if(thangNhuan == 0) 
      {
        // v counts ordinary months, so it drives the Suy vượng stage for the year's stem in
        // cannam; the empty 13th slot is reset here for a year without a leap month.
        Thang[i] = "Tháng "+Calculator.ThgAmChon+" - "+SuyVuongThang(v,cannam);
        Thang[12] = "";
        v++;
      }
      else
      {
        // Slot thangNhuan follows month thangNhuan and is the leap month, so it reuses stage v - 1
        // of that month and does not advance v.
        if(i==thangNhuan) 
          Thang[i] = "Tháng "+Calculator.ThgAmChon+" - "+SuyVuongThang(v-1,cannam);
        else
        {
          Thang[i] = "Tháng "+Calculator.ThgAmChon+" - "+SuyVuongThang(v,cannam);
          v++;
        }
      }
    }
    return Thang;
  
   }

  /**
   * Collects the good-day names for lunar month thang (1..12) that match stem C and branch CH,
   * joined by ", " in a fixed order; a month outside 1..12 gives "". LietKeNgay passes its Can and
   * Chi indexes.
   */
  private static String ngaytottrongnam(int thang, int C, int CH)
  {
    String NTT = "";
    String ThienDuc = "Thiên đức";
    String NguyetDuc = "Nguyệt đức";
    String ThienDucHop = "Thiên đức hiệp";
    String NguyetDucHop = "Nguyệt đức hiệp";
    String NguyetAn = "Nguyệt ân";
    String LucHop = "Lục hợp";
    String TruongSinh = "Trường sinh";
    String GiaiThan = "Giải thần";
    
    //Bang ngay tot trong nam theo thang am lich
    switch(thang)
    {
      case 1:
        // Month 1 uses plain if blocks, and the later months use the append-or-start form; both
        // give the same result. Stem 8 matches two entries, so C = 8 gives "Nguyệt đức, Nguyệt
        // ân".
        if (C == 9) NTT = ThienDuc; 
        if (C == 8)
        {
          if(NTT.length()>0 ) NTT = NTT+", "+NguyetDuc;
          else NTT = NguyetDuc;
        } 
        if (C == 4)
        {
          if(NTT.length()>0 ) NTT = NTT+", "+ThienDucHop;
          else NTT = ThienDucHop;
        } 
        if (C == 3)
        {
          if(NTT.length()>0 ) NTT = NTT+", "+NguyetDucHop;
          else NTT = NguyetDucHop;
        } 
        if (C == 8)
        {
          if(NTT.length()>0 ) NTT = NTT+", "+NguyetAn;
          else NTT = NguyetAn;
        }
        if (CH == 9)
        {
          if(NTT.length()>0 ) NTT = NTT+", "+LucHop;
          else NTT = LucHop;
        } 
        if (CH == 7)
        {
          if(NTT.length()>0 ) NTT = NTT+", "+TruongSinh;
          else NTT = TruongSinh;
        } 
        if (CH == 6)
        {
          if(NTT.length()>0 ) NTT = NTT+", "+GiaiThan;
          else NTT = GiaiThan;
        } 
      break;
      case 2:
        // In this month Thiên đức is keyed on the branch, and Giải thần is keyed on the same
        // branch 6, so such a day lists both.
        if (CH == 6) NTT = ThienDuc; 
        if (NTT.length()>0) { if (C == 6) NTT = NTT+", "+NguyetDuc; }
        else if (C == 6) NTT = NguyetDuc;
        if (NTT.length()>0) { if (CH == 3) NTT = NTT+", "+ThienDucHop; }
        else if (CH == 3) NTT = ThienDucHop;
        if (NTT.length()>0) { if (C == 1) NTT = NTT+", "+NguyetDucHop; }
        else if (C == 1) NTT = NguyetDucHop;
        if (NTT.length()>0) { if (C == 9) NTT = NTT+", "+NguyetAn; }
        else if (C == 9) NTT = NguyetAn;
        if (NTT.length()>0) { if (CH == 8) NTT = NTT+", "+LucHop; }
        else if (CH == 8) NTT = LucHop;  
        if (NTT.length()>0) { if (CH == 1) NTT = NTT+", "+TruongSinh; }
        else if (CH == 1) NTT = TruongSinh;
        if (NTT.length()>0) { if (CH == 6) NTT = NTT+", "+GiaiThan; }
        else if (CH == 6) NTT = GiaiThan;
      break;
      
      case 3:
        // Thiên đức and Nguyệt đức share stem 4 here, and both hợp entries share stem 9, so one
        // day can collect two names from one index.
        if (C == 4) NTT = ThienDuc; 
        if (NTT.length()>0) { if (C == 4) NTT = NTT+", "+NguyetDuc; }
        else if (C == 4) NTT = NguyetDuc;
        if (NTT.length()>0) { if (C == 9) NTT = NTT+", "+ThienDucHop; }
        else if (C == 9) NTT = ThienDucHop;
        if (NTT.length()>0) { if (C == 9) NTT = NTT+", "+NguyetDucHop; }
        else if (C == 9) NTT = NguyetDucHop;
        if (NTT.length()>0) { if (C == 2) NTT = NTT+", "+NguyetAn; }
        else if (C == 2) NTT = NguyetAn;
        if (NTT.length()>0) { if (CH == 7) NTT = NTT+", "+LucHop; }
        else if (CH == 7) NTT = LucHop;  
        if (NTT.length()>0) { if (CH == 8) NTT = NTT+", "+TruongSinh; }
        else if (CH == 8) NTT = TruongSinh;
        if (NTT.length()>0) { if (CH == 8) NTT = NTT+", "+GiaiThan; }
        else if (CH == 8) NTT = GiaiThan;
      break;
      case 4:
        // Each test reads only C or only CH, so a day gathers every name whose own key matches.
        if (C == 3) NTT = ThienDuc; 
        if (NTT.length()>0) { if (C == 2) NTT = NTT+", "+NguyetDuc; }
        else if (C == 2) NTT = NguyetDuc;
        if (NTT.length()>0) { if (C == 8) NTT = NTT+", "+ThienDucHop; }
        else if (C == 8) NTT = ThienDucHop;
        if (NTT.length()>0) { if (C == 7) NTT = NTT+", "+NguyetDucHop; }
        else if (C == 7) NTT = NguyetDucHop;
        if (NTT.length()>0) { if (C == 1) NTT = NTT+", "+NguyetAn; }
        else if (C == 1) NTT = NguyetAn;
        if (NTT.length()>0) { if (CH == 6) NTT = NTT+", "+LucHop; }
        else if (CH == 6) NTT = LucHop;  
        if (NTT.length()>0) { if (CH == 2) NTT = NTT+", "+TruongSinh; }
        else if (CH == 2) NTT = TruongSinh;
        if (NTT.length()>0) { if (CH == 8) NTT = NTT+", "+GiaiThan; }
        else if (CH == 8) NTT = GiaiThan;
      break;
      case 5:
        // Thiên đức and Trường sinh both key on branch 9 this month.
        if (CH == 9) NTT = ThienDuc; 
        if (NTT.length()>0) { if (C == 8) NTT = NTT+", "+NguyetDuc; }
        else if (C == 8) NTT = NguyetDuc;
        if (NTT.length()>0) { if (CH == 0) NTT = NTT+", "+ThienDucHop; }
        else if (CH == 0) NTT = ThienDucHop;
        if (NTT.length()>0) { if (C == 3) NTT = NTT+", "+NguyetDucHop; }
        else if (C == 3) NTT = NguyetDucHop;
        if (NTT.length()>0) { if (C == 0) NTT = NTT+", "+NguyetAn; }
        else if (C == 0) NTT = NguyetAn;
        if (NTT.length()>0) { if (CH == 5) NTT = NTT+", "+LucHop; }
        else if (CH == 5) NTT = LucHop;  
        if (NTT.length()>0) { if (CH == 9) NTT = NTT+", "+TruongSinh; }
        else if (CH == 9) NTT = TruongSinh;
        if (NTT.length()>0) { if (CH == 10) NTT = NTT+", "+GiaiThan; }
        else if (CH == 10) NTT = GiaiThan;
      break;
      case 6:
        // Stem 6 earns both đức names and stem 1 both hợp names in this month.
        if (C == 6) NTT = ThienDuc; 
        if (NTT.length()>0) { if (C == 6) NTT = NTT+", "+NguyetDuc; }
        else if (C == 6) NTT = NguyetDuc;
        if (NTT.length()>0) { if (C == 1) NTT = NTT+", "+ThienDucHop; }
        else if (C == 1) NTT = ThienDucHop;
        if (NTT.length()>0) { if (C == 1) NTT = NTT+", "+NguyetDucHop; }
        else if (C == 1) NTT = NguyetDucHop;
        if (NTT.length()>0) { if (C == 3) NTT = NTT+", "+NguyetAn; }
        else if (C == 3) NTT = NguyetAn;
        if (NTT.length()>0) { if (CH == 4) NTT = NTT+", "+LucHop; }
        else if (CH == 4) NTT = LucHop;  
        if (NTT.length()>0) { if (CH == 3) NTT = NTT+", "+TruongSinh; }
        else if (CH == 3) NTT = TruongSinh;
        if (NTT.length()>0) { if (CH == 10) NTT = NTT+", "+GiaiThan; }
        else if (CH == 10) NTT = GiaiThan;
      break;
      case 7:
        // Stem 4 gives both Nguyệt đức and Nguyệt ân here.
        if (C == 5) NTT = ThienDuc; 
        if (NTT.length()>0) { if (C == 4) NTT = NTT+", "+NguyetDuc; }
        else if (C == 4) NTT = NguyetDuc;
        if (NTT.length()>0) { if (C == 0) NTT = NTT+", "+ThienDucHop; }
        else if (C == 0) NTT = ThienDucHop;
        if (NTT.length()>0) { if (C == 9) NTT = NTT+", "+NguyetDucHop; }
        else if (C == 9) NTT = NguyetDucHop;
        if (NTT.length()>0) { if (C == 4) NTT = NTT+", "+NguyetAn; }
        else if (C == 4) NTT = NguyetAn;
        if (NTT.length()>0) { if (CH == 3) NTT = NTT+", "+LucHop; }
        else if (CH == 3) NTT = LucHop;  
        if (NTT.length()>0) { if (CH == 10) NTT = NTT+", "+TruongSinh; }
        else if (CH == 10) NTT = TruongSinh;
        if (NTT.length()>0) { if (CH == 0) NTT = NTT+", "+GiaiThan; }
        else if (CH == 0) NTT = GiaiThan;
      break;
      case 8:
        // Thiên đức and Giải thần both key on branch 0 this month.
        if (CH == 0) NTT = ThienDuc; 
        if (NTT.length()>0) { if (C == 2) NTT = NTT+", "+NguyetDuc; }
        else if (C == 2) NTT = NguyetDuc;
        if (NTT.length()>0) { if (CH == 9) NTT = NTT+", "+ThienDucHop; }
        else if (CH == 9) NTT = ThienDucHop;
        if (NTT.length()>0) { if (C == 7) NTT = NTT+", "+NguyetDucHop; }
        else if (C == 7) NTT = NguyetDucHop;
        if (NTT.length()>0) { if (C == 5) NTT = NTT+", "+NguyetAn; }
        else if (C == 5) NTT = NguyetAn;
        if (NTT.length()>0) { if (CH == 2) NTT = NTT+", "+LucHop; }
        else if (CH == 2) NTT = LucHop;  
        if (NTT.length()>0) { if (CH == 4) NTT = NTT+", "+TruongSinh; }
        else if (CH == 4) NTT = TruongSinh;
        if (NTT.length()>0) { if (CH == 0) NTT = NTT+", "+GiaiThan; }
        else if (CH == 0) NTT = GiaiThan;
      break;
      case 9:
        // Stem 8 gives both đức names and stem 3 both hợp names.
        if (C == 8) NTT = ThienDuc; 
        if (NTT.length()>0) { if (C == 8) NTT = NTT+", "+NguyetDuc; }
        else if (C == 8) NTT = NguyetDuc;
        if (NTT.length()>0) { if (C == 3) NTT = NTT+", "+ThienDucHop; }
        else if (C == 3) NTT = ThienDucHop;
        if (NTT.length()>0) { if (C == 3) NTT = NTT+", "+NguyetDucHop; }
        else if (C == 3) NTT = NguyetDucHop;
        if (NTT.length()>0) { if (C == 2) NTT = NTT+", "+NguyetAn; }
        else if (C == 2) NTT = NguyetAn;
        if (NTT.length()>0) { if (CH == 1) NTT = NTT+", "+LucHop; }
        else if (CH == 1) NTT = LucHop;  
        if (NTT.length()>0) { if (CH == 11) NTT = NTT+", "+TruongSinh; }
        else if (CH == 11) NTT = TruongSinh;
        if (NTT.length()>0) { if (CH == 2) NTT = NTT+", "+GiaiThan; }
        else if (CH == 2) NTT = GiaiThan;
      break;
      case 10:
        // Stem 7 gives both Thiên đức and Nguyệt ân here.
        if (C == 7) NTT = ThienDuc; 
        if (NTT.length()>0) { if (C == 6) NTT = NTT+", "+NguyetDuc; }
        else if (C == 6) NTT = NguyetDuc;
        if (NTT.length()>0) { if (C == 2) NTT = NTT+", "+ThienDucHop; }
        else if (C == 2) NTT = ThienDucHop;
        if (NTT.length()>0) { if (C == 1) NTT = NTT+", "+NguyetDucHop; }
        else if (C == 1) NTT = NguyetDucHop;
        if (NTT.length()>0) { if (C == 7) NTT = NTT+", "+NguyetAn; }
        else if (C == 7) NTT = NguyetAn;
        if (NTT.length()>0) { if (CH == 0) NTT = NTT+", "+LucHop; }
        else if (CH == 0) NTT = LucHop;  
        if (NTT.length()>0) { if (CH == 5) NTT = NTT+", "+TruongSinh; }
        else if (CH == 5) NTT = TruongSinh;
        if (NTT.length()>0) { if (CH == 2) NTT = NTT+", "+GiaiThan; }
        else if (CH == 2) NTT = GiaiThan;
      break;
      case 11:
        // Stem 6 gives both Thiên đức hiệp and Nguyệt ân this month.
        if (C == 1) NTT = ThienDuc; 
        if (NTT.length()>0) { if (C == 4) NTT = NTT+", "+NguyetDuc; }
        else if (C == 4) NTT = NguyetDuc;
        if (NTT.length()>0) { if (C == 6) NTT = NTT+", "+ThienDucHop; }
        else if (C == 6) NTT = ThienDucHop;
        if (NTT.length()>0) { if (C == 9) NTT = NTT+", "+NguyetDucHop; }
        else if (C == 9) NTT = NguyetDucHop;
        if (NTT.length()>0) { if (C == 6) NTT = NTT+", "+NguyetAn; }
        else if (C == 6) NTT = NguyetAn;
        if (NTT.length()>0) { if (CH == 11) NTT = NTT+", "+LucHop; }
        else if (CH == 11) NTT = LucHop;  
        if (NTT.length()>0) { if (CH == 0) NTT = NTT+", "+TruongSinh; }
        else if (CH == 0) NTT = TruongSinh;
        if (NTT.length()>0) { if (CH == 4) NTT = NTT+", "+GiaiThan; }
        else if (CH == 4) NTT = GiaiThan;
      break;
      case 12:
        // Stem 2 gives both đức names and stem 7 both hợp names.
        if (C == 2) NTT = ThienDuc; 
        if (NTT.length()>0) { if (C == 2) NTT = NTT+", "+NguyetDuc; }
        else if (C == 2) NTT = NguyetDuc;
        if (NTT.length()>0) { if (C == 7) NTT = NTT+", "+ThienDucHop; }
        else if (C == 7) NTT = ThienDucHop;
        if (NTT.length()>0) { if (C == 7) NTT = NTT+", "+NguyetDucHop; }
        else if (C == 7) NTT = NguyetDucHop;
        if (NTT.length()>0) { if (C == 3) NTT = NTT+", "+NguyetAn; }
        else if (C == 3) NTT = NguyetAn;
        if (NTT.length()>0) { if (CH == 10) NTT = NTT+", "+LucHop; }
        else if (CH == 10) NTT = LucHop;  
        if (NTT.length()>0) { if (CH == 6) NTT = NTT+", "+TruongSinh; }
        else if (CH == 6) NTT = TruongSinh;
        if (NTT.length()>0) { if (CH == 4) NTT = NTT+", "+GiaiThan; }
        else if (CH == 4) NTT = GiaiThan;
      break;
    }
    return NTT;
  }  
  
  private static String ngayxautrongnam(int thang, int CH)
  {
    // Collects the bad-day names for lunar month thang that match branch CH, in the same
    // append-or-start pattern as ngaytottrongnam; a month outside 1..12 gives "". In month 1, CH =
    // 2 gives "Nguyệt đối, Thiên sát".
    String NXTN = "";
    String NguyetPha = "Nguyệt phá";                         //Thang Giêng: 6
    String NguyetDoi= "Nguyệt đối";                          //Thang Giêng: 2
    String NguyetYem = "Nguyệt yếm";                         //Thang Giêng: 8
    String QuyKy = "Quý kị";                                 //Thang Giêng: 11
    String ThienSat = "Thiên sát";                           //Thang Giêng: 2
    String DaiHao = "Đại hao";                               //Thang Giêng: 4
    String SatChu = "Sát chủ";                               //Thang Giêng: 3
    //Phu xau trong nguyet
    switch(thang)
    {
      case 1: 
        // Each test sets or appends independently, so several names can share one branch.
        if (CH == 6)NXTN = NguyetPha; 
        if (CH == 2)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+NguyetDoi;
            else NXTN = NguyetDoi;
        } 
        if (CH == 8)
        {
          if(NXTN.length()>0) NXTN = NXTN+", "+NguyetYem;
          else NXTN = NguyetYem;
        }
        if (CH == 11)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+QuyKy;
            else NXTN = QuyKy;
        } 
        if (CH == 2)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+ThienSat;
            else NXTN = ThienSat;
        } 
        if (CH == 4)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+DaiHao;
            else NXTN = DaiHao;
        } 
        if (CH == 3)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+SatChu;
            else NXTN = SatChu;
        } 
        break;
      case 2:
        // Branch 7 matches Nguyệt phá, Nguyệt yếm and Thiên sát in this month.
        if (CH == 7)NXTN = NguyetPha; 
        if (CH == 1)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+NguyetDoi;
            else NXTN = NguyetDoi;
        } 
        if (CH == 7)
        {
          if(NXTN.length()>0) NXTN = NXTN+", "+NguyetYem;
          else NXTN = NguyetYem;
        }
        if (CH == 0)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+QuyKy;
            else NXTN = QuyKy;
        } 
        if (CH == 7)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+ThienSat;
            else NXTN = ThienSat;
        } 
        if (CH == 5)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+DaiHao;
            else NXTN = DaiHao;
        } 
        if (CH == 10)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+SatChu;
            else NXTN = SatChu;
        } 
        break;
      case 3: 
        // Branch 0 matches Nguyệt đối and Thiên sát, and branch 6 matches Nguyệt yếm and Đại hao.
        if (CH == 8)NXTN = NguyetPha; 
        if (CH == 0)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+NguyetDoi;
            else NXTN = NguyetDoi;
        } 
        if (CH == 6)
        {
          if(NXTN.length()>0) NXTN = NXTN+", "+NguyetYem;
          else NXTN = NguyetYem;
        }
        if (CH == 10)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+QuyKy;
            else NXTN = QuyKy;
        } 
        if (CH == 0)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+ThienSat;
            else NXTN = ThienSat;
        } 
        if (CH == 6)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+DaiHao;
            else NXTN = DaiHao;
        } 
        if (CH == 5)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+SatChu;
            else NXTN = SatChu;
        } 
        break;
      case 4: 
        // Branch 11 matches Nguyệt đối and Quý kị, and branch 5 matches Nguyệt yếm and Thiên sát.
        if (CH == 9)NXTN = NguyetPha; 
        if (CH == 11)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+NguyetDoi;
            else NXTN = NguyetDoi;
        } 
        if (CH == 5)
        {
          if(NXTN.length()>0) NXTN = NXTN+", "+NguyetYem;
          else NXTN = NguyetYem;
        }
        if (CH == 11)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+QuyKy;
            else NXTN = QuyKy;
        } 
        if (CH == 5)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+ThienSat;
            else NXTN = ThienSat;
        } 
        if (CH == 7)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+DaiHao;
            else NXTN = DaiHao;
        } 
        if (CH == 1)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+SatChu;
            else NXTN = SatChu;
        } 
        break;
      case 5: 
        // Branch 10 gives "Nguyệt phá, Nguyệt đối, Thiên sát".
        if (CH == 10)NXTN = NguyetPha; 
        if (CH == 10)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+NguyetDoi;
            else NXTN = NguyetDoi;
        } 
        if (CH == 4)
        {
          if(NXTN.length()>0) NXTN = NXTN+", "+NguyetYem;
          else NXTN = NguyetYem;
        }
        if (CH == 0)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+QuyKy;
            else NXTN = QuyKy;
        } 
        if (CH == 10)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+ThienSat;
            else NXTN = ThienSat;
        } 
        if (CH == 8)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+DaiHao;
            else NXTN = DaiHao;
        } 
        if (CH == 6)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+SatChu;
            else NXTN = SatChu;
        } 
        break;
      case 6: 
        // Branch 3 matches Nguyệt yếm and Thiên sát, and branch 9 matches Nguyệt đối and Đại hao.
        if (CH == 11)NXTN = NguyetPha; 
        if (CH == 9)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+NguyetDoi;
            else NXTN = NguyetDoi;
        } 
        if (CH == 3)
        {
          if(NXTN.length()>0) NXTN = NXTN+", "+NguyetYem;
          else NXTN = NguyetYem;
        }
        if (CH == 10)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+QuyKy;
            else NXTN = QuyKy;
        } 
        if (CH == 3)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+ThienSat;
            else NXTN = ThienSat;
        } 
        if (CH == 9)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+DaiHao;
            else NXTN = DaiHao;
        } 
        if (CH == 8)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+SatChu;
            else NXTN = SatChu;
        } 
        break;
      case 7: 
        // Branch 8 matches Nguyệt đối and Thiên sát here.
        if (CH == 0)NXTN = NguyetPha; 
        if (CH == 8)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+NguyetDoi;
            else NXTN = NguyetDoi;
        } 
        if (CH == 2)
        {
          if(NXTN.length()>0) NXTN = NXTN+", "+NguyetYem;
          else NXTN = NguyetYem;
        }
        if (CH == 11)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+QuyKy;
            else NXTN = QuyKy;
        } 
        if (CH == 8)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+ThienSat;
            else NXTN = ThienSat;
        } 
        if (CH == 10)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+DaiHao;
            else NXTN = DaiHao;
        } 
        if (CH == 9)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+SatChu;
            else NXTN = SatChu;
        } 
        break;
      case 8: 
        // Branch 1 gives three names and branch 11 gives both Đại hao and Sát chủ.
        if (CH == 1)NXTN = NguyetPha; 
        if (CH == 7)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+NguyetDoi;
            else NXTN = NguyetDoi;
        } 
        if (CH == 1)
        {
          if(NXTN.length()>0) NXTN = NXTN+", "+NguyetYem;
          else NXTN = NguyetYem;
        }
        if (CH == 0)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+QuyKy;
            else NXTN = QuyKy;
        } 
        if (CH ==1)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+ThienSat;
            else NXTN = ThienSat;
        } 
        if (CH == 11)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+DaiHao;
            else NXTN = DaiHao;
        } 
        if (CH == 11)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+SatChu;
            else NXTN = SatChu;
        } 
        break;
      case 9: 
        // Branch 6 matches Nguyệt đối and Thiên sát, and branch 0 matches Nguyệt yếm and Đại hao.
        if (CH == 2)NXTN = NguyetPha; 
        if (CH == 6)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+NguyetDoi;
            else NXTN = NguyetDoi;
        } 
        if (CH == 0)
        {
          if(NXTN.length()>0) NXTN = NXTN+", "+NguyetYem;
          else NXTN = NguyetYem;
        }
        if (CH == 10)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+QuyKy;
            else NXTN = QuyKy;
        } 
        if (CH == 6)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+ThienSat;
            else NXTN = ThienSat;
        } 
        if (CH == 0)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+DaiHao;
            else NXTN = DaiHao;
        } 
        if (CH == 4)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+SatChu;
            else NXTN = SatChu;
        } 
        break;
      case 10: 
        // Branch 11 gives "Nguyệt yếm, Quý kị, Thiên sát".
        if (CH == 3)NXTN = NguyetPha; 
        if (CH == 5)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+NguyetDoi;
            else NXTN = NguyetDoi;
        } 
        if (CH == 11)
        {
          if(NXTN.length()>0) NXTN = NXTN+", "+NguyetYem;
          else NXTN = NguyetYem;
        }
        if (CH == 11)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+QuyKy;
            else NXTN = QuyKy;
        } 
        if (CH == 11)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+ThienSat;
            else NXTN = ThienSat;
        } 
        if (CH == 1)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+DaiHao;
            else NXTN = DaiHao;
        } 
        if (CH == 7)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+SatChu;
            else NXTN = SatChu;
        } 
        break;
      case 11: 
        // Branch 4 gives "Nguyệt phá, Nguyệt đối, Thiên sát", and branch 0 gives both Quý kị and
        // Sát chủ.
        if (CH == 4)NXTN = NguyetPha; 
        if (CH == 4)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+NguyetDoi;
            else NXTN = NguyetDoi;
        } 
        if (CH == 10)
        {
          if(NXTN.length()>0) NXTN = NXTN+", "+NguyetYem;
          else NXTN = NguyetYem;
        }
        if (CH == 0)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+QuyKy;
            else NXTN = QuyKy;
        } 
        if (CH == 4)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+ThienSat;
            else NXTN = ThienSat;
        } 
        if (CH == 2)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+DaiHao;
            else NXTN = DaiHao;
        } 
        if (CH == 0)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+SatChu;
            else NXTN = SatChu;
        } 
        break;
      case 12: 
        // Branch 3 matches Nguyệt đối and Đại hao, and branch 9 matches Nguyệt yếm and Thiên sát.
        if (CH == 5)NXTN = NguyetPha; 
        if (CH == 3)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+NguyetDoi;
            else NXTN = NguyetDoi;
        } 
        if (CH == 9)
        {
          if(NXTN.length()>0) NXTN = NXTN+", "+NguyetYem;
          else NXTN = NguyetYem;
        }
        if (CH == 10)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+QuyKy;
            else NXTN = QuyKy;
        } 
        if (CH == 9)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+ThienSat;
            else NXTN = ThienSat;
        } 
        if (CH == 3)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+DaiHao;
            else NXTN = DaiHao;
        } 
        if (CH == 2)
        {
            if(NXTN.length()>0) NXTN = NXTN+", "+SatChu;
            else NXTN = SatChu;
        } 
        break;
    }
    
    
    return NXTN;
  }
	
  //Liet ke cac ngay tot trong thang, kem diem danh gia
  public static String[] LietKeNgay(int thang, int sothang) 
  {
    // Lists the days of month slot thang (1-based, counting a leap slot) that score at least +1,
    // packed from index 0 with "" in unused slots; sothang is the month type code (-1, 0, 2, 3).
    // It needs the loaded year in namtim, thangtim and thangdtn and the day data ChonNgay holds.
    String ketqua[] = {"","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""};
    // 0-based offset of ChonNgay's selected day from the start of the loaded lunar year.
    int Ngay = ChonNgay.ngaynguyen - Calculator.namtim[0];
    int sn = 0;
    int ngay = 29;
    int Thang = Calculator.thangtim[13];          //Thang nhuan
    // thangthu removes the leap slot from the numbering: with a leap after month 4, slot 5 (the
    // leap) stays month 4 and slot 6 becomes month 5.
    int thangthu = thang;
    if (Thang > 0) 
    {
      if(thang>Thang) thangthu = thang-1;
    } 
    // The type code sets the month length: 29 for -1 and 2, 30 for 0 and 3; any other code keeps
    // 29.
    if(sothang==-1|| sothang==2) ngay = 29;
    if(sothang==0||sothang==3) ngay = 30;
    if(thang>1)
    {
      // Sums the lengths of the earlier slots from column 1 of thangdtn, so those rows must
      // already describe this year's months.
      for(int i =1;i<thang;i++)
      {
        if(Calculator.thangdtn[i-1][1]==-1||Calculator.thangdtn[i-1][1]==2)
          sn = sn+29;
        else
          sn = sn+30;
      }
    }
    // 1-based day of the month of the selected day.
    int cnd = Ngay-sn+1;
    // Steps the selected day's star, stem and branch back cnd - 1 days to day 1 of the month; 56,
    // 30 and 36 are multiples of 28, 10 and 12 that keep the sums non-negative. With canngay 2 and
    // cnd 5, (2 - 5 + 31) % 10 = 8.
    int saonn = (ChonNgay.sosaongay-cnd+56+1)%28;
    int cannn = (ChonNgay.canngay-cnd+30+1)%10;
    int channn = (ChonNgay.chingay-cnd+36+1)%12;
    // The first day's stem and branch are also written back into ChonNgay.
    ChonNgay.canngaydauthang = cannn;
    ChonNgay.chingaydauthang = channn;
    
    String Sao = "", CatHungSao = "";
    String NgayHop = "", CatHungNgay = "";
    String Ngaytottrongthang = "";
    String ngayxau = "", ngaytot = "", ngaytottrongnam = "", ngayxautrongnam = "";
    
    int[] diem = new int[30];
    String[] Ngay_Thang = new String[30];
    
    // Scores each day: +1 or -1 for each of the element relation, the star and Hoàng đạo; +1 for a
    // year-good name, a hợp day and a season-good name; -1 for a year-bad name, a season-bad name
    // and Tam lương or Nguyệt kỵ; -2 each for Nhật kỵ, Hồng sa sát and Đại bại.
    for(int i = 0;i<ngay;i++)
    {
      diem[i] = 0;
      ngaytot = ngayxau = ngaytottrongnam = ngayxautrongnam = "";
      String ThongTin = "", HongSaSat = "", NhatKy = "";
      String NguyetKy = "";
      int can = (cannn+i)%10;
      int chi = (channn+i)%12;
      String sbgcanchi = Can[can]+" "+Chi[chi];
      String canchingay_NguHanh = NguHanhCanChi(can,chi);         
      
      // The three-character tail tells the relation: "Đại cát" and "Tiểu cát" end in "cát" and
      // score +1, every other label scores -1.
      if(canchingay_NguHanh.substring(canchingay_NguHanh.length()-3,canchingay_NguHanh.length()).compareTo("cát")==0)
        diem[i]++;
      else
        diem[i]--;
      int sbgsothang_namcu = 840;
      // Converts the day with the same +840 offset TinhNgay uses; this refreshes Mua, which the
      // season blocks below read, so it must stay before them.
      NamThangNgayDuong(Calculator.namtim[0]+sn+sbgsothang_namcu+i);        
      ngaytottrongnam = ngaytottrongnam(thangthu,can,chi);
      if(ngaytottrongnam.length()>0)diem[i]++;
      ngayxautrongnam = ngayxautrongnam(thangthu,chi);
      if(ngayxautrongnam.length()>0)diem[i]--;
      NgayHop = ""; 
      // Each hợp is one of five stem pairs on branch 0 or 1; a match adds a single point.
      if(can==6&&chi==0||can==7&&chi==1) NgayHop = "Thiên Đia hợp";
      if(can==8&&chi==0||can==9&&chi==1) NgayHop = "Nhật Nguyệt hợp";
      if(can==0&&chi==0||can==1&&chi==1) NgayHop = "Nhân Dân hợp";
      if(can==2&&chi==0||can==3&&chi==1) NgayHop = "Kim Thạch hợp";
      if(can==4&&chi==0||can==5&&chi==1) NgayHop = "Giang Hà hợp";
      if(NgayHop.length()>0) diem[i]++;
      // Within a season block later tests overwrite earlier ones, so only the last matching good
      // name and the last matching bad name are kept; the comparisons need the exact season
      // strings MuaTietKhi writes.
      if(Calculator.Mua.compareTo("Mùa Xuân")==0)
      {
        if(sbgcanchi.compareTo("Mậu Dần")==0) ngaytot = "Thiên xá";
        if(chi==0) ngaytot = "Phước hậu";
        if(can==6||can==7) ngaytot = "Thiên quý";
        if(can==0||can==1) ngaytot = "Thiên phước";
        if(sbgcanchi.compareTo("Giáp Tý")==0) ngayxau = "Tứ kỵ";
        if(sbgcanchi.compareTo("Ất Hợi")==0) ngayxau = "Tứ cùng";
        if(sbgcanchi.compareTo("Nhâm Tý")==0) ngayxau = "Tứ hao";
        if(sbgcanchi.compareTo("Tân Dậu")==0||sbgcanchi.compareTo("Canh Thân")==0) ngayxau = "Tứ phế";
      }
      if(Calculator.Mua.compareTo("Mùa Hạ")==0)
      {
        if(sbgcanchi.compareTo("Giáp Ngọ")==0) ngaytot = "Thiên xá";
        if(chi==3) ngaytot = "Phước hậu";
        if(can==8||can==9) ngaytot = "Thiên quý";
        if(can==2||can==3||can==4||can==5) ngaytot = "Thiên phước";
        if(sbgcanchi.compareTo("Bính Tý")==0) ngayxau = "Tứ kỵ";
        if(sbgcanchi.compareTo("Đinh Hợi")==0) ngayxau = "Tứ cùng";
        if(sbgcanchi.compareTo("Ất Mão")==0) ngayxau = "Tứ hao";
        if(sbgcanchi.compareTo("Quý Hợi")==0||sbgcanchi.compareTo("Nhâm Tý")==0) ngayxau = "Tứ phế";
      }
      if(Calculator.Mua.compareTo("Mùa Thu")==0)
      {
        if(sbgcanchi.compareTo("Mậu Thân")==0) ngaytot = "Thiên xá";
        if(chi==6) ngaytot = "Phước hậu";
        if(can==2||can==3) ngaytot = "Thiên quý";
        if(can==6||can==7) ngaytot = "Thiên phước";
        if(sbgcanchi.compareTo("Canh Tý")==0) ngayxau = "Tứ kỵ";
        if(sbgcanchi.compareTo("Tân Hợi")==0) ngayxau = "Tứ cùng";
        if(sbgcanchi.compareTo("Mậu Ngọ")==0) ngayxau = "Tứ hao";
        if(sbgcanchi.compareTo("Ất Mão")==0||sbgcanchi.compareTo("Giáp Dần")==0) ngayxau = "Tứ phế";
      }
      if(Calculator.Mua.compareTo("Mùa Đông")==0)
      {
        if(sbgcanchi.compareTo("Giáp Tý")==0) ngaytot = "Thiên xá";
        if(chi==9) ngaytot = "Phước hậu";
        if(can==4||can==5) ngaytot = "Thiên quý";
        if(can==8||can==9) ngaytot = "Thiên phước";
        if(sbgcanchi.compareTo("Nhâm Tý")==0) ngayxau = "Tứ kỵ";
        if(sbgcanchi.compareTo("Quý Hợi")==0) ngayxau = "Tứ cùng";
        if(sbgcanchi.compareTo("Tân Dậu")==0) ngayxau = "Tứ hao";
        if(sbgcanchi.compareTo("Đinh Tị")==0||sbgcanchi.compareTo("Bính Ngọ")==0) ngayxau = "Tứ phế";
      }
      if(ngaytot.length()>0)diem[i]++;
      if(ngayxau.length()>0)diem[i]--;
      //Ngay nguyet ky
      if (i+1 ==3 || i+1 ==7 || i+1 ==13 || i+1 ==18 || i+1 ==22 || i+1 ==27) NguyetKy = "Tam lương";
      if (i+1 ==5 || i+1 ==14 || i+1 ==23) NguyetKy = "Nguyệt kỵ";
      if(NguyetKy.length()>0)diem[i]--;
      //Sao
      int chs = (saonn+i)%28;
      // CacSao also rewrites COLOR_SaoNgay; the index set tested next is the same set CacSao marks
      // as good.
      Sao = "Sao "+CacSao(chs);
      CatHungSao = CatHungSao(chs);
      if (chs == 1 || 
          chs == 2 || 
          chs == 9 || 
          chs == 10|| 
          chs == 12 || 
          chs == 13 || 
          chs == 14 || 
          chs == 15 || 
          chs == 17|| 
          chs == 18|| 
          chs == 19|| 
          chs == 20|| 
          chs == 23|| 
          chs == 25|| 
          chs == 26) diem[i]++;
      else
        diem[i]--;
      //Ngay nhat ky
      NhatKy = "";
      // Nhật kỵ falls on day 13 of month 1 and two days earlier each month through day 3 of month
      // 6, on days 8 and 29 of month 7, then on day 27 of month 8 down by two to day 19 of month
      // 12.
      if((thangthu==1&&i+1==13)||(thangthu==2&&i+1==11)||(thangthu==3&&i+1==9)||(thangthu==4&&i+1==7)||(thangthu==5&&i+1==5)||(thangthu==6&&i+1==3)||(thangthu==7&&(i+1==8||i+1==29))||(thangthu==8&&i+1==27)||(thangthu==9&&i+1==25)||(thangthu==10&&i+1==23)||(thangthu==11&&i+1==21)||(thangthu==12&&i+1==19)) NhatKy = "Nhật kỵ";
      //Ngay hong sa sat
      HongSaSat = "";
      // Comparing Chi names is the same as comparing indexes: branch 7 in months 1, 4, 7, 10,
      // branch 10 in 2, 5, 8, 11, branch 11 in 3, 6, 9, 12.
      if ((thangthu==1|| thangthu==4|| thangthu==7|| thangthu==10)&&Chi[chi].compareTo(Chi[7])==0||(thangthu==2||thangthu==5||thangthu==8||thangthu==11)&&Chi[chi].compareTo(Chi[10])==0||(thangthu==3||thangthu==6||thangthu==9||thangthu==12)&&Chi[chi].compareTo(Chi[11])==0) HongSaSat = "Hồng sa sát";
      
      // NgayDaiBai reads the year stem in cannam from the last TinhNTNAm call; the solar
      // conversion above does not change it.
      CatHungNgay = NgayDaiBai(sbgcanchi,thangthu);
      if(canchingay_NguHanh.length()>0)
        ThongTin = canchingay_NguHanh;
      if(ngaytottrongnam.length()>0) ThongTin = ThongTin+"; "+ngaytottrongnam;
      
      if(Ngaytottrongthang.length()>0) ThongTin = ThongTin+"; "+Ngaytottrongthang;
      if(ngaytot.length()>0) ThongTin = ThongTin+"; "+ngaytot;
      
      if(ngayxau.length()>0) ThongTin = ThongTin+"; "+ngayxau;
      if(ngayxautrongnam.length()>0) 
        ThongTin = ThongTin+"; "+ngayxautrongnam;
      //Nhat ky, hong sat
      if(NguyetKy.length()>0) 
        ThongTin = ThongTin+"; "+NguyetKy;
      if(NhatKy.length()>0)
      {
        diem[i] = diem[i] - 2;
        ThongTin = ThongTin+"; "+NhatKy;
      }
      if(HongSaSat.length()>0)
      {
        diem[i] = diem[i] - 2;
        ThongTin = ThongTin+"; "+HongSaSat;
      }
      if(CatHungNgay.length()>0)
      {
        diem[i] = diem[i] - 2;
        ThongTin = ThongTin+"; "+CatHungNgay;
      }
      // HoangDao with view true rotates by month index thangthu - 1 and sets COLOR_HoangHacNgay,
      // which the scoring step below reads, so the call must come first.
      if(ThongTin.length()>0)
        Ngay_Thang[i] = "Ngày "+(i+1)+", "+sbgcanchi+"; "+HoangDao(thangthu-1,Chi[chi],true)+"; "+ThongTin+"; "+Sao+"-"+CatHungSao+".";
      else
        Ngay_Thang[i] = "Ngày "+(i+1)+", "+sbgcanchi+"; "+HoangDao(thangthu-1,Chi[chi],true)+"; "+Sao+"-"+CatHungSao+".";
      // HoangDao also forces the flag off when NgayAm, the day TinhNgay last computed, begins with
      // Nhâm Tý or Quý Hợi.
      if(COLOR_HoangHacNgay == 0xFF09FF)diem[i]++;
      else
        diem[i]--;
    }
    // Days are packed in order with their score, so a day scoring 2 appears as "... (+2)".
    int d=-1;
    for(int i=0;i<ngay;i++) 
    {
      if (diem[i]>=1)
      {
        d++;
        ketqua[d] = Ngay_Thang[i]+" (+"+diem[i]+")"; 
      }
    }
    return ketqua;
  }
  
  //Liet ke cac gio hoang dao trong ngay
  public static String[] LietKeGio(int CanNgay, int ChiNgay) 
  {
    // Returns the Hoàng đạo hours of a day, packed at the front of a 12-slot array with "" in
    // unused slots. CanNgay is the day's Can index as Gioam expects, and ChiNgay, the day's Chi
    // index, selects the rotation passed to HoangDao.
    String ketqua[] = {"","","","","","","","","","","",""};
    // Each band start in hours becomes hour * 3600 + 1 seconds, just inside one two-hour band of
    // Gioam: hour 2 gives 7201, branch 1.
    int  gioxuong[] = {0,2,4,6,8,10,12,14,16,18,20,22};
    int mau[] = {0,0,0,0,0,0,0,0,0,0,0,0}; 
    String Ngay_Gio[] = {"","","","","","","","","","","",""}; 
    for(int i =0;i<gioxuong.length;i++)
    {
       Ngay_Gio[i] = Gioam(CanNgay,ChiNgay,gioxuong[i]*3600+1);
       // Gioam's call to HoangDao (view false) has just set COLOR_HoangHacGio, so the flag must be
       // copied before the next iteration overwrites it.
       mau[i]=COLOR_HoangHacGio;
    }
    int d=-1;
    for(int i=0;i<12;i++) 
    {
      if (mau[i]==0xFF09FF)
      {
        d++;
        ketqua[d] = "Giờ "+Ngay_Gio[i]+"."; 
      }
    }    
    return ketqua;
  } 
  
    /**
     * Private, so reached only from the constructor; it computes the default day ngaynguyen.
     */
    private void jbInit() throws Exception
    {
        TinhNgay(ngaynguyen);
    }

  /**
   * Fills the shared fields for day number nn in a fixed order: day Can Chi, star and element
   * label first, then TimKiem to load the year, then the solar date, then either the full lunar
   * month through TinhNTNAm or, outside the table, only the year's Can Chi from the solar year.
   */
  public static void TinhNgay(int nn)
  {
    // Math.abs keeps the index in range for negative nn: -3 % 10 is -3, used as 3.
    canngay = Math.abs(nn%10);
    chingay = Math.abs(nn%12);
    //=====================Tim sao hang ngay==================================//
    sosaongay = (nn-4)%28;
    // For nn below 4 the star index is negative and the previous star text is kept.
    if(sosaongay>=0)
    {
      saongay =  "Sao "+CacSao(sosaongay);
      menhsao = CatHungSao(sosaongay);
    }
    //===================Tim cat hung hang ngay===============================//
    CatHungNgay = NguHanhCanChi(canngay,chingay);           //Cat hung ngay
    
    NgayAm = Can[canngay]+" "+Chi[chingay];
    
    // TimKiem must run before the Dulieu test, since it sets Dulieu and reloads namtim and
    // thangtim.
    TimKiem(nn);  
    
    // Reset to -1 before the solar conversion; Gioam writes these fields later.
    socan = -1;
    sochi = -1;                     
    NamThangNgayDuong(nn+840);   
    
    //Tim nam am
    if(Dulieu)
    {    
      TinhNTNAm(namtim[2],namtim[3],namtim[0],nn);
    }
    else
    {
        // Outside the table the month fields are cleared and only the year is derived from
        // NamDuong, so NamThangNgayDuong must run first.
        ThgAm = "";
        ThAm = "";
        ngam = 0;
        mngam = 0;
        // For NamDuong 2024, (2024 + 22) % 10 = 6 gives Can[6] "Giáp", and (2024 + 6) % 12 = 2
        // gives Chi[2] "Thìn".
        int can = (NamDuong+22)%10;
        int chi = (NamDuong+6)%12;
        NamAm = Can[can]+" "+Chi[chi];
        socannam = can;
        sochinam = chi;
        NienMenh = MenhNam(Can[can]+" "+Chi[chi]);
    }                           
  }
  private static void NamThangNgayDuong(int nn)
  {
    // Month lengths of a common year and of the fourth year of each block.
    int[] ltt = {31,28,31,30,31,30,31,31,30,31,30,31};       //Thang Dl
    int[] ltt1 = {31,29,31,30,31,30,31,31,30,31,30,31};      //Thang Dl nam nhuan
    
    // After the offset the count is split into hundreds of years (namDL), four-year blocks of 1461
    // days (kh) and the day within the block (kt), which combine as namDL * 100 + kh * 4 + nam.
    int mn = -826;
    int namDL = Math.abs(nn+mn)/36525;
    int namconlai = Math.abs(nn+mn)%36525;
    int kt = namconlai%1461, kh = namconlai/1461,
        ktt = 0, ngaytt = 0, nttt=0;
    int nam = 0;
    // Days 0..1095 of a block are read as 365-day years with the common table, nam running 1..3
    // and reaching 4 only at kt = 1095, which reads as the first day of year 4.
    if(kt>=0&&kt<=1095)//Tim nam dl, ngay, thang
    {
      nam = kt/365 + 1;
      ktt=0;ngaytt=0;
      nttt = kt%365;
      ThangDuong = 0;
      // The lengths sum to 365 here and to 366 below, so the search always finds a month for the
      // day.
      for(int i = 0;i<12;i++)
      {
        ktt = ngaytt;
        ngaytt = ngaytt+ ltt[i];
        if(nttt>=ktt&&nttt<ngaytt)
        {
          ThangDuong = i+1;
          NgayDuong = nttt-ktt+1; //Duong
          break;
        }
      }
    }
    // Days 1096..1460 are the rest of the fourth year, read with the 29-day February table
    // starting from its second day.
    if(kt>1095)
    {
      nam = 4;
      ktt=0;ngaytt=0;
      nttt = kt-1095;
      ThangDuong = 0;
      for(int i = 0;i<12;i++)
      {
        ktt = ngaytt;
        ngaytt = ngaytt+ ltt1[i];
        if(nttt>=ktt&&nttt<ngaytt)
        {
          ThangDuong = i+1;
          NgayDuong = nttt-ktt+1; //Duong
          break;
        }
      }
    }
      // Example: a count of 400 after the offset gives namDL 0, kh 0, nam 2, day 35 of the year,
      // so month 2, day 5, year 2, and MuaTietKhi then sets Lập xuân.
      NamDuong = namDL*100+kh*4+nam;
	  MuaTietKhi(NgayDuong,ThangDuong);
  }
  //Tim nam am lich chua ngay num trong bang du lieu
  private static void TimKiem(int num)
  {
    // Each row of the table covers one lunar year: start day number, length, year Can index, year
    // Chi index, twelve month lengths, the leap month length and the leap month number, and each
    // row's start plus its length gives the next row's start, as 697288 + 354 = 697642.
    int i = 0;
    //Moi dong: ngay bat dau, so ngay, can nam, chi nam, 13 so ngay cua cac thang, thang nhuan
    int[][] List = {
    {697288,354,2,8,29,30,29,29,30,29,30,29,30,30,30,29,0,0},
    {697642,384,3,9,30,29,30,29,29,30,29,30,30,29,30,30,29,6},
    {698026,354,4,10,30,29,30,29,29,30,29,29,30,30,29,30,0,0},
    {698380,354,5,11,30,30,29,30,29,29,30,29,29,30,29,30,0,0},
    {698734,384,6,0,30,30,29,30,29,29,30,29,30,29,29,30,30,5},
    {699118,354,7,1,30,29,30,30,29,30,29,30,29,30,29,29,0,0},
    {699472,355,8,2,30,30,29,30,29,30,30,29,30,29,30,29,0,0},
    {699827,384,9,3,30,29,30,29,30,30,29,30,30,29,30,29,29,2},
    {700211,355,0,4,30,29,29,30,29,30,29,30,30,29,30,30,0,0},
    {700566,384,1,5,29,30,29,29,30,29,29,30,29,30,30,30,30,7},
    {700950,354,2,6,29,30,29,29,30,29,29,30,30,29,30,30,0,0},
    {701304,354,3,7,30,29,30,29,29,30,29,29,30,29,30,30,0,0},
    {701658,384,4,8,30,29,30,30,29,30,29,29,30,29,30,30,29,5},
    {702042,354,5,9,29,30,30,29,30,29,30,29,29,30,29,30,0,0},
    {702396,355,6,10,30,29,30,29,30,30,29,30,29,30,29,30,0,0},
    {702751,384,7,11,29,29,30,29,30,29,30,30,29,30,29,30,30,4},
    {703135,354,8,0,29,29,30,29,30,29,30,30,29,30,30,29,0,0},
    {703489,355,9,1,30,29,29,30,29,30,29,30,29,30,30,30,0,0},
    {703844,384,0,2,29,30,29,30,29,29,30,29,30,30,30,30,29,2},
    {704228,354,1,3,29,30,29,29,30,29,29,30,29,30,30,30,0,0},
    {704582,383,2,4,29,30,30,29,29,30,29,30,29,30,30,29,29,6},
    {704965,354,3,5,30,30,29,30,29,30,29,29,30,29,30,29,0,0},
    {705319,355,4,6,30,30,30,29,30,29,30,29,29,30,29,30,0,0},
    {705674,384,5,7,29,30,30,29,30,29,30,29,30,29,29,30,30,5},
    {706058,355,6,8,29,30,29,30,29,30,30,29,30,30,29,30,0,0},
    {706413,354,7,9,29,29,30,29,30,29,30,30,29,30,30,29,0,0},
    {706767,384,8,10,30,29,29,29,29,30,30,29,30,30,30,29,30,3},
    {707151,354,9,11,30,29,29,30,29,29,30,29,30,30,30,29,0,0},
    {707505,384,0,0,30,30,29,29,30,29,29,29,30,30,29,30,30,7},
    {707889,354,1,1,30,30,29,29,30,29,29,30,29,30,29,30,0,0},
    {708243,354,2,2,30,30,29,30,29,30,29,29,30,29,30,29,0,0},
    {708597,384,3,3,30,30,29,30,30,29,29,29,30,29,30,29,30,6},
    {708981,355,4,4,30,29,30,30,29,30,29,30,29,30,29,30,0,0},
    {709336,354,5,5,29,30,29,30,29,30,30,29,30,29,30,29,0,0},
    {709690,385,6,6,30,29,30,29,29,30,29,30,30,29,30,30,30,4},
    {710075,354,7,7,29,29,30,29,29,30,29,30,30,30,29,30,0,0},
    {710429,354,8,8,30,29,29,30,29,29,30,29,30,30,29,30,0,0},
    {710783,384,9,9,30,30,29,30,29,29,30,29,30,29,30,30,29,2},
    {711167,354,0,10,30,29,30,29,30,29,29,30,29,30,29,30,0,0},
    {711521,384,1,11,30,29,30,30,29,30,29,30,29,30,29,30,29,7},
    {711905,354,2,0,29,30,30,29,30,30,29,29,30,29,30,29,0,0},
    {712259,355,3,1,30,29,30,30,29,30,29,30,29,30,29,30,0,0},
    {712614,384,4,2,29,30,29,30,29,29,30,30,29,30,29,30,30,5},
    {712998,354,5,3,29,30,29,29,30,29,30,30,30,29,30,29,0,0},
    {713352,355,6,4,30,29,30,29,29,30,29,30,30,29,30,30,0,0},
    {713707,384,7,5,29,30,29,29,29,30,29,30,29,30,30,30,30,3},
    {714091,354,8,6,29,30,29,30,29,29,30,29,30,29,30,30,0,0},
    {714445,383,9,7,30,29,30,29,30,29,29,30,30,29,30,29,29,8},
    {714828,355,0,8,30,30,30,29,30,29,29,30,29,30,29,30,0,0},
    {715183,354,1,9,29,30,30,29,30,29,30,29,30,29,30,29,0,0},
    {715537,384,2,10,30,29,30,29,30,30,30,29,30,29,30,29,29,6},
    {715921,355,3,11,30,29,30,29,30,29,30,30,29,30,29,30,0,0},
    {716276,354,4,0,29,30,29,29,30,29,30,30,29,30,30,29,0,0},
    {716630,384,5,1,30,29,30,29,30,29,30,29,30,30,30,29,29,4},
    {717014,355,6,2,30,29,30,29,29,30,29,30,29,30,30,30,0,0},
    {717369,353,7,3,29,30,29,30,29,29,30,29,29,30,30,29,0,0},
    {717722,384,8,4,30,30,30,30,29,29,30,29,29,30,30,29,29,3},
    {718106,354,9,5,30,30,29,30,30,29,29,30,29,30,29,29,0,0},
    {718460,384,0,6,30,30,29,30,30,29,30,30,29,30,29,29,29,7},
    {718844,355,1,7,30,30,29,30,29,30,30,29,30,29,30,29,0,0},
    {719199,355,2,8,30,29,29,30,29,30,30,29,30,30,29,30,0,0},
    {719554,384,3,9,29,30,29,29,30,30,29,30,30,30,29,30,29,5},
    {719938,354,4,10,29,30,29,29,30,29,30,29,30,30,29,30,0,0},
    {720292,354,5,11,30,29,30,29,29,30,29,29,30,30,29,30,0,0},
    {720646,384,6,0,30,30,29,30,29,30,29,29,30,29,30,30,29,4},
    {721030,354,7,1,30,29,30,30,29,29,30,29,29,30,29,30,0,0},
    {721384,384,8,2,30,30,29,30,29,30,29,30,29,30,29,30,29,8},
    {721768,354,9,3,30,29,30,30,29,30,29,30,29,30,29,29,0,0},
    {722122,355,0,4,30,29,30,30,29,30,29,30,30,29,30,29,0,0},
    {722477,384,1,5,29,30,29,30,29,30,29,30,30,29,30,29,30,6},
    {722861,355,2,6,30,29,29,30,29,30,29,30,30,29,30,30,0,0},
    {723216,354,3,7,29,30,29,29,30,29,29,30,30,29,30,30,0,0},
    {723570,384,4,8,30,29,30,29,30,29,29,30,29,30,30,30,29,4},
    {723954,354,5,9,30,29,30,29,29,30,29,29,30,29,30,30,0,0},
    {724308,354,6,10,30,29,30,29,30,29,30,29,29,30,29,30,0,0},
    {724662,384,7,11,30,29,30,29,30,29,30,29,29,30,29,30,30,2},
    {725046,354,8,0,29,30,30,29,30,30,29,30,29,29,30,29,0,0},
    {725400,384,9,1,30,29,30,29,30,30,29,30,29,30,29,29,30,7},
    {725784,355,0,2,30,29,30,29,30,29,30,30,29,30,30,29,0,0},
    {726139,355,1,3,30,29,29,30,29,29,30,30,29,30,30,30,0,0},
    {726494,384,2,4,29,30,29,29,30,29,30,29,30,30,30,30,29,5},
    {726878,354,3,5,29,30,29,29,30,29,29,30,29,30,30,30,0,0},
    {727232,354,4,6,29,30,30,29,29,30,29,29,30,29,30,30,0,0},
    {727586,383,5,7,29,30,30,30,29,30,29,29,30,29,30,29,29,3},
    {727969,355,6,8,30,30,30,29,30,29,30,29,29,30,29,30,0,0},
    {728324,384,7,9,29,30,30,29,30,29,30,29,29,30,29,30,30,8},
    {728708,354,8,10,29,30,29,30,30,29,30,29,30,29,30,29,0,0},
    {729062,355,9,11,30,29,30,29,30,29,30,29,30,30,30,29,0,0},
    {729417,384,0,0,30,29,29,30,29,30,30,29,30,30,29,30,29,5},
    {729801,354,1,1,30,29,29,30,29,29,30,29,30,30,30,29,0,0},
    {730155,354,2,2,30,30,29,29,30,29,29,30,29,30,30,29,0,0},
    {730509,384,3,3,30,30,29,30,30,29,29,30,29,30,29,30,29,4},
    {730893,354,4,4,30,30,29,30,29,30,29,29,30,29,30,29,0,0},
    {731247,355,5,5,30,30,29,30,30,29,30,29,29,30,29,30,0,0},
    {731602,384,6,6,29,30,30,30,29,30,29,30,29,30,29,30,29,2},
    {731986,354,7,7,29,30,29,30,29,30,30,29,30,29,30,29,0,0},
    {732340,384,8,8,30,29,30,29,29,30,30,30,30,29,30,29,29,7},
    {732724,355,9,9,30,29,30,29,29,30,29,30,30,30,29,30,0,0},
    {733079,354,0,10,30,29,29,30,29,29,30,29,30,29,30,30,0,0},
    {733433,384,1,11,30,29,30,29,30,29,30,29,30,29,30,30,29,5},
    {733817,354,2,0,30,29,30,29,30,29,29,30,29,30,29,30,0,0},
    {734171,354,3,1,30,29,30,30,29,30,29,29,30,29,30,29,0,0},
    {734525,384,4,2,30,29,30,30,30,29,30,29,30,29,30,29,29,4},
    {734909,355,5,3,30,29,30,29,30,30,29,30,29,30,29,30,0,0},
    {735264,384,6,4,29,30,29,30,29,30,29,30,30,30,29,30,29,9},
    {735648,354,7,5,29,30,29,29,30,29,30,30,30,29,30,29,0,0},
    {736002,355,8,6,30,29,30,29,29,30,29,30,30,29,30,30,0,0},
    {736357,384,9,7,29,30,29,30,29,29,29,30,29,30,30,30,30,6},
    {736741,354,0,8,29,30,29,30,29,29,30,29,30,29,30,30,0,0},
    {737095,354,1,9,30,29,30,29,30,29,29,30,29,29,30,30,0,0},
    {737449,384,2,10,29,30,30,30,30,29,29,30,29,30,29,30,29,4},
    {737833,354,3,11,29,30,30,29,30,29,30,29,30,29,30,29,0,0},
    {738187,355,4,0,30,29,30,29,30,30,29,30,29,30,29,30,0,0},
    {738542,384,5,1,29,30,29,30,30,29,30,30,29,30,29,30,29,2},
    {738926,354,6,2,29,30,29,29,30,29,30,30,29,30,30,29,0,0},
    {739280,384,7,3,30,29,30,29,29,30,30,29,30,30,30,29,29,6},
    {739664,354,8,4,30,29,30,29,29,30,29,29,30,30,30,29,0,0},
    {740018,354,9,5,30,30,29,30,29,29,30,29,29,30,30,29,0,0},
    {740372,384,0,6,30,30,30,29,30,29,30,29,29,30,30,29,29,5},
    {740756,355,1,7,30,30,29,30,29,30,29,30,29,29,30,30,0,0},
    {741111,354,2,8,29,30,29,30,30,29,30,29,30,29,30,29,0,0}
  };
  
  // Cleared first, so a day outside the table leaves the previous namtim and thangtim in place but
  // flagged as not loaded.
  Dulieu = false;
  
  int j,id = 0;
  j = List.length-1;  
  // End of the span, exclusive: the last row's start plus its length.
  id = List[j][0]+List[j][1]; 
  // The span runs from the first row's start up to, not including, the last row's start plus its
  // length.
  if(num>=List[i][0]&&num<id)
  {   
    Dulieu = true;
    
    // Takes the first row whose half-open range [start, start + length) holds num and copies
    // columns 0..3 into namtim and 4..17 into thangtim.
    for(int k = i;k<=j;k++)
    {
      if(num>=List[k][0]&&num<List[k][0]+List[k][1])
      {
        // Tim ngay dl, nam al
        for(int m = 0;m<4;m++)
        {        
           namtim[m] = List[k][m];
        }
        //Tim so ngay cac thang am
        for(int m = 4;m<18;m++)  
        {
           thangtim[m-4]=List[k][m];
        }
        break;
      }
    }
    // The leap label is the leap month's name with (NĐ) for 30 days or (NT) for 29; a year without
    // a leap month leaves "".
    Calculator.ThangNhuan = "";
    if(Calculator.thangtim[12]==30) Calculator.ThangNhuan = thang[Calculator.thangtim[13]-1]+" (NĐ)";
    if(Calculator.thangtim[12]==29) Calculator.ThangNhuan = thang[Calculator.thangtim[13]-1]+" (NT)";
  }  
  }
  //Tim ngay, thang am
  private static void TinhNTNAm(int candl,int chidl,int namid,int nhap)
  {
    // Resolves day nhap into a lunar month and day for the year that starts at day namid. It
    // writes NamAm, NienMenh, cannam, chinam, socannam and sochinam, and writes the month fields
    // through GhiNgayThang. If candl or chidl is out of range, the year fields are skipped but the
    // month is still resolved. A day in no month of the year leaves sothang at -1.
    sothang = -1;
    int nhuatreo = 0,canhientai = 0;
    int tp =0;   // tp: loai thang (-1: thieu, 0: du, 2: nhuan thieu, 3: nhuan du)
    if(candl>=0&&candl<=9&&chidl>=0&&chidl<=11)
    {
      Calculator.NamAm = Can[candl]+" "+Chi[chidl];
      Calculator.NienMenh = Calculator.MenhNam(Calculator.Can[candl]+" "+Chi[chidl]);
      Calculator.cannam = Calculator.Can[candl];
      Calculator.chinam = Calculator.Chi[chidl];
      Calculator.socannam = candl;
      Calculator.sochinam = chidl;
    }
    // Stem index, in Can order, of the year's first month: a year stem of 6 ("Giáp") gives 8, so
    // month 0 is Can[8] Chi[0], "Bính Dần". A candl matched by none of these lines keeps 0.
    if(candl == 6||candl==1) canhientai = 8;
    if(candl == 7||candl==2) canhientai = 0;
    if(candl == 8||candl==3) canhientai = 2;
    if(candl == 9||candl==4) canhientai = 4;
    if(candl == 0||candl==5) canhientai = 6;
    int thangnhuantim = thangtim[13];
    int bgn = 0;
    int batdau = namid;
    int mucluc1 = 0;
    // Without a leap month the months follow each other and ngam is the 1-based day inside the
    // matching month.
    if(thangnhuantim==0)//Khong co thang nhuan
    {
        for(int i = 0;i<12;i++)
        {
            bgn = batdau;
            batdau = batdau+thangtim[i];
            if(nhap>=bgn&&nhap<batdau)
            {
                sothang = i;
                ngam = nhap-bgn+1;
                if(thangtim[i]==30) tp = 0; else tp = -1;
                break;
            }
        }
        if(sothang>=0&&sothang<=11)GhiNgayThang(ngam,sothang,canhientai,tp);
    }
    else
    {
        // With a leap month, months before it are walked as usual, the month numbered
        // thangnhuantim is followed at once by nhuatreo leap days, and later months continue from
        // there.
        nhuatreo = thangtim[12];
        for(int i = 0;i<12;i++)
        {
            if (i < thangnhuantim-1)
            {
                bgn = batdau;
                batdau = batdau+thangtim[i];
                if(nhap>=bgn&&nhap<batdau)
                {
                    sothang = i;
                    ngam = nhap-bgn+1;
                    if(thangtim[i]==30) tp = 0; else tp = -1;
                    GhiNgayThang(ngam,sothang,canhientai,tp);
                    break;
                }
            }
            if (i == thangnhuantim-1&&i<12)
            {
                bgn = batdau;
                batdau = batdau+thangtim[i];
                // mucluc1 marks where the leap days start; batdau now also includes them, so later
                // months begin after the leap.
                mucluc1 = batdau;
                batdau = batdau+nhuatreo;
                if(nhap>=bgn&&nhap<mucluc1)
                {
                    sothang = i;
                    ngam = nhap-bgn+1;
                    if(thangtim[i]==30) tp = 0; else tp = -1;
                    GhiNgayThang(ngam,sothang,canhientai,tp);
                    break;
                }
                // A day in the leap stretch keeps the month index of the month it follows, with
                // type 3 for a 30-day leap and 2 for a 29-day one.
                if(nhap>=mucluc1&&nhap<batdau)
                {
                    sothang = i;
                    ngam = nhap-mucluc1+1;
                    if(nhuatreo==30) tp = 3; else tp = 2;
                    GhiNgayThang(ngam,sothang,canhientai,tp);
                    break;
                }
            }
            if (i == thangnhuantim)
            {
                bgn = batdau;
                batdau = batdau+thangtim[i];
                if(nhap>=bgn&&nhap<batdau)
                {
                    sothang = i;
                    ngam = nhap-bgn+1;
                    if(thangtim[i]==30) tp = 0; else tp = -1;
                    GhiNgayThang(ngam,sothang,canhientai,tp);
                    break;
                }
            }
            if(i>thangnhuantim)
            {
                bgn = batdau;
                batdau = batdau+thangtim[i];
                if(nhap>=bgn&&nhap<batdau)
                {
                    sothang = i;
                    ngam = nhap-bgn+1;
                    if(thangtim[i]==30) tp = 0; else tp = -1;
                    GhiNgayThang(ngam,sothang,canhientai,tp);
                    break;
                }
            }
        }
    }
  }
  
  private static void GhiNgayThang(int nhap, int sothangchon,int canhientai, int loaithang)
  {
    // A negative month index, meaning no month matched, leaves every field unchanged.
    if(sothangchon<0) return;
    
    int thangnhuantim = thangtim[13];
    Calculator.sothangchon = sothangchon;
    // Moves months after the leap, and the leap month itself when loaithang is 2 or 3, one slot
    // later in the 13-slot layout: with a leap after month index 3, month 3 uses slot 3, the leap
    // slot 4 and month 4 slot 5.
    int chohienthi = sothangchon;                     //chi so dung de ghi vao thangdtn
    
    if(thangnhuantim>0)           
    {
        if((sothangchon+1)>thangnhuantim) 
        {
            Calculator.sothangchon = sothangchon+1;
            chohienthi = sothangchon+1;
        }
        if((sothangchon+1)==thangnhuantim)
        {
            if(loaithang>0)
            {
                Calculator.sothangchon = sothangchon+1;
                chohienthi = sothangchon+1;
            }
        }
    }
    // Month Can follows the year's first-month stem and Chi is the month index itself, since Chi
    // starts at Dần; a leap month therefore gets the same Can Chi as the month it follows.
    if(loaithang==-1)
    {
      ThgAm = thang[sothangchon]+" (T)";        //Thang am
      ThAm = Can[(canhientai+sothangchon)%10]+" "+Chi[sothangchon];   //Tim thang am         
      thangdtn[chohienthi][0]=sothangchon+1;
      thangdtn[chohienthi][1]=-1;
    }
    if(loaithang==0)
    {
      ThgAm = thang[sothangchon]+" (Đ)";        //Thang am
      ThAm = Can[(canhientai+sothangchon)%10]+" "+Chi[sothangchon];   //Tim thang am         
      thangdtn[chohienthi][0]=sothangchon+1;
      thangdtn[chohienthi][1]=0;
    }
    // Codes 2 and 3 label the leap month (NT) or (NĐ) and record the same code in column 1 of
    // thangdtn, which LietKeNgay reads as 29 or 30 days.
    if(loaithang==2)
    {
      ThgAm = thang[sothangchon]+" (NT)";        //Thang am
      ThAm = Can[(canhientai+sothangchon)%10]+" "+Chi[sothangchon];   //Tim thang am         
      thangdtn[chohienthi][0]=sothangchon+1;
      thangdtn[chohienthi][1]=2;
    }
    if(loaithang==3)
    {
      ThgAm = thang[sothangchon]+" (NĐ)";        //Thang am
      ThAm = Can[(canhientai+sothangchon)%10]+" "+Chi[sothangchon];   //Tim thang am         
      thangdtn[chohienthi][0]=sothangchon+1;
      thangdtn[chohienthi][1]=3;
    }
     
    // A loaithang other than -1, 0, 2 or 3 leaves ThgAm and ThAm as an earlier call set them.
    thangam = ThgAm + ", "+ThAm;
    // LietKeThang reads this label back after each TinhNTNAm call.
    Calculator.ThgAmChon = thangam;
    ChonNgay.DTN = loaithang;
  } 
   
  //Tra gio am
  private static String Gioam(int CanNgay, int ChiNgay,int SG)
  {
    // Returns the hour's Can Chi and its HoangDao label for a day whose stem is CanNgay and branch
    // is ChiNgay, and leaves the band index in the static chigio and socan.
    String Gioam = "";
    int CanDau = 0;
    // First-hour stem offset for the day's stem; days 0 and 5 start at 6.
    if(CanNgay==0||CanNgay==5) CanDau = 6;
    if(CanNgay==1||CanNgay==6) CanDau = 8;
    if(CanNgay==2||CanNgay==7) CanDau = 0;
    if(CanNgay==3||CanNgay==8) CanDau = 2;
    if(CanNgay==9||CanNgay==4) CanDau = 4;
    chigio=0;
    socan=0;
    // Twelve two-hour bands: SG 0..7200 is band 0, and each band includes its upper edge; SG above
    // 86400 keeps band 0 with socan 0.
    if(SG>=0&&SG<=7200){chigio=0;socan=2;  }
    if(SG>7200&&SG<=14400){chigio=1;socan=3;  }
    if(SG>14400&&SG<=21600){chigio=2;socan=4;  }
    if(SG>21600&&SG<=28800){chigio=3;socan=5;  }
    if(SG>28800&&SG<=36000){chigio=4;socan=6;  }
    if(SG>36000&&SG<=43200){chigio=5;socan=7; }
    if(SG>43200&&SG<=50400){chigio=6;socan=8;  }
    if(SG>50400&&SG<=57600){chigio=7;socan=9;  }
    if(SG>57600&&SG<=64800){chigio=8;socan=10;  }
    if(SG>64800&&SG<=72000){chigio=9;socan=11;  }
    if(SG>72000&&SG<=79200){chigio=10;socan=12;  }
    if(SG>79200&&SG<=86400){chigio=11;socan=13; }
    
    // For CanNgay 0 and SG 1: CanDau 6 plus socan 2 gives CanAd[8], so the hour is "Nhâm Tý".
    int CanTu = (socan+CanDau)%10;
    // HoangDao with view false adds the spirit and the HoangHac label and sets COLOR_HoangHacGio.
    Gioam = CanAd[CanTu]+" "+ChiAd[chigio]+", "+HoangDao(ChiNgay,ChiAd[chigio],false);
    return Gioam;
  }
  
  //=========================Tim ngay tiet khi================================//
  private static void MuaTietKhi(int ngayTK, int thangTK)
  {
    // Both fields are cleared first; every day 1..31 of months 1..12 falls into exactly one of the
    // 24 ranges below, so they stay empty only for a month outside 1..12. Spring runs from Feb 4
    // to May 5, summer to Aug 7, autumn to Nov 6 and winter to Feb 3.
    Mua = "";
    TietKhi = "";
    // Each range runs from one month's boundary day up to the day before the next boundary,
    // crossing into the following month; for example Vũ Thuỷ covers Feb 19 through Mar 5.
    if(ngayTK >= 4 && ngayTK < 19 && thangTK==2)
    {
      TietKhi = "Lập xuân";Mua = "Mùa Xuân";
    }
    if(ngayTK >= 19&& thangTK==2||ngayTK < 6 && thangTK==3)
    {
      TietKhi = "Vũ Thuỷ";Mua = "Mùa Xuân";
    }
    if(ngayTK >= 6 && ngayTK < 21&& thangTK==3)
    {
      TietKhi = "Kinh Trập";Mua = "Mùa Xuân";
    }
    if(ngayTK >= 21&& thangTK==3||ngayTK < 5 && thangTK==4)
    {
      TietKhi = "Xuân Phân";Mua = "Mùa Xuân";
    }
    if(ngayTK >= 5 && ngayTK < 20&& thangTK==4)
    {
      TietKhi = "Thanh Minh";Mua = "Mùa Xuân";
    }
    if(ngayTK >= 20&& thangTK==4||ngayTK < 6&& thangTK==5)
    {
      TietKhi = "Cốc Vũ";Mua = "Mùa Xuân";
    }
    if(ngayTK >= 6 && ngayTK < 21&& thangTK==5)
    {
      TietKhi = "Lập Hạ";Mua = "Mùa Hạ";
    }
    if(ngayTK >= 21&& thangTK==5||ngayTK < 6&& thangTK==6)
    {
      TietKhi = "Tiểu Mãn";Mua = "Mùa Hạ";
    }
    if(ngayTK >=  6 && ngayTK < 21&& thangTK==6)
    {
      TietKhi = "Mang chủng";Mua = "Mùa Hạ";
    }
    if(ngayTK >= 21&& thangTK==6||ngayTK <  7&& thangTK==7)
    {
      TietKhi = "Hạ chí";Mua = "Mùa Hạ";
    }
    if(ngayTK >=  7 && ngayTK < 23&& thangTK==7)
    {
      TietKhi = "Tiểu Thử";Mua = "Mùa Hạ";
    }
    if(ngayTK >= 23&& thangTK==7||ngayTK <  8&& thangTK==8)
    {
      TietKhi = "Đại Thử";Mua = "Mùa Hạ";
    }
    if(ngayTK >=  8 && ngayTK < 23&& thangTK==8)
    {
      TietKhi = "Lập Thu";Mua = "Mùa Thu";
    }
    if(ngayTK >= 23&& thangTK==8||ngayTK <  8&& thangTK==9)
    {
      TietKhi = "Xử Thử";Mua = "Mùa Thu";
    }
    if(ngayTK >=  8 && ngayTK < 23&& thangTK==9)
    {
      TietKhi = "Bạch Lộ";Mua = "Mùa Thu";
    }
    if(ngayTK >= 23&& thangTK==9||ngayTK <  8&& thangTK==10)
    {
      TietKhi = "Thu Phân";Mua = "Mùa Thu";
    }
    if(ngayTK >=  8 && ngayTK < 23&& thangTK==10)
    {
      TietKhi = "Hàn Lộ";Mua = "Mùa Thu";
    }
    if(ngayTK >= 23&& thangTK==10||ngayTK < 7&& thangTK==11)
    {
      TietKhi = "Sương Giáng";Mua = "Mùa Thu";
    }
    if(ngayTK >=  7&&ngayTK < 22&& thangTK==11)
    {
      TietKhi = "Lập Đông";Mua = "Mùa Đông";
    }
    if(ngayTK >= 22&& thangTK==11||ngayTK < 7&& thangTK==12)
    {
      TietKhi = "Tiểu Tuyết";Mua = "Mùa Đông";
    }
    if(ngayTK >=  7&&ngayTK < 22&& thangTK==12)
    {
      TietKhi = "Đại Tuyết";Mua = "Mùa Đông";
    }
    if(ngayTK >= 22&& thangTK==12||ngayTK < 6&& thangTK==1)
    {
      TietKhi = "Đông Chí";Mua = "Mùa Đông";
    }
    if(ngayTK >=  6&&ngayTK < 20&& thangTK==1)
    {
      TietKhi = "Tiểu Hàn";Mua = "Mùa Đông";
    }
    if(ngayTK >= 20&& thangTK==1||ngayTK < 4&& thangTK==2)
    {
      TietKhi = "Đại Hàn";Mua = "Mùa Đông";
    }
  }
  //=========================Mang data ngay sao===============================//
  private static String CacSao(int saongay)
  {
    // Twenty-eight stars indexed 0..27; an index outside that range throws after the colour has
    // been set.
    String Saongay[] = {"Giốc - Mộc","Cang - Kim","Đê - Thổ","Phòng - Hỏa","Tâm - Thuỷ","Vĩ - Hỏa","Cơ - Thuỷ",
                        "Đẩu - Thuỷ","Ngưu - Kim","Nữ - Thổ","Hư - Hỏa","Nguy - Thuỷ","Thất - Hỏa",
                        "Bích - Thuỷ","Khuê - Mộc","Lâu - Kim","Vị - Thổ","Mão - Hỏa","Tất - Thuỷ",
                        "Chuỷ - Hỏa","Sâm - Thuỷ","Tỉnh - Thuỷ","Quỷ - Kim","Liễu - Thổ","Tinh - Hỏa",
                        "Trương - Thuỷ","Dực - Hỏa","Chẩn - Thuỷ"};
    // The fifteen good indexes listed here are the same ones LietKeNgay scores +1.
    if(saongay ==1|| 
          saongay == 2|| 
          saongay == 9|| 
          saongay == 10|| 
          saongay == 12|| 
          saongay == 13|| 
          saongay == 14|| 
          saongay == 15|| 
          saongay == 17|| 
          saongay == 18|| 
          saongay == 19|| 
          saongay == 20|| 
          saongay == 23|| 
          saongay == 25|| 
          saongay == 26) // So id sao tot
        COLOR_SaoNgay = 0xFF09FF;
    else
        COLOR_SaoNgay = 0xFFFFFF;
    return Saongay[saongay];
  }    
  
  private static String CatHungSao(int saongay)
  {
    // Verdicts parallel to CacSao, at the same index.
    String Saongay[] = {"Kỵ cưới hỏi, ma chay","Tốt mọi việc","Chủ việc vui mừng","Mọi việc khó thành",
    "Chủ về tai ương","Chủ việc ác","Mọi việc bất lợi","Vạn sự bất thành",
    "Chủ việc lao khổ","Mọi việc thuận lợi","Mọi việc tốt","Tai hoạ, ốm đau",
    "Mọi việc đều lợi","Mọi việc dễ thành","Dễ thành, có lợi","Tài lộc, có lợi",
    "Tai ương, bất lợi","Mọi việc hanh thông","Chủ tài lợi","Lợi cưới xin, ma chay",
    "Phú quý, tài lộc","Hao tán tài sản","Mọi sự bất thành, tán tài",        
    "Chủ tiền tài, phúc lộc","Chủ tai họa", "Chủ phúc lộc","Chủ tài lộc","Tai ương, ly tán"};    
		return Saongay[saongay];
  }
  public static boolean NamKhac(int idkhac, int idbikhac)
  {
    // Thirty entries, one per pair of sixty-cycle positions.
    int[] id = {17,4,22,10,20,15,27,21,20,3,27,27,21,20,27,28,25,15,21,1,23,27,21,2,11,5,9,15,18,27};
    // Both are sixty-cycle positions; the result is true when idbikhac/2 equals id[idkhac/2].
    return idbikhac/2 == id[idkhac/2];
  }
  public static String MenhNam(String Canchinam)
  {
    // Thirty names, one per pair of sixty-cycle positions, so a year's position i selects entry i
    // / 2.
    String[] MenhNam = {"Hải trung Kim","Lư trung Hỏa","Đại lâm Mộc","Lộ bàng Thổ","Kiếm phong Kim","Sơn đầu Hỏa",
                    "Giang hà Thủy","Thành đầu Thổ","Bạch lạp Kim","Dương liễu Mộc","Tuyền trung Thủy","Ốc thượng Thổ","Bích lôi Hỏa",
                    "Tùng bách Mộc","Trường lưu Thủy","Sa trung Kim","Sơn hạ Hỏa","Bình địa Mộc","Bích thượng Thổ","Kim bạc Kim",
                    "Phúc đăng Hỏa","Thiên hà Thủy","Đại trạch Thổ","Thoa xuyến Kim","Tang đố Mộc","Đại khê Thủy","Sa trung Thổ",
                    "Thiên thượng Hỏa","Thạch lựu Mộc","Đại hải Thủy"};
    // NienMenh is also updated as a side effect, so callers that ignore the return value still
    // refresh it.
    NienMenh = "";
    int tm = 0;
    // Needs an exact "Can Chi" match in CanAd and ChiAd spelling; "Giáp Thìn" is position 40 and
    // gives entry 20, "Phúc đăng Hỏa", while an unmatched string keeps tm = 0, "Hải trung Kim".
    for(int i = 0;i<=59;i++)
    {
      int can = i%10;
      int chi = i%12;
      if(Canchinam.compareTo(CanAd[can]+" "+ChiAd[chi])==0)
      {
        tm = i/2;
        break;
      }
    }
    return NienMenh = MenhNam[tm];   
  }
  //========================Tra ngay hoang dao==========================================//  
  public static String HoangDao(int hd, String strChi,boolean view)
  {
    // Rotates ChiAd by two places for each step of hd % 6 into ThanGio, finds strChi there, and
    // names the spirit at that position; hd pairs 0 and 6, 1 and 7 and so on give the same
    // rotation.
    String tt="";
    String hg = "";
    if(hd == 0||hd == 6)
      for(int i = 0;i<12;i++) 
        ThanGio[i]=ChiAd[i]; 
        
    if(hd == 1||hd == 7)
        for(int i = 0;i<12;i++)
        {
          // For hd 1, ThanGio[i] = ChiAd[i + 2], so strChi "Thìn" (ChiAd[4]) sits at i = 2, "Thiên
          // Hình", a Hắc đạo position.
          int x = i+2; if(x>11) x = x%12;
          ThanGio[i]=ChiAd[x];
        }
        
    if(hd == 2||hd == 8)
        for(int i = 0;i<12;i++)
        {
          int x = i+4; if(x>11) x = x%12;
          ThanGio[i]=ChiAd[x];
        }
      
    if(hd == 3||hd == 9)
        for(int i = 0;i<12;i++)
        {
          int x = i+6; if(x>11) x = x%12;
          ThanGio[i]=ChiAd[x];
        }
  
    if(hd == 4||hd == 10)
        for(int i = 0;i<12;i++)
        {
          int x = i+8; if(x>11) x = x%12;
          ThanGio[i]=ChiAd[x];
        }
    
    if(hd == 5||hd == 11)
        for(int i = 0;i<12;i++)
        {
          int x = i+10; if(x>11) x = x%12;
          ThanGio[i]=ChiAd[x];
        }    
 
     
    // If no entry matches, as when hd is outside 0..11 and ThanGio still holds its initial
    // entries, both results stay "" and no colour flag is changed.
    for(int i = 0;i<12;i++)
    {
      if(ThanGio[i].compareTo(strChi)==0) 
      {   
        String ten;
        if(!view) ten = tt+ThanHoang[i]+" ("+HoangHac[i]+")";
        else ten = tt+ThanHoang[i];
        if (i==0||i==1||i==4||i==5||i==7||i==10) 
        {
            // view chooses the flag: false marks the hour flag and true the day flag, each set to
            // 0xFF09FF for Hoàng đạo and 0xFFFFFF for Hắc đạo.
            tt = ten+", "+"Hoàng đạo";
            if(!view)Calculator.COLOR_HoangHacGio = 0xFF09FF;
			else Calculator.COLOR_HoangHacNgay = 0xFF09FF;
        }
        else 
        { 
            tt = ten+", "+"Hắc đạo";
            if(!view)Calculator.COLOR_HoangHacGio = 0xFFFFFF;
			else Calculator.COLOR_HoangHacNgay = 0xFFFFFF;
		}
        hg = tt;
        break;
      }
    }
    // Giota is tested for hours and NgayAm for days; a match replaces that label and clears the
    // flag, and the NgayAm check reads the day TinhNgay last computed, not the strChi passed in.
    if(Giota.length()>=7 && (Giota.substring(0,7).compareTo("Nhâm Tý")==0||Giota.substring(0,7).compareTo("Quý Hợi")==0))
    {
      tt = "(Không vong - Triệt lộ)";
      Calculator.COLOR_HoangHacGio = 0xFFFFFF;
    }
    if(NgayAm.length()>=7 && (NgayAm.substring(0,7).compareTo("Nhâm Tý")==0||NgayAm.substring(0,7).compareTo("Quý Hợi")==0))
    {
      hg = "(Không vong - Triệt lộ)";
      COLOR_HoangHacNgay = 0xFFFFFF;
    }
		 
    // Hours get tt, days get hg; both hold the same label unless one of the overrides above
    // replaced it.
    if(!view) return tt; else  return hg;
  }  
}
