import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

/** Starts the MIDlet once in this JVM through MicroEmulator and reads the screen it shows. */
public class Phone {
    /** The solar date and screen that the start showed, before any test moved the day. */
    static int[] startDate;
    static Displayable startScreen;

    static synchronized Chonngaycanvas start() throws Exception {
        if (startDate == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "ChonNgay"});
            startScreen = waitFor(Chonngaycanvas.class);
            startDate = new int[] {Chonngaycanvas.NgayDuong, Chonngaycanvas.ThangDuong, Chonngaycanvas.NamDuong};
        }
        return (Chonngaycanvas) Chonngaycanvas.instance;
    }

    /** The current screen once it is of the given class, or whatever is shown after five seconds. */
    static Displayable waitFor(Class<?> type) throws InterruptedException {
        Displayable d = null;
        for (int i = 0; i < 100; i++) {
            d = Display.getDisplay(ChonNgay.instance).getCurrent();
            if (type.isInstance(d)) break;
            Thread.sleep(50);
        }
        return d;
    }
}
