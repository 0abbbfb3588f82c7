/*
 * Shows a task form for today or for this week, chosen by the "type" extra ("1" means today), and
 * submits the answers. getDetail loads the tasks for the given time and appointment id. The
 * adapter renders one EditText per task, and each edit is stored in contents keyed by row
 * position. submit requires text at every position from 0 to the task count minus one, packs the
 * id, name and content of each task as JSON, and sends it with the task set id, closing the screen
 * on success. The add view opens a dialog with the doctor's advice and remarks.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.TaskDetailsBean;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JInriQingkuangActivity extends BaseActivity {
    FrameLayout fl_up;
    TextView tvNo;
    RecyclerView recyclerView;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Tasks from the last successful load. submit walks this list by index, so its order must
     * match the adapter's row positions.
     */
    private List<TaskDetailsBean.TaskDTO> list = new ArrayList<>();
    /**
     * Answers keyed by adapter layout position. MyTextChangedListener writes them, and convert and
     * submit read them.
     */
    public HashMap<Integer, String> contents = new HashMap<>();
    /**
     * Null until getDetail succeeds; submit and the advice dialog both check it.
     */
    private TaskDetailsBean taskDetailsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jinriqk;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.top_home).statusBarDarkFont(true).init();
        // The "type" extra is required, because calling equals on a missing extra throws.
        if (getIntent().getStringExtra("type").equals("1")) {
            setTitle("今日情况");
        } else {
            setTitle("本周情况");
        }
        // The success callback of getDetail uses baseQuickAdapter, which initData creates.
        getDetail();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        baseQuickAdapter = new BaseQuickAdapter<TaskDetailsBean.TaskDTO, BaseViewHolder>(R.layout.item_jinriqk) {
            @Override
            protected void convert(BaseViewHolder helper, TaskDetailsBean.TaskDTO data) {
                EditText etContent = helper.getView(R.id.etContent);
                etContent.setHint("请填写" + data.getName());
                helper.setText(R.id.tvName, data.getName());
                // A recycled row drops the watcher of its earlier task and shows this task's answer
                if (etContent.getTag() instanceof TextWatcher) {
                    etContent.removeTextChangedListener((TextWatcher) etContent.getTag());
                }
                // setText runs after the old watcher is removed and before the new one is added,
                // so filling the field stores nothing. A position with no answer yet gives null,
                // which shows as empty.
                etContent.setText(contents.get(helper.getLayoutPosition()));
                // Store the typed text keyed by the item's position
                MyTextChangedListener watcher = new MyTextChangedListener(helper, contents);
                etContent.addTextChangedListener(watcher);
                etContent.setTag(watcher);
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
        recyclerView.setHasFixedSize(true);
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
     * Receives the clicks wired by the view injector; any id other than add and fl_up does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dia_view, null);
                TextView tvYiZhu = dialogView.findViewById(R.id.tvYiZhu);
                TextView tvRemake = dialogView.findViewById(R.id.tvRemake);
                // Before the details load, the dialog shows the layout's own text.
                if (taskDetailsBean != null) {
                    tvYiZhu.setText(taskDetailsBean.getDoctor_advice());
                    tvRemake.setText(taskDetailsBean.getRemarks());
                }
                AlertDialog dialog = new AlertDialog.Builder(JInriQingkuangActivity.this).setView(dialogView).show();
                dialog.setCanceledOnTouchOutside(true);
                break;
            case R.id.fl_up:
                submit();
                break;
        }
    }

    private void getDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", getIntent().getStringExtra("type"));
        map.put("time", getIntent().getStringExtra("time"));
        map.put("make_an_appointment_id", getIntent().getStringExtra("id"));
        post(HttpService.taskDetails, map, true, new BaseSingleObserver<TaskDetailsBean>() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onSucceed(TaskDetailsBean taskDetailsBean) {
                dismissDialog();
                JInriQingkuangActivity.this.taskDetailsBean = taskDetailsBean;
                // list and the adapter get the same task list, and submit reads it through list.
                list = JInriQingkuangActivity.this.taskDetailsBean.getTask();
                tvNo.setText(JInriQingkuangActivity.this.taskDetailsBean.getSerial_number());
                baseQuickAdapter.setNewData(JInriQingkuangActivity.this.taskDetailsBean.getTask());
            }

            @Override
            protected void onErrorFailure(String msg) {
                dismissDialog();
                showToast(msg);
            }
        });
    }

    private void submit() {
        // Nothing to send until the details (and their task set id) have loaded.
        if (taskDetailsBean == null) {
            return;
        }
        List<TaskDetailsBean.TaskDTO> answers = new ArrayList<>();
        // The loop stops at the first task with no answer, toasts that task's name, and sends
        // nothing. For example, with three tasks and only rows 0 and 2 filled, it stops at index
        // 1. TextUtils.isEmpty treats an untouched field (null) and a cleared one ("") alike.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(contents.get(i))) {
                showToast("请填写" + list.get(i).getName());
                return;
            } else {
                TaskDetailsBean.TaskDTO dto = new TaskDetailsBean.TaskDTO();
                dto.setId(list.get(i).getId());
                dto.setName(list.get(i).getName());
                dto.setContent(contents.get(i));
                answers.add(dto);
            }
        }
        // Gson turns the answers into one JSON array of id, name and content objects, which is
        // sent as the task parameter.
        String json = new Gson().toJson(answers);
        HashMap<String, String> map = new HashMap<>();
        map.put("doctors_set_tasks_id", String.valueOf(taskDetailsBean.getId()));
        map.put("task", json);
        post(HttpService.submitTasks, map, true, new BaseSingleObserver<String>() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onSucceed(String s) {
                dismissDialog();
                showToast("提交成功");
                finish();
            }

            @Override
            protected void onErrorFailure(String msg) {
                dismissDialog();
                showToast(msg);
            }
        });
    }

    /**
     * A static class, so it keeps no reference to the activity. It reads the holder's position at
     * each change, so a recycled row stores its text under the row it currently shows.
     */
    public static class MyTextChangedListener implements TextWatcher {
        public BaseViewHolder holder;
        public HashMap<Integer, String> contents;

        public MyTextChangedListener(BaseViewHolder helper, HashMap<Integer, String> content) {
            this.holder = helper;
            this.contents = content;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A holder without a layout position yields -1, a key that submit never reads.
            if (holder != null && contents != null) {
                int position = holder.getLayoutPosition();
                contents.put(position, s.toString());
            }
        }
    }
}
