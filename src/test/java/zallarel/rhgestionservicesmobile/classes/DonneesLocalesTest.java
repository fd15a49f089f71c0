package zallarel.rhgestionservicesmobile.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.util.RHScript;

/**
 * A row written and read back through cperiode on the real SQLite database, created as ouverture
 * does; "no date" (RHScript.Date0) is stored as "0002-11-30 00:00:00" and fetchRecord gives it
 * back as the zero date.
 */
@RunWith(RobolectricTestRunner.class)
public class DonneesLocalesTest {

    @Test
    public void periodeEcriteEtRelue() {
        MyApplication.config = new cconfig();
        MyApplication.Connexion.getAdapter().createTables();
        Date syncro = new Date(1700000000000L);
        assertTrue(new cperiode(1, 1, "Hiver 2025-2026", RHScript.Date0, "contrat", syncro, false).insert() > 0);

        assertEquals("0002-11-30 00:00:00", MyApplication.Connexion.getAdapter()
                .SelectQuery("SELECT date_entree_vigueur FROM rh_gsm_tperiode").get(0).get(0).getValue());
        cperiode lue = cperiode.Find(1, 1);
        assertEquals("Hiver 2025-2026", lue.getDescription());
        assertEquals("contrat", lue.getContratTerme());
        assertEquals(RHScript.Date0, lue.getDateEntreeVigueur());
        assertEquals(syncro, lue.getDateSyncro());
        assertFalse(lue.getSupprime());

        lue.setSupprime(true);
        lue.setDateEntreeVigueur(syncro);
        assertTrue(lue.update());
        lue = cperiode.Find(1, 1);
        assertTrue(lue.getSupprime());
        assertEquals(syncro, lue.getDateEntreeVigueur());
        assertNull(cperiode.Find(1, 2));
    }
}
