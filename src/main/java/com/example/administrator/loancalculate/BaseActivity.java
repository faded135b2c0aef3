/*
 * A base activity that gives subclasses a toolbar with a title and back navigation, a translucent
 * status bar, toast and string helpers, and slide transitions. The back key, the toolbar
 * navigation icon and appTitleBack all go through close, which finishes with a slide-out to the
 * right. The static start helpers pair startActivity with a slide-in from the right.
 */
package com.example.administrator.loancalculate;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.administrator.loancalculate.utils.Utils;

public class BaseActivity extends AppCompatActivity{

    Toolbar toolbar;

    public void appTitleBack(View v) {
        close();
    }

    public void close() {
        closeAnimal(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExit = false;
        // The back key is consumed by returning true and handled by close; other keys keep their
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExit = true;
            close();
        } else {
            isExit = super.onKeyDown(keyCode, event);
        }
        return isExit;
    }

    public void setTitleText(int resId) {
        initToolbar(getResources().getString(resId));
    }

    public void initToolbar(String title) {
        // Must be called after setContentView. A layout without an R.id.toolbar view gets no
        // toolbar setup.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(title);
            toolbar.collapseActionView();
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });
            setStatusBar(toolbar);
        }
    }

    public void setStatusBar(View view) {
        Window window = getWindow();
        int titleheight = Utils.getStatusBarHeight(getBaseContext());
        // On KitKat and later, the status bar turns translucent with content drawn beneath it. The
        // view therefore gets top padding equal to the status bar height, and its other paddings
        // become 0.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            view.setPadding(0, titleheight, 0, 0);

        }
    }

    public void toast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }
    
    public String getValueString(int id) {
    	return getResources().getString(id);
    }

    public static void startActivity(Activity context, Intent intent) {
        context.startActivity(intent);
        startAnimal(context);
    }

    public static void startActivityForResult(Activity context, Intent intent, int RequestCode) {
        context.startActivityForResult(intent, RequestCode);
        startAnimal(context);
    }

    public static void startAnimal(Activity context) {
        // Must follow startActivity. The exit animation of 0 leaves the current screen unanimated.
        context.overridePendingTransition(R.anim.calculate_slide_in_right, 0);
    }

    public static void closeAnimal(Activity context) {
        // overridePendingTransition is called after finish so that the slide-out applies to this
        // closing transition.
        context.finish();
        context.overridePendingTransition(0, R.anim.calculate_slide_out_right);
    }
}
