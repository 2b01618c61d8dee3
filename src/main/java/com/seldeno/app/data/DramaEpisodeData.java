/*
 * Holds the plot text of a single drama episode.
 */
package com.seldeno.app.data;

/**
 * 电视剧一集的剧情.
 */
public class DramaEpisodeData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public String content;
}
