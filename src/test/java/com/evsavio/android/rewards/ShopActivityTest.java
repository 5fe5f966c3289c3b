package com.evsavio.android.rewards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import rewardsserver.RewardsServer;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest
{
    private HttpServer mServer;

    @Before
    public void startServer() throws Exception
    {
        // Reads the same meta-data key that PCSingleton reads, so the server listens where the
        // activity will connect.
        String setting = RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(
                "air.com.differencegames.redhoodfree", PackageManager.GET_META_DATA)
                .metaData.getString("com.evsavio.android.REWARDS_SERVER");
        mServer = RewardsServer.start(URI.create(setting));
    }

    @After
    public void stopServer()
    {
        mServer.stop(0);
    }

    private static ActivityController<ShopActivity> open(String sourceId) throws Exception
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class);
        // A null sourceId leaves the extra out, to test the missing-id path.
        if (sourceId != null) {
            intent.putExtra(ShopActivity.EXTRA_SOURCE_ID, sourceId);
        }
        return settle(Robolectric.buildActivity(ShopActivity.class, intent).setup());
    }

    /** Lets the request to the server end and its answer reach the main thread. */
    private static <T> T settle(T value) throws Exception
    {
        // 20 rounds of 50 ms give the background request about one second. If the answer is
        // slower, the following assertions see the old state.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value;
    }

    private static String lastUrl(ActivityController<ShopActivity> shop)
    {
        return shadowOf(shop.get().getWebView()).getLastLoadedUrl();
    }

    @Test
    public void loadsTheShopAndResetsItOnResume() throws Exception
    {
        // mvn test -DsourceId=gems opens the shop with another source id.
        String sourceId = System.getProperty("sourceId", "coins");
        String shopUrl = "http://localhost:8787/shop/page?sourceId=" + sourceId
                + "&package=air.com.differencegames.redhoodfree";
        ActivityController<ShopActivity> shop = open(sourceId);
        assertEquals(shopUrl, lastUrl(shop));
        // A pause followed at once by a resume stays under the reload threshold, so the page gets
        // the reset script instead of a reload.
        shop.pause().resume();
        assertEquals("javascript: PC.trigger('reset')", lastUrl(shop));
        shop.pause();
        // Moving the shadow clock ahead 15 minutes makes the next resume take the reload path.
        // settle then lets its asynchronous work finish.
        ShadowSystemClock.advanceBy(15, TimeUnit.MINUTES);
        shop.resume();
        assertEquals(shopUrl, lastUrl(settle(shop)));
    }

    @Test
    public void reportsAMissingSourceIdOrServer() throws Exception
    {
        // A missing source id gives the error toast.
        open(null);
        assertEquals("Error retrieving shop URL", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // With the server stopped, the next fetch cannot connect and ends in the same toast.
        mServer.stop(0);
        open("coins");
        assertEquals("Error retrieving shop URL", ShadowToast.getTextOfLatestToast());
    }
}
