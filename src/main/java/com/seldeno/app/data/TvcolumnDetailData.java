/*
 * Public-field record for a TV column detail; desc defaults to empty rather than null.
 */
package com.seldeno.app.data;

public class TvcolumnDetailData  implements SerializableEx{
	private static final long serialVersionUID = 1L;

	public String	resId;
	public short	typeId;
	public String	desc = "";
	
	//以下为节目表
	public String	name;
	public String	emcee;
}
