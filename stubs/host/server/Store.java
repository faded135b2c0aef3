package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The stand-in server's data: seed.json as plain fastjson objects. On load "{files}" in the seed becomes the address of
 * the served files, and every number under a key ending in "time" or named "deadline" (seconds from
 * start-up) becomes Unix seconds. "images" (name → colour) and "pages" (name → HTML) fill the served files.
 */
public class Store {
    public JSONObject data;
    /** Verify codes by phone, as GET_VERIFYCODE made them. */
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    private int lastId;

    void load(String filesUrl) throws Exception {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/host/server/seed.json")), StandardCharsets.UTF_8);
        data = JSON.parseObject(seed.replace("{files}", filesUrl));
        toTimes(data, now());
        codes.clear();
        files.clear();
        lastId = 10000;
        for (Map.Entry<String, Object> image : data.getJSONObject("images").entrySet()) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[64 * 64];
            Arrays.fill(pixels, Integer.decode((String) image.getValue()));
            img.setRGB(0, 0, 64, 64, pixels, 0, 64);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            files.put(image.getKey(), png.toByteArray());
        }
        for (Map.Entry<String, Object> page : data.getJSONObject("pages").entrySet()) {
            files.put(page.getKey(), ((String) page.getValue()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void toTimes(Object node, long now) {
        if (node instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) node).entrySet()) {
                if ((e.getKey().endsWith("time") || e.getKey().equals("deadline")) && e.getValue() instanceof Number) {
                    e.setValue(now + ((Number) e.getValue()).longValue());
                } else {
                    toTimes(e.getValue(), now);
                }
            }
        } else if (node instanceof JSONArray) {
            for (Object item : (JSONArray) node) {
                toTimes(item, now);
            }
        }
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static boolean isToday(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now());
    }

    boolean signedToday(JSONObject broker) {
        for (Object o : broker.getJSONArray("signins")) {
            if (isToday(((JSONObject) o).getLongValue("sign_time"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether code is the verify code last sent to mobile. */
    boolean codeMatches(String mobile, String code) {
        return codes.containsKey(mobile) && codes.get(mobile).equals(code);
    }

    /** The text of the row of config ("followConfig"...) whose followid/thinkid is id ("" when none). */
    String configText(String config, String id) {
        String prefix = config.replace("Config", "");
        JSONObject row = find(data.getJSONArray(config), prefix + "id", id);
        return row == null ? "" : row.getString(prefix + "text");
    }

    public String newId() {
        return String.valueOf(++lastId);
    }

    public JSONArray brokers() {
        return data.getJSONArray("brokers");
    }

    /** The broker whose admin_id the params carry, or null. */
    public JSONObject broker(JSONObject params) {
        return find(brokers(), "admin_id", params.getString("admin_id"));
    }

    public JSONObject brokerByMobile(String mobile) {
        return find(brokers(), "admin_mobile", mobile);
    }

    public static JSONObject find(JSONArray rows, String key, String value) {
        for (int i = 0; i < rows.size(); i++) {
            if (value != null && value.equals(rows.getJSONObject(i).getString(key))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    /** Credits a reward (arrived, status "2") to the broker's record, newest first; rule names one of seed rewardRules. */
    public JSONObject reward(JSONObject broker, String rule, String text) {
        JSONObject record = new JSONObject();
        record.put("reward_list_id", newId());
        record.put("reward_list_atime", now());
        record.put("reward_value", data.getJSONObject("rewardRules").getString(rule));
        record.put("reward_status", "2");
        record.put("reward_text", text);
        broker.getJSONArray("rewards").add(0, record);
        return record;
    }

    /** Arrived rewards (status "2") minus what was cashed out. */
    public float balance(JSONObject broker) {
        float sum = 0;
        for (Object o : broker.getJSONArray("rewards")) {
            JSONObject r = (JSONObject) o;
            sum += "2".equals(r.getString("reward_status")) ? r.getFloatValue("reward_value") : 0;
        }
        return sum - cashedOut(broker);
    }

    /** The cash-outs not failed (cashout_status 2 = failed). */
    float cashedOut(JSONObject broker) {
        float sum = 0;
        for (Object o : broker.getJSONArray("cashouts")) {
            JSONObject c = (JSONObject) o;
            sum += c.getIntValue("cashout_status") != 2 ? c.getFloatValue("cashout_money") : 0;
        }
        return sum;
    }
}
