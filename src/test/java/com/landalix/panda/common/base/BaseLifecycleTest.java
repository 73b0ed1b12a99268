/*
 * Runs BasePresenterActivity and BasePresenterFragment through their Robolectric lifecycles, using
 * small subclasses that record what the base classes call on them. The static steps list collects
 * presenter construction, initView's view of what is ready, and detachView, so tests can assert
 * the order: presenter first, then initView, then detach at teardown. The activity subclass also
 * exercises the title bar, EventBus registration, the watchEditText fill callback and the loading
 * manager's fail-and-retry views. The fragment subclass checks lazyLoad across hide and show.
 * Because steps is static, tests that read it by index clear it first.
 */
package com.landalix.panda.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.landalix.panda.R;
import com.landalix.panda.common.eventbus.BusAddOil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseLifecycleTest {

    /**
     * Static so the presenter and both screens can append to it; it outlives each test, hence the
     * clear() before index-based asserts.
     */
    static final List<String> steps = new ArrayList<>();

    public static class StepPresenter extends BasePresenter {
        StepPresenter(Context context) {
            super(context);
            // Records whether the base class already had a context when it built the presenter;
            // the tests expect "presenter", so context is set by then.
            steps.add(context == null ? "presenter without context" : "presenter");
        }

        @Override
        protected void detachView() {
            steps.add("detach");
        }
    }

    public static class StepActivity extends BasePresenterActivity<StepPresenter> {
        /**
         * Every onInputEmptyChanged value in call order; tests read only the last one.
         */
        final List<Boolean> filled = new ArrayList<>();
        EditText first;
        EditText second;
        int busEvents;

        @Override
        protected int getLayoutRes() {
            return R.layout.common_title_bar;
        }

        @Override
        protected StepPresenter setPresenter() {
            // context is the base class's field; step 0 being "presenter" shows it is set before
            // setPresenter runs.
            return new StepPresenter(context);
        }

        @Override
        protected boolean enableEventBus() {
            // Returning true makes the base class register this activity on EventBus, which the
            // bus-event and unregister asserts rely on.
            return true;
        }

        @Override
        protected boolean enableLoading() {
            // Returning true makes the base class create appLoadingManager, which initView logs
            // and the loading test uses.
            return true;
        }

        @Override
        protected void initView() {
            super.initView();
            // Logs, after super.initView, whether the presenter, title manager and loading manager
            // all exist; the test expects all three true.
            steps.add("initView presenter=" + (mPresenter != null) + " title=" + (titleManager != null)
                    + " loading=" + (appLoadingManager != null));
            titleManager.setTitleTxt("标题");
            titleManager.setLeftLayout(0, 0);
            first = new EditText(this);
            second = new EditText(this);
            // Both fields are watched together, so onInputEmptyChanged reports on the pair rather
            // than on each field alone.
            watchEditText(first);
            watchEditText(second);
        }

        @Override
        protected void onInputEmptyChanged(boolean isFilled) {
            filled.add(isFilled);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void getEventBus(BusAddOil bus) {
            busEvents++;
        }
    }

    @Test
    public void activityBuildsInOrderAndTearsDown() {
        // Clearing the static list makes index 0 this activity's own presenter entry.
        steps.clear();
        // setup() runs create, start and resume, so setPresenter and initView have both run before
        // the asserts.
        ActivityController<StepActivity> controller = Robolectric.buildActivity(StepActivity.class).setup();
        StepActivity activity = controller.get();
        assertEquals("presenter", steps.get(0));
        assertEquals("initView presenter=true title=true loading=true", steps.get(1));
        assertEquals("标题", ((TextView) activity.findViewById(R.id.title_txt)).getText().toString());

        EventBus.getDefault().post(new BusAddOil());
        assertEquals(1, activity.busEvents);

        // the back arrow finishes the screen
        activity.findViewById(R.id.title_left_ll).performClick();
        assertTrue(activity.isFinishing());

        // Driving the rest of the lifecycle makes the base class call detachView and unregister
        // from EventBus.
        controller.pause().stop().destroy();
        assertEquals("detach", steps.get(2));
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void watchEditTextReportsTrueOnlyWhenEveryFieldIsFilled() {
        StepActivity activity = Robolectric.buildActivity(StepActivity.class).setup().get();
        // Drops the reports made during setup, so last() reflects only the edits below.
        activity.filled.clear();
        activity.first.setText("13812345678");
        // Only first has text, so the report is false; filling second gives true, and emptying
        // first turns it back to false.
        assertEquals(Boolean.FALSE, last(activity.filled));
        activity.second.setText("password");
        assertEquals(Boolean.TRUE, last(activity.filled));
        activity.first.setText("");
        assertEquals(Boolean.FALSE, last(activity.filled));
    }

    @Test
    public void loadingViewShowsFailureAndRetries() {
        StepActivity activity = Robolectric.buildActivity(StepActivity.class).setup().get();
        View loading = activity.findViewById(R.id.loading_ll);
        View fail = activity.findViewById(R.id.loading_fail_ll);
        activity.appLoadingManager.initLoadingView();
        assertEquals(View.VISIBLE, loading.getVisibility());

        int[] retries = {0};
        // networkFail shows the fail view and keeps the runnable; one retry tap runs it once and
        // brings the loading view back.
        activity.appLoadingManager.networkFail(() -> retries[0]++);
        assertEquals(View.VISIBLE, fail.getVisibility());
        activity.findViewById(R.id.loading_retry_btn).performClick();
        assertEquals(1, retries[0]);
        assertEquals(View.VISIBLE, loading.getVisibility());

        activity.appLoadingManager.networkSuccess();
        // networkSuccess hides the container around the loading view, which is checked through the
        // parent's isShown.
        assertFalse(((View) loading.getParent()).isShown());
    }

    public static class StepFragment extends BasePresenterFragment<StepPresenter> {
        /**
         * One entry per lazyLoad call: true when the fragment has a context and the base class's
         * isVisible flag is set.
         */
        final List<Boolean> shown = new ArrayList<>();

        @Override
        protected int getLayoutRes() {
            return R.layout.common_title_bar;
        }

        @Override
        protected StepPresenter setPresenter() {
            return new StepPresenter(context);
        }

        @Override
        protected boolean enableLoading() {
            return true;
        }

        @Override
        protected void lazyLoad() {
            super.lazyLoad();
            shown.add(context != null && isVisible);
        }
    }

    @Test
    public void fragmentStartsLoadingAndHearsShowAndHide() {
        steps.clear();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StepFragment fragment = new StepFragment();
        // commitNow attaches the fragment synchronously, so the presenter and loading view exist
        // when the asserts run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("presenter", steps.get(0));
        assertNotNull(fragment.loadingManager);
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.loading_ll).getVisibility());

        host.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        // The first two lazyLoad records must be false then true, matching the hide and then the
        // show.
        assertEquals(Boolean.FALSE, fragment.shown.get(0));
        assertEquals(Boolean.TRUE, fragment.shown.get(1));

        // Removing the fragment destroys its view and detaches the presenter, which becomes the
        // second step after the clear.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertEquals("detach", steps.get(1));
        assertNull(fragment.getView());
    }

    private static <T> T last(List<T> list) {
        // Throws on an empty list, so it is only called after at least one report.
        return list.get(list.size() - 1);
    }
}
