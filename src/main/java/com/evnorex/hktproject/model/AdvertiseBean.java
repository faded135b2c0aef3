/*
 * Holds one ad's image, title and link as strings, with plain getters and setters that store
 * values unchanged.
 */
package com.evnorex.hktproject.model;

/**
 * 首页广告：图片、标题和点击打开的地址
 */
public class AdvertiseBean {

	private String img;
	private String title;
	private String url;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
