/*
 * Keeps the app's single configuration record in the SQLite table rh_gsm_tconfig and moves it
 * between that table, JSON objects and positional JSON arrays. Each load path first resets the
 * object to the defaults in Initialisation(). It then overwrites only the fields it actually
 * receives, so anything missing keeps its default. Database reads and writes go through an
 * explicitly passed SQLiteAdapter, or else through the class-level sqLiteAdapter inherited from
 * DatabaseObject; with neither, no query runs. Column names in COL_NAMES and types in COL_CLASSES
 * are matched by position when rows are fetched, and update writes every column except id_config.
 * insert and delete return -1 and false without accessing the database.
 */
package zallarel.rhgestionservicesmobile.classes;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.mapsforge.core.model.LatLong;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.rhgestionservicesmobile.bd.DatabaseObject;
import zallarel.rhgestionservicesmobile.bd.IDatabaseObject;
import zallarel.rhgestionservicesmobile.bd.SQLiteAdapter;
import zallarel.util.Logger;

import static zallarel.util.RHScript.BoolToStr;
import static zallarel.util.RHScript.DateTimeToMySQL;
import static zallarel.util.RHScript.FormatDoubleWithFixedZeroDec;
import static zallarel.util.RHScript.IntToStr;
import static zallarel.util.RHScript.SQLiteDateTimeToDateTime;
import static zallarel.util.RHScript.StrToBool;
import static zallarel.util.RHScript.StrToFloat;
import static zallarel.util.RHScript.StrToInt;

/**
 * One instance mirrors one row of the configuration table. Most overloads below only fill in
 * MyApplication.getContext() or a null adapter and forward to a two-argument form, so behaviour
 * changes belong in those two-argument methods. DebugInfo provides the text form used for
 * debugging.
 */
public class cconfig extends DatabaseObject implements IDatabaseObject, IDebugable
{
    /**
     * Every fetch and update in this class targets this one table. Find accepts a loaded row only
     * when its id_config is 1.
     */
    protected static final String TABLE_NAME = "rh_gsm_tconfig";
    protected static final String COL_ID_CONFIG = "id_config";

    /**
     * Holds the schema version stored in the row. getVersionDB reads it straight from the table
     * rather than from the in-memory field.
     */
    protected static final String COL_VERSION = "version";

    /**
     * The column is named for a client id, but its value is read into and written from the
     * last_login_id_entreprise field. The JSON loader also uses this column's spelling as its key.
     */
    protected static final String COL_LAST_LOGIN_ID_EMPLOYE = "last_login_id_employe";
    protected static final String COL_LAST_LOGIN_ID_CLIENT = "last_login_id_client";
    protected static final String COL_LAST_LOGIN_ID_LANGUE = "last_login_id_langue";

    /**
     * Each last_date_syncro_* column below has a Date field of the same name (one spelled without
     * an underscore) and a Date.class entry in COL_CLASSES.
     */
    protected static final String COL_LAST_DATE_SYNCRO_EMPLOYE = "last_date_syncro_employe";
    protected static final String COL_LAST_DATE_SYNCRO_PERIODE = "last_date_syncro_periode";
    protected static final String COL_LAST_DATE_SYNCRO_SERVICE = "last_date_syncro_service";
    protected static final String COL_LAST_DATE_SYNCRO_ROUTE = "last_date_syncro_route";
    protected static final String COL_LAST_DATE_SYNCRO_VEHICULE = "last_date_syncro_vehicule";

    /**
     * The three *_sel columns hold plain int ids and are persisted, cloned and serialised like the
     * other ints.
     */
    protected static final String COL_LAST_ID_PERIODE_SEL = "last_id_periode_sel";
    protected static final String COL_LAST_ID_ROUTE_SEL = "last_id_route_sel";
    protected static final String COL_LAST_ID_VEHICULE_SEL = "last_id_vehicule_sel";

    protected static final String COL_LAST_DATE_SYNCRO_CLIENT = "last_date_syncro_client";
    /**
     * The column name joins client and adresse without an underscore, and so does its field
     * last_date_syncro_clientadresse. The JSON key is spelled the same way.
     */
    protected static final String COL_LAST_DATE_SYNCRO_CLIENT_ADRESSE = "last_date_syncro_clientadresse";

    protected static final String COL_LAST_DATE_SYNCRO_CLIENT_SERVICE = "last_date_syncro_client_service";
    protected static final String COL_LAST_DATE_SYNCRO_CLIENT_ADRESSE_PERIODE = "last_date_syncro_client_adresse_periode";
    protected static final String COL_LAST_DATE_SYNCRO_LIEN_ROUTE_ADRESSE = "last_date_syncro_lien_route_adresse";
    protected static final String COL_LAST_DATE_SYNCRO_DEMANDE_CLIENT = "last_date_syncro_demande_client";
    protected static final String COL_LAST_DATE_SYNCRO_DEMANDE_CLIENT_SERVICE = "last_date_syncro_demande_client_service";
    protected static final String COL_LAST_DATE_SYNCRO_ROUTE_SERVICE = "last_date_syncro_route_service";
    protected static final String COL_LAST_DATE_SYNCRO_ROUTE_TRAVAIL = "last_date_syncro_route_travail";
    protected static final String COL_LAST_DATE_SYNCRO_ROUTE_TRAVAIL_PROGRESSION = "last_date_syncro_route_travail_progression";

    /**
     * Two boolean flags, fetched with the boxed Boolean.class type hint and defaulting to false.
     */
    protected static final String COL_DISSIMULER_CLIENT = "dissimuler_client";
    protected static final String COL_DISSIMULER_TEL = "dissimuler_tel";

    /**
     * Coordinates are held as double fields but fetched with Float.TYPE hints; see COL_CLASSES.
     */
    protected static final String COL_LAST_POS_LATITUDE = "last_pos_latitude";
    protected static final String COL_LAST_POS_LONGITUDE = "last_pos_longitude";

    /**
     * The only boolean column whose default in Initialisation() is true.
     */
    protected static final String COL_SPEAKER_ACTIF = "speaker_actif";

    /**
     * These three ids sit near the end of COL_NAMES. In the JSON loader they are parsed with the
     * two-argument StrToInt form.
     */
    protected static final String COL_LAST_ID_DEPLACEMENT = "last_id_deplacement";
    protected static final String COL_LAST_ID_ROUTE_TRAVAIL = "last_id_route_travail";
    protected static final String COL_LAST_ID_ROUTE_TRAVAIL_PROGRESSION = "last_id_route_travail_progression";

    /**
     * Row key. Initialisation() sets it to 1, the full-argument constructor forces 1, and update
     * never writes it back. After loading, Find treats any other value as not found.
     */
    private int id_config;

    private int version;

    private int last_login_id_employe;
    /**
     * Persisted under COL_LAST_LOGIN_ID_CLIENT and read from the JSON key last_login_id_client.
     * Only DebugInfo labels it with this field's own name.
     */
    private int last_login_id_entreprise;
    /**
     * Defaults to 1, unlike the employee and client login ids, which default to 0.
     */
    private int last_login_id_langue;

    /**
     * All fifteen Date fields start as new Date(0), so a default date is a non-null instant at
     * millisecond zero, never null. Code comparing against these timestamps therefore always gets
     * a value, even before any load.
     */
    private Date last_date_syncro_employe;
    private Date last_date_syncro_periode;
    private Date last_date_syncro_service;
    private Date last_date_syncro_route;
    private Date last_date_syncro_vehicule;

    /**
     * Plain selection ids, default 0, with no range or existence check anywhere in this class.
     */
    private int last_id_periode_sel;
    private int last_id_route_sel;
    private int last_id_vehicule_sel;

    /**
     * Like the other dates, these two are parsed from text by find and cast directly to Date by
     * findAll.
     */
    private Date last_date_syncro_client;
    private Date last_date_syncro_clientadresse;

    private Date last_date_syncro_client_service;
    private Date last_date_syncro_client_adresse_periode;
    private Date last_date_syncro_lien_route_adresse;
    private Date last_date_syncro_demande_client;
    private Date last_date_syncro_demande_client_service;
    private Date last_date_syncro_route_service;
    private Date last_date_syncro_route_travail;
    private Date last_date_syncro_route_travail_progression;

    /**
     * Both default to false. find derives them from the fetched value's toString through
     * StrToBool.
     */
    private boolean dissimuler_client;
    private boolean dissimuler_tel;

    /**
     * Stored as double, yet the public constructor and Initialisation take float, and COL_CLASSES
     * requests Float.TYPE. A value that passes through a float parameter keeps only float
     * precision. Near 45 degrees, adjacent floats are about 0.0000038 apart, so 45.5017f widens to
     * roughly 45.5017014.
     */
    private double last_pos_latitude;
    private double last_pos_longitude;

    /**
     * Defaults to true. It is loaded, saved, cloned and shown by DebugInfo, but toJSONArray has no
     * slot for it.
     */
    private boolean speaker_actif;

    /**
     * These three ids default to 0, and DebugInfo formats them with Integer.toString rather than
     * IntToStr.
     */
    private int last_id_deplacement;
    private int last_id_route_travail;
    private int last_id_route_travail_progression;

    /**
     * Parallel to COL_CLASSES: entry i of each array describes the same column, and both hold 31
     * entries, id_config included. find and findAll pass both arrays to fetchRecord or
     * fetchAllRecord. To add a column, insert its name and class at the same index, add a field,
     * and handle it in update, find, findAll, Clone, Initialisation and the JSON paths.
     */
    protected static final String[] COL_NAMES = {COL_ID_CONFIG, COL_VERSION,
            COL_LAST_LOGIN_ID_EMPLOYE, COL_LAST_LOGIN_ID_CLIENT, COL_LAST_LOGIN_ID_LANGUE,
            COL_LAST_DATE_SYNCRO_EMPLOYE, COL_LAST_DATE_SYNCRO_PERIODE,
            COL_LAST_DATE_SYNCRO_SERVICE, COL_LAST_DATE_SYNCRO_ROUTE,
            COL_LAST_DATE_SYNCRO_VEHICULE, COL_LAST_ID_PERIODE_SEL, COL_LAST_ID_ROUTE_SEL,
            COL_LAST_ID_VEHICULE_SEL, COL_LAST_DATE_SYNCRO_CLIENT,
            COL_LAST_DATE_SYNCRO_CLIENT_ADRESSE, COL_DISSIMULER_CLIENT,
            COL_DISSIMULER_TEL, COL_LAST_DATE_SYNCRO_CLIENT_SERVICE,
            COL_LAST_DATE_SYNCRO_CLIENT_ADRESSE_PERIODE,
            COL_LAST_DATE_SYNCRO_LIEN_ROUTE_ADRESSE, COL_LAST_DATE_SYNCRO_DEMANDE_CLIENT,
            COL_LAST_DATE_SYNCRO_DEMANDE_CLIENT_SERVICE, COL_LAST_DATE_SYNCRO_ROUTE_SERVICE,
            COL_LAST_POS_LATITUDE, COL_LAST_POS_LONGITUDE, COL_SPEAKER_ACTIF,
            COL_LAST_ID_DEPLACEMENT, COL_LAST_ID_ROUTE_TRAVAIL,
            COL_LAST_ID_ROUTE_TRAVAIL_PROGRESSION, COL_LAST_DATE_SYNCRO_ROUTE_TRAVAIL,
            COL_LAST_DATE_SYNCRO_ROUTE_TRAVAIL_PROGRESSION};

    /**
     * Type hints for the fetch, by position in COL_NAMES. Ints and coordinates use primitive TYPE
     * constants, while flags use the boxed Boolean.class. For example, index 15 is
     * COL_DISSIMULER_CLIENT with Boolean.class, and index 23 is COL_LAST_POS_LATITUDE with
     * Float.TYPE although the field is a double.
     */
    protected static final Class[] COL_CLASSES = {Integer.TYPE, Integer.TYPE, Integer.TYPE,
            Integer.TYPE, Integer.TYPE, Date.class, Date.class, Date.class, Date.class,
            Date.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Date.class, Date.class,
            Boolean.class, Boolean.class, Date.class, Date.class, Date.class, Date.class,
            Date.class, Date.class, Float.TYPE, Float.TYPE, Boolean.class, Integer.TYPE,
            Integer.TYPE, Integer.TYPE, Date.class, Date.class};

    /**
     * Starts from the defaults in Initialisation(): id_config 1, version 0, language id 1, every
     * date at epoch zero, speaker_actif true, and everything else 0 or false.
     */
    public cconfig()
    {
        Initialisation();
    }

    /**
     * Applies the defaults first and then overwrites fields for keys that are present and parse. A
     * null JSONObject yields a plain default instance.
     */
    public cconfig(final JSONObject Obj)
    {
        Initialisation(Obj);
    }

    /**
     * Takes every field except id_config, which is always set to 1, so the result stands for the
     * configuration row. The float coordinates are widened to double by the setters.
     */
    public cconfig(final int version, final int last_login_id_employe,
                   final int last_login_id_client, final int last_login_id_langue,
                   final Date last_date_syncro_employe, final Date last_date_syncro_periode,
                   final Date last_date_syncro_service, final Date last_date_syncro_route,
                   final Date last_date_syncro_vehicule, final Date last_date_syncro_client,
                   final Date last_date_syncro_clientadresse, final Date last_date_syncro_client_service,
                   final Date last_date_syncro_client_adresse_periode,
                   final Date last_date_syncro_lien_route_adresse, final Date last_date_syncro_demande_client,
                   final Date last_date_syncro_demande_client_service, final Date last_date_syncro_route_service,
                   final Date last_date_syncro_route_travail,
                   final Date last_date_syncro_route_travail_progression,
                   final int last_id_periode_sel, final int last_id_route_sel, final int last_id_vehicule_sel,
                   final boolean dissimuler_client, final boolean dissimuler_tel,
                   final float last_pos_latitude, final float last_pos_longitude,
                   final boolean speaker_actif, final int last_id_deplacement,
                   final int last_id_route_travail, final int last_id_route_travail_progression)
    {
        // Arguments follow the constructor's own parameter order with id_config 1 prepended. That
        // order matches Initialisation's signature, so a reordering on either side must be
        // mirrored in this call.
        Initialisation(1, version, last_login_id_employe, last_login_id_client,
                last_login_id_langue, last_date_syncro_employe, last_date_syncro_periode,
                last_date_syncro_service, last_date_syncro_route, last_date_syncro_vehicule,
                last_date_syncro_client, last_date_syncro_clientadresse,
                last_date_syncro_client_service, last_date_syncro_client_adresse_periode,
                last_date_syncro_lien_route_adresse, last_date_syncro_demande_client,
                last_date_syncro_demande_client_service, last_date_syncro_route_service,
                last_date_syncro_route_travail, last_date_syncro_route_travail_progression,
                last_id_periode_sel, last_id_route_sel, last_id_vehicule_sel,
                dissimuler_client, dissimuler_tel, last_pos_latitude, last_pos_longitude,
                speaker_actif, last_id_deplacement, last_id_route_travail,
                last_id_route_travail_progression);
    }

    /**
     * Resets every field to its default. Clear, the JSON loader, and through Clear also find and
     * getVersionDB call it, so fields they do not receive end up with these values instead of
     * stale ones.
     */
    private void Initialisation()
    {
        // Positional: after id_config 1 and version 0 come the login ids 0, 0 and 1, then fifteen
        // new Date(0) values. These are followed by the three selection ids at 0, the two hide
        // flags false, coordinates 0 and 0, speaker_actif true and the last three ids at 0. Each
        // Date is a fresh object, so no two fields share an instance.
        Initialisation(1, 0, 0, 0, 1, new Date(0), new Date(0), new Date(0),
                new Date(0), new Date(0), new Date(0), new Date(0), new Date(0),
                new Date(0), new Date(0), new Date(0), new Date(0), new Date(0), new Date(0),
                new Date(0), 0, 0, 0, false, false, 0, 0, true, 0, 0, 0);
    }

    /**
     * Setter chain shared by every constructor and by Clear. The setters shown are plain
     * assignments, so Date arguments are stored by reference, and a caller that later mutates a
     * passed Date changes this object too.
     */
    private void Initialisation(final int id_config, final int version, final int last_login_id_employe,
                                final int last_login_id_client, final int last_login_id_langue,
                                final Date last_date_syncro_employe,
                                final Date last_date_syncro_periode, final Date last_date_syncro_service,
                                final Date last_date_syncro_route, final Date last_date_syncro_vehicule,
                                final Date last_date_syncro_client, final Date last_date_syncro_clientadresse,
                                final Date last_date_syncro_client_service, final Date last_date_syncro_client_adresse_periode,
                                final Date last_date_syncro_lien_route_adresse, final Date last_date_syncro_demande_client,
                                final Date last_date_syncro_demande_client_service, final Date last_date_syncro_route_service,
                                final Date last_date_syncro_route_travail, final Date last_date_syncro_route_travail_progression,
                                final int last_id_periode_sel, final int last_id_route_sel,
                                final int last_id_vehicule_sel, final boolean dissimuler_client,
                                final boolean dissimuler_tel, final float last_pos_latitude,
                                final float last_pos_longitude, final boolean speaker_actif,
                                final int last_id_deplacement, final int last_id_route_travail,
                                final int last_id_route_travail_progression)
    {
        // Any exception is logged under the tag "cconfig.Initialisation 1" and swallowed, so
        // constructors never propagate a failure. Fields after the failing setter would keep their
        // previous values.
        try
        {
            setIdConfig(id_config);
            setVersion(version);

            setLastLoginIdEmploye(last_login_id_employe);
            setLastLoginIdEntreprise(last_login_id_client);
            setLastLoginIdLangue(last_login_id_langue);

            setLastDateSyncroEmploye(last_date_syncro_employe);
            setLastDateSyncroPeriode(last_date_syncro_periode);
            // Route is set before service here, the reverse of the parameter order. Each setter
            // writes a separate field, so the order has no effect.
            setLastDateSyncroRoute(last_date_syncro_route);
            setLastDateSyncroService(last_date_syncro_service);
            setLastDateSyncroVehicule(last_date_syncro_vehicule);

            setLastIdPeriodeSel(last_id_periode_sel);
            setLastIdRouteSel(last_id_route_sel);
            setLastIdVehiculeSel(last_id_vehicule_sel);

            setLastDateSyncroClient(last_date_syncro_client);
            setLastDateSyncroClientAdresse(last_date_syncro_clientadresse);
            setLastDateSyncroClientService(last_date_syncro_client_service);
            setLastDateSyncroClientAdressePeriode(last_date_syncro_client_adresse_periode);
            setLastDateSyncroLienRouteAdresse(last_date_syncro_lien_route_adresse);
            setLastDateSyncroDemandeClient(last_date_syncro_demande_client);
            setLastDateSyncroDemandeClientService(last_date_syncro_demande_client_service);
            setLastDateSyncroRouteService(last_date_syncro_route_service);
            setLastDateSyncroRouteTravail(last_date_syncro_route_travail);
            setLastDateSyncroRouteTravailProgression(last_date_syncro_route_travail_progression);

            setDissimulerClient(dissimuler_client);
            setDissimulerTel(dissimuler_tel);

            // The float parameters widen to double with the float's exact binary value, not the
            // decimal the caller wrote. For example, 45.5017f becomes about 45.50170135.
            setLastPosLatitude(last_pos_latitude);
            setLastPosLongitude(last_pos_longitude);

            setSpeakerActif(speaker_actif);

            setLastIdDeplacement(last_id_deplacement);
            setLastIdRouteTravail(last_id_route_travail);
            setLastIdRouteTravailProgression(last_id_route_travail_progression);
        } catch (Exception e)
        {
            Logger.e("cconfig.Initialisation 1", e.getMessage());
        }
    }

    /**
     * Values are read with getString and converted with the RHScript helpers. Each key has its own
     * try/catch, so a missing key or an unparsable value leaves only that field at its default
     * while the rest still load.
     */
    private void Initialisation(final JSONObject Obj)
    {
        // Defaults come first so that every field absent from Obj has a defined value, including
        // id_config 1 and speaker_actif true.
        Initialisation();

        // Without this check, every Obj.has call would throw on a null object. With it, a null
        // input leaves the defaults in place without logging.
        if (Obj != null)
        {
            try
            {
                if (Obj.has("id_config"))
                {
                    try
                    {
                        // A value rejected by getString or StrToInt is dropped by the empty catch,
                        // leaving id_config at 1. Unlike Find, this loader does not check that the
                        // resulting id is 1.
                        setIdConfig(StrToInt(Obj.getString("id_config")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("version"))
                {
                    try
                    {
                        // version comes only from JSON here. Nothing is written to the table until
                        // update runs.
                        setVersion(StrToInt(Obj.getString("version")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_login_id_employe"))
                {
                    try
                    {
                        setLastLoginIdEmploye(StrToInt(Obj.getString("last_login_id_employe")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_login_id_client"))
                {
                    try
                    {
                        // The JSON key uses the column spelling, while the value lands in the
                        // entreprise field, matching how update and find map this column.
                        setLastLoginIdEntreprise(StrToInt(Obj.getString("last_login_id_client")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_login_id_langue"))
                {
                    try
                    {
                        setLastLoginIdLangue(StrToInt(Obj.getString("last_login_id_langue")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_id_periode_sel"))
                {
                    try
                    {
                        setLastIdPeriodeSel(StrToInt(Obj.getString("last_id_periode_sel")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_id_route_sel"))
                {
                    try
                    {
                        setLastIdRouteSel(StrToInt(Obj.getString("last_id_route_sel")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_id_vehicule_sel"))
                {
                    try
                    {
                        setLastIdVehiculeSel(StrToInt(Obj.getString("last_id_vehicule_sel")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_date_syncro_employe"))
                {
                    try
                    {
                        // Dates must be strings in the form SQLiteDateTimeToDateTime parses, the
                        // same helper find uses for database text. If conversion throws, the field
                        // stays at epoch zero.
                        setLastDateSyncroEmploye(SQLiteDateTimeToDateTime(Obj.getString("last_date_syncro_employe")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_date_syncro_periode"))
                {
                    try
                    {
                        setLastDateSyncroPeriode(SQLiteDateTimeToDateTime(Obj.getString("last_date_syncro_periode")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_date_syncro_route"))
                {
                    try
                    {
                        // As in Initialisation, route is read before service. Each key is handled
                        // independently, so the order does not matter.
                        setLastDateSyncroRoute(SQLiteDateTimeToDateTime(Obj.getString("last_date_syncro_route")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_date_syncro_service"))
                {
                    try
                    {
                        setLastDateSyncroService(SQLiteDateTimeToDateTime(Obj.getString("last_date_syncro_service")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_date_syncro_vehicule"))
                {
                    try
                    {
                        setLastDateSyncroVehicule(SQLiteDateTimeToDateTime(Obj.getString("last_date_syncro_vehicule")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_date_syncro_client"))
                {
                    try
                    {
                        setLastDateSyncroClient(SQLiteDateTimeToDateTime(Obj.getString("last_date_syncro_client")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_date_syncro_clientadresse"))
                {
                    try
                    {
                        setLastDateSyncroClientAdresse(SQLiteDateTimeToDateTime(Obj.getString("last_date_syncro_clientadresse")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_date_syncro_client_service"))
                {
                    try
                    {
                        setLastDateSyncroClientService(SQLiteDateTimeToDateTime(Obj.getString("last_date_syncro_client_service")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_date_syncro_client_adresse_periode"))
                {
                    try
                    {
                        setLastDateSyncroClientAdressePeriode(SQLiteDateTimeToDateTime(Obj.getString("last_date_syncro_client_adresse_periode")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_date_syncro_lien_route_adresse"))
                {
                    try
                    {
                        setLastDateSyncroLienRouteAdresse(SQLiteDateTimeToDateTime(Obj.getString("last_date_syncro_lien_route_adresse")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_date_syncro_demande_client"))
                {
                    try
                    {
                        setLastDateSyncroDemandeClient(SQLiteDateTimeToDateTime(Obj.getString("last_date_syncro_demande_client")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_date_syncro_demande_client_service"))
                {
                    try
                    {
                        setLastDateSyncroDemandeClientService(SQLiteDateTimeToDateTime(Obj.getString("last_date_syncro_demande_client_service")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_date_syncro_route_service"))
                {
                    try
                    {
                        setLastDateSyncroRouteService(SQLiteDateTimeToDateTime(Obj.getString("last_date_syncro_route_service")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_date_syncro_route_travail"))
                {
                    try
                    {
                        setLastDateSyncroRouteTravail(SQLiteDateTimeToDateTime(Obj.getString("last_date_syncro_route_travail")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_date_syncro_route_travail_progression"))
                {
                    try
                    {
                        setLastDateSyncroRouteTravailProgression(SQLiteDateTimeToDateTime(Obj.getString("last_date_syncro_route_travail_progression")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("dissimuler_client"))
                {
                    try
                    {
                        // Booleans are converted from the string form by StrToBool, so the
                        // spellings accepted are whatever that helper recognises. A rejected value
                        // leaves false.
                        setDissimulerClient(StrToBool(Obj.getString("dissimuler_client")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("dissimuler_tel"))
                {
                    try
                    {
                        setDissimulerTel(StrToBool(Obj.getString("dissimuler_tel")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_pos_latitude"))
                {
                    try
                    {
                        // Coordinates use StrToFloat's one-argument form. find passes 0 as a
                        // second argument when it parses the same fields.
                        setLastPosLatitude(StrToFloat(Obj.getString("last_pos_latitude")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_pos_longitude"))
                {
                    try
                    {
                        setLastPosLongitude(StrToFloat(Obj.getString("last_pos_longitude")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("speaker_actif"))
                {
                    try
                    {
                        // A rejected or absent value leaves speaker_actif at its default of true.
                        setSpeakerActif(StrToBool(Obj.getString("speaker_actif")));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_id_deplacement"))
                {
                    try
                    {
                        // These last three ids call StrToInt with 0 as a second argument. The
                        // earlier int keys call the one-argument form.
                        setLastIdDeplacement(StrToInt(Obj.getString("last_id_deplacement"), 0));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_id_route_travail"))
                {
                    try
                    {
                        setLastIdRouteTravail(StrToInt(Obj.getString("last_id_route_travail"), 0));
                    } catch (Exception ex)
                    {
                    }
                }

                if (Obj.has("last_id_route_travail_progression"))
                {
                    try
                    {
                        setLastIdRouteTravailProgression(StrToInt(Obj.getString("last_id_route_travail_progression"), 0));
                    } catch (Exception ex)
                    {
                    }
                }
            } catch (Exception ex)
            {
                // The outer catch covers anything thrown outside the per-key blocks. It logs under
                // "cconfig.Initialisation 2" and keeps whatever was assigned up to that point.
                Logger.e("cconfig.Initialisation 2", ex.getMessage());
            }
        }
    }

    /**
     * Returns -1 without any database call. Within this class the configuration row is only read
     * and updated.
     */
    @Override
    public long insert(final Context context)
    {
        return -1;
    }

    /**
     * Same as the one-argument form: the adapter is ignored and -1 is returned.
     */
    @Override
    public long insert(final Context context, final SQLiteAdapter adapter)
    {
        return -1;
    }

    /**
     * Uses the application context from MyApplication and the class-level adapter.
     */
    public boolean update()
    {
        return update(MyApplication.getContext(), null);
    }

    @Override
    public boolean update(final Context context)
    {
        // Forwards with a null adapter, so the shared sqLiteAdapter must be set for anything to be
        // written.
        return update(context, null);
    }

    /**
     * Writes the in-memory fields back to the table and returns updateRecord's result. It returns
     * false when neither adapter exists or when an exception is caught and logged. A passed
     * adapter takes priority over the shared sqLiteAdapter.
     */
    @Override
    public boolean update(final Context context, final SQLiteAdapter adapter)
    {
        boolean retour = false;

        if (sqLiteAdapter != null || adapter != null)
        {
            try
            {
                // Thirty pairs, one for each column except id_config, each tagged with its column
                // name. They are appended in an order that differs from COL_NAMES; for instance,
                // the route service date comes after the hide flags. Primitive fields are
                // autoboxed into the raw NameValueObjectPair, and Date fields go in as Date
                // objects.
                List<NameValueObjectPair<?>> nameValuePairs = new ArrayList<NameValueObjectPair<?>>();
                nameValuePairs.add(new NameValueObjectPair(COL_VERSION, version));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_LOGIN_ID_EMPLOYE, last_login_id_employe));
                // The entreprise field is saved under the client column, mirroring the mapping in
                // find and findAll.
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_LOGIN_ID_CLIENT, last_login_id_entreprise));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_LOGIN_ID_LANGUE, last_login_id_langue));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_DATE_SYNCRO_EMPLOYE, last_date_syncro_employe));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_DATE_SYNCRO_PERIODE, last_date_syncro_periode));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_DATE_SYNCRO_SERVICE, last_date_syncro_service));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_DATE_SYNCRO_ROUTE, last_date_syncro_route));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_DATE_SYNCRO_VEHICULE, last_date_syncro_vehicule));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_ID_PERIODE_SEL, last_id_periode_sel));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_ID_ROUTE_SEL, last_id_route_sel));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_ID_VEHICULE_SEL, last_id_vehicule_sel));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_DATE_SYNCRO_CLIENT, last_date_syncro_client));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_DATE_SYNCRO_CLIENT_ADRESSE, last_date_syncro_clientadresse));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_DATE_SYNCRO_CLIENT_SERVICE, last_date_syncro_client_service));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_DATE_SYNCRO_CLIENT_ADRESSE_PERIODE, last_date_syncro_client_adresse_periode));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_DATE_SYNCRO_LIEN_ROUTE_ADRESSE, last_date_syncro_lien_route_adresse));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_DATE_SYNCRO_DEMANDE_CLIENT, last_date_syncro_demande_client));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_DATE_SYNCRO_DEMANDE_CLIENT_SERVICE, last_date_syncro_demande_client_service));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_DATE_SYNCRO_ROUTE_TRAVAIL, last_date_syncro_route_travail));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_DATE_SYNCRO_ROUTE_TRAVAIL_PROGRESSION, last_date_syncro_route_travail_progression));
                nameValuePairs.add(new NameValueObjectPair(COL_DISSIMULER_CLIENT, dissimuler_client));
                nameValuePairs.add(new NameValueObjectPair(COL_DISSIMULER_TEL, dissimuler_tel));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_DATE_SYNCRO_ROUTE_SERVICE, last_date_syncro_route_service));
                // The double coordinates are boxed as Double here, although COL_CLASSES requests
                // Float.TYPE on the read side.
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_POS_LATITUDE, last_pos_latitude));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_POS_LONGITUDE, last_pos_longitude));
                nameValuePairs.add(new NameValueObjectPair(COL_SPEAKER_ACTIF, speaker_actif));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_ID_DEPLACEMENT, last_id_deplacement));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_ID_ROUTE_TRAVAIL, last_id_route_travail));
                nameValuePairs.add(new NameValueObjectPair(COL_LAST_ID_ROUTE_TRAVAIL_PROGRESSION,
                        last_id_route_travail_progression));

                // The explicit adapter wins. Otherwise the shared sqLiteAdapter is used, and the
                // enclosing check guarantees it is non-null on this branch.
                if (adapter != null)
                {
                    retour = adapter.updateRecord(context, TABLE_NAME, nameValuePairs, "");
                } else
                {
                    retour = sqLiteAdapter.updateRecord(context, TABLE_NAME, nameValuePairs, "");
                }
            } catch (Exception e)
            {
                // updateRecord failures surface only through this log and the false result. The
                // in-memory fields keep their values either way.
                Logger.e("cconfig.update", e.getMessage());
            }
        }

        return retour;
    }

    /**
     * Convenience overload for callers that hold an adapter but no Context.
     */
    public boolean update(SQLiteAdapter adapter)
    {
        return update(MyApplication.getContext(), adapter);
    }

    /**
     * Returns false without any database call, so the configuration row is not removed through
     * this class.
     */
    @Override
    public boolean delete(final Context context)
    {
        return false;
    }

    /**
     * Same as the one-argument form: the adapter is ignored and false is returned.
     */
    @Override
    public boolean delete(final Context context, final SQLiteAdapter adapter)
    {
        return false;
    }

    /**
     * Forwards with a null adapter, relying on the shared sqLiteAdapter.
     */
    public static cconfig Find(final Context context)
    {
        return Find(context, null);
    }

    /**
     * Uses MyApplication.getContext() and the shared adapter.
     */
    public static cconfig Find()
    {
        return Find(MyApplication.getContext(), null);
    }

    /**
     * Uses MyApplication.getContext() with the given adapter, which takes priority in find.
     */
    public static cconfig Find(SQLiteAdapter adapter)
    {
        return Find(MyApplication.getContext(), adapter);
    }

    /**
     * Loads the configuration into a new object and returns it only if an adapter is available and
     * the loaded id_config is 1. Otherwise it returns null, which also covers a caught exception
     * before the object is created.
     */
    public static cconfig Find(final Context context, final SQLiteAdapter adapter)
    {
        cconfig retour = null;

        try
        {
            retour = new cconfig();
            // Replacing the constructor's default id of 1 with 0 makes the check below fail for an
            // object that find never reaches. That happens when neither adapter exists, or when
            // the fetch throws before find calls Clear.
            retour.setIdConfig(0);
            // find swallows its own exceptions, so failures there show up only as an id left at 0
            // or a row whose id is not 1.
            retour.find(context, adapter);

            // The configuration is a single row whose id is 1
            if (retour.getIdConfig() != 1 || (sqLiteAdapter == null && adapter == null))
            {
                // Either failure condition yields null, never a partially loaded object.
                retour = null;
            }
        } catch (Exception e)
        {
            // Only exceptions outside find reach this catch; they are logged under "cconfig.Find".
            Logger.e("cconfig.Find", e.getMessage());
        }

        return retour;
    }

    /**
     * Uses MyApplication.getContext() and the shared adapter.
     */
    public void find()
    {
        find(MyApplication.getContext(), null);
    }

    @Override
    public void find(final Context context)
    {
        // Forwards with a null adapter, so only the shared sqLiteAdapter can serve the read.
        find(context, null);
    }

    public void find(SQLiteAdapter adapter)
    {
        // Uses MyApplication.getContext() with the given adapter.
        find(MyApplication.getContext(), adapter);
    }

    /**
     * Fetches one row using the COL_NAMES and COL_CLASSES pair and copies each returned column
     * into its field. It dispatches on the column name, so the order of the returned pairs does
     * not matter. Without either adapter the call does nothing, and the object keeps its current
     * values.
     */
    @Override
    public void find(final Context context, final SQLiteAdapter adapter)
    {
        if (sqLiteAdapter != null || adapter != null)
        {
            try
            {
                ArrayList<NameValueObjectPair<?>> tmp;

                if (adapter != null)
                {
                    // The explicit adapter wins over the shared one, matching update and findAll.
                    tmp = adapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, "");
                } else
                {
                    tmp = sqLiteAdapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, "");
                }

                // Clear runs after the fetch but before any copying. Fields are therefore reset to
                // defaults even when the fetch returns null, and columns missing from the result
                // get defaults instead of earlier values.
                Clear();

                if (tmp != null)
                {
                    String strTmp;

                    for (NameValueObjectPair<?> objPair : tmp)
                    {
                        strTmp = objPair.getName();

                        if (strTmp.equals(COL_ID_CONFIG))
                        {
                            // The (int) cast on the Object value unboxes an Integer. A null or
                            // differently typed value throws, and the outer catch then abandons
                            // the remaining columns, leaving them at their defaults.
                            id_config = (int) objPair.getValue();
                        } else if (strTmp.equals(COL_VERSION))
                        {
                            version = (int) objPair.getValue();
                        } else if (strTmp.equals(COL_LAST_LOGIN_ID_EMPLOYE))
                        {
                            last_login_id_employe = (int) objPair.getValue();
                        } else if (strTmp.equals(COL_LAST_LOGIN_ID_CLIENT))
                        {
                            // The client column is read into the entreprise field, the same
                            // mapping update uses when writing.
                            last_login_id_entreprise = (int) objPair.getValue();
                        } else if (strTmp.equals(COL_LAST_LOGIN_ID_LANGUE))
                        {
                            last_login_id_langue = (int) objPair.getValue();
                        } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_EMPLOYE))
                        {
                            // Date columns are read here as strings and parsed with
                            // SQLiteDateTimeToDateTime. A non-String value makes the cast throw.
                            last_date_syncro_employe = SQLiteDateTimeToDateTime((String) objPair.getValue());
                        } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_PERIODE))
                        {
                            last_date_syncro_periode = SQLiteDateTimeToDateTime((String) objPair.getValue());
                        } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_ROUTE))
                        {
                            last_date_syncro_route = SQLiteDateTimeToDateTime((String) objPair.getValue());
                        } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_SERVICE))
                        {
                            last_date_syncro_service = SQLiteDateTimeToDateTime((String) objPair.getValue());
                        } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_VEHICULE))
                        {
                            last_date_syncro_vehicule = SQLiteDateTimeToDateTime((String) objPair.getValue());
                        } else if (strTmp.equals(COL_LAST_ID_PERIODE_SEL))
                        {
                            last_id_periode_sel = (int) objPair.getValue();
                        } else if (strTmp.equals(COL_LAST_ID_ROUTE_SEL))
                        {
                            last_id_route_sel = (int) objPair.getValue();
                        } else if (strTmp.equals(COL_LAST_ID_VEHICULE_SEL))
                        {
                            last_id_vehicule_sel = (int) objPair.getValue();
                        } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_CLIENT))
                        {
                            last_date_syncro_client = SQLiteDateTimeToDateTime((String) objPair.getValue());
                        } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_CLIENT_ADRESSE))
                        {
                            last_date_syncro_clientadresse = SQLiteDateTimeToDateTime((String) objPair.getValue());
                        } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_CLIENT_SERVICE))
                        {
                            last_date_syncro_client_service = SQLiteDateTimeToDateTime((String) objPair.getValue());
                        } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_CLIENT_ADRESSE_PERIODE))
                        {
                            last_date_syncro_client_adresse_periode = SQLiteDateTimeToDateTime((String) objPair.getValue());
                        } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_LIEN_ROUTE_ADRESSE))
                        {
                            last_date_syncro_lien_route_adresse = SQLiteDateTimeToDateTime((String) objPair.getValue());
                        } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_DEMANDE_CLIENT))
                        {
                            last_date_syncro_demande_client = SQLiteDateTimeToDateTime((String) objPair.getValue());
                        } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_DEMANDE_CLIENT_SERVICE))
                        {
                            last_date_syncro_demande_client_service = SQLiteDateTimeToDateTime((String) objPair.getValue());
                        } else if (strTmp.equals(COL_DISSIMULER_CLIENT))
                        {
                            // Flags are converted from the value's toString. The fetched object
                            // can be a Boolean, a number or text, as long as StrToBool accepts its
                            // text.
                            dissimuler_client = StrToBool(objPair.getValue().toString());
                        } else if (strTmp.equals(COL_DISSIMULER_TEL))
                        {
                            dissimuler_tel = StrToBool(objPair.getValue().toString());
                        } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_ROUTE_SERVICE))
                        {
                            last_date_syncro_route_service = SQLiteDateTimeToDateTime((String) objPair.getValue());
                        } else if (strTmp.equals(COL_LAST_POS_LATITUDE))
                        {
                            // Coordinates go through toString and StrToFloat with 0 as a second
                            // argument, so a Float returned by the fetch is turned into text and
                            // parsed back.
                            last_pos_latitude = StrToFloat(objPair.getValue().toString(), 0);
                        } else if (strTmp.equals(COL_LAST_POS_LONGITUDE))
                        {
                            last_pos_longitude = StrToFloat(objPair.getValue().toString(), 0);
                        } else if (strTmp.equals(COL_SPEAKER_ACTIF))
                        {
                            speaker_actif = StrToBool(objPair.getValue().toString());
                        } else if (strTmp.equals(COL_LAST_ID_DEPLACEMENT))
                        {
                            last_id_deplacement = (int) objPair.getValue();
                        } else if (strTmp.equals(COL_LAST_ID_ROUTE_TRAVAIL))
                        {
                            last_id_route_travail = (int) objPair.getValue();
                        } else if (strTmp.equals(COL_LAST_ID_ROUTE_TRAVAIL_PROGRESSION))
                        {
                            last_id_route_travail_progression = (int) objPair.getValue();
                        } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_ROUTE_TRAVAIL))
                        {
                            last_date_syncro_route_travail = (Date) SQLiteDateTimeToDateTime((String) objPair.getValue());
                        } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_ROUTE_TRAVAIL_PROGRESSION))
                        {
                            last_date_syncro_route_travail_progression = (Date) SQLiteDateTimeToDateTime((String) objPair.getValue());
                        }
                    }
                }
            } catch (Exception e)
            {
                // Logs and stops copying. Fields not yet reached keep the defaults that Clear set.
                Logger.e("cconfig.find", e.getMessage());
            }
        }
    }

    /**
     * Forwards with a null adapter, so the shared sqLiteAdapter must be set.
     */
    public int getVersionDB()
    {
        return getVersionDB(null);
    }

    /**
     * Returns the stored version, or 0 when no adapter is available, the fetch yields nothing, no
     * version pair is present, or an exception is logged. Callers cannot tell a stored 0 from any
     * of these cases.
     */
    public int getVersionDB(SQLiteAdapter adapter)
    {
        int retour = 0;

        if (sqLiteAdapter != null || adapter != null)
        {
            try
            {
                ArrayList<NameValueObjectPair<?>> tmp;

                if (adapter != null)
                {
                    // Only the version column is requested, with an Integer.TYPE hint. The context
                    // always comes from MyApplication because this method takes none.
                    tmp = adapter.fetchRecord(MyApplication.getContext(), TABLE_NAME, new String[]{COL_VERSION}, new Class[]{Integer.TYPE}, "");
                } else
                {
                    tmp = sqLiteAdapter.fetchRecord(MyApplication.getContext(), TABLE_NAME, new String[]{COL_VERSION}, new Class[]{Integer.TYPE}, "");
                }

                // Clear resets every field of this instance to its defaults, so calling
                // getVersionDB on a loaded object discards its in-memory values. Only the returned
                // int carries the result.
                Clear();

                if (tmp != null)
                {
                    for (NameValueObjectPair<?> objPair : tmp)
                    {
                        if (objPair.getName().equals(COL_VERSION))
                        {
                            retour = (int) objPair.getValue();

                            // Only one column is requested, so the first version pair settles the
                            // answer.
                            break;
                        }
                    }
                }
            } catch (Exception e)
            {
                Logger.e("cconfig.getVersionDB", e.getMessage());
            }
        }

        return retour;
    }

    public static ArrayList<cconfig> FindAll()
    {
        // Uses MyApplication.getContext() and the shared adapter.
        return FindAll(MyApplication.getContext(), null);
    }

    public static ArrayList<cconfig> FindAll(final Context context)
    {
        // Forwards with a null adapter.
        return FindAll(context, null);
    }

    public static ArrayList<cconfig> FindAll(SQLiteAdapter adapter)
    {
        // Uses MyApplication.getContext() with the given adapter.
        return FindAll(MyApplication.getContext(), adapter);
    }

    public static ArrayList<cconfig> FindAll(final Context context, final SQLiteAdapter adapter)
    {
        // A throwaway default instance exists only to reach the instance method. findAll builds
        // separate objects and leaves this one's fields untouched.
        cconfig obj = new cconfig();

        return obj.findAll(context, adapter);
    }

    public ArrayList<cconfig> findAll()
    {
        // Uses MyApplication.getContext() and the shared adapter.
        return findAll(MyApplication.getContext(), null);
    }

    @Override
    public ArrayList<cconfig> findAll(final Context context)
    {
        return findAll(context, null);
    }

    public ArrayList<cconfig> findAll(SQLiteAdapter adapter)
    {
        // Uses MyApplication.getContext() with the given adapter.
        return findAll(MyApplication.getContext(), adapter);
    }

    /**
     * Returns one cconfig per fetched row. It returns null when no adapter is available or
     * fetchAllRecord returns null, and an empty list for an empty result.
     */
    @Override
    public ArrayList<cconfig> findAll(final Context context, SQLiteAdapter adapter)
    {
        ArrayList<cconfig> retour = null;

        if (sqLiteAdapter != null || adapter != null)
        {
            try
            {
                ArrayList<ArrayList<NameValueObjectPair<?>>> tmp;

                if (adapter != null)
                {
                    tmp = adapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, "");
                } else
                {
                    tmp = sqLiteAdapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, "");
                }

                if (tmp != null)
                {
                    String strTmp;
                    cconfig item;
                    // The list exists before the loop, so an exception part-way still returns the
                    // rows already completed. The row being built when the exception occurs is not
                    // added.
                    retour = new ArrayList<cconfig>();

                    for (ArrayList<NameValueObjectPair<?>> listTmp : tmp)
                    {
                        // Each row starts from constructor defaults, so columns absent from a row
                        // keep id_config 1, language id 1, epoch-zero dates and so on.
                        item = new cconfig();

                        for (NameValueObjectPair<?> objPair : listTmp)
                        {
                            strTmp = objPair.getName();

                            if (strTmp.equals(COL_ID_CONFIG))
                            {
                                // Unlike Find, this method does not check that each row's id is 1;
                                // every fetched row is returned as it is.
                                item.setIdConfig((int) objPair.getValue());
                            } else if (strTmp.equals(COL_VERSION))
                            {
                                item.setVersion((int) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_LOGIN_ID_EMPLOYE))
                            {
                                item.setLastLoginIdEmploye((int) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_LOGIN_ID_CLIENT))
                            {
                                item.setLastLoginIdEntreprise((int) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_LOGIN_ID_LANGUE))
                            {
                                item.setLastLoginIdLangue((int) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_EMPLOYE))
                            {
                                // This loop casts values straight to the setters' types: Date for
                                // dates, Boolean for flags and Double for coordinates. find
                                // instead parses dates, flags and coordinates from text. A value
                                // of another runtime type throws ClassCastException and ends the
                                // whole load.
                                item.setLastDateSyncroEmploye((Date) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_SERVICE))
                            {
                                // Service is matched before route and periode here. The order of
                                // the chain does not matter because each branch tests a distinct
                                // name.
                                item.setLastDateSyncroService((Date) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_ROUTE))
                            {
                                item.setLastDateSyncroRoute((Date) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_PERIODE))
                            {
                                item.setLastDateSyncroPeriode((Date) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_VEHICULE))
                            {
                                item.setLastDateSyncroVehicule((Date) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_ID_PERIODE_SEL))
                            {
                                item.setLastIdPeriodeSel((int) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_ID_ROUTE_SEL))
                            {
                                item.setLastIdRouteSel((int) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_ID_VEHICULE_SEL))
                            {
                                item.setLastIdVehiculeSel((int) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_CLIENT))
                            {
                                item.setLastDateSyncroClient((Date) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_CLIENT_ADRESSE))
                            {
                                item.setLastDateSyncroClientAdresse((Date) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_CLIENT_SERVICE))
                            {
                                item.setLastDateSyncroClientService((Date) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_CLIENT_ADRESSE_PERIODE))
                            {
                                item.setLastDateSyncroClientAdressePeriode((Date) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_LIEN_ROUTE_ADRESSE))
                            {
                                item.setLastDateSyncroLienRouteAdresse((Date) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_DEMANDE_CLIENT))
                            {
                                item.setLastDateSyncroDemandeClient((Date) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_DEMANDE_CLIENT_SERVICE))
                            {
                                item.setLastDateSyncroDemandeClientService((Date) objPair.getValue());
                            } else if (strTmp.equals(COL_DISSIMULER_CLIENT))
                            {
                                // Casting to Boolean and passing the result to a boolean parameter
                                // unboxes it, so a null value throws NullPointerException.
                                item.setDissimulerClient((Boolean) objPair.getValue());
                            } else if (strTmp.equals(COL_DISSIMULER_TEL))
                            {
                                item.setDissimulerTel((Boolean) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_ROUTE_SERVICE))
                            {
                                item.setLastDateSyncroRouteService((Date) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_POS_LATITUDE))
                            {
                                // The (Double) cast requires a Double object. A Float or a String
                                // in this position throws.
                                item.setLastPosLatitude((Double) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_POS_LONGITUDE))
                            {
                                item.setLastPosLongitude((Double) objPair.getValue());
                            } else if (strTmp.equals(COL_SPEAKER_ACTIF))
                            {
                                item.setSpeakerActif((Boolean) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_ID_DEPLACEMENT))
                            {
                                item.setLastIdDeplacement((int) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_ID_ROUTE_TRAVAIL))
                            {
                                item.setLastIdRouteTravail((int) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_ID_ROUTE_TRAVAIL_PROGRESSION))
                            {
                                item.setLastIdRouteTravailProgression((int) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_ROUTE_TRAVAIL))
                            {
                                item.setLastDateSyncroRouteTravail((Date) objPair.getValue());
                            } else if (strTmp.equals(COL_LAST_DATE_SYNCRO_ROUTE_TRAVAIL_PROGRESSION))
                            {
                                item.setLastDateSyncroRouteTravailProgression((Date) objPair.getValue());
                            }
                        }

                        retour.add(item);
                    }
                }
            } catch (Exception e)
            {
                Logger.e("cconfig.findAll", e.getMessage());
            }
        }

        return retour;
    }

    /**
     * Copies every field into a fresh instance through the setters. Primitives are copied, but
     * Dates are assigned by reference, so the clone and the original share Date objects, and
     * setTime on one changes both.
     */
    @Override
    public cconfig Clone()
    {
        cconfig retour = new cconfig();

        retour.setIdConfig(id_config);
        retour.setVersion(version);

        retour.setLastLoginIdEmploye(last_login_id_employe);
        retour.setLastLoginIdEntreprise(last_login_id_entreprise);
        retour.setLastLoginIdLangue(last_login_id_langue);

        retour.setLastDateSyncroEmploye(last_date_syncro_employe);
        retour.setLastDateSyncroPeriode(last_date_syncro_periode);
        retour.setLastDateSyncroRoute(last_date_syncro_route);
        retour.setLastDateSyncroService(last_date_syncro_service);
        retour.setLastDateSyncroVehicule(last_date_syncro_vehicule);

        retour.setLastIdPeriodeSel(last_id_periode_sel);
        retour.setLastIdRouteSel(last_id_route_sel);
        retour.setLastIdVehiculeSel(last_id_vehicule_sel);

        retour.setLastDateSyncroClient(last_date_syncro_client);
        retour.setLastDateSyncroClientAdresse(last_date_syncro_clientadresse);
        retour.setLastDateSyncroClientService(last_date_syncro_client_service);
        retour.setLastDateSyncroClientAdressePeriode(last_date_syncro_client_adresse_periode);
        retour.setLastDateSyncroLienRouteAdresse(last_date_syncro_lien_route_adresse);
        retour.setLastDateSyncroDemandeClient(last_date_syncro_demande_client);
        retour.setLastDateSyncroDemandeClientService(last_date_syncro_demande_client_service);
        retour.setLastDateSyncroRouteService(last_date_syncro_route_service);
        retour.setLastDateSyncroRouteTravail(last_date_syncro_route_travail);
        retour.setLastDateSyncroRouteTravailProgression(last_date_syncro_route_travail_progression);
        retour.setDissimulerClient(dissimuler_client);
        retour.setDissimulerTel(dissimuler_tel);

        retour.setLastPosLatitude(last_pos_latitude);
        retour.setLastPosLongitude(last_pos_longitude);

        retour.setSpeakerActif(speaker_actif);

        retour.setLastIdDeplacement(last_id_deplacement);
        retour.setLastIdRouteTravail(last_id_route_travail);
        retour.setLastIdRouteTravailProgression(last_id_route_travail_progression);

        return retour;
    }

    /**
     * Restores all defaults, including id_config 1. find and getVersionDB both call it, which is
     * why either one overwrites the current in-memory state.
     */
    @Override
    public void Clear()
    {
        Initialisation();
    }

    /**
     * Serialises one object into a positional JSON array of 30 values. The order is: id, version,
     * the three login ids, five dates, the three selection ids, ten more dates, the two hide
     * flags, latitude, longitude and the last three ids. The array has no keys, so readers must
     * rely on this exact order, which puts route before service and has no slot for speaker_actif.
     * A null object gives null.
     */
    public static JSONArray toJSONArray(final cconfig obj)
    {
        JSONArray retour = null;

        if (obj != null)
        {
            retour = new JSONArray();

            try
            {
                retour.put(obj.getIdConfig());
                retour.put(obj.getVersion());

                retour.put(obj.getLastLoginIdEmploye());
                retour.put(obj.getLastLoginIdEntreprise());
                retour.put(obj.getLastLoginIdLangue());

                // Dates are added as Date objects rather than formatted strings. Their text in the
                // output therefore depends on how the JSON library renders a Date.
                retour.put(obj.getLastDateSyncroEmploye());
                retour.put(obj.getLastDateSyncroPeriode());
                retour.put(obj.getLastDateSyncroRoute());
                retour.put(obj.getLastDateSyncroService());
                retour.put(obj.getLastDateSyncroVehicule());

                retour.put(obj.getLastIdPeriodeSel());
                retour.put(obj.getLastIdRouteSel());
                retour.put(obj.getLastIdVehiculeSel());

                retour.put(obj.getLastDateSyncroClient());
                retour.put(obj.getLastDateSyncroClientAdresse());
                retour.put(obj.getLastDateSyncroClientService());
                retour.put(obj.getLastDateSyncroClientAdressePeriode());
                retour.put(obj.getLastDateSyncroLienRouteAdresse());
                retour.put(obj.getLastDateSyncroDemandeClient());
                retour.put(obj.getLastDateSyncroDemandeClientService());
                retour.put(obj.getLastDateSyncroRouteService());
                retour.put(obj.getLastDateSyncroRouteTravail());
                retour.put(obj.getLastDateSyncroRouteTravailProgression());
                retour.put(obj.getDissimulerClient());
                retour.put(obj.getDissimulerTel());

                // JSONArray.put(double) throws JSONException for NaN or infinite values. The catch
                // then logs and returns an array holding only the values added before that point.
                retour.put(obj.getLastPosLatitude());
                retour.put(obj.getLastPosLongitude());

                retour.put(obj.getLastIdDeplacement());
                retour.put(obj.getLastIdRouteTravail());
                retour.put(obj.getLastIdRouteTravailProgression());
            } catch (Exception e)
            {
                Logger.e("cconfig.toJSONArray 1", e.getMessage());
            }
        }

        return retour;
    }

    public JSONArray toJSONArray()
    {
        // Instance form of the static serializer; it never returns null because this is never
        // null.
        return toJSONArray(this);
    }

    /**
     * Wraps each object's positional array in an outer array, one inner array per element in list
     * order. A null element throws inside the loop, and the catch logs it and returns the arrays
     * built so far. A null list gives null, and an empty list an empty array.
     */
    public static JSONArray toJSONArray(final cconfig[] list)
    {
        JSONArray retour = null;

        if (list != null)
        {
            retour = new JSONArray();

            try
            {
                for (int i = 0; i < list.length; i++)
                {
                    retour.put(list[i].toJSONArray());
                }
            } catch (Exception e)
            {
                Logger.e("cconfig.toJSONArray 2", e.getMessage());
            }
        }

        return retour;
    }

    @Override
    public String DebugInfo()
    {
        // Delegates with tag 0.
        return DebugInfo(0);
    }

    /**
     * The tag argument is not used, so both overloads produce the same text. Each field appears as
     * name=value inside Config{...}: dates are rendered with DateTimeToMySQL, coordinates with
     * FormatDoubleWithFixedZeroDec and 7, and flags with BoolToStr. The entreprise field is
     * labelled with its own name instead of the client column constant.
     */
    @Override
    public String DebugInfo(final int tag)
    {
        return "Config{" +
                COL_ID_CONFIG + "=" + IntToStr(id_config) +
                ", " + COL_VERSION + "=" + IntToStr(version) +
                ", " + COL_LAST_LOGIN_ID_EMPLOYE + "=" + IntToStr(last_login_id_employe) +
                ", last_login_id_entreprise=" + IntToStr(last_login_id_entreprise) +
                ", " + COL_LAST_LOGIN_ID_LANGUE + "=" + IntToStr(last_login_id_langue) +
                ", " + COL_LAST_DATE_SYNCRO_EMPLOYE + "=" + DateTimeToMySQL(last_date_syncro_employe) +
                ", " + COL_LAST_DATE_SYNCRO_PERIODE + "=" + DateTimeToMySQL(last_date_syncro_periode) +
                ", " + COL_LAST_DATE_SYNCRO_SERVICE + "=" + DateTimeToMySQL(last_date_syncro_service) +
                ", " + COL_LAST_DATE_SYNCRO_ROUTE + "=" + DateTimeToMySQL(last_date_syncro_route) +
                ", " + COL_LAST_DATE_SYNCRO_VEHICULE + "=" + DateTimeToMySQL(last_date_syncro_vehicule) +
                ", " + COL_LAST_ID_PERIODE_SEL + "=" + IntToStr(last_id_periode_sel) +
                ", " + COL_LAST_ID_ROUTE_SEL + "=" + IntToStr(last_id_route_sel) +
                ", " + COL_LAST_ID_VEHICULE_SEL + "=" + IntToStr(last_id_vehicule_sel) +
                ", " + COL_LAST_DATE_SYNCRO_CLIENT + "=" + DateTimeToMySQL(last_date_syncro_client) +
                ", " + COL_LAST_DATE_SYNCRO_CLIENT_ADRESSE + "=" + DateTimeToMySQL(last_date_syncro_clientadresse) +
                ", " + COL_LAST_DATE_SYNCRO_CLIENT_SERVICE + "=" + DateTimeToMySQL(last_date_syncro_client_service) +
                ", " + COL_LAST_DATE_SYNCRO_CLIENT_ADRESSE_PERIODE + "=" + DateTimeToMySQL(last_date_syncro_client_adresse_periode) +
                ", " + COL_LAST_DATE_SYNCRO_LIEN_ROUTE_ADRESSE + "=" + DateTimeToMySQL(last_date_syncro_lien_route_adresse) +
                ", " + COL_LAST_DATE_SYNCRO_DEMANDE_CLIENT + "=" + DateTimeToMySQL(last_date_syncro_demande_client) +
                ", " + COL_LAST_DATE_SYNCRO_DEMANDE_CLIENT_SERVICE + "=" + DateTimeToMySQL(last_date_syncro_demande_client_service) +
                ", " + COL_LAST_DATE_SYNCRO_ROUTE_TRAVAIL + "=" + DateTimeToMySQL(last_date_syncro_route_travail) +
                ", " + COL_LAST_DATE_SYNCRO_ROUTE_TRAVAIL_PROGRESSION + "=" + DateTimeToMySQL(last_date_syncro_route_travail_progression) +
                ", " + COL_DISSIMULER_CLIENT + "=" + BoolToStr(dissimuler_client) +
                ", " + COL_DISSIMULER_TEL + "=" + BoolToStr(dissimuler_tel) +
                ", " + COL_LAST_DATE_SYNCRO_ROUTE_SERVICE + "=" + DateTimeToMySQL(last_date_syncro_route_service) +
                ", " + COL_LAST_POS_LATITUDE + "=" + FormatDoubleWithFixedZeroDec(last_pos_latitude, 7) +
                ", " + COL_LAST_POS_LONGITUDE + "=" + FormatDoubleWithFixedZeroDec(last_pos_longitude, 7) +
                ", " + COL_SPEAKER_ACTIF + "=" + BoolToStr(speaker_actif) +
                ", " + COL_LAST_ID_DEPLACEMENT + "=" + Integer.toString(last_id_deplacement) +
                ", " + COL_LAST_ID_ROUTE_TRAVAIL + "=" + Integer.toString(last_id_route_travail) +
                ", " + COL_LAST_ID_ROUTE_TRAVAIL_PROGRESSION + "=" + Integer.toString(last_id_route_travail_progression) + '}';
    }

    /**
     * update never writes id_config, so changing it only affects this object. Find checks this
     * value against 1 after loading.
     */
    public int getIdConfig()
    {
        return id_config;
    }

    public void setIdConfig(int id_config)
    {
        this.id_config = id_config;
    }

    public int getVersion()
    {
        return version;
    }

    /**
     * The value is kept in memory until update writes it. getVersionDB reads the table instead, so
     * the two can differ before an update.
     */
    public void setVersion(int version)
    {
        this.version = version;
    }

    public int getLastLoginIdEmploye()
    {
        return last_login_id_employe;
    }

    public void setLastLoginIdEmploye(int last_login_id_employe)
    {
        this.last_login_id_employe = last_login_id_employe;
    }

    public int getLastLoginIdEntreprise()
    {
        return last_login_id_entreprise;
    }

    /**
     * update saves this value under the last_login_id_client column.
     */
    public void setLastLoginIdEntreprise(int last_login_id_entreprise)
    {
        this.last_login_id_entreprise = last_login_id_entreprise;
    }

    public int getLastLoginIdLangue()
    {
        return last_login_id_langue;
    }

    /**
     * Defaults to 1 in Initialisation; the setter itself takes any int.
     */
    public void setLastLoginIdLangue(int last_login_id_langue)
    {
        this.last_login_id_langue = last_login_id_langue;
    }

    /**
     * Returns the stored Date itself, not a copy. Mutating it changes this object's state and,
     * after Clone, the clone's state as well.
     */
    public Date getLastDateSyncroEmploye()
    {
        return last_date_syncro_employe;
    }

    /**
     * Stores the reference as given, null included. A null here then reaches update and DebugInfo
     * as null.
     */
    public void setLastDateSyncroEmploye(Date last_date_syncro_employe)
    {
        this.last_date_syncro_employe = last_date_syncro_employe;
    }

    public Date getLastDateSyncroPeriode()
    {
        return last_date_syncro_periode;
    }

    public void setLastDateSyncroPeriode(Date last_date_syncro_periode)
    {
        this.last_date_syncro_periode = last_date_syncro_periode;
    }

    public Date getLastDateSyncroRoute()
    {
        return last_date_syncro_route;
    }

    public void setLastDateSyncroRoute(Date last_date_syncro_route)
    {
        this.last_date_syncro_route = last_date_syncro_route;
    }

    public Date getLastDateSyncroService()
    {
        return last_date_syncro_service;
    }

    public void setLastDateSyncroService(Date last_date_syncro_service)
    {
        this.last_date_syncro_service = last_date_syncro_service;
    }

    public Date getLastDateSyncroVehicule()
    {
        return last_date_syncro_vehicule;
    }

    public void setLastDateSyncroVehicule(Date last_date_syncro_vehicule)
    {
        this.last_date_syncro_vehicule = last_date_syncro_vehicule;
    }

    public Date getLastDateSyncroClient()
    {
        return last_date_syncro_client;
    }

    public void setLastDateSyncroClient(Date last_date_syncro_client)
    {
        this.last_date_syncro_client = last_date_syncro_client;
    }

    public Date getLastDateSyncroClientAdresse()
    {
        return last_date_syncro_clientadresse;
    }

    public void setLastDateSyncroClientAdresse(Date last_date_syncro_clientadresse)
    {
        this.last_date_syncro_clientadresse = last_date_syncro_clientadresse;
    }

    /**
     * Plain int with no validation. It defaults to 0 and is written back by update.
     */
    public int getLastIdPeriodeSel()
    {
        return last_id_periode_sel;
    }

    public void setLastIdPeriodeSel(int last_id_periode_sel)
    {
        this.last_id_periode_sel = last_id_periode_sel;
    }

    public int getLastIdRouteSel()
    {
        return last_id_route_sel;
    }

    public void setLastIdRouteSel(int last_id_route_sel)
    {
        this.last_id_route_sel = last_id_route_sel;
    }

    public int getLastIdVehiculeSel()
    {
        return last_id_vehicule_sel;
    }

    public void setLastIdVehiculeSel(int last_id_vehicule_sel)
    {
        this.last_id_vehicule_sel = last_id_vehicule_sel;
    }

    /**
     * Defaults to false. DebugInfo renders it with BoolToStr.
     */
    public boolean getDissimulerClient()
    {
        return dissimuler_client;
    }

    public void setDissimulerClient(boolean dissimuler_client)
    {
        this.dissimuler_client = dissimuler_client;
    }

    public boolean getDissimulerTel()
    {
        return dissimuler_tel;
    }

    public void setDissimulerTel(boolean dissimuler_tel)
    {
        this.dissimuler_tel = dissimuler_tel;
    }

    /**
     * Like the other date getters, this returns the shared stored reference.
     */
    public Date getLastDateSyncroClientService()
    {
        return last_date_syncro_client_service;
    }

    public void setLastDateSyncroClientService(Date last_date_syncro_client_service)
    {
        this.last_date_syncro_client_service = last_date_syncro_client_service;
    }

    public Date getLastDateSyncroClientAdressePeriode()
    {
        return last_date_syncro_client_adresse_periode;
    }

    public void setLastDateSyncroClientAdressePeriode(Date last_date_syncro_client_adresse_periode)
    {
        this.last_date_syncro_client_adresse_periode = last_date_syncro_client_adresse_periode;
    }

    public Date getLastDateSyncroLienRouteAdresse()
    {
        return last_date_syncro_lien_route_adresse;
    }

    public void setLastDateSyncroLienRouteAdresse(Date last_date_syncro_lien_route_adresse)
    {
        this.last_date_syncro_lien_route_adresse = last_date_syncro_lien_route_adresse;
    }

    public Date getLastDateSyncroDemandeClient()
    {
        return last_date_syncro_demande_client;
    }

    public void setLastDateSyncroDemandeClient(Date last_date_syncro_demande_client)
    {
        this.last_date_syncro_demande_client = last_date_syncro_demande_client;
    }

    public Date getLastDateSyncroDemandeClientService()
    {
        return last_date_syncro_demande_client_service;
    }

    public void setLastDateSyncroDemandeClientService(Date last_date_syncro_demande_client_service)
    {
        this.last_date_syncro_demande_client_service = last_date_syncro_demande_client_service;
    }

    public Date getLastDateSyncroRouteService()
    {
        return last_date_syncro_route_service;
    }

    public void setLastDateSyncroRouteService(Date last_date_syncro_route_service)
    {
        this.last_date_syncro_route_service = last_date_syncro_route_service;
    }

    public Date getLastDateSyncroRouteTravail()
    {
        return last_date_syncro_route_travail;
    }

    public void setLastDateSyncroRouteTravail(Date last_date_syncro_route_travail)
    {
        this.last_date_syncro_route_travail = last_date_syncro_route_travail;
    }

    public Date getLastDateSyncroRouteTravailProgression()
    {
        return last_date_syncro_route_travail_progression;
    }

    public void setLastDateSyncroRouteTravailProgression(Date last_date_syncro_route_travail_progression)
    {
        this.last_date_syncro_route_travail_progression = last_date_syncro_route_travail_progression;
    }

    /**
     * Returns the double field. The value read from the table first passed through StrToFloat in
     * find.
     */
    public double getLastPosLatitude()
    {
        return last_pos_latitude;
    }

    /**
     * Builds a new LatLong from the two fields on each call, so changing the coordinates later
     * does not affect a LatLong already returned.
     */
    public LatLong getLastPos()
    {
        return new LatLong(last_pos_latitude, last_pos_longitude);
    }

    /**
     * Copies both coordinates from pos. A null pos throws NullPointerException before either field
     * changes.
     */
    public void setLastPos(LatLong pos)
    {
        last_pos_latitude = pos.latitude;
        last_pos_longitude = pos.longitude;
    }

    /**
     * Accepts any double, and no latitude range check is done here. The full-argument constructor
     * reaches this setter with a float widened to double.
     */
    public void setLastPosLatitude(double last_pos_latitude)
    {
        this.last_pos_latitude = last_pos_latitude;
    }

    public double getLastPosLongitude()
    {
        return last_pos_longitude;
    }

    /**
     * Accepts any double with no range check, like the latitude setter.
     */
    public void setLastPosLongitude(double last_pos_longitude)
    {
        this.last_pos_longitude = last_pos_longitude;
    }

    public boolean getSpeakerActif()
    {
        return speaker_actif;
    }

    /**
     * Persisted by update and shown by DebugInfo; it defaults to true.
     */
    public void setSpeakerActif(boolean speaker_actif)
    {
        this.speaker_actif = speaker_actif;
    }

    public int getLastIdDeplacement()
    {
        return last_id_deplacement;
    }

    /**
     * Stored as given. The JSON loader reaches it through StrToInt with a second argument of 0.
     */
    public void setLastIdDeplacement(int last_id_deplacement)
    {
        this.last_id_deplacement = last_id_deplacement;
    }

    public int getLastIdRouteTravail()
    {
        return last_id_route_travail;
    }

    /**
     * Stored as given. It is persisted by update under COL_LAST_ID_ROUTE_TRAVAIL and cloned and
     * serialised with the other ids.
     */
    public void setLastIdRouteTravail(int last_id_route_travail)
    {
        this.last_id_route_travail = last_id_route_travail;
    }

    public int getLastIdRouteTravailProgression()
    {
        return last_id_route_travail_progression;
    }

    /**
     * Stored as given. It is the last value toJSONArray puts into its positional array.
     */
    public void setLastIdRouteTravailProgression(int last_id_route_travail_progression)
    {
        this.last_id_route_travail_progression = last_id_route_travail_progression;
    }
}
