/*
 * Second registration step: it reads the phone number and verification code from the launching
 * Intent, collects a password typed twice, and posts all three to the register endpoint. On a
 * non-null reply it replaces the locally stored user with the returned user info and puts it on
 * the application object. It then fetches the chat account and logs into the chat client in the
 * background. Meanwhile it opens MainActivity and closes the earlier login and register screens.
 * ButterKnife.inject in onCreate binds the views, and every click from the eye icons and the
 * submit button arrives in onViewClicked.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.base.gaom.baselib.baseutil.KeyBoardUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.taltetra.www.MainActivity;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.ChatRegBean;
import com.taltetra.www.data.LoginBean;
import com.taltetra.www.data.PersonInfoORM;
import com.taltetra.www.db.PersoninfoDao;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

//注册
public class RegisterBBctivity extends BaseActivity {

    EditText pw1;
    EditText pw2;

    ImageView yan1;
    /**
     * False at start, so the first tap on yan1 reveals the text; each tap flips it.
     */
    boolean yan1b;
    ImageView yan2;
    boolean yan2b;
    /**
     * Extras "a" and "b" are read once in initViews and sent unchanged in registerRequest, null
     * included if the extra is absent.
     */
    String tel;
    String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regb;
    }

    @Override
    protected void initViews() {
        tel = getIntent().getStringExtra("a");
        code = getIntent().getStringExtra("b");
        //设置 状态栏黑色字体图标，
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("注册");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this runs pw1, pw2, yan1 and yan2 stay null, so no click or validation may happen
        // earlier.
        ButterKnife.inject(this);
    }

    /**
     * Each eye icon toggles its own field. With yan1b false, a tap sets icon loginyanb, shows the
     * characters and sets yan1b true. The next tap restores loginyanz and masked input and sets it
     * back to false.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yan1:
                if (yan1b) {
                    yan1.setImageResource(R.drawable.loginyanz);
                    pw1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    yan1.setImageResource(R.drawable.loginyanb);
                    pw1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                yan1b = !yan1b;
                break;
            case R.id.yan2:
                if (yan2b) {
                    yan2.setImageResource(R.drawable.loginyanz);
                    pw2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    yan2.setImageResource(R.drawable.loginyanb);
                    pw2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                yan2b = !yan2b;
                break;
            case R.id.login:
                login();
                break;

        }
    }
    /**
     * The checks run in order and the first failure shows its toast and stops. For example,
     * "abc12" typed twice passes the emptiness and equality checks but fails the length test (5 <
     * 6). A request is sent only when every check passes.
     */
    private void login() {
        String pw = pw1.getText().toString();
        String pwAgain = pw2.getText().toString();
        if (TextUtils.isEmpty(pw)) {
            Toast.makeText(getActivity(), "请输入密码!", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(pwAgain)) {
            Toast.makeText(getActivity(), "请再次输入密码!", Toast.LENGTH_LONG).show();
        } else if (!pwAgain.equals(pw)) {
            Toast.makeText(getActivity(), "密码不一致!", Toast.LENGTH_LONG).show();
        } else if(pwAgain.length()<6){
            Toast.makeText(getActivity(), "请输入6位及以上包含英文和数字的密码!", Toast.LENGTH_LONG).show();
        }else{
            registerRequest();
        }

    }
    /**
     * Only pw1 is sent, because login has already confirmed pw2 equals it. Both onSucceed and
     * onErrorFailure call dismissDialog, so the dialog closes on either outcome.
     */
    private void registerRequest() {
        HashMap<String, String> map = new HashMap<>();
        map.put("password", pw1.getText().toString());
        map.put("username", tel);

        map.put("code", code);

        post(HttpService.registerhos, map, true, new BaseSingleObserver<LoginBean>() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSucceed(LoginBean data) {
                dismissDialog();
                if (data != null) {
                    //存储用户信息
                    PersoninfoDao personinfoDao = new PersoninfoDao(mContext);
                // Old records are deleted before the new one is added, so the previous account's
                // data is not kept alongside the new user.
                personinfoDao.deleteAll();
                    // Score, user id and expiry are numbers in the reply and become strings by
                    // concatenation with "", for example score 0 becomes "0".
                    PersonInfoORM personInfoORM = new PersonInfoORM(data.getUserinfo().getMobile(),
                            data.getUserinfo().getNickname(),
                            data.getUserinfo().getAvatar(), "" + data.getUserinfo().getScore(),
                            data.getUserinfo().getToken(), "" + data.getUserinfo().getUser_id(),  ""+data.getUserinfo().getExpires_in());
                    personinfoDao.add(personInfoORM);
                    RWMApplication.getInstance().setPersonInfoORM(personInfoORM);

                    // loginIM reads the user from RWMApplication, so it must come after
                    // setPersonInfoORM. It is asynchronous, and the navigation below does not wait
                    // for it.
                    loginIM();
                    showToastShort("注册成功!");
                    KeyBoardUtils.closeKeybord(getActivity());
                    //跳首页
                    readyGoThenKill(MainActivity.class);
                    finishActivity(LoginActivity.class);
                    finishActivity(LoginAActivity.class);
                    finishActivity(RegisterAActivity.class);
                    finish();
                } else {
                    // A successful call that carries no data is still reported as a failed
                    // registration.
                    showToast("注册失败!");
                }
            }

            @Override
            protected void onErrorFailure(String errorMessage) {
                dismissDialog();
                showToast(errorMessage);
            }
        });
    }
    /**
     * Chat usernames are "user_" plus the stored user id, so id 42 gives "user_42". The post
     * passes false where registerRequest passes true, and failures here are silent apart from a
     * log line.
     */
    private void loginIM() {

        HashMap<String, String> map = new HashMap<>();
        map.put("username", "user_" + RWMApplication.getInstance().getPersoninfoORM().getUser_id());
        map.put("nickname", RWMApplication.getInstance().getPersoninfoORM().getNickname());
        post(HttpService.easemobGetUser, map, false, new BaseSingleObserver<ChatRegBean>() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSucceed(ChatRegBean data) {
                // An empty entity list skips the chat login entirely; only the first entity's
                // username is used.
                if (data.getEntities().size() > 0) {
                    EMClient.getInstance().login(data.getEntities().get(0).getUsername(), "IM_PASSWORD_PLACEHOLDER",
                            new EMCallBack() {//回调
                                @Override
                                public void onSuccess() {
                                    //加载所有的群组和会话到内存
                                    EMClient.getInstance().groupManager().loadAllGroups();
                                    EMClient.getInstance().chatManager().loadAllConversations();
                                    Log.d("main", "登录聊天服务器成功！");

                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }

                                @Override
                                public void onError(int code, String message) {
                                    Log.d("main", "登录聊天服务器失败！" + message);

                                }
                            });
                }
            }

            @Override
            protected void onErrorFailure(String errorMessage) {

            }
        });
    }
    /**
     * Lets code inside the anonymous callbacks pass this activity as the context for toasts and
     * keyboard closing.
     */
    private RegisterBBctivity getActivity() {
        return this;
    }
}
