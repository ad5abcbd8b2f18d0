// Stand-in for the matti library: a sans serif font of the given size.
package matti.gui;

import java.awt.Font;

public class c_2 extends Font {
    public c_2( int size) {
        super( Font.SANS_SERIF, Font.PLAIN, size);
    }
}
