// Stand-in for the matti library: hears a button's press and release.
package matti.gui.c;

public interface o {
    void buttonPressed( c button);

    void buttonReleased( c button);
}
