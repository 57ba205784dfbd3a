/*
 * Plist integer node whose type tag is set to INTEGER on creation and whose value can be set from
 * a boxed integer or parsed from text.
 */
package com.cytelix.subscription.plistparser;

public class Integer extends PListObject implements IPListSimpleObject<java.lang.Integer> {

	private static final long	serialVersionUID	= -5952071046933925529L;
	protected java.lang.Integer	intgr;

	public Integer() {
		setType(PListObjectType.INTEGER);
	}

	@Override
	public java.lang.Integer getValue() {
		return intgr;
	}

	@Override
	public void setValue(java.lang.Integer value) {
		this.intgr = value;
	}

	@Override
	public void setValue(String value) {
		// Whitespace is trimmed first, so " 42\n" yields 42; non-numeric text throws
		// NumberFormatException.
		this.intgr = java.lang.Integer.parseInt(value.trim());
	}

}
