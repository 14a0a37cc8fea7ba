// Local stand-in for the app's backend: GraphQL wiring, sign-in and tokens, profiles, photos,
// follows, blacklist, visitors, moments, sign-in records, VIP and the subscription hub.
package stub.backend;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLError;
import graphql.GraphqlErrorBuilder;
import graphql.execution.AsyncExecutionStrategy;
import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.DataFetcherExceptionHandlerParameters;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.language.IntValue;
import graphql.language.StringValue;
import graphql.schema.*;
import graphql.schema.idl.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import stub.backend.Store.Ctx;
import stub.backend.Store.Fail;
import stub.backend.Store.Row;

/**
 * Builds an executable GraphQL schema from the schema.graphqls resource and resolves every field
 * through fetch, which uses a resolver registered under "Parent.field" when there is one and
 * otherwise reads the field from the source Row or Map. Each operation runs through the
 * synchronized execute, which first calls Trade's sweep and returns null data whenever any error
 * occurred. A subscription is a Sub; publish re-runs the Sub's stored query with a new root object
 * and forwards only results that have a value or an error. Sign-in creates access and refresh
 * tokens that are kept in memory, and ctx turns a bearer header back into the viewer. Wallet,
 * user-lookup and storage helpers are shared with Trade, which registers its own resolvers into
 * the same map.
 */
final class Api {
    /**
     * A resolver receives an Env that wraps the graphql-java environment and the caller's Ctx. Its
     * return value becomes the field value, and fetch may still page it when paging arguments are
     * present.
     */
    interface Resolver { Object get(Env e); }

    /** One running subscription of a WebSocket client. */
    final class Sub {
        /**
         * field is the subscription's root field name: publish matches on it, and push forwards a
         * result only when data holds a value under it. ctx fixes which viewer the query runs as,
         * for every push.
         */
        final String id, query, operationName, field;
        final Map<String, Object> variables;
        final Ctx ctx;
        final Consumer<Map<String, Object>> send;

        Sub(String id, String query, String operationName, Map<String, Object> variables, String field, Ctx ctx, Consumer<Map<String, Object>> send) {
            this.id = id; this.query = query; this.operationName = operationName; this.variables = variables; this.field = field; this.ctx = ctx; this.send = send;
        }

        /**
         * Runs the stored query again with root as the root object, so the subscription's
         * resolvers read the published row through Env.root. A resolver that returns null for
         * field suppresses the message for that subscriber, unless the run also produced errors.
         */
        void push(Object root) {
            Map<String, Object> result = execute(query, operationName, variables, ctx, root);
            Map<String, Object> data = result.get("data") == null ? null : Store.map(result.get("data"));
            // && binds tighter than ||, so a result carrying errors is sent even when its data is
            // null.
            if (data != null && data.get(field) != null || result.get("errors") != null) send.accept(result);
        }
    }

    /**
     * A new Env is built by fetch for every field. It adds typed argument readers and the viewer
     * check on top of the raw environment.
     */
    final class Env {
        final DataFetchingEnvironment raw;
        final Ctx ctx;
        Env(DataFetchingEnvironment raw, Ctx ctx) { this.raw = raw; this.ctx = ctx; }
        Row src() { return raw.getSource(); }
        Object root() { return raw.getRoot(); }
        /**
         * Any argument type is turned into its text, so an Int argument 5 reads as "5". A missing
         * argument stays null.
         */
        String s(String name) { Object v = raw.getArgument(name); return v == null ? null : v.toString(); }
        int i(String name) { return Store.num(raw.getArgument(name)).intValue(); }
        /**
         * Only Boolean.TRUE counts, so an absent or null flag reads as false.
         */
        boolean b(String name) { return Boolean.TRUE.equals(raw.getArgument(name)); }
        boolean has(String name) { return raw.getArgument(name) != null; }
        /**
         * An absent object argument gives a new empty HashMap, so callers can call get on the
         * result without a null check.
         */
        Map<String, Object> m(String name) { Object v = raw.getArgument(name); return v == null ? new HashMap<>() : Store.map(v); }
        /**
         * Guard for signed-in calls. With no viewer it fails UNAUTHORIZED with status 401, and a
         * banned viewer fails USER_BANNED. fetch calls it before every root field that is not in
         * PUBLIC.
         */
        Row me() {
            if (ctx.viewer == null) throw new Fail("UNAUTHORIZED", 401);
            if (db.banned(ctx.viewer)) throw new Fail("USER_BANNED");
            return ctx.viewer;
        }
    }

    /**
     * The zone is required: formatting an Instant with year and hour fields needs one. Output is
     * UTC with three fraction digits and a literal Z.
     */
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    /**
     * NAMESPACE is the default execution root and the value returned by namespace fields such as
     * Query.User. Their child fields therefore always get a Row source.
     */
    static final Row NAMESPACE = new Row("namespace"), REPLAY = new Row("replay");
    /**
     * Only root fields of Query, Mutation and Subscription are checked against this set. A nested
     * field under a public namespace, such as SmsMutation.send under Mutation.SMS, is reachable
     * without a viewer unless its resolver calls me itself.
     */
    static final Set<String> PUBLIC = Set.of("Authorization", "SMS", "System_common", "VIP_privileges", "VIP_Prices", "videoChatGiftAll", "recharges",
            "datingConsumptions", "Search", "userTags", "chatTurntableGameOptions", "banners", "reportCategories", "Service");
    /**
     * When a field's value is a List and its arguments include any of these names, fetch passes
     * the list to db.page.
     */
    static final Set<String> PAGING = Set.of("where", "orderBy", "cursor", "skip", "take");
    /**
     * Source of the random digits used for SMS codes and new users' nanoId values.
     */
    static final SecureRandom RANDOM = new SecureRandom();

    final Store db = new Store();
    final Map<String, Resolver> resolvers = new HashMap<>();
    /**
     * Maps a token string to a Token row holding userId, a refresh flag and expiresAt. Tokens are
     * kept only in this HashMap and are read and written under this object's lock.
     */
    final Map<String, Row> tokens = new HashMap<>();
    /**
     * A CopyOnWriteArrayList iterates over a snapshot, so publish is not disturbed when
     * subscriptions are added or removed during a push.
     */
    final List<Sub> subs = new CopyOnWriteArrayList<>();
    final GraphQL graphql;

    Api() {
        // on uses put, so a later registration under the same key replaces an earlier one. Trade
        // registers last, so its entry wins if it reuses a key registered here.
        registerAccount();
        registerProfile();
        registerSocial();
        new Trade(this).register();
        // One handler serves data fetchers in queries, mutations and subscriptions. It turns each
        // thrown exception into a GraphQL error whose code is the exception's message.
        DataFetcherExceptionHandler errors = new DataFetcherExceptionHandler() {
            @Override
            public CompletableFuture<DataFetcherExceptionHandlerResult> handleException(DataFetcherExceptionHandlerParameters p) {
                // graphql-java can wrap a resolver's exception in a CompletionException.
                // Unwrapping it keeps a Fail's own message and status in the error.
                Throwable t = p.getException() instanceof CompletionException && p.getException().getCause() != null ? p.getException().getCause() : p.getException();
                // Fail is how resolvers report a user-facing error, so only other exceptions are
                // printed.
                if (!(t instanceof Fail)) t.printStackTrace();
                Map<String, Object> extensions = new LinkedHashMap<>();
                // The message doubles as the code, e.g. Fail("USER_BANNED") yields code
                // USER_BANNED. statusCode is added only for a non-zero status such as the 401 from
                // me.
                extensions.put("code", t.getMessage());
                if (t instanceof Fail && ((Fail) t).status != 0) extensions.put("statusCode", ((Fail) t).status);
                GraphQLError error = GraphqlErrorBuilder.newError().message(String.valueOf(t.getMessage())).path(p.getPath()).location(p.getSourceLocation()).extensions(extensions).build();
                return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(error).build());
            }
        };
        // Chooses the concrete object type for interface and union fields from the row's type
        // name. For a name that is not User, Category or HongBao, the row's type is used as is.
        TypeResolver types = env -> {
            Row row = env.getObject();
            Ctx c = env.getGraphQLContext().get("ctx");
            String name = row.type;
            // The viewer's own User row is reported as the Viewer type and every other user as
            // User. Category rows split into parent and child types by whether parentId is set.
            if (name.equals("User")) name = row.id().equals(c.viewerId()) ? "Viewer" : "User";
            else if (name.equals("Category")) name = row.get("parentId") == null ? "ParentServiceCategory" : "ChildServiceCategory";
            else if (name.equals("HongBao") && row.get("password") != null) name = "PasswordHongbBao";
            return env.getSchema().getObjectType(name);
        };
        // fetch is the default data fetcher for every field. Registered resolvers are looked up
        // inside fetch rather than wired field by field.
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .codeRegistry(GraphQLCodeRegistry.newCodeRegistry().defaultDataFetcher(DataFetcherFactories.useDataFetcher(this::fetch)))
                .scalar(scalar("DateTime", v -> v instanceof Instant ? ISO.format((Instant) v) : v.toString(), Api::instant))
                .scalar(scalar("JSON", v -> v, v -> v))
                .wiringFactory(new WiringFactory() {
                    @Override public boolean providesTypeResolver(InterfaceWiringEnvironment e) { return true; }
                    @Override public TypeResolver getTypeResolver(InterfaceWiringEnvironment e) { return types; }
                    @Override public boolean providesTypeResolver(UnionWiringEnvironment e) { return true; }
                    @Override public TypeResolver getTypeResolver(UnionWiringEnvironment e) { return types; }
                }).build();
        // The schema is parsed and wired once, in the constructor, so a schema that cannot be
        // wired fails when Api is created.
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(Store.resource("schema.graphqls")), wiring);
        // Subscriptions use AsyncExecutionStrategy, so a subscription operation runs once, like a
        // query, against the root it is given. This is why push executes the query again for each
        // published event.
        graphql = GraphQL.newGraphQL(schema).defaultDataFetcherExceptionHandler(errors).subscriptionExecutionStrategy(new AsyncExecutionStrategy(errors)).build();
    }

    /**
     * Builds a scalar from an output function and an input function. Variables go straight to the
     * input function, and literals are unwrapped first.
     */
    private static GraphQLScalarType scalar(String name, java.util.function.Function<Object, Object> out, java.util.function.Function<Object, Object> in) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override public Object serialize(Object v) { return out.apply(v); }
            @Override public Object parseValue(Object v) { return in.apply(v); }
            // A string literal passes its text, and an integer literal passes a long, so an
            // epoch-millisecond literal reaches instant as a Number. Any other literal kind, such
            // as an object literal for JSON, is rejected with the scalar's name.
            @Override public Object parseLiteral(Object v) {
                if (v instanceof StringValue) return in.apply(((StringValue) v).getValue());
                if (v instanceof IntValue) return in.apply(((IntValue) v).getValue().longValue());
                throw new CoercingParseLiteralException(name);
            }
        }).build();
    }

    /**
     * The key is "ParentType.field", e.g. "Query.viewer", matching the lookup in fetch.
     */
    void on(String typeAndField, Resolver resolver) { resolvers.put(typeAndField, resolver); }

    /**
     * Resolves every field in four steps: check sign-in for root fields, call the registered
     * resolver if there is one, otherwise read the field from the source, then apply paging.
     */
    private Object fetch(DataFetchingEnvironment raw) {
        Ctx c = raw.getGraphQlContext().get("ctx");
        Env e = new Env(raw, c);
        String parent = ((GraphQLNamedType) raw.getParentType()).getName(), field = raw.getField().getName();
        // e.me throws for a missing or banned viewer, so a non-public root field fails before its
        // resolver runs.
        if ((parent.equals("Query") || parent.equals("Mutation") || parent.equals("Subscription")) && !PUBLIC.contains(field)) e.me();
        Resolver r = resolvers.get(parent + "." + field);
        Object source = raw.getSource(), v;
        if (r != null) v = r.get(e);
        else v = source instanceof Row ? db.value((Row) source, field, c) : source instanceof Map ? ((Map<?, ?>) source).get(field) : null;
        // Paging also applies to resolver results. For example, UserQuery.findMany returns every
        // User row, and db.page then narrows it by where, orderBy, cursor, skip or take.
        if (v instanceof List && !Collections.disjoint(raw.getArguments().keySet(), PAGING)) {
            @SuppressWarnings("unchecked") List<Row> rows = (List<Row>) v;
            v = db.page(rows, raw.getArguments(), c);
        }
        return v;
    }

    /** Runs one operation; with any error the data is dropped, so the app's "data != null" means success. */
    synchronized Map<String, Object> execute(String query, String operationName, Map<String, Object> variables, Ctx ctx, Object root) {
        // Trade's sweep runs before each operation, inside this lock. The lock means only one
        // operation at a time reads or writes the shared Store and token map.
        sweep();
        ExecutionResult r = graphql.execute(ExecutionInput.newExecutionInput().query(query).operationName(operationName)
                .variables(variables == null ? Map.of() : variables).graphQLContext(Map.of("ctx", ctx)).root(root == null ? NAMESPACE : root).build());
        Map<String, Object> out = new LinkedHashMap<>();
        if (!r.getErrors().isEmpty()) {
            List<Map<String, Object>> errors = new ArrayList<>();
            for (GraphQLError error : r.getErrors()) {
                // statusCode is copied from extensions to the top level of each error. An
                // unauthorized call therefore carries statusCode 401 next to message and path.
                Map<String, Object> spec = new LinkedHashMap<>(error.toSpecification());
                if (error.getExtensions() != null && error.getExtensions().get("statusCode") != null) spec.put("statusCode", error.getExtensions().get("statusCode"));
                errors.add(spec);
            }
            out.put("errors", errors);
        }
        out.put("data", r.getErrors().isEmpty() ? r.getData() : null);
        return out;
    }

    /**
     * Pushes root to every subscription on field. When to is given, only subscribers whose viewer
     * id is listed receive it, and null means all subscribers. push calls the synchronized execute
     * on the same thread, which works because Java monitors are reentrant.
     */
    synchronized void publish(String field, Object root, Collection<String> to) {
        for (Sub s : subs) if (s.field.equals(field) && (to == null || to.contains(s.ctx.viewerId()))) s.push(root);
    }

    void sweep() { Trade.sweep(this); }

    // ---------- helpers shared with Trade ----------
    static Instant instant(Object v) {
        // The forms are tried in order: null or an Instant as is, a Number as epoch milliseconds,
        // an ISO instant ending in Z, an ISO date-time with an offset, a local date-time in
        // Store.ZONE with a space or T before the time, and a bare y-M-d date at the start of that
        // day in Store.ZONE.
        if (v == null || v instanceof Instant) return (Instant) v;
        if (v instanceof Number) return Instant.ofEpochMilli(((Number) v).longValue());
        String s = v.toString().trim();
        try { return Instant.parse(s); } catch (DateTimeException ignored) { }
        try { return OffsetDateTime.parse(s).toInstant(); } catch (DateTimeException ignored) { }
        try { return LocalDateTime.parse(s.replace(' ', 'T')).atZone(Store.ZONE).toInstant(); } catch (DateTimeException ignored) { }
        try { return LocalDate.parse(s, DateTimeFormatter.ofPattern("y-M-d")).atStartOfDay(Store.ZONE).toInstant(); } catch (DateTimeException ignored) { }
        // Any other text fails as a value-parsing error, which graphql-java reports as an invalid
        // DateTime.
        throw new CoercingParseValueException("DateTime: " + s);
    }

    /**
     * Returns the SHA-256 of the text with a fixed prefix, as 64 lowercase hex characters.
     * Passwords are compared as these hashes, and tokens are hashes of fresh ids.
     */
    static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(("stand-in:" + text).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns n independent decimal digits with leading zeros kept, e.g. n = 6 can give 045812.
     */
    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    /**
     * Keys are checked in the fixed order id, phone, nanoId, username, email, and only the first
     * key present is used for the lookup; later keys are ignored. Returns null when no key is
     * present.
     */
    Row userByUnique(Map<String, Object> where) {
        for (String key : new String[]{"id", "phone", "nanoId", "username", "email"})
            if (where.get(key) != null) return db.one("User", u -> where.get(key).equals(u.get(key)));
        return null;
    }

    Row needUser(Map<String, Object> where) {
        Row u = userByUnique(where);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    /**
     * Builds a WealthHistory row. rank later reads its status, type, coin and createdAt.
     */
    Row history(Row user, String type, String status, int coin, double fixed, double totalAmount, String message) {
        return db.add(new Row("WealthHistory", "userId", user.id(), "type", type, "status", status, "coin", coin, "fixed", fixed,
                "totalAmount", totalAmount, "message", message, "messageParamsJsonStr", null, "updatedAt", db.now()));
    }

    /** Moves coins and yuan in or out of a wallet, records it and tells the owner's subscriptions. */
    Row credit(Row user, int coin, double fixed, String message) {
        // Coins are added as an int, and yuan are rounded to cents. For example, 0.1 plus 0.2 is
        // 0.30000000000000004 in double arithmetic, times 100 rounds to 30, and 0.3 is stored. No
        // balance check happens here; spendCoins does that first.
        user.put("coin", user.i("coin") + coin);
        user.put("fixed", Math.round((user.d("fixed") + fixed) * 100) / 100.0);
        // A positive coin or yuan amount is recorded as income, and anything else, including zero
        // for both, as expenditure. totalAmount always holds the absolute yuan amount.
        Row h = history(user, coin > 0 || fixed > 0 ? "income" : "expenditure", "ACCREDITED", coin, fixed, Math.abs(fixed), message);
        // Only the owner's subscriptions to ViewerWealthOnChanged receive the updated user row.
        publish("ViewerWealthOnChanged", user, Set.of(user.id()));
        return h;
    }

    /**
     * A cost of zero or less does nothing. A shortfall fails with the missing amount in the code,
     * e.g. 3 coins held and 10 needed gives WEALTH_COIN_BALANCE_INSUFFICIENT_7. Otherwise credit
     * debits the coins and records the change.
     */
    void spendCoins(Row user, int coins, String message) {
        if (coins <= 0) return;
        if (user.i("coin") < coins) throw new Fail("WEALTH_COIN_BALANCE_INSUFFICIENT_" + (coins - user.i("coin")));
        credit(user, -coins, 0, message);
    }

    /**
     * Accepts only a storage that has its bytes uploaded and was uploaded by me. A missing,
     * still-empty or other user's storage all fail with the same file-not-found message.
     */
    Row storageOf(Row me, String id) {
        Row s = db.get("Storage", id);
        if (s == null || s.get("bytes") == null || !me.id().equals(s.s("uploaderId"))) throw new Fail("文件不存在");
        return s;
    }

    /**
     * Reads an app config entry as a map. checkRange treats a null result as no limit.
     */
    Map<String, Object> config(String key) { return Store.map(db.appConfig.get(key)); }

    // ---------- sign-in, tokens, SMS ----------
    Ctx ctx(String authorization, String base) {
        // Removes a case-insensitive "Bearer" prefix and the whitespace after it. A header without
        // the prefix is used whole as the token.
        String token = authorization == null ? null : authorization.replaceFirst("(?i)^Bearer\\s+", "").trim();
        Row t;
        // Locked on this because tokens is a plain HashMap that issueTokens and refreshToken write
        // while execute holds the same lock.
        synchronized (this) { t = token == null ? null : tokens.get(token); }
        // Unknown, refresh-only and expired tokens all leave the request anonymous, which protected fields answer with 401.
        return new Ctx(t == null || t.b("refresh") || !t.t("expiresAt").isAfter(db.now()) ? null : db.user(t.s("userId")), base);
    }

    /**
     * A banned user gets no tokens. Each call stores a new pair: an access token valid for
     * db.accessTokenLifetime and a refresh token valid for 30 days. Tokens issued earlier are not
     * removed, so they stay usable until they expire.
     */
    Row issueTokens(Row user) {
        if (db.banned(user)) throw new Fail("USER_BANNED");
        Instant now = db.now();
        String access = hash(Store.newId()), refresh = hash(Store.newId());
        Instant accessEnd = now.plus(db.accessTokenLifetime), refreshEnd = now.plus(Duration.ofDays(30));
        tokens.put(access, new Row("Token", "userId", user.id(), "refresh", false, "expiresAt", accessEnd));
        tokens.put(refresh, new Row("Token", "userId", user.id(), "refresh", true, "expiresAt", refreshEnd));
        // timUserSig hashes only the user id, so the same user always gets the same value. The
        // access token's expiry is returned along with both tokens.
        return new Row("Authorization", "token", access, "tokenExpiredAt", accessEnd, "refreshToken", refresh, "refreshTokenExpiredAt", refreshEnd,
                "timUserSig", "stand-in-sig." + hash(user.id()), "user", user);
    }

    private void registerAccount() {
        on("Query.viewer", Env::me);
        on("SmsMutation.send", e -> sendSms(e.s("phone")));
        on("SmsMutation.send2me", e -> sendSms(e.me().s("phone")));
        // A correct, fresh code is removed before tokens are issued, so it cannot be used twice,
        // even when issueTokens then fails for a banned user. A phone number not yet seen gets a
        // new user through userByPhone.
        on("AuthorizationMutation.login", e -> {
            String phone = e.s("phone");
            if (!checkSms(phone, e.s("code"))) throw new Fail("验证码错误");
            db.smsCodes.remove(phone);
            return issueTokens(userByPhone(phone));
        });
        // One-tap login needs JiGuang's carrier check, which cannot be reached here (its SDK stand-in refuses too).
        on("AuthorizationMutation.jiguangVerifyTokenLogin", e -> { throw new Fail("一键登录失败，请使用验证码登录"); });
        // Looks up the user only by the account's phone. A missing user, an unset password and a
        // wrong password all give the same error, and passwords are compared as hashes.
        on("AuthorizationMutation.loginUsePassword", e -> {
            Object phone = e.m("account").get("phone");
            Row u = db.one("User", x -> Objects.equals(phone, x.s("phone")));
            if (u == null || u.get("password") == null || !u.s("password").equals(hash(e.s("password")))) throw new Fail("账号或密码错误");
            return issueTokens(u);
        });
        // Refreshing rotates tokens: the used refresh token is removed, then a new pair is issued.
        // An access token, an unknown token or an expired refresh token fails with 401. If the
        // user is banned by now, the old refresh token is already gone when issueTokens fails.
        on("AuthorizationMutation.refreshToken", e -> {
            Row t = tokens.get(e.s("token"));
            if (t == null || !t.b("refresh") || !t.t("expiresAt").isAfter(db.now())) throw new Fail("UNAUTHORIZED", 401);
            tokens.remove(e.s("token"));
            return issueTokens(db.user(t.s("userId")));
        });
        // Every application is stored with status AWAITING for the signed-in user.
        on("ApplicationMutation.apply", e -> db.add(new Row("Application", "userId", e.me().id(), "type", e.m("data").get("type"),
                "description", e.m("data").get("description"), "status", "AWAITING")));
    }

    /** The user with this phone; a first sign-in creates one, still to be named and given a gender. */
    Row userByPhone(String phone) {
        // A new user starts with no username, which keeps them out of recomUser. They also start
        // with gender UNKNOWN, which updateViewer lets be set once, and with zero coins, yuan and
        // prices.
        Row u = db.one("User", x -> phone.equals(x.s("phone")));
        if (u == null) u = db.add(new Row("User", "phone", phone, "username", null, "gender", "UNKNOWN", "registedAt", db.now(), "show", true, "showLocation", true,
                    "allowVideoChat", true, "nanoId", digits(8), "coin", 0, "fixed", 0.0, "hot", 0, "offlinePrice", 0, "videoChatPrice", 0, "tagIds", new ArrayList<>()));
        return u;
    }

    /** Stands in for the SMS gateway: the code goes to this server's log. */
    int sendSms(String phone) {
        // Only "1" followed by ten more digits passes.
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        String[] last = db.smsCodes.get(phone);
        long now = db.now().toEpochMilli();
        // A second send to the same phone within 60 000 ms fails. The code and its send time in
        // epoch milliseconds are stored as strings.
        if (last != null && now - Long.parseLong(last[1]) < 60_000) throw new Fail("验证码发送太频繁，请稍后再试");
        String code = digits(6);
        db.smsCodes.put(phone, new String[]{code, String.valueOf(now)});
        System.out.println("[backend stand-in] SMS to " + phone + ": code " + code);
        // Returns 60, the number of seconds before another code may be sent, matching the throttle
        // above.
        return 60;
    }

    /**
     * A code is accepted up to 300 000 ms after it was sent: sent at t, a check at t + 299 999
     * passes and one at t + 300 001 fails. login removes it after use.
     */
    boolean checkSms(String phone, String code) {
        String[] sent = db.smsCodes.get(phone);
        return sent != null && sent[0].equals(code) && db.now().toEpochMilli() - Long.parseLong(sent[1]) <= 300_000;
    }

    // ---------- profile, photos, identity, auth video, VIP, sign-in ----------
    private void registerProfile() {
        // Each namespace field returns the NAMESPACE marker row, so its subfields, e.g.
        // Mutation.Viewer then ViewerMutation.update, resolve with a Row source. For namespaces
        // not in PUBLIC, fetch's sign-in check applies at this level.
        for (String ns : new String[]{"Query.Moment", "Query.Service", "Query.User", "Query.Search", "Query.Storage", "Query.UserRank", "Mutation.Authorization",
                "Mutation.SMS", "Mutation.Viewer", "Mutation.Moment", "Mutation.Storage", "Mutation.Report", "Mutation.Application", "ServiceQuery.Order",
                "ViewerMutation.Blacklist", "ViewerMutation.Identity", "ViewerMutation.Photo", "ViewerMutation.ServiceAuth"})
            on(ns, e -> NAMESPACE);
        on("ViewerMutation.update", e -> updateViewer(e.me(), e.m("data")));
        // Both prices are checked against their configured ranges before either is stored, so a
        // rejected video price leaves the offline price unchanged too.
        on("ViewerMutation.changeServicePrice", e -> {
            Row me = e.me();
            int offline = e.i("offlinePrice"), video = e.i("videoChatPrice");
            checkRange(config("skillPrices"), offline);
            checkRange(config("videoPrices"), video);
            me.put("offlinePrice", offline);
            me.put("videoChatPrice", video);
            return db.value(me, "servicePrice", e.ctx);
        });
        on("Query.worldChannelExtend", e -> db.value(e.me(), "worldChannelExtend", e.ctx));
        // cutOffTime goes through instant, so epoch milliseconds and date strings are both
        // accepted. Only chats created strictly after that moment are returned.
        on("WorldChannelExtend.bulletChats", e -> {
            Instant since = instant(e.raw.getArgument("cutOffTime"));
            return Store.sorted(Store.filter(db.all("BulletChat"), c -> c.t("createdAt").isAfter(since)), "createdAt", false);
        });
        // A mute is returned only while mutedUntil lies in the future, so an expired mute reads as
        // null.
        on("WorldChannelExtend.mute", e -> {
            Instant until = e.me().t("mutedUntil");
            return until != null && until.isAfter(db.now()) ? new Row("WorldChannelMute", "endAt", until) : null;
        });
        on("ViewerMutation.setLastAwayWorldChannelTime", e -> e.me().with("lastAwayTime", ISO.format(db.now())));
        // Content is trimmed before the emptiness check. The stored chat goes to every
        // createBulletChatIterator subscriber, since to is null.
        on("ViewerMutation.createBulletChat", e -> {
            Row me = e.me();
            String content = e.s("content").trim();
            if (content.isEmpty()) throw new Fail("内容不能为空");
            if (me.t("mutedUntil") != null && me.t("mutedUntil").isAfter(db.now())) throw new Fail("你已被禁言");
            Row chat = db.add(new Row("BulletChat", "content", content, "createrId", me.id()));
            publish("createBulletChatIterator", chat, null);
            return chat;
        });
        on("IdentityMutation.createOrUpdate", e -> identity(e.me(), e.m("data")));
        // Needs an accredited identity. The account is marked ACCREDITED at once, and a URL on
        // this server with the account URL-encoded is returned.
        on("Mutation.alipayAuth", e -> {
            Row me = e.me(), id = (Row) me.get("identity");
            if (!Store.accredited(id)) throw new Fail("请先完成实名认证");
            id.with("alipayAccount", e.s("account"), "alipayStatus", "ACCREDITED");
            return e.ctx.base + "/alipay/auth?account=" + java.net.URLEncoder.encode(e.s("account"), StandardCharsets.UTF_8);
        });
        on("ServiceAuthMutation.createOrUpdate", e -> {
            Row me = e.me(), video = storageOf(me, Store.str(e.m("data").get("storageId")));
            // Stands in for the reviewer: an uploaded video is accepted, anything else is rejected as irrelevant.
            boolean ok = video.s("mimeType").startsWith("video/");
            Row auth = new Row("UserServiceAuth", "status", ok ? "ACCREDITED" : "REJECTED", "reason", ok ? List.of("pass") : List.of("irrelevant"),
                    "storageId", video.id(), "ownerId", me.id(), "createdAt", db.now(), "verifiedAt", db.now());
            // Any earlier auth photo of this user is removed first. An accepted video is then
            // added at index 0, ahead of album photos, which PhotoMutation.create numbers from 1,
            // and a rejected video leaves no auth photo.
            me.put("serviceAuth", auth);
            db.all("UserPhoto").removeIf(p -> me.id().equals(p.s("ownerId")) && "auth".equals(p.s("source")));
            if (ok) db.add(new Row("UserPhoto", "ownerId", me.id(), "storageId", video.id(), "index", 0, "isPaidShow", false, "source", "auth"));
            return auth;
        });
        // Compares nothing: the result depends only on both storages being the viewer's uploads,
        // with image and video MIME types.
        on("Mutation.validateFaceId", e -> {
            Row me = e.me();
            Map<String, Object> in = e.m("ValidateFaceIdInput");
            Row image = db.get("Storage", Store.str(in.get("imageId"))), video = db.get("Storage", Store.str(in.get("videoId")));
            // Stands in for the face-compare engine: an uploaded photo and video of the viewer count as a match.
            boolean match = image != null && video != null && image.get("bytes") != null && video.get("bytes") != null
                    && me.id().equals(image.s("uploaderId")) && me.id().equals(video.s("uploaderId")) && image.s("mimeType").startsWith("image/") && video.s("mimeType").startsWith("video/");
            // isShow defaults to true; only an explicit false hides the face authentication. A
            // failed match leaves tataAuth as it was.
            if (match) me.put("tataAuth", new Row("FaceIdAuth", "status", "ACCREDITED", "isShow", !Boolean.FALSE.equals(in.get("isShow")), "imageId", image.id()));
            return new Row("FaceIdResult", "Description", match ? "比对成功" : "未检测到人脸", "Sim", match ? 85.0 : 0.0);
        });
        // The new photo's index is one past the user's highest. Photos at 0, 1 and 2 give 3, and a
        // user with no photos gets 1, because the maximum defaults to 0.
        on("PhotoMutation.create", e -> {
            Row me = e.me(), s = storageOf(me, e.s("storageId"));
            int index = db.rows("UserPhoto", "ownerId", me.id()).stream().mapToInt(p -> p.i("index")).max().orElse(0) + 1;
            return db.add(new Row("UserPhoto", "ownerId", me.id(), "storageId", s.id(), "index", index, "isPaidShow", false, "source", null, "realPhotoStorageId", e.s("realPhotoStorageId")));
        });
        // A user with an accredited service auth cannot drop below four photos. The count is taken
        // before removal, so with exactly 4 the delete fails, and with 5 it leaves 4.
        on("PhotoMutation.delete", e -> {
            Row me = e.me(), p = myPhoto(me, e.s("id"));
            if (Store.accredited((Row) me.get("serviceAuth")) && db.rows("UserPhoto", "ownerId", me.id()).size() <= 4) throw new Fail("至少保留4张照片");
            db.all("UserPhoto").remove(p);
            return p;
        });
        // Without an id, clears paid-show on all of the user's photos and returns the first one.
        // With an id, at most one photo stays paid-show: the new value is flipped before all flags
        // are cleared. Toggling the paid photo turns it off, and toggling another moves the flag
        // to that photo.
        on("PhotoMutation.togglePaidShow", e -> {
            Row me = e.me();
            if (e.s("id") == null) { db.rows("UserPhoto", "ownerId", me.id()).forEach(p -> p.put("isPaidShow", false)); return db.rows("UserPhoto", "ownerId", me.id()).stream().findFirst().orElseThrow(() -> new Fail("照片不存在")); }
            Row p = myPhoto(me, e.s("id"));
            if ("auth".equals(p.s("source"))) throw new Fail("认证照片不能设为付费照片");
            boolean paid = !p.b("isPaidShow");
            db.rows("UserPhoto", "ownerId", me.id()).forEach(x -> x.put("isPaidShow", false));
            return p.with("isPaidShow", paid);
        });
        // A photo's position in the list becomes its index, counting from 1, and the ids may be
        // photo ids or storage ids, as myPhoto accepts. Photos not listed keep their index. An
        // unknown id fails after the photos before it were already renumbered.
        on("PhotoMutation.changeIndexes", e -> {
            Row me = e.me();
            List<Object> ids = Store.list(e.raw.getArgument("indexes"));
            for (int i = 0; i < ids.size(); i++) myPhoto(me, (String) ids.get(i)).put("index", i + 1);
            return ids.size();
        });
        on("PhotoMutation.buy", e -> Trade.buyPhoto(this, e.me(), db.need("UserPhoto", e.s("id"))));
        // Only VIPs may use this. A photo that is not paid-show, is already bought or is the
        // viewer's own is returned without spending a free view. Otherwise one of the day's free
        // views is spent by recording a free PhotoPurchase.
        on("Mutation.VIP_free_photo", e -> {
            Row me = e.me(), p = db.need("UserPhoto", e.s("id"));
            if (!db.isVip(me)) throw new Fail("该功能仅限VIP会员使用");
            if (!p.b("isPaidShow") || db.photoBought(me.id(), p.id()) || me.id().equals(p.s("ownerId"))) return p;
            if (freePhotosLeft(me) <= 0) throw new Fail("今日免费查看次数已用完");
            db.add(new Row("PhotoPurchase", "userId", me.id(), "photoId", p.id(), "free", true));
            return p;
        });
        // Non-VIP users always see 0 free photos left.
        on("Query.VIP_privilege_for_day", e -> new Row("VipPrivilegeForDay", "freePaidPhoto", db.isVip(e.me()) ? freePhotosLeft(e.me()) : 0));
        on("Query.VIP_privileges", e -> db.all("VipPrivilege"));
        on("Query.VIP_Prices", e -> db.all("VipPrice"));
        on("Mutation.toSignIn", e -> signIn(e.me()));
        // Three modes, checked in this order. isGetLately gives at most the newest record.
        // isGetThisWeek gives records from Monday of the current week, by Store's day. Otherwise
        // it gives one month: the date given as year-month in y-M form, or the current month when
        // date is missing or blank.
        on("Query.signInRecord", e -> {
            // Element 0 of this sorted list is taken to be the latest record, both here and in
            // signIn.
            List<Row> mine = Store.sorted(db.rows("SignInRecord", "userId", e.me().id()), "createdAt", true);
            if (e.b("isGetLately")) return mine.isEmpty() ? mine : List.of(mine.get(0));
            LocalDate today = db.day(db.now());
            if (e.b("isGetThisWeek")) {
                LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                return Store.filter(mine, r -> !db.day(r.t("createdAt")).isBefore(monday));
            }
            YearMonth month = e.s("date") == null || e.s("date").isBlank() ? YearMonth.from(today) : YearMonth.parse(e.s("date"), DateTimeFormatter.ofPattern("y-M"));
            return Store.filter(mine, r -> YearMonth.from(db.day(r.t("createdAt"))).equals(month));
        });
        // Each entry matches a tag by id or by name, and repeated matches count once. Between 1
        // and 5 distinct tags must remain, and they replace the user's whole tag list.
        on("Mutation.userBindingTags", e -> {
            Row me = e.me();
            List<Object> ids = new ArrayList<>();
            for (Object o : Store.list(e.raw.getArgument("tags"))) {
                Map<String, Object> w = Store.map(o);
                Row tag = db.one("UserTag", t -> Objects.equals(w.get("id"), t.id()) || Objects.equals(w.get("name"), t.s("name")));
                if (tag == null) throw new Fail("标签不存在");
                if (!ids.contains(tag.id())) ids.add(tag.id());
            }
            if (ids.isEmpty() || ids.size() > 5) throw new Fail("请选择1到5个标签");
            return me.with("tagIds", ids);
        });
        // Tags are de-duplicated by name, keeping the first of each name. take limits the count,
        // e.g. take 3 of 10 tags gives the first three.
        on("Query.userTags", e -> {
            Map<String, Row> byName = new LinkedHashMap<>();
            for (Row t : db.all("UserTag")) byName.putIfAbsent(t.s("name"), t);
            List<Row> out = new ArrayList<>(byName.values());
            return e.has("take") ? out.subList(0, Math.min(e.i("take"), out.size())) : out;
        });
        // The enum name loses its MIME_TYPE_ prefix, is lower-cased and is looked up in the table
        // below. A name missing from the table gives a null MIME type.
        on("StorageMutation.create", e -> {
            String mime = Store.str(e.raw.getArgument("mimeType")).replace("MIME_TYPE_", "").toLowerCase(Locale.ROOT);
            mime = Map.of("jepg", "image/jpeg", "png", "image/png", "gif", "image/gif", "webp", "image/webp", "mp4", "video/mp4", "ogv", "video/ogg", "webm", "video/webm").get(mime);
            Row s = db.newStorage(mime, e.me().id(), null);
            // The upload URL carries the storage's upload token as a query parameter.
            return new Row("StorageUploadAuth", "storage", s, "upload", new Row("StorageUpload", "url", e.ctx.base + "/storage/" + s.id() + "?token=" + s.s("uploadToken")));
        });
        on("StorageQuery.findUnique", e -> db.need("Storage", Store.str(e.m("where").get("id"))));
        // process is URL-encoded and passed on as x-oss-process. Without it, the plain storage URL
        // is returned.
        on("Storage.url", e -> e.ctx.base + "/storage/" + e.src().id() + (e.s("process") == null ? "" : "?x-oss-process=" + java.net.URLEncoder.encode(e.s("process"), StandardCharsets.UTF_8)));
        // A fresh row is built for each call, so adding serverDatetime does not change the stored
        // settings.
        on("Query.System_common", e -> {
            Row sys = new Row("SystemCommon");
            sys.putAll(Store.map(db.system.get("System_common")));
            return sys.with("serverDatetime", db.now());
        });
        on("Query.recharges", e -> Store.sorted(db.all("Recharge"), "order", false));
        on("Query.videoChatGiftAll", e -> Store.filter(db.all("VideoChatGift"), g -> "true".equals(g.s("published"))));
        on("Query.chatTurntableGameOptions", e -> db.all("TurntableGameOption"));
        on("Query.datingConsumptions", e -> db.all("DatingConsumption"));
        // With no location, every banner is returned.
        on("Query.banners", e -> Store.filter(db.all("Banner"), b -> e.s("location") == null || e.s("location").equals(b.s("location"))));
        on("Query.reportCategories", e -> db.all("ReportCategory"));
        on("Search.keywords", e -> db.system.get("hotWords"));
        on("ServiceQuery.categories", e -> db.all("Category"));
        // Recommends only child categories, those with a parentId.
        on("ServiceQuery.recommend", e -> Store.filter(db.all("Category"), c -> c.get("parentId") != null));
        on("Mutation.createFeedback", e -> {
            Row me = e.me();
            Map<String, Object> data = e.m("data");
            if (Store.str(data.get("contents")).isBlank()) throw new Fail("内容不能为空");
            List<String> storages = connected(me, data.get("storages"));
            return db.add(new Row("Feedback", "userId", me.id(), "contents", data.get("contents"), "storageIds", storages));
        });
        // Every category and the reported moment or user must exist before anything is stored. A
        // report also needs either a message or at least one category.
        on("ReportMutation.create", e -> {
            Row me = e.me();
            for (Object id : Store.list(e.raw.getArgument("categories"))) db.need("ReportCategory", (String) id);
            db.need("MOMENT".equals(e.s("reportableType")) ? "Moment" : "User", e.s("reportableId"));
            if (e.s("message").isBlank() && Store.list(e.raw.getArgument("categories")).isEmpty()) throw new Fail("内容不能为空");
            db.add(new Row("Report", "userId", me.id(), "categoryIds", e.raw.getArgument("categories"), "message", e.s("message"),
                    "reportableType", e.s("reportableType"), "reportableId", e.s("reportableId"), "storageIds", e.raw.getArgument("storages")));
            return true;
        });
    }

    /**
     * Both bounds are inclusive. With a range of 0 to 100, 100 passes and 101 fails, and a missing
     * config means no limit.
     */
    void checkRange(Map<String, Object> range, int value) {
        if (range == null) return;
        if (value < Store.num(range.get("minValue")).intValue() || value > Store.num(range.get("maxValue")).intValue()) throw new Fail("价格超出范围");
    }

    /**
     * Reads a relation shaped as {connect: [{id}, ...]} and checks each id with storageOf, so
     * every entry must be the viewer's own uploaded file. A null relation gives an empty list.
     */
    List<String> connected(Row me, Object relation) {
        List<String> ids = new ArrayList<>();
        if (relation != null) for (Object o : Store.list(Store.map(relation).get("connect"))) ids.add(storageOf(me, Store.str(Store.map(o).get("id"))).id());
        return ids;
    }

    /**
     * Finds the viewer's own photo by photo id or by storage id.
     */
    Row myPhoto(Row me, String id) {
        Row p = db.one("UserPhoto", x -> me.id().equals(x.s("ownerId")) && (x.id().equals(id) || x.s("storageId").equals(id)));
        if (p == null) throw new Fail("照片不存在");
        return p;
    }

    /**
     * Returns the daily allowance minus today's free purchases, by Store's day, never below 0. An
     * allowance of 3 with 1 used gives 2.
     */
    int freePhotosLeft(Row me) {
        LocalDate today = db.day(db.now());
        long used = db.rows("PhotoPurchase", "userId", me.id()).stream().filter(p -> p.b("free") && db.day(p.t("createdAt")).equals(today)).count();
        return (int) Math.max(0, (int) db.sysNum("vipFreePaidPhotoPerDay") - used);
    }

    /**
     * Applies the keys of data one at a time: listed keys are checked, and any other key is copied
     * onto the user row as given. A failing key throws after the keys before it were already
     * applied.
     */
    Row updateViewer(Row me, Map<String, Object> data) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            String key = entry.getKey();
            Object v = entry.getValue();
            switch (key) {
                case "username":
                    // The name must not be blank and may have at most 7 characters, counted
                    // untrimmed in UTF-16 units, so an eight-character name fails. It must not
                    // contain any configured sensitive word.
                    if (v == null || v.toString().isBlank() || v.toString().length() > 7) throw new Fail("昵称须为1到7个字");
                    for (Object word : Store.list(db.appConfig.get("sensitives"))) if (v.toString().contains(word.toString())) throw new Fail("昵称含有敏感词");
                    me.put(key, v);
                    break;
                case "gender":
                    // Gender can be set while it is UNKNOWN or unset. After that, only the same
                    // value is accepted.
                    if (!"UNKNOWN".equals(me.s("gender")) && me.get("gender") != null && !me.s("gender").equals(v)) throw new Fail("性别设置后不能修改");
                    me.put(key, v);
                    break;
                case "birthday":
                    // Once the identity is accredited, the birthday can only be re-sent unchanged.
                    if (Store.accredited((Row) me.get("identity")) && !Objects.equals(me.get("birthday"), v)) throw new Fail("实名认证后生日不能修改");
                    me.put(key, v);
                    break;
                // The avatar must be the viewer's own uploaded storage.
                case "avatarId": me.put(key, storageOf(me, Store.str(v)).id()); break;
                case "point": me.put(key, v == null ? null : new Row("LocationGeoPoint", "latitude", Store.map(v).get("latitude"), "longitude", Store.map(v).get("longitude"))); break;
                // An inviter can be set only once and not to oneself. The inviter is credited
                // inviteGiveCoin at once, and a null value is skipped.
                case "recruiter": {
                    if (v == null) break;
                    if (me.get("recruiterId") != null) throw new Fail("已填写过邀请码");
                    Row inviter = needUser(Store.map(Store.map(v).get("connect")));
                    if (inviter.id().equals(me.id())) throw new Fail("不能填写自己的邀请码");
                    me.put("recruiterId", inviter.id());
                    credit(inviter, (int) db.sysNum("inviteGiveCoin"), 0, "邀请奖励");
                    break;
                }
                default: me.put(key, v);
            }
        }
        return me;
    }

    /**
     * Fails if the identity is already accredited. Otherwise the name and ID number are checked,
     * the result is stored as AWAITING, and the fee is charged.
     */
    Row identity(Row me, Map<String, Object> data) {
        Row current = (Row) me.get("identity");
        if (Store.accredited(current)) throw new Fail("已完成实名认证");
        String name = Store.str(data.get("name")).trim(), number = Store.str(data.get("number")).trim().toUpperCase(Locale.ROOT);
        if (name.isEmpty()) throw new Fail("请填写真实姓名");
        // The number is upper-cased first, so a lowercase x passes. It must be 15 digits, or 17
        // digits followed by a digit or X.
        if (!number.matches("\\d{15}|\\d{17}[\\dX]")) throw new Fail("身份证号码有误");
        if (number.length() == 18) {
            // Each of the first 17 digits is multiplied by its weight and the products are summed.
            // sum mod 11 picks the expected last character from the string below, e.g. a sum of
            // 167 gives 2, which requires X. Characters 7 to 14 must form a valid yyyyMMdd date.
            // The 15-digit form skips all of these checks.
            int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) sum += (number.charAt(i) - '0') * weights[i];
            if ("10X98765432".charAt(sum % 11) != number.charAt(17)) throw new Fail("身份证号码有误");
            LocalDate born;
            try {
                born = LocalDate.parse(number.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            } catch (DateTimeException bad) {
                throw new Fail("身份证号码有误");
            }
            // Fails when the 18th birthday falls after today, by Store's day.
            if (born.plusYears(18).isAfter(db.day(db.now()))) throw new Fail("未满18周岁不能认证");
        }
        // The new identity keeps the Alipay account and status of the one it replaces.
        Row id = new Row("UserIdentity", "name", name, "number", number, "status", "AWAITING", "createdAt", db.now(), "verifiedAt", null,
                "alipayAccount", current == null ? null : current.get("alipayAccount"), "alipayStatus", current == null ? null : current.get("alipayStatus"));
        me.put("identity", id);
        // The identity is set before the fee is charged, so if payFee throws, the new AWAITING
        // identity stays attached.
        Trade.payFee(this, me, id, db.sysNum("System_common.identityAuthPrice"));
        return id;
    }

    /**
     * Signing in twice on the same day fails. A record from yesterday continues the streak, and
     * any other gap restarts it at 1.
     */
    Row signIn(Row me) {
        List<Row> mine = Store.sorted(db.rows("SignInRecord", "userId", me.id()), "createdAt", true);
        LocalDate today = db.day(db.now());
        Row last = mine.isEmpty() ? null : mine.get(0);
        if (last != null && db.day(last.t("createdAt")).equals(today)) throw new Fail("今天已签到");
        int days = last != null && db.day(last.t("createdAt")).equals(today.minusDays(1)) ? last.i("continuityDays") + 1 : 1;
        List<Object> rewards = Store.list(db.system.get("signInRewards"));
        // Rewards cycle: day n takes entry (n-1) mod size and previews entry n mod size. With 7
        // rewards, day 8 takes entry 0 again and previews entry 1.
        Map<String, Object> reward = Store.map(rewards.get((days - 1) % rewards.size())), next = Store.map(rewards.get(days % rewards.size()));
        int coin = Store.num(reward.get("coin")).intValue();
        if (coin > 0) credit(me, coin, 0, "签到奖励");
        // currentTotalCoin is read after credit, so it already includes today's reward.
        return db.add(new Row("SignInRecord", "userId", me.id(), "continuityDays", days, "gotCoin", coin, "rewardType", reward.get("type"),
                "giftAnimation", reward.get("animation"), "currentTotalCoin", me.i("coin"), "nextEstimateCoin", Store.num(next.get("coin")).intValue()));
    }

    // ---------- users, follows, blacklist, visitors, moments, comments, ranking, invites ----------
    private void registerSocial() {
        // Returns every user, narrowed by fetch's paging when where, skip, take and the like are
        // given.
        on("UserQuery.findMany", e -> db.all("User"));
        on("UserQuery.findUnique", e -> {
            Row u = needUser(e.m("where"));
            String viewer = e.ctx.viewerId();
            // Opening someone's profile or album (the selections with photos) counts as a visit.
            if (viewer != null && !viewer.equals(u.id()) && e.raw.getSelectionSet().getFields().stream().anyMatch(f -> f.getName().equals("photos"))) {
                // There is one record for each master and visitor pair, created on the first
                // visit. Each counted visit adds one to viewNum and marks the record unread.
                Row visit = db.one("VisitorRecord", v -> u.id().equals(v.s("masterId")) && viewer.equals(v.s("visitorId")));
                if (visit == null) visit = db.add(new Row("VisitorRecord", "masterId", u.id(), "visitorId", viewer, "viewNum", 0));
                visit.with("viewNum", visit.i("viewNum") + 1, "read", false, "updatedAt", db.now());
            }
            return u;
        });
        on("Mutation.User", e -> needUser(e.m("where")));
        // A follow is stored as the string "followerId>followedId" in db.follows. It fails when
        // db.blocked(target, me) holds.
        on("UserMutation.follow", e -> {
            Row me = e.me(), u = e.src();
            if (u.id().equals(me.id())) throw new Fail("不能关注自己");
            if (db.blocked(u.id(), me.id())) throw new Fail("对方已将你拉黑");
            db.follows.add(me.id() + ">" + u.id());
            return u;
        });
        on("UserMutation.unfollow", e -> { db.follows.remove(e.me().id() + ">" + e.src().id()); return e.src(); });
        // Only admins may do this. duration is in seconds from now, and a negative value counts as
        // 0, which ends a mute at once because WorldChannelExtend.mute needs an end in the future.
        on("UserMutation.setMute", e -> {
            if (!e.me().b("admin")) throw new Fail("无权操作");
            return e.src().with("mutedUntil", db.now().plusSeconds(Math.max(0, e.i("duration"))));
        });
        // Only admins may do this. The ban lasts 365 days from now, through disabledAt.
        on("UserMutation.ban", e -> {
            if (!e.me().b("admin")) throw new Fail("无权操作");
            return e.src().with("disabledAt", db.now().plus(Duration.ofDays(365)));
        });
        // Removes follows in both directions. Then it returns the existing blacklist row for the
        // pair or adds a new one, so joining twice gives the same row.
        on("BlacklistMutation.join", e -> {
            Row me = e.me(), u = needUser(e.m("where"));
            if (u.id().equals(me.id())) throw new Fail("不能拉黑自己");
            db.follows.remove(me.id() + ">" + u.id());
            db.follows.remove(u.id() + ">" + me.id());
            Row b = db.one("UserBlacklist", x -> me.id().equals(x.s("beId")) && u.id().equals(x.s("byId")));
            return b != null ? b : db.add(new Row("UserBlacklist", "beId", me.id(), "byId", u.id(), "joindAt", db.now()));
        });
        on("BlacklistMutation.remove", e -> {
            Row me = e.me(), u = needUser(e.m("where"));
            Row b = db.one("UserBlacklist", x -> me.id().equals(x.s("beId")) && u.id().equals(x.s("byId")));
            if (b == null) throw new Fail("对方不在黑名单中");
            db.all("UserBlacklist").remove(b);
            return b;
        });
        on("Viewer.visitorRecord", e -> {
            // Returned as they stood, then marked read.
            List<Row> out = new ArrayList<>();
            // Each record is copied before read is set, so this response still shows which visits
            // were unread.
            for (Row v : Store.sorted(db.rows("VisitorRecord", "masterId", e.src().id()), "updatedAt", true)) {
                Row copy = new Row("VisitorRecord");
                copy.putAll(v);
                out.add(copy);
                v.put("read", true);
            }
            return out;
        });
        on("Query.recomUser", e -> {
            Row me = e.me();
            // Leaves out the viewer, users the viewer follows, banned, hidden, unnamed and admin
            // users, and users blocked by db.blocked(user, me).
            List<Row> out = db.users(u -> !u.id().equals(me.id()) && !db.following(me.id(), u.id()) && !db.banned(u) && !Boolean.FALSE.equals(u.get("show"))
                    && u.get("username") != null && !u.b("admin") && !db.blocked(u.id(), me.id()));
            out.sort(Comparator.comparingInt((Row u) -> u.i("hot")).reversed());
            // Returns at most 9 users, highest hot first.
            return out.subList(0, Math.min(9, out.size()));
        });
        // An unknown id, a banned target or blocking in either direction gives false.
        on("Query.checkAllowSendTimChatMessage", e -> {
            Row me = e.me(), u = db.user(e.s("id"));
            return u != null && !db.banned(u) && !db.blocked(u.id(), me.id()) && !db.blocked(me.id(), u.id());
        });
        on("Query.customerNavMsg", e -> {
            // The customer-service account answers over IM with its question card (a custom message of type 1045).
            stub.im.ImRelay.sendCustomMessage("custom:customer-service", e.me().id(), "app://customer-service?type=1045");
            // The answer is true for accounts registered less than three days ago.
            return e.me().t("registedAt").isAfter(db.now().minus(Duration.ofDays(3)));
        });
        on("Query.viewerInviteUserGiveCoin", e -> (int) db.sysNum("inviteGiveCoin"));
        on("Query.viewerInvitedUsersCount", e -> db.rows("User", "recruiterId", e.me().id()).size());
        // The total is the invitee count times the current inviteGiveCoin, e.g. 4 invitees at 5
        // coins gives 20.
        on("Query.viewerInvitedGiveCoin", e -> db.rows("User", "recruiterId", e.me().id()).size() * (int) db.sysNum("inviteGiveCoin"));
        on("Query.viewerInvites", e -> Store.sorted(db.rows("User", "recruiterId", e.me().id()), "registedAt", true).stream()
                .map(u -> new Row("UserInvite", "coin", (int) db.sysNum("inviteGiveCoin"), "invitee", u)).collect(Collectors.toList()));
        on("UserRank.expenses", e -> rank(false));
        on("UserRank.income", e -> rank(true));
        // Hides moments marked deleted and moments whose publisher is banned.
        on("MomentQuery.findMany", e -> Store.filter(db.all("Moment"), m -> !m.b("deleted") && !db.banned(db.user(m.s("publisherId")))));
        on("MomentMutation.create", e -> {
            Row me = e.me();
            Map<String, Object> data = e.m("data");
            LocalDate today = db.day(db.now());
            // The daily limit counts all of today's moments by this user, deleted ones included.
            long todayCount = db.rows("Moment", "publisherId", me.id()).stream().filter(m -> db.day(m.t("createdAt")).equals(today)).count();
            if (todayCount >= (int) db.sysNum("System_common.dailyMomentNum")) throw new Fail("今日发布动态次数已达上限");
            List<String> storages = connected(me, data.get("storages"));
            String contents = data.get("contents") == null ? "" : data.get("contents").toString().trim();
            // A moment needs trimmed text or at least one attached storage.
            if (contents.isEmpty() && storages.isEmpty()) throw new Fail("动态内容不能为空");
            return db.add(new Row("Moment", "publisherId", me.id(), "contents", contents, "imgInfo", data.get("imgInfo"), "storageIds", storages, "paidLikes", new ArrayList<>(), "deleted", false));
        });
        on("MomentMutation.delete", e -> {
            Row m = moment(e.s("id"));
            if (!m.s("publisherId").equals(e.me().id())) throw new Fail("无权操作");
            // Deletion only sets a flag. moment treats flagged rows as gone, and findMany hides
            // them.
            return m.with("deleted", true);
        });
        on("MomentMutation.star", e -> {
            Row me = e.me(), m = moment(e.s("id"));
            if (Boolean.TRUE.equals(db.value(m, "hasStared", e.ctx))) return m;
            List<Object> paid = Store.list(m.get("paidLikes"));
            // A like costs one coin, paid to the author, once per moment and liker.
            if (!me.id().equals(m.s("publisherId")) && !paid.contains(me.id())) {
                // The liker is charged before the author is paid, so a short balance fails before
                // any coin moves or any Star is added.
                spendCoins(me, 1, "动态点赞");
                credit(db.user(m.s("publisherId")), 1, 0, "动态获赞");
                paid.add(me.id());
            }
            db.add(new Row("Star", "momentId", m.id(), "userId", me.id()));
            return m;
        });
        on("MomentMutation.unstar", e -> {
            Row me = e.me(), m = moment(e.s("id"));
            // Removes the viewer's Star rows for the moment. The liker stays in paidLikes, so
            // liking again costs nothing.
            db.all("Star").removeIf(s -> m.id().equals(s.s("momentId")) && me.id().equals(s.s("userId")));
            return m;
        });
        on("Mutation.createMomentComment", e -> comment(e.me(), moment(e.s("momentId")), null, e.s("content")));
        on("Mutation.createReplyComment", e -> {
            Row parent = db.need("MomentComment", e.s("commentId"));
            return comment(e.me(), moment(parent.s("momentId")), parent, e.s("content"));
        });
        on("Mutation.deleteMomentComment", e -> {
            Row me = e.me(), c = db.need("MomentComment", e.s("commentId")), m = db.get("Moment", c.s("momentId"));
            // The comment's author or the moment's publisher may delete it. Replies to it are left
            // in place.
            if (!me.id().equals(c.s("userId")) && !me.id().equals(m.s("publisherId"))) throw new Fail("无权操作");
            db.all("MomentComment").remove(c);
            return c;
        });
    }

    Row moment(String id) {
        Row m = db.need("Moment", id);
        if (m.b("deleted")) throw new Fail("动态不存在或已删除");
        return m;
    }

    Row comment(Row me, Row moment, Row parent, String content) {
        // Content is trimmed, and null counts as empty.
        String text = content == null ? "" : content.trim();
        if (text.isEmpty()) throw new Fail("内容不能为空");
        // Blocking is checked against the moment's publisher, not the author of the replied-to
        // comment.
        if (db.blocked(moment.s("publisherId"), me.id())) throw new Fail("对方已将你拉黑");
        return db.add(new Row("MomentComment", "momentId", moment.id(), "userId", me.id(), "content", text, "isReply", parent != null,
                "replyForUserId", parent == null ? null : parent.s("userId")));
    }

    /** Top spenders or earners of coins over the last seven days; gap is the distance to the one ranked above. */
    List<Row> rank(boolean income) {
        // Sums coins per user from ACCREDITED, non-recharge histories created after the cutoff.
        // Income counts positive entries, and expenses count negative ones by absolute value.
        Instant since = db.now().minus(Duration.ofDays(7));
        Map<String, Integer> totals = new HashMap<>();
        for (Row h : db.all("WealthHistory")) {
            int coin = h.i("coin");
            // History rows with a null createdAt are not handled here; createdAt must be set on
            // every WealthHistory row.
            if ("ACCREDITED".equals(h.s("status")) && h.t("createdAt").isAfter(since) && !"recharge".equals(h.s("type")) && (income ? coin > 0 : coin < 0))
                totals.merge(h.s("userId"), Math.abs(coin), Integer::sum);
        }
        List<Map.Entry<String, Integer>> order = new ArrayList<>(totals.entrySet());
        // Highest total first; users with equal totals keep the HashMap's iteration order.
        order.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<Row> out = new ArrayList<>();
        int previous = -1;
        for (Map.Entry<String, Integer> entry : order.subList(0, Math.min(20, order.size()))) {
            Row u = db.user(entry.getKey());
            // Returns the top 20. gap is the previous total minus this one, and 0 for the first,
            // so totals 50, 30, 30 give gaps 0, 20, 0.
            out.add(new Row("RankUser", "id", u.id(), "username", u.get("username"), "avatar", db.storage(u.s("avatarId")), "gap", previous < 0 ? 0 : previous - entry.getValue()));
            previous = entry.getValue();
        }
        return out;
    }
}
