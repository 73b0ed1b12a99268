/*
 * Checks which screens open web content and which of them offer sharing. The first test waits for
 * the home banner to load from the stub server and taps its first page. It then inspects the
 * resulting HtmlWebActivity's title, loaded URL and share button. Afterwards it opens a notice
 * through UIManager.switcher with a string map and checks that this page offers no share button.
 * The second test hands an HTML body straight to the article screen and checks it was loaded as
 * data, not as a URL. It reuses RechargeTest's helpers for tapping, reading text and catching the
 * next started activity.
 */
package com.landalix.panda.home;

import static com.landalix.panda.home.RechargeTest.click;
import static com.landalix.panda.home.RechargeTest.started;
import static com.landalix.panda.home.RechargeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.landalix.panda.R;
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.home.view.HtmlNoWebActivity;
import com.landalix.panda.home.view.HtmlWebActivity;
import com.landalix.panda.home.view.OneNewActivity;
import com.landalix.panda.login.view.MainActivity;
import com.landalix.panda.testing.TestBackend;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The web pages (with and without sharing) and the news article.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() {
        // Only starts the server. No user is signed in for these pages.
        TestBackend.start();
    }

    @Test
    public void bannerOpensItsPageWithSharingAndAPlainPageHasNone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner banner = main.findViewById(R.id.banner);
        // The banner's first child is its ViewPager. Having pages means the banner data has
        // arrived.
        TestBackend.waitFor(() -> banner.getChildAt(0) instanceof androidx.viewpager.widget.ViewPager
                && ((androidx.viewpager.widget.ViewPager) banner.getChildAt(0)).getChildCount() > 0);
        // Drains every start MainActivity queued on its own, so started() returns the intent the
        // banner tap produces.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        ((androidx.viewpager.widget.ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent intent = started(main);
        HtmlWebActivity page = Robolectric.buildActivity(HtmlWebActivity.class, intent).setup().get();
        assertEquals("加油套餐 低至9折", text(page, R.id.title_txt));
        WebView web = page.findViewById(R.id.webView);
        // Only the path suffix is checked, so the test does not depend on the server's host or
        // port.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/hykweb/page/home_banner_1.html"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.title_right_ll).getVisibility());
        click(page.findViewById(R.id.title_right_ll));
        // The share button opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The notice page comes with a Map<String, String>, and shares nothing.
        Map<String, String> extras = new HashMap<>();
        extras.put("title", "官方公告");
        extras.put("htmlUrl", UrlConfig.NOTICE_ID + "1");
        UIManager.switcher(main, extras, HtmlNoWebActivity.class);
        HtmlNoWebActivity notice = Robolectric.buildActivity(HtmlNoWebActivity.class, started(main)).setup().get();
        assertEquals("官方公告", text(notice, R.id.title_txt));
        assertEquals(extras.get("htmlUrl"), shadowOf((WebView) notice.findViewById(R.id.webView)).getLastLoadedUrl());
        // assertNotEquals accepts either GONE or INVISIBLE for the hidden share button.
        assertNotEquals(View.VISIBLE, notice.findViewById(R.id.title_right_ll).getVisibility());
    }

    @Test
    public void articleShowsItsTitleAndHtmlBody() {
        // The htmlUrl extra carries markup here, not an address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneNewActivity.class)
                .putExtra("title", "油价调整")
                .putExtra("htmlUrl", "<p>今日24时起油价下调。</p>");
        OneNewActivity article = Robolectric.buildActivity(OneNewActivity.class, intent).setup().get();
        assertEquals("油价调整", text(article, R.id.title_tv));
        assertEquals("<p>今日24时起油价下调。</p>",
                shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }
}
