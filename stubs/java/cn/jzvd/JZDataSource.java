// Stand-in for JiaoZiVideoPlayer (cn.jzvd.JZDataSource): the player's urls (key -> url) and title.
package cn.jzvd;

import java.util.LinkedHashMap;

public class JZDataSource {
    public LinkedHashMap urlsMap;
    public String title;

    public JZDataSource(LinkedHashMap urlsMap, String title) {
        this.urlsMap = urlsMap;
        this.title = title;
    }
}
