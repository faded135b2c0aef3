/*
 * Builds a menu grid of square cells and picks a nine-entry full or short button list once, in the
 * constructor, from the stored check_filing property. Each cell shows an icon, an optional title
 * and a red dot. The dot flags are stored by three setters and read only in getView, so a change
 * shows only when cells are bound again. Each cell's side is one third of the screen width.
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
import com.evnorex.hktproject.base.BaseApplication;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MainGridBtnAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<BtnItem> mList;
    /**
     * Red-dot flags for cell 2 (sign) and cell 0 (recommend); isSeeMsg on the next line drives
     * cell 5.
     */
    private boolean isSignTipsVisible, isRecommendTipsVisible;
    private boolean isSeeMsg;

    private int checkFling;  //1：完整菜单，其他：精简菜单

    class ViewHolder {
        ImageView btnIcon;
        TextView btnText;
        TextView redPoint;
        View layoutView;
    }

    /**
     * Pairs a drawable resource id with a title; an empty title hides the text in getView.
     */
    class BtnItem {
        public BtnItem(int btnIcon, String btnText) {
            this.btnIcon = btnIcon;
            this.btnText = btnText;
        }

        int btnIcon;
        String btnText;
    }

    public MainGridBtnAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        String[] btnText = context.getResources().getStringArray(R.array.main_btn_text);
        String[] btnText1 = context.getResources().getStringArray(R.array.main_btn_text1);
        // Nine icons for the full menu, indexed in step with main_btn_text, which must hold at
        // least nine entries or the loop below throws.
        int[] btnRes = {R.drawable.home_menu_01, R.drawable.home_menu_02, R.drawable.home_menu_03, R.drawable.home_menu_04,
                R.drawable.home_menu_05, R.drawable.home_menu_06, R.drawable.home_menu_07,R.drawable.home_menu_08,R.drawable.home_menu_09,};
        // The short menu leaves out home_menu_07 and fills the ninth cell with a placeholder, so
        // the grid still has nine cells.
        int[] btnRes1 = {R.drawable.home_menu_01, R.drawable.home_menu_02, R.drawable.home_menu_03, R.drawable.home_menu_04,
                R.drawable.home_menu_05, R.drawable.home_menu_06,  R.drawable.home_menu_08,R.drawable.home_menu_09,R.drawable.home_menu_placeholder};

        mList = new ArrayList<>();

        // Only a parsed value of 1 selects the full list; any other value builds the short one.
        checkFling = StringUtils.parseInt(InfoSharePreferenceUtil.getproperty("check_filing"));
        if (checkFling == 1) {
            for (int i = 0; i < btnRes.length; i++) {
                mList.add(new BtnItem(btnRes[i], btnText[i]));
            }
        } else { // 文本不足的格子用空标题补齐
            for (int i = 0; i < btnRes1.length; i++) {
                // If main_btn_text1 has, say, seven entries, cells 7 and 8 get empty titles.
                if (i < btnText1.length) {
                    mList.add(new BtnItem(btnRes1[i], btnText1[i]));
                } else {
                    mList.add(new BtnItem(btnRes1[i], ""));
                }
            }
        }
    }

    /**
     * These setters only store the flag; the dot changes on the next getView, for example after
     * notifyDataSetChanged.
     */
    public void setIsSeeMsg(boolean isSeeMsg) {
        this.isSeeMsg = isSeeMsg;
    }

    public void setIsRecommendTipsVisible(boolean isVisible) {
        this.isRecommendTipsVisible = isVisible;
    }

    public void setIsSignTipsVisible(boolean isVisible) {
        this.isSignTipsVisible = isVisible;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers cannot reach a BtnItem through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.main_grid_item, null);
            holder = new ViewHolder();
            holder.btnIcon = (ImageView) convertView.findViewById(R.id.btn_icon);
            holder.btnText = (TextView) convertView.findViewById(R.id.btn_text);
            holder.redPoint = (TextView) convertView.findViewById(R.id.read_point);
            holder.layoutView = convertView.findViewById(R.id.layout_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.btnText.setText(mList.get(position).btnText);
        // 如果没有标题，不显示文本
        if(StringUtils.isNullOrEmpty(mList.get(position).btnText)){
            holder.btnText.setVisibility(View.GONE);
        }else{
            holder.btnText.setVisibility(View.VISIBLE);
        }
        holder.btnIcon.setImageResource(mList.get(position).btnIcon);
        // Width and height are both mScreenWidth / 3, e.g. 1080 px gives 360 px square cells;
        // integer division drops any remainder.
        holder.layoutView.getLayoutParams().width = BaseApplication.mScreenWidth / 3;
        holder.layoutView.getLayoutParams().height = BaseApplication.mScreenWidth / 3;

        // The dot is hidden first because a recycled cell may have shown one; only cells 0, 2 and
        // 5 can show it, and in both menus cell 5 holds home_menu_06.
        holder.redPoint.setVisibility(View.INVISIBLE);
        if (position == 0 && isRecommendTipsVisible) {
            holder.redPoint.setVisibility(View.VISIBLE);
        }
        if (position == 2 && isSignTipsVisible) {
            holder.redPoint.setVisibility(View.VISIBLE);
        }
        if (position == 5 && isSeeMsg) {
            holder.redPoint.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
