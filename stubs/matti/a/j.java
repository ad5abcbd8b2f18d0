// Stand-in for the matti library: a polygon piece that sits at a position on a board.
package matti.a;

import matti.d.c;
import matti.d.d;

public abstract class j extends i {
    /**
     * The shape around the position.
     */
    protected d Z2;
    private matti.d.f position = new matti.d.f( 0, 0);
    private boolean movable = true;

    public j( f board) {
    }

    /**
     * Moves the piece to the point.
     */
    public void B( matti.d.f point) {
        position = point;
    }

    public matti.d.f oY() {
        return position;
    }

    /**
     * Makes the piece movable or fixed.
     */
    public void bJ( boolean movable) {
        this.movable = movable;
    }

    public boolean oT() {
        return movable;
    }

    /**
     * The shape at the position.
     */
    public d o5() {
        matti.d.f[] points = new matti.d.f[ Z2.vU()];
        for (int i1 = 0; i1 < points.length; i1++) {
            points[ i1] = new matti.d.f( Z2.cN( i1).bdl + position.bdl, Z2.cN( i1).bdk + position.bdk);
        }
        return new d( points);
    }

    public c getBoundingBox() {
        return o5().bounds();
    }
}
