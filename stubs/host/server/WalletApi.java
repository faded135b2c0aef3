package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static server.ApiServer.fail;
import static server.ApiServer.ok;
import static server.ApiServer.onBroker;
import static server.ApiServer.page;
import static server.ApiServer.result;
import static server.ApiServer.store;

/**
 * Stand-in server endpoints of the wallet, cash-out and reward-record screens. A broker's "rewards" hold reward_status
 * "1" 未到账, "2" 已到账, "3" 到账失败; its "cashouts" hold cashout_status 0 申请中, 1 打款成功, 2 申请失败 (newest first).
 */
public class WalletApi {
    private static final String[] CASHOUT_TEXTS = {"申请中", "打款成功", "申请失败"};
    private static final String[][] REWARD_STATUS = {{"未到账", "1e88e5"}, {"已到账", "4bdd8b"}, {"到账失败", "ff7f71"}};

    private static long cents(float money) {
        return Math.round(money * 100);
    }

    public static void register() {
        onBroker("Hkt/V2/myWallet", (broker, params) -> {
            JSONObject data = new JSONObject();
            data.put("nowFund", cents(store.balance(broker)) / 100f);
            data.put("cashOuted", cents(store.cashedOut(broker)) / 100f);
            data.put("bindBank", broker.get("account") != null);
            data.put("freeze", broker.getBooleanValue("freeze"));
            return ok("获取成功", data);
        });
        onBroker("Hkt/V1/cashout", (broker, params) -> {
            long money = cents(params.getFloatValue("money"));
            JSONObject account = broker.getJSONObject("account");
            if (!broker.getString("pay_pw").equals(params.getString("accountPass"))) {
                return fail("提现密码错误");
            }
            if (account == null) {
                return fail("请先绑定提现账户");
            }
            if (money <= 0) {
                return fail("提现金额必须大于0");
            }
            if (money > cents(store.balance(broker))) {
                return fail("提现金额超出可提现余额");
            }
            if (broker.getBooleanValue("freeze")) {
                return fail("账户已冻结，暂不能提现");
            }
            JSONObject cashout = new JSONObject();
            cashout.put("cashout_id", store.newId());
            cashout.put("cashout_time", Store.now());
            cashout.put("cashout_money", String.format("%.2f", money / 100f));
            cashout.put("cashout_status", 0);
            cashout.put("cashout_account", account.getString("account"));
            cashout.put("cashout_type", account.getIntValue("accountType"));
            cashout.put("cashout_error_remark", "");
            broker.getJSONArray("cashouts").add(0, cashout);
            return ok("提现申请已提交", result());
        });
        onBroker("Hkt/V2/cashoutDetails", (broker, params) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : broker.getJSONArray("cashouts")) {
                JSONObject c = (JSONObject) o;
                int status = c.getIntValue("cashout_status");
                if (!params.containsKey("status") || params.getIntValue("status") == status + 1) {
                    JSONObject row = ApiServer.pick(c, "cashout_id", "cashout_time", "cashout_money", "cashout_status", "cashout_error_remark");
                    row.put("cashout_status_text", CASHOUT_TEXTS[status]);
                    rows.add(row);
                }
            }
            return ok("获取成功", page(rows, "cashout_id", params));
        });
        onBroker("Hkt/V3/cashoutDetailsInfo", (broker, params) -> {
            JSONObject cashout = Store.find(broker.getJSONArray("cashouts"), "cashout_id", params.getString("cashout_id"));
            if (cashout == null) {
                return fail("提现记录不存在");
            }
            JSONObject data = (JSONObject) cashout.clone();
            data.put("cashout_callus", broker.getString("admin_400"));
            return ok("获取成功", data);
        });
        onBroker("Hkt/V3/accountDetails", (broker, params) -> {
            String filter = params.getString("reward_status");
            JSONArray rows = new JSONArray();
            for (Object o : broker.getJSONArray("rewards")) {
                JSONObject r = (JSONObject) o;
                String status = r.getString("reward_status");
                if ("-1".equals(filter) || status.equals(filter)) {
                    JSONObject row = (JSONObject) r.clone();
                    row.put("reward_status_text", REWARD_STATUS[Integer.parseInt(status) - 1][0]);
                    row.put("reward_status_color", REWARD_STATUS[Integer.parseInt(status) - 1][1]);
                    rows.add(row);
                }
            }
            return ok("获取成功", page(rows, "reward_list_id", params));
        });
    }
}
