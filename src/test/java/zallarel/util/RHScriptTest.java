/*
 * Checks RHScript's round trip between Date and the SQLite date text, including the zero date
 * Date0, and that DES_Encrypt gives changed text which DES_Decrypt turns back, while DES_Decrypt
 * hands back text that was never encrypted unchanged.
 */
package zallarel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RHScriptTest {

    @Test
    public void datesFontLAllerRetourEtLaDateZeroEstDate0() {
        Date d = new Date(1700000000000L);
        assertEquals(d, RHScript.SQLiteDateTimeToDateTime(RHScript.DateTimeToSQLite(d)));
        // The all-zero date text reads back as Date0.
        assertEquals(RHScript.Date0, RHScript.SQLiteDateTimeToDateTime("0000-00-00 00:00:00"));
        assertEquals("0002-11-30 00:00:00", RHScript.DateTimeToSQLite(RHScript.Date0));
        // Date0 lies before the 1970 epoch.
        assertTrue(RHScript.Date0.before(new Date(0)));
    }

    @Test
    public void desChiffreEtDechiffre() {
        String chiffre = RHScript.DES_Encrypt("clé-1234");
        assertNotEquals("clé-1234", chiffre.trim());
        assertEquals("clé-1234", RHScript.DES_Decrypt(chiffre));
        assertEquals("texte-clair", RHScript.DES_Decrypt("texte-clair"));
    }
}
