/*
 * Adapts a list of MessageDetailData into list rows, each showing the push time, the message text,
 * a "more" link and a divider. Data comes either through the list constructor or through
 * setDataList, which replaces the held list's contents and asks the widget to redraw. getView
 * recycles rows through a ViewHolder stored as the row tag. The message type decides whether the
 * "more" link is visible and which activity a tap on it opens, and for some types the message's
 * source value is passed along as an intent extra.
 */
package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.activity.CheckClientDetailsActivity;
import com.evnorex.hktproject.activity.CustomerListActivity;
import com.evnorex.hktproject.activity.MyWalletActivity_new;
import com.evnorex.hktproject.activity.RecommendClientActivity;
import com.evnorex.hktproject.activity.RewardsRecordActivity;
import com.evnorex.hktproject.activity.SettingActivity;
import com.evnorex.hktproject.activity.TakeMoneyDetailActivity;
import com.evnorex.hktproject.activity.TakeMoneyHistoryActivity;
import com.evnorex.hktproject.activity.UserCenterActivity;
import com.evnorex.hktproject.activity.WalletAccountActivity;
import com.evnorex.hktproject.activity.WebViewActivity;
import com.evnorex.hktproject.model.MessageDetailData;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * setDataList changes this list in place, so with the two-argument constructor the caller's
     * own list is cleared and refilled.
     */
    private List<MessageDetailData> messageDetailDataList;

    /**
     * Starts with an empty ArrayList, so getCount returns 0 and setDataList can fill the list
     * before any data arrives.
     */
    public MessageAdapter(Context mContext){
        this.context = mContext;
        this.inflater = LayoutInflater.from(context);
        this.messageDetailDataList = new ArrayList<>();
    }

    public MessageAdapter(Context mContext, List<MessageDetailData> messageDetailDataList) {
        this.context = mContext;
        this.inflater = LayoutInflater.from(context);
        this.messageDetailDataList = messageDetailDataList;
    }

    /**
     * Replaces the contents rather than the reference; a null argument leaves the list empty. For
     * example, passing null after five items makes getCount return 0 and the list redraw blank.
     */
    public void setDataList(List<MessageDetailData> dataList) {
        messageDetailDataList.clear();
        if (dataList != null) {
            messageDetailDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messageDetailDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageDetailDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot, not the message, across
        // setDataList calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries the holder that was put in its tag when the row was first
        // inflated in the else branch.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.list_message_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        }
        final MessageDetailData messageDetailData = messageDetailDataList.get(position);
        final int type = messageDetailData.getType();
        // Push time is in seconds; the 1000L keeps the multiply in long arithmetic, so a value
        // such as 1500000000 seconds becomes 1500000000000 ms without wrapping.
        holder.tvMessageTime.setText(DateUtils.getTimeStr(messageDetailData.getPushtime() * 1000L, DateUtils.getSDF_YMDHMS()));
        holder.tvMessageContent.setText(messageDetailData.getMsg());

        // Types 1 and 3 through 14 have a destination in the click switch below; any other type,
        // such as 2 or 15, hides the link with INVISIBLE, which keeps its space in the layout,
        // unlike GONE.
        if ((type >= 3 && type <= 14) || type == 1) {
            holder.tvMessageMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvMessageMore.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on each bind, replacing the one from the row's previous position,
        // so a recycled row always acts on its current message's type.
        holder.tvMessageMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Type 3 passes the source as a URL, while types 9, 10 and 12 pass it under a key
                // specific to their screen. Types 1 and 4 both open RecommendClientActivity, and 5
                // and 9 both open CustomerListActivity; unlisted types do nothing.
                switch (type) {
                    case 1:
                        intent.setClass(context, RecommendClientActivity.class);
                        ActivityUtils.startActivity(context, intent);
                        break;
                    case 3:
                        intent.setClass(context, WebViewActivity.class);
                        intent.putExtra("url", messageDetailData.getSource());
                        ActivityUtils.startActivity(context, intent);
                        break;
                    case 4:
                        intent.setClass(context, RecommendClientActivity.class);
                        ActivityUtils.startActivity(context, intent);
                        break;
                    case 5:
                        intent.setClass(context, CustomerListActivity.class);
                        ActivityUtils.startActivity(context, intent);
                        break;
                    case 6:
                        intent.setClass(context, MyWalletActivity_new.class);
                        ActivityUtils.startActivity(context, intent);
                        break;
                    case 7:
                        intent.setClass(context, UserCenterActivity.class);
                        ActivityUtils.startActivity(context, intent);
                        break;
                    case 8:
                        intent.setClass(context, SettingActivity.class);
                        ActivityUtils.startActivity(context, intent);
                        break;
                    case 9:
                        intent.setClass(context, CustomerListActivity.class);
                        intent.putExtra("follow_state_note", messageDetailData.getSource());
                        ActivityUtils.startActivity(context, intent);
                        break;
                    case 10:
                        intent.setClass(context, CheckClientDetailsActivity.class);
                        intent.putExtra("customer_id", messageDetailData.getSource());
                        ActivityUtils.startActivity(context, intent);
                        break;
                    case 11:
                        intent.setClass(context, TakeMoneyHistoryActivity.class);
                        ActivityUtils.startActivity(context, intent);
                        break;
                    case 12:
                        intent.setClass(context, TakeMoneyDetailActivity.class);
                        intent.putExtra("cashout_id", messageDetailData.getSource());
                        ActivityUtils.startActivity(context, intent);
                        break;
                    case 13:
                        intent.setClass(context, RewardsRecordActivity.class);
                        ActivityUtils.startActivity(context, intent);
                        break;
                    case 14:
                        intent.setClass(context, WalletAccountActivity.class);
                        ActivityUtils.startActivity(context, intent);
                        break;
                }
            }
        });
        // The last row hides its divider; the else branch is needed because a recycled row may
        // have had its divider hidden at an earlier position.
        if (position == getCount() - 1) {
            holder.viewLine.setVisibility(View.INVISIBLE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

     /**
      * The fields are filled by the generated binder during the constructor; they are
      * package-private so that binder can assign them.
      */
     static class ViewHolder {
        @Bind(R.id.tv_message_time)
        TextView tvMessageTime;
        @Bind(R.id.tv_message_content)
        TextView tvMessageContent;
        @Bind(R.id.tv_message_more)
        TextView tvMessageMore;
        @Bind(R.id.view_line)
        View viewLine;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
