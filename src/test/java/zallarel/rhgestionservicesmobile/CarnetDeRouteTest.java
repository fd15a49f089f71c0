/*
 * Robolectric tests that drive carnet_de_route through FlowTestSupport helpers and check its
 * employee list, its two buttons and its options menu against MyApplication's static state and the
 * local database. Each test calls derriereLaLicence, opens the screen with carnetDeRoute, then
 * reads views, toasts and the next started activity. The first test stores a last login before
 * opening, so the screen preselects that employee. The second opens with no preselection and
 * presses Ouvrir and Quitter. The third calls the menu callbacks itself on a Menu it builds.
 */
package zallarel.rhgestionservicesmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

import zallarel.rhgestionservicesmobile.classes.cdeplacement;
import zallarel.rhgestionservicesmobile.classes.cemploye;
import zallarel.util.RHScript;

/** carnet_de_route, derrière la licence : liste des employés, Ouvrir, Quitter et le menu. */
@RunWith(RobolectricTestRunner.class)
public class CarnetDeRouteTest {

    @Test
    public void employesTelechargesListesEtDernierReselectionne() throws Exception {
        FlowTestSupport.derriereLaLicence();
        // Anne (2, anglais) a ouvert la dernière session
        MyApplication.config.setLastLoginIdEmploye(2);
        MyApplication.config.setLastLoginIdEntreprise(1);
        // Written before carnetDeRoute so the screen finds these ids when it opens; the assertions
        // below expect employee 2 to be preselected and its language, 2, applied.
        MyApplication.config.update();

        carnet_de_route carnet = FlowTestSupport.carnetDeRoute(true);
        // On opening, the screen is expected to warn that the map must be downloaded.
        FlowTestSupport.attendreToast("Vous devez télécharger la carte!");
        ListView liste = carnet.findViewById(R.id.carnet_de_route_lsv_employe);
        assertEquals("Luc", cemploye.Find(1, 1).getPrenom());
        // The list must show at least three rows and exactly as many as FindAll(false) returns, so
        // it lists every employee that query yields.
        assertTrue(liste.getCount() >= 3);
        assertEquals(cemploye.FindAll(false).size(), liste.getCount());

        assertEquals(2, MyApplication.carnet_de_route_employe_selected.getIdEmploye());
        // Preselecting employee 2 also switches the interface language to 2, which is why Ouvrir
        // reads in English.
        assertEquals(2, MyApplication.id_langue);
        Button ouvrir = carnet.findViewById(R.id.carnet_de_route_btn_ouvrir);
        assertEquals("Open", ouvrir.getText().toString());

        // La fin d'un cycle de synchro débloque Ouvrir et Quitter
        FlowTestSupport.attendre(ouvrir::isEnabled);
        // Quitter is checked only once Ouvrir is on, so the two are expected to be enabled
        // together.
        assertTrue(((Button) carnet.findViewById(R.id.carnet_de_route_btn_quitter)).isEnabled());
    }

    @Test
    public void ouvrirSansPuisAvecChoixEtQuitter() throws Exception {
        FlowTestSupport.derriereLaLicence();
        carnet_de_route carnet = FlowTestSupport.carnetDeRoute(true);
        // Unlike the first test, no last login is stored before opening, so nothing should be
        // selected.
        assertNull(MyApplication.carnet_de_route_employe_selected);

        Button ouvrir = carnet.findViewById(R.id.carnet_de_route_btn_ouvrir);
        ouvrir.performClick();
        FlowTestSupport.attendreToast("Veuillez sélectionner un employé!");
        // Ouvrir with no selection only shows a toast and must leave the screen open.
        assertFalse(carnet.isFinishing());

        FlowTestSupport.choisirEmploye(carnet, 1);
        // Choosing employee 1 is expected to save it as the last login at once, before Ouvrir is
        // pressed.
        assertEquals(1, MyApplication.config.getLastLoginIdEmploye());
        ouvrir.performClick();
        FlowTestSupport.intentSuivant(carnet, authentification.class);
        assertTrue(carnet.isFinishing());
        // With a selection, Ouvrir starts authentification, finishes the carnet and leaves
        // authentification on top of MyApplication's screen stack.
        assertEquals(authentification.class, MyApplication.getCurrentActivity());

        // A fresh carnet is built because the previous one is already finishing.
        carnet = FlowTestSupport.carnetDeRoute(true);
        carnet.findViewById(R.id.carnet_de_route_btn_quitter).performClick();
        assertTrue(carnet.isFinishing());
        // Quitter must also kill the process, which ShadowProcess records instead of ending the
        // test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void menu() {
        FlowTestSupport.derriereLaLicence();
        carnet_de_route carnet = FlowTestSupport.carnetDeRoute(false);
        // PopupMenu supplies a real Menu for onCreateOptionsMenu to fill, since the test then
        // calls onOptionsItemSelected itself with items picked by position.
        Menu menu = new PopupMenu(carnet, carnet.findViewById(R.id.carnet_de_route_lsv_employe)).getMenu();
        carnet.onCreateOptionsMenu(menu);
        assertEquals("Supprimer les déplacements", menu.getItem(1).getTitle().toString());

        // Pointage automatique des autres adresses : le 6e élément se coche et se décoche
        MenuItem auto = menu.getItem(5);
        assertTrue(auto.isCheckable());
        carnet.onOptionsItemSelected(auto);
        assertTrue(auto.isChecked() && MyApplication.punch_auto_autres_adresses);
        carnet.onOptionsItemSelected(auto);
        // Each selection flips both the item's check mark and the MyApplication flag, so two
        // selections bring both back to off.
        assertFalse(auto.isChecked() || MyApplication.punch_auto_autres_adresses);

        // Supprimer les déplacements : la question, Non garde, Supprimer efface
        new cdeplacement(1, FlowTestSupport.CLE, 1, 1, 1, 46.81, -71.21, new Date(), RHScript.Date0).insert();
        // Two trips are inserted so the confirmation text can quote the count 2.
        new cdeplacement(2, FlowTestSupport.CLE, 1, 1, 1, 46.81, -71.20, new Date(), RHScript.Date0).insert();
        // Non is pressed first and Oui second; the second prompt must still quote 2 trips, which
        // shows that Non deleted nothing.
        for (int bouton : new int[]{R.id.question_btn_non, R.id.question_btn_oui}) {
            carnet.onOptionsItemSelected(menu.getItem(1));
            ShadowActivity.IntentForResult demande = shadowOf(carnet).getNextStartedActivityForResult();
            // Robolectric only records the request, so the test builds the question dialog itself
            // from the captured intent.
            question dialogue = Robolectric.buildActivity(question.class, demande.intent).setup().get();
            assertEquals("Voulez-vous supprimer les 2 déplacements?", ((TextView) dialogue.findViewById(R.id.question_txt_question)).getText().toString());
            dialogue.findViewById(bouton).performClick();
            assertTrue(dialogue.isFinishing());
            // Hands the dialog's result code and data back to the carnet as the answer to its
            // request; the trips are expected to be gone only after Oui.
            shadowOf(carnet).receiveResult(demande.intent, shadowOf(dialogue).getResultCode(), shadowOf(dialogue).getResultIntent());
        }
        assertEquals(0, cdeplacement.Count());
        // Deleting empties the trip table but leaves the carnet open, unlike the other menu items.
        assertFalse(carnet.isFinishing());

        // Les autres éléments ouvrent leur écran et ferment le carnet
        Class<?>[] ecrans = {config_entreprise.class, null, verification_reseau.class, synchro_photo.class, download_map.class};
        for (int i : new int[]{0, 2, 3, 4}) {
            carnet.onOptionsItemSelected(menu.getItem(i));
            // asSubclass narrows the Class<?> to an Activity class for intentSuivant.
            FlowTestSupport.intentSuivant(carnet, ecrans[i].asSubclass(android.app.Activity.class));
            assertEquals(ecrans[i], MyApplication.getCurrentActivity());
            // Pops the screen the menu item pushed on MyApplication's stack, so each item's check
            // starts from the same stack.
            MyApplication.DepilerActivite();
        }
        // Opening any of these screens is expected to close the carnet.
        assertTrue(carnet.isFinishing());
    }
}
