/*
 * Exposes an Android SQLite database through a record API in which rows travel as lists of
 * NameValueObjectPair name/value pairs. Writes turn each pair into a ContentValues entry chosen by
 * the value's runtime class. Reads turn cursor columns back into pairs, typed either by a class
 * the caller gives per column or, for raw SQL, by each cell's stored type. The record methods
 * check the shared isOpen flag and open the database when it is false. Insert, update, delete and
 * the two date helpers close it again only when they opened it, so calls nested inside an open
 * connection keep it.
 */
package zallarel.rhgestionservicesmobile.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.channels.FileChannel;
import java.sql.Blob;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.rhgestionservicesmobile.classes.NameValueObjectPair;
import zallarel.util.Logger;
import zallarel.util.RHScript;

public class SQLiteAdapter {
    /**
     * Live handle set by open(). It is protected so subclasses can run their own statements on it.
     * close() does not null it, so isOpen, not a null check, tells whether it is usable.
     */
    protected SQLiteDatabase database = null;
    /**
     * A new helper is created by every open(). It supplies the writable database and the onCreate
     * used to build the schema.
     */
    protected SQLiteOpenHelper dbHelper = null;
    /**
     * Read by the record methods to decide whether to open. It is set true only after
     * getWritableDatabase succeeds and set false first thing in close().
     */
    private boolean isOpen = false;

/* INTERFACE DE BASE DE DONNEES *************************************************************************************************************************/

    //open database
    protected SQLiteAdapter open(Context context) throws SQLException  {
        // Any failure while creating the helper or opening the database is only logged, and the
        // method still returns this. The record methods therefore test isOpen afterwards instead
        // of relying on the declared SQLException.
        try	{
            // Création du SqLite Open Helper
            dbHelper = new SQLiteOpenHelper (context);

            // Récupération de la DB en mode écriture
            database = dbHelper.getWritableDatabase();
            // Set only after getWritableDatabase returns, so a failed open leaves the flag as it
            // was.
            isOpen = true;
        }
        catch(Exception err) { Logger.e("SQLiteAdapter.open", err.getMessage()); }
        return this;
    }

    //open database
    protected SQLiteAdapter open() throws SQLException  {
        // Uses the application-wide context from MyApplication, which is the same default every
        // context-free overload in this class falls back to.
        return open(MyApplication.getContext());
    }

    //close database
    protected void close()  {
        // The flag is cleared before closing, so it reads false even when closing throws. The next
        // record call will then open a fresh helper and database.
        isOpen = false;
        try	{
            database.close();
            dbHelper.close();
        }
        catch(Exception err) { Logger.e("SQLiteAdapter.close", err.getMessage()); }
    }

    //try to create all tables
    public void createTables(Context context)  {
        // Opens the database, calls the helper's onCreate directly to build the tables, then
        // copies the database file to a backup. The outer catch logs failures of the open or
        // schema step, and the finally closes only what was actually opened.
        try	{
            //open database
            open(context);
            //create tables
            dbHelper.onCreate(database);

            //create backup
            try	{
                Environment.getDataDirectory();
                //backup folder, in the app's private files rather than shared storage
                File sd = new File(MyApplication.getContext().getFilesDir(), "RHBackup");

                if(!sd.exists()) {
                    sd.mkdir();
                }

                //file source db
                String currentDBPath = MyApplication.getContext().getDatabasePath("rh_gsm").getPath();

                //backup db
                String backupDBPath = "rh_gsm.db";
                File currentDB = new File(currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                // Any older backup is removed first, so each call leaves only a copy of the
                // current file.
                if(backupDB.exists())
                    backupDB.delete();

                if (currentDB.exists()) {
                    //do copy
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    try {
                        FileChannel dst = new FileOutputStream(backupDB).getChannel();
                        try {
                            dst.transferFrom(src, 0, src.size());
                        } finally {
                            dst.close();
                        }
                    } finally {
                        src.close();
                    }
                }
            }
            catch (Exception err) { Logger.e("SQListeAdapter.createTables 1", err.getMessage()); }
        }
        catch (Exception err) {	Logger.e("SQLiteAdapter.createTables 2", err.getMessage()); }
        finally	{
            //close database
            if(isOpen) close(); }
    }

    //try to create all tables
    public void createTables()  {	createTables(MyApplication.getContext()); }

    /**
     * Context-free form; the return codes are those of the overload below.
     */
    public long createRecord(String table_name, List<NameValueObjectPair<?>> valuesList)  {	return createRecord(MyApplication.getContext(), table_name, valuesList); }

    /**
     * Inserts one row built from the pairs and returns the row id from SQLiteDatabase.insert. It
     * returns -1 when the list is null, the open fails, a value cannot be converted or the insert
     * fails. An empty list returns 0 without touching the database. For example, [("code","A1"),
     * ("qty", Integer 3)] becomes ContentValues {code=A1, qty=3}, and the first insert into an
     * empty table usually returns 1.
     */
    public long createRecord(Context context, String table_name, List<NameValueObjectPair<?>> valuesList)  {
        long retour = -1;
        if(valuesList == null)    { return retour; }
        if(valuesList.size() == 0)	{ return 0; }
        // This local copy shadows the field and records whether the caller already had the
        // database open. The finally below uses it to close only a connection that this call
        // opened itself.
        boolean isOpen = this.isOpen;
        if(!this.isOpen)		open(context);

        if(this.isOpen) {
            retour = -1;
            NameValueObjectPair<?> nameValueObjectPair;
            ContentValues contentValue = new ContentValues();
            try {
                for (int i = 0; i < valuesList.size(); i++) {
                    nameValueObjectPair = ((NameValueObjectPair<?>) valuesList.get(i));

                    // A null value is stored as SQL NULL. The String cast only selects the
                    // ContentValues.put overload.
                    if (nameValueObjectPair.getValue() == null){
                        contentValue.put(nameValueObjectPair.getName(), (String) null);
                    } else {
                        // The type is chosen by comparing Class.toString() text such as "class
                        // java.lang.Integer", which matches only the exact class. A subclass of
                        // BigDecimal or Date therefore falls through to the String cast at the
                        // end.
                        String classValue = nameValueObjectPair.getValue().getClass().toString();

                        if (classValue.equals(byte[].class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), (byte[]) nameValueObjectPair.getValue());
                        } else if (classValue.equals(int.class.toString()) || classValue.equals(Integer.class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), (Integer) nameValueObjectPair.getValue());
                        } else if (classValue.equals(long.class.toString()) || classValue.equals(Long.class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), (Long) nameValueObjectPair.getValue());
                        } else if (classValue.equals(BigDecimal.class.toString())) {
                            // BigDecimal, Float and Double are stored as their toString() text.
                            // For example, a BigDecimal of 12.50 is written as "12.50" and keeps
                            // its scale, and fetchRecord parses it back with
                            // RHScript.StrToBigDecimal.
                            contentValue.put(nameValueObjectPair.getName(), ((BigDecimal) nameValueObjectPair.getValue()).toString());
                        } else if (classValue.equals(Date.class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), RHScript.DateTimeToSQLite((Date) nameValueObjectPair.getValue()));
                        } else if (classValue.equals(Date.class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), RHScript.DateTimeToSQLite((Date) nameValueObjectPair.getValue()));
                        } else if (classValue.equals(Boolean.class.toString())) {
                            // Booleans go through the Boolean put overload, which SQLite stores as
                            // 1 or 0.
                            contentValue.put(nameValueObjectPair.getName(), (Boolean) nameValueObjectPair.getValue());
                        } else if (classValue.equals(Float.class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), ((Float) nameValueObjectPair.getValue()).toString());
                        } else if (classValue.equals(Double.class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), ((Double) nameValueObjectPair.getValue()).toString());
                        } else {
                            // Any other class is cast to String. A value such as a Short or a
                            // Character makes the cast throw; the catch logs it, nothing is
                            // inserted and the method returns -1.
                            contentValue.put(nameValueObjectPair.getName(), (String) nameValueObjectPair.getValue());
                        }
                    }
                }

                // insert itself returns -1 on a constraint or SQL error instead of throwing, so -1
                // covers both failure routes.
                retour = database.insert(table_name, null, contentValue);
            }
            catch (Exception err) { Logger.e("SQLiteAdapter.createRecord", err.getMessage()); }
            finally { if(!isOpen) close(); }
        }

        return retour;
    }

    public boolean updateRecord(String table_name, List<NameValueObjectPair<?>> valuesList, String where_clause)  {	return updateRecord(MyApplication.getContext(), table_name, valuesList, where_clause); }

    /**
     * Applies the same value conversion as createRecord to every row matching where_clause. It
     * returns true only when at least one row changed, and a null or empty list returns false
     * before any open. The where_clause is passed with no bound arguments, so any literal in it
     * must already be written out by the caller, e.g. "id = 7" or "code = 'A1'".
     */
    public boolean updateRecord(Context context, String table_name, List<NameValueObjectPair<?>> valuesList, String where_clause)  {

        boolean retour = false;
        if(valuesList == null)    return retour;
        if(valuesList.size() == 0)	return retour;
        // Same ownership rule as in createRecord: only a connection opened here is closed in the
        // finally.
        boolean isOpen = this.isOpen;
        if(!this.isOpen)		open(context);

        if(this.isOpen) {
            retour = false;
            NameValueObjectPair<?> nameValueObjectPair;
            ContentValues contentValue = new ContentValues();
            try {
                for (int i = 0; i < valuesList.size(); i++) {
                    nameValueObjectPair = ((NameValueObjectPair<?>) valuesList.get(i));

                    if (nameValueObjectPair.getValue() == null){
                        contentValue.put(nameValueObjectPair.getName(), (String) null);
                    } else {
                        String classValue = nameValueObjectPair.getValue().getClass().toString();

                        if (classValue.equals(byte[].class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), (byte[]) nameValueObjectPair.getValue());
                        } else if (classValue.equals(int.class.toString()) || classValue.equals(Integer.class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), (Integer) nameValueObjectPair.getValue());
                        } else if (classValue.equals(long.class.toString()) || classValue.equals(Long.class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), (Long) nameValueObjectPair.getValue());
                        } else if (classValue.equals(BigDecimal.class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), ((BigDecimal) nameValueObjectPair.getValue()).toString());
                        } else if (classValue.equals(Date.class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), RHScript.DateTimeToSQLite((Date) nameValueObjectPair.getValue()));
                        } else if (classValue.equals(Boolean.class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), (Boolean) nameValueObjectPair.getValue());
                        } else if (classValue.equals(Date.class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), RHScript.DateTimeToSQLite((Date) nameValueObjectPair.getValue()));
                        } else if (classValue.equals(Float.class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), ((Float) nameValueObjectPair.getValue()).toString());
                        } else if (classValue.equals(Double.class.toString())) {
                            contentValue.put(nameValueObjectPair.getName(), ((Double) nameValueObjectPair.getValue()).toString());
                        } else {
                            contentValue.put(nameValueObjectPair.getName(), (String) nameValueObjectPair.getValue());
                        }
                    }
                }

                // update returns the number of rows changed. A where_clause that matches nothing
                // gives 0, so that case also reports false.
                if (database.update(table_name, contentValue, where_clause, null) > 0)
                    retour = true;
                else
                    retour = false;
            }
            catch (Exception err) { Logger.e("SQLiteAdapter.updateRecord", err.getMessage()); }
            finally { if(!isOpen) close(); }
        }

        return retour;
    }

    public boolean createOrUpdateRecord(String table_name, String[] selectionList_name, Class selectionList_class[], List<NameValueObjectPair<?>> valuesList, String where_clause)  { return createOrUpdateRecord(MyApplication.getContext(), table_name, selectionList_name, selectionList_class, valuesList, where_clause); }

    /**
     * Inserts or updates in two steps. First, fetchRecord probes for a row matching where_clause
     * using the given columns. Then either createRecord or updateRecord runs with the same
     * where_clause. The steps are not wrapped in a transaction, and each one opens the database
     * itself when it is closed.
     */
    public boolean createOrUpdateRecord(Context context, String table_name, String[] selectionList_name, Class selectionList_class[], List<NameValueObjectPair<?>> valuesList, String where_clause)	 {
        boolean retour = false;

        if(valuesList == null) return retour;
        if(valuesList.size() == 0) return retour;

        try	{ //si le parent existe déjà, mise à jour
            // The selection arrays only serve this existence test. Any null result leads to an
            // insert: no matching row, empty arrays, arrays of unequal length, or a failed query.
            ArrayList<NameValueObjectPair<?>> fetchRecordList = fetchRecord(context, table_name, selectionList_name, selectionList_class, where_clause);
            if(fetchRecordList == null) //non creation
                retour = createRecord(context, table_name, valuesList) > 0;
            else { //oui update
                // The fetched values are discarded; only the fact that a row exists matters.
                fetchRecordList.clear();
                retour = updateRecord(context, table_name, valuesList, where_clause);
            }
        }
        catch (Exception err) {	Logger.e("SQLiteAdapter.createOrUpdateRecord", err.getMessage());	}
        return retour;
    }

    public boolean deleteRecord(String table_name, String where_clause)  {	return deleteRecord(MyApplication.getContext(), table_name, where_clause); }

    /**
     * Deletes every row matching where_clause and returns true only when at least one row was
     * removed. A null where_clause is passed through to SQLiteDatabase.delete, which then deletes
     * all rows of the table.
     */
    public boolean deleteRecord(Context context, String table_name, String where_clause)  {
        boolean retour = false;
        boolean isOpen = this.isOpen;
        if(!this.isOpen)		open(context);

        if(this.isOpen) {
            retour = false;
            try {
                if (database.delete(table_name, where_clause, null) > 0)
                    retour = true;
                else
                    retour = false;
            }
            catch (Exception err) { Logger.e("SQLiteAdapter.deleteRecord", err.getMessage()); }
            finally { if(!isOpen) close(); }
        }

        return retour;
    }

    public ArrayList<NameValueObjectPair<?>> fetchRecord(String table_name, String[] selectionList, Class selectionList_class[], String where_clause) { return fetchRecord(MyApplication.getContext(),table_name,selectionList,selectionList_class,where_clause); }

    /**
     * Reads only the first row of a DISTINCT query over the listed columns and returns one pair
     * per column, in the order of selectionList. It returns null when the arrays are null, empty
     * or of different lengths, when the database cannot be opened, when no row matches, or when
     * the query fails. createOrUpdateRecord treats that null as meaning no row exists.
     */
    public ArrayList<NameValueObjectPair<?>> fetchRecord(Context context, String table_name, String[] selectionList, Class selectionList_class[], String where_clause) {
        ArrayList<NameValueObjectPair<?>> retour = null;
        if(selectionList == null)	{ return null; }
        if(selectionList.length == 0)	{ return null; }
        if(selectionList_class == null)	{ return null; }
        if(selectionList_class.length == 0)	{ return null; }
        // The two arrays are paired by index: selectionList[i] is read as type
        // selectionList_class[i]. A length mismatch is therefore rejected up front.
        if(selectionList.length != selectionList_class.length)	{ return null; }
        boolean isOpen = this.isOpen;
        if(!this.isOpen)	open(context);
        if(!this.isOpen) return null;
        try	{
            // The first argument true makes the query DISTINCT. groupBy, having, orderBy and limit
            // are all null, so when several rows match, the one read is whichever SQLite returns
            // first.
            Cursor c = database.query(true, table_name, selectionList, where_clause, null, null, null, null, null);
            if(c != null)	{
                try {
                    c.moveToFirst();
                    // An empty cursor leaves retour null. A matched row always yields a list with
                    // one entry per selected column.
                    if(!c.isAfterLast()) {
                        retour = new ArrayList<NameValueObjectPair<?>>();
                        for (int i = 0; i < selectionList.length; i++) {
                            // Classes are compared by identity. The primitive classes int.class
                            // and long.class (Integer.TYPE, Long.TYPE) select the numeric getters,
                            // while Integer.class or Long.class fall to the final branch and come
                            // back as String.
                            if(selectionList_class[i] == byte[].class) {
                                retour.add(new NameValueObjectPair<byte[]>(selectionList[i], c.getBlob(c.getColumnIndex(selectionList[i]))));
                            }
                            else if(selectionList_class[i] == Blob.class) {
                                // java.sql.Blob only acts as a marker here; the value is still
                                // returned as a byte[].
                                retour.add(new NameValueObjectPair<byte[]>(selectionList[i], c.getBlob(c.getColumnIndex(selectionList[i]))));
                            }
                            else if(selectionList_class[i] == Integer.TYPE) {
                                retour.add(new NameValueObjectPair<Integer>(selectionList[i], Integer.valueOf(c.getInt(c.getColumnIndex(selectionList[i])))));
                            }
                            else if(selectionList_class[i] == Long.TYPE) {
                                retour.add(new NameValueObjectPair<Long>(selectionList[i], Long.valueOf(c.getLong(c.getColumnIndex(selectionList[i])))));
                            }
                            else if(selectionList_class[i] == BigDecimal.class) {
                                // Decimal columns are read as text and parsed by
                                // RHScript.StrToBigDecimal, which matches createRecord writing
                                // BigDecimal through toString().
                                retour.add(new NameValueObjectPair<BigDecimal>(selectionList[i], RHScript.StrToBigDecimal(c.getString(c.getColumnIndex(selectionList[i])))));
                            }
                            else if(selectionList_class[i] == Date.class) {
                                // A Date column is returned as the raw stored String in a
                                // NameValueObjectPair<String>, not as a Date, so callers convert
                                // it themselves.
                                String strTemp = c.getString(c.getColumnIndex(selectionList[i]));
                                // The single stored value "0002-11-30 00:00:00" is rewritten to
                                // "0000-00-00 00:00:00"; any other text passes through unchanged.
                                // fetchAllRecord does not apply this rewrite.
                                if("0002-11-30 00:00:00".equals(strTemp))
                                    strTemp = "0000-00-00 00:00:00";
                                retour.add(new NameValueObjectPair<String>(selectionList[i], strTemp));
                            }
                            else {
                                // All remaining classes are read with getString, including String,
                                // Integer.class and Long.class. Numbers therefore arrive as text,
                                // e.g. 42 becomes "42".
                                retour.add(new NameValueObjectPair<String>(selectionList[i], c.getString(c.getColumnIndex(selectionList[i]))));
                            }
                        }
                    }
                }
                catch (Exception err) { Logger.e("SQLiteAdapter.fetchRecord 1", err.getMessage()); }
                finally { c.close(); }
            }
        }
        catch (Exception err) { Logger.e("SQLiteAdapter.fetchRecord 2", err.getMessage());	}
        return retour;
    }

    public ArrayList<ArrayList<NameValueObjectPair<?>>> fetchAllRecord(String table_name, String[] selectionList, Class selectionList_class[], String where_clause) { return fetchAllRecord(MyApplication.getContext(),table_name,selectionList,selectionList_class,where_clause); }

    /**
     * Works like fetchRecord but walks every row of the DISTINCT query, returning one inner list
     * per row. Unlike fetchRecord, a query with no matching row returns an empty outer list rather
     * than null. Invalid arrays, a failed open or a failed query still return null.
     */
    public ArrayList<ArrayList<NameValueObjectPair<?>>> fetchAllRecord(Context context, String table_name, String[] selectionList, Class selectionList_class[], String where_clause) {
        ArrayList<ArrayList<NameValueObjectPair<?>>> retour = null;
        if(selectionList == null)	{ return null; }
        if(selectionList.length == 0)	{ return null; }
        if(selectionList_class == null)	{ return null; }
        if(selectionList_class.length == 0)	{ return null; }
        if(selectionList.length != selectionList_class.length)	{ return null; }
        boolean isOpen = this.isOpen;
        if(!this.isOpen)	open(context);
        if(!this.isOpen) return null;

        try	{
            Cursor c = database.query(true, table_name, selectionList, where_clause, null, null, null, null, null);
            if(c != null) {
                try {
                    // The outer list is created before the first row is read. If an exception
                    // occurs partway through, the rows already collected are returned.
                    retour = new ArrayList<ArrayList<NameValueObjectPair<?>>>();
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        ArrayList<NameValueObjectPair<?>> arrayInterne = new ArrayList<NameValueObjectPair<?>>();
                        for (int i = 0; i < selectionList.length; i++) {
                            if(selectionList_class[i] == byte[].class) {
                                arrayInterne.add(new NameValueObjectPair<byte[]>(selectionList[i], c.getBlob(c.getColumnIndex(selectionList[i]))));
                            }
                            else if(selectionList_class[i] == Blob.class) {
                                arrayInterne.add(new NameValueObjectPair<byte[]>(selectionList[i], c.getBlob(c.getColumnIndex(selectionList[i]))));
                            }
                            else if(selectionList_class[i] == Integer.TYPE) {
                                arrayInterne.add(new NameValueObjectPair<Integer>(selectionList[i], Integer.valueOf(c.getInt(c.getColumnIndex(selectionList[i])))));
                            }
                            else if(selectionList_class[i] == Long.TYPE) {
                                arrayInterne.add(new NameValueObjectPair<Long>(selectionList[i], Long.valueOf(c.getLong(c.getColumnIndex(selectionList[i])))));
                            }
                            else if(selectionList_class[i] == BigDecimal.class) {
                                arrayInterne.add(new NameValueObjectPair<BigDecimal>(selectionList[i], RHScript.StrToBigDecimal(c.getString(c.getColumnIndex(selectionList[i])))));
                            } else if (selectionList_class[i] == Date.class) {
                                arrayInterne.add(new NameValueObjectPair<String>(selectionList[i], c.getString(c.getColumnIndex(selectionList[i]))));
                            } else {
                                arrayInterne.add(new NameValueObjectPair<String>(selectionList[i], c.getString(c.getColumnIndex(selectionList[i]))));
                            }
                        }
                        retour.add(arrayInterne);
                        // The loop ends through this call: once the cursor moves past the last
                        // row, isAfterLast turns true.
                        c.moveToNext();
                    }
                }
                catch (Exception err) { Logger.e("SQLiteAdapter.fetchAllRecord 1", err.getMessage());	}
                finally { c.close(); }
            }
        }
        catch (Exception err) { Logger.e("SQLiteAdapter.fetchAllRecord 2", err.getMessage()); }
        return retour;
    }

    /**
     * Runs a statement that returns no rows, using the current database field without opening it.
     * It needs a connection opened earlier, for example by a subclass calling open(); otherwise
     * the failure is only logged. The SQL text is executed as given, with no arguments bound.
     */
    public void ExecuteQuery(String sql)	{
        try	{ database.execSQL(sql); }
        catch(Exception err) { Logger.e("SQLiteAdapter.ExecuteQuery", err.getMessage()); }
    }

    public ArrayList<ArrayList<NameValueObjectPair<?>>> SelectQueryBLOB(String sql) { return SelectQueryBLOB(MyApplication.getContext(), sql); }

    /**
     * Runs arbitrary SQL and maps every row to pairs named after the result columns. BLOB cells
     * are kept as byte[], and all others are read with getString. For example, "SELECT id, photo
     * FROM t" with a row (7, bytes) yields [("id","7"), ("photo", byte[])]. It returns an empty
     * list when nothing matches and null when the open or the query fails.
     */
    public ArrayList<ArrayList<NameValueObjectPair<?>>> SelectQueryBLOB(Context context, String sql) {
        ArrayList<ArrayList<NameValueObjectPair<?>>> retour = null;
        boolean isOpen = this.isOpen;
        if(!this.isOpen)		open(context);

        if(this.isOpen) {
            try	{
                Cursor c = database.rawQuery(sql, null);
                if(c != null) {
                    try {
                        retour = new ArrayList<ArrayList<NameValueObjectPair<?>>>();
                        int nb_col = c.getColumnCount();
                        c.moveToFirst();
                        while (!c.isAfterLast()) {
                            ArrayList<NameValueObjectPair<?>> arrayInterne = new ArrayList<NameValueObjectPair<?>>();
                            for (int i = 0; i < nb_col; i++) {
                                // The type is checked for each cell, not once per column, because
                                // SQLite stores a type with each value. One column may hold a BLOB
                                // in one row and text in another.
                                if(c.getType(i) == Cursor.FIELD_TYPE_BLOB) {
                                    arrayInterne.add(new NameValueObjectPair<byte[]>(c.getColumnName(i), c.getBlob(i)));
                                }
                                else {
                                    arrayInterne.add(new NameValueObjectPair<String>(c.getColumnName(i), c.getString(i)));
                                }
                            }
                            retour.add(arrayInterne);
                            c.moveToNext();
                        }
                    }
                    catch (Exception err) { Logger.e("SQLiteAdapter.SelectQuery 1", err.getMessage()); }
                    finally { c.close(); }
                }
            }
            catch (Exception err) { Logger.e("SQLiteAdapter.SelectQuery 2", err.getMessage()); }
        }
        return retour;
    }

    public ArrayList<ArrayList<NameValueObjectPair<String>>> SelectQuery(String sql)	{ return SelectQuery(MyApplication.getContext(), sql); }

    /**
     * Uses the same row walk as SelectQueryBLOB, but every cell is read with getString, so numeric
     * columns arrive as text and the result is typed as String pairs. An empty result gives an
     * empty list; a failed open or query gives null.
     */
    public ArrayList<ArrayList<NameValueObjectPair<String>>> SelectQuery(Context context, String sql) {
        ArrayList<ArrayList<NameValueObjectPair<String>>> retour = null;
        boolean isOpen = this.isOpen;
        if(!this.isOpen)		open(context);

        if(this.isOpen) {
            try	{
                Cursor c = database.rawQuery(sql, null);
                if(c != null) {
                    try {
                        retour = new ArrayList<ArrayList<NameValueObjectPair<String>>>();
                        // The column count is read once from the cursor, so pairs follow the
                        // SELECT list order. getColumnName gives each column's name or alias.
                        int nb_col = c.getColumnCount();
                        c.moveToFirst();
                        while (!c.isAfterLast()) {
                            ArrayList<NameValueObjectPair<String>> arrayInterne = new ArrayList<NameValueObjectPair<String>>();
                            for (int i = 0; i < nb_col; i++) {
                                arrayInterne.add(new NameValueObjectPair<String>(c.getColumnName(i), c.getString(i)));
                            }
                            retour.add(arrayInterne);
                            c.moveToNext();
                        }
                    }
                    catch (Exception err) { Logger.e("SQLiteAdapter.SelectQuery 1", err.getMessage());	}
                    finally	{ c.close(); }
                }
            }
            catch (Exception err) { Logger.e("SQLiteAdapter.SelectQuery 2", err.getMessage()); }
        }
        return retour;
    }

    public Date sqlNowDate()  { return sqlNowDate(MyApplication.getContext()); }

    /**
     * Asks SQLite for the current local date as YYYY-MM-DD text and converts it with
     * RHScript.SQLiteDateTimeToDate, so the result follows the local time as SQLite sees it. A
     * failed open, an empty result or any error returns new Date(0), the epoch, which callers can
     * test for.
     */
    public Date sqlNowDate(Context context)  {
        Date retour = new Date(0);
        boolean isOpen = this.isOpen;
        if(!this.isOpen)	open(context);

        if(!this.isOpen) return retour;

        try	{
            Cursor c = database.rawQuery("SELECT DATE('NOW','localtime')",null);
            if(c != null) {
                try {
                    c.moveToFirst();
                    if(!c.isAfterLast())
                        retour = RHScript.SQLiteDateTimeToDate(c.getString(0));
                }
                finally { c.close(); }
            }
        }
        catch (Exception err) { Logger.e("SQLiteAdapter.sqlNowDate", err.getMessage()); }
        finally	{ if(!isOpen) close(); }
        return retour;
    }

    public Date sqlNowDateTime()  { return sqlNowDateTime(MyApplication.getContext()); }

    /**
     * Works like sqlNowDate but uses DATETIME, whose text also carries the time of day (YYYY-MM-DD
     * HH:MM:SS) and is parsed by RHScript.SQLiteDateTimeToDateTime. new Date(0) again marks
     * failure, and the database is closed only if this call opened it.
     */
    public Date sqlNowDateTime(Context context)  {
        Date retour = new Date(0);
        boolean isOpen = this.isOpen;
        if(!this.isOpen)	open(context);

        if(!this.isOpen) return retour;

        try	{
            Cursor c = database.rawQuery("SELECT DATETIME('NOW','localtime')",null);
            if(c != null) {
                try {
                    c.moveToFirst();
                    if(!c.isAfterLast()) {
                        retour = RHScript.SQLiteDateTimeToDateTime(c.getString(0));
                    }
                }
                finally { c.close(); }
            }
        }
        catch (Exception err) { Logger.e("SQLiteAdapter.sqlNowDateTime", err.getMessage()); }
        finally	{ if(!isOpen) close(); }
        return retour;
    }
}
