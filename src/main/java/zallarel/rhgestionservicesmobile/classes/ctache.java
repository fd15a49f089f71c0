/*
 * Plain holder for a task id and a name, with no database or JSON handling; Clone copies both
 * fields into a new instance that shares the same immutable name String.
 */
package zallarel.rhgestionservicesmobile.classes;

public class ctache {

    /** **************************************************************************************
     *  Attributs
     *  *************************************************************************************** */
    private int id_tache;
    private String nom;

    /** **************************************************************************************
     *  Constructeurs
     *  *************************************************************************************** */
    public ctache() {
        // Defaults are 0 and an empty name, like the defaults cservice uses.
        id_tache = 0;
        nom = "";
    }

    public ctache(int id_tache, String nom) {
        this.id_tache = id_tache;
        this.nom = nom;
    }

    public ctache Clone() {
        // Copies through the no-argument constructor and then sets both fields directly, without
        // going through the setters.
        ctache retour = new ctache();
        retour.id_tache = id_tache;
        retour.nom = nom;
        return retour;
    }

    /** **************************************************************************************
     *  Get et Set des attributs
     *  *************************************************************************************** */
    public int getIdTache() {
        return id_tache;
    }

    public void setIdTache(int id_tache) {
        this.id_tache = id_tache;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }
}
