// Stand-in for the lending platform's business logic, part of the stand-in backend server (see the class comment).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the lending platform's business logic (part of the stand-in backend, see StubServer):
 * users, sessions, verification codes, products, loan items, money and records, all in memory.
 * Codes as the app reads them: 0001 success, 0000 refused with a message, 1002 no valid session,
 * 7002 wrong mobile or password, 7003 account locked, 9999 a session ended by a newer login elsewhere.
 */
public class Backend {

    /** The version that S0043 offers; a run may raise it to show the update dialog. */
    public static volatile String offeredVersion = System.getProperty("stub.version", "1.0.0");
    /** Whether S0043 offers that version as a forced update (VersionState "1"); a run may set it. */
    public static volatile boolean forcedUpdate = Boolean.getBoolean("stub.forcedUpdate");

    static final String[] LOGIN_ONLY = {"S0004", "S0009", "S0011", "S0013", "S0015", "S0016", "S0017", "S0019",
            "S0020", "S0024", "S0026", "S0027", "S0029", "S0032", "S0033", "S0034", "S0041", "S0045", "S0046",
            "S0048", "S0051", "S0052", "S0055", "S0070", "S0084"};

    String host = "http://127.0.0.1";
    private final Random random = new Random();
    private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    final Map<String, User> users = new LinkedHashMap<String, User>();       // by mobile
    final Map<String, User> sessions = new HashMap<String, User>();          // by UserToken
    final java.util.Set<String> superseded = new java.util.HashSet<String>(); // tokens ended by a newer login
    final Map<String, String> smsCodes = new HashMap<String, String>();      // by mobile
    final Map<String, String> emailCodes = new HashMap<String, String>();    // by e-mail
    final Map<String, Object[]> pendingRegister = new HashMap<String, Object[]>(); // mobile -> {InvitationCode, RefferType}
    String captcha;
    final List<Product> products = new ArrayList<Product>();
    final List<Loan> loans = new ArrayList<Loan>();
    final Map<String, Order> orders = new HashMap<String, Order>();
    final Map<String, byte[]> images = new HashMap<String, byte[]>();
    final List<String[]> feedback = new ArrayList<String[]>();
    final List<Map<String, Object>> loanApplications = new ArrayList<Map<String, Object>>();

    static class User {
        String mobile, password, tradePassword, payPassword, userName, realName, cerId, email, headImg;
        String invitationCode, referrer, refferType, deviceToken, regDate;
        boolean realNameVerified, crm, fuyou;
        int failedLogins;
        String tradeV;
        Map<String, Object> crmInfo = new HashMap<String, Object>();
        Map<String, Object> card;
        BigDecimal balance = BigDecimal.ZERO;
        final List<Investment> investments = new ArrayList<Investment>();
        final List<JSONObject> ledger = new ArrayList<JSONObject>();
        final List<JSONObject> income = new ArrayList<JSONObject>();
    }

    static class Product {
        String id, name, subName, rate, rate2 = "", duration, unit = "2";
        BigDecimal amount, remaind, minimum = new BigDecimal(100);
        String status = "4";
        final List<JSONObject> records = new ArrayList<JSONObject>();
    }

    static class Loan {
        String id, title, type, rate, deadline, way = "等额本息";
        BigDecimal amount, remaind, minimum = new BigDecimal(100);
        final List<JSONObject> bids = new ArrayList<JSONObject>();
    }

    static class Investment {
        Product product;
        BigDecimal amount, interest;
        String date;
    }

    static class Order {
        String id, user;
        boolean recharge;
        BigDecimal amount;
        String state = "pending";

        String title() {
            return recharge ? "充值" : "提现";
        }
    }

    public Backend() {
        addProduct("1001", "稳盈宝", "1", "8.00", "8.50", "3", 1000000);
        addProduct("1002", "月月盈", "2", "9.50", "10.00", "6", 500000);
        addProduct("1003", "年年丰", "1", "11.00", "11.50", "12", 2000000);
        // More than one page (10) of products and of each kind of loan item, so that lists page.
        for (int i = 4; i <= 12; i++) addProduct(String.valueOf(1000 + i), "季季享", String.valueOf(i), "8.50", "9.00", "3", 300000);
        for (int i = 1; i <= 24; i++) {
            Loan l = new Loan();
            l.id = String.valueOf(2000 + i);
            l.type = i % 2 == 0 ? "1" : "2";
            l.title = ("2".equals(l.type) ? "车辆抵押借款" : "个人信用借款") + i + "号";
            l.rate = String.valueOf(9 + i % 4) + ".00";
            l.deadline = String.valueOf(3 * (1 + i % 4));
            l.amount = new BigDecimal(50000 + 10000 * i);
            l.remaind = l.amount;
            loans.add(l);
        }
    }

    public synchronized void addProduct(String id, String name, String sub, String rate, String rate2, String months, int amount) {
        Product p = new Product();
        p.id = id;
        p.name = name;
        p.subName = sub;
        p.rate = rate;
        p.rate2 = rate2;
        p.duration = months;
        p.amount = new BigDecimal(amount);
        p.remaind = p.amount;
        products.add(p);
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized String lastEmailCode(String email) {
        return emailCodes.get(email);
    }

    public synchronized int orderCount() {
        return orders.size();
    }

    /** The push device token bound (S0049) to this user, or null. */
    public synchronized String deviceToken(String mobile) {
        User u = users.get(mobile);
        return u == null ? null : u.deviceToken;
    }

    public synchronized String lastCaptcha() {
        return captcha;
    }

    /** The feedback entries (S0047) received, oldest first: {Advice, Contact}. */
    public synchronized List<String[]> feedbackReceived() {
        return new ArrayList<String[]>(feedback);
    }

    /** The loan applications (S0014) received, oldest first. */
    public synchronized List<Map<String, Object>> loanApplications() {
        return new ArrayList<Map<String, Object>>(loanApplications);
    }

    // ---- framing ----

    static JSONObject reply(String code, String message, JSONObject body) {
        JSONObject r = new JSONObject(true);
        r.put("Code", code);
        r.put("Message", message);
        r.put("Body", body == null ? new JSONObject() : body);
        return r;
    }

    static JSONObject ok(JSONObject body) {
        return reply("0001", "成功", body);
    }

    static JSONObject refuse(String message) {
        return reply("0000", message, null);
    }

    static JSONObject body(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? null : String.valueOf(kv[i + 1]));
        return o;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private String now() {
        return time.format(new Date());
    }

    private String code(int digits) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digits; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    private static BigDecimal amount(JSONObject p, String key) {
        try {
            return new BigDecimal(p.getString(key).trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static int intParam(JSONObject p, String key, int def) {
        try {
            return Integer.parseInt(p.getString(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** One page of a list, in the app's paging shape: List, PageCount, ItemCount. */
    static JSONObject page(List<JSONObject> all, JSONObject p) {
        int size = Math.max(1, intParam(p, "PageSize", 10));
        int index = Math.max(1, intParam(p, "PageIndex", 1));
        JSONArray list = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) list.add(all.get(i));
        JSONObject b = new JSONObject(true);
        b.put("List", list);
        b.put("PageCount", String.valueOf((all.size() + size - 1) / size));
        b.put("ItemCount", String.valueOf(all.size()));
        return b;
    }

    // ---- dispatch ----

    public synchronized JSONObject handle(String id, String token, JSONObject p) {
        User u = token == null ? null : sessions.get(token);
        if (u == null && !blank(p.getString("UserToken"))) u = sessions.get(p.getString("UserToken"));
        for (String s : LOGIN_ONLY) {
            if (s.equals(id) && u == null && superseded.contains(token)) return reply("9999", "您的账号已在其他设备登录，请重新登录", null);
            if (s.equals(id) && u == null) return reply("1002", "登录超时，请重新登录", null);
        }
        if (id == null) return refuse("缺少服务号");
        switch (id) {
            case "S0001": return sendSms(p);
            case "S0002": return register(p);
            case "S0003": return resetLoginPassword(p);
            case "S0004": return changeLoginPassword(u, p);
            case "S0005": return login(p);
            case "S0006": return imageCode();
            case "S0007": return regions();
            case "S0008": return loanList(p);
            case "S0009": return openAccount(u, p);
            case "S0010": return banners();
            case "S0011": return newOrder(u, p, true);
            case "S0012": return productList(p);
            case "S0013": return newOrder(u, p, false);
            case "S0014": return applyLoan(u, p);
            case "S0015": return changeCard(u, p);
            case "S0016": return cardQuery(u);
            case "S0017": return myInvestments(u, p);
            case "S0019": return bid(u, p);
            case "S0020": return ok(page(u.ledger, p));
            case "S0024": return accountInfo(u);
            case "S0026": return invitedFriends(u, p);
            case "S0027": return bindEmail(u, p);
            case "S0029": return setTradePassword(u, p);
            case "S0031": return calculator(p);
            case "S0032": return realName(u, p);
            case "S0033": return completeInfo(u, p);
            case "S0034": return ok(page(u.income, p));
            case "S0035": return ok(body("Content", host + "/mobile/loan/" + p.getString("Id")));
            case "S0036": return productDetail(p);
            case "S0037": return joinRecords(p);
            case "S0038": return loanDetail(p);
            case "S0039": return loanBids(p);
            case "S0040": return repayPlan(p);
            case "S0041": return ok(body("Balance", money(u.balance)));
            case "S0043": return ok(body("Version", offeredVersion, "VersionState", forcedUpdate ? "1" : "0", "URL",
                    host + "/update/webloan.apk", "Hint", "发现新版本 " + offeredVersion + (forcedUpdate ? "，请更新后使用" : "，建议更新")));
            case "S0045": return emailCode(p);
            case "S0046": return buy(u, p);
            case "S0047": return feedback(p);
            case "S0048": return logout(token == null ? p.getString("UserToken") : token);
            case "S0049": return pushToken(u, p);
            case "S0051": return changeUserName(u, p);
            case "S0052": u.tradeV = UUID.randomUUID().toString().replace("-", ""); return ok(body("TradeV", u.tradeV));
            case "S0055": return friendsInvestments(u, p);
            case "S0070": return ok(body("url", host + "/img/" + p.getString("contractType") + ".pdf"));
            case "S0083": return ok(body("ImageUrl", host + "/img/share.png", "GoToUrl", host + "/mobile/invite?refferee="
                    + p.getString("refferee"), "Content", "注册即可领取出借红包", "Title", "邀请您一起出借"));
            case "S0084": return ok(body("ImageUrl", host + "/img/invite.png", "GoToUrl", host + "/mobile/invite?InvitationCode="
                    + (u == null ? "" : u.invitationCode)));
            default: return refuse("未知服务 " + id);
        }
    }

    // ---- codes ----

    private JSONObject sendSms(JSONObject p) {
        String mobile = p.getString("Mobile");
        if (blank(mobile) || !mobile.matches("\\d{11}")) return refuse("请输入正确的手机号");
        boolean register = "1".equals(p.getString("Action"));
        if (p.containsKey("IdentifyCode") && (captcha == null || !captcha.equalsIgnoreCase(p.getString("IdentifyCode")))) {
            return refuse("图形验证码错误");
        }
        if (register) {
            if (users.containsKey(mobile)) return refuse("该手机号已注册");
            pendingRegister.put(mobile, new Object[]{p.getString("InvitationCode"), p.getString("RefferType")});
        } else if (!users.containsKey(mobile) && !"4".equals(p.getString("Action"))) {
            return refuse("该手机号未注册");
        }
        String code = code(6);
        smsCodes.put(mobile, code);
        StubServer.log("SMS to " + mobile + " (action " + p.getString("Action") + "): " + code);
        return ok(null);
    }

    private boolean smsOk(String mobile, String code) {
        return mobile != null && code != null && code.equals(smsCodes.get(mobile));
    }

    private JSONObject imageCode() {
        captcha = code(4);
        StubServer.log("image code: " + captcha);
        try {
            return ok(body("BaseImg", java.util.Base64.getEncoder().encodeToString(StubServer.png(drawDigits(captcha)))));
        } catch (java.io.IOException e) {
            return refuse("图形验证码生成失败");
        }
    }

    /** Draws the digits in a 3x5 block font, so that the image shows its code. */
    static BufferedImage drawDigits(String digits) {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
        int cell = 4;
        BufferedImage img = new BufferedImage(digits.length() * 4 * cell + cell, 7 * cell, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, 0xFFFFFF);
        for (int d = 0; d < digits.length(); d++) {
            String g = font[digits.charAt(d) - '0'];
            for (int i = 0; i < 15; i++) {
                if (g.charAt(i) != '1') continue;
                for (int yy = 0; yy < cell; yy++) for (int xx = 0; xx < cell; xx++) {
                    img.setRGB(cell + d * 4 * cell + (i % 3) * cell + xx, cell + (i / 3) * cell + yy, 0x333399);
                }
            }
        }
        return img;
    }

    private JSONObject emailCode(JSONObject p) {
        String email = p.getString("EMail");
        if (blank(email) || !email.contains("@")) return refuse("请输入正确的邮箱");
        String code = code(6);
        emailCodes.put(email, code);
        StubServer.log("e-mail code to " + email + ": " + code);
        return ok(null);
    }

    // ---- users and sessions ----

    JSONObject loginBody(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        for (Map.Entry<String, User> e : sessions.entrySet()) if (e.getValue() == u) superseded.add(e.getKey());
        sessions.values().removeIf(x -> x == u);
        sessions.put(token, u);
        JSONObject b = body("UserToken", token, "KeyCode", UUID.randomUUID().toString().replace("-", "").substring(0, 16),
                "Mobile", u.mobile, "UserName", u.userName, "RealName", u.realName, "InvitationCode", u.invitationCode,
                "InvitationCodeUrl", host + "/mobile/invite?InvitationCode=" + u.invitationCode, "HeadImg", u.headImg,
                "HasRealnameVerify", u.realNameVerified ? "1" : "0", "HasCRM", u.crm ? "1" : "0", "HasFuyou", u.fuyou ? "1" : "0",
                "HasTradePassword", u.tradePassword != null ? "1" : "0", "Status", "1", "Old", u.investments.isEmpty() ? "0" : "1");
        if (u.email != null) b.put("EMail", u.email);
        if (u.card != null) {
            b.put("BankCard", u.card.get("BankCard"));
            b.put("BankCode", u.card.get("Bank"));
        }
        return ok(b);
    }

    private JSONObject register(JSONObject p) {
        String mobile = p.getString("Mobile");
        String password = p.getString("Password");
        if (blank(mobile) || !mobile.matches("\\d{11}")) return refuse("请输入正确的手机号");
        if (users.containsKey(mobile)) return refuse("该手机号已注册");
        if (!smsOk(mobile, p.getString("SMSVerifyCode"))) return refuse("短信验证码错误");
        if (blank(password) || password.length() < 6 || password.length() > 16) return refuse("密码为6-16位");
        boolean business = "1".equals(p.getString("RegisterType"));
        String cerId = p.getString("CerId");
        if (business) {
            if (blank(p.getString("RealName"))) return refuse("请输入真实姓名");
            if (cerId == null || !cerId.matches("\\d{17}[\\dXx]")) return refuse("身份证号格式不正确");
            for (User o : users.values()) if (cerId.equalsIgnoreCase(o.cerId)) return refuse("该身份证号已被认证");
            if (blank(p.getString("EmployeeNumber")) || blank(p.getString("Business"))) return refuse("请输入工号及营业部");
        }
        User u = new User();
        u.mobile = mobile;
        u.password = password;
        u.userName = "u" + mobile.substring(7);
        u.invitationCode = "I" + mobile.substring(5);
        u.regDate = now();
        if (business) {
            u.realName = p.getString("RealName");
            u.cerId = cerId;
            u.realNameVerified = true;
            for (String k : new String[]{"EmployeeNumber", "Business", "ProvinceCode", "CityCode", "AreaCode"}) u.crmInfo.put(k, p.get(k));
        }
        Object[] pending = pendingRegister.remove(mobile);
        String referrer = !blank(p.getString("InvitationCode")) ? p.getString("InvitationCode")
                : pending == null ? null : (String) pending[0];
        for (User r : users.values()) if (r.invitationCode.equals(referrer)) u.referrer = r.mobile;
        u.refferType = p.getString("RefferType") != null ? p.getString("RefferType") : pending == null ? "0" : (String) pending[1];
        users.put(mobile, u);
        smsCodes.remove(mobile);
        return loginBody(u);
    }

    private JSONObject login(JSONObject p) {
        User u = users.get(p.getString("Mobile"));
        if (u == null) return reply("7002", "手机号或密码错误", null);
        if (u.failedLogins >= 5) return reply("7003", "密码错误次数过多，账户已锁定，请找回密码", null);
        if (!u.password.equals(p.getString("Password"))) {
            u.failedLogins++;
            return reply("7002", "手机号或密码错误", null);
        }
        u.failedLogins = 0;
        return loginBody(u);
    }

    private JSONObject logout(String token) {
        sessions.remove(token);
        return reply("0000", "退出成功", null);
    }

    private JSONObject resetLoginPassword(JSONObject p) {
        User u = users.get(p.getString("Mobile"));
        if (u == null) return refuse("该手机号未注册");
        if (!smsOk(u.mobile, p.getString("SMSVerifyCode"))) return refuse("短信验证码错误");
        String pw = p.getString("Password");
        if (blank(pw) || pw.length() < 6 || pw.length() > 16) return refuse("密码为6-16位");
        u.password = pw;
        u.failedLogins = 0;
        smsCodes.remove(u.mobile);
        sessions.values().removeIf(x -> x == u);
        return ok(null);
    }

    private JSONObject changeLoginPassword(User u, JSONObject p) {
        if (!u.password.equals(p.getString("Password"))) return refuse("原密码错误");
        String pw = p.getString("NewPassword");
        if (blank(pw) || pw.length() < 6 || pw.length() > 16) return refuse("密码为6-16位");
        u.password = pw;
        return ok(null);
    }

    private JSONObject setTradePassword(User u, JSONObject p) {
        if (!smsOk(u.mobile, p.getString("SMSVerifyCode"))) return refuse("短信验证码错误");
        String pw = p.getString("TradePassword");
        if (blank(pw) || !pw.matches("\\d{6}")) return refuse("交易密码为6位数字");
        u.tradePassword = pw;
        smsCodes.remove(u.mobile);
        return ok(null);
    }

    private JSONObject realName(User u, JSONObject p) {
        String name = p.getString("RealName");
        String id = p.getString("CerId");
        if (blank(name)) return refuse("请输入真实姓名");
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return refuse("身份证号格式不正确");
        for (User o : users.values()) if (o != u && id.equalsIgnoreCase(o.cerId)) return refuse("该身份证号已被认证");
        u.realName = name;
        u.cerId = id;
        u.realNameVerified = true;
        return ok(null);
    }

    private JSONObject completeInfo(User u, JSONObject p) {
        if (blank(p.getString("ContractUser")) || p.getString("ContractPhone") == null
                || !p.getString("ContractPhone").matches("\\d{11}")) return refuse("请填写紧急联系人及其手机号");
        u.crmInfo.putAll(p);
        if (!blank(p.getString("Email"))) u.email = p.getString("Email");
        u.crm = true;
        return ok(null);
    }

    private JSONObject openAccount(User u, JSONObject p) {
        if (!u.realNameVerified) return refuse("请先实名认证");
        if (blank(p.getString("BankCard")) || blank(p.getString("Bank"))) return refuse("请填写银行卡信息");
        String pay = p.getString("PayPassword");
        if (blank(pay) || pay.length() < 8 || pay.length() > 20) return refuse("支付密码为8-20位");
        u.card = new HashMap<String, Object>(p);
        u.card.put("RecordTime", now());
        u.payPassword = pay;
        u.fuyou = true;
        return ok(null);
    }

    private JSONObject changeCard(User u, JSONObject p) {
        if (u.card == null) return refuse("请先开通存管账户");
        if (u.tradePassword == null || !u.tradePassword.equals(p.getString("TradePassword"))) return refuse("交易密码错误");
        if (blank(p.getString("BankCard")) || blank(p.getString("Bank"))) return refuse("请填写银行卡信息");
        u.card = new HashMap<String, Object>(p);
        u.card.remove("TradePassword");
        u.card.put("RecordTime", now());
        return ok(null);
    }

    private JSONObject cardQuery(User u) {
        if (u.card == null) return refuse("尚未绑定银行卡");
        Map<String, Object> c = u.card;
        return ok(body("province", c.get("Province"), "city", c.get("City"), "area", c.get("District"), "bankCode", c.get("Bank"),
                "accountBankName", c.get("SubBank"), "cardNo", c.get("BankCard"), "userRealName", u.realName,
                "recordTime", c.get("RecordTime")));
    }

    private JSONObject bindEmail(User u, JSONObject p) {
        String email = p.getString("EMail");
        if (blank(email) || !email.contains("@")) return refuse("请输入正确的邮箱");
        if (p.getString("VerifyCode") == null || !p.getString("VerifyCode").equals(emailCodes.get(email))) return refuse("邮箱验证码错误");
        if (!smsOk(u.mobile, p.getString("SMSVerifyCode"))) return refuse("短信验证码错误");
        if (u.tradePassword != null && !u.tradePassword.equals(p.getString("TradePassword"))) return refuse("交易密码错误");
        u.email = email;
        emailCodes.remove(email);
        smsCodes.remove(u.mobile);
        return ok(null);
    }

    private JSONObject changeUserName(User u, JSONObject p) {
        String name = p.getString("UserName");
        if (blank(name) || name.length() < 4 || name.length() > 16) return refuse("用户名为4-16位");
        for (User o : users.values()) if (o != u && name.equals(o.userName)) return refuse("该用户名已被使用");
        u.userName = name;
        return ok(null);
    }

    private JSONObject pushToken(User u, JSONObject p) {
        User owner = u != null ? u : users.get(p.getString("Mobile"));
        if (owner != null) owner.deviceToken = p.getString("DeviceToken");
        return ok(null);
    }

    JSONObject uploadAvatar(String token, byte[] file) {
        synchronized (this) {
            User u = token == null ? null : sessions.get(token);
            if (u == null) return reply("1002", "登录超时，请重新登录", null);
            if (file == null || file.length == 0) return refuse("未收到图片");
            String name = "avatar-" + u.mobile + "-" + System.currentTimeMillis() + ".jpg";
            images.put(name, file);
            u.headImg = host + "/img/" + name;
            return ok(body("HeadImg", u.headImg));
        }
    }

    private JSONObject accountInfo(User u) {
        BigDecimal waiting = BigDecimal.ZERO, income = BigDecimal.ZERO;
        for (Investment i : u.investments) {
            waiting = waiting.add(i.amount).add(i.interest);
            income = income.add(i.interest);
        }
        BigDecimal total = u.balance.add(waiting);
        return ok(body("AccountAmount", money(total), "AvailableAmount", money(u.balance), "IncomeAmount", money(income),
                "WaitingAmount", money(waiting), "LastIncome", "0.00", "IncomeInfo", u.investments.size() + "笔出借收益中",
                "HeadImg", u.headImg, "UserName", u.userName));
    }

    private JSONObject invitedFriends(User u, JSONObject p) {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (User f : users.values()) {
            if (u.mobile.equals(f.referrer)) all.add(body("Mobile", f.mobile, "RealName", f.realName, "RegDate", f.regDate));
        }
        return ok(page(all, p));
    }

    private JSONObject friendsInvestments(User u, JSONObject p) {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (User f : users.values()) {
            if (!u.mobile.equals(f.referrer)) continue;
            for (Investment i : f.investments) {
                all.add(body("Mobile", f.mobile, "RealName", f.realName, "InvestAmount", money(i.amount), "Status", "已出借",
                        "Price", money(i.amount.multiply(new BigDecimal("0.005")))));
            }
        }
        return ok(page(all, p));
    }

    // ---- products and loan items ----

    Product product(String id) {
        for (Product p : products) if (p.id.equals(id)) return p;
        return null;
    }

    Loan loan(String id) {
        for (Loan l : loans) if (l.id.equals(id)) return l;
        return null;
    }

    /** Expected income of 10 000 yuan over the product's term at the given annual rate. */
    static String incomePer10000(String rate, String months) {
        if (blank(rate)) return "0.00";
        return money(new BigDecimal(10000).multiply(new BigDecimal(rate)).multiply(new BigDecimal(months))
                .divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP));
    }

    JSONObject productJson(Product p) {
        BigDecimal sold = p.amount.subtract(p.remaind);
        String progress = sold.multiply(new BigDecimal(100)).divide(p.amount, 2, RoundingMode.DOWN).toPlainString();
        return body("Id", p.id, "aliasName", p.name, "Name", p.name, "SubName", p.subName, "Type", "0", "rate", p.rate,
                "InterestRate", p.rate, "BonusRate", "0.00", "Duration", p.duration, "unit", p.unit,
                "MinimumAmount", p.minimum.toPlainString(), "Amount", p.amount.toPlainString(), "Progress", progress,
                "Description", "到期还本付息", "ReturnType", "到期还本付息", "IncomeInfo", "满标次日计息", "IsHolder", "0", "remaindAmount", money(p.remaind),
                "status", p.status, "url", host + "/mobile/product/" + p.id, "Income", incomePer10000(p.rate, p.duration),
                "FirstIncome", incomePer10000(p.rate, p.duration),
                "Income2", incomePer10000(p.rate2, p.duration), "RateEndAmount", blank(p.rate2) ? "" : "49900",
                "Rate2StartAmount", blank(p.rate2) ? "" : "50000", "InterestRate2", p.rate2);
    }

    private JSONObject productList(JSONObject p) {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (Product x : products) all.add(productJson(x));
        return ok(page(all, p));
    }

    private JSONObject productDetail(JSONObject p) {
        Product x = product(p.getString("Id"));
        return x == null ? refuse("产品不存在") : ok(productJson(x));
    }

    private JSONObject joinRecords(JSONObject p) {
        Product x = product(p.getString("Id"));
        return x == null ? refuse("产品不存在") : ok(page(x.records, p));
    }

    JSONObject loanJson(Loan l) {
        BigDecimal sold = l.amount.subtract(l.remaind);
        return body("borrow_id", l.id, "borrowtitle", l.title, "type", l.type, "anualrate", l.rate, "deadline", l.deadline,
                "mintendersum", l.minimum.toPlainString(), "borrowamount",
                l.amount.divide(new BigDecimal(10000), 2, RoundingMode.HALF_UP).toPlainString(),
                "pecent", sold.multiply(new BigDecimal(100)).divide(l.amount, 2, RoundingMode.DOWN).toPlainString(),
                "borrowway", l.way, "wansy", incomePer10000(l.rate, l.deadline), "remaindAmount", money(l.remaind),
                "borrowstatus", l.remaind.signum() == 0 ? "5" : "2");
    }

    private JSONObject loanList(JSONObject p) {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (Loan l : loans) if (l.type.equals(p.getString("Type"))) all.add(loanJson(l));
        return ok(page(all, p));
    }

    private JSONObject loanDetail(JSONObject p) {
        Loan l = loan(p.getString("Id"));
        if (l == null) return refuse("借款不存在");
        return ok(body("ReturnType", l.way, "UseFor", "资金周转", "Type", "2".equals(l.type) ? "抵押借款" : "信用借款",
                "ComeFrom", "线下推荐", "IdState", "已认证", "ContractState", "已签署", "PledgeState", "2".equals(l.type) ? "已抵押" : "无",
                "SalaryState", "已认证"));
    }

    private JSONObject loanBids(JSONObject p) {
        Loan l = loan(p.getString("Id"));
        return l == null ? refuse("借款不存在") : ok(page(l.bids, p));
    }

    private JSONObject repayPlan(JSONObject p) {
        Loan l = loan(p.getString("Id"));
        if (l == null) return refuse("借款不存在");
        int months = Integer.parseInt(l.deadline);
        BigDecimal principal = l.amount.divide(new BigDecimal(months), 2, RoundingMode.HALF_UP);
        BigDecimal interest = l.amount.multiply(new BigDecimal(l.rate)).divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP);
        List<JSONObject> all = new ArrayList<JSONObject>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        for (int i = 1; i <= months; i++) {
            c.add(java.util.Calendar.MONTH, 1);
            all.add(body("payoffFlag", "0", "scapi", money(principal), "sdate", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()),
                    "sinte", money(interest), "sterm", i + "/" + months, "sumAcc", money(principal.add(interest))));
        }
        return ok(page(all, p));
    }

    private JSONObject myInvestments(User u, JSONObject p) {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (Investment i : u.investments) {
            JSONObject o = productJson(i.product);
            o.putAll(body("id", i.product.id, "name", i.product.name, "repayStyle", "到期还本付息",
                    "InterestRate", i.product.rate, "investTime", i.date, "investDate", i.date.substring(0, 10),
                    "investAmount", money(i.amount), "rate", i.product.rate, "recievedInterest", "0.00", "hasInterest", "0.00",
                    "rinte", money(i.interest), "rtcapi", money(i.amount), "sDate", i.date.substring(0, 10), "payoffFlag", "0",
                    "flag", "0", "reportPDF", host + "/img/report-" + i.product.id + ".pdf", "interestAccrualDate", i.date,
                    "paystatus", "2", "offlineflag", "1", "QzUrl", host + "/img/contract-" + i.product.id + ".pdf"));
            all.add(o);
        }
        return ok(page(all, p));
    }

    // ---- money ----

    private void ledger(User u, String type, String sign, BigDecimal amount, String status) {
        u.ledger.add(0, body("acDate", now(), "bizType", type, "bizTypeName", type, "amount", sign + money(amount),
                "bizTypeNewName", type, "bizTypeNewValue", status));
    }

    /** Checks an investment's amount against the rules every buy shares; null when it passes. */
    private String amountRule(BigDecimal a, BigDecimal minimum, BigDecimal remaind, User u) {
        if (a == null || a.signum() <= 0) return "请输入出借金额";
        if (a.remainder(new BigDecimal(100)).signum() != 0) return "出借金额须为100的整数倍";
        if (a.compareTo(minimum) < 0) return "出借金额不能低于起投金额";
        if (a.compareTo(remaind) > 0) return "出借金额不能超过剩余可投金额";
        if (a.compareTo(u.balance) > 0) return "可用余额不足，请先充值";
        return null;
    }

    private JSONObject buy(User u, JSONObject p) {
        Product x = product(p.getString("Id"));
        if (x == null) return refuse("产品不存在");
        if (!"4".equals(x.status)) return refuse("手慢了，此标已满");
        String tradeV = p.getString("TradeV");
        boolean byPassword = u.tradePassword != null && u.tradePassword.equals(p.getString("TradePassword"));
        boolean byTradeV = tradeV != null && tradeV.equals(u.tradeV);
        if (!byPassword && !byTradeV) return refuse(tradeV != null ? "交易凭证已失效，请重新进入" : "交易密码错误");
        BigDecimal a = amount(p, "Amount");
        String rule = amountRule(a, x.minimum, x.remaind, u);
        if (rule != null) return refuse(rule);
        if (byTradeV) u.tradeV = null;
        u.balance = u.balance.subtract(a);
        x.remaind = x.remaind.subtract(a);
        if (x.remaind.signum() == 0) x.status = "5";
        Investment i = new Investment();
        i.product = x;
        i.amount = a;
        i.date = now();
        String rate = !blank(x.rate2) && a.compareTo(new BigDecimal(50000)) >= 0 ? x.rate2 : x.rate;
        i.interest = a.multiply(new BigDecimal(rate)).multiply(new BigDecimal(x.duration)).divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP);
        u.investments.add(0, i);
        x.records.add(0, body("Date", i.date, "Invester", u.mobile.substring(0, 3) + "****" + u.mobile.substring(7),
                "Amount", money(a), "MyInterestRate", rate));
        ledger(u, "出借" + x.name, "-", a, "成功");
        u.income.add(0, body("DateTime", i.date, "Date", i.date, "Type", "预期收益（" + x.name + "）", "Amount", money(i.interest)));
        return ok(null);
    }

    private JSONObject bid(User u, JSONObject p) {
        Loan l = loan(p.getString("Id"));
        if (l == null) return refuse("借款不存在");
        if (l.remaind.signum() == 0) return refuse("手慢了，此标已满");
        if (u.tradePassword == null || !u.tradePassword.equals(p.getString("TradePassword"))) return refuse("交易密码错误");
        BigDecimal a = amount(p, "Amount");
        String rule = amountRule(a, l.minimum, l.remaind, u);
        if (rule != null) return refuse(rule);
        u.balance = u.balance.subtract(a);
        l.remaind = l.remaind.subtract(a);
        BigDecimal interest = a.multiply(new BigDecimal(l.rate)).multiply(new BigDecimal(l.deadline))
                .divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP);
        l.bids.add(0, body("investTime", now(), "recievedInterest", "0.00", "investAmount", money(a),
                "userName", u.mobile.substring(0, 3) + "****" + u.mobile.substring(7)));
        ledger(u, "出借" + l.title, "-", a, "成功");
        u.income.add(0, body("DateTime", now(), "Date", now(), "Type", "预期收益（" + l.title + "）", "Amount", money(interest)));
        return ok(null);
    }

    private JSONObject newOrder(User u, JSONObject p, boolean recharge) {
        if (!u.fuyou) return refuse("请先开通存管账户");
        BigDecimal a = amount(p, "CashAmount");
        if (a == null || a.compareTo(new BigDecimal(100)) < 0) return refuse((recharge ? "充值" : "提现") + "金额不能低于100元");
        if (recharge && a.compareTo(new BigDecimal(500000)) > 0) return refuse("单笔充值不能超过500000元");
        if (!recharge && a.compareTo(u.balance) > 0) return refuse("提现金额不能超过可用余额");
        if (!recharge && (u.tradePassword == null || !u.tradePassword.equals(p.getString("TradePassword")))) return refuse("交易密码错误");
        Order o = new Order();
        o.id = (recharge ? "R" : "W") + (orders.size() + 1);
        o.user = u.mobile;
        o.recharge = recharge;
        o.amount = a;
        orders.put(o.id, o);
        String form = "<form id=\"pay\" method=\"get\" action=\"" + host + "/gateway/" + o.id + "\"><p>" + o.title() + " "
                + money(a) + " 元</p><input type=\"submit\" value=\"前往存管银行\"/></form>"
                + "<script>document.getElementById('pay').submit();</script>";
        return ok(body("name", form));
    }

    synchronized String completeOrder(Order o, boolean confirm) {
        if (!"pending".equals(o.state)) return "0001&订单已处理";
        User u = users.get(o.user);
        if (!confirm) {
            o.state = "cancelled";
            return "0002&用户取消" + o.title();
        }
        if (!o.recharge && o.amount.compareTo(u.balance) > 0) {
            o.state = "failed";
            return "0003&可用余额不足";
        }
        o.state = "done";
        u.balance = o.recharge ? u.balance.add(o.amount) : u.balance.subtract(o.amount);
        ledger(u, o.title(), o.recharge ? "+" : "-", o.amount, "成功");
        return "0000&" + o.title() + "成功";
    }

    private JSONObject calculator(JSONObject p) {
        BigDecimal money = amount(p, "Money"), rate = amount(p, "Rate");
        BigDecimal reward = blank(p.getString("Rewards")) ? BigDecimal.ZERO : amount(p, "Rewards");
        int months = intParam(p, "Duration", 0);
        if (money == null || rate == null || reward == null || months <= 0) return refuse("请填写完整的计算信息");
        BigDecimal interest;
        if ("1".equals(p.getString("RepaymentType"))) {
            double r = rate.doubleValue() / 1200;
            double monthly = money.doubleValue() * r * Math.pow(1 + r, months) / (Math.pow(1 + r, months) - 1);
            interest = new BigDecimal(monthly * months).subtract(money);
        } else {
            interest = money.multiply(rate).multiply(new BigDecimal(months)).divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP);
        }
        BigDecimal rewardMoney = money.multiply(reward).multiply(new BigDecimal(months)).divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP);
        return ok(body("TotalMoney", money(money), "Interest", money(interest), "Reward", money(rewardMoney),
                "RepayTotalMoney", money(money.add(interest).add(rewardMoney))));
    }

    private JSONObject feedback(JSONObject p) {
        if (blank(p.getString("Advice"))) return refuse("请输入反馈内容");
        feedback.add(new String[]{p.getString("Advice"), p.getString("Contact")});
        return ok(null);
    }

    private JSONObject applyLoan(User u, JSONObject p) {
        if (p.containsKey("IdentifyCode") && (captcha == null || !captcha.equals(p.getString("IdentifyCode")))) return refuse("图形验证码错误");
        if (p.containsKey("SMSVerifyCode") && !smsOk(p.getString("Mobile"), p.getString("SMSVerifyCode"))) return refuse("短信验证码错误");
        loanApplications.add(new HashMap<String, Object>(p));
        smsCodes.remove(p.getString("Mobile"));
        return ok(null);
    }

    private JSONObject banners() {
        JSONArray list = new JSONArray();
        for (int i = 0; i < 3; i++) {
            Product x = products.get(i);
            JSONObject b = body("BannerType", "1", "ImageUrl", host + "/img/banner" + (i + 1) + ".png", "GoToUrl",
                    host + "/mobile/banner/" + (i + 1), "ProductId", x.id, "Title", x.name);
            list.add(b);
        }
        BigDecimal invested = BigDecimal.ZERO, income = BigDecimal.ZERO;
        int investors = 0;
        for (User u : users.values()) {
            if (!u.investments.isEmpty()) investors++;
            for (Investment i : u.investments) {
                invested = invested.add(i.amount);
                income = income.add(i.interest);
            }
        }
        JSONObject b = new JSONObject(true);
        b.put("List", list);
        b.put("Summary", body("AllInvested", money(invested), "AllIncome", money(income), "AllRegister",
                String.valueOf(users.size()), "AllUser", String.valueOf(investors)));
        return ok(b);
    }

    private JSONObject regions() {
        JSONArray list = new JSONArray();
        String[][] data = {{"11", "北京市", "1101", "北京市", "110101", "东城区", "110105", "朝阳区"},
                {"31", "上海市", "3101", "上海市", "310101", "黄浦区", "310115", "浦东新区"},
                {"44", "广东省", "4401", "广州市", "440103", "荔湾区", "440106", "天河区"}};
        for (String[] d : data) {
            JSONArray counties = new JSONArray();
            counties.add(body("xcode", d[4], "xname", d[5]));
            counties.add(body("xcode", d[6], "xname", d[7]));
            JSONObject city = body("ccode", d[2], "cname", d[3]);
            city.put("xianlist", counties);
            JSONArray cities = new JSONArray();
            cities.add(city);
            JSONObject prov = body("pcode", d[0], "pname", d[1]);
            prov.put("citylist", cities);
            list.add(prov);
        }
        JSONObject b = new JSONObject();
        b.put("list", list);
        return ok(b);
    }
}
