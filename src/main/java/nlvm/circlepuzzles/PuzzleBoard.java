/*
 * Runs a ring of seven overlapping circles whose three slots each must be filled with number
 * tokens so that every circle reaches puzzleType as its sum. The constructor sizes the arrays and
 * fills the solution tables; setupComponent builds the circles, slot points and highlight
 * segments, links neighbours and then calls resetPuzzle, which creates fourteen tokens, fixes five
 * from a random solutionOrder row and scatters the nine in the matching scatterOrder row. During a
 * drag, beginTransformation frees the token's slots, transforming lights the circle or segment
 * that could take it, and endTransformation places the token or sends it back before testing
 * whether every circle is solved.
 */
package nlvm.circlepuzzles;

import matti.a.f;
import matti.a.i;
import matti.d.k;
import matti.gui.MApplet;
import matti.gui.c.j;
import matti.gui.c.o;
import matti.gui.c_2;
import matti.gui.l;
import matti.gui.n;

public class PuzzleBoard extends f implements o, matti.a.b {
    // Drawing-related variables.
    protected l plainColor = new l( 231,231,231);
    protected Circle[] circles;
    protected Segment[] leftSegments, rightSegments;
    /**
     * Slot points: entry 2*i is circle i's tokenPositions[0] and 2*i+1 its tokenPositions[1],
     * fourteen entries for seven circles.
     */
    protected matti.d.f[] circlePoints;
    protected matti.d.f[] numberPositions;
    /**
     * Each row lists five token indices that resetPuzzle places on slots 7, 5, 1, 13 and 10 in
     * that order.
     */
    protected int[][] solutionOrder;
    /**
     * Each row lists the nine token indices resetPuzzle scatters for the same solution row.
     */
    protected int[][] scatterOrder;
    protected NumberToken[] tokens;
    protected int solutionIndex = 0;
    protected int circleCount;
    protected ArcPathBuilder segmentFactory;
    protected String hintText = null;
    /**
     * Token point taken when a drag starts; endTransformation returns the token there after a drop
     * that touches a circle but lands in no slot.
     */
    protected matti.d.f dragPoint = null;
    protected j extraButton;
    private int puzzleType;

    private matti.gui.b.d instructionPanel;
    private matti.gui.d backgroundImage;
    /**
     * Set once every circle is solved and cleared by resetPuzzle; draw reads it together with
     * animationStep.
     */
    private boolean solved;
    private int animationStep;
    
    // USER INTERFACE CALLBACKS -----------------------------------------------

    public void beginTransformation( i item) {
        NumberToken token = (NumberToken)item;
        // Recorded before the token leaves its slots, so endTransformation can send it back here.
        dragPoint = token.oY();
        if (token == null) {
            for( int i1 = 0; i1 < circleCount; i1++) {
                if (circles[ i1].onlyCenterContains( dragPoint)) {
                    hintText = circles[ i1].describeSum();
                }
            }
            return;
        }
        
        // Emptying the token's slots now lets canAccept and addToken treat them as free during the
        // drag, including the slot it came from.
        token.releaseCircles();
    }

    public void buttonPressed( matti.gui.c.c button) {
    }

    public void buttonReleased( matti.gui.c.c button) {
        // clearTokens walks the current tokens array, so it must run before resetPuzzle replaces
        // it; otherwise the old tokens keep the slots and addToken finds them taken.
        clearTokens();
        R();
        resetPuzzle();
    }

    /**
     * Draws the background, highlights the segments of solved circles and of
     * the current drop target, then draws the tokens and the hint text.
     */
    protected void draw( n g) {
        if (backgroundImage != null) {
            g.a( backgroundImage, new k( -3, 11));
        }
        // Fills first, then outlines, so that no fill covers a neighbour's outline.
        for (int i1 = 0; i1 < circleCount; i1++) {
            circles[ i1].paintShape( g);
        }
        for (int i1 = 0; i1 < circleCount; i1++) {
            circles[ i1].draw( g);
        }
        for (int i1 = 0; i1 < circleCount; i1++) {
            // For a solved circle, find the first j1 whose right segment's HH point, passed
            // through try_, lies inside that circle, then colour right segment j1 with left
            // segments j1 and j1-1.
            if (circles[ i1].isSolved()) {
                for (int j1 = 0; j1 < circleCount; j1++) {
                    if (circles[ i1].shape.w( try_( rightSegments[j1].shape.HH()))) {
                        l highlight;
                            // After endTransformation's loop animationStep stays at 20, an even
                            // value, so while solved every later draw picks l.O; otherwise the
                            // colour follows puzzleType, with l.a for unlisted types.
                            if (solved & animationStep%2 == 0 ) {
                                highlight = l.O;
                            } else {
                                switch (puzzleType) {
                                    case 0: {
                                        highlight = l.bb;
                                        break;
                                    }
                                    case 3: {
                                        highlight = l.aN;
                                        break;
                                    }
                                    case 21: {
                                        highlight = l.Z;
                                        break;
                                    }
                                    default: {
                                        highlight = l.a;
                                    }
                                }
                            }
                        leftSegments[ j1%circleCount].drawWithColor( g, highlight);
                        rightSegments[ j1%circleCount].drawWithColor( g, highlight);
                        // Adding circleCount-1 before the modulo gives the previous index without
                        // going negative, e.g. j1 = 0 gives 6.
                        leftSegments[ (j1+circleCount-1)%circleCount].drawWithColor( g, highlight);
                        break;
                    }
                }
            }
        }

        for (int j1 = 0; j1 < circleCount; j1++) {
            l segmentColor = l.am;
            // Segments made visible by transforming mark the current drop target and are drawn
            // over the solved highlights.
            if (leftSegments[ j1].isVisible())
                leftSegments[ j1].drawWithColor( g, segmentColor);
            if (rightSegments[ j1].isVisible()) {
                rightSegments[ j1].drawWithColor( g, segmentColor);
            }
        }

        super.draw( g);
        if (hintText != null) {
            g.bl( l.do_);
            g.a( hintText, new k(410,420));
        }
    }

    /**
     * Places a token in a slot and adds it to all circles.
     */
    protected void placeToken( NumberToken token, int slot) {
        // Every circle is offered the token; a circle whose slot areas miss the token's oY() point
        // returns false and keeps nothing.
        token.B( circlePoints[ slot]);
        for (int i1 = 0; i1 < circleCount; i1++) {
            circles[ i1].addToken( token);
        }
    }

    /**
     * Check for complete or partial overlaps and circle solutions.
     */
    public void endTransformation( i item) {
        NumberToken token = (NumberToken)item;
        // anyAccepted turns true when some circle took the token into a free slot; noneOverlaps
        // turns false when some circle's shape holds one of the token's o5() points.
        boolean anyAccepted = false;
        boolean noneOverlaps = true;
        for (int i1 = 0; i1 < circleCount; i1++) {
            // Resetting colours and hiding segments first removes the drop-target marks that
            // transforming set.
            circles[ i1].setIdleColor( plainColor);
            leftSegments[ i1].setVisible( false);
            rightSegments[ i1].setVisible( false);
            anyAccepted |= circles[ i1].addToken( token);
            noneOverlaps &= !circles[ i1].overlapsAny( token);
        }
        // A drop no circle takes but that touches a circle goes back to dragPoint; a drop clear of
        // every circle stays where it fell, in no slot.
        if (!anyAccepted && !noneOverlaps) {
            token.B( dragPoint);
            // A token whose drag began in a slot takes that slot again, so it still counts there.
            for (int i1 = 0; i1 < circleCount; i1++) {
                circles[ i1].addToken( token);
            }
        }

        // Investigate the solutions.
        for (int i1 = 0; i1 < circleCount; i1++) {
            // Any unsolved circle ends the check, so solved only becomes true when all seven
            // circles hold three tokens reaching the target.
            if (!circles[ i1].isSolved()) {
                return;
            }
        }

        solved = true;
        for (animationStep=0; animationStep<20; animationStep++) {
            R();
        }
    }

    /**
     * Clears a string indicating a partial sum (and a possible solution).
     */
    public void byte_( matti.d.f point) {
        super.byte_( point);
        hintText = null;
    }

    /**
     * Creates a new set of number tokens, fixes five of them on the circles
     * and scatters the rest.
     */
    protected void resetPuzzle() {
        // Fourteen tokens: five fixed from a solutionOrder row plus nine scattered from the
        // matching scatterOrder row.
        int tokenCount = 14;
        a2();
        tokens = new NumberToken[ tokenCount];
        for (int i1 = 0; i1 < tokenCount; i1++) {
                // Type 0 gives values -6 to 7, type 3 gives 0.4 to 1.7, type 99 gives 9 to 61 in
                // steps of 4, and any other type gives 1 to 14 with kind 21; case 99 still matches
                // although it follows default.
                switch (puzzleType) {
                    case 0: {
                        tokens[ i1] = new NumberToken( this, i1-6, 0);
                        break;
                    }
                    case 3: {
                        tokens[ i1] = new NumberToken (this, (i1+4)/10.0, 3);
                        break;
                    }
                    default: {
                        tokens[ i1] = new NumberToken (this, i1+1, 21);
                        break;
                    }
                    case 99: {
                        tokens[ i1] = new NumberToken( this, (i1-6)*4+33, puzzleType);
                        break;
                    }
                }
            do_( tokens[ i1]);
        }
        // Math.random() is below 1, so solutionIndex falls in 0 to 5.
        solutionIndex = (int)(6 * Math.random());
        // Example: row 0 under type 21 fixes tokens 6, 9, 11, 5 and 2, values 7, 10, 12, 6 and 3;
        // slot 10 is circle 5's tokenPositions[0], the other four slots are circles'
        // tokenPositions[1].
        placeToken( tokens[ solutionOrder[ solutionIndex][ 0]], 7);
        tokens[ solutionOrder[ solutionIndex][ 0]].bJ( false);
        placeToken( tokens[ solutionOrder[ solutionIndex][ 1]], 5 );
        tokens[ solutionOrder[ solutionIndex][ 1]].bJ( false);
        placeToken( tokens[ solutionOrder[ solutionIndex][ 2]], 1 );
        tokens[ solutionOrder[ solutionIndex][ 2]].bJ( false);
        placeToken( tokens[ solutionOrder[ solutionIndex][ 3]], 13);
        tokens[ solutionOrder[ solutionIndex][ 3]].bJ( false);
        placeToken( tokens[ solutionOrder[ solutionIndex][ 4]], 10);
        tokens[ solutionOrder[ solutionIndex][ 4]].bJ( false);

        // initPositions must run before the scatter loop reads numberPositions.
        initPositions();
        boolean[] used = new boolean[ 9];
        for (int i1 = 0; i1 < 9; i1++) {
            used[ i1] = false;
        }
        // The used flags make the draw repeat until a free index turns up, so the nine tokens land
        // on nine different positions.
        for (int i1 = 0; i1 < 9; i1++) {
            int positionIndex = (int)(8 * Math.random());
            while (used[ positionIndex]) {
                positionIndex = (int)(9 * Math.random());
            }
            tokens[ scatterOrder[ solutionIndex][ i1]].B( numberPositions[ positionIndex]);
            used[ positionIndex] = true;
        }

        solved = false;
        R();
    }

    /**
     * Removes all tokens from the circles.
     */
    public void clearTokens(){
        // This needs tokens from an earlier resetPuzzle, and it empties only the circles' slots.
        for( int i1 = 0; i1 < circleCount; i1++) {
            for( int i2 = 0; i2 < tokens.length; i2++) {
                circles[ i1].removeToken( tokens[ i2]);
            }
        }
    }

    /**
     * Sets the positions where the digits are placed when generating a puzzle.
     */
    public void initPositions() {
        // One position per scattered token, matching the nine entries of a scatterOrder row.
        numberPositions = new matti.d.f[ 9];
        numberPositions[0] = new matti.d.f(  10.0, ak() - 4.5);
        numberPositions[1] = new matti.d.f(16.0, ak() - 7.5);
        numberPositions[2] = new matti.d.f(20.0, ak() - 5.0);
        numberPositions[3] = new matti.d.f(12.0, ak() - 9);
        numberPositions[4] = new matti.d.f(19.0, ak() - 12);
        numberPositions[5] = new matti.d.f( 17.0, ak() - 17.0);
        numberPositions[6] = new matti.d.f( 21.0, ak() - 16.0);
        numberPositions[7] = new matti.d.f( 14.0, ak() - 22);
        numberPositions[8] = new matti.d.f( 21.0, ak() - 23.0);
    }

    /**
     * Sets the locations for the tokens so that the puzzle follows the rules.
     */
    public void initTables() {
        // First solutions
        solutionOrder[ 0][ 0] = 6;
        solutionOrder[ 0][ 1] = 9;
        solutionOrder[ 0][ 2] = 11;
        solutionOrder[ 0][ 3] = 5;
        solutionOrder[ 0][ 4] = 2;
        // Each scatterOrder row holds exactly the nine indices missing from its solutionOrder row,
        // so every one of the 14 tokens is either fixed or scattered.
        scatterOrder[ 0][ 0] = 0;
        scatterOrder[ 0][ 1] = 1;
        scatterOrder[ 0][ 2] = 3;
        scatterOrder[ 0][ 3] = 4;
        scatterOrder[ 0][ 4] = 7;
        scatterOrder[ 0][ 5] = 8;
        scatterOrder[ 0][ 6] = 10;
        scatterOrder[ 0][ 7] = 12;
        scatterOrder[ 0][ 8] = 13;
        // Second solutions
        solutionOrder[ 1][ 0] = 9;
        solutionOrder[ 1][ 1] = 10;
        solutionOrder[ 1][ 2] = 5;
        solutionOrder[ 1][ 3] = 3;
        solutionOrder[ 1][ 4] = 4;
        scatterOrder[ 1][ 0] = 0;
        scatterOrder[ 1][ 1] = 1;
        scatterOrder[ 1][ 2] = 2;
        scatterOrder[ 1][ 3] = 6;
        scatterOrder[ 1][ 4] = 7;
        scatterOrder[ 1][ 5] = 8;
        scatterOrder[ 1][ 6] = 11;
        scatterOrder[ 1][ 7] = 12;
        scatterOrder[ 1][ 8] = 13;
        // Third solutions
        solutionOrder[ 2][ 0] = 10;
        solutionOrder[ 2][ 1] = 11;
        solutionOrder[ 2][ 2] = 3;
        solutionOrder[ 2][ 3] = 12;
        solutionOrder[ 2][ 4] = 8;
        scatterOrder[ 2][ 0] = 0;
        scatterOrder[ 2][ 1] = 1;
        scatterOrder[ 2][ 2] = 2;
        scatterOrder[ 2][ 3] = 4;
        scatterOrder[ 2][ 4] = 5;
        scatterOrder[ 2][ 5] = 6;
        scatterOrder[ 2][ 6] = 7;
        scatterOrder[ 2][ 7] = 9;
        scatterOrder[ 2][ 8] = 13;
        // Fourth solutions
        solutionOrder[ 3][ 0] = 11;
        solutionOrder[ 3][ 1] = 5;
        solutionOrder[ 3][ 2] = 12;
        solutionOrder[ 3][ 3] = 6;
        solutionOrder[ 3][ 4] = 1;
        scatterOrder[ 3][ 0] = 0;
        scatterOrder[ 3][ 1] = 2;
        scatterOrder[ 3][ 2] = 3;
        scatterOrder[ 3][ 3] = 4;
        scatterOrder[ 3][ 4] = 7;
        scatterOrder[ 3][ 5] = 8;
        scatterOrder[ 3][ 6] = 9;
        scatterOrder[ 3][ 7] = 10;
        scatterOrder[ 3][ 8] = 13;
        // Fifth solutions
        solutionOrder[ 4][ 0] = 5;
        solutionOrder[ 4][ 1] = 3;
        solutionOrder[ 4][ 2] = 6;
        solutionOrder[ 4][ 3] = 9;
        solutionOrder[ 4][ 4] = 7;
        scatterOrder[ 4][ 0] = 0;
        scatterOrder[ 4][ 1] = 1;
        scatterOrder[ 4][ 2] = 2;
        scatterOrder[ 4][ 3] = 4;
        scatterOrder[ 4][ 4] = 8;
        scatterOrder[ 4][ 5] = 10;
        scatterOrder[ 4][ 6] = 11;
        scatterOrder[ 4][ 7] = 12;
        scatterOrder[ 4][ 8] = 13;
        // Sixth solutions
        solutionOrder[ 5][ 0] = 3;
        solutionOrder[ 5][ 1] = 12;
        solutionOrder[ 5][ 2] = 9;
        solutionOrder[ 5][ 3] = 10;
        solutionOrder[ 5][ 4] = 0;
        scatterOrder[ 5][ 0] = 1;
        scatterOrder[ 5][ 1] = 2;
        scatterOrder[ 5][ 2] = 4;
        scatterOrder[ 5][ 3] = 5;
        scatterOrder[ 5][ 4] = 6;
        scatterOrder[ 5][ 5] = 7;
        scatterOrder[ 5][ 6] = 8;
        scatterOrder[ 5][ 7] = 11;
        scatterOrder[ 5][ 8] = 13;
        // Seventh solutions
        solutionOrder[6][ 0] = 12;
        solutionOrder[6][ 1] = 6;
        solutionOrder[6][ 2] = 10;
        solutionOrder[6][ 3] = 11;
        solutionOrder[6][ 4] = 13;
        scatterOrder[6][ 0] = 0;
        scatterOrder[6][ 1] = 1;
        scatterOrder[6][ 2] = 2;
        scatterOrder[6][ 3] = 3;
        scatterOrder[6][ 4] = 4;
        scatterOrder[6][ 5] = 5;
        scatterOrder[6][ 6] = 7;
        scatterOrder[6][ 7] = 8;
        scatterOrder[6][ 8] = 9;

    }

    /**
     * Creates the circles, their highlight segments and the instruction text,
     * then starts a game.
     */
    protected void setupComponent() {
        backgroundImage = null_("circle14bkg.gif");
        matti.d.f circlePoint = new matti.d.f( 7.0, 0.0);
        // Minus one seventh of a full turn, about -0.898 radians for circleCount 7; each next
        // centre is derived from the previous one through av with this value.
        double angularSpacing = (-2*Math.PI)/circleCount;
        double circleRadius = 4.7;

        // Create the circle objects in consecutive order.
        for (int i1 = 0; i1 < circleCount; i1++) {
            // puzzleType also serves as every circle's target sum.
            circles[ i1] = new Circle( circlePoint, circleRadius, angularSpacing, puzzleType);
            circlePoint = circlePoint.av( angularSpacing);
        }

        for (int i1 = 0; i1 < circleCount; i1++) {
            circlePoints[ 2*i1] = circles[ i1].tokenPositions[ 0];
            circlePoints[ 2*i1+1] = circles[ i1].tokenPositions[ 1];
        }

        // Create the highlight segments between neighbouring circles.
        segmentFactory = new ArcPathBuilder( this);

        for (int i1 = 0; i1 < circleCount-1; i1++) {
            // Left segment i is built from circle i and the next circle; the last one, built after
            // the loop, wraps to circle 0.
            leftSegments[ i1] = segmentFactory.buildArcPath(
                    circles[ i1].shape.Yw,
                    circles[ i1+1].shape.Yw, circleRadius);
            // For i1 = 0 the previous circle is the last one, since i1-1 would be -1.
            if(i1 == 0){
                rightSegments[ i1] = segmentFactory.buildDoubleArcPath(
                                circles[ circleCount-1].shape.Yw, circles[ 0].shape.Yw, circles[ i1+1].shape.Yw,
                                circleRadius);
            }else{    
                rightSegments[ i1] = segmentFactory.buildDoubleArcPath(
                                circles[ i1-1].shape.Yw, circles[ i1].shape.Yw, circles[ i1+1].shape.Yw,
                                circleRadius);
            }
        }
        leftSegments[ circleCount-1] = segmentFactory.buildArcPath(
                    circles[ circleCount-1].shape.Yw, circles[ 0].shape.Yw, circleRadius);
        rightSegments[ circleCount-1] = segmentFactory.buildDoubleArcPath(
                    circles[ circleCount-2].shape.Yw, circles[ circleCount-1].shape.Yw, circles[ 0].shape.Yw,
                    circleRadius);

        // Set neighbour circles.
        circles[ 0].setNeighbours( circles[ circleCount-1], circles[ 1]);
        // Neighbours must be linked before resetPuzzle, because addToken reaches containsAt, which
        // reads neighbours[0], [1] and [2].
        for (int i1 = 1; i1 < circleCount-1; i1++) {
            circles[ i1].setNeighbours( circles[ i1-1], circles[ i1+1]);
        }
        circles[ circleCount-1].setNeighbours( circles[ circleCount-2], circles[ 0]);

        // Create an instructional text window.
        instructionPanel = new matti.gui.b.d();
        instructionPanel.new_( "Make every circle add up to {p0}", puzzleType);
        instructionPanel.else_( 5,5,520,30);
        instructionPanel.for_( new c_2( 21));
        instructionPanel.ad( l.E);
        instructionPanel.sL();
        do_( instructionPanel);

        // Circles, circlePoints and neighbours, all of which resetPuzzle uses, are set by this
        // point.
        resetPuzzle();
    }

    /**
     * While a token is dragged, highlights the circles and segments that can
     * take it.
     */
    public void transforming( i item) {
        NumberToken token = (NumberToken)item;
        Object activeArea = null;
        // In the first pass, light up circles for the center of the token.
        for (int i1 = 0; i1 < circleCount; i1++) {
            // A circle lights up only when the point lies in its own area outside both neighbours
            // and its centre slot is empty.
            if (circles[ i1].onlyCenterContains( token.oY()) &&
                    circles[ i1].canAccept( token)) {
                circles[ i1].setIdleColor( l.aj);
            } else {
                circles[ i1].setIdleColor( plainColor);
            }
        }

        for (int i1 = 0; i1 < circleCount; i1++) {
            boolean highlightLeftSegment = true;
            // A segment shows only when it holds the token point and canAccept holds for every
            // circle; a circle whose slot areas miss the point answers true, so only circles
            // around the point can refuse, and the loop stops at the first refusal.
            if (leftSegments[ i1].contains( try_( token.oY()))) {
                int j1 = 0;
                while (j1 < circleCount && highlightLeftSegment) {
                    highlightLeftSegment = circles[ j1].canAccept( token);
                    j1++;
                }
            } else {
                highlightLeftSegment = false;
            }
            leftSegments[ i1].setVisible( highlightLeftSegment);
            boolean highlightRightSegment = true;
            if (rightSegments[ i1].contains( try_( token.oY()))) {
                int j1 = 0;
                while (j1 < circleCount && highlightRightSegment) {
                    highlightRightSegment = circles[ j1].canAccept( token);
                    j1++;
                }
            } else {
                highlightRightSegment = false;
            }
            rightSegments[ i1].setVisible( highlightRightSegment);
        }
    }

    public PuzzleBoard( MApplet applet, int type) {
        super( applet);
        puzzleType = type;

        // Generic constructor initializations
        if_( plainColor);
        v( false);
        setFont( new c_2( 45));

        a( this);

        // Circle puzzle-specific variable initializations.
        a( -13.0, 25.0, -12.5);

        // Fixed at 7. The table sizes and the 14 circlePoints all depend on it.
        circleCount = 7;
        circles = new Circle[ circleCount];
        leftSegments = new Segment[ circleCount];
        rightSegments = new Segment[ circleCount];
        circlePoints = new matti.d.f[ 2*circleCount];
        solutionOrder = new int[ 7][ 5];
        scatterOrder = new int[ 7][ 9];
        // initTables writes into solutionOrder and scatterOrder, so it must come after both are
        // allocated.
        initTables();
    }
}
