package zallarel.rhgestionservicesmobile;
import android.app.Application;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import zallarel.rhgestionservicesmobile.bd.JSONTransmitter2;
import zallarel.rhgestionservicesmobile.classes.cconfig;
import zallarel.rhgestionservicesmobile.classes.cdemande_client;
import zallarel.rhgestionservicesmobile.classes.cdemande_client_service;
import zallarel.rhgestionservicesmobile.classes.cemploye;
import zallarel.rhgestionservicesmobile.classes.clicence;
import zallarel.rhgestionservicesmobile.classes.clien_route_adresse;
import zallarel.rhgestionservicesmobile.classes.croute_travail;
import zallarel.rhgestionservicesmobile.enums.MsgSynchro;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * Holds app-wide sync state and runs the per-table synchronization with the web service. Each
 * table's local writes go through its own semaphore, and config writes go through SemaphoreConfig.
 */
public class MyApplication extends Application {
    private static boolean FaireUpdateDateSynchroSQL = false;
    // Message serveur indisponible
    public static boolean AfficherMessageServeurIndisponible = true;

    // Semaphore pour gérer l'accèes à la base de données
    public static java.util.concurrent.Semaphore SemaphoreConfig;
    /**
     * These semaphores must be assigned before any sync method runs. If one is null, acquire
     * throws, and the method only logs the error.
     */
    public static java.util.concurrent.Semaphore SemaphoreDemandeClient;
    public static java.util.concurrent.Semaphore SemaphoreDemandeClientService;
    public static java.util.concurrent.Semaphore SemaphoreLienRouteAdresse;
    // Configuration courante
    public static cconfig config = null;
    // Employé sélectionné dans le carnet de route
    public static cemploye carnet_de_route_employe_selected = null;
    // Le nombre de mise à jour effectuée avec succès
    private static int nb_MAJ_fait = 0;
    // Détermine si l'on réutilise la même connexion HTTP
    public final static Boolean UTILISER_MEME_HTTP_CONNECTION = true;

    /**
     * Pulls the link rows changed since the stored date and writes them locally under
     * SemaphoreLienRouteAdresse. It then advances the stored date under SemaphoreConfig. Errors
     * are logged, never thrown.
     */
    private static void SyncroLienRouteAdresse()
    {
        try
        {
            int nb_MAJ_fait_lienrouteadresse = 0;
            // Date0 is the starting floor, so the first received date replaces it.
            Date maxDateSyncro = RHScript.Date0;
            JSONObject jsonobj_recu;
            JSONObject jsonobj_envoi;

            // Récupérer mon api_key
            clicence licence = new clicence();
            // The api_key always comes from licence record 1.
            licence.setIdLicence(1);
            licence.find();

            // Chargement des lignes modifiées depuis ma dernière synchronisation
            jsonobj_envoi = new JSONObject();
            jsonobj_envoi.put("api_key", licence.getApiKey());
            jsonobj_envoi.put("id_module", 2);
            jsonobj_envoi.put("date_syncro", RHScript.DateTimeToMySQL(config.getLastDateSyncroLienRouteAdresse()));

            JSONTransmitter2 jsontransmitter2 =
                    new JSONTransmitter2("https://api.example/obtenir_liste_lien_route_adresse.php" , true, UTILISER_MEME_HTTP_CONNECTION);
            // 30*1000*999 evaluates to 29,970,000, well inside int range. The result is null when
            // the call fails, otherwise an array that may be empty.
            JSONArray arrSrvReponse = (JSONArray)RHScript.executeWebAsyncTask(jsontransmitter2, 30*1000*999, new JSONObject[] {jsonobj_envoi });

            // Si erreur d'obtention de données
            if (arrSrvReponse == null)
            {
                // The unavailable-server message is shown once. Clearing the flag keeps later
                // failures silent until something sets it back to true.
                if (AfficherMessageServeurIndisponible) {
                    NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
                    AfficherMessageServeurIndisponible = false;
                }
                return;
            }
            // An empty reply means nothing changed since the last date. No lock is taken and no
            // progress message is sent.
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
                // The finally block stores every row parsed before a bad entry. The parse
                // exception still reaches the outer catch afterwards, so the counters and the
                // stored sync date do not advance, and the same rows are requested again next
                // time.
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
     * Same download pattern for client requests, after first pushing local changes through
     * SyncroDemandeClientUpload. Errors are logged, never thrown.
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
     * Same download pattern for client request services, with their own semaphore and stored date.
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
     * Sends the processed state of the selected company's client requests not synchronized since
     * the stored date, then stamps them when the server reports no error. Errors are logged, never
     * thrown.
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

            // Without a selected employee there is no company id to filter on, so nothing is
            // uploaded.
            if (carnet_de_route_employe_selected == null) return;

            // Chargement de la date de la dernière synchronisation
            cconfig config = cconfig.Find();
            if (config == null) return;
            Date last_syncro = config.getLastDateSyncroDemandeClient();

            // Chargement des demande_client à synchroniser
            ArrayList<cdemande_client> liste_demande_client =
                    cdemande_client.FindAllNotSyncroAfterDate(getContext(), null, carnet_de_route_employe_selected.getIdEntreprise(), last_syncro);
            // A null or empty list means nothing to send. No request is made and the flag stays
            // false.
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
                Object obj_reponse = RHScript.executeWebAsyncTask(jsontransmitter2, 30*1000*999, arr_demande_client);
                if (obj_reponse != null)
                {
                    JSONObject JSONReponse = null;
                    try {
                        JSONReponse = new JSONObject(obj_reponse.toString());
                    } catch (Exception ignore) {}
                    if (JSONReponse != null) {
                        // Rows are stamped as synchronized only when the reply parses and "erreur"
                        // is false. Otherwise they stay pending and are sent again next time. A
                        // reply without "erreur" makes get throw a JSONException, which the outer
                        // catch logs.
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
     * Sends every route work entry not yet synchronized in one request. The reply is parsed, but
     * no local row is changed here.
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
                        // Each route carries its own stored api_key, separate from the licence key
                        // in element 0.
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
}
