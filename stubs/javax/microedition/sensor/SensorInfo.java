/*
 * Stand-in for JSR 256's SensorInfo (the sensor API is a device API that no registry serves).
 */
package javax.microedition.sensor;

public interface SensorInfo {

    ChannelInfo[] getChannelInfos();

    String getUrl();
}
