// Stand-in for JiGuang JMLink (deep links). Without the JiGuang server, a routed link is read
// locally: its query parameters become the response's paramMap and the registered response is
// called with them.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class JMLinkAPI {
    private static final JMLinkAPI INSTANCE = new JMLinkAPI();

    private boolean debugMode;
    private JMLinkResponse response;
    private Map<String, String> params = new HashMap<>();

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public void init(Context context) {
    }

    public void register(JMLinkResponse response) {
        this.response = response;
    }

    public void routerV2(Uri uri) {
        if (uri == null || uri.isOpaque()) return;
        Map<String, String> map = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        params = map;
        if (response != null) {
            JMLinkResponseObj obj = new JMLinkResponseObj();
            obj.paramMap = map;
            obj.uri = uri;
            obj.source = uri.getScheme();
            response.response(obj);
        }
    }

    public String getParam(String key) {
        return params.get(key);
    }
}
