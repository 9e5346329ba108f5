import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

    /**
     * Both like taps must hand over a link starting with this page address, whatever parameters
     * follow.
     */
    static final String LIKE = "http://www.facebook.com/plugins/like.php";

    @Test
    public void startReachesTheSoundPrompt() throws Exception {
        TeacherCanvas canvas = Phone.start();
        assertTrue(VservManager.startMainApp);
        assertEquals(786, canvas.state);
    }

    @Test
    public void soundPromptYesOrNoOpensTheMenu() throws Exception {
        TeacherCanvas canvas = Phone.start();
        // The answer at 300,175 turns sound off (volume 0), the one at 480,175 turns it on (volume
        // 10), and either goes to the menu, state 2.
        Phone.tap(canvas, 300, 175);
        assertEquals(0, canvas.volume_level);
        assertEquals(2, canvas.state);

        // A second start reuses the running MIDlet: Phone.start clears the record store and opens
        // a new canvas.
        canvas = Phone.start();
        Phone.tap(canvas, 480, 175);
        assertEquals(10, canvas.volume_level);
        assertEquals(2, canvas.state);
    }

    @Test
    public void optionsChangesTheSound() throws Exception {
        TeacherCanvas canvas = Phone.start();
        Phone.tap(canvas, 480, 175);
        // The bar at 292,236 opens options (menu_screen 2), whose prompt takes the same two
        // positions and returns to the menu (0) after setting the volume.
        Phone.tap(canvas, 292, 236);
        assertEquals(2, canvas.menu_screen);
        Phone.tap(canvas, 300, 175);
        assertEquals(0, canvas.volume_level);
        assertEquals(0, canvas.menu_screen);

        Phone.tap(canvas, 292, 236);
        Phone.tap(canvas, 480, 175);
        assertEquals(10, canvas.volume_level);
        assertEquals(0, canvas.menu_screen);
    }

    /** From the menu, the bar at x, y opens the screen, and its Back returns to the menu. */
    static void assertOpensAndBack(int x, int y, int screen) throws Exception {
        TeacherCanvas canvas = Phone.start();
        Phone.tap(canvas, 300, 175);
        Phone.tap(canvas, x, y);
        assertEquals(screen, canvas.menu_screen);
        Phone.tap(canvas, 594, 313);
        assertEquals(0, canvas.menu_screen);
    }

    @Test
    public void tutorialAndBack() throws Exception {
        assertOpensAndBack(492, 162, 3);
    }

    @Test
    public void creditsAndBack() throws Exception {
        assertOpensAndBack(492, 236, 7);
    }

    @Test
    public void likeButtonHandsItsLinkToThePhone() throws Exception {
        TeacherCanvas canvas = Phone.start();
        Phone.tap(canvas, 300, 175);
        Phone.requests.removeAllElements();
        Phone.tap(canvas, 580, 40);
        // Links arrive through the message listener, so the count is awaited; the second tap comes
        // from the level list that Start opens.
        Phone.waitFor(() -> Phone.requests.size() == 1);
        Phone.tap(canvas, 292, 162);
        Phone.tap(canvas, 580, 40);
        Phone.waitFor(() -> Phone.requests.size() == 2);
        assertTrue(((String) Phone.requests.elementAt(0)).startsWith(LIKE));
        assertTrue(((String) Phone.requests.elementAt(1)).startsWith(LIKE));
    }

    @Test
    public void startOpensTheLevelListWithTheSavedBestMarks() throws Exception {
        Phone.start();
        Recordstore saved = new Recordstore();
        saved.HighScoreSave(4, "4", 1);
        saved.HighScoreSave(7, "7", 2);
        saved.HighScoreSave(9, "9", 3);
        Recordstore read = new Recordstore();
        read.load();
        assertEquals("4", read.value1);
        assertEquals("7", read.value2);
        assertEquals("9", read.value3);

        // The new canvas reads the store as it is, so the three saved marks appear as numbers on
        // the level list.
        TeacherCanvas canvas = Phone.open();
        Phone.tap(canvas, 300, 175);
        Phone.tap(canvas, 292, 162);
        assertEquals(1, canvas.menu_screen);
        assertEquals(4, canvas.highscore_elementary);
        assertEquals(7, canvas.highscore_middle);
        assertEquals(9, canvas.highscore_high);
        Phone.tap(canvas, 600, 330);
        assertEquals(0, canvas.menu_screen);
    }

    @Test
    public void quitSavesTheBestMarksAndEndsTheMidlet() throws Exception {
        TeacherCanvas canvas = Phone.start();
        Phone.tap(canvas, 300, 175);
        canvas.highscore_elementary = 3;
        canvas.highscore_middle = 5;
        canvas.highscore_high = 8;
        TeacherMidlet midlet = canvas.midlet;
        // 560,310 is Quit: the MIDlet context is gone, the canvas sleeps, and a fresh Recordstore
        // reads the set marks back as strings.
        Phone.tap(canvas, 560, 310);
        assertNull(MIDletBridge.getMIDletContext(midlet));
        assertTrue(canvas.sleeping);
        Recordstore read = new Recordstore();
        read.load();
        assertEquals("3", read.value1);
        assertEquals("5", read.value2);
        assertEquals("8", read.value3);
    }
}
