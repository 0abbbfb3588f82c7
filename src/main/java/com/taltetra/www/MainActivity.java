/*
 * Hosts the main screen, a bottom bar of four fragment tabs, and runs startup housekeeping around
 * it. On create it asks for storage permission, clears saved login data once seven days have
 * passed since a stored first-launch time, shows a one-time terms dialog, caches the saved person
 * record in the application, and reacts when the IM server reports the account logged in
 * elsewhere. initViews builds the tabs, loads IM groups and conversations, and offers a download
 * dialog when the server reports a newer version. A second update path through UpdateManager
 * chains install-permission checks through onRequestPermissionsResult and onActivityResult before
 * installing.
 */
package com.taltetra.www;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.base.gaom.baselib.baseutil.DialogUtil;
import com.base.gaom.baselib.eventutil.RxBus;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.log.KLog;
import com.base.gaom.baselib.permission.PermissionRequest;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.baping.HomeFragment;
import com.taltetra.www.baping.LoginActivity;
import com.taltetra.www.baping.Me2Fragment;
import com.taltetra.www.baping.MsgaFragment;
import com.taltetra.www.baping.ZaixianXuexiFragment;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.GetMenuBean;
import com.taltetra.www.data.PersonInfoORM;
import com.taltetra.www.data.TokenData;
import com.taltetra.www.data.UpDateData;
import com.taltetra.www.data.VersionBean;
import com.taltetra.www.db.PersoninfoDao;
import com.taltetra.www.db.UserDao;
import com.taltetra.www.event.LoginOutEvent;
import com.taltetra.www.event.MainEvent;
import com.taltetra.www.net.BaseSingleObserver;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.Utils;
import com.taltetra.www.util.version.AppVersionsQuery;
import com.taltetra.www.util.version.UpdateManagerDialog;
import com.taltetra.www.view.TipsDialog;
import com.startsmake.mainnavigatetabbar.widget.MainNavigateTabBar;

import de.greenrobot.event.EventBus;

import ezy.boost.update.UpdateAgent;
import ezy.boost.update.UpdateInfo;
import ezy.boost.update.UpdateManager;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseActivity {


    /**
     * Created in initViews; getMenu, onEventMainThread, onResumeButFirst and onSaveInstanceState
     * all dereference it, so they rely on initViews having run.
     */
    private MainNavigateTabBar mNavigateTabBar;
    /**
     * Kept as fields so getMenu can overwrite their titles after the tabs exist.
     */
    MainNavigateTabBar.TabParam tabParam1;
    MainNavigateTabBar.TabParam tabParam2;
    MainNavigateTabBar.TabParam tabParam3;
    private static final String TAG_PAGE_HOME = "首页";
    private static final String TAG_PAGE_CITY = "消息";
    private static final String TAG_PAGE_PERSON1 = "在线学习";
    private static final String TAG_PAGE_PERSON = "个人中心";
    /**
     * Bound to the main looper so work posted from IM callbacks runs on the UI thread.
     */
    private final Handler handlerMain = new Handler(Looper.getMainLooper());
    /**
     * Held so onDestroy can remove exactly the listener that onCreate added.
     */
    private EMConnectionListener connectionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the early return below, so onDestroy's unregister is matched even when
        // the activity finishes at once.
        EventBus.getDefault().register(this);

        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes and
        // returns, skipping all setup below; otherwise storage permission is requested and a
        // refusal finishes it.
        if (!(getIntent().getFlags() != 0
                && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {


            PermissionRequest.requestPermissionSTORAGE(this, new PermissionRequest.PermissionCallback() {
                @Override
                public void onFailure() {
                    finish();
                }

                @Override
                public void onSuccessful() {
                }
            });
        } else {
            finish();
            return;
        }


        // The same "LoginTime" preferences hold both the first-launch time and the terms flag
        // "isFirst".
        SharedPreferences preferences = getSharedPreferences("LoginTime", MODE_PRIVATE);
      long firstTime = preferences.getLong("firstTime", 0L);
      long currentTime = 0;
      // A stored 0 means no start time yet, so the current time becomes the start; the time is not
      // refreshed on later launches, so the seven days count from that first store.
      if(firstTime == 0){
           currentTime = System.currentTimeMillis();
          preferences.edit().putLong( "firstTime", currentTime).apply();
      }else{
          //超过7天清除登录信息
          if(System.currentTimeMillis() -firstTime >604800000   ){
              preferences.edit().putLong( "firstTime", 0).apply();
              // Clears the person table, the in-memory user, and the push alias in both its forms,
              // and posts LoginOutEvent so subscribers can react.
              new PersoninfoDao(mContext).deleteAll();
              RWMApplication.getInstance().setUserORM(null);
              RxBus.getDefault().post(new LoginOutEvent());
              RWMApplication.getInstance().setAlias("");
              RWMApplication.getInstance().setAlias("", RWMApplication.getInstance().getApplicationContext());

          }
      }

        // The dialog reappears on each launch until the user confirms; cancelling closes every
        // activity through finishAll.
        boolean tipsAgreed = preferences.getBoolean("isFirst", false);
        if (!tipsAgreed) {
            TipsDialog tipsDialog = new TipsDialog(MainActivity.this, v -> {
                preferences.edit().putBoolean("isFirst", true).apply();
            }, v -> {
                finishAll();
                //点击取消处理方法
            });
            tipsDialog.show();
        }



        // Only the first stored row is cached in the application; an empty or null result leaves
        // the cached value untouched.
        List<PersonInfoORM> personInfoORM = new  PersoninfoDao(this).queryForAll();
        if(personInfoORM != null && personInfoORM.size() >0){
            RWMApplication.getInstance().setPersonInfoORM(personInfoORM.get(0));
        }
       RWMApplication.getInstance().getPersoninfoORM();


        EMClient.getInstance().addConnectionListener(connectionListener = new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(int error) {
                // Only the logged-in-elsewhere code is handled; every other disconnect reason is
                // ignored here.
                if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    Log.e("被挤下线",""+error);

                    // The toast, IM logout and database clear run on the main thread because this
                    // callback can arrive off it.
                    handlerMain.post(new Runnable () { //主线程操作比较方便些，不报错
                        public void run() {
                            showToast("账户在另外一台设备登录");
                            EMClient.getInstance().logout(true);
                            new PersoninfoDao(mContext).deleteAll();
                            RWMApplication.getInstance().setPersonInfoORM(null);
                        }});

                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {


        // The anonymous object is created and dropped without being stored.
        new TextFilter() {
            @Override
            public boolean filter(String text) {
                Log.e("", "");
                return false;
            }
        };
        // Initializes immersive status-bar styling for this activity; onDestroy releases it.
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarAlpha(0.5f);
        mNavigateTabBar = (MainNavigateTabBar) findViewById(R.id.mainTabBar);

            tabParam1 = new MainNavigateTabBar.TabParam(R.drawable.home33, R.drawable.homei1,TAG_PAGE_HOME);

        // Each addTab returns the tab's inflated view, kept so getMenu can find its tab_title
        // TextView.
        view1 = mNavigateTabBar.addTab(HomeFragment.class, tabParam1, R.layout.comui_tab_view2);
        tabParam2 = new MainNavigateTabBar.TabParam(R.drawable.msgi2, R.drawable.msg33,TAG_PAGE_CITY);
        view2 =  mNavigateTabBar.addTab(MsgaFragment.class, tabParam2,R.layout.comui_tab_view2);

        // tabParam2 and view2 are reassigned here, so from now on they refer to the
        // online-learning tab, and getMenu's second title lands on that tab.
        tabParam2 = new MainNavigateTabBar.TabParam(R.drawable.xuexii2, R.drawable.zxxxia,TAG_PAGE_PERSON1);
        view2 =  mNavigateTabBar.addTab(ZaixianXuexiFragment.class, tabParam2,R.layout.comui_tab_view2);

        tabParam3 = new MainNavigateTabBar.TabParam(R.drawable.gereni2, R.drawable.grzx1,TAG_PAGE_PERSON);
        view3 =     mNavigateTabBar.addTab(Me2Fragment.class, tabParam3,R.layout.comui_tab_view2);

        // Loads IM groups and conversations into memory so the message tab can list them.
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();


        HashMap<String, String> params = new HashMap<>();
        post(HttpService.appv, params, false,new BaseSingleObserver<VersionBean>() {
            @Override
            public void onSucceed(VersionBean versionBean) {
                Log.e("onSucceed",versionBean.getContent());

                //获取本地版本号
                String localVersion = Utils.getVersionName(MainActivity.this);
                // compareVersion returns 1 when the server version is newer; any other result
                // shows nothing. requireNonNull throws if the local version name cannot be read.
                int vres = Utils.compareVersion(versionBean.getNewversion(), Objects.requireNonNull(localVersion));
                if (vres == 1) {//服务端版本大于本地版本



                        // On confirm, the dialog switches to a loading state, hides its cancel
                        // button so the download cannot be dismissed, and downloads from the
                        // server's URL with its reported size.
                        UpdateManagerDialog.create(MainActivity.this, 0).setContent("发现新版本", versionBean.getOldversion(),versionBean.getPackagesize(), versionBean.getContent(),
                                v -> {
                                    //点击确认处理方法
                                    UpdateManagerDialog.setLoading(true, "正在下载");
                                    UpdateManagerDialog.hideCancelBtn(true);

                                    AppVersionsQuery appVersionsQuery = new AppVersionsQuery();
                                    appVersionsQuery.setFilePath(versionBean.getDownloadurl());
                                    appVersionsQuery.setFileSize( versionBean.getPackagesize() );

                                    UpdateManagerDialog.downloadFile(MainActivity.this, appVersionsQuery);

                                }, v -> {
                                    //点击取消处理方法
                                    UpdateManagerDialog.closeDialog();
                                });

                }
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }



    /**
     * EventBus delivers MainEvent here on the main thread, selecting tab index 1; tabs were added
     * in the order home, messages, learning, personal.
     */
    public void onEventMainThread(MainEvent event) {

        mNavigateTabBar.setCurrentSelectedTab(1);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what onCreate and initViews set up: immersive styling, the EventBus
        // registration and the IM connection listener.
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    /**
     * Replaces the titles on the home tab, tab slot two and the personal tab with server-supplied
     * ones; a null response or null data returns early.
     */
    private void getMenu() {
        HashMap<String, String> params = new HashMap<>();


        post(HttpService.getMenu, params, GetMenuBean.class, false, new INetCallBack<GetMenuBean>() {
            @Override
            public void onSuccess(GetMenuBean menuBean) {
                try {
                    dismissDialog();
                    if (menuBean == null || menuBean.getData() == null) return;
                    tabParam1.title = menuBean.getData().getMenu1();
                    tabParam2.title = menuBean.getData().getMenu2();
                    tabParam3.title = menuBean.getData().getMenu3();

                    // Any failure here, such as a missing view or title, is caught and printed,
                    // leaving the old titles shown.
                    TextView text1 = (TextView) view1.findViewById(R.id.tab_title);
                    TextView text2 = (TextView) view2.findViewById(R.id.tab_title);
                    TextView text3 = (TextView) view3.findViewById(R.id.tab_title);
                    text1.setText(tabParam1.title);
                    text2.setText(tabParam2.title);
                    text3.setText(tabParam3.title);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int httpCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onAfter(Object o) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * 退出登录
     */
    private void logout() {
        UserDao userDao = new UserDao(mContext);
        userDao.deleteAll();
        RWMApplication.getInstance().setUserORM(null);
        RxBus.getDefault().post(new LoginOutEvent());
        RWMApplication.getInstance().setAlias("");
        RWMApplication.getInstance().setAlias("", RWMApplication.getInstance().getApplicationContext());

        readyGo(LoginActivity.class);
        finish();
    }

    /**
     * 校验token
     */
    private void checkToken() {


        HashMap<String, String> params = new HashMap<>();
        params.put("token", "" + getToken() + "");

        post(HttpService.checkoutToken, params, TokenData.class, false, new INetCallBack<TokenData>() {
            @Override
            public void onSuccess(TokenData data) {
                try {
                    if (data != null) {
                        if (data.getCode() == 310) {
                            showToast(data.getInfo());
                            logout();
                        } else {
                            // Throws if the cached user or the response data is null; the catch
                            // below then only dismisses the dialog.
                            RWMApplication.getInstance().getUserORM().setToken(data.getData().getToken());

                            UserDao userDao = new UserDao(mContext);
                            userDao.setToken( data.getData().getToken());
                        }
                    } else {
                        dismissDialog();
                    }

                } catch (Exception e) {
                    dismissDialog();
                }
            }

            @Override
            public void onError(int httpCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onStart() {


            }

            @Override
            public void onAfter(Object o) {
            }
        });


    }


    @Override
    public void onResumeButFirst() {
        super.onResumeButFirst();
        if (index > 0) {
            mNavigateTabBar.setCurrentSelectedTab(index);
            index = -1;
        }
    }

    /**
     * -1 means no pending tab selection.
     */
    int index = -1;
    View view1;
    View view2;
    View view3;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the tab bar save its selected tab so it can be restored after recreation.
        mNavigateTabBar.onSaveInstanceState(outState);
    }


    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e("ww","server=dispatchKeyEvent");
        int code = event.getKeyCode();
        if (code == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Log.e("ww","server=KEYCODE_BACK");
                // Two back presses within 2000 ms exit. Example: first press at t, hint shown and
                // exitTime = t; second press at t + 1500, 1500 ≤ 2000, so all activities finish
                // and the process is killed.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                        showToastShort("再按一次退出" + getResources().getString(R.string.app_name));
                        exitTime = System.currentTimeMillis();
                    } else {
                        finishAll();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                    }
                // Only ACTION_DOWN of the back key is consumed here; its ACTION_UP still goes to
                // the default dispatch.
                return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Distinct request codes let onActivityResult and onRequestPermissionsResult tell the settings
     * round-trip from the permission prompt.
     */
    private static final int GET_UNKNOWN_APP_SOURCES = 0x212;
    private static final int INSTALL_PACKAGES_REQUESTCODE = 0x230;

    /**
     * Starts an UpdateManager check against upVersion, not limited to Wi-Fi; the parser builds
     * UpdateInfo with isIgnorable from the argument and isSilent forced false, and installation
     * goes through checkIsAndroidO.
     */
    private void check(boolean smallIcon, boolean topPic, boolean progressBar,
                       boolean silent, final boolean isIgnorable, int notifyId) {
        try {
            UpdateManager.create(this)
                    .setUrl(HttpService.upVersion)
                    .setManual(false)
                    .setNotifyId(notifyId)
                    .setWifiOnly(false)
                    .setParser(new UpdateAgent.InfoParser() {
                        @Override
                        public UpdateInfo parse(String source) throws Exception {

                            Log.e("parse", "parse");
                            UpDateData upDateData;
                            upDateData = new Gson().fromJson(source, UpDateData.class);
                            UpdateInfo info = new UpdateInfo();
                            info.isIgnorable = isIgnorable;
                            info.isSilent = false;

                            return info;
                        }


                    })
                    .setPer(new UpdateAgent.IPer() {
                        @Override
                        public void permission() {
                            checkIsAndroidO();
                        }

                        @Override
                        public View getAlertDialogView() {
                            return getUpdateView();
                        }
                    })
                    .check();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * From Android 8.0 installing an APK needs the per-app "install unknown apps" grant; if it is
     * missing the permission is requested and the outcome arrives in onRequestPermissionsResult.
     * Older versions install directly.
     */
    private void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk();
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
            }
        } else {
            installApk();
        }
    }

    private void installApk() {
        UpdateManager.install(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        KLog.e("md5 onActivityResult  Act");

        // Coming back from the unknown-sources settings screen re-runs the check, so an enabled
        // grant installs and a refused one asks again.
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            checkIsAndroidO();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        KLog.e("md5 onRequestPermissionsResult  Act");


        if (requestCode == INSTALL_PACKAGES_REQUESTCODE) {

            // An empty result array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                installApk();
            } else {


                // The dialog's only button opens the system unknown-sources settings with
                // GET_UNKNOWN_APP_SOURCES, so returning lands in onActivityResult and retries.
                DialogUtil.show1Btn(MainActivity.this, "开启安装未知应用来源的权限，才能继续安装新版app!", "去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                    }
                });


            }

        }

    }

    /**
     * Inflated with a null parent, so the layout root's own layout parameters are not applied;
     * UpdateAgent shows this view in its alert dialog.
     */
    private View getUpdateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
    }
}
