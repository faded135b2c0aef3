package server;

import com.alibaba.fastjson.JSONObject;

import static server.ApiServer.fail;
import static server.ApiServer.ok;
import static server.ApiServer.onBroker;
import static server.ApiServer.result;
import static server.ApiServer.store;

/** Stand-in server endpoints of the user center: head photo, push statistics, identity auth, phone and password. */
public class ProfileApi {

    public static void register() {
        onBroker("Hkt/V2/uploadHead", (broker, params) -> {
            if (params.getString("headimg") == null || params.getString("headimg").isEmpty()) {
                return fail("请选择头像图片");
            }
            broker.put("admin_head_img", ApiServer.saveImage("head", params.getString("headimg")));
            JSONObject data = new JSONObject();
            data.put("pic", broker.getString("admin_head_img"));
            return ok("上传成功", data);
        });
        onBroker("Hkt/V3/adminPushStatistics", (broker, params) -> {
            int total = 0, untreated = 0, visit = 0, prepare = 0, subscription = 0;
            for (Object o : broker.getJSONArray("recommends")) {
                JSONObject r = (JSONObject) o;
                total++;
                if ("0".equals(r.getString("status"))) {
                    untreated++;
                }
                JSONObject customer = Store.find(broker.getJSONArray("customers"), "customer_id", r.getString("customer_id"));
                if ("2".equals(r.getString("status")) && customer != null) {
                    String state = customer.getString("developer_fid");
                    visit += "4".equals(state) ? 1 : 0;
                    prepare += "9".equals(state) ? 1 : 0;
                    subscription += "7".equals(state) ? 1 : 0;
                }
            }
            JSONObject data = new JSONObject();
            data.put("push_total", String.valueOf(total));
            data.put("push_untreated", String.valueOf(untreated));
            data.put("push_visit", String.valueOf(visit));
            data.put("push_prepare", String.valueOf(prepare));
            data.put("push_subscription", String.valueOf(subscription));
            return ok("获取成功", data);
        });
        onBroker("Hkt/V2/userAuth", (broker, params) -> {
            if (params.getString("pictrue") == null || params.getString("pictrue").isEmpty()) {
                return fail("请上传身份证照片");
            }
            broker.put("admin_truename", params.getString("admin_truename"));
            broker.put("admin_hid", params.getString("house_name"));
            broker.put("admin_sfz_img", ApiServer.saveImage("idcard", params.getString("pictrue")));
            broker.put("admin_attr", "3");
            broker.put("admin_attrnote", "认证中");
            return ok("提交成功，请等待审核", result());
        });
        onBroker("Hkt/V1/changeMobile", (broker, params) -> {
            String mobile = params.getString("nowphone");
            if (!store.codeMatches(mobile, params.getString("verify_code"))) {
                return fail("验证码错误");
            }
            if (store.brokerByMobile(mobile) != null) {
                return fail("该手机号已注册");
            }
            store.codes.remove(mobile);
            broker.put("admin_mobile", mobile);
            return ok("修改成功", result());
        });
        onBroker("Hkt/V1/changePasswordByAdminId", (broker, params) -> {
            if (!broker.getString("admin_pw").equals(params.getString("admin_oldpw"))) {
                return fail("原密码错误");
            }
            broker.put("admin_pw", params.getString("admin_newpw"));
            return ok("修改成功", result());
        });
    }
}
