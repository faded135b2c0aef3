package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static server.ApiServer.fail;
import static server.ApiServer.ok;
import static server.ApiServer.onBroker;
import static server.ApiServer.page;
import static server.ApiServer.result;

/**
 * Stand-in server endpoints of the message center. A broker's "messages" (newest first) are customer messages, or system
 * messages when "system" is true; a listed page is read from then on (is_read 1).
 */
public class MessageApi {

    private static List<Object> messages(JSONObject broker, boolean system) {
        List<Object> rows = new ArrayList<Object>();
        for (Object o : broker.getJSONArray("messages")) {
            if (((JSONObject) o).getBooleanValue("system") == system) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** The newest message of the kind, its time, and 0 while any of the kind is unread. */
    private static void summary(JSONObject data, String kind, List<Object> rows) {
        data.put(kind + "_msg_info", rows.isEmpty() ? "" : ((JSONObject) rows.get(0)).getString("msg"));
        data.put(kind + "_pushtime", rows.isEmpty() ? 0 : ((JSONObject) rows.get(0)).getLongValue("pushtime"));
        int read = 1;
        for (Object o : rows) {
            read = Math.min(read, ((JSONObject) o).getIntValue("is_read"));
        }
        data.put(kind + "_is_read", read);
    }

    private static ApiServer.BrokerEndpoint list(final boolean system) {
        return (broker, params) -> {
            JSONObject data = page(messages(broker, system), "msg_id", params);
            List<Object> rows = new ArrayList<Object>();
            for (Object o : (List<?>) data.get("pageList")) {
                JSONObject msg = (JSONObject) o;
                msg.put("is_read", 1);
                rows.add(ApiServer.pick(msg, "msg_id", "type", "pushtime", "msg", "source"));
            }
            data.put("pageList", rows);
            return ok("获取成功", data);
        };
    }

    public static void register() {
        onBroker("Hkt/V3/customerAppMsgType", (broker, params) -> {
            JSONObject data = new JSONObject();
            summary(data, "personal", messages(broker, false));
            summary(data, "system", messages(broker, true));
            return ok("获取成功", data);
        });
        onBroker("Hkt/V3/customerMsgList", list(false));
        onBroker("Hkt/V3/customerSystemMsgList", list(true));
        onBroker("Hkt/V3/customerMsgDel", (broker, params) -> {
            JSONObject msg = Store.find(broker.getJSONArray("messages"), "msg_id", params.getString("msg_id"));
            if (msg == null) {
                return fail("消息不存在");
            }
            broker.getJSONArray("messages").remove(msg);
            return ok("删除成功", result());
        });
    }
}
