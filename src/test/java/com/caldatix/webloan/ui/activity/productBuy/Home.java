package com.caldatix.webloan.ui.activity.productBuy;

import android.content.Intent;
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
            AppHarness.scrollToEnd(list);
            AppHarness.waitFor("page " + page + " of the home list", () -> list.getCount() > before);
        }
        int position = position(list, id);
        assertTrue("product " + id + " in the home list", position >= 0);
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("a screen started from product " + id, next);
        return next;
    }

    /** The product detail screen the tapped product started, once its detail (S0036) has come. */
    static ActProductDetail openDetail(Intent fromList) {
        ActProductDetail detail = Robolectric.buildActivity(ActProductDetail.class, fromList).setup().get();
        AppHarness.waitFor("S0036 detail", () -> detail.product != null);
        return detail;
    }

    private static int position(ListView list, String id) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof ProductEntity && id.equals(((ProductEntity) item).getId())) return i;
        }
        return -1;
    }
}
