package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 消息列表数据
 * 
 */
public class MessageListResult extends BaseResult {
	private MessageListData data;

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(MessageListData data) {
		this.data = data;
	}

	/**
	 * @return the data
	 */
	public MessageListData getData() {
		return data;
	}

	public MessageListResult(String result) {
		super();
		// The parse result is dropped here. data is null whenever parsing failed or no data object
		// came back.
		parseFromString(result);
	}

	@Override
	protected boolean parseFromString(String json) {
		boolean success = false;
		JSONObject itemObj = JSONObject.parseObject(json);
		if (super.parseFromJsonObject(itemObj)) {
			if (mDataObj != null) {
				this.data = JSONObject.parseObject(mDataObj
						.toJSONString(),
						MessageListData.class);
			}
			success = true;
		}

		return success;
	}

	/**
	 * Static, so fastjson can create it without an outer instance. pageAll, pageMore and pageList
	 * are filled through the setters, matched by property name.
	 */
	public static class MessageListData {
		private int pageAll;
		private int pageMore;
		private List<MessageDetailData> pageList;

		/**
		 * @param pageAll
		 *            the pageAll to set
		 */
		public void setPageAll(int pageAll) {
			this.pageAll = pageAll;
		}

		/**
		 * @param pageMore
		 *            the pageMore to set
		 */
		public void setPageMore(int pageMore) {
			this.pageMore = pageMore;
		}

		/**
		 * @param pageList
		 *            the pageList to set
		 */
		public void setPageList(List<MessageDetailData> pageList) {
			this.pageList = pageList;
		}

		/**
		 * @return the pageAll
		 */
		public int getPageAll() {
			return pageAll;
		}

		/**
		 * @return the pageMore
		 */
		public int getPageMore() {
			return pageMore;
		}

		/**
		 * @return the pageList
		 */
		public List<MessageDetailData> getPageList() {
			return pageList;
		}

	}

}
