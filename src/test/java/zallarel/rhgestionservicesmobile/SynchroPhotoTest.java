package zallarel.rhgestionservicesmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zallarel.rhgestionservicesmobile.FlowTestSupport.attendre;
import static zallarel.rhgestionservicesmobile.SyncTestSupport.nombre;

import android.widget.Button;
import android.widget.TextView;

import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * synchro_photo (carnet_de_route's menu), behind the licence, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SynchroPhotoTest {

    /**
     * Démarrer imports the photos one by one into rh_gsm_tclientadressephoto, showing the running
     * count, until the server has none left for this tablet (each one validated); Retour goes back
     * to carnet_de_route; opened again, the screen shows the total imported.
     */
    @Test
    public void photosImporteesUneAUne() throws Exception {
        // The server remembers the photos each key has validated: a key of this run's own gets them.
        SyncTestSupport.derriereLaLicence(FlowTestSupport.CLE + "-" + UUID.randomUUID());
        synchro_photo ecran = ouvrir();
        TextView qte = ecran.findViewById(R.id.synchro_photo_txt_qte_importee);
        int avant = Integer.parseInt(qte.getText().toString());
        List<String> vus = SyncTestSupport.suivre(qte);
        Button demarrer = ecran.findViewById(R.id.synchro_photo_btn_demarrer);
        Button retour = ecran.findViewById(R.id.synchro_photo_btn_retour);

        demarrer.performClick();
        assertFalse(demarrer.isEnabled() || retour.isEnabled());
        attendre(() -> qte.getText().toString().startsWith("Importation terminée ("));

        assertTrue(vus.toString(), vus.contains("Importation en cours (1)"));
        assertTrue(demarrer.isEnabled() && retour.isEnabled());
        assertEquals(2, nombre("SELECT id_uuid FROM rh_gsm_tclientadressephoto WHERE id_uuid IN"
                + " ('3f6c1d2e-0000-4000-8000-000000000001', '3f6c1d2e-0000-4000-8000-000000000002') AND nouvelle = 0"));

        retour.performClick();
        assertEquals(carnet_de_route.class.getName(), FlowTestSupport.intentSuivant(ecran).getComponent().getClassName());
        assertEquals(String.valueOf(avant + 2),
                ((TextView) ouvrir().findViewById(R.id.synchro_photo_txt_qte_importee)).getText().toString());
    }

    private static synchro_photo ouvrir() {
        MyApplication.EmpilerActivite(synchro_photo.class);
        return Robolectric.buildActivity(synchro_photo.class).setup().get();
    }
}
