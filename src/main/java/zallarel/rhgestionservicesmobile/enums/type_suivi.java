/*
 * Five mode values, VEHICULE through TOUTES_ADRESSES, with no behavior attached here.
 */
package zallarel.rhgestionservicesmobile.enums;

public enum type_suivi
{
    VEHICULE,
    ADRESSE,
    MANUEL,
    AUTO_ZOOM,
    TOUTES_ADRESSES
}
