/*
 * Runs a settings screen: it loads settings, a status and option lists through posts, shows them
 * in rows, and saves each edit with one request per value. initData fires three independent posts:
 * getSetRequest fills the rows and wires the delivery switch, statusShop keeps the status object
 * the zhuangtai row needs, and getParam keeps the lists that getData feeds to the bottom menus.
 * Clicks reach onClick and open a menu, picker or other screen. Menu, picker and profile results
 * are saved through setRequest, which picks the field by the passed view's id. Two bus
 * subscriptions, disposed in onDestroy, refresh status and rider state.
 */
package com.taltetra.www.module;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.base.gaom.baselib.eventutil.RxBus;
import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.AreaDataBean;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.data.GetSetData;
import com.taltetra.www.data.PeizhiData;
import com.taltetra.www.event.ChangeShopStatusEvent;
import com.taltetra.www.event.UpShopStateEvent;
import com.taltetra.www.event.UpdateSelectTypeEvent;
import com.taltetra.www.module.ad.SendAreaActivity;
import com.taltetra.www.module.login.ModifyTelActivity;
import com.taltetra.www.module.map.AreaMarkerActivity;
import com.taltetra.www.module.mine.SetPeisongActivity;
import com.taltetra.www.module.mine.SetProfileActivity;
import com.taltetra.www.module.mine.Shop2CodeActivity;
import com.taltetra.www.module.mine.ShopStatusActivity;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.view.BottomShareMenu;
import com.taltetra.www.view.widget.TimePicker;
import com.kyleduo.switchbutton.SwitchButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements TimePicker.OnTimeSelectListener{

    /**
     * Both buttons of the view built by getModifyView dismiss this dialog.
     */
    AlertDialog modifyPriceDialog;
    /**
     * Only one bottom menu is tracked at a time. Each menu case replaces it, and that menu's own
     * item and cancel handlers dismiss it through this field.
     */
    BottomShareMenu bottomShareMenu;
    /**
     * Set in initListener and disposed in onDestroy. onDestroy calls isDisposed on both, so it
     * relies on initListener having run.
     */
    Disposable shopStateSubscribe, selectTypeSubscribe;

    TextView stateDianpu;
    SwitchButton stateKuaidi;
    SwitchButton sb_persionaere;
    RelativeLayout kuaidi;
    TextView qsje;
    TextView tv_nums;
    RelativeLayout qsjeRl;
    TextView time;
    TextView open_time;
    TextView psf;
    RelativeLayout timeRl;
    TextView name;
    RelativeLayout nameRl;
    TextView tel;
    RelativeLayout telRl;
    TextView jianjie;
    TextView qssh;
    RelativeLayout jianjieRl;
    RelativeLayout peisong_area;
    RelativeLayout psf_rl;
    ImageView ivShagnjia;
    FrameLayout flShangjia;
    ImageView ivZhizhao;
    FrameLayout flZhizhao;

    /**
     * freight_mode and is_openrider come from getSetRequest or an UpdateSelectTypeEvent and are
     * passed on unchanged to SetPeisongActivity. An is_openrider of "1" hides the area and fee
     * rows and locks the delivery switch off.
     */
    String freight_mode;
    String is_openrider;
    /**
     * jianjieStr holds the text sent as abstract. send_price is kept without the currency sign,
     * either as loaded or as last saved with success.
     */
    String jianjieStr;
    String send_price;
    /**
     * Formatted HH:mm by onTimeSelect and read by setRequest when the open_time view is saved.
     */
    String start;
    String end;

    /**
     * Null until statusShop gets code 100; the zhuangtai click does nothing while it is null.
     * peizhiData likewise stays null until getParam succeeds.
     */
    Data dianpuData;
    PeizhiData peizhiData;


    /**
     * Backing list of whichever bottom menu is open. getData refills it in place and item clicks
     * read it by position, so the adapter and the click handler see the same entries.
     */
    ArrayList<String> list = new ArrayList<>();

    /**
     * Created on the first open_time_rl click and reused afterwards.
     */
    private TimePicker mTimePicker;

    /**
     * Village entries parsed by getSetRequest. The xiaoqu_rl click wraps this list in an
     * AreaDataBean for AreaMarkerActivity.
     */
    List<AreaDataBean.DataBean> vList=new ArrayList<>();

    @Override
    protected void initViews() {
        // Marks the toolbar view as the title bar for ImmersionBar and asks for dark status bar
        // text. onDestroy releases this ImmersionBar instance.
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2f).init();
        setTitle("店铺管理");

        setRightText("店铺二维码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(Shop2CodeActivity.class);
            }
        });
    }

    /**
     * Fills the shared list with the choices for the current listType: 1 = send prices,
     * 2 = delivery times, 3 = fees. While getParam has not succeeded, it returns a new empty list:
     * the popup shows nothing and the shared list keeps its old entries.
     */
    private ArrayList<String> getData() {
        if(peizhiData==null){
            return new ArrayList<>();
        }
        list.clear();
        if (listType==1){
            list.addAll(peizhiData.getData().getSendprice());
        }else if (listType==2){
            list.addAll(peizhiData.getData().getDelivery_time());
        } else if (listType==3){
            list.addAll(peizhiData.getData().getFee());
        }
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initListener() {
        // Any UpShopStateEvent reloads the status through statusShop. Events are observed on the
        // main thread, so the reload and the view updates start from the UI thread.
        shopStateSubscribe = RxBus.getDefault().toObservable(UpShopStateEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UpShopStateEvent>() {
            @Override
            public void accept(UpShopStateEvent event) {
                try {
                    statusShop();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Repeats the is_openrider branch of getSetRequest for values that arrive by event. For
        // "1" the listener is removed before setChecked(false), so forcing the switch off posts no
        // delivery request, and a new listener is attached afterwards. A null is_openrider throws
        // inside the try; the exception is only printed and the rows stay unchanged.
        selectTypeSubscribe = RxBus.getDefault().toObservable(UpdateSelectTypeEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UpdateSelectTypeEvent>() {
            @Override
            public void accept(UpdateSelectTypeEvent event) {
                try {
                    freight_mode=event.freight_mode;
                    is_openrider=event.is_openrider;

                    if (is_openrider.equals("1")){
                        qssh.setText("已开启");
                        peisong_area.setVisibility(View.GONE);
                        psf_rl.setVisibility(View.GONE);
                        stateKuaidi.setOnCheckedChangeListener(null);
                        stateKuaidi.setChecked(false);
                        stateKuaidi.setEnabled(false);
                        stateKuaidi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                if (checked)
                                    setRequest(stateKuaidi);
                                else
                                    setRequest(stateKuaidi);

                            }
                        });

                    }else{
                        qssh.setText("未开启");
                        peisong_area.setVisibility(View.VISIBLE);
                        psf_rl.setVisibility(View.VISIBLE);
                        stateKuaidi.setEnabled(true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The three posts run independently and may finish in any order; only getSetRequest shows
        // the progress dialog.
        statusShop();
        getSetRequest();
        getParam();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Both bus subscriptions end with the screen, so a later event touches no destroyed views.
        if (!shopStateSubscribe.isDisposed())
            shopStateSubscribe.dispose();
        if (!selectTypeSubscribe.isDisposed())
            selectTypeSubscribe.dispose();
    }

    @Override
    public void onTimeSelect(int hour1, int minute1, int hour2, int minute2) {
         // Pads each part to two digits. For example, hour1 9, minute1 5, hour2 21 and minute2 30
         // give start 09:05 and end 21:30, shown as 09:05-21:30 and then saved through
         // setRequest(open_time).
         start=(hour1<10?("0"+hour1):(""+hour1))+":"+(minute1<10?("0"+minute1):(""+minute1));
         end=(hour2<10?("0"+hour2):(""+hour2))+":"+(minute2<10?("0"+minute2):(""+minute2));
         open_time.setText(start + "-" + end);
         setRequest(open_time);
    }

    /**
     * Written by each bottom-menu case just before its menu is shown, and read by getData and the
     * item handlers, so it always describes the last menu opened.
     */
    int listType;

    /**
     * Every clickable row bound by SettingActivity$$ViewInjector calls this method; rows are told
     * apart by the clicked view's id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiaoqu_rl:
                // Passes a fresh AreaDataBean over the current vList, which holds whatever
                // getSetRequest has parsed so far, possibly nothing.
                AreaDataBean data = new AreaDataBean();
                data.setData(vList);
                Intent intent = new Intent(this, AreaMarkerActivity.class);
                intent.putExtra("data",data);
                startActivity(intent);
                break;
            case R.id.peisong_area:
                // The area switch state travels as the string "true" or "false" under the key
                // switch.
                boolean selected=sb_persionaere.isChecked();
                readyGoWithValue(SendAreaActivity.class,"switch",""+selected);

                break;
            case R.id.zhuangtai:

                if(dianpuData==null){
                    return;
                }
                // The status object is sent whole as an extra, which is why Data is Serializable.
                intent = new Intent(this, ShopStatusActivity.class);
                intent.putExtra("data",dianpuData);
                startActivity(intent);
                break;
            case R.id.qssh_rl:
                // Shares request code 109 with tel_rl; onActivityResult acts on a 109 result only
                // when its resultCode is 230.
                intent = new Intent(this, SetPeisongActivity.class);
                intent.putExtra("freight_mode",freight_mode);
                intent.putExtra("is_openrider",is_openrider);
                intent.putExtra("send_price",send_price);
                startActivityForResult(intent,109);
                break;
            case R.id.qsje_rl:
                // Must be set before show(), since getData reads listType when the adapter is
                // created.
                listType=1;
                // Each open builds a new menu whose list comes from getData at bind time.
                bottomShareMenu = new BottomShareMenu(this) {
                    @Override
                    protected View onBindView() {
                        return getLayoutInflater().inflate(R.layout.activity_setting_layout, null);
                    }

                    @Override
                    protected void setData(View view) {
                        TextView tv_title = view.findViewById(R.id.title);
                        tv_title.setText("起送金额");

                        ListView listView = view.findViewById(R.id.list_view);
                        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomShareMenu.dismiss();
                            }
                        });
                        listView.setAdapter(new ArrayAdapter<>(getApplicationContext(),R.layout.list_item,getData()));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Writes the chosen entry, read from the shared list by position,
                                // and then saves through setRequest(qsje). That call dispatches on
                                // the qsje id, not on the qsje_rl row.
                                if (listType==1){
                                    qsje.setText(list.get(position));
                                }else{
                                    time.setText(list.get(position));
                                }
                                bottomShareMenu.dismiss();
                                setRequest(qsje);
                            }
                        });
                    }
                };
                bottomShareMenu.show();
                break;

            //配送费
            case R.id.psf_rl:
                // In the fee menu, the picked entry goes into psf and is saved with the currency
                // sign removed: an entry reading ￥5 is sent as fee 5.
                listType=3;
                bottomShareMenu = new BottomShareMenu(this) {
                    @Override
                    protected View onBindView() {
                        return getLayoutInflater().inflate(R.layout.activity_setting_layout, null);
                    }

                    @Override
                    protected void setData(View view) {
                        TextView tv_title = view.findViewById(R.id.title);
                        tv_title.setText("配送费");

                        ListView listView = view.findViewById(R.id.list_view);
                        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomShareMenu.dismiss();
                            }
                        });
                        listView.setAdapter(new ArrayAdapter<>(getApplicationContext(),R.layout.list_item,getData()));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                psf.setText(list.get(position));
                                bottomShareMenu.dismiss();
                                setRequest(psf);
                            }
                        });
                    }
                };
                bottomShareMenu.show();
                break;

            case R.id.time_rl:
                // Delivery time menu. A picked entry is saved through setRequest(time), which
                // strips the minute suffix that getSetRequest appends on load.
                listType=2;
                bottomShareMenu = new BottomShareMenu(this) {
                    @Override
                    protected View onBindView() {
                        return getLayoutInflater().inflate(R.layout.activity_setting_layout, null);
                    }

                    @Override
                    protected void setData(View view) {
                        TextView tv_title = view.findViewById(R.id.title);
                        tv_title.setText("送货时间");

                        ListView listView = view.findViewById(R.id.list_view);
                        listView.setAdapter(new ArrayAdapter<>(getApplicationContext(),R.layout.list_item,getData()));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (listType==1){
                                    qsje.setText(list.get(position));
                                }else{
                                    time.setText(list.get(position));
                                }
                                bottomShareMenu.dismiss();
                                setRequest(time);
                            }
                        });
                        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomShareMenu.dismiss();
                            }
                        });
                    }
                };
                bottomShareMenu.show();
                break;

            case R.id.open_time_rl:
                // The picker is anchored to the splash_root view and reports to onTimeSelect.
                // attachView is handed the tapped row on each click.
                if (mTimePicker == null) {
                    mTimePicker = new TimePicker(this, findViewById(R.id.splash_root))
                            .setOnTimeSelectListener(this);
                }
                mTimePicker.attachView(v);

                break;

            case R.id.tel_rl:
                intent = new Intent(this, ModifyTelActivity.class);
                // ModifyTelActivity gets the current number. Its result comes back through
                // onActivityResult with resultCode 230 and only updates the label; no save request
                // is sent here.
                intent.putExtra("tel",tel.getText().toString());
                startActivityForResult(intent,109);
                break;
            case R.id.jianjie_rl:
                intent = new Intent(this, SetProfileActivity.class);
                // Request code 101 makes onActivityResult store the edited text and save it.
                intent.putExtra("t", jianjieStr);
                startActivityForResult(intent, 101);
                break;
        }
    }

    /**
     * Builds a dialog body prefilled with the tel text, with the cursor at its end. Both buttons
     * dismiss modifyPriceDialog, so that field must hold the dialog that shows this view. The
     * right button also copies the edited text into tel without saving it.
     */
    private View getModifyView(){
        View view= LayoutInflater.from(mContext).inflate(R.layout.dialog_u_ask,null);
        EditText dialog_et = view.findViewById(R.id.dialog_et);
        dialog_et.setText(tel.getText().toString());
        dialog_et.setSelection(tel.length());

        view.findViewById(R.id.dialog_tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPriceDialog.dismiss();
            }
        });

        view.findViewById(R.id.dialog_tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=dialog_et.getText().toString();
                tel.setText(s);
                modifyPriceDialog.dismiss();
            }
        });
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent, such as a back press that sets none, is ignored for both
        // request codes.
        if (data == null) {
            return;
        }
        // 101 comes from SetProfileActivity and is saved at once through setRequest(jianjie). Any
        // other request code counts only when resultCode is 230, which carries a new tel.
        if (requestCode == 101) {
            jianjieStr = data.getStringExtra("info");
            setRequest(jianjie);
        } else if(resultCode==230){
            tel.setText(data.getStringExtra("tel"));
        }
    }

    /**
     * Posts the single field that belongs to the given view, always with id from getUid. The
     * switch sends is_delivery 1 when checked and 2 when not. Prices and fee lose their currency
     * sign and delivery time loses its minute suffix, so "￥20" is sent as 20 and a row reading 30
     * plus the suffix is sent as 30. A view id with no case sends id alone.
     */
    private void setRequest(View view) {
        showProgressDialog1();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getUid());
        switch (view.getId()) {
            case R.id.state_kuaidi:
                if (stateKuaidi.isChecked()) {
                    map.put("is_delivery", "1");
                    //开启
                } else {
                    map.put("is_delivery", "2");
                    //关闭
                }
                break;
            case R.id.open_time:
                map.put("start_time",start );
                map.put("end_time", end);
                break;
            case R.id.qsje:
                map.put("send_price", qsje.getText().toString().replace("￥", ""));
                break;

            case R.id.time:
                map.put("delivery_time", time.getText().toString().replace("分钟", ""));
                break;
            case R.id.psf:
                map.put("fee", psf.getText().toString().replace("￥", ""));
                break;

            case R.id.jianjie:
                map.put("abstract", jianjieStr);
                break;
            case R.id.tel:
                map.put("telphone", tel.getText().toString());
                break;
        }
        post(HttpService.set, map, CommonData.class, false, new INetCallBack<CommonData>() {

            @Override
            public void onSuccess(CommonData commonPage) {
                dismissDialog();
                if (commonPage != null) {
                    // On code 100, a saved price is also broadcast as a ChangeShopStatusEvent with
                    // the current switch state and kept in send_price. Any other code reverts a
                    // delivery switch flip, so the switch matches what the server kept.
                    if (commonPage.getCode() == 100) {
                        if(view.getId() == R.id.qsje){
                            String price=qsje.getText().toString().replace("￥", "");
                            RxBus.getDefault().post(new ChangeShopStatusEvent(price,stateKuaidi.isChecked()));
                            send_price=price;
                        }
                    }else{
                        if (view.getId() == R.id.state_kuaidi){
                            stateKuaidi.toggleImmediatelyNoEvent();
                        }
                    }
                    // The toast kind depends only on whether info contains 成功, not on the code.
                    if(commonPage.getInfo().contains("成功"))
                        showToastSuccess(commonPage.getInfo());
                    else
                        showToastError(commonPage.getInfo());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
                // A failed request also undoes the switch flip. Other rows keep the picked value
                // on screen.
                if (view.getId() == R.id.state_kuaidi){
                    stateKuaidi.toggleImmediatelyNoEvent();
                }
            }

            @Override
            public void onAfter(Object obj) {

            }
        });
    }

    /**
     * Loads the stored settings and fills the rows; a code other than 100 only shows info as a
     * toast.
     */
    private void getSetRequest() {
        showProgressDialog1();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getUid());

        post(HttpService.getSet, map, GetSetData.class, false, new INetCallBack<GetSetData>() {

            @Override
            public void onSuccess(GetSetData commonPage) {
                dismissDialog();
                if (commonPage != null) {
                    if (commonPage.getCode() == 100) {

                        // is_delivery 2 means off; any other value turns the switch on.
                        if (commonPage.getData().getIs_delivery() == 2) {
                            stateKuaidi.setChecked(false);
                        } else {
                            stateKuaidi.setChecked(true);
                        }

                        // Empty fields leave the layout's defaults in place. The profile text is
                        // kept in jianjieStr for SetProfileActivity even though the label is then
                        // hidden.
                        if (!TextUtils.isEmpty(commonPage.getData().getAbstractX())) {
                            jianjieStr = commonPage.getData().getAbstractX();
                            jianjie.setText(commonPage.getData().getAbstractX());
                            jianjie.setVisibility(View.INVISIBLE);
                        }

                        if (!TextUtils.isEmpty(commonPage.getData().getTelphone())) {
                            tel.setText(commonPage.getData().getTelphone());
                        }
                        if (!TextUtils.isEmpty(commonPage.getData().getNickname())) {
                            name.setText(commonPage.getData().getNickname());
                        }

                        // Prices are shown with a leading currency sign and delivery time with a
                        // minute suffix; setRequest strips these again when saving.
                        if (!TextUtils.isEmpty(commonPage.getData().getSend_price())) {
                            send_price=commonPage.getData().getSend_price();
                            qsje.setText("￥" + commonPage.getData().getSend_price());
                        }
                        if (!TextUtils.isEmpty(commonPage.getData().getFee())) {
                            psf.setText("￥" + commonPage.getData().getFee());
                        }
                        if (!TextUtils.isEmpty(commonPage.getData().getDelivery_time())) {
                            time.setText(commonPage.getData().getDelivery_time() + "分钟");
                        }
                        GlideUtil.getInstance().with(ivShagnjia,HttpService.IMG,commonPage.getData().getPhoto(),R.drawable.icon_shop);
                        GlideUtil.getInstance().with(ivZhizhao,HttpService.IMG,commonPage.getData().getLicence(),R.drawable.icon_shop);

                        // An is_near of "0" turns the area switch off and any other value turns it
                        // on. A null is_near throws here and skips the rest of this callback.
                        if (commonPage.getData().getIs_near().equals("0")){
                            sb_persionaere.setChecked(false);
                        }else{
                            sb_persionaere.setChecked(true);
                        }
                        try{
                            // village is a JSON array of objects with lng, lat, citycode and name;
                            // two entries add two beans and show 2 in tv_nums. A bad entry or a
                            // missing key jumps to the catch: beans added before it stay in vList
                            // and tv_nums is not updated. Entries are appended to whatever vList
                            // already holds.
                            JSONArray jarray = new JSONArray(commonPage.getData().getVillage());

                            for(int i = 0 ; i<jarray.length(); i ++){
                                JSONObject json=jarray.getJSONObject(i);
                                json.keys();
                                AreaDataBean.DataBean bean=new AreaDataBean.DataBean();
                                bean.setLng(json.getString("lng"));
                                bean.setLat(json.getString("lat"));
                                bean.setCitycode(json.getString("citycode"));
                                bean.setName(json.getString("name"));
                                vList.add(bean);
                            }

                            tv_nums.setText(vList.size()+"");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        try {
                            // Start and end are joined with a hyphen, the same form onTimeSelect
                            // writes.
                            open_time.setText(commonPage.getData().getStart_time() + "-" + commonPage.getData().getEnd_time());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        freight_mode=commonPage.getData().getFreight_mode();
                        is_openrider=commonPage.getData().getIs_openrider();
                        // An empty is_openrider is treated like any value other than 1: the area
                        // and fee rows are shown and the delivery switch is usable. For 1 the
                        // switch is forced off and disabled. These setChecked calls run before the
                        // listener below is attached, so that listener does not see them.
                        if (TextUtils.isEmpty(commonPage.getData().getIs_openrider())){
                            qssh.setText("未开启");
                            peisong_area.setVisibility(View.VISIBLE);
                            psf_rl.setVisibility(View.VISIBLE);
                            stateKuaidi.setEnabled(true);
                        }else{
                            if (commonPage.getData().getIs_openrider().equals("1")){
                                qssh.setText("已开启");
                                peisong_area.setVisibility(View.GONE);
                                psf_rl.setVisibility(View.GONE);
                                stateKuaidi.setChecked(false);
                                stateKuaidi.setEnabled(false);
                            }else{
                                qssh.setText("未开启");
                                peisong_area.setVisibility(View.VISIBLE);
                                psf_rl.setVisibility(View.VISIBLE);
                                stateKuaidi.setEnabled(true);
                            }
                        }

                        // Clears any earlier listener, then attaches one that posts on every user
                        // change. setRequest reads isChecked, so both branches send the current
                        // state.
                        stateKuaidi.setOnCheckedChangeListener(null);
                        stateKuaidi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                if (checked)
                                    setRequest(stateKuaidi);
                                else
                                    setRequest(stateKuaidi);
                            }
                        });

                    } else {
                        showToast(commonPage.getInfo());
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object obj) {

            }
        });
    }
    /**
     * Fetches the status shown in stateDianpu and kept as dianpuData. It shows no progress dialog
     * of its own and runs again on each UpShopStateEvent.
     */
    public void statusShop() {

        HashMap<String,String> map=new HashMap<>();
        map.put("bid",getUid());

        post(HttpService.statusShop,map, Data.class, false, new INetCallBack<Data>() {
            @Override
            public void onSuccess(Data response) {
                if (response!=null){
                    if (response.getCode()==100){
                        dianpuData=response;
                        stateDianpu.setText(response.getInfo());
                    }
                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object obj) {

            }
        });
    }

    /**
     * Fetches the send price, delivery time and fee lists into peizhiData; until code 100 arrives,
     * the bottom menus open empty.
     */
    public void getParam() {

        HashMap<String,String> map=new HashMap<>();
        map.put("bid",getUid());

        post(HttpService.getParam,map, PeizhiData.class, false, new INetCallBack<PeizhiData>() {
            @Override
            public void onSuccess(PeizhiData response) {
                if (response!=null){
                    if (response.getCode()==100){
                        peizhiData=response;
                    }
                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object obj) {

            }
        });
    }

    /**
     * Status response: code 100 marks success, and info is the text shown in stateDianpu. It is
     * Serializable so the whole object can go into the ShopStatusActivity intent.
     */
    public static class Data implements Serializable {

    private int code;
    private String info;
    private String desc;
    private int status;
    private String start_time,end_time;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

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
