/*
 * Parses one page of recommended customers. The data object's pageAll and pageMore integers are
 * copied into this result, along with its pageList array mapped to RecommendCustomerListBean
 * items.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * com.evnorex.hktproject.model.RecommendCustomerListResult
 */
public class RecommendCustomerListResult extends BaseResult {

    private List<RecommendCustomerListBean> mList;
    private int pageAll;
    private int pageMore;

    public List<RecommendCustomerListBean> getmList() {
        return mList;
    }

    public void setmList(List<RecommendCustomerListBean> mList) {
        this.mList = mList;
    }

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public int getPageMore() {
        return pageMore;
    }

    public void setPageMore(int pageMore) {
        this.pageMore = pageMore;
    }

    public RecommendCustomerListResult(String result) {
        super();
        parseFromString(result);
    }

    @Override
    protected boolean parseFromString(String json) {
        boolean success = false;
        JSONObject itemObj = JSONObject.parseObject(json);
        if (super.parseFromJsonObject(itemObj)) {
            if (mDataObj != null) {
                // getIntValue yields 0 when the key is absent, so a reply without paging fields
                // reads as pageAll 0 and pageMore 0.
                pageAll = mDataObj.getIntValue("pageAll");
                pageMore = mDataObj.getIntValue("pageMore");
                // pageList is fetched as JSON text and mapped item by item. When mDataObj is null,
                // mList stays null but success is still true.
                mList = JSONObject.parseArray(mDataObj.getString("pageList"),RecommendCustomerListBean.class);
            }
            success = true;
        }

        return success;
    }

}
