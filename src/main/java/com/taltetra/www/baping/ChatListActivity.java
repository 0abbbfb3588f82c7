/*
 * Lists the user's consultation conversations and reopens a chat with the chosen doctor. onResume
 * posts the list request each time the screen comes to the front, and the swipe-to-refresh gesture
 * reuses that same path by calling onResume with the refresh flag set, so no progress dialog
 * appears. ButterKnife injection in onCreate fills rvMsg and refreshLayout, which initViews and
 * the callbacks rely on. Tapping a row starts ChatActivity and installs a user provider that
 * supplies names and avatars for that chat. A fragment-switching helper can also show a
 * conversation list fragment inside the frame layout.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.baping.adapter.ChatListAdapter;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.ChatMsgBean;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;
import java.util.List;

/**
 * 问诊消息
 */
public class ChatListActivity extends BaseActivity {

    /**
     * 当前展示的frangment
     */
    private Fragment mCurrentFragment;
    private EaseConversationListFragment conversationListFragment;

    RecyclerView rvMsg;
    private ChatListAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    /**
     * True while a pull-to-refresh reload is running; it suppresses the progress dialog in
     * onResume and is cleared only on success.
     */
    private boolean refresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatlist2;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();

        setTitle("问诊消息");


        adapter = new ChatListAdapter(this);

        // The empty view is inflated against the list's parent without attaching, so it takes that
        // parent's layout params.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.ease_layout_default_no_conversation_data, (ViewGroup) rvMsg.getParent(), false));


        rvMsg.setAdapter(adapter);

        // Places the refresh spinner between 50 and 100 pixels from the top, with no scale
        // animation.
        refreshLayout.setProgressViewOffset(false, 50, 100);
        refreshLayout.setOnRefreshListener(()->{
            refresh = true;
            onResume();
        });

    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            try {
                ChatMsgBean interroBean = (ChatMsgBean) adapter1.getData().get(position);
                // The chat id is the doctor's hospital user id with a "doctor_" prefix, so id 42
                // gives "doctor_42".
                ChatActivity.actionStart(mContext, "doctor_"+interroBean.getHospital_users_id(), 1, interroBean.getName());
                // The provider is replaced on each tap: the signed-in user gets the stored profile
                // nickname and avatar, and every other username gets the tapped doctor's name and
                // avatar, with both avatar paths prefixed by the server host.
                EaseIM.getInstance().setUserProvider(username -> {
                    if (username.equals(EMClient.getInstance().getCurrentUser())){
                        EaseUser user = new EaseUser(username);
                        user.setNickname(RWMApplication.getInstance().getPersoninfoORM().getNickname());
                        user.setAvatar(HttpService.IP_Host + RWMApplication.getInstance().getPersoninfoORM().getAvatar());
                        return user;
                    }else {
                        EaseUser user = new EaseUser(username);
                        user.setNickname(interroBean.getName());
                        user.setAvatar(HttpService.IP_Host + interroBean.getAvatar());
                        return user;
                    }
                });

            } catch (Exception e) {
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!refresh){
            showProgressDialog1();
        }
        getToken();

        HashMap<String,String> map = new HashMap<>();
        map.put("type", "user");
        post(HttpService.interroList, map, false, new BaseSingleObserver<List<ChatMsgBean>>() {
            @Override
            protected void onStart() {

            }
            @Override
            protected void onSucceed(List<ChatMsgBean> data) {
                // Both success and failure stop the spinner and hide the dialog; setNewData
                // replaces the whole list.
                refreshLayout.setRefreshing(false);
                hideProgressDialog1();
                refresh = false;
                adapter.setNewData(data);
            }

            @Override
            protected void onErrorFailure(String s) {
                refreshLayout.setRefreshing(false);
                hideProgressDialog1();
                showToast(s);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * 显示指定的fragment
     */
    private void showFragment(Fragment fragment, String tag) {

        // Switching to the fragment already on show does nothing; otherwise the current one is
        // hidden, not removed, and the target is added under its tag the first time or just shown
        // after that.
        if (fragment == mCurrentFragment) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (mCurrentFragment != null) {
            fragmentTransaction.hide(mCurrentFragment);
        }

        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.frameLayout, fragment, tag);
        } else {
            fragmentTransaction.show(fragment);
        }

        mCurrentFragment = fragment;
        fragmentTransaction.commit();
    }

    /**
     * 显示PersonFragment的fragment
     */
    private void showConversationListFragment() {
        if (conversationListFragment == null) {
            conversationListFragment = new EaseConversationListFragment();
        }

        showFragment(conversationListFragment, "PersonFragment");
    }
}
