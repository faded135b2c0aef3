/*
 * String constants giving one shared spelling for keys used as JSON field names and
 * stored-preference names. Classes read these constants instead of repeating literals, so each
 * value must match exactly what the other side writes, including case and underscores. For
 * example, RATE is the key LoanRateUtils passes to InfoSharePreferenceUtil.getproperty to fetch
 * the cached rate JSON. The literals "admin_head_img" and "rewardMoney" that UploadPhotoResutlt
 * parses equal ADMIN_HEAD_IMG and REWARD_MONEY. Changing a value changes the key everywhere the
 * constant is used, but not where the same text is written as a literal.
 */
package com.evnorex.hktproject.utils;

public class JsonTag {
    /**
     * Values mix snake_case ("follow_state_note") and camelCase ("advSize"). The key is always the
     * value as written, so when adding a field, copy the spelling the data already uses rather
     * than the style of the neighbouring constants.
     */
    public static final String USERNAME="username";
    public static final String CODE = "code";
    public static final String DATA = "data";
    public static final String RESULT = "result";
    public static final String ADV_URL = "adv_url";
    public static final String ADV_SIZE = "advSize";
    public static final String APP_NAME = "appName";
    public static final String TYPE = "type";


    //公共
    public static final String RATE = "rate";
    public static final String KEY_WORDS = "keywords";


    public static final String MONEY = "money";
    public static final String FROM = "from";
    /**
     * FOLLOWID ("followid") and FOLLOW_ID ("follow_id") are distinct keys, as are THINKID
     * ("thinkid") and THINK_ID ("think_id"); they cannot stand in for each other.
     */
    public static final String FOLLOWID = "followid";
    public static final String THINKID = "thinkid";
    public static final String NOTE_ID = "noteid";
    public static final String FOLLOW_STATE_NOTE = "follow_state_note";

    //推奖
    public static final String SOURCE = "source";


    public static final String CONTENT = "content";
    public static final String FROM_RECIEVER = "from_reciever";
    public static final String USER_HISTORY = "user_history";

    //客户
    public static final String FROM_LOGIN = "from_login";

    //tab索引
    public static final String INDEX = "index";



    //搜索
    public static final String TITLE = "title";
    public static final String URL = "url";

    //贷款
    public static final String LOAN_BEAN = "loanBean";
    public static final String LOAN_BEAN_S = "loanBeans";

    //上传图片
    public static final String PIC = "pic";
    /**
     * PIC ("pic"), PICTURE ("pictrue") and PIC_ARRAY ("pics") are three separate keys; the value
     * of PICTURE is the key exactly as spelled, and changing it changes the key.
     */
    public static final String PICTURE = "pictrue";

    /**
     * The key is the value "check_filing", not the constant's name.
     */
    public static final String CHECK_FLING = "check_filing";



    //用户相关
    public static final String IS_LOGIN = "is_login";

    public static final String FOLLOW_ID = "follow_id";

    public static final String STATUS = "status";

    public static final String KEYBOARD_HEIGHT = "keyboard_height";

    public static final String TIPS = "tips";


    //管理员
    public static final String ADMIN_HEAD = "admin_head";

    /**
     * Same text as the field UploadPhotoResutlt reads for the uploaded image URL, so the two must
     * change together.
     */
    public static final String ADMIN_HEAD_IMG = "admin_head_img";



    public static final String INDEX_BANNER = "indexBanner";
    public static final String IMG_ADRESS = "imgAddress";

    public static final String ADMIN_MOBILE = "admin_mobile";

    public static final String ADMIN_PW = "admin_pw";

    public static final String ADMIN_400 = "admin_400";

    public static final String ADMIN_TRUENAME = "admin_truename";

    public static final String ADMIN_HOUSE = "admin_house";

    public static final String ADMIN_ATTRNOTE = "admin_attrnote";

    public static final String ADMIN_ID = "admin_id";

    /**
     * ADMIN_ATTR ("admin_attr") and ADMINATTR ("adminAttr") differ in case and underscore and are
     * separate keys.
     */
    public static final String ADMIN_ATTR = "admin_attr";


    public static final String PAY_OLDPW = "pay_oldpw";
    public static final String PAY_NEWPW = "pay_newpw";

    public static final String BANKID = "bankId";

    public static final String VERIFY_CODE = "verify_code";

    //客户
    public static final String CUSTOMER_ID = "customer_id";

    public static final String CUSTOMER_NAME = "customer_name";

    public static final String CUSTOMER_TEL = "customer_tel";

    public static final String CUSTOMER_SEX = "customer_sex";

    public static final String CUSTOMER_REMARK = "customer_remark";
    //个人中心

    public static final String IS_CONFLICT = "is_conflict";

    public static final String CASHOUT_ID = "cashout_id";
    public static final String HEAD_IMG = "headimg";
    public static final String CASH_OUT_MONEY = "cash_out_money";

    public static final String BIND_BANK = "bindBank";

    public static final String IS_REGIST = "is_regist";

    /**
     * The key sent or read is "nowphone", whatever the constant is called.
     */
    public static final String NEW_PHONE = "nowphone";

    //跟进
    public static final String CUSTOMER_STATE_BEAN = "customer_state_bean";
    public static final String LASTID = "lastId";
    public static final String CUSTOMER_STATE = "customer_state";
    public static final String FOLLOW_TEXT = "follow_text";

    public static final String ADMINATTR = "adminAttr";

    //分页
    public static final String PAGEALL = "pageAll";

    public static final String PAGENUM = "pageNums";

    public static final String PAGEMORE = "pageMore";

    public static final String PAGELIST = "pageList";

    public static final String PUSH_ALIAS = "push_alias";
    public static final String PUSH_ID = "push_id";

    public static final String PUSH_DATA = "push_data";
    //是否首次启动
    public static final String IS_FIRST_ENTER = "is_first_enter";

    public static final String FOLLOW_LIST = "followList";

    public static final String THINK_ID = "think_id";
    public static final String THINK_TEXT = "think_text";
    public static final String REWARD_STATUS = "reward_status";

    public static final String THINK_CONFIG = "thinkConfig";
    public static final String FOLLOW_NOTE_CONFIG = "followNoteConfig";

    public static final String IS_PUSH = "isPush";

    public static final String IS_NEED_REFRESH = "isNeedRefresh";

    //分享
    public static final String IS_NEED_SHARE = "is_need_share";
    //获取奖励金额
    public static final String REWARD_MONEY = "rewardMoney";

    //屏蔽页面引导
    public static final String SEE_MSG = "seeMsg";

    public static final String SEE_RECOM = "seeRecom";

    public static final String ACCOUNT = "account";


    public static final String ACCOUNT_NAME = "accountName";

    public static final String ACCOUNT_TYPE = "accountType";
    /**
     * The key is the bare word "freeze", without an account prefix.
     */
    public static final String ACCOUNT_FREEZE = "freeze";

    public static final String PIC_ARRAY = "pics";
    public static final String ACCOUNT_PASS = "accountPass";

    public static  final String MSG_ID = "msg_id";
    public static final String NOW_FUND = "nowFund";
    public static final String ADV_TYPE = "advType";

    public static final String ADD_REPORT = "addReport";

    /**
     * The value is "house_name", while ADMIN_HOUSE keeps the admin_ prefix ("admin_house").
     */
    public static final String ADMIN_HOUSE_NAME ="house_name" ;
}
