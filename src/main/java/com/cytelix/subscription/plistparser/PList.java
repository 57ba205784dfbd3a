package com.cytelix.subscription.plistparser;

/**
 * A parsed plist document: the element directly under &lt;plist&gt;.
 */
public class PList {

	private PListObject	rootElement;

	public PListObject getRootElement() {
		return rootElement;
	}

	public void setRootElement(PListObject rootElement) {
		this.rootElement = rootElement;
	}
}
