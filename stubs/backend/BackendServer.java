/* Stand-in for the Cliplark backend: a small PostgREST-like REST API (tables keys, boards, clips,
 * board_items, push_tokens keyed by user and id), the RPCs `can` and `latest`, and the auth token
 * endpoint (Google id_token grant, refresh). In memory, on 127.0.0.1, a free port. */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer {
   /** One request as received, for tests that check what the app sent. */
   public static final class Request {
      public String method;
      public String path;
      public String query;
      public Map<String, String> headers;
      public String body;
   }

   /** A route of the server. */
   public interface Handler {
      void handle(HttpExchange exchange) throws Exception;
   }

   private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSxxx");
   private static final Set<String> TABLES = Set.of("keys", "boards", "clips", "board_items", "push_tokens");

   public final List<Request> requests = new CopyOnWriteArrayList<>();
   /** table -> "userId/id" -> row */
   public final Map<String, Map<String, JSONObject>> tables = new HashMap<>();
   /** users whose sync feature is closed: rpc/can answers false and table writes get 403 */
   public final Set<String> closedUsers = new HashSet<>();
   /** rows one user may keep per table; more live rows give 400 too_many_records */
   public int maxRows = 100000;
   /** request bodies above this give 413 */
   public int maxBodyBytes = 4_000_000;
   /** id_token grants allowed per minute before 429 */
   public int grantsPerMinute = 30;
   public long tokenLifetimeMs = 3_600_000L;
   /** the update feed the in-app updater reads */
   public final UpdateFeed updates = new UpdateFeed();

   private final HttpServer http;
   private final Map<String, String> userBySubject = new HashMap<>();
   private final Map<String, Object[]> accessTokens = new HashMap<>();
   private final Map<String, String> refreshTokens = new HashMap<>();
   private final List<Long> grantTimes = new ArrayList<>();
   private Instant lastStamp = Instant.EPOCH;

   public BackendServer() throws IOException {
      for (String table : TABLES) {
         tables.put(table, new LinkedHashMap<>());
      }
      http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      handle("/auth/v1/token", this::token);
      handle("/rest/v1/", this::rest);
      handle("/updates/", updates);
      http.start();
   }

   /** Adds or replaces the handler of a path prefix (the update feed joins this way). */
   public void handle(String prefix, Handler handler) {
      try {
         http.removeContext(prefix);
      } catch (IllegalArgumentException none) {
      }
      http.createContext(prefix, exchange -> {
         try {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getRawPath();
            request.query = exchange.getRequestURI().getRawQuery();
            request.headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            request.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(request);
            exchange.setAttribute("request", request);
            handler.handle(exchange);
         } catch (Exception e) {
            try {
               reply(exchange, 500, "{\"message\":" + JSONObject.quote(String.valueOf(e)) + "}");
            } catch (IOException gone) {
            }
         } finally {
            exchange.close();
         }
      });
   }

   /** Base address for the app's setting, ending in a slash. */
   public String url() {
      return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
   }

   public void stop() {
      http.stop(0);
   }

   /** Lets every access token issued so far run out, as time passing would. */
   public synchronized void expireTokens() {
      for (Object[] entry : accessTokens.values()) {
         entry[1] = 0L;
      }
   }

   public synchronized String userOf(String subject) {
      return userBySubject.computeIfAbsent(subject, s -> UUID.randomUUID().toString());
   }

   /** Live and deleted rows of one user, as stored. */
   public synchronized List<JSONObject> rows(String table, String userId) throws JSONException {
      List<JSONObject> out = new ArrayList<>();
      for (JSONObject row : tables.get(table).values()) {
         if (row.optString("user_id").equals(userId)) {
            out.add(row);
         }
      }
      return out;
   }

   /** Writes a row as the app would, with a fresh updated_at (for rows from another device). */
   public synchronized JSONObject put(String table, String userId, JSONObject row) throws JSONException {
      JSONObject stored = new JSONObject(row.toString()).put("user_id", userId).put("updated_at", stamp());
      if (table.equals("clips")) {
         stored.put("size", stored.optJSONObject("data") == null ? 0 : stored.getJSONObject("data").toString().length());
      }
      tables.get(table).put(userId + "/" + row.getString("id"), stored);
      return stored;
   }

   private String stamp() {
      Instant now = Instant.now().truncatedTo(ChronoUnit.MICROS);
      if (!now.isAfter(lastStamp)) {
         now = lastStamp.plus(1, ChronoUnit.MICROS);
      }
      lastStamp = now;
      return STAMP.format(now.atOffset(ZoneOffset.UTC));
   }

   // ---- auth ----

   private synchronized void token(HttpExchange exchange) throws Exception {
      Request request = (Request) exchange.getAttribute("request");
      Map<String, String> query = parseQuery(request.query);
      JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
      String userId;
      if ("id_token".equals(query.get("grant_type"))) {
         long now = System.currentTimeMillis();
         grantTimes.removeIf(t -> now - t > 60_000L);
         if (grantTimes.size() >= grantsPerMinute) {
            reply(exchange, 429, "{\"error_code\":\"over_request_rate_limit\",\"msg\":\"Request rate limit reached\"}");
            return;
         }
         grantTimes.add(now);
         JSONObject claims = GoogleSignIn.verify(body.optString("id_token"));
         if (!"google".equals(body.optString("provider")) || claims == null
               || !claims.optString("nonce").equals(body.optString("nonce"))) {
            reply(exchange, 401, "{\"error_code\":\"bad_jwt\",\"msg\":\"Bad ID token\"}");
            return;
         }
         if (!claims.optBoolean("email_verified")) {
            reply(exchange, 422, "{\"error_code\":\"provider_email_needs_verification\",\"msg\":\"Email needs verification\"}");
            return;
         }
         userId = userOf(claims.getString("sub"));
      } else if ("refresh_token".equals(query.get("grant_type"))) {
         userId = refreshTokens.remove(body.optString("refresh_token"));
         if (userId == null) {
            reply(exchange, 400, "{\"error_code\":\"refresh_token_not_found\",\"msg\":\"Invalid Refresh Token\"}");
            return;
         }
      } else {
         reply(exchange, 400, "{\"error_code\":\"unsupported_grant_type\"}");
         return;
      }
      String access = UUID.randomUUID().toString();
      String refresh = UUID.randomUUID().toString();
      accessTokens.put(access, new Object[]{userId, System.currentTimeMillis() + tokenLifetimeMs});
      refreshTokens.put(refresh, userId);
      JSONObject session = new JSONObject().put("access_token", access).put("token_type", "bearer")
            .put("expires_in", tokenLifetimeMs / 1000).put("refresh_token", refresh).put("userId", userId)
            .put("user", new JSONObject().put("id", userId));
      reply(exchange, 200, session.toString());
   }

   private synchronized String userOfRequest(Request request) {
      String auth = request.headers.get("authorization");
      if (auth == null || !auth.startsWith("Bearer ")) {
         return null;
      }
      Object[] entry = accessTokens.get(auth.substring(7));
      if (entry == null || (Long) entry[1] < System.currentTimeMillis()) {
         return null;
      }
      return (String) entry[0];
   }

   // ---- rest ----

   private synchronized void rest(HttpExchange exchange) throws Exception {
      Request request = (Request) exchange.getAttribute("request");
      String userId = userOfRequest(request);
      if (userId == null) {
         reply(exchange, 401, "{\"code\":\"PGRST301\",\"message\":\"JWT expired\"}");
         return;
      }
      String name = request.path.substring("/rest/v1/".length());
      Map<String, String> query = parseQuery(request.query);
      if (name.equals("rpc/can")) {
         reply(exchange, 200, closedUsers.contains(userId) ? "false" : "true");
         return;
      }
      if (name.equals("rpc/latest")) {
         JSONObject newest = null;
         for (JSONObject row : rows("clips", userId)) {
            if (!row.optBoolean("deleted") && (newest == null || compare(row.getString("updated_at"), newest.getString("updated_at")) > 0)) {
               newest = row;
            }
         }
         reply(exchange, 200, newest == null ? "null" : JSONObject.quote(newest.getString("id")));
         return;
      }
      if (!TABLES.contains(name)) {
         reply(exchange, 404, "{\"message\":\"relation does not exist\"}");
         return;
      }
      List<JSONObject> matched = new ArrayList<>();
      for (JSONObject row : rows(name, userId)) {
         if (matches(row, query)) {
            matched.add(row);
         }
      }
      // Only GET, DELETE and POST are routed in this stub. PATCH and PUT, which PostgREST accepts
      // for updates, get 405 here.
      switch (request.method) {
         case "GET":
            order(matched, query.get("order"));
            if (query.containsKey("limit")) {
               matched = matched.subList(0, Math.min(matched.size(), Integer.parseInt(query.get("limit"))));
            }
            reply(exchange, 200, select(matched, query.get("select")).toString());
            return;
         case "DELETE":
            if (closedUsers.contains(userId)) {
               reply(exchange, 403, "{\"message\":\"closed\"}");
               return;
            }
            for (JSONObject row : matched) {
               tables.get(name).remove(userId + "/" + row.getString("id"));
            }
            reply(exchange, 204, "");
            return;
         case "POST":
            post(exchange, request, name, userId, query);
            return;
         default:
            reply(exchange, 405, "");
      }
   }

   private void post(HttpExchange exchange, Request request, String table, String userId, Map<String, String> query) throws Exception {
      if (closedUsers.contains(userId)) {
         reply(exchange, 403, "{\"message\":\"new row violates row-level security policy\"}");
         return;
      }
      if (request.body.length() > maxBodyBytes) {
         reply(exchange, 413, "{\"message\":\"Payload Too Large\"}");
         return;
      }
      String prefer = request.headers.getOrDefault("prefer", "");
      JSONArray input = request.body.trim().startsWith("[") ? new JSONArray(request.body) : new JSONArray().put(new JSONObject(request.body));
      Map<String, JSONObject> stored = tables.get(table);
      int live = 0;
      for (JSONObject row : rows(table, userId)) {
         if (!row.optBoolean("deleted")) {
            live++;
         }
      }
      List<JSONObject> written = new ArrayList<>();
      for (int i = 0; i < input.length(); i++) {
         JSONObject row = input.getJSONObject(i);
         if (!row.has("id")) {
            row.put("id", UUID.randomUUID().toString());
         }
         String key = userId + "/" + row.getString("id");
         JSONObject existing = stored.get(key);
         if (existing != null && !query.containsKey("on_conflict")) {
            reply(exchange, 409, "{\"code\":\"23505\",\"message\":\"duplicate key value violates unique constraint\"}");
            return;
         }
         if (existing != null && prefer.contains("resolution=ignore-duplicates")) {
            continue;
         }
         boolean wasLive = existing != null && !existing.optBoolean("deleted");
         if (!row.optBoolean("deleted") && !wasLive && ++live > maxRows) {
            reply(exchange, 400, "{\"code\":\"P0001\",\"message\":\"too_many_records\"}");
            return;
         }
         JSONObject merged = existing == null ? new JSONObject() : new JSONObject(existing.toString());
         for (String field : row.keySet()) {
            merged.put(field, row.get(field));
         }
         written.add(merged);
      }
      for (JSONObject row : written) {
         tables.get(table).remove(userId + "/" + row.getString("id"));
         put(table, userId, row);
      }
      if (prefer.contains("return=representation")) {
         List<JSONObject> out = new ArrayList<>();
         for (JSONObject row : written) {
            out.add(stored.get(userId + "/" + row.getString("id")));
         }
         reply(exchange, 201, select(out, query.get("select")).toString());
      } else {
         reply(exchange, 201, "");
      }
   }

   // ---- filters ----

   static Map<String, String> parseQuery(String raw) {
      Map<String, String> out = new LinkedHashMap<>();
      if (raw == null) {
         return out;
      }
      for (String part : raw.split("&")) {
         int eq = part.indexOf('=');
         String key = eq < 0 ? part : part.substring(0, eq);
         String value = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1).replace("+", "%2B"), StandardCharsets.UTF_8);
         out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), value);
      }
      return out;
   }

   private static boolean matches(JSONObject row, Map<String, String> query) throws JSONException {
      for (Map.Entry<String, String> filter : query.entrySet()) {
         String key = filter.getKey();
         if (Set.of("select", "order", "limit", "on_conflict").contains(key)) {
            continue;
         }
         boolean ok = key.equals("or") ? condition(row, filter.getValue())
               : test(row, key, filter.getValue());
         if (!ok) {
            return false;
         }
      }
      return true;
   }

   /** A logic tree such as or=(a.gt.1,and(a.eq.1,id.gt.x)), given with or without its outer name. */
   private static boolean condition(JSONObject row, String expression) throws JSONException {
      boolean isAnd = expression.startsWith("and(");
      String inner = expression.substring(expression.indexOf('(') + 1, expression.length() - 1);
      List<String> parts = new ArrayList<>();
      int depth = 0;
      boolean quoted = false;
      int start = 0;
      for (int i = 0; i < inner.length(); i++) {
         char c = inner.charAt(i);
         if (c == '"') {
            quoted = !quoted;
         } else if (!quoted && c == '(') {
            depth++;
         } else if (!quoted && c == ')') {
            depth--;
         } else if (!quoted && depth == 0 && c == ',') {
            parts.add(inner.substring(start, i));
            start = i + 1;
         }
      }
      parts.add(inner.substring(start));
      for (String part : parts) {
         boolean result;
         if (part.startsWith("and(") || part.startsWith("or(")) {
            result = condition(row, part);
         } else {
            int dot = part.indexOf('.');
            result = test(row, part.substring(0, dot), part.substring(dot + 1));
         }
         if (isAnd && !result) {
            return false;
         }
         if (!isAnd && result) {
            return true;
         }
      }
      return isAnd;
   }

   /**
    * Only eq, gt and in are understood here, unlike PostgREST, which also has operators such as
    * neq, lt, gte, like and is. Any other operator throws, and the handle wrapper turns that into
    * a 500, where PostgREST answers a malformed filter with 400.
    */
   private static boolean test(JSONObject row, String column, String operation) throws JSONException {
      int dot = operation.indexOf('.');
      String op = operation.substring(0, dot);
      String value = unquote(operation.substring(dot + 1));
      Object actual = row.opt(column);
      String text = actual == null || actual == JSONObject.NULL ? null : String.valueOf(actual);
      switch (op) {
         case "eq":
            return text != null && compare(text, value) == 0;
         case "gt":
            return text != null && compare(text, value) > 0;
         case "in":
            for (String item : value.substring(1, value.length() - 1).split(",")) {
               if (text != null && compare(text, unquote(item)) == 0) {
                  return true;
               }
            }
            return false;
         default:
            throw new IllegalArgumentException("operator " + op);
      }
   }

   private static String unquote(String value) {
      return value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"") ? value.substring(1, value.length() - 1) : value;
   }

   /** Timestamps compare as instants, numbers as numbers, anything else as text. */
   static int compare(String a, String b) {
      try {
         return OffsetDateTime.parse(a).toInstant().compareTo(OffsetDateTime.parse(b).toInstant());
      } catch (RuntimeException notTime) {
      }
      try {
         return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
      } catch (RuntimeException notNumber) {
      }
      return a.compareTo(b);
   }

   private static void order(List<JSONObject> rows, String spec) {
      if (spec == null) {
         return;
      }
      Comparator<JSONObject> comparator = (x, y) -> 0;
      for (String part : spec.split(",")) {
         String[] bits = part.split("\\.");
         Comparator<JSONObject> one = (x, y) -> compare(x.optString(bits[0]), y.optString(bits[0]));
         comparator = comparator.thenComparing(bits.length > 1 && bits[1].equals("desc") ? one.reversed() : one);
      }
      rows.sort(comparator);
   }

   private static JSONArray select(List<JSONObject> rows, String columns) throws JSONException {
      JSONArray out = new JSONArray();
      for (JSONObject row : rows) {
         if (columns == null || columns.equals("*")) {
            out.put(row);
            continue;
         }
         JSONObject picked = new JSONObject();
         for (String column : columns.split(",")) {
            picked.put(column, row.opt(column));
         }
         out.put(picked);
      }
      return out;
   }

   private static void reply(HttpExchange exchange, int status, String body) throws IOException {
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(status, status == 204 || bytes.length == 0 ? -1 : bytes.length);
      if (bytes.length > 0 && status != 204) {
         try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
         }
      }
   }
}
