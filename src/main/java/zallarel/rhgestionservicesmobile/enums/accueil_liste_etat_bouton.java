/*
 * Three button states: unset, and before or after the DEBUTER_TRAVAIL click.
 */
package zallarel.rhgestionservicesmobile.enums;

public enum accueil_liste_etat_bouton
{
    NOT_SET,
    AVANT_CLICK_DEBUTER_TRAVAIL,
    APRES_CLICK_DEBUTER_TRAVAIL
}
