/*
 * Maps rows of the rh_gsm_tvehicule SQLite table, keyed by the pair id_vehicule and id_entreprise,
 * to cvehicule objects and back. Objects are filled from blank defaults, from a JSONObject whose
 * values are read as strings, or from adapter results matched by column name. Every database
 * method accepts an optional SQLiteAdapter and otherwise falls back to the class-wide static
 * sqLiteAdapter; when both are null it returns its failure value without touching the database.
 * Row conditions are built by concatenating the two integer keys, and exceptions are caught so
 * callers get -1, false or null instead of a throw. Records can also be exported as positional
 * JSON arrays.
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
 * One instance holds one vehicle row; the static sqLiteAdapter read by every method is shared by
 * all instances and static methods, so setting it once serves every call that passes a null
 * adapter.
 */
public class cvehicule extends DatabaseObject implements IDatabaseObject, IDebugable {

    protected static final String TABLE_NAME = "rh_gsm_tvehicule";
    protected static final String COL_ID_VEHICULE = "id_vehicule";
    protected static final String COL_ID_ENTREPRISE = "id_entreprise";
    protected static final String COL_NOM = "nom";
    /**
     * Applied in setNom, so every path that sets the name, including the constructors, JSON,
     * database reads and Clone, is limited to this length.
     */
    protected static final int COL_NOM_MAX_CHAR = 50;
    protected static final String COL_DATE_SYNCRO = "date_syncro";
    protected static final String COL_SUPPRIME = "supprime";

    /**
     * COL_NAMES and COL_CLASSES are parallel arrays: entry i of COL_CLASSES gives the Java type of
     * column i of COL_NAMES, so both must be edited together when a column is added or reordered.
     * toJSONArray writes its values in this same order.
     */
    protected static final String[] COL_NAMES = { COL_ID_VEHICULE, COL_ID_ENTREPRISE, COL_NOM,  COL_DATE_SYNCRO, COL_SUPPRIME };
    protected static final Class[] COL_CLASSES = { Integer.TYPE, Integer.TYPE, String.class, Date.class, Boolean.TYPE };

    //<editor-fold desc="Member">
    
    private int     id_vehicule;
    /**
     * Together with id_vehicule forms the key used in every WHERE clause below; update never
     * writes either key column.
     */
    private int     id_entreprise;
    private String  nom;
    /**
     * Starts as RHScript.Date0 instead of null; setDateSyncro stores whatever reference it is
     * given, null included.
     */
    private Date    date_syncro;
    private boolean supprime;

    //</editor-fold>

    //<editor-fold desc="Constructeur">
    
    public cvehicule() {
        // Gives a blank record: both keys 0, empty name, RHScript.Date0 and not deleted.
        Initialisation();
    }

    public cvehicule(
                JSONObject jsonData) {
        // Fields missing from jsonData, or whose value fails to convert, keep the blank defaults.
        Initialisation(jsonData);
    }

    public cvehicule(
            int id_vehicule,
            int id_entreprise,
            String nom,
            Date date_syncro,
            boolean supprime
    ) {
        // Values go through the setters, so nom is truncated here as well.
        Initialisation(
            id_vehicule,
            id_entreprise,
            nom,
            date_syncro,
            supprime
        );
    }
    
    //</editor-fold>

    //<editor-fold desc="Initialisation">

    private void Initialisation() {
        // This is also the body of Clear, so changing a default here changes what a cleared or
        // not-found object looks like, and Find relies on the keys returning to 0.
        Initialisation(
                0,
                0,
                "",
                RHScript.Date0,
                false
        );
    }

    private void Initialisation(
            int id_vehicule,
            int id_entreprise,
            String nom,
            Date date_syncro,
            boolean supprime
    ){
        // An exception from a setter is logged and stops the remaining assignments, leaving later
        // fields as they were.
        try {
            setIdVehicule(id_vehicule);
            setIdEntreprise(id_entreprise);
            setNom(nom);
            setDateSyncro(date_syncro);
            setSupprime(supprime);
        } catch (Exception e) {
            Logger.e("cvehicule.Initialisation 1", e.getMessage());
        }
    }

    private void Initialisation(
            JSONObject jsonData) {
        try {
            // Reset first so that any key absent from jsonData, or unparsable, ends up at its
            // default value.
            Initialisation();

            if (jsonData == null) {
                // A null jsonData yields the blank record, the same as the no-argument
                // constructor.
                return;
            }

            if (jsonData.has(COL_ID_VEHICULE)) {
                // Each field has its own try so one bad value does not abort the others; for
                // example {"id_vehicule":"12","nom":"Camion"} gives id_vehicule 12, id_entreprise
                // 0, nom "Camion", the default date and supprime false. Values are read as strings
                // and converted by RHScript.
                try {
                    setIdVehicule(RHScript.StrToInt(jsonData.getString(COL_ID_VEHICULE)));
                } catch (Exception e) {
                }
            }

            if (jsonData.has(COL_ID_ENTREPRISE)) {
                try {
                    setIdEntreprise(RHScript.StrToInt(jsonData.getString(COL_ID_ENTREPRISE)));
                } catch (Exception e) {
                }
            }

            if (jsonData.has(COL_NOM)) {
                try {
                    setNom(jsonData.getString(COL_NOM));
                } catch (Exception e) {
                }
            }

            if (jsonData.has(COL_DATE_SYNCRO)) {
                try {
                    // The date is read as text and parsed by RHScript.SQLiteDateTimeToDateTime,
                    // the same conversion find applies to stored rows.
                    setDateSyncro(RHScript.SQLiteDateTimeToDateTime(jsonData.getString(COL_DATE_SYNCRO)));
                } catch (Exception e) {
                }
            }

            if (jsonData.has(COL_SUPPRIME)) {
                try {
                    setSupprime(RHScript.StrToBool(jsonData.getString(COL_SUPPRIME)));
                } catch (Exception e) {
                }
            }

        } catch (Exception e) {
            // Only reached for failures outside the per-field blocks; per-field failures above are
            // ignored without logging.
            Logger.e("cvehicule.Initialisation 2", e.getMessage());
        }
    }

    //</editor-fold>

    //<editor-fold desc="Procedure">
    
    //<editor-fold desc="INSERT">
    
    @Override
    public long insert(Context c) {
        // Short overloads throughout pass null for the adapter so the shared one is used, and
        // MyApplication.getContext() when no Context is given.
        return insert(c, null);
    }

    public long insert() {
        return insert(MyApplication.getContext(), null);
    }

    @Override
    public long insert (Context c, SQLiteAdapter sqLiteAdapter) {
        // Stays -1 when no adapter is available or createRecord throws; otherwise the value
        // returned by createRecord is passed back unchanged.
        long retour = -1;
        
        if ((cvehicule.sqLiteAdapter != null) || (sqLiteAdapter != null)) {
            try {
                // All five columns are written, keys included; an object whose ids were never set
                // inserts 0 for both.
                List<NameValueObjectPair<?>> paires = new ArrayList<NameValueObjectPair<?>>();
                
                paires.add(new NameValueObjectPair<Integer>(COL_ID_VEHICULE, id_vehicule));
                paires.add(new NameValueObjectPair<Integer>(COL_ID_ENTREPRISE, id_entreprise));
                paires.add(new NameValueObjectPair<String>(COL_NOM, nom));
                paires.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, date_syncro));
                paires.add(new NameValueObjectPair<Boolean>(COL_SUPPRIME, supprime));

                // A non-null adapter argument takes precedence over the shared one; every database
                // method makes the same choice.
                if (sqLiteAdapter != null) {
                    retour = sqLiteAdapter.createRecord(c, TABLE_NAME, paires);
                } else {
                    retour = cvehicule.sqLiteAdapter.createRecord(c, TABLE_NAME, paires);
                }
            } catch (Exception e) {
                Logger.e("cvehicule.insert", e.getMessage());
            }
        }
        
        return retour;
    }

    public long insert(SQLiteAdapter sqLiteAdapter) {
        return insert(MyApplication.getContext(), sqLiteAdapter);
    }
    
    //</editor-fold>

    //<editor-fold desc="UPDATE">
    
    @Override
    public boolean update(Context c){
        return update(c,null);
    }

    public boolean update(){
        return update(MyApplication.getContext(),null);
    }

    @Override
    public boolean update(Context c,SQLiteAdapter sqLiteAdapter){
        // false covers both a missing adapter and an exception; otherwise the adapter's own result
        // is returned.
        boolean retour = false;

        if ((cvehicule.sqLiteAdapter != null) || (sqLiteAdapter != null)) {
            try {

                // Only the non-key columns are sent; the keys select the row instead, so for
                // id_vehicule 7 and id_entreprise 3 the condition reads id_vehicule = 7 AND
                // id_entreprise = 3.
                List<NameValueObjectPair<?>>paires = new ArrayList<NameValueObjectPair<?>>();

                // Les clés primaires ne sont pas mises à jour
                paires.add(new NameValueObjectPair<String>(COL_NOM, nom));
                paires.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, date_syncro));
                paires.add(new NameValueObjectPair<Boolean>(COL_SUPPRIME, supprime));

                if (sqLiteAdapter != null) {
                    // The key values come from this object, so changing an id through a setter
                    // before update targets a different row instead of renaming this one.
                    retour = sqLiteAdapter.updateRecord(c, TABLE_NAME, paires, COL_ID_VEHICULE + " = " + Integer.toString(id_vehicule) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
                } else {
                    retour = cvehicule.sqLiteAdapter.updateRecord(c, TABLE_NAME, paires, COL_ID_VEHICULE + " = " + Integer.toString(id_vehicule) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
                }

            } catch (Exception e) {
                Logger.e("cvehicule.update",e.getMessage());
            }
        }
        return retour;
    }

    public boolean update(SQLiteAdapter sqLiteAdapter){
        return update(MyApplication.getContext(),sqLiteAdapter);
    }
    
    //</editor-fold>

    //<editor-fold desc="INSERT or UPDATE">
    
    public boolean insertOrUpdate(Context c) {
        return insertOrUpdate(c, null);
    }

    public boolean insertOrUpdate() {
        return insertOrUpdate(MyApplication.getContext(), null);
    }

    public boolean insertOrUpdate(Context c, SQLiteAdapter sqLiteAdapter) {
        // false when no adapter is available or an exception is caught; otherwise the result of
        // createOrUpdateRecord.
        boolean retour = false;
        
        if ((cvehicule.sqLiteAdapter != null) || (sqLiteAdapter != null)) {
            try {
                // Unlike update, all five columns including the keys are passed, together with
                // COL_NAMES, COL_CLASSES and the same key condition built from this object's ids.
                List<NameValueObjectPair<?>> paires = new ArrayList<NameValueObjectPair<?>>();
                
                paires.add(new NameValueObjectPair<Integer>(COL_ID_VEHICULE, id_vehicule));
                paires.add(new NameValueObjectPair<Integer>(COL_ID_ENTREPRISE, id_entreprise));
                paires.add(new NameValueObjectPair<String>(COL_NOM, nom));
                paires.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, date_syncro));
                paires.add(new NameValueObjectPair<Boolean>(COL_SUPPRIME, supprime));
                
                if (sqLiteAdapter != null) {
                    retour = sqLiteAdapter.createOrUpdateRecord(c, TABLE_NAME, COL_NAMES, COL_CLASSES, paires, COL_ID_VEHICULE + " = " + Integer.toString(id_vehicule) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
                } else {
                    retour = cvehicule.sqLiteAdapter.createOrUpdateRecord(c, TABLE_NAME, COL_NAMES, COL_CLASSES, paires, COL_ID_VEHICULE + " = " + Integer.toString(id_vehicule) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
                }
            } catch (Exception e) {
                Logger.e("cvehicule.insertOrUpdate", e.getMessage());
            }
        }
        
        return retour;
    }

    public boolean insertOrUpdate(SQLiteAdapter sqLiteAdapter) {
        return insertOrUpdate(MyApplication.getContext(), sqLiteAdapter);
    }
    
    //</editor-fold>

    //<editor-fold desc="DELETE ALL">
    
    public static boolean deleteAll() {
        return deleteAll(MyApplication.getContext(), null);
    }

    public static boolean deleteAll(Context c) {
        return deleteAll(c, null);
    }

    public static boolean deleteAll(Context c, SQLiteAdapter sqLiteAdapter) {
        boolean retour = false;

        if ((cvehicule.sqLiteAdapter != null) || (sqLiteAdapter != null)) {
            try{
                if (sqLiteAdapter != null) {
                    // Passes an empty condition instead of a key filter, the same form findAll
                    // uses when deleted rows are included. Unlike the other methods, an exception
                    // here is swallowed without logging and yields false.
                    retour = sqLiteAdapter.deleteRecord(c, TABLE_NAME, "");
                } else {
                    retour = cvehicule.sqLiteAdapter.deleteRecord(c, TABLE_NAME, "");
                }
            } catch (Exception e) {
            }
        }

        return retour;
    }

    public static boolean deleteAll(SQLiteAdapter sqLiteAdapter) {
        return deleteAll(MyApplication.getContext(), sqLiteAdapter);
    }
    
    //</editor-fold>

    //<editor-fold desc="DELETE (selon Primary Keys)">
    
    @Override
    public boolean delete(Context c) {
        return delete(c, null);
    }

    public boolean delete() {
        return delete(MyApplication.getContext(), null);
    }

    @Override
    public boolean delete(Context c, SQLiteAdapter sqLiteAdapter) {
        boolean retour = false;
        
        if ((cvehicule.sqLiteAdapter != null) || (sqLiteAdapter != null)) {
            try {
                if (sqLiteAdapter != null) {
                    // Targets the row matching both keys of this object; the object's own fields
                    // are left unchanged afterwards.
                    retour = sqLiteAdapter.deleteRecord(c, TABLE_NAME, COL_ID_VEHICULE + " = " + Integer.toString(id_vehicule) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
                } else {
                    retour = cvehicule.sqLiteAdapter.deleteRecord(c, TABLE_NAME, COL_ID_VEHICULE + " = " + Integer.toString(id_vehicule) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
                }
            } catch (Exception e) {
                Logger.e("cvehicule.delete", e.getMessage());
            }
        }

        return retour;
    }

    public boolean delete(SQLiteAdapter sqLiteAdapter) {
        return delete(MyApplication.getContext(), sqLiteAdapter);
    }

    //</editor-fold>

    //<editor-fold desc="FIND par Primary Keys">
    
    public static cvehicule Find(SQLiteAdapter sqLiteAdapter, int id_vehicule, int id_entreprise) {
        return Find(MyApplication.getContext(), sqLiteAdapter, id_vehicule, id_entreprise);
    }

    public static cvehicule Find(Context c,int id_vehicule, int id_entreprise) {
        return Find(c, null, id_vehicule, id_entreprise);
    }

    public static cvehicule Find(Context c, SQLiteAdapter sqLiteAdapter, int id_vehicule, int id_entreprise){
        cvehicule retour = null;

        try {
            // A blank instance receives only the two keys and fills itself through find, which
            // calls Clear before copying the fetched columns, so when no row comes back both keys
            // are back to 0.
            retour = new cvehicule();
            retour.setIdVehicule(id_vehicule);
            retour.setIdEntreprise(id_entreprise);
            retour.find(c,sqLiteAdapter);

            // Aucun enregistrement trouvé : les clés ont été remises à zéro
            if ((retour.getIdVehicule() <= 0) || (retour.getIdEntreprise() <= 0) || (cvehicule.sqLiteAdapter == null && sqLiteAdapter == null)) {
                // The adapter check is needed because find does nothing when no adapter exists,
                // leaving the requested keys in place, so without it the object would look found.
                // Keys of 0 or below are also rejected, so Find with either id at 0 always returns
                // null.
                retour = null;
            }
        } catch (Exception e) {
            Logger.e("cvehicule.Find",e.getMessage());
        }

        return retour;
    }

    public static cvehicule Find(int id_vehicule, int id_entreprise){
        return Find(MyApplication.getContext(), null, id_vehicule, id_entreprise);
    }

    /**
     * Instance find overloads fill this object in place; on a miss the object is reset to defaults
     * instead of keeping the requested keys.
     */
    public void find() {
        find(MyApplication.getContext(), null);
    }

    @Override
    public void find(Context c) {
        find(c, null);
    }

    public void find(SQLiteAdapter sqLiteAdapter){
        find(MyApplication.getContext(), sqLiteAdapter);
    }

    @Override
    public void find(Context c, SQLiteAdapter sqLiteAdapter){
        List<NameValueObjectPair<?>> fields;

        // Without any adapter the object is left untouched, keys included.
        if ((cvehicule.sqLiteAdapter != null) || (sqLiteAdapter != null)) {
            try {
                if (sqLiteAdapter != null) {
                    fields = sqLiteAdapter.fetchRecord(c, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_VEHICULE + " = " + Integer.toString(id_vehicule) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));

                } else {
                    fields = cvehicule.sqLiteAdapter.fetchRecord(c, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_VEHICULE + " = " + Integer.toString(id_vehicule) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
                }

                // Clear runs after the fetch because the condition above reads this object's ids;
                // clearing first would query for keys 0 and 0. When fields is null the object
                // stays blank.
                Clear();
                if (fields != null) {
                    for (NameValueObjectPair<?> Value : fields) {
                        String name = Value.getName();

                        // Keys are cast straight to Integer while date_syncro and supprime are
                        // cast to String and then parsed, so this relies on fetchRecord returning
                        // those Java types; any other type throws ClassCastException, which is
                        // logged and leaves the columns not yet copied at their cleared values.
                        if (name.equals(COL_ID_VEHICULE)) {
                            setIdVehicule((Integer)Value.getValue());
                        } else if (name.equals(COL_ID_ENTREPRISE)) {
                            setIdEntreprise((Integer)Value.getValue());
                        } else if (name.equals(COL_NOM)) {
                            setNom((String)Value.getValue());
                        } else if (name.equals(COL_DATE_SYNCRO)) {
                            setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String)Value.getValue()));
                        } else if (name.equals(COL_SUPPRIME)) {
                            setSupprime(RHScript.StrToBool((String)Value.getValue()));
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e("cvehicule.find",e.getMessage());
            }
        }
    }
    
    //</editor-fold>

    //<editor-fold desc="FIND ALL">
    
    public static ArrayList<cvehicule> FindAll() {
        // Static FindAll overloads default inclureSupprime to true, so rows flagged supprime are
        // returned unless false is passed.
        return FindAll(MyApplication.getContext(), null, true);
    }

    public static ArrayList<cvehicule> FindAll(boolean inclureSupprime){
        return FindAll(MyApplication.getContext(), null, inclureSupprime);
    }

    public static ArrayList<cvehicule> FindAll(Context c){
        return FindAll(c, null, true);
    }

    public static ArrayList<cvehicule> FindAll(Context c, boolean inclureSupprime){
        return FindAll(c, null, inclureSupprime);
    }

    public static ArrayList<cvehicule> FindAll(SQLiteAdapter sqLiteAdapter) {
        return FindAll(MyApplication.getContext(), sqLiteAdapter, true);
    }

    public static ArrayList<cvehicule> FindAll(SQLiteAdapter sqLiteAdapter, boolean inclureSupprime){
        return FindAll(MyApplication.getContext(), sqLiteAdapter, inclureSupprime);
    }

    public static ArrayList<cvehicule> FindAll(Context c, SQLiteAdapter sqLiteAdapter){
        return FindAll(c, sqLiteAdapter, true);
    }

    public static ArrayList<cvehicule> FindAll(Context c, SQLiteAdapter sqLiteAdapter, boolean inclureSupprime){
        cvehicule vehicule;

        vehicule = new cvehicule();

        // A throwaway instance exists only to reach the instance findAll; its field values play no
        // part in the query.
        return vehicule.findAll(c, sqLiteAdapter, inclureSupprime);
    }

    public static ArrayList<cvehicule> FindAllNotDeletedByNom(int id_entreprise) {
        return FindAllNotDeletedByNom(MyApplication.getContext(), null, id_entreprise);
    }

    public static ArrayList<cvehicule> FindAllNotDeletedByNom(Context c, SQLiteAdapter sqLiteAdapter, int id_entreprise) {
        // Stays null when no adapter is available, SelectQuery returns null, or an exception
        // occurs before the list is created; an empty result set gives an empty list, and an
        // exception inside the loop is logged with the vehicles built so far returned.
        ArrayList<cvehicule> retour = null;

        if ((cvehicule.sqLiteAdapter != null) || (sqLiteAdapter != null)) {
            try {
                String query;

                // Keeps only rows whose supprime is 0 and whose company matches, ordered by name
                // with the UNICODE collation instead of the default binary order. The company id
                // is concatenated into the text: for 3 the filter reads id_entreprise = 3.
                query = "SELECT *\n" +
                        "FROM " + TABLE_NAME + "\n" +
                        "WHERE " + COL_SUPPRIME + " = 0\n" +
                        "  AND " + COL_ID_ENTREPRISE + " = " + RHScript.IntToStr(id_entreprise) + "\n" +
                        "ORDER BY " + COL_NOM + " COLLATE UNICODE";

                ArrayList<ArrayList<NameValueObjectPair<String>>> listeRecords;

                if (sqLiteAdapter != null) {
                    listeRecords = sqLiteAdapter.SelectQuery(c, query);
                } else {
                    listeRecords = cvehicule.sqLiteAdapter.SelectQuery(c, query);
                }

                if (listeRecords != null) {
                    Iterator<ArrayList<NameValueObjectPair<String>>> listeRecordsIterator = listeRecords.iterator();
                    Iterator<NameValueObjectPair<String>> recordElementsIterator;
                    NameValueObjectPair NameValueObjectPair;
                    cvehicule unvehicule;

                    retour = new ArrayList<>();

                    while (listeRecordsIterator.hasNext()) {
                        // Each record is a list of name/value pairs; a fresh blank vehicle is
                        // filled by name, so extra columns returned by SELECT * are ignored and
                        // missing ones keep their defaults.
                        recordElementsIterator = listeRecordsIterator.next().iterator();
                        unvehicule = new cvehicule();

                        while (recordElementsIterator.hasNext()) {
                            NameValueObjectPair = recordElementsIterator.next();
                            // SelectQuery yields String values, so the ids are parsed with
                            // RHScript.StrToInt, passing 0 as the second argument.
                            String nomValeur = NameValueObjectPair.getName();
                            if (nomValeur.equals(COL_ID_VEHICULE)) {
                                unvehicule.setIdVehicule(
                                        RHScript.StrToInt(NameValueObjectPair.getValue().toString(), 0)
                                );
                            } else if (nomValeur.equals(COL_ID_ENTREPRISE)) {
                                unvehicule.setIdEntreprise(
                                        RHScript.StrToInt(NameValueObjectPair.getValue().toString(), 0)
                                );
                            } else if (nomValeur.equals(COL_NOM)) {
                                unvehicule.setNom(
                                        NameValueObjectPair.getValue().toString()
                                );
                            } else if (nomValeur.equals(COL_DATE_SYNCRO)) {
                                unvehicule.setDateSyncro(
                                        RHScript.SQLiteDateTimeToDateTime(
                                                NameValueObjectPair.getValue()
                                                        .toString()
                                        )
                                );
                            } else if (nomValeur.equals(COL_SUPPRIME)) {
                                unvehicule.setSupprime(
                                        RHScript.StrToBool(
                                                NameValueObjectPair.getValue()
                                                        .toString()
                                        )
                                );
                            }
                        }

                        retour.add(unvehicule);
                    }
                }
            } catch (Exception e) {
                Logger.e("cvehicule.FindAllNotDeletedByNom", e.getMessage());
            }
        }

        return retour;
    }

    /**
     * Instance findAll overloads also default inclureSupprime to true.
     */
    public ArrayList<cvehicule> findAll() {
        return findAll(MyApplication.getContext(),null,true);
    }

    public ArrayList<cvehicule> findAll(boolean inclureSupprime){
        return findAll(MyApplication.getContext(),null,inclureSupprime);
    }

    @Override
    public ArrayList<cvehicule> findAll(Context c) {
        return findAll(c,null,true);
    }

    public ArrayList<cvehicule> findAll(Context c, boolean inclureSupprime){
        return findAll(c,null,inclureSupprime);
    }

    public ArrayList<cvehicule> findAll(SQLiteAdapter sqLiteAdapter) {
        return findAll(MyApplication.getContext(),sqLiteAdapter,true);
    }

    public ArrayList<cvehicule> findAll(SQLiteAdapter sqLiteAdapter, boolean inclureSupprime){
        return findAll(MyApplication.getContext(),sqLiteAdapter,inclureSupprime);
    }

    @Override
    public ArrayList<cvehicule> findAll(Context c,SQLiteAdapter sqLiteAdapter){
        return findAll(c,sqLiteAdapter,true);
    }

    public ArrayList<cvehicule> findAll(Context c, SQLiteAdapter sqLiteAdapter, boolean inclureSupprime) {
        // Same null and empty outcomes as FindAllNotDeletedByNom, but rows come from
        // fetchAllRecord with COL_NAMES and COL_CLASSES, and no order is requested here.
        ArrayList<cvehicule> retour = null;

        if ((cvehicule.sqLiteAdapter != null) || (sqLiteAdapter != null)) {
            try{
                ArrayList<ArrayList<NameValueObjectPair<?>>> listeRecords;
                if (sqLiteAdapter != null) {
                    // An empty condition when deleted rows are wanted, otherwise supprime = 0,
                    // which keeps only rows whose flag is stored as 0.
                    listeRecords = sqLiteAdapter.fetchAllRecord(c, TABLE_NAME, COL_NAMES, COL_CLASSES, (inclureSupprime ? "" : COL_SUPPRIME + " = 0"));
                } else {
                    listeRecords = cvehicule.sqLiteAdapter.fetchAllRecord(c, TABLE_NAME, COL_NAMES, COL_CLASSES, (inclureSupprime ? "" : COL_SUPPRIME + " = 0"));
                }

                // A null listeRecords leaves retour null, so callers get null instead of an empty
                // list.
                if (listeRecords != null) {

                    Iterator<ArrayList<NameValueObjectPair<?>>> listeRecordsIterator = listeRecords.iterator();
                    Iterator<NameValueObjectPair<?>> recordElementsIterator;
                    NameValueObjectPair<?> NameValueObjectPair;
                    cvehicule unvehicule;

                    retour = new ArrayList<cvehicule>();

                    while (listeRecordsIterator.hasNext()) {
                        recordElementsIterator = listeRecordsIterator.next().iterator();
                        // Each value is turned into text with toString before conversion, so this
                        // loop works whether fetchAllRecord returns typed objects or strings,
                        // unlike find, which casts.
                        unvehicule = new cvehicule();

                        while (recordElementsIterator.hasNext()) {
                            NameValueObjectPair = recordElementsIterator.next();
                            String nomValeur = NameValueObjectPair.getName();
                            if (nomValeur.equals(COL_ID_VEHICULE)) {
                                unvehicule.setIdVehicule(RHScript.StrToInt(NameValueObjectPair.getValue().toString(), 0));
                            } else if (nomValeur.equals(COL_ID_ENTREPRISE)) {
                                unvehicule.setIdEntreprise(RHScript.StrToInt(NameValueObjectPair.getValue().toString(), 0));
                            } else if (nomValeur.equals(COL_NOM)) {
                                unvehicule.setNom(NameValueObjectPair.getValue().toString());
                            } else if (nomValeur.equals(COL_DATE_SYNCRO)) {
                                unvehicule.setDateSyncro(RHScript.SQLiteDateTimeToDateTime(NameValueObjectPair.getValue().toString()));
                            } else if (nomValeur.equals(COL_SUPPRIME)) {
                                unvehicule.setSupprime(RHScript.StrToBool(NameValueObjectPair.getValue().toString()));
                            }
                        }

                        retour.add(unvehicule);
                    }
                }
            } catch (Exception e) {
                Logger.e("cvehicule.findAll", e.getMessage());
            }
        }

        return retour;
    }
    
    //</editor-fold>

    //<editor-fold desc="CLONE">
    
    @Override
    public cvehicule Clone() {
        // Goes through the full constructor, so nom is truncated again and the copy holds the same
        // Date instance as this object; mutating that Date through either object affects both.
        return new cvehicule(
                id_vehicule,
                id_entreprise,
                nom,
                date_syncro,
                supprime
        );
    }
    
    //</editor-fold>

    //<editor-fold desc="CLEAR">
    
    @Override
    public void Clear() {
        // Restores every field, keys included, to the Initialisation defaults; find depends on
        // this reset to mark a missing row.
        Initialisation();
    }
    
    //</editor-fold>

    //<editor-fold desc="TO JSON ARRAY">
    
    public static JSONArray toJSONArray(cvehicule vehicule) {
        JSONArray retour;

        // A null vehicle gives null instead of an empty array.
        if (vehicule == null) {
            retour = null;
        } else {
            retour = new JSONArray();

            try{
                // Values are positional, in COL_NAMES order, with the date as SQLite text; the
                // array carries no column names, so it cannot be passed back to the JSONObject
                // constructor, which looks values up by column name.
                retour.put(vehicule.getIdVehicule());
                retour.put(vehicule.getIdEntreprise());
                retour.put(vehicule.getNom());
                retour.put(RHScript.DateTimeToSQLite(vehicule.getDateSyncro()));
                retour.put(vehicule.getSupprime());
            } catch (Exception e) {
                Logger.e("cvehicule.toJSONArray 1", e.getMessage());
            }
        }

        return retour;
    }

    /**
     * Same positional layout as the static form above.
     */
    public JSONArray toJSONArray() {
        return toJSONArray(this);
    }

    public static JSONArray toJSONArray(cvehicule[] listeVehicule) {
        JSONArray retour;

        if(listeVehicule == null){
            retour = null;
        }else{
            retour = new JSONArray();

            try{
                for(int i =0; i < listeVehicule.length; i++){
                    // Produces an array of arrays, one per vehicle in input order; a null element
                    // throws inside the loop, which is logged, and the entries built so far are
                    // returned.
                    retour.put(listeVehicule[i].toJSONArray());
                }
            }catch(Exception e){
                Logger.e("cvehicule.toJSONArray 2", e.getMessage());
            }
        }

        return retour;
    }

    //</editor-fold>

    //</editor-fold>

    //<editor-fold desc="Interface Implementation">
    
    @Override
    public String DebugInfo() {
        // typeOfDebug is never read in DebugInfo(int), so every overload gives the same text.
        return DebugInfo(0);
    }

    @Override
    public String DebugInfo(int typeOfDebug) {
        String retour = "";

        try {
            // Any exception while formatting leaves the empty string as the result, without
            // logging.
            retour = "Vehicule{" +
                    "id_vehicule=" + RHScript.IntToStr(id_vehicule)+
                    ", id_entreprise=" + RHScript.IntToStr(id_entreprise)+
                    ", nom='" + nom + '\'' +
                    ", date_syncro=" + RHScript.DateTimeToSQLite(date_syncro)+
                    ", supprime=" + RHScript.BoolToStr(supprime)+
                    '}';
        } catch (Exception e) {
        }
        
        return retour;
    }
    
    //</editor-fold>

    //<editor-fold desc="Getters/Setters">

    public int getIdVehicule() {
        return id_vehicule;
    }

    public void setIdVehicule(int id_vehicule) {
        // No validation; Find treats a value of 0 or less as a missing row.
        this.id_vehicule = id_vehicule;
    }

    public int getIdEntreprise() {
        return id_entreprise;
    }

    public void setIdEntreprise(int id_entreprise) {
        this.id_entreprise = id_entreprise;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        // Every assignment, including those from constructors, JSON, database reads and Clone,
        // passes through this limit of COL_NOM_MAX_CHAR characters.
        this.nom = RHScript.StringMaxLength(nom, COL_NOM_MAX_CHAR);
    }

    public Date getDateSyncro() {
        return date_syncro;
    }

    public void setDateSyncro(Date date_syncro) {
        this.date_syncro = date_syncro;
    }

    /**
     * Returns the primitive field boxed; the setter below takes a Boolean and unboxes it into the
     * field, so passing null throws NullPointerException.
     */
    public Boolean getSupprime() {
        return supprime;
    }

    public void setSupprime(Boolean supprime) {
        this.supprime = supprime;
    }

//</editor-fold>

}
