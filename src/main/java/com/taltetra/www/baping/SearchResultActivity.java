/*
 * Shows search results in four tabbed fragments under a shared search box. The current tab index,
 * pos, is kept up to date from page scrolling and picks a code from 201 to 204. That code goes
 * with the trimmed query in a PrintSearchEvent, posted over EventBus when the search button or the
 * clear icon is tapped. Emptying the box by any means also posts code 201 with an empty string.
 * Incoming PrinterSearchType events switch the pager to page 1 or page 3. The term passed in the
 * "info" extra prefills the box and only the first fragment; EventBus registration lasts from
 * initViews to onDestroy.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.module.printer.print.PrintSearchEvent;
import com.taltetra.www.module.printer.print.PrinterSearchType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {


    SlidingTabLayout tabLayout_2;
    ViewPager viewpager;
    private EditText search;
    private ImageView ivDelete;
    /**
     * Index of the tab most recently passed to onPageScrolled; it starts at 0, the first tab.
     */
    private int pos = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.search_result;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);

        ImmersionBar.with(this).titleBar(R.id.top_person3).statusBarDarkFont(true).init();

        // search is assigned a few lines below; the lambda only reads it when the button is
        // tapped, after initViews has finished. The code is 201 plus pos, so on the third tab (pos
        // 2) the event carries 203.
        findViewById(R.id.search_tv).setOnClickListener(v -> {
            if (pos == 0) {
                EventBus.getDefault().post(new PrintSearchEvent(201, search.getText().toString().trim()));
            } else if (pos == 1) {
                EventBus.getDefault().post(new PrintSearchEvent(202, search.getText().toString().trim()));
            } else if (pos == 2) {
                EventBus.getDefault().post(new PrintSearchEvent(203, search.getText().toString().trim()));
            } else if (pos == 3) {
                EventBus.getDefault().post(new PrintSearchEvent(204, search.getText().toString().trim()));
            }
        });
        tabLayout_2 = ((SlidingTabLayout) findViewById(R.id.tl_2));
        viewpager = ((ViewPager) findViewById(R.id.viewpager));

        search = ((EditText) findViewByID(R.id.search));
        ivDelete = (ImageView) findViewByID(R.id.ivDelete);

        setViewpager();

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first makes the text watcher post code 201 with an empty string. This
                // branch then posts the code for pos, also with an empty string, so on tab 0 two
                // identical 201 events go out.
                search.getText().clear();
                if (pos == 0) {
                    EventBus.getDefault().post(new PrintSearchEvent(201, search.getText().toString().trim()));
                } else if (pos == 1) {
                    EventBus.getDefault().post(new PrintSearchEvent(202, search.getText().toString().trim()));
                } else if (pos == 2) {
                    EventBus.getDefault().post(new PrintSearchEvent(203, search.getText().toString().trim()));
                } else if (pos == 3) {
                    EventBus.getDefault().post(new PrintSearchEvent(204, search.getText().toString().trim()));
                }
            }
        });

        // The prefill runs before the text watcher is attached, so setting the passed term posts
        // no event; the cursor is then moved to the end of the text.
        if (getIntent().getStringExtra("info") != null) {
            search.setText(getIntent().getStringExtra("info"));
            search.setSelection(search.getText().length());
        }
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Posts only when the box becomes empty, and always with code 201, whichever tab
                // is showing.
                if (s.length() == 0) {
                    EventBus.getDefault().post(new PrintSearchEvent(201, s.toString().trim()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Titles and fragments are paired by list index, so both lists must keep the same length and
     * order.
     */
    protected void setViewpager() {
        final List<Fragment> fragments = new ArrayList<>();
        List<String> lists = new ArrayList<>();
        lists.add("综合");
        lists.add("医生");
        lists.add("视频");
        lists.add("文章");

        // Only the first fragment receives the passed term; the other three start with an empty
        // string.
        AZongheFragment f1 = AZongheFragment.newInstance(getIntent().getStringExtra("info")!=null?getIntent().getStringExtra("info"):"");
        AYishengFragment f2 = AYishengFragment.newInstance("");
        AShipinFragment f3 = AShipinFragment.newInstance("");
        AWenzhangFragment f4 = AWenzhangFragment.newInstance("");

        fragments.add(f1);
        fragments.add(f2);
        fragments.add(f3);
        fragments.add(f4);

        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {

                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {

                return lists.get(position);
            }

            // The empty override skips the adapter's default teardown when a page leaves the
            // offscreen range.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        // A limit of 3 keeps the other three pages alive around any selected one, so all four
        // fragments stay created.
        viewpager.setOffscreenPageLimit(3);
        tabLayout_2.setViewPager(viewpager);


        // The hint and pos are updated while the pager scrolls rather than on selection, so both
        // follow the position that onPageScrolled receives.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pos = position;
                if (position == 0) {
                    search.setHint("搜索医生、诊所、医院等");
                } else if (position == 1) {
                    search.setHint("搜索医生");
                } else if (position == 2) {
                    search.setHint("搜索视频");
                } else if (position == 3) {
                    search.setHint("搜索文章");
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * EventBus calls this on the main thread because of its method name. Type 201 moves the pager
     * to page 1 and type 202 to page 3; any other type is ignored.
     */
    public void onEventMainThread(PrinterSearchType event) {
        if (event.type == 201) {
            viewpager.setCurrentItem(1);
        } else if (event.type == 202) {
            viewpager.setCurrentItem(3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
