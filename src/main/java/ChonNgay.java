/*
 * Entry point: publishes itself in the static instance, holds static state that other screens read
 * and write, and shows the calendar canvas on start. Both exit paths call memory.copyFields and
 * then memory.saveValues.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ChonNgay extends MIDlet {
	public static ChonNgay instance;
	public static int namchon,thangchon=-1,giochon,canngay,chingay,sosaongay,DTN,chigio,canngaydauthang,chingaydauthang,tng,tuoichon;
	public static int tagtuoi=1;
	public static boolean truycap=true;
	public static String namtuoichong="";
	public static int idcanhan;
	public static int tuoicanhan;
	public static String TieuDeThang="";
	public static int ngaynguyen=1;
	public static int ngaychon=-1;

	private Chonngaycanvas chonngaycanvas = new Chonngaycanvas();
	// constructor..
	public ChonNgay() {
		instance = this;
	}

	// Start Application
	public void startApp() {
		Display.getDisplay(this).setCurrent(chonngaycanvas);
	}
	
	public void pauseApp() {
	}

	// destroy
	public void destroyApp(boolean unconditional) {
		memory.copyFields();
		memory.saveValues();
	}

	// method for quitting application
	public static void quitApp() {
		memory.copyFields();
		memory.saveValues();
		// destroyApp runs the copy and save again before the MIDlet reports itself destroyed.
		instance.destroyApp(true);
		instance.notifyDestroyed();
		instance = null;
	}
}
