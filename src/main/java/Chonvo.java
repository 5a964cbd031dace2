/*
 * Builds a phone list screen of wife birth-year results for the current person's age, and computes
 * those results. The constructor takes its title and items from the static tieude and noidung, so
 * they must be set before each new Chonvo(). Each command press either returns to the date screen
 * or recomputes noidung with chontuoivo and shows a fresh Chonvo. chontuoivo first picks four of
 * eight palaces from a per-group table, then scans all 60 positions of the cycle with stem and
 * branch tests, and formats each match with the years from cactuoivo. ChonNgay.tagtuoi decides
 * which next command the new screen offers.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class Chonvo extends List {
  /**
   * The constructor reads tieude and noidung once, so changing them later does not alter a list
   * already on screen; this_commandPerformed assigns both before building the next screen.
   */
  public static String tieude="";
  public static String[] noidung=new String[2];
  /**
   * Indexed by cungkysinh values, which run 0 to 7, so the ninth entry is never reached from them;
   * the first eight names differ, which lets chontuoivo match palaces by name.
   */
  private static String[] cungbattrach={"Tốn","Chấn","Khôn","Khảm","Ly","Cấn","Đoài","Càn","Khôn"};
  /**
   * One entry per position 0 to 59 of the cycle that Calculator.CanAd[i%10] and
   * Calculator.ChiAd[i%12] name; each value 0 to 7 selects a mapping branch in chontuoivo and an
   * entry of cungbattrach.
   */
  private static int[] cungkysinh={1,0,3,7,6,5,4,3,2,1,7,6,5,4,3,2,1,0,4,7,2,1,0,5,7,6,5,4,3,2,4,3,2,1,0,5,7,6,5,4,3,6,7,6,5,4,3,2,1,0,5,4,3,2,1,0,2,7,6,5};
  /**
   * Holds the most recently constructed screen; each command press that rebuilds the list replaces
   * it.
   */
  static Displayable instance = null;
  private Command exitCommand = new Command("Trở về", Command.OK, 1),
  TotCommand = new Command("Vợ tốt...", Command.BACK, 1),
  VuaCommand = new Command("Vợ vừa...", Command.BACK, 1),
  ThuongCommand = new Command("Vợ thường...", Command.BACK, 1),
  XauCommand = new Command("Vợ xấu...", Command.BACK, 1),
  TuoiCommand = new Command("Chồng...", Command.BACK, 1);

  public Chonvo() {
    super(tieude, List.IMPLICIT, noidung, null);

    setCommandListener(new CommandListener() {
      public void commandAction(Command command, Displayable displayable) {
        this_commandPerformed(command, displayable);
      }
    });
    try {
      jbInit();
    }

    catch (Exception e) {
      e.printStackTrace();
    }
    // Set even when jbInit threw, because its exception is only printed.
    instance = this;
  }

  /**
   * Adds the return command plus at most one next command chosen by ChonNgay.tagtuoi: 0 offers the
   * good list, 1 the medium, 2 the bad, 3 the "Chồng..." command; any other value adds none.
   */
  private void jbInit() throws Exception {
    addCommand(exitCommand);
    if(ChonNgay.tagtuoi==0) addCommand(TotCommand);
    if(ChonNgay.tagtuoi==1) addCommand(VuaCommand);
    if(ChonNgay.tagtuoi==2) addCommand(XauCommand);
    if(ChonNgay.tagtuoi==3) addCommand(TuoiCommand);
    setSelectedIndex(0,true);
  }
  /**
   * True when the positions differ by 5 modulo 10, e.g. 0 and 5, or 3 and 18 (15 % 10 = 5).
   */
  private static boolean thiencanhop(int tuoi, int tuoi2) {
    if (Math.abs(tuoi2 - tuoi) % 10 == 5) { // với 10 Can
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * True when the difference modulo 10 is 4 or 6, e.g. 2 and 8 (6) or 2 and 16 (14 % 10 = 4).
   */
  private static boolean thiencanxungpha(int tuoi, int tuoi2) {
    if (Math.abs(tuoi2 - tuoi) % 10 == 6) { // với 10 Can
      return true;
    }
    else if (Math.abs(tuoi2 - tuoi) % 10 == 4) { // với 10 Can
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * True when the positions differ by 6 modulo 12, e.g. 1 and 7, or 0 and 30 (30 % 12 = 6).
   */
  private static boolean diachixungpha(int tuoi, int tuoi2) {
    if (Math.abs(tuoi2 - tuoi) % 12 == 6) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Uses the sum rather than the difference: 0 and 1 give 1, and 11 and 2 give 13 % 12 = 1, so
   * both pairs count.
   */
  private static boolean diachihop(int tuoi, int tuoi2) {
    if ( (tuoi2 + tuoi) % 12 == 1) {
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * Finds A's offset in the 60-cycle by comparing against the same stem and branch strings
   * chontuoivo builds, adds it to 1864, then steps by 60 to the first such year at or after
   * namduong. Example: offset 0 with namduong 1990 gives 2044, which is 54 years ahead, so it
   * reports 1984, six years before.
   */
  private static String cactuoivo(String A,int namduong) {
    int namcu = 1864;
    // If A matches no position, the loop runs all 60 times and namcu ends at 1924.
    for (int i = 0; i < 60 && A.compareTo(Calculator.CanAd[i % 10] + " " + Calculator.ChiAd[i % 12]) != 0; i++) {
        namcu++;
    }
    int namA1 = 0;
    for (int i = 0; i < 100; i++) {
        if (namcu + i * 60 >= namduong) {
            namA1 = namcu + i * 60;
            i = 100;
        }
    }
    int namA2 = 0;
    int namA3 = 0;
    // namA1 is never below namduong here, so this keeps it only when at most 12 years later.
    if (namA1 - namduong <= 12) {
        namA2 = namA1;
    }
    // Holds only when namA1 is at least 48 years past namduong, so namA2 and namA3 are never both
    // set, and at most one year is listed.
    if (Math.abs(namduong - (namA1 - 60)) <= 12) {
        namA3 = namA1 - 60;
    }
    String sA="";
    if (namA2>0) sA=sA + namA2+"; ";
    if (namA3>0) sA=sA +namA3+"; ";
    if (namA2+namA3==0) sA=sA + "Nhỏ hoặc lớn quá 12 tuổi!";
    return "Năm sinh: "+sA;
  }
/**
 * Takes tuoinam as a position 0 to 59, namduong as the year passed on to cactuoivo, and loaivo 0
 * for good, 1 for medium or 3 for bad. It returns an array sized to the lines found, or a single
 * message when none are found; with loaivo 2 no switch case matches and the array is empty.
 */
public static String[] chontuoivo(int tuoinam,int namduong,int loaivo) {
    // Indexed by the rating k below: k 0 to 3 are the entries kept for loaivo below 3, and k 4 to
    // 7 those kept for loaivo 3.
    String[] KQ={"Sinh khí (Tốt nhất).","Thiên y (Mệnh vợ làm chủ tiền tài).","Phúc đức (Tốt, nhưng có xung khắc).","Phục vị (Khắc khẩu, con cái thành đạt trung bình).","Tuyệt mệnh (Chồng chết sớm hoặc vợ bệnh nặng lúc hộ sản).","Ngũ quỷ (Dễ sinh ly tử biệt).","Lục sát (Chăn nuôi không đạt).","Hoạ hại (Khắc khẩu, bất hoà).",};
    // moTaloc and tencung are filled in step from index 0 by dembangphai; ketQua gets one line per
    // match, up to 30.
    String[] moTaloc={"","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""};
    String[] tencung={"","","","","","","","",};
    String[] ketQua={"","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""};
    // Index of the last kept palace, so -1 means none and the inner loops below run dembangphai+1
    // times.
    int dembangphai=-1;
    // Each of the eight branches below gives the eight palaces distinct ratings 0 to 7, so exactly
    // four palaces are kept for any loaivo. For example, tuoinam 0 has group 1, which keeps
    // palaces 0, 1, 3 and 4 for a good or medium search.
    if (cungkysinh[tuoinam] == 7) {
        for (int i = 0; i <= 7; i++) {
            int k = 7;
            if (i == 7) {
                k = 3; // phục vị
            }
            if (i == 3) {
                k = 6; // lục sát
            }
            if (i == 5) {
                k = 1; // thiên y
            }
            if (i == 1) {
                k = 5; // ngũ quỷ
            }
            if (i == 0) {
                k = 7; // hoạ hại
            }
            if (i == 4) {
                k = 4; // tuyệt mệnh
            }
            if (i == 2) {
                k = 2; // phúc đức
            }
            if (i == 6) {
                k = 0; // sinh khí
            }
            // The two tests exclude each other, so each palace is recorded at most once.
            if (loaivo<3 && k<=3) {
                dembangphai++;
                moTaloc[dembangphai] = KQ[k];
                tencung[dembangphai] = cungbattrach[i];
            }
            if (loaivo==3 && k>3) {
                dembangphai++;
                moTaloc[dembangphai] = KQ[k];
                tencung[dembangphai] = cungbattrach[i];
            }
        }
    }

    if (cungkysinh[tuoinam] == 3) {
        for (int i = 0; i <= 7; i++) {
            int k = 7;
            if (i == 3) {
                k = 3; // phục vị
            }
            if (i == 7) {
                k = 6; // lục sát
            }
            if (i == 5) {
                k = 5; // ngũ quỷ
            }
            if (i == 1) {
                k = 1; // thiên y
            }
            if (i == 0) {
                k = 0; // sinh khí
            }
            if (i == 4) {
                k = 2; // phúc đức
            }
            if (i == 2) {
                k = 4; // tuyệt mệnh
            }
            if (i == 6) {
                k = 7; // hoạ hại
            }
            if (loaivo<3 && k<=3) {
                dembangphai++;
                moTaloc[dembangphai] = KQ[k];
                tencung[dembangphai] = cungbattrach[i];
            }
            if (loaivo==3 && k>3) {
                dembangphai++;
                moTaloc[dembangphai] = KQ[k];
                tencung[dembangphai] = cungbattrach[i];
            }
        }
    }
    if (cungkysinh[tuoinam] == 5) {
        for (int i = 0; i <= 7; i++) {
            int k = 7;
            if (i == 5) {
                k = 3; // phục vị
            }
            if (i == 7) {
                k = 1; // thiên y
            }
            if (i == 3) {
                k = 5; // ngũ quỷ
            }
            if (i == 1) {
                k = 6; // lục sát
            }
            if (i == 0) {
                k = 4; // tuyệt mệnh
            }
            if (i == 4) {
                k = 7; // hoạ hại
            }
            if (i == 2) {
                k = 0; // sinh khí
            }
            if (i == 6) {
                k = 2; // phúc đức
            }

            if (loaivo<3 && k<=3) {
                dembangphai++;
                moTaloc[dembangphai] = KQ[k];
                tencung[dembangphai] = cungbattrach[i];
            }
            if (loaivo==3 && k>3) {
                dembangphai++;
                moTaloc[dembangphai] = KQ[k];
                tencung[dembangphai] = cungbattrach[i];
            }
        }
    }
    if (cungkysinh[tuoinam] == 1) {
        for (int i = 0; i <= 7; i++) {
            int k = 7;
            if (i == 1) {
                k = 3; // phục vị
            }
            if (i == 7) {
                k = 5; // ngũ quỷ
            }
            if (i == 3) {
                k = 1; // thiên y
            }
            if (i == 5) {
                k = 6; // lục sát
            }
            if (i == 0) {
                k = 2; // phúc đức
            }
            if (i == 4) {
                k = 0; // sinh khí
            }
            if (i == 2) {
                k = 7; // hoạ hại
            }
            if (i == 6) {
                k = 4; // tuyệt mệnh
            }
            if (loaivo<3 && k<=3) {
                dembangphai++;
                moTaloc[dembangphai] = KQ[k];
                tencung[dembangphai] = cungbattrach[i];
            }
            if (loaivo==3 && k>3) {
                dembangphai++;
                moTaloc[dembangphai] = KQ[k];
                tencung[dembangphai] = cungbattrach[i];
            }
        }
    }
    if (cungkysinh[tuoinam] == 0) {
        for (int cacung = 0; cacung <= 7; cacung++) {
            int kieucung = 7;
            if (cacung == 0) {
                kieucung = 3; // phục vị
            }
            if (cacung == 7) {
                kieucung = 7; // hoạ hại
            }
            if (cacung == 3) {
                kieucung = 0; // sinh khí
            }
            if (cacung == 5) {
                kieucung = 4; // tuyệt mệnh
            }
            if (cacung == 1) {
                kieucung = 2; // phúc đức
            }
            if (cacung == 4) {
                kieucung = 1; // thiên y
            }
            if (cacung == 2) {
                kieucung = 5; // ngũ quỷ
            }
            if (cacung == 6) {
                kieucung = 6; // lục sát
            }
          if (loaivo<3 && kieucung<=3) {
              dembangphai++;
              moTaloc[dembangphai] = KQ[kieucung];
              tencung[dembangphai] = cungbattrach[cacung];
          }
          if (loaivo==3 && kieucung>3) {
              dembangphai++;
              moTaloc[dembangphai] = KQ[kieucung];
              tencung[dembangphai] = cungbattrach[cacung];
          }
        }
    }
    if (cungkysinh[tuoinam] == 4) {
        for (int i = 0; i <= 7; i++) {
            int k = 7;
            if (i == 4) {
                k = 3; // phục vị
            }
            if (i == 7) {
                k = 4; // tuyệt mệnh
            }
            if (i == 3) {
                k = 2; // phúc đức
            }
            if (i == 5) {
                k = 7; // hoạ hại
            }
            if (i == 1) {
                k = 0; // sinh khí
            }
            if (i == 0) {
                k = 1; // thiên y
            }
            if (i == 2) {
                k = 6; // lục sát
            }
            if (i == 6) {
                k = 5; // ngũ quỷ
            }

            if (loaivo<3 && k<=3) {
                dembangphai++;
                moTaloc[dembangphai] = KQ[k];
                tencung[dembangphai] = cungbattrach[i];
            }
            if (loaivo==3 && k>3) {
                dembangphai++;
                moTaloc[dembangphai] = KQ[k];
                tencung[dembangphai] = cungbattrach[i];
            }
        }
    }
    if (cungkysinh[tuoinam] == 2) {
        for (int i = 0; i <= 7; i++) {
            int k = 7;
            if (i == 2) {
                k = 3; // phục vị
            }
            if (i == 7) {
                k = 2; // phúc đức
            }
            if (i == 3) {
                k = 4; // tuyệt mệnh
            }
            if (i == 5) {
                k = 0; // sinh khí
            }
            if (i == 1) {
                k = 7; // hoạ hại
            }
            if (i == 0) {
                k = 5; // ngũ quỷ
            }
            if (i == 4) {
                k = 6; // lục sát
            }
            if (i == 6) {
                k = 1; // thiên y
            }

            if (loaivo<3 && k<=3) {
                dembangphai++;
                moTaloc[dembangphai] = KQ[k];
                tencung[dembangphai] = cungbattrach[i];
            }
            if (loaivo==3 && k>3) {
                dembangphai++;
                moTaloc[dembangphai] = KQ[k];
                tencung[dembangphai] = cungbattrach[i];
            }
        }
    }
    if (cungkysinh[tuoinam] == 6) {
        for (int i = 0; i <= 7; i++) {
            int k = 7;
            if (i == 6) {
                k = 3; // phục vị
            }
            if (i == 7) {
                k = 0; // sinh khí
            }
            if (i == 3) {
                k = 7; // hoạ hại
            }
            if (i == 5) {
                k = 2; // phúc đức
            }
            if (i == 1) {
                k = 4; // tuyệt mệnh
            }
            if (i == 0) {
                k = 6; // lục sát
            }
            if (i == 4) {
                k = 5; // ngũ quỷ
            }
            if (i == 2) {
                k = 1; // thiên y
            }
          if (loaivo<3 && k<=3) {
              dembangphai++;
              moTaloc[dembangphai] = KQ[k];
              tencung[dembangphai] = cungbattrach[i];
          }
          if (loaivo==3 && k>3) {
              dembangphai++;
              moTaloc[dembangphai] = KQ[k];
              tencung[dembangphai] = cungbattrach[i];
          }
        }
    }
    // Index of the last line written to ketQua; it starts at -1 like dembangphai.
    int demketqua=-1;
    String canghi="";
    switch (loaivo) {
    case 0: {
      // Good: both the stem test and the branch sum test must hold, and the candidate's palace
      // must be one of the four kept.
      for (int i = 0; i < 60; i++) {
        if (thiencanhop(tuoinam,i) && diachihop(tuoinam, i)) {
          for (int k = 0; k <= dembangphai; k++) {

            // Matches the candidate's palace by name against the kept list. Each name is recorded
            // once, so each candidate yields at most one line.
            if (cungbattrach[cungkysinh[i]].compareTo(tencung[k]) == 0) {
              demketqua++;
              canghi=Calculator.CanAd[i%10]+" "+Calculator.ChiAd[i%12];
              ketQua[demketqua] = canghi+": "+ moTaloc[k]+" "+cactuoivo(canghi,namduong);
            }
          }
        }
      }
      break;
    }
    case 1: {
      for (int i = 0; i < 60; i++) {
        // Medium: not both combining tests. Either the stems combine without a branch clash, or
        // the branches combine without a stem clash.
        if (!(thiencanhop(tuoinam, i) && diachihop(tuoinam, i))
            && ((thiencanhop(tuoinam, i) && !diachixungpha(tuoinam, i))
                || (!thiencanxungpha(tuoinam, i) && diachihop(tuoinam, i)))) {
          for (int k = 0; k <= dembangphai; k++) {

            if (cungbattrach[cungkysinh[i]].compareTo(tencung[k]) == 0) {
              demketqua++;
              canghi=Calculator.CanAd[i%10]+" "+Calculator.ChiAd[i%12];
              ketQua[demketqua] = canghi+": "+ moTaloc[k]+" "+cactuoivo(canghi,namduong);
            }
          }
        }
      }
      break;
    }
    case 3: {
      for (int i = 0; i < 60; i++) {
        // Bad: either clash test is enough, and only palaces with ratings 4 to 7 were kept.
        if (diachixungpha(tuoinam, i) || thiencanxungpha(tuoinam, i)) {
          for (int k = 0; k <= dembangphai; k++) {

            if (cungbattrach[cungkysinh[i]].compareTo(tencung[k]) == 0) {
              demketqua++;
              canghi=Calculator.CanAd[i%10]+" "+Calculator.ChiAd[i%12];
              ketQua[demketqua] = canghi+": "+ moTaloc[k]+" "+cactuoivo(canghi,namduong);
            }
          }
        }
      }
      break;
    }

  }
    // Nothing matched, so a message line stands in for results; loaivo 2 gets none.
    if (ketQua[0].length()==0) {
        if (loaivo==0) {
            ketQua[0]="Không có tuổi vợ tốt";
        }
        if (loaivo==1) {
            ketQua[0]="Không có tuổi vợ vừa";
        }
        if (loaivo==3) {
            ketQua[0]="Không có tuổi vợ xấu";
        }
    }
    // Lines of two or fewer characters count as empty. Because results fill ketQua from index 0
    // without gaps, copying the first tongtuoi entries keeps every result.
    int tongtuoi=0;
    for (int i=0;i<ketQua.length;i++) {
        if (ketQua[i].length()>2) {
            tongtuoi++;
        }
    }
    String[] ketQuaTieptuc=new String[tongtuoi];
    for (int i=0;i<ketQuaTieptuc.length;i++) {
        ketQuaTieptuc[i]=ketQua[i];
    }
    return ketQuaTieptuc;

}

  /**
   * The return command is the only one of type OK. Every other command is told apart by its exact
   * label, so a label change in the fields must be matched here.
   */
  public void this_commandPerformed(Command command, Displayable displayable) {

    if(command.getCommandType()==Command.OK) {
      // Resetting tagtuoi makes the next Chonvo offer the good list again.
      ChonNgay.tagtuoi=0;
      Display.getDisplay(ChonNgay.instance).setCurrent(Chonngaycanvas.instance);
    }
    else {
      String c=command.getLabel();
      if (c.equals("Vợ tốt...")) {
        // tagtuoi moves good to 1, medium to 2 and bad to 0, so each rebuilt screen offers the
        // next list in the cycle good, medium, bad.
        ChonNgay.tagtuoi=1;
        tieude="Vợ tốt cho "+CaNhan.NamAm+":";
        noidung =chontuoivo(ChonNgay.idcanhan,CaNhan.namduong,0);
      }
      if (c.equals("Vợ vừa...")) {
        ChonNgay.tagtuoi=2;
        tieude="Vợ vừa cho "+CaNhan.NamAm+":";
        noidung =chontuoivo(ChonNgay.idcanhan,CaNhan.namduong,1);
      }
      if (c.equals("Vợ xấu...")) {
        ChonNgay.tagtuoi=0;
        tieude="Vợ xấu cho "+CaNhan.NamAm+":";
        noidung =chontuoivo(ChonNgay.idcanhan,CaNhan.namduong,3);
      }
      try {
        // A new instance is needed because the title and items are only taken from tieude and
        // noidung in the constructor.
        Display.getDisplay(ChonNgay.instance).setCurrent(new Chonvo());
      }
      catch (Exception e) {
        Alert a = new Alert("Error");
        a.setString("Failed to load some data array");
        a.setTimeout(2000);
      }
    }
  }
}
