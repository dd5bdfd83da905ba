/*
 * Models a user's shipping address and also runs the server calls that list, create, update and
 * delete addresses. Each network method builds a URL with CommonInterfaces.getUrlForGet and
 * fetches the response text through InteractingWithServer: a GET for reads and postData for
 * writes. It then passes that text to parseAddress or parseListAddress, which walk the "addresses"
 * JSON array with org.json and map each element onto a new Address with Gson. The network methods
 * return new Address objects and never change the fields of the instance they are called on.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.server.InteractingWithServer;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Address implements Serializable{

	/**
	 * Fixed so that Java serialization keeps the same stream ID when the class changes.
	 */
	private static final long serialVersionUID = 8721725580534856847L;
	/**
	 * Gson fills these fields by matching JSON keys to field names, so renaming a field silently
	 * drops its value from parsed responses.
	 */
	private String id;
	private String real_name;// 收货人姓名
	private String phone;// 电话号码
	private String address;// 地址
	private String city_id,zip_code;
	private String is_default;// 是否为默认地址（1：是，0：否
	/**
	 * msg and errCode are set only by parseAddress, when the server reply carries a non-empty
	 * error_code.
	 */
	private String msg;
	private String errCode;

	/**
	 * Sends a GET to users/addresses with no extra query and returns the raw response text for
	 * parseAddress.
	 */
	private String getResult(Context context) {
		CommonInterfaces com = new CommonInterfaces();
		String url = com.getUrlForGet(context, "users/addresses", "");
		String data = InteractingWithServer.getData(url);
		return data;
	}


	/**
	 * Returns one of four results: an error-only Address, the entry marked default, the first
	 * entry, or null. Null comes back for null or empty text, a missing or empty "addresses"
	 * array, or a JSONException.
	 */
	private Address parseAddress(Context context, String data) {
		Address address = null;
		if (data != null && !data.equals("")) {
			try {
				JSONObject json = new JSONObject(data);
				String errCode = json.optString("error_code");
				// On an error reply, only msg and errCode are filled, so callers must check
				// getErrCode before reading the address fields.
				if(!StringBiz.isEmpty(errCode)){
					address = new Address();
					address.setMsg(json.optString("error"));
					address.setErrCode(errCode);
				}else{
					JSONArray array_addresses = json.optJSONArray("addresses");
					if (array_addresses != null && array_addresses.length() > 0) {
						Gson gson = new Gson();
						for (int i = 0; i < array_addresses.length(); i++) {
							JSONObject jsonObject = array_addresses.optJSONObject(i);
							String is_default = jsonObject.optString("is_default");
							// is_default is compared as the string "1". Because of the break, the
							// first match wins. For example, with entries whose is_default values
							// are "0" and "1", the second entry is returned.
							if(!StringBiz.isEmpty(is_default)){
								if(is_default.equals("1")){
									address = gson.fromJson(jsonObject.toString(), Address.class);
									break;
								}
							}
						}
						// When no entry is marked default, the first array element is used
						// instead.
						if(address == null){
							address = gson.fromJson(array_addresses.optJSONObject(0).toString(), Address.class);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return address;
	}


	/**
	 * Returns null for null or empty text and on a JSONException. Valid JSON without an
	 * "addresses" array gives an empty list. error_code is not checked here, so an error reply
	 * also yields an empty list.
	 */
	private List<Address> parseListAddress(Context context, String data) {
		List<Address> addresslist = null;
		if (data != null && !data.equals("")) {
			addresslist = new ArrayList<Address>();
			try {
				JSONObject json = new JSONObject(data);
				JSONArray array_addresses = json.optJSONArray("addresses");
				if (array_addresses != null && array_addresses.length() > 0) {
					Gson gson = new Gson();
					for (int i = 0; i < array_addresses.length(); i++) {
						JSONObject jsonObject = array_addresses.optJSONObject(i);
						Address address = gson.fromJson(jsonObject.toString(),
								Address.class);
						addresslist.add(address);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				addresslist = null;
			}
		}

		return addresslist;
	}


	/**
	 * This Context overload performs a network fetch, while getAddress() without arguments is the
	 * plain field getter.
	 */
	public Address getAddress(Context context) {
		String data = getResult(context);
		System.out.println("getAddressList result :" + data);

		Address address = parseAddress(context, data);
		return address;
	}


	public String getAddress() {
		return address;
	}

	public List<Address> getAddressList(Context context) {
		CommonInterfaces com = new CommonInterfaces();
		String url = com.getUrlForGet(context, "users/addresses", "");
		String data = InteractingWithServer.getData(url);

		System.out.println("getAddressList result :" + data);

		return parseListAddress(context, data);
	}


	public String getCity_id() {
		return city_id;
	}


	/**
	 * Posts the form fields to users/create_address. zip_code is not sent. The result is whatever
	 * "addresses" array the reply carries, or an empty list if it carries none.
	 */
	public List<Address> getCreateAddress(Context context, String real_name,
			String phone, String address, String city_id, String is_default) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("real_name", real_name));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("city_id", city_id));
		params.add(new BasicNameValuePair("is_default", is_default));
   
		CommonInterfaces com = new CommonInterfaces();
		String url = com.getUrlForGet(context, "users/create_address", "");
		InteractingWithServer in = new InteractingWithServer();
		String data = in.postData(url, params);
		System.out.println("getCreateAddress result :" + data);

		return parseListAddress(context, data);
	}


	/**
	 * Posts only address_id to users/delete_address and parses the reply the same way as create.
	 */
	public List<Address> getDelAddress(Context context, String address_id) {
		String data = "";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("address_id", address_id));

		CommonInterfaces com = new CommonInterfaces();
		String url = com.getUrlForGet(context, "users/delete_address", "");
		InteractingWithServer in = new InteractingWithServer();
		data = in.postData(url, params);

		System.out.println("getDelAddress result :" + data);
		return parseListAddress(context, data);
	}

	public String getErrCode() {
		return errCode;
	}
	public String getId() {
		return id;
	}

	public String getIs_default() {
		return is_default;
	}

	public String getMsg() {
		return msg;
	}

	public String getPhone() {
		return phone;
	}

	public String getReal_name() {
		return real_name;
	}


	/**
	 * Sends the same fields as getCreateAddress plus address_id, posted to users/update_address.
	 */
	public List<Address> getUpdateAddress(Context context, String address_id,
			String real_name, String phone, String address, String city_id,
			String is_default) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("address_id", address_id));
		params.add(new BasicNameValuePair("real_name", real_name));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("city_id", city_id));
		params.add(new BasicNameValuePair("is_default", is_default));

		CommonInterfaces com = new CommonInterfaces();
		String url = com.getUrlForGet(context, "users/update_address", "");
		InteractingWithServer in = new InteractingWithServer();
		String data = in.postData(url, params);
		System.out.println("getUpdateAddress result :" + data);

		return parseListAddress(context, data);
	}

	public String getZip_code() {
		return zip_code;
	}



	public void setAddress(String address) {
		this.address = address;
	}


	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}


	public void setId(String id) {
		this.id = id;
	}


	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}


	public void setMsg(String msg) {
		this.msg = msg;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}


	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}


	public void setZip_code(String zip_code) {
		this.zip_code = zip_code;
	}
}
