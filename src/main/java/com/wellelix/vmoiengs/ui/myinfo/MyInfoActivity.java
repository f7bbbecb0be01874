/*
 * Shows and edits the signed-in author's profile (avatar, name, sex, description, area, birth date
 * and email) and handles logout. The presenter loads the profile, and getMyInfoSuccess keeps two
 * separate copies: an untouched snapshot, and a working copy that the text watchers, pickers and
 * avatar upload write into. Save, back and the discard dialog decide whether anything changed by
 * comparing the JSON strings of the two copies. The avatar flow runs through onActivityResult: a
 * gallery pick or camera capture, then a crop into one fixed file, then an upload through the
 * presenter. While a submitted change is under review, the edit handlers return early.
 */
package com.wellelix.vmoiengs.ui.myinfo;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.AreaBean;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;
import com.wellelix.vmoiengs.event.RedRefreshEvent;
import com.wellelix.vmoiengs.event.RefreshJMLoginEvent;
import com.wellelix.vmoiengs.event.RefreshLoginInfoEvent;
import com.wellelix.vmoiengs.ui.changepwd.ChangePwdActivity;
import com.wellelix.vmoiengs.ui.common.SelectDialog;
import com.wellelix.vmoiengs.ui.common.SelectorFragment;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.my.MyInfoManager;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.GsonUtils;
import com.wellelix.vmoiengs.utils.PictureUtil;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Requests go out through mPresenter, created by createPresenter; results come back through the
 * MyInfoView callbacks below.
 */
public class MyInfoActivity extends BaseActivity<MyInfoPresenter> implements MyInfoView {

    public static final String TAG = "MyInfoActivity";
    @BindView(R.id.iv_my_info_back)
    ImageView ivMyInfoBack;
    @BindView(R.id.tv_my_info_save)
    MyFontTextView tvMyInfoSave;

    @BindView(R.id.iv_my_info_type)
    ImageView ivMyInfoType;
    @BindView(R.id.iv_my_info_avatar)
    ImageView avatarImg;
    @BindView(R.id.ed_my_info_name)
    EditText nameEdit;

    @BindView(R.id.ll_my_info_sex)
    LinearLayout llMyInfoSex;
    @BindView(R.id.tv_my_info_sex)
    MyFontTextView sexTv;
    @BindView(R.id.ed_my_info_des)
    EditText desEdit;
    @BindView(R.id.ll_my_info_area)
    LinearLayout llMyInfoArea;
    @BindView(R.id.tv_my_info_area)
    MyFontTextView areaTv;
    @BindView(R.id.ll_my_info_age)
    LinearLayout llMyInfoAge;
    @BindView(R.id.tv_my_info_age)
    MyFontTextView ageTv;
    @BindView(R.id.ed_my_info_mail)
    EditText mailEdit;
    @BindView(R.id.ll_my_info_change_pwd)
    LinearLayout llMyInfoChangePwd;
    @BindView(R.id.tv_my_info_logout)
    MyFontTextView tvMyInfoLogout;

    /**
     * Fixed crop output target, temp.jpeg under filePath. Every crop overwrites it, and
     * updatePicture reads it back from here.
     */
    private Uri imageUri;
    /**
     * Directory on external storage named after the package, built in initView and used for both
     * camera captures and the crop output.
     */
    private String filePath;
    /**
     * Set when the loaded profile has status 0, meaning a submitted change awaits review; most
     * edit branches and save return early while it is true.
     */
    private boolean isAudit;
    /**
     * Working copy that the UI edits and save submits. It stays null until the profile loads,
     * which is why handlers check it.
     */
    private AuthorInfoBean newAuthorInfoBean;
    /**
     * Profile as loaded, used as the baseline for change detection and for the phone check before
     * changing the password.
     */
    private AuthorInfoBean oAuthorInfoBean;
    /**
     * Area list cached from the presenter; null until getAreaSuccess runs.
     */
    private List<AreaBean> areaBeanList;

    @Override
    protected MyInfoPresenter createPresenter() {
        return new MyInfoPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Example: for package p this is the external storage root followed by /Android/data/p.
        filePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName();
        imageUri = Uri.parse("file://" + filePath + "/temp.jpeg");
    }

    @Override
    protected void setListener() {
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, including the setText during loading, so the toast
                // repeats while the name is short. The value is stored either way once the profile
                // has loaded.
                if (nameEdit.getText().toString().trim().length() < 2) {
                    UIUtils.showToast("昵称最少2个字");
                }
                // Edits typed before the profile loads are not stored, since the working copy does
                // not exist yet.
                if (newAuthorInfoBean != null) {
                    newAuthorInfoBean.authorName = nameEdit.getText().toString().trim();
                }
            }
        });

        desEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern as the name field: trimmed text goes straight into the working
                // copy, so the next JSON comparison sees the change.
                if (newAuthorInfoBean != null) {
                    newAuthorInfoBean.authorDescribe = desEdit.getText().toString().trim();
                }
            }
        });

        mailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (newAuthorInfoBean != null) {
                    newAuthorInfoBean.authorEmail = mailEdit.getText().toString().trim();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The loading indicator is dismissed in getMyInfoSuccess or getMyInfoFail.
        showLoading();
        mPresenter.getMyInfo();
        // Preloads the area list without showing it; a tap on the area row passes true instead, so
        // the picker opens when the list arrives.
        mPresenter.requestArea(false);
    }

    @Override
    public void onBackPressed() {
        // With no loaded profile there is nothing to lose, so the activity closes directly.
        if (oAuthorInfoBean != null) {
            // Change detection works on the serialized form. Any field that differs between
            // snapshot and working copy, a new avatar URL included, makes the strings unequal and
            // brings up the discard confirmation.
            if (GsonUtils.parseString(oAuthorInfoBean).equals(GsonUtils.parseString(newAuthorInfoBean))) {
                finish();
            } else {
                SelectDialog.newInstance("确定要放弃更新资料么？", "取消", "确认", null, new SelectDialog.DialogRightOnClickListener() {
                    @Override
                    public void rightClick() {
                        finish();
                    }
                }).show(getSupportFragmentManager(), "search_follow");
            }
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request is handled here, and its result is only logged. No photo is
        // taken from this callback, so after granting, the capture starts from the selector again.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.d("===1", "许可是在请求后授予的");
            } else {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    LogUtils.d("===1", "请求后不授予许可");
                } else {
                    LogUtils.d("===1", "请求后不授予许可,且不再询问");
                }
            }
        }
    }

    /**
     * Request codes that route results: camera permission, gallery pick, camera capture and crop,
     * in that order.
     */
    public final static int REQUEST_CAMERA = 2101;
    public final static int PICK_IMAGE_REQUEST_CODE = 2102;
    public final static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 2103;// 请求码:拍照
    public final static int CROP_IMAGE_REQUEST_CODE = 2104;// 请求码:裁剪图片
    /**
     * Set in takePhoto and kept across recreation by onSaveInstanceState, since the camera result
     * may arrive in a new instance of this activity.
     */
    private Uri fileUri;// 拍照文件存储路径

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 根据请求码和响应码判断图片信息
        if (CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            // A camera that fills EXTRA_OUTPUT usually returns no Intent or one without a
            // thumbnail, which means the photo is in fileUri and goes to cropping. A returned
            // thumbnail is only compressed and shown; nothing is uploaded on that path.
            if (data != null && data.hasExtra("data")) {// 返回了缩略图时直接压缩显示
                avatarImg.setImageBitmap(PictureUtil.simpleCompress2(data.getParcelableExtra("data")));
            } else {
                // 照片已写入 fileUri，进行裁剪
                cropImage(fileUri);
            }
        } else if (requestCode == PICK_IMAGE_REQUEST_CODE) {
            // 选择照片
            if (Activity.RESULT_OK == resultCode) {
                // 裁剪图片
                cropImage(data.getData());
            }
        } else if (requestCode == CROP_IMAGE_REQUEST_CODE) {
            // 裁剪图片
            if (Activity.RESULT_OK == resultCode) {
                // Uploads the fixed crop file. The shown avatar and the stored URL change only
                // once updateFileSuccess returns the new URL.
                updatePicture(imageUri);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, the capture path is lost if the activity is destroyed while the camera is
        // in front, and cropImage would receive a null Uri.
        outState.putParcelable("fileUri", fileUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the capture path before onActivityResult delivers the camera result.
        fileUri = savedInstanceState.getParcelable("fileUri");
    }

    /**
     * Opens the camera only when CAMERA is already granted. Otherwise it requests CAMERA under
     * REQUEST_CAMERA and returns, leaving onRequestPermissionsResult to log the outcome. Both SDK
     * branches make the same check through different helpers.
     */
    public void checkPhotoPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            int checkCallPhonePermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                //开始请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                return;
            } else {
                takePhoto();
            }
        } else {
            int checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                return;
            } else {
                takePhoto();
            }
        }
    }

    /**
     * Returns true when storage writes are allowed, which the avatar flow needs because captures
     * and crops are written under filePath. Below API 23 runtime permissions do not apply, so it
     * returns true at once.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionStrings = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionStrings.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissionStrings.size() == 0) {
                return true;
            } else {
                // Requests the missing permission and returns false, so this avatar tap ends here;
                // the source selector appears on a later tap once the permission is held.
                ActivityCompat.requestPermissions(this, permissionStrings.toArray(new String[]{}), 303);
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * 拍照
     */
    private void takePhoto() {
        // The camera app writes the full-size photo to EXTRA_OUTPUT, which onActivityResult then
        // passes to cropImage.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // fileUri must be set before the camera starts, since onActivityResult crops whatever it
        // points to.
        fileUri = Uri.fromFile(getOutputMediaFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * 创建用于保存图片的文件
     */
    private File getOutputMediaFile() {
        // Returns null when the directory cannot be created. Otherwise each call gives a new name
        // built from the current time: IMG_, then the yyyyMMdd_HHmmss pattern below, then .jpg.
        File storageDir = null;
        try {
            storageDir = new File(filePath);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        if (storageDir != null) {
            if (!storageDir.exists()) {
                if (!storageDir.mkdirs()) {
                    return null;
                }
            }
        } else {
            return null;
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return new File(storageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
    }

    /**
     * 裁剪图片方法实现
     *
     */
    private void cropImage(Uri uri) {
        // The crop output imageUri lives in this directory, so the directory is created first if
        // missing.
        File vmoileFile = new File(filePath);
        if (!vmoileFile.exists()) {
            vmoileFile.mkdirs();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 320);
        intent.putExtra("aspectY", 320);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 320);
        // Equal aspect values of 320 and 320 give a 1:1 square selection, and outputX and outputY
        // size the result to 320 by 320 pixels.
        intent.putExtra("outputY", 320);

        // These extras ask the crop tool to scale the selection to the output size, enlarging
        // sources smaller than 320 pixels.
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // 裁剪结果不通过data获取，而是写入MediaStore.EXTRA_OUTPUT指定的Uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);//不需要返回
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The result comes back under CROP_IMAGE_REQUEST_CODE, where onActivityResult uploads
        // imageUri.
        startActivityForResult(intent, CROP_IMAGE_REQUEST_CODE);
    }

    /**
     * 上传裁剪后的头像
     */
    private void updatePicture(Uri uri) {
        mPresenter.updateAvatarFile(uri.getPath());
    }

    private void showLogout() {
        SelectDialog.newInstance("确认退出登录？", "取消", "确认", null, new SelectDialog.DialogRightOnClickListener() {
            @Override
            public void rightClick() {
                // Logout runs only after confirmation; local state is cleared in logoutSuccess.
                mPresenter.logout();
            }
        }).show(getSupportFragmentManager(), "search_follow");
    }

    /**
     * One handler serves all bound views, branching on the view id. Edit branches check isAudit
     * first, and those that write into newAuthorInfoBean also wait for the profile to load.
     */
    @OnClick({R.id.iv_my_info_back, R.id.tv_my_info_save, R.id.ll_my_info_sex, R.id.iv_my_info_avatar, R.id.iv_my_info_type,
            R.id.ed_my_info_name, R.id.tv_my_info_name, R.id.tv_my_info_des, R.id.ed_my_info_des, R.id.ll_my_info_area,
            R.id.ll_my_info_age, R.id.ed_my_info_mail, R.id.ll_my_info_change_pwd, R.id.tv_my_info_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_my_info_back:
                onBackPressed();
                break;
            case R.id.tv_my_info_save:
                if (isAudit) {
                    return;
                }
                // When nothing changed there is nothing to submit, so save just closes. The name
                // rule is checked again here because the text watcher only shows a toast and still
                // stores short names.
                if (!GsonUtils.parseString(oAuthorInfoBean).equals(GsonUtils.parseString(newAuthorInfoBean))) {
                    if (nameEdit.getText().toString().trim().length() < 2) {
                        UIUtils.showToast("昵称最少2个字");
                        return;
                    }
                    // On success, updateInfoSuccess closes the screen; on failure, updateInfoFail
                    // shows the message and the edits remain.
                    mPresenter.updateMyInfo(newAuthorInfoBean);
                } else {
                    finish();
                }
                break;
            case R.id.iv_my_info_avatar:
                if (isAudit || newAuthorInfoBean == null) {
                    return;
                }
                // Storage permission is checked before the source selector opens; if it had to be
                // requested, this tap ends.
                if (!checkPermission()) {
                    return;
                }

                // The first option opens the gallery picker and the second goes through the camera
                // permission check; both reach cropImage through onActivityResult.
                SelectorFragment.newInstance("本机相册", "拍照", new SelectorFragment.Selector1Listener() {
                    @Override
                    public void selector1() {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(photoPickerIntent, PICK_IMAGE_REQUEST_CODE);
                    }
                }, new SelectorFragment.Selector2Listener() {
                    @Override
                    public void selector2() {
                        checkPhotoPermission();
                    }
                }).show(getSupportFragmentManager(), "selector_sex");
                break;
            case R.id.ll_my_info_sex:
                if (isAudit || newAuthorInfoBean == null) {
                    return;
                }
                // Writes m or f into the working copy, the same codes getMyInfoSuccess maps back
                // to labels.
                SelectorFragment.newInstance("男", "女", new SelectorFragment.Selector1Listener() {
                    @Override
                    public void selector1() {
                        sexTv.setText("男");
                        newAuthorInfoBean.authorSex = "m";
                    }
                }, new SelectorFragment.Selector2Listener() {
                    @Override
                    public void selector2() {
                        sexTv.setText("女");
                        newAuthorInfoBean.authorSex = "f";
                    }
                }).show(getSupportFragmentManager(), "selector_sex");
                break;
            case R.id.tv_my_info_des:
                if (isAudit) {
                    return;
                }
                // Tapping the label moves focus to the field, puts the caret after the last
                // character and opens the keyboard.
                desEdit.requestFocus();
                desEdit.findFocus();
                desEdit.setSelection(desEdit.getText().length());
                desEdit.setCursorVisible(true);
                UIUtils.showKeyboard(desEdit);
                break;
            case R.id.ed_my_info_des:
                if (isAudit) {
                    return;
                }
                desEdit.setCursorVisible(true);
                break;
            case R.id.ll_my_info_area:
                if (isAudit || newAuthorInfoBean == null) {
                    return;
                }
                // With no cached list, the area is requested with true, so getAreaSuccess opens
                // the picker when the list arrives. Otherwise the cached list is shown at once.
                if (areaBeanList == null) {
                    mPresenter.requestArea(true);
                } else {
                    showArea();
                }
                break;
            case R.id.tv_my_info_name:
                if (isAudit) {
                    return;
                }
                nameEdit.requestFocus();
                nameEdit.findFocus();
                nameEdit.setSelection(nameEdit.getText().length());
                nameEdit.setCursorVisible(true);
                UIUtils.showKeyboard(nameEdit);
                break;
            case R.id.ed_my_info_name:
                if (isAudit) {
                    return;
                }
                nameEdit.setCursorVisible(true);
                break;
            case R.id.ll_my_info_age:
                if (isAudit || newAuthorInfoBean == null) {
                    return;
                }
                showAge();
                break;
            case R.id.iv_my_info_type:
                break;
            case R.id.ed_my_info_mail:
                if (isAudit) {
                    return;
                }
                mailEdit.setCursorVisible(true);
                break;
            case R.id.ll_my_info_change_pwd:
                // The snapshot is needed for the phone check, so this tap does nothing before the
                // profile loads.
                if (oAuthorInfoBean == null) {
                    break;
                }
                // Without a phone number on file, the password cannot be changed here, and the
                // toast sends the user to the third-party login platform instead.
                if (TextUtils.isEmpty(oAuthorInfoBean.authorPhone)) {
                    UIUtils.showToast("请到第三方登录平台修改密码");
                } else {
                    goActivity(ChangePwdActivity.class);
                }
                break;
            case R.id.tv_my_info_logout:
                showLogout();
                break;
        }
    }

    @Override
    public void getMyInfoSuccess(AuthorInfoBean authorInfoBean) {
        // Status 0 marks a pending change. The profile fields are overwritten with the values in
        // totalBean.newInfo, the type icon is shown and editing is locked.
        dismissLoading();
        //审核状态
        if (authorInfoBean.status == 0) {
            authorInfoBean.authorAvatar = authorInfoBean.totalBean.newInfo.authorAvatar;
            authorInfoBean.authorName = authorInfoBean.totalBean.newInfo.authorName;
            authorInfoBean.authorSex = authorInfoBean.totalBean.newInfo.authorSex;
            authorInfoBean.authorBirth = authorInfoBean.totalBean.newInfo.authorBirth;
            authorInfoBean.authorDescribe = authorInfoBean.totalBean.newInfo.authorDescribe;
            authorInfoBean.authorArea = authorInfoBean.totalBean.newInfo.authorArea;
            authorInfoBean.authorEmail = authorInfoBean.totalBean.newInfo.authorEmail;
            ivMyInfoType.setVisibility(View.VISIBLE);
            isAudit = true;
            // Turning off focusability keeps the three text fields from taking input while under
            // review.
            nameEdit.setFocusable(false);
            desEdit.setFocusable(false);
            mailEdit.setFocusable(false);
        }

        // Blank fields become "" so the two copies start out matching. The text watchers fire on
        // the setText calls below and store trimmed text, so the working copy still matches the
        // snapshot when nothing is edited.
        if (TextUtils.isEmpty(authorInfoBean.authorAvatar)) {
            authorInfoBean.authorAvatar = "";
        }

        if (TextUtils.isEmpty(authorInfoBean.authorName)) {
            authorInfoBean.authorName = "";
        }

        if (TextUtils.isEmpty(authorInfoBean.authorSex)) {
            authorInfoBean.authorSex = "";
        }

        if (TextUtils.isEmpty(authorInfoBean.authorDescribe)) {
            authorInfoBean.authorDescribe = "";
        }

        if (TextUtils.isEmpty(authorInfoBean.authorArea)) {
            authorInfoBean.authorArea = "";
        }

        if (TextUtils.isEmpty(authorInfoBean.authorEmail)) {
            authorInfoBean.authorEmail = "";
        }

        // Each copy is made by a JSON round trip, so the two are separate objects and edits to the
        // working copy leave the snapshot as loaded.
        oAuthorInfoBean = GsonUtils.parse(GsonUtils.parseString(authorInfoBean), AuthorInfoBean.class);
        newAuthorInfoBean = GsonUtils.parse(GsonUtils.parseString(authorInfoBean), AuthorInfoBean.class);


        GlideUtils.loadRound(mContext, oAuthorInfoBean.authorAvatar, avatarImg);
        nameEdit.setText(oAuthorInfoBean.authorName);

        // Sex codes map to labels: n is unknown, m is male and f is female; anything else, or
        // blank, shows nothing.
        if (TextUtils.isEmpty(oAuthorInfoBean.authorSex)) {
            sexTv.setText("");
        } else {
            if (oAuthorInfoBean.authorSex.equals("n")) {
                sexTv.setText("未知");
            } else {
                if (oAuthorInfoBean.authorSex.equals("m")) {
                    sexTv.setText("男");
                } else {
                    if (oAuthorInfoBean.authorSex.equals("f")) {
                        sexTv.setText("女");
                    } else {
                        sexTv.setText("");
                    }
                }
            }
        }

        desEdit.setText(oAuthorInfoBean.authorDescribe);

        String area = oAuthorInfoBean.authorArea;
        if (!TextUtils.isEmpty(area)) {
            // Example: "A B" becomes "A | B", while a value already containing " | " is left as
            // is.
            if (area.contains(" ") && !area.contains(" | ")) {
                area = area.replace(" ", " | ");
            }
        }
        areaTv.setText(area);

        // Birth is stored as a long and shown through UIUtils.getBirthTimeStr; showAge parses that
        // same string back.
        ageTv.setText(UIUtils.getBirthTimeStr(oAuthorInfoBean.authorBirth));
        mailEdit.setText(oAuthorInfoBean.authorEmail);
        // Carets stay hidden until a field or its label is tapped.
        nameEdit.setCursorVisible(false);
        desEdit.setCursorVisible(false);
        mailEdit.setCursorVisible(false);

    }

    @Override
    public void getMyInfoFail() {
        dismissLoading();
    }

    @Override
    public void getAreaSuccess(List<AreaBean> adBeanList, boolean isShow) {
        // The list is cached even when not shown, so later taps on the area row open the picker
        // directly.
        this.areaBeanList = adBeanList;
        if (isShow) {
            showArea();
        }
    }

    @Override
    public void updateFileSuccess(String thumb) {
        // Storing the returned URL makes the working copy differ from the snapshot, so the next
        // save submits the new avatar.
        newAuthorInfoBean.authorAvatar = thumb;
        GlideUtils.loadRound(mContext, thumb, avatarImg);
    }

    @Override
    public void updateFileFail() {
        UIUtils.showToast("头像上传失败");
    }

    @Override
    public void updateInfoSuccess() {
        // Posted sticky so that subscribers registering after this activity closes still receive
        // the refreshed login info.
        EventBus.getDefault().postSticky(new RefreshLoginInfoEvent(LoginManager.getLoginInfo()));
        UIUtils.showToastLong("提交成功请等待审核");
        finish();
    }

    @Override
    public void updateInfoFail(String msg) {
        UIUtils.showToast(msg);
    }

    /**
     * The picked name is stored as is, without the " | " rewriting applied on load.
     */
    private void showArea() {
        AreaFragment.newInstance(areaBeanList, new AreaFragment.SelectorAreaListener() {
            @Override
            public void area(String name) {
                newAuthorInfoBean.authorArea = name;
                areaTv.setText(name);
            }
        }).show(getSupportFragmentManager(), "area");
    }

    private void showAge() {
        // These defaults are used when no birth date is set or the shown string does not split
        // into three parts on "-".
        int year = 1995;
        int month = 1;
        int day = 1;

        String birthTimeStr = UIUtils.getBirthTimeStr(newAuthorInfoBean.authorBirth);
        if (!TextUtils.isEmpty(birthTimeStr)) {
            if (birthTimeStr.contains("-")) {
                String[] split = birthTimeStr.split("-");
                if (split.length == 3) {
                    // The three parts are read as year, month and day, in that order.
                    year = Integer.valueOf(split[0]);
                    month = Integer.valueOf(split[1]);
                    day = Integer.valueOf(split[2]);
                }
            }
        }
        // DatePickerDialog counts months from 0, so the parsed month is passed as month - 1 and
        // onDateSet adds 1 back. Example: March arrives as monthOfYear 2 and is written as 3.
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(MyInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picked date is turned back into a long, and the label is refreshed from that
                // stored value.
                newAuthorInfoBean.authorBirth = UIUtils.getBirthTimeLong(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                ageTv.setText(UIUtils.getBirthTimeStr(newAuthorInfoBean.authorBirth));
            }
        }, year, month - 1, day);
        mDatePickerDialog.show();
    }

    @Override
    public void logoutSuccess() {
        // Clears the cached login and profile, then notifies other screens through EventBus: null
        // login info, cleared red-dot flags for system, comment and like, and the login event
        // carrying 0L.
        LoginManager.setLoginInfo(null);
        MyInfoManager.setMyInfo(null);
        EventBus.getDefault().post(new RefreshLoginInfoEvent(null));
        EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_SYS, false));
        EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_COMMENT, false));
        EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_LIKE, false));
        EventBus.getDefault().post(new RefreshJMLoginEvent(0L));
        // Ends the analytics session for this user before closing.
        SensorsDataAPI.sharedInstance().logout();
        finish();
    }
}
