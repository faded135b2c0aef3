/*
 * Builds the server endpoint URLs the app calls, as static string constants that are computed once
 * when the class loads. BASE_PATH comes from the system property hkt.base_path, with a built-in
 * default, and the V1, V2 and V3 roots add versioned path segments to it. Most endpoint fields
 * then add a method name to one of those roots, so the caller chooses the API version by choosing
 * the field. A few fields are absolute strings that do not use BASE_PATH, so the property does not
 * move them. All fields except the four roots are non-final and can be reassigned at runtime, but
 * a reassigned root would not change the fields already built from it.
 */
package com.evnorex.hktproject.utils;

public class UrlManager {

    /*********
     * 新网址
     *********/
    public static final String BASE_PATH = System.getProperty("hkt.base_path", "http://api.housing.example/index.php");
    /**
     * Each root ends with a slash, so the endpoint names below are added without one.
     */
    public static final String NEW_ROOT_PATH = BASE_PATH + "/Hkt/V1/";
    public static final String NEW_ROOT_PATH_V2 = BASE_PATH + "/Hkt/V2/";
    public static final String NEW_ROOT_PATH_V3 = BASE_PATH + "/Hkt/V3/";
    /**
     * Several endpoint names appear under more than one version, each as a separate field:
     * register (V1 here, V2 in NEW_REGISTER), customerList (V1, V3), customerInfo (V1, V2),
     * setCustomerFollow (V1, V2), myWallet (V1, V2), accountDetails (V1, V2, V3), cashoutDetails
     * (V1, V2), bindAccount (V1, V3) and reportPage (V1, V2). Changing one of these fields does
     * not change its siblings.
     */
    public static String NEW_REGIST_URL = NEW_ROOT_PATH + "register";
    /**
     * Login goes to the V3 root, while most neighbouring fields use V1.
     */
    public static String NEW_LOGIN_URL = NEW_ROOT_PATH_V3 + "login";
    public static String NEW_MODEFY_PASSWORD_URL = NEW_ROOT_PATH + "changePassword";
    public static String NEW_RECOMMEND_CUSTOMER_URL = NEW_ROOT_PATH + "recommCustomerList";
    public static String NEW_CUTOMER_LIST_URL = NEW_ROOT_PATH + "customerList";
    public static String NEW_CUTOMER_CONFIG_URL = NEW_ROOT_PATH_V3 + "customerConfig";
    public static String NEW_SET_INVAILD_URL = NEW_ROOT_PATH + "changeCustomerStatus";
    public static String NEW_SET_INTENT_URL = NEW_ROOT_PATH + "setCustomerThink";
    public static String NEW_CUSTOMER_INFO_URL = NEW_ROOT_PATH + "customerInfo";
    public static String NEW_ADD_CUSTOMER_STATE_URL = NEW_ROOT_PATH + "setCustomerFollow";
    public static String NEW_CUSTOMER_DETAILS_URL = NEW_ROOT_PATH + "customerBasicInfo";
    public static String NEW_ADVICE_BACK_URL = NEW_ROOT_PATH + "feedback";
    public static String GET_MY_WALLET = NEW_ROOT_PATH + "myWallet";
    public static String NEW_INDEX_URL = NEW_ROOT_PATH + "index";
    /**
     * An absolute address on a separate host, outside BASE_PATH and the versioned roots.
     */
    public static String NEW_UPLOAD_PIC_URL = "http://www.housing.example/fang/api/apphkt/hkt_member_myhead_upload.php";
    public static String APP_DOWNLOAD_URL = "http://app.housing.example/hkt";
    /**
     * These three hang directly off BASE_PATH under /Other, without the /Hkt version segment.
     */
    public static String GET_RATE = BASE_PATH + "/Other/Moneyrate/ratelist";
    public static String GET_VERIFYCODE = BASE_PATH + "/Other/VerifyCode/send";
    public static String CHECK_VERIFCODE = BASE_PATH + "/Other/VerifyCode/isTrue";
    public static String USE_HELP = NEW_ROOT_PATH + "help";
    public static String COMPANY_WEBSITE = "http://m.housing.example";
    public static String MODEFY_MOBOILE = NEW_ROOT_PATH + "changeMobile";
    /**
     * A different endpoint from NEW_MODEFY_PASSWORD_URL, although both sit under V1.
     */
    public static String MODEFY_PASSWORD = NEW_ROOT_PATH + "changePasswordByAdminId";
    public static String BIND_ON_ACCOUNT = NEW_ROOT_PATH + "bindAccount";
    public static String CASH_OUT = NEW_ROOT_PATH + "cashout";
    public static String ACCOUNT_DETAILS = NEW_ROOT_PATH + "accountDetails";
    public static String REPORT_PAGE = NEW_ROOT_PATH + "reportPage";
    public static String SIGN_IN = NEW_ROOT_PATH + "addReport";
    public static String CASHOUT_DETAILS = NEW_ROOT_PATH + "cashoutDetails";
    public static String DELETE_ACCOUNT = NEW_ROOT_PATH + "delAccount";
    public static String IS_SIGN_AND_NEW_CUSTOMER = NEW_ROOT_PATH_V3 + "indexBottom";
    public static String GET_CUSTOMER = NEW_ROOT_PATH_V2 + "customerAgainst";
    public static String MODIFY_PAY_PASSWORD = NEW_ROOT_PATH_V2 + "updatePayPwByAdminId"; // 修改支付密码
    public static String CUTOMER_LIST = NEW_ROOT_PATH_V3 + "customerList";
    public static String CUTOMER_INFO = NEW_ROOT_PATH_V2 + "customerInfo";
    public static String FORGET_PAY_PASSWORD = NEW_ROOT_PATH_V2 + "findPayPw";// 忘记支付密码

    public static String MY_PAY_ACCOUNT = NEW_ROOT_PATH_V2 + "myPayAccount";// 账户余额
    public static String MY_WALLET = NEW_ROOT_PATH_V2 + "myWallet";// 钱包
    public static String NEW_ACCOUNT_DETAILS = NEW_ROOT_PATH_V2 + "accountDetails";// 账户明细
    public static String CASH_OUT_DETAILS = NEW_ROOT_PATH_V2 + "cashoutDetails";// 提现明细

    public static String NEW_REGISTER = NEW_ROOT_PATH_V2 + "register";
    public static String SET_CUSTOMER_FOLLOW = NEW_ROOT_PATH_V2 + "setCustomerFollow";
    public static String USER_AUTH = NEW_ROOT_PATH_V2 + "userAuth";
    public static String UPLOAD_HEAD = NEW_ROOT_PATH_V2 + "uploadHead";
    public static String GET_ADV = NEW_ROOT_PATH_V2 + "getAdv";
    public static String NEW_REPORT_PAGE = NEW_ROOT_PATH_V2 + "reportPage";

    /**
     * 保护报备和保护列表
     */
    public static String NEW_CUSTOMER_REPORT= NEW_ROOT_PATH_V3 + "setCustomerFiling";
    public static String NEW_CUSTOMER_REPORT_LIST = NEW_ROOT_PATH_V3 + "customerFilingList";
    public static String NEW_CUSTOMER_REPORT_DETAILS = NEW_ROOT_PATH_V3 + "customerFilingInfo";


    /**
     * 绑定账户v3版接口
     */
    public static String BIND_ON_ACCOUNT_v3 = NEW_ROOT_PATH_V3 + "bindAccount";

    /**
     * 账户明细v3版接口
     */
    public static String ACCOUNT_DETAILS_V3 = NEW_ROOT_PATH_V3 + "accountDetails";
    /**
     * 公司推送统计接口
     */
    public static String ADMIN_PUSH_STATISTICS = NEW_ROOT_PATH_V3 + "adminPushStatistics";

    /**
     * 提现明细详情
     */
    public static String CASHOUT_DETAILS_INFO = NEW_ROOT_PATH_V3 + "cashoutDetailsInfo";

    /**
     * 获取消息状态接口
     */
    public static String CUSTOMER_APPMSG_TYPE = NEW_ROOT_PATH_V3 + "customerAppMsgType";

    /**
     * 获取客户消息列表接口
     */
    public static String CUSTOMER_MSG_LIST = NEW_ROOT_PATH_V3 + "customerMsgList";

    /**
     * 删除客户消息接口
     */
    public static String CUSTOMER_MSG_DEL = NEW_ROOT_PATH_V3 + "customerMsgDel";


    /**
     * 获取客户系统消息列表接口
     */
    public static String CUSTOMER_SYSTEM_MSG_LIST = NEW_ROOT_PATH_V3 + "customerSystemMsgList";
}
