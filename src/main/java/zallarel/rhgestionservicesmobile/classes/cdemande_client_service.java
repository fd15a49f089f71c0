/*
 * Maps one row of a SQLite table, keyed by three integer ids (id_demande_client, id_entreprise,
 * id_service), to an object that also holds a sync date and a deletion flag. An instance is built
 * with default values, from given values, or from a JSONObject whose values are read as strings.
 * It is then written with insert, update or insertOrUpdate, reloaded with find, or removed with
 * delete, and whole tables are read with findAll or cleared with deleteAll. Each database method
 * takes an optional SQLiteAdapter and otherwise falls back to the inherited static sqLiteAdapter.
 * When both are null, it returns a failure value (-1, false or null) without touching the
 * database.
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
 * DebugInfo, required by IDebugable, renders the five fields as one line of text for logging.
 */
public class cdemande_client_service extends DatabaseObject
        implements IDatabaseObject, IDebugable
{
    private int id_demande_client;// Code de la demande client
    private int id_entreprise;// Code de l'entreprise
    private int id_service;// Code du service
    private Date date_syncro;// Date et heure de la derniere synchronisation
    private boolean supprime;// true = supprimé

    protected static final String TABLE_NAME = "rh_gsm_tdemandeclientservice";
    protected static final String COL_ID_DEMANDE_CLIENT = "id_demande_client";
    protected static final String COL_ID_ENTREPRISE = "id_entreprise";
    protected static final String COL_ID_SERVICE = "id_service";
    protected static final String COL_DATE_SYNCRO = "date_syncro";
    protected static final String COL_SUPPRIME = "supprime";
    /**
     * COL_NAMES and COL_CLASSES are parallel arrays, so index i of one describes index i of the
     * other. Adding a column means adding it to both at the same position, and also to the JSON
     * constructor, insert, insertOrUpdate and both read loops.
     */
    protected static final String[] COL_NAMES = { COL_ID_DEMANDE_CLIENT, COL_ID_ENTREPRISE, COL_ID_SERVICE, COL_DATE_SYNCRO, COL_SUPPRIME };
    /**
     * Although the date and flag are declared here as Date and boolean, find and findAll cast
     * their fetched values to String before converting them. The fetch methods must therefore hand
     * those two columns back as text, or the casts throw.
     */
    protected static final Class<?>[] COL_CLASSES = { int.class, int.class, int.class, Date.class, boolean.class };

    public cdemande_client_service()
    {
        Initialisation();
    }
    /**
     * A null JSONObject, or one missing keys, yields an object with the default values for the
     * absent fields.
     */
    public cdemande_client_service( JSONObject objetJSON )
    {
        Initialisation( objetJSON );
    }
    public cdemande_client_service( int id_demande_client, int id_entreprise, int id_service, Date date_syncro, boolean supprime )
    {
        Initialisation( id_demande_client, id_entreprise, id_service, date_syncro, supprime );
    }
    /**
     * The setters only assign, so the catch here only logs if a setter is changed to validate or
     * throw.
     */
    private void Initialisation( int id_demande_client, int id_entreprise, int id_service, Date date_syncro, boolean supprime )
    {
        try
        {
            setIdDemandeClient( id_demande_client );
            setIdEntreprise( id_entreprise );
            setIdService( id_service );
            setDateSyncro( date_syncro );
            setSupprime( supprime );
        }
        catch( Exception e )
        {
            Logger.e( "cdemande_client_service.Initialisation 1", e.getMessage() );
        }
    }
    private void Initialisation()
    {
        // Default ids are 0, which Find treats as "not found" because it rejects any id <= 0, so a
        // default object never passes as a loaded row.
        Initialisation( 0, 0, 0, RHScript.Date0, false );
    }
    private void Initialisation( JSONObject objetJSON )
    {
        try
        {
            // Defaults are set first so that any key that is absent or fails to parse keeps a
            // known value instead of an unset one.
            Initialisation();
            if( objetJSON == null )
                return;

            // Each field has its own try, so one malformed value (say "abc" for an id) leaves only
            // that field at its default while the others still load. Values are fetched with
            // getString and converted, so a JSON number 12 and a JSON string "12" both end up as
            // 12.
            if( objetJSON.has( COL_ID_DEMANDE_CLIENT ) )
                try { setIdDemandeClient( RHScript.StrToInt( objetJSON.getString( COL_ID_DEMANDE_CLIENT ) ) ); } catch( Exception e ) { }
            if( objetJSON.has( COL_ID_ENTREPRISE ) )
                try { setIdEntreprise( RHScript.StrToInt( objetJSON.getString( COL_ID_ENTREPRISE ) ) ); } catch( Exception e ) { }
            if( objetJSON.has( COL_ID_SERVICE ) )
                try { setIdService( RHScript.StrToInt( objetJSON.getString( COL_ID_SERVICE ) ) ); } catch( Exception e ) { }
            if( objetJSON.has( COL_DATE_SYNCRO ) )
                try { setDateSyncro( RHScript.SQLiteDateTimeToDateTime( objetJSON.getString( COL_DATE_SYNCRO ) ) ); } catch( Exception e ) { }
            if( objetJSON.has( COL_SUPPRIME ) )
                try { setSupprime( RHScript.StrToBool( objetJSON.getString( COL_SUPPRIME ) ) ); } catch( Exception e ) { }
        }
        catch( Exception e )
        {
            Logger.e( "cdemande_client_service.Initialisation 2", e.getMessage() );
        }
    }

    // Méthodes liée à la base de donnée

    //region InsertRecord
    @Override
    public long insert( Context context )
    {
        // A null adapter here means the shared static sqLiteAdapter is used by the three-argument
        // overload.
        return insert( context, null );
    }
    public long insert()
    {
        return insert( MyApplication.getContext(), null );
    }
    @Override
    public long insert( Context context, SQLiteAdapter adapter )
    {
        // -1 is returned when neither adapter exists or when createRecord throws; otherwise the
        // caller gets createRecord's own return value unchanged.
        long retour = -1;

        // sqLiteAdapter is the static field inherited from DatabaseObject, shared by every
        // instance and by the static methods of this class.
        if( sqLiteAdapter == null && adapter == null )
            return retour;
        try
        {
            List<NameValueObjectPair<?>> keyValueList = new ArrayList<NameValueObjectPair<?>>();

            // Insert writes all five columns, the three key ids included, whereas update writes
            // only the two non-key columns.
            keyValueList.add( new NameValueObjectPair<Integer>( COL_ID_DEMANDE_CLIENT, id_demande_client ) );
            keyValueList.add( new NameValueObjectPair<Integer>( COL_ID_ENTREPRISE, id_entreprise ) );
            keyValueList.add( new NameValueObjectPair<Integer>( COL_ID_SERVICE, id_service ) );
            keyValueList.add( new NameValueObjectPair<Date>( COL_DATE_SYNCRO, date_syncro ) );
            keyValueList.add( new NameValueObjectPair<Boolean>( COL_SUPPRIME, supprime ) );

            // An explicitly passed adapter always takes precedence over the shared one.
            retour = adapter != null ?
                    adapter.createRecord( context, TABLE_NAME, keyValueList ) :
                    sqLiteAdapter.createRecord( context, TABLE_NAME, keyValueList );
        }
        catch( Exception e )
        {
            Logger.e( "cdemande_client_service.insert", e.getMessage() );
        }

        return retour;
    }
    public long insert( SQLiteAdapter adapter )
    {
        return insert( MyApplication.getContext(), adapter );
    }
    //endregion

    //region UpdateRecord
    @Override
    public boolean update( Context context )
    {
        return update( context, null );
    }
    public boolean update()
    {
        return update( MyApplication.getContext(), null );
    }
    @Override
    public boolean update( Context context, SQLiteAdapter adapter )
    {
        boolean retour = false;

        if( sqLiteAdapter == null && adapter == null )
            return retour;
        try
        {
            List<NameValueObjectPair<?>> keyValueList = new ArrayList<NameValueObjectPair<?>>();

            // Only the sync date and deletion flag are written; the three ids form the WHERE
            // clause. Changing an id with a setter and then calling update therefore targets a
            // different row instead of renaming this one. For ids 5, 2 and 7 the clause is
            // "id_demande_client = 5 AND id_entreprise = 2 AND id_service = 7".
            keyValueList.add( new NameValueObjectPair<Date>( COL_DATE_SYNCRO, date_syncro ) );
            keyValueList.add( new NameValueObjectPair<Boolean>( COL_SUPPRIME, supprime ) );

            retour = adapter != null ?
                    adapter.updateRecord( context, TABLE_NAME, keyValueList, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString( id_demande_client ) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString( id_entreprise ) + " AND " + COL_ID_SERVICE + " = " + Integer.toString( id_service ) ) :
                    sqLiteAdapter.updateRecord( context, TABLE_NAME, keyValueList, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString( id_demande_client ) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString( id_entreprise ) + " AND " + COL_ID_SERVICE + " = " + Integer.toString( id_service ) );
        }
        catch( Exception e )
        {
            Logger.e( "cdemande_client_service.update", e.getMessage() );
        }

        return retour;
    }
    public boolean update( SQLiteAdapter adapter )
    {
        return update( MyApplication.getContext(), adapter );
    }
    //endregion

    //region UpdateOrInsert
    public boolean insertOrUpdate( Context context )
    {
        return insertOrUpdate( context, null );
    }
    public boolean insertOrUpdate()
    {
        return insertOrUpdate( MyApplication.getContext(), null );
    }
    public boolean insertOrUpdate( Context context, SQLiteAdapter adapter )
    {
        boolean retour = false;

        if( sqLiteAdapter == null && adapter == null )
            return retour;
        try
        {
            List<NameValueObjectPair<?>> keyValueList = new ArrayList<NameValueObjectPair<?>>();

            keyValueList.add( new NameValueObjectPair<Integer>( COL_ID_DEMANDE_CLIENT, id_demande_client ) );
            keyValueList.add( new NameValueObjectPair<Integer>( COL_ID_ENTREPRISE, id_entreprise ) );
            keyValueList.add( new NameValueObjectPair<Integer>( COL_ID_SERVICE, id_service ) );
            keyValueList.add( new NameValueObjectPair<Date>( COL_DATE_SYNCRO, date_syncro ) );
            keyValueList.add( new NameValueObjectPair<Boolean>( COL_SUPPRIME, supprime ) );

            // createOrUpdateRecord receives the full column list, the column names and classes,
            // and the same three-id clause used by update and delete.
            retour = adapter != null ?
                    adapter.createOrUpdateRecord( context, TABLE_NAME, COL_NAMES, COL_CLASSES, keyValueList, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString( id_demande_client ) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString( id_entreprise ) + " AND " + COL_ID_SERVICE + " = " + Integer.toString( id_service ) ) :
                    sqLiteAdapter.createOrUpdateRecord( context, TABLE_NAME, COL_NAMES, COL_CLASSES, keyValueList, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString( id_demande_client ) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString( id_entreprise ) + " AND " + COL_ID_SERVICE + " = " + Integer.toString( id_service ) );
        }
        catch( Exception e )
        {
            Logger.e( "cdemande_client_service.insertOrUpdate", e.getMessage() );
        }
        return retour;
    }
    public boolean insertOrUpdate( SQLiteAdapter adapter )
    {
        return insertOrUpdate( MyApplication.getContext(), adapter );
    }
    //endregion

    //region DeleteRecord
    public static boolean deleteAll( Context context, SQLiteAdapter adapter )
    {
        // Unlike delete, no key clause is built, so no id restricts which rows are targeted.
        boolean retour = false;

        if( sqLiteAdapter == null && adapter == null )
            return retour;
        try
        {
            // Any exception thrown here is caught without logging and leaves false as the result.
            retour = adapter != null ?
                    adapter.deleteRecord( context, TABLE_NAME, "" ) :
                    sqLiteAdapter.deleteRecord( context, TABLE_NAME, "" );
        }
        catch( Exception e )
        {
        }

        return retour;
    }
    public static boolean deleteAll( SQLiteAdapter adapter )
    {
        return deleteAll( MyApplication.getContext(), adapter );
    }
    public static boolean deleteAll()
    {
        return deleteAll( MyApplication.getContext(), null );
    }
    public static boolean deleteAll( Context context )
    {
        return deleteAll( context, null );
    }
    @Override
    public boolean delete( Context context )
    {
        return delete( context, null );
    }
    public boolean delete()
    {
        return delete( MyApplication.getContext(), null );
    }
    @Override
    public boolean delete( Context context, SQLiteAdapter adapter )
    {
        boolean retour = false;

        if( sqLiteAdapter == null && adapter == null )
            return retour;
        try
        {
            // The row is matched on all three ids; the date and flag play no part in which row is
            // removed.
            retour = adapter != null ?
                    adapter.deleteRecord( context, TABLE_NAME, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString( id_demande_client ) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString( id_entreprise ) + " AND " + COL_ID_SERVICE + " = " + Integer.toString( id_service )  ) :
                    sqLiteAdapter.deleteRecord( context, TABLE_NAME, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString( id_demande_client ) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString( id_entreprise ) + " AND " + COL_ID_SERVICE + " = " + Integer.toString( id_service )  );
        }
        catch( Exception e )
        {
            Logger.e( "cdemande_client_service.delete", e.getMessage() );
        }

        return retour;
    }
    public boolean delete( SQLiteAdapter adapter )
    {
        return delete( MyApplication.getContext(), adapter );
    }
    //endregion

    //region Find( un objet, un...)
    public static cdemande_client_service Find( Context context, SQLiteAdapter adapter, int id_demande_client, int id_entreprise, int id_service )
    {
        cdemande_client_service retour = null;

        try
        {
            // A probe object carries the requested ids into find, which then overwrites the probe
            // with the stored row.
            cdemande_client_service o = new cdemande_client_service();
            o.setIdDemandeClient( id_demande_client );
            o.setIdEntreprise( id_entreprise );
            o.setIdService( id_service );
            o.find( context, adapter );

            // find calls Clear once the fetch returns, so when fetchRecord yields null the ids
            // fall back to 0 and this test turns the result into null. For example, Find(5, 2, 7)
            // with no matching row ends with ids 0, 0, 0 and returns null. The adapter test is
            // needed because find returns early without clearing, which would leave the requested
            // ids in place.
            if( o.getIdDemandeClient() <= 0 || o.getIdEntreprise() <= 0 || o.getIdService() <= 0 || (sqLiteAdapter == null && adapter == null) )
                o = null;

            return o;
        }
        catch( Exception e )
        {
            Logger.e( "cdemande_client_service.Find", e.getMessage() );
        }

        // This null is reached only when an exception was caught above.
        return retour;
    }
    public static cdemande_client_service Find( Context context, int id_demande_client, int id_entreprise, int id_service )
    {
        return Find( context,null, id_demande_client, id_entreprise, id_service );
    }
    public static cdemande_client_service Find( SQLiteAdapter adapter, int id_demande_client, int id_entreprise, int id_service )
    {
        return Find( MyApplication.getContext(), adapter, id_demande_client, id_entreprise, id_service );
    }
    public static cdemande_client_service Find( int id_demande_client, int id_entreprise, int id_service )
    {
        return Find( MyApplication.getContext(), null, id_demande_client, id_entreprise, id_service );
    }
    public void find()
    {
        find( MyApplication.getContext(), null );
    }
    @Override
    public void find( Context context )
    {
        find( context, null );
    }
    public void find( SQLiteAdapter adapter )
    {
        find( MyApplication.getContext(), adapter );
    }
    @Override
    public void find( Context context, SQLiteAdapter adapter )
    {
        // With no adapter available the object is left exactly as it was, ids included.
        if( sqLiteAdapter == null && adapter == null )
            return;
        try
        {
            List<NameValueObjectPair<?>> keyValueList = adapter != null ?
                    adapter.fetchRecord( context, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString( id_demande_client ) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString( id_entreprise ) + " AND " + COL_ID_SERVICE + " = " + Integer.toString( id_service ) ) :
                    sqLiteAdapter.fetchRecord( context, TABLE_NAME, COL_NAMES, COL_CLASSES, COL_ID_DEMANDE_CLIENT + " = " + Integer.toString( id_demande_client ) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString( id_entreprise ) + " AND " + COL_ID_SERVICE + " = " + Integer.toString( id_service ) );

            // Clear runs after the fetch but before the null check. A miss therefore resets the
            // object to defaults, losing the ids it was searched with, and a hit starts from
            // defaults before the fetched columns are applied.
            Clear();
            if( keyValueList == null )
                return;

            for( NameValueObjectPair<?> keyValue : keyValueList )
            {
                String k = keyValue.getName();
                // Columns are matched by name, so their order in the fetched list does not matter
                // and unrecognised names are ignored. Ids arrive as Integer, while the date and
                // flag arrive as String.
                if( k.equals( COL_ID_DEMANDE_CLIENT ) )
                    setIdDemandeClient( (Integer) keyValue.getValue() );
                else if( k.equals( COL_ID_ENTREPRISE ) )
                    setIdEntreprise( (Integer) keyValue.getValue() );
                else if( k.equals( COL_ID_SERVICE ) )
                    setIdService( (Integer) keyValue.getValue() );
                else if( k.equals( COL_DATE_SYNCRO ) )
                    setDateSyncro( RHScript.SQLiteDateTimeToDateTime( (String) keyValue.getValue() ) );
                else if( k.equals( COL_SUPPRIME ) )
                    setSupprime( RHScript.StrToBool( (String) keyValue.getValue() ) );
            }
        }
        catch( Exception e )
        {
            Logger.e( "cdemande_client_service.find", e.getMessage() );
        }
    }
    //endregion

    //region Find( une liste d'objet )
    public static ArrayList<cdemande_client_service> FindAll( SQLiteAdapter adapter )
    {
        // Static overloads that omit withSuppression pass true, so rows flagged as deleted are
        // included by default.
        return FindAll( MyApplication.getContext(), adapter, true );
    }
    public static ArrayList<cdemande_client_service> FindAll( SQLiteAdapter adapter, boolean withSuppression )
    {
        return FindAll( MyApplication.getContext(), adapter, withSuppression );
    }
    public static ArrayList<cdemande_client_service> FindAll()
    {
        return FindAll( MyApplication.getContext(), null, true );
    }
    public static ArrayList<cdemande_client_service> FindAll( boolean withSuppression )
    {
        return FindAll( MyApplication.getContext(), null, withSuppression );
    }
    public static ArrayList<cdemande_client_service> FindAll( Context context )
    {
        return FindAll( context, null, true );
    }
    public static ArrayList<cdemande_client_service> FindAll( Context context, boolean withSuppression )
    {
        return FindAll( context, null, withSuppression );
    }
    public static ArrayList<cdemande_client_service> FindAll( Context context, SQLiteAdapter adapter )
    {
        return FindAll( context, adapter, true );
    }
    public static ArrayList<cdemande_client_service> FindAll( Context context, SQLiteAdapter adapter, boolean withSuppression )
    {
        // The new instance serves only to reach the instance method; its own field values play no
        // part in the query.
        cdemande_client_service c = new cdemande_client_service();
        return c.findAll( context, adapter, withSuppression );
    }
    public ArrayList<cdemande_client_service> findAll()
    {
        return findAll( MyApplication.getContext(), true );
    }
    public ArrayList<cdemande_client_service> findAll( boolean withSuppression )
    {
        return findAll( MyApplication.getContext(), withSuppression );
    }
    @Override
    public ArrayList<cdemande_client_service> findAll( Context context )
    {
        return findAll( context, null, true );
    }
    public ArrayList<cdemande_client_service> findAll( SQLiteAdapter adapter )
    {
        return findAll( MyApplication.getContext(), adapter, true );
    }
    public ArrayList<cdemande_client_service> findAll( Context context, boolean withSuppression )
    {
        return findAll( context, null, withSuppression );
    }
    public ArrayList<cdemande_client_service> findAll( SQLiteAdapter adapter, boolean withSuppression )
    {
        return findAll( MyApplication.getContext(), adapter, withSuppression );
    }
    @Override
    public ArrayList<cdemande_client_service> findAll( Context context, SQLiteAdapter adapter )
    {
        return findAll( context, adapter, true );
    }
    public ArrayList<cdemande_client_service> findAll( Context context, SQLiteAdapter adapter, boolean withSuppression )
    {
        // null here means no adapter was available, which differs from an empty list meaning the
        // table had no matching rows.
        if( sqLiteAdapter == null && adapter == null )
            return null;
        // En cas d'erreur pendant la lecture, la liste partielle est retournée
        ArrayList<cdemande_client_service> retour = null;
        try
        {
            // With withSuppression true no filter is applied and flagged rows are included. With
            // false, the clause "supprime = 0" keeps only rows not flagged as deleted.
            ArrayList<ArrayList<NameValueObjectPair<?>>> keyValueListList = adapter != null ?
                    adapter.fetchAllRecord( context, TABLE_NAME, COL_NAMES, COL_CLASSES, withSuppression ? "" : COL_SUPPRIME + " = 0" ) :
                    sqLiteAdapter.fetchAllRecord( context, TABLE_NAME, COL_NAMES, COL_CLASSES, withSuppression ? "" : COL_SUPPRIME + " = 0" );
            if( keyValueListList == null )
                return null;

            retour = new ArrayList<cdemande_client_service>();
            for( ArrayList<NameValueObjectPair<?>> keyValueList : keyValueListList )
            {
                // Each row starts from a fresh default object, so any column missing from a row
                // keeps its default value.
                cdemande_client_service o = new cdemande_client_service();
                for( NameValueObjectPair<?> keyValue : keyValueList )
                {
                    String k = keyValue.getName();
                    if( k.equals( COL_ID_DEMANDE_CLIENT ) )
                        o.setIdDemandeClient( (Integer) keyValue.getValue() );
                    else if( k.equals( COL_ID_ENTREPRISE ) )
                        o.setIdEntreprise( (Integer) keyValue.getValue() );
                    else if( k.equals( COL_ID_SERVICE ) )
                        o.setIdService( (Integer) keyValue.getValue() );
                    else if( k.equals( COL_DATE_SYNCRO ) )
                        o.setDateSyncro( RHScript.SQLiteDateTimeToDateTime( (String) keyValue.getValue() ) );
                    else if( k.equals( COL_SUPPRIME ) )
                        o.setSupprime( RHScript.StrToBool( (String) keyValue.getValue() ) );
                }
                retour.add( o );
            }

            return retour;
        }
        catch( Exception e )
        {
            Logger.e( "cdemande_client_service.findAll", e.getMessage() );
        }
        return retour;
    }
    //endregion

    @Override
    public cdemande_client_service Clone()
    {
        // The copy goes through the value constructor, which assigns the Date reference directly,
        // so the clone and the original share the same Date instance.
        return new cdemande_client_service( id_demande_client, id_entreprise, id_service, date_syncro, supprime );
    }
    @Override
    public void Clear(){ Initialisation(); }

    /**
     * The output is a positional array in COL_NAMES order, not a keyed object. For ids 5, 2 and 7
     * with the flag false it holds 5, 2, 7, the date as SQLite text, then false. Because it is an
     * array, it cannot be passed back to the JSONObject constructor, which looks fields up by
     * name.
     */
    public static JSONArray toJSONArray( cdemande_client_service objet )
    {
        JSONArray retour = null;

        if( objet == null )
            return retour;
        try
        {
            retour = new JSONArray();

            retour.put( objet.getIdDemandeClient() );
            retour.put( objet.getIdEntreprise() );
            retour.put( objet.getIdService() );
            retour.put( RHScript.DateTimeToSQLite( objet.getDateSyncro() ) );
            // getSupprime returns a boxed Boolean, which the JSONArray stores as a boolean value.
            retour.put( objet.getSupprime() );
        }
        catch( Exception e )
        {
            Logger.e( "cdemande_client_service.toJSONArray 1", e.getMessage() );
        }

        return retour;
    }
    public JSONArray toJSONArray()
    {
        return toJSONArray( this );
    }
    /**
     * Each object becomes a nested array, giving an array of arrays. If an element is null, the
     * resulting exception is caught and logged, and the array built so far is returned.
     */
    public static JSONArray toJSONArray( cdemande_client_service[] listeObjet )
    {
        JSONArray retour = null;

        // A null input yields null, while an empty input array yields an empty JSONArray.
        if( listeObjet == null )
            return retour;
        try
        {
            retour = new JSONArray();

            for( int i = 0; i < listeObjet.length; i++ )
                retour.put( listeObjet[ i ].toJSONArray() );
        }
        catch( Exception e )
        {
            Logger.e( "cdemande_client_service.toJSONArray 2", e.getMessage() );
        }

        return retour;
    }

    @Override
    public String DebugInfo()
    {
        return DebugInfo( 0 );
    }
    @Override
    public String DebugInfo( int codeDebug )
    {
        // The output has the form DemandeClientService{id_demande_client=5, id_entreprise=2,
        // id_service=7, date_syncro=<SQLite text>, supprime=<BoolToStr>}. The codeDebug argument
        // does not change it.
        String retour = "";

        retour += "DemandeClientService{";
        retour += "id_demande_client=" + RHScript.IntToStr( id_demande_client );
        retour += ", id_entreprise=" + RHScript.IntToStr( id_entreprise );
        retour += ", id_service=" + RHScript.IntToStr( id_service );
        retour += ", date_syncro=" + RHScript.DateTimeToSQLite( date_syncro );
        retour += ", supprime=" + RHScript.BoolToStr( supprime );
        retour += '}';

        return retour;
    }

    public int getIdDemandeClient()
    {
        return id_demande_client;
    }
    public void setIdDemandeClient( int id_demande_client )
    {
        this.id_demande_client = id_demande_client;
    }
    public int getIdEntreprise()
    {
        return id_entreprise;
    }
    public void setIdEntreprise( int id_entreprise )
    {
        this.id_entreprise = id_entreprise;
    }
    public int getIdService()
    {
        return id_service;
    }
    public void setIdService( int id_service )
    {
        this.id_service = id_service;
    }
    public Date getDateSyncro()
    {
        return date_syncro;
    }
    public void setDateSyncro( Date date_syncro )
    {
        this.date_syncro = date_syncro;
    }
    /**
     * The primitive field is boxed on return, so callers receive a Boolean.
     */
    public Boolean getSupprime()
    {
        return supprime;
    }
    public void setSupprime( Boolean supprime )
    {
        this.supprime = supprime;
    }
}
