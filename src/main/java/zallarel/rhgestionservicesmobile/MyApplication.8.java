package zallarel.rhgestionservicesmobile;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.graphics.Point;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONObject;
import zallarel.rhgestionservicesmobile.bd.JSONTransmitter2;
import zallarel.rhgestionservicesmobile.classes.cclient_adresse_photo;
import zallarel.rhgestionservicesmobile.classes.cconfig;
import zallarel.rhgestionservicesmobile.classes.cemploye;
import zallarel.rhgestionservicesmobile.classes.clicence;
import zallarel.rhgestionservicesmobile.classes.clog;
import zallarel.rhgestionservicesmobile.classes.croute_travail;
import zallarel.rhgestionservicesmobile.classes.croute_travail_progression;
import zallarel.rhgestionservicesmobile.enums.MsgSynchro;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * This holds process-wide static state shared by the sync routines and the screens.
 */
public class MyApplication extends Application {

    //SemaphoreConfig doit être accédé lorsque l'objet Config est modifié
    static public Semaphore SemaphoreConfig;
    /**
     * Held while downloaded route_travail and progression rows are written.
     */
    static public Semaphore SemaphoreClientAdresse;
    /**
     * Held while a downloaded photo is written and validated.
     */
    static public Semaphore SemaphoreClientAdressePhoto;

    static public cconfig config = null;

    static public Resources LangueFR = null;                //Chaines de carataire   R.string.
    static public Resources LangueEN = null;                //Chaines de carataire   R.string.
    static public int id_langue = 1;
    static public boolean AfficherMessageServeurIndisponible = true;

    /**
     * This is the running total of rows written by the download routines.
     */
    static private int nb_MAJ_fait = 0;

    static public cemploye carnet_de_route_employe_selected = null;

    //Partager la même HttpConnection entre plusieurs AsyncTask
    static public final Boolean UTILISER_MEME_HTTP_CONNECTION = true;

    /**
     * Each sync routine tests this counter with modulo to decide whether to upload or download.
     */
    static private int nb_tick_done = 0;

    static private void SyncroRouteTravail()
    {
        try
        {
            //A faire à chaque X ticks ()
            int MOD_UPLOAD = 1;
            int MOD  = 1;

            int nb_MAJ_fait_routetravail = 0;
            Date maxDateSyncro = RHScript.Date0;

            // Any count modulo 1 is 0, so with MOD_UPLOAD and MOD both 1 the upload and the
            // download run on every call.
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

            JSONArray reponse = (JSONArray) RHScript.executeWebAsyncTask(myTask,29970000,new JSONObject[]{json});
            if (reponse==null) {
                // Only the first failure while the flag is true shows FIN_PAS_INTERNET. Later
                // failures stay silent as long as the flag is false.
                if (AfficherMessageServeurIndisponible) {
                    NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
                    AfficherMessageServeurIndisponible = false;
                }
            } else if (reponse.length() > 0) {
                // Both route downloads take SemaphoreClientAdresse, so their database writes never
                // interleave with each other. It is acquired before the try, so release only runs
                // after a successful acquire.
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
                        // The finally block writes every row parsed before a failure. If row k
                        // fails to parse, rows 0 to k-1 are still saved, then the exception
                        // reaches the outer catch, so the sync date is not advanced and the same
                        // rows come back on the next call.
                        if (liste_route_travail.size()>0) {
                            for (int i = 0;i<liste_route_travail.size();i++) {
                                nb_MAJ_fait_routetravail++;
                                croute_travail route_travail = ((croute_travail)liste_route_travail.get(i));
                                route_travail.insertOrUpdate();
                                // maxDateSyncro starts at RHScript.Date0 and keeps the latest
                                // getDateSyncro of the batch. For example, rows dated 10:00, 12:00
                                // and 11:00 leave 12:00.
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

            // The stored sync date only moves after at least one row was written. An empty array
            // leaves it unchanged.
            if (nb_MAJ_fait_routetravail>0) {
                nb_MAJ_fait+=nb_MAJ_fait_routetravail;
                if (nb_MAJ_fait_routetravail>0) {
                    //Les erreurs de mise à jour de la config sont ignorées
                    try {
                        // An InterruptedException here skips the update, and the catch below
                        // swallows it.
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

    static private void SyncroRouteTravailProgressionUpload()
    {
        try {
            JSONTransmitter2 myTask;
            JSONObject[] JSONObjectArray = null;
            JSONObject json;

            clicence licence = new clicence(); licence.setIdLicence(1); licence.find();
            // This local config hides the static one. A missing config, a null list or an empty
            // list returns before anything is sent.
            cconfig config = cconfig.Find();
            if (config==null) return;
            ArrayList<croute_travail_progression> liste_route_travail_progression = croute_travail_progression.FindAllNotSyncronized();
            if (liste_route_travail_progression==null) return;

            //Message vide
            int size = liste_route_travail_progression.size();          if (size<=0) return;

            try {
                // Slot 0 is the header with api_key and id_module, and rows fill slots 1 to size.
                // For example, 3 rows give 4 objects.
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
                    // getPasser and getSupprime are unboxed, so a null value throws and ends in
                    // the catch below.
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
                Object response = RHScript.executeWebAsyncTask(myTask,29970000,JSONObjectArray);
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

    static private void SyncroRouteTravailProgression()
    {
        try {
            //A faire à chaque X ticks ()
            int MOD_UPLOAD = 1;
            int MOD = 1;

            int nb_MAJ_fait_routetravailprogression = 0;
            Date maxDateSyncro = RHScript.Date0;

            if ((nb_tick_done % MOD_UPLOAD == 0)) {
                // Local progression rows are uploaded before the download on each call.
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

            JSONArray reponse = (JSONArray) RHScript.executeWebAsyncTask(myTask,29970000,new JSONObject[]{json});
            if (reponse==null) {
                if (AfficherMessageServeurIndisponible) {
                    NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
                    AfficherMessageServeurIndisponible = false;
                }
            } else if (reponse.length() > 0) {
                // This takes the same semaphore as SyncroRouteTravail, not a progression-specific
                // one.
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
                        // As with route_travail, rows parsed before a failure are still written,
                        // but a parse failure skips the date update, so the next call asks again
                        // from the old date.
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

    static private boolean TestMAJPhoto = false;
    /**
     * Returns 0 or 1, because only reponse.get(0) is imported per call.
     */
    static public int SyncroClientAdressePhoto()
    {
        int NbImport = 0;
        try
        {
            int nb_MAJ_fait_routetravailprogression = 0;

            // While TestMAJPhoto is true, the method returns 0 without any request.
            if (TestMAJPhoto) return 0;

            Date maxDateSyncro = RHScript.Date0;

            clicence licence = new clicence();
            licence.setIdLicence(1); licence.find();

            JSONObject json = null;
            json = new JSONObject();
            json.put("api_key",licence.getApiKey());                                                       //Clé unique de licence
            json.put("id_module",2);                                                                       //Module du software
            // A fixed date is sent instead of the stored sync date, so each call uses the same
            // request apart from the photo id added below.
            json.put("date_syncro","2000-01-01 00:00:00");                                                 //Date de syncro

            JSONTransmitter2 myTask = new JSONTransmitter2("https://api.example/obtenir_liste_clientadressephoto_tablette.php",
                    true,
                    UTILISER_MEME_HTTP_CONNECTION);

            JSONArray reponse = (JSONArray) RHScript.executeWebAsyncTask(myTask,29970000,new JSONObject[]{json});
            if (reponse==null) {
                if (AfficherMessageServeurIndisponible) {
                    NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
                    AfficherMessageServeurIndisponible = false;
                }
            } else if (reponse.length() > 0) {
                // Photos use their own semaphore, so they do not wait on route downloads.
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
                                client_adresse_photo.setNouvelle(false);
                                client_adresse_photo.insertOrUpdate();

                                //Mettre à jour le serveur
                                json.put("id_client_adresse_photo",client_adresse_photo.getIdClientAdressePhoto());

                                JSONTransmitter2 myTaskv = new JSONTransmitter2("https://api.example/valider_clientadressephoto_tablette.php",
                                        true,
                                        UTILISER_MEME_HTTP_CONNECTION);

                                JSONArray reponsev = (JSONArray) RHScript.executeWebAsyncTask(myTaskv,29970000,new JSONObject[]{json});
                                // The photo is counted once the validation call returns, whatever
                                // its reply.
                                NbImport++;
                            }
                        }
                    }
                }
                finally
                {
                    MyApplication.SemaphoreClientAdressePhoto.release();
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
            Logger.e("MyApplication.SyncroClientAdressePhoto",ex.getMessage());
        }
        return NbImport;
    }

    static public boolean isOrientationPortrait(Activity activity) {
        try {
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            // A width not greater than the height counts as portrait, so a square display is
            // portrait.
            return (size.x <= size.y);
        }
        catch (Exception ex) {}
        // Any failure reading the display size also reports portrait.
        return true;
    }

    static public String getLangueTexte(int RStringId) {
            // An id_langue of 2 selects English and any other value French. The matching Resources
            // field must be set first, or getString is called on null.
            switch (id_langue) {
                case 2: return LangueEN.getString(RStringId);
                default: return LangueFR.getString(RStringId);
            }
    }

    /**
     * This converts dp to pixels, adding 0.5 to round to nearest. For example, 3 dp at density 1.5
     * gives 4.5 + 0.5 = 5 px.
     */
    static public int getPixelDP(int dp) {  return (int) ((dp * getContext().getResources().getDisplayMetrics().density) + 0.5F); }

    /**
     * The version comes from the static config, and falls back to cconfig.Find() when that is null
     * or at most 0. With no positive version or no licence 1, the log is dropped without notice.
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
                // With no employee selected, the log is written with id_employe 0.
                if (carnet_de_route_employe_selected!=null)
                    id_employe = carnet_de_route_employe_selected.getIdEmploye();

                clog log = new clog(0, id_employe, version,licence.getApiKey(),pProvenance, pLog, RHScript.Date0);
                // The 0 id and Date0 given to the constructor are placeholders replaced by these
                // two calls before insert.
                log.setIdLog(clog.NextIdLog());
                log.setDateLog(clog.sqlNowDateTime());
                log.insert();
            }
        }
    }
}
