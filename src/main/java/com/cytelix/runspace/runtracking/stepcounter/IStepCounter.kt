/*
 * Abstracts step counting behind a register/unregister pair that reports each detected step.
 */
package com.cytelix.runspace.runtracking.stepcounter

interface IStepCounter {

    fun registerSensor(stepListener: () -> Unit)

    fun unregisterSensor()

}
