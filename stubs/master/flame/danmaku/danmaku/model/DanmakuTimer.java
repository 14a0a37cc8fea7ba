// Stand-in for DanmakuFlameMaster: the clock danmakus are shown against.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
