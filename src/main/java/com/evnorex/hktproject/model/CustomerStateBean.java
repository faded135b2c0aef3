/*
 * Holds one customer note and passes it between Android components as a Parcelable. writeToParcel
 * writes eight fields in a fixed order, and the Parcel constructor reads them back in that same
 * order. The CREATOR field lets the platform rebuild instances and arrays from a Parcel.
 * CustomerDetails carries a list of these as its note history.
 */
package com.evnorex.hktproject.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerStateBean implements Parcelable {

	private static final long serialVersionUID = 1L;
	private String note_id;
    private String note_value;
    private String note_content;
 
    private long note_atime;
    private int note_type;//标记正则的不同颜色
    /**
     * May be null. Parcel writes null for a null array and createStringArray returns null, so null
     * survives the round trip.
     */
    private String[] note_pics;


    private String noteText;
    private String noteTypeText;
    
    public String getNote_id() {
        return note_id;
    }
    
    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }
    
    public String getNote_value() {
        return note_value;
    }
    
    public void setNote_value(String note_value) {
        this.note_value = note_value;
    }
    
    public String getNote_content() {
        return note_content;
    }
    
    public void setNote_content(String note_content) {
        this.note_content = note_content;
    }
    
    public String getNoteText() {
        return noteText;
    }
    
    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }
    
    public long getNote_atime() {
        return note_atime;
    }
    
    public void setNote_atime(long note_atime) {
        this.note_atime = note_atime;
    }
    
    
	public int getNote_type() {
		return note_type;
	}
	
	public void setNote_type(int note_type) {
		this.note_type = note_type;
	}
	
	public String[] getNote_pics() {
		return note_pics;
	}
	
	public void setNote_pics(String[] note_pics) {
		this.note_pics = note_pics;
	}
	
	public String getNoteTypeText() {
		return noteTypeText;
	}
	
	public void setNoteTypeText(String noteTypeText) {
		this.noteTypeText = noteTypeText;
	}
	
	/**
	 * 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the reads in CustomerStateBean(Parcel): id, value, type, pics,
		// content, atime, noteText, noteTypeText. A field added or moved on one side only shifts
		// every later read.
		dest.writeString(this.note_id);
		dest.writeString(this.note_value);
		dest.writeInt(this.note_type);
		dest.writeStringArray(this.note_pics);
		dest.writeString(this.note_content);
		dest.writeLong(this.note_atime);
		dest.writeString(this.noteText);
		dest.writeString(this.noteTypeText);
		
	}

	/**
	 * No-argument constructor used by fastjson and callers; every field starts null or 0.
	 */
	public CustomerStateBean() {
	}

	/**
	 * Called only through CREATOR. It reads the Parcel in exactly the order writeToParcel wrote
	 * it.
	 */
	protected CustomerStateBean(Parcel in) {
		this.note_id = in.readString();
		this.note_value = in.readString();
		this.note_type = in.readInt();
		this.note_pics = in.createStringArray();
		this.note_content = in.readString();
		this.note_atime = in.readLong();
		this.noteText = in.readString();
		this.noteTypeText = in.readString();
		
	}

	/**
	 * Parcelable requires a public static field named CREATOR. newArray only allocates a
	 * null-filled array of the given size.
	 */
	public static final Parcelable.Creator<CustomerStateBean> CREATOR = new Parcelable.Creator<CustomerStateBean>() {
		@Override
		public CustomerStateBean createFromParcel(Parcel source) {
			return new CustomerStateBean(source);
		}

		@Override
		public CustomerStateBean[] newArray(int size) {
			return new CustomerStateBean[size];
		}
	};
}
