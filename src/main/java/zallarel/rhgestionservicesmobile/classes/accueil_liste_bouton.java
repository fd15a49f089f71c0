/*
 * Holds one home-list entry: its element, displayed text, image resource and enabled flag. The
 * text set at construction is kept as a base, so setTexteSupp can swap a suffix without stacking
 * it.
 */
package zallarel.rhgestionservicesmobile.classes;

import zallarel.rhgestionservicesmobile.enums.accueil_liste_element;
import zallarel.rhgestionservicesmobile.enums.accueil_liste_element_util;

public class accueil_liste_bouton {

// public accueil_liste_bouton() 
// public accueil_liste_bouton(accueil_liste_element element, int imageResource) 
// public accueil_liste_bouton(accueil_liste_element element, String texte, int imageResource)
// 
// public accueil_liste_bouton Clone()
// public void setTexteSupp(String texte_supp)
// public accueil_liste_element getElement()
// public String getTexte()
// public int getImageResource()
// public boolean getListItemEnabled()
// public void setListItemEnabled(boolean value)

    private accueil_liste_element element = accueil_liste_element.NOT_SET;
    private String texte = "";
    /**
     * Base text that setTexteSupp extends or restores; only the constructors set it.
     */
    private String texte_original = "";
    private int imageResource = 0;
    private boolean listItemEnabled = true;

    public accueil_liste_bouton() { }

    public accueil_liste_bouton(accueil_liste_element element, int imageResource) {
        this.element = element;
        // Text looked up from the element, unlike the other constructor, which takes the text as
        // given.
        this.texte = accueil_liste_element_util.getTexte(element);
        this.texte_original = this.texte;
        this.imageResource = imageResource;
        this.listItemEnabled = true;
    }

    public accueil_liste_bouton(accueil_liste_element element, String texte, int imageResource) {
        this.element = element;
        this.texte = texte;
        this.texte_original = this.texte;
        this.imageResource = imageResource;
        this.listItemEnabled = true;
    }

    /**
     * Copies every field into a new instance, so changing the suffix or enabled flag on the copy
     * leaves this one unchanged.
     */
    public accueil_liste_bouton Clone()
    {
        accueil_liste_bouton retour = new accueil_liste_bouton();
        retour.texte = texte;
        retour.element = element;
        retour.texte_original = texte_original;
        retour.imageResource = imageResource;
        retour.listItemEnabled = listItemEnabled;

        return retour;
    }

    /**
     * Builds from the base each time: with base "Clients", "3" gives "Clients : 3" and a later ""
     * restores "Clients"; null is not equal to "" and gives "Clients : null".
     */
    public void setTexteSupp(String texte_supp) {
        if (!"".equals(texte_supp))
        {
            this.texte = this.texte_original + " : " + texte_supp;
        }
        else
        {
            this.texte = this.texte_original;
        }
    }

    public accueil_liste_element getElement() { return this.element; }
    public String getTexte() { return this.texte; }
    public int getImageResource() { return this.imageResource; }

    public boolean getListItemEnabled() {
        return this.listItemEnabled;
    }
    public void setListItemEnabled(boolean value) {
        this.listItemEnabled = value;
    }

}
