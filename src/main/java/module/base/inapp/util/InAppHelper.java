/*
 * Wraps the in-app billing service for one activity. The constructor binds to the service; once it
 * connects, the helper probes the supported API level and starts a background refresh that fills
 * mPurchasedItems, which isPurchased reads. The two buy methods launch the billing flow and
 * remember the pending product id, and the host activity must pass its activity result to the
 * matching handle method, which reads the purchase JSON, records the id and calls
 * OnPurchaseListener. Calls that use mService need onServiceConnected to have run first; before
 * that they fail inside their try blocks and report failure, and stop() releases the binding.
 */
package module.base.inapp.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class InAppHelper {

    /**
     * Version passed to every billing call; the probe in onServiceConnected only logs what it
     * finds and does not change this value.
     */
    public final static int API_LEVEL = 3;

    /**
     * Result values handed to OnPurchaseListener.onPurchaseResult; on success the handle methods
     * pass the purchaseState read from the purchase JSON unchanged.
     */
    public final static int PURCHASE_SUCCESS = 0;
    public final static int PURCHASE_CANCELED = 1;
    public final static int PURCHASE_REFUNDED = 2;
    public final static int PURCHASE_FAILED = -1;

    /**
     * Codes the service returns in RESPONSE_CODE; only RESULT_OK is compared in this class.
     */
    private final static int RESULT_OK = 0;
    private final static int RESULT_USER_CANCELED = 1;
    private final static int RESULT_BILLING_UNAVAILABLE = 3;
    private final static int RESULT_ITEM_UNAVAILABLE = 4;
    private final static int RESULT_DEVELOPER_ERROR = 5;
    @SuppressWarnings("unused")
    private final static int RESULT_ERROR = 6;
    private final static int RESULT_ITEM_ALREADY_OWNED = 7;
    private final static int RESULT_ITEM_NOT_OWNED = 8;

    /**
     * Product ids known to be owned: replaced wholesale by each successful refresh and extended by
     * each handled purchase.
     */
    private final Set<String> mPurchasedItems = new HashSet<String>();
    private final Activity mActivity;
    private final OnPurchaseListener mListener;
    /**
     * Set only after a buy flow launches, and cleared by either handle method; only one pending
     * purchase is tracked, so a second buy overwrites it.
     */
    private String mPurchasingProductId = null;
    private PurchasesUpdateTask mPurchasesUpdateTask = null;

    private final ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            LogUtil.debug("InAppBillingService disconnected.");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Assigned before anything else so that updatePurchases, started at the end of this
            // callback, finds the service ready.
            mService = IInAppBillingService.Stub.asInterface(service);
            int maxSupportedApiLevel = API_LEVEL;

            try {
                // Counts down from API_LEVEL until a level returns RESULT_OK: if 3 fails and 2
                // succeeds, it stops at 2; if none succeeds, it ends at 0.
                while (maxSupportedApiLevel > 0) {
                    int res = mService.isBillingSupported(maxSupportedApiLevel,
                            mActivity.getPackageName(), "inapp");
                    if (res == RESULT_OK) {
                        break;
                    }
                    maxSupportedApiLevel--;
                }

                LogUtil.debug("maxSupportedApiLevel: " + maxSupportedApiLevel);
            } catch (Exception e) {
                LogUtil.error(e);
            }

            LogUtil.debug("InAppBillingService connected.");
            updatePurchases();
        }
    };
    private IInAppBillingService mService;

    public InAppHelper(Activity activity, OnPurchaseListener listener) {
        mActivity = activity;
        mListener = listener;
        Intent serviceIntent = new Intent(
                "com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        activity.bindService(serviceIntent, mServiceConn,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * A null id counts as purchased, so content with no product id is treated as unlocked.
     */
    public boolean isPurchased(String productId) {
        if (productId == null) {
            return true;
        }

        return mPurchasedItems.contains(productId);
    }

    /**
     * Queries the in app billing for prices of specified products.
     * 
     * @param productIds
     *            Products to query.
     * @return Product info if succeeded.
     */
    @SuppressWarnings("unchecked")
    public List<ProductInfo> queryProductsInfo(String... productIds) {
        // Copied into an ArrayList so that the cast on the Bundle call below holds.
        List<String> skuList = new ArrayList<String>();
        for (String skuId : productIds) {
            skuList.add(skuId);
        }
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", (ArrayList<String>) skuList);
        List<ProductInfo> productsInfo = null;

        try {
            Bundle skuDetails = mService.getSkuDetails(API_LEVEL,
                    mActivity.getPackageName(), "inapp", querySkus);

            // Any code other than 0 leaves productsInfo null, the same as an exception.
            int response = skuDetails.getInt("RESPONSE_CODE");

            if (response == 0) {
                productsInfo = new ArrayList<ProductInfo>();
                ArrayList<String> responseList = skuDetails
                        .getStringArrayList("DETAILS_LIST");
                // An entry missing a field throws and ends the loop, but productsInfo is already
                // assigned, so the entries parsed before it are returned: a bad third entry still
                // yields the first two.
                for (String thisResponse : responseList) {
                    JSONObject object = new JSONObject(thisResponse);

                    ProductInfo productInfo = new ProductInfo();
                    productInfo.id = object.getString("productId");
                    productInfo.price = object.getString("price");
                    productInfo.title = object.getString("title");
                    productInfo.description = object.getString("description");
                    productsInfo.add(productInfo);
                }
            }
        } catch (Exception e) {
            LogUtil.debug("Failed to get products info. " + e.getMessage());
            LogUtil.error(e);
        }

        return productsInfo;

    }

    /**
     * Requests a one-time purchase and starts its flow; the outcome arrives in the activity's
     * result for requestCode, which must be forwarded to handleBuyItemResponse.
     */
    public void postBuyItem(String productId, int requestCode,
            String developerPayload) {
        boolean error = true;

        try {
            Bundle requestData = mService.getBuyIntent(API_LEVEL,
                    mActivity.getPackageName(), productId, "inapp",
                    developerPayload);
            int responseCode = requestData.getInt("RESPONSE_CODE");
            PendingIntent pendingIntent = requestData
                    .getParcelable("BUY_INTENT");

            // The service gives no intent when the request is refused, for example an item already
            // owned; the listener then receives PURCHASE_FAILED with a purchase time of 0.
            if (pendingIntent != null) {
                mActivity.startIntentSenderForResult(
                        pendingIntent.getIntentSender(), requestCode,
                        new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                        Integer.valueOf(0));
                // Recorded only after the flow has started, so a failed launch leaves any earlier
                // pending id in place.
                mPurchasingProductId = productId;
                error = false;
            } else {
                LogUtil.debug("pendingIntent is null, resonseCode="
                        + responseCode + ", productId=" + productId);
            }
        } catch (Exception e) {
            LogUtil.debug("failed to buy items" + e.getMessage());
            LogUtil.error(e);
        }

        if (error) {
            mListener.onPurchaseResult(productId, requestCode,
                    InAppHelper.PURCHASE_FAILED, 0);
        }
    }

    /**
     * Same flow as postBuyItem with the subscription type; forward its result to
     * handleBuySubscriptionResponse.
     */
    public void postBuySubscrition(String productId, int requestCode,
            String developerPayload) {
        boolean error = true;

        try {
            Bundle requestData = mService.getBuyIntent(API_LEVEL,
                    mActivity.getPackageName(), productId, "subs",
                    developerPayload);
            int responseCode = requestData.getInt("RESPONSE_CODE");
            PendingIntent pendingIntent = requestData
                    .getParcelable("BUY_INTENT");

            if (pendingIntent != null) {
                mActivity.startIntentSenderForResult(
                        pendingIntent.getIntentSender(), requestCode,
                        new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                        Integer.valueOf(0));
                mPurchasingProductId = productId;
                error = false;
            } else {
                LogUtil.debug("pendingIntent is null, resonseCode="
                        + responseCode + ", productId=" + productId);
            }
        } catch (Exception e) {
            LogUtil.debug("failed to buy items" + e.getMessage());
            LogUtil.error(e);
        }

        if (error) {
            mListener.onPurchaseResult(productId, requestCode,
                    InAppHelper.PURCHASE_FAILED, 0);
        }
    }

    /**
     * Reports one buy-flow outcome. It starts from the pending id, the current time and
     * PURCHASE_FAILED, then overwrites them from the purchase JSON when the flow returned OK. A
     * user who backs out gives a non-OK resultCode, so the listener gets the pending id, -1 and
     * the current time.
     */
    public void handleBuyItemResponse(int requestCode, int resultCode,
            Intent data) {
        String productId = mPurchasingProductId;
        long purchaseTime = System.currentTimeMillis();
        int result = PURCHASE_FAILED;

        // A missing RESPONSE_CODE extra reads as 0 and counts as success.
        if (resultCode == Activity.RESULT_OK
                && data.getIntExtra("RESPONSE_CODE", 0) == 0) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            data.getStringExtra("INAPP_DATA_SIGNATURE");

            if (purchaseData != null) {
                try {
                    JSONObject obj = new JSONObject(purchaseData);
                    // Fields are read in order, so a parse error after productId keeps the parsed
                    // id while result stays PURCHASE_FAILED.
                    productId = obj.getString("productId");
                    result = obj.getInt("purchaseState");
                    purchaseTime = obj.getLong("purchaseTime");
                    LogUtil.debug("Purchased item: " + productId);
                } catch (Exception e) {
                    LogUtil.debug("Failed to parse purchase data."
                            + e.getMessage());
                    LogUtil.error(e);
                }
            }

            // Added whenever the flow returned OK and an id is known, whatever the purchaseState.
            if (productId != null) {
                mPurchasedItems.add(productId);
            }
        }

        LogUtil.debug("onPurchaseResult, result: " + result + ", resultCode:"
                + resultCode);

        // With no pending id and no purchase data there is no id to report, so the listener is not
        // called.
        if (productId != null) {
            mListener.onPurchaseResult(productId, requestCode, result,
                    purchaseTime);
        }

        mPurchasingProductId = null;
    }

    /**
     * Same handling as handleBuyItemResponse. The refresh task only queries the inapp type and
     * clears the set before refilling it, so a subscription id added here is dropped at the next
     * successful refresh.
     */
    public void handleBuySubscriptionResponse(int requestCode, int resultCode,
            Intent data) {
        String productId = mPurchasingProductId;
        long purchaseTime = System.currentTimeMillis();
        int result = PURCHASE_FAILED;

        if (resultCode == Activity.RESULT_OK
                && data.getIntExtra("RESPONSE_CODE", 0) == 0) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            data.getStringExtra("INAPP_DATA_SIGNATURE");

            if (purchaseData != null) {
                try {
                    JSONObject obj = new JSONObject(purchaseData);
                    productId = obj.getString("productId");
                    result = obj.getInt("purchaseState");
                    purchaseTime = obj.getLong("purchaseTime");
                    LogUtil.debug("Purchased item: " + productId);

                } catch (Exception e) {
                    LogUtil.debug("Failed to parse purchase data."
                            + e.getMessage());
                    LogUtil.error(e);
                }
            }

            if (productId != null) {
                mPurchasedItems.add(productId);
            }
        }

        LogUtil.debug("onPurchaseResult, result: " + result + ", resultCode:"
                + resultCode);

        if (productId != null) {
            mListener.onPurchaseResult(productId, requestCode, result,
                    purchaseTime);
        }

        mPurchasingProductId = null;
    }

    /**
     * Cancelling the running task means AsyncTask skips its onPostExecute, so only the newest
     * refresh replaces mPurchasedItems.
     */
    public void updatePurchases() {
        if (mPurchasesUpdateTask != null) {
            mPurchasesUpdateTask.cancel(true);
        }

        mPurchasesUpdateTask = new PurchasesUpdateTask();
        mPurchasesUpdateTask.execute();
    }

    /**
     * Runs on a background thread; synchronized so that overlapping refreshes call the service one
     * at a time. It returns null on a non-OK code or an exception.
     */
    synchronized private List<String> updatePurchasesSync() {
        try {
            Bundle ownedItems = mService.getPurchases(API_LEVEL,
                    mActivity.getPackageName(), "inapp", null);

            int response = ownedItems.getInt("RESPONSE_CODE");
            if (response == RESULT_OK) {
                ArrayList<String> purchaseItemList = ownedItems
                        .getStringArrayList("INAPP_PURCHASE_ITEM_LIST");

                @SuppressWarnings("unused")
                ArrayList<String> purchaseDataList = ownedItems
                        .getStringArrayList("INAPP_PURCHASE_DATA_LIST");

                @SuppressWarnings("unused")
                ArrayList<String> signatureList = ownedItems
                        .getStringArrayList("INAPP_DATA_SIGNATURE");

                @SuppressWarnings("unused")
                String continuationToken = ownedItems
                        .getString("INAPP_CONTINUATION_TOKEN");

                // Returns only the product ids; the purchase data, signatures and continuation
                // token are read but not used.
                return purchaseItemList;

            } else {
                LogUtil.debug("failed to query owned items, responseCode="
                        + response);
            }
        } catch (Exception e) {
            LogUtil.debug("failed to query owned items." + e.getMessage());
            LogUtil.error(e);
        }

        return null;
    }

    /**
     * Releases the binding made in the constructor; calls that use mService afterwards cannot
     * reach the service.
     */
    public void stop() {
        if (mServiceConn != null) {
            mActivity.unbindService(mServiceConn);
        }
    }

    private class PurchasesUpdateTask extends AsyncTask<Void, Void, List<String>> {

        @Override
        protected List<String> doInBackground(Void... params) {
            return updatePurchasesSync();
        }

        @Override
        protected void onPostExecute(List<String> purchasedItems) {
            // A null list means the query failed, so the last known set is kept and no update is
            // announced.
            if (purchasedItems != null) {
                // Clear and addAll run on the main thread, where isPurchased is normally called,
                // so readers never see a half-filled set.
                mPurchasedItems.clear();
                mPurchasedItems.addAll(purchasedItems);

                LogUtil.debug("purchased products: "
                        + String.valueOf(mPurchasedItems));

                if (mListener != null) {
                    mListener.onPurchasesUpdated();
                }
            }
        }
    }

    /**
     * The host implements this to receive single purchase outcomes and notice of each refreshed
     * owned-items set.
     */
    public interface OnPurchaseListener {
        public void onPurchaseResult(String productId, int requestCode,
                int result, long purchaseTime);

        public void onPurchasesUpdated();
    }
}
