/*
 * Screen for creating an ad task: the user enters a title, a description, a unit price and a
 * count, adds up to num images, and submits. Each image goes through TakePhoto (gallery or camera,
 * then compression), is uploaded at once by postFile, and on success is appended to pathList,
 * which the grid adapter shows. Two text watchers keep total in step with the price and the count.
 * onClick joins the image entries, checks the fields and calls sendTask, which posts everything
 * and opens SendTaskTwoActivity with the server's reply. TakePhoto needs its lifecycle, result and
 * permission calls forwarded, and the overrides here do that.
 */
package com.taltetra.www.baping;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.permission.PermissionRequest;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.baping.adapter.ImageInfo;
import com.taltetra.www.baping.adapter.MainAdapter;
import com.taltetra.www.baping.adapter.MyGridview;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.PicBean;
import com.taltetra.www.data.TaskData;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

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

/**
 * Implements TakeResultListener so TakePhoto reports each pick to takeSuccess, takeFail or
 * takeCancel, and InvokeListener so its permission checks come to invoke.
 */
public class AddAdActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * These view fields are set by ButterKnife.inject in onCreate. danbifeiyong holds the unit
     * price and cardnum the count.
     */
    EditText name;
    EditText des;
    EditText danbifeiyong;
    EditText cardnum;
    TextView total;
    /**
     * Created lazily by getTakePhoto. onCreate calls that method first, so the field is set before
     * the gallery popup reads it directly.
     */
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private static final String TAG = TakePhotoActivity.class.getName();
    /**
     * Uploaded images in pick order. The list is shared with mAdapter, so adding here and
     * notifying the adapter updates the grid, and onClick builds task_url from it.
     */
    private ArrayList<ImageInfo> pathList = new ArrayList<>();
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 0x01;
    private MainAdapter mAdapter;
    private MyGridview imageGridView;
    /**
     * Image limit for the current user type, set in initViews. It stays 0 for an unknown type, and
     * then every pick is blocked.
     */
    int num;
    /**
     * absolutePath is the compressed path of the most recent pick, and imageUrl is the URL the server
     * returned for it. The upload callback reads both when it adds to pathList.
     */
    String absolutePath, imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addad;

    }

    @Override
    protected void initViews() {
        // User types "0", "1" and "2" allow 2, 3 and 4 images; any other value leaves num at 0.
        switch (RWMApplication.getInstance().getUserORM().getType()) {
            case "0":
                num = 2;
                break;
            case "1":
                num = 3;
                break;
            case "2":
                num = 4;
                break;

        }
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("广告投放");

        imageGridView = (MyGridview) findViewById(R.id.my_gridview);
        mAdapter = new MainAdapter(this, pathList);
        mAdapter.setMax(num);
        imageGridView.setAdapter(mAdapter);
        imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // A pick starts only when the clicked cell is the one just past the last uploaded
                // image and the limit is not reached. For example, with num 3 and two images,
                // position 2 qualifies; with three images nothing happens.
                if (position == pathList.size() && position < num) {

                    PermissionRequest.requestPermission321CAMERA(AddAdActivity.this, new PermissionRequest.PermissionCallback() {
                        @Override
                        public void onSuccessful() {
                            // Each pick gets a new file named by the current milliseconds under
                            // temp in external storage, and the camera writes its photo there. The
                            // parent folder is created when it is missing.
                            final File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                            if (!file.getParentFile().exists()) {
                                file.getParentFile().mkdirs();
                            }

                            // Compression and options are applied again on every pick, before the
                            // user chooses a source.
                            configCompress(takePhoto);
                            configTakePhotoOption(takePhoto);

                            final Uri imageUri = Uri.fromFile(file);
                            new PopWindow.Builder(AddAdActivity.this)
                                    .setStyle(PopWindow.PopWindowStyle.PopUp)
                                    .addItemAction(new PopItemAction("打开相册", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                                        @Override
                                        public void onClick() {
                                            takePhoto.onPickFromGallery();
                                        }
                                    }))
                                    .addItemAction(new PopItemAction("相机拍照", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                                        @Override
                                        public void onClick() {
                                            takePhoto.onPickFromCapture(imageUri);
                                        }
                                    }))
                                    .addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel))
                                    .create().show();
                        }

                        @Override
                        public void onFailure() {
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void initData() {
        danbifeiyong.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty count is filled with "1", so the total starts as one times the price.
                // Setting the text also fires cardnum's watcher. A lone "." is no price yet.
                if (cardnum.length() == 0) {
                    cardnum.setText("1");
                }
                if (s.length() > 0 && !".".contentEquals(s)) {
                    String amountText = cardnum.getText().toString();
                    String unitPriceText = danbifeiyong.getText().toString();
                    // The count is parsed as an int and the price as a double, so a price such as
                    // "2.5" is accepted while the count must be a whole number.
                    int amount = Integer.parseInt(amountText);
                    double unitPrice = Double.parseDouble(unitPriceText);
                    double totalPrice = Utils.mul(amount, unitPrice);
                    total.setText(Utils.m1(totalPrice) + "");
                } else {
                    total.setText("0");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Count watcher. It mirrors the price watcher but does not refill an empty count, so
        // clearing the count shows "0".
        cardnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The total is recomputed only when both fields hold text (a lone "." in the price
                // counts as none); otherwise it shows "0".
                if (s.length() > 0 && danbifeiyong.length() > 0 && !".".contentEquals(danbifeiyong.getText())) {
                    String amountText = cardnum.getText().toString();
                    String unitPriceText = danbifeiyong.getText().toString();
                    int amount = Integer.parseInt(amountText);
                    double unitPrice = Double.parseDouble(unitPriceText);
                    double totalPrice = Utils.mul(amount, unitPrice);
                    total.setText(Utils.m1(totalPrice) + "");
                } else {
                    total.setText("0");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created before super.onCreate so the takePhoto field is set before any
        // later step reads it, and it restores its own pending state from savedInstanceState.
        this.getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Fills the view fields and wires the send button to onClick.
        ButterKnife.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees the gallery and camera results first so it can finish the pick and call
        // takeSuccess, takeFail or takeCancel.
        this.getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep a pick that is in progress across recreation; onCreate passes that
        // state back to it.
        this.getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the TakePhoto call that invoke stored, once the user answers the permission
        // prompt.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy from TakePhotoInvocationHandler sends each TakePhoto call through invoke
            // for a permission check before it runs.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        absolutePath = result.getImage().getCompressPath();
        Log.e("dev ", "s=absolutePath=" + absolutePath);
        // Every successful pick is uploaded right away. Nothing is added to pathList until the
        // server answers.
        postFile(absolutePath);

    }

    //上传图片
    private void postFile(String path) {
        showProgressDialog1UpImg();
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // Files larger than 50 * 1024 * 1024 = 52,428,800 bytes are refused with a toast, and no
        // request is sent.
        if (file.length() > 50 * 1024 * 1024) {
            showToast("文件大于50M!");
            return;
        }
        // Multipart post tagged with this activity. It carries the user's token and the image file
        // under img.
        PostRequest<Object> postRequest = OkGo.<Object>post(HttpService.uploadTaskImg).tag(this);
        postRequest.isMultipart(true)
                .params("token", getUserORM().getToken(), new boolean[0])
                .params("img", file)
                .execute(new AbsCallback<Object>() {
                    @Override
                    public Object convertResponse(Response response) throws Throwable {
                        try {
                            final PicBean picBean = new Gson().fromJson(response.body().string(), PicBean.class);
                            if (picBean != null && picBean.getCode() == 100) {
                                dismissDialog();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        imageUrl = picBean.getData().getUrl();
                                        pathList.add(new ImageInfo(absolutePath, imageUrl));
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });


                            } else {
                                dismissDialog();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("上传图片失败!");
                                    }
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissDialog();
                        }

                        // Returns null because no result is passed on to onSuccess.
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
        // If the permission is still being waited on, the call is saved so
        // onRequestPermissionsResult can resume it. The returned type tells the proxy whether to
        // run the call now.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /********************
     * takephoto 配置
     *********************/
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // 使用TakePhoto自带相册
        builder.setWithOwnGallery(true);

        // 纠正拍照的照片旋转角度
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }


    /**
     * 常规压缩
     *
     * @param takePhoto
     */
    private void configCompress(TakePhoto takePhoto) {
        int maxSize = 102400;
        int width = 800;
        int height = 800;
        boolean enableRawFile = false;
        CompressConfig config;

        // Clears any earlier compression setting, then enables Luban compression that limits
        // images to 800 by 800 with a size limit of 102400 (100 × 1024).
        takePhoto.onEnableCompress(null, false);
        config = CompressConfig.ofLuban(new LubanOptions.Builder()
                .setMaxHeight(height)
                .setMaxWidth(width)
                .setMaxSize(maxSize)
                .create());

        // The uncompressed file is not kept next to the compressed one.
        config.enableReserveRaw(enableRawFile);

        takePhoto.onEnableCompress(config, true);
    }

    /**
     * 获取裁剪参数(去裁剪)
     */
    private CropOptions getCropOptions() {

        CropOptions.Builder builder = new CropOptions.Builder();

        builder.setAspectX(800).setAspectY(800);

        builder.setWithOwnCrop(true);

        return builder.create();
    }

    /**
     * Task image list that onClick builds and sendTask sends as task_url.
     */
    String peituStr;

    public void onClick() {
        peituStr = "";
        // Joins each uppath with "|" between items and no separator at the end. For example,
        // images a, b and c give "a|b|c". An empty list gives an empty string, which the image
        // check below rejects.
        for (int i = 0; i < pathList.size(); i++) {
            if (i == pathList.size() - 1) {
                peituStr = peituStr + pathList.get(i).uppath;
            } else {
                peituStr = peituStr + pathList.get(i).uppath + "|";
            }

        }
        String title = name.getText().toString();//任务标题
        String desc = des.getText().toString();//任务描述
        String unitPrice = danbifeiyong.getText().toString();//任务单价
        String amount = cardnum.getText().toString();//任务数量
        // Checks run in form order and stop at the first empty field with a toast. The task is
        // sent only when all five pass.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "任务标题为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            Toast.makeText(this, "任务描述为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(unitPrice)) {
            Toast.makeText(this, "任务单价为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            Toast.makeText(this, "总数量为空!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(peituStr)) {
            Toast.makeText(this, "任务配图为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        sendTask();


    }

    private void sendTask() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("token", getUserORM().getToken());
        params.put("title", name.getText().toString());
        params.put("desc", des.getText().toString());
        params.put("task_url", peituStr);
        params.put("unit_price", danbifeiyong.getText().toString());
        params.put("amount", cardnum.getText().toString());
        // total_price is the text the watchers last put in total, not a new calculation.
        params.put("total_price", total.getText().toString());

        post(HttpService.sendTask, params, TaskData.class, false, new INetCallBack<TaskData>() {
            @Override
            public void onSuccess(TaskData data) {
                dismissDialog();
                // A null reply does nothing. Code 100 passes the server's task code, unit price,
                // amount and total to SendTaskTwoActivity, and any other code shows the server's
                // info text.
                if (data != null) {
                    if (data.getCode() == 100) {
                        Intent intent = new Intent(AddAdActivity.this, SendTaskTwoActivity.class);
                        intent.putExtra("task_code", data.getData().getTask_code());
                        intent.putExtra("unit_price", data.getData().getUnit_price());
                        intent.putExtra("amount", data.getData().getAmount());
                        intent.putExtra("total_price", data.getData().getTotal_price());
                        startActivity(intent);
                    } else {
                        showToast(data.getInfo());
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int error_code, Exception ex) {
                // Errors only close the dialog, and the form stays as the user filled it in.
                dismissDialog();
            }

            @Override
            public void onAfter(Object data) {

            }
        });
    }

    //=======支付
    private void request() {
        final HashMap<String, String> params = new HashMap<>();
        post("http://www.pay-host.example/api/Pay/Payment", params, TaskData.class, false, new INetCallBack<TaskData>() {
            @Override
            public void onSuccess(TaskData data) {
                dismissDialog();
                if (data != null && data.getCode() != 100) {
                    showToast(data.getInfo());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int error_code, Exception ex) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object data) {

            }
        });
    }

}
