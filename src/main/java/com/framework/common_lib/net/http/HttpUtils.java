/*
 * Helpers that wrap a JSON string in an OkHttp RequestBody and turn a string map into a query
 * string.
 */
package com.framework.common_lib.net.http;

import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpUtils {
    public static RequestBody jsonToRequestBody(String json, String mediaType) {
        // MediaType parse returns null for a malformed type string, in which case the body is
        // created without a content type.
        MediaType parse = MediaType . Companion . parse ( mediaType );
        return RequestBody . Companion . create ( json, parse );
    }

    public static RequestBody jsonToRequestBody(String jsonString) {
        return jsonToRequestBody ( jsonString, "application/json; charset=utf-8" );
    }

    /**
     * Map To Url Params
     *
     * @param map Map<String, String>
     * @return String
     */
    public static String mapToQueryParams(Map<String, String> map) {
        //判断参数是否为空
        if (map == null || map . isEmpty ())
            return "";
        //Step:遍历
        StringBuilder sb = new StringBuilder ( "?" );
        Iterator <Map.Entry <String, String>> paramsIterator = map . entrySet () . iterator ();
        Map.Entry <String, String> entry;
        // Keys and values are appended without URL encoding, in the map's iteration order; for
        // {a=1, b=2} this builds ?a=1&b=2& before the trailing ampersand is trimmed.
        while (paramsIterator . hasNext ()) {
            entry = paramsIterator . next ();
            sb . append ( entry . getKey () ) . append ( "=" ) . append ( entry . getValue () ) . append ( "&" );
        }
        return sb . deleteCharAt ( sb . length () - 1 ) . toString ();
    }
}
