package zallarel.rhgestionservicesmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zallarel.rhgestionservicesmobile.FlowTestSupport.CLE;
import static zallarel.rhgestionservicesmobile.FlowTestSupport.attendre;
import static zallarel.rhgestionservicesmobile.FlowTestSupport.choisir;
import static zallarel.rhgestionservicesmobile.SyncTestSupport.derriereLaLicence;
import static zallarel.rhgestionservicesmobile.SyncTestSupport.nombre;
import static zallarel.rhgestionservicesmobile.SyncTestSupport.serveur;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zallarel.rhgestionservicesmobile.classes.cclientadresse;
import zallarel.rhgestionservicesmobile.classes.cdemande_client;
import zallarel.rhgestionservicesmobile.classes.cdeplacement;
import zallarel.rhgestionservicesmobile.classes.cemploye;
import zallarel.rhgestionservicesmobile.classes.clien_route_adresse;
import zallarel.rhgestionservicesmobile.classes.cperiode;
import zallarel.rhgestionservicesmobile.classes.croute;
import zallarel.rhgestionservicesmobile.classes.croute_travail;
import zallarel.rhgestionservicesmobile.classes.croute_travail_progression;
import zallarel.util.RHScript;

/**
 * The background sync (MyApplication) against the stand-in server, behind the licence: the sync
 * cycle with carnet_de_route's status line and the bandwidth check, route's "Synchro adresses"
 * upload, and the upload of handled client requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SyncTestSupport.TraficDuPoste.class)
public class SynchroTest {

    /**
     * A sync loop left running by an earlier test (its thread and MyApplication's static fields
     * outlive the test) waits, as for synchro_photo, while these tests run.
     */
    @Before
    public void suspendreLaBoucle() throws InterruptedException {
        MyApplication.SemaphoreSyncro.acquire();
    }

    @After
    public void reprendreLaBoucle() {
        MyApplication.SemaphoreSyncro.release();
    }

    /**
     * One cycle of the loop: every download fills its table from the server; the stored trip goes
     * to the server and is deleted; the route run and its progression come back in the download
     * that follows their upload, which marks them sent; carnet_de_route shows each step; the
     * bandwidth check counts the traffic.
     */
    @Test
    public void tourDeSynchroAvecCarnetDeRoute() throws Exception {
        derriereLaLicence(CLE);
        cemploye employe = new cemploye(1, 1, 1, "Tremblay", "Luc", "1234", RHScript.Date0, false);
        employe.insert();
        MyApplication.carnet_de_route_employe_selected = employe;
        // Rows of this tablet on a route and an address that exist nowhere else, so that other tests
        // see nothing of them; the run is closed. The trip id grows from one run to the next.
        int id_deplacement = (int) (System.currentTimeMillis() / 1000 - 1700000000L);
        Date debut = new Date(System.currentTimeMillis() - 3600000L), fin = new Date();
        new cdeplacement(id_deplacement, CLE, 1, 1, 99, 46.81, -71.21, fin, RHScript.Date0).insert();
        new croute_travail(9001, 99, 1, 1, CLE, debut, fin, RHScript.Date0, fin, false, false).insert();
        new croute_travail_progression(9001, CLE, 9001, CLE, 1, 999, 1, debut, fin, false, RHScript.Date0, fin, false, false).insert();

        // Its StartupScript (1 s later on the looper clock, left still) would start the never-ending
        // loop and the bandwidth check; the test starts the check and runs one turn of the loop.
        carnet_de_route carnet = Robolectric.buildActivity(carnet_de_route.class).setup().get();
        List<String> etat = SyncTestSupport.suivre(carnet.findViewById(R.id.carnet_de_route_txt_ouverture_de_session));
        MyApplication.BandwidthNbIteration = 0;
        MyApplication.lancerBandwidthStatCheck();
        attendre(() -> MyApplication.BandwidthNbIteration > 0);

        SyncTestSupport.tourDeSynchro();
        attendre(() -> etat.contains("Mise à jour terminée."));

        assertTrue(etat.toString(), etat.containsAll(List.of("Début de la synchronisation…",
                "Synchronisation de la configuration…", "Envoi des déplacements 1 / 1.",
                "Synchronisation des périodes…", "Synchronisation des routes…", "Synchronisation des véhicules…",
                "Synchronisation des services…", "Synchronisation des services des routes…",
                "Synchronisation des clients…", "Synchronisation des adresses des clients…",
                "Synchronisation des périodes des adresses…", "Synchronisation des services des clients…",
                "Synchronisation des adresses des routes…", "Synchronisation des demandes des clients…",
                "Synchronisation des services des demandes…", "Envoi des routes en cours…",
                "Synchronisation des routes en cours…", "Envoi de la progression des routes…",
                "Synchronisation de la progression des routes…")));
        for (String rangee : new String[]{"tperiode WHERE id_periode = 1", "troute WHERE id_route = 2",
                "tvehicule WHERE id_vehicule = 2", "tservice WHERE id_service = 1", "trouteservice WHERE id_route_service = 2",
                "tclient WHERE id_client = 4", "tclientadresse WHERE id_client_adresse = 4",
                "tclientadresseperiode WHERE id_clientadresseperiode = 1", "tclientservice WHERE id_client_service = 4",
                "tlienrouteadresse WHERE id_lien = 4", "tdemandeclient WHERE id_demande_client = 1",
                "tdemandeclientservice WHERE id_demande_client = 1", "troute_travail WHERE api_key = 'AUTRE-TABLETTE'",
                "troute_travail_progression WHERE api_key = 'AUTRE-TABLETTE'"})
            assertEquals(rangee, 1, nombre("SELECT * FROM rh_gsm_" + rangee));

        assertEquals(0, nombre("SELECT * FROM rh_gsm_tdeplacement"));
        JSONObject dernier = (JSONObject) serveur("https://api.example/obtenir_dernier_id_deplacement.php", false,
                new JSONObject().put("api_key", CLE).put("id_module", 2));
        assertTrue(dernier.getInt("id_deplacement") >= id_deplacement);
        assertTrue(croute_travail.Find(9001, 1, CLE).getSyncronise());
        assertTrue(croute_travail_progression.Find(9001, CLE, 1).getSyncronise());

        attendre(() -> MyApplication.BandwidthRxBytesTotal > 0 && MyApplication.BandwidthTxBytesTotal > 0);
    }

    /**
     * route, "Synchro adresses": the positions of the chosen route's addresses go to the server,
     * which gives them back in the next download of the addresses.
     */
    @Test
    public void synchroAdressesDeLaRoute() throws Exception {
        derriereLaLicence(CLE);
        MyApplication.carnet_de_route_employe_selected = new cemploye(1, 1, 1, "Tremblay", "Luc", "1234", RHScript.Date0, false);
        MyApplication.periode_actuelle = new cperiode(1, 1, "Hiver 2025-2026", RHScript.Date0, "", RHScript.Date0, false);
        MyApplication.route_actuelle = null;
        Date marque = RHScript.SQLiteDateTimeToDateTime("2021-01-01 00:00:00");
        MyApplication.config.setLastDateSyncroClientAdresse(marque);
        MyApplication.config.update();
        new croute(2, 1, "Route Sud", 0, 0, marque, false).insert();
        new clien_route_adresse(3, 1, 2, 3, 1, 3, 1, marque, false).insert();
        new clien_route_adresse(4, 1, 2, 4, 1, 4, 2, marque, false).insert();
        new cclientadresse(3, 3, 1, 12, "Rue du Parc", "Le Parc", "2", "Québec", 46.8082, -71.213, false, false, 0, marque, false, false, 0).insert();
        // Address 4 moved by 11 cm; put back on the server at the end.
        cclientadresse adresse = new cclientadresse(4, 4, 1, 30, "Rue du Parc", "Le Parc", "", "Québec", 46.808201, -71.207, false, false, 0, marque, false, false, 0);
        adresse.insert();
        MyApplication.EmpilerActivite(accueil_liste.class);
        MyApplication.EmpilerActivite(route.class);
        route ecran = Robolectric.buildActivity(route.class).setup().get();
        choisir(ecran, R.id.route_lsv_liste_route, 0);

        try {
            ecran.findViewById(R.id.route_btn_synchro_adresse).performClick();

            JSONArray adresses = (JSONArray) serveur("https://service.example/obtenir_liste_client_adresse.php", true,
                    new JSONObject().put("api_key", CLE).put("id_module", 2).put("date_syncro", "2021-01-01 00:00:00"));
            JSONObject quatre = null;
            for (int i = 0; i < adresses.length(); i++)
                if (adresses.getJSONObject(i).getInt("id_client_adresse") == 4) quatre = adresses.getJSONObject(i);
            assertEquals(46.808201, quatre.getDouble("latitude"), 1e-9);
            assertTrue(quatre.getString("date_syncro").compareTo(RHScript.DateTimeToMySQL(new Date(System.currentTimeMillis() - 60000L))) > 0);
        } finally {
            adresse.setLatitude(46.8082);
            adresse.setDateSyncro(new Date());
            adresse.update();
            MyApplication.SyncroClientAdresseUpload();
        }
    }

    /**
     * Handled client requests sent (maj_liste_demande_client_tablette): once the server takes them,
     * the rows are stamped with the client-request sync date, not the client-address one.
     */
    @Test
    public void demandeTraiteeEnvoyee() throws Exception {
        derriereLaLicence(CLE);
        MyApplication.carnet_de_route_employe_selected = new cemploye(1, 1, 1, "Tremblay", "Luc", "1234", RHScript.Date0, false);
        MyApplication.config.setLastDateSyncroDemandeClient(RHScript.SQLiteDateTimeToDateTime("2021-06-01 00:00:00"));
        MyApplication.config.setLastDateSyncroClientAdresse(RHScript.SQLiteDateTimeToDateTime("2022-06-01 00:00:00"));
        MyApplication.config.update();
        // A request the server does not hold (it skips it), so its request 1 stays unhandled for others.
        new cdemande_client(987654, 1, 2, "", RHScript.SQLiteDateTimeToDateTime("2023-01-01 00:00:00"), true, true, 1,
                RHScript.SQLiteDateTimeToDateTime("2024-01-01 00:00:00"), 1,
                RHScript.SQLiteDateTimeToDateTime("2023-01-01 00:00:00"), false).insert();

        MyApplication.SyncroDemandeClientUpload();

        assertEquals("2021-06-01 00:00:00", RHScript.DateTimeToMySQL(cdemande_client.Find(987654, 1).getDateSyncro()));
    }
}
