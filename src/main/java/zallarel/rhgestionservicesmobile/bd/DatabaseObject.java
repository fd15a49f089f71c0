/*
 * Returns the current date or date-time by asking a SQLiteAdapter, and defines text-size limits.
 * Instance and static overloads exist; the forms without a Context use MyApplication.getContext().
 * Every form returns new Date(0), the epoch, when no adapter is available. The static
 * sqLiteAdapter field is shared by all subclasses and stays null until one sets it, as
 * SQLiteAdapterConnection's constructor does.
 */
package zallarel.rhgestionservicesmobile.bd;

import android.content.Context;

import java.util.Date;

import zallarel.rhgestionservicesmobile.MyApplication;

public class DatabaseObject {

    public static final int MAX_TINYTEXT = 255;
    public static final int MAX_TEXT = 65535;
    public static final int MAX_MEDIUMTEXT = 16777215;
    /**
     * 4294967295 is 2^32-1, which is beyond int range, so only this limit is a long and needs the
     * l suffix.
     */
    public static final long MAX_LONGTEXT = 4294967295l;
    
	/**
	 * Holds one adapter for every instance of every subclass; while it is null, the helpers below
	 * that read it return Date(0).
	 */
	protected static SQLiteAdapter sqLiteAdapter = null;
    
	//  Date et heure courante mysql
    public Date sqlNowDate(Context context){
    	// Callers must treat an epoch date as meaning no adapter was available, since no exception
    	// is thrown.
    	if (sqLiteAdapter == null)
    		return new Date(0);
    	return sqLiteAdapter.sqlNowDate(context);
    }
    
    public Date sqlNowDate(){
    	return sqlNowDate(MyApplication.getContext());
    }
    
    // Date et heure courante mysql
    public static  Date sqlNowDateTime(Context context){
    	if (sqLiteAdapter == null)
    		return new Date(0);
    	return sqLiteAdapter.sqlNowDateTime(context);    	
    }

    /**
     * Date et heure courante mysql */
    public static  Date sqlNowDateTime(){
    	return sqlNowDateTime(MyApplication.getContext());
    }
    
    /**
     * Uses the adapter passed in instead of the shared field, so it works before any subclass has
     * set that field.
     */
    public static  Date sqlNowDate(Context context,SQLiteAdapter adapter){
    	if (adapter == null)
    		return new Date(0);
    	return adapter.sqlNowDate(context);
    }
    
    /**
     * Date et heure courante mysql
     */
    public static  Date sqlNowDate(SQLiteAdapter adapter){
    	return sqlNowDate(MyApplication.getContext(),adapter);
    }
    
    public static  Date sqlNowDateTime(Context context,SQLiteAdapter adapter){
    	if (adapter == null)
    		return new Date(0);
    	return adapter.sqlNowDateTime(context);
    }
    
    /**
     * Date et heure courante mysql
     */
    public static  Date sqlNowDateTime(SQLiteAdapter adapter){
    	return sqlNowDateTime(MyApplication.getContext(),adapter);
    }
    
}
