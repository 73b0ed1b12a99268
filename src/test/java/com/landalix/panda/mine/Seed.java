package com.landalix.panda.mine;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.testing.TestBackend;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Store items for the mine tests, as the home and mall routes create them, and a way to tap a
 * list row.
 */
final class Seed {

    static final long MINUTE = 60 * 1000L;

    private Seed() {
    }

    static Store.User user() {
        return TestBackend.store().byToken(BaseApplication.getInstance().getToken());
    }

    static Store.OilCard card(Store.User user, String cardNo, String name) {
        Store.OilCard card = new Store.OilCard();
        card.id = TestBackend.store().nextId();
        card.cardNo = cardNo;
        card.name = name;
        card.type = "1";
        card.created = System.currentTimeMillis();
        user.oilCards.add(card);
        return card;
    }

    /** An oil order; paid orders were paid a minute after they were made. */
    static Store.OilOrder oilOrder(Store.User user, Store.OilCard card, String kind, int months, double money,
                                   int status, long minutesAgo) {
        Store.OilOrder order = new Store.OilOrder();
        order.id = TestBackend.store().nextId();
        order.orderNo = TestBackend.store().newOrderNo("Y");
        order.kind = kind;
        order.cardId = card.id;
        order.cardNo = card.cardNo;
        order.goodsName = "package".equals(kind) ? months + "个月套餐" : money + "元充值";
        order.money = money;
        order.months = months;
        order.payMoney = money * months - 5;
        order.status = status;
        order.created = System.currentTimeMillis() - minutesAgo * MINUTE;
        order.paid = status == 1 ? order.created + MINUTE : 0;
        user.oilOrders.add(order);
        return order;
    }

    static Store.MallOrder mallOrder(Store.User user, String goodsName, boolean actual, int status, int sendStatus) {
        Store.MallOrder order = new Store.MallOrder();
        order.id = TestBackend.store().nextId();
        order.orderNo = TestBackend.store().newOrderNo("S");
        order.goodsName = goodsName;
        order.img = "img/goods.png";
        order.num = 2;
        order.money = 9.5;
        order.points = 150;
        order.status = status;
        order.sendStatus = sendStatus;
        order.created = System.currentTimeMillis();
        if (actual) {
            order.addressName = "张三";
            order.addressPhone = "13800000000";
            order.address = "北京市朝阳区一号";
        }
        user.mallOrders.add(order);
        return order;
    }

    /** Taps row i of the list as a user does (the row's own click listener). */
    static void tapRow(ListView lv, int i) {
        View row = lv.getAdapter().getView(i, null, lv);
        row.performClick();
    }

    /** Scrolls the list to its end and pulls it up, as a user asks for the next page. */
    static void pullUp(SmartRefreshLayout refresh, ListView lv) {
        lv.setSelection(lv.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        refresh.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.onInterceptTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** The view with this id in row i of the list. */
    static View rowChild(ListView lv, int i, int id) {
        View row = lv.getAdapter().getView(i, null, lv);
        return row.findViewById(id);
    }
}
