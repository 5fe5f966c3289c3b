/*
 * Shows one JavaScript-enabled WebView as the whole content, gets the rewards singleton in
 * onCreate and leaves loading to subclasses through loadInitialUrl. onPause records when the pause
 * began. onResume then either reloads through loadInitialUrl or calls onWebViewResumed, depending
 * on how long the pause lasted. Subclasses use postIfNotDestroyed to bring background results to
 * the main thread and notifyWebViewError to report failures.
 */
package com.evsavio.android.rewards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.evsavio.android.PCSingleton;

/**
 * Base activity of the rewards pages: a JavaScript web view that is paused and resumed with the
 * activity, and loaded again when it resumes after a long pause.
 */
public abstract class RewardsActivity extends Activity
{
    private static final String TAG = "RewardsActivity";

    private final boolean mFinishOnError;
    /**
     * Compared with >=, so a pause of exactly this many milliseconds reloads.
     */
    private final long mReloadAfterMillis;
    /**
     * -1 means no pause is pending.
     */
    private long mPausedAt = -1;
    private WebView mWebView;
    protected PCSingleton mSingleton;

    protected RewardsActivity(boolean finishOnError, long reloadAfterMillis)
    {
        mFinishOnError = finishOnError;
        mReloadAfterMillis = reloadAfterMillis;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        setContentView(mWebView);
        // Fetched before loadInitialUrl, so subclasses can use mSingleton there.
        mSingleton = PCSingleton.getInstance(this);
        loadInitialUrl();
    }

    protected abstract void loadInitialUrl();

    protected void onWebViewResumed()
    {
    }

    protected WebView getWebView()
    {
        return mWebView;
    }

    /**
     * Can be called from any thread. The isDestroyed check drops the work if the activity was
     * destroyed in the meantime, when mWebView is no longer usable.
     */
    protected void postIfNotDestroyed(final Runnable runnable)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (!isDestroyed()) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Call on the main thread, for example through postIfNotDestroyed, since it shows a Toast and
     * may finish the activity.
     */
    protected void notifyWebViewError(String message, Throwable error)
    {
        Log.e(TAG, message, error);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        if (mFinishOnError) {
            finish();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mWebView.onPause();
        // elapsedRealtime keeps counting during deep sleep, so time with the screen off counts
        // toward the reload threshold.
        mPausedAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The resume right after onCreate follows no pause, so it neither resumes the web view nor
        // reloads.
        if (mPausedAt < 0) {
            return;
        }
        mWebView.onResume();
        // With reloadAfterMillis 600000, a pause from 1000 to 601000 ms reloads, while one ending
        // at 600999 calls onWebViewResumed.
        if (SystemClock.elapsedRealtime() - mPausedAt >= mReloadAfterMillis) {
            loadInitialUrl();
        } else {
            onWebViewResumed();
        }
        // Reset so that a resume without a new pause is skipped again.
        mPausedAt = -1;
    }

    @Override
    protected void onDestroy()
    {
        mWebView.destroy();
        super.onDestroy();
    }
}
