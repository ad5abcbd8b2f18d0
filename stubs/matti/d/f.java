// Stand-in for the matti library: a point in world coordinates (y grows upward).
package matti.d;

public class f {
    public final double bdl;
    public final double bdk;

    public f( double x, double y) {
        bdl = x;
        bdk = y;
    }

    /**
     * Distance to another point.
     */
    public double bs( f other) {
        return Math.hypot( bdl - other.bdl, bdk - other.bdk);
    }

    /**
     * This point rotated clockwise about the origin (y upward). The board's highlight paths,
     * traced by ArcPathBuilder, outline the circles' regions only with this direction.
     */
    public f av( double angle) {
        double cos = Math.cos( angle);
        double sin = Math.sin( angle);
        return new f( bdl*cos + bdk*sin, -bdl*sin + bdk*cos);
    }

    /**
     * This point scaled from the origin.
     */
    public f ay( double factor) {
        return new f( bdl*factor, bdk*factor);
    }
}
