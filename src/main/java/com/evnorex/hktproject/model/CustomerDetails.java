/*
 * Extends the customer list row with a list of CustomerStateBean notes.
 */
package com.evnorex.hktproject.model;

import java.util.List;

public class CustomerDetails extends CustomerListBean{

	private List<CustomerStateBean> noteList;

	public List<CustomerStateBean> getNoteList() {
		return noteList;
	}

	public void setNoteList(List<CustomerStateBean> noteList) {
		this.noteList = noteList;
	}
	
	
}
