/*
 * A Parcelable pair of picture paths, so pictures can be put in an Intent or Bundle and rebuilt on
 * the other side.
 */
package com.evnorex.hktproject.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 大图浏览的一张图片：缩略图和原图地址
 */
public class PictureInfo implements Parcelable {

	private String thumbPath;
	private String originalPaht;

	public PictureInfo() {
	}

	/**
	 * Reads the two strings in the same order writeToParcel writes them; changing one order
	 * without the other swaps the paths.
	 */
	protected PictureInfo(Parcel in) {
		this.thumbPath = in.readString();
		this.originalPaht = in.readString();
	}

	public String getThumbPath() {
		return thumbPath;
	}

	/**
	 * Only the parcel constructor sets thumbPath; this class has no setter for it.
	 */
	public String getOriginalPaht() {
		return originalPaht;
	}

	public void setOriginalPaht(String originalPaht) {
		this.originalPaht = originalPaht;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.thumbPath);
		dest.writeString(this.originalPaht);
	}

	/**
	 * Android rebuilds PictureInfo objects and arrays through this CREATOR when reading them from
	 * a parcel.
	 */
	public static final Parcelable.Creator<PictureInfo> CREATOR = new Parcelable.Creator<PictureInfo>() {
		@Override
		public PictureInfo createFromParcel(Parcel source) {
			return new PictureInfo(source);
		}

		@Override
		public PictureInfo[] newArray(int size) {
			return new PictureInfo[size];
		}
	};
}
