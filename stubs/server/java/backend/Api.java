// Stand-in for the shop's backend (which can't be had), written for ShopHelper tests and tries.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import static backend.State.*;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One handler per RequestApi path, each computing its answer from the State and the request.
 * Codes: 0 ok, -200 no valid session, 9999 busy, 1000 bad request, 1001 login refused, 1002 wrong
 * SMS code, 1003 not allowed in the current state, 1004 not found.
 */
final class Api {
    static final int BAD = 1000, LOGIN = 1001, CODE = 1002, STATE = 1003, MISSING = 1004;
    private static final List<String> OPEN = Arrays.asList("common/login.do", "common/register.do",
            "common/smscode.do", "common/resetPassword.do", "help/license.do");
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    State state = new State();

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    Api() {
        account();
        store();
        cart();
        orders();
        people();
        finance();
    }

    void reset() {
        state = new State();
    }

    /** The envelope {code, message, session_id, data} for a path, or null when there is no such path. */
    JsonObject answer(String path, Req r, boolean busy) {
        Function<Req, Object> handler = routes.get(path);
        if (handler == null) {
            return null;
        }
        r.guider = state.find("guiders", "id", r.sessionId == null ? null : state.sessions.get(r.sessionId));
        int code = 0;
        Object data = null;
        if (busy) {
            code = 9999;
            r.msg = "服务器忙，请稍后重试";
        } else if (r.guider == null && !OPEN.contains(path)) {
            code = -200;
            r.msg = "登录过期，请重新登录";
        } else {
            try {
                data = handler.apply(r);
            } catch (Fail f) {
                code = f.code;
                r.msg = f.getMessage();
            }
        }
        return obj("code", code, "message", r.msg, "session_id", r.session != null ? r.session : r.guider != null ? r.sessionId : "", "data", data);
    }

    /** The link the guider's QR code carries, or null for an unknown guider. */
    String recommendLink(String base, String guiderId) {
        JsonObject g = state.find("guiders", "id", guiderId);
        return g == null ? null : base + "recommend?guider=" + s(g, "worker_id");
    }

    private void on(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
    }

    private static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    private static boolean phone(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static String done(Req r, String message) {
        r.msg = message;
        return null;
    }

    private static String gid(Req r) {
        return s(r.guider, "id");
    }

    private static boolean mine(Req r, JsonObject o) {
        return s(o, "guider_id").equals(gid(r));
    }

    /** The guider's row of a table, by the id in the named parameter. */
    private JsonObject own(Req r, String table, String param, String what) {
        JsonObject o = state.find(table, "id", r.need(param));
        if (o == null || !mine(r, o)) {
            throw fail(MISSING, what + "不存在");
        }
        return o;
    }

    private static List<JsonObject> rows(JsonObject o, String key) {
        List<JsonObject> rows = new ArrayList<>();
        o.getAsJsonArray(key).forEach(e -> rows.add(e.getAsJsonObject()));
        return rows;
    }

    private static <T> List<T> pageOf(Req r, List<JsonObject> rows, String typeParam, Function<JsonObject, T> view) {
        List<T> out = new ArrayList<>();
        page(rows, r.str("last_id"), r.num("cnt", 10), r.num(typeParam, 1)).forEach(o -> out.add(view.apply(o)));
        return out;
    }

    // ---- account ----

    private void account() {
        on("common/login.do", r -> {
            JsonObject g = state.find("guiders", "mobile", r.need("account"));
            if (g == null) {
                throw fail(LOGIN, "账号不存在");
            }
            if (!s(g, "password").equalsIgnoreCase(r.need("password"))) {
                throw fail(LOGIN, "密码错误");
            }
            r.session = UUID.randomUUID().toString().replace("-", "");
            state.sessions.put(r.session, s(g, "id"));
            r.msg = "登录成功";
            return obj("type", n(g, "type"));
        });
        on("common/smscode.do", r -> {
            String mobile = r.need("mobile");
            int type = r.num("type", 0);
            if (!phone(mobile) || type < 1 || type > 3) {
                throw fail(BAD, "手机号或验证码类型不正确");
            }
            boolean known = state.find("guiders", "mobile", mobile) != null;
            if (type == 1 && known) {
                throw fail(STATE, "该手机号已注册");
            }
            if (type == 3 && !known) {
                throw fail(MISSING, "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            state.codes.put(mobile + ":" + type, code);
            state.lastCode.put(mobile, code);
            // The code goes only to standard output; no SMS is sent, though the reply says one
            // was.
            System.out.println("SMS code for " + mobile + ": " + code);
            return done(r, "验证码已发送");
        });
        on("common/register.do", r -> {
            String mobile = r.need("mobile"), password = r.need("password"), area = r.need("area_id");
            if (!phone(mobile)) {
                throw fail(BAD, "手机号格式不正确");
            }
            if (state.find("guiders", "mobile", mobile) != null) {
                throw fail(STATE, "该手机号已注册");
            }
            useCode(mobile, 1, r.need("sms_code"));
            String id = state.newId("guiders");
            state.table("guiders").add(obj("id", id, "type", 0, "mobile", mobile, "password", password,
                    "nick_name", "导购" + mobile.substring(7), "email", "", "gender", 0, "avatar", "",
                    "worker_id", "TG" + (1000 + Integer.parseInt(id)), "area_id", area, "cert", obj("cert_state", 0),
                    "bank_account", "", "bank_name", "", "bank_account_name", "", "balance", "0.00"));
            return done(r, "注册成功，请登录");
        });
        on("common/resetPassword.do", r -> {
            String mobile = r.need("mobile"), password = r.need("new_password");
            JsonObject g = state.find("guiders", "mobile", mobile);
            if (g == null) {
                throw fail(MISSING, "该手机号未注册");
            }
            useCode(mobile, 3, r.need("check_code"));
            g.addProperty("password", password);
            return done(r, "密码已重置，请用新密码登录");
        });
        on("common/setPassword.do", r -> {
            String password = r.need("new_password");
            if (!s(r.guider, "mobile").equals(r.need("mobile"))) {
                throw fail(BAD, "手机号与当前账号不符");
            }
            if (!s(r.guider, "password").equalsIgnoreCase(md5(r.need("old_password")))) {
                throw fail(LOGIN, "原密码错误");
            }
            r.guider.addProperty("password", password);
            return done(r, "密码修改成功");
        });
        on("common/updateMobile.do", r -> {
            String mobile = r.need("mobile");
            if (!phone(mobile)) {
                throw fail(BAD, "手机号格式不正确");
            }
            if (state.find("guiders", "mobile", mobile) != null) {
                throw fail(STATE, "该手机号已注册");
            }
            useCode(mobile, 2, r.need("check_code"));
            r.guider.addProperty("mobile", mobile);
            state.sessions.values().removeIf(gid(r)::equals);
            return done(r, "手机号已更换，请重新登录");
        });
        on("common/profile.do", r -> obj("nick_name", s(r.guider, "nick_name"), "email", s(r.guider, "email"),
                "gender", n(r.guider, "gender"), "avatar_url", url(r.base, s(r.guider, "avatar")),
                "worker_id", s(r.guider, "worker_id"), "cert_state", n(r.guider.getAsJsonObject("cert"), "cert_state")));
        on("common/setProfile.do", r -> {
            JsonObject g = r.guider;
            int gender = r.num("gender", n(g, "gender"));
            if (gender != 0 && gender != 1 && gender != 3) {
                throw fail(BAD, "性别不正确");
            }
            String avatar = r.str("avatar") == null ? s(g, "avatar") : upload(r.str("avatar"));
            g.addProperty("gender", gender);
            g.addProperty("avatar", avatar);
            g.addProperty("nick_name", r.str("nick_name", s(g, "nick_name")));
            g.addProperty("email", r.str("email", s(g, "email")));
            return done(r, "保存成功");
        });
        on("fileupload/upload.do", r -> {
            byte[] file = r.files.get("file");
            if (file == null) {
                throw fail(BAD, "缺少文件");
            }
            String original = r.fileNames.get("file");
            String name = System.currentTimeMillis() + "_" + state.files.size()
                    + (original.contains(".") ? original.substring(original.lastIndexOf('.')).toLowerCase() : "");
            state.files.put(name, file);
            r.msg = "上传成功";
            return obj("file_name", name);
        });
        on("common/getCert.do", r -> {
            JsonObject c = r.guider.getAsJsonObject("cert");
            return obj("name", s(c, "name"), "cert_state", n(c, "cert_state"), "approve_remark", s(c, "approve_remark"),
                    "id_file_frontal_url", url(r.base, s(c, "id_file_frontal")), "id_file_back_url", url(r.base, s(c, "id_file_back")),
                    "id_no", s(c, "id_no"));
        });
        on("common/updateCert.do", r -> {
            JsonObject c = r.guider.getAsJsonObject("cert");
            if (n(c, "cert_state") == 2 || n(c, "cert_state") == 3) {
                throw fail(STATE, "认证审核中或已通过，不能修改");
            }
            String front = r.str("id_file_frontal") == null ? s(c, "id_file_frontal") : upload(r.str("id_file_frontal"));
            String back = r.str("id_file_back") == null ? s(c, "id_file_back") : upload(r.str("id_file_back"));
            String no = r.str("id_no", s(c, "id_no")), name = r.str("real_name", s(c, "name"));
            if (front.isEmpty() || back.isEmpty() || no.isEmpty() || name.isEmpty()) {
                throw fail(BAD, "请填写姓名、身份证号并上传身份证正反面照片");
            }
            r.guider.add("cert", obj("name", name, "cert_state", 2, "approve_remark", "", "id_file_frontal", front,
                    "id_file_back", back, "id_no", no));
            return done(r, "提交成功，请等待审核");
        });
        on("help/license.do", r -> obj("content", s(state.root, "protocol")));
    }

    private void useCode(String mobile, int type, String code) {
        if (!code.equals(state.codes.get(mobile + ":" + type))) {
            throw fail(CODE, "验证码错误");
        }
        state.codes.remove(mobile + ":" + type);
    }

    /** The stored path of an uploaded file. */
    private String upload(String fileName) {
        if (!state.files.containsKey(fileName)) {
            throw fail(MISSING, "文件不存在：" + fileName);
        }
        return "files/" + fileName;
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- shop and carts ----

    private void store() {
        on("store/info.do", r -> {
            JsonObject shop = state.root.getAsJsonObject("shop");
            return obj("logo", url(r.base, s(shop, "logo")), "name", s(shop, "name"), "address", s(shop, "address"),
                    "category_list", shop.get("category_list"));
        });
        // group "0" (默认) holds the products in no category
        on("store/spus.do", r -> products(r, o -> s(o, "category_id").equals("0".equals(r.need("groupid")) ? "" : r.need("groupid"))));
        on("store/search.do", r -> products(r, o -> s(o, "name").toLowerCase().contains(r.need("name").toLowerCase())));
    }

    private JsonObject products(Req r, Predicate<JsonObject> test) {
        int page = Math.max(1, r.num("page", 1)), cnt = Math.max(0, r.num("cnt", 10));
        List<JsonObject> rows = state.where("spus", test);
        rows = rows.subList(Math.min(rows.size(), (page - 1) * cnt), Math.min(rows.size(), page * cnt));
        return obj("spus_list", array(rows, o -> {
            JsonObject spu = copy(o, "id", "name", "img", "price", "promote_price", "skus");
            spu.addProperty("img", url(r.base, s(o, "img")));
            if (spu.has("skus")) {
                rows(spu, "skus").forEach(k -> k.addProperty("img", url(r.base, s(k, "img"))));
            }
            return spu;
        }));
    }

    private void cart() {
        on("cart/getActive.do", r -> {
            List<JsonObject> active = state.where("carts", c -> mine(r, c) && n(c, "state") == 1);
            return active.isEmpty() ? null : cartDetail(r, active.get(0));
        });
        on("cart/new.do", r -> {
            String mobile = r.str("mobile", "");
            if (!mobile.isEmpty() && !phone(mobile)) {
                throw fail(BAD, "手机号格式不正确");
            }
            state.where("carts", c -> mine(r, c)).forEach(c -> c.addProperty("state", 0));
            String id = state.newId("carts");
            state.table("carts").add(obj("id", id, "guider_id", gid(r), "sn", "GW" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id,
                    "gmt_create", now(), "mobile", mobile, "state", 1, "sent_to", "", "spus_list", new JsonArray()));
            r.msg = "购物车已创建";
            return obj("id", id);
        });
        on("cart/update.do", r -> {
            JsonObject c = own(r, "carts", "cart_id", "购物车");
            int act = r.num("act", 0), cnt = r.num("cnt", 0);
            if (act == 4) {
                c.add("spus_list", new JsonArray());
                return done(r, "购物车已清空");
            }
            if (act < 1 || act > 3) {
                throw fail(BAD, "未知操作");
            }
            JsonObject spu = state.find("spus", "id", r.need("spu_id"));
            if (spu == null) {
                throw fail(MISSING, "商品不存在");
            }
            String skuId = sku(r.str("sku_id"));
            List<JsonObject> skus = spu.has("skus") ? rows(spu, "skus") : new ArrayList<>();
            JsonObject sku = skus.stream().filter(k -> s(k, "sku_id").equals(skuId)).findFirst().orElse(null);
            if (skus.isEmpty() ? !skuId.isEmpty() : sku == null) {
                throw fail(MISSING, "商品规格不存在");
            }
            JsonObject line = line(c, s(spu, "id"), skuId);
            if (line == null && act == 2) {
                throw fail(MISSING, "购物车中没有该商品");
            }
            if (line == null) {
                line = newLine(spu, sku);
                c.getAsJsonArray("spus_list").add(line);
            }
            int next = act == 1 ? n(line, "cnt") + 1 : act == 2 ? n(line, "cnt") - 1 : cnt;
            if (next > 0) {
                line.addProperty("cnt", next);
            } else {
                c.getAsJsonArray("spus_list").remove(line);
            }
            return done(r, "购物车已更新");
        });
        on("cart/launch.do", r -> {
            JsonObject c = own(r, "carts", "cart_id", "购物车");
            String mobile = r.need("mobile");
            if (!phone(mobile)) {
                throw fail(BAD, "手机号格式不正确");
            }
            if (c.getAsJsonArray("spus_list").size() == 0) {
                throw fail(STATE, "购物车是空的");
            }
            c.addProperty("sent_to", mobile);
            c.addProperty("mobile", mobile);
            c.addProperty("state", 0);
            return done(r, "购物车已发送至 " + mobile);
        });
        on("cart/list.do", r -> obj("inventory_list", pageOf(r, state.where("carts", c -> mine(r, c)), "type", c -> {
            long cnt = 0, price = 0;
            for (JsonObject l : rows(c, "spus_list")) {
                cnt += n(l, "cnt");
                price += (long) n(l, "cnt") * n(l, "price");
            }
            return obj("id", s(c, "id"), "member_name", memberName(c), "sn", s(c, "sn"), "gmt_create", s(c, "gmt_create"),
                    "cnt", cnt, "price", price, "state", n(c, "state"));
        })));
        on("cart/details.do", r -> cartDetail(r, own(r, "carts", "cart_id", "购物车")));
        on("cart/active.do", r -> {
            JsonObject c = own(r, "carts", "cart_id", "购物车");
            state.where("carts", x -> mine(r, x)).forEach(x -> x.addProperty("state", x == c ? 1 : 0));
            return done(r, "购物车已激活");
        });
        on("cart/delete.do", r -> {
            state.table("carts").remove(own(r, "carts", "cart_id", "购物车"));
            return done(r, "购物车已删除");
        });
        on("cart/batchRemoveCartOrderProduct.do", r -> {
            JsonObject c = own(r, "carts", "cart_id", "购物车");
            for (JsonElement e : GSON.fromJson(r.need("productListJson"), JsonArray.class)) {
                JsonObject line = line(c, s(e.getAsJsonObject(), "spu_id"), sku(s(e.getAsJsonObject(), "sku_id")));
                if (line != null) {
                    c.getAsJsonArray("spus_list").remove(line);
                }
            }
            return done(r, "商品已删除");
        });
    }

    /** A line without SKUs has no sku_id; the app may send none, "" or "0" for it. */
    private static String sku(String id) {
        return id == null || "0".equals(id) ? "" : id;
    }

    private static JsonObject line(JsonObject cart, String spuId, String skuId) {
        return rows(cart, "spus_list").stream().filter(l -> s(l, "spu_id").equals(spuId) && s(l, "sku_id").equals(skuId))
                .findFirst().orElse(null);
    }

    /** A new cart line: names, picture and the final price (SKU's if it has one) as they are now. */
    private static JsonObject newLine(JsonObject spu, JsonObject sku) {
        StringBuilder name = new StringBuilder();
        for (int i = 1; sku != null && sku.has("prop_name" + i); i++) {
            name.append(s(sku, "prop_name" + i)).append(':').append(s(sku, "prop_value" + i)).append(';');
        }
        JsonObject priced = sku != null && finalPrice(sku) != 0 ? sku : spu;
        return obj("spu_id", s(spu, "id"), "sku_id", sku == null ? null : s(sku, "sku_id"), "spu_name", s(spu, "name"),
                "sku_name", sku == null ? null : name.toString(), "pic", s(spu, "img"), "price", finalPrice(priced), "cnt", 0);
    }

    private static int finalPrice(JsonObject o) {
        return n(o, "promote_price") != 0 ? n(o, "promote_price") : n(o, "price");
    }

    private String memberName(JsonObject cart) {
        JsonObject m = state.find("members", "mobile", s(cart, "mobile"));
        return m != null ? s(m, "name") : s(cart, "mobile");
    }

    private JsonObject cartDetail(Req r, JsonObject c) {
        JsonObject m = state.find("members", "mobile", s(c, "mobile"));
        return obj("id", s(c, "id"), "member_name", memberName(c), "mobile", s(c, "mobile").isEmpty() ? null : s(c, "mobile"),
                "member_avatar", url(r.base, s(m, "avatar_url")), "gmt_create", s(c, "gmt_create"), "state", n(c, "state"),
                "spus_list", array(rows(c, "spus_list"), l -> {
                    JsonObject line = l.deepCopy();
                    line.addProperty("pic", url(r.base, s(l, "pic")));
                    return line;
                }));
    }

    // ---- orders ----

    /** Orders the guider serves, or of members the guider developed. */
    private List<JsonObject> orders(Req r, Predicate<JsonObject> test) {
        return state.where("orders", o -> test.test(o) && (mine(r, o)
                || s(state.find("members", "id", s(o, "member_id")), "developer").equals(gid(r))));
    }

    /** An order the guider may see, or (served) may also act on. */
    private JsonObject order(Req r, boolean served) {
        String id = r.need("order_id");
        List<JsonObject> found = orders(r, o -> s(o, "id").equals(id) && (!served || mine(r, o)));
        if (found.isEmpty()) {
            throw fail(MISSING, "订单不存在");
        }
        return found.get(0);
    }

    private JsonObject orderJson(Req r, JsonObject o) {
        JsonObject m = state.find("members", "id", s(o, "member_id"));
        int cnt = 0;
        JsonArray goods = new JsonArray();
        for (JsonObject g : rows(o, "goods_list")) {
            cnt += n(g, "cnt");
            JsonObject item = g.deepCopy();
            item.addProperty("img_url", url(r.base, s(g, "img_url")));
            goods.add(item);
        }
        return obj("id", s(o, "id"), "order_no", s(o, "order_no"), "gmt_create", s(o, "gmt_create"),
                "member_name", s(m, "name"), "member_mobile", s(m, "mobile"), "member_address", s(m, "address"),
                "member_avatar", url(r.base, s(m, "avatar_url")), "member_register_time", s(m, "gmt_create"),
                "state", n(o, "state"), "service_state", n(o, "service_state"), "amount", n(o, "amount"), "cnt", cnt,
                "goods_list", goods);
    }

    /** Moves an order in service state svc (and state st, any if -1) on by setting key to value. */
    private Object step(Req r, int svc, int st, String key, int value, String message) {
        JsonObject o = order(r, true);
        if (n(o, "service_state") != svc || st >= 0 && n(o, "state") != st) {
            throw fail(STATE, "订单当前状态不能执行此操作");
        }
        o.addProperty(key, value);
        return done(r, message);
    }

    private void orders() {
        on("order/list.do", r -> {
            // absent, 0 or 50 all; 51 after-sale; 52-55 unpaid, to stock up, to ship, shipped; 1-10 that state
            int f = r.num("state", 0);
            if (f != 0 && (f < 1 || f > 10) && (f < 50 || f > 55)) {
                throw fail(BAD, "订单状态不正确");
            }
            Predicate<JsonObject> test = o -> f == 0 || f == 50 || (f == 51 ? n(o, "service_state") != 0
                    : f > 51 ? n(o, "service_state") == 0 && n(o, "state") == new int[]{1, 3, 4, 5}[f - 52] : n(o, "state") == f);
            // no refresh type here: last_id always asks for older orders
            return obj("order_info_list", pageOf(r, orders(r, test), "none", o -> orderJson(r, o)));
        });
        on("order/details.do", r -> orderJson(r, order(r, false)));
        on("order/confirmStockUp.do", r -> step(r, 0, 3, "state", 4, "已确认备货"));
        on("order/confirmShipping.do", r -> step(r, 0, 4, "state", 5, "已确认发货"));
        on("order/confirmArrived.do", r -> step(r, 0, 5, "state", 6, "已确认送达"));
        on("order/confirmReturn.do", r -> step(r, 1, -1, "service_state", 2, "已同意退货"));
        on("order/confirmRefund.do", r -> {
            step(r, 2, -1, "service_state", 3, "已确认退款");
            order(r, true).addProperty("refund_remark", r.str("remark", ""));
            return null;
        });
        on("order/modifyOrderPrice.do", r -> {
            int price = r.num("newPrice", 0);
            if (price <= 0) {
                throw fail(BAD, "价格不正确");
            }
            return step(r, 0, 1, "amount", price, "价格已修改");
        });
        on("order/cancel.do", r -> {
            JsonObject o = order(r, true);
            int st = n(o, "state");
            if (n(o, "service_state") != 0 || st != 3 && st != 4 && st < 8) {
                throw fail(STATE, "订单当前状态不能取消");
            }
            o.addProperty("state", 2);
            o.addProperty("cancel_remark", r.str("remark", ""));
            return done(r, "订单已取消");
        });
        on("order/getComment.do", r -> {
            JsonObject o = order(r, false);
            if (n(o, "state") < 8 || s(o, "comment").isEmpty()) {
                throw fail(MISSING, "该订单暂无评价");
            }
            return obj("comment", s(o, "comment"));
        });
    }

    // ---- members, appointments, messages, home ----

    private void people() {
        on("member/list.do", r -> {
            String link = r.num("type", 0) == 1 ? "server" : "developer";
            return obj("member_list", pageOf(r, state.where("members", m -> s(m, link).equals(gid(r))), "refresh_type",
                    m -> obj("id", s(m, "id"), "name", s(m, "name"), "avatar_url", url(r.base, s(m, "avatar_url")),
                            "gmt_create", s(m, "gmt_create"), "order_count", orders(r, o -> s(o, "member_id").equals(s(m, "id"))).size())));
        });
        on("member/listOrder.do", r -> {
            JsonObject m = state.find("members", "id", r.need("member_id"));
            if (m == null || !s(m, "developer").equals(gid(r)) && !s(m, "server").equals(gid(r))) {
                throw fail(MISSING, "会员不存在");
            }
            return obj("member_order_list", pageOf(r, orders(r, o -> s(o, "member_id").equals(s(m, "id"))), "refresh_type",
                    o -> copy(o, "id", "order_no", "gmt_create", "amount", "state")));
        });
        // state 0: open (0 submitted, 1 arranged); 1: history (2 done .. 6 timed out)
        on("appointment/list.do", r -> obj("appointment_list", pageOf(r, state.where("appointments",
                a -> mine(r, a) && (n(a, "state") > 1) == (r.num("state", 0) == 1)), "type", a -> appointment(r, a))));
        on("appointment/details.do", r -> {
            JsonObject a = own(r, "appointments", "id", "预约");
            JsonObject d = appointment(r, a);
            d.addProperty("comment", s(a, "comment"));
            d.add("rate", a.get("rate"));
            return d;
        });
        on("appointment/close.do", r -> {
            JsonObject a = own(r, "appointments", "id", "预约");
            int reason = r.num("reason", 0);
            if (reason != 1 && reason != 2) {
                throw fail(BAD, "关闭原因不正确");
            }
            if (n(a, "state") > 1) {
                throw fail(STATE, "该预约已结束");
            }
            a.addProperty("state", reason == 2 ? 2 : 3);
            a.addProperty("remark", r.str("remark", ""));
            return done(r, reason == 2 ? "预约已完成" : "已记录客户未到店");
        });
        on("message/list.do", r -> obj("message_list", pageOf(r, state.where("messages",
                m -> mine(r, m) && n(m, "state") == r.num("state", 0)), "type", Api::message)));
        on("message/read.do", r -> {
            own(r, "messages", "message_id", "消息").addProperty("state", 1);
            return done(r, "消息已读");
        });
        on("message/delete.do", r -> {
            state.table("messages").remove(own(r, "messages", "message_id", "消息"));
            return done(r, "消息已删除");
        });
        on("common/summary.do", r -> obj("amount", s(r.guider, "balance"),
                "appoint_cnt", state.where("appointments", a -> mine(r, a) && n(a, "state") <= 1).size(),
                "order_to_be_delivered", orders(r, o -> n(o, "service_state") == 0 && n(o, "state") == 3).size(),
                "order_to_be_paid", orders(r, o -> n(o, "service_state") == 0 && n(o, "state") == 1).size(),
                "recommend_qr_url", r.base + "qr/" + gid(r) + ".png",
                "message", array(page(state.where("messages", m -> mine(r, m) && n(m, "state") == 0), null, 5, 1), Api::message)));
    }

    private JsonObject appointment(Req r, JsonObject a) {
        JsonObject m = state.find("members", "id", s(a, "member_id"));
        return obj("id", s(a, "id"), "name", s(m, "name"), "gmt_appoint", s(a, "gmt_appoint"), "mobile", s(m, "mobile"),
                "avatar_url", url(r.base, s(m, "avatar_url")), "state", n(a, "state"));
    }

    private static JsonObject message(JsonObject m) {
        return copy(m, "id", "message_type", "message_content", "message_time", "state", "object_id");
    }

    // ---- finance ----

    private void finance() {
        on("finance/general.do", r -> {
            List<JsonObject> checks = state.where("checks", c -> mine(r, c));
            JsonObject g = r.guider;
            return obj("balance", s(g, "balance"), "bank_account", s(g, "bank_account"), "bank_name", s(g, "bank_name"),
                    "bank_account_name", s(g, "bank_account_name"),
                    "check_list", checks.isEmpty() ? null : array(page(checks, null, 3, 1), Api::check),
                    "order_not_close", orders(r, o -> n(o, "state") != 2 && n(o, "state") != 10).size());
        });
        on("finance/listCheck.do", r -> array(page(state.where("checks", c -> mine(r, c)), null, Integer.MAX_VALUE, 1), Api::check));
        on("finance/getCheck.do", r -> {
            JsonObject c = own(r, "checks", "check_id", "对账单");
            JsonObject d = copy(check(c), "sn", "time", "amount", "state");
            d.add("push_money_list", array(rows(c, "orders"), p -> {
                JsonObject o = state.find("orders", "id", s(p, "order_id"));
                return obj("order_id", Integer.parseInt(s(p, "order_id")), "order_time", s(o, "gmt_create"),
                        "order_amount", money(n(o, "amount")), "order_benifit", money(n(p, "benifit")));
            }));
            return d;
        });
        on("finance/approveCheck.do", r -> {
            JsonObject c = own(r, "checks", "check_id", "对账单");
            if (n(c, "state") == 1) {
                throw fail(STATE, "该对账单已确认");
            }
            c.addProperty("state", 1);
            c.addProperty("settle_time", now());
            r.guider.addProperty("balance", money(cents(s(r.guider, "balance")) + cents(s(check(c), "amount"))));
            r.msg = "对账单已确认";
            return r.msg;
        });
        on("finance/submitIssue.do", r -> {
            JsonObject body = GSON.fromJson(r.body, JsonObject.class);
            JsonObject c = state.find("checks", "id", s(body, "check_id"));
            if (c == null || !mine(r, c)) {
                throw fail(MISSING, "对账单不存在");
            }
            JsonArray orders = body.has("orders") ? body.getAsJsonArray("orders") : new JsonArray();
            for (JsonElement o : orders) {
                if (rows(c, "orders").stream().noneMatch(p -> s(p, "order_id").equals(o.getAsString()))) {
                    throw fail(BAD, "订单 " + o.getAsString() + " 不在该对账单中");
                }
            }
            c.getAsJsonArray("issues").add(obj("remark", s(body, "remark"), "orders", orders, "time", now()));
            r.msg = "问题已提交，我们会尽快核实";
            return r.msg;
        });
        on("finance/saveBankInfo.do", r -> {
            String no = r.need("accountNo"), bank = r.need("bankName"), name = r.need("accountName");
            if (!no.matches("\\d{16,19}")) {
                throw fail(BAD, "银行卡号不正确");
            }
            r.guider.addProperty("bank_account", no);
            r.guider.addProperty("bank_name", bank);
            r.guider.addProperty("bank_account_name", name);
            return done(r, "保存成功");
        });
    }

    /** A check as FinanceCheck: its amount is the sum of its orders' push money, as display text. */
    private static JsonObject check(JsonObject c) {
        long sum = 0;
        for (JsonObject p : rows(c, "orders")) {
            sum += n(p, "benifit");
        }
        return obj("id", s(c, "id"), "type", n(c, "type"), "sn", s(c, "sn"), "time", s(c, "time"), "amount", money(sum),
                "state", n(c, "state"), "settle_time", s(c, "settle_time"));
    }
}
