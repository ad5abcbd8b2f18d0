// Stand-in for the matti library: a polygon in world coordinates.
package matti.d;

import java.awt.geom.Path2D;

public class d {
    private final f[] points;

    public d( f[] points) {
        this.points = points;
    }

    /**
     * The number of vertices.
     */
    public int vU() {
        return points.length;
    }

    /**
     * Vertex i.
     */
    public f cN( int i) {
        return points[ i];
    }

    public boolean contains( f point) {
        Path2D.Double path = new Path2D.Double();
        path.moveTo( points[ 0].bdl, points[ 0].bdk);
        for (int i1 = 1; i1 < points.length; i1++) {
            path.lineTo( points[ i1].bdl, points[ i1].bdk);
        }
        path.closePath();
        return path.contains( point.bdl, point.bdk);
    }

    /**
     * The rectangle round the vertices.
     */
    public c bounds() {
        double minX = points[ 0].bdl, maxX = minX, minY = points[ 0].bdk, maxY = minY;
        for (int i1 = 1; i1 < points.length; i1++) {
            minX = Math.min( minX, points[ i1].bdl);
            maxX = Math.max( maxX, points[ i1].bdl);
            minY = Math.min( minY, points[ i1].bdk);
            maxY = Math.max( maxY, points[ i1].bdk);
        }
        return new c( minX, minY, maxX, maxY);
    }
}
