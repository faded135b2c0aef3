/*
 * A bottom popup with a six-key PIN field and its own number pad: digit keys append to the
 * PasswordView, delete removes the last digit, cancel closes the popup and the forget key calls
 * listener.onGoto. When the sixth digit arrives, the full PIN goes to listener.onInputEnd and the
 * pad is swapped for a progress panel. The caller then calls showLoadingSuccessView, which after
 * 600 ms replaces the spinner with the success animation, whose end is reported through
 * onPasswordViewAnimEnd. initPasswordView returns the popup to the empty input state so one
 * instance can be shown again. tips1 and tips2 replace the built-in progress and success texts
 * when they are not null or empty.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.passwordView.PasswordListener;
import com.evnorex.hktproject.passwordView.PasswordView;
import com.evnorex.hktproject.utils.StringUtils;

public class PasswordPopupWindow extends PopupWindow {
    private PasswordView passwordView;
    private LinearLayout layout_input;
    private RelativeLayout layout_progress;
    private CircleProgressBar materialProgressBar;
    private LoadingSuccessView loadingSuccessView;
    private PasswordListener listener;
    private TextView textView;

    /**
     * Progress text; null or empty falls back to the built-in progress message.
     */
    private String tips1;
    /**
     * Success text; null or empty falls back to the built-in success message.
     */
    private String tips2;

    public PasswordPopupWindow(Context context,PasswordListener passwordListener) {
        // Passes no custom tips, so both texts use their defaults.
        this(context, passwordListener, null, null);
    }

    public PasswordPopupWindow(Context context,PasswordListener passwordListener,String tips1,String tips2) {
        super(context);
        this.listener = passwordListener;
        this.tips1 = tips1;
        this.tips2 = tips2;

        View mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_password_popup_window, null);
        setContentView(mView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        // The popup is set to work with an input method, and its window resizes when the soft
        // keyboard is shown.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        passwordView = (PasswordView)mView.findViewById(R.id.password_view);
        layout_input = (LinearLayout)mView.findViewById(R.id.layout_input);
        layout_progress = (RelativeLayout) mView.findViewById(R.id.layout_progress);
        materialProgressBar = (CircleProgressBar)mView.findViewById(R.id.material_progress_bar);
        loadingSuccessView = (LoadingSuccessView) mView.findViewById(R.id.loading_success_view);
        textView = (TextView) mView.findViewById(R.id.text_wallet_pay);

        // One shared listener handles all keys by view id; each digit key appends its own digit as
        // a string.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.keyboard_0:
                        addPassword("0");
                        break;
                    case R.id.keyboard_1:
                        addPassword("1");
                        break;
                    case R.id.keyboard_2:
                        addPassword("2");
                        break;
                    case R.id.keyboard_3:
                        addPassword("3");
                        break;
                    case R.id.keyboard_4:
                        addPassword("4");
                        break;
                    case R.id.keyboard_5:
                        addPassword("5");
                        break;
                    case R.id.keyboard_6:
                        addPassword("6");
                        break;
                    case R.id.keyboard_7:
                        addPassword("7");
                        break;
                    case R.id.keyboard_8:
                        addPassword("8");
                        break;
                    case R.id.keyboard_9:
                        addPassword("9");
                        break;
                    case R.id.keyboard_cancel:
                        dismiss();
                        break;
                    case R.id.keyboard_forget:
                        // Only forwards the tap to the listener; the popup stays open.
                        if (listener != null) {
                            listener.onGoto();
                        }
                        break;
                    case R.id.keyboard_del:
                        delPassword();
                        break;
                    default:
                        break;
                }
            }
        };

        // The layout must contain all thirteen key ids, since a missing one makes findViewById
        // return null and this line throw.
        mView.findViewById(R.id.keyboard_0).setOnClickListener(clickListener);
        mView.findViewById(R.id.keyboard_1).setOnClickListener(clickListener);
        mView.findViewById(R.id.keyboard_2).setOnClickListener(clickListener);
        mView.findViewById(R.id.keyboard_3).setOnClickListener(clickListener);
        mView.findViewById(R.id.keyboard_4).setOnClickListener(clickListener);
        mView.findViewById(R.id.keyboard_5).setOnClickListener(clickListener);
        mView.findViewById(R.id.keyboard_6).setOnClickListener(clickListener);
        mView.findViewById(R.id.keyboard_7).setOnClickListener(clickListener);
        mView.findViewById(R.id.keyboard_8).setOnClickListener(clickListener);
        mView.findViewById(R.id.keyboard_9).setOnClickListener(clickListener);
        mView.findViewById(R.id.keyboard_cancel).setOnClickListener(clickListener);
        mView.findViewById(R.id.keyboard_forget).setOnClickListener(clickListener);
        mView.findViewById(R.id.keyboard_del).setOnClickListener(clickListener);

        // The animation end is forwarded only when a listener was given.
        loadingSuccessView.setAnimListener(new LoadingSuccessView.AnimListener() {
            @Override
            public void onAnimationEnd() {
                if (listener != null) {
                    listener.onPasswordViewAnimEnd();
                }
            }
        });

    }



    /**
     * Call before each showing: it clears the previous PIN, hides the success mark and redraws it
     * so its animation can run again.
     */
    public void initPasswordView() {
        layout_input.setVisibility(View.VISIBLE);
        layout_progress.setVisibility(View.GONE);
        passwordView.clearPassword();
        loadingSuccessView.setVisibility(View.INVISIBLE);
        loadingSuccessView.reDraw();
        materialProgressBar.setVisibility(View.VISIBLE);

        // The progress text is set here too, although the progress panel stays hidden until six
        // digits are entered.
        if(StringUtils.isNullOrEmpty(tips1)){
            textView.setText("正在提现中...");
        }else {
            textView.setText(tips1);
        }
    }

    private void addPassword(String num) {
        String oldPassword = passwordView.getPassWord();
        // Digits past the sixth are ignored.
        if (oldPassword.length() < 6) {
            passwordView.setPassword(oldPassword + num);
            // For example "12345" plus "6" gives "123456"; the old length was 5, so the full PIN
            // "123456" is reported.
            if (oldPassword.length() == 5) {    // equal true -> 长度为6， 密码全部输入
                // With no listener the sixth digit is stored but nothing is reported and the
                // keypad stays visible.
                if (listener != null) {
                    listener.onInputEnd(oldPassword + num);
                    showProgress();
                }
            }
        }
    }

    private void delPassword() {
        String oldPassword = passwordView.getPassWord();
        // Delete on an empty PIN does nothing.
        if (oldPassword.length() > 0) {
            passwordView.setPassword(oldPassword.substring(0, oldPassword.length() - 1));
        }
    }

    /**
     * Swaps the keypad for the spinner; the success mark stays hidden until
     * showLoadingSuccessView.
     */
    private void showProgress() {
        layout_input.setVisibility(View.GONE);
        layout_progress.setVisibility(View.VISIBLE);
        materialProgressBar.setVisibility(View.VISIBLE);
        loadingSuccessView.setVisibility(View.INVISIBLE);

        if(StringUtils.isNullOrEmpty(tips1)){
            textView.setText("正在提现中...");
        }else
            textView.setText(tips1);
    }

    public void showLoadingSuccessView() {
        // The 600 ms delay keeps the spinner visible briefly; new Handler() binds to the calling
        // thread's Looper, so this must be called from a thread that has one, normally the main
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                materialProgressBar.setVisibility(View.INVISIBLE);
                loadingSuccessView.setVisibility(View.VISIBLE);
                loadingSuccessView.start();
                // The success text replaces the progress text at the same time the success
                // animation starts.
                if(StringUtils.isNullOrEmpty(tips2)){
                    textView.setText("提现成功");
                }else{
                    textView.setText(tips2);
                }
            }
        }, 600);
    }

}
