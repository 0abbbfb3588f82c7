/*
 * Empty JPushMessageReceiver subclass; every push callback keeps the library's default handling.
 */
package com.taltetra.www;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiver extends JPushMessageReceiver {

}
