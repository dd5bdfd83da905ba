/*
 * Reads an item id from the launching intent and works out a category index from its first digit.
 * For category 3 it also sets a subtype and replaces the id with its series base id, and an id of
 * "-1" becomes a fixed default id. Scale ratios are taken against a 1280x720 reference using the
 * inherited width and height. A result for request code 1 makes this activity return result 1 and
 * close.
 */
package com.renlavex.raz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.renlavex.raz.log.DebugLog;

public class BuyDialogActivity extends BaseActivity {
  
    private Context context;
    /**
     * Stays -1 when the id is too short or starts with a digit outside 1 to 4.
     */
    private int categoryIndex = -1;
    private String itemId;
    private String category;
    /**
     * Stays 0 unless a category-3 id starts with 31 to 34.
     */
    private int subtype = 0;
    private String label = "";
    private float widthRatio = 1f, heightRatio = 1f;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; other codes fall through with no effect.
        switch (requestCode) {
            case 1:
                setResult(1, new Intent());
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_buy_dialog_v);
        context = this;
        // For example, a width of 1920 gives 1.5.
        widthRatio = ((float) width) / 1280f;
        heightRatio = ((float) height) / 720f;

        Bundle bundle = getIntent().getExtras();
        itemId = bundle.getString("ids");
        System.out.println("---BuyDialogActivity id :" + itemId);
        if (itemId != null && !itemId.equals("") && !itemId.equals("-1")) {
            // Example: "3245678" gives category "3", prefix "32", id "3200000", subtype 2 and
            // index 2.
            if (itemId.length() > 3) {
                category = itemId.substring(0, 1);
                if (category.equals("1")) {
                    categoryIndex = 0;
                } else if (category.equals("2")) {
                    categoryIndex = 1;
                } else if (category.equals("3")) {
                    categoryIndex = 2;
                    // ids of category 3 are mapped to their series base id
                    String prefix = itemId.substring(0, 2);
                    if (prefix.equals("31")) {
                        itemId="3100000";
                        subtype = 1;
                    } else if (prefix.equals("32")) {
                        itemId="3200000";
                        subtype = 2;
                    } else if (prefix.equals("33")) {
                        itemId="3300000";
                        subtype = 3;
                    } else if (prefix.equals("34")) {
                        itemId="3400000";
                        subtype = 4;
                    }
                } else if (category.equals("4")) {
                    categoryIndex = 3;
                }
            }
        } else if (itemId != null && itemId.equals("-1")) {
            itemId="1200000";
        }
        DebugLog.log("------showDialog----id-------->" + itemId);


    }

}
