/*
 * Stand-in for JSR 256's ChannelInfo (the sensor API is a device API that no registry serves).
 */
package javax.microedition.sensor;

public interface ChannelInfo {

    int getDataType();
}
