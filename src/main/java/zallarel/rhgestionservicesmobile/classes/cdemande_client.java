package zallarel.rhgestionservicesmobile.classes;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.rhgestionservicesmobile.bd.DatabaseObject;
import zallarel.rhgestionservicesmobile.bd.IDatabaseObject;
import zallarel.rhgestionservicesmobile.bd.SQLiteAdapter;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * Class Définition de la table Demande Client.
 */
public class cdemande_client extends DatabaseObject implements IDatabaseObject, IDebugable
{
	// ---------------------------------------------------------------------------------------------------------------------------------------- OBJET
	protected static final String TABLE_NAME = "rh_gsm_tdemandeclient";

	/**
	 * These strings are the SQLite column names. Every query, every JSON key and the debug output
	 * use them directly.
	 */
	protected static final String COL_ID_DEMANDE_CLIENT = "id_demande_client";
	protected static final String COL_ID_ENTREPRISE = "id_entreprise";
	protected static final String COL_ID_CLIENT_ADRESSE = "id_client_adresse";
	protected static final String COL_NOTE = "note";
	/**
	 * Upper bound applied by setNote to every stored note.
	 */
	protected static final int COL_NOTE_MAX_CHAR = 255;
	protected static final String COL_DATE_DEMANDE = "date_demande";
	protected static final String COL_PRIORITAIRE = "prioritaire";
	protected static final String COL_APPROUVE = "approuve";
	protected static final String COL_APPROUVE_PAR_ID_EMPLOYE = "approuve_par_id_employe";
	protected static final String COL_DATE_TRAITE = "date_traite";
	protected static final String COL_TRAITE_PAR_ID_EMPLOYE = "traite_par_id_employe";
	protected static final String COL_DATE_SYNCRO = "date_syncro";
	protected static final String COL_SUPPRIME = "supprime";

	/**
	 * COL_NAMES and COL_CLASSES are read together by fetchRecord, fetchAllRecord and
	 * createOrUpdateRecord. Both arrays must keep the same length and the same index order.
	 */
	@SuppressWarnings("rawtypes")
	protected static final String[] COL_NAMES = {
			COL_ID_DEMANDE_CLIENT,			// 0
			COL_ID_ENTREPRISE,				// 1
			COL_ID_CLIENT_ADRESSE,			// 2
			COL_NOTE,						// 3
			COL_DATE_DEMANDE,				// 4
			COL_PRIORITAIRE,				// 5
			COL_APPROUVE,					// 6
			COL_APPROUVE_PAR_ID_EMPLOYE,	// 7
			COL_DATE_TRAITE,				// 8
			COL_TRAITE_PAR_ID_EMPLOYE,		// 9
			COL_DATE_SYNCRO,				// 10
			COL_SUPPRIME					// 11
	};

	/**
	 * Entry i gives the Java type of COL_NAMES[i]. Adding or moving a column means changing both
	 * arrays at the same position.
	 */
	@SuppressWarnings("rawtypes")
	protected static final Class[] COL_CLASSES = {
			int.class,		// 0 	COL_ID_DEMANDE_CLIENT
			int.class,		// 1 	COL_ID_ENTREPRISE
			int.class,		// 2 	COL_ID_CLIENT_ADRESSE
			String.class,	// 3 	COL_NOTE
			Date.class,		// 4 	COL_DATE_DEMANDE
			boolean.class,	// 5 	COL_PRIORITAIRE
			boolean.class,	// 6 	COL_APPROUVE
			int.class,		// 7 	COL_APPROUVE_PAR_ID_EMPLOYE
			Date.class,		// 8 	COL_DATE_TRAITE
			int.class,		// 9 	COL_TRAITE_PAR_ID_EMPLOYE
			Date.class,		// 10 	COL_DATE_SYNCRO
			boolean.class	// 11	COL_SUPPRIME
	};

	/**
	 * The pair (id_demande_client, id_entreprise) is the key used by update, insertOrUpdate, find
	 * and delete.
	 */
	private int id_demande_client;
	private int id_entreprise;
	private int id_client_adresse;
	private String note;
	private Date date_demande;
	private boolean prioritaire;
	private boolean approuve;
	private int approuve_par_id_employe;
	private Date date_traite;
	private int traite_par_id_employe;
	private Date date_syncro;
	private boolean supprime;

	// -------------------------------------------------------------------------------------------------------------------------- CONSTRUCTEUR

	/**
	 * Initialisation de la classe "cdemande_client".
	 */
	public cdemande_client()
	{
		// Starts from the defaults set in Initialisation().
		Initialisation();
	}

	/**
	 * Retourne l'objet créé depuis un objet JSON.
	 *
	 * @param jsonObj : l'objet JSON contenant les informations de l'objet
	 */
	public cdemande_client(JSONObject jsonObj)
	{
		// Any JSON key that is missing or unreadable keeps its default value.
		Initialisation(jsonObj);
	}

	/**
	 * Initialisation de la classe "cdemande_client".
	 *
	 * @param id_demande_client
	 * @param id_entreprise
	 * @param id_client_adresse
	 * @param note
	 * @param date_demande
	 * @param prioritaire
	 * @param approuve
	 * @param approuve_par_id_employe
	 * @param date_traite
	 * @param traite_par_id_employe
	 * @param date_syncro
	 * @param supprime
	 */
	public cdemande_client(int id_demande_client, int id_entreprise, int id_client_adresse, String note, Date date_demande, boolean prioritaire, boolean approuve, int approuve_par_id_employe, Date date_traite, int traite_par_id_employe, Date date_syncro, boolean supprime) {
		// Values go through the setters, so the note is length-limited the same way as on every
		// other path.
		Initialisation(id_demande_client, id_entreprise, id_client_adresse, note, date_demande, prioritaire, approuve, approuve_par_id_employe, date_traite, traite_par_id_employe, date_syncro, supprime);
	}

	private void Initialisation(int id_demande_client, int id_entreprise, int id_client_adresse, String note, Date date_demande, boolean prioritaire, boolean approuve, int approuve_par_id_employe, Date date_traite, int traite_par_id_employe, Date date_syncro, boolean supprime)
	{
		try
		{
			// If a setter throws, the remaining setters are skipped. Those fields keep their Java
			// defaults: 0, false or null.
			setIdDemandeClient(id_demande_client);
			setIdEntreprise(id_entreprise);
			setIdClientAdresse(id_client_adresse);
			setNote(note);
			setDateDemande(date_demande);
			setPrioritaire(prioritaire);
			setApprouve(approuve);
			setApprouveParIdEmploye(approuve_par_id_employe);
			setDateTraite(date_traite);
			setTraiteParIdEmploye(traite_par_id_employe);
			setDateSyncro(date_syncro);
			setSupprime(supprime);
		}
		catch (Exception e) {
			// Errors are logged and not rethrown, so the constructor always completes.
			Logger.e("cdemande_client.Initialisation 1", e.getMessage());
		}
	}

	private void Initialisation()
	{
		// Defaults: ids and employee ids are 0, the note is empty, every date is RHScript.Date0,
		// prioritaire and supprime are false, and approuve is true.
		Initialisation(0, 0, 0, "", RHScript.Date0, false, true, 0, RHScript.Date0, 0, RHScript.Date0, false);
	}

	private void Initialisation(JSONObject jsonObj)
	{
		try {
			// Defaults are applied first, so a missing or unreadable key keeps its default value.
			Initialisation();

			// A null JSON object gives an object holding only the defaults.
			if (jsonObj == null)
				return;

			// Each field has its own try block, so one bad value leaves that field at its default
			// and the rest are still read. Values are read as strings and then converted, so a
			// numeric JSON value goes through the same parsing as a quoted one.
			if (jsonObj.has(COL_ID_DEMANDE_CLIENT)) {
				try {
					setIdDemandeClient(RHScript.StrToInt(jsonObj.getString(COL_ID_DEMANDE_CLIENT)));
				} catch (Exception ignore) {
				}
			}
			if (jsonObj.has(COL_ID_ENTREPRISE)) {
				try {
					setIdEntreprise(RHScript.StrToInt(jsonObj.getString(COL_ID_ENTREPRISE)));
				} catch (Exception ignore) {
				}
			}
			if (jsonObj.has(COL_ID_CLIENT_ADRESSE)) {
				try {
					setIdClientAdresse(RHScript.StrToInt(jsonObj.getString(COL_ID_CLIENT_ADRESSE)));
				} catch (Exception ignore) {
				}
			}
			if (jsonObj.has(COL_NOTE)) {
				try {
					setNote(jsonObj.getString(COL_NOTE));
				} catch (Exception ignore) {
				}
			}
			if (jsonObj.has(COL_DATE_DEMANDE)) {
				try {
					// Date text is parsed with SQLiteDateTimeToDateTime, the same converter used
					// when reading from the database.
					setDateDemande(RHScript.SQLiteDateTimeToDateTime(jsonObj.getString(COL_DATE_DEMANDE)));
				} catch (Exception ignore) {
				}
			}
			if (jsonObj.has(COL_PRIORITAIRE)) {
				try {
					setPrioritaire(RHScript.StrToBool(jsonObj.getString(COL_PRIORITAIRE)));
				} catch (Exception ignore) {
				}
			}
			if (jsonObj.has(COL_APPROUVE)) {
				try {
					setApprouve(RHScript.StrToBool(jsonObj.getString(COL_APPROUVE)));
				} catch (Exception ignore) {
				}
			}
			if (jsonObj.has(COL_APPROUVE_PAR_ID_EMPLOYE)) {
				try {
					setApprouveParIdEmploye(RHScript.StrToInt(jsonObj.getString(COL_APPROUVE_PAR_ID_EMPLOYE)));
				} catch (Exception ignore) {
				}
			}
			if (jsonObj.has(COL_DATE_TRAITE)) {
				try {
					setDateTraite(RHScript.SQLiteDateTimeToDateTime(jsonObj.getString(COL_DATE_TRAITE)));
				} catch (Exception ignore) {
				}
			}
			if (jsonObj.has(COL_TRAITE_PAR_ID_EMPLOYE)) {
				try {
					setTraiteParIdEmploye(RHScript.StrToInt(jsonObj.getString(COL_TRAITE_PAR_ID_EMPLOYE)));
				} catch (Exception ignore) {
				}
			}
			if (jsonObj.has(COL_DATE_SYNCRO)) {
				try {
					setDateSyncro(RHScript.SQLiteDateTimeToDateTime(jsonObj.getString(COL_DATE_SYNCRO)));
				} catch (Exception ignore) {
				}
			}
			if (jsonObj.has(COL_SUPPRIME)) {
				try {
					setSupprime(RHScript.StrToBool(jsonObj.getString(COL_SUPPRIME)));
				} catch (Exception ignore) {
				}
			}
		}
		catch (Exception e) {
			Logger.e("cdemande_client.Initialisation 2", e.getMessage());
		}
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------- METHODE

	@Override
	public long insert(Context context)
	{
		return insert(context, null);
	} // METHOD : insert(Context context)

	/**
	 * Enregistre l'objet dans la base de données.
	 *
	 * @return vrai si l'insertion s'est bien exécutée.
	 */
	public long insert() {
		// Uses the application Context and the class-level adapter.
		return insert(MyApplication.getContext(), null);
	} // METHOD : insert()

	@Override
	public long insert(Context context, SQLiteAdapter sqLiteAdapter)
	{
		long retour = -1;
		// Returns -1 when neither the argument nor the class-level sqLiteAdapter is set.
		if ((sqLiteAdapter == null) && (cdemande_client.sqLiteAdapter == null))
			return retour;

		try {
			List<NameValueObjectPair<?>> formData = new ArrayList<>();
			formData.add(new NameValueObjectPair<>(COL_ID_DEMANDE_CLIENT, id_demande_client));				// int 		COL_ID_DEMANDE_CLIENT
			formData.add(new NameValueObjectPair<>(COL_ID_ENTREPRISE, id_entreprise));						// int 		COL_ID_ENTREPRISE
			formData.add(new NameValueObjectPair<>(COL_ID_CLIENT_ADRESSE, id_client_adresse));				// int 		COL_ID_CLIENT_ADRESSE
			formData.add(new NameValueObjectPair<>(COL_NOTE, note));										// String 	COL_NOTE
			formData.add(new NameValueObjectPair<>(COL_DATE_DEMANDE, date_demande));						// Date 	COL_DATE_DEMANDE
			formData.add(new NameValueObjectPair<>(COL_PRIORITAIRE, prioritaire));							// boolean 	COL_PRIORITAIRE
			formData.add(new NameValueObjectPair<>(COL_APPROUVE, approuve));								// boolean 	COL_APPROUVE
			formData.add(new NameValueObjectPair<>(COL_APPROUVE_PAR_ID_EMPLOYE, approuve_par_id_employe));	// int 		COL_APPROUVE_PAR_ID_EMPLOYE
			formData.add(new NameValueObjectPair<>(COL_DATE_TRAITE, date_traite));							// Date 	COL_DATE_TRAITE
			formData.add(new NameValueObjectPair<>(COL_TRAITE_PAR_ID_EMPLOYE, traite_par_id_employe));		// int 		COL_TRAITE_PAR_ID_EMPLOYE
			formData.add(new NameValueObjectPair<>(COL_DATE_SYNCRO, date_syncro));							// Date 	COL_DATE_SYNCRO
			formData.add(new NameValueObjectPair<>(COL_SUPPRIME, supprime));								// boolean 	COL_SUPPRIME

			// An adapter passed as an argument takes precedence over the class-level one.
			// Otherwise the result is whatever createRecord returns, or -1 if it throws.
			retour = (sqLiteAdapter != null) ? sqLiteAdapter.createRecord(context, TABLE_NAME, formData) : cdemande_client.sqLiteAdapter.createRecord(context, TABLE_NAME, formData);
		}
		catch (Exception e) {
			Logger.e("cdemande_client.insert", e.getMessage());
		}

		return retour;
	} // METHOD : insert(Context context, SQLiteAdapter sqLiteAdapter)

	/**
	 * Enregistre l'objet dans la base de données.
	 *
	 * @return vrai si l'insertion s'est bien exécutée.
	 */
	public long insert(SQLiteAdapter sqLiteAdapter) {
		return insert(MyApplication.getContext(), sqLiteAdapter);
	} // METHOD : insert(SQLiteAdapter sqLiteAdapter)

	@Override
	public boolean update(Context context)
	{
		return update(context, null);
	} // METHOD : update(Context context)

	/**
	 * Met à jour l'objet dans la base de données.
	 *
	 * @return vrai si la mise à jour s'est bien exécutée.
	 */
	public boolean update() {
		return update(MyApplication.getContext(), null);
	} // METHOD : update()

	@Override
	public boolean update(Context context, SQLiteAdapter sqLiteAdapter)
	{
		boolean retour = false;
		if ((sqLiteAdapter == null) && (cdemande_client.sqLiteAdapter == null))
			return retour;

		try {
			// id_demande_client and id_entreprise are left out of the SET list because together
			// they form the WHERE key below.
			List<NameValueObjectPair<?>> formData = new ArrayList<>();
			// id_demande_client int 		Primary KEY
			// id_entreprise int 			Primary KEY
			formData.add(new NameValueObjectPair<>(COL_ID_CLIENT_ADRESSE, id_client_adresse));				// int 		COL_ID_CLIENT_ADRESSE
			formData.add(new NameValueObjectPair<>(COL_NOTE, note));										// String 	COL_NOTE
			formData.add(new NameValueObjectPair<>(COL_DATE_DEMANDE, date_demande));						// Date 	COL_DATE_DEMANDE
			formData.add(new NameValueObjectPair<>(COL_PRIORITAIRE, prioritaire));							// boolean 	COL_PRIORITAIRE
			formData.add(new NameValueObjectPair<>(COL_APPROUVE, approuve));								// boolean 	COL_APPROUVE
			formData.add(new NameValueObjectPair<>(COL_APPROUVE_PAR_ID_EMPLOYE, approuve_par_id_employe));	// int 		COL_APPROUVE_PAR_ID_EMPLOYE
			formData.add(new NameValueObjectPair<>(COL_DATE_TRAITE, date_traite));							// Date 	COL_DATE_TRAITE
			formData.add(new NameValueObjectPair<>(COL_TRAITE_PAR_ID_EMPLOYE, traite_par_id_employe));		// int 		COL_TRAITE_PAR_ID_EMPLOYE
			formData.add(new NameValueObjectPair<>(COL_DATE_SYNCRO, date_syncro));							// Date 	COL_DATE_SYNCRO
			formData.add(new NameValueObjectPair<>(COL_SUPPRIME, supprime));								// boolean 	COL_SUPPRIME

			// The key condition for id_demande_client 12 and id_entreprise 3 is "id_demande_client
			// = 12 AND id_entreprise = 3". Returns false when no adapter is set or updateRecord
			// throws.
			retour = (sqLiteAdapter != null) ? sqLiteAdapter.updateRecord(context, TABLE_NAME, formData, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString(id_demande_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)) : cdemande_client.sqLiteAdapter.updateRecord(context, TABLE_NAME, formData, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString(id_demande_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
		}
		catch (Exception e) {
			Logger.e("cdemande_client.update", e.getMessage());
		}

		return retour;
	} // METHOD : update(Context context, SQLiteAdapter sqLiteAdapter)

	/**
	 * Met à jour l'objet dans la base de données.
	 *
	 * @return vrai si la mise à jour s'est bien exécutée.
	 */
	public boolean update(SQLiteAdapter sqLiteAdapter) {
		return update(MyApplication.getContext(), sqLiteAdapter);
	} // METHOD : update(SQLiteAdapter sqLiteAdapter)

	/**
	 * Après la syncro de configuration on met la date de syncro de ces objets à la date max de config.
	 *
	 * @param id_entreprise : l'ID de l'entreprise.
	 */
	public static void updateDateSyncroToConfigDate(int id_entreprise) {
		// Uses the class-level adapter.
		updateDateSyncroToConfigDate(null, id_entreprise);
	} // METHOD : updateDateSyncroToConfigDate(int id_entreprise)

	/**
	 * Après la syncro de configuration on met la date de syncro de ces objets à la date max de config.
	 *
	 * @param sqLiteAdapter : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @param id_entreprise : l'ID de l'entreprise.
	 */
	public static void updateDateSyncroToConfigDate(SQLiteAdapter sqLiteAdapter, int id_entreprise)
	{
		try {
			cconfig config = cconfig.Find();
			// Does nothing when no config row exists or the config date is before 2001-01-01, so
			// an unset config date is never written into the table.
			if ((config == null) || config.getLastDateSyncroDemandeClient().before(RHScript.SQLiteDateTimeToDateTime("2001-01-01 00:00:00")))
				return;

			// The date is wrapped in double quotes so it sits in the statement as text.
			String date_syncro_config = "\"" + RHScript.DateTimeToMySQL(config.getLastDateSyncroDemandeClient()) + "\"";

			// Only lowers date_syncro values that are later than the config date, and only for
			// this company. Rows already at or before that date are left alone. For example, with
			// a config date of 2023-05-01 10:00:00, a row synced at 2023-05-02 is set back to
			// 2023-05-01 10:00:00, and a row synced at 2023-04-30 is unchanged.
			String query = "UPDATE " + TABLE_NAME +
					"\nSET " + COL_DATE_SYNCRO + " = " + date_syncro_config +
					"\nWHERE " + COL_DATE_SYNCRO + " > " + date_syncro_config +
					"\n  AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise);
			if (sqLiteAdapter != null)
				sqLiteAdapter.ExecuteQuery(query);
			else
				cdemande_client.sqLiteAdapter.ExecuteQuery(query);
		}
		catch (Exception e) {
			Logger.e("cdemande_client.updateDateSyncroToConfigDate", e.getMessage());
		}
	} // METHOD : updateDateSyncroToConfigDate(SQLiteAdapter sqLiteAdapter, int id_entreprise)

	/**
	 * Lorsqu'un client a été visité ce qui donne une liaison, et que le client à une demande en cours on enregistre que l'employé a livré un client du moment que la demande n'a pas été livré par un autre employé, la demande doit avoir été générée à partir d'une adresse rattachée à la route actuelle.
	 *
	 * @param id_route          : l'ID de Route.
	 * @param id_client_adresse : l'ID de l'adresse du client.
	 * @param id_employe        : l'ID de l'employé.
	 * @param id_entreprise     : l'ID de l'entreprise.
	 */
	public static void UpdateDemandeClient(Context context, int id_route, int id_client_adresse, int id_employe, int id_entreprise)
	{
		// Passes no adapter, so the class-level adapter is used.
		UpdateDemandeClient(context, null, id_route, id_client_adresse, id_employe, id_entreprise);
	} // METHOD : UpdateDemandeClient(Context context, int id_route, int id_client_adresse, int id_employe, int id_entreprise)

	/**
	 * Lorsqu'un client a été visité ce qui donne une liaison, et que le client à une demande en cours on enregistre que l'employé a livré un client du moment que la demande n'a pas été livré par un autre employé, la demande doit avoir été générée à partir d'une adresse rattachée à la route actuelle.
	 *
	 * @param id_route          : l'ID de Route.
	 * @param id_client_adresse : l'ID de l'adresse du client.
	 * @param id_employe        : l'ID de l'employé.
	 * @param id_entreprise     : l'ID de l'entreprise.
	 */
	public static void UpdateDemandeClient(int id_route, int id_client_adresse, int id_employe, int id_entreprise)
	{
		UpdateDemandeClient(MyApplication.getContext(), null, id_route, id_client_adresse, id_employe, id_entreprise);
	} // METHOD : UpdateDemandeClient(int id_route, int id_client_adresse, int id_employe, int id_entreprise)

	/**
	 * Lorsqu'un client a été visité ce qui donne une liaison, et que le client à une demande en cours on enregistre que l'employé a livré un client du moment que la demande n'a pas été livré par un autre employé, la demande doit avoir été générée à partir d'une adresse rattachée à la route actuelle.
	 *
	 * @param sqLiteAdapter     : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @param id_route          : l'ID de Route.
	 * @param id_client_adresse : l'ID de l'adresse du client.
	 * @param id_employe        : l'ID de l'employé.
	 * @param id_entreprise     : l'ID de l'entreprise.
	 */
	public static void UpdateDemandeClient(SQLiteAdapter sqLiteAdapter, int id_route, int id_client_adresse, int id_employe, int id_entreprise)
	{
		UpdateDemandeClient(MyApplication.getContext(), sqLiteAdapter, id_route, id_client_adresse, id_employe, id_entreprise);
	} // METHOD : UpdateDemandeClient(SQLiteAdapter sqLiteAdapter, int id_route, int id_client_adresse, int id_employe, int id_entreprise)

	/**
	 * Lorsqu'un client a été visité ce qui donne une liaison, et que le client à une demande en cours on enregistre que l'employé a livré un client du moment que la demande n'a pas été livré par un autre employé, la demande doit avoir été générée à partir d'une adresse rattachée à la route actuelle.
	 *
	 * @param context           : Le Context de l'activité appelante.
	 * @param sqLiteAdapter     : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @param id_route          : l'ID de Route.
	 * @param id_client_adresse : l'ID de l'adresse du client.
	 * @param id_employe        : l'ID de l'employé.
	 * @param id_entreprise     : l'ID de l'entreprise.
	 */
	public static void UpdateDemandeClient(Context context, SQLiteAdapter sqLiteAdapter, int id_route, int id_client_adresse, int id_employe, int id_entreprise)
	{
		// Once a request is treated, its employee id is above zero and later calls skip it. So the
		// first employee recorded keeps the request.
		try {
			// Records the visiting employee on a pending request. The request must match the
			// address and company, must not be deleted, and must not already be treated
			// (traite_par_id_employe <= 0). The address must also have a non-deleted link to the
			// given route in rh_gsm_tlienrouteadresse. If no row meets all of these, nothing
			// changes.
			String query = "UPDATE " + TABLE_NAME +
					"\nSET " + COL_TRAITE_PAR_ID_EMPLOYE + " = " + Integer.toString(id_employe) + ", " + COL_DATE_TRAITE + " = DATETIME('NOW','localtime')" +
					"\nWHERE (" + COL_ID_CLIENT_ADRESSE + " = " + Integer.toString(id_client_adresse) + ")" +
					"\n  AND (" + COL_SUPPRIME + " = 0)" +
					"\n  AND (" + COL_TRAITE_PAR_ID_EMPLOYE + " <= 0)" +
					"\n  AND (" + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise) + ")" +
					"\n  AND EXISTS" +
					"\n\t  (" +
					"\n\t\t  SELECT id_lien" +
					"\n\t\t  FROM rh_gsm_tlienrouteadresse" +
					"\n\t\t  WHERE (supprime = 0)" +
					"\n\t\t    AND (id_route = " + Integer.toString(id_route) + ")" +
					"\n\t\t    AND (id_adresse = " + Integer.toString(id_client_adresse) + ")" +
					"\n\t\t\tAND (id_entreprise = " + Integer.toString(id_entreprise) + ")" +
					"\t  )";
			if (sqLiteAdapter != null)
				sqLiteAdapter.ExecuteQuery(query);
			else
				cdemande_client.sqLiteAdapter.ExecuteQuery(query);
		}
		catch (Exception e) {
			Logger.e("cdemande_client.UpdateDemandeClient", e.getMessage());
		}
	} // METHOD : UpdateDemandeClient(Context context, SQLiteAdapter sqLiteAdapter, int id_route, int id_client_adresse, int id_employe, int id_entreprise)

	/**
	 * Met à jour l'objet dans la base de données s'il existe, sinon l'enregistre.
	 *
	 * @return vrai si l'insertion s'est bien exécutée.
	 */
	public boolean insertOrUpdate(Context context) {
		return insertOrUpdate(context, null);
	} // METHOD : insertOrUpdate(Context context)

	/**
	 * Met à jour l'objet dans la base de données s'il existe, sinon l'enregistre.
	 *
	 * @return vrai si la mise à jour s'est bien exécutée.
	 */
	public boolean insertOrUpdate() {
		return insertOrUpdate(MyApplication.getContext(), null);
	} // METHOD : insertOrUpdate()

	/**
	 * Met à jour l'objet dans la base de données s'il existe, sinon l'enregistre.
	 *
	 * @param context       : Le Context de l'activité appelante.
	 * @param sqLiteAdapter : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @return vrai si la mise à jour s'est bien exécutée.
	 */
	public boolean insertOrUpdate(Context context, SQLiteAdapter sqLiteAdapter)
	{
		// Returns false when no adapter is available or createOrUpdateRecord throws.
		boolean retour = false;
		if ((sqLiteAdapter == null) && (cdemande_client.sqLiteAdapter == null))
			return retour;

		try {
			List<NameValueObjectPair<?>> formData = new ArrayList<>();
			formData.add(new NameValueObjectPair<>(COL_ID_DEMANDE_CLIENT, id_demande_client));				// int 		COL_ID_DEMANDE_CLIENT
			formData.add(new NameValueObjectPair<>(COL_ID_ENTREPRISE, id_entreprise));						// int 		COL_ID_ENTREPRISE
			formData.add(new NameValueObjectPair<>(COL_ID_CLIENT_ADRESSE, id_client_adresse));				// int 		COL_ID_CLIENT_ADRESSE
			formData.add(new NameValueObjectPair<>(COL_NOTE, note));										// String 	COL_NOTE
			formData.add(new NameValueObjectPair<>(COL_DATE_DEMANDE, date_demande));						// Date 	COL_DATE_DEMANDE
			formData.add(new NameValueObjectPair<>(COL_PRIORITAIRE, prioritaire));							// boolean 	COL_PRIORITAIRE
			formData.add(new NameValueObjectPair<>(COL_APPROUVE, approuve));								// boolean 	COL_APPROUVE
			formData.add(new NameValueObjectPair<>(COL_APPROUVE_PAR_ID_EMPLOYE, approuve_par_id_employe));	// int 		COL_APPROUVE_PAR_ID_EMPLOYE
			formData.add(new NameValueObjectPair<>(COL_DATE_TRAITE, date_traite));							// Date 	COL_DATE_TRAITE
			formData.add(new NameValueObjectPair<>(COL_TRAITE_PAR_ID_EMPLOYE, traite_par_id_employe));		// int 		COL_TRAITE_PAR_ID_EMPLOYE
			formData.add(new NameValueObjectPair<>(COL_DATE_SYNCRO, date_syncro));							// Date 	COL_DATE_SYNCRO
			formData.add(new NameValueObjectPair<>(COL_SUPPRIME, supprime));								// boolean 	COL_SUPPRIME

			// Sends every column, including both keys, together with COL_NAMES and COL_CLASSES and
			// the same two-column key condition used by update, find and delete.
			retour = (sqLiteAdapter != null) ? sqLiteAdapter.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, formData, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString(id_demande_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)) : cdemande_client.sqLiteAdapter.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, formData, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString(id_demande_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
		}
		catch (Exception e) {
			Logger.e("cdemande_client.insertOrUpdate", e.getMessage());
		}

		return retour;
	} // METHOD : insertOrUpdate(Context context, SQLiteAdapter sqLiteAdapter)

	/**
	 * Met à jour l'objet dans la base de données s'il existe, sinon l'enregistre.
	 *
	 * @param sqLiteAdapter : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @return vrai si la mise à jour s'est bien exécutée.
	 */
	public boolean insertOrUpdate(SQLiteAdapter sqLiteAdapter) {
		return insertOrUpdate(MyApplication.getContext(), sqLiteAdapter);
	} // METHOD : insertOrUpdate(SQLiteAdapter sqLiteAdapter)

	/**
	 * Supprime tous les objets dans la base de données.
	 *
	 * @param context : Le Context de l'activité appelante.
	 * @return vrai si la suppression s'est bien exécutée.
	 */
	public static boolean deleteAll(Context context, SQLiteAdapter sqLiteAdapter)
	{
		boolean retour = false;
		if ((sqLiteAdapter != null) || (cdemande_client.sqLiteAdapter != null))
		{
			try {
				// The empty condition means no row filter. Exceptions here are swallowed without
				// logging, and the method returns false.
				retour = (sqLiteAdapter != null) ? sqLiteAdapter.deleteRecord(context, TABLE_NAME, "") : cdemande_client.sqLiteAdapter.deleteRecord(context, TABLE_NAME, "");
			}
			catch (Exception ignore) {
			}
		}

		return retour;
	} // METHOD : deleteAll(Context context, SQLiteAdapter sqLiteAdapter)

	/**
	 * Supprime tous les objets dans la base de données.
	 *
	 * @param sqLiteAdapter : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @return vrai si la suppression s'est bien exécutée.
	 */
	public static boolean deleteAll(SQLiteAdapter sqLiteAdapter) {
		return deleteAll(MyApplication.getContext(), sqLiteAdapter);
	} // METHOD : deleteAll(SQLiteAdapter sqLiteAdapter)

	/**
	 * Supprime tous les objets dans la base de données.
	 *
	 * @return vrai si la suppression s'est bien exécutée.
	 */
	public static boolean deleteAll() {
		return deleteAll(MyApplication.getContext(), null);
	} // METHOD : deleteAll()

	/**
	 * Supprime tous les objets dans la base de données.
	 *
	 * @param context : Le Context de l'activité appelante.
	 * @return vrai si la suppression s'est bien exécutée.
	 */
	public static boolean deleteAll(Context context) {
		return deleteAll(context, null);
	} // METHOD : deleteAll(Context context)

	@Override
	public boolean delete(Context context)
	{
		return delete(context, null);
	} // METHOD : delete(Context context)

	/**
	 * Supprime l'objet dans la base de données.
	 *
	 * @return vrai si la suppression s'est bien exécutée.
	 */
	public boolean delete() {
		return delete(MyApplication.getContext(), null);
	} // METHOD : delete()

	@Override
	public boolean delete(Context context, SQLiteAdapter sqLiteAdapter)
	{
		boolean retour = false;
		if ((sqLiteAdapter != null) || (cdemande_client.sqLiteAdapter != null))
		{
			try {
				// Deletes only the row matching both id_demande_client and id_entreprise. Returns
				// false when no adapter is set or deleteRecord throws.
				retour = (sqLiteAdapter != null) ? sqLiteAdapter.deleteRecord(context, TABLE_NAME, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString(id_demande_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)) : cdemande_client.sqLiteAdapter.deleteRecord(context, TABLE_NAME, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString(id_demande_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
			}
			catch (Exception e) {
				Logger.e("cdemande_client.delete", e.getMessage());
			}
		}

		return retour;
	} // METHOD : delete(Context context, SQLiteAdapter sqLiteAdapter)

	/**
	 * Supprime l'objet dans la base de données.
	 *
	 * @param sqLiteAdapter : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @return vrai si la suppression s'est bien exécutée.
	 */
	public boolean delete(SQLiteAdapter sqLiteAdapter) {
		return delete(MyApplication.getContext(), sqLiteAdapter);
	} // METHOD : delete(SQLiteAdapter sqLiteAdapter)

	/**
	 * Recherche dans la base de données pour revoir l'objet.
	 *
	 * @param context          : Le Context de l'activité appelante.
	 * @param sqLiteAdapter    : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @param id_demande_client : l'ID de l'élément à retourner.
	 * @param id_entreprise : l'ID de l'entreprise souhaitée.
	 * @return l'objet trouvé, sinon null.
	 */
	public static cdemande_client Find(Context context, SQLiteAdapter sqLiteAdapter, int id_demande_client, int id_entreprise)
	{
		// Stays null when construction or the lookup throws.
		cdemande_client retour = null;
		try {
			retour = new cdemande_client();
			retour.setIdDemandeClient(id_demande_client);
			retour.setIdEntreprise(id_entreprise);
			retour.find(context, sqLiteAdapter);
			// A row counts as found only if both ids are positive after the lookup. Asking for id
			// 0 or a negative id therefore always returns null.
			if ((retour.getIdDemandeClient() <= 0) || (retour.getIdEntreprise() <= 0) || (cdemande_client.sqLiteAdapter == null && sqLiteAdapter == null))
				retour = null;
		}
		catch (Exception e) {
			Logger.e("cdemande_client.Find", e.getMessage());
		}

		return retour;
	} // METHOD : Find(Context context, SQLiteAdapter sqLiteAdapter, int id_demande_client, int id_entreprise)

	/**
	 * Recherche dans la base de données pour revoir l'objet.
	 *
	 * @param context          : Le Context de l'activité appelante.
	 * @param id_demande_client : l'ID de l'élément à retourner.
	 * @param id_entreprise : l'ID de l'entreprise souhaitée.
	 * @return l'objet trouvé, sinon null.
	 */
	public static cdemande_client Find(Context context, int id_demande_client, int id_entreprise) {
		return Find(context, null, id_demande_client, id_entreprise);
	} // METHOD : Find(Context context, int id_demande_client, int id_entreprise)

	/**
	 * Recherche dans la base de données pour revoir l'objet.
	 *
	 * @param sqLiteAdapter    : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @param id_demande_client : l'ID de l'élément à retourner.
	 * @param id_entreprise : l'ID de l'entreprise souhaitée.
	 * @return l'objet trouvé, sinon null.
	 */
	public static cdemande_client Find(SQLiteAdapter sqLiteAdapter, int id_demande_client, int id_entreprise) {
		return Find(MyApplication.getContext(), sqLiteAdapter, id_demande_client, id_entreprise);
	} // METHOD : Find(SQLiteAdapter sqLiteAdapter, int id_demande_client, int id_entreprise)

	/**
	 * Recherche dans la base de données pour revoir l'objet.
	 *
	 * @param id_demande_client : l'ID de l'élément à retourner.
	 * @param id_entreprise : l'ID de l'entreprise souhaitée.
	 * @return l'objet trouvé, sinon null.
	 */
	public static cdemande_client Find(int id_demande_client, int id_entreprise) {
		return Find(MyApplication.getContext(), null, id_demande_client, id_entreprise);
	} // METHOD : Find(int id_demande_client, int id_entreprise)

	/**
	 * Recherche dans la base de données pour revoir l'objet.
	 */
	public void find()
	{
		find(MyApplication.getContext(), null);
	} // METHOD : find()

	@Override
	public void find(Context context)
	{
		find(context, null);
	} // METHOD : find(Context context)

	/**
	 * Recherche dans la base de données pour revoir l'objet.
	 *
	 * @param sqLiteAdapter : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 */
	public void find(SQLiteAdapter sqLiteAdapter)
	{
		find(MyApplication.getContext(), sqLiteAdapter);
	} // METHOD : find(SQLiteAdapter sqLiteAdapter)

	@Override
	public void find(Context context, SQLiteAdapter sqLiteAdapter)
	{
		// Without any adapter, the object is left unchanged and no query runs.
		if ((sqLiteAdapter != null) || (cdemande_client.sqLiteAdapter != null))
		{
			try {
				// Uses the current id_demande_client and id_entreprise as the lookup key, so both
				// must be set before this call.
				ArrayList<NameValueObjectPair<?>> data = (sqLiteAdapter != null) ? sqLiteAdapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString(id_demande_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)) : cdemande_client.sqLiteAdapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString(id_demande_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));

				// Clear runs after the fetch because the WHERE clause above needs the current ids.
				// If no row is found, the ids drop back to 0, which is how Find tells that nothing
				// matched.
				Clear();
				if (data != null)
				{
					for (NameValueObjectPair<?> oData : data)
					{
						String nameData = oData.getName();
						if (nameData.equals(COL_ID_DEMANDE_CLIENT)) {
							// The casts require fetchRecord to return Integer for int columns and
							// String for boolean and Date columns. A different type throws
							// ClassCastException, and the catch below stops filling the object
							// partway.
							setIdDemandeClient((Integer) oData.getValue());
							continue;
						}
						if (nameData.equals(COL_ID_ENTREPRISE)) {
							setIdEntreprise((Integer) oData.getValue());
							continue;
						}
						if (nameData.equals(COL_ID_CLIENT_ADRESSE)) {
							setIdClientAdresse((Integer) oData.getValue());
							continue;
						}
						if (nameData.equals(COL_NOTE)) {
							setNote((String) oData.getValue());
							continue;
						}
						if (nameData.equals(COL_DATE_DEMANDE)) {
							setDateDemande(RHScript.SQLiteDateTimeToDateTime((String) oData.getValue()));
							continue;
						}
						if (nameData.equals(COL_PRIORITAIRE)) {
							setPrioritaire(RHScript.StrToBool((String) oData.getValue()));
							continue;
						}
						if (nameData.equals(COL_APPROUVE)) {
							setApprouve(RHScript.StrToBool((String) oData.getValue()));
							continue;
						}
						if (nameData.equals(COL_APPROUVE_PAR_ID_EMPLOYE)) {
							setApprouveParIdEmploye((Integer) oData.getValue());
							continue;
						}
						if (nameData.equals(COL_DATE_TRAITE)) {
							setDateTraite(RHScript.SQLiteDateTimeToDateTime((String) oData.getValue()));
							continue;
						}
						if (nameData.equals(COL_TRAITE_PAR_ID_EMPLOYE)) {
							setTraiteParIdEmploye((Integer) oData.getValue());
							continue;
						}
						if (nameData.equals(COL_DATE_SYNCRO)) {
							setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) oData.getValue()));
							continue;
						}
						if (nameData.equals(COL_SUPPRIME)) {
							// This is the last column checked, so it needs no continue. Names that
							// match no column are ignored.
							setSupprime(RHScript.StrToBool((String) oData.getValue()));
						}
					} // FOR
				}
			}
			catch (Exception e) {
				Logger.e("cdemande_client.find", e.getMessage());
			}
		}
	} // METHOD : find(Context context, SQLiteAdapter sqLiteAdapter)

	// ----------------------------------------------- static arrayList

	/**
	 * Format les données en "ArrayList".
	 *
	 * @param sqLiteAdapter : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @return la liste des objets trouvés.
	 */
	public static ArrayList<cdemande_client> FindAll(SQLiteAdapter sqLiteAdapter) {
		return FindAll(MyApplication.getContext(), sqLiteAdapter, true);
	} // METHOD : FindAll(SQLiteAdapter sqLiteAdapter)

	/**
	 * Format les données en "ArrayList".
	 *
	 * @param sqLiteAdapter   : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @param inclureSupprime : Indique si l'on souhaite inclure les éléments supprimés.
	 * @return la liste des objets trouvés.
	 */
	public static ArrayList<cdemande_client> FindAll(SQLiteAdapter sqLiteAdapter, boolean inclureSupprime) {
		return FindAll(MyApplication.getContext(), sqLiteAdapter, inclureSupprime);
	} // METHOD : FindAll(SQLiteAdapter sqLiteAdapter, boolean inclureSupprime)

	/**
	 * Format les données en "ArrayList".
	 *
	 * @return la liste des objets trouvés.
	 */
	public static ArrayList<cdemande_client> FindAll() {
		return FindAll(MyApplication.getContext(), null, true);
	} // METHOD : FindAll()

	/**
	 * Format les données en "ArrayList".
	 *
	 * @param inclureSupprime : Indique si l'on souhaite inclure les éléments supprimés.
	 * @return la liste des objets trouvés.
	 */
	public static ArrayList<cdemande_client> FindAll(boolean inclureSupprime) {
		return FindAll(MyApplication.getContext(), null, inclureSupprime);
	} // METHOD : FindAll(boolean inclureSupprime)

	/**
	 * Format les données en "ArrayList".
	 *
	 * @param context : Le Context de l'activité appelante.
	 * @return la liste des objets trouvés.
	 */
	public static ArrayList<cdemande_client> FindAll(Context context) {
		return FindAll(context, null, true);
	} // METHOD : FindAll(Context context)

	/**
	 * Format les données en "ArrayList".
	 *
	 * @param context          : Le Context de l'activité appelante.
	 * @param inclureSupprime : Indique si l'on souhaite inclure les éléments supprimés.
	 * @return la liste des objets trouvés.
	 */
	public static ArrayList<cdemande_client> FindAll(Context context, boolean inclureSupprime) {
		return FindAll(context, null, inclureSupprime);
	} // METHOD : FindAll(Context context, boolean inclureSupprime)

	/**
	 * Format les données en "ArrayList".
	 *
	 * @param context       : Le Context de l'activité appelante.
	 * @param sqLiteAdapter : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @return la liste des objets trouvés.
	 */
	public static ArrayList<cdemande_client> FindAll(Context context, SQLiteAdapter sqLiteAdapter) {
		return FindAll(context, sqLiteAdapter, true);
	} // METHOD : FindAll(Context context, SQLiteAdapter sqLiteAdapter)

	/**
	 * Format les données en "ArrayList".
	 *
	 * @param context         : Le Context de l'activité appelante.
	 * @param sqLiteAdapter   : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @param inclureSupprime : Indique si l'on souhaite inclure les éléments supprimés.
	 * @return la liste des objets trouvés.
	 */
	public static ArrayList<cdemande_client> FindAll(Context context, SQLiteAdapter sqLiteAdapter, boolean inclureSupprime) {
		// A throwaway instance is created only to reach the instance findAll; its own fields are
		// not used in the query.
		cdemande_client temp = new cdemande_client();
		return temp.findAll(context, sqLiteAdapter, inclureSupprime);
	} // METHOD : FindAll(Context context, SQLiteAdapter sqLiteAdapter, boolean inclureSupprime)

	// ----------------------------------------------- arrayList

	/**
	 * Format les données en "ArrayList".
	 *
	 * @return la liste des objets trouvés.
	 */
	public ArrayList<cdemande_client> findAll() {
		return findAll(MyApplication.getContext(), true);
	} // METHOD : findAll()

	/**
	 * Format les données en "ArrayList".
	 *
	 * @param inclureSupprime : Indique si l'on souhaite inclure les éléments supprimés.
	 * @return la liste des objets trouvés.
	 */
	public ArrayList<cdemande_client> findAll(boolean inclureSupprime) {
		return findAll(MyApplication.getContext(), inclureSupprime);
	} // METHOD : findAll(boolean inclureSupprime)

	/**
	 * Format les données en "ArrayList".
	 *
	 * @param context : Le Context de l'activité appelante.
	 * @return la liste des objets trouvés.
	 */
	@Override
	public ArrayList<cdemande_client> findAll(Context context) {
		return findAll(context, null, true);
	} // METHOD : findAll(Context context)

	/**
	 * Format les données en "ArrayList".
	 *
	 * @param sqLiteAdapter : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @return la liste des objets trouvés.
	 */
	public ArrayList<cdemande_client> findAll(SQLiteAdapter sqLiteAdapter) {
		return findAll(MyApplication.getContext(), sqLiteAdapter, true);
	} // METHOD : findAll(SQLiteAdapter sqLiteAdapter)

	/**
	 * Format les données en "ArrayList".
	 *
	 * @param context          : Le Context de l'activité appelante.
	 * @param inclureSupprime : Indique si l'on souhaite inclure les éléments supprimés.
	 * @return la liste des objets trouvés.
	 */
	public ArrayList<cdemande_client> findAll(Context context, boolean inclureSupprime) {
		return findAll(context, null, inclureSupprime);
	} // METHOD : findAll(Context context, boolean inclureSupprime)

	/**
	 * Format les données en "ArrayList".
	 *
	 * @param sqLiteAdapter   : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @param inclureSupprime : Indique si l'on souhaite inclure les éléments supprimés.
	 * @return la liste des objets trouvés.
	 */
	public ArrayList<cdemande_client> findAll(SQLiteAdapter sqLiteAdapter, boolean inclureSupprime) {
		return findAll(MyApplication.getContext(), sqLiteAdapter, inclureSupprime);
	} // METHOD : findAll(SQLiteAdapter sqLiteAdapter, boolean inclureSupprime)

	/**
	 * Format les données en "ArrayList".
	 *
	 * @param context       : Le Context de l'activité appelante.
	 * @param sqLiteAdapter : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @return la liste des objets trouvés.
	 */
	@Override
	public ArrayList<cdemande_client> findAll(Context context, SQLiteAdapter sqLiteAdapter) {
		return findAll(context, sqLiteAdapter, true);
	} // METHOD : findAll(Context context, SQLiteAdapter sqLiteAdapter)

	/**
	 * Format les données en "ArrayList".
	 *
	 * @param context         : Le Context de l'activité appelante.
	 * @param sqLiteAdapter   : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @param inclureSupprime : Indique si l'on souhaite inclure les éléments supprimés.
	 * @return la liste des objets trouvés.
	 */
	public ArrayList<cdemande_client> findAll(Context context, SQLiteAdapter sqLiteAdapter, boolean inclureSupprime)
	{
		// Returns null when no adapter is available or fetchAllRecord returns null. Returns an
		// empty list when the table has no matching rows.
		ArrayList<cdemande_client> retour = null;
		if ((sqLiteAdapter == null) && (cdemande_client.sqLiteAdapter == null))
			return retour;

		try {
			// With inclureSupprime false, rows with supprime = 0 are the only ones kept. With
			// true, the empty condition leaves every row in.
			ArrayList<ArrayList<NameValueObjectPair<?>>> listData = (sqLiteAdapter != null) ? sqLiteAdapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, ((inclureSupprime) ? "" : COL_SUPPRIME + " = 0")) : cdemande_client.sqLiteAdapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, ((inclureSupprime) ? "" : COL_SUPPRIME + " = 0"));
			if (listData != null)
			{
				// The list is created before the loop. If a row throws while being read, the
				// caller still gets the rows built before it, not null.
				retour = new ArrayList<>();
				for (Iterator<ArrayList<NameValueObjectPair<?>>> iter = listData.iterator(); iter.hasNext(); )
				{
					ArrayList<NameValueObjectPair<?>> data = iter.next();
					Iterator<NameValueObjectPair<?>> iterData = data.iterator();
					// Each row starts from the defaults, so a column missing from the result keeps
					// its default value.
					cdemande_client temp = new cdemande_client();
					while (iterData.hasNext())
					{
						NameValueObjectPair<?> oData = iterData.next();
						String nameData = oData.getName();
						if (nameData.equals(COL_ID_DEMANDE_CLIENT)) {
							temp.setIdDemandeClient((Integer) oData.getValue());
							continue;
						}
						if (nameData.equals(COL_ID_ENTREPRISE)) {
							temp.setIdEntreprise((Integer) oData.getValue());
							continue;
						}
						if (nameData.equals(COL_ID_CLIENT_ADRESSE)) {
							temp.setIdClientAdresse((Integer) oData.getValue());
							continue;
						}
						if (nameData.equals(COL_NOTE)) {
							temp.setNote((String) oData.getValue());
							continue;
						}
						if (nameData.equals(COL_DATE_DEMANDE)) {
							temp.setDateDemande(RHScript.SQLiteDateTimeToDateTime((String) oData.getValue()));
							continue;
						}
						if (nameData.equals(COL_PRIORITAIRE)) {
							temp.setPrioritaire(RHScript.StrToBool((String) oData.getValue()));
							continue;
						}
						if (nameData.equals(COL_APPROUVE)) {
							temp.setApprouve(RHScript.StrToBool((String) oData.getValue()));
							continue;
						}
						if (nameData.equals(COL_APPROUVE_PAR_ID_EMPLOYE)) {
							temp.setApprouveParIdEmploye((Integer) oData.getValue());
							continue;
						}
						if (nameData.equals(COL_DATE_TRAITE)) {
							temp.setDateTraite(RHScript.SQLiteDateTimeToDateTime((String) oData.getValue()));
							continue;
						}
						if (nameData.equals(COL_TRAITE_PAR_ID_EMPLOYE)) {
							temp.setTraiteParIdEmploye((Integer) oData.getValue());
							continue;
						}
						if (nameData.equals(COL_DATE_SYNCRO)) {
							temp.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) oData.getValue()));
							continue;
						}
						if (nameData.equals(COL_SUPPRIME)) {
							temp.setSupprime(RHScript.StrToBool((String) oData.getValue()));
						}
					} // WHILE

					retour.add(temp);
				} // FOR
			}
		}
		catch(Exception e) {
			Logger.e("cdemande_client.findAll", e.getMessage());
		}

		return retour;
	} // METHOD : findAll(Context context, SQLiteAdapter sqLiteAdapter, boolean inclureSupprime)

	// ----------------------------------------------- static arrayList Not Syncro After Date

	/**
	 * Format les données en "ArrayList".
	 *
	 * @param context       : Le Context de l'activité appelante.
	 * @param sqLiteAdapter : l'adapteur de la base SQLite, s'il est null on prend l'adapteur par défaut.
	 * @param id_entreprise : l'ID de l'entreprise souhaitée.
	 * @param after         : la date minimale
	 * @return la liste des objets trouvés.
	 */
	public static ArrayList<cdemande_client> FindAllNotSyncroAfterDate(Context context, SQLiteAdapter sqLiteAdapter, int id_entreprise, Date after)
	{
		ArrayList<cdemande_client> retour = null;
		if ((sqLiteAdapter == null) && (cdemande_client.sqLiteAdapter == null))
			return retour;

		// Returns null, before any query runs, when licence 1 cannot be found.
		clicence licence = clicence.Find(1);
		if (licence == null)
			return retour;

		cconfig.Find();
		// Returns null for a missing date, and for any date before 2000-01-01. The caller
		// therefore gets null, not an empty list, in these cases.
		if (after == null)
			return retour;

		if (after.before(RHScript.SQLiteDateTimeToDateTime("2000-01-01 00:00:00")))
			return retour;

		try {
			// Selects this company's rows whose date_syncro is earlier than date_traite, meaning
			// rows marked as treated after their last sync. SQLite compares the two stored values
			// directly.
			String query = "SELECT *" +
					"\nFROM " + TABLE_NAME +
					"\nWHERE " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise) +
					"\n  AND " + COL_DATE_SYNCRO + " < " + COL_DATE_TRAITE;

			// This path gets every column back as text. Ids are parsed with Integer.parseInt, and
			// booleans and dates go through the RHScript converters.
			ArrayList<ArrayList<NameValueObjectPair<String>>> listData = (sqLiteAdapter != null) ? sqLiteAdapter.SelectQuery(context, query) : cdemande_client.sqLiteAdapter.SelectQuery(context, query);
			if (listData != null)
			{
				retour = new ArrayList<>();
				for (Iterator<ArrayList<NameValueObjectPair<String>>> iter = listData.iterator(); iter.hasNext(); )
				{
					ArrayList<NameValueObjectPair<String>> data = iter.next();
					Iterator<NameValueObjectPair<String>> iterData = data.iterator();
					// As in findAll, each row starts from the defaults before its columns are
					// applied.
					cdemande_client temp = new cdemande_client();
					while (iterData.hasNext())
					{
						NameValueObjectPair<String> oData = iterData.next();
						String nameData = oData.getName();
						if (nameData.equals(COL_ID_DEMANDE_CLIENT)) {
							// A non-numeric id throws NumberFormatException. The catch below then
							// ends the loop, and the caller receives only the rows built before
							// it.
							temp.setIdDemandeClient(Integer.parseInt(oData.getValue().toString()));
							continue;
						}
						if (nameData.equals(COL_ID_ENTREPRISE)) {
							temp.setIdEntreprise(Integer.parseInt(oData.getValue().toString()));
							continue;
						}
						if (nameData.equals(COL_ID_CLIENT_ADRESSE)) {
							temp.setIdClientAdresse(Integer.parseInt(oData.getValue().toString()));
							continue;
						}
						if (nameData.equals(COL_NOTE)) {
							temp.setNote(oData.getValue().toString());
							continue;
						}
						if (nameData.equals(COL_DATE_DEMANDE)) {
							temp.setDateDemande(RHScript.SQLiteDateTimeToDateTime(oData.getValue().toString()));
							continue;
						}
						if (nameData.equals(COL_PRIORITAIRE)) {
							temp.setPrioritaire(RHScript.StrToBool(oData.getValue().toString()));
							continue;
						}
						if (nameData.equals(COL_APPROUVE)) {
							temp.setApprouve(RHScript.StrToBool(oData.getValue().toString()));
							continue;
						}
						if (nameData.equals(COL_APPROUVE_PAR_ID_EMPLOYE)) {
							temp.setApprouveParIdEmploye(Integer.parseInt(oData.getValue().toString()));
							continue;
						}
						if (nameData.equals(COL_DATE_TRAITE)) {
							temp.setDateTraite(RHScript.SQLiteDateTimeToDateTime(oData.getValue().toString()));
							continue;
						}
						if (nameData.equals(COL_TRAITE_PAR_ID_EMPLOYE)) {
							temp.setTraiteParIdEmploye(Integer.parseInt(oData.getValue().toString()));
							continue;
						}
						if (nameData.equals(COL_DATE_SYNCRO)) {
							temp.setDateSyncro(RHScript.SQLiteDateTimeToDateTime(oData.getValue().toString()));
							continue;
						}
						if (nameData.equals(COL_SUPPRIME)) {
							temp.setSupprime(RHScript.StrToBool(oData.getValue().toString()));
						}
					} // WHILE

					retour.add(temp);
				} // FOR
			}
		}
		catch(Exception e) {
			Logger.e("cdemande_client.FindAllNotSyncroAfterDate", e.getMessage());
		}

		return retour;
	} // METHOD : FindAllNotSyncroAfterDate(Context context, SQLiteAdapter sqLiteAdapter, int id_entreprise, Date after)

	// ----------------------------------------------------------------------------------------------------------------------------- UTILS

	@Override
	public cdemande_client Clone()
	{
		// The Date fields are passed by reference through the setters, so the copy shares its Date
		// instances with this object. Changing a Date in place affects both.
		return new cdemande_client(
			this.id_demande_client,
			this.id_entreprise,
			this.id_client_adresse,
			this.note,
			this.date_demande,
			this.prioritaire,
			this.approuve,
			this.approuve_par_id_employe,
			this.date_traite,
			this.traite_par_id_employe,
			this.date_syncro,
			this.supprime
		);
	} // METHOD : Clone()

	/**
	 * Réinitialise l'objet selon les valeurs par défaut.
	 */
	@Override
	public void Clear()
	{
		// Resets to the same defaults as the no-argument constructor, including approuve = true.
		Initialisation();
	} // METHOD : Clear()

	/**
	 * Retourne l'objet JSONArray créé.
	 *
	 * @return l'objet JSONArray contenant les informations de l'objet
	 */
	public static JSONArray toJSONArray(cdemande_client obj)
	{
		JSONArray retour = null;
		// A null object gives null, not an empty array.
		if (obj == null)
			return retour;

		retour = new JSONArray();
		try	{
			// The array is positional, with no keys. Entries follow the COL_NAMES index order from
			// 0 to 11, so any reader must use the same order.
			retour.put(obj.getIdDemandeClient());			// int 		COL_ID_DEMANDE_CLIENT
			retour.put(obj.getIdEntreprise());				// int 		COL_ID_ENTREPRISE
			retour.put(obj.getIdClientAdresse());			// int 		COL_ID_CLIENT_ADRESSE
			retour.put(obj.getNote());						// String 	COL_NOTE
			// Dates are written as text through DateTimeToSQLite, not as Date objects.
			retour.put(RHScript.DateTimeToSQLite(obj.getDateDemande()));		// Date 	COL_DATE_DEMANDE
			retour.put(obj.getPrioritaire());				// boolean 	COL_PRIORITAIRE
			retour.put(obj.getApprouve());					// boolean 	COL_APPROUVE
			retour.put(obj.getApprouveParIdEmploye());		// int 		COL_APPROUVE_PAR_ID_EMPLOYE
			retour.put(RHScript.DateTimeToSQLite(obj.getDateTraite()));		// Date 	COL_DATE_TRAITE
			retour.put(obj.getTraiteParIdEmploye());		// int 		COL_TRAITE_PAR_ID_EMPLOYE
			retour.put(RHScript.DateTimeToSQLite(obj.getDateSyncro()));		// Date 	COL_DATE_SYNCRO
			retour.put(obj.getSupprime());					// boolean 	COL_SUPPRIME
		}
		catch (Exception e) {
			Logger.e("cdemande_client.toJSONArray 1", e.getMessage());
		}

		return retour;
	} // METHOD : toJSONArray(cdemande_client obj)

	/**
	 * Retourne l'objet JSONArray créé.
	 *
	 * @return l'objet JSONArray contenant les informations de l'objet
	 */
	public JSONArray toJSONArray() {
		return toJSONArray(this);
	} // METHOD : toJSONArray()

	/**
	 * Retourne l'objet JSONArray créé.
	 *
	 * @param objects : La liste d'objet "cdemande_client" à transcrire.
	 * @return l'objet JSONArray contenant les informations de l'objet
	 */
	public static JSONArray toJSONArray(cdemande_client[] objects)
	{
		JSONArray retour = null;
		// A null argument gives null. An empty array gives an empty JSONArray.
		if (objects == null)
			return retour;

		retour = new JSONArray();
		try	{
			// A null entry in the array throws NullPointerException here. The catch then returns
			// the entries added so far.
			for (cdemande_client object : objects)
				retour.put(object.toJSONArray());
		}
		catch (Exception e) {
			Logger.e("cdemande_client.toJSONArray 2", e.getMessage());
		}

		return retour;
	} // METHOD : toJSONArray(cdemande_client[] objects)

	// ---------------------------------------------------------------------------------------------------------------------------------------- DEBUG

	@Override
	public String DebugInfo() {
		return DebugInfo(0);
	} // METHOD : DebugInfo()

	@Override
	public String DebugInfo(int debugInfo)
	{
		// Dates are shown in the same text form written to JSON, so the two outputs can be
		// compared directly.
		return "DemandeClient{" +
				COL_ID_DEMANDE_CLIENT + "=" + RHScript.IntToStr(id_demande_client) +
				", " + COL_ID_ENTREPRISE + "=" + RHScript.IntToStr(id_entreprise) +
				", " + COL_ID_CLIENT_ADRESSE + "=" + RHScript.IntToStr(id_client_adresse) +
				", " + COL_NOTE + "='" + note + "'" +
				", " + COL_DATE_DEMANDE + "=" + RHScript.DateTimeToSQLite(date_demande) +
				", " + COL_PRIORITAIRE + "=" + RHScript.BoolToStr(prioritaire) +
				", " + COL_APPROUVE + "=" + RHScript.BoolToStr(approuve) +
				", " + COL_APPROUVE_PAR_ID_EMPLOYE + "=" + RHScript.IntToStr(approuve_par_id_employe) +
				", " + COL_DATE_TRAITE + "=" + RHScript.DateTimeToSQLite(date_traite) +
				", " + COL_TRAITE_PAR_ID_EMPLOYE + "=" + RHScript.IntToStr(traite_par_id_employe) +
				", " + COL_DATE_SYNCRO + "=" + RHScript.DateTimeToSQLite(date_syncro) +
				", " + COL_SUPPRIME + "=" + RHScript.BoolToStr(supprime) +
				"}";
	} // METHOD : DebugInfo(int debugInfo)

	// ---------------------------------------------------------------------------------------------------------------------------------------- GET et SET

	public int getIdDemandeClient()
	{
		return id_demande_client;
	} // METHOD : getIdDemandeClient()

	public void setIdDemandeClient(int id_demande_client)
	{
		this.id_demande_client = id_demande_client;
	} // METHOD : setIdDemandeClient(int id_demande_client)

	public int getIdEntreprise()
	{
		return id_entreprise;
	} // METHOD : getIdEntreprise()

	public void setIdEntreprise(int id_entreprise)
	{
		this.id_entreprise = id_entreprise;
	} // METHOD : setIdEntreprise(int id_entreprise)

	public int getIdClientAdresse()
	{
		return id_client_adresse;
	} // METHOD : getIdClientAdresse()

	public void setIdClientAdresse(int id_client_adresse)
	{
		this.id_client_adresse = id_client_adresse;
	} // METHOD : setIdClientAdresse(int id_client_adresse)

	public String getNote()
	{
		return note;
	} // METHOD : getNote()

	public void setNote(String note)
	{
		// Every note, including one from JSON or the database, is passed through StringMaxLength
		// with COL_NOTE_MAX_CHAR (255) before it is stored.
		this.note = RHScript.StringMaxLength(note, COL_NOTE_MAX_CHAR);
	} // METHOD : setNote(String note)

	public Date getDateDemande()
	{
		return date_demande;
	} // METHOD : getDateDemande()

	public void setDateDemande(Date date_demande)
	{
		this.date_demande = date_demande;
	} // METHOD : setDateDemande(Date date_demande)

	/**
	 * Returns the primitive field boxed, so the result is never null.
	 */
	public Boolean getPrioritaire()
	{
		return prioritaire;
	} // METHOD : getPrioritaire()

	/**
	 * The field is a primitive boolean. Passing null unboxes and throws NullPointerException. The
	 * same holds for setApprouve and setSupprime.
	 */
	public void setPrioritaire(Boolean prioritaire)
	{
		this.prioritaire = prioritaire;
	} // METHOD : setPrioritaire(Boolean prioritaire)

	public Boolean getApprouve()
	{
		return approuve;
	} // METHOD : getApprouve()

	public void setApprouve(Boolean approuve)
	{
		this.approuve = approuve;
	} // METHOD : setApprouve(Boolean approuve)

	public int getApprouveParIdEmploye()
	{
		return approuve_par_id_employe;
	} // METHOD : getApprouveParIdEmploye()

	public void setApprouveParIdEmploye(int approuve_par_id_employe)
	{
		this.approuve_par_id_employe = approuve_par_id_employe;
	} // METHOD : setApprouveParIdEmploye(int approuve_par_id_employe)

	public Date getDateTraite()
	{
		return date_traite;
	} // METHOD : getDateTraite()

	public void setDateTraite(Date date_traite)
	{
		this.date_traite = date_traite;
	} // METHOD : setDateTraite(Date date_traite)

	public int getTraiteParIdEmploye()
	{
		return traite_par_id_employe;
	} // METHOD : getTraiteParIdEmploye()

	public void setTraiteParIdEmploye(int traite_par_id_employe)
	{
		this.traite_par_id_employe = traite_par_id_employe;
	} // METHOD : setTraiteParIdEmploye(int traite_par_id_employe)

	public Date getDateSyncro()
	{
		return date_syncro;
	} // METHOD : getDateSyncro()

	public void setDateSyncro(Date date_syncro)
	{
		this.date_syncro = date_syncro;
	} // METHOD : setDateSyncro(Date date_syncro)

	public Boolean getSupprime()
	{
		return supprime;
	} // METHOD : getSupprime()

	public void setSupprime(Boolean supprime)
	{
		this.supprime = supprime;
	} // METHOD : setSupprime(Boolean supprime)
} // CLASS : cdemande_client
