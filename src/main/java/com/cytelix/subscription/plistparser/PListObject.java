package com.cytelix.subscription.plistparser;

import java.io.Serializable;

/**
 * Base of every parsed plist element; the type tells which subclass it is.
 */
public abstract class PListObject implements Serializable {

	private static final long	serialVersionUID	= -5258056855425643835L;
	private PListObjectType		type;

	public PListObjectType getType() {
		return type;
	}

	public void setType(PListObjectType type) {
		this.type = type;
	}
}
