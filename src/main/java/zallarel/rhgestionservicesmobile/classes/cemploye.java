package zallarel.rhgestionservicesmobile.classes;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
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
 * Classe qui reprﾃｩsente un employﾃｩ.<br>
 * 
 */
public class cemploye extends DatabaseObject implements IDatabaseObject, IDebugable{

    protected static final String TABLE_NAME = "rh_gsm_temploye";
    protected static final String COL_ID_EMPLOYE = "id_employe";
    protected static final String COL_ID_ENTREPRISE = "id_entreprise";
    protected static final String COL_ID_LANGUE = "id_langue";
    protected static final String COL_NOM = "nom";
    protected static final int COL_NOM_MAX_CHAR = 25;
    protected static final String COL_PRENOM = "prenom";
    protected static final int COL_PRENOM_MAX_CHAR = 25;
    protected static final String COL_PASSWORD_MOBILE = "password_mobile";
    protected static final int COL_PASSWORD_MOBILE_MAX_CHAR = 10;
    protected static final String COL_DATE_SYNCRO = "date_syncro";
    protected static final String COL_SUPPRIME = "supprime";
    protected static final String[] COL_NAMES = {
        COL_ID_EMPLOYE, 
        COL_ID_ENTREPRISE, 
        COL_ID_LANGUE, 
        COL_NOM, 
        COL_PRENOM, 
        COL_PASSWORD_MOBILE, 
        COL_DATE_SYNCRO,
        COL_SUPPRIME,
    };
    protected static final Class[] COL_CLASSES = {
        int.class,
        int.class,
        int.class,
        String.class,
        String.class,
        String.class,
        Date.class,
        boolean.class,
    };
    
    private int id_employe;
    private int id_entreprise;
    private int id_langue;
    private String nom;
    private String prenom;
    private String password_mobile;
    private Date date_syncro;
    private boolean supprime;

    /**
     * Constructeur avec initialisation
     */
    public cemploye(){
        Initialisation();
    }

    /**
     * Constructeur avec initialisation
     * @param jsonObject - Objet JSON contenant les donnﾃｩs pour l'initialisation
     */
    public cemploye(JSONObject jsonObject){
        Initialisation(jsonObject);
    }

    /**
     * Constructeur avec initialisation
     */
    public cemploye(int id_employe, int id_entreprise, int id_langue, String nom, String prenom, String password_mobile, Date date_syncro, boolean supprime){
        Initialisation(id_employe, id_entreprise, id_langue, nom, prenom, password_mobile, date_syncro, supprime);
    }
    /**
     * Initialisation de la classe
     */
    private void Initialisation(int id_employe, int id_entreprise, int id_langue, String nom, String prenom, String password_mobile, Date date_syncro, boolean supprime){
        try {
            setIdEmploye(id_employe);
            setIdEntreprise(id_entreprise);
            setIdLangue(id_langue);
            setNom(nom);
            setPrenom(prenom);
            setPasswordMobile(password_mobile);
            setDateSyncro(date_syncro);
            setSupprime(supprime);
        }
        catch (Exception ex){
            Logger.e("cemploye.Initialisation 1", ex.getMessage());
        }
    }
    /**
     * Initialisation de la classe
     */
    private void Initialisation(){
        Initialisation(0, 0, 1, "", "", "", new Date(0), false);
    }
    /**
     * Initialisation de la classe
     * @param jsonObject - Objet JSON contenant les donnﾃｩs pour l'initialisation de la classe
     */
    private void Initialisation(JSONObject jsonObject){
        Initialisation();
        try {
            if (jsonObject != null){
                if (jsonObject.has(COL_ID_EMPLOYE)) {
                    try { setIdEmploye(RHScript.StrToInt(jsonObject.getString(COL_ID_EMPLOYE))); } catch (Exception ex) {}
                }
                if (jsonObject.has(COL_ID_ENTREPRISE)) {
                    try { setIdEntreprise(RHScript.StrToInt(jsonObject.getString(COL_ID_ENTREPRISE))); } catch (Exception ex) {}
                }
                if (jsonObject.has(COL_ID_LANGUE)) {
                    try { setIdLangue(RHScript.StrToInt(jsonObject.getString(COL_ID_LANGUE))); } catch (Exception ex) {}
                }
                if (jsonObject.has(COL_NOM)) {
                    try { setNom(jsonObject.getString(COL_NOM)); } catch (Exception ex) {}
                }
                if (jsonObject.has(COL_PRENOM)) {
                    try { setPrenom(jsonObject.getString(COL_PRENOM)); } catch (Exception ex) {}
                }
                if (jsonObject.has(COL_PASSWORD_MOBILE)) {
                    try { setPasswordMobile(jsonObject.getString(COL_PASSWORD_MOBILE)); } catch (Exception ex) {}
                }
                if (jsonObject.has(COL_DATE_SYNCRO)) {
                    try { setDateSyncro(RHScript.SQLiteDateTimeToDateTime(jsonObject.getString(COL_DATE_SYNCRO))); } catch (Exception ex) {}
                }
                if (jsonObject.has(COL_SUPPRIME)) {
                    try { setSupprime(RHScript.StrToBool(jsonObject.getString(COL_SUPPRIME))); } catch (Exception ex) {}
                }
            }
        }
        catch (Exception ex){
            Logger.e("cemploye.Initialisation 2", ex.getMessage());
        }
    } 
    
    /**
     * Insrﾃｨre un objet dans la bd
     * @param context - Contexte de l'application
     * @return le résultat de l'insertion, -1 en cas d'échec
     */
    @Override
    public long insert(Context context){
        return this.insert(context, null);
    }

    /**
     * Insrﾃｨre un objet dans la bd
     * @return le résultat de l'insertion, -1 en cas d'échec
     */
    public long insert(){
        return this.insert(MyApplication.getContext(), null);
    }
    
    @Override
    public long insert(Context context, SQLiteAdapter sqLiteAdapter){
        long retour = -1;
        if ((this.sqLiteAdapter != null) || (sqLiteAdapter != null)) {
            try{
                //Crﾃｩer la liste des champs ﾃ insﾃｩrer
                List<NameValueObjectPair<?>> values; 
                values = new ArrayList<NameValueObjectPair<?>>();        
                //Ajout de chaque champs  insﾃｩrer dans la liste
                values.add(new NameValueObjectPair(COL_ID_EMPLOYE, this.id_employe));
                values.add(new NameValueObjectPair(COL_ID_ENTREPRISE, this.id_entreprise));
                values.add(new NameValueObjectPair(COL_ID_LANGUE, this.id_langue)); 
                values.add(new NameValueObjectPair(COL_NOM, this.nom)); 
                values.add(new NameValueObjectPair(COL_PRENOM, this.prenom)); 
                values.add(new NameValueObjectPair(COL_PASSWORD_MOBILE, RHScript.DES_Encrypt(this.password_mobile))); 
                values.add(new NameValueObjectPair(COL_DATE_SYNCRO, this.date_syncro)); 
                values.add(new NameValueObjectPair(COL_SUPPRIME, this.supprime)); 
                //Crﾃｩer l'enregistrement
                if (sqLiteAdapter != null) retour = sqLiteAdapter.createRecord(context, TABLE_NAME, values);
                else retour = this.sqLiteAdapter.createRecord(context, TABLE_NAME, values);
            }
            catch (Exception ex){
                Logger.e("cemploye.insert", ex.getMessage());
            }        
        }
        return retour;
    } 
    
    /**
     * Insrﾃｨre un objet dans la bd
     * @param sqLiteAdapter - Instance oﾃｹ sera insﾃｩrﾃｩ l'objet
     * @return le résultat de l'insertion, -1 en cas d'échec
     */
    public long insert(SQLiteAdapter sqLiteAdapter){
        return this.insert(MyApplication.getContext(), sqLiteAdapter);
    }

    /**
     * Mettre ﾃ jour un objet
     * @param context - Contexte de l'application
     * @return Vrai, si un objet a ﾃｩtﾃｩ mis ﾃ jour, Faux, autrement
     */
    @Override
    public boolean update(Context context){
        return this.update(context, null);
    }

    /**
     * Mettre ﾃ jour un objet
     * @return Vrai, si un objet a ﾃｩtﾃｩ mis ﾃ jour, Faux, autrement
     */
    public boolean update(){
        return this.update(MyApplication.getContext(), null);
    }
    
    /**
     * Mettre ﾃ jour un objet
     * @param context - Contexte de l'application
     * @param sqLiteAdapter - Instance oﾃｹ sera mis ﾃ jour l'objet
     * @return Vrai, si un objet a ﾃｩtﾃｩ mis ﾃ jour, Faux, autrement
     */
    @Override
    public boolean update(Context context, SQLiteAdapter sqLiteAdapter){
        boolean retour = false;
        if ((this.sqLiteAdapter != null) || (sqLiteAdapter != null)) {
            try{
                //Crﾃｩer la liste des champs ﾃ mettre ﾃ jour
                List<NameValueObjectPair<?>> values; 
                values = new ArrayList<NameValueObjectPair<?>>();        
                //Ajout de chaque champs  insﾃｩrer dans la liste
                values.add(new NameValueObjectPair(COL_ID_LANGUE, this.id_langue)); 
                values.add(new NameValueObjectPair(COL_NOM, this.nom)); 
                values.add(new NameValueObjectPair(COL_PRENOM, this.prenom)); 
                values.add(new NameValueObjectPair(COL_PASSWORD_MOBILE, RHScript.DES_Encrypt(this.password_mobile))); 
                values.add(new NameValueObjectPair(COL_DATE_SYNCRO, this.date_syncro)); 
                values.add(new NameValueObjectPair(COL_SUPPRIME, this.supprime)); 
                //Mettre ﾃ jour l'enregistrement
                String linkedField = COL_ID_EMPLOYE + " = " + Integer.toString(this.id_employe) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(this.id_entreprise);
                if (sqLiteAdapter != null) retour = sqLiteAdapter.updateRecord(context, TABLE_NAME, values, linkedField);
                else retour = this.sqLiteAdapter.updateRecord(context, TABLE_NAME, values, linkedField);
            }
            catch (Exception ex){
                Logger.e("cemploye.update", ex.getMessage());
            }
        }
        return retour;
    }

    /**
     * Mettre ﾃ jour un objet
     * @param sqLiteAdapter - Instance oﾃｹ sera mis ﾃ jour l'objet
     * @return Vrai, si un objet a ﾃｩtﾃｩ mis ﾃ jour, Faux, autrement
     */
    public boolean update(SQLiteAdapter sqLiteAdapter){
        return this.update(MyApplication.getContext(), sqLiteAdapter);
    }

    /**
     * Insrﾃｨre ou mettre ﾃ jour un objet
     * @param context - Contexte de l'application
     * @return un objet a ﾃｩtﾃｩ insﾃｩrer, Faux, autrement
     */
    public boolean insertOrUpdate(Context context){
        return this.insertOrUpdate(context, null);
    }

    /**
     * Insrﾃｨre ou mettre ﾃ jour un objet
     * @return un objet a ﾃｩtﾃｩ insﾃｩrer, Faux, autrement
     */
    public boolean insertOrUpdate(){
        return this.insertOrUpdate(MyApplication.getContext());
    }
    
    /**
     * Insrﾃｨre ou mettre ﾃ jour un objet
     * @param sqLiteAdapter - Instance oﾃｹ sera insﾃｩrﾃｩ l'objet
     * @return un objet a ﾃｩtﾃｩ insﾃｩrer, Faux, autrement
     */
    public boolean insertOrUpdate(Context context, SQLiteAdapter sqLiteAdapter){
        boolean retour = false;
        if ((this.sqLiteAdapter != null) || (sqLiteAdapter != null)) {
            try{
                //Crﾃｩer la liste des champs ﾃ insﾃｩrer
                List<NameValueObjectPair<?>> values; 
                values = new ArrayList<NameValueObjectPair<?>>();        
                //Ajout de chaque champs  insﾃｩrer dans la liste
                values.add(new NameValueObjectPair(COL_ID_EMPLOYE, this.id_employe));
                values.add(new NameValueObjectPair(COL_ID_ENTREPRISE, this.id_entreprise));
                values.add(new NameValueObjectPair(COL_ID_LANGUE, this.id_langue)); 
                values.add(new NameValueObjectPair(COL_NOM, this.nom)); 
                values.add(new NameValueObjectPair(COL_PRENOM, this.prenom)); 
                values.add(new NameValueObjectPair(COL_PASSWORD_MOBILE, RHScript.DES_Encrypt(this.password_mobile))); 
                values.add(new NameValueObjectPair(COL_DATE_SYNCRO, this.date_syncro)); 
                values.add(new NameValueObjectPair(COL_SUPPRIME, this.supprime)); 
                //Insrﾃｩr ou mettre ﾃ jour l'enregistrement
                String linkedField = COL_ID_EMPLOYE + " = " + Integer.toString(this.id_employe) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(this.id_entreprise);
                if (sqLiteAdapter != null) retour = sqLiteAdapter.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, values, linkedField);
                else retour = this.sqLiteAdapter.createOrUpdateRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, values, linkedField);
            }
            catch (Exception ex){
                Logger.e("cemploye.insertOrUpdate", ex.getMessage());
            }        
        }
        return retour;
    } 
    
    /**
     * Insrﾃｨre ou mettre ﾃ jour un objet
     * @param sqLiteAdapter - Instance oﾃｹ sera insﾃｩrﾃｩ l'objet
     * @return un objet a ﾃｩtﾃｩ insﾃｩrer, Faux, autrement
     */
    public boolean insertOrUpdate(SQLiteAdapter sqLiteAdapter){
        return this.insertOrUpdate(MyApplication.getContext(), sqLiteAdapter);
    } 
    
    /**
     * Effacer tous enregistrements
     * @param sqLiteAdapter - Instance oﾃｹ sera Effacer l'objet
     * @return un objet a ﾃｩtﾃｩ Effacer, Faux, autrement
     */
    public static boolean deleteAll(Context context, SQLiteAdapter sqLiteAdapter){
        boolean retour = false;
        if ((DatabaseObject.sqLiteAdapter != null) || (sqLiteAdapter != null)) {
            try{
                if (sqLiteAdapter != null) retour = sqLiteAdapter.deleteRecord(context, TABLE_NAME, "");
                else retour = DatabaseObject.sqLiteAdapter.deleteRecord(context, TABLE_NAME, "");
            }
            catch (Exception ex){}        
        }
        return retour;
    } 
    
    /**
     * Effacer tous enregistrements
     * @param sqLiteAdapter - Instance oﾃｹ sera Effacer l'objet
     * @return un objet a ﾃｩtﾃｩ Effacer, Faux, autrement
     */
    public static boolean deleteAll(SQLiteAdapter sqLiteAdapter){
        return deleteAll(MyApplication.getContext(), sqLiteAdapter);
    } 
    
    /**
     * Effacer tous enregistrements
     * @return un objet a ﾃｩtﾃｩ Effacer, Faux, autrement
     */
    public static boolean deleteAll(){
        return deleteAll(MyApplication.getContext(), null);
    } 
    
    /**
     * Effacer tous enregistrements
     * @param context - Contexte de l'application
     * @return un objet a ﾃｩtﾃｩ Effacer, Faux, autrement
     */
    public static boolean deleteAll(Context context){
        return deleteAll(context, null);
    } 
    
    /**
     * Effacer un enregistrement
     * @param context - Contexte de l'application
     * @return un objet a ﾃｩtﾃｩ Effacer, Faux, autrement
     */
    @Override
    public boolean delete(Context context){
        return this.delete(context, null);
    }
    /**
     * Effacer un enregistrement
     * @return un objet a ﾃｩtﾃｩ Effacer, Faux, autrement
     */
    public boolean delete(){
        return this.delete(MyApplication.getContext(), null);
    }
    
    /**
     * Effacer un enregistrement
     * @param sqLiteAdapter - Instance oﾃｹ sera Effacer l'objet
     * @return un objet a ﾃｩtﾃｩ Effacer, Faux, autrement
     */
    @Override
    public boolean delete(Context context, SQLiteAdapter sqLiteAdapter){
        boolean retour = false;
        if ((this.sqLiteAdapter != null) || (sqLiteAdapter != null)) {
            try{
                String linkedField = COL_ID_EMPLOYE + " = " + Integer.toString(this.id_employe) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(this.id_entreprise);
                if (sqLiteAdapter != null) retour = sqLiteAdapter.deleteRecord(context, TABLE_NAME, linkedField);
                else retour = this.sqLiteAdapter.deleteRecord(context, TABLE_NAME, linkedField);
            }
            catch (Exception ex){
                Logger.e("cemploye.delete", ex.getMessage());
            }        
        }
        return retour;
    }
    
     /**
     * Effacer un enregistrement
     * @param sqLiteAdapter - Instance oﾃｹ sera Effacer l'objet
     * @return un objet a ﾃｩtﾃｩ Effacer, Faux, autrement
     */
    public boolean delete(SQLiteAdapter sqLiteAdapter ){
        return this.delete(MyApplication.getContext(), sqLiteAdapter);
    } 
    
    /**
     * Trouver un objet avec des valeurs spﾃｩcifiques
     * @param idEmploye - identifiant de l'employﾃｩ ﾃ trouver
     * @param idEntreprise - identifiant de l'entreprise de l'employﾃｩ ﾃ trouver
     * @return Objet contenant les valeurs de l'enregistremen si trouver, null autrement
     */
    public static cemploye Find(Context context, int idEmploye, int idEntreprise){
        return Find(context, null, idEmploye, idEntreprise);
    }
    
    /**
     * Trouver un objet avec des valeurs spﾃｩcifiques
     * @param idEmploye - identifiant de l'employﾃｩ ﾃ trouver
     * @param idEntreprise - identifiant de l'entreprise de l'employﾃｩ ﾃ trouver
     * @return Objet contenant les valeurs de l'enregistremen si trouver, null autrement
     */
    public static cemploye Find(int idEmploye, int idEntreprise){
        return Find(MyApplication.getContext(), null, idEmploye, idEntreprise);
    }
    
    /**
     * Trouver un objet avec des valeurs spﾃｩcifiques
     * @param sqLiteAdapter - Instance oﾃｹ sera trouver l'objet
     * @param idEmploye - identifiant de l'employﾃｩ ﾃ trouver
     * @param idEntreprise - identifiant de l'entreprise de l'employﾃｩ ﾃ trouver
     * @return Objet contenant les valeurs de l'enregistremen si trouver, null autrement
     */
    public static cemploye Find(SQLiteAdapter sqLiteAdapter, int idEmploye, int idEntreprise){
        return Find(MyApplication.getContext(), sqLiteAdapter, idEmploye, idEntreprise);
    }
 
    /**
     * Trouver un objet avec des valeurs spﾃｩcifiques
     * @param sqLiteAdapter - Instance oﾃｹ sera trouver l'objet
     * @param idEmploye - identifiant de l'employﾃｩ ﾃ trouver
     * @param idEntreprise - identifiant de l'entreprise de l'employﾃｩ ﾃ trouver
     * @return Objet contenant les valeurs de l'enregistremen si trouver, null autrement
     */
    public static cemploye Find(Context context, SQLiteAdapter sqLiteAdapter, int idEmploye, int idEntreprise){
        cemploye objet = null;
        try {
            objet = new cemploye();
            objet.setIdEmploye(idEmploye);
            objet.setIdEntreprise(idEntreprise);
            objet.find(context, sqLiteAdapter);
            if  ((objet.getIdEmploye() <= 0) ||(objet.getIdEntreprise() <= 0) || (DatabaseObject.sqLiteAdapter == null && sqLiteAdapter == null)) objet = null;
        }
        catch (Exception ex) {
            Logger.e("cemploye.Find", ex.getMessage());
        }
        return objet;        
    }
 
    /**
     * Trouver un objet avec des valeurs spﾃｩcifiques
     */
    public void find(){
        this.find(MyApplication.getContext());
    }
    
    /**
     * Trouver un objet avec des valeurs spﾃｩcifiques
     * @param context - Contexte de l'application
     */
    @Override
    public void find(Context context){
        this.find(context, null);
    }

    /**
     * Trouver un objet avec des valeurs spﾃｩcifiques
     * @param sqLiteAdapter - Instance oﾃｹ sera trouver l'objet
     */
    public void find(SQLiteAdapter sqLiteAdapter){
        this.find(MyApplication.getContext(), sqLiteAdapter);
    }
    
    /**
     * Trouver un objet avec des valeurs spﾃｩcifiques
     * @param context - Contexte de l'application
     * @param sqLiteAdapter - Instance oﾃｹ sera trouver l'objet
     */
    @Override
    public void find(Context context, SQLiteAdapter sqLiteAdapter){
        if ((DatabaseObject.sqLiteAdapter != null) || (sqLiteAdapter != null)) {
            try {
                //Rﾃｩcupﾃｩrer l'enregistrement dans la bd
                ArrayList<NameValueObjectPair<?>> row = null;
                String linkedField = COL_ID_EMPLOYE + " = " + Integer.toString(this.id_employe) + " AND " + COL_ID_ENTREPRISE + " = " + Integer.toString(this.id_entreprise);
                if (sqLiteAdapter != null) row = sqLiteAdapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, linkedField);
                else row = DatabaseObject.sqLiteAdapter.fetchRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, linkedField);
                //Mettre ﾃ jour les valeurs de l'objet courant
                this.Clear();
                if (row != null){
                    for (NameValueObjectPair<?> nameValueObjectPair : row) {
                        String colName = nameValueObjectPair.getName();
                        if (colName.equals(COL_ID_EMPLOYE)) this.setIdEmploye((Integer)nameValueObjectPair.getValue());
                        else if (colName.equals(COL_ID_ENTREPRISE)) this.setIdEntreprise((Integer)nameValueObjectPair.getValue());
                        else if (colName.equals(COL_ID_LANGUE)) this.setIdLangue((Integer)nameValueObjectPair.getValue());
                        else if (colName.equals(COL_NOM)) this.setNom((String)nameValueObjectPair.getValue());
                        else if (colName.equals(COL_PRENOM)) this.setPrenom((String)nameValueObjectPair.getValue());
                        else if (colName.equals(COL_PASSWORD_MOBILE)) this.setPasswordMobile(RHScript.DES_Decrypt((String)nameValueObjectPair.getValue()));
                        else if (colName.equals(COL_DATE_SYNCRO)) this.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String)nameValueObjectPair.getValue()));
                        else if (colName.equals(COL_SUPPRIME)) this.setSupprime(RHScript.StrToBool((String)nameValueObjectPair.getValue()));
                    }
                }
            }
            catch (Exception ex) {
                Logger.e("cemploye.find", ex.getMessage());
            }        
        }       
    }
 
    /**
     * Trouver tous les objets trouver dans la bd
     * 
     * @return Une liste d'objets trouver dans la bd
     */
    public static ArrayList<cemploye> FindAll(){
        return FindAll(MyApplication.getContext(), null, true);
    }

    /**
     * Trouver tous les objets trouver dans la bd
     * 
     * @return Une liste d'objets trouver dans la bd
     */
    public static ArrayList<cemploye> FindAll(boolean inclureSupprimer){
        return FindAll(MyApplication.getContext(), null, inclureSupprimer);
    }
    
    /**
     * Trouver tous les objets trouver dans la bd
     * @param context - Contexte de l'application
     * @return Une liste d'objets trouver dans la bd
     */
    public static ArrayList<cemploye> FindAll(Context context){
        return FindAll(context, null, true);
    }

    /**
     * Trouver tous les objets trouver dans la bd
     * @param context - Contexte de l'application
     * @return Une liste d'objets trouver dans la bd
     */
    public static ArrayList<cemploye> FindAll(Context context, boolean inclureSupprimer){
        return FindAll(context, null, inclureSupprimer);
    }
    
    /**
     * Trouver tous les objets trouver dans la bd
     * @param sqLiteAdapter - Instance ﾃ laquelle faire la recherche
     * @return Une liste d'objets trouver dans la bd
     */
    public static ArrayList<cemploye> FindAll(SQLiteAdapter sqLiteAdapter, boolean inclureSupprimer){
        return FindAll(MyApplication.getContext(), sqLiteAdapter, inclureSupprimer);
    }
    /**
     * Trouver tous les objets trouver dans la bd
     * @param sqLiteAdapter - Instance ﾃ laquelle faire la recherche
     * @return Une liste d'objets trouver dans la bd
     */
    public static ArrayList<cemploye> FindAll(SQLiteAdapter sqLiteAdapter){
        return FindAll(MyApplication.getContext(), sqLiteAdapter, true);
    }

    /**
     * Trouver tous les objets trouver dans la bd
     * @param context - Contexte de l'application
     * @param sqLiteAdapter - Instance ﾃ laquelle faire la recherche
     * @return Une liste d'objets trouver dans la bd
     */
    public static ArrayList<cemploye> FindAll(Context context, SQLiteAdapter sqLiteAdapter){
        return FindAll(context, sqLiteAdapter, true);
    }

    /**
     * Trouver tous les objets trouver dans la bd
     * @param context - Contexte de l'application
     * @param sqLiteAdapter - Instance ﾃ laquelle faire la recherche
     * @return Une liste d'objets trouver dans la bd
     */
    public static ArrayList<cemploye> FindAll(Context context, SQLiteAdapter sqLiteAdapter, boolean inclureSupprimer){
        cemploye objet = new cemploye();
        return objet.findAll(context, sqLiteAdapter, inclureSupprimer);
    }
    
    /**
     * Trouver tous les objets trouver dans la bd
     * 
     * @return Une liste d'objets trouver dans la bd
     */
    public ArrayList<cemploye> findAll(){
        return findAll(MyApplication.getContext(), null, true);
    }
    
    /**
     * Trouver tous les objets trouver dans la bd
     * 
     * @return Une liste d'objets trouver dans la bd
     */
    public ArrayList<cemploye> findAll(boolean inclureSupprimer){
        return findAll(MyApplication.getContext(), null, inclureSupprimer);
    }
    /**
     * Trouver tous les objets trouver dans la bd
     * 
     * @param context - Contexte de l'application
     * @return Une liste d'objets trouver dans la bd
     */
    @Override
    public ArrayList<cemploye> findAll(Context context){
        return this.findAll(context, null, true);
    }
    
    /**
     * Trouver tous les objets trouver dans la bd
     * 
     * @param context - Contexte de l'application
     * @return Une liste d'objets trouver dans la bd
     */
    public ArrayList<cemploye> findAll(Context context, boolean inclureSupprimer){
        return this.findAll(context, null, inclureSupprimer);
    }

    /**
     * Trouver tous les objets trouver dans la bd
     * @param sqLiteAdapter - Instance ﾃ laquelle faire la recherche
     * @return Une liste d'objets trouver dans la bd
     */
    public ArrayList<cemploye> findAll(SQLiteAdapter sqLiteAdapter){
        return this.findAll(MyApplication.getContext(), sqLiteAdapter, true);
    }

    /**
     * Trouver tous les objets trouver dans la bd
     * @param sqLiteAdapter - Instance ﾃ laquelle faire la recherche
     * @return Une liste d'objets trouver dans la bd
     */
    public ArrayList<cemploye> findAll(boolean inclureSupprimer, SQLiteAdapter sqLiteAdapter){
        return this.findAll(MyApplication.getContext(), sqLiteAdapter, inclureSupprimer);
    }
    
    /**
     * Trouver tous les objets trouver dans la bd
     * @param sqLiteAdapter - Instance ﾃ laquelle faire la recherche
     * @return Une liste d'objets trouver dans la bd
     */
    @Override
    public ArrayList<cemploye> findAll(Context context, SQLiteAdapter sqLiteAdapter){
       return this.findAll(context, sqLiteAdapter, true);
    }
    
    /**
     * Trouver tous les objets trouver dans la bd
     * @param sqLiteAdapter - Instance ﾃ laquelle faire la recherche
     * @return Une liste d'objets trouver dans la bd
     */
    public ArrayList<cemploye> findAll(Context context, SQLiteAdapter sqLiteAdapter, boolean inclureSupprimer){
        ArrayList<cemploye> retour = null;
        if ((this.sqLiteAdapter != null) || (sqLiteAdapter != null)) {
            try{
                ArrayList<ArrayList<NameValueObjectPair<?>>> row;
                String linkedField = (inclureSupprimer ? "" : COL_SUPPRIME + " = 0");
                if (sqLiteAdapter != null) row = sqLiteAdapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, linkedField);
                else row = this.sqLiteAdapter.fetchAllRecord(context, TABLE_NAME, COL_NAMES, COL_CLASSES, linkedField);
                if (row != null) {
                    Iterator<ArrayList<NameValueObjectPair<?>>> it = row.iterator();
                    retour = new ArrayList<cemploye>();
                    //Faire une boucle avec tous les enregistremens trouver
                    while(it.hasNext()) {
                        ArrayList<NameValueObjectPair<?>> arrayList = it.next();
                        Iterator<NameValueObjectPair<?>> it1 = arrayList.iterator();
                        cemploye objet = new cemploye();
                        //Convertir les valeurs de l'enregistrement en objet
                        while (it1.hasNext()) {
                            NameValueObjectPair<?> nameValueObjectPair = it1.next();
                            String colName = nameValueObjectPair.getName();
                            if (colName.equals(COL_ID_EMPLOYE)) objet.setIdEmploye((Integer)nameValueObjectPair.getValue());
                            else if (colName.equals(COL_ID_ENTREPRISE)) objet.setIdEntreprise((Integer)nameValueObjectPair.getValue());
                            else if (colName.equals(COL_ID_LANGUE)) objet.setIdLangue((Integer)nameValueObjectPair.getValue());
                            else if (colName.equals(COL_NOM)) objet.setNom((String)nameValueObjectPair.getValue());
                            else if (colName.equals(COL_PRENOM)) objet.setPrenom((String)nameValueObjectPair.getValue());
                            else if (colName.equals(COL_PASSWORD_MOBILE)) objet.setPasswordMobile(RHScript.DES_Decrypt((String)nameValueObjectPair.getValue()));
                            else if (colName.equals(COL_DATE_SYNCRO)) objet.setDateSyncro(RHScript.SQLiteDateTimeToDateTime((String)nameValueObjectPair.getValue()));
                            else if (colName.equals(COL_SUPPRIME)) objet.setSupprime(RHScript.StrToBool((String)nameValueObjectPair.getValue()));
                        }
                        //Ajouter l'objet courant  la liste retoure
                        retour.add(objet);
                    }
                }
            }
            catch (Exception ex){
                Logger.e("cemploye.findAll", ex.getMessage());
            }
        }
        return retour;
    } 
    
    @Override
    public cemploye Clone() {
        return new cemploye(this.id_employe, this.id_entreprise, this.id_langue, this.nom, this.prenom, this.password_mobile, this.date_syncro, this.supprime);
    }

    @Override
    public void Clear() {
        this.Initialisation();
    }
    
    public static JSONArray toJSONArray(cemploye objet){
        JSONArray retour = null;
        //Vﾃｩrifier l'objet
        if (objet == null) retour = null;
        else {
            retour = new JSONArray();
            try {
                retour.put(objet.getIdEmploye());
                retour.put(objet.getIdEntreprise());
                retour.put(objet.getIdLangue());
                retour.put(objet.getNom());
                retour.put(objet.getPrenom());
                retour.put(objet.getPasswordMobile());
                retour.put(RHScript.DateTimeToSQLite(objet.getDateSyncro()));
                retour.put(objet.getSupprime());
            }
            catch (Exception ex){
                Logger.e("cemploye.toJSONArray 1", ex.getMessage());
            }
        }
        return retour;
    }
    
    public JSONArray toJSONArray(){
        return cemploye.toJSONArray(this);
    }
    
    public static JSONArray toJSONArray(cemploye[] objet){
        JSONArray retour = null;
        //Vﾃｩrifier l'objet
        if (objet == null) retour = null;
        else {
            retour = new JSONArray();
            try {
                for (int i = 0; i < objet.length; i++){
                    retour.put(objet[i].toJSONArray());
                }
            }
            catch (Exception ex){
                Logger.e("cemploye.toJSONArray 2", ex.getMessage());
            }
        }
        return retour;
    }

    @Override
    public String DebugInfo(){
        return this.DebugInfo(0);
    }
    
    @Override
    public String DebugInfo(int idDebugInfo) {
        return  "Employe{" + 
                "id_employe=" + RHScript.IntToStr(id_employe) + 
                ", id_entreprise=" + RHScript.IntToStr(id_entreprise) + 
                ", id_langue=" + RHScript.IntToStr(id_langue) + 
                ", nom='" + nom + '\'' + 
                ", prenom='" + prenom + '\'' + 
                ", password_mobile='" + password_mobile + '\'' + 
                ", date_syncro=" + RHScript.DateTimeToSQLite(date_syncro) + 
                ", supprime=" + RHScript.BoolToStr(supprime) + 
                '}';
    }

    /**
     * @return Clﾃｩ primaire : Identifiqtion de l'employﾃｩ <br>Clﾃｩ primaire ( ﾃ l'intﾃｩrier d'une entreprise )
     */
    public int getIdEmploye() {
        return id_employe;
    }

    /**
     * @param code_employe Clﾃｩ primaire : Identifiqtion de l'employﾃｩ
     */
    public void setIdEmploye(int code_employe) {
        this.id_employe = code_employe;
    }
    /**
     * @return Clﾃｩ primaire : Identifiqtion de l'entreprise
     */
    public int getIdEntreprise() {
        return id_entreprise;
    }

    /**
     * @param id_entreprise Clﾃｩ primaire : Identifiqtion de l'entreprise
     */
    public void setIdEntreprise(int id_entreprise) {
        this.id_entreprise = id_entreprise;
    }

    /**
     * @return la langue associﾃｩ ﾃ l'employﾃｩ
     */
    public int getIdLangue() {
        return id_langue;
    }

    /**
     * @param id_langue la langue associﾃｩ ﾃ l'employﾃｩ
     */
    public void setIdLangue(int id_langue) {
        this.id_langue = id_langue;
    }

    /**
     * @return le nom de l'employﾃｩ
     */
    public String getNom() {
        return nom;
    }

    /**
     * @param nom le nom de l'employﾃｩ
     */
    public void setNom(String nom) {
        this.nom = RHScript.StringMaxLength(nom, COL_NOM_MAX_CHAR);
    }

    /**
     * @return le prﾃｩnom de l'employﾃｩ
     */
    public String getPrenom() {
        return prenom;
    }

    /**
     * @param prenom le prﾃｩnom de l'employﾃｩ
     */
    public void setPrenom(String prenom) {
        this.prenom = RHScript.StringMaxLength(prenom, COL_PRENOM_MAX_CHAR);
    }

    /**
     * @return le mot d'accès de l'application mobile
     */
    public String getPasswordMobile() {
        return password_mobile;
    }

    /**
     * @param password_mobile le mot d'accès de l'application mobile
     */
    public void setPasswordMobile(String password_mobile) {
        this.password_mobile = RHScript.StringMaxLength(password_mobile, COL_PASSWORD_MOBILE_MAX_CHAR);
    }

    /**
     * @return la date et l'heure de la derniﾃｨre synchronisation ou valeur par dﾃｩfaut
     */
    public Date getDateSyncro() {
        return date_syncro;
    }

    /**
     * @param date_syncro la date et l'heure de la derniﾃｨre synchronisation ou valeur par dﾃｩfaut
     */
    public void setDateSyncro(Date date_syncro) {
        this.date_syncro = date_syncro;
    }

    /**
     * @return "Vrai", si l'enregistrement est supprimﾃｩ de la bd, "Faux", autrement
     */
    public Boolean getSupprime() {
        return supprime;
    }

    /**
     * @param supprime "Vrai", si l'enregistrement est supprimﾃｩ de la bd, "Faux", autrement
     */
    public void setSupprime(Boolean supprime) {
        this.supprime = supprime;
    }
    
}
