/*
 * Maps one licence record between the rh_gsm_tlicence SQLite table, JSON and memory, and checks
 * the API key against a remote licence service. Every database call uses the SQLiteAdapter the
 * caller passes. When that is null, it uses the shared static DatabaseObject.sqLiteAdapter. When
 * both are null, the call returns its failure value without doing anything. find resets the fields
 * with Clear and then copies in the row whose id_licence equals the current field. The static Find
 * and FindAll helpers build a fresh instance, set or keep its id, and delegate to the instance
 * methods. ValiderApiKey posts the key, loads row 1 on a clean answer, stamps its dates and writes
 * it back through update. Most failures are caught and logged through Logger instead of thrown.
 */
package zallarel.rhgestionservicesmobile.classes;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.rhgestionservicesmobile.bd.DatabaseObject;
import zallarel.rhgestionservicesmobile.bd.IDatabaseObject;
import zallarel.rhgestionservicesmobile.bd.JSONTransmitter;
import zallarel.rhgestionservicesmobile.bd.SQLiteAdapter;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * Holds one row of the licence table plus two in-memory fields, authentification and motdepasse.
 * Those two are not in COL_NAMES, and no insert, update or find reads or writes them. Only the
 * JSON initialiser and the setters fill them, and DebugInfo prints them.
 */
public class clicence extends DatabaseObject implements IDatabaseObject, IDebugable
{
    //region Constantes
    private static final int COL_INFO_POSTE_MAX_CHAR = 100;
    /**
     * Length caps applied by setInfoPoste, setDescription and setApiKey through
     * RHScript.StringMaxLength. Values assigned directly in Initialisation or in find do not pass
     * through these caps.
     */
    private static final int COL_DESCRIPTION_MAX_CHAR = 100;
    private static final int COL_API_KEY_MAX_CHAR = 100;
    private static final String COL_ID_LICENCE = "id_licence";
    private static final String COL_INFO_POSTE = "info_poste";
    private static final String COL_DESCRIPTION = "description";
    private static final String COL_API_KEY = "api_key";
    private static final String COL_BLOCAGE = "blocage";
    private static final String COL_DATE_VERIFICATION = "date_verification";
    private static final String COL_DATE_EXPIRATION = "date_expiration";
    /**
     * Parallel to COL_CLASSES: entry i names a column, and COL_CLASSES[i] is the type fetchRecord
     * and fetchAllRecord are asked to read it as. Both arrays must keep the same order and the
     * same length, seven entries each.
     */
    private static final String[] COL_NAMES =
    {
            COL_ID_LICENCE,
            COL_INFO_POSTE,
            COL_DESCRIPTION,
            COL_API_KEY,
            COL_BLOCAGE,
            COL_DATE_VERIFICATION,
            COL_DATE_EXPIRATION
    };
    private static final Class[] COL_CLASSES =
    {
            int.class,
            String.class,
            String.class,
            String.class,
            boolean.class,
            java.util.Date.class,
            java.util.Date.class
    };
    /**
     * Table targeted by every insert, update, delete, find and findAll in this class.
     */
    private static final String TABLE_NAME = "rh_gsm_tlicence";
    //endregion
    private int id_licence;
    /**
     * Reset to "" by every Initialisation overload, so Clear and the default constructor wipe it
     * as well.
     */
    private String authentification;
    private String motdepasse;
    private String info_poste;
    private String description;
    private String api_key;
    private boolean blocage;
    /**
     * Defaults to the epoch, new Date(0), in Initialisation and Clear. These defaults are never
     * null.
     */
    private java.util.Date date_verification;
    private java.util.Date date_expiration;

    //region Constructeurs
    public clicence()
    {
        // Base constructor runs before Initialisation so the DatabaseObject state exists before
        // fields are set.
        super();

        // Leaves the defaults: id 1, empty strings, blocage false, both dates at the epoch. Find
        // and ValiderApiKey set the id afterwards.
        Initialisation();
    }

    public clicence(
            int id_licence,
            String info_poste,
            String description,
            String api_key,
            boolean blocage,
            java.util.Date date_verification,
            java.util.Date date_expiration)
    {
        // Base constructor first, then a plain copy of the arguments. Strings here skip the length
        // caps that the setters apply.
        super();

        Initialisation(
                id_licence,
                info_poste,
                description,
                api_key,
                blocage,
                date_verification,
                date_expiration
                );
    }
    //endregion

    //region Initialisation
    private void Initialisation(
            int id_licence,
            String info_poste,
            String description,
            String api_key,
            boolean blocage,
            java.util.Date date_verification,
            java.util.Date date_expiration)
    {
        // Assigns fields directly and clears the two in-memory fields. Plain assignments cannot
        // throw, so the catch only logs if something unexpected surfaces.
        try
        {
            authentification = "";
            motdepasse = "";
            this.id_licence = id_licence;
            this.info_poste = info_poste;
            this.description = description;
            this.api_key = api_key;
            this.blocage = blocage;
            this.date_verification = date_verification;
            this.date_expiration = date_expiration;
        }
        catch (Exception e)
        {
            Logger.e("clicence.Initialisation 1", e.getMessage());
        }
    }

    /**
     * Same defaults as Clear. An instance built this way targets id_licence = 1 until setIdLicence
     * is called.
     */
    private void Initialisation()
    {
        Initialisation(
                1,
                "",
                "",
                "",
                false,
                new java.util.Date(0),
                new java.util.Date(0)
        );
    }

    /**
     * Starts from the defaults and then reads each known key in its own try block. A bad value for
     * one key leaves only that field at its default while the others still load. For example, an
     * object holding only description yields id 1, blocage false, epoch dates and the given
     * description, capped at 100 characters by the setter.
     */
    private void Initialisation(JSONObject jsonObject)
    {
        Initialisation();

        // A null object leaves the instance at the defaults from the call above.
        if (jsonObject != null)
        {
            try
            {
                if (jsonObject.has(COL_ID_LICENCE))
                {
                    try
                    {
                        // Values go through the setters, so the same parsing and length caps as in
                        // normal use apply.
                        setIdLicence(RHScript.StrToInt(jsonObject.getString(COL_ID_LICENCE)));
                    }
                    catch (Exception e)
                    {
                    }
                }

                if (jsonObject.has(COL_INFO_POSTE))
                {
                    try
                    {
                        setInfoPoste(jsonObject.getString(COL_INFO_POSTE));
                    }
                    catch (Exception e)
                    {
                    }
                }

                if (jsonObject.has(COL_DESCRIPTION))
                {
                    try
                    {
                        setDescription(jsonObject.getString(COL_DESCRIPTION));
                    }
                    catch (Exception e)
                    {
                    }
                }

                if (jsonObject.has(COL_API_KEY))
                {
                    try
                    {
                        setApiKey(jsonObject.getString(COL_API_KEY));
                    }
                    catch (Exception e)
                    {
                    }
                }

                if (jsonObject.has(COL_BLOCAGE))
                {
                    try
                    {
                        setBlocage(RHScript.StrToBool(jsonObject.getString(COL_BLOCAGE)));
                    }
                    catch (Exception e)
                    {
                    }
                }

                if (jsonObject.has(COL_DATE_VERIFICATION))
                {
                    try
                    {
                        // Dates arrive as SQLite-style date-time strings and are converted with
                        // the same helper find uses.
                        setDateVerification(RHScript.SQLiteDateTimeToDateTime(jsonObject.getString(COL_DATE_VERIFICATION)));
                    }
                    catch (Exception e)
                    {
                    }
                }

                if (jsonObject.has(COL_DATE_EXPIRATION))
                {
                    try
                    {
                        setDateExpiration(RHScript.SQLiteDateTimeToDateTime(jsonObject.getString(COL_DATE_EXPIRATION)));
                    }
                    catch (Exception e)
                    {
                    }
                }

                // These two keys are not table columns. This initialiser is the only place in the
                // class that reads them from outside.
                if (jsonObject.has("authentification"))
                {
                    try
                    {
                        setAuthentification(jsonObject.getString("authentification"));
                    }
                    catch (Exception e)
                    {
                    }
                }

                if (jsonObject.has("motdepasse"))
                {
                    try
                    {
                        setMotdepasse(jsonObject.getString("motdepasse"));
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
            catch (Exception e)
            {
                Logger.e(
                        "clicence.Initialisation 2",
                        e.getMessage()
                );
            }
        }
    }
    //endregion

    //region Methodes
    //region Insert
    @Override
    public long insert(Context context)
    {
        // A null adapter means insert falls back to the shared DatabaseObject.sqLiteAdapter.
        return insert(context, null);
    }

    public long insert()
    {
        return insert(MyApplication.getContext(), null);
    }

    @Override
    public long insert(Context context, SQLiteAdapter mySQLiteAdapter)
    {
        // Stays -1 when no adapter is available or when an exception interrupts the insert before
        // createRecord returns.
        long retour = -1;

        if ((DatabaseObject.sqLiteAdapter == null) && (mySQLiteAdapter == null))
        {
            return retour;
        }

        try
        {
            List<NameValueObjectPair<?>> valuesList = new ArrayList<NameValueObjectPair<?>>();
            // The row includes id_licence explicitly, so the current field value is sent with the
            // other columns.
            valuesList.add(new NameValueObjectPair(
                                    COL_ID_LICENCE,
                                    id_licence));
            valuesList.add(new NameValueObjectPair(
                                    COL_INFO_POSTE,
                                    info_poste));
            valuesList.add(new NameValueObjectPair(
                                    COL_DESCRIPTION,
                                    description));
            valuesList.add(new NameValueObjectPair(
                                    COL_API_KEY,
                                    api_key));
            valuesList.add(new NameValueObjectPair(
                                    COL_BLOCAGE,
                                    blocage));
            // Both date columns get the current database time, not the date_verification and
            // date_expiration fields. A freshly inserted row therefore has equal verification and
            // expiration times.
            valuesList.add(new NameValueObjectPair(
                                    COL_DATE_VERIFICATION,
                                    RHScript.DateTimeToSQLite(DatabaseObject.sqlNowDateTime(context))));
            valuesList.add(new NameValueObjectPair(
                                    COL_DATE_EXPIRATION,
                                    RHScript.DateTimeToSQLite(DatabaseObject.sqlNowDateTime(context))));

            // The adapter passed by the caller takes priority over the shared one.
            if (mySQLiteAdapter != null)
            {
                retour = mySQLiteAdapter.createRecord(
                        context,
                        TABLE_NAME,
                        valuesList
                );
            }
            else
            {
                retour = DatabaseObject.sqLiteAdapter.createRecord(
                        context,
                        TABLE_NAME,
                        valuesList
                );
            }

            // The field is overwritten with createRecord's return value, narrowed to int. Later
            // update, delete and find calls on this instance target that id.
            id_licence = (int) retour;
        }
        catch (Exception e)
        {
            Logger.e(
                    "clicence.insert",
                    e.getMessage()
            );
        }

        return retour;
    }

    /**
     * Uses the application context so callers outside a component can insert with a specific
     * adapter.
     */
    public long insert(SQLiteAdapter mySQLiteAdapter)
    {
        return insert(MyApplication.getContext(),
                mySQLiteAdapter);
    }
    //endregion

    //region Update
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
    public boolean update(Context context, SQLiteAdapter mySQLiteAdapter)
    {
        // Returns false when no adapter exists or when building or running the update throws.
        boolean retour = false;

        if ((DatabaseObject.sqLiteAdapter == null) && (mySQLiteAdapter == null))
        {
            return retour;
        }

        try
        {
            List<NameValueObjectPair<?>> valuesList = new ArrayList<NameValueObjectPair<?>>();
            // id_licence is left out of the values because it selects the row in the condition
            // below.
            valuesList.add(new NameValueObjectPair(
                            COL_INFO_POSTE,
                            info_poste));
            valuesList.add(new NameValueObjectPair(
                            COL_DESCRIPTION,
                            description));
            // The key is stored through DES_Encrypt. find applies DES_Decrypt when it reads this
            // column back.
            valuesList.add(new NameValueObjectPair(
                            COL_API_KEY,
                            RHScript.DES_Encrypt(api_key)));
            valuesList.add(new NameValueObjectPair(
                            COL_BLOCAGE,
                            blocage));
            // Verification is always stamped with the current database time, so whatever
            // date_verification holds in memory is not written. Expiration is taken from the
            // field.
            valuesList.add(new NameValueObjectPair(
                            COL_DATE_VERIFICATION,
                            RHScript.DateTimeToSQLite(DatabaseObject.sqlNowDateTime(context))));
            valuesList.add(new NameValueObjectPair(
                            COL_DATE_EXPIRATION,
                            RHScript.DateTimeToSQLite(date_expiration)));

            // Boxed so the condition can be built by concatenation. With id 5 the condition reads
            // "id_licence = 5".
            Integer idLicence = this.id_licence;

            if (mySQLiteAdapter != null)
            {
                retour = mySQLiteAdapter.updateRecord(
                        context,
                        TABLE_NAME,
                        valuesList,
                        COL_ID_LICENCE + " = " + idLicence.toString()
                );
            }
            else
            {
                retour = DatabaseObject.sqLiteAdapter.updateRecord(
                        context,
                        TABLE_NAME,
                        valuesList,
                        COL_ID_LICENCE + " = " + idLicence.toString()
                );
            }
        }
        catch (Exception e)
        {
            Logger.e(
                    "clicence.update",
                    e.getMessage()
            );
        }

        return retour;
    }

    public boolean update(SQLiteAdapter mySQLiteAdapter)
    {
        return update(MyApplication.getContext(),
                mySQLiteAdapter);
    }
    //endregion

    //region Delete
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
    public boolean delete(Context context, SQLiteAdapter mySQLiteAdapter)
    {
        // Returns false when no adapter exists or deleteRecord throws. Otherwise it returns the
        // adapter's result.
        boolean retour = false;

        if ((DatabaseObject.sqLiteAdapter == null) && (mySQLiteAdapter == null))
        {
            return retour;
        }

        try
        {
            // The row is matched only by this instance's current id, for example "id_licence = 1"
            // on a default instance.
            Integer idLicence = this.id_licence;

            if (mySQLiteAdapter != null)
            {
                retour = mySQLiteAdapter.deleteRecord(
                        context,
                        TABLE_NAME,
                        COL_ID_LICENCE + " = " + idLicence.toString()
                );
            }
            else
            {
                retour = DatabaseObject.sqLiteAdapter.deleteRecord(
                        context,
                        TABLE_NAME,
                        COL_ID_LICENCE + " = " + idLicence.toString()
                );
            }
        }
        catch (Exception e)
        {
            Logger.e(
                    "clicence.delete",
                    e.getMessage()
            );
        }

        return retour;
    }

    public boolean delete(SQLiteAdapter mySQLiteAdapter)
    {
        return delete(MyApplication.getContext(),
                mySQLiteAdapter);
    }

    /**
     * Passes an empty condition string instead of an id filter. It is static because it needs no
     * instance fields.
     */
    public static boolean deleteAll(
            Context context,
            SQLiteAdapter mySQLiteAdapter)
    {
        boolean retour = false;

        if ((DatabaseObject.sqLiteAdapter == null) && (mySQLiteAdapter == null))
        {
            return retour;
        }

        try
        {
            if (mySQLiteAdapter != null)
            {
                retour = mySQLiteAdapter.deleteRecord(
                        context,
                        TABLE_NAME,
                        ""
                );
            }
            else
            {
                retour = DatabaseObject.sqLiteAdapter.deleteRecord(
                        context,
                        TABLE_NAME,
                        ""
                );
            }
        }
        catch (Exception ignored)
        {
        }

        return retour;
    }

    public static boolean deleteAll(SQLiteAdapter mySQLiteAdapter)
    {
        return deleteAll(MyApplication.getContext(),
                mySQLiteAdapter);
    }

    /**
     * Uses the application context and the shared adapter.
     */
    public static boolean deleteAll()
    {
        return deleteAll(MyApplication.getContext(),
                null);
    }

    public static boolean deleteAll(Context context)
    {
        return deleteAll(context,
                null);
    }
    //endregion

    //region Find
    public static clicence Find(
        Context context,
        int idLicence)
    {
        return Find(context,
                null,
                idLicence);
    }

    public static clicence Find(int idLicence)
    {
        return Find(MyApplication.getContext(),
                null,
                idLicence);
    }

    public static clicence Find(
            SQLiteAdapter mySQLiteAdapter,
            int idLicence)
    {
        return Find(MyApplication.getContext(),
                mySQLiteAdapter,
                idLicence);
    }

    /**
     * Builds a default instance, sets the wanted id and loads it with find. It returns null if the
     * id left after loading is 0 or negative, or if an exception prevents the assignment. find
     * calls Clear, which sets id_licence to 1, before copying the fetched values.
     */
    public static clicence Find(
            Context context,
            SQLiteAdapter mySQLiteAdapter,
            int idLicence)
    {
        clicence retour = null;

        try
        {
            retour = new clicence();

            retour.setIdLicence(idLicence);

            retour.find(context, mySQLiteAdapter);

            // Find(0) with no adapter available keeps the id 0, because find returns before Clear,
            // so it ends up here and yields null.
            if (retour.id_licence <= 0)
            {
                retour = null;
            }
        }
        catch (Exception e)
        {
            Logger.e(
                    "clicence.Find",
                    e.getMessage()
            );
        }

        return retour;
    }

    public void find()
    {
        find(
                MyApplication.getContext(),
                null);
    }

    @Override
    public void find(Context context)
    {
        find(context, null);
    }

    public void find(SQLiteAdapter mySQLiteAdapter)
    {
        find(
                MyApplication.getContext(),
                mySQLiteAdapter);
    }

    /**
     * Loads the row whose id_licence equals the current field into this same instance.
     */
    @Override
    public void find(
            Context context,
            SQLiteAdapter mySQLiteAdapter)
    {
        try
        {
            // Returns before Clear, so with no adapter every field, including the id, keeps its
            // previous value.
            if ((DatabaseObject.sqLiteAdapter == null) && (mySQLiteAdapter == null))
            {
                return;
            }

            ArrayList<NameValueObjectPair<?>> nameValuePairList;

            if (mySQLiteAdapter != null)
            {
                nameValuePairList = mySQLiteAdapter.fetchRecord(
                        context,
                        TABLE_NAME,
                        COL_NAMES,
                        COL_CLASSES,
                        COL_ID_LICENCE + " = " + Integer.toString(id_licence)
                );
            }
            else
            {
                nameValuePairList = DatabaseObject.sqLiteAdapter.fetchRecord(
                        context,
                        TABLE_NAME,
                        COL_NAMES,
                        COL_CLASSES,
                        COL_ID_LICENCE + " = " + Integer.toString(id_licence)
                );
            }

            // Clearing after the fetch and before copying means columns missing from the result
            // keep defaults instead of stale values. It also resets the id to 1 and empties
            // authentification and motdepasse.
            Clear();

            if (nameValuePairList != null)
            {
                // Pairs are matched by column name, and continue skips the remaining comparisons
                // once a field has been set.
                for (NameValueObjectPair<?> nameValueObjectPair : nameValuePairList)
                {
                    String fieldName = nameValueObjectPair.getName();

                    if (fieldName.equals(COL_ID_LICENCE))
                    {
                        // The cast expects the adapter to return an Integer for the int.class
                        // column.
                        id_licence = (Integer)nameValueObjectPair.getValue();
                        continue;
                    }

                    if (fieldName.equals(COL_DESCRIPTION))
                    {
                        description = (String)nameValueObjectPair.getValue();
                        continue;
                    }

                    if (fieldName.equals(COL_API_KEY))
                    {
                        // Reverses the DES_Encrypt applied by update, so the in-memory key is the
                        // decrypted form.
                        api_key = RHScript.DES_Decrypt((String) nameValueObjectPair.getValue());
                        continue;
                    }

                    if (fieldName.equals(COL_BLOCAGE))
                    {
                        // The value is read as a String and converted with StrToBool.
                        blocage = RHScript.StrToBool((String)nameValueObjectPair.getValue());
                        continue;
                    }

                    if (fieldName.equals(COL_DATE_VERIFICATION))
                    {
                        date_verification = RHScript.SQLiteDateTimeToDateTime((String)nameValueObjectPair.getValue());
                        continue;
                    }

                    if (fieldName.equals(COL_DATE_EXPIRATION))
                    {
                        date_expiration = RHScript.SQLiteDateTimeToDateTime((String)nameValueObjectPair.getValue());
                    }
                }
            }
        }
        catch (Exception e)
        {
            Logger.e(
                    "clicence.find",
                    e.getMessage()
            );
        }
    }
    //endregion

    //region FindAll
    public static ArrayList<clicence> FindAll()
    {
        return FindAll(MyApplication.getContext(), null);
    }

    public static ArrayList<clicence> FindAll(Context context)
    {
        return FindAll(context, null);
    }

    public static ArrayList<clicence> FindAll(SQLiteAdapter mySQLiteAdapter)
    {
        return FindAll(MyApplication.getContext(), mySQLiteAdapter);
    }

    /**
     * The temporary instance has the default id 1, so the static FindAll queries "id_licence = 1".
     */
    public static ArrayList<clicence> FindAll(Context context, SQLiteAdapter mySQLiteAdapter)
    {
        clicence licence = new clicence();

        return licence.findAll(context, mySQLiteAdapter);
    }

    public ArrayList<clicence> findAll()
    {
        return findAll(MyApplication.getContext(), null);
    }

    @Override
    public ArrayList<clicence> findAll(Context context)
    {
        return findAll(context, null);
    }

    public ArrayList<clicence> findAll(SQLiteAdapter mySQLiteAdapter)
    {
        return findAll(MyApplication.getContext(), mySQLiteAdapter);
    }

    @Override
    public ArrayList<clicence> findAll(Context context, SQLiteAdapter mySQLiteAdapter)
    {
        // Returns null, not an empty list, when no adapter exists or no record is returned. The
        // list is only created when the first record is seen.
        ArrayList<clicence> retour = null;

        if ((DatabaseObject.sqLiteAdapter == null) && (mySQLiteAdapter == null))
        {
            return retour;
        }

        try
        {
            ArrayList<ArrayList<NameValueObjectPair<?>>> arrayRecordArrayList;

            // The condition uses this instance's id, so the result only contains rows matching
            // that id.
            Integer idLicence = this.id_licence;

            if (mySQLiteAdapter != null)
            {
                arrayRecordArrayList = mySQLiteAdapter.fetchAllRecord(
                        context,
                        TABLE_NAME,
                        COL_NAMES,
                        COL_CLASSES,
                        COL_ID_LICENCE + " = " + idLicence.toString()
                );
            }
            else
            {
                arrayRecordArrayList = DatabaseObject.sqLiteAdapter.fetchAllRecord(
                        context,
                        TABLE_NAME,
                        COL_NAMES,
                        COL_CLASSES,
                        COL_ID_LICENCE + " = " + idLicence.toString()
                );
            }

            if (arrayRecordArrayList != null)
            {
                for (ArrayList<NameValueObjectPair<?>> nameValuePairList : arrayRecordArrayList)
                {
                    if (retour == null)
                    {
                        retour = new ArrayList<clicence>();
                    }

                    // Each record fills a new default instance through the setters, so the
                    // 100-character caps apply to its strings.
                    clicence licence = new clicence();

                    for (NameValueObjectPair<?> nameValueObjectPair : nameValuePairList)
                    {
                        String fieldName = nameValueObjectPair.getName();

                        if (fieldName.equals(COL_ID_LICENCE))
                        {
                            // The id is read here as a String and parsed with StrToInt.
                            licence.setIdLicence(RHScript.StrToInt((String)nameValueObjectPair.getValue()));
                            continue;
                        }

                        if (fieldName.equals(COL_DESCRIPTION))
                        {
                            licence.setDescription((String)nameValueObjectPair.getValue());
                            continue;
                        }

                        if (fieldName.equals(COL_API_KEY))
                        {
                            licence.setApiKey((String)nameValueObjectPair.getValue());
                            continue;
                        }

                        if (fieldName.equals(COL_BLOCAGE))
                        {
                            licence.setBlocage(RHScript.StrToBool((String)nameValueObjectPair.getValue()));
                            continue;
                        }

                        if (fieldName.equals(COL_DATE_VERIFICATION))
                        {
                            licence.setDateVerification(RHScript.SQLiteDateTimeToDateTime((String)nameValueObjectPair.getValue()));
                            continue;
                        }

                        if (fieldName.equals(COL_DATE_EXPIRATION))
                        {
                            licence.setDateExpiration(RHScript.SQLiteDateTimeToDateTime((String)nameValueObjectPair.getValue()));
                        }
                    }

                    // A record without an id column is still added, with the default id 1.
                    retour.add(licence);
                }
            }
        }
        catch (Exception e)
        {
            Logger.e(
                    "clicence.findAll",
                    e.getMessage()
            );
        }

        return retour;
    }
    //endregion

    @Override
    public clicence Clone()
    {
        // Copies id, description, api key, blocage and both dates through the setters. Other
        // fields keep the defaults of the new instance. Date objects are shared by reference, so
        // changing one with a setter like setTime shows in both copies.
        clicence retour = new clicence();

        retour.setIdLicence(id_licence);
        retour.setDescription(description);
        retour.setApiKey(api_key);
        retour.setBlocage(blocage);
        retour.setDateExpiration(date_expiration);
        retour.setDateVerification(date_verification);

        return retour;
    }

    @Override
    public void Clear()
    {
        // Restores the same defaults as the no-argument Initialisation. Note the id becomes 1, not
        // 0.
        Initialisation(
                1,
                "",
                "",
                "",
                false,
                new java.util.Date(0),
                new java.util.Date(0));
    }

    /**
     * Produces a positional array, not a keyed object, in this order: id, description, api key,
     * blocage, verification date, expiration date. Readers must rely on that order. A null licence
     * gives null.
     */
    public static JSONArray toJSONArray(clicence licence)
    {
        JSONArray retour = null;

        if (licence == null)
        {
            return retour;
        }

        retour = new JSONArray();

        try
        {
            retour.put(licence.getIdLicence());
            retour.put(licence.getDescription());
            retour.put(licence.getApiKey());
            retour.put(licence.getBlocage());
            // Dates are written as SQLite date-time strings so they round-trip through
            // SQLiteDateTimeToDateTime.
            retour.put(RHScript.DateTimeToSQLite(licence.getDateVerification()));
            retour.put(RHScript.DateTimeToSQLite(licence.getDateExpiration()));
        }
        catch (Exception e)
        {
            Logger.e(
                    "clicence.toJSONArray",
                    e.getMessage()
            );
        }

        return retour;
    }

    public JSONArray toJSONArray()
    {
        return toJSONArray(this);
    }

    /**
     * Builds an array of arrays, one inner array per licence in input order. A null element throws
     * NullPointerException inside the loop, which is logged, and the entries before it are
     * returned. A null input gives null.
     */
    public static JSONArray toJSONArray(clicence[] listeLicence)
    {
        JSONArray retour = null;

        if (listeLicence == null)
        {
            return retour;
        }

        retour = new JSONArray();

        try
        {
            for (int i = 0; i < listeLicence.length; i++)
            {
                retour.put(listeLicence[i].toJSONArray());
            }
        }
        catch (Exception e)
        {
            Logger.e(
                    "clicence.toJSONArray",
                    e.getMessage()
            );
        }

        return retour;
    }

    /**
     * Posts the key, info_poste and the given version number. The value returned by
     * executeWebAsyncTask is discarded, so the caller gets no confirmation and failures only show
     * in the log.
     */
    public void UpdateVersion(int version)
    {
        try
        {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("id_module", 2);
            jsonObject.put("api_key", api_key);
            // info_poste is sent under the key id_poste.
            jsonObject.put("id_poste", info_poste);
            jsonObject.put("version", version);

            String url = "https://licence.example/log_version_logiciel.php";

            JSONTransmitter postTransmitter = new JSONTransmitter(url, false, true);

            RHScript.executeWebAsyncTask(
                    postTransmitter,
                    1000,
                    new JSONObject[]{jsonObject}
            );
        }
        catch (Exception e)
        {
            Logger.e(
                    "clicence.UpdateVersion",
                    e.getMessage()
            );
        }
    }

    public static boolean ValiderApiKey(String api_key)
    {
        // Starts at false, and the outer catch keeps it false when building or sending the request
        // throws.
        boolean retour = false;

        try
        {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("api_key", api_key);
            jsonObject.put("id_module", 2);

            String url = "https://licence.example/valider_licence.php";

            JSONTransmitter postTransmitter = new JSONTransmitter(url, false);

            JSONObject jsonResponse = (JSONObject) RHScript.executeWebAsyncTask(
                    postTransmitter,
                    2000,
                    new JSONObject[]{jsonObject}
            );

            // Without a response from the server, the licence is accepted
            if (jsonResponse == null)
            {
                retour = true;
            }
            else
            {
                // The response must carry all three keys. Anything else shows a toast and returns
                // false.
                if ((jsonResponse.has("code_erreur")) && (jsonResponse.has("code_erreur_message")) && (jsonResponse.has("date_expiration")))
                {
                    try
                    {
                        String code_erreur = jsonResponse.getString("code_erreur");
                        String code_erreur_message = jsonResponse.getString("code_erreur_message");
                        Date date_expiration = RHScript.SQLiteDateTimeToDateTime(jsonResponse.getString("date_expiration"));

                        // A non-zero code or any message text counts as a refusal: the server's
                        // message is shown and false is returned. Success requires code "0" with
                        // an empty message.
                        if ((!code_erreur.equals("0")) || (!code_erreur_message.equals("")))
                        {
                            MyApplication.ShowToastLong(code_erreur_message);
                        }
                        else
                        {
                            // Validation always reads and updates the row with id 1.
                            clicence licence = new clicence();

                            licence.setIdLicence(1);

                            licence.find();

                            // Compares against 0, and find's Clear puts 1 in the id before
                            // copying. When no adapter is available find returns early and the id
                            // stays the 1 set above.
                            if (licence.getIdLicence() != 0)
                            {
                                Date sysDate = DatabaseObject.sqlNowDateTime();

                                // Expired when the expiration is not RHScript.Date0 and now is at
                                // or past it. The result stays false, but the dates below are
                                // still stored.
                                if ((!date_expiration.equals(RHScript.Date0)) && (sysDate.compareTo(date_expiration) >= 0))
                                {
                                    MyApplication.ShowToastLong("La licence à expirée veuillez contacter Exemple Logiciels pour en faire le renouvellement!");
                                }
                                else
                                {
                                    retour = true;

                                    // Days left before expiry come from getDaysBetween. When the
                                    // expiration is RHScript.Date0, 255 is used so the 30-day
                                    // warning below never fires.
                                    long nbrJours = 0;
                                    if (!date_expiration.equals(RHScript.Date0))
                                    {
                                        nbrJours = RHScript.getDaysBetween(date_expiration, sysDate);
                                    }
                                    else
                                    {
                                        nbrJours = 255;
                                    }

                                    if (nbrJours <= 30)
                                    {
                                        // Singular or plural follows nbrJours > 1. For example, 1
                                        // gives "1 jour!" and 12 gives "12 jours!".
                                        MyApplication.ShowToastLong("Attention : la licence de ce logiciel expirera dans " + RHScript.IntToStr((int)nbrJours) + " jour" + ( nbrJours > 1 ? "s!" : "!") );
                                    }
                                }

                                // Runs for both expired and valid licences. update writes this
                                // expiration but stamps verification with the database's current
                                // time rather than sysDate, and stores the key through
                                // DES_Encrypt.
                                licence.setDateExpiration(date_expiration);
                                licence.setDateVerification(sysDate);

                                // Uses the shared adapter explicitly, the same one find used above
                                // through the no-argument call.
                                licence.update(DatabaseObject.sqLiteAdapter);
                            }
                            else
                            {
                                MyApplication.ShowToastLong("Votre fichier de licence est absent ou corrompu veuillez vous enregistrer de nouveau!");
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        Logger.e(
                                "config_entreprise.AffecterEvents 1",
                                e.getMessage()
                        );

                        // An exception while parsing or storing a well-formed response counts as a
                        // valid licence, the same as no response.
                        retour = true;
                    }
                }
                else
                {
                    MyApplication.ShowToastLong("Le serveur d'enregistrement à répondu avec une réponse innatendue!");
                }

            }
        }
        catch (Exception e)
        {
            // Only exceptions outside the inner block land here, and they leave the result false.
            Logger.e(
                    "clicence.ValiderApiKey",
                    e.getMessage()
            );
        }

        return retour;
    }
    //endregion

    //region IDebugable
    @Override
    public String DebugInfo()
    {
        // Delegates with 0, and the overload below does not use the id argument.
        return this.DebugInfo(0);
    }

    @Override
    public String DebugInfo(int idDebugInfo)
    {
        // Builds one line with every field, including the two in-memory fields and the api key as
        // currently held. Dates are formatted with DateTimeToSQLite, which expects the non-null
        // defaults set by Initialisation.
        return "Licence{" +
                "id_licence=" + RHScript.IntToStr(id_licence) +
                ", authentification='" + authentification + '\'' +
                ", motdepasse='" + motdepasse + '\'' +
                ", info_poste='" + info_poste + '\'' +
                ", description='" + description + '\'' +
                ", api_key='" + api_key + '\'' +
                ", blocage=" + RHScript.BoolToStr(blocage) +
                ", date_verification=" + RHScript.DateTimeToSQLite(date_verification) +
                ", date_expiration=" + RHScript.DateTimeToSQLite(date_expiration) +
                '}';
    }
    //endregion

    //region Getter / Setter
    public int getIdLicence()
    {
        return id_licence;
    }

    public void setIdLicence(int id_licence)
    {
        this.id_licence = id_licence;
    }

    public String getAuthentification()
    {
        return authentification;
    }

    public void setAuthentification(String authentification)
    {
        this.authentification = authentification;
    }

    public String getMotdepasse()
    {
        return motdepasse;
    }

    public void setMotdepasse(String motdepasse)
    {
        this.motdepasse = motdepasse;
    }

    public String getInfoPoste()
    {
        return info_poste;
    }

    public void setInfoPoste(String info_poste)
    {
        // Caps the stored text at COL_INFO_POSTE_MAX_CHAR (100) characters through
        // StringMaxLength.
        this.info_poste = RHScript.StringMaxLength(info_poste, COL_INFO_POSTE_MAX_CHAR);
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        // Same 100-character cap, matching COL_DESCRIPTION_MAX_CHAR.
        this.description = RHScript.StringMaxLength(description, COL_DESCRIPTION_MAX_CHAR);
    }

    public String getApiKey()
    {
        return api_key;
    }

    public void setApiKey(String api_key)
    {
        // Same 100-character cap. findAll and the JSON initialiser also pass keys through here.
        this.api_key = RHScript.StringMaxLength(api_key, COL_API_KEY_MAX_CHAR);
    }

    public boolean getBlocage()
    {
        return blocage;
    }

    public void setBlocage(boolean blocage)
    {
        this.blocage = blocage;
    }

    public java.util.Date getDateVerification()
    {
        return date_verification;
    }

    public void setDateVerification(java.util.Date date_verification)
    {
        // Stores the reference as given, so the caller's Date object and this field are the same
        // instance.
        this.date_verification = date_verification;
    }

    public java.util.Date getDateExpiration()
    {
        return date_expiration;
    }

    public void setDateExpiration(java.util.Date date_expiration)
    {
        // Stores the reference. ValiderApiKey uses this value to decide expiry, and update writes
        // it unchanged.
        this.date_expiration = date_expiration;
    }
    //endregion
}
