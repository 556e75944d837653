// Stand-in for the app's REST server, for tests and the start command: not part of the app itself.
package stubs.rest;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * An HTTP server on 127.0.0.1 that answers the app's REST calls from in-memory state (see Store
 * for the rules). Paths: everything lives under /client/ (the app's base URL is baseUrl()); the
 * bank payment page is /client/paybox/pay/{order}/ and redirects to /payments/paybox/success/ or
 * /payments/paybox/failure/. The bus route server (FortSystemApi) is served under
 * /client/fortsystem/ (fortSystemUrl()), without authentication; its buses are where they are at
 * busTime(), as BusSocketStandIn reports them over the bus-position socket. Requests are handled one
 * at a time.
 *
 * Paged lists answer {"count": total, "next": url|null, "previous": url|null, "items": [...]} and
 * accept either page (1-based) + limit or offset + limit (default limit 20, at most 100).
 */
public final class RestStandIn {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private interface Action { Object run(Req r); }

    private record Route(String method, Pattern path, boolean open, Action action) {}

    /** One request: the matched path groups, query, JSON body and (for closed routes) the caller. */
    private static final class Req {
        Matcher m;
        String path, host, token;
        Map<String, String> query;
        JsonObject body;
        Store.Account acc;

        int id(int group) { return Integer.parseInt(m.group(group)); }
    }

    /** A non-JSON answer (HTML pages and redirects). */
    private record Page(int status, String location, String html) {}

    private final Store store = new Store();
    /** Every request's method and path, in order. */
    private final List<String> calls = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService pool;
    private String lastLanguage;
    private Instant busClock;
    private boolean routeServerUp = true;

    private RestStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "rest-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        wire();
    }

    /** Starts on a free port chosen by the system. */
    public static RestStandIn start() {
        return start(0);
    }

    /** Starts on the given port (0 = any free port). */
    public static RestStandIn start(int port) {
        try {
            RestStandIn s = new RestStandIn(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    /** The app's base URL, ending in "/client/". */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/client/"; }

    /** Base URL of the bus route server, ending in "/fortsystem/". */
    public String fortSystemUrl() { return baseUrl() + "fortsystem/"; }

    /** The time the buses of the route server are at: the real time unless a test stopped their clock. */
    public synchronized Instant busTime() { return busClock != null ? busClock : Instant.now(); }

    /** Puts the buses where they are at this time and stops their clock there (null: the real time again). */
    public synchronized void setBusTime(Instant time) { busClock = time; }

    /** While false, the route server answers 503 to every request (default true). */
    public synchronized void setRouteServerUp(boolean up) { routeServerUp = up; }

    private Object routeServer(java.util.function.Supplier<Object> answer) {
        if (!routeServerUp) throw new ApiException(503, "The route server is unavailable.");
        return answer.get();
    }

    /** Every bus of the route server where it is at busTime(). */
    public synchronized List<BusSocketStandIn.Bus> buses() { return store.busesAt(busTime()); }

    /** The full context-info URL. */
    public String contextUrl() { return baseUrl() + "context_data/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for this phone (any formatting), or null. */
    public synchronized String activationCode(String phone) {
        return store.lastCode.get("+" + phone.replaceAll("\\D", ""));
    }

    /** Whether this session token is signed in. */
    public synchronized boolean signedIn(String token) {
        return store.sessions.containsKey(token);
    }

    /** Ends this session on the server's side, as an expired token would. */
    public synchronized void endSession(String token) {
        store.sessions.remove(token);
    }

    /** Whether the bank approves payments made on the payment page (default false). */
    public synchronized void setBankPaymentsSucceed(boolean succeed) {
        store.bankSucceeds = succeed;
    }

    /** A notification for the account with this phone, made at the given time. */
    public synchronized void addNotification(String phone, String title, String text, Instant at) {
        store.notices.add(new Store.Notice(store.next(), account(phone).id, title, text, store.stamp(at)));
    }

    /** Removes every notification of the account with this phone. */
    public synchronized void clearNotifications(String phone) {
        store.notices.removeIf(n -> n.accountId() == account(phone).id);
    }

    /** The push token the account with this phone sent last, or null. */
    public synchronized String pushToken(String phone) {
        return account(phone).pushToken;
    }

    private Store.Account account(String phone) {
        return Objects.requireNonNull(store.byPhone(Store.phone(phone)), "no account " + phone);
    }

    /** Whether an account has this phone (any formatting). */
    public synchronized boolean hasAccount(String phone) {
        return store.byPhone(Store.phone(phone)) != null;
    }

    /** Whether the account with this phone gets push notifications (its send_push). */
    public synchronized boolean sendsPush(String phone) {
        return account(phone).sendPush;
    }

    /** The Accept-Language header of the last request, or null. */
    public synchronized String lastLanguage() {
        return lastLanguage;
    }

    /** The numbers of the cards this phone's account owns, in the order the server lists them. */
    public synchronized List<String> cardsOf(String phone) {
        return store.ownCards(account(phone)).stream().map(c -> c.number).toList();
    }

    /** A card as its owner's card list shows it (CardData). */
    public synchronized JsonObject card(String number) {
        Store.Card c = store.existing(number);
        return store.card(c, c.ownerId == null ? null : store.accounts.get(c.ownerId));
    }

    /** A new card for this phone's account, as if it were added elsewhere; returns its number. */
    public synchronized String giveCard(String phone) {
        return store.newCard(account(phone), 1, null).number;
    }

    /** Sets a card's balance, as a top-up made elsewhere would. */
    public synchronized void setBalance(String number, int balance) {
        store.existing(number).balance = balance;
    }

    /** The requests made so far to this path (e.g. "POST /client/code/pay/"). */
    public synchronized int calls(String call) {
        return (int) calls.stream().filter(call::equals).count();
    }

    /** Blocks or unblocks a card, as its owner could elsewhere. */
    public synchronized void setBlocked(String number, boolean blocked) {
        store.existing(number).blocked = blocked;
    }

    /** The history of the account's cards, newest first, as "TYPE amount STATUS". */
    public synchronized List<String> history(String phone) {
        store.settleAsync();
        return store.historyOf(account(phone), Map.of()).stream().map(e -> e.type + " " + e.amount + " " + e.status).toList();
    }

    /** Pays a ride on this bus from the account's main card as code/pay does, made minutesAgo minutes ago. */
    public synchronized void payRide(String phone, String transportCode, int minutesAgo) {
        store.codePay(account(phone), Store.obj("transport_code", transportCode, "uuid", UUID.randomUUID()),
                Instant.now().minusSeconds(60L * minutesAgo));
    }

    /** The context experiment async_payment: whether the app pays asynchronously, and how often it asks for the ride. */
    public synchronized void setAsyncPayment(boolean enabled, double pollingSeconds) {
        store.asyncPayment = enabled;
        store.pollingSeconds = pollingSeconds;
    }

    /** The cards this phone's account follows (ThirdPartyCardData), oldest first. */
    public synchronized List<JsonElement> followed(String phone) {
        return store.thirdPartyList(account(phone));
    }

    /** Binds the card to this phone's account, as if its owner had confirmed the code elsewhere. */
    public synchronized void follow(String phone, String number) {
        store.bind(account(phone), number);
    }

    /** Tops up a card as a bank payment made elsewhere would: its balance and a paid history entry. */
    public synchronized void topUp(String number, int amount) {
        store.existing(number).balance += amount;
        store.entry(number, null, amount, "REPLENISHMENT", "SUCCESS").replenishment = "PAYBOX";
    }

    /** A transfer made elsewhere by the owner of the first card, through both of the app's steps. */
    public synchronized void transfer(String from, String to, int amount) {
        Store.Account owner = store.accounts.get(store.existing(from).ownerId);
        JsonObject step = store.transfer(owner, Store.obj("card", from, "card_to", to, "amount", amount));
        store.confirmTransfer(owner, Store.obj("history", step.get("history").getAsInt()));
    }

    /** A favourite card added elsewhere by the account with this phone. */
    public synchronized void addFavourite(String phone, String card) {
        store.addFavourite(account(phone), Store.obj("card", card));
    }

    /** The numbers and names of the favourite cards of the account with this phone. */
    public synchronized Map<String, String> favourites(String phone) {
        Map<String, String> out = new LinkedHashMap<>();
        store.favouriteList(account(phone)).forEach(f -> out.put(Store.str(f.getAsJsonObject(), "number"), Store.str(f.getAsJsonObject(), "name")));
        return out;
    }

    public static void main(String[] args) throws InterruptedException {
        RestStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("REST stand-in base URL: " + s.baseUrl());
        System.out.println("context URL: " + s.contextUrl());
        System.out.println("bus route server URL: " + s.fortSystemUrl());
        BusSocketStandIn buses = BusSocketStandIn.start(s);
        System.out.println("bus-position socket: " + buses.host() + ":" + buses.port());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routes (paths relative to /client/, no slashes at the ends)

    private void on(String method, String path, boolean open, Action action) {
        routes.add(new Route(method, Pattern.compile(path), open, action));
    }

    private void on(String method, String path, Action action) {
        on(method, path, false, action);
    }

    private void wire() {
        Store s = store;
        on("POST", "registration", true, r -> s.register(r.body));
        on("POST", "activation/confirm", true, r -> s.confirm(r.body));
        on("POST", "activation/resend", true, r -> s.resend(r.body));
        on("POST", "login", true, r -> s.login(r.body));
        on("POST", "password/reset", true, r -> s.resetPassword(r.body));
        on("GET", "context_data", true, r -> s.contextData());
        on("GET", "paybox/pay/([0-9a-f]+)", true, this::paymentPage);
        on("GET", "logout", r -> {
            s.sessions.remove(r.token);
            return Store.ok();
        });
        on("POST", "password/set", r -> s.setPassword(r.acc, r.body));
        on("POST", "password/change", r -> s.changePassword(r.acc, r.body));
        on("POST", "phone/change", r -> s.changePhone(r.acc, r.body));
        on("POST", "update", r -> s.update(r.acc, r.body));
        on("POST", "account_delete", r -> s.deleteAccount(r.acc, r.body));
        on("POST", "push", r -> s.pushToken(r.acc, r.body));

        on("GET", "card/list", r -> s.cardList(r.acc));
        on("POST", "card/get", r -> s.card(s.mainCard(r.acc), r.acc));
        on("POST", "card/add", r -> s.addCard(r.acc, r.body));
        on("POST", "card/(block|unblock)", r -> s.block(r.acc, r.body, r.m.group(1).equals("block")));
        on("POST", "card/rename", r -> s.renameCard(r.acc, r.body));
        on("POST", "card/setmain", r -> s.setMain(r.acc, r.body));
        on("POST", "card/delete", r -> s.deleteCard(r.acc, r.body));
        on("POST", "card/virtual/create", r -> s.createVirtual(r.acc));
        on("GET", "card/favourite/list", r -> s.favouriteList(r.acc));
        on("POST", "card/favourite/add", r -> s.addFavourite(r.acc, r.body));
        on("POST", "card/favourite/delete", r -> s.removeFavourite(r.acc, r.body));
        on("POST", "card/favourite/rename", r -> s.renameFavourite(r.acc, r.body));

        on("GET", "thirdpartycard", r -> page(r, s.thirdPartyList(r.acc)));
        on("POST", "thirdpartycard/add", r -> s.addThirdParty(r.acc, r.body));
        on("GET", "thirdpartycard/(\\d+)", r -> s.thirdParty(s.myLink(r.acc, r.id(1))));
        on("DELETE", "thirdpartycard/(\\d+)", r -> s.unbind(r.acc, r.id(1)));
        on("POST", "thirdpartycard/(\\d+)/rename", r -> s.renameThirdParty(r.acc, r.id(1), r.body));
        on("POST", "thirdpartycard/(\\d+)/update_send_push", r -> s.thirdPartyPush(r.acc, r.id(1), r.body));
        on("DELETE", "spectator/(\\d+)", r -> s.deleteSpectator(r.acc, r.id(1)));

        on("POST", "code/pay/info", r -> s.payInfo(r.body));
        on("POST", "code/pay", r -> s.codePay(r.acc, r.body));
        on("POST", "code/pay/async", r -> s.codePayAsync(r.acc, r.body));
        on("POST", "card/plan/buy", r -> s.buyPlan(r.acc, r.body));
        on("POST", "card/plan/buy/paybox", r -> payUrl(r, s.planBankOrder(r.acc, r.body)));
        on("POST", "balance/pay", r -> payUrl(r, s.topUpOrder(r.acc, r.body)));
        on("POST", "balance/transfer", r -> s.transfer(r.acc, r.body));
        on("POST", "balance/transfer/confirm", r -> s.confirmTransfer(r.acc, r.body));

        on("GET", "history/list", r -> page(r, s.historyList(r.acc, r.query)));
        on("GET", "history/total", r -> s.historyTotal(r.acc, r.query));
        on("GET", "ride/list", r -> page(r, s.rideList(r.acc)));
        on("GET", "ride/([^/]+)", r -> s.rideOf(r.acc, r.m.group(1)));
        on("GET", "notification/list", r -> page(r, s.noticeList(r.acc)));
        on("GET", "route/list", r -> s.routeList());

        on("GET", "fortsystem/routes", true, r -> routeServer(s::fortRoutes));
        on("GET", "fortsystem/routes/(\\d+)", true, r -> routeServer(() -> s.fortRoute(String.valueOf(r.id(1)))));
        on("GET", "fortsystem/stops/([^/]+)/schedule", true, r -> routeServer(() -> s.schedule(r.m.group(1), busTime())));
    }

    private JsonObject payUrl(Req r, String orderId) {
        JsonObject o = new JsonObject();
        o.addProperty("url", "http://" + r.host + "/client/paybox/pay/" + orderId + "/");
        return o;
    }

    private Page paymentPage(Req r) {
        String result = store.settle(r.m.group(1)) ? "success" : "failure";
        String target = "http://" + r.host + "/payments/paybox/" + result + "/?order=" + r.m.group(1);
        return new Page(302, target, "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + target
                + "\"></head><body><a href=\"" + target + "\">Continue</a></body></html>");
    }

    private JsonObject page(Req r, List<JsonElement> all) {
        int limit = Math.max(1, Math.min(100, number(r.query, "limit", 20)));
        boolean byOffset = r.query.containsKey("offset") || !r.query.containsKey("page");
        int page = Math.max(1, number(r.query, "page", 1));
        int from = Math.min(all.size(), byOffset ? Math.max(0, number(r.query, "offset", 0)) : (page - 1) * limit);
        int to = Math.min(all.size(), from + limit);
        JsonArray items = new JsonArray();
        all.subList(from, to).forEach(items::add);
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        o.addProperty("next", to < all.size() ? link(r, byOffset ? "offset" : "page", byOffset ? to : page + 1) : null);
        o.addProperty("previous", from > 0 ? link(r, byOffset ? "offset" : "page", byOffset ? Math.max(0, from - limit) : page - 1) : null);
        o.add("items", items);
        return o;
    }

    private static int number(Map<String, String> q, String key, int fallback) {
        try {
            return q.containsKey(key) ? Integer.parseInt(q.get(key).trim()) : fallback;
        } catch (NumberFormatException e) {
            throw ApiException.bad("Query parameter \"" + key + "\" must be a whole number.");
        }
    }

    private static String link(Req r, String key, int value) {
        Map<String, String> q = new LinkedHashMap<>(r.query);
        q.put(key, String.valueOf(value));
        return "http://" + r.host + r.path + "?" + q.entrySet().stream()
                .map(e -> enc(e.getKey()) + "=" + enc(e.getValue())).collect(Collectors.joining("&"));
    }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    // ---------------------------------------------------------------- HTTP plumbing

    private synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            store.settleAsync();
            Object out;
            int status = 200;
            try {
                out = dispatch(ex);
            } catch (ApiException e) {
                status = e.status;
                JsonObject err = new JsonObject();
                if (e.status == 401) {
                    err.addProperty("detail", e.getMessage());
                } else {
                    err.addProperty("code", e.status);
                    err.addProperty("message", e.getMessage());
                    JsonArray list = new JsonArray();
                    list.add(e.getMessage());
                    err.add("errors", list);
                }
                out = err;
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                JsonObject err = new JsonObject();
                err.addProperty("detail", "Stand-in failure: " + e);
                out = err;
            }
            if (out instanceof Page p) {
                if (p.location() != null) ex.getResponseHeaders().set("Location", p.location());
                send(ex, p.status(), "text/html; charset=utf-8", p.html());
            } else {
                send(ex, status, "application/json; charset=utf-8", GSON.toJson((JsonElement) out));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private Object dispatch(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getRawPath();
        calls.add(ex.getRequestMethod() + " " + r.path);
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null || host.isBlank() ? "127.0.0.1:" + port() : host;
        String path = r.path.replaceAll("/+$", "");
        if (ex.getRequestMethod().equals("GET") && path.matches("/payments/paybox/(success|failure)")) {
            String result = path.substring(path.lastIndexOf('/') + 1);
            return new Page(200, null, "<html><body><h1>Payment " + result + "</h1></body></html>");
        }
        if (!path.startsWith("/client/")) throw ApiException.notFound("Not found.");
        path = path.substring("/client/".length());
        Route found = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (route.method().equals(ex.getRequestMethod())) {
                found = route;
                r.m = m;
                break;
            }
        }
        if (found == null) {
            throw pathKnown ? new ApiException(405, "Method \"" + ex.getRequestMethod() + "\" not allowed.")
                    : ApiException.notFound("Not found.");
        }
        r.query = query(ex.getRequestURI().getRawQuery());
        lastLanguage = ex.getRequestHeaders().getFirst("Accept-Language");
        if (!found.open()) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("JWT ")) {
                throw ApiException.unauthorized("Authentication credentials were not provided.");
            }
            r.token = auth.substring(4).trim();
            r.acc = store.byToken(r.token);
            if (r.acc == null) throw ApiException.unauthorized("Invalid or expired token.");
        }
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            if (!body.isJsonObject()) throw ApiException.bad("The request body must be a JSON object.");
            r.body = body.getAsJsonObject();
        } catch (JsonParseException e) {
            throw ApiException.bad("The request body is not valid JSON.");
        }
        return found.action().run(r);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
