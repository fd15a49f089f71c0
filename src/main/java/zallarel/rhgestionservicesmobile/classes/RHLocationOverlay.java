package zallarel.rhgestionservicesmobile.classes;

/**
 * Own-position layer of the map. carte_route.MapFragment only declares a field of this type; it
 * draws the position itself (maPositionCircle and maPositionMarker), so the class holds nothing.
 */
public class RHLocationOverlay {
}
