// Stands in for the app's own backend server, which can't be had: a small working server on
// 127.0.0.1 that answers every ApiInterface call the app makes, keeping its state in memory.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * HTTP side of the stand-in: routes each ApiInterface path to the Store, reads @Query values and
 * multipart bodies (text parts by part name, object parts as their JSON text, file parts kept and
 * served back under /files/n) and writes plain-string, number, HTML or JSON answers. Image URLs in
 * answers start with Store.BASE, replaced here by the address the caller used.
 */
public class MandiServer {

    private final HttpServer http;
    private final Store store = new Store();

    private MandiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /**
     * Starts a server with fresh state on 127.0.0.1; port 0 picks a free port.
     */
    public static MandiServer start(int port) {
        try {
            MandiServer server = new MandiServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * The device tokens that a login of member holds, as log-in adds and log-out removes them.
     */
    public List<Object> devices(String member, String sbmember) {
        synchronized (store) {
            return store.devices(member, sbmember);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        MandiServer server = start(Integer.parseInt(args[0]));
        System.out.println("http://127.0.0.1:" + server.port() + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            if (path.startsWith("files/") || path.startsWith("img/")) {
                type = "image/png";
                synchronized (store) {
                    body = path.startsWith("img/") ? Base64.getDecoder().decode(store.data.s("image"))
                            : store.files.get(Integer.parseInt(path.substring(6)));
                }
            } else {
                Object out;
                synchronized (store) {
                    out = route(path, new Req(ex, store));
                }
                String text = out instanceof String ? (String) out : store.json(out);
                if (out instanceof String) {
                    type = path.startsWith("Sell/getsold") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
                }
                String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
                body = text.replace(Store.BASE, base).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Store.Fail f) {
            code = f.code;
            type = "text/plain; charset=utf-8";
            body = f.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            type = "text/plain; charset=utf-8";
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private Object route(String path, Req r) {
        Store s = store;
        switch (path) {
            case "login": return s.login(r);
            case "logout": return s.logout(r);
            case "user/guest-login": return "true";
            case "user/personal-info": return r.post ? s.updateUser(r) : s.userInfo(r);
            case "user/change-password": return s.changePassword(r);
            case "user/updatetiming": return s.updateTiming(r);
            case "user/updatePermission": return s.updatePermission(r);
            case "user/removeUser": return s.removeUser(r);
            case "user/getsubusers": return s.subUsers(r);
            case "user/setonline": return s.setOnline(r);
            case "user/favorite/make": return s.favorite(r, true);
            case "user/favorite/remove": return s.favorite(r, false);
            case "user/favorite/list": return s.favorites(r);
            case "user/suggestion": case "user/usuggestion": return s.suggestions(r);
            case "user/notifications": return s.notification(r);
            case "user/notifications/updated": return s.updatedNotes(r);
            case "user/notifications/unread": return s.unread(r);
            case "user/notifications-sell": return s.noteGroups(r, 0);
            case "user/notifications-buy": return s.noteGroups(r, 1);
            case "user/sellnotifquotes": return s.quoteNotes(r, 0);
            case "user/buynotifquotes": return s.quoteNotes(r, 1);
            case "sell/get-data": return s.getData(r);
            case "sell/expense-type": return s.expenseTypes(r);
            case "sell/post/save": return s.postTrade(r);
            case "sell/edit": return s.editTrade(r);
            case "sell/change-rate": return s.changeRate(r);
            case "sell/deactive-trade": return s.closeTrade(r);
            case "sell/deactiveQuote": return s.closeRequest(r);
            case "sell/deactiveoffer": return s.rejectOffer(r);
            case "sell/getNegotiations": return s.negotiations(r);
            case "sell/setNegotiation": return s.setNegotiation(r);
            case "sell/deleteNegotiation": return s.deleteNegotiation(r);
            case "sell/mySellingTrades": return s.myRequests(r);
            case "sell/mySellingQuotes": return s.mySellingQuotes(r);
            case "sell/getsinglequote": return s.singleRequest(r);
            case "sell/getsingleoffer": return s.singleOffer(r);
            case "sell/getsellingcounts": return s.counts(r, false);
            case "sell/selling-history": return s.history(r, false);
            case "sell/selling-history-single": return s.single(r, false);
            case "sell/seller-confirmation": return s.handOver(r);
            case "sell/buyer-acknowledge-dispute": return s.clearDispute(r);
            case "sell/seller-payment-confirmation": return s.paymentReceived(r);
            case "Sell/search": return s.openRequests();
            case "Sell/getsold": return s.sold(false);
            case "Sell/getsoldurdu": return s.sold(true);
            case "buy/post/save": return s.postRequest(r);
            case "buy/savequote": return s.saveQuote(r);
            case "buy/acceptoffer": return s.acceptOffer(r);
            case "buy/checkDuplicateQuote": return s.checkDuplicateQuote(r);
            case "buy/search": return s.search(r);
            case "buy/single-trade": return s.singleTrade(r);
            case "buy/myBuyingTrades": return s.myTrades(r);
            case "buy/myBuyingQuotes": return s.myBuyingQuotes(r);
            case "buy/getCatImg": return Store.BASE + "img/category" + r.i("cid") + ".png";
            case "buy/trade-request": return s.buy(r);
            case "buy/accept-request/1": return s.acceptRequest(r, true);
            case "buy/accept-request/0": return s.acceptRequest(r, false);
            case "buy/accept-approval/1": return s.approveQty(r, true);
            case "buy/accept-approval/0": return s.approveQty(r, false);
            case "buy/weight-request": return s.invoice(r);
            case "buy/buyer-confirmation": return s.goodsReceived(r);
            case "buy/getbuyingcounts": return s.counts(r, true);
            case "buy/buying-history": return s.history(r, true);
            case "buy/buying-history-single": return s.single(r, true);
            case "ledger/loadledger": return s.ledger(r);
            case "ledger/getledgerSummary": return s.ledgerSummary(r);
            case "ledger/getservicecharges": return s.serviceCharge(r);
            case "Cheques/loadCheques": return s.cheques(r);
            default: throw new Store.Fail(404, "No such path: " + path);
        }
    }

    /**
     * One request's values: query parameters and multipart text parts in p, file parts (by their
     * own form names, in order) as the URLs they are now served under.
     */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> files = new LinkedHashMap<>();
        final boolean post;

        /**
         * Values given directly: the seed data, or the parts of a trade rebuilt from an offer.
         */
        Req(Map<String, Object> values) {
            post = true;
            for (Map.Entry<String, Object> e : values.entrySet()) {
                p.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }

        Req(HttpExchange ex, Store store) throws IOException {
            post = "POST".equals(ex.getRequestMethod());
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        p.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (ctype != null && ctype.startsWith("multipart/")) {
                parts(readAll(ex.getRequestBody()), ctype.substring(ctype.indexOf("boundary=") + 9).replace("\"", ""), store);
            }
        }

        private void parts(byte[] body, String boundary, Store store) {
            byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, mark, 0);
            while (at >= 0) {
                int start = at + mark.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, mark, headEnd);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name");
                if (attr(head, "filename") != null) {
                    files.put(name, store.addFile(content));
                } else if (name != null) {
                    p.put(name, new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf("; " + key + "=\"");
            if (i < 0) {
                return null;
            }
            int from = i + key.length() + 4;
            return head.substring(from, head.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = from; i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        boolean has(String k) {
            return p.containsKey(k) && !p.get(k).isEmpty();
        }

        String s(String k) {
            return has(k) ? p.get(k) : "";
        }

        double d(String k) {
            return has(k) ? Double.parseDouble(p.get(k)) : 0;
        }

        int i(String k) {
            return (int) Math.round(d(k));
        }

        /**
         * Null when the part or query value was left out (Retrofit drops null arguments).
         */
        Integer oi(String k) {
            return has(k) ? Integer.valueOf(i(k)) : null;
        }
    }
}
