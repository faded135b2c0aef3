package server;

import com.alibaba.fastjson.JSONObject;

import static server.ApiServer.fail;
import static server.ApiServer.ok;
import static server.ApiServer.onBroker;
import static server.ApiServer.result;
import static server.ApiServer.store;

/**
 * Stand-in server endpoints of the payout account and the pay password: a broker's "account" (bankId, accountType 1
 * 支付宝 / 2 微信, account, accountName; absent when none is bound) and its "pay_pw", as the cash-out reads them.
 */
public class PayAccountApi {
    public static void register() {
        onBroker("Hkt/V2/myPayAccount", (broker, params) -> ok("获取成功", broker.getJSONObject("account")));
        onBroker("Hkt/V3/bindAccount", (broker, params) -> {
            JSONObject account = new JSONObject();
            account.put("bankId", store.newId());
            account.put("accountType", params.getIntValue("accountType"));
            account.put("account", params.getString("account"));
            account.put("accountName", params.getString("accountName"));
            broker.put("account", account);
            broker.put("pay_pw", params.getString("accountPass"));
            return ok("绑定成功", account);
        });
        onBroker("Hkt/V1/delAccount", (broker, params) -> {
            if (!broker.getString("pay_pw").equals(params.getString("accountPass"))) {
                return fail("提现密码错误");
            }
            broker.remove("account");
            return ok("删除成功", result());
        });
        onBroker("Hkt/V2/updatePayPwByAdminId", (broker, params) -> {
            if (!broker.getString("pay_pw").equals(params.getString("pay_oldpw"))) {
                return fail("原提现密码错误");
            }
            broker.put("pay_pw", params.getString("pay_newpw"));
            return ok("修改成功", result());
        });
        onBroker("Hkt/V2/findPayPw", (broker, params) -> {
            String mobile = broker.getString("admin_mobile");
            if (!store.codeMatches(mobile, params.getString("verify_code"))) {
                return fail("验证码错误");
            }
            store.codes.remove(mobile);
            broker.put("pay_pw", params.getString("pay_newpw"));
            return ok("设置成功", result());
        });
    }
}
