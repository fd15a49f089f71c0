/*
 * Holds one entry of a button list: the enum element it stands for, an icon resource id, an
 * enabled flag and a display text. The display text is built from a separate base text,
 * texte_original. setTexteSupp always starts from that base, so each call replaces the previous
 * suffix instead of adding to it.
 */
package zallarel.rhgestionservicesmobile.classes;

import zallarel.rhgestionservicesmobile.enums.route_assignee_liste_element;
import zallarel.rhgestionservicesmobile.enums.route_assignee_liste_element_util;

public class croute_assignee_liste_bouton
{
    private route_assignee_liste_element element;
    private String texte;
    private String texte_original;
    private int imageResource;
    private boolean listItemEnabled;

    public croute_assignee_liste_bouton()
    {
        // The default constructor gives an empty entry with NOT_SET, empty texts and resource 0.
        // Clone starts from this constructor.
        this.element = route_assignee_liste_element.NOT_SET;
        this.texte = "";
        this.texte_original = "";
        this.imageResource = 0;
        listItemEnabled = true;
    }

    public croute_assignee_liste_bouton(route_assignee_liste_element element, int imageResource)
    {
        this.element = element;
        // The base text is looked up from the element, and it is also kept as texte_original so a
        // suffix can later be removed.
        this.texte = route_assignee_liste_element_util.getTexte(element);
        this.texte_original = this.texte;
        this.imageResource = imageResource;
        listItemEnabled = true;
    }

    public croute_assignee_liste_bouton(route_assignee_liste_element element, String texte, int imageResource)
    {
        this.element = element;
        this.texte = texte;
        this.texte_original = texte;
        this.imageResource = imageResource;
        listItemEnabled = true;
    }

    /**
     * listItemEnabled is not copied, so the clone is always enabled (true), whatever the source's
     * state is.
     */
    public croute_assignee_liste_bouton Clone()
    {
        croute_assignee_liste_bouton retour = new croute_assignee_liste_bouton();
        retour.texte = this.texte;
        retour.element = this.element;
        retour.texte_original = this.texte_original;
        retour.imageResource = this.imageResource;
        return retour;
    }

    public void setTexteSupp(String texteSupp)
    {
        // For example, with base "Route", the call setTexteSupp("3") gives "Route : 3" and
        // setTexteSupp("") gives back "Route". A null argument is not equal to "", so it gives
        // "Route : null".
        if (!"".equals(texteSupp)) {this.texte = this.texte_original + " : " + texteSupp;}
        else {this.texte = this.texte_original;}
    }

    public route_assignee_liste_element getElement()
    {return element;}

    public String getTexte()
    {return texte;}

    public int getImageResource()
    {return imageResource;}

    public boolean getListItemEnabled()
    {return listItemEnabled;}

    public void setListItemEnabled(boolean listItemEnabled)
    {this.listItemEnabled = listItemEnabled;}

}
