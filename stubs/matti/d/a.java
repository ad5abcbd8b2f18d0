// Stand-in for the matti library: a circle in world coordinates.
package matti.d;

public class a {
    public final f Yw;
    public final double radius;

    public a( f center, double radius) {
        Yw = center;
        this.radius = radius;
    }

    /**
     * Whether the point lies inside the circle.
     */
    public boolean w( f point) {
        return Yw.bs( point) < radius;
    }

    /**
     * The bounding rectangle.
     */
    public c oo() {
        return new c( Yw.bdl - radius, Yw.bdk - radius, Yw.bdl + radius, Yw.bdk + radius);
    }
}
