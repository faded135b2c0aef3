/*
 * Builds a labelled input row from a layout containing an optional icon, a title, a single-line
 * EditText and a right-hand image button. The constructor reads XML attributes into fields with
 * defaults, recycles the TypedArray, and then initView pushes those values onto the child views.
 * Input type and button visibility arrive as small integer codes, and private mappers turn them
 * into Android constants. The public setters reuse the same mappers, and getters expose the child
 * views for further changes.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.Utils;

public class InputEditText extends LinearLayout {
    private Drawable      icon;                    // 图标资源
    private CharSequence  title;                   // 标题
    private ColorStateList titleColor;             // 标题颜色
    /**
     * In sp, because it is passed to TextView.setTextSize(float), which treats a plain number as
     * sp.
     */
    private int           titleSize = 16;          // 标题大小
    private CharSequence  text;                    // 编辑框文本内容
    private ColorStateList textColor;              // 编辑框文本内容颜色
    private CharSequence  hint;                    // 提示文字
    private ColorStateList hintColor;              // 提示文字颜色
    private int           textSize  = 16;          // 编辑框内容文字大小
    /**
     * -1 means no length filter is installed.
     */
    private int           maxLength = -1;          // 最大输入长度
    /**
     * In pixels, used as given as the EditText's left margin.
     */
    private int           leftMargin = 0;          // 左边间距
    /**
     * Attribute code from 1 to 6, not an InputType value; see initEditTextInputType.
     */
    private int           inputType;               // 输入类型
    /**
     * Attribute code from 1 to 3, not a View visibility constant; see initBtnVisibility.
     */
    private int           visibility;              // 按钮显示属性
    private Drawable      src;                     // 右边按钮图标

    private ImageView inputIcon;                   // 输入图标
    private TextView  inputTitle;                  // 输入框标题
    private EditText  inputContent;                // 输入框文本框
    private ImageButton rightButton;                // 用于替代输入框右边的显示按钮


    /**
     * The other constructors chain into this one, so the attributes are read and the child views
     * built exactly once per instance.
     */
    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(context, attrs, defStyleAttr);
    }

    public InputEditText(Context context) {
        // With null attributes every field keeps its default: no icon, no title, grey colors, 16sp
        // text, plain text input and a hidden button.
        this(context, null);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    // 初始化自定义属性
    private void initTypedArray(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputEditText, defStyleAttr, 0);
        // 1.获取图标资源
        icon = typedArray.getDrawable(R.styleable.InputEditText_inputIcon);

        // 2.获取标题内容
        title = typedArray.getText(R.styleable.InputEditText_inputTitle);

        // 3.获取标题颜色
        titleColor = typedArray.getColorStateList(R.styleable.InputEditText_titleColor);
        if (titleColor == null) {
            titleColor = ColorStateList.valueOf(getResources().getColor(R.color.text_333333));
        }

        // 4.获取标题字体大小
        int title_size = typedArray.getDimensionPixelSize(R.styleable.InputEditText_title_size, -1);
        if (title_size != -1) {
            titleSize = Utils.px2sp(context, title_size);
        }

        // 5.获取编辑文本的文本内容
        text = typedArray.getText(R.styleable.InputEditText_text);
        // 6.获取编辑文本的文本颜色
        textColor = typedArray.getColorStateList(R.styleable.InputEditText_textColor);
        if (textColor == null) {
            textColor = ColorStateList.valueOf(getResources().getColor(R.color.text_333333));
        }

        // 7.获取编辑文本的提示文本
        hint = typedArray.getText(R.styleable.InputEditText_hint);
        // 8.获取编辑文本的提示文本颜色
        hintColor = typedArray.getColorStateList(R.styleable.InputEditText_hintColor);
        if (hintColor == null) {
            hintColor = ColorStateList.valueOf(getResources().getColor(R.color.text_999999));
        }

        // 9.获取编辑文本的内容字体大小
        int text_size = typedArray.getDimensionPixelSize(R.styleable.InputEditText_text_size, -1);
        if (text_size != -1) {
            textSize = Utils.px2sp(context, text_size);
        }

        // 10.获取最大输入长度
        maxLength = typedArray.getInt(R.styleable.InputEditText_maxLength, -1);

        // 11.获取输入类型
        inputType = typedArray.getInt(R.styleable.InputEditText_inputType, 1);

        // 12.获取左边间距
        int left_margin = typedArray.getDimensionPixelSize(R.styleable.InputEditText_left_margin, -1);
        if (left_margin != -1) {
            leftMargin = left_margin;
        }

        // 13.获取按钮显示属性
        visibility = typedArray.getInt(R.styleable.InputEditText_visibility, 1);

        // 14.获取按钮资源
        src = typedArray.getDrawable(R.styleable.InputEditText_src);

        // 资源回收(Source资源回收)
        typedArray.recycle();
        // Runs only after every attribute field is filled, because initView reads them all.
        initView(context);
    }


    private void initView(Context context) {
        // 加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.view_input_edit_text, this, true);

        inputIcon = (ImageView) view.findViewById(R.id.input_icon);
        inputTitle = (TextView) view.findViewById(R.id.input_title);
        inputContent = (EditText) view.findViewById(R.id.input_content);
        rightButton = (ImageButton) view.findViewById(R.id.input_right_btn);


        // 1.设置图标资源
        if (icon != null) {
            inputIcon.setVisibility(VISIBLE);
            inputIcon.setImageDrawable(icon);
        } else {
            // GONE rather than INVISIBLE, so a row without an icon gives up the icon's space.
            inputIcon.setVisibility(GONE);
        }

        // 2.设置标题内容
        if (!StringUtils.isNullOrEmpty(title)) {
            inputTitle.setText(title);
        }

        // 3.设置标题颜色
        inputTitle.setTextColor(titleColor);

        // 4.设置标题字体大小
        inputTitle.setTextSize(titleSize);

        // 5.设置输入框与标题的距离
        initEditLayoutParams(leftMargin);

        // 6.设置编辑文本内容
        if (!StringUtils.isNullOrEmpty(text)) {
            inputContent.setText(text);
        }

        // 7.设置编辑文本的字体颜色
        inputContent.setTextColor(textColor);

        // 8.设置提示文本
        if (!StringUtils.isNullOrEmpty(hint)) {
            inputContent.setHint(hint);
        }

        // 9.设置提示文本的颜色
        inputContent.setHintTextColor(hintColor);

        // 10.设置文本内容字体大小
        inputContent.setTextSize(textSize);

        // 11.设置文本框内容最大长度
        if (maxLength != -1) {
            // setFilters replaces every filter the EditText had, including any declared in the
            // layout.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            inputContent.setFilters(filters);
        }

        // 12.设置编辑文本输入类型
        initEditTextInputType(inputType);

        // 13.设置按钮的显示属性
        initBtnVisibility(visibility);

        // 14.设置按钮的图片资源
        if (src != null) {
            rightButton.setImageDrawable(src);
        }
    }


    /**
     * 设置输入框左边界
     */
    private void initEditLayoutParams(int leftMargin) {
        // Zero width with weight 1 lets the field take the width left over in a horizontal
        // LinearLayout parent.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        layoutParams.setMargins(leftMargin, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER;
        inputContent.setLayoutParams(layoutParams);
        inputContent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Keeps the field on one line, so the row height does not grow with the text.
        inputContent.setSingleLine(true);
    }


    /**
     * 输入类型
     */
    private void initEditTextInputType(int inputType) {
        // Maps attribute codes 1-6 to InputType flags. Any other code keeps TYPE_CLASS_TEXT, so
        // unknown codes become plain text.
        int input_type = InputType.TYPE_CLASS_TEXT;
        switch (inputType) {
            case 1: {
                input_type = InputType.TYPE_CLASS_TEXT;
            }
            break;

            case 2: {
                // The password variation masks the typed characters.
                input_type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
            break;

            case 3: {
                input_type = InputType.TYPE_CLASS_NUMBER;
            }
            break;

            case 4: {
                input_type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            }
            break;

            case 5: {
                // Numeric keyboard with masked digits, such as for a PIN.
                input_type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
            }
            break;
            case 6: {
                input_type = InputType.TYPE_CLASS_PHONE;
            }
            break;
        }
        inputContent.setInputType(input_type);
    }


    /**
     * 设置按钮的显示属性
     */
    private void initBtnVisibility(int btnVisibility) {
        int visibility = View.GONE;
        // Codes: 1 is GONE, 2 is VISIBLE and 3 is INVISIBLE; any other code leaves the default,
        // GONE.
        switch (btnVisibility) {
            case 1: {
                visibility = View.GONE;
            }
            break;

            case 2: {
                visibility = View.VISIBLE;
            }
            break;

            case 3: {
                visibility = View.INVISIBLE;
            }
            break;
        }
        rightButton.setVisibility(visibility);
    }


    public TextView getInputTitle() {
        return inputTitle;
    }

    public EditText getInputContent() {
        return inputContent;
    }

    public ImageButton getRightButton() {
        return rightButton;
    }

    /**
     * Returns the title as currently displayed, which may differ from the attribute if
     * getInputTitle was used to change it.
     */
    public String getTitle() {
        return inputTitle.getText().toString();
    }

    public String getText() {
        return inputContent.getText().toString();
    }

    public void setText(CharSequence text) {
        inputContent.setText(text);
    }

    /**
     * The int is read as a string resource id, not as a number to show.
     */
    public void setText(int resId) {
        inputContent.setText(resId);
    }

    public void setHint(CharSequence hint) {
        inputContent.setHint(hint);
    }

    public void setSelection(int selection) {
        inputContent.setSelection(selection);
    }

    /**
     * Takes the attribute code, not a View constant: passing View.VISIBLE (0) matches no case and
     * hides the button.
     */
    public void setBtnVisibility(int visibility) {
        initBtnVisibility(visibility);
    }

    /**
     * Takes the attribute code, not an InputType flag: passing InputType.TYPE_CLASS_NUMBER (2)
     * selects the text password case.
     */
    public void setInputType(int inputType) {
        initEditTextInputType(inputType);
    }

    /**
     * Stores the margin and rebuilds the EditText's layout params, which also reapplies the
     * transparent background and single-line mode.
     */
    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        initEditLayoutParams(leftMargin);
    }
}
