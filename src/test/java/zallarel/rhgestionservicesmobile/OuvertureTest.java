/*
 * Runs the launcher ouverture from cleared statics and checks what it leaves. It expects the
 * database at level 1032 or above, config row 1 loaded and an empty key in licence row 1. Without
 * a key, the launcher starts config_entreprise and finishes. With the test key stored, a refusal
 * toast shows and no screen is started. A second launch after saving language 2 shows English
 * labels.
 */
package zallarel.rhgestionservicesmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zallarel.rhgestionservicesmobile.classes.cconfig;
import zallarel.rhgestionservicesmobile.classes.clicence;

/** Le lanceur ouverture : base, config, langue, puis la vérification de la licence. */
@RunWith(RobolectricTestRunner.class)
public class OuvertureTest {

    @Test
    public void sansCleOuvreLaConfigurationDeLEntreprise() {
        FlowTestSupport.nouveauProcessus();
        ouverture lanceur = FlowTestSupport.demarrer();

        // Base créée jusqu'au dernier niveau, config chargée, ligne 1 de licence sans clé
        assertTrue(cconfig.Find().getVersion() >= 1032);
        assertEquals(1, MyApplication.config.getIdConfig());
        assertEquals("", clicence.Find(1).getApiKey());

        FlowTestSupport.intentSuivant(lanceur, config_entreprise.class);
        // getLastActivity and getCurrentActivity show config_entreprise pushed above ouverture
        // when it was started.
        assertTrue(lanceur.isFinishing());
        assertEquals(ouverture.class, MyApplication.getLastActivity());
        assertEquals(config_entreprise.class, MyApplication.getCurrentActivity());
    }

    /** L'écran est libellé dans la langue que le lanceur met dans MyApplication.id_langue. */
    @Test
    public void lesLibellesSuiventLaLangueChargee() {
        FlowTestSupport.nouveauProcessus();
        ouverture lanceur = FlowTestSupport.demarrer();
        assertEquals(1, MyApplication.id_langue);
        config_entreprise fr = FlowTestSupport.suivant(lanceur, config_entreprise.class).get();
        assertEquals("Configuration de l'entreprise", ((TextView) fr.findViewById(R.id.config_entreprise_txt_activity_name)).getText().toString());
        assertEquals("Enregistrer", ((Button) fr.findViewById(R.id.config_entreprise_btn_enregistrer)).getText().toString());

        // L'anglais enregistré, puis un nouveau lancement
        MyApplication.config.setLastLoginIdLangue(2);
        MyApplication.config.update();
        // nouveauProcessus puts id_langue back to 1 and config to null, so the 2 read after this
        // launch can only come from the config row saved just above.
        FlowTestSupport.nouveauProcessus();
        lanceur = FlowTestSupport.demarrer();
        assertEquals(2, MyApplication.id_langue);
        config_entreprise en = FlowTestSupport.suivant(lanceur, config_entreprise.class).get();
        assertEquals("Company setup", ((TextView) en.findViewById(R.id.config_entreprise_txt_activity_name)).getText().toString());
        assertEquals("Register", ((Button) en.findViewById(R.id.config_entreprise_btn_enregistrer)).getText().toString());
    }

    @Test
    public void cleRefuseeNeLaissePasEntrer() throws Exception {
        FlowTestSupport.derriereLaLicence();
        // derriereLaLicence already ran the launcher once and stored the key; the statics are
        // cleared again so this launch works only from what the database holds.
        FlowTestSupport.nouveauProcessus();
        ouverture lanceur = FlowTestSupport.demarrer();

        FlowTestSupport.attendreToast("Licence refusée (serveur de licence de remplacement)");
        assertFalse(lanceur.isFinishing());
        Intent intent;
        // Only intents without a component may remain, such as the text-to-speech check, so no
        // screen was started.
        while ((intent = shadowOf(lanceur).getNextStartedActivity()) != null)
            assertNull(intent.getComponent());
        assertEquals(ouverture.class, MyApplication.getCurrentActivity());
    }
}
