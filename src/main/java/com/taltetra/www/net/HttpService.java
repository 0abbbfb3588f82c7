/*
 * Central table of server addresses. A few mutable base strings hold scheme-and-host prefixes, and
 * every endpoint is a public static final String. Each endpoint is either a literal absolute
 * address or a path appended to IP_s or IP_Host. The concatenations run once, in declaration
 * order, while the class is initialized, so each endpoint keeps whatever its base held at that
 * moment. The class has no methods and performs no requests; it only supplies string values.
 */
package com.taltetra.www.net;

/**
 * Every member is static, so the class acts as a namespace. It still has the implicit public
 * constructor, but an instance adds nothing.
 */
public class HttpService {
    /**
     * The five base fields are not final, so any code can reassign them at run time. The endpoint
     * constants below are built from IP_s and IP_Host during class initialization and keep the old
     * prefix. For example, assigning a new host to IP_s later leaves hoomindex unchanged. Only
     * this literal uses plain http.
     */
    public static String IP_OLD = "http://www.legacy-site.example";
    /**
     * Prefix for most endpoints. It has no trailing slash, so every appended path starts with '/',
     * and IP_s + "/api/sms/send" gives exactly one slash after the host. IP_s is not a constant
     * variable, so the compiler does not inline the concatenations; they are evaluated at class
     * initialization. Those initializers must stay below this declaration, because a simple-name
     * forward reference in a field initializer does not compile.
     */
    public static String IP_s = "https://app.clinic-backend.example";
    /**
     * Holds the same value as IP_s but is a separate field. Only bibledetails_url, moneybible_url
     * and AppUpload are built from it, so editing one of the two literals moves only the endpoints
     * built on that one.
     */
    public static String IP_Host = "https://app.clinic-backend.example";
    public static String IP_Host2 = "https://app.clinic-backend.example/";
    /**
     * Bare host with neither path nor trailing slash, so any value joined to it needs its own
     * leading '/'.
     */
    public static String IMG = "https://app.clinic-backend.example";
    //关于我们
    public static final String aboutus_url = "https://www.info-pages.example/public/static/html/about.html";
    //联系我们
    public static final String contactus_url = "https://www.info-pages.example/public/static/html/content.html";
    //隐私政策
    public static final String agreement_url = "https://www.info-pages.example/public/static/html/agreement.html";
    /**
     * Absolute address on a separate host, like the static pages above, so reassigning IP_s or
     * IP_Host never affects it.
     */
    public static final String letterorder_url = "https://www.order-pages.example/public/static/html/letterorder.html";
    //入院须知
    public static final String ruYuan = "https://app.clinic-backend.example/index/index/admissionProcess";
    //常见问题
    public static final String chang = "https://app.clinic-backend.example/index/index/commonProblem";
    //出院流程
    public static final String chuYuan = "https://app.clinic-backend.example/index/index/dischargeProcess";
    //线上学习
    public static final String onlineLearningTab = IP_s + "/api/user.article/onlineLearningTab";
    /**
     * Shares the user.article prefix with onlineLearningTab above; the two strings differ only in
     * the last path segment.
     */
    public static final String onlineLearningArticles = IP_s + "/api/user.article/onlineLearningArticles";
    //积分明细
    public static final String integralDetails = IP_s + "/api/user.personal_center/integralDetails";
    //我的问诊
    public static final String myInquisition = IP_s + "/api/user.interrogation/myInquisition";
    //我的问诊-提交诊断表
    public static final String submitInquiry = IP_s + "/api/user.interrogation/submitInquiry";
    //在线问诊
    public static final String onlineInquiry = IP_s + "/api/user.hospital/onlineInquiry";
    //我的测试-测评结果
    public static final String getTestResult = IP_s + "/api/user.test_result/getTestResult";
    /**
     * Field name and final path segment differ: the string ends in androidSubmitTest, so a search
     * for this endpoint should use the path, not the field name.
     */
    public static final String submitTest = IP_s + "/api/user.test_result/androidSubmitTest";
    //我的预约-评论
    public static final String evaluate = IP_s + "/api/user.make_an_appointment/evaluate";
    //我的预约-任务详情
    public static final String appointmentDetails = IP_s + "/api/user.make_an_appointment/appointmentDetails";
    //我的预约-预约列表
    public static final String myAppointment = IP_s + "/api/user.make_an_appointment/myAppointment";
    //提交预约
    public static final String submitAnAppointment = IP_s + "/api/user.make_an_appointment/submitAnAppointment";
    //医院值班查询
    public static final String onDutyInquiry = IP_s + "/api/user.hospital/onDutyInquiry";

    //编辑个人资料
    public static final String setprofile = IP_s + "/api/user.user/profile";
    //医院总情况
    public static final String generalSituationOfHospital = IP_s + "/api/user.hospital/generalSituationOfHospital";
    //医生详情
    public static final String doctorDetails = IP_s + "/api/user.hospital/doctorDetails";
    //医生值班表
    public static final String dutyTimeList = IP_s + "/api/user.hospital/dutyTimeList";
    //门诊班次
    public static final String dutyList = IP_s + "/api/user.hospital/dutyList";
    //获取家庭成员
    public static final String familyMembers = IP_s + "/api/user.personal_center/familyMembers";
    //添加家庭成员
    public static final String addFamilyMember = IP_s + "/api/user.personal_center/addFamilyMember";
    //删除家庭成员
    public static final String delFamilyMember = IP_s + "/api/user.personal_center/delFamilyMember";
    //我的收藏
    public static final String myCollection = IP_s + "/api/user.personal_center/myCollection";
    //文章详情
    public static final String detailsarticle = IP_s + "/api/user.article/details";
    // 收藏文章
    public static final String collection = IP_s + "/api/user.article/collection";
    // 取消收藏文章
    public static final String cancelCollection = IP_s + "/api/user.personal_center/cancelCollection";
    // 点赞
    public static final String giveTheThumbsUp = IP_s + "/api/user.article/giveTheThumbsUp";
    // 文章评论
    public static final String commentarticle = IP_s + "/api/user.article/comment";
    // 对文章评论的评论
    public static final String commentaryCommentary = IP_s + "/api/user.article/commentaryCommentary";
    // 知识普及页面提交评论
    public static final String commentOnKnowledgePopularization = IP_s+"/api/user.health_science_popularization/commentOnKnowledgePopularization";
    // 获取知识普及下一级评论
    public static final String reviewOfKnowledgePopularization = IP_s+"/api/user.health_science_popularization/reviewOfKnowledgePopularization";
    // 获取知识普及详情
    public static final String getKnowledgeSciencePopularizationDetails = IP_s+"/api/user.health_science_popularization/getKnowledgeSciencePopularizationDetails";
    // 知识普及收藏
    public static final String collectionOfKnowledgePopularization = IP_s+"/api/user.health_science_popularization/collectionOfKnowledgePopularization";
    // 知识普及点赞
    public static final String praiseForKnowledgePopularization = IP_s+"/api/user.health_science_popularization/praiseForKnowledgePopularization";
    // 获取在线课程列表
    public static final String getOnlineCourseList = IP_s+"/api/user.health_science_popularization/getOnlineCourseList";
    // 获取在线课程详情
    public static final String getOnlineCourseDetails = IP_s+"/api/user.health_science_popularization/getOnlineCourseDetails";
    // 在线课程收藏
    public static final String onlineCourseCollection = IP_s+"/api/user.health_science_popularization/onlineCourseCollection";
    // 点赞在线课程
    public static final String likeOnlineCourses = IP_s+"/api/user.health_science_popularization/likeOnlineCourses";
    // 在线课程评论
    public static final String onlineCourseReview = IP_s+"/api/user.health_science_popularization/onlineCourseReview";
    // 在线课程评论点赞
    public static final String onlineCourseCommentsLike = IP_s+"/api/user.health_science_popularization/onlineCourseCommentsLike";

    //app首页接口
    public static final String hoomindex = IP_s + "/api/user.index/index";
    /**
     * Listing counterpart of getKnowledgeSciencePopularizationDetails under the same
     * health_science_popularization prefix. getKnowledgeDetail near the end holds exactly the same
     * string as that details field, so both fields name one address.
     */
    public static final String getKnowledgeSciencePopularizationList = IP_s + "/api/user.health_science_popularization/getKnowledgeSciencePopularizationList";

    //    招贤纳士
    public static final String companyIntroduction = IP_s + "/api/user.index/companyIntroduction";
    //    重置密码
    public static final String resetpwd = IP_s + "/api/user.user/resetpwd";
    //注册
    public static final String registerhos = IP_s + "/api/user.user/register";
    //上传图片
    public static final String upload = IP_s + "/api/common/upload";
    //获取验证码
    public static final String sendCode = IP_s + "/api/sms/send";
    //验证验证码
    public static final String checkCode = IP_s + "/api/sms/check";
    //登录
    public static final String mobilelogin2 = IP_s + "/api/user.user/login";
    /**
     * Second login address: mobilelogin2 above ends in /login, this one ends in /mobilelogin, and
     * login further down points at /api/Login/login. The three are distinct strings despite their
     * similar names.
     */
    public static final String mobilelogin = IP_s + "/api/user.user/mobilelogin";
    //秘笈详情
    public static final String bibledetails_url = IP_Host + "/public/business/Secret/getSecertBooksInfo";
    //秘笈列表
    public static final String moneybible_url = IP_Host + "/public/business/Secret/getSecertBooksList";
    //上报设备
    public static final String AppUpload = IP_Host + "/index.php/App/User/AppUpload/appup_type/2";
    // 开屏广告
    public static final String getStartup = IP_s + "/index.php/App/Advert/getStartup";
    // 二维码扫码回调
    public static final String qrcodeCallBack = IP_s + "/index.php/App/Login/qrcodeCallBack";

    // 店铺产品库
    public static final String getShopsLibrary = IP_s + "/public/business/Goods/getShopsLibrary";
    // 在售热卖
    public static final String getHotGoods = IP_s + "/public/business/Goods/getHotGoods";
    // 修改商品价格
    public static final String editGoodsPrice = IP_s + "/public/business/Goods/editGoodsPrice";

    /**我的模块*/
    public static final String applyFreeTrial = IP_s + "/api/Adv/applyFreeTrial";
    /**
     * From here on, the /api fields use capitalised controller segments such as Adv, User, Task
     * and Order, unlike the lowercase user.xxx segments above. Each string is kept exactly as
     * written, so changing the case changes the value.
     */
    public static final String getInformation = IP_s + "/api/Adv/getInformation";
    /**
     * Free-trial listing under Adv; getMyFreeTrialList further down uses the same controller for
     * the user's own sign-ups.
     */
    public static final String getFreeTrialList = IP_s + "/api/Adv/getFreeTrialList";
    public static final String details = IP_s + "/api/Adv/details";
    /**
     * One of several upload addresses that are separate strings: upload under /api/common;
     * uploadHead, uploads and uploadImg under /api/User; and uploadTaskImg under /api/Task.
     */
    public static final String uploadHead = IP_s +"/api/User/uploadHead";
    public static final String uploads = IP_s+"/api/User/uploads";
    /**
     * Declared among User fields but routed to the Order controller, like confirm, pay and
     * orderInfo further down.
     */
    public static final String toOrderRate = IP_s+"/api/Order/toOrderRate";
    public static final String getLogistics = IP_s+"/api/User/getLogistics";
    public static final String uploadImg = IP_s+"/api/User/uploadImg";
    public static final String getUserInfo = IP_s + "/api/User/getUserInfo";
    public static final String setUserdata = IP_s + "/api/User/setUserdata";
    /**
     * Wallet lookup under /api/User; the withdraw and transfer records below use their own
     * controllers.
     */
    public static final String myWallet = IP_s + "/api/User/myWallet";
    public static final String logOut = IP_s + "/api/User/logOut";
    /**
     * withdrawLogList, drawMoney and withdrawLogDetails share /api/Withdraw, while transferRecord
     * and toTransfer share /api/Transfer.
     */
    public static final String withdrawLogList = IP_s + "/api/Withdraw/withdrawLogList";
    public static final String drawMoney = IP_s + "/api/Withdraw/drawMoney";
    public static final String transferRecord = IP_s + "/api/Transfer/transferRecord";
    /**
     * The field name carries a num suffix that the path, ending in getMyTeam, does not.
     */
    public static final String getMyTeamnum = IP_s+ "/api/User/getMyTeam";
    public static final String toTransfer = IP_s+"/api/Transfer/toTransfer";
    public static final String withdrawLogDetails = IP_s + "/api/Withdraw/withdrawLogDetails";
    /**
     * Part of the /api/Task group with acceptTask, finishTask, getMyAcceptTaskList, getTaskLog,
     * getTaskList, getTaskInfo and sendTask.
     */
    public static final String getMyTaskNumToday = IP_s + "/api/Task/getMyTaskNumToday";
    // 播报
    public static final String newsList = IP_s + "/api/Adv/newsList";
    // 领取任务
    public static final String acceptTask = IP_s + "/api/Task/acceptTask";
    //完成任务
    public static final String finishTask = IP_s + "/api/Task/finishTask";

    //查询任务列表
    public static final String getMyAcceptTaskList = IP_s + "/api/Task/getMyAcceptTaskList";
    //查询任务详情
    public static final String getTaskLog = IP_s + "/api/Task/getTaskLog";
    //我的试用报名
    public static final String getMyFreeTrialList = IP_s + "/api/Adv/getMyFreeTrialList";
    //设置收货地址
    public static final String setUserAddress = IP_s + "/api/User/setUserAddress";
    //获取地址详情
    public static final String getAddressInfo = IP_s + "/api/User/getAddressInfo";
    //接龙
    public static final String getActivityRate = IP_s + "/api/Home/getActivityRate";
    //获取我的接龙
    public static final String getMyRate = IP_s + "/api/order/getMyRate";
    //联系我们
    public static final String contactUs = IP_s + "/api/user.personal_center/contactUs";
    //余额转换等级数据
    public static final String rechargePage = IP_s + "/api/user/rechargePage";
    //常见问题
    public static final String getProblem = IP_s + "/api/home/getProblem";
    //确认
    public static final String confirm = IP_s + "/api/Order/confirm";
    //获取地址列表
    public static final String getAddressList = IP_s +"/api/User/getAddressList";
    //删除地址
    public static final String deleteAddress = IP_s +"/api/User/deleteAddress";
    //接单大厅
    public static final String getTaskList = IP_s +"/api/Task/getTaskList";
    //我的会员列表
    public static final String myMemberList = IP_s + "/api/User/myMemberList";
    //确认发货
    public static final String deliverGoods = IP_s + "/api/User/deliverGoods";
    //获取中奖列表
    public static final String myWinList = IP_s + "/api/Order/myWinList";
    //顶部模块切换
    public static final String getScroll = IP_s + "/api/Home/getScroll";
    //获取我的会员
    public static final String getMyMember = IP_s +"/api/User/getMyMember";
    //校验token
    public static final String checkoutToken = IP_s+"/api/Index/checkoutToken";
    //获取接单任务详情
    public static final String getTaskInfo = IP_s+"/api/Task/getTaskInfo";

    /**
     * No label precedes it; it sits beside getTaskInfo and sendTask under the same /api/Task
     * prefix.
     */
    public static final String uploadTaskImg = IP_s+"/api/Task/uploadTaskImg";
    //提交任务
    public static final String sendTask = IP_s +"/api/Task/sendTask";
    //店铺个人信息
    public static final String getPersonal = IP_s +"/api/User/getPersonal";
    //创建订单
    public static final String createOrder = IP_s +"/api/Alipay/createOrder";
    //vip开通
    public static final String openVip = IP_s +"/api/User/openVip";
    //版本更新
    public static final String upVersion = IP_s +"/api/common/init";
    //我的推广码
    public static final String myCode = IP_s +"/api/User/myCode";
    //获取推广信息
    public static final String getUserCode = IP_s +"/api/User/getUserCode";
    //编辑推广信息
    public static final String setPersonal = IP_s +"/api/User/setPersonal";
    // 修改密码
    public static final String changePassword = IP_s +"/api/user.user/changePassword";
    //登录
    public static final String login = IP_s +"/api/Login/login";
    //设置密码
    public static final String setPassword = IP_s +"/api/Login/setPassword";
    //短信校验
    public static final String smsCheck = IP_s +"/api/Login/smsCheck";
    //注册
    public static final String register = IP_s +"/api/Login/register";
    //重置密码
    public static final String resetPwd = IP_s +"/api/Index/resetPwd";
    //轮播图
    public static final String getAdvBannerList = IP_s + "/api/Adv/getAdvBannerList";
    //首页活动列表
    public static final String getActivityInfo = IP_s + "/api/Home/getActivityInfo";
    //订单确认
    public static final String checkOrder = IP_s + "/api/Order/checkOrder";
    //3.支付页面
    public static final String pay = IP_s + "/api/Order/pay";
    //订单详情
    public static final String orderInfo = IP_s + "/api/Order/orderInfo";
    //订单列表
    public static final String myOrderList = IP_s + "/api/Order/myOrderList";
    //交易记录列表
    public static final String getMoneyLog = IP_s + "/api/User/getMoneyLog";
    //积分商城
    public static final String getIntegralPage = IP_s + "/api/Home/getIntegralPage";
    //优惠券
    public static final String myCouponList = IP_s + "/api/User/myCouponList";
    //积分兑换优惠券
    public static final String userGetIntegral = IP_s + "/api/User/userGetIntegral";
    //领取优惠券 列表
    public static final String couponList = IP_s + "/api/User/couponList";
    //领取优惠券
    public static final String getCoupon = IP_s + "/api/User/getCoupon";
    //今日新品 详情
    public static final String getBannerInfo = IP_s + "/api/Home/getBannerInfo";
    //首页轮播图
    public static final String getHomeBanner = IP_s +"/api/Home/getHomeBanner";
    //获取分类列表
    public static final String getClass = IP_s +"/api/Home/getClass";
    /**
     * These three fields carry no label. getMenu uses a lowercase home segment while its
     * neighbours use Home; each string is the full path as written.
     */
    public static final String getHomeActivity = IP_s +"/api/Home/getHomeActivity";
    public static final String getMenu = IP_s +"/api/home/getMenu";
    public static final String getActivityList = IP_s +"/api/Home/getActivityList";

    //小程序二维码代码
    public static final String downloadShopCodeUrl = IP_s +"/public/business/Wxhelp/downloadShopCodeUrl";
    /**
     * Start of the /public/business block. Each field appends a Controller/action pair to that
     * prefix, so sendVoiceCode becomes IP_s + "/public/business/Login/sendVoiceCode".
     */
    public static final String sendVoiceCode = IP_s + "/public/business/Login/sendVoiceCode";
    /**
     * Capital-R Register is a different field from register declared earlier, which points at
     * /api/Login/register. Java names are case sensitive, so both coexist.
     */
    public static final String Register = IP_s +"/public/business/Login/Register";
    public static final String checkTel = IP_s +"/public/business/Login/checkTel";
    public static final String forgetPwd = IP_s +"/public/business/Login/forgetPwd";
    public static final String apply = IP_s +"/public/business/Enter/apply";
    public static final String upImgBphoto = IP_s +"/public/business/Goods/upImgBphoto";
    public static final String upImgLicense = IP_s +"/public/business/Goods/upImgLicense";
    public static final String upImg = IP_s +"/public/business/Goods/upImg";
    /**
     * getSet and set form a read/write pair under the same Mine controller.
     */
    public static final String getSet = IP_s +"/public/business/Mine/getSet";
    public static final String set = IP_s +"/public/business/Mine/set";
    public static final String handUpGoods = IP_s +"/public/business/Goods/handUpGoods";
    public static final String scanGoods = IP_s +"/public/business/Goods/scanGoods";
    public static final String commoditGoods = IP_s +"/public/business/Goods/commoditGoods";
    public static final String saoGoodsInfo = IP_s +"/public/business/Goods/saoGoodsInfo";
    public static final String getCate = IP_s +"/public/business/Goods/getCate";
    /**
     * goodsGroundingAll here and goodsGroundingHot further down share the Goods controller and
     * differ only in their suffix.
     */
    public static final String goodsGroundingAll = IP_s +"/public/business/Goods/goodsGroundingAll";
    public static final String getShopsManage = IP_s +"/public/business/Goods/getShopsManage";
    public static final String modifyGood = IP_s +"/public/business/Goods/modifyGood";
    public static final String getCount = IP_s +"/public/business/Goods/getCount";
    public static final String stock = IP_s +"/public/business/Goods/stock";
    public static final String updateRecom = IP_s +"/public/business/Goods/updateRecom";
    public static final String delGood = IP_s +"/public/business/Goods/delGood";
    /**
     * Order controller group: the list, detail, completion, revenue, acceptance and account-money
     * fields down to findAccountMoney all share /public/business/Order.
     */
    public static final String getOrderList = IP_s +"/public/business/Order/getOrderList";
    public static final String findOrderInfo = IP_s +"/public/business/Order/findOrderInfo";
    public static final String finshOrder = IP_s +"/public/business/Order/finshOrder";
    public static final String revenueInfo = IP_s +"/public/business/Order/revenueInfo";
    public static final String revenueMonth = IP_s +"/public/business/Order/revenueMonth";
    public static final String revenueHis = IP_s +"/public/business/Order/revenueHis";
    public static final String getNearLogin = IP_s +"/public/business/Login/getNearLogin";
    public static final String accOrder = IP_s +"/public/business/Order/accOrder";
    public static final String findAccountMoney = IP_s +"/public/business/Order/findAccountMoney";
    /**
     * setTel, safeTelphone and checkPhone share the Mine controller. checkPhone's final segment
     * reappears under the Alipay applet path below.
     */
    public static final String setTel = IP_s +"/public/business/Mine/setTel";
    public static final String safeTelphone = IP_s +"/public/business/Mine/safeTelphone";
    public static final String checkPhone = IP_s +"/public/business/Mine/checkPhone";
    public static final String getAdvert = IP_s +"/public/business/Advert/getAdvert";
    public static final String getStatus = IP_s +"/public/business/Enter/getStatus";

    /**
     * The applet block switches to the /public/applet prefix. refund sits under Wxpay, while the
     * remaining seven fields sit under Alipay.
     */
    public static final String refund = IP_s + "/public/applet/Wxpay/refund";
    public static final String aliAuth = IP_s + "/public/applet/Alipay/aliAuth";
    public static final String getPhone = IP_s + "/public/applet/Alipay/getPhone";
    public static final String setAliAuth = IP_s + "/public/applet/Alipay/setAliAuth";
    public static final String relieveAliAuth = IP_s + "/public/applet/Alipay/relieveAliAuth";
    /**
     * Named checkPhoneAlipay because checkPhone is already taken by the Mine endpoint above. Both
     * paths end in checkPhone but go through different controllers.
     */
    public static final String checkPhoneAlipay = IP_s + "/public/applet/Alipay/checkPhone";
    public static final String checkoutAliAuth = IP_s + "/public/applet/Alipay/checkoutAliAuth";
    public static final String withdraw = IP_s + "/public/applet/Alipay/withdraw";

    /**
     * Business-side password change and recovery under Mine. These are separate from
     * changePassword and resetpwd under /api/user.user and from resetPwd under /api/Index.
     */
    public static final String modifyPwd = IP_s +"/public/business/Mine/modifyPwd";
    public static final String findPwd = IP_s +"/public/business/Mine/findPwd";

    /**
     * Second run of Goods actions, continuing the /public/business/Goods prefix used above.
     */
    public static final String getNumGoods = IP_s +"/public/business/Goods/getNumGoods";
    public static final String downGoodsMeny = IP_s +"/public/business/Goods/downGoodsMeny";
    public static final String addCate = IP_s +"/public/business/Goods/addCate";
    public static final String delCate = IP_s +"/public/business/Goods/delCate";
    public static final String upCate = IP_s +"/public/business/Goods/upCate";
    /**
     * The Pric spelling in trimGoodsPric and showGoodsPric is part of the path string itself, so
     * renaming it changes the address, not just the field.
     */
    public static final String trimGoodsPric = IP_s +"/public/business/Goods/trimGoodsPric";
    public static final String showGoodsPric = IP_s +"/public/business/Goods/showGoodsPric";
    public static final String goodsGroundingHot = IP_s +"/public/business/Goods/goodsGroundingHot";
    public static final String trimCateOrd = IP_s +"/public/business/Goods/trimCateOrd";
    public static final String trimGoodsOrd = IP_s +"/public/business/Goods/trimGoodsOrd";
    /**
     * Holds the same string as getCate above, so both fields resolve to one address; the ById part
     * exists only in the field name.
     */
    public static final String getCateById = IP_s +"/public/business/Goods/getCate";
    public static final String getMyCate = IP_s +"/public/business/Goods/getMyCate";
    public static final String getOrderAdvert = IP_s +"/public/business/Advert/getOrderAdvert";
    public static final String statusShop = IP_s +"/public/business/Goods/statusShop";
    /**
     * getIsBind belongs to Wxhelp, the same controller as downloadShopCodeUrl, while wx_auth_tool
     * and relieveWxAuth below use Wxtool.
     */
    public static final String getIsBind = IP_s +"/public/business/Wxhelp/getIsBind";
    public static final String openShop = IP_s +"/public/business/Goods/openShop";
    public static final String closeShop = IP_s +"/public/business/Goods/closeShop";
    /**
     * getMyRank and getRankList form the only pair under the Rank controller.
     */
    public static final String getMyRank = IP_s +"/public/business/Rank/getMyRank";
    public static final String getRankList = IP_s +"/public/business/Rank/getRankList";
    /**
     * indexSecret reaches the Secret controller through IP_s, while bibledetails_url and
     * moneybible_url reach it through IP_Host. With the two bases equal, all three share one host.
     */
    public static final String indexSecret = IP_s +"/public/business/Secret/index";
    public static final String wx_auth_tool = IP_s +"/public/business/Wxtool/wx_auth_tool";
    /**
     * setCity sits under the Login controller rather than Mine, unlike the other setters in this
     * block.
     */
    public static final String setCity = IP_s +"/public/business/Login/setCity";
    public static final String relieveWxAuth = IP_s +"/public/business/Wxtool/relieveWxAuth";
    public static final String getParam = IP_s +"/public/business/Paramset/getParam";
    /**
     * setThirdDistribution and setFeeType are Mine setters next to setTel; cancelRider after them
     * returns to the Order controller.
     */
    public static final String setThirdDistribution = IP_s +"/public/business/Mine/setThirdDistribution";
    public static final String setFeeType = IP_s +"/public/business/Mine/setFeeType";
    public static final String cancelRider = IP_s +"/public/business/Order/cancelRider";

    //注销
    public static final String logoutNumber = IP_s + "/api/user.user/cancelAccount";
    /**
     * Token check address, distinct from checkoutToken, which points at /api/Index/checkoutToken.
     */
    public static final String getTokenCheck = IP_s + "/api/token/check";
    //剩余积分
    public static final String residualIntegral = IP_s + "/api/user.personal_center/residualIntegral";
    //更换手机号
    public static final String changemobile = IP_s + "/api/user.user/changemobile";
    //第三方登录
    public static final String userThirdLogin = IP_s + "/api/user.user/third";
    //系统消息
    public static final String systemMessage = IP_s + "/api/user.personal_center/systemMessage";
    //任务消息
    public static final String taskMessage = IP_s + "/api/user.personal_center/taskMessage";
    //发现页搜索搜索、
    public static final String searchFound = IP_s + "/api/user.index/searchFound";
    //搜索
    public static final String search = IP_s + "/api/user.index/search";
    //知识科普详情
    public static final String getKnowledgeDetail = IP_s + "/api/user.health_science_popularization/getKnowledgeSciencePopularizationDetails";
    //任务预约
    public static final String taskDetails = IP_s + "/api/user.make_an_appointment/taskDetails";
    //提交预约
    public static final String submitTasks = IP_s + "/api/user.make_an_appointment/submitTasks";
    //判断是否可以预约
    public static final String taskStatus = IP_s + "/api/user.make_an_appointment/taskStatus";
    //环信用户
    public static final String easemobGetUser = IP_s + "/api/easemob/getUser";
    /**
     * No label precedes it; it shares the user.interrogation prefix with myInquisition and
     * submitInquiry declared near the top.
     */
    public static final String interroList = IP_s + "/api/user.interrogation/interroList";

    //app是否需要显示商城模块
    public static final String appv = IP_s + "/api/user.index/appv";

}
