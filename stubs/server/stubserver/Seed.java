// Seed data for the stand-in of the app's real API server (not reachable here). Store loads it
// at start; every answer is then computed from it and from what requests change.
// Names are {"ar","en"}; hours are per weekday, index 0 = Sunday .. 6 = Saturday, each value h
// meaning open from h:00 to h+1:00. Seed bookings start start_in_minutes from the server's start, on the half hour.
// Image names are files the server draws at start and serves under /files/.
package stubserver;

final class Seed {
    private Seed() {}

    static final String JSON = """
{
 "countries": [{"id": 1, "ar": "السعودية", "en": "Saudi Arabia"}],
 "areas": [{"id": 1, "country_id": 1, "ar": "منطقة الرياض", "en": "Riyadh Region"},
           {"id": 2, "country_id": 1, "ar": "منطقة مكة", "en": "Makkah Region"}],
 "cities": [{"id": 1, "area_id": 1, "ar": "الرياض", "en": "Riyadh"},
            {"id": 2, "area_id": 1, "ar": "الخرج", "en": "Al Kharj"},
            {"id": 3, "area_id": 2, "ar": "جدة", "en": "Jeddah"},
            {"id": 4, "area_id": 2, "ar": "مكة", "en": "Makkah"}],
 "categories": [
  {"id": 1, "ar": "حلاقة رجالية", "en": "Men's haircut",
   "certificates": [{"id": 1, "ar": "الشهادة الصحية", "en": "Health certificate", "required": true}]},
  {"id": 2, "ar": "العناية باللحية", "en": "Beard care", "certificates": []},
  {"id": 3, "ar": "صبغ الشعر", "en": "Hair colouring",
   "certificates": [{"id": 2, "ar": "رخصة الصبغ", "en": "Colouring licence", "required": true},
                    {"id": 3, "ar": "دورة تدريبية", "en": "Training course", "required": false}]},
  {"id": 4, "ar": "حلاقة الأطفال", "en": "Kids' haircut", "certificates": []}],
 "settings": {
  "about": {"ar": "<h3>عن التطبيق</h3><p>احجز حلاقك أو صالونك في دقائق.</p>",
            "en": "<h3>About</h3><p>Book your barber or salon in minutes.</p>"},
  "policy": {"ar": "<h3>سياسة الخصوصية</h3><p>نستخدم رقم جوالك للحجز فقط.</p>",
             "en": "<h3>Privacy policy</h3><p>We use your mobile number for bookings only.</p>"},
  "alzama": {"ar": "<h3>الشروط والأحكام</h3><p>رسوم الحجز لا تسترد عند الإلغاء المتأخر.</p>",
             "en": "<h3>Terms</h3><p>The booking fee is kept on a late cancellation.</p>"},
  "mobile": "920000000", "email": "support@booking.example", "facebook": "", "snapchat": "",
  "twitter": "", "commission": "10", "advice_tips": {"ar": "<p>احضر قبل موعدك بخمس دقائق.</p>",
  "en": "<p>Arrive five minutes early.</p>"}, "application_price": 0, "job_price": 0},
 "users": [
  {"id": 1, "type": "client", "username": "Sara Client", "mobile": "9660500000001", "password": "123456",
   "email": "sara@mail.example", "city_id": 1, "status": "active", "credit": 5, "favourites": [2],
   "lat": "24.7136", "lng": "46.6753"},
  {"id": 2, "type": "worker", "username": "Royal Cut Salon", "mobile": "9660500000002", "password": "123456",
   "email": "royal@mail.example", "city_id": 1, "status": "active", "service_mode": "salon",
   "barbers_count": 3, "experience": "8", "job": "Barber", "category_type": "multiple", "categories": [1, 2],
   "commercial_number": "1010101010", "lat": "24.7240", "lng": "46.6800", "image": "royal.png",
   "services": [{"id": 1, "name": "Haircut", "price": 40, "duration_minutes": 30},
                {"id": 2, "name": "Beard trim", "price": 25, "duration_minutes": 30},
                {"id": 3, "name": "Hair colouring", "price": 120, "duration_minutes": 90}],
   "hours": [[9,10,11,14,15,16,17,18,19,20], [9,10,11,14,15,16,17,18,19,20], [9,10,11,14,15,16,17,18,19,20],
             [9,10,11,14,15,16,17,18,19,20], [9,10,11,14,15,16,17,18,19,20], [16,17,18,19,20,21], [10,11,12,13,14,15,16,17,18,19]],
   "staff": [{"id": 1, "name": "Ahmed", "image": "staff1.png",
              "hours": [[9,10,11,14,15,16,17,18], [9,10,11,14,15,16,17,18], [9,10,11,14,15,16,17,18],
                        [9,10,11,14,15,16,17,18], [9,10,11,14,15,16,17,18], [], [10,11,12,13,14,15,16,17]]},
             {"id": 2, "name": "Khaled",
              "hours": [[14,15,16,17,18,19,20], [14,15,16,17,18,19,20], [14,15,16,17,18,19,20],
                        [14,15,16,17,18,19,20], [14,15,16,17,18,19,20], [16,17,18,19,20,21], []]}],
   "products": [{"id": 1, "name": "Beard oil", "price": 35, "description": "Argan, 30 ml", "image": "oil.png"},
                {"id": 2, "name": "Hair wax", "price": 25, "description": "", "image": "wax.png"}],
   "photos": [{"id": 1, "type": "shop", "image": "shop1.png"}, {"id": 2, "type": "shop", "image": "shop2.png"},
              {"id": 3, "type": "work", "image": "work1.png"}, {"id": 4, "type": "work", "image": "work2.png"}]},
  {"id": 3, "type": "worker", "username": "Fahad Mobile Barber", "mobile": "9660500000003", "password": "123456",
   "city_id": 1, "status": "active", "service_mode": "mobile", "experience": "4", "job": "Barber",
   "category_type": "single", "categories": [1], "lat": "24.6900", "lng": "46.7200",
   "services": [{"id": 4, "name": "Home haircut", "price": 80, "duration_minutes": 45},
                {"id": 5, "name": "Kids' haircut", "price": 50, "duration_minutes": 30}],
   "hours": [[10,11,12,13,14,15,16], [10,11,12,13,14,15,16], [10,11,12,13,14,15,16], [10,11,12,13,14,15,16],
             [10,11,12,13,14,15,16], [], [12,13,14,15,16,17]],
   "photos": [{"id": 5, "type": "work", "image": "work3.png"}]},
  {"id": 4, "type": "worker", "username": "New Studio", "mobile": "9660500000004", "password": "123456",
   "city_id": 3, "status": "active", "service_mode": "salon", "barbers_count": 1, "category_type": "single",
   "categories": [4]},
  {"id": 5, "type": "client", "username": "Omar Client", "mobile": "9660500000005", "password": "123456",
   "city_id": 3, "status": "active"}],
 "bookings": [
  {"id": 1, "client_id": 1, "worker_id": 2, "staff_id": 1, "service_ids": [1, 2], "status": "confirmed",
   "start_in_minutes": 1500, "created_minutes_ago": 300, "payment_type": "cash"},
  {"id": 2, "client_id": 1, "worker_id": 2, "staff_id": 2, "service_ids": [3], "status": "new",
   "start_in_minutes": 2940, "created_minutes_ago": 20, "payment_type": "card", "for_name": "Yousef"},
  {"id": 3, "client_id": 5, "worker_id": 2, "staff_id": 1, "service_ids": [1, 2], "status": "confirmed",
   "start_in_minutes": -10, "created_minutes_ago": 1440, "payment_type": "cash"},
  {"id": 4, "client_id": 1, "worker_id": 2, "staff_id": 1, "service_ids": [1], "status": "finish",
   "start_in_minutes": -2880, "created_minutes_ago": 4320, "payment_type": "cash"},
  {"id": 5, "client_id": 1, "worker_id": 3, "service_ids": [4], "status": "rejected",
   "start_in_minutes": -1440, "created_minutes_ago": 2000, "payment_type": "cash"},
  {"id": 6, "client_id": 5, "worker_id": 2, "staff_id": 2, "service_ids": [2], "status": "finish", "rate": 5,
   "start_in_minutes": -5000, "created_minutes_ago": 6000, "payment_type": "cash"},
  {"id": 7, "client_id": 5, "worker_id": 3, "service_ids": [5], "status": "finish", "rate": 4,
   "start_in_minutes": -4000, "created_minutes_ago": 5000, "payment_type": "cash"},
  {"id": 8, "client_id": 5, "worker_id": 2, "staff_id": 2, "service_ids": [1], "status": "new",
   "start_in_minutes": 4380, "created_minutes_ago": 45, "payment_type": "cash"},
  {"id": 9, "client_id": 5, "worker_id": 2, "staff_id": 2, "service_ids": [2], "status": "confirmed",
   "start_in_minutes": -40, "created_minutes_ago": 2000, "payment_type": "cash"},
  {"id": 10, "client_id": 5, "worker_id": 2, "staff_id": 1, "service_ids": [2], "status": "new",
   "start_in_minutes": 5820, "created_minutes_ago": 10, "payment_type": "cash"}]
}
""";
}
