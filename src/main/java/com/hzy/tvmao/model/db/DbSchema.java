/*
 * Builds the app's SQLite tables and upgrades them between schema versions. createTables makes the
 * lineup table from the LineupChannel mapping and the rest from literal DDL, each guarded by a
 * sqlite_master lookup in tableExists so an existing table is left as it is. migrateSchema walks
 * the version number up one step at a time and runs that step's ALTER statements through
 * execAlter, which prints a failure and carries on. The version-5 step reads the stored remotes
 * and IP panels through the DAOs, rebuilds irkey and writes the remotes back.
 */
package com.hzy.tvmao.model.db;

import android.database.Cursor;

import com.orm.db.EntityDb;
import com.orm.db.error.DatabaseException;
import com.hzy.tvmao.ir.control.objects.Pannel;
import com.hzy.tvmao.model.db.dao.IrDataDao;
import com.hzy.tvmao.model.db.dao.PannelDao;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.AppLogger;
import com.seldeno.app.data.IrData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Create and update table schemas
 */
public class DbSchema {

	/**
	 * Create tables
	 */
	public static void createTables(final EntityDb db)  {
		// All creations share one try, so a DatabaseException from any of them leaves the tables
		// after it uncreated until the next call.
		try {
			db.createTableIfNotExist(LineupChannel.class);

			createTableIfMissing(
				db,
				"user",
				"CREATE TABLE IF NOT EXISTS user("
				+ "user_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "user_name VARCHAR(20), "
				+ "cookie VARCHAR(40), "
				+ "area_id INT, "
				+ "registration_id VARCHAR(32), "
				+ "photourl VARCHAR(200) ,"
				+ "sex VARCHAR(10) "
				+ ");"
			);
			
			createTableIfMissing(
				db,
				"favorate",
				FavorateSchema.createFavorateSql
			);
			
			createTableIfMissing( db, "alarm",
				"CREATE TABLE IF NOT EXISTS alarm("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "resId VARCHAR(64), "
				+ "typeId INT, " 
				+ "eventId VARCHAR(20), "
				+ "sn VARCHAR(20), "
				+ "cname VARCHAR(20), "
				+ "thumb VARCHAR(20), "
				+ "startTime VARCHAR(20), " 
				+ "endTime VARCHAR(20), " 
				+ "channelId INT, " 
				+ "isHd INT" 
				+ ");"
			);
			// The same column list is repeated in the version-5 step of migrateSchema; keeping
			// both equal gives new and upgraded installs the same irkey layout.
			createTableIfMissing( db, "irkey",
				"CREATE TABLE IF NOT EXISTS irkey("
				+ "remoteId INT, "
				+ "device_id INT, "
				+ "fre INT, "
				+ "type INT,  "
				+ "fid INT,  "
				+ "fkey VARCHAR, "
				+ "fname VARCHAR, "
				+ "format INT,  "
				+ "enc_scode BLOB, "
				+ "enc_dcode BLOB, "
				+ "enc_pulse BLOB"
				+ ",enc_exts BLOB"
				+ ",enc_keyexts BLOB"
				+ ",is_learn INT default 0"
			+ ");");
			
			createTableIfMissing( db, "irkey_badkey",
				"CREATE TABLE IF NOT EXISTS irkey_badkey("
				+ "target_remoteId INT, "
				+ "device_id INT, "
				+ "remoteId INT, "
				+ "fre INT, "
				+ "type INT,  "
				+ "fid INT,  "
				+ "fkey VARCHAR, "
				+ "fname VARCHAR, "
				+ "format INT,  "
				+ "enc_scode BLOB, "
				+ "enc_dcode BLOB, "
				+ "enc_pulse BLOB"
				+ ",enc_exts BLOB"
				+ ",enc_keyexts BLOB"
			+ ");");
			
			createTableIfMissing( db, "enhancepannel",
				"CREATE TABLE IF NOT EXISTS enhancepannel("
				+ "pid INT ,"
				+ "subpid INT"
			+ ");");

			//增加device的表内容
			createTableIfMissing( db, "device",
				"CREATE TABLE IF NOT EXISTS device("
				+ "deviceId INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "deviceName VARCHAR," 
				+ "brandName VARCHAR," 
				+ "deviceType INT," 
				+ "rank INT," 
				+ "brandId INT DEFAULT -1,"
				+ "model VARCHAR,"
				+ "is_learn INT default 0"
			+ ");");
			
			//增加pannel的表内容
			createTableIfMissing( db, "pannel",
				"CREATE TABLE IF NOT EXISTS pannel("
				+ "pannelId" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "deviceId" + " INT, "
				+ "ip" + " VARCHAR, "
				+ "mac" + " VARCHAR, "  
				+ "lineupId" + " INT, "
				+ "pannelType" + " INT, "
				+ "remoteId" + " INT"
			+ ");");
			
			createTableIfMissing( db, "jpushmessage","CREATE TABLE IF NOT EXISTS jpushmessage(" 
							+ "message_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
							+ "islook" + " boolean,"
							+ "type" + " INT," 
							+ "data" + " VARCHAR(500) );");


		} catch (DatabaseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Upgrade the tables step by step from the old version to the new one
	 */
	@SuppressWarnings("unused")
	public static void migrateSchema(EntityDb db, int i, int arg2) {
		try {
			
			// i is raised before the switch, so it names the version being reached: going from 3
			// to 5 runs case 4, which does nothing, then case 5; versions with no case only log.
			while (i < arg2) {
				i++;
				switch (i) {
				case 2:
					// Each ALTER goes through execAlter, so one that fails, for example on a
					// column the table already has, does not stop the rest of the step.
					execAlter(db, "ALTER TABLE lineup ADD fee TINYINT;" );
					execAlter(db, "ALTER TABLE lineup ADD device_id INT;" );
					execAlter(db, "ALTER TABLE device ADD brandId INT DEFAULT -1;" );
					execAlter(db, "ALTER TABLE device ADD model VARCHAR;" );
					break;
				case 3:
					execAlter(db, "ALTER TABLE lineup ADD enc_num BOLB;" );
					execAlter(db, "ALTER TABLE lineup ADD enc_name BOLB;" );
					execAlter(db, "ALTER TABLE irkey ADD enc_exts BLOB;" );
					execAlter(db, "ALTER TABLE irkey ADD enc_keyexts BLOB;" );
					execAlter(db, "ALTER TABLE irkey ADD enc_scode BLOB;" );
					execAlter(db, "ALTER TABLE irkey ADD enc_dcode BLOB;" );
					execAlter(db, "ALTER TABLE irkey ADD enc_pulse BLOB;" );
					break;
				case 4:
					break;
				case 5:
					execAlter(db, "ALTER TABLE irkey ADD device_id INT;" );
					execAlter(db, "ALTER TABLE irkey ADD is_learn INT default 0;" );
					execAlter(db, "ALTER TABLE device ADD is_learn INT default 0;" );
			
					// refresh data
					List<Pannel> localPannel=PannelDao.getInstance().getIpPannels();
					AppLogger.debug("dbupdate all rids:" + IrDataDao.getInstance().getRemoteIds());
					List<IrData> dataList=IrDataDao.getInstance().getAllIrData();
		
					db.execNonQuery(IrDataDao.dropIrkeySql);

					db.execNonQuery("CREATE TABLE IF NOT EXISTS irkey("
								 + "remoteId INT, "
								 + "device_id INT, "
								 + "fre INT, "
								 + "type INT,  "
								 + "fid INT,  "
								 + "fkey VARCHAR, "
								 + "fname VARCHAR, "
								 + "format INT,  "
								 + "enc_scode BLOB, " 
								 + "enc_dcode BLOB, " 
								 + "enc_pulse BLOB" 
								 + ",enc_exts BLOB" 
								 + ",enc_keyexts BLOB" 
								 + ",is_learn INT default 0" 
						+ ");");
				
					// Remotes are keyed by rid; if two share a rid, the one later in the list
					// replaces the earlier.
					Map<Integer ,IrData> dataMap=new HashMap<Integer, IrData>();
					for(IrData data:dataList){
						dataMap.put(data.rid, data);
					}

					// Each panel's getSortOrder() value picks the remote, which is saved under its
					// getSize() value; a panel with no matching rid passes null to saveIrData.
					for(Pannel pannel:localPannel){
						IrData data=dataMap.get( pannel.getSortOrder());
						IrDataDao.getInstance().saveIrData(pannel.getSize(),data);
					}
			
					break;
				}
				AppLogger.debug("update db:" + i + "," + arg2);
			}
	 
			
		} catch (DatabaseException e) {
			// Errors not routed through execAlter, such as those from the step-5 drop and create,
			// end the loop here, so later steps are not run.
			e.printStackTrace();
		}
	}
	
	private static void execAlter(EntityDb db, String sql) {
		try {
			db.execNonQuery(sql);
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs createSql only when tableExists reports no table named tbName; a DatabaseException from
	 * either call goes to the caller.
	 */
	@SuppressWarnings("unused")
	public static void createTableIfMissing(EntityDb db, String tbName, String createSql) throws DatabaseException {
		if (!tableExists(db, tbName)) {
			db.execNonQuery(createSql);
		}
	}
	
	/**
	 * Counts sqlite_master rows of type table with this name; COUNT(*) yields one row, so a count
	 * above zero means the table exists, and a null cursor gives false. The cursor is closed in
	 * finally even if reading it throws.
	 */
	@SuppressWarnings("unused")
	public static boolean tableExists(EntityDb db, String tbTame) throws DatabaseException {
		boolean flag = false;
		// Quotes are doubled so the name stays inside the SQL literal
		String sql = "SELECT COUNT(*) AS c FROM sqlite_master WHERE type='table' AND name='"
				+ String.valueOf(tbTame).replace("'", "''") + "'";
		Cursor localCursor = db.execQuery(sql);

		if (localCursor != null) {
			try {
				if ((localCursor.moveToNext()) && (localCursor.getInt(0) > 0)) {
					flag = true;
				}				
			} finally {
				localCursor.close();
			}
		}

		return flag;
	}

}
