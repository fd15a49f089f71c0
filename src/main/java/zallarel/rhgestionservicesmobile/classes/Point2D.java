package zallarel.rhgestionservicesmobile.classes;

/**
 * A point of the plane, for the convex hull of GrahamScan.
 */
public class Point2D {

    private final double x;
    private final double y;

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }
}
