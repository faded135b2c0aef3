/*
 * A nested holder for one filing's detail: customer and house fields at the top, a list of
 * follow-up stages, and inside each stage a list of timed records. Every level uses plain getters
 * and setters, and the list getters return the stored lists themselves.
 */
package com.evnorex.hktproject.model;

import java.util.List;

/**
 * 报备详情：客户、楼盘和各个跟进阶段（follow_list）
 */
public class CustomerReportDetailsBean {

	private String customer_name;
	private String customer_tel;
	private String house_name;
	private List<FollowStatus> follow_list;

	public String getCustomer_name() {
		return customer_name;
	}

	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}

	public String getCustomer_tel() {
		return customer_tel;
	}

	public void setCustomer_tel(String customer_tel) {
		this.customer_tel = customer_tel;
	}

	public String getHouse_name() {
		return house_name;
	}

	public void setHouse_name(String house_name) {
		this.house_name = house_name;
	}

	public List<FollowStatus> getFollow_list() {
		return follow_list;
	}

	public void setFollow_list(List<FollowStatus> follow_list) {
		this.follow_list = follow_list;
	}

	/**
	 * 跟进阶段；judge_status 1 默认，2 已完成，3 进行中。note_atime 为秒，note_content 为失败说明
	 */
	public static class FollowStatus {

		private String note_name;
		private int judge_status;
		/**
		 * Multiply by 1000 before passing to Date; e.g. 60 becomes 60000 ms.
		 */
		private long note_atime;
		private String note_content;
		/**
		 * Null until set; a stage with no records may carry null or an empty list, so readers
		 * should allow for both.
		 */
		private List<FollowRecord> follow_son_list;

		public String getNote_name() {
			return note_name;
		}

		public void setNote_name(String note_name) {
			this.note_name = note_name;
		}

		public int getJudge_status() {
			return judge_status;
		}

		public void setJudge_status(int judge_status) {
			this.judge_status = judge_status;
		}

		public long getNote_atime() {
			return note_atime;
		}

		public void setNote_atime(long note_atime) {
			this.note_atime = note_atime;
		}

		public String getNote_content() {
			return note_content;
		}

		public void setNote_content(String note_content) {
			this.note_content = note_content;
		}

		public List<FollowRecord> getFollow_son_list() {
			return follow_son_list;
		}

		public void setFollow_son_list(List<FollowRecord> follow_son_list) {
			this.follow_son_list = follow_son_list;
		}

		/**
		 * 阶段内的一条记录；note_son_time 为秒
		 */
		public static class FollowRecord {

			private String note_son_name;
			/**
			 * Like note_atime, this needs multiplying by 1000 for millisecond APIs.
			 */
			private long note_son_time;

			public String getNote_son_name() {
				return note_son_name;
			}

			public void setNote_son_name(String note_son_name) {
				this.note_son_name = note_son_name;
			}

			public long getNote_son_time() {
				return note_son_time;
			}

			public void setNote_son_time(long note_son_time) {
				this.note_son_time = note_son_time;
			}
		}
	}
}
