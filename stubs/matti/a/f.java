// Stand-in for the matti library: the board, a canvas in world coordinates whose pieces the mouse
// hovers and drags.
package matti.a;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;
import matti.d.k;
import matti.gui.MApplet;
import matti.gui.e;
import matti.gui.h;
import matti.gui.l;
import matti.gui.p;

public class f extends Canvas implements p, e {
    private final List<h> items = new CopyOnWriteArrayList<>();
    private final List<b> transformationListeners = new CopyOnWriteArrayList<>();
    private final List<n> hoverListeners = new CopyOnWriteArrayList<>();
    private double xMin = 0, xMax = 1, yMin = 0;
    private boolean framed = true;
    private boolean setUp = false;
    private Image buffer;
    private j dragged;
    private double grabX, grabY;
    private i hovered;

    public f( MApplet applet) {
        applet.add( this);
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed( MouseEvent event) {
                press( at( event));
            }

            public void mouseDragged( MouseEvent event) {
                drag( at( event));
            }

            public void mouseReleased( MouseEvent event) {
                byte_( at( event));
            }

            public void mouseMoved( MouseEvent event) {
                hover( at( event));
            }

            public void mouseExited( MouseEvent event) {
                hover( null);
            }
        };
        addMouseListener( mouse);
        addMouseMotionListener( mouse);
    }

    private matti.d.f at( MouseEvent event) {
        return try_( new k( event.getX(), event.getY()));
    }

    /**
     * The topmost piece whose shape holds the point, or null.
     */
    private j pieceAt( matti.d.f point) {
        for (int i1 = items.size() - 1; i1 >= 0; i1--) {
            if (items.get( i1) instanceof j && ((j)items.get( i1)).o5().contains( point)) {
                return (j)items.get( i1);
            }
        }
        return null;
    }

    private void press( matti.d.f point) {
        j piece = pieceAt( point);
        if (piece == null || !piece.oT()) {
            return;
        }
        dragged = piece;
        grabX = piece.oY().bdl - point.bdl;
        grabY = piece.oY().bdk - point.bdk;
        for (b listener : transformationListeners) {
            listener.beginTransformation( piece);
        }
    }

    private void drag( matti.d.f point) {
        if (dragged == null) {
            return;
        }
        dragged.B( new matti.d.f( point.bdl + grabX, point.bdk + grabY));
        for (b listener : transformationListeners) {
            listener.transforming( dragged);
        }
        R();
    }

    /**
     * Called on mouse release: ends a drag.
     */
    public void byte_( matti.d.f point) {
        j piece = dragged;
        if (piece == null) {
            return;
        }
        dragged = null;
        for (b listener : transformationListeners) {
            listener.endTransformation( piece);
        }
        R();
    }

    private void hover( matti.d.f point) {
        i piece = point == null ? null : pieceAt( point);
        if (piece != hovered) {
            if (hovered != null) {
                for (n listener : hoverListeners) {
                    listener.mouseExited( hovered, point);
                }
            }
            hovered = piece;
            if (piece != null) {
                for (n listener : hoverListeners) {
                    listener.mouseEntered( piece, point);
                }
            }
        }
        if (piece != null) {
            for (n listener : hoverListeners) {
                listener.mouseMoved( piece, point);
            }
        }
        R();
    }

    /**
     * Bounds in the applet.
     */
    public void a( int x, int y, int w, int h) {
        setBounds( x, y, w, h);
    }

    /**
     * World x runs from xMin at the left edge to xMax at the right, y upward from yMin at the
     * bottom edge, at the same scale.
     */
    public void a( double xMin, double xMax, double yMin) {
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
    }

    private double scale() {
        return getWidth()/(xMax - xMin);
    }

    public k try_( matti.d.f point) {
        return new k( (int)Math.round( (point.bdl - xMin)*scale()),
                (int)Math.round( getHeight() - (point.bdk - yMin)*scale()));
    }

    public matti.d.f try_( k point) {
        return new matti.d.f( xMin + point.x/scale(), yMin + (getHeight() - point.y)/scale());
    }

    public double ak() {
        return yMin + getHeight()/scale();
    }

    public String if_( double value, int decimals) {
        return String.format( Locale.ROOT, "%." + decimals + "f", value);
    }

    public void if_( l color) {
        setBackground( color);
    }

    /**
     * A one-pixel frame round the board on or off.
     */
    public void v( boolean on) {
        framed = on;
    }

    public void a( b listener) {
        transformationListeners.add( listener);
    }

    public void if_( n listener) {
        hoverListeners.add( listener);
    }

    public void do_( h item) {
        items.add( item);
    }

    /**
     * Removes every piece and keeps the other items.
     */
    public void a2() {
        items.removeIf( item -> item instanceof i);
    }

    /**
     * The image from the resource beside the board's class, or null.
     */
    public matti.gui.d null_( String name) {
        URL url = getClass().getResource( name);
        if (url == null) {
            return null;
        }
        try {
            return new matti.gui.d( ImageIO.read( url));
        } catch (IOException ex) {
            return null;
        }
    }

    public void R() {
        repaint();
    }

    /**
     * Shows or hides the board, setting it up the first time it is shown.
     */
    public void goto_( boolean show) {
        if (show && !setUp) {
            setUp = true;
            setupComponent();
        }
        setVisible( show);
    }

    protected void setupComponent() {
    }

    /**
     * Draws the visible items in the order added.
     */
    protected void draw( matti.gui.n g) {
        for (h item : items) {
            if (item.isVisible()) {
                item.draw( g);
            }
        }
    }

    public void update( Graphics g) {
        paint( g);
    }

    public void paint( Graphics g) {
        if (buffer == null || buffer.getWidth( null) != getWidth() || buffer.getHeight( null) != getHeight()) {
            buffer = createImage( getWidth(), getHeight());
        }
        Graphics bg = buffer.getGraphics();
        bg.setColor( getBackground());
        bg.fillRect( 0, 0, getWidth(), getHeight());
        bg.setFont( getFont());
        draw( new matti.gui.n( bg, this));
        if (framed) {
            bg.setColor( Color.black);
            bg.drawRect( 0, 0, getWidth() - 1, getHeight() - 1);
        }
        bg.dispose();
        g.drawImage( buffer, 0, 0, null);
    }
}
