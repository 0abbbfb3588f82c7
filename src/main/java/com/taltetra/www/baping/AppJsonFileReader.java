/*
 * Loads a JSON text from the app's assets and turns it into CityAreaData or CSTData with Gson.
 * getJson yields the raw string, and one of the two setListData methods parses it. Both parse
 * methods return null when parsing throws, so callers must check the result before using it.
 */
package com.taltetra.www.baping;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.taltetra.www.data.CSTData;
import com.taltetra.www.data.CityAreaData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AppJsonFileReader {

    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // Lines are appended without separators, so line breaks are dropped. This keeps the
            // JSON structure intact, but it would merge the parts of any string literal that spans
            // lines.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read failure, whatever was read so far is returned, which may be an empty
            // string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static CityAreaData setListData(String json, Class<CityAreaData> type) {
        Gson gson;
        CityAreaData result = null;
        try {
            gson = new Gson();
            result = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("gaom", "解析json失败");
        }
        return result;
    }

    public static CSTData setListData2(String json, Class<CSTData> type) {
        Gson gson;
        CSTData result = null;
        try {
            gson = new Gson();
            result = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("gaom", "解析json失败");
        }
        return result;
    }
}
