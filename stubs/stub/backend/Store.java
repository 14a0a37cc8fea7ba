// Local stand-in for the app's backend: its in-memory data, the relations between records and the
// Prisma-style where/orderBy/cursor handling the app's queries rely on.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.ToNumberPolicy;
import com.google.gson.GsonBuilder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final ZoneId ZONE = ZoneId.systemDefault();

    /** One record; {@code type} names its table. */
    static final class Row extends LinkedHashMap<String, Object> {
        final String type;

        Row(String type, Object... keyValues) {
            this.type = type;
            with(keyValues);
        }

        Row with(Object... keyValues) {
            for (int i = 0; i < keyValues.length; i += 2) put((String) keyValues[i], keyValues[i + 1]);
            return this;
        }

        String id() { return s("id"); }
        String s(String key) { Object v = get(key); return v == null ? null : v.toString(); }
        int i(String key) { Object v = get(key); return v == null ? 0 : ((Number) v).intValue(); }
        double d(String key) { Object v = get(key); return v == null ? 0 : ((Number) v).doubleValue(); }
        boolean b(String key) { return Boolean.TRUE.equals(get(key)); }
        Instant t(String key) { return (Instant) get(key); }
    }

    /** A refused request; the message is a code the app matches (UNAUTHORIZED, USER_BANNED, WEALTH_COIN_BALANCE_INSUFFICIENT_n)
     *  or else the words the app shows; status 401 marks auth errors. */
    static final class Fail extends RuntimeException {
        final int status;
        Fail(String code) { this(code, 0); }
        Fail(String code, int status) { super(code, null, false, false); this.status = status; }
    }

    /** Who is asking and which host they reached us by. */
    static final class Ctx {
        final Row viewer;
        final String base;
        Ctx(Row viewer, String base) { this.viewer = viewer; this.base = base; }
        String viewerId() { return viewer == null ? null : viewer.id(); }
    }

    final Map<String, List<Row>> tables = new HashMap<>();
    final Set<String> follows = new LinkedHashSet<>();          // "followerId>followedId"
    final Map<String, String[]> smsCodes = new HashMap<>();      // phone -> {code, sentAtMillis}
    final Map<String, Object> system;                            // data/system.json
    final Map<String, Object> appConfig;                         // data/config.json
    final String appConfigText;
    Duration clockOffset = Duration.ZERO;
    Duration accessTokenLifetime;

    Store() {
        appConfigText = resource("config.json");
        appConfig = map(GSON.fromJson(appConfigText, Map.class));
        system = map(GSON.fromJson(resource("system.json"), Map.class));
        accessTokenLifetime = Duration.ofMinutes(num(system.get("accessTokenMinutes")).longValue());
        seed();
    }

    /** JSON text of a result; immutable JDK collections are copied first, as Gson cannot build them reflectively. */
    static String json(Object value) { return GSON.toJson(plain(value)); }

    private static Object plain(Object v) {
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            ((Map<?, ?>) v).forEach((k, x) -> out.put(String.valueOf(k), plain(x)));
            return out;
        }
        if (v instanceof Collection) return ((Collection<?>) v).stream().map(Store::plain).collect(Collectors.toCollection(ArrayList::new));
        return v;
    }

    static String resource(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/stub/backend/data/" + name)) {
            if (in == null) throw new IllegalStateException("missing /stub/backend/data/" + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------- small helpers ----------
    Instant now() { return Instant.now().plus(clockOffset); }
    static String newId() { return UUID.randomUUID().toString(); }
    @SuppressWarnings("unchecked") static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }
    @SuppressWarnings("unchecked") static List<Object> list(Object o) { return o == null ? List.of() : o instanceof List ? (List<Object>) o : List.of(o); }
    static Number num(Object o) { return o == null ? 0 : (Number) o; }
    static String str(Object o) { return o == null ? "" : o.toString(); }
    double sysNum(String path) {
        Object o = system;
        for (String part : path.split("\\.")) o = map(o).get(part);
        return num(o).doubleValue();
    }

    List<Row> all(String type) { return tables.computeIfAbsent(type, k -> new ArrayList<>()); }

    Row add(Row row) {
        row.putIfAbsent("id", newId());
        row.putIfAbsent("createdAt", now());
        all(row.type).add(row);
        return row;
    }

    Row get(String type, String id) {
        if (id == null) return null;
        for (Row r : all(type)) if (id.equals(r.id())) return r;
        return null;
    }

    Row need(String type, String id) {
        Row r = get(type, id);
        if (r == null) throw new Fail("内容不存在或已删除");
        return r;
    }

    List<Row> rows(String type, String key, Object value) {
        List<Row> out = new ArrayList<>();
        for (Row r : all(type)) if (Objects.equals(r.get(key), value)) out.add(r);
        return out;
    }

    Row one(String type, Predicate<Row> test) {
        for (Row r : all(type)) if (test.test(r)) return r;
        return null;
    }

    Row user(String id) { return get("User", id); }
    Row storage(String id) { return get("Storage", id); }

    boolean isVip(Row user) { Instant t = user.t("vipExpiredAt"); return t != null && t.isAfter(now()); }
    boolean banned(Row user) { Instant t = user.t("disabledAt"); return t != null && t.isAfter(now()); }
    static boolean accredited(Row auth) { return auth != null && "ACCREDITED".equals(auth.s("status")); }
    boolean following(String from, String to) { return follows.contains(from + ">" + to); }

    boolean blocked(String owner, String other) {
        return one("UserBlacklist", b -> owner.equals(b.s("beId")) && other.equals(b.s("byId"))) != null;
    }

    LocalDate day(Instant t) { return t.atZone(ZONE).toLocalDate(); }

    // ---------- relations: the value of a field of a record, as GraphQL and filters see it ----------
    Object value(Row r, String field, Ctx c) {
        String viewerId = c == null ? null : c.viewerId();
        switch (r.type + "." + field) {
            case "User.avatar": return storage(r.s("avatarId"));
            case "User.servicePrice": return new Row("UserServicePrice", "offlinePrice", r.get("offlinePrice"), "videoChatPrice", r.get("videoChatPrice"));
            case "User.raes": return new Row("UserRaes", "expenditure", (int) coinFlow(r.id(), false), "income", (int) coinFlow(r.id(), true));
            case "User.positiveRating": return positiveRating(r.id());
            case "User.hasFollow": return viewerId != null && following(viewerId, r.id());
            case "User.followers": return users(u -> following(u.id(), r.id()));
            case "User.following": return users(u -> following(r.id(), u.id()));
            case "User.followersNum": return ((List<?>) value(r, "followers", c)).size();
            case "User.followingNum": return ((List<?>) value(r, "following", c)).size();
            case "User.recruits": return rows("User", "recruiterId", r.id());
            case "User.recruiter": return user(r.s("recruiterId"));
            case "User.moments": return sorted(filter(all("Moment"), m -> r.id().equals(m.s("publisherId")) && !m.b("deleted")), "createdAt", true);
            case "User.photos": {
                List<Row> photos = filter(all("UserPhoto"), p -> r.id().equals(p.s("ownerId")));
                photos.sort(Comparator.comparingInt((Row p) -> p.i("index")).thenComparing(p -> p.t("createdAt"), Comparator.reverseOrder()));
                return photos;
            }
            case "User.tags": return list(r.get("tagIds")).stream().map(id -> get("UserTag", (String) id)).filter(Objects::nonNull).collect(Collectors.toList());
            case "User.wealth": return new Row("UserWealth", "coin", r.i("coin"), "fixed", r.d("fixed"));
            case "User.serviceTataAuth": return r.get("tataAuth");
            case "User.blacklist": return rows("UserBlacklist", "beId", r.id());
            case "User.blacklistBy": return rows("UserBlacklist", "byId", r.id());
            case "User.visitorRecord": return sorted(rows("VisitorRecord", "masterId", r.id()), "updatedAt", true);
            case "User.noReadVisitorRecord": return (int) rows("VisitorRecord", "masterId", r.id()).stream().filter(v -> !v.b("read")).count();
            case "User.wealthHistories": return sorted(rows("WealthHistory", "userId", r.id()), "createdAt", true);
            case "User.wealthHistoriesCount": return new Row("WealthHistoriesCount", "income", historyTotal(r.id(), true), "expenditure", historyTotal(r.id(), false));
            case "User.worldChannelExtend": return new Row("WorldChannelExtend", "lastAwayTime", r.get("lastAwayTime"));
            case "UserServiceAuth.storage": return storage(r.s("storageId"));
            case "UserServiceAuth.owner": return user(r.s("ownerId"));
            case "FaceIdAuth.image": return storage(r.s("imageId"));
            case "UserBlacklist.by": return user(r.s("byId"));
            case "UserBlacklist.be": return user(r.s("beId"));
            case "VisitorRecord.visitor": return user(r.s("visitorId"));
            case "Category.children": return sorted(rows("Category", "parentId", r.id()), "order", false);
            case "UserTag.categories": return list(r.get("categoryIds")).stream().map(id -> get("Category", (String) id)).filter(Objects::nonNull).collect(Collectors.toList());
            case "UserTag.users": return users(u -> list(u.get("tagIds")).contains(r.id()));
            case "Storage.uploader": return user(r.s("uploaderId"));
            case "UserPhoto.owner": return user(r.s("ownerId"));
            case "UserPhoto.hasPaid": return viewerId != null && (viewerId.equals(r.s("ownerId")) || photoBought(viewerId, r.id()));
            case "UserPhoto.storage": {
                Row s = storage(r.s("storageId"));
                if (r.b("isPaidShow") && !Boolean.TRUE.equals(value(r, "hasPaid", c)))
                    return new Row("UserPhotoNotPayStorage", "mimeType", s == null ? null : s.s("mimeType"), "preview", (c == null ? "" : c.base) + "/preview/" + r.id());
                return s;
            }
            case "Moment.publisher": return user(r.s("publisherId"));
            case "Moment.storages": {
                List<Row> out = new ArrayList<>();
                List<Object> ids = list(r.get("storageIds"));
                for (int i = 0; i < ids.size(); i++) {
                    Row s = storage((String) ids.get(i));
                    if (s != null) { Row copy = new Row("Storage"); copy.putAll(s); copy.put("sort", i); out.add(copy); }
                }
                return out;
            }
            case "Moment.stargazers": return sorted(rows("Star", "momentId", r.id()), "createdAt", true).stream().map(s -> user(s.s("userId"))).collect(Collectors.toList());
            case "Moment.hasStared": return viewerId != null && one("Star", s -> r.id().equals(s.s("momentId")) && viewerId.equals(s.s("userId"))) != null;
            case "Moment.hasPaidLike": return viewerId != null && list(r.get("paidLikes")).contains(viewerId);
            case "Moment.comments": return sorted(rows("MomentComment", "momentId", r.id()), "createdAt", false);
            case "MomentComment.user": return user(r.s("userId"));
            case "MomentComment.beReplyUser": return user(r.s("replyForUserId"));
            case "MomentComment.moment": return get("Moment", r.s("momentId"));
            case "ServiceOrder.creator": {
                // An anonymous order shows everyone, its creator included, a masked user.
                Row creator = user(r.s("creatorId"));
                return r.b("anonymous") ? new Row("User", "id", "anonymous", "username", "匿名用户", "gender", creator.get("gender")) : creator;
            }
            case "ServiceOrder.cateogry": return get("Category", r.s("categoryId"));
            case "ServiceOrder.extends": return r.get("offline") != null ? r.get("offline") : r.get("videoChat");
            case "ServiceOrder.registrations": return sorted(rows("ServiceOrderRegistration", "orderId", r.id()), "createdAt", false);
            case "ServiceOrder.deleteOrder": return rows("UserDelOrder", "orderId", r.id());
            case "ServiceOrder.paid": return r.get("offline") != null && ((Row) r.get("offline")).get("paidAt") != null;
            case "ServiceOrder.postpaid": return r.get("offline") != null && ((Row) r.get("offline")).b("postpaid");
            case "ServiceOrderOffline.order":
            case "ServiceOrderVideoChat.order": return get("ServiceOrder", r.s("orderId"));
            case "ServiceOrderRegistration.user": return user(r.s("userId"));
            case "ServiceOrderRegistration.order": return get("ServiceOrder", r.s("orderId"));
            case "DatingEntity.user": return user(r.s("userId"));
            case "DatingEntity.cateogry": return get("Category", r.s("categoryId"));
            case "DatingEntity.consumption": return get("DatingConsumption", r.s("consumptionId"));
            case "DatingEntity.registrations": return sorted(rows("DatingRegistration", "datingId", r.id()), "createdAt", false);
            case "DatingEntity.deleteDating": return rows("DatingDel", "datingId", r.id());
            case "DatingRegistration.user": return user(r.s("userId"));
            case "DatingRegistration.dating": return get("DatingEntity", r.s("datingId"));
            case "HongBao.publisher": return user(r.s("publisherId"));
            case "HongBao.collections": return sorted(rows("HongbaoCollection", "hongbaoId", r.id()), "createdAt", true);
            case "HongBao.hasCollected": return viewerId != null && one("HongbaoCollection", h -> r.id().equals(h.s("hongbaoId")) && viewerId.equals(h.s("userId"))) != null;
            case "HongbaoCollection.user": return user(r.s("userId"));
            case "HongbaoCollection.hongbao": return get("HongBao", r.s("hongbaoId"));
            case "Category.icon": return storage(r.s("iconId"));
            case "Category.bg": return storage(r.s("bgId"));
            case "VideoChatGift.image":
            case "VipPrivilege.icon": return storage(r.s("iconId"));
            case "Banner.storage": return storage(r.s("storageId"));
            case "BulletChat.creater": return user(r.s("createrId"));
            default: return r.get(field);
        }
    }

    List<Row> users(Predicate<Row> test) { return filter(all("User"), test); }

    static List<Row> filter(List<Row> rows, Predicate<Row> test) {
        List<Row> out = new ArrayList<>();
        for (Row r : rows) if (test.test(r)) out.add(r);
        return out;
    }

    static List<Row> sorted(List<Row> rows, String key, boolean descending) {
        List<Row> out = new ArrayList<>(rows);
        Comparator<Row> cmp = (a, b) -> compare(a.get(key), b.get(key));
        out.sort(descending ? cmp.reversed() : cmp);
        return out;
    }

    boolean photoBought(String userId, String photoId) {
        return one("PhotoPurchase", p -> userId.equals(p.s("userId")) && photoId.equals(p.s("photoId"))) != null;
    }

    /** Coins a user received (income) or spent, over the accredited history. */
    double coinFlow(String userId, boolean income) {
        double sum = 0;
        for (Row h : rows("WealthHistory", "userId", userId)) {
            if (!"ACCREDITED".equals(h.s("status")) || !Set.of("income", "expenditure").contains(h.s("type"))) continue;
            int coin = h.i("coin");
            if (income ? coin > 0 : coin < 0) sum += Math.abs(coin);
        }
        return sum;
    }

    /** Totals of the income or expenditure records in coins, yuan counted at the cny2coin rate as the wallet shows them. */
    double historyTotal(String userId, boolean income) {
        double rate = sysNum("cny2coin"), sum = 0;
        for (Row h : rows("WealthHistory", "userId", userId)) {
            if (!"ACCREDITED".equals(h.s("status")) || !h.s("type").equals(income ? "income" : "expenditure")) continue;
            double fixed = h.d("fixed"), coin = h.i("coin");
            sum += income ? Math.max(fixed, 0) * rate + Math.max(coin, 0) : -Math.min(fixed, 0) * rate - Math.min(coin, 0);
        }
        return sum;
    }

    /** Share of good votes a user received as order/dating partner; 1.0 before any vote. */
    double positiveRating(String userId) {
        int good = 0, total = 0;
        List<Object> votes = new ArrayList<>();
        for (Row g : rows("ServiceOrderRegistration", "userId", userId)) votes.add(g.get("vote"));
        for (Row o : rows("ServiceOrder", "creatorId", userId))
            for (Row g : rows("ServiceOrderRegistration", "orderId", o.id())) votes.add(g.get("creatorVote"));
        for (Row g : rows("DatingRegistration", "userId", userId)) votes.add(g.get("toRegisterVote"));
        for (Row d : rows("DatingEntity", "userId", userId))
            for (Row g : rows("DatingRegistration", "datingId", d.id())) votes.add(g.get("toDatingCreatorVote"));
        for (Object v : votes) {
            if (v == null) continue;
            total++;
            if (Boolean.TRUE.equals(v)) good++;
        }
        return total == 0 ? 1.0 : (double) good / total;
    }

    // ---------- Prisma-style filtering, ordering and paging ----------
    boolean matches(Row r, Map<String, Object> where, Ctx c) {
        if (where == null) return true;
        for (Map.Entry<String, Object> e : where.entrySet()) {
            Object f = e.getValue();
            switch (e.getKey()) {
                case "AND": for (Object w : list(f)) if (!matches(r, map(w), c)) return false; continue;
                case "OR":
                    if (f == null) continue;
                    boolean any = false;
                    for (Object w : list(f)) any |= matches(r, map(w), c);
                    if (!any) return false;
                    continue;
                case "NOT": for (Object w : list(f)) if (matches(r, map(w), c)) return false; continue;
                default:
                    // a filter given as null asks for no value there ("is null"), as Prisma reads it
                    if (f == null ? value(r, e.getKey(), c) != null : !test(value(r, e.getKey(), c), f, c)) return false;
            }
        }
        return true;
    }

    private boolean test(Object v, Object f, Ctx c) {
        if (!(f instanceof Map)) return v instanceof List ? ((List<?>) v).contains(f) : equal(v, f);
        Map<String, Object> m = map(f);
        if (v instanceof List) {
            List<Row> items = rowsOf(v);
            if (m.containsKey("some") && m.get("some") != null && items.stream().noneMatch(x -> matches(x, map(m.get("some")), c))) return false;
            if (m.containsKey("none") && m.get("none") != null && items.stream().anyMatch(x -> matches(x, map(m.get("none")), c))) return false;
            return !m.containsKey("every") || m.get("every") == null || items.stream().allMatch(x -> matches(x, map(m.get("every")), c));
        }
        if (m.containsKey("is") || m.containsKey("isNot")) {
            Row target = v instanceof Row ? (Row) v : null;
            if (m.containsKey("is") && !(m.get("is") == null ? target == null : target != null && matches(target, map(m.get("is")), c))) return false;
            return !m.containsKey("isNot") || (m.get("isNot") == null ? target != null : target == null || !matches(target, map(m.get("isNot")), c));
        }
        if (v instanceof Row) return matches((Row) v, m, c);
        return scalar(v, m);
    }

    @SuppressWarnings("unchecked")
    private static List<Row> rowsOf(Object v) { return (List<Row>) v; }

    private static boolean scalar(Object v, Map<String, Object> m) {
        boolean fold = "insensitive".equals(m.get("mode"));
        for (Map.Entry<String, Object> e : m.entrySet()) {
            Object x = e.getValue();
            String sv = v == null ? null : fold ? v.toString().toLowerCase(Locale.ROOT) : v.toString();
            String sx = x == null ? null : fold ? x.toString().toLowerCase(Locale.ROOT) : x.toString();
            boolean ok;
            switch (e.getKey()) {
                case "equals": ok = fold && v != null && x != null ? sv.equals(sx) : equal(v, x); break;
                case "not": ok = x instanceof Map ? !scalar(v, map(x)) : !equal(v, x); break;
                case "in": ok = x == null || list(x).stream().anyMatch(y -> equal(v, y)); break;
                case "notIn": ok = x == null || list(x).stream().noneMatch(y -> equal(v, y)); break;
                case "lt": ok = x == null || v != null && compare(v, x) < 0; break;
                case "lte": ok = x == null || v != null && compare(v, x) <= 0; break;
                case "gt": ok = x == null || v != null && compare(v, x) > 0; break;
                case "gte": ok = x == null || v != null && compare(v, x) >= 0; break;
                case "contains": ok = x == null || sv != null && sv.contains(sx); break;
                case "startsWith": ok = x == null || sv != null && sv.startsWith(sx); break;
                case "endsWith": ok = x == null || sv != null && sv.endsWith(sx); break;
                default: ok = true;
            }
            if (!ok) return false;
        }
        return true;
    }

    static boolean equal(Object a, Object b) { return a == null || b == null ? a == b : compare(a, b) == 0; }

    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : 1) : -1;
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Instant || b instanceof Instant) return Api.instant(a).compareTo(Api.instant(b));
        if (a instanceof Boolean && b instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        Integer ra = RANKS.get(a.toString()), rb = RANKS.get(b.toString());
        if (ra != null && rb != null) return ra - rb;
        return a.toString().compareTo(b.toString());
    }

    private static final Map<String, Integer> RANKS = new HashMap<>();
    static {
        String[] ranked = {"awaitregistration", "inprogress", "done", "cancelled", "AWAIT", "INPROGRESS", "DONE", "CANCEL"};
        for (int i = 0; i < ranked.length; i++) RANKS.put(ranked[i], i % 4);
    }

    /** where, then orderBy, then cursor, skip and take, as Prisma applies them. */
    List<Row> page(List<Row> rows, Map<String, Object> args, Ctx c) {
        List<Row> out = new ArrayList<>();
        Map<String, Object> where = args.get("where") == null ? null : map(args.get("where"));
        for (Row r : rows) if (r != null && matches(r, where, c)) out.add(r);
        List<Object> orders = new ArrayList<>(list(args.get("orderBy")));
        Collections.reverse(orders);
        for (Object o : orders)
            for (Map.Entry<String, Object> e : map(o).entrySet()) {
                Comparator<Row> cmp = (a, b) -> compare(value(a, e.getKey(), c), value(b, e.getKey(), c));
                // Prisma sorts a nested orderBy value, such as {author: {name: "asc"}} or {sort:
                // "desc"}, by that relation field or in that direction. Here any value other than
                // the string "desc" sorts ascending, and a relation field compares the related
                // records by their toString text.
                out.sort("desc".equals(e.getValue()) ? cmp.reversed() : cmp);
            }
        int from = 0;
        if (args.get("cursor") != null) {
            Map<String, Object> cursor = map(args.get("cursor"));
            from = -1;
            for (int i = 0; i < out.size() && from < 0; i++) if (cursorMatches(out.get(i), cursor)) from = i;
            if (from < 0) return new ArrayList<>();
        }
        from += args.get("skip") == null ? 0 : num(args.get("skip")).intValue();
        // Prisma reads a negative take as taking rows backwards from the cursor. Here a negative
        // take makes the end come before the start, and subList then throws.
        int to = args.get("take") == null ? out.size() : from + num(args.get("take")).intValue();
        return from >= out.size() ? new ArrayList<>() : new ArrayList<>(out.subList(Math.max(from, 0), Math.min(to, out.size())));
    }

    private static boolean cursorMatches(Row r, Map<String, Object> cursor) {
        for (Map.Entry<String, Object> e : cursor.entrySet()) {
            if (e.getValue() == null) continue;
            if (e.getValue() instanceof Map) { if (!cursorMatches(r, map(e.getValue()))) return false; }
            else if (!Objects.equals(String.valueOf(r.get(e.getKey())), String.valueOf(e.getValue()))) return false;
        }
        return true;
    }

    // ---------- seed data (data/seed.json) ----------
    Row newStorage(String mimeType, String uploaderId, byte[] bytes) {
        return add(new Row("Storage", "mimeType", mimeType, "uploaderId", uploaderId, "bytes", bytes, "uploadToken", newId()));
    }

    /** A 64x64 PNG of one colour, written by hand (signature, IHDR, IDAT, IEND). */
    static byte[] picture(String hex) {
        int rgb = Integer.parseInt(hex.substring(1), 16), size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
            z.write(raw);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    Row imageStorage(String hex) { return newStorage("image/png", null, picture(hex)); }

    private void seed() {
        for (Object o : list(system.get("categories"))) {
            Map<String, Object> m = map(o);
            Row cat = new Row("Category");
            cat.putAll(m);
            if (m.get("color") != null) cat.with("iconId", imageStorage((String) m.get("color")).id(), "bgId", imageStorage((String) m.get("color")).id());
            add(cat);
        }
        for (String table : new String[]{"UserTag", "DatingConsumption", "VideoChatGift", "VipPrivilege", "Banner", "ReportCategory", "Recharge", "VipPrice", "TurntableGameOption"}) {
            for (Object o : list(system.get(table))) {
                Row r = new Row(table);
                r.putAll(map(o));
                for (Map.Entry<String, Object> e : map(o).entrySet()) if (e.getValue() instanceof Long) r.put(e.getKey(), ((Long) e.getValue()).intValue());
                if (r.get("color") != null) r.put(table.equals("Banner") ? "storageId" : "iconId", imageStorage(r.s("color")).id());
                add(r);
            }
        }
        Map<String, Object> seed = map(GSON.fromJson(resource("seed.json"), Map.class));
        Map<String, String> ids = new HashMap<>();
        Instant now = now();
        for (Object o : list(seed.get("users"))) {
            Map<String, Object> m = map(o);
            Row u = add(new Row("User", "id", m.get("id"), "phone", m.get("phone"), "password", Api.hash((String) m.get("password")), "username", m.get("username"),
                    "gender", m.get("gender"), "birthday", Api.instant(m.get("birthday")), "job", m.get("job"), "bio", m.get("bio"),
                    "height", num(m.get("height")).intValue(), "width", num(m.get("width")).intValue(), "address", m.get("address"), "addressCode", m.get("addressCode"),
                    "point", new Row("LocationGeoPoint", "latitude", m.get("latitude"), "longitude", m.get("longitude")),
                    "registedAt", now.minus(Duration.ofDays(num(m.get("registeredDaysAgo")).longValue())), "show", true, "showLocation", true, "allowVideoChat", true,
                    "nanoId", m.get("nanoId"), "offlinePrice", num(m.get("offlinePrice")).intValue(), "videoChatPrice", num(m.get("videoChatPrice")).intValue(),
                    "coin", num(m.get("coin")).intValue(), "fixed", num(m.get("fixed")).doubleValue(), "hot", num(m.get("hot")).intValue(),
                    "admin", Boolean.TRUE.equals(m.get("admin")), "tagIds", new ArrayList<>()));
            u.put("createdAt", u.get("registedAt"));
            ids.put((String) m.get("key"), u.id());
            u.put("avatarId", newStorage("image/png", u.id(), picture((String) m.get("color"))).id());
            if (m.get("vipDays") != null) u.put("vipExpiredAt", now.plus(Duration.ofDays(num(m.get("vipDays")).longValue())));
            if (Boolean.TRUE.equals(m.get("banned"))) u.put("disabledAt", now.plus(Duration.ofDays(365)));
            if (Boolean.TRUE.equals(m.get("tata"))) {
                Row video = newStorage("video/mp4", u.id(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
                u.put("serviceAuth", new Row("UserServiceAuth", "status", "ACCREDITED", "storageId", video.id(), "ownerId", u.id(), "createdAt", now));
                u.put("tataAuth", new Row("FaceIdAuth", "status", "ACCREDITED", "isShow", true, "imageId", u.s("avatarId")));
                add(new Row("UserPhoto", "ownerId", u.id(), "storageId", video.id(), "index", 0, "isPaidShow", false, "source", "auth"));
            }
            List<Object> photos = list(m.get("photos"));
            for (int i = 0; i < photos.size(); i++) {
                Row s = newStorage("image/png", u.id(), picture((String) photos.get(i)));
                add(new Row("UserPhoto", "ownerId", u.id(), "storageId", s.id(), "index", i + 1, "isPaidShow", i == num(m.get("paidPhoto")).intValue() - 1, "source", null));
            }
            for (Object tag : list(m.get("tags"))) {
                Row t = one("UserTag", x -> tag.equals(x.s("name")));
                if (t != null) list(u.get("tagIds")).add(t.id());
            }
            if (num(m.get("coin")).intValue() > 0)
                add(new Row("WealthHistory", "userId", u.id(), "type", "recharge", "status", "ACCREDITED", "coin", num(m.get("coin")).intValue(), "fixed", 0.0,
                        "totalAmount", num(m.get("coin")).doubleValue() / sysNum("cny2coin"), "message", "充值", "updatedAt", now));
            if (num(m.get("fixed")).doubleValue() > 0)
                add(new Row("WealthHistory", "userId", u.id(), "type", "income", "status", "ACCREDITED", "coin", 0, "fixed", num(m.get("fixed")).doubleValue(),
                        "totalAmount", num(m.get("fixed")).doubleValue(), "message", "订单收入", "updatedAt", now));
        }
        for (Object o : list(seed.get("follows"))) follows.add(ids.get(list(o).get(0)) + ">" + ids.get(list(o).get(1)));
        for (Object o : list(seed.get("visits")))
            add(new Row("VisitorRecord", "masterId", ids.get(list(o).get(0)), "visitorId", ids.get(list(o).get(1)), "viewNum", 1, "read", false, "updatedAt", now.minus(Duration.ofHours(2))));
        int age = 0;
        for (Object o : list(seed.get("moments"))) {
            Map<String, Object> m = map(o);
            String publisher = ids.get(m.get("by"));
            List<Object> storages = new ArrayList<>();
            for (Object color : list(m.get("pictures"))) storages.add(newStorage("image/png", publisher, picture((String) color)).id());
            Row moment = add(new Row("Moment", "publisherId", publisher, "contents", m.get("contents"), "imgInfo", null, "storageIds", storages,
                    "paidLikes", new ArrayList<>(), "deleted", false, "createdAt", now.minus(Duration.ofHours(++age * 3L))));
            for (Object liker : list(m.get("likes"))) add(new Row("Star", "momentId", moment.id(), "userId", ids.get(liker)));
            for (Object comment : list(m.get("comments")))
                add(new Row("MomentComment", "momentId", moment.id(), "userId", ids.get(list(comment).get(0)), "content", list(comment).get(1), "isReply", false, "replyForUserId", null));
        }
        for (Object o : list(seed.get("datings"))) {
            Map<String, Object> m = map(o);
            add(new Row("DatingEntity", "userId", ids.get(m.get("by")), "categoryId", m.get("categoryId"), "consumptionId", m.get("consumptionId"), "addressCode", m.get("addressCode"),
                    "gender", m.get("gender"), "payment", m.get("payment"), "startAt", now.plus(Duration.ofDays(num(m.get("inDays")).longValue())), "status", "AWAIT", "totalPeople", 1));
        }
        for (Object o : list(seed.get("redBags"))) {
            Map<String, Object> m = map(o);
            int coin = num(m.get("coin")).intValue(), total = num(m.get("total")).intValue();
            boolean random = Boolean.TRUE.equals(m.get("isRandom"));
            add(new Row("HongBao", "publisherId", ids.get(m.get("by")), "allowType", m.getOrDefault("allowType", "all"), "coin", coin, "total", total, "isRandom", random,
                    "message", m.get("message"), "password", m.get("password"), "passwordTips", m.get("passwordTips"), "source", "usual", "completed", false,
                    "remaining", random ? coin : coin * total, "refunded", false));
        }
    }
}
