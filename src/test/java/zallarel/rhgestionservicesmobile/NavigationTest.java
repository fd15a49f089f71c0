/*
 * Checks MyApplication's activity stack as screens open and close. Each test sets the stack by
 * hand with pile and builds the screen on top. It then acts on that screen with a list tap, a
 * button or Back. It reads the screen started next through suivant and compares
 * MyApplication.AfficherPile with the text texte builds. The setup step runs the launcher once so
 * the local database exists. It also puts an employee, a work start, a period and a route into
 * MyApplication's static fields, with no vehicle.
 */
package zallarel.rhgestionservicesmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zallarel.rhgestionservicesmobile.FlowTestSupport.choisir;

import android.app.Activity;
import android.content.Intent;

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
import zallarel.rhgestionservicesmobile.classes.cvehicule;
import zallarel.util.RHScript;

/**
 * Navigation over MyApplication's activity stack (RHScript.DemarrerActivite and
 * DemarrerActivitePrecedente), through the screens of the workday: what starts next and what the
 * stack holds.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Order matters here: nouveauProcessus clears the statics before demarrer runs the launcher,
     * and the drain loop empties the application-wide queue of started screens so the launcher's
     * own screen is never taken for one a test starts.
     */
    @Before
    public void baseDeDonnees() {
        FlowTestSupport.nouveauProcessus();
        FlowTestSupport.demarrer();
        // The screen the launcher opened is not part of these tests.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        // These objects are set straight into MyApplication without being inserted, so the screens
        // see a chosen employee, period and route; vehicule_actuel is left null.
        MyApplication.carnet_de_route_employe_selected = new cemploye(1, 1, 1, "Tremblay", "Luc", "1234", RHScript.Date0, false);
        MyApplication.debut_travail = new Date();
        MyApplication.periode_actuelle = new cperiode(1, 1, "Hiver 2025-2026", RHScript.Date0, "", RHScript.Date0, false);
        MyApplication.route_actuelle = new croute(1, 1, "Route Nord", 0, 0, RHScript.Date0, false);
        MyApplication.vehicule_actuel = null;
    }

    @Test
    public void demarrerEmpileEtRetourDepile() {
        pile(ouverture.class, carnet_de_route.class, accueil_liste.class);
        Activity accueil = Robolectric.buildActivity(accueil_liste.class).setup().get();
        // Row 0 of accueil_liste's button list opens periode, and the assertion shows periode
        // already pushed before its activity is built.
        choisir(accueil, R.id.accueil_liste_lsv_bouton, 0);
        assertEquals(texte(ouverture.class, carnet_de_route.class, accueil_liste.class, periode.class), MyApplication.AfficherPile());

        // Back key of periode: the previous screen starts, periode does not finish itself.
        Activity ecran = FlowTestSupport.suivant(accueil, periode.class).get();
        ecran.onBackPressed();
        assertFalse(ecran.isFinishing());
        assertEquals(texte(ouverture.class, carnet_de_route.class, accueil_liste.class), MyApplication.AfficherPile());

        // Retour of vehicule finishes it; Back of accueil_liste goes down to carnet_de_route.
        accueil = FlowTestSupport.suivant(ecran, accueil_liste.class).get();
        // Row 2 of the same list opens vehicule.
        choisir(accueil, R.id.accueil_liste_lsv_bouton, 2);
        ecran = FlowTestSupport.suivant(accueil, vehicule.class).get();
        assertEquals(texte(ouverture.class, carnet_de_route.class, accueil_liste.class, vehicule.class), MyApplication.AfficherPile());
        ecran.findViewById(R.id.vehicule_btn_retour).performClick();
        assertTrue(ecran.isFinishing());
        accueil = FlowTestSupport.suivant(ecran, accueil_liste.class).get();
        accueil.onBackPressed();
        // Back on accueil_liste pops it and starts carnet_de_route, leaving only ouverture and
        // carnet_de_route on the stack.
        assertEquals(carnet_de_route.class, suivant(accueil));
        assertEquals(texte(ouverture.class, carnet_de_route.class), MyApplication.AfficherPile());
    }

    @Test
    public void precedenteJusquaUneActivite() {
        // Period 1 and vehicle 1 are inserted so that row 0 exists in each list for choisir to
        // tap; period 1 matches the one put in MyApplication by the setup step.
        new cperiode(1, 1, "Hiver 2025-2026", RHScript.Date0, "", RHScript.Date0, false).insert();
        new cvehicule(1, 1, "Camion 1", RHScript.Date0, false).insert();

        // accueil_liste is in the stack: everything above it is popped.
        pile(ouverture.class, carnet_de_route.class, accueil_liste.class, periode.class);
        Activity ecran = Robolectric.buildActivity(periode.class).setup().get();
        choisir(ecran, R.id.periode_lsv_liste_periode, 0);
        ecran.findViewById(R.id.periode_btn_confirmer).performClick();
        assertEquals(accueil_liste.class, suivant(ecran));
        assertEquals(texte(ouverture.class, carnet_de_route.class, accueil_liste.class), MyApplication.AfficherPile());

        // accueil_liste is not in the stack: it is put above the first activity.
        pile(ouverture.class, vehicule.class);
        ecran = Robolectric.buildActivity(vehicule.class).setup().get();
        choisir(ecran, R.id.vehicule_lsv_liste_vehicule, 0);
        ecran.findViewById(R.id.vehicule_btn_confirmer).performClick();
        assertEquals(accueil_liste.class, suivant(ecran));
        assertEquals(texte(ouverture.class, accueil_liste.class), MyApplication.AfficherPile());

        // Nothing below the screen on display: Back starts nothing.
        pile(accueil_liste.class);
        ecran = Robolectric.buildActivity(accueil_liste.class).setup().get();
        ecran.onBackPressed();
        assertNull(suivant(ecran));
        assertEquals(texte(accueil_liste.class), MyApplication.AfficherPile());
    }

    /**
     * Replaces the whole stack with the given classes, bottom first, so each step states the stack
     * it starts from whatever earlier steps left.
     */
    private static void pile(Class<?>... classes) {
        MyApplication.ClearActivityStack();
        for (Class<?> classe : classes) MyApplication.EmpilerActivite(classe);
    }

    /**
     * Builds the text AfficherPile is expected to return: each Class's toString, such as "class
     * zallarel.rhgestionservicesmobile.ouverture", joined by ", ", so (ouverture, periode) gives
     * "class …ouverture, class …periode".
     */
    private static String texte(Class<?>... classes) {
        StringBuilder texte = new StringBuilder();
        for (Class<?> classe : classes) texte.append(texte.length() == 0 ? "" : ", ").append(classe);
        return texte.toString();
    }

    /** The class of the next screen started, past MyActivity's text-to-speech check. */
    private static Class<?> suivant(Activity ecran) {
        // intentSuivant skips intents with no component, so null here means no screen was started
        // at all; getIntentClass turns the component back into a Class to compare with the class
        // literals.
        Intent intent = FlowTestSupport.intentSuivant(ecran);
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }
}
