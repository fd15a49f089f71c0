/*
 * Holds a web configuration: an id_entreprise value and three flags, syncro_en_cours,
 * dissimuler_client and dissimuler_tel. It can be built empty, from explicit values or from a JSON
 * object, and each path sets the fields through the setters. The JSON path starts from the
 * defaults and overrides only the keys it finds and can convert. DebugInfo renders the four values
 * on one line.
 */
package zallarel.rhgestionservicesmobile.classes;

import org.json.JSONObject;

import zallarel.util.Logger;
import zallarel.util.RHScript;

public class cconfig_web implements IDebugable{

// public cconfig_web() 
// public cconfig_web(JSONObject jsonObject) 
// public cconfig_web(int id_entreprise, boolean syncro_en_cours, boolean dissimuler_client, boolean dissimuler_tel) 
// 
// public String DebugInfo()
// public String DebugInfo(int idDebugInfo)
// 
// public int getIdEntreprise()
// public void setIdEntreprise(int value)
// public boolean getSyncroEnCours()
// public void setSyncroEnCours(boolean value)
// public boolean getDissimulerClient()
// public void setDissimulerClient(boolean value)
// public boolean getDissimulerTel()
// public void setDissimulerTel(boolean value)

    private int id_entreprise;
    private boolean syncro_en_cours;
    private boolean dissimuler_client;
    private boolean dissimuler_tel;

    public cconfig_web() {
        Initialisation();
    }

    public cconfig_web(JSONObject jsonObject) {
        Initialisation(jsonObject);
    }

    public cconfig_web(int id_entreprise, boolean syncro_en_cours, boolean dissimuler_client, boolean dissimuler_tel){
        Initialisation(id_entreprise, syncro_en_cours, dissimuler_client, dissimuler_tel);
    }

    //region Initialisation
    private void Initialisation()
    {
        // Defaults are id 0 and all three flags false; the JSON path relies on them for absent
        // keys.
        Initialisation(0, false, false, false);
    }

    /**
     * Setter failures are logged rather than thrown, so construction carries on.
     */
    private void Initialisation(int id_entreprise, boolean syncro_en_cours, boolean dissimuler_client, boolean dissimuler_tel){
        try 
        {
            this.setIdEntreprise(id_entreprise);
            this.setSyncroEnCours(syncro_en_cours);
            this.setDissimulerClient(dissimuler_client);
            this.setDissimulerTel(dissimuler_tel);
        }
        catch (Exception ex){
            Logger.e("cconfig_web.Initialisation 1", ex.getMessage());
        }
    }

    /**
     * Defaults are applied before parsing, so a null object or an absent key leaves the default in
     * place. With {"id_entreprise":"12"}, only the id is converted through StrToInt and the three
     * flags stay false.
     */
    private void Initialisation(JSONObject jsonObject)
    {
        Initialisation();

        if (jsonObject != null)
        {
            try
            {
                if (jsonObject.has("id_entreprise"))
                {
                    // Each key has its own try, so a value that getString or the converter rejects
                    // leaves just that field at its default while the other keys are still read.
                    try {
                        setIdEntreprise(RHScript.StrToInt(jsonObject.getString("id_entreprise")));
                    }catch (Exception ignored){}
                }

                if (jsonObject.has("syncro_en_cours"))
                {
                    try {
                        setSyncroEnCours(RHScript.StrToBool(jsonObject.getString("syncro_en_cours")));
                    }catch (Exception ignored){}
                }

                if (jsonObject.has("dissimuler_client"))
                {
                    try {
                        setDissimulerClient(RHScript.StrToBool(jsonObject.getString("dissimuler_client")));
                    }catch (Exception ignored){}
                }

                if (jsonObject.has("dissimuler_tel"))
                {
                    try {
                        setDissimulerTel(RHScript.StrToBool(jsonObject.getString("dissimuler_tel")));
                    }catch (Exception ignored){}
                }
            }
            catch (Exception ex){
                // Logs any error not caught by the per-key blocks.
                Logger.e("cconfig_web.Initialisation 2", ex.getMessage());
            }

        }
    }
    //endregion

    //region DebugInfo
    @Override
    public String DebugInfo() {
        // Delegates with 0; the other overload's output does not depend on the id passed.
        return DebugInfo(0);
    }

    @Override
    public String DebugInfo(int idDebugInfo) {

        // Gives ConfigWeb{id_entreprise=..., syncro_en_cours=..., dissimuler_client=...,
        // dissimuler_tel=...}, with each value formatted by RHScript.
        return "ConfigWeb{" +
                "id_entreprise=" + RHScript.IntToStr(id_entreprise) +
                ", syncro_en_cours=" + RHScript.BoolToStr(syncro_en_cours) +
                ", dissimuler_client=" + RHScript.BoolToStr(dissimuler_client) +
                ", dissimuler_tel=" + RHScript.BoolToStr(dissimuler_tel) +
                '}';
    }
    //endregion

    public int getIdEntreprise() {
        return this.id_entreprise;
    }
    public void setIdEntreprise(int value) {
        this.id_entreprise = value;
    }

    public boolean getSyncroEnCours() { return this.syncro_en_cours; }
    public void setSyncroEnCours(boolean value) { this.syncro_en_cours = value; }

    public boolean getDissimulerClient() { return this.dissimuler_client; }
    public void setDissimulerClient(boolean value) { this.dissimuler_client = value; }

    public boolean getDissimulerTel() { return this.dissimuler_tel; }
    public void setDissimulerTel(boolean value) { this.dissimuler_tel = value; }

}
