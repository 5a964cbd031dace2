/*
 * Shows a birth-date form on a Canvas and, on request, three pages of zodiac-sign text for that
 * date. keyPressed edits the year, month and day held in fields: digits append, LEFT drops the
 * last digit, and TinhNgay clamps the result into a valid date. The Xem... command clamps once
 * more, advances page from the form to text pages 1 to 3, builds each page's text from chiemtinh
 * lookups and stores its wrapped lines in noidungtb. paint reads page, itemnd, itemthongbao and
 * doinen to draw either the form or a scrollable text page, so the handlers change those fields
 * and then call repaint. The starting date is copied from CaNhan in jbInit.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Acts as its own CommandListener, registered in jbInit, so both commands arrive at commandAction.
 */
public class Chiemtinh extends Canvas implements CommandListener {
    /**
     * Screen size is read once, while fields initialise; layout and text wrapping use these values
     * and do not follow later size changes.
     */
    private int width = getWidth();
    private int height = getHeight();
    /**
     * Birth date as day, month, year; these literals are replaced in jbInit and put back by FIRE,
     * or by RIGHT while the year row is selected.
     */
    private int ngayduong = 2, thangduong = 10, namduong = 1982;
    /**
     * Index of the first wrapped line shown on a text page; 0 shows the text from its start.
     */
    private int itemthongbao = 0;
    /**
     * itemnd selects the input row: 0 year, 1 month, 2 day. doinen picks one of eight background
     * colours, 0 to 7.
     */
    private int itemnd = 0, doinen = 0;
    private Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_MEDIUM);    
    private Font lfont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_LARGE);
    /**
     * h is the row height on both pages; strrow is how many whole rows fit, by integer division,
     * e.g. height 320 and h 18 give 17 rows.
     */
    private int h=font.getHeight();    
    private int strrow=height/h;
    private Command returnCommand = new Command("Trở về", Command.BACK, 1);
    private Command moreCommand = new Command("Xem...", Command.OK, 1);
    /**
     * 0 is the date form; 1 to 3 are the text pages produced by Xem....
     */
    private int page=0;
    public static Displayable instance = null;
    /**
     * Wrapped lines of the current text page as returned by Chonngaycanvas.convertstr; rebuilt
     * only in the Xem... branch of commandAction.
     */
    private String[] noidungtb = new String[2];

  /**
   * instance is assigned before jbInit, so it is set even if jbInit throws; the exception is then
   * only printed and the canvas is still built.
   */
  public Chiemtinh() {    	
 		instance = this;
 	    try
	    {
	      jbInit();
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
  }

  public void commandAction(Command c, Displayable d){
	  // BACK is recognised by command type but Xem... by its label text, so changing moreCommand's
	  // label would stop the second branch from running.
	  int cmdType = c.getCommandType();
	  String label = c.getLabel();
	  
	  // On the input page BACK hands the display to Chonngaycanvas.instance; on a text page it only
	  // returns to the input page.
	  if (cmdType==Command.BACK){
		  if (page==0) {Display.getDisplay(ChonNgay.instance).setCurrent(Chonngaycanvas.instance);}
		  else page=0;
	  }
	  else if (label.equals("Xem...")){
		  // While ChonNgay.truycap is false the command is ignored: nothing changes and no repaint
		  // happens.
		  if (ChonNgay.truycap==false) return;
		  // A field left at 0 by LEFT is clamped before the sign is looked up.
		  TinhNgay();
		  // Each new page starts scrolled to its first line.
		  itemthongbao=0;
		  // page cycles 0, 1, 2, 3, 1: from page 3, page++ gives 4, which wraps to 1; page 0 is
		  // reached again only through BACK.
		  page++;
		  if (page>3) page=1;
		  // Each page joins sign fields by the index chiemtinh takes: name and the two trait lists
		  // here, advice on page 2, careers and habits on page 3; the text is wrapped with the
		  // medium font to the screen width.
		  if (page==1){
			  String a="Bạn thuộc cung "+chiemtinh(ngayduong,thangduong,0)+". Bạn có ưu điểm là: "+chiemtinh(ngayduong,thangduong,1)+". Nhược điểm là: "+chiemtinh(ngayduong,thangduong,2);
			  noidungtb=Chonngaycanvas.convertstr(a+". ",font,width);  
		  }
		  if (page==2){
			  String a="Cố vấn cho Bạn thuộc cung này: "+chiemtinh(ngayduong,thangduong,3);
			  noidungtb=Chonngaycanvas.convertstr(a+". ",font,width);  
		  }
		  if (page==3){
			  String a="Nghề nghiệp: "+chiemtinh(ngayduong,thangduong,4)+". Thói quen Bạn nên có: "+chiemtinh(ngayduong,thangduong,5);
			  noidungtb=Chonngaycanvas.convertstr(a+". ",font,width);  
		  }
	  }
	  // Runs after both branches so BACK's page change is drawn; any other command only repaints.
	  repaint();
  }
  
  /**
   * Clamps each field in place: month to 1-12, year to 1-9999, day to at least 1 and at most the
   * month's length. The month is fixed first because the day cap depends on it. Once clamped, a
   * field is at most 9999 before the next value*10+digit, so that int arithmetic stays far from
   * overflow.
   */
  private void TinhNgay(){
  	  /*---Gioi han nam, thang, ngay trong khoang hop le---*/
  	  if (thangduong>12) thangduong=12;
  	  if (thangduong<=0) thangduong=1;
  	  if (ngayduong<=0) ngayduong=1;
  	  if (namduong>9999) namduong=9999;
  	  if (namduong<=0) namduong=1;
  	  /*---thang 2: toi da 29 ngay nam chia het cho 4, con lai 28 ngay---*/
	  if (namduong%4==0){
  		  if (thangduong==2 && ngayduong>29) ngayduong=29;
  	  }
  	  else{
  		  if (thangduong==2 && ngayduong>28) ngayduong=28;
  	  }
  	  /*---cac thang cu the---*/
  	  if ((thangduong==1 ||
  		   thangduong==3 ||
  		   thangduong==5 ||
  		   thangduong==7 ||
  		   thangduong==8 || 
  		   thangduong==10||
  		   thangduong==12)&&ngayduong>31)ngayduong=31;
  	  // Days are only lowered by these caps, e.g. 31/4 becomes 30/4; a day is raised only from 0
  	  // or below to 1.
  	  if ((thangduong==4 ||
  		   thangduong==6 ||
  		   thangduong==9 || 
  		   thangduong==11)&&ngayduong>30)ngayduong=30;
   }

  /**
   * Digit keys are handled first and only on the form; the same key is then also checked as a game
   * action on every page. Each game-action case skips the digit key that the device may map to
   * that action, so a 2 is read only as a digit, not also as UP.
   */
  protected void keyPressed(int keyCode) {
      if (page==0){
    	  switch (keyCode){
    	  // A digit appends to the selected field as value*10+digit and is then clamped. Example:
    	  // year 1982, LEFT twice gives 19, then 9 and 0 give 199 and 1990. To enter month 5 over
    	  // month 10, press LEFT twice to reach 0, then 5.
    	  case Canvas.KEY_NUM0:
    		  if (itemnd==0) namduong=namduong*10;
    		  if (itemnd==1) thangduong=thangduong*10;
    		  if (itemnd==2) ngayduong=ngayduong*10;
    		  TinhNgay();
    		  repaint();
    		  break;  
     	 case Canvas.KEY_NUM1:
    		  if (itemnd==0) namduong=namduong*10+1;
    		  if (itemnd==1) thangduong=thangduong*10+1;
    		  if (itemnd==2) ngayduong=ngayduong*10+1;
    		  TinhNgay();
    		  repaint();
    		  break;  
      case Canvas.KEY_NUM2:
		  if (itemnd==0) namduong=namduong*10+2;
		  if (itemnd==1) thangduong=thangduong*10+2;
		  if (itemnd==2) ngayduong=ngayduong*10+2;
		  TinhNgay();
		  repaint();
		  break;  
      case Canvas.KEY_NUM3:
		  if (itemnd==0) namduong=namduong*10+3;
		  if (itemnd==1) thangduong=thangduong*10+3;
		  if (itemnd==2) ngayduong=ngayduong*10+3;
		  TinhNgay();
		  repaint();
		  break;   
      case Canvas.KEY_NUM4: 
		  if (itemnd==0) namduong=namduong*10+4;
		  if (itemnd==1) thangduong=thangduong*10+4;
		  if (itemnd==2) ngayduong=ngayduong*10+4;
		  TinhNgay();
		  repaint();
		  break;   	  
      case Canvas.KEY_NUM5:
		  if (itemnd==0) namduong=namduong*10+5;
		  if (itemnd==1) thangduong=thangduong*10+5;
		  if (itemnd==2) ngayduong=ngayduong*10+5;
		  TinhNgay();
		  repaint();
		  break;  
      case Canvas.KEY_NUM6:
		  if (itemnd==0) namduong=namduong*10+6;
		  if (itemnd==1) thangduong=thangduong*10+6;
		  if (itemnd==2) ngayduong=ngayduong*10+6;
		  TinhNgay();
		  repaint();
		  break;  
      case Canvas.KEY_NUM7:
		  if (itemnd==0) namduong=namduong*10+7;
		  if (itemnd==1) thangduong=thangduong*10+7;
		  if (itemnd==2) ngayduong=ngayduong*10+7;
		  TinhNgay();
		  repaint();
		  break;  
      case Canvas.KEY_NUM8:    	  
		  if (itemnd==0) namduong=namduong*10+8;
		  if (itemnd==1) thangduong=thangduong*10+8;
		  if (itemnd==2) ngayduong=ngayduong*10+8;
		  TinhNgay();
		  repaint();
		  break;  
      case Canvas.KEY_NUM9:
		  if (itemnd==0) namduong=namduong*10+9;
		  if (itemnd==1) thangduong=thangduong*10+9;
		  if (itemnd==2) ngayduong=ngayduong*10+9;
		  TinhNgay();
		  repaint();
		  break;        
    	  }
	  }      
      switch (getGameAction(keyCode)) {
      case Canvas.UP:
    	  if (keyCode==Canvas.KEY_NUM2) break;
    	  // On the form UP moves the selection up, wrapping from year to day; on a text page it
    	  // scrolls back one line, stopping at offset 0.
    	  if (page==0){
    		  itemnd--;
    		  if (itemnd<0) itemnd=2;	    		  
    	  }
    	  else{
    		  itemthongbao--;
       		  if (itemthongbao<0) itemthongbao=0;
    	  }
		  TinhNgay();
		  repaint();
    	  break;
      case Canvas.RIGHT:
    	  if (keyCode==Canvas.KEY_NUM6) break;
    	  // The background cycles through eight colours with no page check, so this also works on
    	  // text pages. While the year row is selected it also restores the literal default date,
    	  // even on a text page, where itemnd keeps its last form value.
    	  doinen++;
    	  if (doinen>7) doinen=0;
    	  if (itemnd==0){
    		  ngayduong=2;thangduong=10;namduong=1982;
    	  }
    	  repaint();
    	  break;
      case Canvas.DOWN:
    	  if (keyCode==Canvas.KEY_NUM8) break;
    	  // On the form DOWN moves the selection down, wrapping from day back to year.
    	  if (page==0){
		      itemnd++;
			  if (itemnd>2) itemnd=0;
    	  }
    	  else{
			  // Scrolling is allowed only when the text has more lines than fit; the offset stops
			  // at length-strrow so the last line lands on the bottom row. Example: 20 lines and
			  // 17 rows allow offsets 0 to 3.
			  if (noidungtb.length>strrow){
				  itemthongbao++;
				  if (itemthongbao>noidungtb.length-strrow) itemthongbao=noidungtb.length-strrow;
			  }   
    	  }
		  TinhNgay();
		  repaint();
    	  break;
      case Canvas.LEFT:
    	  if (keyCode==Canvas.KEY_NUM4) break;
    	  // TinhNgay is not called here, so removing the last digit can leave a field at 0 on
    	  // screen until the next digit, UP/DOWN or Xem... clamps it. Example: month 1 becomes 0.
    	  if (itemnd==0) namduong=namduong/10;
    	  else if (itemnd==1) thangduong=thangduong/10;
    	  else if (itemnd==2) ngayduong=ngayduong/10;
    	  repaint();
    	  break;  
      case Canvas.FIRE:
    	  if (keyCode==Canvas.KEY_NUM5) break;
    	  // FIRE restores the literal default date on any page; that date is already valid, so no
    	  // clamping is needed. A text page keeps its old lines, since they change only on the
    	  // next Xem....
    	  ngayduong=2;thangduong=10;namduong=1982;
    	  repaint();
    	  break;  
      }
   }

  /**
   * Registers both commands with this canvas as listener and loads the date from CaNhan's static
   * fields. The values are not clamped here, so they show as given until a key or Xem... runs
   * TinhNgay.
   */
  private void jbInit() throws Exception
  { 	
	addCommand(moreCommand);	  
  	addCommand(returnCommand);
  	setCommandListener(this);	
  	namduong=CaNhan.namduong;
  	thangduong=CaNhan.thangduong;
  	ngayduong=CaNhan.ngayduong;
    } 

   /**
    * Fills the whole screen with the colour chosen by doinen, then draws either a text page or the
    * form.
    */
   protected void paint(Graphics g) {      
       g.setFont(font);
       if (doinen==0) g.setColor(0,0,0);
       else if (doinen==1) g.setColor(0,0,128);
       else if (doinen==2) g.setColor(0,0,255);
       else if (doinen==3) g.setColor(0,128,255);
       else if (doinen==4) g.setColor(128,0,255);
       else if (doinen==5) g.setColor(128,0,0);
       else if (doinen==6) g.setColor(128,128,0);
       else g.setColor(0,128,255);
       g.fillRect(0,0,width,height);                  
  	   int line=1;	   
  	   if (page!=0){
  		   // A text page shows its number in the large font at the top right, then up to strrow
  		   // lines starting at itemthongbao, one per row of height h; rows past the end of the
  		   // array stay empty.
  		   g.setColor(200,0,0);
  		   g.setFont(lfont);
  		   lfont.getHeight();
  		   g.drawString(""+page,width-1,0,Graphics.TOP|Graphics.RIGHT);   		  
  		   g.setFont(font);
  		   g.setColor(255,255,255);
  		   for (int i=0;i<strrow;i++){
  			   if (i+itemthongbao<noidungtb.length)
  				   g.drawString(noidungtb[i+itemthongbao], 2, h*i, Graphics.TOP|Graphics.LEFT);  	  
  		   }  		   
  		   // Returning here keeps the form from being drawn over a text page.
  		   return;	   		
  	   }  	    	  
  	 // Form layout: the heading on row 0, then year, month and day on rows 1 to 3 with labels on
  	 // the left and values right-aligned, and the hint on the last full row at height-h.
  	 g.setFont(lfont);  
    g.setColor(145,0,0);
  	 g.drawString("CHIÊM TINH", width/2, (h*2-h/2), Graphics.TOP|Graphics.HCENTER);
 	 g.drawString("HOROSCOPE", width/2, (h*3), Graphics.TOP|Graphics.HCENTER);
 	 g.setFont(font);
  	 g.setColor(0,255,255);
  	 g.drawString("Nhập ngày sinh:",width/2,0,Graphics.TOP|Graphics.HCENTER);
     g.setColor(255,255,255);
  	 g.drawString("Năm ", 1, (line)*h, Graphics.TOP|Graphics.LEFT);
  	 g.drawString(""+namduong,width-2, (line)*h, Graphics.TOP|Graphics.RIGHT);
  	 g.drawString("Tháng ", 1, (line+1)*h, Graphics.TOP|Graphics.LEFT);
  	 g.drawString(""+thangduong, width-2, (line+1)*h, Graphics.TOP|Graphics.RIGHT);  	   	 
  	 g.drawString("Ngày ", 1, (line+2)*h, Graphics.TOP|Graphics.LEFT);
  	 g.drawString(""+ngayduong, width-2, (line+2)*h, Graphics.TOP|Graphics.RIGHT);    	 
  	 g.setColor(0,255,255);
  	 g.drawString("Nhấn trái để xóa", width/2, (height-h), Graphics.TOP|Graphics.HCENTER);
  	 g.setFont(font);
  	 // The selected value is redrawn on a filled box, still cyan from the hint, that is as wide as
  	 // the text plus 2. Example: a value 20 pixels wide gives x 22 and a box from width-23 to
  	 // width-1, with the text in black at width-1.
  	 String s="";
  	 if (itemnd==0) s=""+namduong;
  	 if (itemnd==1) s=""+thangduong;
  	 if (itemnd==2) s=""+ngayduong;
  	 int x=font.stringWidth(s)+2;
  	 g.fillRect(width-x-1,(line+itemnd)*h,x,h);
  	 g.setColor(0);
  	 g.drawString(s,width-1, (line+itemnd)*h, Graphics.TOP|Graphics.RIGHT);  	 
   }
   
   /**
    * Finds the sign whose date range holds the given day and month, and returns field y of that
    * sign's row in ct. The callers use 0 as name, 1 strengths, 2 weaknesses, 3 advice, 4 careers
    * and 5 habits. A date matches a row if it falls on or after the start day in the start month,
    * or on or before the end day in the end month.
    */
   private String chiemtinh(int ngay, int thang, int y) {
	   String tinh="";
	   /*---moi cung: ngay bat dau, thang bat dau, ngay ket thuc, thang ket thuc---*/
	   int canh[][]={
			   {21,3,20,4},{21,4,21,5},{22,5,21,6},{22,6,22,7},
			   {23,7,22,8},{23,8,22,9},{23,9,22,10},{23,10,22,11},
			   {23,11,21,12},{22,12,20,1},{21,1,18,2},{19,2,20,3}
	   };	   
	   // Row i here belongs to the range in canh row i, so both tables must keep the same order
	   // and length, 12 rows; each row holds six fields for y.
	   String ct[][]={
			   	  {"DƯƠNG CƯU - Người chủ nhân, lãnh đạo",
			   		"Cương quyết, hoạt động, hấp thu nhanh, trực giác mạnh, trung thành với bạn bè, vợ (chồng), có cá tính" ,
			   		"Chủ quan, nông nổi, ương ngạnh, hung hăng, nóng nảy, thích áp chế, thiếu kiên nhẫn, đa cảm, đam mê",
			   		"Cương vị chủ nhân, đừng làm phó; chọn người kết hôn, bạn bè và nhân viên hiền lành có cung NHÂN MÃ (23/11-21/12), HẢI SƯ (23/7-22/8), THIÊN XỨNG (23/9-22/10), tránh cung SONG NAM (22/5-21/6), XỬ NỮ (23/8-22/9), BẮC GIẢI (22/6-22/7). Chú ý bệnh liên quan tới đầu và mặt",
			   	      "Y, Dược, Luật, Cơ khí, Xây dựng, Điện, Hàng không, Nghệ thuật, Kế toán, Thương Mại, Quân đội, Cảnh sát, Công chức",
							"Màu dùng: đỏ. Cư trú: phố lớn. Trang sức: kim cương. Ngày tốt: thứ Ba. Số tốt: 6 và 7. Đồ dùng hợp: sắt. Phải tiết kiệm chi tiêu"
			   	  },
			   	  
				  {"KIM NGƯU - Người trung thành, tận tâm ",
				   "Chín chắn, kiên nhẫn, biết điều; làm việc có phương pháp, kế hoạch, đến nơi đến chốn; nhớ dai, tình cảm, ghét phản bội và gian lận; lưu tâm, chia sẻ tình cảm với mọi người, lịch sự, duyên dáng, có khả năng xoa dịu nỗi đau của người khác",
				   "Khi bị dồn vào đường cùng hay bị khiêu khích trầm trọng sẽ có những phản ứng quyết liệt và táo bạo không đếm xỉa đến hậu quả tai hại về sau; hấp thu chậm, chú trọng đời sống vật chất; dị ứng với những chỉ trích dù đúng hay sai",
				   "Làm việc cần mẫn, nên tránh trò may rủi phiêu lưu, bạo phát, hướng về hoạt động xã hội. Chọn người kết hôn, cộng tác có cung XỬ NỮ (23/8-22/9), BẮC GIẢI (22/6-22/7), NAM DƯƠNG (22/12-20/01), SONG NGƯ (19/02-20/03), tránh cung HỒ CÁP (23/10-22/11), BẢO BÌNH (21/01-18/02). Chú ý bệnh liên quan cuống họng",
				   "Địa ốc, Văn học nghệ thuật, Ngân hàng, Nghề nông, Thương mại, Y, Luật, Giáo sư, Kim hoàn, Họa, Hầm mỏ, May mặc",
				   "màu dùng: xanh biển. Cư trú: yên tĩnh. Trang sức: đá sapphire. Ngày tốt: thứ Sáu. Số tốt: 1 và 9. Đồ dùng hợp: đồng. Tránh sống thu mình, cô đơn"
				  },
				  
				  {"SONG NAM - Người ngoại giao, môi giới",
				   "Trí thức, thông minh, hoạt động; tâm hồn sâu sắc, khôn ngoan, tế nhị; ưa tự do, có lý tưởng; làm việc khoa học, nhiều sáng kiến, hứng khởi; cuộc sống nghiêng về tinh thần",
				   "Nóng nảy, thiếu tự chủ, hay căng thẳng, khó tính với gia đình; ghét bị ràng buộc, kìm hãm; hay thay đổi, rất tinh quái",
				   "mở rộng quan hệ xã hội; chọn người kết hôn, cộng tác có cung THIÊN XỨNG (23/9-22/10), BẢO BÌNH (21/01-18/02), HẢI SƯ (23/7-22/8), tránh cung HỒ CÁP (23/10-22/11), SONG NGƯ (19/02-20/03). Nên chú ý bệnh ở phế quản, thương tích ở cánh tay và bàn tay",
				   "Buôn bán, môi giới, Ngoại giao, Kiến trúc, Văn sĩ, Nhạc sĩ, Y, Dược, Luật, In ấn, Hàng không, Du lịch, Vận tải, Mỹ thuật, Kỹ nghệ",
				   "màu dùng: bạc hoặc xám. Cư trú: cao ráo. Trang sức: ngọc thạch quý. Ngày tốt: thứ Tư. Số tốt: 3 và 6. Đồ dùng hợp: nên để một vài vật có thủy ngân trên bàn làm việc, phòng ngủ (đo nhiệt độ). Nên thực tế, tránh viển vông hão huyền"
				  },
				  
				  {"BẮC GIẢI - Người hy sinh, ban phát",
				   " Giỏi chuyên môn, thành công về tài chính; độ lượng, hào phóng, thẳng thắn, chuộng công bằng, tận tụy với người thân, thủy chung với bạn bè; đa cảm, kín đáo, ghét sự lố bịch ",
				   "nhiều tự ái, kỵ chỉ trích, phê phán dù đúng hay sai; thích nịnh hót, khen tặng; nhanh xuống tinh thần trước nghịch cảnh, hay lo âu, bất an; hơi nhút nhát, thiếu tự tin",
				   "Hãy dẹp bỏ tự ái, tránh xúc động tình cảm, chọn người kết hôn, cộng tác có cung KIM NGƯU (21/4-21/5), SONG NGƯ (19/02-20/03), NHÂN MÃ (23/11-21/12), HỒ CÁP (23/10-22/11), tránh cung DƯƠNG CƯU (21/3-20/4), BẢO BÌNH (21/01-18/02), THIÊN XỨNG (23/9-22/10). Chú ý bệnh liên quan đến dạ dày và vùng ngực",
				   "Luật, Y, Dược, Nha, Giáo, Hàng hải, Thương mại, Cơ khí, Họa, Nghệ thuật, Địa ốc, Khoa học kỹ thuật",
				   "màu dùng: bạc và trắng. Cư trú: có nước. Trang sức: ngọc trai quý. Ngày tốt: thứ Hai. Số tốt: 3 và 8. Đồ dùng hợp: bạc. Nên hạn chế hùn hạp, chỉ làm độc lập thôi, tránh để lợi dụng quá đáng"
				  },
				  
				  {"HẢI SƯ - Người chỉ huy, thủ lĩnh",
				   "Kả năng làm việc mãnh liệt, thể chất tốt, độc lập, tự tin, thần kinh vững, cao thượng, đôn hậu, dễ tha thứ; vui vẻ, nghệ sĩ, giàu tình cảm, rộng rãi, nhiệt tình, giàu nghị lực, khả năng thuyết phục cao",
				   "mặc cảm tự tôn, thích khoa trương, nổi trội hơn người; thích được chú ý và khen tặng",
				   "phải làm chủ nhân, cấp trưởng; chọn người kết hôn, cộng tác có cung DƯƠNG CƯU (21/3-20/4), NHÂN MÃ (23/11-21/12), BẢO BÌNH (21/01-18/02), tránh cung HỒ CÁP (23/10-22/11), SONG NAM (22/5-21/6), SONG NGƯ (19/02-20/03). Chú ý bệnh về tim",
				   "Luật, Y, Ngân hàng, Thương mại, Công chức, Ngoại giao, Khoa học, Kim hoàn, Địa ốc, Môi giới, Văn nghệ sĩ",
				   "màu dùng: vàng và cam. Cư trú: thoáng rộng. Trang sức: đeo hồng ngọc quý. Ngày tốt: Chủ Nhật. Số tốt: 5 và 9. Đồ dùng hợp: vàng. Đừng để bị tình cảm chi phối"
				  },
				  
				  {"XỬ NỮ - Người chuyên gia, phụ tá về nghiên cứu, phân tích",
				   "Bình thản và tự tin, tinh tế và am tường nghề nghiệp, thực tế và thận trọng, chăm chỉ và thành thật",
				   "không thích bị chỉ trích nhưng lại hay cằn nhằn và chỉ trích người khác; xét nét mọi chuyện tỉ mỉ, khó tính với người thân, e dè không biểu lộ tình cảm với người thân",
				   "hãy cố bỏ tính cằn nhằn tạo sự an vui cho người thân, nên chọn người kết hôn, hợp tác có cung NAM DƯƠNG (22/12-20/01), HẢI SƯ (23/7-22/8), tránh cung THIÊN XỨNG (23/9-22/10), NHÂN MÃ (23/11-21/12), SONG NAM (22/5-21/6), nên chú ý bệnh đường ruột",
				   "những công việc có tính tỉ mỉ, Luật, Mỹ thuật, Văn chương, Thư ký, Vận tải, Địa ốc, Ngân hàng, Thống kê, Bất động sản, Công chức",
				   "màu dùng: xám và xanh lá cây đậm. Cư trú: tỉnh nhỏ. Trang sức: đá mã não. Ngày tốt: thứ Tư. Số tốt: 4 và 8. Hãy khéo léo trong phê phán người khác tránh sự hiểu lầm"
				  },
				  
				  {"THIÊN XỨNG - Người của công chúng",
				   "có nhân cách lôi cuốn tự nhiên, dễ tính, dễ mến, thông cảm với mọi người, tình cảm, giàu lòng bác ái, đa tài, tử tế, trung tín, thích độc lập, ghét tính toán, lợi dụng",
				   "thiếu tính kiên nhẫn, bền bỉ, hay thay đổi; sống nhiều trong mơ mộng, tưởng tượng, thiếu thực tế",
				   "mở rộng giao tế, hòa mình với đám đông, quần chúng, nên chọn người kết hôn, hợp tác có cung SONG NAM (22/5-21/6), XỬ NỮ (23/8-22/9), tránh cung NAM DƯƠNG (22/12-20/01), HỒ CÁP (23/10-22/11), nên chú ý bệnh tiểu đường và liên quan tới thận và gan",
				   "Luật, Giáo sư, Nghệ thuật, Văn Thi sĩ, Y, Kiến trúc, Hàng không, Hóa học",
				   "màu dùng: xanh nhạt, vàng nhạt và hồng. Cư trú: nơi dân cư đông đúc. Trang sức: đá kim lục thạch (xanh pha vân vàng). Ngày tốt: thứ Sáu. Số tốt: 6 và 9; đồ dùng hợp: đồng; đừng quá chủ quan khi quyết định việc gì"
				  },
				  
				  {"HỔ CÁP - Nhà thám tử, kẻ đa nghi",
				  "có nhân cách quyến rũ, đa tài, làm việc có lương tâm, kiên nhẫn, bền bỉ trong nhiều lĩnh vực, có ý chí cương quyết, sắt đá, độc lập, sáng kiến, có tình cảm sâu sắc nhưng được che dấu bởi bề ngoài lạnh lùng đầy tính toán ",
				  "ghen tuông kinh khủng, hơi ích kỷ; thích áp chế, kỵ bị chọc tức; chú trọng vật chất, kết hôn vì sinh lợi; hay đa nghi, thành kiến",
				  "nên chọn người kết hôn, hợp tác có cung BẮC GIẢI (22/6-22/7), SONG NGƯ (19/02-20/03), nên tránh cung KIM NGƯU (21/4-21/5), HẢI SƯ (23/7-22/8), BẢO BÌNH (21/01-18/02); chú ý bệnh có liên quan đến bộ phận sinh dục",
				  "Bác sĩ giải phẫu, Dược, Hóa học, Quân đội, Vũ khí và các lĩnh vực chuyên môn khác",
				  "màu dùng: đỏ sẫm. Cư trú: nơi gần nước. Trang sức: đá hồng ngọc tốt. Ngày tốt: thứ Ba. Số tốt: 3 và 5; đồ dùng hợp: sắt"
				  },
				  
				  {"NHÂN MÃ - Chính nhân quân tử, quyền uy và kiêu hãnh",
				  "thành thật, dễ tính, thân mật, lôi cuốn, yêu tự do, có đầu óc thực tế, phiêu lưu mạo hiểm, sức khỏe tốt, đề kháng cao, giỏi dò xét",
				  "không thích hợp cuộc sống gia đình, sẵn sàng đạp đổ mọi ràng buộc bước chân phiêu du, hay thay đổi, kiêu hãnh và phóng túng",
				  "nên kìm chế bản chất kiêu hãnh, biết lắng nghe mọi người, nên chọn người kết hôn, hợp tác có cung THIÊN XỨNG (23/9-22/10), HẢI SƯ (23/7-22/8), BẢO BÌNH (21/01-18/02), SONG NAM (22/5-21/6), tránh cung HỒ CÁP (23/10-22/11), XỬ NỮ (23/8-22/9), SONG NGƯ (19/02-20/03). Chú ý các thương tích ở đùi, bắp vế",
				  "Luật, Giáo sư, Y, Văn, Xuất bản, Vận tải, Cơ khí, Khoa học, Phi hành, Thú y",
				  "màu dùng: tím. Cư trú: nơi náo nhiệt. Trang sức: ngọc thạch màu xanh. Ngày tốt: thứ Năm. Số tốt: 9; đồ dùng hợp: kẽm"
				  },
				  
				  {"NAM DƯƠNG - Người già trước tuổi, nghiêm trang",
				  "cung cách nghiêm trang, kín đáo, rất thận trọng, chậm mà chắc, có lương tâm trách nhiệm trong hùn hạp, rất kiên nhẫn, tỉnh táo nắm bắt cơ hội",
				  "rất khó tính, không tha thứ; độc đoán, duy vật, ích kỷ; chú trọng bề ngoài ",
				  "nên chọn người kết hôn, hợp tác có cung KIM NGƯU (21/4-21/5), XỬ NỮ (23/8-22/9), SONG NGƯ (19/02-20/03), tránh cung BẢO BÌNH (21/01-18/02), SONG NAM (22/5-21/6), THIÊN XỨNG (23/9-22/10), HỒ CÁP (23/10-22/11). Chú ý bệnh về xương và ruột",
				  "Thị trường chứng khoán, Địa ốc, Bất động sản, Xây dựng, Hầm mỏ, Giáo dục, Nông trại",
				  "màu dùng: đen và xanh lá cây đậm. Cư trú: vắng vẻ, hưu quạnh. Trang sức: ngọc thạch màu trắng. Ngày tốt: thứ Bảy. Số tốt: 3 và 7"
				  },
				  
				  {"BẢO BÌNH - Người kỳ lạ, tâm hồn cao thượng",
				  "thể chất tốt, hiếu động, nhạy cảm, nhạy bén, trí thức, vị tha, chân thành, thủy chung, mạo hiểm, cầu tiến, ưa tìm tòi",
				  "thay đổi dị thường, nhiều tham vọng, dễ bị tình cảm chi phối",
				  "nên chọn người kết hôn, hợp tác có cung THIÊN XỨNG (23/9-22/10), SONG NAM (22/5-21/6), tránh cung HỒ CÁP (23/10-22/11), KIM NGƯU (21/4-21/5), HẢI SƯ (23/7-22/8). Chú ý bệnh tê thấp ở chân và liên quan tới thận",
				  "Khoa học, Điện tử, Điện khí, Hàng không, Thương mại, Thám hiểm, rất thành công trong phát minh khoa học",
				  "màu dùng: xanh và tím. Cư trú: thành phố lớn, náo nhiệt. Trang sức: ngọc thạch màu xanh. Ngày tốt: thứ Tư. Số tốt: 4 và 8, tuyệt đối không để tình cảm xen vào chi phối những phán đoán"
				  },
				  
				  {"SONG NGƯ - Người giàu lòng nhân ái nhưng đầy trắc ẩn",
				  "đầy lòng thông cảm, tử tế, quảng đại, nhân từ, bác ái, hiếu khách, dịu dàng, thích bạn bè, nhạy cảm, kiên nhẫn, thận trọng, có óc quan sát, phán đoán tốt",
				  "chi tiêu cẩu thả đột xuất ngược lại với tính cần kiệm của bản thân hàng ngày, hơi rụt rè, thiếu tự tin, đa sầu đa cảm, dấu diếm",
				  "nên chọn người kết hôn, hợp tác có cung KIM NGƯU (21/4-21/5), BẮC GIẢI (22/6-22/7), NAM DƯƠNG (22/12-20/01), tránh cung NHÂN MÃ (23/11-21/12), HẢI SƯ (23/7-22/8), SONG NAM (22/5-21/6). Chú ý bệnh về cuống họng, phổi và tiêu hóa",
				  "Y, Dược, Giáo, Họa, Cơ khí, Canh nông, Chăn nuôi, Văn chương, Nghề biển",
				  "màu dùng: xanh nước biển. Cư trú: duyên hải, nơi có nhiều nước. Trang sức: đá mã não. Ngày tốt: thứ Sáu. Số tốt: 5 và 8. Nên chăm sóc bàn chân, sử dụng giày dép tốt"
				  }
	   };
	   // && binds tighter than ||, so each side checks one endpoint. In every month the end day of
	   // one range is one less than the start day of the next, so for month 1-12 and day 1 or more
	   // exactly one row matches; only a date outside that would return the empty string. Example:
	   // 2/10 fails rows 0-5 and matches row 6 by 2 <= 22 in end month 10.
	   for (int i=0;i<canh.length;i++){
		   if (ngay>=canh[i][0]&&thang==canh[i][1]||
			   ngay<=canh[i][2] && thang==canh[i][3]){
			   tinh=ct[i][y];
			   break;
		   }
	   }
	   return tinh;
  }
}
