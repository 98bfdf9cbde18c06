// Stands in for the shop's HTTP API (the /api/v1/... paths the app's Retrofit interfaces call),
// which can't be had here: a small working server on localhost, JDK HttpServer + Gson, with
// in-memory state seeded from shop-data.json (class-path resource /shopserver/shop-data.json).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class ShopServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject data;
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();      // mobile -> account
    private final Map<String, String> tokens = new HashMap<>();         // token -> mobile
    private final Map<String, String> outbox = new HashMap<>();         // mobile -> last code sent
    private final Map<String, String> resets = new HashMap<>();         // pending reset code -> mobile
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    /** A refusal: the HTTP code and a message body. */
    private static class Refused extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private ShopServer(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                ShopServer.class.getResourceAsStream("/shopserver/shop-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement p : data.getAsJsonArray("products")) {
            products.put(p.getAsJsonObject().get("id").getAsInt(), p.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("shop server did not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String smsCode(String mobile) {
        return outbox.get(mobile);
    }

    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized List<JsonObject> addresses() {
        return new ArrayList<>(addresses);
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server: " + s.baseUrl());
    }

    // ---- HTTP plumbing

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] in = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getRawPath();
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (!path.startsWith("/api/v1/")) {
                throw new Refused(404, "not found");
            }
            String[] parts = path.substring(8).split("/", 2);
            String arg = parts.length > 1 ? URLDecoder.decode(parts[1].replace("+", "%2B"), StandardCharsets.UTF_8) : "";
            if (parts[0].equals("photo")) {
                out = png(arg);
                type = "image/png";
            } else {
                out = GSON.toJson(route(ex, parts[0], arg, in)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refused r) {
            code = r.code;
            out = GSON.toJson(message(r.code, r.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 400;
            out = GSON.toJson(message(400, "bad request: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("shop server: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject message(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The mobile of the "Bearer TOKEN" in the Authorization header; 401 when missing or unknown. */
    private String user(HttpExchange ex) throws Refused {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String mobile = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (mobile == null) {
            throw new Refused(401, "Unauthenticated.");
        }
        return mobile;
    }

    /** Fields of a multipart/form-data body, by part name. */
    private static Map<String, String> multipart(HttpExchange ex, byte[] body) throws Refused {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        int b = ct == null ? -1 : ct.indexOf("boundary=");
        if (b < 0) {
            throw new Refused(400, "multipart/form-data expected");
        }
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so the values can be turned back into UTF-8 bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new LinkedHashMap<>();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            fields.put(new String(key.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                    new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** A plain placeholder PNG, its colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.95f));
        g.fillRect(0, 0, 240, 240);
        g.setColor(Color.WHITE);
        g.fillOval(60, 60, 120, 120);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }

    private String photoUrl(HttpExchange ex, String name) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/api/v1/photo/" + name + ".png";
    }

    private String newCode(String mobile) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        outbox.put(mobile, code);
        System.out.println("shop server: SMS to " + mobile + ": code " + code);
        return code;
    }

    // ---- routes

    private Object route(HttpExchange ex, String name, String arg, byte[] body) throws Refused {
        switch (name) {
            case "register": return register(json(body));
            case "otp": return otp(json(body));
            case "login": return login(json(body));
            case "send-forgotpass-sms": return forgotPass(json(body));
            case "changepass": return changePass(json(body));
            case "main-page": return mainPage(ex);
            case "new-products": return cards(ex, sorted(Comparator.comparingInt(p -> -p.get("id").getAsInt())));
            case "best-sell-products": return cards(ex, sorted(Comparator.comparingInt(p -> -p.get("sold").getAsInt())));
            case "best-price-products": return cards(ex, sorted(Comparator.comparingInt(ShopServer::percentOff).reversed())
                    .stream().filter(p -> p.has("discount_price")).collect(Collectors.toList()));
            case "categories": return categories();
            case "categories-child": return categoryChildren(arg);
            case "category-products": return categoryProducts(ex, arg);
            case "product": return product(ex, arg);
            case "searchword": return search(ex, arg);
            case "products": return cartProducts(ex, json(body));
            case "get-all-address": return addressesOf(user(ex));
            case "add-address-new": return addAddress(user(ex), multipart(ex, body));
            case "ostan": user(ex); return ostans();
            case "shahr": user(ex); return cities(arg);
            case "sendmethod": user(ex); return sendMethods();
            case "add-order-new": return addOrder(user(ex), json(body));
            default: throw new Refused(404, "not found");
        }
    }

    // ---- accounts

    private JsonObject register(JsonObject in) throws Refused {
        String mobile = str(in, "mobile");
        if (mobile.isEmpty() || str(in, "password").isEmpty()) {
            throw new Refused(422, "mobile and password are required");
        }
        JsonObject old = users.get(mobile);
        if (old != null && old.get("verified").getAsBoolean()) {
            throw new Refused(422, "این شماره موبایل قبلا ثبت شده است");
        }
        JsonObject user = in.deepCopy();
        user.addProperty("verified", false);
        user.addProperty("code", newCode(mobile));
        users.put(mobile, user);
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        JsonArray msg = new JsonArray();
        msg.add("کد تایید به شماره " + mobile + " ارسال شد");
        out.add("message", msg);
        return out;
    }

    private JsonObject otp(JsonObject in) throws Refused {
        String mobile = str(in, "mobile");
        JsonObject user = users.get(mobile);
        if (user == null || !user.has("code") || !str(in, "otp").equals(str(user, "code"))) {
            throw new Refused(422, "کد تایید اشتباه است");
        }
        user.addProperty("verified", true);
        user.remove("code");
        return message(200, "حساب کاربری تایید شد");
    }

    private JsonObject login(JsonObject in) {
        JsonObject user = users.get(str(in, "username"));
        if (user == null || !user.get("verified").getAsBoolean() || !str(user, "password").equals(str(in, "password"))) {
            return message(401, "نام کاربری یا رمز عبور اشتباه است");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(in, "username"));
        JsonObject out = new JsonObject();
        out.addProperty("access_token", token);
        out.addProperty("token_type", "Bearer");
        return out;
    }

    private JsonObject forgotPass(JsonObject in) throws Refused {
        String mobile = str(in, "username");
        if (!users.containsKey(mobile)) {
            throw new Refused(404, "این شماره موبایل ثبت نشده است");
        }
        resets.put(newCode(mobile), mobile);
        return message(200, "کد تایید به شماره " + mobile + " ارسال شد");
    }

    private JsonObject changePass(JsonObject in) throws Refused {
        String mobile = resets.get(str(in, "otp"));
        if (mobile == null || str(in, "pass1").isEmpty()) {
            throw new Refused(422, "کد تایید اشتباه است");
        }
        resets.remove(str(in, "otp"));
        users.get(mobile).addProperty("password", str(in, "pass1"));
        users.get(mobile).addProperty("verified", true);
        return message(200, "رمز عبور تغییر کرد");
    }

    // ---- catalogue

    private static int percentOff(JsonObject p) {
        return p.has("discount_price") ? 100 - p.get("discount_price").getAsInt() * 100 / p.get("price").getAsInt() : 0;
    }

    private List<JsonObject> sorted(Comparator<JsonObject> order) {
        return products.values().stream().sorted(order).collect(Collectors.toList());
    }

    private JsonArray photos(HttpExchange ex, JsonObject p) {
        JsonArray out = new JsonArray();
        for (int i = 1; i <= p.get("photos").getAsInt(); i++) {
            JsonObject photo = new JsonObject();
            photo.addProperty("path", photoUrl(ex, "p" + p.get("id") + "-" + i));
            out.add(photo);
        }
        return out;
    }

    /** A product card: id, title, price, discount_price (when there is one), photos. */
    private JsonObject card(HttpExchange ex, JsonObject p) {
        JsonObject c = new JsonObject();
        for (String key : new String[] {"id", "title", "price", "discount_price"}) {
            if (p.has(key)) {
                c.add(key, p.get(key));
            }
        }
        c.add("photos", photos(ex, p));
        return c;
    }

    private JsonArray cards(HttpExchange ex, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(p -> out.add(card(ex, p)));
        return out;
    }

    private JsonObject category(int id) throws Refused {
        for (JsonElement top : data.getAsJsonArray("categories")) {
            if (top.getAsJsonObject().get("id").getAsInt() == id) {
                return top.getAsJsonObject();
            }
            for (JsonElement child : top.getAsJsonObject().getAsJsonArray("children")) {
                if (child.getAsJsonObject().get("id").getAsInt() == id) {
                    return child.getAsJsonObject();
                }
            }
        }
        throw new Refused(404, "category " + id + " not found");
    }

    private JsonObject mainPage(HttpExchange ex) {
        JsonArray cats = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject o = new JsonObject();
            o.add("id", c.getAsJsonObject().get("id"));
            o.add("name", c.getAsJsonObject().get("name"));
            o.addProperty("pic", photoUrl(ex, "cat" + o.get("id")));
            cats.add(o);
        }
        JsonArray sliders = new JsonArray();
        JsonArray titles = data.getAsJsonArray("sliders");
        for (int i = 0; i < titles.size(); i++) {
            JsonObject s = new JsonObject();
            s.addProperty("id", i + 1);
            s.add("title", titles.get(i));
            JsonObject photo = new JsonObject();
            photo.addProperty("path", photoUrl(ex, "slider" + (i + 1)));
            s.add("photo", photo);
            sliders.add(s);
        }
        JsonObject out = new JsonObject();
        out.add("categories", cats);
        out.add("sliders", sliders);
        return out;
    }

    private JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject o = c.getAsJsonObject().deepCopy();
            o.remove("children");
            out.add(o);
        }
        return out;
    }

    private JsonObject categoryChildren(String id) throws Refused {
        JsonObject c = category(Integer.parseInt(id)).deepCopy();
        if (!c.has("children")) {
            c.add("children", new JsonArray());
        }
        JsonObject out = new JsonObject();
        out.add("data", c);
        return out;
    }

    private static List<Integer> ids(Map<String, String> query, String key) {
        String v = query.get(key);
        return v == null || v.isEmpty() ? null
                : Arrays.stream(v.split(",")).map(x -> Integer.valueOf(x.trim())).collect(Collectors.toList());
    }

    /** Products of a category (a top category takes its children's), filtered by the query. */
    private JsonObject categoryProducts(HttpExchange ex, String id) throws Refused {
        JsonObject cat = category(Integer.parseInt(id));
        List<Integer> catIds = new ArrayList<>(List.of(cat.get("id").getAsInt()));
        if (cat.has("children")) {
            cat.getAsJsonArray("children").forEach(c -> catIds.add(c.getAsJsonObject().get("id").getAsInt()));
        }
        List<JsonObject> inCat = products.values().stream()
                .filter(p -> catIds.contains(p.get("category").getAsInt())).collect(Collectors.toList());

        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        List<Integer> brands = ids(query, "brand-filter");
        List<Integer> countries = ids(query, "country-filter");
        Predicate<JsonObject> keep = p -> (brands == null || brands.contains(p.get("brand").getAsInt()))
                && (countries == null || countries.contains(p.get("country").getAsInt()));
        if (query.containsKey("price-range")) {
            String[] range = query.get("price-range").split("-");
            int min = Integer.parseInt(range[0].trim());
            int max = Integer.parseInt(range[1].trim());
            keep = keep.and(p -> p.get("price").getAsInt() >= min && p.get("price").getAsInt() <= max);
        }

        JsonArray list = new JsonArray();
        inCat.stream().filter(keep).forEach(p -> {
            JsonObject c = card(ex, p);
            c.addProperty("price", p.get("price").getAsString());
            list.add(c);
        });
        JsonObject prods = new JsonObject();
        prods.add("data", list);
        JsonObject countryList = new JsonObject();
        countryList.add("attributesValue", used(inCat, "country", data.getAsJsonArray("countries")));
        JsonObject out = new JsonObject();
        out.add("products", prods);
        out.add("brands", used(inCat, "brand", data.getAsJsonArray("brands")));
        out.add("countries", countryList);
        return out;
    }

    /** The items of the list whose ids some of the products carry under the key. */
    private static JsonArray used(List<JsonObject> prods, String key, JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            int id = item.getAsJsonObject().get("id").getAsInt();
            if (prods.stream().anyMatch(p -> p.get(key).getAsInt() == id)) {
                out.add(item);
            }
        }
        return out;
    }

    private static JsonObject attribute(String group, String value) {
        JsonObject g = new JsonObject();
        g.addProperty("title", group);
        JsonObject a = new JsonObject();
        a.addProperty("title", value);
        a.add("attribute_group", g);
        return a;
    }

    private static JsonArray packages(JsonObject p, String key, String defaultKey) {
        JsonArray out = p.has(key) ? p.getAsJsonArray(key).deepCopy() : new JsonArray();
        for (int i = 0; i < out.size() && defaultKey != null; i++) {
            out.get(i).getAsJsonObject().addProperty(defaultKey, i == 0 ? "1" : "0");
        }
        return out;
    }

    private JsonObject product(HttpExchange ex, String id) throws Refused {
        JsonObject p = products.get(Integer.parseInt(id));
        if (p == null) {
            throw new Refused(404, "product " + id + " not found");
        }
        JsonObject d = card(ex, p);
        d.add("shortdescription", p.get("description"));
        JsonArray attrs = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("countries")) {
            if (c.getAsJsonObject().get("id").equals(p.get("country"))) {
                attrs.add(attribute(data.get("countryGroup").getAsString(), c.getAsJsonObject().get("title").getAsString()));
            }
        }
        for (JsonElement a : p.getAsJsonArray("attributes")) {
            attrs.add(attribute(a.getAsJsonArray().get(0).getAsString(), a.getAsJsonArray().get(1).getAsString()));
        }
        d.add("attribute_values", attrs);
        d.add("colorpackages", packages(p, "colors", null));
        d.add("volumepackages", packages(p, "volumes", "defaultvolum"));
        d.add("sizepackeage", packages(p, "sizes", "defaultsize"));
        JsonArray related = new JsonArray();
        for (JsonElement r : p.getAsJsonArray("related")) {
            related.add(card(ex, products.get(r.getAsInt())));
        }
        JsonObject out = new JsonObject();
        out.add("data", d);
        out.add("relatedproducts", related);
        return out;
    }

    private JsonObject search(HttpExchange ex, String word) {
        String w = word.trim().replace('ي', 'ی').replace('ك', 'ک').toLowerCase();
        JsonArray prods = new JsonArray();
        JsonArray cats = new JsonArray();
        if (!w.isEmpty()) {
            products.values().stream().filter(p -> p.get("title").getAsString().toLowerCase().contains(w))
                    .forEach(p -> prods.add(card(ex, p)));
            for (JsonElement top : data.getAsJsonArray("categories")) {
                List<JsonElement> all = new ArrayList<>(List.of(top));
                top.getAsJsonObject().getAsJsonArray("children").forEach(all::add);
                for (JsonElement c : all) {
                    if (c.getAsJsonObject().get("name").getAsString().contains(w)) {
                        JsonObject o = new JsonObject();
                        o.add("id", c.getAsJsonObject().get("id"));
                        o.add("name", c.getAsJsonObject().get("name"));
                        o.addProperty("pic", photoUrl(ex, "cat" + o.get("id")));
                        cats.add(o);
                    }
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.add("searchProducts", prods);
        out.add("searchcategories", cats);
        return out;
    }

    /** The cart's products, in the order of the ids asked for. */
    private JsonArray cartProducts(HttpExchange ex, JsonObject in) {
        JsonArray out = new JsonArray();
        for (JsonElement id : in.getAsJsonArray("products")) {
            JsonObject p = products.get(id.getAsInt());
            if (p != null) {
                out.add(card(ex, p));
            }
        }
        return out;
    }

    // ---- logged in

    private JsonArray addressesOf(String mobile) {
        JsonArray out = new JsonArray();
        for (JsonObject a : addresses) {
            if (str(a, "user").equals(mobile)) {
                JsonObject o = a.deepCopy();
                o.remove("user");
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject addAddress(String mobile, Map<String, String> form) throws Refused {
        if (form.getOrDefault("address", "").isBlank() || form.getOrDefault("shahr", "").isBlank()) {
            throw new Refused(422, "آدرس و شهر لازم است");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", addresses.size() + 1);
        a.addProperty("user", mobile);
        form.forEach(a::addProperty);
        a.addProperty("defaultaddress", addressesOf(mobile).size() == 0 ? "1" : "0");
        addresses.add(a);
        return message(200, "آدرس با موفقیت ثبت شد");
    }

    private JsonObject ostans() {
        JsonArray list = new JsonArray();
        for (JsonElement o : data.getAsJsonArray("ostans")) {
            JsonObject c = o.getAsJsonObject().deepCopy();
            c.remove("cities");
            list.add(c);
        }
        JsonObject out = new JsonObject();
        out.add("data", list);
        return out;
    }

    private JsonObject cities(String ostanId) throws Refused {
        for (JsonElement o : data.getAsJsonArray("ostans")) {
            if (o.getAsJsonObject().get("id").getAsString().equals(ostanId)) {
                JsonObject out = new JsonObject();
                out.add("data", o.getAsJsonObject().get("cities"));
                return out;
            }
        }
        throw new Refused(404, "ostan " + ostanId + " not found");
    }

    private JsonObject sendMethods() {
        JsonObject prices = new JsonObject();
        data.getAsJsonObject("sendmethods").entrySet().forEach(e -> prices.addProperty(e.getKey(), e.getValue().getAsString()));
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.add("data", prices);
        return out;
    }

    private JsonObject addOrder(String mobile, JsonObject in) throws Refused {
        JsonObject address = null;
        for (JsonObject a : addresses) {
            if (str(a, "user").equals(mobile) && str(a, "id").equals(str(in, "addressid"))) {
                address = a;
            }
        }
        JsonArray items = in.has("products") ? in.getAsJsonArray("products") : new JsonArray();
        if (address == null || items.size() == 0) {
            throw new Refused(422, "سبد خرید یا آدرس نامعتبر است");
        }
        JsonObject order = in.deepCopy();
        int total = 0;
        for (JsonElement e : order.getAsJsonArray("products")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = products.get(item.get("id").getAsInt());
            if (p == null) {
                throw new Refused(422, "product " + item.get("id") + " not found");
            }
            item.add("title", p.get("title"));
            item.add("price", p.get("price"));
            total += item.get("price").getAsInt() * item.get("qty").getAsInt();
        }
        int id = 1001 + orders.size();
        order.addProperty("id", id);
        order.addProperty("user", mobile);
        order.add("address", address.deepCopy());
        order.addProperty("total", total);
        order.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        orders.add(order);
        JsonObject out = message(200, "سفارش شما با شماره " + id + " ثبت شد");
        out.addProperty("orderid", id);
        return out;
    }
}
