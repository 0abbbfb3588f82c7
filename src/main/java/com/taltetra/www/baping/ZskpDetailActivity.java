/*
 * Shows one knowledge article with its comments. initData reads the "id" extra and posts a detail
 * request. The reply sets info and the comment list, then rebuilds the RecyclerView adapter with a
 * header holding the title, the time and a WebView that renders the article HTML. Collect, article
 * like and comment like each send a POST and, on code 1, flip local state and icons instead of
 * refetching. Posting a comment instead reloads the whole detail from page 1.
 */
package com.taltetra.www.baping;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonBean;
import com.taltetra.www.data.ZskpDetailData;
import com.taltetra.www.module.printer.util.ToastUtil;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;
import com.taltetra.www.util.WxShareUtils;
import com.taltetra.www.view.KeyMapDailog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 介绍:知识科普详情业请数据与加载详情布局
 */
public class ZskpDetailActivity extends BaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bound by the injector in onCreate. The WebView's progress callback shows and advances it,
     * and hides it at 100.
     */
    ProgressBar progressBar;
    TextView et;
    ImageView shouc1;
    ImageView zan1;
    View view3;
    TextView tvZanNum;
    /**
     * Article from the last detail reply; null until the first reply arrives, and setupHeaderView
     * and both share cases skip their work while it is null.
     */
    ZskpDetailData.DataBean.InfoBean info;
    /**
     * Backs the adapter and is replaced by the server's list on each detail reply. Its indices are
     * one less than adapter positions because of the header.
     */
    ArrayList<ZskpDetailData.DataBean.CommentBean> dataBeanArrayList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;
    View headerView;
    /**
     * Article id from the launching Intent's "id" extra, sent with the detail, collect, like and
     * comment requests.
     */
    String id;
    /**
     * Holds only the WebView most recently built by setupHeaderView; onDestroy tears that one
     * down.
     */
    private WebView webView;

    /**
     * Local mirror of the article like state: set from each detail reply, then flipped by
     * likeRequest on success so the icon changes without a reload.
     */
    private boolean isBottomZan = false;
    /**
     * Example: the reply shows 5, a like success makes it 6 and tvZanNum shows "6", and a second
     * success returns it to 5.
     */
    private int bottomZanNum = 0;
    /**
     * Local mirror of the collect state, kept the same way as isBottomZan but by collectRequest.
     */
    private boolean isBottomCollection = false;


    @Override
    protected void initViews() {
        et = (TextView) findViewByID(R.id.et);
        shouc1 = (ImageView) findViewByID(R.id.shouc1);
        zan1 = (ImageView) findViewByID(R.id.zan1);
        view3 = findViewByID(R.id.view3);
        tvZanNum = (TextView) findViewByID(R.id.tvZanNum);

        // 设置软键盘按钮为'发送'模式
        et.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // A non-empty text is posted as a comment, while empty text is ignored. Returning false in
        // every case leaves the default IME handling in place.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send or done action, or a hardware Enter key-down; the Enter test
                // checks event for null because IME actions can arrive without a KeyEvent.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || ((null != event) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) &&
                        (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    String text = et.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        return false;
                    }
                    commentRequest(text);
                }
                return false;
            }
        });

        // Pads the toolbar below the status bar and switches status bar icons to dark.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        setTitle("文章详情");
        // Holds both the header and the comments; its parent serves as the inflate root in
        // initAdapter.
        mRecyclerView = (RecyclerView) findViewById(R.id.main_view);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // false means this first load does not scroll to the comments.
        getKnowledgeSciencePopularizationDetails(false);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is blanked, its history cleared and it is detached from the header
            // container before destroy, then nulled so the activity no longer refers to it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();

        // The ImmersionBar bound in initViews is released after the activity's own teardown.
        ImmersionBar.with(this).destroy();
    }

    /**
     * Each call builds a fresh adapter over the current dataBeanArrayList, inflates a new header,
     * fills it and sets it on the list, so any earlier adapter and header are replaced.
     */
    private void initAdapter() {
        pullToRefreshAdapter = new BaseQuickAdapter<ZskpDetailData.DataBean.CommentBean, BaseViewHolder>(R.layout.detail_comment_list_item, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder holder, final ZskpDetailData.DataBean.CommentBean item) {
                // zan11 is the like icon inside a comment row, while zan2 is the area that takes
                // the tap.
                ImageView imageView = holder.getView(R.id.zan11);
                // Set on every bind, so the listener refers to the item now bound. The position is
                // read at tap time: the first comment is adapter position 1 and list index 0.
                holder.getView(R.id.zan2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 减去头部布局所占的位置
                        commentsLikeRequest(item.getId(), holder.getLayoutPosition() - 1, item);
                    }
                });
                // Only "praised" gives the filled icon; any other value shows the outline icon.
                if (item.getPraised().equals("praised")) {
                    imageView.setImageResource(R.drawable.zan11);
                } else {
                    imageView.setImageResource(R.drawable.dianzan1);
                }
                // The count is kept as a string, which commentsLikeRequest parses and rewrites.
                holder.setText(R.id.zan, item.getPraise_points());
                holder.setText(R.id.content, item.getContent());
                holder.setText(R.id.name, item.getNickname());
                holder.setText(R.id.time, TimeUtils.stampToDate(item.getCreatetime()));
                GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.img), item.getAvatar());
            }
        };
        // Scroll paging is off on this adapter; each detail reply replaces the whole list instead.
        pullToRefreshAdapter.setEnableLoadMore(false);

        // The parent is passed only to supply layout params (attachToRoot false), since the
        // adapter adds the header itself.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_wenzhang, (ViewGroup) mRecyclerView.getParent(), false);

        setupHeaderView();

        pullToRefreshAdapter.addHeaderView(headerView);

        // Replaces any adapter from an earlier reply, so the list shows only the latest comments.
        mRecyclerView.setAdapter(pullToRefreshAdapter);

    }

    /**
     * Fills the header from info and does nothing while it is null. A new WebView
     * is created on every call.
     */
    private void setupHeaderView() {
        if (info == null) {
            return;
        }
        // The article like icon is looked up in the activity's layout, not in the header; tapping
        // it sends likeRequest.
        findViewById(R.id.zan1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likeRequest();
            }
        });
        TextView time = null, title = null;
        time = (TextView) headerView.findViewById(R.id.time);
        title = (TextView) headerView.findViewById(R.id.title);
        time.setText(TimeUtils.stampToDate(info.getCreatetime()));
        title.setText(info.getTitle());

        // This id names a RelativeLayout that serves as a container; the WebView itself is built
        // in code and added to it.
        RelativeLayout content = (RelativeLayout) headerView.findViewById(R.id.webView);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Built with the application context rather than the activity.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);
        content.addView(webView);

        settingWebView(webView);

        // info.getContent() is HTML text, not a URL, and is rendered directly as UTF-8.
        webView.loadDataWithBaseURL("", info.getContent(), "text/html", "utf-8", null);
    }

    private void settingWebView(WebView webView) {
        // Sets the progress callback, zoom, storage, JavaScript and image loading, and installs
        // MyWebViewClient, which lifts the image block once the page finishes.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100: at 100 the bar is hidden, and below that it is
                // shown with the current value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

        //设置webview插件可用（flash插件）
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // A wide viewport together with overview mode fits the page width to the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // 设置显示缩放按钮
        webView.getSettings().setBuiltInZoomControls(true);
        // 支持缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(false);//关闭文件访问
        //开启DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        //设置字符编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //设置为true,将WebView加载的网页缓存到本地，以便再次使用
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        // JavaScript must be on for the javascript: URLs that imgReset loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(true);//先阻止加载网络图片，在onPageFinished中再放开
        // Renders text at twice its default size.
        webView.getSettings().setTextZoom(200);
        // 隐藏原生的缩放控件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(false);
        }
        // 低版本等页面加载完成后再自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, images load at once; on older versions loading stays off until
            // onPageFinished turns it on.
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        webView.setWebViewClient(new MyWebViewClient());
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
    }

    /**
     * Lifts image blocking and resizes images once the article has loaded, and keeps link taps
     * inside the WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Releases the block set in settingWebView, so network images now load.
            view.getSettings().setBlockNetworkImage(false);
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            super.onPageFinished(view, url);
            // Runs only after loading, so the img and video tags it rewrites are already in the
            // DOM.
            imgReset();//加载完成重置webview中img标签的宽度
        }

        /**
         * Returns true for every URL, so the WebView never navigates by itself: http and https
         * links are loaded into this same view, and any other scheme is dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //重写此方法，点击连接则不调用系统浏览器
            String scheme = Uri.parse(url).getScheme();
            // equalsIgnoreCase on a null scheme returns false, so a URL with no scheme is ignored
            // too.
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    //webView使用img标签加载图片，图片的宽高会超出屏幕。
    private void imgReset() {
        // Each javascript: URL runs a script in the loaded page; the first caps every img and the
        // second every video at the page width, with height auto to keep the aspect ratio.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{"
                + "var img = objs[i];  "
                + "img.style.maxWidth = '100%'; img.style.height = 'auto'; "
                + "}" +
                "})()");
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('video'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{"
                + "var video = objs[i];  "
                + "video.style.maxWidth = '100%'; video.style.height = 'auto'; "
                + "}" +
                "})()");
    }

    /**
     * Only moves the paging state, clearing isRefresh and raising nextPage by one; no request is
     * sent here.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        nextPage++;
    }


    /**
     * afterComment true scrolls to position 1, the first comment under the header, after a new
     * comment is posted. "row" is fixed at "10" and "limit" carries nextPage.
     */
    private void getKnowledgeSciencePopularizationDetails(final Boolean afterComment) {

        // nextPage belongs to the base class; commentRequest sets it to 1 before calling this.
        HashMap<String, String> map = new HashMap<>();
        map.put("knowledge_science_popularization_id", id);
        map.put("row", "10");
        map.put("limit", nextPage + "");
        post(HttpService.getKnowledgeSciencePopularizationDetails, map, ZskpDetailData.class, true, new INetCallBack<ZskpDetailData>() {
            @Override
            public void onSuccess(ZskpDetailData data) {
                // The try covers the whole update, so an exception such as a null field in the
                // reply is printed and the steps after it are skipped.
                try {
                    dismissDialog();
                    // A null body or null data leaves the screen, info and the list as they were.
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    info = data.getData().getInfo();
                    // The reply's list is cast and used directly as the adapter's backing list.
                    dataBeanArrayList = (ArrayList<ZskpDetailData.DataBean.CommentBean>) data.getData().getComment();
                    // info has to be assigned first, or setupHeaderView returns
                    // before building the header.
                    initAdapter();
                    // Position 0 is the header, so 1 is the first comment.
                    if (afterComment) {
                        mRecyclerView.scrollToPosition(1);
                    }
                    // The article count is numeric here and goes straight into an int, unlike the
                    // comment rows' string counts.
                    tvZanNum.setText(data.getData().getInfo().getPraise_points() + "");
                    bottomZanNum = data.getData().getInfo().getPraise_points();
                    // Any value other than "not_collection" counts as collected; "not_praised"
                    // below follows the same rule.
                    if (data.getData().getInfo().getCollection().equals("not_collection")) {
                        //未收藏
                        isBottomCollection = false;
                        shouc1.setImageResource(R.drawable.shoucanga);
                    } else {
                        //已收藏
                        isBottomCollection = true;
                        shouc1.setImageResource(R.drawable.shouc22);
                    }
                    if (data.getData().getInfo().getPraised().equals("not_praised")) {
                        //未点赞
                        isBottomZan = false;
                        zan1.setImageResource(R.drawable.dianzan1);
                    } else {
                        //已点赞
                        isBottomZan = true;
                        zan1.setImageResource(R.drawable.zan11);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorType, Exception e) {
                // On error only the dialog is dismissed, and the screen keeps its earlier content.
                dismissDialog();
            }

            @Override
            public void onAfter(Object obj) {
            }

            @Override
            public void onStart() {
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // inject searches this activity's views, so the content view from getLayoutId must be in
        // place by now.
        ButterKnife.inject(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zskp;
    }

    @Override
    protected void initListener() {
    }

    /**
     * The one handler the injector wires for all seven views, dispatched on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sc:
                collectRequest();
                break;
            case R.id.zan11:
                likeRequest();
                break;
            // fx only opens the share panel view3, and tapping view3 itself closes it again.
            case R.id.fx:
                view3.setVisibility(View.VISIBLE);
                break;
            // flwx and flwx2 both close the panel and share the article title; they differ only in
            // the last shareWeb argument, false here and true below.
            case R.id.flwx:
                view3.setVisibility(View.GONE);
                if (info != null) {
                    //分享内容
                    WxShareUtils.shareWeb(this, "https:www.baidu.com",
                            info.getTitle(), "分享内容", null, false);
                }
                break;
            case R.id.flwx2:
                view3.setVisibility(View.GONE);
                if (info != null) {
                    //分享内容
                    WxShareUtils.shareWeb(this, "https:www.baidu.com",
                            info.getTitle(), "分享内容", null, true);
                }
                break;
            case R.id.view3:
                view3.setVisibility(View.GONE);
                break;
            // et opens a KeyMapDailog rather than taking input in place.
            case R.id.et:
                KeyMapDailog dialog = new KeyMapDailog(this);
                // Posts the typed text and closes the dialog in the same callback, before the
                // request returns.
                dialog.setSendBackListener(new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(String inputText) {
                        commentRequest(inputText);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Toggles collection on the server. On code 1 the local flag and icon flip according to
     * isBottomCollection and not to the reply; any other code shows the server's message.
     */
    private void collectRequest() {

        HashMap<String, String> map = new HashMap<>();
        map.put("knowledge_science_popularization_id", id);
        post(HttpService.collectionOfKnowledgePopularization, map, CommonBean.class, true, new INetCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean data) {
                try {
                    dismissDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 1) {
                        if (isBottomCollection) {
                            //已收藏
                            shouc1.setImageResource(R.drawable.shoucanga);
                            isBottomCollection = false;
                            ToastUtil.showToast("取消收藏");
                        } else {
                            //未收藏
                            isBottomCollection = true;
                            shouc1.setImageResource(R.drawable.shouc22);
                            ToastUtil.showToast("收藏成功");
                        }
                    } else {
                        ToastUtil.showToast(data.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorType, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object obj) {
            }

            @Override
            public void onStart() {
            }
        });

    }

    /**
     * Same toggle pattern as collectRequest, but it also sends the token and adjusts bottomZanNum
     * by one in either direction.
     */
    private void likeRequest() {

        HashMap<String, String> map = new HashMap<>();
        map.put("knowledge_science_popularization_id", id);
        map.put("token", getToken());
        post(HttpService.praiseForKnowledgePopularization, map, CommonBean.class, true, new INetCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean data) {
                try {
                    dismissDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 1) {
                        if (isBottomZan) {
                            //已点赞，设置未点赞，数量减1
                            isBottomZan = false;
                            zan1.setImageResource(R.drawable.dianzan1);
                            bottomZanNum = bottomZanNum - 1;
                            ToastUtil.showToast("取消点赞");
                        } else {
                            //未点赞
                            isBottomZan = true;
                            zan1.setImageResource(R.drawable.zan11);
                            bottomZanNum = bottomZanNum + 1;
                            ToastUtil.showToast("点赞成功");
                        }
                        // The count is written after either branch, so the label always matches
                        // bottomZanNum.
                        tvZanNum.setText(bottomZanNum + "");
                    } else {
                        ToastUtil.showToast(data.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorType, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object obj) {
            }

            @Override
            public void onStart() {
            }
        });

    }

    /**
     * pos is the list index, which is the adapter position minus the header.
     */
    private void commentsLikeRequest(String commentId, final int pos, final ZskpDetailData.DataBean.CommentBean item) {

        // Sends only the comment id; the direction is decided locally from item.
        HashMap<String, String> map = new HashMap<>();
        map.put("knowledge_science_popularization_comment_id", commentId);
        post(HttpService.commentOnKnowledgePopularization, map, CommonBean.class, true, new INetCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean data) {
                try {
                    dismissDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 1) {
                        // The item's flag decides the direction. Example: "praised" with count
                        // "12" becomes "not_praised" with "11", while otherwise "12" becomes "13".
                        // A count that is not numeric throws and is caught below.
                        if (item.getPraised().equals("praised")) {
                            //已点赞
                            item.setPraised("not_praised");
                            item.setPraise_points((Integer.parseInt(item.getPraise_points()) - 1) + "");
                            showToast("取消点赞");
                        } else {
                            //未点赞
                            item.setPraised("praised");
                            item.setPraise_points((Integer.parseInt(item.getPraise_points()) + 1) + "");
                            showToast("点赞成功");
                        }
                        // Writes to list index pos, then refreshes pos + 1, the row's adapter
                        // position once the header is counted; the first comment is index 0 and
                        // position 1.
                        dataBeanArrayList.set(pos, item);
                        pullToRefreshAdapter.notifyItemChanged(pos + 1);
                    } else {
                        ToastUtil.showToast(data.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorType, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object obj) {
            }

            @Override
            public void onStart() {
            }
        });

    }

    /**
     * Posts the comment text. On code 1 it resets nextPage to 1 and reloads the detail with
     * afterComment true, which rebuilds the adapter and scrolls to the first comment.
     */
    private void commentRequest(String note) {

        HashMap<String, String> map = new HashMap<>();
        map.put("knowledge_science_popularization_id", id);
        map.put("content", note);
        post(HttpService.reviewOfKnowledgePopularization, map, CommonBean.class, true, new INetCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean data) {
                try {
                    dismissDialog();
                    if (data == null) {
                        return;
                    }
                    if (data.getCode() == 1) {
                        nextPage = 1;
                        getKnowledgeSciencePopularizationDetails(true);
                    }
                    // The server's message is shown for both success and failure codes.
                    ToastUtil.showToast(data.getMsg());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorType, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object obj) {
            }

            @Override
            public void onStart() {
            }
        });

    }


}
