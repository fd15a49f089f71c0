package zallarel.rhgestionservicesmobile.classes;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Compass: the heading of the device in degrees (0 = north, clockwise), read from the rotation
 * vector sensor, corrected for the display rotation and told to the CompassListener objects. A
 * device without that sensor gives no heading.
 */
public class LocationComponentCompassEngine implements SensorEventListener {

    private final WindowManager windowManager;
    private final SensorManager sensorManager;
    private final List<CompassListener> compassListeners = new ArrayList<>();
    private final Sensor rotationVectorSensor;
    private int lastAccuracySensorStatus = SensorManager.SENSOR_STATUS_UNRELIABLE;

    public LocationComponentCompassEngine(WindowManager windowManager, SensorManager sensorManager) {
        this.windowManager = windowManager;
        this.sensorManager = sensorManager;
        rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public void addCompassListener(CompassListener compassListener) {
        compassListeners.add(compassListener);
    }

    public int getLastAccuracySensorStatus() {
        return lastAccuracySensorStatus;
    }

    public void onStart() {
        if (rotationVectorSensor != null) {
            sensorManager.registerListener(this, rotationVectorSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void onStop() {
        sensorManager.unregisterListener(this);
    }

    /**
     * The heading to turn to from previousHeading the short way. For example, 350 after 10 gives
     * -10, and 10 after 350 gives 370.
     */
    public static float shortestRotation(float heading, float previousHeading) {
        double diff = previousHeading - heading;
        if (diff > 180.0f) {
            heading += 360.0f;
        } else if (diff < -180.0f) {
            heading -= 360.0f;
        }
        return heading;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] rotationMatrix = new float[9];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

        // Les axes de l'appareil suivent la rotation de l'écran
        float[] remappedMatrix = new float[9];
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix);
                break;
            case Surface.ROTATION_180:
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedMatrix);
                break;
            case Surface.ROTATION_270:
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedMatrix);
                break;
            default:
                remappedMatrix = rotationMatrix;
                break;
        }

        float[] orientation = new float[3];
        SensorManager.getOrientation(remappedMatrix, orientation);
        float heading = (float) ((Math.toDegrees(orientation[0]) + 360.0) % 360.0);
        for (CompassListener compassListener : compassListeners) {
            compassListener.onCompassChanged(heading);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (lastAccuracySensorStatus != accuracy) {
            lastAccuracySensorStatus = accuracy;
            for (CompassListener compassListener : compassListeners) {
                compassListener.onCompassAccuracyChange(accuracy);
            }
        }
    }
}
