/*
 * Returns fixed literal labels for route_assignee_liste_element values instead of looking up
 * resources.
 */
package zallarel.rhgestionservicesmobile.enums;

public class route_assignee_liste_element_util
{
    public static String getTexte(route_assignee_liste_element un_element)
    {
        // NOT_SET leaves this empty string, and a null argument throws NullPointerException.
        String element_texte = "";
        switch (un_element)
        {
            case REMPLACEMENT: element_texte = "Remplacement";break;
            case PARTAGE: element_texte = "Partage";break;
            case RECOMMENCER: element_texte = "Recommencer";break;
        }
        return element_texte;
    }
}
