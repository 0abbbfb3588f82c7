/*
 * Task screen driven by a calendar. The chosen day is kept as Unix seconds in selectedDay and
 * posted to the taskStatus endpoint, and the reply fills two lists: one of the day's items and one
 * of the week's. getDetail runs on every onResume and every calendar selection, so the lists
 * refresh after returning from the detail screen and after each date tap. Both lists use the same
 * item layout and binding. Tapping an item opens JInriQingkuangActivity with type "1" for the day
 * list or "2" for the week list, plus selectedDay and the item id.
 */
package com.taltetra.www.baping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.TaskStatusBean;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GaosuYishengActivity extends BaseActivity implements
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener {

    TextView mTextMonthDay;

    TextView mTextYear;

    TextView mTextLunar;

    TextView mTextCurrentDay;

    CalendarView mCalendarView;

    RelativeLayout mRelativeTool;

    /**
     * Both adapters are built in initData and written by getDetail's reply, so they must exist
     * before the first response arrives.
     */
    private BaseQuickAdapter dayAdapter, weakAdapter;
    /**
     * Stored in seconds, not milliseconds; it is sent as the "time" parameter and passed on to the
     * detail screen.
     */
    private long selectedDay;
    private boolean isFirst = false;
    TextView txt;
    private String[] mMonthText;

    /**
     * Backing lists handed to the adapters at construction; getDetail replaces adapter data with
     * setNewData rather than adding to these lists.
     */
    private List<TaskStatusBean.InfoDayDTO> dayList = new ArrayList<>();
    private List<TaskStatusBean.InfoDayDTO> weakList = new ArrayList<>();
    RecyclerView rvDay, rvWeak;
    TextView tvDayStatus, tvWeakStatus;

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("告诉医生");
        // These four views are looked up here, while the calendar header views are looked up in
        // initListener.
        rvDay = findViewByID(R.id.rvDay);
        rvWeak = findViewByID(R.id.rvWeak);
        tvDayStatus = findViewByID(R.id.tvDayStatus);
        tvWeakStatus = findViewByID(R.id.tvWeakStatus);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gsys;
    }

    @Override
    protected void initListener() {
        mTextMonthDay = (TextView) findViewById(R.id.tv_month_day);
        mTextYear = (TextView) findViewById(R.id.tv_year);
        mTextLunar = (TextView) findViewById(R.id.tv_lunar);
        mRelativeTool = (RelativeLayout) findViewById(R.id.rl_tool);
        mTextCurrentDay = (TextView) findViewById(R.id.tv_current_day);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        // The activity itself receives year changes and date selections.
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        // Starts the header on today, so month 3 and day 7 give 3月7日, and sets the lunar line to
        // 今日 until a date is picked.
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        // Tapping the current-day area scrolls the calendar back to today.
        findViewById(R.id.fl_current).setOnClickListener(v -> mCalendarView.scrollToCurrent());
    }

    @Override
    protected void initData() {
        // Defaults the query to now: 1700000000123 ms becomes 1700000000 s, so the first fetch
        // uses the current moment rather than a picked date.
        selectedDay = System.currentTimeMillis() / 1000;
        rvDayAdapter();
        rvWeakAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, including the first, so changes made on the detail screen
        // show on return.
        getDetail();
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

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Makes the year and lunar text visible and replaces the header with the selected date.
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        // The calendar's millisecond time is cut to seconds to match the unit set in initData. The
        // lists are then refetched for that date.
        selectedDay = calendar.getTimeInMillis() / 1000;
        getDetail();
    }

    @Override
    public void onYearChange(int year) {
        // A year change writes only the year number into the month-day header and leaves the year
        // view as it was.
        mTextMonthDay.setText(String.valueOf(year));
    }

    private void rvDayAdapter() {
        dayAdapter = new BaseQuickAdapter<TaskStatusBean.InfoDayDTO, BaseViewHolder>(R.layout.item_task, dayList) {
            @Override
            protected void convert(BaseViewHolder helper, TaskStatusBean.InfoDayDTO item) {
                // Each field gets a fixed label prefix. The start time is turned into a string
                // before TimeUtils.stampToDate formats it.
                helper.setText(R.id.tvNo, "预约订单号：" + item.getOrderid())
                        .setText(R.id.tvName, "患者姓名：" + item.getPatient_name())
                        .setText(R.id.tvTime, "预约时间：" + TimeUtils.stampToDate("" + item.getAppointment_start_time()));
            }
        };

        // Paging is off, so each reply replaces the whole list.
        dayAdapter.setEnableLoadMore(false);
        rvDay.setAdapter(dayAdapter);
        rvDay.setHasFixedSize(true);
        dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's current data, which is the latest reply
                // and not necessarily the initial dayList.
                TaskStatusBean.InfoDayDTO bean = (TaskStatusBean.InfoDayDTO) adapter.getData().get(position);
                // Type "1" marks the day list. The time sent is selectedDay, the date being
                // viewed, not the item's appointment time.
                startActivity(new Intent(GaosuYishengActivity.this, JInriQingkuangActivity.class)
                        .putExtra("type", "1")
                        .putExtra("time", String.valueOf(selectedDay))
                        .putExtra("id", "" + bean.getId()));
            }
        });
    }

    private void rvWeakAdapter() {
        weakAdapter = new BaseQuickAdapter<TaskStatusBean.InfoDayDTO, BaseViewHolder>(R.layout.item_task, weakList) {
            @Override
            protected void convert(BaseViewHolder helper, TaskStatusBean.InfoDayDTO item) {
                helper.setText(R.id.tvNo, "预约订单号：" + item.getOrderid())
                        .setText(R.id.tvName, "患者姓名：" + item.getPatient_name())
                        .setText(R.id.tvTime, "预约时间：" + TimeUtils.stampToDate("" + item.getAppointment_start_time()));
            }
        };
        weakAdapter.setEnableLoadMore(false);
        rvWeak.setAdapter(weakAdapter);
        rvWeak.setHasFixedSize(true);
        weakAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskStatusBean.InfoDayDTO bean = (TaskStatusBean.InfoDayDTO) adapter.getData().get(position);
                // Type "2" marks the week list; the other extras are built the same way as for the
                // day list.
                startActivity(new Intent(GaosuYishengActivity.this, JInriQingkuangActivity.class)
                        .putExtra("type", "2")
                        .putExtra("time", String.valueOf(selectedDay))
                        .putExtra("id", "" + bean.getId()));
            }
        });
    }

    private void getDetail() {
        HashMap<String, String> map = new HashMap<>();
        // Only the selected time is sent; no token is added to this request.
        map.put("time", String.valueOf(selectedDay));
        post(HttpService.taskStatus, map, true, new BaseSingleObserver<TaskStatusBean>() {
            @Override
            protected void onSucceed(TaskStatusBean t) {
                dismissDialog();
                // setNewData swaps in the day and week arrays from the reply.
                dayAdapter.setNewData(t.getInfo_day());
                weakAdapter.setNewData(t.getInfo_week());
                // An empty list shows its status text and a non-empty one hides it; with 0 day
                // items and 2 week items, only tvDayStatus is shown.
                if (t.getInfo_day().size() == 0) tvDayStatus.setVisibility(View.VISIBLE);
                else tvDayStatus.setVisibility(View.GONE);
                if (t.getInfo_week().size() == 0) tvWeakStatus.setVisibility(View.VISIBLE);
                else tvWeakStatus.setVisibility(View.GONE);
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
}
