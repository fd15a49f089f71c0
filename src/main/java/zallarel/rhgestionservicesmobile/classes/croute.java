/*
 * Maps one row of the rh_gsm_troute SQLite table (route id, company id, description, sync date,
 * deleted flag) to an object, together with two progress counters and a client-address list,
 * neither of which is written to the table. Every constructor and Clear() go through the
 * Initialisation overloads, which reset every field through the setters. Each persistence call
 * builds a list of name/value pairs or a where clause and sends it to the SQLiteAdapter passed in
 * or, if that is null, to the shared sqLiteAdapter. When both are null nothing runs and the call
 * returns its failure default. A row is always identified by id_route and id_entreprise together.
 * FindAllNotDeletedByDescription is the one place that fills the progress counters from the
 * database, and getPourcent turns them into a percentage.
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

public class croute extends DatabaseObject implements IDatabaseObject, IDebugable
{
	// ------------------------------------------
	//							CONSTANTES
	// ------------------------------------------

	protected final static String TABLE_NAME = "rh_gsm_troute";
	
	protected final static String COL_ID_ROUTE = "id_route";
	protected final static String COL_ID_ENTREPRISE = "id_entreprise";
	protected final static String COL_DESCRIPTION = "description";
	protected final static String COL_DATE_SYNCRO = "date_syncro";
	protected final static String COL_SUPPRIME = "supprime";
	/**
	 * setDescription applies this limit through RHScript.StringMaxLength, so every path that sets
	 * the description (constructors, JSON, database reads) goes through it.
	 */
	protected final static int COL_DESCRIPTION_MAX_CHAR = 25; 
	
	/**
	 * COL_NAMES and COL_CLASSES are parallel arrays: entry i of one gives the type of column i in
	 * the other, and both are handed to fetchRecord, fetchAllRecord and createOrUpdateRecord, so
	 * reordering one without the other mismatches the types.
	 */
	protected static final String[] COL_NAMES = {COL_ID_ROUTE, COL_ID_ENTREPRISE, COL_DESCRIPTION, COL_DATE_SYNCRO, COL_SUPPRIME};
	protected static final Class<?>[] COL_CLASSES = {int.class, int.class, String.class, Date.class, boolean.class};
	
	// ------------------------------------------
	//							ATTRIBUTS
	// ------------------------------------------

	private int id_route;
	private int id_entreprise;
	private String description;
	private Date date_syncro;
	private boolean supprime;
	/**
	 * fraction_num and fraction_den have no column in COL_NAMES, so insert, update and find never
	 * touch them. Only the constructors, the JSON keys of the same names, and the nb_lien_fait /
	 * nb_lien results of FindAllNotDeletedByDescription set them.
	 */
	private int fraction_num;
	private int fraction_den;
	
	/**
	 * Each Initialisation call builds a new empty list, so Clear() and find() drop any addresses
	 * already held. No method of this class stores the list in the database.
	 */
	private liste_clientadresse2 liste_client_adresse;
	
	// ------------------------------------------
	//							CONSTRUCTEURS
	// ------------------------------------------
	
	public croute()
	{
		Initialisation();
	}
	
	public croute(JSONObject json)
	{
		Initialisation(json);
	}
	
	public croute(int _id_route, int _id_entreprise, String _description, int  fraction_num, int fraction_den, Date _date_syncro, boolean _supprime)
	{
		Initialisation(_id_route, _id_entreprise, _description, fraction_num,  fraction_den, _date_syncro, _supprime);
	}
	
	// ------------------------------------------
	//							INITIALISATION
	// ------------------------------------------
	
	private void Initialisation(int _id_route, int _id_entreprise, String _description, int  fraction_num, int fraction_den, Date _date_syncro, boolean _supprime)
	{
		try
		{
			setIdRoute(_id_route);
			setIdEntreprise(_id_entreprise);
			setDescription(_description);
			setFractionNum(fraction_num);
			setFractionDen(fraction_den);
			setDateSyncro(_date_syncro);
			setSupprime(_supprime);
			
			liste_client_adresse = new liste_clientadresse2();
		}
		catch (Exception e)
		{
			Logger.e("croute.Initialisation 1", e.getMessage());
		}
	}

	private void Initialisation()
	{
		// These are the defaults that every field falls back to: ids 0, empty description,
		// counters 0, RHScript.Date0 as the sync date, not deleted.
		Initialisation(0, 0, "", 0, 0, RHScript.Date0, false);
	}
	
	private void Initialisation(JSONObject json)
	{
		try
		{
			// Resetting first means any key missing from the JSON, or a null json, leaves that
			// field at its default instead of at an earlier value.
			Initialisation();
			
			if ( json == null )
			{
				return;
			}
			
			// Each key is parsed inside its own try, so one bad value leaves only that field at
			// its default and the remaining keys are still read.
			if ( json.has(COL_ID_ROUTE) )
			{
				try
				{
					setIdRoute(RHScript.StrToInt(json.getString(COL_ID_ROUTE)));
				} catch(Exception ee)
				{
				}
			}
			
			if ( json.has(COL_ID_ENTREPRISE) )
			{
				try
				{
					setIdEntreprise(RHScript.StrToInt(json.getString(COL_ID_ENTREPRISE)));
				} catch(Exception ee)
				{
				}
			}
			
			if ( json.has(COL_DESCRIPTION) )
			{
				try
				{
					setDescription(json.getString(COL_DESCRIPTION));
				} catch(Exception ee)
				{
				}
			}
			
			// The counter keys are written as literal strings because they are not table columns
			// and have no COL_ constant.
			if ( json.has("fraction_num") )
			{
				try
				{
					setFractionNum(RHScript.StrToInt(json.getString("fraction_num")));
				} catch(Exception ee)
				{
				}
			}
			
			if ( json.has("fraction_den") )
			{
				try
				{
					setFractionDen(RHScript.StrToInt(json.getString("fraction_den")));
				} catch(Exception ee)
				{
				}
			}
			
			if ( json.has(COL_DATE_SYNCRO) )
			{
				try
				{
					// The date is expected as SQLite datetime text, the same form that toJSONArray
					// writes with RHScript.DateTimeToSQLite.
					setDateSyncro(RHScript.SQLiteDateTimeToDateTime(json.getString(COL_DATE_SYNCRO)));
				} catch(Exception ee)
				{
				}
			}
			
			if ( json.has(COL_SUPPRIME) )
			{
				try
				{
					setSupprime(RHScript.StrToBool(json.getString(COL_SUPPRIME)));
				} catch(Exception ee)
				{
				}
			}
		}
		catch (Exception e)
		{
			Logger.e("croute.Initialisation 2", e.getMessage());
		}
	}
	
	// ------------------------------------------
	//						INSERTION SQLITE
	// ------------------------------------------
	
	@Override
	public long insert(Context context)
	{
		return insert(context, null);
	}

	public long insert()
	{
		return insert(MyApplication.getContext(), null);
	}
	
	@Override
	public long insert(Context context, SQLiteAdapter SQLadapt)
	{
		// The method returns -1 when neither adapter is available or when createRecord throws.
		// Otherwise it returns whatever createRecord returns.
		long retour = -1;
		
		// A non-null SQLadapt argument takes priority over the shared sqLiteAdapter. The same rule
		// applies in every persistence method below.
		if ( sqLiteAdapter != null || SQLadapt != null )
		{
			try
			{
				// All five table columns are written, including both key columns. The progress
				// counters and the address list are not.
				List<NameValueObjectPair<?>> valuesList = new ArrayList<NameValueObjectPair<?>>();
				
				valuesList.add(new NameValueObjectPair<Integer>(COL_ID_ROUTE, id_route));
				valuesList.add(new NameValueObjectPair<Integer>(COL_ID_ENTREPRISE, id_entreprise));
				valuesList.add(new NameValueObjectPair<String>(COL_DESCRIPTION, description));
				valuesList.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, date_syncro));
				valuesList.add(new NameValueObjectPair<Boolean>(COL_SUPPRIME, supprime));
				
				if ( SQLadapt != null )
				{
					retour = SQLadapt.createRecord(context, TABLE_NAME, valuesList);
				}
				else
				{
					retour = sqLiteAdapter.createRecord(context, TABLE_NAME, valuesList);
				}
			}
			catch (Exception e)
			{
				Logger.e("croute.insert", e.getMessage());
			}
		}
		
		return retour;
	}
	
	public long insert(SQLiteAdapter SQLadapt)
	{
		return insert(MyApplication.getContext(), SQLadapt);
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
	public boolean update(Context context, SQLiteAdapter SQLadapt)
	{
		boolean retour = false;
		
		if ( sqLiteAdapter != null || SQLadapt != null )
		{
			try
			{
				List<NameValueObjectPair<?>> valuesList = new ArrayList<NameValueObjectPair<?>>();
				
				// Only description, date_syncro and supprime are written. The two ids serve only
				// to locate the row, so changing them before update() targets a different row and
				// does not rename this one.
				valuesList.add(new NameValueObjectPair<String>(COL_DESCRIPTION, description));
				valuesList.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, date_syncro));
				valuesList.add(new NameValueObjectPair<Boolean>(COL_SUPPRIME, supprime));
				
				// With id_route 7 and id_entreprise 3 this gives "id_route = 7 AND id_entreprise =
				// 3". Both values are ints, so no quoting is needed.
				String where = COL_ID_ROUTE + " = " + Integer.toString(id_route) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise);
				
				if ( SQLadapt != null )
				{
					retour = SQLadapt.updateRecord(context, TABLE_NAME, valuesList, where);
				}
				else
				{
					retour = sqLiteAdapter.updateRecord(context, TABLE_NAME, valuesList, where );	
				}
			}
			catch (Exception e)
			{
				Logger.e("croute.update", e.getMessage());
			}
		}
		
		return retour;
	}
	
	public boolean update(SQLiteAdapter SQLadapt)
	{
		return update(MyApplication.getContext(), SQLadapt);
	}
	
	public boolean insertOrUpdate(Context context)
	{
		return insertOrUpdate(context, null);
	}
	
	public boolean insertOrUpdate()
	{
		return insertOrUpdate(MyApplication.getContext(), null);
	}
	
	public boolean insertOrUpdate(Context context, SQLiteAdapter SQLadapt)
	{
		boolean retour = false;
		
		if ( sqLiteAdapter != null || SQLadapt != null )
		{
			try
			{
				List<NameValueObjectPair<?>> valuesList = new ArrayList<NameValueObjectPair<?>>();

				valuesList.add(new NameValueObjectPair<Integer>(COL_ID_ROUTE, id_route));
				valuesList.add(new NameValueObjectPair<Integer>(COL_ID_ENTREPRISE, id_entreprise));
				valuesList.add(new NameValueObjectPair<String>(COL_DESCRIPTION, description));
				valuesList.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, date_syncro));
				valuesList.add(new NameValueObjectPair<Boolean>(COL_SUPPRIME, supprime));
				
				String where = COL_ID_ROUTE + " = " + Integer.toString(id_route) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise);
						
				if ( SQLadapt != null )
				{
					// The adapter receives the full column metadata, the values and the key
					// clause, and uses them to either create the row or update the one the clause
					// matches.
					retour = SQLadapt.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, valuesList, where);
				}
				else
				{
					retour = sqLiteAdapter.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, valuesList, where);
				}	
			}
			catch (Exception e)
			{
				Logger.e("croute.insertOrUpdate", e.getMessage());
			}
		}
		
		return retour;
	}
	
	public boolean insertOrUpdate(SQLiteAdapter SQLadapt)
	{
		return insertOrUpdate(MyApplication.getContext(), SQLadapt);
	}
	
	public static boolean deleteAll(Context context, SQLiteAdapter SQLadapt)
	{
		boolean retour = false;
		
		if ( sqLiteAdapter != null || SQLadapt != null )
		{
			try
			{
				// No key condition is built here, unlike delete(), which restricts by id_route and
				// id_entreprise.
				String where = "";
				
				if ( SQLadapt != null )
				{
					retour = SQLadapt.deleteRecord(context, TABLE_NAME, where);
				}
				else
				{
					retour = sqLiteAdapter.deleteRecord(context, TABLE_NAME, where);
				}
			}
			catch (Exception e) {}
		}
		
		return retour;
	}
	
	public static boolean deleteAll(SQLiteAdapter SQLadapt)
	{
		return deleteAll(MyApplication.getContext(), SQLadapt);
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
	public boolean delete(Context context, SQLiteAdapter SQLadapt)
	{
		boolean retour = false;
		
		if ( sqLiteAdapter != null || SQLadapt != null )
		{
			try
			{
				// The where clause uses the same composite key as find and update, so only the row
				// with both ids is targeted.
				String where = COL_ID_ROUTE + " = " + Integer.toString(id_route) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise);
				
				if ( SQLadapt != null )
				{
					retour = SQLadapt.deleteRecord(context, TABLE_NAME, where);
				}
				else
				{
					retour = sqLiteAdapter.deleteRecord(context, TABLE_NAME, where);
				}
			}
			catch (Exception e)
			{
				Logger.e("croute.delete", e.getMessage());
			}
		}
		
		return retour;
	}
		
	public boolean delete(SQLiteAdapter SQLadapt)
	{
		return delete(MyApplication.getContext(), SQLadapt);
	}
	
	// ------------------------------------------
	//							  FIND
	// ------------------------------------------
	
	public static croute Find(Context context, SQLiteAdapter SQLadapt, int _id_route, int _id_entreprise)
	{
		croute retour = null;
		
		try
		{
			// A blank instance gets the requested key and then loads itself through find(), which
			// overwrites every field with the stored row.
			retour = new croute();
			
			retour.setIdRoute(_id_route);
			retour.setIdEntreprise(_id_entreprise);
			
			retour.find(context, SQLadapt);
			
			// find() clears the object before applying results, so a missing row leaves both ids
			// at 0 and the result becomes null. For example, Find(5, 2) with no such row returns
			// null. The adapter test is needed because without any adapter find() does nothing and
			// the requested ids would still be positive. Asking for a key of 0 or less also always
			// yields null.
			if ( retour.getIdRoute() <= 0 || retour.getIdEntreprise() <= 0 || (sqLiteAdapter == null && SQLadapt == null) )
			{
				retour = null;
			}
		}
		catch (Exception e)
		{
			Logger.e("croute.Find", e.getMessage());
		}
		
		return retour;
	}
	
	public static croute Find(Context context, int _id_route, int _id_entreprise)
	{
		return Find(context, null, _id_route, _id_entreprise);
	}
	
	public static croute Find(SQLiteAdapter SQLadapt, int _id_route, int _id_entreprise)
	{
		return Find(MyApplication.getContext(), SQLadapt, _id_route, _id_entreprise);
	}
	
	public static croute Find(int _id_route, int _id_entreprise)
	{
		return Find(MyApplication.getContext(), null, _id_route, _id_entreprise);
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
	
	public void find(SQLiteAdapter SQLadapt)
	{
		find(MyApplication.getContext(), SQLadapt);
	}
	
	@Override
	public void find(Context context, SQLiteAdapter SQLadapt)
	{
		if ( sqLiteAdapter != null || SQLadapt != null )
		{
			try
			{
				ArrayList<NameValueObjectPair<?>> list = null;
				
				String where = COL_ID_ROUTE + " = " + Integer.toString(id_route) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise);
				
				if ( SQLadapt != null )
				{
					list = SQLadapt.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, where);
				}
				else
				{
					list  = sqLiteAdapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, where);	
				}
				
				// Clear() runs after the fetch and before results are applied, so any column
				// absent from the result keeps its default. It also resets the progress counters
				// and empties the address list.
				Clear();
				
				if ( list != null )
				{
					for (NameValueObjectPair<?> item : list )
					{
						String nom = item.getName();
						
						if (nom.equals(COL_ID_ROUTE))
						{
							// These casts assume the adapter returns Integer for int columns and
							// String for the Date and boolean columns. Any other type throws
							// ClassCastException, which is caught below, leaving the remaining
							// columns unapplied.
							setIdRoute((Integer) item.getValue());
						}
						else if (nom.equals(COL_ID_ENTREPRISE))
						{
							setIdEntreprise((Integer) item.getValue());
						}
						else if (nom.equals(COL_DESCRIPTION))
						{
							setDescription((String) item.getValue());
						}
						else if (nom.equals(COL_DATE_SYNCRO))
						{
							setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String)item.getValue()));
						}
						else if (nom.equals(COL_SUPPRIME))
						{
							setSupprime(RHScript.StrToBool((String)item.getValue()));
						}
					}
				}
			}
			catch (Exception e)
			{
				Logger.e("croute.find", e.getMessage());
			}
		}
	}
	
	// ------------------------------------------
	//						FIND ALL
	// ------------------------------------------
	
	public static ArrayList<croute> FindAll(SQLiteAdapter SQLadapt)
	{
		// The FindAll overloads without a flag include deleted rows (inclureSupprimer defaults to
		// true).
		return FindAll(MyApplication.getContext(), SQLadapt, true);
	}
	
	public static ArrayList<croute> FindAll(SQLiteAdapter SQLadapt, boolean inclureSupprimer)
	{
		return FindAll(MyApplication.getContext(), SQLadapt, inclureSupprimer);
	}
	
	public static ArrayList<croute> FindAll()
	{
		return FindAll(MyApplication.getContext(), null, true);
	}
	
	public static ArrayList<croute> FindAll(boolean inclureSupprimer)
	{
		return FindAll(MyApplication.getContext(), null, inclureSupprimer);
	}
	
	public static ArrayList<croute> FindAll(Context context)
	{
		return FindAll(context, null, true);
	}
	
	public static ArrayList<croute> FindAll(Context context, boolean inclureSupprimer)
	{
		return FindAll(context, null, inclureSupprimer);
	}
	
	public static ArrayList<croute> FindAll(Context context, SQLiteAdapter SQLadapt)
	{
		return FindAll(context, SQLadapt, true);
	}
	
	public static ArrayList<croute> FindAll(Context context, SQLiteAdapter SQLadapt, boolean inclureSupprimer)
	{
		// A throwaway instance is created only to reach the instance findAll, which does the work.
		croute tmp = new croute();
		
		return tmp.findAll(context, SQLadapt, inclureSupprimer);
	}

	public static ArrayList<croute> FindAllNotDeletedByDescription(int _id_entreprise)
	{
		// Passing 0 as the employee makes the query's "<= 0" test true, which removes the employee
		// filter from the progress count.
		return FindAllNotDeletedByDescription(MyApplication.getContext(), null, _id_entreprise, 0);
	}
	
	public static ArrayList<croute> FindAllNotDeletedByDescription(int _id_entreprise, int _id_employe)
	{
		return FindAllNotDeletedByDescription(MyApplication.getContext(), null, _id_entreprise, _id_employe);
	}
	
	public static ArrayList<croute> FindAllNotDeletedByDescription(Context context, SQLiteAdapter SQLadapt, int _id_entreprise, int _id_employe)
	{
		ArrayList<croute> retour = null;
		
		if ( sqLiteAdapter != null || SQLadapt != null )
		{
			try
			{
				ArrayList<ArrayList<NameValueObjectPair<String>>> listeRep = null;
				
				// The query keeps only routes that are not deleted and belong to the company. The
				// inner join drops any route with no non-deleted link for that company, and
				// nb_lien counts those links. T5 gives one row per route, with C = 1 per address
				// group of progress rows that are not deleted and not passed, taken from
				// non-deleted route work whose date_fin is not after the fixed literal date, for
				// the given employee or for anyone if the id is 0 or less. Those 1s are summed per
				// route, and IFNULL turns "no such row" into 0. For example, 4 links and 3 such
				// addresses give nb_lien 4 and nb_lien_fait 3.
				String requete = "SELECT T1.*, COUNT(T2.id_lien) AS nb_lien, IFNULL(T5.C, 0) AS nb_lien_fait\n" + 
				                 "FROM " + croute.TABLE_NAME + " AS T1\n" + 
				                 "INNER JOIN rh_gsm_tlienrouteadresse AS T2 ON T2.id_route = T1." + croute.COL_ID_ROUTE + " AND T2.supprime = 0 AND T2.id_entreprise = " + RHScript.IntToStr(_id_entreprise) + "\n" + 
								 "LEFT JOIN\n" + 
								 "(\n" +
								 "\tSELECT SUM(C) AS C, id_route\n" +
								 "\tFROM\n" +
								 "\t(\n" +
								 "\t\tSELECT 1 AS C, T4.id_route, T4.date_fin\n" +
								 "\t\tFROM rh_gsm_troute_travail_progression AS T3\n" +
								 "\t\tINNER JOIN rh_gsm_troute_travail AS T4\n" +
								 "\t\t        ON  T4.id_route_travail = T3.id_route_travail\n" + 
								 "\t\t\t\tAND (T4.id_employe = " + RHScript.IntToStr(_id_employe) + " OR (" + RHScript.IntToStr(_id_employe) + " <= 0))\n" + 
								 "\t\t\t\tAND T4.supprime = 0\n" +
								 "\t\t\t\tAND T4.date_fin <= DATETIME(\"2000-01-01 00:00:00\")\n" +
								 "\t\t\t\tAND T3.supprime = 0\n" +
								 "\t\t\t\tAND T3.passer = 0\n" +
								 "\t\tGROUP BY T3.id_adresse\n" +
								 "\t)\n" +
								 "\tGROUP BY id_route\n" +
								 ") AS T5 ON T5.id_route = T1." + croute.COL_ID_ROUTE + "\n" +
								 "WHERE T1." + croute.COL_SUPPRIME + " = 0\n" + 
								 "    AND T1." + croute.COL_ID_ENTREPRISE + " = " + RHScript.IntToStr(_id_entreprise) + "\n" + 
								 "GROUP BY T1." + croute.COL_ID_ROUTE + "\n" + 
								 "ORDER BY T1." + croute.COL_DESCRIPTION + ";";
												
				if ( SQLadapt != null )
				{
					listeRep = SQLadapt.SelectQuery(context, requete);
				}
				else
				{
					listeRep = sqLiteAdapter.SelectQuery(context, requete);
				}
				
				// A null result from SelectQuery returns null, while a query with no rows returns
				// an empty list. Because the list is created before the loop, an exception part
				// way through returns the routes built so far.
				if ( listeRep == null )
				{
					return retour;
				}
				
				Iterator<ArrayList<NameValueObjectPair<String>>> iter = listeRep.iterator();
				
				retour = new ArrayList<croute>();
				
				while ( iter.hasNext() )
				{
					ArrayList<NameValueObjectPair<String>> list = iter.next();
					
					Iterator<NameValueObjectPair<String>> iter2 = list.iterator();
					croute temp = new croute();
										
					while ( iter2.hasNext() )
					{
						@SuppressWarnings("rawtypes")
						NameValueObjectPair item = iter2.next();
						
						String nom = item.getName();
						
						// SelectQuery returns every value as text, so the ids are parsed with a
						// default of 0 and the flag and date go through the RHScript converters.
						if ( nom.equals(croute.COL_ID_ROUTE) )
						{
							temp.setIdRoute(RHScript.StrToInt(item.getValue().toString(), 0));
						}
						else if ( nom.equals(croute.COL_ID_ENTREPRISE) )
						{
							temp.setIdEntreprise(RHScript.StrToInt(item.getValue().toString(), 0));
						}
						else if ( nom.equals(croute.COL_DESCRIPTION) )
						{
							temp.setDescription((String)item.getValue().toString());
						}
						else if ( nom.equals(croute.COL_DATE_SYNCRO) )
						{
							temp.setDateSyncro(RHScript.SQLiteDateTimeToDateTime(item.getValue().toString()));
						}
						else if ( nom.equals(croute.COL_SUPPRIME) )
						{
							temp.setSupprime(RHScript.StrToBool(item.getValue().toString()));
						}
						else if ( nom.equals("nb_lien") )
						{
							// nb_lien becomes the denominator and nb_lien_fait the numerator, so
							// with 3 of 4 done getFraction() gives "3 / 4" and getPourcent() gives
							// 75.
							temp.setFractionDen(RHScript.StrToInt(item.getValue().toString(), 0));
						}
						else if ( nom.equals("nb_lien_fait") )
						{
							temp.setFractionNum(RHScript.StrToInt(item.getValue().toString(), 0));
						}
					}
					retour.add(temp);
				}
			}
			catch (Exception e)
			{
				Logger.e("croute.FindAllNotDeletedByDescription", e.getMessage());
			}
		}
		
		return retour;
	}
	
	public ArrayList<croute> findAll()
	{
		return findAll(MyApplication.getContext(), true);
	}
	
	public ArrayList<croute> findAll(boolean inclureSupprimer)
	{
		return findAll(MyApplication.getContext(), inclureSupprimer);
	}
	
	@Override
	public ArrayList<croute> findAll(Context context)
	{
		return findAll(context, null, true);
	}
	
	public ArrayList<croute> findAll(SQLiteAdapter SQLadapt)
	{
		return findAll(MyApplication.getContext(), SQLadapt, true);
	}
	
	public ArrayList<croute> findAll(Context context, boolean inclureSupprimer)
	{
		return findAll(context, null, inclureSupprimer);
	}
	
	public ArrayList<croute> findAll(SQLiteAdapter SQLadapt, boolean inclureSupprimer)
	{
		return findAll(MyApplication.getContext(), SQLadapt, inclureSupprimer);
	}
	
	@Override
	public ArrayList<croute> findAll(Context context, SQLiteAdapter SQLadapt)
	{
		return findAll(context, SQLadapt, true);
	}
	
	public ArrayList<croute> findAll(Context context, SQLiteAdapter SQLadapt, boolean inclureSupprimer)
	{
		ArrayList<croute> retour = null;
		
		if ( sqLiteAdapter != null || SQLadapt != null )
		{
			try
			{
				ArrayList<ArrayList<NameValueObjectPair<?>>> listeRep = null;

				if ( SQLadapt != null )
				{
					// When inclureSupprimer is false, only rows with supprime = 0 are requested.
					// When it is true, no deleted-flag condition is added.
					listeRep = SQLadapt.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, ( !inclureSupprimer ? COL_SUPPRIME + " = 0" : ""));
				}
				else
				{
					listeRep = sqLiteAdapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, ( !inclureSupprimer ? COL_SUPPRIME + " = 0" : ""));
				}
				
				if ( listeRep == null )
				{
					return retour;
				}
				
				Iterator<ArrayList<NameValueObjectPair<?>>> iter = listeRep.iterator();
				
				retour = new ArrayList<croute>();
				
				while ( iter.hasNext() )
				{
					ArrayList<NameValueObjectPair<?>> list = iter.next();
					
					Iterator<NameValueObjectPair<?>> iter2 = list.iterator();
					// Routes built here keep both progress counters at 0, so getPourcentString()
					// returns an empty string for them.
					croute temp = new croute();
					
					while ( iter2.hasNext() )
					{
						@SuppressWarnings("rawtypes")
						NameValueObjectPair item = iter2.next();
						
						String nom = item.getName();
						
						if ( nom.equals(croute.COL_ID_ROUTE) )
						{
							temp.setIdRoute(RHScript.StrToInt(item.getValue().toString(), 0));
						}
						else if ( nom.equals(croute.COL_ID_ENTREPRISE) )
						{
							temp.setIdEntreprise(RHScript.StrToInt(item.getValue().toString(), 0));
						}
						else if ( nom.equals(croute.COL_DESCRIPTION) )
						{
							temp.setDescription((String)item.getValue().toString());
						}
						else if ( nom.equals(croute.COL_DATE_SYNCRO) )
						{
							temp.setDateSyncro(RHScript.SQLiteDateTimeToDateTime(item.getValue().toString()));
						}
						else if ( nom.equals(croute.COL_SUPPRIME) )
						{
							temp.setSupprime(RHScript.StrToBool(item.getValue().toString()));
						}
					}
					
					retour.add(temp);
				}
			}
			catch (Exception e)
			{
				Logger.e("croute.findAll", e.getMessage());
			}
		}
		
		return retour;
	}
	
	// ------------------------------------------
	//						UTILITIES
	// ------------------------------------------
	@Override
	 public croute Clone()
	{
		// The constructor copies the scalar fields and creates a new empty list. The same Date
		// object is passed to the copy, not a new one. Each address is then cloned into the copy's
		// list, so the two objects do not share address entries.
		croute retour = new croute(id_route, id_entreprise, description, fraction_num, fraction_den, date_syncro, supprime);
		
		int nb = liste_client_adresse.Count();
		
		for ( int i = 0; i<nb; i++ )
		{
			cclientadresse temp = liste_client_adresse.getAt(i);
			
			retour.liste_client_adresse.Add(temp.Clone());
		}
		
		return retour;
	}
	
	@Override
	public void Clear()
	{
		// The object returns to the default state set by Initialisation(), including a new empty
		// address list.
		Initialisation();
	}
	
	/**
	 * The array is positional: id_route, id_entreprise, description, fraction_num, fraction_den,
	 * date as SQLite text, supprime. The JSONObject constructor reads named keys instead, so this
	 * array cannot be fed back into it.
	 */
	public static JSONArray toJSONArray(croute _route)
	{
		JSONArray retour = null;
		
		if ( _route != null )
		{
			retour =  new JSONArray();
			
			try
			{
				retour.put(_route.getIdRoute());
				retour.put(_route.getIdEntreprise());
				retour.put(_route.getDescription());
				retour.put(_route.getFractionNum());
				retour.put(_route.getFractionDen());
				retour.put(RHScript.DateTimeToSQLite(_route.getDateSyncro()));
				retour.put(_route.getSupprime());
			}
			catch (Exception e)
			{
				Logger.e("croute.toJSONArray 1", e.getMessage());
			}
		}
		
		return retour;
	}
	
	public JSONArray toJSONArray()
	{
		return toJSONArray(this);
	}
	
	/**
	 * Each element becomes a nested positional array. A null element throws NullPointerException,
	 * which is logged, and the array filled up to that point is returned.
	 */
	public static JSONArray toJSONArray(croute listeRoute[])
	{
		JSONArray retour = null;
		
		if ( listeRoute != null )
		{
			retour =  new JSONArray();
			
			try
			{
				for ( int i = 0; i < listeRoute.length; i++ )
				{
					retour.put(listeRoute[i].toJSONArray());
				}
			}
			catch (Exception e)
			{
				Logger.e("croute.toJSONArray 2", e.getMessage());
			}
		}
		
		return retour;
	}

	@Override
	public String DebugInfo()
	{
		return DebugInfo(0);
	}
	
	@Override
	public String DebugInfo(int idDebugInfo)
	{
		// The counters and description are quoted in the output, while the ids, date and flag are
		// not.
		return  "Route{" +
				"id_route=" + RHScript.IntToStr(id_route) + 
				", id_entreprise=" + RHScript.IntToStr(id_entreprise) + 
				", description='" + description + 
				"', fraction_num='" +  RHScript.IntToStr(fraction_num) + 
				"', fraction_den='" +  RHScript.IntToStr(fraction_den) + 
				"', date_syncro=" + RHScript.DateTimeToSQLite(date_syncro) +
				", supprime=" + RHScript.BoolToStr(supprime) +
				'}';
	}
	
	// ------------------------------------------
	//						GETTEURS SETTEURS
	// ------------------------------------------

	public int getIdRoute()
	{
		return id_route;
	}
	public void setIdRoute(int _id_route)
	{
		this.id_route = _id_route;
	}

	public int getIdEntreprise()
	{
		return id_entreprise;
	}
	public void setIdEntreprise(int _id_entreprise)
	{
		this.id_entreprise = _id_entreprise;
	}

	public String getDescription()
	{
		return description;
	}
	public void setDescription(String _description)
	{
		this.description = RHScript.StringMaxLength(_description, COL_DESCRIPTION_MAX_CHAR);
	}
	
	public float getPourcent()
	{
		// Float.MIN_VALUE, the smallest positive float, marks "no denominator". getPourcentString
		// checks for that exact value and shows an empty string. For example, 1 of 3 gives
		// 33.333…, which is then passed to RHScript.RoundFloat2.
		float retour = Float.MIN_VALUE;
		
		try
		{
			if ( fraction_den != 0 )
			{
				retour = RHScript.RoundFloat2(((float)fraction_num / (float)fraction_den)*100);
			}
		}
		catch (Exception e) {}
		
		return retour;
	}
	
	public String getPourcentString()
	{
		String retour = "";
		
		try
		{
			float pourcent = getPourcent();
			
			// The percent sign is added only for a real ratio, so a route with fraction_den 0
			// shows nothing instead of 0%.
			retour = ( pourcent == Float.MIN_VALUE ? "" : RHScript.FormatFloatWithFixedZeroDec(pourcent, 2) + "%");
		}
		catch (Exception e) {}
		
		return retour;
	}
	
	public String getFraction()
	{
		return fraction_num + " / " + fraction_den;
	}
	
	public int getFractionNum()
	{
		return fraction_num;
	}
	public void setFractionNum(int fraction_num)
	{
		this.fraction_num = fraction_num;
	}
	
	public int getFractionDen()
	{
		return fraction_den;
	}
	public void setFractionDen(int fraction_den)
	{
		this.fraction_den = fraction_den;
	}
	
	public Date getDateSyncro()
	{
		return date_syncro;
	}
	public void setDateSyncro(Date _date_syncro)
	{
		this.date_syncro = _date_syncro;
	}
	
	public Boolean getSupprime()
	{
		return supprime;
	}
	/**
	 * The parameter is a boxed Boolean stored into a primitive field, so passing null throws
	 * NullPointerException on unboxing.
	 */
	public void setSupprime(Boolean _supprime)
	{
		this.supprime = _supprime;
	}
	
	/**
	 * This returns the list held by the object, not a copy, so adding to it changes this route.
	 * Clear() or find() later replaces it with a new list.
	 */
	public liste_clientadresse2 getListeClientAdresse()
	{
		return liste_client_adresse;
	}
}
