/*
 * Pairs the server's clock, in milliseconds, with a list of EpgTime air times.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 正在和即将播出的节目时间.
 */
public class PlayingTimeData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/** 服务器当前时间（毫秒） */
	public long now;
	/** 播出时间 */
	public List<EpgTime> tvs;
}
