/*
 * Fills ListView rows describing customers, reusing each row's ClientViewHolder stored in the view
 * tag. Each row shows the name, the progress and rank labels styled through TextViewCompact, and a
 * follow-up summary, or a no-follow text when there are no notes. Each row has three tap targets.
 * The phone area shows one shared PhoneDialog with the customer's number. The follow area opens
 * AddCustomerFollowActivity for request 4097 unless the progress id matches
 * CutomerStateEnum.RENGOU. The customer area opens CustomerFollowRecordActivity for request 4096.
 * The context is cast to Activity, so the results arrive in that activity.
 */
package com.evnorex.hktproject.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.activity.AddCustomerFollowActivity;
import com.evnorex.hktproject.activity.CustomerFollowRecordActivity;
import com.evnorex.hktproject.model.CustomerListBean;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.CutomerStateEnum;
import com.evnorex.hktproject.utils.DateUtils;
import com.evnorex.hktproject.utils.TextViewCompact;
import com.evnorex.hktproject.widget.PhoneDialog;

public class ClientListAdapter extends BaseListViewAdapter {
    private LayoutInflater inflater;
    /**
     * One dialog serves all rows; it is created in the constructor and refilled with a number on
     * each tap.
     */
    private PhoneDialog dialog;

    private Context context;

    public ClientListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.context = context;
        dialog = new PhoneDialog(context);
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        ClientViewHolder holder;
        // A new row is inflated and its views looked up once; recycled rows get them back from the
        // tag.
        if (cv == null) {
            cv = inflater.inflate(R.layout.activity_clientlist_adapter, null);
            holder = new ClientViewHolder();
            holder.name = (TextView) cv.findViewById(R.id.customer_name_text);
            holder.state = (TextView) cv.findViewById(R.id.customer_state_text);
            holder.rank = (TextView) cv.findViewById(R.id.customer_rank);
            holder.followContent = (TextView) cv.findViewById(R.id.follow_content_text);
            holder.followTime = (TextView) cv.findViewById(R.id.follow_time_text);
            holder.followTimes = (TextView) cv.findViewById(R.id.follow_times_text);
            holder.followType = (TextView) cv.findViewById(R.id.follow_type_text);
            holder.follwView = cv.findViewById(R.id.follow_view);
            holder.phoneView = cv.findViewById(R.id.phone_view);
            holder.follwTimeView = cv.findViewById(R.id.follow_time_view);
            holder.customerView = cv.findViewById(R.id.customer_view);
            cv.setTag(holder);
        } else {
            holder = (ClientViewHolder) cv.getTag();
        }

        // Held final so the click listeners can use it. The listeners are set again on every bind,
        // so a recycled row always acts on its current item.
        final CustomerListBean item = (CustomerListBean) getItem(position);
        holder.name.setText(item.getCustomer_name());
        TextViewCompact.setProgressTv(holder.state, item.getFollowText(), item.getDeveloper_fid());
        TextViewCompact.setRankTv(holder.rank, item.getThinkText(), item.getDeveloper_tid());

        // Every view touched in one branch is also set in the other, except followTime and
        // followTimes, which stay hidden with their row when there are no notes.
        if (item.getNoteNums() == 0) {
            holder.followContent.setText(R.string.no_follow);
            holder.followType.setText("");
            holder.follwTimeView.setVisibility(View.GONE);
        } else {
            holder.followType.setText(item.getNoteTypeText());
            holder.followContent.setText(item.getNoteText());
            // The timestamp is scaled by 1000 to milliseconds; the long literal makes the product
            // a long.
            holder.followTime.setText("时间: " + DateUtils.getTimeStr(item.getPush_last_uptime() * 1000L, DateUtils.getSDF_YMD()));
            String followNum = String.valueOf(item.getNoteNums());
            // For 12 notes, followNum is "12" and the two numbers passed are 1 and 3, which
            // bracket the digits after 第.
            holder.followTimes.setText("第" + item.getNoteNums() + "次跟进");
            TextViewCompact.changeTextColor(holder.followTimes, context.getResources().getColor(R.color.green_009944), 1, followNum.length() + 1);
            holder.follwTimeView.setVisibility(View.VISIBLE);
        }

        holder.phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
                dialog.setText(item.getCustomer_tel());
            }
        });

        holder.follwView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Customers whose progress id equals RENGOU's id get a toast instead of the follow
                // screen.
                if (!CutomerStateEnum.RENGOU.getId().equals(item.getDeveloper_fid())) {
                    Intent intent = new Intent(context, AddCustomerFollowActivity.class);
                    intent.putExtra("follow_id", item.getDeveloper_fid());
                    intent.putExtra("follow_text", item.getFollowText());
                    intent.putExtra("customer_id", item.getCustomer_id());
                    intent.putExtra("customer_name", item.getCustomer_name());
                    // 4097 is the request code for adding a follow-up, and 4096 below is the one
                    // for the record screen; the hosting activity tells the results apart by these
                    // codes.
                    ActivityUtils.startActivityForResult((Activity) context, intent, 4097);
                } else {
                    Toast.makeText(context, R.string.customer_progress_end, Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.customerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CustomerFollowRecordActivity.class);
                intent.putExtra("customer_id", item.getCustomer_id());
                ActivityUtils.startActivityForResult((Activity) context, intent, 4096);
            }
        });

        return cv;
    }

    /**
     * Holds the views looked up once per inflated row. The three View fields are the tap targets
     * and the time row that is hidden when there are no notes.
     */
    class ClientViewHolder {
        public TextView name;
        public TextView rank;
        public TextView state;//progress
        public TextView followType;//跟进类型的文本
        public TextView followContent;//跟进内容
        public TextView followTimes;// 第多少次跟进
        public TextView followTime;//上次跟进时间
        public View follwView;
        public View phoneView;
        public View follwTimeView;
        public View customerView;
    }
}
