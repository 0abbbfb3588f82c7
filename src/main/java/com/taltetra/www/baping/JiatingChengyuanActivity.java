/*
 * Lists the user's family members, fetched with the login token. By default, tapping a member
 * sends that member to the caller through RxBus and closes the screen. If the intent carries any
 * "a" extra, taps do nothing. A long press asks for confirmation, deletes the member on the
 * server, then reloads the list. The list is fetched again on every onResume, so members added in
 * AddChengyuanActivity show up on return.
 */
package com.taltetra.www.baping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.baseutil.DialogUtil;
import com.base.gaom.baselib.eventutil.RxBus;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.JtcyData;
import com.taltetra.www.event.PickupCyEvent;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JiatingChengyuanActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView       mRecyclerView;
    private BaseQuickAdapter   pullToRefreshAdapter;


    /**
     * Replaced by the server list on each load and then handed to a new adapter.
     */
    List<JtcyData.DataBean> dataBeanArrayList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jtcy;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.top_person4).statusBarDarkFont(true).init();
        setTitle("家庭成员");
        // Any non-null "a" extra, whatever its text, turns on view-only mode. Without it, tapping
        // picks a member.
        if (getIntent().getStringExtra("a")!=null){
            notSelect=true;
        }
    }

    @Override
    protected void initData() {

        mRecyclerView = findViewById(R.id.main_view);

        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(AddChengyuanActivity.class);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paging is reset on each resume, but the request below sends no page, so every load
        // fetches the full list.
        nextPage=0;
        getFamilyMembers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Defaults to false, so the screen picks members unless initViews has set it.
     */
    boolean notSelect;

    @Override
    protected void initListener() {
    }

    /**
     * Called after each successful fetch and builds a new adapter, so the list is rebuilt after a
     * delete or a return from the add screen.
     */
    private void initAdapter() {

        (pullToRefreshAdapter = new BaseQuickAdapter<JtcyData.DataBean, BaseViewHolder>(R.layout.item_jtcy, dataBeanArrayList) {

            @Override
            protected void convert(BaseViewHolder helper, JtcyData.DataBean item) {
                helper.setText(R.id.title1,item.getName());
                helper.setText(R.id.title2,"监护人："+item.getGuardian());
                // Gender and age are joined with two spaces; for example, gender "男" and age 30
                // show as "男  30岁".
                helper.setText(R.id.title3,item.getGender()+"  "+item.getAge()+"岁");
                helper.setText(R.id.idcard,"身份证:"+item.getId_card());

            }
        }).setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In view-only mode a tap is ignored and the screen stays open.
                if (notSelect){
                    return;
                }
                List<JtcyData.DataBean> data = adapter.getData();
                // The event carries the whole member record, and finish() returns to the screen
                // that opened this one.
                RxBus.getDefault().post(new PickupCyEvent(data.get(position)));
                finish();
            }
        });

        pullToRefreshAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Only the confirm button deletes; cancel just closes the dialog.
            DialogUtil.show2Btn( this,
                    "您确定要删除该家庭成员吗?",
                    "确定",(dialog, which) -> {
                        dialog.dismiss();
                        // The id is read from the adapter data when confirm is pressed, using the
                        // position captured at the long press.
                        delFamilyMember(((JtcyData.DataBean) adapter.getData().get(position)).getId());
                    }
                    ,"取消",(dialog, which) -> dialog.dismiss());
            // Consumed, so lifting the finger does not also pick the member.
            return true;
        });
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        nextPage += 1;

    }

    private void getFamilyMembers() {
        HashMap<String, String> map = new HashMap<>();
        // The token is the only parameter, and the response is the complete member list.
        map.put("token", getToken());

        post(HttpService.familyMembers, map,
                JtcyData.class, true, new INetCallBack<JtcyData>() {
                    @Override
                    public void onSuccess(JtcyData bean) {
                        try {
                            dismissDialog();
                            // The dialog is dismissed before the null check, so a response without
                            // data still clears it, but the list is left as it was.
                            if (bean == null || bean.getData() == null) return;
                            dataBeanArrayList = bean.getData();
                            initAdapter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(int code, Exception e) {
                        dismissDialog();
                    }

                    @Override
                    public void onAfter(Object data) {

                    }
                });
    }

    private void delFamilyMember(String familyMembersId) {
        HashMap<String, String> map = new HashMap<>();

        // The member's server id, taken from the long-pressed record.
        map.put("family_members_id",familyMembersId);

        post(HttpService.delFamilyMember, map, true, new BaseSingleObserver<String>() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onSucceed(String result) {
                dismissDialog();
                showToast("删除成功");
                // After a successful delete the whole list is fetched again, so no row is removed
                // locally.
                getFamilyMembers();
            }

            @Override
            protected void onErrorFailure(String errorMsg) {
                dismissDialog();
                // On failure the server's message is shown and the list is left unchanged.
                showToast(errorMsg);
            }
        });
    }
}
