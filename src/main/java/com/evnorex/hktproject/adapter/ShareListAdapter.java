/*
 * Supplies share targets from two parallel arrays, one of icon drawables and one of display names.
 * These are either the six built-in defaults or the arrays given to the second constructor.
 * getView pairs the entries at the same index into a recycled row.
 */
package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.hktproject.R;

public class ShareListAdapter extends BaseAdapter {

    private Context context;
    private int[] iconResId = {R.drawable.icon_weixincircle, R.drawable.icon_weixin, R.drawable.icon_qq, R.drawable
            .icon_sina,R.drawable.icon_qq_zone,R.drawable.icon_message};
    /**
     * Names line up by index with iconResId; getView reads both arrays at the same position.
     */
    private String[] iconName = {"朋友圈","微信","QQ","新浪微博","QQ空间","短信"};

    public ShareListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces both arrays. iconName needs at least as many entries as iconResId, because the
     * count comes from iconResId and getView indexes iconName with the same position.
     */
    public ShareListAdapter(Context context, int[] iconResId, String[] iconName) {
        this.context = context;
        this.iconResId = iconResId;
        this.iconName = iconName;
    }

    @Override
    public int getCount() {
        // The count follows the icon array only.
        return iconResId.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than an icon or a name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_share_list_item,null);
            holder = new ViewHolder();
            holder.ivPlatFormIcon = (ImageView)convertView.findViewById(R.id.iv_platform_icon);
            holder.tvPlatFormName = (TextView)convertView.findViewById(R.id.tv_platform_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.ivPlatFormIcon.setImageResource(iconResId[position]);
        holder.tvPlatFormName.setText(iconName[position]);
        return convertView;
    }

    class ViewHolder{
        ImageView ivPlatFormIcon;
        TextView tvPlatFormName;
    }
}
