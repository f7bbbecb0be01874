/*
 * Withdrawal outcome callbacks, each returning the requested amount.
 */
package com.wellelix.vmoiengs.ui.wallet.drawings;

import com.wellelix.vmoiengs.base.view.BaseView;

interface DrawingsView extends BaseView {

    void drawingsMoneySuccess(long money);

    void drawingsMoneyFail(long money);


}
