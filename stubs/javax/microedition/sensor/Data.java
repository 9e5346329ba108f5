/*
 * Stand-in for JSR 256's Data (the sensor API is a device API that no registry serves). Only the
 * members that TeacherCanvas calls.
 */
package javax.microedition.sensor;

public interface Data {

    int[] getIntValues();

    double[] getDoubleValues();
}
