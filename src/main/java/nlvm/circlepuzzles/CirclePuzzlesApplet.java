package nlvm.circlepuzzles;

import matti.a.i;
import matti.a.n;
import matti.d.f;
import matti.gui.MApplet;
import matti.gui.c.j;
import matti.gui.c.o;
import matti.gui.l;

/**
 * Applet shell that builds the board and the New Game button, and recolours or highlights a token
 * while it is hovered or dragged.
 */
public class CirclePuzzlesApplet extends MApplet implements matti.a.b, n, o {

    protected PuzzleBoard puzzle;
    j newGameButton;

    /**
     * Portrays the dragged token with the secondary color.
     */
    public void beginTransformation( i item) {
        ((NumberToken)item).setFillColor( l.S);
    }

    public void buttonPressed( matti.gui.c.c button) {
    }

    /**
     * When the button is released, create a new game.
     */
    public void buttonReleased( matti.gui.c.c button) {
        // The circles must drop the old tokens before resetPuzzle replaces the token array,
        // because clearTokens reaches them only through that array.
        if (button == newGameButton) {
            puzzle.clearTokens();
            puzzle.resetPuzzle();
        }
    }

    /**
     * When a token is dropped after being dragged,
     * make sure it's portrayed with the primary color.
     */
    public void endTransformation( i item) {
        ((NumberToken)item).setFillColor( l.do_);
    }

    // INITIALIZATION -----------------------------------------------------------

    /**
     * Create the user interface objects, as much as is appropriate. The rest is
     * handled inside the puzzle board object.
     */
    protected void initialize() {
        // Falls back to 21 when the puzzle_type parameter is missing or not an integer. parseInt
        // throws on null or bad text, and every Throwable is swallowed.
        int puzzleType = 21;
        try {
            puzzleType = Integer.parseInt(getParameter("puzzle_type"));
        }
        catch(Throwable t) {}

        newGameButton = new j( this, "New Game");
        newGameButton.a( 192, 398, 150, 30);
        newGameButton.int_(this);

        // puzzleType is also the sum each circle must reach and the number shown in the
        // instructions.
        puzzle = new PuzzleBoard( this, puzzleType);
        puzzle.a( 8, 8, 534, 384);
        puzzle.if_( this);
        puzzle.a( this);

        puzzle.goto_(true);
        new matti.gui.j( this).a( 20, height-40, 26, 30);
    }

    /**
     * Highlights the hovered token.
     */
    public void mouseEntered( i item, f point) {
        ((NumberToken)item).setHighlighted(true);
    }
    
    /**
     * Remove highlighting from the previously hovered token.
     */
    public void mouseExited( i item, f point) {
        ((NumberToken)item).setHighlighted(false);
    }

    public void mouseMoved( i item, f point) {
    }

    public void transforming( i item) {
    }

    /**
     * Initializes surrounding applet.
     */
    public CirclePuzzlesApplet() {
        setSize( 550, 436);
    }
}
