/*
 * Edits the user's profile. The sex row opens a two-item wheel in a dialog, and the avatar row
 * asks for camera permission, then lets the user pick or shoot a photo that TakePhoto crops and
 * compresses. A taken photo goes from takeSuccess to postFile, which uploads it and keeps the
 * returned path in avatarPath. The save control sends nickname, sex and that avatar path, and on
 * success replaces both the locally stored person and the application's copy. Lifecycle and
 * permission callbacks are passed to the lazily created TakePhoto instance so it can keep its
 * state and resume after permission answers.
 */
package com.taltetra.www.baping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.log.KLog;
import com.base.gaom.baselib.permission.PermissionRequest;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.CityAreaData;
import com.taltetra.www.data.ImgBean;
import com.taltetra.www.data.PersonInfoORM;
import com.taltetra.www.db.PersoninfoDao;
import com.taltetra.www.net.HttpService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.PostRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

public class PersonInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Log tag taken from the TakePhoto library's activity class, so takeFail and takeCancel
     * messages appear under that name.
     */
    private static final String TAG = TakePhotoActivity.class.getName();
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    CircleImageView circleImageView;
    EditText name;
    EditText tel;
    TextView sex;
    /**
     * Rebuilt in setprofile from the application's stored person plus the new name and avatar.
     */
    PersonInfoORM userORM;
    private static final String fileName = "chengshi22.json";
    CityAreaData cityAreaData;
    /**
     * Kept only when TakePhoto's permission check answers WAIT, so onRequestPermissionsResult can
     * resume that pending call.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    /**
     * Index reported by the sex wheel; it is set back to 0 each time the sex dialog or an area
     * list is opened.
     */
    int selectedIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        setTitle("编辑个人资料");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sexrl:
                selectedIndex = 0;
                @SuppressLint("InflateParams") View textEntryView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
                WheelView wheelView = textEntryView.findViewById(R.id.wheel_view_wv);
                wheelView.setOffset(2);
                wheelView.setItems(Arrays.asList("男", "女"));
                wheelView.setSeletion(0);
                wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // Writes to the activity field, since the parameter of the same name hides
                        // it.
                        PersonInfoActivity.this.selectedIndex = selectedIndex;
                    }
                });
                new AlertDialog.Builder(this)
                        .setTitle("请选择")
                        .setView(textEntryView)
                        .setPositiveButton("确定", (dialog, i) -> {
                            KLog.e("onClick", "i=" + selectedIndex);
                            // Any index of 2 or more is reduced by 2, matching the wheel offset
                            // set above. An index of 3 becomes 1 and sets "女", while 0 or 1 are
                            // used as they are, so confirming without scrolling gives "男".
                            if (selectedIndex - 2 >= 0) {
                                selectedIndex = selectedIndex - 2;
                            }
                            if (selectedIndex == 0) {
                                sex.setText("男");
                            } else if (selectedIndex == 1) {
                                sex.setText("女");
                            }
                        })
                        .show();
                break;
            case R.id.headrl:
                // The photo flow starts only after the camera permission callback succeeds; on
                // failure nothing happens.
                PermissionRequest.requestPermission321CAMERA(this, new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        // Each attempt targets a new file under temp in external storage, named by
                        // the current time in milliseconds; the folder is created on first use.
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        Uri imageUri = Uri.fromFile(file);
                        // Compression and options are set before the popup shows, so both the
                        // gallery and camera paths crop and compress the same way before reporting
                        // to takeSuccess.
                        configCompress(takePhoto);
                        configTakePhotoOption(takePhoto);
                        new PopWindow.Builder(PersonInfoActivity.this)
                                .setStyle(PopWindow.PopWindowStyle.PopUp)
                                .addItemAction(new PopItemAction("打开相册", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                                    }
                                }))
                                .addItemAction(new PopItemAction("相机拍照", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                                    }
                                }))
                                .addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel))
                                .create().show();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                break;
            case R.id.fl_up:
                // avatarPath is only set after a successful avatar upload, so this also requires an
                // uploaded picture, not just a name and sex.
                if (TextUtils.isEmpty(avatarPath) || TextUtils.isEmpty(name.getText().toString()) || TextUtils.isEmpty(sex.getText().toString())) {
                    showToast("请填写完整信息!");
                    return;
                }
                setprofile();
                break;
            // The province, city and district rows fill stringList with names for one level and
            // set listLevel. Provinces come from shengList, while city and district entries are
            // kept only when their pid matches pid or cid respectively.
            case R.id.shengRL:
                if (shengList.size() == 0) return;
                selectedIndex = 0;
                stringList.clear();
                for (int i = 0; i < shengList.size(); i++) {
                    stringList.add(shengList.get(i).getName());
                }
                listLevel = 0;
                break;
            case R.id.shiRL:
                if (shiList.size() == 0) return;
                selectedIndex = 0;
                stringList.clear();
                for (int i = 0; i < shiList.size(); i++) {
                    // An empty pid ends the handler at once, leaving stringList cleared and
                    // listLevel unchanged; the district case does the same with cid.
                    if (TextUtils.isEmpty(pid)) return;
                    if (shiList.get(i).getPid().equals(pid)) {
                        stringList.add(shiList.get(i).getName());
                    }
                }
                listLevel = 1;
                break;

            case R.id.quRL:
                if (quList.size() == 0) return;
                selectedIndex = 0;
                stringList.clear();
                for (int i = 0; i < quList.size(); i++) {
                    if (TextUtils.isEmpty(cid)) return;
                    if (quList.get(i).getPid().equals(cid)) {
                        stringList.add(quList.get(i).getName());
                    }
                }
                listLevel = 2;
                break;
        }
    }

    /**
     * Ids of the chosen province, city and district; city entries are filtered by pid and district
     * entries by cid.
     */
    String pid = "";
    String cid = "";
    String did = "";

    /***
     * <p>
     * 当前选择的列表层级：0 省，1 市，2 区
     * </p>
     */
    int listLevel = 0;

    /**
     * data holds every area record and the three level lists hold records per level. stringList
     * holds the names shown for whichever level listLevel points at.
     */
    List<CityAreaData.RECORDSBean> data = new ArrayList<>();
    List<CityAreaData.RECORDSBean> shengList = new ArrayList<>();
    List<CityAreaData.RECORDSBean> shiList = new ArrayList<>();
    List<CityAreaData.RECORDSBean> quList = new ArrayList<>();
    List<String> stringList = new ArrayList<>();

    /***
     * <p>
     * 从所有数据中筛选出省级（pid 为 0）
     * </p>
     */
    private void allCategoriesRequest() {
        // A record whose pid is "0" has no parent, so it counts as a province.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getPid().equals("0")) {
                shengList.add(data.get(i));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and handed the saved state before the base onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results go to TakePhoto first, which then calls takeSuccess, takeFail
        // or takeCancel on this listener.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets TakePhoto resume or drop the call saved in invokeParam once the user answers the
        // permission request.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Created once on first use. The invocation handler wraps the implementation so each TakePhoto
     * call is checked through invoke before it runs.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed image path is taken, and uploading starts at once.
        absolutePath = result.getImage().getCompressPath();
        Log.e("gaom ", "s=absolutePath=" + absolutePath);
        postFile(absolutePath);
    }

    String absolutePath;
    String avatarPath;

    /**
     * Shows progress, then checks the file: a missing file, or one over 50 MB (52,428,800 bytes),
     * ends with the dialog dismissed and no request. Otherwise it sends a multipart post with the
     * token and the image, tagged with this activity.
     */
    private void postFile(String path) {
        showProgressDialog1();
        final File file = new File(path);
        if (!file.exists()) {
            dismissDialog();
            return;
        }
        if (file.length() > 50 * 1024 * 1024) {
            dismissDialog();
            showToast("文件大于50M!");
            return;
        }
        final PostRequest postRequest = OkGo.<Object>post(HttpService.uploadImg)
                .tag(this)
                .isMultipart(true)
                .params("token", getToken())
                .params("img", file);
        postRequest.execute(new AbsCallback<Object>() {
            @Override
            public Object convertResponse(Response response) throws Throwable {
                try {
                    Gson gson = new Gson();
                    ResponseBody body = response.body();
                    String strResult = body.string();
                    ImgBean imgBean = gson.fromJson(strResult, ImgBean.class);
                    if (imgBean == null || imgBean.getCode() != 100) {
                        dismissDialog();
                        runOnUiThread(() -> {
                            showToast("上传图片失败!");
                        });
                    } else {
                        dismissDialog();
                        runOnUiThread(() -> {
                            avatarPath = imgBean.getData();
                            KLog.e("gaom Aurl = " + avatarPath);
                            // HttpService.IMG is prefixed only for display; setprofile sends
                            // avatarPath exactly as the server returned it.
                            GlideUtil.getInstance().loadImage(circleImageView, HttpService.IMG + avatarPath);
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog();
                }
                return null;
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Object> response) {
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<Object> response) {
                super.onError(response);
                showToast("上传图片失败,请检查网络!");
                dismissDialog();
            }
        });
    }

    /** Sends the name, sex and uploaded avatar; on success the stored person takes the new name and avatar. */
    private void setprofile() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("nickname", name.getText().toString());
        maps.put("avatar", avatarPath);
        // Gender is sent as "0" for "女" and "1" for any other text, which, given the check in
        // onClick, means "男".
        maps.put("gender", sex.getText().toString().equals("女") ? "0" : "1");
        post(HttpService.setprofile, maps, true, new BaseSingleObserver<String>() {
            @Override
            protected void onSucceed(String data) {
                dismissDialog();
                // The new record keeps the stored mobile, score, token, user id and expiry, and
                // takes the new name and avatar. The table is emptied before adding it so it holds
                // one person, and the application copy is swapped to match.
                PersonInfoORM person = RWMApplication.getInstance().getPersoninfoORM();
                userORM = new PersonInfoORM(person.getMobile(), name.getText().toString(), avatarPath, person.getScore(),
                        person.getToken(), person.getUser_id(), person.getExpires_in());
                PersoninfoDao personinfoDao = new PersoninfoDao(mContext);
                personinfoDao.deleteAll();
                personinfoDao.add(userORM);
                RWMApplication.getInstance().setPersonInfoORM(userORM);
                showToast("保存成功");
                finish();
            }

            @Override
            protected void onErrorFailure(String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            protected void onStart() {
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks TakePhoto's PermissionManager whether the method may run. A WAIT answer means a
        // request is pending, so the parameter is kept for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);//使用TakePhoto自带相册
        builder.setCorrectImage(true);//纠正拍照的图片旋转角度
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 是否使用压缩
     */
    private void configCompress(TakePhoto takePhoto) {
        // Compression is first turned off, then turned on with Luban settings: at most 800 by 800
        // pixels and 100 KB (102,400 bytes), without keeping the raw image.
        takePhoto.onEnableCompress(null, false);
        int maxSize = 100 * 1024;
        LubanOptions option = new LubanOptions.Builder().setMaxHeight(800).setMaxWidth(800).setMaxSize(maxSize).create();
        CompressConfig config = CompressConfig.ofLuban(option);
        config.enableReserveRaw(false);
        takePhoto.onEnableCompress(config, true);
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // An 800 by 800 aspect gives a square crop, done by TakePhoto's own cropper.
        builder.setAspectX(800).setAspectY(800);
        builder.setWithOwnCrop(true);//使用TakePhoto自带裁剪
        return builder.create();
    }

    /**
     * Reads the area JSON file on a background thread and parses it into cityAreaData. The result
     * is only stored, so anything reading cityAreaData must wait until the thread has finished.
     */
    class DataThread extends Thread {
        @Override
        public void run() {
            String json = AppJsonFileReader.getJson(PersonInfoActivity.this, fileName);
            cityAreaData = AppJsonFileReader.setListData(json, CityAreaData.class);
        }
    }
}
