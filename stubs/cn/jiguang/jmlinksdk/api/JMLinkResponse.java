// Stand-in for JiGuang JMLink: callback of a routed link (see JMLinkAPI).
package cn.jiguang.jmlinksdk.api;

public interface JMLinkResponse {
    void response(JMLinkResponseObj obj);
}
