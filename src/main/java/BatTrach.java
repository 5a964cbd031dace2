/*
 * Shows a list of house directions for the chosen person, either the four favourable or the four
 * unfavourable ones. The user can switch between the two lists or go back to the calendar canvas.
 * The list title and items come from the static tieude and noidung. The command handler fills
 * these by calling chonhuongnha, then builds a fresh BatTrach and makes it current.
 * ChonNgay.tagtuoi is shared with the MIDlet: the handler sets it before the new screen is built,
 * and jbInit reads it to choose which switch command to offer.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class BatTrach extends List {
	// Khai bao cac bien .
	public static String tieude="Tuổi chủ nhân:";// Tieu de tuung ung user chon
	/**
	 * Items for the next list; assign before constructing, because the constructor passes it to
	 * the List superclass.
	 */
	public static String[] noidung = new String[2];
	/**
	 * Palace names indexed by the cung numbers used in chonhuongnha; huongbattrach holds the
	 * compass direction at the same index.
	 */
	private static String[] cungbattrach={"Tốn","Chấn","Khôn","Khảm","Ly","Cấn","Đoài","Càn","Khôn"};
	private static String[] huongbattrach={"Đông Nam","Đông","Tây Nam","Bắc","Nam","Đông Bắc","Tây","Tây Bắc","Tây Nam"};
	static Displayable instance = null;
	private Command exitCommand = new Command("Trở về",Command.OK,1);
	private Command TotCommand = new Command("Tốt...",Command.BACK,1);
	private Command XauCommand = new Command("Xấu...",Command.BACK,1);
	private Command TuoiCommand = new Command("Tuổi chủ...",Command.BACK,1);
	public BatTrach(){
		// Title and items are read from the statics here, so callers must set both first.
		super(tieude, List.IMPLICIT, noidung,null);
		this.setCommandListener(new CommandListener(){
			public void commandAction(Command command, Displayable displayable) {
				BatTrach.this.this_commandPerformed(command, displayable);
			}
		});
		try {
			jbInit();
		} catch (Exception e){
			e.printStackTrace();
		}
		instance = this;
	};
	private void jbInit() throws Exception {
		addCommand(exitCommand);
		// When the good list is shown tagtuoi is 1, so the bad-list command is added, and when it
		// is 0 the good-list command is added.
		if (ChonNgay.tagtuoi==0) addCommand(TotCommand);
		if (ChonNgay.tagtuoi==1) addCommand(XauCommand);
		this.setSelectedIndex(0,true);

	}
	// Tinh toan bat trach tuoi chu nha
	public static String[] chonhuongnha(int menh,int nhom){
		// Builds "direction: meaning" lines: menh modulo 9 picks a table mapping each of the eight
		// palaces to a distinct meaning index, and that palace itself maps to Phục vị. nhom below
		// 3 keeps meanings 0-3; nhom equal to 3 keeps 4-7. Any other nhom, or a negative menh
		// (negative remainder), yields an empty array.
		String[] ynghia = {
				"Sinh khí (Tốt nhất).", 
				"Thiên y (Mệnh vợ làm chủ tiền tài).", 
				"Phúc đức (Tốt, nhưng có xung khắc).",
				"Phục vị (Khắc khẩu, con cái thành đạt trung bình).",
				"Tuyệt mệnh (Chồng chết sớm hoặc vợ bệnh nặng lúc hộ sản).",
				"Ngũ quỷ (Dễ sinh ly tử biệt).",
				"Lục sát (Chăn nuôi không đạt).",
				"Hoạ hại (Khắc khẩu, bất hoà).",
		};
		// At most eight slots are filled; unused slots stay empty strings, which the final count
		// relies on.
		String[] ketqua = {"","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""};
		String[] cungchon = {"","","","","","","",""};
		String[] ketquaday = {"","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""};
		int chiso=-1,dem=0,soLuong=0,huong=7; 
		int m,h;
		// Phuc vi o cung Can (7)
		if (menh%9==7) {
			// Example with menh 7 and nhom 0: palaces 2, 5, 6 and 7 map to meanings 2, 1, 0 and 3.
			// So ketqua gets Phúc đức, Thiên y, Sinh khí and Phục vị, with cungchon Khôn, Cấn,
			// Đoài and Càn, and chiso ends at 3.
			for (int cung=0; cung <= 7; cung++) {	
				huong=7;
				if(cung==7) huong=3;
				if(cung==3) huong=6;
				if(cung==5) huong=1;
				if(cung==1) huong=5;
				if(cung==0) huong=7;
				if(cung==4) huong=4;
				if(cung==2) huong=2;
				if(cung==6) huong=0;
				if ((nhom<3)&&(huong<=3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}
				if ((nhom==3)&&(huong>3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}              
			} 
		}
		// Phuc vi o cung Kham (3)
		if (menh%9==3) {
			for (int cung=0; cung <= 7; cung++) {
				huong=7;
				if(cung==3) huong=3;
				if(cung==7) huong=6;
				if(cung==5) huong=5;
				if(cung==1) huong=1;
				if(cung==0) huong=0;
				if(cung==4) huong=2;
				if(cung==2) huong=4;
				if(cung==6) huong=7;
				if ((nhom<3)&&(huong<=3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}
				if ((nhom==3)&&(huong>3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}              
			}  
		}
		// Phuc vi o cung Can (5)
		if (menh%9==5) {
			for (int cung=0; cung <= 7; cung++) {
				huong=7;
				if(cung==5) huong=3;
				if(cung==7) huong=1;
				if(cung==3) huong=5;
				if(cung==1) huong=6;
				if(cung==0) huong=4;
				if(cung==4) huong=7;
				if(cung==2) huong=0;
				if(cung==6) huong=2;
				if ((nhom<3)&&(huong<=3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}
				if ((nhom==3)&&(huong>3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}              
			}  
		}
		// Phuc vi o cung Chan (1)
		if (menh%9==1) {
			for (int cung=0; cung <= 7; cung++) {
				huong=7;
				if(cung==1) huong=3;
				if(cung==7) huong=5;
				if(cung==3) huong=1;
				if(cung==5) huong=6;
				if(cung==0) huong=2;
				if(cung==4) huong=0;
				if(cung==2) huong=7;
				if(cung==6) huong=4;

				if ((nhom<3)&&(huong<=3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}
				if ((nhom==3)&&(huong>3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}              
			}  
		}   
		// Phuc vi o cung Ton (0)
		if (menh%9==0) {
			for (int cung=0; cung <= 7; cung++) {
				huong=7;
				if(cung==0) huong=3;
				if(cung==7) huong=7;
				if(cung==3) huong=0;
				if(cung==5) huong=4;
				if(cung==1) huong=2;
				if(cung==4) huong=1;
				if(cung==2) huong=5;
				if(cung==6) huong=6;
				if ((nhom<3)&&(huong<=3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}
				if ((nhom==3)&&(huong>3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}              
			}  
		}       
		// Phuc vi o cung Ly (4)
		if (menh%9==4) {
			for (int cung=0; cung <= 7; cung++) {
				huong=7;
				if(cung==4) huong=3;
				if(cung==7) huong=4;
				if(cung==3) huong=2;
				if(cung==5) huong=7;
				if(cung==1) huong=0;
				if(cung==0) huong=1;
				if(cung==2) huong=6;
				if(cung==6) huong=5;
				if ((nhom<3)&&(huong<=3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}
				if ((nhom==3)&&(huong>3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}              
			}  
		}            
		// Phuc vi o cung Khon (2)
		if (menh%9==2 || menh%9==8) {
			// A remainder of 8 is handled like 2; cungbattrach lists Khôn at both indexes.
			for (int cung=0; cung <= 7; cung++) {
				huong=7;
				if(cung==2) huong=3;
				if(cung==7) huong=2;
				if(cung==3) huong=4;
				if(cung==5) huong=0;
				if(cung==1) huong=7;
				if(cung==0) huong=5;
				if(cung==4) huong=6;
				if(cung==6) huong=1;
				if ((nhom<3)&&(huong<=3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}
				if ((nhom==3)&&(huong>3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}              
			}  
		}             
		// Phuc vi o cung Doai (6)
		if (menh%9==6) {
			for (int cung=0; cung <= 7; cung++) {
				huong=7;
				if(cung==6) huong=3;
				if(cung==7) huong=0;
				if(cung==3) huong=7;
				if(cung==5) huong=2;
				if(cung==1) huong=4;
				if(cung==0) huong=6;
				if(cung==4) huong=5;
				if(cung==2) huong=1;
				if ((nhom<3)&&(huong<=3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}
				if ((nhom==3)&&(huong>3)) {
					chiso++;
					ketqua[chiso] = ynghia[huong];
					cungchon[chiso] = cungbattrach[cung];
				}              
			}  
		}       
		// Turns each kept palace name into its direction by finding the name in cungbattrach and
		// taking huongbattrach at that index. Names are distinct within one call, so each palace
		// matches at most once.
		dem=-1;
		for (h=0; h < 8; h++) {
			for (m=0; m <= chiso; m++) {
				if (cungbattrach[h].compareTo(cungchon[m])==0){
					dem++;
					// For the menh 7 example this yields Tây Nam, Đông Bắc, Tây and Tây Bắc lines,
					// in that order.
					ketquaday[dem]=huongbattrach[h]+": "+ketqua[m];
				}				
			}
		}
		// Tat ca cac huong			
		for (m=0; m < ketquaday.length; m++) {
			// Filled lines are always longer than two characters and empty slots have length 0, so
			// this counts the filled entries.
			if (ketquaday[m].length()>2) soLuong++;
		}
		// Filled entries are contiguous from index 0, so copying the first soLuong returns all of
		// them, four for any handled menh.
		String[] ketquaCuoi = new String[soLuong];
		for (m=0; m < ketquaCuoi.length;m++) {
			ketquaCuoi[m]=ketquaday[m];
		}
		return ketquaCuoi;
	};
	public void this_commandPerformed(Command command, Displayable displayable) {
		// Dành cho 3 menu
		if(command.getCommandType() == Command.OK) {
			// Set to 0 so a list built afterwards offers the good-direction command.
			ChonNgay.tagtuoi=0;
			Display.getDisplay(ChonNgay.instance).setCurrent(Chonngaycanvas.instance);
		}else{
			// Other commands are told apart by label, so these strings must match the labels of
			// the Command fields.
			String label = command.getLabel();
			if (label.equals("Tốt...")) {
				// Set before the new list is built so its jbInit adds the bad-direction command.
				ChonNgay.tagtuoi=1;
				tieude="Hướng tốt cho "+CaNhan.NamAm+":";// Tieu de tuung ung user chon
				noidung=chonhuongnha(ChonNgay.idcanhan,0);
			}
			if (label.equals("Xấu...")) {
				ChonNgay.tagtuoi=0;
				tieude="Hướng xấu cho "+CaNhan.NamAm+":";// Tieu de tuung ung user chon	
				noidung=chonhuongnha(ChonNgay.idcanhan,3);
			}
			try {
				// A new instance is needed because the title and items are taken from the statics
				// only when the List is constructed.
				Display.getDisplay(ChonNgay.instance).setCurrent(new BatTrach());
			} catch (Exception e) {
				Alert alert = new Alert("Error");
				alert.setString("Failed to load some data array");
				alert.setTimeout(2000);
			}
		}       
	}
}
