/*
 * Static helpers that send user-behaviour events to TalkingData through TCAgent.onEvent, as an
 * event id, an optional label and an optional string map. Methods that take extra details build a
 * fresh HashMap for each call. logReadingEvent also fires a TalkingDataAppCpa custom event through
 * trackCustomEvent, which checks InitApplication.trackingEnabled first. getCountryName and
 * getIslandId map numbers and type strings to fixed names, falling back to a default. getBookTitle
 * reads the BookItem, BookLevelA and BookLevelB tables.
 */
package com.renlavex.raz.data;

import android.content.Context;

import com.renlavex.raz.InitApplication;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.log.DebugLog;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 跟踪用户行为，进行事件统计
 */
public class EventTracker {
    /**
     * 记录事件
     */
    public static void logEvent(Context context,String eventId) {
        TCAgent.onEvent(context,eventId);
    }

    /**
     * The value becomes the event label, with no map.
     */
    public static void logEventWithValue(Context context,String eventId,String value) {
        TCAgent.onEvent(context,eventId,value);
    }

    /**
     * The map always holds exactly this one key, separate from the label.
     */
    public static void logEventWithParam(Context context,String eventId,String label,String key,String value) {
        Map<String,String> map = new HashMap<String,String>();
        map.put(key,value);
        TCAgent.onEvent(context, eventId, label, map);
    }

    /**
     * If key1 equals key2, HashMap keeps only value2, so one entry is sent.
     */
    public static void logEventWithParams(Context context,String eventId,String label,String key1,String value1,String key2,String value2) {
        Map<String,String> map = new HashMap<String,String>();
        map.put(key1,value1);
        map.put(key2,value2);
        TCAgent.onEvent(context, eventId, label, map);
    }

    public static void logPlaceholderB(Context context,String value,String extra) {
    }

    public static void logPlaceholderC1(Context context,String value) {

    }

    public static void logPlaceholderC2(Context context,String island,String island_type) {
    }

    public static void logPlaceholderF(Context context,String value) {
    }

    public static void logPlaceholderI(Context context,String video_id) {
    }

    /**
     * Writes the type to the debug log, then sends it as the label of the fixed event
     * "ParentClass".
     */
    public static void logParentClass(Context mContext, String type) {
        DebugLog.log("-----parentClass-----parentValue---->"+type);
        TCAgent.onEvent(mContext,"ParentClass",type);
    }

    public static void logIslandId(Context context, String value) {
    }

    public static void logMagicEnglishClick(Context context, String magic_title) {
        TCAgent.onEvent(context,"MagicEnglishClick",magic_title);
    }

    public static void logHomeClick(Context context, String value) {
        TCAgent.onEvent(context,"HomeClick",value);
    }

    /**
     * learn_type is the label; the number and lock state are sent under the map keys "Num" and
     * "Lock".
     */
    public static void logEarPlay(Context context,String learn_type,String learn_num,String learn_lock) {
        Map<String,String> map = new HashMap<String,String>();
        map.put("Num",learn_num);
        map.put("Lock",learn_lock);
        TCAgent.onEvent(context, "EarPlay", learn_type, map);
    }

    /**
     * 地图下载统计
     */
    public static void logMapDownload(Context context,String island,String mapName) {
        Map<String,String> map = new HashMap<String,String>();
        map.put("MapName",mapName);
        TCAgent.onEvent(context, "MapDownload", island, map);
    }

    /**
     * 勋章统计
     */
    public static void logMedal(Context context, String type, String id, String got) {
        Map<String,String> map = new HashMap<String,String>();
        map.put("ID",id);
        // "Got" is left out of the map when StringBiz.isEmpty says it is empty, so the event
        // arrives with either one key or two.
        if(!StringBiz.isEmpty(got)) {
            map.put("Got",got);
        }
        TCAgent.onEvent(context, "Medal", type, map);
    }

    public static void logRegistrationGift(Context context, String value) {
        TCAgent.onEvent(context,"RegistraionGift",value);
    }

    public static void logOpenFromOut(Context context, String value) {
        TCAgent.onEvent(context,"OpenFromOut",value);
    }

    public static void logOtherEvent(Context context, String value) {
        TCAgent.onEvent(context,"OtherEvent",value);
    }

    public static void logSmsCode(Context context, String value) {
        TCAgent.onEvent(context,"SmsCode",value);
    }

    public static void logPlayGame(Context context, String value) {
        TCAgent.onEvent(context,"PlayGame",value);
    }

    public static void logShareForm(Context context, String key, String value,String WebViewTitle) {
        Map<String,String> map = new HashMap<String,String>();
        map.put(key,value);
        // The key is also the label. "WebViewTitle" is added only when value is exactly "WebView";
        // the isEmpty check runs first, so equals is never called on an empty value.
        if(!StringBiz.isEmpty(value)&&value.equals("WebView")) {
            map.put("WebViewTitle",WebViewTitle);
        }
        TCAgent.onEvent(context,"ShareFormApp",key,map);
    }

    public static void logReadingEvent(Context context, String book_title,String book_id,String island_title) {
        // Sends event "Reading" with the book title as label, book_id under "index" and
        // island_title under "entrance", then fires custom event 6.
        logEventWithParams(context,"Reading",book_title,"index",book_id,"entrance",island_title);
        trackCustomEvent(6);
    }

    /*
    用于TalkingData中的Custom Event统计
     */
    public static void trackCustomEvent(int id) {
        // With tracking switched off, nothing is sent; ids outside 1 to 10 are also ignored.
        if(InitApplication.trackingEnabled) {
            if(id==1) {
                TalkingDataAppCpa.onCustEvent1();
            } else if(id==2) {
                TalkingDataAppCpa.onCustEvent2();
            } else if(id==3) {
                TalkingDataAppCpa.onCustEvent3();
            } else if(id==4) {
                TalkingDataAppCpa.onCustEvent4();
            } else if(id==5) {
                TalkingDataAppCpa.onCustEvent5();
            } else if(id==6) {
                TalkingDataAppCpa.onCustEvent6();
            } else if(id==7) {
                TalkingDataAppCpa.onCustEvent7();
            } else if(id==8) {
                TalkingDataAppCpa.onCustEvent8();
            } else if(id==9) {
                TalkingDataAppCpa.onCustEvent9();
            } else if(id==10) {
                TalkingDataAppCpa.onCustEvent10();
            }
        }
    }

    public static String getCountryName(int pos) {
        // Position 5, negative positions and anything above 11 fall through the switch and keep
        // this default.
        String countryName = "England";
        switch (pos) {
            case 0:  //England
                countryName = "England";
                break;
            case 1:  //Spain
                countryName = "Spain";
                break;
            case 2:  //France
                countryName = "France";
                break;
            case 3:  //Netherlands
                countryName = "Netherlands";
                break;
            case 4:  //Italy
                countryName = "Italy";
                break;
            case 6:  //Egypt
                countryName = "Egypt";
                break;
            case 7:  //Kenya
                countryName = "Kenya";
                break;
            case 8:  //Namibia
                countryName = "Namibia";
                break;
            case 9:  //Madagascar
                countryName = "Madagascar";
                break;
            case 10:  //Mauritius
                countryName = "Mauritius";
                break;
            case 11:  //Singapore
                countryName = "Singapore";
                break;
        }
        return countryName;
    }

    public static String getIslandId(String type) {
        // Null or unrecognised types return "island0", the same id as "raz01".
        String id = "island0";
        if(type!=null) {
            if(type.equals("raz01")) {
                id = "island0";
            } else if(type.equals("raz02")) {
                id = "island1";
            } else if(type.equals("raz03")) {
                id = "island2";
            } else if(type.equals("raz04")) {
                id = "island3";
            } else if(type.equals("reading01")) {
                id = "Europe";
            } else if(type.equals("reaEbook01")) {
                id = "ebook1";
            }
        }
        return id;
    }

    /**
     * The position picks a table and a 1-based slot: up to 20 uses BookItem.bookTable with pos%20, 21
     * to 40 uses BookLevelA with pos%20, and above 40 uses BookLevelB with pos%40. For example, 25
     * gives slot 5, which is BookLevelA row 4, "I See My Colors", and 45 gives BookLevelB row 4,
     * "We Make Cookies".
     */
    public static String getBookTitle(int pos) {
        int index = pos%10;
        int tens = pos/10;
        String[][] books;
        // Returned when index lands outside the table. For example, 65 gives 65%40 = 25, past 20
        // rows, and a negative pos gives a negative remainder.
        String book_title = "Go Go Go";
        if(pos<=20) {
            books = BookItem.bookTable;
            index = pos%20;
        } else if(pos<=40) {
            books = BookLevelA.BOOKS;
            index = pos%20;
        } else {
            books = BookLevelB.BOOKS;
            index = pos%40;
        }
        if(index>0 && index<=books.length) {
            book_title = books[index-1][1];
        } else if(index==0 && index<books.length) {
            book_title = books[19][1];
        }
        return book_title;
    }
}
