package com.hzy.tvmao.model.db;

public interface DataSource {

	/**
	 * Names the same irkey table built in DbSchema.
	 */
	public static final String dropIrkeySql=String.format("DROP TABLE IF EXISTS %s;","irkey");
	
	public final static String dropIrkeyBadkeySql=String.format("DROP TABLE IF EXISTS %s;","irkey_badkey");
	 
}
