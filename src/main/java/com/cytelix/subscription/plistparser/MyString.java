/*
 * Plist string node tagged STRING whose text is held in a Stringer builder and read back as a
 * String.
 */
package com.cytelix.subscription.plistparser;

public class MyString extends PListObject implements IPListSimpleObject<String> {

	private static final long		serialVersionUID	= -8134261357175236382L;

	protected Stringer	str;

	public MyString() {
		setType(PListObjectType.STRING);
		str = new Stringer();
	}

	@Override
	public String getValue() {
		return str.getBuilder().toString();

	}

	/**
	 * With E bound to String, this one method satisfies both setValue signatures of the interface.
	 */
	@Override
	public void setValue(String value) {
		str.newBuilder().append(value);
	}

}
