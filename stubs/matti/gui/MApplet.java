// Stand-in for the matti library: the applet base class, with no layout manager.
package matti.gui;

import java.applet.Applet;

public abstract class MApplet extends Applet {
    /**
     * The applet's height in pixels, set by init.
     */
    protected int height;

    public MApplet() {
        setLayout( null);
    }

    public void init() {
        height = getSize().height;
        initialize();
    }

    protected abstract void initialize();
}
