/*
 * Declares one top-level string constant shared as the configuration root key.
 */
package com.cytelix.runspace.promoholiday

const val APP_CONFIG_ROOT_KEY = "runspace"
