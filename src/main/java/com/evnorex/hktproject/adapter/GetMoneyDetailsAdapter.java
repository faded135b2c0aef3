/*
 * Shows a reward history from a caller-supplied List of RewardInfoBean. Each row gives the reward
 * title, status, amount and time, and the amount is colored from a hex string in the data. Rows
 * are recycled through a ViewVolder kept in the view tag, and the divider under the last row is
 * hidden.
 */
package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.model.RewardInfoBean;
import com.evnorex.hktproject.utils.DateUtils;

import java.util.List;

/**
 * 类描述：奖金详情适配器
 */
public class GetMoneyDetailsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Kept as passed in; getCount and getItem read it directly, so a null list throws on first
     * use.
     */
    private List<RewardInfoBean> rewardInfoBeanList;

    public GetMoneyDetailsAdapter(Context context, List<RewardInfoBean> rewardInfoBeanList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.rewardInfoBeanList = rewardInfoBeanList;
    }

    @Override
    public int getCount() {
        return rewardInfoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return rewardInfoBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are not used, and every row reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewVolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.take_money_details_layout, null);
            holder = new ViewVolder();
            holder.line = convertView.findViewById(R.id.view_line);
            holder.rewardCountText = (TextView) convertView.findViewById(R.id.get_money_count);
            holder.rewardStatusText = (TextView) convertView.findViewById(R.id.get_money_status);
            holder.rewardTimeText = (TextView) convertView.findViewById(R.id.get_money_time);
            holder.rewardTitleText = (TextView) convertView.findViewById(R.id.get_money_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewVolder) convertView.getTag();
        }
        RewardInfoBean data = (RewardInfoBean) getItem(position);
        holder.rewardTitleText.setText(data.getReward_text());
        holder.rewardStatusText.setText(data.getReward_status_text());
        // The amount text is a plus sign, the value and 元, e.g. a value of 50 gives "+50元".
        holder.rewardCountText.setText("+" + data.getReward_value() + "元");
        holder.rewardCountText.setTextColor(initColor(data.getReward_status_color()));
        // reward_list_atime is in seconds, scaled by 1000L, and shown with both date and time.
        holder.rewardTimeText.setText(DateUtils.getTimeStr(data.getReward_list_atime() * 1000L, DateUtils.getSDF_YMDHMS()));

        // Set in both branches because a recycled row that was last may later show a middle item.
        if (position == getCount() - 1) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Prefixes '#' to the data's color, e.g. "ff6600" becomes "#ff6600". Color.parseColor throws
     * IllegalArgumentException for a string it cannot read as a color, and a null input becomes
     * "#null" and throws as well.
     */
    private int initColor(String status_color) {
        String colorString = "#" + status_color;
        return Color.parseColor(colorString);
    }

    class ViewVolder {
        TextView rewardTitleText;
        TextView rewardStatusText;
        TextView rewardCountText;
        TextView rewardTimeText;
        View line;
    }
}
