package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static server.ApiServer.fail;
import static server.ApiServer.ok;
import static server.ApiServer.onBroker;
import static server.ApiServer.page;

/**
 * Stand-in server endpoints of the filings (报备): a broker's "filings" are customers, each with its houses ("pushes":
 * house, follow state, "stages" of the timeline) or, when none, a filing_empty_info text.
 */
public class FilingApi {
    public static void register() {
        onBroker("Hkt/V3/customerFilingList", (broker, params) -> {
            String keywords = params.getString("keywords");
            JSONArray rows = new JSONArray();
            for (Object o : broker.getJSONArray("filings")) {
                JSONObject f = (JSONObject) o;
                if (keywords != null && !f.getString("customer_name").contains(keywords) && !f.getString("customer_tel").contains(keywords)) {
                    continue;
                }
                JSONObject row = ApiServer.pick(f, "customer_id", "customer_name", "customer_tel", "customer_filing_time", "filing_empty_info");
                JSONArray pushes = new JSONArray();
                for (Object p : f.getJSONArray("pushes")) {
                    JSONObject push = (JSONObject) ((JSONObject) p).clone();
                    push.remove("stages");
                    pushes.add(push);
                }
                row.put("filing_empty_status", pushes.isEmpty() ? 0 : 1);
                row.put("customer_push_list", pushes);
                rows.add(row);
            }
            return ok("获取成功", page(rows, "customer_id", params));
        });
        onBroker("Hkt/V3/customerFilingInfo", (broker, params) -> {
            for (Object o : broker.getJSONArray("filings")) {
                JSONObject f = (JSONObject) o;
                JSONObject push = Store.find(f.getJSONArray("pushes"), "push_id", params.getString("push_id"));
                if (push != null) {
                    JSONObject data = new JSONObject();
                    data.put("customer_name", f.getString("customer_name"));
                    data.put("customer_tel", f.getString("customer_tel"));
                    data.put("house_name", push.getString("house_name"));
                    data.put("follow_list", push.getJSONArray("stages"));
                    return ok("获取成功", data);
                }
            }
            return fail("报备记录不存在");
        });
    }
}
