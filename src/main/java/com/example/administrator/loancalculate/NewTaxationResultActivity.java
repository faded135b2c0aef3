/*
 * Shows a house purchase tax breakdown passed in the intent as a TaxationExpensesBean parcelable
 * under "taxation_expenses". initView animates each amount counting up from zero. It also draws an
 * ArcView pie whose five slices are each fee's share of the total tax. Any options menu item
 * shares, through a system chooser, a screenshot of the window plus a text summary built from the
 * same bean.
 */
package com.example.administrator.loancalculate;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.loancalculate.model.CircleBean;
import com.example.administrator.loancalculate.model.TaxationExpensesBean;
import com.example.administrator.loancalculate.utils.FileUtil;
import com.example.administrator.loancalculate.utils.Utils;
import com.example.administrator.loancalculate.widget.ArcView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewTaxationResultActivity extends BaseActivity{
    private TaxationExpensesBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculate_new_house_taxation_expenses_result);

        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so every selected menu item builds and launches this share.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "好友分享");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getShareContent());
        // The screenshot is taken when the item is selected, so it captures the result screen as
        // currently drawn.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(screenShot()));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent, getTitle()));
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // The starting intent must carry this extra, because initView, getShareContent and the
        // menu share all read bean.
        bean = getIntent().getParcelableExtra("taxation_expenses");
        setTitleText(R.string.calculate_calculate_result);
        LinearLayout itemContainer = (LinearLayout) findViewById(R.id.container_new_house);
        TextView deedTaxNumText = (TextView) findViewById(R.id.deed_tax_num_text);
        TextView stampTaxNumText = (TextView) findViewById(R.id.stamp_tax_num_text);
        TextView notarialFeesNumText = (TextView) findViewById(R.id.notarial_fees_num_text);
        TextView commissionFeesNumText = (TextView) findViewById(R.id.commission_fees_num_text);
        TextView poundageNumText = (TextView) findViewById(R.id.poundage_num_text);
        TextView totalTaxText = (TextView) findViewById(R.id.total_tax);

        showNumberWithAnimation(deedTaxNumText, bean.getDeedTax());
        showNumberWithAnimation(stampTaxNumText, bean.getStampTax());
        showNumberWithAnimation(notarialFeesNumText, bean.getNotarialFees());
        showNumberWithAnimation(commissionFeesNumText, bean.getCommissionFees());
        showNumberWithAnimation(poundageNumText, bean.getPoundage());
        showNumberWithAnimation(totalTaxText, bean.getTotalTax());

        // The pie container is made half the screen width tall, matching the oval height computed
        // below.
        itemContainer.getLayoutParams().height = Utils.getScreenWidth(this) / 2;
        List<CircleBean> list = new ArrayList<>();
        int[] colorRes = {R.color.calculate_loan_color,
                R.color.calculate_interest_color,
                R.color.calculate_notarial_fees_color,
                R.color.calculate_commission_fees_color,
                R.color.calculate_downpayment_color
        };
        float[] degreeArray = {
                bean.getDeedTax(),
                bean.getStampTax(),
                bean.getNotarialFees(),
                bean.getCommissionFees(),
                bean.getPoundage()
        };
        float totalTax = bean.getTotalTax();
        for (int i = 0; i < 5; i++) {
            // Each slice angle is its share of 360 degrees; for example, a deed tax of 3000 out of
            // a 6000 total gives 180. The five angles sum to 360 only if totalTax equals the sum
            // of the five fees. A zero total gives NaN or infinite angles, since float division
            // does not throw.
            float degree = degreeArray[i] / totalTax * 360;
            CircleBean circleBean = new CircleBean(degree, colorRes[i]);
            list.add(circleBean);
        }
        // Half the screen width, using integer division. The oval is a square of that side
        // centered horizontally; for example, a 1080 px screen gives a width of 540 and an oval
        // spanning 270 to 810 across and 0 to 540 down.
        float width = Utils.getScreenWidth(this) / 2;
        RectF oval = new RectF( ( width / 2), 0, (width / 2 + width), width);
        ArcView arcView = new ArcView(this, list, oval);
        itemContainer.addView(arcView);
    }

    public void showNumberWithAnimation(final TextView tv, float number) {
        // Counts from 0 to the truncated amount over 1400 ms. The update listener writes each
        // animated int into tv, so 1234.7 ends as 1234.
        ObjectAnimator animator = ObjectAnimator.ofInt(tv, "", 0, (int) number);
        animator.setDuration(1400);//设置动画的时长
        animator.setInterpolator(new AccelerateDecelerateInterpolator());//设置动画频率
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int cVal = (int) animation.getAnimatedValue();
                tv.setText(cVal + "");
            }
        });
    }

    public File screenShot() {
        View cv = getWindow().getDecorView();// 获取当前窗口截图
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        // FileUtil.bitmapSave runs before recycle, which must come last because a recycled bitmap
        // can no longer be drawn or compressed.
        Bitmap bitmap = cv.getDrawingCache();
        File file = FileUtil.bitmapSave(bitmap);
        bitmap.recycle();
        cv.destroyDrawingCache();
        return file;
    }

    public String getShareContent() {
        StringBuilder builder = new StringBuilder();
        // Amounts pass through getUnitStr, so fractions are dropped. The total comes first, then
        // the five fees in the same order as the pie slices.
        builder.append("总税金：").append(getUnitStr(bean.getTotalTax())).append("；")
                .append("契税：").append(getUnitStr(bean.getDeedTax())).append("，")
                .append("印花税：").append(getUnitStr(bean.getStampTax())).append("，")
                .append("公证费(可选)：").append(getUnitStr(bean.getNotarialFees())).append("，")
                .append("委托办理费用（可选）：").append(getUnitStr(bean.getCommissionFees())).append("，")
                .append("买卖手续费：").append(getUnitStr(bean.getPoundage()));
        return builder.toString();
    }

    public String getUnitStr(float f) {
        // Truncates toward zero and appends the currency unit; for example, 1234.9 becomes 1234
        // followed by the unit.
        return (int) f + "元";
    }
}
