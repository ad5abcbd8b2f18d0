// Stand-in for the matti library: a path of pixel points, closed when it is drawn or tested.
package matti.d;

import java.awt.Polygon;

public class b {
    private final Polygon outline = new Polygon();

    /**
     * Appends a point.
     */
    public void ak( k point) {
        outline.addPoint( point.x, point.y);
    }

    /**
     * Whether the point lies inside the closed outline that the path traces.
     */
    public boolean am( k point) {
        return outline.contains( point.x, point.y);
    }

    /**
     * The first point.
     */
    public k HH() {
        return new k( outline.xpoints[ 0], outline.ypoints[ 0]);
    }

    public Polygon outline() {
        return outline;
    }
}
