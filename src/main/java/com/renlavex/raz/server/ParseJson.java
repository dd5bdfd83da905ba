/*
 * Turns JSON server replies into app objects: a register reply into an error-or-User pair, and
 * baby replies into a Baby, built either by Gson or field by field. Each method treats a reply as
 * failed only when error_code is not "0" and error is non-empty. A missing error_code with no
 * error text counts as success. Null, empty or malformed input gives null from each method.
 */
package com.renlavex.raz.server;

import android.content.Context;

import com.renlavex.raz.base.Baby;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.StringBiz;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseJson {
    /**
     * Returns two slots: on failure slot 0 holds the error text and slot 1 is null, otherwise slot
     * 0 is null and slot 1 holds the User; {"error_code":"5","error":"bad"} gives ["bad", null].
     */
    public Object[] parseRegister(String json){
        Object[] objects = null;
        if (json != null && !json.equals("") && json.length() > 0) {
            objects = new Object[2];
            try {
                JSONObject jsonObject = new JSONObject(json);
                String error_code = jsonObject.optString("error_code");
                String error = jsonObject.optString("error");

                if (!"0".equals(error_code) &&
                        (error != null && !error.equals(""))) {
                    objects[0] = error;
                    objects[1] = null;
                } else {
                    json = jsonObject.toString();
                    User user = new Gson().fromJson(json, User.class);
                    objects[0] = null;
                    objects[1] = user;
                }
            } catch (JSONException e) {

                e.printStackTrace();
                objects = null;
            }
        }
        return objects;
    }

    public Baby parseBaby(Context context, String json) {
        Baby baby = null;
        if (json != null && !json.equals("") && json.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String error_code = jsonObject.optString("error_code");
                String error = jsonObject.optString("error");
                if (!"0".equals(error_code) && (error != null && !error.equals(""))) {
                    baby = null;
                } else {
                    json = jsonObject.toString();
                    baby = new Gson().fromJson(json, Baby.class);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return baby;
    }

    /**
     * Reads a single JSON object and copies fields by hand instead of using Gson.
     */
    public Baby parseBabyList(Context context, String json){
        Baby baby = null;
        if (json != null && !json.equals("") && json.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String error_code = jsonObject.optString("error_code");
                String error = jsonObject.optString("error");
                if (!"0".equals(error_code) &&
                        (error != null && !error.equals(""))) {
                    return baby;
                }

                String name = jsonObject.optString("name");
                String gender = jsonObject.optString("gender");
                // A blank name or gender, or gender "2", yields null, so
                // {"name":"Ann","gender":"2"} returns no Baby.
                if(StringBiz.isEmpty(name) || StringBiz.isEmpty(gender) || gender.equals("2")) {
                    return baby;
                }

                // birthday is optional: optString gives an empty string when it is absent.
                String birthday = jsonObject.optString("birthday");

                baby = new Baby(context);
                baby.setName(name);
                baby.setGender(gender);
                baby.setBirthday(birthday);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return baby;
    }

}
