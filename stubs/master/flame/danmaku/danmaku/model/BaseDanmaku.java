// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not on Maven Central): one
// flying comment, with the public fields the app sets.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public CharSequence text;
    public Object tag;
    public String userHash;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    public float textSize;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float paintWidth = -1;
    public float paintHeight = -1;
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
