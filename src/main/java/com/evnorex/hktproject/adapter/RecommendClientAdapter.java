/*
 * Shows recommended customers with a name, a phone number, a countdown and a claim button. Each
 * bind sets the row's CountDownView from the item's remaining seconds. When the countdown
 * finishes, the listener marks the item with the same customer id as finished and redraws, and
 * finished items get a disabled gray button. Tapping an enabled button calls back into the hosting
 * RecommendClientActivity with the position, and tapping the phone number shows the shared
 * PhoneDialog with that number.
 */
package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.activity.RecommendClientActivity;
import com.evnorex.hktproject.model.RecommendCustomerListBean;
import com.evnorex.hktproject.widget.CountDownView;
import com.evnorex.hktproject.widget.PhoneDialog;

import java.util.List;

public class RecommendClientAdapter extends BaseAdapter {
    private Context context;
    private List<RecommendCustomerListBean> mList;
    /**
     * One dialog is created in the constructor and reused for every row's phone tap.
     */
    private PhoneDialog dialog;


    public RecommendClientAdapter(Context context, List<RecommendCustomerListBean> data) {
        this.context = context;
        this.mList = data;
        dialog = new PhoneDialog(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public RecommendCustomerListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View cv, ViewGroup parent) {
        ViewHolder holder;
        if (cv == null) {
            cv = LayoutInflater.from(context).inflate(R.layout.activity_recommendclient_adapter, null);
            holder = new ViewHolder();
            holder.countDownView = (CountDownView) cv.findViewById(R.id.count_down_view);
            holder.cutomerNameText = (TextView) cv.findViewById(R.id.customer_name_text);
            holder.customerPhoneText = (TextView) cv.findViewById(R.id.customer_phone_text);
            holder.getCustomerBtn = (Button) cv.findViewById(R.id.get_customer_btn);
            cv.setTag(holder);
        } else {
            holder = (ViewHolder) cv.getTag();
        }
        final RecommendCustomerListBean data = getItem(position);
        holder.cutomerNameText.setText(data.getCustomer_name());
        holder.customerPhoneText.setText(data.getCustomer_tel());
        // Converts seconds to milliseconds in long arithmetic; the countdown is set again on every
        // bind, including the redraws that a finish triggers.
        holder.countDownView.setMillsInFuture(data.getSec() * 1000L);
        // The customer id is captured rather than the position, so the finish listener finds its
        // item by matching the id; only the first match is marked.
        final String id = data.getCustomer_id();
        holder.countDownView.setCountDownFinishListener(new CountDownView.CountDownFinishListener() {
            @Override
            public void countDownFinish() {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getCustomer_id().equals(id)) {
                        mList.get(i).setIsFinish(true);
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        });

        // Finished items get a disabled gray button; otherwise the button is re-enabled and
        // restyled, because the row may be recycled from a finished item.
        if (mList.get(position).isFinish()) {
            holder.getCustomerBtn.setEnabled(false);
            holder.getCustomerBtn.setBackgroundResource(R.drawable.shape_gray_corner);

        } else {
            holder.getCustomerBtn.setEnabled(true);
            holder.getCustomerBtn.setBackgroundResource(R.drawable.blue_border_radius_btn);
            // The context must be the hosting RecommendClientActivity for this cast; the row
            // position, not the item, is passed back.
            holder.getCustomerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RecommendClientActivity) context).showRecommendDialog(position);
                }
            });
        }

        holder.customerPhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown first, and then its text is set from the phone number read
                // from the list at click time.
                dialog.show();
                dialog.setText(mList.get(position).getCustomer_tel());
            }
        });

        return cv;
    }

    /**
     * Views are found once per inflated row and reused through the row tag.
     */
    class ViewHolder {
        public TextView cutomerNameText;
        public TextView customerPhoneText;
        public Button getCustomerBtn;
        public CountDownView countDownView;
    }

}
