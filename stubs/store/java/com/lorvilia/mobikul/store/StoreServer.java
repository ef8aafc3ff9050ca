// Stand-in for the real store server (which can't be had): answers the app's ApiInterface calls
// (mobikulhttp/<module>/<action> under index.php/) from in-memory state seeded by store.json.
package com.lorvilia.mobikul.store;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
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
        actions.put("extra/cmsData", this::cmsData);
        actions.put("extra/uploadTokenData", this::uploadTokenData);
        actions.put("extra/notificationList", this::notificationList);
        actions.put("extra/otherNotificationData", this::otherNotificationData);
        actions.put("checkout/cartDetails", this::cartDetails);
        actions.put("checkout/removeCartItem", this::removeCartItem);
        actions.put("checkout/moveToWishlist", this::moveToWishlist);
        actions.put("checkout/emptyCart", this::emptyCart);
        actions.put("checkout/applyOrCancelCoupon", this::applyOrCancelCoupon);
        actions.put("checkout/updateCart", this::updateCart);
        actions.put("catalog/searchTermList", this::searchTermList);
        actions.put("catalog/advancedSearchFormData", this::advancedSearchFormData);
        actions.put("catalog/categoryProductList", this::categoryProductList);
        actions.put("catalog/searchProductList", this::searchProductList);
        actions.put("catalog/advancedSearchProductList", this::advancedSearchProductList);
        actions.put("catalog/collectionProductList", this::collectionProductList);
        actions.put("checkout/addToCart", this::addToCart);
        actions.put("customer/addToWishlist", this::addToWishlist);
        actions.put("catalog/productPageData", this::productPageData);
        actions.put("catalog/saveReview", this::saveReview);
        actions.put("index/uploadprofilepic", (f, answer) -> uploadPic(f, answer, "profileImage"));
        actions.put("index/uploadbannerpic", (f, answer) -> uploadPic(f, answer, "bannerImage"));
        actions.put("customer/logIn", this::logIn);
        actions.put("customer/createAccountFormData", this::createAccountFormData);
        actions.put("customer/createAccount", this::createAccount);
        actions.put("checkout/billingShippingInfo", this::billingShippingInfo);
        actions.put("checkout/shippingMethodInfo", this::shippingMethodInfo);
        actions.put("checkout/orderReviewData", this::orderReviewData);
        actions.put("checkout/saveOrder", this::saveOrder);
        actions.put("customer/addressBookData", this::addressBookData);
        actions.put("customer/addressFormData", this::addressFormData);
        actions.put("customer/saveAddress", this::saveAddress);
        actions.put("customer/orderList", this::orderList);
        actions.put("customer/orderDetail", this::orderDetail);
        actions.put("customer/reorder", this::reorder);
        actions.put("customer/reviewList", this::reviewList);
        actions.put("customer/wishlist", this::wishlist);
        actions.put("customer/updateWishlist", this::updateWishlist);
        actions.put("customer/removeItemFromWishlist", this::removeItemFromWishlist);
        actions.put("customer/addToCartFromWishlist", this::addToCartFromWishlist);
        actions.put("customer/downloadableProductList", this::downloadableProductList);
        actions.put("customer/downloadProduct", this::downloadProduct);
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
                fail(answer, "unknown call");
                sendJson(ex, 404, answer);
                return;
            }
            if (state.has("maintenance")) {
                // a store down for maintenance answers every call with 503
                JsonObject answer = new JsonObject();
                fail(answer, "The store is down for maintenance.");
                sendJson(ex, 503, answer);
                return;
            }
            Map<String, String> fields = new HashMap<>();
            for (int i = 2; i + 1 < parts.length; i += 2) {
                fields.put(parts[i], parts[i + 1]);
            }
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
            fail(answer, String.valueOf(e));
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
            // "apiAccessRevoked" refuses the API credentials too, as a store that revoked the app's API user
            if (isEmpty(headers.getFirst("apiUsername")) || isEmpty(headers.getFirst("apiPassword"))
                    || state.has("apiAccessRevoked")) {
                answer.addProperty("responseCode", 3);
                fail(answer, "Invalid auth key");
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
        for (String section : new String[] {"topFeaturedCategories", "midFeaturedCategories", "bottomFeaturedCategories"}) {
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
        categories.add("children", categoryTree(storeGroup(storeId).get("rootCategoryId").getAsInt()));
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
    }

    private void searchSuggestion(Map<String, String> f, JsonObject answer) {
        String query = f.getOrDefault("searchQuery", "").trim().toLowerCase(Locale.ROOT);
        JsonArray tags = new JsonArray();
        JsonArray products = new JsonArray();
        if (!query.isEmpty()) {
            for (JsonElement tag : state.getAsJsonArray("searchTags")) {
                JsonObject item = new JsonObject();
                item.addProperty("label", tag.getAsString());
                if (tags.size() < 5 && tag.getAsString().toLowerCase(Locale.ROOT).contains(query)) {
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

    private void cmsData(Map<String, String> f, JsonObject answer) {
        JsonObject page = find("cmsPages", num(f, "id"));
        if (page == null) {
            fail(answer, "no such page");
            return;
        }
        answer.addProperty("title", str(page, "title"));
        answer.addProperty("content", str(page, "content"));
    }

    /** Keeps the push token with its owner (customer id, 0 for a guest) in state "deviceTokens". */
    private void uploadTokenData(Map<String, String> f, JsonObject answer) {
        state.getAsJsonObject("deviceTokens").addProperty(f.getOrDefault("token", ""), num(f, "customerId"));
    }

    private void notificationList(Map<String, String> f, JsonObject answer) {
        JsonPrimitive storeId = new JsonPrimitive(num(f, "storeId") == 0 ? 1 : num(f, "storeId"));
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("notifications")) {
            if (e.getAsJsonObject().getAsJsonArray("storeIds").contains(storeId)) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.remove("storeIds");
                list.add(item);
            }
        }
        answer.add("notificationList", list);
    }

    private void otherNotificationData(Map<String, String> f, JsonObject answer) {
        JsonObject notification = find("notifications", num(f, "notificationId"));
        if (notification == null) {
            fail(answer, "No such notification");
            return;
        }
        answer.addProperty("title", str(notification, "title"));
        answer.addProperty("content", str(notification, "content"));
    }

    // ---- cart ----

    /** The cart's items with prices, the totals with the coupon's discount, and isVirtual. */
    private void cartDetails(Map<String, String> f, JsonObject answer) {
        JsonObject cart = cart(f, false);
        JsonArray items = new JsonArray();
        double subtotal = 0;
        for (JsonElement e : cart == null ? new JsonArray() : cart.getAsJsonArray("items")) {
            JsonObject product = find("products", e.getAsJsonObject().get("productId").getAsInt());
            double price = finalPrice(product);
            int qty = e.getAsJsonObject().get("qty").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("id", e.getAsJsonObject().get("id").getAsInt());
            item.addProperty("productId", product.get("id").getAsInt());
            item.addProperty("name", str(product, "name"));
            item.addProperty("thumbNail", str(product, "image"));
            item.addProperty("price", price(price));
            item.addProperty("subTotal", price(price * qty));
            item.addProperty("qty", String.valueOf(qty));
            items.add(item);
            subtotal += price * qty;
        }
        String code = cart == null ? "" : str(cart, "couponCode");
        double discount = discount(cart, subtotal);
        answer.add("items", items);
        answer.add("subtotal", total("Subtotal", price(subtotal)));
        if (!code.isEmpty()) {
            answer.add("discount", total("Discount (" + code + ")", "-" + price(discount)));
        }
        answer.add("grandTotal", total("Grand Total", price(subtotal - discount)));
        answer.addProperty("couponCode", code);
        answer.addProperty("isVirtual", virtual(cart));
        answer.addProperty("cartCount", cartCount(f));
    }

    private void removeCartItem(Map<String, String> f, JsonObject answer) {
        JsonObject item = cartItem(cart(f, false), num(f, "itemId"));
        if (item == null) {
            fail(answer, "The item is not in your cart.");
        } else {
            cart(f, false).getAsJsonArray("items").remove(item);
        }
        answer.addProperty("cartCount", cartCount(f));
    }

    /** Takes the item out of the customer's cart into the wishlist ("wishlists", keyed as carts). */
    private void moveToWishlist(Map<String, String> f, JsonObject answer) {
        JsonObject item = num(f, "customerId") > 0 ? cartItem(cart(f, false), num(f, "itemId")) : null;
        if (item == null) {
            fail(answer, num(f, "customerId") > 0 ? "The item is not in your cart." : "Please sign in first.");
        } else {
            cart(f, false).getAsJsonArray("items").remove(item);
            addWishlistItem(f, item.get("productId").getAsInt(), item.get("qty").getAsInt(), "");
        }
        answer.addProperty("cartCount", cartCount(f));
    }

    private void emptyCart(Map<String, String> f, JsonObject answer) {
        JsonObject cart = cart(f, false);
        if (cart != null) {
            cart.add("items", new JsonArray());
            cart.remove("couponCode");
        }
        answer.addProperty("cartCount", 0);
    }

    /** couponAction 1 cancels the cart's coupon; otherwise the code must be one of the state's "coupons". */
    private void applyOrCancelCoupon(Map<String, String> f, JsonObject answer) {
        JsonObject cart = cart(f, false);
        String code = f.getOrDefault("couponCode", "").trim();
        if (cart == null || cart.getAsJsonArray("items").size() == 0) {
            fail(answer, "Your cart is empty.");
        } else if (num(f, "couponAction") == 1) {
            cart.remove("couponCode");
            answer.addProperty("message", "The coupon code was cancelled.");
        } else if (coupon(code) == null) {
            fail(answer, "The coupon code \"" + code + "\" is not valid.");
        } else {
            cart.addProperty("couponCode", str(coupon(code), "code"));
            answer.addProperty("message", "You used coupon code \"" + str(coupon(code), "code") + "\".");
        }
        answer.addProperty("cartCount", cartCount(f));
    }

    /** cartItems: the item ids, updatedCartItems: their new quantities (JSON arrays); 0 or less removes. */
    private void updateCart(Map<String, String> f, JsonObject answer) {
        JsonObject cart = cart(f, false);
        JsonArray ids = JsonParser.parseString(f.getOrDefault("cartItems", "[]")).getAsJsonArray();
        JsonArray qtys = JsonParser.parseString(f.getOrDefault("updatedCartItems", "[]")).getAsJsonArray();
        int[] newQtys = new int[qtys.size()];
        for (int i = 0; i < qtys.size(); i++) {
            try {
                newQtys[i] = Integer.parseInt(qtys.get(i).getAsString().trim());
            } catch (NumberFormatException e) {
                fail(answer, "Please enter a valid quantity.");
                return;
            }
        }
        if (cart == null || ids.size() != qtys.size()) {
            fail(answer, "The cart could not be updated.");
            return;
        }
        for (int i = 0; i < ids.size(); i++) {
            JsonObject item = cartItem(cart, ids.get(i).getAsInt());
            if (item != null && newQtys[i] <= 0) {
                cart.getAsJsonArray("items").remove(item);
            } else if (item != null) {
                item.addProperty("qty", newQtys[i]);
            }
        }
        answer.addProperty("cartCount", cartCount(f));
    }

    /** Adds qty to the cart's item of this product with these options, or to a new item (the next id of all carts). */
    private void addCartItem(JsonObject cart, int productId, String options, int qty) {
        JsonObject item = null;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            if (num(e.getAsJsonObject(), "productId") == productId && str(e.getAsJsonObject(), "options").equals(options)) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            item = new JsonObject();
            item.addProperty("id", nextItemId(state.getAsJsonObject("carts")));
            item.addProperty("productId", productId);
            item.addProperty("qty", 0);
            item.addProperty("options", options);
            cart.getAsJsonArray("items").add(item);
        }
        item.addProperty("qty", num(item, "qty") + qty);
    }

    private static JsonObject cartItem(JsonObject cart, int itemId) {
        for (JsonElement e : cart == null ? new JsonArray() : cart.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("id").getAsInt() == itemId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The cart's coupon's share of the subtotal; 0 without a coupon (or without a cart). */
    private double discount(JsonObject cart, double subtotal) {
        String code = cart == null ? "" : str(cart, "couponCode");
        return code.isEmpty() ? 0 : subtotal * coupon(code).get("discountPercent").getAsDouble() / 100;
    }

    /** The coupon of the state's "coupons" with this code (any case), or null. */
    private JsonObject coupon(String code) {
        for (JsonElement e : state.getAsJsonArray("coupons")) {
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject total(String title, String value) {
        JsonObject total = new JsonObject();
        total.addProperty("title", title);
        total.addProperty("value", value);
        return total;
    }

    /** The popular terms, the most searched in the biggest text (24 to 48 pixels). */
    private void searchTermList(Map<String, String> f, JsonObject answer) {
        int most = 1;
        for (JsonElement e : state.getAsJsonArray("searchTerms")) {
            most = Math.max(most, e.getAsJsonObject().get("popularity").getAsInt());
        }
        JsonArray terms = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("searchTerms")) {
            JsonObject item = new JsonObject();
            item.addProperty("term", str(e.getAsJsonObject(), "term"));
            item.addProperty("textSize", 24 + 24 * e.getAsJsonObject().get("popularity").getAsInt() / most);
            terms.add(item);
        }
        answer.add("termList", terms);
    }

    private void advancedSearchFormData(Map<String, String> f, JsonObject answer) {
        answer.add("fieldList", state.getAsJsonArray("advancedSearchFields").deepCopy());
    }

    /** Products of the category and of its subcategories, in the seed's order. */
    private void categoryProductList(Map<String, String> f, JsonObject answer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("products")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("categoryIds")) {
                if (inCategory(c.getAsInt(), num(f, "categoryId"))) {
                    list.add(e.getAsJsonObject());
                    break;
                }
            }
        }
        productList(f, answer, list);
    }

    /** Products whose name holds the query. */
    private void searchProductList(Map<String, String> f, JsonObject answer) {
        String query = f.getOrDefault("searchQuery", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("products")) {
            if (!query.isEmpty() && str(e.getAsJsonObject(), "name").toLowerCase(Locale.ROOT).contains(query)) {
                list.add(e.getAsJsonObject());
            }
        }
        productList(f, answer, list);
    }

    /**
     * queryString: {"0": {"code", "inputType", "value"}, ...}. A "string" value is looked for in the
     * product's attribute of that code, a "price" {"from", "to"} bounds the final price, a "select"
     * {option: "true"/"false"} takes the products whose attribute is a checked option; blank values
     * and other types don't narrow the list.
     */
    private void advancedSearchProductList(Map<String, String> f, JsonObject answer) {
        JsonObject query = JsonParser.parseString(f.getOrDefault("queryString", "{}")).getAsJsonObject();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            boolean match = true;
            for (Map.Entry<String, JsonElement> field : query.entrySet()) {
                JsonObject q = field.getValue().getAsJsonObject();
                String code = str(q, "code");
                String attribute = str(p, code);
                switch (str(q, "inputType")) {
                    case "string":
                        match &= attribute.toLowerCase(Locale.ROOT).contains(str(q, "value").trim().toLowerCase(Locale.ROOT));
                        break;
                    case "price":
                        String from = str(q.getAsJsonObject("value"), "from");
                        String to = str(q.getAsJsonObject("value"), "to");
                        match &= (from.isEmpty() || finalPrice(p) >= Double.parseDouble(from))
                                && (to.isEmpty() || finalPrice(p) <= Double.parseDouble(to));
                        break;
                    case "select":
                        JsonObject options = q.getAsJsonObject("value");
                        match &= str(options, attribute).equals("true")
                                || options.entrySet().stream().noneMatch(o -> o.getValue().getAsString().equals("true"));
                        break;
                    default:
                        break;
                }
            }
            if (match) {
                list.add(p);
            }
        }
        productList(f, answer, list);
    }

    /** A home page section ("featuredProducts", ...) named by "collection", in the section's order. */
    private void collectionProductList(Map<String, String> f, JsonObject answer) {
        String collection = f.getOrDefault("collection", "");
        List<JsonObject> list = new ArrayList<>();
        if (Arrays.asList("featuredProducts", "bestSellingProducts", "newProducts", "hotDeals").contains(collection)) {
            for (JsonElement id : state.getAsJsonArray(collection)) {
                list.add(find("products", id.getAsInt()));
            }
        }
        productList(f, answer, list);
    }

    /**
     * The list narrowed by filterData ([{"code": "price", "value": "25-50"}]), sorted by sortData
     * (["name" or "price", "ASC" or "DESC"]; otherwise as given), with the state's sort orders and
     * the price ranges (25 wide) of the narrowed list as its filter.
     */
    private void productList(Map<String, String> f, JsonObject answer, List<JsonObject> products) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products) {
            boolean match = true;
            for (JsonElement filter : JsonParser.parseString(f.getOrDefault("filterData", "[]")).getAsJsonArray()) {
                if (str(filter.getAsJsonObject(), "code").equals("price")) {
                    String[] range = str(filter.getAsJsonObject(), "value").split("-");
                    match &= finalPrice(p) >= Double.parseDouble(range[0]) && finalPrice(p) < Double.parseDouble(range[1]);
                }
            }
            if (match) {
                list.add(p);
            }
        }
        JsonArray sort = JsonParser.parseString(f.getOrDefault("sortData", "[]")).getAsJsonArray();
        if (sort.size() == 2 && (sort.get(0).getAsString().equals("name") || sort.get(0).getAsString().equals("price"))) {
            Comparator<JsonObject> order = sort.get(0).getAsString().equals("name")
                    ? Comparator.comparing(p -> str(p, "name")) : Comparator.comparingDouble(StoreServer::finalPrice);
            list.sort(sort.get(1).getAsString().equals("DESC") ? order.reversed() : order);
        }
        JsonArray collection = new JsonArray();
        TreeMap<Integer, Integer> ranges = new TreeMap<>();
        for (JsonObject p : list) {
            collection.add(productSummary(p));
            ranges.merge((int) (finalPrice(p) / 25), 1, Integer::sum);
        }
        JsonArray options = new JsonArray();
        for (Map.Entry<Integer, Integer> range : ranges.entrySet()) {
            JsonObject option = new JsonObject();
            option.addProperty("id", range.getKey() * 25 + "-" + (range.getKey() + 1) * 25);
            option.addProperty("label", price(range.getKey() * 25) + " - " + price((range.getKey() + 1) * 25));
            option.addProperty("count", range.getValue());
            options.add(option);
        }
        JsonObject price = new JsonObject();
        price.addProperty("code", "price");
        price.addProperty("label", "Price");
        price.add("options", options);
        JsonArray layered = new JsonArray();
        layered.add(price);
        answer.add("productCollection", collection);
        answer.add("sortingData", state.getAsJsonArray("sortingData").deepCopy());
        answer.add("layeredData", layered);
        answer.addProperty("cartCount", cartCount(f));
    }

    /**
     * Adds qty of the product with these options ("params") to the cart of the customer or quote; a
     * guest without a quote gets a new one. The answer carries the quote id and the new count.
     */
    private void addToCart(Map<String, String> f, JsonObject answer) {
        JsonObject product = find("products", num(f, "productId"));
        if (product == null) {
            fail(answer, "The product does not exist.");
            return;
        }
        JsonObject carts = state.getAsJsonObject("carts");
        if (num(f, "customerId") == 0 && num(f, "quoteId") == 0) {
            int quoteId = 0;
            for (String key : carts.keySet()) {
                quoteId = key.startsWith("quote/") ? Math.max(quoteId, Integer.parseInt(key.substring(6))) : quoteId;
            }
            f.put("quoteId", String.valueOf(quoteId + 1));
        }
        addCartItem(cart(f, true), num(f, "productId"), f.getOrDefault("params", "{}"), Math.max(1, num(f, "qty")));
        answer.addProperty("message", str(product, "name") + " was added to your bag.");
        answer.addProperty("quoteId", num(f, "quoteId"));
        answer.addProperty("cartCount", cartCount(f));
    }

    /** Adds the product to the wishlist of the customer in state "wishlists" (keyed as carts). */
    private void addToWishlist(Map<String, String> f, JsonObject answer) {
        JsonObject product = find("products", num(f, "productId"));
        if (find("customers", num(f, "customerId")) == null || product == null) {
            fail(answer, product == null ? "The product does not exist." : "Please log in first.");
            return;
        }
        for (JsonElement e : customerList("wishlists", f)) {
            if (e.getAsJsonObject().get("productId").getAsInt() == num(f, "productId")) {
                return;
            }
        }
        addWishlistItem(f, num(f, "productId"), 1, f.getOrDefault("description", ""));
    }

    /** Adds an item to the customer's wishlist, made if missing; its id is the next of all wishlists. */
    private void addWishlistItem(Map<String, String> f, int productId, int qty, String description) {
        JsonObject wishlists = state.getAsJsonObject("wishlists");
        String key = "customer/" + num(f, "customerId");
        JsonObject item = new JsonObject();
        item.addProperty("id", nextItemId(wishlists));
        item.addProperty("productId", productId);
        item.addProperty("qty", qty);
        item.addProperty("description", description);
        if (!wishlists.has(key)) {
            wishlists.add(key, new JsonArray());
        }
        wishlists.getAsJsonArray(key).add(item);
    }

    /**
     * The page of the product "productId": prices (special and tier), options, images, additional
     * information, reviews, related products and the store's rating form.
     */
    private void productPageData(Map<String, String> f, JsonObject answer) {
        JsonObject p = find("products", num(f, "productId"));
        if (p == null) {
            fail(answer, "The product does not exist.");
            return;
        }
        JsonObject summary = productSummary(p);
        for (String key : new String[] {"name", "formatedPrice", "formatedSpecialPrice", "rating", "shortDescription"}) {
            if (summary.has(key)) {
                answer.add(key, summary.get(key));
            }
        }
        answer.addProperty("id", p.get("id").getAsInt());
        answer.addProperty("productUrl", base() + "product/" + p.get("id").getAsInt());
        // Availability is the fixed text "In stock" for every product in this stub, whereas the
        // real store server reports each product's own stock status.
        answer.addProperty("availability", "In stock");
        answer.addProperty("description", str(p, "description"));
        answer.addProperty("guestCanReview", state.get("guestCanReview").getAsBoolean());
        JsonArray tierPrices = new JsonArray();
        for (JsonElement tier : list(p, "tierPrices")) {
            tierPrices.add("Buy " + tier.getAsJsonObject().get("qty").getAsInt() + " for "
                    + price(tier.getAsJsonObject().get("price").getAsDouble()) + " each");
        }
        answer.add("tierPrices", tierPrices);
        answer.add("customOptions", list(p, "options").deepCopy());
        JsonObject sku = new JsonObject();
        sku.addProperty("label", "SKU");
        sku.addProperty("value", str(p, "sku"));
        JsonArray information = new JsonArray();
        information.add(sku);
        answer.add("additionalInformation", information);
        answer.add("reviewList", list(p, "reviews").deepCopy());
        JsonArray related = new JsonArray();
        for (JsonElement id : list(p, "related")) {
            related.add(productSummary(find("products", id.getAsInt())));
        }
        answer.add("relatedProductList", related);
        JsonArray gallery = new JsonArray();
        for (JsonElement image : p.has("images") ? p.getAsJsonArray("images").asList() : List.of(p.get("image"))) {
            JsonObject item = new JsonObject();
            item.addProperty("smallImage", image.getAsString());
            item.addProperty("largeImage", image.getAsString());
            gallery.add(item);
        }
        answer.add("imageGallery", gallery);
        JsonArray ratingForm = new JsonArray();
        for (JsonElement label : state.getAsJsonArray("ratingForm")) {
            JsonObject rating = new JsonObject();
            rating.addProperty("label", label.getAsString());
            ratingForm.add(rating);
        }
        answer.add("ratingFormData", ratingForm);
        answer.addProperty("cartCount", cartCount(f));
    }

    /**
     * Adds a review (1 to 5 stars) to the product named in "formData" ({"productId", "ratings"}); the
     * product's next answer lists it.
     */
    private void saveReview(Map<String, String> f, JsonObject answer) {
        JsonObject form = JsonParser.parseString(f.getOrDefault("formData", "{}")).getAsJsonObject();
        JsonObject product = form.has("productId") ? find("products", form.get("productId").getAsInt()) : null;
        if (product == null || num(f, "rating") < 1 || num(f, "rating") > 5) {
            fail(answer, product == null ? "The product does not exist." : "Please rate the product.");
            return;
        }
        JsonObject review = new JsonObject();
        review.addProperty("title", f.getOrDefault("summary", ""));
        review.addProperty("details", f.getOrDefault("comment", ""));
        review.addProperty("author", f.getOrDefault("nickName", ""));
        review.addProperty("rating", num(f, "rating"));
        review.add("ratings", form.has("ratings") ? form.get("ratings") : new JsonObject());
        if (!product.has("reviews")) {
            product.add("reviews", new JsonArray());
        }
        product.getAsJsonArray("reviews").add(review);
        JsonObject customer = find("customers", num(f, "customerId"));
        if (customer != null) {
            JsonObject own = new JsonObject();
            own.addProperty("productId", product.get("id").getAsInt());
            own.addProperty("rating", num(f, "rating"));
            own.addProperty("title", f.getOrDefault("summary", ""));
            own.addProperty("detail", f.getOrDefault("comment", ""));
            if (!customer.has("reviews")) {
                customer.add("reviews", new JsonArray());
            }
            customer.getAsJsonArray("reviews").add(own);
        }
        answer.addProperty("message", "Thank you, your review has been saved.");
    }

    private static JsonArray list(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    // ---- wishlist and downloads ----

    /** The customer's wishlist items with their products' names, images, ratings and prices. */
    private void wishlist(Map<String, String> f, JsonObject answer) {
        JsonArray list = new JsonArray();
        for (JsonElement e : customerList("wishlists", f)) {
            JsonObject product = find("products", e.getAsJsonObject().get("productId").getAsInt());
            JsonObject item = new JsonObject();
            item.addProperty("id", e.getAsJsonObject().get("id").getAsInt());
            item.addProperty("productId", product.get("id").getAsInt());
            item.addProperty("name", str(product, "name"));
            item.addProperty("thumbNail", str(product, "image"));
            item.addProperty("rating", product.get("rating").getAsFloat());
            item.addProperty("price", price(finalPrice(product)));
            item.addProperty("qty", str(e.getAsJsonObject(), "qty"));
            item.addProperty("description", str(e.getAsJsonObject(), "description"));
            list.add(item);
        }
        answer.add("wishlist", list);
        answer.addProperty("cartCount", cartCount(f));
    }

    /** Sets qty and description of each item in "itemData" ([{"id", "description", "qty"}]): all, or none if one is wrong. */
    private void updateWishlist(Map<String, String> f, JsonObject answer) {
        JsonArray data = JsonParser.parseString(f.getOrDefault("itemData", "[]")).getAsJsonArray();
        for (JsonElement e : data) {
            if (wishlistItem(num(e.getAsJsonObject(), "id")) == null || num(e.getAsJsonObject(), "qty") < 1) {
                fail(answer, "Please enter a valid quantity for each item.");
                return;
            }
        }
        for (JsonElement e : data) {
            JsonObject item = wishlistItem(num(e.getAsJsonObject(), "id"));
            item.addProperty("qty", num(e.getAsJsonObject(), "qty"));
            item.addProperty("description", str(e.getAsJsonObject(), "description"));
        }
        answer.addProperty("message", "Your wishlist has been updated.");
    }

    private void removeItemFromWishlist(Map<String, String> f, JsonObject answer) {
        JsonObject item = wishlistItem(num(f, "itemId"));
        if (item == null || !customerList("wishlists", f).remove(item)) {
            fail(answer, "The item is not in your wishlist.");
            return;
        }
        answer.addProperty("message", "The item has been removed from your wishlist.");
    }

    /** Adds the item's product (qty of it) to the customer's cart and takes the item off the wishlist. */
    private void addToCartFromWishlist(Map<String, String> f, JsonObject answer) {
        JsonObject item = wishlistItem(num(f, "itemId"));
        if (item == null || !customerList("wishlists", f).contains(item)) {
            fail(answer, "The item is not in your wishlist.");
            return;
        }
        addToCart(f, answer);
        if (answer.get("success").getAsBoolean()) {
            customerList("wishlists", f).remove(item);
        }
    }

    /** The customer's downloadable products (state "downloads", keyed "customer/<id>"), without their files. */
    private void downloadableProductList(Map<String, String> f, JsonObject answer) {
        JsonArray list = new JsonArray();
        for (JsonElement e : customerList("downloads", f)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("proName", str(find("products", item.get("productId").getAsInt()), "name"));
            item.remove("fileName");
            item.remove("content");
            list.add(item);
        }
        answer.add("downloadsList", list);
    }

    /** The file of the customer's download with this "hash": its name and its content in Base64. */
    private void downloadProduct(Map<String, String> f, JsonObject answer) {
        for (JsonElement e : customerList("downloads", f)) {
            if (str(e.getAsJsonObject(), "hash").equals(f.get("hash"))) {
                answer.addProperty("fileName", str(e.getAsJsonObject(), "fileName"));
                answer.addProperty("content", Base64.getEncoder().encodeToString(
                        str(e.getAsJsonObject(), "content").getBytes(StandardCharsets.UTF_8)));
                return;
            }
        }
        fail(answer, "This download is not available.");
    }

    /** The signed-in customer's list in the state object of that name ("wishlists", "downloads", "orders"), or an empty one. */
    private JsonArray customerList(String name, Map<String, String> f) {
        JsonElement list = state.getAsJsonObject(name).get("customer/" + num(f, "customerId"));
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    /** The wishlist item with this id in any customer's wishlist (item ids are unique), or null. */
    private JsonObject wishlistItem(int id) {
        for (JsonElement list : state.getAsJsonObject("wishlists").asMap().values()) {
            for (JsonElement item : list.getAsJsonArray()) {
                if (item.getAsJsonObject().get("id").getAsInt() == id) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** True when the category is root or lies under it. */
    private boolean inCategory(int categoryId, int root) {
        for (JsonObject c = find("categories", categoryId); c != null; c = find("categories", c.get("parentId").getAsInt())) {
            if (c.get("id").getAsInt() == root) {
                return true;
            }
        }
        return false;
    }

    private static double finalPrice(JsonObject p) {
        return (p.has("specialPrice") ? p.get("specialPrice") : p.get("price")).getAsDouble();
    }

    /** One more than the largest item id in these carts ({"items": [...]}) or wishlists ([...]). */
    private static int nextItemId(JsonObject lists) {
        int max = 0;
        for (JsonElement list : lists.asMap().values()) {
            for (JsonElement item : list.isJsonArray() ? list.getAsJsonArray() : list.getAsJsonObject().getAsJsonArray("items")) {
                max = Math.max(max, item.getAsJsonObject().has("id") ? item.getAsJsonObject().get("id").getAsInt() : 0);
            }
        }
        return max + 1;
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

    // ---- customers ----

    /** Signs in the customer whose email and password these are. */
    private void logIn(Map<String, String> f, JsonObject answer) {
        JsonObject customer = customer(f.getOrDefault("username", ""));
        if (customer == null || !str(customer, "password").equals(f.getOrDefault("password", ""))) {
            fail(answer, "Invalid login or password.");
        } else {
            signedIn(f, customer, answer);
        }
    }

    /** Which fields the create-account form shows and requires: state "createAccountForm". */
    private void createAccountFormData(Map<String, String> f, JsonObject answer) {
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("createAccountForm").entrySet()) {
            answer.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    /** Adds the customer to state "customers", unless the email has an account, and signs them in. */
    private void createAccount(Map<String, String> f, JsonObject answer) {
        if (customer(f.getOrDefault("email", "")) != null) {
            fail(answer, "There is already an account with this email address.");
            return;
        }
        JsonArray customers = state.getAsJsonArray("customers");
        JsonObject customer = new JsonObject();
        customer.addProperty("id", customers.get(customers.size() - 1).getAsJsonObject().get("id").getAsInt() + 1);
        customer.addProperty("firstname", f.getOrDefault("firstName", ""));
        customer.addProperty("lastname", f.getOrDefault("lastName", ""));
        customer.addProperty("email", f.getOrDefault("email", "").trim());
        for (String field : new String[] {"password", "prefix", "suffix", "dob", "taxvat", "gender", "mobile"}) {
            customer.addProperty(field, f.getOrDefault(field, ""));
        }
        customer.addProperty("profileImage", "");
        customer.addProperty("bannerImage", "");
        customers.add(customer);
        signedIn(f, customer, answer);
    }

    /** The customer's details; the guest's cart (quoteId) joins the customer's cart. */
    private void signedIn(Map<String, String> f, JsonObject customer, JsonObject answer) {
        int id = customer.get("id").getAsInt();
        JsonElement guestCart = state.getAsJsonObject("carts").remove("quote/" + num(f, "quoteId"));
        if (guestCart != null) {
            cart(Map.of("customerId", String.valueOf(id)), true).getAsJsonArray("items")
                    .addAll(guestCart.getAsJsonObject().getAsJsonArray("items"));
        }
        answer.addProperty("customerId", id);
        answer.addProperty("customerName", str(customer, "firstname") + " " + str(customer, "lastname"));
        answer.addProperty("customerEmail", str(customer, "email"));
        answer.addProperty("profileImage", str(customer, "profileImage"));
        answer.addProperty("bannerImage", str(customer, "bannerImage"));
    }

    /** The customer with this email, or null. */
    private JsonObject customer(String email) {
        for (JsonElement e : state.getAsJsonArray("customers")) {
            if (str(e.getAsJsonObject(), "email").equalsIgnoreCase(email.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- checkout ----

    /**
     * The address form: the state's "addressForm" settings, the customer's saved addresses one line
     * each, the "countries" with their states, the profile name and isVirtual.
     */
    private void billingShippingInfo(Map<String, String> f, JsonObject answer) {
        for (Map.Entry<String, JsonElement> setting : state.getAsJsonObject("addressForm").entrySet()) {
            answer.add(setting.getKey(), setting.getValue().deepCopy());
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : savedAddresses(f)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", e.getAsJsonObject().get("id").getAsInt());
            item.addProperty("value", addressLine(e.getAsJsonObject()));
            list.add(item);
        }
        answer.add("address", list);
        answer.add("countryData", state.getAsJsonArray("countries").deepCopy());
        JsonObject customer = find("customers", num(f, "customerId"));
        answer.addProperty("firstName", str(customer, "firstname"));
        answer.addProperty("lastName", str(customer, "lastname"));
        answer.addProperty("isVirtual", virtual(cart(f, false)));
    }

    /**
     * Keeps the billing and shipping addresses (billingData, shippingData: a saved "addressId" or a
     * "newAddress") on the cart and answers the shipping methods with their rates and the payment
     * methods. Shipping goes to the billing address when "useForShipping" or "sameAsBilling" is 1;
     * a virtual cart has no shipping address and no shipping methods.
     */
    private void shippingMethodInfo(Map<String, String> f, JsonObject answer) {
        JsonObject cart = cart(f, false);
        if (cart == null || cart.getAsJsonArray("items").size() == 0) {
            fail(answer, "Your cart is empty.");
            return;
        }
        JsonObject billingData = JsonParser.parseString(f.getOrDefault("billingData", "{}")).getAsJsonObject();
        JsonObject shippingData = JsonParser.parseString(f.getOrDefault("shippingData", "{}")).getAsJsonObject();
        boolean guest = f.getOrDefault("checkoutMethod", "guest").equals("guest");
        JsonObject billing = checkoutAddress(f, billingData, guest);
        JsonObject shipping = virtual(cart) || str(billingData, "useForShipping").equals("1")
                || str(shippingData, "sameAsBilling").equals("1") ? billing : checkoutAddress(f, shippingData, guest);
        if (billing == null || shipping == null) {
            fail(answer, "Please check the " + (billing == null ? "billing" : "shipping") + " address.");
            return;
        }
        cart.add("billingAddress", billing);
        cart.add("shippingAddress", virtual(cart) ? JsonNull.INSTANCE : shipping);
        answer.add("shippingMethods", shippingMethods(cart));
        answer.add("paymentMethods", state.getAsJsonArray("paymentMethods").deepCopy());
    }

    /**
     * The saved address of that "addressId", or the "newAddress" when all it needs is filled (the
     * email only for a guest); null otherwise. A new address with "saveInAddressBook" 1 goes into
     * the customer's address book.
     */
    private JsonObject checkoutAddress(Map<String, String> f, JsonObject data, boolean guest) {
        for (JsonElement e : savedAddresses(f)) {
            if (!str(data, "addressId").equals("0") && str(data, "addressId").equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        JsonObject address = data.has("newAddress") ? data.getAsJsonObject("newAddress") : new JsonObject();
        for (String key : guest ? new String[] {"firstName", "lastName", "email", "telephone", "city", "postcode", "country_id"}
                : new String[] {"firstName", "lastName", "telephone", "city", "postcode", "country_id"}) {
            if (str(address, key).trim().isEmpty()) {
                return null;
            }
        }
        if (!str(data, "addressId").equals("0") || !address.has("street") || address.getAsJsonArray("street").isEmpty()
                || address.getAsJsonArray("street").get(0).getAsString().trim().isEmpty()) {
            return null;
        }
        JsonObject customer = find("customers", num(f, "customerId"));
        if (customer != null && str(address, "saveInAddressBook").equals("1")) {
            addAddress(customer, address.deepCopy());
        }
        return address;
    }

    /**
     * Keeps the chosen shipping method ("shippingMethod", one of those the cart can have; none for a
     * virtual cart) and payment method ("paymentMethod") on the cart and answers the order review.
     */
    private void orderReviewData(Map<String, String> f, JsonObject answer) {
        JsonObject cart = cart(f, false);
        if (cart == null || cart.getAsJsonArray("items").size() == 0 || !cart.has("billingAddress")) {
            fail(answer, "Please enter your address first.");
            return;
        }
        JsonObject shipping = null;
        for (JsonElement e : shippingMethods(cart)) {
            shipping = str(e.getAsJsonObject(), "code").equals(f.getOrDefault("shippingMethod", "")) ? e.getAsJsonObject() : shipping;
        }
        JsonObject payment = null;
        for (JsonElement e : state.getAsJsonArray("paymentMethods")) {
            payment = str(e.getAsJsonObject(), "code").equals(f.getOrDefault("paymentMethod", "")) ? e.getAsJsonObject() : payment;
        }
        if (shipping == null && !virtual(cart) || payment == null) {
            fail(answer, payment == null ? "Please choose a payment method." : "Please choose a shipping method.");
            return;
        }
        cart.add("shippingMethod", shipping == null ? JsonNull.INSTANCE : shipping);
        cart.addProperty("paymentMethod", str(payment, "title"));
        answer.add("orderReviewData", orderReview(cart));
    }

    /**
     * Turns the reviewed cart into an order (in the shape the dashboard's order actions read), kept in
     * state "orders" under the cart's key, and empties the cart. The answer carries the order's id and
     * increment id.
     */
    private void saveOrder(Map<String, String> f, JsonObject answer) {
        JsonObject cart = cart(f, false);
        if (cart == null || cart.getAsJsonArray("items").size() == 0 || !cart.has("paymentMethod")) {
            fail(answer, "Please review your order first.");
            return;
        }
        JsonObject orders = state.getAsJsonObject("orders");
        int id = nextItemId(orders);
        JsonObject review = orderReview(cart);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("incrementId", String.valueOf(100000000 + id));
        order.addProperty("date", java.time.LocalDate.now().toString());
        order.addProperty("status", "Pending");
        JsonObject shipTo = cart.get("shippingAddress").isJsonObject() ? cart.getAsJsonObject("shippingAddress") : cart.getAsJsonObject("billingAddress");
        order.addProperty("shipTo", str(shipTo, "firstName") + " " + str(shipTo, "lastName"));
        for (String key : new String[] {"billingAddress", "shippingAddress", "shippingMethod"}) {
            order.add(key, review.get(key));
        }
        order.add("billingMethod", review.get("paymentMethod"));
        JsonArray items = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = new JsonObject();
            item.add("productId", e.getAsJsonObject().get("productId"));
            item.addProperty("price", finalPrice(find("products", num(e.getAsJsonObject(), "productId"))));
            item.add("qty", e.getAsJsonObject().get("qty"));
            items.add(item);
        }
        order.add("items", items);
        order.addProperty("shipping", cart.get("shippingMethod").isJsonObject() ? cart.getAsJsonObject("shippingMethod").get("amount").getAsDouble() : 0);
        order.addProperty("discount", discount(cart, orderTotal(order, "subtotal")));
        String key = num(f, "customerId") > 0 ? "customer/" + num(f, "customerId") : "quote/" + num(f, "quoteId");
        if (!orders.has(key)) {
            orders.add(key, new JsonArray());
        }
        orders.getAsJsonArray(key).add(order);
        for (String done : new String[] {"couponCode", "billingAddress", "shippingAddress", "shippingMethod", "paymentMethod"}) {
            cart.remove(done);
        }
        cart.add("items", new JsonArray());
        answer.addProperty("orderId", id);
        answer.addProperty("incrementId", order.get("incrementId").getAsString());
        answer.addProperty("canReorder", num(f, "customerId") > 0);
        answer.addProperty("cartCount", 0);
    }

    /** The cart's items, addresses, methods and totals, as the review shows them. */
    private JsonObject orderReview(JsonObject cart) {
        JsonArray items = new JsonArray();
        double subtotal = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject product = find("products", e.getAsJsonObject().get("productId").getAsInt());
            int qty = e.getAsJsonObject().get("qty").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("productId", product.get("id").getAsInt());
            item.addProperty("name", str(product, "name"));
            item.addProperty("sku", str(product, "sku"));
            item.addProperty("qty", String.valueOf(qty));
            item.addProperty("price", price(finalPrice(product)));
            item.addProperty("subTotal", price(finalPrice(product) * qty));
            items.add(item);
            subtotal += finalPrice(product) * qty;
        }
        String code = str(cart, "couponCode");
        double discount = discount(cart, subtotal);
        JsonObject shipping = cart.get("shippingMethod").isJsonObject() ? cart.getAsJsonObject("shippingMethod") : null;
        double shippingAmount = shipping == null ? 0 : shipping.get("amount").getAsDouble();
        JsonObject review = new JsonObject();
        review.add("items", items);
        review.addProperty("billingAddress", addressLine(cart.getAsJsonObject("billingAddress")));
        review.addProperty("shippingAddress", shipping == null ? "" : addressLine(cart.getAsJsonObject("shippingAddress")));
        review.addProperty("shippingMethod", shipping == null ? "" : str(shipping, "label") + " - " + str(shipping, "price"));
        review.addProperty("paymentMethod", str(cart, "paymentMethod"));
        review.add("subtotal", total("Subtotal", price(subtotal)));
        if (shipping != null) {
            review.add("shipping", total("Shipping & Handling (" + str(shipping, "label") + ")", str(shipping, "price")));
        }
        if (!code.isEmpty()) {
            review.add("discount", total("Discount (" + code + ")", "-" + price(discount)));
        }
        review.add("grandTotal", total("Grand Total", price(subtotal - discount + shippingAmount)));
        return review;
    }

    /**
     * The state's "shippingMethods" the cart can have (its subtotal reaches "minSubtotal"), each
     * priced "perItem" times the quantity in the cart. None for a virtual cart.
     */
    private JsonArray shippingMethods(JsonObject cart) {
        JsonArray list = new JsonArray();
        double subtotal = 0;
        int qty = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            subtotal += finalPrice(find("products", e.getAsJsonObject().get("productId").getAsInt())) * e.getAsJsonObject().get("qty").getAsInt();
            qty += e.getAsJsonObject().get("qty").getAsInt();
        }
        for (JsonElement e : virtual(cart) ? new JsonArray() : state.getAsJsonArray("shippingMethods")) {
            JsonObject method = e.getAsJsonObject();
            if (subtotal >= (method.has("minSubtotal") ? method.get("minSubtotal").getAsDouble() : 0)) {
                double amount = method.has("perItem") ? method.get("perItem").getAsDouble() * qty : 0;
                JsonObject item = new JsonObject();
                item.addProperty("code", str(method, "code"));
                item.addProperty("label", str(method, "label"));
                item.addProperty("price", price(amount));
                item.addProperty("amount", amount);
                list.add(item);
            }
        }
        return list;
    }

    /** True for a cart of virtual or downloadable products only. */
    private boolean virtual(JsonObject cart) {
        boolean virtual = cart != null && cart.getAsJsonArray("items").size() > 0;
        for (JsonElement e : cart == null ? new JsonArray() : cart.getAsJsonArray("items")) {
            String type = str(find("products", e.getAsJsonObject().get("productId").getAsInt()), "typeId");
            virtual &= type.equals("virtual") || type.equals("downloadable");
        }
        return virtual;
    }

    /** The signed-in customer's saved addresses, none for a guest. */
    private JsonArray savedAddresses(Map<String, String> f) {
        JsonObject customer = find("customers", num(f, "customerId"));
        return customer == null ? new JsonArray() : addresses(customer);
    }

    /** "Jane Doe, 12 Rose Street, Springfield, California 90001, United States". */
    private String addressLine(JsonObject address) {
        JsonObject country = null;
        for (JsonElement e : state.getAsJsonArray("countries")) {
            country = str(e.getAsJsonObject(), "countryId").equals(str(address, "country_id")) ? e.getAsJsonObject() : country;
        }
        String region = region(address);
        List<String> street = new ArrayList<>();
        for (JsonElement line : address.getAsJsonArray("street")) {
            if (!line.getAsString().trim().isEmpty()) {
                street.add(line.getAsString().trim());
            }
        }
        return str(address, "firstName") + " " + str(address, "lastName") + ", " + String.join(", ", street) + ", "
                + str(address, "city") + ", " + (region.isEmpty() ? "" : region + " ") + str(address, "postcode") + ", " + str(country, "name");
    }

    /** The address's "region" text, else the name of its country's state "region_id". */
    private String region(JsonObject address) {
        for (JsonElement country : state.getAsJsonArray("countries")) {
            for (JsonElement e : country.getAsJsonObject().getAsJsonArray("states")) {
                if (str(address, "region").isEmpty() && str(country.getAsJsonObject(), "countryId").equals(str(address, "country_id"))
                        && str(e.getAsJsonObject(), "regionId").equals(str(address, "region_id"))) {
                    return str(e.getAsJsonObject(), "name");
                }
            }
        }
        return str(address, "region");
    }

    // ---- customer dashboard: the customer's "addresses" (with "defaultBilling"/"defaultShipping" ids;
    // checkout offers them and saves into them) and "reviews", and state "orders" keyed "customer/<id>"
    // (checkout's saveOrder adds them; a guest's under "quote/<id>"): [{"id", "incrementId", "date",
    // "status", "shipTo", "billingAddress", "shippingAddress", "shippingMethod", "billingMethod",
    // "items": [{"productId", "price", "qty"}], "shipping", "tax", "discount"}], oldest first ----

    /** The default billing and shipping addresses ({"id": 0} when unset) and the others, as text. */
    private void addressBookData(Map<String, String> f, JsonObject answer) {
        JsonObject customer = find("customers", num(f, "customerId"));
        if (customer == null) {
            fail(answer, "Please log in first.");
            return;
        }
        JsonArray others = new JsonArray();
        for (JsonElement e : addresses(customer)) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            if (id != num(customer, "defaultBilling") && id != num(customer, "defaultShipping")) {
                others.add(addressEntry(e.getAsJsonObject()));
            }
        }
        answer.add("billingAddress", addressEntry(address(customer, num(customer, "defaultBilling"))));
        answer.add("shippingAddress", addressEntry(address(customer, num(customer, "defaultShipping"))));
        answer.add("additionalAddress", others);
    }

    /** The saved address of that id (blank for a new one) and the number of street lines. */
    private void addressFormData(Map<String, String> f, JsonObject answer) {
        JsonObject customer = find("customers", num(f, "customerId"));
        JsonObject address = customer == null ? null : address(customer, num(f, "addressId"));
        for (String key : ADDRESS_FIELDS) {
            answer.addProperty(key, key.equals("region") ? region(address) : str(address, key));
        }
        answer.add("street", address == null ? new JsonArray() : address.getAsJsonArray("street").deepCopy());
        answer.addProperty("streetLineCount", 2);
    }

    /** Saves addressData (ADDRESS_FIELDS and "street") over the address of that id, or as a new one (id 0). */
    private void saveAddress(Map<String, String> f, JsonObject answer) {
        JsonObject customer = find("customers", num(f, "customerId"));
        JsonObject data = JsonParser.parseString(f.getOrDefault("addressData", "{}")).getAsJsonObject();
        if (customer == null) {
            fail(answer, "Please log in first.");
            return;
        }
        JsonObject address = address(customer, num(f, "addressId"));
        if (address == null) {
            address = addAddress(customer, new JsonObject());
        }
        for (String key : ADDRESS_FIELDS) {
            address.addProperty(key, str(data, key));
        }
        address.add("street", data.getAsJsonArray("street"));
    }

    /** Adds the address to the customer's with the next id; the first becomes the default billing and shipping address. */
    private static JsonObject addAddress(JsonObject customer, JsonObject address) {
        int id = 0;
        for (JsonElement e : addresses(customer)) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        address.addProperty("id", id + 1);
        addresses(customer).add(address);
        for (String key : new String[] {"defaultBilling", "defaultShipping"}) {
            if (num(customer, key) == 0) {
                customer.add(key, address.get("id"));
            }
        }
        return address;
    }

    private static final String[] ADDRESS_FIELDS = {"firstName", "lastName", "telephone", "city", "region", "postcode", "country_id"};

    /** The customer's saved addresses (a customer made after the seed starts with none). */
    private static JsonArray addresses(JsonObject customer) {
        if (!customer.has("addresses")) {
            customer.add("addresses", new JsonArray());
        }
        return customer.getAsJsonArray("addresses");
    }

    private static JsonObject address(JsonObject customer, int id) {
        for (JsonElement e : addresses(customer)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** {"id", "value"}: the address as lines of text; id 0 and "" for none. */
    private JsonObject addressEntry(JsonObject address) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", num(address, "id"));
        StringBuilder text = new StringBuilder();
        if (address != null) {
            text.append(str(address, "firstName")).append(' ').append(str(address, "lastName"));
            for (JsonElement line : address.getAsJsonArray("street")) {
                text.append(line.getAsString().isEmpty() ? "" : "\n" + line.getAsString());
            }
            text.append('\n').append(str(address, "city")).append(", ").append(region(address))
                    .append(", ").append(str(address, "postcode")).append('\n').append(str(address, "country_id"))
                    .append("\nT: ").append(str(address, "telephone"));
        }
        entry.addProperty("value", text.toString());
        return entry;
    }

    /** A page (10 a page, "pageNumber" from 1) of the customer's orders, the newest first. */
    private void orderList(Map<String, String> f, JsonObject answer) {
        JsonArray orders = customerList("orders", f);
        JsonArray page = new JsonArray();
        for (int i = orders.size() - 1 - (Math.max(1, num(f, "pageNumber")) - 1) * 10; i >= 0 && page.size() < 10; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", i + 1);
            row.addProperty("order_id", str(order, "incrementId"));
            row.addProperty("date", str(order, "date"));
            row.addProperty("ship_to", str(order, "shipTo"));
            row.addProperty("order_total", price(orderTotal(order, "grandTotal")));
            row.addProperty("status", str(order, "status"));
            row.addProperty("canReorder", !str(order, "status").equals("Canceled"));
            page.add(row);
        }
        answer.add("orderList", page);
        answer.addProperty("totalCount", orders.size());
    }

    /** The order's addresses, methods, products with their quantities, and totals. */
    private void orderDetail(Map<String, String> f, JsonObject answer) {
        JsonObject order = order(f);
        if (order == null) {
            fail(answer, "The order does not exist.");
            return;
        }
        answer.addProperty("incrementId", Integer.parseInt(str(order, "incrementId")));
        answer.addProperty("orderDate", str(order, "date"));
        answer.addProperty("statusLabel", str(order, "status"));
        for (String key : new String[] {"billingAddress", "shippingAddress", "shippingMethod", "billingMethod"}) {
            answer.addProperty(key, str(order, key));
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject product = find("products", num(e.getAsJsonObject(), "productId"));
            JsonObject qty = new JsonObject();
            qty.addProperty("ordered", num(e.getAsJsonObject(), "qty"));
            for (String key : new String[] {"shipped", "canceled", "refunded"}) {
                qty.addProperty(key, num(e.getAsJsonObject(), key));
            }
            JsonObject item = new JsonObject();
            item.addProperty("name", str(product, "name"));
            item.addProperty("sku", str(product, "sku"));
            item.addProperty("subTotal", price(e.getAsJsonObject().get("price").getAsDouble() * num(e.getAsJsonObject(), "qty")));
            item.add("qty", qty);
            items.add(item);
        }
        answer.add("items", items);
        JsonObject totals = new JsonObject();
        for (String[] line : new String[][] {{"subtotal", "Subtotal"}, {"shipping", "Shipping & Handling"},
                {"tax", "Tax"}, {"discount", "Discount"}, {"grandTotal", "Grand Total"}}) {
            JsonObject total = total(line[1], price(orderTotal(order, line[0])));
            total.addProperty("unformatedValue", orderTotal(order, line[0]));
            totals.add(line[0], total);
        }
        answer.add("totals", totals);
    }

    /** Adds the order's products in their quantities to the customer's cart. */
    private void reorder(Map<String, String> f, JsonObject answer) {
        JsonObject order = order(f);
        if (order == null) {
            fail(answer, "The order does not exist.");
            return;
        }
        for (JsonElement e : order.getAsJsonArray("items")) {
            addCartItem(cart(f, true), num(e.getAsJsonObject(), "productId"), "{}", num(e.getAsJsonObject(), "qty"));
        }
        answer.addProperty("cartCount", cartCount(f));
    }

    /** The reviews the customer wrote, with their product's name. */
    private void reviewList(Map<String, String> f, JsonObject answer) {
        JsonObject customer = find("customers", num(f, "customerId"));
        JsonArray list = new JsonArray();
        for (JsonElement e : customer == null || !customer.has("reviews") ? new JsonArray() : customer.getAsJsonArray("reviews")) {
            JsonObject review = e.getAsJsonObject().deepCopy();
            review.addProperty("productName", str(find("products", num(review, "productId")), "name"));
            list.add(review);
        }
        answer.add("reviewList", list);
    }

    /** The customer's order with the request's incrementId, or null. */
    private JsonObject order(Map<String, String> f) {
        for (JsonElement e : customerList("orders", f)) {
            if (str(e.getAsJsonObject(), "incrementId").equals(f.getOrDefault("incrementId", "").trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** "subtotal" (of the items' prices), "shipping", "tax", "discount" or "grandTotal" of the order. */
    private static double orderTotal(JsonObject order, String name) {
        if (name.equals("grandTotal")) {
            return orderTotal(order, "subtotal") + orderTotal(order, "shipping") + orderTotal(order, "tax") - orderTotal(order, "discount");
        }
        double total = order.has(name) ? order.get(name).getAsDouble() : 0;
        for (JsonElement e : name.equals("subtotal") ? order.getAsJsonArray("items") : new JsonArray()) {
            total += e.getAsJsonObject().get("price").getAsDouble() * num(e.getAsJsonObject(), "qty");
        }
        return total;
    }

    // ---- state helpers ----

    private static int num(Map<String, String> f, String name) {
        try {
            return Integer.parseInt(f.getOrDefault(name, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int num(JsonObject o, String name) {
        try {
            return Integer.parseInt(str(o, name).trim());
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
     * "quote/<quoteId>"; {"items": [{"id", "productId", "qty"}], "couponCode"}. Null when neither id is given and !create.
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

    private JsonArray categoryTree(int parentId) {
        JsonArray children = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            if (category.get("parentId").getAsInt() == parentId) {
                JsonObject node = new JsonObject();
                node.addProperty("category_id", category.get("id").getAsInt());
                node.addProperty("name", str(category, "name"));
                node.add("children", categoryTree(category.get("id").getAsInt()));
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
        double finalPrice = finalPrice(p);
        JsonObject o = new JsonObject();
        o.addProperty("entityId", p.get("id").getAsInt());
        o.addProperty("name", str(p, "name"));
        // Every summary reports typeId "simple" in this stub, even for products whose seed typeId
        // is "virtual" or "downloadable" (the types virtual checks for), whereas the real store
        // server reports each product's own type.
        o.addProperty("typeId", "simple");
        o.addProperty("rating", p.get("rating").getAsFloat());
        o.addProperty("price", price);
        o.addProperty("finalPrice", finalPrice);
        o.addProperty("formatedPrice", price(price));
        o.addProperty("formatedFinalPrice", price(finalPrice));
        if (p.has("specialPrice")) {
            o.addProperty("specialPrice", String.format(Locale.US, "%.2f", finalPrice));
            o.addProperty("formatedSpecialPrice", price(finalPrice));
        }
        o.addProperty("hasOptions", 0);
        o.addProperty("thumbNail", str(p, "image"));
        o.addProperty("shortDescription", str(p, "shortDescription"));
        return o;
    }
}
