/*
 * Robolectric tests of config_entreprise, reached either from the launcher on a first start or
 * from carnet_de_route's options menu. depuisLeLanceur starts from a new process and follows the
 * launcher into the screen. Tests then press buttons and read toasts, labels and the stored config
 * and licence. They cover the permission check that must pass before registering, the language
 * buttons, and the Annuler and back paths.
 */
package zallarel.rhgestionservicesmobile;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import zallarel.rhgestionservicesmobile.classes.cconfig;
import zallarel.rhgestionservicesmobile.classes.clicence;

/** config_entreprise : droits, langue, enregistrement auprès du serveur de licence, Annuler/Retour. */
@RunWith(RobolectricTestRunner.class)
public class ConfigEntrepriseTest {

    /** Premier lancement : pas de clé, le lanceur ouvre la configuration. */
    private static config_entreprise depuisLeLanceur() {
        FlowTestSupport.nouveauProcessus();
        ouverture lanceur = FlowTestSupport.demarrer();
        return FlowTestSupport.suivant(lanceur, config_entreprise.class).get();
    }

    @Test
    public void droitsPuisEnregistrementRefuseParLeServeurDeLicence() throws Exception {
        config_entreprise ecran = depuisLeLanceur();
        Button enregistrer = ecran.findViewById(R.id.config_entreprise_btn_enregistrer);
        Button verifier = ecran.findViewById(R.id.config_entreprise_btn_verifier_droits);

        enregistrer.performClick();
        // Registering before the rights are checked is refused with a toast.
        FlowTestSupport.attendreToast("Veuillez s.v.p. vérifier les droits d'accès!");

        // Un droit demandé par touche ; la réponse du système donne son toast
        verifier.performClick();
        FlowTestSupport.attendreToast("Vous devez donner les droits de lecture à vos fichiers!");
        ShadowActivity.PermissionsRequest demande = shadowOf(ecran).getLastRequestedPermission();
        assertEquals(10001, demande.requestCode);
        shadowOf(ecran.getApplication()).grantPermissions(demande.requestedPermissions);
        // Robolectric records the request instead of prompting, so the test grants the permission
        // on the shadow application and feeds the answer back through onRequestPermissionsResult
        // with the same code, 10001.
        ecran.onRequestPermissionsResult(10001, demande.requestedPermissions, new int[]{PERMISSION_GRANTED});
        FlowTestSupport.attendreToast("Droits de lecture des fichiers accordés!");

        // These nine permissions are granted together so the next check finds none missing and
        // reports all granted.
        shadowOf(ecran.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WAKE_LOCK);
        verifier.performClick();
        FlowTestSupport.attendreToast("Droits tous accordés!");

        // Le serveur de licence (stand-in) refuse : son message s'affiche, aucune clé n'est gardée
        ((EditText) ecran.findViewById(R.id.config_entreprise_txt_authentification)).setText("admin");
        ((EditText) ecran.findViewById(R.id.config_entreprise_txt_mot_passe)).setText("secret");
        ((EditText) ecran.findViewById(R.id.config_entreprise_txt_description)).setText("Tablette 1");
        enregistrer.performClick();
        FlowTestSupport.attendreToast("Erreur : Licence refusée (serveur de licence de remplacement) (Code 1)");
        assertEquals("", clicence.Find(1).getApiKey());
        assertFalse(ecran.isFinishing());
        // The server's rejection text and code appear in the toast, licence 1 keeps no key, and
        // the screen stays open with Enregistrer still enabled.
        assertTrue(enregistrer.isEnabled());
    }

    @Test
    public void francaisAnglaisRelibelleLEcran() {
        config_entreprise ecran = depuisLeLanceur();
        TextView titre = ecran.findViewById(R.id.config_entreprise_txt_activity_name);
        Button annuler = ecran.findViewById(R.id.config_entreprise_btn_annuler);

        ecran.findViewById(R.id.config_entreprise_btn_en).performClick();
        assertEquals("Company setup", titre.getText().toString());
        assertEquals("Cancel", annuler.getText().toString());
        assertEquals(2, MyApplication.id_langue);
        // English relabels the screen and saves language 2 in the stored config as well as in
        // MyApplication.
        assertEquals(2, cconfig.Find().getLastLoginIdLangue());

        ecran.findViewById(R.id.config_entreprise_btn_fr).performClick();
        assertEquals("Configuration de l'entreprise", titre.getText().toString());
        assertEquals("Annuler", annuler.getText().toString());
        // French relabels the screen back and saves language 1.
        assertEquals(1, cconfig.Find().getLastLoginIdLangue());
    }

    @Test
    public void annulerFermeOuRevientAuCarnetDeRoute() {
        // Ouverte par le lanceur : Annuler ferme simplement l'écran
        config_entreprise ecran = depuisLeLanceur();
        // Clears what was started before Annuler, so the null check below sees only what Annuler
        // itself starts.
        shadowOf(ecran).clearNextStartedActivities();
        ecran.findViewById(R.id.config_entreprise_btn_annuler).performClick();
        assertTrue(ecran.isFinishing());
        assertNull(shadowOf(ecran).getNextStartedActivity());

        // Ouverte par le menu de carnet_de_route, avec une clé : Retour revient au carnet
        FlowTestSupport.derriereLaLicence();
        carnet_de_route carnet = FlowTestSupport.carnetDeRoute(false);
        // The menu item is clicked through the shadow, which goes through the activity's own menu
        // handling.
        shadowOf(carnet).clickMenuItem(R.id.menu_config_entreprise);
        ecran = FlowTestSupport.suivant(carnet, config_entreprise.class).get();
        ecran.onBackPressed();
        assertTrue(ecran.isFinishing());
        FlowTestSupport.intentSuivant(ecran, carnet_de_route.class);
        assertEquals(ouverture.class, MyApplication.getLastActivity());
        // Back, when the screen came from the carnet, finishes it and starts carnet_de_route
        // again, leaving ouverture just below carnet_de_route on the stack.
        assertEquals(carnet_de_route.class, MyApplication.getCurrentActivity());
    }
}
