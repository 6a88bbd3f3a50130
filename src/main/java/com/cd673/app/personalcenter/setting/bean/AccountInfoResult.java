/*
 * Holds a fastjson-bound list of the user's bank cards and a map from account type code to display
 * name, and edits that list in place. prepareAllAccount is meant to run after parsing: it fills
 * each card's accountTypeName from the map and moves the default card to the front.
 * removeOneAccount and setOneAccountDefault change the same list by card id, so the object stays
 * the single copy the screen shows.
 */
package com.cd673.app.personalcenter.setting.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Description ： 帐户信息列表
 */

public class AccountInfoResult implements Serializable {

    /**
     * Keyed by a card's account type code; the values become UserBankCard.accountTypeName.
     */
    private Map<String, String> accountTypeMap;
    private List<UserBankCard> bankCards;

    @JSONField(name = "accountType")
    public Map<String, String> getAccountType() {
        return accountTypeMap;
    }

    @JSONField(name = "accountType")
    public void setAccountType(Map<String, String> accountType) {
        this.accountTypeMap = accountType;
    }

    @JSONField(name = "userBankCard")
    public List<UserBankCard> getBankCards() {
        return bankCards;
    }

    @JSONField(name = "userBankCard")
    public void setBankCards(List<UserBankCard> bankCards) {
        this.bankCards = bankCards;
    }

    /**
     * Does nothing unless there are cards and the map is set, so a null map also skips the
     * reordering. The loop has no break, so when several cards are flagged "1" the last one wins:
     * [A, B*, C*] becomes [C*, A, B*].
     */
    public void prepareAllAccount() {
        if (bankCards != null && !bankCards.isEmpty() && accountTypeMap != null) {
            UserBankCard defaultBankCard = null;
            for (UserBankCard bankCard : bankCards) {
                // A code with no entry in the map sets the name to null.
                bankCard.setAccountTypeName(accountTypeMap.get(bankCard.getAccountType()));
                if (TextUtils.equals(bankCard.getIsDefault(), UserBankCard.ACCOUNT_DEFAULT)) {
                    defaultBankCard = bankCard;
                }
            }
            if (defaultBankCard != null) {
                // Removing before re-inserting keeps the card from appearing twice; the list must
                // allow remove and add.
                bankCards.remove(defaultBankCard);
                bankCards.add(0, defaultBankCard);
            }
        }
    }

    /**
     * Removes only the first card whose id matches; TextUtils.equals lets a null id match a card
     * whose id is also null.
     */
    public void removeOneAccount(String accountId) {
        if (bankCards != null && !bankCards.isEmpty()) {
            UserBankCard target = null;
            for (UserBankCard bankCard : bankCards) {
                if (TextUtils.equals(bankCard.getId(), accountId)) {
                    target = bankCard;
                    break;
                }
            }
            if (target != null) {
                bankCards.remove(target);
            }
        }
    }

    /**
     * Flags the matching card "1" and every other card "0", so an id not in the list leaves no
     * default; positions stay the same until prepareAllAccount runs again.
     */
    public void setOneAccountDefault(String accountId) {
        if (bankCards != null && !bankCards.isEmpty()) {
            for (UserBankCard bankCard : bankCards) {
                if (TextUtils.equals(bankCard.getId(), accountId)) {
                    bankCard.setIsDefault(UserBankCard.ACCOUNT_DEFAULT);
                } else {
                    bankCard.setIsDefault(UserBankCard.ACCOUNT_NOT_DEFAULT);
                }
            }
        }
    }
}
