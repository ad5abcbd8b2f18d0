/*
 * Exercises the circle puzzle applet end to end: each test opens it through AppletViewer with
 * puzzle_type parameters, then feeds synthetic mouse events to the board or to the New Game button
 * and checks the outcome. Private state that the checks need, such as a circle's tokens, the
 * instruction text and a token's highlight and colours, is read by reflection through field, which
 * walks up the class chain. Positions are given in the board's own coordinates and turned into
 * pixels by the board's try_ before each event is dispatched. Every opened window is recorded so
 * that closeWindows can dispose of it after each test.
 */
package nlvm.circlepuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import appletviewer.AppletViewer;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingUtilities;
import matti.d.f;
import matti.d.k;
import matti.gui.l;
import org.junit.After;
import org.junit.Test;

/**
 * Drives the applet as a user does: started by the applet host with its parameters, then mouse
 * events on the board and the New Game button.
 */
public class CirclePuzzlesAppletTest {
    /** Wholly outside every circle and clear of the scattered tokens. */
    private static final f OUTSIDE = new f( -11, -11);

    /**
     * Windows opened by the current test. JUnit makes a new instance for each test method, so the
     * list starts empty every time.
     */
    private final List<Window> windows = new ArrayList<>();

    /**
     * Runs after every test, failing ones included, so no applet frame outlives its test.
     */
    @After
    public void closeWindows() {
        for (Window window : windows) {
            window.dispose();
        }
    }

    /**
     * Builds the viewer's arguments with the applet class name first, then each name=value
     * parameter unchanged. For example, start( "puzzle_type=3") gives { class name,
     * "puzzle_type=3" }. open has already run init and start and shown the frame when it returns.
     */
    private CirclePuzzlesApplet start( String... parameters) throws Exception {
        String[] args = new String[ parameters.length + 1];
        args[ 0] = CirclePuzzlesApplet.class.getName();
        System.arraycopy( parameters, 0, args, 1, parameters.length);
        CirclePuzzlesApplet applet = (CirclePuzzlesApplet)AppletViewer.open( args);
        // open returns only the applet, so the frame is found through the applet's window ancestor
        // and kept here for disposal.
        windows.add( SwingUtilities.getWindowAncestor( applet));
        return applet;
    }

    /**
     * dispatchEvent delivers the event synchronously on this thread, so the board's listeners have
     * finished by the time this returns. The event uses click count 1, no popup trigger and button
     * 1.
     */
    private static void mouse( Component target, int id, int modifiers, int x, int y) {
        target.dispatchEvent( new MouseEvent( target, id, System.currentTimeMillis(), modifiers, x, y, 1,
                false, MouseEvent.BUTTON1));
    }

    /**
     * The point is in the board's coordinates; board.try_ turns it into the pixel the event
     * carries.
     */
    private static void mouse( PuzzleBoard board, int id, int modifiers, f point) {
        k pixel = board.try_( point);
        mouse( board, id, modifiers, pixel.x, pixel.y);
    }

    private static void press( PuzzleBoard board, f point) {
        mouse( board, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1_DOWN_MASK, point);
    }

    private static void dragTo( PuzzleBoard board, f point) {
        mouse( board, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1_DOWN_MASK, point);
    }

    private static void release( PuzzleBoard board, f point) {
        mouse( board, MouseEvent.MOUSE_RELEASED, 0, point);
    }

    /**
     * A whole drag is a press on the token's current position, one drag event straight to the
     * target, and a release there. The board sees no intermediate positions.
     */
    private static void drag( PuzzleBoard board, NumberToken token, f to) {
        press( board, token.oY());
        dragTo( board, to);
        release( board, to);
    }

    /**
     * Looks up the field on the object's class first and then on each superclass, so fields
     * declared in a parent class are found as well; setAccessible opens private ones.
     */
    private static Object field( Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field found = type.getDeclaredField( name);
                found.setAccessible( true);
                return found.get( owner);
            } catch (NoSuchFieldException ex) {
                // Only the top of the chain rethrows, so a misspelt name fails the test with
                // NoSuchFieldException rather than returning a wrong value.
                if (type.getSuperclass() == null) {
                    throw ex;
                }
            }
        }
    }

    /**
     * Compares by identity against the circle's private tokens array, so a different token with
     * the same value does not count.
     */
    private static boolean counts( Circle circle, NumberToken token) throws Exception {
        for (NumberToken held : (NumberToken[])field( circle, "tokens")) {
            if (held == token) {
                return true;
            }
        }
        return false;
    }

    private static String instruction( PuzzleBoard board) throws Exception {
        // Two reflective hops: first the board's instructionPanel, then that panel's text.
        return (String)field( field( board, "instructionPanel"), "text");
    }

    /** The colour the board paints at the point. */
    private static int paintedAt( PuzzleBoard board, f point) {
        // Paints the whole board into an offscreen RGB image and samples one pixel, so the check
        // sees what paint really draws at that point, after every layer has been drawn.
        BufferedImage image = new BufferedImage( board.getWidth(), board.getHeight(), BufferedImage.TYPE_INT_RGB);
        board.paint( image.getGraphics());
        k pixel = board.try_( point);
        return image.getRGB( pixel.x, pixel.y);
    }

    /**
     * Keeps, in board order, the tokens whose oT() is true; the tests treat these as the movable
     * ones and all the others as fixed.
     */
    private static List<NumberToken> movable( PuzzleBoard board) {
        List<NumberToken> found = new ArrayList<>();
        for (NumberToken token : board.tokens) {
            if (token.oT()) {
                found.add( token);
            }
        }
        return found;
    }

    /**
     * Requires exactly 14 tokens valued first, first+step, and so on. For puzzle_type=3 (0.4, 0.1)
     * the last one is 0.4 + 13*0.1 = 1.7. The 1e-9 tolerance absorbs rounding in such sums.
     */
    private static void assertValues( PuzzleBoard board, double first, double step) {
        assertEquals( 14, board.tokens.length);
        for (int i1 = 0; i1 < 14; i1++) {
            assertEquals( first + i1*step, board.tokens[ i1].getValue(), 1e-9);
        }
    }

    /** Five fixed tokens, each counted in a circle; nine movable ones right of the ring. */
    private static void assertNewLayout( PuzzleBoard board) throws Exception {
        // A fresh layout has nine movable tokens, so five tokens are fixed.
        List<NumberToken> movable = movable( board);
        assertEquals( 9, movable.size());
        for (NumberToken token : board.tokens) {
            // counted is ORed over all circles, so a token held by two circles also passes. A
            // token must be counted exactly when it is fixed.
            boolean counted = false;
            for (Circle circle : board.circles) {
                counted |= counts( circle, token);
                // This check is repeated for every token, and no circle may start solved.
                assertFalse( circle.isSolved());
            }
            assertEquals( !token.oT(), counted);
            if (token.oT()) {
                // Movable tokens must start at x >= 10 in board coordinates.
                assertTrue( token.oY().bdl >= 10);
            }
        }
    }

    @Test
    public void startShowsBoardInstructionTokensAndNewGame() throws Exception {
        // Type 21 is expected to deal the tokens 1 to 14 and to show target 21.
        CirclePuzzlesApplet applet = start( "puzzle_type=21");
        assertEquals( new Dimension( 550, 436), applet.getSize());
        assertTrue( applet.puzzle.isShowing());
        assertTrue( applet.newGameButton.isShowing());
        assertEquals( "Make every circle add up to 21", instruction( applet.puzzle));
        assertValues( applet.puzzle, 1, 1);
        assertNewLayout( applet.puzzle);
    }

    @Test
    public void puzzleTypesSetTheTokensAndTarget() throws Exception {
        // Each type sets both the values and the target. Type 0 gives -6 to 7, type 3 gives 0.4 to
        // 1.7, type 99 gives 9, 13, ... up to 9 + 13*4 = 61, and type 25 gives 1 to 14.
        PuzzleBoard board = start( "puzzle_type=0").puzzle;
        assertValues( board, -6, 1);
        assertEquals( "Make every circle add up to 0", instruction( board));

        board = start( "puzzle_type=3").puzzle;
        assertValues( board, 0.4, 0.1);
        // Type 3 labels its tokens with one decimal, and token 0's bounding box must be 3.8 board
        // units wide.
        assertEquals( "0.4", field( board.tokens[ 0], "label"));
        assertEquals( 3.8, board.tokens[ 0].getBoundingBox().maxX - board.tokens[ 0].getBoundingBox().minX, 1e-9);
        assertEquals( "Make every circle add up to 3", instruction( board));

        board = start( "puzzle_type=99").puzzle;
        assertValues( board, 9, 4);
        assertEquals( "Make every circle add up to 99", instruction( board));

        board = start( "puzzle_type=25").puzzle;
        assertValues( board, 1, 1);
        assertEquals( "Make every circle add up to 25", instruction( board));
    }

    @Test
    public void missingOrNonNumericTypeGives21() throws Exception {
        // start() passes no parameters, so puzzle_type is absent and getParameter gives null. Both
        // that case and the non-numeric "abc" must fall back to type 21.
        for (PuzzleBoard board : new PuzzleBoard[] { start().puzzle, start( "puzzle_type=abc").puzzle }) {
            assertValues( board, 1, 1);
            assertEquals( "Make every circle add up to 21", instruction( board));
        }
    }

    @Test
    public void hoverHighlightsOnlyMovableTokens() throws Exception {
        PuzzleBoard board = start( "puzzle_type=21").puzzle;
        NumberToken token = movable( board).get( 0);
        // Hovering with no button held must highlight a movable token, and moving on to OUTSIDE
        // must clear the highlight.
        mouse( board, MouseEvent.MOUSE_MOVED, 0, token.oY());
        assertEquals( true, field( token, "highlighted"));
        mouse( board, MouseEvent.MOUSE_MOVED, 0, OUTSIDE);
        assertEquals( false, field( token, "highlighted"));

        // Element 0 of the current solutionOrder row is taken to be a fixed token; hovering it
        // must leave it unhighlighted.
        NumberToken fixed = board.tokens[ board.solutionOrder[ board.solutionIndex][ 0]];
        mouse( board, MouseEvent.MOUSE_MOVED, 0, fixed.oY());
        assertEquals( false, field( fixed, "highlighted"));
    }

    @Test
    public void dragIntoAFreeLoneSlotHighlightsThenSnapsAndCounts() throws Exception {
        PuzzleBoard board = start( "puzzle_type=21").puzzle;
        NumberToken token = movable( board).get( 0);
        Circle circle = board.circles[ 1];
        // Near the outer edge of circle 1's lone region, away from the slot it snaps to.
        f target = circle.shape.Yw.ay( 1.5);
        // Presses and drags without releasing, so the mid-drag state can be checked. Over circle
        // 1's free lone slot, the token fill, the circle's idle colour and the visibility of right
        // segment 1 must all change.
        press( board, token.oY());
        dragTo( board, target);
        assertSame( l.S, field( token, "fillColor"));
        assertSame( l.aj, field( circle, "idleColor"));
        assertTrue( board.rightSegments[ 1].isVisible());
        // Inside circle 1 alone, clear of the token.
        assertEquals( l.aj.getRGB(), paintedAt( board, circle.shape.Yw.ay( 0.8)));

        // After release the token snaps to tokenPositions[1] itself (the same object), circle 1
        // counts it, and every drag highlight returns to its plain state.
        release( board, target);
        assertSame( circle.tokenPositions[ 1], token.oY());
        assertTrue( counts( circle, token));
        assertSame( l.do_, field( token, "fillColor"));
        assertSame( board.plainColor, field( circle, "idleColor"));
        assertFalse( board.rightSegments[ 1].isVisible());
    }

    @Test
    public void fixedTokenDoesNotMove() throws Exception {
        PuzzleBoard board = start( "puzzle_type=21").puzzle;
        NumberToken fixed = board.tokens[ board.solutionOrder[ board.solutionIndex][ 0]];
        f before = fixed.oY();
        // assertSame checks that the fixed token keeps the very same position object and stays
        // counted by circle 3.
        drag( board, fixed, OUTSIDE);
        assertSame( before, fixed.oY());
        assertTrue( counts( board.circles[ 3], fixed));
    }

    @Test
    public void lensTokenCountsInBothCirclesUntilDraggedAway() throws Exception {
        PuzzleBoard board = start( "puzzle_type=21").puzzle;
        NumberToken token = movable( board).get( 0);
        // tokenPositions[0] of circle 1 is the lens it shares with circle 0, so a single token
        // there counts in both circles.
        drag( board, token, board.circles[ 1].tokenPositions[ 0]);
        assertTrue( counts( board.circles[ 0], token));
        assertTrue( counts( board.circles[ 1], token));

        drag( board, token, OUTSIDE);
        assertFalse( counts( board.circles[ 0], token));
        assertFalse( counts( board.circles[ 1], token));
    }

    @Test
    public void dropOnATakenSlotGoesBackAndOutsideStays() throws Exception {
        PuzzleBoard board = start( "puzzle_type=21").puzzle;
        NumberToken token = movable( board).get( 0);
        Circle circle = board.circles[ 1];
        // The token first goes into circle 1's lone slot. Dropping it onto an occupied slot must
        // send it back to that slot and keep it counted.
        drag( board, token, circle.tokenPositions[ 1]);
        // Circle 0's lone slot always holds a fixed token.
        drag( board, token, board.circles[ 0].tokenPositions[ 1]);
        assertSame( circle.tokenPositions[ 1], token.oY());
        assertTrue( counts( circle, token));

        // A drop outside every circle leaves the token where it was released. The point passes
        // through whole pixels and back, hence the 0.1 tolerance. It then no longer counts
        // anywhere.
        drag( board, token, OUTSIDE);
        assertEquals( OUTSIDE.bdl, token.oY().bdl, 0.1);
        assertEquals( OUTSIDE.bdk, token.oY().bdk, 0.1);
        assertFalse( counts( circle, token));
    }

    @Test
    public void circleFilledToTheTargetIsSolved() throws Exception {
        PuzzleBoard board = start( "puzzle_type=21").puzzle;
        List<NumberToken> movable = movable( board);
        // Tries every triple i1 < i2 < i3 of movable tokens and fills circle 1's three slots with
        // the first triple that sums to 21. Exact == is used because type 21 values are whole
        // numbers.
        for (int i1 = 0; i1 < movable.size(); i1++) {
            for (int i2 = i1 + 1; i2 < movable.size(); i2++) {
                for (int i3 = i2 + 1; i3 < movable.size(); i3++) {
                    if (movable.get( i1).getValue() + movable.get( i2).getValue() + movable.get( i3).getValue() == 21) {
                        Circle circle = board.circles[ 1];
                        drag( board, movable.get( i1), circle.tokenPositions[ 0]);
                        drag( board, movable.get( i2), circle.tokenPositions[ 1]);
                        drag( board, movable.get( i3), circle.tokenPositions[ 2]);
                        assertTrue( circle.isSolved());
                        // A solved circle must also paint its solved colour inside its lone
                        // region.
                        assertEquals( l.aW.getRGB(), paintedAt( board, circle.shape.Yw.ay( 0.8)));
                        return;
                    }
                }
            }
        }
        // Reached only if no triple of movable tokens sums to 21.
        fail( "no three movable tokens add up to 21");
    }

    @Test
    public void solvedNeedsAllThreeSlotsAtTheTargetWithDecimals() throws Exception {
        PuzzleBoard board = start( "puzzle_type=3").puzzle;
        Circle circle = board.circles[ 1];
        // circlePoints 2, 3 and 4 are circle 1's slots: the lens with circle 0, its own, the lens with circle 2.
        board.placeToken( new NumberToken( board, 0.4, 3), 2);
        board.placeToken( new NumberToken( board, 1.0, 3), 3);
        assertFalse( circle.isSolved());

        NumberToken third = new NumberToken( board, 1.7, 3);
        board.placeToken( third, 4);
        assertFalse( circle.isSolved());
        // Frees the third token from its circles before a replacement goes into slot 4.
        third.releaseCircles();
        board.placeToken( new NumberToken( board, 1.6, 3), 4);
        assertTrue( circle.isSolved());
    }

    @Test
    public void newGameDealsAFreshLayout() throws Exception {
        CirclePuzzlesApplet applet = start( "puzzle_type=21");
        PuzzleBoard board = applet.puzzle;
        NumberToken[] before = board.tokens;
        NumberToken token = movable( board).get( 0);
        // A token is placed first so that New Game has something to clear. Pressing and releasing
        // at (5,5) falls inside the button.
        drag( board, token, board.circles[ 1].tokenPositions[ 1]);

        mouse( applet.newGameButton, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1_DOWN_MASK, 5, 5);
        mouse( applet.newGameButton, MouseEvent.MOUSE_RELEASED, 0, 5, 5);
        // A new tokens array, the old token no longer counted and a valid fresh layout together
        // show that the game was redealt.
        assertNotSame( before, board.tokens);
        assertFalse( counts( board.circles[ 1], token));
        assertValues( board, 1, 1);
        assertNewLayout( board);
    }
}
