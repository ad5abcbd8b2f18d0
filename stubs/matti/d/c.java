// Stand-in for the matti library: an axis-aligned rectangle in world coordinates.
package matti.d;

public class c {
    public final double minX, minY, maxX, maxY;

    public c( double minX, double minY, double maxX, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    /**
     * The centre.
     */
    public f vH() {
        return new f( (minX + maxX)/2, (minY + maxY)/2);
    }

    /**
     * The top-left corner.
     */
    public f vI() {
        return new f( minX, maxY);
    }

    /**
     * Whether the two rectangles overlap.
     */
    public boolean char_( c other) {
        return minX < other.maxX && other.minX < maxX && minY < other.maxY && other.minY < maxY;
    }
}
