package server;

import static server.ApiServer.ok;
import static server.ApiServer.on;
import static server.ApiServer.result;
import static server.ApiServer.store;

/** Stand-in server endpoint of the feedback screen. */
public class FeedbackApi {

    public static void register() {
        on("Hkt/V1/feedback", params -> {
            store.data.getJSONArray("feedbacks").add(params);
            return ok("提交成功", result());
        });
    }
}
