/*
 * Marks an event that may fall back to the platform in-app review.
 */
package com.cytelix.rateme

interface NativeRateEvent : RateEvent
