package server;

import com.alibaba.fastjson.JSONObject;

import static server.ApiServer.fail;
import static server.ApiServer.ok;
import static server.ApiServer.on;
import static server.ApiServer.store;

/**
 * Stand-in server endpoints of the payout account and the pay password: a broker's "account" (bankId, accountType 1
 * 支付宝 / 2 微信, account, accountName; absent when none is bound) and its "pay_pw", as the cash-out reads them.
 */
public class PayAccountApi {
    private static JSONObject result() {
        JSONObject data = new JSONObject();
        data.put("result", true);
        return data;
    }

    public static void register() {
        on("Hkt/V2/myPayAccount", params -> {
            JSONObject broker = store.broker(params);
            if (broker == null) {
                return fail("用户不存在");
            }
            return ok("获取成功", broker.getJSONObject("account"));
        });
        on("Hkt/V3/bindAccount", params -> {
            JSONObject broker = store.broker(params);
            if (broker == null) {
                return fail("用户不存在");
            }
            if (broker.get("account") != null) {
                return fail("已绑定提现账户，请先删除");
            }
            JSONObject account = new JSONObject();
            account.put("bankId", store.newId());
            account.put("accountType", params.getIntValue("accountType"));
            account.put("account", params.getString("account"));
            account.put("accountName", params.getString("accountName"));
            broker.put("account", account);
            broker.put("pay_pw", params.getString("accountPass"));
            return ok("绑定成功", account);
        });
        on("Hkt/V1/delAccount", params -> {
            JSONObject broker = store.broker(params);
            if (broker == null) {
                return fail("用户不存在");
            }
            JSONObject account = broker.getJSONObject("account");
            if (account == null || !account.getString("bankId").equals(params.getString("bankId"))) {
                return fail("提现账户不存在");
            }
            if (!broker.getString("pay_pw").equals(params.getString("accountPass"))) {
                return fail("提现密码错误");
            }
            broker.remove("account");
            return ok("删除成功", result());
        });
        on("Hkt/V2/updatePayPwByAdminId", params -> {
            JSONObject broker = store.broker(params);
            if (broker == null) {
                return fail("用户不存在");
            }
            if (!broker.getString("pay_pw").equals(params.getString("pay_oldpw"))) {
                return fail("原提现密码错误");
            }
            broker.put("pay_pw", params.getString("pay_newpw"));
            return ok("修改成功", result());
        });
        on("Hkt/V2/findPayPw", params -> {
            JSONObject broker = store.broker(params);
            if (broker == null) {
                return fail("用户不存在");
            }
            String mobile = broker.getString("admin_mobile");
            String code = store.codes.get(mobile);
            if (!mobile.equals(params.getString("admin_mobile")) || code == null || !code.equals(params.getString("verify_code"))) {
                return fail("验证码错误");
            }
            store.codes.remove(mobile);
            broker.put("pay_pw", params.getString("pay_newpw"));
            return ok("设置成功", result());
        });
    }
}
