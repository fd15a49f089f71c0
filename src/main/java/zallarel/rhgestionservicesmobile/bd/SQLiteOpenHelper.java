/*
 * Builds and migrates the app's local SQLite schema through a numbered chain of schema steps. Both
 * onCreate and onUpgrade run the same chain while holding MyApplication.SemaphoreConfig, and do
 * nothing more when MyApplication.config is null. The chain starts from the level read from that
 * config, runs every step numbered above it in ascending order, and writes the final level back
 * only when it changed. Steps issue DDL or data statements through execSQL inside try blocks that
 * log failures through Logger and return normally, so one failed statement never stops later
 * steps. After migrating, the vehicle position held in MyApplication is loaded from the config.
 */
package zallarel.rhgestionservicesmobile.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.util.Logger;

/**
 * Shares its simple name with the framework helper it extends, so the parent has to be named in
 * full in the extends clause and code in this package gets this subclass when it writes the short
 * name.
 */
public class SQLiteOpenHelper extends android.database.sqlite.SQLiteOpenHelper
{
    /**
     * File name handed to the framework helper; the tables inside carry their own rh_gsm_ prefix
     * on top of it.
     */
    public static final String DATABASE_NAME = "rh_gsm";
    /**
     * Framework-level version passed to the parent; it stays at 1 while the real schema level is
     * read through MyApplication.config.getVersionDB() and compared in onCreate.
     */
    private static final int DATABASE_VERSION = 1;
    //-------------- Constructeurs -------------

    SQLiteOpenHelper( Context context )
    {
        // A null cursor factory selects the framework's default cursors; the file name and version
        // come from the two constants above.
        super( context, DATABASE_NAME, null, DATABASE_VERSION );
    }

    /**
     * Same as the Context form, but the context comes from MyApplication.getContext(), so the
     * helper can be built where no Context is at hand.
     */
    SQLiteOpenHelper()
    {
        super( MyApplication.getContext(), DATABASE_NAME, null, DATABASE_VERSION );
    }


    //-------------- Methodes surchargees -------------

    @Override
    public void onCreate( SQLiteDatabase db )
    {
        // The outer try only sees what escapes the per-step handlers, chiefly from the config
        // calls; whatever happens, the finally block releases the semaphore.
        try
        {
            // Taken before MyApplication.config is read, so other code acquiring the same
            // semaphore waits until the whole chain and the version write are done; it is released
            // in the finally block even on the null-config path.
            MyApplication.SemaphoreConfig.acquire();

            // With no config object there is no starting level to read, so no step runs and the
            // database is left as the framework opened it.
            if ( MyApplication.config != null )
            {
                // Level the schema had before this call, kept unchanged so the comparison after
                // the chain can tell whether any guard fired.
                int versionLocale = MyApplication.config.getVersionDB();
                // Working level; each guard below raises it to its own number, so by the end it
                // holds the highest number reached.
                int version = versionLocale;

                // Each guard runs its step only when the working level is below that number, then
                // sets the level to it, so the steps run in ascending order and each at most once
                // per call. Example: a stored level of 503 fails every guard up to 503, runs
                // Update_504 and every later step, and ends at 1032.
                if ( version < 100 ) { Update_100( db );    version = 100; }
                if ( version < 200 ) { Update_200( db );    version = 200; }
                // On a new database the employee table from Update_100 is dropped and recreated
                // here, so its final layout comes from later steps, last of all Update_1027.
                if ( version < 300 ) { Update_300( db );    version = 300; }
                if ( version < 400 ) { Update_400( db );    version = 400; }
                if ( version < 500 ) { Update_500( db );    version = 500; }
                if ( version < 501 ) { Update_501( db );    version = 501; }
                if ( version < 502 ) { Update_502( db );    version = 502; }
                if ( version < 503 ) { Update_503( db );    version = 503; }
                if ( version < 504 ) { Update_504( db );    version = 504; }
                if ( version < 505 ) { Update_505( db );    version = 505; }
                // Update_506 drops and recreates the address table made by Update_505, so on a new
                // database that table is created twice and only the second layout survives.
                if ( version < 506 ) { Update_506( db );    version = 506; }
                if ( version < 507 ) { Update_507( db );    version = 507; }
                if ( version < 508 ) { Update_508( db );    version = 508; }
                if ( version < 509 ) { Update_509( db );    version = 509; }
                if ( version < 510 ) { Update_510( db );    version = 510; }
                // Update_511 indexes tables created by Update_509, and Update_513 indexes tables
                // from Update_510 and Update_512, so those creating steps must stay earlier in the
                // chain.
                if ( version < 511 ) { Update_511( db );    version = 511; }
                if ( version < 512 ) { Update_512( db );    version = 512; }
                if ( version < 513 ) { Update_513( db );    version = 513; }
                // Update_514 drops and recreates both work tables from Update_512, so a new
                // database also builds them twice and ends with the 514 layout.
                if ( version < 514 ) { Update_514( db );    version = 514; }
                if ( version < 515 ) { Update_515( db );    version = 515; }
                if ( version < 516 ) { Update_516( db );    version = 516; }
                // Guards holding only a marker comment run no statement; they just move the
                // working level, so a stored level between two numbered steps still lands on the
                // next one. Example: stored 1000 passes this line untouched, the 1001 guard raises
                // it to 1001, and Update_1002 runs.
                if ( version < 1000 ) { /* Ne plus utiliser */    version = 1000; }
                if ( version < 1001 ) { /* Ne plus utiliser */    version = 1001; }
                // Update_1002 and Update_1004 read rh_gsm_troute_travail and its progression table
                // as rebuilt by Update_514, so they must stay after it in this chain.
                if ( version < 1002 ) { Update_1002( db );   version = 1002; }
                if ( version < 1003 ) { Update_1003( db );   version = 1003; }
                if ( version < 1004 ) { Update_1004( db );   version = 1004; }
                if ( version < 1005 ) { /* Ne plus utiliser */  version = 1005; }
                if ( version < 1008 ) { /* Ne plus utiliser */  version = 1008; }
                // Levels 1005 to 1008 reach this step through the markers and still run it.
                // Example: stored 1006 is not below 1005, is below 1008 so becomes 1008, then is
                // below 1009 so Update_1009 runs; stored 1009 or more skips it.
                if ( version < 1009 ) { Update_1009( db );   version = 1009; }
                if ( version < 1016 ) { /* Ne plus utiliser */    version = 1016; }
                if ( version < 1017 ) { /* Ne plus utiliser */    version = 1017; }
                if ( version < 1018 ) { /* Ne plus utiliser */    version = 1018; }
                if ( version < 1019 ) { /* Ne plus utiliser */    version = 1019; }
                if ( version < 1020 ) { /* Ne plus utiliser */    version = 1020; }
                if ( version < 1021 ) { /* Ne plus utiliser */    version = 1021; }
                if ( version < 1022 ) { /* Ne plus utiliser */    version = 1022; }
                // Any stored level from 1009 to 1022 reaches Update_1023 after the seven markers
                // above raise the working value one guard at a time.
                if ( version < 1023 ) { Update_1023( db );   version = 1023; }
                if ( version < 1024 ) { /* Ne plus utiliser */    version = 1024; }
                // Update_1025 renames rh_gsm_tclientadresseperiode to a temporary name, recreates
                // it with a polygon column, copies the old columns by name and drops the temporary
                // table; copied rows get the polygon default, an empty string. It rebuilds a table
                // from Update_509, so it must follow that step.
                if ( version < 1025 ) { Update_1025( db );   version = 1025; }
                // Update_1026 has an empty body; the guard still records 1026, so the level moves
                // past it like any other step.
                if ( version < 1026 ) { Update_1026( db );   version = 1026; }
                // Update_1027 rebuilds rh_gsm_temploye with an id_langue column: rename first,
                // because the new table reuses the name, then create, copy rows with id_langue set
                // to 1, and drop the renamed copy.
                if ( version < 1027 ) { Update_1027( db );   version = 1027; }
                // Update_1028 rebuilds rh_gsm_tconfig and copies by name every column added from
                // step 200 to step 1003, so it must stay after all of them; copied rows keep their
                // id_config and get last_login_id_langue 1.
                if ( version < 1028 ) { Update_1028( db );   version = 1028; }
                // Update_1029 rebuilds rh_gsm_tdemandeclient: copied rows get prioritaire 0 and
                // approuve_par_id_employe 0, and the old free-text approuve_par column is not
                // carried over.
                if ( version < 1029 ) { Update_1029( db );   version = 1029; }
                if ( version < 1030 ) { Update_1030( db );   version = 1030; }
                // Final marker: any stored level below 1032 ends the chain at 1032, which is then
                // written back; a stored level of 1032 or more leaves every guard false and no
                // write happens. A new step needs a higher number and a guard after this line to
                // reach databases already at 1032.
                if ( version < 1032 ) { /* Ne plus utiliser */    version = 1032; }

                // Called after every step, so it works against the migrated schema; its failure is
                // logged under its own tag and does not stop the version write below.
                try {MyApplication.config.find();}
                catch (Exception e) { Logger.e("SQLiteOpenHelper.onCreate 1", e.getMessage()); }

                // Writes back only when at least one guard fired, so a call on an already current
                // schema makes no update call.
                if (versionLocale != version)
                {
                    // The new level is set on the config object and update() is called after it;
                    // if either call throws, the outer handler logs it and the position load below
                    // is skipped.
                    MyApplication.config.setVersion(version);
                    MyApplication.config.update();
                }

                // Copies the position from the config into MyApplication.position_vehicule; a
                // failure in setVersion or update skips this line, while a find() failure does
                // not, because that call has its own handler.
                MyApplication.position_vehicule = MyApplication.config.getLastPos();
            }
        }
        catch ( Exception e ) { Logger.e( "SQLiteOpenHelper.onCreate", e.getMessage() ); }
        finally
        {
            // Runs on every exit path, including the null-config path and exceptions caught above,
            // so the permit taken at the start is returned.
            MyApplication.SemaphoreConfig.release();
        }
    }

    /**
     * The framework's oldVersion and newVersion are ignored: the same config-driven chain runs,
     * and with DATABASE_VERSION fixed at 1 those arguments do not name a schema step anyway.
     */
    @Override
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
    {
        // Mise a jour --- >>>
        onCreate( db );
        // Mise a jour <----
    }


    //-------------- Methodes internes -------------

    private void Update_100( SQLiteDatabase db )
    {
        //// Creation de la table tconfig :
        try
        {
            // IF NOT EXISTS leaves an existing table untouched. id_config is the INTEGER primary
            // key with a default of 1; the quoted defaults are text literals that INTEGER affinity
            // stores as numbers, so "1" becomes 1.
            db.execSQL( "CREATE TABLE IF NOT EXISTS `rh_gsm_tconfig` (" +
                        "`id_config` INTEGER NOT NULL DEFAULT \"1\", " +
                        "`version` INTEGER NOT NULL DEFAULT \"0\", " +
                        "PRIMARY KEY(id_config));" );
            // The seed row omits id_config, so it takes the default 1; when row 1 already exists
            // the key conflicts and OR IGNORE skips the insert instead of raising, leaving a
            // single config row.
            db.execSQL( "INSERT OR IGNORE INTO `rh_gsm_tconfig` (`version`) VALUES (0);" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_100_1", e.getMessage()); }

        //// Creation de la table tlicence :
        try
        {
            // Date columns default to an all-zero text timestamp rather than NULL, so unstamped
            // rows read back that string. Unlike the other date columns in this file, these two
            // are not NOT NULL, so an explicit NULL is still accepted.
            db.execSQL( "CREATE TABLE IF NOT EXISTS `rh_gsm_tlicence` (" +
                        "`id_licence` INTEGER NOT NULL DEFAULT \"0\", " +
                        "`info_poste` TEXT NOT NULL DEFAULT \"\", " +
                        "`description` TEXT NOT NULL DEFAULT \"\", " +
                        "`api_key` TEXT NOT NULL DEFAULT \"\", " +
                        "`blocage` INTEGER NOT NULL DEFAULT \"0\", " +
                        "date_verification DATETIME DEFAULT \"0000-00-00 00:00:00\", " +
                        "date_expiration DATETIME DEFAULT \"0000-00-00 00:00:00\", " +
                        "PRIMARY KEY(id_licence));" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_100_2", e.getMessage()); }

        // In its own try, so a failed CREATE above still lets this insert be attempted; with row 1
        // already present the insert is ignored rather than logged.
        try { db.execSQL("INSERT OR IGNORE INTO `rh_gsm_tlicence` (`id_licence`) VALUES (1);"); } // Id unique = 1, ne peux en exister qu'une.
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_100_3", e.getMessage()); }

        //// Creation de la table temploye :
        try
        {
            // Rows are keyed by the pair (id_employe, id_client), so one employee id can appear
            // once per client value. supprime has no default, so every insert must supply it or
            // fail the NOT NULL check.
            db.execSQL( "CREATE TABLE IF NOT EXISTS `rh_gsm_temploye` (" +
                        "    `id_employe` INTEGER," +
                        "    `id_client` INTEGER," +
                        "    `nom` TEXT NOT NULL DEFAULT \"\"," +
                        "    `prenom` TEXT NOT NULL DEFAULT \"\"," +
                        "    `password_mobile` TEXT NOT NULL DEFAULT \"\"," +
                        "    `last_update` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                        "    `supprime` INTEGER NOT NULL," +
                        "PRIMARY KEY(id_employe, id_client)" +
                        ");" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_100_4", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_200( SQLiteDatabase db )
    {
        //// Modifications des champs de la table tconfig :
        try
        {
            // Both columns share one try: if the first ALTER fails, for instance because the
            // column already exists, the second is not attempted.
            db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_login_id_employe` INTEGER NOT NULL DEFAULT \"0\";");
            db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_login_id_client` INTEGER NOT NULL DEFAULT \"0\";");
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_200_1", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_300( SQLiteDatabase db )
    {
        //// Changement du champ id_client a id_entreprise dans la table temploye :
        try
        {
            // The table is dropped rather than altered, so any employee rows stored before this
            // step are discarded and the new table starts empty.
            db.execSQL("DROP TABLE IF EXISTS `rh_gsm_temploye`");
            // Recreated keyed by (id_employe, id_entreprise), with date_syncro in place of
            // last_update. A plain CREATE TABLE works here because the DROP just removed the
            // table; if the DROP throws, this statement shares its try and is skipped.
            db.execSQL("CREATE TABLE `rh_gsm_temploye` (" +
                            "    `id_employe` INTEGER," +
                            "    `id_entreprise` INTEGER," +
                            "    `nom` TEXT NOT NULL DEFAULT \"\"," +
                            "    `prenom` TEXT NOT NULL DEFAULT \"\"," +
                            "    `password_mobile` TEXT NOT NULL DEFAULT \"\"," +
                            "    `date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "    `supprime` INTEGER NOT NULL," +
                            "PRIMARY KEY(id_employe, id_entreprise)" +
                            ");" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_300_1", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_400( SQLiteDatabase db )
    {
        //// Modifications des champs de la table tconfig :
        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_date_syncro_employe` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_400_1", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_500( SQLiteDatabase db )
    {
        //// Creation de la table tservice :
        try
        {
            // Created without IF NOT EXISTS, so running this step against a database that already
            // has the table throws; the error is logged and the vehicle table below is still
            // attempted in its own try.
            db.execSQL( "CREATE TABLE `rh_gsm_tservice` (" +
                            "    `id_service` INTEGER," +
                            "    `id_entreprise` INTEGER," +
                            "    `id_periode` INTEGER," +
                            "    `description` TEXT NOT NULL DEFAULT \"\"," +
                            "    `date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "    `supprime` INTEGER NOT NULL," +
                            "PRIMARY KEY(id_service, id_entreprise)" +
                            ");" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_500_1", e.getMessage()); }

        //// Creation de la table tvehicule :
        try
        {
            // Same shape as the service table: one row per (id_vehicule, id_entreprise), with
            // supprime required on every insert since it has no default.
            db.execSQL( "CREATE TABLE `rh_gsm_tvehicule` (" +
                            "    `id_vehicule` INTEGER," +
                            "    `id_entreprise` INTEGER," +
                            "    `nom` TEXT NOT NULL DEFAULT \"\"," +
                            "    `date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "    `supprime` INTEGER NOT NULL," +
                            "PRIMARY KEY(id_vehicule, id_entreprise)" +
                            ");" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_500_2", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_501( SQLiteDatabase db )
    {
        // Each new column gets its own try, so an ALTER that fails because the column already
        // exists does not block the next one; the zero timestamp default fills the column for the
        // existing config row.
        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_date_syncro_periode` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_501_1", e.getMessage()); }

        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_date_syncro_service` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_501_2", e.getMessage()); }

        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_date_syncro_route` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_501_3", e.getMessage()); }

        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_date_syncro_vehicule` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_501_4", e.getMessage()); }

        // Keeps only the row with the smallest id_config and deletes every other one. Example:
        // rows with ids 1 and 2 leave only 1; with a single row the subquery returns that row's
        // own id and nothing is deleted.
        try { db.execSQL("DELETE FROM rh_gsm_tconfig WHERE id_config <> (SELECT id_config FROM rh_gsm_tconfig ORDER BY id_config ASC LIMIT 1);"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_501_5", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_502( SQLiteDatabase db )
    {
        try
        {
            // Period rows are keyed per company like the other synced tables; date_entree_vigueur
            // and contrat_terme have defaults, while supprime must be supplied on insert.
            db.execSQL( "CREATE TABLE `rh_gsm_tperiode` (" +
                            "    `id_periode` INTEGER," +
                            "    `id_entreprise` INTEGER," +
                            "    `description` TEXT NOT NULL DEFAULT \"\"," +
                            "    `date_entree_vigueur` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "    `contrat_terme` TEXT NOT NULL DEFAULT \"\"," +
                            "    `date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "    `supprime` INTEGER NOT NULL," +
                            "PRIMARY KEY(id_periode, id_entreprise)" +
                            ");" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_502_1", e.getMessage()); }

        try
        {
            // Route table keyed by (id_route, id_entreprise); rh_gsm_tlienrouteadresse and
            // rh_gsm_trouteservice, created in later steps, each carry an id_route column.
            db.execSQL( "CREATE TABLE `rh_gsm_troute` (" +
                            "    `id_route` INTEGER," +
                            "    `id_entreprise` INTEGER," +
                            "    `description` TEXT NOT NULL DEFAULT \"\"," +
                            "    `date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "    `supprime` INTEGER NOT NULL," +
                            "PRIMARY KEY(id_route, id_entreprise)" +
                            ");" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_502_2", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_503( SQLiteDatabase db )
    {
        // Three selection columns, each in its own try and each defaulting to 0, the value the
        // existing config row holds until something else is written.
        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_id_periode_sel` INTEGER NOT NULL DEFAULT \"0\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_503_1", e.getMessage()); }

        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_id_route_sel` INTEGER NOT NULL DEFAULT \"0\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_503_2", e.getMessage()); }

        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_id_vehicule_sel` INTEGER NOT NULL DEFAULT \"0\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_503_3", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_504( SQLiteDatabase db )
    {
        // Sync timestamps for clients and client addresses, added before Update_505 creates those
        // tables; these ALTERs touch only tconfig, so that order causes no error.
        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_date_syncro_client` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_504_1", e.getMessage()); }

        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_date_syncro_clientadresse` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_504_2", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_505( SQLiteDatabase db )
    {
        //// Creation de la table tclient :
        try
        {
            // Client table keyed per company. numcivique has NUMERIC affinity with a quoted "0"
            // default, which SQLite stores as the number 0. NOT NULL text fields with empty
            // defaults read back as empty strings when omitted and reject an explicit NULL.
            db.execSQL( "CREATE TABLE `rh_gsm_tclient` (" +
                            "    `id_client` INTEGER," +
                            "    `id_entreprise` INTEGER," +
                            "    `entreprise` TEXT NOT NULL DEFAULT \"\"," +
                            "    `nom` TEXT NOT NULL DEFAULT \"\"," +
                            "    `prenom` TEXT NOT NULL DEFAULT \"\"," +
                            "    `numcivique` NUMERIC NOT NULL DEFAULT \"0\"," +
                            "    `rue` TEXT NOT NULL DEFAULT \"\"," +
                            "    `appart` TEXT NOT NULL DEFAULT \"\"," +
                            "    `quartier` TEXT NOT NULL DEFAULT \"\"," +
                            "    `ville` TEXT NOT NULL DEFAULT \"\"," +
                            "    `province` TEXT NOT NULL DEFAULT \"\"," +
                            "    `codepostal` TEXT NOT NULL DEFAULT \"\"," +
                            "    `tel` TEXT NOT NULL DEFAULT \"\"," +
                            "    `cell` TEXT NOT NULL DEFAULT \"\"," +
                            "    `telbureau` TEXT NOT NULL DEFAULT \"\"," +
                            "    `contratnotes` TEXT NOT NULL DEFAULT \"\"," +
                            "    `notesdeneigement` TEXT NOT NULL DEFAULT \"\"," +
                            "    `notes` TEXT NOT NULL DEFAULT \"\"," +
                            "    `autresnotes` TEXT NOT NULL DEFAULT \"\"," +
                            "    `date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "    `supprime` INTEGER NOT NULL," +
                            "PRIMARY KEY(id_client, id_entreprise)" +
                        ");" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_505 1", e.getMessage()); }

        //// Creation de la table tclientadresse :
        try
        {
            // This first layout keys addresses by (id_client, id_entreprise), allowing only one
            // address per client per company; Update_506 replaces it with a key on
            // id_client_adresse.
            db.execSQL( "CREATE TABLE `rh_gsm_tclientadresse` (" +
                            "    `id_client_adresse` INTEGER," +
                            "    `id_client` INTEGER," +
                            "    `id_entreprise` INTEGER," +
                            "    `numcivique` NUMERIC NOT NULL DEFAULT \"0\"," +
                            "    `rue` TEXT NOT NULL DEFAULT \"\"," +
                            "    `quartier` TEXT NOT NULL DEFAULT \"\"," +
                            "    `appart` TEXT NOT NULL DEFAULT \"\"," +
                            "    `ville` TEXT NOT NULL DEFAULT \"\"," +
                            "    `latitude` NUMERIC NOT NULL DEFAULT \"0\"," +
                            "    `longitude` NUMERIC NOT NULL DEFAULT \"0\"," +
                            "    `ne_pas_traiter` INTEGER NOT NULL DEFAULT \"0\"," +
                            "    `date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "    `supprime` INTEGER NOT NULL," +
                            "PRIMARY KEY(id_client, id_entreprise)" +
                        ");" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_505 2", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_506( SQLiteDatabase db )
    {
        //// Suppression de la table tclientadresse :
        try { db.execSQL( "DROP TABLE `rh_gsm_tclientadresse`;" ); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_506 1", e.getMessage()); }

        //// ReCreation de la table tclientadresse :
        try
        {
            // Recreated after the DROP above with the key (id_client_adresse, id_entreprise), so
            // one client can own several address rows; any rows stored under the step 505 layout
            // are removed by that DROP.
            db.execSQL( "CREATE TABLE `rh_gsm_tclientadresse` (" +
                            "    `id_client_adresse` INTEGER," +
                            "    `id_client` INTEGER," +
                            "    `id_entreprise` INTEGER," +
                            "    `numcivique` NUMERIC NOT NULL DEFAULT \"0\"," +
                            "    `rue` TEXT NOT NULL DEFAULT \"\"," +
                            "    `quartier` TEXT NOT NULL DEFAULT \"\"," +
                            "    `appart` TEXT NOT NULL DEFAULT \"\"," +
                            "    `ville` TEXT NOT NULL DEFAULT \"\"," +
                            "    `latitude` NUMERIC NOT NULL DEFAULT \"0\"," +
                            "    `longitude` NUMERIC NOT NULL DEFAULT \"0\"," +
                            "    `ne_pas_traiter` INTEGER NOT NULL DEFAULT \"0\"," +
                            "    `date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "    `supprime` INTEGER NOT NULL," +
                            "PRIMARY KEY(id_client_adresse, id_entreprise)" +
                        ");" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_506 2", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_507( SQLiteDatabase db )
    {
        // Two display flags, each in its own try, both defaulting to 0 for the existing config
        // row.
        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `dissimuler_client` INTEGER NOT NULL DEFAULT \"0\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_507_1", e.getMessage()); }

        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `dissimuler_tel` INTEGER NOT NULL DEFAULT \"0\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_507_2", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_508( SQLiteDatabase db )
    {
        // Five more sync timestamps, one try each, so any of them can already exist without
        // blocking the rest.
        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_date_syncro_client_service` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_508_1", e.getMessage()); }

        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_date_syncro_client_adresse_periode` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_508_2", e.getMessage()); }

        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_date_syncro_lien_route_adresse` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_508_3", e.getMessage()); }

        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_date_syncro_demande_client` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_508_4", e.getMessage()); }

        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_date_syncro_demande_client_service` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_508_5", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_509( SQLiteDatabase db )
    {
        try
        {
            // Amounts default to 0.00 and utilise and supprime to 0, so a row inserted with only
            // the four ids is accepted here, unlike earlier tables whose supprime has no default.
            db.execSQL("CREATE TABLE `rh_gsm_tclientservice` (" +
                            "\t`id_client_service` INTEGER NOT NULL," +
                            "\t`id_entreprise` INTEGER NOT NULL," +
                            "\t`id_service` INTEGER NOT NULL," +
                            "\t`id_client` INTEGER NOT NULL," +
                            "\t`montant` NUMERIC NOT NULL DEFAULT 0.00," +
                            "\t`montantfinal` NUMERIC NOT NULL DEFAULT 0.00," +
                            "\t`utilise` INTEGER NOT NULL DEFAULT 0," +
                            "\t`date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "\t`supprime` INTEGER NOT NULL DEFAULT 0," +
                            "\tPRIMARY KEY(id_client_service, id_entreprise)" +
                        ");" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_509_1", e.getMessage()); }

        try
        {
            // Per-period settings for a client address, keyed by (id_clientadresseperiode,
            // id_entreprise); Update_1025 later rebuilds this table to add a polygon column.
            db.execSQL("CREATE TABLE `rh_gsm_tclientadresseperiode` (" +
                            "\t`id_clientadresseperiode` INTEGER NOT NULL," +
                            "\t`id_entreprise` INTEGER NOT NULL," +
                            "\t`id_clientadresse` INTEGER NOT NULL," +
                            "\t`id_periode` INTEGER NOT NULL," +
                            "\t`temps_estime` INTEGER NOT NULL DEFAULT 0," +
                            "\t`note_service` TEXT NOT NULL DEFAULT \"\"," +
                            "\t`note_importante` INTEGER NOT NULL DEFAULT 0," +
                            "\t`hauteur_limite` INTEGER NOT NULL DEFAULT 0," +
                            "\t`largeur_limite` INTEGER NOT NULL DEFAULT 0," +
                            "\t`date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "\t`supprime` INTEGER NOT NULL DEFAULT 0," +
                            "\tPRIMARY KEY(id_clientadresseperiode, id_entreprise)" +
                            ");" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_509_2", e.getMessage()); }

        try
        {
            // Links a route to an address within a period; ordre defaults to 0. Update_511 adds an
            // index on id_route for lookups of one route's links.
            db.execSQL("CREATE TABLE `rh_gsm_tlienrouteadresse` (" +
                            "\t`id_lien` INTEGER NOT NULL," +
                            "\t`id_entreprise` INTEGER NOT NULL," +
                            "\t`id_route` INTEGER NOT NULL," +
                            "\t`id_adresse` INTEGER NOT NULL," +
                            "\t`id_periode` INTEGER NOT NULL," +
                            "\t`id_client` INTEGER NOT NULL," +
                            "\t`ordre` INTEGER NOT NULL DEFAULT 0," +
                            "\t`date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "\t`supprime` INTEGER NOT NULL DEFAULT 0," +
                            "\tPRIMARY KEY(id_lien, id_entreprise)" +
                           ");" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_509_3", e.getMessage()); }

        try
        {
            // Client requests keyed by (id_demande_client, id_entreprise); approuve_par is free
            // text here, and Update_1029 rebuilds the table with approuve_par_id_employe in its
            // place.
            db.execSQL("CREATE TABLE `rh_gsm_tdemandeclient` (" +
                            "\t`id_demande_client` INTEGER NOT NULL," +
                            "\t`id_entreprise` INTEGER NOT NULL," +
                            "\t`id_client_adresse` INTEGER NOT NULL," +
                            "\t`note` TEXT NOT NULL DEFAULT \"\"," +
                            "\t`date_demande` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "\t`approuve` INTEGER NOT NULL DEFAULT 0," +
                            "\t`approuve_par` TEXT NOT NULL DEFAULT \"\"," +
                            "\t`date_traite` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "\t`traite_par_id_employe` INTEGER NOT NULL DEFAULT 0," +
                            "\t`date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "\t`supprime` INTEGER NOT NULL DEFAULT 0," +
                            "\tPRIMARY KEY(id_demande_client, id_entreprise)" +
                            ");" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_509_4", e.getMessage()); }

        try
        {
            // The three-column key lets one request hold several services, one row each. Example:
            // request 5 of company 2 with services 3 and 8 is stored as the two rows (5, 2, 3) and
            // (5, 2, 8).
            db.execSQL("CREATE TABLE `rh_gsm_tdemandeclientservice` (" +
                            "\t`id_demande_client` INTEGER NOT NULL," +
                            "\t`id_entreprise` INTEGER NOT NULL," +
                            "\t`id_service` INTEGER NOT NULL," +
                            "\t`date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "\t`supprime` INTEGER NOT NULL DEFAULT 0," +
                            "\tPRIMARY KEY(id_demande_client, id_entreprise, id_service)" +
                            ");" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_509_5", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_510( SQLiteDatabase db )
    {
        try
        {
            // Route-to-service links keyed by their own id per company; Update_513 indexes
            // id_route.
            db.execSQL("CREATE TABLE `rh_gsm_trouteservice` (" +
                            "\t`id_route_service` INTEGER NOT NULL," +
                            "\t`id_entreprise` INTEGER NOT NULL," +
                            "\t`id_route` INTEGER NOT NULL," +
                            "\t`id_service` INTEGER NOT NULL," +
                            "\t`date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                            "\t`supprime` INTEGER NOT NULL DEFAULT 0," +
                            "\tPRIMARY KEY(id_route_service, id_entreprise)" +
                            ");" );
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_510_1", e.getMessage()); }

        // Matching sync timestamp for the new route-service table; in its own try, so a failed
        // CREATE above does not block it.
        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_date_syncro_route_service` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_510_2", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_511( SQLiteDatabase db )
    {
        // Plain CREATE INDEX throws if the name already exists, which is logged and skipped; the
        // indexes speed up filters on id_route and id_client_adresse without changing any data.
        try { db.execSQL("CREATE INDEX rh_gsm_tlienrouteadresse_id_route_idx ON rh_gsm_tlienrouteadresse (id_route);"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_511_1", e.getMessage()); }

        try { db.execSQL("CREATE INDEX rh_gsm_tdemandeclient_id_client_adresse_idx ON rh_gsm_tdemandeclient (id_client_adresse);"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_511_1", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_512( SQLiteDatabase db )
    {
        try
        {
            // First layout of the route work table; Update_514 drops and recreates it with an
            // api_key in the key, discarding any rows written under this layout.
            db.execSQL("CREATE TABLE `rh_gsm_troute_travail` (\n"
                        + "`id_route_travail` INTEGER\n"
                        + ", `id_route` INTEGER\n"
                        + ", `id_entreprise` INTEGER\n"
                        + ", `date_debut` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                        + ", `date_fin` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                        + ", `date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                        + ", `supprime` INTEGER NOT NULL\n"
                        + ", PRIMARY KEY(id_route_travail, id_entreprise)\n"
                        + ");");
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_512_1", e.getMessage()); }

        try
        {
            // First layout of the progression table; Update_514 replaces it as well, together with
            // the index Update_513 puts on it.
            db.execSQL("CREATE TABLE `rh_gsm_troute_travail_progression` (\n"
                        + "`id_route_travail_progression` INTEGER\n"
                        + ", `id_route_travail` INTEGER\n"
                        + ", `id_entreprise` INTEGER\n"
                        + ", `id_adresse` INTEGER\n"
                        + ", `id_employe` INTEGER\n"
                        + ", `date_entree` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                        + ", `date_sortie` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                        + ", `passer` INTEGER NOT NULL\n"
                        + ", `date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                        + ", `supprime` INTEGER NOT NULL\n"
                        + ", PRIMARY KEY(id_route_travail_progression, id_entreprise)\n"
                        + ")");
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_512_2", e.getMessage()); }

        // Last known position as NUMERIC columns with a 0 default, so the existing config row
        // reads latitude 0 and longitude 0 until a position is saved.
        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_pos_latitude` NUMERIC NOT NULL DEFAULT \"0\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_512_3", e.getMessage()); }

        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_pos_longitude` NUMERIC NOT NULL DEFAULT \"0\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_512_4", e.getMessage()); }

        // speaker_actif defaults to 1, unlike the other flags here, so the existing config row
        // starts with it set.
        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `speaker_actif` INTEGER NOT NULL DEFAULT \"1\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_512_5", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_513( SQLiteDatabase db )
    {
        // Indexes the progression table by id_route_travail; Update_514 drops that table, which
        // removes this index with it, so 514 creates the index again.
        try { db.execSQL("CREATE INDEX rh_gsm_troute_travail_progression_id_route_travail_idx ON rh_gsm_troute_travail_progression (id_route_travail);"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_513_1", e.getMessage()); }

        // Index on rh_gsm_trouteservice.id_route; that table is not rebuilt by any later step, so
        // this index remains in place.
        try { db.execSQL("CREATE INDEX rh_gsm_trouteservice_id_route_idx ON rh_gsm_trouteservice (id_route);"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_513_2", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_514( SQLiteDatabase db )
    {
        //// Suppression de la table troute_travail :
        try { db.execSQL( "DROP TABLE IF EXISTS `rh_gsm_troute_travail`;" ); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_514_1", e.getMessage()); }

        //// Creation de la table troute_travail :
        try
        {
            // Rebuilt with api_key in the primary key, so the same id_route_travail can exist
            // under different keys: (7, key A, 1) and (7, key B, 1) are two distinct rows.
            // syncronise and supprime have no default, so every insert must give both.
            db.execSQL("CREATE TABLE `rh_gsm_troute_travail` (\n"
                            + "`id_route_travail` INTEGER\n"
                            + ", `id_route` INTEGER\n"
                            + ", `id_entreprise` INTEGER\n"
                            + ", `id_employe` INTEGER\n"
                            + ", `api_key` TEXT NOT NULL DEFAULT \"\"\n"
                            + ", `date_debut` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                            + ", `date_fin` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                            + ", `date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                            + ", `date_syncro_tablette` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                            + ", `supprime` INTEGER NOT NULL\n"
                            + ", `syncronise` INTEGER NOT NULL\n"
                            + ", PRIMARY KEY(id_route_travail, api_key, id_entreprise)\n"
                            + ");");
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_514_2", e.getMessage()); }

        //// Suppression de la table troute_travail_progression :
        try { db.execSQL( "DROP TABLE IF EXISTS `rh_gsm_troute_travail_progression`;" ); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_514_3", e.getMessage()); }

        //// Creation de la table troute_travail_progression :
        try
        {
            // The progression row's id_route_travail and api_key_route_travail, together with
            // id_entreprise, match the three-part key of its work row, while its own key pairs
            // id_route_travail_progression with its own api_key.
            db.execSQL("CREATE TABLE `rh_gsm_troute_travail_progression` (\n"
                            + "`id_route_travail_progression` INTEGER\n"
                            + ", `api_key` TEXT NOT NULL DEFAULT \"\"\n"
                            + ", `id_route_travail` INTEGER\n"
                            + ", `api_key_route_travail` TEXT NOT NULL DEFAULT \"\"\n"
                            + ", `id_entreprise` INTEGER\n"
                            + ", `id_adresse` INTEGER\n"
                            + ", `id_employe` INTEGER\n"
                            + ", `date_entree` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                            + ", `date_sortie` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                            + ", `passer` INTEGER NOT NULL\n"
                            + ", `date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                            + ", `date_syncro_tablette` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                            + ", `supprime` INTEGER NOT NULL\n"
                            + ", `syncronise` INTEGER NOT NULL\n"
                            + ", PRIMARY KEY(id_route_travail_progression, api_key, id_entreprise)\n"
                            + ");");
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_514_4", e.getMessage()); }

        //// Creation d'index de la table troute_travail_progression :
        try { db.execSQL("CREATE INDEX rh_gsm_troute_travail_progression_id_route_travail_idx ON rh_gsm_troute_travail_progression (id_route_travail);"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_514_5", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_515( SQLiteDatabase db )
    {
        //// Suppression de la table tdeplacement :
        try { db.execSQL( "DROP TABLE IF EXISTS `rh_gsm_tdeplacement`;" ); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_515_1", e.getMessage()); }

        //// Creation de la table tdeplacement :
        try
        {
            // Movement points keyed by (id_deplacement, api_key, id_entreprise); the DROP above
            // removes any earlier table of this name, so this plain CREATE does not collide.
            db.execSQL("CREATE TABLE `rh_gsm_tdeplacement` (\n"
                            + "`id_deplacement` INTEGER\n"
                            + ", `api_key` TEXT NOT NULL DEFAULT \"\"\n"
                            + ", `id_entreprise` INTEGER\n"
                            + ", `id_employe` INTEGER\n"
                            + ", `id_route` INTEGER\n"
                            + ", `latitude` NUMERIC NOT NULL DEFAULT \"0\"\n"
                            + ", `longitude` NUMERIC NOT NULL DEFAULT \"0\"\n"
                            + ", `date_deplacement` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                            + ", `date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n"
                            + ", PRIMARY KEY(id_deplacement, api_key, id_entreprise)"
                            + ")");
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_515_2", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_516( SQLiteDatabase db )
    {
        // Counter column for movement ids, starting at 0 for the existing config row.
        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_id_deplacement` INTEGER NOT NULL DEFAULT \"0\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_516_1", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_1002( SQLiteDatabase db )
    {
        /// Modification de la table config :
        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_id_route_travail` INTEGER NOT NULL DEFAULT \"0\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1002_1", e.getMessage()); }

        // Seeds the new counter from existing work rows: MAX returns NULL on an empty table and
        // IFNULL turns that into 0. Example: rows with ids 3 and 7 store 7. With no WHERE clause
        // every config row is set, which after Update_501 is the single row.
        try { db.execSQL("UPDATE rh_gsm_tconfig SET last_id_route_travail = (SELECT IFNULL(MAX(T1.id_route_travail), 0) AS id_route_travail FROM rh_gsm_troute_travail AS T1);"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1002_2", e.getMessage()); }

        /// Modification de la table config :
        try { db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_id_route_travail_progression` INTEGER NOT NULL DEFAULT \"0\";"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1002_3", e.getMessage()); }

        // Same seeding for the progression counter; it runs after its own ALTER, so the column
        // exists when the UPDATE writes it.
        try { db.execSQL("UPDATE rh_gsm_tconfig SET last_id_route_travail_progression = (SELECT IFNULL(MAX(T1.id_route_travail_progression), 0) AS id_route_travail_progression FROM rh_gsm_troute_travail_progression AS T1);"); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1002_4", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_1003( SQLiteDatabase db )
    {
        /// Modification de la table config :
        try
        {
            // Sync timestamps for the work and progression tables, each ALTER in its own try.
            db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_date_syncro_route_travail` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\";");
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1003_1", e.getMessage()); }

        /// Modification de la table config :
        try
        {
            db.execSQL("ALTER TABLE rh_gsm_tconfig ADD COLUMN `last_date_syncro_route_travail_progression` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\";");
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1003_2", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_1004( SQLiteDatabase db )
    {
        /// Modification de la table config :
        try
        {
            // Recomputes both counters the same way Update_1002 did, without adding columns, so
            // they are reset to the current highest ids, or 0 for an empty table.
            db.execSQL("UPDATE rh_gsm_tconfig SET last_id_route_travail = (SELECT IFNULL(MAX(T1.id_route_travail), 0) AS id_route_travail FROM rh_gsm_troute_travail AS T1);");
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1004_1", e.getMessage()); }

        /// Modification de la table config :
        try
        {
            // In its own try, so a failure on the progression counter leaves the work counter
            // already refreshed by the UPDATE above.
            db.execSQL("UPDATE rh_gsm_tconfig SET last_id_route_travail_progression = (SELECT IFNULL(MAX(T1.id_route_travail_progression), 0) AS id_route_travail_progression FROM rh_gsm_troute_travail_progression AS T1);");
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1004_2", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_1009( SQLiteDatabase db )
    {
        /// Creation de la table tbandwidth :
        try
        {
            // Per-day traffic totals with one row per (jour, api_key, uid); rx, tx and syncronise
            // default to 0, and IF NOT EXISTS leaves an existing table untouched.
            db.execSQL("CREATE TABLE IF NOT EXISTS `rh_gsm_tbandwidth` (\n"
                            + "`jour` DATETIME NOT NULL\n"
                            + ", `api_key` TEXT NOT NULL DEFAULT \"\"\n"
                            + ", `uid` TEXT NOT NULL DEFAULT \"\"\n"
                            + ", `rx` INTEGER NOT NULL DEFAULT \"0\"\n"
                            + ", `tx` INTEGER NOT NULL DEFAULT \"0\"\n"
                            + ", `syncronise` INTEGER NOT NULL DEFAULT \"0\"\n"
                            + ", PRIMARY KEY(jour, api_key, uid)"
                            + ")");
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1004_2", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_1023( SQLiteDatabase db )
    {
        /// ajout de une table blob photo :
        try
        {
            // Keyed by the text id_uuid and the company, not by id_client_adresse_photo, which is
            // NOT NULL but not unique; photo is a nullable BLOB, the only column here without NOT
            // NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS \"rh_gsm_tclientadressephoto\" (\n" +
                    "\t\"id_client_adresse_photo\"\tINTEGER NOT NULL,\n" +
                    "\t\"id_uuid\"\tTEXT NOT NULL,\n" +
                    "\t\"id_client_adresse\"\tINTEGER NOT NULL,\n" +
                    "\t\"id_entreprise\"\tINTEGER NOT NULL,\n\t\"photo\"\tBLOB DEFAULT NULL,\n" +
                    "\t\"provient_de_google\"\tINTEGER NOT NULL DEFAULT 0,\n" +
                    "\t\"provenance\"\tINTEGER NOT NULL DEFAULT 1,\n" +
                    "\t\"ordre\"\tINTEGER NOT NULL DEFAULT 0,\n" +
                    "\t\"nouvelle\"\tINTEGER NOT NULL DEFAULT 0,\n" +
                    "\t\"supprime\"\tINTEGER NOT NULL DEFAULT 0,\n" +
                    "\tPRIMARY KEY(\"id_uuid\",\"id_entreprise\")\n" +
                    ");");

            // Composite index over address, company and deletion flag; it shares the try with the
            // CREATE above, so a failed CREATE also skips the index.
            db.execSQL("CREATE INDEX IF NOT EXISTS \"rh_gsm_tclientadressephoto_id_client_adresse\" ON \"rh_gsm_tclientadressephoto\" (\n" +
                    "\t\"id_client_adresse\"\tASC,\n" +
                    "\t\"id_entreprise\"\tASC,\n" +
                    "\t\"supprime\"\tASC\n" +
                    ");");
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1004_2", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_1025( SQLiteDatabase db )
    {
        /// Creation d'une table temporaire :
        try { db.execSQL( "ALTER TABLE `rh_gsm_tclientadresseperiode` RENAME TO `rh_gsm_tclientadresseperiode_temp`;" ); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1025_1", e.getMessage()); }

        /// ReCreation de la table avec le nouveau champ polygon :
        try {db.execSQL("CREATE TABLE `rh_gsm_tclientadresseperiode` (" +
                        "\t`id_clientadresseperiode` INTEGER NOT NULL," +
                        "\t`id_entreprise` INTEGER NOT NULL," +
                        "\t`id_clientadresse` INTEGER NOT NULL," +
                        "\t`id_periode` INTEGER NOT NULL," +
                        "\t`temps_estime` INTEGER NOT NULL DEFAULT 0," +
                        "\t`note_service` TEXT NOT NULL DEFAULT \"\"," +
                        "\t`note_importante` INTEGER NOT NULL DEFAULT 0," +
                        "\t`hauteur_limite` INTEGER NOT NULL DEFAULT 0," +
                        "\t`largeur_limite` INTEGER NOT NULL DEFAULT 0," +
                        "\t`polygon` TEXT NOT NULL DEFAULT \"\"," +
                        "\t`date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"," +
                        "\t`supprime` INTEGER NOT NULL DEFAULT 0," +
                        "\tPRIMARY KEY(id_clientadresseperiode, id_entreprise)" +
                    ");");}
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1025_2", e.getMessage()); }

        //// Insertion de table existing dans la new table :
        try {db.execSQL("INSERT INTO `rh_gsm_tclientadresseperiode` (id_clientadresseperiode, id_entreprise, id_clientadresse, id_periode, temps_estime, note_service, note_importante, hauteur_limite, largeur_limite, date_syncro, supprime)\n" +
                        "SELECT id_clientadresseperiode, id_entreprise, id_clientadresse, id_periode, temps_estime, note_service, note_importante, hauteur_limite, largeur_limite, date_syncro, supprime\n" +
                        "FROM `rh_gsm_tclientadresseperiode_temp`;");}
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1025_3", e.getMessage()); }

        /// Suppression de la table temporaire :
        try { db.execSQL( "DROP TABLE `rh_gsm_tclientadresseperiode_temp`;" ); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1025_4", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_1026( SQLiteDatabase db )
    {
    }


    //// Niveau de mise les tableaux :
    private void Update_1027( SQLiteDatabase db )
    {
        /// Creation d'une table temporaire :
        try { db.execSQL( "ALTER TABLE `rh_gsm_temploye` RENAME TO `rh_gsm_temploye_temp`;" ); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1027_1", e.getMessage()); }

        /// ReCreation de la table avec les nouveaux champs prenant en compte la langue :
        try {db.execSQL("CREATE TABLE `rh_gsm_temploye`\n" +
                        "(\n" +
                        "  `id_employe` INTEGER\n" +
                        "  , `id_entreprise` INTEGER\n" +
                        "  , `id_langue` INTEGER\n" +
                        "  , `nom` TEXT NOT NULL DEFAULT \"\"\n" +
                        "  , `prenom` TEXT NOT NULL DEFAULT \"\"\n" +
                        "  , `password_mobile` TEXT NOT NULL DEFAULT \"\"\n" +
                        "  , `date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "  , `supprime` INTEGER NOT NULL,PRIMARY KEY(id_employe, id_entreprise)\n" +
                        ");");}
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1027_2", e.getMessage()); }

        //// Insertion de table existing dans la new table :
        try {db.execSQL("INSERT INTO `rh_gsm_temploye` (id_employe, id_entreprise, id_langue, nom, prenom, password_mobile, date_syncro, supprime)\n" +
                        "SELECT id_employe, id_entreprise, 1, nom, prenom, password_mobile, date_syncro, supprime\n" +
                        "FROM `rh_gsm_temploye_temp`;");}
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1027_3", e.getMessage()); }

        /// Suppression de la table temporaire :
        try { db.execSQL( "DROP TABLE `rh_gsm_temploye_temp`;" ); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1027_4", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_1028( SQLiteDatabase db )
    {
        /// Creation d'une table temporaire :
        try { db.execSQL( "ALTER TABLE `rh_gsm_tconfig` RENAME TO `rh_gsm_tconfig_temp`;" ); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1028_1", e.getMessage()); }

        /// ReCreation de la table avec le champ langue id :
        try {db.execSQL("CREATE TABLE `rh_gsm_tconfig`\n" +
                        "(\n" +
                        "\t`id_config` INTEGER NOT NULL DEFAULT \"1\"\n" +
                        "\t, `version` INTEGER NOT NULL DEFAULT \"0\"\n" +
                        "\t, `last_login_id_employe` INTEGER NOT NULL DEFAULT \"0\"\n" +
                        "\t, `last_login_id_client` INTEGER NOT NULL DEFAULT \"0\"\n" +
                        "\t, `last_login_id_langue` INTEGER NOT NULL DEFAULT \"1\"\n" +
                        "\t, `last_date_syncro_employe` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `last_date_syncro_periode` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `last_date_syncro_service` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `last_date_syncro_route` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `last_date_syncro_vehicule` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `last_id_periode_sel` INTEGER NOT NULL DEFAULT \"0\"\n" +
                        "\t, `last_id_route_sel` INTEGER NOT NULL DEFAULT \"0\"\n" +
                        "\t, `last_id_vehicule_sel` INTEGER NOT NULL DEFAULT \"0\"\n" +
                        "\t, `last_date_syncro_client` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `last_date_syncro_clientadresse` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `dissimuler_client` INTEGER NOT NULL DEFAULT \"0\"\n" +
                        "\t, `dissimuler_tel` INTEGER NOT NULL DEFAULT \"0\"\n" +
                        "\t, `last_date_syncro_client_service` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `last_date_syncro_client_adresse_periode` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `last_date_syncro_lien_route_adresse` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `last_date_syncro_demande_client` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `last_date_syncro_demande_client_service` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `last_date_syncro_route_service` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `last_pos_latitude` NUMERIC NOT NULL DEFAULT \"0\"\n" +
                        "\t, `last_pos_longitude` NUMERIC NOT NULL DEFAULT \"0\"\n" +
                        "\t, `speaker_actif` INTEGER NOT NULL DEFAULT \"1\"\n" +
                        "\t, `last_id_deplacement` INTEGER NOT NULL DEFAULT \"0\"\n" +
                        "\t, `last_id_route_travail` INTEGER NOT NULL DEFAULT \"0\"\n" +
                        "\t, `last_id_route_travail_progression` INTEGER NOT NULL DEFAULT \"0\"\n" +
                        "\t, `last_date_syncro_route_travail` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `last_date_syncro_route_travail_progression` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, PRIMARY KEY(id_config)" +
                    ");");}
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1028_2", e.getMessage()); }


        //// Insertion de table existing dans la new table :
        try {db.execSQL("INSERT INTO `rh_gsm_tconfig` (`id_config`, `version`, `last_login_id_employe`, `last_login_id_client`, `last_login_id_langue`, `last_date_syncro_employe`, `last_date_syncro_periode`, `last_date_syncro_service`, `last_date_syncro_route`, `last_date_syncro_vehicule`, `last_id_periode_sel`, `last_id_route_sel`, `last_id_vehicule_sel`, `last_date_syncro_client`, `last_date_syncro_clientadresse`, `dissimuler_client`, `dissimuler_tel`, `last_date_syncro_client_service`, `last_date_syncro_client_adresse_periode`, `last_date_syncro_lien_route_adresse`, `last_date_syncro_demande_client`, `last_date_syncro_demande_client_service`, `last_date_syncro_route_service`, `last_pos_latitude`, `last_pos_longitude`, `speaker_actif`, `last_id_deplacement`, `last_id_route_travail`, `last_id_route_travail_progression`, `last_date_syncro_route_travail`, `last_date_syncro_route_travail_progression`)\n" +
                        "SELECT `id_config`, `version`, `last_login_id_employe`, `last_login_id_client`, 1, `last_date_syncro_employe`, `last_date_syncro_periode`, `last_date_syncro_service`, `last_date_syncro_route`, `last_date_syncro_vehicule`, `last_id_periode_sel`, `last_id_route_sel`, `last_id_vehicule_sel`, `last_date_syncro_client`, `last_date_syncro_clientadresse`, `dissimuler_client`, `dissimuler_tel`, `last_date_syncro_client_service`, `last_date_syncro_client_adresse_periode`, `last_date_syncro_lien_route_adresse`, `last_date_syncro_demande_client`, `last_date_syncro_demande_client_service`, `last_date_syncro_route_service`, `last_pos_latitude`, `last_pos_longitude`, `speaker_actif`, `last_id_deplacement`, `last_id_route_travail`, `last_id_route_travail_progression`, `last_date_syncro_route_travail`, `last_date_syncro_route_travail_progression`\n" +
                        "FROM `rh_gsm_tconfig_temp`;");}
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1028_3", e.getMessage()); }


        /// Suppression de la table temporaire :
        try { db.execSQL( "DROP TABLE `rh_gsm_tconfig_temp`;" ); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1028_4", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_1029( SQLiteDatabase db )
    {
        /// Creation d'une table temporaire :
        try { db.execSQL( "ALTER TABLE `rh_gsm_tdemandeclient` RENAME TO `rh_gsm_tdemandeclient_temp`;" ); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1029_1", e.getMessage()); }

        /// ReCreation de la table avec les nouveaux champs prioritaire et approuve_par_id_employe :
        try {db.execSQL("CREATE TABLE `rh_gsm_tdemandeclient`\n" +
                        "(\n" +
                        "\t  `id_demande_client` INTEGER NOT NULL\n" +
                        "\t, `id_entreprise` INTEGER NOT NULL\n" +
                        "\t, `id_client_adresse` INTEGER NOT NULL\n" +
                        "\t, `note` TEXT NOT NULL DEFAULT \"\"\n" +
                        "\t, `date_demande` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `prioritaire` INTEGER NOT NULL DEFAULT 0\n" +
                        "\t, `approuve` INTEGER NOT NULL DEFAULT 0\n" +
                        "\t, `approuve_par_id_employe` INTEGER NOT NULL DEFAULT 0\n" +
                        "\t, `date_traite` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `traite_par_id_employe` INTEGER NOT NULL DEFAULT 0\n" +
                        "\t, `date_syncro` DATETIME NOT NULL DEFAULT \"0000-00-00 00:00:00\"\n" +
                        "\t, `supprime` INTEGER NOT NULL DEFAULT 0\n" +
                        "\t,  PRIMARY KEY(id_demande_client, id_entreprise)\n" +
                        ");");}
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1029_2", e.getMessage()); }


        //// Insertion de table existing dans la new table :
        try {db.execSQL("INSERT INTO `rh_gsm_tdemandeclient` (`id_demande_client`, `id_entreprise`, `id_client_adresse`, `note`, `date_demande`, `prioritaire`, `approuve`, `approuve_par_id_employe`, `date_traite`, `traite_par_id_employe`, `date_syncro`, `supprime`)\n" +
                        "SELECT `id_demande_client`, `id_entreprise`, `id_client_adresse`, `note`, `date_demande`, 0, `approuve`, 0, `date_traite`, `traite_par_id_employe`, `date_syncro`, `supprime`\n" +
                        "FROM `rh_gsm_tdemandeclient_temp`;");}
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1029_3", e.getMessage()); }


        /// Suppression de la table temporaire :
        try { db.execSQL( "DROP TABLE `rh_gsm_tdemandeclient_temp`;" ); }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1029_4", e.getMessage()); }
    }


    //// Niveau de mise les tableaux :
    private void Update_1030( SQLiteDatabase db )
    {
        // Plain CREATE TABLE with no IF NOT EXISTS, so an existing log table makes this step log
        // an error and leaves that table as it was.
        try
        {
            // id_log is declared INTEGER and is the single primary key column, so SQLite makes it
            // an alias of the rowid and assigns a value when an insert omits it. The default date
            // uses single quotes, which SQLite reads to the same value as the double-quoted
            // defaults in the other steps.
            db.execSQL("CREATE TABLE \"rh_gsm_tlog\" (\n" +
                    "\t\"id_log\"\tINTEGER NOT NULL,\n" +
                    "\t\"id_employe\"\tINTEGER NOT NULL,\n" +
                    "\t\"version\"\tINTEGER NOT NULL DEFAULT 0,\n" +
                    "\t\"api_key\"\tTEXT NOT NULL,\n" +
                    "\t\"provenance\"\tTEXT NOT NULL,\n" +
                    "\t\"log\"\tTEXT NOT NULL,\n" +
                    "\t\"date_log\"\tDATETIME NOT NULL DEFAULT '0000-00-00 00:00:00',\n" +
                    "\tPRIMARY KEY(\"id_log\")\n" +
                    ");");
        }
        catch (Exception e) { Logger.e("SQLiteOpenHelper.Update_1030_1", e.getMessage()); }
    }
}
