/*
 * Holds one record of the rh_gsm_tlog table (ids, version, api key, provenance, log text and
 * timestamp) and moves it between Java fields, JSON and an SQLiteAdapter. Values arrive through
 * the constructors, the JSON parser or the setters, which bound the three text columns to fixed
 * lengths. Writes pack the fields into NameValueObjectPair lists, and reads unpack name/value
 * lists back through the same setters by column name. Every database method uses the adapter
 * passed in when it is not null, otherwise the static sqLiteAdapter, and returns its failure value
 * at once when both are null. Overloads without a Context use MyApplication.getContext().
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
 * id_log acts as the key: update, delete, find and insertOrUpdate all build their condition as
 * "id_log = <value>" from the current field, so it must be set before those calls.
 */
public class clog  extends DatabaseObject implements IDatabaseObject, IDebugable {



    final static protected String COL_ID_LOG      = "id_log";
    final static protected String COL_ID_EMPLOYE  = "id_employe";
    final static protected String COL_VERSION     = "version";
    final static protected String COL_API_KEY     = "api_key";
    final static protected String COL_PROVENANCE  = "provenance";
    final static protected String COL_LOG         = "log";
    final static protected String COL_DATE_LOG    = "date_log";


    /**
     * Limits passed to RHScript.StringMaxLength by the text setters; every path that fills
     * api_key, provenance or log, including JSON parsing and database reads, goes through those
     * setters.
     */
    final static private int COL_API_KEY_MAX_CHAR   = 100;
    final static private int COL_PROVENANCE_MAX_CHAR = 100;
    final static private int COL_LOG_MAX_CHAR       = 1000;


    private int      id_log;
    private int      id_employe;
    private int      version;
    private String   api_key;
    private String   provenance;
    private String   log;
    /**
     * date_log starts as new Date(0L), the epoch, so a freshly built or cleared object holds a
     * null date only if setDateLog is given one.
     */
    private Date     date_log;


    final static protected String   TABLE_NAME      = "rh_gsm_tlog";
    /**
     * COL_NAMES and COL_CLASSES are parallel arrays: the type at each index is the one the adapter
     * is asked to read for the column at the same index, so a new column must go into both at the
     * same position.
     */
    final static protected String[] COL_NAMES =     {COL_ID_LOG,     COL_ID_EMPLOYE,  COL_VERSION,    COL_API_KEY,    COL_PROVENANCE,    COL_LOG,      COL_DATE_LOG};
    final static protected Class[] COL_CLASSES =    {int.class,      int.class,       int.class,      String.class,   String.class,      String.class, Date.class};




    public clog() {
        Initialisation();
    }

    public clog(JSONObject jsonObject) {
        Initialisation(jsonObject);
    }

    /**
     * The string arguments go through the setters, so they are passed through
     * RHScript.StringMaxLength before being stored.
     */
    public clog(int id_log, int id_employe, int version, String api_key, String provenance, String log, Date date_log) {
        Initialisation(id_log, id_employe, version, api_key, provenance, log, date_log);
    }

    /**
     * A setter that throws is logged and stops the remaining assignments, so later fields keep
     * what they held; for a new object those are Java defaults, null for the strings and the date.
     */
    private void Initialisation(int id_log, int id_employe, int version, String api_key, String provenance, String log, Date date_log) {
        try {
            setIdLog(id_log);
            setIdEmploye(id_employe);
            setVersion(version);
            setApiKey(api_key);
            setProvenance(provenance);
            setLog(log);
            setDateLog(date_log);
        } catch (Exception ex) {
            Logger.e("clog.Initialisation 1", ex.getMessage());
        }
    }

    /**
     * Defaults shared by the no-arg constructor and Clear(): numbers 0, empty strings, epoch date.
     * find() relies on id_log going back to 0 here to show that no row was read.
     */
    private void Initialisation() {
        Initialisation(0, 0, 0, "", "", "", new Date(0L));
    }

    /**
     * Resets to defaults first, so any key absent from the JSON keeps its default value.
     */
    private void Initialisation(JSONObject jsonObject){
        Initialisation();

        // A null object yields a default record rather than an error.
        if (jsonObject == null) {
            return;
        }

        try {

            // Each key has its own try block, so a read or conversion that throws is ignored and
            // only that field keeps its default. Numbers are read with getString, which Android's
            // org.json also allows for numeric values, then converted by RHScript.StrToInt.
            if (jsonObject.has(COL_ID_LOG)) {
                try {
                    setIdLog(RHScript.StrToInt(jsonObject.getString(COL_ID_LOG)));
                } catch (Exception ex) {
                }
            }

            if (jsonObject.has(COL_ID_EMPLOYE)) {
                try {
                    setIdEmploye(RHScript.StrToInt(jsonObject.getString(COL_ID_EMPLOYE)));
                } catch (Exception ex) {
                }
            }

            if (jsonObject.has(COL_VERSION)) {
                try {
                    setVersion(RHScript.StrToInt(jsonObject.getString(COL_VERSION)));
                } catch (Exception ex) {
                }
            }

            if (jsonObject.has(COL_API_KEY)) {
                try {
                    setApiKey(jsonObject.getString(COL_API_KEY));
                } catch (Exception ex) {
                }
            }

            if (jsonObject.has(COL_PROVENANCE)) {
                try {
                    setProvenance(jsonObject.getString(COL_PROVENANCE));
                } catch (Exception ex) {
                }
            }

            if (jsonObject.has(COL_LOG)) {
                try {
                    setLog(jsonObject.getString(COL_LOG));
                } catch (Exception ex) {
                }
            }

            // The date is parsed from text by RHScript.SQLiteDateTimeToDateTime; toJSONArray
            // writes dates through the matching RHScript.DateTimeToSQLite.
            if (jsonObject.has(COL_DATE_LOG)) {
                try {
                    setDateLog(RHScript.SQLiteDateTimeToDateTime(jsonObject.getString(COL_DATE_LOG)));
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
            Logger.e("clog.Initialisation 2", ex.getMessage());
        }
    }


    @Override
    public long insert(Context Context){
                 return insert(Context, null);
    }

    public long insert(){
                 return insert(MyApplication.getContext(), null);
    }

    /**
     * Writes all seven columns with id_log as held; nothing here assigns it, and NextIdLog gives
     * the next free value. Returns createRecord's result, or -1 when no adapter is available or
     * the write throws.
     */
    @Override
    public long insert(Context Context, SQLiteAdapter curSQLiteAdapter){
        long result = -1;
        // sqLiteAdapter is also used from static methods, so it is a static field shared by every
        // instance; it is the fallback when no adapter is passed.
        if (sqLiteAdapter == null && curSQLiteAdapter == null) {
            return result;
        }
        try {
            List<NameValueObjectPair<?>> NV = new ArrayList<NameValueObjectPair<?>>();
            NV.add(new NameValueObjectPair<>(COL_ID_LOG, id_log));
            NV.add(new NameValueObjectPair<>(COL_ID_EMPLOYE, id_employe));
            NV.add(new NameValueObjectPair<>(COL_VERSION, version));
            NV.add(new NameValueObjectPair<>(COL_API_KEY, api_key));
            NV.add(new NameValueObjectPair<>(COL_PROVENANCE, provenance));
            NV.add(new NameValueObjectPair<>(COL_LOG, log));
            NV.add(new NameValueObjectPair<>(COL_DATE_LOG, date_log));
            result = (curSQLiteAdapter != null) ? curSQLiteAdapter.createRecord(Context, TABLE_NAME, NV) : sqLiteAdapter.createRecord(Context, TABLE_NAME, NV);
        } catch (Exception ex) {
            Logger.e("clog.insert", ex.getMessage());
        }
        return result;
    }

    public long insert(SQLiteAdapter curSQLiteAdapter){
                 return insert(MyApplication.getContext(), curSQLiteAdapter);
    }

    @Override
    public boolean update(Context Context){
                    return update(Context, null);
    }

    public boolean update(){
                    return update(MyApplication.getContext(), null);
    }

    /**
     * id_log is left out of the values and used only in the condition, so this cannot change a
     * row's key; with id_log 7 the condition is "id_log = 7". Returns false without an adapter or
     * on an exception.
     */
    @Override
    public boolean update(Context Context, SQLiteAdapter curSQLiteAdapter){
        boolean result = false;
        if (sqLiteAdapter == null && curSQLiteAdapter == null) {
            return result;
        }
        try {
            List<NameValueObjectPair<?>> NV = new ArrayList<NameValueObjectPair<?>>();
            NV.add(new NameValueObjectPair<>(COL_ID_EMPLOYE, id_employe));
            NV.add(new NameValueObjectPair<>(COL_VERSION, version));
            NV.add(new NameValueObjectPair<>(COL_API_KEY, api_key));
            NV.add(new NameValueObjectPair<>(COL_PROVENANCE, provenance));
            NV.add(new NameValueObjectPair<>(COL_LOG, log));
            NV.add(new NameValueObjectPair<>(COL_DATE_LOG, date_log));
            result = (curSQLiteAdapter != null) ? curSQLiteAdapter.updateRecord(Context, TABLE_NAME, NV, COL_ID_LOG + " = " + Integer.toString(id_log)) : sqLiteAdapter.updateRecord(Context, TABLE_NAME, NV, COL_ID_LOG + " = " + Integer.toString(id_log));
        } catch (Exception ex) {
            Logger.e("clog.update", ex.getMessage());
        }
        return result;
    }

    public boolean update(SQLiteAdapter curSQLiteAdapter){
                    return update(MyApplication.getContext(), curSQLiteAdapter);
    }

    public boolean insertOrUpdate(Context Context){
                    return insertOrUpdate(Context, null);
    }

    public boolean insertOrUpdate(){
                    return insertOrUpdate(MyApplication.getContext());
    }

    /**
     * Unlike insert and update, this also hands COL_NAMES and COL_CLASSES to createOrUpdateRecord,
     * together with the values and the id_log condition.
     */
    public boolean insertOrUpdate(Context Context, SQLiteAdapter curSQLiteAdapter){
        boolean result = false;
        if (sqLiteAdapter == null && curSQLiteAdapter == null) {
            return result;
        }
        try {
            List<NameValueObjectPair<?>> NV = new ArrayList<NameValueObjectPair<?>>();
            // Same values as insert. id_log identifies the row to update, and is written to the
            // row created if none matches.
            NV.add(new NameValueObjectPair<>(COL_ID_LOG, id_log));
            NV.add(new NameValueObjectPair<>(COL_ID_EMPLOYE, id_employe));
            NV.add(new NameValueObjectPair<>(COL_VERSION, version));
            NV.add(new NameValueObjectPair<>(COL_API_KEY, api_key));
            NV.add(new NameValueObjectPair<>(COL_PROVENANCE, provenance));
            NV.add(new NameValueObjectPair<>(COL_LOG, log));
            NV.add(new NameValueObjectPair<>(COL_DATE_LOG, date_log));
            result = (curSQLiteAdapter != null) ? curSQLiteAdapter.createOrUpdateRecord(Context, TABLE_NAME, COL_NAMES, COL_CLASSES, NV, COL_ID_LOG + " = " + Integer.toString(id_log)) : sqLiteAdapter.createOrUpdateRecord(Context, TABLE_NAME, COL_NAMES, COL_CLASSES, NV, COL_ID_LOG + " = " + Integer.toString(id_log));
        } catch (Exception ex) {
            Logger.e("clog.insertOrUpdate", ex.getMessage());
        }
        return result;
    }

    public boolean insertOrUpdate(SQLiteAdapter curSQLiteAdapter){
                    return insertOrUpdate(MyApplication.getContext(), curSQLiteAdapter);
    }

    /**
     * Static, so only the passed adapter or the static one can be used, and the condition given to
     * deleteRecord is empty rather than keyed on id_log. An exception returns false without a log
     * entry, unlike the instance methods.
     */
    public static boolean deleteAll(Context Context, SQLiteAdapter curSQLiteAdapter){
        boolean result = false;
        if (sqLiteAdapter == null && curSQLiteAdapter == null) {
            return result;
        }
        try {
            result = (curSQLiteAdapter != null) ? curSQLiteAdapter.deleteRecord(Context, TABLE_NAME, "") : sqLiteAdapter.deleteRecord(Context, TABLE_NAME, "");
        } catch (Exception ex) {
        }
        return result;
    }

    public static boolean deleteAll(SQLiteAdapter curSQLiteAdapter){
           return deleteAll(MyApplication.getContext(), curSQLiteAdapter);
    }

    public static boolean deleteAll(){
           return deleteAll(MyApplication.getContext(), null);
    }

    public static boolean deleteAll(Context Context){
           return deleteAll(Context, null);
    }

    @Override
    public boolean delete(Context Context){
                    return delete(Context, null);
    }

    public boolean delete(){
                    return delete(MyApplication.getContext(), null);
    }

    /**
     * Deletes by the current id_log only; the other fields play no part. Returns false without an
     * adapter or on an exception.
     */
    @Override
    public boolean delete(Context Context, SQLiteAdapter curSQLiteAdapter){
        boolean result = false;
        if (sqLiteAdapter == null && curSQLiteAdapter == null) {
            return result;
        }
        try {
            result = (curSQLiteAdapter != null) ? curSQLiteAdapter.deleteRecord(Context, TABLE_NAME, COL_ID_LOG + " = " + Integer.toString(id_log)) : sqLiteAdapter.deleteRecord(Context, TABLE_NAME, COL_ID_LOG + " = " + Integer.toString(id_log));
        } catch (Exception ex) {
            Logger.e("clog.delete", ex.getMessage());
        }
        return result;
    }

    public boolean delete(SQLiteAdapter curSQLiteAdapter){
                    return delete(MyApplication.getContext(), curSQLiteAdapter);
    }

    public static clog Find(Context Context, int id_log){
                    return Find(Context, null, id_log);
    }

    public static clog Find(int id_log){
                    return Find(MyApplication.getContext(), null, id_log);
    }

    public static clog Find(SQLiteAdapter curSQLiteAdapter, int id_log){
                    return Find(MyApplication.getContext(), curSQLiteAdapter, id_log);
    }

    /**
     * Builds a probe object that carries only the id, then lets find() overwrite it. When find
     * reads nothing, its Clear has reset id_log to 0, so null is returned, as it is for any stored
     * id of 0 or below; Find(5) with no row 5 therefore gives null.
     */
    public static clog Find(Context Context, SQLiteAdapter curSQLiteAdapter, int id_log){
        clog result = null;
        try {
            result = new clog();
            result.setIdLog(id_log);
            result.find(Context, curSQLiteAdapter);
            if (result.getIdLog() <= 0) result = null;
        } catch (Exception ex) {
            Logger.e("clog.Find", ex.getMessage());
        }
        return result;
    }

    public void find(){
          find(MyApplication.getContext());
    }

    @Override
    public void find(Context Context){
                    find(Context, null);
    }

    public void find(SQLiteAdapter curSQLiteAdapter){
                    find(MyApplication.getContext(), curSQLiteAdapter);
    }

    /**
     * The condition is built from id_log before Clear() runs, so the reset cannot change which row
     * is fetched. Columns missing from the result keep their defaults, and an empty or null result
     * leaves a default object with id_log 0.
     */
    @Override
    public void find(Context Context, SQLiteAdapter curSQLiteAdapter){
        if (sqLiteAdapter == null && curSQLiteAdapter == null) {
            return;
        }
        try {
            ArrayList<NameValueObjectPair<?>> tmp = (curSQLiteAdapter != null) ? curSQLiteAdapter.fetchRecord(Context, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_LOG + " = " + Integer.toString(id_log)) : sqLiteAdapter.fetchRecord(Context, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_LOG + " = " + Integer.toString(id_log));
            String col;
            Clear();
            if (tmp != null) {
                Iterator<NameValueObjectPair<?>> iterL = tmp.iterator();
                while (iterL.hasNext()) {
                    NameValueObjectPair<?> entry = iterL.next();
                    col = entry.getName();
                    // Values are matched by column name, so the order of the result does not
                    // matter. The (int) and (String) casts expect Integer or String objects from
                    // the adapter; a mismatch throws into the catch below and leaves only the
                    // fields set so far.
                    if (col.equals(COL_ID_LOG)) {
                        setIdLog((int) entry.getValue());
                        continue;
                    }
                    if (col.equals(COL_ID_EMPLOYE)) {
                        setIdEmploye((int) entry.getValue());
                        continue;
                    }
                    if (col.equals(COL_VERSION)) {
                        setVersion((int) entry.getValue());
                        continue;
                    }
                    if (col.equals(COL_API_KEY)) {
                        setApiKey((String) entry.getValue());
                        continue;
                    }
                    if (col.equals(COL_PROVENANCE)) {
                        setProvenance((String) entry.getValue());
                        continue;
                    }
                    if (col.equals(COL_LOG)) {
                        setLog((String) entry.getValue());
                        continue;
                    }
                    // COL_CLASSES lists Date.class for this column, yet the value is cast to
                    // String and parsed, so the adapter must return the date as text.
                    if (col.equals(COL_DATE_LOG)) {
                        setDateLog(RHScript.SQLiteDateTimeToDateTime((String) entry.getValue()));
                        continue;
                    }
                }
            }
        } catch (Exception ex) {
            Logger.e("clog.find", ex.getMessage());
        }
    }

    public static ArrayList<clog> FindAll(){
           return FindAll(MyApplication.getContext(), null);
    }

    public static ArrayList<clog> FindAll(Context Context){
           return FindAll(Context, null);
    }

    public static ArrayList<clog> FindAll(SQLiteAdapter curSQLiteAdapter){
           return FindAll(MyApplication.getContext(), curSQLiteAdapter);
    }

    /**
     * A throwaway instance reaches the instance findAll, which does not read its fields.
     */
    public static ArrayList<clog> FindAll(Context Context, SQLiteAdapter curSQLiteAdapter){
        clog Obj = new clog();
        return Obj.findAll(Context, curSQLiteAdapter);
    }

    public ArrayList<clog> findAll(){
                    return findAll(MyApplication.getContext(), null);
    }

    @Override
    public ArrayList<clog> findAll(Context Context){
                    return findAll(Context, null);
    }

    public ArrayList<clog> findAll(SQLiteAdapter curSQLiteAdapter){
                    return findAll(MyApplication.getContext(), curSQLiteAdapter);
    }

    /**
     * Returns null without an adapter or when fetchAllRecord returns null, and an empty list when
     * no rows come back. Each row gets a fresh clog, so a column absent from a row keeps its
     * default.
     */
    @Override
    public ArrayList<clog> findAll(Context Context, SQLiteAdapter curSQLiteAdapter){
        if (sqLiteAdapter == null && curSQLiteAdapter == null) {
            return null;
        }
        // Rows read before an error are still returned
        ArrayList<clog> retour = null;
        try {
            ArrayList<ArrayList<NameValueObjectPair<?>>> TabData;
            TabData = (curSQLiteAdapter != null) ? curSQLiteAdapter.fetchAllRecord(Context, TABLE_NAME, COL_NAMES, COL_CLASSES, "") : sqLiteAdapter.fetchAllRecord(Context, TABLE_NAME, COL_NAMES, COL_CLASSES, "");
            if (TabData == null) {
                return null;
            }
            Iterator<ArrayList<NameValueObjectPair<?>>> iterT = TabData.iterator();
            ArrayList<NameValueObjectPair<?>> tmp;
            Iterator<NameValueObjectPair<?>> iterL;
            NameValueObjectPair<?> entry;
            clog Obj;
            String col;
            retour = new ArrayList<clog>();
            while (iterT.hasNext()) {
                tmp = iterT.next();
                iterL = tmp.iterator();
                Obj = new clog();
                while (iterL.hasNext()) {
                    entry = iterL.next();
                    col = entry.getName();
                    if (col.equals(COL_ID_LOG)) {
                        Obj.setIdLog((int) entry.getValue());
                        continue;
                    }
                    if (col.equals(COL_ID_EMPLOYE)) {
                        Obj.setIdEmploye((int) entry.getValue());
                        continue;
                    }
                    if (col.equals(COL_VERSION)) {
                        Obj.setVersion((int) entry.getValue());
                        continue;
                    }
                    if (col.equals(COL_API_KEY)) {
                        Obj.setApiKey((String) entry.getValue());
                        continue;
                    }
                    if (col.equals(COL_PROVENANCE)) {
                        Obj.setProvenance((String) entry.getValue());
                        continue;
                    }
                    if (col.equals(COL_LOG)) {
                        Obj.setLog((String) entry.getValue());
                        continue;
                    }
                    if (col.equals(COL_DATE_LOG)) {
                        Obj.setDateLog(RHScript.SQLiteDateTimeToDateTime((String) entry.getValue()));
                        continue;
                    }
                }
                // Added only after its row is fully unpacked, so a row whose cast fails is left
                // out.
                retour.add(Obj);
            }
            return retour;
        } catch (Exception ex) {
            Logger.e("clog.findAll", ex.getMessage());
        }
        return retour;
    }

    public static int NextIdLog() {
        return NextIdLog(MyApplication.getContext(), null);
    }

    public static int NextIdLog(SQLiteAdapter curSQLiteAdapter){
                            return NextIdLog(MyApplication.getContext(), curSQLiteAdapter);
    }

    public static int NextIdLog(Context Context){
                            return NextIdLog(Context, null);
    }

    /**
     * Asks SQLite for one more than the largest id_log, with IFNULL turning an empty table into 0
     * + 1: ids 3 and 7 give 8, no rows give 1. Only the first column of the first row is read.
     * Returns 0 when no adapter is available, the query returns null or it throws. The number is
     * only read, not reserved, so two calls made before an insert get the same value.
     */
    public static int NextIdLog(Context Context, SQLiteAdapter curSQLiteAdapter){
        int result = 0;
        if (sqLiteAdapter == null && curSQLiteAdapter == null) {
            return result;
        }
        try {
            final String SQL_QUERY = "SELECT IFNULL((SELECT MAX(" + COL_ID_LOG + ") FROM " + TABLE_NAME + "), 0) + 1 AS " + COL_ID_LOG;
            ArrayList<ArrayList<NameValueObjectPair<String>>> TabData;
            Iterator<ArrayList<NameValueObjectPair<String>>> iterT;
            Iterator<NameValueObjectPair<String>> iterL;
            NameValueObjectPair<String> entry;
            ArrayList<NameValueObjectPair<String>> tmp;
            TabData = (curSQLiteAdapter != null) ? curSQLiteAdapter.SelectQuery(Context, SQL_QUERY) : sqLiteAdapter.SelectQuery(Context, SQL_QUERY);
            if (TabData == null) {
                return result;
            }
            iterT = TabData.iterator();
            if (iterT.hasNext()) {
                tmp = iterT.next();
                iterL = tmp.iterator();
                if (iterL.hasNext()) {
                    entry = iterL.next();
                    result = RHScript.StrToInt(entry.getValue().toString(), 0);
                }
            }
        } catch (Exception ex) {
            Logger.e("clog.NextIdLog", ex.getMessage());
        }
        return result;
    }


    @Override
    public clog Clone(){
        return new clog(id_log, id_employe, version, api_key, provenance, log, date_log);
    }

    @Override
    public void Clear(){
        Initialisation();
    }


    /**
     * Produces a positional array, not a keyed object: values follow COL_NAMES order, with the
     * date as SQLite text, so the receiver must know that order. Being a JSONArray, it cannot be
     * passed to clog(JSONObject). Returns null for a null record.
     */
    public static JSONArray toJSONArray(clog Object){

        JSONArray retour;
        if (Object == null) {
            return null;
        }
        retour = new JSONArray();
        try {
            retour.put(Object.getIdLog());
            retour.put(Object.getIdEmploye());
            retour.put(Object.getVersion());
            retour.put(Object.getApiKey());
            retour.put(Object.getProvenance());
            retour.put(Object.getLog());
            retour.put(RHScript.DateTimeToSQLite(Object.getDateLog()));
        } catch (Exception ex) {
            Logger.e("clog.toJSONArray 1", ex.getMessage());
        }
        return retour;
    }

    public JSONArray toJSONArray(){
        return toJSONArray(this);
    }

    /**
     * Nests one positional array per element; a null element throws inside the loop, and the catch
     * returns the arrays built so far.
     */
    public static JSONArray toJSONArray(clog[] Object){
        JSONArray retour;
        if (Object == null) {
            return null;
        }
        retour = new JSONArray();
        try {
            for (int i = 0; i < Object.length ; i++) {
                retour.put(Object[i].toJSONArray());
            }
        } catch (Exception ex) {
            Logger.e("clog.toJSONArray 2", ex.getMessage());
        }
        return retour;
    }


    @Override
    public String DebugInfo(){
        return DebugInfo(0);
    }

    @Override
    public String DebugInfo(int idDebugInfo) {
        return "Log{" + "id_log=" + RHScript.IntToStr(id_log) + ", id_employe=" + RHScript.IntToStr(id_employe) + ", version=" + RHScript.IntToStr(version) + ", api_key='" + api_key + '\'' + ", provenance='" + provenance + '\'' + ", log='" + log + '\'' + ", date_log=" + RHScript.DateTimeToSQLite(date_log) + '}';
    }


    public int getIdLog() {
        return id_log;
    }

    public void setIdLog(int id_log) {
        this.id_log = id_log;
    }

    public int getIdEmploye() {
        return id_employe;
    }

    public void setIdEmploye(int id_employe) {
        this.id_employe = id_employe;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getApiKey() {
        return api_key;
    }

    public void setApiKey(String api_key) {
        this.api_key = RHScript.StringMaxLength(api_key, COL_API_KEY_MAX_CHAR);
    }

    public String getProvenance() {
        return provenance;
    }

    public void setProvenance(String provenance) {
        this.provenance = RHScript.StringMaxLength(provenance, COL_PROVENANCE_MAX_CHAR);
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = RHScript.StringMaxLength(log, COL_LOG_MAX_CHAR);
    }

    public Date getDateLog() {
        return date_log;
    }

    /**
     * Stores the given reference with no copy, so later changes to the caller's Date show in this
     * record.
     */
    public void setDateLog(Date date_log) {
        this.date_log = date_log;
    }

}
