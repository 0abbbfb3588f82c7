/*
 * Shows a screen with a styled status bar, a fixed title and a grid of four cells, and any tap on
 * a cell opens DetailActivity. The cells use the item_gird layout as inflated, because convert
 * binds nothing. No data is loaded and no extras are read.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.app.CommonListViewAdapter;
import com.taltetra.www.app.ViewHolder;
import com.taltetra.www.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ZhongjiangDetailActivity extends BaseActivity {



    @Override
    protected void initViews() {
        // Places the status bar over the toolbar view with dark icons, and onDestroy releases it.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true ).init();
        setTitle("中奖详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_canyu;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

        setupHeaderView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds only after the base onCreate has finished its own setup.
        ButterKnife.inject(this);
    }

    private void setupHeaderView() {

        // Placeholder entries for the grid
        List<String> list = new ArrayList<>();
        // convert ignores the values, so only the number of entries matters and gives four
        // identical cells.
        list.add("");
        list.add("");
        list.add("");
        list.add("");


        GridView  gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setAdapter(new CommonListViewAdapter<String>(ZhongjiangDetailActivity.this, list, R.layout.item_gird) {

            @Override
            public void onItemClick(int position, String data) {
                // Every cell opens the same screen, because position and data are ignored.
                readyGo(DetailActivity.class);
            }

            @Override
            public void convert(ViewHolder holder, String data) {

            }

        });

    }

}
