/*
 * Maps one row of the rh_gsm_tclientservice SQLite table (client, service and company ids, two
 * amounts, a used flag, a sync date and a deleted flag) to an object, and moves that object
 * between the table, JSON arrays and debug text. Each group of overloads funnels into one full
 * method taking a Context and an optional adapter. That method uses the adapter passed in when
 * there is one, else the adapter inherited from DatabaseObject, and does nothing when both are
 * null. Single-row operations match on the pair id_client_service and id_entreprise, written into
 * the WHERE clause as literal integers. Reads turn the adapter's name/value pairs back into fields
 * through the setters, and failures are caught inside each method rather than thrown, most of them
 * logged. The description field is not a table column: it is filled only by the constructor, by
 * JSON or by the service join in FindAllByClient.
 */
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

public class cclient_service extends DatabaseObject
	implements IDatabaseObject, IDebugable
{
	/**
	 * Together with id_entreprise, identifies the row in every single-row WHERE clause; update
	 * never writes these two columns, it only matches on them.
	 */
	private int id_client_service;
	private int id_entreprise;
	private int id_service;
	private int id_client;
	/**
	 * Both amounts are floats and are read back from the database through their string form and
	 * RHScript.StrToFloat.
	 */
	private float montant;
	private float montantfinal;
	private boolean utilise;
	/**
	 * Defaults to RHScript.Date0; it is written to JSON and debug text with DateTimeToSQLite and
	 * read back with SQLiteDateTimeToDateTime.
	 */
	private Date date_syncro;
	private boolean supprime;
	/**
	 * Not listed in COL_NAMES, so insert, update and find never store or load it, and toJSONArray
	 * and DebugInfo leave it out.
	 */
	private String description;

	protected static final String TABLE_NAME                = "rh_gsm_tclientservice";

	protected static final String COL_ID_CLIENT_SERVICE     = "id_client_service";
	protected static final String COL_ID_ENTREPRISE         = "id_entreprise";
	protected static final String COL_ID_SERVICE            = "id_service";
	protected static final String COL_ID_CLIENT             = "id_client";
	protected static final String COL_MONTANT               = "montant";
	protected static final String COL_MONTANT_FINAL         = "montantfinal";
	protected static final String COL_UTILISE               = "utilise";
	protected static final String COL_DATE_SYNCRO           = "date_syncro";
	protected static final String COL_SUPPRIME              = "supprime";

	/**
	 * COL_NAMES and COL_CLASSES are parallel arrays: entry i of COL_CLASSES is the Java type the
	 * adapter uses for column i of COL_NAMES. A new column must go at the same index in both, and
	 * also into the pair lists and the read loops below.
	 */
	protected static final String[] COL_NAMES =
	{
		COL_ID_CLIENT_SERVICE /* int */,
		COL_ID_ENTREPRISE     /* int */,
		COL_ID_SERVICE        /* int */,
		COL_ID_CLIENT         /* int */,
		COL_MONTANT           /* float */,
		COL_MONTANT_FINAL     /* float */,
		COL_UTILISE           /* bool */,
		COL_DATE_SYNCRO       /* datetime */,
		COL_SUPPRIME          /* bool */
	};

	protected static final Class[] COL_CLASSES =
	{
		int.class     /* id_client_service */,
		int.class     /* id_entreprise */,
		int.class     /* id_service */,
		int.class     /* id_client */,
		float.class   /* montant */,
		float.class   /* montantfinal */,
		boolean.class /* utilise */,
		Date.class    /* date_syncro */,
		boolean.class /* supprime */
	};

	/**
	 * Yields an object holding only the defaults from Initialisation().
	 */
	public cclient_service()
	{
		Initialisation();
	}

  /**
   * A null JSON object gives the same default object as the no-argument constructor.
   */
  public cclient_service(JSONObject objet) 
  {
    Initialisation(objet);
  } 


	public cclient_service(int id_client_service,
												 int id_entreprise,
												 int id_service,
												 int id_client,
												 float montant,
												 float montantFinal,
												 boolean utilise,
												 Date date_syncro,
												 boolean supprime,
												 String description)
	{
		Initialisation(id_client_service, id_entreprise, id_service, id_client, montant, montantFinal, utilise, date_syncro, supprime, description);
	}

	/**
	 * Assigns every field through its setter, so construction takes the same path as later
	 * changes; an exception is logged and leaves the fields assigned up to that point.
	 */
	private void Initialisation(int id_client_service,
															int id_entreprise,
                              int id_service,
                              int id_client,
                              float montant,
                              float montantFinal,
                              boolean utilise,
                              Date date_syncro,
                              boolean supprime,
                              String description)
	{
		try
		{
			setIdClientService(id_client_service);
			setIdEntreprise(id_entreprise);
      setIdService(id_service);
      setIdClient(id_client);
      setMontant(montant);
			setMontantFinal(montantFinal);
      setUtilise(utilise);
      setDateSyncro(date_syncro);
      setSupprime(supprime);
			setDescription(description);
		}
		catch (Exception ex)
		{
			Logger.e("cclient_service.Initialisation 1", ex.getMessage());
		}
	}

	private void Initialisation()
	{
		// Defaults are zero ids and amounts, both flags false, RHScript.Date0 and an empty
		// description; Clear() and the JSON path both rely on this reset.
		Initialisation(0, 0, 0, 0, 0, 0, false, RHScript.Date0, false, "");
	}

  private void Initialisation(JSONObject serviceDataJO)
  {
    try {
      // Resetting first means any key absent from the JSON keeps its default. For example, an
      // object holding only "id_client" leaves montant at 0, utilise false and description empty.
      Initialisation();

      if (serviceDataJO == null)
        return;

      // Each key is read with getString and converted in its own try block. A value that fails to
      // read or convert is skipped silently, and the remaining keys are still applied.
      if (serviceDataJO.has("id_client_service"))
        try {
          setIdClientService(RHScript.StrToInt(serviceDataJO.getString("id_client_service")));
        } catch (Exception e) {}

      if (serviceDataJO.has("id_entreprise"))
        try {
          setIdEntreprise(RHScript.StrToInt(serviceDataJO.getString("id_entreprise")));
        } catch (Exception e) {}

      if (serviceDataJO.has("id_entreprise"))
        try {
          setIdEntreprise(RHScript.StrToInt(serviceDataJO.getString("id_entreprise")));
        } catch (Exception e) {}

      if (serviceDataJO.has("id_service"))
        try {
          setIdService(RHScript.StrToInt(serviceDataJO.getString("id_service")));
        } catch (Exception e) {}

      if (serviceDataJO.has("id_client"))
        try {
          setIdClient(RHScript.StrToInt(serviceDataJO.getString("id_client")));
        } catch (Exception e) {}

      if (serviceDataJO.has("montant"))
        try {
          setMontant(RHScript.StrToFloat(serviceDataJO.getString("montant")));
        } catch (Exception e) {}

      if (serviceDataJO.has("montantfinal"))
        try {
          setMontantFinal(RHScript.StrToFloat(serviceDataJO.getString("montantfinal")));
        } catch (Exception e) {}

      if (serviceDataJO.has("utilise"))
        try {
          setUtilise(RHScript.StrToBool(serviceDataJO.getString("utilise")));
        } catch (Exception e) {}

      if (serviceDataJO.has("date_syncro"))
        try {
          setDateSyncro(RHScript.SQLiteDateTimeToDateTime(serviceDataJO.getString("date_syncro")));
        } catch (Exception e) {}

      if (serviceDataJO.has("supprime"))
        try {
          setSupprime(RHScript.StrToBool(serviceDataJO.getString("supprime")));
        } catch (Exception e) {}

      if (serviceDataJO.has("description"))
      try {
        setDescription(serviceDataJO.getString("description"));
      } catch (Exception e) {}

    }
    catch (Exception ex)
    {
      Logger.e("cclient_service.Initialisation 2", ex.getMessage());
    }
  }

	@Override
	public long insert(Context context)
	{
		return insert(context, null);
	}

	/**
	 * Takes its context from MyApplication.getContext(), as every overload without a Context
	 * parameter does.
	 */
	public long insert()
	{
		return insert(MyApplication.getContext(), null);
	}

	@Override
	public long insert(Context context, SQLiteAdapter externSqLiteAdapter)
	{
		// -1 is returned when no adapter is available or the insert throws; otherwise the value
		// returned by createRecord.
		long retour = -1;

		if (sqLiteAdapter == null && externSqLiteAdapter == null)
			return retour;

		try
		{
			// All nine columns, both key columns included, go in COL_NAMES order; description is
			// not sent.
			List<NameValueObjectPair<?>> nameValuePairList = new ArrayList<>();
			NameValueObjectPair nameValuePair;

			nameValuePair = new NameValueObjectPair(COL_ID_CLIENT_SERVICE, id_client_service);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_ID_ENTREPRISE, id_entreprise);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_ID_SERVICE, id_service);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_ID_CLIENT, id_client);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_MONTANT, montant);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_MONTANT_FINAL, montantfinal);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_UTILISE, utilise);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_DATE_SYNCRO, date_syncro);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_SUPPRIME, supprime);
			nameValuePairList.add(nameValuePair);

			// An adapter passed by the caller takes precedence over the inherited one; the same
			// choice is made in every database method.
			if (externSqLiteAdapter != null)
				retour = externSqLiteAdapter.createRecord(context, TABLE_NAME, nameValuePairList);
			else
				retour = sqLiteAdapter.createRecord(context, TABLE_NAME, nameValuePairList);
		}
		catch (Exception e)
		{
			Logger.e("cclient_service.insert", e.getMessage());
		}

		return retour;
	}

	public long insert(SQLiteAdapter externSqLiteAdapter)
	{
		return insert(MyApplication.getContext(), externSqLiteAdapter);
	}

	@Override
	public boolean update(Context context)
	{
		return update(context, null);
	}

	public boolean update()
	{
		return update(MyApplication.getContext(), null);
	}

	@Override
	public boolean update(Context context, SQLiteAdapter externSqLiteAdapter)
	{
		// false is returned when no adapter exists or the update throws; otherwise updateRecord's
		// result.
		boolean retour = false;

		if (sqLiteAdapter == null && externSqLiteAdapter == null)
			return retour;

		try
		{
			// Only the seven non-key columns are set. With id_client_service 12 and id_entreprise
			// 3 the condition becomes "id_client_service = 12 AND id_entreprise = 3", so changing
			// a key field before calling update targets the row with the new key values.
			List<NameValueObjectPair<?>> nameValuePairList = new ArrayList<>();
			NameValueObjectPair nameValuePair;

			nameValuePair = new NameValueObjectPair(COL_ID_SERVICE, id_service);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_ID_CLIENT, id_client);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_MONTANT, montant);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_MONTANT_FINAL, montantfinal);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_UTILISE, utilise);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_DATE_SYNCRO, date_syncro);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_SUPPRIME, supprime);
			nameValuePairList.add(nameValuePair);

			if (externSqLiteAdapter != null)
				retour = externSqLiteAdapter.updateRecord(context,
																									TABLE_NAME,
																									nameValuePairList,
																									COL_ID_CLIENT_SERVICE + " = " + Integer.toString(id_client_service) + " AND " +
																									COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
			else
				retour = sqLiteAdapter.updateRecord(context,
																						TABLE_NAME,
																						nameValuePairList,
																						COL_ID_CLIENT_SERVICE + " = " + Integer.toString(id_client_service) + " AND " +
																						COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
		}
		catch (Exception e)
		{
			Logger.e("cclient_service.update", e.getMessage());
		}

		return retour;
	}

	public boolean update(SQLiteAdapter externSqLiteAdapter)
	{
		return update(MyApplication.getContext(), externSqLiteAdapter);
	}

	public boolean insertOrUpdate(Context context)
	{
		return insertOrUpdate(context, null);
	}

	public boolean insertOrUpdate()
	{
		return insertOrUpdate(MyApplication.getContext(), null);
	}

	/**
	 * Sends the full column list together with COL_NAMES, COL_CLASSES and the key condition, and
	 * returns createOrUpdateRecord's boolean unchanged; false when no adapter exists or it throws.
	 */
	public boolean insertOrUpdate(Context context, SQLiteAdapter externSqLiteAdapter)
	{
		boolean retour = false;

		if (sqLiteAdapter == null && externSqLiteAdapter == null)
			return retour;

		try
		{
			List<NameValueObjectPair<?>> nameValuePairList = new ArrayList<>();
			NameValueObjectPair nameValuePair;

			nameValuePair = new NameValueObjectPair(COL_ID_CLIENT_SERVICE, id_client_service);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_ID_ENTREPRISE, id_entreprise);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_ID_SERVICE, id_service);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_ID_CLIENT, id_client);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_MONTANT, montant);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_MONTANT_FINAL, montantfinal);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_UTILISE, utilise);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_DATE_SYNCRO, date_syncro);
			nameValuePairList.add(nameValuePair);

			nameValuePair = new NameValueObjectPair(COL_SUPPRIME, supprime);
			nameValuePairList.add(nameValuePair);

			if (externSqLiteAdapter != null)
				retour = externSqLiteAdapter.createOrUpdateRecord(context,
																													TABLE_NAME,
																													COL_NAMES,
																													COL_CLASSES,
																													nameValuePairList,
																													COL_ID_CLIENT_SERVICE + " = " + Integer.toString(id_client_service) + " AND " +
																													COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
			else
				retour = sqLiteAdapter.createOrUpdateRecord(context,
																										TABLE_NAME,
																										COL_NAMES,
																										COL_CLASSES,
																										nameValuePairList,
																										COL_ID_CLIENT_SERVICE + " = " + Integer.toString(id_client_service) + " AND " +
																										COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
		}
		catch (Exception e)
		{
			Logger.e("cclient_service.insertOrUpdate", e.getMessage());
		}

		return retour;
	}

	public boolean insertOrUpdate(SQLiteAdapter externSqLiteAdapter)
	{
		return insertOrUpdate(MyApplication.getContext(), externSqLiteAdapter);
	}

	/**
	 * Being static, it can fall back only on the inherited adapter field, which is therefore
	 * static in DatabaseObject. The condition passed to deleteRecord is an empty string, and an
	 * exception here yields false without being logged.
	 */
	public static boolean deleteAll(Context context,
																	SQLiteAdapter externSqLiteAdapter)
	{
		boolean retour = false;

		if (sqLiteAdapter == null && externSqLiteAdapter == null)
			return retour;

		try
		{
			if (externSqLiteAdapter != null)
				retour = externSqLiteAdapter.deleteRecord(context, TABLE_NAME, "");
			else
				retour = sqLiteAdapter.deleteRecord(context, TABLE_NAME, "");
		}
		catch (Exception e)
		{}

		return retour;
	}

	public static boolean deleteAll(SQLiteAdapter externSqLiteAdapter)
	{
		return deleteAll(MyApplication.getContext(), externSqLiteAdapter);
	}

	public static boolean deleteAll()
	{
		return deleteAll(MyApplication.getContext(), null);
	}

	public static boolean deleteAll(Context context)
	{
		return deleteAll(context, null);
	}

	@Override
	public boolean delete(Context context)
	{
		return delete(context, null);
	}

	public boolean delete()
	{
		return delete(MyApplication.getContext(), null);
	}

	@Override
	public boolean delete(Context context,
												SQLiteAdapter externSqLiteAdapter)
	{
		// Deletes the row whose two key columns match this object's key fields; false when no
		// adapter exists or the call throws.
		boolean retour = false;

		if (sqLiteAdapter == null && externSqLiteAdapter == null)
			return retour;

		try
		{
			if (externSqLiteAdapter != null)
				retour = externSqLiteAdapter.deleteRecord(context,
																									TABLE_NAME,
																									COL_ID_CLIENT_SERVICE + " = " + Integer.toString(id_client_service) + " AND " +
																									COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
			else
				retour = sqLiteAdapter.deleteRecord(context,
																						TABLE_NAME,
																						COL_ID_CLIENT_SERVICE + " = " + Integer.toString(id_client_service) + " AND " +
																						COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
		}
		catch (Exception e)
		{
			Logger.e("cclient_service.delete", e.getMessage());
		}

		return retour;
	}

	public boolean delete(SQLiteAdapter externSqLiteAdapter)
	{
		return delete(MyApplication.getContext(), externSqLiteAdapter);
	}

	/**
	 * Builds a fresh object holding only the two keys and lets find() load the row into it. It
	 * returns that object, or null in the cases checked below.
	 */
	public static cclient_service Find(Context context,
																				SQLiteAdapter externSqLiteAdapter,
																				int id_client_service,
																				int id_entreprise)
	{
		cclient_service retour = null;

		try
		{
			retour = new cclient_service();
			retour.setIdClientService(id_client_service);
			retour.setIdEntreprise(id_entreprise);
			retour.find(context, externSqLiteAdapter);

			// Because find() clears the object after fetching, a key pair with no row leaves both
			// ids at 0 and gives null. A key of 0 or less always gives null: Find(5, 0) can only
			// load id_entreprise 0, which fails the <= 0 test.
			if (retour.getIdClientService() <= 0 || retour.getIdEntreprise() <= 0 || (sqLiteAdapter == null && externSqLiteAdapter == null))
				retour = null;
		}
		catch (Exception ex)
		{
			Logger.e("cclient_service.Find", ex.getMessage());
		}

		return retour;
	}

	public static cclient_service Find(Context context, int id_client_service, int id_entreprise)
	{
		return Find(context, null, id_client_service, id_entreprise);
	}

	public static cclient_service Find(SQLiteAdapter externSqLiteAdapter, int id_client_service, int id_entreprise)
	{
		return Find(MyApplication.getContext(), externSqLiteAdapter, id_client_service, id_entreprise);
	}

	public static cclient_service Find(int id_client_service, int id_entreprise)
	{
		return Find(MyApplication.getContext(), null, id_client_service, id_entreprise);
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

	public void find(SQLiteAdapter externSqLiteAdapter)
	{
		find(MyApplication.getContext(), externSqLiteAdapter);
	}

	@Override
	public void find(Context context,
									 SQLiteAdapter externSqLiteAdapter)
	{
		// With no adapter the object is left exactly as it was, not cleared.
		if (sqLiteAdapter == null && externSqLiteAdapter == null)
			return;

		try
		{
			ArrayList<NameValueObjectPair<?>> nameValuePairList;
			NameValueObjectPair nameValuePair;

			// The WHERE clause is built from the current key fields, so both keys must be set
			// before calling.
			if (externSqLiteAdapter != null)
				nameValuePairList = externSqLiteAdapter.fetchRecord(context,
																														TABLE_NAME,
																														COL_NAMES,
																														COL_CLASSES,
																														COL_ID_CLIENT_SERVICE + " = " + Integer.toString(id_client_service) + " AND " +
																														COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
			else
				nameValuePairList = sqLiteAdapter.fetchRecord(context,
																											TABLE_NAME,
																											COL_NAMES,
																											COL_CLASSES,
																											COL_ID_CLIENT_SERVICE + " = " + Integer.toString(id_client_service) + " AND " +
																											COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));

			// Clear() runs only after the fetch, because the query needed the keys. It wipes every
			// field, description included, so columns missing from the result stay at their
			// defaults and a null result leaves a default object.
			Clear();

			if (nameValuePairList == null)
				return;

			Iterator iter = nameValuePairList.iterator();

			while (iter.hasNext())
			{
				nameValuePair = (NameValueObjectPair) iter.next();
				String nomChamp = nameValuePair.getName();

        // Id columns are cast straight from Object to int, so the adapter must return Integer
        // values for them, while booleans and the date are cast to String. Any other type throws;
        // the exception is logged and the loop stops, leaving later columns at their Clear()
        // defaults.
        if (nomChamp.equals(COL_ID_CLIENT_SERVICE))
          setIdClientService((int) nameValuePair.getValue());
        else if (nomChamp.equals(COL_ID_ENTREPRISE))
          setIdEntreprise((int) nameValuePair.getValue());
        else if (nomChamp.equals(COL_ID_SERVICE))
          setIdService((int) nameValuePair.getValue());
        else if (nomChamp.equals(COL_ID_CLIENT))
          setIdClient((int) nameValuePair.getValue());
        else if (nomChamp.equals(COL_MONTANT))
          setMontant(RHScript.StrToFloat(nameValuePair.getValue().toString()));
        else if (nomChamp.equals(COL_MONTANT_FINAL))
          setMontantFinal(RHScript.StrToFloat(nameValuePair.getValue().toString()));
				else if (nomChamp.equals(COL_UTILISE))
					setUtilise(RHScript.StrToBool((String) nameValuePair.getValue()));
				else if (nomChamp.equals(COL_DATE_SYNCRO))
					setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) nameValuePair.getValue()));
        else if (nomChamp.equals(COL_SUPPRIME))
          setSupprime(RHScript.StrToBool((String) nameValuePair.getValue()));
			}
		}
		catch (Exception e)
		{
			Logger.e("cclient_service.find", e.getMessage());
		}
	}


	/**
	 * Overloads without inclureSupprime pass true; those without a context use
	 * MyApplication.getContext().
	 */
	public static ArrayList<cclient_service> FindAll(SQLiteAdapter externSqLiteAdapter)
  {
    return FindAll(MyApplication.getContext(), externSqLiteAdapter, true);
  }

	public static ArrayList<cclient_service> FindAll(SQLiteAdapter externSqLiteAdapter, boolean inclureSupprime)
	{
		return FindAll(MyApplication.getContext(), externSqLiteAdapter, inclureSupprime);
	}

	public static ArrayList<cclient_service> FindAll()
  {
    return FindAll(MyApplication.getContext(), null, true);
  }

  public static ArrayList<cclient_service> FindAll(boolean inclureSupprime)
  {
    return FindAll(MyApplication.getContext(), null, inclureSupprime);
  }

	public static ArrayList<cclient_service> FindAll(Context context)
  {
    return FindAll(context, null, true);
  }

	public static ArrayList<cclient_service> FindAll(Context context, boolean inclureSupprime)
	{
		return FindAll(context, null, inclureSupprime);
	}

	public static ArrayList<cclient_service> FindAll(Context context, SQLiteAdapter externSqLiteAdapter)
  {
    return FindAll(context, externSqLiteAdapter, true);
  }

	public static ArrayList<cclient_service> FindAll(Context context, SQLiteAdapter externSqLiteAdapter, boolean inclureSupprime)
	{
		// A temporary instance exists only to reach the instance findAll; its own fields play no
		// part in the query.
		cclient_service objet = new cclient_service();
		return objet.findAll(context, externSqLiteAdapter, inclureSupprime);
	}
 
	public ArrayList<cclient_service> findAll()
  {
    return findAll(MyApplication.getContext(), true);
  }

  public ArrayList<cclient_service> findAll(boolean inclureSupprime)
  {
    return findAll(MyApplication.getContext(), inclureSupprime);
  }

	@Override
	public ArrayList<cclient_service> findAll(Context context)
  {
    return findAll(context, null, true);
  }

  public ArrayList<cclient_service> findAll(SQLiteAdapter externSqLiteAdapter)
  {
    return findAll(MyApplication.getContext(), externSqLiteAdapter, true);
  }

  public ArrayList<cclient_service> findAll(Context context, boolean inclureSupprime)
  {
    return findAll(context, null, inclureSupprime);
  }

	public ArrayList<cclient_service> findAll(SQLiteAdapter externSqLiteAdapter, boolean inclureSupprime)
	{
		return findAll(MyApplication.getContext(), externSqLiteAdapter, inclureSupprime);
	}

	@Override
	public ArrayList<cclient_service> findAll(Context context, SQLiteAdapter externSqLiteAdapter)
  {
    return findAll(context, externSqLiteAdapter, true);
  }

	public ArrayList<cclient_service> findAll(Context context,
																						SQLiteAdapter externSqLiteAdapter, boolean inclureSupprime)
	{
		ArrayList<cclient_service> retour = null;
		ArrayList<NameValueObjectPair<?>> nameValuePairList;
		ArrayList<ArrayList<NameValueObjectPair<?>>> zlignes;
		NameValueObjectPair nameValuePair;
		cclient_service client;

		// Both adapters are tested here. The method returns null
		// when there is no adapter or the fetch gives null, and an empty list when no rows match.
		if (sqLiteAdapter == null && externSqLiteAdapter == null)
			return retour;

		try
		{
			// With inclureSupprime false the condition "supprime = 0" keeps only rows not flagged
			// as deleted; otherwise an empty condition is passed.
			if (externSqLiteAdapter != null)
				zlignes = externSqLiteAdapter.fetchAllRecord(context,
																										 TABLE_NAME,
																										 COL_NAMES,
																										 COL_CLASSES,
																										 inclureSupprime ? "" : COL_SUPPRIME + " = 0");
			else
				zlignes = sqLiteAdapter.fetchAllRecord(context,
					TABLE_NAME,
					COL_NAMES,
					COL_CLASSES,
					inclureSupprime ? "" : COL_SUPPRIME + " = 0");

			if (zlignes == null)
				return retour;

			Iterator<ArrayList<NameValueObjectPair<?>>> iterLignes = zlignes.iterator();
			// The list is created only after a non-null fetch, which gives the null-versus-empty
			// distinction described above.
			retour = new ArrayList<>();

			while (iterLignes.hasNext())
			{
				nameValuePairList = iterLignes.next();
				Iterator iter = nameValuePairList.iterator();
				// Each row gets a fresh object, so values never carry over between rows, and
				// columns absent from a row keep the constructor defaults. If a conversion throws,
				// the catch below ends the loop, and the returned list holds only the rows
				// completed before that one.
				client = new cclient_service();

				while (iter.hasNext())
				{
					nameValuePair = (NameValueObjectPair) iter.next();
					String nomChamp = nameValuePair.getName();

					if (nomChamp.equals(COL_ID_CLIENT_SERVICE))
						client.setIdClientService((int) nameValuePair.getValue());
					else if (nomChamp.equals(COL_ID_ENTREPRISE))
						client.setIdEntreprise((int) nameValuePair.getValue());
          else if (nomChamp.equals(COL_ID_SERVICE))
            client.setIdService((int) nameValuePair.getValue());
          else if (nomChamp.equals(COL_ID_CLIENT))
            client.setIdClient((int) nameValuePair.getValue());
          else if (nomChamp.equals(COL_MONTANT))
            client.setMontant(RHScript.StrToFloat(nameValuePair.getValue().toString()));
          else if (nomChamp.equals(COL_MONTANT_FINAL))
            client.setMontantFinal(RHScript.StrToFloat(nameValuePair.getValue().toString()));
          else if (nomChamp.equals(COL_DATE_SYNCRO))
            client.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) nameValuePair.getValue()));
          else if (nomChamp.equals(COL_SUPPRIME))
            client.setSupprime(RHScript.StrToBool((String) nameValuePair.getValue()));
          else if (nomChamp.equals(COL_UTILISE))
            client.setUtilise(RHScript.StrToBool((String) nameValuePair.getValue()));
				}

				retour.add(client);
			}
		}
		catch (Exception ex)
		{
			Logger.e("cclient_service.findAll", ex.getMessage());
		}

		return retour;
	}

  /**
   * Overloads without a context use MyApplication.getContext(), and those without an adapter pass
   * null so the inherited adapter is used.
   */
  public static ArrayList<cclient_service> FindAllByClient(int id_client, int id_entreprise, boolean inclureSupprime)
  {
    return FindAllByClient(MyApplication.getContext(), null, id_client, id_entreprise, inclureSupprime);
  }

  public static ArrayList<cclient_service> FindAllByClient(Context context, int id_client, int id_entreprise, boolean inclureSupprime)
  {
    return FindAllByClient(context, null, id_client, id_entreprise, inclureSupprime);
  }

  public static ArrayList<cclient_service> FindAllByClient(SQLiteAdapter externSqLiteAdapter, int id_client, int id_entreprise, boolean inclureSupprime)
  {
    return FindAllByClient(MyApplication.getContext(), externSqLiteAdapter, id_client, id_entreprise, inclureSupprime);
  }

  public static ArrayList<cclient_service> FindAllByClient(Context context,
                                                           SQLiteAdapter externSqLiteAdapter,
                                                           int id_client,
                                                           int id_entreprise, boolean inclureSupprime)
  {
    // Stays null when no adapter exists or SelectQuery returns null; otherwise becomes a list,
    // possibly empty.
    ArrayList<cclient_service> retour = null;
    ArrayList<NameValueObjectPair<String>> nameValuePairList;
    ArrayList<ArrayList<NameValueObjectPair<String>>> zlignes;
    NameValueObjectPair nameValuePair;
    cclient_service client;
    String queryStr;

    if (sqLiteAdapter == null && externSqLiteAdapter == null)
      return retour;

    // The WHERE clause filters this table on id_entreprise and id_client. With inclureSupprime
    // false it adds T2.supprime = 0, which tests the joined service row's flag rather than this
    // table's supprime column. Rows come back sorted by service description.
    try
    {
      // Joins the service table to get each service's description
      queryStr = "SELECT T1.*, T2.description FROM " + TABLE_NAME + " AS T1" +
          " INNER JOIN rh_gsm_tservice AS T2 ON T2.id_service" +
          " = T1." + COL_ID_SERVICE +
          " WHERE T1." + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise) + " " +
          "AND " + COL_ID_CLIENT + " = " + Integer.toString(id_client) + " " +
          (inclureSupprime ? "" : "AND T2.supprime = 0 ") +
          "ORDER BY T2.description ASC";

      // SelectQuery yields every value as a String pair, so the loop below parses the ids with
      // Integer.parseInt instead of casting them.
      if (externSqLiteAdapter != null)
        zlignes = externSqLiteAdapter.SelectQuery(context, queryStr);
      else
        zlignes = sqLiteAdapter.SelectQuery(context, queryStr);

      if (zlignes == null)
        return retour;

      Iterator<ArrayList<NameValueObjectPair<String>>> iterLignes = zlignes.iterator();
      retour = new ArrayList<>();

      while (iterLignes.hasNext())
      {
        nameValuePairList = iterLignes.next();
        Iterator iter = nameValuePairList.iterator();
        client = new cclient_service();

        while (iter.hasNext())
        {
          nameValuePair = (NameValueObjectPair) iter.next();
          String nomChamp = nameValuePair.getName();

          // A non-numeric id makes Integer.parseInt throw NumberFormatException, and the outer
          // catch then ends the whole loop. The joined "description" column, handled at the end of
          // this chain, is the only place description is loaded from the database.
          if (nomChamp.equals(COL_ID_CLIENT_SERVICE))
            client.setIdClientService(Integer.parseInt(nameValuePair.getValue().toString()));
          else if (nomChamp.equals(COL_ID_ENTREPRISE))
            client.setIdEntreprise(Integer.parseInt(nameValuePair.getValue().toString()));
          else if (nomChamp.equals(COL_ID_SERVICE))
            client.setIdService(Integer.parseInt(nameValuePair.getValue().toString()));
          else if (nomChamp.equals(COL_ID_CLIENT))
            client.setIdClient(Integer.parseInt(nameValuePair.getValue().toString()));
          else if (nomChamp.equals(COL_MONTANT))
            client.setMontant(RHScript.StrToFloat(nameValuePair.getValue().toString()));
          else if (nomChamp.equals(COL_MONTANT_FINAL))
            client.setMontantFinal(RHScript.StrToFloat(nameValuePair.getValue().toString()));
          else if (nomChamp.equals(COL_DATE_SYNCRO))
            client.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) nameValuePair.getValue()));
          else if (nomChamp.equals(COL_SUPPRIME))
            client.setSupprime(RHScript.StrToBool((String) nameValuePair.getValue()));
          else if (nomChamp.equals(COL_UTILISE))
            client.setUtilise(RHScript.StrToBool((String) nameValuePair.getValue()));
          else if (nomChamp.equals("description"))
            client.setDescription((String) nameValuePair.getValue());
        }

        retour.add(client);
      }
    }
    catch (Exception ex)
    {
      Logger.e("cclient_service.findAll", ex.getMessage());
    }

    return retour;
  }

	@Override
	public cclient_service Clone()
	{
		// Copies every field, description included. date_syncro is the same Date instance in both
		// objects, so changing that Date through one object is seen by the other.
		cclient_service retour = new cclient_service(id_client_service,
																								 id_entreprise,
    id_service,
    id_client,
    montant,
		montantfinal,
		utilise,
    date_syncro,
    supprime,
    description);
    return retour;
	}

	@Override
	public void Clear()
	{
		// Resets every field to the defaults of Initialisation(), the same state a new
		// cclient_service() has.
		Initialisation();
	}

  /**
   * Builds a positional array with no keys, in COL_NAMES order, so the receiver must read values
   * by index. description is not included, and a null object gives null.
   */
  public static JSONArray toJSONArray(cclient_service objet) {

    JSONArray retour = null;

    if (objet == null)
      return retour;

    retour = new JSONArray();

    try {

      retour.put(objet.getIdClientService());
      retour.put(objet.getIdEntreprise());
      retour.put(objet.getIdService());
      retour.put(objet.getIdClient());
      retour.put(objet.getMontant());
      retour.put(objet.getMontantFinal());
      retour.put(objet.getUtilise());
			// The date is sent as a SQLite date-time string, not as a Date object.
			retour.put(RHScript.DateTimeToSQLite(objet.getDateSyncro()));
      retour.put(objet.getSupprime());

    }
    catch (Exception ex)
    {
      Logger.e("cclient_service.toJSONArray 1", ex.getMessage());
    }

    return retour;
  }

  public JSONArray toJSONArray() { return toJSONArray(this); }

  /**
   * Gives one nested positional array per element, and null for a null input. A null element
   * throws inside the loop; the catch logs it, and the result keeps only the earlier elements.
   */
  public static JSONArray toJSONArray(cclient_service[] zobjets) {

    JSONArray retour = null;

    if (zobjets == null)
      return retour;

    retour = new JSONArray();

    try {

      for (int i = 0; i < zobjets.length; i++)
      {
        retour.put(zobjets[i].toJSONArray());
      }

    }
    catch (Exception ex)
    {
      Logger.e("cclient_service.toJSONArray 2", ex.getMessage());
    }

    return retour;
  }

	@Override
	public String DebugInfo()
	{
		return DebugInfo(0);
	}

	@Override
	public String DebugInfo(int type_debug_info)
	{
		// type_debug_info is not read, so both overloads return the same text; description is not
		// included.
		return "ClientService{" +
						"id_client_service=" + RHScript.IntToStr(id_client_service) +
						", id_entreprise=" + RHScript.IntToStr(id_entreprise) +
						", id_service=" + RHScript.IntToStr(id_service) +
						", id_client=" + RHScript.IntToStr(id_client) +
						", montant='" + RHScript.FormatFloatWithFixedZeroDec(montant, 2) + '\'' +
						", montantfinal='" + RHScript.FormatFloatWithFixedZeroDec(montantfinal, 2) + '\'' +
						", utilise=" + RHScript.BoolToStr(utilise) +
						", date_syncro=" + RHScript.DateTimeToSQLite(date_syncro) +
						", supprime=" + RHScript.BoolToStr(supprime) +
						'}';
	}

	public int getIdClientService()
	{
		return id_client_service;
	}

	public void setIdClientService(int id_client_service)
	{
		this.id_client_service = id_client_service;
	}

	public int getIdEntreprise()
	{
		return id_entreprise;
	}

	public void setIdEntreprise(int id_entreprise)
	{
		this.id_entreprise = id_entreprise;
	}

  public int getIdService() { return id_service; }

  public void setIdService(int id_service) { this.id_service = id_service; }

  public int getIdClient() { return id_client; }

  public void setIdClient(int id_client) { this.id_client = id_client; }

	public float getMontant()
	{
		return montant;
	}

	public void setMontant(float montant)
	{
		this.montant = montant;
	}

	public float getMontantFinal()
	{
		return montantfinal;
	}

	public void setMontantFinal(float montantfinal) { this.montantfinal = montantfinal; }

	/**
	 * The Boolean getters and setters box and unbox the primitive fields. Passing null to
	 * setUtilise or setSupprime therefore throws NullPointerException, which the JSON path skips
	 * per field and find and findAll catch and log.
	 */
	public Boolean getUtilise() { return utilise; }

	public void setUtilise(Boolean utilise) { this.utilise = utilise; }

	public Date getDateSyncro()
	{
		return date_syncro;
	}

	public void setDateSyncro(Date date_syncro)
	{
		this.date_syncro = date_syncro;
	}

	public Boolean getSupprime()
	{
		return supprime;
	}

	public void setSupprime(Boolean supprime)
	{
		this.supprime = supprime;
	}

	/**
	 * Empty by default, and filled only by the constructor, JSON or FindAllByClient; find() resets
	 * it through Clear().
	 */
	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
