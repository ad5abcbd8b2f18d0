// Stand-in for the matti library: a line of text in a box on the board.
package matti.gui.b;

import matti.d.k;
import matti.gui.c_2;
import matti.gui.h;
import matti.gui.l;
import matti.gui.n;

public class d extends h {
    private String text = "";
    private int x, y, width, height;
    private c_2 font;
    private l color = l.do_;
    private boolean centered = false;

    /**
     * Sets the text, with {p0} replaced by p0.
     */
    public void new_( String text, int p0) {
        this.text = text.replace( "{p0}", String.valueOf( p0));
    }

    /**
     * The box in board pixels.
     */
    public void else_( int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void for_( c_2 font) {
        this.font = font;
    }

    public void ad( l color) {
        this.color = color;
    }

    /**
     * Centres the text in its box.
     */
    public void sL() {
        centered = true;
    }

    public void draw( n g) {
        g.bl( color);
        g.char_( font);
        int left = centered ? x + (width - g.bw( text))/2 : x;
        g.a( text, new k( left, y + (height + g.HF())/2 - g.HF()/4));
    }
}
