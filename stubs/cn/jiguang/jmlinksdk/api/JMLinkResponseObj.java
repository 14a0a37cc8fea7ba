// Stand-in for JiGuang JMLink: what a routed link carried (see JMLinkAPI).
package cn.jiguang.jmlinksdk.api;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class JMLinkResponseObj {
    public Map<String, String> paramMap = new HashMap<>();
    public Uri uri;
    public String source;
    public int type;
}
