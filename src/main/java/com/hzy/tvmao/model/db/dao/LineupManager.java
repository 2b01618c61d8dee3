/*
 * Keeps each device's channel lineup as a whole set rather than row by row. saveLineupWithFlags
 * maps the server's Chnnum records to LineupChannel entities and marks some of them hidden. It
 * then passes the list to replaceLineup, which in one transaction deletes the device's rows,
 * encrypts each entity and saves them all. getLineup reads a device's rows back and decrypts them,
 * and getLineupMap indexes that result by ChannelKey. encryptLineupOnUpgrade rewrites the table
 * once in encrypted form when the stored rows still have no encName.
 */
package com.hzy.tvmao.model.db.dao;

import com.orm.db.error.DatabaseException;
import com.orm.db.sql.query.QuerySelector;
import com.hzy.tvmao.model.db.DatabaseManager;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.AppLogger;
import com.seldeno.app.data.LineupData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LineupManager {

	private static LineupManager instance;

	public final static LineupManager getInstance() {
		if (instance == null) {
			instance = new LineupManager();
		}
		return instance;
	}

	/**
	 * With both flags true, every paid channel and every HD channel is stored hidden.
	 */
	public synchronized void saveLineup(int deviceId, int ctype, List<LineupData.Chnnum> chnnums) {
		this.saveLineupWithFlags(deviceId, ctype, chnnums, true, true);
	}

	/**
	 * Turns server channel numbers into LineupChannel rows for one device and replaces that device's
	 * whole lineup with them.
	 */
	public synchronized void saveLineupWithFlags(int deviceId, int ctype, List<LineupData.Chnnum> chnnums,
			boolean saveHD, boolean saveNonFree) {
		List<LineupChannel> list = new ArrayList<>();
		for (LineupData.Chnnum chnnum : chnnums) {
			LineupChannel info = new LineupChannel();
			info.channelId = chnnum.cid;
			info.channelNum = chnnum.num;
			info.channelName = chnnum.name;
			info.countryId = chnnum.ctrid;
			info.hd = chnnum.hd;
			info.hidden = chnnum.hidden;
			info.ctype = ctype;
			info.logo = chnnum.logo;
			info.status = 0;
			info.type = (short) chnnum.type;// 节目类型
			info.fee = (short) chnnum.fee;// 是否收费 1 ，收费
			info.deviceId = deviceId;
			// The fee check comes first, and the flags can only set hidden to 1, never clear it.
			// For example, fee 1 and hd 1 with saveNonFree false and saveHD true gives hidden 1
			// through the HD branch. With fee 0 and hd 0, the server's hidden value is kept.
			if (saveNonFree && info.fee == 1) {
				info.hidden = 1;
			} else if (saveHD && info.hd == 1) {// 是否是高清，1，高清
				info.hidden = 1;
			}
			list.add(info);
		}
		// An empty chnnums list still reaches replaceLineup, which then clears the device's whole
		// lineup.
		replaceLineup(deviceId, list);
	}

	public HashMap<LineupChannel.ChannelKey, LineupChannel> getLineupMap(int deviceId) {
		List<LineupChannel> list = getLineup(deviceId);
		HashMap<LineupChannel.ChannelKey, LineupChannel> channelMap = null;
		// A null list means getLineup hit a DatabaseException and is passed on as null, while an
		// empty list gives an empty map. When two channels share a ChannelKey, the later one
		// replaces the earlier in the map.
		if (list == null) {
			channelMap = null;
		} else {
			channelMap = new HashMap<LineupChannel.ChannelKey, LineupChannel>();
			for (int i = 0; i < list.size(); ++i) {
				LineupChannel channel = list.get(i);
				channelMap.put(channel.getChannelKey(), channel);
			}
		}
		return channelMap;
	}

	public void deleteLineup(int deviceId) {
		try {
			// deviceId is an int, so it is appended to the SQL text as digits.
			DatabaseManager.getInstance().getEntityDb().execNonQuery("delete from lineup where device_id= " + deviceId);
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
	}

	public void replaceLineup(int deviceId, List<LineupChannel> lineup) {
		try {
			DatabaseManager.getInstance().getDatabase().beginTransaction();
			DatabaseManager.getInstance().getEntityDb().execNonQuery("delete from lineup where device_id= " + deviceId);
			for (int i = 0; i < lineup.size(); ++i) {
				// encryptFields is called on the caller's own objects before saveAll stores them.
				lineup.get(i).encryptFields();
			}
			DatabaseManager.getInstance().getEntityDb().saveAll(lineup);
			// The transaction is marked successful only when both the delete and saveAll finish
			// without a DatabaseException. endTransaction in finally commits only in that case.
			DatabaseManager.getInstance().getDatabase().setTransactionSuccessful();
		} catch (DatabaseException e) {
			e.printStackTrace();
		} finally {
			DatabaseManager.getInstance().getDatabase().endTransaction();
		}
	}

	/**
	 * This is synchronized on the same instance as saveLineup and saveLineupWithFlags, so a read
	 * cannot interleave with those calls.
	 */
	public synchronized List<LineupChannel> getLineup(int deviceId) {
		List<LineupChannel> list = null;
		try {
			list = DatabaseManager.getInstance().getEntityDb().findAll(
					QuerySelector.from(LineupChannel.class).where("device_id", "=", String.valueOf(deviceId)));
			for (int i = 0; i < list.size(); ++i) {
				LineupChannel channel = list.get(i);
				channel.decryptFields();
			}
		} catch (DatabaseException e) {
			e.printStackTrace();
			// Returning null on failure lets callers tell a failed read from a device that has no
			// channels.
			list = null;
		}
		return list;
	}

	public void encryptLineupOnUpgrade() {
		AppLogger.debug("----------encryptWhenUpgrade--------------------");
		try {
			List<LineupChannel> list = DatabaseManager.getInstance().getEntityDb().findAll(LineupChannel.class);
			if (list == null || list.isEmpty()) {
				AppLogger.debug("empty lineup");
				return;
			}
			// Only the first row is checked: a non-null encName there is taken to mean the whole
			// table is already encrypted.
			if (list.get(0).encName != null) {
				AppLogger.debug("no need to encrypt");
				return;
			}
			AppLogger.debug("data count is " + list.size());
			// This clears the rows of every device. saveAll then inserts the same entities again
			// after each has been encrypted.
			DatabaseManager.getInstance().getEntityDb().execNonQuery("delete from lineup");
			for (int i = 0; i < list.size(); ++i) {
				LineupChannel channel = list.get(i);
				channel.encryptFields();
			}
			DatabaseManager.getInstance().getEntityDb().saveAll(list);
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
	}
}
