/*
 * Registers in-memory calendar and media providers first. After five idle seconds on the start
 * screen, it logs in only when the next screen has the phone field, then captures the screen each
 * grid cell opens and finishes it.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.evnorex.hktproject.R;
import com.squareup.okhttp.Dispatcher;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import calendar.CalendarProvider;
import media.MediaProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for Android's launcher and screen: starts the manifest's MAIN/LAUNCHER activity under Robolectric against
 * the API server at hkt.base_path (default: the README's server on 127.0.0.1:8089), logs in with the seed broker,
 * opens each home grid cell and writes a PNG of each screen shown to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Launcher {
    private final File dir = new File("target/screens");
    private int shot;

    @Test
    public void launch() throws Exception {
        if (System.getProperty("hkt.base_path") == null) {
            System.setProperty("hkt.base_path", "http://127.0.0.1:8089/index.php");
        }
        dir.mkdirs();
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = show(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity = show(shadowOf(activity).getNextStartedActivity());
        EditText phone = (EditText) activity.findViewById(R.id.phone_et);
        if (phone != null) {
            phone.setText("13800138000");
            ((EditText) activity.findViewById(R.id.password_et)).setText("123456");
            activity.findViewById(R.id.login_btn).performClick();
            settle();
            activity = show(shadowOf(activity).getNextStartedActivity());
        }
        GridView grid = (GridView) activity.findViewById(R.id.btn_grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                show(next).finish();
            }
        }
    }

    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++shot, type.getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
        return activity;
    }

    /** Lets every request the app sent be answered and delivered. */
    private void settle() throws InterruptedException {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().getDispatcher();
        // Unlike a device, whose main looper runs by itself, here the looper runs only when idled,
        // so it is idled every 50 ms until OkHttp has no running or queued call, for at most ten
        // seconds.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (dispatcher.getRunningCallCount() + dispatcher.getQueuedCallCount() > 0 && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
