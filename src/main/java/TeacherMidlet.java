/*
 * Runs the MIDlet lifecycle around an ad manager. While the static VservManager.startMainApp flag
 * is false, startApp shows a start ad instead of starting the app; once the flag is set, it calls
 * startMainApp. That method creates the canvas only when constructorMainApp has set state_tracker
 * to 1. destroyApp stops the canvas, then shows an end ad with its own config table. The static
 * isStartInstanceRunning flag stops the start ad from being launched twice.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class TeacherMidlet extends MIDlet{
	
	static TeacherCanvas main;       
    int state_tracker;
    static boolean isStartInstanceRunning;
    static Hashtable configHashTable;

    public void startMainApp() {
    		       	
        if (state_tracker == 1) {
        	
        	main = new TeacherCanvas(this);
        	
        } else if (state_tracker == 3) {
        	
        }
    }

    public void pauseMainApp() {           	
        prepareToPause();       
    }
    
    public void destroyApp(boolean arg0) {
    	try {
    		// main is stopped before the end ad is set up. If main is null, the exception skips
    		// the end ad and is only printed.
    		main.stop();

        	configHashTable = new Hashtable();
        	configHashTable.put("staticAdOnlyOnFailure", "false");
        	configHashTable.put("zoneId", "YOUR_ZONE_ID");
        	configHashTable.put("viewMandatory", "true");

        	// At end	
        	configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        	// The sizes are width x height pairs separated by '|'.
        	configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        	configHashTable.put("staticAdPosition", "0");
        	configHashTable.put("staticAdTemplate", "staticAd_end.txt");
        	configHashTable.put("showAds", "true");
        	new VservManager(this, configHashTable).showAtEnd();

    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Pausing clears the canvas's flag_train2, which the canvas does not read; a null main is
     * caught here and only logged.
     */
    synchronized void prepareToPause() {
        try {        	
        	main.flag_train2 = false;
        } catch (Exception ex3) {
        	System.out.println("Exception5 : "+ex3);
        }
    }

    public void pauseApp() {
        // Until the manager's startMainApp flag is set, a pause is ignored, so the canvas's flag
        // is left alone.
        if (!VservManager.startMainApp) {
            return;
        }
        pauseMainApp();
    }

    public void constructorMainApp() {       
        state_tracker = 1;
    }
              
    protected void startApp() {                
        if (VservManager.startMainApp) {
        	
            startMainApp();
            
        } else {
            // startApp can be called again, for example after a pause, while the start ad is still
            // showing. This static flag makes those calls return without building a second
            // manager.
            if (isStartInstanceRunning) {
                return;
            }
            isStartInstanceRunning = true;
            
            configHashTable = new Hashtable();
        	configHashTable.put("staticAdOnlyOnFailure", "false");
        	
        	// At start	
        	configHashTable.put("staticAdTemplate", "staticAd_start.txt");
        	
        	configHashTable.put("zoneId", "YOUR_ZONE_ID");
        	configHashTable.put("viewMandatory", "true");
        	configHashTable.put("staticAdPosition", "0");
        	configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        	configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        	configHashTable.put("showAds", "true");
        	new VservManager(this, configHashTable).showAtStart();
        }
    }
    
}
