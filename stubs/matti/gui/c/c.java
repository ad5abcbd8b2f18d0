// Stand-in for the matti library: a push button.
package matti.gui.c;

import java.awt.Button;

public class c extends Button {
    public c( String label) {
        super( label);
    }
}
