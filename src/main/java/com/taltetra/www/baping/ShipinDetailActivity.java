/*
 * Shows one video item with its comment list. The id from the launching intent drives a paged
 * detail request. Its first successful reply builds the list adapter, a header with the video
 * player, title, description and like count, and the like and collect icons. Comments arrive ten
 * per page and are appended to dataBeanArrayList, which the adapter displays; reaching the list
 * end asks for the next page through onLoadMoreRequested. The like, comment-like, collect and
 * comment controls each send one request and, on code 1, update local flags and counts instead of
 * reloading, except a new comment, which clears the list and reloads from page one.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.HttpProxyCache;
import com.taltetra.www.MyJzvdStd;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonBean;
import com.taltetra.www.data.XSKCDetailData;
import com.taltetra.www.module.printer.util.ToastUtil;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;
import com.taltetra.www.util.WxShareUtils;
import com.taltetra.www.view.KeyMapDailog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ShipinDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * shouc1 through view3 have no access modifier because the ViewInjector assigns them directly
     * from inject.
     */
    ImageView shouc1;
    ImageView fenx1;
    View view2;
    View view3;
    /**
     * Server id of the shown video, read from the intent extra "id". It is sent with the detail,
     * collect, like and comment requests.
     */
    String id;
    /**
     * Mirrors the collection state. It is set from each detail reply and flipped after each
     * successful collect request.
     */
    private boolean isCollection = false;
    private RecyclerView mRecyclerView;
    /**
     * The backing list the adapter was built on. New pages are appended to it in place, so the
     * adapter shows them without being given a new list.
     */
    ArrayList<XSKCDetailData.DataBean.CommentBean> dataBeanArrayList = new ArrayList<>();
    private BaseQuickAdapter pullToRefreshAdapter;
    View headerView;
    ImageView zanimg;//底部点赞
    TextView tvzan11;
    /**
     * Whether the video is currently liked; in likeRequest it decides whether a successful call
     * counts down or up.
     */
    private boolean isBottomZan = false;
    /**
     * Like count parsed from info.getPraise_points() on each detail reply; it is the base for
     * local count changes.
     */
    private int zanNUM;
    private MyJzvdStd myJzvdStd;
    /**
     * One flag per loaded comment, true when its praised field is "praised". Flags are appended in
     * the same order as dataBeanArrayList and cleared with it after a new comment.
     */
    private List<Boolean> zanList = new ArrayList<>();
    /**
     * Video details from the latest detail reply. It is null until the first reply arrives, which
     * is why setupHeaderView and the share cases check it.
     */
    XSKCDetailData.DataBean.InfoBean info;
    /**
     * Running like count after local changes. 0 means no change has been counted yet, and
     * likeRequest then starts from zanNUM.
     */
    private int zanNUMTemp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipin_detail;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.topview)
                .statusBarDarkFont(true)
                .init();

        mRecyclerView = (RecyclerView) findViewById(R.id.main_view);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        getOnlineCourseDetails();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Builds the adapter and header once, on the first successful detail reply. Later calls only
     * refresh the list, so the header is not rebuilt and keeps the info from that first reply.
     */
    private void initAdapter() {
        if (pullToRefreshAdapter == null) {
            pullToRefreshAdapter = new BaseQuickAdapter<XSKCDetailData.DataBean.CommentBean, BaseViewHolder>(R.layout.detail_comment_list_item, dataBeanArrayList) {
                @Override
                protected void convert(BaseViewHolder holder,  XSKCDetailData.DataBean.CommentBean item) {
                    ImageView view = holder.getView(R.id.zan11);
                    // The listener is attached on each bind and replaces the row's previous one,
                    // so a tap acts on the item last bound to that row.
                    holder.getView(R.id.zan2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commentsLikeRequest(item.getId(), holder.getAdapterPosition() + 1,item);
                        }
                    });
                    // Any value other than "praised" shows the unliked icon.
                    if (item.getPraised().equals("praised")) {
                        view.setImageResource(R.drawable.zan11);
                    } else {
                        view.setImageResource(R.drawable.dianzan1);
                    }
                    holder.setText(R.id.zan, item.getPraise_points());
                    holder.setText(R.id.content, item.getContent());
                    holder.setText(R.id.name, item.getNickname());
                    holder.setText(R.id.time, TimeUtils.stampToDate(item.getCreatetime()));
                    GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.img),item.getAvatar() );
                }
            };
            // The activity receives the load-more callbacks; each detail reply turns load-more on
            // or off again depending on its page size.
            pullToRefreshAdapter.setOnLoadMoreListener(this);
            pullToRefreshAdapter.setEnableLoadMore(true);

            // Inflated against the RecyclerView's parent without attaching, so its layout params
            // resolve while the adapter takes the view as its header.
            headerView = LayoutInflater.from(mContext).inflate(R.layout.header_shipin, (ViewGroup) mRecyclerView.getParent(), false);
            // This must run after info is set, or the header stays empty. onSuccess
            // assigns it before calling initAdapter.
            setupHeaderView();
            pullToRefreshAdapter.addHeaderView(headerView);
            mRecyclerView.setAdapter(pullToRefreshAdapter);
        } else {
            pullToRefreshAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Every Jzvd player is reset only when the header player was set up, that is, after a
        // detail reply that carried info.
        if (myJzvdStd != null) {
            Jzvd.resetAllVideos();
        }

    }


    //处理顶部视频播放
    private void setupHeaderView() {
        // Without info nothing is shown, and zanimg, tvzan11 and myJzvdStd stay unassigned.
        if (info == null)
            return;
        myJzvdStd = headerView.findViewById(R.id.jz_video);
        // The relative address from the server is joined to GlideUtil.baseUrl2 to form the full
        // video URL.
        String media = GlideUtil.baseUrl2 + info.getVideo_address();
        // The player gets a local URL from the video cache proxy server instead of media itself,
        // so playback goes through the proxy, which can cache the stream. The listener only logs
        // cache progress for this URL.
        HttpProxyCacheServer proxy = HttpProxyCache.getInstance().getProxy(this);
        proxy.registerCacheListener(new CacheListener() {
            @Override
            public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                Log.e("vcache", "onCacheAvailable " + url);
            }
        }, media);
        String proxyUrl = proxy.getProxyUrl(media);
        Log.e("vcache", "Use proxy url " + proxyUrl + " instead of original url " + media);
        // JZDataSource takes an ordered map of URLs; this one holds a single entry under key "1"
        // and an empty title.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("1", proxyUrl);
        JZDataSource jzDataSource = new JZDataSource(map, "");
        myJzvdStd.setUp(jzDataSource, 0);
        // The thumbnail is loaded from the full video URL.
        GlideUtil.getInstance().loadImage(myJzvdStd.thumbImageView, media);
        myJzvdStd.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Jzvd.setVideoImageDisplayType(2);


        // These header views are kept in fields because the detail reply and likeRequest update
        // them later.
        zanimg = headerView.findViewById(R.id.zanimg);
        ImageView img = headerView.findViewById(R.id.img);
        headerView.findViewById(R.id.zan1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeRequest();
            }
        });
        TextView title = headerView.findViewById(R.id.title);
        TextView des = headerView.findViewById(R.id.des);
        tvzan11 = headerView.findViewById(R.id.zan);
        // Unlike media, this loads the raw video address without the base URL.
        GlideUtil.getInstance().loadImage(img, info.getVideo_address());
        title.setText(info.getTitle());
        des.setText(info.getBrief_introduction());
        // Shows the like count as the server sent it; likeRequest later overwrites it with locally
        // counted values.
        tvzan11.setText(info.getPraise_points());
    }

    //加载更多评论
    @Override
    public void onLoadMoreRequested() {
        // Increments nextPage, the value sent as "limit", and requests that page. The reply
        // appends its comments to the list.
        isRefresh = false;
        nextPage++;
        getOnlineCourseDetails();
    }


    /**
     * Requests one page of details and comments: "row" is the page size, fixed at 10, and "limit"
     * carries the page number nextPage. Each reply replaces info and re-reads the like and collect
     * state, so these refresh on every page, not only the first.
     */
    private void getOnlineCourseDetails() {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_science_popularization_id", id);
        map.put("row", "10");
        map.put("limit", nextPage + "");
        post(HttpService.getOnlineCourseDetails, map, XSKCDetailData.class, false, new INetCallBack<XSKCDetailData>() {
            @Override
            public void onSuccess(XSKCDetailData bean) {
                try {
                    dismissDialog();
                    // A null bean or null data leaves the screen unchanged; the progress dialog is
                    // still dismissed.
                    if (bean != null&&bean.getData()!=null) {
                        info = bean.getData().getInfo();
                        // Flags are appended in the same order as the comments added next, so both
                        // lists stay aligned by index.
                        for (XSKCDetailData.DataBean.CommentBean comment : bean.getData().getComment()) {
                            if (comment.getPraised().equals("praised")) {
                                zanList.add(true);
                            } else {
                                zanList.add(false);
                            }
                        }
                        dataBeanArrayList.addAll(bean.getData().getComment());
                        // This must come before the icon updates below, because the first call
                        // inflates the header in which setupHeaderView assigns zanimg.
                        initAdapter();
                        pullToRefreshAdapter.loadMoreComplete();
                        // A short page marks the end. For example, 7 comments stop further page
                        // requests, while exactly 10 keep load-more on, so the next request
                        // decides.
                        if (bean.getData().getComment().size() < 10) {
                            pullToRefreshAdapter.loadMoreEnd();
                            pullToRefreshAdapter.setEnableLoadMore(false);
                        } else {
                            pullToRefreshAdapter.setEnableLoadMore(true);
                        }
                        // parseInt throws on a non-numeric count; the catch below then skips the
                        // icon updates that follow.
                        zanNUM = Integer.parseInt(info.getPraise_points());
                        if (info.getPraised().equals("praised")) {
                            zanimg.setImageResource(R.drawable.zan11);
                            isBottomZan = true;
                        } else {
                            zanimg.setImageResource(R.drawable.dianzan1);
                            isBottomZan = false;
                        }
                        // Any value other than "collection" counts as not collected.
                        if (info.getCollection().equals("collection")) {
                            shouc1.setImageResource(R.drawable.shouc22);
                            isCollection = true;
                        } else {
                            shouc1.setImageResource(R.drawable.shouc1);
                            isCollection = false;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                // Only pages above 1 are marked failed on the adapter; a failed first request just
                // closes the dialog.
                dismissDialog();
                // A failed further page is asked for again, so the page number steps back.
                if (nextPage > 1) {
                    pullToRefreshAdapter.loadMoreFail();
                    nextPage--;
                }
            }

            @Override
            public void onAfter(Object o) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and click listeners through ShipinDetailActivity$$ViewInjector.
        ButterKnife.inject(this);
    }


    /**
     * One click handler for every view wired by the ViewInjector, told apart by id; ids without a
     * case do nothing. view3 is the panel that fx shows, and a tap on view3 itself, flwx or flwx2
     * hides it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view3:
                view3.setVisibility(View.GONE);
                break;
            case R.id.et:
                // The dialog is final so the callback can dismiss it after handing the typed text
                // to commentRequest.
                final KeyMapDailog dialog = new KeyMapDailog(this);
                dialog.setSendBackListener(new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(String cs) {
                        commentRequest(cs);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.sc:
                collectRequest();
                break;
            case R.id.fx:
                view3.setVisibility(View.VISIBLE);
                break;
            case R.id.flwx:
                view3.setVisibility(View.GONE);
                // Sharing needs the loaded info; before the first detail reply the panel only
                // closes.
                if (info != null) {
                    WxShareUtils.shareWeb(this, info.getVideo_address(), info.getTitle(), info.getBrief_introduction(), null, false);
                }
                break;
            case R.id.flwx2:
                view3.setVisibility(View.GONE);
                // Same as flwx except that the last argument to shareWeb is true.
                if (info != null) {
                    WxShareUtils.shareWeb(this, info.getVideo_address(), info.getTitle(), info.getBrief_introduction(), null, true);
                }
                break;

        }
    }

    /**
     * Toggles the collection. On code 1 the icon, toast and isCollection flip according to the
     * local flag, without asking the server for the new state; any other code shows the server's
     * message.
     */
    private void collectRequest() {
        getToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("video_science_popularization_id", id);
        // The progress dialog shown here is closed in both onSuccess and onError.
        showProgressDialog1();
        post(HttpService.onlineCourseCollection, map, CommonBean.class, true, new INetCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                try {
                    dismissDialog();
                    if (bean == null) {
                        return;
                    } else {
                        if (bean.getCode() == 1) {
                            if (isCollection) {
                                shouc1.setImageResource(R.drawable.shouc1);
                                ToastUtil.showToast("取消收藏");
                                isCollection = false;
                            } else {
                                shouc1.setImageResource(R.drawable.shouc22);
                                ToastUtil.showToast("收藏成功");
                                isCollection = true;
                            }
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {
            }

            @Override
            public void onStart() {
            }
        });
    }


    /**
     * Toggles the like on the video. The shown count is zanNUM adjusted locally through
     * zanNUMTemp, not reloaded from the server. The icon, isBottomZan and the count change only
     * when the server returns code 1.
     */
    private void likeRequest() {
        getToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("video_science_popularization_id", id);
        post(HttpService.likeOnlineCourses, map, CommonBean.class, true, new INetCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                try {
                    dismissDialog();
                    if (bean == null) {
                        return;
                    } else {
                        if (bean.getCode() == 1) {
                            // Example with zanNUM 5 and the video not liked: the first success
                            // takes the else branch, sets zanNUMTemp to 6 and shows 6; the next
                            // success comes here and sets it back to 5.
                            if (isBottomZan) {
                                zanimg.setImageResource(R.drawable.dianzan1);
                                isBottomZan = false;
                                if (zanNUMTemp != 0) {
                                    zanNUMTemp = zanNUMTemp - 1;
                                } else {
                                    zanNUMTemp = zanNUM - 1;
                                }
                                tvzan11.setText(zanNUMTemp + "");
                            } else {
                                zanimg.setImageResource(R.drawable.zan11);
                                isBottomZan = true;
                                if (zanNUMTemp != 0) {
                                    zanNUMTemp = zanNUMTemp + 1;
                                } else {
                                    zanNUMTemp = zanNUM + 1;
                                }
                                tvzan11.setText(zanNUMTemp + "");
                            }
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    //评论点赞请求
    private void commentsLikeRequest(String commentId, final int position,   XSKCDetailData.DataBean.CommentBean item) {
        // Toggles a comment's like. On code 1 the item is changed in place: praised flips between
        // "praised" and "not_praised" and its count string moves by one, for example "12" to "13".
        // notifyDataSetChanged then redraws the rows from the changed items.
        final HashMap<String, String> map = new HashMap<>();
        getToken();
        map.put("video_science_popularization_comment_id", commentId);
        post(HttpService.onlineCourseCommentsLike, map, CommonBean.class, true, new INetCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                try {
                    dismissDialog();
                    if (bean == null) {
                        return;
                    } else {
                        if (bean.getCode() == 1) {
                            if (item.getPraised().equals("praised")) {
                                item.setPraised("not_praised");
                                item.setPraise_points((Integer.parseInt(item.getPraise_points())-1)+"");
                            } else {
                                item.setPraised("praised");
                                item.setPraise_points((Integer.parseInt(item.getPraise_points())+1)+"");
                            }
                            pullToRefreshAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Posts a new comment. On code 1 the list, flags and page are reset and page 1 is fetched
     * again so the new comment shows. The server's message is toasted for any code once a reply
     * arrives.
     */
    private void commentRequest(String content) {
        getToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("video_science_popularization_id", id);
        map.put("content", content);
        post(HttpService.onlineCourseReview, map, CommonBean.class, false, new INetCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                try {
                    dismissDialog();
                    if (bean == null) {
                        return;
                    } else {
                        if (bean.getCode() == 1) {

                            // Clearing before the reload stops the reply from being appended after
                            // the old pages. Because the adapter already exists, it is only
                            // notified and the header is kept.
                            dataBeanArrayList.clear();
                            zanList.clear();
                            nextPage = 1;
                            getOnlineCourseDetails();
                        }
                        ToastUtil.showToast(bean.getMsg());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {
            }

            @Override
            public void onStart() {
            }
        });
    }


}
