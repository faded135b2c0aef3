/*
 * Shows a dialog with a date picker and a 24-hour time picker, and keeps a text label showing the
 * chosen moment as year-month-day hour:minute with two-digit fields. onCreate inflates the layout
 * and narrows the NumberPicker columns inside both pickers. It also recolors their selection
 * dividers by reflection, seeds the date with today and points both pickers' change callbacks at
 * setTimeStr. setTimeStr writes the string to the label and passes the same string to the optional
 * listener. A listener set before the dialog is first shown also receives the initial value from
 * onCreate.
 */
package com.evnorex.hktproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.base.BaseApplication;
import com.evnorex.hktproject.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateTimePickerDialog extends Dialog {
    Context mContext;
    DatePicker datePicker;
    TimePicker timePicker;
    TextView textTime ;
    /**
     * Optional callback, read on every setTimeStr call, so it can be set or replaced at any time;
     * null means nobody is told.
     */
    OnDateTimeChanged lister;

    public void setTimeChangedListener(OnDateTimeChanged lister) {
        this.lister = lister;
    }

    public DateTimePickerDialog(Context context) {
        super(context,R.style.phone_dialog);
        this.mContext = context ;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datetime_picker_dialog);
        datePicker = (DatePicker)findViewById(R.id.datePicker);
        timePicker = (TimePicker)findViewById(R.id.timePicker);
        // With the 24-hour view getCurrentHour returns 0 to 23, so the label never needs an AM/PM
        // marker.
        timePicker.setIs24HourView(true);
        // The date picker gets a 10dp left margin and a wider first column; the time picker gets
        // no margin and equal columns.
        resizePikcer(datePicker,10,true);
        resizePikcer(timePicker,0,false);
        // The locale only affects calendar rules such as week start; the date read comes from the
        // device's default time zone.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        int  monthOfYear = calendar.get(Calendar.MONTH);
        int  dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH) ;
        // Calendar.MONTH is 0-based, as DatePicker.init expects, so it is passed through
        // unchanged.
        datePicker.init(year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                setTimeStr();
            }
        });

        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                setTimeStr();
            }
        });
        // The label is looked up here, and setTimeStr dereferences it, so the first call must
        // follow this line.
        textTime = (TextView)findViewById(R.id.text_time);
        setTimeStr();

        findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Rebuilds the whole string from the pickers' current values on each call, rather than from
     * the callback arguments, so date and time always agree.
     */
    public void setTimeStr(){
        StringBuffer timeBuffer = new StringBuffer();
        timeBuffer.append(datePicker.getYear()).append("-");
        // DatePicker months run 0 to 11, so 1 is added: month index 0 becomes 1 and is padded to
        // "01".
        timeBuffer.append(getTimeStr(datePicker.getMonth()+1)).append("-");
        timeBuffer.append(getTimeStr(datePicker.getDayOfMonth())).append(" ");
        timeBuffer.append(getTimeStr(timePicker.getCurrentHour())).append(":");
        timeBuffer.append(getTimeStr(timePicker.getCurrentMinute()));
        textTime.setText(timeBuffer.toString());
        if(lister!=null){
            // The listener gets exactly the text shown in the label.
            lister.onDateTimeChanger(timeBuffer.toString());
        }
    }
    /**
     * Pads a value to at least two characters by putting a '0' in front: 7 becomes "07", while 12
     * and 2024 are left as they are.
     */
    public String getTimeStr(int num){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(num);
        if(stringBuilder.length() < 2){
            stringBuilder.insert(0,0);
        }
        return stringBuilder.toString();
    }
    public interface OnDateTimeChanged{
        void onDateTimeChanger(String time);
    }

    /**
     * The column width is the screen width times 0.9, minus the converted 80dp, divided by 5.5.
     * With a 1080px screen and 240px for 80dp this gives (972 - 240) / 5.5 = 133px. The first date
     * column then gets 1.5 times that, 199px. If the date picker yields three columns and the time
     * picker two, the units add to 1.5 + 1 + 1 + 1 + 1 = 5.5.
     */
    private void resizePikcer(FrameLayout tp,int margin,boolean isDate) {
        List<NumberPicker> npList = findNumberPicker(tp);
        int width = (int) ((BaseApplication.mScreenWidth * 0.9 - Utils.dip2px(80))/5.5);
        for (int i = 0; i < npList.size(); i++) {
            if(i==0&&isDate){
                resizeNumberPicker(npList.get(i),margin, (int) (width * 1.5f));
            }else {
                resizeNumberPicker(npList.get(i),margin, width);
            }

        }
    }

    /**
    * 得到viewGroup里面的numberpicker组件
    */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        View child = null;
        // A null group yields an empty list, so resizePikcer then changes nothing.
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    NumberPicker numberPicker = (NumberPicker) child;
                    // 遍历numberpicker
                    Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                    // Looks up the private divider field by name. If no field matches, the picker
                    // is still collected, only without the new color.
                    for (Field pf : pickerFields) {
                        if (pf.getName().equals("mSelectionDivider")) {
                            pf.setAccessible(true);
                            try {
                                // Any exception while setting the field is printed and ignored, so
                                // the divider keeps its default drawable.
                                pf.set(numberPicker, new ColorDrawable(mContext.getResources().getColor(R.color.theme_color)));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                    npList.add(numberPicker);

                } else if (child instanceof LinearLayout) {
                    // 遍历得到linearlayout
                    List<NumberPicker> nestNpList = findNumberPicker((ViewGroup) child);
                    // The first nested LinearLayout that holds pickers ends the search, and only
                    // its list is returned; pickers already gathered at this level or in later
                    // siblings are not included.
                    if (nestNpList.size() > 0) {
                        return nestNpList;
                    }
                }
            }
        }
        return npList;
    }
    /**
    * 设置numberpicker宽度
    */
    private void resizeNumberPicker(NumberPicker np, int margin, int width) {
        // These params are LinearLayout ones, so they take effect only where the picker's parent
        // is a LinearLayout. The margin goes through Utils.dip2px before it is used as the left
        // margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
               width, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(Utils.dip2px(margin), 0, 0, 0);
        np.setLayoutParams(params);
    }
}
