/*
 * Robolectric tests of screens outside the main flow, each built on its own over a hand-made
 * MyApplication activity stack. Before each test the stack is reset to ouverture then
 * carnet_de_route, and each test pushes its own screen, so "back" from that screen lands on
 * carnet_de_route. dernierDemarrage is called before an action to drain earlier starts, and again
 * after it to read what the action started. attendreToast waits on the main looper for a new
 * toast. The question test checks the result that the yes/no dialog returns to its caller.
 */
package zallarel.rhgestionservicesmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import zallarel.rhgestionservicesmobile.classes.ctache;

/**
 * The screens outside the main flow, each started by an Intent with the activity stack it would
 * have: verification_reseau, tache, route_assignee, the layout-only screens, the old home screen
 * accueil and the yes/no dialog question.
 */
@RunWith(RobolectricTestRunner.class)
public class AutresEcransTest {

    @Before
    public void setUp() {
        // Statics shared by every test, reset so a previous test's language or chosen task does
        // not change the texts checked here.
        MyApplication.id_langue = 1;
        MyApplication.tache_actuelle = null;
        MyApplication.ClearActivityStack();
        MyApplication.EmpilerActivite(ouverture.class);
        MyApplication.EmpilerActivite(carnet_de_route.class);
    }

    @Test
    public void verificationReseau() {
        // Pushing the screen itself means its back button pops to carnet_de_route.
        MyApplication.EmpilerActivite(verification_reseau.class);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi on and high-accuracy location, so both icons are the green ones and the text reads
        // "activé" and "haute précision".
        wifi.setWifiEnabled(true);
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Activity ecran = Robolectric.buildActivity(verification_reseau.class).setup().get();
        ImageButton btnWifi = ecran.findViewById(R.id.verification_reseau_btn_wifi);
        ImageButton btnGps = ecran.findViewById(R.id.verification_reseau_btn_gps);
        assertEquals("Wi-Fi : activé\nGPS : haute précision", texte(ecran, R.id.verification_reseau_txt_info_wifi_gps));
        assertEquals(R.drawable.wifi_vert, shadowOf(btnWifi.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.gps_vert, shadowOf(btnGps.getDrawable()).getCreatedFromResId());

        // Wi-Fi : bascule puis redémarrage du même écran, qui affiche le nouvel état
        dernierDemarrage();
        // The Wi-Fi button toggles Wi-Fi off, finishes the screen and relaunches
        // verification_reseau; the relaunched screen shows the new state.
        btnWifi.performClick();
        assertFalse(wifi.isWifiEnabled());
        assertTrue(ecran.isFinishing());
        Intent relance = dernierDemarrage();
        assertEquals(verification_reseau.class.getName(), relance.getComponent().getClassName());
        Activity relancee = Robolectric.buildActivity(verification_reseau.class, relance).setup().get();
        assertEquals("Wi-Fi : désactivé\nGPS : haute précision", texte(relancee, R.id.verification_reseau_txt_info_wifi_gps));
        assertEquals(R.drawable.wifi_noir, shadowOf(((ImageButton) relancee.findViewById(R.id.verification_reseau_btn_wifi)).getDrawable()).getCreatedFromResId());

        // The GPS button does not toggle anything: it opens the system location settings.
        relancee.findViewById(R.id.verification_reseau_btn_gps).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, dernierDemarrage().getAction());

        // Retour restarts carnet_de_route and pops the stack.
        relancee.findViewById(R.id.verification_reseau_btn_retour).performClick();
        assertEquals(carnet_de_route.class.getName(), dernierDemarrage().getComponent().getClassName());
        assertEquals(carnet_de_route.class, MyApplication.getCurrentActivity());
    }

    @Test
    public void tache() throws Exception {
        // accueil_liste is pushed under tache so that confirming and going back both target it.
        MyApplication.EmpilerActivite(accueil_liste.class);
        MyApplication.EmpilerActivite(tache.class);
        Activity ecran = Robolectric.buildActivity(tache.class).setup().get();
        ListView liste = ecran.findViewById(R.id.tache_lsv_liste_tache);
        // The screen lists three tasks, the first named "Déneigement".
        assertEquals(3, liste.getCount());
        assertEquals("Déneigement", ((ctache) liste.getItemAtPosition(0)).getNom());
        assertTrue(ecran.findViewById(R.id.tache_btn_confirmer).isEnabled());

        // Confirmer sans choix : message, on reste
        ecran.findViewById(R.id.tache_btn_confirmer).performClick();
        assertEquals("Veuilez sélectionner une tâche!", attendreToast());
        assertFalse(ecran.isFinishing());

        dernierDemarrage();
        // Clicks the second row using a view from the adapter. Confirming then stores "Excavation"
        // in tache_actuelle and starts accueil_liste.
        liste.performItemClick(liste.getAdapter().getView(1, null, liste), 1, 1);
        ecran.findViewById(R.id.tache_btn_confirmer).performClick();
        assertEquals("Excavation", MyApplication.tache_actuelle.getNom());
        assertEquals(accueil_liste.class.getName(), dernierDemarrage().getComponent().getClassName());

        // Retour : la tâche choisie est affichée, puis l'écran précédent revient
        MyApplication.EmpilerActivite(tache.class);
        // Built while tache_actuelle is set, so the assigned task is shown at the top.
        Activity encore = Robolectric.buildActivity(tache.class).setup().get();
        assertEquals("Excavation", texte(encore, R.id.tache_txt_tache_assignee));
        encore.findViewById(R.id.tache_btn_retour).performClick();
        assertEquals(accueil_liste.class.getName(), dernierDemarrage().getComponent().getClassName());
        assertTrue(encore.isFinishing());
    }

    @Test
    public void routeAssignee() throws Exception {
        MyApplication.EmpilerActivite(route_assignee.class);
        Activity ecran = Robolectric.buildActivity(route_assignee.class).setup().get();
        ListView liste = ecran.findViewById(R.id.route_assignee_lsv_bouton);
        // The three options are listed, and confirming is refused until one is chosen.
        assertEquals(3, liste.getCount());

        ecran.findViewById(R.id.route_assignee_btn_confirmer).performClick();
        assertEquals("Veuillez sélectionner une option!", attendreToast());
        String[] options = {"Remplacement", "Partage", "Recommencer"};
        for (int i = 0; i < options.length; i++) {
            View ligne = liste.getAdapter().getView(i, null, liste);
            assertEquals(options[i], ((TextView) ligne.findViewById(R.id.activity_route_assignee_lsv_bouton_texte)).getText().toString());
            // Selects option i. The confirm that follows only shows a not-yet-available message
            // that names that option.
            liste.performItemClick(ligne, i, i);
            ecran.findViewById(R.id.route_assignee_btn_confirmer).performClick();
            assertEquals("Cette fonctionnalité (" + options[i] + ") sera disponible dans une version ultérieure!", attendreToast());
        }

        dernierDemarrage();
        // Annuler goes back to carnet_de_route and finishes the screen.
        ecran.findViewById(R.id.route_assignee_btn_annuler).performClick();
        assertEquals(carnet_de_route.class.getName(), dernierDemarrage().getComponent().getClassName());
        assertTrue(ecran.isFinishing());
    }

    @Test
    public void ecransDeMiseEnPageSeule() {
        // Parallel arrays: ecrans[i] is expected to show the title titres[i].
        Class<?>[] ecrans = {route_reprise.class, plein_essence.class, communication_detail.class, carte_position.class};
        int[] titres = {R.string.route_reprise_titre, R.string.plein_essence_titre, R.string.communication_detail_titre, R.string.carte_position_titre};
        for (int i = 0; i < ecrans.length; i++) {
            MyApplication.EmpilerActivite(ecrans[i]);
            // asSubclass gives buildActivity the Class<? extends Activity> it needs.
            Activity ecran = Robolectric.buildActivity(ecrans[i].asSubclass(Activity.class)).setup().get();
            // The content view's first child is the layout root. Its first child is expected to be
            // the title TextView.
            ViewGroup contenu = (ViewGroup) ((ViewGroup) ecran.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(ecran.getString(titres[i]), ((TextView) contenu.getChildAt(0)).getText().toString());
            if (ecrans[i] == carte_position.class) continue; // pas de retour propre
            dernierDemarrage();
            ecran.onBackPressed();
            assertEquals(carnet_de_route.class.getName(), dernierDemarrage().getComponent().getClassName());
            assertEquals(carnet_de_route.class, MyApplication.getCurrentActivity());
        }
    }

    @Test
    public void accueil() throws Exception {
        MyApplication.EmpilerActivite(accueil.class);
        Activity ecran = Robolectric.buildActivity(accueil.class).setup().get();

        // Débuter travail hides itself and the schedule button and shows the seven work buttons.
        ecran.findViewById(R.id.accueil_btn_debuter_travail).performClick();
        assertEquals(View.INVISIBLE, ecran.findViewById(R.id.accueil_btn_debuter_travail).getVisibility());
        assertEquals(View.INVISIBLE, ecran.findViewById(R.id.accueil_btn_horraire).getVisibility());
        for (int id : new int[]{R.id.accueil_btn_route, R.id.accueil_btn_taches, R.id.accueil_btn_vehicule, R.id.accueil_btn_cartes,
                R.id.accueil_btn_plein_essense, R.id.accueil_btn_partage_route, R.id.accueil_btn_communication})
            assertEquals(View.VISIBLE, ecran.findViewById(id).getVisibility());

        // Horaire empile ouverture et dit la dernière et l'actuelle
        ecran.findViewById(R.id.accueil_btn_horraire).performClick();
        // The schedule button pushes ouverture onto the stack.
        assertEquals(ouverture.class, MyApplication.getCurrentActivity());
        assertEquals(accueil.class.toString() + ", " + ouverture.class.toString(), attendreToast());

        // Fin de session : retour à l'écran sous le sommet de la pile (ici accueil, sous ouverture empilé)
        dernierDemarrage();
        // With ouverture on top, the screen under it is accueil, so accueil is restarted and this
        // instance finishes.
        ecran.findViewById(R.id.accueil_btn_fin_session).performClick();
        assertEquals(accueil.class.getName(), dernierDemarrage().getComponent().getClassName());
        assertTrue(ecran.isFinishing());
    }

    @Test
    public void question() {
        // plein_essence serves only as the caller for startActivityForResult; it is not pushed on
        // the stack.
        Activity appelant = Robolectric.buildActivity(plein_essence.class).setup().get();
        // Oui → 0, Non → 1, Retour → -1, toujours RESULT_OK avec le code de la demande
        int[] attendus = {0, 1, -1};
        for (int i = 0; i < attendus.length; i++) {
            dernierDemarrage();
            // Rounds use request codes 4321, 4322 and 4323. The dialog echoes the code back as the
            // string extra "requestCode".
            MyApplication.AfficherQuestion(appelant, "Titre", "Supprimer ?", "Oui", "Non", 4321 + i);
            ShadowActivity.IntentForResult demande = shadowOf(appelant).getNextStartedActivityForResult();
            assertEquals(question.class.getName(), demande.intent.getComponent().getClassName());
            assertEquals(4321 + i, demande.requestCode);
            // The dialog is built from the exact intent the caller started, so it reads its title,
            // question and button labels from that intent.
            Activity q = Robolectric.buildActivity(question.class, demande.intent).setup().get();
            assertEquals("Titre", q.getTitle().toString());
            assertEquals("Supprimer ?", texte(q, R.id.question_txt_question));
            assertEquals("Oui", texte(q, R.id.question_btn_oui));
            assertEquals("Non", texte(q, R.id.question_btn_non));
            if (i == 0) q.findViewById(R.id.question_btn_oui).performClick();
            else if (i == 1) q.findViewById(R.id.question_btn_non).performClick();
            else q.onBackPressed();
            assertTrue(q.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(q).getResultCode());
            Intent reponse = shadowOf(q).getResultIntent();
            // The default -99 tells a missing extra apart from -1, the back answer.
            assertEquals(attendus[i], reponse.getIntExtra("result", -99));
            assertEquals(Integer.toString(4321 + i), reponse.getStringExtra("requestCode"));
        }
    }

    private static String texte(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Last activity started (the queue, shared by every screen, gives the latest first); empties it. */
    private static Intent dernierDemarrage() {
        // getNextStartedActivity removes the intent it returns. The loop after it empties the rest
        // of the queue, so later calls see only new starts.
        Intent dernier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return dernier;
    }

    /** Toasts go through two threads and an AsyncTask: wait for the next one (up to 20 s). */
    private static String attendreToast() throws InterruptedException {
        // Counts toasts first, so that any toast shown before the call is not taken for the one
        // awaited.
        int avant = ShadowToast.shownToastCount();
        // At most 400 rounds of 50 ms, about 20 s. If no toast comes in time, the text of the last
        // toast shown is returned.
        for (int i = 0; i < 400 && ShadowToast.shownToastCount() == avant; i++) {
            // Runs the tasks queued on the main looper so a posted toast gets shown.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
