/*
 * Robolectric tests of carte_route and carte_route_proximite against a small route written
 * straight into the app's SQLite database. setUp creates the tables and inserts one client with
 * two ordered addresses on route 1, the first with a polygon around its point. It also resets the
 * MyApplication fields the screens read, stacks accueil_liste under carte_route and copies a map
 * file to external storage. Tests feed GPS fixes through the shadow LocationManager with fixe, run
 * the main looper, and check texts, map layers, the camera centre, started intents and row counts
 * taken by raw SQL. The tests rely on sql and nombre opening their own connection to the same
 * database file the app writes to.
 */
package zallarel.rhgestionservicesmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.overlay.Marker;
import org.mapsforge.map.layer.overlay.Polyline;

import zallarel.rhgestionservicesmobile.classes.cclient_adresse_photo;
import zallarel.rhgestionservicesmobile.classes.cconfig;
import zallarel.rhgestionservicesmobile.classes.cemploye;
import zallarel.rhgestionservicesmobile.classes.cperiode;
import zallarel.rhgestionservicesmobile.classes.croute;
import zallarel.rhgestionservicesmobile.classes.croute_travail;
import zallarel.rhgestionservicesmobile.enums.type_suivi;
import zallarel.util.RHScript;

/**
 * The map screen behind the licence check: the map file with the route's numbered addresses; GPS
 * fixes fed through Robolectric's LocationManager move the vehicle and the map by camera mode, log
 * the trip and, at the route's next address, punch in and open carte_route_proximite, whose buttons
 * close the address's progression row and return to the map; the screen's other buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class CarteRouteTest {

    @Before
    public void setUp() throws Exception {
        MyApplication.config = new cconfig();
        MyApplication.Connexion.getAdapter().createTables();
        // A blank cconfig is in place while createTables runs, then the stored row is loaded with
        // Find. In the rows inserted next, address coordinates are integers scaled by ten million
        // (468100000 is 46.81, the centre the ADRESSE mode check expects), and each polygon pair
        // lists longitude before latitude.
        MyApplication.config = cconfig.Find();
        // Une route de deux adresses (12, rue des Érables, 46.81 -71.214, dans son polygone ; puis le 30, 46.8102 -71.207)
        // pour l'employé 1 de l'entreprise 1.
        sql("UPDATE rh_gsm_tlicence SET api_key = 'cle-test' WHERE id_licence = 1",
            "INSERT INTO rh_gsm_tclient (id_client, id_entreprise, nom, supprime) VALUES (1, 1, 'Tremblay', 0)",
            "INSERT INTO rh_gsm_tclientadresse (id_client_adresse, id_client, id_entreprise, numcivique, rue, ville, latitude, longitude, supprime)"
                + " VALUES (10, 1, 1, 12, 'rue des Érables', 'Québec', 468100000, -712140000, 0), (11, 1, 1, 30, 'rue des Érables', 'Québec', 468102000, -712070000, 0)",
            "INSERT INTO rh_gsm_tclientadresseperiode (id_clientadresseperiode, id_entreprise, id_clientadresse, id_periode, polygon)"
                + " VALUES (1, 1, 10, 1, '-71.2142 46.8102, -71.2138 46.8102, -71.2138 46.8098, -71.2142 46.8098'), (2, 1, 11, 1, '')",
            "INSERT INTO rh_gsm_tlienrouteadresse (id_lien, id_entreprise, id_route, id_adresse, id_periode, id_client, ordre) VALUES (1, 1, 1, 10, 1, 1, 1), (2, 1, 1, 11, 1, 1, 2)",
            "INSERT INTO rh_gsm_trouteservice (id_route_service, id_entreprise, id_route, id_service) VALUES (1, 1, 1, 1)",
            "INSERT INTO rh_gsm_tclientservice (id_client_service, id_entreprise, id_service, id_client, utilise) VALUES (1, 1, 1, 1, 1)",
            "INSERT INTO rh_gsm_troute_travail (id_route_travail, id_route, id_entreprise, id_employe, api_key, supprime, syncronise) VALUES (1, 1, 1, 1, 'cle-test', 0, 0)");

        // Every MyApplication field the two screens read gets a fixed start: language 1, period 1,
        // route 1 named Nord, employee 1, a work route with the same key as the licence row,
        // manual camera, no vehicle position, no speaker and the extra address list hidden.
        MyApplication.id_langue = 1;
        MyApplication.periode_actuelle = new cperiode();
        MyApplication.periode_actuelle.setIdPeriode(1);
        MyApplication.route_actuelle = new croute();
        MyApplication.route_actuelle.setIdRoute(1);
        MyApplication.route_actuelle.setIdEntreprise(1);
        MyApplication.route_actuelle.setDescription("Nord");
        MyApplication.carnet_de_route_employe_selected = new cemploye();
        MyApplication.carnet_de_route_employe_selected.setIdEmploye(1);
        MyApplication.carnet_de_route_employe_selected.setIdEntreprise(1);
        MyApplication.route_travail_actuel = new croute_travail();
        MyApplication.route_travail_actuel.setIdRouteTravail(1);
        MyApplication.route_travail_actuel.setIdRoute(1);
        MyApplication.route_travail_actuel.setIdEntreprise(1);
        MyApplication.route_travail_actuel.setApiKey("cle-test");
        MyApplication.derniere_position_vehicule = RHScript.LatLong0();
        MyApplication.position_same_location_time = 0;
        MyApplication.depunch_manuel = false;
        MyApplication.suivi_carte = type_suivi.MANUEL;
        MyApplication.position_vehicule = null;
        MyApplication.carte_route_afficher_adresse_supp = false;
        MyApplication.speaker = null;

        // accueil_liste sits under carte_route so Retour has a previous screen to go back to, as
        // the last test checks.
        MyApplication.ClearActivityStack();
        MyApplication.EmpilerActivite(accueil_liste.class);
        MyApplication.EmpilerActivite(carte_route.class);

        // The map view reads its tiles from this path; the file is copied from the repository's
        // stub folder before each test, replacing any earlier copy.
        File carte = new File(Environment.getExternalStorageDirectory(), "map/carte.map");
        carte.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/carte.map").toPath(), carte.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void positionsGpsEtArriveeAdresse() {
        carte_route activite = Robolectric.buildActivity(carte_route.class).setup().get();
        // setup runs the whole create, start and resume cycle, after which the screen must be
        // MyApplication's current activity.
        assertSame(activite, MyApplication.currentActivity);
        // Vérification de la synthèse vocale réussie : le speaker est créé.
        Intent verification = shadowOf(activite).getNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, verification.getAction());
        shadowOf(activite).receiveResult(verification, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        assertNotNull(MyApplication.speaker);
        // With no progression rows, the address shown is the route's first by order, address 10.
        assertEquals("12,  rue des Érables", texte(activite, R.id.carte_route_txt_adresse));

        fixe(activite, 46.8050, -71.2150);
        // The route label joins the description with the fix printed to seven decimals.
        assertEquals("Route Nord     Pos. : (46.8050000, -71.2150000)", texte(activite, R.id.carte_route_txt_route));
        // La distance est celle de la prochaine adresse, le 12, et non celle du 30 (841 m), examiné en dernier.
        assertEquals("561.8m", texte(activite, R.id.carte_route_txt_distance));
        // 0.005° north is about 556 m and 0.001° of longitude at this latitude about 76 m, giving
        // the 561.8 m to address 10; that is too far for arrival, so no progression row exists.
        assertEquals(0, nombre("SELECT * FROM rh_gsm_troute_travail_progression"));

        // Dans le polygone de l'adresse, à 20 m du point : déplacement noté, entrée ouverte, écran du client ouvert.
        fixe(activite, 46.81015, -71.21415);
        // The fix lies inside address 10's polygon (latitude 46.8098 to 46.8102, longitude
        // -71.2142 to -71.2138), which logs one trip row for route 1 under the work route's key.
        assertEquals(1, nombre("SELECT * FROM rh_gsm_tdeplacement WHERE id_route = 1 AND api_key = 'cle-test'"));
        // Arrival opens a progression row for address 10 that is not skipped and has no exit date
        // yet.
        assertEquals(1, nombre("SELECT * FROM rh_gsm_troute_travail_progression WHERE id_adresse = 10 AND passer = 0 AND date_sortie < '2001-01-01'"));
        assertEquals(carte_route_proximite.class.getName(), demarre(activite));
        // Arrival hands over to carte_route_proximite and closes the map.
        assertTrue(activite.isFinishing());
    }

    @Test
    public void proximiteTermineEtPasser() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 4x4 PNG stored as address 10's only photo, so the proximity screen's image list must
        // hold exactly one item.
        new cclient_adresse_photo(1, "photo-1", 10, 1, png.toByteArray(), false, 1, 1, false, false).insert();
        sql("INSERT INTO rh_gsm_troute_travail_progression (id_route_travail_progression, api_key, id_route_travail, api_key_route_travail, id_entreprise, id_adresse, id_employe, passer, supprime, syncronise)"
            + " VALUES (1, 'cle-test', 1, 'cle-test', 1, 10, 1, 0, 0, 1)");

        // Arrivée automatique : l'adresse et sa photo, Terminé ferme l'entrée et revient à la carte.
        MyApplication.EmpilerActivite(carte_route_proximite.class);
        carte_route_proximite activite = Robolectric.buildActivity(carte_route_proximite.class).setup().get();
        assertEquals("12,  rue des Érables", texte(activite, R.id.carte_route_proximite_txt_adresse));
        assertEquals(1, ((RecyclerView) activite.findViewById(R.id.carte_route_proximite_lsv_images)).getAdapter().getItemCount());
        clic(activite, R.id.carte_route_proximite_btn_termine);
        // Terminé must give the open row an exit date and clear syncronise, since the row was
        // inserted as already synchronised.
        assertEquals(1, nombre("SELECT * FROM rh_gsm_troute_travail_progression WHERE id_adresse = 10 AND passer = 0 AND date_sortie > '2001-01-01' AND syncronise = 0"));
        assertEquals(carte_route.class.getName(), demarre(activite));
        assertSame(carte_route.class, MyApplication.getCurrentActivity());

        // Ouvert à la main sans entrée ouverte : Passer poinçonne puis passe l'adresse.
        sql("DELETE FROM rh_gsm_troute_travail_progression");
        // With the table emptied and depunch_manuel set, the screen opens with no open entry, so
        // Passer must create the punch itself, marked as skipped.
        MyApplication.depunch_manuel = true;
        MyApplication.EmpilerActivite(carte_route_proximite.class);
        activite = Robolectric.buildActivity(carte_route_proximite.class).setup().get();
        clic(activite, R.id.carte_route_proximite_btn_passer);
        assertEquals(1, nombre("SELECT * FROM rh_gsm_troute_travail_progression WHERE id_adresse = 10 AND passer = 1"));
        assertEquals(carte_route.class.getName(), demarre(activite));
    }

    @Test
    public void carteAdressesPositionEtModesDeSuivi() {
        ActivityController<carte_route> controleur = Robolectric.buildActivity(carte_route.class).setup();
        carte_route activite = controleur.get();
        // The map view is reached as the layout's first child, not by an id of its own.
        MapView carte = (MapView) ((ViewGroup) activite.findViewById(R.id.carte_route_map_layout)).getChildAt(0);
        // La carte du fichier, le polygone et le cercle de la prochaine adresse, les adresses numérotées 1 et 2.
        assertEquals("[TileRendererLayer, Polygon, Polyline, Circle, CharMarker, CharMarker]", couches(carte));
        // Layers after the tiles are the next address's polygon, outline and circle, then one
        // numbered marker per address in route order, so index 5 is address 11.
        assertEquals(new LatLong(46.8102, -71.207), ((Marker) carte.getLayerManager().getLayers().get(5)).getLatLong());

        // 1re position : carte centrée sur le véhicule, dessiné avec la flèche vers le 12 (jusqu'à mi-chemin).
        fixe(activite, 46.8050, -71.2150);
        assertEquals("[TileRendererLayer, Polygon, Polyline, Circle, CharMarker, CharMarker, Circle, Marker, Polyline]", couches(carte));
        // The fix adds the vehicle's circle, marker and arrow polyline, the arrow being the last
        // layer.
        List<LatLong> fleche = ((Polyline) carte.getLayerManager().getLayers().get(8)).getLatLongs();
        assertEquals(7, fleche.size());
        assertEquals(46.8075, fleche.get(1).latitude, 1e-6);
        // The arrow's second point is halfway to address 10: (46.8050 + 46.8100) / 2 = 46.8075 and
        // (-71.2150 + -71.2140) / 2 = -71.2145.
        assertEquals(-71.2145, fleche.get(1).longitude, 1e-6);
        // Even in MANUEL mode the first fix centres the map on the vehicle.
        assertCentre(carte, 46.8050, -71.2150);

        // Retour d'un autre écran, puis pause seule : chaque couche redessinée remplace l'ancienne.
        controleur.pause().stop().restart().start().resume();
        fixe(activite, 46.8050, -71.2150);
        assertEquals("[TileRendererLayer, Polygon, Polyline, Circle, CharMarker, CharMarker, Circle, Marker, Polyline]", couches(carte));
        controleur.pause().resume();
        fixe(activite, 46.8050, -71.2150);
        assertEquals("[TileRendererLayer, Polygon, Polyline, Circle, CharMarker, CharMarker, Circle, Marker, Polyline]", couches(carte));

        // 1 m plus loin : pas de déplacement noté, la carte (Manuel) reste, la dernière position est gardée.
        fixe(activite, 46.80501, -71.2150);
        assertEquals(0, nombre("SELECT * FROM rh_gsm_tdeplacement"));
        assertCentre(carte, 46.8050, -71.2150);
        // 0.00001° of latitude is about 1 m: too short to log a trip, and MANUEL keeps the old
        // centre, yet the config row stores the new position.
        assertEquals(1, nombre("SELECT * FROM rh_gsm_tconfig WHERE last_pos_latitude = 46.80501 AND last_pos_longitude = -71.215"));

        mode(activite, R.id.carte_route_btn_vehicule, type_suivi.VEHICULE);
        // VEHICULE centres on the latest fix, the one that logged no trip.
        assertCentre(carte, 46.80501, -71.2150);
        mode(activite, R.id.carte_route_btn_adresse, type_suivi.ADRESSE);
        // ADRESSE centres on address 10's point.
        assertCentre(carte, 46.8100, -71.2140);
        // Adresse centre une seule fois.
        fixe(activite, 46.8060, -71.2150);
        // A later fix leaves the ADRESSE camera where it was.
        assertCentre(carte, 46.8100, -71.2140);
        mode(activite, R.id.carte_route_btn_auto_zoom, type_suivi.AUTO_ZOOM);
        // AUTO_ZOOM centres between the last fix and address 10: (46.8060 + 46.8100) / 2 = 46.8080
        // and (-71.2150 + -71.2140) / 2 = -71.2145.
        assertCentre(carte, 46.8080, -71.2145);
        assertEquals(16, carte.getModel().mapViewPosition.getZoomLevel());
        mode(activite, R.id.carte_route_btn_adresses, type_suivi.TOUTES_ADRESSES);
        // TOUTES_ADRESSES centres between the two addresses: (46.8100 + 46.8102) / 2 = 46.8101 and
        // (-71.2140 + -71.2070) / 2 = -71.2105.
        assertCentre(carte, 46.8101, -71.2105);
        assertEquals(15, carte.getModel().mapViewPosition.getZoomLevel());
        // Ends in MANUEL, so the helper also checks that the highlight moves back to the manual
        // button.
        mode(activite, R.id.carte_route_btn_manuel, type_suivi.MANUEL);
    }

    @Test
    public void adressesSuivantesLiensSupprimerPunchVoixEtRetour() {
        carte_route activite = Robolectric.buildActivity(carte_route.class).setup().get();
        // The speech check is answered at once so the speaker exists for the announcement later in
        // the test.
        shadowOf(activite).receiveResult(shadowOf(activite).getNextStartedActivityForResult().intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());

        // Les neuf adresses suivantes, montrées puis cachées.
        clic(activite, R.id.carte_route_btn_afficher_adresses);
        assertEquals("1 : 12,  rue des Érables", texte(activite, R.id.carte_route_txt_adresse_supp_1));
        assertEquals("2 : 30,  rue des Érables", texte(activite, R.id.carte_route_txt_adresse_supp_2));
        // Slots past the route's two addresses stay hidden.
        assertEquals(View.GONE, activite.findViewById(R.id.carte_route_txt_adresse_supp_3).getVisibility());
        clic(activite, R.id.carte_route_btn_afficher_adresses);
        // A second tap hides the list again.
        assertEquals(View.GONE, activite.findViewById(R.id.carte_route_txt_adresse_supp_1).getVisibility());

        // Itinéraire Google Maps vers la prochaine adresse, page des véhicules.
        fixe(activite, 46.8050, -71.2150);
        clic(activite, R.id.carte_route_btn_carte_google_map_path);
        Intent page = shadowOf(activite).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=46.80500000000000,-71.21500000000000&destination=46.81000000000000,-71.21400000000000&travelmode=driving", page.getDataString());
        clic(activite, R.id.carte_route_btn_carte_google_map_vehicules);
        // The vehicles page link carries the licence key set in setUp.
        assertEquals("https://gestionservice.example/api/index.php?mode=position&apikey=cle-test", shadowOf(activite).getNextStartedActivity().getDataString());

        // Le 12 fait, le 30 ouvert : supprimer le dernier punch efface l'entrée du 30 et relance l'écran, qui annonce le 30.
        sql("INSERT INTO rh_gsm_troute_travail_progression (id_route_travail_progression, api_key, id_route_travail, api_key_route_travail, id_entreprise, id_adresse, id_employe, passer, date_entree, date_sortie, supprime, syncronise)"
            + " VALUES (1, 'cle-test', 1, 'cle-test', 1, 10, 1, 0, '2026-01-05 08:00:00', '2026-01-05 08:10:00', 0, 1), (2, 'cle-test', 1, 'cle-test', 1, 11, 1, 0, '2026-01-05 09:00:00', '0000-00-00 00:00:00', 0, 1)");
        clic(activite, R.id.carte_route_btn_supprimer_dern_punch);
        // Only the most recent entry, the open one for address 11, is marked deleted and flagged
        // for sync; the closed entry for address 10 is left alone.
        assertEquals(1, nombre("SELECT * FROM rh_gsm_troute_travail_progression WHERE supprime = 1 AND syncronise = 0 AND id_route_travail_progression = 2"));
        assertEquals(0, nombre("SELECT * FROM rh_gsm_troute_travail_progression WHERE supprime = 1 AND id_route_travail_progression = 1"));
        assertTrue(activite.isFinishing());
        Intent relance = shadowOf(activite).getNextStartedActivity();
        // The screen finishes and relaunches itself with NEW_TASK and CLEAR_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, relance.getFlags());
        // The instance is taken before the relaunched screen is built, so it is the speaker from
        // the earlier check; its init listener is then fired by hand with SUCCESS.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The new screen is built from the captured relaunch intent, since Robolectric only
        // records it.
        activite = Robolectric.buildActivity(carte_route.class, relance).setup().get();
        assertEquals("30,  rue des Érables", texte(activite, R.id.carte_route_txt_adresse));
        // With address 10 done and address 11's entry deleted, address 11 is next again; it is
        // shown, then announced in lower case.
        assertEquals(" allez au 30, rue des érables ", tts.getLastSpokenText());

        // Retour : l'écran précédent de la pile, accueil_liste.
        clic(activite, R.id.carte_route_btn_retour);
        assertEquals(accueil_liste.class.getName(), demarre(activite));
        assertSame(accueil_liste.class, MyApplication.getCurrentActivity());
        // Retour starts the screen below on the stack and finishes itself.
        assertTrue(activite.isFinishing());
    }

    private static void clic(Activity activite, int id) {
        activite.findViewById(id).performClick();
    }

    private static String texte(Activity activite, int id) {
        return ((TextView) activite.findViewById(id)).getText().toString();
    }

    private static String demarre(Activity activite) {
        // Robolectric records started intents instead of launching them; this takes the next one
        // and returns its target class name.
        return shadowOf(activite).getNextStartedActivity().getComponent().getClassName();
    }

    /** Touche un bouton de suivi : seul lui est en surbrillance, le mode est gardé dans MyApplication. */
    private static void mode(carte_route activite, int bouton, type_suivi attendu) {
        clic(activite, bouton);
        assertEquals(attendu, MyApplication.suivi_carte);
        // Only the pressed button's background must come from the pressed drawable; the other four
        // must use the plain one.
        for (int id : new int[] {R.id.carte_route_btn_vehicule, R.id.carte_route_btn_adresse, R.id.carte_route_btn_auto_zoom, R.id.carte_route_btn_adresses, R.id.carte_route_btn_manuel})
            assertEquals(id == bouton ? R.drawable.normal_shape_creme_pressed : R.drawable.normal_shape_creme,
                shadowOf(activite.findViewById(id).getBackground()).getCreatedFromResId());
    }

    private static void assertCentre(MapView carte, double latitude, double longitude) {
        // Compares the camera centre with a tolerance of 1e-6 degrees.
        assertEquals(latitude, carte.getModel().mapViewPosition.getCenter().latitude, 1e-6);
        assertEquals(longitude, carte.getModel().mapViewPosition.getCenter().longitude, 1e-6);
    }

    private static String couches(MapView carte) {
        // Lists the layer class names in drawing order, so a test can compare the whole stack as
        // one string.
        List<String> noms = new ArrayList<>();
        for (Layer couche : carte.getLayerManager().getLayers())
            noms.add(couche.getClass().getSimpleName());
        return noms.toString();
    }

    private static void fixe(carte_route activite, double latitude, double longitude) {
        // simulateLocation delivers the fix to the screen's registered listeners; idling the main
        // looper then runs whatever they posted before the caller asserts.
        shadowOf(activite.getSystemService(LocationManager.class)).simulateLocation(position(latitude, longitude));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Location position(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped with the current time, like a live GPS fix.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static SQLiteDatabase base() {
        // Opens the app's rh_gsm database file read-write on a connection separate from the app's
        // own.
        return SQLiteDatabase.openDatabase(MyApplication.getContext().getDatabasePath("rh_gsm").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private static void sql(String... requetes) {
        // Runs the statements in order on one connection, which try-with-resources closes
        // afterwards.
        try (SQLiteDatabase db = base()) {
            for (String requete : requetes)
                db.execSQL(requete);
        }
    }

    private static int nombre(String requete) {
        try (SQLiteDatabase db = base(); Cursor cursor = db.rawQuery(requete, null)) {
            // Returns how many rows the query yields; the cursor and connection close before the
            // value is returned.
            return cursor.getCount();
        }
    }
}
