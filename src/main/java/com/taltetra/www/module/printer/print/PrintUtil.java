package com.taltetra.www.module.printer.print;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.taltetra.www.data.OrderInfoData;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/** The chosen receipt printer (kept by its Bluetooth address) and the receipt of an order. */
public class PrintUtil {

    private static final String PREFS = "printer";
    private static final String KEY_ADDRESS = "address";
    /** ESC/POS: reset the printer. */
    private static final byte[] RESET = {0x1B, 0x40};

    public static void setDefaultBluetoothDeviceAddress(Context context, String address) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ADDRESS, address).apply();
    }

    public static String getDefaultBluetoothDeviceAddress(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ADDRESS, "");
    }

    /** Whether a printer has been chosen and is still paired with the phone. */
    public static boolean isBondPrinter(Activity activity, BluetoothAdapter adapter) {
        String address = getDefaultBluetoothDeviceAddress(activity);
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (device.getAddress().equals(address)) {
                return true;
            }
        }
        return false;
    }

    /** The order as a receipt: ESC/POS text in GBK, one line a row. */
    public static byte[] orderReceipt(String shopName, OrderInfoData.DataBean order) {
        StringBuilder text = new StringBuilder();
        text.append(shopName == null ? "" : shopName).append('\n');
        text.append("订单号：").append(order.getId()).append('\n');
        text.append("--------------------------------\n");
        for (OrderInfoData.DataBean.OrderGoodsBean goods : order.getOrderGoods()) {
            text.append(goods.getGoods_name()).append(' ').append(goods.getGoods_spec())
                    .append(" x").append(goods.getGoods_num())
                    .append(" ￥").append(goods.getMarket_pric()).append('\n');
        }
        text.append("--------------------------------\n");
        text.append("配送费：￥").append(order.getFee()).append('\n');
        text.append("合计：￥").append(order.getTotal_money()).append('\n');
        text.append("收货人：").append(order.getUsername()).append(' ').append(order.getUser_tel()).append('\n');
        text.append("地址：").append(order.getVillage()).append(order.getBuilding_number()).append('\n');
        if (order.getU_remark() != null && !order.getU_remark().isEmpty()) {
            text.append("备注：").append(order.getU_remark()).append('\n');
        }
        text.append("\n\n\n");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(RESET, 0, RESET.length);
        byte[] body = text.toString().getBytes(Charset.forName("GBK"));
        out.write(body, 0, body.length);
        return out.toByteArray();
    }
}
