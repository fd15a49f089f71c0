package zallarel.rhgestionservicesmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zallarel.rhgestionservicesmobile.classes.cemploye;
import zallarel.rhgestionservicesmobile.classes.clicence;
import zallarel.util.RHScript;

/** Outils des tests du parcours principal : démarrage, écran suivant, attente des tâches de fond. */
final class FlowTestSupport {

    static final String CLE = "CLE-TEST-ENTREPRISE";

    /** Un nouveau processus : les champs statiques de MyApplication survivent d'un test à l'autre. */
    static void nouveauProcessus() {
        MyApplication.config = null;
        MyApplication.id_langue = 1;
        MyApplication.currentActivity = null;
        MyApplication.carnet_de_route_employe_selected = null;
        MyApplication.punch_auto_autres_adresses = false;
    }

    /** Lance l'application par son lanceur. */
    static ouverture demarrer() {
        return Robolectric.buildActivity(ouverture.class).setup().get();
    }

    /** Derrière la licence : base créée par le lanceur (sans clé), puis la ligne 1 reçoit la clé de test. */
    static void derriereLaLicence() {
        derriereLaLicence(CLE);
    }

    static void derriereLaLicence(String cle) {
        nouveauProcessus();
        shadowOf(demarrer()).clearNextStartedActivities();
        clicence licence = clicence.Find(1);
        licence.setApiKey(cle);
        licence.update();
    }

    /** Luc connecté (pile ouverture, carnet_de_route, accueil_liste), sans période, route, véhicule ni travail. */
    static cemploye employeConnecte() {
        derriereLaLicence();
        // The screen the launcher opened is not part of these tests.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        cemploye employe = new cemploye(1, 1, 1, "Tremblay", "Luc", "1234", RHScript.Date0, false);
        employe.insert();
        MyApplication.carnet_de_route_employe_selected = employe;
        MyApplication.periode_actuelle = null;
        MyApplication.route_actuelle = null;
        MyApplication.vehicule_actuel = null;
        MyApplication.route_travail_actuel = null;
        MyApplication.ClearActivityStack();
        MyApplication.EmpilerActivite(ouverture.class);
        MyApplication.EmpilerActivite(carnet_de_route.class);
        MyApplication.EmpilerActivite(accueil_liste.class);
        return employe;
    }

    /** L'Intent du prochain écran démarré, la vérification TTS de MyActivity sautée ; null s'il n'y en a pas. */
    static Intent intentSuivant(Activity de) {
        Intent intent;
        while ((intent = shadowOf(de).getNextStartedActivity()) != null && intent.getComponent() == null) { }
        return intent;
    }

    /** L'Intent de l'écran que l'application vient de démarrer (la vérification TTS est sautée). */
    static Intent intentSuivant(Activity de, Class<? extends Activity> attendu) {
        Intent intent = intentSuivant(de);
        if (intent == null || !intent.getComponent().getClassName().equals(attendu.getName()))
            throw new AssertionError("écran démarré : " + intent + ", attendu : " + attendu.getSimpleName());
        return intent;
    }

    /** Ouvre l'écran que l'application vient de démarrer. */
    static <T extends Activity> ActivityController<T> suivant(Activity de, Class<T> attendu) {
        return Robolectric.buildActivity(attendu, intentSuivant(de, attendu)).setup();
    }

    /** carnet_de_route ouvert par le lanceur (pile ouverture, carnet_de_route) ; son StartupScript part 1 s après. */
    static carnet_de_route carnetDeRoute(boolean startupScript) {
        MyApplication.ClearActivityStack();
        MyApplication.EmpilerActivite(ouverture.class);
        MyApplication.EmpilerActivite(carnet_de_route.class);
        carnet_de_route carnet = Robolectric.buildActivity(carnet_de_route.class).setup().get();
        if (startupScript)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return carnet;
    }

    /** Touche la ligne position de la liste. */
    static void choisir(Activity ecran, int liste, int position) {
        ListView vue = ecran.findViewById(liste);
        shadowOf(vue).populateItems();
        vue.performItemClick(vue.getChildAt(position), position, position);
    }

    /** Touche la ligne de l'employé dans la liste de carnet_de_route. */
    static void choisirEmploye(carnet_de_route carnet, int idEmploye) {
        ListView liste = carnet.findViewById(R.id.carnet_de_route_lsv_employe);
        for (int i = 0; i < liste.getCount(); i++)
            if (((cemploye) liste.getItemAtPosition(i)).getIdEmploye() == idEmploye) {
                liste.performItemClick(liste.getAdapter().getView(i, null, liste), i, i);
                return;
            }
        throw new AssertionError("employé absent de la liste : " + idEmploye);
    }

    /** Attend (30 s au plus : un cycle de synchro et sa pause de 10 s) en faisant tourner la boucle principale. */
    static void attendre(BooleanSupplier condition) throws InterruptedException {
        long fin = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > fin) throw new AssertionError("délai dépassé");
            Thread.sleep(50);
        }
    }

    /** Attend ce toast (ShowToastLong passe par deux fils et une AsyncTask). */
    static void attendreToast(String texte) throws InterruptedException {
        attendre(() -> ShadowToast.showedToast(texte));
    }
}
