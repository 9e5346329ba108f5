import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class AdTest {

    @Test
    public void eachLevelShowsTheAdWhereGoHandsOnItsLinkAndSkipStartsPlay() throws Exception {
        for (int level = 0; level < 3; level++) {
            TeacherCanvas canvas = Phone.toAd(Phone.start(), level);
            assertNotNull(canvas.ad_image);
            // The server writes the link with &amp;, so no amp; and a present & show the entity
            // was decoded.
            assertEquals(-1, canvas.url.indexOf("amp;"));
            assertTrue(canvas.url.indexOf("&") != -1);
            assertEquals(2, Phone.connections.size());
            assertEquals(0, Phone.openConnections());

            Phone.requests.removeAllElements();
            Phone.tap(canvas, 280, 200);
            Phone.waitFor(() -> Phone.requests.size() == 1);
            assertEquals(canvas.url, Phone.requests.elementAt(0));
            assertEquals(788, canvas.state);

            Phone.tap(canvas, 460, 200);
            assertEquals(3, canvas.state);
            assertEquals(level, canvas.testlevel);
        }
    }

    @Test
    public void noServerShowsTheMessageAndEndsTheGame() throws Exception {
        Phone.serveAds();
        Phone.adServer.stop(0);
        Phone.adServer = null;
        TeacherCanvas canvas = Phone.start();
        Phone.pickLevel(canvas, 1);
        Phone.waitFor(() -> canvas.state == 789);
        assertEquals(1, Phone.connections.size());
        assertEquals(0, Phone.openConnections());
        Phone.waitFor(() -> canvas.sleeping);
        assertNull(MIDletBridge.getMIDletContext(canvas.midlet));
    }
}
