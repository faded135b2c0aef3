package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

public class MessageResult extends BaseResult {
	/**
	 * Exposed as getData and setData, although the field is named messageData.
	 */
	private MessageData messageData;

	/**
	 * @param messageData
	 *            the messageData to set
	 */
	public void setData(MessageData messageData) {
		this.messageData = messageData;
	}

	/**
	 * @return the messageData
	 */
	public MessageData getData() {
		return messageData;
	}

	public MessageResult(String result) {
		super();
		// The boolean from parseFromString is dropped here. messageData stays null if parsing
		// failed or no data object came back.
		parseFromString(result);
	}

	@Override
	protected boolean parseFromString(String json) {
		boolean success = false;
		JSONObject itemObj = JSONObject.parseObject(json);
		if (super.parseFromJsonObject(itemObj)) {
			if (mDataObj != null) {
				this.messageData = JSONObject.parseObject(mDataObj
								.toJSONString(), MessageData.class);
			}
			success = true;
		}

		return success;
	}

	/**
	 * Static nested class, so fastjson can create it without a MessageResult. It holds one
	 * personal and one system message side by side, each with text, push time and read flag.
	 */
	public static class MessageData {
		private String personal_msg_info;
		/**
		 * Push times are longs and read flags are ints. A key missing from the data leaves its
		 * field at 0.
		 */
		private long personal_pushtime;
		private int personal_is_read;

		private String system_msg_info;
		private long system_pushtime;
		private int system_is_read;

		/**
		 * @param personal_msg_info
		 *            the personal_msg_info to set
		 */
		public void setPersonal_msg_info(String personal_msg_info) {
			this.personal_msg_info = personal_msg_info;
		}

		/**
		 * @param personal_pushtime
		 *            the personal_pushtime to set
		 */
		public void setPersonal_pushtime(long personal_pushtime) {
			this.personal_pushtime = personal_pushtime;
		}

		/**
		 * @param personal_is_read
		 *            the personal_is_read to set
		 */
		public void setPersonal_is_read(int personal_is_read) {
			this.personal_is_read = personal_is_read;
		}

		/**
		 * @param system_msg_info
		 *            the system_msg_info to set
		 */
		public void setSystem_msg_info(String system_msg_info) {
			this.system_msg_info = system_msg_info;
		}

		/**
		 * @param system_pushtime
		 *            the system_pushtime to set
		 */
		public void setSystem_pushtime(long system_pushtime) {
			this.system_pushtime = system_pushtime;
		}

		/**
		 * @param system_is_read
		 *            the system_is_read to set
		 */
		public void setSystem_is_read(int system_is_read) {
			this.system_is_read = system_is_read;
		}

		/**
		 * @return the personal_msg_info
		 */
		public String getPersonal_msg_info() {
			return personal_msg_info;
		}

		/**
		 * @return the personal_pushtime
		 */
		public long getPersonal_pushtime() {
			return personal_pushtime;
		}

		/**
		 * @return the personal_is_read
		 */
		public int getPersonal_is_read() {
			return personal_is_read;
		}

		/**
		 * @return the system_msg_info
		 */
		public String getSystem_msg_info() {
			return system_msg_info;
		}

		/**
		 * @return the system_pushtime
		 */
		public long getSystem_pushtime() {
			return system_pushtime;
		}

		/**
		 * @return the system_is_read
		 */
		public int getSystem_is_read() {
			return system_is_read;
		}
	}
}
