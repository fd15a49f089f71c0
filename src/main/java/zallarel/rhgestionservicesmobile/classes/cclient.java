/*
 * Maps one client row of the SQLite table rh_gsm_tclient onto a mutable object with 21 fields. It
 * converts that row between three forms: constructor arguments, a JSONObject keyed by column name,
 * and the lists of NameValueObjectPair values that SQLiteAdapter reads and writes. Every write
 * goes through the setters, so each text field is always passed with its column limit to
 * RHScript.StringMaxLength. Each database method uses an explicitly passed adapter first, falls
 * back to the shared static DatabaseObject.sqLiteAdapter, and does nothing when both are null.
 * Rows are addressed by the pair id_client and id_entreprise, built into a condition string from
 * the current field values, and the many overloads only fill in MyApplication.getContext(), a null
 * adapter or inclure_supprime = true before reaching one full method.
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
 * One instance holds one client record; find overwrites this same instance in place, while findAll
 * and Clone build new instances.
 */
public class cclient extends DatabaseObject implements IDatabaseObject, IDebugable
{

    /**
     * Every SQL call in the class targets this table name.
     */
    protected static final String TABLE_NAME = "rh_gsm_tclient";
    protected static final String COL_ID_CLIENT = "id_client";
    protected static final String COL_ID_ENTREPRISE = "id_entreprise";
    protected static final String COL_ENTREPRISE = "entreprise";
    /**
     * Each *_MAX_CHAR constant is handed to RHScript.StringMaxLength by the matching setter, so
     * changing one changes what every path stores, whether the value came from the constructor,
     * JSON or the database.
     */
    protected static final int COL_ENTREPRISE_MAX_CHAR = 50;
    protected static final String COL_NOM = "nom";
    protected static final int COL_NOM_MAX_CHAR = 25;
    protected static final String COL_PRENOM = "prenom";
    protected static final int COL_PRENOM_MAX_CHAR = 25;
    protected static final String COL_NUMCIVIQUE = "numcivique";
    protected static final String COL_RUE = "rue";
    protected static final int COL_RUE_MAX_CHAR = 25;
    protected static final String COL_APPART = "appart";
    protected static final int COL_APPART_MAX_CHAR = 15;
    protected static final String COL_QUARTIER = "quartier";
    protected static final int COL_QUARTIER_MAX_CHAR = 25;
    protected static final String COL_VILLE = "ville";
    protected static final int COL_VILLE_MAX_CHAR = 25;
    protected static final String COL_PROVINCE = "province";
    protected static final int COL_PROVINCE_MAX_CHAR = 20;
    protected static final String COL_CODEPOSTAL = "codepostal";
    protected static final int COL_CODEPOSTAL_MAX_CHAR = 7;
    protected static final String COL_TEL = "tel";
    protected static final int COL_TEL_MAX_CHAR = 25;
    protected static final String COL_CELL = "cell";
    protected static final int COL_CELL_MAX_CHAR = 25;
    protected static final String COL_TELBUREAU = "telbureau";
    protected static final int COL_TELBUREAU_MAX_CHAR = 25;
    protected static final String COL_CONTRATNOTES = "contratnotes";
    protected static final int COL_CONTRATNOTES_MAX_CHAR = 25;
    protected static final String COL_NOTESDENEIGEMENT = "notesdeneigement";
    protected static final int COL_NOTESDENEIGEMENT_MAX_CHAR = 25;
    protected static final String COL_NOTES = "notes";
    protected static final int COL_NOTES_MAX_CHAR = 25;
    protected static final String COL_AUTRESNOTES = "autresnotes";
    protected static final int COL_AUTRESNOTES_MAX_CHAR = 25;
    protected static final String COL_DATE_SYNCRO = "date_syncro";
    protected static final String COL_SUPPRIME = "supprime";
    /**
     * COL_NAMES and COL_CLASSES are parallel arrays: index i of one gives the column name and
     * index i of the other its Java type. Adding or reordering a column means editing both in
     * step, because both are passed together to fetchRecord, fetchAllRecord and
     * createOrUpdateRecord.
     */
    protected static final String[] COL_NAMES = {COL_ID_CLIENT, COL_ID_ENTREPRISE, COL_ENTREPRISE, COL_NOM, COL_PRENOM, COL_NUMCIVIQUE, COL_RUE, COL_APPART, COL_QUARTIER, COL_VILLE, COL_PROVINCE, COL_CODEPOSTAL, COL_TEL, COL_CELL, COL_TELBUREAU, COL_CONTRATNOTES, COL_NOTESDENEIGEMENT, COL_NOTES, COL_AUTRESNOTES, COL_DATE_SYNCRO, COL_SUPPRIME};
    /**
     * The types line up with the fields: index 5 is numcivique with float.class, index 19 is
     * date_syncro with Date.class, and index 20 is supprime with boolean.class.
     */
    protected static final Class[] COL_CLASSES = {int.class, int.class, String.class, String.class, String.class, float.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, boolean.class};
    //LISTE DES VARIABLES  // Max  1234567890
    // !!!  Id PRIMARY KEY  !!!
    private int id_client;
    /**
     * Together with id_client, declared just above, this forms the two-column key. Every WHERE
     * condition in the class uses both values, and Find treats a value of 0 or below as not found.
     */
    private int id_entreprise;
    private String entreprise;
    private String nom;
    private String prenom;
    /**
     * Held as a float rather than text; the JSON path and find both convert it from a string with
     * RHScript.StrToFloat.
     */
    private float numcivique;
    private String rue;
    private String appart;
    private String quartier;
    private String ville;
    private String province;
    private String codepostal;
    private String tel;
    private String cell;
    private String telbureau;
    private String contratnotes;
    private String notesdeneigement;
    private String notes;
    private String autresnotes;
    /**
     * Defaults to RHScript.Date0 in Initialisation(). It is converted to and from SQLite text with
     * RHScript.DateTimeToSQLite and RHScript.SQLiteDateTimeToDateTime.
     */
    private Date date_syncro;
    /**
     * Read by findAll: when inclure_supprime is false, only rows whose supprime column is 0 are
     * returned.
     */
    private boolean supprime;

    //CONSTRUCTOR
    public cclient()
    {
        // Starts from the defaults of Initialisation(): both ids 0, empty strings, numcivique 0,
        // date RHScript.Date0 and supprime false.
        Initialisation();
    }

    public cclient(JSONObject obj)
    {
        // A null obj gives the same defaults as the no-argument constructor.
        Initialisation(obj);
    }

    //Constructor surcharge
    public cclient(
            int id_client,
            int id_entreprise,
            String entreprise,
            String nom,
            String prenom,
            float numcivique,
            String rue,
            String appart,
            String quartier,
            String ville,
            String province,
            String codepostal,
            String tel,
            String cell,
            String telbureau,
            String contratnotes,
            String notesdeneigement,
            String notes,
            String autresnotes,
            Date date_syncro,
            boolean supprime)
    {
        // Routes through the setters, so text arguments get their column limits exactly as values
        // read from JSON or the database do.
        Initialisation(
                id_client,
                id_entreprise,
                entreprise,
                nom,
                prenom,
                numcivique,
                rue,
                appart,
                quartier,
                ville,
                province,
                codepostal,
                tel,
                cell,
                telbureau,
                contratnotes,
                notesdeneigement,
                notes,
                autresnotes,
                date_syncro,
                supprime);
    }

    //Initialisation
    private void Initialisation()
    {
        // This is the default record. Both ids at 0 make Find report such an object as not found,
        // and Clear reuses this same path to reset an instance.
        Initialisation(
                0,  // id
                0,  // id
                "",
                "",
                "",
                0,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                RHScript.Date0,
                false);
    }

    private void Initialisation(
            int id_client,
            int id_entreprise,
            String entreprise,
            String nom,
            String prenom,
            float numcivique,
            String rue,
            String appart,
            String quartier,
            String ville,
            String province,
            String codepostal,
            String tel,
            String cell,
            String telbureau,
            String contratnotes,
            String notesdeneigement,
            String notes,
            String autresnotes,
            Date date_syncro,
            boolean supprime)
    {
        // All 21 setters run in column order inside one try. If one throws, the exception is
        // logged and the fields after it keep whatever values they held before the call.
        try
        {
            setIdClient(id_client);
            setIdEntreprise(id_entreprise);
            setEntreprise(entreprise);
            setNom(nom);
            setPrenom(prenom);
            setNumCivique(numcivique);
            setRue(rue);
            setAppart(appart);
            setQuartier(quartier);
            setVille(ville);
            setProvince(province);
            setCodePostal(codepostal);
            setTel(tel);
            setCell(cell);
            setTelBureau(telbureau);
            setContratNotes(contratnotes);
            setNotesDeneigement(notesdeneigement);
            setNotes(notes);
            setAutresNotes(autresnotes);
            setDateSyncro(date_syncro);
            setSupprime(supprime);
        }
        catch (Exception ex)
        {
            Logger.e("cclient.Initialisation 1", ex.getMessage());
        }
    }

    //JSON
    private void Initialisation(JSONObject obj)
    {
        // Resets to defaults first, so any key missing from obj, or any value that fails to
        // convert, leaves that field at its default rather than a stale value.
        Initialisation();
        if (obj != null)
        {
            try
            {
                // Each key has its own try, so one bad value, such as a non-numeric id_client
                // string, is skipped silently and the following keys are still read. Numbers,
                // dates and booleans are all taken with getString and then converted by RHScript
                // helpers.
                if (obj.has(COL_ID_CLIENT)) try { setIdClient(RHScript.StrToInt(obj.getString(COL_ID_CLIENT))); } catch (Exception ignored) { }
                if (obj.has(COL_ID_ENTREPRISE)) try { setIdEntreprise(RHScript.StrToInt(obj.getString(COL_ID_ENTREPRISE))); } catch (Exception ignored) { }
                if (obj.has(COL_ENTREPRISE)) try { setEntreprise(obj.getString(COL_ENTREPRISE)); } catch (Exception ignored) { }
                if (obj.has(COL_NOM)) try { setNom(obj.getString(COL_NOM)); } catch (Exception ignored) { }
                if (obj.has(COL_PRENOM)) try { setPrenom(obj.getString(COL_PRENOM)); } catch (Exception ignored) { }
                if (obj.has(COL_NUMCIVIQUE)) try { setNumCivique(RHScript.StrToFloat(obj.getString(COL_NUMCIVIQUE))); } catch (Exception ignored) { }
                if (obj.has(COL_RUE)) try { setRue(obj.getString(COL_RUE)); } catch (Exception ignored) { }
                if (obj.has(COL_APPART)) try { setAppart(obj.getString(COL_APPART)); } catch (Exception ignored) { }
                if (obj.has(COL_QUARTIER)) try { setQuartier(obj.getString(COL_QUARTIER)); } catch (Exception ignored) { }
                if (obj.has(COL_VILLE)) try { setVille(obj.getString(COL_VILLE)); } catch (Exception ignored) { }
                if (obj.has(COL_PROVINCE)) try { setProvince(obj.getString(COL_PROVINCE)); } catch (Exception ignored) { }
                if (obj.has(COL_CODEPOSTAL)) try { setCodePostal(obj.getString(COL_CODEPOSTAL)); } catch (Exception ignored) { }
                if (obj.has(COL_TEL)) try { setTel(obj.getString(COL_TEL)); } catch (Exception ignored) { }
                if (obj.has(COL_CELL)) try { setCell(obj.getString(COL_CELL)); } catch (Exception ignored) { }
                if (obj.has(COL_TELBUREAU)) try { setTelBureau(obj.getString(COL_TELBUREAU)); } catch (Exception ignored) { }
                if (obj.has(COL_CONTRATNOTES)) try { setContratNotes(obj.getString(COL_CONTRATNOTES)); } catch (Exception ignored) { }
                if (obj.has(COL_NOTESDENEIGEMENT)) try { setNotesDeneigement(obj.getString(COL_NOTESDENEIGEMENT)); } catch (Exception ignored) { }
                if (obj.has(COL_NOTES)) try { setNotes(obj.getString(COL_NOTES)); } catch (Exception ignored) { }
                if (obj.has(COL_AUTRESNOTES)) try { setAutresNotes(obj.getString(COL_AUTRESNOTES)); } catch (Exception ignored) { }
                // date_syncro is read back from the text form produced by
                // RHScript.DateTimeToSQLite, which is the form toJSONArray writes.
                if (obj.has(COL_DATE_SYNCRO)) try { setDateSyncro(RHScript.SQLiteDateTimeToDateTime(obj.getString(COL_DATE_SYNCRO))); } catch (Exception ignored) { }
                if (obj.has(COL_SUPPRIME)) try { setSupprime(RHScript.StrToBool(obj.getString(COL_SUPPRIME))); } catch (Exception ignored) { }
            }
            catch (Exception ex)
            {
                // Only reached for exceptions outside the per-key try blocks; failures on
                // individual keys are not logged.
                Logger.e("cclient.Initialisation 2", ex.getMessage());
            }
        }
    }

    //INSERT
    @Override
    public long insert(Context context)
    {
        // Delegates with a null adapter, so the full overload uses the shared
        // DatabaseObject.sqLiteAdapter.
        return insert(context, null);
    }

    public long insert()
    {
        // Uses the application-wide context from MyApplication.
        return insert(MyApplication.getContext(), null);
    }

    @Override
    public long insert(Context context, SQLiteAdapter mySQLiteAdapter)
    {
        // Returns -1 when no adapter is available or when createRecord throws; otherwise the
        // result of createRecord is passed through unchanged.
        long retour = -1;
        // Either adapter is enough to proceed; when both exist, the explicitly passed one is used
        // below.
        if (DatabaseObject.sqLiteAdapter != null || mySQLiteAdapter != null)
        {
            try
            {
                final List<NameValueObjectPair<?>> ContentValues = new ArrayList<>();
                // All 21 columns are written in COL_NAMES order, including both key columns.
                // Despite its name, the list is a plain List of NameValueObjectPair, not Android's
                // ContentValues class.
                ContentValues.add(new NameValueObjectPair<>(COL_ID_CLIENT, id_client));
                ContentValues.add(new NameValueObjectPair<>(COL_ID_ENTREPRISE, id_entreprise));
                ContentValues.add(new NameValueObjectPair<>(COL_ENTREPRISE, entreprise));
                ContentValues.add(new NameValueObjectPair<>(COL_NOM, nom));
                ContentValues.add(new NameValueObjectPair<>(COL_PRENOM, prenom));
                ContentValues.add(new NameValueObjectPair<>(COL_NUMCIVIQUE, numcivique));
                ContentValues.add(new NameValueObjectPair<>(COL_RUE, rue));
                ContentValues.add(new NameValueObjectPair<>(COL_APPART, appart));
                ContentValues.add(new NameValueObjectPair<>(COL_QUARTIER, quartier));
                ContentValues.add(new NameValueObjectPair<>(COL_VILLE, ville));
                ContentValues.add(new NameValueObjectPair<>(COL_PROVINCE, province));
                ContentValues.add(new NameValueObjectPair<>(COL_CODEPOSTAL, codepostal));
                ContentValues.add(new NameValueObjectPair<>(COL_TEL, tel));
                ContentValues.add(new NameValueObjectPair<>(COL_CELL, cell));
                ContentValues.add(new NameValueObjectPair<>(COL_TELBUREAU, telbureau));
                ContentValues.add(new NameValueObjectPair<>(COL_CONTRATNOTES, contratnotes));
                ContentValues.add(new NameValueObjectPair<>(COL_NOTESDENEIGEMENT, notesdeneigement));
                ContentValues.add(new NameValueObjectPair<>(COL_NOTES, notes));
                ContentValues.add(new NameValueObjectPair<>(COL_AUTRESNOTES, autresnotes));
                ContentValues.add(new NameValueObjectPair<>(COL_DATE_SYNCRO, date_syncro));
                ContentValues.add(new NameValueObjectPair<>(COL_SUPPRIME, supprime));
                // The explicit adapter takes precedence. The shared static one is used only when
                // mySQLiteAdapter is null, and the check above guarantees it is then non-null.
                retour = mySQLiteAdapter != null ? mySQLiteAdapter.createRecord(context, TABLE_NAME, ContentValues) : sqLiteAdapter.createRecord(context, TABLE_NAME, ContentValues);
            }
            catch (Exception ex)
            {
                Logger.e("cclient.insert", ex.getMessage());
            }
        }
        return retour;
    }

    public long insert(SQLiteAdapter mySQLiteAdapter)
    {
        // Adds the application context and forwards the given adapter, which may be null.
        return insert(MyApplication.getContext(), mySQLiteAdapter);
    }

    //UPDATE
    @Override
    public boolean update(Context context)
    {
        // Delegates with a null adapter, which selects the shared static adapter.
        return update(context, null);
    }

    public boolean update()
    {
        return update(MyApplication.getContext(), null);
    }

    @Override
    public boolean update(Context context, SQLiteAdapter mySQLiteAdapter)
    {
        // Returns false when no adapter is available or when updateRecord throws.
        boolean retour = false;
        if (DatabaseObject.sqLiteAdapter != null || mySQLiteAdapter != null)
        {
            try
            {
                final List<NameValueObjectPair<?>> ContentValues = new ArrayList<>();
                // The key columns id_client and id_entreprise are left out of the values because
                // they form the condition of the update. Changing either id on the object before
                // calling update targets a different row rather than renaming this one.
                ContentValues.add(new NameValueObjectPair<>(COL_ENTREPRISE, entreprise));
                ContentValues.add(new NameValueObjectPair<>(COL_NOM, nom));
                ContentValues.add(new NameValueObjectPair<>(COL_PRENOM, prenom));
                ContentValues.add(new NameValueObjectPair<>(COL_NUMCIVIQUE, numcivique));
                ContentValues.add(new NameValueObjectPair<>(COL_RUE, rue));
                ContentValues.add(new NameValueObjectPair<>(COL_APPART, appart));
                ContentValues.add(new NameValueObjectPair<>(COL_QUARTIER, quartier));
                ContentValues.add(new NameValueObjectPair<>(COL_VILLE, ville));
                ContentValues.add(new NameValueObjectPair<>(COL_PROVINCE, province));
                ContentValues.add(new NameValueObjectPair<>(COL_CODEPOSTAL, codepostal));
                ContentValues.add(new NameValueObjectPair<>(COL_TEL, tel));
                ContentValues.add(new NameValueObjectPair<>(COL_CELL, cell));
                ContentValues.add(new NameValueObjectPair<>(COL_TELBUREAU, telbureau));
                ContentValues.add(new NameValueObjectPair<>(COL_CONTRATNOTES, contratnotes));
                ContentValues.add(new NameValueObjectPair<>(COL_NOTESDENEIGEMENT, notesdeneigement));
                ContentValues.add(new NameValueObjectPair<>(COL_NOTES, notes));
                ContentValues.add(new NameValueObjectPair<>(COL_AUTRESNOTES, autresnotes));
                ContentValues.add(new NameValueObjectPair<>(COL_DATE_SYNCRO, date_syncro));
                ContentValues.add(new NameValueObjectPair<>(COL_SUPPRIME, supprime));
                // The condition is built from the current ids: for id_client 12 and id_entreprise
                // 3 it reads "id_client = 12 AND id_entreprise = 3". Both values are ints, so the
                // inserted text holds only digits and an optional minus sign.
                retour = mySQLiteAdapter != null ? mySQLiteAdapter.updateRecord(context, TABLE_NAME, ContentValues, COL_ID_CLIENT + " = " + Integer.toString(id_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)) : sqLiteAdapter.updateRecord(context, TABLE_NAME, ContentValues, COL_ID_CLIENT + " = " + Integer.toString(id_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            }
            catch (Exception ex)
            {
                Logger.e("cclient.update", ex.getMessage());
            }
        }
        return retour;
    }

    public boolean update(SQLiteAdapter mySQLiteAdapter)
    {
        // Adds the application context and forwards the given adapter.
        return update(MyApplication.getContext(), mySQLiteAdapter);
    }

    //INSERT OR UPDATE
    public boolean insertOrUpdate(Context context)
    {
        // Delegates with a null adapter, which selects the shared static adapter.
        return insertOrUpdate(context, null);
    }

    public boolean insertOrUpdate()
    {
        return insertOrUpdate(MyApplication.getContext(), null);
    }

    public boolean insertOrUpdate(Context context, SQLiteAdapter mySQLiteAdapter)
    {
        // Returns false when no adapter is available or when createOrUpdateRecord throws.
        boolean retour = false;
        if (DatabaseObject.sqLiteAdapter != null || mySQLiteAdapter != null)
        {
            try
            {
                final List<NameValueObjectPair<?>> ContentValues = new ArrayList<>();
                // Unlike update, the key columns are included, and the full list of 21 values is
                // sent together with COL_NAMES, COL_CLASSES and the key condition.
                ContentValues.add(new NameValueObjectPair<>(COL_ID_CLIENT, id_client));
                ContentValues.add(new NameValueObjectPair<>(COL_ID_ENTREPRISE, id_entreprise));
                ContentValues.add(new NameValueObjectPair<>(COL_ENTREPRISE, entreprise));
                ContentValues.add(new NameValueObjectPair<>(COL_NOM, nom));
                ContentValues.add(new NameValueObjectPair<>(COL_PRENOM, prenom));
                ContentValues.add(new NameValueObjectPair<>(COL_NUMCIVIQUE, numcivique));
                ContentValues.add(new NameValueObjectPair<>(COL_RUE, rue));
                ContentValues.add(new NameValueObjectPair<>(COL_APPART, appart));
                ContentValues.add(new NameValueObjectPair<>(COL_QUARTIER, quartier));
                ContentValues.add(new NameValueObjectPair<>(COL_VILLE, ville));
                ContentValues.add(new NameValueObjectPair<>(COL_PROVINCE, province));
                ContentValues.add(new NameValueObjectPair<>(COL_CODEPOSTAL, codepostal));
                ContentValues.add(new NameValueObjectPair<>(COL_TEL, tel));
                ContentValues.add(new NameValueObjectPair<>(COL_CELL, cell));
                ContentValues.add(new NameValueObjectPair<>(COL_TELBUREAU, telbureau));
                ContentValues.add(new NameValueObjectPair<>(COL_CONTRATNOTES, contratnotes));
                ContentValues.add(new NameValueObjectPair<>(COL_NOTESDENEIGEMENT, notesdeneigement));
                ContentValues.add(new NameValueObjectPair<>(COL_NOTES, notes));
                ContentValues.add(new NameValueObjectPair<>(COL_AUTRESNOTES, autresnotes));
                ContentValues.add(new NameValueObjectPair<>(COL_DATE_SYNCRO, date_syncro));
                ContentValues.add(new NameValueObjectPair<>(COL_SUPPRIME, supprime));
                // Uses the same adapter choice and the same id-pair condition as update and
                // delete; the column name and type arrays travel with the values.
                retour = mySQLiteAdapter != null ? mySQLiteAdapter.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, ContentValues, COL_ID_CLIENT + " = " + Integer.toString(id_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)) : sqLiteAdapter.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, ContentValues, COL_ID_CLIENT + " = " + Integer.toString(id_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            }
            catch (Exception ex)
            {
                Logger.e("cclient.insertOrUpdate", ex.getMessage());
            }
        }
        return retour;
    }

    public boolean insertOrUpdate(SQLiteAdapter mySQLiteAdapter)
    {
        return insertOrUpdate(MyApplication.getContext(), mySQLiteAdapter);
    }

    //DELETE ALL
    public static boolean deleteAll(Context context, SQLiteAdapter mySQLiteAdapter)
    {
        // Returns false when no adapter is available or when deleteRecord throws.
        boolean retour = false;
        if (DatabaseObject.sqLiteAdapter != null || mySQLiteAdapter != null)
        {
            try
            {
                // Passes "" as the condition where delete passes the id pair, so the result does
                // not depend on any object's fields. Exceptions are swallowed here without a log
                // entry, unlike the instance methods, and the result stays false.
                retour = mySQLiteAdapter != null ? mySQLiteAdapter.deleteRecord(context, TABLE_NAME, "") : sqLiteAdapter.deleteRecord(context, TABLE_NAME, "");
            }
            catch (Exception ignored)
            {

            }
        }
        return retour;
    }

    public static boolean deleteAll(SQLiteAdapter mySQLiteAdapter)
    {
        // Adds the application context and forwards the given adapter.
        return deleteAll(MyApplication.getContext(), mySQLiteAdapter);
    }

    public static boolean deleteAll()
    {
        // Uses the application context and the shared static adapter.
        return deleteAll(MyApplication.getContext(), null);
    }

    public static boolean deleteAll(Context context)
    {
        return deleteAll(context, null);
    }
    //DELETE

    @Override
    public boolean delete(Context context)
    {
        return delete(context, null);
    }

    public boolean delete()
    {
        // Goes through delete(Context), which in turn passes a null adapter.
        return delete(MyApplication.getContext());
    }

    @Override
    public boolean delete(Context context, SQLiteAdapter mySQLiteAdapter)
    {
        // Returns false when no adapter is available or when deleteRecord throws.
        boolean retour = false;
        if (DatabaseObject.sqLiteAdapter != null || mySQLiteAdapter != null)
        {
            try
            {
                // Targets only the row matching both current ids, for example "id_client = 12 AND
                // id_entreprise = 3". An object still holding the default ids targets "id_client =
                // 0 AND id_entreprise = 0".
                retour = mySQLiteAdapter != null ? mySQLiteAdapter.deleteRecord(context, TABLE_NAME, COL_ID_CLIENT + " = " + Integer.toString(id_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)) : sqLiteAdapter.deleteRecord(context, TABLE_NAME, COL_ID_CLIENT + " = " + Integer.toString(id_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
            }
            catch (Exception ex)
            {
                Logger.e("cclient.delete", ex.getMessage());
            }
        }
        return retour;
    }

    public boolean delete(SQLiteAdapter mySQLiteAdapter)
    {
        return delete(MyApplication.getContext(), mySQLiteAdapter);
    }

    //FIND
    public static cclient Find(Context context, int id_client, int id_entreprise)
    {
        return Find(context, null, id_client, id_entreprise);
    }

    public static cclient Find(int id_client, int id_entreprise)
    {
        // Uses the application context and the shared static adapter.
        return Find(MyApplication.getContext(), null, id_client, id_entreprise);
    }

    public static cclient Find(SQLiteAdapter mySQLiteAdapter, int id_client, int id_entreprise)
    {
        return Find(MyApplication.getContext(), mySQLiteAdapter, id_client, id_entreprise);
    }

    public static cclient Find(Context context, SQLiteAdapter mySQLiteAdapter, int id_client, int id_entreprise)
    {
        cclient retour = null;
        try
        {
            // A fresh default object carries the two ids into find, which reads them to build its
            // condition.
            retour = new cclient();
            retour.setIdClient(id_client);
            retour.setIdEntreprise(id_entreprise);
            // find replaces the fields with the stored row. When the fetch returns null, the Clear
            // inside find has already reset both ids to 0.
            retour.find(context, mySQLiteAdapter);
            // Null is returned in two cases. The first is when either id is 0 or below after the
            // lookup, which covers a row that was not found as well as inputs such as Find(0, 5).
            // The second is when no adapter exists at all: find then does nothing, and without
            // this check the positive ids passed in would survive and make an empty object look
            // found.
            if (!(retour.getIdClient() > 0 && retour.getIdEntreprise() > 0) || (DatabaseObject.sqLiteAdapter == null && mySQLiteAdapter == null)) retour = null;
        }
        catch (Exception ex)
        {
            // On an exception the error is logged, and retour keeps whatever value it held at that
            // moment.
            Logger.e("cclient.Find", ex.getMessage());
        }
        return retour;
    }

    public void find()
    {
        // Uses the application context and the shared static adapter.
        find(MyApplication.getContext(), null);
    }

    @Override
    public void find(Context context)
    {
        find(context, null);
    }

    public void find(SQLiteAdapter mySQLiteAdapter)
    {
        find(MyApplication.getContext(), mySQLiteAdapter);
    }

    @Override
    public void find(Context context, SQLiteAdapter mySQLiteAdapter)
    {
        // With no adapter, the object is left untouched, ids included.
        if (DatabaseObject.sqLiteAdapter != null || mySQLiteAdapter != null)
        {
            try
            {
                // The condition is built from id_client and id_entreprise as the fetch arguments
                // are evaluated, before Clear runs. This order matters: clearing first would query
                // for ids 0 and 0.
                final ArrayList<NameValueObjectPair<?>> LstObj = mySQLiteAdapter != null ? mySQLiteAdapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_CLIENT + " = " + Integer.toString(id_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)) : sqLiteAdapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_CLIENT + " = " + Integer.toString(id_client) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
                // Resets every field, so columns absent from the result keep their defaults
                // instead of values from an earlier record.
                Clear();
                // A null result leaves the object cleared with both ids at 0, which is how Find
                // detects a miss.
                if (LstObj != null)
                {
                    for (final NameValueObjectPair<?> obj : LstObj)
                    {
                        // Columns are matched by name, not by position, so the order of pairs in
                        // the result does not matter, and names outside COL_NAMES are ignored.
                        final String FieldName = obj.getName();
                        // The casts require an Integer for the ids and a String for text,
                        // date_syncro and supprime; numcivique instead goes through toString and
                        // StrToFloat, so it accepts any non-null value whose text parses. A type
                        // mismatch throws ClassCastException, which is logged below and stops the
                        // loop with only the earlier fields set.
                        if (FieldName.equals(COL_ID_CLIENT)) setIdClient((int) obj.getValue());
                        else if (FieldName.equals(COL_ID_ENTREPRISE)) setIdEntreprise((int) obj.getValue());
                        else if (FieldName.equals(COL_ENTREPRISE)) setEntreprise((String) obj.getValue());
                        else if (FieldName.equals(COL_NOM)) setNom((String) obj.getValue());
                        else if (FieldName.equals(COL_PRENOM)) setPrenom((String) obj.getValue());
                        else if (FieldName.equals(COL_NUMCIVIQUE)) setNumCivique(RHScript.StrToFloat(obj.getValue().toString()));
                        else if (FieldName.equals(COL_RUE)) setRue((String) obj.getValue());
                        else if (FieldName.equals(COL_APPART)) setAppart((String) obj.getValue());
                        else if (FieldName.equals(COL_QUARTIER)) setQuartier((String) obj.getValue());
                        else if (FieldName.equals(COL_VILLE)) setVille((String) obj.getValue());
                        else if (FieldName.equals(COL_PROVINCE)) setProvince((String) obj.getValue());
                        else if (FieldName.equals(COL_CODEPOSTAL)) setCodePostal((String) obj.getValue());
                        else if (FieldName.equals(COL_TEL)) setTel((String) obj.getValue());
                        else if (FieldName.equals(COL_CELL)) setCell((String) obj.getValue());
                        else if (FieldName.equals(COL_TELBUREAU)) setTelBureau((String) obj.getValue());
                        else if (FieldName.equals(COL_CONTRATNOTES)) setContratNotes((String) obj.getValue());
                        else if (FieldName.equals(COL_NOTESDENEIGEMENT)) setNotesDeneigement((String) obj.getValue());
                        else if (FieldName.equals(COL_NOTES)) setNotes((String) obj.getValue());
                        else if (FieldName.equals(COL_AUTRESNOTES)) setAutresNotes((String) obj.getValue());
                        else if (FieldName.equals(COL_DATE_SYNCRO)) setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) obj.getValue()));
                        else if (FieldName.equals(COL_SUPPRIME)) setSupprime(RHScript.StrToBool((String) obj.getValue()));
                    }
                }
            }
            catch (Exception ex)
            {
                // Logs the failure; the object keeps the fields that were set before the
                // exception.
                Logger.e("cclient.find", ex.getMessage());
            }
        }
    }

    //FIND ALL
    public static ArrayList<cclient> FindAll(SQLiteAdapter mySQLiteAdapter)
    {
        // Overloads without a flag pass true, so their results include rows flagged supprime.
        return FindAll(MyApplication.getContext(), mySQLiteAdapter, true);
    }

    public static ArrayList<cclient> FindAll(boolean inclure_supprime, SQLiteAdapter mySQLiteAdapter)
    {
        return FindAll(MyApplication.getContext(), mySQLiteAdapter, inclure_supprime);
    }

    public static ArrayList<cclient> FindAll(Context context, SQLiteAdapter mySQLiteAdapter)
    {
        return FindAll(context, mySQLiteAdapter, true);
    }

    public static ArrayList<cclient> FindAll(Context context, SQLiteAdapter mySQLiteAdapter, boolean inclure_supprime)
    {
        // The static forms create a throwaway default instance only to reach the instance findAll,
        // whose result does not depend on that instance's fields.
        final cclient obj = new cclient();
        return obj.findAll(context, mySQLiteAdapter, inclure_supprime);
    }

    public static ArrayList<cclient> FindAll()
    {
        // Uses the application context, the shared static adapter and includes flagged rows.
        return FindAll(MyApplication.getContext(), null, true);
    }

    public static ArrayList<cclient> FindAll(boolean inclure_supprime)
    {
        return FindAll(MyApplication.getContext(), null, inclure_supprime);
    }

    public static ArrayList<cclient> FindAll(Context context)
    {
        return FindAll(context, null, true);
    }

    public static ArrayList<cclient> FindAll(Context context, boolean inclure_supprime)
    {
        return FindAll(context, null, inclure_supprime);
    }

    public ArrayList<cclient> findAll()
    {
        // Uses the application context and the shared static adapter, and includes flagged rows.
        return findAll(MyApplication.getContext(), null, true);
    }

    public ArrayList<cclient> findAll(boolean inclure_supprime)
    {
        return findAll(MyApplication.getContext(), null, inclure_supprime);
    }

    @Override
    public ArrayList<cclient> findAll(Context context)
    {
        return findAll(context, null, true);
    }

    public ArrayList<cclient> findAll(Context context, boolean inclure_supprime)
    {
        return findAll(context, null, inclure_supprime);
    }

    public ArrayList<cclient> findAll(SQLiteAdapter mySQLiteAdapter)
    {
        return findAll(MyApplication.getContext(), mySQLiteAdapter, true);
    }

    public ArrayList<cclient> findAll(SQLiteAdapter mySQLiteAdapter, boolean inclure_supprime)
    {
        return findAll(MyApplication.getContext(), mySQLiteAdapter, inclure_supprime);
    }

    @Override
    public ArrayList<cclient> findAll(Context context, SQLiteAdapter mySQLiteAdapter)
    {
        return findAll(context, mySQLiteAdapter, true);
    }

    public ArrayList<cclient> findAll(Context context, SQLiteAdapter mySQLiteAdapter, boolean inclure_supprime)
    {
        // Stays null when no adapter is available or when fetchAllRecord returns null, while a
        // non-null empty result gives an empty list, so callers must handle both cases.
        ArrayList<cclient> retour = null;
        if (DatabaseObject.sqLiteAdapter != null || mySQLiteAdapter != null)
        {
            try
            {
                // When inclure_supprime is true, the condition passed is ""; when false, it is
                // "supprime = 0", which keeps only rows not flagged.
                final ArrayList<ArrayList<NameValueObjectPair<?>>> LstLstObj = mySQLiteAdapter != null ? mySQLiteAdapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, inclure_supprime ? "" : COL_SUPPRIME + " = 0") : sqLiteAdapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, inclure_supprime ? "" : COL_SUPPRIME + " = 0");
                if (LstLstObj != null)
                {
                    // The list is created only after a non-null fetch. If an exception occurs
                    // mid-loop, it is logged and the list returned holds the rows built before it.
                    retour = new ArrayList<>(); //initialiser l'array list
                    for (final ArrayList<NameValueObjectPair<?>> LstObj : LstLstObj)
                    {
                        // A new default object is built per row, so a column missing from that row
                        // keeps its default instead of a value carried over from the previous row.
                        final cclient obj = new cclient();
                        for (final NameValueObjectPair<?> objTuple : LstObj)
                        {
                            final String FieldName = objTuple.getName();
                            // Uses the same name matching as find, with one difference: numcivique
                            // is cast straight to float here, which requires a Float value,
                            // whereas find parses its text with StrToFloat. The ids need an
                            // Integer, and text, date_syncro and supprime need a String.
                            if (FieldName.equals(COL_ID_CLIENT)) obj.setIdClient((int) objTuple.getValue());
                            else if (FieldName.equals(COL_ID_ENTREPRISE)) obj.setIdEntreprise((int) objTuple.getValue());
                            else if (FieldName.equals(COL_ENTREPRISE)) obj.setEntreprise((String) objTuple.getValue());
                            else if (FieldName.equals(COL_NOM)) obj.setNom((String) objTuple.getValue());
                            else if (FieldName.equals(COL_PRENOM)) obj.setPrenom((String) objTuple.getValue());
                            else if (FieldName.equals(COL_NUMCIVIQUE)) obj.setNumCivique((float) objTuple.getValue());
                            else if (FieldName.equals(COL_RUE)) obj.setRue((String) objTuple.getValue());
                            else if (FieldName.equals(COL_APPART)) obj.setAppart((String) objTuple.getValue());
                            else if (FieldName.equals(COL_QUARTIER)) obj.setQuartier((String) objTuple.getValue());
                            else if (FieldName.equals(COL_VILLE)) obj.setVille((String) objTuple.getValue());
                            else if (FieldName.equals(COL_PROVINCE)) obj.setProvince((String) objTuple.getValue());
                            else if (FieldName.equals(COL_CODEPOSTAL)) obj.setCodePostal((String) objTuple.getValue());
                            else if (FieldName.equals(COL_TEL)) obj.setTel((String) objTuple.getValue());
                            else if (FieldName.equals(COL_CELL)) obj.setCell((String) objTuple.getValue());
                            else if (FieldName.equals(COL_TELBUREAU)) obj.setTelBureau((String) objTuple.getValue());
                            else if (FieldName.equals(COL_CONTRATNOTES)) obj.setContratNotes((String) objTuple.getValue());
                            else if (FieldName.equals(COL_NOTESDENEIGEMENT)) obj.setNotesDeneigement((String) objTuple.getValue());
                            else if (FieldName.equals(COL_NOTES)) obj.setNotes((String) objTuple.getValue());
                            else if (FieldName.equals(COL_AUTRESNOTES)) obj.setAutresNotes((String) objTuple.getValue());
                            else if (FieldName.equals(COL_DATE_SYNCRO)) obj.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) objTuple.getValue()));
                            else if (FieldName.equals(COL_SUPPRIME)) obj.setSupprime(RHScript.StrToBool((String) objTuple.getValue()));
                        }
                        // Rows are appended in the order fetchAllRecord returns them.
                        retour.add(obj);
                    }
                }
            }
            catch (Exception ex)
            {
                // Logs the failure and returns the partly filled list, or null if the exception
                // came before it was created.
                Logger.e("cclient.findAll", ex.getMessage());
            }
        }
        return retour;
    }

    @Override
    public cclient Clone()
    {
        // Goes through the full constructor, so the setters run again. Strings are immutable, but
        // date_syncro is the same Date object in both instances because setDateSyncro stores the
        // reference it receives, so changing that Date through one instance shows in the other.
        return new cclient(
                id_client,
                id_entreprise,
                entreprise,
                nom,
                prenom,
                numcivique,
                rue,
                appart,
                quartier,
                ville,
                province,
                codepostal,
                tel,
                cell,
                telbureau,
                contratnotes,
                notesdeneigement,
                notes,
                autresnotes,
                date_syncro,
                supprime);
    }

    @Override
    public void Clear()
    {
        // Restores every default, ids included; find relies on this to mark a miss with ids 0.
        Initialisation();
    }

    public static JSONArray toJSONArray(cclient obj)
    {
        // Returns null for a null obj.
        JSONArray retour = null;
        if (obj != null)
        {
            retour = new JSONArray();
            try
            {
                // Produces a positional array, not an object keyed by name: the order follows
                // COL_NAMES, with id_client at index 0 and supprime at index 20, so a reader must
                // use the same order. The JSONObject constructor of this class reads named keys
                // and cannot take this output.
                retour.put(obj.getIdClient());
                retour.put(obj.getIdEntreprise());
                retour.put(obj.getEntreprise());
                retour.put(obj.getNom());
                retour.put(obj.getPrenom());
                // The float widens to double for put. A NaN or infinite value makes put throw
                // JSONException, which is logged, and the returned array then keeps only the first
                // five entries.
                retour.put(obj.getNumCivique());
                retour.put(obj.getRue());
                retour.put(obj.getAppart());
                retour.put(obj.getQuartier());
                retour.put(obj.getVille());
                retour.put(obj.getProvince());
                retour.put(obj.getCodePostal());
                retour.put(obj.getTel());
                retour.put(obj.getCell());
                retour.put(obj.getTelBureau());
                retour.put(obj.getContratNotes());
                retour.put(obj.getNotesDeneigement());
                retour.put(obj.getNotes());
                retour.put(obj.getAutresNotes());
                // The date is written as SQLite text, the same form that the JSON constructor and
                // find parse back.
                retour.put(RHScript.DateTimeToSQLite(obj.getDateSyncro()));
                retour.put(obj.getSupprime());
            }
            catch (Exception ex)
            {
                // Logs the failure and returns the array as filled so far.
                Logger.e("cclient.toJSONArray 1", ex.getMessage());
            }
        }
        return retour;
    }

    public JSONArray toJSONArray()
    {
        // Instance form of the static conversion, applied to this object.
        return toJSONArray(this);
    }

    public static JSONArray toJSONArray(cclient[] LstObj)
    {
        // Returns null for null input; an empty array gives an empty JSONArray.
        JSONArray retour = null;
        if (LstObj != null)
        {
            retour = new JSONArray();
            try
            {
                // Each element becomes a nested positional array, so the result is an array of
                // arrays. A null element throws NullPointerException, which is logged, leaving
                // only the entries before it in the result.
                for (int idx = 0; idx < LstObj.length; idx++) retour.put(LstObj[idx].toJSONArray());
            }
            catch (Exception ex)
            {
                Logger.e("cclient.toJSONArray 2", ex.getMessage());
            }
        }
        return retour;
    }

    //IDebugable
    @Override
    public String DebugInfo()
    {
        // Delegates with level 0.
        return DebugInfo(0);
    }

    @Override
    public String DebugInfo(int nivel)
    {
        // Builds one line of text. The ids go through IntToStr, numcivique through
        // FormatFloatWithFixedZeroDec with 2, date_syncro through its SQLite text form and
        // supprime through BoolToStr, and text values are wrapped in single quotes.
        return "Client{" +
                "id_client=" + RHScript.IntToStr(id_client) +
                ", id_entreprise=" + RHScript.IntToStr(id_entreprise) +
                ", nom='" + nom + '\'' +
                ", prenom='" + prenom + '\'' +
                ", numcivique='" + RHScript.FormatFloatWithFixedZeroDec(numcivique, 2) + '\'' +
                ", rue='" + rue + '\'' +
                ", appart='" + appart + '\'' +
                ", quartier='" + quartier + '\'' +
                ", ville='" + ville + '\'' +
                ", province='" + province + '\'' +
                ", codepostal='" + codepostal + '\'' +
                ", tel='" + tel + '\'' +
                ", cell='" + cell + '\'' +
                ", telbureau='" + telbureau + '\'' +
                ", contratnotes='" + contratnotes + '\'' +
                ", notesdeneigement='" + notesdeneigement + '\'' +
                ", notes='" + notes + '\'' +
                ", autresnotes='" + autresnotes + '\'' +
                ", date_syncro=" + RHScript.DateTimeToSQLite(date_syncro) +
                ", supprime=" + RHScript.BoolToStr(supprime) +
                '}';
    }

    //GET ET SET  // Max  1234567890
    public int getIdClient()
    {
        return id_client;
    }

    public void setIdClient(int id)
    {
        // Performs no range check. Values of 0 or below are stored, but they make Find return null
        // and form part of every key condition.
        this.id_client = id;
    }

    public int getIdEntreprise()
    {
        return id_entreprise;
    }

    public void setIdEntreprise(int id)
    {
        // Same rule as setIdClient: no check here, and a non-positive value makes Find report not
        // found.
        this.id_entreprise = id;
    }

    public String getEntreprise()
    {
        return entreprise;
    }

    public void setEntreprise(String string)
    {
        // Stores the result of RHScript.StringMaxLength with the 50-character limit rather than
        // the raw argument, so getEntreprise can return something different from what was passed.
        this.entreprise = RHScript.StringMaxLength(string, COL_ENTREPRISE_MAX_CHAR);
    }

    public String getNom()
    {
        return nom;
    }

    public void setNom(String string)
    {
        // Same rule with a limit of 25; a null argument reaches StringMaxLength as is.
        this.nom = RHScript.StringMaxLength(string, COL_NOM_MAX_CHAR);
    }

    public String getPrenom()
    {
        return prenom;
    }

    public void setPrenom(String string)
    {
        this.prenom = RHScript.StringMaxLength(string, COL_PRENOM_MAX_CHAR);
    }

    public float getNumCivique()
    {
        return numcivique;
    }

    public void setNumCivique(float num)
    {
        // Any float is stored, including negative and fractional values; toJSONArray logs a NaN or
        // infinite value instead of writing it.
        this.numcivique = num;
    }

    public String getRue()
    {
        return rue;
    }

    public void setRue(String string)
    {
        this.rue = RHScript.StringMaxLength(string, COL_RUE_MAX_CHAR);
    }

    public String getAppart()
    {
        return appart;
    }

    public void setAppart(String string)
    {
        // Uses a limit of 15, the second smallest among the text columns.
        this.appart = RHScript.StringMaxLength(string, COL_APPART_MAX_CHAR);
    }

    public String getQuartier()
    {
        return quartier;
    }

    public void setQuartier(String string)
    {
        this.quartier = RHScript.StringMaxLength(string, COL_QUARTIER_MAX_CHAR);
    }

    public String getVille()
    {
        return ville;
    }

    public void setVille(String string)
    {
        this.ville = RHScript.StringMaxLength(string, COL_VILLE_MAX_CHAR);
    }

    public String getProvince()
    {
        return province;
    }

    public void setProvince(String string)
    {
        // Uses a limit of 20.
        this.province = RHScript.StringMaxLength(string, COL_PROVINCE_MAX_CHAR);
    }

    public String getCodePostal()
    {
        return codepostal;
    }

    public void setCodePostal(String code)
    {
        // Uses a limit of 7, the smallest of the text columns.
        this.codepostal = RHScript.StringMaxLength(code, COL_CODEPOSTAL_MAX_CHAR);
    }

    public String getTel()
    {
        return tel;
    }

    public void setTel(String string)
    {
        this.tel = RHScript.StringMaxLength(string, COL_TEL_MAX_CHAR);
    }

    public String getCell()
    {
        return cell;
    }

    public void setCell(String string)
    {
        this.cell = RHScript.StringMaxLength(string, COL_CELL_MAX_CHAR);
    }

    public String getTelBureau()
    {
        return telbureau;
    }

    public void setTelBureau(String string)
    {
        this.telbureau = RHScript.StringMaxLength(string, COL_TELBUREAU_MAX_CHAR);
    }

    public String getContratNotes()
    {
        return contratnotes;
    }

    public void setContratNotes(String string)
    {
        // Like the other notes fields, uses a limit of 25.
        this.contratnotes = RHScript.StringMaxLength(string, COL_CONTRATNOTES_MAX_CHAR);
    }

    public String getNotesDeneigement()
    {
        return notesdeneigement;
    }

    public void setNotesDeneigement(String string)
    {
        this.notesdeneigement = RHScript.StringMaxLength(string, COL_NOTESDENEIGEMENT_MAX_CHAR);
    }

    public String getNotes()
    {
        return notes;
    }

    public void setNotes(String string)
    {
        this.notes = RHScript.StringMaxLength(string, COL_NOTES_MAX_CHAR);
    }

    public String getAutresNotes()
    {
        return autresnotes;
    }

    public void setAutresNotes(String string)
    {
        this.autresnotes = RHScript.StringMaxLength(string, COL_AUTRESNOTES_MAX_CHAR);
    }

    public Date getDateSyncro()
    {
        // Returns the stored reference, not a copy, so changes made to the returned Date also
        // change this object.
        return date_syncro;
    }

    public void setDateSyncro(Date date)
    {
        // Stores the reference as is, with no null check and no limit.
        this.date_syncro = date;
    }

    public boolean getSupprime()
    {
        return supprime;
    }

    public void setSupprime(boolean bool)
    {
        // Only sets the field and removes nothing from the database. Once update or insertOrUpdate
        // writes it to the supprime column, findAll with inclure_supprime false skips that row.
        this.supprime = bool;
    }

    //FIN
}
