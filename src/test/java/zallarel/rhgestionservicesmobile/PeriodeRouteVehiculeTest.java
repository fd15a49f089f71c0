/*
 * Tests the three choice screens reached from accueil_liste. Each test inserts rows into the local
 * database and opens the screen on top of the stack with ouvrir. It reads the rows shown with
 * lignes, taps one with choisir and confirms. A confirmed choice starts accueil_liste, sets the
 * matching MyApplication field and saves its id in the config. Confirming with nothing chosen
 * shows a toast and starts nothing. The setup step logs Luc in behind the licence and sets the
 * work start time.
 */
package zallarel.rhgestionservicesmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zallarel.rhgestionservicesmobile.FlowTestSupport.choisir;
import static zallarel.rhgestionservicesmobile.FlowTestSupport.intentSuivant;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import zallarel.rhgestionservicesmobile.classes.cconfig;
import zallarel.rhgestionservicesmobile.classes.clien_route_adresse;
import zallarel.rhgestionservicesmobile.classes.cperiode;
import zallarel.rhgestionservicesmobile.classes.croute;
import zallarel.rhgestionservicesmobile.classes.croute_travail;
import zallarel.rhgestionservicesmobile.classes.croute_travail_progression;
import zallarel.rhgestionservicesmobile.classes.cvehicule;
import zallarel.util.RHScript;

/**
 * periode, route and vehicule, opened from accueil_liste behind the licence: their lists come from
 * rows put in the local database, the choice is confirmed back to accueil_liste.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodeRouteVehiculeTest {

    /**
     * The same key as licence row 1, reused as the key of the work and progression rows inserted
     * for the route test.
     */
    private static final String CLE = FlowTestSupport.CLE;

    @Before
    public void derriereLaLicence() {
        FlowTestSupport.employeConnecte();
        MyApplication.debut_travail = new Date();
    }

    @Test
    public void periodeChoisieEtConfirmee() throws InterruptedException {
        // Rows 3 and 4 stay out of the list checked below: row 3 has its last flag set and row 4
        // has 2 instead of 1 as its second id, so only rows 1 and 2 show, row 2 first.
        new cperiode(1, 1, "Hiver 2025-2026", RHScript.Date0, "", RHScript.Date0, false).insert();
        new cperiode(2, 1, "Été 2025", RHScript.Date0, "", RHScript.Date0, false).insert();
        new cperiode(3, 1, "Supprimée", RHScript.Date0, "", RHScript.Date0, true).insert();
        new cperiode(4, 2, "Autre entreprise", RHScript.Date0, "", RHScript.Date0, false).insert();
        periode ecran = ouvrir(periode.class);
        assertEquals("Période actuelle", texte(ecran, R.id.periode_txt_periode_assignee_titre));
        assertEquals("Été 2025 | Hiver 2025-2026", lignes(ecran, R.id.periode_lsv_liste_periode));

        ecran.findViewById(R.id.periode_btn_confirmer).performClick();
        FlowTestSupport.attendreToast("Veuillez sélectionner une période!");
        assertNull(intentSuivant(ecran));

        // Position 1 is Hiver 2025-2026, id 1, which is why the config then holds 1 as the last
        // period chosen.
        choisir(ecran, R.id.periode_lsv_liste_periode, 1);
        ecran.findViewById(R.id.periode_btn_confirmer).performClick();
        assertEquals(accueil_liste.class.getName(), intentSuivant(ecran).getComponent().getClassName());
        assertEquals("Hiver 2025-2026", MyApplication.periode_actuelle.getDescription());
        assertEquals(1, cconfig.Find().getLastIdPeriodeSel());
        assertEquals("Hiver 2025-2026", texte(ouvrir(periode.class), R.id.periode_txt_periode_assignee));
    }

    @Test
    public void routeChoisieFermeeEtSynchronisee() throws InterruptedException {
        MyApplication.periode_actuelle = new cperiode(1, 1, "Hiver 2025-2026", RHScript.Date0, "", RHScript.Date0, false);
        new croute(1, 1, "Route Nord", 0, 0, RHScript.Date0, false).insert();
        new croute(2, 1, "Route Sud", 0, 0, RHScript.Date0, false).insert();
        new croute(3, 1, "Route sans adresse", 0, 0, RHScript.Date0, false).insert();
        // Addresses 1 and 2 go with route 1 and addresses 3 and 4 with route 2, two per route;
        // route 3 gets none and does not appear in the list below.
        for (int adresse = 1; adresse <= 4; adresse++)
            new clien_route_adresse(adresse, 1, adresse <= 2 ? 1 : 2, adresse, 1, 1, adresse, RHScript.Date0, false).insert();
        Date debut = new Date(1700000000000L);
        new croute_travail(5, 1, 1, 1, CLE, debut, RHScript.Date0, debut, debut, false, true).insert();
        // One progression row on run 5 makes Route Nord show 1 / 2 done, 50.00%, while Route Sud,
        // with no run, shows 0 / 2 and 0.00%.
        new croute_travail_progression(1, CLE, 5, CLE, 1, 1, 1, debut, RHScript.Date0, false, debut, debut, false, true).insert();

        route ecran = ouvrir(route.class);
        assertEquals("Route Nord 50.00% 1 / 2 | Route Sud 0.00% 0 / 2", lignes(ecran, R.id.route_lsv_liste_route));
        Button fermer = ecran.findViewById(R.id.route_btn_fermer);
        Button synchro = ecran.findViewById(R.id.route_btn_synchro_adresse);
        assertFalse(synchro.isEnabled());

        // Own unfinished run on Route Nord: Fermer closes it.
        choisir(ecran, R.id.route_lsv_liste_route, 0);
        assertTrue(fermer.isEnabled() && synchro.isEnabled());
        assertEquals("Fermer la route  Route Nord", fermer.getText().toString());
        fermer.performClick();
        assertFalse(fermer.isEnabled());
        // After Fermer, this employee has no unfinished run left on route 1 for this key, and run
        // 5 is marked as not synchronised.
        assertNull(croute_travail.FindNonTermineeMoi(1, 1, 1, CLE));
        assertFalse(croute_travail.Find(5, 1, CLE).getSyncronise());

        // The transfer ends its work off the main thread; attendreToast pumps the main looper
        // until each of the two toasts has shown, for up to 30 s.
        synchro.performClick();
        FlowTestSupport.attendreToast("Démarrage du transfert…");
        FlowTestSupport.attendreToast("Transfert terminé!");

        choisir(ecran, R.id.route_lsv_liste_route, 1);
        assertEquals("Fermer la route Route Sud", fermer.getText().toString());
        assertFalse(fermer.isEnabled());
        ecran.findViewById(R.id.route_btn_confirmer).performClick();
        assertEquals(accueil_liste.class.getName(), intentSuivant(ecran).getComponent().getClassName());
        assertEquals(2, MyApplication.route_actuelle.getIdRoute());
        assertEquals(2, cconfig.Find().getLastIdRouteSel());
    }

    @Test
    public void vehiculeChoisiEtConfirme() throws InterruptedException {
        // Vehicle 3 has its last flag set and is left out, so the list holds the other two in
        // insertion order.
        new cvehicule(1, 1, "Camion 1", RHScript.Date0, false).insert();
        new cvehicule(2, 1, "Tracteur 2", RHScript.Date0, false).insert();
        new cvehicule(3, 1, "Vendu", RHScript.Date0, true).insert();
        vehicule ecran = ouvrir(vehicule.class);
        assertEquals("Camion 1 | Tracteur 2", lignes(ecran, R.id.vehicule_lsv_liste_vehicule));

        ecran.findViewById(R.id.vehicule_btn_confirmer).performClick();
        FlowTestSupport.attendreToast("Veuillez sélectionner un véhicule!");
        assertNull(intentSuivant(ecran));

        choisir(ecran, R.id.vehicule_lsv_liste_vehicule, 1);
        ecran.findViewById(R.id.vehicule_btn_confirmer).performClick();
        assertEquals(accueil_liste.class.getName(), intentSuivant(ecran).getComponent().getClassName());
        assertEquals("Tracteur 2", MyApplication.vehicule_actuel.getNom());
        assertEquals(2, cconfig.Find().getLastIdVehiculeSel());
    }

    /**
     * Pushes the class before building the activity, so the stack shows it on top of ouverture,
     * carnet_de_route and accueil_liste.
     */
    private static <T extends Activity> T ouvrir(Class<T> classe) {
        MyApplication.EmpilerActivite(classe);
        return Robolectric.buildActivity(classe).setup().get();
    }

    private static String texte(Activity ecran, int id) {
        return ((TextView) ecran.findViewById(id)).getText().toString();
    }

    /** The rows shown, separated by " | ", each with the texts of its views. */
    private static String lignes(Activity ecran, int id) {
        // Only the rows the ListView has laid out after populateItems are read. Each row's texts
        // come out of textes with a leading space, and rows are joined by " |" before the trim.
        // For example, rows "Camion 1" and "Tracteur 2" give "Camion 1 | Tracteur 2".
        ListView liste = ecran.findViewById(id);
        shadowOf(liste).populateItems();
        StringBuilder texte = new StringBuilder();
        for (int i = 0; i < liste.getChildCount(); i++)
            textes(liste.getChildAt(i), texte.append(i == 0 ? "" : " |"));
        return texte.toString().trim();
    }

    /**
     * A TextView, Buttons included, is taken whole and not searched further; other ViewGroups are
     * walked depth first in child order.
     */
    private static void textes(View vue, StringBuilder texte) {
        if (vue instanceof TextView)
            texte.append(' ').append(((TextView) vue).getText());
        else if (vue instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) textes(((ViewGroup) vue).getChildAt(i), texte);
    }
}
