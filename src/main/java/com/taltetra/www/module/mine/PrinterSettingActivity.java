/*
 * showDevices rebuilds the screen from scratch each time: it reads whether Bluetooth is on, lists
 * the paired devices, and marks the one whose address matches the stored default. It runs when the
 * screen opens, after a tap on the switch-on view, and after a choice. A tap on a row stores that
 * device's address as the default.
 */
package com.taltetra.www.module.mine;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.module.printer.bt.BtUtil;
import com.taltetra.www.module.printer.print.PrintUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the receipt printer among the Bluetooth devices paired with the phone; turns Bluetooth on
 * first when it is off.
 */
public class PrinterSettingActivity extends BaseActivity {

    private BluetoothAdapter adapter;
    private View openBt;
    private TextView current;
    private ListView listView;
    /**
     * Kept in the same order as the names shown, so a list position maps straight to its device.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_printer_setting;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("打印机设置");
        adapter = BluetoothAdapter.getDefaultAdapter();
        openBt = findViewById(R.id.open_bt);
        current = findViewById(R.id.current);
        listView = findViewById(R.id.list_view);
        openBt.setOnClickListener(v -> {
            adapter.enable();
            showDevices();
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            PrintUtil.setDefaultBluetoothDeviceAddress(this, devices.get(position).getAddress());
            showDevices();
            showToast("已选择打印机");
        });
    }

    @Override
    protected void initData() {
        showDevices();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void showDevices() {
        boolean on = BtUtil.isOpen(adapter);
        openBt.setVisibility(on ? View.GONE : View.VISIBLE);
        devices.clear();
        List<String> names = new ArrayList<>();
        String chosen = PrintUtil.getDefaultBluetoothDeviceAddress(this);
        // Reset first, so the label stays 未连接打印机 when Bluetooth is off or no paired device matches
        // the stored address.
        current.setText("未连接打印机");
        // With Bluetooth off, nothing is listed and only the switch-on view shows.
        if (on) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                devices.add(device);
                names.add(device.getName());
                if (device.getAddress().equals(chosen)) {
                    current.setText("当前打印机：" + device.getName());
                }
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.list_item, names));
    }
}
