/*
 * Loads and saves the player's game progress: per-game stage and star entries plus the profile's
 * star, coin and rank totals. Both loading and saving end in parseGameLoad. Besides building the
 * returned object, it writes each game's stage and the three totals to local storage through
 * CacheSp. It also pushes each game's level to JsonResponseParser.updateMagicGameLevel.
 * gameStarLoad starts the load on a new thread only when MyToast reports a connection.
 * getGameStarSave posts new values and parses the reply the same way, so the local cache follows
 * whatever the server returns.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.server.InteractingWithServer;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.MyToast;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameStarLoad {
	private String star; // 当前总星星数量
	private String coin; // 当前总金币数量

	/**
	 * Per-game entries parsed from the reply's state array.
	 */
	private List<State> listState;
	private String rank;

	private String error_code;
	private String error;

	/**
	 * 有网络时在新线程中加载游戏数据
	 * 
	 * @param c
	 */
	public void gameStarLoad(final Context c) {
		MyToast myToast = new MyToast();
		boolean hasInternetConnection = myToast.hasInternetConnection(c);
		if (hasInternetConnection) {
			// The loaded object is discarded. The thread matters only for the cache and level
			// updates done while parsing.
			new Thread(new Runnable() {
				@Override
				public void run() {
					getGameStarLoad(c);
				}
			}).start();
		}
	}

	public GameStarLoad getGameStarLoad(Context c) {
		CommonInterfaces commonInterfaces = new CommonInterfaces();
		String result = InteractingWithServer.getData(commonInterfaces.getUrlForGet(c,"raz/amusement/load", ""));
		System.out.println("-----getGameStarLoad result :" + result);
		return parseGameLoad(c, result);
	}

	private GameStarLoad parseGameLoad(Context context, String result) {
		GameStarLoad gameStarLoad = null;
		// Null or empty text returns null and writes nothing to the cache.
		if (result != null && !result.equals("")) {
			try {
				JSONObject rootObject = new JSONObject(result);
				String error_code = rootObject.optString("error_code");
				gameStarLoad = new GameStarLoad();
				// With an error_code, only error and error_code are set and nothing is cached.
				if (!StringBiz.isEmpty(error_code)) {
					gameStarLoad.setError(rootObject.optString("error"));
					gameStarLoad.setError_code(error_code);

				} else {
					JsonResponseParser jsonResponseParser = new JsonResponseParser();
					Gson gson = new Gson();
					JSONArray mainArray = rootObject.optJSONArray("state");

					// A missing state array also skips the profile, leaving every field null and
					// writing nothing to the cache.
					if (mainArray != null) {
						List<State> list = new ArrayList<State>();
						for (int i = 0; i < mainArray.length(); i++) {
							JSONObject itemObject = mainArray.optJSONObject(i);
							State state = gson.fromJson(itemObject.toString(),State.class);
							list.add(state);
							// The id and stage are read again as raw strings for the cache. The
							// key is game_star_ followed by the id, so id 3 with stage 5 stores 5
							// under game_star_3.
							String raz_cardgame_id = itemObject.optString("raz_cardgame_id");
							String stage = itemObject.optString("stage");
							new CacheSp().spSetGameStarLevel(context, "game_star_" + raz_cardgame_id, stage);
							// Integer.parseInt throws NumberFormatException for an empty or
							// non-numeric id or stage. That exception is not a JSONException, so
							// it is not caught below and leaves this method.
							jsonResponseParser.updateMagicGameLevel(context, Integer.parseInt(raz_cardgame_id),Integer.parseInt(stage));
						}
						gameStarLoad.setListState(list);
						JSONObject profile = rootObject.optJSONObject("profile");
						// A reply that carries state must also carry a profile object, because
						// optJSONObject returns null for a missing key and the result is used at
						// once.
						String coin = profile.optString("coin");
						gameStarLoad.setCoin(coin);
						String star = profile.optString("star");
						gameStarLoad.setStar(star);
						String rank = profile.optString("rank");
						gameStarLoad.setRank(rank);
						// Totals are cached under the fixed keys game_star_star, game_star_coin
						// and game_star_rank, after all per-game entries.
						new CacheSp().spSetGameStarLevel(context, "game_star_star", star);
						new CacheSp().spSetGameStarLevel(context, "game_star_coin", coin);
						new CacheSp().spSetGameStarLevel(context, "game_star_rank", rank);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				gameStarLoad = null;
			}
		}
		return gameStarLoad;
	}

	/**
	 * 调用接口保存游戏信息
	 *@param c
	 *@param raz_cardgame_id
	 *@param stage
	 *@param star
	 *@param coin
	 */
	public void getGameStarSave(Context c, String raz_cardgame_id, int stage,
			int star, int coin) {
		// Values are sent as form pairs, and the ints become strings by concatenation with an
		// empty string.
		List<BasicNameValuePair> listPost = new ArrayList<BasicNameValuePair>();
		listPost.add(new BasicNameValuePair("game_id", raz_cardgame_id));
		listPost.add(new BasicNameValuePair("stage", "" + stage));
		listPost.add(new BasicNameValuePair("star", "" + star));
		listPost.add(new BasicNameValuePair("coin", "" + coin));
		CommonInterfaces commonInterfaces = new CommonInterfaces();
		InteractingWithServer interactingWithServer = new InteractingWithServer();
		// The save URL is built by getUrlForGet with an empty query, then used for a POST.
		String url = commonInterfaces.getUrlForGet(c,"raz/amusement/save", "");
		String result = interactingWithServer.postData(url, listPost);
		System.out.println("getGameStarSave result :" + result);
		// The parsed object is dropped, and an error or empty reply leaves the cache unchanged.
		parseGameLoad(c, result); // 顺便更新本地数据
	}

	public String getCoin() {
		return coin;
	}

	public String getError() {
		return error;
	}

	public String getError_code() {
		return error_code;
	}

	public List<State> getListState() {
		return listState;
	}

	public String getRank() {
		return rank;
	}

	public String getStar() {
		return star;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public void setListState(List<State> listState) {
		this.listState = listState;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setStar(String star) {
		this.star = star;
	}

	/**
	 * A per-game record filled by Gson from one element of the state array, with fields named
	 * after its JSON keys.
	 */
	public class State {
		private String raz_cardgame_id; // 游戏id
		private String stage; // 游戏关卡
		private String star; // 星级

		public String getRaz_cardgame_id() {
			return raz_cardgame_id;
		}

		public String getStage() {
			return stage;
		}

		public String getStar() {
			return star;
		}

		public void setRaz_cardgame_id(String raz_cardgame_id) {
			this.raz_cardgame_id = raz_cardgame_id;
		}

		public void setStage(String stage) {
			this.stage = stage;
		}

		public void setStar(String star) {
			this.star = star;
		}
	}
}
