package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;

import static server.ApiServer.fail;
import static server.ApiServer.ok;
import static server.ApiServer.on;
import static server.ApiServer.store;

/** Stand-in server endpoints of a customer's follow records, follow-ups, intent level and details. */
public class FollowApi {
    private static final String[] DETAIL_FIELDS = {"customer_name", "customer_tel", "customer_sex", "customer_house",
            "customer_hight", "customer_size", "customer_price", "customer_marry", "customer_job", "customer_area",
            "customer_income", "customer_remark"};

    /** The broker's customer the params name, or null. */
    static JSONObject customer(JSONObject params) {
        JSONObject broker = store.broker(params);
        return broker == null ? null : Store.find(broker.getJSONArray("customers"), "customer_id", params.getString("customer_id"));
    }

    /** Index of the row of config ("followConfig"...) whose followid/thinkid is id, -1 if none. */
    static int index(String config, String id) {
        JSONArray rows = store.data.getJSONArray(config);
        return rows.indexOf(Store.find(rows, config.replace("Config", "id"), id));
    }

    private static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public static void register() {
        on("Hkt/V2/customerInfo", params -> {
            JSONObject customer = customer(params);
            if (customer == null) {
                return fail("客户不存在");
            }
            JSONObject info = CustomerApi.row(customer);
            JSONArray notes = new JSONArray();
            for (Object o : customer.getJSONArray("notes")) {
                JSONObject note = (JSONObject) ((JSONObject) o).clone();
                note.put("noteText", CustomerApi.configText("followConfig", note.getString("note_value")));
                note.put("noteTypeText", note.getIntValue("note_type") == 1 ? "电话回访" : "现场跟进");
                notes.add(note);
            }
            info.put("noteList", notes);
            JSONObject data = new JSONObject();
            data.put("customerInfo", info);
            data.put("thinkList", store.data.getJSONArray("thinkConfig"));
            data.put("followList", store.data.getJSONArray("followConfig"));
            return ok("获取成功", data);
        });
        on("Hkt/V1/setCustomerThink", params -> {
            JSONObject customer = customer(params);
            if (customer == null) {
                return fail("客户不存在");
            }
            if (index("thinkConfig", params.getString("think_id")) < 0) {
                return fail("意向等级不存在");
            }
            customer.put("developer_tid", params.getString("think_id"));
            JSONObject data = new JSONObject();
            data.put("result", true);
            return ok("修改成功", data);
        });
        on("Hkt/V2/setCustomerFollow", params -> {
            JSONObject customer = customer(params);
            if (customer == null) {
                return fail("客户不存在");
            }
            int type = params.getIntValue("type");
            String state = customer.getString("developer_fid");
            int from = index("followConfig", state);
            int to = index("followConfig", params.getString("follow_id"));
            if (from == store.data.getJSONArray("followConfig").size() - 1) {
                return fail("客户已认购，无需再跟进");
            }
            if (type == 2 && to < 0) {
                return fail("请选择客户状态");
            }
            if (type == 2 && to < from) {
                return fail("客户状态不能回退");
            }
            if (params.getString("content") == null || params.getString("content").isEmpty()) {
                return fail("跟进内容不能为空");
            }
            long now = Store.now();
            boolean firstToday = true;
            for (Object o : customer.getJSONArray("notes")) {
                firstToday &= !day(((JSONObject) o).getLongValue("note_atime")).equals(day(now));
            }
            JSONObject note = new JSONObject();
            note.put("note_id", store.newId());
            note.put("note_type", type);
            note.put("note_value", type == 2 ? params.getString("follow_id") : state);
            note.put("note_content", params.getString("content"));
            note.put("note_atime", now);
            JSONArray pics = new JSONArray();
            JSONArray given = params.getJSONArray("pics");
            for (int i = 0; given != null && i < given.size(); i++) {
                String name = "note" + note.getString("note_id") + "_" + i + ".png";
                store.files.put(name, Base64.getMimeDecoder().decode(given.getString(i)));
                pics.add(ApiServer.fileUrl(name));
            }
            note.put("note_pics", pics);
            customer.getJSONArray("notes").add(0, note);
            customer.put("developer_fid", note.getString("note_value"));
            customer.put("push_last_uptime", now);
            JSONObject data = new JSONObject();
            data.put("result", true);
            if (!firstToday) {
                return ok("跟进成功", data);
            }
            data.put("rewardMoney", store.reward(store.broker(params), "follow", "跟进奖励").getString("reward_value"));
            return ok("跟进成功，获得跟进奖励", data);
        });
        on("Hkt/V1/customerBasicInfo", params -> {
            JSONObject customer = customer(params);
            if (customer == null) {
                return fail("客户不存在");
            }
            JSONObject data = new JSONObject();
            for (String key : DETAIL_FIELDS) {
                data.put(key, customer.get(key));
            }
            data.put("customer_think", CustomerApi.configText("thinkConfig", customer.getString("developer_tid")));
            data.put("customer_state", CustomerApi.configText("followConfig", customer.getString("developer_fid")));
            return ok("获取成功", data);
        });
    }
}
