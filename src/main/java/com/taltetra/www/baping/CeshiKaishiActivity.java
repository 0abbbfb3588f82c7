/*
 * Runs a multiple-choice questionnaire one question at a time and then submits the answers.
 * initData picks a JSON question file from the "type" intent extra and loads it on a background
 * DataThread. That thread then sets sum, clears the selection and shows question 1 on the UI
 * thread. Tapping a row records its option in select and swaps the radio images. The login button
 * stores select in the current bean and either advances or, on the last question, calls
 * submitTest, whose success leads to getTestResult opening CeshiJieguoActivity.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.BgData;
import com.taltetra.www.data.CSTData;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;
import java.util.List;

public class CeshiKaishiActivity extends BaseActivity {
    ImageView iva;
    ImageView ivb;
    ImageView ivc;
    ImageView ivd;
    TextView tv;
    TextView wenti;
    TextView tva;

    RelativeLayout rlA;
    TextView tvb;
    RelativeLayout rlB;
    TextView tvc;
    RelativeLayout rlC;
    TextView tvd;
    RelativeLayout rlD;
    FrameLayout login;


    /**
     * initData always overwrites this before DataThread reads it.
     */
    private String fileName = "ADHD.json";
    private static final String ADHD_FILE = "ADHD.json";
    private static final String AUTISM_FILE = "Autism.json";

    /**
     * DataThread fills cstData and data, and data holds every question in order. dataBean is the
     * question on screen; setupdata sets it, and the login button writes its answer into it.
     */
    CSTData cstData;
    List<CSTData.DataBean> data;
    CSTData.DataBean dataBean;
    /**
     * number is the current question, counted from 1, and sum is the total. select holds the
     * chosen option, 1 to 4, or 0 when nothing is chosen yet.
     */
    int number = 1;
    int sum = 1;
    int select=1;
    /**
     * Holds the intent extra. A value of "1" selects the ADHD file and the adhd_in_children
     * submission type; any other value selects the Autism file and childhood_autism.
     */
    String type;

    /**
     * Each row case shows kaishics1 on its own image and icon_no_select on the other three, so
     * exactly one option looks chosen at a time.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_a:
                select = 1;
                iva.setImageResource(R.drawable.kaishics1);
                ivb.setImageResource(R.drawable.icon_no_select);
                ivc.setImageResource(R.drawable.icon_no_select);
                ivd.setImageResource(R.drawable.icon_no_select);
                break;
            case R.id.rl_b:
                select = 2;
                ivb.setImageResource(R.drawable.kaishics1);
                iva.setImageResource(R.drawable.icon_no_select);
                ivc.setImageResource(R.drawable.icon_no_select);
                ivd.setImageResource(R.drawable.icon_no_select);
                break;
            case R.id.rl_c:
                select = 3;
                ivc.setImageResource(R.drawable.kaishics1);
                ivb.setImageResource(R.drawable.icon_no_select);
                iva.setImageResource(R.drawable.icon_no_select);
                ivd.setImageResource(R.drawable.icon_no_select);
                break;
            case R.id.rl_d:
                select = 4;
                ivd.setImageResource(R.drawable.kaishics1);
                ivb.setImageResource(R.drawable.icon_no_select);
                ivc.setImageResource(R.drawable.icon_no_select);
                iva.setImageResource(R.drawable.icon_no_select);
                break;
            case R.id.login:
                // reset leaves select at 0, so the user must tap a row on every question before
                // the button does anything.
                if(select==0){
                    showToast("请选择!");
                    return;
                }
                // The answer is written into the bean before moving on, because submitTest reads
                // every answer back from the beans.
                dataBean.setAnswer(select);
                // Example with sum 10: clicks on questions 1 to 9 advance, and on question 10
                // number equals sum, so the answers are submitted instead.
                if (number == sum) {
                    submitTest();
                } else {
                    // Increment first: setupdata shows data.get(number - 1).
                    number++;
                    // reset clears select and the images before the next question is drawn, so the
                    // previous choice is not carried over.
                    reset();
                    setupdata();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows question number. The button reads "提交" on the last question; otherwise it shows
     * progress, e.g. "(2/10)". Options beyond the fourth are ignored, and only row D is hidden,
     * when there are three or fewer.
     */
    protected void setupdata() {

        // number starts at 1, so question 1 maps to index 0 and question sum maps to the last
        // index.
        dataBean = data.get(number - 1);
        wenti.setText(number + "." + dataBean.getQuestion());
        if (number == sum) {
            tv.setText("提交");
        } else {
            tv.setText("下一题" + "(" + number + "/" + sum + ")");
        }
        for (int a = 0; a < dataBean.getTkselect().size(); a++) {
            if (a == 0) {
                tva.setText(dataBean.getTkselect().get(a));
            } else if (a == 1) {
                tvb.setText(dataBean.getTkselect().get(a));
            } else if (a == 2) {
                tvc.setText(dataBean.getTkselect().get(a));
            } else if (a == 3) {
                tvd.setText(dataBean.getTkselect().get(a));
            }
        }
        if (dataBean.getTkselect().size() <= 3) {
            rlD.setVisibility(View.GONE);
        } else {
            rlD.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setting select to 0 makes the login button refuse to advance until an option is tapped. The
     * four images are cleared to match.
     */
    protected void reset() {
        select=0;
        iva.setImageResource(R.drawable.icon_no_select);
        ivb.setImageResource(R.drawable.icon_no_select);
        ivc.setImageResource(R.drawable.icon_no_select);
        ivd.setImageResource(R.drawable.icon_no_select);
    }

    /**
     * Typed response for the submit call; onSucceed ignores its content.
     */
    static class CeShiBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }

    /**
     * The progress dialog shown here stays up through getTestResult, whose callbacks dismiss it.
     * onErrorFailure dismisses it if the submission itself fails.
     */
    private void submitTest() {
        showProgressDialog1();
        HashMap<String, String> maps = new HashMap<>();

        maps.put("token", getToken());
        if (type.equals("1")) {
            maps.put("type", "adhd_in_children");
        } else {
            maps.put("type", "childhood_autism");
        }

        // Answers are joined in question order with commas between them and none at the end. For
        // example, answers 2, 1 and 4 give "2,1,4".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (i == data.size() - 1) {
                sb.append(data.get(i).getAnswer());
            } else {
                sb.append(data.get(i).getAnswer());
                sb.append(",");
            }
        }
        maps.put("submission_contents", sb.toString());

        post(HttpService.submitTest, maps, true, new BaseSingleObserver<CeShiBean>() {
            @Override
            protected void onSucceed(CeShiBean data) {
                showToast("测试完成");
                // The result fetch starts only after the server has accepted the submission.
                getTestResult();
            }

            @Override
            protected void onErrorFailure(String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            protected void onStart() {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_kscs;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("开始测试");
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            fileName = ADHD_FILE;
        } else {
            fileName = AUTISM_FILE;
        }
        new DataThread().start();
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
        ButterKnife.inject(this);
    }

    /**
     * Reads and parses the JSON file off the UI thread. The view updates are then posted back with
     * runOnUiThread, because views may only be touched on the main thread.
     */
    class DataThread extends Thread {
        @Override
        public void run() {
            String json1 = AppJsonFileReader.getJson(CeshiKaishiActivity.this, fileName);
            cstData = AppJsonFileReader.setListData2(json1, CSTData.class);
            data = cstData.getData();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // sum must be set before setupdata, which compares number against it to choose
                    // the button label.
                    sum = data.size();
                    reset();
                    setupdata();
                    showToast("一共有" + sum + "道题");
                }
            });
        }
    }

    private void getTestResult() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        // row is fixed at "10", and limit takes nextPage from the base class.
        maps.put("row", "10");
        maps.put("limit", nextPage + "");

        post(HttpService.getTestResult, maps, BgData.class, false, new INetCallBack<BgData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BgData data) {
                // dismissDialog here closes the dialog opened in submitTest. The result screen
                // gets test_result, doctor_s_advice and type from the first record. finish runs
                // even when the list is empty, but an exception inside this block is only printed,
                // and the activity then stays open.
                try {
                    dismissDialog();
                    List<BgData.DataBean> list = data.getData();
                    if (list.size() > 0) {
                        readyGoWithValue3(CeshiJieguoActivity.class, list.get(0).getTest_result(),
                                list.get(0).getDoctor_s_advice(), list.get(0).getType());
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                // On failure only the dialog is closed, and the activity stays on the last
                // question.
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {

            }
        });
    }
}
