/*
 * Drives the reading side of the app on a Robolectric device: the home feed and its shortcuts,
 * search and its tabs, articles, knowledge pieces and courses with their like, collect, comment
 * and share actions, and institution, expert and service-guide screens. Each test registers its
 * own account through home and checks the visible texts through shows and the current screen
 * through on. withoutPicture inspects recycled list rows directly to catch pictures left hidden.
 * Actions that leave the app, such as sharing, map routing and calling, are read back as the
 * intent Phone.outside() captured. Two tests post to the server directly, to sign in elsewhere or
 * act as another party.
 */
package com.taltetra.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import baping.device.Phone;

import com.taltetra.www.baping.BaogaoXinxiActivity;
import com.taltetra.www.baping.CeshiGongjuActivity;
import com.taltetra.www.baping.CeshiKaishiActivity;
import com.taltetra.www.baping.FuwuZhinanActivity;
import com.taltetra.www.baping.GaosuYishengActivity;
import com.taltetra.www.baping.GongsiJieshaoActivity;
import com.taltetra.www.baping.JIgouXiangqingActivity;
import com.taltetra.www.baping.JianKangKepuActivity;
import com.taltetra.www.baping.SearchActivity;
import com.taltetra.www.baping.SearchResultActivity;
import com.taltetra.www.baping.ShipinDetailActivity;
import com.taltetra.www.baping.WenzhangDetailActivity;
import com.taltetra.www.baping.YuyueXinxiActivity;
import com.taltetra.www.baping.ZaixianWenzhenActivity;
import com.taltetra.www.baping.ZaixianYuyueActivity;
import com.taltetra.www.baping.ZhibanChaxunActivity;
import com.taltetra.www.baping.ZhuanjiaXiangqingActivity;
import com.taltetra.www.baping.ZskpDetailActivity;
import com.taltetra.www.function.html5.WebActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home feed and reading: articles, knowledge, courses, search, institutions and experts. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * JUnit runs AccountTest's server setup once before this class's tests. signInElsewhere reads
     * the server address from baping.server.
     */
    @BeforeClass
    public static void server() {
        AccountTest.server();
    }

    /** A new user on the home tab, past the first-run tips. */
    private static Phone home(String mobile) {
        Phone phone = AccountTest.register(mobile, "abc123");
        phone.tap("同意");
        return phone;
    }

    /**
     * Every given line must appear exactly among the visible texts. A failure names the missing
     * line and dumps the whole screen.
     */
    private static void shows(Phone phone, String... lines) {
        List<String> texts = phone.texts();
        for (String line : lines) assertTrue(line + " not in\n" + phone.screen(), texts.contains(line));
    }

    /**
     * Compares the current activity's class with the expected one, and dumps the screen on
     * failure.
     */
    private static void on(Phone phone, Class<? extends Activity> screen) {
        assertEquals(phone.screen(), screen, phone.current().getClass());
    }

    /** Swipes the list up until the text shows, as a person scrolls to find it. */
    private static void scrollTo(Phone phone, String list, String text) {
        for (int i = 0; i < 10 && phone.texts().stream().noneMatch(l -> l.equals(text) || l.endsWith("] " + text)); i++) {
            phone.swipe(list, false);
        }
    }

    /** The titles of the shown list rows whose picture is hidden (示例文章三 and 示例科普一 have none). */
    private static List<String> withoutPicture(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View img = list.getChildAt(i).findViewById(R.id.img);
                TextView title = list.getChildAt(i).findViewById(R.id.title);
                if (img != null && title != null && img.getVisibility() != View.VISIBLE) out.add(title.getText().toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(withoutPicture(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** What the screen would be started with from a stale link: an id the server does not know. */
    private static void openWithId(Phone phone, Class<? extends Activity> screen, String id) {
        phone.current().startActivity(new Intent(phone.current(), screen).putExtra("id", id));
        phone.settle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeFeedPagesRefreshesAndOpensItsShortcuts() {
        Phone phone = home("13700000001");
        shows(phone, "[name] 示例医生一", "[zhic] 主任医师", "[yuy] 预约量:3", "[wenz] 问诊量:5");
        RecyclerView list = phone.current().findViewById(R.id.main_view);
        // The loop swipes down until the last article shows, at most ten times. After each swipe,
        // no row other than 示例文章三's may have its picture hidden.
        for (int i = 0; i < 10 && !phone.texts().contains("[title] 示例文章十二"); i++) {
            phone.swipe("main_view", false);
            // the row that showed 示例文章三 (no picture) shows the next one's picture
            assertTrue(withoutPicture(list).stream().allMatch("示例文章三"::equals));
        }
        shows(phone, "[title] 示例文章十二", "没有更多了");
        // Twelve articles plus one extra item on each side gives 14 items.
        assertEquals(1 + 12 + 1, list.getAdapter().getItemCount());
        // canScrollVertically(-1) is true while the list can still move up, so this returns to the
        // top.
        for (int i = 0; i < 10 && list.canScrollVertically(-1); i++) phone.swipe("main_view", true);
        // A further downward-pull swipe at the top refreshes the feed.
        phone.swipe("main_view", true); // at the top: pull to refresh
        phone.waitFor(Duration.ofSeconds(1));
        // After the refresh only the first page of ten articles is loaded, so the count is 1 + 10
        // + 1 = 12.
        assertEquals(1 + 10 + 1, list.getAdapter().getItemCount());
        assertTrue(withoutPicture(list).stream().allMatch("示例文章三"::equals));
        // Each entry pairs a label or view id with the activity its tap must open. Each is tapped,
        // checked and backed out of in turn, so every shortcut starts from home.
        Object[][] shortcuts = {{"公司介绍", GongsiJieshaoActivity.class}, {"服务指南", FuwuZhinanActivity.class},
                {"健康科普", JianKangKepuActivity.class}, {"测试工具", CeshiGongjuActivity.class},
                {"在线预约", ZaixianYuyueActivity.class},
                {"在线问诊", ZaixianWenzhenActivity.class},
                {"报告信息", BaogaoXinxiActivity.class},
                {"值班查询", ZhibanChaxunActivity.class},
                {"告诉医生", GaosuYishengActivity.class},
                {"homeToSearch", SearchActivity.class}, {"ivJieShao", GongsiJieshaoActivity.class},
                {"示例医生二", ZhuanjiaXiangqingActivity.class}};
        for (Object[] s : shortcuts) {
            phone.tap((String) s[0]);
            on(phone, (Class<? extends Activity>) s[1]);
            phone.back();
        }
        phone.tap("在线客服");
        assertEquals("功能完善中", phone.toast());
        phone.tap("测试工具");
        phone.tap("儿童孤独症测试");
        on(phone, CeshiKaishiActivity.class);
        // The autism questionnaire is opened with type "2" in its intent.
        assertEquals("2", phone.current().getIntent().getStringExtra("type"));
    }

    @Test
    public void searchShowsHotWordsKeepsAndClearsHistory() {
        Phone phone = home("13700000002");
        phone.tap("homeToSearch");
        shows(phone, "示例文章", "示例医生", "示例课程");
        phone.enter("search");
        assertEquals("请输入搜索内容!", phone.toast());
        phone.type("search", "示例医生二");
        phone.enter("search");
        on(phone, SearchResultActivity.class);
        shows(phone, "[search] 示例医生二");
        phone.back();
        shows(phone, "示例医生二");
        phone.tap("示例医生二");
        on(phone, SearchResultActivity.class);
        phone.back();

        phone.tap("清空");
        phone.tap("确认");
        assertFalse(phone.texts().contains("示例医生二"));
        phone.back();
        phone.tap("homeToSearch");
        assertFalse(phone.texts().contains("示例医生二"));
    }

    @Test
    public void searchResultsInFourTabs() {
        Phone phone = home("13700000003");
        phone.tap("homeToSearch");
        phone.tap("示例医生");
        // The combined tab for this keyword shows a doctor section and no article section.
        shows(phone, "[tvTitle1] 医生", "[title1] 示例医生一", "[title2] 擅长:示例专长一", "[tvYyl] 预约量:3");
        assertFalse(phone.texts().contains("[tvTitle2] 文章"));
        phone.tap("示例医生三");
        on(phone, ZhuanjiaXiangqingActivity.class);
        phone.back();
        // The result's 预约 opens the booking roster with type "2", and its own 预约 reaches the
        // booking form.
        phone.tap("预约"); // the booking where the doctor and day are chosen
        on(phone, ZaixianYuyueActivity.class);
        assertEquals("2", phone.current().getIntent().getStringExtra("type"));
        phone.tap("预约");
        on(phone, YuyueXinxiActivity.class);
        assertTrue(phone.texts().stream().anyMatch(t -> t.startsWith("[name] 示例")));
        phone.back();
        phone.back();

        phone.tap("文章");
        phone.waitFor(Duration.ofSeconds(1));
        phone.type("search", "十二");
        phone.tap("search_tv");
        shows(phone, "[title] 示例文章十二");
        assertFalse(phone.texts().contains("[title] 示例文章一"));
        phone.tap("示例文章十二");
        on(phone, WenzhangDetailActivity.class);
        shows(phone, "[title] 示例文章十二");
        phone.back();
        // A search from one tab applies to every tab, so the course and doctor lists follow 十二 as
        // well.
        assertFalse(phone.texts().contains("[title] 示例课程一")); // every tab follows the new keyword
        assertFalse(phone.texts().contains("[yuyueNum] 预约量:3"));

        phone.tap("视频");
        phone.waitFor(Duration.ofSeconds(1));
        phone.type("search", "课程二");
        phone.tap("search_tv");
        shows(phone, "[title] 示例课程二");
        assertFalse(phone.texts().contains("[title] 示例课程一"));
        phone.tap("示例课程二");
        on(phone, ShipinDetailActivity.class);
        shows(phone, "[title] 示例课程二");
        phone.back();
        assertFalse(phone.texts().contains("[title] 示例文章十二"));

        phone.tap("医生");
        phone.waitFor(Duration.ofSeconds(1));
        phone.type("search", "主治");
        phone.tap("search_tv");
        // 主治 leaves exactly one doctor with 9 bookings and none with 3.
        assertEquals(1, Collections.frequency(phone.texts(), "[yuyueNum] 预约量:9"));
        assertEquals(0, Collections.frequency(phone.texts(), "[yuyueNum] 预约量:3"));
        List<String> texts = phone.texts(); // the row that showed 示例医生一 (no position) shows this one's
        // The text right after 示例医生三's title must be its own position, not one left over from a
        // recycled row.
        assertEquals("[title3] 主治医师", texts.get(texts.lastIndexOf("[title1] 示例医生三") + 1));
        phone.tap("itemXiangqing");
        shows(phone, "[name] 示例医生三");
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // the other tabs' short lists do not scroll
    public void searchTabsPageToTheirEndAndANewSearchStartsAtItsFirstPage() {
        Phone phone = home("13700000122");
        phone.tap("homeToSearch");
        phone.type("search", "无此内容"); // 综合 finds nothing; the other tabs start with all
        phone.enter("search");
        phone.tap("视频");
        phone.waitFor(Duration.ofSeconds(1));
        // ten courses fill the first page: the second comes back empty and ends the list
        for (int i = 0; i < 10 && !phone.texts().contains("[title] 示例课程十"); i++) phone.swipe(null, false);
        shows(phone, "[title] 示例课程十");
        // Once the second, empty page ends the list, no loading footer may remain.
        assertFalse(phone.screen(), phone.texts().contains("正在加载中..."));
        phone.type("search", "课程二");
        phone.tap("search_tv");
        shows(phone, "[title] 示例课程二");

        phone.tap("文章");
        phone.waitFor(Duration.ofSeconds(1));
        phone.type("search", "示例");
        phone.tap("search_tv");
        for (int i = 0; i < 10 && !phone.texts().contains("[title] 示例文章十二"); i++) phone.swipe(null, false);
        shows(phone, "[title] 示例文章十二");
        phone.type("search", "十二");
        phone.tap("search_tv");
        // Narrowing the article search after paging must still show the matching article from the
        // first page.
        shows(phone, "[title] 示例文章十二");
    }

    @Test
    public void readAnArticleLikeCollectCommentAndShare() {
        Phone phone = home("13700000004");
        scrollTo(phone, "main_view", "示例文章二");
        phone.tap("示例文章二");
        on(phone, WenzhangDetailActivity.class);
        shows(phone, "[title] 示例文章二", "[tvzan11] 2");
        // The WebView is the first child of the webView container, and its last loaded address is
        // checked.
        WebView page = (WebView) ((ViewGroup) phone.current().findViewById(R.id.webView)).getChildAt(0);
        assertEquals("https://app.clinic-backend.example/article/2.html", shadowOf(page).getLastLoadedUrl());
        phone.tap("tvzan11");
        assertEquals("点赞成功", phone.toast());
        // The like count rises from 2 to 3.
        shows(phone, "[tvzan11] 3");
        phone.tap("sc");
        assertEquals("收藏成功", phone.toast());
        phone.tap("et");
        phone.type("写评论...", "写得清楚");
        phone.tap("发送");
        assertEquals("评论成功", phone.toast());
        scrollTo(phone, "main_view", "写得清楚");
        // A new comment starts at zero likes.
        shows(phone, "[content] 写得清楚", "[zan] 0");
        phone.tap("zan2");
        shows(phone, "[zan] 1");
        phone.tap("fx");
        phone.tap("微信好友");
        assertTrue(shared(phone).contains("https://app.clinic-backend.example/article/2.html"));

        phone.back();
        phone.tap("示例文章二");
        scrollTo(phone, "main_view", "写得清楚");
        // Reopening reloads the like count, the comment and the comment's like from the server.
        shows(phone, "[tvzan11] 3", "[content] 写得清楚", "[zan] 1");
        phone.tap("sc");
        assertEquals("取消收藏", phone.toast());
        phone.tap("tvzan11");
        assertEquals("取消点赞", phone.toast());
        // Unliking brings the count back from 3 to 2.
        shows(phone, "[tvzan11] 2");

        phone.back();
        scrollTo(phone, "main_view", "示例文章三");
        phone.tap("示例文章三");
        page = (WebView) ((ViewGroup) phone.current().findViewById(R.id.webView)).getChildAt(0);
        // Article three's page is loaded from its own address, with the http scheme.
        assertEquals("http://app.clinic-backend.example/article/3.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // the tab's six articles and its end show at once
    public void learningTabListsArticlesByTab() {
        // Each article appears once in the recommended tab. After a refresh only 示例文章三's row hides
        // its picture, whichever row it lands in. The 医药知识 tab opens its own articles, and the
        // search entry opens search.
        Phone phone = home("13700000005");
        phone.tap("在线学习");
        shows(phone, "推荐", "医药知识");
        List<String> texts = phone.texts();
        assertEquals(1, Collections.frequency(texts, "[title] 示例文章一"));
        assertEquals(1, Collections.frequency(texts, "[title] 示例文章七"));
        phone.swipe("main_view", true); // pull to refresh: the rows come back in another order, 示例文章三's to 示例文章二
        phone.waitFor(Duration.ofSeconds(1));
        assertEquals(Collections.singletonList("示例文章三"), withoutPicture(phone.current().getWindow().getDecorView()));
        phone.tap("医药知识");
        phone.waitFor(Duration.ofSeconds(1));
        phone.tap("示例文章七");
        on(phone, WenzhangDetailActivity.class);
        shows(phone, "[title] 示例文章七");
        phone.back();
        phone.tap("search");
        on(phone, SearchActivity.class);
    }

    @Test
    public void healthScienceListsKnowledgeAndCourses() {
        Phone phone = home("13700000006");
        phone.tap("健康科普");
        shows(phone, "[title] 示例科普一", "[title2] 示例科普一的摘要", "[zhiding] 置顶");
        phone.tap("示例科普二");
        on(phone, ZskpDetailActivity.class);
        shows(phone, "[title] 示例科普二");
        phone.back();
        for (int i = 0; i < 10 && !phone.texts().contains("[title] 示例科普十"); i++) {
            phone.swipe("main_view", false);
            // the row that showed 示例科普一 (no picture) shows the next one's picture
            assertTrue(withoutPicture(phone.current().getWindow().getDecorView()).stream().allMatch("示例科普一"::equals));
        }
        shows(phone, "[title] 示例科普十");
        phone.tap("线上课程");
        assertFalse(phone.texts().contains("[title] 示例科普一"));
        scrollTo(phone, "main_view", "示例课程三");
        phone.tap("示例课程三");
        on(phone, ShipinDetailActivity.class);
        shows(phone, "[title] 示例课程三");
    }

    @Test
    public void readKnowledgeLikeCollectCommentAndShare() {
        Phone phone = home("13700000007");
        phone.tap("健康科普");
        phone.tap("示例科普一");
        shows(phone, "[title] 示例科普一", "[tvZanNum] 3");
        WebView page = (WebView) ((ViewGroup) phone.current().findViewById(R.id.webView)).getChildAt(0);
        // getLastLoadDataWithBaseURL holds the HTML string handed to the WebView.
        assertEquals("<p>示例科普一的正文</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        phone.tap("tvZanNum");
        assertEquals("点赞成功", phone.toast());
        shows(phone, "[tvZanNum] 4");
        phone.tap("sc");
        assertEquals("收藏成功", phone.toast());
        phone.tap("et");
        phone.tap("发送");
        assertEquals("评论内容不能为空", phone.toast());
        phone.tap("et");
        phone.type("写评论...", "讲得明白");
        phone.tap("发送");
        assertEquals("评论成功", phone.toast());
        scrollTo(phone, "main_view", "讲得明白");
        phone.tap("zan2");
        assertEquals("点赞成功", phone.toast());
        shows(phone, "[content] 讲得明白", "[zan] 1");
        phone.tap("fx");
        phone.tap("朋友圈");
        assertTrue(shared(phone).contains("示例科普一"));

        phone.back();
        phone.tap("示例科普一");
        scrollTo(phone, "main_view", "讲得明白");
        shows(phone, "[tvZanNum] 4", "[content] 讲得明白", "[zan] 1");
        phone.tap("sc");
        assertEquals("取消收藏", phone.toast());
    }

    @Test
    public void watchACourseLikeCollectCommentAndShare() {
        Phone phone = home("13700000008");
        phone.tap("健康科普");
        phone.tap("线上课程");
        phone.tap("示例课程一");
        shows(phone, "[title] 示例课程一", "[des] 示例课程一的简介", "[zan] 5");
        MyJzvdStd player = phone.current().findViewById(R.id.jz_video);
        assertEquals("https://app.clinic-backend.example/uploads/course1.mp4", player.jzDataSource.urlsMap.get("1"));
        phone.tap("zan1");
        shows(phone, "[zan] 6");
        phone.tap("sc");
        assertEquals("收藏成功", phone.toast());
        // An empty input's hint shows in parentheses.
        shows(phone, "[et] (写评论…)");
        phone.tap("写评论…");
        phone.type("写评论...", "看完了");
        phone.tap("发送");
        assertEquals("评论成功", phone.toast());
        scrollTo(phone, "main_view", "看完了");
        shows(phone, "[content] 看完了", "[zan] 0");
        phone.tap("zan2");
        shows(phone, "[zan] 1");
        phone.tap("fx");
        phone.tap("微信好友");
        assertTrue(shared(phone).contains("/uploads/course1.mp4"));

        phone.back();
        phone.tap("示例课程一");
        scrollTo(phone, "main_view", "看完了");
        shows(phone, "[zan] 6", "[content] 看完了", "[zan] 1");
        phone.tap("sc");
        assertEquals("取消收藏", phone.toast());
    }

    @Test
    public void companyIntroductionListsInstitutionsAndExperts() {
        Phone phone = home("13700000009");
        phone.tap("公司介绍");
        shows(phone, "[title] 示例公司", "[title2] 网址:www.company.example", "[title3] 地址:示例路1号",
                "[title4] 简介:示例公司的简介");
        scrollTo(phone, "main_view", "示例机构二");
        shows(phone, "[name] 示例机构二", "[des] 示例机构二的别名");
        phone.tap("示例机构二");
        on(phone, JIgouXiangqingActivity.class);
        shows(phone, "[title] 示例机构二");
        phone.back();
        scrollTo(phone, "main_view", "示例医生三");
        phone.tap("示例医生三");
        on(phone, ZhuanjiaXiangqingActivity.class);
        shows(phone, "[name] 示例医生三");
    }

    @Test
    public void institutionOverviewAndNavigation() {
        Phone phone = home("13700000010");
        phone.tap("公司介绍");
        scrollTo(phone, "main_view", "示例机构一");
        phone.tap("示例机构一");
        shows(phone, "[title] 示例机构一", "[title2] 示例机构一的别名", "[add] 地址:示例路1号", "[road] 示例公交1路",
                "[pro] 示例机构一的简介");
        phone.tap("tvLocation");
        assertEquals("高德地图未安装", phone.toast());

        // Registering a PackageInfo under that name with the shadow package manager is enough for
        // the app to see it as installed.
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        phone.tap("tvLocation");
        Intent route = phone.outside();
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertTrue(route.getDataString(), route.getDataString().startsWith("androidamap://route?"));
        assertTrue(route.getDataString(), route.getDataString().contains("dname=示例路1号"));
    }

    @Test
    public void serviceGuidePagesAndHotline() {
        Phone phone = home("13700000011");
        phone.tap("服务指南");
        shows(phone, "[tvTel] 4000000000", "[tvTime] 周一至周五 8:00-17:30");
        String[][] pages = {{"入院流程", "admissionProcess"}, {"出院流程", "dischargeProcess"}, {"常见问题", "commonProblem"}};
        for (String[] p : pages) {
            phone.tap(p[0]);
            on(phone, WebActivity.class);
            shows(phone, "[head_title] " + p[0]);
            WebView web = phone.current().findViewById(R.id.web_view);
            assertEquals("https://app.example/index/index/" + p[1], shadowOf(web).getLastLoadedUrl());
            phone.back();
        }
        // With CALL_PHONE granted, confirming the hotline sends an ACTION_CALL for the number
        // instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        phone.tap("服务电话");
        phone.tap("确定");
        assertEquals(Intent.ACTION_CALL, phone.outside().getAction());
        assertEquals("tel:4000000000", phone.outside().getDataString());
    }

    @Test
    public void expertDetails() {
        Phone phone = home("13700000012");
        phone.tap("示例医生三");
        on(phone, ZhuanjiaXiangqingActivity.class);
        shows(phone, "[name] 示例医生三", "[tag] 主治医师", "[price] ￥30.00", "[yuy] 预约量:9", "[wenz] 问诊量:15",
                "[shanc] 擅长:示例专长三", "[jianj] 简介:示例医生三的简介");
    }

    @Test
    public void unknownIdsAndARetiredSignIn() throws Exception {
        Phone phone = home("13700000013");
        openWithId(phone, WenzhangDetailActivity.class, "999");
        assertEquals("没有数据", phone.toast());
        phone.back();
        openWithId(phone, JIgouXiangqingActivity.class, "999");
        assertEquals("机构不存在", phone.toast());
        phone.back();

        // After the same account signs in elsewhere, a like is refused with 请登录后操作. The count
        // stays at 3 and the like icon is still the dianzan1 drawable.
        signInElsewhere("13700000013", "abc123");
        scrollTo(phone, "main_view", "示例文章三");
        phone.tap("示例文章三");
        phone.tap("tvzan11");
        assertEquals("请登录后操作", phone.toast());
        shows(phone, "[tvzan11] 3");
        ImageView zan = phone.current().findViewById(R.id.zan1);
        assertEquals(R.drawable.dianzan1, shadowOf(zan.getDrawable()).getCreatedFromResId());
    }

    /** The text handed to the share sheet. */
    private static String shared(Phone phone) {
        Intent chooser = phone.outside();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The same account signs in on another phone: the server retires this phone's token. */
    private static void signInElsewhere(String mobile, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("baping.server")
                + "/api/user.user/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("account=" + mobile + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }
}
