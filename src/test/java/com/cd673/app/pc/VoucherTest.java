/*
 * Checks that VoucherActivity's pager holds one VoucherFragment per voucher state, each picking
 * its list by the integer KEY_TYPE in its arguments. The test moves to the last page so all three
 * fragments exist, collects their lists by type, checks the counts (2, 1 and 1 for types 1, 2 and
 * 3) and reads the title, amount and condition from rendered rows.
 */
package com.cd673.app.pc;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.personalcenter.asset.activity.VoucherActivity;
import com.cd673.app.personalcenter.asset.fragment.VoucherFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    /** The three tabs list the user's vouchers by state: usable, used, expired. */
    @After
    public void tearDown() {
        // Closes the activities the test started.
        TestEnv.closeAll();
    }

    @Test
    public void tabsListVouchersByState() {
        // Reset and login happen inside the test because this class has no @Before method.
        TestEnv.reset();
        TestEnv.login("13800000001");
        VoucherActivity activity = TestEnv.start(VoucherActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals("可使用", pager.getAdapter().getPageTitle(0));
        assertEquals("已过期", pager.getAdapter().getPageTitle(2));
        // Moving to the last page and idling makes the third tab's fragment exist before the
        // fragments are collected.
        pager.setCurrentItem(2);
        TestEnv.idle();

        // Keyed by each fragment's KEY_TYPE argument rather than by its pager position.
        Map<Integer, ListView> lists = new HashMap<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VoucherFragment) {
                lists.put(f.getArguments().getInt(VoucherFragment.KEY_TYPE), PcScreens.first(f.getView(), ListView.class));
            }
        }
        assertEquals(2, lists.get(1).getAdapter().getCount());
        assertEquals(1, lists.get(2).getAdapter().getCount());
        assertEquals(1, lists.get(3).getAdapter().getCount());

        // A row built with no convertView for the first usable voucher; its amount has the
        // currency sign and two decimals.
        View row = lists.get(1).getAdapter().getView(0, null, lists.get(1));
        assertEquals("新人代金券", PcScreens.text(row, R.id.tv_title));
        assertEquals("¥50.00", PcScreens.text(row, R.id.tv_balance));
        assertEquals("不限制", PcScreens.text(row, R.id.tv_condition));
        View used = lists.get(2).getAdapter().getView(0, null, lists.get(2));
        // When a voucher has a minimum spend, its condition text includes that amount with two
        // decimals.
        assertEquals("满1000.00使用", PcScreens.text(used, R.id.tv_condition));
    }
}
