/*
 * Lists one level of the user's team members, filtered by membership kind, in pages of ten fetched
 * from myMemberList. initViews reads the level and kind from intent extras "a" and "b", builds the
 * empty view and adapter, and sets the title; initData then fetches the first page. Reaching the
 * list end calls onLoadMoreRequested, which advances nextPage and fetches again, and onError steps
 * nextPage back so that page can be asked for again. The page counter and the isRefresh flag
 * belong to BaseActivity and are shared by all these calls.
 */
package com.taltetra.www.baping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.MyTeamData;
import com.taltetra.www.data.TaskListData;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyTeamListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    private RecyclerView mRecyclerView;
    private View notDataView;
    private BaseQuickAdapter pullToRefreshAdapter;
    /**
     * level and type hold the raw extras "a" and "b" and are sent or translated on every request,
     * so initViews must set them before the first fetch.
     */
    String type,level;

    @Override
    protected int getLayoutId() {
        return R.layout.myteamlist;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        level=getIntent().getStringExtra("a");
        type=getIntent().getStringExtra("b");//2普通vip  1高级vip  其他普通会员
        mRecyclerView = this.findViewById(R.id.main_view);
        // Inflated against the list's parent only for layout params, not attached; tapping it
        // reruns getMyMemberList with the current page.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMyMemberList();
            }
        });
        initAdapter();
        // The intent must carry extra "b": without it type is null and equals throws, here and
        // again in getMyMemberList.
        if(type.equals("1")){
            setTitle("高级VIP");
        }else if (type.equals("2")){
            setTitle("普通VIP");
        }else {
            setTitle("普通会员");
        }
    }

    @Override
    protected void initData() {
        getMyMemberList();
    }

    private void initAdapter() {
        // Starts on an empty list; rows are added later when handView receives the response data.
        pullToRefreshAdapter = new BaseQuickAdapter<MyTeamData.DataBean, BaseViewHolder>(R.layout.item_myteamlist, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MyTeamData.DataBean item) {
                TextView name= helper.getView(R.id.name);
                TextView state= helper.getView(R.id.state);
                ImageView image= helper.getView(R.id.image);
                TextView time= helper.getView(R.id.time);
                name.setText(item.getPhone());
                time.setText(TimeUtils.stampToDate(item.getReg_time()));
                // The badge follows the server's member type: 0 and 1 get their own text and
                // colors, and any other value, such as 2, takes the R.string.gjvip style.
                if(item.getType()==0){
                    state.setText(R.string.ptyh);
                    state.setTextColor(ContextCompat.getColor(MyTeamListActivity.this, R.color.white));
                    state.setBackgroundResource(R.drawable.bg_pt);
                }else if(item.getType()==1){
                    state.setText(R.string.ptvip);
                    state.setTextColor(ContextCompat.getColor(MyTeamListActivity.this, R.color.greee));
                    state.setBackgroundResource(R.drawable.bg_pt1);
                }else{
                    state.setText(R.string.gjvip);
                    state.setTextColor(ContextCompat.getColor(MyTeamListActivity.this, R.color.white));
                    state.setBackgroundResource(R.drawable.bg_pt3gaoji);
                }
                // The avatar URL joins IP_s, the uploads folder and head_img, so a head_img of
                // a.png loads IP_s/uploads/a.png.
                GlideUtil.getInstance().loadImage(image,HttpService.IP_s + "/uploads/"+ item.getHead_img());
            }

        };
        // Load-more is left on here, so reaching the end of the list calls onLoadMoreRequested on
        // this activity.
        pullToRefreshAdapter.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    List<TaskListData.DataBean> data = adapter.getData();
                    readyGoWithValue(TaskInfoActivity.class, "id", data.get(position).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // isRefresh is cleared so the next response counts as a further page, and nextPage is
        // advanced before getMyMemberList reads it.
        isRefresh = false;
        nextPage++;
        getMyMemberList();
    }

    /**
     * 团队成员列表数据请求
     */
    private void getMyMemberList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", "" + getToken());
        map.put("level", level);
        map.put("page", nextPage+"");
        // The screen's code is swapped for the server's: "1" sends type 2, "2" sends type 1 and
        // anything else sends 0, the same codes convert reads, where 2 falls to the last badge
        // style.
        if(type.equals("1")){
            map.put("type", "2");
        }else if (type.equals("2")){
            map.put("type", "1");
        }else{
            map.put("type", "0");
        }

        // Page size is fixed at ten rows per request.
        map.put("num", "10");
        post(HttpService.myMemberList, map, MyTeamData.class, false, new INetCallBack<MyTeamData>() {
            @Override
            public void onSuccess(MyTeamData obj) {
                // A null body only closes the dialog and leaves the list as it was.
                if (obj != null) {
                    handView(pullToRefreshAdapter, null, obj.getCode(), obj.getData(), notDataView);
                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onAfter(Object o) {

            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
                // A failed load-more gives its page back and lets the list ask for it again.
                if (nextPage > 1) {
                    nextPage--;
                    pullToRefreshAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in initViews.
        ImmersionBar.with(this).destroy();
    }

}
