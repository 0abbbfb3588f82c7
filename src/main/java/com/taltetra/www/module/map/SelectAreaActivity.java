/*
 * Builds a list of chosen places from nearby map searches and keyword searches, and returns it to
 * the caller as a QuData extra. A location fix centres the map, records the user's position and
 * city, and starts a 1000 m nearby search; after that, each camera move re-runs the search around
 * the map centre. Three lists of PoiAddressBean are matched to each other by detail address: pois
 * holds nearby results, pois2SearchList holds keyword results, and pois3SelectList holds the
 * chosen entries, which is seeded from the incoming extra and passed to listSelectAdapter. Each
 * click that adds or removes a choice also updates the selected flag on matching rows in the other
 * lists, so their highlighting agrees. Save copies the chosen list into a new QuData, adds the
 * last fix's coordinates and the count, and finishes with result code 222.
 */
package com.taltetra.www.module.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.base.gaom.baselib.baseutil.KeyBoardUtils;
import com.base.gaom.baselib.log.KLog;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.QuData;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaActivity extends BaseActivity implements AMap.OnCameraChangeListener, View.OnClickListener {

    private MapView mapView;
    private AMap aMap;
    /**
     * poiAdapter shows pois in listview_poi, and poiSearchAdapter shows pois2SearchList in
     * address_search2. Both are created in initViews.
     */
    RecomandAdapter poiAdapter,poiSearchAdapter;
    private ListView listview_poi;
    /**
     * The no-result and loading views of the nearby list. They are found by id in initViews, not
     * injected.
     */
    private View empty, load;

    //当前位置
    private LatLng myLocation = null;
    //地图选中点位置
    private LatLng selectLocation = null;
    /**
     * Nearby results. doSearchQuery responses change this list in place and then notify
     * poiAdapter.
     */
    private List<PoiAddressBean> pois=new ArrayList<>();
    /**
     * Keyword results for poiSearchAdapter. Only a non-empty keyword response clears and refills
     * this list.
     */
    private List<PoiAddressBean> pois2SearchList=new ArrayList<>();
    /**
     * Chosen entries. They are matched to the other lists only by getDetailAddress, so two places
     * with the same detail address count as one choice.
     */
    private List<PoiAddressBean> pois3SelectList=new ArrayList<>();
    //分页：页数
    private int currentPage;
    //分页：每页的展示条数
    private static final int pageSize = 50;
    
    //可约时间/服务覆盖小区选择栏切换
    TextView service;
    /**
     * task and the views after it are written by SelectAreaActivity$$ViewInjector.inject, so they
     * stay package-private like service above.
     */
    TextView task;
    View service_line;
    View task_line;
    View fl_select;
    View ll_nodata;
    EditText etSearch;
    ListView listview_select;
    /**
     * Created in initViews over pois3SelectList. The size of its getPois list decides whether
     * ll_nodata or listview_select is shown.
     */
    ListSelectAdapter listSelectAdapter;
    ListView address_search2;
    LinearLayout loadview2;
    LinearLayout empty2;
    LinearLayout empty3;
    View searchLL;
    View back;
    View fl_poi_list;
    View ll_pi;

    //高德地图
    private Handler handler = new Handler();
    /**
     * All three descriptors load the same drawable. setMovingMarker swaps in movingDescriptor
     * while the camera moves, and the end of animMarker's animation puts chooseDescripter back.
     */
    private BitmapDescriptor movingDescriptor;
    private BitmapDescriptor chooseDescripter;
    private BitmapDescriptor successDescripter;
    /**
     * isFirstIn is set on the first tap of ll_pi, so the status bar is re-bound to topview2 only
     * once.
     */
    private boolean isFirstInAct,isFirstIn;
    /**
     * Makes setMovingMarker swap the icon only once per drag. animMarker clears the flag when the
     * camera settles.
     */
    private boolean isMovingMarker = false;
    /**
     * Built on the first call to animMarker and restarted on later calls instead of being rebuilt.
     */
    private ValueAnimator animator = null;
    /**
     * The single marker pinned to the map centre. It stays null until the first successful fix, so
     * the camera callbacks skip marker work before then.
     */
    private Marker centerMarker;

    //定位
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Receives fixes from locationClient, which repeats every 2000 ms. Error code 0 or 10 stops
     * the client, while any other code leaves it running, so it keeps trying until one of those
     * two arrives.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                KLog.e("lat onLocationChanged getErrorCode = " + location.getErrorCode());
                if (location.getErrorCode() == 0) {
                    stopLocation();
                    KLog.e("lat getLatitude", location.getLatitude());
                    KLog.e("lat getLongitude", location.getLongitude());
                    //设置当前地图显示为当前位置
                    myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    // The camera moves to the fix first; addChooseMarker then clears the map, pins
                    // the marker and schedules the zoom to 17.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(myLocation);
                    aMap.animateCamera(cameraUpdate);
                    addChooseMarker(myLocation);

                    // aMapLocation is null until this point. onCameraChangeFinish reads its city,
                    // so it may not run before a successful fix; doSearchQuery2 searches
                    // nationwide until then.
                    aMapLocation = location;
                    // The selected point starts at the fix. Each later onCameraChangeFinish
                    // replaces it with the camera target.
                    selectLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    locationSuccess(location);
                } else if (location.getErrorCode() == 10) {
                    KLog.e("gaom getErrorCode", location.getErrorCode());
                    stopLocation();
                } else {
                    KLog.e("gaom null != location");
                }
            }
        }
    };
    /**
     * Set only in locationListener on error code 0. Both doSearchQuery2 and onCameraChangeFinish
     * read its city.
     */
    AMapLocation aMapLocation;
    // 初始化Bundle
    Bundle savedInstanceState;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_area;
    }

    @Override
    protected void initData() {

    }

    /**
     * mapView is assigned only in initUI, which initViews calls, so that must already have run
     * when mapView.onCreate gets the saved bundle here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //导入onCreate保存mapView(地图)的状态
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initViews() {
        setTitle("选择覆盖小区");
        // An incoming info extra carries earlier choices. Further down they seed pois3SelectList.
        if(getIntent().getSerializableExtra("info")!=null){
            quData= (QuData) getIntent().getSerializableExtra("info");
        }
        listview_poi=(ListView)findViewById(R.id.listview_poi);
        empty=findViewById(R.id.empty);
        load=findViewById(R.id.load);
        ImmersionBar.with(this)
                .titleBar(R.id.topview)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // pois is recreated and handed to poiAdapter. doSearchQuery then changes this list in
        // place and calls notifyDataSetChanged instead of building a new adapter.
        pois=new ArrayList<>();
        poiAdapter=new RecomandAdapter(SelectAreaActivity.this,pois);
        listview_poi.setAdapter(poiAdapter);
        // Tapping ll_pi opens the searchLL overlay. On the first tap only, ImmersionBar is reset
        // and bound to topview2 instead of topview.
        ll_pi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchLL.setVisibility(View.VISIBLE);
                if(!isFirstIn) {
                    isFirstIn=true;
                    ImmersionBar.with(SelectAreaActivity.this).reset();
                    ImmersionBar.with(SelectAreaActivity.this)
                            .titleBar(R.id.topview2)
                            .statusBarDarkFont(true, 0.2f)
                            .init();
                }
            }
        });
        // Toggles a nearby result. If an entry with the same detail address is already chosen, it
        // is removed and unhighlighted in both result lists. Otherwise the row is highlighted and
        // added.
        listview_poi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                int num=listview_poi.getHeaderViewsCount();
                // The click position counts header rows, so it is shifted to index pois. For
                // example, with one header view, row 3 maps to pois index 2.
                i=i-num;
                PoiAddressBean  bean=pois.get(i);
                // The row is marked selected before the duplicate check; the removal branch sets
                // it back to false.
                bean.setSelected(true);
                //判断是否被选中的地址，有则移除；没有则添加
                for (int k = 0; k <pois3SelectList.size() ; k++) {
                    if(pois3SelectList.get(k).getDetailAddress().equals(bean.getDetailAddress())){
                        listSelectAdapter.removePoi(bean);
                        bean.setSelected(false);
                        poiAdapter.notifyDataSetChanged();
                        //同步搜索列表中的状态为未选中状态
                        for (int l = 0; l < pois2SearchList.size(); l++) {
                            if(pois2SearchList.get(l).getDetailAddress().equals(bean.getDetailAddress())){
                                PoiAddressBean bean1=pois2SearchList.get(l);
                                bean1.setSelected(false);
                                poiSearchAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        // Returning here skips both the add and the visibility refresh below.
                        return;
                    }
                }
                poiAdapter.notifyDataSetChanged();
                listSelectAdapter.addPoi(bean);
                // ll_nodata is shown only when the chosen list is empty, and listview_select
                // otherwise. The same check follows every add and removal in this class, and once
                // more after seeding.
                if(listSelectAdapter.getPois().size()==0){
                    ll_nodata.setVisibility(View.VISIBLE);
                    listview_select.setVisibility(View.GONE);
                }else{
                    ll_nodata.setVisibility(View.GONE);
                    listview_select.setVisibility(View.VISIBLE);
                }
            }
        });
        //搜索列表
        pois2SearchList=new ArrayList<>();
        poiSearchAdapter=new RecomandAdapter(SelectAreaActivity.this,pois2SearchList);
        address_search2.setAdapter(poiSearchAdapter);
        // Adds a keyword result unless its detail address is already chosen; this list never
        // removes entries. After adding, it closes the keyboard and hides the searchLL overlay.
        address_search2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                 PoiAddressBean  bean=pois2SearchList.get(i);
                //不能添加已选择小区
                for (int k = 0; k <pois3SelectList.size() ; k++) {
                    if(pois3SelectList.get(k).getDetailAddress().equals(bean.getDetailAddress())){
                        showToastError("小区已选择!");
                        return;
                    }
                }
                bean.setSelected(true);
                poiSearchAdapter.notifyDataSetChanged();
                //同步左侧列表中的状态
                for (int k = 0; k < pois.size(); k++) {
                    if(pois.get(k).getDetailAddress().equals(bean.getDetailAddress())){
                        PoiAddressBean bean1=pois.get(k);
                        bean1.setSelected(true);
                        poiAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                KeyBoardUtils.closeKeybord(SelectAreaActivity.this);
                searchLL.setVisibility(View.GONE);
                listSelectAdapter.addPoi(bean);
                if(listSelectAdapter.getPois().size()==0){
                    ll_nodata.setVisibility(View.VISIBLE);
                    listview_select.setVisibility(View.GONE);
                }else{
                    ll_nodata.setVisibility(View.GONE);
                    listview_select.setVisibility(View.VISIBLE);
                }
            }
        });
        //保存
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quData=new QuData();
                ArrayList<QuData.Data> dataList=new ArrayList<>();
                String s="";
                int n=0;
                for (int i = 0; i < pois3SelectList.size(); i++) {
                    s+=pois3SelectList.get(i).getDetailAddress()+",";
                    QuData.Data data=new QuData.Data();
                    data.setName(pois3SelectList.get(i).getDetailAddress());
                    data.setLat(pois3SelectList.get(i).getLatitude());
                    data.setLng(pois3SelectList.get(i).getLongitude());
                    // getTypeCode is stored as citycode. The seeding loop in initViews passes
                    // getCitycode back as the bean constructor's last argument, the same slot the
                    // search callbacks fill with getCityCode.
                    data.setCitycode(pois3SelectList.get(i).getTypeCode());
                    dataList.add(data);
                    // n ends up equal to the number of chosen entries and is sent as a string
                    // extra.
                    n++;
                }
                quData.setDataList(dataList);
                Log.e("gaom  s =  ",s);
                Log.e("gaom  n =  ",""+n);
                if(!TextUtils.isEmpty(s)) {
                    s = s.substring(0, s.length() - 1);
                }
                Intent intent=new Intent();
                // lng and lat are strings from the last successful fix, or null if none arrived;
                // they are not the current map centre.
                intent.putExtra("lng",lng);
                intent.putExtra("lat",lat);
                intent.putExtra("info",quData);
                intent.putExtra("n",""+n);
                setResult(222,intent);
                finish();
            }
        });
        // The order matters: initUI must run before initAmap, which reads mapView, and initAmap
        // must run before setUpLocationStyle, which uses aMap. initAmap also starts location.
        initUI();
        initAmap();
        setUpLocationStyle();
        //点击搜索按钮
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String word = etSearch.getText().toString();
                if (TextUtils.isEmpty(word)) {
                    showToast("请输入搜索内容!");
                    return true;
                }
                doSearchQuery2(word);
                return true;
            }
        });

        // Seeds the chosen list from the incoming extra. getLng is passed before getLat to match
        // the longitude-first order the search callbacks use for this constructor.
        if(quData!=null && quData.getDataList()!=null){
            for (int i = 0; i < quData.getDataList().size(); i++) {
                PoiAddressBean  bean=new PoiAddressBean(quData.getDataList().get(i).getLng(),quData.getDataList().get(i).getLat(),quData.getDataList().get(i).getName(),"","","","",quData.getDataList().get(i).getCitycode());
                pois3SelectList.add(bean);
            }
        }
        // Created after seeding, so the adapter starts with the earlier choices. It is also handed
        // ll_nodata and listview_select.
        listSelectAdapter=new ListSelectAdapter(SelectAreaActivity.this,pois3SelectList,ll_nodata,listview_select);
        listview_select.setAdapter(listSelectAdapter);
        // Removing a chosen entry unhighlights the first matching row in each result list, then
        // removes the entry from pois3SelectList by position and refreshes.
        listSelectAdapter.setOnItemClickLitener(new ListSelectAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int pos) {
                //恢复列表选中颜色并及时更新状态
                PoiAddressBean  bean=pois3SelectList.get(pos);
                for (int i = 0; i < pois.size(); i++) {
                    if(pois.get(i).getDetailAddress().equals(bean.getDetailAddress())){
                        PoiAddressBean  bean1=pois.get(i);
                        bean1.setSelected(false);
                        poiAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                for (int i = 0; i < pois2SearchList.size(); i++) {
                    if(pois2SearchList.get(i).getDetailAddress().equals(bean.getDetailAddress())){
                        PoiAddressBean  bean1=pois2SearchList.get(i);
                        bean1.setSelected(false);
                        poiSearchAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                pois3SelectList.remove(pos);
                listSelectAdapter.notifyDataSetChanged();

                if(listSelectAdapter.getPois().size()==0){
                    ll_nodata.setVisibility(View.VISIBLE);
                    listview_select.setVisibility(View.GONE);
                }else{
                    ll_nodata.setVisibility(View.GONE);
                    listview_select.setVisibility(View.VISIBLE);
                }
            }
        });
        // Sets the initial empty or list state for the seeded choices.
        if(listSelectAdapter.getPois().size()==0){
            ll_nodata.setVisibility(View.VISIBLE);
            listview_select.setVisibility(View.GONE);
        }else{
            ll_nodata.setVisibility(View.GONE);
            listview_select.setVisibility(View.VISIBLE);
        }

        // The screen opens on the chosen-list tab.
        setViewVisible(true);
    }

    protected RecyclerView.LayoutManager layoutManager() {
        return new GridLayoutManager(this, 3);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Holds the incoming choices during initViews; save replaces it with a newly built object.
     */
    private QuData quData;
    /**
     * Coordinates of the last fix as strings. They are set in locationSuccess and returned on
     * save.
     */
    String lng,lat;

    /**
     * Looks the map view up by id, because it is not one of the injected views.
     */
    private void initUI() {
        mapView = (MapView) findViewById(R.id.mapview);
        if (mapView == null) {
            KLog.e("mapView == null");
        }
    }

    /**
     * Fetches the map once, hides the zoom controls, starts at zoom 15 and loads the marker icons
     * before starting location. As a result, addChooseMarker only runs after chooseDescripter
     * exists.
     */
    private void initAmap() {
        // 初始化地图显示区域
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // 如果aMap 实例为null，无法进行下面地图具体实现的sample，所以先判断一下。
        if (aMap == null) {
            KLog.e("aMap == null");
        }
        //禁用缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 定位图层显示方式
        aMap.setMyLocationType(1);
        // Zoom 15 applies before any fix; addChooseMarker later animates to 17.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(15);
        aMap.moveCamera(cameraUpdate);

        movingDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_loc_center);
        chooseDescripter = BitmapDescriptorFactory.fromResource(R.drawable.icon_loc_center);
        successDescripter = BitmapDescriptorFactory.fromResource(R.drawable.icon_loc_center);

        initLocation();
    }

    /**
     * 开始POI搜索
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Nearby search for one page of up to 50 POIs of type "120000" within 1000 m of the given
     * point, restricted to city. The loading view stays up until the callback.
     */
    protected void doSearchQuery(double longitude, double latitude, String city) {
        load.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        listview_poi.setVisibility(View.GONE);
        // currentPage is only ever set to 0, so the pois.clear() branch in the callback always
        // runs when results arrive, and each non-empty response replaces the list.
        currentPage = 0;
        query = new PoiSearch.Query("", "120000", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(pageSize);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        poiSearch = new PoiSearch(this, query);
        // LatLonPoint takes latitude first, while this method's parameters are longitude first.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));//设置周边搜索的中心点以及半径

        //设置搜索监听器，和搜索结果解析，其中，poiResult为搜索的结果
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                KLog.e("gaom i=",""+i);
                if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                    KLog.e("gaom  result","result != null");
                    // Only a response whose query equals the current query field is applied. query
                    // is replaced on every call, so earlier searches are ignored.
                    if (poiResult.getQuery().equals(query)) {// 是否是同一条
                        List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                        ArrayList<PoiAddressBean> addresss = new ArrayList<>();
                        for (PoiItem poi : poiItems) {
                            LatLonPoint point = poi.getLatLonPoint();
                            double lng = point.getLongitude();
                            double lat = point.getLatitude();
                            String address = poi.getTitle();
                            String snippet = poi.getSnippet();
                            String province = poi.getProvinceName();
                            String cityName = poi.getCityName();
                            String district = poi.getAdName();
                            String cityCode = poi.getCityCode();
                            KLog.e("gaom cityCode=", poi.getCityCode());
                            // Coordinates are stored as strings, longitude first, and the POI
                            // title becomes the bean's address.
                            PoiAddressBean addressBean = new PoiAddressBean(String.valueOf(lng), String.valueOf(lat), address, snippet, province, cityName, district, cityCode);
                            addresss.add(addressBean);
                        }
                        load.setVisibility(View.GONE);
                        // An empty response leaves the old pois contents in place but hides the
                        // list behind the empty view.
                        if (addresss.size() > 0) {
                            //刷新地址列表数据与状态
                            if (currentPage == 0) {
                                pois.clear();
                            }
                            pois.addAll(addresss);
                            // Re-highlights each fresh result whose detail address is already
                            // chosen. The cost is the chosen count times the result count, and the
                            // result count is at most 50.
                            for (int j = 0; j < pois3SelectList.size(); j++) {
                                for (int k = 0; k < pois.size(); k++) {
                                    if(pois3SelectList.get(j).getDetailAddress().equals(pois.get(k).getDetailAddress())){
                                        PoiAddressBean bean=pois.get(k);
                                        bean.setSelected(true);
                                    }
                                }
                            }
                            poiAdapter.notifyDataSetChanged();
                            //定位到顶部位置
                            listview_poi.setSelection(0);
                            listview_poi.setVisibility(View.VISIBLE);
                            empty.setVisibility(View.GONE);
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            listview_poi.setVisibility(View.GONE);
                        }
                    }
                }
            }
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        //启动搜索
        poiSearch.searchPOIAsyn();
    }

    //搜索
    private PoiSearch.Query query2;
    private PoiSearch poiSearch2;
    /**
     * Keyword search limited to the city of the last fix, returning one page of 50 results. Before
     * any fix it searches nationwide.
     */
    protected void doSearchQuery2(final String keyWord) {
        KeyBoardUtils.closeKeybord(SelectAreaActivity.this);
        KLog.e("gaom keyWord=", keyWord);
        loadview2.setVisibility(View.VISIBLE);
        empty2.setVisibility(View.GONE);
        empty3.setVisibility(View.GONE);
        address_search2.setVisibility(View.GONE);
        query2 = new PoiSearch.Query(keyWord, "", aMapLocation == null ? "" : aMapLocation.getCity());// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query2.setPageSize(pageSize);// 设置每页最多返回多少条poiitem
        query2.setPageNum(0);// 设置查第一页
        poiSearch2 = new PoiSearch(this, query2);

        //设置搜索监听器，和搜索结果解析，其中，poiResult为搜索的结果
        poiSearch2.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                    // Applies a response only if it belongs to the latest keyword query, so an
                    // older search cannot overwrite newer results.
                    if (poiResult.getQuery().equals(query2)) {// 是否是同一条
                        List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                        ArrayList<PoiAddressBean> addresss = new ArrayList<>();
                        KLog.e("gaom poiItems size=",poiItems.size());
                        for (PoiItem poi : poiItems) {
                            LatLonPoint point = poi.getLatLonPoint();
                            double lng = point.getLongitude();
                            double lat = point.getLatitude();
                            String address = poi.getTitle();
                            String snippet = poi.getSnippet();
                            String province = poi.getProvinceName();
                            String cityName = poi.getCityName();
                            String district = poi.getAdName();
                            String cityCode = poi.getCityCode();
                            KLog.e("gaom cityCode=", poi.getCityCode());
                            PoiAddressBean addressBean = new PoiAddressBean(String.valueOf(lng), String.valueOf(lat), address, snippet, province, cityName, district, cityCode);
                            addresss.add(addressBean);
                        }
                        loadview2.setVisibility(View.GONE);
                        // With no hits, empty2 is shown and address_search2 is hidden, but
                        // pois2SearchList keeps the previous results.
                        if (addresss.size() > 0) {
                        //刷新搜索列表数据与状态
                            pois2SearchList.clear();
                            pois2SearchList.addAll(addresss);
                            for (int j = 0; j < pois3SelectList.size(); j++) {
                               for (int k = 0; k < pois2SearchList.size(); k++) {
                                   if(pois3SelectList.get(j).getDetailAddress().equals(pois2SearchList.get(k).getDetailAddress())){
                                       PoiAddressBean bean1=pois2SearchList.get(k);
                                       bean1.setSelected(true);
                                   }
                               }
                            }
                            poiSearchAdapter.notifyDataSetChanged();
                            //定位到顶部位置
                            address_search2.setSelection(0);
                            address_search2.setVisibility(View.VISIBLE);
                            empty2.setVisibility(View.GONE);
                        } else {
                            empty2.setVisibility(View.VISIBLE);
                            address_search2.setVisibility(View.GONE);
                        }
                    }
                }
            }
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        //启动搜索
        poiSearch2.searchPOIAsyn();
    }
    /**
     * 设置自定义定位蓝点
     */
    private void setUpLocationStyle() {
        // A zero stroke width and a zero fill colour leave the accuracy circle invisible, so only
        // the icon shows.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_location_now));// 设置小蓝点的图标
        myLocationStyle.strokeWidth(0);//精度圈边框宽度
        myLocationStyle.radiusFillColor(0);//精度圈的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
    }
    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        // This and the following lifecycle callbacks forward the event to mapView, which the map
        // view needs to manage its own state.
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // The map and the location client are torn down before super.onDestroy. destroyLocation
        // nulls the client, so a second call does nothing.
        mapView.onDestroy();
        destroyLocation();
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 定位成功后记录经纬度并搜索周边小区
     */
    private void locationSuccess(AMapLocation location) {
        // Stores the fix as strings for the save result, then runs a nearby search around it
        // within its city. Any exception is printed and swallowed, so the location listener
        // carries on.
        if (null == location)  return;
        try {
            KLog.e("gaom getLocationType",location.getLocationType()+"");
            location.getCity();
            Log.e("getLongitude", "" + location.getLongitude());
            Log.e("getLatitude", "" + location.getLatitude());
            lng=location.getLongitude()+"";
            lat=location.getLatitude()+"";
            KLog.e("gaom ", " getProvince=" + location.getProvince() + ", getCity=" + location.getCity() + ", getDistrict=" + location.getDistrict() + ", getAddress=" + location.getAddress() + ", getCountry=" + location.getCountry() + ", getPoiName loc_title =" + location.getPoiName() + ", getRoad=" + location.getRoad() + ", getStreet=" + location.getStreet() + ",");
            //搜索小区
            doSearchQuery(location.getLongitude(), location.getLatitude(), location.getCity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.back:
                hideSearchView();
                break;
            case R.id.ll_poi:
                setViewVisible(false);
                break;
            case R.id.ll_select:
                setViewVisible(true);
                break;
            case R.id.cancel:
                // The cancel view runs the same keyword search as the keyboard action, with the
                // same toast when the text is empty.
                String word = etSearch.getText().toString();
                if (TextUtils.isEmpty(word)) {
                    showToast("请输入搜索内容!");
                    return;
                }
                doSearchQuery2(word);
                break;
            case R.id.myLocation:
                KLog.e("gaom ", "myLocation");
                //移动当前位置
                if (myLocation == null) {
                    break;
                }
                // Once the camera listener is attached, this animation ends in
                // onCameraChangeFinish, which re-runs the nearby search around the user's
                // position.
                CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(myLocation);
                aMap.animateCamera(cameraUpdate);
                break;
        }
    }

    /**
     * Hides the overlay without clearing its results, so reopening it shows the last search.
     */
    private void hideSearchView() {
        searchLL.setVisibility(View.GONE);
        KeyBoardUtils.closeKeybord(etSearch, SelectAreaActivity.this);
    }

    /**
     * true shows the chosen-list panel with service underlined and darkened. false shows the
     * nearby list with task underlined and darkened.
     */
    private void setViewVisible(boolean showSelected) {
        if(showSelected) {
            fl_select.setVisibility(View.VISIBLE);
            fl_poi_list.setVisibility(View.GONE);
            task_line.setVisibility(View.GONE);
            service_line.setVisibility(View.VISIBLE);
            task.setTextColor(ContextCompat.getColor(this, R.color.text_color_five));
            service.setTextColor(ContextCompat.getColor(this, R.color.text_black2b));
        }else{
            fl_select.setVisibility(View.GONE);
            fl_poi_list.setVisibility(View.VISIBLE);
            task_line.setVisibility(View.VISIBLE);
            service_line.setVisibility(View.GONE);
            task.setTextColor(ContextCompat.getColor(this, R.color.text_black2b));
            service.setTextColor(ContextCompat.getColor(this, R.color.text_color_five));
        }
    }

    /**
     * aMap.clear removes every overlay before the single centre marker is added. The camera
     * listener is attached only after a 1000 ms delay and a 1000 ms zoom to 17, so these first
     * moves do not start a nearby search. If that zoom is cancelled, the listener is not attached.
     */
    private void addChooseMarker(LatLng location) {
        KLog.e("gaom ", "addChooseMarker");
        MarkerOptions option = new MarkerOptions().position(location).icon(chooseDescripter);
        aMap.clear();
        centerMarker = aMap.addMarker(option);
        // Pins the marker to the view centre by pixels so it stays still while the map pans. For
        // example, in a 1080×1600 view it sits at pixel (540, 800).
        centerMarker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(17);
                aMap.animateCamera(cameraUpdate,1000, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        aMap.setOnCameraChangeListener(SelectAreaActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }, 1000);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Runs repeatedly during a drag, but setMovingMarker swaps the icon only on the first
        // call.
        if (centerMarker != null) {
            setMovingMarker();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // selectLocation records the camera target, while the nearby search takes the point
        // directly.
        LatLonPoint point = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        selectLocation = new LatLng(point.getLatitude(), point.getLongitude());
        KLog.e("lat getLatitude", selectLocation.latitude);
        KLog.e("lat getLongitude", selectLocation.longitude);
        if (centerMarker != null) {
            animMarker();
        }
        //动画结束开始搜索
        doSearchQuery(point.getLongitude(), point.getLatitude(), aMapLocation.getCity());
    }

    /**
     * 当移动地图后，聚焦maker的位置
     */
    private void animMarker() {
        // Cleared here so the next drag can swap the icon again.
        isMovingMarker = false;
        if(animator!=null){
            // Reuses the animator; its start and end pixels were fixed from the view height when
            // it was first built.
            animator.start();
            return;
        }
        // Moves the marker 30 px up and back. For example, a 1600 px tall view goes from y 800 to
        // 770 in 150 ms with deceleration, then reverses once, for about 300 ms in all.
        animator = ValueAnimator.ofFloat(mapView.getHeight() / 2, mapView.getHeight() / 2 - 30);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(150);
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float va = (Float) animation.getAnimatedValue();
                centerMarker.setPositionByPixels(mapView.getWidth() / 2, Math.round(va));
            }
        });
        animator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the bounce ends, the chosen icon replaces the moving one.
                centerMarker.setIcon(chooseDescripter);
            }
        });
        animator.start();
    }

    /**
     * marker正在移动时
     */
    private void setMovingMarker() {
        if (isMovingMarker){
            return;
        }
        isMovingMarker = true;
        centerMarker.setIcon(movingDescriptor);
    }


    private void destroyLocation(){
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // Both references are cleared after onDestroy, so a repeated destroyLocation call
            // skips the block.
            locationClient = null;
            locationOption = null;
        }
    }
    /**
     * 初始化定位AMapLocationClient，AMapLocationClientOption
     */
    private void initLocation(){
        //初始化AMapLocationClient，并且绑定监听
        locationClient = new AMapLocationClient(getApplicationContext());
        // The client above gets the application context rather than the activity and is released
        // by destroyLocation in onDestroy. It starts with repeating updates, which
        // locationListener stops after error code 0 or 10.
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }
    /**
     * High-accuracy mode, repeating every 2000 ms with a 30 s network timeout and address lookup.
     * The address lookup supplies the city that both searches use.
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // setLocationProtocol is static, so it applies to every location client in the process,
        // not only to this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e("ww","server=dispatchKeyEvent");
        //处理返回键事件：搜索页打开时先关闭搜索页
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(searchLL.getVisibility()==View.VISIBLE) {
                hideSearchView();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
