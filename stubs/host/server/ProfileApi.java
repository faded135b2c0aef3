package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

import static server.ApiServer.fail;
import static server.ApiServer.ok;
import static server.ApiServer.on;
import static server.ApiServer.store;

/** Stand-in server endpoints of the user center: head photo, push statistics, identity auth, phone and password. */
public class ProfileApi {

    /** Stores a Base64 image as a served file and gives its URL. */
    static String saveImage(String prefix, String base64) {
        String name = prefix + store.newId() + ".png";
        store.files.put(name, Base64.getMimeDecoder().decode(base64));
        return ApiServer.fileUrl(name);
    }

    static JSONObject result() {
        JSONObject data = new JSONObject();
        data.put("result", true);
        return data;
    }

    public static void register() {
        on("Hkt/V2/uploadHead", params -> {
            JSONObject broker = store.broker(params);
            if (broker == null) {
                return fail("用户不存在");
            }
            if (params.getString("headimg") == null || params.getString("headimg").isEmpty()) {
                return fail("请选择头像图片");
            }
            broker.put("admin_head_img", saveImage("head", params.getString("headimg")));
            JSONObject data = new JSONObject();
            data.put("pic", broker.getString("admin_head_img"));
            return ok("上传成功", data);
        });
        on("Hkt/V3/adminPushStatistics", params -> {
            JSONObject broker = store.broker(params);
            if (broker == null) {
                return fail("用户不存在");
            }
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
        on("Hkt/V2/userAuth", params -> {
            JSONObject broker = store.broker(params);
            if (broker == null) {
                return fail("用户不存在");
            }
            if ("2".equals(broker.getString("admin_attr")) || "3".equals(broker.getString("admin_attr"))) {
                return fail("已提交认证，请勿重复提交");
            }
            if (params.getString("pictrue") == null || params.getString("pictrue").isEmpty()) {
                return fail("请上传身份证照片");
            }
            broker.put("admin_truename", params.getString("admin_truename"));
            broker.put("admin_hid", params.getString("house_name"));
            broker.put("admin_sfz_img", saveImage("idcard", params.getString("pictrue")));
            broker.put("admin_attr", "3");
            broker.put("admin_attrnote", "认证中");
            return ok("提交成功，请等待审核", result());
        });
        on("Hkt/V1/changeMobile", params -> {
            JSONObject broker = store.broker(params);
            String mobile = params.getString("nowphone");
            String code = store.codes.get(mobile);
            if (broker == null) {
                return fail("用户不存在");
            }
            if (code == null || !code.equals(params.getString("verify_code"))) {
                return fail("验证码错误");
            }
            if (store.brokerByMobile(mobile) != null) {
                return fail("该手机号已注册");
            }
            store.codes.remove(mobile);
            broker.put("admin_mobile", mobile);
            return ok("修改成功", result());
        });
        on("Hkt/V1/changePasswordByAdminId", params -> {
            JSONObject broker = store.broker(params);
            if (broker == null) {
                return fail("用户不存在");
            }
            if (!broker.getString("admin_pw").equals(params.getString("admin_oldpw"))) {
                return fail("原密码错误");
            }
            broker.put("admin_pw", params.getString("admin_newpw"));
            return ok("修改成功", result());
        });
    }
}
