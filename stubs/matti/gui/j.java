// Stand-in for the matti library: a small blank component on the applet.
package matti.gui;

import java.awt.Component;

public class j extends Component {
    public j( MApplet applet) {
        applet.add( this);
    }

    public void a( int x, int y, int w, int h) {
        setBounds( x, y, w, h);
    }
}
