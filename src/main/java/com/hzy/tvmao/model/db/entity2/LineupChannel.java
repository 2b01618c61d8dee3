package com.hzy.tvmao.model.db.entity2;

import com.c.a.c.a.b_2;
import com.c.a.c.a.e;
import com.c.a.c.a.h;
import com.hzy.tvmao.model.legacy.api.StreamHelper;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.StringUtils;

import java.io.Serializable;

/**
 * Identify a channel
 */
@h( a = "lineup") 
public final class LineupChannel  implements Serializable{
	
 	/**
 	 * Row key under "_id"; 0 is the default before a row is stored.
 	 */
 	@e(a = "_id")
 	public int id = 0;

	@b_2( a = "lineup_id")
	public int lineupId;

	// Channel identify
	@b_2( a = "channel_id")
	public int channelId = 0;

	@b_2( a = "channel_name")
	public String channelName = "";

	@b_2(a = "channel_num")
	public int channelNum = 0;

	@b_2(a = "logo" )
	public String logo = "";
	
	@b_2(a = "sequence")
	public int sequence;

	@b_2(a = "hidden")
	public int hidden = 0;

	// Hd or NotHd
	@b_2(a = "hd")
	public short hd = 0;

	@b_2(a = "country_id")
	public String countryId = "";
	
	@b_2(a = "type") 
	public short type = 0;

	@b_2(a = "fee")
	public short fee = 0;
	
	@b_2(a = "device_id" )
	public int deviceId = 0;
	
	// Encrypted channelNum and channelName
	@b_2(a = "enc_num")
	public byte[] encNum;
	
	@b_2(a = "enc_name")
	public byte[] encName;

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
		// Both values are encrypted before either plain field is cleared, so on failure the plain
		// fields keep their values, though encNum may already be set.
		try {
			encNum=StreamHelper.enc(String.valueOf(channelNum).getBytes("UTF-8"));
			encName=StreamHelper.enc(channelName.getBytes("UTF-8"));
			// After this, -1 and "" in the plain fields mean the real values live only in encNum
			// and encName.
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
		try {
			// If encName is null or decryption fails, the exception is printed and the plain
			// fields keep their old values.
			channelName=new String(StreamHelper.dec(encName),"UTF-8");
			// Text that is not a number decrypts to channel number 0.
			channelNum=StringUtils.parseIntOrZero(
					new String(StreamHelper.dec(encNum),"UTF-8")
				);
			 

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Identifies a channel by channelId, countryId and hd together; a null countryId equals only
	 * another null.
	 */
	public static class ChannelKey {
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

	/**
	 * Built once on first request; changing channelId, countryId or hd afterwards does not update
	 * the cached key.
	 */
	private ChannelKey channelKey;

	public ChannelKey getChannelKey() {
		if (channelKey == null)
			channelKey = new ChannelKey(	this.channelId, this.countryId,this.hd);

		return channelKey;
	}

}
