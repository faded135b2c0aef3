/*
 * Draws a vertical timeline of follow statuses in a ListView. For each row, judge_status chooses
 * the dot icon, the line styles, the text colour and whether a time is shown. The top line is
 * hidden on the first row and the bottom line removed on the last. When a status has note content,
 * a help icon appears and tapping the status text opens one shared TipsDialog with that content.
 * Each row also fills its nested NoScrollListView with a new CustomerReportFollowStateListAdapter
 * holding that status's sub-list.
 */
package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.model.CustomerReportDetailsBean;
import com.evnorex.hktproject.utils.DateUtils;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.widget.NoScrollListView;
import com.evnorex.hktproject.widget.TipsDialog;

public class CustomerReportDetailsAdapter extends BaseListViewAdapter {

    /**
     * Created on the first tap of any row and reused; each tap refills it with the tapped row's
     * content.
     */
    private TipsDialog tipsDialog;

    public CustomerReportDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.customer_report_details_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final CustomerReportDetailsBean.FollowStatus data = (CustomerReportDetailsBean.FollowStatus) getItem(i);
        viewHolder.textState.setText(data.getNote_name());
        // Statuses other than 1, 2 or 3 leave the icon, lines, colour and time exactly as a
        // recycled row last had them.
        switch (data.getJudge_status()) {
            case 1://1:默认状态
                viewHolder.ivTopDot.setImageResource(R.drawable.customer_flow_disable);
                viewHolder.ivBottomLine.setBackgroundResource(R.drawable.view_line_dot);
                viewHolder.ivTopLine.setBackgroundResource(R.drawable.view_line_dot);
                viewHolder.textState.setTextColor(context.getResources().getColor(R.color.text_999999));
                // INVISIBLE keeps the time's space in the layout, so pending rows stay aligned
                // with the dated ones.
                viewHolder.textTime.setVisibility(View.INVISIBLE);
                break;
            case 2://2:当前完成状态
                viewHolder.ivTopLine.setBackgroundColor(context.getResources().getColor(R.color.red_ff7f71));
                viewHolder.ivTopDot.setImageResource(R.drawable.customer_flow_ok);
                viewHolder.textState.setTextColor(context.getResources().getColor(R.color.text_333333));
                viewHolder.ivBottomLine.setBackgroundColor(context.getResources().getColor(R.color.red_ff7f71));
                // note_atime is scaled from seconds to milliseconds; the long literal keeps the
                // product a long.
                viewHolder.textTime.setText(DateUtils.getTimeStr(data.getNote_atime() * 1000L, DateUtils.getSDF_YMDHMS()));
                viewHolder.textTime.setVisibility(View.VISIBLE);
                break;
            case 3://3:进行状态
                viewHolder.ivTopLine.setBackgroundResource(R.drawable.view_line_dot);
                viewHolder.ivTopDot.setImageResource(R.drawable.customer_flow_current);
                viewHolder.textState.setTextColor(context.getResources().getColor(R.color.red_ff7f71));
                viewHolder.ivBottomLine.setBackgroundColor(context.getResources().getColor(R.color.red_ff7f71));
                viewHolder.textTime.setText(DateUtils.getTimeStr(data.getNote_atime() * 1000L, DateUtils.getSDF_YMDHMS()));
                viewHolder.textTime.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after the switch, so position decides visibility whatever the status. A list with
        // one row hides both lines: the top one is INVISIBLE and the bottom one GONE.
        if (i == getCount() - 1) {
            viewHolder.ivBottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.ivBottomLine.setVisibility(View.VISIBLE);
        }
        if (i == 0) {
            viewHolder.ivTopLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivTopLine.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isNullOrEmpty(data.getNote_content())) {
            viewHolder.ivHelp.setVisibility(View.VISIBLE);
            // The listener is set or cleared on every bind, so a recycled row never opens another
            // status's note.
            viewHolder.textState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tipsDialog == null) {
                        tipsDialog = new TipsDialog(context);
                    }
                    // The dialog is shown before its title and content are set.
                    tipsDialog.show();
                    tipsDialog.setTitle("失败说明");
                    tipsDialog.setContent(data.getNote_content());
                }
            });
        } else {
            viewHolder.ivHelp.setVisibility(View.GONE);
            viewHolder.textState.setOnClickListener(null);
        }

        // A new nested adapter is built on every bind and loaded with this status's sub-list.
        CustomerReportFollowStateListAdapter customerReportFollowStateListAdapter = new CustomerReportFollowStateListAdapter(context);
        customerReportFollowStateListAdapter.appenedToList(data.getFollow_son_list());
        viewHolder.stateList.setAdapter(customerReportFollowStateListAdapter);
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.text_time)
        TextView textTime;
        @Bind(R.id.iv_top_dot)
        ImageView ivTopDot;
        @Bind(R.id.iv_bottom_line)
        ImageView ivBottomLine;
        @Bind(R.id.iv_top_line)
        ImageView ivTopLine;
        @Bind(R.id.iv_help)
        ImageView ivHelp;
        @Bind(R.id.text_state)
        TextView textState;
        @Bind(R.id.state_list)
        NoScrollListView stateList;

        /**
         * ButterKnife fills the annotated fields from the given row view through the matching
         * ViewBinder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
