/*
 * Lists customer follow notes, each with a state label, content, a timestamp and up to five
 * thumbnails, on rows that alternate white and light gray. Thumbnails load through Glide into five
 * ImageViews that are looked up once per inflated row. Each shown thumbnail gets a
 * BigPicClickListener that holds its picture index and row position. On click, the listener
 * rebuilds that row's picture list with getPicInfoList and opens BigPictureActivity at that index.
 */
package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.activity.BigPictureActivity;
import com.evnorex.hktproject.model.CustomerStateBean;
import com.evnorex.hktproject.model.PictureInfo;
import com.evnorex.hktproject.utils.DateUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FollowRecordListAdapter extends BaseListViewAdapter {

    /**
     * Ids of the five thumbnail slots; the array's length sets the size of holder.imgs and so the
     * most pictures a row can show.
     */
    private int[] imgRes = {R.id.record_img_0, R.id.record_img_1, R.id.record_img_2, R.id.record_img_3, R.id.record_img_4};

    public FollowRecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.customer_follow_record_list_item, null);
            holder = new ViewHolder();
            holder.stateText = (TextView) convertView.findViewById(R.id.customer_state_text);
            holder.contentText = (TextView) convertView.findViewById(R.id.customer_content_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.customer_time_text);
            holder.imgs = new ImageView[imgRes.length];
            for (int i = 0; i < imgRes.length; i++) {
                holder.imgs[i] = (ImageView) convertView.findViewById(imgRes[i]);
            }
            holder.container = convertView.findViewById(R.id.img_container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomerStateBean data = (CustomerStateBean) getItem(position);
        holder.contentText.setText(data.getNote_content());
        holder.timeText.setText(DateUtils.getTimeStr(data.getNote_atime() * 1000L, DateUtils.getSDF_YMDHMS()));
        // Note type 1 takes its label from getNoteTypeText; every other type uses getNoteText.
        if (data.getNote_type() == 1) {
            holder.stateText.setText(data.getNoteTypeText());
        } else {
            holder.stateText.setText(data.getNoteText());
        }

        if (data.getNote_pics() != null && data.getNote_pics().length > 0) {
            holder.container.setVisibility(View.VISIBLE);
            // All slots are hidden first so that a recycled row that showed more pictures keeps no
            // extras; then the first n are filled and shown, e.g. 3 pictures show slots 0 to 2.
            for (ImageView imageView : holder.imgs) {
                imageView.setVisibility(View.GONE);
            }
            // Index i addresses holder.imgs directly, so note_pics must hold at most five entries.
            for (int i = 0; i < data.getNote_pics().length; i++) {
                Glide.with(context).load(data.getNote_pics()[i]).crossFade().into(holder.imgs[i]);
                // A new listener is made on each bind and carries this row's position, so a
                // recycled slot opens the pictures of the item it now shows.
                holder.imgs[i].setOnClickListener(new BigPicClickListener(i, position));
                holder.imgs[i].setVisibility(View.VISIBLE);
            }
        } else {
            holder.container.setVisibility(View.GONE);
        }

        // Even positions are white and odd ones gray_f6f6f6, e.g. rows 0 and 2 are white and row 1
        // is gray.
        if(position % 2 == 0){
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            convertView.setBackgroundColor(context.getResources().getColor(R.color.gray_f6f6f6));
        }
        return convertView;
    }

    /**
     * Wraps each picture URL of the item at position as a PictureInfo original path, keeping their
     * order. It reads note_pics without a null check, so it relies on being called only for items
     * that have pictures, as BigPicClickListener is.
     */
    public ArrayList<PictureInfo> getPicInfoList(int position){
        ArrayList<PictureInfo> list = new ArrayList<>();
        CustomerStateBean bean = (CustomerStateBean) getItem(position);
        for(int i=0;i<bean.getNote_pics().length;i++){
            PictureInfo picInfo = new PictureInfo();
            picInfo.setOriginalPaht(bean.getNote_pics()[i]);
            list.add(picInfo);
        }
        return list;
    }

    static class ViewHolder {
        TextView stateText;
        TextView contentText;
        TextView timeText;
        View container;
        ImageView[] imgs;
    }

    /**
     * An inner class, so it can reach the adapter's context and getPicInfoList.
     */
    class BigPicClickListener implements View.OnClickListener {

        private int picIndex, postion;

        public BigPicClickListener(int index, int postion) {
            picIndex = index;
            this.postion = postion;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, BigPictureActivity.class);
            intent.putExtra("index", picIndex);
            // The list is built at click time from the current item at postion, and index picks
            // the entry the viewer starts on.
            intent.putParcelableArrayListExtra("url",getPicInfoList(postion));
            context.startActivity(intent);
        }
    }
}
