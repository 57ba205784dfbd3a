package com.cytelix.rateme

import java.io.Serializable

/**
 * Event that can be sent to AppRaterEventInterceptor.
 */
interface RateEvent : Serializable
