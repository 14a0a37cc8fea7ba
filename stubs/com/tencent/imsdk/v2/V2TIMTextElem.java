// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// a text.
package com.tencent.imsdk.v2;

import org.json.JSONObject;

public class V2TIMTextElem extends V2TIMElem {
    String text;

    public String getText() {
        return text;
    }

    @Override
    void write(JSONObject json) throws Exception {
        json.put("text", text);
    }

    @Override
    void read(JSONObject json) {
        text = json.optString("text");
    }
}
