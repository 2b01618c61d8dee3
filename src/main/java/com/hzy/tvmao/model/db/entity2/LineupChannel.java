/*
 * ORM entity for one channel of a lineup, mapped to the lineup table, which DbSchema.createTables
 * creates from this mapping. Channel number and name can be kept in clear fields or as encrypted
 * bytes: encryptFields moves them into encNum and encName and blanks the clear ones, and
 * decryptFields reverses that. ChannelKey is the identity of a channel by id, country and HD flag,
 * built lazily by getChannelKey.
 */
package com.hzy.tvmao.model.db.entity2;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Id;
import com.orm.db.annotation.Table;
import com.hzy.tvmao.model.legacy.api.StreamHelper;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.StringUtils;

import java.io.Serializable;

/**
 * Identify a channel
 */
@Table(name = "lineup") 
public final class LineupChannel  implements Serializable{
	
 	@Id(column = "_id")
 	public int id = 0;

	@Column(column = "lineup_id")
	public int lineupId;

	// Channel identify
	@Column(column = "channel_id")
	public int channelId = 0;

	@Column(column = "channel_name")
	public String channelName = "";

	@Column(column = "channel_num")
	public int channelNum = 0;

	@Column(column = "logo" )
	public String logo = "";
	
	@Column(column = "sequence")
	public int sequence;

	@Column(column = "hidden")
	public int hidden = 0;

	// Hd or NotHd
	@Column(column = "hd")
	public short hd = 0;

	@Column(column = "country_id")
	public String countryId = "";
	
	@Column(column = "type") 
	public short type = 0;

	@Column(column = "fee")
	public short fee = 0;
	
	@Column(column = "device_id" )
	public int deviceId = 0;
	
	// Encrypted channelNum and channelName
	@Column(column = "enc_num")
	public byte[] encNum;
	
	@Column(column = "enc_name")
	public byte[] encName;

	// Not stored: editor state (-1 marks a deletion), the lineup kind it came with, the check
	// mark of a list and the type of the device it is tuned on.
	public int status;

	public int ctype;

	public int checked;

	public int deviceType;

	@Override
	public String toString() {
		return "ChannelInfo [_id=" + id + ", channelId=" + channelId + ", name=" + channelName + ", logo=" + logo
				+ ", ishidden=" + hidden + ", num=" + channelNum + ", isHd=" + hd + ", countryId=" + countryId
				+ ", linupId=" + lineupId + ", type=" + type +", fee="+fee+", deviceId="+deviceId+", encnum="+encNum+"]";
	}
	
	/**
	 * Encrypt channelNum and channelName.<br>
	 * It will set the channelNum and channelName to (-1,"")
	 * */
	public void encryptFields(){
		// Both values are encoded as UTF-8 before StreamHelper.enc; the clear fields are blanked
		// only after both succeed, so on an exception they keep their values, though encNum may
		// already be replaced.
		try {
			encNum=StreamHelper.enc(String.valueOf(channelNum).getBytes("UTF-8"));
			encName=StreamHelper.enc(channelName.getBytes("UTF-8"));
			channelNum=-1;
			channelName="";
		} catch (Exception e) {
			AppLogger.debug("encrypt failed");
			e.printStackTrace();
		}
	}
	
	/**
	 *  decrypt encname and encnum into channelName and channelNum
	 * */
	public void decryptFields(){
		// channelNum is parsed from the decrypted text with parseIntOrZero; on an exception the
		// fields keep whatever was set before the failing step.
		try {
			channelName=new String(StreamHelper.dec(encName),"UTF-8");
			channelNum=StringUtils.parseIntOrZero(
					new String(StreamHelper.dec(encNum),"UTF-8")
				);
			 

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * equals and hashCode use the same three fields and treat a null countryId as equal only to
	 * null, so keys work in hash maps and sets.
	 */
	public static class ChannelKey implements Serializable {
		public int channelId = 0;
		public String countryId = "";
		public int hd = 0;

		public ChannelKey() {
		}

		public ChannelKey(int channelId, String countryId, int hd) {
			this.channelId = channelId;
			this.countryId = countryId;
			this.hd = hd;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + channelId;
			result = prime * result + (countryId == null ? 0 : countryId.hashCode());
			result = prime * result + hd;

			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			ChannelKey other = (ChannelKey) obj;
			if (channelId != other.channelId)
				return false;
			if (countryId == null) {
				if (other.countryId != null)
					return false;
			} else if (!countryId.equals(other.countryId))
				return false;
			if (hd != other.hd)
				return false;
			return true;
		}

	}

	private ChannelKey channelKey;

	/**
	 * The key is built on the first call and then reused, so changing channelId, countryId or hd
	 * afterwards does not change the returned key.
	 */
	public ChannelKey getChannelKey() {
		if (channelKey == null)
			channelKey = new ChannelKey(	this.channelId, this.countryId,this.hd);

		return channelKey;
	}

}
