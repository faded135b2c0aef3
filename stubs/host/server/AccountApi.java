/*
 * Registers route handlers on ApiServer that read and change its shared in-memory store. Log-in
 * checks the mobile, then the password. Verify codes are random numbers from 100000 to 999999,
 * kept per mobile and printed to standard output. Register needs a matching code and an unused
 * mobile; it then removes the code and adds a broker with empty lists, attribute 4 and a register
 * reward. indexBottom builds its flags from the broker's record and fails when there is no broker.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;

import static server.ApiServer.fail;
import static server.ApiServer.ok;
import static server.ApiServer.on;
import static server.ApiServer.result;
import static server.ApiServer.store;

/** Stand-in server endpoints of the start, log-in, register and home screens. */
public class AccountApi {
    private static final String[] LOGIN_FIELDS = {"admin_id", "admin_mobile", "admin_truename", "admin_head_img", "admin_hid",
            "admin_400", "admin_attr", "admin_attrnote", "admin_sfz_img", "app_push_alias", "check_filing"};

    /** The broker's fields the app binds to LoadBeanData. */
    public static JSONObject loginData(JSONObject broker) {
        return ApiServer.pick(broker, LOGIN_FIELDS);
    }

    public static void register() {
        on("Hkt/V2/getAdv", params -> {
            JSONObject data = new JSONObject();
            data.put("imgAddress", "");
            for (Object o : store.data.getJSONArray("adverts")) {
                JSONObject adv = (JSONObject) o;
                if (adv.getString("advType").equals(params.getString("advType")) && adv.getString("advSize").equals(params.getString("advSize"))) {
                    data.put("imgAddress", adv.getString("imgAddress"));
                }
            }
            return ok("获取成功", data);
        });
        on("Other/Moneyrate/ratelist", params -> ok("获取成功", store.data.getJSONObject("rates")));
        on("Hkt/V3/login", params -> {
            JSONObject broker = store.brokerByMobile(params.getString("admin_name"));
            if (broker == null) {
                return fail("该手机号未注册");
            }
            if (!broker.getString("admin_pw").equals(params.getString("admin_pw"))) {
                return fail("密码错误，请重新输入");
            }
            return ok("登录成功", loginData(broker));
        });
        on("Other/VerifyCode/send", params -> {
            String mobile = params.getString("admin_mobile");
            String code = String.valueOf(100000 + new Random().nextInt(900000));
            store.codes.put(mobile, code);
            System.out.println("[短信] " + mobile + " 验证码: " + code);
            return ok("验证码已发送", result());
        });
        on("Other/VerifyCode/isTrue", params -> {
            if (!store.codeMatches(params.getString("admin_mobile"), params.getString("verify_code"))) {
                return fail("验证码错误");
            }
            return ok("验证成功", result());
        });
        on("Hkt/V2/register", params -> {
            String mobile = params.getString("admin_mobile");
            if (!store.codeMatches(mobile, params.getString("verify_code"))) {
                return fail("验证码错误");
            }
            if (store.brokerByMobile(mobile) != null) {
                return fail("该手机号已注册");
            }
            store.codes.remove(mobile);
            JSONObject broker = new JSONObject();
            for (String key : LOGIN_FIELDS) {
                broker.put(key, "");
            }
            broker.put("admin_id", store.newId());
            broker.put("admin_mobile", mobile);
            broker.put("admin_pw", params.getString("admin_pw"));
            broker.put("admin_400", store.brokers().getJSONObject(0).getString("admin_400"));
            broker.put("admin_attr", "4");
            broker.put("admin_attrnote", "未认证");
            broker.put("app_push_alias", "hkt_" + broker.getString("admin_id"));
            broker.put("check_filing", 0);
            broker.put("pay_pw", "");
            broker.put("freeze", false);
            for (String list : new String[]{"signins", "customers", "recommends", "filings", "messages", "rewards", "cashouts"}) {
                broker.put(list, new JSONArray());
            }
            store.brokers().add(broker);
            JSONObject data = loginData(broker);
            data.put("rewardMoney", store.reward(broker, "register", "注册奖励").getString("reward_value"));
            return ok("注册成功，获得注册奖励", data);
        });
        on("Hkt/V1/index", params -> {
            JSONArray banners = store.data.getJSONArray("banners");
            JSONObject data = new JSONObject();
            data.put("imgList", banners.subList(0, Math.min(params.getIntValue("pageNums"), banners.size())));
            return ok("获取成功", data);
        });
        on("Hkt/V3/indexBottom", params -> {
            JSONObject broker = store.broker(params);
            JSONObject data = new JSONObject();
            data.put("addReport", false);
            data.put("seeRecom", true);
            data.put("seeMsg", false);
            if (broker == null) {
                return fail("用户不存在");
            }
            data.put("addReport", store.signedToday(broker));
            for (Object o : broker.getJSONArray("recommends")) {
                JSONObject r = (JSONObject) o;
                if ("0".equals(r.getString("status")) && r.getLongValue("deadline") > Store.now() && !r.getBooleanValue("seen")) {
                    data.put("seeRecom", false);
                }
            }
            for (Object o : broker.getJSONArray("messages")) {
                if (((JSONObject) o).getIntValue("is_read") == 0) {
                    data.put("seeMsg", true);
                }
            }
            data.put("adminAttr", broker.getString("admin_attr"));
            return ok("获取成功", data);
        });
    }
}
