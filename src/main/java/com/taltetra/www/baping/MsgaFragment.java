/*
 * Messages tab whose list holds a single placeholder row with three entries: system messages, task
 * messages and chat. findView hides the back button, sets the title and builds the adapter.
 * initData switches the loading page straight to success without sending any request. The chat
 * entry opens the conversation list only when the application holds a stored person record, after
 * loading groups and conversations through EMClient.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.view.BaseLoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.base.BaseFragment;
import com.taltetra.www.data.CommentListBean;

import java.util.ArrayList;

public class MsgaFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;
    /**
     * Holds one empty DataBean, added in initAdapter, so the adapter renders exactly one row. Its
     * contents are never read by convert.
     */
    ArrayList<CommentListBean.DataBean> dataBeanArrayList = new ArrayList<>();

    @Override
    protected void immersionInit() {
        ImmersionBar.with(this).titleBar(R.id.top_msga).statusBarDarkFont(true).init();
    }

    @Override
    protected void findView(View view) {
        view.findViewById(R.id.head_back).setVisibility(View.GONE);
        setTitle("消息");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.main_view);
        initAdapter();
    }

    @Override
    protected View initCustomView(LayoutInflater inflater) {
        // The layout is inflated with no parent, so it is not attached to any container here.
        return inflater.inflate(R.layout.fragment_msga, null);
    }

    @Override
    protected void initData() {
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
    }

    @Override
    protected void initListener() {

    }


    /**
     * 注解框架
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are injected into the view returned by the base class; ButterKnife.reset in
        // onDestroyView undoes this.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void initAdapter() {
        // Each call to initAdapter appends one more placeholder; findView is its only caller.
        dataBeanArrayList.add(new CommentListBean.DataBean());
        pullToRefreshAdapter = new BaseQuickAdapter<CommentListBean.DataBean, BaseViewHolder>(R.layout.item_mesagelist, dataBeanArrayList) {

            @Override
            protected void convert(BaseViewHolder helper, CommentListBean.DataBean data) {
                // Listeners are set again on every bind, and the bound data is not used. Each
                // entry opens a fixed screen.
                helper.getView(R.id.ll1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        readyGo(XitongMsgActivity.class);
                    }
                });
                helper.getView(R.id.ll2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        readyGo(RenwuMsgActivity.class);
                    }
                });
                helper.getView(R.id.ll3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loginIM();
                    }
                });
            }
        };

        pullToRefreshAdapter.setOnLoadMoreListener(this);
        // Load-more is disabled, so onLoadMoreRequested, which is empty, is not triggered by
        // scrolling.
        pullToRefreshAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
    }
    /**
     * 登陆环信
     */
    private void loginIM() {
          /*
         * 判断是否登陆成功过，并没有退出，并且数据正常的情况下
         * */
        if (RWMApplication.getInstance().getPersoninfoORM() == null) {
            // With no stored person record, the token is fetched and discarded and the dialog is
            // dismissed, so no screen opens.
            getToken();

            dismissDialog();
        }else {
            // Groups and conversations are loaded into the chat client before the conversation
            // list opens.
            EMClient.getInstance().groupManager().loadAllGroups();
            EMClient.getInstance().chatManager().loadAllConversations();
            readyGo(ChatListActivity.class);
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }



}
