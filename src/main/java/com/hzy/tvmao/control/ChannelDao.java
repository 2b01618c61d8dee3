/*
 * Keeps the channel lineup for one device and refreshes it. A single shared instance holds an
 * in-memory map from channel key to lineup row, loaded from LineupManager for the device id stored
 * in deviceId. It also starts background tasks that fetch lineups from LegacyApi and write them to
 * the database; those tasks then call reloadLineupCache. Lookups such as findLineupByChannel build
 * the map on the calling thread if it was never loaded. loadLineupsForDevice reloads only when the
 * map is missing or empty, or the device id changes.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.model.db.dao.LineupManager;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.utils.AppLogger;
import com.seldeno.app.data.LineupData;
import com.seldeno.app.data.LineupList;
import com.seldeno.app.data.ProgramData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChannelDao extends AsyncLoader {
	public static ChannelDao sDao;

	/**
	 * The first call creates the instance. The task classes also reach this same instance through
	 * getInstance.
	 */
	public static ChannelDao getInstance() {
		if (sDao == null) {
			sDao = new ChannelDao();
		}
		return sDao;
	}

	/**
	 * These strings are the task keys handed to AsyncLoader. loadLineups checks lineUpsKey with
	 * getTask before it starts a new fetch.
	 */
	public static String lineupDataKey = "getLineupData";
	public static String lineUpsKey = "getLineUps";
	public static String lineUpsDefaultKey = "getLineUpsDefault";
	public static String firstLineUpKey = "getFirstLineUpAndSaveByRemoteId";
	public static String lineupByAddressKey = "getLineupByAddressAndSave";
	public static String postLocalLineupKey = "postLocalLineupToServer";

	/** 频道表缓存, key为频道id&国家&hd(频道是否高清), value为表行模型 */
	private volatile HashMap<LineupChannel.ChannelKey, LineupChannel> lineupCacheMap;

	// 标记数据库频道表的设备id，以此判断是否重新加载频道表映射
	private int deviceId;

	/**
	 * This one list is reused by getFilteredLineupList, which clears and refills it on every call.
	 * A list returned earlier therefore changes on the next call.
	 */
	private List<LineupChannel> lineupList = new ArrayList<LineupChannel>();
	
	public int getDeviceId() {
		return deviceId;
	}

	/** 当前设备面板所用频道表的id */
	public int getLineupId() {
		// The download paths in DownloadLineupTask, LearnDataTask and saveLineupFromServer pass
		// the new lineup id to changePannelId for the current device.
		return IrDeviceManager.getInstance().getCurrentPannel().getKind();
	}

	/**
	 * 下载并保存频道表, 然后更新频道表缓存
	 */
	public void loadLineupData(int lineupId, ResultCallback callback) {
		// reFix is false here, so SaveLineupTask stores rows with the plain saveLineup call.
		loadLineupDataAndSave(lineupId, false, callback);
	}

	/**
	 * 强制重新下频道表
	 */
	public void loadLineupDataAndSave(int lineupId, boolean reFix,
			ResultCallback callback) {
		// The rows are stored under the current device's type.
		new SaveLineupTask(this, callback, lineupDataKey, lineupId, reFix)
				.start();
	}

	/**
	 * 删除当前设备的本地频道表
	 */
	public void clearDeviceLineups() {
		// This deletes the rows for the device the cache was last loaded for, not necessarily the
		// current device.
		LineupManager.getInstance().deleteLineup(deviceId);

		if (lineupCacheMap != null) {
			// clear leaves the map non-null, so findLineupByChannel will not rebuild it. Lookups
			// miss until loadLineupsForDevice sees the size is 0 and reloads.
			lineupCacheMap.clear();
		}
	}

	public void clearLineupCache() {
		if (lineupCacheMap != null) {
			lineupCacheMap.clear();
		}
	}

	/**
	 * 频道表映射缓存
	 */
	public void loadLineupCache(int deviceId) {
		loadLineupsForDevice(deviceId, null);
	}

	/**
	 * 
	 * 加载频道表cache
	 */
	public void loadLineupsForDevice(final int deviceId, ResultCallback callback) {
		// Example: if the cache was built for id 3, a call with 3 reports straight to the
		// callback, while a call with 5 sets deviceId to 5 and starts a reload. deviceId is set
		// before the task runs, so a second call with the same id while the map is still empty
		// starts another task.
		if (lineupCacheMap == null || lineupCacheMap.size() == 0
				|| this.deviceId != deviceId) {
			this.deviceId = deviceId;
			new ReloadLineupCacheTask(this, callback, deviceId).start();
		} else {

			if (callback != null) {
				// When the cache is already valid, the callback receives a null result.
				callback.onResult(null);
			}

		}
	}

	public void reloadLineupCache(int deviceId2) {
		AppLogger.debug("Load lineupCache again!==");
		HashMap<LineupChannel.ChannelKey, LineupChannel> freshMap = LineupManager
				.getInstance().getLineupMap(deviceId2);
		// The whole map reference is swapped rather than filled in place. Because the field is
		// volatile, other threads see either the old map or the new one.
		lineupCacheMap = freshMap;
		AppLogger.debug("sLineupCacheMap" + freshMap.size());
		AppLogger.debug("deviceId" + deviceId2);
		deviceId = deviceId2;
	}

	/**
	 * 通过频道表映射缓存匹配当前program的频道序号
	 */
	public LineupChannel findLineupByProgram(ProgramData.PairProgram program) {
		LineupChannel lineup = null;

		if (program != null) {
			lineup = findLineupByChannel(program.cid, program.ctry, program.ishd);
		}

		if (lineup == null) {
			AppLogger.error("OOps! cid " + (program == null ? null : program.cid) + "is null!");
			// This never returns null. A missing program or an unmatched channel yields a fresh
			// LineupChannel with default field values.
			lineup = new LineupChannel();
		}
		return lineup;
	}

	/**
	 * 查找lineup, lineup = lineupCacheMap.get(key);
	 */
	public LineupChannel findLineupByChannel(int cid, String ctry, int ishd) {
		LineupChannel lineup = null;

		if (lineupCacheMap == null) {
			// The map is built from the database on the calling thread, using the deviceId last
			// recorded.
			reloadLineupCache(deviceId);
		}
		LineupChannel.ChannelKey key = new LineupChannel.ChannelKey(cid, ctry, ishd);
		lineup = lineupCacheMap.get(key);
		return lineup;
	}

	/**
	 * 获取频道表列表
	 */
	public List<LineupChannel> getLineupList() {
		// The values are copied into a new list, so sorting it does not touch the cache.
		List<LineupChannel> channels = new ArrayList<LineupChannel>();

		if (lineupCacheMap != null) {
			for (Map.Entry<LineupChannel.ChannelKey, LineupChannel> x : lineupCacheMap.entrySet()) {
				channels.add(x.getValue());
			}
		}
		sortLineups(channels);
		return channels;
	}

	/**
	 * 按频道号排序
	 */
	public void sortLineups(List<LineupChannel> lineups) {
		// Sorts in place by ascending channelNum.
		Collections.sort(lineups, new LineupSortComparator(this));
	}

	/**
	 * 获取频道映射表 ChannelKey -> Lineup
	 */
	public HashMap<LineupChannel.ChannelKey, LineupChannel> getLineupMapForDevice(
			int deviceId, boolean hidden) {
		// This reads from LineupManager, not from lineupCacheMap. When hidden is false, entries
		// whose hidden flag is 1 are removed from the returned map.
		HashMap<LineupChannel.ChannelKey, LineupChannel> lineupMap = LineupManager
				.getInstance().getLineupMap(deviceId);
		
		if (!hidden && lineupMap!=null) {
			Iterator<Map.Entry<LineupChannel.ChannelKey, LineupChannel>> iterator = lineupMap.entrySet().iterator();
			
			while(iterator.hasNext()){
				LineupChannel lineupChannel = iterator.next().getValue();
				if(lineupChannel!=null && lineupChannel.hidden==1){
					iterator.remove();
				}
			}
		}
		return lineupMap;
	}

	/**
	 * 除去隐藏频道的数组
	 */
	public List<LineupChannel> getFilteredLineupList(boolean lineupMap) {
		if (lineupList.size() > 0) {
			lineupList.clear();
		}
		// Rows come from the database for the recorded deviceId. A true argument keeps every row;
		// false drops rows whose hidden is 1.
		List<LineupChannel> channels = LineupManager.getInstance().getLineup(
				deviceId);
		for (LineupChannel tempLineup : channels) {
			if (!lineupMap) {
				if (tempLineup.hidden != 1) {
					lineupList.add(tempLineup);
				}
			} else {
				lineupList.add(tempLineup);
			}
		}
		sortLineups(lineupList);
		return lineupList;
	}

	/**
	 * 获取频道映射缓存，如果未加载，则调用方法去加载
	 */
	public HashMap<LineupChannel.ChannelKey, LineupChannel> getLineupCache(){
		if(lineupCacheMap == null){
			// loadLineupCache only starts a ReloadLineupCacheTask. The field is then read as it
			// stands when that call returns.
			loadLineupCache(deviceId);
		}
		return lineupCacheMap;
	}

	/**
	 * 保存本地频道表
	 */
	public void saveLocalLineups(List<LineupChannel> data) {
		// This uses the current device's type rather than the deviceId field. reloadLineupCache
		// then records that type as deviceId.
		int devId = IrDeviceManager.getInstance().getCurrentDevice().getType();

		// A null or empty list deletes the stored rows instead of replacing them.
		if (data == null || data.isEmpty()) {
			LineupManager.getInstance().deleteLineup(devId);
		} else {
			LineupManager.getInstance().replaceLineup(devId, data);
		}
		reloadLineupCache(devId);
	}

	/**
	 * 
	 * 先从网上抓频道表，后存到数据库中
	 */
	public void loadLineups(
			int opAreaId, final int opSpId,
		ResultCallback callback) {
		// No new fetch starts while getTask returns a task under lineUpsKey.
		// FetchDefaultLineupsTask runs saveLineupFromServer.
		if (getTask(lineUpsKey) == null) {
			new FetchDefaultLineupsTask(this, callback, lineUpsKey, opAreaId,
					opSpId).start();
		}
	}

	/**
	 * 抓取服务器的频道表并复盖
	 */
	public void saveLineupFromServer(int provinceId, int spId) {
		// Runs on the caller's thread. The first lineup in the returned list is the one
		// downloaded.
		List<LineupList.Lineup> lineups = ((LineupList) LegacyApi
				.fetchLineupList(provinceId, spId).data).lineupList;

		if (lineups != null
				&& lineups.size() > 0) {
			int mLineupId = lineups.get(0).lid;

			ApiResponse reResponse = LegacyApi.fetchLineupData(mLineupId);

			if (reResponse.data != null) {
				Device currentDevice = IrDeviceManager.getInstance()
						.getCurrentDevice();
				AppLogger.debug("first get deviceid+lineupid:"
						+ currentDevice.getType());

				// Order here: save the rows, rebuild the cache, then update the panel id.
				LineupManager.getInstance().saveLineup(currentDevice.getType(),
						mLineupId, ((LineupData) reResponse.data).list);
				ChannelDao.getInstance().reloadLineupCache(
						currentDevice.getType());
				IrDeviceManager.getInstance().changePannelId(
						currentDevice.getType(), mLineupId);
			}
		}

	}

	/**
	 * fetch default channel list
	 */
	public void loadDefaultChannelList(int spId, int areaId,
			ResultCallback callback) {
		// The arguments are reordered to match the task constructor, which takes areaId before
		// spId.
		new FetchDefaultChannelsTask(this, callback, lineUpsDefaultKey, areaId,
				spId).start();
	}

	/**
	 * 对频道表的下载，并且保存。异步
	 */
	public void loadFirstLineupAndSave(final int areaId, final int spId,
			int remoteId, ResultCallback callback) {
		new DownloadLineupTask(this, callback, firstLineUpKey, areaId, spId,
				remoteId).start();
	}

	/**
	 * 根据所在城市获取频道信息
	 * 
	 * @param provinceName
	 *            省份名字
	 * @param cityName
	 *            城市名字
	 * @param countryName
	 *            国家名字
	 * @param callback
	 *            回调
	 */
	public void loadLineupByAddressAndSave(String provinceName,
			String cityName, String countryName, ResultCallback callback) {
		// The province, city and country names become addressPart1, addressPart2 and addressPart3,
		// in that order.
		new LearnDataTask(this, callback, lineupByAddressKey, provinceName,
				cityName, countryName).start();
	}

	/**
	 * post local lineup
	 */
	public void postLocalLineupToServer(int devId, ResultCallback callback) {

		// UploadLineupTask reads the stored area and sp ids for devId and uploads that device's
		// rows.
		new UploadLineupTask(this, callback, postLocalLineupKey, devId).start();
	}
}
