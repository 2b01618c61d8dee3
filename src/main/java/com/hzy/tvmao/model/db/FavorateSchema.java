/*
 * Holds the DDL strings for the favorate table: one drops it if present, the other creates it with
 * an autoincrement user_id key; DbSchema.createTables uses the create string.
 */
package com.hzy.tvmao.model.db;

/**
 * Schema for table 'favorate'
 */
 public interface FavorateSchema {

	final static String dropFavorateSql = String.format("DROP TABLE IF EXISTS %s;", "favorate");

	final static String createFavorateSql = "CREATE TABLE IF NOT EXISTS " + "favorate" + "(" 
					+ "user_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "sequence" + " INT, " 
					+ "channel_id" + " INT, " 
					+ "country_id" + " CHAR(2), " 
					+ "channel_name" + " VARCHAR(64), " 
					+ "logo" + " VARCHAR(128) " 
				+ ");";

}
