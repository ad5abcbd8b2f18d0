// Stand-in for the matti library: a piece the mouse can hover and drag.
package matti.a;

import matti.gui.h;

public abstract class i extends h {
}
