// Stand-in for the matti library: formats numbers as text.
package matti.gui;

public interface e {
    /**
     * The value as text with that many decimals.
     */
    String if_( double value, int decimals);
}
