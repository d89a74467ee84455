/*
 * Stand-in for the app's backend, which can't be had: the resolvers of its AppSync GraphQL API and
 * the race rules behind them. Each top-level field the app's operations use is answered from the
 * Store: the user is the one the token stands for; course status and the upcoming / live / past
 * lists follow the course's time windows; racer status, rankings, checkpoint summaries and
 * ahead/behind times are computed from the check-ins and the course's sequences; mutations change
 * the Store and record the register / added-to-live updates that subscribers are sent.
 *
 * One instance serves one request (or one subscription message) for one user.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Supplier;

final class Resolvers implements GraphQL.Resolver {

    /** An API error: its message is the JSON {"code": "E000xx", "message": ...} the app parses. */
    static final class ApiError extends GraphQL.GraphQLException {
        final String code;

        ApiError(String code) {
            super(json(code));
            this.code = code;
        }

        private static String json(String code) {
            String message = MESSAGES.containsKey(code) ? MESSAGES.get(code) : "Unknown error";
            return "{\"code\":\"" + code + "\",\"message\":\"" + message + "\"}";
        }
    }

    static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        String[] pairs = {
            "E00000", "Access denied", "E00001", "Unknown error", "E00002", "Missing parameters",
            "E00003", "Course not found", "E00004", "User not found", "E00005", "Register not found",
            "E00006", "Sequence not found", "E00007", "Page number and page size must in pair",
            "E00008", "BIB number has been used", "E00009", "User has already registered",
            "E00010", "Cannot register outside registration period",
            "E00011", "Cannot check-in outside course start time and register cut-off time",
            "E00012", "Cannot check-in before pre-start",
            "E00013", "Only can check-in pre-start or start during pre-start time",
            "E00014", "Email is not verified", "E00015", "Incorrect username or password",
            "E00016", "Refresh token not found", "E00017", "Refresh token expired",
            "E00018", "Refresh token invalid", "E00019", "User already exist", "E00020", "Email is not valid",
            "E00021", "Missing required field(s)", "E00022", "Password is not valid",
            "E00023", "Email already verified", "E00024", "Email not registered",
            "E00026", "Number of added to live reach limit", "E00027", "Duplicate check in with same information",
            "E00028", "Cannot Check In After Completion Time",
            "E00030", "Only can give up in Registered, Pre-Start, Start, Racing status",
            "E00031", "VR already started", "E00032", "VR no register start time",
            "E00033", "Course gender age group empty",
            "E00034", "Cannot update gender age group after you had a check in",
            "E00035", "Course only allow paid user registration", "E00036", "Nickname is not valid",
        };
        for (int i = 0; i < pairs.length; i += 2) {
            MESSAGES.put(pairs[i], pairs[i + 1]);
        }
    }

    /** A change subscribers hear of: a register of a course, or an added-to-live entry of a target. */
    static final class Update {
        final String field;
        final String key;
        final String id;

        Update(String field, String key, String id) {
            this.field = field;
            this.key = key;
            this.id = id;
        }
    }

    static final String SUBSCRIBE_REGISTER_UPDATE = "subscribeRegisterUpdate";
    static final String SUBSCRIBE_ADDED_TO_LIVE = "subscribeAddedToLive";

    private static final List<String> ACTIVE = Arrays.asList("PRESTART", "START", "RACING");
    private static final List<String> PROGRESS = Arrays.asList("PRESTART", "START", "RACING", "FINISH");

    private final Store store;
    private final String userId;
    private final long now;
    /** Updates made by this request's mutations, for the server to send to subscribers. */
    final List<Update> updates = new ArrayList<>();
    private final Map<String, Race> races = new HashMap<>();

    Resolvers(Store store, String userId, long now) {
        this.store = store;
        this.userId = userId;
        this.now = now;
    }

    // ---------------------------------------------------------------------------------------
    // Top-level fields

    @Override
    public Object resolve(String operationType, String field, Map<String, Object> args) {
        switch (operationType + "." + field) {
            case "query.getUser": return userView(me());
            case "query.getCourse": return courseView(course(str(args, "courseId")));
            case "query.getEvent": return eventView(store.events.get(str(args, "eventId")));
            case "query.listCourse": return listCourse(args);
            case "query.listEvent": return listEvent(args);
            case "query.getRegister": return registerView(register(str(args, "registerId")));
            case "query.listRegister": return listRegister(str(args, "courseId"));
            case "query.listSequence": return listSequence(str(args, "courseId"));
            case "query.listLeaderBoard": return listLeaderBoard(args);
            case "query.getLeaderBoardTabCounter": return tabCounter(args);
            case "query.getCourseCert": return courseCert(str(args, "courseId"));
            case "query.getRegisterLiveStreamNumber": return liveStreamNumber(register(str(args, "registerId")));
            case "query.listAddedToLive": return listAddedToLive(str(args, "courseId"));
            case "query.getAheadBehind": return aheadBehind(str(args, "registerId"));
            case "query.getAppDevicePDFURL": return devicePdfUrl(str(args, "brand"));
            case "mutation.updateUser": return updateUser(map(args, "input"));
            case "mutation.logout": return logout();
            case "mutation.registerCourse": return registerCourse(map(args, "input"));
            case "mutation.updateRegisterCourse": return updateRegisterCourse(map(args, "input"));
            case "mutation.checkIn": return checkIn(map(args, "input"));
            case "mutation.updateAddedToLive": return updateAddedToLive(map(args, "input"));
            case "subscription." + SUBSCRIBE_REGISTER_UPDATE:
                return null;
            case "subscription." + SUBSCRIBE_ADDED_TO_LIVE:
                require(str(args, "targetId"));
                return null;
            default:
                throw new GraphQL.GraphQLException("Validation error of type FieldUndefined: Field '" + field
                        + "' in type '" + Character.toUpperCase(operationType.charAt(0)) + operationType.substring(1)
                        + "' is undefined");
        }
    }

    /** What a subscriber of the given field is sent for an update, before projection. */
    Object subscriptionPayload(Update update) {
        if (update.field.equals(SUBSCRIBE_REGISTER_UPDATE)) {
            return registerView(store.registers.get(update.id));
        }
        return addedToLiveView(store.addedToLive.get(update.id));
    }

    // ---------------------------------------------------------------------------------------
    // Queries

    private List<Object> listCourse(Map<String, Object> args) {
        String filter = str(args, "filter");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : store.courses.values()) {
            boolean match;
            if ("LIVE".equals(filter)) {
                // Live: from pre-start (a virtual race: from its start) to its end
                long from = bool(c.get("isVirtualRace")) ? time(c, "startTime") : time(c, "preStartTime");
                match = from <= now && now <= time(c, "endTime");
            } else if ("UPCOMING".equals(filter) || "PAST".equals(filter)) {
                // The user's own races: upcoming while a register still runs before the course's end
                boolean registered = false;
                boolean running = false;
                for (Map<String, Object> r : myRegisters(c)) {
                    registered = true;
                    running |= ACTIVE.contains(race(c).racer(r).status);
                }
                boolean upcoming = running && now <= time(c, "endTime");
                match = registered && ("UPCOMING".equals(filter) == upcoming);
            } else {
                throw new ApiError("E00002");
            }
            if (match) {
                list.add(c);
            }
        }
        Comparator<Map<String, Object>> byStart = Comparator.comparing(c -> time(c, "startTime"));
        list.sort("PAST".equals(filter) ? byStart.reversed() : byStart);
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> c : page(list, args)) {
            views.add(courseView(c));
        }
        return views;
    }

    private List<Object> listEvent(Map<String, Object> args) {
        Map<String, Object> f = map(args, "filter");
        String status = require(str(f, "eventStatus"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> e : store.events.values()) {
            List<Map<String, Object>> courses = coursesOf(e);
            long start = eventTime(e, courses, "startTime");
            long end = eventTime(e, courses, "endTime");
            if ("UPCOMING".equals(status) != (end >= now)) {
                continue;
            }
            if (f.get("moniEventStatus") != null && !f.get("moniEventStatus").equals(e.get("moniEventStatus"))) {
                continue;
            }
            if (f.get("country") != null && !((String) f.get("country")).equalsIgnoreCase((String) e.get("country"))) {
                continue;
            }
            if (f.get("dateRange") != null) {
                long range = rangeMillis((String) f.get("dateRange"));
                if ("UPCOMING".equals(status) ? start > now + range : end < now - range) {
                    continue;
                }
            }
            if (f.get("month") != null && monthOf(start) != ((Number) f.get("month")).intValue()) {
                continue;
            }
            Double from = f.get("fromDistance") == null ? null : ((Number) f.get("fromDistance")).doubleValue();
            Double to = f.get("toDistance") == null ? null : ((Number) f.get("toDistance")).doubleValue();
            boolean courseMatch = false;
            for (Map<String, Object> c : courses) {
                double d = dbl(c.get("distance"));
                courseMatch |= (from == null || d >= from) && (to == null || d <= to)
                        && (f.get("courseType") == null || f.get("courseType").equals(c.get("type")))
                        && (f.get("isVirtualRace") == null || f.get("isVirtualRace").equals(bool(c.get("isVirtualRace"))));
            }
            if (!courseMatch) {
                continue;
            }
            String key = (String) f.get("keySearch");
            if (key != null && !key.trim().isEmpty()) {
                StringBuilder text = new StringBuilder();
                text.append(e.get("name")).append(' ').append(e.get("location")).append(' ').append(e.get("country"));
                for (Map<String, Object> c : courses) {
                    text.append(' ').append(c.get("name"));
                }
                if (!text.toString().toLowerCase(Locale.ROOT).contains(key.trim().toLowerCase(Locale.ROOT))) {
                    continue;
                }
            }
            list.add(e);
        }
        Comparator<Map<String, Object>> byStart = Comparator.comparing(e -> eventTime(e, coursesOf(e), "startTime"));
        list.sort("PAST".equals(status) ? byStart.reversed() : byStart);
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> e : page(list, args)) {
            views.add(eventView(e));
        }
        return views;
    }

    private List<Object> listRegister(String courseId) {
        course(courseId);
        List<Map<String, Object>> list = store.registersOf(courseId);
        list.sort(Comparator.comparing(r -> String.valueOf(r.get("bibNumber"))));
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> r : list) {
            views.add(registerView(r));
        }
        return views;
    }

    private List<Object> listSequence(String courseId) {
        course(courseId);
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> s : store.sequencesOf(courseId)) {
            views.add(sequenceView(s));
        }
        return views;
    }

    private List<Object> listLeaderBoard(Map<String, Object> args) {
        Map<String, Object> c = course(str(args, "courseId"));
        Race race = race(c);
        List<Racer> list = filterRacers(race, map(args, "filter"), true);
        list.sort(Comparator.comparing((Racer x) -> x.rank == null ? Integer.MAX_VALUE : x.rank)
                .thenComparing(x -> String.valueOf(x.r.get("bibNumber"))));
        List<Object> views = new ArrayList<>();
        for (Racer x : page(list, args)) {
            views.add(registerView(x.r));
        }
        return views;
    }

    private Map<String, Object> tabCounter(Map<String, Object> args) {
        Race race = race(course(str(args, "courseId")));
        int preStart = 0;
        int racing = 0;
        int finish = 0;
        int others = 0;
        for (Racer x : filterRacers(race, map(args, "filter"), false)) {
            switch (x.status) {
                case "PRESTART": preStart++; break;
                case "START":
                case "RACING": racing++; break;
                case "FINISH": finish++; break;
                default: others++;
            }
        }
        Map<String, Object> m = obj("LeaderBoardTabCounter");
        m.put("preStart", preStart);
        m.put("racing", racing);
        m.put("finish", finish);
        m.put("others", others);
        return m;
    }

    /** The course's racers that pass a ListRankingFilter (its racerStatus only when asked). */
    @SuppressWarnings("unchecked")
    private List<Racer> filterRacers(Race race, Map<String, Object> f, boolean byStatus) {
        List<Racer> out = new ArrayList<>();
        Set<String> followed = new HashSet<>();
        for (Map<String, Object> a : store.addedToLive.values()) {
            if (userId.equals(a.get("userId")) && bool(a.get("isActive"))) {
                followed.add((String) a.get("targetId"));
            }
        }
        for (Racer x : race.racers.values()) {
            Map<String, Object> r = x.r;
            if (f != null) {
                if (f.get("gender") != null && !((String) f.get("gender")).equalsIgnoreCase((String) r.get("gender"))) {
                    continue;
                }
                if (f.get("genderAgeGroup") != null && !f.get("genderAgeGroup").equals(r.get("genderAgeGroup"))) {
                    continue;
                }
                if ("MyResult".equals(f.get("stakeholder")) && !userId.equals(r.get("userId"))
                        || "OtherRacerResult".equals(f.get("stakeholder")) && userId.equals(r.get("userId"))) {
                    continue;
                }
                if (byStatus && f.get("racerStatus") != null && !((List<Object>) f.get("racerStatus")).contains(x.status)) {
                    continue;
                }
                if (f.get("isAddedToLive") != null && bool(f.get("isAddedToLive")) != followed.contains(r.get("_id"))) {
                    continue;
                }
                if (f.get("checkedIn") != null && bool(f.get("checkedIn")) == x.checkIns.isEmpty()) {
                    continue;
                }
                String key = (String) f.get("keySearch");
                if (key != null && !key.trim().isEmpty()) {
                    Map<String, Object> u = store.users.get(r.get("userId"));
                    String text = r.get("bibNumber") + " " + (u == null ? "" : u.get("nickname") + " "
                            + u.get("firstName") + " " + u.get("lastName"));
                    if (!text.toLowerCase(Locale.ROOT).contains(key.trim().toLowerCase(Locale.ROOT))) {
                        continue;
                    }
                }
            }
            out.add(x);
        }
        return out;
    }

    private Map<String, Object> courseCert(String courseId) {
        Map<String, Object> latest = latestRegister(course(courseId));
        return latest == null ? null : certView(latest);
    }

    private int liveStreamNumber(Map<String, Object> r) {
        int n = 0;
        for (Map<String, Object> a : store.addedToLive.values()) {
            if (r.get("_id").equals(a.get("targetId")) && bool(a.get("isActive"))) {
                n++;
            }
        }
        return n;
    }

    private List<Object> listAddedToLive(String courseId) {
        course(courseId);
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> a : store.addedToLive.values()) {
            if (userId.equals(a.get("userId")) && courseId.equals(a.get("courseId"))) {
                views.add(addedToLiveView(a));
            }
        }
        return views;
    }

    /**
     * How far the racer ranked just ahead is in front, and the one just behind is back, timed at
     * this racer's furthest sequence (null when a neighbour is missing or hasn't reached it).
     */
    private Map<String, Object> aheadBehind(String registerId) {
        Map<String, Object> r = register(registerId);
        Race race = race(course((String) r.get("courseId")));
        Racer me = race.racers.get(registerId);
        Map<String, Object> m = obj("AheadBehind");
        m.put("aheadTime", null);
        m.put("behindTime", null);
        int i = race.ranked.indexOf(me);
        if (i < 0 || me.last == null) {
            return m;
        }
        Object seq = me.last.get("sequenceId");
        long mine = me.elapsed(me.last);
        if (i > 0) {
            Racer ahead = race.ranked.get(i - 1);
            Map<String, Object> at = ahead.firstAt(seq);
            if (at != null) {
                m.put("aheadTime", duration(mine - ahead.elapsed(at)));
            }
        }
        if (i + 1 < race.ranked.size()) {
            Racer behind = race.ranked.get(i + 1);
            Map<String, Object> at = behind.firstAt(seq);
            if (at != null) {
                m.put("behindTime", duration(behind.elapsed(at) - mine));
            }
        }
        return m;
    }

    private String devicePdfUrl(String brand) {
        String key = store.devicePdfs.get(require(brand).trim().toUpperCase(Locale.ROOT));
        if (key == null) {
            key = store.devicePdfs.get("DEFAULT");
        }
        return store.uploadUrl(key);
    }

    // ---------------------------------------------------------------------------------------
    // Mutations

    private static final String[] USER_INPUT_FIELDS = {
        "nickname", "firstName", "lastName", "email", "password", "gender", "birthday", "nationality",
        "mobileNumberCallingCode", "mobileNumber", "emergencyContactCallingCode", "emergencyContact",
        "experienceLevel", "profilePicture", "lastLogin", "lastLogout", "mobileHW", "mobileOS",
        "mobileDeviceId", "deviceToken", "notification", "sms", "newsletter", "friendList", "isDeleted",
        "emergencySetting",
    };

    private Map<String, Object> updateUser(Map<String, Object> input) {
        Map<String, Object> u = me();
        if (input.get("userId") != null && !userId.equals(input.get("userId"))) {
            throw new ApiError("E00000");
        }
        if (input.containsKey("nickname") && !validNickname((String) input.get("nickname"), userId)) {
            throw new ApiError("E00036");
        }
        if (input.containsKey("email") && !String.valueOf(input.get("email")).equalsIgnoreCase((String) u.get("email"))) {
            if (!validEmail((String) input.get("email"))) {
                throw new ApiError("E00020");
            }
            if (store.userByEmail((String) input.get("email")) != null) {
                throw new ApiError("E00019");
            }
        }
        if (input.containsKey("password") && !validPassword((String) input.get("password"))) {
            throw new ApiError("E00022");
        }
        for (String key : USER_INPUT_FIELDS) {
            if (input.containsKey(key)) {
                Object v = input.get(key);
                if (key.equals("birthday") || key.equals("lastLogin") || key.equals("lastLogout")) {
                    v = v == null ? null : Store.parseTime(v.toString());
                }
                u.put(key, v);
            }
        }
        Map<String, Object> view = userView(u);
        if (bool(u.get("isDeleted"))) {
            view = snapshot(view);
            store.revokeTokens(userId);
        }
        return view;
    }

    private Map<String, Object> logout() {
        Map<String, Object> u = me();
        u.put("lastLogout", now);
        Map<String, Object> view = snapshot(userView(u));
        store.revokeTokens(userId);
        return view;
    }

    private Map<String, Object> registerCourse(Map<String, Object> input) {
        Map<String, Object> c = course(require(str(input, "courseId")));
        Map<String, Object> group = genderAgeGroup(c, require(str(input, "genderAgeGroup")));
        if (bool(c.get("isChargedCourse")) && !list(c.get("paidUserIds")).contains(userId)) {
            throw new ApiError("E00035");
        }
        if (!(time(c, "registrationStartTime") <= now && now < time(c, "registrationEndTime"))
                || Boolean.FALSE.equals(c.get("isAllowToRegister"))) {
            throw new ApiError("E00010");
        }
        for (Map<String, Object> r : myRegisters(c)) {
            // A virtual race can be run again once the last run is over
            if (!bool(c.get("isVirtualRace")) || ACTIVE.contains(race(c).racer(r).status)) {
                throw new ApiError("E00009");
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("_id", store.newId("reg"));
        r.put("courseId", c.get("_id"));
        r.put("userId", userId);
        r.put("bibNumber", nextBib(c));
        r.put("gender", group.get("gender"));
        r.put("genderAgeGroup", group.get("slug"));
        r.put("nationality", input.get("nationality") != null ? input.get("nationality") : me().get("nationality"));
        r.put("registerTime", now);
        r.put("racerStatus", "PRESTART");
        giveStart(r, c);
        store.registers.put((String) r.get("_id"), r);
        changed(r);
        return registerView(r);
    }

    private Map<String, Object> updateRegisterCourse(Map<String, Object> input) {
        Map<String, Object> r = register(require(str(input, "registerId")));
        if (!userId.equals(r.get("userId"))) {
            throw new ApiError("E00000");
        }
        if (input.get("courseId") != null && !input.get("courseId").equals(r.get("courseId"))) {
            throw new ApiError("E00005");
        }
        Map<String, Object> c = course((String) r.get("courseId"));
        if (input.get("genderAgeGroup") != null && !input.get("genderAgeGroup").equals(r.get("genderAgeGroup"))) {
            if (!store.checkInsOf((String) r.get("_id")).isEmpty()) {
                throw new ApiError("E00034");
            }
            Map<String, Object> group = genderAgeGroup(c, (String) input.get("genderAgeGroup"));
            r.put("genderAgeGroup", group.get("slug"));
            r.put("gender", group.get("gender"));
        }
        String status = str(input, "racerStatus");
        if ("GIVEUP".equals(status) && !ACTIVE.contains(race(c).racer(r).status)) {
            throw new ApiError("E00030");
        }
        Long start = Store.parseTime(str(input, "startTime"));
        if (start != null && bool(c.get("isVirtualRace")) && r.get("startTime") != null && !start.equals(r.get("startTime"))) {
            throw new ApiError("E00031");
        }
        if (status != null) {
            r.put("racerStatus", status);
        }
        for (String key : new String[] {"startTime", "cutOffTime", "completionTime", "lastEmailSMSTime"}) {
            if (input.get(key) != null) {
                r.put(key, Store.parseTime(input.get(key).toString()));
            }
        }
        for (String key : new String[] {"gpsLatitude", "gpsLongitude", "nationality"}) {
            if (input.get(key) != null) {
                r.put(key, input.get(key));
            }
        }
        changed(r);
        return registerView(r);
    }

    private Map<String, Object> checkIn(Map<String, Object> input) {
        Map<String, Object> r = register(require(str(input, "registerId")));
        if (!userId.equals(r.get("userId"))) {
            throw new ApiError("E00000");
        }
        if (!r.get("courseId").equals(require(str(input, "courseId")))) {
            throw new ApiError("E00005");
        }
        Map<String, Object> c = course((String) r.get("courseId"));
        Map<String, Object> seq = store.sequences.get(require(str(input, "sequenceId")));
        if (seq == null || !c.get("_id").equals(seq.get("courseId")) || !seq.get("beaconId").equals(require(str(input, "beaconId")))) {
            throw new ApiError("E00006");
        }
        Long t = input.get("checkInTime") == null ? Long.valueOf(now) : Store.parseTime(str(input, "checkInTime"));
        if (t == null) {
            throw new ApiError("E00002");
        }
        Racer x = race(c).racer(r);
        for (Map<String, Object> ci : x.checkIns) {
            if (ci.get("sequenceId").equals(seq.get("_id")) && ci.get("checkInTime").equals(t)) {
                throw new ApiError("E00027");
            }
        }
        if (x.completion != null && t > x.completion) {
            throw new ApiError("E00028");
        }
        String purpose = (String) seq.get("purpose");
        if (bool(c.get("isVirtualRace"))) {
            if (r.get("startTime") == null) {
                Long vrStart = Store.parseTime(str(input, "vrStartTime"));
                if (vrStart == null) {
                    throw new ApiError("E00032");
                }
                r.put("startTime", vrStart);
                r.put("cutOffTime", courseCutoff(c, vrStart));
            }
            if (t < time(c, "startTime") || t > registerCutoff(r, c)) {
                throw new ApiError("E00011");
            }
        } else {
            if (t < time(c, "preStartTime")) {
                throw new ApiError("E00012");
            }
            if (t < time(c, "startTime") && !purpose.equals("PRESTART") && !purpose.equals("START")) {
                throw new ApiError("E00013");
            }
            if (t > registerCutoff(r, c)) {
                throw new ApiError("E00011");
            }
        }
        Map<String, Object> ci = new LinkedHashMap<>();
        ci.put("_id", store.newId("ci"));
        ci.put("registerId", r.get("_id"));
        ci.put("courseId", c.get("_id"));
        ci.put("userId", r.get("userId"));
        ci.put("beaconId", seq.get("beaconId"));
        ci.put("sequenceId", seq.get("_id"));
        ci.put("checkInTime", t);
        ci.put("createdAt", now);
        store.checkIns.put((String) ci.get("_id"), ci);
        changed(r);
        return checkInView(ci);
    }

    private Map<String, Object> updateAddedToLive(Map<String, Object> input) {
        Map<String, Object> target = register(require(str(input, "targetId")));
        if (!target.get("courseId").equals(require(str(input, "courseId")))) {
            throw new ApiError("E00005");
        }
        boolean active = bool(input.get("isActive"));
        Map<String, Object> entry = null;
        int activeInCourse = 0;
        for (Map<String, Object> a : store.addedToLive.values()) {
            if (userId.equals(a.get("userId"))) {
                if (target.get("_id").equals(a.get("targetId"))) {
                    entry = a;
                } else if (target.get("courseId").equals(a.get("courseId")) && bool(a.get("isActive"))) {
                    activeInCourse++;
                }
            }
        }
        boolean wasActive = entry != null && bool(entry.get("isActive"));
        if (active && !wasActive && activeInCourse >= store.addedToLiveLimit) {
            throw new ApiError("E00026");
        }
        if (entry == null) {
            entry = new LinkedHashMap<>();
            entry.put("_id", store.newId("atl"));
            entry.put("userId", userId);
            entry.put("courseId", target.get("courseId"));
            entry.put("targetId", target.get("_id"));
            store.addedToLive.put((String) entry.get("_id"), entry);
        }
        entry.put("isActive", active);
        if (active != wasActive) {
            updates.add(new Update(SUBSCRIBE_ADDED_TO_LIVE, (String) target.get("_id"), (String) entry.get("_id")));
        }
        return addedToLiveView(entry);
    }

    /** Records a register change for the course's subscribers and drops the computed races. */
    private void changed(Map<String, Object> r) {
        races.clear();
        issueCertificate(store, r);
        updates.add(new Update(SUBSCRIBE_REGISTER_UPDATE, (String) r.get("courseId"), (String) r.get("_id")));
    }

    private String nextBib(Map<String, Object> c) {
        String prefix = c.get("bibPrefix") == null ? "" : (String) c.get("bibPrefix");
        int max = 0;
        for (Map<String, Object> r : store.registersOf((String) c.get("_id"))) {
            String bib = String.valueOf(r.get("bibNumber"));
            if (bib.startsWith(prefix) && bib.substring(prefix.length()).matches("\\d+")) {
                max = Math.max(max, Integer.parseInt(bib.substring(prefix.length())));
            }
        }
        return prefix + String.format(Locale.ROOT, "%03d", max + 1);
    }

    private Map<String, Object> genderAgeGroup(Map<String, Object> c, String slug) {
        List<Object> groups = list(c.get("formattedGenderAgeGroup"));
        if (groups.isEmpty()) {
            throw new ApiError("E00033");
        }
        for (Object g : groups) {
            @SuppressWarnings("unchecked")
            Map<String, Object> group = (Map<String, Object>) g;
            if (slug.equals(group.get("slug"))) {
                return group;
            }
        }
        throw new ApiError("E00002");
    }

    /**
     * Writes the certificate of a finisher of a course that issues them (a PDF served from
     * /upload/cert-<registerId>.pdf), once.
     */
    static void issueCertificate(Store store, Map<String, Object> r) {
        Map<String, Object> c = store.courses.get(r.get("courseId"));
        if (c == null || !bool(c.get("issueCert")) || r.get("courseCert") != null) {
            return;
        }
        Resolvers rs = new Resolvers(store, (String) r.get("userId"), System.currentTimeMillis());
        Racer x = rs.race(c).racer(r);
        if (!"FINISH".equals(x.status)) {
            return;
        }
        Map<String, Object> u = store.users.get(r.get("userId"));
        String key = "cert-" + r.get("_id") + ".pdf";
        store.uploads.put(key, new Store.Upload(Store.pdf(
                "Certificate of Completion",
                String.valueOf(c.get("name")),
                u == null ? "" : u.get("firstName") + " " + u.get("lastName") + " (" + u.get("nickname") + ")",
                "Bib " + r.get("bibNumber"),
                "Finish time " + (x.last == null ? "-" : duration(x.elapsed(x.last))),
                "Rank " + (x.rank == null ? "-" : x.rank + " of " + rs.race(c).ranked.size())), "application/pdf"));
        Map<String, Object> cert = new LinkedHashMap<>();
        cert.put("allowDisplayCert", true);
        cert.put("certKey", key);
        r.put("courseCert", cert);
    }

    // ---------------------------------------------------------------------------------------
    // Race: status, times and rankings of one course, computed from its registers and check-ins

    private Race race(Map<String, Object> c) {
        Race race = races.get(c.get("_id"));
        if (race == null) {
            race = new Race(c);
            races.put((String) c.get("_id"), race);
        }
        return race;
    }

    final class Race {
        final Map<String, Object> c;
        final Map<String, Racer> racers = new LinkedHashMap<>();
        final List<Racer> ranked = new ArrayList<>();
        final Map<String, Map<String, Object>> sequences = new HashMap<>();

        Race(Map<String, Object> c) {
            this.c = c;
            for (Map<String, Object> s : store.sequencesOf((String) c.get("_id"))) {
                sequences.put((String) s.get("_id"), s);
            }
            for (Map<String, Object> r : store.registersOf((String) c.get("_id"))) {
                racers.put((String) r.get("_id"), new Racer(this, r));
            }
            for (Racer x : racers.values()) {
                if (x.status.equals("START") || x.status.equals("RACING") || x.status.equals("FINISH")) {
                    ranked.add(x);
                }
            }
            // Furthest sequence first, then the shorter elapsed time there
            ranked.sort(Comparator.comparing((Racer x) -> -x.lastOrder)
                    .thenComparing(x -> x.last == null ? Long.MAX_VALUE : x.elapsed(x.last))
                    .thenComparing(x -> String.valueOf(x.r.get("bibNumber"))));
            Map<String, Integer> byGender = new HashMap<>();
            Map<String, Integer> byGroup = new HashMap<>();
            for (int i = 0; i < ranked.size(); i++) {
                Racer x = ranked.get(i);
                x.rank = i + 1;
                x.rankGender = byGender.merge(String.valueOf(x.r.get("gender")), 1, Integer::sum);
                x.rankGroup = byGroup.merge(String.valueOf(x.r.get("genderAgeGroup")), 1, Integer::sum);
            }
        }

        Racer racer(Map<String, Object> r) {
            Racer x = racers.get(r.get("_id"));
            return x != null ? x : new Racer(this, r);
        }

        int order(Map<String, Object> ci) {
            Map<String, Object> s = sequences.get(ci.get("sequenceId"));
            return s == null ? -1 : (Integer) s.get("order");
        }

        /** Rankings at one sequence, by elapsed time of the racers' first check-in there. */
        int[] rankAt(Racer me, Object sequenceId) {
            List<Racer> there = new ArrayList<>();
            for (Racer x : racers.values()) {
                if (x.firstAt(sequenceId) != null) {
                    there.add(x);
                }
            }
            there.sort(Comparator.comparing(x -> x.elapsed(x.firstAt(sequenceId))));
            int[] rank = new int[3];
            for (Racer x : there) {
                rank[0]++;
                if (String.valueOf(x.r.get("gender")).equals(String.valueOf(me.r.get("gender")))) {
                    rank[1]++;
                }
                if (String.valueOf(x.r.get("genderAgeGroup")).equals(String.valueOf(me.r.get("genderAgeGroup")))) {
                    rank[2]++;
                }
                if (x == me) {
                    break;
                }
            }
            return rank;
        }
    }

    final class Racer {
        final Race race;
        final Map<String, Object> r;
        final List<Map<String, Object>> checkIns;
        final Long start;
        final String status;
        final Long completion;
        Map<String, Object> first;
        Map<String, Object> last;
        int lastOrder = -1;
        Integer rank;
        Integer rankGender;
        Integer rankGroup;

        Racer(Race race, Map<String, Object> r) {
            this.race = race;
            this.r = r;
            this.checkIns = store.checkInsOf((String) r.get("_id"));
            this.start = (Long) r.get("startTime");
            Long finish = null;
            int progress = 0;
            for (Map<String, Object> ci : checkIns) {
                if (first == null) {
                    first = ci;
                }
                int order = race.order(ci);
                if (last == null || order > lastOrder) {
                    last = ci;
                    lastOrder = order;
                }
                Map<String, Object> s = race.sequences.get(ci.get("sequenceId"));
                String purpose = s == null ? "" : (String) s.get("purpose");
                switch (purpose) {
                    case "PRESTART": break;
                    case "START": progress = Math.max(progress, 1); break;
                    case "FINISH":
                        progress = 3;
                        if (finish == null) {
                            finish = (Long) ci.get("checkInTime");
                        }
                        break;
                    default: progress = Math.max(progress, 2);
                }
            }
            this.completion = r.get("completionTime") != null ? (Long) r.get("completionTime") : finish;
            String explicit = r.get("racerStatus") == null ? "PRESTART" : (String) r.get("racerStatus");
            String s;
            if (!PROGRESS.contains(explicit)) {
                s = explicit; // GIVEUP, DNS, DNF and TBD stand as they are set
            } else {
                s = PROGRESS.get(Math.max(progress, PROGRESS.indexOf(explicit)));
                if (!s.equals("FINISH") && now > registerCutoff(r, race.c)) {
                    s = s.equals("PRESTART") ? "DNS" : "DNF";
                }
            }
            this.status = s;
        }

        long elapsed(Map<String, Object> ci) {
            long t = (Long) ci.get("checkInTime");
            return start == null ? 0 : Math.max(0, t - start);
        }

        Map<String, Object> firstAt(Object sequenceId) {
            for (Map<String, Object> ci : checkIns) {
                if (ci.get("sequenceId").equals(sequenceId)) {
                    return ci;
                }
            }
            return null;
        }
    }

    /**
     * A register of a non-virtual course carries its racer's start (the course's, unless it has its own)
     * and cut-off, as the app reads them; a virtual race's register gets them at its first check-in.
     */
    static void giveStart(Map<String, Object> r, Map<String, Object> c) {
        if (!bool(c.get("isVirtualRace"))) {
            r.putIfAbsent("startTime", c.get("startTime"));
            r.putIfAbsent("cutOffTime", courseCutoff(c, (Long) r.get("startTime")));
        }
    }

    /** The start plus the course's cutOffTime seconds, capped at the course end. */
    private static long courseCutoff(Map<String, Object> c, long start) {
        long end = (Long) c.get("endTime");
        if (c.get("cutOffTime") == null) {
            return end;
        }
        return Math.min(end, start + ((Number) c.get("cutOffTime")).longValue() * 1000L);
    }

    /** The register's cut-off; a virtual race's register with no start yet has the course end. */
    private static long registerCutoff(Map<String, Object> r, Map<String, Object> c) {
        if (r.get("cutOffTime") != null) {
            return (Long) r.get("cutOffTime");
        }
        Long start = (Long) r.get("startTime");
        return start == null ? (Long) c.get("endTime") : courseCutoff(c, start);
    }

    // ---------------------------------------------------------------------------------------
    // Views: the API's objects, as Maps holding every field of their type

    private Map<String, Object> userView(Map<String, Object> u) {
        if (u == null) {
            return null;
        }
        Map<String, Object> m = obj("User");
        m.put("_id", u.get("_id"));
        for (String key : USER_INPUT_FIELDS) {
            m.put(key, out(u.get(key)));
        }
        m.put("password", null); // never handed out
        m.put("profilePicture", store.uploadUrl((String) u.get("profilePicture")));
        m.put("notification", bool(u.get("notification")));
        m.put("sms", bool(u.get("sms")));
        m.put("newsletter", bool(u.get("newsletter")));
        m.put("isDeleted", bool(u.get("isDeleted")));
        return m;
    }

    private static final String[] COURSE_FIELDS = {
        "_id", "name", "description", "type", "category", "location", "mapboxUrl", "startTime", "endTime",
        "registrationStartTime", "registrationEndTime", "preStartTime", "cutOffTime", "avgPace", "lostTime",
    };

    private Map<String, Object> courseView(Map<String, Object> c) {
        if (c == null) {
            return null;
        }
        Map<String, Object> m = obj("Course");
        for (String key : COURSE_FIELDS) {
            m.put(key, out(c.get(key)));
        }
        m.put("eventId", c.get("eventId"));
        m.put("distance", dblOrNull(c.get("distance")));
        m.put("mapCenterLatitude", dblOrNull(c.get("mapCenterLatitude")));
        m.put("mapCenterLongitude", dblOrNull(c.get("mapCenterLongitude")));
        m.put("mapZoomLevel", dblOrNull(c.get("mapZoomLevel")));
        m.put("status", courseStatus(c));
        m.put("coursePicture", store.uploadUrl((String) c.get("coursePicture")));
        m.put("showCertButton", bool(c.get("showCertButton")));
        m.put("isVirtualRace", bool(c.get("isVirtualRace")));
        m.put("isChargedCourse", bool(c.get("isChargedCourse")));
        m.put("isAllowToRegister", !Boolean.FALSE.equals(c.get("isAllowToRegister")));
        m.put("formattedGenderAgeGroup", typed(c.get("formattedGenderAgeGroup"), "FormattedGenderAgeGroup"));
        m.put("predictiveElevation", typed(c.get("predictiveElevation"), "PredictiveElevation"));
        m.put("totalRegisterCount", store.registersOf((String) c.get("_id")).size());
        m.put("event", lazy(() -> eventView(store.events.get(c.get("eventId")))));
        m.put("latestRegister", lazy(() -> registerView(latestRegister(c))));
        m.put("bestResult", lazy(() -> registerView(bestResult(c))));
        return m;
    }

    /**
     * The course's status from its time windows: Created before registration opens, RegOpen while
     * it is open, RegClosed after, PreStart from pre-start, Started from the start, Finished after
     * the end.
     */
    private String courseStatus(Map<String, Object> c) {
        if (now > time(c, "endTime")) {
            return "Finished";
        }
        if (now >= time(c, "startTime")) {
            return "Started";
        }
        if (c.get("preStartTime") != null && now >= time(c, "preStartTime")) {
            return "PreStart";
        }
        if (c.get("registrationStartTime") == null || now < time(c, "registrationStartTime")) {
            return "Created";
        }
        return now < time(c, "registrationEndTime") ? "RegOpen" : "RegClosed";
    }

    private List<Map<String, Object>> myRegisters(Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.registersOf((String) c.get("_id"))) {
            if (userId.equals(r.get("userId"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The user's most recent register for the course. */
    private Map<String, Object> latestRegister(Map<String, Object> c) {
        Map<String, Object> latest = null;
        for (Map<String, Object> r : myRegisters(c)) {
            if (latest == null || time(r, "registerTime") >= time(latest, "registerTime")) {
                latest = r;
            }
        }
        return latest;
    }

    /** The user's best-ranked register for the course, else the latest. */
    private Map<String, Object> bestResult(Map<String, Object> c) {
        Map<String, Object> best = null;
        Integer bestRank = null;
        for (Map<String, Object> r : myRegisters(c)) {
            Integer rank = race(c).racer(r).rank;
            if (rank != null && (bestRank == null || rank < bestRank)) {
                best = r;
                bestRank = rank;
            }
        }
        return best != null ? best : latestRegister(c);
    }

    private List<Map<String, Object>> coursesOf(Map<String, Object> e) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.courses.values()) {
            if (e.get("_id").equals(c.get("eventId"))) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparing(c -> time(c, "startTime")));
        return out;
    }

    /** The event's own start/end, else the earliest course start / latest course end. */
    private static long eventTime(Map<String, Object> e, List<Map<String, Object>> courses, String key) {
        if (e.get(key) != null) {
            return (Long) e.get(key);
        }
        long t = key.equals("startTime") ? Long.MAX_VALUE : Long.MIN_VALUE;
        for (Map<String, Object> c : courses) {
            t = key.equals("startTime") ? Math.min(t, time(c, key)) : Math.max(t, time(c, key));
        }
        return t;
    }

    private Map<String, Object> eventView(Map<String, Object> e) {
        if (e == null) {
            return null;
        }
        List<Map<String, Object>> courses = coursesOf(e);
        Map<String, Object> m = obj("Event");
        for (String key : new String[] {"_id", "name", "category", "country", "location", "description",
            "emergencyServiceContact", "organizerContact", "organizerEmail", "moniEventStatus"}) {
            m.put(key, e.get(key));
        }
        m.put("image", store.uploadUrl((String) e.get("image")));
        m.put("startTime", Store.iso(courses.isEmpty() && e.get("startTime") == null ? null : eventTime(e, courses, "startTime")));
        m.put("endTime", Store.iso(courses.isEmpty() && e.get("endTime") == null ? null : eventTime(e, courses, "endTime")));
        m.put("course", lazy(() -> {
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> c : courses) {
                views.add(courseView(c));
            }
            return views;
        }));
        m.put("simpleCourseInfo", lazy(() -> {
            List<Object> names = new ArrayList<>();
            List<Object> registered = new ArrayList<>();
            boolean any = false;
            for (Map<String, Object> c : courses) {
                boolean mine = false;
                for (Map<String, Object> r : myRegisters(c)) {
                    mine |= ACTIVE.contains(race(c).racer(r).status) || "FINISH".equals(race(c).racer(r).status);
                }
                names.add(c.get("name"));
                registered.add(mine);
                any |= mine;
            }
            Map<String, Object> info = obj("SimpleCourseInfo");
            info.put("names", names);
            info.put("isRegistered", registered);
            info.put("isRegisteredThisEvent", any);
            return info;
        }));
        return m;
    }

    private Map<String, Object> registerView(Map<String, Object> r) {
        if (r == null) {
            return null;
        }
        Map<String, Object> c = store.courses.get(r.get("courseId"));
        Racer x = race(c).racer(r);
        Map<String, Object> m = obj("Register");
        for (String key : new String[] {"_id", "courseId", "userId", "bibNumber", "gender", "genderAgeGroup",
            "nationality", "registerTime", "startTime", "cutOffTime", "teamName", "teamCategory", "teamSequence",
            "teamRank", "gpsLatitude", "gpsLongitude", "lastEmailSMSTime"}) {
            m.put(key, out(r.get(key)));
        }
        m.put("racerStatus", x.status);
        m.put("completionTime", Store.iso(x.completion));
        m.put("ranking", x.rank == null ? null : String.valueOf(x.rank));
        m.put("ranking_gender", x.rankGender == null ? null : String.valueOf(x.rankGender));
        m.put("ranking_gender_age_group", x.rankGroup == null ? null : String.valueOf(x.rankGroup));
        m.put("formattedRanking", x.rank == null ? null : x.rank + "/" + x.race.ranked.size());
        m.put("checkedIn", !x.checkIns.isEmpty());
        m.put("liveStreamNumber", liveStreamNumber(r));
        m.put("user", lazy(() -> userView(store.users.get(r.get("userId")))));
        m.put("firstCheckIn", lazy(() -> x.first == null ? null : checkInView(x.first)));
        m.put("lastCheckIn", lazy(() -> x.last == null ? null : checkInView(x.last)));
        m.put("courseCert", lazy(() -> certView(r)));
        m.put("checkpointSummary", lazy(() -> checkpointSummary(x)));
        return m;
    }

    private Map<String, Object> certView(Map<String, Object> r) {
        @SuppressWarnings("unchecked")
        Map<String, Object> cert = (Map<String, Object>) r.get("courseCert");
        if (cert == null) {
            return null;
        }
        Map<String, Object> m = obj("CourseCert");
        m.put("allowDisplayCert", bool(cert.get("allowDisplayCert")));
        m.put("certUrl", store.uploadUrl((String) cert.get("certKey")));
        return m;
    }

    private Map<String, Object> checkInView(Map<String, Object> ci) {
        Map<String, Object> c = store.courses.get(ci.get("courseId"));
        Racer x = race(c).racer(store.registers.get(ci.get("registerId")));
        Map<String, Object> seq = store.sequences.get(ci.get("sequenceId"));
        Map<String, Object> m = obj("CheckIn");
        for (String key : new String[] {"_id", "userId", "registerId", "courseId", "beaconId", "sequenceId",
            "checkInTime", "createdAt"}) {
            m.put(key, out(ci.get(key)));
        }
        long elapsed = x.elapsed(ci);
        double km = dbl(seq.get("accumulatedDistanceStartToST"));
        m.put("sequence", lazy(() -> sequenceView(seq)));
        m.put("sequenceOrder", seq.get("order"));
        m.put("elapsedRaceTime", duration(elapsed));
        m.put("distance", decimal(km));
        m.put("avgSpeed", speed(km, elapsed));
        m.put("avgPace", pace(km, elapsed));
        return m;
    }

    private static final String[] SEQUENCE_FIELDS = {
        "_id", "courseId", "beaconId", "mac_address", "uuid", "major", "minor", "latitude", "longitude",
        "altitude", "order", "display", "purpose", "checkpoint", "checkpointName", "cutOffTime", "nextCPCutOffTime",
        "slopeAngleFromLastCP", "slopeAngleToNextCP", "slopeDistanceFromLastCP", "slopeDistanceToNextCP",
        "accumulatedDistanceStartToST", "remainingDistanceSTToFinish", "elevationRemainingGain", "elevationGainMade",
        "elevationGainLoss", "checkInNotification",
    };

    private Map<String, Object> sequenceView(Map<String, Object> s) {
        Map<String, Object> m = obj("Sequence");
        for (String key : SEQUENCE_FIELDS) {
            Object v = s.get(key);
            m.put(key, v instanceof Integer && !key.equals("order") && !key.equals("checkpoint")
                    && !key.endsWith("CutOffTime") && !key.equals("cutOffTime") ? dbl(v) : v);
        }
        m.put("major", s.get("major") == null ? null : String.valueOf(s.get("major")));
        m.put("minor", s.get("minor") == null ? null : String.valueOf(s.get("minor")));
        m.put("display", bool(s.get("display")));
        return m;
    }

    private Map<String, Object> addedToLiveView(Map<String, Object> a) {
        Map<String, Object> m = obj("AddedToLive");
        for (String key : new String[] {"_id", "userId", "courseId", "targetId"}) {
            m.put(key, a.get(key));
        }
        m.put("isActive", bool(a.get("isActive")));
        m.put("target", lazy(() -> registerView(store.registers.get(a.get("targetId")))));
        return m;
    }

    /**
     * One entry per displayed checkpoint the racer reached: first and last detection there, the
     * time between them, elapsed time, distance, speed, pace and rankings at that checkpoint, and
     * the racer's passes of the hidden sequences since the previous displayed checkpoint (trails).
     */
    private List<Object> checkpointSummary(Racer x) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> trail = new ArrayList<>();
        double previousKm = 0;
        for (Map<String, Object> s : store.sequencesOf((String) x.race.c.get("_id"))) {
            if ("PRESTART".equals(s.get("purpose"))) {
                continue;
            }
            List<Map<String, Object>> here = new ArrayList<>();
            for (Map<String, Object> ci : x.checkIns) {
                if (ci.get("sequenceId").equals(s.get("_id"))) {
                    here.add(ci);
                }
            }
            double km = dbl(s.get("accumulatedDistanceStartToST"));
            if (!bool(s.get("display"))) {
                if (!here.isEmpty()) {
                    Map<String, Object> t = obj("Trail");
                    t.put("checkInTime", Store.iso((Long) here.get(0).get("checkInTime")));
                    t.put("relativeDistance", decimal(km - previousKm));
                    t.put("elapsedRaceTime", duration(x.elapsed(here.get(0))));
                    trail.add(t);
                }
                continue;
            }
            if (!here.isEmpty()) {
                Map<String, Object> in = here.get(0);
                Map<String, Object> last = here.get(here.size() - 1);
                long inTime = (Long) in.get("checkInTime");
                long outTime = (Long) last.get("checkInTime");
                int[] rank = x.race.rankAt(x, s.get("_id"));
                long elapsed = x.elapsed(in);
                Map<String, Object> m = obj("CheckpointSummary");
                m.put("title", s.get("checkpointName"));
                m.put("checkInTime", Store.iso(inTime));
                m.put("checkOutTime", outTime > inTime ? Store.iso(outTime) : null);
                m.put("transition", outTime > inTime ? duration(outTime - inTime) : null);
                m.put("elapsedRaceTime", duration(elapsed));
                m.put("distance", decimal(km));
                m.put("avgSpeed", speed(km, elapsed));
                m.put("avgPace", pace(km, elapsed));
                m.put("ranking", String.valueOf(rank[0]));
                m.put("ranking_gender", String.valueOf(rank[1]));
                m.put("ranking_gender_age_group", String.valueOf(rank[2]));
                m.put("trails", new ArrayList<Object>(trail));
                out.add(m);
            }
            trail.clear();
            previousKm = km;
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    private Map<String, Object> me() {
        Map<String, Object> u = store.users.get(userId);
        if (u == null) {
            throw new ApiError("E00004");
        }
        return u;
    }

    private Map<String, Object> course(String id) {
        Map<String, Object> c = id == null ? null : store.courses.get(id);
        if (c == null) {
            throw new ApiError(id == null ? "E00002" : "E00003");
        }
        return c;
    }

    private Map<String, Object> register(String id) {
        Map<String, Object> r = id == null ? null : store.registers.get(id);
        if (r == null) {
            throw new ApiError(id == null ? "E00002" : "E00005");
        }
        return r;
    }

    /** One page of a list: pageNum (from 0) and pageSize come together or not at all. */
    private static <T> List<T> page(List<T> list, Map<String, Object> args) {
        Object num = args.get("pageNum");
        Object size = args.get("pageSize");
        if ((num == null) != (size == null)) {
            throw new ApiError("E00007");
        }
        if (num == null) {
            return list;
        }
        int n = ((Number) num).intValue();
        int s = ((Number) size).intValue();
        if (n < 0 || s <= 0) {
            return Collections.emptyList();
        }
        int from = (int) Math.min((long) n * s, list.size());
        return list.subList(from, Math.min(from + s, list.size()));
    }

    private static Map<String, Object> obj(String typeName) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("__typename", typeName);
        return m;
    }

    /** A copy of a view with its lazy fields computed now (for answers built before a change). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> snapshot(Map<String, Object> view) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : view.entrySet()) {
            Object v = e.getValue();
            out.put(e.getKey(), v instanceof Supplier ? ((Supplier<Object>) v).get() : v);
        }
        return out;
    }

    private static Supplier<Object> lazy(Supplier<Object> s) {
        return s;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> typed(Object items, String typeName) {
        if (items == null) {
            return null;
        }
        List<Object> out = new ArrayList<>();
        for (Object item : (List<Object>) items) {
            Map<String, Object> m = obj(typeName);
            m.putAll((Map<String, Object>) item);
            out.add(m);
        }
        return out;
    }

    /** A stored value as the API writes it: times as AWSDateTime strings. */
    private static Object out(Object v) {
        return v instanceof Long ? Store.iso((Long) v) : v;
    }

    static String str(Map<String, Object> args, String key) {
        Object v = args == null ? null : args.get(key);
        return v == null ? null : v.toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> args, String key) {
        Object v = args.get(key);
        if (v != null && !(v instanceof Map)) {
            throw new ApiError("E00002");
        }
        return (Map<String, Object>) v;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object v) {
        return v == null ? Collections.emptyList() : (List<Object>) v;
    }

    private static String require(String v) {
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError("E00002");
        }
        return v;
    }

    private static boolean bool(Object v) {
        return Boolean.TRUE.equals(v);
    }

    private static long time(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? 0L : (Long) v;
    }

    private static double dbl(Object v) {
        return v == null ? 0 : ((Number) v).doubleValue();
    }

    private static Double dblOrNull(Object v) {
        return v == null ? null : ((Number) v).doubleValue();
    }

    /** Milliseconds as H:MM:SS with at least two hour digits, e.g. 01:02:03 or 26:00:00. */
    static String duration(long millis) {
        long s = Math.max(0, millis) / 1000;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60);
    }

    private static String decimal(double km) {
        return new BigDecimal(String.format(Locale.ROOT, "%.2f", km)).stripTrailingZeros().toPlainString();
    }

    /** Average speed in km/h, two decimals. */
    private static String speed(double km, long elapsedMillis) {
        double hours = elapsedMillis / 3600000.0;
        return String.format(Locale.ROOT, "%.2f", hours <= 0 ? 0 : km / hours);
    }

    /** Average pace in minutes per km, two decimals. */
    private static String pace(double km, long elapsedMillis) {
        double minutes = elapsedMillis / 60000.0;
        return String.format(Locale.ROOT, "%.2f", km <= 0 ? 0 : minutes / km);
    }

    private static long rangeMillis(String range) {
        long day = 24L * 3600 * 1000;
        switch (range) {
            case "WithinWeek": return 7 * day;
            case "Within1Month": return 31 * day;
            case "Within3Month": return 92 * day;
            case "Within6Month": return 183 * day;
            case "Within1Year": return 366 * day;
            default: throw new ApiError("E00002");
        }
    }

    private static int monthOf(long millis) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(millis);
        return cal.get(Calendar.MONTH) + 1;
    }

    // ---------------------------------------------------------------------------------------
    // Account rules, shared with the REST auth API

    static boolean validEmail(String email) {
        return email != null && email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** Passwords: at least 8 characters, with a letter and a digit. */
    static boolean validPassword(String password) {
        return password != null && password.length() >= 8 && password.matches(".*[A-Za-z].*")
                && password.matches(".*\\d.*");
    }

    /** Nicknames: 2 to 20 letters, digits, '_', '.' or '-', not used by another user. */
    boolean validNickname(String nickname, String ownUserId) {
        return validNickname(store, nickname, ownUserId);
    }

    static boolean validNickname(Store store, String nickname, String ownUserId) {
        if (nickname == null || !nickname.trim().matches("[\\p{L}\\p{N}_.\\-]{2,20}")) {
            return false;
        }
        for (Map<String, Object> u : store.users.values()) {
            if (!u.get("_id").equals(ownUserId) && nickname.trim().equalsIgnoreCase((String) u.get("nickname"))
                    && !bool(u.get("isDeleted"))) {
                return false;
            }
        }
        return true;
    }
}
