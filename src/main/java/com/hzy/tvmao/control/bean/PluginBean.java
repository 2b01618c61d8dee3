/*
 * Serializable pair of a DexJarBean and PluginInfo metadata; serializing a non-null dexJar also
 * needs DexJarBean to be Serializable.
 */
package com.hzy.tvmao.control.bean;

import java.io.Serializable;

public class PluginBean implements Serializable {
	public DexJarBean dexJar;
	public PluginInfo info;

	public static class PluginInfo implements Serializable {
		public boolean enabled;
		public int version;
		public String name;
		public String url;
		public String path;
		public String hash;
	}

}
