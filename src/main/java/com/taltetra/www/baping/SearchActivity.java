/*
 * Shows a search screen whose RecyclerView holds no rows, only a header with two tag lists:
 * suggestions fetched from the server and the user's past queries. Past queries are stored as a
 * Gson-encoded list in private SharedPreferences. Submitting from the keyboard appends to that
 * list, onResume reloads it into the history tags, and the header's delete dialog overwrites it
 * with an empty list. Submitting a query, or tapping any tag, opens SearchResultActivity with the
 * term in the "info" extra. initViews must run before onResume, because onResume uses the
 * preferences, adapters and lists that initViews creates.
 */
package com.taltetra.www.baping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.baseutil.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.event.HistoryEntity;
import com.taltetra.www.function.tag.FlowTagLayout;
import com.taltetra.www.function.tag.OnTagClickListener;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.view.TagAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView mRecyclerView;

    Toolbar toolbar;

    EditText et_search;

    /**
     * Its item list is empty; the adapter exists only to carry the header view that holds both tag
     * layouts.
     */
    private BaseQuickAdapter pullToRefreshAdapter;
    private FlowTagLayout fax_flow_layout;
    private FlowTagLayout history_flow_layout;

    private TagAdapter<String> fax_TagAdapter;
    private TagAdapter<String> historyTagAdapter;
    /**
     * fxdata backs the suggestion tags and hisdata backs the history tags. Both lists are created
     * in addHeadView, so they stay null until initViews has run.
     */
    List<String> fxdata, hisdata;

    private SharedPreferences sp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
    }

    /**
     * Opens SearchActivity from the given activity.
     */
    public static void goSearchActivity(Activity from) {
        Intent intent = new Intent(from, SearchActivity.class);
        from.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void initViews() {
        setTitle("搜索");
        // onResume, saveHistory and the delete dialog all use this file name and the same key
        // string. Changing any one of them alone would split the stored history.
        sp = getSharedPreferences("SP_NewUserModel_List", Context.MODE_PRIVATE);
        ImmersionBar.with(this).titleBar(toolbar, true).statusBarDarkFont(true, 0.2f).init();
        // initAdapter builds the header, the tag adapters and the lists before getFaXian's
        // callback writes into fxdata and fax_TagAdapter.
        initAdapter();
        getFaXian();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both history holders are emptied before the reload, so repeated resumes do not stack
        // duplicate tags.
        hisdata.clear();
        historyTagAdapter.clear();
        pullToRefreshAdapter.notifyDataSetChanged();
        String historyJson = sp.getString("KEY_NewUserModel_LIST_DATA", "");
        // After a delete, the stored value is "[]". That passes this check but parses to an empty
        // list, so no history tags are added.
        if (historyJson != null && !historyJson.equals("")) {
            Gson gson = new Gson();
            List<HistoryEntity> history = gson.fromJson(historyJson, new TypeToken<List<HistoryEntity>>() {
            }.getType());
            for (HistoryEntity entry : history) {
                hisdata.add(entry.getName());
            }
            historyTagAdapter.onlyAddAll(hisdata);
        }
    }

    @Override
    protected void initListener() {
        // Handles every editor action, not only search, and returns true on both paths so the
        // event is consumed.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // 先隐藏键盘
            ((InputMethodManager) et_search.getContext().getSystemService(
                    et_search.getContext().INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            String content = et_search.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showToast("请输入搜索内容!");
                return true;
            }
            // The term is saved before navigating, so it appears among the history tags when this
            // screen resumes on return.
            saveHistory(content);
            Intent intent = new Intent(mContext, SearchResultActivity.class);
            intent.putExtra("info", et_search.getText().toString());
            startActivity(intent);
            // The extra was read from the text before this clear; swapping the two steps would
            // send an empty term.
            et_search.getText().clear();
            return true;
        });
    }

    /**
     * Reads the whole stored list, appends one entry and writes the list back with apply, with no
     * duplicate check or size limit. For example, stored entries a and b plus the content "a" give
     * three entries: a, b, a.
     */
    private void saveHistory(String content) {
        List<HistoryEntity> list = new ArrayList<>();
        Gson gson = new Gson();
        SharedPreferences.Editor editor = sp.edit();
        String historyJson = sp.getString("KEY_NewUserModel_LIST_DATA", "");
        if (historyJson != null && !historyJson.equals("")) {
            List<HistoryEntity> history = gson.fromJson(historyJson, new TypeToken<List<HistoryEntity>>() {
            }.getType());
            list.addAll(history);
        }
        HistoryEntity entity = new HistoryEntity();
        entity.setName(content);
        list.add(entity);
        historyJson = gson.toJson(list);
        editor.putString("KEY_NewUserModel_LIST_DATA", historyJson);
        editor.apply();
    }


    private void initAdapter() {
        // convert binds nothing because this adapter never receives items; only its header is
        // shown.
        pullToRefreshAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_activity_search, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
            }
        };

        addHeadView();
        pullToRefreshAdapter.setEnableLoadMore(false);
        pullToRefreshAdapter.isFirstOnly(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
    }


    private void addHeadView() {
        // Inflating against the RecyclerView's parent with attachToRoot false gives the header
        // that parent's layout params without attaching it there. addHeaderView places the header
        // at the end of this method.
        View header = LayoutInflater.from(this).inflate(R.layout.activity_search_header, (ViewGroup) mRecyclerView.getParent(), false);
        View deleteButton = header.findViewById(R.id.delete);
        fax_flow_layout = header.findViewById(R.id.service_flow_layout);
        history_flow_layout = header.findViewById(R.id.his);
        // After the user confirms, the history tags are cleared and an empty JSON array is stored,
        // so the next onResume shows nothing. hisdata keeps its entries until onResume clears it.
        deleteButton.setOnClickListener(v -> DialogUtil.show2Btn(this, "是否删除历史搜索?", "确认", (dialog, which) -> {
            dialog.dismiss();
            historyTagAdapter.clear();
            pullToRefreshAdapter.notifyDataSetChanged();
            List<HistoryEntity> list = new ArrayList<>();
            Gson gson = new Gson();
            SharedPreferences.Editor editor = sp.edit();
            String historyJson = gson.toJson(list);
            editor.putString("KEY_NewUserModel_LIST_DATA", historyJson);
            editor.apply();
        }));
        fax_TagAdapter = new TagAdapter<>(this);
        fax_flow_layout.setAdapter(fax_TagAdapter);
        // Tapping a suggestion tag opens results for that tag's text without adding it to the
        // saved history.
        fax_flow_layout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                Intent intent = new Intent(mContext, SearchResultActivity.class);
                intent.putExtra("info", fax_TagAdapter.getItem(position));
                startActivity(intent);
            }
        });

        historyTagAdapter = new TagAdapter<>(this);
        history_flow_layout.setAdapter(historyTagAdapter);
        // Tapping a past query runs it again; as with suggestion tags, the term is not saved a
        // second time.
        history_flow_layout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                Intent intent = new Intent(mContext, SearchResultActivity.class);
                intent.putExtra("info", historyTagAdapter.getItem(position));
                startActivity(intent);
            }
        });
        fxdata = new ArrayList<>();
        hisdata = new ArrayList<>();
        // fxdata is still empty at this point; suggestions arrive later through getFaXian's
        // success callback.
        fax_TagAdapter.onlyAddAll(fxdata);
        pullToRefreshAdapter.addHeaderView(header);
    }


    /**
     * Posts an empty parameter map. On success it appends the returned strings to fxdata and hands
     * fxdata to the suggestion tag adapter. On failure it shows the message it receives. Both
     * paths dismiss the dialog.
     */
    public void getFaXian() {
        HashMap<String, String> params = new HashMap<>();

        post(HttpService.searchFound, params, true, new BaseSingleObserver<List<String>>() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onSucceed(List<String> bean) {
                dismissDialog();
                fxdata.addAll(bean);
                fax_TagAdapter.onlyAddAll(fxdata);
            }

            @Override
            protected void onErrorFailure(String info) {
                dismissDialog();
                showToastShort(info);
            }
        });
    }

}
