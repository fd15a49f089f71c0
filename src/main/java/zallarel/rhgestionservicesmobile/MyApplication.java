/*
 * Holds the app's process-wide state in static fields and runs its background work. onCreate
 * builds the French and English resources, the local database connection, the activity-class stack
 * and one single-permit semaphore per shared table or value, and most other members rely on those
 * existing. lancerSyncro starts a thread that calls lancerSyncroScript, with a ten-second pause
 * after each cycle. Each cycle pushes local changes, pulls rows changed since a date kept in
 * config, writes them through the model classes under their semaphore, adds to nb_MAJ_fait and
 * stores the newest row date back in config under SemaphoreConfig. Progress and end-of-cycle
 * states go out as broadcast intents through NotifierMAJ and, at most once per cycle, as speech.
 * The remaining members are helpers for toasts, dialogs, browser intents, device ids, a
 * once-per-second network usage counter, and rewriting abbreviated French or English addresses as
 * words for text-to-speech.
 */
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
import android.graphics.Point;
import android.net.TrafficStats;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import org.json.JSONArray;
import org.json.JSONObject;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;

import zallarel.ParamThread;
import zallarel.rhgestionservicesmobile.bd.JSONTransmitter2;
import zallarel.rhgestionservicesmobile.bd.SQLiteAdapterConnection;
import zallarel.rhgestionservicesmobile.classes.Speaker;
import zallarel.rhgestionservicesmobile.classes.cclient;
import zallarel.rhgestionservicesmobile.classes.cclient_adresse_periode;
import zallarel.rhgestionservicesmobile.classes.cclient_adresse_photo;
import zallarel.rhgestionservicesmobile.classes.cclient_service;
import zallarel.rhgestionservicesmobile.classes.cclientadresse;
import zallarel.rhgestionservicesmobile.classes.cconfig;
import zallarel.rhgestionservicesmobile.classes.cconfig_web;
import zallarel.rhgestionservicesmobile.classes.cdemande_client;
import zallarel.rhgestionservicesmobile.classes.cdemande_client_service;
import zallarel.rhgestionservicesmobile.classes.cdeplacement;
import zallarel.rhgestionservicesmobile.classes.cemploye;
import zallarel.rhgestionservicesmobile.classes.clicence;
import zallarel.rhgestionservicesmobile.classes.clien_route_adresse;
import zallarel.rhgestionservicesmobile.classes.clog;
import zallarel.rhgestionservicesmobile.classes.cperiode;
import zallarel.rhgestionservicesmobile.classes.croute;
import zallarel.rhgestionservicesmobile.classes.croute_service;
import zallarel.rhgestionservicesmobile.classes.croute_travail;
import zallarel.rhgestionservicesmobile.classes.croute_travail_progression;
import zallarel.rhgestionservicesmobile.classes.cservice;
import zallarel.rhgestionservicesmobile.classes.ctache;
import zallarel.rhgestionservicesmobile.classes.cvehicule;
import zallarel.rhgestionservicesmobile.enums.MsgSynchro;
import zallarel.rhgestionservicesmobile.enums.type_suivi;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * Android creates this Application subclass once per process and calls its onCreate before any
 * activity starts, which is why the static fields below can be read from anywhere once the app is
 * running. Apart from the two lifecycle callbacks and getLocalizedResources, every member is
 * static and shared by the UI thread and the background threads.
 */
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
     * Generated once when the class is loaded, so it is a new random value each time the process
     * starts and stays the same for the whole run.
     */
    public static final String STARTUP_ID = UUID.randomUUID().toString();
    /**
     * ShowToast and OuvrirPageWeb both do nothing while this is null, so toasts and browser pages
     * need some activity to have stored itself here first.
     */
    public static Activity currentActivity = null;
    /**
     * Set by onCreate. Before that, getContext returns null, NotifierMAJ drops its broadcast and
     * getUniqueID falls back to its default strings because both of its reads throw and are
     * caught.
     */
    private static Context context = null;
    private static File fileDir = null;

    public static final String SERVER_HTTP_RACINE = "https://gestionservice.example/";
    public static final String SERVER_HTTP_RACINE_LICENCE = "https://licence.example/";
    public static final String MAP_URL = "https://files.example/download/GestionServicesMobile/Cartes/carte.map";

    //Code de licence du module
    public static final int LICENCE_ID_MODULE = 2;

    public static final int TIMEOUT_UPDATE_VERSION = 1000;
    public static final int TIMEOUT_VALIDER_API_KEY = 2000;
    /**
     * Passed as the timeout to the executeWebAsyncTask calls in the sync methods. 29970000 equals
     * 30*1000*999, the expression some of those methods write out inline instead.
     */
    public static final int TIMEOUT_SYNCRO = 29970000;
    public static final int TIMEOUT_CARNET_DE_ROUTE_LISTE_EMPLOYE = 2000;
    /**
     * Pause in milliseconds, given to Thread.sleep, between two network usage readings, so the
     * totals advance about once per second.
     */
    public static final int TIMEOUT_BANDWIDTH_CHECK_SLEEP = 1000;
    /**
     * Pause in milliseconds after each sync cycle, taken after SemaphoreSyncro is released. A
     * cycle therefore starts about ten seconds after the previous one ended, not every ten
     * seconds.
     */
    public static final int TIMEOUT_SYNCRO_SLEEP = 10000;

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

    /**
     * Same number as the batch size SyncroDeplacement writes as a literal: at most 2000 movement
     * rows per request.
     */
    public static final int MAX_SYNCRO_DEPLACEMENT = 2000;

    public static final String MSG_SERVEUR_SANS_REPONSE = "Le serveur de mise à jour ne répond pas";

    /**
     * Broadcast action and extra keys. NotifierMAJ builds its intent with these same strings typed
     * as literals, so a receiver can register for this action and read the MESSAGE, TERMINE and
     * NE_PAS_AFFICHER_MESSAGE extras with these constants.
     */
    public static final String CHOIX_EMPLOYE_UPDATE_STATUS = "CHOIX_EMPLOYE_UPDATE_STATUS";
    public static final String CHOIX_EMPLOYE_UPDATE_STATUS_TERMINE = "TERMINE";
    public static final String CHOIX_EMPLOYE_UPDATE_STATUS_MESSAGE = "MESSAGE";
    public static final String CHOIX_EMPLOYE_UPDATE_STATUS_NE_PAS_AFFICHER_MESSAGE = "NE_PAS_AFFICHER_MESSAGE";

    // Configuration courante
    public static cconfig config = null;
    /**
     * Shared between the upload methods and SyncroClientAdresse. Each upload resets it to false on
     * entry and sets it to true as soon as it has rows to send, before the request is made.
     * SyncroClientAdresse reads it after its own upload to decide whether to advance its stored
     * date even when nothing was downloaded.
     */
    private static boolean FaireUpdateDateSynchroSQL = false;

    //Chaines de carataire   R.string.
    public static Resources LangueFR = null;
    /**
     * Resources fixed to French and to English by onCreate, so getLangueTexte can pick a language
     * independent of the device setting. Both are null until onCreate runs.
     */
    public static Resources LangueEN = null;
    /**
     * Language switch read by getLangueTexte, LectureVocaleAdresse and the speaker calls. A value
     * of 2 selects English; any other value, including the default 1, selects French.
     */
    public static int id_langue = 1;


    // Message serveur indisponible
    public static boolean AfficherMessageServeurIndisponible = true;
    /**
     * Allows a single end-of-sync message per process. The first cycle that ends with this still
     * true sends FIN_AJOUR, FIN_MAJ or FIN_PAS_INTERNET and clears it. From then on every cycle
     * ends with FIN_NULL.
     */
    private static boolean AfficherMessageMAJ = true;
    // Le nombre de mise à jour effectuée avec succès
    /**
     * Running total, across all sync methods, of entries written. Each method adds its own count
     * only after a complete pass.
     *
     * This is the running total of rows written by the download routines.
     */
    private static int nb_MAJ_fait = 0;
    /**
     * Counts photos imported by SyncroClientAdressePhoto since the process started. Unlike
     * nb_MAJ_fait, it is not reset at the start of each cycle.
     */
    public static int nb_MAJ_fait_synchro_photo = 0;
    /**
     * True only until the first cycle runs its movement block. That cycle fetches the server's
     * last movement id and uploads every stored movement in batches. Later cycles upload a single
     * batch, and only every 30th tick.
     */
    private static boolean MAJ_deplacement_demarrage = true;
    /**
     * Once true, lancerSyncroScript stops calling SyncroConfig. SyncroConfig sets it before its
     * request and SyncroDeplacement sets it on entry, so the configuration is requested at most
     * once per process.
     */
    private static boolean config_a_jour = false;

    /**
     * Previous raw counter readings and the running sums of their differences, kept by
     * lancerBandwidthStatCheckScript. BandwidthNbIteration 0 means no baseline yet. For example,
     * readings of 500, 800 and 1100 received bytes give totals of 0, 300 and 600.
     */
    private static long BandwidthRxBytesPrec = 0;
    public static long BandwidthRxBytesTotal = 0;
    private static long BandwidthTxBytesPrec = 0;
    public static long BandwidthTxBytesTotal = 0;
    public static long BandwidthNbIteration = 0;

    public static Date debut_travail = RHScript.Date0;

    // Employé sélectionné dans le carnet de route
    public static cemploye carnet_de_route_employe_selected = null;
    public static cperiode periode_actuelle = null;
    public static ctache tache_actuelle = null;
    public static cvehicule vehicule_actuel = null;
    public static croute route_actuelle = null;
    public static croute_travail route_travail_actuel = null;

    /**
     * Handles to the long-running loops. lancerSyncro and lancerBandwidthStatCheck create a new
     * thread only when the stored one is null or has ended, so calling them again while a loop
     * runs does nothing.
     */
    public static Thread syncroThread = null;
    public static Thread syncroThreadClientAdressePhoto = null;
    public static Thread bandwidthCheckThread = null;
    /**
     * Interval, in sync cycles, between updates of each table: 30 for the reference tables and 1
     * for client addresses and work records. These are the same values lancerSyncroScript and the
     * work-record methods use as literals. With the ten-second pause, 30 ticks is at least five
     * minutes.
     */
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
     * Larger than any valid latitude (±90) or longitude (±180), so a coordinate set to this value
     * can never be taken for a real position.
     */
    public static final double INVALID_LAT_LONG_VALUE = 2000;

    /**
     * lancerSyncroScript sets this to null when a cycle starts, and disconnects and clears it when
     * the cycle ends, both while holding SemaphoreHttpConnection. Each cycle therefore starts
     * without a connection left over from the previous one.
     */
    public static HttpURLConnection httpURLConnection = null;

    public static boolean dire_maj_fait = false;

    public static boolean punch_auto_autres_adresses = false;

    public static Bitmap image_full_screen_bitmap = null;

    /**
     * Cache filled by ActualiserListeClientAdressePeriode and read by ObtenirClientAdressePeriode.
     * Each key is IntToStr of the client-address id, a hyphen, then IntToStr of the period id.
     */
    public static HashMap<String, cclient_adresse_periode> liste_client_adresse_periode = null;

    // Détermine si l'on réutilise la même connexion HTTP
    //Partager la même HttpConnection entre plusieurs AsyncTask
    public static final Boolean UTILISER_MEME_HTTP_CONNECTION = true;

    public static boolean depunch_auto = true;
    public static boolean depunch_manuel = false;

    // Nombre de cycles de synchro effectues; certaines tables ne sont synchronisees qu'a tous les 30 cycles
    private static int nb_tick_done = 0;
    /**
     * When true, SyncroClientAdressePhoto returns 0 at once without any request. It starts false.
     */
    private static boolean TestMAJPhoto = false;

    /**
     * Created in onCreate; null until then.
     */
    public static SQLiteAdapterConnection Connexion = null;

    /**
     * Order matters here. context must be stored before the two getLocalizedResources calls that
     * use it. The stack, semaphores and cache must exist before any activity or the sync thread
     * touches them, since the methods using them would otherwise throw NullPointerException.
     */
    @Override
    public void
    onCreate() {
        super.onCreate();
        context = getApplicationContext();
        fileDir = getFilesDir();

        // Created fresh on each process start, so the activity-class stack never survives a
        // restart.
        ActivityStack = new Stack<>();

        // The map library needs its graphic factory created once with a context before any of its
        // Android drawing classes are used.
        AndroidGraphicFactory.createInstance(this);
        LangueFR = getLocalizedResources(context, Locale.FRENCH);
        LangueEN = getLocalizedResources(context, Locale.ENGLISH);

        Connexion = new SQLiteAdapterConnection();
        // Each semaphore starts with one permit, so it behaves as a lock. The code around it
        // acquires before touching a table or shared value and releases in a finally block.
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

        // Created empty and stays empty until ActualiserListeClientAdressePeriode is called. Until
        // then ObtenirClientAdressePeriode returns null for every key.
        liste_client_adresse_periode = new HashMap<String, cclient_adresse_periode>();

    }

    /**
     * Rebuilds the cache from the local table. It empties the map first, so rows deleted locally
     * disappear, then stores a Clone of each non-null row. Two rows with the same address and
     * period share a key, and the one later in the list wins.
     */
    public static void ActualiserListeClientAdressePeriode(){

        liste_client_adresse_periode.clear();

        ArrayList<cclient_adresse_periode> liste_client_adresse_periode_temp = cclient_adresse_periode.FindAll(false);

        for (int i=0;i<liste_client_adresse_periode_temp.size();i++){

            cclient_adresse_periode client_adresse_periode = liste_client_adresse_periode_temp.get(i);

            if (client_adresse_periode!=null){

                // The key must be built exactly as in ObtenirClientAdressePeriode (IntToStr of
                // each id with a hyphen between), or lookups miss.
                liste_client_adresse_periode.put(RHScript.IntToStr(client_adresse_periode.getIdClientAdresse()) + "-" + RHScript.IntToStr(client_adresse_periode.getIdPeriode()),client_adresse_periode.Clone());
            }
        }
    }

    /**
     * Returns null when the pair is unknown or the cache has not been filled yet; callers must
     * handle that.
     */
    public static cclient_adresse_periode ObtenirClientAdressePeriode(int id_client_adresse, int periode){

        return liste_client_adresse_periode.get(RHScript.IntToStr(id_client_adresse) + "-" + RHScript.IntToStr(periode));

    }


    /**
     * Stack of activity classes, bottom first. DepilerActivite and DepilerJusquaActivite never pop
     * the bottom entry, and getLastActivity reads the entry just under the top.
     */
    private static Stack<Class<?>> ActivityStack;


    /**
     * Stops the speaker and empties the address-period cache before handing off to the base class.
     * Both steps are guarded because either object may never have been created.
     */
    @Override
    public void onTerminate() {

        if (speaker!=null){

            speaker.destroy();
        }

        if (liste_client_adresse_periode!=null) {

            liste_client_adresse_periode.clear();
        }

        super.onTerminate();
    }

    /**
     * Builds a Resources object for a given locale without touching the app's own configuration.
     * It copies the current Configuration, sets the locale on the copy and asks for a context
     * built from it. Strings read from the result are in that language whatever the device is set
     * to.
     */
    @NonNull
    Resources getLocalizedResources(Context context, Locale desiredLocale) {
        Configuration conf = context.getResources().getConfiguration();
        // Copy first: calling setLocale on the Configuration returned by getResources would change
        // that shared object in place.
        conf = new Configuration(conf);
        conf.setLocale(desiredLocale);
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getResources();
    }

    public static Context getContext() {
        return context;
    }
    public static File getFileDir() { return fileDir; }

    /**
     * Moves the toast to the UI thread in two hops: a new thread posts a Runnable through the
     * current activity's runOnUiThread, and that Runnable starts ShowToastTask. Nothing happens
     * when no activity is current. Any exception while posting is swallowed, so a failed toast is
     * never reported.
     */
    private static void ShowToast(final String message,final boolean longMessage) {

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
     * Returns at once. The message is handed to a ParamThread whose run passes Param back as text
     * to ShowToast with longMessage false, and ShowToast itself starts another thread before
     * reaching the UI thread.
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

    /**
     * Same path as ShowToastShort, but asks ShowToast for the long duration.
     */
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
     * Shows a modal message box with a single OK button. Because setCancelable is false, back
     * presses and outside taps do not close it, so OK is the only way out; with a null listener
     * the button just closes the dialog. activityContext must be an Activity context and the call
     * must come from the UI thread, as for any AlertDialog.
     */
    public static void ShowAlertDialog(String title, String message, int drawableIcon, DialogInterface.OnClickListener onClickListener, Context activityContext ){

        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);

        builder.setTitle(title);
        builder.setMessage(message);

        builder.setIcon(drawableIcon);

        builder.setCancelable(false);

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

    /**
     * Opens the question activity with the four texts as extras and asks for its result.
     * requestCode is sent as a string extra and also used as the request code, so the caller's
     * onActivityResult receives the same number.
     */
    public static void AfficherQuestion(Activity thisActivity, String titre, String question, String oui, String non, int requestCode){

        Intent intent = new Intent(thisActivity, question.class);

        intent.putExtra("titre",titre);
        intent.putExtra("question",question);
        intent.putExtra("oui",oui);
        intent.putExtra("non",non);
        intent.putExtra("requestCode",Integer.toString(requestCode));
        thisActivity.startActivityForResult(intent,requestCode);
    }


    /**
     * Speaks through speakWait, where LectureVocale uses speak. Does nothing without a speaker,
     * and any exception is only logged, so speech never breaks the caller, the sync thread
     * included.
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

    /**
     * Hands the address to whatever app handles ACTION_VIEW for it. Without a current activity the
     * request is skipped silently.
     */
    public static void OuvrirPageWeb(String url){

        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

        if (currentActivity!=null){

            currentActivity.startActivity(intent);

        }
    }


    /**
     * Opens driving directions between two points through OuvrirPageWeb. A null point, or one
     * whose latitude or longitude is exactly 0, counts as unknown.
     */
    public static void AfficherCheminGoogleMap(LatLong origine, LatLong destination){

        boolean ProblemeOrigine = false;
        boolean ProblemeDestination = false;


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

            // The origin is checked first, so when both points are unknown only the GPS message
            // appears. Either failure shows a long toast and opens nothing.
            if (ProblemeOrigine) {

                ShowToastLong("Impossible d'obtenir votre position GPS actuelle!");
                return;

            }else if (ProblemeDestination) {

                ShowToastLong("Les coordonnées GPS de la destination n'ont pas été définies!");
                return;
            }

        }else{

            // Each coordinate is printed with 14 decimals in the default locale, which may use a
            // comma as the decimal mark. Commas are therefore turned into dots before the
            // separating comma is added: latitude 45.5 under French formatting gives
            // "45,50000000000000", which becomes "45.50000000000000".
            MyApplication.OuvrirPageWeb("https://www.google.com/maps/dir/?api=1" +
                    "&origin=" + String.format("%.14f", origine.latitude).replace(",", ".") + "," + String.format("%.14f", origine.longitude).replace(",", ".") +
                    "&destination=" + String.format("%.14f", destination.latitude).replace(",", ".") + "," + String.format("%.14f", destination.longitude).replace(",", ".") +
                    "&travelmode=driving");
        }


    }


    /**
     * Opens the server's vehicle-position page for the given key. The key is appended as it is,
     * without URL encoding.
     */
    public static void AfficherVehiculesGoogleMap(String apikey){

            MyApplication.OuvrirPageWeb("https://gestionservice.example/api/index.php?mode=position&apikey=" + apikey);
    }

    /**
     * Serializes the status broadcasts sent by NotifierMAJ, so messages from different threads go
     * out one at a time.
     */
    public static Semaphore SemaphoreRefChoixEmploye = null;
    // Semaphore pour gérer l'accèes à la base de données
    //SemaphoreConfig doit être accédé lorsque l'objet Config est modifié
    /**
     * These must be created before any sync method runs. Otherwise acquire throws
     * NullPointerException, which the catch blocks only log.
     *
     * Taken around every write of MyApplication.config.
     */
    public static Semaphore SemaphoreConfig = null;
    public static Semaphore SemaphoreEmploye = null;
    public static Semaphore SemaphoreVehicule = null;
    public static Semaphore SemaphoreService = null;
    public static Semaphore SemaphoreRoute = null;
    public static Semaphore SemaphorePeriode = null;
    // Sémaphores pour mieux contrôler quand un traitement agit sur la base de données
    public static Semaphore SemaphoreClient = null;
    /**
     * Also taken by SyncroRouteTravail and SyncroRouteTravailProgression while they write work
     * records, so those writes never overlap the address writes of SyncroClientAdresse.
     */
    public static Semaphore SemaphoreClientAdresse = null;
    public static Semaphore SemaphoreClientService = null;
    public static Semaphore SemaphoreClientAdressePeriode = null;
    public static Semaphore SemaphoreLienRouteAdresse = null;
    public static Semaphore SemaphoreDemandeClient = null;
    public static Semaphore SemaphoreDemandeClientService = null;
    /**
     * Held by SynchroDernierIdDeplacement while it compares and stores the last movement id.
     */
    public static Semaphore SemaphoreDernierIdDeplacement = null;
    public static Semaphore SemaphoreAffichageMaisonClient = null;
    public static Semaphore SemaphoreRouteService = null;
    public static Semaphore SemaphoreClientAdressePhoto = null;
    /**
     * Held by the sync thread for a whole cycle and released before its ten-second pause. A thread
     * that acquires it waits for the running cycle to end, and keeps the next cycle from starting
     * for as long as it holds the permit.
     */
    public static Semaphore SemaphoreSyncro = null;
    public static Semaphore SemaphorePosition = null;
    public static Semaphore SemaphorePositionProchaineAdresse = null;
    /**
     * Held by the bandwidth thread during a reading and during its one-second sleep. A thread
     * acquiring it may wait about a second, and sampling pauses while it holds the permit.
     */
    public static Semaphore SemaphoreBandwidthCheck = null;
    public static Semaphore SemaphoreAdressePositionVehicule = null;
    /**
     * Guards httpURLConnection when lancerSyncroScript resets it before a cycle and disconnects it
     * afterwards.
     */
    public static Semaphore SemaphoreHttpConnection = null;
    public static Semaphore SemaphoreDetectionAutoAdresse = null;


    public static void ObtenirPhoto(){

    }

    /**
     * Rewrites a French address as words for text-to-speech. Whitespace is collapsed, the text is
     * lowercased, hyphens and spaces become dots, and the whole is framed by dots so each token
     * sits between two; the regex chain then expands known abbreviations and leftover dots become
     * spaces. Example: "Rte 132 Nord-Est" becomes ".rte.132.nord.est.", then " route
     * 132.nord.est.", then " route 132, nord-est.", and is returned as " route 132, nord-est ".
     * Null returns null and an empty string returns an empty string.
     */
    private static String AmeliorerLectureVocaleAbregeeFR(String value){

        if (value == null)
            return null;

        // The empty string is handled before framing, which would otherwise turn it into ".." and
        // finally a single space.
        if (value.compareTo("") == 0){
            return "";
        }
        // Remplacer tous les espaces successifs par un seul espace
        value = value.replace("\t", " "); // tabulation
        value = value.replace("\r", " "); // retour chariot
        value = value.replace("\n", " "); // nouvelle ligne
        // Each pass halves runs of spaces, so the loop ends: three spaces become two after one
        // pass and one after the next.
        while (value.contains("  ")){
            value = value.replace("  ", " "); // double espace
        }

        // Lowercasing first lets every pattern below be written in lowercase only. Turning hyphens
        // into dots makes "nord-est" into the two tokens the direction patterns look for. After
        // this line the text holds no spaces at all.
        value = value.toLowerCase().replaceAll("-", ".").replaceAll(" ", "."); // remplacer également les traits d'union et les espaces par des points

        // Ajouter un point au debut et a la fin car les abréviations recherchées commencent et finissent par un point
        value = "." + value + ".";

        // Remplacer les successions de points par un seul
        while (value.contains("..")){
            // Dots already in the input meet the added ones and are collapsed to one. "St. Jean"
            // gives ".st..jean.", collapsed to ".st.jean.", which the chain turns into " saint
            // jean." and finally " saint jean ".
            value = value.replace("..", ".");
        }

        // Each entry is a regex applied in order to the result of the previous entry, so an
        // abbreviation of several tokens comes before any shorter entry made of some of its
        // tokens, as ".c.hydr." before ".c.". A literal
        // dot must be escaped as "\\." because a bare dot matches any character. An abbreviation
        // is only found while a dot still sits on both sides of it. Each expansion replaces both
        // of its dots with the padding in its replacement, so a neighbouring token that shared one
        // of those dots no longer has it. Most replacements begin and end with a space, so the
        // expanded words stay separate from their neighbours. Roman numeral replacements instead
        // begin with a hyphen, which joins the numeral to the previous word: ".rang.ii." becomes
        // ".rang-deux " and finally " rang-deux ". Commas are never changed before this chain, so
        // the direction entries written with a comma only match when a comma directly follows the
        // token. The last two entries turn "#" and every dot still left into spaces.
        value = value
                .replaceAll("\\.st\\.", " saint ")
                .replaceAll("\\.ste\\.", " sainte ")
                .replaceAll("\\.abr\\.", " abrupt ")
                .replaceAll("\\.aerodr\\.", " aérodrome ")
                .replaceAll("\\.aérodr\\.", " aérodrome ")
                .replaceAll("\\.aer\\.", " aéroport ")
                .replaceAll("\\.aér\\.", " aéroport ")
                .replaceAll("\\.affl\\.", " affluent ")
                .replaceAll("\\.aggl\\.rec\\.", " agglomération de recensement ")
                .replaceAll("\\.aggl\\.", " agglomération ")
                .replaceAll("\\.arbm\\.", " arboretum ")
                .replaceAll("\\.arch\\.", " archipel ")
                .replaceAll("\\.ar\\.fer\\.", " arrêt ferroviaire ")
                .replaceAll("\\.arr\\.arr\\.f\\.", " arrière-arrière-fief ")
                .replaceAll("\\.arr\\.f\\.", " arrière-fief ")
                .replaceAll("\\.arr\\.", " arrondissement ")
                .replaceAll("\\.aut\\.", " autoroute ")
                .replaceAll("\\.av\\.", " avenue ")
                .replaceAll("\\.ave\\.", " avenue ")
                .replaceAll("\\.baign\\.", " baignage ")
                .replaceAll("\\.bais\\.", " baissière ")
                .replaceAll("\\.banc\\.p\\.", " banc de pêche ")
                .replaceAll("\\.banc\\.sa\\.", " banc de sable ")
                .replaceAll("\\.bchois\\.", " barachois ")
                .replaceAll("\\.bge\\.", " barrage ")
                .replaceAll("\\.bar\\.", " barrière ")
                .replaceAll("\\.base\\.p\\.a\\.", " base de plein air ")
                .replaceAll("\\.base\\.mil\\.", " base militaire ")
                .replaceAll("\\.b\\.f\\.", " bas-fond ")
                .replaceAll("\\.bass\\.hydrgr\\.", " bassin hydrographique ")
                .replaceAll("\\.bass\\.port\\.", " bassin portuaire ")
                .replaceAll("\\.bass\\.", " bassin ")
                .replaceAll("\\.btre\\.", " batture ")
                .replaceAll("\\.belv\\.", " belvédère ")
                .replaceAll("\\.bleu\\.", " bleuetière ")
                .replaceAll("\\.bon\\.", " bonnet ")
                .replaceAll("\\.bosq\\.", " bosquet ")
                .replaceAll("\\.boul\\.", " boulevard ")
                .replaceAll("\\.blv\\.", " boulevard ")
                .replaceAll("\\.br\\.", " branche ")
                .replaceAll("\\.bras\\.m\\.", " bras mort ")
                .replaceAll("\\.bris\\.", " brisant ")
                .replaceAll("\\.bur\\.dou\\.", " bureau de douane ")
                .replaceAll("\\.b\\.de\\.p\\.mil\\.", " bureau de poste militaire ")
                .replaceAll("\\.b\\.de\\.p\\.", " bureau de poste ")
                .replaceAll("\\.buttr\\.", " buttereau ")
                .replaceAll("\\.btn\\.", " button ")
                .replaceAll("\\.cab\\.", " cabouron ")
                .replaceAll("\\.calv\\.", " calvette ")
                .replaceAll("\\.camp\\.p\\.a\\.", " camp de plein air ")
                .replaceAll("\\.camp\\.vac\\.", " camp de vacances ")
                .replaceAll("\\.camp\\.for\\.", " camp forestier ")
                .replaceAll("\\.camp\\.mil\\.", " camp militaire ")
                .replaceAll("\\.camp\\.sais\\.", " camp saisonnier ")
                .replaceAll("\\.camp\\.sport\\.", " camp sportif ")
                .replaceAll("\\.cyon\\.", " canyon ")
                .replaceAll("\\.carref\\.", " carrefour ")
                .replaceAll("\\.carr\\.", " carrière ")
                .replaceAll("\\.casc\\.", " cascade ")
                .replaceAll("\\.cascat\\.", " cascatelle ")
                .replaceAll("\\.cat\\.", " cataracte ")
                .replaceAll("\\.cav\\.", " caverne ")
                .replaceAll("\\.cedr\\.", " cédrière ")
                .replaceAll("\\.cédr\\.", " cédrière ")
                .replaceAll("\\.cen\\.", " cénacle ")
                .replaceAll("\\.cén\\.", " cénacle ")
                .replaceAll("\\.c\\.hydr\\.", " centrale hydroélectrique ")
                .replaceAll("\\.c\\.ther\\.", " centrale thermique ")
                .replaceAll("\\.c\\.nuc\\.", " centrale nucléaire ")
                .replaceAll("\\.ctre\\.ski\\.", " centre de ski ")
                .replaceAll("\\.ctre\\.vill\\.", " centre de villégiature ")
                .replaceAll("\\.ctre\\.int\\.ntre\\.", " centre d'interprétation de la nature ")
                .replaceAll("\\.ctre\\.ecol\\.", " centre écologique ")
                .replaceAll("\\.ctre\\.ed\\.for\\.", " centre éducatif forestier ")
                .replaceAll("\\.cer\\.", " cercle ")
                .replaceAll("\\.chaine.mgnes\\.", " chaîne de montagnes ")
                .replaceAll("\\.chaîne\\.mgnes\\.", " chaîne de montagnes ")
                .replaceAll("\\.chal\\.", " chalet ")
                .replaceAll("\\.char\\.", " charge ")
                .replaceAll("\\.chau\\.", " chaussée ")
                .replaceAll("\\.chem\\.", " chemin ")
                .replaceAll("\\.chm\\.", " chemin ")
                .replaceAll("\\.ch\\.fr\\.", " chemin de front ")
                .replaceAll("\\.ch\\.li\\.", " chemin de ligne ")
                .replaceAll("\\.chail\\.", " chenail ")
                .replaceAll("\\.chen\\.", " chenal ")
                .replaceAll("\\.chtn\\.", " chuton ")
                .replaceAll("\\.cim\\.", " cimetière ")
                .replaceAll("\\.circ\\.elec\\.fed\\.", " circonscription électorale fédérale ")
                .replaceAll("\\.circ\\.élec\\.fed\\.", " circonscription électorale fédérale ")
                .replaceAll("\\.circ\\.elec\\.féd\\.", " circonscription électorale fédérale ")
                .replaceAll("\\.circ\\.élec\\.féd\\.", " circonscription électorale fédérale ")
                .replaceAll("\\.circ\\.elec\\.pr\\.", " circonscription électorale provinciale ")
                .replaceAll("\\.circ\\.elec\\.", " circonscription électorale ")
                .replaceAll("\\.circ\\.élec\\.pr\\.", " circonscription électorale provinciale ")
                .replaceAll("\\.circ\\.élec\\.", " circonscription électorale ")
                .replaceAll("\\.circ\\.", " circonscription ")
                .replaceAll("\\.clne\\.", " colline ")
                .replaceAll("\\.comm\\.", " commune ")
                .replaceAll("\\.conc\\.", " concession ")
                .replaceAll("\\.confl\\.", " confluent ")
                .replaceAll("\\.crdn\\.lit\\.", " cordon littoral ")
                .replaceAll("\\.crdn\\.", " cordon ")
                .replaceAll("\\.cnche\\.", " corniche ")
                .replaceAll("\\.coul\\.", " coulée ")
                .replaceAll("\\.cour\\.", " courant ")
                .replaceAll("\\.cbe\\.", " courbe ")
                .replaceAll("\\.c\\.d'eau\\.agr\\.", " cours d'eau agricole ")
                .replaceAll("\\.c\\.d'eau\\.", " cours d'eau ")
                .replaceAll("\\.c\\.deau\\.agr\\.", " cours d'eau agricole ")
                .replaceAll("\\.c\\.deau\\.", " cours d'eau ")
                .replaceAll("\\.crat\\.met\\.", " cratère météorique ")
                .replaceAll("\\.crat\\.mét\\.", " cratère météorique ")
                .replaceAll("\\.crat\\.", " cratère ")
                .replaceAll("\\.crev\\.", " crevasse ")
                .replaceAll("\\.cr\\.", " crique ")
                .replaceAll("\\.crois\\.", " croissant ")
                .replaceAll("\\.c\\.d\\.s\\.", " cul-de-sac ")
                .replaceAll("\\.c\\.", " centrale ")
                .replaceAll("\\.debarc\\.", " débarcadère ")
                .replaceAll("\\.dech\\.", " décharge ")
                .replaceAll("\\.déch\\.", " décharge ")
                .replaceAll("\\.def\\.", " défilé ")
                .replaceAll("\\.déf\\.", " défilé ")
                .replaceAll("\\.depot\\.for\\.", " dépôt forestier ")
                .replaceAll("\\.dépot\\.for\\.", " dépôt forestier ")
                .replaceAll("\\.dépôt\\.for\\.", " dépôt forestier ")
                .replaceAll("\\.depôt\\.for\\.", " dépôt forestier ")
                .replaceAll("\\.desc\\.", " descente ")
                .replaceAll("\\.dess\\.", " desserte ")
                .replaceAll("\\.det\\.", " détroit ")
                .replaceAll("\\.devers\\.", " déversant ")
                .replaceAll("\\.dévers\\.", " déversant ")
                .replaceAll("\\.dist\\.elec\\.", " district électoral ")
                .replaceAll("\\.dist\\.élec\\.", " district électoral ")
                .replaceAll("\\.dist\\.jud\\.", " district judiciaire ")
                .replaceAll("\\.div\\.enr\\.", " division d'enregistrement ")
                .replaceAll("\\.div\\.rec\\.", " division de recensement ")
                .replaceAll("\\.dom\\.", " domaine ")
                .replaceAll("\\.ech\\.", " échangeur ")
                .replaceAll("\\.éch\\.", " échangeur ")
                .replaceAll("\\.ecl\\.", " écluse ")
                .replaceAll("\\.écl\\.", " écluse ")
                .replaceAll("\\.ec\\.", " écueil ")
                .replaceAll("\\.éc\\.", " écueil ")
                .replaceAll("\\.embr\\.", " embranchement ")
                .replaceAll("\\.ens\\.res\\.", " ensemble résidentiel ")
                .replaceAll("\\.ens\\.rés\\.", " ensemble résidentiel ")
                .replaceAll("\\.ent\\.", " entrée ")
                .replaceAll("\\.ep\\.", " éperon ")
                .replaceAll("\\.ép\\.", " éperon ")
                .replaceAll("\\.esc\\.", " escarpement ")
                .replaceAll("\\.espl\\.", " esplanade ")
                .replaceAll("\\.estr\\.", " estran ")
                .replaceAll("\\.etabl\\.amer\\.", " établissement amérindien ")
                .replaceAll("\\.établ\\.amer\\.", " établissement amérindien ")
                .replaceAll("\\.etabl\\.amér\\.", " établissement amérindien ")
                .replaceAll("\\.établ\\.amér\\.", " établissement amérindien ")
                .replaceAll("\\.etabl\\.pisc\\.", " établissement piscicole ")
                .replaceAll("\\.établ\\.pisc\\.", " établissement piscicole ")
                .replaceAll("\\.evac\\.", " évacuateur ")
                .replaceAll("\\.évac\\.", " évacuateur ")
                .replaceAll("\\.fal\\.", " falaise ")
                .replaceAll("\\.fle\\.", " flèche ")
                .replaceAll("\\.flè\\.", " flèche ")
                .replaceAll("\\.fl\\.cot\\.", " fleuve côtier ")
                .replaceAll("\\.fl\\.", " fleuve ")
                .replaceAll("\\.cot\\.", " coteau ")
                .replaceAll("\\.fondr\\.", " fondrière ")
                .replaceAll("\\.font\\.", " fontaine ")
                .replaceAll("\\.f\\.e\\.r\\.", " forêt d'enseignement et de recherche ")
                .replaceAll("\\.foret\\.exp\\.", " forêt d'expérimentation ")
                .replaceAll("\\.forêt\\.exp\\.", " forêt d'expérimentation ")
                .replaceAll("\\.fosse\\.sau\\.", " fosse à saumon ")
                .replaceAll("\\.fche\\.", " fourche ")
                .replaceAll("\\.fteau\\.", " fronteau ")
                .replaceAll("\\.gare\\.de\\.tr\\.", " gare de triage ")
                .replaceAll("\\.gfre\\.", " gouffre ")
                .replaceAll("\\.goul\\.", " goulet ")
                .replaceAll("\\.grte\\.", " grotte ")
                .replaceAll("\\.halte\\.rout\\.", " halte routière ")
                .replaceAll("\\.ham\\.", " hameau ")
                .replaceAll("\\.h\\.f\\.", " haut-fond ")
                .replaceAll("\\.hport\\.", " héliport ")
                .replaceAll("\\.hdbse\\.", " hydrobase ")
                .replaceAll("\\.imp\\.", " impasse ")
                .replaceAll("\\.jard\\.zool\\.", " jardin zoologique ")
                .replaceAll("\\.jard\\.", " jardin ")
                .replaceAll("\\.jcn\\.", " jonction ")
                .replaceAll("\\.ket\\.", " kettle ")
                .replaceAll("\\.lac\\.art\\.", " lac artificiel ")
                .replaceAll("\\.lcte\\.", " lacotte ")
                .replaceAll("\\.lac\\.s\\.", " lac salé ")
                .replaceAll("\\.lag\\.", " lagune ")
                .replaceAll("\\.l\\.ter\\.", " langue de terre ")
                .replaceAll("\\.l\\.d\\.", " lieu-dit ")
                .replaceAll("\\.litt\\.", " littoral ")
                .replaceAll("\\.loc\\.", " localité ")
                .replaceAll("\\.mar\\.", " marais ")
                .replaceAll("\\.mche\\.", " marche ")
                .replaceAll("\\.marec\\.", " marécage ")
                .replaceAll("\\.maréc\\.", " marécage ")
                .replaceAll("\\.mna\\.", " marina ")
                .replaceAll("\\.mmte\\.", " marmite ")
                .replaceAll("\\.mas\\.", " massif ")
                .replaceAll("\\.me\\.", " méandre ")
                .replaceAll("\\.mé\\.", " méandre ")
                .replaceAll("\\.mgne\\.", " montagne ")
                .replaceAll("\\.mtee\\.", " montée ")
                .replaceAll("\\.mtée\\.", " montée ")
                .replaceAll("\\.mouil\\.", " mouillage ")
                .replaceAll("\\.mun\\.cton\\.", " municipalité de canton ")
                .replaceAll("\\.cton\\.", " canton ")
                .replaceAll("\\.mun\\.ctons\\.u\\.", " municipalité de cantons unis ")
                .replaceAll("\\.mun\\.par\\.", " municipalité de paroisse ")
                .replaceAll("\\.mun\\.vil\\.cri\\.", " municipalité de village cri ")
                .replaceAll("\\.mun\\.vil\\.nas\\.", " municipalité de village naskapi ")
                .replaceAll("\\.mun\\.vil\\.nor\\.", " municipalité de village nordique ")
                .replaceAll("\\.mun\\.vil\\.", " municipalité de village ")
                .replaceAll("\\.mun\\.", " municipalité ")
                .replaceAll("\\.mrc\\.", " municipalité régionale de comté ")
                .replaceAll("\\.parc\\.mais\\.mob\\.", " parc de maisons mobiles ")
                .replaceAll("\\.parc\\.ind\\.", " parc industriel ")
                .replaceAll("\\.parc\\.nat\\.fed\\.", " parc national fédéral ")
                .replaceAll("\\.parc\\.nat\\.", " parc national ")
                .replaceAll("\\.parc\\.pub\\.", " parc public ")
                .replaceAll("\\.par\\.", " paroisse ")
                .replaceAll("\\.pass\\.", " passage ")
                .replaceAll("\\.plle\\.", " passerelle ")
                .replaceAll("\\.pat\\.", " pâturage ")
                .replaceAll("\\.pât\\.", " pâturage ")
                .replaceAll("\\.pav\\.", " pavillon ")
                .replaceAll("\\.pen\\.", " péninsule ")
                .replaceAll("\\.pén\\.", " péninsule ")
                .replaceAll("\\.pep\\.", " pépinière ")
                .replaceAll("\\.pép\\.", " pépinière ")
                .replaceAll("\\.ph\\.", " phare ")
                .replaceAll("\\.pie\\.", " piémont ")
                .replaceAll("\\.pié\\.", " piémont ")
                .replaceAll("\\.plne\\.", " plaine ")
                .replaceAll("\\.pl\\.", " plateau ")
                .replaceAll("\\.p\\.f\\.insul\\.", " plate-forme insulaire ")
                .replaceAll("\\.ptier\\.", " platier ")
                .replaceAll("\\.ptin\\.", " platin ")
                .replaceAll("\\.pton\\.", " platon ")
                .replaceAll("\\.pnte\\.", " pointe ")
                .replaceAll("\\.ponc\\.", " ponceau ")
                .replaceAll("\\.pont\\.nel\\.", " pont naturel ")
                .replaceAll("\\.pont\\.tun\\.", " pont-tunnel ")
                .replaceAll("\\.ptge\\.", " portage ")
                .replaceAll("\\.port\\.plais\\.", " port de plaisance ")
                .replaceAll("\\.poste\\.ac\\.", " poste d'accueil ")
                .replaceAll("\\.douane\\.", " poste de douane ")
                .replaceAll("\\.poste\\.tr\\.", " poste de traite ")
                .replaceAll("\\.poste\\.trans\\.hydr\\.", " poste de transformation hydroélectrique ")
                .replaceAll("\\.poul\\.", " poulier ")
                .replaceAll("\\.prie\\.", " prairie ")
                .replaceAll("\\.presq\\.", " presqu'île ")
                .replaceAll("\\.prom\\.", " promenade ")
                .replaceAll("\\.promt\\.", " promontoire ")
                .replaceAll("\\.ne\\.pas\\.abreger\\.", " puits ")
                .replaceAll("\\.ne\\.pas\\.abréger\\.", " puits ")
                .replaceAll("\\.ne\\.pas\\.abrèger\\.", " puits ")
                .replaceAll("\\.puits\\.art\\.", " puits artésien ")
                .replaceAll("\\.puits\\.nel\\.", " puits naturel ")
                .replaceAll("\\.quart\\.res\\.", " quartier résidentiel ")
                .replaceAll("\\.quart\\.rés\\.", " quartier résidentiel ")
                .replaceAll("\\.quart\\.sc\\.", " quartier scolaire ")
                .replaceAll("\\.quart\\.", " quartier ")
                .replaceAll("\\.rg\\.", " rang ")
                .replaceAll("\\.rde\\.", " rapide ")
                .replaceAll("\\.rdon\\.", " rapidon ")
                .replaceAll("\\.rvne\\.", " ravine ")
                .replaceAll("\\.reg\\.adm\\.", " région administrative ")
                .replaceAll("\\.reg\\.", " région ")
                .replaceAll("\\.rég\\.adm\\.", " région administrative ")
                .replaceAll("\\.rem\\.", " remous ")
                .replaceAll("\\.res\\.ch\\.p\\.", " réserve de chasse et de pêche ")
                .replaceAll("\\.rés\\.ch\\.p\\.", " réserve de chasse et de pêche ")
                .replaceAll("\\.ch\\.", " chemin ")
                .replaceAll("\\.res\\.de\\.la\\.bios\\.", " réserve de la biosphère ")
                .replaceAll("\\.rés\\.de\\.la\\.bios\\.", " réserve de la biosphère ")
                .replaceAll("\\.res\\.ecol\\.", " réserve écologique ")
                .replaceAll("\\.rés\\.ecol\\.", " réserve écologique ")
                .replaceAll("\\.res\\.écol\\.", " réserve écologique ")
                .replaceAll("\\.rés\\.écol\\.", " réserve écologique ")
                .replaceAll("\\.res\\.faun\\.sau\\.", " réserve faunique de saumon ")
                .replaceAll("\\.res\\.faun\\.", " réserve faunique ")
                .replaceAll("\\.rés\\.faun\\.sau\\.", " réserve faunique de saumon ")
                .replaceAll("\\.rés\\.faun\\.", " réserve faunique ")
                .replaceAll("\\.res\\.ind\\.", " réserve indienne ")
                .replaceAll("\\.rés\\.ind\\.", " réserve indienne ")
                .replaceAll("\\.res\\.mil\\.", " réserve militaire ")
                .replaceAll("\\.rés\\.mil\\.", " réserve militaire ")
                .replaceAll("\\.rvoir\\.", " réservoir ")
                .replaceAll("\\.rig\\.", " rigole ")
                .replaceAll("\\.rigt\\.", " rigolet ")
                .replaceAll("\\.rge\\.", " rivage ")
                .replaceAll("\\.riv\\.", " rivière ")
                .replaceAll("\\.rle\\.", " ruelle ")
                .replaceAll("\\.rau\\.", " ruisseau ")
                .replaceAll("\\.rlet\\.", " ruisselet ")
                .replaceAll("\\.sanct\\.p\\.", " sanctuaire de pêche ")
                .replaceAll("\\.sanct\\.", " sanctuaire ")
                .replaceAll("\\.sav\\.", " savane ")
                .replaceAll("\\.sect\\.res\\.", " secteur résidentiel ")
                .replaceAll("\\.res\\.", " réserve ")
                .replaceAll("\\.sect\\.rés\\.", " secteur résidentiel ")
                .replaceAll("\\.sect\\.", " secteur ")
                .replaceAll("\\.rés\\.", " réserve ")
                .replaceAll("\\.seign\\.", " seigneurie ")
                .replaceAll("\\.sent\\.mig\\.", " sentier de migration ")
                .replaceAll("\\.sent\\.ecol\\.", " sentier écologique ")
                .replaceAll("\\.sent\\.écol\\.", " sentier écologique ")
                .replaceAll("\\.sent\\.", " sentier ")
                .replaceAll("\\.site\\.hist\\.", " site historique ")
                .replaceAll("\\.somm\\.", " sommet ")
                .replaceAll("\\.sce\\.", " source ")
                .replaceAll("\\.sq\\.", " square ")
                .replaceAll("\\.ston\\.met\\.", " station de métro ")
                .replaceAll("\\.ston\\.mét\\.", " station de métro ")
                .replaceAll("\\.ston\\.pomp\\.", " station de pompage ")
                .replaceAll("\\.ston\\.rel\\.", " station de relais ")
                .replaceAll("\\.ston\\.ski\\.", " station de ski ")
                .replaceAll("\\.ston\\.for\\.", " station forestière ")
                .replaceAll("\\.ston\\.hal\\.", " station halieutique ")
                .replaceAll("\\.ston\\.meteo\\.", " station météorologique ")
                .replaceAll("\\.ston\\.méteo\\.", " station météorologique ")
                .replaceAll("\\.ston\\.metéo\\.", " station météorologique ")
                .replaceAll("\\.ston\\.météo\\.", " station météorologique ")
                .replaceAll("\\.ston\\.mil\\.", " station militaire ")
                .replaceAll("\\.ston\\.rad\\.", " station radar ")
                .replaceAll("\\.ston\\.", " station ")
                .replaceAll("\\.camping\\.", " terrain de camping ")
                .replaceAll("\\.ter\\.jeu\\.", " terrain de jeu ")
                .replaceAll("\\.tsse\\.", " terrasse ")
                .replaceAll("\\.terr\\.", " territoire ")
                .replaceAll("\\.tno\\.", " territoire non organisé ")
                .replaceAll("\\.tour\\.f\\.", " tour à feu ")
                .replaceAll("\\.tourb\\.", " tourbière ")
                .replaceAll("\\.tr\\.car\\.", " trait-carré ")
                .replaceAll("\\.tr\\.", " terrier ")
                .replaceAll("\\.trav\\.an\\.", " traverse d'animaux ")
                .replaceAll("\\.trav\\.", " traverse ")
                .replaceAll("\\.tunn\\.", " tunnel ")
                .replaceAll("\\.vall\\.", " vallée ")
                .replaceAll("\\.vln\\.", " vallon ")
                .replaceAll("\\.vgr\\.", " verger ")
                .replaceAll("\\.vers\\.", " versant ")
                .replaceAll("\\.vil\\.cri\\.", " village cri ")
                .replaceAll("\\.vil\\.for\\.", " village forestier ")
                .replaceAll("\\.vil\\.hist\\.", " village historique ")
                .replaceAll("\\.vil\\.min\\.", " village minier ")
                .replaceAll("\\.vil\\.nas\\.", " village naskapi ")
                .replaceAll("\\.vil\\.", " village ")
                .replaceAll("\\.ville\\.min\\.", " ville minière ")
                .replaceAll("\\.voie\\.com\\.", " voie de communication ")
                .replaceAll("\\.voie\\.des\\.", " voie de desserte ")
                .replaceAll("\\.voie\\.ev\\.", " voie d'évitement ")
                .replaceAll("\\.zec\\.sau\\.", " zec-saumon ")
                .replaceAll("\\.zec\\.", " zone d'exploitation contrôlée ")
                .replaceAll("\\.app\\.", " appartement ")
                .replaceAll("\\.assoc\\.", " association ")
                .replaceAll("\\.bibl\\.", " bibliothèque ")
                .replaceAll("\\.circ\\.", " circonscription ")
                .replaceAll("\\.ét\\.", " étage ")
                .replaceAll("\\.qg\\.", " quartier général ")
                .replaceAll("\\.rte\\.", " route ")
                .replaceAll("\\.mgr\\.", " mon seigneur ")
                .replaceAll("\\.univ\\.", " université ")
                .replaceAll("\\.i\\.", "-un ")
                .replaceAll("\\.ii\\.", "-deux ")
                .replaceAll("\\.iii\\.", "-trois ")
                .replaceAll("\\.iv\\.", "-quatre ")
                .replaceAll("\\.v\\.", "-cinq ")
                .replaceAll("\\.vi\\.", "-six ")
                .replaceAll("\\.vii\\.", "-sept ")
                .replaceAll("\\.viii\\.", "-huit ")
                .replaceAll("\\.ix\\.", "-neuf ")
                .replaceAll("\\.x\\.", "-dix ")
                .replaceAll("\\.xi\\.", "-onze ")
                .replaceAll("\\.xii\\.", "-douze ")
                .replaceAll("\\.xiii\\.", "-treize ")
                .replaceAll("\\.xiv\\.", "-quatorze ")
                .replaceAll("\\.xv\\.", "-quinze ")
                .replaceAll("\\.xvi\\.", "-seize ")
                .replaceAll("\\.xvii\\.", "-dix-sept ")
                .replaceAll("\\.xviii\\.", "-dix huit ")
                .replaceAll("\\.xix\\.", "-dix neuf ")
                .replaceAll("\\.xx\\.", "-vingt ")
                .replaceAll("\\.xxi\\.", "-vingt-et-un ")
                .replaceAll("\\.xxii\\.", "-vingt-deux ")
                .replaceAll("\\.xxiii\\.", "-vingt-trois ")
                .replaceAll("\\.xxiv\\.", "-vingt-quatre ")
                .replaceAll("\\.xxv\\.", "-vingt-cinq ")
                .replaceAll("\\.xxvi\\.", "-vingt-six ")
                .replaceAll("\\.xxvii\\.", "-vingt-sept ")
                .replaceAll("\\.xxviii\\.", "-vingt-huit ")
                .replaceAll("\\.xxix\\.", "-vingt-neuf ")

                .replaceAll("\\.se,", ", sud-est")
                .replaceAll("\\.sud\\.est,", ", sud-est")
                .replaceAll("\\.sud\\.est(?=\\.)", ", sud-est")
                .replaceAll("\\.ne,", ", nord-est")
                .replaceAll("\\.nord\\.est,", ", nord-est")
                .replaceAll("\\.nord\\.est(?=\\.)", ", nord-est")
                .replaceAll("\\.sw,", ", sud-ouest")
                .replaceAll("\\.so,", ", sud-ouest")
                .replaceAll("\\.sud\\.ouest,", ", sud-ouest")
                .replaceAll("\\.sud\\.ouest(?=\\.)", ", sud-ouest")
                .replaceAll("\\.nw,", ", nord-ouest")
                .replaceAll("\\.no,", ", nord-ouest")
                .replaceAll("\\.nord\\.ouest,", ", nord-ouest")
                .replaceAll("\\.nord\\.ouest(?=\\.)", ", nord-ouest")
                .replaceAll("\\.e,", ", [este]")
                .replaceAll("\\.est,", ", [este]")
                .replaceAll("\\.est(?=\\.)", ", [este]")
                .replaceAll("\\.n,", ", nord")
                .replaceAll("\\.nord,", ", nord")
                .replaceAll("\\.nord(?=\\.)", ", nord")
                .replaceAll("\\.s,", ", sud")
                .replaceAll("\\.sud,", ", sud")
                .replaceAll("\\.sud(?=\\.)", ", sud")
                .replaceAll("\\.w,", ", ouest")
                .replaceAll("\\.o,", ", ouest")
                .replaceAll("\\.ouest,", ", ouest")
                .replaceAll("\\.ouest(?=\\.)", ", ouest")
                .replaceAll("#", " ")
                .replaceAll("\\.", " ");
        // The result keeps digits, commas, apostrophes and other punctuation, and usually has a
        // space at each end. Every remaining dot is read as a space, so a decimal such as 4.5
        // comes out as "4 5".
        return value;
    }
	
	/**
	 * English counterpart of AmeliorerLectureVocaleAbregeeFR, with the same preparation and
	 * framing. Each expansion is its own statement and most expansions are capitalized, while
	 * words it does not know stay lowercase. Some tokens differ from the French table: ".st."
	 * reads as Street here, not saint. Example: "12 Ocean Ave." becomes ".12.ocean.ave.", then
	 * ".12.ocean Avenue ", and is returned as " 12 ocean Avenue ".
	 */
	private static String AmeliorerLectureVocaleAbregeeEN(String Valeur)
	{
		if (Valeur==null) return null;
		else if (Valeur.compareTo("")==0) return "";
		
		// Tabs, carriage returns and line feeds become spaces, then runs of spaces are reduced to
		// one, as in the French version.
		String retour = Valeur.replace("\t", " ").replace("\r", " ").replace("\n", " ");
		while (retour.contains("  "))
		{
			retour = retour.replace("  "," ");
		}
		
		// Mots séparés par des points, avec un point au début et à la fin, pour repérer les abréviations entières
		retour = "."+retour.toLowerCase().replaceAll("-", ".").replaceAll(" ", ".")+".";
		// Collapses the runs of dots made when input dots meet the added ones, so "St. John" ends
		// up as ".st.john.".
		while (retour.contains(".."))
		{
			retour = retour.replace("..",".");
		}

		// Order matters in this sequence. Each call works on the output of the one before, and an
		// expansion consumes the dots on both sides of its token, so a token right next to an
		// expanded one can no longer match. Multi-token entries must stay above single-token
		// entries that share a token, as ".ra.tr." stays above ".tr.".
		retour = retour.replaceAll("\\.aband\\.", " Abandoned "); //Establishment no longer occupied (navigational equipment)		
		retour = retour.replaceAll("\\.aism\\.", " International Association of Lighthouse Authorities "); //Association internationale de signalisation maritime		
		retour = retour.replaceAll("\\.alt\\.", " Altitude "); //Altitude		
		retour = retour.replaceAll("\\.alta\\.", " Alberta "); //Alberta		
		retour = retour.replaceAll("\\.apc\\.", " Canada Port Authorities "); //Administration portuaire canadienne
		retour = retour.replaceAll("\\.approx\\.", " Approximate "); //Approximate
		retour = retour.replaceAll("\\.arch\\.", " Archipelago "); //Archipelago	
		retour = retour.replaceAll("\\.astro\\.", " Astronomic station "); //Astronomical station
		retour = retour.replaceAll("\\.ave\\.", " Avenue "); //Avenue
		retour = retour.replaceAll("\\.bapt\\.", " Baptist "); //Baptiste
		retour = retour.replaceAll("\\.bc\\.", " British Columbia "); //Colombie-Britannique
		retour = retour.replaceAll("\\.bfc\\.", " Canadian forces base "); //Base des Forces canadiennes - CFB
		retour = retour.replaceAll("\\.bhi\\.", " International Hydrographic Bureau "); //Bureau hydrographique international
		retour = retour.replaceAll("\\.bk\\.", " Bank "); //Bank
		retour = retour.replaceAll("\\.bks\\.", " Banks "); //Banks
        retour = retour.replaceAll("\\.bkwr\\.", " Breakwater "); //Breakwater
		retour = retour.replaceAll("\\.bldg\\.", " Building "); //Building
		retour = retour.replaceAll("\\.blds\\.", " Boulders "); //Boulders
		retour = retour.replaceAll("\\.blvd\\.", " Boulevard "); //Boulevard
		retour = retour.replaceAll("\\.c\\.b\\.", " British Columbia "); //Colombie-Britannique
		retour = retour.replaceAll("\\.cfb\\.", " Canadian forces base "); //Base des Forces canadiennes
		retour = retour.replaceAll("\\.cg\\.", " Coast guard station "); //Garde côtière - CG
        retour = retour.replaceAll("\\.gc\\.", " Coast guard station "); //Garde côtière - CG
        retour = retour.replaceAll("\\.chan\\.", " Channel "); //Channel
		retour = retour.replaceAll("\\.chs\\.", " Canadian Hydrographic Service "); //Service hydrographique du Canada
		retour = retour.replaceAll("\\.cn\\.", " Canadian National Railways "); //Chemins de fer nationaux du Canada - CN
		retour = retour.replaceAll("\\.cnr\\.", " Canadian National Railways "); //Chemins de fer nationaux du Canada - CNR
		retour = retour.replaceAll("\\.co\\.", " Company "); //Compagnie
		retour = retour.replaceAll("\\.conv\\.", " Conveyor "); //Conveyor 
        retour = retour.replaceAll("\\.corp\\.", " Corporation "); //Corporation
		retour = retour.replaceAll("\\.cpr\\.", " Canadian Pacific Railways "); //Chemins de fer Canadien Pacifique
		retour = retour.replaceAll("\\.cpa\\.", " Canada Port Authorities "); //Administration portuaire canadienne
		retour = retour.replaceAll("\\.dfo\\.", " Fisheries and Oceans Canada "); //Pêches et Océans Canada
		retour = retour.replaceAll("\\.dist\\.", " District "); //District
		retour = retour.replaceAll("\\.dnd\\.", " Department of National Defence ");//MDN - Ministère de la Défense nationale (Canada)		
		retour = retour.replaceAll("\\.ec\\.", " Environment Canada "); //Environnement Canada
		retour = retour.replaceAll("\\.eez\\.", " Exclusive Economic Zone "); //Zone Économique Exclusive
		retour = retour.replaceAll("\\.elev\\.", " Elevator "); //Elevator
		retour = retour.replaceAll("\\.fd\\.", " Fjord, Fiord "); //Fjord, Fiord
		retour = retour.replaceAll("\\.fla\\.", " Flame Tower "); //Flame Tower
		retour = retour.replaceAll("\\.govt\\.", " Government "); //Government
		retour = retour.replaceAll("\\.gp\\.", " Group "); //Group
		retour = retour.replaceAll("\\.grc\\.", " Royal Canadian Mounted Police ");//GRC - Gendarmerie royale du Canada		
		retour = retour.replaceAll("\\.grd\\.", " Ground ");//Sol
		retour = retour.replaceAll("\\.gd\\.", " Ground ");//sol
		retour = retour.replaceAll("\\.gsc\\.", " Geodetic Survey of Canada ");//Levés Géodésiques du Canada		
        retour = retour.replaceAll("\\.hbr\\.", " Harbour "); //Harbour
        retour = retour.replaceAll("\\.hist\\.", " Historical "); //Historical
        retour = retour.replaceAll("\\.hn\\.", " Haven "); //Haven
		retour = retour.replaceAll("\\.hor\\.", " Horizontal "); //Horizontal
		retour = retour.replaceAll("\\.hosp\\.", " Hospital "); //Hopital
		retour = retour.replaceAll("\\.hr\\.", " Harbour "); //Harbour
		retour = retour.replaceAll("\\.hw\\.", " High Water "); //Marée Haute		
		retour = retour.replaceAll("\\.hwf&c\\.", " High Water Full and Change "); //Pleine et nouvelle lune		
		retour = retour.replaceAll("\\.hwy\\.", " Highway "); //Highway
		retour = retour.replaceAll("\\.iala\\.", " International Association of Lighthouse Authorities ");//Association internationale de signalisation maritime
		retour = retour.replaceAll("\\.igld\\.", " International Great Lakes Datum ");//International Great Lakes Datum
		retour = retour.replaceAll("\\.ihb\\.", " International Hydrographic Bureau ");//IHB - Bureau hydrographique international
		retour = retour.replaceAll("\\.iho\\.", " International Hydrographic Organization ");//OHI - Organisation hydrographique internationale
        retour = retour.replaceAll("\\.illum\\.", " Floodlight ");//Floodlight
        // Kept above the Roman numeral patterns, which would otherwise read the leading "i" as the
        // numeral one.
        retour = retour.replaceAll("\\.i\\.p\\.e\\.", " Prince Edward Island ");//IPEdward
        retour = retour.replaceAll("\\.i\\.p\\.\u00e9\\.", " Prince Edward Island ");//Île-Edouard
        retour = retour.replaceAll("\\.ir\\.", " Indian Reserve ");//Réserve Indienne
        retour = retour.replaceAll("\\.jct\\.", " Junction ");//Junction
        retour = retour.replaceAll("\\.km\\.", " Kilometre(s) ");//Kilomètre(s)
        retour = retour.replaceAll("\\.lh\\.", " Lighthouse ");//Lt Ho - Lighthouse
        retour = retour.replaceAll("\\.lndg\\.", " Landing ");//Quai
        retour = retour.replaceAll("\\.lrg\\.", " Large ");//Large
        retour = retour.replaceAll("\\.lt\\.ho\\.", " Lighthouse ");//Lt Ho - Lighthouse
        retour = retour.replaceAll("\\.man\\.", " Manitoba ");//Man - Manitoba
        retour = retour.replaceAll("\\.max\\.", " Maximum ");//Marée Maximum
        retour = retour.replaceAll("\\.mdn\\.", " Department of National Defence ");//MDN - Ministère de la Défense nationale (Canada)
        retour = retour.replaceAll("\\.mhw\\.", " Mean High Water ");//Marée Haute moyenne
        retour = retour.replaceAll("\\.micro\\.", " Microwave tower ");//Tour de micro-ondes
        retour = retour.replaceAll("\\.mid\\.", " Middle ");//Dans le chenal - Middle
        retour = retour.replaceAll("\\.min\\.", " Minimum ");//Marée Minimum
        retour = retour.replaceAll("\\.mlw\\.", " Mean Low Water ");//Marée Basse moyenne
        retour = retour.replaceAll("\\.mo\\.", " Morse Code light ");//Morse Code light
        retour = retour.replaceAll("\\.mon\\.", " Monument ");//Monument
        retour = retour.replaceAll("\\.mot\\.", " Ministry of Transport ");//Ministère du Transport
        retour = retour.replaceAll("\\.mpo\\.", " Fisheries and Oceans Canada ");//Pêches et Océans Canada
        retour = retour.replaceAll("\\.ms\\.", " Mussels ");//Mussels
        retour = retour.replaceAll("\\.msl\\.", " Mean Sea Level ");//Niveau moyen de la mer
        retour = retour.replaceAll("\\.mtns\\.", " Mountains ");//Mountains
        retour = retour.replaceAll("\\.mt\\.", " Mountain ");//Mountain
        retour = retour.replaceAll("\\.mtn\\.", " Mountain ");//Mountain
        retour = retour.replaceAll("\\.mus\\.", " Mussels ");//Mussels
        retour = retour.replaceAll("\\.mwl\\.", " Mean Water Level ");//Niveau moyen de la mer
        retour = retour.replaceAll("\\.nad\\.", " North American Datum ");//Données de base nord-américaines
        retour = retour.replaceAll("\\.nat\\.", " National ");//National
        retour = retour.replaceAll("\\.nb\\.", " New Brunswick ");//N-B - Nouveau Brunswick
        retour = retour.replaceAll("\\.n-b\\.", " New Brunswick ");//N-B - Nouveau Brunswick
        retour = retour.replaceAll("\\.n\\.-\u00e9\\.", " Nova Scotia ");//N.-É. - Nouvelle-Écosse
        retour = retour.replaceAll("\\.n\\.e\\.", " Nova Scotia ");//N.-É. - Nouvelle-Écosse
        retour = retour.replaceAll("\\.nfld\\.", " Newfoundland and Labrador ");//Terre-Neuve et Labrador - NF
        retour = retour.replaceAll("\\.nm\\.", " Notices to Mariners ");//Cote - Avis aux navigateurs
        retour = retour.replaceAll("\\.nme\\.", " Mean Water Level ");//Niveau moyen de la mer
        retour = retour.replaceAll("\\.no\\.", " Number ");//Number
        retour = retour.replaceAll("\\.nrs\\.", " Narrows ");//Narrows
        retour = retour.replaceAll("\\.ns\\.", " Nova Scotia ");//N.-É. - Nouvelle-Écosse
        retour = retour.replaceAll("\\.nwt\\.", " Northwest Territories ");//TNO - Territoires du Nord-Ouest
        retour = retour.replaceAll("\\.obstn\\.", " Obstruction ");//Obstruction
        retour = retour.replaceAll("\\.obstr\\.", " Obstruction ");//Obstruction
        retour = retour.replaceAll("\\.odas\\.", " Ocean Data Acquisition System ");//Ocean Data Acquisition System - ODAS
        retour = retour.replaceAll("\\.ohi\\.", " International Hydrographic Organization ");//OHI - Organisation hydrographique internationale
        retour = retour.replaceAll("\\.ont\\.", " Ontario ");//Ontario
        retour = retour.replaceAll("\\.pa\\.", " Position approximate ");//PA - Position approximative
        retour = retour.replaceAll("\\.pcsp\\.", " Polar Continental Shelf Project ");//Polar Continental Shelf Project - PCSP
        retour = retour.replaceAll("\\.pd\\.", " Position doubtful ");//PD - Position douteuse
        retour = retour.replaceAll("\\.pei\\.", " Prince Edward Island ");//PÉ - Île-du-Prince-Édouard
        retour = retour.replaceAll("\\.pen\\.", " Peninsula ");//Presqu'ile
        retour = retour.replaceAll("\\.pk\\.", " Peak ");//Pic
        retour = retour.replaceAll("\\.pms\\.", " Higher High Water ");//PMSGM - Pleine Mer de Grande Marée. PMSPM - Pleine Mer de Petite Marée
        retour = retour.replaceAll("\\.pmsgm\\.", " Higher High Water Large Tide ");//PMSGM - Pleine Mer de Grande Marée. PMSPM - Pleine Mer de Petite Marée
        retour = retour.replaceAll("\\.po\\.", " Post Office ");//Bureau de poste
        retour = retour.replaceAll("\\.pq\\.", " Province of Quebec ");//P.Q. - Province du Québec
        retour = retour.replaceAll("\\.priv\\.", " Private ");//Privé
        retour = retour.replaceAll("\\.prom\\.", " Promontory ");//Pointe
        retour = retour.replaceAll("\\.prov\\.", " Province ");//Province - Prov
        retour = retour.replaceAll("\\.ptpte\\.", " Point ");//Pointe
        retour = retour.replaceAll("\\.pwgsc\\.", " Public Works and Government Services Canada ");//Public Works and Government Services Canada - PWGSC
        retour = retour.replaceAll("\\.qu\u00e9\\.", " Quebec ");//Québec
        retour = retour.replaceAll("\\.que\\.", " Quebec ");//Québec
        // Must run before ".tr." further down. Otherwise ".tr." would turn the second token into
        // Tower and leave "ra" unread.
        retour = retour.replaceAll("\\.ra\\.tr\\.", " Radar tower or mast ");//Mât radar
        retour = retour.replaceAll("\\.rcmp\\.", " Royal Canadian Mounted Police ");//GRC - Gendarmerie royale du Canada
        retour = retour.replaceAll("\\.rd\\.", " Road ");//Chemin - Rd
        retour = retour.replaceAll("\\.rd\\.", " Road, Roadstead ");//Road, Roadstead
        retour = retour.replaceAll("\\.rfs\\.", " Reefs ");//Reefs
        retour = retour.replaceAll("\\.rf\\.", " Reef ");//Reef
        retour = retour.replaceAll("\\.rge\\.", " Range ");//Rge - Rang
        retour = retour.replaceAll("\\.rigl\\.", " International Great Lakes Datum ");//RIGL - Référence internationale des Grands Lacs
        retour = retour.replaceAll("\\.ro\\.sta\\.", " Radio broadcasting station ");//Radio broadcasting station
        retour = retour.replaceAll("\\.rt\\.", " Radio telephone station ");//Radio telephone station
        retour = retour.replaceAll("\\.ru\\.", " Ruins ");//Ruins
        retour = retour.replaceAll("\\.sask\\.", " Saskatchewan ");//SASK - Saskatchewan
        retour = retour.replaceAll("\\.sch\\.", " Schist ");//Schist
        retour = retour.replaceAll("\\.sf\\.", " Stiff ");//Stiff
        retour = retour.replaceAll("\\.sh\\.", " Shoal ");//Shoal
        retour = retour.replaceAll("\\.shc\\.", " Canadian Hydrographic Service ");//SHC - Service hydrographique du Canada
        retour = retour.replaceAll("\\.sig\\.sta\\.", " Signal station ");//Gare de signaux
        retour = retour.replaceAll("\\.sn\\.", " Shingle ");//Shingle
        retour = retour.replaceAll("\\.spm\\.", " Single point mooring ");//SPM - Single point mooring
        // Street here, whereas the French table reads the same token as saint. The language chosen
        // in LectureVocaleAdresse decides which table applies.
        retour = retour.replaceAll("\\.st\\.", " Street ");//Street
        retour = retour.replaceAll("\\.str\\.", " Street ");//Rue
        retour = retour.replaceAll("\\.stn\\.", " Station ");//Gare
        retour = retour.replaceAll("\\.swops\\.", " SINGLE WELL OIL PRODUCTION SYSTEMS ");//SwOPS - SINGLE WELL OIL PRODUCTION SYSTEMS
        retour = retour.replaceAll("\\.tc\\.", " Transport Canada ");//Transport Canada
        retour = retour.replaceAll("\\.telh\\.", " Telegraph Station ");//Tél - Telegraph Station
        retour = retour.replaceAll("\\.t\\.n\\.", " Newfoundland and Labrador ");//T.-N. - Terre-Neuve
        retour = retour.replaceAll("\\.tn\\.o\\.", " Northwest Territories ");//TNO - Territoires du Nord-Ouest
        retour = retour.replaceAll("\\.tpsgc\\.", " Public Works and Government Services Canada ");//TPSGC - Ministère des Travaux publics et des Services gouvernementaux (Canada)
        retour = retour.replaceAll("\\.tr\\.", " Tower ");//Tour
        retour = retour.replaceAll("\\.trs\\.", " Towers ");//Tours
        retour = retour.replaceAll("\\.ty\\.", " Yukon Territory ");//Yukon
        retour = retour.replaceAll("\\.vert\\.", " Vertical ");//Vert
        retour = retour.replaceAll("\\.vis\\.", " Visibility ");//Visibilité
        retour = retour.replaceAll("\\.whf\\.", " Wharf ");//Whf - Wharf
        retour = retour.replaceAll("\\.wt\\.", " Water tower ");//Water tower
        retour = retour.replaceAll("\\.yd\\.", " Yard ");//Yard
        retour = retour.replaceAll("\\.yt\\.", " Yukon Territory ");//Yukon
        retour = retour.replaceAll("\\.zee\\.", " Exclusive Economic ");//ZÉE - Zone Économique Exclusive
        // Chiffres romains, rattachés au mot précédent par un tiret
        retour = retour.replaceAll("\\.i\\.", "-one ");
        // Each numeral needs a dot on both sides, so ".i." never matches inside ".ii." and the
        // order of these lines does not matter for a lone numeral. The hyphen ties the numeral to
        // the word before it: "Range II" becomes ".range.ii.", then ".range-two ", then "
        // range-two ".
        retour = retour.replaceAll("\\.ii\\.", "-two ");
        retour = retour.replaceAll("\\.iii\\.", "-three ");
        retour = retour.replaceAll("\\.iv\\.", "-four ");
        retour = retour.replaceAll("\\.v\\.", "-five ");
        retour = retour.replaceAll("\\.vi\\.", "-six ");
        retour = retour.replaceAll("\\.vii\\.", "-seven ");
        retour = retour.replaceAll("\\.viii\\.", "-eight ");
        retour = retour.replaceAll("\\.ix\\.", "-nine ");
        retour = retour.replaceAll("\\.x\\.", "-ten ");
        retour = retour.replaceAll("\\.xi\\.", "-eleven ");
        retour = retour.replaceAll("\\.xii\\.", "-twelve ");
        retour = retour.replaceAll("\\.xiii\\.", "-thirteen ");
        retour = retour.replaceAll("\\.xiv\\.", "-fourteen ");
        retour = retour.replaceAll("\\.xv\\.", "-fifteen ");
        retour = retour.replaceAll("\\.xvi\\.", "-sixteen ");
        retour = retour.replaceAll("\\.xvii\\.", "-seventeen ");
        retour = retour.replaceAll("\\.xviii\\.", "-eighteen ");
        retour = retour.replaceAll("\\.xix\\.", "-nineteen ");
        retour = retour.replaceAll("\\.xx\\.", "-twenty ");
        retour = retour.replaceAll("\\.xxi\\.", "-twenty-one ");
        retour = retour.replaceAll("\\.xxii\\.", "-twenty-two ");
        retour = retour.replaceAll("\\.xxiii\\.", "-twenty-three ");
        retour = retour.replaceAll("\\.xxiv\\.", "-twenty-four ");
        retour = retour.replaceAll("\\.xxv\\.", "-twenty-five ");
        retour = retour.replaceAll("\\.xxvi\\.", "-twenty-six ");
        retour = retour.replaceAll("\\.xxvii\\.", "-twenty-seven ");
        retour = retour.replaceAll("\\.xxviii\\.", "-twenty-eight ");
        retour = retour.replaceAll("\\.xxix\\.", "-twenty-nine ");

        // Direction words become a comma and the English name. The comma forms require the comma
        // to follow the token directly and consume it; the lookahead forms leave the following dot
        // in place. Two-word directions are tried before their single parts, so "sud-est" gives ",
        // south-east" rather than ", south" followed by ", east".
        retour = retour.replaceAll("\\.se,", ", south-east");//Sud-Est
        retour = retour.replaceAll("\\.sud\\.est,", ", south-east");//Sud-Est
        retour = retour.replaceAll("\\.sud\\.est(?=\\.)", ", south-east");//Sud-Est

        retour = retour.replaceAll("\\.ne,", ", north-east");//Nord-Est
        retour = retour.replaceAll("\\.nord\\.est,", ", north-east");//Nord-Est
        retour = retour.replaceAll("\\.nord\\.est(?=\\.)", ", north-east");//Nord-Est

        retour = retour.replaceAll("\\.sw,", ", south-west");//Sud-Ouest
        retour = retour.replaceAll("\\.so,", ", south-west");//Sud-Ouest
        retour = retour.replaceAll("\\.sud\\.ouest,", ", south-west");//Sud-Ouest
        retour = retour.replaceAll("\\.sud\\.ouest(?=\\.)", ", south-west");//Sud-Ouest

        retour = retour.replaceAll("\\.nw,", ", north-west");//Nord-Ouest
        retour = retour.replaceAll("\\.no,", ", north-west");//Nord-Ouest
        retour = retour.replaceAll("\\.nord\\.ouest,", ", north-west");//Nord-Ouest
        retour = retour.replaceAll("\\.nord\\.ouest(?=\\.)", ", north-west");//Nord-Ouest

        retour = retour.replaceAll("\\.e,", ", east");//Est
        retour = retour.replaceAll("\\.est,", ", east");//Est
        retour = retour.replaceAll("\\.est(?=\\.)", ", east");//Est

        retour = retour.replaceAll("\\.n,", ", north");//Nord
        retour = retour.replaceAll("\\.nord,", ", north");//Nord
        retour = retour.replaceAll("\\.nord(?=\\.)", ", north");//Nord

        retour = retour.replaceAll("\\.s,", ", south");//Sud
        retour = retour.replaceAll("\\.sud,", ", south");//Sud
        // Example: "Rang 5 Sud" becomes ".rang.5.sud.", this line gives ".rang.5, south.", and the
        // final dot replacement returns " rang 5, south ".
        retour = retour.replaceAll("\\.sud(?=\\.)", ", south");//Sud

        retour = retour.replaceAll("\\.w,", ", west");//Ouest
        retour = retour.replaceAll("\\.o,", ", west");//Ouest
        retour = retour.replaceAll("\\.ouest,", ", west");//Ouest
        retour = retour.replaceAll("\\.ouest(?=\\.)", ", west");//Ouest

        // A number sign is read as a space, so "#4" is spoken as just the number.
        retour = retour.replaceAll("#"," ");

        // Every dot still present, including decimal points, becomes a space: "4.5" is returned as
        // " 4 5 ".
        retour = retour.replaceAll("\\.", " ");

		
		return retour;
	}
	

	/**
	 * Picks the English table when id_langue is 2 and the French one otherwise (the same rule
	 * getLangueTexte uses), then speaks the result. A null address passes through to LectureVocale
	 * as null.
	 */
	public static void LectureVocaleAdresse(String Valeur)
	{
		switch (id_langue)
		{
			case 2:
			{
				LectureVocale(AmeliorerLectureVocaleAbregeeEN(Valeur));
				break;
			}
			default:
			{
				LectureVocale(AmeliorerLectureVocaleAbregeeFR(Valeur));
				break;
			}
		}
	}
	/**
	 * Speaks without waiting, where LectureVocaleALaSuite uses speakWait. Skipped when no speaker
	 * exists; exceptions are logged rather than thrown.
	 */
	public static void LectureVocale(String Valeur)
	{	
		try
		{
			if (speaker!=null)
				speaker.speak(id_langue, Valeur);
		}
		catch (Exception ex){
			Logger.e("MyApplication.LectureVocale", ex.getMessage());
			}
	}

	/**
	 * Hashes the id from getUniqueID with RHScript.toSHA1, so the value is as stable as that id.
	 */
	public static String getUniqueIDSha1()
	{
		return RHScript.toSHA1(getUniqueID());
	}

	/**
	 * Encrypts the id from getUniqueID with RHScript.DES_Encrypt and trims surrounding whitespace
	 * from the result.
	 */
	public static String getUniqueIDDesEncrypt()
	{
		return RHScript.DES_Encrypt(getUniqueID()).trim();
	}

	// Identifiant de l'appareil construit à partir de l'identifiant téléphonie et de l'ANDROID_ID
	public static String getUniqueID()
	{
		// Both sources start as fixed fallback strings, which stay in place when a read throws or
		// returns null. The final step therefore always has two non-null strings to hash.
		String telephonyDeviceId = "NoTelephonyId";
		String androidDeviceId = "NoAndroidId";
		try
		{
			// Reading the telephony id can throw, for instance a SecurityException when the
			// phone-state permission is missing; the empty catch keeps the fallback.
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			telephonyDeviceId = tm.getDeviceId();
			if (telephonyDeviceId == null)
				telephonyDeviceId = "NoTelephonyId";
		}
		catch (Exception e){}
		try
		{
			androidDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (androidDeviceId == null)
				androidDeviceId = "NoAndroidId";
		}
		catch (Exception e){}
		String retour;
		try
		{
			// Joins RHScript.getStringIntegerHexBlocks of each string's hashCode with a hyphen,
			// ANDROID_ID part first. String.hashCode is fixed by the Java language, so the same
			// two inputs give the same id on every run.
			retour = RHScript.getStringIntegerHexBlocks(androidDeviceId.hashCode()) + "-"
					+ RHScript.getStringIntegerHexBlocks(telephonyDeviceId.hashCode());
		}
		catch (Exception e)
		{
			// Only reached if the hex-block formatting throws. The id then comes from
			// RHScript.getUniqueIdFromDate instead of the device.
			retour = RHScript.getUniqueIdFromDate();
		}
		return retour;
	}

	/**
	 * Push the class of an activity as it opens. The stack only tracks classes; it does not start
	 * or finish anything.
	 */
	public static void EmpilerActivite(Class<?> cls)
	{
		ActivityStack.push(cls);
	}

	// La première activité reste toujours dans la pile
	public static void DepilerActivite()
	{
		// The size check keeps the bottom entry: with one class left, the call is ignored.
		if (ActivityStack.size() > 1)
			ActivityStack.pop();
	}

	/**
	 * Same as the two-argument form with false: pops down to the nearest occurrence of cls.
	 */
	public static void DepilerJusquaActivite(Class<?> cls)
	{
		DepilerJusquaActivite(cls, false);
	}

	// Dépile jusqu'à l'activité donnée; avec APartirDuDebutDeLaPile, jusqu'à sa première occurrence dans la pile
	public static void DepilerJusquaActivite(Class<?> cls, boolean APartirDuDebutDeLaPile)
	{
		// A stack of one entry is left alone, whichever mode is chosen.
		if (ActivityStack.size() > 1)
		{
			if (APartirDuDebutDeLaPile)
			{
				// In this mode it counts the occurrences of cls and pops until the lowest one is
				// on top. Bottom to top [A, B, C, B, D] with cls B gives a count of 2. D is
				// popped; the upper B lowers the count to 1 and is popped; C is popped; the lower
				// B brings the count to 0 and stops, leaving [A, B].
				int nbOccurence = 0;
				for (int i = 0; i < ActivityStack.size(); i++)
				{
					if (ActivityStack.elementAt(i) == cls)
						nbOccurence++;
				}
				// cls is absent: everything above the bottom entry is popped.
				if (nbOccurence == 0)
				{
					while (ActivityStack.size() > 1)
						ActivityStack.pop();
				}
				else if (nbOccurence != 1 || ActivityStack.peek() != cls)
				{
					// Skipped when cls occurs once and is already on top, since nothing would
					// change. The count reaches 0 only at the lowest occurrence, so the loop
					// cannot run past it or reach below the bottom entry.
					while (nbOccurence > 0)
					{
						if (ActivityStack.peek() == cls)
							nbOccurence--;
						if (nbOccurence <= 0)
							return;
						ActivityStack.pop();
					}
				}
			}
			else
			{
				// Default mode: pops until the nearest cls is on top or one entry remains. With
				// [A, B, C, B, D] and cls B it pops only D, leaving [A, B, C, B].
				while (ActivityStack.size() > 1 && ActivityStack.peek() != cls)
					ActivityStack.pop();
			}
		}
	}

	/**
	 * Lists the stack from bottom to top, separated by commas, using Class.toString, so each item
	 * reads "class" followed by the full class name.
	 */
	public static String AfficherPile()
	{
		String retour = "";
		for (int i = 0; i < ActivityStack.size(); i++)
		{
			retour = retour + (retour.equals("") ? "" : ", ") + ActivityStack.elementAt(i).toString();
		}
		return retour;
	}

	/**
	 * Empties the stack entirely, bottom entry included. getCurrentActivity then throws
	 * EmptyStackException until a class is pushed again.
	 */
	public static void ClearActivityStack()
	{
		ActivityStack.clear();
	}

	/**
	 * Top of the stack. Stack.peek throws EmptyStackException when the stack is empty.
	 */
	public static Class getCurrentActivity()
	{
		return ActivityStack.peek();
	}

	/**
	 * The class pushed just before the current top, or null when the stack holds at most one
	 * entry.
	 */
	public static Class getLastActivity()
	{
		return ActivityStack.size() <= 1 ? null : ActivityStack.get(ActivityStack.size() - 2);
	}

	// Relève la consommation réseau de l'application une fois par seconde
	public static void lancerBandwidthStatCheck()
	{
		// Starts the sampling loop only when none is alive. The loop never exits. Each turn takes
		// SemaphoreBandwidthCheck, records one reading, sleeps TIMEOUT_BANDWIDTH_CHECK_SLEEP and
		// releases the permit in finally, logging any exception and carrying on.
		if (bandwidthCheckThread == null || !bandwidthCheckThread.isAlive())
		{
			bandwidthCheckThread = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					while (true)
					{
						try
						{
							MyApplication.SemaphoreBandwidthCheck.acquire();
							MyApplication.lancerBandwidthStatCheckScript();
							try
							{
								Thread.sleep(TIMEOUT_BANDWIDTH_CHECK_SLEEP);
							}
							catch (Exception e)
							{
								Logger.e("lancerBandwidthStatCheck 1", e.getMessage());
							}
						}
						catch (Exception e)
						{
							Logger.e("lancerBandwidthStatCheck 2", e.getMessage());
						}
						finally
						{
							MyApplication.SemaphoreBandwidthCheck.release();
						}
					}
				}
			});
			bandwidthCheckThread.start();
		}
	}

	// Cumule les octets reçus et envoyés depuis le premier relevé
	private static void lancerBandwidthStatCheckScript()
	{
		try
		{
			// Counters are read for this app's own uid, so only its own traffic is measured. The
			// totals here keep only the growth between readings.
			int uid = android.os.Process.myUid();
			long RxBytes = TrafficStats.getUidRxBytes(uid);
			long TxBytes = TrafficStats.getUidTxBytes(uid);
			// The first reading only sets the baseline and zeroes the totals. Without it, the
			// first difference would add the whole count accumulated before sampling began.
			if (BandwidthNbIteration == 0)
			{
				BandwidthRxBytesPrec = RxBytes;
				BandwidthRxBytesTotal = 0;
				BandwidthTxBytesPrec = TxBytes;
				BandwidthTxBytesTotal = 0;
			}
			else
			{
				// Adds the growth since the previous reading, then stores the new reading as the
				// next baseline: going from 800 to 1100 adds 300.
				BandwidthRxBytesTotal += RxBytes - BandwidthRxBytesPrec;
				BandwidthTxBytesTotal += TxBytes - BandwidthTxBytesPrec;
				BandwidthRxBytesPrec = RxBytes;
				BandwidthTxBytesPrec = TxBytes;
			}
			BandwidthNbIteration++;
		}
		catch (Exception e)
		{
			Logger.e("lancerBandwidthStatCheckScript", e.getMessage());
		}
	}

    /**
     * Starts the sync loop once. Each turn takes SemaphoreSyncro, runs one cycle, counts it,
     * releases the permit and then sleeps TIMEOUT_SYNCRO_SLEEP outside the lock. Exceptions are
     * logged and the loop continues.
     */
    public static void lancerSyncro()
    {
        if (syncroThread == null || !syncroThread.isAlive()) {
            syncroThread = new Thread(new Runnable() {
                public void run() {
                    while(true) {
                        try {
                            SemaphoreSyncro.acquire();
                            lancerSyncroScript();
                            // Counted only when the cycle returns normally. The first cycle runs
                            // with nb_tick_done at 0, and 0 % 30 is 0, so every table is pulled on
                            // the first cycle, then on cycles 30, 60 and so on.
                            nb_tick_done++;
                        } catch (Exception e) {
                            Logger.e("lancerSyncro 2",e.getMessage());
                        } finally {
                            SemaphoreSyncro.release();
                            try {
                                Thread.sleep(TIMEOUT_SYNCRO_SLEEP);
                            } catch (Exception e) {
                                Logger.e("lancerSyncro 1",e.getMessage());
                            }
                        }
                    }
                }
            });
            syncroThread.start();
        }
    }

    /**
     * Speaks the in-progress text at most once until DireQueLaMiseAJourEstTerminee resets the
     * flag, so several sync methods writing rows in one cycle produce a single announcement.
     */
    private static void DireQueLaMiseAJourEstEnCours()
    {
        if (!dire_maj_fait)
        {
            dire_maj_fait = true;
            LectureVocaleALaSuite(getLangueTexte(R.string.texte_maj_en_cours));
        }
    }

    /**
     * Speaks the finished text only when an in-progress text was spoken, then resets the flag for
     * the next cycle.
     */
    private static void DireQueLaMiseAJourEstTerminee()
    {
        if (dire_maj_fait)
        {
            dire_maj_fait = false;
            LectureVocaleALaSuite(getLangueTexte(R.string.texte_maj_terminee));
        }
    }

    /**
     * One sync cycle in a fixed order: configuration once, movements, the reference tables every
     * 30th cycle, client addresses every cycle, then work records, their progress and photos. Each
     * called method catches its own exceptions, so one failing table does not stop the others, and
     * the outer finally always sends an end-of-cycle broadcast.
     */
    private static void lancerSyncroScript() {

        int nb_MAJ_fait_temp=0;
        // Reset at the start of every cycle, so the end-of-cycle message and the cleanup check
        // below only see this cycle's writes.
        nb_MAJ_fait=0;
        // Opens the cycle with a non-final DEBUT notice.
        NotifierMAJ(MsgSynchro.DEBUT, false);

        try {
            // Runs only until config_a_jour becomes true, which both SyncroConfig and
            // SyncroDeplacement set.
            if (!config_a_jour)
                SyncroConfig();

            try {
                SemaphoreHttpConnection.acquire();
                try {
                    // Drops any connection reference left from before, so this cycle's requests
                    // start without one.
                    MyApplication.httpURLConnection = null;
                } finally {
                    SemaphoreHttpConnection.release();
                }
            } catch (Exception e) {  //exception qui ne peut pas affecter le programme
            }

            try {
                // First cycle only: fetch the server's last movement id, then upload every stored
                // movement in batches of 2000. The flag is cleared afterwards so later cycles take
                // the lighter branch.
                if (MAJ_deplacement_demarrage) {
                    SynchroDernierIdDeplacement();
                    SyncroDeplacement(true);
                    MAJ_deplacement_demarrage = false;
                } else {
                    // Later cycles send a single movement batch, and only every 30th cycle.
                    if (MyApplication.nb_tick_done % 30 == 0)
                        SyncroDeplacement(false);
                }

                if (MyApplication.nb_tick_done % 30 == 0)
                    SyncroPeriode();

                if (MyApplication.nb_tick_done % 30 == 0)
                    SyncroRoute();

                if (MyApplication.nb_tick_done % 30 == 0)
                    SyncroVehicule();

                if (MyApplication.nb_tick_done % 30 == 0)
                    SyncroService();

                if (MyApplication.nb_tick_done % 30 == 0)
                    SyncroRouteService();

                if (MyApplication.nb_tick_done % 30 == 0)
                    SyncroClient();

                // Client addresses run every cycle; SyncroClientAdresse uploads local position
                // changes before downloading.
                SyncroClientAdresse();

                if (MyApplication.nb_tick_done % 30 == 0)
                   SyncroClientAdressePeriode();

                if (MyApplication.nb_tick_done % 30 == 0)
                    SyncroClientService();

                if (MyApplication.nb_tick_done % 30 == 0)
                    SyncroLienRouteAdresse();

                if (MyApplication.nb_tick_done % 30 == 0)
                    SyncroDemandeClient();

                if (MyApplication.nb_tick_done % 30 == 0)
                    SyncroDemandeClientService();

                // Snapshot taken just before the work-record syncs. The difference checked after
                // the finally counts only rows written by SyncroRouteTravail,
                // SyncroRouteTravailProgression and SyncroClientAdressePhoto.
                nb_MAJ_fait_temp = nb_MAJ_fait;

                // Work records and their progress sync every cycle, each uploading local changes
                // before downloading.
                SyncroRouteTravail();

                SyncroRouteTravailProgression();

                SyncroClientAdressePhoto();
            }
            finally {
                try {
                    SemaphoreHttpConnection.acquire();
                    try {
                        // Closes the shared connection at the end of every cycle, even when the
                        // block above was left by an exception, and clears the reference so the
                        // next cycle starts clean.
                        if (MyApplication.httpURLConnection != null) {
                            MyApplication.httpURLConnection.disconnect();
                            MyApplication.httpURLConnection = null;
                        }
                    } finally {
                        SemaphoreHttpConnection.release();
                    }
                }
                catch (Exception e) {  //exception qui ne peut pas affecter le programme
                }
            }

            // The old-record cleanup runs only when the work-record and photo syncs wrote at least
            // one row this cycle. For example, a total of 12 at the snapshot and 15 now gives 3,
            // so the cleanup runs.
            if ((nb_MAJ_fait - nb_MAJ_fait_temp)>0) //Vérifier si on doit supprimer des travaux
            {
               croute_travail.deleteAllSyncroOver30days();
               croute_travail_progression.deleteAllSyncroOver30days();
            }
        } finally {

            // End-of-cycle message. While the one-time message is still allowed and
            // AfficherMessageServeurIndisponible is still true, it sends FIN_AJOUR when nothing
            // was written and FIN_MAJ otherwise; once that flag has been cleared, it sends
            // FIN_PAS_INTERNET. After that, every cycle ends with FIN_NULL, which carries an
            // empty, hidden message. All of them set TERMINE to true.
            if (AfficherMessageServeurIndisponible && AfficherMessageMAJ)
            {
                if (nb_MAJ_fait == 0)
                {
                    AfficherMessageMAJ = false;
                    NotifierMAJ(MsgSynchro.FIN_AJOUR, true);
                }
                else
                if (nb_MAJ_fait>0)
                {
                    AfficherMessageMAJ = false;
                    NotifierMAJ(MsgSynchro.FIN_MAJ, true);
                }
            }
            else
            if (!AfficherMessageServeurIndisponible && AfficherMessageMAJ) {
                AfficherMessageMAJ = false;
                NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
            } else
            NotifierMAJ(MsgSynchro.FIN_NULL, true);
            // Runs after every cycle: an "in progress" said during any cycle is followed by "finished".
            DireQueLaMiseAJourEstTerminee();
        }
    }

    /**
     * Sends the status broadcast with the message text and the two flags, under the keys defined
     * at the top of the class. When no context has been stored yet, the notice is dropped.
     */
    private static void NotifierMAJ(String pMessage, Boolean pTermine, Boolean pNePasAfficherMessage)
    {
        Intent intent = new Intent();
        intent.setAction("CHOIX_EMPLOYE_UPDATE_STATUS");
        intent.putExtra("MESSAGE", pMessage);
        intent.putExtra("TERMINE", pTermine);
        intent.putExtra("NE_PAS_AFFICHER_MESSAGE", pNePasAfficherMessage);

        Context c = MyApplication.getContext();

        if (c != null)
            c.sendBroadcast(intent);

    }

    /**
     * Maps a sync step to its localized text, in the language chosen by id_langue, and sends it
     * through the three-argument form while holding SemaphoreRefChoixEmploye. FIN_NULL sends an
     * empty text flagged as not to be displayed. A value without a case, such as DEPLACEMENT,
     * reaches default and sends an empty text without that flag. Returns pTermine unchanged.
     */
    private static boolean NotifierMAJ(MsgSynchro pMsgSynchro, boolean pTermine) {
        String msg="";
        Boolean ne_pas_afficher_message = false;

        switch (pMsgSynchro) {
            case DEBUT:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_debut); break;
            case CONFIG:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_config); break;
            case VEHICULE:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_vehicule); break;
            case ROUTE:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_route); break;
            case PERIODE:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_periode); break;
            case SERVICE:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_service); break;
            case ROUTE_SERVICE:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_route_service); break;
            case CLIENT:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_client); break;
            case CLIENT_ADRESSE_UPLOAD:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_client_adresse_upload); break;
            case CLIENT_ADRESSE:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_client_adresse); break;
            case CLIENT_ADRESSE_PERIODE:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_client_adresse_periode); break;
            case CLIENT_SERVICE:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_client_service); break;
            case LIEN_ROUTE_ADRESSE:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_lien_route_adresse); break;
            case DEMANDE_CLIENT:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_demande_client); break;
            case DEMANDE_CLIENT_SERVICE:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_demande_client_service); break;
            case DEMANDE_CLIENT_UPLOAD:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_demande_client_upload); break;
            case ROUTE_TRAVAIL_UPLOAD:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_route_travail_upload); break;
            case ROUTE_TRAVAIL:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_route_travail); break;
            case ROUTE_TRAVAIL_PROGRESSION_UPLOAD:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_route_travail_progression_upload); break;
            case ROUTE_TRAVAIL_PROGRESSION:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_route_travail_progression); break;
            case CLIENT_ADRESSE_PHOTO:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_client_adresse_photo); break;
            case FIN_AJOUR:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_fin_ajour); break;
            case FIN_MAJ:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_fin_maj); break;
            case FIN_PAS_INTERNET:
                msg=getLangueTexte(R.string.choix_employe_msg_synchro_fin_pas_internet); break;
            case FIN_NULL:
                msg=""; ne_pas_afficher_message=true; break;
            default:
        }
        try {

            SemaphoreRefChoixEmploye.acquire();
                NotifierMAJ(msg, pTermine, ne_pas_afficher_message);

        } catch (Exception e) {
            Logger.e("syncro_task.NotifierMAJ",e.getMessage());
        } finally {
            SemaphoreRefChoixEmploye.release();
        }

        return pTermine;
    }

    /**
     * Brings the stored last movement id up to the server's value. The id is taken only from a
     * non-empty reply with an id_deplacement field; 0 or a missing field leaves config alone, and
     * a smaller server value never lowers it. With 120 stored, a reply of 150 stores 150, while a
     * reply of 100 keeps 120.
     */
    private static void SynchroDernierIdDeplacement() {
        try {

            JSONObject RS = null;
            int id_deplacement = 0;

            JSONObject JSON3;

            // Licence row 1 supplies the api_key that every request below sends. Each sync method
            // looks it up again in the same way.
            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            JSON3 = new JSONObject();
            JSON3.put("api_key", licence.getApiKey());
            JSON3.put("id_module", 2);

            JSONTransmitter2 transmitter = new JSONTransmitter2("https://api.example/obtenir_dernier_id_deplacement.php", false, UTILISER_MEME_HTTP_CONNECTION);

            try {
                RS = (JSONObject) RHScript.executeWebAsyncTask(transmitter, TIMEOUT_SYNCRO, JSON3);
            } catch (Exception e) {
                Logger.e("MyApplication.SyncroVehicule 1",e.getMessage());
            }

            // The comparison and the store both happen under SemaphoreDernierIdDeplacement, and
            // the config write also under SemaphoreConfig, so other holders of those locks cannot
            // change the value between the check and the update.
            if (RS!=null && RS.length() > 0) {
                SemaphoreDernierIdDeplacement.acquire();
                try {
                    try {
                        if (RS.has("id_deplacement"))
                            id_deplacement = RHScript.StrToInt(RS.getString("id_deplacement"));
                    } catch (Exception e) {
                        //ne pas faire d'exception a cette endroit.
                    }
                    if (Integer.compare(id_deplacement, 0) != 0) {
                        if (Integer.compare(MyApplication.config.getLastIdDeplacement(), id_deplacement) < 0) {
                            try {
                                SemaphoreConfig.acquire();
                                try {
                                    MyApplication.config.setLastIdDeplacement(id_deplacement);
                                    MyApplication.config.update();
                                } finally {
                                    SemaphoreConfig.release();
                                }
                            } catch (Exception e) {
                                //sortir silencieusement
                            }
                        }
                    }
                } finally {
                    SemaphoreDernierIdDeplacement.release();
                }
            }
        } catch (Exception e) {
            Logger.e("MyApplication.SyncroVehicule",e.getMessage());
        }
    }

    /**
     * Builds one upload payload of at most 100 stored movements for the selected employee's
     * company. Element 0 carries the credentials and each further element one movement, with its
     * date formatted by DateTimeToMySQL. Returns null when no employee is selected or no movement
     * is stored.
     */
    private static JSONObject[] SyncroDeplacementGetNext() {

        JSONObject[] JSONObjectArray = new JSONObject[3];
        ArrayList<cdeplacement> liste_deplacement;

        clicence licence = new clicence();
        licence.setIdLicence(1);
        licence.find();

        if (carnet_de_route_employe_selected == null)
            return null;

        liste_deplacement = cdeplacement.FindAllByKeyLimited(MyApplication.getContext(), null,100, carnet_de_route_employe_selected.getIdEntreprise());
        int size = liste_deplacement.size();

        if (size > 0) {
            JSONObject JSONObject0;
            try {

                JSONObjectArray = new JSONObject[size + 1];
                JSONObject0 = new JSONObject();
                JSONObject0.put("api_key", licence.getApiKey());
                JSONObject0.put("id_module", 2);
                JSONObjectArray[0] = JSONObject0;

                for (int i = 0; i < size; i++) {
                    cdeplacement deplacement = liste_deplacement.get(i);
                    JSONObject0 = new JSONObject();
                    JSONObject0.put("id_deplacement", deplacement.getIdDeplacement());
                    JSONObject0.put("id_employe", deplacement.getIdEmploye());
                    JSONObject0.put("id_route", deplacement.getIdRoute());
                    JSONObject0.put("latitude", deplacement.getLatitude());
                    JSONObject0.put("longitude", deplacement.getLongitude());
                    JSONObject0.put("date_deplacement", RHScript.DateTimeToMySQL(deplacement.getDateDeplacement()));
                    JSONObjectArray[i + 1] = JSONObject0;
                }
            } catch (Exception e) {
                Logger.e("MyApplication.SyncroDeplacementGetNext",e.getMessage());
            }
        } else
            JSONObjectArray = null;

        return JSONObjectArray;
    }

    /**
     * Uploads stored movements in batches of 2000. With pFull, the batch count is the stored count
     * divided by 2000, rounded up: 4500 rows give 2 full batches plus 500 left over, so 3. Without
     * pFull, a single batch is sent. After a reply whose erreur is false, deleteAllByKeyBellowId
     * is called with the highest id in that batch.
     */
    private static void SyncroDeplacement(boolean pFull) {
        int Iteration=0;
        try {
            // Set on entry even when nothing is sent, which also stops lancerSyncroScript from
            // calling SyncroConfig afterwards.
            config_a_jour = true;

            if (carnet_de_route_employe_selected == null)
                return;

            ArrayList<cdeplacement> liste_deplacement;

            int NbDeplacement = cdeplacement.Count();
            JSONObject[] JSONObjectArray;
            JSONObject JSONObject0;

            // Nothing stored: no request and no notice.
            if (NbDeplacement == 0)
                return;

            int NbIteration=0;
            if (pFull)  {
                NbIteration = NbDeplacement / 2000;
                if ((NbDeplacement % 2000)!=0)
                    NbIteration++;
            } else {
                NbIteration = 1;
            }

            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            int NbTentativesInfructueuses=0;
            if (pFull)
                NotifierMAJ(MsgSynchro.DEPLACEMENT,false);
            // Stops after the planned number of batches, or after three requests in a row returned
            // nothing.
            for (Iteration=0;(Iteration<NbIteration) && (NbTentativesInfructueuses<3);Iteration++) {
                if (pFull)
                    NotifierMAJ(getLangueTexte(R.string.choix_employe_msg_synchro_deplacement) + (Iteration + 1) + " / " + NbIteration + ".",false, false);

                JSONObjectArray = null;
                int maxIdDeplacement=0;
                // Each batch is read from the table again rather than taken from a list built
                // once, so what is sent depends on what the previous batch left in place.
                liste_deplacement = cdeplacement.FindAllByKeyLimited(MyApplication.getContext(), null, 2000, carnet_de_route_employe_selected.getIdEntreprise());
                if (liste_deplacement == null)
                    break;

                int size = liste_deplacement.size();

                if (size <=0)
                    break;

                try {

                    JSONObjectArray=new JSONObject[size + 1];
                    JSONObject0 = new JSONObject();
                    JSONObject0.put("api_key", licence.getApiKey());
                    JSONObject0.put("id_module", 2);
                    JSONObjectArray[0] = JSONObject0;

                    for (int i = 0; i < size; i++) {
                        cdeplacement deplacement = liste_deplacement.get(i);
                        JSONObject0 = new JSONObject();

                        // Tracks the highest id in the batch, which is the bound passed to
                        // deleteAllByKeyBellowId after a successful reply.
                        if (maxIdDeplacement < deplacement.getIdDeplacement())
                            maxIdDeplacement = deplacement.getIdDeplacement();

                        JSONObject0.put("id_deplacement", deplacement.getIdDeplacement());
                        JSONObject0.put("id_employe", deplacement.getIdEmploye());
                        JSONObject0.put("id_route", deplacement.getIdRoute());
                        JSONObject0.put("latitude", deplacement.getLatitude());
                        JSONObject0.put("longitude", deplacement.getLongitude());
                        JSONObject0.put("date_deplacement", RHScript.DateTimeToMySQL(deplacement.getDateDeplacement()));

                        JSONObjectArray[i + 1] = JSONObject0;
                    }

                } catch (Exception e) {
                    Logger.e("MyApplication.SyncroDeplacementGetNext",e.getMessage());
                }

                if (JSONObjectArray == null) {
                    break;
                }

                JSONTransmitter2 transmitter = new JSONTransmitter2("https://api.example/ajout_deplacement.php", false, UTILISER_MEME_HTTP_CONNECTION);

                Object responseObject = null;
                JSONObject JSONObjectReponse;

                responseObject = RHScript.executeWebAsyncTask(transmitter, TIMEOUT_SYNCRO, JSONObjectArray);
                if (responseObject == null) {
                    // No reply: the iteration counter is stepped back so the loop's increment
                    // lands on the same batch number, and the failure count grows. Three failures
                    // in a row end the loop.
                    Iteration--;
                    NbTentativesInfructueuses++;
                } else {
                    // Any reply resets the failure count. A reply that is not JSON then ends the
                    // loop through the break below; one that reports an error deletes nothing and
                    // the loop moves on.
                    NbTentativesInfructueuses=0;

                    try {
                        JSONObjectReponse = new JSONObject(responseObject.toString());
                    } catch (Exception e) {
                        break;
                    }

                    // Only a reply whose erreur field reads as false leads to the local delete; a
                    // true value keeps the batch stored. A reply without that field makes get
                    // throw, ending the method through the outer catch.
                    if (!RHScript.StrToBool(JSONObjectReponse.get("erreur").toString())) {
                        cdeplacement.deleteAllByKeyBellowId(null, maxIdDeplacement, licence.getApiKey(), carnet_de_route_employe_selected.getIdEntreprise());
                    }
                }
            }

        }catch (Exception e) {
            Logger.e("MyApplication.SyncroDeplacement",e.getMessage());
        }
    }

	/**
	 * Fetches the company settings once. Nothing changes when the server does not answer (a
	 * one-time FIN_PAS_INTERNET notice is sent), when the reply is empty, or when its company id
	 * is not positive. Otherwise only the two hide flags are copied into config and saved under
	 * SemaphoreConfig.
	 */
	private static void SyncroConfig()
	{
		try
		{
			config_a_jour = true;

			Date dateLastMAJ = RHScript.Date0;
			clicence licence = new clicence();
			licence.setIdLicence(1);
			licence.find();

			NotifierMAJ(MsgSynchro.CONFIG, false);

			JSONObject objJSONToSend = new JSONObject();
			objJSONToSend.put("api_key", licence.getApiKey());
			objJSONToSend.put("id_module", 2);

			JSONTransmitter2 payload = new JSONTransmitter2("https://serveur.example/obtenir_config.php", false, UTILISER_MEME_HTTP_CONNECTION);

			JSONObject result = (JSONObject) RHScript.executeWebAsyncTask(payload, TIMEOUT_SYNCRO, new JSONObject[]{objJSONToSend});
			// A null reply is treated as the server being unreachable. The notice goes out only
			// while AfficherMessageServeurIndisponible is true, and clearing it here mutes the
			// same notice in the sync methods that run after this point.
			if (result == null)
			{
				if (AfficherMessageServeurIndisponible)
				{
					NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
					AfficherMessageServeurIndisponible = false;
				}
				
				return;
			}

			if (result.length() <= 0)
				return;

			cconfig_web config_web = new cconfig_web(result);
			if (config_web.getIdEntreprise() > 0)
			{
				MyApplication.SemaphoreConfig.acquire(); // permission
				try
				{
					// Only these two flags come from the server; the sync dates and other values
					// in config are left as they were.
					config.setDissimulerClient(config_web.getDissimulerClient());
					config.setDissimulerTel(config_web.getDissimulerTel());
					config.update();
				}
				finally
				{
					MyApplication.SemaphoreConfig.release();
				}
			}

		}
		catch (Exception ex)
		{
			Logger.e("MyApplication.SyncroConfig", ex.getMessage());
		}
	}
	/**
	 * Incremental download, and the model for the other date-based sync methods. It sends the date
	 * stored in config, receives the rows changed since then, writes them under SemaphoreVehicule
	 * and stores the newest row date back in config. Rows dated 09:50, 10:05 and 10:00 leave 10:05
	 * as the next date to send.
	 */
	private static void SyncroVehicule()
	{
		try
		{
			int nb_MAJ_fait_vehicule = 0;
			Date dtSyncro;
			Date dateSyncro = RHScript.Date0;

			////////////////////////////////////////////
			// DateSyncro
			dtSyncro = config.getLastDateSyncroVehicule();

			clicence licence = new clicence();
			licence.setIdLicence(1);
			licence.find();

			JSONObject objJSONToSend = new JSONObject();
			objJSONToSend.put("api_key", licence.getApiKey());
			objJSONToSend.put("id_module", 2);
			objJSONToSend.put("date_syncro", RHScript.DateTimeToMySQL(dtSyncro));
			
			JSONTransmitter2 payload = new JSONTransmitter2("https://serveur.example/obtenir_liste_vehicule.php", true, UTILISER_MEME_HTTP_CONNECTION);

			// The reply is expected to be a JSONArray. Any other type makes the cast throw, and
			// the outer catch only logs it.
			JSONArray jsonArray = (JSONArray) RHScript.executeWebAsyncTask(payload, TIMEOUT_SYNCRO, new JSONObject[]{objJSONToSend});
			if (jsonArray == null)
			{
				if (AfficherMessageServeurIndisponible)
				{
					NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
					AfficherMessageServeurIndisponible = false;
				}
				
				return;
			}

			// An empty array means nothing changed since the stored date: no lock, no notice and
			// no date update.
			if (jsonArray.length() <= 0)
				return;

			// Parsing and writing both happen while the vehicle lock is held, so code taking the
			// same lock sees the table either before or after the whole batch.
			MyApplication.SemaphoreVehicule.acquire(); // permission
			try
			{
				NotifierMAJ(MsgSynchro.VEHICULE, false);
				// Spoken only once there are rows to write, so a cycle with no changes stays
				// silent.
				DireQueLaMiseAJourEstEnCours();

				// Casting element 0 first makes a reply whose first element is not an object fail
				// before anything is written.
				JSONObject obj = (JSONObject) jsonArray.get(0);

				ArrayList<cvehicule> liste_vehicule = new ArrayList<cvehicule>();

				try
				{
					for (int jsonIndex = 0; jsonIndex < jsonArray.length(); jsonIndex++)
					{
						obj = (JSONObject) jsonArray.get(jsonIndex);
						liste_vehicule.add(new cvehicule(obj));
					}
				}
				finally
				{
					// Runs even when parsing stopped partway. The rows parsed before the failure
					// are still written, but the exception then skips the count and the date
					// update, so the stored date does not move.
					if (liste_vehicule.size() > 0)
					{
						for (int i = 0; i < liste_vehicule.size(); i++)
						{
							nb_MAJ_fait_vehicule++;
							cvehicule vehicule = liste_vehicule.get(i);
							vehicule.insertOrUpdate();
							// Keeps the latest row date seen, starting from RHScript.Date0.
							if (dateSyncro.compareTo(vehicule.getDateSyncro()) < 0)
								dateSyncro = vehicule.getDateSyncro();
						}
					}
				}
			}
			finally
			{
				MyApplication.SemaphoreVehicule.release(); // relachement
			}

			// Added only after every row was written. The stored date moves only when at least one
			// row was written, so an empty batch never resets it.
			nb_MAJ_fait += nb_MAJ_fait_vehicule;
			// Nothing written: the stored date is left as it was, so the next request asks from
			// the same point.
			if (nb_MAJ_fait_vehicule <= 0)
				return;

			// mettre a jour la date de syncro dans la config
			try
			{
				// A failure while saving the date is dropped without logging; the rows already
				// written stay in place.
				MyApplication.SemaphoreConfig.acquire(); // permission
				try
				{
					config.setLastDateSyncroVehicule(dateSyncro);
					config.update();
				}
				finally
				{
					MyApplication.SemaphoreConfig.release(); // relachement
				}
			}
			catch (Exception ex)
			{
				// erreur ignoree, sans journalisation
			}
		}
		catch (Exception ex)
		{
			Logger.e("MyApplication.SyncroVehicule", ex.getMessage());
		}
	}
	/**
	 * Same steps as SyncroVehicule for routes, with their own stored date and SemaphoreRoute.
	 */
	private static void SyncroRoute()
	{
		try
		{
			int nb_MAJ_fait_route = 0;
			Date dtSyncro;
			Date dateSyncro = RHScript.Date0;

			////////////////////////////////////////////
			// DateSyncro
			dtSyncro = config.getLastDateSyncroRoute();

			clicence licence = new clicence();
			licence.setIdLicence(1);
			licence.find();

			JSONObject objJSONToSend = new JSONObject();
			objJSONToSend.put("api_key", licence.getApiKey());
			objJSONToSend.put("id_module", 2);
			objJSONToSend.put("date_syncro", RHScript.DateTimeToMySQL(dtSyncro));
			
			JSONTransmitter2 payload = new JSONTransmitter2("https://serveur.example/obtenir_liste_route.php", true, UTILISER_MEME_HTTP_CONNECTION);

			JSONArray jsonArray = (JSONArray) RHScript.executeWebAsyncTask(payload, TIMEOUT_SYNCRO, new JSONObject[]{objJSONToSend});
			if (jsonArray == null)
			{
				if (AfficherMessageServeurIndisponible)
				{
					NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
					AfficherMessageServeurIndisponible = false;
				}
				
				return;
			}

			if (jsonArray.length() <= 0)
				return;

			MyApplication.SemaphoreRoute.acquire(); // permission
			try
			{
				NotifierMAJ(MsgSynchro.ROUTE, false);
				DireQueLaMiseAJourEstEnCours();

				JSONObject obj = (JSONObject) jsonArray.get(0);

				ArrayList<croute> liste_route = new ArrayList<croute>();

				try
				{
					for (int jsonIndex = 0; jsonIndex < jsonArray.length(); jsonIndex++)
					{
						obj = (JSONObject) jsonArray.get(jsonIndex);
						liste_route.add(new croute(obj));
					}
				}
				finally
				{
					if (liste_route.size() > 0)
					{
						for (int i = 0; i < liste_route.size(); i++)
						{
							nb_MAJ_fait_route++;
							croute route = liste_route.get(i);
							route.insertOrUpdate();
							if (dateSyncro.compareTo(route.getDateSyncro()) < 0)
								dateSyncro = route.getDateSyncro();
						}
					}
				}
			}
			finally
			{
				MyApplication.SemaphoreRoute.release(); // relachement
			}

			nb_MAJ_fait += nb_MAJ_fait_route;
			if (nb_MAJ_fait_route <= 0)
				return;

			// mettre a jour la date de syncro dans la config
			try
			{
				MyApplication.SemaphoreConfig.acquire(); // permission
				try
				{
					config.setLastDateSyncroRoute(dateSyncro);
					config.update();
				}
				finally
				{
					MyApplication.SemaphoreConfig.release(); // relachement
				}
			}
			catch (Exception ex)
			{
				// erreur ignoree, sans journalisation
			}
		}
		catch (Exception ex)
		{
			Logger.e("MyApplication.SyncroRoute", ex.getMessage());
		}
	}
	/**
	 * Same steps as SyncroVehicule for periods under SemaphorePeriode, except that it does not
	 * trigger the spoken in-progress notice.
	 */
	private static void SyncroPeriode()
	{
		try
		{
			int nb_MAJ_fait_periode = 0;
			Date dtSyncro;
			Date dateSyncro = RHScript.Date0;

			////////////////////////////////////////////
			// DateSyncro
			dtSyncro = config.getLastDateSyncroPeriode();

			clicence licence = new clicence();
			licence.setIdLicence(1);
			licence.find();

			JSONObject objJSONToSend = new JSONObject();
			objJSONToSend.put("api_key", licence.getApiKey());
			objJSONToSend.put("id_module", 2);
			objJSONToSend.put("date_syncro", RHScript.DateTimeToMySQL(dtSyncro));
			
			JSONTransmitter2 payload = new JSONTransmitter2("https://serveur.example/obtenir_liste_periode.php", true, UTILISER_MEME_HTTP_CONNECTION);

			JSONArray jsonArray = (JSONArray) RHScript.executeWebAsyncTask(payload, TIMEOUT_SYNCRO, new JSONObject[]{objJSONToSend});
			if (jsonArray == null)
			{
				if (AfficherMessageServeurIndisponible)
				{
					NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
					AfficherMessageServeurIndisponible = false;
				}
				
				return;
			}

			if (jsonArray.length() <= 0)
				return;

			MyApplication.SemaphorePeriode.acquire(); // permission
			try
			{
				NotifierMAJ(MsgSynchro.PERIODE, false);

				JSONObject obj = (JSONObject) jsonArray.get(0);

				ArrayList<cperiode> liste_periode = new ArrayList<cperiode>();

				try
				{
					for (int jsonIndex = 0; jsonIndex < jsonArray.length(); jsonIndex++)
					{
						obj = (JSONObject) jsonArray.get(jsonIndex);
						liste_periode.add(new cperiode(obj));
					}
				}
				finally
				{
					if (liste_periode.size() > 0)
					{
						for (int i = 0; i < liste_periode.size(); i++)
						{
							nb_MAJ_fait_periode++;
							cperiode periode = liste_periode.get(i);
							periode.insertOrUpdate();
							if (dateSyncro.compareTo(periode.getDateSyncro()) < 0)
								dateSyncro = periode.getDateSyncro();
						}
					}
				}
			}
			finally
			{
				MyApplication.SemaphorePeriode.release(); // relachement
			}

			nb_MAJ_fait += nb_MAJ_fait_periode;
			if (nb_MAJ_fait_periode <= 0)
				return;

			// mettre a jour la date de syncro dans la config
			try
			{
				MyApplication.SemaphoreConfig.acquire(); // permission
				try
				{
					config.setLastDateSyncroPeriode(dateSyncro);
					config.update();
				}
				finally
				{
					MyApplication.SemaphoreConfig.release(); // relachement
				}
			}
			catch (Exception ex)
			{
				// erreur ignoree, sans journalisation
			}
		}
		catch (Exception ex)
		{
			Logger.e("MyApplication.SyncroPeriode", ex.getMessage());
		}
	}
	/**
	 * Same steps as SyncroVehicule for services under SemaphoreService.
	 */
	private static void SyncroService()
	{
		try
		{
			int nb_MAJ_fait_service = 0;
			Date dtSyncro;
			Date dateSyncro = RHScript.Date0;

			////////////////////////////////////////////
			// DateSyncro
			dtSyncro = config.getLastDateSyncroService();

			clicence licence = new clicence();
			licence.setIdLicence(1);
			licence.find();

			JSONObject objJSONToSend = new JSONObject();
			objJSONToSend.put("api_key", licence.getApiKey());
			objJSONToSend.put("id_module", 2);
			objJSONToSend.put("date_syncro", RHScript.DateTimeToMySQL(dtSyncro));
			
			JSONTransmitter2 payload = new JSONTransmitter2("https://serveur.example/obtenir_liste_service.php", true, UTILISER_MEME_HTTP_CONNECTION);

			JSONArray jsonArray = (JSONArray) RHScript.executeWebAsyncTask(payload, TIMEOUT_SYNCRO, new JSONObject[]{objJSONToSend});
			if (jsonArray == null)
			{
				if (AfficherMessageServeurIndisponible)
				{
					NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
					AfficherMessageServeurIndisponible = false;
				}
				
				return;
			}

			if (jsonArray.length() <= 0)
				return;

			MyApplication.SemaphoreService.acquire(); // permission
			try
			{
				NotifierMAJ(MsgSynchro.SERVICE, false);
				DireQueLaMiseAJourEstEnCours();

				JSONObject obj = (JSONObject) jsonArray.get(0);

				ArrayList<cservice> liste_service = new ArrayList<cservice>();

				try
				{
					for (int jsonIndex = 0; jsonIndex < jsonArray.length(); jsonIndex++)
					{
						obj = (JSONObject) jsonArray.get(jsonIndex);
						liste_service.add(new cservice(obj));
					}
				}
				finally
				{
					if (liste_service.size() > 0)
					{
						for (int i = 0; i < liste_service.size(); i++)
						{
							nb_MAJ_fait_service++;
							cservice service = liste_service.get(i);
							service.insertOrUpdate();
							if (dateSyncro.compareTo(service.getDateSyncro()) < 0)
								dateSyncro = service.getDateSyncro();
						}
					}
				}
			}
			finally
			{
				MyApplication.SemaphoreService.release(); // relachement
			}

			nb_MAJ_fait += nb_MAJ_fait_service;
			if (nb_MAJ_fait_service <= 0)
				return;

			// mettre a jour la date de syncro dans la config
			try
			{
				MyApplication.SemaphoreConfig.acquire(); // permission
				try
				{
					config.setLastDateSyncroService(dateSyncro);
					config.update();
				}
				finally
				{
					MyApplication.SemaphoreConfig.release(); // relachement
				}
			}
			catch (Exception ex)
			{
				// erreur ignoree, sans journalisation
			}
		}
		catch (Exception ex)
		{
			Logger.e("MyApplication.SyncroService", ex.getMessage());
		}
	}
	/**
	 * Same steps as SyncroVehicule for route_service rows under SemaphoreRouteService.
	 */
	private static void SyncroRouteService()
	{
		try
		{
			int nb_MAJ_fait_route_service = 0;
			Date dtSyncro;
			Date dateSyncro = RHScript.Date0;

			////////////////////////////////////////////
			// DateSyncro
			dtSyncro = config.getLastDateSyncroRouteService();

			clicence licence = new clicence();
			licence.setIdLicence(1);
			licence.find();

			JSONObject objJSONToSend = new JSONObject();
			objJSONToSend.put("api_key", licence.getApiKey());
			objJSONToSend.put("id_module", 2);
			objJSONToSend.put("date_syncro", RHScript.DateTimeToMySQL(dtSyncro));
			
			JSONTransmitter2 payload = new JSONTransmitter2("https://serveur.example/obtenir_liste_route_service.php", true, UTILISER_MEME_HTTP_CONNECTION);

			JSONArray jsonArray = (JSONArray) RHScript.executeWebAsyncTask(payload, TIMEOUT_SYNCRO, new JSONObject[]{objJSONToSend});
			if (jsonArray == null)
			{
				if (AfficherMessageServeurIndisponible)
				{
					NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
					AfficherMessageServeurIndisponible = false;
				}
				
				return;
			}

			if (jsonArray.length() <= 0)
				return;

			MyApplication.SemaphoreRouteService.acquire(); // permission
			try
			{
				NotifierMAJ(MsgSynchro.ROUTE_SERVICE, false);
				DireQueLaMiseAJourEstEnCours();

				JSONObject obj = (JSONObject) jsonArray.get(0);

				ArrayList<croute_service> liste_route_service = new ArrayList<croute_service>();

				try
				{
					for (int jsonIndex = 0; jsonIndex < jsonArray.length(); jsonIndex++)
					{
						obj = (JSONObject) jsonArray.get(jsonIndex);
						liste_route_service.add(new croute_service(obj));
					}
				}
				finally
				{
					if (liste_route_service.size() > 0)
					{
						for (int i = 0; i < liste_route_service.size(); i++)
						{
							nb_MAJ_fait_route_service++;
							croute_service route_service = liste_route_service.get(i);
							route_service.insertOrUpdate();
							if (dateSyncro.compareTo(route_service.getDateSyncro()) < 0)
								dateSyncro = route_service.getDateSyncro();
						}
					}
				}
			}
			finally
			{
				MyApplication.SemaphoreRouteService.release(); // relachement
			}

			nb_MAJ_fait += nb_MAJ_fait_route_service;
			if (nb_MAJ_fait_route_service <= 0)
				return;

			// mettre a jour la date de syncro dans la config
			try
			{
				MyApplication.SemaphoreConfig.acquire(); // permission
				try
				{
					config.setLastDateSyncroRouteService(dateSyncro);
					config.update();
				}
				finally
				{
					MyApplication.SemaphoreConfig.release(); // relachement
				}
			}
			catch (Exception ex)
			{
				// erreur ignoree, sans journalisation
			}
		}
		catch (Exception ex)
		{
			Logger.e("MyApplication.SyncroRouteService", ex.getMessage());
		}
	}



    /**
     * Synchroniser les clients avec le WebService
     */
    private static void SyncroClient() {
        // Incremental client download along the same lines as SyncroVehicule. An empty reply skips
        // the lock but still reaches the confirmation block, where a count of 0 leaves both the
        // total and the stored date alone.
        try {
            // récupérer les clients
            JSONObject jData = new JSONObject();
            JSONTransmitter2 jT = null;
            JSONArray ResultatJSON = null;
            ArrayList<cclient> liste_client;
            int nb_MAJ_fait_client = 0;
            Date max_date_syncro_client = RHScript.Date0;
            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            // Envoyer l'information directement
            jData.put("api_key", licence.getApiKey());
            jData.put("id_module", 2);
            jData.put("date_syncro", RHScript.DateTimeToMySQL(config.getLastDateSyncroClient()));

            jT = new JSONTransmitter2("https://service.example/obtenir_liste_client.php", true, UTILISER_MEME_HTTP_CONNECTION);
            ResultatJSON = (JSONArray) RHScript.executeWebAsyncTask(jT, TIMEOUT_SYNCRO, new JSONObject[]{jData});
            if (ResultatJSON == null)
            {
                if (AfficherMessageServeurIndisponible) {
                    NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
                    AfficherMessageServeurIndisponible = false;
                }
                return;
            }

            if (ResultatJSON.length() > 0) {
                SemaphoreClient.acquire();
                try {
                    NotifierMAJ(MsgSynchro.CLIENT, false);
                    DireQueLaMiseAJourEstEnCours();

                    // Casts the first element only. A reply whose first element is not an object
                    // stops here, before any row is parsed or written.
                    JSONObject object0 = (org.json.JSONObject) ResultatJSON.get(0);

                    liste_client = new ArrayList();
                    try {

                        for (int i = 0; i < ResultatJSON.length(); i++) {
                            cclient client = new cclient((JSONObject) ResultatJSON.get(i));
                            liste_client.add(client);
                        }


                    } finally {
                        if (liste_client.size() > 0) {
                            for (int i = 0; i < liste_client.size(); i++) {
                                nb_MAJ_fait_client++;
                                cclient client = liste_client.get(i);
                                client.insertOrUpdate();

                                if (max_date_syncro_client.compareTo(client.getDateSyncro()) < 0) {
                                    max_date_syncro_client = client.getDateSyncro();
                                }
                            }
                        }
                    }

                } finally {
                    SemaphoreClient.release();
                }
            }


            // Confirmer qu'on a fait les synchros avec succès
            try
            {
                nb_MAJ_fait += nb_MAJ_fait_client;

                // Saving the new date can fail without affecting the rows already written; the
                // error is dropped.
                if (nb_MAJ_fait_client > 0) {
                    try {
                        MyApplication.SemaphoreConfig.acquire();
                        try {
                            MyApplication.config.setLastDateSyncroClient(max_date_syncro_client);
                            MyApplication.config.update();
                        } finally {
                            MyApplication.SemaphoreConfig.release();
                        }
                    } catch (Exception ie) {
                    }
                }
            }
            catch (Exception e)
            {
                Logger.e("MyApplication.SyncroClient", e.getMessage());
            }

        } catch (Exception e) {
            Logger.e("MyApplication.SyncroClient", e.getMessage());
        }
    }

    /**
     * Envoyer au WebService les positions des adresses clients pas encore synchronisées
     */
    public static void SyncroClientAdresseUpload() {

        // Sends positions of client addresses changed on the device. It does nothing unless an
        // employee is selected and a stored config exists. It then takes the company's addresses
        // not synced after the config's client-address date and sends, after a credentials
        // element, one element per address with id, latitude and longitude. A reply whose erreur
        // is false makes cclientadresse.updateDateSyncroToConfigDate run for that company.
        try {
            FaireUpdateDateSynchroSQL = false;

            JSONObject JSONOb[] = null;
            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            // Récupérer les adresses qui nous appartiennent, les créations, modifactions ou effacement
            if( carnet_de_route_employe_selected != null) {
                // A fresh read through cconfig.Find, not the in-memory MyApplication.config.
                cconfig conf = cconfig.Find();
                if (conf != null) {
                    Date date_syncro = conf.getLastDateSyncroClientAdresse();
                    ArrayList<cclientadresse> liste_nouveaux_client_adresse = cclientadresse.FindAllNotSyncroAfterDate(getContext(), null, carnet_de_route_employe_selected.getIdEntreprise(), date_syncro );
                    if (liste_nouveaux_client_adresse != null) {
                        int nb_nouveaux_client_adresse = liste_nouveaux_client_adresse.size();
                        if (nb_nouveaux_client_adresse > 0) {

                            // Faudra mettre à jour les date de syncro des clients adresse
                            try{
                                // Set as soon as there is something to send. SyncroClientAdresse
                                // reads it after this method returns, whatever the outcome of the
                                // request.
                                FaireUpdateDateSynchroSQL = true;

                                JSONOb = new JSONObject[nb_nouveaux_client_adresse + 1];

                                JSONObject object0 = new JSONObject();
                                object0.put("api_key", licence.getApiKey());
                                object0.put("id_module", 2);

                                JSONOb[0] = object0;

                                for (int i = 0; i < nb_nouveaux_client_adresse; i++) {
                                    cclientadresse client_adresse_en_memoire = liste_nouveaux_client_adresse.get(i);

                                    JSONObject objecti = new JSONObject();
                                    objecti.put("id_client_adresse", client_adresse_en_memoire.getIdClientAdresse());
                                    objecti.put("latitude", client_adresse_en_memoire.getLatitude());
                                    objecti.put("longitude", client_adresse_en_memoire.getLongitude());

                                    JSONOb[(i + 1)] = objecti;
                                }
                            }catch(Exception e){
                                Logger.e("MyApplication.SyncroClientAdresseUpload 1", e.getMessage());
                            }
                        }
                    }
                }
            }
            // Null when nothing was selected, or when building the payload failed before the array
            // was created; in both cases no request is made.
            if(JSONOb != null)
            {
                NotifierMAJ(MsgSynchro.CLIENT_ADRESSE_UPLOAD, false);

                JSONTransmitter2 jT = new JSONTransmitter2("https://service.example/ajout_clientadresse_location.php", true, UTILISER_MEME_HTTP_CONNECTION);
                Object ResultatObject = RHScript.executeWebAsyncTask(jT, TIMEOUT_SYNCRO, JSONOb);
                if (ResultatObject != null) {
                    JSONObject ResultatJSONObject = null;
                    try
                    {
                        ResultatJSONObject = new JSONObject(ResultatObject.toString());
                    } catch (Exception e)
                    {
                        // Réponse illisible : on ne met rien à jour
                    }

                    // An unreadable reply leaves ResultatJSONObject null and nothing is updated. A
                    // readable one without an erreur field makes get throw, and the outer catch
                    // logs it.
                    if(ResultatJSONObject != null) {
                        boolean erreur = RHScript.StrToBool(ResultatJSONObject.get("erreur").toString());

                        if (!erreur) {
                            // Mettre à jour la date de syncro des adresses envoyées
                            cclientadresse.updateDateSyncroToConfigDate(carnet_de_route_employe_selected.getIdEntreprise());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("MyApplication.SyncroClientAdresseUpload 2", e.getMessage());
        }
    }



    /**
     * Runs every cycle. It uploads local position changes first, then downloads the addresses
     * changed since the stored date and writes them under SemaphoreClientAdresse. Unlike the other
     * download methods, it stores cclientadresse.sqlNowDateTime rather than the newest row date,
     * and does so when rows were written or when the upload had something to send.
     */
    private static void SyncroClientAdresse() {
        try {
            // récupérer les clients adresses
            JSONObject jData = new JSONObject();
            JSONTransmitter2 jT;
            JSONArray ResultatJSON = null;
            ArrayList<cclientadresse> liste_client_adresse;
            int nb_MAJ_fait_clientadresse = 0;
            Date max_date_syncro_client_adresse = RHScript.Date0;
            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            // Cleared here and again inside SyncroClientAdresseUpload, so only this cycle's
            // address upload can set it before it is read below.
            FaireUpdateDateSynchroSQL = false;
            // envoyer les adresses changées par l'usager
            SyncroClientAdresseUpload();

            // Envoyer l'information directement
            jData.put("api_key", licence.getApiKey());
            jData.put("id_module", 2);
            jData.put("date_syncro", RHScript.DateTimeToMySQL(config.getLastDateSyncroClientAdresse()));

            jT = new JSONTransmitter2("https://service.example/obtenir_liste_client_adresse.php", true, UTILISER_MEME_HTTP_CONNECTION);
            ResultatJSON = (JSONArray) RHScript.executeWebAsyncTask(jT, TIMEOUT_SYNCRO, new JSONObject[]{jData});
            // Unlike most of its siblings, a null reply does not return here. Control falls
            // through to the confirmation block, so a pending upload flag still advances the date.
            if (ResultatJSON == null)
            {
                if (AfficherMessageServeurIndisponible) {
                    NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
                    AfficherMessageServeurIndisponible = false;
                }
            }


            else if (ResultatJSON.length() > 0) {
                // Same parse-then-write pattern as the other downloads; rows parsed before a
                // failure are still written in the finally.
                SemaphoreClientAdresse.acquire();
                try {
                    NotifierMAJ(MsgSynchro.CLIENT_ADRESSE, false);
                    DireQueLaMiseAJourEstEnCours();


                    JSONObject object0 = (org.json.JSONObject) ResultatJSON.get(0);

                    liste_client_adresse = new ArrayList();

                    try {
                        for (int i = 0; i < ResultatJSON.length(); i++) {
                            cclientadresse client_adresse = new cclientadresse((JSONObject) ResultatJSON.get(i));
                            liste_client_adresse.add(client_adresse);
                        }
                    } finally {
                        if (liste_client_adresse.size() > 0) {
                            for (int i = 0; i < liste_client_adresse.size(); i++) {
                                nb_MAJ_fait_clientadresse++;
                                cclientadresse client_adresse = liste_client_adresse.get(i);
                                client_adresse.insertOrUpdate();

                                if (max_date_syncro_client_adresse.compareTo(client_adresse.getDateSyncro()) < 0) {
                                    max_date_syncro_client_adresse = client_adresse.getDateSyncro();
                                }
                            }
                        }
                    }

                } finally {
                    SemaphoreClientAdresse.release();
                }
            }



            // Confirmer qu'on a fait les synchros avec succès
            try
            {
                nb_MAJ_fait += nb_MAJ_fait_clientadresse;

                // Mettre à jour la date de syncro aussi quand des adresses ont été envoyées au serveur
                if (nb_MAJ_fait_clientadresse > 0 || FaireUpdateDateSynchroSQL) {
                    try {
                        MyApplication.SemaphoreConfig.acquire();
                        try {
                            // Stores the value of cclientadresse.sqlNowDateTime rather than the
                            // newest row date.
                            MyApplication.config.setLastDateSyncroClientAdresse(cclientadresse.sqlNowDateTime());
                            MyApplication.config.update();
                        } finally {
                            MyApplication.SemaphoreConfig.release();
                        }
                    } catch (Exception ie) {
                    }
                }
            }
            catch (Exception e)
            {
                Logger.e("MyApplication.SyncroClientAdresse", e.getMessage());
            }

        } catch (Exception e) {
            Logger.e("MyApplication.SyncroClientAdresse", e.getMessage());
        }

    }

    /**
     * Synchroniser les adresse / périodes des clients avec le WebService 
     */
    private static void SyncroClientAdressePeriode() {
        // Date-based download of address-period rows, following the same steps as SyncroClient.
        // The cache in liste_client_adresse_periode is separate and is only rebuilt by
        // ActualiserListeClientAdressePeriode.
        try {
            // récupérer les clients adresses périodes
            JSONObject jData = new JSONObject();
            JSONTransmitter2 jT;
            JSONArray ResultatJSON = null;
            ArrayList<cclient_adresse_periode> liste_client_adresse_periode;
            int nb_MAJ_fait_clientadresseperiode = 0;
            Date max_date_syncro_client_adresse_periode = RHScript.Date0;
            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            // Envoyer l'information directement
            jData.put("api_key", licence.getApiKey());
            jData.put("id_module", 2);
            jData.put("date_syncro", RHScript.DateTimeToMySQL(config.getLastDateSyncroClientAdressePeriode()));

            jT = new JSONTransmitter2("https://service.example/obtenir_liste_client_adresse_periode.php", true, UTILISER_MEME_HTTP_CONNECTION);
            ResultatJSON = (JSONArray) RHScript.executeWebAsyncTask(jT, TIMEOUT_SYNCRO, new JSONObject[]{jData});
            if (ResultatJSON == null)
            {
                if (AfficherMessageServeurIndisponible) {
                    // On no reply it clears the availability flag without broadcasting. No
                    // FIN_PAS_INTERNET notice comes from this method, and the methods after it in
                    // the cycle no longer send theirs either.
                    AfficherMessageServeurIndisponible = false;
                }
                return;
            }

            if (ResultatJSON.length() > 0) {
                SemaphoreClientAdressePeriode.acquire();
                try {
                    NotifierMAJ(MsgSynchro.CLIENT_ADRESSE_PERIODE, false);
                    DireQueLaMiseAJourEstEnCours();


                    JSONObject object0 = (org.json.JSONObject) ResultatJSON.get(0);

                    liste_client_adresse_periode = new ArrayList();
                    try {
                        for (int i = 0; i < ResultatJSON.length(); i++) {
                            cclient_adresse_periode client_adresse_periode = new cclient_adresse_periode((JSONObject) ResultatJSON.get(i));
                            liste_client_adresse_periode.add(client_adresse_periode);
                        }
                    } finally {
                        if (liste_client_adresse_periode.size() > 0) {
                            for (int i = 0; i < liste_client_adresse_periode.size(); i++) {
                                nb_MAJ_fait_clientadresseperiode++;
                                cclient_adresse_periode client_adresse_periode = liste_client_adresse_periode.get(i);
                                client_adresse_periode.insertOrUpdate();

                                if (max_date_syncro_client_adresse_periode.compareTo(client_adresse_periode.getDateSyncro()) < 0) {
                                    max_date_syncro_client_adresse_periode = client_adresse_periode.getDateSyncro();
                                }
                            }
                        }
                    }
                } finally {
                    SemaphoreClientAdressePeriode.release();
                }
            }


            try
            {
                nb_MAJ_fait += nb_MAJ_fait_clientadresseperiode;

                if (nb_MAJ_fait_clientadresseperiode > 0) {
                    try {
                        MyApplication.SemaphoreConfig.acquire();
                        try {
                            MyApplication.config.setLastDateSyncroClientAdressePeriode(max_date_syncro_client_adresse_periode);
                            MyApplication.config.update();
                        } finally {
                            MyApplication.SemaphoreConfig.release();
                        }
                    } catch (Exception ie) {
                    }
                }
            }

            catch (Exception e)
            {
                Logger.e("MyApplication.SyncroClientAdressePeriode", e.getMessage());
            }

        } catch (Exception e) {
            Logger.e("MyApplication.SyncroClientAdressePeriode", e.getMessage());
        }

    }



    /**
     * Synchroniser les services des clients avec le WebService
     */
    private static void SyncroClientService() {
        // Date-based download of client services, following the same steps as SyncroClient, under
        // SemaphoreClientService.
        try {
            // récupérer les services des clients
            JSONObject jData = new JSONObject();
            JSONTransmitter2 jT;
            JSONArray ResultatJSON = null;
            ArrayList<cclient_service> liste_client_service;
            int nb_MAJ_fait_clientservice = 0;
            Date max_date_syncro_client_service = RHScript.Date0;
            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            // Envoyer l'information directement
            jData.put("api_key", licence.getApiKey());
            jData.put("id_module", 2);
            jData.put("date_syncro", RHScript.DateTimeToMySQL(config.getLastDateSyncroClientService()));

            jT = new JSONTransmitter2("https://service.example/obtenir_liste_client_service.php", true, UTILISER_MEME_HTTP_CONNECTION);
            ResultatJSON = (JSONArray) RHScript.executeWebAsyncTask(jT, TIMEOUT_SYNCRO, new JSONObject[]{jData});
            if (ResultatJSON == null)
            {
                if (AfficherMessageServeurIndisponible) {
                    NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
                    AfficherMessageServeurIndisponible = false;
                }
                return;
            }

            if (ResultatJSON.length() > 0) {
                SemaphoreClientService.acquire();
                try {
                    NotifierMAJ(MsgSynchro.CLIENT_SERVICE, false);
                    DireQueLaMiseAJourEstEnCours();


                    JSONObject object0 = (org.json.JSONObject) ResultatJSON.get(0);

                    liste_client_service = new ArrayList();
                    try {
                        for (int i = 0; i < ResultatJSON.length(); i++) {
                            cclient_service client_service = new cclient_service((JSONObject) ResultatJSON.get(i));
                            liste_client_service.add(client_service);
                        }
                    } finally {
                        if (liste_client_service.size() > 0) {
                            for (int i = 0; i < liste_client_service.size(); i++) {
                                nb_MAJ_fait_clientservice++;
                                cclient_service client_service = liste_client_service.get(i);
                                client_service.insertOrUpdate();

                                if (max_date_syncro_client_service.compareTo(client_service.getDateSyncro()) < 0) {
                                    max_date_syncro_client_service = client_service.getDateSyncro();
                                }
                            }
                        }
                    }

                } finally {
                    SemaphoreClientService.release();
                }
            }

            try
            {
                nb_MAJ_fait += nb_MAJ_fait_clientservice;

                if (nb_MAJ_fait_clientservice > 0) {
                    try {
                        MyApplication.SemaphoreConfig.acquire();
                        try {
                            MyApplication.config.setLastDateSyncroClientService(max_date_syncro_client_service);
                            MyApplication.config.update();
                        } finally {
                            MyApplication.SemaphoreConfig.release();
                        }
                    } catch (Exception ie) {
                    }
                }
            }
            catch (Exception e)
            {
                Logger.e("MyApplication.SyncroClientService", e.getMessage());
            }
        } catch (Exception e) {
            Logger.e("MyApplication.SyncroClientService", e.getMessage());
        }

    }

    /**
     * Date-based download of route-address links, following the same steps as SyncroVehicule,
     * under SemaphoreLienRouteAdresse.
     */
    private static void SyncroLienRouteAdresse()
    {
        try
        {
            int nb_MAJ_fait_lienrouteadresse = 0;
            Date maxDateSyncro = RHScript.Date0;
            JSONObject jsonobj_recu;
            JSONObject jsonobj_envoi;

            // Récupérer mon api_key
            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            // Chargement des lignes modifiées depuis ma dernière synchronisation
            jsonobj_envoi = new JSONObject();
            jsonobj_envoi.put("api_key", licence.getApiKey());
            jsonobj_envoi.put("id_module", 2);
            jsonobj_envoi.put("date_syncro", RHScript.DateTimeToMySQL(config.getLastDateSyncroLienRouteAdresse()));

            JSONTransmitter2 jsontransmitter2 =
                    new JSONTransmitter2("https://api.example/obtenir_liste_lien_route_adresse.php" , true, UTILISER_MEME_HTTP_CONNECTION);
            // The timeout expression 30*1000*999 equals 29970000, the value of TIMEOUT_SYNCRO.
            JSONArray arrSrvReponse = (JSONArray)RHScript.executeWebAsyncTask(jsontransmitter2, 30*1000*999, new JSONObject[] {jsonobj_envoi });

            // Si erreur d'obtention de données
            if (arrSrvReponse == null)
            {
                if (AfficherMessageServeurIndisponible) {
                    NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
                    AfficherMessageServeurIndisponible = false;
                }
                return;
            }
            if (arrSrvReponse.length() <= 0) return;

            // Verrouillage de la ressource
            SemaphoreLienRouteAdresse.acquire();
            try {
                NotifierMAJ(MsgSynchro.LIEN_ROUTE_ADRESSE, false);

                // Autoriser la maj en cours
                DireQueLaMiseAJourEstEnCours();

                jsonobj_recu = (JSONObject)arrSrvReponse.get(0);

                // Mettre à jour les résultats reçus
                ArrayList<clien_route_adresse> liste_lienrouteadresse = new ArrayList<>();
                try
                {
                    for(int i = 0; i < arrSrvReponse.length(); i++) {
                        JSONObject jsonobj = (JSONObject) arrSrvReponse.get(i);
                        liste_lienrouteadresse.add(new clien_route_adresse(jsonobj));
                    }
                }
                finally
                {
                    // Pour chaque clien_route_adresse reçu
                    if(liste_lienrouteadresse.size() > 0)
                    {
                        for(int i = 0; i < liste_lienrouteadresse.size(); i++)
                        {
                            // Incrémenter le nombre de mise à jour fait
                            nb_MAJ_fait_lienrouteadresse++;

                            // Faire l'UPDATE MySQL
                            clien_route_adresse lien_route_adresse = liste_lienrouteadresse.get(i);
                            lien_route_adresse.insertOrUpdate();

                            // Garder date syncro maximale
                            if (maxDateSyncro.compareTo(lien_route_adresse.getDateSyncro())<0) maxDateSyncro = lien_route_adresse.getDateSyncro();
                        }
                    }
                }
            }
            finally
            {
                // Libérer la ressource
                SemaphoreLienRouteAdresse.release();
            }

            // Mettre à jour le nombre de mise à jour fait
            nb_MAJ_fait += nb_MAJ_fait_lienrouteadresse;

            // Mettre à jour la config
            if (nb_MAJ_fait_lienrouteadresse <= 0) return;

            // Une erreur de mise à jour de la config est ignorée
            try
            {
                // Verrouillage de la ressource de config
                SemaphoreConfig.acquire();
                try
                {
                    config.setLastDateSyncroLienRouteAdresse(maxDateSyncro);
                    config.update();
                }
                finally
                {
                    // Libérer la ressource de config
                    SemaphoreConfig.release();
                }
            }
            catch (Exception ignore) {}
        }
        catch (Exception ex)
        {
            Logger.e("MyApplication.SyncroLienRouteAdresse", ex.getMessage());
        }
    }

    /**
     * Pushes requests handled on the device first, then downloads client requests changed since
     * the stored date. It writes them under SemaphoreDemandeClient and stores the newest row date.
     */
    private static void SyncroDemandeClient()
    {
        try
        {
            int nb_MAJ_fait_demandeclient = 0;
            Date maxDateSyncro = RHScript.Date0;
            JSONObject jsonobj_recu;
            JSONObject jsonobj_envoi;

            // Envoyer les modifications de demande_client au poste central
            SyncroDemandeClientUpload();

            // Récupérer mon api_key
            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            // Chargement des lignes modifiées depuis ma dernière synchronisation
            jsonobj_envoi = new JSONObject();
            jsonobj_envoi.put("api_key", licence.getApiKey());
            jsonobj_envoi.put("id_module", 2);
            jsonobj_envoi.put("date_syncro", RHScript.DateTimeToMySQL(config.getLastDateSyncroDemandeClient()));

            JSONTransmitter2 jsontransmitter2 =
                    new JSONTransmitter2("https://api.example/obtenir_liste_demande_client.php" , true, UTILISER_MEME_HTTP_CONNECTION);
            JSONArray arrSrvReponse = (JSONArray)RHScript.executeWebAsyncTask(jsontransmitter2, 30*1000*999, new JSONObject[] {jsonobj_envoi });

            // Si erreur d'obtention de données
            if (arrSrvReponse == null)
            {
                if (AfficherMessageServeurIndisponible) {
                    NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
                    AfficherMessageServeurIndisponible = false;
                }
                return;
            }
            if (arrSrvReponse.length() <= 0) return;

            // Verrouillage de la ressource
            SemaphoreDemandeClient.acquire();
            try {
                NotifierMAJ(MsgSynchro.DEMANDE_CLIENT, false);

                // Autoriser la maj en cours
                DireQueLaMiseAJourEstEnCours();

                jsonobj_recu = (JSONObject)arrSrvReponse.get(0);

                // Mettre à jour les résultats reçus
                ArrayList<cdemande_client> liste_demandeclient = new ArrayList<>();
                try
                {
                    for(int i = 0; i < arrSrvReponse.length(); i++) {
                        JSONObject jsonobj = (JSONObject) arrSrvReponse.get(i);
                        liste_demandeclient.add(new cdemande_client(jsonobj));
                    }
                }
                finally
                {
                    // Pour chaque cdemande_client reçu
                    if(liste_demandeclient.size() > 0)
                    {
                        for(int i = 0; i < liste_demandeclient.size(); i++)
                        {
                            // Incrémenter le nombre de mise à jour fait
                            nb_MAJ_fait_demandeclient++;

                            // Faire l'UPDATE MySQL
                            cdemande_client demande_client = liste_demandeclient.get(i);
                            demande_client.insertOrUpdate();

                            // Garder date syncro maximale
                            if (maxDateSyncro.compareTo(demande_client.getDateSyncro())<0) maxDateSyncro = demande_client.getDateSyncro();
                        }
                    }
                }
            }
            finally
            {
                // Libérer la ressource
                SemaphoreDemandeClient.release();
            }

            // Mettre à jour le nombre de mise à jour fait
            nb_MAJ_fait += nb_MAJ_fait_demandeclient;

            // Mettre à jour la config
            if (nb_MAJ_fait_demandeclient <= 0) return;

            // Une erreur de mise à jour de la config est ignorée
            try
            {
                // Verrouillage de la ressource de config
                SemaphoreConfig.acquire();
                try
                {
                    config.setLastDateSyncroDemandeClient(maxDateSyncro);
                    config.update();
                }
                finally
                {
                    // Libérer la ressource de config
                    SemaphoreConfig.release();
                }
            }
            catch (Exception ignore) {}
        }
        catch (Exception ex)
        {
            Logger.e("MyApplication.SyncroDemandeClient", ex.getMessage());
        }
    }

    /**
     * Date-based download of request services, following the same steps as SyncroDemandeClient but
     * without the upload.
     */
    private static void SyncroDemandeClientService()
    {
        try
        {
            int nb_MAJ_fait_demandeclientservice = 0;
            Date maxDateSyncro = RHScript.Date0;
            JSONObject jsonobj_recu;
            JSONObject jsonobj_envoi;

            // Récupérer mon api_key
            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            // Chargement des lignes modifiées depuis ma dernière synchronisation
            jsonobj_envoi = new JSONObject();
            jsonobj_envoi.put("api_key", licence.getApiKey());
            jsonobj_envoi.put("id_module", 2);
            jsonobj_envoi.put("date_syncro", RHScript.DateTimeToMySQL(config.getLastDateSyncroDemandeClientService()));

            JSONTransmitter2 jsontransmitter2 =
                    new JSONTransmitter2("https://api.example/obtenir_liste_demande_client_service.php" , true, UTILISER_MEME_HTTP_CONNECTION);
            JSONArray arrSrvReponse = (JSONArray)RHScript.executeWebAsyncTask(jsontransmitter2, 30*1000*999, new JSONObject[] {jsonobj_envoi });

            // Si erreur d'obtention de données
            if (arrSrvReponse == null)
            {
                if (AfficherMessageServeurIndisponible) {
                    NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
                    AfficherMessageServeurIndisponible = false;
                }
                return;
            }
            if (arrSrvReponse.length() <= 0) return;

            // Verrouillage de la ressource
            SemaphoreDemandeClientService.acquire();
            try {
                NotifierMAJ(MsgSynchro.DEMANDE_CLIENT_SERVICE, false);

                // Autoriser la maj en cours
                DireQueLaMiseAJourEstEnCours();

                jsonobj_recu = (JSONObject)arrSrvReponse.get(0);

                // Mettre à jour les résultats reçus
                ArrayList<cdemande_client_service> liste_demandeclientservice = new ArrayList<>();
                try
                {
                    for(int i = 0; i < arrSrvReponse.length(); i++) {
                        JSONObject jsonobj = (JSONObject) arrSrvReponse.get(i);
                        liste_demandeclientservice.add(new cdemande_client_service(jsonobj));
                    }
                }
                finally
                {
                    // Pour chaque cdemande_client_service reçu
                    if(liste_demandeclientservice.size() > 0)
                    {
                        for(int i = 0; i < liste_demandeclientservice.size(); i++)
                        {
                            // Incrémenter le nombre de mise à jour fait
                            nb_MAJ_fait_demandeclientservice++;

                            // Faire l'UPDATE MySQL
                            cdemande_client_service demande_client_service = liste_demandeclientservice.get(i);
                            demande_client_service.insertOrUpdate();

                            // Garder date syncro maximale
                            if (maxDateSyncro.compareTo(demande_client_service.getDateSyncro())<0) maxDateSyncro = demande_client_service.getDateSyncro();
                        }
                    }
                }
            }
            finally
            {
                // Libérer la ressource
                SemaphoreDemandeClientService.release();
            }

            // Mettre à jour le nombre de mise à jour fait
            nb_MAJ_fait += nb_MAJ_fait_demandeclientservice;

            // Mettre à jour la config
            if (nb_MAJ_fait_demandeclientservice <= 0) return;

            // Une erreur de mise à jour de la config est ignorée
            try
            {
                // Verrouillage de la ressource de config
                SemaphoreConfig.acquire();
                try
                {
                    config.setLastDateSyncroDemandeClientService(maxDateSyncro);
                    config.update();
                }
                finally
                {
                    // Libérer la ressource de config
                    SemaphoreConfig.release();
                }
            }
            catch (Exception ignore) {}
        }
        catch (Exception ex)
        {
            Logger.e("MyApplication.SyncroDemandeClientService", ex.getMessage());
        }
    }

    /**
     * Sends the company's client requests not synced after the stored request date, after a
     * credentials element. Each request carries its id, its handling date formatted by
     * DateTimeToMySQL and the id of the employee who handled it. Nothing is sent when no employee
     * is selected, no config row exists or the list is empty. A reply whose erreur is false
     * triggers cdemande_client.updateDateSyncroToConfigDate for the company.
     */
    public static void SyncroDemandeClientUpload()
    {
        try
        {
            JSONObject arr_demande_client[] = null;
            JSONObject jsonobj;

            // Désactiver la mise à jour de la date de synchronisation de la demande du client
            FaireUpdateDateSynchroSQL = false;

            // Récupérer mon api_key
            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            if (carnet_de_route_employe_selected == null) return;

            // Chargement de la date de la dernière synchronisation
            cconfig config = cconfig.Find();
            if (config == null) return;
            // The local config declared above shadows the static MyApplication.config, so this
            // date comes from a fresh cconfig.Find read.
            Date last_syncro = config.getLastDateSyncroDemandeClient();

            // Chargement des demande_client à synchroniser
            ArrayList<cdemande_client> liste_demande_client =
                    cdemande_client.FindAllNotSyncroAfterDate(getContext(), null, carnet_de_route_employe_selected.getIdEntreprise(), last_syncro);
            if (liste_demande_client == null) return;
            final int size_liste = liste_demande_client.size();
            if (size_liste <= 0) return;

            try
            {
                // Activer la mise à jour de la date de synchronisation de la demande du client
                FaireUpdateDateSynchroSQL = true;

                // Créer l'array sous sa forme JSON
                arr_demande_client = new JSONObject[1 + size_liste];

                // Indiquer l'api_key dans le premier élément
                jsonobj = new JSONObject();
                jsonobj.put("api_key", licence.getApiKey());
                jsonobj.put("id_module", 2);
                arr_demande_client[0] = jsonobj;

                // Copier le contenu de la liste
                for (int i=0; i<size_liste; i++)
                {
                    cdemande_client demande_client = liste_demande_client.get(i);

                    jsonobj = new JSONObject();
                    jsonobj.put("id_demande_client", demande_client.getIdDemandeClient());
                    jsonobj.put("date_traite", RHScript.DateTimeToMySQL(demande_client.getDateTraite()));
                    jsonobj.put("traite_par_id_employe", demande_client.getTraiteParIdEmploye());

                    arr_demande_client[1 + i] = jsonobj;
                }
            }
            catch (Exception ex)
            {
                Logger.e("MyApplication.SyncroDemandeClientUpload 1", ex.getMessage());
            }

            // Si besoin d'envoyer des données
            if (arr_demande_client != null)
            {
                // Indiquer que l'on fait l'envoi des demande_client
                NotifierMAJ(MsgSynchro.DEMANDE_CLIENT_UPLOAD, false);

                // Envoyer au Webservice
                JSONTransmitter2 jsontransmitter2 =
                        new JSONTransmitter2("https://api.example/maj_liste_demande_client_tablette.php" , false, UTILISER_MEME_HTTP_CONNECTION);
                // Same 29970000 timeout as the download methods, written here as 30*1000*999.
                Object obj_reponse = RHScript.executeWebAsyncTask(jsontransmitter2, 30*1000*999, arr_demande_client);
                if (obj_reponse != null)
                {
                    JSONObject JSONReponse = null;
                    try {
                        JSONReponse = new JSONObject(obj_reponse.toString());
                    } catch (Exception ignore) {}
                    if (JSONReponse != null) {
                        // A reply without an erreur field makes get throw, and the outer catch
                        // logs it.
                        if (!RHScript.StrToBool(JSONReponse.get("erreur").toString()))
                        {
                            // Mettre à jour la date de synchronisation des demande_client avec la date du cconfig
                            cdemande_client.updateDateSyncroToConfigDate(carnet_de_route_employe_selected.getIdEntreprise());
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            Logger.e("MyApplication.SyncroDemandeClientUpload 2", ex.getMessage());
        }
    }

    /**
     * Sends every work-route record that croute_travail.FindAllNotSyncronized returns, behind a
     * credentials element. Each record carries its ids, api_key, start, end and device sync dates
     * formatted by DateTimeToMySQL, and the deleted flag as text. A missing config row or a null
     * list stops it before any request.
     */
    private static void SyncroRouteTravailUpload()
    {
        try
        {
            JSONObject arr_route_travail[] = null;
            JSONObject jsonobj;

            // Récupérer mon api_key
            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            // Chargement de la configuration
            cconfig config = cconfig.Find();
            if (config == null) return;

            // Chargement des route_travail à synchroniser
            ArrayList<croute_travail> liste_route_travail = croute_travail.FindAllNotSyncronized();
            // Both a null list and an empty one end without a request; the empty case leaves
            // arr_route_travail null.
            if (liste_route_travail == null) return;
            final int size_liste = liste_route_travail.size();

            try
            {
                // Si besoin d'envoyer des données
                if (size_liste > 0) {

                    // Créer l'array sous sa forme JSON
                    arr_route_travail = new JSONObject[1 + size_liste];

                    // Indiquer l'api_key dans le premier élément
                    jsonobj = new JSONObject();
                    jsonobj.put("api_key", licence.getApiKey());
                    jsonobj.put("id_module", 2);
                    arr_route_travail[0] = jsonobj;

                    // Copier le contenu de la liste
                    for (int i=0; i<size_liste; i++)
                    {
                        croute_travail rt = liste_route_travail.get(i);

                        jsonobj = new JSONObject();
                        jsonobj.put("id_route_travail", rt.getIdRouteTravail());
                        jsonobj.put("id_route", rt.getIdRoute());
                        jsonobj.put("id_employe", rt.getIdEmploye());
                        // Each record carries its own api_key in addition to the licence key in
                        // element 0.
                        jsonobj.put("api_key", rt.getApiKey());
                        jsonobj.put("date_debut", RHScript.DateTimeToMySQL(rt.getDateDebut()));
                        jsonobj.put("date_fin", RHScript.DateTimeToMySQL(rt.getDateFin()));
                        jsonobj.put("date_syncro_tablette", RHScript.DateTimeToMySQL(rt.getDateSyncroTablette()));
                        jsonobj.put("supprime", RHScript.BoolToStr(rt.getSupprime()));

                        arr_route_travail[1 + i] = jsonobj;
                    }
                }
            }
            catch (Exception ex)
            {
                Logger.e("MyApplication.SyncroRouteTravailUpload 1", ex.getMessage());
            }

            // Si besoin d'envoyer des données
            if (arr_route_travail != null)
            {
                // Indiquer que l'on fait la mise à jour des croute_travail du carnet de route
                NotifierMAJ(MsgSynchro.ROUTE_TRAVAIL_UPLOAD, false);

                // Envoyer au Webservice
                JSONTransmitter2 jsontransmitter2 =
                        new JSONTransmitter2("https://api.example/ajout_route_travail.php" , true, UTILISER_MEME_HTTP_CONNECTION);
                Object obj_reponse = RHScript.executeWebAsyncTask(jsontransmitter2, 30*1000*999, arr_route_travail);
                if (obj_reponse != null)
                {
                    JSONObject JSONReponse = null;
                    try {
                        JSONReponse = new JSONObject(obj_reponse.toString());
                    } catch (Exception ignore) {}
                    if (JSONReponse != null) {
                        RHScript.StrToBool(JSONReponse.get("erreur").toString());
                    }
                }
            }
        }
        catch (Exception ex)
        {
            Logger.e("MyApplication.SyncroRouteTravailUpload 2", ex.getMessage());
        }
    }

    /**
     * Runs the upload and then the download of work-route records. Both moduli are 1, and any
     * count modulo 1 is 0, so both parts run on every cycle. Raising either value would make that
     * part run only on every n-th cycle.
     */
    static private void SyncroRouteTravail()
    {
        try
        {
            //A faire à chaque X ticks ()
            int MOD_UPLOAD = 1;
            int MOD  = 1;

            int nb_MAJ_fait_routetravail = 0;
            Date maxDateSyncro = RHScript.Date0;

            if ((nb_tick_done % MOD_UPLOAD == 0)) {
                MyApplication.SyncroRouteTravailUpload();
            }

            if (nb_tick_done % MOD  != 0) return;                    //A faire à chaque X ticks

            clicence licence = new clicence();
            licence.setIdLicence(1); licence.find();

            JSONObject json = null;
            json = new JSONObject();
            json.put("api_key",licence.getApiKey());                                                       //Clé unique de licence
            json.put("id_module",2);                                                                       //Module du software
            json.put("date_syncro",RHScript.DateTimeToMySQL(config.getLastDateSyncroRouteTravail()));       //Date de syncro

            JSONTransmitter2 myTask = new JSONTransmitter2("https://api.example/obtenir_liste_route_travail.php",
                    true,
                    UTILISER_MEME_HTTP_CONNECTION);

            JSONArray reponse = (JSONArray) RHScript.executeWebAsyncTask(myTask,TIMEOUT_SYNCRO,new JSONObject[]{json});
            if (reponse==null) {
                if (AfficherMessageServeurIndisponible) {
                    NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
                    AfficherMessageServeurIndisponible = false;
                }
            } else if (reponse.length() > 0) {
                // Writes happen under SemaphoreClientAdresse rather than a lock of their own, so
                // they never overlap the address writes of SyncroClientAdresse or the progress
                // writes of SyncroRouteTravailProgression.
                MyApplication.SemaphoreClientAdresse.acquire();
                try {
                    NotifierMAJ(MsgSynchro.ROUTE_TRAVAIL, false);
                    JSONObject msq_response = (JSONObject)reponse.get(0);
                    ArrayList<croute_travail> liste_route_travail = new ArrayList<croute_travail>();
                    try {
                        for (int i = 0; i < reponse.length(); i++) {
                            liste_route_travail.add(new croute_travail((JSONObject)reponse.get(i)));
                        }
                    }
                    finally
                    {
                        if (liste_route_travail.size()>0) {
                            for (int i = 0;i<liste_route_travail.size();i++) {
                                nb_MAJ_fait_routetravail++;
                                croute_travail route_travail = ((croute_travail)liste_route_travail.get(i));
                                route_travail.insertOrUpdate();
                                if (maxDateSyncro.compareTo(route_travail.getDateSyncro())<0) {
                                    maxDateSyncro = route_travail.getDateSyncro();
                                }
                            }
                        }
                    }
                }
                finally
                {
                    MyApplication.SemaphoreClientAdresse.release();
                }
            }

            // The count and the stored date change only when at least one record was written.
            if (nb_MAJ_fait_routetravail>0) {
                nb_MAJ_fait+=nb_MAJ_fait_routetravail;
                if (nb_MAJ_fait_routetravail>0) {
                    //Les erreurs de mise à jour de la config sont ignorées
                    try {
                        MyApplication.SemaphoreConfig.acquire();
                        try {
                            config.setLastDateSyncroRouteTravail(maxDateSyncro);
                            config.update();
                        } finally {
                            MyApplication.SemaphoreConfig.release();
                        }
                    } catch (Exception ex) {}
                }
            }
        }
        catch (Exception ex) {
            Logger.e("MyApplication.SyncroRouteTravail",ex.getMessage());
        }
    }

    /**
     * Same upload pattern for progress records. Each carries the ids of the progress row and its
     * work route with both api_keys, the address and employee ids, the entry and exit dates, the
     * passed and deleted flags as text, and the device sync date. An empty list returns before any
     * request.
     */
    static private void SyncroRouteTravailProgressionUpload()
    {
        try {
            JSONTransmitter2 myTask;
            JSONObject[] JSONObjectArray = null;
            JSONObject json;

            clicence licence = new clicence(); licence.setIdLicence(1); licence.find();
            cconfig config = cconfig.Find();
            if (config==null) return;
            ArrayList<croute_travail_progression> liste_route_travail_progression = croute_travail_progression.FindAllNotSyncronized();
            if (liste_route_travail_progression==null) return;

            //Message vide
            int size = liste_route_travail_progression.size();          if (size<=0) return;

            try {
                JSONObjectArray = new JSONObject[size + 1];
                json = new JSONObject();
                json.put("api_key", licence.getApiKey());                               //Clé unique de licence
                json.put("id_module", 2);                                               //Module du software

                JSONObjectArray[0] = json;

                for (int i = 0; i < size; i++) {
                    croute_travail_progression route_travail_progression = liste_route_travail_progression.get(i);

                    json = new JSONObject();
                    json.put("id_route_travail_progression", route_travail_progression.getIdRouteTravailProgression());
                    json.put("api_key", route_travail_progression.getApiKey());

                    json.put("id_route_travail", route_travail_progression.getIdRouteTravail());
                    json.put("api_key_route_travail", route_travail_progression.getApiKeyRouteTravail());
                    json.put("id_adresse", route_travail_progression.getIdAdresse());

                    json.put("id_employe", route_travail_progression.getIdEmploye());
                    json.put("date_entree", RHScript.DateTimeToMySQL(route_travail_progression.getDateEntree()));
                    json.put("date_sortie", RHScript.DateTimeToMySQL(route_travail_progression.getDateSortie()));
                    // getPasser and getSupprime return Boolean objects, and booleanValue on a null
                    // one throws. The catch just below logs it, and the payload's remaining
                    // elements stay null.
                    json.put("passer", RHScript.BoolToStr(route_travail_progression.getPasser().booleanValue()));
                    json.put("date_syncro_tablette", RHScript.DateTimeToMySQL(route_travail_progression.getDateSyncroTablette()));
                    json.put("supprime", RHScript.BoolToStr(route_travail_progression.getSupprime().booleanValue()));

                    JSONObjectArray[i + 1] = json;
                }
            }
            catch (Exception ex) {
                Logger.e("MyApplication.SyncroRouteTravailProgressionUpload 1",ex.getMessage());
            }

            if (JSONObjectArray!=null) {
                NotifierMAJ(MsgSynchro.ROUTE_TRAVAIL_PROGRESSION_UPLOAD, false);
                myTask = new JSONTransmitter2("https://api.example/ajout_route_travail_progression.php",
                        true,
                        UTILISER_MEME_HTTP_CONNECTION);
                Object response = RHScript.executeWebAsyncTask(myTask,TIMEOUT_SYNCRO,JSONObjectArray);
                if (response != null) {
                    JSONObject JSONReponse = null;
                    try {
                        JSONReponse = new JSONObject(response.toString());
                    } catch (Exception ex) { JSONReponse = null; }
                    if (JSONReponse != null) {
                        RHScript.StrToBool(JSONReponse.get("erreur").toString());
                    }
                }
            }
        }
        catch (Exception ex) {
            Logger.e("MyApplication.SyncroRouteTravailProgressionUpload 2",ex.getMessage());
        }
    }

    /**
     * Upload then download of progress records on every cycle, with the same moduli and steps as
     * SyncroRouteTravail, writing under SemaphoreClientAdresse.
     */
    static private void SyncroRouteTravailProgression()
    {
        try {
            //A faire à chaque X ticks ()
            int MOD_UPLOAD = 1;
            int MOD = 1;

            int nb_MAJ_fait_routetravailprogression = 0;
            Date maxDateSyncro = RHScript.Date0;

            if ((nb_tick_done % MOD_UPLOAD == 0)) {
                MyApplication.SyncroRouteTravailProgressionUpload();
            }
            if (nb_tick_done % MOD  != 0) return;                    //A faire à chaque X ticks

            clicence licence = new clicence();
            licence.setIdLicence(1); licence.find();

            JSONObject json = null;
            json = new JSONObject();
            json.put("api_key",licence.getApiKey());                                                       //Clé unique de licence
            json.put("id_module",2);                                                                       //Module du software
            json.put("date_syncro",RHScript.DateTimeToMySQL(config.getLastDateSyncroRouteTravailProgression()));       //Date de syncro

            JSONTransmitter2 myTask = new JSONTransmitter2("https://api.example/obtenir_liste_route_travail_progression.php",
                    true,
                    UTILISER_MEME_HTTP_CONNECTION);

            JSONArray reponse = (JSONArray) RHScript.executeWebAsyncTask(myTask,TIMEOUT_SYNCRO,new JSONObject[]{json});
            if (reponse==null) {
                if (AfficherMessageServeurIndisponible) {
                    NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
                    AfficherMessageServeurIndisponible = false;
                }
            } else if (reponse.length() > 0) {
                MyApplication.SemaphoreClientAdresse.acquire();
                try {
                    NotifierMAJ(MsgSynchro.ROUTE_TRAVAIL_PROGRESSION, false);
                    JSONObject msq_response = (JSONObject)reponse.get(0);
                    ArrayList<croute_travail_progression> liste_travail_progression = new ArrayList<croute_travail_progression>();
                    try {
                        for (int i = 0; i < reponse.length(); i++) {
                            liste_travail_progression.add(new croute_travail_progression((JSONObject)reponse.get(i)));
                        }
                    }
                    finally
                    {
                        if (liste_travail_progression.size()>0) {
                            for (int i = 0;i<liste_travail_progression.size();i++) {
                                nb_MAJ_fait_routetravailprogression++;
                                croute_travail_progression route_travail_progression = ((croute_travail_progression)liste_travail_progression.get(i));
                                route_travail_progression.insertOrUpdate();
                                if (maxDateSyncro.compareTo(route_travail_progression.getDateSyncro())<0) {
                                    maxDateSyncro = route_travail_progression.getDateSyncro();
                                }
                            }
                        }
                    }
                }
                finally
                {
                    MyApplication.SemaphoreClientAdresse.release();
                }
            }

            if (nb_MAJ_fait_routetravailprogression>0) {
                nb_MAJ_fait+=nb_MAJ_fait_routetravailprogression;
                if (nb_MAJ_fait_routetravailprogression>0) {
                    //Les erreurs de mise à jour de la config sont ignorées
                    try {
                        MyApplication.SemaphoreConfig.acquire();
                        try {
                            config.setLastDateSyncroRouteTravailProgression(maxDateSyncro);
                            config.update();
                        } finally {
                            MyApplication.SemaphoreConfig.release();
                        }
                    } catch (Exception ex) {}
                }
            }

        }
        catch (Exception ex) {
            Logger.e("MyApplication.SyncroRouteTravailProgression",ex.getMessage());
        }
    }

    /**
     * Imports at most one client-address photo per call. It asks for the photo list with a fixed
     * date string instead of a stored one, writes only element 0 with its new flag cleared, then
     * tells the server which photo it took by adding the photo's id to the request object and
     * calling the validation endpoint. Returns 1 when a photo was imported and 0 otherwise.
     */
    static public int SyncroClientAdressePhoto()
    {
        int NbImport = 0;
        try
        {
            int nb_MAJ_fait_routetravailprogression = 0;

            if (TestMAJPhoto) return 0;

            clicence licence = new clicence();
            licence.setIdLicence(1); licence.find();

            JSONObject json = null;
            json = new JSONObject();
            json.put("api_key",licence.getApiKey());                                                       //Clé unique de licence
            json.put("id_module",2);                                                                       //Module du software
            // A constant date string instead of a stored one, so the photo list this method
            // receives is not narrowed by any sync date kept on the device.
            json.put("date_syncro","2000-01-01 00:00:00");                                                 //Date de syncro

            JSONTransmitter2 myTask = new JSONTransmitter2("https://api.example/obtenir_liste_clientadressephoto_tablette.php",
                    true,
                    UTILISER_MEME_HTTP_CONNECTION);

            JSONArray reponse = (JSONArray) RHScript.executeWebAsyncTask(myTask,TIMEOUT_SYNCRO,new JSONObject[]{json});
            if (reponse==null) {
                if (AfficherMessageServeurIndisponible) {
                    NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
                    AfficherMessageServeurIndisponible = false;
                }
            } else if (reponse.length() > 0) {
                // Held for both the local write and the validation request, so another holder of
                // this lock waits through a network round trip.
                MyApplication.SemaphoreClientAdressePhoto.acquire();
                try {
                    NotifierMAJ(MsgSynchro.CLIENT_ADRESSE_PHOTO, false);
                    JSONObject msq_response = (JSONObject)reponse.get(0);
                    ArrayList<cclient_adresse_photo> liste_client_adresse_photo = new ArrayList<cclient_adresse_photo>();
                    try {
                        //Une seule photo est traitée à la fois
                        liste_client_adresse_photo.add(new cclient_adresse_photo((JSONObject)reponse.get(0)));
                    }
                    finally
                    {
                        //SUCCESS - SYNCRONISE CLIENT_ADRESSE_PHONTO
                        if ((liste_client_adresse_photo!=null) && (liste_client_adresse_photo.size()>0)) {
                            for (int i = 0;i<liste_client_adresse_photo.size();i++) {
                                cclient_adresse_photo client_adresse_photo = ((cclient_adresse_photo)liste_client_adresse_photo.get(i));
                                // Cleared before the write, so the stored row is no longer marked
                                // new.
                                client_adresse_photo.setNouvelle(false);
                                client_adresse_photo.insertOrUpdate();

                                //Mettre à jour le serveur
                                json.put("id_client_adresse_photo",client_adresse_photo.getIdClientAdressePhoto());

                                // Reuses the request object, now with id_client_adresse_photo
                                // added, so the validation call carries the same credentials and
                                // date.
                                JSONTransmitter2 myTaskv = new JSONTransmitter2("https://api.example/valider_clientadressephoto_tablette.php",
                                        true,
                                        UTILISER_MEME_HTTP_CONNECTION);

                                JSONArray reponsev = (JSONArray) RHScript.executeWebAsyncTask(myTaskv,TIMEOUT_SYNCRO,new JSONObject[]{json});
                                // The photo is counted once the validation call returns, whatever
                                // its reply: in this pass, in the cycle's updates and in the total
                                // that synchro_photo shows (read under this same semaphore).
                                NbImport++;
                                nb_MAJ_fait_routetravailprogression++;
                                nb_MAJ_fait_synchro_photo++;
                            }
                        }
                    }
                }
                finally
                {
                    MyApplication.SemaphoreClientAdressePhoto.release();
                }
            }

            // Photos carry no date_syncro, so no sync date is stored for them.
            if (nb_MAJ_fait_routetravailprogression>0) {
                nb_MAJ_fait+=nb_MAJ_fait_routetravailprogression;
            }
        }
        catch (Exception ex) {
            Logger.e("MyApplication.SyncroClientAdressePhoto",ex.getMessage());
        }
        return NbImport;
    }

    /**
     * Compares the display size in pixels. A square or taller display counts as portrait, and any
     * failure also returns true.
     */
    static public boolean isOrientationPortrait(Activity activity) {
        try {
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            return (size.x <= size.y);
        }
        catch (Exception ex) {}
        return true;
    }

    /**
     * Reads a string from the French or English resources built in onCreate, English only when
     * id_langue is 2. Calling it before onCreate throws because both are still null.
     */
    static public String getLangueTexte(int RStringId) {
            switch (id_langue) {
                case 2: return LangueEN.getString(RStringId);
                default: return LangueFR.getString(RStringId);
            }
    }

    /**
     * Converts dp to pixels, adding 0.5 before the int cast so positive results are rounded: 3 dp
     * at density 1.5 gives 4.5 + 0.5 = 5, and 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75,
     * cast to 26.
     */
    static public int getPixelDP(int dp) {  return (int) ((dp * getContext().getResources().getDisplayMetrics().density) + 0.5F); }

    /**
     * Stores a log row only when a version above 0 is known and licence 1 exists. The version
     * comes from the in-memory config, or from a fresh cconfig.Find when that is missing or not
     * positive. The employee id is 0 when none is selected.
     */
    static public void AjouterLog(String pProvenance, String pLog) {
        int version = 0;
        if (MyApplication.config!=null) {
            version = MyApplication.config.getVersion();
        }
        if (version <= 0) {
            cconfig config = cconfig.Find();
            if (config != null)
                version = config.getVersion();
        }
        if (version>0) {
            clicence licence = clicence.Find(1);
            if (licence!=null) {
                int id_employe=0;
                if (carnet_de_route_employe_selected!=null)
                    id_employe = carnet_de_route_employe_selected.getIdEmploye();

                // Built with id 0 and RHScript.Date0, then given the id returned by clog.NextIdLog
                // and the date from clog.sqlNowDateTime before the insert.
                clog log = new clog(0, id_employe, version,licence.getApiKey(),pProvenance, pLog, RHScript.Date0);
                log.setIdLog(clog.NextIdLog());
                log.setDateLog(clog.sqlNowDateTime());
                log.insert();
            }
        }
    }
}
