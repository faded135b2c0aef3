/*
 * Robolectric test of the new-house tax result screen: the screen is built from a
 * TaxationExpensesBean extra and each amount's text is read. The pie view is drawn onto a
 * recording Canvas to count its arcs, and the share menu item is followed into the chooser to
 * check the text and the screenshot file.
 */
package com.example.administrator.loancalculate;

import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.loancalculate.model.TaxationExpensesBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new-house tax result shows the amounts it is given, and a pie slice for each that is not empty. */
@RunWith(RobolectricTestRunner.class)
public class TaxationResultTest {

    @Test
    public void showsGivenAmounts() {
        TaxationExpensesBean bean = new TaxationExpensesBean();
        bean.setDeedTax(15000);
        bean.setStampTax(750);
        bean.setNotarialFees(0);
        bean.setCommissionFees(500);
        bean.setPoundage(1200.5f);
        // The total is the sum of the parts: 15000 + 750 + 0 + 500 + 1200.5 = 17450.5.
        bean.setTotalTax(17450.5f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTaxationResultActivity.class);
        intent.putExtra("taxation_expenses", bean);
        NewTaxationResultActivity activity = Robolectric.buildActivity(NewTaxationResultActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        int[] ids = {R.id.deed_tax_num_text, R.id.stamp_tax_num_text, R.id.notarial_fees_num_text,
                R.id.commission_fees_num_text, R.id.poundage_num_text, R.id.total_tax};
        // Amounts are shown as whole numbers: 1200.5 reads 1200 and 17450.5 reads 17450.
        String[] shown = {"15000", "750", "0", "500", "1200", "17450"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) activity.findViewById(ids[i])).getText().toString());
        }
        // The shadow of this Canvas records drawArc calls, which the count below reads.
        Canvas pie = new Canvas();
        ((LinearLayout) activity.findViewById(R.id.container_new_house)).getChildAt(0).draw(pie);
        // Of the five fee amounts only the notarial fee is 0, so four arcs are drawn; the total
        // gets none.
        assertEquals("a slice for each amount but the empty one", 4, shadowOf(pie).getArcPaintHistoryCount());

        shadowOf(activity).clickMenuItem(R.id.calculate_action_share);
        // The started intent is a chooser that wraps the share intent in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("总税金：17450元；契税：15000元"));
        Uri screenshot = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", screenshot.getScheme());
        // The screenshot is a file Uri whose file must exist when sharing starts.
        assertTrue(new File(screenshot.getPath()).exists());
    }
}
