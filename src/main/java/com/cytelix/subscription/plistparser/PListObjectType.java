package com.cytelix.subscription.plistparser;

/**
 * The plist element kinds this parser builds.
 */
public enum PListObjectType {
	DICT, ARRAY, STRING, INTEGER
}
