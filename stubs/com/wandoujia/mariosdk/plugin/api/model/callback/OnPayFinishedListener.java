/* Stand-in for the game SDK's pay callback (see WandouGamesApi). */
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;

public interface OnPayFinishedListener {
	void onPaySuccess(PayResult result);

	void onPayFail(PayResult result);
}
