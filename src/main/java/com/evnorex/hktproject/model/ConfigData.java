/*
 * Groups two option lists, PurposeArea and PurposeSize, each entry being an id and a display name.
 * Both lists are null until their setters run.
 */
package com.evnorex.hktproject.model;

import java.util.List;

public class ConfigData {

	private List<PurposeArea> purposeArea;
	private List<PurposeSize> purposeSize;

	public List<PurposeArea> getPurposeArea() {
		return purposeArea;
	}

	public void setPurposeArea(List<PurposeArea> purposeArea) {
		this.purposeArea = purposeArea;
	}

	public List<PurposeSize> getPurposeSize() {
		return purposeSize;
	}

	public void setPurposeSize(List<PurposeSize> purposeSize) {
		this.purposeSize = purposeSize;
	}

	/**
	 * Inner, not static, class, so every instance needs an enclosing ConfigData. Its id field is
	 * named customerarea_id like PurposeArea's, while its name field is customersize_name; the
	 * getters and setters keep those exact names.
	 */
	public class PurposeSize {
		String customerarea_id;
		String customersize_name;

		public String getCustomerarea_id() {
			return customerarea_id;
		}

		public void setCustomerarea_id(String customerarea_id) {
			this.customerarea_id = customerarea_id;
		}

		public String getCustomersize_name() {
			return customersize_name;
		}

		public void setCustomersize_name(String customersize_name) {
			this.customersize_name = customersize_name;
		}
	}

	/**
	 * Also an inner class needing a ConfigData instance. Each entry pairs customerarea_id with
	 * customerarea_name.
	 */
	public class PurposeArea {
		String customerarea_id;
		String customerarea_name;

		public String getCustomerarea_id() {
			return customerarea_id;
		}

		public void setCustomerarea_id(String customerarea_id) {
			this.customerarea_id = customerarea_id;
		}

		public String getCustomerarea_name() {
			return customerarea_name;
		}

		public void setCustomerarea_name(String customerarea_name) {
			this.customerarea_name = customerarea_name;
		}
	}
}
