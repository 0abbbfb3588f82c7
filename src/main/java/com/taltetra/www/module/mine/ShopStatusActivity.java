/*
 * Screen that shows a shop's state from a SettingActivity.Data passed in the intent and lets the
 * user switch it. initListener reads the extra, fills the texts and the image from its status, and
 * picks the button label. The click handler reads that label back to choose between openShop and
 * closeShop. Both post the user id to the server. On code 100 they broadcast UpShopStateEvent
 * through RxBus, toast the reply info and close the screen.
 */
package com.taltetra.www.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.base.gaom.baselib.eventutil.RxBus;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.event.UpShopStateEvent;
import com.taltetra.www.module.SettingActivity;
import com.taltetra.www.net.HttpService;

import java.io.Serializable;
import java.util.HashMap;

public class ShopStatusActivity extends BaseActivity {
    ImageView status_iv;
    TextView status_tv;
    TextView time_tv;
    TextView des;
    TextView btn_savetv;
    Toolbar toolbar;
    /**
     * Shop record handed in by the caller; it is set in initListener and read only there.
     */
    SettingActivity.Data dianpuData;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_status;
    }

    @Override
    protected void initViews() {
        setTitle("店铺状态");
    }

    @Override
    protected void initListener() {
        // The "data" extra must be present, since its getters are called at once; a missing extra
        // gives null here.
        dianpuData = (SettingActivity.Data) getIntent().getSerializableExtra("data");
        // Default text is the two times, then a line break and a fixed note; status 3 below
        // replaces it.
        time_tv.setText(String.format("营业时间：%1s - %2s", dianpuData.getStart_time(), dianpuData.getEnd_time()) + "\n店铺将按营业时间自动开闭店");
        status_tv.setText(dianpuData.getInfo());
        // Only status 3 changes the button label; any other status keeps the label from the
        // layout, and that label decides the click branch below.
        if (dianpuData.getStatus() == 3) {
            btn_savetv.setText("恢复营业");
        }
        // Statuses other than 1, 2 and 3 leave the image as laid out.
        switch (dianpuData.getStatus()) {
            case 1:
                status_iv.setImageResource(R.drawable.open);
                break;
            case 2:
                status_iv.setImageResource(R.drawable.waiting);
                break;
            case 3:
                time_tv.setText("店铺已停止营业\n且无法按营业时间自动恢复营业");
                des.setText(" 点击下方按钮，店铺恢复营业，并按照营业时间自动开闭店");
                status_iv.setImageResource(R.drawable.close);
                break;
        }
        // The branch follows the label text, so status 3 leads to openShop and any other status
        // leads to closeShop.
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_savetv.getText().toString().equals("恢复营业")) {
                    openShop();
                } else {
                    closeShop();
                }
            }
        });
    }

    @Override
    protected void initData() {
        toolbar = findViewById(R.id.toolbar);
        // Pads the toolbar under the status bar and uses dark status-bar icons; onDestroy releases
        // it.
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true, 0.2f).init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Asks the server to open the shop for the current user id. Only a reply with code 100
     * broadcasts the change and closes the screen; other codes only toast the server message.
     */
    public void openShop() {
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", getUid());
        post(HttpService.openShop, map, Data.class, false, new INetCallBack<Data>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Data data) {
                if (data != null) {
                    if (data.getCode() == 100) {
                        RxBus.getDefault().post(new UpShopStateEvent());
                        showToastSuccess(data.getInfo());
                        finish();
                    } else {
                        showToastError(data.getInfo());
                    }

                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {
            }
        });
    }

    /**
     * Mirror of openShop against the close endpoint, with the same reply handling.
     */
    public void closeShop() {
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", getUid());
        post(HttpService.closeShop, map, Data.class, false, new INetCallBack<Data>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Data data) {
                if (data != null) {
                    if (data.getCode() == 100) {
                        RxBus.getDefault().post(new UpShopStateEvent());
                        showToastSuccess(data.getInfo());
                        finish();
                    } else {
                        showToastError(data.getInfo());
                    }
                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {
            }
        });
    }

    /**
     * Reply body of the open and close requests. Code 100 is the only value treated as success,
     * and info is the message shown in either case.
     */
    public static class Data implements Serializable {
        private int status;
        private String desc;
        private String info;
        private int code;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

    }
}
