/*
 * Tests of the payout-account and shipping-address screens. Both lists show a SwipeListAdapter on
 * R.id.lv whose items are read back after every change, and each row has default and delete
 * actions. New and edited entries go through AccountCreateActivity or AddressCreateActivity,
 * filled with Screens helpers, and their result is handed back to the list with Screens.reply.
 * Server-side effects are checked in TestEnv.server().seed or captured by a replacement route. The
 * default entry is listed first, and a row recycled for another item must act on the item it
 * shows.
 */
package com.cd673.app.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.area.AreaDataLoader;
import com.cd673.app.area.AreaDataManager;
import com.cd673.app.area.activity.SelectProvinceActivity;
import com.cd673.app.common.adapter.SwipeListAdapter;
import com.cd673.app.personalcenter.setting.activity.AccountCreateActivity;
import com.cd673.app.personalcenter.setting.activity.AccountManagementActivity;
import com.cd673.app.personalcenter.setting.activity.AddressCreateActivity;
import com.cd673.app.personalcenter.setting.activity.AddressManagementActivity;
import com.cd673.app.personalcenter.setting.bean.AddressInfo;
import com.cd673.app.personalcenter.setting.bean.UserBankCard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountAddressTest {

    @Before
    public void setUp() {
        TestEnv.reset();
        TestEnv.login("13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /**
     * The unchecked cast trusts the caller to name the adapter's element type; where inference
     * fails the call supplies it, as in AccountAddressTest.<UserBankCard>items.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> items(android.app.Activity activity) {
        return ((SwipeListAdapter<T>) ((ListView) activity.findViewById(R.id.lv)).getAdapter()).getItems();
    }

    /** Taps a swipe action (tv_default / tv_delete) of a row. */
    private static void rowAction(android.app.Activity activity, int position, int action) {
        ListView list = activity.findViewById(R.id.lv);
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(action).performClick();
        TestEnv.idle();
    }

    /** list with the default first; add a bank account (type and bank from the server); set default; delete. */
    @Test
    public void payoutAccounts() {
        AccountManagementActivity activity = TestEnv.start(AccountManagementActivity.class);
        List<UserBankCard> cards = items(activity);
        assertEquals(2, cards.size());
        assertEquals("王小明", cards.get(0).getAccountName());
        assertEquals("银行卡", cards.get(0).getAccountTypeName());

        Screens.clickTitleRight(activity);
        AccountCreateActivity create = Screens.open(activity, AccountCreateActivity.class);
        // Saving an empty form keeps the screen open.
        Screens.click(create, R.id.tv_save);
        assertFalse(create.isFinishing());
        Screens.click(create, R.id.tv_account_type);
        Screens.pick("银行卡");
        // Choosing the bank-card type shows the bank fields, while a non-bank type hides them, as
        // payoutAccountNeedsNumber checks.
        assertEquals(View.VISIBLE, create.findViewById(R.id.ll_bank).getVisibility());
        Screens.click(create, R.id.tv_bank_name);
        Screens.pick("招商银行");
        Screens.type(create, R.id.et_sub_bank_name, "深圳南山支行");
        Screens.type(create, R.id.et_account_name, "李四");
        Screens.type(create, R.id.et_account_num, "6225880000001111");
        // Marking the new card as default makes it the first row after the reply, although the
        // server stores it last, at index 2 of its array.
        create.<android.widget.CheckBox>findViewById(R.id.cb_default).setChecked(true);
        Screens.click(create, R.id.tv_save);
        Screens.reply(activity, create);

        cards = items(activity);
        assertEquals(3, cards.size());
        assertEquals("李四", cards.get(0).getAccountName());
        JSONObject stored = (JSONObject) TestEnv.server().seed.getJSONArray("bank_accounts").get(2);
        assertEquals("招商银行", stored.getString("bank"));
        assertEquals("深圳南山支行", stored.getString("bank_branch"));

        // Setting row 1 as default moves that card to the front; the check uses its card number.
        rowAction(activity, 1, R.id.tv_default);
        assertEquals("xiaoming@example.com", AccountAddressTest.<UserBankCard>items(activity).get(0).getBankcard());
        // Deleting the default card leaves two cards, and none of them is marked "1" as default.
        rowAction(activity, 0, R.id.tv_delete);
        cards = items(activity);
        assertEquals(2, cards.size());
        assertFalse("1".equals(cards.get(0).getIsDefault()));
    }

    /** A row recycled for another card or address acts on the one it shows. */
    @Test
    public void recycledRowActsOnShownItem() {
        AccountManagementActivity accounts = TestEnv.start(AccountManagementActivity.class);
        ListView list = accounts.findViewById(R.id.lv);
        View row = list.getAdapter().getView(0, null, list);
        // Row 0's view is reused for position 1, so the tap below must act on the second card and
        // move it to the front, not on the first card.
        list.getAdapter().getView(1, row, list);
        row.findViewById(R.id.tv_default).performClick();
        TestEnv.idle();
        assertEquals("xiaoming@example.com", AccountAddressTest.<UserBankCard>items(accounts).get(0).getBankcard());

        AddressManagementActivity addresses = TestEnv.start(AddressManagementActivity.class);
        list = addresses.findViewById(R.id.lv);
        row = list.getAdapter().getView(0, null, list);
        // The same reuse for addresses: delete removes the second address, leaving only the first.
        list.getAdapter().getView(1, row, list);
        row.findViewById(R.id.tv_delete).performClick();
        TestEnv.idle();
        assertEquals("天河路100号1单元101", AccountAddressTest.<AddressInfo>items(addresses).get(0).getAddress());
        assertEquals(1, items(addresses).size());
    }

    /** A non-bank type needs no bank; a missing account number is refused by the server. */
    @Test
    public void payoutAccountNeedsNumber() {
        // Started directly, without the list screen.
        AccountCreateActivity create = TestEnv.start(AccountCreateActivity.class);
        Screens.click(create, R.id.tv_account_type);
        Screens.pick("个人支付宝");
        assertEquals(View.GONE, create.findViewById(R.id.ll_bank).getVisibility());
        Screens.type(create, R.id.et_account_name, "李四");
        Screens.click(create, R.id.tv_save);
        // The page passes the form to the server without a number, and the server's refusal
        // appears as this toast.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    /** list, add with an area from the picker, edit, set default, delete; choose mode returns the address. */
    @Test
    public void addresses() {
        // The area data is loaded and idled first, because the AreaDataManager lookups below need
        // it.
        AreaDataLoader.downloadAreaData(RuntimeEnvironment.getApplication());
        TestEnv.idle();
        AddressManagementActivity activity = TestEnv.start(AddressManagementActivity.class);
        List<AddressInfo> list = items(activity);
        assertEquals(2, list.size());
        assertEquals("1", list.get(0).getIsDefault());

        Screens.clickTitleRight(activity);
        AddressCreateActivity create = Screens.open(activity, AddressCreateActivity.class);
        Screens.type(create, R.id.et_name, "张三");
        Screens.type(create, R.id.et_tel, "13911112222");
        Screens.type(create, R.id.et_address, "中山路1号");
        Screens.click(create, R.id.tv_area);
        // Screens.answer returns the picker's result with province, city and district objects,
        // without going through the picker screens.
        Screens.answer(create, SelectProvinceActivity.class, new Intent()
                .putExtra("key_province", AreaDataManager.getInstance().getProvinceByCode("330000"))
                .putExtra("key_city", AreaDataManager.getInstance().getCityByCode("330200"))
                .putExtra("key_district", AreaDataManager.getInstance().getDistrictByCode("330203")));
        // The area is shown with no separators after picking, but with spaces on the edit screen,
        // as the edit check shows.
        assertEquals("浙江省宁波市海曙区", Screens.text(create, R.id.tv_area));
        Screens.click(create, R.id.tv_save);
        Screens.reply(activity, create);
        list = items(activity);
        assertEquals(3, list.size());
        // A new address that is not default is added at the end, at index 2.
        assertEquals("浙江省宁波市海曙区中山路1号", list.get(2).getAddressInfo());

        ListView lv = activity.findViewById(R.id.lv);
        // Tapping a row in normal mode opens it for editing.
        lv.performItemClick(lv, 2, 2);
        AddressCreateActivity edit = Screens.open(activity, AddressCreateActivity.class);
        assertEquals("浙江省 宁波市 海曙区", Screens.text(edit, R.id.tv_area));
        Screens.type(edit, R.id.et_address, "中山路2号");
        Screens.click(edit, R.id.tv_save);
        Screens.reply(activity, edit);
        assertEquals("浙江省宁波市海曙区中山路2号", AccountAddressTest.<AddressInfo>items(activity).get(2).getAddressInfo());

        // Making the edited address default moves it to index 0.
        rowAction(activity, 2, R.id.tv_default);
        assertEquals("中山路2号", AccountAddressTest.<AddressInfo>items(activity).get(0).getAddress());
        rowAction(activity, 1, R.id.tv_delete);
        assertEquals(2, AccountAddressTest.<AddressInfo>items(activity).size());

        // Passing true to newIntent opens choose mode, where tapping a row finishes the screen
        // with that address under key_choose_address_info instead of opening the editor.
        AddressManagementActivity choose = TestEnv.start(AddressManagementActivity.class,
                AddressManagementActivity.newIntent(RuntimeEnvironment.getApplication(), true));
        ListView chooseList = choose.findViewById(R.id.lv);
        chooseList.performItemClick(chooseList, 0, 0);
        assertTrue(choose.isFinishing());
        AddressInfo chosen = (AddressInfo) Screens.result(choose).getSerializableExtra("key_choose_address_info");
        assertEquals("中山路2号", chosen.getAddress());
    }

    /** Editing only the name of an address sends its stored area along. */
    @Test
    public void editKeepsStoredArea() {
        AreaDataLoader.downloadAreaData(RuntimeEnvironment.getApplication());
        TestEnv.idle();
        AddressManagementActivity activity = TestEnv.start(AddressManagementActivity.class);
        ListView lv = activity.findViewById(R.id.lv);
        lv.performItemClick(lv, 0, 0);
        AddressCreateActivity edit = Screens.open(activity, AddressCreateActivity.class);
        Map<String, String> sent = new HashMap<>();
        // Replaces the handler of the address edit endpoint so the request's parameters are copied
        // into sent.
        TestEnv.server().route("/v1/users/user-address/edit", r -> {
            sent.putAll(r.params);
            return null;
        });
        Screens.type(edit, R.id.et_name, "小红");
        Screens.click(edit, R.id.tv_save);
        assertEquals("小红", sent.get("username"));
        // Only the name was changed, yet the request still carries the address's stored province,
        // city and area ids.
        assertEquals("440000", sent.get("province_id"));
        assertEquals("440100", sent.get("city_id"));
        assertEquals("440106", sent.get("area_id"));
    }
}
