package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.function.Predicate;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;
import okio.Buffer;

/**
 * Stand-in for the shop's server (not to be had here): a MockWebServer dispatcher answering every
 * endpoint that the API layer calls from seed.json beside it, computing each answer from the
 * request. Users, passwords, tokens and granted coupons live in memory. Answers come in the app's
 * envelope {code, msg, data}: 200 on success, else 500 and the reason.
 */
public class ShopServer extends Dispatcher {
    static final Map<String, String> LISTS = Map.of("/api/home/config/list", "config", "/api/home/banner/list", "banners",
            "/api/course/type/list", "courseTypes", "/api/application/query/list", "apps", "/Api/Tools/GetTools", "tools",
            "/api/mine/tool/list", "menus", "/api/goodsSupply/filterConfig/list", "orderTypes");
    static final Map<String, String[]> LOOKUPS = Map.of("/api/home/goodsCategory/list", new String[]{"homeCategories", "type"},
            "/api/goodsSupply/category/list", new String[]{"supplyCategories", "pid"}, "/api/home/goodsColor/list", new String[]{"colors", "goodsId"},
            "/api/course/info/list", new String[]{"courses", "courseTypeId"}, "/api/home/goodsComment/list", new String[]{"comments", "goodsId"});
    /** The goods field that each ranking (orderType 0..3) sorts by, highest first. */
    static final String[] RANK_FIELDS = {"monthSales", "weekSales", "lastMonthSales", "hot"};

    final JsonObject seed;
    final Map<String, JsonObject> users = new HashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Set<String> grantedCoupons = new HashSet<>();

    public ShopServer() throws IOException {
        seed = JsonParser.parseString(Files.readString(Paths.get("stubs/server/shopserver/seed.json"))).getAsJsonObject();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().replaceAll("/+", "/");
        JsonObject in = params(request);
        JsonObject user = byToken(request.getHeader("token"));
        String phone = str(in, "telephone");
        if (LISTS.containsKey(path)) {
            return ok(seed.get(LISTS.get(path)));
        }
        if (LOOKUPS.containsKey(path)) {
            return ok(page(list(LOOKUPS.get(path)[0], same(in, LOOKUPS.get(path)[1])), in));
        }
        switch (path) {
            case "/api/home/goods/details": {
                JsonArray found = list("goods", same(in, "id"));
                return found.size() == 0 ? fail("商品不存在") : ok(found.get(0));
            }
            case "/api/goodsSupply/info/list": {
                String categoryId = str(in, "categoryId");
                String field = str(in, "orderFieldValue");
                return ok(goodsPage(list("goods", g -> (categoryId == null || categoryId.equals("0") || categoryId.equals(str(g, "categoryId")))
                        && contains(g, "goodsName", str(in, "keyWords"))), isEmpty(field) ? RANK_FIELDS[in.get("orderType").getAsInt()] : field, in));
            }
            case "/api/home/goodsRecommend/list":
                return ok(goodsPage(list("goods", g -> (in.get("type").getAsInt() == 0 || same(in, "type").test(g))
                        && contains(g, "goodsName", str(in, "keyWords"))), "hot", in));
            case "/api/mine/keyword/list":
                return ok(page(list("keywords", k -> contains(k, "keyword", str(in, "keyword"))), in));
            case "/historyMsg/openApi/customerSee/list":
                return ok(page(list("messages", m -> (str(in, "type") == null || same(in, "type").test(m))
                        && (m.get("appUserId").getAsInt() == 0 || same(in, "appUserId").test(m))
                        && contains(m, "content", str(in, "content"))), in));
            case "/api/access/user/login":
                // Only the presence of smsCode is checked, so any code signs in; a real SMS
                // sign-in checks the code that was sent.
                if (isEmpty(phone) || isEmpty(str(in, "smsCode"))) {
                    return fail("请输入手机号和验证码");
                }
                user = users.computeIfAbsent(phone, this::newUser);
                user.addProperty("token", UUID.randomUUID().toString());
                return ok(user);
            case "/api/access/numberAuthentication/login":
                user = byToken(str(in, "accessToken"));
                return user == null ? fail("登录已失效") : ok(user);
            case "/api/mine/user/info":
            case "/api/mine/userInfo/update":
            case "/Im/getIdentity":
                if (user == null) {
                    return fail("请先登录");
                }
                if (path.equals("/Im/getIdentity")) {
                    JsonObject identity = new JsonObject();
                    identity.addProperty("account", "im_" + str(user, "telephone"));
                    return ok(identity);
                }
                for (Map.Entry<String, JsonElement> field : in.entrySet()) {
                    if (!field.getKey().matches("id|token|telephone|isApprove")) {
                        user.add(field.getKey(), field.getValue());
                    }
                }
                return ok(user);
            case "/Im/distribute":
            case "/AfterSalesIm/distribute": {
                JsonArray agents = seed.getAsJsonArray("agents");
                return ok(agents.get(Math.floorMod(String.valueOf(phone).hashCode() + in.get("type").getAsInt(), agents.size())));
            }
            case "/Api/User/Regist":
            case "/Api/User/UpdatePwd":
                if (isEmpty(phone) || isEmpty(str(in, "password")) || isEmpty(str(in, "smsCode"))) {
                    return fail("请填写手机号、密码和验证码");
                }
                if (path.equals("/Api/User/Regist") == users.containsKey(phone)) {
                    return fail(users.containsKey(phone) ? "该手机号已注册" : "该手机号未注册");
                }
                passwords.put(phone, str(in, "password"));
                return ok(users.computeIfAbsent(phone, this::newUser));
            case "/Api/User/IsPhoneRegist":
                return users.containsKey(phone) ? ok(users.get(phone)) : fail("该手机号未注册");
            case "/imCoupon/receive/coupon": {
                JsonArray coupons = list("coupons", same(in, "type"));
                String key = str(in, "type") + "/" + str(in, "myPlatformId");
                if (coupons.size() == 0 || !grantedCoupons.add(key)) {
                    return fail(coupons.size() == 0 ? "没有该优惠券" : "您已领取过该优惠券");
                }
                JsonObject coupon = coupons.get(0).getAsJsonObject().deepCopy();
                coupon.addProperty("couponCode", "WD" + Integer.toHexString(key.hashCode()).toUpperCase());
                return ok(coupon);
            }
            default:
                // Every /images/ path gets one of the app's own mipmap pictures, chosen by the
                // path's hash, rather than the picture that path names on the shop's server.
                return path.startsWith("/images/") ? image(path) : fail("没有该接口：" + path).setResponseCode(404);
        }
    }

    JsonObject byToken(String token) {
        return users.values().stream().filter(u -> u.get("token").getAsString().equals(token)).findFirst().orElse(null);
    }

    JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("id", users.size() + 1);
        user.addProperty("userName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("telephone", phone);
        user.addProperty("isApprove", 0);
        user.addProperty("token", UUID.randomUUID().toString());
        return user;
    }

    /** Query values, form fields and JSON body fields of the request, in one object. */
    static JsonObject params(RecordedRequest request) {
        JsonObject in = new JsonObject();
        String body = request.getBody().clone().readUtf8();
        HttpUrl url = request.getRequestUrl();
        if (String.valueOf(request.getHeader("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
            url = url.newBuilder().encodedQuery(body).build();
        } else if (body.startsWith("{")) {
            in = JsonParser.parseString(body).getAsJsonObject();
        }
        for (String name : url.queryParameterNames()) {
            in.addProperty(name, url.queryParameter(name));
        }
        return in;
    }

    JsonArray list(String name, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        seed.getAsJsonArray(name).forEach(item -> {
            if (filter.test(item.getAsJsonObject())) {
                out.add(item);
            }
        });
        return out;
    }

    static Predicate<JsonObject> same(JsonObject in, String key) {
        return item -> String.valueOf(str(item, key)).equals(str(in, key));
    }

    static boolean contains(JsonObject item, String key, String words) {
        return isEmpty(words) || str(item, key).contains(words);
    }

    /** The goods sorted by field, highest first, then paged: {total, list}. */
    static JsonObject goodsPage(JsonArray goods, String field, JsonObject in) {
        List<JsonElement> sorted = new ArrayList<>();
        goods.forEach(sorted::add);
        sorted.sort(Comparator.comparingDouble(g -> -g.getAsJsonObject().get(field).getAsDouble()));
        JsonArray all = new JsonArray();
        sorted.forEach(all::add);
        JsonObject out = new JsonObject();
        out.addProperty("total", all.size());
        out.add("list", page(all, in));
        return out;
    }

    /** Page pageIndex (from 1) of pageSize items; all of them when no pageSize is asked. */
    static JsonArray page(JsonArray items, JsonObject in) {
        if (!in.has("pageSize")) {
            return items;
        }
        int size = in.get("pageSize").getAsInt();
        int from = (in.get("pageIndex").getAsInt() - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(items.size(), from + size); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static MockResponse ok(JsonElement data) {
        return reply(200, "ok", data);
    }

    static MockResponse fail(String msg) {
        return reply(500, msg, null);
    }

    static MockResponse reply(int code, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.add("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(out.toString());
    }

    /** One of the app's placeholder images (a GIF for a .gif path), picked by the path. */
    static MockResponse image(String path) {
        String[] art = new File("src/main/res/mipmap").list((dir, name) -> name.endsWith(path.endsWith(".gif") ? ".gif" : ".png"));
        Arrays.sort(art);
        try {
            return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get("src/main/res/mipmap", art[Math.floorMod(path.hashCode(), art.length)]))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
