// Stand-in for the matti library: the drawing context a board hands to draw, in world or pixel points.
package matti.gui;

import java.awt.Graphics;
import matti.d.f;
import matti.d.k;

public class n {
    private final Graphics g;
    private final p mapping;

    public n( Graphics g, p mapping) {
        this.g = g;
        this.mapping = mapping;
    }

    public void bl( l color) {
        g.setColor( color);
    }

    public void char_( c_2 font) {
        g.setFont( font);
    }

    /**
     * Fills a circle.
     */
    public void a( matti.d.a circle) {
        k center = mapping.try_( circle.Yw);
        int r = (int)Math.round( circle.radius/HE());
        g.fillOval( center.x - r, center.y - r, 2*r, 2*r);
    }

    /**
     * Outlines a circle.
     */
    public void if_( matti.d.a circle) {
        k center = mapping.try_( circle.Yw);
        int r = (int)Math.round( circle.radius/HE());
        g.drawOval( center.x - r, center.y - r, 2*r, 2*r);
    }

    /**
     * Draws the path, closed.
     */
    public void new_( matti.d.b path) {
        g.drawPolygon( path.outline());
    }

    public void a( matti.d.c rect, boolean raised) {
        k corner = mapping.try_( rect.vI());
        g.draw3DRect( corner.x, corner.y, (int)Math.round( (rect.maxX - rect.minX)/HE()),
                (int)Math.round( (rect.maxY - rect.minY)/HE()), raised);
    }

    /**
     * Text with its baseline-left at the point.
     */
    public void a( String text, f point) {
        a( text, mapping.try_( point));
    }

    public void a( String text, k point) {
        g.drawString( text, point.x, point.y);
    }

    /**
     * An image with its top-left at the point.
     */
    public void a( d image, k point) {
        g.drawImage( image.image, point.x, point.y, null);
    }

    public void a( d image, f point) {
        a( image, mapping.try_( point));
    }

    /**
     * World units per pixel.
     */
    public double HE() {
        return mapping.try_( new k( 1, 0)).bdl - mapping.try_( new k( 0, 0)).bdl;
    }

    /**
     * The current font's height in pixels.
     */
    public int HF() {
        return g.getFontMetrics().getHeight();
    }

    /**
     * The width of the text in pixels, in the current font.
     */
    public int bw( String text) {
        return g.getFontMetrics().stringWidth( text);
    }
}
