// Stand-in for AMap search (com.amap.api.services.poisearch.PoiSearch): asks the place-search service over HTTP
// (restapi.amap.example, through the app's HTTP client) for the places around the bound's centre, or matching the
// keywords, and answers on the main thread (no places when the service cannot be reached).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.lzy.okgo.OkGo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class PoiSearch {
    /** AMap's success code. */
    private static final int CODE_SUCCESS = 1000;
    /** AMap's code for a failed connection. */
    private static final int CODE_NETWORK = 1802;
    private static final String SERVICE = "https://restapi.amap.example/v3/place/";

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is unused here; AMap's PoiSearch reads the app's key through it.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l == null) return;
        HttpUrl.Builder url = HttpUrl.get(SERVICE + (bound != null ? "around" : "text")).newBuilder()
                .addQueryParameter("keywords", query.query)
                .addQueryParameter("types", query.category)
                .addQueryParameter("city", query.city)
                .addQueryParameter("offset", String.valueOf(query.pageSize))
                .addQueryParameter("page", String.valueOf(query.pageNum + 1));
        if (bound != null) {
            url.addQueryParameter("location", bound.center.getLongitude() + "," + bound.center.getLatitude())
                    .addQueryParameter("radius", String.valueOf(bound.radiusInMeters));
        }
        Handler main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> l.onPoiSearched(new PoiResult(query, new ArrayList<>()), CODE_NETWORK));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<PoiItem> pois = new ArrayList<>();
                int code = CODE_SUCCESS;
                try (Response r = response) {
                    JSONArray array = new JSONObject(r.body().string()).getJSONArray("pois");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject p = array.getJSONObject(i);
                        String[] location = p.getString("location").split(",");
                        PoiItem item = new PoiItem(p.optString("id"), new LatLonPoint(Double.parseDouble(location[1]),
                                Double.parseDouble(location[0])), p.optString("name"), p.optString("address"));
                        item.setProvinceName(p.optString("pname"));
                        item.setCityName(p.optString("cityname"));
                        item.setAdName(p.optString("adname"));
                        item.setCityCode(p.optString("citycode"));
                        pois.add(item);
                    }
                } catch (Exception e) {
                    code = CODE_NETWORK;
                }
                int rCode = code;
                main.post(() -> l.onPoiSearched(new PoiResult(query, pois), rCode));
            }
        });
    }
}
