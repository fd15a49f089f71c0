/*
 * Holds client addresses in an ArrayList in insertion order, duplicates included. It tracks the
 * bounding box of non-zero coordinates, numbers the addresses still to visit, and keeps a direct
 * reference to the first of them as the next client. Add only folds the new entry into the
 * existing state, while Update and Clear recompute everything from the start. The collected state
 * produces mapsforge overlays: a bounding box, its centre, a convex-hull polygon, a polyline, and
 * a circle on the next client.
 */
package zallarel.rhgestionservicesmobile.classes;

import java.util.ArrayList;
import java.util.List;

import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.layer.overlay.Circle;
import org.mapsforge.map.layer.overlay.Polygon;
import org.mapsforge.map.layer.overlay.Polyline;

public class liste_clientadresse2 {
    private ArrayList<cclientadresse> listeClientAdresse;
    private double minLat, minLong, maxLat, maxLong;
    private int id_prochain_client;
    /**
     * The entry numbered 1, kept so the next client needs no search by id.
     */
    private cclientadresse prochain_client;
    private int last_mapmark_ordre;

    public liste_clientadresse2() {
        listeClientAdresse = new ArrayList<>();
        last_mapmark_ordre = 0;
        updateLatLong();
    }

    public BoundingBox getBoundingBox() {
        BoundingBox retour = null;
        // Returns null until all four bounds have left their start values, e.g. when the list is
        // empty or all coordinates are 0.
        if (minLat != Double.MAX_VALUE && maxLat != -Double.MAX_VALUE && minLong != Double.MAX_VALUE && maxLong != -Double.MAX_VALUE)
            retour = new BoundingBox(minLat, minLong, maxLat, maxLong);
        return retour;
    }

    public LatLong getCentralPoint() {
        LatLong retour = null;
        if (minLat != Double.MAX_VALUE && maxLat != -Double.MAX_VALUE && minLong != Double.MAX_VALUE && maxLong != -Double.MAX_VALUE)
            retour = new LatLong(minLat + (maxLat - minLat) / 2, minLong + (maxLong - minLong) / 2);
        return retour;
    }

    public Polygon getPolygon(Paint paintFill, Paint paintStroke) {
        Polygon retour = null;
        int c = listeClientAdresse.size();
        if (c>0) {
            Point2D[] listePolygone = new Point2D[c];
            for (int icpt = 0; icpt < c; icpt++) {
                // Points are taken in insertion order, and zero coordinates are included even
                // though the bounds skip them.
                LatLong ll = listeClientAdresse.get(icpt).getCoordonnees();
                listePolygone[icpt] = new Point2D(ll.latitude, ll.longitude);
            }
            retour = new Polygon(paintFill, paintStroke, AndroidGraphicFactory.INSTANCE);
            List<LatLong> listeLastLong = retour.getLatLongs();
            GrahamScan selector = new GrahamScan(listePolygone);
            for (Point2D p : selector.hull()) {
                listeLastLong.add(new LatLong(p.x(), p.y()));
            }
        }
        return retour;
    }

    public Polyline getPolyline(Paint paintStroke) {
        Polyline retour = null;
        int c = listeClientAdresse.size();
        if (c>0) {
            retour = new Polyline(paintStroke, AndroidGraphicFactory.INSTANCE);
            List<LatLong> listeLastLong = retour.getLatLongs();
            for (int icpt = 0; icpt < c; icpt++) {
                // The line joins addresses in the order they were added.
                listeLastLong.add(listeClientAdresse.get(icpt).getCoordonnees());
            }
        }
        return retour;
    }

    public org.mapsforge.map.layer.overlay.Circle getNextCircle(Paint paintFill, Paint paintStroke, float radius_in_meter) {
        org.mapsforge.map.layer.overlay.Circle retour = null;
        // The guard tests the id, not the reference, so a next client whose id is 0 or below gets
        // no circle.
        if (id_prochain_client > 0)
            retour = new Circle(prochain_client.getCoordonnees(),
                    radius_in_meter, paintFill, paintStroke);
        return retour;
    }

    public cclientadresse getNextClientAdresse() {
        cclientadresse retour = null;
        if (id_prochain_client > 0) {
            // Hands back Clone() of the next client rather than the entry itself.
            retour = prochain_client.Clone();
        }
        return retour;
    }

    private void updateLatLong() {
        minLat = Double.MAX_VALUE;
        maxLat = -Double.MAX_VALUE;
        minLong = Double.MAX_VALUE;
        maxLong = -Double.MAX_VALUE;
        last_mapmark_ordre = 0;
        id_prochain_client = -1;
        // Clearing the reference keeps it from pointing at an entry from an earlier pass.
        prochain_client = null;
        int c = listeClientAdresse.size();
        for (int icpt = 0; icpt < c; icpt++) {
            updateLatLong(listeClientAdresse.get(icpt));
        }
    }

    private void updateLatLong(cclientadresse clientadresse) {
        if (clientadresse != null) {
            LatLong ll = clientadresse.getCoordonnees();
            // A value of 0 on an axis is left out of that axis's range.
            if (minLat > ll.latitude && ll.latitude != 0)
                minLat = ll.latitude;
            if (maxLat < ll.latitude && ll.latitude != 0)
                maxLat = ll.latitude;
            if (minLong > ll.longitude && ll.longitude != 0)
                minLong = ll.longitude;
            if (maxLong < ll.longitude && ll.longitude != 0)
                maxLong = ll.longitude;
            if (!clientadresse.getTravailTermine() && !clientadresse.getNePasTraiter()) {
                last_mapmark_ordre++;
                clientadresse.setMapmarkOrdre(last_mapmark_ordre);
                // Only the first address still to visit, in list order, becomes the next client.
                if (last_mapmark_ordre == 1) {
                    id_prochain_client = clientadresse.getIdClientAdresse();
                    prochain_client = clientadresse;
                }
            } else
                clientadresse.setMapmarkOrdre(0);
        }
    }

    public void Add(cclientadresse client) {
        if (client != null) {
            listeClientAdresse.add(client);
            // Incremental: numbering continues from last_mapmark_ordre (existing marks 1, 2 make a
            // new unfinished entry 3), and the bounds can only widen. Status changes made later
            // need Update.
            updateLatLong(client);
        }
    }

    /**
     * Exceptions are swallowed silently.
     */
    public void Clear() {
        try {
            listeClientAdresse.clear();
            updateLatLong();
        } catch (Exception e) {
        }
    }

    /**
     * A full pass that renumbers from 1 in list order and rebuilds the bounds.
     */
    public void Update() {
        updateLatLong();
    }

    public int Count() {
        return listeClientAdresse.size();
    }

    /**
     * Adds in list order; a null list yields an empty instance.
     */
    public static liste_clientadresse2 fromArrayClientAdresse(ArrayList<cclientadresse> liste) {
        liste_clientadresse2 retour = new liste_clientadresse2();
        if (liste != null) {
            int c = liste.size();
            for (int icpt = 0; icpt < c; icpt++) {
                retour.Add(liste.get(icpt));
            }
        }
        return retour;
    }

    /**
     * Linear scan that returns the first entry with that id, or null if none matches.
     */
    public cclientadresse getIdClientAdresse(int IdClientAdresse) {
        cclientadresse retour = null;
        int c = listeClientAdresse.size();
        for (int icpt = 0; icpt < c; icpt++) {
            cclientadresse tmp = listeClientAdresse.get(icpt);
            if (Integer.compare(tmp.getIdClientAdresse(), IdClientAdresse) == 0) {
                retour = tmp;
                break;
            }
        }
        return retour;
    }

    public cclientadresse getAt(int index) {
        // The index is the insertion position; an index out of range makes ArrayList.get throw
        // IndexOutOfBoundsException.
        return listeClientAdresse.get(index);
    }
}
