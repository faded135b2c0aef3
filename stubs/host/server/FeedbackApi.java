package server;

import com.alibaba.fastjson.JSONObject;

import static server.ApiServer.ok;
import static server.ApiServer.on;
import static server.ApiServer.store;

/** Stand-in server endpoint of the feedback screen. */
public class FeedbackApi {

    public static void register() {
        on("Hkt/V1/feedback", params -> {
            JSONObject feedback = new JSONObject();
            feedback.put("feedback_content", params.getString("feedback_content"));
            feedback.put("feedback_phone", params.getString("feedback_phone"));
            feedback.put("feedback_from", params.getString("feedback_from"));
            feedback.put("feedback_time", Store.now());
            store.data.getJSONArray("feedbacks").add(feedback);
            JSONObject data = new JSONObject();
            data.put("result", true);
            return ok("提交成功", data);
        });
    }
}
