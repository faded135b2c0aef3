/*
 * Wraps a server reply whose data is a list of progress notes. Each note also fills the Remind
 * contract through overrides: getContent returns note_content, getStartTime returns note_atime,
 * and getType turns note_value into a label. Callers that use the Remind methods can therefore
 * show these notes without knowing the note_ field names.
 */
package com.evnorex.hktproject.model;

import java.util.List;

/**
 * Response wrapper whose data field holds the progress entries; desc and result come from
 * EvnorexBean.
 */
public class ClientProgressBean extends EvnorexBean {
	
	/**
	 * Null until setData is called; toString prints it as null in that case.
	 */
	List<ClientProgressBeanData> data;
	
	public List<ClientProgressBeanData> getData() {
		return data;
	}

	@Override
	public String toString() {
		return "ClientProgressBean [data=" + data + ", desc=" + desc
				+ ", result=" + result + "]";
	}

	public void setData(List<ClientProgressBeanData> data) {
		this.data = data;
	}



	/**
	 * Static nested class, so a JSON parser can create it without an outer ClientProgressBean.
	 * getContent and getStartTime return the same fields as getNote_content and getNote_atime.
	 */
	public static class ClientProgressBeanData  extends Remind{
		
		String note_id;
		String note_aid;
		String note_cusid;
		String note_atime;
		String note_content;
		String note_value;
		public String getNote_id() {
			return note_id;
		}
		public void setNote_id(String note_id) {
			this.note_id = note_id;
		}
		public String getNote_aid() {
			return note_aid;
		}
		public void setNote_aid(String note_aid) {
			this.note_aid = note_aid;
		}
		public String getNote_cusid() {
			return note_cusid;
		}
		public void setNote_cusid(String note_cusid) {
			this.note_cusid = note_cusid;
		}
		public String getNote_atime() {
			return note_atime;
		}
		public void setNote_atime(String note_atime) {
			this.note_atime = note_atime;
		}
		public String getNote_content() {
			return note_content;
		}
		public void setNote_content(String note_content) {
			this.note_content = note_content;
		}
		public String getNote_value() {
			return note_value;
		}
		@Override
		public String getContent() {
			return note_content;
		}
		@Override
		public String getStartTime() {
			
			return note_atime;
		}
		@Override
		public String getType() {
			// The visit label is the default for every note_value other than "7" and "9". For
			// example, "7" yields the first alternative label, "9" the second, and "3" or null
			// keeps 到访.
			String type = "到访";
			// equals is called on the literal, so a null note_value falls through to the default
			// instead of throwing.
			if( "7".equals(note_value)){
				type = "认购";
			}else if("9".equals(note_value)){
				type =  "认筹";
			}
			
			return type;
		
		}
		public void setNote_value(String note_value) {
			this.note_value = note_value;
		}
		@Override
		public String toString() {
			return "ClientProgressBeanData [note_id=" + note_id + ", note_aid="
					+ note_aid + ", note_cusid=" + note_cusid + ", note_atime="
					+ note_atime + ", note_content=" + note_content
					+ ", note_value=" + note_value + "]";
		}
		

		

	}

	

}
