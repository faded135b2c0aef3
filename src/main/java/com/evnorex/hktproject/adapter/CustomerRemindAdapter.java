/*
 * Fills ListView rows of customer reminders, each showing the reminder type, its content and its
 * time formatted as date and time, with a holder kept in the row's tag for reuse. Rows alternate
 * between white at even positions and light grey at odd ones.
 */
package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.model.CustomerRemindBean;
import com.evnorex.hktproject.utils.DateUtils;

public class CustomerRemindAdapter extends BaseListViewAdapter {

    public CustomerRemindAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (null == view) {
            // Uses the inflater and context provided by BaseListViewAdapter.
            view = mInflater.inflate(R.layout.customer_remind_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.stateText = (TextView) view.findViewById(R.id.customer_state_text);
            viewHolder.contentText = (TextView) view.findViewById(R.id.customer_content_text);
            viewHolder.timeText = (TextView) view.findViewById(R.id.customer_time_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        CustomerRemindBean data = (CustomerRemindBean) getItem(position);
        viewHolder.contentText.setText(data.getRemindContent());
        // The reminder time is passed to DateUtils without the ×1000 scaling that the other
        // adapters apply.
        viewHolder.timeText.setText(DateUtils.getTimeStr(data.getRemindTime(), DateUtils.getSDF_YMDHMS()));
        viewHolder.stateText.setText(data.getRemindType());
        // Both branches set a colour, so a recycled row never keeps its old stripe: position 0 is
        // white, position 1 grey, position 2 white again.
        if (position % 2 == 0) {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.gray_f6f6f6));
        }
        return view;
    }

    static class ViewHolder {
        TextView stateText;
        TextView contentText;
        TextView timeText;
    }
}
