/*
 * Four route choices, where NOT_SET gets empty text from its util class.
 */
package zallarel.rhgestionservicesmobile.enums;

public enum route_assignee_liste_element
{
    NOT_SET,
    REMPLACEMENT,
    PARTAGE,
    RECOMMENCER
}
