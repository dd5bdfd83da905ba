/*
 * Holds a child's name, gender and birthday, and computes ages from date strings. The constructor
 * loads the three values from the private "baby_info" SharedPreferences, and spBaby writes them
 * back. createBaby, saveBabyInfo and getBabyList post to profile endpoints, with the birthday sent
 * as milliseconds from DateUtil. They parse the reply with ParseJson and, when it yields a Baby,
 * store it through spBaby. createBaby and getBabyList also pass the formatted birthday to
 * BaseCommon.spBabyInfo. getAge is pure arithmetic on year-month-day strings, and
 * getBabyAgeOfMonth applies it to today's date.
 */
package com.renlavex.raz.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.server.InteractingWithServer;
import com.renlavex.raz.server.ParseJson;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Baby {

	private String name;
	private String gender;
	private String birthday;
	
	/**
	 * Keys missing from the preferences leave the matching field null.
	 */
	public Baby(Context context){
		SharedPreferences baby = Baby.getSharedPreferences(context);
		name = baby.getString("name", null);
		gender = baby.getString("gender", null);
		birthday = baby.getString("birthday", null);
	}
	
	/**
	 * Takes year-month-day strings split on "/" if one is present, otherwise on "-". It returns
	 * [label, approximate total days, years or inclusive days depending on isAll, total months].
	 * Example with birth day 15, month 3, and current day 10, month 1 of the following year: the
	 * day is borrowed from December, so day=10+31-15=26 and mon=1+12-1-3=9, giving age 0. The
	 * label is 9 months plus 27 days, ndays=9*31+26+1=306, and slot 3 is 9.
	 */
	public static Object[] getAge(String sBirthday, String sCurrentTime, boolean isAll) {
		Object[] ageObject = new Object[4];// 0:年龄、1、天数 2、岁 3、总月数
		int intLongTime[] = {1, 3, 5, 7, 8, 10, 12};// 31天的月份
		int intShortTime[] = {4, 6, 9, 11};// 30天的月份

		if (sBirthday != null && !sBirthday.equals("")) {
			String daterq[] = null;
			if (sBirthday.indexOf("/") == -1) {
				daterq = sBirthday.split("-");
			} else {
				daterq = sBirthday.split("/");
			}

			String daterq2[] = null;
			if (sCurrentTime.indexOf("/") == -1) {
				daterq2 = sCurrentTime.split("-");
			} else {
				daterq2 = sCurrentTime.split("/");
			}

			// A birthday with no separator splits into a single part, and all four slots become 0.
			if (daterq != null && !daterq.equals("") && daterq.length <= 1) {
				ageObject[0] = 0;
				ageObject[1] = 0;
				ageObject[2] = 0;
				ageObject[3] = 0;
			} else {
				int iDatFlag = Integer.parseInt(daterq[2].trim());// 出生日期
				int iMonFlag = Integer.parseInt(daterq[1].trim());// 出生月份
				int iYeaFlag = Integer.parseInt(daterq[0].trim());// 出生年份

				int iDBDay = Integer.parseInt(daterq2[2].trim());// 当前年月日
				int iDBMon = Integer.parseInt(daterq2[1].trim());
				int iDBYea = Integer.parseInt(daterq2[0].trim());

				// These three branches catch a birthday later than the current date by year, month
				// or day, and return the fixed label with zero counts.
				if (iYeaFlag > iDBYea) {
					ageObject[0] = "未出生";
					ageObject[1] = 0;
					ageObject[2] = 0;
					ageObject[3] = 0;
				} else if ((iYeaFlag == iDBYea) && (iMonFlag > iDBMon)) {
					ageObject[0] = "未出生";
					ageObject[1] = 0;
					ageObject[2] = 0;
					ageObject[3] = 0;
				} else if ((iYeaFlag == iDBYea) && (iMonFlag == iDBMon)
						&& (iDatFlag > iDBDay)) {
					ageObject[0] = "未出生";
					ageObject[1] = 0;
					ageObject[2] = 0;
					ageObject[3] = 0;
				} else {
					int day = 0;
					int mon = 0;
					int age = 0;
					// When the current day is on or after the birth day, no day is borrowed. The
					// month count borrows a year only when the birth month is later than the
					// current month.
					if (iDatFlag <= iDBDay) {
						day = iDBDay - iDatFlag;
						if (iMonFlag <= iDBMon) {
							mon = iDBMon - iMonFlag;
							age = iDBYea - iYeaFlag;
						} else {
							mon = iDBMon + 12 - iMonFlag;
							age = iDBYea - 1 - iYeaFlag;
						}
					} else {
						// Borrows the length of the month before the current one, so inOld wraps
						// from 0 to 12 in January. February uses the Gregorian leap rule applied
						// to the current year.
						int inOld = iDBMon - 1;
						if (inOld == 0) {
							inOld = 12;
						}
						if (isHave(intLongTime, inOld)) {
							day = iDBDay + 31 - iDatFlag;
						} else if (isHave(intShortTime, inOld)) {
							day = iDBDay + 30 - iDatFlag;
						} else if (inOld == 2) {
							if (((iDBYea % 4 == 0)
									&& (iDBYea % 100 != 0))
									|| (iDBYea % 400 == 0)) {
								day = iDBDay + 29 - iDatFlag;
							} else {
								day = iDBDay + 28 - iDatFlag;
							}
						}
						// Borrowing a day removes one month, and when that would go negative, a
						// year is borrowed as well.
						if (iMonFlag < iDBMon) {
							mon = iDBMon - 1 - iMonFlag;
							age = iDBYea - iYeaFlag;
						} else {
							mon = iDBMon + 12 - 1 - iMonFlag;
							age = iDBYea - 1 - iYeaFlag;
						}
					}

					// The day count is shown as day+1, so the birth day itself counts as day 1.
					if (age == 0) {
						if (mon == 0) {
							ageObject[0] = (day + 1) + "天";
						} else {
							if (day + 1 == 0) {
								ageObject[0] = mon + "月";
							} else {
								ageObject[0] = mon + "月" + (day + 1) + "天";
							}
						}
					} else {
						ageObject[0] = age + "岁" + mon + "月" + (day + 1) + "天";
					}

					// Total days assume 365-day years and 31-day months, so the value is only
					// approximate past the first month.
					int nMonth = age*12 + mon;
					int ndays = 0;
					if(age == 0 && mon == 0){
						ndays = day + 1;
					}else{
						ndays =  age*365 + mon*31 + day + 1;
					}
					ageObject[1] = ndays;
					if(isAll){
						ageObject[2] = day + 1;
					}else{
						ageObject[2] = age;
					}
					ageObject[3] = nMonth;
				}
			}
		} else {
			ageObject[0] = 0;
			ageObject[1] = 0;
			ageObject[2] = 0;
			ageObject[3] = 0;
		}
		return ageObject;
	}

	/**
	 * Returns -1 for a null or empty birthday. Otherwise it returns the total months from getAge
	 * against today's date, and an unborn child gives 0.
	 */
	public static int getBabyAgeOfMonth(Context context, String birthday){
		int month = -1;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currentTime = dateFormat.format(new Date());
		if(birthday!=null && !birthday.equals("")){
			Object[] ageStr = getAge(birthday, currentTime, false);
			if (!ageStr[3].toString().equals("")) {
				month = Integer.valueOf(ageStr[3].toString());
			}
		}
		return month;
	}
	
	/**
	 * The constructor and spBaby share this one file, so its keys must stay "name", "gender" and
	 * "birthday".
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("baby_info",
				Context.MODE_PRIVATE);
	}


	public static boolean isHave(int[] tmp, int inOld) {
		boolean isCheck = false;
		for (int j = 0; j < tmp.length; j++) {
			if (tmp[j] == inOld) {
				isCheck = true;
				break;
			}
		}
		return isCheck;
	}
	
	/**
	 * commit writes synchronously and replaces all three stored values with those of the given
	 * Baby.
	 */
	private void spBaby(Context context, Baby baby){
		SharedPreferences baby_sp = Baby.getSharedPreferences(context);
		SharedPreferences.Editor editor_baby = baby_sp.edit();
		editor_baby.putString("name", baby.getName());
		editor_baby.putString("gender", baby.getGender());
		editor_baby.putString("birthday", baby.getBirthday());
		editor_baby.commit();
	}
	
	/**
	 * A blank name is replaced by "baby" before posting. Returns true only when ParseJson yields a
	 * Baby. The gender in the reply must be an integer string, or Integer.valueOf throws. The
	 * birthday parameter is overwritten with the server's birthday after DateUtil.dateFormat.
	 */
	public boolean createBaby(Context context, String name, String gender, String birthday){
		boolean isBaby = false;
		CommonInterfaces com = new CommonInterfaces();
		String url = com.getUrlForGet(context, "raz/user/update_baby_profile", "");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		DateUtil dateUtil = new DateUtil();
		long time = dateUtil.timeInMillis(birthday);
		System.out.println("time :" + time);
		if(name == null || name.equals("")){
			name = "baby";
		}
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("gender", gender));
		params.add(new BasicNameValuePair("birthday", time + ""));
		InteractingWithServer in = new InteractingWithServer();
		String data = in.postData(url, params);
		Baby baby = new ParseJson().parseBaby(context, data);
		if (baby != null) {
			isBaby = true;
			spBaby(context, baby);
			String _name = baby.getName();
			String _gender = baby.getGender();
			String _birthday = baby.getBirthday();
			DateUtil _dateUtil = new DateUtil();
			birthday = _dateUtil.dateFormat(_birthday);
			new BaseCommon().spBabyInfo(context, _name, birthday, Integer.valueOf(_gender));
		}
		return isBaby;
	}
	
	/**
	 * Posts an empty form to raz/user/profile and returns the parsed Baby, or null, after caching
	 * it the same way createBaby does.
	 */
	public Baby getBabyList(Context context){
		CommonInterfaces common = new CommonInterfaces();
		String url = common.getUrlForGet(context, "raz/user/profile","");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		InteractingWithServer in = new InteractingWithServer();
		String data = in.postData(url, params);
		Baby baby = new ParseJson().parseBabyList(context, data);
		if(baby != null){
			spBaby(context, baby);
			String _name = baby.getName(); 
			String _gender = baby.getGender();
			String _birthday = baby.getBirthday();
			DateUtil _dateUtil = new DateUtil();
			
			String _birthdayString = _dateUtil.dateFormat(_birthday);
			new BaseCommon().spBabyInfo(context, _name, _birthdayString, Integer.valueOf(_gender));
		}
		return baby;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getGender() {
		return gender;
	}

	public String getName() {
		return name;
	}

	/**
	 * Same request as createBaby, but a blank name is sent unchanged, only spBaby caches the
	 * result, and nothing is returned.
	 */
	public void saveBabyInfo(Context context,String nickName, String gender,
			 String sbirthday) {
		CommonInterfaces com = new CommonInterfaces();
		String url = com.getUrlForGet(context, "raz/user/update_baby_profile", "");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		DateUtil dateUtil = new DateUtil();
		long time = dateUtil.timeInMillis(sbirthday);
		
		params.add(new BasicNameValuePair("name", nickName));
		params.add(new BasicNameValuePair("gender", gender));
		params.add(new BasicNameValuePair("birthday",time+""));
		InteractingWithServer in = new InteractingWithServer();
		String data = in.postData(url, params);
		Baby baby = new ParseJson().parseBaby(context, data);
		if (baby != null) {
			spBaby(context, baby);
		}
		
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setName(String name) {
		this.name = name;
	}
	
}
