/*
 * Stand-in for the ad SDK's VservManager (an ad service is not rebuilt here). It shows no ad:
 * showAtStart hands straight over to the app, and showAtEnd ends the MIDlet.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    public static boolean startMainApp;
    private MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        startMainApp = true;
        ((TeacherMidlet) midlet).constructorMainApp();
        ((TeacherMidlet) midlet).startMainApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
