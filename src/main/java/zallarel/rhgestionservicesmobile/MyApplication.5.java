package zallarel.rhgestionservicesmobile;
import android.app.Application;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONObject;
import zallarel.rhgestionservicesmobile.bd.JSONTransmitter2;
import zallarel.rhgestionservicesmobile.classes.cconfig;
import zallarel.rhgestionservicesmobile.classes.cconfig_web;
import zallarel.rhgestionservicesmobile.classes.clicence;
import zallarel.rhgestionservicesmobile.classes.cperiode;
import zallarel.rhgestionservicesmobile.classes.croute;
import zallarel.rhgestionservicesmobile.classes.croute_service;
import zallarel.rhgestionservicesmobile.classes.cservice;
import zallarel.rhgestionservicesmobile.classes.cvehicule;
import zallarel.rhgestionservicesmobile.enums.MsgSynchro;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * Application holding the shared sync state and the methods that pull config, vehicles, routes,
 * periods, services and route services from the server into local storage.
 */
public class MyApplication extends Application
{
	/**
	 * These must be created before any sync method runs. Otherwise acquire throws
	 * NullPointerException, which the catch blocks only log.
	 */
	public static Semaphore SemaphoreConfig;
	public static Semaphore SemaphorePeriode;
	public static Semaphore SemaphoreRoute;
	public static Semaphore SemaphoreRouteService;
	public static Semaphore SemaphoreService;
	public static Semaphore SemaphoreVehicule;

	/**
	 * This must be loaded before any sync runs, since each method reads it first. A null value
	 * ends up as a logged exception.
	 */
	public static cconfig config = null;

	public static boolean AfficherMessageServeurIndisponible = true;

	/**
	 * Running total, across all sync methods, of entries written. Each method adds its own count
	 * only after a complete pass.
	 */
	private static int nb_MAJ_fait = 0;

	private static boolean config_a_jour = false;

	public static final Boolean UTILISER_MEME_HTTP_CONNECTION = true;
	private static void SyncroConfig()
	{
		try
		{
			// This is set before the request, so it is true even when the request fails or returns
			// nothing.
			config_a_jour = true;

			Date dateLastMAJ = RHScript.Date0;
			// The licence with id 1 is always the one whose api key is sent.
			clicence licence = new clicence();
			licence.setIdLicence(1);
			licence.find();

			// The config notice goes out before the request, while the list syncs notify only once
			// non-empty data has arrived.
			NotifierMAJ(MsgSynchro.CONFIG, false);

			JSONObject objJSONToSend = new JSONObject();
			objJSONToSend.put("api_key", licence.getApiKey());
			objJSONToSend.put("id_module", 2);

			JSONTransmitter2 payload = new JSONTransmitter2("https://serveur.example/obtenir_config.php", false, UTILISER_MEME_HTTP_CONNECTION);

			// Only this request expects a single object, while the list requests are cast to
			// JSONArray. A result of the wrong type throws ClassCastException, which the outer
			// catch logs.
			JSONObject result = (JSONObject) RHScript.executeWebAsyncTask(payload, 29970000, new JSONObject[]{objJSONToSend});
			if (result == null)
			{
				// The no-connection notice is shown only once. Every sync method checks and clears
				// this same flag, and this class never sets it back to true.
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
			// Server values are applied only when the answer carries an enterprise id above zero.
			if (config_web.getIdEntreprise() > 0)
			{
				// config is shared, so every write to it goes under SemaphoreConfig, and update()
				// runs before the release.
				MyApplication.SemaphoreConfig.acquire(); // permission
				try
				{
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
			// Any failure ends here, including a missing semaphore or config, and nothing is
			// rethrown.
			Logger.e("MyApplication.SyncroConfig", ex.getMessage());
		}
	}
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
			// The request carries the sync date stored by the last run that wrote at least one
			// entry.
			objJSONToSend.put("date_syncro", RHScript.DateTimeToMySQL(dtSyncro));
			
			JSONTransmitter2 payload = new JSONTransmitter2("https://serveur.example/obtenir_liste_vehicule.php", true, UTILISER_MEME_HTTP_CONNECTION);

			JSONArray jsonArray = (JSONArray) RHScript.executeWebAsyncTask(payload, 29970000, new JSONObject[]{objJSONToSend});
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

			// Entities are parsed and written under their own semaphore, which the finally below
			// releases even on failure.
			MyApplication.SemaphoreVehicule.acquire(); // permission
			try
			{
				NotifierMAJ(MsgSynchro.VEHICULE, false);
				DireQueLaMiseAJourEstEnCours();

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
					// If building an entry throws partway, this still stores the entries parsed so
					// far. The exception then leaves through the outer catch, so the counter and
					// the stored sync date are not advanced, and the next run asks again from the
					// older date.
					if (liste_vehicule.size() > 0)
					{
						for (int i = 0; i < liste_vehicule.size(); i++)
						{
							nb_MAJ_fait_vehicule++;
							cvehicule vehicule = liste_vehicule.get(i);
							vehicule.insertOrUpdate();
							// dateSyncro ends as the latest date among the stored entries. For
							// example, starting from Date0, entries at 10:00, 12:00 and 11:00 give
							// 12:00, which the next request sends.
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

			// This is reached only when every entry was parsed and stored without an exception.
			nb_MAJ_fait += nb_MAJ_fait_vehicule;
			// With nothing stored, the config date is left as it is, so Date0 is never written
			// back.
			if (nb_MAJ_fait_vehicule <= 0)
				return;

			// mettre a jour la date de syncro dans la config
			try
			{
				// The entity semaphore is already released here, so a thread never holds two
				// semaphores at once. If this update fails, the entries stay stored while the date
				// stays behind, and the next run fetches them again.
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

			JSONArray jsonArray = (JSONArray) RHScript.executeWebAsyncTask(payload, 29970000, new JSONObject[]{objJSONToSend});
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

			JSONArray jsonArray = (JSONArray) RHScript.executeWebAsyncTask(payload, 29970000, new JSONObject[]{objJSONToSend});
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

			JSONArray jsonArray = (JSONArray) RHScript.executeWebAsyncTask(payload, 29970000, new JSONObject[]{objJSONToSend});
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

			JSONArray jsonArray = (JSONArray) RHScript.executeWebAsyncTask(payload, 29970000, new JSONObject[]{objJSONToSend});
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

}
