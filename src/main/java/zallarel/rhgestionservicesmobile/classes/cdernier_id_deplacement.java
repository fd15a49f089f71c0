/*
 * Maps rows of the SQLite table rh_gsm_tdernier_id_deplacement, each pairing an employee id with a
 * travel id, to objects holding two int fields. Each database operation has overloads that fill in
 * MyApplication.getContext() and a null adapter, and all of them end in the (Context,
 * SQLiteAdapter) form. That form uses the passed adapter when it is non-null, otherwise the static
 * sqLiteAdapter shared through DatabaseObject, and does nothing when both are null. Single-row
 * update, delete and find select the row by id_employe, never by id_deplacement. Failures are
 * caught and turned into default results (0, -1, false, null or an empty string), and most of them
 * are logged.
 */
package zallarel.rhgestionservicesmobile.classes;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.rhgestionservicesmobile.bd.DatabaseObject;
import zallarel.rhgestionservicesmobile.bd.IDatabaseObject;
import zallarel.rhgestionservicesmobile.bd.SQLiteAdapter;
import zallarel.util.Logger;
import zallarel.util.RHScript;

public class cdernier_id_deplacement   extends    DatabaseObject
                                       implements IDatabaseObject,
                                                  IDebugable
{
	// ***** CONSTANTES *****

	protected static final String TABLE_NAME = "rh_gsm_tdernier_id_deplacement";


	/**
	 * These names serve both as the names in the name/value pairs and inside the SQL where
	 * clauses; id_employe is the column that every single-row operation filters on.
	 */
	protected static final String COL_ID_DEPLACEMENT = "id_deplacement";
	protected static final String COL_ID_EMPLOYE = "id_employe";

	/**
	 * COL_NAMES and COL_CLASSES are parallel: entry i of each describes the same column. Adding a
	 * column means adding it to both at the same position, and also to the pair lists built in
	 * insert, update and insertOrUpdate.
	 */
	protected static final String[] COL_NAMES =
	{
		COL_ID_DEPLACEMENT,
		COL_ID_EMPLOYE
	};

	protected static final Class[] COL_CLASSES =
	{
		int.class,
		int.class
	};



	// ***** VARIABLES PRIVEES *****
	private int id_deplacement;
	/**
	 * Both fields start at 0, and Find treats an id_deplacement of 0 or less as "no row found".
	 */
	private int id_employe;




	// ***** CONSTRUCTEURS *****
	public cdernier_id_deplacement()
	{
		Initialisation();
	}
	/**
	 * Fields whose key is missing or whose value cannot be parsed stay at 0.
	 */
	public cdernier_id_deplacement(JSONObject jo)
	{
		Initialisation(jo);
	}
	public cdernier_id_deplacement(int id_deplacement, int id_employe)
	{
		Initialisation(id_deplacement, id_employe);
	}

	// ***** METHODES D'INITIALISATION *****

	private void Initialisation(int id_deplacement, int id_employe)
	{
		try
		{
			setIdDeplacement(id_deplacement);
			setIdEmploye(id_employe);
		}
		catch(Exception e)
		{
			Logger.e("cdernier_id_deplacement.Initialisation 1", e.getMessage());
		}
	}
	/**
	 * This zero state is used by the no-argument constructor and by Clear.
	 */
	private void Initialisation()
	{
		Initialisation(0, 0);
	}
	private void Initialisation(JSONObject jo)
	{
		try
		{
			// The reset comes first so that a null jo, or any key absent from it, leaves a zeroed
			// object rather than stale values.
			Initialisation();


			if (jo == null) return;


			// Each value is read with getString and parsed by RHScript.StrToInt. A failure is
			// swallowed by the inner catch and keeps 0 for that field only.
			if (jo.has("id_deplacement"))
				try {setIdDeplacement(RHScript.StrToInt(jo.getString("id_deplacement")));} catch (Exception ex) {}


			// When id_employe is absent the method returns with id_employe still 0, so a later
			// find, update or delete on this object would target rows where id_employe = 0.
			if (!jo.has("id_employe"))
				return;


			try {setIdEmploye(RHScript.StrToInt(jo.getString("id_employe")));} catch (Exception ex) {}
		}
		catch(Exception e)
		{
			Logger.e("cdernier_id_deplacement.Initialisation 2", e.getMessage());
		}
	}


	// ***** METHODES *****

	public static int Count()
	{
		return
		Count(MyApplication.getContext(), null);
	}
	public static int Count(SQLiteAdapter sql)
	{
		return
		Count(MyApplication.getContext(), sql);
	}
	public static int Count(Context context)
	{
		return
		Count(context, null);
	}
	/**
	 * Returns 0 when neither adapter is available or the query fails. Otherwise it returns the
	 * first value of the first result row, parsed with a default of 0: a row with C = "3" gives 3.
	 */
	public static int Count(Context context, SQLiteAdapter sql)
	{
		int retour = 0;


		// The explicit sql argument takes precedence over the shared static adapter; the same
		// guard and choice are repeated in every database method below.
		if (sqLiteAdapter == null && sql == null)
			return retour;


		try
		{
			String Query = "SELECT COUNT(*) AS C FROM rh_gsm_tdernier_id_deplacement";


			ArrayList<ArrayList<NameValueObjectPair<String>>> listRowPairValue = null;


			// Selectionner les enregistrements
			if (sql != null )
				listRowPairValue = sql.SelectQuery(context, Query);
			else
				listRowPairValue = sqLiteAdapter.SelectQuery(context, Query);


			if (listRowPairValue != null)
			{
				// Seule la première valeur de la première ligne est lue
				for (ArrayList<NameValueObjectPair<String>> ListPairValue : listRowPairValue)
				{
					for (NameValueObjectPair<String> pair : ListPairValue )
					{
						// The value is converted through toString and StrToInt with a default of
						// 0, so an unparsable count reads as 0.
						retour = RHScript.StrToInt(pair.getValue().toString(), 0);
						break;
					}
					break;
				}
			}
		}
		catch (Exception e)
		{
			Logger.e("cdernier_id_deplacement.Count", e.getMessage());
		}


		return retour;
	}






	@Override
	public long insert(Context context)
	{
		return
		insert(context, null);
	}
	public long insert()
	{
		return
		insert(MyApplication.getContext(), null);
	}
	/**
	 * Returns whatever createRecord returns, or -1 when no adapter is available or an exception is
	 * caught. The row is built from the current field values, including zeros left by a partial
	 * JSON load.
	 */
	@Override
	public long insert(Context context, SQLiteAdapter sql)
	{
		long retour = -1;


		if (sqLiteAdapter == null && sql == null)
			return retour;


		try
		{
			List<NameValueObjectPair<?>> listPairValue = new ArrayList<NameValueObjectPair<?>>();


			// The pair names are the table's column names, the same strings as in COL_NAMES.
			listPairValue.add(new NameValueObjectPair<Integer>("id_deplacement", id_deplacement));
			listPairValue.add(new NameValueObjectPair<Integer>("id_employe", id_employe));


			// Créer l'enregistrement
			if (sql != null)
				retour = sql.createRecord(context, "rh_gsm_tdernier_id_deplacement", listPairValue);
			else
				retour = sqLiteAdapter.createRecord(context, "rh_gsm_tdernier_id_deplacement", listPairValue);


		}
		catch (Exception e)
		{
			Logger.e("cdernier_id_deplacement.insert", e.getMessage());
		}


		return retour;
	}
	public long insert(SQLiteAdapter sql)
	{
		return
		insert(MyApplication.getContext(), sql);
	}


	@Override
	public boolean update(Context context)
	{
		return
		update(context, null);
	}
	public boolean update()
	{
		return
		update(MyApplication.getContext(), null);
	}
	/**
	 * Both id_deplacement and id_employe are sent, and the row is matched on that same
	 * id_employe. insertOrUpdate sends both columns.
	 */
	@Override
	public boolean update(Context context, SQLiteAdapter sql)
	{
		boolean retour = false;


		if (sqLiteAdapter == null && sql == null)
			return retour;


		try
		{
			List<NameValueObjectPair<?>> listPairValue = new ArrayList<NameValueObjectPair<?>>();


			listPairValue.add(new NameValueObjectPair<Integer>("id_deplacement", id_deplacement));
			listPairValue.add(new NameValueObjectPair<Integer>("id_employe", id_employe));


			// Mettre à jour l'enregistrement
			if (sql != null)
				retour = sql.updateRecord(context, "rh_gsm_tdernier_id_deplacement", listPairValue, "id_employe = " + Integer.toString(id_employe));
			else
				retour = sqLiteAdapter.updateRecord(context, "rh_gsm_tdernier_id_deplacement", listPairValue, "id_employe = " + Integer.toString(id_employe));

		}
		catch (Exception e)
		{
			Logger.e("cdernier_id_deplacement.update", e.getMessage());
		}


		return retour;
	}
	public boolean update(SQLiteAdapter sql)
	{
		return
		update(MyApplication.getContext(), sql);
	}


	public boolean insertOrUpdate(Context context)
	{
		return
		insertOrUpdate(context, null);
	}
	public boolean insertOrUpdate()
	{
		return
		insertOrUpdate(MyApplication.getContext(), null);
	}
	/**
	 * Unlike insert and update, this passes COL_NAMES, COL_CLASSES and the id_employe where clause
	 * to createOrUpdateRecord, which lets the adapter decide between creating and updating this
	 * employee's row. Returns false when no adapter is available or an exception is caught.
	 */
	public boolean insertOrUpdate(Context context, SQLiteAdapter sql)
	{
		boolean retour = false;


		if (sqLiteAdapter == null && sql == null)
			return retour;


		try
		{
			List<NameValueObjectPair<?>> listPairValue = new ArrayList<NameValueObjectPair<?>>();


			//------------- Informations obligatoires -------------
			// Colonnes SQL
			listPairValue.add(new NameValueObjectPair<Integer>("id_deplacement", id_deplacement));
			listPairValue.add(new NameValueObjectPair<Integer>("id_employe", id_employe));


			// Créer ou mettre à jour l'enregistrement
			if (sql != null)
				retour = sql.createOrUpdateRecord(context,
					"rh_gsm_tdernier_id_deplacement",
					COL_NAMES,
					COL_CLASSES,
					listPairValue,
					"id_employe = " + Integer.toString(id_employe));
			else
				retour = sqLiteAdapter.createOrUpdateRecord(context,
					"rh_gsm_tdernier_id_deplacement",
					COL_NAMES,
					COL_CLASSES,
					listPairValue,
					"id_employe = " + Integer.toString(id_employe));


		}
		catch (Exception e)
		{
			Logger.e("cdernier_id_deplacement.insertOrUpdate", e.getMessage());
		}


		return retour;
	}
	public boolean insertOrUpdate(SQLiteAdapter sql)
	{
		return
		insertOrUpdate(MyApplication.getContext(), sql);
	}






	/**
	 * Being static, this needs no instance. A caught exception is not logged here, so a failure
	 * shows only as a false result.
	 */
	public static boolean deleteAll(Context context, SQLiteAdapter sql)
	{
		boolean retour = false;


		if (sqLiteAdapter == null && sql == null)
			return retour;


		try
		{
			if (sql != null)
				retour = sql.deleteRecord(context, "rh_gsm_tdernier_id_deplacement", "");
			else
				retour = sqLiteAdapter.deleteRecord(context, "rh_gsm_tdernier_id_deplacement", "");
		}
		catch (Exception e)
		{

		}


		return retour;
	}
	public static boolean deleteAll(SQLiteAdapter sql)
	{
		return
		deleteAll(MyApplication.getContext(), sql);
	}
	public static boolean deleteAll()
	{
		return
		deleteAll(MyApplication.getContext(), null);
	}
	public static boolean deleteAll(Context context)
	{
		return
		deleteAll(context, null);
	}

	@Override
	public boolean delete(Context context)
	{
		return
		delete(context, null);
	}
	public boolean delete()
	{
		return
		delete(MyApplication.getContext(), null);
	}
	/**
	 * Deletes by id_employe only and ignores id_deplacement. As in deleteAll, a caught exception
	 * returns false without being logged.
	 */
	@Override
	public boolean delete(Context context, SQLiteAdapter sql)
	{
		boolean retour = false;


		if (sqLiteAdapter == null && sql == null)
			return retour;


		try
		{
			if (sql != null)
				retour = sql.deleteRecord(context, "rh_gsm_tdernier_id_deplacement", "id_employe = " + Integer.toString(id_employe));
			else
				retour = sqLiteAdapter.deleteRecord(context, "rh_gsm_tdernier_id_deplacement", "id_employe = " + Integer.toString(id_employe));
		}
		catch (Exception e)
		{

		}


		return retour;
	}
	public boolean delete(SQLiteAdapter sql)
	{
		return
		delete(MyApplication.getContext(), sql);
	}


	public static cdernier_id_deplacement Find(Context context, int id)
	{
		return
		Find(context, null, id);
	}
	public static cdernier_id_deplacement Find(int id)
	{
		return
		Find(MyApplication.getContext(), null, id);
	}
	public static cdernier_id_deplacement Find(SQLiteAdapter sql, int id)
	{
		return
		Find(MyApplication.getContext(), sql, id);
	}
	/**
	 * The id argument is an employee id, not a travel id: it is stored with setIdEmploye and then
	 * looked up through find. For example, Find(42) with a stored row (7, 42) returns an object
	 * holding 7 and 42. With no matching row, find zeroes the object and this returns null.
	 */
	public static cdernier_id_deplacement Find(Context context, SQLiteAdapter sql, int id)
	{
		cdernier_id_deplacement retour = null;


		try
		{
			retour = new cdernier_id_deplacement();
			retour.setIdEmploye(id);


			retour.find(context, sql);
			// When no row matches, find leaves id_deplacement at 0, and this check turns that into
			// null.
			if (retour.getIdDeplacement() <= 0 || (sqLiteAdapter == null && sql == null))
				retour = null;
		}
		catch (Exception e)
		{
			Logger.e("cdernier_id_deplacement.Find", e.getMessage());
		}


		return retour;
	}
	public void find()
	{
		find(MyApplication.getContext(), null);
	}
	@Override
	public void find(Context context)
	{
		find(context, null);
	}
	public void find(SQLiteAdapter sql)
	{
		find(MyApplication.getContext(), sql);
	}
	@Override
	public void find(Context context, SQLiteAdapter sql)
	{
		// Loads into this object the row whose id_employe equals the current field. With no
		// adapter it returns without changing anything.
		if (sqLiteAdapter == null && sql == null)
			return;


		try
		{
			ArrayList<NameValueObjectPair<?>> listNameValuePair = null;

			if (sql != null)
				listNameValuePair = sql.fetchRecord(context, "rh_gsm_tdernier_id_deplacement", COL_NAMES, COL_CLASSES, "id_employe = " + Integer.toString(id_employe));
			else
				listNameValuePair = sqLiteAdapter.fetchRecord(context, "rh_gsm_tdernier_id_deplacement", COL_NAMES, COL_CLASSES, "id_employe = " + Integer.toString(id_employe));


			// Clear runs after the fetch, whose where clause has already used id_employe, and
			// zeroes both fields. If no row comes back, id_employe ends at 0 as well, not at the
			// value that was searched for.
			Clear();


			if (listNameValuePair != null)
			{
				// Values are converted through toString and StrToInt with a default of 0, and pair
				// names other than the two columns are ignored.
				for(NameValueObjectPair<?> nameValuePair : listNameValuePair)
				{
					String nom = nameValuePair.getName();
					if (nom.equals("id_deplacement"))
						setIdDeplacement(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
					else if (nom.equals("id_employe"))
						setIdEmploye(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
				}
			}
		}
		catch (Exception e)
		{
			Logger.e("cdernier_id_deplacement.find", e.getMessage());
		}


	}

	public static ArrayList<cdernier_id_deplacement> FindAll()
	{
		return
		FindAll(MyApplication.getContext(), null);
	}
	public static ArrayList<cdernier_id_deplacement> FindAll(Context context)
	{
		return
		FindAll(context, null);
	}
	public static ArrayList<cdernier_id_deplacement> FindAll(SQLiteAdapter sql)
	{
		return
		FindAll(MyApplication.getContext(), sql);
	}
	/**
	 * The instance created here exists only to call the instance findAll, whose result does not
	 * depend on that instance's fields.
	 */
	public static ArrayList<cdernier_id_deplacement> FindAll(Context context, SQLiteAdapter sql)
	{
		cdernier_id_deplacement infos = new cdernier_id_deplacement();
		return
		infos.findAll(context, sql);
	}
	public ArrayList<cdernier_id_deplacement> findAll()
	{
		return
		findAll(MyApplication.getContext(), null);
	}
	@Override
	public ArrayList<cdernier_id_deplacement> findAll(Context context)
	{
		return
		findAll(context, null);
	}
	public ArrayList<cdernier_id_deplacement> findAll(SQLiteAdapter sql)
	{
		return
		findAll(MyApplication.getContext(), sql);
	}
	/**
	 * Returns null when no adapter is available or fetchAllRecord returns null, an empty list when
	 * there are no rows, and otherwise one new object per row. If an exception occurs, the rows
	 * added so far are returned.
	 */
	@Override
	public ArrayList<cdernier_id_deplacement> findAll(Context context, SQLiteAdapter sql)
	{
		ArrayList<cdernier_id_deplacement> retour = null;


		if (sqLiteAdapter == null && sql == null)
			return retour;


		try
		{
			ArrayList<ArrayList<NameValueObjectPair<?>>> listRowNameValuePair = null;

			if (sql != null)
				listRowNameValuePair = sql.fetchAllRecord(context, "rh_gsm_tdernier_id_deplacement", COL_NAMES, COL_CLASSES, "");
			else
				listRowNameValuePair = sqLiteAdapter.fetchAllRecord(context, "rh_gsm_tdernier_id_deplacement", COL_NAMES, COL_CLASSES, "");


			if (listRowNameValuePair == null)
				return retour;


			cdernier_id_deplacement enreg = null;


			retour = new ArrayList<cdernier_id_deplacement>();

			for (ArrayList<NameValueObjectPair<?>> ListPairValue : listRowNameValuePair)
			{
				// A fresh object for each row starts at 0,0, so a column missing from a row stays
				// 0 instead of carrying over the previous row's value.
				enreg = new cdernier_id_deplacement();

				for (NameValueObjectPair<?> pair : ListPairValue )
				{
					String nom = pair.getName();
					if (nom.equals("id_deplacement"))
						enreg.setIdDeplacement(RHScript.StrToInt(pair.getValue().toString(), 0));
					else if (nom.equals("id_employe"))
						enreg.setIdEmploye(RHScript.StrToInt(pair.getValue().toString(), 0));
				}


				retour.add(enreg);
			}
		}
		catch (Exception e)
		{
			Logger.e("cdernier_id_deplacement.findAll", e.getMessage());
		}


		return retour;
	}

	/**
	 * Clone copies both ints into a new object through the two-int constructor; nothing is written
	 * to the database.
	 */
	@Override
	public cdernier_id_deplacement Clone()
	{
		return
		new cdernier_id_deplacement(id_deplacement, id_employe);
	}
	@Override
	public void Clear()
	{
		Initialisation();
	}

	/**
	 * Serializes one record as a positional two-element array [id_deplacement, id_employe], for
	 * example [7,42]. It has no keys, so readers must rely on that order. Returns null for a null
	 * record.
	 */
	public static JSONArray toJSONArray(cdernier_id_deplacement enreg)
	{
		JSONArray retour = null;


		if (enreg == null)
			return retour;


		retour = new JSONArray();


		try
		{
			retour.put(enreg.getIdDeplacement());
			retour.put(enreg.getIdEmploye());
		}
		catch(Exception e)
		{
			Logger.e("cdernier_id_deplacement.toJSONArray 1", e.getMessage());
		}


		return retour;
	}
	public JSONArray toJSONArray()
	{
		return
		toJSONArray(this);
	}

	/**
	 * Produces an array of those two-element arrays, for example [[7,42],[8,43]], or null for a
	 * null input. A null element raises an exception that is logged, and the entries added before
	 * it are returned.
	 */
	public static JSONArray toJSONArray(cdernier_id_deplacement[] listEnreg)
	{
		JSONArray retour = null;


		if (listEnreg == null)
			return retour;


		retour = new JSONArray();


		try
		{
			for (int i = 0; i < listEnreg.length; i++)
				retour.put(listEnreg[i].toJSONArray());


		}
		catch(Exception e)
		{
			Logger.e("cdernier_id_deplacement.toJSONArray 2", e.getMessage());
		}


		return retour;
	}


	@Override
	public String DebugInfo()
	{
		return
		DebugInfo(0);
	}
	/**
	 * The text is built from the two fields, for example "Deplacement{id_deplacement=7,
	 * id_employe=42}"; if formatting throws, an empty string is returned.
	 */
	@Override
	public String DebugInfo(int idDebugInfo)
	{
		String retour = "";


		try
		{
			retour = new String(
				"Deplacement{" +
				"id_deplacement=" + RHScript.IntToStr(id_deplacement) +
				", id_employe=" + RHScript.IntToStr(id_employe) +
				'}');
		}
		catch(Exception ex)
		{

		}


		return retour;
	}



	// ***** METHODES GET ET SET *****

	public int getIdDeplacement() {
		return id_deplacement;
	}
	public void setIdDeplacement(int id_deplacement) {
		this.id_deplacement = id_deplacement;
	}

	public int getIdEmploye() {
		return id_employe;
	}
	public void setIdEmploye(int id_employe) {
		this.id_employe = id_employe;
	}















}
