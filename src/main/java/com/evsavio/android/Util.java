package com.evsavio.android;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * URL helpers for the rewards SDK.
 */
public class Util
{
    /**
     * Joins the pairs as name=value with &amp;, form-encoding names and values when urlEncode is
     * true; a pair with a null value gives its name alone.
     */
    public static String buildQuery(List<NameValuePair> params, boolean urlEncode)
            throws UnsupportedEncodingException
    {
        StringBuilder query = new StringBuilder();
        for (NameValuePair param : params) {
            if (query.length() > 0) {
                query.append('&');
            }
            // URLEncoder does form encoding, so a space becomes '+': "Level 1" gives Level+1.
            query.append(urlEncode ? URLEncoder.encode(param.getName(), "UTF-8") : param.getName());
            if (param.getValue() != null) {
                query.append('=').append(urlEncode ? URLEncoder.encode(param.getValue(), "UTF-8") : param.getValue());
            }
        }
        return query.toString();
    }

    /**
     * Adds the query after any query that the URI has already, keeping the rest of the URI.
     */
    public static URI appendQuery(URI uri, String query)
    {
        String fragment = uri.getRawFragment();
        String base = uri.toString();
        if (fragment != null) {
            // Cuts "#" plus the raw fragment off the end. For fragment "top", 4 characters are
            // removed.
            base = base.substring(0, base.length() - fragment.length() - 1);
        }
        return URI.create(base + (uri.getRawQuery() == null ? "?" : "&") + query
                + (fragment == null ? "" : "#" + fragment));
    }
}
