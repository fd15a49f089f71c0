package zallarel.rhgestionservicesmobile.classes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Convex hull of a set of points (monotone chain form of the Graham scan). hull() gives the
 * extreme points counter-clockwise, without repeating the first; duplicates and collinear
 * points are dropped.
 */
public class GrahamScan {

    private final List<Point2D> hull = new ArrayList<Point2D>();

    public GrahamScan(Point2D[] points) {
        Point2D[] p = points.clone();
        Arrays.sort(p, Comparator.comparingDouble(Point2D::x).thenComparingDouble(Point2D::y));
        Point2D[] h = new Point2D[2 * p.length];
        int k = 0;
        // Lower chain, then upper chain
        for (int i = 0; i < p.length; i++) {
            while (k >= 2 && ccw(h[k - 2], h[k - 1], p[i]) <= 0) k--;
            h[k++] = p[i];
        }
        for (int i = p.length - 2, t = k + 1; i >= 0; i--) {
            while (k >= t && ccw(h[k - 2], h[k - 1], p[i]) <= 0) k--;
            h[k++] = p[i];
        }
        for (int i = 0; i < Math.max(1, k - 1); i++) {
            if (i == 0 || h[i].x() != h[0].x() || h[i].y() != h[0].y()) hull.add(h[i]);
        }
    }

    public Iterable<Point2D> hull() {
        return hull;
    }

    private static double ccw(Point2D a, Point2D b, Point2D c) {
        return (b.x() - a.x()) * (c.y() - a.y()) - (b.y() - a.y()) * (c.x() - a.x());
    }
}
