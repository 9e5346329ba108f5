import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.microedition.io.HttpConnection;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorImpl;

import com.sun.net.httpserver.HttpServer;

/**
 * Runs the game in MicroEmulator's headless mode (640x360 touch screen, record store in memory) in
 * this JVM, and taps its canvas at the layout's own coordinates as a phone user does.
 */
public class Phone {

    static TeacherMidlet midlet;
    static HttpServer adServer;
    /** The links that the game handed to the phone (platformRequest). */
    static Vector requests = new Vector();
    /** The HTTP connections that the game opened. */
    static Vector connections = new Vector();

    static {
        // The headless phone reports a platformRequest as a message whose text holds the link;
        // everything from the first "http" is taken as the link.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                if (text.indexOf("http") != -1) {
                    requests.addElement(text.substring(text.indexOf("http")));
                }
            }
        });
    }

    interface Condition {
        boolean holds();
    }

    static void waitFor(Condition condition) throws InterruptedException {
        // At most 400 waits of 50 ms, about 20 seconds.
        for (int i = 0; i < 400 && !condition.holds(); i++) {
            Thread.sleep(50);
        }
        // Checked once more, so a condition that turned true during the last sleep still passes.
        if (!condition.holds()) {
            // -1 when no canvas exists yet.
            throw new AssertionError("timed out in state " + (TeacherMidlet.main == null ? -1 : TeacherMidlet.main.state));
        }
    }

    /**
     * A new game at the sound prompt, on an empty record store. The first start, and the first
     * after the MIDlet ended, boots the phone on a new one: its startApp hands over through
     * VservManager.
     */
    static TeacherCanvas start() throws Exception {
        // The MIDlet is still alive: reuse it, wiping the store so each test starts empty.
        if (midlet != null && MIDletBridge.getMIDletContext(midlet) != null) {
            MIDletBridge.getRecordStoreManager().deleteStores();
            return open();
        }
        // These statics outlive an ended MIDlet; they are reset so the waits below see only the
        // new boot.
        VservManager.startMainApp = false;
        TeacherMidlet.isStartInstanceRunning = false;
        TeacherMidlet.main = null;
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "640", "360", "TeacherMidlet"});
        waitFor(() -> TeacherMidlet.main != null);
        midlet = TeacherMidlet.main.midlet;
        waitFor(() -> TeacherMidlet.main.state == 786);
        return TeacherMidlet.main;
    }

    /** A new canvas on the record store as it is, handed over as VservManager does, at the sound prompt. */
    static TeacherCanvas open() throws Exception {
        // The old game stops, out of play, so that the phone hiding it does not pause the MIDlet.
        TeacherMidlet.main.sleeping = true;
        TeacherMidlet.main.state = 0;
        // The same two calls that VservManager.showAtStart makes.
        midlet.constructorMainApp();
        midlet.startMainApp();
        waitFor(() -> TeacherMidlet.main.state == 786);
        return TeacherMidlet.main;
    }

    /**
     * Starts the ad server stand-in once, and points the phone's HTTP at it. The phone's HTTP keeps
     * each connection that it opens in connections.
     */
    static void serveAds() throws Exception {
        if (adServer == null) {
            // Port 0 takes any free port.
            adServer = AdServer.start(0);
            // With the proxy set, every http host the game asks for reaches the local ad server.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(adServer.getAddress().getPort()));
        }
        // Cleared on each call, so a test counts only its own connections.
        connections.removeAllElements();
        // Registered again on each call, replacing the phone's http connector.
        ImplFactory.registerGCF("http", new ConnectorImpl() {
            public Connection open(String name, int mode, boolean timeouts) throws IOException {
                Connection connection = super.open(name, mode, timeouts);
                connections.addElement(connection);
                return connection;
            }
        });
    }

    /** How many of the HTTP connections that the game opened it left open (MicroEmulator's close drops the URL). */
    static int openConnections() {
        int open = 0;
        for (int i = 0; i < connections.size(); i++) {
            if (((HttpConnection) connections.elementAt(i)).getURL() != null) {
                open++;
            }
        }
        return open;
    }

    static void tap(TeacherCanvas canvas, int x, int y) {
        // Both, since a tap is a press followed by a release.
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
    }

    /** From the sound prompt: sound off, Start, the level, which starts the ad fetch. */
    static void pickLevel(TeacherCanvas canvas, int level) {
        tap(canvas, 300, 175);
        tap(canvas, 292, 162);
        // Level rows are 61 pixels apart from y 157: level 0 at 157, 1 at 218, 2 at 279.
        tap(canvas, 296, 157 + 61 * level);
    }

    /** From the sound prompt to the ad screen of the level, served by the ad server stand-in. */
    static TeacherCanvas toAd(TeacherCanvas canvas, int level) throws Exception {
        serveAds();
        pickLevel(canvas, level);
        waitFor(() -> canvas.state == 788);
        return canvas;
    }

    /**
     * From the sound prompt to play at the level, past the ad's Skip, with the game thread
     * stopped so that the test runs each tick (update).
     */
    static TeacherCanvas play(TeacherCanvas canvas, int level) throws Exception {
        toAd(canvas, level);
        // The thread is taken before Skip, so join waits for the thread that was running.
        Thread thread = canvas.gameThread;
        tap(canvas, 460, 200);
        // As in open, sleeping stops the game loop; join makes sure it has exited before the test
        // runs update itself.
        canvas.sleeping = true;
        thread.join();
        return canvas;
    }
}
