package com.hzy.tvmao.control.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are read in a fixed order: title, type, content, url, imageRes, imagePath, then the learn
 * fields brandName, brandId, deviceTypeCode, model, serviceProvider, picPath. The writer must use
 * exactly this order.
 */
final class ShareDataCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel in) {
		return readShareData(in);
	}

	@Override
	public Object[] newArray(int size) {
		return createShareArray(size);
	}
	public ShareData readShareData(Parcel in){
		ShareData p = new ShareData();
		p.title = in.readString();
		p.type = in.readInt();
		p.content = in.readString();
		p.url = in.readString();
		p.imageRes = in.readInt();
		p.imagePath = in.readString();
		p.brandName = in.readString();
		p.brandId = in.readInt();
		p.deviceTypeCode = in.readInt();
		p.model = in.readString();
		p.serviceProvider = in.readString();
		p.picPath = in.readString();
		return p ;
	}
	public ShareData[] createShareArray(int size){
		return new ShareData[size];
	}
}
