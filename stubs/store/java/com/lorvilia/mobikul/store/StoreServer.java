// Stand-in for the real store server (which can't be had): answers the app's ApiInterface calls
// (mobikulhttp/<module>/<action> under index.php/) from in-memory state seeded by store.json.
package com.lorvilia.mobikul.store;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public class StoreServer {

    private interface Action {
        void handle(Map<String, String> fields, JsonObject answer);
    }

    private static final String API = "/index.php/mobikulhttp/";

    private final Map<String, Action> actions = new HashMap<>();
    private final Set<String> authKeys = ConcurrentHashMap.newKeySet();
    /** Uploaded images by file name under media/. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject state;
    private final HttpServer server;

    private StoreServer() throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                StoreServer.class.getResourceAsStream("/store.json"), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(in).getAsJsonObject();
        }
        actions.put("catalog/homePageData", this::homePageData);
        actions.put("catalog/searchSuggestion", this::searchSuggestion);
        actions.put("index/uploadprofilepic", (f, answer) -> uploadPic(f, answer, "profileImage"));
        actions.put("index/uploadbannerpic", (f, answer) -> uploadPic(f, answer, "bannerImage"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::exchange);
        server.start();
    }

    public static StoreServer start() {
        try {
            return new StoreServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The app's base URL, e.g. "http://127.0.0.1:PORT/index.php/". */
    public String url() {
        return base() + "index.php/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The live state (the seed plus what calls changed), e.g. state().getAsJsonObject("carts"). */
    public JsonObject state() {
        return state;
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                byte[] upload = uploads.get(path.substring(7));
                send(ex, 200, upload != null ? "image/jpeg" : "image/png", upload != null ? upload : png(path.substring(7)));
                return;
            }
            String[] parts = path.startsWith(API) ? path.substring(API.length()).split("/") : new String[0];
            Action action = parts.length >= 2 ? actions.get(parts[0] + "/" + parts[1]) : null;
            if (action == null) {
                JsonObject answer = new JsonObject();
                answer.addProperty("success", false);
                answer.addProperty("message", "unknown call");
                sendJson(ex, 404, answer);
                return;
            }
            Map<String, String> fields = new HashMap<>();
            for (int i = 2; i + 1 < parts.length; i += 2) {
                fields.put(parts[i], parts[i + 1]);
            }
            parseForm(ex.getRequestURI().getRawQuery(), fields);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), fields);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            }
            JsonObject answer;
            synchronized (state) {
                answer = answer(ex.getRequestHeaders(), action, fields);
            }
            sendJson(ex, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject answer = new JsonObject();
            answer.addProperty("success", false);
            answer.addProperty("message", String.valueOf(e));
            sendJson(ex, 500, answer);
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** Each part's content by its name, one byte a char (ISO-8859-1), so files keep their bytes. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd > 0 && nameAt > 0 && nameAt < headerEnd) {
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                fields.put(name, part.substring(headerEnd + 4, part.length() - 2));
            }
        }
    }

    private void sendJson(HttpExchange ex, int status, JsonObject answer) throws IOException {
        byte[] body = new Gson().toJson(withUrls(answer)).getBytes(StandardCharsets.UTF_8);
        send(ex, status, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** A copy of the answer with each "media/..." string made an absolute URL on this server. */
    private JsonElement withUrls(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), withUrls(entry.getValue()));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(withUrls(item));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("media/")) {
            return new JsonPrimitive(base() + e.getAsString());
        }
        return e;
    }

    /** A 200x100 PNG in one colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[200 * 100];
        Arrays.fill(pixels, name.hashCode() & 0xffffff | 0x404040);
        image.setRGB(0, 0, 200, 100, pixels, 0, 200);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- auth key protocol ----

    private JsonObject answer(Headers headers, Action action, Map<String, String> fields) {
        JsonObject answer = new JsonObject();
        String key = headers.getFirst("authKey");
        int code = 1;
        if (key == null || !authKeys.contains(key)) {
            if (isEmpty(headers.getFirst("apiUsername")) || isEmpty(headers.getFirst("apiPassword"))) {
                answer.addProperty("responseCode", 3);
                answer.addProperty("success", false);
                answer.addProperty("message", "Invalid auth key");
                answer.addProperty("authKey", "");
                return answer;
            }
            key = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            authKeys.add(key);
            code = 2;
        }
        answer.addProperty("responseCode", code);
        answer.addProperty("authKey", key);
        answer.addProperty("success", true);
        answer.addProperty("message", "");
        action.handle(fields, answer);
        return answer;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static void fail(JsonObject answer, String message) {
        answer.addProperty("success", false);
        answer.addProperty("message", message);
    }

    // ---- actions ----

    private void homePageData(Map<String, String> f, JsonObject answer) {
        int storeId = num(f, "storeId") == 0 ? 1 : num(f, "storeId");
        answer.addProperty("cartCount", cartCount(f));
        answer.addProperty("storeId", storeId);
        answer.addProperty("minQueryLength", state.get("minQueryLength").getAsInt());
        JsonArray banners = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("banners")) {
            JsonObject seed = e.getAsJsonObject();
            boolean product = seed.get("bannerType").getAsString().equals("product");
            JsonObject banner = new JsonObject();
            banner.addProperty("bannerType", seed.get("bannerType").getAsString());
            banner.addProperty("productId", product ? seed.get("id").getAsInt() : 0);
            banner.addProperty("productName", product ? str(find("products", seed.get("id").getAsInt()), "name") : "");
            banner.addProperty("categoryId", product ? 0 : seed.get("id").getAsInt());
            banner.addProperty("categoryName", product ? "" : str(find("categories", seed.get("id").getAsInt()), "name"));
            banner.addProperty("url", seed.get("image").getAsString());
            banners.add(banner);
        }
        answer.add("bannerImages", banners);
        for (String section : new String[] {"featuredCategories", "topFeaturedCategories",
                "midFeaturedCategories", "bottomFeaturedCategories"}) {
            JsonArray list = new JsonArray();
            for (JsonElement id : state.getAsJsonArray(section)) {
                JsonObject category = find("categories", id.getAsInt());
                JsonObject item = new JsonObject();
                item.addProperty("categoryId", id.getAsInt());
                item.addProperty("categoryName", str(category, "name"));
                item.addProperty("url", str(category, "image"));
                list.add(item);
            }
            answer.add(section, list);
        }
        for (String section : new String[] {"featuredProducts", "bestSellingProducts", "newProducts", "hotDeals"}) {
            JsonArray list = new JsonArray();
            for (JsonElement id : state.getAsJsonArray(section)) {
                list.add(productSummary(find("products", id.getAsInt())));
            }
            answer.add(section, list);
        }
        JsonArray categoryImages = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("categories")) {
            if (!str(e.getAsJsonObject(), "image").isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("id", e.getAsJsonObject().get("id").getAsInt());
                item.addProperty("thumbnail", str(e.getAsJsonObject(), "image"));
                categoryImages.add(item);
            }
        }
        answer.add("categoryImages", categoryImages);
        JsonObject categories = new JsonObject();
        categories.add("children", categoryTree(storeGroup(storeId).get("rootCategoryId").getAsInt(), 1));
        answer.add("categories", categories);
        JsonArray cmsData = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("cmsPages")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", e.getAsJsonObject().get("id").getAsInt());
            item.addProperty("title", str(e.getAsJsonObject(), "title"));
            cmsData.add(item);
        }
        answer.add("cmsData", cmsData);
        JsonArray storeData = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("storeGroups")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", e.getAsJsonObject().get("id").getAsInt());
            item.addProperty("name", str(e.getAsJsonObject(), "name"));
            item.add("stores", e.getAsJsonObject().get("stores").deepCopy());
            storeData.add(item);
        }
        answer.add("storeData", storeData);
        JsonObject customer = num(f, "customerId") > 0 ? find("customers", num(f, "customerId")) : null;
        answer.addProperty("customerName", customer == null ? ""
                : str(customer, "firstname") + " " + str(customer, "lastname"));
        answer.addProperty("customerEmail", customer == null ? "" : str(customer, "email"));
        answer.addProperty("customerProfileImage", customer == null ? "" : str(customer, "profileImage"));
        answer.addProperty("customerBannerImage", customer == null ? "" : str(customer, "bannerImage"));
        answer.addProperty("themeCode", "");
        answer.addProperty("versionCode", 1);
    }

    private void searchSuggestion(Map<String, String> f, JsonObject answer) {
        String query = f.getOrDefault("searchQuery", "").trim().toLowerCase(Locale.ROOT);
        JsonArray tags = new JsonArray();
        JsonArray products = new JsonArray();
        if (!query.isEmpty()) {
            for (JsonElement tag : state.getAsJsonArray("searchTags")) {
                JsonObject item = new JsonObject();
                item.addProperty("label", tag.getAsString());
                if (tags.size() < 5 && tag.getAsString().toLowerCase(Locale.ROOT).contains(query) && !tags.contains(item)) {
                    tags.add(item);
                }
            }
            for (JsonElement e : state.getAsJsonArray("products")) {
                JsonObject product = e.getAsJsonObject();
                if (products.size() < 5 && str(product, "name").toLowerCase(Locale.ROOT).contains(query)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("productId", String.valueOf(product.get("id").getAsInt()));
                    item.addProperty("productName", str(product, "name"));
                    products.add(item);
                }
            }
        }
        JsonObject suggestions = new JsonObject();
        suggestions.add("tags", tags);
        suggestions.add("products", products);
        answer.add("suggestProductArray", suggestions);
    }

    /** Keeps the uploaded image (part "image") as the customer's profile or banner image and answers its URL. */
    private void uploadPic(Map<String, String> f, JsonObject answer, String imageKey) {
        JsonObject customer = find("customers", num(f, "customerId"));
        if (customer == null || f.getOrDefault("image", "").isEmpty()) {
            fail(answer, "no such customer or no image");
            return;
        }
        String name = "customer" + num(f, "customerId") + "-" + imageKey + "-" + (uploads.size() + 1) + ".jpg";
        uploads.put(name, f.get("image").getBytes(StandardCharsets.ISO_8859_1));
        customer.addProperty(imageKey, "media/" + name);
        answer.addProperty("url", "media/" + name);
    }

    // ---- state helpers ----

    private static int num(Map<String, String> f, String name) {
        try {
            return Integer.parseInt(f.getOrDefault(name, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The item with this "id" in the state list of that name, or null. */
    private JsonObject find(String list, int id) {
        for (JsonElement e : state.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject storeGroup(int storeId) {
        for (JsonElement group : state.getAsJsonArray("storeGroups")) {
            for (JsonElement store : group.getAsJsonObject().getAsJsonArray("stores")) {
                if (store.getAsJsonObject().get("id").getAsInt() == storeId) {
                    return group.getAsJsonObject();
                }
            }
        }
        return state.getAsJsonArray("storeGroups").get(0).getAsJsonObject();
    }

    /**
     * The cart of the request in state "carts": key "customer/<customerId>" when signed in, else
     * "quote/<quoteId>"; {"items": [{"productId", "qty", ...}]}. Null when neither id is given and !create.
     */
    private JsonObject cart(Map<String, String> f, boolean create) {
        String key = num(f, "customerId") > 0 ? "customer/" + num(f, "customerId")
                : num(f, "quoteId") > 0 ? "quote/" + num(f, "quoteId") : null;
        JsonObject carts = state.getAsJsonObject("carts");
        if (key != null && !carts.has(key) && create) {
            JsonObject cart = new JsonObject();
            cart.add("items", new JsonArray());
            carts.add(key, cart);
        }
        return key == null ? null : carts.getAsJsonObject(key);
    }

    private int cartCount(Map<String, String> f) {
        JsonObject cart = cart(f, false);
        int count = 0;
        if (cart != null) {
            for (JsonElement item : cart.getAsJsonArray("items")) {
                count += item.getAsJsonObject().get("qty").getAsInt();
            }
        }
        return count;
    }

    private JsonArray categoryTree(int parentId, int level) {
        JsonArray children = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            if (category.get("parentId").getAsInt() == parentId) {
                JsonObject node = new JsonObject();
                node.addProperty("category_id", category.get("id").getAsInt());
                node.addProperty("parent_id", parentId);
                node.addProperty("name", str(category, "name"));
                node.addProperty("is_active", 1);
                node.addProperty("position", children.size() + 1);
                node.addProperty("level", level + 1);
                node.add("children", categoryTree(category.get("id").getAsInt(), level + 1));
                children.add(node);
            }
        }
        return children;
    }

    private static String price(double value) {
        return String.format(Locale.US, "$%.2f", value);
    }

    private static JsonObject productSummary(JsonObject p) {
        double price = p.get("price").getAsDouble();
        boolean special = p.has("specialPrice");
        double finalPrice = special ? p.get("specialPrice").getAsDouble() : price;
        JsonObject o = new JsonObject();
        o.addProperty("entityId", p.get("id").getAsInt());
        o.addProperty("name", str(p, "name"));
        o.addProperty("typeId", "simple");
        o.addProperty("isAvailable", true);
        o.addProperty("rating", p.get("rating").getAsFloat());
        o.addProperty("price", price);
        o.addProperty("finalPrice", finalPrice);
        o.addProperty("formatedPrice", price(price));
        o.addProperty("formatedFinalPrice", price(finalPrice));
        if (special) {
            o.addProperty("specialPrice", String.format(Locale.US, "%.2f", finalPrice));
            o.addProperty("formatedSpecialPrice", price(finalPrice));
        }
        o.addProperty("hasOptions", 0);
        o.addProperty("requiredOptions", 0);
        o.addProperty("thumbNail", str(p, "image"));
        o.addProperty("shortDescription", str(p, "shortDescription"));
        o.addProperty("hasTierPrice", false);
        o.addProperty("isInRange", false);
        for (String empty : new String[] {"minPrice", "maxPrice", "formatedMinPrice", "formatedMaxPrice",
                "groupedPrice", "priceView"}) {
            o.addProperty(empty, "");
        }
        return o;
    }
}
