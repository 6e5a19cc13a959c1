/* Stand-in for the game SDK's pay result (see WandouGamesApi). */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class PayResult {
	private final String data;

	public PayResult(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}
}
