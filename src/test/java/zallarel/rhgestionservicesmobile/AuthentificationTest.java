/*
 * Robolectric tests of the PIN screen, reached the way a user reaches it: licence setup, choosing
 * employee 1 in carnet_de_route, then Ouvrir. They cover digit entry, the erase and clear buttons,
 * going back, a correct PIN opening accueil_liste, and wrong PINs, where the third failure sends
 * the user back to carnet_de_route. The tests check the MyApplication activity stack as well as
 * the started intents.
 */
package zallarel.rhgestionservicesmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** authentification : Luc (PIN 1234) choisi dans carnet_de_route, puis Ouvrir. */
@RunWith(RobolectricTestRunner.class)
public class AuthentificationTest {

    /**
     * Indexed by digit value, so CHIFFRES[3] is button 3; taper relies on this order.
     */
    private static final int[] CHIFFRES = {R.id.authentification_btn_0, R.id.authentification_btn_1,
            R.id.authentification_btn_2, R.id.authentification_btn_3, R.id.authentification_btn_4,
            R.id.authentification_btn_5, R.id.authentification_btn_6, R.id.authentification_btn_7,
            R.id.authentification_btn_8, R.id.authentification_btn_9};

    private static authentification ouvrirPourLuc() {
        FlowTestSupport.derriereLaLicence();
        carnet_de_route carnet = FlowTestSupport.carnetDeRoute(true);
        // Position 1 in the employee list is Luc, whose PIN is 1234.
        FlowTestSupport.choisirEmploye(carnet, 1);
        carnet.findViewById(R.id.carnet_de_route_btn_ouvrir).performClick();
        // Builds the authentification activity from the intent that Ouvrir started.
        return FlowTestSupport.suivant(carnet, authentification.class).get();
    }

    /**
     * Clicks one button per character. For '7', '7' - '0' = 7 selects CHIFFRES[7]. The code may
     * hold only digits, or the index leaves the array.
     */
    private static void taper(authentification ecran, String code) {
        for (char c : code.toCharArray())
            ecran.findViewById(CHIFFRES[c - '0']).performClick();
    }

    private static String texte(authentification ecran, int id) {
        return ((TextView) ecran.findViewById(id)).getText().toString();
    }

    @Test
    public void chiffresEffacerRienEtRetour() {
        authentification ecran = ouvrirPourLuc();
        taper(ecran, "0123456789");
        assertEquals("0123456789", texte(ecran, R.id.authentification_txt_password));
        // Erase drops the last digit, so "0123456789" becomes "012345678".
        ecran.findViewById(R.id.authentification_btn_effacer).performClick();
        assertEquals("012345678", texte(ecran, R.id.authentification_txt_password));
        // The "rien" button clears the whole entry.
        ecran.findViewById(R.id.authentification_btn_rien).performClick();
        assertEquals("", texte(ecran, R.id.authentification_txt_password));

        // Back finishes this screen, restarts carnet_de_route and pops the stack.
        ecran.onBackPressed();
        assertTrue(ecran.isFinishing());
        FlowTestSupport.intentSuivant(ecran, carnet_de_route.class);
        assertEquals(carnet_de_route.class, MyApplication.getCurrentActivity());
    }

    @Test
    public void leBonCodeOuvreAccueilListe() {
        authentification ecran = ouvrirPourLuc();
        taper(ecran, "1234");
        ecran.findViewById(R.id.authentification_btn_authentifier).performClick();
        assertTrue(ecran.isFinishing());
        FlowTestSupport.intentSuivant(ecran, accueil_liste.class);
        // authentification s'est dépilée avant de démarrer accueil_liste
        assertEquals(carnet_de_route.class, MyApplication.getLastActivity());
        assertEquals(accueil_liste.class, MyApplication.getCurrentActivity());
    }

    @Test
    public void unMauvaisCodeAfficheLeMessageLeTroisiemeRenvoie() {
        authentification ecran = ouvrirPourLuc();
        taper(ecran, "9999");
        ecran.findViewById(R.id.authentification_btn_authentifier).performClick();
        // A wrong PIN clears the entry and shows the message. Typing a digit afterwards hides the
        // message again.
        assertEquals("", texte(ecran, R.id.authentification_txt_password));
        assertEquals("Mot de passe invalide!", texte(ecran, R.id.authentification_txt_invalide));
        taper(ecran, "1");
        assertEquals("", texte(ecran, R.id.authentification_txt_invalide));
        // Second wrong attempt ("1"): the screen stays open.
        ecran.findViewById(R.id.authentification_btn_authentifier).performClick();
        assertFalse(ecran.isFinishing());

        // Third attempt, with an empty entry, also fails and sends the user back to
        // carnet_de_route.
        ecran.findViewById(R.id.authentification_btn_authentifier).performClick();
        assertTrue(ecran.isFinishing());
        FlowTestSupport.intentSuivant(ecran, carnet_de_route.class);
        assertEquals(carnet_de_route.class, MyApplication.getCurrentActivity());
    }
}
