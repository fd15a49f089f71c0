package zallarel.rhgestionservicesmobile.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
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
        // The copy of the base stays in the app's own files, out of shared storage.
        assertTrue(new File(MyApplication.getContext().getFilesDir(), "RHBackup/rh_gsm.db").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "RHBackup/rh_gsm.db").exists());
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

    /** The monthly purge removes every synced route over a month old, not only the first one. */
    @Test
    public void routesTravailDePlusDUnMoisPurgees() {
        MyApplication.config = new cconfig();
        MyApplication.Connexion.getAdapter().createTables();
        Date fin = new Date(System.currentTimeMillis() - 60L * 24 * 3600 * 1000);
        for (int id = 1; id <= 2; id++)
            assertTrue(new croute_travail(id, 1, 1, 1, "CLE", fin, fin, fin, fin, false, true).insert() > 0);

        croute_travail.deleteAllSyncroOver30days();
        assertTrue(croute_travail.FindAll().isEmpty());
    }

    /** Undoing the last visit marks only this device's row, not another device's row with the same id. */
    @Test
    public void dernierPassageAnnuleSurCetAppareilSeulement() {
        MyApplication.config = new cconfig();
        MyApplication.Connexion.getAdapter().createTables();
        Date entree = new Date(1700000000000L);
        assertTrue(new croute_travail_progression(1, "A", 5, "A", 1, 10, 1, entree, RHScript.Date0, false, entree, entree, false, true).insert() > 0);
        assertTrue(new croute_travail_progression(1, "B", 7, "B", 1, 10, 2, entree, RHScript.Date0, false, entree, entree, false, true).insert() > 0);

        croute_travail_progression.deleteLast(5, 1);
        assertTrue(croute_travail_progression.Find(1, "A", 1).getSupprime());
        assertFalse(croute_travail_progression.Find(1, "B", 1).getSupprime());
    }
}
