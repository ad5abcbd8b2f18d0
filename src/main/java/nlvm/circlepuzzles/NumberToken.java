/*
 * A draggable number piece with a value, a label and a rectangular polygon whose size depends on
 * kind. Circles record themselves through addCircle when they take the token into a slot, and
 * releaseCircles empties those slots again; draw renders the label centred on the polygon's
 * bounding box.
 */
package nlvm.circlepuzzles;

import matti.a.j;
import matti.d.f;
import matti.gui.c_2;
import matti.gui.l;
import matti.gui.n;

public class NumberToken extends j {
    private matti.gui.e parent;
    private String label;
    private double value;
    private int kind = 21;
    private l fillColor;
    private l baseColor;

    // Highlight-related variables
    private boolean highlighted = false;

    c_2 smallFont = new c_2(24);
    c_2 largeFont = new c_2(36);
    // Relationship-related variables
    private Circle[] circles;
    /**
     * Number of used entries in circles; at most two circles can be recorded between releases.
     */
    private int circleCount;

    private f center;

    void addCircle( Circle circle) {
        circles[circleCount++] = circle;
    }

    void releaseCircles() {
        for (int i1 = 0; i1 < circleCount; i1++) {
            // Each recorded circle clears whichever of its slots holds this token, so those slots
            // are free again before the next drop.
            circles[i1].removeToken( this);
        }
        circleCount = 0;
    }

    public void draw( n g) {
        if (highlighted) {
            g.a( getBoundingBox(), true);
        }
        if (kind != 3 && kind != 99)
            g.char_( largeFont);
        else
            g.char_( smallFont);
        if (!oT()) {
            g.bl( l.aj);
        } else {
            g.bl( fillColor);
        }
        // center is refreshed on every draw and labelPosition reads it, so labelPosition only has
        // a centre once draw has run.
        center = this.getBoundingBox().vH();
        g.a( label, labelPosition( g));
    }

    public void setHighlighted( boolean on) {
        if (oT())
            highlighted = on;
    }

    double getValue() {
        return value;
    }


    public f labelPosition( n g) {
        // Offsets from the centre by half of g.bw(label) on one axis and a third of g.HF on the
        // other, both scaled by g.HE.
        double dx = g.HE()*(g.bw(label)/2.0);
        double dy = g.HE()* (g.HF()/3.0);
        return new f( center.bdl - dx, center.bdk - dy);
    }

    public boolean overlaps( NumberToken other) {
        return getBoundingBox().char_( other.getBoundingBox());
    }

    void setValue( double newValue) {
        value = newValue;
        // Kind 3 formats one decimal through parent.if_; every other kind casts to int, so 3.9
        // would read 3.
        if (kind == 3)
            label = parent.if_(newValue,1);
        else
            label = ""+(int)newValue;
    
    }

    public void setFillColor( l color) {
        fillColor = color;
    }

    public NumberToken( matti.a.f parent, double value, int kind) {
        super( parent);
        this.parent = parent;
        this.kind = kind;
        setValue( value);
        
        f[] points = new f[4];
        // pieces for kinds 3 and 99 are wider than tall, the others are square
        double shortSide = 1.6;
        double wideSide = 1.9;
        double squareSide = 1.7;

        // Kinds 3 and 99 get a 3.8 by 3.2 rectangle and all others a 3.4 square, both centred on
        // the origin.
        switch (kind) {
            case 3:
            case 99:
                points[0] = new f( -wideSide, -shortSide);
                points[1] = new f( -wideSide, shortSide);
                points[2] = new f( wideSide, shortSide);
                points[3] = new f( wideSide, -shortSide);
                break;
            default:
                points[0] = new f( -squareSide, -squareSide);
                points[1] = new f( -squareSide, squareSide);
                points[2] = new f( squareSide, squareSide);
                points[3] = new f( squareSide, -squareSide);
                break;
        }

        
        Z2 = new matti.d.d( points);
        fillColor = l.do_;
        baseColor = l.S;

        circles = new Circle[ 2];
        circleCount = 0;
    }
}
