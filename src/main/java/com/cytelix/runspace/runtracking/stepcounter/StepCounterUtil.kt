package com.cytelix.runspace.runtracking.stepcounter

fun getDistance(steps: Int): Double {
    val averageHeight = 172
    val averageStepLength = 0.499
    // step length in centimetres, converted to kilometres and then to miles
    return (steps * (averageHeight * averageStepLength)).toFloat() / 100000 * 0.621371
}

fun getCalories(steps: Int): Double {
    val averageWeight = 98
    val distanceMiles = getDistance(steps)
    // Calories are the mile distance times 98, so 1000 steps give about 52.3.
    return distanceMiles * averageWeight
}
