/*
 * Records one follow-up on a customer, starting from the name, id and current follow state passed
 * in the launching intent. The user picks a follow type (phone or on-site), a new state for
 * on-site visits through animated radio buttons, free text, and photos from the camera or album.
 * The photos go into mList, a horizontal list whose last item is the add-picture button. The save
 * menu item runs uploadData, which checks the state change, then encodes the photos on a worker
 * thread and posts everything to the server. On success it puts the result into the intent, sets
 * RESULT_OK and finishes, after an award dialog when the server reports a reward.
 */
package com.evnorex.hktproject.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.adapter.AddCustomerFollowPicAdapter;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.listener.DialogEndListener;
import com.evnorex.hktproject.model.CustomerStateBean;
import com.evnorex.hktproject.model.PicInfoBean;
import com.evnorex.hktproject.model.SignInResult;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.CutomerStateEnum;
import com.evnorex.hktproject.utils.FileUtil;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.TextViewCompact;
import com.evnorex.hktproject.utils.ThreadUitls;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.AwardDialog;
import com.evnorex.hktproject.widget.SelectPhotoPopWindow;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCustomerFollowActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell a camera capture apart from an album pick.
     */
    public static final int REQID_CAMARA = 9527;
    public static final int REQID_ALBUM = 9528;

    private TextView customerStateText;
    // 拍照地址
    private static String mPhotoSavaPath;

    private RadioGroup stateRadioGroup;
    /**
     * Stays null until the user taps a state button, which is why the on-site branch of the type
     * listener checks it before relabeling.
     */
    private CutomerStateEnum state;


    private RecyclerView mRecyclerView;
    private AddCustomerFollowPicAdapter adapter;
    /**
     * Inserts go at size()-1, so the add-button item from initView stays last. The code here
     * treats indices 0..size()-2 as photos and size()<=1 as having no photos.
     */
    private List<PicInfoBean> mList;
    private String mPhotoName;
    // 拍照后 保存的地址
    private Uri mPhotoSaveUri;
    private SelectPhotoPopWindow mPopWindow;

    private RadioGroup followTypeRadioGroup;

    private View followStateView;

    private EditText contentEditText;

    /**
     * State the customer already had. uploadData checks the new choice against it, and it is
     * returned unchanged for phone follow-ups.
     */
    private String followId;
    private String followText;

    private String customerId;

    /**
     * Is -1 when the launcher gave no "from" extra. It is compared with
     * CUSTOMER_FOLLOW_RECORD_ACTIVITY to decide which extras go back in the result.
     */
    private int from;

    /**
     * Filled in step by step by getFollowType, getFollowId and uploadData, then returned to the
     * record screen inside the result intent.
     */
    private CustomerStateBean customerStateBean;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Restores the camera target path after the activity is recreated, so the REQID_CAMARA
        // branch can still find the captured file.
        if (arg0 != null) {
            mPhotoSavaPath = arg0.getString("photo_path");
        }
        setContentView(R.layout.add_follow_record_activity);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", mPhotoSavaPath);
    }

    public void initView() {
        setTitle(getString(R.string.customer_follow));
        from=getIntent().getIntExtra("from",-1);

        // 客户名称
        TextView customerNameText = (TextView) findViewById(R.id.customer_name_text);
        customerNameText.setText(getIntent().getStringExtra("customer_name"));

        customerStateBean=new CustomerStateBean();

        customerId = getIntent().getStringExtra("customer_id");

        customerStateText = (TextView) findViewById(R.id.customer_state_text);
        followId = getIntent().getStringExtra("follow_id");
        followText=getIntent().getStringExtra("follow_text");
        // Shows the customer's existing state until a new one is picked.
        TextViewCompact
                .setProgressTv(customerStateText, followText,followId);

        stateRadioGroup = (RadioGroup) findViewById(R.id.state_radio_group);
        stateRadioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup,
                                                 int checked) {
                        // Each case grows the tapped button, relabels the state text and stores
                        // the enum. resetViewProperty then shrinks every unchecked button back to
                        // normal size.
                        switch (checked) {
                            case R.id.visit_radio:// 未到访

                                startAnimate(radioGroup.getChildAt(0));
                                TextViewCompact.setProgressTv(customerStateText,
                                        CutomerStateEnum.NoVisit.getText(),CutomerStateEnum.NoVisit.getId());
                                state = CutomerStateEnum.NoVisit;

                                break;
                            case R.id.front_money_radio:// 认筹
                                startAnimate(radioGroup.getChildAt(1));
                                TextViewCompact.setProgressTv(customerStateText,
                                        CutomerStateEnum.RENCHOU.getText(),CutomerStateEnum.RENCHOU.getId());
                                state = CutomerStateEnum.RENCHOU;
                                break;
                            case R.id.purchase_radio:// 认购
                                startAnimate(radioGroup.getChildAt(2));
                                TextViewCompact.setProgressTv(customerStateText,
                                        CutomerStateEnum.RENGOU.getText(),CutomerStateEnum.RENGOU.getId());
                                state = CutomerStateEnum.RENGOU;
                                break;
                            default:
                                break;
                        }
                        // Without this, a button picked earlier would stay enlarged at 1.3 after
                        // another one is checked.
                        resetViewProperty();
                    }
                });

        mRecyclerView = (RecyclerView) findViewById(R.id.recyler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);

        mList = new ArrayList<PicInfoBean>();

        // 末尾的“添加图片”按钮项
        PicInfoBean b = new PicInfoBean();

        b.setDrawableRes(R.drawable.customer_add_img_add);
        mList.add(b);

        adapter = new AddCustomerFollowPicAdapter(mList,this);
        mRecyclerView.setAdapter(adapter);

        // 电话 还是 现场
        followTypeRadioGroup = (RadioGroup) findViewById(R.id.follow_type_radiogroup);

        // The default check is set before the listener is attached, so it does not run the
        // listener during setup.
        RadioButton radioButton = (RadioButton) followTypeRadioGroup.getChildAt(2);
        radioButton.setChecked(true);

        contentEditText = (EditText) findViewById(R.id.content_et);


        followTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.phone_follow_radio:// 电话跟进

                        // Phone follow-ups do not change the state, so the picker is hidden and
                        // the label goes back to the original state.
                        followStateView.setVisibility(View.GONE);
                        TextViewCompact.setProgressTv(customerStateText,
                                followText,followId);
                        break;
                    case R.id.secen_follow_radio:// 现场跟进
                        followStateView.setVisibility(View.VISIBLE);
                        // Switching back to on-site shows the last picked state, if any. If none
                        // was picked, the label keeps its current text.
                        if(state!=null) {
                            TextViewCompact.setProgressTv(customerStateText,
                                    state.getText(), state.getId());
                        }
                        break;
                }
            }
        });

        // Assigned after the listener is attached; that is fine because the listener only reads it
        // on later user taps.
        followStateView = findViewById(R.id.follow_state_view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                uploadData();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    public void close(){
        // mList 始终包含“添加图片”按钮项
        if(StringUtils.isNullOrEmpty(contentEditText.getText().toString())&&mList.size()<=1) {
            super.close();
        }else{
            showTipsDialog();
        }
    }

    /**
     * 状态按钮缩放动画
     */
    public void startAnimate(View view) {

        // Keyframes 1 → 1.5 → 1.3, so the chosen button ends up enlarged until resetViewProperty
        // returns it to 1.
        PropertyValuesHolder valuesHolder1 = PropertyValuesHolder.ofFloat(
                "scaleX", 1f, 1.5f, 1.3f);
        PropertyValuesHolder valuesHolder2 = PropertyValuesHolder.ofFloat(
                "scaleY", 1f, 1.5f, 1.3f);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view, valuesHolder1, valuesHolder2);
        objectAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
                // Disables every state button while the animation runs so another tap cannot start
                // a competing one; onAnimationEnd turns them back on.
                for (int i = 0; i < stateRadioGroup.getChildCount(); i++) {
                    ((RadioButton) stateRadioGroup.getChildAt(i))
                            .setEnabled(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                for (int i = 0; i < stateRadioGroup.getChildCount(); i++) {
                    ((RadioButton) stateRadioGroup.getChildAt(i))
                            .setEnabled(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });

        objectAnimator.start();
    }

    public void resetViewProperty() {
        for (int i = 0; i < stateRadioGroup.getChildCount(); i++) {
            if (!((RadioButton) stateRadioGroup.getChildAt(i)).isChecked()) {
                stateRadioGroup.getChildAt(i).setScaleX(1f);
                stateRadioGroup.getChildAt(i).setScaleY(1f);
            }
        }
    }

    public void showSelectPhotoDialog() {
        // The pop window is built once and reused on later calls.
        if (mPopWindow == null)
            mPopWindow = new SelectPhotoPopWindow(this, listener);
        mPopWindow.showAtLocation((View) findViewById(R.id.root),
                Gravity.CENTER, 0, 0);
    }

    private SelectPhotoPopWindow.SelectPhotoBtnClickListener listener = new SelectPhotoPopWindow.SelectPhotoBtnClickListener() {

        @Override
        public void onCamaraClick() {
            // The file is named by timestamp and saved as .png under IMG_UPLOAD_SAVE_PATH. The
            // directory is created first because the camera app writes straight to this Uri.
            mPhotoName = StringUtils.getFileNameByTimestamp();
            // 拍照后的原图
            mPhotoSavaPath = Constant.IMG_UPLOAD_SAVE_PATH + mPhotoName + ".png";

            File pathF = new File(Constant.IMG_UPLOAD_SAVE_PATH);

            if (!pathF.exists()) {
                pathF.mkdirs();
            }

            mPhotoSaveUri = Uri.fromFile(new File(mPhotoSavaPath));

            Intent intentCamera = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // 这样就将文件的存储方式和uri指定到了Camera应用中
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoSaveUri);
            startActivityForResult(intentCamera, REQID_CAMARA);


        }

        @Override
        public void onAlbumClick() {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Limits the pick to images in the external media store.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(intent, REQID_ALBUM);
        }
    };

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent data) {
        super.onActivityResult(arg0, arg1, data);
        // arg0 is the request code and arg1 the result code. The camera branch decides only on
        // whether a file exists at mPhotoSavaPath.
        switch (arg0) {

            case REQID_CAMARA://拍照

                File _file = new File(mPhotoSavaPath);
                if (_file.exists()) {
                    PicInfoBean b = new PicInfoBean();
                    b.setLocalPath(mPhotoSavaPath);
                    // Example: with one photo plus the button (size 2), position is 1, so the new
                    // photo goes to index 1 and the button moves to index 2.
                    int postion=mList.size() - 1;
                    b.setPos(postion);
                    mList.add(postion,b);
                    adapter.notifyItemInserted(postion);
                    mRecyclerView.getLayoutManager().scrollToPosition(mList.size() - 1);
                }
                break;

            case REQID_ALBUM:

                // Album results come back as a content Uri, which FileUtil converts to a file
                // path.
                if (data != null&&data.getData()!=null) {

                    PicInfoBean b = new PicInfoBean();
                    b.setLocalPath(FileUtil
                            .getRealPathFromURI(this, data.getData()));

                    int postion = mList.size() - 1;
                    b.setPos(postion);
                    mList.add(postion, b);
                    adapter.notifyItemInserted(postion);
                    mRecyclerView.getLayoutManager().scrollToPosition(
                            mList.size() - 1);
                }
                break;
        }
    }

    /**
     * Returns 2 for on-site and 1 for anything else, including when nothing is checked.
     */
    public int getFollowType(){
        int followType = 1;
        if (followTypeRadioGroup.getCheckedRadioButtonId() == R.id.secen_follow_radio) {//现场跟进
            followType = 2;
        } else {
            followType = 1;
        }
        return followType;
    }

    /**
     * Also stores the state's text on customerStateBean as a side effect. Returns "" when no state
     * button is checked.
     */
    public String getFollowId(){
        String followId = "";

        switch (stateRadioGroup.getCheckedRadioButtonId()) {
            case R.id.visit_radio:
                followId = CutomerStateEnum.NoVisit.getId();
                customerStateBean.setNoteText(CutomerStateEnum.NoVisit.getText());
                break;
            case R.id.front_money_radio:
                followId = CutomerStateEnum.RENCHOU.getId();
                customerStateBean.setNoteText(CutomerStateEnum.RENCHOU.getText());
                break;
            case R.id.purchase_radio:
                followId = CutomerStateEnum.RENGOU.getId();
                customerStateBean.setNoteText(CutomerStateEnum.RENGOU.getText());
                break;
        }
        return  followId;
    }


    public void uploadData() {
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("admin_id", admin_id);
        map.put("customer_id", customerId);
        // The note type must be set before the checks below, which branch on it.
        customerStateBean.setNote_type(getFollowType());
        map.put("type", customerStateBean.getNote_type());

        final String current_followId=getFollowId();

        // On-site rules: a state is required, a customer already in RENGOU cannot change, and a
        // customer in RENCHOU may only move to RENGOU. Example: current RENCHOU with NoVisit
        // picked shows only_can_select_rengou and sends nothing.
        if(customerStateBean.getNote_type()!=1){
            if(StringUtils.isNullOrEmpty(current_followId)){
                toast(getString(R.string.choose_follow_state));
                return;
            }
            if(followId.equals(CutomerStateEnum.RENGOU.getId())){
                toast(getString(R.string.customer_state_end));
                return;
            }
            if(followId.equals(CutomerStateEnum.RENCHOU.getId())&&!current_followId.equals(CutomerStateEnum.RENGOU.getId())){
                toast(getString(R.string.only_can_select_rengou));
                return;
            }
            map.put("follow_id",current_followId);
        }else{
            customerStateBean.setNoteTypeText(getValueString(R.string.phone_follw_back));
        }
        String content=contentEditText.getText().toString();
        // Empty content stops here with a toast, before the wait dialog is shown.
        if(StringUtils.isNullOrEmpty(content)){
            toast(getString(R.string.follow_content_can_not_empty));
        }else{
            customerStateBean.setNote_content(content);
            map.put("content",content);
            showWaitDialog();
            // Runs on a worker thread because getPicArray reads and encodes every photo file.
            ThreadUitls.execute(new Runnable() {
                @Override
                public void run() {
                    // Photos are attached only when at least one exists besides the add button.
                    if(mList.size()>1) {
                        long time=System.currentTimeMillis();
                        map.put("pics", getPicArray());
                        Log.d("time",""+(System.currentTimeMillis()-time));

                        // Local paths are kept on the bean so the caller can show the pictures
                        // without downloading them.
                        String[] img=new String[mList.size()-1];
                        for(int i=0;i<mList.size()-1;i++){
                            img[i]=mList.get(i).getLocalPath();
                        }
                        customerStateBean.setNote_pics(img);
                    }
                    HttpUtil.postRequest(UrlManager.SET_CUSTOMER_FOLLOW, map,
                            new MyStringCallBack(AddCustomerFollowActivity.this) {
                                @Override
                                public void onError(Request request, Exception e) {
                                    super.onError(request, e);
                                }

                                @Override
                                public void onResponse(String response) {
                                    super.onResponse(response);
                                    SignInResult data=new SignInResult(response);
                                    // A return code other than SUCESS_CODE shows the server's
                                    // description instead.
                                    if (data.mReturnCode==Constant.SUCESS_CODE) {
                                        if(data.isSuccess()) {
                                            // The time is stored in seconds, the unit of
                                            // note_atime.
                                            customerStateBean.setNote_atime(System.currentTimeMillis()/1000);
                                            Intent intent=getIntent();
                                            if(from==CustomerFollowRecordActivity.CUSTOMER_FOLLOW_RECORD_ACTIVITY){
                                                intent.putExtra("customer_state_bean",customerStateBean);
                                                // Phone follow-ups return the unchanged followId;
                                                // on-site ones return the newly chosen state.
                                                intent.putExtra("follow_id",customerStateBean.getNote_type()==1?followId:current_followId);
                                            }else{
                                                intent.putExtra("isNeedRefresh",true);
                                            }
                                            setResult(RESULT_OK,intent);
                                            // When the server reports a reward, the activity
                                            // finishes only after AwardDialog calls onShowEnd.
                                            if(!StringUtils.isNullOrEmpty(data.getRewardMoney())){
                                                AwardDialog dialog=new AwardDialog(AddCustomerFollowActivity.this,data.mDesc,data.getRewardMoney(),new DialogEndListener() {
                                                    @Override
                                                    public void onShowEnd() {
                                                        finish();
                                                    }
                                                });

                                                dialog.show();
                                            }else{
                                                finish();
                                            }
                                        }
                                    } else {
                                        toast(data.mDesc);
                                    }
                                }
                            });
                }
            });
        }
    }


    /**
     * Builds one encoded string per photo, skipping the last item (the add button).
     */
    public String[] getPicArray(){
        String[] array=new String[mList.size()-1];
        for(int i=0;i<mList.size()-1;i++){
            array[i]= FileUtil.getFileByteStr(mList.get(i).getPath());
        }
        return array;
    }
}
