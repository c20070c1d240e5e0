/*
 * Serves the app's requests and WeChat's sign-in paths on loopback. For WeChat it reads only the
 * code, ignoring appid, secret and grant_type, and accepts any non-empty code any number of times,
 * whereas WeChat checks the app's credentials and lets a code be used once.
 */
package com.app.oneseventh.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's server and for WeChat's sign-in endpoints, on loopback, for the tests and the start.
 * The app server's part does the real work from the files in stubs/data: search by keyword with paging, hot
 * keywords by search count, and a login that makes a member for a new unionId. WeChat's part is a plain
 * stand-in: a code stands for one user, and the token given for it tells which.
 */
public class StubServer {
    private static final Path DATA = Paths.get("stubs", "data");
    private final List<String> habits = Files.readAllLines(DATA.resolve("habits.txt"));
    private final List<String> coaches = Files.readAllLines(DATA.resolve("coaches.txt"));
    private final Map<String, Integer> searches = new HashMap<>();
    private final Map<String, String> members = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final HttpServer server;

    /**
     * Starts a server on a free port and points the app's server settings at it.
     */
    public StubServer() throws IOException {
        for (String line : Files.readAllLines(DATA.resolve("searches.txt"))) {
            String[] keywordAndCount = line.split(" ");
            searches.put(keywordAndCount[0], Integer.valueOf(keywordAndCount[1]));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        System.setProperty("oneseventh.server", url);
        System.setProperty("wechat.server", url);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Object answer;
        synchronized (this) {
            answer = answer(exchange.getRequestURI().getPath(), params);
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] nameAndValue = pair.split("=", 2);
                params.put(nameAndValue[0], nameAndValue.length < 2 ? "" : URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private Map<String, Object> answer(String path, Map<String, String> params) {
        try {
            switch (path) {
                case "/search":
                    return search(params.get("keyword"), Integer.parseInt(params.get("page")), Integer.parseInt(params.get("size")));
                case "/hotSearch":
                    return hotSearch(Integer.parseInt(params.get("size")));
                case "/wechatLogin":
                    return login(params.get("unionId"));
                case "/sns/oauth2/access_token":
                    return accessToken(params.get("code"));
                case "/sns/userinfo":
                    return userInfo(params.get("access_token"), params.get("openid"));
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return Collections.singletonMap("code", 400);
        }
    }

    /**
     * Habits whose title holds the keyword and coaches whose name holds it, each cut to the page; a list with
     * nothing on the page is left out. The search counts towards the keyword's place among the hot keywords.
     */
    private Map<String, Object> search(String keyword, int page, int size) {
        searches.merge(keyword, 1, Integer::sum);
        List<String> titles = matching(habits, keyword);
        List<String> names = matching(coaches, keyword);
        Map<String, Object> result = new HashMap<>();
        result.put("listTitle", page(titles, page, size, "title"));
        result.put("listTruename", page(names, page, size, "truename"));
        result.put("totalPage", (Math.max(titles.size(), names.size()) + size - 1) / size);
        return ok(result);
    }

    private static List<String> matching(List<String> items, String keyword) {
        return items.stream().filter(item -> item.contains(keyword)).collect(Collectors.toList());
    }

    private static List<Map<String, String>> page(List<String> items, int page, int size, String name) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(items.size(), page * size); i++) {
            rows.add(Collections.singletonMap(name, items.get(i)));
        }
        return rows.isEmpty() ? null : rows;
    }

    private Map<String, Object> hotSearch(int size) {
        return ok(Collections.singletonMap("list", searches.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(size).map(entry -> Collections.singletonMap("keyword", entry.getKey()))
                .collect(Collectors.toList())));
    }

    private Map<String, Object> login(String unionId) {
        if (unionId == null || unionId.isEmpty()) {
            return Collections.singletonMap("code", 1001);
        }
        boolean first = !members.containsKey(unionId);
        if (first) {
            members.put(unionId, String.valueOf(members.size() + 1));
        }
        Map<String, Object> result = new HashMap<>();
        result.put("memberId", members.get(unionId));
        result.put("isfirst", first ? 1 : 0);
        return ok(result);
    }

    private static Map<String, Object> ok(Object result) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", 200);
        answer.put("result", result);
        return answer;
    }

    private Map<String, Object> accessToken(String code) {
        if (code == null || code.isEmpty()) {
            return weChatError(40029, "invalid code");
        }
        String user = Integer.toHexString(code.hashCode());
        String token = UUID.randomUUID().toString();
        // Tokens never expire here despite expires_in; WeChat rejects an access token after its
        // 7200 seconds.
        tokens.put(token, user);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", token);
        answer.put("expires_in", 7200);
        answer.put("refresh_token", UUID.randomUUID().toString());
        answer.put("openid", "o" + user);
        answer.put("scope", "snsapi_userinfo");
        answer.put("unionid", "u" + user);
        return answer;
    }

    private Map<String, Object> userInfo(String token, String openid) {
        String user = tokens.get(token);
        if (user == null || !openid.equals("o" + user)) {
            return weChatError(40001, "invalid credential");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("openid", openid);
        answer.put("unionid", "u" + user);
        answer.put("nickname", "微信用户" + user);
        answer.put("headimgurl", "avatar/" + user + ".png");
        // WeChat's answer also carries sex, province, country and privilege; here they are absent
        // and city is always empty.
        answer.put("city", "");
        return answer;
    }

    private static Map<String, Object> weChatError(int errcode, String errmsg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errcode", errcode);
        answer.put("errmsg", errmsg);
        return answer;
    }
}
