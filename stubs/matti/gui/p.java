// Stand-in for the matti library: a board's mapping between world and pixel points.
package matti.gui;

import matti.d.f;
import matti.d.k;

public interface p {
    k try_( f point);

    f try_( k point);

    /**
     * The world y of the top edge.
     */
    double ak();
}
