/*
 * Maps rows of the SQLite table rh_gsm_troute_travail to objects and back, for work-route records
 * identified by the triple id_route_travail, api_key and id_entreprise. Instances are filled from
 * defaults, from a JSON object, from explicit values, or from query results. They are written with
 * insert, update, insertOrUpdate and delete, and read back with find, which rebuilds the key
 * condition from the instance's current fields. Each database method takes an optional
 * SQLiteAdapter: a non-null argument is used, otherwise the static shared adapter, and with
 * neither the method returns its default (-1, false, null or nothing). insertAutoIncrement derives
 * the next identifier from the table or from the config row, inserts, then records that identifier
 * in the shared MyApplication.config under MyApplication.SemaphoreConfig. Static helpers also
 * purge old finished routes, find unfinished routes for a given route, list unsynchronised rows
 * and export records as positional JSON arrays.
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
 * One record of rh_gsm_troute_travail, held in eleven private fields that mirror COL_NAMES one for
 * one. update, insertOrUpdate, delete and find all address a row through the same WHERE clause of
 * id_route_travail, api_key and id_entreprise, so those three fields must hold the stored row's
 * values before any of these calls.
 */
public class croute_travail extends DatabaseObject implements IDatabaseObject, IDebugable {

    //Constantes
    protected static final String TABLE_NAME = "rh_gsm_troute_travail";

    protected static final String COL_ID_ROUTE_TRAVAIL = "id_route_travail";
    protected static final String COL_ID_ROUTE = "id_route";
    protected static final String COL_ID_ENTREPRISE = "id_entreprise";
    protected static final String COL_ID_EMPLOYE = "id_employe";
    protected static final String COL_API_KEY = "api_key";
    /**
     * Upper length applied to api_key by setApiKey through RHScript.StringMaxLength, so every path
     * that sets the key, including JSON and query results, is bounded by it.
     */
    protected static final int COL_API_KEY_MAX_CHAR = 100;
    protected static final String COL_DATE_DEBUT = "date_debut";
    protected static final String COL_DATE_FIN = "date_fin";
    protected static final String COL_DATE_SYNCRO = "date_syncro";
    protected static final String COL_DATE_SYNCRO_TABLETTE = "date_syncro_tablette";
    protected static final String COL_SUPPRIME = "supprime";
    protected static final String COL_SYNCRONISE = "syncronise";

    /**
     * Column order shared with COL_CLASSES: entry i of one describes entry i of the other, and
     * both arrays go to fetchRecord, fetchAllRecord and createOrUpdateRecord, so adding a column
     * means extending both at the same position.
     */
    protected static final String[] COL_NAMES = new String[] {
            COL_ID_ROUTE_TRAVAIL,
            COL_ID_ROUTE,
            COL_ID_ENTREPRISE,
            COL_ID_EMPLOYE,
            COL_API_KEY,
            COL_DATE_DEBUT,
            COL_DATE_FIN,
            COL_DATE_SYNCRO,
            COL_DATE_SYNCRO_TABLETTE,
            COL_SUPPRIME,
            COL_SYNCRONISE
    };

    /**
     * Declared Java types for the adapter. In find, the int columns are cast to Integer, while the
     * Date and boolean columns are cast to String and parsed afterwards, so the adapter must hand
     * values back in those forms.
     */
    protected static final Class[] COL_CLASSES = new Class[] {
            int.class,
            int.class,
            int.class,
            int.class,
            String.class,
            Date.class,
            Date.class,
            Date.class,
            Date.class,
            boolean.class,
            boolean.class
    };
    
    /**
     * Part of the row key with api_key and id_entreprise; insertAutoIncrement overwrites it with
     * the computed next identifier before inserting.
     */
    private int id_route_travail;
    private int id_route;
    private int id_entreprise;
    private int id_employe;
    /**
     * Stored already shortened to COL_API_KEY_MAX_CHAR; it is quoted into WHERE clauses after
     * RHScript.Apostrophe.
     */
    private String api_key;
    private Date date_debut;
    /**
     * Also read by the unfinished-route queries, which treat a row as unfinished when date_fin is
     * the zero timestamp text or earlier than date_debut.
     */
    private Date date_fin;
    private Date date_syncro;
    private Date date_syncro_tablette;
    /**
     * FindAll with supprime false keeps only rows where this is 0, and both FindNonTerminee
     * queries require it to be 0.
     */
    private boolean supprime;
    /**
     * Defaults to true in Initialisation(), so a new object counts as synchronised until set
     * otherwise; FindAllNotSyncronized selects rows where it is 0.
     */
    private boolean syncronise;

    /*
    #################################
    Constructeurs/Destructeurs
    #################################
     */
    public croute_travail() {
        // Starts from the defaults in Initialisation(): zero identifiers, empty key,
        // RHScript.Date0 dates, supprime false, syncronise true.
        Initialisation();
    }

    public croute_travail(JSONObject jsonObject) {
        // Starts from defaults, then copies whichever known keys the JSON object holds; a null
        // object leaves the defaults.
        Initialisation(jsonObject);
    }

    public croute_travail(int id_route_travail, int id_route, int id_entreprise, int id_employe, String api_key, Date date_debut, Date date_fin, Date date_syncro, Date date_syncro_tablette, boolean supprime, boolean syncronise) {
        // Every value passes through its setter, so api_key is shortened here as well; Clone
        // relies on this constructor.
        Initialisation(id_route_travail, id_route, id_entreprise, id_employe, api_key, date_debut, date_fin, date_syncro, date_syncro_tablette, supprime, syncronise);
    }

    /*
    #################################
    Initialisation
    #################################
     */
    private void Initialisation(int id_route_travail, int id_route, int id_entreprise, int id_employe, String api_key, Date date_debut, Date date_fin, Date date_syncro, Date date_syncro_tablette, boolean supprime, boolean syncronise) {
        // Any exception from a setter stops the remaining assignments; those fields keep their
        // previous values and the error is only logged.
        try {
            setIdRouteTravail(id_route_travail);
            setIdRoute(id_route);
            setIdEntreprise(id_entreprise);
            setIdEmploye(id_employe);
            setApiKey(api_key);
            setDateDebut(date_debut);
            setDateFin(date_fin);
            setDateSyncro(date_syncro);
            setDateSyncroTablette(date_syncro_tablette);
            setSupprime(supprime);
            setSyncronise(syncronise);
        } catch (Exception ex) {
            Logger.e("croute_travail.Initialisation 1", ex.getMessage());
        }
    }

    private void Initialisation() {
        // Common default state used by the no-argument constructor, by Clear and as the first step
        // of JSON loading. The key fields become 0, "" and 0, which Find later reads as "no row
        // found".
        Initialisation(0, 0, 0, 0, "", RHScript.Date0, RHScript.Date0, RHScript.Date0, RHScript.Date0, false, true);
    }


    /**
     * Copies each recognised column from the JSON object independently, so a missing key or one
     * bad value leaves only that field at its default.
     */
    private void Initialisation(JSONObject jsonObject) {
        try {
            //Initialisation vide
            Initialisation();

            // A null object returns here with the defaults already in place.
            if (jsonObject == null) {
                return;
            }

            //Récupérer les propriétés Json
            if (jsonObject.has(COL_ID_ROUTE_TRAVAIL)) {
                try {
                    // Values are read with getString, which in Android's org.json also turns a
                    // numeric value into text, and are then converted with StrToInt, so both
                    // quoted and numeric identifiers are accepted. A conversion failure is ignored
                    // and leaves the default 0.
                    setIdRouteTravail(RHScript.StrToInt(jsonObject.getString(COL_ID_ROUTE_TRAVAIL)));
                } catch (Exception ignore) {}
            }

            if (jsonObject.has(COL_ID_ROUTE)) {
                try {
                    setIdRoute(RHScript.StrToInt(jsonObject.getString(COL_ID_ROUTE)));
                } catch (Exception ignore) {}
            }

            if (jsonObject.has(COL_ID_ENTREPRISE)) {
                try {
                    setIdEntreprise(RHScript.StrToInt(jsonObject.getString(COL_ID_ENTREPRISE)));
                } catch (Exception ignore) {}
            }

            if (jsonObject.has(COL_ID_EMPLOYE)) {
                try {
                    setIdEmploye(RHScript.StrToInt(jsonObject.getString(COL_ID_EMPLOYE)));
                } catch (Exception ignore) {}
            }

            if (jsonObject.has(COL_API_KEY)) {
                try {
                    // The key is passed to setApiKey, so an over-long JSON key is stored shortened
                    // to COL_API_KEY_MAX_CHAR.
                    setApiKey(jsonObject.getString(COL_API_KEY));
                } catch (Exception ignore) {}
            }

            if (jsonObject.has(COL_DATE_DEBUT)) {
                try {
                    // Dates are expected as SQLite datetime text and parsed with
                    // SQLiteDateTimeToDateTime; if parsing throws, the field keeps RHScript.Date0.
                    setDateDebut(RHScript.SQLiteDateTimeToDateTime(jsonObject.getString(COL_DATE_DEBUT)));
                } catch (Exception ignore) {}
            }

            if (jsonObject.has(COL_DATE_FIN)) {
                try {
                    setDateFin(RHScript.SQLiteDateTimeToDateTime(jsonObject.getString(COL_DATE_FIN)));
                } catch (Exception ignore) {}
            }

            if (jsonObject.has(COL_DATE_SYNCRO)) {
                try {
                    setDateSyncro(RHScript.SQLiteDateTimeToDateTime(jsonObject.getString(COL_DATE_SYNCRO)));
                } catch (Exception ignore) {}
            }

            if (jsonObject.has(COL_DATE_SYNCRO_TABLETTE)) {
                try {
                    setDateSyncroTablette(RHScript.SQLiteDateTimeToDateTime(jsonObject.getString(COL_DATE_SYNCRO_TABLETTE)));
                } catch (Exception ignore) {}
            }

            if (jsonObject.has(COL_SUPPRIME)) {
                try {
                    // Booleans arrive as text and are converted with StrToBool, the same
                    // conversion used when rows are read back from the database.
                    setSupprime(RHScript.StrToBool(jsonObject.getString(COL_SUPPRIME)));
                } catch (Exception ignore) {}
            }

            if (jsonObject.has(COL_SYNCRONISE)) {
                try {
                    // If syncronise is absent from the JSON object, the field keeps its default of
                    // true.
                    setSyncronise(RHScript.StrToBool(jsonObject.getString(COL_SYNCRONISE)));
                } catch (Exception ignore) {}
            }
        } catch (Exception ex) {
            // Only failures outside the per-field try blocks reach this catch, for example an
            // exception from the reset itself.
            Logger.e("croute_travail.Initialisation 2", ex.getMessage());
        }
    }

    /*
    #################################
    Methodes pour insérer/modifier
    #################################
     */


    @Override
    public long insert(Context context) {
        // Delegates with a null adapter, so the insert goes through the shared sqLiteAdapter.
        return insert(context, null);
    }

    public long insert() {
        // Uses the application-wide context from MyApplication for callers without one.
        return insert(MyApplication.getContext(), null);
    }

    @Override
    public long insert(Context context, SQLiteAdapter db) {
        // -1 is returned when there is no adapter or when building or creating the record throws.
        long retour = -1;
        // With neither an explicit adapter nor the shared one there is nothing to write to, so no
        // record is built.
        if ((sqLiteAdapter == null) && (db == null)) {
            return retour;
        }

        try {
            // Unlike update, the insert list carries all eleven columns, including the three key
            // columns, in the same order as COL_NAMES.
            List<NameValueObjectPair<?>> nameValuePairList = new ArrayList<>();
            nameValuePairList.add(new NameValueObjectPair<>(COL_ID_ROUTE_TRAVAIL, id_route_travail));
            nameValuePairList.add(new NameValueObjectPair<>(COL_ID_ROUTE, id_route));
            nameValuePairList.add(new NameValueObjectPair<>(COL_ID_ENTREPRISE, id_entreprise));
            nameValuePairList.add(new NameValueObjectPair<>(COL_ID_EMPLOYE, id_employe));
            nameValuePairList.add(new NameValueObjectPair<>(COL_API_KEY, api_key));
            nameValuePairList.add(new NameValueObjectPair<>(COL_DATE_DEBUT, date_debut));
            nameValuePairList.add(new NameValueObjectPair<>(COL_DATE_FIN, date_fin));
            nameValuePairList.add(new NameValueObjectPair<>(COL_DATE_SYNCRO, date_syncro));
            nameValuePairList.add(new NameValueObjectPair<>(COL_DATE_SYNCRO_TABLETTE, date_syncro_tablette));
            nameValuePairList.add(new NameValueObjectPair<>(COL_SUPPRIME, supprime));
            nameValuePairList.add(new NameValueObjectPair<>(COL_SYNCRONISE, syncronise));

            // An explicit adapter takes precedence over the shared sqLiteAdapter; this pattern
            // repeats in every database method below.
            if (db != null) {
                retour = db.createRecord(context, TABLE_NAME, nameValuePairList);
            } else {
                retour = sqLiteAdapter.createRecord(context, TABLE_NAME, nameValuePairList);
            }
        } catch (Exception ex) {
            // The exception is only logged, and retour stays at -1 unless createRecord had already
            // returned.
            Logger.e("croute_travail.insert", ex.getMessage());
        }

        // The value is whatever createRecord returned, passed through unchanged.
        return retour;
    }

    public long insert(SQLiteAdapter db) {
        // Pairs the given adapter with the application context.
        return insert(MyApplication.getContext(), db);
    }

    public long insertAutoIncrement(Context context) {
        // A null adapter makes both the identifier query and the insert use the shared
        // sqLiteAdapter.
        return insertAutoIncrement(context, null);
    }


    public long insertAutoIncrement(SQLiteAdapter dbBase) {
        return insertAutoIncrement(MyApplication.getContext(), dbBase);
    }

    public long insertAutoIncrement() {
        return insertAutoIncrement(MyApplication.getContext(), null);
    }

    /**
     * Assigns id_route_travail from the next free number for this api_key, inserts the record,
     * then saves that number as the last identifier in the config. Returns the insert result, or
     * -1 when no identifier could be derived.
     */
    public long insertAutoIncrement(Context context, SQLiteAdapter dbBase) {
        long retour = -1;
        // The early exit checks the adapter held by cclientadresse together with dbBase; the query
        // below then falls back to this class's sqLiteAdapter.
        if ((cclientadresse.sqLiteAdapter == null) && (dbBase == null)) {
            return retour;
        }

        try {
            // With rows for this api_key holding ids 3 and 7, MAX+1 gives 8. With no rows, MAX is
            // NULL, so the query takes last_id_route_travail + 1 from the config row with the
            // lowest id_config, for example 13 when 12 is stored. With no config row either, it
            // yields 1. The key is escaped with RHScript.Apostrophe before being placed between
            // double quotes.
            String execQuery = "SELECT IFNULL(MAX(id_route_travail) + 1, IFNULL((SELECT last_id_route_travail + 1 FROM rh_gsm_tconfig ORDER BY id_config LIMIT 1), 1)) AS id_route_travail\n" +
                    "FROM " + TABLE_NAME + "\n" +
                    "WHERE " + COL_API_KEY + " = \"" + RHScript.Apostrophe(api_key) + "\";";

            ArrayList<ArrayList<NameValueObjectPair<String>>> ArrayList_nameValuePairList;
            if (dbBase != null) {
                ArrayList_nameValuePairList = dbBase.SelectQuery(context, execQuery);
            } else {
                ArrayList_nameValuePairList = sqLiteAdapter.SelectQuery(context, execQuery);
            }

            // Without a result set the method stops before changing the identifier or inserting
            // anything.
            if (ArrayList_nameValuePairList == null) {
                return retour;
            }

            //Seule la première colonne de la première ligne est lue
            for (ArrayList<NameValueObjectPair<String>> nameValuePairList : ArrayList_nameValuePairList) {
                for (NameValueObjectPair<String> nameValuePair : nameValuePairList) {
                    if (nameValuePair.getName().equals(COL_ID_ROUTE_TRAVAIL)) {
                        // The computed identifier replaces the current id_route_travail; text that
                        // StrToInt cannot convert becomes 0.
                        setIdRouteTravail(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));

                        // A non-positive identifier (0 from a failed conversion) returns -1 with
                        // no insert and no config change.
                        if (getIdRouteTravail() <= 0) {
                            return retour;
                        }

                        //Insérer l'instance
                        retour = insert(context, dbBase);

                        //Mettre à jour le dernier identifiant dans la config
                        try {
                            // The semaphore is held while the shared config is loaded, changed and
                            // saved, and the finally block releases it on every path out of this
                            // try.
                            MyApplication.SemaphoreConfig.acquire();

                            // The config is loaded on first use and then stays in
                            // MyApplication.config for later callers.
                            if (MyApplication.config == null) {
                                //Récupérer la config
                                MyApplication.config = cconfig.Find();
                            }

                            if (MyApplication.config != null) {
                                //Enregistrer le dernier identifiant
                                MyApplication.config.setLastIdRouteTravail(getIdRouteTravail());
                                // Saving the number here lets the config-based fallback in the
                                // query continue after it when the table has no rows for a key.
                                MyApplication.config.update();
                            }
                        } catch (Exception ex1) {
                            Logger.e("croute_travail.insertAutoIncrement 2", ex1.getMessage());
                        } finally {
                            MyApplication.SemaphoreConfig.release();
                        }

                        return retour;
                    }
                    // Only the first column of a row is inspected: if its name is not
                    // id_route_travail, the loops end and -1 is returned with no insert.
                    break;
                }
                break;
            }
        } catch (Exception ex) {
            Logger.e("croute_travail.insertAutoIncrement", ex.getMessage());
        }

        return retour;
    }

    @Override
    public boolean update(Context context) {
        // Delegates with a null adapter, so the shared sqLiteAdapter is used.
        return update(context, null);
    }

    public boolean update() {
        return update(MyApplication.getContext(), null);
    }

    @Override
    public boolean update(Context context, SQLiteAdapter db) {
        // false is returned when no adapter is available or when the update throws.
        boolean retour = false;
        if ((sqLiteAdapter == null) && (db == null)) {
            return retour;
        }

        try {
            // The three key columns are left out of the SET list and used only in the WHERE
            // clause, so changing id_route_travail, api_key or id_entreprise in memory redirects
            // the update to a different row instead of renaming this one.
            List<NameValueObjectPair<?>> nameValuePairList = new ArrayList<>();
            nameValuePairList.add(new NameValueObjectPair<>(COL_ID_ROUTE, id_route));
            nameValuePairList.add(new NameValueObjectPair<>(COL_ID_EMPLOYE, id_employe));
            nameValuePairList.add(new NameValueObjectPair<>(COL_DATE_DEBUT, date_debut));
            nameValuePairList.add(new NameValueObjectPair<>(COL_DATE_FIN, date_fin));
            nameValuePairList.add(new NameValueObjectPair<>(COL_DATE_SYNCRO, date_syncro));
            nameValuePairList.add(new NameValueObjectPair<>(COL_DATE_SYNCRO_TABLETTE, date_syncro_tablette));
            nameValuePairList.add(new NameValueObjectPair<>(COL_SUPPRIME, supprime));
            nameValuePairList.add(new NameValueObjectPair<>(COL_SYNCRONISE, syncronise));

            if (db != null) {
                // With id 5, key abc and entreprise 2, the condition reads id_route_travail = 5
                // AND api_key = "abc" AND id_entreprise = 2.
                retour = db.updateRecord(context, TABLE_NAME, nameValuePairList, COL_ID_ROUTE_TRAVAIL + " = " + Integer.toString(id_route_travail) + " AND " + COL_API_KEY + " = \"" + RHScript.Apostrophe(api_key) + "\" AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            } else {
                retour = sqLiteAdapter.updateRecord(context, TABLE_NAME, nameValuePairList, COL_ID_ROUTE_TRAVAIL + " = " + Integer.toString(id_route_travail) + " AND " + COL_API_KEY + " = \"" + RHScript.Apostrophe(api_key) + "\" AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            }
        } catch (Exception ex) {
            Logger.e("croute_travail.update", ex.getMessage());
        }

        return retour;
    }

    public boolean update(SQLiteAdapter db) {
        return update(MyApplication.getContext(), db);
    }

    public boolean insertOrUpdate(Context context) {
        // Delegates with a null adapter, so the shared sqLiteAdapter is used.
        return insertOrUpdate(context, null);
    }

    public boolean insertOrUpdate() {
        return insertOrUpdate(MyApplication.getContext(), null);
    }

    /**
     * Gives createOrUpdateRecord the full column list with COL_NAMES, COL_CLASSES and the same key
     * condition as update and delete; the boolean it returns is passed through.
     */
    public boolean insertOrUpdate(Context context, SQLiteAdapter db) {
        boolean retour = false;
        if ((sqLiteAdapter == null) && (db == null)) {
            return retour;
        }

        try {
            // All eleven columns are sent, in COL_NAMES order, so a newly created row receives its
            // key columns too.
            List<NameValueObjectPair<?>> nameValuePairList = new ArrayList<>();
            nameValuePairList.add(new NameValueObjectPair<>(COL_ID_ROUTE_TRAVAIL, id_route_travail));
            nameValuePairList.add(new NameValueObjectPair<>(COL_ID_ROUTE, id_route));
            nameValuePairList.add(new NameValueObjectPair<>(COL_ID_ENTREPRISE, id_entreprise));
            nameValuePairList.add(new NameValueObjectPair<>(COL_ID_EMPLOYE, id_employe));
            nameValuePairList.add(new NameValueObjectPair<>(COL_API_KEY, api_key));
            nameValuePairList.add(new NameValueObjectPair<>(COL_DATE_DEBUT, date_debut));
            nameValuePairList.add(new NameValueObjectPair<>(COL_DATE_FIN, date_fin));
            nameValuePairList.add(new NameValueObjectPair<>(COL_DATE_SYNCRO, date_syncro));
            nameValuePairList.add(new NameValueObjectPair<>(COL_DATE_SYNCRO_TABLETTE, date_syncro_tablette));
            nameValuePairList.add(new NameValueObjectPair<>(COL_SUPPRIME, supprime));
            nameValuePairList.add(new NameValueObjectPair<>(COL_SYNCRONISE, syncronise));

            if (db != null) {
                // The key condition matches the one built in update, delete and find, so all four
                // operations address the same row.
                retour = db.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, nameValuePairList, COL_ID_ROUTE_TRAVAIL + " = " + Integer.toString(id_route_travail) + " AND " + COL_API_KEY + " = \"" + RHScript.Apostrophe(api_key) + "\" AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            } else {
                retour = sqLiteAdapter.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, nameValuePairList, COL_ID_ROUTE_TRAVAIL + " = " + Integer.toString(id_route_travail) + " AND " + COL_API_KEY + " = \"" + RHScript.Apostrophe(api_key) + "\" AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            }
        } catch (Exception ex) {
            // On an exception the method logs and returns false.
            Logger.e("croute_travail.insertOrUpdate", ex.getMessage());
        }

        return retour;
    }

    public boolean insertOrUpdate(SQLiteAdapter db) {
        return insertOrUpdate(MyApplication.getContext(), db);
    }

    /**
     * Static variant that clears the whole table through deleteRecord with an empty condition.
     * Exceptions are swallowed without logging, and the result is then false.
     */
    public static boolean deleteAll(Context context, SQLiteAdapter db) {
        boolean retour = false;
        if ((sqLiteAdapter == null) && (db == null)) {
            return retour;
        }

        //Supprimer les valeurs de la table
        try {
            if (db != null) {
                // The empty string is the condition handed to deleteRecord for a table-wide
                // delete.
                retour = db.deleteRecord(context, TABLE_NAME, "");
            } else {
                retour = sqLiteAdapter.deleteRecord(context, TABLE_NAME, "");
            }
        } catch (Exception ignore) {}

        return retour;
    }

    public static boolean deleteAll(SQLiteAdapter db) {
        return deleteAll(MyApplication.getContext(), db);
    }

    /**
     * Uses the application context and the shared sqLiteAdapter.
     */
    public static boolean deleteAll() {
        return deleteAll(MyApplication.getContext(), null);
    }

    public static boolean deleteAll(Context context) {
        return deleteAll(context, null);
    }

    public static void deleteAllSyncroOver30days() {
        // Uses the application context and the shared sqLiteAdapter.
        deleteAllSyncroOver30days(MyApplication.getContext(), null);
    }

    /**
     * Deletes, in one statement, the old finished routes that have no remaining unsynchronised
     * progression rows. It first selects their key triples, then joins them with OR into a single
     * DELETE condition.
     */
    public static void deleteAllSyncroOver30days(Context context, SQLiteAdapter db) {
        if ((sqLiteAdapter == null) && (db == null)) {
            return;
        }

        //Supprimer les routes déjà synchronisés à plus de 1 mois
        try {
            // Rows qualify when date_fin is at least one month in the past and later than the
            // fixed lower bound in the query, which leaves out default or unset end dates. The
            // LEFT JOIN counts progression rows with the same route id, entreprise and key, but
            // only when the route itself has syncronise = 0. An old route with syncronise = 1
            // therefore always has C = 0 and is deleted, while an old unsynchronised route is kept
            // as long as progression rows exist for it.
            String execQuery = "SELECT IFNULL(T.id_route_travail, 0) AS id_route_travail, IFNULL(T.id_entreprise, 0) AS id_entreprise, IFNULL(T.api_key, '') AS api_key\n" +
                    "FROM\n" +
                    "(\n" +
                    "SELECT T1.id_route_travail, T1.id_entreprise, T1.api_key, COUNT(T2.id_route_travail_progression) AS C FROM " + TABLE_NAME + " AS T1\n" +
                    "LEFT JOIN rh_gsm_troute_travail_progression AS T2 ON T2.id_route_travail = T1.id_route_travail AND T2.id_entreprise = T1.id_entreprise AND T2.api_key_route_travail = T1.api_key AND T1.syncronise = 0\n" +
                    "WHERE T1.date_fin <= DATETIME('NOW', '-1 months') AND T1.date_fin > \"2000-01-01 00:00:00\"\n" +
                    "GROUP BY T1.id_route_travail, T1.id_entreprise, T1.api_key\n" +
                    ") AS T\n" +
                    "WHERE T.C = 0 AND T.id_route_travail > 0";

            ArrayList<ArrayList<NameValueObjectPair<String>>> ArrayList_nameValuePairList;
            if (db != null) {
                ArrayList_nameValuePairList = db.SelectQuery(context, execQuery);
            } else {
                ArrayList_nameValuePairList = sqLiteAdapter.SelectQuery(context, execQuery);
            }

            // Collects one parenthesised key test per selected row, joined with OR; it stays empty
            // when nothing qualifies, and then no DELETE runs.
            String condition = "";
            if (ArrayList_nameValuePairList != null) {
                // A single instance is reused as a holder for the three key values of each row.
                croute_travail route_travail = new croute_travail();
                for (ArrayList<NameValueObjectPair<String>> nameValuePairList : ArrayList_nameValuePairList) {
                    // The reset stops a column missing from one row from inheriting the value read
                    // for the previous row.
                    route_travail.Clear();
                    for (NameValueObjectPair<String> nameValuePair : nameValuePairList) {
                        String nomCol = nameValuePair.getName();
                        if (nomCol.equals(COL_ID_ROUTE_TRAVAIL)) {
                            // Identifiers fall back to 0 through StrToInt when the text cannot be
                            // converted.
                            route_travail.setIdRouteTravail(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                        } else if (nomCol.equals(COL_ID_ENTREPRISE)) {
                            route_travail.setIdEntreprise(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                        } else if (nomCol.equals(COL_API_KEY)) {
                            route_travail.setApiKey(nameValuePair.getValue().toString());
                        }
                    }

                    //Contruire la condition SQL
                    if (condition != "") {
                        // The separator goes in front of every term except the first; two rows
                        // with ids 4 and 9 give ((id_route_travail = 4) AND …) OR
                        // ((id_route_travail = 9) AND …).
                        condition += " OR ";
                    }

                    // Here the key is quoted with single quotes, while the other conditions in
                    // this class use double quotes; in both cases it goes through
                    // RHScript.Apostrophe first.
                    condition += "((" + COL_ID_ROUTE_TRAVAIL + " = " + RHScript.IntToStr(route_travail.getIdRouteTravail()) + ") AND " + COL_ID_ENTREPRISE + " = " + RHScript.IntToStr(route_travail.getIdEntreprise()) + " AND " + COL_API_KEY + " = '" + RHScript.Apostrophe(route_travail.getApiKey()) + "')";
                }
            }

            //Supprimer les enregistrements
            if (condition != "") {
                //Supprimer les routes sélectionnées
                execQuery = "DELETE FROM " + TABLE_NAME + "\n" +
                        "WHERE " + condition;

                // The DELETE goes through ExecuteQuery, which takes no context, and nothing is
                // read from it, so the caller gets no count or status.
                if (db != null) {
                    db.ExecuteQuery(execQuery);
                } else {
                    sqLiteAdapter.ExecuteQuery(execQuery);
                }
            }
        } catch (Exception ex) {
            // Failures in either the select or the delete are only logged, and the method returns
            // normally.
            Logger.e("croute_travail.deleteAllSyncroOver30days 1", ex.getMessage());
        }
    }


    /*
    #################################
    Methodes pour supprimer
    #################################
     */

    @Override
    public boolean delete(Context context) {
        // Delegates with a null adapter, so the shared sqLiteAdapter is used.
        return delete(context, null);
    }

    public boolean delete() {
        return delete(MyApplication.getContext(), null);
    }

    @Override
    public boolean delete(Context context, SQLiteAdapter db) {
        // Returns whatever deleteRecord reports, or false when there is no adapter or the call
        // throws.
        boolean retour = false;
        if ((sqLiteAdapter == null) && (db == null)) {
            return retour;
        }

        try {
            if (db != null) {
                // Deletes only the row matching all three key fields; other rows with the same id
                // under a different key or entreprise are untouched.
                retour = db.deleteRecord(context, TABLE_NAME, COL_ID_ROUTE_TRAVAIL + " = " + Integer.toString(id_route_travail) + " AND " + COL_API_KEY + " = \"" + RHScript.Apostrophe(api_key) + "\" AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            } else {
                retour = sqLiteAdapter.deleteRecord(context, TABLE_NAME, COL_ID_ROUTE_TRAVAIL + " = " + Integer.toString(id_route_travail) + " AND " + COL_API_KEY + " = \"" + RHScript.Apostrophe(api_key) + "\" AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            }
        } catch (Exception ex) {
            Logger.e("croute_travail.delete", ex.getMessage());
        }

        return retour;
    }

    public boolean delete(SQLiteAdapter db) {
        return delete(MyApplication.getContext(), db);
    }


    /*
    #################################
    Methodes pour rechercher
    #################################
     */

    public static croute_travail Find(Context context, SQLiteAdapter db, int id_route_travail, int id_entreprise, String api_key) {
        // Builds a probe with the three key values and lets find load the row. Because find resets
        // the fields before copying the result, an unmatched key leaves id_route_travail and
        // id_entreprise at 0, which the check below turns into null.
        croute_travail retour = null;
        try {
            retour = new croute_travail();
            retour.setIdRouteTravail(id_route_travail);
            retour.setIdEntreprise(id_entreprise);
            retour.setApiKey(api_key);
            retour.find(context, db);

            // null is returned for a missing row, a non-positive id or entreprise, an empty
            // api_key, or when no adapter was available. In that last case find returned before
            // touching the probe, so the probe's fields alone would not show it.
            if ((retour.getIdRouteTravail() <= 0) || (retour.getIdEntreprise() <= 0) || (api_key.equals("")) || (sqLiteAdapter == null && db == null))
            {
                retour = null;
            }

        } catch (Exception ex) {
            // When an exception is caught, retour may still hold the probe, possibly only partly
            // loaded.
            Logger.e("croute_travail.Find", ex.getMessage());
        }
        return retour;
    }

    public static croute_travail Find(Context context, int id_route_travail, int id_entreprise, String api_key) {
        // Uses the shared sqLiteAdapter.
        return croute_travail.Find(context, null, id_route_travail, id_entreprise, api_key);
    }

    public static croute_travail Find(SQLiteAdapter db, int id_route_travail, int id_entreprise, String api_key) {
        return croute_travail.Find(MyApplication.getContext(), db, id_route_travail, id_entreprise, api_key);
    }

    public static croute_travail Find(int id_route_travail, int id_entreprise, String api_key) {
        return croute_travail.Find(MyApplication.getContext(), null, id_route_travail, id_entreprise, api_key);
    }

    public static croute_travail FindNonTermineeAutre(Context context, int id_periode, int id_route, int id_entreprise, String api_key) {
        // Delegates with a null adapter; id_periode is forwarded unchanged.
        return croute_travail.FindNonTermineeAutre(context, null, id_periode, id_route, id_entreprise, api_key);
    }

    public static croute_travail FindNonTermineeAutre(SQLiteAdapter db, int id_periode, int id_route, int id_entreprise, String api_key) {
        return croute_travail.FindNonTermineeAutre(MyApplication.getContext(), db, id_periode, id_route, id_entreprise, api_key);
    }

    public static croute_travail FindNonTermineeAutre(int id_periode, int id_route, int id_entreprise, String api_key) {
        // Uses the application context and the shared adapter.
        return croute_travail.FindNonTermineeAutre(MyApplication.getContext(), null, id_periode, id_route, id_entreprise, api_key);
    }

    /*
    Rechercher une route travail non terminé d'un autre api_key
    (C'est la première touvée), et qui est pour la route spécifiée
     */
    public static croute_travail FindNonTermineeAutre(Context context, SQLiteAdapter db, int id_periode, int id_route, int id_entreprise, String api_key) {
        // Holds the first matching record, or stays null when there is no adapter, no result or no
        // matching row.
        croute_travail retour = null;
        // This check, and the query below when db is null, use the adapter held by cclientadresse
        // rather than this class's own.
        if ((cclientadresse.sqLiteAdapter == null) && (db == null)) {
            return retour;
        }

        try {
            //Sélectionner dans la base de données
            String execQuery = "SELECT * FROM " + croute_travail.TABLE_NAME + " WHERE (" + croute_travail.COL_DATE_FIN +
                    " = \"0000-00-00 00:00:00\" OR " + croute_travail.COL_DATE_FIN + " < " +
                    croute_travail.COL_DATE_DEBUT + ") AND " + croute_travail.COL_ID_ROUTE + " = " +
                    Integer.toString(id_route) + " AND " + croute_travail.COL_ID_ENTREPRISE + " = " +
                    Integer.toString(id_entreprise) + " AND " + croute_travail.COL_API_KEY + " <> \"" +
                    RHScript.Apostrophe(api_key) + "\" AND " + croute_travail.COL_SUPPRIME + " = 0 ORDER BY " +
                    croute_travail.COL_ID_ROUTE_TRAVAIL + " ASC LIMIT 1";

            // The query above selects rows of this route and entreprise with a different api_key
            // and supprime = 0, where date_fin is either the zero timestamp text or earlier than
            // date_debut, and keeps the lowest id_route_travail through ORDER BY and LIMIT 1.
            ArrayList<ArrayList<NameValueObjectPair<String>>> ArrayList_nameValuePairList;
            if (db != null) {
                ArrayList_nameValuePairList = db.SelectQuery(context, execQuery);
            } else {
                ArrayList_nameValuePairList = cclientadresse.sqLiteAdapter.SelectQuery(context, execQuery);
            }

            // A null result set returns null rather than an empty record.
            if (ArrayList_nameValuePairList == null) {
                return retour;
            }

            for (ArrayList<NameValueObjectPair<String>> nameValuePairList : ArrayList_nameValuePairList) {
                // The record is created only once a row exists, so an empty result leaves retour
                // null; a column missing from the row keeps its default.
                retour = new croute_travail();
                for (NameValueObjectPair<String> nameValuePair : nameValuePairList) {
                    String nomCol = nameValuePair.getName();
                    if (nomCol.equals(COL_ID_ROUTE_TRAVAIL)) {
                        // Every value comes back as text and is converted here; identifiers that
                        // cannot be converted become 0.
                        retour.setIdRouteTravail(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_ID_ROUTE)) {
                        retour.setIdRoute(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_ID_ENTREPRISE)) {
                        retour.setIdEntreprise(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_ID_EMPLOYE)) {
                        retour.setIdEmploye(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_API_KEY)) {
                        retour.setApiKey(nameValuePair.getValue().toString());
                    } else if (nomCol.equals(COL_DATE_DEBUT)) {
                        // Dates are parsed from SQLite datetime text; booleans are converted with
                        // StrToBool further down.
                        retour.setDateDebut(RHScript.SQLiteDateTimeToDateTime(nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_DATE_FIN)) {
                        retour.setDateFin(RHScript.SQLiteDateTimeToDateTime(nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_DATE_SYNCRO)) {
                        retour.setDateSyncro(RHScript.SQLiteDateTimeToDateTime(nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_DATE_SYNCRO_TABLETTE)) {
                        retour.setDateSyncroTablette(RHScript.SQLiteDateTimeToDateTime(nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_SUPPRIME)) {
                        retour.setSupprime(RHScript.StrToBool(nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_SYNCRONISE)) {
                        retour.setSyncronise(RHScript.StrToBool(nameValuePair.getValue()));
                    }
                }
                // Only the first row is used, matching the LIMIT 1 in the query.
                break;
            }
        } catch (Exception ex) {
            Logger.e("croute_travail.FindNonTermineeAutre", ex.getMessage());
        }

        return retour;
    }

    public static croute_travail FindNonTermineeMoi(Context context, int id_periode, int id_route, int id_entreprise, String api_key) {
        // Delegates with a null adapter; id_periode is forwarded unchanged.
        return croute_travail.FindNonTermineeMoi(context, null, id_periode, id_route, id_entreprise, api_key);
    }

    public static croute_travail FindNonTermineeMoi(SQLiteAdapter db, int id_periode, int id_route, int id_entreprise, String api_key) {
        return croute_travail.FindNonTermineeMoi(MyApplication.getContext(), db, id_periode, id_route, id_entreprise, api_key);
    }

    public static croute_travail FindNonTermineeMoi(int id_periode, int id_route, int id_entreprise, String api_key) {
        // Uses the application context and the shared adapter.
        return croute_travail.FindNonTermineeMoi(MyApplication.getContext(), null, id_periode, id_route, id_entreprise, api_key);
    }
    /*
    Rechercher une route travail non terminé de l'api_key consulté,
    et qui est pour la route spécifié
     */
    public static croute_travail FindNonTermineeMoi(Context context, SQLiteAdapter db, int id_periode, int id_route, int id_entreprise, String api_key) {
        // Same search as FindNonTermineeAutre, except that the row's api_key must equal the given
        // key, so it finds this key's own unfinished route on the given route.
        croute_travail retour = null;
        // The guard checks the cclientadresse adapter, while the query below falls back to this
        // class's sqLiteAdapter when db is null.
        if ((cclientadresse.sqLiteAdapter == null) && (db == null)) {
            return retour;
        }

        try {
            //Sélectionner dans la base de données
            String execQuery = "SELECT * FROM " + croute_travail.TABLE_NAME + " WHERE (" + croute_travail.COL_DATE_FIN +
                    " = \"0000-00-00 00:00:00\" OR " + croute_travail.COL_DATE_FIN + " < " +
                    croute_travail.COL_DATE_DEBUT + ") AND " + croute_travail.COL_ID_ROUTE + " = " +
                    Integer.toString(id_route) + " AND " + croute_travail.COL_ID_ENTREPRISE + " = " +
                    Integer.toString(id_entreprise) + " AND " + croute_travail.COL_API_KEY + " = \"" +
                    RHScript.Apostrophe(api_key) + "\" AND " + croute_travail.COL_SUPPRIME + " = 0 ORDER BY " +
                    croute_travail.COL_ID_ROUTE_TRAVAIL + " ASC LIMIT 1";

            // Rows are returned as lists of name and text pairs and mapped by column name, so the
            // order of columns from SELECT * does not matter.
            ArrayList<ArrayList<NameValueObjectPair<String>>> ArrayList_nameValuePairList;
            if (db != null) {
                ArrayList_nameValuePairList = db.SelectQuery(context, execQuery);
            } else {
                ArrayList_nameValuePairList = sqLiteAdapter.SelectQuery(context, execQuery);
            }

            // A null result set returns null.
            if (ArrayList_nameValuePairList == null) {
                return retour;
            }

            for (ArrayList<NameValueObjectPair<String>> nameValuePairList : ArrayList_nameValuePairList) {
                // A new record per row, so fields not present in the row keep their defaults.
                retour = new croute_travail();
                for (NameValueObjectPair<String> nameValuePair : nameValuePairList) {
                    String nomCol = nameValuePair.getName();
                    if (nomCol.equals(COL_ID_ROUTE_TRAVAIL)) {
                        retour.setIdRouteTravail(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_ID_ROUTE)) {
                        retour.setIdRoute(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_ID_ENTREPRISE)) {
                        retour.setIdEntreprise(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_ID_EMPLOYE)) {
                        retour.setIdEmploye(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_API_KEY)) {
                        retour.setApiKey(nameValuePair.getValue().toString());
                    } else if (nomCol.equals(COL_DATE_DEBUT)) {
                        retour.setDateDebut(RHScript.SQLiteDateTimeToDateTime(nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_DATE_FIN)) {
                        retour.setDateFin(RHScript.SQLiteDateTimeToDateTime(nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_DATE_SYNCRO)) {
                        retour.setDateSyncro(RHScript.SQLiteDateTimeToDateTime(nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_DATE_SYNCRO_TABLETTE)) {
                        retour.setDateSyncroTablette(RHScript.SQLiteDateTimeToDateTime(nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_SUPPRIME)) {
                        retour.setSupprime(RHScript.StrToBool(nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_SYNCRONISE)) {
                        retour.setSyncronise(RHScript.StrToBool(nameValuePair.getValue()));
                    }
                }
                // Only the first row is read, in line with LIMIT 1.
                break;
            }
        } catch (Exception ex) {
            Logger.e("croute_travail.FindNonTermineeMoi", ex.getMessage());
        }

        return retour;
    }


    public void find() {
        // Loads using the current key fields, the application context and the shared adapter.
        find(MyApplication.getContext(), null);
    }

    @Override
    public void find(Context context) {
        find(context, null);
    }

    public void find(SQLiteAdapter db) {
        find(MyApplication.getContext(), db);
    }

    @Override
    public void find(Context context, SQLiteAdapter db) {
        // Without any adapter the method returns and leaves every field unchanged, including the
        // key.
        if ((sqLiteAdapter == null) && (db == null)) {
            return;
        }

        try {
            List<NameValueObjectPair<?>> nameValuePairList;
            if (db != null) {
                // The key condition is built from the current fields before anything is reset, so
                // the three key fields must be set first; with id 5, key abc and entreprise 2 it
                // selects the row id_route_travail = 5 AND api_key = "abc" AND id_entreprise = 2.
                nameValuePairList = db.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_ROUTE_TRAVAIL + " = " + Integer.toString(id_route_travail) + " AND " + COL_API_KEY + " = \"" + RHScript.Apostrophe(api_key) + "\" AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            } else {
                nameValuePairList = sqLiteAdapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_ROUTE_TRAVAIL + " = " + Integer.toString(id_route_travail) + " AND " + COL_API_KEY + " = \"" + RHScript.Apostrophe(api_key) + "\" AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            }

            // The reset comes after the key condition has been built and used. If it ran before
            // the fetch, the lookup would search with id 0 and an empty key. If no row matches,
            // the object ends up at its defaults, and Find relies on this.
            Clear();

            if (nameValuePairList != null) {
                for (NameValueObjectPair<?> nameValuePair : nameValuePairList) {
                    String nomCol = nameValuePair.getName();
                    if (nomCol.equals(COL_ID_ROUTE_TRAVAIL)) {
                        // The cast to Integer relies on the adapter honouring int.class in
                        // COL_CLASSES; any other type makes the cast throw, which is caught below
                        // after some fields may already be set.
                        setIdRouteTravail((Integer) nameValuePair.getValue());
                    } else if (nomCol.equals(COL_ID_ROUTE)) {
                        setIdRoute((Integer) nameValuePair.getValue());
                    } else if (nomCol.equals(COL_ID_ENTREPRISE)) {
                        setIdEntreprise((Integer) nameValuePair.getValue());
                    } else if (nomCol.equals(COL_ID_EMPLOYE)) {
                        setIdEmploye((Integer) nameValuePair.getValue());
                    } else if (nomCol.equals(COL_API_KEY)) {
                        setApiKey(nameValuePair.getValue().toString());
                    } else if (nomCol.equals(COL_DATE_DEBUT)) {
                        // Date columns come back as SQLite datetime text and are parsed into Date
                        // objects.
                        setDateDebut(RHScript.SQLiteDateTimeToDateTime((String) nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_DATE_FIN)) {
                        setDateFin(RHScript.SQLiteDateTimeToDateTime((String) nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_DATE_SYNCRO)) {
                        setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_DATE_SYNCRO_TABLETTE)) {
                        setDateSyncroTablette(RHScript.SQLiteDateTimeToDateTime((String) nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_SUPPRIME)) {
                        // Booleans are read back as text and converted with StrToBool, even though
                        // COL_CLASSES declares boolean.class.
                        setSupprime(RHScript.StrToBool((String) nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_SYNCRONISE)) {
                        setSyncronise(RHScript.StrToBool((String) nameValuePair.getValue()));
                    }
                }
            }
        } catch (Exception ex) {
            // An exception here leaves the object partly reset and partly filled.
            Logger.e("croute_travail.find", ex.getMessage());
        }
    }

    public static ArrayList<croute_travail> FindAll(SQLiteAdapter db) {
        // The default supprime = true means no filter, so rows marked as deleted are included.
        return FindAll(MyApplication.getContext(), db, true);
    }

    public static ArrayList<croute_travail> FindAll(SQLiteAdapter db, boolean supprime) {
        return FindAll(MyApplication.getContext(), db, supprime);
    }

    public static ArrayList<croute_travail> FindAll() {
        return FindAll(MyApplication.getContext(), null, true);
    }

    public static ArrayList<croute_travail> FindAll(boolean supprime) {
        // Passing false limits the list to rows with supprime = 0.
        return FindAll(MyApplication.getContext(), null, supprime);
    }

    public static ArrayList<croute_travail> FindAll(Context context) {
        return FindAll(context, null, true);
    }

    public static ArrayList<croute_travail> FindAll(Context context, boolean supprime) {
        return FindAll(context, null, supprime);
    }

    public static ArrayList<croute_travail> FindAll(Context context, SQLiteAdapter db) {
        return FindAll(context, db, true);
    }

    /**
     * Creates a temporary instance only to reach the instance findAll; that instance's own fields
     * play no part in the query.
     */
    public static ArrayList<croute_travail> FindAll(Context context, SQLiteAdapter db, boolean supprime) {
        croute_travail retour = new croute_travail();
        return retour.findAll(context, db, supprime);
    }

    public static ArrayList<croute_travail> FindAllNotSyncronized() {
        // Uses the application context and the shared adapter.
        return FindAllNotSyncronized(MyApplication.getContext(), null);
    }

    /**
     * Returns null when there is no adapter or no result set, an empty list when no row has
     * syncronise = 0, and otherwise one record per row in id_route_travail order.
     */
    public static ArrayList<croute_travail> FindAllNotSyncronized(Context context, SQLiteAdapter db) {
        ArrayList<croute_travail> retour = null;
        if ((sqLiteAdapter == null) && (db == null)) {
            return retour;
        }

        try {
            //Sélectionner dans la base de données
            String execQuery = "SELECT *\n" +
                    "FROM " + TABLE_NAME + "\n" +
                    "WHERE " + COL_SYNCRONISE + " = 0\n" +
                    "ORDER BY " + COL_ID_ROUTE_TRAVAIL + "\n";

            // The SELECT * query above is filtered on syncronise = 0, so its rows come back as
            // name and text pairs and each value is converted from text below.
            ArrayList<ArrayList<NameValueObjectPair<String>>> ArrayList_nameValuePairList;
            if (db != null) {
                ArrayList_nameValuePairList = db.SelectQuery(context, execQuery);
            } else {
                ArrayList_nameValuePairList = sqLiteAdapter.SelectQuery(context, execQuery);
            }

            if (ArrayList_nameValuePairList == null) {
                return retour;
            }

            // The list is created only after a result exists, so an empty list and null mean
            // different things to callers.
            retour = new ArrayList<croute_travail>();
            for (ArrayList<NameValueObjectPair<String>> nameValuePairList : ArrayList_nameValuePairList) {
                croute_travail route_travail = new croute_travail();
                for (NameValueObjectPair<String> nameValuePair : nameValuePairList) {
                    String nomCol = nameValuePair.getName();
                    if (nomCol.equals(COL_ID_ROUTE_TRAVAIL)) {
                        // Identifiers that StrToInt cannot convert become 0.
                        route_travail.setIdRouteTravail(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_ID_ROUTE)) {
                        route_travail.setIdRoute(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_ID_ENTREPRISE)) {
                        route_travail.setIdEntreprise(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_ID_EMPLOYE)) {
                        route_travail.setIdEmploye(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_API_KEY)) {
                        route_travail.setApiKey(nameValuePair.getValue().toString());
                    } else if (nomCol.equals(COL_DATE_DEBUT)) {
                        // Date text is parsed with SQLiteDateTimeToDateTime, the same parsing used
                        // for JSON input.
                        route_travail.setDateDebut(RHScript.SQLiteDateTimeToDateTime(nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_DATE_FIN)) {
                        route_travail.setDateFin(RHScript.SQLiteDateTimeToDateTime(nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_DATE_SYNCRO)) {
                        route_travail.setDateSyncro(RHScript.SQLiteDateTimeToDateTime(nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_DATE_SYNCRO_TABLETTE)) {
                        route_travail.setDateSyncroTablette(RHScript.SQLiteDateTimeToDateTime(nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_SUPPRIME)) {
                        route_travail.setSupprime(RHScript.StrToBool(nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_SYNCRONISE)) {
                        route_travail.setSyncronise(RHScript.StrToBool(nameValuePair.getValue()));
                    }
                }

                //Ajouter
                retour.add(route_travail);
            }
        } catch (Exception ex) {
            // After an exception the records converted so far are still returned.
            Logger.e("croute_travail.FindAllNotSyncronized", ex.getMessage());
        }

        return retour;
    }

    public ArrayList<croute_travail> findAll() {
        // Includes rows marked supprime, through the default true flag.
        return findAll(MyApplication.getContext(), true);
    }

    public ArrayList<croute_travail> findAll(boolean supprime) {
        return findAll(MyApplication.getContext(), supprime);
    }

    @Override
    public ArrayList<croute_travail> findAll(Context context) {
        // Delegates with a null adapter and includes rows marked supprime.
        return findAll(context, null, true);
    }

    public ArrayList<croute_travail> findAll(SQLiteAdapter db) {
        return findAll(MyApplication.getContext(), db, true);
    }

    public ArrayList<croute_travail> findAll(Context context, boolean supprime) {
        return findAll(context, null, supprime);
    }

    public ArrayList<croute_travail> findAll(SQLiteAdapter db, boolean supprime) {
        return findAll(MyApplication.getContext(), db, supprime);
    }

    @Override
    public ArrayList<croute_travail> findAll(Context context, SQLiteAdapter db) {
        return findAll(context, db, true);
    }

    /**
     * Returns every row when supprime is true, or only rows with supprime = 0 when it is false;
     * null when there is no adapter or no result set.
     */
    public ArrayList<croute_travail> findAll(Context context, SQLiteAdapter db, boolean supprime) {
        ArrayList<croute_travail> retour = null;
        if ((sqLiteAdapter == null) && (db == null)) {
            return retour;
        }

        try {
            ArrayList<ArrayList<NameValueObjectPair<?>>> ArrayList_nameValuePairList;
            if (db != null) {
                // The filter is an empty condition when supprime is true and supprime = 0
                // otherwise, so true widens the result rather than narrowing it to deleted rows.
                ArrayList_nameValuePairList = db.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, supprime == true ? "" : COL_SUPPRIME + " = 0");
            } else {
                ArrayList_nameValuePairList = sqLiteAdapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, supprime == true ? "" : COL_SUPPRIME + " = 0");
            }

            if (ArrayList_nameValuePairList == null) {
                return retour;
            }

            retour = new ArrayList<croute_travail>();
            for (ArrayList<NameValueObjectPair<?>> nameValuePairList : ArrayList_nameValuePairList) {
                croute_travail route_travail = new croute_travail();
                for (NameValueObjectPair<?> nameValuePair : nameValuePairList) {
                    String nomCol = nameValuePair.getName();
                    if (nomCol.equals(COL_ID_ROUTE_TRAVAIL)) {
                        // Going through toString and then StrToInt accepts either an Integer or a
                        // String from the adapter; conversion failures become 0.
                        route_travail.setIdRouteTravail(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_ID_ROUTE)) {
                        route_travail.setIdRoute(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_ID_ENTREPRISE)) {
                        route_travail.setIdEntreprise(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_ID_EMPLOYE)) {
                        route_travail.setIdEmploye(RHScript.StrToInt(nameValuePair.getValue().toString(), 0));
                    } else if (nomCol.equals(COL_API_KEY)) {
                        route_travail.setApiKey(nameValuePair.getValue().toString());
                    } else if (nomCol.equals(COL_DATE_DEBUT)) {
                        // Unlike the integer columns, dates are cast to String, so a non-text
                        // value throws and is caught below.
                        route_travail.setDateDebut(RHScript.SQLiteDateTimeToDateTime((String) nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_DATE_FIN)) {
                        route_travail.setDateFin(RHScript.SQLiteDateTimeToDateTime((String) nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_DATE_SYNCRO)) {
                        route_travail.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_DATE_SYNCRO_TABLETTE)) {
                        route_travail.setDateSyncroTablette(RHScript.SQLiteDateTimeToDateTime((String) nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_SUPPRIME)) {
                        // supprime and syncronise are cast to String and converted with StrToBool.
                        route_travail.setSupprime(RHScript.StrToBool((String) nameValuePair.getValue()));
                    } else if (nomCol.equals(COL_SYNCRONISE)) {
                        route_travail.setSyncronise(RHScript.StrToBool((String) nameValuePair.getValue()));
                    }
                }

                //Ajouter
                retour.add(route_travail);
            }

        } catch (Exception ex) {
            // The records built before the exception remain in the returned list.
            Logger.e("croute_travail.findAll", ex.getMessage());
        }

        return retour;
    }


    @Override
    public croute_travail Clone() {
        // Fields are copied through the full constructor, so api_key passes through setApiKey
        // again. The Date references are passed as they are, so the clone and the original share
        // the same Date objects.
        return new croute_travail(
                id_route_travail,
                id_route,
                id_entreprise,
                id_employe,
                api_key,
                date_debut,
                date_fin,
                date_syncro,
                date_syncro_tablette,
                supprime,
                syncronise
        );
    }

    @Override
    public void Clear() {
        // Resets every field, the three key fields included, to the defaults of Initialisation().
        Initialisation();
    }



    /*
    #################################
    Méthodes pour convertir
    #################################
     */
    public static JSONArray toJSONArray(croute_travail route_travail) {
        // Produces a positional array in the same order as COL_NAMES: four integers, the key, four
        // dates as SQLite text, and two booleans. A null record gives null rather than an empty
        // array.
        JSONArray retour = null;
        if (route_travail == null) {
            return retour;
        }

        retour = new JSONArray();
        try {
            // Positions carry meaning here, since the array has no names; a receiver reads index 0
            // as id_route_travail, index 4 as api_key and so on.
            retour.put(route_travail.getIdRouteTravail());
            retour.put(route_travail.getIdRoute());
            retour.put(route_travail.getIdEntreprise());
            retour.put(route_travail.getIdEmploye());
            retour.put(route_travail.getApiKey());
            // Dates are written with DateTimeToSQLite, the inverse direction of the
            // SQLiteDateTimeToDateTime parsing used when loading.
            retour.put(RHScript.DateTimeToSQLite(route_travail.getDateDebut()));
            retour.put(RHScript.DateTimeToSQLite(route_travail.getDateFin()));
            retour.put(RHScript.DateTimeToSQLite(route_travail.getDateSyncro()));
            retour.put(RHScript.DateTimeToSQLite(route_travail.getDateSyncroTablette()));
            // The getters return Boolean, so these two entries are added as JSON booleans, not as
            // the text form that StrToBool reads.
            retour.put(route_travail.getSupprime());
            retour.put(route_travail.getSyncronise());
        } catch (Exception ex) {
            // If a put throws, the entries already added stay and the partly filled array is
            // returned.
            Logger.e("croute_travail.toJSONArray 1", ex.getMessage());
        }

        return retour;
    }

    public JSONArray toJSONArray() {
        // Same positional array as the static version, built for this instance.
        return croute_travail.toJSONArray(this);
    }

    /**
     * Builds an array whose elements are the positional arrays of each record, in input order; a
     * null input array gives null.
     */
    public static JSONArray toJSONArray(croute_travail [] listeTouteTravail) {
        JSONArray retour = null;
        if (listeTouteTravail == null) {
            return retour;
        }

        retour = new JSONArray();
        try {
            for (int i=0; i < listeTouteTravail.length; i++) {
                // A null element makes toJSONArray throw; the catch below keeps the entries added
                // before it.
                retour.put(listeTouteTravail[i].toJSONArray());
            }
        } catch (Exception ex) {
            Logger.e("croute_travail.toJSONArray 2", ex.getMessage());
        }

        return retour;
    }

    /*
    #################################
    Methodes de debug
    #################################
     */

    @Override
    public String DebugInfo() {
        // Uses flags 0.
        return DebugInfo(0);
    }

    @Override
    public String DebugInfo(int flags) {
        // One line listing every field, with dates in SQLite text form, booleans through BoolToStr
        // and api_key as stored.
        String retour = "RouteTravail{" +
                "id_route_travail="+ RHScript.IntToStr(id_route_travail) +
                ", id_route=" + RHScript.IntToStr(id_route) +
                ", id_entreprise=" + RHScript.IntToStr(id_entreprise) +
                ", id_employe=" + RHScript.IntToStr(id_employe) +
                ", api_key=" + api_key +
                ", date_debut=" + RHScript.DateTimeToSQLite(date_debut) +
                ", date_fin=" + RHScript.DateTimeToSQLite(date_fin) +
                ", date_syncro=" + RHScript.DateTimeToSQLite(date_syncro) +
                ", date_syncro_tablette=" + RHScript.DateTimeToSQLite(date_syncro_tablette) +
                ", supprime=" + RHScript.BoolToStr(supprime) +
                ", syncronise=" + RHScript.BoolToStr(syncronise) +
                "}";

        return retour;
    }



    /*
    #################################
    Getters/Setters
    #################################
     */

    public int getIdRouteTravail() {
        return id_route_travail;
    }

    public void setIdRouteTravail(int id_route_travail) {
        this.id_route_travail = id_route_travail;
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

    public int getIdEmploye() {
        return id_employe;
    }

    public void setIdEmploye(int id_employe) {
        this.id_employe = id_employe;
    }

    public String getApiKey() {
        return api_key;
    }

    public void setApiKey(String api_key) {
        // Every key is bounded by StringMaxLength to COL_API_KEY_MAX_CHAR, so the stored key, and
        // the WHERE clauses built from it, use the bounded value rather than the one passed in.
        this.api_key = RHScript.StringMaxLength(api_key, COL_API_KEY_MAX_CHAR);
    }

    public Date getDateDebut() {
        return date_debut;
    }

    public void setDateDebut(Date date_debut) {
        // The Date reference is kept as given, so later changes to that Date object change this
        // record too.
        this.date_debut = date_debut;
    }

    public Date getDateFin() {
        return date_fin;
    }

    public void setDateFin(Date date_fin) {
        this.date_fin = date_fin;
    }

    public Date getDateSyncro() {
        return date_syncro;
    }

    public void setDateSyncro(Date date_syncro) {
        this.date_syncro = date_syncro;
    }

    public Date getDateSyncroTablette() {
        return date_syncro_tablette;
    }

    public void setDateSyncroTablette(Date date_syncro_tablette) {
        this.date_syncro_tablette = date_syncro_tablette;
    }

    /**
     * The primitive field is boxed on return.
     */
    public Boolean getSupprime() {
        return supprime;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setSupprime(Boolean supprime) {
        this.supprime = supprime;
    }

    /**
     * The primitive field is boxed on return.
     */
    public Boolean getSyncronise() {
        return syncronise;
    }

    /**
     * Unboxed on assignment, so a null argument throws a NullPointerException.
     */
    public void setSyncronise(Boolean syncronise) {
        this.syncronise = syncronise;
    }
}
