package zallarel.rhgestionservicesmobile.classes;

/**
 * Receives compass updates: one call for each new orientation angle, and a separate call whenever
 * the sensor reports a change in accuracy.
 */
public interface CompassListener {
	/*------------------- changement de l'orientation du compass
	 * événement activé lors d'un changement
	 * @param angle : angle du nouveau orientation
	 */
	void onCompassChanged(float angle);

	/*------------------- interval pour laquelle le senseur a fourni des mesures
	 * événement activé lors d'un changement
	 * Les précisions du senseur sont comprises entre 0 et 3 :
	 * SensorManager.SENSOR_STATUS_ACCURACY_LOW = 0;
	 * SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM = 1;
	 * SensorManager.SENSOR_STATUS_ACCURACY_HIGH = 2;
	 * SensorManager.SENSOR_STATUS_UNRELIABLE = 3;
	 * @param accuracy : accuracy - The new accuracy of this sensor, one of SensorManager.SENSOR_STATUS_*
	 */
	void onCompassAccuracyChange(int accuracy);
}
