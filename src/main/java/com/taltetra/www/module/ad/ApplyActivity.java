/*
 * Lets a merchant apply to join by collecting promoter and merchant numbers, shop and owner names,
 * a map location, a set of chosen areas and two uploaded images, then posting them. On success it
 * replaces the stored user record. Image handling goes through TakePhoto: a button click sets type
 * (0 shop photo, 1 licence), takeSuccess keeps the compressed path in absolutePath, and postFile
 * uploads it, storing the server's reply in photoUrl or licenceUrl. Location and area choices come
 * back through onActivityResult. TakePhoto is created in onCreate before super.onCreate and must
 * also receive activity results, saved state and permission results.
 */
package com.taltetra.www.module.ad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.amap.api.maps2d.model.LatLng;
import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.log.KLog;
import com.base.gaom.baselib.permission.PermissionRequest;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.AlbumUpLoadPicBean;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.data.QuData;
import com.taltetra.www.data.UserORM;
import com.taltetra.www.db.UserDao;
import com.taltetra.www.function.html5.WebActivity;
import com.taltetra.www.module.map.AmapActivity;
import com.taltetra.www.module.map.SelectAreaActivity;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.view.HighlightTextView;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 申请入驻
 */
public class ApplyActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Assigned by ApplyActivity$$ViewInjector when onCreate calls ButterKnife.inject. They stay
     * null until then.
     */
    SwitchButton sb_persionaere;
    ImageView ivCheck;
    TextView iv_loc;
    EditText etTuiguangId;
    EditText etMerchantId;
    EditText etShopName;
    EditText etName;
    TextView tvArea;
    TextView tvNum;
    ImageView ivShagnjia;
    ImageView ivZhizhao;
    HighlightTextView highlighttextView;

    /**
     * photoUrl holds the server's reply for the shop photo (type 0) and licenceUrl the one for the
     * licence (type 1). Submit refuses to send until both are non-empty.
     */
    String photoUrl;
    String licenceUrl;

    //咨询电话
    private final String TEL = "400-000-0000";

    //我的定位
    private LatLng myLocation = null;
    //获取的城市编码
    String city_code;

    //协议选框
    boolean isChecked = true;

    //拍照功能
    private TakePhoto takePhoto;
    /**
     * Borrows TakePhotoActivity's class name, and is used only as the log tag in takeFail and
     * takeCancel.
     */
    private static final String TAG = TakePhotoActivity.class.getName();
    /**
     * Set by invoke only when the permission check answers WAIT. It is then handed back in
     * onRequestPermissionsResult so TakePhoto can resume the pending call.
     */
    private InvokeParam invokeParam;

    //0为门牌 1为执照
    int type = 0;

    @Override
    protected void initViews() {
        // Registers a click style keyed on TEL. Tapping it asks for the call-phone permission and,
        // once granted, opens the dialer prefilled with TEL without placing the call. A refusal
        // does nothing. The colour style is given the range 13 to 25.
        highlighttextView.addContent("编号由推广员填写，请致电 400-000-0000，推广员免费上门，3分钟入驻门口好店，对接电商客源，实现营收翻倍！").addClickStyleByKey(new HighlightTextView.OnHighlightClickListener() {
            @Override
            public void onTextClick(int position, View view) {
                //拨打电话
                PermissionRequest.requestPermissionCALL_PHONE(ApplyActivity.this, new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + TEL));
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        }, true, TEL)
                .addFontColorStyle(ContextCompat.getColor(this, R.color.haodian_blue),
                        13, 25)
                .build();

        // Ties the status bar to the toolbar with dark icons. The matching destroy call is in
        // onDestroy.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();

        setTitle("申请入驻");

        // The checks run in a fixed order and stop at the first failure with a toast, so the user
        // sees one message at a time. apply runs only when all of them pass.
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isChecked) {
                    showToast("请同意并勾选门口好店商家协议!");
                    return;
                }

                if (TextUtils.isEmpty(etTuiguangId.getText().toString())) {
                    showToast("请输入推广人员编号!");
                    return;
                }

                if (TextUtils.isEmpty(etMerchantId.getText().toString())) {
                    showToast("请输入商家编号!");
                    return;
                }

                // A merchant number only needs to be at least ten characters. "123456789" is
                // rejected, while "1234567890" passes.
                if (etMerchantId.getText().toString().length() < 10) {
                    showToast("请输入正确的商家编号!");
                    return;
                }

                if (TextUtils.isEmpty(etShopName.getText().toString())) {
                    showToast("请填写店铺名称!");
                    return;
                }

                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请填写姓名!");
                    return;
                }

                // tvNum holds the count text returned by the area screen. Empty or "0" means no
                // area was chosen.
                if (TextUtils.isEmpty(tvNum.getText().toString()) || tvNum.getText().toString().equals("0")) {
                    showToast("请选择小区!");
                    return;
                }

                // Both fields are filled only by a successful upload reply, so either upload
                // failing blocks submission.
                if (TextUtils.isEmpty(photoUrl) || TextUtils.isEmpty(licenceUrl)) {
                    showToast("请上传图片!");
                    return;
                }

                // myLocation is set only when the map screen returns a result.
                if (myLocation == null) {
                    showToast("请选择店铺所在位置!");
                    return;
                }

                apply();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTakePhoto creates the instance lazily here. The click handlers later use the
        // takePhoto field directly and rely on this call having made it non-null.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The bound fields remain null until this call returns.
        ButterKnife.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply;
    }

    /**
     * Returns true when either provider is enabled. With GPS off and network location on it
     * returns true, so the settings dialog appears only when both are off.
     */
    public boolean CheckAPSService() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络(3G/2G)确定的位置(也称作AGPS，辅助GPS定位)
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * Reached through the listeners set in ApplyActivity$$ViewInjector, and dispatches on the
     * clicked view's id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            //选择小区
            case R.id.jianjie_rl:
                // Opening the area screen needs both the location permission and an enabled
                // provider. The previous QuData is sent back as "info" only when it has a list.
                // The request code is 122, but onActivityResult recognises the area reply by its
                // "info" extra, not by this code.
                PermissionRequest.requestPermission321LOCATION(this, new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        if (CheckAPSService()) {
                            Intent inte = new Intent(ApplyActivity.this, SelectAreaActivity.class);
                            if (datas != null) {
                                if (datas.getDataList() != null) {
                                    inte.putExtra("info", datas);
                                }
                            }
                            startActivityForResult(inte, 122);
                        } else {
                            // The dialog only opens the location settings. Nothing reacts on
                            // return, so the user has to tap again.
                            new AlertDialog.Builder(ApplyActivity.this).setMessage("请打开GPS定位服务!").setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(i);
                                }
                            }).show();
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                break;
            //定位
            case R.id.loc_rl:
                PermissionRequest.requestPermission321LOCATION(this, new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        if (CheckAPSService()) {
                            // Opens the map picker with request 102. onActivityResult accepts its
                            // reply only when it comes back with result code 202.
                            Intent inte = new Intent(ApplyActivity.this, AmapActivity.class);
                            startActivityForResult(inte, 102);
                        } else {
                            new AlertDialog.Builder(ApplyActivity.this).setMessage("请打开GPS定位服务!").setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(i);
                                }
                            }).show();
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                break;
            //打开商家协议
            case R.id.xieyi:
                Intent intent = new Intent(ApplyActivity.this, WebActivity.class);
                intent.putExtra("url", "https://merchant.example/public/static/html/agreement.html");
                // The title extra is a single space.
                intent.putExtra("title", " ");
                startActivity(intent);
                break;
            //勾选协议
            case R.id.ll_check:

                // isChecked starts true, so the first tap clears it and shows icon_red_check.
                // Submission is refused while it is false.
                if (isChecked) {
                    isChecked = false;
                    ivCheck.setImageResource(R.drawable.icon_red_check);
                } else {
                    isChecked = true;
                    ivCheck.setImageResource(R.drawable.icon_red_check_true);
                }

                break;
            //商家照片
            case R.id.btn_dpzp:
                PermissionRequest.requestPermission321CAMERA(this, new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onSuccessful() {

                        // type must be set before the picker opens, because takeSuccess reads it
                        // only after the result arrives.
                        type = 0;
                        //获取File
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");

                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        //Uri
                        final Uri imageUri = Uri.fromFile(file);

                        //压缩
                        configCompress(takePhoto);
                        //拍照选项
                        configTakePhotoOption(takePhoto);

                        //相机相册
                        new PopWindow.Builder(ApplyActivity.this)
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
                                .create()
                                .show();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                break;
            //营业执照
            case R.id.btn_yyzz:
                PermissionRequest.requestPermission321CAMERA(this, new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onSuccessful() {

                        // Same flow as the shop photo button; only the type value differs, which
                        // sends the upload to the licence endpoint.
                        type = 1;
                        //获取File
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");

                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        //Uri
                        final Uri imageUri = Uri.fromFile(file);

                        //压缩
                        configCompress(takePhoto);
                        //拍照选项
                        configTakePhotoOption(takePhoto);

                        //相机相册
                        new PopWindow.Builder(ApplyActivity.this)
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
                                .create()
                                .show();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                break;
            default:
                break;

        }

    }

    /**
     * Tells TakePhoto to use its own gallery and to correct the image. Both picker buttons call
     * this.
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void configCompress(TakePhoto takePhoto) {

        // Compression is switched off with a null config first, then switched on again below with
        // the Luban settings.
        takePhoto.onEnableCompress(null, false);

        // Limits the result to 800 by 800 pixels and 100 * 1024 = 102400 bytes, without keeping
        // the raw image.
        int maxSize = 100 * 1024;
        int width = 800;
        int height = 800;
        CompressConfig config = CompressConfig.ofLuban(
                new LubanOptions.Builder()//当选择鲁班压缩时必须传入 LubanOptions 对象
                        .setMaxHeight(height)
                        .setMaxWidth(width)
                        .setMaxSize(maxSize)
                        .create());
        config.enableReserveRaw(false);//不保留原图
        takePhoto.onEnableCompress(config, true);//显示进度条
    }

    private CropOptions getCropOptions() {

        int height = 800;
        int width = 800;
        CropOptions.Builder builder = new CropOptions.Builder();

        // An 800:800 aspect, which gives a square crop done by TakePhoto's own cropper.
        builder.setAspectX(width).setAspectY(height);

        boolean withWonCrop = true;

        builder.setWithOwnCrop(withWonCrop);
        return builder.create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first so its capture and crop replies are handled. The same
        // result then also goes through the checks below.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // A map reply is request 102 with result 202. The location is formatted to six decimals,
        // so a longitude of 116.3974 becomes "116.397400".
        if (resultCode == 202 && requestCode == 102) {
            if (data != null) {
                if (data.getParcelableExtra("data") != null) {
                    myLocation = data.getParcelableExtra("data");
                    city_code = data.getStringExtra("city_code");
                    DecimalFormat df = new DecimalFormat("0.000000");
                    lng = df.format(myLocation.longitude);
                    lat = df.format(myLocation.latitude);
                    KLog.e("lat onActivityResult latitude", lat);
                    KLog.e("lat onActivityResult longitude", lng);
                    iv_loc.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Any other result that carries an "info" extra is taken as the area choice. n is the
            // count text shown in tvNum, and the view is hidden when n is "0".
            if (data != null) {
                if (data.getSerializableExtra("info") != null) {
                    datas = (QuData) data.getSerializableExtra("info");
                    String n = data.getStringExtra("n");
                    tvNum.setText(n);
                    if (n.equals("0")) {
                        tvNum.setVisibility(View.GONE);
                    } else {
                        tvNum.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * The last compressed path from takeSuccess. The upload callback reads it to show the local
     * image once the server accepts the file.
     */
    String absolutePath;

    /**
     * 上传文件
     */
    private void postFile(String filePath, final int type) {
        showProgressDialog1UpImg();
        KLog.e("filePath=" + filePath);
        final File file = new File(filePath);
        if (!file.exists()) {
            KLog.e("!file.exists()");
            return;
        }
        KLog.e("file---------exists!");
        KLog.e("file.length()=" + file.length());

        if (file.length() > 50 * 1024 * 1024) {
            showToast("文件大于50M!");
            return;
        }

        PostRequest<Object> request = OkGo.post(type == 0 ? HttpService.upImgBphoto : HttpService.upImgLicense);
        request.tag(this).isMultipart(true).params("image", file)
                .execute(new AbsCallback<Object>() {
                    @Override
                    public Object convertResponse(final Response response) throws Throwable {
                        try {
                            final AlbumUpLoadPicBean bean = new Gson().fromJson(response.body().string(), AlbumUpLoadPicBean.class);
                            if (bean != null && bean.getCode() == 100) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (type == 0) {
                                            photoUrl = bean.getData();
                                            GlideUtil.getInstance().loadLocalImage(ApplyActivity.this, ivShagnjia, absolutePath);
                                        } else {
                                            licenceUrl = bean.getData();
                                            GlideUtil.getInstance().loadLocalImage(ApplyActivity.this, ivZhizhao, absolutePath);
                                        }
                                        dismissDialog();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("上传图片失败!");
                                        dismissDialog();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissDialog();
                        }
                        return null;
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<Object> response) {
                        super.onError(response);
                        showToast("上传图片失败,请检查网络!");
                        dismissDialog();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<Object> response) {
                    }
                });
    }

    /**
     * Formatted in onActivityResult from the map reply and sent as-is by apply.
     */
    String lng;
    String lat;
    /**
     * The area choice returned by the area screen. It is sent back to that screen on the next
     * visit and serialised into "village" by apply.
     */
    QuData datas;

    /**
     * Sends the application. The keys are the server's field names: licence carries licenceUrl and
     * photo carries photoUrl.
     */
    private void apply() {

        showProgressDialog1();
        final HashMap<String, String> map = new HashMap<>();
        map.put("id", getUid());
        map.put("agent_id", etTuiguangId.getText().toString());
        map.put("buiess_id", etMerchantId.getText().toString());
        map.put("nickname", etShopName.getText().toString());
        map.put("shoper_name", etName.getText().toString());
        map.put("licence", licenceUrl);
        map.put("photo", photoUrl);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("city_code", city_code);
        // is_near is "1" when the switch is on and "0" otherwise.
        map.put("is_near", sb_persionaere.isChecked() ? "1" : "0");
        try {
            // Each chosen area becomes an object with name, lng, lat and citycode. If building the
            // array throws, the error is logged and the request is still sent without a "village"
            // key.
            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < datas.getDataList().size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", datas.getDataList().get(i).getName());
                jsonObject.put("lng", datas.getDataList().get(i).getLng());
                jsonObject.put("lat", datas.getDataList().get(i).getLat());
                jsonObject.put("citycode", datas.getDataList().get(i).getCitycode());
                jsonArray.put(jsonObject);
            }
            map.put("village", jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e(e.getMessage());
        }

        // On code 100 every stored user row is deleted and the object from getUserORM is re-added
        // with is_enter "3", head_pic photoUrl and the shop name, and the screen closes. The two
        // queries only log the row counts before and after deleteAll. The reply's info is toasted
        // for any code.
        post(HttpService.apply, map, CommonData.class, false, new INetCallBack<CommonData>() {
            @Override
            public void onSuccess(CommonData json) {
                dismissDialog();
                if (null != json) {
                    if (json.getCode() == 100) {
                        //更新数据库
                        UserDao userDao = new UserDao(mContext);
                        List usersBefore = userDao.queryForAll();
                        if (usersBefore != null) {
                            KLog.e("dev query1 size1 = ", "" + usersBefore.size());
                        }
                        userDao.deleteAll();
                        List usersAfterDelete = userDao.queryForAll();
                        if (usersAfterDelete != null) {
                            KLog.e("dev query1 size1 = ", "" + usersAfterDelete.size());
                        }
                        UserORM userORM = getUserORM();
                        userORM.setIs_enter("3");
                        userORM.setHead_pic(photoUrl);
                        userORM.setNick_name(etShopName.getText().toString());
                        userDao.add(userORM);
                        finish();
                    }

                    showToast(json.getInfo());

                }
            }

            @Override
            public void onError(int code, Exception e) {
                // Errors only close the dialog, without a message.
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {

            }

            @Override
            public void onStart() {

            }

        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its own state before the activity's, matching the restore in onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //以下代码为处理Android6.0、7.0动态权限所需
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The TakePhotoImpl is wrapped by TakePhotoInvocationHandler, so its calls pass
            // through invoke for the permission check. It is created once and reused afterwards.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        //压缩后的图片路径
        absolutePath = result.getImage().getCompressPath();
        Log.e("dev ", "s=absolutePath=" + absolutePath);
        postFile(absolutePath, type);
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
        // Checks the permission needed by the invoked TakePhoto method. Only a WAIT answer stores
        // invokeParam for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
