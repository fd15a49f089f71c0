package zallarel.rhgestionservicesmobile.classes;

import android.content.Context;
import android.util.Base64;

import java.sql.Blob;
import java.util.ArrayList;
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
 * One row of rh_gsm_tclientadressephoto. Rows are identified by id_uuid and id_entreprise
 * together, never by id_client_adresse_photo. Each database method accepts an optional
 * SQLiteAdapter and otherwise uses the shared sqLiteAdapter. Exceptions inside those methods are
 * caught and reported as -1, false or null.
 */
public class cclient_adresse_photo extends DatabaseObject implements IDatabaseObject, IDebugable
{
	protected static final String TABLE_NAME = "rh_gsm_tclientadressephoto";
	
	protected static final String COL_ID_CLIENT_ADRESSE_PHOTO = "id_client_adresse_photo";
	protected static final String COL_ID_UUID = "id_uuid";
	protected static final int COL_ID_UUID_MAX_CHAR = 36;
	protected static final String COL_ID_CLIENT_ADRESSE = "id_client_adresse";
	protected static final String COL_ID_ENTREPRISE = "id_entreprise";
	protected static final String COL_PHOTO = "photo";
	protected static final String COL_PROVIENT_DE_GOOGLE = "provient_de_google";
	protected static final String COL_PROVENANCE = "provenance";
	protected static final String COL_ORDRE = "ordre";
	protected static final String COL_NOUVELLE = "nouvelle";
	protected static final String COL_SUPPRIME = "supprime";
	
	/**
	 * Order and length must match COL_CLASSES entry by entry, since both arrays go to fetchRecord,
	 * fetchAllRecord and createOrUpdateRecord. A new column also needs a pair in insert, update
	 * and insertOrUpdate, a branch in each read loop and a position in toJSONArray.
	 */
	protected static final String[] COL_NAMES = { 
		COL_ID_CLIENT_ADRESSE_PHOTO,
		COL_ID_UUID,
		COL_ID_CLIENT_ADRESSE,
		COL_ID_ENTREPRISE,
		COL_PHOTO,
		COL_PROVIENT_DE_GOOGLE,
		COL_PROVENANCE,
		COL_ORDRE,
		COL_NOUVELLE,
		COL_SUPPRIME		 
	};

	protected static final Class[] COL_CLASSES = { 
		int.class,      // COL_ID_CLIENT_ADRESSE_PHOTO
		String.class,   // COL_ID_UUID
		int.class,      // COL_ID_CLIENT_ADRESSE
		int.class,      // COL_ID_ENTREPRISE
		Blob.class,     // COL_PHOTO
		boolean.class,  // COL_PROVIENT_DE_GOOGLE
		int.class,      // COL_PROVENANCE
		int.class,      // COL_ORDRE
		boolean.class,  // COL_NOUVELLE
		boolean.class   // COL_SUPPRIME
	};
	
	// Constructeur par defaut
	public cclient_adresse_photo()
	{
		Initialisation();
	}

	// Constructeur a partir d'un JSONObject
	public cclient_adresse_photo(JSONObject objetJSON)
	{
		Initialisation(objetJSON);
	}

	// Constructeur surcharge
	public cclient_adresse_photo(int pIdClientAdressePhoto, String pIdUUID, int pIdClientAdresse, int pIdEntreprise, byte[] pPhoto, boolean pProvientDeGoogle, int pProvenance, int pOrdre, boolean pNouvelle, boolean pSupprime)
	{
		Initialisation(pIdClientAdressePhoto, pIdUUID, pIdClientAdresse, pIdEntreprise, pPhoto, pProvientDeGoogle, pProvenance, pOrdre, pNouvelle, pSupprime);
	}

	// Initialisation de toutes les variables de la classe
	private void Initialisation(int pIdClientAdressePhoto, String pIdUUID, int pIdClientAdresse, int pIdEntreprise, byte[] pPhoto, boolean pProvientDeGoogle, int pProvenance, int pOrdre, boolean pNouvelle, boolean pSupprime)
	{
		try
		{
			setIdClientAdressePhoto(pIdClientAdressePhoto);
			setIdUUID(pIdUUID);
			setIdClientAdresse(pIdClientAdresse);
			setIdEntreprise(pIdEntreprise);
			setPhoto(pPhoto);
			setProvientDeGoogle(pProvientDeGoogle);
			setProvenance(pProvenance);
			setOrdre(pOrdre);
			setNouvelle(pNouvelle);
			setSupprime(pSupprime);
		}
		catch(Exception e)
		{
    		Logger.e("cclient_adresse_photo.Initialisation 1", e.getMessage());
		}
	}
	
	// Initialisation de toutes les variables de la classe
	private void Initialisation()
	{
		// The defaults are provenance 1 and nouvelle true; every other field is 0, "", false or
		// null. Clear and the JSON constructor both start from these values.
		Initialisation(0, "", 0, 0, null, false, 1, 0, true, false);
	}

	// Initialisation a partir d'un objet JSON
	private void Initialisation(JSONObject objetJSON)
	{
		try
		{
			// Defaults are set first, so any key missing from the JSON, or any value that fails to
			// convert, keeps its default. A null object yields a plain default instance.
			Initialisation();
			if (objetJSON == null) return;
			
			// Each field is read in its own try, so a bad value affects only that field. Numbers
			// and booleans go through getString and then RHScript, so the JSON may carry them as
			// text.
			if (objetJSON.has(COL_ID_CLIENT_ADRESSE_PHOTO))
					try { setIdClientAdressePhoto(RHScript.StrToInt(objetJSON.getString(COL_ID_CLIENT_ADRESSE_PHOTO))); } catch(Exception e) { }
					
			if (objetJSON.has(COL_ID_UUID))
					try { setIdUUID(objetJSON.getString(COL_ID_UUID)); } catch(Exception e) { }

			if (objetJSON.has(COL_ID_CLIENT_ADRESSE))
					try { setIdClientAdresse(RHScript.StrToInt(objetJSON.getString(COL_ID_CLIENT_ADRESSE))); } catch(Exception e) { }
					
			if (objetJSON.has(COL_ID_ENTREPRISE))
					try { setIdEntreprise(RHScript.StrToInt(objetJSON.getString(COL_ID_ENTREPRISE))); } catch(Exception e) { }

			if (objetJSON.has(COL_PHOTO))
			{
				try 
				{ 
					// Il doit y avoir dans le json la photo en base64 que l'on va transformer en byte[]
					byte[] photoDecodee = Base64.decode(objetJSON.getString(COL_PHOTO), Base64.DEFAULT);
					setPhoto(photoDecodee);
				}
				catch(Exception e) 
				{
					// Text that does not decode as Base64 leaves photo null, the same as when the
					// key is absent.
					setPhoto(null);
				}
			}
			
			if (objetJSON.has(COL_PROVIENT_DE_GOOGLE))
				try { setProvientDeGoogle(RHScript.StrToBool(objetJSON.getString(COL_PROVIENT_DE_GOOGLE))); } catch(Exception e) { }

			if (objetJSON.has(COL_PROVENANCE))
				try { setProvenance(RHScript.StrToInt(objetJSON.getString(COL_PROVENANCE))); } catch(Exception e) { }


			if (objetJSON.has(COL_ORDRE))
				try { setOrdre(RHScript.StrToInt(objetJSON.getString(COL_ORDRE))); } catch(Exception e) { }

			
			if (objetJSON.has(COL_NOUVELLE))
					try { setNouvelle(RHScript.StrToBool(objetJSON.getString(COL_NOUVELLE))); } catch(Exception e) { }

			if (objetJSON.has(COL_SUPPRIME))
					try { setSupprime(RHScript.StrToBool(objetJSON.getString(COL_SUPPRIME))); } catch(Exception e) { }
		}
		catch(Exception e)
		{
    		Logger.e("cclient_adresse_photo.Initialisation 2", e.getMessage());
		}		
	}

	// Insertion de la classe dans la base de donnee
	@Override
	public long insert(Context context)
	{
		return insert(context, null);
	}
	
	public long insert()
	{
		return insert(MyApplication.getContext(), null);
	}
	
	// Insertion de la classe dans la base de donnee
	@Override
	public long insert(Context context, SQLiteAdapter pSQLiteAdapter)
	{
		// -1 is returned both when no adapter is available and when building or writing the record
		// throws; otherwise the value comes from createRecord.
		long iRetour = -1;

		// Si la connexion a la base de donne n'a pas ete faite
		if (sqLiteAdapter == null && pSQLiteAdapter == null) 
		{
			return -1;
		}

		try
		{
			// Creation de la liste a ajouter en base de donnee
			List<NameValueObjectPair<?>> lstSQLBuilder = new ArrayList<NameValueObjectPair<?>>();

			// Ajout des donnees de la classe
			lstSQLBuilder.add( new NameValueObjectPair(COL_ID_CLIENT_ADRESSE_PHOTO, id_client_adresse_photo));
			lstSQLBuilder.add( new NameValueObjectPair(COL_ID_UUID, id_uuid));
			lstSQLBuilder.add( new NameValueObjectPair(COL_ID_CLIENT_ADRESSE, id_client_adresse));
			lstSQLBuilder.add( new NameValueObjectPair(COL_ID_ENTREPRISE, id_entreprise));
			lstSQLBuilder.add( new NameValueObjectPair(COL_PHOTO, photo));
			lstSQLBuilder.add( new NameValueObjectPair(COL_PROVIENT_DE_GOOGLE, provient_de_google));
			lstSQLBuilder.add( new NameValueObjectPair(COL_PROVENANCE, provenance));
			lstSQLBuilder.add( new NameValueObjectPair(COL_ORDRE, ordre));
			lstSQLBuilder.add( new NameValueObjectPair(COL_NOUVELLE, nouvelle));
			lstSQLBuilder.add( new NameValueObjectPair(COL_SUPPRIME, supprime));

			// The adapter passed in takes precedence over the shared sqLiteAdapter. Every other
			// database method here follows the same rule.
			if (pSQLiteAdapter != null)
				iRetour = pSQLiteAdapter.createRecord(context, TABLE_NAME, lstSQLBuilder);
			else
				iRetour = sqLiteAdapter.createRecord(context, TABLE_NAME, lstSQLBuilder);
		}
		catch(Exception e)
		{
    		Logger.e("cclient_adresse_photo.insert", e.getMessage());
		}
		
		return iRetour; 
	}

	// Insertion de la classe dans la base de donnee
	public long insert(SQLiteAdapter pSQLiteAdapter)
	{
		return insert(MyApplication.getContext(), pSQLiteAdapter);
	}

	// Mise a jour de la classe dans la base de donnee
	@Override
	public boolean update(Context context)
	{
		return update(context, null);
	}

	// Mise a jour de la classe dans la base de donnee
	public boolean update()
	{
		return update(MyApplication.getContext(), null);
	}

	// Mise a jour de la classe dans la base de donnee
	@Override
	public boolean update(Context context, SQLiteAdapter pSQLiteAdapter)
	{
		// false is returned both when no adapter is available and when an exception occurs;
		// otherwise the result comes from updateRecord.
		boolean bRetour = false;

		// Si la connexion a la base de donne n'a pas ete faite
		if (sqLiteAdapter == null && pSQLiteAdapter == null) 
		{
			return false;
		}

		try
		{
			// Creation de la liste a ajouter en base de donnee
			List<NameValueObjectPair<?>> lstSQLBuilder = new ArrayList<NameValueObjectPair<?>>();

			lstSQLBuilder.add( new NameValueObjectPair(COL_ID_CLIENT_ADRESSE_PHOTO, id_client_adresse_photo));
			lstSQLBuilder.add( new NameValueObjectPair(COL_ID_UUID, id_uuid));
			lstSQLBuilder.add( new NameValueObjectPair(COL_ID_CLIENT_ADRESSE, id_client_adresse));
			lstSQLBuilder.add( new NameValueObjectPair(COL_ID_ENTREPRISE, id_entreprise));
			lstSQLBuilder.add( new NameValueObjectPair(COL_PHOTO, photo));
			lstSQLBuilder.add( new NameValueObjectPair(COL_PROVIENT_DE_GOOGLE, provient_de_google));
			lstSQLBuilder.add( new NameValueObjectPair(COL_PROVENANCE, provenance));
			lstSQLBuilder.add( new NameValueObjectPair(COL_ORDRE, ordre));
			lstSQLBuilder.add( new NameValueObjectPair(COL_NOUVELLE, nouvelle));
			lstSQLBuilder.add( new NameValueObjectPair(COL_SUPPRIME, supprime));
			
			// Les guillemets de l'UUID sont doubles pour l'echappement SQL
			String strWhereClause = COL_ID_UUID + " = \"" + String.valueOf(id_uuid).replace("\"", "\"\"") + "\"" +
					" AND " + 
					COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise);

			if (pSQLiteAdapter != null)
				bRetour = pSQLiteAdapter.updateRecord(context, TABLE_NAME, lstSQLBuilder, strWhereClause);
			else
				bRetour = sqLiteAdapter.updateRecord(context, TABLE_NAME, lstSQLBuilder, strWhereClause);
		}
		catch(Exception e)
		{
    		Logger.e("cclient_adresse_photo.update", e.getMessage());
		}
		
		return bRetour; 
	}

	// Mise a jour de la classe dans la base de donnee
	public boolean update(SQLiteAdapter pSQLiteAdapter)
	{
		return update(MyApplication.getContext(), pSQLiteAdapter);
	}

	// Insertion ou mise a jour de la classe dans la base de donnee
	public boolean insertOrUpdate(Context context)
	{
		return insertOrUpdate(context, null);
	}

	// Insertion ou mise a jour de la classe dans la base de donnee
	public boolean insertOrUpdate()
	{
		return insertOrUpdate(MyApplication.getContext(), null);
	}

	// Insertion ou mise a jour de la classe dans la base de donnee
	public boolean insertOrUpdate(Context context, SQLiteAdapter pSQLiteAdapter)
	{
		// insertOrUpdate uses the same key clause as update and delete, so the row it looks for is
		// the one those methods would touch.
		boolean bRetour = false;

		// Si la connexion a la base de donne n'a pas ete faite
		if (sqLiteAdapter == null && pSQLiteAdapter == null) 
		{
			return false;
		}

		try
		{
			// Creation de la liste a ajouter en base de donnee
			List<NameValueObjectPair<?>> lstSQLBuilder = new ArrayList<NameValueObjectPair<?>>();

			lstSQLBuilder.add( new NameValueObjectPair(COL_ID_CLIENT_ADRESSE_PHOTO, id_client_adresse_photo));
			lstSQLBuilder.add( new NameValueObjectPair(COL_ID_UUID, id_uuid));
			lstSQLBuilder.add( new NameValueObjectPair(COL_ID_CLIENT_ADRESSE, id_client_adresse));
			lstSQLBuilder.add( new NameValueObjectPair(COL_ID_ENTREPRISE, id_entreprise));
			lstSQLBuilder.add( new NameValueObjectPair(COL_PHOTO, photo));
			lstSQLBuilder.add( new NameValueObjectPair(COL_PROVIENT_DE_GOOGLE, provient_de_google));
			lstSQLBuilder.add( new NameValueObjectPair(COL_PROVENANCE, provenance));
			lstSQLBuilder.add( new NameValueObjectPair(COL_ORDRE, ordre));
			lstSQLBuilder.add( new NameValueObjectPair(COL_NOUVELLE, nouvelle));
			lstSQLBuilder.add( new NameValueObjectPair(COL_SUPPRIME, supprime));
			
			String strWhereClause = COL_ID_UUID + " = \"" + String.valueOf(id_uuid).replace("\"", "\"\"") + "\"" +
					" AND " + 
					COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise);
			
			if (pSQLiteAdapter != null)
				bRetour = pSQLiteAdapter.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, lstSQLBuilder, strWhereClause);
			else
				bRetour = sqLiteAdapter.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, lstSQLBuilder, strWhereClause);
		}
		catch(Exception e)
		{
    		Logger.e("cclient_adresse_photo.insertOrUpdate", e.getMessage());
		}
		
		return bRetour; 
	}

	// Insertion ou mise a jour de la classe dans la base de donnee
	public boolean insertOrUpdate(SQLiteAdapter pSQLiteAdapter)
	{
		return insertOrUpdate(MyApplication.getContext(), pSQLiteAdapter);
	}
	
	// Efface tous les enregistrements de la table
	public static boolean deleteAll(Context context, SQLiteAdapter pSQLiteAdapter)
	{
		boolean retour = false;
		
		// Either adapter is enough; the one passed in takes precedence.
		if (sqLiteAdapter != null || pSQLiteAdapter != null)
		{
			try
			{
				if (pSQLiteAdapter != null)
					retour = pSQLiteAdapter.deleteRecord(context, TABLE_NAME, "");
				else
					retour = sqLiteAdapter.deleteRecord(context, TABLE_NAME, "");
			}
			catch(Exception e) { }
		}
		
		return retour;
	}

	// Efface tous les enregistrements de la table
	public static boolean deleteAll(SQLiteAdapter pSQLiteAdapter)
	{
		return deleteAll(MyApplication.getContext(), pSQLiteAdapter);
	}

	// Efface tous les enregistrements de la table
	public static boolean deleteAll()
	{
		return deleteAll(MyApplication.getContext(), null);
	}

	// Efface tous les enregistrements de la table
	public static boolean deleteAll(Context context)
	{
		return deleteAll(context, null);
	}

	// Efface l'enregistrement de la base de donnee suivant l'UUID et son entreprise
	@Override
	public boolean delete(Context context)
	{
		return delete(context, null);
	}

	// Efface l'enregistrement de la base de donnee suivant l'UUID et son entreprise
	public boolean delete()
	{
		return delete(MyApplication.getContext(), null);
	}

	// Efface l'enregistrement de la base de donnee suivant l'UUID et son entreprise
	@Override
	public boolean delete(Context context, SQLiteAdapter pSQLiteAdapter)
	{
		boolean bRetour = false;
		
		// Si la connexion a la base de donne n'a pas ete faite
		if (sqLiteAdapter == null && pSQLiteAdapter == null) 
		{
			return false;
		}
			
		try
		{
			String where = COL_ID_UUID + " = \"" + String.valueOf(id_uuid).replace("\"", "\"\"") + "\"" +
						" AND " + 
						COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise);

			if (pSQLiteAdapter != null)
				bRetour = pSQLiteAdapter.deleteRecord(context, TABLE_NAME, where);
			else
				bRetour = sqLiteAdapter.deleteRecord(context, TABLE_NAME, where);
		}
		catch(Exception e)
		{
    		Logger.e("cclient_adresse_photo.delete", e.getMessage());
		}
		
		return bRetour;
	}

	// Efface l'enregistrement de la base de donnee suivant l'UUID et son entreprise
	public boolean delete(SQLiteAdapter pSQLiteAdapter)
	{
		return delete(MyApplication.getContext(), pSQLiteAdapter);
	}
	
	// Recherche la classe dans la base de donnee
	public static cclient_adresse_photo Find(Context context, SQLiteAdapter pSQLiteAdapter, String strUUID, int id_entreprise)
	{
		cclient_adresse_photo retour = null;
		
		try
		{
			// instanciation de la classe
			retour = new cclient_adresse_photo();
			retour.setIdUUID(strUUID);
			retour.setIdEntreprise(id_entreprise);
			// The keys must be set before find, since find builds its where clause from them.
			retour.find(context, pSQLiteAdapter);
			
			// Si l'UUID est vide ou si l'entreprise n'est pas positive
			if (retour.getIdUUID().compareTo("") == 0 || retour.getIdEntreprise() <= 0 || (sqLiteAdapter == null && pSQLiteAdapter == null))
				retour = null;
		}
		catch(Exception e)
		{
    		Logger.e("cclient_adresse_photo.Find", e.getMessage());
		}
		
		return retour;
	}
	
	// Recherche la classe dans la base de donnee
	public static cclient_adresse_photo Find(Context context, String strUUID, int id_entreprise)
	{
		return Find(context, null, strUUID, id_entreprise);
	}
	
	// Recherche la classe dans la base de donnee
	public static cclient_adresse_photo Find(SQLiteAdapter pSQLiteAdapter, String strUUID, int id_entreprise)
	{
		return Find(MyApplication.getContext(), pSQLiteAdapter, strUUID, id_entreprise);
	}

	// Recherche la classe dans la base de donnee
	public static cclient_adresse_photo Find(String strUUID, int id_entreprise)
	{
		return Find(MyApplication.getContext(), null, strUUID, id_entreprise);
	}

	// Recherche la classe dans la base de donnee
	public void find()
	{
		find(MyApplication.getContext(), null);
	}
	
	// Recherche la classe dans la base de donnee
	@Override
	public void find(Context context)
	{
		find(context, null);
	}
	
	// Recherche la classe dans la base de donnee
	public void find(SQLiteAdapter pSQLiteAdapter)
	{
		find(MyApplication.getContext(), pSQLiteAdapter);
	}
	
	// Recherche la classe dans la base de donnee
	@Override
	public void find(Context context, SQLiteAdapter pSQLiteAdapter)
	{
		if (sqLiteAdapter == null && pSQLiteAdapter == null) return;
		
		try
		{
			List<NameValueObjectPair<?>> retour = null;

			String where = COL_ID_UUID + " = \"" + String.valueOf(id_uuid).replace("\"", "\"\"") + "\"" +
					" AND " + 
					COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise);
			
			if (pSQLiteAdapter != null)
				retour = pSQLiteAdapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, where);
			else
				retour = sqLiteAdapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, where);
			
			// Clear must stay after the where clause is built, because it resets id_uuid and
			// id_entreprise to "" and 0. If no row comes back, the object keeps these defaults,
			// and Find relies on that to detect a miss.
			Clear();
			
			if (retour != null)
			{
	            Iterator<NameValueObjectPair<?>> it = retour.iterator();
	            
	            while (it.hasNext()) 
	            {
	                NameValueObjectPair<?> noPair = (NameValueObjectPair<?>)it.next();
	                String key = noPair.getName();
	                
	                // The casts assume the adapter returns integer columns as Integer, the photo
	                // as byte[] and boolean columns as String. A failing cast goes to the outer
	                // catch, so every field after it keeps the default set by Clear.
	                if (key.equals(COL_ID_CLIENT_ADRESSE_PHOTO)) 
	                	setIdClientAdressePhoto((Integer)noPair.getValue());
	                else if (key.equals(COL_ID_UUID)) 
	                	setIdUUID((String)noPair.getValue());
	                else if (key.equals(COL_ID_CLIENT_ADRESSE)) 
	                	setIdClientAdresse((Integer)noPair.getValue());
	                else if (key.equals(COL_ID_ENTREPRISE)) 
	                	setIdEntreprise((Integer)noPair.getValue());
	                else if (key.equals(COL_PHOTO)) 
	                	setPhoto((byte[])noPair.getValue());
	                else if (key.equals(COL_PROVIENT_DE_GOOGLE)) 
	                	setProvientDeGoogle(RHScript.StrToBool((String)noPair.getValue()));
	                else if (key.equals(COL_PROVENANCE)) 
	                	setProvenance((Integer)noPair.getValue());
	                else if (key.equals(COL_ORDRE)) 
	                	setOrdre((Integer)noPair.getValue());
	                else if (key.equals(COL_NOUVELLE)) 
	                	setNouvelle(RHScript.StrToBool((String)noPair.getValue()));
	                else if (key.equals(COL_SUPPRIME)) 
	                	setSupprime(RHScript.StrToBool((String)noPair.getValue()));
	            }
			}
		}
		catch(Exception e)
		{
    		Logger.e("cclient_adresse_photo.find", e.getMessage());
		}
	}

	// Retourne une liste de tous les enregistrements de la table
	public static ArrayList<cclient_adresse_photo> FindAll(SQLiteAdapter pSQLiteAdapter)
	{
		return FindAll(MyApplication.getContext(), pSQLiteAdapter, true);
	}
	
	// Retourne une liste de tous les enregistrements de la table
	public static ArrayList<cclient_adresse_photo> FindAll(SQLiteAdapter pSQLiteAdapter, boolean inclurSupprime)
	{
		return FindAll(MyApplication.getContext(), pSQLiteAdapter, inclurSupprime);
	}

	// Retourne une liste de tous les enregistrements de la table
	public static ArrayList<cclient_adresse_photo> FindAll()
	{
		return FindAll(MyApplication.getContext(), null, true);
	}

	// Retourne une liste de tous les enregistrements de la table
	public static ArrayList<cclient_adresse_photo> FindAll(boolean inclurSupprime)
	{
		return FindAll(MyApplication.getContext(), null, inclurSupprime);
	}
	
	// Retourne une liste de tous les enregistrements de la table
	public static ArrayList<cclient_adresse_photo> FindAll(Context context)
	{
		return FindAll(context, null, true);
	}

	// Retourne une liste de tous les enregistrements de la table
	public static ArrayList<cclient_adresse_photo> FindAll(Context context, boolean inclurSupprime)
	{
		return FindAll(context, null, inclurSupprime);
	}
	
	// Retourne une liste de tous les enregistrements de la table
	public static ArrayList<cclient_adresse_photo> FindAll(Context context, SQLiteAdapter pSQLiteAdapter)
	{
		return FindAll(context, pSQLiteAdapter, true);
	}

	// Retourne une liste de tous les enregistrements de la table
	public static ArrayList<cclient_adresse_photo> FindAll(Context context, SQLiteAdapter pSQLiteAdapter, boolean inclurSupprime)
	{
		// Instanciation d'une classe vide
		cclient_adresse_photo tempClient = new cclient_adresse_photo();
		
		// Execution de la fonction
		return tempClient.findAll(context, pSQLiteAdapter, inclurSupprime);
	}

	// Retourne une liste de tous les enregistrements de la table
	public ArrayList<cclient_adresse_photo> findAll()
	{
		return findAll(MyApplication.getContext(), true);
	}
	
	// Retourne une liste de tous les enregistrements de la table
	public ArrayList<cclient_adresse_photo> findAll(boolean inclurSupprime)
	{
		return findAll(MyApplication.getContext(), inclurSupprime);
	}

	// Retourne une liste de tous les enregistrements de la table
	@Override
	public ArrayList<cclient_adresse_photo> findAll(Context context)
	{
		return findAll(context, null, true);
	}

	// Retourne une liste de tous les enregistrements de la table
	public ArrayList<cclient_adresse_photo> findAll(SQLiteAdapter pSQLiteAdapter)
	{
		return findAll(MyApplication.getContext(), pSQLiteAdapter, true);
	}
	
	// Retourne une liste de tous les enregistrements de la table
	public ArrayList<cclient_adresse_photo> findAll(Context context, boolean inclurSupprime)
	{
		return findAll(context, null, inclurSupprime);
	}

	// Retourne une liste de tous les enregistrements de la table
	public ArrayList<cclient_adresse_photo> findAll(SQLiteAdapter pSQLiteAdapter, boolean inclurSupprime)
	{
		return findAll(MyApplication.getContext(), pSQLiteAdapter, inclurSupprime);
	}
	
	// Retourne une liste de tous les enregistrements de la table
	@Override
	public ArrayList<cclient_adresse_photo> findAll(Context context, SQLiteAdapter pSQLiteAdapter)
	{
		return findAll(context, pSQLiteAdapter, true);
	}

	// Retourne une liste de tous les enregistrements de la table
	public ArrayList<cclient_adresse_photo> findAll(Context context, SQLiteAdapter pSQLiteAdapter, boolean inclurSupprime)
	{
		// Returns null when no adapter is available or the fetch gives null, and an empty list
		// when the table has no matching row.
		if (sqLiteAdapter == null && pSQLiteAdapter == null) return null;
		
		ArrayList<cclient_adresse_photo> retour = null;
		
		try
		{
            ArrayList<ArrayList<NameValueObjectPair<?>>> nvpListeListe = null;
                    
            if (pSQLiteAdapter != null)
            	nvpListeListe = pSQLiteAdapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, (inclurSupprime ? "" : COL_SUPPRIME + " = 0"));
            else
            	nvpListeListe = sqLiteAdapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, (inclurSupprime ? "" : COL_SUPPRIME + " = 0"));
            
			if (nvpListeListe != null)
			{
	            Iterator<ArrayList<NameValueObjectPair<?>>> itListe = nvpListeListe.iterator();
	            
	            retour = new ArrayList<cclient_adresse_photo>();
	            while (itListe.hasNext())
	            {
		            Iterator<NameValueObjectPair<?>> it = (itListe.next()).iterator();
		            cclient_adresse_photo tempClient = new cclient_adresse_photo();
		            
		            while (it.hasNext()) 
		            {
		                // The same type assumptions apply as in find. retour is created before the
		                // loop, so an exception part way through returns the rows converted so far
		                // rather than null.
		                NameValueObjectPair<?> noPair = (NameValueObjectPair<?>)it.next();
		                String key = noPair.getName();
		                
		                if (key.equals(COL_ID_CLIENT_ADRESSE_PHOTO)) 
		                	tempClient.setIdClientAdressePhoto((Integer)noPair.getValue());
		                else if (key.equals(COL_ID_UUID)) 
		                	tempClient.setIdUUID((String)noPair.getValue());
		                else if (key.equals(COL_ID_CLIENT_ADRESSE)) 
		                	tempClient.setIdClientAdresse((Integer)noPair.getValue());
		                else if (key.equals(COL_ID_ENTREPRISE)) 
		                	tempClient.setIdEntreprise((Integer)noPair.getValue());
		                else if (key.equals(COL_PHOTO)) 
		                	tempClient.setPhoto((byte[])noPair.getValue());
		                else if (key.equals(COL_PROVIENT_DE_GOOGLE)) 
		                	tempClient.setProvientDeGoogle(RHScript.StrToBool((String)noPair.getValue()));
		                else if (key.equals(COL_PROVENANCE)) 
		                	tempClient.setProvenance((Integer)noPair.getValue());
		                else if (key.equals(COL_ORDRE)) 
		                	tempClient.setOrdre((Integer)noPair.getValue());
		                else if (key.equals(COL_NOUVELLE)) 
		                	tempClient.setNouvelle(RHScript.StrToBool((String)noPair.getValue()));
		                else if (key.equals(COL_SUPPRIME)) 
		                	tempClient.setSupprime(RHScript.StrToBool((String)noPair.getValue()));
		            }
		            
		            retour.add(tempClient);
	            }
			}
		}
		catch(Exception e)
		{
    		Logger.e("cclient_adresse_photo.findAll", e.getMessage());
		}
		
		return retour; 
	}
	
	// Fonction qui va rechercher toutes les photos d'une adresse client
	public static ArrayList<cclient_adresse_photo> FindAllByIdClientAdresse(int id_entreprise, int id_client_adresse)
	{
		return FindAllByIdClientAdresse(MyApplication.getContext(), null, id_entreprise, id_client_adresse);
	}
	
	// Fonction qui va rechercher toutes les photos d'une adresse client
	public static ArrayList<cclient_adresse_photo> FindAllByIdClientAdresse(Context context, SQLiteAdapter pSQLiteAdapter, int id_entreprise, int id_client_adresse)
	{
		// Returns null when no adapter is available or the query gives null, and an empty list
		// when no row matches.
		if (sqLiteAdapter == null && pSQLiteAdapter == null) return null;
		
		ArrayList<cclient_adresse_photo> retour = null;
		
		try
		{
			// If clicence.Find(1) gives null, the method returns null before any query is run.
			clicence infoLicence = clicence.Find(1);
			if (infoLicence == null) return null;
					

			// Preparation de la requete SQL qui va recuperer les photos
			String query = "SELECT T1.*"
					+ " FROM " + TABLE_NAME + " AS T1"
					+ "\nWHERE T1." + COL_SUPPRIME + " = 0"
					+ "\n\tAND T1." + COL_ID_ENTREPRISE + " = " + Integer.toString(id_entreprise)
					+ "\n\tAND T1." + COL_ID_CLIENT_ADRESSE + " = " + Integer.toString(id_client_adresse)
					+ "\n\tAND LENGTH(T1." + COL_PHOTO + ") > 0"
					+ "\nORDER BY T1." + COL_ORDRE;
            
            ArrayList<ArrayList<NameValueObjectPair<?>>> nvpListeListe = null;
                       
			if (pSQLiteAdapter != null)
				nvpListeListe = pSQLiteAdapter.SelectQueryBLOB(context, query);
            else
				nvpListeListe = sqLiteAdapter.SelectQueryBLOB(context, query);
            
            
			if (nvpListeListe != null)
			{
	            Iterator<ArrayList<NameValueObjectPair<?>>> itListe = nvpListeListe.iterator();
	            
	            retour = new ArrayList<cclient_adresse_photo>();
	            while (itListe.hasNext())
	            {
		            Iterator<NameValueObjectPair<?>> it = (itListe.next()).iterator();
		            cclient_adresse_photo tempClient = new cclient_adresse_photo();
		            
		            while (it.hasNext()) 
		            {
		                NameValueObjectPair<?> noPair = (NameValueObjectPair<?>)it.next();
		                String key = noPair.getName();

		                // Rows from SelectQueryBLOB are converted through toString and then
		                // StrToInt or StrToBool, unlike findAll; only the photo is cast directly
		                // to byte[]. A null value throws in toString and, through the outer catch,
		                // ends the list at the rows already added.
		                if (key.equals(COL_ID_CLIENT_ADRESSE_PHOTO)) 
		                	tempClient.setIdClientAdressePhoto(RHScript.StrToInt(noPair.getValue().toString()));
		                else if (key.equals(COL_ID_UUID)) 
		                	tempClient.setIdUUID(noPair.getValue().toString());
		                else if (key.equals(COL_ID_CLIENT_ADRESSE)) 
		                	tempClient.setIdClientAdresse(RHScript.StrToInt(noPair.getValue().toString()));
		                else if (key.equals(COL_ID_ENTREPRISE)) 
		                	tempClient.setIdEntreprise(RHScript.StrToInt(noPair.getValue().toString()));
		                else if (key.equals(COL_PHOTO)) 
		                {
		                	tempClient.setPhoto((byte[])noPair.getValue());
		                }
		                else if (key.equals(COL_PROVIENT_DE_GOOGLE)) 
		                	tempClient.setProvientDeGoogle(RHScript.StrToBool(noPair.getValue().toString()));
		                else if (key.equals(COL_PROVENANCE)) 
		                	tempClient.setProvenance(RHScript.StrToInt(noPair.getValue().toString()));
		                else if (key.equals(COL_ORDRE)) 
		                	tempClient.setOrdre(RHScript.StrToInt(noPair.getValue().toString()));
		                else if (key.equals(COL_NOUVELLE)) 
		                	tempClient.setNouvelle(RHScript.StrToBool(noPair.getValue().toString()));
		                else if (key.equals(COL_SUPPRIME)) 
		                	tempClient.setSupprime(RHScript.StrToBool(noPair.getValue().toString()));
		            }
		            
		            retour.add(tempClient);
	            }
			}
		}
		catch(Exception e)
		{
    		Logger.e("croute_travail_progression.", e.getMessage());
		}
		
		return retour; 
	}

	
	// Creer un clone de la class courrante
	@Override
	public cclient_adresse_photo Clone()
	{
		// setPhoto stores the array reference as is, so the clone and the original share the same
		// photo bytes. Changing the contents of one array changes the other.
		cclient_adresse_photo retour = new cclient_adresse_photo(id_client_adresse_photo, 
				id_uuid, 
				id_client_adresse, 
				id_entreprise, 
				photo, 
				provient_de_google, 
				provenance, 
				ordre, 
				nouvelle, 
				supprime);
		
		return retour;
	}
	
	// Efface toutes les donnees de la classe
	@Override
	public void Clear()
	{
		Initialisation();
	}
	
	// Retourne un JSONArray contenant toutes les valeurs de la classe
	public static JSONArray toJSONArray(cclient_adresse_photo clientAdresse)
	{
		JSONArray retour = null;
		
		// Si l'adresse a ete entree
		if (clientAdresse != null)
		{
			retour = new JSONArray();
			try
			{		
				// Le tableau json contient les valeurs dans l'ordre des colonnes
				retour.put(clientAdresse.getIdClientAdressePhoto()); 
				retour.put(clientAdresse.getIdUUID()); 
				retour.put(clientAdresse.getIdClientAdresse()); 
				retour.put(clientAdresse.getIdEntreprise()); 
				retour.put(clientAdresse.getPhoto() == null ? null : Base64.encodeToString(clientAdresse.getPhoto(), Base64.DEFAULT)); 
				retour.put(clientAdresse.getProvientDeGoogle()); 
				retour.put(clientAdresse.getProvenance()); 
				retour.put(clientAdresse.getOrdre()); 
				retour.put(clientAdresse.getNouvelle()); 
				retour.put(clientAdresse.getSupprime()); 
			
			}
			catch(Exception e)
			{
	    		Logger.e("cclient_adresse_photo.toJSONArray 1", e.getMessage());
			}
		}
		
		return retour;
	}

	// Retourne un JSONArray contenant toutes les valeurs de la classe
	public JSONArray toJSONArray()
	{
		return toJSONArray(this);
	}
	
	
	// Retourne un JSONArray contenant toutes les valeurs de la classe
	public static JSONArray toJSONArray(cclient_adresse_photo[] listeClientAdressePhoto)
	{
		JSONArray retour = null;
		
		// Si la liste a ete entree
		if (listeClientAdressePhoto != null)
		{
			retour = new JSONArray();
			try
			{			
				// A null element throws, and the catch then returns the array holding only the
				// elements before it.
				for(int i=0; i < listeClientAdressePhoto.length ; i++) 
				{
					retour.put(listeClientAdressePhoto[i].toJSONArray());
				}
			}
			catch(Exception e)
			{
	    		Logger.e("cclient_adresse_photo.toJSONArray 2", e.getMessage());
			}
		}
		
		return retour;
	}
	
	@Override
	public String DebugInfo() {
		return DebugInfo(0);
	}

	@Override
	public String DebugInfo(int idDebugInfo) {
		// Le contenu de la photo n'est pas affiche
		return "ClientAdressePhoto{" +
		        "id_client_adresse_photo=" + RHScript.IntToStr(id_client_adresse_photo) +
		        ", id_uuid=" + id_uuid +
		        ", id_client_adresse=" + RHScript.IntToStr(id_client_adresse) +
		        ", id_entreprise=" + RHScript.IntToStr(id_entreprise) +
		        ", photo=" + (photo == null ? "null" : "...supprim\u00e9 pour optimization...") +
		        ", provient_de_google='" + RHScript.BoolToStr(provient_de_google) +
		        ", provenance=" + RHScript.IntToStr(provenance) +
		        ", ordre=" + RHScript.IntToStr(ordre) +
		        ", nouvelle=" + RHScript.BoolToStr(nouvelle) +
		        ", supprime=" + RHScript.BoolToStr(supprime) +
		      "}";
	}
	
	//<editor-fold desc="// getter / setter" defaultstate="collapsed">
	
    // Getter pour avoir la valeur de la variable id_client_adresse_photo
    public int getIdClientAdressePhoto() 
    {
        return id_client_adresse_photo;
    }

    // Setter pour entre la valeur de la variable id_client_adresse_photo
    public void setIdClientAdressePhoto(int id_client_adresse_photo) 
    {
        this.id_client_adresse_photo = id_client_adresse_photo;
    }

    // Getter pour avoir la valeur de la variable id_uuid
    public String getIdUUID() 
    {
        return id_uuid;
    }

    // Setter pour entre la valeur de la variable id_uuid
    public void setIdUUID(String id_uuid) 
    {
        // The UUID goes through StringMaxLength with 36, the length of a hyphenated UUID. The
        // value kept after this step is the one used in every key clause.
        this.id_uuid = RHScript.StringMaxLength(id_uuid, COL_ID_UUID_MAX_CHAR);
    }

    // Getter pour avoir la valeur de la variable id_client_adresse
    public int getIdClientAdresse() 
    {
        return id_client_adresse;
    }

    // Setter pour entre la valeur de la variable id_client_adresse
    public void setIdClientAdresse(int id_client_adresse) 
    {
        this.id_client_adresse = id_client_adresse;
    }
    
    // Getter pour avoir la valeur de la variable id_entreprise
    public int getIdEntreprise() 
    {
        return id_entreprise;
    }

    // Setter pour entre la valeur de la variable id_entreprise
    public void setIdEntreprise(int pID_Entreprise) 
    {
        this.id_entreprise = pID_Entreprise;
    }
    
    // Getter pour avoir la valeur de la variable photo
    public byte[] getPhoto() 
    {
        return photo;
    }

    // Setter pour entre la valeur de la variable photo
    public void setPhoto(byte[] photo) 
    {
        this.photo = photo;
    }
    
    // Getter pour avoir la valeur de la variable provient_de_google
    public Boolean getProvientDeGoogle() 
    {
        return provient_de_google;
    }

    // Setter pour entre la valeur de la variable provient_de_google
    public void setProvientDeGoogle(Boolean provient_de_google) 
    {
        // The field is a primitive boolean, so passing null to this Boolean setter throws when it
        // is unboxed. The same holds for setNouvelle and setSupprime.
        this.provient_de_google = provient_de_google;
    }

    // Getter pour avoir la valeur de la variable provenance
    public int getProvenance() 
    {
        return provenance;
    }

    // Setter pour entre la valeur de la variable provenance
    public void setProvenance(int provenance) 
    {
        this.provenance = provenance;
    }
    
    // Getter pour avoir la valeur de la variable ordre
    public int getOrdre() 
    {
        return ordre;
    }

    // Setter pour entre la valeur de la variable ordre
    public void setOrdre(int ordre) 
    {
        this.ordre = ordre;
    }
    
    // Getter pour avoir la valeur de la variable nouvelle
    public Boolean getNouvelle() 
    {
        return nouvelle;
    }

    // Setter pour entre la valeur de la variable nouvelle
    public void setNouvelle(Boolean pNouvelle) 
    {
        this.nouvelle = pNouvelle;
    }

    // Getter pour avoir la valeur de la variable supprime
    public Boolean getSupprime() 
    {
        return supprime;
    }

    // Setter pour entre la valeur de la variable supprime
    public void setSupprime(Boolean pSupprime) 
    {
        this.supprime = pSupprime;
    }

    //</editor-fold>

	// Variables de la classe
	private int id_client_adresse_photo;        // Record index
	private String id_uuid;                     // Identifiant UUID
	private int id_client_adresse;              // Index de l'adresse client
	private int id_entreprise;                  // Index de la table entreprise
	/**
	 * Null by default and whenever the JSON photo cannot be decoded. DebugInfo only reports
	 * whether it is null.
	 */
	private byte[] photo;                  		// Photo demandee
	private boolean provient_de_google;
	private int provenance;
	private int ordre;                          // Ordre d'affichage
	private boolean nouvelle;
	private boolean supprime;
}
