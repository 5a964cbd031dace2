/*
 * Checks that BatTrach.chonhuongnha gives menh 8 four entries, the same as menh 2, both with
 * second argument 0 and with 3.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class BatTrachTest {

    @Test
    public void khonPalaceServesMenhEightToo() {
        assertEquals(4, BatTrach.chonhuongnha(8, 0).length);
        assertEquals(4, BatTrach.chonhuongnha(8, 3).length);
        assertArrayEquals(BatTrach.chonhuongnha(2, 0), BatTrach.chonhuongnha(8, 0));
        assertArrayEquals(BatTrach.chonhuongnha(2, 3), BatTrach.chonhuongnha(8, 3));
    }
}
