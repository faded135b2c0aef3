package server;

import com.alibaba.fastjson.JSONObject;

import static server.ApiServer.fail;
import static server.ApiServer.ok;
import static server.ApiServer.onBroker;
import static server.ApiServer.result;
import static server.ApiServer.store;

/** Stand-in server endpoints of the daily sign-in screen. */
public class SignInApi {

    public static void register() {
        onBroker("Hkt/V2/reportPage", (broker, params) -> {
            JSONObject data = new JSONObject();
            data.put("feeling", store.data.getJSONArray("feeling"));
            data.put("reported", store.signedToday(broker));
            return ok("获取成功", data);
        });
        onBroker("Hkt/V1/addReport", (broker, params) -> {
            if (store.signedToday(broker)) {
                return fail("今天已经签到过了，明天再来吧");
            }
            JSONObject signIn = new JSONObject();
            signIn.put("key", params.getString("status"));
            signIn.put("sign_time", Store.now());
            broker.getJSONArray("signins").add(0, signIn);
            JSONObject data = result();
            data.put("rewardMoney", store.reward(broker, "signIn", "签到奖励").getString("reward_value"));
            return ok("签到成功，获得签到奖励", data);
        });
    }
}
