// Stand-in for the matti library: an image.
package matti.gui;

import java.awt.Image;

public class d {
    final Image image;

    public d( Image image) {
        this.image = image;
    }
}
