package zallarel.rhgestionservicesmobile;

import android.app.Application;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONObject;
import zallarel.rhgestionservicesmobile.bd.JSONTransmitter2;
import zallarel.rhgestionservicesmobile.classes.cclient;
import zallarel.rhgestionservicesmobile.classes.cclient_adresse_periode;
import zallarel.rhgestionservicesmobile.classes.cclient_service;
import zallarel.rhgestionservicesmobile.classes.cclientadresse;
import zallarel.rhgestionservicesmobile.classes.cconfig;
import zallarel.rhgestionservicesmobile.classes.cemploye;
import zallarel.rhgestionservicesmobile.classes.clicence;
import zallarel.rhgestionservicesmobile.enums.MsgSynchro;
import zallarel.util.Logger;
import zallarel.util.RHScript;

// Routines de synchronisation : chacune récupère un jeu de données auprès du WebService, l'enregistre
// localement sous un sémaphore, puis met à jour la date de dernière synchronisation dans la configuration.
public class MyApplication extends Application {

    // Sémaphores pour mieux contrôler quand un traitement agit sur la base de données
    public static Semaphore SemaphoreClient;
    public static Semaphore SemaphoreClientAdresse;
    public static Semaphore SemaphoreClientAdressePeriode;
    public static Semaphore SemaphoreClientService;
    /**
     * Taken around every write of MyApplication.config.
     */
    public static Semaphore SemaphoreConfig;

    public static cconfig config = null;
    /**
     * Set by SyncroClientAdresseUpload when addresses were pending. SyncroClientAdresse reads it
     * to decide whether to advance the address sync date.
     */
    private static boolean FaireUpdateDateSynchroSQL = false;

    public static boolean AfficherMessageServeurIndisponible = true;
    public static final Boolean UTILISER_MEME_HTTP_CONNECTION = true;

    private static int nb_MAJ_fait = 0;
    public static cemploye carnet_de_route_employe_selected = null;



    /**
     * Synchroniser les clients avec le WebService
     */
    private static void SyncroClient() {
        try {
            // récupérer les clients
            JSONObject jData = new JSONObject();
            JSONTransmitter2 jT = null;
            JSONArray ResultatJSON = null;
            ArrayList<cclient> liste_client;
            int nb_MAJ_fait_client = 0;
            Date max_date_syncro_client = RHScript.Date0;
            // Each routine loads licence 1 to get the api_key sent with the request.
            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            // Envoyer l'information directement
            jData.put("api_key", licence.getApiKey());
            jData.put("id_module", 2);
            // The config must be loaded before this runs. Otherwise the NullPointerException is
            // only logged by the outer catch.
            jData.put("date_syncro", RHScript.DateTimeToMySQL(config.getLastDateSyncroClient()));

            jT = new JSONTransmitter2("https://service.example/obtenir_liste_client.php", true, UTILISER_MEME_HTTP_CONNECTION);
            ResultatJSON = (JSONArray) RHScript.executeWebAsyncTask(jT, 29970000, new JSONObject[]{jData});
            if (ResultatJSON == null)
            {
                // Only the first failed fetch while this flag is true shows the message. The flag
                // is then cleared, so later failures stay silent until it is set back to true.
                if (AfficherMessageServeurIndisponible) {
                    NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
                    AfficherMessageServeurIndisponible = false;
                }
                return;
            }

            if (ResultatJSON.length() > 0) {
                // The client semaphore is held only while rows are written. The finally releases
                // it even when parsing or insertOrUpdate throws.
                SemaphoreClient.acquire();
                try {
                    NotifierMAJ(MsgSynchro.CLIENT, false);
                    DireQueLaMiseAJourEstEnCours();

                    JSONObject object0 = (org.json.JSONObject) ResultatJSON.get(0);

                    liste_client = new ArrayList();
                    try {

                        for (int i = 0; i < ResultatJSON.length(); i++) {
                            cclient client = new cclient((JSONObject) ResultatJSON.get(i));
                            liste_client.add(client);
                        }


                    } finally {
                        // This block runs even when building a row from the JSON throws. Rows
                        // parsed before the failure are still stored. The exception then reaches
                        // the outer catch, so the config date below is not moved and the same
                        // range is requested again next time.
                        if (liste_client.size() > 0) {
                            for (int i = 0; i < liste_client.size(); i++) {
                                nb_MAJ_fait_client++;
                                cclient client = liste_client.get(i);
                                client.insertOrUpdate();

                                // Keep the highest sync date among the received rows. For rows
                                // stamped t, t+5 min and t+2 min, t+5 min is kept. It starts at
                                // RHScript.Date0, so any real row date replaces it.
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
                // The shared counter adds up rows from every routine. A row is counted before
                // insertOrUpdate runs, so a row whose write throws is still counted.
                nb_MAJ_fait += nb_MAJ_fait_client;

                // If no rows came back, the semaphore is never taken and the saved date is left
                // unchanged.
                if (nb_MAJ_fait_client > 0) {
                    try {
                        MyApplication.SemaphoreConfig.acquire();
                        try {
                            // The saved mark becomes the next request's date_syncro. If this write
                            // fails, the exception is swallowed and the old mark stays, so the
                            // same rows are fetched again.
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

        try {
            // The flag is static and shared with SyncroClientAdresse, which reads it after this
            // returns.
            FaireUpdateDateSynchroSQL = false;

            JSONObject JSONOb[] = null;
            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            // Récupérer les adresses qui nous appartiennent, les créations, modifactions ou effacement
            if( carnet_de_route_employe_selected != null) {
                // The date is read from a fresh cconfig.Find(), not from MyApplication.config.
                cconfig conf = cconfig.Find();
                if (conf != null) {
                    Date date_syncro = conf.getLastDateSyncroClientAdresse();
                    ArrayList<cclientadresse> liste_nouveaux_client_adresse = cclientadresse.FindAllNotSyncroAfterDate(getContext(), null, carnet_de_route_employe_selected.getIdEntreprise(), date_syncro );
                    if (liste_nouveaux_client_adresse != null) {
                        int nb_nouveaux_client_adresse = liste_nouveaux_client_adresse.size();
                        if (nb_nouveaux_client_adresse > 0) {

                            // Faudra mettre à jour les date de syncro des clients adresse
                            try{
                                // The flag is raised as soon as addresses are pending, before the
                                // upload is tried. SyncroClientAdresse then advances its sync date
                                // whatever the server answers.
                                FaireUpdateDateSynchroSQL = true;

                                // Slot 0 holds the credentials and slots 1..n hold the addresses.
                                // With 3 pending addresses the array has 4 entries.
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
            // JSONOb stays null when nothing is pending, and in that case no request is sent.
            if(JSONOb != null)
            {
                NotifierMAJ(MsgSynchro.CLIENT_ADRESSE_UPLOAD, false);

                JSONTransmitter2 jT = new JSONTransmitter2("https://service.example/ajout_clientadresse_location.php", true, UTILISER_MEME_HTTP_CONNECTION);
                Object ResultatObject = RHScript.executeWebAsyncTask(jT, 29970000, JSONOb);
                if (ResultatObject != null) {
                    JSONObject ResultatJSONObject = null;
                    try
                    {
                        ResultatJSONObject = new JSONObject(ResultatObject.toString());
                    } catch (Exception e)
                    {
                        // Réponse illisible : on ne met rien à jour
                    }

                    if(ResultatJSONObject != null) {
                        // A missing "erreur" field throws here and is logged by the outer catch,
                        // so the sync dates of the sent addresses are not updated.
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

            // Cleared before the upload so only a pending upload from this call can raise it
            // again.
            FaireUpdateDateSynchroSQL = false;
            // envoyer les adresses changées par l'usager
            SyncroClientAdresseUpload();

            // Envoyer l'information directement
            jData.put("api_key", licence.getApiKey());
            jData.put("id_module", 2);
            jData.put("date_syncro", RHScript.DateTimeToMySQL(config.getLastDateSyncroClientAdresse()));

            jT = new JSONTransmitter2("https://service.example/obtenir_liste_client_adresse.php", true, UTILISER_MEME_HTTP_CONNECTION);
            ResultatJSON = (JSONArray) RHScript.executeWebAsyncTask(jT, 29970000, new JSONObject[]{jData});
            // Unlike the other routines, this one does not return on failure. The confirm block
            // below still runs, so an upload raised flag can advance the date even when the
            // download failed.
            if (ResultatJSON == null)
            {
                if (AfficherMessageServeurIndisponible) {
                    NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
                    AfficherMessageServeurIndisponible = false;
                }
            }


            else if (ResultatJSON.length() > 0) {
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
                            // The database's current time is stored here rather than the highest
                            // row date, so both uploaded and downloaded addresses move the mark.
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
            ResultatJSON = (JSONArray) RHScript.executeWebAsyncTask(jT, 29970000, new JSONObject[]{jData});
            if (ResultatJSON == null)
            {
                // No message is shown for a failed fetch here, but the flag is still cleared.
                if (AfficherMessageServeurIndisponible) {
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
                        // This runs even when parsing throws partway. Rows already parsed are
                        // stored, and the exception then skips the date update.
                        if (liste_client_adresse_periode.size() > 0) {
                            for (int i = 0; i < liste_client_adresse_periode.size(); i++) {
                                nb_MAJ_fait_clientadresseperiode++;
                                cclient_adresse_periode client_adresse_periode = liste_client_adresse_periode.get(i);
                                client_adresse_periode.insertOrUpdate();

                                // Same high-water mark as for clients. For rows stamped t and t+3
                                // min, t+3 min is saved.
                                if (max_date_syncro_client_adresse_periode.compareTo(client_adresse_periode.getDateSyncro()) < 0) {
                                    max_date_syncro_client_adresse_periode = client_adresse_periode.getDateSyncro();
                                }
                            }
                        }
                    }
                } finally {
                    // The finally releases the semaphore even when a write throws.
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
                            // The saved date is sent as date_syncro on the next call.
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
            ResultatJSON = (JSONArray) RHScript.executeWebAsyncTask(jT, 29970000, new JSONObject[]{jData});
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
                        // Rows parsed before a JSON failure are still written. The exception then
                        // skips the date update below, so the same range is asked for again.
                        if (liste_client_service.size() > 0) {
                            for (int i = 0; i < liste_client_service.size(); i++) {
                                nb_MAJ_fait_clientservice++;
                                cclient_service client_service = liste_client_service.get(i);
                                client_service.insertOrUpdate();

                                // The latest row date is kept as the next request mark. It starts
                                // at RHScript.Date0.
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

                // With an empty answer the saved date stays the same.
                if (nb_MAJ_fait_clientservice > 0) {
                    try {
                        MyApplication.SemaphoreConfig.acquire();
                        try {
                            // A failure while saving the config is swallowed. The old mark is kept
                            // and the rows are fetched again on the next run.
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

}
