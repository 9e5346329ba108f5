/*
 * Stand-in for JSR 256's SensorConnection (the sensor API is a device API that no registry serves).
 */
package javax.microedition.sensor;

import javax.microedition.io.Connection;

public interface SensorConnection extends Connection {
}
