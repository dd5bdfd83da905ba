package com.renlavex.raz.mall;

/**
 * Chrome client for the shop home page: the product page's.
 */
class HomeChromeClient extends DetailChromeClient {

	HomeChromeClient(MallHomePageActivity activity) {
		super(activity);
	}
}
