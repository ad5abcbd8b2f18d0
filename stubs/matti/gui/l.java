// Stand-in for the matti library: a colour, with the named colours the applet uses.
package matti.gui;

import java.awt.Color;

public class l extends Color {
    /** Ink. */
    public static final l do_ = new l( 0, 0, 0);
    /** The piece being dragged. */
    public static final l S = new l( 0, 0, 200);
    /** Fixed pieces, and circles that can take the dragged piece. */
    public static final l aj = new l( 160, 160, 160);
    /** A solved circle. */
    public static final l aW = new l( 255, 250, 170);
    /** The outline of a drop target. */
    public static final l am = new l( 220, 0, 0);
    /** The win flash. */
    public static final l O = new l( 255, 140, 0);
    /** Solved outlines of puzzle types 0, 3, 21 and any other. */
    public static final l bb = new l( 0, 130, 0);
    public static final l aN = new l( 130, 0, 160);
    public static final l Z = new l( 0, 90, 220);
    public static final l a = new l( 0, 140, 140);
    /** Instruction text. */
    public static final l E = new l( 0, 0, 110);
    /** Default outline. */
    public static final l a6 = new l( 90, 90, 90);
    public static final l W = new l( 200, 0, 200);

    public l( int r, int g, int b) {
        super( r, g, b);
    }
}
