/* Stand-in for the program's REST backend (https://www.quotes-backend.example, its maker's server, not served) and for
 * the country lookup (https://ipapi.co): a small HTTP server on this machine (JDK com.sun.net.httpserver, loopback
 * only) that computes every answer from its own state:
 *   GET /android/service/v4/{locale}/faves.json                 popular quotes: {"daily":[{"quote_id":L,"count":L}],
 *       "weekly":[...],"all":[...]}, counted from the addFavourite calls it received in the last 24 hours / 7 days / ever,
 *       highest count first (ties by quote id)
 *   GET /android/service/v4/{locale}/daily_popular_{dd-MM-yyyy}.json   the day's quotes, picked from the quote ids it was
 *       given at start: {"date","previous_evening","morning","evening"}, each {"quote_id":L,"trending":[L,...]};
 *       a day's previous evening is the day before's evening; 404 for a bad date or when it holds no ids
 *   GET /android/service/worldFavourites.php?method=addFavourite&qid=N&locale=en   records a favourite of quote N at
 *       the current time and answers true (false for a missing or non-numeric qid or another method)
 *   GET /json                                                    the caller's country from a small IP-to-country table
 *       (loopback -> US by default): {"ip","country","country_name"}, or {"ip","error":true,"reason"} when unknown
 * The program reads its base URLs from the system properties quotes.backend.url and quotes.location.url (defaults: the
 * original hosts); applySystemProperties() points both at this server. */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.LongSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QuotesBackendServer {
    public static final String BACKEND_URL_PROPERTY = "quotes.backend.url";
    public static final String LOCATION_URL_PROPERTY = "quotes.location.url";

    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final Pattern FAVES = Pattern.compile("/android/service/v4/[^/]+/faves\\.json");
    private static final Pattern DAILY = Pattern.compile("/android/service/v4/[^/]+/daily_popular_(\\d{2}-\\d{2}-\\d{4})\\.json");
    private static final String WORLD_FAVOURITES = "/android/service/worldFavourites.php";
    private static final Map<String, String> COUNTRY_NAMES = new HashMap<>();

    static {
        COUNTRY_NAMES.put("US", "United States");
        COUNTRY_NAMES.put("CA", "Canada");
        COUNTRY_NAMES.put("GB", "United Kingdom");
        COUNTRY_NAMES.put("PL", "Poland");
        COUNTRY_NAMES.put("DE", "Germany");
    }

    private final List<Long> quoteIds;
    private final Map<String, String> countries;
    private final LongSupplier clock;
    /** every favourite received: {quote id, time in ms} */
    private final List<long[]> favourites = new ArrayList<>();
    private HttpServer server;

    /** A server picking the day's quotes from quoteIds, with loopback in the United States and the system clock. */
    public QuotesBackendServer(List<Long> quoteIds) {
        this(quoteIds, null, System::currentTimeMillis);
    }

    /**
     * @param ipToCountry IP address (as InetAddress.getHostAddress() writes it) -> country code; null for loopback -> US
     * @param clock the time favourites are recorded at and the periods are counted back from
     */
    public QuotesBackendServer(List<Long> quoteIds, Map<String, String> ipToCountry, LongSupplier clock) {
        this.quoteIds = Collections.unmodifiableList(new ArrayList<>(quoteIds));
        if (ipToCountry == null) {
            ipToCountry = new HashMap<>();
            ipToCountry.put("127.0.0.1", "US");
            ipToCountry.put("0:0:0:0:0:0:0:1", "US");
        }
        this.countries = new HashMap<>(ipToCountry);
        this.clock = clock;
    }

    /** Starts serving on the loopback address; port 0 picks a free port. Returns the base URL, e.g. http://127.0.0.1:41234 */
    public synchronized String start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started at " + getUrl());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return getUrl();
    }

    public synchronized String getUrl() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** Points the program's backend and country-lookup base URLs at this server (read when those clients are built). */
    public void applySystemProperties() {
        System.setProperty(BACKEND_URL_PROPERTY, getUrl());
        System.setProperty(LOCATION_URL_PROPERTY, getUrl());
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher daily = DAILY.matcher(path);
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"error\":\"method not allowed\"}");
            } else if (FAVES.matcher(path).matches()) {
                send(exchange, 200, popularJson());
            } else if (daily.matches()) {
                String json = dailyJson(daily.group(1));
                send(exchange, json != null ? 200 : 404, json != null ? json : "{\"error\":\"not found\"}");
            } else if (WORLD_FAVOURITES.equals(path)) {
                send(exchange, 200, String.valueOf(addFavourite(query(exchange.getRequestURI().getRawQuery()))));
            } else if ("/json".equals(path) || "/json/".equals(path)) {
                send(exchange, 200, countryJson(exchange.getRemoteAddress().getAddress().getHostAddress()));
            } else {
                send(exchange, 404, "{\"error\":\"not found\"}");
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private boolean addFavourite(Map<String, String> params) {
        if (!"addFavourite".equals(params.get("method"))) {
            return false;
        }
        long quoteId;
        try {
            quoteId = Long.parseLong(params.get("qid"));
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
        synchronized (favourites) {
            favourites.add(new long[]{quoteId, clock.getAsLong()});
        }
        return true;
    }

    /** How many favourites of the quote this server has received, ever. */
    public long favouriteCount(long quoteId) {
        synchronized (favourites) {
            return favourites.stream().filter(favourite -> favourite[0] == quoteId).count();
        }
    }

    private String popularJson() {
        long now = clock.getAsLong();
        return "{\"daily\":" + counted(now - DAY_MS) + ",\"weekly\":" + counted(now - 7 * DAY_MS)
                + ",\"all\":" + counted(Long.MIN_VALUE) + "}";
    }

    /** The favourites received since the given time, counted per quote, highest count first. */
    private String counted(long since) {
        Map<Long, Long> counts = new LinkedHashMap<>();
        synchronized (favourites) {
            for (long[] favourite : favourites) {
                if (favourite[1] >= since) {
                    counts.merge(favourite[0], 1L, Long::sum);
                }
            }
        }
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> !a.getValue().equals(b.getValue())
                ? Long.compare(b.getValue(), a.getValue()) : Long.compare(a.getKey(), b.getKey()));
        StringBuilder json = new StringBuilder("[");
        for (Map.Entry<Long, Long> entry : entries) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append("{\"quote_id\":").append(entry.getKey()).append(",\"count\":").append(entry.getValue()).append('}');
        }
        return json.append(']').toString();
    }

    /** The quotes of the given day (dd-MM-yyyy), or null for a bad date or when no ids were given. */
    private String dailyJson(String date) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        Date day;
        try {
            day = format.parse(date);
        } catch (ParseException e) {
            return null;
        }
        if (quoteIds.isEmpty()) {
            return null;
        }
        long dayNumber = Math.floorDiv(day.getTime(), DAY_MS);
        return "{\"date\":\"" + date + "\",\"previous_evening\":" + part(2 * dayNumber - 1)
                + ",\"morning\":" + part(2 * dayNumber) + ",\"evening\":" + part(2 * dayNumber + 1) + "}";
    }

    /** The quote at the given slot and the (up to five) ids that follow it as its trending quotes. */
    private String part(long slot) {
        int size = quoteIds.size();
        int index = (int) Math.floorMod(slot, (long) size);
        long quoteId = quoteIds.get(index);
        List<Long> trending = new ArrayList<>();
        for (int i = 1; i < size && trending.size() < 5; i++) {
            long id = quoteIds.get((index + i) % size);
            if (id != quoteId && !trending.contains(id)) {
                trending.add(id);
            }
        }
        return "{\"quote_id\":" + quoteId + ",\"trending\":" + trending.toString().replace(" ", "") + "}";
    }

    private String countryJson(String ip) {
        String country = countries.get(ip);
        if (country == null) {
            return "{\"ip\":\"" + ip + "\",\"error\":true,\"reason\":\"Unknown IP Address\"}";
        }
        String name = COUNTRY_NAMES.getOrDefault(country.toUpperCase(Locale.ENGLISH), country);
        return "{\"ip\":\"" + ip + "\",\"country\":\"" + country + "\",\"country_name\":\"" + name + "\"}";
    }

    /** Runs the server by itself: QuotesBackendServer [port] [quote id ...] (defaults: port 0, ids 3746..3755). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        List<Long> ids = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            ids.add(Long.parseLong(args[i]));
        }
        if (ids.isEmpty()) {
            for (long id = 3746; id <= 3755; id++) {
                ids.add(id);
            }
        }
        System.out.println(new QuotesBackendServer(ids).start(port));
    }
}
