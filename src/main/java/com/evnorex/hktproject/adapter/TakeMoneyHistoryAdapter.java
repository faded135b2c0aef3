/*
 * Renders cash-out history rows showing status, a negated amount and a time, built on
 * BaseListViewAdapter, which provides mInflater, getItem and getCount. The status code picks the
 * status text color, and code 2 also adds a help icon. Tapping the status opens a single
 * TipsDialog, created on first use and then reused, that shows the entry's error remark in a
 * formatted string. The last row hides its divider.
 */
package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.model.CashOutBean;
import com.evnorex.hktproject.utils.DateUtils;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.widget.TipsDialog;

public class TakeMoneyHistoryAdapter extends BaseListViewAdapter {

    private Context mContext;
    /**
     * Created lazily on the first status tap and then shared by all rows.
     */
    private TipsDialog dialog;

    public TakeMoneyHistoryAdapter(Context context) {
        super(context);
        this.mContext = context;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            view = mInflater.inflate(R.layout.take_money_history_item, null);
            holder = new ViewHolder();
            holder.line = view.findViewById(R.id.view_line);
            holder.takeMoneyStatus = (TextView) view
                    .findViewById(R.id.take_money_status);
            holder.takeMoneyCount = (TextView) view
                    .findViewById(R.id.take_money_count);
            holder.takeMoneyTime = (TextView) view
                    .findViewById(R.id.take_money_time);

            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.line.setVisibility(View.VISIBLE);
        final CashOutBean data = (CashOutBean) getItem(i);

        holder.takeMoneyStatus.setText(data.getCashout_status_text());
        // The minus sign is joined to the amount as text, so the string passed to twoDecimalPlaces
        // already starts with "-".
        holder.takeMoneyCount.setText(StringUtils.twoDecimalPlaces("-"+data.getCashout_money()));
        // Converts seconds to milliseconds with an int 1000, so the width of the product follows
        // the return type of getCashout_time.
        holder.takeMoneyTime.setText(DateUtils.getTimeStr(data.getCashout_time()*1000, DateUtils.getSDF_YMDHMS()));
        // Clears any help icon left by a recycled row; only status 2 puts one back.
        holder.takeMoneyStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        // A status value outside 0 to 2 keeps whatever text color this recycled row last had.
        switch (data.getCashout_status()) {
            case 0:
                holder.takeMoneyStatus.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                break;
            case 1:
                holder.takeMoneyStatus.setTextColor(mContext.getResources().getColor(R.color.text_333333));
                break;
            case 2:
                holder.takeMoneyStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff7f71));
                Drawable drawable= mContext.getResources().getDrawable(R.drawable.wallet_history_help);
                holder.takeMoneyStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                break;
        }
        // The listener is set for every status, not only 2, and captures this row's data, so a
        // recycled row shows its current entry's remark.
        holder.takeMoneyStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog == null){
                    dialog = new TipsDialog(mContext);
                }
                // The dialog is shown first, and then its content, title and warning text are
                // filled in.
                dialog.show();
                String tipString = String.format(mContext.getResources().getString(R.string.tips_fail_reason),data.getCashout_error_remark());
                dialog.setContent(tipString);
                dialog.setTitle("提现说明");
                dialog.setWarn(mContext.getResources().getString(R.string.tip_warn));
            }
        });
        // The last row hides its divider; every other row shows it.
        if (i == getCount() - 1) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class ViewHolder{
        View line;
        TextView takeMoneyStatus;
        TextView takeMoneyCount;
        TextView takeMoneyTime;
    }
}
