/*
 * Maps one row of the SQLite table to a Java object with six fields, and provides insert, update,
 * insert-or-update, delete, single and bulk lookup, plus JSON export. Rows are keyed by the pair
 * id_route_service and id_entreprise. update, insertOrUpdate, delete and find build their WHERE
 * clause from the object's current values of those two fields, so both keys must be set before
 * these calls. Each database method uses the adapter passed as an argument when it is non-null,
 * and otherwise falls back to the static sqLiteAdapter inherited from DatabaseObject; when both
 * are null it returns its default result. Overloads without a Context use
 * MyApplication.getContext(), and exceptions are caught and logged through Logger, so callers only
 * ever see return values.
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

/**
 * Classe permettant d'interragir avec la table: rh_gsm_trouteservice
 *
 */

public class croute_service extends DatabaseObject implements IDatabaseObject, IDebugable
{
    // Constantes
    protected final static String TABLE_NAME = "rh_gsm_trouteservice";
    protected final static String COL_ID_ROUTE_SERVICE = "id_route_service";
    protected final static String COL_ID_ENTREPRISE = "id_entreprise";
    protected final static String COL_ID_ROUTE = "id_route";
    protected final static String COL_ID_SERVICE = "id_service";
    protected final static String COL_DATE_SYNCRO = "date_syncro";
    protected final static String COL_SUPPRIME = "supprime";
    /**
     * COL_NAMES and COL_CLASSES are parallel arrays and are passed together to the adapter's fetch
     * and upsert calls, so a column added to one must be added to the other at the same index.
     */
    protected final static String[] COL_NAMES = { COL_ID_ROUTE_SERVICE,
                                                  COL_ID_ENTREPRISE,
                                                  COL_ID_ROUTE,
                                                  COL_ID_SERVICE,
                                                  COL_DATE_SYNCRO,
                                                  COL_SUPPRIME };
    /**
     * Even though date_syncro is declared Date and supprime boolean here, find and findAll cast
     * both values to String and convert them, so they expect the adapter to hand those two columns
     * back as text.
     */
    protected final static Class[] COL_CLASSES = { int.class,
                                                   int.class,
                                                   int.class,
                                                   int.class,
                                                   Date.class,
                                                   boolean.class };

    // Attributs
    private int id_route_service;
    /**
     * Together with id_route_service, this field forms the key in every WHERE clause below; Find
     * treats a value of 0 or less in either field as "not found".
     */
    private int id_entreprise;
    private int id_route;
    private int id_service;
    /**
     * This field is the epoch, new Date(0), rather than null after construction or Clear; null can
     * still be stored through setDateSyncro or the six-argument constructor.
     */
    private Date date_syncro;
    private boolean supprime;

    // Constructeur
    public croute_service()                
    {
        // Every constructor runs super() and then an Initialisation overload, so all fields hold
        // defined values before any other method runs.
        super();
        Initialisation();
    }
    public croute_service(JSONObject enreg)
    {
        super();
        // A null JSON object, or keys that are absent or fail to convert, leave the matching
        // fields at their defaults.
        Initialisation(enreg);
    }
    public croute_service(int idRouteService,
                          int idEntreprise,
                          int idRoute,
                          int idService,
                          Date dateSyncro,
                          boolean supprime)
    {
        super();
        Initialisation(idRouteService,
                       idEntreprise,
                       idRoute,
                       idService,
                       dateSyncro,
                       supprime);
    }

    // Initialisation
    private void Initialisation(int idRouteService,
                                int idEntreprise,
                                int idRoute,
                                int idService,
                                Date dateSyncro,
                                boolean supprime)
    {
        try
        {
            // Values are stored as given, without range checks; a null Date is kept as null.
            setIdRouteService(idRouteService);
            setIdEntreprise(idEntreprise);
            setIdRoute(idRoute);
            setIdService(idService);
            setDateSyncro(dateSyncro);
            setSupprime(supprime);
        }
        catch (Exception ex) { Logger.e("croute_service.Initialisation 1", ex.getMessage()); }
    }
    private void Initialisation()
    {
        // The defaults are all ids 0, date at the epoch and supprime false. Because Find rejects
        // ids of 0 or less, a record left at its defaults is never reported as found.
        Initialisation(0,
                       0,
                       0,
                       0,
                       new Date(0),
                       false);
    }
    private void Initialisation(JSONObject enreg)
    {
        // Defaults are applied first, so each missing or failing key leaves its field at a known
        // default instead of a stale value.
        Initialisation();
        if(enreg == null) return;
        try
        {
            // Each key has its own try/catch. If getString or the RHScript conversion throws for
            // one key, only that field keeps its default and the remaining keys are still read.
            if(enreg.has(COL_ID_ROUTE_SERVICE))
            {
                try { setIdRouteService(RHScript.StrToInt(enreg.getString(COL_ID_ROUTE_SERVICE))); } catch (Exception ex) { }
            }
            if(enreg.has(COL_ID_ENTREPRISE))
            {
                try { setIdEntreprise(RHScript.StrToInt(enreg.getString(COL_ID_ENTREPRISE))); } catch (Exception ex) { }
            }
            if(enreg.has(COL_ID_ROUTE))
            {
                try { setIdRoute(RHScript.StrToInt(enreg.getString(COL_ID_ROUTE))); } catch (Exception ex) { }
            }
            if(enreg.has(COL_ID_SERVICE))
            {
                try { setIdService(RHScript.StrToInt(enreg.getString(COL_ID_SERVICE))); } catch (Exception ex) { }
            }
            if(enreg.has(COL_DATE_SYNCRO))
            {
                // The date is parsed from its string form with RHScript.SQLiteDateTimeToDateTime,
                // the same conversion find and findAll apply to values read from the database.
                try { setDateSyncro(RHScript.SQLiteDateTimeToDateTime(enreg.getString(COL_DATE_SYNCRO))); } catch (Exception ex) { }
            }
            if(enreg.has(COL_SUPPRIME))
            {
                try { setSupprime(RHScript.StrToBool(enreg.getString(COL_SUPPRIME))); } catch (Exception ex) { }
            }
        }
        catch (Exception ex) { Logger.e("croute_service.Initialisation 2", ex.getMessage()); }
    }

    // Insert
    @Override
    public long insert(Context contexte)
    {
        // Passing null makes insert fall back to the inherited static adapter.
        return insert(contexte, null);
    }
    public long insert()
    {
        return insert(MyApplication.getContext(), null);
    }
    @Override
    public long insert(Context contexte, SQLiteAdapter sqlLiteAdapter)
    {
        // The method returns -1 when no adapter is available or an exception is caught; otherwise
        // it passes through the value returned by createRecord.
        long longRet = -1;
        // The argument takes precedence over the inherited adapter; only when both are null does
        // the method stop here.
        if((sqLiteAdapter == null) && (sqlLiteAdapter == null)) return longRet;
        try
        {
            // All six columns are written, keys included, so the caller must set id_route_service
            // and id_entreprise before inserting.
            List<NameValueObjectPair<?>> nameValuePairList = new ArrayList<NameValueObjectPair<?>>();
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_ROUTE_SERVICE, id_route_service));
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_ENTREPRISE, id_entreprise));
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_ROUTE, id_route));
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_SERVICE, id_service));
            nameValuePairList.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, date_syncro));
            nameValuePairList.add(new NameValueObjectPair<Boolean>(COL_SUPPRIME, supprime));
            if(sqlLiteAdapter != null) longRet = sqlLiteAdapter.createRecord(contexte, TABLE_NAME, nameValuePairList);
            else longRet = sqLiteAdapter.createRecord(contexte, TABLE_NAME, nameValuePairList);
        }
        catch (Exception ex) { Logger.e("croute_service.insert", ex.getMessage()); }
        return longRet;
    }
    public long insert(SQLiteAdapter sqlLiteAdapter)
    {
        return insert(MyApplication.getContext(), sqlLiteAdapter);
    }

    // Update
    @Override
    public boolean update(Context contexte)
    {
        return update(contexte, null);
    }
    public boolean update()
    {
        return update(MyApplication.getContext(), null);
    }
    @Override
    public boolean update(Context contexte, SQLiteAdapter sqlLiteAdapter)
    {
        // The result is updateRecord's return value, passed through unchanged; false is also
        // returned when no adapter exists or an exception is caught.
        boolean gotError = false;
        if((sqLiteAdapter == null) && (sqlLiteAdapter == null)) return gotError;
        try
        {
            List<NameValueObjectPair<?>> nameValuePairList = new ArrayList<NameValueObjectPair<?>>();
            // Only the four non-key columns are sent. The two key columns select the row and keep
            // their stored values.
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_ROUTE, id_route));
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_SERVICE, id_service));
            nameValuePairList.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, date_syncro));
            nameValuePairList.add(new NameValueObjectPair<Boolean>(COL_SUPPRIME, supprime));
            // Because the keys are ints, they are concatenated without quoting. For example,
            // id_route_service 12 and id_entreprise 3 give the condition "id_route_service = 12
            // AND id_entreprise = 3".
            if(sqlLiteAdapter != null) gotError = sqlLiteAdapter.updateRecord(contexte, TABLE_NAME, nameValuePairList, COL_ID_ROUTE_SERVICE + " = " + Integer.toString(id_route_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            else gotError = sqLiteAdapter.updateRecord(contexte, TABLE_NAME, nameValuePairList, COL_ID_ROUTE_SERVICE + " = " + Integer.toString(id_route_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
        }
        catch (Exception ex) { Logger.e("croute_service.update", ex.getMessage()); }
        return gotError;
    }
    public boolean update(SQLiteAdapter sqlLiteAdapter)
    {
        return update(MyApplication.getContext(), sqlLiteAdapter);
    }

    // Insert or update
    public boolean insertOrUpdate(Context contexte)
    {
        return insertOrUpdate(contexte, null);
    }
    public boolean insertOrUpdate()
    {
        // This goes through the Context overload, which passes a null adapter, so the inherited
        // adapter is used.
        return insertOrUpdate(MyApplication.getContext());
    }
    public boolean insertOrUpdate(Context contexte, SQLiteAdapter sqlLiteAdapter)
    {
        boolean gotError = false;
        // Like update, this returns false both when no adapter exists and when an exception is
        // caught; otherwise it returns whatever createOrUpdateRecord reports.
        if((sqLiteAdapter == null) && (sqlLiteAdapter == null)) return gotError;
        try
        {
            List<NameValueObjectPair<?>> nameValuePairList = new ArrayList<NameValueObjectPair<?>>();
            // All six columns are included, because the row may have to be created with its keys.
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_ROUTE_SERVICE, id_route_service));
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_ENTREPRISE, id_entreprise));
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_ROUTE, id_route));
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_SERVICE, id_service));
            nameValuePairList.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, date_syncro));
            nameValuePairList.add(new NameValueObjectPair<Boolean>(COL_SUPPRIME, supprime));
            // The column layout in COL_NAMES and COL_CLASSES travels with the values and the key
            // condition, so the adapter gets everything it needs to either update or create the
            // row.
            if(sqlLiteAdapter != null) gotError = sqlLiteAdapter.createOrUpdateRecord(contexte, TABLE_NAME, COL_NAMES, COL_CLASSES, nameValuePairList, COL_ID_ROUTE_SERVICE + " = " + Integer.toString(id_route_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            else gotError = sqLiteAdapter.createOrUpdateRecord(contexte, TABLE_NAME, COL_NAMES, COL_CLASSES, nameValuePairList, COL_ID_ROUTE_SERVICE + " = " + Integer.toString(id_route_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
        }
        catch (Exception ex) { Logger.e("croute_service.insertOrUpdate", ex.getMessage()); }
        return gotError;
    }
    public boolean insertOrUpdate(SQLiteAdapter sqlLiteAdapter)
    {
        return insertOrUpdate(MyApplication.getContext(), sqlLiteAdapter);
    }

    // Delete All
    public static boolean deleteAll(Context contexte, SQLiteAdapter sqlLiteAdapter)
    {
        // Because deleteAll is static, it can only use the adapter argument or the inherited
        // static adapter; it returns false when neither exists.
        boolean gotError = false;
        if((sqLiteAdapter == null) && (sqlLiteAdapter == null)) return gotError;
        try
        {
            // An empty condition is passed, the same form findAll uses when it puts no filter on
            // supprime. Exceptions are logged here.
            if(sqlLiteAdapter != null) gotError = sqlLiteAdapter.deleteRecord(contexte, TABLE_NAME, "");
            else gotError = sqLiteAdapter.deleteRecord(contexte, TABLE_NAME, "");
        }
        catch (Exception ex) { Logger.e("croute_service.deleteAll", ex.getMessage()); }
        return gotError;
    }
    public static boolean deleteAll(SQLiteAdapter sqlLiteAdapter)
    {
        return deleteAll(MyApplication.getContext(), sqlLiteAdapter);
    }
    public static boolean deleteAll()
    {
        // This uses the application context and, because the adapter argument is null, the
        // inherited adapter.
        return deleteAll(MyApplication.getContext(), null);
    }
    public static boolean deleteAll(Context contexte)
    {
        return deleteAll(contexte, null);
    }

    // Delete
    @Override
    public boolean delete(Context contexte)
    {
        return delete(contexte, null);
    }
    public boolean delete()
    {
        return delete(MyApplication.getContext(), null);
    }
    @Override
    public boolean delete(Context contexte, SQLiteAdapter sqlLiteAdapter)
    {
        // The result is deleteRecord's return value; false is returned when no adapter exists or
        // an exception is caught.
        boolean gotError = false;
        if((sqLiteAdapter == null) && (sqlLiteAdapter == null)) return gotError;
        try
        {
            // The row is chosen by the same two-key condition as update. A record still holding
            // default keys targets "id_route_service = 0 AND id_entreprise = 0".
            if(sqlLiteAdapter != null) gotError = sqlLiteAdapter.deleteRecord(contexte, TABLE_NAME, COL_ID_ROUTE_SERVICE + " = " + Integer.toString(id_route_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            else gotError = sqLiteAdapter.deleteRecord(contexte, TABLE_NAME, COL_ID_ROUTE_SERVICE + " = " + Integer.toString(id_route_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
        }
        catch (Exception ex) { Logger.e("croute_service.delete", ex.getMessage()); }
        return gotError;
    }
    public boolean delete(SQLiteAdapter sqlLiteAdapter)
    {
        return delete(MyApplication.getContext(), sqlLiteAdapter);
    }

    // Find
    public static croute_service Find(Context contexte, int idRouteService, int idEntreprise)
    {
        return Find(contexte, null, idRouteService, idEntreprise);
    }
    public static croute_service Find(int idRouteService, int idEntreprise)
    {
        return Find(MyApplication.getContext(), null, idRouteService, idEntreprise);
    }
    public static croute_service Find(SQLiteAdapter sqlLiteAdapter, int idRouteService, int idEntreprise)
    {
        return Find(MyApplication.getContext(), sqlLiteAdapter, idRouteService, idEntreprise);
    }
    public static croute_service Find(Context contexte, SQLiteAdapter sqlLiteAdapter, int idRouteService, int idEntreprise)
    {
        // Find returns null when the lookup throws, as well as in the not-found cases below.
        croute_service enreg = null;
        try
        {
            // A probe object is built that holds only the keys, because find reads its WHERE
            // clause from those two fields.
            enreg = new croute_service();
            enreg.setIdRouteService(idRouteService);
            enreg.setIdEntreprise(idEntreprise);
            // find clears the object before copying the fetched row in. If no row comes back, both
            // keys drop to 0.
            enreg.find(contexte, sqlLiteAdapter);
            // For example, Find(12, 3) with no matching row leaves getIdRouteService() at 0 after
            // find, so the result is null. An argument of 0 or less also yields null even when a
            // row with that key exists. With no adapter, find returns before clearing, so the
            // adapter check is what rejects that case.
            if (!(enreg.getIdRouteService() > 0 && enreg.getIdEntreprise() > 0) || (sqLiteAdapter == null && sqlLiteAdapter == null)) enreg = null;
        }
        catch (Exception ex) { Logger.e("croute_service.Find", ex.getMessage()); }
        return enreg;
    }
    public void find()
    {
        find(MyApplication.getContext());
    }
    @Override
    public void find(Context contexte)
    {
        find(contexte, null);
    }
    public void find(SQLiteAdapter sqlLiteAdapter)
    {
        find(MyApplication.getContext(), sqlLiteAdapter);
    }
    @Override
    public void find(Context contexte, SQLiteAdapter sqlLiteAdapter)
    {
        // When no adapter exists, the object is left entirely unchanged; this differs from the
        // not-found case, which resets it.
        if ((sqLiteAdapter == null) && (sqlLiteAdapter == null)) return;
        try
        {
            ArrayList<NameValueObjectPair<?>> nameValuePairList = null;
            if (sqlLiteAdapter != null) nameValuePairList = sqlLiteAdapter.fetchRecord(contexte, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_ROUTE_SERVICE + " = " + Integer.toString(id_route_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            else
                nameValuePairList = sqLiteAdapter.fetchRecord(contexte, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_ROUTE_SERVICE + " = " + Integer.toString(id_route_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            // Clear must come after the fetch. It resets the keys to 0, so calling it first would
            // query for keys 0 and 0. Running Clear even when the fetch returns null leaves the
            // object at its defaults, which is how Find detects a missing row. If fetchRecord
            // throws, Clear is skipped and the object keeps its previous fields.
            Clear();
            if (nameValuePairList != null)
            {
                // Columns are matched by name, so the order of the pairs does not matter and
                // unknown names are ignored. A failing cast ends the loop through the catch, and
                // columns not yet copied stay at their defaults.
                for (NameValueObjectPair<?> nameValuePair : nameValuePairList)
                {
                    String attribut = nameValuePair.getName();
                    if (attribut.equals(COL_ID_ROUTE_SERVICE)) setIdRouteService((Integer)nameValuePair.getValue());
                    else if (attribut.equals(COL_ID_ENTREPRISE)) setIdEntreprise((Integer)nameValuePair.getValue());
                    else if (attribut.equals(COL_ID_ROUTE)) setIdRoute((Integer)nameValuePair.getValue());
                    else if (attribut.equals(COL_ID_SERVICE)) setIdService((Integer)nameValuePair.getValue());
                    else if (attribut.equals(COL_DATE_SYNCRO)) setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String)nameValuePair.getValue()));
                    else if (attribut.equals(COL_SUPPRIME)) setSupprime(RHScript.StrToBool((String)nameValuePair.getValue()));
                }
            }
        } catch (Exception ex) { Logger.e("croute_service.find", ex.getMessage()); }
    }

    // Find All
    public static ArrayList<croute_service> FindAll()
    {
        // The no-argument overloads include rows flagged supprime, because they pass
        // inclureSupprime as true.
        return FindAll(MyApplication.getContext(), null, true);
    }
    public static ArrayList<croute_service> FindAll(boolean inclureSupprime)
    {
        return FindAll(MyApplication.getContext(), null, inclureSupprime);
    }
    public static ArrayList<croute_service> FindAll(Context contexte)
    {
        return FindAll(contexte, null, true);
    }
    public static ArrayList<croute_service> FindAll(Context contexte, boolean inclureSupprime)
    {
        return FindAll(contexte, null, inclureSupprime);
    }
    public static ArrayList<croute_service> FindAll(SQLiteAdapter sqlLiteAdapter, boolean inclureSupprime)
    {
        return FindAll(MyApplication.getContext(), sqlLiteAdapter, inclureSupprime);
    }
    public static ArrayList<croute_service> FindAll(SQLiteAdapter sqlLiteAdapter)
    {
        return FindAll(MyApplication.getContext(), sqlLiteAdapter, true);
    }
    public static ArrayList<croute_service> FindAll(Context contexte, SQLiteAdapter sqlLiteAdapter)
    {
        return FindAll(contexte, sqlLiteAdapter, true);
    }
    public static ArrayList<croute_service> FindAll(Context contexte, SQLiteAdapter sqlLiteAdapter, boolean inclureSupprime)
    {
        // A throwaway default instance exists only to reach the instance findAll; its field values
        // play no part in the query.
        croute_service enreg = new croute_service();
        return enreg.findAll(contexte, sqlLiteAdapter, inclureSupprime);
    }
    public ArrayList<croute_service> findAll()
    {
        return findAll(MyApplication.getContext(), null, true);
    }
    public ArrayList<croute_service> findAll(boolean inclureSupprime)
    {
        return findAll(MyApplication.getContext(), null, inclureSupprime);
    }
    @Override
    public ArrayList<croute_service> findAll(Context contexte)
    {
        return findAll(contexte, null, true);
    }
    public ArrayList<croute_service> findAll(Context contexte, boolean inclureSupprime)
    {
        return findAll(contexte, null, inclureSupprime);
    }
    public ArrayList<croute_service> findAll(SQLiteAdapter sqlLiteAdapter)
    {
        return findAll(MyApplication.getContext(), sqlLiteAdapter, true);
    }
    public ArrayList<croute_service> findAll(boolean inclureSupprime, SQLiteAdapter sqlLiteAdapter)
    {
        return findAll(MyApplication.getContext(), sqlLiteAdapter, inclureSupprime);
    }
    @Override
    public ArrayList<croute_service> findAll(Context contexte, SQLiteAdapter sqlLiteAdapter)
    {
        return findAll(contexte, sqlLiteAdapter, true);
    }
    public ArrayList<croute_service> findAll(Context contexte, SQLiteAdapter sqlLiteAdapter, boolean inclureSupprime)
    {
        ArrayList<croute_service> enregList = null;
        // The method returns null, not an empty list, when no adapter exists, so callers must
        // check for null.
        if((sqLiteAdapter == null) && (sqlLiteAdapter == null)) return enregList;
        try
        {
            ArrayList<ArrayList<NameValueObjectPair<?>>> nameValuePairList2 = null;
            // The filter is "" when inclureSupprime is true and "supprime = 0" otherwise; the
            // ternary binds looser than the + concatenation, so only the false branch gets the
            // column name.
            if(sqlLiteAdapter != null) nameValuePairList2 = sqlLiteAdapter.fetchAllRecord(contexte, TABLE_NAME, COL_NAMES, COL_CLASSES, inclureSupprime?"":COL_SUPPRIME + " = 0");
            else nameValuePairList2 = sqLiteAdapter.fetchAllRecord(contexte, TABLE_NAME, COL_NAMES, COL_CLASSES, inclureSupprime?"":COL_SUPPRIME + " = 0");
            // A null fetch result also yields null, while a fetch returning no rows yields an
            // empty list.
            if((nameValuePairList2 != null))
            {
                Iterator<ArrayList<NameValueObjectPair<?>>> it2 = nameValuePairList2.iterator();
                // The list is created before the loop. If an exception occurs partway through, the
                // catch returns the records built so far rather than null.
                enregList = new ArrayList<croute_service>();
                while(it2.hasNext())
                {
                    Iterator<NameValueObjectPair<?>> it = it2.next().iterator();
                    // Each row starts from a fresh default object, so a column missing from a row
                    // keeps its default value.
                    croute_service enreg = new croute_service();
                    while(it.hasNext())
                    {
                        NameValueObjectPair<?> nameValuePair = it.next();
                        String attribut = nameValuePair.getName();
                        if(attribut.equals(COL_ID_ROUTE_SERVICE)) enreg.setIdRouteService((Integer)nameValuePair.getValue());
                        else if(attribut.equals(COL_ID_ENTREPRISE)) enreg.setIdEntreprise((Integer)nameValuePair.getValue());
                        else if (attribut.equals(COL_ID_ROUTE)) enreg.setIdRoute((Integer)nameValuePair.getValue());
                        else if (attribut.equals(COL_ID_SERVICE)) enreg.setIdService((Integer)nameValuePair.getValue());
                        else if (attribut.equals(COL_DATE_SYNCRO)) enreg.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String)nameValuePair.getValue()));
                        else if (attribut.equals(COL_SUPPRIME)) enreg.setSupprime(RHScript.StrToBool((String)nameValuePair.getValue()));
                    }
                    enregList.add(enreg);
                }
            }
        }
        catch (Exception ex) { Logger.e("croute_service.findAll", ex.getMessage()); }
        return enregList;
    }

    // Clone
    @Override
    public croute_service Clone()
    {
        // The six-argument constructor stores the same Date object, so the clone shares
        // date_syncro with the original; mutating that Date through one object shows in the other.
        return new croute_service(id_route_service, id_entreprise, id_route, id_service, date_syncro, supprime);
    }

    // Clear
    @Override
    public void Clear()
    {
        // Clear resets to the same defaults as the no-argument constructor, including both keys.
        Initialisation();
    }

    // To JSONArray
    public static JSONArray toJSONArray(croute_service enreg)
    {
        // The array is positional, with no names, in the same order as COL_NAMES. For example, a
        // record (12, 3, 7, 4, d, false) becomes [12, 3, 7, 4, DateTimeToSQLite(d), false]. A null
        // record yields null rather than an empty array.
        JSONArray ret = null;
        if(enreg == null) return ret;
        ret = new JSONArray();
        try
        {
            ret.put(enreg.getIdRouteService());
            ret.put(enreg.getIdEntreprise());
            ret.put(enreg.getIdRoute());
            ret.put(enreg.getIdService());
            ret.put(RHScript.DateTimeToSQLite(enreg.getDateSyncro()));
            ret.put(enreg.getSupprime());
        } catch (Exception ex) { Logger.e("croute_service.toJSONArray 1", ex.getMessage()); }
        return ret;
    }
    public JSONArray toJSONArray()
    {
        return toJSONArray(this);
    }
    public static JSONArray toJSONArray(croute_service[] enregList)
    {
        // Each element becomes a nested positional array inside the outer one. A null input array
        // yields null. A null element throws inside the loop, which is caught, so the array filled
        // up to that point is returned.
        JSONArray ret = null;
        if(enregList == null) return ret;
        ret = new JSONArray();
        try
        {
            for(int i=0; i<enregList.length; i++)
            {
                ret.put(enregList[i].toJSONArray());
            }
        }
        catch (Exception ex) { Logger.e("croute_service.toJSONArray 2", ex.getMessage()); }
        return ret;
    }

    // Debug Info
    @Override
    public String DebugInfo()
    {
        return DebugInfo(0);
    }
    @Override
    public String DebugInfo(int showOnly)
    {
        // The date is formatted with RHScript.DateTimeToSQLite, the same string form that
        // toJSONArray emits.
        return "RouteService{" +
                "id_route_service=" + RHScript.IntToStr(id_route_service) +
                ", id_entreprise=" + RHScript.IntToStr(id_entreprise) +
                ", id_route='" + RHScript.IntToStr(id_route) + '\'' +
                ", id_service='" + RHScript.IntToStr(id_service) + '\'' +
                ", date_syncro=" + RHScript.DateTimeToSQLite(date_syncro) +
                ", supprime=" + RHScript.BoolToStr(supprime) +
                '}';
    }

    // Getters and setters
    public int getIdRouteService()
    {
        return id_route_service;
    }
    public void setIdRouteService(int idRouteService)
    {
        this.id_route_service = idRouteService;
    }
    public int getIdEntreprise()
    {
        return id_entreprise;
    }
    public void setIdEntreprise(int idEntreprise)
    {
        this.id_entreprise = idEntreprise;
    }
    public int getIdRoute()
    {
        return id_route;
    }
    public void setIdRoute(int idRoute)
    {
        this.id_route = idRoute;
    }
    public int getIdService()
    {
        return id_service;
    }
    public void setIdService(int idService)
    {
        this.id_service = idService;
    }
    public Date getDateSyncro()
    {
        return date_syncro;
    }
    public void setDateSyncro(Date dateSyncro)
    {
        this.date_syncro = dateSyncro;
    }
    /**
     * This returns the primitive field boxed, so the result is never null.
     */
    public Boolean getSupprime()
    {
        return supprime;
    }
    /**
     * A null argument cannot be stored: unboxing it into the primitive field throws
     * NullPointerException.
     */
    public void setSupprime(Boolean supprime)
    {
        this.supprime = supprime;
    }
}
