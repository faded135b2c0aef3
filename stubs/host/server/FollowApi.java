package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static server.ApiServer.fail;
import static server.ApiServer.ok;
import static server.ApiServer.onBroker;
import static server.ApiServer.result;
import static server.ApiServer.store;

/** Stand-in server endpoints of a customer's follow records, follow-ups, intent level and details. */
public class FollowApi {
    private static final String[] DETAIL_FIELDS = {"customer_name", "customer_tel", "customer_sex", "customer_house",
            "customer_hight", "customer_size", "customer_price", "customer_marry", "customer_job", "customer_area",
            "customer_income", "customer_remark"};

    /** The broker's customer the params name, or null. */
    static JSONObject customer(JSONObject broker, JSONObject params) {
        return Store.find(broker.getJSONArray("customers"), "customer_id", params.getString("customer_id"));
    }

    /** Index of the followConfig row whose followid is id, -1 if none. */
    static int index(String id) {
        JSONArray rows = store.data.getJSONArray("followConfig");
        return rows.indexOf(Store.find(rows, "followid", id));
    }

    public static void register() {
        onBroker("Hkt/V2/customerInfo", (broker, params) -> {
            JSONObject customer = customer(broker, params);
            if (customer == null) {
                return fail("客户不存在");
            }
            JSONObject info = CustomerApi.row(customer);
            JSONArray notes = new JSONArray();
            for (Object o : customer.getJSONArray("notes")) {
                JSONObject note = (JSONObject) ((JSONObject) o).clone();
                note.put("noteText", store.configText("followConfig", note.getString("note_value")));
                note.put("noteTypeText", CustomerApi.noteTypeText(note));
                notes.add(note);
            }
            info.put("noteList", notes);
            JSONObject data = new JSONObject();
            data.put("customerInfo", info);
            data.put("thinkList", store.data.getJSONArray("thinkConfig"));
            data.put("followList", store.data.getJSONArray("followConfig"));
            return ok("获取成功", data);
        });
        onBroker("Hkt/V1/setCustomerThink", (broker, params) -> {
            JSONObject customer = customer(broker, params);
            if (customer == null) {
                return fail("客户不存在");
            }
            customer.put("developer_tid", params.getString("think_id"));
            return ok("修改成功", result());
        });
        onBroker("Hkt/V2/setCustomerFollow", (broker, params) -> {
            JSONObject customer = customer(broker, params);
            if (customer == null) {
                return fail("客户不存在");
            }
            int type = params.getIntValue("type");
            String state = customer.getString("developer_fid");
            int from = index(state);
            int to = index(params.getString("follow_id"));
            if (from == store.data.getJSONArray("followConfig").size() - 1) {
                return fail("客户已认购，无需再跟进");
            }
            if (type == 2 && to < from) {
                return fail("客户状态不能回退");
            }
            long now = Store.now();
            boolean firstToday = true;
            for (Object o : customer.getJSONArray("notes")) {
                firstToday &= !Store.isToday(((JSONObject) o).getLongValue("note_atime"));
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
                pics.add(ApiServer.saveImage("note", given.getString(i)));
            }
            note.put("note_pics", pics);
            customer.getJSONArray("notes").add(0, note);
            customer.put("developer_fid", note.getString("note_value"));
            customer.put("push_last_uptime", now);
            JSONObject data = result();
            if (!firstToday) {
                return ok("跟进成功", data);
            }
            data.put("rewardMoney", store.reward(broker, "follow", "跟进奖励").getString("reward_value"));
            return ok("跟进成功，获得跟进奖励", data);
        });
        onBroker("Hkt/V1/customerBasicInfo", (broker, params) -> {
            JSONObject customer = customer(broker, params);
            if (customer == null) {
                return fail("客户不存在");
            }
            JSONObject data = ApiServer.pick(customer, DETAIL_FIELDS);
            data.put("customer_think", store.configText("thinkConfig", customer.getString("developer_tid")));
            data.put("customer_state", store.configText("followConfig", customer.getString("developer_fid")));
            return ok("获取成功", data);
        });
    }
}
