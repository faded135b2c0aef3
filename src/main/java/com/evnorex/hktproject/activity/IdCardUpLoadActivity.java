/*
 * Collects a real name, a house name and an ID card photo and submits them for identity
 * verification. The photo comes either from the camera, which writes to a path chosen before
 * launch, or from the gallery, whose URI is resolved to a file path. onActivityResult accepts a
 * path only if the file exists and previews it with Glide. commit validates every input, sends the
 * picture as a string built by FileUtil, and on success records the pending state in preferences
 * and returns RESULT_OK.
 */
package com.evnorex.hktproject.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.IsSucessResult;
import com.evnorex.hktproject.utils.AuthCode;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.FileUtil;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.InputEditText;
import com.evnorex.hktproject.widget.SelectPhotoPopWindow;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 身份认证: real name, house and ID card photo, sent to USER_AUTH.
 */
public class IdCardUpLoadActivity extends BaseActivity {

    public static final int REQID_CAMARA = 9527;// 拍照
    public static final int REQID_ALBUM = 9528;// 相册

    /**
     * Set before the camera launches and read back when it returns. It is also saved in the
     * instance state, because the activity may be recreated while the camera app is in front.
     */
    private static String mPhotoSavaPath;
    /**
     * The accepted photo path; commit refuses to send while this is null.
     */
    private String picPath;

    private InputEditText trueName;
    private InputEditText houseName;
    private ImageView iv;
    private SelectPhotoPopWindow mPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the pending camera path after recreation, so the capture result can still
            // be found.
            mPhotoSavaPath = savedInstanceState.getString("photo_path");
        }
        setContentView(R.layout.id_card_upload_activity);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", mPhotoSavaPath);
    }

    private void initView() {
        setTitle("身份认证");
        trueName = (InputEditText) findViewById(R.id.true_name);
        houseName = (InputEditText) findViewById(R.id.house_name);
        // Prefills the name from the stored profile, and the user may still edit it.
        trueName.setText(InfoSharePreferenceUtil.getproperty("admin_truename"));
        iv = (ImageView) findViewById(R.id.id_card_iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first tap and reused after that.
                if (mPopWindow == null) {
                    mPopWindow = new SelectPhotoPopWindow(IdCardUpLoadActivity.this, listener);
                }
                mPopWindow.showAtLocation((View) findViewById(R.id.root), Gravity.CENTER, 0, 0);
            }
        });
        findViewById(R.id.button_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private SelectPhotoPopWindow.SelectPhotoBtnClickListener listener = new SelectPhotoPopWindow.SelectPhotoBtnClickListener() {

        @Override
        public void onCamaraClick() {
            // The camera writes straight to this file, so the path is fixed here and not taken
            // from the result intent.
            mPhotoSavaPath = Constant.IMG_UPLOAD_SAVE_PATH + StringUtils.getFileNameByTimestamp() + ".png";
            File pathF = new File(Constant.IMG_UPLOAD_SAVE_PATH);
            if (!pathF.exists()) {
                // Creates the upload folder when it is missing, so the camera has somewhere to
                // write.
                pathF.mkdirs();
            }
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mPhotoSavaPath)));
            startActivityForResult(intentCamera, REQID_CAMARA);
        }

        @Override
        public void onAlbumClick() {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, REQID_ALBUM);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; the file-exists test below decides instead. A capture that
        // wrote no file, or a gallery pick that returned no data, leaves picPath unchanged.
        String path = null;
        switch (requestCode) {
            case REQID_CAMARA:
                path = mPhotoSavaPath;
                break;
            case REQID_ALBUM:
                if (data != null && data.getData() != null) {
                    // Gallery results are content URIs, so they are turned into a file path and
                    // then go through the same existence check and upload code.
                    path = FileUtil.getRealPathFromURI(this, data.getData());
                }
                break;
        }
        if (path != null && new File(path).exists()) {
            picPath = path;
            Glide.with(this).load("file://" + picPath).into(iv);
        }
    }

    private void commit() {
        String name = trueName.getText();
        // The checks stop at the first failure: at least 2 characters, then the Chinese-name
        // check, then a house name, then a photo.
        if (name.length() < 2) {
            toast(getString(R.string.tips_name_length));
            return;
        }
        if (!StringUtils.checkChineseName(name)) {
            toast(getString(R.string.tips_chinese_name));
            return;
        }
        String house = houseName.getText();
        if (StringUtils.isNullOrEmpty(house)) {
            toast("请输入所属楼盘");
            return;
        }
        if (picPath == null) {
            toast("请上传身份证照片");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("admin_id", admin_id);
        map.put("admin_truename", name);
        map.put("house_name", house);
        // The whole image is read and sent as one string value inside the form map.
        map.put("pictrue", FileUtil.getFileByteStr(picPath));
        HttpUtil.postRequest(UrlManager.USER_AUTH, map, new MyStringCallBack(this) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                IsSucessResult result = new IsSucessResult(response);
                // The server's message is shown on success and on failure alike.
                toast(result.mDesc);
                if (result.mReturnCode == Constant.SUCESS_CODE) {
                    // UserCenterActivity reads admin_attr on return and shows 认证中.
                    InfoSharePreferenceUtil.setproperty("admin_attr", String.valueOf(AuthCode.AUTHING.getCode()));
                    // Lets the calling screen know the verification was submitted.
                    setResult(RESULT_OK);
                    close();
                }
            }
        });
    }
}
