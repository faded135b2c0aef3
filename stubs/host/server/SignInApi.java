package server;

import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import static server.ApiServer.fail;
import static server.ApiServer.ok;
import static server.ApiServer.on;
import static server.ApiServer.store;

/** Stand-in server endpoints of the daily sign-in screen. */
public class SignInApi {

    /** Whether one of the broker's sign-ins falls on today (as indexBottom's addReport counts it). */
    static boolean signedToday(JSONObject broker) {
        for (Object o : broker.getJSONArray("signins")) {
            long time = ((JSONObject) o).getLongValue("sign_time");
            if (Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now())) {
                return true;
            }
        }
        return false;
    }

    public static void register() {
        on("Hkt/V2/reportPage", params -> {
            JSONObject broker = store.broker(params);
            if (broker == null) {
                return fail("用户不存在");
            }
            JSONObject data = new JSONObject();
            data.put("feeling", store.data.getJSONArray("feeling"));
            data.put("reported", signedToday(broker));
            return ok("获取成功", data);
        });
        on("Hkt/V1/addReport", params -> {
            JSONObject broker = store.broker(params);
            if (broker == null) {
                return fail("用户不存在");
            }
            if (signedToday(broker)) {
                return fail("今天已经签到过了，明天再来吧");
            }
            JSONObject signIn = new JSONObject();
            signIn.put("key", params.getString("status"));
            signIn.put("sign_time", Store.now());
            broker.getJSONArray("signins").add(0, signIn);
            JSONObject data = new JSONObject();
            data.put("result", true);
            data.put("rewardMoney", store.reward(broker, "signIn", "签到奖励").getString("reward_value"));
            return ok("签到成功，获得签到奖励", data);
        });
    }
}
