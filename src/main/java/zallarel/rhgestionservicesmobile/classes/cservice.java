/*
 * Maps one row of the SQLite table rh_gsm_tservice to an object keyed by the pair of service id
 * and company id, and converts records to and from JSON. An object is filled with defaults, from a
 * JSON object whose values are all read as strings, or from the name/value pairs an SQLiteAdapter
 * returns. The write, delete and find methods build their WHERE clause from the two ids. Each
 * database method uses the adapter passed as argument when there is one, falls back to the shared
 * sqLiteAdapter otherwise, and returns -1, false or null when neither exists or the call throws.
 * Overloads without a Context take it from MyApplication.getContext().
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
 * Record for the service table; id_service and id_entreprise together identify the row, and update
 * never writes them, only matches on them.
 */
public class cservice extends DatabaseObject implements IDatabaseObject, IDebugable {

    /** **************************************************************************************
     *  Attributs
     *  *************************************************************************************** */
    // Propriétés de la table SQLite
    protected static final String TABLE_NAME = "rh_gsm_tservice";
    /**
     * These names are the SQL column names and also the JSON keys read by
     * Initialisation(JSONObject).
     */
    protected static final String COL_ID_SERVICE = "id_service";
    protected static final String COL_ID_ENTREPRISE = "id_entreprise";
    protected static final String COL_ID_PERIODE = "id_periode";
    protected static final String COL_DESCRIPTION = "description";
    protected static final String COL_DATE_SYNCRO = "date_syncro";
    protected static final String COL_SUPPRIME = "supprime";
    /**
     * Listed in the same order as COL_CLASSES, and both arrays are passed together to the
     * adapter's fetch and createOrUpdate calls, so a new column must be added to both at the same
     * position.
     */
    protected static final String[] COL_NAMES = {
            COL_ID_SERVICE,
            COL_ID_ENTREPRISE,
            COL_ID_PERIODE,
            COL_DESCRIPTION,
            COL_DATE_SYNCRO,
            COL_SUPPRIME
    };
    /**
     * Java type of the column at the same index in COL_NAMES.
     */
    protected static final Class[] COL_CLASSES = {
            int.class,
            int.class,
            int.class,
            String.class,
            java.util.Date.class,
            boolean.class
    };
    /**
     * Applied in setDescription, so every way of setting the description (constructors, JSON,
     * database rows, Clone) is limited by it.
     */
    protected static final int COL_DESCRIPTION_MAX_CHAR = 45;

    // Proriétés
    private int id_service;
    private int id_entreprise;
    private int id_periode;
    private String description;
    private Date date_syncro;
    /**
     * Stored as a primitive while getSupprime and setSupprime use Boolean, so setSupprime(null)
     * throws NullPointerException when unboxing.
     */
    private boolean supprime;

    /** **************************************************************************************
     *  Constructeurs
     *  *************************************************************************************** */
    public cservice() {
        super();
        // Gives ids 0, an empty description, RHScript.Date0 as the date and a not-deleted flag.
        Initialisation();
    }

    /**
     * Keys that are missing or fail to parse keep their defaults; a null JSON object gives a
     * default record.
     */
    public cservice(JSONObject JS) {
        super();
        Initialisation(JS);
    }

    /**
     * Values go through the setters, so a description over 45 characters is limited here as well.
     */
    public cservice(int id_service, int id_entreprise, int id_periode, String description, Date date_syncro, boolean supprime) {
        super();
        Initialisation(id_service, id_entreprise, id_periode, description, date_syncro, supprime);
    }

    /** **************************************************************************************
     *  Méthodes privées
     *  *************************************************************************************** */
    private void Initialisation(int id_service, int id_entreprise, int id_periode, String description, Date date_syncro, boolean supprime) {
        // A setter that throws is logged and not rethrown; fields set before it keep their new
        // values and the rest keep what they held.
        try {
            setIdService(id_service);
            setIdEntreprise(id_entreprise);
            setIdPeriode(id_periode);
            setDescription(description);
            setDateSyncro(date_syncro);
            setSupprime(supprime);
        } catch (Exception E) {
            Logger.e("cservice.Initialisation 1", E.getMessage());
        }
    }

    /**
     * These are the values Clear() restores; Find depends on the ids falling back to 0 to tell
     * that no row was loaded.
     */
    private void Initialisation() {
        Initialisation(0, 0, 0, "", RHScript.Date0, false);
    }

    private void Initialisation(JSONObject JS) {
        try {
            // Defaults come first so that any absent or unparsable key leaves its field at the
            // default rather than at an older value.
            Initialisation();
            if (JS == null) return;
            // Each key has its own try, so one malformed value does not stop the remaining keys;
            // ids are read as strings and converted with RHScript.StrToInt.
            if (JS.has(COL_ID_SERVICE)) try {
                setIdService(RHScript.StrToInt(JS.getString(COL_ID_SERVICE)));
            } catch (Exception E) {
            }
            if (JS.has(COL_ID_ENTREPRISE)) try {
                setIdEntreprise(RHScript.StrToInt(JS.getString(COL_ID_ENTREPRISE)));
            } catch (Exception E) {
            }
            if (JS.has(COL_ID_PERIODE)) try {
                setIdPeriode(RHScript.StrToInt(JS.getString(COL_ID_PERIODE)));
            } catch (Exception E) {
            }
            if (JS.has(COL_DESCRIPTION)) try {
                setDescription(JS.getString(COL_DESCRIPTION));
            } catch (Exception E) {
            }
            // The date is read as text in the SQLite date-time form that
            // RHScript.SQLiteDateTimeToDateTime parses.
            if (JS.has(COL_DATE_SYNCRO)) try {
                setDateSyncro(RHScript.SQLiteDateTimeToDateTime(JS.getString(COL_DATE_SYNCRO)));
            } catch (Exception E) {
            }
            // The flag is read as a string and converted with RHScript.StrToBool, not with
            // JSONObject.getBoolean.
            if (JS.has(COL_SUPPRIME)) try {
                setSupprime(RHScript.StrToBool(JS.getString(COL_SUPPRIME)));
            } catch (Exception E) {
            }
        } catch (Exception E) {
            Logger.e("cservice.Initialisation 2", E.getMessage());
        }
    }

    /** **************************************************************************************
     *  Méthodes publiques
     *  *************************************************************************************** */
    /* ******************************************************************************************************
    *  Interface IDatabaseObject
    *  ****************************************************************************************************** */
    @Override
    public long insert(Context C) {
        // A null adapter means the shared sqLiteAdapter is used.
        return insert(C, null);
    }

    /**
     * Context-free overloads take the application context from MyApplication.getContext().
     */
    public long insert() {
        return insert(MyApplication.getContext(), null);
    }

    @Override
    public long insert(Context C, SQLiteAdapter S) {
        // -1 is returned when no adapter is available or createRecord throws; otherwise
        // createRecord's result is passed back unchanged.
        long retour = -1;
        // An explicit adapter S takes priority over the shared sqLiteAdapter; with neither,
        // nothing is attempted.
        if ((sqLiteAdapter == null) && (S == null)) return retour;
        try {
            // All six columns, both key columns included, are sent to createRecord.
            List<NameValueObjectPair<?>> nameValuePairList = new ArrayList<NameValueObjectPair<?>>();
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_SERVICE, id_service));
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_ENTREPRISE, id_entreprise));
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_PERIODE, id_periode));
            nameValuePairList.add(new NameValueObjectPair<String>(COL_DESCRIPTION, description));
            // The Date object is passed as is; turning it into a column value is left to the
            // adapter.
            nameValuePairList.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, date_syncro));
            nameValuePairList.add(new NameValueObjectPair<Boolean>(COL_SUPPRIME, supprime));
            if (S != null) {
                retour = S.createRecord(C, TABLE_NAME, nameValuePairList);
            } else {
                retour = sqLiteAdapter.createRecord(C, TABLE_NAME, nameValuePairList);
            }
        } catch (Exception E) {
            Logger.e("cservice.insert", E.getMessage());
        }
        return retour;
    }

    public long insert(SQLiteAdapter S) {
        return insert(MyApplication.getContext(), S);
    }

    @Override
    public boolean update(Context C) {
        return update(C, null);
    }

    public boolean update() {
        return update(MyApplication.getContext(), null);
    }

    @Override
    public boolean update(Context C, SQLiteAdapter S) {
        boolean retour = false;
        if ((sqLiteAdapter == null) && (S == null)) return retour;
        try {
            List<NameValueObjectPair<?>> nameValuePairList = new ArrayList<NameValueObjectPair<?>>();
            // Only the four non-key columns are sent; the ids appear only in the WHERE clause.
            // Example: id_service 5 and id_entreprise 3 give "id_service = 5 AND id_entreprise =
            // 3", so changing an id before calling update targets the row with the new key, not
            // the old one.
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_PERIODE, id_periode));
            nameValuePairList.add(new NameValueObjectPair<String>(COL_DESCRIPTION, description));
            nameValuePairList.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, date_syncro));
            nameValuePairList.add(new NameValueObjectPair<Boolean>(COL_SUPPRIME, supprime));
            if (S != null) {
                retour = S.updateRecord(C, TABLE_NAME, nameValuePairList, COL_ID_SERVICE + " = " + Integer.toString(id_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            } else {
                retour = sqLiteAdapter.updateRecord(C, TABLE_NAME, nameValuePairList, COL_ID_SERVICE + " = " + Integer.toString(id_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            }
        } catch (Exception E) {
            Logger.e("cservice.update", E.getMessage());
        }
        return retour;
    }

    public boolean update(SQLiteAdapter S) {
        return update(MyApplication.getContext(), S);
    }

    public boolean insertOrUpdate(Context C) {
        return insertOrUpdate(C, null);
    }

    public boolean insertOrUpdate() {
        return insertOrUpdate(MyApplication.getContext(), null);
    }

    /**
     * Hands createOrUpdateRecord the full row, the column names and types, and the same key WHERE
     * clause used by update; false when no adapter exists or the call throws.
     */
    public boolean insertOrUpdate(Context C, SQLiteAdapter S) {
        boolean retour = false;
        if ((sqLiteAdapter == null) && (S == null)) return retour;
        try {
            List<NameValueObjectPair<?>> nameValuePairList = new ArrayList<NameValueObjectPair<?>>();
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_SERVICE, id_service));
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_ENTREPRISE, id_entreprise));
            nameValuePairList.add(new NameValueObjectPair<Integer>(COL_ID_PERIODE, id_periode));
            nameValuePairList.add(new NameValueObjectPair<String>(COL_DESCRIPTION, description));
            nameValuePairList.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, date_syncro));
            nameValuePairList.add(new NameValueObjectPair<Boolean>(COL_SUPPRIME, supprime));
            if (S != null) {
                retour = S.createOrUpdateRecord(C, TABLE_NAME, COL_NAMES, COL_CLASSES, nameValuePairList, COL_ID_SERVICE + " = " + Integer.toString(id_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            } else {
                retour = sqLiteAdapter.createOrUpdateRecord(C, TABLE_NAME, COL_NAMES, COL_CLASSES, nameValuePairList, COL_ID_SERVICE + " = " + Integer.toString(id_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            }
        } catch (Exception E) {
            Logger.e("cservice.insertOrUpdate", E.getMessage());
        }
        return retour;
    }

    public boolean insertOrUpdate(SQLiteAdapter S) {
        return insertOrUpdate(MyApplication.getContext(), S);
    }

    /**
     * Static, so it can only use the adapter passed in or the shared sqLiteAdapter; unlike the
     * other methods, an exception here gives false without being logged.
     */
    public static boolean deleteAll(Context C, SQLiteAdapter S) {
        boolean retour = false;
        if ((sqLiteAdapter == null) && (S == null)) return retour;
        try {
            if (S != null) {
                retour = S.deleteRecord(C, TABLE_NAME, "");
            } else {
                retour = sqLiteAdapter.deleteRecord(C, TABLE_NAME, "");
            }
        } catch (Exception E) {
        }
        return retour;
    }

    public static boolean deleteAll(SQLiteAdapter S) {
        return deleteAll(MyApplication.getContext(), S);
    }

    public static boolean deleteAll() {
        return deleteAll(MyApplication.getContext(), null);
    }

    public static boolean deleteAll(Context C) {
        return deleteAll(MyApplication.getContext(), null);
    }

    @Override
    public boolean delete(Context C) {
        return delete(C, null);
    }

    public boolean delete() {
        return delete(MyApplication.getContext(), null);
    }

    @Override
    public boolean delete(Context C, SQLiteAdapter S) {
        boolean retour = false;
        if ((sqLiteAdapter == null) && (S == null)) return retour;
        try {
            if (S != null) {
                // Removes by the same key pair as update and find; the other fields do not affect
                // which row is deleted.
                retour = S.deleteRecord(C, TABLE_NAME, COL_ID_SERVICE + " = " + Integer.toString(id_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            } else {
                retour = sqLiteAdapter.deleteRecord(C, TABLE_NAME, COL_ID_SERVICE + " = " + Integer.toString(id_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            }
        } catch (Exception E) {
            Logger.e("cservice.delete", E.getMessage());
        }
        return retour;
    }

    public boolean delete(SQLiteAdapter S) {
        return delete(MyApplication.getContext(), S);
    }

    public static cservice Find(Context C, int id_service, int id_entreprise) {
        return Find(C, null, id_service, id_entreprise);
    }

    public static cservice Find(SQLiteAdapter S, int id_service, int id_entreprise) {
        return Find(MyApplication.getContext(), S, id_service, id_entreprise);
    }

    /**
     * Builds a probe object holding only the key, lets find load the row into it, and keeps it
     * only if the loaded ids are both positive. Example: Find(C, 5, 3) with a matching row returns
     * a record with ids 5 and 3; with no match, find clears the probe to ids 0 and null is
     * returned.
     */
    public static cservice Find(Context C, SQLiteAdapter S, int id_service, int id_entreprise) {
        cservice o = null;
        try {
            o = new cservice();
            o.setIdService(id_service);
            o.setIdEntreprise(id_entreprise);
            o.find(C, S);
            // The adapter test is needed because find returns early without an adapter, leaving
            // the requested ids in place; ids of 0 or below always give null.
            if (!((o.getIdService() > 0) && (o.getIdEntreprise() > 0)) || (sqLiteAdapter == null && S == null)) o = null;
        } catch (Exception E) {
            Logger.e("cservice.Find", E.getMessage());
        }
        return o;
    }

    public static cservice Find(int id_service, int id_entreprise) {
        return Find(MyApplication.getContext(), id_service, id_entreprise);
    }

    public void find() {
        find(MyApplication.getContext(), null);
    }

    @Override
    public void find(Context C) {
        find(C, null);
    }

    public void find(SQLiteAdapter S) {
        find(MyApplication.getContext(), S);
    }

    @Override
    public void find(Context C, SQLiteAdapter S) {
        // Without an adapter the fields are left untouched.
        if ((sqLiteAdapter == null) && (S == null)) return;
        try {
            ArrayList<NameValueObjectPair<?>> NL;
            if (S != null) {
                // The WHERE clause is built from the current ids before Clear() runs, so the ids
                // must be set first and this order kept.
                NL = S.fetchRecord(C, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_SERVICE + " = " + Integer.toString(id_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            } else {
                NL = sqLiteAdapter.fetchRecord(C, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_SERVICE + " = " + Integer.toString(id_service) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            }
            // Clearing after the fetch means a missing row leaves every field at its default with
            // ids 0, which Find tests for, and a row lacking some columns leaves those fields at
            // their defaults.
            Clear();
            if (NL == null) return;
            // Values are matched by column name, not by position; integer columns are cast from
            // Integer, while the date and the flag are cast to String and parsed through RHScript,
            // so the adapter must return those two as text.
            for (NameValueObjectPair<?> N : NL) {
                String col_name = N.getName();
                if (col_name.equals(COL_ID_SERVICE)) {
                    setIdService(((Integer) N.getValue()));
                } else if (col_name.equals(COL_ID_ENTREPRISE)) {
                    setIdEntreprise(((Integer) N.getValue()));
                } else if (col_name.equals(COL_ID_PERIODE)) {
                    setIdPeriode(((Integer) N.getValue()));
                } else if (col_name.equals(COL_DESCRIPTION)) {
                    setDescription((String) N.getValue());
                } else if (col_name.equals(COL_DATE_SYNCRO)) {
                    setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) N.getValue()));
                } else if (col_name.equals(COL_SUPPRIME)) {
                    setSupprime(RHScript.StrToBool((String) N.getValue()));
                }
            }
        } catch (Exception E) {
            Logger.e("cservice.find", E.getMessage());
        }
    }

    /**
     * Overloads without get_supprime pass true, so rows flagged as deleted are included.
     */
    public static ArrayList<cservice> FindAll(SQLiteAdapter S) {
        return FindAll(MyApplication.getContext(), S, true);
    }

    public static ArrayList<cservice> FindAll(SQLiteAdapter S, boolean get_supprime) {
        return FindAll(MyApplication.getContext(), S, get_supprime);
    }

    public static ArrayList<cservice> FindAll(Context C, SQLiteAdapter S) {
        return FindAll(C, S, true);
    }

    /**
     * A throwaway instance is created only to call the instance findAll, which does not read the
     * instance's own fields.
     */
    public static ArrayList<cservice> FindAll(Context C, SQLiteAdapter S, boolean get_supprime) {
        cservice o = new cservice();
        return o.findAll(C, S, get_supprime);
    }

    public static ArrayList<cservice> FindAll(Context C, boolean get_supprime) {
        return FindAll(C, null, get_supprime);
    }

    public static ArrayList<cservice> FindAll(boolean get_supprime) {
        return FindAll(MyApplication.getContext(), null, get_supprime);
    }

    public static ArrayList<cservice> FindAll(Context C) {
        return FindAll(C, null, true);
    }

    public static ArrayList<cservice> FindAll() {
        return FindAll(MyApplication.getContext(), null, true);
    }

    public ArrayList<cservice> findAll() {
        return findAll(MyApplication.getContext(), null, true);
    }

    public ArrayList<cservice> findAll(boolean get_supprime) {
        return findAll(MyApplication.getContext(), null, get_supprime);
    }

    @Override
    public ArrayList<cservice> findAll(Context C) {
        return findAll(C, null, true);
    }

    public ArrayList<cservice> findAll(Context C, boolean get_supprime) {
        return findAll(C, null, get_supprime);
    }

    public ArrayList<cservice> findAll(SQLiteAdapter S) {
        return findAll(MyApplication.getContext(), S, true);
    }

    public ArrayList<cservice> findAll(SQLiteAdapter S, boolean get_supprime) {
        return findAll(MyApplication.getContext(), S, get_supprime);
    }

    @Override
    public ArrayList<cservice> findAll(Context C, SQLiteAdapter S) {
        return findAll(C, S, true);
    }

    /**
     * Returns null when there is no adapter or the fetch gives null, an empty list when the fetch
     * gives an empty list, and otherwise one new cservice per fetched row.
     */
    public ArrayList<cservice> findAll(Context C, SQLiteAdapter S, boolean get_supprime) {
        ArrayList<cservice> retour = null;
        if ((sqLiteAdapter == null) && (S == null)) return retour;
        try {
            ArrayList<ArrayList<NameValueObjectPair<?>>> NL;
            if (S != null) {
                // With get_supprime false the filter "supprime = 0" keeps only rows not marked
                // deleted; with true an empty filter string is passed.
                NL = S.fetchAllRecord(C, TABLE_NAME, COL_NAMES, COL_CLASSES, get_supprime ? "" : COL_SUPPRIME + " = 0");
            } else {
                NL = sqLiteAdapter.fetchAllRecord(C, TABLE_NAME, COL_NAMES, COL_CLASSES, get_supprime ? "" : COL_SUPPRIME + " = 0");
            }
            if (NL == null) return retour;
            retour = new ArrayList<cservice>();
            // Each row is mapped as in find, into a fresh default object so absent columns keep
            // defaults; if a cast throws partway, the error is logged and the records already
            // added are still returned.
            for (ArrayList<NameValueObjectPair<?>> R : NL) {
                cservice o = new cservice();
                for (NameValueObjectPair<?> N : R) {
                    String col_name = N.getName();
                    if (col_name.equals(COL_ID_SERVICE)) {
                        o.setIdService(((Integer) N.getValue()));
                    } else if (col_name.equals(COL_ID_ENTREPRISE)) {
                        o.setIdEntreprise(((Integer) N.getValue()));
                    } else if (col_name.equals(COL_ID_PERIODE)) {
                        o.setIdPeriode(((Integer) N.getValue()));
                    } else if (col_name.equals(COL_DESCRIPTION)) {
                        o.setDescription((String) N.getValue());
                    } else if (col_name.equals(COL_DATE_SYNCRO)) {
                        o.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) N.getValue()));
                    } else if (col_name.equals(COL_SUPPRIME)) {
                        o.setSupprime(RHScript.StrToBool((String) N.getValue()));
                    }
                }
                retour.add(o);
            }
        } catch (Exception E) {
            Logger.e("cservice.findAll", E.getMessage());
        }
        return retour;
    }

    @Override
    public cservice Clone() {
        // Copies through the full constructor, so the description is limited again and the copy
        // shares the same Date instance with the original.
        cservice retour = new cservice(this.id_service, this.id_entreprise, this.id_periode, this.description, this.date_syncro, this.supprime);
        return retour;
    }

    @Override
    public void Clear() {
        // Restores the same defaults as the no-argument constructor; find calls it after fetching.
        Initialisation();
    }

    /* ******************************************************************************************************
    *  Conversion JSON
    *  ****************************************************************************************************** */
    public static JSONArray toJSONArray(cservice I) {
        // Produces a positional array in COL_NAMES order (three ids, description, date as SQLite
        // text, flag); a null record gives null, not an empty array.
        JSONArray retour = null;
        if (I == null) return retour;
        retour = new JSONArray();
        try {
            retour.put((I.getIdService()));
            retour.put((I.getIdEntreprise()));
            retour.put((I.getIdPeriode()));
            retour.put((I.getDescription()));
            retour.put((RHScript.DateTimeToSQLite(I.getDateSyncro())));
            retour.put((I.getSupprime()));
        } catch (Exception E) {
            Logger.e("cservice.toJSONArray 1", E.getMessage());
        }
        return retour;
    }

    public JSONArray toJSONArray() {
        return toJSONArray(this);
    }

    /**
     * Gives an array of arrays, one inner array per record; a null element throws inside the loop,
     * which is logged, and the arrays already added are kept.
     */
    public static JSONArray toJSONArray(cservice[] I) {
        JSONArray retour = null;
        if (I == null) return retour;
        retour = new JSONArray();
        try {
            for (int i = 0; i < I.length; i++) retour.put(I[i].toJSONArray());
        } catch (Exception E) {
            Logger.e("cservice.toJSONArray 2", E.getMessage());
        }
        return retour;
    }

    /* ******************************************************************************************************
    *  Interface IDebugable
    *  ****************************************************************************************************** */
    @Override
    public String DebugInfo() {
        return DebugInfo(0);
    }

    @Override
    public String DebugInfo(int V) {
        // An empty string is returned if building the text throws.
        String retour = "";
        try {
            // The date is shown in SQLite text form and the flag through RHScript.BoolToStr,
            // matching the JSON output.
            retour = "Service{" +
                "id_service=" + RHScript.IntToStr(id_service) +
                ", id_entreprise=" + RHScript.IntToStr(id_entreprise) +
                ", id_periode=" + RHScript.IntToStr(id_periode) +
                ", description='" + description + '\'' +
                ", date_syncro=" + RHScript.DateTimeToSQLite(date_syncro) +
                ", supprime=" + RHScript.BoolToStr(supprime) +
                '}';
        } catch (Exception E) {
        }
        return retour;
    }

    /* ******************************************************************************************************
    *  Get et Set des attributs
    *  ****************************************************************************************************** */
    public int getIdService() {
        return id_service;
    }

    public void setIdService(int id_service) {
        this.id_service = id_service;
    }

    public int getIdEntreprise() {
        return id_entreprise;
    }

    public void setIdEntreprise(int id_entreprise) {
        this.id_entreprise = id_entreprise;
    }

    public int getIdPeriode() {
        return id_periode;
    }

    public void setIdPeriode(int id_periode) {
        this.id_periode = id_periode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        // RHScript.StringMaxLength limits the stored text to COL_DESCRIPTION_MAX_CHAR (45)
        // characters.
        this.description = RHScript.StringMaxLength(description, COL_DESCRIPTION_MAX_CHAR);
    }

    public Date getDateSyncro() {
        return date_syncro;
    }

    public void setDateSyncro(Date date_syncro) {
        // Stores the reference as given, so later changes to the caller's Date object also change
        // this record.
        this.date_syncro = date_syncro;
    }

    /**
     * Returns the primitive boxed as a Boolean.
     */
    public Boolean getSupprime() {
        return supprime;
    }

    public void setSupprime(Boolean supprime) {
        this.supprime = supprime;
    }

}
