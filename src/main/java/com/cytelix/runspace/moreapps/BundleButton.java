/*
 * Holds one button of a bundle page: its name, the image to show, the link to open and its placed
 * rectangle. The constructor sets all values once, and the getters only read them.
 */
package com.cytelix.runspace.moreapps;

/**
 * A button of a bundle page, placed in the 800x1280 design coordinates of the page.
 */
public class BundleButton {
	private String name;
	private String imageUrl;
	private String linkUrl;
	/**
	 * No setters exist, so a button's placement cannot change after it is built.
	 */
	private int posX;
	private int posY;
	private int width;
	private int height;

	public BundleButton(String name, String imageUrl, String linkUrl, int posX, int posY, int width, int height) {
		this.name = name;
		this.imageUrl = imageUrl;
		this.linkUrl = linkUrl;
		this.posX = posX;
		this.posY = posY;
		this.width = width;
		this.height = height;
	}

	public String getName() {
		return name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
