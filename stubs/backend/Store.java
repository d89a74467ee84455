/*
 * Stand-in for the app's backend, which can't be had: its in-memory store. It holds users, events,
 * courses, sequences (checkpoints), registers, check-ins, added-to-live entries, uploaded files
 * (pictures, detection logs, certificates, device guides) and the issued tokens. It is loaded from
 * the seed file (stubs/backend/seed.json) and changed by the API's mutations.
 *
 * Records are Maps keyed by the API's field names. Points in time are held as Long epoch
 * milliseconds (and only they are Longs; other numbers are Integer or Double), written out as
 * AWSDateTime strings (UTC, e.g. 2026-12-16T10:00:00.000Z).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    static final class Upload {
        final byte[] bytes;
        final String contentType;

        Upload(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    static final class Token {
        final String userId;
        final long expiresAt;

        Token(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> events = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> courses = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> sequences = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> registers = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> checkIns = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> addedToLive = new LinkedHashMap<>();
    /** Phone brand (upper case) to the upload key of its guideline PDF; "DEFAULT" for any other brand. */
    final Map<String, String> devicePdfs = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final Map<String, Token> accessTokens = new LinkedHashMap<>();
    final Map<String, Token> refreshTokens = new LinkedHashMap<>();
    /** Emails a reset mail was sent to, in order (read by tests). */
    final List<String> forgotPasswordRequests = new ArrayList<>();
    /** Emails a verification mail was sent to (on register and resend), in order. */
    final List<String> verificationMails = new ArrayList<>();

    String downloadLink;
    String currentVersion;
    String nextVersion;
    int addedToLiveLimit;
    /** The base of the URLs this server hands out, e.g. http://127.0.0.1:8765 */
    String baseUrl;

    private final SecureRandom random = new SecureRandom();
    private int idCounter;

    // ---------------------------------------------------------------------------------------
    // Loading

    static Store load(Path seedFile, long now, String baseUrl) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        Store store = new Store();
        store.baseUrl = baseUrl;
        JsonObject version = seed.getAsJsonObject("version");
        store.downloadLink = version.get("download").getAsString();
        store.currentVersion = version.get("current").getAsString();
        store.nextVersion = version.get("next").getAsString();
        store.addedToLiveLimit = seed.get("addedToLiveLimit").getAsInt();

        for (Map<String, Object> u : records(seed, "users", now)) {
            store.users.put((String) u.get("_id"), u);
        }
        for (Map<String, Object> e : records(seed, "events", now)) {
            store.events.put((String) e.get("_id"), e);
        }
        for (Map<String, Object> c : records(seed, "courses", now)) {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> seqs = (List<Map<String, Object>>) c.remove("sequences");
            store.courses.put((String) c.get("_id"), c);
            if (seqs != null) {
                for (Map<String, Object> s : seqs) {
                    s.put("courseId", c.get("_id"));
                    store.sequences.put((String) s.get("_id"), s);
                }
            }
        }
        for (Map<String, Object> r : records(seed, "registers", now)) {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> cis = (List<Map<String, Object>>) r.remove("checkIns");
            Resolvers.giveStart(r, store.courses.get(r.get("courseId")));
            store.registers.put((String) r.get("_id"), r);
            if (cis != null) {
                for (Map<String, Object> ci : cis) {
                    Map<String, Object> seq = store.sequences.get(ci.get("sequenceId"));
                    ci.put("_id", store.newId("ci"));
                    ci.put("registerId", r.get("_id"));
                    ci.put("courseId", r.get("courseId"));
                    ci.put("userId", r.get("userId"));
                    ci.put("beaconId", seq.get("beaconId"));
                    ci.put("createdAt", ci.get("checkInTime"));
                    store.checkIns.put((String) ci.get("_id"), ci);
                }
            }
        }
        for (Map<String, Object> a : records(seed, "addedToLive", now)) {
            a.put("_id", store.newId("atl"));
            Map<String, Object> target = store.registers.get(a.get("targetId"));
            a.put("courseId", target.get("courseId"));
            store.addedToLive.put((String) a.get("_id"), a);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("devicePdfs").entrySet()) {
            String key = "device-guide-" + e.getKey().toLowerCase() + ".pdf";
            store.uploads.put(key, new Upload(pdf(e.getValue().getAsString()), "application/pdf"));
            store.devicePdfs.put(e.getKey().toUpperCase(), key);
        }
        return store;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> records(JsonObject seed, String name, long now) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonArray array = seed.getAsJsonArray(name);
        if (array != null) {
            for (JsonElement e : array) {
                out.add((Map<String, Object>) toJava(e, now));
            }
        }
        return out;
    }

    private static final Pattern RELATIVE_TIME = Pattern.compile("now(([+-]\\d+[smhd])*)");
    private static final Pattern RELATIVE_PART = Pattern.compile("([+-]\\d+)([smhd])");
    private static final Pattern ISO_TIME = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T.*");

    /**
     * A seed value as Java: objects to Maps, arrays to Lists, integral numbers to Integer, others
     * to Double. A string "now", "now-1h", "now+7d+30m" (s, m, h, d) is a point in time relative to
     * the server's start, and an ISO date-time string an absolute one: both become Long millis.
     */
    static Object toJava(JsonElement e, long now) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue(), now));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(toJava(item, now));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String n = p.getAsString();
            if (n.contains(".") || n.contains("e") || n.contains("E")) {
                return p.getAsDouble();
            }
            return p.getAsInt();
        }
        String s = p.getAsString();
        Matcher m = RELATIVE_TIME.matcher(s);
        if (m.matches()) {
            long t = now;
            Matcher part = RELATIVE_PART.matcher(m.group(1));
            while (part.find()) {
                long amount = Long.parseLong(part.group(1));
                switch (part.group(2)) {
                    case "s": t += TimeUnit.SECONDS.toMillis(amount); break;
                    case "m": t += TimeUnit.MINUTES.toMillis(amount); break;
                    case "h": t += TimeUnit.HOURS.toMillis(amount); break;
                    default: t += TimeUnit.DAYS.toMillis(amount);
                }
            }
            return t;
        }
        if (ISO_TIME.matcher(s).matches()) {
            Long t = parseTime(s);
            if (t != null) {
                return t;
            }
        }
        return s;
    }

    // ---------------------------------------------------------------------------------------
    // Times

    private static final DateTimeFormatter AWS_DATE_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    static String iso(Long millis) {
        return millis == null ? null : AWS_DATE_TIME.format(Instant.ofEpochMilli(millis));
    }

    /** An AWSDateTime (or epoch millis) string as millis, or null when it can't be read. */
    static Long parseTime(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        s = s.trim();
        if (s.matches("\\d{9,}")) {
            return Long.parseLong(s);
        }
        try {
            return OffsetDateTime.parse(s).toInstant().toEpochMilli();
        } catch (DateTimeParseException ignored) {
            // try the next form
        }
        try {
            return OffsetDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]Z"))
                    .toInstant().toEpochMilli();
        } catch (DateTimeParseException ignored) {
            // try the next form
        }
        try {
            return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (DateTimeParseException ignored) {
            // try the next form
        }
        try {
            return LocalDate.parse(s).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (DateTimeParseException ignored) {
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Look-ups

    String newId(String prefix) {
        idCounter++;
        return prefix + "_" + Long.toString(System.currentTimeMillis(), 36) + idCounter;
    }

    Map<String, Object> userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (Map<String, Object> u : users.values()) {
            if (email.trim().equalsIgnoreCase((String) u.get("email")) && !Boolean.TRUE.equals(u.get("isDeleted"))) {
                return u;
            }
        }
        return null;
    }

    /** The course's sequences in their order. */
    List<Map<String, Object>> sequencesOf(String courseId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : sequences.values()) {
            if (courseId.equals(s.get("courseId"))) {
                out.add(s);
            }
        }
        out.sort(Comparator.comparing(s -> (Integer) s.get("order")));
        return out;
    }

    List<Map<String, Object>> registersOf(String courseId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : registers.values()) {
            if (courseId.equals(r.get("courseId"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The register's check-ins by check-in time. */
    List<Map<String, Object>> checkInsOf(String registerId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ci : checkIns.values()) {
            if (registerId.equals(ci.get("registerId"))) {
                out.add(ci);
            }
        }
        out.sort(Comparator.comparing(ci -> (Long) ci.get("checkInTime")));
        return out;
    }

    /** The URL an upload key is served at; a value that already is a URL is kept. */
    String uploadUrl(String keyOrUrl) {
        if (keyOrUrl == null || keyOrUrl.isEmpty() || keyOrUrl.contains("://")) {
            return keyOrUrl;
        }
        return baseUrl + "/upload/" + keyOrUrl;
    }

    // ---------------------------------------------------------------------------------------
    // Tokens

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** New access and refresh tokens for the user: {"appsyncToken", "refreshToken", "userId"}. */
    Map<String, Object> issueTokens(String userId, long now, long accessTtlMillis, long refreshTtlMillis) {
        String refresh = "rt-" + randomHex(20);
        refreshTokens.put(refresh, new Token(userId, now + refreshTtlMillis));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("appsyncToken", issueAccessToken(userId, now + accessTtlMillis));
        out.put("refreshToken", refresh);
        out.put("userId", userId);
        return out;
    }

    String issueAccessToken(String userId, long expiresAt) {
        String access = "at-" + randomHex(24);
        accessTokens.put(access, new Token(userId, expiresAt));
        return access;
    }

    /** The user an access token stands for, or null when it is unknown or expired. */
    String userForAccessToken(String token, long now) {
        Token t = token == null ? null : accessTokens.get(token);
        if (t == null || t.expiresAt <= now || !users.containsKey(t.userId)) {
            return null;
        }
        return t.userId;
    }

    static boolean isRefreshTokenForm(String token) {
        return token != null && token.matches("rt-[0-9a-f]{40}");
    }

    void revokeTokens(String userId) {
        accessTokens.values().removeIf(t -> t.userId.equals(userId));
        refreshTokens.values().removeIf(t -> t.userId.equals(userId));
    }

    /** Expires every access token at once, so the next GraphQL call gets 401 (used by tests). */
    void expireAccessTokens() {
        for (Map.Entry<String, Token> e : accessTokens.entrySet()) {
            e.setValue(new Token(e.getValue().userId, 0L));
        }
    }

    // ---------------------------------------------------------------------------------------
    // Files

    /** A one-page PDF showing the given lines of text. */
    static byte[] pdf(String... lines) {
        StringBuilder content = new StringBuilder("BT /F1 18 Tf 60 760 Td 24 TL\n");
        for (String line : lines) {
            String safe = line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
                    .replaceAll("[^\\x20-\\x7e]", "?");
            content.append('(').append(safe).append(") Tj T*\n");
        }
        content.append("ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                    + " /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
