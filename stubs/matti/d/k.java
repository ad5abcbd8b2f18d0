// Stand-in for the matti library: a point in a board's pixels (y grows downward).
package matti.d;

public class k {
    public final int x;
    public final int y;

    public k( int x, int y) {
        this.x = x;
        this.y = y;
    }
}
