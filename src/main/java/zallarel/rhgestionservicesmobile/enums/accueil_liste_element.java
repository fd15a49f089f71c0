/*
 * Ten home-list entries, where NOT_SET gets empty text from its util class.
 */
package zallarel.rhgestionservicesmobile.enums;

public enum accueil_liste_element
{
    NOT_SET,
    DEBUTER_TRAVAIL,
    PERIODE,
    ROUTE,
    TACHE,
    VEHICULE,
    CARTE_ROUTE_CAMION,
    PLEIN_ESSENCE,
    PARTAGE_ROUTE,
    HORAIRE
}
