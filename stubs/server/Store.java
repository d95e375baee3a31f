// Part of the stand-in for the app's own backend server, which can't be had (see MandiServer).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's state and what each call does to it. Reference data and members come from
 * /server/data.json (a fresh copy per start); trades, buy requests, offers, deals, notifications
 * and ledger rows live in memory. Records are maps keyed by the models' JSON names; keys starting
 * with "_" are the server's own and are never sent.
 *
 * Values the app reads, as this server sets them:
 * - deal ST: 0 pending the seller, 1 quantity changed by the seller (buyer to approve), 2 rejected
 *   by the seller, 4 changed quantity rejected by the buyer, 5 accepted and running. ST 3 (accepted,
 *   waiting for the admin to assign it) is never left standing: there is no admin, so it passes.
 * - DSTATUS (with ST 5): 1 invoice to generate, 4 goods to hand over, 6 buyer to acknowledge the
 *   goods, 7 dispute pending, 9 seller to acknowledge the payment, 10 complete. The admin stages
 *   2 and 3 (invoice approval, payment), 5 (bilty booking) and 8 (dispute cleared) pass at once.
 * - BSTATUS (delivery): 1 buyer collects, when the stock is in the buyer's city; otherwise 3, adda
 *   bilty through the transport company.
 * - Payment PMODE 1 (cheque), recorded with the invoice: cash deals pay by a cheque dated that
 *   day, credit deals by one dated the credit days later.
 * - Offer (quote) STATUS: 0 open, 1 accepted into a deal, 2 rejected.
 * - Notification STATUS 0 unread, 1 read; TYPE 0 deal (BUYING = deal id), TYPE 1 offer (TRADEID =
 *   buy request, BUYING or SELLING = offer id); ATYPE 0 the seller's side, 1 the buyer's.
 * - A wrong login answers HTTP 401, so the caller gets no User body.
 */
final class Store {

    static final String BASE = "~base~/";
    private static final int PAGE = 10;
    private static final long DAY = 24L * 3600 * 1000;
    private static final String[] ST_EN = {"Pending", "Qty Changed(Pending)", "Rejected", "Accepted", "Qty Changed(Rejected)", "Accepted"};
    private static final String[] ST_UR = {"زیر التواء", "تعداد میں تبدیلی (زیر التواء)", "نامنظور", "منظور", "تعداد میں تبدیلی (نامنظور)", "منظور"};
    private static final String[] DATES = {"REQDATE", "REQACCEPTREJECTDATE", "REQQTYCHNACPREJDATE", "BILLREQDATE", "BILLENTERDATE",
            "BILTYREQDATE", "BILTYDONEDATE", "BILTYRECEIVEDATE", "DISPUTECLEARDATE", "SELLERACKDATE", "SCONFIRMDATE"};

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Rec data;
    final List<byte[]> files = new ArrayList<>();
    private final List<Rec> members;
    private final List<Rec> trades = new ArrayList<>(), requests = new ArrayList<>(), quotes = new ArrayList<>(),
            deals = new ArrayList<>(), notes = new ArrayList<>(), ledger = new ArrayList<>(), charges = new ArrayList<>(),
            negos = new ArrayList<>();
    private final Set<String> favs = new HashSet<>();
    private int lastId;

    Store() {
        data = (Rec) conv(gson.fromJson(new InputStreamReader(Store.class.getResourceAsStream("/server/data.json"),
                StandardCharsets.UTF_8), Object.class));
        members = data.recs("members");
        for (Rec t : data.r("seed").recs("trades")) {
            postTrade(new MandiServer.Req(t));
        }
        for (Rec q : data.r("seed").recs("requests")) {
            postRequest(new MandiServer.Req(q));
        }
    }

    // ---------------------------------------------------------------- members and sub-users

    /**
     * Any active login (admin or sub-user) by SBUSERNAME and password gives its User; anything else
     * answers HTTP 401, which the caller sees as an unsuccessful response with no body.
     */
    Object login(MandiServer.Req r) {
        for (Rec m : members) {
            for (Rec l : m.recs("_logins")) {
                if (l.s("SBUSERNAME").equalsIgnoreCase(r.s("username")) && l.s("SBPASSWORD").equals(r.s("password"))
                        && l.i("USTATUS") == 1) {
                    l.list("_devices").add(r.s("deviceid"));
                    return user(m, l);
                }
            }
        }
        throw new Fail(401, "Invalid username or password");
    }

    Object logout(MandiServer.Req r) {
        for (Rec l : member(r.s("username")).recs("_logins")) {
            l.list("_devices").remove(r.s("deviceid"));
        }
        return "true";
    }

    /**
     * The device tokens a login holds (a read for tests: no call of the app returns them).
     */
    List<Object> devices(String member, String sbmember) {
        return new ArrayList<>(login(member(member), sbmember).list("_devices"));
    }

    Object userInfo(MandiServer.Req r) {
        Rec m = member(r.s("member"));
        return user(m, login(m, r.s("sbmember")));
    }

    Object updateUser(MandiServer.Req r) {
        Rec l = login(member(r.s("member")), r.s("sbmember"));
        if (r.has("phone")) {
            l.set("PHONE", r.s("phone"));
        }
        if (r.files.containsKey("img")) {
            l.set("IMG", r.files.get("img"));
        }
        return "true";
    }

    Object changePassword(MandiServer.Req r) {
        Rec l = login(member(r.s("member")), r.s("sbmember"));
        if (!l.s("SBPASSWORD").equals(r.s("opassword")) || !r.has("password") || !r.s("password").equals(r.s("cpassword"))) {
            return "false";
        }
        l.set("SBPASSWORD", r.s("password"));
        return "true";
    }

    Object updateTiming(MandiServer.Req r) {
        member(r.s("member")).set("FRM", r.s("from")).set("TOO", r.s("to")).set("ADAYS", split(r.s("adays")));
        return "true";
    }

    Object updatePermission(MandiServer.Req r) {
        Rec l = login(member(r.s("member")), r.s("sbmember"));
        l.set("PERMISSION", split(r.s("perms")));
        if (r.has("status")) {
            l.set("USTATUS", r.i("status"));
        }
        return "true";
    }

    Object removeUser(MandiServer.Req r) {
        List<Rec> logins = member(r.s("member")).recs("_logins");
        Rec l = login(member(r.s("member")), r.s("sbmember"));
        if (l == logins.get(0) || l.i("USTATUS") == 1) {
            return "false";
        }
        logins.remove(l);
        return "true";
    }

    /**
     * The member's logins other than the one asking (sbmember), as SubUserModel reads them.
     */
    Object subUsers(MandiServer.Req r) {
        Rec m = member(r.s("member"));
        List<Rec> out = new ArrayList<>();
        for (Rec l : m.recs("_logins")) {
            if (l.s("SBUSERNAME").equalsIgnoreCase(r.s("sbmember"))) {
                continue;
            }
            out.add(new Rec().set("ID", l.i("ID")).set("USERNAME", l.s("SBUSERNAME")).set("UUSERNAME", l.s("USBUSERNAME"))
                    .set("PUSER", m.s("USERNAME")).set("PASSWORD", l.s("SBPASSWORD")).set("USERTYPE", l.s("USERTYPE"))
                    .set("PHONE", l.s("PHONE")).set("PERMISSION", l.get("PERMISSION")).set("STATUS", l.i("STATUS"))
                    .set("USTATUS", l.i("USTATUS")).set("IMG", l.s("IMG")).set("SHOPNAME", m.s("SHOPNAME")));
        }
        return out;
    }

    Object setOnline(MandiServer.Req r) {
        login(member(r.s("member")), r.s("sbmember")).set("STATUS", r.i("status"));
        return "true";
    }

    /**
     * The User as models.User reads it: the member's own fields, the signed-in login's fields and
     * the counts the badges show.
     */
    private Rec user(Rec m, Rec l) {
        Rec admin = m.recs("_logins").get(0);
        String name = m.s("USERNAME");
        Rec u = strip(m);
        u.set("PUSER", name).set("PASSWORD", admin.s("SBPASSWORD")).set("AUTHNAME", admin.s("SBUSERNAME"))
                .set("SBUSERNAME", l.s("SBUSERNAME")).set("USBUSERNAME", l.s("USBUSERNAME")).set("SBPASSWORD", l.s("SBPASSWORD"))
                .set("USERTYPE", l.s("USERTYPE")).set("PERMISSION", l.get("PERMISSION")).set("PHONE", l.s("PHONE"))
                .set("IMG", l.s("IMG")).set("USTATUS", l.s("USTATUS"));
        int buyings = 0, sellings = 0, unread = 0, dealUnread = 0, fav = 0;
        for (Rec d : deals) {
            buyings += d.s("BUYER").equals(name) ? 1 : 0;
            sellings += d.s("SELLER").equals(name) ? 1 : 0;
        }
        for (Rec n : notes) {
            if (n.s("MEMBER").equals(name) && n.i("STATUS") == 0) {
                unread++;
                dealUnread += n.i("TYPE") == 0 ? 1 : 0;
            }
        }
        for (Rec t : trades) {
            fav += active(t) && favs.contains(name + "|" + t.i("ID")) ? 1 : 0;
        }
        int myTrades = myTradeList(name).size(), myRequests = myRequestList(name, false).size();
        // TradeHelper shows MYBUYINGTRADES beside its buying entry (the member's buy requests) and
        // MYSELLINGTRADES beside its selling entry (the member's sell offers).
        return u.set("POSTS", myTrades + myRequests).set("MYBUYINGTRADES", myRequests).set("MYSELLINGTRADES", myTrades)
                .set("TRADINGS", buyings + sellings).set("BUYINGS", buyings).set("SELLINGS", sellings)
                .set("BUYINGQUOTESCOUNT", myRequestList(name, true).size()).set("SELLINGQUOTESCOUNT", quotedRequests(name).size())
                .set("FAVCOUNT", fav).set("NOTICOUNT", unread).set("DEALNOTICOUNT", dealUnread).set("QUOTENOTICOUNT", unread - dealUnread)
                .set("USERCOUNT", m.recs("_logins").size() - 1)
                .set("CLCOUNT", ledgerRows(name, "all", "all").size()).set("SLCOUNT", ledgerRows(name, "selling", "all").size())
                .set("BLCOUNT", ledgerRows(name, "buying", "all").size()).set("SCLCOUNT", ledgerRows(name, "sc", "all").size())
                .set("RCCOUNT", chequeList(name, true, false).size()).set("PCCOUNT", chequeList(name, false, false).size())
                .set("TRCCOUNT", chequeList(name, true, true).size()).set("TPCCOUNT", chequeList(name, false, true).size());
    }

    private Rec member(String name) {
        for (Rec m : members) {
            if (m.s("USERNAME").equalsIgnoreCase(name)) {
                return m;
            }
        }
        throw new Fail(404, "No such member: " + name);
    }

    /**
     * The member's login named sbmember, or the admin login when none is named.
     */
    private Rec login(Rec m, String sbmember) {
        for (Rec l : m.recs("_logins")) {
            if (l.s("SBUSERNAME").equalsIgnoreCase(sbmember)) {
                return l;
            }
        }
        if (sbmember.isEmpty()) {
            return m.recs("_logins").get(0);
        }
        throw new Fail(404, "No such user: " + sbmember);
    }

    // ---------------------------------------------------------------- reference data

    Object getData(MandiServer.Req r) {
        String id = r.s("id");
        switch (r.s("type")) {
            case "mcategory": return data.recs("mcategories");
            case "category": case "categorymulti": return under("categories", ids(id));
            case "sbcategory": case "sbcategorymulti": return under("subcategories", ids(id));
            case "type": case "typemulti": return under("types", ids(id));
            case "size": return under("sizes", ids(id));
            case "trademark": return under("trademarks", ids(id));
            case "remarks": return under("remarks", ids(id));
            case "orcountry": return under("countries", ids(id));
            case "sizemulti": {
                List<Integer> types = new ArrayList<>();
                for (Rec t : data.recs("types")) {
                    if (Arrays.asList(id.replace("'", "").split(",")).contains(t.s("TYPE"))) {
                        types.add(t.i("ID"));
                    }
                }
                return under("sizes", types);
            }
            case "orcountrymulti": {
                List<Integer> types = new ArrayList<>();
                for (Rec t : under("types", idsOf(under("subcategories", ids(id))))) {
                    types.add(t.i("ID"));
                }
                return under("countries", types);
            }
            case "counts": {
                List<Integer> type = ids(id);
                return new Rec().set("SIZE", under("sizes", type).size()).set("TRADEMARK", under("trademarks", type).size())
                        .set("REMARKS", under("remarks", type).size());
            }
            case "cyear": return data.get("cyears");
            case "city": return data.recs("cities");
            case "packing": return data.recs("packing");
            case "rateType": return ref("types", r.i("types")).i("_rt");
            case "typeinfo": case "typeinfobuy": return ref("types", r.i("types")).i("_show");
            default: throw new Fail(404, "No such data type: " + r.s("type"));
        }
    }

    Object expenseTypes(MandiServer.Req r) {
        List<Rec> out = new ArrayList<>();
        out.add(new Rec().set("ID", 0).set("EXTYPE", "Select").set("UEXTYPE", "منتخب کریں").set("EXPENSE", 0).set("AMOUNT", 0));
        for (Rec e : data.recs("expenses")) {
            if (e.l("_d").contains(r.i("dtype"))) {
                out.add(strip(e).set("EXPENSE", 0).set("AMOUNT", 0));
            }
        }
        return out;
    }

    private Rec ref(String list, int id) {
        for (Rec x : data.recs(list)) {
            if (x.i(x.containsKey("ORCID") ? "ORCID" : "ID") == id) {
                return x;
            }
        }
        return null;
    }

    /**
     * Entries whose parent (_p, one id or a list) is one of the given ids.
     */
    private List<Rec> under(String list, List<Integer> parents) {
        List<Rec> out = new ArrayList<>();
        for (Rec x : data.recs(list)) {
            Object p = x.get("_p");
            for (Object one : p instanceof List ? (List<?>) p : Collections.singletonList(p)) {
                if (parents.contains(one)) {
                    out.add(x);
                    break;
                }
            }
        }
        return out;
    }

    private static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String s : csv.split(",")) {
            if (s.trim().matches("\\d+")) {
                out.add(Integer.valueOf(s.trim()));
            }
        }
        return out;
    }

    private static List<Integer> idsOf(List<Rec> list) {
        List<Integer> out = new ArrayList<>();
        for (Rec x : list) {
            out.add(x.i("ID"));
        }
        return out;
    }

    // ---------------------------------------------------------------- sell offers (trades)

    Object postTrade(MandiServer.Req r) {
        trades.add(buildTrade(r));
        return "true";
    }

    /**
     * A sell offer as models' Product reads it, from the parts of sell/post/save.
     */
    private Rec buildTrade(MandiServer.Req r) {
        Rec m = member(r.s("user"));
        Rec t = goods(new Rec().set("ID", ++lastId), r.i("mcategory"), r.i("category"), r.i("sbcategory"), r.i("type"),
                r.i("size"), r.i("trademark"), r.i("orcountry"), r.i("remarks"));
        Rec city = ref("cities", r.i("slocation")), pack = ref("packing", r.i("packing"));
        t.set("YEAR", r.s("cyear")).set("SLOCATION", city.s("CITY")).set("USLOCATION", city.s("UCITY")).set("_city", city.i("ID"))
                .set("PACKING", pack.s("PACKING")).set("UPACKING", pack.s("UPACKING")).set("_pack", pack.i("ID"))
                .set("MQTY", r.i("mqty")).set("SQTY", r.d("sqty")).set("UNIT", r.has("unit") ? r.s("unit") : "kg").set("UUNIT", "کلوگرام")
                .set("PTYPE", r.i("ptype")).set("DUEDAYS", r.i("duedays")).set("BTYPE", t.get("_bt")).set("BROKERAGE", t.get("_br"))
                .set("FRMTYPE", 0).set("BuyerName", "").set("MEMBER", m.s("USERNAME")).set("SBMEMBER", r.s("sbuser"))
                .set("_active", true).set("_exp", System.currentTimeMillis() + data.i("tradeDays") * DAY);
        prices(t, r.d("cprice"), r.d("dprice"), r.d("sqty"));
        List<Object> images = new ArrayList<Object>(r.files.values());
        if (images.isEmpty()) {
            images.add(BASE + "img/category" + t.i("CID") + ".png");
        }
        return images(t, images);
    }

    Object editTrade(MandiServer.Req r) {
        Rec t = find(trades, r.i("tradeid"));
        if (!t.s("MEMBER").equals(r.s("member"))) {
            return "This trade is not yours";
        }
        if (r.has("ptype")) {
            t.set("PTYPE", r.i("ptype"));
        }
        if (r.has("duedays")) {
            t.set("DUEDAYS", r.i("duedays"));
        }
        prices(t, r.has("cprice") ? r.d("cprice") : t.d("CASH_PRICE"), r.has("dprice") ? r.d("dprice") : t.d("CREDIT_PRICE"), t.d("SQTY"));
        List<Object> images = t.l("IMAGES");
        for (int i = 0; i < 4; i++) {
            String url = r.files.get("adimg" + i);
            if (url != null && !images.get(0).toString().contains("/files/")) {
                images.clear();
            }
            if (url != null && i < images.size()) {
                images.set(i, url);
            } else if (url != null) {
                images.add(url);
            }
        }
        images(t, images);
        return "true";
    }

    Object changeRate(MandiServer.Req r) {
        Rec t = find(trades, r.i("id"));
        if (!t.s("MEMBER").equals(r.s("seller"))) {
            return "false";
        }
        if (r.has("ptype")) {
            t.set("PTYPE", r.i("ptype"));
        }
        t.set("DUEDAYS", r.i("duedays"));
        prices(t, r.d("cprice"), r.d("dprice"), t.d("SQTY"));
        return "true";
    }

    /**
     * Closes the seller's sell offer, or the member's buy request, with that id.
     */
    Object closeTrade(MandiServer.Req r) {
        for (Rec t : trades) {
            if (t.i("ID") == r.i("id") && t.s("MEMBER").equals(r.s("seller"))) {
                t.set("_active", false);
                return "true";
            }
        }
        for (Rec q : requests) {
            if (q.i("ID") == r.i("id") && q.s("MEMBER").equals(r.s("seller"))) {
                q.set("_active", false);
                return "true";
            }
        }
        return "false";
    }

    /**
     * POST with a FilterModel part: filtered, sorted and paged sell offers. GET: keyword search.
     */
    Object search(MandiServer.Req r) {
        Rec f = r.has("search") ? (Rec) conv(gson.fromJson(r.s("search"), Object.class)) : new Rec();
        if (!r.post) {
            f.set("q", r.s("searchbykeyword"));
        }
        List<Rec> hits = new ArrayList<>();
        for (int i = trades.size() - 1; i >= 0; i--) {
            Rec t = trades.get(i);
            if (active(t) && in(f, "mcategory", t.get("_mc")) && in(f, "category", t.get("_c")) && in(f, "sbcategory", t.get("_sc"))
                    && in(f, "typesegments", t.s("TYPE")) && in(f, "sizesegments", t.s("SIZE")) && in(f, "orcountry", t.s("COUNTRY"))
                    && in(f, "cyear", t.s("YEAR")) && in(f, "slocation", t.s("SLOCATION")) && text(t, f.s("q")) && text(t, f.s("uq"))) {
                hits.add(t);
            }
        }
        final String sort = f.s("sort");
        if (!sort.isEmpty()) {
            Collections.sort(hits, new Comparator<Rec>() {
                @Override
                public int compare(Rec a, Rec b) {
                    int c = sort.contains("CPRICE") ? Double.compare(a.d("CPRICE1"), b.d("CPRICE1"))
                            : a.s(sort.contains("USLOCATION") ? "USLOCATION" : "SLOCATION").compareTo(b.s(sort.contains("USLOCATION") ? "USLOCATION" : "SLOCATION"));
                    return sort.endsWith("DESC") ? -c : c;
                }
            });
        }
        List<Rec> out = new ArrayList<>();
        for (Rec t : r.post ? page(hits, r.i("page")) : hits) {
            out.add(product(t, f.s("user")));
        }
        return out;
    }

    Object suggestions(MandiServer.Req r) {
        Set<String> out = new java.util.LinkedHashSet<>();
        for (Rec t : trades) {
            for (String name : new String[]{t.s("TRADE_NAME"), t.s("UTRADE_NAME")}) {
                if (active(t) && name.toLowerCase().contains(r.s("hint").toLowerCase())) {
                    out.add(name);
                }
            }
        }
        return new ArrayList<>(out);
    }

    Object singleTrade(MandiServer.Req r) {
        return Collections.singletonList(product(find(trades, r.i("tradeid")), ""));
    }

    Object myTrades(MandiServer.Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec t : myTradeList(r.s("member"))) {
            out.add(product(t, r.s("member")));
        }
        return out;
    }

    private List<Rec> myTradeList(String member) {
        List<Rec> out = new ArrayList<>();
        for (int i = trades.size() - 1; i >= 0; i--) {
            if (active(trades.get(i)) && trades.get(i).s("MEMBER").equals(member)) {
                out.add(trades.get(i));
            }
        }
        return out;
    }

    Object favorite(MandiServer.Req r, boolean add) {
        String key = r.s("member") + "|" + r.i("tradeid");
        if (add) {
            favs.add(key);
        } else {
            favs.remove(key);
        }
        return "true";
    }

    Object favorites(MandiServer.Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec t : trades) {
            if (active(t) && favs.contains(r.s("member") + "|" + t.i("ID"))) {
                out.add(product(t, r.s("member")));
            }
        }
        return out;
    }

    /**
     * The names of an item (category, type, size, ...) and its trade name, rate type and
     * brokerage; ids and the rate type (0 unit, 1 40kg, 2 kg) are kept as _ keys.
     */
    private Rec goods(Rec t, int mc, int c, int sc, int ty, int sz, int tm, int oc, int rm) {
        Rec cat = ref("categories", c), sub = ref("subcategories", sc), type = ref("types", ty);
        boolean show = type.i("_show") == 1;
        List<?> rate = (List<?>) data.l("ratetypes").get(type.i("_rt"));
        t.set("_mc", mc).set("_c", c).set("_sc", sc).set("_t", ty).set("_s", sz).set("_tm", tm).set("_oc", oc).set("_r", rm)
                .set("_rt", type.i("_rt")).set("_bt", cat.i("_bt")).set("_br", cat.d("_br")).set("CID", c);
        t.set("TIME", time(System.currentTimeMillis()).substring(11));
        t.set("CATEGORY", cat.s("CATEGORY")).set("TYPE", type.s("TYPE"));
        names(t, ref("sizes", sz), "SIZE", "USIZE", "SIZE", "USZIE");
        names(t, ref("trademarks", tm), "TRADEMARK", "UTRADEMARK", "TRADEMARK", "UTRADEMARK");
        names(t, ref("countries", oc), "ORCOUNTRY", "UORCOUNTRY", "COUNTRY", "UCOUNTRY");
        names(t, ref("remarks", rm), "REMARKS", "UREMARKS", "REMARKS", "UREMARKS");
        return t.set("TRADE_NAME", sub.s("SBCATEGORY") + (show ? " " + type.s("TYPE") : ""))
                .set("UTRADE_NAME", sub.s("USBCATEGORY") + (show ? " " + type.s("UTYPE") : ""))
                .set("RATE_TYPE", rate.get(0)).set("URATE_TYPE", rate.get(1));
    }

    private static void names(Rec t, Rec from, String key, String ukey, String to, String uto) {
        t.set(to, from == null ? "" : from.s(key)).set(uto, from == null ? "" : from.s(ukey));
    }

    /**
     * Cash and credit prices in the rate type's unit, and each again per kg, per 40 kg and per
     * pack of sqty kg (the C and D keys of Product and QuoteModel); the variant in the rate type's
     * own unit is the price itself, which the screens compare to find the unit.
     */
    private static void prices(Rec t, double cash, double credit, double sqty) {
        int rt = t.i("_rt");
        t.set("CASH_PRICE", cash).set("CREDIT_PRICE", credit);
        for (String pre : new String[]{"C", "D"}) {
            double price = pre.equals("C") ? cash : credit;
            double kg = rt == 2 ? price : rt == 1 ? price / 40 : sqty > 0 ? price / sqty : 0;
            t.set(pre + "PRICE1", rt == 2 ? price : r2(kg)).set(pre + "PRICE40", rt == 1 ? price : r2(kg * 40))
                    .set(pre + "PRICEPACK", rt == 0 ? price : r2(kg * sqty));
        }
    }

    private static Rec images(Rec t, List<Object> images) {
        t.set("IMAGES", images);
        for (int i = 1; i <= 4; i++) {
            t.set("IMG" + i, i <= images.size() ? images.get(i - 1) : images.get(0));
        }
        return t;
    }

    /**
     * A sell offer as one viewer sees it: ISFAV for that viewer, the life left in ms (LIFE) and in
     * whole days (EXPIRE).
     */
    private Rec product(Rec t, String viewer) {
        long left = Math.max(0, t.lg("_exp") - System.currentTimeMillis());
        return copy(t).set("ISFAV", String.valueOf(favs.contains(viewer + "|" + t.i("ID"))))
                .set("LIFE", String.valueOf(left)).set("EXPIRE", (int) (left / DAY));
    }

    private static boolean in(Rec f, String key, Object value) {
        List<Object> l = f.l(key);
        if (l == null || l.isEmpty()) {
            return true;
        }
        for (Object o : l) {
            if (String.valueOf(o).equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    private static boolean text(Rec t, String q) {
        if (q.trim().isEmpty()) {
            return true;
        }
        for (String k : new String[]{"TRADE_NAME", "UTRADE_NAME", "CATEGORY", "TYPE", "TRADEMARK",
                "UTRADEMARK", "REMARKS", "UREMARKS", "COUNTRY", "UCOUNTRY", "SLOCATION", "USLOCATION", "YEAR"}) {
            if (t.s(k).toLowerCase().contains(q.trim().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- buy requests and offers

    Object postRequest(MandiServer.Req r) {
        Rec m = member(r.s("user"));
        Rec q = goods(new Rec().set("ID", ++lastId), r.i("mcategory"), r.i("category"), r.i("sbcategory"), r.i("type"),
                r.i("size"), r.i("trademark"), r.i("orcountry"), r.i("remarks"));
        q.set("MCID", q.get("_mc")).set("SBCID", q.get("_sc")).set("TID", q.get("_t")).set("SID", q.get("_s"))
                .set("TMID", q.get("_tm")).set("CTID", q.get("_oc")).set("RTYPE", q.get("_rt"))
                .set("MQTY", r.i("mqty")).set("SQTY", 0).set("UNIT", "KG").set("UUNIT", "کلوگرام").set("PTYPE", r.i("ptype"))
                .set("DUEDAYS", 0).set("MEMBER", m.s("USERNAME")).set("CASH_PRICE", 0).set("CREDIT_PRICE", 0).set("YEAR", "")
                .set("SLOCATION", "").set("USLOCATION", "").set("PACKING", "").set("UPACKING", "")
                .set("IMG1", BASE + "img/category" + q.i("CID") + ".png")
                .set("_active", true).set("_exp", System.currentTimeMillis() + life(r.s("life")));
        requests.add(q);
        return "true";
    }

    Object saveQuote(MandiServer.Req r) {
        Rec req = find(requests, r.i("id"));
        Rec seller = member(r.s("user"));
        int sz = r.i("size") != 0 ? r.i("size") : req.i("SID"), tm = r.i("trademark") != 0 ? r.i("trademark") : req.i("TMID");
        int oc = r.i("orcountry") != 0 ? r.i("orcountry") : req.i("CTID"), rm = r.i("remarks") != 0 ? r.i("remarks") : req.i("_r");
        Rec city = ref("cities", r.i("slocation")), pack = ref("packing", r.i("packing"));
        Rec q = new Rec().set("ID", ++lastId).set("TRADEID", req.i("ID")).set("BUYER", req.s("MEMBER")).set("SELLER", seller.s("USERNAME"))
                .set("TIME", time(System.currentTimeMillis()).substring(11)).set("SID", sz).set("TMID", tm).set("_oc", oc).set("_r", rm)
                .set("SLOCATION", city.s("CITY")).set("USLOCATION", city.s("UCITY")).set("_city", city.i("ID"))
                .set("PACKING", pack.s("PACKING")).set("UPACKING", pack.s("UPACKING")).set("_pack", pack.i("ID"))
                .set("CYEAR", r.s("cyear")).set("PTYPE", r.i("ptype")).set("QTY", r.i("qty")).set("MQTY", r.d("mqty"))
                .set("SQTY", r.d("sqty")).set("DUEDAYS", r.i("duedays")).set("STATUS", 0).set("RTYPE", req.i("RTYPE"))
                .set("_rt", req.i("_rt")).set("_sbuser", r.s("sbuser")).set("_exp", System.currentTimeMillis() + life(r.s("life")));
        names(q, ref("sizes", sz), "SIZE", "USIZE", "SIZE", "USIZE");
        names(q, ref("trademarks", tm), "TRADEMARK", "UTRADEMARK", "TRADEMARK", "UTRADEMARK");
        names(q, ref("countries", oc), "ORCOUNTRY", "UORCOUNTRY", "ORCOUNTRY", "UORCOUNTRY");
        names(q, ref("remarks", rm), "REMARKS", "UREMARKS", "REMARKS", "UREMARKS");
        prices(q, r.d("cprice"), r.d("dprice"), r.d("sqty"));
        q.set("CPRICE", q.remove("CASH_PRICE")).set("DPRICE", q.remove("CREDIT_PRICE"));
        List<Object> images = new ArrayList<Object>(r.files.values());
        q.set("IMAGES", images.isEmpty() ? new ArrayList<Object>(Collections.singletonList(req.get("IMG1"))) : images);
        quotes.add(q);
        note(q.s("BUYER"), 1, 1, q.i("ID"), 0, req.i("ID"), "quote", q.i("ID"));
        return "true";
    }

    Object checkDuplicateQuote(MandiServer.Req r) {
        for (Rec q : openQuotes(r.i("tradeid"))) {
            if (q.s("SELLER").equals(r.s("member"))) {
                return "false";
            }
        }
        return "true";
    }

    Object rejectOffer(MandiServer.Req r) {
        Rec q = find(quotes, r.i("id"));
        if (!q.s("BUYER").equals(r.s("buyer")) || q.i("STATUS") != 0) {
            return "false";
        }
        q.set("STATUS", 2);
        note(q.s("SELLER"), 0, 1, 0, q.i("ID"), q.i("TRADEID"), "quoterejected", q.i("ID"));
        return "true";
    }

    Object closeRequest(MandiServer.Req r) {
        Rec q = find(requests, r.i("id"));
        if (!q.s("MEMBER").equals(r.s("member"))) {
            return "false";
        }
        q.set("_active", false);
        return "true";
    }

    /**
     * The buyer takes an offer: it becomes a deal that needs no seller approval (the seller made
     * the offer), with a Product built from the buy request and the offer (FRMTYPE 1).
     */
    Object acceptOffer(MandiServer.Req r) {
        Rec q = find(quotes, r.i("id"));
        Rec req = find(requests, q.i("TRADEID"));
        if (!q.s("BUYER").equals(r.s("buyer")) || q.i("STATUS") != 0 || q.lg("_exp") < System.currentTimeMillis()) {
            return "This offer is no longer open";
        }
        q.set("STATUS", 1);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("mcategory", req.get("_mc"));
        p.put("category", req.get("_c"));
        p.put("sbcategory", req.get("_sc"));
        p.put("type", req.get("_t"));
        p.put("size", q.get("SID"));
        p.put("trademark", q.get("TMID"));
        p.put("orcountry", q.get("_oc"));
        p.put("remarks", q.get("_r"));
        p.put("cyear", q.get("CYEAR"));
        p.put("slocation", q.get("_city"));
        p.put("packing", q.get("_pack"));
        p.put("mqty", req.get("MQTY"));
        p.put("sqty", q.get("SQTY"));
        p.put("ptype", q.get("PTYPE"));
        p.put("cprice", q.get("CPRICE"));
        p.put("dprice", q.get("DPRICE"));
        p.put("duedays", q.get("DUEDAYS"));
        p.put("user", q.get("SELLER"));
        p.put("sbuser", q.get("_sbuser"));
        Rec prod = images(buildTrade(new MandiServer.Req(p)), q.l("IMAGES")).set("ID", req.i("ID")).set("FRMTYPE", 1)
                .set("BuyerName", req.s("MEMBER")).set("_active", false);
        Rec d = newDeal(product(prod, ""), r.s("buyer"), q.s("SELLER"), q.i("QTY"), "credit".equals(r.s("type")));
        state(d, 5);
        date(d, "REQACCEPTREJECTDATE");
        note(d, true, "offeraccepted");
        return "true";
    }

    Object openRequests() {
        List<Rec> out = new ArrayList<>();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (active(requests.get(i))) {
                out.add(request(requests.get(i), new ArrayList<Rec>()));
            }
        }
        return out;
    }

    Object myRequests(MandiServer.Req r) {
        return requestViews(myRequestList(r.s("member"), false), "");
    }

    Object myBuyingQuotes(MandiServer.Req r) {
        return requestViews(myRequestList(r.s("member"), true), "");
    }

    Object mySellingQuotes(MandiServer.Req r) {
        return requestViews(quotedRequests(r.s("member")), r.s("member"));
    }

    Object singleRequest(MandiServer.Req r) {
        Rec q = find(requests, r.i("id"));
        return request(q, openQuotes(q.i("ID")));
    }

    Object singleOffer(MandiServer.Req r) {
        return request(find(requests, r.i("id")), Collections.singletonList(find(quotes, r.i("bid"))));
    }

    /**
     * The member's open buy requests; with offered, only those that have open offers.
     */
    private List<Rec> myRequestList(String member, boolean offered) {
        List<Rec> out = new ArrayList<>();
        for (int i = requests.size() - 1; i >= 0; i--) {
            Rec q = requests.get(i);
            if (active(q) && q.s("MEMBER").equals(member) && (!offered || !openQuotes(q.i("ID")).isEmpty())) {
                out.add(q);
            }
        }
        return out;
    }

    /**
     * Open buy requests the member has an open offer on.
     */
    private List<Rec> quotedRequests(String member) {
        List<Rec> out = new ArrayList<>();
        for (int i = requests.size() - 1; i >= 0; i--) {
            Rec q = requests.get(i);
            if (active(q) && !offersBy(q.i("ID"), member).isEmpty()) {
                out.add(q);
            }
        }
        return out;
    }

    /**
     * With a seller named, each request carries only that seller's offers; otherwise all open ones.
     */
    private List<Rec> requestViews(List<Rec> list, String seller) {
        List<Rec> out = new ArrayList<>();
        for (Rec q : list) {
            out.add(request(q, seller.isEmpty() ? openQuotes(q.i("ID")) : offersBy(q.i("ID"), seller)));
        }
        return out;
    }

    private List<Rec> offersBy(int request, String seller) {
        List<Rec> out = new ArrayList<>();
        for (Rec q : openQuotes(request)) {
            if (q.s("SELLER").equals(seller)) {
                out.add(q);
            }
        }
        return out;
    }

    private List<Rec> openQuotes(int request) {
        List<Rec> out = new ArrayList<>();
        for (Rec q : quotes) {
            if (q.i("TRADEID") == request && q.i("STATUS") == 0 && q.lg("_exp") > System.currentTimeMillis()) {
                out.add(q);
            }
        }
        return out;
    }

    /**
     * A buy request as ProductSellModel reads it: life left in ms (capped to fit its Integer) and
     * as hours, minutes and seconds, the number of open offers and the offers given.
     */
    private Rec request(Rec q, List<Rec> offers) {
        long left = Math.min(Integer.MAX_VALUE, Math.max(0, q.lg("_exp") - System.currentTimeMillis()));
        List<Rec> shown = new ArrayList<>();
        for (Rec o : offers) {
            shown.add(copy(o).set("LIFE", String.valueOf(Math.max(0, o.lg("_exp") - System.currentTimeMillis()))));
        }
        return copy(q).set("LIFE", (int) left).set("LIFE_H", (int) (left / 3600000)).set("LIFE_M", (int) (left / 60000 % 60))
                .set("LIFE_S", (int) (left / 1000 % 60)).set("OFFERS", openQuotes(q.i("ID")).size()).set("QUOTS", shown);
    }

    private static long life(String text) {
        String[] parts = text.trim().split("\\s+");
        long n = parts[0].matches("\\d+") ? Long.parseLong(parts[0]) : 24;
        return n * (text.contains("min") ? 60000L : 3600000L);
    }

    // ---------------------------------------------------------------- deals

    Object buy(MandiServer.Req r) {
        Rec t = find(trades, r.i("id"));
        if (!active(t)) {
            return "This trade is no longer available";
        }
        if (t.s("MEMBER").equalsIgnoreCase(r.s("user"))) {
            return "You cannot buy your own trade";
        }
        if (r.i("qty") < t.i("MQTY")) {
            return "Minimum order is " + t.i("MQTY") + " " + t.s("PACKING");
        }
        boolean credit = "credit".equals(r.s("type"));
        Rec prod = product(t, r.s("user"));
        if (credit && r.oi("ddays") != null) {
            prod.set("DUEDAYS", r.i("ddays"));
        }
        Rec d = newDeal(prod, member(r.s("user")).s("USERNAME"), t.s("MEMBER"), r.i("qty"), credit);
        note(d, true, "buy");
        return "true";
    }

    /**
     * The seller answers a buy: reject, accept, or accept a changed quantity that the buyer then
     * approves.
     */
    Object acceptRequest(MandiServer.Req r, boolean yes) {
        Rec d = find(deals, r.i("bid"));
        date(d, "REQACCEPTREJECTDATE");
        if (!yes) {
            state(d, 2);
            note(d, false, "rejected");
        } else if (r.i("cqty") > 0 && r.i("cqty") != d.i("QTY")) {
            d.set("OLDQTY", d.i("QTY")).set("QTY", r.i("cqty"));
            amount(d);
            state(d, 1);
            note(d, false, "qtychanged");
        } else {
            state(d, 5);
            note(d, false, "accepted");
        }
        return new Rec();
    }

    Object approveQty(MandiServer.Req r, boolean yes) {
        Rec d = find(deals, r.i("bid"));
        date(d, "REQQTYCHNACPREJDATE");
        state(d, yes ? 5 : 4);
        note(d, true, yes ? "qtyaccepted" : "qtyrejected");
        return new Rec();
    }

    /**
     * The seller's invoice: net weight times the per-kg price plus the expenses (LExpences part).
     * The admin's approval and the buyer's cheque follow at once, with the ledger rows and the
     * service charges by the product's BTYPE (1 percent, 2 per unit, 4 per deal, 3 free).
     */
    Object invoice(MandiServer.Req r) {
        Rec d = find(deals, r.i("id"));
        Rec p = d.r("_product");
        boolean credit = d.i("TYPE") == 1;
        double rate = p.d(credit ? "DPRICE1" : "CPRICE1"), nwt = r2(r.d("gwt") - r.d("ded")), amount = r2(nwt * rate);
        List<Rec> expenses = new ArrayList<>();
        double total = amount;
        if (r.has("exp")) {
            for (Rec e : ((Rec) conv(gson.fromJson(r.s("exp"), Object.class))).recs("exp")) {
                int value = e.i("EXPENSE") != 0 ? e.i("EXPENSE") : e.i("AMOUNT");
                if (value != 0) {
                    expenses.add(new Rec().set("ID", ++lastId).set("REQUESTID", d.i("ID")).set("TRADEID", d.i("TRADEID")).set("ATYPE", 0)
                            .set("EXTYPE", e.i("ID")).set("EXPENSE", e.s("EXTYPE")).set("UEXPENSE", e.s("UEXTYPE")).set("AMOUNT", value));
                    total += value;
                }
            }
        }
        int bt = p.i("BTYPE"), qty = r.i("qty");
        double sc = bt == 1 ? Math.round(amount / 100) * p.d("BROKERAGE") : bt == 2 ? p.d("BROKERAGE") * qty : bt == 4 ? p.d("BROKERAGE") : 0;
        Rec bill = new Rec().set("ID", ++lastId).set("REQUESTID", d.i("ID")).set("TRADEID", d.i("TRADEID")).set("ATYPE", 0)
                .set("QTY", qty).set("GWT", r.d("gwt")).set("DED", r.d("ded")).set("NWT", nwt).set("RATE", rate).set("RTYPE", p.i("_rt"))
                .set("TAMOUNT", amount).set("exp", expenses).set("NET", r2(total)).set("BTYPE", bt).set("BROKERAGE", p.d("BROKERAGE"))
                .set("BROKERY", r2(sc)).set("IMAGES", new ArrayList<Object>(r.files.values()));
        d.set("bill", bill).set("QTY", qty).set("AMOUNT", Math.round(total)).set("DSTATUS", 4);
        date(d, "BILLREQDATE");
        date(d, "BILLENTERDATE");
        d.set("PAYMENTREQDATE", time(System.currentTimeMillis()));
        Rec bank = member(d.s("BUYER")).recs("BANKS").get(0);
        Rec cheque = new Rec().set("ID", ++lastId).set("REQUESTID", d.i("ID")).set("TRADEID", d.i("TRADEID")).set("ATYPE", 1).set("PMODE", 1)
                .set("BID", bank.i("ID")).set("BANK", bank.s("BANK")).set("UBANK", bank.s("UBANK")).set("DESCR", "Bill payment")
                .set("CHQNO", String.valueOf(70000000 + lastId)).set("CHQDATE", time(System.currentTimeMillis() + (credit ? p.i("DUEDAYS") * DAY : 0)))
                .set("AMOUNT", r2(total)).set("BILLID", bill.i("ID"));
        d.set("payment", new Rec().set("ID", ++lastId).set("REQUESTID", d.i("ID")).set("TRADEID", d.i("TRADEID")).set("ATYPE", 1)
                .set("PMODE", 1).set("AMOUNT", r2(total)).set("IMAGES", new ArrayList<Object>())
                .set("chqdetails", new ArrayList<Object>(Collections.singletonList(cheque))));
        post(d.s("SELLER"), d, "SELLING", "SALE", "SALE", total, 0, d.i("ID"), null);
        post(d.s("BUYER"), d, "BUYING", "PURCHASE", "PURCHASE", 0, total, d.i("ID"), null);
        if (sc > 0) {
            post(d.s("SELLER"), d, "SC", "SC", "SERVICE CHARGES", 0, sc, d.i("ID"), null);
        }
        note(d, false, "invoice");
        return "true";
    }

    /**
     * The seller hands the goods over (with the bilty date in ddays and pictures); for the
     * transport-company methods a bilty record is made. The admin's booking passes at once.
     */
    Object handOver(MandiServer.Req r) {
        Rec d = find(deals, r.i("id"));
        List<Object> images = new ArrayList<Object>(r.files.values());
        d.set("BIMAGES", images).set("DSTATUS", 6);
        date(d, "BILTYREQDATE");
        date(d, "BILTYDONEDATE");
        date(d, "SCONFIRMDATE");
        if (r.has("ddays")) {
            d.set("DDAYS", r.s("ddays"));
        }
        if (d.i("BSTATUS") >= 3 && d.i("BSTATUS") <= 5) {
            String[] dmy = r.has("ddays") ? r.s("ddays").split("/") : null;
            String bdate = dmy != null && dmy.length == 3 ? String.format("%s-%02d-%02d", dmy[2], Integer.parseInt(dmy[1]), Integer.parseInt(dmy[0]))
                    : time(System.currentTimeMillis()).substring(0, 10);
            Rec p = d.r("_product");
            int weight = (int) Math.round(d.r("bill") == null ? 0 : d.r("bill").d("NWT"));
            d.set("bilty", new Rec().set("ID", ++lastId).set("REQUESTID", d.i("ID")).set("TRADEID", d.i("TRADEID")).set("ATYPE", 0)
                    .set("BNO", "BL-" + lastId).set("BDATE", bdate).set("BQTY", weight).set("BUNIT", d.i("QTY")).set("BAMOUNT", 0)
                    .set("DRIVER", "").set("UDRIVER", "").set("DRIVERTEL", "").set("TRANSPORT", d.s("TRANSPORTER"))
                    .set("WEIGHT1", weight).set("WEIGHT2", weight).set("WEIGHT3", weight).set("IMAGES", images)
                    .set("FCITY", p.s("SLOCATION")).set("UFCITY", p.s("USLOCATION")).set("TCITY", d.s("DCITY")).set("UTCITY", d.s("UDCITY")));
        }
        note(d, false, "dispatched");
        return "true";
    }

    /**
     * The buyer acknowledges the goods (delivery 1) or disputes them (delivery 0, with the unit,
     * weight and quality pairs); pictures and rating go with either.
     */
    Object goodsReceived(MandiServer.Req r) {
        Rec d = find(deals, r.i("id"));
        d.set("BRATING", r.d("rating")).set("DPIMAGES", new ArrayList<Object>(r.files.values()));
        date(d, "BILTYRECEIVEDATE");
        if (r.i("delivery") == 1) {
            d.set("DISPUTE", 0).set("DSTATUS", 9);
            note(d, true, "received");
        } else {
            d.set("DISPUTE", 1).set("DISPUTEUNIT", r.i("disputeUnit")).set("DUNIT", r.i("dunit"))
                    .set("DISPUTEWEIGHT", r.i("disputeWeight")).set("DWEIGHT", r.i("dweight"))
                    .set("DISPUTEQUALITY", r.i("disputeQuality")).set("DQUALITY", r.s("dquality")).set("DSTATUS", 7);
            note(d, true, "dispute");
        }
        return "true";
    }

    Object clearDispute(MandiServer.Req r) {
        Rec d = find(deals, r.i("id"));
        if (r.has("rating")) {
            d.set("BRATING", r.d("rating"));
        }
        d.set("DSTATUS", 9);
        date(d, "DISPUTECLEARDATE");
        note(d, true, "cleared");
        return "true";
    }

    /**
     * The seller acknowledges the payment: the deal completes, both ledgers record the cheque
     * and the service charges are taken from it.
     */
    Object paymentReceived(MandiServer.Req r) {
        Rec d = find(deals, r.i("id"));
        d.set("SRATING", r.d("rating")).set("SACIMAGES", new ArrayList<Object>(r.files.values())).set("DSTATUS", 10);
        date(d, "SELLERACKDATE");
        double net = d.r("bill").d("NET"), sc = d.r("bill").d("BROKERY");
        post(d.s("SELLER"), d, "SELLING", "PAYMENT", "RECEIVED", 0, net, d.i("ID"), "1");
        post(d.s("BUYER"), d, "BUYING", "PAYMENT", "PAID", net, 0, d.i("ID"), "1");
        if (sc > 0) {
            Rec seller = member(d.s("SELLER"));
            String now = time(System.currentTimeMillis());
            Rec charge = new Rec().set("ID", ++lastId).set("BILLID", d.r("bill").i("ID")).set("PNAME", d.s("TRADE_NAME"))
                    .set("UPNAME", d.s("UTRADE_NAME")).set("BAMOUNT", num(net)).set("SCAMOUNT", num(sc)).set("STATUS", 1)
                    .set("TIME", now.substring(11)).set("SELLER", d.s("SELLER")).set("BUYER", d.s("BUYER"))
                    .set("PAYMENT", new Rec().set("ID", ++lastId).set("REQUESTID", d.i("ID")).set("TRADEID", d.i("TRADEID"))
                            .set("ATYPE", 0).set("PMODE", 0).set("AMOUNT", sc).set("IMAGES", new ArrayList<Object>())
                            .set("chqdetails", new ArrayList<Object>()));
            charges.add(charge);
            post(seller.s("USERNAME"), d, "SC", "SCP", "PAID", sc, 0, charge.i("ID"), "0");
        }
        note(d, false, "completed");
        return "true";
    }

    Object history(MandiServer.Req r, boolean buying) {
        String member = r.s(buying ? "buyer" : "seller");
        Integer st = r.oi("status"), ds = r.oi("dstatus");
        List<Rec> out = new ArrayList<>();
        for (int i = deals.size() - 1; i >= 0; i--) {
            Rec d = deals.get(i);
            boolean past = d.i("ST") == 2 || d.i("ST") == 4 || d.i("DSTATUS") == 10;
            if (d.s(buying ? "BUYER" : "SELLER").equals(member) && (st == null || st == -1 && past || st == -2 && !past
                    || d.i("ST") == st && (ds == null || d.i("DSTATUS") == ds))) {
                out.add(d);
            }
        }
        return page(out, r.i("page"));
    }

    Object single(MandiServer.Req r, boolean buying) {
        Rec d = find(deals, r.i("id"));
        return new Rec().set(buying ? "buying" : "selling", d).set("product", d.get("_product"));
    }

    /**
     * CountsModel: ad all, dap/qcp/dr/da/qcr ST 0 to 4, and gi ... tc ST 5 with DSTATUS 1 to 10.
     */
    Object counts(MandiServer.Req r, boolean buying) {
        int[] st = new int[6], ds = new int[11];
        int all = 0;
        for (Rec d : deals) {
            if (d.s(buying ? "BUYER" : "SELLER").equals(r.s("member"))) {
                all++;
                st[d.i("ST")]++;
                ds[d.i("ST") == 5 ? d.i("DSTATUS") : 0]++;
            }
        }
        return new Rec().set("ad", all).set("dap", st[0]).set("qcp", st[1]).set("dr", st[2]).set("da", st[3]).set("qcr", st[4])
                .set("gi", ds[1]).set("igpaa", ds[2]).set("ipp", ds[3]).set("scp", ds[4]).set("brp", ds[5]).set("pd", ds[6])
                .set("dp", ds[7]).set("dc", ds[8]).set("pps", ds[9]).set("tc", ds[10]);
    }

    /**
     * Recent accepted deals as the scrolling HTML the home header puts in a WebView.
     */
    Object sold(boolean urdu) {
        StringBuilder items = new StringBuilder();
        int n = 0;
        for (int i = deals.size() - 1; i >= 0 && n < 10; i--) {
            Rec d = deals.get(i), p = d.r("_product");
            if (d.i("ST") == 5) {
                items.append(n++ > 0 ? " &nbsp;|&nbsp; " : "").append(urdu ? d.s("UTRADE_NAME") + " " + d.i("QTY") + " " + p.s("UPACKING") + " فروخت ہوئی"
                        : "Sold: " + d.s("TRADE_NAME") + " " + d.i("QTY") + " " + p.s("PACKING") + " @ PKR "
                        + num(p.d(d.i("TYPE") == 1 ? "CREDIT_PRICE" : "CASH_PRICE")) + "/" + p.s("RATE_TYPE"));
            }
        }
        if (n == 0) {
            items.append(urdu ? "ابھی کوئی سودا نہیں ہوا" : "No deals yet");
        }
        return "<html><head><meta charset=\"utf-8\"></head><body style=\"margin:0\"" + (urdu ? " dir=\"rtl\"" : "") + "><marquee"
                + (urdu ? " direction=\"right\"" : "") + ">" + items + "</marquee></body></html>";
    }

    /**
     * A deal in the keys that BuyHistoryModel and SellHistoryModel share; the Product it was made
     * from is kept for the single reads.
     */
    private Rec newDeal(Rec prod, String buyer, String seller, int qty, boolean credit) {
        Rec b = member(buyer), s = member(seller);
        int method = prod.i("_city") == b.i("CID") ? 1 : 3;
        List<Object> names = data.l("delivery"), transporter = data.l("transporter");
        Rec d = new Rec().set("ID", ++lastId).set("TRADEID", prod.i("ID")).set("BUYER", b.s("USERNAME")).set("SELLER", s.s("USERNAME"))
                .set("QTY", qty).set("OLDQTY", qty).set("TYPE", credit ? 1 : 0).set("TPNAME", credit ? "credit" : "cash")
                .set("UTPNAME", credit ? "ادھار" : "نقد").set("TRADE_NAME", prod.s("TRADE_NAME")).set("UTRADE_NAME", prod.s("UTRADE_NAME"))
                .set("SHOPNAME", b.s("SHOPNAME")).set("CPERSON", b.s("CPERSON")).set("DADDRESSENG", b.s("SHOPADDR"))
                .set("DADDRESSURD", b.s("SHOPADDRURDU")).set("DCITY", b.s("CITY")).set("UDCITY", b.s("UCITY"))
                .set("BDADDRESSENG", b.s("SHOPADDR")).set("BDADDRESSURD", b.s("SHOPADDRURDU")).set("BCPERSONENG", b.s("CPERSON"))
                .set("BCPERSONURD", b.s("_cpersonu")).set("BILTYNAME", b.s("SHOPNAME")).set("UBILTYNAME", b.s("SHOPNAMEURDU"))
                .set("SSHOPNAME", s.s("SHOPNAME")).set("USSHOPNAME", s.s("SHOPNAMEURDU")).set("SADDRESSENG", s.s("SHOPADDR"))
                .set("SADDRESSURD", s.s("SHOPADDRURDU")).set("SCPERSON", s.s("CPERSON")).set("USCPERSON", s.s("_cpersonu"))
                .set("BSTATUS", method).set("BSTNAME", ((List<?>) names.get(method)).get(0))
                .set("TRANSPORTER", method == 3 ? transporter.get(0) : "").set("UTRANSPORTER", method == 3 ? transporter.get(1) : "")
                .set("DATETIME", time(System.currentTimeMillis())).set("PAYMENTREQDATE", "").set("REMARKS", "").set("DDAYS", "")
                .set("DISPUTE", 0).set("DISPUTEUNIT", 0).set("DISPUTEWEIGHT", 0).set("DISPUTEQUALITY", 0).set("DUNIT", 0)
                .set("DWEIGHT", 0).set("DQUALITY", "").set("SRATING", 0).set("BRATING", 0).set("DSTATUS", 0)
                .set("DPIMAGES", new ArrayList<Object>()).set("BIMAGES", new ArrayList<Object>()).set("SACIMAGES", new ArrayList<Object>())
                .set("_product", prod);
        for (String k : DATES) {
            d.set(k, "").set("U" + k, "");
        }
        date(d, "REQDATE");
        state(d, 0);
        amount(d);
        deals.add(d);
        return d;
    }

    private static void state(Rec d, int st) {
        d.set("ST", st).set("STATUS", ST_EN[st]).set("USTATUS", ST_UR[st]);
        if (st == 5) {
            d.set("DSTATUS", 1);
        }
    }

    private static void amount(Rec d) {
        d.set("AMOUNT", Math.round(d.i("QTY") * d.r("_product").d(d.i("TYPE") == 1 ? "DPRICEPACK" : "CPRICEPACK")));
    }

    private static void date(Rec d, String key) {
        d.set(key, time(System.currentTimeMillis())).set("U" + key, time(System.currentTimeMillis()));
    }

    // ---------------------------------------------------------------- negotiations

    /**
     * One GET path, four answers by "type": list (a buyer's thread on a trade), update (set a
     * row's field, e.g. REACTION 1 = accepted), users (per-buyer summary for the seller) and
     * products (the member's trades under negotiation).
     */
    Object negotiations(MandiServer.Req r) {
        switch (r.s("type")) {
            case "update":
                Rec row = find(negos, r.i("id"));
                row.set(r.s("key"), r.i("value"));
                return "true";
            case "users": {
                Map<String, Rec> byBuyer = new LinkedHashMap<>();
                for (Rec n : negos) {
                    if (n.i("TRADEID") == r.i("tradeid")) {
                        Rec sum = byBuyer.containsKey(n.s("BUYER")) ? byBuyer.get(n.s("BUYER")) : new Rec().set("COUNT", 0);
                        byBuyer.put(n.s("BUYER"), sum.set("COUNT", sum.i("COUNT") + 1).set("BUYER", n.s("BUYER"))
                                .set("CPRICE", n.i("CPRICE")).set("DPRICE", n.i("DPRICE")));
                    }
                }
                return new ArrayList<>(byBuyer.values());
            }
            case "products": {
                List<Rec> out = new ArrayList<>();
                for (Rec t : trades) {
                    for (Rec n : negos) {
                        if (active(t) && n.i("TRADEID") == t.i("ID") && (n.s("SELLER").equals(r.s("member")) || n.s("BUYER").equals(r.s("member")))) {
                            out.add(product(t, r.s("member")));
                            break;
                        }
                    }
                }
                return out;
            }
            default: {
                List<Rec> out = new ArrayList<>();
                for (Rec n : negos) {
                    if (n.i("TRADEID") == r.i("tradeid") && n.s("BUYER").equals(r.s("member"))) {
                        out.add(n);
                    }
                }
                return out;
            }
        }
    }

    Object setNegotiation(MandiServer.Req r) {
        Rec s = member(r.s("seller")), b = member(r.s("buyer"));
        negos.add(new Rec().set("ID", ++lastId).set("TRADEID", r.i("tradeid")).set("SELLER", s.s("USERNAME"))
                .set("BUYER", b.s("USERNAME")).set("SBBUYER", r.s("sbbuyer")).set("CPRICE", r.i("cprice")).set("DPRICE", r.i("dprice"))
                .set("DDAYS", r.i("ddays")).set("PTYPE", r.i("ptype")).set("TYPE", r.i("type")).set("QTY", r.i("qty"))
                .set("REACTION", -1).set("SELLERCNAME", s.s("CATEGORYNAME")).set("SELLERCTYPE", s.i("CATEGORY"))
                .set("BUYERCNAME", b.s("CATEGORYNAME")).set("BUYERCTYPE", b.i("CATEGORY")));
        return "true";
    }

    Object deleteNegotiation(MandiServer.Req r) {
        Rec n = find(negos, r.i("id"));
        if (n.i("TYPE") == 1 && n.s("SELLER").equals(r.s("member")) || n.i("TYPE") == 0 && n.s("BUYER").equals(r.s("member"))) {
            negos.remove(n);
            return "true";
        }
        return "false";
    }

    // ---------------------------------------------------------------- notifications

    private void note(Rec d, boolean toSeller, String text) {
        note(d.s(toSeller ? "SELLER" : "BUYER"), toSeller ? 0 : 1, 0, d.i("ID"), 0, d.i("TRADEID"), text, d.i("ID"));
    }

    private void note(String member, int atype, int type, int buying, int selling, int tradeId, String text, int number) {
        List<Object> t = data.r("texts").l(text);
        notes.add(new Rec().set("ID", ++lastId).set("MEMBER", member).set("HEADER", t.get(0))
                .set("MESSAGE", String.format(t.get(1).toString(), number)).set("UHEADER", t.get(2))
                .set("UMESSAGE", String.format(t.get(3).toString(), number)).set("STATUS", 0).set("TIME", time(System.currentTimeMillis()))
                .set("ATYPE", atype).set("TYPE", type).set("BUYING", buying).set("SELLING", selling).set("TRADEID", tradeId));
    }

    Object notification(MandiServer.Req r) {
        return Collections.singletonList(find(notes, r.i("id")).set("STATUS", 1));
    }

    /**
     * Notifications not yet handed to the polling service; each is handed over once.
     */
    Object updatedNotes(MandiServer.Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec n : notes) {
            if (n.s("MEMBER").equals(r.s("user")) && n.get("_sent") == null) {
                out.add(n.set("_sent", true));
            }
        }
        return out;
    }

    Object unread(MandiServer.Req r) {
        int n = 0;
        for (Rec x : notes) {
            n += x.s("MEMBER").equals(r.s("user")) && x.i("STATUS") == 0 ? 1 : 0;
        }
        return n;
    }

    /**
     * Deal notifications grouped by deal, newest group first, ten groups a page.
     */
    Object noteGroups(MandiServer.Req r, int atype) {
        Map<Integer, Rec> groups = new LinkedHashMap<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            Rec n = notes.get(i);
            if (n.s("MEMBER").equals(r.s("user")) && n.i("TYPE") == 0 && n.i("ATYPE") == atype) {
                if (!groups.containsKey(n.i("BUYING"))) {
                    groups.put(n.i("BUYING"), new Rec().set("BUYING", n.i("BUYING")).set("ATYPE", atype).set("NOTIFICATIONS", new ArrayList<Object>()));
                }
                groups.get(n.i("BUYING")).l("NOTIFICATIONS").add(n);
            }
        }
        return page(new ArrayList<>(groups.values()), r.i("page"));
    }

    Object quoteNotes(MandiServer.Req r, int atype) {
        List<Rec> out = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            Rec n = notes.get(i);
            if (n.s("MEMBER").equals(r.s("user")) && n.i("TYPE") == 1 && n.i("ATYPE") == atype) {
                out.add(n);
            }
        }
        return page(out, r.i("page"));
    }

    // ---------------------------------------------------------------- ledger and cheques

    /**
     * One ledger row for member: CREDIT is what others owe the member, DEBIT what the member owes.
     */
    private void post(String member, Rec d, String ttype, String atype, String descr, double credit, double debit, int tid, String pmode) {
        Rec bill = d.r("bill"), p = d.r("_product");
        Rec row = new Rec().set("ID", ++lastId).set("VNO", bill.s("ID")).set("VDATE", time(System.currentTimeMillis()))
                .set("PNAME", d.s("TRADE_NAME")).set("UPNMAE", d.s("UTRADE_NAME")).set("ATYPE", atype).set("TTYPE", ttype)
                .set("TID", String.valueOf(tid)).set("BUYER", d.s("BUYER")).set("SELLER", d.s("SELLER")).set("QTY", bill.i("QTY"))
                .set("GWT", bill.d("GWT")).set("NWT", bill.d("NWT")).set("RATE", p.d(d.i("TYPE") == 1 ? "CREDIT_PRICE" : "CASH_PRICE"))
                .set("RTYPE", p.s("RATE_TYPE")).set("URTYPE", p.s("URATE_TYPE")).set("PACKING", p.s("PACKING")).set("UPACKING", p.s("UPACKING"))
                .set("CREDIT", r2(credit)).set("DEBIT", r2(debit)).set("DESCR", descr).set("_member", member).set("_deal", d);
        if (pmode != null) {
            Rec cheque = pmode.equals("1") ? d.r("payment").recs("chqdetails").get(0) : new Rec();
            row.set("PMODE", pmode).set("CHQNO", cheque.s("CHQNO")).set("CHQDATE", cheque.s("CHQDATE"));
        }
        ledger.add(row);
    }

    private List<Rec> ledgerRows(String member, String ttype, String ltype) {
        List<Rec> out = new ArrayList<>();
        String today = time(System.currentTimeMillis()).substring(0, 10);
        for (Rec row : ledger) {
            String t = row.s("TTYPE");
            if (row.s("_member").equals(member) && (ttype.equals("all") || ttype.equals("selling") && t.equals("SELLING")
                    || ttype.equals("buying") && t.equals("BUYING") || ttype.equals("sc") && t.equals("SC")
                    || ttype.equals("td") && row.s("VDATE").startsWith(today))
                    && !(ltype.equals("pending") && row.r("_deal").i("DSTATUS") >= 10)) {
                out.add(row);
            }
        }
        return out;
    }

    Object ledger(MandiServer.Req r) {
        List<Rec> rows = ledgerRows(r.s("member"), r.s("ttype"), r.s("ltype"));
        double closing = 0;
        for (Rec row : rows) {
            closing += row.d("CREDIT") - row.d("DEBIT");
        }
        return new Rec().set("CLOSING", r2(closing)).set("LEDGER_LIST", rows);
    }

    Object ledgerSummary(MandiServer.Req r) {
        Rec out = new Rec();
        for (String t : new String[]{"selling", "buying", "sc", "all"}) {
            double sum = 0;
            for (Rec row : ledgerRows(r.s("member"), t, "all")) {
                sum += row.d("CREDIT") - row.d("DEBIT");
            }
            out.set(t, num(sum));
        }
        return out;
    }

    Object serviceCharge(MandiServer.Req r) {
        return find(charges, r.i("id"));
    }

    /**
     * ctype "tdr"/"tdp": matured cheques not yet acknowledged, received or paid, grouped by bank
     * (dtype "bkwise") or by party ("ptwise") as MultiChequeModel; any other dtype gives the flat
     * ChequeModel list (ctype ending in "r" received, otherwise paid; without "td" all of them).
     */
    Object cheques(MandiServer.Req r) {
        String member = r.s("member"), ctype = r.s("ctype"), dtype = r.s("dtype");
        List<Rec> list = chequeList(member, ctype.endsWith("r"), ctype.startsWith("td"));
        if (!dtype.equals("bkwise") && !dtype.equals("ptwise")) {
            return list;
        }
        Map<String, Rec> groups = new LinkedHashMap<>();
        for (Rec c : list) {
            Rec other = member(c.s(c.s("SELLER").equals(member) ? "BUYER" : "SELLER"));
            String name = dtype.equals("bkwise") ? c.s("BANK") : other.s("SHOPNAME");
            if (!groups.containsKey(name)) {
                groups.put(name, new Rec().set("NAME", name).set("UNAME", dtype.equals("bkwise") ? c.s("UBANK") : other.s("SHOPNAMEURDU"))
                        .set("TOTAL", 0).set("LIST", new ArrayList<Object>()));
            }
            Rec g = groups.get(name);
            g.set("TOTAL", g.i("TOTAL") + c.i("AMOUNT")).l("LIST").add(c);
        }
        return new ArrayList<>(groups.values());
    }

    private List<Rec> chequeList(String member, boolean received, boolean matured) {
        List<Rec> out = new ArrayList<>();
        String today = time(System.currentTimeMillis()).substring(0, 10);
        for (Rec d : deals) {
            if (d.get("payment") == null || !d.s(received ? "SELLER" : "BUYER").equals(member)) {
                continue;
            }
            for (Rec c : d.r("payment").recs("chqdetails")) {
                if (!matured || c.s("CHQDATE").compareTo(today + "~") < 0 && d.i("DSTATUS") < 10) {
                    out.add(strip(c).set("REQID", d.i("ID")).set("AMOUNT", (int) Math.round(c.d("AMOUNT")))
                            .set("SELLER", d.s("SELLER")).set("BUYER", d.s("BUYER")).set("QTY", d.i("QTY")));
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    String addFile(byte[] bytes) {
        files.add(bytes);
        return BASE + "files/" + (files.size() - 1);
    }

    String json(Object o) {
        return gson.toJson(out(o));
    }

    private static Object out(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!e.getKey().toString().startsWith("_")) {
                    m.put(e.getKey().toString(), out(e.getValue()));
                }
            }
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) o) {
                l.add(out(x));
            }
            return l;
        }
        return o;
    }

    private static Object conv(Object o) {
        if (o instanceof Map) {
            Rec r = new Rec();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                r.put(e.getKey().toString(), conv(e.getValue()));
            }
            return r;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) o) {
                l.add(conv(x));
            }
            return l;
        }
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && Math.abs((Double) o) < Integer.MAX_VALUE) {
            return ((Double) o).intValue();
        }
        return o;
    }

    private static Rec copy(Rec r) {
        Rec c = new Rec();
        c.putAll(r);
        return c;
    }

    /**
     * A copy without the server's own (_) keys, one level deep.
     */
    private static Rec strip(Rec r) {
        Rec c = new Rec();
        for (Map.Entry<String, Object> e : r.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                c.put(e.getKey(), e.getValue());
            }
        }
        return c;
    }

    private static Rec find(List<Rec> list, int id) {
        for (Rec r : list) {
            if (r.i("ID") == id) {
                return r;
            }
        }
        throw new Fail(404, "Not found: " + id);
    }

    private static boolean active(Rec t) {
        return Boolean.TRUE.equals(t.get("_active")) && t.lg("_exp") > System.currentTimeMillis();
    }

    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.max(0, page - 1) * PAGE;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size())));
    }

    private static List<Object> split(String csv) {
        List<Object> out = new ArrayList<>();
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static double r2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String num(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * A record keyed by JSON names, with typed reads.
     */
    static final class Rec extends LinkedHashMap<String, Object> {
        Rec set(String k, Object v) {
            put(k, v);
            return this;
        }

        String s(String k) {
            Object v = get(k);
            return v == null ? "" : v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : v.toString();
        }

        double d(String k) {
            Object v = get(k);
            return v instanceof Number ? ((Number) v).doubleValue() : v == null || v.toString().isEmpty() ? 0 : Double.parseDouble(v.toString());
        }

        int i(String k) {
            return (int) Math.round(d(k));
        }

        long lg(String k) {
            Object v = get(k);
            return v instanceof Number ? ((Number) v).longValue() : 0;
        }

        Rec r(String k) {
            return (Rec) get(k);
        }

        @SuppressWarnings("unchecked")
        List<Object> l(String k) {
            return (List<Object>) get(k);
        }

        @SuppressWarnings("unchecked")
        List<Rec> recs(String k) {
            return (List<Rec>) get(k);
        }

        /**
         * The list under k, made empty first if absent.
         */
        List<Object> list(String k) {
            if (!containsKey(k)) {
                put(k, new ArrayList<Object>());
            }
            return l(k);
        }
    }

    /**
     * An answer with an HTTP error code.
     */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
