/*
 * Shows one article, chosen by an id from the intent: a header with a WebView for the article
 * link, its title and its time, followed by a paged comment list, with bottom-bar actions to like,
 * collect, comment and share. initData calls getArticleDetails, whose first successful reply
 * builds the adapter and header; later replies either append a page or replace the list. The
 * network callbacks and the click handlers reached through onViewClicked share the fields isFirst,
 * nextPage, info, isBottomZan, isCollect and zanNUMTemp. ButterKnife binds the bottom-bar views in
 * onCreate, and the WebView is created after the first reply and torn down in onDestroy.
 */
package com.taltetra.www.baping;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.CommonBean;
import com.taltetra.www.data.WzxqData;
import com.taltetra.www.module.printer.util.ToastUtil;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;
import com.taltetra.www.util.WxShareUtils;
import com.taltetra.www.view.KeyMapDailog;
import com.taltetra.www.view.LinearLayoutManagerWithScrollTop;

import java.util.ArrayList;
import java.util.HashMap;

public class WenzhangDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Collect and like icons in the bottom bar; their drawables are kept in step with isCollect
     * and isBottomZan.
     */
    ImageView shouc1;
    ImageView zan1;
    /**
     * Backing list handed to the comment adapter, so clear() here empties what it shows and set()
     * in commentsLikeRequest replaces a row.
     */
    ArrayList<WzxqData.DataBean.CommentBean> dataBeanArrayList = new ArrayList<>();
    /**
     * zanNUM is the count parsed on the first load; zanNUMTemp starts equal to it and is the value
     * likeRequest steps by one and displays.
     */
    private int zanNUM ;
    private int zanNUMTemp ;
    /**
     * Mirrors the reply's "praised" flag on first load, then flips on each like request that
     * returns code 1.
     */
    private boolean isBottomZan = false;
    private boolean isCollect = false;
    /**
     * Only the first successful detail reply builds the adapter and header; later replies touch
     * only the list.
     */
    private boolean isFirst = true;
    /**
     * Set once from the first reply and null before that, which is why the share cases and
     * setupHeaderView check it.
     */
    WzxqData.DataBean.InfoBean info;
    View view3;
    TextView tvzan11;
    ProgressBar progressBar;
    /**
     * Inflated in initAdapter; holds the WebView container, title and time views.
     */
    View headerView;
    private WebView webView;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;
    String id;
    private String webUrl = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_zskp2;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .init();
        setTitle("我的文章");
        // The adapter is attached only after the first detail reply, in initAdapter.
        mRecyclerView = findViewById(R.id.main_view);
    }
    @Override
    protected void initListener() {
    }
    @Override
    protected void initData() {
        // getStringExtra returns null if the extra is absent; the value is still put into the
        // request map as article_id.
        id= getIntent().getStringExtra("id");
        getArticleDetails(false,false);
    }

    @Override
    protected void onDestroy() {
        // webView is non-null only after setupHeaderView ran; it is emptied and detached from its
        // container before destroy() so the destroyed view is no longer in the hierarchy.
        if (webView!=null){
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        // The ImmersionBar set up in initViews is released after super.onDestroy().
        ImmersionBar.with(this).destroy();
    }
    /**
     * Runs once, from the first successful detail reply, before setupHeaderView, which needs
     * headerView.
     */
    private void initAdapter() {
        pullToRefreshAdapter = new BaseQuickAdapter<WzxqData.DataBean.CommentBean, BaseViewHolder>(R.layout.detail_comment_list_item, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, WzxqData.DataBean.CommentBean item) {
                ImageView imageView = helper.getView(R.id.zan11);
                // Exactly "praised" selects the filled icon; any other value shows the outline
                // one.
                if (item.getPraised().equals("praised")){
                    imageView.setImageResource(R.drawable.zan11);
                }else {
                    imageView.setImageResource(R.drawable.dianzan1);
                }
                // getLayoutPosition counts the header as position 0, so subtracting 1 gives the
                // index in dataBeanArrayList: the third comment sits at layout position 3 and list
                // index 2.
                helper.getView(R.id.zan2).setOnClickListener(v -> commentsLikeRequest(item.getId(),helper.getLayoutPosition()-1,item));
                helper.setText(R.id.zan, item.getPraise_points());
                helper.setText(R.id.content, item.getContent());
                helper.setText(R.id.name, item.getNickname());
                helper.setText(R.id.time, TimeUtils.stampToDate(item.getCreatetime()));
                GlideUtil.getInstance().loadImage(helper.getView(R.id.img),item.getAvatar());
            }
        };
        LinearLayoutManagerWithScrollTop layoutManager=new LinearLayoutManagerWithScrollTop(this);
        pullToRefreshAdapter.setEnableLoadMore(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter calls onLoadMoreRequested on this activity when the list is scrolled to its
        // end.
        pullToRefreshAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Passing false inflates with the parent's layout params without attaching; addHeaderView
        // attaches it.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.view_header_wenzhang, (ViewGroup) mRecyclerView.getParent(), false);
        pullToRefreshAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        // Custom footer; loadMoreComplete, loadMoreFail and loadMoreEnd switch between the
        // loading, failed and end views named by these three ids.
        pullToRefreshAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.quick_view_load_more2;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });

    }

    private void setupHeaderView(String url) {
        // Returns without building the header if the first reply had no info; webView then stays
        // null.
        if (info==null)return;
        RelativeLayout webViewContainer = headerView.findViewById(R.id.webView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The WebView is built here rather than in the layout; settingWebView installs its clients
        // and image blocking before loadUrl starts the first load.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);
        webViewContainer.addView(webView);
        settingWebView(webView);
        webView.loadUrl(url);
        TextView tvtime = headerView.findViewById(R.id.time);
        TextView tname = headerView.findViewById(R.id.title);
        tvtime.setText(TimeUtils.stampToDate(info.getCreatetime()));
        tname.setText(info.getTitle());
    }

    /**
     * Runs two javascript: URLs that cap every img and video at 100% width with auto height, so
     * media fits the header width; it is called from onPageFinished, when the elements exist.
     */
    private void imgReset() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                "var img = objs[i];  " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('video'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                "var video = objs[i];  " +
                "video.style.maxWidth = '100%'; video.style.height = 'auto'; " +
                "}" +
                "})()");

    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request; on failure onError lowers it again, so
        // after page 2 has loaded a failed request for page 3 leaves nextPage at 2 and the retry
        // asks for page 3 again.
        isRefresh = false;
        nextPage++;
        getArticleDetails(false,true);
    }

    /**
     * isReload reloads from page 1 and replaces the list, as after posting a comment. isLoadMore
     * appends the next page. "limit" carries the page number and "row" the page size: page 3 sends
     * limit "3" and row "10".
     */
    private void getArticleDetails(boolean isReload, boolean isLoadMore) {
        HashMap<String, String> map = new HashMap<>();
        map.put("article_id",id);
        map.put("row",  "10");

        // Starting again at page 1 lets the reply replace the whole list.
        if (isReload) {
            nextPage = 1;
        }
        map.put("limit", nextPage + "");
        post(HttpService.detailsarticle, map, WzxqData.class, true, new INetCallBack<WzxqData>() {
            @Override
            public void onStart() {
                // A load-more shows only the footer's spinner, not the dialog.
                if (!isLoadMore)
                    showProgressDialog1();
            }

            @Override
            public void onSuccess(WzxqData wzxqData) {
                try {
                    dismissDialog();
                    if (wzxqData != null&&wzxqData.getData()!=null) {
                        // On the first call both flags are false, so the first page of comments is
                        // added only here and not again at the reload/append branch below.
                        if (isFirst){
                            info = wzxqData.getData().getInfo();
                            initAdapter();
                            if (wzxqData.getData().getInfo().getLink().contains("https:")||wzxqData.getData().getInfo().getLink().contains("http:")){
                                setupHeaderView(wzxqData.getData().getInfo().getLink());
                                webUrl=wzxqData.getData().getInfo().getLink();
                            }else {
                                setupHeaderView("https://"+wzxqData.getData().getInfo().getLink());
                                webUrl="https://"+wzxqData.getData().getInfo().getLink();
                            }
                            pullToRefreshAdapter.addData(wzxqData.getData().getComment());
                            isFirst = false;
                            tvzan11.setText(info.getPraise_points());
                            // The praise count arrives as text; if it is not a number, parseInt
                            // throws and the catch below only prints the trace.
                            zanNUM =Integer.parseInt(info.getPraise_points());
                            zanNUMTemp = zanNUM;
                            if(info.getPraised().equals("praised")){
                                zan1.setImageResource(R.drawable.zan11);
                                isBottomZan = true;
                            }else {
                                zan1.setImageResource(R.drawable.dianzan1);
                                isBottomZan = false;
                            }
                            if(info.getCollection().equals("collection")){
                                shouc1.setImageResource(R.drawable.shouc22);
                                isCollect = true;
                            }else {
                                shouc1.setImageResource(R.drawable.shoucanga);
                                isCollect = false;
                            }
                        }
                        // A reload clears the list and then adds page 1; a load-more appends; a
                        // first load skips this branch.
                        if (isReload || isLoadMore) {
                            if (!isLoadMore)
                                dataBeanArrayList.clear();
                            pullToRefreshAdapter.addData(wzxqData.getData().getComment());
                        }
                        // Ends the footer's loading state before deciding whether further pages
                        // exist.
                        pullToRefreshAdapter.loadMoreComplete();
                        // Pages hold 10 comments: 7 comments means this was the last page and the
                        // end footer stops further requests, while exactly 10 keeps load-more on
                        // for another scroll.
                        if (wzxqData.getData().getComment().size() > 0) {
                            if (wzxqData.getData().getComment().size() < 10)
                                pullToRefreshAdapter.loadMoreEnd();//当获取到的数据小于10条时，它会显示没有更多数据并且不会再加载更多
                            else
                            pullToRefreshAdapter.setEnableLoadMore(true);//数据加载玩了可以再开启加载更多的功能
                        } else if (wzxqData.getData().getComment().size() == 0) {
                            pullToRefreshAdapter.loadMoreEnd();
                        } else {
                            pullToRefreshAdapter.setEnableLoadMore(false);
                        }
                        // After a reload, such as one following a new comment, scrolls to position
                        // 1, the first row below the header.
                        if (isReload) {
                            mRecyclerView.smoothScrollToPosition(1);
                        }
                    } else {
                        // Reached when the reply or its data is null.
                        showToast("没有数据");
                    }
                }catch (Exception e){
                e.printStackTrace();
                }
            }

            @Override
            public void onAfter(Object bean) {

            }

            // A failed load-more marks the footer failed and steps the page back; any other
            // request failure closes the screen.
            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
                if (isLoadMore) {
                    pullToRefreshAdapter.loadMoreFail();
                    nextPage--;
                    return;
                }
                showToast("暂无该详情内容");
                finish();
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding here fills shouc1, zan1, view3, tvzan11 and progressBar, which the detail, like
        // and collect callbacks and the WebView progress handler write to.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }


    /**
     * Single click handler for every view wired in WenzhangDetailActivity$$ViewInjector,
     * dispatched on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et:
                // The dialog's send callback posts the text through commentRequest and then closes
                // the dialog.
                KeyMapDailog dialog = new KeyMapDailog(this);
                dialog.setSendBackListener(new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(String content) {
                        commentRequest(content);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            // flwx and flwx2 differ only in the last boolean passed to shareWeb; both hide the
            // view3 panel and share nothing until info is loaded.
            case R.id.flwx:
                view3.setVisibility(View.GONE);
                if (info!=null){
                    WxShareUtils.shareWeb(this,webUrl,info.getTitle(),info.getTitle(), null,false);
                }
                break;
            case R.id.flwx2:
                view3.setVisibility(View.GONE);
                if (info!=null){
                    WxShareUtils.shareWeb(this,webUrl,info.getTitle(),info.getTitle(), null,true);

                }
                break;
            case R.id.sc:
                collectRequest();
                break;

            case R.id.zan11:
                likeRequest();
                break;
            // fx opens the view3 panel; tapping view3 itself closes it again.
            case R.id.fx:
                view3.setVisibility(View.VISIBLE);
                break;
            case R.id.view3:
                view3.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * On success, sets the icon and isCollect to the not-collected state; failure only shows a
     * toast.
     */
    private void cancelCollectRequest() {
        HashMap<String,String> map = new HashMap<>();
        map.put("article_id",id);
        map.put("token",getToken());
        post(HttpService.cancelCollection,map,true,new BaseSingleObserver<String>(){
            @Override
            protected void onStart() {

            }

            @Override
            protected void onSucceed(String result) {
                dismissDialog();
                shouc1.setImageResource(R.drawable.shoucanga);
                ToastUtil.showToast("取消收藏");
                isCollect = false;

            }

            @Override
            protected void onErrorFailure(String msg) {
                dismissDialog();
                ToastUtil.showToast("取消收藏失败");
            }
        });
    }

    /**
     * The same collection call is sent whether or not the article is already collected; on code 1
     * the client flips isCollect and the icon, and any other code changes nothing and shows no
     * message.
     */
    private void collectRequest() {
        HashMap<String,String> map = new HashMap<>();
        map.put("article_id",id);
        map.put("token",getToken());
        post(HttpService.collection, map, CommonBean.class, true, new INetCallBack<CommonBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonBean commonBean) {
                try {
                    dismissDialog();
                    if (commonBean == null)
                        return;
                    if (commonBean.getCode() == 1) {
                        if (isCollect){
                            shouc1.setImageResource(R.drawable.shoucanga);
                            ToastUtil.showToast("取消收藏");
                            isCollect = false;
                        }else {
                            shouc1.setImageResource(R.drawable.shouc22);
                            ToastUtil.showToast("收藏成功");
                            isCollect = true;
                        }
                    }
                }catch (Exception e){
                e.printStackTrace();
                }
            }

            @Override
            public void onAfter(Object bean) {

            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }
        });

    }

    /**
     * A toggle: isBottomZan decides whether the shown count goes up or down by one, e.g. 12
     * becomes 13 on a like. Only code 1 changes the icon, isBottomZan and the count.
     */
    private void likeRequest() {
        HashMap<String,String> map = new HashMap<>();
        map.put("article_id",id);
        map.put("token",getToken());
        post(HttpService.giveTheThumbsUp, map, CommonBean.class, true, new INetCallBack<CommonBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonBean commonBean) {
                try {
                    dismissDialog();
                    if (commonBean == null)
                        return;
                    // Any other code leaves the icon, flag and count unchanged and shows the
                    // server's message.
                    if (commonBean.getCode() == 1) {
                        if (isBottomZan){
                            zan1.setImageResource(R.drawable.dianzan1);
                            isBottomZan = false;
                            zanNUMTemp -=1;
                            tvzan11.setText(zanNUMTemp+"");
                            showToast("取消点赞");

                        }else {
                            zan1.setImageResource(R.drawable.zan11);
                            isBottomZan = true;
                            zanNUMTemp +=1;
                            tvzan11.setText(zanNUMTemp+"");
                            showToast("点赞成功");

                        }
                    }else {
                        ToastUtil.showToast(commonBean.getMsg());
                    }
                }catch (Exception e){
                e.printStackTrace();
                }
            }

            @Override
            public void onAfter(Object bean) {

            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }
        });

    }
    /**
     * position is the list index, already offset by the header.
     */
    private void commentsLikeRequest(String commentId, int position, WzxqData.DataBean.CommentBean item) {
        // The token is read here but is not put into this request's map.
        getToken();
        HashMap<String,String> map = new HashMap<>();
        map.put("article_comment_id",commentId);
        post(HttpService.commentaryCommentary, map, CommonBean.class, true, new INetCallBack<CommonBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonBean commonBean) {
                try {
                    dismissDialog();
                    if (commonBean==null)
                        return;
                    // The item is changed in place: its flag flips and its count moves by one, so
                    // "5" becomes "6" on a like.
                    if (commonBean.getCode()==1){
                        if (item.getPraised().equals("praised")){
                            item.setPraised("not_praised");
                            item.setPraise_points((Integer.parseInt(item.getPraise_points())-1)+"");
                            showToast("取消点赞");
                        }else {
                            item.setPraised("praised");
                            item.setPraise_points((Integer.parseInt(item.getPraise_points())+1)+"");
                            showToast("点赞成功");
                        }
                        dataBeanArrayList.set(position,item);
                        // position + 1 adds the header back: list index 2 is adapter position 3.
                        pullToRefreshAdapter.notifyItemChanged(position+1);
                    }else {
                        ToastUtil.showToast(commonBean.getMsg());
                    }
                }catch (Exception e){
                    // Any failure, such as a non-numeric count, is only logged, and the row is
                    // left as it was.
                    Log.e("Exception",e.toString());
                }

            }

            @Override
            public void onAfter(Object bean) {

            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }
        });
    }

    private void commentRequest(String content) {
        getToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("article_id", id);
        map.put("content", content);
        // A dialog is shown in onStart and dismissed on success, on any exception and on error.
        post(HttpService.commentarticle, map, CommonBean.class, false, new INetCallBack<CommonBean>() {
            @Override
            public void onStart() {
                showProgressDialog1();
            }

            @Override
            public void onSuccess(CommonBean commonBean) {
                try {
                    dismissDialog();
                    if (commonBean == null)
                        return;
                    if (commonBean.getCode() == 1) {
                        // On code 1, reloads page 1 so the list is replaced with the server's
                        // current comments and scrolled to the first one.
                        getArticleDetails(true, false);
                        ToastUtil.showToast("评论成功");
                    }
                }catch (Exception e){
                e.printStackTrace();
                }
                dismissDialog();
            }

            @Override
            public void onAfter(Object bean) {

            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }
        });

    }
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Every navigation is loaded inside this same WebView, and returning true stops the
            // default handling.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // settingWebView blocks network images until the page finishes, so the text appears
            // first; below KitKat, automatic image loading also starts off and is turned on here.
            view.getSettings().setBlockNetworkImage(false);
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            super.onPageFinished(view, url);
            // imgReset acts on the webView field, which is the same view this client was installed
            // on.
            imgReset();//重置webview中img和video标签的大小
        }

    }
    private void settingWebView(WebView webContainer) {
        // At 100% the progress bar is hidden; at any other value it is shown with that value.
        webContainer.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100)
                    progressBar.setVisibility(View.GONE);
                else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

        webContainer.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Wide viewport together with overview mode lays a page out at its full width and then
        // scales it to fit the screen.
        webContainer.getSettings().setUseWideViewPort(true);
        webContainer.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);//将缩放比例定为最小

        webContainer.getSettings().setBuiltInZoomControls(true);//启用内置缩放

        webContainer.getSettings().setSupportZoom(true);// 支持缩放的使用
        webContainer.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许js操作webview打开新窗口
        webContainer.getSettings().setAllowFileAccess(true);
        webContainer.getSettings().setDomStorageEnabled(true);// 启用DOM存储
        webContainer.getSettings().setDefaultTextEncodingName("UTF-8");// 编码格式
        webContainer.getSettings().setAppCacheEnabled(true); // 设置缓存
        webContainer.getSettings().setLoadWithOverviewMode(true); // 页面缩放至屏幕宽度
        webContainer.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webContainer.getSettings().setJavaScriptEnabled(true);//运行界面中支持javascript代码
        // Network images stay blocked until MyWebViewClient.onPageFinished lifts the block.
        webContainer.getSettings().setBlockNetworkImage(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webContainer.getSettings().setDisplayZoomControls(false);//隐藏缩放按钮
        }
        // From KitKat on, images load automatically from the start; on older versions this is off
        // until onPageFinished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//允许加载图片
            webContainer.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webContainer.getSettings().setLoadsImagesAutomatically(false);
        }
        //webview的响应事件
        webContainer.setWebViewClient(new MyWebViewClient());
        //隐藏滚动条
        webContainer.setHorizontalScrollBarEnabled(false);
        // Both scroll bars are hidden; scrolling itself is left to the WebView.
        webContainer.setVerticalScrollBarEnabled(false);
    }

}
