package com.caldatix.webloan.ui.activity.productBuy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.entity.ProductEntity;
import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.view.refreshView.PullToRefreshListView;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab as a user reaches a product from it: the main screen, its product list, a tap. */
final class Home {

    private Home() {
    }

    static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the product with this id in the home tab's list and returns the screen that starts. */
    static Intent tapProduct(MainActivity main, String id) {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        AppHarness.waitFor("the home list", () -> list.getCount() > 0 && list.getItemAtPosition(1) instanceof ProductEntity);
        // A product on a later page: the user scrolls to the end, where the list loads the next page.
        for (int page = 2; position(list, id) < 0 && page <= 5; page++) {
            int before = list.getCount();
            list.setSelection(before - 2);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            AppHarness.waitFor("page " + page + " of the home list", () -> list.getCount() > before);
        }
        int position = position(list, id);
        assertTrue("product " + id + " in the home list", position >= 0);
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("a screen started from product " + id, next);
        return next;
    }

    private static int position(ListView list, String id) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof ProductEntity && id.equals(((ProductEntity) item).getId())) return i;
        }
        return -1;
    }

    /** The screen this one started last, built and set up. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
