// Stand-in for the matti library: a push button that adds itself to the applet.
package matti.gui.c;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import matti.gui.MApplet;

public class j extends c {
    public j( MApplet applet, String label) {
        super( label);
        applet.add( this);
    }

    public void a( int x, int y, int w, int h) {
        setBounds( x, y, w, h);
    }

    /**
     * Adds a listener: mouse press calls buttonPressed, release buttonReleased.
     */
    public void int_( final o listener) {
        addMouseListener( new MouseAdapter() {
            public void mousePressed( MouseEvent event) {
                listener.buttonPressed( j.this);
            }

            public void mouseReleased( MouseEvent event) {
                listener.buttonReleased( j.this);
            }
        });
    }
}
