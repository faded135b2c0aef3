package com.evnorex.hktproject.imagecoverflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnorex.hktproject.R;
import com.evnorex.hktproject.model.Feeling;

import java.util.List;

/**
 * 签到心情卡片：图标、心情和一句话
 */
public class CoverFlowAdapter implements ICoverFlowAdapter {

    private List<Feeling> mList;
    private Context mContext;

    public CoverFlowAdapter(List<Feeling> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.widget_cover_flow_item, parent, false);
        }
        getData(convertView, position);
        return convertView;
    }

    @Override
    public void getData(View view, int position) {
        Feeling feeling = mList.get(position);
        Glide.with(mContext).load(feeling.getIcon()).into((ImageView) view.findViewById(R.id.feeling_icon));
        ((TextView) view.findViewById(R.id.feeling_text)).setText(feeling.getFeeling());
        ((TextView) view.findViewById(R.id.feeling_said)).setText(feeling.getSaid());
    }
}
