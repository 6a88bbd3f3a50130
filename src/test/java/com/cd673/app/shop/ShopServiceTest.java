/*
 * Checks that the service button of two shop screens starts a view intent for the QQ chat number
 * in the test server's kefu list, and that an empty list makes the button start nothing. Both
 * screens are started through TestEnv, and the test idles before reading what was started.
 */
package com.cd673.app.shop;

import android.content.Intent;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.shop.activity.ShopListActivity;
import com.cd673.app.shop.activity.ShopSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopServiceTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /** the shop screens' service buttons (type 3) open the QQ chat the server names; an empty list opens nothing. */
    @Test
    public void serviceButtonsOpenTheServersQqChat() {
        ShopListActivity list = TestEnv.start(ShopListActivity.class, ShopListActivity.newIntent(RuntimeEnvironment.getApplication(), 0));
        list.findViewById(R.id.rl_service).performClick();
        TestEnv.idle();
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000002", chat.getDataString());

        ShopSearchActivity search = TestEnv.start(ShopSearchActivity.class,
                ShopSearchActivity.createIntent(RuntimeEnvironment.getApplication(), ShopSearchActivity.class, ShopType.JD));
        // The seed is emptied only after the search screen has started, so only a list fetched at
        // click time sees it empty.
        TestEnv.server().seed.getJSONArray("kefu").clear();
        search.findViewById(R.id.rl_service).performClick();
        TestEnv.idle();
        // Null means nothing at all was started, which is the empty-list case.
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
