/*
 * Maps a row of the rh_gsm_tclientadresse table to an object and back. A row holds a client's
 * civic number, street, district, apartment, city, coordinates and sync flags. The object can be
 * saved, updated, deleted, loaded from JSON and listed by route queries through SQLiteAdapter.
 * Every database method takes an optional adapter and falls back to the static sqLiteAdapter
 * inherited from DatabaseObject; with neither, it returns -1, false or null. Coordinates are kept
 * twice, as scaled longs for storage and as a mapsforge LatLong for the map, and the setters keep
 * both in step. Route queries also fill transient fields such as cas, ordre and the request flags,
 * which no write method ever stores.
 */
package zallarel.rhgestionservicesmobile.classes;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.mapsforge.core.model.LatLong;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.rhgestionservicesmobile.bd.DatabaseObject;
import zallarel.rhgestionservicesmobile.bd.IDatabaseObject;
import zallarel.rhgestionservicesmobile.bd.SQLiteAdapter;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * Row object for one client address. The persisted columns follow COL_NAMES. The fields after
 * supprime live only in memory and are filled by the listing queries or the constructors.
 */
public class cclientadresse extends DatabaseObject implements IDatabaseObject, IDebugable {
  /**
   * Length caps applied by the string setters before a value is stored, so text longer than the
   * column is cut, never rejected.
   */
  protected static final int COL_RUE_MAX_CHAR = 25;
  protected static final int COL_QUARTIER_MAX_CHAR = 25;
  protected static final int COL_APPART_MAX_CHAR = 15;
  protected static final int COL_VILLE_MAX_CHAR = 25;
  /**
   * Number of decimals passed to RHScript.DoubleToLong and LongToDouble whenever latitude and
   * longitude move between the stored long form and the double form.
   */
  public static final int COL_LAT_LONG_QTE_DECIMALES = 7;

  /**
   * Table name used by every CRUD call. The listing queries also write it literally as
   * rh_gsm_tclientadresse inside their SQL text.
   */
  protected static final String TABLE_NAME = "rh_gsm_tclientadresse";

  protected static final String COL_ID_CLIENT_ADRESSE = "id_client_adresse";
  protected static final String COL_ID_CLIENT = "id_client";
  protected static final String COL_ID_ENTREPRISE = "id_entreprise";
  protected static final String COL_NUMCIVIQUE = "numcivique";
  protected static final String COL_RUE = "rue";
  protected static final String COL_QUARTIER = "quartier";
  protected static final String COL_APPART = "appart";
  protected static final String COL_VILLE = "ville";
  protected static final String COL_LATITUDE = "latitude";
  protected static final String COL_LONGITUDE = "longitude";
  protected static final String COL_NE_PAS_TRAITE = "ne_pas_traiter";
  protected static final String COL_DATE_SYNCRO = "date_syncro";
  protected static final String COL_SUPPRIME = "supprime";

  /**
   * Column list handed to fetchRecord, fetchAllRecord and createOrUpdateRecord. It must stay
   * index-aligned with COL_CLASSES, since the adapter pairs each name with the type at the same
   * position.
   */
  protected static final String[] COL_NAMES = {COL_ID_CLIENT_ADRESSE, COL_ID_CLIENT, COL_ID_ENTREPRISE, COL_NUMCIVIQUE, COL_RUE, COL_QUARTIER, COL_APPART,
      COL_VILLE, COL_LATITUDE, COL_LONGITUDE, COL_NE_PAS_TRAITE, COL_DATE_SYNCRO, COL_SUPPRIME};
  /**
   * Java types of the COL_NAMES columns, by position. Latitude and longitude are long here because
   * the table stores the scaled form, not degrees.
   */
  protected static final Class[] COL_CLASSES = {int.class, int.class, int.class, float.class, String.class, String.class, String.class, String.class,
      long.class, long.class, boolean.class, Date.class, boolean.class};

  /**
   * Together with id_entreprise, this forms the key used in every WHERE clause of update,
   * insertOrUpdate, delete and find.
   */
  private int id_client_adresse;
  private int id_client;
  private int id_entreprise;
  /**
   * Float, so a civic number may carry a fraction. getAdresse prints it without decimals when it
   * is whole.
   */
  private float numcivique;
  private String rue;
  private String quartier;
  private String appart;
  private String ville;
  /**
   * Scaled long form of the latitude as written to the database. Always set through a setter so
   * that coordonnees stays matched.
   */
  private long latitude;
  private long longitude;
  private boolean ne_pas_traiter;
  /**
   * In-memory flag, not a table column. The listing queries set it when a linked client request id
   * is positive, or when the priority query reports cas 0.
   */
  private boolean demande_de_service;
  /**
   * Id of the linked client request taken from an id_demande_client result column, 0 when there is
   * none. It is not persisted.
   */
  private int id_demande_service;
  private Date date_syncro;
  private boolean supprime;

  /**
   * Set by the priority query for cas 4 and by the long constructors. Not part of insert or
   * update.
   */
  private boolean travail_termine;
  /**
   * Display order of the map marker, supplied only through the constructors. No query fills it.
   */
  private int mapmark_ordre;
  /**
   * Double-precision mirror of latitude and longitude. The single-axis setters read its other
   * axis, so it must be non-null before they run; every constructor ensures this.
   */
  private LatLong coordonnees;

  /**
   * Set when the priority query returns cas 3. Initialisation resets it to false.
   */
  private boolean passer;
  /**
   * Filled from the demande_a_traite column of the priority query, which is a count of pending
   * requests in the not-yet-visited branch. StrToBool turns that count into the flag.
   */
  private boolean demande_a_traite;

  /**
   * Route-link order taken from the ordre column of the priority query. Clear and Initialisation
   * leave it untouched.
   */
  private int ordre;

  /**
   * Category code from the priority query: 0 priority request, 1 not yet visited, 3 already
   * passed, 4 visited or marked ne_pas_traiter. Lower codes sort first.
   */
  private int cas;

  /**
   * Empty address: ids 0, blank strings, coordinates 0.0 and date RHScript.Date0.
   */
  public cclientadresse() {
    Initialisation();
  }

  /**
   * Starts from the defaults, then overwrites each field found in the JSON object. A null object
   * leaves all defaults.
   */
  public cclientadresse(JSONObject pIn) {

    Initialisation(pIn);
  }

  /**
   * Reads pcoordonnees.latitude and longitude before Initialisation's try block, so a null LatLong
   * throws out of the constructor instead of being logged.
   */
  public cclientadresse(int pid_client_adresse, int pid_client, int pid_entreprise, float pnumcivique, String prue, String pquartier, String pappart, String pville,
      LatLong pcoordonnees, boolean pne_pas_traiter, boolean pdemande_service, int pid_demande_service,  Date pdate_syncro, boolean psupprime, boolean ptravail_termine, int pmapmark_ordre) {
    Initialisation(pid_client_adresse, pid_client, pid_entreprise, pnumcivique, prue, pquartier, pappart, pville, pcoordonnees.latitude, pcoordonnees.longitude, pne_pas_traiter, pdemande_service, pid_demande_service, pdate_syncro,
        psupprime, ptravail_termine, pmapmark_ordre);
  }

  /**
   * Coordinates given in degrees. They go straight to setCoordonnees, which builds the LatLong and
   * the scaled longs.
   */
  public cclientadresse(int pid_client_adresse, int pid_client, int pid_entreprise, float pnumcivique, String prue, String pquartier, String pappart, String pville,
      double platitude, double plongitude, boolean pne_pas_traiter, boolean pdemande_service, int pid_demande_service, Date pdate_syncro, boolean psupprime, boolean ptravail_termine, int pmapmark_ordre) {
    Initialisation(pid_client_adresse, pid_client, pid_entreprise, pnumcivique, prue, pquartier, pappart, pville, platitude, plongitude, pne_pas_traiter, pdemande_service, pid_demande_service, pdate_syncro, psupprime, ptravail_termine, pmapmark_ordre);
  }

  /**
   * Coordinates given in the stored scaled form. The long Initialisation overload converts them
   * back to degrees first. Clone uses this path.
   */
  public cclientadresse(int pid_client_adresse, int pid_client, int pid_entreprise, float pnumcivique, String prue, String pquartier, String pappart, String pville,
      long platitude, long plongitude, boolean pne_pas_traiter, boolean pdemande_service, int pid_demande_service, Date pdate_syncro, boolean psupprime, boolean ptravail_termine, int pmapmark_ordre) {
    Initialisation(pid_client_adresse, pid_client, pid_entreprise, pnumcivique, prue, pquartier, pappart, pville, platitude, plongitude, pne_pas_traiter, pdemande_service, pid_demande_service, pdate_syncro, psupprime, ptravail_termine, pmapmark_ordre);
  }

  /**
   * Main initializer; every other overload ends here. setCoordonnees runs before any single-axis
   * setter could be used, so coordonnees is never null afterwards. Passer and demande_a_traite are
   * always reset to false, and ordre and cas are not touched. A failing setter is logged, and the
   * setters after it in the list are skipped.
   */
  private void Initialisation(int pid_client_adresse, int pid_client, int pid_entreprise, float pnumcivique, String prue, String pquartier, String pappart, String pville,
      double platitude, double plongitude, boolean pne_pas_traiter, boolean pdemande_service, int pid_demande_service, Date pdate_syncro, boolean psupprime, boolean ptravail_termine, int pmapmark_ordre) {
    try {
      setIdClientAdresse(pid_client_adresse);
      setIdClient(pid_client);
      setIdEntreprise(pid_entreprise);
      setNumCivique(pnumcivique);
      setRue(prue);
      setQuartier(pquartier);
      setAppart(pappart);
      setVille(pville);
      setCoordonnees(platitude, plongitude);
      setNePasTraiter(pne_pas_traiter);
      setDemandeDeService(pdemande_service);
      setIdDemandeService(pid_demande_service);
      setDateSyncro(pdate_syncro);
      setSupprime(psupprime);
      setTravailTermine(ptravail_termine);
      setMapmarkOrdre(pmapmark_ordre);
      setPasser(false);
      setDemandeATraite(false);
    }
    catch (Exception ex) {
      Logger.e("cclientadresse.Initialisation 1", ex.getMessage());
    }
  }

  private void Initialisation(int pid_client_adresse, int pid_client, int pid_entreprise, float pnumcivique, String prue, String pquartier, String pappart, String pville,
      long platitude, long plongitude, boolean pne_pas_traiter, boolean pdemande_service, int pid_demande_service, Date pdate_syncro, boolean psupprime, boolean ptravail_termine, int pmapmark_ordre) {
    try {
      // Turns the stored longs back into degrees with COL_LAT_LONG_QTE_DECIMALES decimals, then
      // passes them to the double overload, which scales them again for storage.
      Initialisation(pid_client_adresse, pid_client, pid_entreprise, pnumcivique, prue, pquartier, pappart, pville, RHScript.LongToDouble(platitude, COL_LAT_LONG_QTE_DECIMALES),
          RHScript.LongToDouble(plongitude, COL_LAT_LONG_QTE_DECIMALES), pne_pas_traiter, pdemande_service, pid_demande_service, pdate_syncro, psupprime, ptravail_termine, pmapmark_ordre);
    }
    catch (Exception ex) {
      Logger.e("cclientadresse.Initialisation 1", ex.getMessage());
    }
  }


  /**
   * Defaults used by the no-arg constructor, Clear and the JSON path. The literal 0.0 values make
   * Java choose the double overload.
   */
  private void Initialisation() {
    Initialisation(0, 0, 0, 0.0F, "", "", "", "", 0.0, 0.0, false, false, 0, RHScript.Date0, false, false, 0);
  }


  private void Initialisation(JSONObject pIn) {
    try {
      // Resetting first means keys missing from the JSON keep default values, not values left from
      // an earlier load.
      Initialisation();
      if (pIn == null) {
        return;
      }
      // Each key has its own try, so an unparsable value only leaves that field at its default
      // while the remaining keys still load.
      if (pIn.has(COL_ID_CLIENT_ADRESSE))
        try {
          setIdClientAdresse(RHScript.StrToInt(pIn.getString(COL_ID_CLIENT_ADRESSE)));
        }
        catch (Exception ex) {
        }
      if (pIn.has(COL_ID_CLIENT))
        try {
          setIdClient(RHScript.StrToInt(pIn.getString(COL_ID_CLIENT)));
        }
        catch (Exception ex) {
        }
      if (pIn.has(COL_ID_ENTREPRISE))
        try {
          setIdEntreprise(RHScript.StrToInt(pIn.getString(COL_ID_ENTREPRISE)));
        }
        catch (Exception ex) {
        }
      if (pIn.has(COL_NUMCIVIQUE))
        try {
          setNumCivique(RHScript.StrToFloat(pIn.getString(COL_NUMCIVIQUE)));
        }
        catch (Exception ex) {
        }
      if (pIn.has(COL_RUE))
        try {
          setRue(pIn.getString(COL_RUE));
        }
        catch (Exception ex) {
        }
      if (pIn.has(COL_QUARTIER))
        try {
          setQuartier(pIn.getString(COL_QUARTIER));
        }
        catch (Exception ex) {
        }
      if (pIn.has(COL_APPART))
        try {
          setAppart(pIn.getString(COL_APPART));
        }
        catch (Exception ex) {
        }
      if (pIn.has(COL_VILLE))
        try {
          setVille(pIn.getString(COL_VILLE));
        }
        catch (Exception ex) {
        }
      // JSON coordinates are read as degrees through StrToDouble. The double setter is chosen,
      // which scales the value for storage and updates coordonnees.
      if (pIn.has(COL_LATITUDE))
        try {
          setLatitude(RHScript.StrToDouble(pIn.getString(COL_LATITUDE)));
        }
        catch (Exception ex) {
        }
      if (pIn.has(COL_LONGITUDE))
        try {
          setLongitude(RHScript.StrToDouble(pIn.getString(COL_LONGITUDE)));
        }
        catch (Exception ex) {
        }
      if (pIn.has(COL_NE_PAS_TRAITE))
        try {
          setNePasTraiter(RHScript.StrToBool(pIn.getString(COL_NE_PAS_TRAITE)));
        }
        catch (Exception ex) {
        }
      // The JSON date string must be in the format RHScript.SQLiteDateTimeToDateTime accepts. If
      // that call throws, the date stays RHScript.Date0.
      if (pIn.has(COL_DATE_SYNCRO))
        try {
          setDateSyncro(RHScript.SQLiteDateTimeToDateTime(pIn.getString(COL_DATE_SYNCRO)));
        }
        catch (Exception ex) {
        }
      if (pIn.has(COL_SUPPRIME))
        try {
          setSupprime(RHScript.StrToBool(pIn.getString(COL_SUPPRIME)));
        }
        catch (Exception ex) {
        }
    }
    catch (Exception ex) {
      Logger.e("cclientadresse.Initialisation 2", ex.getMessage());
    }

  }

  /**
   * Insert with the inherited adapter. Returns whatever createRecord returns, or -1.
   */
  @Override
  public long insert(Context context) {
    return insert(context, null);
  }

  public long insert() {
    return insert(MyApplication.getContext(), null);
  }

  /**
   * Writes all thirteen persisted columns, including both key columns, as a new row. The result
   * stays -1 when no adapter exists or the adapter call throws. The transient fields such as cas
   * or passer are not written.
   */
  @Override
  public long insert(Context context, SQLiteAdapter psqLiteAdapter) {
    long ret = -1;
    if (sqLiteAdapter != null || psqLiteAdapter != null) {
      try {
        List<NameValueObjectPair<?>> fields = new ArrayList<NameValueObjectPair<?>>();
        fields.add(new NameValueObjectPair<Integer>(COL_ID_CLIENT_ADRESSE, this.id_client_adresse));
        fields.add(new NameValueObjectPair<Integer>(COL_ID_CLIENT, this.id_client));
        fields.add(new NameValueObjectPair<Integer>(COL_ID_ENTREPRISE, this.id_entreprise));
        fields.add(new NameValueObjectPair<Float>(COL_NUMCIVIQUE, this.numcivique));
        fields.add(new NameValueObjectPair<String>(COL_RUE, this.rue));
        fields.add(new NameValueObjectPair<String>(COL_QUARTIER, this.quartier));
        fields.add(new NameValueObjectPair<String>(COL_APPART, this.appart));
        fields.add(new NameValueObjectPair<String>(COL_VILLE, this.ville));
        fields.add(new NameValueObjectPair<Long>(COL_LATITUDE, this.latitude));
        fields.add(new NameValueObjectPair<Long>(COL_LONGITUDE, this.longitude));
        fields.add(new NameValueObjectPair<Boolean>(COL_NE_PAS_TRAITE, this.ne_pas_traiter));
        fields.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, this.date_syncro));
        fields.add(new NameValueObjectPair<Boolean>(COL_SUPPRIME, this.supprime));
        // A non-null argument always wins over the inherited static adapter; the same precedence
        // holds in every method of this class.
        if (psqLiteAdapter != null) {
          ret = psqLiteAdapter.createRecord(context, TABLE_NAME, fields);
        }
        else {
          ret = sqLiteAdapter.createRecord(context, TABLE_NAME, fields);
        }
      }
      catch (Exception ex) {
        Logger.e("cclientadresse.insert", ex.getMessage());
      }
    }
    return ret;
  }

  public long insert(SQLiteAdapter psqLiteAdapter) {
    return insert(MyApplication.getContext(), psqLiteAdapter);
  }

  /**
   * Update through the inherited adapter, addressed by this object's key.
   */
  @Override
  public boolean update(Context context) {
    return update(context, null);
  }

  public boolean update() {
    return update(MyApplication.getContext(), null);
  }

  /**
   * Sets every persisted column except id_client_adresse and id_entreprise, which form the WHERE
   * clause instead. For id 42 in company 3, the filter reads "id_client_adresse = 42 AND
   * id_entreprise = 3". Returns false when no adapter exists or the call throws.
   */
  @Override
  public boolean update(Context context, SQLiteAdapter psqLiteAdapter) {
    boolean ret = false;
    if (sqLiteAdapter != null || psqLiteAdapter != null) {
      try {
        List<NameValueObjectPair<?>> fields = new ArrayList<NameValueObjectPair<?>>();
        fields.add(new NameValueObjectPair<Integer>(COL_ID_CLIENT, this.id_client));
        fields.add(new NameValueObjectPair<Float>(COL_NUMCIVIQUE, this.numcivique));
        fields.add(new NameValueObjectPair<String>(COL_RUE, this.rue));
        fields.add(new NameValueObjectPair<String>(COL_QUARTIER, this.quartier));
        fields.add(new NameValueObjectPair<String>(COL_APPART, this.appart));
        fields.add(new NameValueObjectPair<String>(COL_VILLE, this.ville));
        fields.add(new NameValueObjectPair<Long>(COL_LATITUDE, this.latitude));
        fields.add(new NameValueObjectPair<Long>(COL_LONGITUDE, this.longitude));
        fields.add(new NameValueObjectPair<Boolean>(COL_NE_PAS_TRAITE, this.ne_pas_traiter));
        fields.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, this.date_syncro));
        fields.add(new NameValueObjectPair<Boolean>(COL_SUPPRIME, this.supprime));
        if (psqLiteAdapter != null) {
          ret = psqLiteAdapter.updateRecord(context, TABLE_NAME, fields, COL_ID_CLIENT_ADRESSE + " = " + Integer.toString(this.id_client_adresse) + " AND " +
              COL_ID_ENTREPRISE + " = " + Integer.toString(this.id_entreprise));
        }
        else {
          ret = sqLiteAdapter.updateRecord(context, TABLE_NAME, fields, COL_ID_CLIENT_ADRESSE + " = " + Integer.toString(this.id_client_adresse) + " AND " + COL_ID_ENTREPRISE +
              " = " + Integer.toString(this.id_entreprise));
        }
      }
      catch (Exception ex) {
        Logger.e("cclientadresse.update", ex.getMessage());
      }
    }
    return ret;
  }

  public boolean update(SQLiteAdapter psqLiteAdapter) {
    return update(MyApplication.getContext(), psqLiteAdapter);
  }



  /**
   * One-argument form: passes a null adapter, so the inherited sqLiteAdapter runs the query.
   */
  public static void updateDateSyncroToConfigDate(int prid_entreprise) {
    updateDateSyncroToConfigDate(null, prid_entreprise);
  }

  /**
   * Pulls down date_syncro to the configuration's last client-address sync date for every row of
   * the given company whose date is later than it. The next comparison against that date then sees
   * those rows as not newer. Does nothing when there is no configuration row.
   */
  public static void updateDateSyncroToConfigDate(SQLiteAdapter psqLiteAdapter, int prid_entreprise) {
    try {

      cconfig c = cconfig.Find();
      if (c==null){
        return;
      }
      // A configuration date before 2001-01-01 is treated as never synced, and the rows are left
      // as they are.
      if (c.getLastDateSyncroClientAdresse().before(RHScript.SQLiteDateTimeToDateTime("2001-01-01 00:00:00"))){
        return;
      }
      // Formats the date with DateTimeToMySQL and wraps it in double quotes to use it as a literal
      // in the SQL text.
      String dt = "\"" + RHScript.DateTimeToMySQL(c.getLastDateSyncroClientAdresse()) + "\"";
      String query = "" +
              "UPDATE " + TABLE_NAME + "\n" +
              "SET " + COL_DATE_SYNCRO + " = " + dt + "\n" +
              "WHERE " + COL_DATE_SYNCRO + " > " + dt + "\n" +
              "  AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(prid_entreprise)+
              "";
      if (psqLiteAdapter != null) {
        psqLiteAdapter.ExecuteQuery(query);
      } else {
        sqLiteAdapter.ExecuteQuery(query);
      }


    }
    catch (Exception ex) {
      Logger.e("cclientadresse.updateDateSyncroToConfigDate", ex.getMessage());
    }
  }
  /**
   * Insert-or-update through the inherited adapter.
   */
  public boolean insertOrUpdate(Context context) {
    return insertOrUpdate(context, null);
  }

  public boolean insertOrUpdate() {
    return insertOrUpdate(MyApplication.getContext(), null);
  }

  /**
   * Sends the full column list with COL_NAMES and COL_CLASSES to createOrUpdateRecord, which
   * receives the key filter for deciding between insert and update. A null date_syncro makes
   * compareTo throw inside the try, so the method logs and returns false.
   */
  public boolean insertOrUpdate(Context context, SQLiteAdapter psqLiteAdapter) {
    boolean ret = false;
    if (sqLiteAdapter != null || psqLiteAdapter != null) {
      try {
        List<NameValueObjectPair<?>> fields = new ArrayList<NameValueObjectPair<?>>();
        fields.add(new NameValueObjectPair<Integer>(COL_ID_CLIENT_ADRESSE, this.id_client_adresse));
        fields.add(new NameValueObjectPair<Integer>(COL_ID_CLIENT, this.id_client));
        fields.add(new NameValueObjectPair<Integer>(COL_ID_ENTREPRISE, this.id_entreprise));
        fields.add(new NameValueObjectPair<Float>(COL_NUMCIVIQUE, this.numcivique));
        fields.add(new NameValueObjectPair<String>(COL_RUE, this.rue));
        fields.add(new NameValueObjectPair<String>(COL_QUARTIER, this.quartier));
        fields.add(new NameValueObjectPair<String>(COL_APPART, this.appart));
        fields.add(new NameValueObjectPair<String>(COL_VILLE, this.ville));
        fields.add(new NameValueObjectPair<Long>(COL_LATITUDE, this.latitude));
        fields.add(new NameValueObjectPair<Long>(COL_LONGITUDE, this.longitude));
        fields.add(new NameValueObjectPair<Boolean>(COL_NE_PAS_TRAITE, this.ne_pas_traiter));

        // A date_syncro later than sqlNowDate() is stored as sqlNowDate(). For example, a record
        // stamped tomorrow is saved with the current time, while one stamped yesterday keeps its
        // date.
        if (date_syncro.compareTo(sqlNowDate()) > 0) {
          // date_syncro ne doit pas dépasser la date courante
          fields.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, sqlNowDate()));
        }
        else {
          fields.add(new NameValueObjectPair<Date>(COL_DATE_SYNCRO, date_syncro));
        }

        fields.add(new NameValueObjectPair<Boolean>(COL_SUPPRIME, this.supprime));
        if (psqLiteAdapter != null) {
          ret = psqLiteAdapter.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, fields, COL_ID_CLIENT_ADRESSE + " = " + Integer.toString(this.id_client_adresse) + " AND " +
              COL_ID_ENTREPRISE + " = " + Integer.toString(this.id_entreprise));
        }
        else {
          ret = sqLiteAdapter.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, fields, COL_ID_CLIENT_ADRESSE + " = " + Integer.toString(this.id_client_adresse) + " AND " +
              COL_ID_ENTREPRISE + " = " + Integer.toString(this.id_entreprise));
        }
      }
      catch (Exception ex) {
        Logger.e("cclientadresse.insertOrUpdate", ex.getMessage());
      }
    }
    return ret;
  }

  public boolean insertOrUpdate(SQLiteAdapter psqLiteAdapter) {
    return insertOrUpdate(MyApplication.getContext(), psqLiteAdapter);
  }

  /**
   * Removes every row of the table by passing an empty WHERE clause. Errors are dropped without
   * logging and give false.
   */
  public static boolean deleteAll(Context context, SQLiteAdapter psqLiteAdapter) {
    boolean ret = false;
    if (sqLiteAdapter != null || psqLiteAdapter != null) {
      try {
        if (psqLiteAdapter != null) {
          ret = psqLiteAdapter.deleteRecord(context, TABLE_NAME, "");
        }
        else {
          ret = sqLiteAdapter.deleteRecord(context, TABLE_NAME, "");
        }
      }
      catch (Exception ex) {
      }
    }
    return ret;
  }

  public static boolean deleteAll(SQLiteAdapter psqLiteAdapter) {
    return deleteAll(MyApplication.getContext(), psqLiteAdapter);
  }

  @Override
  public boolean delete(Context context) {
    return delete(context, null);
  }

  public boolean delete() {
    return delete(MyApplication.getContext(), null);
  }

  /**
   * Deletes only the row matching this object's id_client_adresse and id_entreprise. Returns false
   * when no adapter exists or the call throws.
   */
  @Override
  public boolean delete(Context context, SQLiteAdapter psqLiteAdapter) {
    boolean ret = false;
    if (sqLiteAdapter != null || psqLiteAdapter != null) {
      try {
        if (psqLiteAdapter != null) {
          ret = psqLiteAdapter.deleteRecord(context, TABLE_NAME, COL_ID_CLIENT_ADRESSE + " = " + Integer.toString(this.id_client_adresse) + " AND " +
              COL_ID_ENTREPRISE + " = " + Integer.toString(this.id_entreprise));
        }
        else {
          ret = sqLiteAdapter.deleteRecord(context, TABLE_NAME, COL_ID_CLIENT_ADRESSE + " = " + Integer.toString(this.id_client_adresse) + " AND " +
              COL_ID_ENTREPRISE + " = " + Integer.toString(this.id_entreprise));
        }
      }
      catch (Exception ex) {
        Logger.e("cclientadresse.delete", ex.getMessage());
      }
    }
    return ret;
  }

  public boolean delete(SQLiteAdapter psqLiteAdapter) {
    return delete(MyApplication.getContext(), psqLiteAdapter);
  }

  /**
   * Lookup by key through the given context and the inherited adapter.
   */
  public static cclientadresse Find(Context context, int prid_client_adresse, int prid_entreprise) {
    return Find(context, null, prid_client_adresse, prid_entreprise);
  }

  public static cclientadresse Find(SQLiteAdapter psqLiteAdapter, int prid_client_adresse, int prid_entreprise) {
    return Find(MyApplication.getContext(), psqLiteAdapter, prid_client_adresse, prid_entreprise);
  }

  public static cclientadresse Find(int prid_client_adresse, int prid_entreprise) {
    return Find(MyApplication.getContext(), null, prid_client_adresse, prid_entreprise);
  }

  /**
   * Builds a probe object holding only the key, loads it with find, and returns it only if a row
   * was found. When no row matches, find's Clear leaves both ids at 0 and the check below turns
   * the result into null. An exception after the probe is built is logged, and the probe is
   * returned as it stands.
   */
  public static cclientadresse Find(Context context, SQLiteAdapter psqLiteAdapter, int prid_client_adresse, int prid_entreprise) {
    cclientadresse ret = null;
    try {
      ret = new cclientadresse();
      ret.setIdClientAdresse(prid_client_adresse);
      ret.setIdEntreprise(prid_entreprise);
      ret.find(context, psqLiteAdapter);
      // Also returns null when no adapter exists, because find then returns at once and the probe
      // would still carry the requested ids.
      if (ret.getIdClientAdresse() <= 0 || ret.getIdEntreprise() <= 0 || (sqLiteAdapter == null && psqLiteAdapter == null)) {
        ret = null;
      }
    }
    catch (Exception ex) {
      Logger.e("cclientadresse.Find", ex.getMessage());
    }
    return ret;
  }

  public void find() {
    find(MyApplication.getContext(), null);
  }

  @Override
  public void find(Context context) {
    find(context, null);
  }

  public void find(SQLiteAdapter psqLiteAdapter) {
    find(MyApplication.getContext(), psqLiteAdapter);
  }

  /**
   * Reloads this object from the row matching its current id_client_adresse and id_entreprise. It
   * does nothing without an adapter. Values are converted from their string form with fallbacks of
   * 0, 0.0 and 0L.
   */
  @Override
  public void find(Context context, SQLiteAdapter psqLiteAdapter) {
    if (sqLiteAdapter != null || psqLiteAdapter != null) {
      try {
        ArrayList<NameValueObjectPair<?>> fields;
        if (psqLiteAdapter != null) {
          // The filter reads this.id_client_adresse and this.id_entreprise, which is why Clear can
          // only run after the fetch.
          fields = psqLiteAdapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_CLIENT_ADRESSE + " = " + Integer.toString(this.id_client_adresse) + " AND " +
              COL_ID_ENTREPRISE + " = " + Integer.toString(this.id_entreprise));
        }
        else {
          fields = sqLiteAdapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_CLIENT_ADRESSE + " = " + Integer.toString(this.id_client_adresse) + " AND " +
              COL_ID_ENTREPRISE + " = " + Integer.toString(this.id_entreprise));
        }
        // Wipes the object before copying. A null or empty fetch leaves it at defaults with both
        // ids 0, which is the signal Find uses.
        Clear();
        if (fields != null) {
          String name;
          for (NameValueObjectPair<?> cur : fields) {
            name = cur.getName();
            if (name.equals(COL_ID_CLIENT_ADRESSE))
              setIdClientAdresse(RHScript.StrToInt(cur.getValue().toString(), 0));
            else if (name.equals(COL_ID_CLIENT))
              setIdClient(RHScript.StrToInt(cur.getValue().toString(), 0));
            else if (name.equals(COL_ID_ENTREPRISE))
              setIdEntreprise(RHScript.StrToInt(cur.getValue().toString(), 0));
            else if (name.equals(COL_NUMCIVIQUE))
              setNumCivique(RHScript.StrToFloat(cur.getValue().toString(), 0.0F));
            else if (name.equals(COL_RUE))
              setRue(cur.getValue().toString());
            else if (name.equals(COL_QUARTIER))
              setQuartier(cur.getValue().toString());
            else if (name.equals(COL_APPART))
              setAppart(cur.getValue().toString());
            else if (name.equals(COL_VILLE))
              setVille(cur.getValue().toString());
            else if (name.equals(COL_LATITUDE))
              setLatitude(RHScript.StrToLong(cur.getValue().toString(), 0L));
            else if (name.equals(COL_LONGITUDE))
              setLongitude(RHScript.StrToLong(cur.getValue().toString(), 0L));
            else if (name.equals(COL_NE_PAS_TRAITE))
              setNePasTraiter(RHScript.StrToBool(cur.getValue().toString()));
            else if (name.equals(COL_DATE_SYNCRO))
              setDateSyncro(RHScript.SQLiteDateTimeToDateTime(cur.getValue().toString()));
            else if (name.equals(COL_SUPPRIME))
              setSupprime(RHScript.StrToBool(cur.getValue().toString()));
          }
        }
      }
      catch (Exception ex) {
        Logger.e("cclientadresse.find", ex.getMessage());
      }
    }
  }

  /**
   * All rows through the inherited adapter, deleted ones included.
   */
  public static ArrayList<cclientadresse> FindAll() {
    return FindAll(MyApplication.getContext(), null, true);
  }

  public static ArrayList<cclientadresse> FindAll(boolean pIncludeSupprime) {
    return FindAll(MyApplication.getContext(), null, pIncludeSupprime);
  }

  public static ArrayList<cclientadresse> FindAll(Context context) {
    return FindAll(context, null, true);
  }

  public static ArrayList<cclientadresse> FindAll(Context context, boolean pIncludeSupprime) {
    return FindAll(context, null, pIncludeSupprime);
  }

  public static ArrayList<cclientadresse> FindAll(SQLiteAdapter psqLiteAdapter) {
    return FindAll(MyApplication.getContext(), psqLiteAdapter, true);
  }

  public static ArrayList<cclientadresse> FindAll(SQLiteAdapter psqLiteAdapter, boolean pIncludeSupprime) {
    return FindAll(MyApplication.getContext(), psqLiteAdapter, pIncludeSupprime);
  }

  public static ArrayList<cclientadresse> FindAll(Context context, SQLiteAdapter psqLiteAdapter) {
    return FindAll(context, psqLiteAdapter, true);
  }

  /**
   * The static forms create a throwaway instance because the listing logic lives in the instance
   * findAll.
   */
  public static ArrayList<cclientadresse> FindAll(Context context, SQLiteAdapter psqLiteAdapter, boolean pIncludeSupprime) {
    cclientadresse f = new cclientadresse();
    return f.findAll(context, psqLiteAdapter, pIncludeSupprime);
  }

  /**
   * Lists the given company's rows with a date_syncro later than cconfig's last client-address
   * sync date. The after argument only decides whether the query runs: null or earlier than
   * 2000-01-01 gives null. Also gives null without an adapter or a licence row with id 1.
   */
  public static ArrayList<cclientadresse> FindAllNotSyncroAfterDate(Context context, SQLiteAdapter psqLiteAdapter, int prid_entreprise, Date after) {
    ArrayList<cclientadresse> retour = null;
    if (sqLiteAdapter == null && psqLiteAdapter == null) {
      return null;
    }
    clicence licence = clicence.Find(1);
    if (licence == null) {
      return null;
    }
    cconfig config = cconfig.Find();
    if (after == null){
      return null;
    }
    if (after.before(RHScript.SQLiteDateTimeToDateTime("2000-01-01 00:00:00"))){
      return null;
    }
    try {
      // The cutoff in this SQL comes from config.getLastDateSyncroClientAdresse(), read when the
      // string is built, not from after.
      String query = "" +
          "SELECT *\n" +
          "FROM " + TABLE_NAME + "\n" +
          "WHERE " + COL_ID_ENTREPRISE + " = " + Integer.toString(prid_entreprise) + "\n" +
          "  AND " + COL_DATE_SYNCRO + " > \"" + RHScript.DateTimeToMySQL(config.getLastDateSyncroClientAdresse()) + "\"\n" +
          "";
      ArrayList<ArrayList<NameValueObjectPair<String>>> arrayTemp;
      if (psqLiteAdapter != null) {
        arrayTemp = psqLiteAdapter.SelectQuery(context, query);
      }
      else {
        arrayTemp = sqLiteAdapter.SelectQuery(context, query);
      }
      if (arrayTemp == null) {
        return null;
      }
      Iterator<ArrayList<NameValueObjectPair<String>>> i = arrayTemp.iterator();
      // The list exists before the loop, so a parse error on a later row, such as a non-numeric id
      // under Integer.parseInt, returns the rows built so far.
      retour = new ArrayList<cclientadresse>();
      Iterator<NameValueObjectPair<String>> j;
      NameValueObjectPair<String> currentNameValueObjectPair;
      String name;
      cclientadresse current;
      while (i.hasNext()) {
        j = i.next().iterator();
        current = new cclientadresse();
        while (j.hasNext()) {
          currentNameValueObjectPair = j.next();
          name = currentNameValueObjectPair.getName();
          if (name.equals(COL_ID_CLIENT_ADRESSE)) {
            // Each result row is matched by column name and copied into a fresh object; columns
            // with other names are ignored.
            current.setIdClientAdresse(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_ID_CLIENT)) {
            current.setIdClient(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_ID_ENTREPRISE)) {
            current.setIdEntreprise(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_NUMCIVIQUE)) {
            current.setNumCivique(RHScript.StrToFloat(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_RUE)) {
            current.setRue(currentNameValueObjectPair.getValue().toString());
          }
          else if (name.equals(COL_QUARTIER)) {
            current.setQuartier(currentNameValueObjectPair.getValue().toString());
          }
          else if (name.equals(COL_APPART)) {
            current.setAppart(currentNameValueObjectPair.getValue().toString());
          }
          else if (name.equals(COL_VILLE)) {
            current.setVille(currentNameValueObjectPair.getValue().toString());
          }
          else if (name.equals(COL_LATITUDE)) {
            current.setLatitude(RHScript.StrToLong(currentNameValueObjectPair.getValue().toString(), 0L));
          }
          else if (name.equals(COL_LONGITUDE)) {
            current.setLongitude(RHScript.StrToLong(currentNameValueObjectPair.getValue().toString(), 0L));
          }
          else if (name.equals(COL_DATE_SYNCRO)) {
            current.setDateSyncro(RHScript.SQLiteDateTimeToDateTime(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_SUPPRIME)) {
            current.setSupprime(RHScript.StrToBool(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_NE_PAS_TRAITE)) {
            current.setNePasTraiter(RHScript.StrToBool(currentNameValueObjectPair.getValue().toString()));
          }
        }
        retour.add(current);
      }
    }
    catch (Exception ex) {
      Logger.e("cclientadresse.FindAllNotSyncroAfterDate", ex.getMessage());
    }
    return retour;
  }


  /**
   * Overload using the application context.
   */
  public static ArrayList<cclientadresse> FindAllNotDeletedByPeriodeRoute(SQLiteAdapter psqLiteAdapter, int prid_periode, int prid_route) {
    return FindAllNotDeletedByPeriodeRoute(MyApplication.getContext(), psqLiteAdapter, prid_periode, prid_route);
  }

  public static ArrayList<cclientadresse> FindAllNotDeletedByPeriodeRoute(int prid_periode, int prid_route) {
    return FindAllNotDeletedByPeriodeRoute(MyApplication.getContext(), null, prid_periode, prid_route);
  }

  public static ArrayList<cclientadresse> FindAllNotDeletedByPeriodeRoute(Context context, int prid_periode, int prid_route) {
    return FindAllNotDeletedByPeriodeRoute(context, null, prid_periode, prid_route);
  }

  /**
   * Lists undeleted addresses linked, through undeleted route links, to the given route and
   * period, in the links' ordre. Addresses with no request, or with an undeleted request, are
   * kept. DISTINCT runs over every selected column including id_demande_client, so an address with
   * two matching requests comes back once per request.
   */
  public static ArrayList<cclientadresse> FindAllNotDeletedByPeriodeRoute(Context context, SQLiteAdapter psqLiteAdapter, int prid_periode, int prid_route) {
    ArrayList<cclientadresse> retour = null;
    if (sqLiteAdapter == null && psqLiteAdapter == null) {
      return null;
    }
    try {
      // The CASE maps a missing request to 0. The loop below reads 0 as no service request, since
      // setDemandeDeService only becomes true for a positive id.
      String query = "SELECT DISTINCT T1.`" + COL_ID_CLIENT_ADRESSE + "`, T1.`" + COL_ID_CLIENT + "`, T1.`" + COL_ID_ENTREPRISE + "`, T1.`" + COL_NUMCIVIQUE + "`, T1.`" + COL_RUE + "`, T1.`" + COL_QUARTIER + "`, " +
          "T1.`" + COL_APPART + "`, T1.`" + COL_VILLE + "`, T1.`" + COL_LATITUDE + "`, T1.`" + COL_LONGITUDE + "`, T1.`" + COL_NE_PAS_TRAITE + "`, T1.`" + COL_DATE_SYNCRO + "`, T1.`" + COL_SUPPRIME + "`\n" +
          ",\tCASE\n" +
          "\t\tWHEN T3.`id_demande_client` IS NULL THEN 0\n" +
          "\t\tELSE T3.`id_demande_client`\n" +
          "\tEND AS id_demande_client\n" +
          "FROM " + TABLE_NAME + " AS T1\n" +
          "INNER JOIN rh_gsm_tlienrouteadresse AS T2 ON T2.`id_route` = " + Integer.toString(prid_route) + " AND T2.`id_periode` = " + Integer.toString(prid_periode) + " AND T2.`id_adresse` = T1.`" + COL_ID_CLIENT_ADRESSE +
          "` AND T2.`supprime` = 0\n" +
          "LEFT JOIN rh_gsm_tdemandeclient AS T3 ON T3.`id_client_adresse` = T1.`" + COL_ID_CLIENT_ADRESSE + "`\n" +
          "WHERE T1.`" + COL_SUPPRIME + "` = 0 AND ((T3.`id_demande_client` IS NULL) OR ((NOT (T3.`id_demande_client` IS NULL)) AND (T3.`supprime` = 0)))\n" +
          "ORDER BY T2.`ordre`";
      ArrayList<ArrayList<NameValueObjectPair<String>>> arrayTemp;
      if (psqLiteAdapter != null) {
        arrayTemp = psqLiteAdapter.SelectQuery(context, query);
      }
      else {
        arrayTemp = sqLiteAdapter.SelectQuery(context, query);
      }
      if (arrayTemp == null) {
        return null;
      }
      Iterator<ArrayList<NameValueObjectPair<String>>> i = arrayTemp.iterator();
      retour = new ArrayList<cclientadresse>();
      Iterator<NameValueObjectPair<String>> j;
      NameValueObjectPair<String> currentNameValueObjectPair;
      String name;
      cclientadresse current;
      while (i.hasNext()) {
        j = i.next().iterator();
        current = new cclientadresse();
        while (j.hasNext()) {
          currentNameValueObjectPair = j.next();
          name = currentNameValueObjectPair.getName();
          if (name.equals(COL_ID_CLIENT_ADRESSE)) {
            current.setIdClientAdresse(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_ID_CLIENT)) {
            current.setIdClient(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_ID_ENTREPRISE)) {
            current.setIdEntreprise(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_NUMCIVIQUE)) {
            current.setNumCivique(RHScript.StrToFloat(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_RUE)) {
            current.setRue(currentNameValueObjectPair.getValue().toString());
          }
          else if (name.equals(COL_QUARTIER)) {
            current.setQuartier(currentNameValueObjectPair.getValue().toString());
          }
          else if (name.equals(COL_APPART)) {
            current.setAppart(currentNameValueObjectPair.getValue().toString());
          }
          else if (name.equals(COL_VILLE)) {
            current.setVille(currentNameValueObjectPair.getValue().toString());
          }
          else if (name.equals(COL_LATITUDE)) {
            current.setLatitude(RHScript.StrToLong(currentNameValueObjectPair.getValue().toString(), 0L));
          }
          else if (name.equals(COL_LONGITUDE)) {
            current.setLongitude(RHScript.StrToLong(currentNameValueObjectPair.getValue().toString(), 0L));
          }
          else if (name.equals(COL_DATE_SYNCRO)) {
            current.setDateSyncro(RHScript.SQLiteDateTimeToDateTime(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_SUPPRIME)) {
            current.setSupprime(RHScript.StrToBool(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_NE_PAS_TRAITE)) {
            current.setNePasTraiter(RHScript.StrToBool(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals("id_demande_client")) {
            // Sets the request id first so that the flag on the next line can be derived from it.
            current.setIdDemandeService(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
            current.setDemandeDeService(current.getIdDemandeService()>0);
          }

        }
        retour.add(current);
      }
    }
    catch (Exception ex) {
      Logger.e("cclientadresse.FindAllNotDeletedByPeriodeRoute", ex.getMessage());
    }
    return retour;
  }

  /**
   * Lists undeleted addresses linked to the route through undeleted links in any period. The SQL
   * has no ORDER BY, so the row order is whatever SQLite returns. Returns null without an adapter
   * or when SelectQuery returns null.
   */
  public static ArrayList<cclientadresse> FindAllNotDeletedByRoute(Context context, SQLiteAdapter psqLiteAdapter, int prid_route) {
    ArrayList<cclientadresse> retour = null;
    if (sqLiteAdapter == null && psqLiteAdapter == null) {
      return null;
    }
    try {
      // Selects only the thirteen table columns, so the loop below fills the persisted fields
      // only.
      String query = "SELECT DISTINCT T1.`" + COL_ID_CLIENT_ADRESSE + "`, T1.`" + COL_ID_CLIENT +
          "`, T1.`" + COL_ID_ENTREPRISE + "`, T1.`" + COL_NUMCIVIQUE + "`, T1.`" + COL_RUE + "`, T1.`" + COL_QUARTIER + "`" +
          ", T1.`" + COL_APPART + "`, T1.`" + COL_VILLE + "`, T1.`" + COL_LATITUDE + "`, T1.`" + COL_LONGITUDE +
          "`, T1.`" + COL_NE_PAS_TRAITE + "`, T1.`" + COL_DATE_SYNCRO + "`, T1.`" + COL_SUPPRIME + "`\n" +
          "FROM " + TABLE_NAME + " AS T1\n" +
          "INNER JOIN rh_gsm_tlienrouteadresse AS T2 ON T2.id_route = " + Integer.toString(prid_route) +
          " AND T2.supprime = 0 AND T2.id_adresse = T1.id_client_adresse\n" +
          "WHERE T1."+COL_SUPPRIME+" = 0";
      ArrayList<ArrayList<NameValueObjectPair<String>>> arrayTemp;
      if (psqLiteAdapter != null) {
        arrayTemp = psqLiteAdapter.SelectQuery(context, query);
      }
      else {
        arrayTemp = sqLiteAdapter.SelectQuery(context, query);
      }
      if (arrayTemp == null) {
        return null;
      }
      Iterator<ArrayList<NameValueObjectPair<String>>> i = arrayTemp.iterator();
      retour = new ArrayList<cclientadresse>();
      Iterator<NameValueObjectPair<String>> j;
      NameValueObjectPair<String> currentNameValueObjectPair;
      String name;
      cclientadresse current;
      while (i.hasNext()) {
        j = i.next().iterator();
        current = new cclientadresse();
        while (j.hasNext()) {
          currentNameValueObjectPair = j.next();
          name = currentNameValueObjectPair.getName();
          if (name.equals(COL_ID_CLIENT_ADRESSE)) {
            current.setIdClientAdresse(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_ID_CLIENT)) {
            current.setIdClient(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_ID_ENTREPRISE)) {
            current.setIdEntreprise(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_NUMCIVIQUE)) {
            current.setNumCivique(RHScript.StrToFloat(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_RUE)) {
            current.setRue(currentNameValueObjectPair.getValue().toString());
          }
          else if (name.equals(COL_QUARTIER)) {
            current.setQuartier(currentNameValueObjectPair.getValue().toString());
          }
          else if (name.equals(COL_APPART)) {
            current.setAppart(currentNameValueObjectPair.getValue().toString());
          }
          else if (name.equals(COL_VILLE)) {
            current.setVille(currentNameValueObjectPair.getValue().toString());
          }
          else if (name.equals(COL_LATITUDE)) {
            current.setLatitude(RHScript.StrToLong(currentNameValueObjectPair.getValue().toString(), 0L));
          }
          else if (name.equals(COL_LONGITUDE)) {
            current.setLongitude(RHScript.StrToLong(currentNameValueObjectPair.getValue().toString(), 0L));
          }
          else if (name.equals(COL_DATE_SYNCRO)) {
            current.setDateSyncro(RHScript.SQLiteDateTimeToDateTime(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_SUPPRIME)) {
            current.setSupprime(RHScript.StrToBool(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals(COL_NE_PAS_TRAITE)) {
            current.setNePasTraiter(RHScript.StrToBool(currentNameValueObjectPair.getValue().toString()));
          }
          else if (name.equals("id_demande_client")) {
            current.setIdDemandeService(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
            current.setDemandeDeService(current.getIdDemandeService()>0);
          }

        }
        retour.add(current);
      }
    }
    catch (Exception ex) {
      Logger.e("cclientadresse.FindAllNotDeletedByRoute", ex.getMessage());
    }
    return retour;
  }


  /**
   * Priority listing through the inherited adapter and the application context.
   */
  public static ArrayList<cclientadresse> FindAllNotDeletedByPriority(int prid_periode, int prid_route, int prid_entreprise, int prid_route_travail, String papi_key_route_travail, boolean pnext_9_only) {
    return FindAllNotDeletedByPriority(MyApplication.getContext(), null, prid_periode, prid_route, prid_entreprise, prid_route_travail, papi_key_route_travail, pnext_9_only);
  }

  public static ArrayList<cclientadresse> FindAllNotDeletedByPriority(Context context, int prid_periode, int prid_route, int prid_entreprise, int prid_route_travail, String papi_key_route_travail, boolean pnext_9_only) {
    return FindAllNotDeletedByPriority(context, null, prid_periode, prid_route, prid_entreprise, prid_route_travail, papi_key_route_travail, pnext_9_only);
  }

  public static ArrayList<cclientadresse> FindAllNotDeletedByPriority(SQLiteAdapter psqLiteAdapter, int prid_periode, int prid_route, int prid_entreprise, int prid_route_travail, String papi_key_route_travail, boolean pnext_9_only) {
    return FindAllNotDeletedByPriority(MyApplication.getContext(), psqLiteAdapter, prid_periode, prid_route, prid_entreprise, prid_route_travail, papi_key_route_travail, pnext_9_only);
  }

  /**
   * Builds the worklist for one route, period and company within a given route run. It first
   * refreshes progression flags, then runs one query that sorts every address into a cas category,
   * then maps the rows and their flags. When pnext_9_only is true, the result always has exactly
   * nine entries, padded with blank addresses, even when the query fails. Otherwise it is null
   * without an adapter, a licence row with id 1, or query rows.
   */
  public static ArrayList<cclientadresse> FindAllNotDeletedByPriority(Context context, SQLiteAdapter psqLiteAdapter, int prid_periode, int prid_route, int prid_entreprise, int prid_route_travail, String papi_key_route_travail, boolean pnext_9_only) {
    ArrayList<cclientadresse> retour = null;
    if (sqLiteAdapter == null && psqLiteAdapter == null) {
      return null;
    }
    clicence licence = clicence.Find(1);
    if (licence == null) {
      return null;
    }
    // UpdatePasser runs before the query because the not-yet-visited and already-passed branches
    // read T8.passer from rh_gsm_troute_travail_progression. It uses the active route run from
    // MyApplication, not the prid_route_travail argument.
    if (MyApplication.route_travail_actuel != null)
    croute_travail_progression.UpdatePasser(context, psqLiteAdapter, MyApplication.route_travail_actuel.getIdRouteTravail(), MyApplication.route_travail_actuel.getApiKey(), prid_periode, MyApplication.route_travail_actuel.getIdRoute(), MyApplication.route_travail_actuel.getIdEntreprise());
    // Counts result rows taken, then blank rows added, so the padding loop knows how many are
    // missing to reach nine.
    int c = 0;
    try {
      // Four UNION ALL branches. S0 holds approved, unassigned priority requests (cas 0). S1 holds
      // addresses with no progression row, or one with no exit date and passer 0 (cas 1, with
      // demande_a_traite counting pending requests). S3 holds addresses whose progression rows are
      // all marked passer (C = S, S > 0; cas 3). S4 holds addresses with an exit date after
      // 2001-01-01 (cas 4, stamped CURRENT_TIMESTAMP). TBL1 groups them to one row per address.
      // The outer select forces cas 4 when ne_pas_traiter is 1 and sorts by cas,
      // date_syncro_tablette, then ordre.
      String query =
"SELECT * FROM\n" +
"(\n" +
"\tSELECT T1.*,\n" +
"\tCASE T1.ne_pas_traiter\n" +
"\t\tWHEN 1 THEN 4\n" +
"\t\tELSE TBL3.cas\n" +
"\tEND AS cas, TBL3.ordre, TBL3.date_syncro_tablette, TBL3.demande_a_traite\n"+
"\tFROM rh_gsm_tclientadresse AS T1\n" +
"\tINNER JOIN\n" +
"(\n" +
                "\tSELECT * FROM\n" +
                "\t(\n" +

                "\t\tSELECT * FROM\n" +
                "\t\t(\n" +
// Adresses prioritaires
    "\t\t\tSELECT T1.id_adresse, T1.ordre, 0 AS cas, 3 AS priorite, 0 AS date_syncro_tablette, 1 AS demande_a_traite\n" +
"\t\t\tFROM rh_gsm_tlienrouteadresse AS T1\n" +
"\t\t\tINNER JOIN rh_gsm_tclientadresse AS T2 ON (T1.id_adresse = T2.id_client_adresse AND T2.supprime = 0)\n" +
"\t\t\tINNER JOIN rh_gsm_tclientadresseperiode AS T3 ON (T3.id_clientadresse = T2.id_client_adresse AND T3.supprime = 0 AND T3.id_periode = " + Integer.toString(prid_periode) + ")\n" +
"\t\t\tINNER JOIN rh_gsm_tclient AS T4 ON (T2.id_client = T4.id_client AND T4.supprime = 0)\n" +
"\t\t\tLEFT JOIN rh_gsm_trouteservice AS T5 ON T5.id_route = T1.id_route AND T5.supprime = 0\n" +
"\t\t\tINNER JOIN rh_gsm_tclientservice AS T6 ON T6.id_service = T5.id_service AND T6.id_client = T2.id_client AND T6.utilise = 1 AND T6.supprime = 0\n" +
"\t\t\tINNER JOIN rh_gsm_tdemandeclient AS T7 ON T7.id_client_adresse = T1.id_adresse AND T7.supprime = 0 AND T7.approuve <> 0 AND T7.traite_par_id_employe = 0 AND T7.id_entreprise = " + Integer.toString(prid_entreprise) + "\n" +
"\t\t\tINNER JOIN rh_gsm_tdemandeclientservice AS T8 ON T8.id_demande_client = T7.id_demande_client AND T7.supprime = 0 AND T8.id_entreprise = " + Integer.toString(prid_entreprise) + "\n" +
"\t\t\tWHERE T1.supprime = 0 AND T1.id_periode = " + Integer.toString(prid_periode) + " AND T1.id_route = " + Integer.toString(prid_route) + " AND T1.id_entreprise = " + Integer.toString(prid_entreprise) + " AND T7.prioritaire = 1\n" +
"\t\t\tGROUP BY T1.id_adresse\n" +
"\t\t\tORDER BY ordre DESC\n" +
"\t\t) AS S0\n"+
                "\n"+
                "\t\tUNION ALL\n"+
                      "\n"+
                      "\t\tSELECT * FROM\n"+
                      "\t\t(\n"+
  // Adresses pas encore passées
    "\t\t\tSELECT T1.id_adresse, T1.ordre, 1 AS cas, 2 AS priorite, 0 AS date_syncro_tablette, COUNT(T9.id_client_adresse) AS demande_a_traite\n" +
"\t\t\tFROM rh_gsm_tlienrouteadresse AS T1\n" +
"\t\t\tINNER JOIN rh_gsm_tclientadresse AS T2 ON (T1.id_adresse = T2.id_client_adresse AND T2.supprime = 0)\n" +
"\t\t\tINNER JOIN rh_gsm_tclientadresseperiode AS T3 ON (T3.id_clientadresse = T2.id_client_adresse AND T3.supprime = 0 AND T3.id_periode = " + Integer.toString(prid_periode) + ")\n" +
"\t\t\tINNER JOIN rh_gsm_tclient AS T4 ON (T2.id_client = T4.id_client AND T4.supprime = 0)\n" +
"\t\t\tLEFT JOIN rh_gsm_trouteservice AS T5 ON T5.id_route = T1.id_route AND T5.supprime = 0\n" +
"\t\t\tINNER JOIN rh_gsm_tclientservice AS T6 ON T6.id_service = T5.id_service AND T6.id_client = T2.id_client AND T6.utilise = 1 AND T6.supprime = 0\n" +
"\t\t\tINNER JOIN rh_gsm_troute_travail AS T7 ON T7.id_route = T1.id_route AND T7.supprime = 0 AND T7.id_entreprise = " + Integer.toString(prid_entreprise) + "\n" +
"\t\t\tAND T7.id_route_travail = " + Integer.toString(prid_route_travail) + " AND T7.api_key = \"" + RHScript.Apostrophe(papi_key_route_travail) + "\"\n" +
"\t\t\tLEFT JOIN rh_gsm_troute_travail_progression AS T8 ON T8.id_route_travail = T7.id_route_travail AND T8.api_key_route_travail = T7.api_key\n" +
"\t\t\tAND T8.supprime = 0 AND T8.id_adresse = T1.id_adresse AND T8.id_entreprise = " + Integer.toString(prid_entreprise) + "\n" +
"\t\t\tLEFT JOIN rh_gsm_tdemandeclient AS T9 ON T9.id_client_adresse = T1.id_adresse AND T9.supprime = 0 AND T9.approuve <> 0 AND T9.traite_par_id_employe = 0 AND T9.id_entreprise = " + Integer.toString(prid_entreprise) + "\n" +
"\t\t\tWHERE T1.supprime = 0 AND T1.id_periode = " + Integer.toString(prid_periode) + " AND T1.id_route = " + Integer.toString(prid_route) + " AND T1.id_entreprise = " + Integer.toString(prid_entreprise) + "\n" +
"\t\t\tAND (IFNULL(T8.id_route_travail_progression, 0) = 0  OR (T8.date_sortie < '2001-01-01 00:00:00' AND T8.passer = 0))\n" +
"\t\t\tGROUP BY T1.id_adresse\n" +
"\t\t\tORDER BY ordre DESC\n" +
"\t\t) AS S1\n"+
"\n" +
                "\t\tUNION ALL\n"+
                      "\n"+

                      "\t\tSELECT * FROM\n"+
                      "\t\t(\n"+
  // Adresses déjà passées
    "\t\t\tSELECT id_adresse, ordre, cas, 4 AS priorite, date_syncro_tablette, 0 AS demande_a_traite FROM\n" +
"\t\t\t(\n" +
"\t\t\t\tSELECT T1.id_adresse, T1.ordre, 3 AS cas, COUNT(T8.id_route_travail_progression) AS C, SUM(T8.passer) AS S, MAX(T8.date_syncro_tablette) AS date_syncro_tablette\n" +
"\t\t\t\tFROM rh_gsm_tlienrouteadresse AS T1\n" +
"\t\t\t\tINNER JOIN rh_gsm_tclientadresse AS T2 ON (T1.id_adresse = T2.id_client_adresse AND T2.supprime = 0)\n" +
"\t\t\t\tINNER JOIN rh_gsm_tclientadresseperiode AS T3 ON (T3.id_clientadresse = T2.id_client_adresse AND T3.supprime = 0 AND T3.id_periode = " + Integer.toString(prid_periode) + ")\n" +
"\t\t\t\tINNER JOIN rh_gsm_tclient AS T4 ON (T2.id_client = T4.id_client AND T4.supprime = 0)\n" +
"\t\t\t\tLEFT JOIN rh_gsm_trouteservice AS T5 ON T5.id_route = T1.id_route AND T5.supprime = 0\n" +
"\t\t\t\tINNER JOIN rh_gsm_tclientservice AS T6 ON T6.id_service = T5.id_service AND T6.id_client = T2.id_client AND T6.utilise = 1 AND T6.supprime = 0\n" +
"\t\t\t\tINNER JOIN rh_gsm_troute_travail AS T7 ON T7.id_route = T1.id_route AND T7.supprime = 0 AND T7.id_entreprise = " + Integer.toString(prid_entreprise) + "\n" +
"\t\t\t\tAND T7.id_route_travail = " + Integer.toString(prid_route_travail) + " AND T7.api_key = \"" + RHScript.Apostrophe(papi_key_route_travail) + "\"\n" +
"\t\t\t\tINNER JOIN rh_gsm_troute_travail_progression AS T8 ON T8.id_route_travail = T7.id_route_travail AND T8.api_key_route_travail = T7.api_key\n" +
"\t\t\t\tAND T8.supprime = 0 AND T8.id_adresse = T1.id_adresse AND T8.id_entreprise = " + Integer.toString(prid_entreprise) + " AND T8.api_key = \"" + RHScript.Apostrophe(papi_key_route_travail) + "\"\n" +
"\t\t\t\tWHERE T1.supprime = 0 AND T1.id_periode = " + Integer.toString(prid_periode) + " AND T1.id_route = " + Integer.toString(prid_route) + " AND T1.id_entreprise = " + Integer.toString(prid_entreprise) + "\n" +
"\t\t\t\tGROUP BY T1.id_adresse\n" +
"\t\t\t\tORDER BY ordre DESC\n" +
"\t\t\t) AS TBL2\n" +
"\t\t\tWHERE (S > 0) AND (C = S)\n" +
"\t\t) AS S3\n"+"\n" +
                "\t\tUNION ALL\n"+
                      "\n"+

                      "\t\tSELECT * FROM\n"+
                      "\t\t(\n"+
// Adresses visités
    "\t\t\tSELECT T1.id_adresse, T1.ordre, 4 AS cas, 1 AS priorite, CURRENT_TIMESTAMP AS date_syncro_tablette, 0 AS demande_a_traite\n" +
"\t\t\tFROM rh_gsm_tlienrouteadresse AS T1\n" +
"\t\t\tINNER JOIN rh_gsm_tclientadresse AS T2 ON (T1.id_adresse = T2.id_client_adresse AND T2.supprime = 0)\n" +
"\t\t\tINNER JOIN rh_gsm_tclientadresseperiode AS T3 ON (T3.id_clientadresse = T2.id_client_adresse AND T3.supprime = 0 AND T3.id_periode = " + Integer.toString(prid_periode) + ")\n" +
"\t\t\tINNER JOIN rh_gsm_tclient AS T4 ON (T2.id_client = T4.id_client AND T4.supprime = 0)\n" +
"\t\t\tLEFT JOIN rh_gsm_trouteservice AS T5 ON T5.id_route = T1.id_route AND T5.supprime = 0\n" +
"\t\t\tINNER JOIN rh_gsm_tclientservice AS T6 ON T6.id_service = T5.id_service AND T6.id_client = T2.id_client AND T6.utilise = 1 AND T6.supprime = 0\n" +
"\t\t\tINNER JOIN rh_gsm_troute_travail AS T7 ON T7.id_route = T1.id_route AND T7.supprime = 0 AND T7.id_entreprise = " + Integer.toString(prid_entreprise) + "\n" +
"\t\t\tAND T7.id_route_travail = " + Integer.toString(prid_route_travail) + " AND T7.api_key = \"" + RHScript.Apostrophe(papi_key_route_travail) + "\"\n" +
"\t\t\tINNER JOIN rh_gsm_troute_travail_progression AS T8 ON T8.id_route_travail = T7.id_route_travail AND T8.api_key_route_travail = T7.api_key\n" +
"\t\t\tAND T8.supprime = 0 AND T8.id_adresse = T1.id_adresse AND T8.id_entreprise = " + Integer.toString(prid_entreprise) +
" AND T8.date_sortie > '2001-01-01 00:00:00'\n" +
"\t\t\tWHERE T1.supprime = 0 AND T1.id_periode = " + Integer.toString(prid_periode) + " AND T1.id_route = " + Integer.toString(prid_route) + " AND T1.id_entreprise = " + Integer.toString(prid_entreprise) + "\n" +
"\t\t\tGROUP BY T1.id_adresse\n" +
"\t\t\tORDER BY ordre DESC\n" +
"\t\t) AS S4\n"+
"\t) AS TBL1\n" +
"\t\tGROUP BY id_adresse\n" +
"\t\tORDER BY ordre, priorite\n" +
") AS TBL3 ON TBL3.id_adresse = T1.id_client_adresse AND T1.id_entreprise = " + Integer.toString(prid_entreprise) + " AND T1.supprime = 0\n" +
") AS TBL4 " +
"ORDER BY cas ASC, date_syncro_tablette ASC, ordre ASC"+(pnext_9_only?"\nLIMIT 9":"");
      ArrayList<ArrayList<NameValueObjectPair<String>>> arrayTemp;

      if (psqLiteAdapter != null) {
        arrayTemp = psqLiteAdapter.SelectQuery(context, query);
      }
      else {
        arrayTemp = sqLiteAdapter.SelectQuery(context, query);
      }

      // A null result skips mapping; with pnext_9_only the padding below still produces nine blank
      // entries.
      if (arrayTemp != null) {
        Iterator<ArrayList<NameValueObjectPair<String>>> i = arrayTemp.iterator();
        retour = new ArrayList<cclientadresse>();
        Iterator<NameValueObjectPair<String>> j;
        NameValueObjectPair<String> currentNameValueObjectPair;
        String name;
        cclientadresse current;
        // Stops after nine rows when pnext_9_only is set, matching the SQL LIMIT 9 that is also
        // added in that case.
        while (i.hasNext() && (!pnext_9_only || (pnext_9_only && (c<9)))) {
          c++;
          j = i.next().iterator();
          current = new cclientadresse();
          while (j.hasNext()) {
            currentNameValueObjectPair = j.next();
            name = currentNameValueObjectPair.getName();
            if (name.equals(COL_ID_CLIENT_ADRESSE)) {
              current.setIdClientAdresse(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
            }
            else if (name.equals(COL_ID_CLIENT)) {
              current.setIdClient(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
            }
            else if (name.equals(COL_ID_ENTREPRISE)) {
              current.setIdEntreprise(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
            }
            else if (name.equals(COL_NUMCIVIQUE)) {
              current.setNumCivique(RHScript.StrToFloat(currentNameValueObjectPair.getValue().toString()));
            }
            else if (name.equals(COL_RUE)) {
              current.setRue(currentNameValueObjectPair.getValue().toString());
            }
            else if (name.equals(COL_QUARTIER)) {
              current.setQuartier(currentNameValueObjectPair.getValue().toString());
            }
            else if (name.equals(COL_APPART)) {
              current.setAppart(currentNameValueObjectPair.getValue().toString());
            }
            else if (name.equals(COL_VILLE)) {
              current.setVille(currentNameValueObjectPair.getValue().toString());
            }
            else if (name.equals(COL_LATITUDE)) {
              current.setLatitude(RHScript.StrToLong(currentNameValueObjectPair.getValue().toString(), 0L));
            }
            else if (name.equals(COL_LONGITUDE)) {
              current.setLongitude(RHScript.StrToLong(currentNameValueObjectPair.getValue().toString(), 0L));
            }
            else if (name.equals(COL_DATE_SYNCRO)) {
              current.setDateSyncro(RHScript.SQLiteDateTimeToDateTime(currentNameValueObjectPair.getValue().toString()));
            }
            else if (name.equals(COL_SUPPRIME)) {
              current.setSupprime(RHScript.StrToBool(currentNameValueObjectPair.getValue().toString()));
            }
            else if (name.equals("demande_a_traite")) {
              current.setDemandeATraite(RHScript.StrToBool(currentNameValueObjectPair.getValue().toString()));
            }
            else if (name.equals(COL_NE_PAS_TRAITE)) {
              current.setNePasTraiter(RHScript.StrToBool(currentNameValueObjectPair.getValue().toString()));
            }
            else if (name.equals("id_demande_client")) {
              current.setIdDemandeService(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
              current.setDemandeDeService(current.getIdDemandeService()>0);
            }
            else if (name.equals("ordre")) {
              current.setOrdre(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
            }
            else if (name.equals("cas")) {
              current.setCas(Integer.parseInt(currentNameValueObjectPair.getValue().toString()));
              // Turns the category into flags. Cas 0 marks a service request, 3 marks passer, and
              // 4 marks the work as done. Cas 1 sets none, so such an address keeps every flag
              // false.
              switch (current.getCas()){
                case 0:
                case 2:
                  current.setDemandeDeService(true);
                  break;
                case 3:
                  current.setPasser(true);
                  break;
                case 4:
                  current.setTravailTermine(true);
                  break;
              }
            }

          }
          retour.add(current);
        }
      }
    }
    catch (Exception ex) {
      Logger.e("cclientadresse.FindAllNotDeletedByPeriodeRoute", ex.getMessage());
    }
    // Compléter avec des adresses vides jusqu'à 9 éléments
    if (pnext_9_only){
      if (retour == null){
        retour = new ArrayList<cclientadresse>();
      }
      // Pads the list with default addresses until c reaches 9. For example, four real rows give c
      // = 4 and five blank entries are added, for nine in all.
      while (c<9){
        c++;
        cclientadresse current = new cclientadresse();
        retour.add(current);
      }
    }
    return retour;
  }

  /**
   * All rows, deleted ones included, through the inherited adapter.
   */
  public ArrayList<cclientadresse> findAll() {
    return findAll(MyApplication.getContext(), null, true);
  }

  public ArrayList<cclientadresse> findAll(boolean pIncludeSupprime) {
    return findAll(MyApplication.getContext(), null, pIncludeSupprime);
  }

  @Override
  public ArrayList<cclientadresse> findAll(Context context) {
    return findAll(context, null, true);
  }

  public ArrayList<cclientadresse> findAll(Context context, boolean pIncludeSupprime) {
    return findAll(context, null, pIncludeSupprime);
  }

  public ArrayList<cclientadresse> findAll(SQLiteAdapter psqLiteAdapter) {
    return findAll(MyApplication.getContext(), psqLiteAdapter, true);
  }

  public ArrayList<cclientadresse> findAll(SQLiteAdapter psqLiteAdapter, boolean pIncludeSupprime) {
    return findAll(MyApplication.getContext(), psqLiteAdapter, pIncludeSupprime);
  }

  @Override
  public ArrayList<cclientadresse> findAll(Context context, SQLiteAdapter psqLiteAdapter) {
    return findAll(context, psqLiteAdapter, true);
  }

  /**
   * Lists every row through fetchAllRecord, which converts values using COL_CLASSES. With
   * pIncludeSupprime false, only rows with supprime = 0 are kept. Returns null without an adapter
   * or when the fetch returns null.
   */
  public ArrayList<cclientadresse> findAll(Context context, SQLiteAdapter psqLiteAdapter, boolean pIncludeSupprime) {
    ArrayList<cclientadresse> retour = null;
    if (sqLiteAdapter == null && psqLiteAdapter == null) {
      return null;
    }
    try {
      ArrayList<ArrayList<NameValueObjectPair<?>>> arrayTemp;
      if (psqLiteAdapter != null) {
        // An empty filter string selects all rows. Otherwise the filter is "supprime = 0".
        arrayTemp = psqLiteAdapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, (pIncludeSupprime ? "" : COL_SUPPRIME + " = 0"));
      }
      else {
        arrayTemp = sqLiteAdapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, (pIncludeSupprime ? "" : COL_SUPPRIME + " = 0"));
      }
      if (arrayTemp == null) {
        return null;
      }
      Iterator<ArrayList<NameValueObjectPair<?>>> i = arrayTemp.iterator();
      retour = new ArrayList<cclientadresse>();
      Iterator<NameValueObjectPair<?>> j;
      NameValueObjectPair<?> currentNameValueObjectPair;
      String name;
      cclientadresse current;
      while (i.hasNext()) {
        j = i.next().iterator();
        current = new cclientadresse();
        while (j.hasNext()) {
          currentNameValueObjectPair = j.next();
          name = currentNameValueObjectPair.getName();
          if (name.equals(COL_ID_CLIENT_ADRESSE)) {
            // The direct casts require fetchAllRecord to return values of the listed Java types. A
            // mismatch throws ClassCastException, which is logged, and the rows built so far are
            // returned.
            current.setIdClientAdresse((Integer) currentNameValueObjectPair.getValue());
          }
          else if (name.equals(COL_ID_CLIENT)) {
            current.setIdClient((Integer) currentNameValueObjectPair.getValue());
          }
          else if (name.equals(COL_ID_ENTREPRISE)) {
            current.setIdEntreprise((Integer) currentNameValueObjectPair.getValue());
          }
          else if (name.equals(COL_NUMCIVIQUE)) {
            current.setNumCivique((Float) currentNameValueObjectPair.getValue());
          }
          else if (name.equals(COL_RUE)) {
            current.setRue((String) currentNameValueObjectPair.getValue());
          }
          else if (name.equals(COL_QUARTIER)) {
            // Only in this method is the district passed through RHScript.DES_Decrypt before
            // storing it; the other readers copy it as returned.
            current.setQuartier(RHScript.DES_Decrypt((String) currentNameValueObjectPair.getValue()));
          }
          else if (name.equals(COL_APPART)) {
            current.setAppart((String) currentNameValueObjectPair.getValue());
          }
          else if (name.equals(COL_VILLE)) {
            current.setVille((String) currentNameValueObjectPair.getValue());
          }
          else if (name.equals(COL_LATITUDE)) {
            // Coordinates are read as text and parsed to long. The long setter then takes the
            // value as already scaled, with 0L used when parsing fails.
            current.setLatitude(RHScript.StrToLong(currentNameValueObjectPair.getValue().toString(), 0L));
          }
          else if (name.equals(COL_LONGITUDE)) {
            current.setLongitude(RHScript.StrToLong(currentNameValueObjectPair.getValue().toString(), 0L));
          }
          else if (name.equals(COL_DATE_SYNCRO)) {
            // The date, supprime and ne_pas_traiter values are cast to String, so the adapter must
            // return those three columns as text.
            current.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String) currentNameValueObjectPair.getValue()));
          }
          else if (name.equals(COL_SUPPRIME)) {
            current.setSupprime(RHScript.StrToBool((String) currentNameValueObjectPair.getValue()));
          }
          else if (name.equals(COL_NE_PAS_TRAITE)) {
            current.setNePasTraiter(RHScript.StrToBool((String) currentNameValueObjectPair.getValue()));
          }
        }
        retour.add(current);
      }
    }
    catch (Exception ex) {
      Logger.e("cclientadresse.findAll", ex.getMessage());
    }
    return retour;
  }

  /**
   * Builds a new object from this one's persisted fields plus demande_de_service,
   * id_demande_service, travail_termine and mapmark_ordre, using the scaled-long constructor.
   * Passer and demande_a_traite come back false, and ordre and cas start at 0.
   */
  @Override
  public cclientadresse Clone() {
    return new cclientadresse(this.id_client_adresse, this.id_client, this.id_entreprise, this.numcivique, this.rue, this.quartier, this.appart, this.ville, this.latitude, this.longitude, this.ne_pas_traiter, this.demande_de_service, this.id_demande_service, this.date_syncro, this.supprime, this.travail_termine, this.mapmark_ordre);
  }

  /**
   * Resets the fields set by Initialisation() to their defaults. Ordre and cas are not reset.
   */
  @Override
  public void Clear() {
    Initialisation();
  }

  /**
   * Positional array in the same order as COL_NAMES. Latitude and longitude are written in degrees
   * from the getters, not as stored longs, and the date is formatted with DateTimeToSQLite. A null
   * argument gives null.
   */
  static public JSONArray toJSONArray(cclientadresse pIn) {
    JSONArray retour = null;
    if (pIn == null) {
      return null;
    }
    retour = new JSONArray();
    try {
      retour.put(pIn.getIdClientAdresse());
      retour.put(pIn.getIdClient());
      retour.put(pIn.getIdEntreprise());
      retour.put(pIn.getNumCivique());
      retour.put(pIn.getRue());
      retour.put(pIn.getQuartier());
      retour.put(pIn.getAppart());
      retour.put(pIn.getVille());
      retour.put(pIn.getLatitude());
      retour.put(pIn.getLongitude());
      retour.put(pIn.getNePasTraiter());
      retour.put(RHScript.DateTimeToSQLite(pIn.getDateSyncro()));
      retour.put(pIn.getSupprime());
    }
    catch (Exception ex) {
      Logger.e("cclientadresse.toJSONArray 1", ex.getMessage());
    }
    return retour;
  }

  public JSONArray toJSONArray() {
    return toJSONArray(this);
  }

  /**
   * Array of per-address arrays. A null element throws inside the loop, which logs and returns the
   * entries added before it.
   */
  static public JSONArray toJSONArray(cclientadresse[] pIn) {
    JSONArray retour = null;
    if (pIn == null) {
      return null;
    }
    retour = new JSONArray();
    try {
      for (int i = 0; i < pIn.length; i++) {
        retour.put(pIn[i].toJSONArray());
      }
    }
    catch (Exception ex) {
      Logger.e("clientadresse.toJSONArray 2", ex.getMessage());
    }
    return retour;
  }


  @Override
  public String DebugInfo() {
    return DebugInfo(0);
  }

  /**
   * Readable dump of all fields. The value shown as passer_sur_carte is ne_pas_traiter, and
   * coordinates are printed in degrees with seven decimals.
   */
  @Override
  public String DebugInfo(int pDebugInfoDetail) {
    return "ClientAdresse{" +
        "id_client_adresse=" + id_client_adresse +
        ", id_client=" + id_client +
        ", id_entreprise=" + id_entreprise +
        ", numcivique=" + RHScript.FormatFloatWithFixedZeroDec(numcivique, 2) +
        ", rue='" + rue + '\'' +
        ", quartier='" + quartier + '\'' +
        ", appart='" + appart + '\'' +
        ", ville='" + ville + '\'' +
        ", coordonnees=" + coordonnees +
        ", latitude=" + RHScript.FormatDoubleWithFixedZeroDec(RHScript.LongToDouble(latitude, COL_LAT_LONG_QTE_DECIMALES), COL_LAT_LONG_QTE_DECIMALES) +
        ", longitude=" + RHScript.FormatDoubleWithFixedZeroDec(RHScript.LongToDouble(longitude, COL_LAT_LONG_QTE_DECIMALES), COL_LAT_LONG_QTE_DECIMALES) +
        ", passer_sur_carte=" + RHScript.BoolToStr(ne_pas_traiter) +
        ", demande_de_service=" + demande_de_service +
        ", id_demande_service=" + id_demande_service +
        ", date_syncro=" + RHScript.DateTimeToSQLite(date_syncro) +
        ", supprime=" + RHScript.BoolToStr(supprime) +
        ", travail_termine=" + RHScript.BoolToStr(travail_termine) +
        ", mapmark_ordre=" + mapmark_ordre +
        '}';
  }

  public int getIdClientAdresse() {
    return id_client_adresse;
  }

  public void setIdClientAdresse(int id_client_adresse) {
    this.id_client_adresse = id_client_adresse;
  }

  public int getIdClient() {
    return id_client;
  }

  public void setIdClient(int id_client) {
    this.id_client = id_client;
  }

  public int getIdEntreprise() {
    return id_entreprise;
  }

  public void setIdEntreprise(int id_entreprise) {
    this.id_entreprise = id_entreprise;
  }

  public float getNumCivique() {
    return numcivique;
  }

  public void setNumCivique(float numcivique) {
    this.numcivique = numcivique;
  }

  public String getRue() {
    return rue;
  }

  /**
   * Truncates to COL_RUE_MAX_CHAR (25) characters through RHScript.StringMaxLength. The district,
   * apartment and city setters below do the same with their own limits.
   */
  public void setRue(String rue) {
    this.rue = RHScript.StringMaxLength(rue, COL_RUE_MAX_CHAR);
  }

  public String getQuartier() {
    return quartier;
  }

  public void setQuartier(String quartier) {
    this.quartier = RHScript.StringMaxLength(quartier, COL_QUARTIER_MAX_CHAR);
  }

  public String getAppart() {
    return appart;
  }

  public void setAppart(String appart) {
    this.appart = RHScript.StringMaxLength(appart, COL_APPART_MAX_CHAR);
  }

  public String getVille() {
    return ville;
  }

  public void setVille(String ville) {
    this.ville = RHScript.StringMaxLength(ville, COL_VILLE_MAX_CHAR);
  }

  /**
   * Returns degrees by unscaling the stored long, so it reads the storage form, not coordonnees.
   */
  public double getLatitude() {
    return RHScript.LongToDouble(latitude, COL_LAT_LONG_QTE_DECIMALES);
  }

  /**
   * Takes degrees. It stores the scaled long and rebuilds coordonnees, keeping its current
   * longitude. Requires coordonnees to be non-null already.
   */
  public void setLatitude(double latitude) {
    this.latitude = RHScript.DoubleToLong(latitude, COL_LAT_LONG_QTE_DECIMALES, false, (long) 0);
    this.coordonnees = new LatLong(latitude, this.coordonnees.longitude);
  }

  /**
   * Takes the already scaled value. A caller passing an int also lands here, because Java prefers
   * the long overload, so the number is treated as scaled, not as degrees.
   */
  public void setLatitude(long latitude) {
    this.latitude = latitude;
    this.coordonnees = new LatLong(RHScript.LongToDouble(latitude, COL_LAT_LONG_QTE_DECIMALES), this.coordonnees.longitude);
  }

  public double getLongitude() {
    return RHScript.LongToDouble(longitude, COL_LAT_LONG_QTE_DECIMALES);
  }

  /**
   * Degree form of the longitude. It keeps the LatLong latitude and requires coordonnees to be
   * non-null.
   */
  public void setLongitude(double longitude) {
    this.longitude = RHScript.DoubleToLong(longitude, COL_LAT_LONG_QTE_DECIMALES, false, (long) 0);
    this.coordonnees = new LatLong(this.coordonnees.latitude, longitude);
  }

  /**
   * Scaled form of the longitude, as read from the database. The value is unscaled to rebuild
   * coordonnees.
   */
  public void setLongitude(long longitude) {
    this.longitude = longitude;
    this.coordonnees = new LatLong(this.coordonnees.latitude, RHScript.LongToDouble(longitude, COL_LAT_LONG_QTE_DECIMALES));
  }

  public boolean getNePasTraiter() {
    return ne_pas_traiter;
  }

  public void setNePasTraiter(boolean ne_pas_traiter) {
    this.ne_pas_traiter = ne_pas_traiter;
  }

  public boolean getDemandeDeService() {
    return demande_de_service;
  }

  public void setDemandeDeService(boolean demande_de_service) {
    this.demande_de_service = demande_de_service;
  }

  public int getIdDemandeService() {
    return id_demande_service;
  }

  public void setIdDemandeService(int id_demande_service) {
    this.id_demande_service = id_demande_service;
  }

  public Date getDateSyncro() {
    return date_syncro;
  }

  public void setDateSyncro(Date date_syncro) {
    this.date_syncro = date_syncro;
  }

  public boolean getSupprime() {
    return supprime;
  }

  public void setSupprime(boolean supprime) {
    this.supprime = supprime;
  }


  public boolean getTravailTermine() {
    return travail_termine;
  }

  public void setTravailTermine(boolean ptravail_termine) {
    this.travail_termine = ptravail_termine;
  }

  public int getMapmarkOrdre() {
    return mapmark_ordre;
  }

  public void setMapmarkOrdre(int pmapmark_ordre) {
    this.mapmark_ordre = pmapmark_ordre;
  }

  public LatLong getCoordonnees() {
    return coordonnees;
  }

  /**
   * Stores the given LatLong itself and derives both scaled longs from it. A null argument throws
   * NullPointerException.
   */
  public void setCoordonnees(LatLong pcoordonnees) {
    this.coordonnees = pcoordonnees;
    this.latitude = RHScript.DoubleToLong(pcoordonnees.latitude, COL_LAT_LONG_QTE_DECIMALES, false, (long) 0);
    this.longitude = RHScript.DoubleToLong(pcoordonnees.longitude, COL_LAT_LONG_QTE_DECIMALES, false, (long) 0);
  }

  /**
   * Sets both axes at once from degrees. This is the only coordinate setter that does not read the
   * old coordonnees, so Initialisation can use it on a fresh object.
   */
  public void setCoordonnees(double platitude, double plongitude) {
    this.coordonnees = new LatLong(platitude, plongitude);
    this.latitude = RHScript.DoubleToLong(platitude, COL_LAT_LONG_QTE_DECIMALES, false, (long) 0);
    this.longitude = RHScript.DoubleToLong(plongitude, COL_LAT_LONG_QTE_DECIMALES, false, (long) 0);
  }


  /**
   * Full address with the district included.
   */
  public String getAdresse() {
    return getAdresse(true);
  }

  /**
   * Formats "civic, street apartment,district". On any exception, such as a null string field, the
   * method returns an empty string.
   */
  public String getAdresse(boolean avec_quartier) {
    String retour = "";
    try {
      // With no street, district or apartment, the result is empty even when a civic number is
      // set.
      if (this.rue.compareTo("") == 0 && this.quartier.compareTo("") == 0 && this.appart.compareTo("") == 0) {
        retour = "";
      } else{


        // Street and district get a leading space and are trimmed only on the right, so that space
        // separates them from the comma before them.
        String rue = RHScript.RightTrim(" " + this.rue.trim()),
            quartier = RHScript.RightTrim(" " + this.quartier.trim()),
            appart = this.appart.trim();
        // A whole civic number is written without decimals, otherwise it is rounded by
        // RoundFloat2. An all-digit apartment gets a "#" prefix, so "3" becomes " #3" while "B2"
        // stays " B2". The comma before the district is dropped when both street and apartment are
        // empty.
        retour =
            (numcivique - Math.floor(numcivique) == 0? RHScript.IntToStr(RHScript.Round(numcivique)) : Float.valueOf(RHScript.RoundFloat2(numcivique)).toString()) + ", " + rue +
                ( (appart.equals(""))
                    ?  ""
                    :  " " + (TextUtils.isDigitsOnly(appart)?"#":"") + appart
                ) + (
                    (avec_quartier)
                        ? (
                        (quartier.equals(""))
                            ? ""
                            : ((rue.equals("") && appart.equals("")) ? "" : ",") + quartier
                    )
                        : ""
                );
      }

    }
    catch (Exception ex) {
    }
    return retour;
  }

  public boolean getPasser() {
    return passer;
  }

  public void setPasser(boolean passer) {
    this.passer = passer;
  }

  public boolean getDemandeATraite() {
    return demande_a_traite;
  }

  public void setDemandeATraite(boolean demande_a_traite) {
    this.demande_a_traite = demande_a_traite;
  }

  public int getOrdre() {
    return ordre;
  }

  public void setOrdre(int ordre) {
    this.ordre = ordre;
  }

  public int getCas() {
    return cas;
  }

  public void setCas(int cas) {
    this.cas = cas;
  }
}
