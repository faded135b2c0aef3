/*
 * Shows the signed-in user's profile: name, phone, avatar and verification status read from
 * InfoSharePreferenceUtil, plus push statistics fetched from ADMIN_PUSH_STATISTICS. Changing the
 * avatar is a chain driven by request codes in onActivityResult: a camera or album pick, then the
 * system crop intent, then an upload to UPLOAD_HEAD. A successful upload stores the returned
 * picture URL in the preferences and in the saved login history. The verification rows open
 * IdCardUpLoadActivity only for the failed or not-verified states. The password and phone screens
 * both return under MODEFY_PHONE, which re-reads the phone number.
 */
package com.evnorex.hktproject.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.PushData;
import com.evnorex.hktproject.model.PushDataResult;
import com.evnorex.hktproject.model.UploadHeadPhotoResult;
import com.evnorex.hktproject.model.User;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.AuthCode;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.FileUtil;
import com.evnorex.hktproject.utils.GlideCircleTransform;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.SelectPhotoPopWindow;
import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心
 */

public class UserCenterActivity extends BaseActivity {

    private TextView name;
    private TextView phone;
    private TextView house;
    private TextView auth;
    private TextView pushTotal;
    private TextView pushUntreated;
    private TextView pushVisit;
    private TextView pushPrepare;
    private TextView pushSubscription;
    private ImageView iv;// 头像

    private LinearLayout authView;//点击进入认证
    private LinearLayout authViewHouse;//点击进入认证
    private ImageView authArrow;
    private ImageView authArrowHouse;

    /**
     * Request codes that onActivityResult uses to tell each returning screen apart.
     */
    public static final int REQID_CAMARA = 9527;// 拍照
    public static final int REQID_ALBUM = 9528;// 相册
    public static final int REQID_CROPPHOTO = 9529;// 剪切

    public static final int AUTH_REQUESTCODE = 9530;

    /**
     * Used by both changePassword and modefyPhone, so returning from either screen refreshes the
     * phone text.
     */
    public static final int MODEFY_PHONE = 9531;

    /**
     * Static, so the capture path survives this activity being recreated in the same process while
     * the camera app is in front; the saved state keeps it, and cropSaveUri, for a new process.
     */
    private static String mPhotoSavaPath;
    /**
     * Timestamp-based file name for the next camera capture.
     */
    private String mPhotoName;
    private Uri mPhotoSaveUri;
    /**
     * Destination of the current crop. startCropPhoto sets it, and the crop result and uploadPhoto
     * read it. It is set to null when the crop produced no file.
     */
    private static Uri cropSaveUri;

    private Bitmap photo;
    private SelectPhotoPopWindow mPopWindow;


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // On recreation, restores the capture path and crop destination that onSaveInstanceState
        // stored.
        if (arg0 != null) {
            mPhotoSavaPath = arg0.getString("photo_path");
            cropSaveUri = arg0.getParcelable("crop_uri");
        }
        setContentView(R.layout.user_center_activity_1_2_0);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", mPhotoSavaPath);
        outState.putParcelable("crop_uri", cropSaveUri);
    }

    public void initView() {
        setTitle("");
        name = (TextView) findViewById(R.id.usercenter_name);
        phone = (TextView) findViewById(R.id.usercenter_phone);
        house = (TextView) findViewById(R.id.usercenter_house);
        auth = (TextView) findViewById(R.id.usercenter_auth);
        iv = (ImageView) findViewById(R.id.usercenter_userhead_iv);
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSelectPhotoDialog();
            }
        });
        authView = (LinearLayout) findViewById(R.id.auth_layout);
        authViewHouse=(LinearLayout) findViewById(R.id.auth_layout_house);
        authArrow=(ImageView) findViewById(R.id.auth_arrow);
        authArrowHouse=(ImageView) findViewById(R.id.auth_arrow_house);

        pushTotal = (TextView) findViewById(R.id.tv_total_push_message);
        pushUntreated = (TextView) findViewById(R.id.tv_untreated_message);
        pushVisit = (TextView) findViewById(R.id.tv_visit);
        pushPrepare = (TextView) findViewById(R.id.tv_prepare);
        pushSubscription = (TextView) findViewById(R.id.tv_subscription);
        // The push statistics load in the background, while setValue fills the profile straight
        // away from the stored preferences.
        getPushData();
        setValue();
    }

    public void setValue() {
        name.setText(InfoSharePreferenceUtil.getproperty("admin_truename"));
        phone.setText(InfoSharePreferenceUtil.getproperty("admin_mobile"));
        String url = InfoSharePreferenceUtil.getproperty("admin_head");
        Glide.with(this).load(url).placeholder(R.drawable.usercenter_head).crossFade().transform(new GlideCircleTransform(this)).into(iv);
        // Parses the "admin_attr" preference. By the strings shown, 1 is failed, 2 verified, 3 in
        // progress and 4 not verified. Any other value leaves the two status texts as laid out and
        // the arrows hidden.
        final int flag=StringUtils.parseInt(InfoSharePreferenceUtil.getproperty("admin_attr"));//认证状态
        // Arrows are hidden before the switch, so when setValue runs again after a status change,
        // states 2 and 3 end up without arrows.
        authArrow.setVisibility(View.INVISIBLE);
        authArrowHouse.setVisibility(View.INVISIBLE);
        switch (flag) {
            case 1:
                house.setText(R.string.auth_fail);
                auth.setText(R.string.auth_fail);
                authView.setBackgroundResource(R.drawable.gray_bg_selector);
                authViewHouse.setBackgroundResource(R.drawable.gray_bg_selector);
                authArrow.setVisibility(View.VISIBLE);
                authArrowHouse.setVisibility(View.VISIBLE);

                break;
            case 2:
                // Only the verified state shows the stored house name; the other states show the
                // status text in the house row too.
                house.setText(InfoSharePreferenceUtil.getproperty("admin_house"));
                auth.setText(R.string.alre_auth);

                break;
            case 3:
                house.setText(R.string.authing);
                auth.setText(R.string.authing);

                break;
            case 4:
                house.setText(R.string.no_auth);
                auth.setText(R.string.no_auth);
                authView.setBackgroundResource(R.drawable.gray_bg_selector);
                authViewHouse.setBackgroundResource(R.drawable.gray_bg_selector);
                authArrow.setVisibility(View.VISIBLE);
                authArrowHouse.setVisibility(View.VISIBLE);
                break;
        }

        authView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flag is the value read when setValue last ran; onActivityResult runs it again
                // when authentication is sent.
                if (flag==AuthCode.AUTH_FAIL.getCode()||flag==AuthCode.NO_AUTH.getCode()) {
                    ActivityUtils.startActivityForResult(UserCenterActivity.this, new Intent(UserCenterActivity.this, IdCardUpLoadActivity.class), AUTH_REQUESTCODE);
                }

            }
        });

        authViewHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as the auth row: only the failed and not-verified codes open the
                // upload screen.
                if (flag==AuthCode.AUTH_FAIL.getCode()||flag==AuthCode.NO_AUTH.getCode()) {
                    ActivityUtils.startActivityForResult(UserCenterActivity.this, new Intent(UserCenterActivity.this, IdCardUpLoadActivity.class), AUTH_REQUESTCODE);
                }

            }
        });
    }

    /**
     * 通过相机相册选择图片的对话框
     */
    public void showSelectPhotoDialog() {
        // The chooser is created once and reused for later avatar taps.
        if (mPopWindow == null) {
            mPopWindow = new SelectPhotoPopWindow(this, listener);
        }

        mPopWindow.showAtLocation((View) findViewById(R.id.root), Gravity.CENTER, 0, 0);

    }

    private SelectPhotoPopWindow.SelectPhotoBtnClickListener listener = new SelectPhotoPopWindow.SelectPhotoBtnClickListener() {

        @Override
        public void onCamaraClick() {
            mPhotoName = StringUtils.getFileNameByTimestamp();
            // The capture path is kept in the static field because the camera result reads it
            // later, possibly after this activity was recreated. The directory is created first if
            // it is missing.
            mPhotoSavaPath = Constant.IMG_UPLOAD_SAVE_PATH
                    + mPhotoName + ".png";
            File pathF = new File(Constant.IMG_UPLOAD_SAVE_PATH);
            if (!pathF.exists()) {
                pathF.mkdirs();
            }
            mPhotoSaveUri = Uri.fromFile(new File(mPhotoSavaPath));

            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Passing EXTRA_OUTPUT makes the camera write the full image to this file, which the
            // REQID_CAMARA case then looks for.
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoSaveUri);

            startActivityForResult(intentCamera, REQID_CAMARA);

        }

        @Override
        public void onAlbumClick() {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, REQID_ALBUM);
        }
    };

    /**
     * 开启裁剪图片界面
     */
    private static final int BITMAP_WIDTH = 225;
    /**
     * Asks the system crop activity for a square 225x225 JPEG of the given image. With return-data
     * false and EXTRA_OUTPUT set, the result arrives as a file at cropSaveUri, not as a bitmap in
     * the returned intent.
     */
    private void startCropPhoto(Uri uri) {

        try {
            // Each crop gets a new destination, and it is set before the intent starts so the
            // result handler can find the file.
            cropSaveUri = FileUtil.getImageSaveUri();

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", BITMAP_WIDTH);
            intent.putExtra("outputY", BITMAP_WIDTH);
            intent.putExtra("scale", true);
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropSaveUri);
            startActivityForResult(intent, REQID_CROPPHOTO);
        } catch (Exception e) {
            // If building or launching the crop fails, the stack trace is printed and the avatar
            // flow stops without a message.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent data) {
        super.onActivityResult(arg0, arg1, data);
        // Cases decide whether to go on by checking for a file or for returned data, not by the
        // result code in arg1.
        switch (arg0) {
            case REQID_CAMARA:
                File _file = new File(mPhotoSavaPath);
                // The camera step continues to cropping only if the capture file was written.
                if (_file.exists()) {
                    startCropPhoto(Uri.fromFile(_file));
                }
                break;
            case REQID_ALBUM:
                if (data != null) {
                    if (data.getData() != null) {
                        startCropPhoto(data.getData());
                    }
                }
                break;
            case REQID_CROPPHOTO:
                if(cropSaveUri != null){
                    File file = new File(cropSaveUri.getPath());
                    // If the crop file exists, it is shown at once from the local path and then
                    // uploaded. If it is missing, the destination is forgotten.
                    if(file.exists()){
                        Glide.with(this).load("file://" + cropSaveUri.getPath()).placeholder(R.drawable.usercenter_head).crossFade().transform(new GlideCircleTransform(this)).into(iv);
                        uploadPhoto();
                    }else{
                        cropSaveUri = null;
                    }
                }
                break;
            case AUTH_REQUESTCODE:
                String flag=InfoSharePreferenceUtil.getproperty("admin_attr");
                // Refreshes only when the stored status has become "3" (in progress). setValue
                // re-binds the click listeners with the new flag, and the white backgrounds
                // replace the tappable gray selectors.
                if (flag.equals("3")){
                    setValue();
                    authView.setBackgroundColor(getResources().getColor(R.color.white));
                    authViewHouse.setBackgroundColor(getResources().getColor(R.color.white));
                }
                break;
            case MODEFY_PHONE:
                phone.setText(InfoSharePreferenceUtil.getproperty("admin_mobile"));
                break;
        }
    }

    public void uploadPhoto() {
        Map<String, Object> map = new HashMap<>();
        map.put("admin_id", admin_id);
        // The cropped file is sent as a string produced by FileUtil.getFileByteStr, in the
        // "headimg" field.
        map.put("headimg", FileUtil.getFileByteStr(cropSaveUri.getPath()));
        HttpUtil.postRequest(UrlManager.UPLOAD_HEAD, map, new MyStringCallBack(this) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                UploadHeadPhotoResult data = new UploadHeadPhotoResult(response);
                // On success the new picture URL replaces "admin_head" and the login-history
                // entry. On failure the server's description is shown as a toast.
                if (data.mReturnCode == Constant.SUCESS_CODE) {

                    InfoSharePreferenceUtil.setproperty("admin_head", data.getPic());
                    changeUserHead(data.getPic());
                    toast("上传成功");

                } else {
                    toast(data.mDesc);
                }
            }
        });
    }

    /**
     * 更新登录历史中当前用户的头像
     * @param pic
     */
    private void changeUserHead(String pic) {
        // Loads the "user_history" JSON array of User and updates the first entry whose admin_id
        // matches the current one. If nothing is stored or nothing matches, the history is left
        // unchanged.
        String userHistoryString = InfoSharePreferenceUtil.getproperty("user_history");
        if (!StringUtils.isNullOrEmpty(userHistoryString)) {
            List<User> userList = JSONObject.parseArray(userHistoryString, User.class);
            int size = userList.size();
            for (int i = 0; i < size; i++) {
                User user = userList.get(i);
                if (user.getAdmin_id().equals(admin_id)) {
                    // Removing and re-inserting at the same index keeps the history order. The
                    // loop breaks at once, so the changed list is never walked further.
                    userList.remove(i);
                    user.setAdmin_head_img(pic);
                    userList.add(i, user);
                    InfoSharePreferenceUtil.setproperty("user_history", JSONObject.toJSONString(userList));
                    break;
                }
            }
        }
    }

    public void changePassword(View v) {
        Intent intent = new Intent(this, ModefyPassWordActivity.class);
        intent.putExtra("title",getString(R.string.modify_password));
        ActivityUtils.startActivityForResult(this, intent ,MODEFY_PHONE );
    }

    public void modefyPhone(View v) {
        Intent intent = new Intent(this, ModefyPhoneActivity.class);
        ActivityUtils.startActivityForResult(this, intent,MODEFY_PHONE );
    }


    /**
     * 获取推送数据统计
     */
    private void getPushData() {
        // On success the counts are shown and cached under admin_id + "push_data". On a network
        // error or a failure code, the cached copy for this admin is shown instead.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("admin_id", admin_id);
        HttpUtil.postRequest(UrlManager.ADMIN_PUSH_STATISTICS, map, new MyStringCallBack(this) {

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                setPushData(JSONObject.parseObject(InfoSharePreferenceUtil.getproperty(admin_id + "push_data"), PushData.class));
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                final PushDataResult pushDataResult = new PushDataResult(response);
                if (pushDataResult.mReturnCode == Constant.SUCESS_CODE) {
                    setPushData(pushDataResult.getData());
                    InfoSharePreferenceUtil.setproperty(admin_id + "push_data", JSONObject.toJSONString(pushDataResult.getData()));
                } else {
                    setPushData(JSONObject.parseObject(InfoSharePreferenceUtil.getproperty(admin_id + "push_data"), PushData.class));
                }
            }
        });
    }

    private void setPushData(PushData pushData) {
        // Null, for example when nothing was cached yet, leaves the counters as laid out.
        if (pushData != null) {
            pushTotal.setText(pushData.getPush_total());
            pushUntreated.setText(pushData.getPush_untreated());
            pushVisit.setText(pushData.getPush_visit());
            pushPrepare.setText(pushData.getPush_prepare());
            pushSubscription.setText(pushData.getPush_subscription());
        }
    }
}
