/*
 * Maps one row of the rh_gsm_tlienrouteadresse SQLite table. Each row is keyed by id_lien and
 * id_entreprise and holds route, address, period and client ids, an order number, a sync date and
 * a deleted flag. An object is built empty, from positional arguments or from a keyed JSONObject.
 * It is then written or read through an SQLiteAdapter: the one passed in wins, the class-wide
 * static adapter is the fallback, and with both null no database call is made. Row-level methods
 * match on a where clause built from the two key columns and read results back by column name.
 * Exceptions are caught inside, so callers see only -1, false or null.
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
 * Instances are plain mutable holders. The key used by update, delete and find is whatever id_lien
 * and id_entreprise hold at the moment of the call.
 */
public class clien_route_adresse extends DatabaseObject implements IDatabaseObject, IDebugable {

    /**
     * Together with id_entreprise, forms the key that every single-row where clause in this class
     * matches on.
     */
    private int id_lien;
    private int id_entreprise;
    private int id_route;
    private int id_adresse;
    private int id_periode;
    private int id_client;
    private int ordre;
    /**
     * Defaults to RHScript.Date0. It is handed to the adapter as a Date on writes but comes back
     * from it as a String that is parsed with SQLiteDateTimeToDateTime.
     */
    private Date date_syncro;
    /**
     * Soft-delete flag: findAll with inclureSupprime false keeps only rows whose stored value
     * equals 0.
     */
    private boolean supprime;

    // Dans la BD SQLite
    protected static final String TABLE_NAME = "rh_gsm_tlienrouteadresse";
    protected static final String COL_ID_LIEN = "id_lien";
    protected static final String COL_ID_ENTREPRISE = "id_entreprise";
    protected static final String COL_ID_ROUTE = "id_route";
    protected static final String COL_ID_ADRESSE = "id_adresse";
    protected static final String COL_ID_PERIODE = "id_periode";
    protected static final String COL_ID_CLIENT = "id_client";
    protected static final String COL_ORDRE = "ordre";
    protected static final String COL_DATE_SYNCRO = "date_syncro";
    protected static final String COL_SUPPRIME = "supprime";
    /**
     * Column names in field order. COL_CLASSES must stay parallel to this array index for index,
     * because both are handed together to fetchRecord, fetchAllRecord and createOrUpdateRecord.
     */
    protected static final String[] COL_NAMES = { COL_ID_LIEN, COL_ID_ENTREPRISE,
                                                COL_ID_ROUTE, COL_ID_ADRESSE,
                                                COL_ID_PERIODE, COL_ID_CLIENT, COL_ORDRE,
                                                COL_DATE_SYNCRO, COL_SUPPRIME };
    /**
     * Java type of the column at the same position in COL_NAMES. Adding a column means extending
     * both arrays, the value lists in insert and insertOrUpdate, and the name matching in find and
     * findAll.
     */
    protected static final Class[] COL_CLASSES = { int.class, int.class, int.class,
                                                 int.class, int.class, int.class, int.class,
                                                 Date.class, boolean.class};

    //region "Constructeur"
    public clien_route_adresse() { Initialisation(); }
    /**
     * Keys absent from the JSON, or whose conversion throws, keep their default value.
     */
    public clien_route_adresse(JSONObject jsonObject) {Initialisation(jsonObject); }
    /**
     * Arguments follow the same order as COL_NAMES, which is also the order Clone passes them in.
     */
    public clien_route_adresse(   int id_lien,
                                  int id_entreprise,
                                  int id_route,
                                  int id_adresse,
                                  int id_periode,
                                  int id_client,
                                  int ordre,
                                  Date date_syncro,
                                  boolean supprime) {
        Initialisation(id_lien, id_entreprise, id_route, id_adresse, id_periode, id_client, ordre, date_syncro, supprime);
    }
    //endregion

    //region "Initialisation"
    private void Initialisation( int id_lien,
                                 int id_entreprise,
                                 int id_route,
                                 int id_adresse,
                                 int id_periode,
                                 int id_client,
                                 int ordre,
                                 Date date_syncro,
                                 boolean supprime) {
        try {
            setIdLien(id_lien);
            setIdEntreprise(id_entreprise);
            setIdRoute(id_route);
            setIdAdresse(id_adresse);
            setIdPeriode(id_periode);
            setIdClient(id_client);
            setOrdre(ordre);
            setDateSyncro(date_syncro);
            setSupprime(supprime);

        } catch(Exception excep) {
            Logger.e("clien_route_adresse.Initialisation 1",excep.getMessage());
        }

    }

    /**
     * Sets the six ids and ordre to 0, the date to RHScript.Date0 and the flag to false; Clear and
     * the JSON constructor both start from this state.
     */
    private void Initialisation() {
        Initialisation(0,
                       0,
                       0,
                       0,
                       0,
                       0,
                       0,
                       RHScript.Date0,
                       false);

    }

    private void Initialisation(JSONObject jsonObject) {
        try {
            // Defaults come first so that any key the JSON lacks stays at 0, Date0 or false.
            Initialisation();

            // A null object yields a fully default instance rather than an error.
            if(jsonObject == null)
                return;

            // Each key is converted in its own try block. For {"id_lien":"12","ordre":"x"}, if
            // converting ordre throws, ordre stays 0 while id_lien still becomes 12. Values are
            // read with getString, so a JSON number 12 reaches StrToInt as the text "12".
            if(jsonObject.has("id_lien"))
                try {setIdLien(RHScript.StrToInt(jsonObject.getString("id_lien")));} catch(Exception ignore){}
            if(jsonObject.has("id_entreprise"))
                try {setIdEntreprise(RHScript.StrToInt(jsonObject.getString("id_entreprise")));} catch(Exception ignore){}
            if(jsonObject.has("id_route"))
                try {setIdRoute(RHScript.StrToInt(jsonObject.getString("id_route")));} catch(Exception ignore){}
            if(jsonObject.has("id_adresse"))
                try {setIdAdresse(RHScript.StrToInt(jsonObject.getString("id_adresse")));} catch(Exception ignore){}
            if(jsonObject.has("id_periode"))
                try {setIdPeriode(RHScript.StrToInt(jsonObject.getString("id_periode")));} catch(Exception ignore){}
            if(jsonObject.has("id_client"))
                try {setIdClient(RHScript.StrToInt(jsonObject.getString("id_client")));} catch(Exception ignore){}
            if(jsonObject.has("ordre"))
                try {setOrdre(RHScript.StrToInt(jsonObject.getString("ordre")));} catch(Exception ignore){}
            // The date is read as text and parsed with SQLiteDateTimeToDateTime; if that throws,
            // date_syncro keeps Date0.
            if(jsonObject.has("date_syncro"))
                try {setDateSyncro(RHScript.SQLiteDateTimeToDateTime(jsonObject.getString("date_syncro")));} catch(Exception ignore){}
            // The flag is also read as text and converted with StrToBool, so a JSON boolean or a
            // string both go through the same path.
            if(jsonObject.has("supprime"))
                try {setSupprime(RHScript.StrToBool(jsonObject.getString("supprime")));} catch(Exception ignore){}

        } catch(Exception excep) {
            Logger.e("clien_route_adresse.Initialisation 2", excep.getMessage());
        }


    }
    //endregion

    //region "BD"

    //region "Insert"
    @Override
    public long insert(Context context) { return insert(context, null); }
    /**
     * Overloads without a Context use MyApplication.getContext(); overloads without an adapter
     * pass null, which means the class-wide adapter.
     */
    public long insert() { return insert(MyApplication.getContext(), null); }
    @Override
    public long insert(Context context, SQLiteAdapter sqLiteAdapter) {
        // Stays -1 when no adapter is available or createRecord throws; otherwise it is whatever
        // createRecord returns.
        long retour = -1;
        // The passed adapter takes precedence and the class-wide static one is the fallback; with
        // both null nothing is written.
        if( (clien_route_adresse.sqLiteAdapter != null) || sqLiteAdapter != null) { // La BD a été initialisé?
            try {
                List<NameValueObjectPair<?>> valuesList = new ArrayList<>();

                // All nine columns are sent, both key columns included, so id_lien and
                // id_entreprise must be set before inserting.
                valuesList.add(new NameValueObjectPair<>(COL_ID_LIEN, id_lien));
                valuesList.add(new NameValueObjectPair<>(COL_ID_ENTREPRISE, id_entreprise));
                valuesList.add(new NameValueObjectPair<>(COL_ID_ROUTE, id_route));
                valuesList.add(new NameValueObjectPair<>(COL_ID_ADRESSE, id_adresse));
                valuesList.add(new NameValueObjectPair<>(COL_ID_PERIODE, id_periode));
                valuesList.add(new NameValueObjectPair<>(COL_ID_CLIENT, id_client));
                valuesList.add(new NameValueObjectPair<>(COL_ORDRE, ordre));
                valuesList.add(new NameValueObjectPair<>(COL_DATE_SYNCRO, date_syncro));
                valuesList.add(new NameValueObjectPair<>(COL_SUPPRIME, supprime));

                retour = sqLiteAdapter != null ? sqLiteAdapter.createRecord(context, clien_route_adresse.TABLE_NAME, valuesList) :
                                                 clien_route_adresse.sqLiteAdapter.createRecord(context, clien_route_adresse.TABLE_NAME, valuesList);


            } catch (Exception excep) {
                Logger.e("clien_route_adresse.insert", excep.getMessage());
            }
        }
        return retour;
    }

    public long insert(SQLiteAdapter sqLiteAdapter) { return insert(MyApplication.getContext(), sqLiteAdapter); }
    //endregion

    //region "Update"
    @Override
    public boolean update(Context context) { return update(context, null); }
    /**
     * Same defaults as the insert overloads: application context and class-wide adapter.
     */
    public boolean update() { return update(MyApplication.getContext(), null); }
    @Override
    public boolean update(Context context, SQLiteAdapter sqLiteAdapter) {
        // Stays false when no adapter is available or updateRecord throws.
        boolean retour = false;

        if( (clien_route_adresse.sqLiteAdapter != null) || sqLiteAdapter != null) { // La BD a été initialisé?
            try {
                List<NameValueObjectPair<?>> valuesList = new ArrayList<>();

                // The key columns are not among the values because they select the row in the
                // where clause below. Changing them before calling update therefore targets a
                // different row rather than rewriting the key.
                valuesList.add(new NameValueObjectPair<>(COL_ID_ROUTE, id_route));
                valuesList.add(new NameValueObjectPair<>(COL_ID_ADRESSE, id_adresse));
                valuesList.add(new NameValueObjectPair<>(COL_ID_PERIODE, id_periode));
                valuesList.add(new NameValueObjectPair<>(COL_ID_CLIENT, id_client));
                valuesList.add(new NameValueObjectPair<>(COL_ORDRE, ordre));
                valuesList.add(new NameValueObjectPair<>(COL_DATE_SYNCRO, date_syncro));
                valuesList.add(new NameValueObjectPair<>(COL_SUPPRIME, supprime));

                // Example: id_lien 12 and id_entreprise 3 give "id_lien = 12 AND id_entreprise =
                // 3". The ints are formatted with Integer.toString, so no quoting is involved.
                String deleteWhereClause = COL_ID_LIEN + " = " + Integer.toString(id_lien) + " AND " + COL_ID_ENTREPRISE +
                        " = " + Integer.toString(id_entreprise);

                retour = sqLiteAdapter != null ?sqLiteAdapter.updateRecord(context, clien_route_adresse.TABLE_NAME, valuesList, deleteWhereClause) :
                        clien_route_adresse.sqLiteAdapter.updateRecord(context, clien_route_adresse.TABLE_NAME, valuesList, deleteWhereClause);

            }
            catch(Exception excep) {
                Logger.e("clien_route_adresse.update", excep.getMessage());
            }
        }

        return retour;
    }

    /**
     * Convenience form with the application context and a caller-chosen adapter.
     */
    public boolean update(SQLiteAdapter sqLiteAdapter) { return update(MyApplication.getContext(), sqLiteAdapter); }
    //endregion

    //region "InsertOrUpdate"
    public boolean insertOrUpdate(Context context) { return insertOrUpdate(context, null); }
    public boolean insertOrUpdate() { return insertOrUpdate(MyApplication.getContext(), null); }
    public boolean insertOrUpdate(Context context, SQLiteAdapter sqLiteAdapter) {
        // Stays false when no adapter is available or createOrUpdateRecord throws.
        boolean retour = false;

        if( (clien_route_adresse.sqLiteAdapter != null) || sqLiteAdapter != null) { // La BD a été initialisé?
            try {
                List<NameValueObjectPair<?>> valuesList = new ArrayList<>();

                // Unlike update, the key columns are included in the values, and COL_NAMES and
                // COL_CLASSES travel with them to createOrUpdateRecord.
                valuesList.add(new NameValueObjectPair<>(COL_ID_LIEN, id_lien));
                valuesList.add(new NameValueObjectPair<>(COL_ID_ENTREPRISE, id_entreprise));
                valuesList.add(new NameValueObjectPair<>(COL_ID_ROUTE, id_route));
                valuesList.add(new NameValueObjectPair<>(COL_ID_ADRESSE, id_adresse));
                valuesList.add(new NameValueObjectPair<>(COL_ID_PERIODE, id_periode));
                valuesList.add(new NameValueObjectPair<>(COL_ID_CLIENT, id_client));
                valuesList.add(new NameValueObjectPair<>(COL_ORDRE, ordre));
                valuesList.add(new NameValueObjectPair<>(COL_DATE_SYNCRO, date_syncro));
                valuesList.add(new NameValueObjectPair<>(COL_SUPPRIME, supprime));

                // Same key clause as update, delete and find, built from the current id_lien and
                // id_entreprise.
                String createOrUpdateWhereClause = COL_ID_LIEN + " = " + Integer.toString(id_lien) + " AND " + COL_ID_ENTREPRISE +
                        " = " + Integer.toString(id_entreprise);

                retour = sqLiteAdapter != null ? sqLiteAdapter.createOrUpdateRecord(context, clien_route_adresse.TABLE_NAME,
                                                                                    clien_route_adresse.COL_NAMES,
                                                                                    clien_route_adresse.COL_CLASSES,
                                                                                    valuesList,createOrUpdateWhereClause) :
                                               clien_route_adresse.sqLiteAdapter.createOrUpdateRecord(context, clien_route_adresse.TABLE_NAME,
                                                                                                      clien_route_adresse.COL_NAMES,
                                                                                                      clien_route_adresse.COL_CLASSES,
                                                                                                      valuesList,createOrUpdateWhereClause);

            }
            catch(Exception excep) {
                Logger.e("clien_route_adresse.insertOrUpdate",excep.getMessage());
            }
        }

        return retour;
    }

    public boolean insertOrUpdate(SQLiteAdapter sqLiteAdapter) { return insertOrUpdate(MyApplication.getContext(), sqLiteAdapter); }
    //endregion

    //region "DeleteAll"
    public static boolean deleteAll(Context context, SQLiteAdapter sqLiteAdapter) {
        // Stays false when no adapter is available or deleteRecord throws.
        boolean retour = false;

        if( (clien_route_adresse.sqLiteAdapter != null) || sqLiteAdapter != null) { // La BD a été initialisé?
            // The empty where clause is the same unfiltered form findAll passes when
            // inclureSupprime is true. Exceptions here are dropped without logging, so false is
            // the only sign of failure.
            try {
                retour = sqLiteAdapter != null ? sqLiteAdapter.deleteRecord(context, clien_route_adresse.TABLE_NAME, "") :
                         clien_route_adresse.sqLiteAdapter.deleteRecord(context, clien_route_adresse.TABLE_NAME, "");
            } catch(Exception ignore) { }
        }

        return retour;
    }

    public static boolean deleteAll(SQLiteAdapter sqLiteAdapter) { return deleteAll(MyApplication.getContext(), sqLiteAdapter); }
    /**
     * Uses the application context and the class-wide adapter.
     */
    public static boolean deleteAll() { return deleteAll(MyApplication.getContext(), null); }
    public static boolean deleteAll(Context context) { return deleteAll(context, null); }
    //endregion

    //region "Delete"
    @Override
    public boolean delete(Context context) { return delete(context, null); }
    public boolean delete() { return delete(MyApplication.getContext(), null); }
    @Override
    public boolean delete(Context context, SQLiteAdapter sqLiteAdapter) {
        // Stays false when no adapter is available or deleteRecord throws.
        boolean retour = false;

        if( (clien_route_adresse.sqLiteAdapter != null) || sqLiteAdapter != null) { // La BD a été initialisé?
            try {
                // Only the current key values select the row; the other fields play no part in
                // what is deleted.
                String deleteWhereClause = COL_ID_LIEN + " = " + Integer.toString(id_lien) + " AND " + COL_ID_ENTREPRISE +
                        " = " + Integer.toString(id_entreprise);

                retour = sqLiteAdapter != null ? sqLiteAdapter.deleteRecord(context, clien_route_adresse.TABLE_NAME, deleteWhereClause) :
                         clien_route_adresse.sqLiteAdapter.deleteRecord(context, clien_route_adresse.TABLE_NAME, deleteWhereClause);

            } catch(Exception excep) {
                Logger.e("clien_route_adresse.delete",excep.getMessage());
            }
        }

        return retour;
    }

    public boolean delete(SQLiteAdapter sqLiteAdapter) { return delete(MyApplication.getContext(), sqLiteAdapter); }
    //endregion

    //region "Find"
    public static clien_route_adresse Find(Context context, SQLiteAdapter sqLiteAdapter, int id_lien, int id_entreprise ) {
        // Builds a probe object holding the requested key, lets find fill it, then judges by the
        // reloaded key whether anything was found.
        clien_route_adresse retour = null;

        try {
            retour = new clien_route_adresse();

            retour.setIdLien(id_lien);
            retour.setIdEntreprise(id_entreprise);
            // find clears the object before copying the fetched columns, so when no row comes back
            // both ids fall back to 0.
            retour.find(context, sqLiteAdapter);

            // Example: Find(ctx, null, 12, 3) with no matching row leaves id_lien at 0, so the
            // first test returns null. Without any adapter, find does nothing and the ids stay 12
            // and 3, so the last test is what returns null. A request with id_lien or
            // id_entreprise of 0 or less always returns null.
            if (retour.getIdLien() <= 0 || retour.getIdEntreprise() <= 0 || (clien_route_adresse.sqLiteAdapter == null && sqLiteAdapter == null))
                retour = null;

        }
        catch(Exception excep) {
            Logger.e("clien_route_adresse.Find", excep.getMessage());
        }

        return retour;
    }

    public static clien_route_adresse Find(Context context, int id_lien, int id_entreprise) {
        // A null adapter here means the class-wide adapter is used, if it is set.
        return Find(context, (SQLiteAdapter) null, id_lien, id_entreprise);
    }

    public static clien_route_adresse Find(SQLiteAdapter sqLiteAdapter, int id_lien, int id_entreprise) {
        return Find(MyApplication.getContext(), sqLiteAdapter, id_lien, id_entreprise);
    }

    public static clien_route_adresse Find(int id_lien, int id_entreprise) {
        return Find(MyApplication.getContext(), (SQLiteAdapter) null, id_lien, id_entreprise);
    }

    public void find() { find(MyApplication.getContext(), null); }
    @Override
    public void find(Context context) {
        find(context, null);
    }
    public void find(SQLiteAdapter sqLiteAdapter) { find(MyApplication.getContext(), sqLiteAdapter); }
    @Override
    public void find(Context context, SQLiteAdapter sqLiteAdapter) {
        // Loads the row matching the current key into this object. Without any adapter the object
        // is left untouched, neither cleared nor filled.
        if( (clien_route_adresse.sqLiteAdapter != null) || sqLiteAdapter != null) { // La BD a été initialisé?
            try {
                ArrayList<NameValueObjectPair<?>> nameValuePairList;
                // The where clause is built from the key before Clear runs. Clearing first would
                // reset both ids to 0 and query the wrong key.
                String whereClause = COL_ID_LIEN + " = "       + Integer.toString(id_lien) + " AND " +
                                     COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise);

                nameValuePairList = sqLiteAdapter != null ? sqLiteAdapter.fetchRecord(context, clien_route_adresse.TABLE_NAME,
                                                                                      clien_route_adresse.COL_NAMES, COL_CLASSES, whereClause) :
                                      clien_route_adresse.sqLiteAdapter.fetchRecord(context, clien_route_adresse.TABLE_NAME,
                                                                                    clien_route_adresse.COL_NAMES, COL_CLASSES, whereClause);

                // Initialisation
                Clear();
                // A null result leaves the object cleared, with every field at its default.
                if(nameValuePairList != null) {
                    // On va chercher le premier enregistrement trouvé
                    for (NameValueObjectPair<?> nameValueObjectPair : nameValuePairList) {
                        String nomAttribut = nameValueObjectPair.getName();

                        // Pairs are matched by column name, so their order does not matter and
                        // names outside COL_NAMES are skipped. Int columns must arrive as Integer,
                        // and the date and flag as String. Any other type throws
                        // ClassCastException, which is logged and leaves the fields set so far in
                        // place.
                        if (nomAttribut.equals(COL_ID_LIEN))
                            setIdLien((Integer) nameValueObjectPair.getValue());
                        else if (nomAttribut.equals(COL_ID_ENTREPRISE))
                            setIdEntreprise((Integer) nameValueObjectPair.getValue());
                        else if (nomAttribut.equals(COL_ID_ROUTE))
                            setIdRoute((Integer) nameValueObjectPair.getValue());
                        else if (nomAttribut.equals(COL_ID_ADRESSE))
                            setIdAdresse((Integer) nameValueObjectPair.getValue());
                        else if (nomAttribut.equals(COL_ID_PERIODE))
                            setIdPeriode((Integer) nameValueObjectPair.getValue());
                        else if (nomAttribut.equals(COL_ID_CLIENT))
                            setIdClient((Integer) nameValueObjectPair.getValue());
                        else if (nomAttribut.equals(COL_ORDRE))
                            setOrdre((Integer) nameValueObjectPair.getValue());
                        else if (nomAttribut.equals(COL_DATE_SYNCRO))
                            setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                        else if (nomAttribut.equals(COL_SUPPRIME))
                            setSupprime(RHScript.StrToBool((String) nameValueObjectPair.getValue()));
                    }
                }
            }
            catch(Exception excep) {
                Logger.e("clien_route_adresse.find",excep.getMessage());
            }
        }
    }
    //endregion

    //region "FindAll"
    public static ArrayList<clien_route_adresse> FindAll(SQLiteAdapter sqLiteAdapter) {
        // Overloads that omit inclureSupprime default it to true, so soft-deleted rows are
        // included.
        return FindAll(MyApplication.getContext(), sqLiteAdapter, true);
    }

    public static ArrayList<clien_route_adresse> FindAll(SQLiteAdapter sqLiteAdapter, boolean inclureSupprime) {
        return FindAll(MyApplication.getContext(), sqLiteAdapter, inclureSupprime);
    }

    public static ArrayList<clien_route_adresse> FindAll()           { return FindAll(MyApplication.getContext(), null, true); }
    public static ArrayList<clien_route_adresse> FindAll(boolean inclureSupprime) {
        return FindAll(MyApplication.getContext(), null, inclureSupprime);
    }

    public static ArrayList<clien_route_adresse> FindAll(Context context)                           { return FindAll(context, null, true);  }
    public static ArrayList<clien_route_adresse> FindAll(Context context, boolean inclureSupprime) {
        return FindAll(context, null, inclureSupprime);
    }

    public static ArrayList<clien_route_adresse> FindAll(Context context, SQLiteAdapter sqLiteAdapter) {
        return FindAll(context, sqLiteAdapter, true);
    }

    public static ArrayList<clien_route_adresse> FindAll(Context context, SQLiteAdapter sqLiteAdapter, boolean inclureSupprime) {
        // findAll reads no instance field, so a blank instance is enough to reach it from static
        // code.
        clien_route_adresse vide = new clien_route_adresse();
        return vide.findAll(context, sqLiteAdapter, inclureSupprime);
    }

    public ArrayList<clien_route_adresse> findAll() { return findAll(MyApplication.getContext(), true); }

    public ArrayList<clien_route_adresse> findAll(boolean inclureSupprime) {
        return findAll(MyApplication.getContext(), inclureSupprime);
    }

    @Override
    public ArrayList<clien_route_adresse> findAll(Context context)              { return findAll(context, null, true); }
    public ArrayList<clien_route_adresse> findAll(SQLiteAdapter sqLiteAdapter) { return findAll(MyApplication.getContext(), sqLiteAdapter, true); }

    public ArrayList<clien_route_adresse> findAll(Context context, boolean inclureSupprime) {
        return findAll(context, null, inclureSupprime);
    }

    public ArrayList<clien_route_adresse> findAll(SQLiteAdapter sqLiteAdapter, boolean inclureSupprime) {
        return findAll(MyApplication.getContext(), sqLiteAdapter, inclureSupprime);
    }

    @Override
    public ArrayList<clien_route_adresse> findAll(Context context, SQLiteAdapter sqLiteAdapter) {
        return findAll(context, sqLiteAdapter, true);
    }

    public ArrayList<clien_route_adresse> findAll(Context context, SQLiteAdapter sqLiteAdapter, boolean inclureSupprime) {
        // Stays null when no adapter is available or the fetch returns null. A fetch with no
        // records yields an empty list instead.
        ArrayList<clien_route_adresse> retour = null;
        if( (clien_route_adresse.sqLiteAdapter != null) || sqLiteAdapter != null) { // La BD a été initialisé?
            try {
                ArrayList<ArrayList<NameValueObjectPair<?>>>  nameValuePairList;

                // With inclureSupprime false the filter is "supprime = 0", which depends on false
                // being stored as 0; with true an empty clause is passed.
                nameValuePairList = sqLiteAdapter != null ? sqLiteAdapter.fetchAllRecord(context, clien_route_adresse.TABLE_NAME,
                                                                                         clien_route_adresse.COL_NAMES, COL_CLASSES,
                                                                                         inclureSupprime ? "" : COL_SUPPRIME + " = 0") :
                                      clien_route_adresse.sqLiteAdapter.fetchAllRecord(context, clien_route_adresse.TABLE_NAME,
                                                                                       clien_route_adresse.COL_NAMES, COL_CLASSES,
                                                                                       inclureSupprime ? "" : COL_SUPPRIME + " = 0");

                // Returning here keeps retour null, which callers must tell apart from an empty
                // list.
                if(nameValuePairList == null)
                    return retour;

                // On va tous les enregistrements trouvés et les ajouter à l'ArrayList à retourner
                Iterator<ArrayList<NameValueObjectPair<?>>> it = nameValuePairList.iterator();
                // The list is created only after a non-null fetch. An exception while building
                // rows is logged, and the rows built so far are returned.
                retour = new ArrayList<>();
                while (it.hasNext()) {
                    // On va chercher l'enregistrement trouvé
                    Iterator<NameValueObjectPair<?>> it2 = it.next().iterator();
                    // Each record gets a fresh object that starts from defaults, so a column
                    // missing from a record leaves that field at 0, Date0 or false.
                    clien_route_adresse objet = new clien_route_adresse();

                    while(it2.hasNext()) {
                        NameValueObjectPair<?> nameValueObjectPair = it2.next();
                        String nomAttribut = nameValueObjectPair.getName();

                        // Same name matching and casts as find, so the same type expectations
                        // apply.
                        if (nomAttribut.equals(COL_ID_LIEN))
                            objet.setIdLien((Integer) nameValueObjectPair.getValue());
                        else if (nomAttribut.equals(COL_ID_ENTREPRISE))
                            objet.setIdEntreprise((Integer) nameValueObjectPair.getValue());
                        else if (nomAttribut.equals(COL_ID_ROUTE))
                            objet.setIdRoute((Integer) nameValueObjectPair.getValue());
                        else if (nomAttribut.equals(COL_ID_ADRESSE))
                            objet.setIdAdresse((Integer) nameValueObjectPair.getValue());
                        else if (nomAttribut.equals(COL_ID_PERIODE))
                            objet.setIdPeriode((Integer) nameValueObjectPair.getValue());
                        else if (nomAttribut.equals(COL_ID_CLIENT))
                            objet.setIdClient((Integer) nameValueObjectPair.getValue());
                        else if (nomAttribut.equals(COL_ORDRE))
                            objet.setOrdre((Integer) nameValueObjectPair.getValue());
                        else if (nomAttribut.equals(COL_DATE_SYNCRO))
                            objet.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) nameValueObjectPair.getValue()));
                        else if (nomAttribut.equals(COL_SUPPRIME))
                            objet.setSupprime(RHScript.StrToBool((String) nameValueObjectPair.getValue()));

                    }

                    retour.add(objet);
                }
            }
            catch(Exception excep) {
                Logger.e("clien_route_adresse.findAll",excep.getMessage());
            }
        }


        return retour;
    }
    //endregion
    //endregion

    //region "Fonctions Personnalisées"
    @Override
    public clien_route_adresse Clone() {
        // Copies each field into a new instance. The Date reference is passed through
        // setDateSyncro as is, so the copy and the original share one Date object.
        return new clien_route_adresse(id_lien, id_entreprise, id_route, id_adresse, id_periode, id_client, ordre, date_syncro, supprime);
    }

    @Override
    public void Clear() {
        // Resets every field, the key included, to the state of a newly built empty instance.
        Initialisation();
    }
    //endregion

    //region "Fonctions JSON"

    public static JSONArray toJSONArray(clien_route_adresse objet) {
        // Emits values by position in COL_NAMES order with no keys, for example
        // [12,3,5,8,1,40,2,date text,false]. The JSONObject constructor reads keyed fields
        // instead, so the two formats are not interchangeable. A null object gives null.
        JSONArray retour = null;
        if(objet != null)
            try {
                retour = new JSONArray();

                retour.put(objet.getIdLien());
                retour.put(objet.getIdEntreprise());
                retour.put(objet.getIdRoute());
                retour.put(objet.getIdAdresse());
                retour.put(objet.getIdPeriode());
                retour.put(objet.getIdClient());
                retour.put(objet.getOrdre());
                // The date is turned into text with DateTimeToSQLite, while the flag goes in as a
                // Boolean.
                retour.put(RHScript.DateTimeToSQLite(objet.getDateSyncro()));
                retour.put(objet.getSupprime());


            } catch(Exception excep) {
                Logger.e("clien_route_adresse.toJSONArray 1", excep.getMessage());
            }
        return retour;
    }

    public JSONArray toJSONArray() { return toJSONArray(this); }

    public static JSONArray toJSONArray(clien_route_adresse[] listeObjets) {
        JSONArray retour = null;
        // Each element becomes a nested positional array, so two objects give [[...],[...]]. A
        // null input returns null and an empty one returns [].
        if(listeObjets != null) {
            try {
                retour = new JSONArray();

                for(int i = 0;i < listeObjets.length;i++)
                    retour.put(listeObjets[i].toJSONArray());

            } catch(Exception excep) {
                Logger.e("clien_route_adresse.toJSONArray 2", excep.getMessage());
            }
        }

        return retour;
    }
    //endregion

    //region "Debug"
    @Override
    public String DebugInfo() { return DebugInfo(0); }
    @Override
    public String DebugInfo(int idDebugInfo) {
        // Builds a one-line labelled text form for logs, formatting ints with IntToStr, the date
        // with DateTimeToSQLite and the flag with BoolToStr.
        return "LienRouteAdresse{" +
                "id_lien=" + RHScript.IntToStr(id_lien )+
                ", id_entreprise=" + RHScript.IntToStr(id_entreprise)+
                ", id_route=" + RHScript.IntToStr(id_route )+
                ", id_adresse=" + RHScript.IntToStr(id_adresse )+
                ", id_periode=" + RHScript.IntToStr(id_periode )+
                ", id_client=" + RHScript.IntToStr(id_client )+
                ", ordre=" + RHScript.IntToStr(ordre )+
                ", date_syncro=" + RHScript.DateTimeToSQLite(date_syncro )+
                ", supprime=" + RHScript.BoolToStr(supprime) +
                '}';
    }
    //endregion

    //region "get/set"
    public int getIdLien() { return id_lien; }
    /**
     * Plain assignment with no validation. A zero or negative id is accepted here, though Find
     * treats such a key as not found.
     */
    public void setIdLien(int id_lien) { this.id_lien = id_lien; }

    public int getIdEntreprise() { return id_entreprise; }
    public void setIdEntreprise(int id_entreprise) { this.id_entreprise = id_entreprise; }

    public int getIdRoute() { return id_route; }
    public void setIdRoute(int id_route) { this.id_route = id_route; }

    public int getIdAdresse() { return id_adresse; }
    public void setIdAdresse(int id_adresse) { this.id_adresse = id_adresse; }

    public int getIdPeriode() { return id_periode; }
    public void setIdPeriode(int id_periode) { this.id_periode = id_periode; }

    public int getIdClient() { return id_client; }
    public void setIdClient(int id_client) { this.id_client = id_client; }

    public int getOrdre() { return ordre; }
    public void setOrdre(int ordre) { this.ordre = ordre; }

    public Date getDateSyncro() { return date_syncro; }
    /**
     * Stores the reference without copying, so later changes to the caller's Date show up in this
     * object.
     */
    public void setDateSyncro(Date date_syncro) { this.date_syncro = date_syncro; }

    /**
     * Returns the primitive flag boxed as a Boolean.
     */
    public Boolean getSupprime() { return supprime; }
    /**
     * The boxed argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setSupprime(Boolean supprime) { this.supprime = supprime; }
    //endregion

}
