// Stand-in for the matti library: hears a piece being dragged on a board.
package matti.a;

public interface b {
    void beginTransformation( i item);

    void transforming( i item);

    void endTransformation( i item);
}
