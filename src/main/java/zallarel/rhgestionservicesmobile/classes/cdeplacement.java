/*
 * Maps one row of the SQLite table rh_gsm_tdeplacement to a Java object and back, and the class
 * also has static methods that query that table as a whole. A row is a position point with an api
 * key, an enterprise, an employee, a route and two dates. Coordinates are held twice, as long
 * fields in the form the table stores and as a mapsforge LatLong, and the setters keep the two in
 * step. Each database operation has short overloads that supply MyApplication.getContext() or a
 * null adapter and then delegate to one full version. A row is identified by the triple
 * id_deplacement, api_key and id_entreprise, which forms the WHERE clause of find, update,
 * insertOrUpdate and delete. insertAutoIncrement derives the next id for a key and records it in
 * the shared configuration under a semaphore.
 */
package zallarel.rhgestionservicesmobile.classes;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.mapsforge.core.model.LatLong;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.rhgestionservicesmobile.bd.DatabaseObject;
import zallarel.rhgestionservicesmobile.bd.IDatabaseObject;
import zallarel.rhgestionservicesmobile.bd.SQLiteAdapter;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * Instance fields hold one row, and static methods count, delete or list rows of the table.
 * IDebugable is met by the two DebugInfo methods near the end.
 */
public class cdeplacement extends DatabaseObject implements IDatabaseObject, IDebugable {

    protected static final String COL_API_KEY = "api_key";
    /**
     * Upper bound applied by setApiKey, which cuts longer keys to this many characters before they
     * are held or written.
     */
    protected static final int COL_API_KEY_MAX_CHAR = 100;
    protected static final String COL_DATE_DEPLACEMENT = "date_deplacement";
    protected static final String COL_DATE_SYNCRO = "date_syncro";
    protected static final String COL_ID_DEPLACEMENT = "id_deplacement";
    protected static final String COL_ID_EMPLOYE = "id_employe";
    protected static final String COL_ID_ENTREPRISE = "id_entreprise";
    protected static final String COL_ID_ROUTE = "id_route";
    protected static final String COL_LATITUDE = "latitude";
    protected static final String COL_LONGITUDE = "longitude";
    protected static final String TABLE_NAME = "rh_gsm_tdeplacement";

    /**
     * Column list passed to fetchRecord, fetchAllRecord and createOrUpdateRecord. The adapter
     * reads it together with COL_CLASSES by index, so entry i of each array must describe the same
     * column, and a new column has to be added to both arrays at the same position.
     */
    protected static final String[] COL_NAMES = {
            COL_ID_DEPLACEMENT,    COL_API_KEY,            COL_ID_ENTREPRISE,  COL_ID_EMPLOYE,     COL_ID_ROUTE,
            COL_LATITUDE,          COL_LONGITUDE,          COL_DATE_DEPLACEMENT,  COL_DATE_SYNCRO};

    /**
     * Java types of the columns, in COL_NAMES order. Latitude and longitude are long because the
     * adapter moves the long fields, not the doubles returned by the getters.
     */
    protected static final Class[] COL_CLASSES = {
            int.class,      String.class,   int.class,  int.class,      int.class,
            long.class,     long.class,     Date.class,         Date.class};

    private int             id_deplacement;
    private String          api_key;
    private int             id_route;
    private int             id_entreprise;
    private int             id_employe;
    /**
     * Stored long form of the latitude. getLatitude turns it back into a double through
     * RHScript.LongToDouble with precision 7, and DoubleToLong with the same precision produces it
     * from degrees.
     */
    private long            latitude;
    private long            longitude;
    /**
     * Both dates default to RHScript.Date0 and travel as text between the database, JSON and this
     * object.
     */
    private Date            date_deplacement;
    private Date            date_syncro;

    /**
     * The same position as the two long fields, as a LatLong. The single-axis setters take the
     * other axis from this object, so it has to be non-null before any of them runs. The
     * constructors arrange that by calling setCoordonnees first.
     */
    private LatLong coordonnees;


    /**
     * Builds an empty record: ids 0, an empty api key, coordinates 0.0 and 0.0, and both dates set
     * to RHScript.Date0.
     */
    public cdeplacement()
    {
        Initialisation();
    }

    /**
     * Builds a record from a JSON object keyed by the column names. Any key that is missing or
     * cannot be parsed keeps the empty-record default.
     */
    public cdeplacement(JSONObject p_rec)
    {
        Initialisation(p_rec);
    }

    /**
     * Constructeur de déplacement
     * @param   p_id_deplacement    Identifiant du déplacement [entier].
     * @param p_api_key L'API_KEY de l'identifiant [String]
     * @param   p_id_entreprise     L'identifiant de l'entreprise [entier].
     * @param   p_id_employe        L'identifiant de l'employé [entier].
     * @param   p_id_route          L'identifiant de la route [entier].
     * @param   p_latitude          Latitude [double].
     * @param   p_longitude          Longitude [double].
     * @param   p_date_deplacement  Date du déplacement [Date].
     */
    public cdeplacement(int p_id_deplacement, String p_api_key, int  p_id_entreprise, int p_id_employe,
                        int p_id_route, double p_latitude, double p_longitude,
                        Date p_date_deplacement,
                        Date p_date_syncro) {
        // Coordinates arrive here as doubles in degrees and reach setCoordonnees unchanged.
        Initialisation(p_id_deplacement,p_api_key,p_id_entreprise,p_id_employe,p_id_route,
                    p_latitude,p_longitude,p_date_deplacement, p_date_syncro);
    }

    /**
     * Constructeur de déplacement
     * @param   p_id_deplacement    Identifiant du déplacement [entier].
     * @param p_api_key L'API_KEY de l'identifiant [String]
     * @param   p_id_entreprise     L'identifiant de l'entreprise [entier].
     * @param   p_id_employe        L'identifiant de l'employé [entier].
     * @param   p_id_route          L'identifiant de la route [entier].
     * @param   p_latitude          Latitude [entier].
     * @param   p_longitude         Longitude [entier].
     * @param   p_date_deplacement  Date du déplacement [Date].
     */
    public cdeplacement(int p_id_deplacement, String p_api_key, int  p_id_entreprise, int p_id_employe,
                        int p_id_route, long p_latitude, long p_longitude,
                        Date p_date_deplacement, Date p_date_syncro) {
        // This overload is chosen when long coordinates are passed, as Clone does. The longs are
        // converted to doubles and then back to longs, so both constructors end on the same
        // assignment path.
        Initialisation(p_id_deplacement,p_api_key,p_id_entreprise,p_id_employe,p_id_route,
                    p_latitude,p_longitude,p_date_deplacement, p_date_syncro);
    }

    /**
     * Sets every field through its setter so that api key truncation and the coordinate conversion
     * apply. All the setters share one try, so a failure in one of them skips the setters after it
     * and is only logged.
     */
    private void Initialisation(int   p_id_deplacement,
                                String p_api_key,
                                int   p_id_entreprise,
                                int   p_id_employe,
                                int   p_id_route,
                                double  p_latitude,
                                double  p_longitude,
                                Date  p_date_deplacement,
                                Date  p_date_syncro) {

        try
        {
            setIdDeplacement(p_id_deplacement);
            setApiKey(p_api_key);
            setIdEntreprise(p_id_entreprise);
            setIdEmploye(p_id_employe);
            setIdRoute(p_id_route);
            // Sets the LatLong and both long fields together. This is what gives coordonnees a
            // value before any single-axis setter is used.
            setCoordonnees(p_latitude,p_longitude);
            setDateDeplacement(p_date_deplacement);
            setDateSyncro(p_date_syncro);
        }
        catch(Exception ex) {
            Logger.e("cdeplacement.Initialisation 1", ex.getMessage());
        }
    }

    private void Initialisation(int   p_id_deplacement,
                                String p_api_key,
                                int   p_id_entreprise,
                                int   p_id_employe,
                                int   p_id_route,
                                long  p_latitude,
                                long  p_longitude,
                                Date  p_date_deplacement,
                                Date  p_date_syncro) {
        try {
              // Converts the stored longs back to doubles with precision 7 and delegates, so the
              // double overload does all the assignments.
              Initialisation(p_id_deplacement,p_api_key,p_id_entreprise,p_id_employe,p_id_route,
                            RHScript.LongToDouble(p_latitude,7), RHScript.LongToDouble(p_longitude,7),
                            p_date_deplacement, p_date_syncro);

        }
        catch(Exception ex) {
            Logger.e("cdeplacement.Initialisation 1", ex.getMessage());
        }
    }

    private void Initialisation() {
        // Defines the defaults that Clear and the JSON constructor start from. Using the double
        // overload with 0.0 also creates the LatLong object.
        Initialisation(0,"",0,0,0,0.0,0.0, RHScript.Date0, RHScript.Date0);
    }

    /**
     * Loads fields from a JSON object. Ids and dates are read as strings and parsed, coordinates
     * as degrees, and nothing in p_rec is required.
     */
    private void Initialisation(JSONObject p_rec)
    {
        try
        {
            // Resets to the defaults first, so a null p_rec or an absent key leaves the default
            // value rather than any earlier one.
            Initialisation();

            if(p_rec == null)
                return;

            // Each key has its own try with an empty catch, so a bad value leaves only that field
            // at its default while the remaining keys still load.
            if (p_rec.has(COL_ID_DEPLACEMENT)) {
                try {
                    setIdDeplacement(RHScript.StrToInt(p_rec.getString(COL_ID_DEPLACEMENT)));
                } catch (Exception e) {

                }
            }

            if (p_rec.has(COL_API_KEY)) {
                try {
                    setApiKey(p_rec.getString(COL_API_KEY));
                } catch (Exception e) {

                }
            }

            if (p_rec.has(COL_ID_ENTREPRISE)) {
                try {
                    setIdEntreprise(RHScript.StrToInt(p_rec.getString(COL_ID_ENTREPRISE)));
                } catch (Exception e) {

                }
            }

            if (p_rec.has(COL_ID_EMPLOYE)) {
                try {
                    setIdEmploye(RHScript.StrToInt(p_rec.getString(COL_ID_EMPLOYE)));
                } catch (Exception e) {

                }
            }

            if (p_rec.has(COL_ID_ROUTE)) {
                try {
                    setIdRoute(RHScript.StrToInt(p_rec.getString(COL_ID_ROUTE)));
                } catch (Exception e) {

                }
            }

            // Unlike the database paths, JSON coordinates are parsed as doubles in degrees. They
            // go through the double setter, which converts them to the stored long.
            if (p_rec.has(COL_LATITUDE)) {
                try {
                    setLatitude(RHScript.StrToDouble(p_rec.getString(COL_LATITUDE)));
                } catch (Exception e) {

                }
            }

            if (p_rec.has(COL_LONGITUDE)) {
                try {
                    setLongitude(RHScript.StrToDouble(p_rec.getString(COL_LONGITUDE)));
                } catch (Exception e) {

                }
            }


            // Dates are expected in the text format read by RHScript.SQLiteDateTimeToDateTime.
            // That is the format DateTimeToSQLite writes in toJSONArray.
            if (p_rec.has(COL_DATE_DEPLACEMENT)) {
                try {
                    setDateDeplacement(RHScript.SQLiteDateTimeToDateTime(p_rec.getString(COL_DATE_DEPLACEMENT)));
                } catch (Exception e) {

                }
            }

            if (p_rec.has(COL_DATE_SYNCRO)) {
                try {
                    setDateSyncro(RHScript.SQLiteDateTimeToDateTime(p_rec.getString(COL_DATE_SYNCRO)));
                } catch (Exception e) {

                }
            }
        }
        catch(Exception ex) {
            Logger.e("cdeplacement.Initialisation 2",ex.getMessage());
        }
    }

    /**
     * Compter le nombre d'enregistrements
     * @return
     */
    public static int Count() {
        // This overload and the others like it supply MyApplication.getContext() and or a null
        // adapter. A null adapter makes the full method fall back to the inherited static
        // sqLiteAdapter.
        return Count(MyApplication.getContext(), null);
    }

    public static int Count(SQLiteAdapter p_adapter) {
        return Count(MyApplication.getContext(), p_adapter);
    }

    public static int Count(Context p_context) {
        return Count(p_context,null);
    }

    /**
     * Runs SELECT COUNT(*) and reads only the first column of the first row. For a table of 12
     * rows the result holds one row with C equal to the text 12, which is parsed to 12. The method
     * returns 0 when neither adapter is set, when the query returns null or when it throws.
     */
    public static int Count(Context p_context, SQLiteAdapter p_adapter) {
        int retour = 0;
        // An explicit p_adapter takes precedence over the static sqLiteAdapter. This same test and
        // choice is repeated in every database method below.
        if (sqLiteAdapter != null || p_adapter != null)
            try {
                ArrayList<ArrayList<NameValueObjectPair<String>>> records = null;
                String requete = String.format("SELECT COUNT(*) AS C FROM %s",TABLE_NAME);
                if (p_adapter != null)
                    records = p_adapter.SelectQuery(p_context, requete);
                else
                    records = sqLiteAdapter.SelectQuery(p_context, requete);

                if (records != null) {
                    for(ArrayList<NameValueObjectPair<String>> record : records) {
                        for (NameValueObjectPair<String> nameValuePair : record) {
                            retour = RHScript.StrToInt(nameValuePair.getValue().toString(),0);
                            // The two breaks stop after the first pair of the first row, which is
                            // the only value a COUNT query returns.
                            break;
                        }
                        break;
                    }
                }

            } catch (Exception ex) {
                Logger.e("cdeplacement.Count",ex.getMessage());
            }
        return retour;
    }

    @Override
    public long insert(Context p_context)
    {
        return insert(p_context,null);
    }

    public long insert()
    {
        return insert(MyApplication.getContext(),null);
    }

    @Override
    public long insert(Context p_context, SQLiteAdapter p_adapter) {
        // Returns -1 when no adapter is available or the insert throws, and otherwise the value
        // from createRecord. All nine columns are written, including the key triple.
        // id_deplacement is written as held, so the caller sets it first or uses
        // insertAutoIncrement to derive it.
        long  retour = -1;
        if (sqLiteAdapter != null || p_adapter != null)
            try {
                List<NameValueObjectPair<?>> initialValues = new ArrayList<NameValueObjectPair<?>>();
                initialValues.add(new NameValueObjectPair<Integer>(COL_ID_DEPLACEMENT, id_deplacement));
                initialValues.add(new NameValueObjectPair<String>(COL_API_KEY, api_key));
                initialValues.add(new NameValueObjectPair<Integer>(COL_ID_ENTREPRISE, id_entreprise));
                initialValues.add(new NameValueObjectPair<Integer>(COL_ID_EMPLOYE, id_employe));
                initialValues.add(new NameValueObjectPair<Integer>(COL_ID_ROUTE, id_route));
                // Coordinates are written in their long form, which matches the long entries in
                // COL_CLASSES.
                initialValues.add(new NameValueObjectPair<Long>(COL_LATITUDE,latitude));
                initialValues.add(new NameValueObjectPair<Long>(COL_LONGITUDE,longitude));
                initialValues.add(new NameValueObjectPair<Date>(COL_DATE_DEPLACEMENT, date_deplacement));
                initialValues.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, date_syncro));
                if (p_adapter != null)
                    retour = p_adapter.createRecord(p_context, TABLE_NAME, initialValues);
                else
                    retour = sqLiteAdapter.createRecord(p_context, TABLE_NAME, initialValues);
            } catch (Exception ex) {
                Logger.e("cdeplacement.insert",ex.getMessage());
            }
        return retour;
    }

    public long insert(SQLiteAdapter p_adapter)
    {
        return insert(MyApplication.getContext(),p_adapter);
    }

    public long insertAutoIncrement(Context p_context) {
        return insertAutoIncrement(p_context,null);
    }

    public long insertAutoIncrement(SQLiteAdapter p_adapter) {
        return insertAutoIncrement(MyApplication.getContext(),p_adapter);
    }

    public long insertAutoIncrement() {
        return insertAutoIncrement(MyApplication.getContext(),null);
    }

    /**
     * Derives the next id for this object's api key and enterprise, stores it in the object,
     * inserts the row and then records the id in the shared config. Returns -1 when no adapter is
     * set, when the derived id is not positive or when anything throws.
     */
    public long insertAutoIncrement(Context p_context, SQLiteAdapter p_adapter) {
        long retour = -1;
        if (sqLiteAdapter != null || p_adapter != null)
            try {

                // The next id is the highest existing id for this key and enterprise plus one.
                // With no matching rows, MAX is NULL and the fallback is last_id_deplacement plus
                // one from the first rh_gsm_tconfig row ordered by id_config; if that is NULL too,
                // the result is 1. Example: with ids 40 and 41 present the result is 42. With none
                // present and last_id_deplacement 17 it is 18. The aggregate always yields exactly
                // one row.
                String requete = String.format("SELECT IFNULL(MAX(%s) + 1, IFNULL((SELECT last_id_deplacement + 1 FROM rh_gsm_tconfig ORDER BY id_config LIMIT 1), 1)) AS %s\n" +
                        "FROM %s\n" +
                        "WHERE %s = \"%s\" AND %s = %s;",
                        COL_ID_DEPLACEMENT,COL_ID_DEPLACEMENT,
                        TABLE_NAME,
                        COL_API_KEY,RHScript.Apostrophe(this.api_key),
                        COL_ID_ENTREPRISE,Integer.toString(this.id_entreprise));


                ArrayList<ArrayList<NameValueObjectPair<String>>> records = null;
                if (p_adapter != null)
                    records = p_adapter.SelectQuery(p_context, requete);
                else
                    records = sqLiteAdapter.SelectQuery(p_context, requete);

                if (records != null) {
                    // Seule la première colonne du premier enregistrement est lue
                    for(ArrayList<NameValueObjectPair<String>> record : records) {
                        for (NameValueObjectPair<String> nameValuePair : record) {
                            if (nameValuePair.getName().equals(COL_ID_DEPLACEMENT)) {
                                setIdDeplacement(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                                // A non-positive id skips both the insert and the config update,
                                // and the method then returns -1.
                                if(getIdDeplacement() > 0 ) {
                                    // The insert runs first. The config update below happens
                                    // whatever value the insert returned.
                                    retour = insert(p_context,p_adapter);
                                    try
                                    {
                                        // SemaphoreConfig serializes access to the shared
                                        // MyApplication.config. If the config is not yet cached it
                                        // is loaded with cconfig.Find, then its last id is set to
                                        // the new id and saved through update.
                                        MyApplication.SemaphoreConfig.acquire();
                                        if(MyApplication.config == null)
                                            MyApplication.config = cconfig.Find();
                                        if (MyApplication.config != null)
                                        {
                                            MyApplication.config.setLastIdDeplacement(this.getIdDeplacement());
                                            MyApplication.config.update();
                                        }
                                    }
                                    catch(Exception ex)
                                    {
                                        Logger.e("croute_travail.insertAutoIncrement 2",ex.getMessage());
                                    }
                                    finally {
                                        // Released in finally, so the semaphore is returned even
                                        // when loading or saving the config throws.
                                        MyApplication.SemaphoreConfig.release();
                                    }
                                }
                            }
                            // Returns after the first pair of the first row whatever its name, so
                            // a first column not named id_deplacement gives -1.
                            return retour;
                        }
                        break;
                    }
                }
            } catch (Exception ex) {
                Logger.e("croute_travail.insertAutoIncrement 1", ex.getMessage());
            }

        return retour;
    }



    @Override
    public boolean update(Context p_context) {
        return update(p_context,null);
    }


    public boolean update()
    {
        return update(MyApplication.getContext(), null);
    }

    /**
     * Writes only the employee, route, coordinates and dates, with the key triple in the WHERE
     * clause. Changing the id, api key or enterprise on the object therefore makes update target a
     * different row rather than rename this one. Returns false when no adapter is set or on an
     * exception.
     */
    @Override
    public boolean update(Context p_context, SQLiteAdapter p_adapter) {
        boolean retour = false;
        if (sqLiteAdapter != null || p_adapter != null)
            try {
                List<NameValueObjectPair<?>> initialValues = new ArrayList<NameValueObjectPair<?>>();
                initialValues.add(new NameValueObjectPair<Integer>(COL_ID_EMPLOYE, id_employe));
                initialValues.add(new NameValueObjectPair<Integer>(COL_ID_ROUTE, id_route));
                initialValues.add(new NameValueObjectPair<Long>(COL_LATITUDE,latitude));
                initialValues.add(new NameValueObjectPair<Long>(COL_LONGITUDE,longitude));
                initialValues.add(new NameValueObjectPair<Date>(COL_DATE_DEPLACEMENT,date_deplacement));
                initialValues.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO,date_syncro));
                String where = String.format("%s = %s AND %s = \"%s\" AND %s = %s",
                        COL_ID_DEPLACEMENT,Integer.toString(this.id_deplacement),
                        COL_API_KEY,RHScript.Apostrophe(this.api_key),
                        COL_ID_ENTREPRISE,Integer.toString(this.id_entreprise));

                if (p_adapter != null)
                    retour = p_adapter.updateRecord(p_context, TABLE_NAME, initialValues, where);
                else
                    retour = sqLiteAdapter.updateRecord(p_context, TABLE_NAME, initialValues, where);
            } catch (Exception ex) {
                Logger.e("cdeplacement.update",ex.getMessage());
            }
        return retour;
    }


    public boolean update(SQLiteAdapter p_adapter)
    {
        return update(MyApplication.getContext(),p_adapter);
    }

    public boolean insertOrUpdate(Context p_context) {
        return insertOrUpdate(p_context, null);
    }

    public boolean insertOrUpdate()
    {
        return insertOrUpdate(MyApplication.getContext(),null);
    }

    /**
     * Passes all nine values, the column metadata and the key WHERE clause to
     * createOrUpdateRecord, which chooses between inserting and updating. Unlike update, the key
     * columns are part of the written values here.
     */
    public boolean insertOrUpdate(Context p_context, SQLiteAdapter p_adapter) {
        boolean retour = false;
        if (sqLiteAdapter != null || p_adapter != null)
            try {
                List<NameValueObjectPair<?>> initialValues = new ArrayList<NameValueObjectPair<?>>();
                initialValues.add(new NameValueObjectPair<Integer>(COL_ID_DEPLACEMENT, id_deplacement));
                initialValues.add(new NameValueObjectPair<String>(COL_API_KEY, api_key));
                initialValues.add(new NameValueObjectPair<Integer>(COL_ID_ENTREPRISE, id_entreprise));
                initialValues.add(new NameValueObjectPair<Integer>(COL_ID_EMPLOYE, id_employe));
                initialValues.add(new NameValueObjectPair<Integer>(COL_ID_ROUTE, id_route));
                initialValues.add(new NameValueObjectPair<Long>(COL_LATITUDE,latitude));
                initialValues.add(new NameValueObjectPair<Long>(COL_LONGITUDE,longitude));
                initialValues.add(new NameValueObjectPair<Date>(COL_DATE_DEPLACEMENT, date_deplacement));
                initialValues.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, date_syncro));
                String where = String.format("%s = %s AND %s = \"%s\" AND %s = %s",
                        COL_ID_DEPLACEMENT,Integer.toString(this.id_deplacement),
                        COL_API_KEY,RHScript.Apostrophe(this.api_key),
                        COL_ID_ENTREPRISE,Integer.toString(this.id_entreprise));

                if (p_adapter != null)
                    retour = p_adapter.createOrUpdateRecord(p_context, TABLE_NAME, COL_NAMES, COL_CLASSES, initialValues,where);
                else
                    retour = sqLiteAdapter.createOrUpdateRecord(p_context, TABLE_NAME, COL_NAMES, COL_CLASSES, initialValues, where);
            } catch (Exception ex) {
                Logger.e("cdeplacement.insertOrUpdate",ex.getMessage());
            }
        return retour;
    }
    public boolean insertOrUpdate(SQLiteAdapter p_adapter)
    {
        return insertOrUpdate(MyApplication.getContext(),p_adapter);
    }


    /**
     * Deletes every row of the table for all keys and enterprises by passing an empty WHERE
     * clause. Exceptions are swallowed and give false.
     */
    public static boolean deleteAll(Context p_context, SQLiteAdapter p_adapter) {
        boolean retour = false;
        if (sqLiteAdapter != null || p_adapter != null)
            try {
                if (p_adapter != null)
                    retour = p_adapter.deleteRecord(p_context, TABLE_NAME, "");
                else
                    retour = sqLiteAdapter.deleteRecord(p_context, TABLE_NAME, "");
            } catch (Exception ex) {

            }
        return retour;
    }

    public static boolean deleteAll(SQLiteAdapter p_adapter)
    {
        return deleteAll(MyApplication.getContext(),p_adapter);
    }

    public static boolean deleteAll()
    {
        return deleteAll(MyApplication.getContext(),null);
    }

    public static boolean deleteAll(Context p_context)
    {
        return deleteAll(p_context,null);
    }

    /**
     * Removes the rows of one api key and enterprise whose id is at or below p_id_deplacement.
     * With 25, rows 1 to 25 go and rows from 26 upward stay. There is no try block and no return
     * value, so exceptions from ExecuteQuery reach the caller.
     */
    public static void deleteAllByKeyBellowId(SQLiteAdapter p_adapter,int p_id_deplacement,String p_api_key, int p_id_entreprise) {
        if (sqLiteAdapter != null || p_adapter != null) {
            String requete = "DELETE FROM "+TABLE_NAME+"\n" +
                    "WHERE api_key=\""+RHScript.Apostrophe(p_api_key)+"\" " +
                    " AND id_entreprise = "+RHScript.IntToStr(p_id_entreprise) +
                    "  AND id_deplacement <= "+RHScript.IntToStr(p_id_deplacement);

            if (p_adapter != null)
                p_adapter.ExecuteQuery(requete);
            else
                sqLiteAdapter.ExecuteQuery(requete);
        }
    }

    @Override
    public boolean delete(Context p_context) {
        return delete(p_context,null);
    }

    public boolean delete()
    {
        return delete(MyApplication.getContext(),null);
    }


    /**
     * Deletes the row that matches the key triple held by this object. Any failure silently
     * returns false.
     */
    @Override
    public boolean delete(Context p_context, SQLiteAdapter p_adapter) {
        boolean retour = false;
        if (sqLiteAdapter != null || p_adapter != null)
            try {
                String whereClause = COL_ID_DEPLACEMENT + " = " + Integer.toString(this.id_deplacement) +
                        " AND " + COL_API_KEY + " = \"" + RHScript.Apostrophe(this.api_key) + "\"" +
                        " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(this.id_entreprise);
                if (p_adapter != null)
                    retour = p_adapter.deleteRecord(p_context, TABLE_NAME, whereClause);
                else
                    retour = sqLiteAdapter.deleteRecord(p_context, TABLE_NAME, whereClause);
            } catch (Exception ex) {

            }
        return retour;
    }


    public boolean delete(SQLiteAdapter p_adapter)
    {
        return delete(MyApplication.getContext(),p_adapter);
    }

    public static cdeplacement Find(Context p_context,
                                     int  p_id_deplacement,
                                     String p_api_key,
                                     int   p_id_entreprise) {
        return Find(p_context,null,p_id_deplacement,p_api_key,p_id_entreprise);
    }

    public static cdeplacement Find(int  p_id_deplacement,
            String p_api_key,
            int   p_id_entreprise) {
        return Find(MyApplication.getContext(),null,p_id_deplacement,p_api_key,p_id_entreprise);
    }


    public static cdeplacement Find(SQLiteAdapter p_adapter,
                                     int  p_id_deplacement,
                                     String p_api_key,
                                     int   p_id_entreprise) {
        return Find(MyApplication.getContext(),p_adapter,p_id_deplacement,p_api_key,p_id_entreprise);
    }


    /**
     * Fills a new object with the requested key, loads the row with find, then decides whether to
     * return it or null.
     */
    public static cdeplacement Find(Context p_context, SQLiteAdapter p_adapter,
                                     int  p_id_deplacement,
                                     String p_api_key,
                                     int   p_id_entreprise) {
        cdeplacement retour = null;
        try {
            retour = new cdeplacement();
            retour.setIdDeplacement(p_id_deplacement);
            retour.setApiKey(p_api_key);
            retour.setIdEntreprise(p_id_entreprise);
            retour.find(p_context, p_adapter);

            // Returns null when the loaded id or enterprise is not positive, when the requested
            // key is empty, or when no adapter exists. find clears the object before copying the
            // row, so a missing row leaves id 0 and ends here as null.
            if (retour.getIdDeplacement() <= 0 || retour.getIdEntreprise() <= 0 || p_api_key.equals("") || (sqLiteAdapter == null && p_adapter == null))
                retour = null;

        } catch (Exception ex) {
            Logger.e("cdeplacement.Find", ex.getMessage());
        }
        return retour;
    }


    public void find() {
        find(MyApplication.getContext(), null);
    }

    @Override
    public void find(Context p_context) {
        find(p_context, null);
    }

    public void find(SQLiteAdapter p_adapter) {
        find(MyApplication.getContext(), p_adapter);
    }

    /**
     * Looks up the row matching the current key triple and copies its columns into this object,
     * replacing all fields.
     */
    @Override
    public void find(Context p_context, SQLiteAdapter p_adapter) {
        if (sqLiteAdapter != null || p_adapter != null)
            try {

                ArrayList<NameValueObjectPair<?>> nameValuePairList = null;
                if (p_adapter != null)
                    nameValuePairList = p_adapter.fetchRecord(p_context,
                            TABLE_NAME,
                            COL_NAMES,
                            COL_CLASSES,
                            COL_ID_DEPLACEMENT + " = " + Integer.toString(this.id_deplacement) +
                                    " AND " + COL_API_KEY + " = \"" + RHScript.Apostrophe(this.api_key) + "\"" +
                                    " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(this.id_entreprise));
                else
                    nameValuePairList = sqLiteAdapter.fetchRecord(p_context,
                            TABLE_NAME,
                            COL_NAMES,
                            COL_CLASSES,
                            COL_ID_DEPLACEMENT + " = " + Integer.toString(this.id_deplacement) +
                                    " AND " + COL_API_KEY + " = \"" + RHScript.Apostrophe(this.api_key) + "\"" +
                                    " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(this.id_entreprise));
                // Clear runs after the fetch because the WHERE clause above reads the key fields,
                // and clearing first would search for id 0. When no row comes back, the object
                // stays cleared.
                this.Clear();
                if (nameValuePairList != null)
                    for (NameValueObjectPair<?> nameValuePair : nameValuePairList) {
                        String columnName = nameValuePair.getName();
                        if (columnName.equals(COL_ID_DEPLACEMENT)) {
                            setIdDeplacement(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                        } else if (columnName.equals(COL_API_KEY)) {
                            setApiKey(nameValuePair.getValue().toString());
                        } else if (columnName.equals(COL_ID_ENTREPRISE)) {
                            setIdEntreprise(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                        } else if (columnName.equals(COL_ID_EMPLOYE)) {
                            setIdEmploye(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                        } else if (columnName.equals(COL_ID_ROUTE)) {
                            setIdRoute(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                        } else if (columnName.equals(COL_LATITUDE)) {
                            // Database coordinates are read as longs, the stored form, and go
                            // through the long setters without conversion.
                            setLatitude(RHScript.StrToLong(nameValuePair.getValue().toString(), 0L));
                        } else if (columnName.equals(COL_LONGITUDE)) {
                            setLongitude(RHScript.StrToLong(nameValuePair.getValue().toString(), 0L));
                        } else if (columnName.equals(COL_DATE_DEPLACEMENT)) {
                            // The value is cast to String. Any other type throws
                            // ClassCastException, which the catch below logs, and any columns
                            // after it are not copied.
                            setDateDeplacement(RHScript.SQLiteDateTimeToDateTime((String) nameValuePair.getValue()));
                        } else if (columnName.equals(COL_DATE_SYNCRO)) {
                            setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) nameValuePair.getValue()));
                        }
                    }
            } catch (Exception ex) {
                Logger.e("cdeplacement.find", ex.getMessage());
            }
    }

    public static ArrayList<cdeplacement> FindAll() {
        return FindAll(MyApplication.getContext(), null);
    }

    public static ArrayList<cdeplacement> FindAll(Context p_context) {
        return FindAll(p_context,null);
    }

    public static ArrayList<cdeplacement> FindAll(SQLiteAdapter p_adapter) {
        return FindAll(MyApplication.getContext(),p_adapter);
    }

    /**
     * Creates a throwaway instance only to call the instance findAll. None of its fields is used
     * as a filter.
     */
    public static ArrayList<cdeplacement> FindAll(Context p_context, SQLiteAdapter p_adapter) {
        cdeplacement obj = new cdeplacement();
        return obj.findAll(p_context,p_adapter);
    }

    /**
     * Returns at most p_limite rows of one enterprise, lowest ids first, for the api key of the
     * licence found by clicence.Find(1). Returns null when no adapter is set, when that licence is
     * missing or when the query returns null, and an empty list when no row matches.
     */
    public static ArrayList<cdeplacement> FindAllByKeyLimited(Context p_context, SQLiteAdapter p_adapter,int p_limite, int p_id_entreprise) {
        ArrayList<cdeplacement> retour = null;

        if (sqLiteAdapter != null || p_adapter != null) {

            clicence cle = clicence.Find(1);
            if (cle == null)
                return  null;


            try {
                ArrayList<ArrayList<NameValueObjectPair<String>>> records = null;
                // With p_limite 50 the query ends in LIMIT 50. SELECT * relies on the returned
                // column names equalling the constants, and any column with another name is
                // ignored in the loop below.
                String requete = String.format("SELECT *\n" +
                                "FROM %s\n" +
                                "WHERE %s = %s\n"+
                                "  AND %s = \"%s\"\n"+
                                "ORDER BY %s\n"+
                                "LIMIT %s",
                        TABLE_NAME,
                        COL_ID_ENTREPRISE,   Integer.toString(p_id_entreprise),
                        COL_API_KEY,RHScript.Apostrophe(cle.getApiKey()),
                        COL_ID_DEPLACEMENT,
                        Integer.toString(p_limite));

                if (p_adapter != null)
                    records = p_adapter.SelectQuery(p_context, requete);
                else
                    records = sqLiteAdapter.SelectQuery(p_context, requete);

                if (records == null)
                    return retour;

                Iterator<ArrayList<NameValueObjectPair<String>>> iRecords = records.iterator();
                retour = new ArrayList<cdeplacement>();
                while (iRecords.hasNext()) {
                    ArrayList<NameValueObjectPair<String>> record = iRecords.next();
                    Iterator<NameValueObjectPair<String>> iPair = record.iterator();
                    // Each row starts from a default object, so a column absent from the result
                    // keeps its default value.
                    cdeplacement pair = new cdeplacement();
                    while (iPair.hasNext()) {
                        NameValueObjectPair<String> nameValuePair = iPair.next();
                        String columnName = nameValuePair.getName();
                        if (columnName.equals(COL_ID_DEPLACEMENT)) {
                            pair.setIdDeplacement(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                        } else if (columnName.equals(COL_API_KEY)) {
                            pair.setApiKey(nameValuePair.getValue().toString());
                        } else if (columnName.equals(COL_ID_ENTREPRISE)) {
                            pair.setIdEntreprise(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                        } else if (columnName.equals(COL_ID_EMPLOYE)) {
                            pair.setIdEmploye(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                        } else if (columnName.equals(COL_ID_ROUTE)) {
                            pair.setIdRoute(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                        } else if (columnName.equals(COL_LATITUDE)) {
                            pair.setLatitude(RHScript.StrToLong(nameValuePair.getValue().toString(),0L));
                        } else if (columnName.equals(COL_LONGITUDE)) {
                            pair.setLongitude(RHScript.StrToLong(nameValuePair.getValue().toString(), 0L));
                        }
                        else if (columnName.equals(COL_DATE_DEPLACEMENT)) {
                            pair.setDateDeplacement(RHScript.SQLiteDateTimeToDateTime((String)nameValuePair.getValue()));
                        }
                        else if (columnName.equals(COL_DATE_SYNCRO)) {
                            pair.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String)nameValuePair.getValue()));
                        }
                    }
                    retour.add(pair);
                }
            } catch (Exception ex) {
                Logger.e("cdeplacement.FindAllByKeyLimited",ex.getMessage());
            }
        }
        return retour;
    }

    public ArrayList<cdeplacement> findAll() {
        return findAll(MyApplication.getContext(), null);
    }

    @Override
    public ArrayList<cdeplacement> findAll(Context p_context) {
        return findAll(p_context,null);
    }

    public ArrayList<cdeplacement> findAll(SQLiteAdapter p_adapter) {
        return findAll(MyApplication.getContext(),p_adapter);
    }


    /**
     * Loads every row of the table with an empty WHERE clause and ignores this object's key
     * fields. Returns null when no adapter is set or the result is null, and an empty list for an
     * empty table. An exception partway through returns the rows built so far.
     */
    @Override
    public ArrayList<cdeplacement> findAll(Context p_context, SQLiteAdapter p_adapter) {
        ArrayList<cdeplacement> data = null;

        if (sqLiteAdapter != null || p_adapter != null)
            try {
                ArrayList<ArrayList<NameValueObjectPair<?>>> records  = null;
                if (p_adapter != null)
                    records = p_adapter.fetchAllRecord(p_context,
                            TABLE_NAME,
                            COL_NAMES,
                            COL_CLASSES,
                            "");
                else
                    records = sqLiteAdapter.fetchAllRecord(p_context,
                            TABLE_NAME,
                            COL_NAMES,
                            COL_CLASSES,
                            "");
                if (records == null)
                    return  data;

                Iterator<ArrayList<NameValueObjectPair<?>>> iRecords = records.iterator();
                data = new ArrayList<cdeplacement>();
                while (iRecords.hasNext()) {
                    ArrayList<NameValueObjectPair<?>> record = iRecords.next();
                    Iterator<NameValueObjectPair<?>> iPair = record.iterator();
                    cdeplacement pair = new cdeplacement();
                    while (iPair.hasNext()) {
                        NameValueObjectPair<?> nameValuePair = iPair.next();
                        String columnName = nameValuePair.getName();
                        if (columnName.equals(COL_ID_DEPLACEMENT)) {
                            pair.setIdDeplacement(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                        } else if (columnName.equals(COL_API_KEY)) {
                            pair.setApiKey(nameValuePair.getValue().toString());
                        } else if (columnName.equals(COL_ID_ENTREPRISE)) {
                            pair.setIdEntreprise(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                        } else if (columnName.equals(COL_ID_EMPLOYE)) {
                            pair.setIdEmploye(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                        } else if (columnName.equals(COL_ID_ROUTE)) {
                            pair.setIdRoute(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                        } else if (columnName.equals(COL_LATITUDE)) {
                            pair.setLatitude(RHScript.StrToLong(nameValuePair.getValue().toString(),0L));
                        } else if (columnName.equals(COL_LONGITUDE)) {
                            pair.setLongitude(RHScript.StrToLong(nameValuePair.getValue().toString(), 0L));
                        }
                        else if (columnName.equals(COL_DATE_DEPLACEMENT)) {
                            pair.setDateDeplacement(RHScript.SQLiteDateTimeToDateTime((String)nameValuePair.getValue()));
                        }
                        else if (columnName.equals(COL_DATE_SYNCRO)) {
                            pair.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String)nameValuePair.getValue()));
                        }
                    }
                    data.add(pair);
                }
            } catch (Exception ex) {
                Logger.e("cdeplacement.findAll",ex.getMessage());
            }
        return data;
    }


    /**
     * Passing the long coordinate fields selects the long constructor. The Date references are
     * handed over as they are, so the clone and this object share the same Date instances.
     */
    @Override
    public cdeplacement Clone() {
        return new cdeplacement(this.id_deplacement,
                        this.api_key,
                        this.id_entreprise,
                        this.id_employe,
                        this.id_route,
                        this.latitude,
                        this.longitude,
                        this.date_deplacement,
                        this.date_syncro);
    }

    /**
     * Resets every field, coordonnees included, to the defaults of the no-argument constructor.
     */
    @Override
    public void Clear() {
        Initialisation();
    }

    /**
     * Builds a positional array in COL_NAMES order, not a keyed object, so it differs in shape
     * from the JSON that the JSONObject constructor reads. Coordinates are written in degrees from
     * the getters and dates as text from DateTimeToSQLite.
     */
    public static JSONArray toJSONArray(cdeplacement p_obj)
    {
        JSONArray retour = null;
        if (p_obj == null)
            return retour;

        retour = new JSONArray();

        try {
            retour.put(p_obj.getIdDeplacement());
            retour.put(p_obj.getApiKey());
            retour.put(p_obj.getIdEntreprise());
            retour.put(p_obj.getIdEmploye());
            retour.put(p_obj.getIdRoute());
            retour.put(p_obj.getLatitude());
            retour.put(p_obj.getLongitude());
            retour.put(RHScript.DateTimeToSQLite(p_obj.getDateDeplacement()));
            retour.put(RHScript.DateTimeToSQLite(p_obj.getDateSyncro()));
        }
        catch(Exception ex)
        {
            Logger.e("cdeplacement.toJSONArray 1",ex.getMessage());
        }
        return retour;
    }

    public JSONArray toJSONArray()
    {
        return cdeplacement.toJSONArray(this);
    }

    /**
     * Builds an array of per-record arrays. An exception, such as one from a null element, ends
     * the loop and returns the records added before it.
     */
    public static JSONArray toJSONArray(cdeplacement[] p_list)
    {
        JSONArray retour = null;
        if (p_list == null)
            return retour;

        retour = new JSONArray();

        try {
            for(int i=0;i<p_list.length;i++)
                retour.put(p_list[i].toJSONArray());
        }
        catch(Exception ex) {
            Logger.e("cdeplacement.toJSONArray 2", ex.getMessage());
        }
        return retour;
    }


    @Override
    public String DebugInfo()
    {
        return DebugInfo(0);
    }

    /**
     * Builds a one-line text view with the coordinates converted to degrees and formatted to 7
     * fixed decimals. Any exception returns an empty string.
     */
    @Override
    public String DebugInfo(int p_level)
    {
        String retValue = "";
        try {
            retValue = "Deplacement{" +
                    COL_ID_DEPLACEMENT          + "=" + RHScript.IntToStr(id_deplacement) +
                    ", "+COL_API_KEY            + "=" + api_key +
                    ", "+COL_ID_ENTREPRISE      + "=" + RHScript.IntToStr(id_entreprise) +
                    ", "+COL_ID_EMPLOYE          + "=" + RHScript.IntToStr(id_employe) +
                    ", "+COL_ID_ROUTE           + "=" + RHScript.IntToStr(id_route) +
                    ", "+COL_LATITUDE          + "=" + RHScript.FormatDoubleWithFixedZeroDec(RHScript.LongToDouble(latitude,7),7) +
                    ", " + COL_LONGITUDE + "=" + RHScript.FormatDoubleWithFixedZeroDec(RHScript.LongToDouble(longitude,7),7) +
                    ", "+COL_DATE_DEPLACEMENT   + "=" + RHScript.DateTimeToSQLite(date_deplacement)+
                    ", "+COL_DATE_SYNCRO         + "=" + RHScript.DateTimeToSQLite(date_syncro)+
                    '}';

        } catch (Exception ex) {
	   			/* ne rien afficher */
        }
        return retValue;
    }

    public int getIdDeplacement() {
        return id_deplacement;
    }

    public void setIdDeplacement(int id_deplacement) {
        this.id_deplacement = id_deplacement;
    }

    public String getApiKey() {
        return api_key;
    }

    /**
     * Cuts the key to COL_API_KEY_MAX_CHAR characters through RHScript.StringMaxLength, so the
     * value held and written can be shorter than the one passed.
     */
    public void setApiKey(String api_key) {
        this.api_key = RHScript.StringMaxLength(api_key,COL_API_KEY_MAX_CHAR);
    }

    public int getIdRoute() {
        return id_route;
    }

    public void setIdRoute(int id_route) {
        this.id_route = id_route;
    }

    public int getIdEntreprise() {
        return id_entreprise;
    }

    public void setIdEntreprise(int id_entreprise) {
        this.id_entreprise = id_entreprise;
    }

    /**
     * Obtenir l'identifiant de l'employe
     * @return
     */
    public int getIdEmploye() {
        return id_employe;
    }

    /**
     * Définir l'identifiant de l'employe
     * @param id_employe
     */
    public void setIdEmploye(int id_employe) {
        this.id_employe = id_employe;
    }

    /**
     * Returns degrees computed from the stored long, not from coordonnees.
     */
    public double getLatitude() {
        return RHScript.LongToDouble(latitude,7);
    }

    /**
     * Converts degrees to the stored long with precision 7. It then rebuilds coordonnees from the
     * double argument itself, keeping the current longitude, rather than from the converted long.
     */
    public void setLatitude(double latitude) {
        this.latitude = RHScript.DoubleToLong(latitude,7,false,0L);

        this.coordonnees = new LatLong(latitude,coordonnees.longitude);
    }

    /**
     * Stores the long as given and converts it back to degrees for coordonnees.
     */
    public void setLatitude(long latitude) {
        this.latitude = latitude;

        this.coordonnees = new LatLong(RHScript.LongToDouble(latitude,7),coordonnees.longitude);
    }

    public double getLongitude() {
        return RHScript.LongToDouble(longitude,7);
    }

    /**
     * Mirrors the latitude setter: the long comes from DoubleToLong, and the LatLong takes the
     * double argument and keeps the current latitude.
     */
    public void setLongitude(double longitude) {
        this.longitude = RHScript.DoubleToLong(longitude,7,false,0L);

        this.coordonnees = new LatLong(coordonnees.latitude,longitude);
    }

    public void setLongitude(long longitude) {
        this.longitude = longitude;

        this.coordonnees = new LatLong(coordonnees.latitude, RHScript.LongToDouble(longitude,7));
    }

    public LatLong getCoordonnees() {
        return coordonnees;
    }

    /**
     * Keeps the passed LatLong object itself and derives both long fields from its latitude and
     * longitude.
     */
    public void setCoordonnees(LatLong p_value) {
        this.coordonnees = p_value;

        this.latitude = RHScript.DoubleToLong(p_value.latitude,7,false,0L);
        this.longitude = RHScript.DoubleToLong(p_value.longitude,7,false,0L);
    }

    /**
     * Writes both axes at once and does not read the previous coordonnees. That is why the
     * initialisation can call it before the LatLong exists.
     */
    public void setCoordonnees(double p_latitude, double p_longitude) {
        this.coordonnees = new LatLong(p_latitude, p_longitude);
        this.latitude = RHScript.DoubleToLong(p_latitude,7,false,0L);
        this.longitude = RHScript.DoubleToLong(p_longitude,7,false,0L);
    }

    public Date getDateDeplacement() {
        return date_deplacement;
    }

    public void setDateDeplacement(Date date_deplacement) {
        this.date_deplacement = date_deplacement;
    }

    public Date getDateSyncro() {
        return date_syncro;
    }

    public void setDateSyncro(Date date_syncro) {
        this.date_syncro = date_syncro;
    }
}
