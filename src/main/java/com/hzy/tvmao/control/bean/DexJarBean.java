/*
 * A plain holder for the plug-in jar's version, URL, md5, factory class, key and disable flag,
 * filled only through its six setters.
 */
package com.hzy.tvmao.control.bean;

import java.io.Serializable;

/**
 * The plug-in jar the upgrade answer may describe; kept in PluginBean, so Serializable.
 */
public class DexJarBean implements Serializable {
	/**
	 * Kept as a short, so a wider number must be narrowed before setVersion.
	 */
	private short version;
	private String url;
	private String md5;
	private String factoryClass;
	private String key;
	/**
	 * Stays false until setDisable(true) is called.
	 */
	private boolean disable;

	public void setVersion(short version) {
		this.version = version;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setFactoryClass(String factoryClass) {
		this.factoryClass = factoryClass;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setDisable(boolean disable) {
		this.disable = disable;
	}
}
