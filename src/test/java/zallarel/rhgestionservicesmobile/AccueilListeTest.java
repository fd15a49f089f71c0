/*
 * Robolectric tests that drive accueil_liste through its button list. They check which rows are
 * enabled as the static work state in MyApplication is filled in (work start, period, route),
 * which screen each row starts, and what the end-of-session button does. Every test builds a new
 * activity after changing that state and reads the list back through lignes, so one expected
 * string shows every row and whether it is enabled. Static fields outlive a test, so the setup and
 * choixFaits set each value a test relies on.
 */
package zallarel.rhgestionservicesmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zallarel.rhgestionservicesmobile.FlowTestSupport.choisir;
import static zallarel.rhgestionservicesmobile.FlowTestSupport.intentSuivant;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import zallarel.rhgestionservicesmobile.classes.cemploye;
import zallarel.rhgestionservicesmobile.classes.cperiode;
import zallarel.rhgestionservicesmobile.classes.croute;
import zallarel.rhgestionservicesmobile.classes.croute_travail;
import zallarel.util.RHScript;

/**
 * accueil_liste, behind the licence: a licence row and an employee in the local database, as after
 * authentification, and the stack ouverture, carnet_de_route, accueil_liste.
 */
@RunWith(RobolectricTestRunner.class)
public class AccueilListeTest {

    @Before
    public void derriereLaLicence() {
        // Puts the licence and employee 1 in the local database. Employee 2, "Anne Roy", is added
        // next so that routeCommenceeParUnAutreEstPartagee can show a route started by someone
        // else.
        FlowTestSupport.employeConnecte();
        new cemploye(2, 1, 2, "Roy", "Anne", "5678", RHScript.Date0, false).insert();
        // RHScript.Date0 means work has not begun, so the list opens with the single row "Débuter
        // travail".
        MyApplication.debut_travail = RHScript.Date0;
    }

    @Test
    public void debuterTravailPuisBoutonsSelonLesChoix() {
        accueil_liste ecran = Robolectric.buildActivity(accueil_liste.class).setup().get();
        assertEquals("Accueil", texte(ecran, R.id.accueil_liste_txt_titre));
        assertEquals("Fin de session", texte(ecran, R.id.accueil_liste_btn_fin_session));
        assertEquals("Débuter travail+", lignes(ecran));

        // Row 0 starts work. It stamps debut_travail and rebuilds the list in place into four
        // rows, with only Période enabled.
        choisir(ecran, R.id.accueil_liste_lsv_bouton, 0);
        assertNotEquals(RHScript.Date0, MyApplication.debut_travail);
        assertEquals("Période+ Route- Véhicule- Carte de route-", lignes(ecran));
        choisir(ecran, R.id.accueil_liste_lsv_bouton, 1); // Route is disabled: nothing starts
        assertFalse(ecran.isFinishing());
        assertNull(intentSuivant(ecran));

        // Coming back, the list follows the choices; the map does not need a vehicle.
        MyApplication.periode_actuelle = new cperiode(1, 1, "Hiver 2025-2026", RHScript.Date0, "", RHScript.Date0, false);
        // A new activity picks up periode_actuelle. The Période row then shows the period name,
        // and Route becomes enabled while Véhicule and Carte de route stay disabled.
        assertEquals("Période : Hiver 2025-2026+ Route+ Véhicule- Carte de route-",
                lignes(Robolectric.buildActivity(accueil_liste.class).setup().get()));
        MyApplication.route_actuelle = new croute(1, 1, "Route Nord", 0, 0, RHScript.Date0, false);
        ecran = Robolectric.buildActivity(accueil_liste.class).setup().get();
        // With a route chosen, the route name appears and both Véhicule and Carte de route become
        // enabled.
        assertEquals("Période : Hiver 2025-2026+ Route : Route Nord+ Véhicule+ Carte de route+", lignes(ecran));

        // Row 2 is Véhicule. It starts vehicule and finishes this screen.
        choisir(ecran, R.id.accueil_liste_lsv_bouton, 2);
        assertEquals(vehicule.class.getName(), intentSuivant(ecran).getComponent().getClassName());
        assertTrue(ecran.isFinishing());
    }

    @Test
    public void carteDeRouteDemandeLesDroitsPuisCommenceUneRoute() throws InterruptedException {
        choixFaits();
        accueil_liste ecran = Robolectric.buildActivity(accueil_liste.class).setup().get();
        // Row 3 is Carte de route. Without granted permissions it shows a toast and requests them
        // with code 10001, and starts nothing.
        choisir(ecran, R.id.accueil_liste_lsv_bouton, 3);
        FlowTestSupport.attendreToast("Vous devez donner les droits de lecture à vos fichiers!");
        assertEquals(10001, shadowOf(ecran).getLastRequestedPermission().requestCode);
        assertNull(intentSuivant(ecran));

        accorderDroits();
        // With the permissions granted, the same row starts carte_route. It also creates an
        // unfinished croute_travail for employee 1 and stores it as
        // MyApplication.route_travail_actuel, which the lookup below must match.
        choisir(ecran, R.id.accueil_liste_lsv_bouton, 3);
        assertEquals(carte_route.class.getName(), intentSuivant(ecran).getComponent().getClassName());
        croute_travail travail = croute_travail.FindNonTermineeMoi(1, 1, 1, FlowTestSupport.CLE);
        assertNotNull(travail);
        assertEquals(travail.getIdRouteTravail(), MyApplication.route_travail_actuel.getIdRouteTravail());
        assertEquals(1, travail.getIdEmploye());
    }

    @Test
    public void routeCommenceeParUnAutreEstPartagee() {
        choixFaits();
        accorderDroits();
        Date debut = new Date(1700000000000L);
        // Work record 7 belongs to employee 2. The screen is expected to find it when the map is
        // opened for the same route.
        new croute_travail(7, 1, 1, 2, "AUTRE-TABLETTE", debut, RHScript.Date0, debut, debut, false, true).insert();
        accueil_liste ecran = Robolectric.buildActivity(accueil_liste.class).setup().get();
        // Instead of creating a record, the screen first asks through the question activity,
        // naming the employee who owns record 7.
        choisir(ecran, R.id.accueil_liste_lsv_bouton, 3);

        Intent question = intentSuivant(ecran);
        assertEquals(zallarel.rhgestionservicesmobile.question.class.getName(), question.getComponent().getClassName());
        assertEquals("Anne Roy travaille présentement sur cette route.", question.getStringExtra("question"));
        // Sends back result 0, which the question screen returns for its first button. The map
        // then opens on the existing record 7 rather than a new one.
        shadowOf(ecran).receiveResult(question, Activity.RESULT_OK, new Intent().putExtra("result", 0));
        assertEquals(carte_route.class.getName(), intentSuivant(ecran).getComponent().getClassName());
        assertEquals(7, MyApplication.route_travail_actuel.getIdRouteTravail());
    }

    @Test
    public void finDeSessionRetourneAuCarnetDeRoute() {
        // Work is in progress, so the end-of-session button has something to reset.
        MyApplication.debut_travail = new Date();
        accueil_liste ecran = Robolectric.buildActivity(accueil_liste.class).setup().get();
        // Ending the session sets debut_travail back to Date0, restarts carnet_de_route and pops
        // the stack so carnet_de_route is current.
        ecran.findViewById(R.id.accueil_liste_btn_fin_session).performClick();
        assertEquals(RHScript.Date0, MyApplication.debut_travail);
        assertEquals(carnet_de_route.class.getName(), intentSuivant(ecran).getComponent().getClassName());
        assertEquals(carnet_de_route.class, MyApplication.getCurrentActivity());
        assertTrue(ecran.isFinishing());
    }

    /**
     * Sets the three states that enable every row: work started now, a period and a route.
     */
    private static void choixFaits() {
        MyApplication.debut_travail = new Date();
        MyApplication.periode_actuelle = new cperiode(1, 1, "Hiver 2025-2026", RHScript.Date0, "", RHScript.Date0, false);
        MyApplication.route_actuelle = new croute(1, 1, "Route Nord", 0, 0, RHScript.Date0, false);
    }

    private static void accorderDroits() {
        // Grants the permissions at application level; until then row 3 only asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WAKE_LOCK);
    }

    private static String texte(Activity ecran, int id) {
        return ((TextView) ecran.findViewById(id)).getText().toString();
    }

    /** The rows shown, each followed by + (enabled) or - (disabled). */
    private static String lignes(Activity ecran) {
        ListView liste = ecran.findViewById(R.id.accueil_liste_lsv_bouton);
        // Has Robolectric lay out the ListView so its rows exist as children; getChildCount reads
        // them.
        shadowOf(liste).populateItems();
        StringBuilder texte = new StringBuilder();
        // Joins rows with single spaces and a + or - per row. One enabled row alone gives "Débuter
        // travail+".
        for (int i = 0; i < liste.getChildCount(); i++)
            texte.append(i == 0 ? "" : " ")
                    .append(((TextView) liste.getChildAt(i).findViewById(R.id.activity_accueil_liste_lsv_bouton_texte)).getText())
                    .append(liste.getChildAt(i).isEnabled() ? "+" : "-");
        return texte.toString();
    }
}
