/*
 * Thin wrapper over SharedPreferences with one shared instance: each getInstance call reopens that
 * instance on the named store, datastore by default or datastore_ plus the name, and the typed put
 * and get methods act on the store opened last. Every put commits synchronously. String arrays are
 * stored as one string with "#~" after each element.
 */
package com.hzy.tvmao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hzy.tvmao.TmApp;

/**
 * use PrefStore.getInstance().xxx to get the default store, or use PrefStore.getInstance(storeName) to
 * open the store of the specified storeName
 */
public class PrefStore{
	/**
	 * Instance field used as the prefix for every store's file name.
	 */
	public final String storeName = "datastore";
	protected SharedPreferences prefs;
	private static PrefStore instance;

	public PrefStore() {}
	
	/**
	 * get default store instance
	 */
	public static PrefStore getInstance() {
		return getInstance(null);
	}
	
   /**
    * The instance is shared, so a later getInstance call with another name switches the store for
    * every holder; a reference kept from getInstance("x") writes to datastore after any
    * getInstance() call.
    */
   public static PrefStore getInstance(String storeName ) {
      if (instance == null) {
         instance = new PrefStore();
      }
      instance.openStore(storeName);
      return instance;
   }

	/**
	 * open a preference store as storeName
	 * 打开一个存储着，不设置存储名时为默认存储者
	 */
   protected void openStore(String storeName) {
      if (TextUtils.isEmpty(storeName)) {
         // A null or empty name opens datastore; any other name opens datastore_ plus the name,
         // e.g. "ir" gives datastore_ir.
         prefs = TmApp.getInstance().getSharedPreferences(this.storeName, Context.MODE_PRIVATE);
         return;
		}
		prefs = TmApp.getInstance().getSharedPreferences(this.storeName+"_"+storeName, Context.MODE_PRIVATE);
	}

   public void putBoolean(String key, boolean value) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean(key, value);
      editor.commit();
   }

   public boolean getBoolean(String key, Boolean defValue) {
      // defValue is unboxed for SharedPreferences, so it must not be null.
      return prefs.getBoolean(key, defValue);
   }
   
   public void putFloat(String key, float value) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putFloat(key, value);
      editor.commit();
   }
   
   public float getFloat(String key, float defaultVal) {
      return prefs.getFloat(key, defaultVal);
   }
	
   public void putInt(String key, int value) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt(key, value);
      editor.commit();
      
   }

   public int getInt(String key, int defValue) {
      return prefs.getInt(key, defValue);
   }
   
   /**
    * Returns the commit result; a null value removes the key.
    */
   public boolean putString(String key, String value) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(key, value);
      return editor.commit();
   }

   public String getString(String key, String defaultVal)
	{
		return prefs.getString(key, defaultVal);
   }
   
   public String[] getStringArray(String key) {
      // Stored "a#~b#~" gives ["a","b"] because split drops trailing empty strings; a missing key
      // gives [""], one element, and an element that contained "#~" comes back split in two.
      String content = prefs.getString(key, "");
      return content.split("#~");
   }

	public void putStringArray(String key, String[] value)
	{
		// A null or empty array is not written, so the stored value stays as it was.
		if (value != null && value.length > 0) {
			StringBuilder buffer = new StringBuilder();
			for (String s : value) {
				buffer.append(s).append("#~");
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, buffer.toString());
			editor.commit();
      }
   }
	
	public boolean remove(String key) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.remove(key);
		return edit.commit();
	}
}
