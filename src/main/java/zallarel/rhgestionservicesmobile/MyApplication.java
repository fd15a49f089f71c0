package zallarel.rhgestionservicesmobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;

import zallarel.ParamThread;
import zallarel.rhgestionservicesmobile.bd.SQLiteAdapterConnection;
import zallarel.rhgestionservicesmobile.classes.Speaker;
import zallarel.rhgestionservicesmobile.classes.cclient_adresse_periode;
import zallarel.rhgestionservicesmobile.classes.cclientadresse;
import zallarel.rhgestionservicesmobile.classes.cconfig;
import zallarel.rhgestionservicesmobile.classes.cemploye;
import zallarel.rhgestionservicesmobile.classes.cperiode;
import zallarel.rhgestionservicesmobile.classes.croute;
import zallarel.rhgestionservicesmobile.classes.croute_travail;
import zallarel.rhgestionservicesmobile.classes.ctache;
import zallarel.rhgestionservicesmobile.classes.cvehicule;
import zallarel.rhgestionservicesmobile.enums.type_suivi;
import zallarel.util.Logger;
import zallarel.util.RHScript;

public class MyApplication extends Application {

    public static final float RAYON_ADRESSE = 10;

    //distance entre l'ancienne position et la nouvelle position du véhicule pour que la position soit prise en compte
    public static final float DISTANCE_DEPLACEMENT_MIN = 2;
    //distance maximale entre une maison assignée au véhicule et la position du véhicule (utilisé pour la détection automatique d'adresse)
    public static final float DISTANCE_POUR_DEPUNCH_AUTO = 5;

    //délai qui va définir quand la détection automatique d'adresse se fait (mode d'adresse cercle)
    public static final int DELAIS_MIN_POUR_DEPUNCH_AUTO_CERCLE = 5;
    //délai qui va définir quand la détection automatique d'adresse se fait (mode d'adresse polygon)
    public static final int DELAIS_MIN_POUR_DEPUNCH_AUTO_POLYGON = 3;

    //délai qui va définir quand le véhicule n'est plus considéré comme immobile (et qu'il est en déplacement)
    public static final int DELAIS_MAX_AVANT_DEPLACEMENT = 300;

    /**
     * A new random value is created on every process start, so it tells one launch from another.
     */
    public static final String STARTUP_ID = UUID.randomUUID().toString();
    public static Activity currentActivity = null;
    private static Context context = null;
    private static File fileDir = null;

    public static final String SERVER_HTTP_RACINE = "https://gestionservice.example/";
    public static final String SERVER_HTTP_RACINE_LICENCE = "https://licence.example/";
    public static final String MAP_URL = "https://files.example/download/GestionServicesMobile/Cartes/carte.map";

    //Code de licence du module
    public static final int LICENCE_ID_MODULE = 2;

    public static final int TIMEOUT_UPDATE_VERSION = 1000;
    public static final int TIMEOUT_VALIDER_API_KEY = 2000;
    public static final int TIMEOUT_SYNCRO = 29970000;
    public static final int TIMEOUT_CARNET_DE_ROUTE_LISTE_EMPLOYE = 2000;
    public static final int TIMEOUT_BANDWIDTH_CHECK_SLEEP = 1000;
    public static final int TIMEOUT_SYNCRO_SLEEP = 10000;

    /**
     * These request codes must stay distinct so that permission results can be told apart.
     */
    public static final int REQUEST_CODE_READ_EXTERNAL_STORAGE = 10001;
    public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 10002;
    public static final int REQUEST_CODE_INTERNET = 10003;
    public static final int REQUEST_CODE_ACCESS_NETWORK_STATE = 10004;
    public static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 10005;
    public static final int REQUEST_CODE_ACCESS_FINE_LOCATION = 10006;
    public static final int REQUEST_CODE_ACCESS_WIFI_STATE = 10007;
    public static final int REQUEST_CODE_CHANGE_WIFI_STATE = 10008;
    public static final int REQUEST_CODE_CAMERA = 10009;
    public static final int REQUEST_CODE_WAKE_LOCK = 10010;

    public static final int MAX_SYNCRO_DEPLACEMENT = 2000;

    public static final String MSG_SERVEUR_SANS_REPONSE = "Le serveur de mise à jour ne répond pas";

    /**
     * Key of the employee choice update status. The next three constants are its possible values.
     */
    public static final String CHOIX_EMPLOYE_UPDATE_STATUS = "CHOIX_EMPLOYE_UPDATE_STATUS";
    public static final String CHOIX_EMPLOYE_UPDATE_STATUS_TERMINE = "TERMINE";
    public static final String CHOIX_EMPLOYE_UPDATE_STATUS_MESSAGE = "MESSAGE";
    public static final String CHOIX_EMPLOYE_UPDATE_STATUS_NE_PAS_AFFICHER_MESSAGE = "NE_PAS_AFFICHER_MESSAGE";

    public static cconfig config = null;
    private static boolean FaireUpdateDateSynchroSQL = false;

    public static Resources LangueFR = null;
    public static Resources LangueEN = null;
    public static int id_langue = 1;


    public static boolean AfficherMessageServeurIndisponible = true;
    private static boolean AfficherMessageMAJ = true;
    private static int nb_MAJ_fait = 0;
    public static int nb_MAJ_fait_synchro_photo = 0;
    private static boolean MAJ_deplacement_demarrage = true;
    private static boolean config_a_jour = false;

    private static long BandwidthRxBytesPrec = 0;
    public static long BandwidthRxBytesTotal = 0;
    private static long BandwidthTxBytesPrec = 0;
    public static long BandwidthTxBytesTotal = 0;
    public static long BandwidthNbIteration = 0;

    public static Date debut_travail = RHScript.Date0;

    public static cemploye carnet_de_route_employe_selected = null;
    public static cperiode periode_actuelle = null;
    public static ctache tache_actuelle = null;
    public static cvehicule vehicule_actuel = null;
    public static croute route_actuelle = null;
    public static croute_travail route_travail_actuel = null;

    public static Thread syncroThread = null;
    public static Thread syncroThreadClientAdressePhoto = null;
    public static Thread bandwidthCheckThread = null;
    private final static int NB_TICK_AVANT_MAJ_SyncroVehicule = 30;
    private final static int NB_TICK_AVANT_MAJ_SyncroService = 30;
    private final static int NB_TICK_AVANT_MAJ_SyncroLienRouteAdresse = 30;
    private final static int NB_TICK_AVANT_MAJ_SyncroPeriode = 30;
    private final static int NB_TICK_AVANT_MAJ_SyncroRoute = 30;
    private final static int NB_TICK_AVANT_MAJ_SyncroRouteTravail = 1;
    private final static int NB_TICK_AVANT_MAJ_SyncroRouteTravailUpload = 1;
    private final static int NB_TICK_AVANT_MAJ_SyncroRouteTravailProgression = 1;
    private final static int NB_TICK_AVANT_MAJ_SyncroRouteTravailProgressionUpload = 1;
    private final static int NB_TICK_AVANT_MAJ_SyncroDemandeClient = 30;
    private final static int NB_TICK_AVANT_MAJ_SyncroRouteService = 30;
    private final static int NB_TICK_AVANT_MAJ_SyncroClientService = 30;
    private final static int NB_TICK_AVANT_MAJ_SyncroClientAdressePeriode = 30;
    private final static int NB_TICK_AVANT_MAJ_SyncroDeplacement = 30;
    private final static int NB_TICK_AVANT_MAJ_SyncroDemandeClientService = 30;
    private final static int NB_TICK_AVANT_MAJ_SyncroClientAdresse = 1;
    private final static int NB_TICK_AVANT_MAJ_SyncroClientAdresseUpload = 1;
    private final static int NB_TICK_AVANT_MAJ_SyncroClient = 30;

    public static type_suivi suivi_carte = type_suivi.MANUEL;
    public static LatLong position_vehicule = null;
    public static LatLong derniere_position_vehicule = RHScript.LatLong0();
    public static LatLong position_prochaine_adresse = RHScript.LatLong0();
    public static long position_same_location_time = 0;
    public static boolean carte_route_afficher_adresse_supp = false;

    public static Speaker speaker = null;

    public static boolean adresse_deja_affichee = false;

    public static cclientadresse adresse_position_vehicule = null;

    /**
     * 2000 is outside every valid latitude (±90) and longitude (±180), so it can never match a
     * real coordinate.
     */
    public static final double INVALID_LAT_LONG_VALUE = 2000;

    public static HttpURLConnection httpURLConnection = null;

    public static boolean dire_maj_fait = false;

    public static boolean punch_auto_autres_adresses = false;

    public static Bitmap image_full_screen_bitmap = null;

    public static HashMap<String, cclient_adresse_periode> liste_client_adresse_periode = null;

    public static final Boolean UTILISER_MEME_HTTP_CONNECTION = true;

    public static boolean depunch_auto = true;
    public static boolean depunch_manuel = false;

    private static int nb_tick_done = 0;
    private static boolean TestMAJPhoto = false;

    public static SQLiteAdapterConnection Connexion = null;

    @Override
    public void
    onCreate() {
        super.onCreate();
        // Kept as the application context, so getContext returns null before onCreate.
        context = getApplicationContext();
        fileDir = getFilesDir();

        // The activity stack only exists after onCreate.
        ActivityStack = new Stack<>();

        // Mapsforge needs its graphic factory created before any map view or bitmap is built, so
        // this stays ahead of any map screen.
        AndroidGraphicFactory.createInstance(this);
        LangueFR = getLocalizedResources(context, Locale.FRENCH);
        LangueEN = getLocalizedResources(context, Locale.ENGLISH);

        Connexion = new SQLiteAdapterConnection();
        // Each semaphore has a single permit and so works as a mutex. All of them are null until
        // onCreate has run.
        SemaphoreRefChoixEmploye = new Semaphore(1);
        SemaphoreConfig = new Semaphore(1);
        SemaphoreEmploye = new Semaphore(1);
        SemaphoreVehicule = new Semaphore(1);
        SemaphoreService = new Semaphore(1);
        SemaphorePeriode = new Semaphore(1);
        SemaphoreRoute = new Semaphore(1);
        SemaphoreClient = new Semaphore(1);
        SemaphoreClientAdresse = new Semaphore(1);
        SemaphoreClientAdressePhoto = new Semaphore(1);
        SemaphoreClientService = new Semaphore(1);
        SemaphoreClientAdressePeriode = new Semaphore(1);
        SemaphoreLienRouteAdresse = new Semaphore(1);
        SemaphoreDemandeClient = new Semaphore(1);
        SemaphoreDemandeClientService = new Semaphore(1);
        SemaphoreDernierIdDeplacement = new Semaphore(1);
        SemaphoreRouteService = new Semaphore(1);
        SemaphoreAffichageMaisonClient = new Semaphore(1);
        SemaphoreSyncro = new Semaphore(1);
        SemaphorePosition = new Semaphore(1);
        SemaphorePositionProchaineAdresse = new Semaphore(1);
        SemaphoreBandwidthCheck = new Semaphore(1);
        SemaphoreAdressePositionVehicule = new Semaphore(1);
        SemaphoreHttpConnection = new Semaphore(1);
        SemaphoreDetectionAutoAdresse = new Semaphore(1);

        // Created here, so ActualiserListeClientAdressePeriode and ObtenirClientAdressePeriode
        // must not run before onCreate.
        liste_client_adresse_periode = new HashMap<String, cclient_adresse_periode>();

    }

    public static void ActualiserListeClientAdressePeriode(){

        // The cache is emptied first, so rows no longer returned by FindAll disappear from it.
        liste_client_adresse_periode.clear();

        ArrayList<cclient_adresse_periode> liste_client_adresse_periode_temp = cclient_adresse_periode.FindAll(false);

        for (int i=0;i<liste_client_adresse_periode_temp.size();i++){

            cclient_adresse_periode client_adresse_periode = liste_client_adresse_periode_temp.get(i);

            if (client_adresse_periode!=null){

                // The key is "idClientAdresse-idPeriode", for example 12 and 3 give "12-3".
                // ObtenirClientAdressePeriode must build exactly the same string. Null rows are
                // skipped, and with duplicate pairs the last row read wins.
                liste_client_adresse_periode.put(RHScript.IntToStr(client_adresse_periode.getIdClientAdresse()) + "-" + RHScript.IntToStr(client_adresse_periode.getIdPeriode()),client_adresse_periode.Clone());
            }
        }
    }

    public static cclient_adresse_periode ObtenirClientAdressePeriode(int id_client_adresse, int periode){

        // Returns null when the pair is unknown or the cache has not been filled yet. The map
        // itself exists only after onCreate.
        return liste_client_adresse_periode.get(RHScript.IntToStr(id_client_adresse) + "-" + RHScript.IntToStr(periode));

    }


    private static Stack<Class<?>> ActivityStack;


    @Override
    public void onTerminate() {

        // Android never calls onTerminate on real devices, so this cleanup only runs in emulated
        // processes.
        if (speaker!=null){

            speaker.destroy();
        }

        if (liste_client_adresse_periode!=null) {

            liste_client_adresse_periode.clear();
        }

        super.onTerminate();
    }

    @NonNull
    Resources getLocalizedResources(Context context, Locale desiredLocale) {
        Configuration conf = context.getResources().getConfiguration();
        // The configuration is copied before setLocale so the app's own resources keep their
        // locale; only the derived context gets the new one.
        conf = new Configuration(conf);
        conf.setLocale(desiredLocale);
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getResources();
    }

    public static Context getContext() {
        return context;
    }
    public static File getFileDir() { return fileDir; }

    private static void ShowToast(final String message,final boolean longMessage) {

        // With no current activity the toast is silently dropped. Otherwise a helper thread hands
        // the work to the UI thread.
        if (MyApplication.currentActivity!=null){

            new Thread() {
                public void run() {

                    try{

                        MyApplication.currentActivity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                new ShowToastTask(message,longMessage).execute((Void[]) null);

                            }
                        });
                    }catch(Exception ex){

                    }
                }
            }.start();
        }
    }
    /**
     * Can be called from any thread and returns immediately. The message reaches ShowToast through
     * the ParamThread parameter.
     */
    public static void ShowToastShort(String message){

        Thread DoThread = new Thread(new ParamThread(message) {

            @Override
            public void run() {

            MyApplication.ShowToast(Param.toString(),false);
            }
        });

        DoThread.start();
    }

    public static void ShowToastLong(String message){

        Thread DoThread = new Thread(new ParamThread(message) {

            @Override
            public void run() {

               MyApplication.ShowToast(Param.toString(),true);
            }
        });

        DoThread.start();
    }

    /**
     * activityContext must be an Activity. An application context has no window token to show a
     * dialog on.
     */
    public static void ShowAlertDialog(String title, String message, int drawableIcon, DialogInterface.OnClickListener onClickListener, Context activityContext ){

        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);

        builder.setTitle(title);
        builder.setMessage(message);

        builder.setIcon(drawableIcon);

        // The dialog cannot be cancelled, so the OK button is the only way to close it.
        builder.setCancelable(false);

        // Without a listener, OK only dismisses the dialog.
        if (onClickListener == null) {

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });

        }else{

            builder.setPositiveButton("OK", onClickListener);
        }

        AlertDialog alert11 = builder.create();
        alert11.show();

    }

    public static void AfficherQuestion(Activity thisActivity, String titre, String question, String oui, String non, int requestCode){

        // question.class names the activity class called question, not the String parameter of the
        // same name, because a class literal always resolves to a type.
        Intent intent = new Intent(thisActivity, question.class);

        intent.putExtra("titre",titre);
        intent.putExtra("question",question);
        intent.putExtra("oui",oui);
        intent.putExtra("non",non);
        // The request code is passed both as a string extra and as the result code, so the answer
        // comes back in the caller's onActivityResult.
        intent.putExtra("requestCode",Integer.toString(requestCode));
        thisActivity.startActivityForResult(intent,requestCode);
    }


    /**
     * Nothing is said when no speaker exists. Errors are logged and never thrown to the caller.
     */
    public static void LectureVocaleALaSuite(String texte){

        try{

            if (speaker!=null){

                speaker.speakWait(id_langue, texte);
            }

        }catch(Exception ex){

            Logger.e("MyApplication.LectureVocaleALaSuite", ex.getMessage());
        }
    }

    public static void OuvrirPageWeb(String url){

        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

        // With no current activity the URL is ignored.
        if (currentActivity!=null){

            currentActivity.startActivity(intent);

        }
    }


    public static void AfficherCheminGoogleMap(LatLong origine, LatLong destination){

        boolean ProblemeOrigine = false;
        boolean ProblemeDestination = false;


        // A latitude or longitude of exactly 0 is treated as an unset position, just like null.
        if (origine==null){

            ProblemeOrigine = true;

        }else if ((origine.latitude == 0) || (origine.longitude == 0)){

            ProblemeOrigine = true;
        }

        if (destination==null) {

            ProblemeDestination = true;

        }else if((destination.latitude == 0) || (destination.longitude == 0)){

            ProblemeDestination = true;
        }

        if ((ProblemeOrigine) || (ProblemeDestination)){

            // The origin is tested first, so when both points are missing only the GPS position
            // message is shown.
            if (ProblemeOrigine) {

                ShowToastLong("Impossible d'obtenir votre position GPS actuelle!");
                return;

            }else if (ProblemeDestination) {

                ShowToastLong("Les coordonnées GPS de la destination n'ont pas été définies!");
                return;
            }

        }else{

            // String.format uses the default locale, so a French device writes a decimal comma;
            // the replace turns 45,50172000000000 into 45.50172000000000, as the URL needs.
            // Without grouping flags no other separators appear.
            MyApplication.OuvrirPageWeb("https://www.google.com/maps/dir/?api=1" +
                    "&origin=" + String.format("%.14f", origine.latitude).replace(",", ".") + "," + String.format("%.14f", origine.longitude).replace(",", ".") +
                    "&destination=" + String.format("%.14f", destination.latitude).replace(",", ".") + "," + String.format("%.14f", destination.longitude).replace(",", ".") +
                    "&travelmode=driving");
        }


    }


    public static void AfficherVehiculesGoogleMap(String apikey){

            MyApplication.OuvrirPageWeb("https://gestionservice.example/api/index.php?mode=position&apikey=" + apikey);
    }

    public static Semaphore SemaphoreRefChoixEmploye = null;
    public static Semaphore SemaphoreConfig = null;
    public static Semaphore SemaphoreEmploye = null;
    public static Semaphore SemaphoreVehicule = null;
    public static Semaphore SemaphoreService = null;
    public static Semaphore SemaphoreRoute = null;
    public static Semaphore SemaphorePeriode = null;
    public static Semaphore SemaphoreClient = null;
    public static Semaphore SemaphoreClientAdresse = null;
    public static Semaphore SemaphoreClientService = null;
    public static Semaphore SemaphoreClientAdressePeriode = null;
    public static Semaphore SemaphoreLienRouteAdresse = null;
    public static Semaphore SemaphoreDemandeClient = null;
    public static Semaphore SemaphoreDemandeClientService = null;
    public static Semaphore SemaphoreDernierIdDeplacement = null;
    public static Semaphore SemaphoreAffichageMaisonClient = null;
    public static Semaphore SemaphoreRouteService = null;
    public static Semaphore SemaphoreClientAdressePhoto = null;
    public static Semaphore SemaphoreSyncro = null;
    public static Semaphore SemaphorePosition = null;
    public static Semaphore SemaphorePositionProchaineAdresse = null;
    public static Semaphore SemaphoreBandwidthCheck = null;
    public static Semaphore SemaphoreAdressePositionVehicule = null;
    public static Semaphore SemaphoreHttpConnection = null;
    public static Semaphore SemaphoreDetectionAutoAdresse = null;


    public static void ObtenirPhoto(){

    }
}
