package nlvm.circlepuzzles;

import matti.d.f;
import matti.gui.h;
import matti.gui.l;
import matti.gui.n;

/**
 * Three slots per circle: 0 lies in this circle and the previous neighbour, 1 in this circle
 * alone, 2 in this circle and the next neighbour.
 */
public class Circle extends h {

    private static l defaultColor = l.do_;
    private static l activeColor = l.W;
    public matti.d.a shape;
    // Puzzle variables.
    private l idleColor = new l( 224,224,224);
    private NumberToken[] tokens;
    public f[] tokenPositions;
    public Circle[] neighbours;
    private int targetSum = 21;
    private boolean selected = false;

    boolean canAccept( NumberToken token) {
        f point = token.oY();
        // The first slot whose region holds the token's point decides. A point in no slot region
        // does not block the drop, so the result is true.
        for( int i1 = 0; i1 < 3; i1++) {
            if (slotAvailable( point, i1)) {
                return tokens[ i1] == null;
            }
        }
        return true;
    }

    boolean containsInCenter( f point) {
        return containsAt( point, 1);
    }

    /**
     * Checks if the circle in the given neighbour slot contains the point.
     */
    private final boolean containsAt( f point, int slot) {
        // neighbours entries stay null until setNeighbours runs, so every slot test needs that
        // call first.
        return neighbours[ slot].shape.w( point);
    }

    public boolean containsAllPoints( NumberToken token) {
        for( int i1 = 0; i1 < token.o5().vU(); i1++) {
            if (!shape.w( token.o5().cN( i1)))
                return false;
        }
        return true;
    }

    boolean onlyCenterContains( f point) {
        return containsAt( point, 1) &&
               !containsAt( point, 0) &&
               !containsAt( point, 2);
    }

    void removeToken( NumberToken token) {
        for( int i1 = 0; i1 < 3; i1++) {
            if (tokens[ i1] == token)
                tokens[ i1] = null;
        }
    }

    private final double distanceAt( f point, int slot) {
        return neighbours[ slot].shape.Yw.bs( point);
    }

    public void draw( n g) {
        g.bl( defaultColor);
        g.if_( shape);
    }

    public void drawText( n g, matti.gui.d text) {
        g.a( text, shape.oo().vI());
    }

    protected boolean addToken( NumberToken token) {
        f point = token.oY();
        // Fills only the first matching slot, and only if it is empty. Returns false when the
        // point is in no slot region or that slot is taken. The token records this circle so it
        // can release the slot on its next drag.
        for( int i1 = 0; i1 < 3; i1++) {
            if (slotAvailable( point, i1)) {
                if (tokens[ i1] == null) {
                    tokens[ i1] = token;
                    tokens[ i1].addCircle( this);
                    tokens[ i1].B( tokenPositions[ i1]);
                    return true;
                }
            }
        }
        return false;
    }

    void paintShape( n g) {
        if (isSolved()) {
            g.bl( l.aW);
        } else {
            g.bl( idleColor);
        }
        g.a( shape);
    }

    String describeSum() {
        String s = "";
        int count = 0;
        for( int i1 = 0; i1 < 3; i1++) {
            if (tokens[ i1] != null) count++;
        }
        // Fewer than two tokens give an empty string.
        if (count < 2) return s;

        double sum = 0;

        // Printed in slot order 0, 2, 1, e.g. 3.0, 5.0 and 13.0 give "3.0 + 5.0 + 13.0 = 21.0". The
        // sum is rounded to tenths, as in isSolved.
        if (tokens[ 0] != null) {
            s += (tokens[ 0].getValue() +" + ");
            sum += tokens[ 0].getValue();
        }
        if (tokens[ 2] != null) {
            s += (tokens[ 2].getValue() + (tokens[ 1] != null ? " + " : ""));
            sum += tokens[ 2].getValue();
        }
        if (tokens[ 1] != null) {
            s += (""+tokens[ 1].getValue());
            sum += tokens[ 1].getValue();
        }

        return s + " = " + Math.round(sum*10.0)/10.0;
    }

    private final boolean slotAvailable( f point, int slot) {
        switch( slot) {
            case 0:
                return (containsAt( point, 0) &&
                        containsAt( point, 1));
            case 1:
                return onlyCenterContains( point);
            case 2:
                return (containsAt( point, 2) &&
                        containsAt( point, 1));
        }
        return false;
    }

    public boolean overlapsAny( NumberToken token) {
        for( int i1 = 0; i1 < token.o5().vU(); i1++) {
            if (shape.w( token.o5().cN( i1))) {
                return true;
            }
        }
        return false;
    }

    boolean isSolved() {
        double sum = 0;
        for( int i1 = 0; i1 < 3; i1++) {
            if (tokens[ i1] == null)
                return false;
            sum += tokens[ i1].getValue();
        }
        // Compares rounded tenths, e.g. 6 + 7 + 8 gives 210 against 21*10 = 210.
        return (Math.round(sum*10.0)==targetSum*10);
    }

    void setIdleColor( l color) {
        idleColor = color;
    }

    /**
     * Sets the neighbours of the circle: the previous circle, this circle
     * and the next circle.
     */
    public void setNeighbours( Circle before, Circle after) {
        // Index 1 is the circle itself, so containsAt(point, 1) tests this circle's own shape.
        neighbours[ 0] = before;
        neighbours[ 1] = this;
        neighbours[ 2] = after;
    }

    // cuts the decimal representation after the first digit behind the point
    public double truncateDouble(double d) {
       String s = ""+d;
       char[] chars = new char[5];
       int i = 0;
       boolean dot = false;
       // Scans the Double.toString text up to the '.' and keeps one digit after it: 2.57
       // gives 2.5 and -1.25 gives -1.2. The five-char buffer allows at most three characters
       // before the point.
       while(dot == false) {
          chars[i] = s.charAt(i);
          if(chars[i] == '.') {
             dot = true; 
          }
          i++; 
       }
       chars[i] = s.charAt(i);
       String s2 = new String(chars,0,i+1);
       return Double.parseDouble(s2);
    }    

    /**
     * Creates a new Circle object.
     * @param center The center of the circle.
     * @param radius The radius of the circle.
     * @param spacing The relative angle between two neighbours on the circle.
     * @param targetSum The sum the tokens of the circle have to reach.
     */
    public Circle( f center, double radius, double spacing, int targetSum) {
        shape = new matti.d.a( center, radius);
        
        this.targetSum = targetSum;
        // Only the first two positions feed the board's circlePoints. addToken uses all three.
        tokenPositions = new f[ 3];
        tokenPositions[ 0] = center.av( -0.5 * spacing).ay(0.9);
        tokenPositions[ 1] = center.ay( 1.2);
        tokenPositions[ 2] = center.av(  0.5 * spacing).ay(0.9);

        tokens = new NumberToken[ 3];
        // Filled by setNeighbours and empty until then.
        neighbours = new Circle[ 3];
    }
}
