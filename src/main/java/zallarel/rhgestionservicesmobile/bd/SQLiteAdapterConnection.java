package zallarel.rhgestionservicesmobile.bd;

import zallarel.util.Logger;

/**
 * Classe DatabaseObject spécialisée dans l'utilisation de la connection à la base de donnée 

 */
public class SQLiteAdapterConnection extends DatabaseObject  {

	
	/**
	 * Builds the shared adapter only once; later instances reuse it. If creation fails it is only
	 * logged, the adapter stays null and the date helpers return the epoch.
	 */
	public SQLiteAdapterConnection() {
		try {
			if (sqLiteAdapter == null)
				sqLiteAdapter = new SQLiteAdapter();
		} catch (Exception e) {
			Logger.e("SQLiteAdapterConnection.SQLiteAdapterConnection()", e.getMessage());
		}
	}
	
	public SQLiteAdapter getAdapter() {
		return sqLiteAdapter;
	}

}
