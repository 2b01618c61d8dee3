package com.hzy.tvmao.control.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data handed from one flow screen to the next (BaseActivity's flow share data): the share fields,
 * and what the learn flow chose before learning (brand, type, model, provider, photo).
 */
public class ShareData implements Parcelable {
	public String title;
	public int type;
	public String content;
	public String url;
	public int imageRes;
	public String imagePath;

	/** Brand typed or chosen; brandId is 0 when it was typed in. */
	public String brandName;
	public int brandId;
	/** DeviceType code of the remote to learn. */
	public int deviceTypeCode;
	public String model;
	/** Set-top box service provider. */
	public String serviceProvider;
	/** Absolute path of the photo of the remote, null when none was taken. */
	public String picPath;

	public static final Parcelable.Creator CREATOR = new ShareDataCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes in the order ShareDataCreator reads: the six share fields, then the learn fields.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(title);
		out.writeInt(type);
		out.writeString(content);
		out.writeString(url);
		out.writeInt(imageRes);
		out.writeString(imagePath);
		out.writeString(brandName);
		out.writeInt(brandId);
		out.writeInt(deviceTypeCode);
		out.writeString(model);
		out.writeString(serviceProvider);
		out.writeString(picPath);
	}
}
