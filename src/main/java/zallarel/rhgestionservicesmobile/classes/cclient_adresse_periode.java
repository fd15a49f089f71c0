/*
 * Maps one row of the rh_gsm_tclientadresseperiode table to an object and back. It reads rows from
 * keyed JSON and from the local SQLite store through SQLiteAdapter, and it writes them to the
 * store, to positional JSON arrays and to map overlays. The JSON constructor, find, findAll and
 * FindByAdressePeriode start from the defaults set by Initialisation() and then fill fields
 * through the setters, so a column absent from the source keeps its default. A row is identified
 * by the pair id_clientadresseperiode and id_entreprise. Each database method uses an adapter
 * passed in as pDB ahead of the shared sqLiteAdapter. The polygon column holds point text that
 * CreerPolygon parses and the two Mapsforge helpers turn into overlays.
 */
package zallarel.rhgestionservicesmobile.classes;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.layer.overlay.Polygon;
import org.mapsforge.map.layer.overlay.Polyline;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.rhgestionservicesmobile.bd.DatabaseObject;
import zallarel.rhgestionservicesmobile.bd.IDatabaseObject;
import zallarel.rhgestionservicesmobile.bd.SQLiteAdapter;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * One instance holds the twelve column values of one row. COL_NAMES, COL_CLASSES, the value lists
 * in insert and insertOrUpdate, the read loops and toJSONArray all use the same column order.
 * Adding a column means extending all of them together, along with the JSON constructor and the
 * full constructor.
 */
public class cclient_adresse_periode extends DatabaseObject implements IDatabaseObject, IDebugable {
    /**
     * Length limit for note_service, handed to RHScript.StringMaxLength by setNoteService.
     */
    protected static final int COL_NOTE_SERVICE_MAX_CHAR = 115;

    protected static final String TABLE_NAME                        = "rh_gsm_tclientadresseperiode";
    /**
     * Together with COL_ID_ENTREPRISE this forms the row key. For id 42 in entreprise 7, update,
     * insertOrUpdate, delete and find all build the condition text id_clientadresseperiode = 42
     * AND id_entreprise = 7.
     */
    protected static final String COL_ID_CLIENT_ADRESSE_PERIODE     = "id_clientadresseperiode";
    protected static final String COL_ID_ENTREPRISE                 = "id_entreprise";
    protected static final String COL_ID_CLIENT_ADRESSE             = "id_clientadresse";
    protected static final String COL_ID_PERIODE                    = "id_periode";
    protected static final String COL_TEMPS_ESTIME                  = "temps_estime";
    protected static final String COL_NOTE_SERVICE                  = "note_service";
    protected static final String COL_NOTE_IMPORTANTE               = "note_importante";
    protected static final String COL_HAUTEUR_LIMITE                = "hauteur_limite";
    protected static final String COL_LARGEUR_LIMITE                = "largeur_limite";
    protected static final String COL_POLYGON                       = "polygon";
    protected static final String COL_DATE_SYNCRO                   = "date_syncro";
    /**
     * Soft-delete flag column. FindByAdressePeriode always filters on supprime = 0, and findAll
     * does so only when pInclureSupprime is false; find and Find read a row whatever its flag.
     */
    protected static final String COL_SUPPRIME                = "supprime";

    /**
     * Handed to fetchRecord, fetchAllRecord and createOrUpdateRecord together with COL_CLASSES.
     * Entry i of one array describes entry i of the other, so the two must stay the same length
     * and order.
     */
    protected static final String[]  COL_NAMES = {
            COL_ID_CLIENT_ADRESSE_PERIODE,
            COL_ID_ENTREPRISE,
            COL_ID_CLIENT_ADRESSE,
            COL_ID_PERIODE,
            COL_TEMPS_ESTIME,
            COL_NOTE_SERVICE,
            COL_NOTE_IMPORTANTE,
            COL_HAUTEUR_LIMITE,
            COL_LARGEUR_LIMITE,
            COL_POLYGON,
            COL_DATE_SYNCRO,
            COL_SUPPRIME,
    };
    /**
     * Declared Java type per column, in COL_NAMES order: the four ids and temps_estime are int,
     * the note and polygon are String, the three flags and supprime are boolean, and date_syncro
     * is Date. The read loops still take the boolean and date values as String and convert them
     * with StrToBool and SQLiteDateTimeToDateTime.
     */
    protected static final Class[] COL_CLASSES = {
            int.class,
            int.class,
            int.class,
            int.class,
            int.class,
            String.class,
            boolean.class,
            boolean.class,
            boolean.class,
            String.class,
            Date.class,
            boolean.class,
    };


    public cclient_adresse_periode() {
        // Empty instance: ids and estimate 0, empty note and polygon, all flags false, and
        // date_syncro set to RHScript.Date0.
        Initialisation();
    }
    // Initialisation de la classe
    public cclient_adresse_periode(JSONObject pJSONObject) {
        // Builds from a keyed JSON object. Unknown keys are ignored, and a missing key keeps its
        // default.
        Initialisation(pJSONObject);
    }

    public cclient_adresse_periode(int pId_clientadresseperiode, int pId_entreprise, int pId_clientadresse, int pId_periode,
                            int pTemps_estime, String pNote_service, boolean pNote_importante,
                            boolean pHauteur_limite, boolean pLargeur_limite, String pPolygon,
                            Date pDate_syncro, boolean pSupprime) {
        // Assigns every field straight from the arguments with no reset beforehand; Clone copies
        // an instance through this constructor.
        Initialisation(pId_clientadresseperiode, pId_entreprise, pId_clientadresse, pId_periode, pTemps_estime,
                pNote_service, pNote_importante, pHauteur_limite, pLargeur_limite, pPolygon, pDate_syncro, pSupprime);
    }
    /**
     * Runs the twelve setters in column order. If one throws, the exception is logged and the
     * setters after it in the list are not run.
     */
    private void Initialisation(int pId_clientadresseperiode, int pId_entreprise, int pId_clientadresse, int pId_periode,
                            int pTemps_estime, String pNote_service, boolean pNote_importante,
                            boolean pHauteur_limite, boolean pLargeur_limite, String pPolygon,
                            Date pDate_syncro, boolean pSupprime) {
        try {

            setIdClientAdressePeriode(           pId_clientadresseperiode);
            setIdEntreprise(                     pId_entreprise);
            setIdClientAdresse(                  pId_clientadresse);
            setIdPeriode(                        pId_periode);
            setTempsEstime(                      pTemps_estime);
            setNoteService(                      pNote_service);
            setNoteImportante(                   pNote_importante);
            setHauteurLimite(                    pHauteur_limite);
            setLargeurLimite(                    pLargeur_limite);
            setPolygon(                          pPolygon);
            setDateSyncro(                       pDate_syncro);
            setSupprime(                         pSupprime);

        }
        catch(Exception e) {
            Logger.e("cclient_adresse_periode.Initialisation 1", e.getMessage());
        }

    }
    private void Initialisation() {
        // Defaults shared by the empty constructor, the JSON constructor and Clear. The zero ids
        // matter because Find reads an id of 0 or less as not found.
        Initialisation( 0,

                        0,

                        0,

                        0,

                        0,

                        "",

                        false,

                        false,

                        false,

                        "",

                        RHScript.Date0,

                        false);
    }
    private void Initialisation(JSONObject pJSONObject) {

        try {
            // Resetting first gives a missing key a known default, such as an empty string rather
            // than null. A null JSON object yields a plain default instance.
            Initialisation();

            if (pJSONObject == null) return;

            // Each key is read with getString and parsed in its own try block, so a bad value
            // loses only that one field while the remaining keys are still applied. getString also
            // returns a JSON number as its text, so both 42 and "42" reach StrToInt.
            if (pJSONObject.has(COL_ID_CLIENT_ADRESSE_PERIODE))             try {Integer intValue                   = RHScript.StrToInt(pJSONObject.getString(COL_ID_CLIENT_ADRESSE_PERIODE));              setIdClientAdressePeriode(intValue);}                       catch (Exception e) {};

            if (pJSONObject.has(COL_ID_ENTREPRISE))                         try {Integer intValue                   = RHScript.StrToInt(pJSONObject.getString(COL_ID_ENTREPRISE));                          setIdEntreprise(intValue);}                                 catch (Exception e) {};

            if (pJSONObject.has(COL_ID_CLIENT_ADRESSE))                     try {Integer intValue                   = RHScript.StrToInt(pJSONObject.getString(COL_ID_CLIENT_ADRESSE));                      setIdClientAdresse(intValue);}                              catch (Exception e) {};

            if (pJSONObject.has(COL_ID_PERIODE))                            try {Integer intValue                   = RHScript.StrToInt(pJSONObject.getString(COL_ID_PERIODE));                             setIdPeriode(intValue);}                                    catch (Exception e) {};

            if (pJSONObject.has(COL_TEMPS_ESTIME))                          try {Integer intValue                   = RHScript.StrToInt(pJSONObject.getString(COL_TEMPS_ESTIME));                           setTempsEstime(intValue);}                                  catch (Exception e) {};

            // The note still passes through setNoteService, so an overlong JSON note meets the
            // same length limit as any other source.
            if (pJSONObject.has(COL_NOTE_SERVICE))                          try {String strValue                    = (pJSONObject.getString(COL_NOTE_SERVICE));                                            setNoteService(strValue);}                                  catch (Exception e) {};

            if (pJSONObject.has(COL_NOTE_IMPORTANTE))                       try {boolean boolValue                  = RHScript.StrToBool(pJSONObject.getString(COL_NOTE_IMPORTANTE));                       setNoteImportante(boolValue);}                              catch (Exception e) {};

            if (pJSONObject.has(COL_HAUTEUR_LIMITE))                        try {boolean boolValue                  = RHScript.StrToBool(pJSONObject.getString(COL_HAUTEUR_LIMITE));                        setHauteurLimite(boolValue);}                               catch (Exception e) {};

            if (pJSONObject.has(COL_LARGEUR_LIMITE))                        try {boolean boolValue                  = RHScript.StrToBool(pJSONObject.getString(COL_LARGEUR_LIMITE));                        setLargeurLimite(boolValue);}                               catch (Exception e) {};

            if (pJSONObject.has(COL_POLYGON))                               try {String strValue                    = (pJSONObject.getString(COL_POLYGON));                                                 setPolygon(strValue);}                                      catch (Exception e) {};

            // The date arrives as text and goes through SQLiteDateTimeToDateTime, the same
            // conversion the database read loops apply.
            if (pJSONObject.has(COL_DATE_SYNCRO))                           try {Date dateValue                     = RHScript.SQLiteDateTimeToDateTime(pJSONObject.getString(COL_DATE_SYNCRO));            setDateSyncro(dateValue);}                                  catch (Exception e) {};

            if (pJSONObject.has(COL_SUPPRIME))                              try {boolean boolValue                  = RHScript.StrToBool(pJSONObject.getString(COL_SUPPRIME));                              setSupprime(boolValue);}                                    catch (Exception e) {};

        }
        catch(Exception e) {
            Logger.e("cclient_adresse_periode.Initialisation 2", e.getMessage());
        }
    }



    @Override
    public long insert(Context pContext) {
        // A null pDB makes the full overload fall back to the shared sqLiteAdapter.
        return insert(pContext, null);
    }
    public long insert() {
        // Takes the application-wide context from MyApplication, for callers that have no Context
        // at hand.
        return insert(MyApplication.getContext(), null);
    }

    /**
     * Returns the value from createRecord, or -1 when there is no adapter or the call throws.
     * Unlike update, the value list carries both key columns, so the caller sets
     * id_clientadresseperiode and id_entreprise before inserting.
     */
    @Override
    public long insert(Context pContext, SQLiteAdapter pDB) {
        // S'il n'y a pas de connexion
        long retour = -1;

        // With neither adapter there is nothing to write to, so -1 comes back before any value
        // list is built.
        if (sqLiteAdapter == null && pDB == null) return retour;

        try {

            // On parcours la liste de valeurs
            List<NameValueObjectPair<?>> listeValeurs = new ArrayList<NameValueObjectPair<?>>();

            // Pairs follow COL_NAMES order, and the values go in with their field types (int,
            // String, boolean, Date). Turning them into stored form is left to createRecord.
            listeValeurs.add(new NameValueObjectPair(COL_ID_CLIENT_ADRESSE_PERIODE,                        id_clientadresseperiode    ));
            listeValeurs.add(new NameValueObjectPair(COL_ID_ENTREPRISE,                                    id_entreprise              ));
            listeValeurs.add(new NameValueObjectPair(COL_ID_CLIENT_ADRESSE,                                id_clientadresse           ));
            listeValeurs.add(new NameValueObjectPair(COL_ID_PERIODE,                                       id_periode                 ));
            listeValeurs.add(new NameValueObjectPair(COL_TEMPS_ESTIME,                                     temps_estime               ));
            listeValeurs.add(new NameValueObjectPair(COL_NOTE_SERVICE,                                     note_service               ));
            listeValeurs.add(new NameValueObjectPair(COL_NOTE_IMPORTANTE,                                  note_importante            ));
            listeValeurs.add(new NameValueObjectPair(COL_HAUTEUR_LIMITE,                                   hauteur_limite             ));
            listeValeurs.add(new NameValueObjectPair(COL_LARGEUR_LIMITE,                                   largeur_limite             ));
            listeValeurs.add(new NameValueObjectPair(COL_POLYGON,                                          polygon                    ));
            listeValeurs.add(new NameValueObjectPair(COL_DATE_SYNCRO,                                      date_syncro                ));
            listeValeurs.add(new NameValueObjectPair(COL_SUPPRIME,                                         supprime                   ));

            // Insertion
            retour = pDB != null ? pDB.createRecord(pContext, TABLE_NAME, listeValeurs) : sqLiteAdapter.createRecord(pContext, TABLE_NAME, listeValeurs);
        }
        catch(Exception e) {
            Logger.e("cclient_adresse_periode.insert", e.getMessage());
        }
        return retour;
    }

    public long insert(SQLiteAdapter pDB) {
        return insert(MyApplication.getContext(), pDB);
    }

    @Override
    public boolean update(Context pContext) {
        return update(pContext, null);
    }

    public boolean update() {
        return update(MyApplication.getContext(), null);
    }

    @Override
    public boolean update(Context pContext, SQLiteAdapter pDB) {
        // S'il n'y a pas de connexion
        boolean retour = false;

        if (sqLiteAdapter == null && pDB == null) return retour;

        try {

            // On parcours la liste de valeurs
            List<NameValueObjectPair<?>> listeValeurs = new ArrayList<NameValueObjectPair<?>>();

            listeValeurs.add(new NameValueObjectPair(COL_ID_CLIENT_ADRESSE,                                id_clientadresse           ));
            listeValeurs.add(new NameValueObjectPair(COL_ID_PERIODE,                                       id_periode                 ));
            listeValeurs.add(new NameValueObjectPair(COL_TEMPS_ESTIME,                                     temps_estime               ));
            listeValeurs.add(new NameValueObjectPair(COL_NOTE_SERVICE,                                     note_service               ));
            listeValeurs.add(new NameValueObjectPair(COL_NOTE_IMPORTANTE,                                  note_importante            ));
            listeValeurs.add(new NameValueObjectPair(COL_HAUTEUR_LIMITE,                                   hauteur_limite             ));
            listeValeurs.add(new NameValueObjectPair(COL_LARGEUR_LIMITE,                                   largeur_limite             ));
            listeValeurs.add(new NameValueObjectPair(COL_POLYGON,                                          polygon                    ));
            listeValeurs.add(new NameValueObjectPair(COL_DATE_SYNCRO,                                      date_syncro                ));
            listeValeurs.add(new NameValueObjectPair(COL_SUPPRIME,                                         supprime                   ));

            // Modification
            retour = pDB != null ?
                    pDB.updateRecord(pContext, TABLE_NAME, listeValeurs, COL_ID_CLIENT_ADRESSE_PERIODE + " = " + Integer.toString(id_clientadresseperiode) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)) :
                    sqLiteAdapter.updateRecord(pContext, TABLE_NAME, listeValeurs, COL_ID_CLIENT_ADRESSE_PERIODE + " = " + Integer.toString(id_clientadresseperiode) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
        }
        catch(Exception e) {
            Logger.e("cclient_adresse_periode.update", e.getMessage());
        }
        return retour;
    }

    public boolean update(SQLiteAdapter pDB) {
        return update(MyApplication.getContext(), pDB);
    }

    public boolean insertOrUpdate(Context pContext) {
        return insertOrUpdate(pContext, null);
    }

    public boolean insertOrUpdate() {
        return insertOrUpdate(MyApplication.getContext(), null);
    }

    /**
     * Hands all twelve columns, COL_NAMES, COL_CLASSES and the key condition to
     * createOrUpdateRecord and returns its boolean. Returns false when no adapter exists or an
     * exception is logged.
     */
    public boolean insertOrUpdate(Context pContext, SQLiteAdapter pDB) {
        // S'il n'y a pas de connexion
        boolean retour = false;

        if (sqLiteAdapter == null && pDB == null) return retour;

        try {

            // On parcours la liste de valeurs
            List<NameValueObjectPair<?>> listeValeurs = new ArrayList<NameValueObjectPair<?>>();

            listeValeurs.add(new NameValueObjectPair(COL_ID_CLIENT_ADRESSE_PERIODE,                        id_clientadresseperiode    ));
            listeValeurs.add(new NameValueObjectPair(COL_ID_ENTREPRISE,                                    id_entreprise              ));
            listeValeurs.add(new NameValueObjectPair(COL_ID_CLIENT_ADRESSE,                                id_clientadresse           ));
            listeValeurs.add(new NameValueObjectPair(COL_ID_PERIODE,                                       id_periode                 ));
            listeValeurs.add(new NameValueObjectPair(COL_TEMPS_ESTIME,                                     temps_estime               ));
            listeValeurs.add(new NameValueObjectPair(COL_NOTE_SERVICE,                                     note_service               ));
            listeValeurs.add(new NameValueObjectPair(COL_NOTE_IMPORTANTE,                                  note_importante            ));
            listeValeurs.add(new NameValueObjectPair(COL_HAUTEUR_LIMITE,                                   hauteur_limite             ));
            listeValeurs.add(new NameValueObjectPair(COL_LARGEUR_LIMITE,                                   largeur_limite             ));
            listeValeurs.add(new NameValueObjectPair(COL_POLYGON,                                          polygon                    ));
            listeValeurs.add(new NameValueObjectPair(COL_DATE_SYNCRO,                                      date_syncro                ));
            listeValeurs.add(new NameValueObjectPair(COL_SUPPRIME,                                         supprime                   ));

            // Insertion ou modification
            retour = pDB != null ?
                    pDB.createOrUpdateRecord(pContext, TABLE_NAME, COL_NAMES, COL_CLASSES, listeValeurs, COL_ID_CLIENT_ADRESSE_PERIODE + " = " + Integer.toString(id_clientadresseperiode) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)) :
                    sqLiteAdapter.createOrUpdateRecord(pContext, TABLE_NAME, COL_NAMES, COL_CLASSES, listeValeurs, COL_ID_CLIENT_ADRESSE_PERIODE + " = " + Integer.toString(id_clientadresseperiode) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
        }
        catch(Exception e) {
            Logger.e("cclient_adresse_periode.insertOrUpdate", e.getMessage());
        }
        return retour;
    }

    public boolean insertOrUpdate(SQLiteAdapter pDB) {
        return insertOrUpdate(MyApplication.getContext(), pDB);
    }



   /**
    * Static, so it consults only the pDB argument or the shared sqLiteAdapter. It passes an empty
    * condition to deleteRecord and applies no row filter of its own. Any exception is dropped
    * without a log entry, and false is returned.
    */
   public static boolean deleteAll(Context pContext, SQLiteAdapter pDB) {
       // S'il n'y a pas de connexion
       boolean retour = false;

       if (sqLiteAdapter == null && pDB == null) return retour;

       try {

           // Suppression
          retour = pDB != null ? pDB.deleteRecord(pContext, TABLE_NAME, "") : sqLiteAdapter.deleteRecord(pContext, TABLE_NAME, "");

       }
       catch(Exception e) {
        ;
       }
       return retour;
   }

   public static boolean deleteAll(SQLiteAdapter pDB) {
       return deleteAll(MyApplication.getContext(), pDB);
   }

    /**
     * Uses the application context and the shared adapter.
     */
    public static boolean deleteAll() {
        return deleteAll(MyApplication.getContext(), null);
    }

    public static boolean deleteAll(Context pContext) {
        return deleteAll(pContext, null);
    }


    @Override
    public boolean delete(Context pContext) {
        return delete(pContext, null);
    }

    public boolean delete() {
        return delete(MyApplication.getContext(), null);
    }

    /**
     * Deletes the row keyed by the current id_clientadresseperiode and id_entreprise, using the
     * same condition text as update and find. No other field of the instance plays a part.
     */
    @Override
    public boolean delete(Context pContext, SQLiteAdapter pDB) {
        // S'il n'y a pas de connexion
        boolean retour = false;

        if (sqLiteAdapter == null && pDB == null) return retour;

        try {

            // Suppression
            retour = pDB != null ?
                    pDB.deleteRecord(pContext, TABLE_NAME, COL_ID_CLIENT_ADRESSE_PERIODE + " = " + Integer.toString(id_clientadresseperiode) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)) :
                    sqLiteAdapter.deleteRecord(pContext, TABLE_NAME, COL_ID_CLIENT_ADRESSE_PERIODE + " = " + Integer.toString(id_clientadresseperiode) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));
        }
        catch(Exception e) {
            Logger.e("cclient_adresse_periode.delete", e.getMessage());
        }
        return retour;
    }

    public boolean delete(SQLiteAdapter pDB) {
        return delete(MyApplication.getContext(), pDB);
    }



    /**
     * Loads a row by its key pair. It seeds a new instance with the two ids and calls find, which
     * clears the instance before copying the fetched values. When no row comes back, the ids are
     * left at 0 and the check below turns the result into null.
     */
    public static cclient_adresse_periode Find(Context pContext, SQLiteAdapter pDB, int pid_clientadresseperiode, int pId_entreprise) {
        cclient_adresse_periode retour = null;
        try {
            retour = new cclient_adresse_periode();
            retour.setIdClientAdressePeriode(pid_clientadresseperiode);
            retour.setIdEntreprise(pId_entreprise);
            // If fetchRecord itself throws, find logs it before Clear runs. The seeded ids then
            // survive, and this method returns the instance with default values in its other
            // fields.
            retour.find(pContext, pDB);

            // The adapter test is needed because find returns before Clear when both adapters are
            // null, which would leave the seeded ids in place. Ids of 0 or less count as absent,
            // so Find(0, 7) or Find(42, -1) always yields null.
            if (retour.getIdClientAdressePeriode() <= 0 || retour.getIdEntreprise() <= 0 || (sqLiteAdapter == null && pDB == null)) {
                retour = null;
            }

        }
        catch(Exception e) {
            Logger.e("cclient_adresse_periode.Find", e.getMessage());
        }
        return retour;
    }

    public static cclient_adresse_periode Find(Context pContext, int pid_clientadresseperiode, int pId_entreprise) {
        // Uses the shared adapter with the given context.
        return Find(pContext, null, pid_clientadresseperiode, pId_entreprise);
    }

    public static cclient_adresse_periode Find(SQLiteAdapter pDB, int pid_clientadresseperiode, int pId_entreprise) {
        return Find(MyApplication.getContext(), pDB, pid_clientadresseperiode, pId_entreprise);
    }

    public static cclient_adresse_periode Find(int pid_clientadresseperiode, int pId_entreprise) {
        // Uses the application context and the shared adapter.
        return Find(MyApplication.getContext(), null, pid_clientadresseperiode, pId_entreprise);
    }


    public static cclient_adresse_periode FindByAdressePeriode(int pid_clientadresse, int pId_periode, int pId_entreprise) {
        return FindByAdressePeriode(MyApplication.getContext(), null, pid_clientadresse, pId_periode, pId_entreprise);
    }

    public static cclient_adresse_periode FindByAdressePeriode(Context pContext, int pid_clientadresse, int pId_periode, int pId_entreprise) {
        return FindByAdressePeriode(pContext, null, pid_clientadresse, pId_periode, pId_entreprise);
    }

    public static cclient_adresse_periode FindByAdressePeriode(SQLiteAdapter pDB, int pid_clientadresse, int pId_periode, int pId_entreprise) {
        return FindByAdressePeriode(MyApplication.getContext(), pDB, pid_clientadresse, pId_periode, pId_entreprise);
    }

    /**
     * Looks a row up by the non-key triple of address, period and entreprise instead of the key
     * pair. It keeps only rows with supprime = 0 and, among those, takes the one with the highest
     * id_clientadresseperiode via ORDER BY DESC LIMIT 1. Returns null when nothing matches.
     */
    public static cclient_adresse_periode FindByAdressePeriode(Context pContext, SQLiteAdapter pDB, int pid_clientadresse, int pId_periode, int pId_entreprise) {

                cclient_adresse_periode retour = null;
                try {
                    // The three ints are concatenated into the SQL text. For address 15, period 3
                    // and entreprise 7 the condition reads id_entreprise = 7 AND id_clientadresse
                    // = 15 AND id_periode = 3 AND supprime = 0.
                    String query = "SELECT * FROM "+TABLE_NAME+" WHERE "+COL_ID_ENTREPRISE+" = "+Integer.toString(pId_entreprise)+" AND "+COL_ID_CLIENT_ADRESSE+" = "+Integer.toString(pid_clientadresse)+" AND "+COL_ID_PERIODE+" = "+Integer.toString(pId_periode)+" AND " + cclient_adresse_periode.COL_SUPPRIME + " = 0 ORDER BY " + cclient_adresse_periode.COL_ID_CLIENT_ADRESSE_PERIODE + " DESC LIMIT 1";

                    // Without pDB the query runs on cclientadresse.sqLiteAdapter, and there is no
                    // early adapter check. If that adapter is null, the resulting
                    // NullPointerException is caught and logged, and null is returned.
                    ArrayList<ArrayList<NameValueObjectPair<String>>> selectQuery = pDB != null ?
                            pDB.SelectQuery(pContext, query) :
                            cclientadresse.sqLiteAdapter.SelectQuery(pContext, query);

                    if (selectQuery != null) {
                        Iterator<ArrayList<NameValueObjectPair<String>>> iterator = selectQuery.iterator();
                        if (iterator.hasNext()) {

                            // retour is assigned before the columns are read. If a value fails to
                            // parse later in the loop, the catch logs it and returns the partly
                            // filled instance, not null.
                            retour = new cclient_adresse_periode();

                            Iterator<NameValueObjectPair<String>> iterator2 = iterator.next().iterator();
                            while (iterator2.hasNext()) {
                                NameValueObjectPair NameValuePair = iterator2.next();
                                String colName = NameValuePair.getName();

                                // SelectQuery hands every value back as text, so ints go through
                                // Integer.parseInt here instead of the Integer casts used in find
                                // and findAll. A null or non-numeric value throws and ends the
                                // loop.
                                if (colName.equals(COL_ID_CLIENT_ADRESSE_PERIODE))     retour.setIdClientAdressePeriode(Integer.parseInt(NameValuePair.getValue().toString()));
                                else if (colName.equals(COL_ID_ENTREPRISE))            retour.setIdEntreprise(          Integer.parseInt(NameValuePair.getValue().toString()));
                                else if (colName.equals(COL_ID_CLIENT_ADRESSE))        retour.setIdClientAdresse(       Integer.parseInt(NameValuePair.getValue().toString()));
                                else if (colName.equals(COL_ID_PERIODE))               retour.setIdPeriode(             Integer.parseInt(NameValuePair.getValue().toString()));
                                else if (colName.equals(COL_TEMPS_ESTIME))             retour.setTempsEstime(           Integer.parseInt(NameValuePair.getValue().toString()));
                                else if (colName.equals(COL_NOTE_SERVICE))             retour.setNoteService(           (String) NameValuePair.getValue());
                                else if (colName.equals(COL_NOTE_IMPORTANTE))          retour.setNoteImportante(        RHScript.StrToBool((String) NameValuePair.getValue()));
                                else if (colName.equals(COL_HAUTEUR_LIMITE))           retour.setHauteurLimite(         RHScript.StrToBool((String) NameValuePair.getValue()));
                                else if (colName.equals(COL_LARGEUR_LIMITE))           retour.setLargeurLimite(         RHScript.StrToBool((String) NameValuePair.getValue()));
                                else if (colName.equals(COL_POLYGON))                  retour.setPolygon(               (String) NameValuePair.getValue());
                                else if (colName.equals(COL_DATE_SYNCRO))              retour.setDateSyncro(            RHScript.SQLiteDateTimeToDateTime((String) NameValuePair.getValue()));
                                else if (colName.equals(COL_SUPPRIME))           retour.setSupprime(        RHScript.StrToBool((String) NameValuePair.getValue()));
                            }
                        }
                    }
                }
                catch(Exception e) {
                    Logger.e("cclient_adresse_periode.FindByAdressePeriode", e.getMessage());
                }
                return retour;
    }

    public void find() {
        find(MyApplication.getContext(), null);
    }

    @Override
    public void find(Context pContext) {
        find(pContext, null);
    }

    public void find(SQLiteAdapter pDB) {
        find(MyApplication.getContext(), pDB);
    }

    /**
     * Replaces this instance's fields with the row matching its current key pair. The fetched
     * values are cast per column, so ints must arrive as Integer, while flags and the date arrive
     * as strings and are converted.
     */
    @Override
    public void find(Context pContext, SQLiteAdapter pDB) {
        // S'il n'y a pas de connexion
        if (sqLiteAdapter == null && pDB == null) return;

        try {

            // Lecture enregistrement
           ArrayList<NameValueObjectPair<?>> listeValeurs = pDB != null ?
                    pDB.fetchRecord(pContext, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_CLIENT_ADRESSE_PERIODE + " = " + Integer.toString(id_clientadresseperiode) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)) :
                    sqLiteAdapter.fetchRecord(pContext, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_CLIENT_ADRESSE_PERIODE + " = " + Integer.toString(id_clientadresseperiode) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise));

            // On purge la valeure d'itération en cours
            Clear();

            // On désencapsule le tableau de retour pour le mettre dans la valeure d'itération en cours
            if (listeValeurs != null) {
                // Clear has already run at this point. A null result from fetchRecord therefore
                // leaves the instance at its defaults with both ids 0, which Find reads as not
                // found. Columns missing from the returned list also keep their defaults.
                Iterator<NameValueObjectPair<?>> iterator2 = listeValeurs.iterator();
                while (iterator2.hasNext()) {
                    NameValueObjectPair<?> NameValuePair = iterator2.next();

                    String colName = NameValuePair.getName();

                    // An Integer holding null throws on unboxing in the int setter. The catch logs
                    // it, and the columns after it in the list keep their defaults.
                    if (colName.equals(COL_ID_CLIENT_ADRESSE_PERIODE))             setIdClientAdressePeriode((Integer) NameValuePair.getValue());
                    else if (colName.equals(COL_ID_ENTREPRISE))                    setIdEntreprise(          (Integer) NameValuePair.getValue());
                    else if (colName.equals(COL_ID_CLIENT_ADRESSE))                setIdClientAdresse(       (Integer) NameValuePair.getValue());
                    else if (colName.equals(COL_ID_PERIODE))                       setIdPeriode(             (Integer) NameValuePair.getValue());
                    else if (colName.equals(COL_TEMPS_ESTIME))                     setTempsEstime(           (Integer) NameValuePair.getValue());
                    else if (colName.equals(COL_NOTE_SERVICE))                     setNoteService(           (String) NameValuePair.getValue());
                    else if (colName.equals(COL_NOTE_IMPORTANTE))                  setNoteImportante(        RHScript.StrToBool((String) NameValuePair.getValue()));
                    else if (colName.equals(COL_HAUTEUR_LIMITE))                   setHauteurLimite(         RHScript.StrToBool((String) NameValuePair.getValue()));
                    else if (colName.equals(COL_LARGEUR_LIMITE))                   setLargeurLimite(         RHScript.StrToBool((String) NameValuePair.getValue()));
                    else if (colName.equals(COL_POLYGON))                          setPolygon(               (String) NameValuePair.getValue());
                    else if (colName.equals(COL_DATE_SYNCRO))                      setDateSyncro(            RHScript.SQLiteDateTimeToDateTime((String) NameValuePair.getValue()));
                    else if (colName.equals(COL_SUPPRIME))                   setSupprime(        RHScript.StrToBool((String) NameValuePair.getValue()));
                }
            }
        }
        catch (Exception e) {
            Logger.e("cclient_adresse_periode.find", e.getMessage());
        }
    }



    public static ArrayList<cclient_adresse_periode> FindAll(SQLiteAdapter pDB) {
        // Static overloads without the flag pass true, so soft-deleted rows are included unless
        // false is passed explicitly.
        return FindAll(MyApplication.getContext(), pDB, true);
    }

   public static ArrayList<cclient_adresse_periode> FindAll(SQLiteAdapter pDB, boolean pInclureSupprime) {
       return FindAll(MyApplication.getContext(), pDB, pInclureSupprime);
   }

   public static ArrayList<cclient_adresse_periode> FindAll() {
       return FindAll(MyApplication.getContext(), null, true);
   }

    public static ArrayList<cclient_adresse_periode> FindAll(boolean pInclureSupprime) {
        return FindAll(MyApplication.getContext(), null, pInclureSupprime);
    }

    public static ArrayList<cclient_adresse_periode> FindAll(Context pContext) {
        return FindAll(pContext, null, true);
    }

    public static ArrayList<cclient_adresse_periode> FindAll(Context pContext, boolean pInclureSupprime) {
        return FindAll(pContext, null, pInclureSupprime);
    }

   public static ArrayList<cclient_adresse_periode> FindAll(Context pContext, SQLiteAdapter pDB) {
       return FindAll(pContext, pDB, true);
   }

    public static ArrayList<cclient_adresse_periode> FindAll(Context pContext, SQLiteAdapter pDB, boolean pInclureSupprime) {
        // The new instance only serves as a receiver for the instance findAll, which reads none of
        // its fields.
        cclient_adresse_periode test = new cclient_adresse_periode();
        return test.findAll(pContext, pDB, pInclureSupprime);
    }

    public ArrayList<cclient_adresse_periode> findAll() {
        // Instance overloads without the flag also default to true. Those without pDB pass null,
        // so the shared adapter is used.
        return findAll(MyApplication.getContext(), true);
    }

    public ArrayList<cclient_adresse_periode> findAll(boolean pInclureSupprime) {
        return findAll(MyApplication.getContext(), pInclureSupprime);
    }

    @Override
    public ArrayList<cclient_adresse_periode> findAll(Context pContext) {
        return findAll(pContext, null, true);
    }

   public ArrayList<cclient_adresse_periode> findAll(SQLiteAdapter pDB) {
        return findAll(MyApplication.getContext(), pDB, true);
    }

    public ArrayList<cclient_adresse_periode> findAll(Context pContext, boolean pInclureSupprime) {
        return findAll(pContext, null, pInclureSupprime);
    }

   public ArrayList<cclient_adresse_periode> findAll(SQLiteAdapter pDB, boolean pInclureSupprime) {
           return findAll(MyApplication.getContext(), pDB, pInclureSupprime);
   }

    @Override
    public ArrayList<cclient_adresse_periode> findAll(Context pContext, SQLiteAdapter pDB) {
        return findAll(pContext, pDB, true);
    }

    /**
     * When pInclureSupprime is true, no filter is applied; when false, only rows with supprime = 0
     * are kept. Returns null when neither adapter is set or the fetch returns null.
     * Otherwise it returns a list, which is empty when nothing matches.
     */
    public ArrayList<cclient_adresse_periode> findAll(Context pContext, SQLiteAdapter pDB, boolean pInclureSupprime) {
        ArrayList<cclient_adresse_periode> retour = null;

        if (sqLiteAdapter == null && pDB == null) return retour;

        try {

            // Requette de selection
            ArrayList<ArrayList<NameValueObjectPair<?>>> listeValeursTotales = pDB != null ?
                    pDB.fetchAllRecord(pContext, TABLE_NAME, COL_NAMES, COL_CLASSES, pInclureSupprime ? "" : COL_SUPPRIME + " = 0") :
                    sqLiteAdapter.fetchAllRecord(pContext, TABLE_NAME, COL_NAMES, COL_CLASSES, pInclureSupprime ? "" : COL_SUPPRIME + " = 0");

            // The list is created only after a non-null fetch; this is what separates the null
            // result from the empty list.
            if (listeValeursTotales==null) return retour;

            Iterator<ArrayList<NameValueObjectPair<?>>> iterator = listeValeursTotales.iterator();

            retour = new ArrayList<cclient_adresse_periode>();

            while (iterator.hasNext()) {

                Iterator<NameValueObjectPair<?>> iterator2 = iterator.next().iterator();
                // A fresh default instance per row means a column absent from one row keeps its
                // default rather than inheriting a value from the previous row.
                cclient_adresse_periode NewClientAdressePeriode = new cclient_adresse_periode();
                while (iterator2.hasNext()) {
                    NameValueObjectPair<?> NameValuePair = iterator2.next();

                    String colName = NameValuePair.getName();

                     // Uses the same per-column conversion as find. A bad value aborts the whole
                     // loop, and the catch returns the rows already collected, without the row
                     // being built.
                     if (colName.equals(COL_ID_CLIENT_ADRESSE_PERIODE))            NewClientAdressePeriode.setIdClientAdressePeriode(        (Integer) NameValuePair.getValue());
                     else if (colName.equals(COL_ID_ENTREPRISE))                   NewClientAdressePeriode.setIdEntreprise(                   (Integer) NameValuePair.getValue());
                     else if (colName.equals(COL_ID_CLIENT_ADRESSE))                NewClientAdressePeriode.setIdClientAdresse(                (Integer) NameValuePair.getValue());
                     else if (colName.equals(COL_ID_PERIODE))                       NewClientAdressePeriode.setIdPeriode(                      (Integer) NameValuePair.getValue());
                     else if (colName.equals(COL_TEMPS_ESTIME))                     NewClientAdressePeriode.setTempsEstime(                    (Integer) NameValuePair.getValue());
                     else if (colName.equals(COL_NOTE_SERVICE))                     NewClientAdressePeriode.setNoteService(         (String)  NameValuePair.getValue());
                     else if (colName.equals(COL_NOTE_IMPORTANTE))                  NewClientAdressePeriode.setNoteImportante(                 RHScript.StrToBool((String) NameValuePair.getValue()));
                     else if (colName.equals(COL_HAUTEUR_LIMITE))                   NewClientAdressePeriode.setHauteurLimite(                  RHScript.StrToBool((String) NameValuePair.getValue()));
                     else if (colName.equals(COL_LARGEUR_LIMITE))                   NewClientAdressePeriode.setLargeurLimite(                  RHScript.StrToBool((String) NameValuePair.getValue()));
                     else if (colName.equals(COL_POLYGON))                          NewClientAdressePeriode.setPolygon(                        (String) NameValuePair.getValue());
                     else if (colName.equals(COL_DATE_SYNCRO))                      NewClientAdressePeriode.setDateSyncro(                     RHScript.SQLiteDateTimeToDateTime((String) NameValuePair.getValue()));
                     else if (colName.equals(COL_SUPPRIME))                   NewClientAdressePeriode.setSupprime(                 RHScript.StrToBool((String) NameValuePair.getValue()));
                }

                // Ajout de l'item à la liste totale
                retour.add(NewClientAdressePeriode);
            }
        }
        catch(Exception e) {
            Logger.e("cclient_adresse_periode.findAll", e.getMessage());
       }
        return retour;
    }


    @Override
    public cclient_adresse_periode Clone() {
        // Copies through the full constructor, so note_service passes through StringMaxLength
        // again. The Date object is shared with the original rather than duplicated, so changing
        // it in place affects both.
        return new cclient_adresse_periode( id_clientadresseperiode,
                                     id_entreprise,
                                     id_clientadresse,
                                     id_periode,
                                     temps_estime,
                                     note_service,
                                     note_importante,
                                     hauteur_limite,
                                     largeur_limite,
                                     polygon,
                                     date_syncro,
                                     supprime);
    }
    @Override
    public void Clear() {
        // Restores every Initialisation() default, ids included; find relies on this to empty the
        // instance before copying in a fetched row.
        Initialisation();
    }


    /**
     * Serialises one instance as a positional array rather than a keyed object, with values in
     * COL_NAMES order, so a reader must pick them by index. The JSON constructor takes a keyed
     * object instead. Flags are put as booleans and the date as SQLite date-time text. Returns
     * null for a null argument.
     */
    public static JSONArray toJSONArray(cclient_adresse_periode pCLientAdressePeriode) {
        JSONArray retour = null;

        if (pCLientAdressePeriode == null) return retour;

        try {
            retour = new JSONArray();

            retour.put(pCLientAdressePeriode.getIdClientAdressePeriode());

            retour.put(pCLientAdressePeriode.getIdEntreprise());

            retour.put(pCLientAdressePeriode.getIdClientAdresse());

            retour.put(pCLientAdressePeriode.getIdPeriode());

            retour.put(pCLientAdressePeriode.getTempsEstime());

            retour.put(pCLientAdressePeriode.getNoteService());

            retour.put(pCLientAdressePeriode.getNoteImportante());

            retour.put(pCLientAdressePeriode.getHauteurLimite());

            retour.put(pCLientAdressePeriode.getLargeurLimite());

            retour.put(pCLientAdressePeriode.getPolygon());

            retour.put(RHScript.DateTimeToSQLite(pCLientAdressePeriode.getDateSyncro()));

            retour.put(pCLientAdressePeriode.getSupprime());

        }
        catch(Exception e) {
            Logger.e("cclient_adresse_periode.toJSONArray 1", e.getMessage());
        }
        return retour;
    }

    public JSONArray toJSONArray() {
        return toJSONArray(this);
    }

    /**
     * Produces one nested array per element, in order. A null element throws, and the catch
     * returns the outer array holding only the earlier elements.
     */
    public static JSONArray toJSONArray(cclient_adresse_periode[] pListeClientAdressePeriode) {
        JSONArray retour = null;

        if (pListeClientAdressePeriode == null) return retour;

        try {
            retour = new JSONArray();

            int i = 0;
            for (i = 0; i < pListeClientAdressePeriode.length; i++) {
                retour.put(pListeClientAdressePeriode[i].toJSONArray());
            }
        }
        catch(Exception e) {
            Logger.e("cclient_adresse_periode.toJSONArray 2", e.getMessage());
        }
        return retour;
    }


    /**
     * Passed as the fallback argument to StrToDouble for the latitude token. CreerPolygon rejects
     * a coordinate equal to 2000, a value outside both valid ranges.
     */
    private static double mLatitudeDefault = 2000;
    /**
     * Fallback for the longitude token, also 2000.
     */
    private static double mLongitudeDefault = 2000;

    /**
     * Parses comma-separated points, each written as longitude then latitude separated by one
     * space, into LatLng values. For example, '-73.5 45.5, -73.6 45.6' returns [LatLng(45.5,
     * -73.5), LatLng(45.6, -73.6)]. Null, blank or invalid text gives null, never a partial list,
     * and a single point is accepted.
     */
    public static List<LatLng> CreerPolygon(String pStrValue, boolean pAfficherMessageErreur) {
        List<LatLng> retour = null;

        if (pStrValue == null) return retour;

        try {
           pStrValue = pStrValue.trim();
           if (pStrValue.compareTo("") == 0) return retour;

              // String.split drops trailing empty pieces, so ',,' yields a zero-length array and
              // returns null here. A trailing comma, as in '1 2,', is simply ignored. A leading
              // comma leaves an empty first piece that fails the pair test below.
              String[] splitIn = pStrValue.split(",");
           if (splitIn.length == 0) return retour;

           boolean erreur = false;
           retour         = new ArrayList<LatLng>();

           int i = 0;
           for (i=0; i<splitIn.length; i++) {
              String Str2 = splitIn[i].trim();
              // Splits on a single space, so exactly one space must separate the two numbers.
              // '-73.5  45.5' with two spaces gives three tokens and fails the length test; the
              // trim above lets spaces after commas through.
              String[] strLatitudeLongitude = Str2.split(" ");

              // The first bad point breaks out of the loop, so this loop shows at most one toast
              // and the whole result is discarded.
              if (strLatitudeLongitude.length != 2) {
                 if (pAfficherMessageErreur) {
                     MyApplication.ShowToastLong("Cette adresse à un polygone mal saisi : vérifiez la syntaxe!");
                 }
                 erreur = true;
                 break;
              }

              // The first token is the longitude and the second the latitude, the reverse of the
              // argument order the LatLng constructor takes below.
              double lLongitude = RHScript.StrToDouble(strLatitudeLongitude[0], mLongitudeDefault);
              double lLatitude = RHScript.StrToDouble(strLatitudeLongitude[1], mLatitudeDefault);

              // Rejects the point when either token comes back from StrToDouble equal to the 2000
              // fallback.
              if (Double.compare(lLatitude, mLatitudeDefault)== 0 || Double.compare(lLongitude, mLatitudeDefault)== 0) {
                 if (pAfficherMessageErreur) {
                     MyApplication.ShowToastLong("Cette adresse à un polygone avec une des latitudes ou longitudes saisie incorrectement!");
                 }
                 erreur = true;
                 break;
              }

              // The bounds are inclusive: latitude 90 and longitude -180 pass, while 90.1 or 180.5
              // fail.
              if (lLatitude < -90 || lLatitude > 90 || lLongitude < -180 || lLongitude > 180) {
                 if (pAfficherMessageErreur) {
                     MyApplication.ShowToastLong("Cette adresse à un polygone avec des coordonnées invalides : mettre (-90..90, -180..180)");
                 }
                   erreur = true;
                   break;
              }

              // Attention, la latitude est l'axe des Y, donc l'axe vertical!!!
              retour.add(new LatLng(lLatitude, lLongitude));
           }

           // Any error discards the points already collected, so callers receive either every
           // point or null.
           if (erreur || splitIn.length == 0) retour = null;
        }
        catch (Exception e) {
           retour = null;
           Logger.e("carte_route_proximite.CreerPolygon() 1", e.getMessage());
        }

        return retour;
    }

    /**
     * Builds a Mapsforge Polygon from the same point text, styled with pFill and pStroke,
     * converting each LatLng into a Mapsforge LatLong. Returns null for text CreerPolygon rejects,
     * or on any exception, which is dropped without logging. An error toast can still come from
     * CreerPolygon when the flag is set.
     */
    public static Polygon CreerPolygonMapsforge(String pStrValue, boolean pAfficherMessageErreur, Paint pFill, Paint pStroke) {
        Polygon retour = null;

        try {
            List<LatLng> listePoints = CreerPolygon(pStrValue, pAfficherMessageErreur);
            if (listePoints == null || listePoints.size() <= 0) return retour;

            Polygon lPolygon = new Polygon(pFill, pStroke, AndroidGraphicFactory.INSTANCE);
            // Points are appended to the list returned by getLatLongs in parsed order, so the
            // outline follows the order of the text.
            List<LatLong> listeLatLong = lPolygon.getLatLongs();
            for (int i=0; i< listePoints.size(); i++) {
                listeLatLong.add(new LatLong(((double) listePoints.get(i).latitude), ((double) listePoints.get(i).longitude) ));
            }

            retour = lPolygon;
        }
        catch (Exception e) {
            retour = null;
        }
        return retour;
    }

    /**
     * Uses the same parsing and conversion as CreerPolygonMapsforge but builds an open Polyline
     * styled only by pStroke. The first point is not repeated at the end, so the line is not
     * closed back to its start.
     */
    public static Polyline CreerPolylineMapsforge(String pStrValue, boolean pAfficherMessageErreur, Paint pStroke) {
        Polyline retour = null;

        try {
            List<LatLng> listePoints = CreerPolygon(pStrValue, pAfficherMessageErreur);
            if (listePoints == null || listePoints.size() <= 0) return retour;

            Polyline lPolyline = new Polyline(pStroke, AndroidGraphicFactory.INSTANCE);
            List<LatLong> listeLatLong = lPolyline.getLatLongs();
            for (int i=0; i< listePoints.size(); i++) {
                listeLatLong.add(new LatLong(((double) listePoints.get(i).latitude), ((double) listePoints.get(i).longitude) ));
            }

            retour = lPolyline;
        }
        catch (Exception e) {
            retour = null;
        }
        return retour;
    }


    @Override
    public String DebugInfo() {
        return DebugInfo(0);
    }
    @Override
    public String DebugInfo(int pidDebugInfo) {
        // Produces one line such as ClientAdressePeriode{id_clientadresseperiode=42,
        // id_entreprise=7, ..., note_service='text', ...}. Ints, flags and the date are formatted
        // through RHScript, and the note and polygon appear inside single quotes.
        return "ClientAdressePeriode{" +
                COL_ID_CLIENT_ADRESSE_PERIODE + "=" + RHScript.IntToStr(id_clientadresseperiode) +
                ", " + COL_ID_ENTREPRISE + "=" + RHScript.IntToStr(id_entreprise) +
                ", " + COL_ID_CLIENT_ADRESSE + "=" + RHScript.IntToStr(id_clientadresse) +
                ", " + COL_ID_PERIODE + "=" + RHScript.IntToStr(id_periode) +
                ", " + COL_TEMPS_ESTIME + "=" + RHScript.IntToStr(temps_estime) +
                ", " + COL_NOTE_SERVICE + "='" + note_service + '\'' +
                ", " + COL_NOTE_IMPORTANTE + "=" + RHScript.BoolToStr(note_importante) +
                ", " + COL_HAUTEUR_LIMITE + "=" + RHScript.BoolToStr(hauteur_limite) +
                ", " + COL_LARGEUR_LIMITE + "=" + RHScript.BoolToStr(largeur_limite) +
                ", " + COL_POLYGON + "='" + polygon + '\'' +
                ", " + COL_DATE_SYNCRO + "=" + RHScript.DateTimeToSQLite(date_syncro) +
                ", " + COL_SUPPRIME + "=" + RHScript.BoolToStr(supprime) +
                '}';
    }


    // Propriétés
    //
    private int     id_clientadresseperiode;
    /**
     * Second half of the row key; Find needs it to be positive to report a match.
     */
    private int     id_entreprise;
    /**
     * Together with id_periode and id_entreprise, this forms the lookup triple used by
     * FindByAdressePeriode.
     */
    private int     id_clientadresse;
    private int     id_periode;
    private int     temps_estime;
    /**
     * Assigned only in setNoteService, so it always carries the length limit applied there.
     */
    private String  note_service;
    private boolean note_importante;
    private boolean hauteur_limite;
    private boolean largeur_limite;
    /**
     * Raw point text in the format CreerPolygon parses. The setter stores it unchecked, so it is
     * validated only when converted into points.
     */
    private String  polygon;
    /**
     * Defaults to RHScript.Date0; JSON and debug output render it through DateTimeToSQLite.
     */
    private Date    date_syncro;
    private boolean supprime;


    /**
     * No range check here; Find treats 0 or a negative value as absent.
     */
    public int getIdClientAdressePeriode() {
        return id_clientadresseperiode;
    }
    public void setIdClientAdressePeriode(int pValue) {
        id_clientadresseperiode = pValue;
    }


    public int getIdEntreprise() {
        return id_entreprise;
    }
    public void setIdEntreprise(int pValue) {
        id_entreprise = pValue;
    }


    public int getIdClientAdresse() {
        return id_clientadresse;
    }
    public void setIdClientAdresse(int pValue) {
        id_clientadresse = pValue;
    }


    public int getIdPeriode() {
        return id_periode;
    }
    public void setIdPeriode(int pValue) {
        id_periode = pValue;
    }


    public int getTempsEstime() {
        return temps_estime;
    }
    public void setTempsEstime(int pValue) {
        temps_estime = pValue;
    }


    public String getNoteService() {
        return note_service;
    }
    public void setNoteService(String pValue) {
        // Every path that sets the note runs through here, so constructor, JSON and database
        // values alike pass through StringMaxLength with COL_NOTE_SERVICE_MAX_CHAR.
        note_service = RHScript.StringMaxLength(pValue, COL_NOTE_SERVICE_MAX_CHAR);
    }


    /**
     * Boxes a primitive field, so the getter never returns null.
     */
    public Boolean getNoteImportante() {
        return note_importante;
    }
    /**
     * Passing null throws NullPointerException when the Boolean is unboxed into the primitive
     * field.
     */
    public void setNoteImportante(Boolean pValue) {
        note_importante = pValue;
    }


    public Boolean getHauteurLimite() {
        return hauteur_limite;
    }
    /**
     * Same boxed pattern as setNoteImportante: a null argument throws on unboxing.
     */
    public void setHauteurLimite(Boolean pValue) {
        hauteur_limite = pValue;
    }


    public Boolean getLargeurLimite() {
        return largeur_limite;
    }
    /**
     * Same boxed pattern: a null argument throws on unboxing.
     */
    public void setLargeurLimite(Boolean pValue) {
        largeur_limite = pValue;
    }


    public String getPolygon() {
        return polygon;
    }
    public void setPolygon(String pValue) {
        polygon = pValue;
    }


    public Date getDateSyncro() {
        return date_syncro;
    }
    public void setDateSyncro(Date pValue) {
        date_syncro = pValue;
    }

    public Boolean getSupprime() {
        return supprime;
    }
    /**
     * Same boxed pattern: a null argument throws on unboxing.
     */
    public void setSupprime(Boolean pValue) {
        supprime = pValue;
    }

}
