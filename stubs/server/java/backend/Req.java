// Stand-in for the shop's backend (which can't be had), written for ShopHelper tests and tries.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/** One request: query, form and multipart fields by the names RequestApi gives them, and the raw body. */
final class Req {
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");
    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileNames = new HashMap<>();
    final String base, sessionId, body;
    JsonObject guider;
    String session, msg = "成功";

    Req(HttpExchange ex, byte[] raw) {
        Headers h = ex.getRequestHeaders();
        base = "http://" + (h.getFirst("Host") == null ? "localhost" : h.getFirst("Host")) + "/";
        sessionId = h.getFirst("sessionId");
        body = new String(raw, UTF_8);
        parse(ex.getRequestURI().getRawQuery());
        String type = h.getFirst("Content-Type") == null ? "" : h.getFirst("Content-Type");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(body);
        } else if (type.startsWith("multipart/")) {
            multipart(new String(raw, ISO_8859_1), "--" + type.replaceAll(".*boundary=\"?([^\";]*).*", "$1"));
        }
    }

    private void parse(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            params.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Body read as ISO-8859-1, one char per byte, so file parts keep their bytes. */
    private void multipart(String text, String boundary) {
        for (String part : text.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find() || !part.endsWith("\r\n")) {
                continue;
            }
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1);
            Matcher file = FILE.matcher(part.substring(0, head));
            if (file.find()) {
                files.put(name.group(1), content);
                fileNames.put(name.group(1), file.group(1));
            } else {
                params.put(name.group(1), new String(content, UTF_8));
            }
        }
    }

    /** The value as sent (may be ""), or null when absent. */
    String str(String key) {
        return params.get(key);
    }

    String str(String key, String absent) {
        return params.containsKey(key) ? params.get(key) : absent;
    }

    /** A value that must be there and not empty. */
    String need(String key) {
        String v = params.get(key);
        if (v == null || v.isEmpty()) {
            throw new Api.Fail(Api.BAD, "缺少参数 " + key);
        }
        return v;
    }

    int num(String key, int absent) {
        String v = params.get(key);
        try {
            return v == null || v.isEmpty() ? absent : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Api.Fail(Api.BAD, "参数 " + key + " 不是数字");
        }
    }
}
