package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static server.ApiServer.fail;
import static server.ApiServer.ok;
import static server.ApiServer.on;
import static server.ApiServer.onBroker;
import static server.ApiServer.page;
import static server.ApiServer.pick;
import static server.ApiServer.result;
import static server.ApiServer.store;

/**
 * Stand-in server endpoints of the recommended customers and the customer list. A recommendation's "status" is "0" while
 * open, then the broker's mark: "1" invalid, "2" valid (the customer joins the broker's customers), "4" conflict.
 */
public class CustomerApi {

    static String noteTypeText(JSONObject note) {
        return note.getIntValue("note_type") == 1 ? "电话回访" : "现场跟进";
    }

    /** A customer as the list rows (CustomerListBean) read it: state and level texts, count and latest follow-up
     *  (notes are newest first). */
    static JSONObject row(JSONObject customer) {
        JSONObject row = pick(customer, "customer_id", "customer_name", "customer_tel", "developer_id", "developer_fid",
                "developer_tid", "developer_atime", "push_last_uptime");
        row.put("followText", store.configText("followConfig", customer.getString("developer_fid")));
        row.put("thinkText", store.configText("thinkConfig", customer.getString("developer_tid")));
        JSONArray notes = customer.getJSONArray("notes");
        row.put("noteNums", notes.size());
        if (!notes.isEmpty()) {
            row.put("noteText", notes.getJSONObject(0).getString("note_content"));
            row.put("noteTypeText", noteTypeText(notes.getJSONObject(0)));
        }
        return row;
    }

    public static void register() {
        onBroker("Hkt/V2/customerAgainst", (broker, params) -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (Object o : broker.getJSONArray("recommends")) {
                JSONObject r = (JSONObject) o;
                long sec = r.getLongValue("deadline") - Store.now();
                if ("0".equals(r.getString("status")) && sec > 0) {
                    r.put("seen", true);
                    JSONObject row = pick(r, "customer_id", "push_id", "customer_name", "customer_tel");
                    row.put("sec", sec);
                    rows.add(row);
                }
            }
            return ok("获取成功", page(rows, "customer_id", params));
        });
        onBroker("Hkt/V1/changeCustomerStatus", (broker, params) -> {
            JSONObject r = Store.find(broker.getJSONArray("recommends"), "push_id", params.getString("push_id"));
            String status = params.getString("status");
            if (r == null) {
                return fail("推荐客户不存在");
            }
            if (!"0".equals(r.getString("status"))) {
                return fail("该客户已处理，请勿重复操作");
            }
            if (r.getLongValue("deadline") <= Store.now()) {
                return fail("该客户已超过处理时限");
            }
            r.put("status", status);
            JSONObject data = result();
            if (!"2".equals(status)) {
                return ok("1".equals(status) ? "已标记为无效客户" : "已标记为冲突客户", data);
            }
            JSONObject customer = new JSONObject();
            customer.put("customer_id", r.getString("customer_id"));
            customer.put("developer_id", store.newId());
            customer.put("customer_name", r.getString("customer_name"));
            customer.put("customer_tel", r.getString("customer_tel"));
            customer.put("developer_fid", "1");
            customer.put("developer_tid", "0");
            customer.put("developer_atime", Store.now());
            customer.put("push_last_uptime", Store.now());
            customer.put("notes", new JSONArray());
            broker.getJSONArray("customers").add(0, customer);
            data.put("rewardMoney", store.reward(broker, "valid", "有效客户奖励").getString("reward_value"));
            return ok("有效客户，获得奖励", data);
        });
        on("Hkt/V3/customerConfig", params -> {
            return ok("获取成功", pick(store.data, "followConfig", "thinkConfig", "followNoteConfig"));
        });
        onBroker("Hkt/V3/customerList", (broker, params) -> {
            String keywords = params.getString("keywords");
            String followId = params.getString("followid");
            String thinkId = params.getString("thinkid");
            JSONObject note = Store.find(store.data.getJSONArray("followNoteConfig"), "noteid", params.getString("noteid"));
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (Object o : broker.getJSONArray("customers")) {
                JSONObject c = (JSONObject) o;
                if ((keywords == null || c.getString("customer_name").contains(keywords) || c.getString("customer_tel").contains(keywords))
                        && (followId == null || "0".equals(followId) || followId.equals(c.getString("developer_fid")))
                        && (thinkId == null || "0".equals(thinkId) || thinkId.equals(c.getString("developer_tid")))
                        && (note == null || c.getLongValue("push_last_uptime") <= Store.now() - note.getIntValue("days") * 86400L)) {
                    rows.add(row(c));
                }
            }
            rows.sort((a, b) -> Long.compare(b.getLongValue("developer_atime"), a.getLongValue("developer_atime")));
            return ok("获取成功", page(rows, "developer_id", params));
        });
    }
}
