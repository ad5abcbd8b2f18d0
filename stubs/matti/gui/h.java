// Stand-in for the matti library: something a board draws.
package matti.gui;

public abstract class h {
    private boolean visible = true;

    public abstract void draw( n g);

    public void setVisible( boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
