/*
 * Loads the list from the server when the screen starts, and again after each add or delete the
 * server accepts, so the rows reflect the server's copy rather than local edits. Each request
 * sends getToken() plus its fields through the base class's post, and only onSuccess of the
 * callback does anything; a code of 100 in the answer marks success.
 */
package com.taltetra.www.baping;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.eventutil.RxBus;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.AddressListBean;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.event.DeleteAddressEvent;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's delivery addresses: add one, delete one (posting DeleteAddressEvent), and, when
 * opened to pick (extra "is" true), tap one to hand it back as "data" (AddressListBean.DataBean).
 */
public class AddressListActivity extends BaseActivity {
    private BaseQuickAdapter<AddressListBean.DataBean, BaseViewHolder> adapter;
    /**
     * True only when the caller asked to pick an address; otherwise taps on a row do nothing.
     */
    private boolean pick;
    /**
     * Fields of the add form; their text is sent as typed when the add button is tapped.
     */
    EditText name, phone, province, city, district, address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("收货地址");
        // A missing extra reads as false, so the screen opens in plain list mode.
        pick = getIntent().getBooleanExtra("is", false);
        name = findViewById(R.id.address_name);
        phone = findViewById(R.id.address_phone);
        province = findViewById(R.id.address_province);
        city = findViewById(R.id.address_city);
        district = findViewById(R.id.address_district);
        address = findViewById(R.id.address_detail);
        // Starts empty; getAddressList fills it with setNewData when the server answers.
        adapter = new BaseQuickAdapter<AddressListBean.DataBean, BaseViewHolder>(R.layout.item_address, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, AddressListBean.DataBean item) {
                helper.setText(R.id.name, item.getName() + "  " + item.getPhone());
                // The parts are joined with no separator between them.
                helper.setText(R.id.address, item.getProvince() + item.getCity_name() + item.getDistrict() + item.getAddress());
                // The listener is set again each time a row is bound, so a recycled row deletes
                // the item it now shows, not an earlier one.
                helper.getView(R.id.delete).setOnClickListener(v -> deleteAddress(item.getId()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            if (!pick) return;
            // The caller reads the chosen bean back from the result under "data".
            setResult(RESULT_OK, new Intent().putExtra("data", adapter.getData().get(position)));
            finish();
        });
        RecyclerView list = findViewById(R.id.main_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getAddressList();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.address_add).setOnClickListener(v -> setUserAddress());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void getAddressList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", getToken());
        post(HttpService.getAddressList, params, AddressListBean.class, false, new Callback<AddressListBean>() {
            @Override
            public void onSuccess(AddressListBean bean) {
                // Any other code, a null answer or null data leaves the current rows on screen.
                if (bean != null && bean.getCode() == 100 && bean.getData() != null) {
                    adapter.setNewData(bean.getData());
                }
            }
        });
    }

    private void setUserAddress() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", getToken());
        params.put("name", name.getText().toString());
        params.put("phone", phone.getText().toString());
        params.put("province", province.getText().toString());
        params.put("city_name", city.getText().toString());
        params.put("district", district.getText().toString());
        params.put("address", address.getText().toString());
        post(HttpService.setUserAddress, params, CommonData.class, false, new Callback<CommonData>() {
            @Override
            public void onSuccess(CommonData data) {
                if (data == null) return;
                showToast(data.getInfo());
                // The list is fetched again rather than the row added locally, so the new entry
                // shows as the server stored it.
                if (data.getCode() == 100) getAddressList();
            }
        });
    }

    private void deleteAddress(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", getToken());
        params.put("id", id);
        post(HttpService.deleteAddress, params, CommonData.class, false, new Callback<CommonData>() {
            @Override
            public void onSuccess(CommonData data) {
                if (data == null) return;
                showToast(data.getInfo());
                if (data.getCode() == 100) {
                    // Other subscribers hear the deleted id only after the server confirmed with
                    // 100, and before the list is refetched.
                    RxBus.getDefault().post(new DeleteAddressEvent(id));
                    getAddressList();
                }
            }
        });
    }

    /** Only the answer matters here. */
    private abstract static class Callback<T> implements INetCallBack<T> {
        @Override
        public void onStart() {
        }

        /**
         * A failed request changes nothing on screen and shows no message.
         */
        @Override
        public void onError(int responseCode, Exception e) {
        }

        @Override
        public void onAfter(Object o) {
        }
    }
}
