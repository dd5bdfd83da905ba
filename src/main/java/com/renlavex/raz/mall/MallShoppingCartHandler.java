/*
 * Applies cart results for MallShoppingCartActivity on the handler's thread. Message 0 carries a
 * ShoppingCart page from MallShoppingCartLoader. When pageIndex is "0", old rows, the adapter and
 * the totals are cleared first. The loading flags are then reset, and the page is appended, shown
 * as empty, or reported as an error. Message 1 comes from MallShoppingCartUpdater: it leaves edit
 * mode, resets paging and resends its report as message 0, so both paths end in the same rendering
 * code.
 */
package com.renlavex.raz.mall;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Cart;
import com.renlavex.raz.base.ShoppingCart;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.MyToast;

import java.util.List;

class MallShoppingCartHandler extends Handler {

    final MallShoppingCartActivity activity;

    MallShoppingCartHandler(MallShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // A pageIndex of "0" marks a first-page load. Existing rows are dropped, and the
                // total and checkout count are reset to zero before new data is added. An already
                // empty list skips the reset.
                if (!StringBiz.isEmpty(activity.pageIndex)) {
                    if (activity.pageIndex.equals("0")) {
                        if (activity.cartItems != null && activity.cartItems.size() > 0) {
                            activity.cartItems.clear();
                            if (activity.cartAdapter != null) {
                                activity.cartAdapter.notifyDataSetChanged();
                                activity.cartAdapter = null;
                            }
                            activity.totalPrice.setText("￥0.00");
                            activity.checkoutButton
                                    .setText("去结算(0)");
                            activity.selectedMap.clear();
                        }
                    }
                }
                // Ends the pull-to-refresh spinner and sets isLoadNew again, so the load
                // listener accepts the next pull.
                if (activity.isRefresh) {
                    activity.isRefresh = false;
                    activity.refreshableView.startRefresh();
                }
                // Both paging flags are reset before the report is examined, so a null or failed
                // report still allows the next pull or scroll to load.
                activity.isLoadNew = true;
                activity.isLoadingMore = false;
                ShoppingCart report = (ShoppingCart) msg.obj;
                activity.rlDefineProgress.setVisibility(View.GONE);
                // A null report only hides the progress layout and leaves the footer and list as
                // they were.
                if (report != null) {
                    activity.footerView.setVisibility(View.GONE);
                    String msg_ = report.getMsg();
                    if (StringBiz.isEmpty(msg_)) {
                        List<Cart> carts = report.getCart();
                        // A non-empty page moves pageIndex to the server's next cursor and appends
                        // the items. Only this page's items are passed to selectAll before the
                        // adapter is refreshed.
                        if (carts != null && carts.size() > 0) {
                            activity.pageIndex = report.getNext_cursor();
                            activity.cartItems.addAll(carts);
                            activity.selectAll(carts);
                            activity.refreshAdapter();
                        } else {
                            // An empty page shows the empty view only when no rows are loaded at
                            // all. On any empty page the footer is collapsed with a negative top
                            // padding equal to its height, so a 120 px footer gets a top padding
                            // of -120.
                            if (activity.cartItems != null
                                    && activity.cartItems.size() == 0) {
                                activity.setEmptyVisibility(View.VISIBLE);
                                new ImageBiz().showLeftDrawable(activity.context,
                                        activity.selectAllButton,
                                        R.drawable.multi_choice_unselect);
                            }

                            // isNullCart limits the "no more data" toast to one showing; resetPaging clears it.
                            if (activity.isNullCart) {
                                new MyToast().showTextToast(activity.context,
                                        "数据已经取完了哦");
                                activity.isNullCart = false;
                            }
                            activity.footerView.setPadding(0, -1
                                            * activity.footerView.getHeight(), 0,
                                    0);
                            activity.footerView.setVisibility(View.GONE);
                        }
                    } else {
                        String errCode = report.getErrCode();
                        // Error code "401" opens the login dialog the first time it arrives. If
                        // isLoading was already set by an earlier 401, the activity is finished
                        // instead. Any other error message is shown as a toast.
                        if (!StringBiz.isEmpty(errCode) && errCode.equals("401")) {
                            if (!activity.isLoading) {
                                activity.isLoading = true;
                                new DialogBiz().gotoLogin(activity.context);
                            } else {
                                activity.finish();
                            }
                        } else {
                            new MyToast().showTextToast(activity.context, msg_);
                        }
                    }
                }
            }
            break;
            case 1:
                activity.exitEditMode();
                activity.resetPaging();
                // The update report is resent unchanged as message 0 after paging is reset, so it
                // is rendered by the same code as a fresh load.
                ShoppingCart report_ = (ShoppingCart) msg.obj;
                activity.myHandler.sendMessage(activity.myHandler
                        .obtainMessage(0, report_));
                break;
            default:
                break;
        }
    }
}
