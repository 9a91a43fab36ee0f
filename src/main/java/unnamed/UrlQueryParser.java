package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class UrlQueryParser {
    /**
     * Keys keep first-seen order and every value, repeats included. A part without "=" or with
     * nothing after it adds null. Example: "a=1&a&b=" gives a=[1, null], b=[null]. A URL that
     * does not parse, or has no query, gives an empty map.
     */
    public static Map<String, List<String>> parseQuery(String url) throws UnsupportedEncodingException {
        if (url.startsWith("example:///")) {
            url = url.replace("example:///", "file:///");
        }
        URL netUrl = null;
        try {
            netUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        Map<String, List<String>> queryParams = new LinkedHashMap<>();
        if (netUrl == null || netUrl.getQuery() == null) {
            return queryParams;
        }
        String[] queryComponents = netUrl.getQuery().split("&");

        for (String queryComponent : queryComponents) {
            int paramPos = queryComponent.indexOf("=");
            // A key without "=" is used as written, not URL-decoded.
            String key = paramPos > 0 ? URLDecoder.decode(queryComponent.substring(0, paramPos), "UTF-8") : queryComponent;
            if (!queryParams.containsKey(key)) {
                queryParams.put(key, new LinkedList<>());
            }
            String value = paramPos > 0 && queryComponent.length() > paramPos + 1 ? URLDecoder.decode(queryComponent.substring(paramPos + 1), "UTF-8") : null;
            queryParams.get(key).add(value);
        }

        return queryParams;
    }
}
