/*
 * Plain holder for one splash screen: a version, a title, begin and end display times as longs,
 * and image URLs.
 */
package com.hzy.tvmao.control.bean;

public class SplashBean {
	/** 当前显示版本 */
	private int splashVersion;
	private String title;
	/** 显示开始时间 */
	private long displayBegin;
	/** 显示截至时间 */
	private long displayEnd;
	/** 图片地址 */
	private String[] imgUrls;
	
	/**
	 * Leaves the version and both times at 0 and the title and imgUrls null until the setters run.
	 */
	public SplashBean(){
		
	}
	/**
	 * Stores imgUrls by reference, so later edits to the caller's array show through getImgUrls.
	 */
	public SplashBean(int splashVersion, String title, long displayBegin, long displayEnd, String[] imgUrls) {
		super();
		this.splashVersion = splashVersion;
		this.title = title;
		this.displayBegin = displayBegin;
		this.displayEnd = displayEnd;
		this.imgUrls = imgUrls;
	}
	public int getSplashVersion() {
		return splashVersion;
	}
	public void setSplashVersion(int splashVersion) {
		this.splashVersion = splashVersion;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public long getDisplayBegin() {
		return displayBegin;
	}
	public void setDisplayBegin(long displayBegin) {
		this.displayBegin = displayBegin;
	}
	public long getDisplayEnd() {
		return displayEnd;
	}
	public void setDisplayEnd(long displayEnd) {
		this.displayEnd = displayEnd;
	}
	public String[] getImgUrls() {
		return imgUrls;
	}
	/**
	 * Also keeps the given array itself, so the caller and this bean share one array.
	 */
	public void setImgUrls(String[] imgUrls) {
		this.imgUrls = imgUrls;
	}
}
