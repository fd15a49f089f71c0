/*
 * Sets the contract for a record that can be cleared, cloned, found, listed, inserted, updated and
 * deleted. Each database operation has two overloads: one takes only a Context, and the other also
 * takes an explicit SQLiteAdapter. insert returns a long, while update and delete return a
 * boolean.
 */
package zallarel.rhgestionservicesmobile.bd;

import android.content.Context;

import java.util.ArrayList;

public interface IDatabaseObject {
	
public void Clear();
	
	public Object Clone();
	
	public void find(Context context);
	
	public void find(Context context,SQLiteAdapter sqLiteAdapter);
	
	public ArrayList<?> findAll(Context context);
	
	public ArrayList<?> findAll(Context context, SQLiteAdapter sqLiteAdapter);

	public long insert(Context context);
	
	public long insert(Context context,SQLiteAdapter sqLiteAdapter);
	
	public boolean update(Context context);
	
	public boolean update(Context context,SQLiteAdapter sqLiteAdapter);

	public boolean delete(Context context);
	
	public boolean delete(Context context,SQLiteAdapter sqLiteAdapter);

}
