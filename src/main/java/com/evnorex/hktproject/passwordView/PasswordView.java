/*
 * Draws a six-cell password box and keeps the entered text itself. Nothing here reads key input,
 * so callers feed text through setPassword, which redraws and notifies the listener. Cells show
 * dots unless the type is TEXTVISIBLE and visibility is on; in that case each character is drawn
 * centred in its cell.
 */
package com.evnorex.hktproject.passwordView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 六位密码框：每格一位，默认显示圆点
 */
public class PasswordView extends View implements PasswordViewListener {

    private static final int PASSWORD_LENGTH = 6;

    /**
     * The whole current text; cell i shows character i.
     */
    private String password = "";
    private PasswordType passwordType = PasswordType.NUMBER;
    private boolean passwordVisible = false;
    private OnPasswordChangedListener listener;
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(0xFFCCCCCC);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(20 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setPasswordType(PasswordType inputType) {
        passwordType = inputType;
        invalidate();
    }

    @Override
    public String getPassWord() {
        return password;
    }

    @Override
    public void clearPassword() {
        // Goes through setPassword, so the listener also hears the empty text.
        setPassword("");
    }

    @Override
    public void setPasswordVisibility(boolean isVisible) {
        passwordVisible = isVisible;
        invalidate();
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!passwordVisible);
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole password, e.g. "123" after "12" when a digit is added.
     */
    @Override
    public void setPassword(String str) {
        // Nothing limits the length here. onTextChanged fires on every call, even when the text is
        // unchanged. onInputFinish fires only when the new text has exactly six characters.
        password = str;
        invalidate();
        if (listener != null) {
            listener.onTextChanged(password);
            if (password.length() == PASSWORD_LENGTH) {
                listener.onInputFinish(password);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Square cells unless the layout fixes the height.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width / PASSWORD_LENGTH;
        // E.g. a width of 600 with a free height gives a height of 100, so each cell is 100 × 100.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on its path, so insetting by half its width keeps the border
        // inside the view; e.g. at density 3 the stroke is 3 px and the inset 1.5 px.
        float half = linePaint.getStrokeWidth() / 2;
        // Cell width over the inset span, e.g. (600 - 3) / 6 = 99.5 px.
        float cell = (getWidth() - 2 * half) / PASSWORD_LENGTH;
        float height = getHeight();
        canvas.drawRect(half, half, getWidth() - half, height - half, linePaint);
        // Five inner dividers run the full height at the cell edges, measured from the inset.
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(half + cell * i, 0, half + cell * i, height, linePaint);
        }
        // Real characters show only when the type is TEXTVISIBLE and visibility is on; any other
        // combination draws dots.
        boolean showText = passwordType == PasswordType.TEXTVISIBLE && passwordVisible;
        for (int i = 0; i < password.length(); i++) {
            float cx = half + cell * i + cell / 2;
            if (showText) {
                // ascent is negative and descent positive, so this moves the baseline to centre
                // the glyphs; e.g. ascent -30 and descent 8 put it 11 px below the middle.
                float baseline = height / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(password.substring(i, i + 1), cx, baseline, textPaint);
            } else {
                // Dots use the text paint; the radius is an eighth of the cell width, e.g. about
                // 12.4 px for a 99.5 px cell.
                canvas.drawCircle(cx, height / 2, cell / 8, textPaint);
            }
        }
    }

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
