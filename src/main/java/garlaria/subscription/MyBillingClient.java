/*
 * Connects to the Play Billing client, loads details for four fixed in-app SKUs, restores owned
 * purchases and runs purchase flows, all through one shared instance. getInstance creates or
 * reuses that instance and starts a connection whenever the client is not ready. Once setup
 * finishes, checkInApp fills the detail list and SKU map and re-applies owned non-consumable
 * purchases, and confirmInAppSPurchase acknowledges everything owned. Purchases made in a flow
 * come back to the listener built in newBillingClient, which consumes coin SKUs and records other
 * SKUs through MyBillingConstants and Platform.
 */
package garlaria.subscription;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.teltalin.bubbles.resouses.SkuDetailsData;
import com.teltalin.bubbles.resouses.SkuUtils;
import com.teltalin.bubbles.unchanged.Platform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBillingClient implements PurchasesUpdatedListener {

    public BillingClient mBillingClient;
    public List<String> inap_skuList;
    public SkuDetailsParams inap_params;
    private String TAG = "MyLogs";
    private Activity context;
    private static MyBillingClient instance;
    /**
     * Raw details from the last successful checkInApp, in the order the library returned them;
     * each connection setup clears it before refilling.
     */
    private ArrayList<SkuDetails> skuDetailsArrayListInApp = new ArrayList<>();
    /**
     * Converted copies of the raw details, rebuilt lazily by getSkuDetailsDataInApp.
     */
    private ArrayList<SkuDetailsData> skuDetailsDataInApp = new ArrayList<>();
    /**
     * Details keyed by SKU for buyInAppConsumable; it is never cleared, so a refetch overwrites
     * entries with the same SKU.
     */
    private HashMap<String, SkuDetails> skuDetailsSkuMapInApp = new HashMap<>();
    /**
     * Reset on each connection setup; set to true only after a details query answers OK.
     */
    private boolean purchaseChecked = false;
    /**
     * Reset on each connection setup; set to true when checkInApp finds an owned non-consumable
     * that is PURCHASED and correctly signed.
     */
    private boolean foundPurchase = false;
    private PurchaseListener purchaseListener;

    /**
     * onPurchaseCompleted is called from the flow listener for a correctly signed non-consumable,
     * before the purchase is recorded in preferences.
     */
    public interface PurchaseListener
    {
        void onPurchaseCompleted(String sku);
        void onBillingChecked(ArrayList<SkuDetails> skuDetailsList);
    }

    public ArrayList<SkuDetails> getSkuDetailsInApp() { return skuDetailsArrayListInApp; }

    /**
     * Rebuilds the converted list only when its size differs from the raw list. For example, 4 raw
     * details and 0 copies give 4 new copies, while equal sizes with different contents are
     * returned unchanged. The returned list is the internal one, not a copy.
     */
    public List<SkuDetailsData> getSkuDetailsDataInApp() {
        List<SkuDetailsData> skuDetailsData = skuDetailsDataInApp;
        List<SkuDetails> skuDetails = skuDetailsArrayListInApp;
        if (skuDetails.size() != skuDetailsData.size()) {
            skuDetailsData.clear();
            for (SkuDetails sd:skuDetails) {
                SkuDetailsData sdd = new SkuDetailsData();
                fillSkuDetailsData(sdd, sd);
                skuDetailsData.add(sdd);
            }
        }
        return skuDetailsData;
    }
    /**
     * Builds the client with this activity as its context but does not connect; getInstance or
     * newBillingConnection must start the connection.
     */
    public MyBillingClient(Activity activityContext) {
        context = activityContext;
        newBillingClient();
    }

    /**
     * Each call replaces the listener and stored activity. The client itself keeps the context it
     * was built with on first creation. A client that is not ready triggers a new connection,
     * whose setup reloads details and acknowledges purchases.
     */
    public static MyBillingClient getInstance(Activity activityContext, PurchaseListener purchaseListener) {
        if (instance == null) instance = new MyBillingClient(activityContext);
        // сохрани здесь Listener
        instance.purchaseListener = purchaseListener;
        instance.context = activityContext;
        if (!instance.isReady()) instance.newBillingConnection();
        return instance;
    }

    /**
     * Must run before any connection or query, because every other method uses mBillingClient and
     * inap_params. The listener set here, not the class's own onPurchasesUpdated, receives
     * purchase results.
     */
    public void newBillingClient() {
        inap_skuList = new ArrayList<>();
        inap_skuList.add(MyBillingConstants.SKU_COINS_ONE);
        inap_skuList.add(MyBillingConstants.SKU_COINS_TWO);
        inap_skuList.add(MyBillingConstants.SKU_COINS_THREE);
        inap_skuList.add(MyBillingConstants.SKU_REMOVE_ADS);
        inap_params = SkuDetailsParams.newBuilder().setSkusList(inap_skuList).setType(BillingClient.SkuType.INAPP).build();

        mBillingClient = BillingClient.newBuilder(context).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult,
                                           List<Purchase> purchases) {
                Log.d("MyLogs", "onPurchasesUpdated");
                // Only an OK result with a non-null list is handled, so cancellations and errors
                // are dropped without any callback.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                        purchases != null) {
                    for (Purchase purchase : purchases) {
                        final String purchasedSku = purchase.getSku();
                        // 1. игровая валюта
                        if (SkuUtils.isInAppConsumableItem(purchasedSku)) {
                            // A coin purchase with a bad signature is neither consumed nor
                            // granted.
                            if (verifyValidSignature(purchase.getOriginalJson(),
                                    purchase.getSignature(), context))
                                handleInAppConsumablePurchase(purchase);
                        }
                        // 2. премиум аккаунт
                        else {
                            if (!verifyValidSignature(purchase.getOriginalJson(),
                                    purchase.getSignature(), context)) {
                                Log.i(TAG, "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
                                // endSubscription clears the flag only for the ad-removal SKU. The
                                // return ends the whole callback, so any later purchases in the
                                // same list are not handled.
                                MyBillingConstants.endSubscription(context, purchase.getSku());
                                return;
                            }
                            else {
                                // Подписка удачно куплена
                                if (purchaseListener != null) purchaseListener.onPurchaseCompleted(purchase.getSku());
                                // The order is caller callback, then the stored preference, then
                                // the Platform grant, then acknowledging every owned in-app
                                // purchase.
                                MyBillingConstants.setSubscription(context, purchase.getSku());
                                Platform.getInstance().grantInAppConsumable(purchasedSku);
                                confirmInAppSPurchase();
                            }
                        }
                    }
                }
            }
        }).enablePendingPurchases().build();
    }

    /**
     * Consumes the purchase and grants the SKU only inside the consume callback. A non-OK consume
     * therefore grants nothing. The SKU is captured as final so the async callback can use it.
     */
    private void handleInAppConsumablePurchase(Purchase purchase) {
        // mBillingClient-та нет
        if (mBillingClient == null) return;
        Log.d("MyLogs", "handleInAppConsumablePurchase");
        final String purchasedSku = purchase.getSku();
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.
                    Log.d("MyLogs", "onConsumeResponse grantInAppConsumable");
                    Platform.getInstance().grantInAppConsumable(purchasedSku);
                }
            }
        };
        mBillingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * The setup callback does not check the result code, so the detail query and acknowledgements
     * run even when setup reports an error.
     */
    public void newBillingConnection() {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d("MyLogs", "billing connected");
                // Clearing first stops a reconnect from appending a second copy of every detail.
                skuDetailsArrayListInApp.clear();
                foundPurchase = false;
                purchaseChecked = false;
                checkInApp();
                confirmInAppSPurchase();
            }
            @Override
            public void onBillingServiceDisconnected() {
                Log.d("MyLogs", "billing disconnected");
            }
        });
    }



    /**
     * Copies every field across. A null on either side makes it a no-op, and the product id is set
     * to the same value as the SKU.
     */
    public static void fillSkuDetailsData(SkuDetailsData skuDetailsData, SkuDetails skuDetails)
    {
        if (skuDetailsData == null || skuDetails == null) return;
        skuDetailsData.setSku(skuDetails.getSku());
        skuDetailsData.setPrice(skuDetails.getPrice());
        skuDetailsData.setDescription(skuDetails.getDescription());
        skuDetailsData.setFreeTrialPeriod(skuDetails.getFreeTrialPeriod());
        skuDetailsData.setIconUrl(skuDetails.getIconUrl());
        skuDetailsData.setIntroductoryPrice(skuDetails.getIntroductoryPrice());
        skuDetailsData.setIntroductoryPriceAmountMicros(skuDetails.getIntroductoryPriceAmountMicros());
        skuDetailsData.setIntroductoryPriceCycles(skuDetails.getIntroductoryPriceCycles());
        skuDetailsData.setIntroductoryPricePeriod(skuDetails.getIntroductoryPricePeriod());
        skuDetailsData.setOriginalPrice(skuDetails.getOriginalPrice());
        skuDetailsData.setOriginalPriceAmountMicros(skuDetails.getOriginalPriceAmountMicros());
        skuDetailsData.setPriceAmountMicros(skuDetails.getPriceAmountMicros());
        skuDetailsData.setPriceCurrencyCode(skuDetails.getPriceCurrencyCode());
        skuDetailsData.setSubscriptionPeriod(skuDetails.getSubscriptionPeriod());
        skuDetailsData.setTitle(skuDetails.getTitle());
        skuDetailsData.setType(skuDetails.getType());

        skuDetailsData.setProductId(skuDetails.getSku());
    }

    public boolean isReady() { return mBillingClient.isReady(); }
    public boolean isSkuDetailsAvailable() { return false; }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     * <p>Note: It's strongly recommended to perform such check on your backend since hackers can
     * replace this method with "constant true" if they decompile/rebuild your app.
     * </p>
     */
    private boolean verifyValidSignature(String signedData, String signature, Context context) {
        // Signature checking is delegated to Security.verifyPurchase with the constant key, and an
        // IOException from it counts as an invalid signature.
        try {
            // To verify purchase signatures, you should either perform the verification on your
            // backend (preferred) or create a random key on the device and encrypt it with the
            // public key before storing it. The latter option is not covered here.
            return Security.verifyPurchase(MyBillingConstants.BASE_64_ENCODED_PUBLIC_KEY, signedData, signature);
        } catch (IOException e) {
            Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    /**
     * Asynchronous: details arrive in the callback, which appends to the list and map. The list is
     * not cleared here, so newBillingConnection clears it before calling this.
     */
    public void checkInApp() {
        mBillingClient.querySkuDetailsAsync(inap_params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult responseCode, List<SkuDetails> skuDetailsList) {
                // Process the result.
                if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        skuDetailsArrayListInApp.add(skuDetails);
                        skuDetailsSkuMapInApp.put(skuDetails.getSku(), skuDetails); // тут уже карта чтобы не искать
                        // The owned-purchase scan runs once for each returned detail. Coin SKUs
                        // are skipped, so only non-consumables can set or clear a stored
                        // entitlement.
                        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                        if (purchasesResult.getPurchasesList() != null) {
                            for (Purchase purchase : purchasesResult.getPurchasesList()) {

                                // исключаем игровую валюту
                                if (SkuUtils.isInAppConsumableItem(purchase.getSku())) continue;

                                // данная покупка подтверждена
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                        && verifyValidSignature(purchase.getOriginalJson(),
                                        purchase.getSignature(), context)) {
                                    foundPurchase = true;
                                    Log.d("MyLogs", "purchased=" + purchase.getSku());
                                    // проверку аннулируем на конкретной покупке если нашлась - click/ads индикатор снимается - открываем покупку
                                    MyBillingConstants.setSubscription(context, purchase.getSku());
                                    Platform.getInstance().grantInAppConsumable(purchase.getSku());
                                    // данная покупка требует подтверждения
                                    confirmInAppSPurchase();
                                    // The first valid non-consumable stops the scan, so later
                                    // purchases in this pass are neither recorded nor cleared.
                                    break;
                                } else {
                                    MyBillingConstants.endSubscription(context, purchase.getSku());
                                }
                            }

                        }
                    }
                    // Reached only on an OK response with a non-null list.
                    purchaseChecked = true;
                    checkNoPurchase();
                }
            }
        });
    }
    private void checkNoPurchase() {
    }

    /**
     * Reads the raw purchaseState straight from the purchase JSON rather than through
     * getPurchaseState. A missing key yields UNSPECIFIED_STATE, while unparsable JSON yields 0.
     */
    public int getUnmaskedPurchaseState(Purchase purchase) {
        int state = 0;
        try {
            final JSONObject object = new JSONObject(purchase.getOriginalJson());
            state = object.optInt("purchaseState", Purchase.PurchaseState.UNSPECIFIED_STATE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Runs a fresh details query instead of using the cached map, so it works before checkInApp
     * has finished. A flow opens in the given activity for each returned detail whose SKU matches.
     * A failed query or an unknown SKU opens nothing.
     */
    public void launchInapPurchase(final String sku, final Activity activity)
    {

        mBillingClient.querySkuDetailsAsync(inap_params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult responseCode, List<SkuDetails> skuDetailsList) {
                // Process the result.
                if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        if (skuDetails.getSku().equals(sku)) {
                            Log.d("MyLogs", "skuDetails = " + skuDetails.getSku());
                            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails);
                            mBillingClient.launchBillingFlow(activity, flowParamsBuilder.build());
                        }
                    }
                }

            }
        });
    }

    /**
     * Depends on the SKU map filled by checkInApp. An unknown SKU, a null SKU or an empty map
     * returns without any flow or callback. The flow uses the activity stored by the latest
     * getInstance, and the launch result is only logged.
     */
    public void buyInAppConsumable(final String sku) {
        // если юзер не запросил sku inapp объекты из веб сервера, то покупка ничего не вернет (purchases будут пустые)
        if (mBillingClient == null || sku == null) return;
        SkuDetails skuDetails = skuDetailsSkuMapInApp.get(sku);
        if (skuDetails == null) return;
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        BillingResult responseCode = mBillingClient.launchBillingFlow(context, billingFlowParams);
        Log.d("MyLogs", "responseCode : " + responseCode.getResponseCode());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> purchases) {
        // покупки обрабатывает слушатель, заданный в newBillingClient()
        Log.d("MyLogs", "My billing client onPurchasesUpdated");
    }


    /**
     * Uses the synchronous cached purchase query and sends an acknowledgement for every in-app
     * purchase returned, coins included. The acknowledgement results are ignored.
     */
    public void confirmInAppSPurchase() {

        Purchase.PurchasesResult purchasesResultInAll = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchasesResultInAll.getPurchasesList() != null) {
            for (Purchase pp : purchasesResultInAll.getPurchasesList()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(pp.getPurchaseToken())
                                .build();

                AcknowledgePurchaseResponseListener listener =
                        new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            }
                        };

                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
            }

        }
    }

    /**
     * Only drops the static reference, so the next getInstance builds a new client and connection.
     */
    public static void onDestroy() {
        // удалим инстанс
        instance = null;
    }
}
