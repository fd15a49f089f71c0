/*
 * Returns the display text for each accueil_liste_element by passing its matching string resource
 * id to MyApplication.getLangueTexte.
 */
package zallarel.rhgestionservicesmobile.enums;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.rhgestionservicesmobile.R;

public class accueil_liste_element_util
{
    public static String getTexte(accueil_liste_element un_element)
    {
        // NOT_SET has no case, so it keeps this empty string as its result.
        String element_texte = "";
        // A null argument throws NullPointerException here, because switching on an enum reads its
        // ordinal.
        switch (un_element)
        {
            case DEBUTER_TRAVAIL: element_texte = MyApplication.getLangueTexte(R.string.accueil_btn_debuter_travail);break;
            case PERIODE: element_texte = MyApplication.getLangueTexte(R.string.accueil_btn_periode);break;
            case ROUTE: element_texte = MyApplication.getLangueTexte(R.string.accueil_btn_route);break;
            case TACHE: element_texte = MyApplication.getLangueTexte(R.string.accueil_btn_taches);break;
            case VEHICULE: element_texte = MyApplication.getLangueTexte(R.string.accueil_btn_vehicule);break;
            case CARTE_ROUTE_CAMION: element_texte = MyApplication.getLangueTexte(R.string.accueil_btn_cartes);break;
            // This resource id is spelled plein_essense, not plein_essence.
            case PLEIN_ESSENCE: element_texte = MyApplication.getLangueTexte(R.string.accueil_btn_plein_essense);break;
            case PARTAGE_ROUTE: element_texte = MyApplication.getLangueTexte(R.string.accueil_btn_partage_route);break;
            // This resource id is spelled horraire.
            case HORAIRE: element_texte = MyApplication.getLangueTexte(R.string.accueil_btn_horraire);break;
        }
        return element_texte;
    }
}
