/*
 * Stand-in for JSR 256's DataListener (the sensor API is a device API that no registry serves).
 */
package javax.microedition.sensor;

public interface DataListener {

    void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost);
}
