/*
 * Draws a path shape that stays hidden from creation until setVisible(true), with contains testing
 * a point against it; drawWithColor takes its colour per call and leaves the default untouched.
 */
package nlvm.circlepuzzles;

import matti.d.k;
import matti.gui.h;
import matti.gui.l;
import matti.gui.n;

public class Segment extends h {

    matti.d.b shape;
    private l color = l.a6;

    public boolean contains( k point) {
        return shape.am( point);
    }

    public void draw( n g) {
        g.bl( color);
        g.new_( shape);
    }

    public void drawWithColor( n g, l color) {
        g.bl( color);
        g.new_( shape);
    }

    Segment( matti.d.b shape) {
        this.shape = shape;
        setVisible( false);
    }
}
