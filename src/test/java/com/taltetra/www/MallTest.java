/*
 * Walks the points mall, lottery, coupons, points log, free trials, wallet, withdrawals,
 * transfers, team, promotion code and delivery screens, each time starting from the personal
 * centre of a newly registered user. The 137 numbers reuse seeded members who already have joined
 * lotteries, prizes, money, teams and shipped orders. A few tests claim points or coupons first
 * because a later step depends on them. Assertions match the texts the Phone reports, written as
 * "[view id] text", through assertShows.
 */
package com.taltetra.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import baping.device.Phone;

import com.taltetra.www.baping.CanyuDetailActivity;
import com.taltetra.www.baping.ChongzhiZhongxinActivity;
import com.taltetra.www.baping.DetailActivity;
import com.taltetra.www.baping.GetMoneyDetailActivity;
import com.taltetra.www.baping.LingyongListActivity;
import com.taltetra.www.baping.MyCommentActivity;
import com.taltetra.www.baping.MyTeamListActivity;
import com.taltetra.www.baping.MyZhongjiangActivity;
import com.taltetra.www.baping.WuliuActivity;
import com.taltetra.www.baping.ZhongjiangDetailActivity;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Points mall, lottery, wallet, team, promotion and delivery screens, from the app's start. The
 * 137000000xx numbers are members of the seed's old points system (money, team, past orders).
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /**
     * One server serves every test in the class, so each test uses a different mobile number to
     * keep its data separate.
     */
    @BeforeClass
    public static void server() {
        AccountTest.server();
    }

    /** Signs a new user up and opens the personal centre. */
    static Phone me(String mobile) {
        // Every test begins here: it registers, accepts the first-run tips and opens the
        // personal-centre tab.
        Phone phone = AccountTest.register(mobile, "abc123");
        phone.tap("同意");
        phone.tap("个人中心");
        return phone;
    }

    /**
     * Checks only that each text is present, with no check on order or count, and the failure
     * message lists everything shown.
     */
    static void assertShows(Phone phone, String... texts) {
        List<String> shown = phone.texts();
        for (String t : texts) assertTrue(t + " in " + shown, shown.contains(t));
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; String.valueOf turns the CharSequence into a
        // String for the comparisons.
        return String.valueOf(cm.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void joinedActivitiesAndTheirDrawCodes() {
        Phone phone = me("13700000053");
        phone.tap("我的参与");
        assertShows(phone, "[tv_title] 电动牙刷", "[state] 开启中");
        phone.tap("电动牙刷");
        assertEquals(CanyuDetailActivity.class, phone.current().getClass());
        // The seeded member holds two draw codes for this lottery, and each is listed as its own
        // tv_comment row.
        assertShows(phone, "[head_title] 参与详情", "[jige] 本期商品您总共拥有 2 个抽奖码",
                "[tv_comment] 10000001", "[tv_comment] 10000002");

        phone.back();
        phone.tap("iv_img");
        assertEquals(DetailActivity.class, phone.current().getClass());
        // A total of 50 with 48 remaining matches the two codes this member holds.
        assertShows(phone, "[detail_name] 电动牙刷", "[detail_shares] 总需：50  剩余：48");
    }

    @Test
    public void aPrizeIsReviewedAndTheReviewShown() {
        Phone phone = me("13700000054");
        phone.tap("我的中奖");
        assertShows(phone, "[tv_title1] 血压计", "[order_id] 中奖码:10000002");
        phone.tap("去晒单");
        phone.tap("提交");
        // An empty review is rejected before anything is sent.
        assertEquals("请填写评价内容", phone.toast());
        phone.type("comment_content", "收到了，很好用");
        phone.tap("提交");
        assertEquals("评价成功", phone.toast());
        // After a successful review the screen returns to the prize list, where the view-review
        // entry appears.
        assertEquals(MyZhongjiangActivity.class, phone.current().getClass());
        phone.tap("查看晒单");
        assertEquals(MyCommentActivity.class, phone.current().getClass());
        assertShows(phone, "[content] 收到了，很好用", "[name] 137****0054");
    }

    @Test
    public void aPrizeDetailsCellsOpenTheLottery() {
        Phone phone = me("13800000650");
        phone.tap("中奖详情");
        assertEquals(ZhongjiangDetailActivity.class, phone.current().getClass());
        // Taps one tv_comment cell chosen by its position, and that cell opens the lottery detail.
        phone.tap("tv_comment", 3);
        assertEquals(DetailActivity.class, phone.current().getClass());
    }

    @Test
    public void anEventsDetail() {
        Phone phone = me("13700000055");
        phone.tap("活动详情");
        assertShows(phone, "[title] 春季健康月", "[des] 活动期间每日签到可领积分，积分可参与抽奖。");
    }

    @Test
    public void joinALotteryWithPointsAnAddressAndACoupon() {
        Phone phone = me("13700000056");
        // Claims 100 points and a coupon first, because the order below pays with both.
        phone.tap("积分领取");
        phone.tap("立即领取");
        phone.back();
        phone.tap("优惠券大厅");
        phone.tap("立即领取");
        phone.back();

        phone.tap("积分抽奖");
        assertShows(phone, "[detail_name] 保温杯", "[detail_shares] 总需：3  剩余：3");
        phone.type("detail_num", "3");
        phone.tap("立即参与");
        // Three shares cost 90.00 points, so 30 per share, and the single claimed coupon is
        // offered.
        assertShows(phone, "[jifen] 所需积分：90.00", "[quan] 1张");
        phone.tap("立即支付");
        // Payment is refused until an address is chosen.
        assertEquals("请选择地址!", phone.toast());

        phone.tap("请添加收货地址");
        phone.tap("添加地址");
        // Submitting the empty form is rejected.
        assertEquals("请填写完整的地址", phone.toast());
        phone.type("address_name", "张三");
        phone.type("address_phone", "13700000056");
        phone.type("address_province", "江苏省");
        phone.type("address_city", "南京市");
        phone.type("address_district", "鼓楼区");
        phone.type("address_detail", "中山路1号");
        phone.tap("添加地址");
        // Each address list row reads as the name, two spaces, then the phone number.
        phone.tap("张三  13700000056");
        assertShows(phone, "[tv_address_name] 张三", "[tv_address] 江苏省南京市鼓楼区中山路1号");

        phone.tap("优惠券");
        phone.tap("抽奖抵扣券");
        // The 5.00 coupon brings 90.00 down to 85.00.
        assertShows(phone, "[quan] 抽奖抵扣券", "[tv_money] 85.00");
        phone.tap("立即支付");
        // the only buyer of all three shares holds the winning code
        assertEquals(CanyuDetailActivity.class, phone.current().getClass());
        // With every share bought, the draw resolves at once and this screen opens as the prize
        // detail.
        assertShows(phone, "[head_title] 中奖详情", "[jige] 本期商品您总共拥有 3 个抽奖码", "[tv_price] 消耗积分：85.00");

        // 积分明细 holds what was claimed and what the order spent
        phone.back();
        phone.back();
        phone.tap("积分");
        phone.tap("详情");
        assertShows(phone, "[jifen] +100", "[name] 积分领取");
        phone.tap("消耗积分");
        // The log shows +100 claimed and −85 spent, which leaves 15 points.
        assertShows(phone, "[jifen] -85", "[name] 参与抽奖：保温杯");
    }

    @Test
    public void tooFewPointsOpensTheRechargeCentre() {
        // This user never claims points, so any lottery order costs more than the balance.
        Phone phone = me("13700000057");
        phone.tap("积分抽奖");
        phone.tap("立即参与");
        phone.tap("请添加收货地址");
        phone.type("address_name", "李四");
        phone.type("address_phone", "13700000057");
        phone.type("address_province", "江苏省");
        phone.type("address_city", "南京市");
        phone.type("address_district", "玄武区");
        phone.type("address_detail", "北京东路2号");
        phone.tap("添加地址");
        phone.tap("李四  13700000057");
        phone.tap("立即支付");
        assertEquals("积分不足，请先充值", phone.toast());
        assertEquals(ChongzhiZhongxinActivity.class, phone.current().getClass());
        // The recharge centre shows a zero balance and the tier of 10元 for 100 points.
        assertShows(phone, "[yue] 0", "[tel] 客服电话：4000000000", "[yuan] 10元", "[jifen] 100积分");
    }

    @Test
    public void aCouponIsClaimedOnce() {
        Phone phone = me("13700000058");
        phone.tap("优惠券大厅");
        assertShows(phone, "[tv_title] 抽奖抵扣券", "[money] 5.00", "[tv_time] 有效期至：2100-01-01");
        phone.tap("立即领取");
        assertEquals("领取成功!", phone.toast());
        // Both texts must be present, so the hall lists a second coupon that still offers claiming
        // after this one is claimed.
        assertShows(phone, "[changeaddr] 已领取", "[changeaddr] 立即领取");
    }

    @Test
    public void pointsAreClaimedFromOpenEventsOnly() {
        Phone phone = me("13700000059");
        phone.tap("积分领取");
        // The list holds one open event worth 100, one not yet started and one already ended.
        assertShows(phone, "[tv_name] 100.00", "[name] 100", "[state] 活动未开启", "[state] 已结束");
        phone.tap("立即领取");
        assertEquals("领取成功", phone.toast());
        phone.tap("立即领取");
        // A second claim of the same event is refused.
        assertEquals("您已领取过", phone.toast());
        phone.tap("活动未开启");
        assertEquals("活动未开启", phone.toast());
        phone.tap("已结束");
        assertEquals("活动已结束", phone.toast());
    }

    @Test
    public void thePointsLog() {
        Phone phone = me("13700000060");
        phone.tap("积分领取");
        phone.tap("立即领取");
        phone.back();
        phone.tap("我的积分");
        assertShows(phone, "[tv_name] 100.00", "[price] +100.00", "[name] 积分领取");
    }

    @Test
    public void aFreeTrialWaitsForItsPostage() {
        Phone phone = me("13700000061");
        phone.tap("免费领用");
        assertShows(phone, "[title] 护手霜试用装", "[fee] 邮寄费用：¥ 8.00");
        phone.tap("立即申请");
        // The fields are checked in a fixed order (name, then address, then phone), and each toast
        // names the first empty field.
        assertEquals("姓名为空!", phone.toast());
        phone.type("name", "王五");
        phone.tap("立即申请");
        assertEquals("收货地址为空!", phone.toast());
        phone.type("address", "江苏省南京市鼓楼区中山路1号");
        phone.tap("立即申请");
        assertEquals("手机号为空!", phone.toast());
        phone.type("tel", "13700000061");
        phone.tap("立即申请");
        // the payment stand-in answers unpaid
        assertEquals("已取消支付!", phone.toast());

        // Even though it is unpaid, the application is kept and listed with the unpaid state.
        phone.tap("image_sure");
        assertEquals(LingyongListActivity.class, phone.current().getClass());
        assertShows(phone, "[name] 护手霜试用装", "[state] 未支付");
    }

    @Test
    public void theWalletShowsTheBalance() {
        Phone phone = me("13700000062");
        phone.tap("我的钱包");
        // The seeded member's balance is 500, with nothing withdrawn today.
        assertShows(phone, "[all] 500", "[today] 0");
    }

    @Test
    public void withdrawToABankCard() {
        Phone phone = me("13700000063");
        phone.tap("提现到银行卡");
        phone.tap("确认提现");
        assertEquals("请填写完整信息!", phone.toast());
        phone.type("name", "赵六");
        phone.type("bank", "工商银行");
        phone.type("zhihang", "南京分行");
        phone.type("cardnum", "6222000000000001");
        phone.type("money", "600");
        phone.tap("确认提现");
        // 600 is more than the balance of 500.
        assertEquals("余额不足", phone.toast());
        phone.type("money", "100");
        phone.tap("确认提现");
        assertEquals("提现申请已提交", phone.toast());
        // A successful request returns straight to MainActivity.
        assertEquals(MainActivity.class, phone.current().getClass());

        phone.tap("提现到银行卡");
        // image_sure opens the withdrawal records, where the new request waits for review.
        phone.tap("image_sure");
        assertShows(phone, "[name] 审核中", "[price] ￥100.00");
        phone.tap("审核中");
        assertEquals(GetMoneyDetailActivity.class, phone.current().getClass());
        assertShows(phone, "[money] 100.00", "[name] 赵六", "[bank] 工商银行", "[cardnum] 6222000000000001");
        // Three back presses leave the detail, the record list and the form, in that order.
        phone.back();
        phone.back();
        phone.back();
        phone.tap("我的钱包");
        // 500 − 100 = 400, and the 100 counts as today's withdrawal.
        assertShows(phone, "[all] 400", "[today] 100", "[name] 提现到银行卡", "[price] -100.00");
    }

    @Test
    public void transferToAnotherUser() {
        // The recipient must already be a registered user.
        AccountTest.register("13800000640", "abc123");
        Phone phone = me("13700000064");
        phone.tap("转账");
        phone.tap("获取验证码");
        assertEquals("手机号码为空!", phone.toast());
        // Ten digits fail the format check before any code is sent.
        phone.type("tel", "1380000064");
        phone.tap("获取验证码");
        assertEquals("手机号码格式不正确!", phone.toast());
        phone.type("tel", "13800000640");
        phone.tap("获取验证码");
        assertEquals("验证码发送成功!", phone.toast());
        phone.tap("确认转账");
        assertEquals("请填写完整信息!", phone.toast());
        // The code the server sent to the recipient's number is read back from the server.
        String code = AccountTest.server.sms("13800000640", "");
        // Picks a wrong code that can never equal the real one, using 1111 when the real code is
        // 0000.
        phone.type("sms", "0000".equals(code) ? "1111" : "0000");
        phone.tap("确认转账");
        assertEquals("验证码不正确", phone.toast());
        phone.type("sms", code);
        phone.tap("确认转账");
        assertEquals("转账成功", phone.toast());

        phone.tap("转账");
        phone.tap("image_sure");
        // The transfer record shows the recipient's number and an outgoing 110.00.
        assertShows(phone, "[name] 转账给13800000640", "[price] -￥110.00");
        phone.back();
        phone.back();
        phone.tap("我的钱包");
        assertShows(phone, "[all] 1890");
    }

    @Test
    public void theTeamByLevelAndMembership() {
        Phone phone = me("13700000065");
        phone.tap("我的团队");
        // At the top level this member's team has 2 in one group and 1 in the other.
        assertShows(phone, "[tv_a_num] 2人", "[tv_b_num] 1人");
        phone.tap("一级团队");
        // The first-level team is broken down by membership level.
        assertShows(phone, "[tv_a_num] 1人", "[tv_b_num] 0人", "[tv_c_num] 1人");
        phone.tap("高级VIP");
        assertEquals(MyTeamListActivity.class, phone.current().getClass());
        assertShows(phone, "[head_title] 高级VIP", "[name] 13900000101", "[state] 高级VIP");
        // The list opened by a level holds only members of that level, so the other member's
        // number is absent.
        assertFalse(phone.texts().contains("[name] 13900000102"));
    }

    @Test
    public void thePromotionCodeAndLink() {
        Phone phone = me("13700000066");
        phone.tap("推广二维码");
        StringBuilder code = new StringBuilder();
        // Rebuilds the code from the six cells x1 to x6, each holding one character, by taking the
        // last character of each cell in the order shown.
        for (String t : phone.texts()) if (t.matches("\\[x[1-6]] .")) code.append(t.charAt(t.length() - 1));
        assertEquals(6, code.length());
        phone.tap("复制推广码");
        assertEquals("已复制到剪切板!", phone.toast());
        assertEquals(code.toString(), clipboard());
        phone.tap("复制推广链接");
        // The promotion link ends with the same code as its query parameter.
        assertEquals("https://app.clinic-backend.example/invite?code=" + code, clipboard());

        phone.back();
        phone.tap("自助推广");
        assertShows(phone, "[code] 我的推广码：" + code);
        phone.longPress("image");
        // Polls the toast up to 50 times, 100 ms apart (at most 5 seconds), because the save toast
        // appears only after saving finishes.
        for (int i = 0; i < 50 && !phone.toast().startsWith("保存图片"); i++) phone.waitFor(Duration.ofMillis(100));
        assertEquals("保存图片成功!", phone.toast());
    }

    @Test
    public void theDeliveryCentreTracksAndConfirmsAPrize() {
        Phone phone = me("13700000067");
        phone.tap("发货中心");
        // The seeded member has one shipped prize that has not been received yet.
        assertShows(phone, "[tv_title1] 体温计", "[state] 待收货");
        phone.tap("查看物流");
        assertEquals(WuliuActivity.class, phone.current().getClass());
        assertShows(phone, "[tv_title3] 物流公司：顺丰速运", "[tv_title4] 物流单号：SF1000000001");
        phone.tap("复制单号");
        assertEquals("SF1000000001", clipboard());
        phone.back();
        phone.tap("确认收货");
        // Confirming receipt asks again in a dialog before it is sent.
        phone.tap("确认");
        assertEquals("确认收货成功", phone.toast());
        assertShows(phone, "[state] 已收货");
        // The awaiting-receipt filter no longer lists the prize once it is received.
        phone.tap("待收货");
        assertFalse(phone.texts().contains("[tv_title1] 体温计"));
    }
}
