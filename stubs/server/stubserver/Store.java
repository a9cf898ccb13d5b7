// Stand-in for the app's real API server (not reachable here): the data it holds and the rules
// behind every endpoint of MainServices. Each answer is computed from the stored data and the request.
//
// Cancellation quote, credit and fees - the one rule:
//   Every booking carries a booking fee of FEE, paid when booking: first out of the client's credit
//   balance (credit_applied), the rest in money. A cancellation is late when a confirmed booking
//   starts within LATE_MINUTES; a pending request is never late.
//   - The client cancels in time, or the worker rejects a request: the money is refunded
//     (refund_amount) and the credit returned (credit_returned).
//   - The client cancels late: the fee is kept (cancellation_fee) and nothing comes back.
//   - The worker cancels: money refunded, credit returned and, when late, the fee is also awarded
//     to the client as credit (credit_awarded), which the salon owes (compensation_amount).
//   - A no-show keeps the fee. money_moves is true when any amount of the quote is above zero.
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

final class Store {

    static final float FEE = 5f;
    static final int LATE_MINUTES = 120, PAGE = 10, SLOT_STEP = 30, MOBILE_BUFFER = 30;
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> MESSAGES = new CopyOnWriteArrayList<>();
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Pattern WORKER_ONLY = Pattern.compile(" (my-(services|staff|schedule|products|images"
            + "|location|commercial|booking-requests)|bookings/#/(respond|close)|(update|select)_categories)");

    static class Place { int id, countryId, areaId; String ar, en; boolean required; List<Place> certificates = new ArrayList<>(); }
    static class Service { int id; String name; float price; int durationMinutes; }
    static class Staff { int id; String name, image; List<List<Integer>> hours; }
    static class Product { int id; String name, description, image; float price; }
    static class Photo { int id; String type, image; }
    static class Note { int id, userId; String type, body; transient LocalDateTime at; }

    static class User {
        int id, cityId, barbersCount;
        float credit;
        String type, username, mobile, email, password, token, code, forgetCode, status, image, experience, job,
                categoryType, serviceMode, lat, lng, deviceToken, commercialNumber, commercialImage,
                establishmentCertificate, licence;
        List<Integer> categories = new ArrayList<>(), favourites = new ArrayList<>();
        List<String> documents = new ArrayList<>();
        List<Service> services = new ArrayList<>();
        List<Staff> staff = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Photo> photos = new ArrayList<>();
        List<List<Integer>> hours = new ArrayList<>();
    }

    static class Booking {
        int id, clientId, workerId, minutes, startInMinutes, createdMinutesAgo;
        Integer staffId, rate;
        float total, fee, creditApplied, compensation;
        String status, forName, paymentType, reason, comment;
        List<Integer> serviceIds;
        List<Service> lines;
        transient LocalDateTime start, created;
    }

    static class Db { List<Place> countries, areas, cities, categories; JsonObject settings; List<User> users; List<Booking> bookings; }

    private final File dir;
    private final String base;
    private final Db db;
    private final List<Note> notes = new ArrayList<>();
    private final Random random = new Random();
    private int seq = 1000;
    private String lang = "ar";

    Store(File dir, String base) {
        this.dir = dir;
        this.base = base;
        db = GSON.fromJson(Seed.JSON, Db.class);
        for (User u : db.users) {
            u.password = hash(u.password);
            while (u.hours.size() < 7) u.hours.add(new ArrayList<>());
            draw(u.image);
            u.staff.forEach(s -> draw(s.image));
            u.products.forEach(p -> draw(p.image));
            u.photos.forEach(p -> draw(p.image));
        }
        for (Booking b : db.bookings) {
            User w = user(b.workerId);
            b.lines = chosen(w, b.serviceIds.stream().map(String::valueOf).collect(Collectors.toList()));
            b.minutes = b.lines.stream().mapToInt(s -> s.durationMinutes).sum();
            b.total = (float) b.lines.stream().mapToDouble(s -> s.price).sum();
            b.fee = FEE;
            b.start = now().plusMinutes(b.startInMinutes);
            b.start = b.start.withMinute(b.start.getMinute() / SLOT_STEP * SLOT_STEP);
            b.created = now().minusMinutes(b.createdMinutesAgo);
            event(b, true, "new");
            if (!"new".equals(b.status)) event(b, false, b.status);
        }
    }

    // ---- routing -------------------------------------------------------------------------------

    synchronized Map<String, Object> handle(StubServer.Req r) {
        lang = r.lang;
        String key = r.method + " " + r.path.replaceAll("/\\d+", "/#");
        Matcher digits = Pattern.compile("/(\\d+)").matcher(r.path);
        int id = digits.find() ? Integer.parseInt(digits.group(1)) : 0;
        User me = r.token == null || r.token.isEmpty() ? null : find(db.users, u -> r.token.equals(u.token));
        Map<String, Object> open = switch (key) {
            case "POST login" -> login(r);
            case "POST register" -> register(r);
            case "POST activate_user" -> activate(r);
            case "POST forget_password" -> forget(r);
            case "POST check_forget_code" -> checkCode(r);
            case "POST change_password" -> changePassword(r);
            case "GET settings" -> ok(settings());
            case "POST contact_us" -> contact(r);
            case "GET countries" -> ok(places(db.countries, p -> true));
            case "GET areas" -> ok(places(db.areas, p -> true));
            case "GET all-cities" -> ok(places(db.cities, p -> true));
            case "GET cities/#" -> ok(places(db.cities, p -> p.areaId == id));
            case "GET categories" -> ok(places(db.categories, p -> true));
            case "POST certificationsInputs" -> certifications(r);
            case "GET bookable-workers" -> ok(m("workers", cards(workers(), r.s("service_mode"), num(r.s("city_id")),
                    r.s("sort"), r.s("lat"), r.s("lng"))));
            case "GET workers/#/profile" -> workerPage(id, me);
            case "GET workers/#/services" -> workerServices(id);
            case "GET workers/#/availability" -> availability(r, id);
            default -> null;
        };
        if (open != null) return open;
        if (me == null) return fail(401, t("Please sign in again", "يرجى تسجيل الدخول مجددا"));
        if (WORKER_ONLY.matcher(key).find() && !"worker".equals(me.type)) {
            return fail(403, t("For providers only", "متاح لمقدمي الخدمة فقط"));
        }
        return switch (key) {
            case "POST logout" -> { me.token = null; yield okMsg(t("Signed out", "تم تسجيل الخروج"), null); }
            case "POST delete_account" -> deleteAccount(me);
            case "GET profile/#" -> id == me.id ? ok(user(me, true)) : fail(403, t("Not your profile", "ليس ملفك"));
            case "POST update_profile" -> updateProfile(r, me);
            case "POST update_categories", "POST select_categories" -> saveCategories(r, me);
            case "GET notifications" -> notifications(r, me);
            case "GET my-favourites" -> ok(m("workers", cards(workers().filter(w -> me.favourites.contains(w.id)),
                    null, -1, null, me.lat, me.lng)));
            case "POST favourites/#" -> toggleFavourite(me, id);
            case "POST bookings" -> book(r, me);
            case "GET my-bookings" -> ok(m("credit_balance", me.credit, "booking_fee", FEE, "bookings",
                    db.bookings.stream().filter(b -> b.clientId == me.id && !"canceled".equals(b.status))
                            .sorted(Comparator.comparing((Booking b) -> b.start).reversed())
                            .map(this::clientView).collect(Collectors.toList())));
            case "GET my-booking-requests" -> requests(me);
            case "POST bookings/#/respond" -> respond(r, me, id);
            case "POST bookings/#/close" -> close(r, me, id);
            case "POST bookings/#/reschedule" -> reschedule(r, me, id);
            case "GET cancel_order/#" -> cancel(me, id);
            case "POST rate" -> rate(r, me);
            case "GET my-services" -> ok(m("services", me.services));
            case "POST my-services" -> saveService(r, me, new Service());
            case "POST my-services/#" -> saveService(r, me, find(me.services, s -> s.id == id));
            case "DELETE my-services/#" -> removed(me.services.removeIf(s -> s.id == id));
            case "POST my-staff" -> addStaff(r, me);
            case "DELETE my-staff/#" -> removed(me.staff.removeIf(s -> s.id == id));
            case "GET my-schedule" -> schedule(r, me, false);
            case "POST my-schedule" -> schedule(r, me, true);
            case "GET my-products" -> ok(m("products", products(me)));
            case "POST my-products" -> saveProduct(r, me, new Product());
            case "POST my-products/#" -> saveProduct(r, me, find(me.products, p -> p.id == id));
            case "DELETE my-products/#" -> removed(me.products.removeIf(p -> p.id == id));
            case "GET my-images" -> ok(m("shop_photos", photos(me, "shop", false), "work_photos", photos(me, "work", false),
                    "commercial_number", me.commercialNumber, "commercial_image", url(me.commercialImage),
                    "lat", me.lat, "lng", me.lng));
            case "POST my-images" -> addImage(r, me);
            case "DELETE my-images/#" -> removed(me.photos.removeIf(p -> p.id == id));
            case "POST my-location" -> saveLocation(r, me);
            case "POST my-commercial-record" -> commercialRecord(r, me);
            default -> fail(404, t("Not found", "غير موجود"));
        };
    }

    // ---- accounts ------------------------------------------------------------------------------

    private Map<String, Object> login(StubServer.Req r) {
        User u = byMobile(r.s("mobile"));
        if (u == null || !u.password.equals(hash(r.s("password"))) || r.s("type") != null && !r.s("type").equals(u.type)) {
            return fail(422, t("Wrong mobile or password", "رقم الجوال أو كلمة المرور غير صحيحة"));
        }
        if (!"active".equals(u.status)) {
            u.code = code(u.mobile);
            return okMsg(t("Activate your account first", "فعّل حسابك أولا"), user(u, false));
        }
        u.token = UUID.randomUUID().toString();
        u.deviceToken = r.s("device_token");
        locate(u, r.s("lat"), r.s("lng"));
        return okMsg(t("Welcome", "أهلا بك"), user(u, true));
    }

    private Map<String, Object> register(StubServer.Req r) {
        String type = r.s("type"), pass = r.s("password");
        if (blank(r.s("username")) || blank(r.s("mobile")) || blank(pass)) {
            return fail(422, t("Enter name, mobile and password", "أدخل الاسم والجوال وكلمة المرور"));
        }
        if (!"client".equals(type) && !"worker".equals(type)) return fail(422, t("Unknown account type", "نوع حساب غير معروف"));
        if (r.s("password_confirmation") != null && !pass.equals(r.s("password_confirmation"))) {
            return fail(422, t("Passwords do not match", "كلمتا المرور غير متطابقتين"));
        }
        if (byMobile(r.s("mobile")) != null) return fail(422, t("Mobile already registered", "رقم الجوال مسجل مسبقا"));
        Place city = find(db.cities, c -> c.id == num(r.s("city_id")));
        if (city == null) return fail(422, t("Choose a city", "اختر المدينة"));
        User u = new User();
        u.type = type;
        if ("worker".equals(type)) {
            u.serviceMode = r.s("service_mode");
            if (!"salon".equals(u.serviceMode) && !"mobile".equals(u.serviceMode)) {
                return fail(422, t("Choose how you serve clients", "اختر طريقة تقديم الخدمة"));
            }
            u.barbersCount = Math.max(1, num(r.s("barbers_count")));
            u.experience = r.s("experience");
            u.job = r.s("id_number");
            u.categories = categoryIds(r.s("categories") != null ? r.s("categories") : r.s("certifications_ids"));
            u.categoryType = u.categories.size() > 1 ? "multiple" : "single";
            r.files.getOrDefault("images[]", List.of()).forEach(f -> addPhoto(u, "work", f));
            u.documents.addAll(r.files.getOrDefault("certifications[]", List.of()));
            u.licence = r.file("certificate");
            u.establishmentCertificate = r.file("establishment_certificate");
            for (int i = 0; i < 7; i++) u.hours.add(new ArrayList<>());
        }
        u.id = ++seq;
        u.username = r.s("username").trim();
        u.mobile = r.s("mobile");
        u.email = r.s("email");
        u.password = hash(pass);
        u.cityId = city.id;
        u.status = "not_active";
        u.deviceToken = r.s("device_token");
        locate(u, r.s("lat"), r.s("lng"));
        u.code = code(u.mobile);
        db.users.add(u);
        return okMsg(t("Account created, enter the code", "تم إنشاء الحساب، أدخل الرمز"), user(u, false));
    }

    private Map<String, Object> activate(StubServer.Req r) {
        User u = byMobile(r.s("mobile"));
        if (u == null) return fail(404, t("Mobile not registered", "رقم الجوال غير مسجل"));
        if (u.code == null || !u.code.equals(r.s("code"))) return fail(422, t("Wrong code", "الرمز غير صحيح"));
        u.code = null;
        u.status = "active";
        u.token = UUID.randomUUID().toString();
        return okMsg(t("Account activated", "تم تفعيل الحساب"), user(u, true));
    }

    private Map<String, Object> forget(StubServer.Req r) {
        User u = byMobile(r.s("mobile"));
        if (u == null) return fail(404, t("Mobile not registered", "رقم الجوال غير مسجل"));
        u.forgetCode = code(u.mobile);
        Map<String, Object> data = user(u, false);
        data.put("code", u.forgetCode);
        return okMsg(t("Code sent", "تم إرسال الرمز"), data);
    }

    private Map<String, Object> checkCode(StubServer.Req r) {
        User u = byMobile(r.s("mobile"));
        if (u == null) return fail(404, t("Mobile not registered", "رقم الجوال غير مسجل"));
        if (u.forgetCode == null || !u.forgetCode.equals(r.s("code"))) return fail(422, t("Wrong code", "الرمز غير صحيح"));
        return okMsg(t("Code is correct", "الرمز صحيح"), user(u, false));
    }

    /** With a code it must be the forgotten-password code; without one the account must be signed in. */
    private Map<String, Object> changePassword(StubServer.Req r) {
        User u = byMobile(r.s("mobile"));
        if (u == null) return fail(404, t("Mobile not registered", "رقم الجوال غير مسجل"));
        String code = r.s("code");
        if (blank(code) ? u.token == null : !code.equals(u.forgetCode)) return fail(422, t("Wrong code", "الرمز غير صحيح"));
        if (blank(r.s("password"))) return fail(422, t("Enter a password", "أدخل كلمة المرور"));
        u.password = hash(r.s("password"));
        u.forgetCode = null;
        return okMsg(t("Password changed", "تم تغيير كلمة المرور"), user(u, false));
    }

    private Map<String, Object> deleteAccount(User me) {
        db.users.remove(me);
        db.users.forEach(u -> u.favourites.remove((Integer) me.id));
        return okMsg(t("Account deleted", "تم حذف الحساب"), null);
    }

    private Map<String, Object> updateProfile(StubServer.Req r, User me) {
        User other = blank(r.s("mobile")) ? null : byMobile(r.s("mobile"));
        if (other != null && other != me) return fail(422, t("Mobile already registered", "رقم الجوال مسجل مسبقا"));
        if (other == null && !blank(r.s("mobile"))) me.mobile = r.s("mobile");
        if (!blank(r.s("username"))) me.username = r.s("username").trim();
        if (r.s("email") != null) me.email = r.s("email");
        if (r.s("experience") != null) me.experience = r.s("experience");
        Place city = find(db.cities, c -> c.id == num(r.s("city_id")));
        if (city != null) me.cityId = city.id;
        if (r.anyFile() != null) me.image = r.anyFile();
        return okMsg(t("Profile updated", "تم تحديث الملف"), user(me, true));
    }

    private Map<String, Object> saveCategories(StubServer.Req r, User me) {
        List<Integer> ids = categoryIds(r.s("categories"));
        if (ids.isEmpty()) return fail(422, t("Choose a category", "اختر تصنيفا"));
        me.categories = ids;
        if (!blank(r.s("category_type"))) me.categoryType = r.s("category_type");
        return okMsg(t("Categories saved", "تم حفظ التصنيفات"), user(me, true));
    }

    private Map<String, Object> user(User u, boolean withToken) {
        Place city = find(db.cities, c -> c.id == u.cityId);
        Place area = city == null ? null : find(db.areas, a -> a.id == city.areaId);
        Place country = area == null ? null : find(db.countries, c -> c.id == area.countryId);
        return m("id", u.id, "type", u.type, "username", u.username, "mobile", u.mobile, "email", u.email,
                "image", url(u.image), "country_id", country == null ? 0 : country.id, "country_name", name(country),
                "area_id", area == null ? 0 : area.id, "area_name", name(area), "city_id", u.cityId,
                "city_name", name(city), "code", u.code, "token", withToken ? u.token : null, "status", u.status,
                "lat", u.lat, "lng", u.lng, "wallet", money(u.credit), "has_money", u.credit > 0,
                "experience", u.experience, "job", u.job, "category_type", u.categoryType, "categories", u.categories,
                "service_mode", u.serviceMode, "commercial_number", u.commercialNumber,
                "establishment_certificate", url(u.establishmentCertificate));
    }

    // ---- lookups -------------------------------------------------------------------------------

    private Map<String, Object> settings() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : db.settings.entrySet()) {
            out.put(e.getKey(), e.getValue().isJsonObject() ? e.getValue().getAsJsonObject().get(lang).getAsString() : e.getValue());
        }
        return out;
    }

    private Map<String, Object> contact(StubServer.Req r) {
        if (blank(r.s("name")) || blank(r.s("message")) || blank(r.s("mobile")) && blank(r.s("email"))) {
            return fail(422, t("Enter your name, a contact and the message", "أدخل الاسم ووسيلة التواصل والرسالة"));
        }
        MESSAGES.add(m("name", r.s("name"), "email", r.s("email"), "mobile", r.s("mobile"), "message", r.s("message")));
        return okMsg(t("Message sent, thank you", "تم إرسال رسالتك، شكرا لك"), null);
    }

    private List<Map<String, Object>> places(List<Place> list, Predicate<Place> filter) {
        return list.stream().filter(filter).map(p -> m("id", p.id, "name", name(p))).collect(Collectors.toList());
    }

    private Map<String, Object> certifications(StubServer.Req r) {
        List<Integer> ids = categoryIds(r.s("categories"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Place c : db.categories) {
            if (!ids.contains(c.id)) continue;
            for (Place x : c.certificates) {
                out.add(m("id", x.id, "category_id", c.id, "name", name(x), "certification_status", String.valueOf(x.required)));
            }
        }
        return ok(out);
    }

    private List<Integer> categoryIds(String text) {
        List<Integer> ids = new ArrayList<>();
        Matcher mm = Pattern.compile("\\d+").matcher(text == null ? "" : text);
        while (mm.find()) {
            int id = Integer.parseInt(mm.group());
            if (find(db.categories, c -> c.id == id) != null && !ids.contains(id)) ids.add(id);
        }
        return ids;
    }

    // ---- workers as clients see them -----------------------------------------------------------

    private Stream<User> workers() {
        return db.users.stream().filter(u -> "worker".equals(u.type) && "active".equals(u.status));
    }

    private User worker(int id) {
        return workers().filter(u -> u.id == id).findFirst().orElse(null);
    }

    private List<Map<String, Object>> cards(Stream<User> list, String mode, int city, String sort, String lat, String lng) {
        Double la = dbl(lat), ln = dbl(lng);
        List<Map<String, Object>> out = list.filter(w -> mode == null || mode.equals(w.serviceMode))
                .filter(w -> city <= 0 || w.cityId == city)
                .map(w -> m("id", w.id, "name", w.username, "service_mode", w.serviceMode, "city", cityName(w),
                        "services_count", w.services.size(), "rating", rating(w),
                        "min_price", w.services.stream().map(s -> s.price).min(Float::compare).orElse(null),
                        "barbers_count", barbers(w), "distance_km", distance(w, la, ln)))
                .collect(Collectors.toList());
        String key = sort == null ? "" : switch (sort) {
            case "nearest" -> "distance_km";
            case "rating" -> "-rating";
            case "price" -> "min_price";
            case "barbers" -> "-barbers_count";
            default -> "";
        };
        if (!key.isEmpty()) out.sort(by(key.replace("-", ""), key.startsWith("-")));
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Comparator<Map<String, Object>> by(String key, boolean descending) {
        Comparator<Comparable> order = descending ? Comparator.reverseOrder() : Comparator.naturalOrder();
        return Comparator.comparing(x -> (Comparable) x.get(key), Comparator.nullsLast(order));
    }

    private Float distance(User w, Double lat, Double lng) {
        Double wl = dbl(w.lat), wg = dbl(w.lng);
        if (lat == null || lng == null || wl == null || wg == null) return null;
        double dLat = Math.toRadians(wl - lat), dLng = Math.toRadians(wg - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(wl)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 10) / 10f;
    }

    private Float rating(User w) {
        double[] rates = db.bookings.stream().filter(b -> b.workerId == w.id && b.rate != null).mapToDouble(b -> b.rate).toArray();
        return rates.length == 0 ? null : Math.round(java.util.Arrays.stream(rates).average().orElse(0) * 10) / 10f;
    }

    private Integer barbers(User w) {
        return "salon".equals(w.serviceMode) ? Integer.valueOf(Math.max(w.barbersCount, w.staff.size())) : null;
    }

    private Map<String, Object> workerPage(int id, User me) {
        User w = worker(id);
        if (w == null) return fail(404, t("Provider not found", "مقدم الخدمة غير موجود"));
        return ok(m("id", w.id, "name", w.username, "image", url(w.image), "city", cityName(w),
                "service_mode", w.serviceMode, "rating", rating(w), "barbers_count", barbers(w),
                "is_favourite", me != null && me.favourites.contains(w.id), "shop_images", photos(w, "shop", true),
                "work_images", photos(w, "work", true), "staff", staff(w), "services", w.services, "products", products(w)));
    }

    private Map<String, Object> workerServices(int id) {
        User w = worker(id);
        if (w == null) return fail(404, t("Provider not found", "مقدم الخدمة غير موجود"));
        return ok(m("service_mode", w.serviceMode, "services", w.services));
    }

    private Map<String, Object> toggleFavourite(User me, int id) {
        if (worker(id) == null) return fail(404, t("Provider not found", "مقدم الخدمة غير موجود"));
        boolean on = !me.favourites.remove((Integer) id);
        if (on) me.favourites.add(id);
        return okMsg(on ? t("Added to favourites", "أضيف إلى المفضلة") : t("Removed from favourites", "أزيل من المفضلة"),
                m("is_favourite", on));
    }

    private List<Object> photos(User w, String type, boolean urlsOnly) {
        return w.photos.stream().filter(p -> type.equals(p.type))
                .map(p -> urlsOnly ? url(p.image) : m("id", p.id, "type", p.type, "image", url(p.image)))
                .collect(Collectors.toList());
    }

    private List<Map<String, Object>> staff(User w) {
        return w.staff.stream().map(s -> m("id", s.id, "name", s.name, "image", url(s.image))).collect(Collectors.toList());
    }

    private List<Map<String, Object>> products(User w) {
        return w.products.stream().map(p -> m("id", p.id, "name", p.name, "description", p.description,
                "price", p.price, "image", url(p.image))).collect(Collectors.toList());
    }

    // ---- availability --------------------------------------------------------------------------

    /** The chosen services of a worker in the order sent, or null when one is not the worker's. */
    private List<Service> chosen(User w, List<String> ids) {
        List<Service> out = new ArrayList<>();
        for (String id : ids) {
            Service s = find(w.services, x -> String.valueOf(x.id).equals(id));
            if (s == null) return null;
            out.add(GSON.fromJson(GSON.toJson(s), Service.class));
        }
        return out.isEmpty() ? null : out;
    }

    /** Slots of the needed length, every SLOT_STEP minutes inside each run of open hours. */
    private List<Map<String, Object>> slots(User w, Integer staffId, LocalDate day, int need, Booking except) {
        Staff member = staffId == null ? null : find(w.staff, s -> s.id == staffId);
        List<List<Integer>> week = staffId == null ? w.hours : member == null ? List.of() : member.hours;
        TreeSet<Integer> open = new TreeSet<>(week.size() < 7 ? List.of() : week.get(day.getDayOfWeek().getValue() % 7));
        int buffer = buffer(w);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int h : open) {
            if (open.contains(h - 1)) continue;
            int end = h;
            while (open.contains(end)) end++;
            for (int t = h * 60; t + need <= end * 60; t += SLOT_STEP) {
                LocalDateTime s = day.atStartOfDay().plusMinutes(t), e = s.plusMinutes(need);
                boolean free = s.isAfter(now()) && db.bookings.stream().noneMatch(b -> b != except && b.workerId == w.id
                        && Objects.equals(b.staffId, staffId) && live(b)
                        && s.isBefore(b.start.plusMinutes(b.minutes + buffer)) && b.start.isBefore(e.plusMinutes(buffer)));
                out.add(m("starts_at", DT.format(s), "ends_at", DT.format(e), "label", s.toLocalTime().toString(),
                        "available", free));
            }
        }
        return out;
    }

    private boolean free(User w, Integer staffId, LocalDateTime start, int need, Booking except) {
        return slots(w, staffId, start.toLocalDate(), need, except).stream()
                .anyMatch(s -> DT.format(start).equals(s.get("starts_at")) && Boolean.TRUE.equals(s.get("available")));
    }

    private Map<String, Object> availability(StubServer.Req r, int id) {
        User w = worker(id);
        if (w == null) return fail(404, t("Provider not found", "مقدم الخدمة غير موجود"));
        List<Service> services = chosen(w, r.all("service_ids[]"));
        if (services == null) return fail(422, t("Choose the provider's services", "اختر خدمات مقدم الخدمة"));
        Integer staffId = num(r.s("staff_id")) > 0 ? Integer.valueOf(num(r.s("staff_id"))) : null;
        if (staffId != null && find(w.staff, s -> s.id == staffId) == null) return fail(404, t("Staff member not found", "الموظف غير موجود"));
        LocalDate day;
        try {
            day = LocalDate.parse(String.valueOf(r.s("date")));
        } catch (RuntimeException e) {
            return fail(422, t("Choose a day", "اختر اليوم"));
        }
        int need = services.stream().mapToInt(s -> s.durationMinutes).sum();
        List<Map<String, Object>> slots = slots(w, staffId, day, need, null);
        String next = null;
        for (int i = 1; i <= 60 && next == null && slots.stream().noneMatch(s -> Boolean.TRUE.equals(s.get("available"))); i++) {
            LocalDate d = day.plusDays(i);
            if (slots(w, staffId, d, need, null).stream().anyMatch(s -> Boolean.TRUE.equals(s.get("available")))) next = d.toString();
        }
        return ok(m("date", day.toString(), "services", services.stream().map(s -> s.name).collect(Collectors.toList()),
                "duration_minutes", need, "price", (float) services.stream().mapToDouble(s -> s.price).sum(),
                "slots", slots, "next_free_date", next));
    }

    // ---- bookings ------------------------------------------------------------------------------

    private Map<String, Object> book(StubServer.Req r, User me) {
        User w = worker(num(r.s("worker_id")));
        if (w == null) return fail(404, t("Provider not found", "مقدم الخدمة غير موجود"));
        List<Service> services = chosen(w, r.all("service_ids[]"));
        if (services == null) return fail(422, t("Choose the provider's services", "اختر خدمات مقدم الخدمة"));
        Integer staffId = num(r.s("staff_id")) > 0 ? Integer.valueOf(num(r.s("staff_id"))) : null;
        LocalDateTime start = dateTime(r.s("starts_at"));
        int need = services.stream().mapToInt(s -> s.durationMinutes).sum();
        if (start == null || !free(w, staffId, start, need, null)) return fail(422, t("This time is not free", "هذا الوقت غير متاح"));
        Booking b = new Booking();
        b.total = (float) services.stream().mapToDouble(s -> s.price).sum();
        for (int i = 0; r.s("products[" + i + "][id]") != null; i++) {
            String pid = r.s("products[" + i + "][id]");
            Product p = find(w.products, x -> String.valueOf(x.id).equals(pid));
            if (p == null) return fail(422, t("Unknown product", "منتج غير معروف"));
            b.total += p.price * Math.max(1, num(r.s("products[" + i + "][quantity]")));
        }
        b.id = ++seq;
        b.clientId = me.id;
        b.workerId = w.id;
        b.staffId = staffId;
        b.lines = services;
        b.minutes = need;
        b.start = start;
        b.created = now();
        b.forName = r.s("for_name");
        b.paymentType = r.s("payment_type");
        b.fee = FEE;
        b.creditApplied = Math.min(me.credit, FEE);
        me.credit -= b.creditApplied;
        b.status = "new";
        db.bookings.add(b);
        event(b, true, "new");
        return okMsg(t("Booking request sent", "تم إرسال طلب الحجز"), m("order_id", b.id, "status", b.status));
    }

    private static boolean live(Booking b) {
        return "new".equals(b.status) || "confirmed".equals(b.status);
    }

    private boolean canCancel(Booking b) {
        return live(b) && now().isBefore(b.start);
    }

    private boolean late(Booking b) {
        return "confirmed".equals(b.status) && minutes(now(), b.start) < LATE_MINUTES;
    }

    private boolean canMove(Booking b) {
        return canCancel(b) && minutes(now(), b.start) >= LATE_MINUTES;
    }

    private Map<String, Object> quote(Booking b, boolean byWorker) {
        boolean late = late(b), back = byWorker || !late;
        float paid = b.fee - b.creditApplied, award = byWorker && late ? b.fee : 0, kept = back ? 0 : b.fee;
        return m("refund_amount", back ? paid : 0f, "credit_returned", back ? b.creditApplied : 0f, "credit_awarded", award,
                "cancellation_fee", kept, "late", late, "money_moves", (back ? b.fee : 0) + award + kept > 0);
    }

    private Map<String, Object> clientView(Booking b) {
        String state = switch (b.status) {
            case "new" -> "pending";
            case "confirmed" -> now().isBefore(b.start) ? "confirmed" : "active";
            case "finish" -> "done";
            case "in_complete" -> "no_show";
            default -> b.status;
        };
        User w = user(b.workerId);
        LocalDateTime end = b.start.plusMinutes(b.minutes);
        return m("id", b.id, "state", state, "worker_id", b.workerId, "worker_name", w == null ? null : w.username,
                "for_name", b.forName, "service_ids", b.lines.stream().map(s -> s.id).collect(Collectors.toList()),
                "can_reschedule", canMove(b), "service_mode", w == null ? null : w.serviceMode,
                "starts_at", DT.format(b.start), "ends_at", DT.format(end), "duration_minutes", b.minutes,
                "total_price", b.total, "booking_fee", b.fee, "credit_applied", b.creditApplied,
                "cancellation_quote", canCancel(b) ? quote(b, false) : null, "age_minutes", minutes(b.created, now()),
                "minutes_left", "active".equals(state) ? Integer.valueOf(Math.max(0, minutes(now(), end))) : null,
                "services", b.lines);
    }

    private Map<String, Object> requests(User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        db.bookings.stream().filter(b -> b.workerId == me.id).sorted(Comparator.comparing((Booking b) -> b.id).reversed())
                .forEach(b -> {
                    User c = user(b.clientId);
                    boolean started = !now().isBefore(b.start);
                    list.add(m("id", b.id, "status", b.status, "client_name", c == null ? null : c.username,
                            "for_name", b.forName, "starts_at", DT.format(b.start),
                            "ends_at", DT.format(b.start.plusMinutes(b.minutes)), "duration_minutes", b.minutes,
                            "total_price", b.total, "service_mode", me.serviceMode,
                            "can_close", "confirmed".equals(b.status) && started,
                            "cancellation_quote", "confirmed".equals(b.status) && !started ? quote(b, true) : null,
                            "compensation_amount", b.compensation, "age_minutes", minutes(b.created, now()),
                            "services", b.lines));
                });
        return ok(m("pending_count", db.bookings.stream().filter(b -> b.workerId == me.id && "new".equals(b.status)).count(),
                "requests", list));
    }

    private Map<String, Object> respond(StubServer.Req r, User me, int id) {
        Booking b = find(db.bookings, x -> x.id == id && x.workerId == me.id);
        if (b == null) return fail(404, t("Booking not found", "الحجز غير موجود"));
        if (!"new".equals(b.status)) return fail(422, t("Already answered", "تم الرد على هذا الطلب"));
        if ("confirm".equals(r.s("action"))) {
            b.status = "confirmed";
        } else if ("reject".equals(r.s("action"))) {
            b.status = "rejected";
            b.reason = r.s("reason");
            User c = user(b.clientId);
            if (c != null) c.credit += b.creditApplied;
        } else {
            return fail(422, t("Unknown action", "إجراء غير معروف"));
        }
        event(b, false, b.status);
        return okMsg(t("Answer sent", "تم إرسال الرد"), m("order_id", b.id, "status", b.status));
    }

    private Map<String, Object> close(StubServer.Req r, User me, int id) {
        Booking b = find(db.bookings, x -> x.id == id && x.workerId == me.id);
        if (b == null) return fail(404, t("Booking not found", "الحجز غير موجود"));
        String action = r.s("action");
        if (!"confirmed".equals(b.status) || now().isBefore(b.start) || !"done".equals(action) && !"no_show".equals(action)) {
            return fail(422, t("This booking can't be closed now", "لا يمكن إنهاء هذا الحجز الآن"));
        }
        b.status = "done".equals(action) ? "finish" : "in_complete";
        event(b, false, b.status);
        return okMsg(t("Booking closed", "تم إنهاء الحجز"), null);
    }

    private Map<String, Object> reschedule(StubServer.Req r, User me, int id) {
        Booking b = find(db.bookings, x -> x.id == id && x.clientId == me.id);
        if (b == null) return fail(404, t("Booking not found", "الحجز غير موجود"));
        if (!canMove(b)) return fail(422, t("This booking can't be moved now", "لا يمكن تغيير موعد هذا الحجز الآن"));
        LocalDateTime start = dateTime(r.s("starts_at"));
        User w = user(b.workerId);
        if (start == null || w == null || !free(w, b.staffId, start, b.minutes, b)) {
            return fail(422, t("This time is not free", "هذا الوقت غير متاح"));
        }
        b.start = start;
        event(b, true, "rescheduled");
        return okMsg(t("Time changed", "تم تغيير الموعد"), null);
    }

    private Map<String, Object> cancel(User me, int id) {
        Booking b = find(db.bookings, x -> x.id == id && (x.clientId == me.id || x.workerId == me.id));
        if (b == null) return fail(404, t("Booking not found", "الحجز غير موجود"));
        if (!canCancel(b)) return fail(422, t("This booking can't be cancelled now", "لا يمكن إلغاء هذا الحجز الآن"));
        boolean byWorker = b.workerId == me.id;
        Map<String, Object> q = quote(b, byWorker);
        User c = user(b.clientId);
        if (c != null) c.credit += (Float) q.get("credit_returned") + (Float) q.get("credit_awarded");
        b.compensation = (Float) q.get("credit_awarded");
        b.status = "canceled";
        event(b, !byWorker, "canceled");
        return okMsg(t("Booking cancelled", "تم إلغاء الحجز"), q);
    }

    private Map<String, Object> rate(StubServer.Req r, User me) {
        Booking b = find(db.bookings, x -> x.id == num(r.s("order_id")) && x.clientId == me.id);
        if (b == null) return fail(404, t("Booking not found", "الحجز غير موجود"));
        if (!"finish".equals(b.status) || b.rate != null) return fail(422, t("This booking can't be rated", "لا يمكن تقييم هذا الحجز"));
        int rate = num(r.s("rate"));
        if (rate < 1 || rate > 5) return fail(422, t("Rate from 1 to 5", "التقييم من 1 إلى 5"));
        b.rate = rate;
        b.comment = r.s("comment");
        return okMsg(t("Thanks for your rating", "شكرا لتقييمك"), null);
    }

    // ---- notifications -------------------------------------------------------------------------

    private void event(Booking b, boolean toWorker, String what) {
        User to = user(toWorker ? b.workerId : b.clientId), other = user(toWorker ? b.clientId : b.workerId);
        if (to == null) return;
        String text = switch (what) {
            case "new" -> t("New booking request from %s", "طلب حجز جديد من %s");
            case "confirmed" -> t("%s accepted your booking", "قبل %s حجزك");
            case "rejected" -> t("%s declined your booking", "اعتذر %s عن حجزك");
            case "canceled" -> t("%s cancelled the booking", "ألغى %s الحجز");
            case "rescheduled" -> t("%s changed the booking time", "غيّر %s موعد الحجز");
            case "finish" -> t("Your booking with %s is done, rate it", "اكتمل حجزك مع %s، قيّمه");
            case "in_complete" -> t("%s marked you as absent", "سجّل %s عدم حضورك");
            default -> "%s";
        };
        Note n = new Note();
        n.id = ++seq;
        n.userId = to.id;
        n.type = "booking_" + what;
        n.body = String.format(text, other == null ? "" : other.username) + " · " + DT.format(b.start);
        n.at = now();
        notes.add(n);
    }

    private Map<String, Object> notifications(StubServer.Req r, User me) {
        List<Note> mine = notes.stream().filter(n -> n.userId == me.id)
                .sorted(Comparator.comparing((Note n) -> n.id).reversed()).collect(Collectors.toList());
        int page = Math.max(1, num(r.s("page"))), from = Math.min(mine.size(), (page - 1) * PAGE);
        Map<String, Object> out = ok(mine.subList(from, Math.min(mine.size(), from + PAGE)).stream()
                .map(n -> m("id", n.id, "type", n.type, "body", n.body, "date", n.at.toLocalDate().toString(),
                        "time", n.at.toLocalTime().toString()))
                .collect(Collectors.toList()));
        out.put("links", m("next", from + PAGE < mine.size() ? base + "api/notifications?page=" + (page + 1) : null));
        return out;
    }

    // ---- provider's own page -------------------------------------------------------------------

    private Map<String, Object> saveService(StubServer.Req r, User me, Service s) {
        if (s == null) return fail(404, t("Service not found", "الخدمة غير موجودة"));
        Float price = flt(r.s("price"));
        int minutes = num(r.s("duration_minutes"));
        if (blank(r.s("name")) || price == null || price < 0 || minutes <= 0) {
            return fail(422, t("Enter a name, a price and a duration", "أدخل الاسم والسعر والمدة"));
        }
        if (s.id == 0) {
            s.id = ++seq;
            me.services.add(s);
        }
        s.name = r.s("name").trim();
        s.price = price;
        s.durationMinutes = minutes;
        return okMsg(t("Service saved", "تم حفظ الخدمة"), m("id", s.id));
    }

    private Map<String, Object> addStaff(StubServer.Req r, User me) {
        if (blank(r.s("name"))) return fail(422, t("Enter a name", "أدخل الاسم"));
        Staff s = new Staff();
        s.id = ++seq;
        s.name = r.s("name").trim();
        s.hours = me.hours.stream().map(d -> (List<Integer>) new ArrayList<>(d)).collect(Collectors.toList());
        me.staff.add(s);
        return okMsg(t("Staff member added", "تمت إضافة الموظف"), null);
    }

    /** Hours of the worker, or of one staff member; saving takes hours[day][i] = hour, day 0 = Sunday. */
    private Map<String, Object> schedule(StubServer.Req r, User me, boolean save) {
        int sid = num(r.s("staff_id"));
        Staff member = sid > 0 ? find(me.staff, s -> s.id == sid) : null;
        if (sid > 0 && member == null) return fail(404, t("Staff member not found", "الموظف غير موجود"));
        if (save) {
            List<List<Integer>> week = new ArrayList<>();
            for (int d = 0; d < 7; d++) {
                TreeSet<Integer> day = new TreeSet<>();
                for (int i = 0; r.s("hours[" + d + "][" + i + "]") != null; i++) {
                    int h = num(r.s("hours[" + d + "][" + i + "]"));
                    if (h < 0 || h > 23) return fail(422, t("Hours run from 0 to 23", "الساعات من 0 إلى 23"));
                    day.add(h);
                }
                week.add(new ArrayList<>(day));
            }
            if (member == null) me.hours = week;
            else member.hours = week;
        }
        return okMsg(save ? t("Hours saved", "تم حفظ المواعيد") : t("Done", "تم"), m("staff_id", member == null ? null : member.id,
                "staff", staff(me), "service_mode", me.serviceMode, "travel_buffer_minutes", buffer(me),
                "hours", member == null ? me.hours : member.hours));
    }

    private Map<String, Object> saveProduct(StubServer.Req r, User me, Product p) {
        if (p == null) return fail(404, t("Product not found", "المنتج غير موجود"));
        Float price = flt(r.s("price"));
        if (blank(r.s("name")) || price == null || price < 0) return fail(422, t("Enter a name and a price", "أدخل الاسم والسعر"));
        if (p.id == 0) {
            p.id = ++seq;
            me.products.add(p);
        }
        p.name = r.s("name").trim();
        p.price = price;
        p.description = r.s("description");
        if (r.anyFile() != null) p.image = r.anyFile();
        return okMsg(t("Product saved", "تم حفظ المنتج"), null);
    }

    private Map<String, Object> addImage(StubServer.Req r, User me) {
        String type = r.s("type");
        if (!"shop".equals(type) && !"work".equals(type)) return fail(422, t("Unknown photo type", "نوع صورة غير معروف"));
        if (r.anyFile() == null) return fail(422, t("Choose a photo", "اختر صورة"));
        addPhoto(me, type, r.anyFile());
        return okMsg(t("Photo added", "تمت إضافة الصورة"), null);
    }

    private void addPhoto(User u, String type, String file) {
        Photo p = new Photo();
        p.id = ++seq;
        p.type = type;
        p.image = file;
        u.photos.add(p);
    }

    private Map<String, Object> saveLocation(StubServer.Req r, User me) {
        if (dbl(r.s("lat")) == null || dbl(r.s("lng")) == null) return fail(422, t("Pick a location", "حدد الموقع"));
        locate(me, r.s("lat"), r.s("lng"));
        return okMsg(t("Location saved", "تم حفظ الموقع"), null);
    }

    private Map<String, Object> commercialRecord(StubServer.Req r, User me) {
        if (blank(r.s("commercial_number"))) return fail(422, t("Enter the record number", "أدخل رقم السجل"));
        me.commercialNumber = r.s("commercial_number").trim();
        if (r.anyFile() != null) me.commercialImage = r.anyFile();
        return okMsg(t("Record saved", "تم حفظ السجل"), null);
    }

    // ---- helpers -------------------------------------------------------------------------------

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    private Map<String, Object> ok(Object data) {
        return okMsg(t("Done", "تم"), data);
    }

    private static Map<String, Object> okMsg(String msg, Object data) {
        return m("value", true, "code", 200, "msg", msg, "data", data);
    }

    private static Map<String, Object> fail(int code, String msg) {
        return m("value", false, "code", code, "msg", msg, "data", null);
    }

    private Map<String, Object> removed(boolean done) {
        return done ? okMsg(t("Deleted", "تم الحذف"), null) : fail(404, t("Not found", "غير موجود"));
    }

    private String t(String en, String ar) {
        return "en".equals(lang) ? en : ar;
    }

    private String name(Place p) {
        return p == null ? null : "en".equals(lang) ? p.en : p.ar;
    }

    private String cityName(User u) {
        return name(find(db.cities, c -> c.id == u.cityId));
    }

    private User user(int id) {
        return find(db.users, u -> u.id == id);
    }

    private User byMobile(String mobile) {
        String key = mobileKey(mobile);
        return key.isEmpty() ? null : find(db.users, u -> key.equals(mobileKey(u.mobile)));
    }

    /** Digits without the 966 country code and leading zeros, so 9660500000001 matches 0500000001. */
    static String mobileKey(String mobile) {
        return String.valueOf(mobile).replaceAll("\\D", "").replaceFirst("^966", "").replaceFirst("^0+", "");
    }

    private String code(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        CODES.put(mobileKey(mobile), code);
        return code;
    }

    private static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8));
            return new BigInteger(1, d).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void locate(User u, String lat, String lng) {
        if (dbl(lat) != null && dbl(lng) != null) {
            u.lat = lat;
            u.lng = lng;
        }
    }

    private static int buffer(User w) {
        return "mobile".equals(w.serviceMode) ? MOBILE_BUFFER : 0;
    }

    private String url(String file) {
        return blank(file) ? null : base + "files/" + file;
    }

    /** Draws a plain 64x64 picture for a seed image name, so Picasso has something to load. */
    private void draw(String file) {
        if (blank(file)) return;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, file.hashCode() | 0x404040);
        try {
            ImageIO.write(img, "png", new File(dir, file));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String money(float amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(java.util.Locale.US, "%.2f", amount);
    }

    private static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
    }

    private static int minutes(LocalDateTime from, LocalDateTime to) {
        return (int) Duration.between(from, to).toMinutes();
    }

    private static LocalDateTime dateTime(String text) {
        try {
            return LocalDateTime.parse(String.valueOf(text).trim(), DT);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).findFirst().orElse(null);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(String.valueOf(s).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Float flt(String s) {
        try {
            return Float.parseFloat(String.valueOf(s).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double dbl(String s) {
        try {
            return Double.parseDouble(String.valueOf(s).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
