/*
 * Maps one row of the SQLite table rh_gsm_troute_travail_progression to an object and back. An
 * object is filled from a JSON object, from a positional constructor or from a database fetch, and
 * it is written by insert, update, insertOrUpdate and delete, which build NameValueObjectPair
 * lists and hand them to an SQLiteAdapter. Nearly every method takes an optional adapter; when it
 * is null the inherited static sqLiteAdapter is used, and when both are null the call returns -1,
 * false, null or nothing without touching the database. Single rows are identified by the triple
 * id_route_travail_progression, api_key and id_entreprise. Static helpers run raw SQL over many
 * rows: picking the next id, resetting passer, soft-deleting the latest visit, purging orphaned
 * synced rows and listing unsynced rows.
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
import zallarel.rhgestionservicesmobile.bd.SQLiteAdapter;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * Extends DatabaseObject, which supplies the static sqLiteAdapter used as the fallback adapter
 * throughout. The overridden insert, update, delete, find, findAll, Clone, Clear and DebugInfo
 * methods fill in the two interfaces. Each column has a private field and a COL_ constant holding
 * its name. The constants serve at once as SQL column names, as JSON keys in the JSON constructor
 * and as the names matched in every switch over query results, so renaming one changes all three
 * uses together.
 */
public class croute_travail_progression extends DatabaseObject implements IDatabaseObject, IDebugable
{
    /**
     * First part of the row key, with api_key and id_entreprise. It is 0 after Clear, is assigned
     * by insertAutoIncrement before inserting, and Find treats a value of 0 or less after the
     * fetch as "no row".
     */
    private int id_route_travail_progression;
    protected static final String COL_ID_ROUTE_TRAVAIL_PROGRESSION = "id_route_travail_progression";

    /**
     * Second part of the row key. It is stored through setApiKey, which applies
     * COL_API_KEY_MAX_CHAR. Wherever it is spliced into SQL it goes through RHScript.Apostrophe
     * first. insertAutoIncrement numbers ids separately for each api_key value.
     */
    private String api_key;
    protected static final int COL_API_KEY_MAX_CHAR = 100;
    protected static final String COL_API_KEY = "api_key";

    /**
     * Together with api_key_route_travail this names the parent row in rh_gsm_troute_travail; the
     * SQL joins match it against T2.id_route_travail and T2.api_key.
     */
    private int id_route_travail;
    protected static final String COL_ID_ROUTE_TRAVAIL = "id_route_travail";

    /**
     * Paired with id_route_travail to reach the parent row. It is capped by
     * COL_API_KEY_ROUTE_TRAVAIL_MAX_CHAR in its setter.
     */
    private String api_key_route_travail;
    protected static final int COL_API_KEY_ROUTE_TRAVAIL_MAX_CHAR = 100;
    protected static final String COL_API_KEY_ROUTE_TRAVAIL = "api_key_route_travail";

    /**
     * Third part of the row key. Every query in the class also filters on an entreprise value, so
     * rows of different entreprises never mix.
     */
    private int id_entreprise;
    protected static final String COL_ID_ENTREPRISE = "id_entreprise";

    /**
     * Compared with rh_gsm_tlienrouteadresse.id_adresse in UpdatePasser, and used as a filter by
     * FindAllMineByRouteTravail.
     */
    private int id_adresse;
    protected static final String COL_ID_ADRESSE = "id_adresse";

    /**
     * deleteLast selects its candidate rows by this value and id_route_travail.
     */
    private int id_employe;
    protected static final String COL_ID_EMPLOYE ="id_employe";

    /**
     * deleteLast orders rows by this date when date_sortie is not past its cutoff literal.
     */
    private Date date_entree;
    protected static final String COL_DATE_ENTREE ="date_entree";

    /**
     * Compared with fixed cutoff literals in UpdatePasser (for cas1 and cas4) and in deleteLast
     * (to choose which date to order by).
     */
    private Date date_sortie;
    protected static final String COL_DATE_SORTIE ="date_sortie";

    /**
     * Read with RHScript.StrToBool from JSON and from query text. UpdatePasser can reset it to 0
     * for every live row of one route travail at once.
     */
    private boolean passer;
    protected static final String COL_PASSER ="passer";

    private Date date_syncro;
    protected static final String COL_DATE_SYNCRO ="date_syncro";

    private Date date_syncro_tablette;
    protected static final String COL_DATE_SYNCRO_TABLETTE ="date_syncro_tablette";

    /**
     * Soft-delete flag. deleteLast sets it to 1 rather than removing the row, and most queries
     * here keep only rows with supprime = 0.
     */
    private boolean supprime;
    protected static final String COL_SUPPRIME ="supprime";

    /**
     * Defaults to true in Initialisation(). deleteLast sets it to 0, FindAllNotSyncronized lists
     * rows where it is 0, and deleteAllSyncroOver30days only looks for orphaned groups among rows
     * where it is 1.
     */
    private boolean syncronise;
    protected static final String COL_SYNCRONISE ="syncronise";

    /**
     * Gives every field the default value from Initialisation(), so a new object has id 0 and
     * syncronise true.
     */
    public croute_travail_progression()
    {
        Initialisation();
    }

    /**
     * Starts from the defaults and then overrides only the keys present in objJSON. A null objJSON
     * yields a default object.
     */
    public croute_travail_progression(JSONObject objJSON)
    {
        Initialisation(objJSON);
    }

    /**
     * Sets all fourteen columns in COL_NAMES order. Clone uses this constructor.
     */
    public croute_travail_progression(int id_route_travail_progression, String api_key, int id_route_travail,
                                      String api_key_route_travail, int id_entreprise, int id_adresse,
                                      int id_employe,  Date date_entree, Date date_sortie, boolean passer,
                                      Date date_syncro, Date date_syncro_tablette, boolean supprime, boolean syncronise)
    {
        Initialisation(id_route_travail_progression, api_key, id_route_travail, api_key_route_travail, id_entreprise,
                id_adresse, id_employe, date_entree, date_sortie, passer, date_syncro, date_syncro_tablette, supprime, syncronise);
    }

    /**
     * Routes each value through its setter, so the api key caps apply here as well. If a setter
     * throws, the fields after it keep whatever they held before, and the message is logged under
     * "Initialisation 1".
     */
    private void Initialisation(int id_route_travail_progression, String api_key, int id_route_travail,
                                String api_key_route_travail, int id_entreprise, int id_adresse, int id_employe,
                                Date date_entree, Date date_sortie, boolean passer, Date date_syncro,
                                Date date_syncro_tablette, boolean supprime, boolean syncronise)
    {
        try
        {
            setIdRouteTravailProgression(id_route_travail_progression);
            setApiKey(api_key);
            setIdRouteTravail(id_route_travail);
            setApiKeyRouteTravail(api_key_route_travail);
            setIdEntreprise(id_entreprise);
            setIdAdresse(id_adresse);
            setIdEmploye(id_employe);
            setDateEntree(date_entree);
            setDateSortie(date_sortie);
            setPasser(passer);
            setDateSyncro(date_syncro);
            setDateSyncroTablette(date_syncro_tablette);
            setSupprime(supprime);
            setSyncronise(syncronise);
        }
        catch(Exception e)
        {
            Logger.e("croute_travail_progression.Initialisation 1", e.getMessage());
        }
    }

    /**
     * Defaults are 0 for every id, empty strings for both api keys, RHScript.Date0 for all four
     * dates, false for passer and supprime, and true for syncronise. Clear() also lands here, so a
     * cleared object looks synchronised.
     */
    private void Initialisation()
    {
        Initialisation(0, "", 0, "", 0, 0, 0,
                RHScript.Date0, RHScript.Date0, false, RHScript.Date0,
                RHScript.Date0, false, true);
    }

    /**
     * Parses each known key in its own try block, so one bad value leaves only that field at its
     * default. For example, {"id_adresse":"7","id_employe":"abc"} gives id_adresse 7, and
     * id_employe takes whatever StrToInt returns for "abc". Keys that are absent keep the
     * defaults, syncronise included.
     */
    private void Initialisation(JSONObject objJSON)
    {
        try
        {
            // Must run before the null check and the key checks, so that a null input or a partial
            // JSON object still produces a fully defaulted object rather than one holding stale
            // values.
            Initialisation();
            if (objJSON == null)
                return;

            if (objJSON.has(COL_ID_ROUTE_TRAVAIL_PROGRESSION))
                try
                {
                    // Numeric columns are fetched as strings and converted with RHScript.StrToInt,
                    // the same conversion path the query-based readers use.
                    setIdRouteTravailProgression(RHScript.StrToInt(objJSON.getString(COL_ID_ROUTE_TRAVAIL_PROGRESSION)));
                }
                catch(Exception e){}

            if (objJSON.has(COL_API_KEY))
                try
                {
                    setApiKey(objJSON.getString(COL_API_KEY));
                }
                catch(Exception e){}

            if (objJSON.has(COL_ID_ROUTE_TRAVAIL))
                try
                {
                    setIdRouteTravail(RHScript.StrToInt(objJSON.getString(COL_ID_ROUTE_TRAVAIL)));
                }
                catch(Exception e){}

            if (objJSON.has(COL_API_KEY_ROUTE_TRAVAIL))
                try
                {
                    setApiKeyRouteTravail(objJSON.getString(COL_API_KEY_ROUTE_TRAVAIL));
                }
                catch(Exception e){}

            if (objJSON.has(COL_ID_ENTREPRISE))
                try
                {
                    setIdEntreprise(RHScript.StrToInt(objJSON.getString(COL_ID_ENTREPRISE)));
                }
                catch(Exception e){}

            if (objJSON.has(COL_ID_ADRESSE))
                try
                {
                    setIdAdresse(RHScript.StrToInt(objJSON.getString(COL_ID_ADRESSE)));
                }
                catch(Exception e){}

            if (objJSON.has(COL_ID_EMPLOYE))
                try
                {
                    setIdEmploye(RHScript.StrToInt(objJSON.getString(COL_ID_EMPLOYE)));
                }
                catch(Exception e){}

            if (objJSON.has(COL_DATE_ENTREE))
                try
                {
                    // Date columns arrive in the text form that RHScript.SQLiteDateTimeToDateTime
                    // parses, the same form DateTimeToSQLite writes in toJSONArray and DebugInfo.
                    setDateEntree(RHScript.SQLiteDateTimeToDateTime(objJSON.getString(COL_DATE_ENTREE)));
                }
                catch(Exception e){}

            if (objJSON.has(COL_DATE_SORTIE))
                try
                {
                    setDateSortie(RHScript.SQLiteDateTimeToDateTime(objJSON.getString(COL_DATE_SORTIE)));
                }
                catch(Exception e){}

            if (objJSON.has(COL_PASSER))
                try
                {
                    // Boolean columns go through RHScript.StrToBool, so the JSON value is handled
                    // as text rather than as a JSON boolean.
                    setPasser(RHScript.StrToBool(objJSON.getString(COL_PASSER)));
                }
                catch(Exception e){}

            if (objJSON.has(COL_DATE_SYNCRO))
                try
                {
                    setDateSyncro(RHScript.SQLiteDateTimeToDateTime(objJSON.getString(COL_DATE_SYNCRO)));
                }
                catch(Exception e){}

            if (objJSON.has(COL_DATE_SYNCRO_TABLETTE))
                try
                {
                    setDateSyncroTablette(RHScript.SQLiteDateTimeToDateTime(objJSON.getString(COL_DATE_SYNCRO_TABLETTE)));
                }
                catch(Exception e){}

            if (objJSON.has(COL_SUPPRIME))
                try
                {
                    setSupprime(RHScript.StrToBool(objJSON.getString(COL_SUPPRIME)));
                }
                catch(Exception e){}

            if (objJSON.has(COL_SYNCRONISE))
                try
                {
                    setSyncronise(RHScript.StrToBool(objJSON.getString(COL_SYNCRONISE)));
                }
                catch(Exception e){}
        }
        catch(Exception e)
        {
            Logger.e("croute_travail_progression.Initialisation 2", e.getMessage());
        }
    }

    @Override
    public long insert(Context context)
    {
        return insert(context, null);
    }

    public long insert()
    {
        return insert(MyApplication.getContext(), null);
    }

    /**
     * Writes all fourteen columns, the key triple included, through createRecord and returns its
     * result. The result is -1 when no adapter exists or an exception occurs. The id is inserted
     * exactly as it stands; insertAutoIncrement is the path that picks one first.
     */
    @Override
    public long insert(Context context, SQLiteAdapter mySQLiteAdapterTmp)
    {
        long retour = -1;
        if ((sqLiteAdapter == null) && (mySQLiteAdapterTmp == null))
            return retour;
        try
        {
            // The raw NameValueObjectPair constructor is used with mixed value types (int, String,
            // Date, boolean). The adapter receives them in COL_NAMES order.
            List<NameValueObjectPair<?>> pair = new ArrayList<NameValueObjectPair<?>>();
            pair.add(new NameValueObjectPair(COL_ID_ROUTE_TRAVAIL_PROGRESSION, id_route_travail_progression));
            pair.add(new NameValueObjectPair(COL_API_KEY, api_key));
            pair.add(new NameValueObjectPair(COL_ID_ROUTE_TRAVAIL, id_route_travail));
            pair.add(new NameValueObjectPair(COL_API_KEY_ROUTE_TRAVAIL, api_key_route_travail));
            pair.add(new NameValueObjectPair(COL_ID_ENTREPRISE, id_entreprise));
            pair.add(new NameValueObjectPair(COL_ID_ADRESSE, id_adresse));
            pair.add(new NameValueObjectPair(COL_ID_EMPLOYE, id_employe));
            pair.add(new NameValueObjectPair(COL_DATE_ENTREE, date_entree));
            pair.add(new NameValueObjectPair(COL_DATE_SORTIE, date_sortie));
            pair.add(new NameValueObjectPair(COL_PASSER, passer));
            pair.add(new NameValueObjectPair(COL_DATE_SYNCRO, date_syncro));
            pair.add(new NameValueObjectPair(COL_DATE_SYNCRO_TABLETTE, date_syncro_tablette));
            pair.add(new NameValueObjectPair(COL_SUPPRIME, supprime));
            pair.add(new NameValueObjectPair(COL_SYNCRONISE, syncronise));
            // An explicitly passed adapter always takes precedence over the class-wide
            // sqLiteAdapter. The same choice repeats in every database method below.
            if (mySQLiteAdapterTmp != null)
                retour = mySQLiteAdapterTmp.createRecord(context, TABLE_NAME, pair);
            else
                retour = sqLiteAdapter.createRecord(context, TABLE_NAME, pair);
        }
        catch(Exception e)
        {
            Logger.e("croute_travail_progression.insert", e.getMessage());
        }

        return retour;
    }

    public long insert(SQLiteAdapter mySQLiteAdapterTmp)
    {
        return insert(MyApplication.getContext(), mySQLiteAdapterTmp);
    }

    public long insertAutoIncrement(Context context)
    {
        return insertAutoIncrement(context, null);
    }

    public long insertAutoIncrement(SQLiteAdapter mySQLiteAdapterTmp)
    {
        return insertAutoIncrement(MyApplication.getContext(), mySQLiteAdapterTmp);
    }

    public long insertAutoIncrement()
    {
        return insertAutoIncrement(MyApplication.getContext(), null);
    }

    /**
     * Picks the next id for this object's api_key, inserts the row, then records the id in the
     * shared config. It returns the insert result, or -1 if no adapter exists, the query fails, or
     * the computed id is not positive. The id field is overwritten even when the insert later
     * fails.
     */
    public long insertAutoIncrement(Context context, SQLiteAdapter mySQLiteAdapterTmp)
    {
        long retour = -1;
        if ((sqLiteAdapter == null) && (mySQLiteAdapterTmp == null))
            return retour;

        try
        {
            // Takes the next id as MAX(id)+1 among rows with the same api_key. When no such row
            // exists, MAX is NULL and the query falls back to last_id_route_travail_progression+1
            // from the config row with the lowest id_config, or to 1 if there is none. For
            // example, ids 3 and 8 give 9; no rows but a stored last id of 41 gives 42; neither
            // gives 1. id_entreprise does not take part.
            String query = "SELECT IFNULL(MAX(" + COL_ID_ROUTE_TRAVAIL_PROGRESSION + ") + 1, " +
                    "IFNULL((SELECT last_id_route_travail_progression + 1 FROM rh_gsm_tconfig "+
                    "ORDER BY id_config LIMIT 1), 1)) AS " + COL_ID_ROUTE_TRAVAIL_PROGRESSION + "\n"+
                    "FROM "+TABLE_NAME+"\n"+
                    "WHERE api_key = '" + RHScript.Apostrophe(api_key) + "';";
            ArrayList<ArrayList<NameValueObjectPair<String>>> results;
            if (mySQLiteAdapterTmp != null)
                results = mySQLiteAdapterTmp.SelectQuery(context, query);
            else
                results = sqLiteAdapter.SelectQuery(context, query);
            if (results == null)
                return retour;
            // The aggregate yields a single row with a single column, so both loops stop after
            // their first pass via the breaks below. Only a column named
            // id_route_travail_progression is acted on.
            for (ArrayList<NameValueObjectPair<String>> result : results)
            {
                for (NameValueObjectPair nameValueObjectPair : result )
                {
                    if (nameValueObjectPair.getName().equals(COL_ID_ROUTE_TRAVAIL_PROGRESSION))
                    {
                        // A value that does not parse becomes 0, which skips the insert and leaves
                        // the result at -1.
                        setIdRouteTravailProgression(RHScript.StrToInt(nameValueObjectPair.getValue().toString(), 0));
                        if (getIdRouteTravailProgression() > 0)
                        {
                            // The insert runs through the same adapter choice as the query. The
                            // config is then updated whatever the insert returned.
                            retour = insert(context, mySQLiteAdapterTmp);
                            // Mémorise le dernier id utilisé dans la configuration
                            try
                            {
                                // SemaphoreConfig serialises access to the shared
                                // MyApplication.config object. The release in finally pairs with
                                // this acquire, so other threads are not left blocked when Find or
                                // update throws.
                                MyApplication.SemaphoreConfig.acquire();
                                // Loads the config lazily on first use, and caches it in
                                // MyApplication.config for later calls.
                                if (MyApplication.config == null)
                                    MyApplication.config = cconfig.Find();
                                if (MyApplication.config != null)
                                {
                                    // Storing the id here lets the fallback branch of the query
                                    // above continue the numbering once no row with this api_key
                                    // remains in the table, for example after deleteAll.
                                    MyApplication.config.setLastIdRouteTravailProgression(getIdRouteTravailProgression());
                                    MyApplication.config.update();
                                }
                            }
                            catch(Exception e)
                            {
                                Logger.e("croute_travail.insertAutoIncrement 2", e.getMessage());
                            }
                            finally
                            {
                                MyApplication.SemaphoreConfig.release();
                            }
                        }
                    }
                    // Only the first column of the first row matters, whatever its name.
                    break;
                }
                break;
            }

        }
        catch(Exception e)
        {
            Logger.e("croute_travail.insertAutoIncrement", e.getMessage());
        }

        return retour;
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

    /**
     * The SET list leaves out the three key columns because they make up the WHERE clause. As a
     * result an update can never move a row to another key; changing a key field before calling
     * update targets a different row instead.
     */
    @Override
    public boolean update(Context context, SQLiteAdapter mySQLiteAdapterTmp)
    {
        boolean retour = false;
        if ((sqLiteAdapter == null) && (mySQLiteAdapterTmp == null))
            return retour;

        try
        {
            // The column order differs from insert and has eleven entries, not fourteen:
            // id_route_travail_progression, api_key and id_entreprise are absent.
            List<NameValueObjectPair<?>> pair = new ArrayList<>();
            pair.add(new NameValueObjectPair(COL_ID_ROUTE_TRAVAIL, id_route_travail));
            pair.add(new NameValueObjectPair(COL_API_KEY_ROUTE_TRAVAIL, api_key_route_travail));
            pair.add(new NameValueObjectPair(COL_ID_ADRESSE, id_adresse));
            pair.add(new NameValueObjectPair(COL_ID_EMPLOYE, id_employe));
            pair.add(new NameValueObjectPair(COL_DATE_ENTREE, date_entree));
            pair.add(new NameValueObjectPair(COL_DATE_SORTIE, date_sortie));
            pair.add(new NameValueObjectPair(COL_PASSER, passer));
            pair.add(new NameValueObjectPair(COL_DATE_SYNCRO, date_syncro));
            pair.add(new NameValueObjectPair(COL_DATE_SYNCRO_TABLETTE, date_syncro_tablette));
            pair.add(new NameValueObjectPair(COL_SUPPRIME, supprime));
            pair.add(new NameValueObjectPair(COL_SYNCRONISE, syncronise));
            // Both branches build the same WHERE text from the key triple. Only the adapter
            // differs.
            if (mySQLiteAdapterTmp != null)
                retour = mySQLiteAdapterTmp.updateRecord(context, TABLE_NAME, pair,
                        COL_ID_ROUTE_TRAVAIL_PROGRESSION + " = " + Integer.toString(id_route_travail_progression) + " AND " +
                                COL_API_KEY + " = '" + RHScript.Apostrophe(api_key) + "' AND " +
                                COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            else
                retour = sqLiteAdapter.updateRecord(context, TABLE_NAME, pair,
                        COL_ID_ROUTE_TRAVAIL_PROGRESSION + " = " + Integer.toString(id_route_travail_progression) + " AND " +
                                COL_API_KEY + " = '" + RHScript.Apostrophe(api_key) + "' AND " +
                                COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
        }
        catch(Exception e)
        {
            Logger.e("croute_travail_progression.update", e.getMessage());
        }

        return retour;
    }

    public boolean update(SQLiteAdapter mySQLiteAdapterTmp)
    {
        return update(MyApplication.getContext(), mySQLiteAdapterTmp);
    }

    /**
     * Counts the addresses of one route and period in four categories and, when cas1 and cas2 are
     * both 0 and cas3 is above 0, resets passer to 0 on every live row of the given route travail.
     * The classification uses only id_route, id_periode and id_entreprise. The parameters
     * id_route_travail and api_key_route_travail serve only the final UPDATE.
     */
    public static void UpdatePasser(Context context, SQLiteAdapter mySQLiteAdapterTmp,
                                                 int id_route_travail, String api_key_route_travail,
                                                 int id_periode, int id_route, int id_entreprise)
    {
        // The SELECT falls back to the adapter held by cclientadresse, so this guard checks that
        // one. The UPDATE further down falls back to this class's sqLiteAdapter instead.
        if ((cclientadresse.sqLiteAdapter == null) && (mySQLiteAdapterTmp == null))
            return;

        try
        {
            // The inner unions tag each route address (rh_gsm_tlienrouteadresse) with a cas. cas1
            // is an address with no progression row, or with one whose date_sortie is below the
            // cutoff and passer is 0. cas2 is an address with an approved client request not yet
            // handled (traite_par_id_employe = 0) for a service of the route. cas3 is an address
            // where every progression row has passer set. cas4 is an address with a date_sortie
            // past the cutoff. Joining rh_gsm_tclientadresse then forces cas 4 whenever
            // ne_pas_traiter is 1.
            String query = "SELECT\n" +
                "IFNULL(MAX( CASE WHEN cas = 1 THEN C END ), 0) AS cas1,\n" +
                "IFNULL(MAX( CASE WHEN cas = 2 THEN C END ), 0) AS cas2,\n" +
                "IFNULL(MAX( CASE WHEN cas = 3 THEN C END ), 0) AS cas3,\n" +
                "IFNULL(MAX( CASE WHEN cas = 4 THEN C END ), 0) AS cas4\n" +
                "FROM\n" +
                "(\n" +
                "\tSELECT COUNT(*) AS C, cas\n" +
                "\tFROM\n" +
                "\t(\n" +
                "\t\tSELECT T1.*,\n" +
                "\t\tCASE T1.ne_pas_traiter\n" +
                "\t\t\tWHEN 1 THEN 4\n" +
                "\t\t\tELSE TBL3.cas\n" +
                "\t\tEND AS cas, TBL3.ordre\n" +
                "\t\tFROM rh_gsm_tclientadresse AS T1\n" +
                "\t\tINNER JOIN\n" +
                "\t(\n" +
                "\t\tSELECT * FROM\n" +
                "\t\t(\n" +
                "\t\t\tSELECT T1.id_adresse, T1.ordre, 1 AS cas\n" +
                "\t\t\tFROM rh_gsm_tlienrouteadresse AS T1\n" +
                "\t\t\tINNER JOIN rh_gsm_troute_travail AS T2 ON T2.id_route = T1.id_route AND T2.supprime = 0 AND T2.id_entreprise = " + Integer.toString(id_entreprise) + "\n" +
                "\t\t\tLEFT JOIN rh_gsm_troute_travail_progression AS T3 ON T3.id_route_travail = T2.id_route_travail AND T3.api_key_route_travail = T2.api_key AND T3.supprime = 0 AND T3.id_adresse = T1.id_adresse AND T3.id_entreprise = " + Integer.toString(id_entreprise) + "\n" +
                "\t\t\tWHERE T1.id_route = " + Integer.toString(id_route) + " AND T1.supprime = 0 AND T1.id_entreprise = " + Integer.toString(id_entreprise) + " AND (IFNULL(T3.id_route_travail_progression, 0) = 0  OR (T3.date_sortie < '2001-01-01 00:00:00' AND T3.passer = 0))  AND T1.id_periode = " + Integer.toString(id_periode) + "\n" +
                "\t\t\t\n" +
                "\t\t\tUNION\n" +
                "\t\t\t\n" +
                "\t\t\tSELECT T1.id_adresse, T1.ordre, 2 AS cas\n" +
                "\t\t\tFROM rh_gsm_tlienrouteadresse AS T1\n" +
                "\t\t\tINNER JOIN rh_gsm_tdemandeclient AS T4 ON T4.id_client_adresse = T1.id_adresse AND T4.supprime = 0 AND T4.approuve <> 0 AND T4.traite_par_id_employe = 0 AND T4.id_entreprise = " + Integer.toString(id_entreprise) + "\n" +
                "\t\t\tINNER JOIN rh_gsm_tdemandeclientservice AS T5 ON T5.id_demande_client = T4.id_demande_client AND T5.supprime = 0 AND T5.id_entreprise = " + Integer.toString(id_entreprise) + "\n" +
                "\t\t\tINNER JOIN rh_gsm_trouteservice AS T6 ON T6.id_route = T1.id_route AND T6.supprime = 0 AND T6.id_service = T5.id_service AND T6.id_entreprise = " + Integer.toString(id_entreprise) + "\n" +
                "\t\t\tWHERE T1.id_route = " + Integer.toString(id_route) + " AND T1.supprime = 0 AND T1.id_entreprise = " + Integer.toString(id_entreprise) + " AND T1.id_periode = " + Integer.toString(id_periode) + "\n" +
                "\t\t\t\n" +
                "\t\t\tUNION\n" +
                "\t\t\t\n" +
                "\t\t\tSELECT id_adresse, ordre, cas FROM\n" +
                "\t\t\t(\n" +
                "\t\t\t\tSELECT T1.id_adresse, T1.ordre, 3 AS cas, COUNT(T3.id_route_travail_progression) AS C, SUM(T3.passer) AS S\n" +
                "\t\t\t\tFROM rh_gsm_tlienrouteadresse AS T1\n" +
                "\t\t\t\tINNER JOIN rh_gsm_troute_travail AS T2 ON T2.id_route = T1.id_route AND T2.supprime = 0 AND T2.id_entreprise = " + Integer.toString(id_entreprise) + "\n" +
                "\t\t\t\tINNER JOIN rh_gsm_troute_travail_progression AS T3 ON T3.id_route_travail = T2.id_route_travail AND T3.api_key_route_travail = T2.api_key AND T3.supprime = 0 AND T3.id_adresse = T1.id_adresse AND T3.id_entreprise = " + Integer.toString(id_entreprise) + "\n" +
                "\t\t\t\tWHERE T1.id_route = " + Integer.toString(id_route) + " AND T1.supprime = 0 AND T1.id_entreprise = " + Integer.toString(id_entreprise) + "  AND T1.id_periode = " + Integer.toString(id_periode) + "\n" +
                "\t\t\t\tGROUP BY T1.id_adresse\n" +
                "\t\t\t) AS TBL2\n" +
                "\t\t\tWHERE (S > 0) AND (C = S)\n" +
                "\t\t\t\n" +
                "\t\t\tUNION\n" +
                "\t\t\t\n" +
                "\t\t\tSELECT T1.id_adresse, T1.ordre, 4 AS cas\n" +
                "\t\t\tFROM rh_gsm_tlienrouteadresse AS T1\n" +
                "\t\t\tINNER JOIN rh_gsm_troute_travail AS T2 ON T2.id_route = T1.id_route AND T2.supprime = 0 AND T2.id_entreprise = " + Integer.toString(id_entreprise) + "\n" +
                "\t\t\tINNER JOIN rh_gsm_troute_travail_progression AS T3 ON T3.id_route_travail = T2.id_route_travail AND T3.api_key_route_travail = T2.api_key AND T3.supprime = 0 AND T3.date_sortie > '2001-01-01 00:00:00' AND T3.id_adresse = T1.id_adresse AND T3.id_entreprise = " + Integer.toString(id_entreprise) + "\n" +
                "\t\t\tWHERE T1.id_route = " + Integer.toString(id_route) + " AND T1.supprime = 0 AND T1.id_entreprise = " + Integer.toString(id_entreprise) + "  AND T1.id_periode = " + Integer.toString(id_periode) + "\n" +
                "\t\t) AS TBL1\n" +
                "\t) AS TBL3 ON TBL3.id_adresse = T1.id_client_adresse AND T1.id_entreprise = " + Integer.toString(id_entreprise) + " AND T1.supprime = 0\n" +
                "\t) AS TBL4\n" +
                "\tGROUP BY cas\n" +
                "\tORDER BY cas ASC, ordre ASC\n" +
                ") AS TBL5";
            // The counters start at 0, so a missing column or a failed parse counts as zero
            // addresses in that category.
            int cas1 = 0;
            int cas2 = 0;
            int cas3 = 0;
            int cas4 = 0;
            ArrayList<ArrayList<NameValueObjectPair<String>>> results;
            if (mySQLiteAdapterTmp != null)
                results = mySQLiteAdapterTmp.SelectQuery(context, query);
            else
                results = cclientadresse.sqLiteAdapter.SelectQuery(context, query);
            if (results == null)
                return;
            // The outer query aggregates with MAX over CASE and has no GROUP BY, so it always
            // returns one row, with each cas column set to 0 when that category is empty. Only
            // this first row is read.
            for (ArrayList<NameValueObjectPair<String>> result : results)
            {
                for (NameValueObjectPair nameValueObjectPair : result )
                {
                    switch(nameValueObjectPair.getName())
                    {
                        case "cas1":
                            cas1 = RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0);
                            break;
                        case "cas2":
                            cas2 = RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0);
                            break;
                        case "cas3":
                            cas3 = RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0);
                            break;
                        case "cas4":
                            cas4 = RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0);
                            break;
                    }
                }
                break;
            }

            // Example: counts cas1=0, cas2=0, cas3=4 run the reset; cas1=1 or cas2=1 skips it, as
            // does cas3=0.
            if ( (cas1 == 0) && (cas2 == 0) && (cas3 > 0) )
            {
                // Affects every non-deleted row of this route travail and entreprise, whatever its
                // address or employee. It changes passer only, leaving syncronise as it was.
                query = "UPDATE "+TABLE_NAME+"\n"+
                        "SET "+COL_PASSER+" = 0\n"+
                        "WHERE "+COL_ID_ROUTE_TRAVAIL+" = "+ Integer.toString(id_route_travail) +" and "+COL_API_KEY_ROUTE_TRAVAIL+" = '"+ RHScript.Apostrophe(api_key_route_travail) +"' AND "+COL_SUPPRIME+" = 0 AND "+COL_ID_ENTREPRISE+" = "+ Integer.toString(id_entreprise);
                if (mySQLiteAdapterTmp != null)
                    mySQLiteAdapterTmp.ExecuteQuery(query);
                else
                    sqLiteAdapter.ExecuteQuery(query);
            }
        }
        catch(Exception e)
        {
            Logger.e("croute_travail.insertAutoIncrement", e.getMessage());
        }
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
     * Sends all fourteen columns plus the key-triple condition, together with COL_NAMES and
     * COL_CLASSES, to createOrUpdateRecord, so the adapter can decide whether the row already
     * exists. The result is false when no adapter exists or an exception is thrown.
     */
    public boolean insertOrUpdate(Context context, SQLiteAdapter mySQLiteAdapterTmp)
    {
        boolean retour = false;
        if ((sqLiteAdapter == null) && (mySQLiteAdapterTmp == null))
            return retour;

        try
        {
            List<NameValueObjectPair<?>> pair = new ArrayList<NameValueObjectPair<?>>();
            pair.add(new NameValueObjectPair(COL_ID_ROUTE_TRAVAIL_PROGRESSION, id_route_travail_progression));
            pair.add(new NameValueObjectPair(COL_API_KEY, api_key));
            pair.add(new NameValueObjectPair(COL_ID_ROUTE_TRAVAIL, id_route_travail));
            pair.add(new NameValueObjectPair(COL_API_KEY_ROUTE_TRAVAIL, api_key_route_travail));
            pair.add(new NameValueObjectPair(COL_ID_ENTREPRISE, id_entreprise));
            pair.add(new NameValueObjectPair(COL_ID_ADRESSE, id_adresse));
            pair.add(new NameValueObjectPair(COL_ID_EMPLOYE, id_employe));
            pair.add(new NameValueObjectPair(COL_DATE_ENTREE, date_entree));
            pair.add(new NameValueObjectPair(COL_DATE_SORTIE, date_sortie));
            pair.add(new NameValueObjectPair(COL_PASSER, passer));
            pair.add(new NameValueObjectPair(COL_DATE_SYNCRO, date_syncro));
            pair.add(new NameValueObjectPair(COL_DATE_SYNCRO_TABLETTE, date_syncro_tablette));
            pair.add(new NameValueObjectPair(COL_SUPPRIME, supprime));
            pair.add(new NameValueObjectPair(COL_SYNCRONISE, syncronise));
            if (mySQLiteAdapterTmp != null)
                retour = mySQLiteAdapterTmp.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, pair,
                        COL_ID_ROUTE_TRAVAIL_PROGRESSION + " = " + Integer.toString(id_route_travail_progression) + " AND " +
                                COL_API_KEY + " = '" + RHScript.Apostrophe(api_key) + "' AND " +
                                COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            else
                retour = sqLiteAdapter.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, pair,
                        COL_ID_ROUTE_TRAVAIL_PROGRESSION + " = " + Integer.toString(id_route_travail_progression) + " AND " +
                                COL_API_KEY + " = '" + RHScript.Apostrophe(api_key) + "' AND " +
                                COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
        }
        catch(Exception e)
        {
            Logger.e("croute_travail_progression.insertOrUpdate", e.getMessage());
        }

        return retour;
    }

    public boolean insertOrUpdate(SQLiteAdapter mySQLiteAdapterTmp)
    {
        return insertOrUpdate(MyApplication.getContext(), mySQLiteAdapterTmp);
    }

    /**
     * Passes an empty condition to deleteRecord for this table. Any exception is ignored and the
     * method returns false.
     */
    public static boolean deleteAll(Context context, SQLiteAdapter mySQLiteAdapterTmp)
    {
        boolean retour = false;
        if ((sqLiteAdapter == null) && (mySQLiteAdapterTmp == null))
            return retour;

        try
        {
            if (mySQLiteAdapterTmp != null)
                retour = mySQLiteAdapterTmp.deleteRecord(context, TABLE_NAME, "");
            else
                retour = sqLiteAdapter.deleteRecord(context, TABLE_NAME, "");
        }
        catch(Exception e){}

        return retour;
    }

    /**
     * Delegates to the two-argument overload and discards its boolean result.
     */
    public static void deleteAll(SQLiteAdapter mySQLiteAdapterTmp)
    {
        deleteAll(MyApplication.getContext(), mySQLiteAdapterTmp);
    }

    public static void deleteLast(int id_route_travail, int id_employe)
    {
        deleteLast(MyApplication.getContext(), null, id_route_travail, id_employe);
    }

    public static void deleteLast(Context context, int id_route_travail, int id_employe)
    {
        deleteLast(context, null, id_route_travail, id_employe);
    }

    /**
     * Soft-deletes the most recent live row of one employee on one route travail. The query first
     * tags each candidate with a date_check: date_entree when date_sortie is at or before the
     * cutoff, otherwise date_sortie. It then takes the row with the highest date_check, breaking
     * ties by the highest id. Example: row A entered at 08:00 and left at 09:00, row B entered at
     * 10:00 and has not left; the checks are 09:00 and 10:00, so B is chosen.
     */
    public static void deleteLast(Context context, SQLiteAdapter mySQLiteAdapterTmp, int id_route_travail, int id_employe)
    {
        if ((sqLiteAdapter == null) && (mySQLiteAdapterTmp == null))
            return;
        try
        {
            // The candidates are filtered only by employee, id_route_travail and supprime.
            // api_key_route_travail and id_entreprise are not filtered, which is why the key
            // triple of the chosen row is read back to build the UPDATE.
            String query = "\tSELECT T3.id_route_travail_progression, T3.api_key, T3.id_entreprise\n"+
                    "\tFROM\n"+
                    "\t(\n"+
                    "\t\tSELECT T3.id_route_travail_progression, T3.api_key, T3.id_entreprise, date_entree AS date_check\n"+
                    "\t\tFROM "+TABLE_NAME+" AS T3\n"+
                    "\t\tWHERE T3."+COL_ID_EMPLOYE+" = "+ RHScript.IntToStr(id_employe) +"\n"+
                    "\t\t  AND T3."+COL_ID_ROUTE_TRAVAIL+" = "+ RHScript.IntToStr(id_route_travail) +"\n"+
                    "\t\t  AND T3."+COL_DATE_SORTIE+" <= \"2001-01-01\"\n"+
                    "\t\t  AND T3."+COL_SUPPRIME+" = 0\n"+
                    "\t\tUNION\n"+
                    "\t\tSELECT T3.id_route_travail_progression, T3.api_key, T3.id_entreprise, date_sortie AS date_check\n"+
                    "\t\tFROM "+TABLE_NAME+" AS T3\n"+
                    "\t\tWHERE T3."+COL_ID_EMPLOYE+" = "+ RHScript.IntToStr(id_employe) +"\n"+
                    "\t\t  AND T3."+COL_ID_ROUTE_TRAVAIL+" = "+ RHScript.IntToStr(id_route_travail) +"\n"+
                    "\t\t  AND T3."+COL_DATE_SORTIE+" > \"2001-01-01\"\n"+
                    "\t\t  AND T3."+COL_SUPPRIME+" = 0\n"+
                    "\t) AS T3\n"+
                    "\tORDER BY T3.date_check DESC, T3.id_route_travail_progression DESC\n"+
                    "\tLIMIT 1";

            ArrayList<ArrayList<NameValueObjectPair<String>>> results;

            if (mySQLiteAdapterTmp != null)
                results = mySQLiteAdapterTmp.SelectQuery(context, query);
            else
                results = sqLiteAdapter.SelectQuery(context, query);
            if (results != null)
                for (ArrayList<NameValueObjectPair<String>> result : results)
                {
                    // These locals are reset for each row, so a column that is missing leaves 0 or
                    // an empty key, and a 0 id skips the update.
                    int id_route_travail_progression = 0;
                    String api_key_progression = "";
                    int id_entreprise_progression = 0;
                    for (NameValueObjectPair nameValueObjectPair : result )
                    {
                        switch (nameValueObjectPair.getName()) {
                            case COL_ID_ROUTE_TRAVAIL_PROGRESSION:
                                id_route_travail_progression = RHScript.StrToInt(nameValueObjectPair.getValue().toString(), 0);
                                break;
                            case COL_API_KEY:
                                api_key_progression = nameValueObjectPair.getValue().toString();
                                break;
                            case COL_ID_ENTREPRISE:
                                id_entreprise_progression = RHScript.StrToInt(nameValueObjectPair.getValue().toString(), 0);
                                break;
                        }
                    }
                    if (id_route_travail_progression > 0)
                    {
                        // Sets supprime to 1 and syncronise to 0. The row is kept, and
                        // FindAllNotSyncronized will list it.
                        query = "UPDATE " + TABLE_NAME + "\n" +
                                "SET " + COL_SUPPRIME + " = 1, " + COL_SYNCRONISE + " = 0\n" +
                                "WHERE " + TABLE_NAME + "." + COL_ID_ROUTE_TRAVAIL_PROGRESSION + " = " + RHScript.IntToStr(id_route_travail_progression) +
                                " AND " + COL_API_KEY + " = '" + RHScript.Apostrophe(api_key_progression) + "'" +
                                " AND " + COL_ID_ENTREPRISE + " = " + RHScript.IntToStr(id_entreprise_progression);
                        if (mySQLiteAdapterTmp != null)
                            mySQLiteAdapterTmp.ExecuteQuery(query);
                        else
                            sqLiteAdapter.ExecuteQuery(query);
                    }
                    // LIMIT 1 already caps the result at one row; the break stops after it in any
                    // case.
                    break;
                }
        } catch (Exception e) {
            Logger.e("croute_travail_progression.deleteAllSyncroOver30days", e.getMessage());
        }
    }

    public static boolean deleteAll()
    {
        return deleteAll(MyApplication.getContext(), null);
    }

    public static boolean deleteAll(Context context)
    {
        return deleteAll(context, null);
    }

    public static void deleteAllSyncroOver30days()
    {
        deleteAllSyncroOver30days(MyApplication.getContext(), null);
    }

    /**
     * Removes whole groups of progression rows whose parent row in rh_gsm_troute_travail no longer
     * exists. The code contains no date condition. Groups are distinct (id_route_travail,
     * api_key_route_travail, id_entreprise) values taken from rows with syncronise = 1 whose LEFT
     * JOIN to the parent found nothing. All matching groups are then deleted in one statement.
     */
    public static void deleteAllSyncroOver30days(Context context, SQLiteAdapter mySQLiteAdapterTmp)
    {
        if ((sqLiteAdapter == null) && (mySQLiteAdapterTmp == null))
            return;
        try
        {
            // IFNULL(T2.id_route_travail, 0) = 0 keeps rows with no parent, and also rows whose
            // parent has id 0. The GROUP BY yields one result row per orphaned group.
            String query = "SELECT T1." + COL_ID_ROUTE_TRAVAIL + ", T1." + COL_API_KEY_ROUTE_TRAVAIL + ", T1." + COL_ID_ENTREPRISE + "\n" +
                                    "FROM "+TABLE_NAME+" AS T1\n"+
                                    "LEFT JOIN rh_gsm_troute_travail  AS T2 ON T2.id_route_travail = T1." + COL_ID_ROUTE_TRAVAIL + " AND T2.api_key = T1." + COL_API_KEY_ROUTE_TRAVAIL + " AND T2.id_entreprise = T1." + COL_ID_ENTREPRISE + "\n" +
                                    "WHERE IFNULL(T2.id_route_travail, 0) = 0 AND T1." + COL_SYNCRONISE + " = 1\n"+
                                    "GROUP BY T1." + COL_ID_ROUTE_TRAVAIL + ", T1." + COL_API_KEY_ROUTE_TRAVAIL + ", T1." + COL_ID_ENTREPRISE;

            ArrayList<ArrayList<NameValueObjectPair<String>>> results;

            if (mySQLiteAdapterTmp != null)
                results = mySQLiteAdapterTmp.SelectQuery(context, query);
            else
                results = sqLiteAdapter.SelectQuery(context, query);
            // The query string is reused as the accumulator for the OR-joined conditions of the
            // DELETE, so it is emptied here before the loop.
            query = "";

            if (results != null)
            {
                // A single scratch object is reused for every row. Clear() between rows ensures
                // that a column missing from one row does not carry over the previous row's value.
                croute_travail_progression route_travail_progression = new croute_travail_progression();
                for (ArrayList<NameValueObjectPair<String>> result : results)
                {
                    route_travail_progression.Clear();
                    for (NameValueObjectPair nameValueObjectPair : result)
                    {
                        switch (nameValueObjectPair.getName()) {
                            case COL_ID_ROUTE_TRAVAIL:
                                route_travail_progression.setIdRouteTravail(RHScript.StrToInt(nameValueObjectPair.getValue().toString(), 0));
                                break;
                            case COL_ID_ENTREPRISE:
                                route_travail_progression.setIdEntreprise(RHScript.StrToInt(nameValueObjectPair.getValue().toString(), 0));
                                break;
                            case COL_API_KEY_ROUTE_TRAVAIL:
                                route_travail_progression.setApiKeyRouteTravail(nameValueObjectPair.getValue().toString());
                                break;
                        }
                    }
                    // Adds the separator only before the second and later terms. For two groups
                    // (5,'k',1) and (9,'k',1) the result is ((id_route_travail = 5) AND
                    // id_entreprise = 1 AND api_key_route_travail = 'k') OR ((id_route_travail =
                    // 9) AND ...).
                    if (query != "")
                        query += " OR ";
                    query += "((" + COL_ID_ROUTE_TRAVAIL + " = " + RHScript.IntToStr(route_travail_progression.getIdRouteTravail()) + ") AND " + COL_ID_ENTREPRISE + " = " + RHScript.IntToStr(route_travail_progression.getIdEntreprise()) + " AND " + COL_API_KEY_ROUTE_TRAVAIL + " = '" + RHScript.Apostrophe(route_travail_progression.getApiKeyRouteTravail()) + "')";
                }
            }

            // No orphaned group means no DELETE at all. A DELETE that does run matches on the
            // group columns alone, so it removes every row of those groups whatever their
            // syncronise value.
            if (query != "")
            {
                query = "DELETE FROM "+TABLE_NAME+"\n"+
                                        "WHERE "+ query;
                if (mySQLiteAdapterTmp != null)
                    mySQLiteAdapterTmp.ExecuteQuery(query);
                else
                    sqLiteAdapter.ExecuteQuery(query);
            }
        }
        catch(Exception e)
        {
            Logger.e("croute_travail_progression.deleteAllSyncroOver30days", e.getMessage());
        }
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

    /**
     * Removes this object's row, matched by the key triple, through deleteRecord. This is a hard
     * delete, unlike the flag update in deleteLast. Exceptions are ignored and leave false.
     */
    @Override
    public boolean delete(Context context, SQLiteAdapter mySQLiteAdapterTmp)
    {
        boolean retour = false;
        if ((sqLiteAdapter == null) && (mySQLiteAdapterTmp == null))
            return retour;

        try
        {
            if (mySQLiteAdapterTmp != null)
                retour = mySQLiteAdapterTmp.deleteRecord(context, TABLE_NAME, COL_ID_ROUTE_TRAVAIL_PROGRESSION + " = " + Integer.toString(id_route_travail_progression) + " AND " +
                        COL_API_KEY + " = '" + RHScript.Apostrophe(api_key) + "' AND " +
                        COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            else
                retour = sqLiteAdapter.deleteRecord(context, TABLE_NAME, COL_ID_ROUTE_TRAVAIL_PROGRESSION + " = " + Integer.toString(id_route_travail_progression) + " AND " +
                        COL_API_KEY + " = '" + RHScript.Apostrophe(api_key) + "' AND " +
                        COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
        }
        catch(Exception e){}

        return retour;
    }

    public boolean delete(SQLiteAdapter mySQLiteAdapterTmp)
    {
        return delete(MyApplication.getContext(), mySQLiteAdapterTmp);
    }

    public static croute_travail_progression Find(Context context, int id_route_travail_progression, String api_key, int id_entreprise)
    {
        return Find(context, null, id_route_travail_progression, api_key, id_entreprise);
    }

    public static croute_travail_progression Find(int id_route_travail_progression, String api_key, int id_entreprise)
    {
        return Find(MyApplication.getContext(), null, id_route_travail_progression, api_key, id_entreprise);
    }

    public static croute_travail_progression Find(SQLiteAdapter mySQLiteAdapterTmp, int id_route_travail_progression, String api_key, int id_entreprise)
    {
        return Find(MyApplication.getContext(), mySQLiteAdapterTmp, id_route_travail_progression, api_key, id_entreprise);
    }


    /**
     * Seeds the key triple on a new object, lets find load the row, then returns null when the
     * loaded id or entreprise is not positive, the requested api_key is empty, or no adapter
     * exists. Because find clears the object after the fetch, a missing row leaves the id at 0.
     * Example: Find(5, "k", 2) with no such row returns null.
     */
    public static croute_travail_progression Find(Context context, SQLiteAdapter mySQLiteAdapterTmp, int id_route_travail_progression, String api_key, int id_entreprise)
    {
        croute_travail_progression retour = null;
        try
        {
            retour = new croute_travail_progression();
            retour.setIdRouteTravailProgression(id_route_travail_progression);
            retour.setApiKey(api_key);
            retour.setIdEntreprise(id_entreprise);
            retour.find(context, mySQLiteAdapterTmp);
            if ( (retour.getIdRouteTravailProgression() <= 0) || (retour.getIdEntreprise() <= 0) || (api_key.equals("")) || (sqLiteAdapter == null && mySQLiteAdapterTmp == null) )
                retour = null;
        }
        catch(Exception e)
        {
            Logger.e("croute_travail_progression.Find", e.getMessage());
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
        find(context, (SQLiteAdapter)null);
    }

    public void find(SQLiteAdapter mySQLiteAdapterTmp)
    {
        find(MyApplication.getContext(), mySQLiteAdapterTmp);
    }

    /**
     * Loads the row matching the current key triple into this object. The WHERE text must be built
     * before Clear(), because Clear resets the key fields it reads.
     */
    @Override
    public void find(Context context, SQLiteAdapter mySQLiteAdapterTmp)
    {
        if ((sqLiteAdapter == null) && (mySQLiteAdapterTmp == null))
            return;

        try
        {
            // fetchRecord receives COL_NAMES and COL_CLASSES and returns one list of typed pairs
            // for the row.
            ArrayList<NameValueObjectPair<?>> results;
            if (mySQLiteAdapterTmp != null)
                results = mySQLiteAdapterTmp.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES,
                        COL_ID_ROUTE_TRAVAIL_PROGRESSION + " = " + Integer.toString(id_route_travail_progression) + " AND " +
                                COL_API_KEY + " = '" + RHScript.Apostrophe(api_key) + "' AND " +
                                COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            else
                results = sqLiteAdapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES,
                        COL_ID_ROUTE_TRAVAIL_PROGRESSION + " = " + Integer.toString(id_route_travail_progression) + " AND " +
                                COL_API_KEY + " = '" + RHScript.Apostrophe(api_key) + "' AND " +
                                COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            // Clearing only after the fetch means that any column absent from the result, or every
            // column when nothing matched, ends up at its default and not at the old value.
            Clear();
            if (results == null)
                return;
            // The casts expect fetchRecord to return Integer for int columns and String for Date
            // and boolean columns. Any other type throws ClassCastException, which is logged, and
            // the remaining columns keep their cleared defaults.
            for (NameValueObjectPair nameValueObjectPair : results)
            {
                switch(nameValueObjectPair.getName())
                {
                    case COL_ID_ROUTE_TRAVAIL_PROGRESSION:
                        setIdRouteTravailProgression((Integer) nameValueObjectPair.getValue());
                        break;
                    case COL_API_KEY:
                        setApiKey(nameValueObjectPair.getValue().toString());
                        break;
                    case COL_ID_ROUTE_TRAVAIL:
                        setIdRouteTravail((Integer) nameValueObjectPair.getValue());
                        break;
                    case COL_API_KEY_ROUTE_TRAVAIL:
                        setApiKeyRouteTravail(nameValueObjectPair.getValue().toString());
                        break;
                    case COL_ID_ENTREPRISE:
                        setIdEntreprise((Integer) nameValueObjectPair.getValue());
                        break;
                    case COL_ID_ADRESSE:
                        setIdAdresse((Integer) nameValueObjectPair.getValue());
                        break;
                    case COL_ID_EMPLOYE:
                        setIdEmploye((Integer) nameValueObjectPair.getValue());
                        break;
                    case COL_DATE_ENTREE:
                        setDateEntree(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                        break;
                    case COL_DATE_SORTIE:
                        setDateSortie(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                        break;
                    case COL_PASSER:
                        setPasser(RHScript.StrToBool((String) nameValueObjectPair.getValue()));
                        break;
                    case COL_DATE_SYNCRO:
                        setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                        break;
                    case COL_DATE_SYNCRO_TABLETTE:
                        setDateSyncroTablette(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                        break;
                    case COL_SUPPRIME:
                        setSupprime(RHScript.StrToBool((String) nameValueObjectPair.getValue()));
                        break;
                    case COL_SYNCRONISE:
                        setSyncronise(RHScript.StrToBool((String) nameValueObjectPair.getValue()));
                        break;
                }
            }
        }
        catch(Exception e)
        {
            Logger.e("croute_travail_progression.find", e.getMessage());
        }
    }

    /**
     * Overloads without a flag pass inclure_supprime as true.
     */
    public static ArrayList<croute_travail_progression> FindAll()
    {
        return FindAll(MyApplication.getContext(), null, true);
    }

    public static ArrayList<croute_travail_progression> FindAll(boolean inclure_supprime)
    {
        return FindAll(MyApplication.getContext(), null, inclure_supprime);
    }

    public static ArrayList<croute_travail_progression> FindAll(Context context)
    {
        return FindAll(context, null, true);
    }

    public static ArrayList<croute_travail_progression> FindAll(SQLiteAdapter mySQLiteAdapterTmp)
    {
        return FindAll(MyApplication.getContext(), mySQLiteAdapterTmp, true);
    }

    public static ArrayList<croute_travail_progression> FindAll(Context context, boolean inclure_supprime)
    {
        return FindAll(context, null, inclure_supprime);
    }

    public static ArrayList<croute_travail_progression> FindAll(SQLiteAdapter mySQLiteAdapterTmp, boolean inclure_supprime)
    {
        return FindAll(MyApplication.getContext(), mySQLiteAdapterTmp, inclure_supprime);
    }

    public static ArrayList<croute_travail_progression> FindAll(Context context, SQLiteAdapter mySQLiteAdapterTmp)
    {
        return FindAll(context, mySQLiteAdapterTmp, true);
    }

    /**
     * Creates a throwaway instance only to reach the instance findAll; that method reads no field
     * of the instance.
     */
    public static ArrayList<croute_travail_progression> FindAll(Context context, SQLiteAdapter mySQLiteAdapterTmp, boolean inclure_supprime)
    {
        croute_travail_progression route_travail_progression = new croute_travail_progression();
        return route_travail_progression.findAll(context, mySQLiteAdapterTmp, inclure_supprime);
    }

    public static ArrayList<croute_travail_progression> FindAllMineByRouteTravail(Context context, int id_route_travail, String api_key_route_travail, int id_entreprise, int id_adresse)
    {
        return FindAllMineByRouteTravail(context, null, id_route_travail, api_key_route_travail, id_entreprise, id_adresse);
    }

    public static ArrayList<croute_travail_progression> FindAllMineByRouteTravail(SQLiteAdapter mySQLiteAdapterTmp, int id_route_travail, String api_key_route_travail, int id_entreprise, int id_adresse)
    {
        return FindAllMineByRouteTravail(MyApplication.getContext(), mySQLiteAdapterTmp, id_route_travail, api_key_route_travail, id_entreprise, id_adresse);
    }

    public static ArrayList<croute_travail_progression> FindAllMineByRouteTravail(int id_route_travail, String api_key_route_travail, int id_entreprise, int id_adresse)
    {
        return FindAllMineByRouteTravail(MyApplication.getContext(), null, id_route_travail, api_key_route_travail, id_entreprise, id_adresse);
    }

    /**
     * Lists the live rows of one route travail, entreprise and address whose api_key equals the
     * api key of the clicence returned by clicence.Find(1). It returns null when no adapter
     * exists, no licence is found, the select returns null, or an exception occurs before the list
     * is created. It returns an empty list when nothing matches.
     */
    public static ArrayList<croute_travail_progression> FindAllMineByRouteTravail(Context context, SQLiteAdapter mySQLiteAdapterTmp, int id_route_travail, String api_key_route_travail, int id_entreprise, int id_adresse)
    {
        // Like UpdatePasser, it falls back to cclientadresse's adapter rather than this class's.
        if ((cclientadresse.sqLiteAdapter == null) && (mySQLiteAdapterTmp == null))
            return null;

        ArrayList<croute_travail_progression> retour = null;
        try
        {
            clicence licence = clicence.Find(1);
            if (licence == null) return null;

            // The tab between the id_adresse and api_key conditions is only whitespace inside the
            // SQL text.
            String query = "SELECT T1.* FROM "+TABLE_NAME+ " AS T1\n" +
                    "WHERE T1." + COL_SUPPRIME + " = 0\n" +
                    "\tAND T1." + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise) + "\n"+
                    "\tAND T1." + COL_ID_ROUTE_TRAVAIL + " = " + Integer.toString(id_route_travail) + "\n"+
                    "\tAND T1." + COL_API_KEY_ROUTE_TRAVAIL + " = '" + RHScript.Apostrophe(api_key_route_travail) + "'\n"+
                    "\tAND T1." + COL_ID_ADRESSE + " = " + Integer.toString(id_adresse) + "\t" +
                    "AND T1." + COL_API_KEY + " = '" + RHScript.Apostrophe(licence.getApiKey()) + "'";

            ArrayList<ArrayList<NameValueObjectPair<String>>> results;
            if (mySQLiteAdapterTmp != null)
                results = mySQLiteAdapterTmp.SelectQuery(context, query);
            else
                results = cclientadresse.sqLiteAdapter.SelectQuery(context, query);
            if (results == null)
                return retour;
            retour = new ArrayList<croute_travail_progression>();
            // SelectQuery returns text values, so each column is converted from its string form.
            // Each row gets a fresh object, so defaults fill any column that is missing.
            for (ArrayList<NameValueObjectPair<String>> result : results)
            {
                croute_travail_progression route_travail_progression = new croute_travail_progression();
                for (NameValueObjectPair nameValueObjectPair : result )
                {
                    switch(nameValueObjectPair.getName())
                    {
                        case COL_ID_ROUTE_TRAVAIL_PROGRESSION:
                            route_travail_progression.setIdRouteTravailProgression(RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0));
                            break;
                        case COL_API_KEY:
                            route_travail_progression.setApiKey(nameValueObjectPair.getValue().toString());
                            break;
                        case COL_ID_ROUTE_TRAVAIL:
                            route_travail_progression.setIdRouteTravail(RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0));
                            break;
                        case COL_API_KEY_ROUTE_TRAVAIL:
                            route_travail_progression.setApiKeyRouteTravail(nameValueObjectPair.getValue().toString());
                            break;
                        case COL_ID_ENTREPRISE:
                            route_travail_progression.setIdEntreprise(RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0));
                            break;
                        case COL_ID_ADRESSE:
                            route_travail_progression.setIdAdresse(RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0));
                            break;
                        case COL_ID_EMPLOYE:
                            route_travail_progression.setIdEmploye(RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0));
                            break;
                        case COL_DATE_ENTREE:
                            route_travail_progression.setDateEntree(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_DATE_SORTIE:
                            route_travail_progression.setDateSortie(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_PASSER:
                            route_travail_progression.setPasser(RHScript.StrToBool((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_DATE_SYNCRO:
                            route_travail_progression.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_DATE_SYNCRO_TABLETTE:
                            route_travail_progression.setDateSyncroTablette(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_SUPPRIME:
                            route_travail_progression.setSupprime(RHScript.StrToBool((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_SYNCRONISE:
                            route_travail_progression.setSyncronise(RHScript.StrToBool((String) nameValueObjectPair.getValue()));
                            break;
                    }
                }
                // Setting the local to null after adding it has no effect on the list, which keeps
                // its own reference.
                retour.add(route_travail_progression);
                route_travail_progression = null;
            }
        }
        catch(Exception e)
        {
            Logger.e("croute_travail_progression.", e.getMessage());
        }

        return retour;
    }
    public static ArrayList<croute_travail_progression> FindAllNotSyncronized()
    {
        return FindAllNotSyncronized(MyApplication.getContext(), null);
    }

    /**
     * Returns every row with syncronise = 0 ordered by id, soft-deleted rows included, since
     * deleteLast marks its rows unsynced. The same null and empty-list rules apply as in
     * FindAllMineByRouteTravail.
     */
    public static ArrayList<croute_travail_progression> FindAllNotSyncronized(Context context, SQLiteAdapter mySQLiteAdapterTmp)
    {
        if ((sqLiteAdapter == null) && (mySQLiteAdapterTmp == null))
            return null;

        ArrayList<croute_travail_progression> retour = null;
        try
        {
            // Selects all columns with *, so the switch below has to know every column name; a
            // column it does not know is skipped.
            String query = "SELECT *\n" +
                    "FROM "+TABLE_NAME+"\n" +
                    "WHERE " + COL_SYNCRONISE + " = 0\n" +
                    "ORDER BY " + COL_ID_ROUTE_TRAVAIL_PROGRESSION + "\n";
            ArrayList<ArrayList<NameValueObjectPair<String>>> results;
            if (mySQLiteAdapterTmp != null)
                results = mySQLiteAdapterTmp.SelectQuery(context, query);
            else
                results = sqLiteAdapter.SelectQuery(context, query);
            if (results == null)
                return retour;
            retour = new ArrayList<croute_travail_progression>();
            for (ArrayList<NameValueObjectPair<String>> result : results)
            {
                croute_travail_progression route_travail_progression = new croute_travail_progression();
                for (NameValueObjectPair nameValueObjectPair : result )
                {
                    switch(nameValueObjectPair.getName())
                    {
                        case COL_ID_ROUTE_TRAVAIL_PROGRESSION:
                            route_travail_progression.setIdRouteTravailProgression(RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0));
                            break;
                        case COL_API_KEY:
                            route_travail_progression.setApiKey(nameValueObjectPair.getValue().toString());
                            break;
                        case COL_ID_ROUTE_TRAVAIL:
                            route_travail_progression.setIdRouteTravail(RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0));
                            break;
                        case COL_API_KEY_ROUTE_TRAVAIL:
                            route_travail_progression.setApiKeyRouteTravail(nameValueObjectPair.getValue().toString());
                            break;
                        case COL_ID_ENTREPRISE:
                            route_travail_progression.setIdEntreprise(RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0));
                            break;
                        case COL_ID_ADRESSE:
                            route_travail_progression.setIdAdresse(RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0));
                            break;
                        case COL_ID_EMPLOYE:
                            route_travail_progression.setIdEmploye(RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0));
                            break;
                        case COL_DATE_ENTREE:
                            route_travail_progression.setDateEntree(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_DATE_SORTIE:
                            route_travail_progression.setDateSortie(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_PASSER:
                            route_travail_progression.setPasser(RHScript.StrToBool((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_DATE_SYNCRO:
                            route_travail_progression.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_DATE_SYNCRO_TABLETTE:
                            route_travail_progression.setDateSyncroTablette(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_SUPPRIME:
                            route_travail_progression.setSupprime(RHScript.StrToBool((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_SYNCRONISE:
                            route_travail_progression.setSyncronise(RHScript.StrToBool((String) nameValueObjectPair.getValue()));
                            break;
                    }
                }
                retour.add(route_travail_progression);
                route_travail_progression = null;
            }
        }
        catch(Exception e)
        {
            Logger.e("croute_travail_progression.FindAllNotSyncronized", e.getMessage());
        }

        return retour;
    }

    /**
     * Overloads without a flag pass inclure_supprime as true.
     */
    public ArrayList<croute_travail_progression> findAll()
    {
        return findAll(MyApplication.getContext(), null, true);
    }

    public ArrayList<croute_travail_progression> findAll(boolean inclure_supprime)
    {
        return findAll(MyApplication.getContext(), null, inclure_supprime);
    }

    @Override
    public ArrayList<croute_travail_progression> findAll(Context context)
    {
        return findAll(context, null, true);
    }

    public ArrayList<croute_travail_progression> findAll(SQLiteAdapter mySQLiteAdapterTmp)
    {
        return findAll(MyApplication.getContext(), mySQLiteAdapterTmp, true);
    }

    public ArrayList<croute_travail_progression> findAll(Context context, boolean inclure_supprime)
    {
        return findAll(context, null, inclure_supprime);
    }

    public ArrayList<croute_travail_progression> findAll(SQLiteAdapter mySQLiteAdapterTmp, boolean inclure_supprime)
    {
        return findAll(MyApplication.getContext(), mySQLiteAdapterTmp, inclure_supprime);
    }

    @Override
    public ArrayList<croute_travail_progression> findAll(Context context, SQLiteAdapter mySQLiteAdapterTmp)
    {
        return findAll(context, mySQLiteAdapterTmp, true);
    }

    /**
     * Uses fetchAllRecord with COL_NAMES and COL_CLASSES. When inclure_supprime is false it adds
     * the condition supprime = 0. Integer columns are parsed from toString(), so they work whether
     * the adapter returns Integer or String values.
     */
    public ArrayList<croute_travail_progression> findAll(Context context, SQLiteAdapter mySQLiteAdapterTmp, boolean inclure_supprime)
    {
        if ((sqLiteAdapter == null) && (mySQLiteAdapterTmp == null))
            return null;

        ArrayList<croute_travail_progression> retour = null;
        try
        {
            ArrayList<ArrayList<NameValueObjectPair<?>>> results;
            if (mySQLiteAdapterTmp != null)
                results = mySQLiteAdapterTmp.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, inclure_supprime ? "" : COL_SUPPRIME + " = 0");
            else
                results = sqLiteAdapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, inclure_supprime ? "" : COL_SUPPRIME + " = 0");
            if (results == null)
                return retour;
            retour = new ArrayList<croute_travail_progression>();
            for (ArrayList<NameValueObjectPair<?>> result : results)
            {
                croute_travail_progression route_travail_progression = new croute_travail_progression();
                for (NameValueObjectPair nameValueObjectPair : result )
                {
                    switch(nameValueObjectPair.getName())
                    {
                        case COL_ID_ROUTE_TRAVAIL_PROGRESSION:
                            route_travail_progression.setIdRouteTravailProgression(RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0));
                            break;
                        case COL_API_KEY:
                            route_travail_progression.setApiKey(nameValueObjectPair.getValue().toString());
                            break;
                        case COL_ID_ROUTE_TRAVAIL:
                            route_travail_progression.setIdRouteTravail(RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0));
                            break;
                        case COL_API_KEY_ROUTE_TRAVAIL:
                            route_travail_progression.setApiKeyRouteTravail(nameValueObjectPair.getValue().toString());
                            break;
                        case COL_ID_ENTREPRISE:
                            route_travail_progression.setIdEntreprise(RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0));
                            break;
                        case COL_ID_ADRESSE:
                            route_travail_progression.setIdAdresse(RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0));
                            break;
                        case COL_ID_EMPLOYE:
                            route_travail_progression.setIdEmploye(RHScript.StrToInt(nameValueObjectPair.getValue().toString(),0));
                            break;
                        case COL_DATE_ENTREE:
                            route_travail_progression.setDateEntree(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_DATE_SORTIE:
                            route_travail_progression.setDateSortie(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_PASSER:
                            route_travail_progression.setPasser(RHScript.StrToBool((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_DATE_SYNCRO:
                            route_travail_progression.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_DATE_SYNCRO_TABLETTE:
                            route_travail_progression.setDateSyncroTablette(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_SUPPRIME:
                            route_travail_progression.setSupprime(RHScript.StrToBool((String) nameValueObjectPair.getValue()));
                            break;
                        case COL_SYNCRONISE:
                            route_travail_progression.setSyncronise(RHScript.StrToBool((String) nameValueObjectPair.getValue()));
                            break;
                    }
                }
                retour.add(route_travail_progression);
                route_travail_progression = null;
            }
        }
        catch(Exception e)
        {
            Logger.e("croute_travail_progression.findAll", e.getMessage());
        }

        return retour;
    }

    /**
     * Builds a new object through the positional constructor, so setters run again. The Date
     * fields are passed by reference and assigned directly, so the clone shares the same Date
     * instances.
     */
    @Override
    public croute_travail_progression Clone()
    {
        return (new croute_travail_progression(this.id_route_travail_progression, this.api_key, this.id_route_travail, this.api_key_route_travail, this.id_entreprise, this.id_adresse, this.id_employe,
                this.date_entree, this.date_sortie, this.passer, this.date_syncro, this.date_syncro_tablette, this.supprime, this.syncronise));
    }

    /**
     * Resets every field, the key triple included, to the Initialisation() defaults. find and
     * deleteAllSyncroOver30days depend on this to avoid stale values.
     */
    @Override
    public void Clear()
    {
        Initialisation();
    }

    /**
     * Produces a positional JSON array in COL_NAMES order, not an object keyed by column name, so
     * the JSON constructor cannot read its output back. Dates are written with
     * RHScript.DateTimeToSQLite. A null argument returns null.
     */
    public static JSONArray toJSONArray(croute_travail_progression route_travail_progression)
    {
        JSONArray retour = null;
        try
        {
            if (route_travail_progression == null)
                return retour;
            retour = new JSONArray();
            // The order of these puts defines the wire layout: index 0 is the id, index 13 is
            // syncronise.
            retour.put(route_travail_progression.getIdRouteTravailProgression());
            retour.put(route_travail_progression.getApiKey());
            retour.put(route_travail_progression.getIdRouteTravail());
            retour.put(route_travail_progression.getApiKeyRouteTravail());
            retour.put(route_travail_progression.getIdEntreprise());
            retour.put(route_travail_progression.getIdAdresse());
            retour.put(route_travail_progression.getIdEmploye());
            retour.put(RHScript.DateTimeToSQLite(route_travail_progression.getDateEntree()));
            retour.put(RHScript.DateTimeToSQLite(route_travail_progression.getDateSortie()));
            retour.put(route_travail_progression.getPasser());
            retour.put(RHScript.DateTimeToSQLite(route_travail_progression.getDateSyncro()));
            retour.put(RHScript.DateTimeToSQLite(route_travail_progression.getDateSyncroTablette()));
            retour.put(route_travail_progression.getSupprime());
            retour.put(route_travail_progression.getSyncronise());
        } catch (Exception e) {
            Logger.e("croute_travail_progression.toJSONArray 1", e.getMessage());
        }

        return retour;
    }

    public JSONArray toJSONArray()
    {
        return toJSONArray(this);
    }

    /**
     * Wraps each element's own array in an outer array. A null input returns null. A null element
     * throws inside the loop, which is caught and logged, and the array built so far is returned.
     */
    public static JSONArray toJSONArray(croute_travail_progression[] ListeRouteTravailProgression)
    {
        JSONArray retour = null;
        try
        {
            if (ListeRouteTravailProgression == null)
                return retour;
            retour = new JSONArray();
            for(int i = 0; i < ListeRouteTravailProgression.length; i++)
                retour.put(ListeRouteTravailProgression[i].toJSONArray());
        } catch (Exception e) {
            Logger.e("croute_travail_progression.toJSONArray 2", e.getMessage());
        }

        return retour;
    }

    @Override
    public String DebugInfo()
    {
        return DebugInfo(0);
    }

    /**
     * Ignores idDebugInfo and returns a single line such as
     * RouteTravailProgression{id_route_travail_progression=5, api_key=k, ...}. Both api keys are
     * printed exactly as stored. Any exception gives an empty string.
     */
    @Override
    public String DebugInfo(int idDebugInfo)
    {
        String retour = "";
        try
        {
            retour = "RouteTravailProgression" + "{" +
                    COL_ID_ROUTE_TRAVAIL_PROGRESSION + "=" + RHScript.IntToStr(id_route_travail_progression) +
                    ", " + COL_API_KEY + "=" + api_key +
                    ", " + COL_ID_ROUTE_TRAVAIL + "=" + RHScript.IntToStr(id_route_travail) +
                    ", " + COL_API_KEY_ROUTE_TRAVAIL + "=" + api_key_route_travail +
                    ", " + COL_ID_ENTREPRISE + "=" + RHScript.IntToStr(id_entreprise) +
                    ", " + COL_ID_ADRESSE + "=" + RHScript.IntToStr(id_adresse) +
                    ", " + COL_ID_EMPLOYE + "=" + RHScript.IntToStr(id_employe) +
                    ", " + COL_DATE_ENTREE + "=" + RHScript.DateTimeToSQLite(date_entree) +
                    ", " + COL_DATE_SORTIE + "=" + RHScript.DateTimeToSQLite(date_sortie) +
                    ", " + COL_PASSER + "=" + RHScript.BoolToStr(passer) +
                    ", " + COL_DATE_SYNCRO + "=" + RHScript.DateTimeToSQLite(date_syncro) +
                    ", " + COL_DATE_SYNCRO_TABLETTE + "=" + RHScript.DateTimeToSQLite(date_syncro_tablette) +
                    ", " + COL_SUPPRIME + "=" + RHScript.BoolToStr(supprime) +
                    ", " + COL_SYNCRONISE + "=" + RHScript.BoolToStr(syncronise) + "}";
        } catch (Exception e) {
        }

        return retour;
    }

    /**
     * This table name is used by every query here, and also appears as a literal join target in
     * the UpdatePasser SQL.
     */
    protected static final String TABLE_NAME = "rh_gsm_troute_travail_progression";
    /**
     * Each position here must match the same position in COL_CLASSES, because the adapter pairs
     * names and types by index.
     */
    protected static final String[] COL_NAMES = { COL_ID_ROUTE_TRAVAIL_PROGRESSION, COL_API_KEY, COL_ID_ROUTE_TRAVAIL,
                                                  COL_API_KEY_ROUTE_TRAVAIL, COL_ID_ENTREPRISE, COL_ID_ADRESSE,
                                                  COL_ID_EMPLOYE, COL_DATE_ENTREE, COL_DATE_SORTIE, COL_PASSER, COL_DATE_SYNCRO,
                                                  COL_DATE_SYNCRO_TABLETTE, COL_SUPPRIME, COL_SYNCRONISE };
    /**
     * Dates and booleans are declared as Date.class and boolean.class. The find code nevertheless
     * reads those columns back as strings and parses them.
     */
    protected static final Class[] COL_CLASSES = {int.class, String.class, int.class, String.class, int.class, int.class, int.class,
                                                  Date.class, Date.class, boolean.class, Date.class, Date.class, boolean.class, boolean.class };

    public int getIdRouteTravailProgression() {
        return id_route_travail_progression;
    }
    public void setIdRouteTravailProgression(int idRouteTravailProgression) {
        this.id_route_travail_progression = idRouteTravailProgression;
    }

    public String getApiKey() { return api_key; }
    /**
     * Stores the key after RHScript.StringMaxLength with the 100-character column cap. Every path
     * that sets the key, JSON and query results included, goes through here.
     */
    public void setApiKey(String apiKey) {
        this.api_key = RHScript.StringMaxLength(apiKey, COL_API_KEY_MAX_CHAR);
    }

    public int getIdRouteTravail() {
        return id_route_travail;
    }
    public void setIdRouteTravail(int idRouteTravail) {
        this.id_route_travail = idRouteTravail;
    }

    public String getApiKeyRouteTravail() { return api_key_route_travail; }
    /**
     * Same treatment as setApiKey, with COL_API_KEY_ROUTE_TRAVAIL_MAX_CHAR.
     */
    public void setApiKeyRouteTravail(String apiKeyRouteTravail) {
        this.api_key_route_travail = RHScript.StringMaxLength(apiKeyRouteTravail, COL_API_KEY_ROUTE_TRAVAIL_MAX_CHAR);
    }

    public int getIdEntreprise() {
        return id_entreprise;
    }
    public void setIdEntreprise(int idEntreprise) {
        this.id_entreprise = idEntreprise;
    }

    public int getIdAdresse() {
        return id_adresse;
    }
    public void setIdAdresse(int idAdresse) {
        this.id_adresse = idAdresse;
    }

    public int getIdEmploye() {
        return id_employe;
    }
    public void setIdEmploye(int idEmploye) {
        this.id_employe = idEmploye;
    }

    public Date getDateEntree() { return date_entree; }
    public void setDateEntree(Date dateEntree) {
        this.date_entree = dateEntree;
    }

    public Date getDateSortie() { return date_sortie; }
    public void setDateSortie(Date dateSortie) {
        this.date_sortie = dateSortie;
    }

    /**
     * The getter boxes the primitive field into a Boolean. The setter unboxes its Boolean
     * argument, so passing null throws NullPointerException.
     */
    public Boolean getPasser() { return passer; }
    public void setPasser(Boolean passer) {
        this.passer = passer;
    }

    public Date getDateSyncro() {
        return date_syncro;
    }
    public void setDateSyncro(Date dateSyncro) {
        this.date_syncro = dateSyncro;
    }

    public Date getDateSyncroTablette() {
        return date_syncro_tablette;
    }
    public void setDateSyncroTablette(Date dateSyncroTablette) {
        this.date_syncro_tablette = dateSyncroTablette;
    }

    public Boolean getSupprime() {
        return supprime;
    }
    /**
     * Unboxes into the primitive field; a null argument throws NullPointerException.
     */
    public void setSupprime(Boolean supprime) {
        this.supprime = supprime;
    }

    public Boolean getSyncronise() {
        return syncronise;
    }
    /**
     * Unboxes into the primitive field; a null argument throws NullPointerException.
     */
    public void setSyncronise(Boolean syncronise) {
        this.syncronise = syncronise;
    }
}
