/*
 * Feeds raw accelerometer readings into a StepDetector, which calls back the listener given to
 * registerSensor. registerSensor must run before any event arrives, because it creates the
 * lateinit detector that onSensorChanged uses. If the system returns no SensorManager, registering
 * and unregistering do nothing and no steps are reported.
 */
package com.cytelix.runspace.runtracking.stepcounter

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class StepCounter(val context: Context) : SensorEventListener, IStepCounter {

    private lateinit var stepDetector: StepDetector
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    override fun registerSensor(stepListener: () -> Unit) {
        // The detector is created before the listener is registered, so it exists when the first
        // event arrives. Calling this again replaces the detector and its listener.
        stepDetector = StepDetector(stepListener)
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST)
    }

    override fun unregisterSensor() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (sensorEvent.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Only the timestamp and the x, y and z components are passed on; events from other
            // sensor types are ignored.
            stepDetector.updateAccel(
                sensorEvent.timestamp,
                sensorEvent.values[0],
                sensorEvent.values[1],
                sensorEvent.values[2]
            )
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
