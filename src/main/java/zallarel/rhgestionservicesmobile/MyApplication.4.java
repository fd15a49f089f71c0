package zallarel.rhgestionservicesmobile;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;
import org.json.JSONObject;
import zallarel.rhgestionservicesmobile.bd.JSONTransmitter2;
import zallarel.rhgestionservicesmobile.classes.cconfig;
import zallarel.rhgestionservicesmobile.classes.cdeplacement;
import zallarel.rhgestionservicesmobile.classes.cemploye;
import zallarel.rhgestionservicesmobile.classes.clicence;
import zallarel.rhgestionservicesmobile.classes.croute_travail;
import zallarel.rhgestionservicesmobile.classes.croute_travail_progression;
import zallarel.rhgestionservicesmobile.enums.MsgSynchro;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * Application subclass holding the shared static state and the background loop that syncs local
 * tables with the server.
 */
public class MyApplication extends Application {
    public static cemploye carnet_de_route_employe_selected = null;

    public static cconfig config=null;

    public static Semaphore SemaphoreDernierIdDeplacement;
    public static Semaphore SemaphoreSyncro;
    public static Semaphore SemaphoreConfig;
    public static Semaphore SemaphoreHttpConnection;
    public static Semaphore SemaphoreRefChoixEmploye;

    public static boolean AfficherMessageServeurIndisponible = true;

    private static boolean AfficherMessageMAJ = true;
    private static int nb_MAJ_fait = 0;
    private static boolean MAJ_deplacement_demarrage = true;
    private static boolean config_a_jour = false;

    public static Thread syncroThread = null;

    public static final Boolean UTILISER_MEME_HTTP_CONNECTION = true;

    // Nombre de cycles de synchro effectues; certaines tables ne sont synchronisees qu'a tous les 30 cycles
    private static int nb_tick_done = 0;

    /**
     * Starts the background sync loop only if no sync thread exists or the previous one has ended,
     * so repeated calls never run two loops at once.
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
                            // Incremented only when the cycle returns normally; after an exception
                            // the counter keeps its value, so a cycle due to run the every-30
                            // steps runs them again next time.
                            nb_tick_done++;
                        } catch (Exception e) {
                            Logger.e("lancerSyncro 2",e.getMessage());
                        } finally {
                            SemaphoreSyncro.release();
                            try {
                                // The pause comes after the semaphore is released, so other code
                                // can take SemaphoreSyncro between cycles; with 30-cycle steps
                                // this means at least 300 s between full table syncs.
                                Thread.sleep(10000L);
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

    public static HttpURLConnection httpURLConnection = null;

    public static boolean dire_maj_fait = false;

    /**
     * The flag makes the "in progress" announcement play once, and lets the "finished"
     * announcement play only after it.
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
     * Clears the flag so the next update can be announced again.
     */
    private static void DireQueLaMiseAJourEstTerminee()
    {
        if (dire_maj_fait)
        {
            dire_maj_fait = false;
            LectureVocaleALaSuite(getLangueTexte(R.string.texte_maj_terminee));
        }
    }

    private static void lancerSyncroScript() {

        int nb_MAJ_fait_temp=0;
        // Reset each cycle so the final message reflects only this cycle's updates.
        nb_MAJ_fait=0;
        NotifierMAJ(MsgSynchro.DEBUT, false);

        try {
            if (!config_a_jour)
                SyncroConfig();

            try {
                SemaphoreHttpConnection.acquire();
                try {
                    // Clears the shared connection under its semaphore so this cycle does not
                    // start from one left by the previous cycle.
                    MyApplication.httpURLConnection = null;
                } finally {
                    SemaphoreHttpConnection.release();
                }
            } catch (Exception e) {  //exception qui ne peut pas affecter le programme
            }

            try {
                // On the first cycle the last move id is fetched from the server before a full
                // upload of every stored move; later cycles send one batch only every 30 cycles.
                if (MAJ_deplacement_demarrage) {
                    SynchroDernierIdDeplacement();
                    SyncroDeplacement(true);
                    MAJ_deplacement_demarrage = false;
                } else {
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

                // Unlike the neighbouring tables, client addresses are synced on every cycle.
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

                // Snapshot taken before the last three steps, so the difference checked after the
                // finally block counts only updates made from here on.
                nb_MAJ_fait_temp = nb_MAJ_fait;

                SyncroRouteTravail();

                SyncroRouteTravailProgression();

                SyncroClientAdressePhoto();
            }
            finally {
                // Runs even when a step throws, so the shared connection is closed and cleared at
                // the end of every cycle.
                try {
                    SemaphoreHttpConnection.acquire();
                    try {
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

            // Work records over 30 days are purged only when the last three steps counted at least
            // one update.
            if ((nb_MAJ_fait - nb_MAJ_fait_temp)>0) //Vérifier si on doit supprimer des travaux
            {
               croute_travail.deleteAllSyncroOver30days();
               croute_travail_progression.deleteAllSyncroOver30days();
            }
        } finally {

            // AfficherMessageMAJ is cleared after the first end-of-sync message, so only the first
            // cycle reports up to date, updated or no internet; every later cycle sends FIN_NULL,
            // which shows nothing.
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
                    DireQueLaMiseAJourEstTerminee();
                }
            }
            else
            if (!AfficherMessageServeurIndisponible && AfficherMessageMAJ) {
                AfficherMessageMAJ = false;
                NotifierMAJ(MsgSynchro.FIN_PAS_INTERNET, true);
            } else
            NotifierMAJ(MsgSynchro.FIN_NULL, true);
        }
    }

    /**
     * Broadcasts the status to listeners of CHOIX_EMPLOYE_UPDATE_STATUS; without a context nothing
     * is sent.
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
     * Maps a sync stage to its localized text and broadcasts it; a stage with no case gives an
     * empty message.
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
                // The final message of later cycles carries no text and asks the receiver not to
                // display it.
                msg=""; ne_pas_afficher_message=true; break;
            default:
        }
        try {

            // Broadcasts are serialized through SemaphoreRefChoixEmploye.
            SemaphoreRefChoixEmploye.acquire();
                NotifierMAJ(msg, pTermine, ne_pas_afficher_message);

        } catch (Exception e) {
            Logger.e("syncro_task.NotifierMAJ",e.getMessage());
        } finally {
            SemaphoreRefChoixEmploye.release();
        }

        // Returns the pTermine flag it was given.
        return pTermine;
    }

    /**
     * Asks the server for its latest move id for this licence and keeps it in the config if it is
     * higher than the stored one.
     */
    private static void SynchroDernierIdDeplacement() {
        try {

            JSONObject RS = null;
            int id_deplacement = 0;

            JSONObject JSON3;

            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            JSON3 = new JSONObject();
            JSON3.put("api_key", licence.getApiKey());
            JSON3.put("id_module", 2);

            JSONTransmitter2 transmitter = new JSONTransmitter2("https://api.example/obtenir_dernier_id_deplacement.php", false, UTILISER_MEME_HTTP_CONNECTION);

            try {
                RS = (JSONObject) RHScript.executeWebAsyncTask(transmitter, 29970000, JSON3);
            } catch (Exception e) {
                Logger.e("MyApplication.SyncroVehicule 1",e.getMessage());
            }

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
                        // The stored last id is only ever raised, never lowered; a missing or zero
                        // id from the server is ignored by the check above.
                        if (Integer.compare(MyApplication.config.getLastIdDeplacement(), id_deplacement) < 0) {
                            try {
                                // SemaphoreConfig is taken while SemaphoreDernierIdDeplacement is
                                // still held; other code taking both must use the same order.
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
     * Builds one request of at most 100 stored moves, in the same layout as SyncroDeplacement:
     * header in slot 0, one move per following slot.
     */
    private static JSONObject[] SyncroDeplacementGetNext() {

        JSONObject[] JSONObjectArray = new JSONObject[3];
        ArrayList<cdeplacement> liste_deplacement;

        clicence licence = new clicence();
        licence.setIdLicence(1);
        licence.find();

        // With no selected employee there is no company to filter on, so nothing is sent.
        if (carnet_de_route_employe_selected == null)
            return null;

        liste_deplacement = cdeplacement.FindAllByKeyLimited(MyApplication.getContext(), null,100, carnet_de_route_employe_selected.getIdEntreprise());
        int size = liste_deplacement.size();

        // Returns null rather than a header-only array when there are no moves.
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
     * Uploads stored moves in batches of 2000; pFull sends every batch, otherwise only one batch
     * is sent.
     */
    private static void SyncroDeplacement(boolean pFull) {
        int Iteration=0;
        try {
            // Set before the employee and count checks, so even an early return here keeps later
            // cycles from calling SyncroConfig again.
            config_a_jour = true;

            if (carnet_de_route_employe_selected == null)
                return;

            ArrayList<cdeplacement> liste_deplacement;

            int NbDeplacement = cdeplacement.Count();
            JSONObject[] JSONObjectArray;
            JSONObject JSONObject0;

            if (NbDeplacement == 0)
                return;

            int NbIteration=0;
            if (pFull)  {
                // Rounds up to whole batches of 2000, e.g. 4500 moves give 2 full batches plus 1,
                // so 3 passes; a partial sync always makes a single pass.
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
            // Stops after 3 consecutive empty responses; any reply resets the count.
            for (Iteration=0;(Iteration<NbIteration) && (NbTentativesInfructueuses<3);Iteration++) {
                if (pFull)
                    NotifierMAJ(getLangueTexte(R.string.choix_employe_msg_synchro_deplacement) + (Iteration + 1) + " / " + NbIteration + ".",false, false);

                JSONObjectArray = null;
                int maxIdDeplacement=0;
                // Each pass reads the first 2000 stored moves again, so progress depends on the
                // delete at the end of the pass; if the server reports an error, nothing is
                // deleted and the next pass resends the same rows.
                liste_deplacement = cdeplacement.FindAllByKeyLimited(MyApplication.getContext(), null, 2000, carnet_de_route_employe_selected.getIdEntreprise());
                if (liste_deplacement == null)
                    break;

                int size = liste_deplacement.size();

                if (size <=0)
                    break;

                try {

                    // Slot 0 carries the api_key and id_module header, so the array holds one more
                    // entry than there are moves.
                    JSONObjectArray=new JSONObject[size + 1];
                    JSONObject0 = new JSONObject();
                    JSONObject0.put("api_key", licence.getApiKey());
                    JSONObject0.put("id_module", 2);
                    JSONObjectArray[0] = JSONObject0;

                    for (int i = 0; i < size; i++) {
                        cdeplacement deplacement = liste_deplacement.get(i);
                        JSONObject0 = new JSONObject();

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

                responseObject = RHScript.executeWebAsyncTask(transmitter, 29970000, JSONObjectArray);
                if (responseObject == null) {
                    // Undoes the loop increment so the same pass number is retried instead of
                    // counting as done.
                    Iteration--;
                    NbTentativesInfructueuses++;
                } else {
                    NbTentativesInfructueuses=0;

                    try {
                        // A reply that is not a JSON object ends the upload loop without deleting
                        // anything.
                        JSONObjectReponse = new JSONObject(responseObject.toString());
                    } catch (Exception e) {
                        break;
                    }

                    // A response without "erreur" throws here and is caught by the outer handler,
                    // which ends the whole upload for this cycle.
                    if (!RHScript.StrToBool(JSONObjectReponse.get("erreur").toString())) {
                        // Deletes only rows with an id up to the highest id sent in this batch, so
                        // moves recorded during the upload stay queued for the next pass.
                        cdeplacement.deleteAllByKeyBellowId(null, maxIdDeplacement, licence.getApiKey(), carnet_de_route_employe_selected.getIdEntreprise());
                    }
                }
            }

        }catch (Exception e) {
            Logger.e("MyApplication.SyncroDeplacement",e.getMessage());
        }
    }
}
