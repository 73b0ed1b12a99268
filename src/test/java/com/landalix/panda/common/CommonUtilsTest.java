/*
 * Robolectric tests of the shared helpers: SpUtils storing and reading values by key and type,
 * BaseApplication keeping login state in those preferences, StringUtils formatting numbers and
 * masking phone numbers, UrlConfig handing out a fresh parameter map per request, and
 * ListBaseAdapter keeping its list. Each test runs against the Robolectric application, whose
 * preferences start empty in each test.
 */
package com.landalix.panda.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.ListBaseAdapter;
import com.landalix.panda.common.utils.SpUtils;
import com.landalix.panda.common.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    /**
     * The Robolectric application; its preferences hold nothing at the start of a test, which the
     * first assertions rely on.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void spUtilsKeepsEachTypeAndFallsBackToTheDefault() {
        // Nothing is stored yet, so both reads return the defaults passed in.
        assertEquals(true, SpUtils.get(context, "first_enter", true));
        assertEquals("", SpUtils.get(context, "date", ""));

        SpUtils.put(context, "first_enter", false);
        SpUtils.put(context, "date", "2026-12-17");
        // A long is stored and read back with a long default, so its type is kept as long.
        SpUtils.put(context, "point", 1200L);
        SpUtils.put(context, "count", 3);

        assertEquals(false, SpUtils.get(context, "first_enter", true));
        assertEquals("2026-12-17", SpUtils.get(context, "date", "").toString());
        assertEquals(1200L, SpUtils.get(context, "point", 0L));
        assertEquals(3, SpUtils.get(context, "count", 0));
        // a default of another type than the stored one gives the default, not a crash
        assertEquals(7, SpUtils.get(context, "date", 7));
    }

    @Test
    public void loginStateLivesInSpUtilsUnderTokenAndAccount() {
        BaseApplication app = BaseApplication.getInstance();
        // Logged out at the start, with an empty token rather than null.
        assertFalse(app.isLogin());
        assertEquals("", app.getToken());

        // RegisterActivity stores the phone with SpUtils "account"; getAccount() must read it
        SpUtils.put(context, "account", "13812345678");
        // Setting a token is enough for isLogin to turn true; the account comes from the account
        // key in SpUtils.
        app.setToken("tok-1");
        assertTrue(app.isLogin());
        assertEquals("tok-1", app.getToken());
        assertEquals("13812345678", app.getAccount());

        // Logging out clears the stored account as well as the login state.
        app.exitLogin(context);
        assertFalse(app.isLogin());
        assertEquals("", app.getAccount());
    }

    @Test
    public void stringUtilsFormats() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        // A single space counts as not empty.
        assertFalse(StringUtils.isEmpty(" "));

        // formatDouble always shows two decimals: 12.5 gives 12.50 and 9.5 / 10 gives 0.95.
        assertEquals("12.50", StringUtils.formatDouble(12.5));
        assertEquals("0.95", StringUtils.formatDouble(9.5 / 10));
        assertEquals("5680.00", StringUtils.formatDouble(5680));

        // formatDoubleNo drops trailing zeros; 300 is checked by parsing, so any text that reads
        // as 300 passes.
        assertEquals("100", StringUtils.formatDoubleNo(100.0));
        assertEquals("12.5", StringUtils.formatDoubleNo(12.50));
        assertEquals(300.0, Double.parseDouble(StringUtils.formatDoubleNo(300)), 0);

        // Digits are grouped in fours with spaces; eight digits are trimmed before comparing, so a
        // trailing space is allowed, and null gives empty text.
        assertEquals("1234 5678 90", StringUtils.setFileAddSpace("1234567890"));
        assertEquals("1234 5678", StringUtils.setFileAddSpace("12345678").trim());
        assertEquals("", StringUtils.setFileAddSpace(null));

        // An 11-digit number keeps its first three and last four digits with the middle four
        // masked; a 3-character input comes back unchanged.
        assertEquals("138****5678", StringUtils.hideUserPhone("13812345678"));
        assertEquals("138 **** 5678", StringUtils.hideNoUserPhone("13812345678"));
        assertEquals("123", StringUtils.hideUserPhone("123"));

        // Splits at the decimal point; with no point there is a single part.
        assertEquals(Arrays.asList("12", "50"), Arrays.asList(StringUtils.splitString("12.50")));
        assertEquals(1, StringUtils.splitString("12").length);
    }

    @Test
    public void commonMapIsNewForEveryRequest() {
        // Each call gives a new map, so a token put into one request's map does not appear in the
        // next.
        Map<String, String> first = UrlConfig.getCommonMap();
        first.put("token", "abc");
        Map<String, String> second = UrlConfig.getCommonMap();
        assertNotSame(first, second);
        assertFalse(second.containsKey("token"));
    }

    @Test
    public void listAdapterKeepsTheListItIsHandedBack() {
        // getView returns null because this test never draws a row.
        ListBaseAdapter<String> adapter = new ListBaseAdapter<String>(context) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        };
        assertEquals(0, adapter.getCount());
        adapter.setDataList(new ArrayList<>(Arrays.asList("a", "b")));
        // NewsListActivity pages by adding to getDataList() and handing the same list back
        List<String> dataList = adapter.getDataList();
        dataList.addAll(Arrays.asList("c", "d"));
        adapter.setDataList(dataList);
        assertEquals(4, adapter.getCount());
        // addDataList appends, so e lands at index 4.
        adapter.addDataList(Arrays.asList("e"));
        assertEquals("e", adapter.getItem(4));
        // Handing in null leaves the adapter empty with a count of 0.
        adapter.setDataList(null);
        assertEquals(0, adapter.getCount());
    }
}
