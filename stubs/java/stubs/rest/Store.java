// Stand-in for the app's REST server, for tests and the start command: not part of the app itself.
package stubs.rest;

import static stubs.rest.ApiException.bad;
import static stubs.rest.ApiException.notFound;

import com.google.gson.*;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;

/**
 * All in-memory state of the stand-in and the rules that change it. Not thread-safe on its own:
 * RestStandIn runs every request and every test call under one lock.
 *
 * Rules (chosen for the stand-in, documented here so tests can rely on them):
 * - Phones are kept as "+" and their digits (10 to 15), so "+7 (700) 123 45 67" = "+77001234567".
 * - SMS codes are 4 digits, live 10 minutes and die after 5 wrong tries; resend_delay is reported
 *   as 60 s but not enforced. When a request names an "activation" id, the code is checked against
 *   that activation and the phone is not compared; without one, the phone's latest activation is used.
 * - Confirming a registration activates the account and gives it ONE NEW CARD (14 digits,
 *   balance 0, main, ACTIVATED, card_type 1). The password comes afterwards through password/set.
 * - card/add with an unknown 14-digit number creates that card (a physical card nobody added yet,
 *   balance 0); a card owned by another account is refused, and so is a card beyond MAX_CARDS
 *   cards that are not virtual (as the app offers adding only below that many). One virtual card
 *   at most.
 * - A ride costs FARE (85) from the balance, or 0 while the card has the current month's plan; it
 *   is valid for 60 minutes. Paying again with the same uuid charges nothing and returns the ride.
 *   code/pay/async checks the same and answers at once; the ride is made ASYNC_DELAY_MS later
 *   (the context experiment async_payment, off unless a test turns it on, tells the app to use it).
 * - A month's unlimited plan costs PLAN_PRICE; period_type is "current", "next" or "M.yyyy".
 * - Bank payments (balance/pay, card/plan/buy/paybox) stay PROCESSING until their payment page is
 *   opened; then they succeed only if bankSucceeds is set, else they fail (status ERROR).
 * - Binding another account's card (third-party card) sends the code to the card owner's phone;
 *   the binding then shows as a spectator on the owner's card (spectator id = third-party card id).
 * - Favourites are shown as CardData whose id is the favourite id and whose balance is 0.
 * - Bus route server: a route's id is its number; its main direction is its points in order, the
 *   reverse direction the same points backwards; busCount is the number of its transports. Those
 *   buses run the line there and back without stopping at BUS_SPEED, evenly spaced along it,
 *   counted from the epoch; a stop's schedule gives, for each route through the stop's place, the
 *   seconds until its next two buses get there (null when the route has too few buses).
 */
final class Store {
    static final int FARE = 85, PLAN_PRICE = 4000, MIN_TOP_UP = 100, RIDE_VALID_MINUTES = 60;
    static final int MAX_CARDS = 3;
    /** How long an accepted asynchronous payment takes to be made. */
    static final long ASYNC_DELAY_MS = 500;
    static final int RESEND_DELAY = 60, CODE_TTL_MINUTES = 10, MAX_CODE_TRIES = 5;
    /** Metres per second of a bus along its route line (18 km/h). */
    static final double BUS_SPEED = 5.0;

    static final class Account { int id; String phone, passwordHash, pushToken, firstName, lastName; boolean active, sendPush = true; }
    /** A travel card; plans holds the "M.yyyy" months with a bought unlimited plan. */
    static final class Card { int id, balance, type; Integer ownerId; String number, name, createdAt, updatedAt; boolean blocked, main;
        final Set<String> plans = new HashSet<>(); }
    static final class Link { final int id, watcherId; final String card, createdAt; String name; boolean sendPush = true;
        Link(int id, int watcherId, String card, String createdAt) {
            this.id = id; this.watcherId = watcherId; this.card = card; this.createdAt = createdAt; } }
    static final class Favourite { final int id, accountId; final String card; String name;
        Favourite(int id, int accountId, String card) { this.id = id; this.accountId = accountId; this.card = card; } }
    static final class Entry { int id, amount; String card, cardTo, route, type, status, createdAt, replenishment, ridePayment, uuid,
        transport, transporter; }
    record Ride(int id, int accountId, int price, int cardType, String uuid, String card, Transport t, Instant at, Instant expires) {}
    record Activation(String id, String phone, String code, String purpose, int accountId, String card, Instant expires, int[] tries) {}
    static final class Order { final String id, kind, card, period; final int accountId, amount, entryId; String state = "NEW";
        Order(String id, String kind, String card, String period, int accountId, int amount, int entryId) {
            this.id = id; this.kind = kind; this.card = card; this.period = period;
            this.accountId = accountId; this.amount = amount; this.entryId = entryId; } }
    record Notice(int id, int accountId, String title, String text, String createdAt) {}
    record Transport(String code, String number, String route, String transporter, int category) {}
    record Point(String id, String name, boolean stop, double lat, double lon) {}

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<Integer, Link> links = new LinkedHashMap<>();
    final Map<Integer, Favourite> favourites = new LinkedHashMap<>();
    final List<Entry> history = new ArrayList<>();
    final List<Ride> rides = new ArrayList<>();
    final Map<String, Activation> activations = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>(), lastActivation = new HashMap<>();
    final Map<String, Order> orders = new HashMap<>();
    final List<Notice> notices = new ArrayList<>();
    boolean bankSucceeds;
    /** The context experiment async_payment: is_enabled and polling_interval (seconds). */
    boolean asyncPayment;
    double pollingSeconds = 2.0;
    record Waiting(Account account, JsonObject body, Instant due) {}
    final List<Waiting> waiting = new ArrayList<>();

    /** Buses whose QR code carries transport_code; the route table matches them. */
    final List<Transport> transports = List.of(
            new Transport("100101", "101 AB 01", "12", "Bus fleet 1", 1),
            new Transport("100102", "102 AB 01", "12", "Bus fleet 1", 1),
            new Transport("100201", "201 CD 01", "37", "Bus fleet 2", 1));
    final Map<String, List<Point>> routes = new TreeMap<>(Map.of(
            "12", List.of(new Point("1201", "Central square", true, 42.898, 71.397),
                    new Point("1202", null, false, 42.901, 71.401), new Point("1203", "Market", true, 42.905, 71.406)),
            "37", List.of(new Point("3701", "Railway station", true, 42.889, 71.385),
                    new Point("3702", "Central square", true, 42.898, 71.397))));

    private final SecureRandom random = new SecureRandom();
    private final ZoneId zone = ZoneId.systemDefault();
    private int seq;
    private long cardSeq;

    // ---------------------------------------------------------------- helpers

    int next() { return ++seq; }

    String now() { return stamp(Instant.now()); }

    String stamp(Instant t) {
        return OffsetDateTime.ofInstant(t.truncatedTo(ChronoUnit.SECONDS), zone).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    YearMonth month() { return YearMonth.now(zone); }

    static String period(YearMonth m) { return m.getMonthValue() + "." + m.getYear(); }

    /** A JSON object from key, value pairs; null values are written as JSON null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e
                    : v instanceof Number n ? new JsonPrimitive(n) : v instanceof Boolean b ? new JsonPrimitive(b)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonObject ok() { return obj("detail", "ok"); }

    static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String required(JsonObject b, String key) {
        String v = str(b, key);
        if (v == null || v.isBlank()) throw bad("Field \"" + key + "\" is required.");
        return v.trim();
    }

    static int intVal(JsonObject b, String key) {
        try {
            return Integer.parseInt(required(b, key));
        } catch (NumberFormatException e) {
            throw bad("Field \"" + key + "\" must be a whole number.");
        }
    }

    static boolean boolVal(JsonObject b, String key) {
        String v = required(b, key).toLowerCase(Locale.ROOT);
        if (!v.equals("true") && !v.equals("false")) throw bad("Field \"" + key + "\" must be true or false.");
        return v.equals("true");
    }

    static String phone(String raw) {
        String digits = raw == null ? "" : raw.replaceAll("\\D", "");
        if (digits.length() < 10 || digits.length() > 15) throw bad("Enter a valid phone number.");
        return "+" + digits;
    }

    static String cardNo(String raw) {
        if (raw == null || raw.isBlank()) throw bad("Field \"card\" is required.");
        return raw.replaceAll("[\\s-]", "");
    }

    static String hash(String password) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String newPassword(JsonObject b, String key) {
        String p = str(b, key);
        if (p == null || p.length() < 6) throw bad("The password must have at least 6 characters.");
        return hash(p);
    }

    private static boolean passwordIs(Account a, String pw) { return a.passwordHash != null && pw != null && a.passwordHash.equals(hash(pw)); }

    Account byPhone(String phone) { return accounts.values().stream().filter(a -> a.phone.equals(phone)).findFirst().orElse(null); }

    Account byToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : accounts.get(id);
    }

    List<Card> ownCards(Account a) { return cards.values().stream().filter(c -> Objects.equals(c.ownerId, a.id)).toList(); }

    Card own(Account a, String raw) {
        Card c = cards.get(cardNo(raw));
        if (c == null || !Objects.equals(c.ownerId, a.id)) throw bad("Card not found.");
        return c;
    }

    /** A card the account owns or follows as a third-party card. */
    Card visible(Account a, String raw) {
        Card c = cards.get(cardNo(raw));
        if (c == null || !(Objects.equals(c.ownerId, a.id) || linkOf(a, c.number) != null)) throw bad("Card not found.");
        return c;
    }

    Card existing(String raw) {
        Card c = cards.get(cardNo(raw));
        if (c == null) throw bad("Card not found.");
        return c;
    }

    Link linkOf(Account watcher, String card) {
        return links.values().stream().filter(l -> l.watcherId == watcher.id && l.card.equals(card)).findFirst().orElse(null);
    }

    Link myLink(Account a, int id) {
        Link l = links.get(id);
        if (l == null || l.watcherId != a.id) throw notFound("Third-party card not found.");
        return l;
    }

    void touch(Card c) { c.updatedAt = now(); }

    Card newCard(Account owner, int type, String number) {
        Card c = new Card();
        c.id = next();
        c.type = type;
        while (number == null || cards.containsKey(number)) number = String.format("7%013d", ++cardSeq);
        c.number = number;
        c.createdAt = now();
        cards.put(number, c);
        if (owner != null) attach(owner, c);
        return c;
    }

    void attach(Account owner, Card c) {
        c.main = ownCards(owner).isEmpty();
        c.ownerId = owner.id;
        touch(c);
    }

    Entry entry(String card, String cardTo, int amount, String type, String status) {
        Entry e = new Entry();
        e.id = next(); e.card = card; e.cardTo = cardTo; e.amount = amount; e.type = type; e.status = status; e.createdAt = now();
        history.add(e);
        return e;
    }

    void notify(Integer accountId, String title, String text) {
        if (accountId != null && accounts.containsKey(accountId)) notices.add(new Notice(next(), accountId, title, text, now()));
    }

    // ---------------------------------------------------------------- accounts and activation

    JsonObject issue(String phone, String purpose, int accountId, String card) {
        Activation act = new Activation(token(8), phone, String.format("%04d", random.nextInt(10000)), purpose, accountId,
                card, Instant.now().plus(CODE_TTL_MINUTES, ChronoUnit.MINUTES), new int[1]);
        activations.put(act.id(), act);
        lastCode.put(phone, act.code());
        lastActivation.put(phone, act.id());
        System.out.println("[rest stand-in] SMS code for " + phone + " (" + purpose + "): " + act.code());
        return obj("phone", phone, "activation", act.id(), "resend_delay", RESEND_DELAY);
    }

    private Activation findActivation(JsonObject b) {
        String id = str(b, "activation");
        if (id == null || id.isBlank()) id = lastActivation.get(phone(str(b, "phone")));
        Activation act = id == null ? null : activations.get(id);
        if (act == null) throw bad("Activation not found. Request a new code.");
        return act;
    }

    JsonObject register(JsonObject b) {
        String phone = phone(str(b, "phone"));
        Account a = byPhone(phone);
        if (a != null && a.active) throw bad("A user with this phone number already exists.");
        if (a == null) {
            a = new Account();
            a.id = next();
            a.phone = phone;
            accounts.put(a.id, a);
        }
        return issue(phone, "REGISTER", a.id, null);
    }

    JsonObject resend(JsonObject b) {
        Activation old = findActivation(b);
        activations.remove(old.id());
        return issue(old.phone(), old.purpose(), old.accountId(), old.card());
    }

    JsonObject confirm(JsonObject b) {
        Activation act = findActivation(b);
        if (act.expires().isBefore(Instant.now())) {
            activations.remove(act.id());
            throw bad("The code has expired. Request a new code.");
        }
        String code = str(b, "code");
        if (code == null || !code.trim().equals(act.code())) {
            if (++act.tries()[0] >= MAX_CODE_TRIES) activations.remove(act.id());
            throw bad("Invalid code.");
        }
        activations.remove(act.id());
        Account a = accounts.get(act.accountId());
        if (a == null) throw bad("Account not found.");
        switch (act.purpose()) {
            case "REGISTER" -> {
                if (!a.active) {
                    a.active = true;
                    Card c = newCard(a, 1, null);
                    notify(a.id, "Welcome", "Your account is ready. Card " + c.number + " was added to it.");
                }
            }
            case "CHANGE_PHONE" -> {
                Account other = byPhone(act.phone());
                if (other != null && other != a) throw bad("A user with this phone number already exists.");
                a.phone = act.phone();
            }
            case "BIND_CARD" -> bind(a, act.card());
            default -> { } // RESET: the session below lets the user call password/set
        }
        return session(a);
    }

    /** LoginResponse {client, token} for a new session. */
    JsonObject session(Account a) {
        String token = token(20);
        sessions.put(token, a.id);
        return obj("client", client(a), "token", token);
    }

    JsonObject login(JsonObject b) {
        String raw = str(b, "phone");
        Account a = byPhone("+" + (raw == null ? "" : raw.replaceAll("\\D", "")));
        if (a == null || !a.active || !passwordIs(a, str(b, "password"))) throw bad("Invalid phone number or password.");
        return session(a);
    }

    JsonObject setPassword(Account a, JsonObject b) {
        a.passwordHash = newPassword(b, "password");
        return ok();
    }

    JsonObject changePassword(Account a, JsonObject b) {
        String old = str(b, "old_password");
        if (old != null && !old.isEmpty() && !passwordIs(a, old)) throw bad("The current password is wrong.");
        a.passwordHash = newPassword(b, "new_password");
        return ok();
    }

    JsonObject resetPassword(JsonObject b) {
        Account a = byPhone(phone(str(b, "phone")));
        if (a == null || !a.active) throw bad("No user with this phone number.");
        return issue(a.phone, "RESET", a.id, null);
    }

    JsonObject changePhone(Account a, JsonObject b) {
        String phone = phone(str(b, "new_phone"));
        if (phone.equals(a.phone)) throw bad("This is already your phone number.");
        if (byPhone(phone) != null) throw bad("A user with this phone number already exists.");
        return issue(phone, "CHANGE_PHONE", a.id, null);
    }

    JsonObject update(Account a, JsonObject b) {
        if (b.has("send_push")) a.sendPush = boolVal(b, "send_push");
        if (b.has("first_name")) a.firstName = str(b, "first_name");
        if (b.has("last_name")) a.lastName = str(b, "last_name");
        return client(a);
    }

    JsonObject deleteAccount(Account a, JsonObject b) {
        if (a.passwordHash != null && !passwordIs(a, str(b, "password"))) throw bad("Wrong password.");
        sessions.values().removeIf(id -> id == a.id);
        ownCards(a).forEach(this::release);
        links.values().removeIf(l -> l.watcherId == a.id);
        favourites.values().removeIf(f -> f.accountId == a.id);
        notices.removeIf(n -> n.accountId() == a.id);
        accounts.remove(a.id);
        return ok();
    }

    /** Stores the push token ("token", else "registration_id", else the first plain value). */
    JsonObject pushToken(Account a, JsonObject b) {
        String t = Optional.ofNullable(str(b, "token")).orElse(str(b, "registration_id"));
        if (t == null) t = b.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive())
                .map(e -> e.getValue().getAsString()).findFirst().orElse(null);
        if (t == null || t.isBlank()) throw bad("Field \"token\" is required.");
        a.pushToken = t;
        return ok();
    }

    // ---------------------------------------------------------------- own cards

    JsonArray cardList(Account a) {
        JsonArray arr = new JsonArray();
        ownCards(a).forEach(c -> arr.add(card(c, a)));
        return arr;
    }

    Card mainCard(Account a) {
        List<Card> mine = ownCards(a);
        if (mine.isEmpty()) throw bad("You have no cards.");
        return mine.stream().filter(c -> c.main).findFirst().orElse(mine.get(0));
    }

    JsonObject addCard(Account a, JsonObject b) {
        String number = cardNo(str(b, "card"));
        if (!number.matches("\\d{14}")) throw bad("A card number has 14 digits.");
        Card c = cards.get(number);
        if (c != null && c.ownerId != null) throw bad(c.ownerId == a.id ? "This card is already added." : "This card belongs to another account.");
        if (ownCards(a).stream().filter(o -> o.type != 4).count() >= MAX_CARDS) throw bad("You can add at most " + MAX_CARDS + " cards.");
        if (c == null) c = newCard(a, 1, number); else attach(a, c);
        return card(c, a);
    }

    JsonObject renameCard(Account a, JsonObject b) {
        Card c = own(a, str(b, "card"));
        String name = required(b, "name");
        if (name.length() > 50) throw bad("The name is too long.");
        c.name = name;
        touch(c);
        return card(c, a);
    }

    JsonObject block(Account a, JsonObject b, boolean block) {
        Card c = own(a, str(b, "card"));
        c.blocked = block;
        touch(c);
        return card(c, a);
    }

    JsonObject setMain(Account a, JsonObject b) {
        Card c = own(a, str(b, "card"));
        ownCards(a).forEach(o -> o.main = o == c);
        touch(c);
        return card(c, a);
    }

    JsonObject deleteCard(Account a, JsonObject b) {
        release(own(a, str(b, "card")));
        return ok();
    }

    /** The card leaves its owner and its followers (a virtual card disappears); another card becomes main. */
    private void release(Card c) {
        Account owner = accounts.get(c.ownerId);
        links.values().removeIf(l -> l.card.equals(c.number));
        c.ownerId = null;
        c.main = false;
        touch(c);
        if (c.type == 4) cards.remove(c.number);
        List<Card> rest = owner == null ? List.of() : ownCards(owner);
        if (!rest.isEmpty() && rest.stream().noneMatch(o -> o.main)) rest.get(0).main = true;
    }

    JsonObject createVirtual(Account a) {
        if (ownCards(a).stream().anyMatch(c -> c.type == 4)) throw bad("You already have a virtual card.");
        return card(newCard(a, 4, null), a);
    }

    // ---------------------------------------------------------------- favourites, third-party cards, spectators

    JsonArray favouriteList(Account a) {
        JsonArray arr = new JsonArray();
        favourites.values().stream().filter(f -> f.accountId == a.id).forEach(f -> arr.add(favourite(f)));
        return arr;
    }

    JsonObject addFavourite(Account a, JsonObject b) {
        Card c = existing(str(b, "card"));
        if (favourites.values().stream().anyMatch(f -> f.accountId == a.id && f.card.equals(c.number))) {
            throw bad("This card is already in favourites.");
        }
        Favourite f = new Favourite(next(), a.id, c.number);
        favourites.put(f.id, f);
        return favourite(f);
    }

    private Favourite myFavourite(Account a, JsonObject b) {
        Favourite f = favourites.get(intVal(b, "favourite_card"));
        if (f == null || f.accountId != a.id) throw bad("Favourite card not found.");
        return f;
    }

    JsonObject removeFavourite(Account a, JsonObject b) {
        favourites.remove(myFavourite(a, b).id);
        return ok();
    }

    JsonObject renameFavourite(Account a, JsonObject b) {
        Favourite f = myFavourite(a, b);
        f.name = required(b, "name");
        return favourite(f);
    }

    List<JsonElement> thirdPartyList(Account a) {
        return links.values().stream().filter(l -> l.watcherId == a.id).map(l -> (JsonElement) thirdParty(l)).toList();
    }

    JsonObject addThirdParty(Account a, JsonObject b) {
        Card c = cards.get(cardNo(str(b, "card")));
        if (c == null || c.ownerId == null) throw bad("Card not found.");
        if (c.ownerId == a.id) throw bad("This is your own card.");
        if (linkOf(a, c.number) != null) throw bad("This card is already bound.");
        return issue(accounts.get(c.ownerId).phone, "BIND_CARD", a.id, c.number);
    }

    void bind(Account watcher, String number) {
        Card c = cards.get(number);
        if (c == null || c.ownerId == null) throw bad("Card not found.");
        if (linkOf(watcher, number) != null) return;
        Link l = new Link(next(), watcher.id, number, now());
        links.put(l.id, l);
        notify(c.ownerId, "Card bound", watcher.phone + " now follows card " + number + ".");
    }

    JsonObject renameThirdParty(Account a, int id, JsonObject b) {
        Link l = myLink(a, id);
        l.name = required(b, "name");
        return thirdParty(l);
    }

    JsonObject thirdPartyPush(Account a, int id, JsonObject b) {
        Link l = myLink(a, id);
        l.sendPush = boolVal(b, "send_push");
        return thirdParty(l);
    }

    JsonObject unbind(Account a, int id) {
        links.remove(myLink(a, id).id);
        return ok();
    }

    JsonObject deleteSpectator(Account a, int id) {
        Link l = links.get(id);
        Card c = l == null ? null : cards.get(l.card);
        if (c == null || !Objects.equals(c.ownerId, a.id)) throw notFound("Spectator not found.");
        links.remove(id);
        return ok();
    }

    // ---------------------------------------------------------------- money

    Transport transport(String code) {
        return transports.stream().filter(t -> t.code().equals(code)).findFirst().orElseThrow(() -> bad("Transport not found."));
    }

    /** PaymentInfoData for the bus named by "transport_code" (or "code"). */
    JsonObject payInfo(JsonObject b) {
        Transport t = transport(b.has("transport_code") ? required(b, "transport_code") : required(b, "code"));
        return obj("route", t.route(), "transport", t.number(), "price", String.valueOf(FARE), "route_category", t.category());
    }

    JsonObject codePay(Account a, JsonObject b) {
        return codePay(a, b, Instant.now());
    }

    /** A ride paid at the given time. */
    JsonObject codePay(Account a, JsonObject b, Instant at) {
        String uuid = required(b, "uuid");
        Transport t = transport(required(b, "transport_code"));
        Ride done = rides.stream().filter(r -> r.uuid().equals(uuid)).findFirst().orElse(null);
        if (done != null) {
            if (done.accountId() != a.id) throw bad("This payment id is already used.");
            return ride(done);
        }
        Card c = rideCard(a, b);
        int price = fare(c);
        c.balance -= price;
        touch(c);
        Ride r = new Ride(next(), a.id, price, c.type, uuid, c.number, t, at, at.plus(RIDE_VALID_MINUTES, ChronoUnit.MINUTES));
        rides.add(r);
        Entry e = entry(c.number, null, price, "RIDE", "SUCCESS");
        e.route = t.route(); e.ridePayment = "QRCODE"; e.uuid = uuid; e.transport = t.number(); e.transporter = t.transporter();
        return ride(r);
    }

    /**
     * An asynchronous payment: refused at once where code/pay would refuse it, else accepted and
     * made ASYNC_DELAY_MS later (see settleAsync).
     */
    JsonObject codePayAsync(Account a, JsonObject b) {
        String uuid = required(b, "uuid");
        transport(required(b, "transport_code"));
        if (rides.stream().noneMatch(r -> r.uuid().equals(uuid)) && waiting.stream().noneMatch(w -> uuid.equals(str(w.body(), "uuid")))) {
            rideCard(a, b);
            waiting.add(new Waiting(a, b, Instant.now().plusMillis(ASYNC_DELAY_MS)));
        }
        return ok();
    }

    /** The card a ride is paid from ("card_number", else the main card), refused when blocked or short of the fare. */
    private Card rideCard(Account a, JsonObject b) {
        String number = str(b, "card_number");
        Card c = number == null || number.isBlank() ? mainCard(a) : own(a, number);
        if (c.blocked) throw bad("The card is blocked.");
        if (c.balance < fare(c)) throw bad("Not enough money on the card.");
        return c;
    }

    /** A ride's price: nothing while the card has this month's plan. */
    private int fare(Card c) { return c.plans.contains(period(month())) ? 0 : FARE; }

    /** Makes the accepted asynchronous payments that are due; one refused by then makes no ride. */
    void settleAsync() {
        Instant now = Instant.now();
        for (Iterator<Waiting> it = waiting.iterator(); it.hasNext(); ) {
            Waiting w = it.next();
            if (w.due().isAfter(now)) continue;
            it.remove();
            try {
                codePay(w.account(), w.body(), w.due());
            } catch (ApiException ignored) {
            }
        }
    }

    String planPeriod(JsonObject b) {
        String p = required(b, "period_type").toLowerCase(Locale.ROOT);
        if (p.equals("current")) return period(month());
        if (p.equals("next")) return period(month().plusMonths(1));
        if (p.matches("\\d{1,2}\\.\\d{4}")) return p;
        throw bad("period_type must be \"current\" or \"next\".");
    }

    JsonObject buyPlan(Account a, JsonObject b) {
        Card target = visible(a, str(b, "card")), payer = own(a, str(b, "card_for_pay"));
        String period = planPeriod(b);
        if (target.plans.contains(period)) throw bad("The plan for this month is already bought.");
        if (payer.blocked) throw bad("The card is blocked.");
        if (payer.balance < PLAN_PRICE) throw bad("Not enough money on the card.");
        payer.balance -= PLAN_PRICE;
        target.plans.add(period);
        touch(payer);
        touch(target);
        entry(payer.number, target.number, PLAN_PRICE, "TRAVEL_CARD", "SUCCESS");
        return card(target, a);
    }

    /** A bank payment: a PROCESSING history entry plus an order that the payment page settles. */
    private String order(Account a, String kind, Card c, int amount, String period, String type) {
        Entry e = entry(c.number, null, amount, type, "PROCESSING");
        e.replenishment = "PAYBOX";
        Order o = new Order(token(10), kind, c.number, period, a.id, amount, e.id);
        orders.put(o.id, o);
        return o.id;
    }

    String planBankOrder(Account a, JsonObject b) {
        Card target = visible(a, str(b, "card"));
        String period = planPeriod(b);
        if (target.plans.contains(period)) throw bad("The plan for this month is already bought.");
        return order(a, "PLAN", target, PLAN_PRICE, period, "TRAVEL_CARD");
    }

    /** Any known card may be topped up. */
    String topUpOrder(Account a, JsonObject b) {
        Card c = existing(str(b, "card"));
        int amount = intVal(b, "balance");
        if (amount < MIN_TOP_UP) throw bad("The smallest amount is " + MIN_TOP_UP + ".");
        return order(a, "TOPUP", c, amount, null, "REPLENISHMENT");
    }

    /** Settles an order once (the page may be opened again); true when it was paid. */
    boolean settle(String id) {
        Order o = orders.get(id);
        if (o == null) throw notFound("Payment not found.");
        if (o.state.equals("NEW")) {
            Card c = cards.get(o.card);
            boolean paid = bankSucceeds && c != null && (o.kind.equals("TOPUP") || !c.plans.contains(o.period));
            if (paid) {
                if (o.kind.equals("PLAN")) c.plans.add(o.period); else c.balance += o.amount;
                touch(c);
                notify(o.accountId, "Payment received", o.amount + " paid for card " + o.card + ".");
            }
            o.state = paid ? "PAID" : "FAILED";
            history.stream().filter(e -> e.id == o.entryId).forEach(e -> e.status = paid ? "SUCCESS" : "ERROR");
        }
        return o.state.equals("PAID");
    }

    /** Step one: checks and records a PROCESSING transfer; money moves on confirm. */
    JsonObject transfer(Account a, JsonObject b) {
        Card from = own(a, str(b, "card")), to = existing(required(b, "card_to"));
        int amount = intVal(b, "amount");
        if (amount <= 0) throw bad("The amount must be positive.");
        if (from == to) throw bad("Choose a different card to transfer to.");
        if (from.blocked || to.blocked) throw bad("The card is blocked.");
        if (from.balance < amount) throw bad("Not enough money on the card.");
        return obj("history", entry(from.number, to.number, amount, "TRANSFER", "PROCESSING").id);
    }

    JsonObject confirmTransfer(Account a, JsonObject b) {
        int id = intVal(b, "history");
        Entry e = history.stream().filter(h -> h.id == id && h.type.equals("TRANSFER") && h.status.equals("PROCESSING"))
                .findFirst().orElseThrow(() -> bad("Transfer not found or already confirmed."));
        Card from = own(a, e.card), to = existing(e.cardTo);
        if (from.blocked || to.blocked) throw bad("The card is blocked.");
        if (from.balance < e.amount) {
            e.status = "ERROR";
            throw bad("Not enough money on the card.");
        }
        from.balance -= e.amount;
        to.balance += e.amount;
        touch(from);
        touch(to);
        e.status = "SUCCESS";
        if (!Objects.equals(to.ownerId, a.id)) notify(to.ownerId, "Transfer received", e.amount + " came to card " + to.number + ".");
        return ok();
    }

    // ---------------------------------------------------------------- lists

    /** Card numbers a history query is about: "card" (own or followed), else all own cards. */
    private Set<String> historyCards(Account a, Map<String, String> q) {
        String card = q.get("card");
        Set<String> mine = new HashSet<>();
        if (card != null && !card.isBlank()) mine.add(visible(a, card).number);
        else ownCards(a).forEach(c -> mine.add(c.number));
        return mine;
    }

    /** Newest first, filtered by card, history_type (comma list) and date_from/date_to (or start_date/end_date). */
    List<Entry> historyOf(Account a, Map<String, String> q) {
        Set<String> mine = historyCards(a, q);
        String type = q.get("history_type"), from = day(q, "date_from", "start_date"), to = day(q, "date_to", "end_date");
        List<Entry> out = new ArrayList<>();
        for (int i = history.size() - 1; i >= 0; i--) {
            Entry e = history.get(i);
            String d = e.createdAt.substring(0, 10);
            if ((mine.contains(e.card) || mine.contains(e.cardTo))
                    && (type == null || type.isBlank() || Arrays.asList(type.toUpperCase(Locale.ROOT).split(",")).contains(e.type))
                    && (from == null || d.compareTo(from) >= 0) && (to == null || d.compareTo(to) <= 0)) out.add(e);
        }
        return out;
    }

    private static String day(Map<String, String> q, String key, String alt) {
        String v = q.getOrDefault(key, q.get(alt));
        return v == null || v.isBlank() ? null : v.substring(0, Math.min(10, v.length()));
    }

    List<JsonElement> historyList(Account a, Map<String, String> q) {
        return historyOf(a, q).stream().map(e -> (JsonElement) entry(e)).toList();
    }

    /**
     * Sums SUCCESS entries that moved card balances: income = top-ups and incoming transfers;
     * expense = rides, plans paid from a balance, outgoing transfers. Bank-paid plans are left out.
     */
    JsonObject historyTotal(Account a, Map<String, String> q) {
        Set<String> mine = historyCards(a, q);
        int income = 0, expense = 0;
        for (Entry e : historyOf(a, q)) {
            if (!e.status.equals("SUCCESS") || (e.type.equals("TRAVEL_CARD") && e.replenishment != null)) continue;
            if (e.type.equals("REPLENISHMENT")) income += e.amount;
            else if (mine.contains(e.card)) expense += e.amount;
            if (e.type.equals("TRANSFER") && mine.contains(e.cardTo)) income += e.amount;
        }
        return obj("income", income, "expense", expense);
    }

    List<JsonElement> rideList(Account a) {
        List<JsonElement> out = new ArrayList<>();
        for (int i = rides.size() - 1; i >= 0; i--) if (rides.get(i).accountId() == a.id) out.add(ride(rides.get(i)));
        return out;
    }

    /** A ride of the caller by numeric id or by uuid. */
    JsonObject rideOf(Account a, String key) {
        return rides.stream().filter(r -> r.accountId() == a.id && (r.uuid().equals(key) || String.valueOf(r.id()).equals(key)))
                .findFirst().map(this::ride).orElseThrow(() -> notFound("Ride not found."));
    }

    List<JsonElement> noticeList(Account a) {
        List<JsonElement> out = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.accountId() == a.id) out.add(obj("id", n.id(), "title", n.title(), "description", n.text(), "icon", null,
                    "created_at", n.createdAt(), "source", "system"));
        }
        return out;
    }

    JsonArray routeList() {
        JsonArray arr = new JsonArray();
        routes.forEach((number, points) -> {
            JsonArray set = new JsonArray();
            points.forEach(p -> set.add(obj("id", p.id(), "name", p.name(), "is_stop", p.stop(), "longitude", p.lon(), "latitude", p.lat())));
            arr.add(obj("id", Integer.parseInt(number), "route", number, "routepoint_set", set));
        });
        return arr;
    }

    // ---------------------------------------------------------------- bus route server

    List<Transport> buses(String route) { return transports.stream().filter(t -> t.route().equals(route)).toList(); }

    JsonArray fortRoutes() {
        JsonArray arr = new JsonArray();
        routes.keySet().forEach(number -> arr.add(fortRoute(number)));
        return arr;
    }

    /** RouteData. */
    JsonObject fortRoute(String number) {
        List<Point> points = routes.get(number);
        if (points == null) throw notFound("Route not found.");
        List<Point> back = new ArrayList<>(points);
        Collections.reverse(back);
        return obj("id", Integer.parseInt(number), "number", number, "busCount", buses(number).size(),
                "mainDirectionInfo", direction(points), "reverseDirectionInfo", direction(back));
    }

    /** DirectionInfoData: the stops among the points, and every point of the line. */
    private static JsonObject direction(List<Point> points) {
        JsonArray stops = new JsonArray(), line = new JsonArray();
        for (Point p : points) {
            if (p.stop()) stops.add(obj("id", Long.parseLong(p.id()), "name", p.name(), "latitude", p.lat(), "longitude", p.lon()));
            line.add(obj("latitude", p.lat(), "longitude", p.lon()));
        }
        return obj("stops", stops, "points", line);
    }

    /** [BusStopScheduleData] for the stop with this id at time now. */
    JsonArray schedule(String stopId, Instant now) {
        Point stop = routes.values().stream().flatMap(List::stream).filter(p -> p.stop() && p.id().equals(stopId))
                .findFirst().orElseThrow(() -> notFound("Stop not found."));
        double travelled = now.toEpochMilli() / 1000.0 * BUS_SPEED;
        JsonArray out = new JsonArray();
        routes.forEach((number, points) -> {
            List<Point> loop = loop(points);
            double[] at = distances(loop);
            double length = at[loop.size() - 1];
            int count = buses(number).size();
            List<Double> arrivals = new ArrayList<>();
            boolean serves = false;
            for (int i = 0; i < loop.size() - 1; i++) {
                if (loop.get(i).lat() != stop.lat() || loop.get(i).lon() != stop.lon()) continue;
                serves = true;
                for (int k = 0; k < count && length > 0; k++) {
                    double busAt = (travelled + k * length / count) % length;
                    arrivals.add(((at[i] - busAt) % length + length) % length / BUS_SPEED);
                }
            }
            if (!serves) return;
            Collections.sort(arrivals);
            out.add(obj("routeNumber", number, "eta", arrivals.isEmpty() ? null : Math.round(arrivals.get(0)),
                    "etaNext", arrivals.size() < 2 ? null : Math.round(arrivals.get(1))));
        });
        return out;
    }

    /** Every bus of the route server where it is at time now (the schedule's model). */
    List<BusSocketStandIn.Bus> busesAt(Instant now) {
        double travelled = now.toEpochMilli() / 1000.0 * BUS_SPEED;
        List<BusSocketStandIn.Bus> out = new ArrayList<>();
        routes.forEach((number, points) -> {
            List<Point> loop = loop(points);
            double[] at = distances(loop);
            double length = at[loop.size() - 1];
            List<Transport> buses = buses(number);
            for (int k = 0; k < buses.size(); k++) {
                double d = length > 0 ? (travelled + k * length / buses.size()) % length : 0;
                int i = 0;
                while (i < loop.size() - 2 && at[i + 1] <= d) i++;
                Point a = loop.get(i), b = loop.get(Math.min(i + 1, loop.size() - 1));
                double span = metres(a, b), f = span > 0 ? (d - at[i]) / span : 0;
                double course = (Math.toDegrees(Math.atan2((b.lon() - a.lon()) * Math.cos(Math.toRadians(a.lat())),
                        b.lat() - a.lat())) + 360) % 360;
                out.add(new BusSocketStandIn.Bus(Long.parseLong(buses.get(k).code()), buses.get(k).number(), Integer.parseInt(number),
                        a.lat() + f * (b.lat() - a.lat()), a.lon() + f * (b.lon() - a.lon()), course, i < points.size() - 1));
            }
        });
        return out;
    }

    /** The loop there and back along the points; its last point is the first one again. */
    private static List<Point> loop(List<Point> points) {
        List<Point> loop = new ArrayList<>(points);
        for (int i = points.size() - 2; i >= 0; i--) loop.add(points.get(i));
        return loop;
    }

    /** The distance in metres from the start of the loop to each of its points. */
    private static double[] distances(List<Point> loop) {
        double[] at = new double[loop.size()];
        for (int i = 1; i < loop.size(); i++) at[i] = at[i - 1] + metres(loop.get(i - 1), loop.get(i));
        return at;
    }

    /** Great-circle distance in metres. */
    private static double metres(Point a, Point b) {
        double dLat = Math.toRadians(b.lat() - a.lat()), dLon = Math.toRadians(b.lon() - a.lon());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat())) * Math.cos(Math.toRadians(b.lat())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /** ContextInfoData: one android version entry with one new feature, async payment off. */
    JsonObject contextData() {
        JsonObject experiments = obj("async_payment", obj("is_enabled", asyncPayment, "polling_interval", pollingSeconds));
        JsonArray features = new JsonArray();
        features.add(obj("id", "qr_payment", "title", "Pay for rides by QR code", "title_kk", "Pay for rides by QR code",
                "image_url", null, "image_url_kk", null));
        JsonArray versions = new JsonArray();
        versions.add(obj("new_features", features, "version", "1.0.0", "is_active", true, "needs_force_update", false,
                "recommend_to_update", false, "experiments", experiments, "significant_notification", null));
        return obj("android", obj("version_info_list", versions), "last_position", null);
    }

    // ---------------------------------------------------------------- JSON views (keys as in the app's models)

    JsonObject client(Account a) {
        return obj("id", a.id, "phone", a.phone, "first_name", a.firstName, "last_name", a.lastName,
                "has_cards", !ownCards(a).isEmpty(), "send_push", a.sendPush);
    }

    private JsonObject plan(Card c, YearMonth m, String type) {
        boolean active = c.plans.contains(period(m));
        return obj("active", active, "can_buy", !active, "month", m.getMonthValue(), "period", period(m), "price", PLAN_PRICE, "type", type);
    }

    /** CardData; spectators are listed only for the card's owner. */
    JsonObject card(Card c, Account viewer) {
        JsonArray spectators = null;
        if (viewer != null && Objects.equals(c.ownerId, viewer.id)) {
            JsonArray list = spectators = new JsonArray();
            links.values().stream().filter(l -> l.card.equals(c.number)).forEach(l -> {
                Account w = accounts.get(l.watcherId);
                list.add(obj("id", l.id, "created_at", micros(l.createdAt), "client", w == null ? null : client(w)));
            });
        }
        JsonObject info = obj("current", plan(c, month(), "current"), "next", plan(c, month().plusMonths(1), "next"),
                "plan_available", !c.blocked);
        return obj("id", c.id, "balance", c.balance, "card_type", c.type, "card_subtype", null, "name", c.name,
                "number", c.number, "status", c.blocked ? "BLOCKED" : "ACTIVATED", "created_at", c.createdAt,
                "updated_at", c.updatedAt, "active_plan_type", c.plans.contains(period(month())) ? "UNLIMITED" : "DEFAULT",
                "unlimited_plan_info", info, "rides_left", c.balance / FARE, "main", c.main, "spectators", spectators,
                "qr_available", !c.blocked);
    }

    /** A spectator's created_at is written with microseconds, as the app's bound-accounts list reads it. */
    private static String micros(String stamp) {
        return OffsetDateTime.parse(stamp).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX"));
    }

    JsonObject favourite(Favourite f) {
        Card c = cards.get(f.card);
        JsonObject o = c != null ? card(c, null) : obj("qr_available", false);
        o.add("id", new JsonPrimitive(f.id));
        o.add("number", new JsonPrimitive(f.card));
        o.add("name", f.name == null ? JsonNull.INSTANCE : new JsonPrimitive(f.name));
        o.add("balance", new JsonPrimitive(0));
        o.add("main", new JsonPrimitive(false));
        return o;
    }

    /** HistoryData. */
    JsonObject entry(Entry e) {
        return obj("id", e.id, "card", e.card, "card_to", e.cardTo, "route", e.route, "amount", e.amount,
                "history_type", e.type, "status", e.status, "created_at", e.createdAt, "replenishment_type", e.replenishment,
                "ride_payment_type", e.ridePayment, "data", null, "uuid", e.uuid, "transport", e.transport, "transporter", e.transporter);
    }

    /** RideData. */
    JsonObject ride(Ride r) {
        return obj("id", r.id(), "timestamp", stamp(r.at()), "price", String.valueOf(r.price()), "transport", r.t().number(),
                "route", r.t().route(), "payment_type", "QRCODE", "uuid", r.uuid(), "transporter", r.t().transporter(),
                "is_active", Instant.now().isBefore(r.expires()), "card_type", r.cardType(), "transport_code", r.t().code(),
                "expires_at", stamp(r.expires()));
    }

    /** ThirdPartyCardData with the card's latest 20 history entries. */
    JsonObject thirdParty(Link l) {
        JsonArray h = new JsonArray();
        for (int i = history.size() - 1; i >= 0 && h.size() < 20; i--) {
            Entry e = history.get(i);
            if (l.card.equals(e.card) || l.card.equals(e.cardTo)) h.add(entry(e));
        }
        return obj("id", l.id, "card", card(cards.get(l.card), null), "name", l.name, "send_push", l.sendPush,
                "created_at", l.createdAt, "history", h);
    }
}
