/*
 * Holds one entry of the more-apps list as plain mutable fields, each with a getter and a setter
 * that do no checks. It implements Serializable so an entry can be written whole with Java
 * serialization.
 */
package com.cytelix.runspace.moreapps;

import java.io.Serializable;

/**
 * One app of the more-apps feed.
 */
public class App implements Serializable {
	private String name;
	private String url;
	private String image;
	private String panelImage;
	private boolean isNew;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getPanelImage() {
		return panelImage;
	}

	public void setPanelImage(String panelImage) {
		this.panelImage = panelImage;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
}
