package com.hzy.tvmao.model.db;

import com.seldeno.app.data.IrData;

import java.util.List;

public interface DataSource {

	/**
	 * Names the same irkey table built in DbSchema.
	 */
	public static final String dropIrkeySql=String.format("DROP TABLE IF EXISTS %s;","irkey");
	
	public final static String dropIrkeyBadkeySql=String.format("DROP TABLE IF EXISTS %s;","irkey_badkey");

	/** Every stored remote with its keys. */
	List<IrData> getAllIrData();

	/** The remote stored for one device. */
	IrData getIrDataByDeviceId(int deviceId);

	/** A new id for a stored remote. */
	int allocateId();
	 
}
