/*
 * Rewards activity that asks the shared singleton for a shop URL, adds the app's package name as a
 * query parameter, and loads the result in the web view. The URL arrives through a callback, and
 * its result is handed back through postIfNotDestroyed before an error is reported or the page is
 * loaded. Each time the web view resumes, a script triggers a reset event on the shop page.
 */
package com.evsavio.android.rewards;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.evsavio.android.PCSingleton;
import com.evsavio.android.Util;

import java.net.URI;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShopActivity extends RewardsActivity
{
    /**
     * Intent extra key naming the source id passed to initializeShop; a missing extra yields null.
     */
    public static final String EXTRA_SOURCE_ID = "sourceId";

    public ShopActivity()
    {
        super(false, 900000L);
    }

    @Override
    protected void loadInitialUrl()
    {
        final String sourceId = getIntent().getStringExtra(EXTRA_SOURCE_ID);
        mSingleton.initializeShop(sourceId, new PCSingleton.ShopInitializationHandler()
        {
            @Override
            public void onShopInitialized(final String url, final Throwable error)
            {
                postIfNotDestroyed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A null URL is treated as failure, whatever error accompanies it.
                        if (url == null) {
                            notifyWebViewError("Error retrieving shop URL", error);
                        } else {
                            loadShopUrl(url);
                        }
                    }
                });
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadShopUrl(String shopUrl)
    {
        // Sanity check
        String urlStr;
        List<NameValuePair> qs;
        try {
            URI url = URI.create(shopUrl);
            // Relative or opaque URIs are refused here; like a malformed string from URI.create,
            // they end in notifyWebViewError and nothing is loaded.
            if (!url.isAbsolute() || url.isOpaque()) {
                throw new IllegalArgumentException("Shop URL must be absolute and non-opaque");
            }
            qs = new LinkedList<NameValuePair>();
            qs.add(new BasicNameValuePair("package", getPackageName()));
            url = Util.appendQuery(url, Util.buildQuery(qs, true));
            urlStr = url.toString();
        } catch (Throwable e) {
            notifyWebViewError("Error constructing URL", e);
            return;
        }

        WebView webView = getWebView();
        webView.loadUrl(urlStr);
    }

    @Override
    protected void onWebViewResumed()
    {
        super.onWebViewResumed();
        resetShop();
    }

    private void resetShop()
    {
        // Trigger a "reset" on the shop page
        WebView webView = getWebView();
        webView.loadUrl(
                "javascript: " +
                "PC.trigger('reset')");
    }
}
