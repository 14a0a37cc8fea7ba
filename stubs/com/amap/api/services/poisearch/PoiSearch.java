// Stand-in for AMap place search (com.amap.api:search). Places come from AMap's servers, which are
// not reachable here: the places this stand-in knows are the districts of the app's address tables
// (assets/address), each at its centre. A search keeps those whose name or city holds the keyword,
// that lie within the bound and in the limited city, nearest the query's point first, one page at a
// time (pages count from 1), and answers on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** District code, name, city code, city, latitude, longitude. */
    private static final Object[][] PLACES = {
            {"110101", "东城区", "110100", "北京市", 39.9288, 116.4160},
            {"110102", "西城区", "110100", "北京市", 39.9123, 116.3660},
            {"110105", "朝阳区", "110100", "北京市", 39.9215, 116.4435},
            {"110108", "海淀区", "110100", "北京市", 39.9599, 116.2981},
            {"310101", "黄浦区", "310100", "上海市", 31.2317, 121.4846},
            {"310104", "徐汇区", "310100", "上海市", 31.1885, 121.4365},
            {"310106", "静安区", "310100", "上海市", 31.2290, 121.4480},
            {"310115", "浦东新区", "310100", "上海市", 31.2215, 121.5446},
            {"440103", "荔湾区", "440100", "广州市", 23.1259, 113.2442},
            {"440104", "越秀区", "440100", "广州市", 23.1290, 113.2668},
            {"440105", "海珠区", "440100", "广州市", 23.0838, 113.3172},
            {"440106", "天河区", "440100", "广州市", 23.1247, 113.3612},
            {"440303", "罗湖区", "440300", "深圳市", 22.5482, 114.1315},
            {"440304", "福田区", "440300", "深圳市", 22.5211, 114.0550},
            {"440305", "南山区", "440300", "深圳市", 22.5333, 113.9304},
    };

    /**
     * The query's category, extensions and distance-sort flag are never read here, so results are
     * not filtered by place type and always come nearest point first.
     */
    public void searchPOIAsyn() {
        OnPoiSearchListener target = listener;
        LatLonPoint from = bound != null ? bound.getCenter() : query.getLocation();
        ArrayList<PoiItem> found = new ArrayList<>();
        String keyword = query.getQueryString() == null ? "" : query.getQueryString();
        String city = query.getCity();
        for (Object[] place : PLACES) {
            PoiItem item = place(place);
            boolean inCity = !query.getCityLimit() || city == null || city.isEmpty() || city.equals(place[2]) || city.equals(place[3]);
            // With neither a bound nor a query location, each place keeps the distance -1, so the
            // bound check passes and the stable sort leaves table order.
            if (from != null) item.setDistance((int) distance(from, item.getLatLonPoint()));
            boolean inBound = bound == null || item.getDistance() <= bound.getRange();
            if ((item.getTitle().contains(keyword) || item.getSnippet().contains(keyword)) && inCity && inBound) found.add(item);
        }
        found.sort(Comparator.comparingInt(PoiItem::getDistance));
        int first = (Math.max(query.getPageNum(), 1) - 1) * query.getPageSize();
        PoiResult result = new PoiResult(query, new ArrayList<>(found.subList(Math.min(first, found.size()), Math.min(first + query.getPageSize(), found.size()))));
        if (target != null) handler.post(() -> target.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    /**
     * Only the fifteen table districts can be found, by district code; an id not in the table
     * posts a null item, still with code 1000.
     */
    public void searchPOIIdAsyn(String poiId) {
        OnPoiSearchListener target = listener;
        PoiItem found = null;
        for (Object[] place : PLACES) {
            if (place[0].equals(poiId)) found = place(place);
        }
        PoiItem item = found;
        if (target != null) handler.post(() -> target.onPoiItemSearched(item, AMapException.CODE_AMAP_SUCCESS));
    }

    private static PoiItem place(Object[] place) {
        PoiItem item = new PoiItem((String) place[0], new LatLonPoint((double) place[4], (double) place[5]), (String) place[1], (String) place[3]);
        item.setCityCode((String) place[2]);
        return item;
    }

    private static float distance(LatLonPoint from, LatLonPoint to) {
        return AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()), new LatLng(to.getLatitude(), to.getLongitude()));
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(com.amap.api.services.core.PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;
        private boolean distanceSort = true;
        private String extensions;
        private LatLonPoint location;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }

        public String getExtensions() {
            return extensions;
        }

        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }

        public LatLonPoint getLocation() {
            return location;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }
}
