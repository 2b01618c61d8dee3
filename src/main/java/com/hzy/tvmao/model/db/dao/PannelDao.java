/*
 * Reads and writes rows of the pannel table, and the links between panels kept in enhancepannel.
 * Row columns map onto Pannel setters in a fixed pairing: remoteId to sortOrder, lineupId to kind,
 * deviceId to size, pannelType to protocol, ip to title and mac to description. insertPannel uses
 * the same pairing in reverse, so the readers and the writer must be changed together.
 * getPannelsByDevice and getPannel choose the subclass through Pannel.createPannel from
 * pannelType, while getIpPannels and getIrPannel construct IPPannel and IRPannel directly. The
 * database comes from BaseDao through getDatabase, and the singleton is created lazily.
 */
package com.hzy.tvmao.model.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.hzy.tvmao.ir.control.objects.IPPannel;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.ir.control.objects.Pannel;
import com.hzy.tvmao.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class PannelDao extends BaseDao {

	private static PannelDao instance;

	public final static PannelDao getInstance() {
		if (instance == null) {
			instance = new PannelDao();
		}
		return instance;
	}

	/**
	 * Returns the number of rows updated, which is 0 when no panel has this pannelId.
	 */
	public long updateLineupId(int pannelId, int lineupId) {
		ContentValues values = new ContentValues();
		values.put("lineupId", lineupId);
		String[] whereArg = new String[] { String.valueOf(pannelId) };
		return getDatabase().update("pannel", values, "pannelId=?", whereArg);
	}

	public long updateRemoteId(int pannelId, int remoteId) {
		ContentValues values = new ContentValues();
		values.put("remoteId", remoteId);
		String[] whereArg = new String[] { String.valueOf(pannelId) };
		return getDatabase().update("pannel", values, "pannelId=?", whereArg);
	}

	public boolean existsByRemoteId(int remoteId) {
		boolean isExist = false;
		Cursor cursor = null;
		try {
			cursor = getDatabase().rawQuery("select count(*) from pannel where remoteId=?",
					new String[] { String.valueOf(remoteId) });
			if (cursor != null) {
				// count(*) always yields exactly one row, so reading column 0 after moveToFirst
				// gives the count. Any exception makes the method return false.
				cursor.moveToFirst();
				int count = cursor.getInt(0);
				if (count > 0) {
					isExist = true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			closeCursor(cursor);
		}
		return isExist;
	}

	public List<Pannel> getIpPannels() {
		Cursor cursor = null;
		List<Pannel> ret = new ArrayList<Pannel>();
		try {
			// Every row of pannelType 0 is built as an IPPannel, and rows are returned in the
			// order the query yields them.
			cursor = getDatabase().rawQuery("select * from pannel where pannelType=0", null);
			while (cursor != null && cursor.moveToNext()) {
				int pannelId = cursor.getInt(cursor.getColumnIndex("pannelId"));
				int remoteId = cursor.getInt(cursor.getColumnIndex("remoteId"));
				int deviceId = cursor.getInt(cursor.getColumnIndex("deviceId"));
				int lineupId = cursor.getInt(cursor.getColumnIndex("lineupId"));
				int pannelType = cursor.getInt(cursor.getColumnIndex("pannelType"));
				String ip = cursor.getString(cursor.getColumnIndex("ip"));
				String mac = cursor.getString(cursor.getColumnIndex("mac"));
				Pannel pannel = new IPPannel();
				pannel.setPannelId(pannelId);
				pannel.setSortOrder(remoteId);
				pannel.setKind(lineupId);
				pannel.setTitle(ip);
				pannel.setSize(deviceId);
				pannel.setProtocol(pannelType);
				pannel.setDescription(mac);
				AppLogger.debug(pannelId + " pannelid geted");
				ret.add(pannel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}
		return ret;
	}

	/**
	 * deviceId is matched against the deviceId column, and only a row of pannelType 0, the type
	 * that makes an IRPannel, is returned.
	 */
	public Pannel getIrPannel(int deviceId) {
		Cursor cursor = null;
		try {
			cursor = getDatabase().rawQuery("select * from pannel where deviceId=? And pannelType=0",
					new String[] { String.valueOf(deviceId) });
			// Only the first matching row is used. Null is returned when no row matches or the
			// query throws.
			if (cursor != null && cursor.moveToNext()) {
				int pannelId = cursor.getInt(cursor.getColumnIndex("pannelId"));
				int lineupId = cursor.getInt(cursor.getColumnIndex("lineupId"));
				int pannelType = cursor.getInt(cursor.getColumnIndex("pannelType"));
				int remoteId = cursor.getInt(cursor.getColumnIndex("remoteId"));
				Pannel pannel = new IRPannel();
				pannel.setPannelId(pannelId);
				// The argument deviceId is used here rather than the column, which is the same
				// value because of the where clause. ip and mac are not read, so title and
				// description stay unset.
				pannel.setSize(deviceId);
				pannel.setKind(lineupId);
				pannel.setSortOrder(remoteId);
				pannel.setProtocol(pannelType);
				AppLogger.debug(pannelId + " pannelid geted");
				return pannel;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}
		return null;
	}

	public List<Pannel> getPannelsByDevice(int deviceId) {
		List<Pannel> ret = new ArrayList<Pannel>();
		Cursor cursor = null;
		try {
			cursor = getDatabase().rawQuery("select * from pannel where deviceId=?",
					new String[] { String.valueOf(deviceId) });
			while (cursor != null && cursor.moveToNext()) {
				int pannelId = cursor.getInt(cursor.getColumnIndex("pannelId"));
				int lineupId = cursor.getInt(cursor.getColumnIndex("lineupId"));
				int pannelType = cursor.getInt(cursor.getColumnIndex("pannelType"));
				int remoteId = cursor.getInt(cursor.getColumnIndex("remoteId"));
				// This reassigns the parameter with the row's value, which equals the value
				// already bound into the query.
				deviceId = cursor.getInt(cursor.getColumnIndex("deviceId"));
				String ip = cursor.getString(cursor.getColumnIndex("ip"));
				String mac = cursor.getString(cursor.getColumnIndex("mac"));
				// The Pannel subclass is chosen from the row's pannelType.
				Pannel pannel = Pannel.createPannel(pannelType);
				pannel.setPannelId(pannelId);
				pannel.setKind(lineupId);
				pannel.setSortOrder(remoteId);
				pannel.setProtocol(pannelType);
				pannel.setSize(deviceId);
				pannel.setTitle(ip);
				pannel.setDescription(mac);
				ret.add(pannel);
				AppLogger.debug(pannelId + " pannelid geted");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}
		return ret;
	}

	public Pannel getPannel(int pannelId) {
		Pannel pannel = null;
		Cursor cursor = null;
		try {
			cursor = getDatabase().rawQuery("select * from pannel where pannelId=?",
					new String[] { String.valueOf(pannelId) });

			if (cursor != null && cursor.moveToNext()) {
				int lineupId = cursor.getInt(cursor.getColumnIndex("lineupId"));
				int pannelType = cursor.getInt(cursor.getColumnIndex("pannelType"));
				int remoteId = cursor.getInt(cursor.getColumnIndex("remoteId"));
				int deviceId = cursor.getInt(cursor.getColumnIndex("deviceId"));
				String ip = cursor.getString(cursor.getColumnIndex("ip"));
				String mac = cursor.getString(cursor.getColumnIndex("mac"));
				// pannel stays null when no row has this id or when the query throws.
				pannel = Pannel.createPannel(pannelType);
				pannel.setPannelId(pannelId);
				pannel.setKind(lineupId);
				pannel.setSize(deviceId);
				pannel.setSortOrder(remoteId);
				pannel.setProtocol(pannelType);
				pannel.setTitle(ip);
				pannel.setDescription(mac);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}
		return pannel;
	}

	public int insertPannel(Pannel pannel) {
		ContentValues values = new ContentValues();
		values.put("pannelType", pannel.getProtocol());
		values.put("remoteId", pannel.getSortOrder());
		values.put("deviceId", pannel.getSize());
		values.put("ip", pannel.getTitle());
		values.put("mac", pannel.getDescription());
		values.put("lineupId", pannel.getKind());
		// SQLiteDatabase.insert returns the new row id, or -1 on failure, and the cast to int
		// keeps -1 as -1.
		return (int) getDatabase().insert("pannel", null, values);
	}

	public long deletePannelsByDevice(long deviceId) {
		String[] args = { String.valueOf(deviceId) };
		// Returns the number of panel rows removed. Links in enhancepannel that refer to them are
		// left untouched here.
		return getDatabase().delete("pannel", "deviceId = ? ", args);
	}

	public long bindSubPannel(long pid, long subPid) {
		AppLogger.debug("bindPannel " + pid + "  " + subPid);
		ContentValues values = new ContentValues();
		values.put("pid", pid);
		values.put("subpid", subPid);
		// There is no existence check, so binding the same pair twice inserts a second row unless
		// the table's schema rejects it.
		return getDatabase().insert("enhancepannel", null, values);
	}

	public long unbindSubPannel(long pid, long subPid) {
		AppLogger.debug("unBindSubPannel " + pid + "  " + subPid);
		String[] whereArgs = new String[] { String.valueOf(pid), String.valueOf(subPid) };
		return getDatabase().delete("enhancepannel", "pid = ? AND subpid = ? ", whereArgs);
	}

	public long unbindPannels(long pannelId) {
		String[] whereArgs = new String[] { String.valueOf(pannelId), String.valueOf(pannelId) };
		// Removes every link in which this panel is either the parent or the sub panel.
		return getDatabase().delete("enhancepannel", "subpid = ? or pid = ?", whereArgs);
	}

	public Pannel getBoundPannel(int pannelId) {
		Pannel ret = null;
		Pannel subPannel = null;
		// Only subpid is read from the first row of this query. The sub panel is then loaded
		// separately through getPannel, so the pannel columns of the result are not used.
		Cursor cursor = getDatabase().rawQuery("select * from pannel,enhancepannel where enhancepannel.pid=?",
				new String[] { String.valueOf(pannelId) });
		if (cursor != null && cursor.moveToNext()) {
			int subpid = cursor.getInt(cursor.getColumnIndex("subpid"));
			// A subpid of 0 is treated as no bound panel.
			if (subpid != 0) {
				subPannel = getPannel(subpid);
			}
		}
		closeCursor(cursor);
		// An IP sub panel is never returned. For example, a bound IRPannel comes back, a bound
		// IPPannel gives null, and no link also gives null.
		if (!(subPannel instanceof IPPannel)) {
			ret = subPannel;
		}

		return ret;
	}

}
