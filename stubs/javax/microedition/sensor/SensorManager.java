/*
 * Stand-in for JSR 256's SensorManager (the sensor API is a device API that no registry serves).
 * This phone has no sensor, so findSensors reports none.
 */
package javax.microedition.sensor;

public class SensorManager {

    /**
     * Always empty here; JSR 256 lists the matching sensors.
     */
    public static SensorInfo[] findSensors(String quantity, String contextType) {
        return new SensorInfo[0];
    }
}
