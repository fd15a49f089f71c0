/*
 * Maps one row of the rh_gsm_tperiode table to an object keyed by the pair id_periode and
 * id_entreprise. Data comes in from a JSON object, from field values, or from the database through
 * find, findAll and FindAllNotDeletedByDescription, and goes out through insert, update,
 * insertOrUpdate, delete or a positional JSON array. Each database method takes an optional
 * SQLiteAdapter that, when non-null, is used instead of the shared static sqLiteAdapter. When both
 * are null the method returns its failure value without touching storage. Overloads without a
 * Context fall back to MyApplication.getContext().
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

public class cperiode extends DatabaseObject implements IDatabaseObject, IDebugable{
    /**
     * These names are used in three places: as JSON keys in the JSON constructor, as the name tags
     * on the NameValueObjectPair lists exchanged with the adapter, and as labels in DebugInfo.
     * Renaming one changes all three formats at once.
     */
    protected final static String COL_ID_PERIODE = "id_periode";
    protected final static String COL_ID_ENTREPRISE = "id_entreprise";
    protected final static String COL_DESCRIPTION = "description";
    protected final static String COL_DATE_ENTREE_VIGUEUR = "date_entree_vigueur";
    protected final static String COL_CONTRAT_TERME = "contrat_terme";
    protected final static String COL_DATE_SYNCRO = "date_syncro";
    protected final static String COL_SUPPRIME = "supprime";

    /**
     * Applied by setDescription and setContratTerme through RHScript.StringMaxLength. Every path
     * that assigns these fields goes through those setters, including the constructors, JSON
     * parsing and the database readers.
     */
    protected final static int COL_DESCRIPTION_MAX_CHAR = 45;
    protected final static int COL_CONTRAT_TERME_MAX_CHAR = 65535;


    protected final static String TABLE_NAME = "rh_gsm_tperiode";

    /**
     * COL_NAMES and COL_CLASSES are parallel arrays, so index i of one describes the same column
     * as index i of the other. Adding a column means updating both arrays, the value lists in
     * insert and insertOrUpdate, and the name matching in find, findAll and
     * FindAllNotDeletedByDescription.
     */
    protected final static String[] COL_NAMES = new String[]{COL_ID_PERIODE, COL_ID_ENTREPRISE, COL_DESCRIPTION, COL_DATE_ENTREE_VIGUEUR, COL_CONTRAT_TERME, COL_DATE_SYNCRO, COL_SUPPRIME};
    protected final static Class[] COL_CLASSES = new Class[]{int.class, int.class, String.class, Date.class, String.class, Date.class, boolean.class};

    /**
     * id_periode and id_entreprise together form the key. update, delete and find build their
     * WHERE clause from both, and Find treats either one being zero or negative as not found.
     */
    private int id_periode;
    private int id_entreprise;
    private String description;
    private Date date_entree_vigueur;
    private String contrat_terme;
    private Date date_syncro;
    /**
     * Deletion flag stored as a column. findAll with inclure_supprime false and
     * FindAllNotDeletedByDescription keep only rows where it is stored as 0.
     */
    private boolean supprime;


    /**
     * Starts from defaults: zero ids, empty strings, RHScript.Date0 for both dates and supprime
     * false.
     */
    public cperiode(){
        Initialisation();
    }


    /**
     * Null or partial JSON is accepted. Keys that are absent or fail to parse keep the defaults.
     */
    public cperiode(JSONObject in_JSON){
        Initialisation(in_JSON);
    }


    /**
     * Values pass through the setters, so the text fields are capped. Clone builds its copy
     * through this constructor.
     */
    public cperiode(int id_periode ,int id_entreprise ,String description ,Date date_entree_vigueur ,String contrat_terme ,Date date_syncro ,boolean supprime) {
        Initialisation(id_periode, id_entreprise, description, date_entree_vigueur, contrat_terme, date_syncro, supprime);
    }


    /**
     * Every field goes through its setter rather than being assigned directly, so the length caps
     * apply. If a setter throws, the error is logged and the later fields keep whatever they held
     * before, which on a new object are Java's null, 0 and false.
     */
    private void Initialisation(int id_periode ,int id_entreprise ,String description ,Date date_entree_vigueur ,String contrat_terme ,Date date_syncro ,boolean supprime){
        try{
            setIdPeriode(id_periode);
            setIdEntreprise(id_entreprise);
            setDescription(description);
            setDateEntreeVigueur(date_entree_vigueur);
            setContratTerme(contrat_terme);
            setDateSyncro(date_syncro);
            setSupprime(supprime);
        }
        catch (Exception ex){
            Logger.e("cperiode.Initialisation 1", ex.getMessage());
        }
    }

    private void Initialisation(){
        // Clear reuses this to reset an existing object, and find depends on that reset before
        // copying a fetched row.
        Initialisation(0 ,0 ,"" ,RHScript.Date0 ,"" ,RHScript.Date0 ,false);
    }


    private void Initialisation(JSONObject in_JSON){
        try{
            // Resetting first means keys missing from the JSON leave the defaults in place rather
            // than Java's null fields.
            Initialisation();

            if(in_JSON == null)
                return;

            // Each key is read in its own try block, so one malformed value, such as a non-numeric
            // id, is skipped without losing the others. org.json getString coerces numbers and
            // booleans to text, so ids may arrive as JSON numbers or as strings.
            if(in_JSON.has(COL_ID_PERIODE)){
                try{ setIdPeriode(RHScript.StrToInt(in_JSON.getString(COL_ID_PERIODE))); }
                catch (Exception ex1){}
            }

            if(in_JSON.has(COL_ID_ENTREPRISE)){
                try{ setIdEntreprise(RHScript.StrToInt(in_JSON.getString(COL_ID_ENTREPRISE))); }
                catch (Exception ex1){}
            }

            if(in_JSON.has(COL_DESCRIPTION)){
                try{ setDescription(in_JSON.getString(COL_DESCRIPTION)); }
                catch (Exception ex1){}
            }

            if(in_JSON.has(COL_DATE_ENTREE_VIGUEUR)){
                // Dates are parsed from text with RHScript.SQLiteDateTimeToDateTime, the same
                // helper find and findAll use for stored dates.
                try{ setDateEntreeVigueur(RHScript.SQLiteDateTimeToDateTime(in_JSON.getString(COL_DATE_ENTREE_VIGUEUR))); }
                catch (Exception ex1){}
            }

            if(in_JSON.has(COL_CONTRAT_TERME)){
                try{ setContratTerme(in_JSON.getString(COL_CONTRAT_TERME)); }
                catch (Exception ex1){}
            }

            if(in_JSON.has(COL_DATE_SYNCRO)){
                try{ setDateSyncro(RHScript.SQLiteDateTimeToDateTime(in_JSON.getString(COL_DATE_SYNCRO))); }
                catch (Exception ex1){}
            }

            if(in_JSON.has(COL_SUPPRIME)){
                // setSupprime takes a Boolean. If StrToBool returns null, unboxing throws and this
                // key is skipped, leaving supprime false.
                try{ setSupprime(RHScript.StrToBool(in_JSON.getString(COL_SUPPRIME))); }
                catch (Exception ex1){}
            }
        }
        catch (Exception ex){
            Logger.e("cperiode.Initialisation 2", ex.getMessage());
        }
    }


    /**
     * A null adapter selects the shared sqLiteAdapter.
     */
    @Override
    public long insert(Context context) {
        return insert(context, null);
    }


    public long insert() {
        return insert(MyApplication.getContext(), null);
    }


    /**
     * Writes all seven columns as a new record through createRecord on the chosen adapter.
     */
    @Override
    public long insert(Context context, SQLiteAdapter localDataBase)  {
        // -1 is returned when neither adapter exists or when building or writing the record
        // throws. Otherwise createRecord's return value is passed through unchanged.
        long retour = -1;

        if(sqLiteAdapter == null && localDataBase == null)
            return retour;

        try{
            // Both key columns are included, and the pairs follow COL_NAMES order.
            List<NameValueObjectPair<?>> values = new ArrayList<NameValueObjectPair<?>>();
            values.add(new NameValueObjectPair(COL_ID_PERIODE, id_periode));
            values.add(new NameValueObjectPair(COL_ID_ENTREPRISE, id_entreprise));
            values.add(new NameValueObjectPair(COL_DESCRIPTION, description));
            values.add(new NameValueObjectPair(COL_DATE_ENTREE_VIGUEUR, date_entree_vigueur));
            values.add(new NameValueObjectPair(COL_CONTRAT_TERME, contrat_terme));
            values.add(new NameValueObjectPair(COL_DATE_SYNCRO, date_syncro));
            values.add(new NameValueObjectPair(COL_SUPPRIME, supprime));

            // A caller-supplied adapter takes precedence over the shared one.
            if(localDataBase != null){
                retour = localDataBase.createRecord(context, TABLE_NAME, values);
            }
            else{
                retour = sqLiteAdapter.createRecord(context, TABLE_NAME, values);
            }
        }
        catch (Exception e){
            Logger.e("cperiode.insert", e.getMessage());
        }

        return retour;
    }


    public long insert(SQLiteAdapter localDataBase)  {
        return insert(MyApplication.getContext(), localDataBase);
    }

    @Override
    public boolean update(Context context) {
        return update(context, null);
    }

    public boolean update() {
        return update(MyApplication.getContext(), null);
    }

    @Override
    public boolean update(Context context, SQLiteAdapter localDataBase) {
        // false is returned when there is no adapter or on exception. Otherwise updateRecord's
        // result is returned.
        boolean retour = false;

        if(sqLiteAdapter == null && localDataBase == null)
            return retour;

        try{
            List<NameValueObjectPair<?>> values = new ArrayList<NameValueObjectPair<?>>();
            values.add(new NameValueObjectPair(COL_DESCRIPTION, description));
            values.add(new NameValueObjectPair(COL_DATE_ENTREE_VIGUEUR, date_entree_vigueur));
            values.add(new NameValueObjectPair(COL_CONTRAT_TERME, contrat_terme));
            values.add(new NameValueObjectPair(COL_DATE_SYNCRO, date_syncro));
            values.add(new NameValueObjectPair(COL_SUPPRIME, supprime));

            // Integer.toString yields bare numeric literals, so no quoting is needed. A negative
            // id such as -1 produces the literal -1.
            String where = COL_ID_PERIODE + " = " + Integer.toString(id_periode)
                    + " AND "
                    + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)
                    ;

            if(localDataBase != null){
                retour = localDataBase.updateRecord(context, TABLE_NAME, values, where);
            }
            else{
                retour = sqLiteAdapter.updateRecord(context, TABLE_NAME, values, where);
            }
        }
        catch (Exception e){
            Logger.e("cperiode.update", e.getMessage());
        }

        return retour;
    }


    public boolean update(SQLiteAdapter localDataBase) {
        return update(MyApplication.getContext(), localDataBase);
    }


    public boolean insertOrUpdate(Context context) {
        return insertOrUpdate(context, null);
    }

    public boolean insertOrUpdate() {
        return insertOrUpdate(MyApplication.getContext(), null);
    }

    /**
     * Sends the full column list together with the COL_NAMES/COL_CLASSES schema and the same
     * two-key clause as update. createOrUpdateRecord chooses between inserting and updating.
     */
    public boolean insertOrUpdate(Context context, SQLiteAdapter localDataBase) {
        boolean retour = false;

        if(sqLiteAdapter == null && localDataBase == null)
            return retour;

        try{
            List<NameValueObjectPair<?>> values = new ArrayList<NameValueObjectPair<?>>();
            values.add(new NameValueObjectPair(COL_ID_PERIODE, id_periode));
            values.add(new NameValueObjectPair(COL_ID_ENTREPRISE, id_entreprise));
            values.add(new NameValueObjectPair(COL_DESCRIPTION, description));
            values.add(new NameValueObjectPair(COL_DATE_ENTREE_VIGUEUR, date_entree_vigueur));
            values.add(new NameValueObjectPair(COL_CONTRAT_TERME, contrat_terme));
            values.add(new NameValueObjectPair(COL_DATE_SYNCRO, date_syncro));
            values.add(new NameValueObjectPair(COL_SUPPRIME, supprime));

            String where = COL_ID_PERIODE + " = " + Integer.toString(id_periode)
                    + " AND "
                    + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)
                    ;

            if(localDataBase != null){
                retour = localDataBase.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, values, where);
            }
            else{
                retour = sqLiteAdapter.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, values, where);
            }
        }
        catch (Exception e){
            Logger.e("cperiode.insertOrUpdate", e.getMessage());
        }

        return retour;
    }


    public boolean insertOrUpdate(SQLiteAdapter localDataBase) {
        return insertOrUpdate(MyApplication.getContext(), localDataBase);
    }


    /**
     * Passes an empty condition string to deleteRecord. Exceptions are dropped without logging and
     * give false.
     */
    public static boolean deleteAll(Context context, SQLiteAdapter localDataBase){
        boolean retour = false;

        // sqLiteAdapter is read from a static method here, so it is one value shared by all
        // instances rather than per object.
        if(sqLiteAdapter == null && localDataBase == null)
            return retour;

        try{
            if(localDataBase != null){
                retour = localDataBase.deleteRecord(context, TABLE_NAME, "");
            }
            else{
                retour = sqLiteAdapter.deleteRecord(context, TABLE_NAME, "");
            }
        }
        catch (Exception e){}

        return retour;
    }

    public static boolean deleteAll(SQLiteAdapter localDataBase){
        return deleteAll(MyApplication.getContext(), localDataBase);
    }

    public static boolean deleteAll(){
        return deleteAll(MyApplication.getContext(), null);
    }

    public static boolean deleteAll(Context context){
        return deleteAll(context, null);
    }


    @Override
    public boolean delete(Context context) {
        return delete(context, null);
    }

    public boolean delete() {
        return delete(MyApplication.getContext(), null);
    }

    @Override
    public boolean delete(Context context, SQLiteAdapter localDataBase) {
        boolean retour = false;

        if(sqLiteAdapter == null && localDataBase == null)
            return retour;

        try{
            String where = COL_ID_PERIODE + " = " + Integer.toString(id_periode)
                    + " AND "
                    + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)
                    ;

            if(localDataBase != null){
                retour = localDataBase.deleteRecord(context, TABLE_NAME, where);
            }
            else{
                retour = sqLiteAdapter.deleteRecord(context, TABLE_NAME, where);
            }
        }
        catch (Exception e){}

        return retour;
    }


    public boolean delete(SQLiteAdapter localDataBase) {
        return delete(MyApplication.getContext(), localDataBase);
    }


    public static cperiode Find(Context context, int id_periode ,int id_entreprise) {
        return Find(context, (SQLiteAdapter) null, id_periode, id_entreprise);
    }

    public static cperiode Find(int id_periode ,int id_entreprise) {
        return Find(MyApplication.getContext(), (SQLiteAdapter)null, id_periode, id_entreprise);
    }

    public static cperiode Find(SQLiteAdapter localDataBase, int id_periode, int id_entreprise) {
        return Find(MyApplication.getContext(), localDataBase, id_periode, id_entreprise);
    }

    /**
     * Builds a probe object holding the requested key, lets find fill it from storage, and returns
     * it only when a real row was copied. Otherwise it returns null.
     */
    public static cperiode Find(Context context, SQLiteAdapter localDataBase, int id_periode ,int id_entreprise) {
        cperiode retour = null;

        try{
            retour = new cperiode();
            retour.setIdPeriode(id_periode);
            retour.setIdEntreprise(id_entreprise);

            // find resets every field before copying the fetched row. When nothing is copied the
            // ids fall back to 0, and the check below turns the result into null.
            retour.find(context, localDataBase);

            // The adapter test is needed because find returns early without resetting when no
            // adapter exists. That would leave the requested ids in place and look like a hit.
            // Example: Find(3, 5) with no adapter still holds ids 3 and 5 after find, and only
            // this condition makes the result null.
            if(retour.getIdPeriode() <= 0 || retour.getIdEntreprise() <= 0 || (sqLiteAdapter == null && localDataBase == null)){
                retour = null;
            }
        }
        catch (Exception ex){
            Logger.e("cperiode.Find", ex.getMessage());
        }

        return retour;
    }

    public void find() {
        find(MyApplication.getContext(), null);
    }

    @Override
    public void find(Context context) {
        find(context, null);
    }

    public void find(SQLiteAdapter localDataBase) {
        find(MyApplication.getContext(), localDataBase);
    }

    @Override
    public void find(Context context, SQLiteAdapter localDataBase) {
        if(sqLiteAdapter == null && localDataBase == null)
            return;

        try{

            ArrayList<NameValueObjectPair<?>> retour = null;

            // The clause is built before Clear runs because Clear zeroes both ids. Built
            // afterwards, it would always ask for id_periode = 0 AND id_entreprise = 0.
            String where = COL_ID_PERIODE + " = " + Integer.toString(id_periode)
                    + " AND "
                    + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)
                    ;

            if(localDataBase != null){
                retour = localDataBase.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, where);
            }
            else{
                retour = sqLiteAdapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, where);
            }

            // Running Clear after the fetch and before copying means stale values never survive. A
            // null fetch result leaves every default in place, including zero ids.
            Clear();

            if(retour != null){
                // Fields are copied by column name, so the order of pairs in the fetched list does
                // not matter and unrecognised names are ignored. The casts assume Integer for the
                // ids and String for the other columns, including the dates and the flag, which
                // are parsed from text. A value of another type throws ClassCastException, which
                // is caught below and leaves the fields copied so far.
                for(NameValueObjectPair<?> supValueObjectPair : retour){
                    String colName = supValueObjectPair.getName();

                    if(colName.equals(COL_ID_PERIODE)){
                        setIdPeriode((Integer) supValueObjectPair.getValue());
                    }
                    else if(colName.equals(COL_ID_ENTREPRISE)){
                        setIdEntreprise((Integer) supValueObjectPair.getValue());
                    }
                    else if(colName.equals(COL_DESCRIPTION)){
                        setDescription((String) supValueObjectPair.getValue());
                    }
                    else if(colName.equals(COL_DATE_ENTREE_VIGUEUR)){
                        setDateEntreeVigueur(RHScript.SQLiteDateTimeToDateTime((String) supValueObjectPair.getValue()));
                    }
                    else if(colName.equals(COL_CONTRAT_TERME)){
                        setContratTerme((String) supValueObjectPair.getValue());
                    }
                    else if(colName.equals(COL_DATE_SYNCRO)){
                        setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) supValueObjectPair.getValue()));
                    }
                    else if(colName.equals(COL_SUPPRIME)){
                        setSupprime(RHScript.StrToBool((String) supValueObjectPair.getValue()));
                    }
                }
            }
        }
        catch (Exception ex){
            Logger.e("cperiode.find", ex.getMessage());
        }
    }

    /**
     * The static overloads default to the application context, the shared adapter and
     * inclure_supprime true.
     */
    public static ArrayList<cperiode> FindAll(){
        return FindAll(MyApplication.getContext(), (SQLiteAdapter) null, true);
    }

    public static ArrayList<cperiode> FindAll(boolean inclure_supprime){
        return FindAll(MyApplication.getContext(), (SQLiteAdapter) null, inclure_supprime);
    }

    public static ArrayList<cperiode> FindAll(Context context){
        return FindAll(context, (SQLiteAdapter) null, true);
    }

    public static ArrayList<cperiode> FindAll(SQLiteAdapter localDataBase){
        return FindAll(MyApplication.getContext(), localDataBase, true);
    }

    public static ArrayList<cperiode> FindAll(Context context, boolean inclure_supprime){
        return FindAll(context, (SQLiteAdapter) null, inclure_supprime);
    }

    public static ArrayList<cperiode> FindAll(SQLiteAdapter localDataBase, boolean inclure_supprime){
        return FindAll(MyApplication.getContext(), localDataBase, inclure_supprime);
    }

    public static ArrayList<cperiode> FindAll(Context context, SQLiteAdapter localDataBase){
        return FindAll(context, localDataBase, true);
    }

    /**
     * Runs the instance findAll on a fresh instance, whose own fields play no part in the query.
     */
    public static ArrayList<cperiode> FindAll(Context context, SQLiteAdapter localDataBase, boolean inclure_supprime){
        cperiode instanceFindAll = new cperiode();
        return instanceFindAll.findAll(context, localDataBase, inclure_supprime);
    }


    /**
     * Uses the application context and the shared adapter.
     */
    public static ArrayList<cperiode> FindAllNotDeletedByDescription(int in_id_entreprise) {
        return FindAllNotDeletedByDescription(MyApplication.getContext(), (SQLiteAdapter) null, in_id_entreprise);
    }

    /**
     * Reads one company's rows whose supprime is stored as 0, ordered by description with the
     * UNICODE collation, and maps each row to a new cperiode. Returns null when no adapter exists
     * or the query returns null. An empty list means the query ran but matched nothing.
     */
    public static ArrayList<cperiode> FindAllNotDeletedByDescription(Context context, SQLiteAdapter localDataBase, int in_id_entreprise) {
        ArrayList<cperiode> retour = null;

        if(sqLiteAdapter == null && localDataBase == null)
            return null;

        try{
            // in_id_entreprise is embedded in the SQL as the text RHScript.IntToStr returns. The
            // newlines only separate the clauses.
            String query = "SELECT *"
                    + "\n"
                    + "FROM "+ TABLE_NAME
                    + "\n"
                    + "WHERE "+ COL_SUPPRIME + " = 0"
                    + "\n"
                    + "  AND "+ COL_ID_ENTREPRISE + " = "+ RHScript.IntToStr(in_id_entreprise)
                    + "\n"
                    +"ORDER BY "+ COL_DESCRIPTION +" COLLATE UNICODE"
                    ;

            // SelectQuery returns every value as a String pair, unlike fetchAllRecord in findAll.
            // That is why the ids go through StrToInt and the dates and flag are parsed from text
            // here.
            ArrayList<ArrayList<NameValueObjectPair<String>>> queryRetour = null;

            if(localDataBase != null){
                queryRetour = localDataBase.SelectQuery(context, query);
            }
            else{
                queryRetour =  sqLiteAdapter.SelectQuery(context, query);
            }

            if(queryRetour == null)
                return retour;

            Iterator<ArrayList<NameValueObjectPair<String>>> queryRetourIterator = queryRetour.iterator();

            // The list is created only after the query returned a result. If a row fails to map,
            // the exception is logged and the rows added before it are returned.
            retour = new ArrayList<cperiode>();

            while (queryRetourIterator.hasNext()) {
                ArrayList<NameValueObjectPair<String>>nameValuePairList = queryRetourIterator.next();

                Iterator<NameValueObjectPair<String>> nameValuePairListIterator = nameValuePairList.iterator();

                // Each row starts from a fresh default object. Columns missing from the row keep
                // their defaults, and extra columns returned by SELECT * are ignored by the name
                // matching.
                cperiode sup = new cperiode();

                while (nameValuePairListIterator.hasNext()) {
                    NameValueObjectPair<String> supValueObjectPair = nameValuePairListIterator.next();

                    String colName = supValueObjectPair.getName();

                    if(colName.equals(COL_ID_PERIODE)){
                        sup.setIdPeriode(RHScript.StrToInt(supValueObjectPair.getValue().toString(), 0));
                    }
                    else if(colName.equals(COL_ID_ENTREPRISE)){
                        sup.setIdEntreprise(RHScript.StrToInt(supValueObjectPair.getValue().toString(), 0));
                    }
                    else if(colName.equals(COL_DESCRIPTION)){
                        sup.setDescription(supValueObjectPair.getValue().toString());
                    }
                    else if(colName.equals(COL_DATE_ENTREE_VIGUEUR)){
                        sup.setDateEntreeVigueur(RHScript.SQLiteDateTimeToDateTime(supValueObjectPair.getValue()));
                    }
                    else if(colName.equals(COL_CONTRAT_TERME)){
                        sup.setContratTerme(supValueObjectPair.getValue().toString());
                    }
                    else if(colName.equals(COL_DATE_SYNCRO)){
                        sup.setDateSyncro(RHScript.SQLiteDateTimeToDateTime(supValueObjectPair.getValue()));
                    }
                    else if(colName.equals(COL_SUPPRIME)){
                        sup.setSupprime(RHScript.StrToBool(supValueObjectPair.getValue()));
                    }
                }
                retour.add(sup);
            }
        }
        catch (Exception e){
            Logger.e("cperiode.FindAllNotDeletedByDescription", e.getMessage());
        }

        return retour;
    }


    public ArrayList<cperiode> findAll(){
        return findAll(MyApplication.getContext(), (SQLiteAdapter) null, true);
    }

    public ArrayList<cperiode> findAll(boolean inclure_supprime){
        return findAll(MyApplication.getContext(), (SQLiteAdapter) null, inclure_supprime);
    }

    @Override
    public ArrayList<cperiode> findAll(Context context) {
        return findAll(context, null, true);
    }

    public ArrayList<cperiode> findAll(SQLiteAdapter localDataBase) {
        return findAll(MyApplication.getContext(), localDataBase, true);
    }

    public ArrayList<cperiode> findAll(Context context, boolean inclure_supprime) {
        return findAll(context, (SQLiteAdapter) null, inclure_supprime);
    }

    public ArrayList<cperiode> findAll(SQLiteAdapter localDataBase, boolean inclure_supprime) {
        return findAll(MyApplication.getContext(), localDataBase, inclure_supprime);
    }

    @Override
    public ArrayList<cperiode> findAll(Context context, SQLiteAdapter localDataBase) {
        return findAll(context, localDataBase, true);
    }

    /**
     * Fetches rows through fetchAllRecord with the COL_NAMES/COL_CLASSES schema. When
     * inclure_supprime is false it passes the filter "supprime = 0", otherwise an empty filter.
     * Null means no adapter or a null fetch. This instance's own fields are never read or changed.
     */
    public ArrayList<cperiode> findAll(Context context, SQLiteAdapter localDataBase, boolean inclure_supprime) {
        ArrayList<cperiode> retour = null;

        if(sqLiteAdapter == null && localDataBase == null)
            return retour;

        try{
            ArrayList<ArrayList<NameValueObjectPair<?>>> queryRetour = null;

            if(localDataBase != null){
                queryRetour = localDataBase.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, (inclure_supprime ? "" : COL_SUPPRIME + " = 0"));
            }
            else{
                queryRetour =  sqLiteAdapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, (inclure_supprime ? "" : COL_SUPPRIME + " = 0"));
            }

            if(queryRetour == null)
                return retour;

            Iterator<ArrayList<NameValueObjectPair<?>>> queryRetourIterator = queryRetour.iterator();

            // The list exists only once the fetch succeeded. An exception while mapping rows
            // returns the rows mapped before it.
            retour = new ArrayList<cperiode>();

            while (queryRetourIterator.hasNext()) {
                ArrayList<NameValueObjectPair<?>>nameValuePairList = queryRetourIterator.next();

                Iterator<NameValueObjectPair<?>> nameValuePairListIterator = nameValuePairList.iterator();

                cperiode sup = new cperiode();

                while (nameValuePairListIterator.hasNext()) {
                    NameValueObjectPair<?> supValueObjectPair = nameValuePairListIterator.next();

                    String colName = supValueObjectPair.getName();

                    // Unlike find, the ids are parsed from toString() text rather than cast, so
                    // they map whether fetchAllRecord supplies Integer or String values. The date
                    // and flag columns still require String values.
                    if(colName.equals(COL_ID_PERIODE)){
                        sup.setIdPeriode(RHScript.StrToInt(supValueObjectPair.getValue().toString(), 0));
                    }
                    else if(colName.equals(COL_ID_ENTREPRISE)){
                        sup.setIdEntreprise(RHScript.StrToInt(supValueObjectPair.getValue().toString(), 0));
                    }
                    else if(colName.equals(COL_DESCRIPTION)){
                        sup.setDescription(supValueObjectPair.getValue().toString());
                    }
                    else if(colName.equals(COL_DATE_ENTREE_VIGUEUR)){
                        sup.setDateEntreeVigueur(RHScript.SQLiteDateTimeToDateTime((String) supValueObjectPair.getValue()));
                    }
                    else if(colName.equals(COL_CONTRAT_TERME)){
                        sup.setContratTerme(supValueObjectPair.getValue().toString());
                    }
                    else if(colName.equals(COL_DATE_SYNCRO)){
                        sup.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) supValueObjectPair.getValue()));
                    }
                    else if(colName.equals(COL_SUPPRIME)){
                        sup.setSupprime(RHScript.StrToBool((String) supValueObjectPair.getValue()));
                    }
                }
                retour.add(sup);
            }
        }
        catch (Exception e){
            Logger.e("cperiode.findAll", e.getMessage());
        }

        return retour;
    }


    @Override
    public cperiode Clone(){
        return new cperiode(
                id_periode
                ,id_entreprise
                ,description
                ,date_entree_vigueur
                ,contrat_terme
                ,date_syncro
                ,supprime
        );
    }


    @Override
    public void Clear() {
        Initialisation();
    }


    /**
     * Produces a positional array in COL_NAMES order, with dates converted by
     * RHScript.DateTimeToSQLite and the flag as a JSON boolean. It carries no key names, so it is
     * not the shape the JSONObject constructor reads. A null input returns null rather than an
     * empty array.
     */
    public static JSONArray toJSONArray(cperiode in_periode) {
        JSONArray retour = null;

        if(in_periode == null)
            return retour;

        retour = new JSONArray();

        try{
            retour.put(in_periode.getIdPeriode());
            retour.put(in_periode.getIdEntreprise());
            retour.put(in_periode.getDescription());
            retour.put(RHScript.DateTimeToSQLite(in_periode.getDateEntreeVigueur()));
            retour.put(in_periode.getContratTerme());
            retour.put(RHScript.DateTimeToSQLite(in_periode.getDateSyncro()));
            retour.put(in_periode.getSupprime());
        }
        catch (Exception ex){
            Logger.e("cperiode.toJSONArray 1", ex.getMessage());
        }

        return retour;
    }


    public JSONArray toJSONArray() {
        return toJSONArray(this);
    }


    /**
     * Nests one positional array per element. A null element throws inside the loop; the exception
     * is logged and the outer array built up to that point is returned.
     */
    public static JSONArray toJSONArray(cperiode[] in_PeriodeArray) {
        JSONArray retour = null;

        if(in_PeriodeArray == null)
            return retour;

        retour = new JSONArray();

        try{
            for (int i = 0; i < in_PeriodeArray.length; i++) {
                retour.put(in_PeriodeArray[i].toJSONArray());
            }
        }
        catch (Exception ex){
            Logger.e("cperiode.toJSONArray 2", ex.getMessage());
        }

        return retour;
    }


    @Override
    public String DebugInfo() {
        return DebugInfo(0);
    }


    @Override
    public String DebugInfo(int in_IDDebug) {
        String retour = "";

        try{
            retour = "Periode{" +
                    COL_ID_PERIODE +"="+ RHScript.IntToStr(id_periode) +
                    ", "+ COL_ID_ENTREPRISE +"="+ RHScript.IntToStr(id_entreprise) +
                    ", "+ COL_DESCRIPTION +"='"+ description + '\'' +
                    ", "+ COL_DATE_ENTREE_VIGUEUR +"="+ RHScript.DateTimeToSQLite(date_entree_vigueur) +
                    ", "+ COL_CONTRAT_TERME +"='"+ contrat_terme + '\'' +
                    ", "+ COL_DATE_SYNCRO +"="+ RHScript.DateTimeToSQLite(date_syncro) +
                    ", "+ COL_SUPPRIME +"="+ RHScript.BoolToStr(supprime) + '}';
        }
        catch (Exception ex){
            retour = "";
        }

        return retour;
    }


    public int getIdPeriode() {
        return id_periode;
    }

    public void setIdPeriode(int id_periode) {
        this.id_periode = id_periode;
    }

    public int getIdEntreprise() {
        return id_entreprise;
    }

    public void setIdEntreprise(int id_entreprise) {
        this.id_entreprise = id_entreprise;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = RHScript.StringMaxLength(description, COL_DESCRIPTION_MAX_CHAR);
    }

    public Date getDateEntreeVigueur() {
        return date_entree_vigueur;
    }

    public void setDateEntreeVigueur(Date date_entree_vigueur) {
        this.date_entree_vigueur = date_entree_vigueur;
    }

    public String getContratTerme() {
        return contrat_terme;
    }

    public void setContratTerme(String contrat_terme) {
        this.contrat_terme = RHScript.StringMaxLength(contrat_terme, COL_CONTRAT_TERME_MAX_CHAR);
    }

    public Date getDateSyncro() {
        return date_syncro;
    }

    public void setDateSyncro(Date date_syncro) {
        this.date_syncro = date_syncro;
    }

    /**
     * Returns the primitive field boxed. setSupprime unboxes its argument, so passing null throws
     * NullPointerException; the JSON and database readers catch it.
     */
    public Boolean getSupprime() {
        return supprime;
    }

    public void setSupprime(Boolean supprime) {
        this.supprime = supprime;
    }
}
