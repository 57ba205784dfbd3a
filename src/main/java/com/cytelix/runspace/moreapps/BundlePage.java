/*
 * Holds one more-apps page: its name, icon and background images, its buttons and a flag marking
 * it new. All fields are set once in the constructor.
 */
package com.cytelix.runspace.moreapps;

import java.util.ArrayList;

/**
 * One bundle page of the more-apps feed: a background with buttons placed on it.
 */
public class BundlePage {
	private String name;
	private String iconUrl;
	private String backgroundUrl;
	private ArrayList<BundleButton> buttons;
	private boolean isNew;

	public BundlePage(String name, String iconUrl, String backgroundUrl, ArrayList<BundleButton> buttons, boolean isNew) {
		this.name = name;
		this.iconUrl = iconUrl;
		this.backgroundUrl = backgroundUrl;
		this.buttons = buttons;
		this.isNew = isNew;
	}

	public String getName() {
		return name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	/**
	 * Returns the same list object given to the constructor, so changes made through it change
	 * this page's buttons.
	 */
	public ArrayList<BundleButton> getButtons() {
		return buttons;
	}

	public boolean isNew() {
		return isNew;
	}
}
