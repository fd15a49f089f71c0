/*
 * Contract for types that can describe their state as a debug string.
 */
package zallarel.rhgestionservicesmobile.classes;

public interface IDebugable {
    
    String DebugInfo();
    
    String DebugInfo(int idDebugInfo);
}
