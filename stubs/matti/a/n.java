// Stand-in for the matti library: hears the mouse hovering the pieces of a board.
package matti.a;

import matti.d.f;

public interface n {
    void mouseEntered( i item, f point);

    void mouseExited( i item, f point);

    void mouseMoved( i item, f point);
}
