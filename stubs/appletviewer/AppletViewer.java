// Stand-in for an applet viewer: runs one applet in a window, as a browser's applet host would.
package appletviewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AppletViewer {

    /**
     * Runs the applet class named by args[0]; each further name=value argument is an applet
     * parameter.
     */
    public static void main( String[] args) throws Exception {
        open( args);
    }

    /**
     * Starts the applet in a shown window and returns it.
     */
    public static Applet open( String[] args) throws Exception {
        final Applet applet = (Applet)Class.forName( args[ 0]).getDeclaredConstructor().newInstance();
        final Map<String, String> parameters = new HashMap<>();
        for (int i1 = 1; i1 < args.length; i1++) {
            int split = args[ i1].indexOf( '=');
            if (split > 0) {
                parameters.put( args[ i1].substring( 0, split), args[ i1].substring( split + 1));
            }
        }
        final URL base = new File( ".").getAbsoluteFile().toURI().toURL();
        applet.setStub( new AppletStub() {
            // Always true in this stub, whereas in an applet host an applet is active only from
            // just before start until just before stop.
            public boolean isActive() {
                return true;
            }

            public URL getDocumentBase() {
                return base;
            }

            public URL getCodeBase() {
                return base;
            }

            public String getParameter( String name) {
                return parameters.get( name);
            }

            public AppletContext getAppletContext() {
                // This stub supplies no AppletContext, so the applet's getAppletContext gives
                // null, unlike a browser host, which provides one.
                return null;
            }

            public void appletResize( int width, int height) {
                applet.setSize( width, height);
            }
        });

        Frame frame = new Frame( args[ 0]);
        frame.addWindowListener( new WindowAdapter() {
            public void windowClosing( WindowEvent event) {
                applet.stop();
                applet.destroy();
                System.exit( 0);
            }
        });
        applet.setPreferredSize( applet.getSize());
        frame.add( applet);
        applet.init();
        applet.start();
        frame.pack();
        frame.setVisible( true);
        return applet;
    }
}
