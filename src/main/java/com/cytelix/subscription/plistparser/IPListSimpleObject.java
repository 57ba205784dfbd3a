/*
 * Typed access to a plist value, settable directly or from text.
 */
package com.cytelix.subscription.plistparser;

public interface IPListSimpleObject<E> {
	E getValue();

	void setValue(E value);

	void setValue(String value);
}
