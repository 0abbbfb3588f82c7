/*
 * Shows a points screen: a two-column grid whose header displays the user's remaining points. The
 * points are fetched again on every onResume. initViews builds the adapter and header first, and
 * the GET response later writes the score into the header. The header's button opens
 * JifenActivity, and tapping any grid item opens JifenXiangqingActivity.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.HomeListBean;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;

public class Jifen1Activity extends BaseActivity {

    private RecyclerView       mRecyclerView2    ;
    private BaseQuickAdapter   pullToRefreshAdapter2;
    /**
     * Created in initAdapter2 during initViews, so it normally exists by onResume; the score
     * callback still checks it for null.
     */
    View  headerView;

    TextView jf;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_jf1;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("积分");
        mRecyclerView2 = (RecyclerView) findViewById(R.id.main_view2);
        initAdapter2();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        getResidualIntegral();
    }
    /**
     * Receives the parsed response of the remaining-points request; only score is read.
     */
    class ScoreBean{

        private int score;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }


    private void getResidualIntegral() {
        // The progress dialog is shown before the request and dismissed in both callbacks.
        showProgressDialog1();
        get(HttpService.residualIntegral, new BaseSingleObserver<ScoreBean>() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onSucceed(ScoreBean result) {

                if (headerView!=null){
                    jf = headerView.findViewById(R.id.jf);
                    // The score is shown with the unit appended; a score of 120 shows as "120积分".
                    jf.setText(result.getScore()+"积分");
                }

                dismissDialog();
            }

            @Override
            protected void onErrorFailure(String errorMsg) {
                dismissDialog();
            }
        });
    }



    /**
     * Backs the grid adapter and is passed in when the adapter is built.
     */
    ArrayList<HomeListBean.DataBean.HotBean> hotBeans2 = new ArrayList<>();

    private void initAdapter2() {

        (pullToRefreshAdapter2 = new BaseQuickAdapter<HomeListBean.DataBean.HotBean, BaseViewHolder>(R.layout.list_jifen1, hotBeans2) {

            // Binds nothing, so grid cells show only what the item layout itself contains.
            @Override
            protected void convert(BaseViewHolder helper, HomeListBean.DataBean.HotBean item) {

            }
        }).setEnableLoadMore(false);

        // Two columns per row in a vertical grid.
        GridLayoutManager manager  = new GridLayoutManager(this, 2);
        manager .setOrientation(RecyclerView.VERTICAL);

        mRecyclerView2 .setLayoutManager(manager );
        mRecyclerView2 .setAdapter(pullToRefreshAdapter2);

         // The RecyclerView's parent is passed only for layout parameters; attachToRoot is false
         // because addHeaderView attaches the view itself.
         headerView = LayoutInflater.from(mContext).inflate(R.layout.header_jifen1, (ViewGroup) mRecyclerView2.getParent(), false);
        // Wires the header's button before the header is added to the adapter.
        setupHeaderView();
        pullToRefreshAdapter2.addHeaderView(headerView);

        pullToRefreshAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is ignored, so every item opens the same details screen.
                readyGo(JifenXiangqingActivity.class);
            }
        });

    }
    private void setupHeaderView() {
        headerView.findViewById(R.id.xiangq).setOnClickListener(v->readyGo(JifenActivity.class));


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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
