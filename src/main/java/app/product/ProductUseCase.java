/*
 * Loads products and creates leads through backend requests, turning each asynchronous response
 * into a blocking call. loadProducts and submitRequest notify the loading listener before they
 * start a request through callback.runAndWait, and notify it again in a finally block afterwards.
 * The request's listener then replies under the matching task id with either the parsed result or
 * the exception. onStart must run first to store the state and context those calls use. Products
 * are parsed from the response JSON, and the city list is stored in CityCache as a side effect.
 */
package app.product;

import ae.selmelor.digitalksa.mfp.CreateLeadRequest;
import ae.selmelor.digitalksa.mfp.GetProductsRequest;
import ae.selmelor.digitalksa.model.KsaProduct;
import ae.selmelor.digitalksa.model.TransferRequest;

import android.content.Context;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.json.JsonOpt;
import app.mvp.ItemAdapter;
import app.mvp.ProductPhoneUseCase;
import app.util3.CityCache;
import app.util3.ProductImageLoader;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.uc.RegistrationException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Step;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.PhoneNumber;
import lib.ibm.model.Product;
import lib.ibm.uc.LoadDataException;
import lib.ibm.uc.ManagerException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payment.PaymentDetail;

import app.model.LoginResult;
import registration.Request;

/**
 * Gateway that loads the products and creates leads through the backend requests.
 */
public class ProductUseCase implements ProductPhoneUseCase.ProductPhoneGateway<StatusCode> {
    /**
     * Each id links a runAndWait in loadProducts or submitRequest to the replyTo from the matching
     * request listener.
     */
    public static final UUID GET_PRODUCTS_TASK_ID = UuidStore.getOrCreateUuid(1, ProductUseCase.class);
    public static final UUID CREATE_LEAD_TASK_ID = UuidStore.getOrCreateUuid(2, ProductUseCase.class);

    public final Context context;
    public StatusCode state;
    public UseCaseContext callback;
    /**
     * Gets removeItem before and addItem after each request, both with the current state.
     */
    public ItemAdapter<StatusCode> loadingListener;


    public ProductUseCase(Context context,
                          ItemAdapter<StatusCode> loadingListener) {
        this.context = context;
        this.loadingListener = loadingListener;
    }

    @Override
    public void onStart(StatusCode state, UseCaseContext executor) {
        this.state = state;
        this.callback = executor;
    }


    /**
     * Parses the response into KsaProduct objects: plain fields come from each list entry, while
     * Benefits, FieldList and TenorList are strings that are themselves parsed as JSON.
     */
    private void fetchProducts() {
        new GetProductsRequest(new ResponseListener() {
            @Override
            public void onSuccess(int code, JSONObject body) {
                ArrayList<KsaProduct> res = new ArrayList<>();
                try {
                    // A missing List yields no products rather than an error.
                    JSONArray value = JsonOpt.optValue(body, "List", new JSONArray());
                    for (int i = 0; i < value.length(); i++) {
                        JSONObject jsonObject = value.getJSONObject(i);
                        KsaProduct product = new KsaProduct();
                        product.id = JsonOpt.optValue(jsonObject, "Product", "");
                        product.code = JsonOpt.optValue(jsonObject, "Code", "");
                        product.name = JsonOpt.optValue(jsonObject, "Name", "");
                        product.model = JsonOpt.optValue(jsonObject, "Name", "");
                        product.tenor = JsonOpt.optValue(jsonObject, "Category", 0);
                        product.quantity = JsonOpt.optValue(jsonObject, "DisplayOrder", 0);
                        product.description = JsonOpt.optValue(jsonObject, "CategoryDisplayName", "");
                        product.rate = JsonOpt.optValue(jsonObject, "MinSalaryRequired", 0d);
                        // Benefits holds JSON object text whose description, tnc and benefits
                        // fields fill model, description2 and tags; benefits is itself JSON array
                        // text of strings.
                        JSONObject obj = new JSONObject(JsonOpt.optValue(jsonObject, "Benefits", ""));
                        product.model = JsonOpt.optValue(obj, "description", "");
                        product.description2 = JsonOpt.optValue(obj, "tnc", "");
                        JSONArray benefits = new JSONArray(JsonOpt.optValue(obj, "benefits", ""));
                        ArrayList<String> array = new ArrayList<>();
                        for (int j = 0; j < benefits.length(); j++) {
                            array.add(benefits.getString(j));
                        }
                        product.tags = array;

                        // FieldList is JSON array text whose strings become features.
                        JSONArray fieldList = new JSONArray(JsonOpt.optValue(jsonObject, "FieldList", ""));
                        array = new ArrayList<>();
                        for (int j = 0; j < fieldList.length(); j++) {
                            array.add(fieldList.getString(j));
                        }
                        product.features = array;

                        // TenorList is optional: an empty or missing value gives an empty flags
                        // list; otherwise each element is read as a string and converted, e.g.
                        // ["12","24"] gives 12 and 24.
                        String tenorList = JsonOpt.optValue(jsonObject, "TenorList", "");
                        if (StringUtils.isNotEmpty(tenorList)) {
                            JSONArray tenors = new JSONArray(JsonOpt.optValue(jsonObject, "TenorList", ""));
                            ArrayList<Integer> list = new ArrayList<>();
                            for (int j = 0; j < tenors.length(); j++) {
                                list.add(Integer.valueOf(tenors.getString(j)));
                            }
                            product.flags = list;
                        } else {
                            product.flags = new ArrayList<Integer>();
                        }

                        // Link, or a fixed default when it is absent, prefixes both ImageURL and
                        // IconURL; the IconURL result is stored in currency.
                        String domain = JsonOpt.optValue(jsonObject, "Link", "https://portal.example:444");
                        product.imageUrl = domain + JsonOpt.optValue(jsonObject, "ImageURL", "");
                        product.currency = domain + JsonOpt.optValue(jsonObject, "IconURL", "");
                        product.available = JsonOpt.optValue(jsonObject, "EnabledForEKYC", false);

                        res.add(product);
                    }

                    // The city cache is emptied and refilled with CityCode to RegionCode pairs
                    // from each response.
                    CityCache.clear();

                    value = JsonOpt.optValue(body, "CityList", new JSONArray());
                    for (int i = 0; i < value.length(); i++) {
                        JSONObject obj = value.getJSONObject(i);
                        CityCache.add(JsonOpt.optValue(obj, "CityCode", ""), JsonOpt.optValue(obj, "RegionCode", ""));
                    }
                } catch (JSONException e) {
                    callback.replyTo(GET_PRODUCTS_TASK_ID, e);
                    return;
                }
                // Only after everything parses does the image loader receive the products, before
                // the list is replied.
                ProductImageLoader.getInstance(context).setProducts(res);
                callback.replyTo(GET_PRODUCTS_TASK_ID, res);
            }

            @Override
            public void onError(Exception e) {
                callback.replyTo(GET_PRODUCTS_TASK_ID, e);
            }
        }).execute();
    }


    private void createLead(PaymentDetail paymentDetail) {
        // The detail must be a TransferRequest; its product id selects the reference number inside
        // the ReferenceNumbers object, and a missing entry yields an empty string.
        new CreateLeadRequest((TransferRequest) paymentDetail, new ResponseListener() {
            @Override
            public void onSuccess(int code, JSONObject body) {
                try {
                    String key = ((TransferRequest) paymentDetail).getProduct().getId();
                    String value = JsonOpt.optValue(JsonOpt.optValue(body, "ReferenceNumbers", new JSONObject()), key, "");
                    callback.replyTo(CREATE_LEAD_TASK_ID, value);
                } catch (JSONException e) {
                    e.getMessage();
                }
            }

            @Override
            public void onError(Exception e) {
                // Request failures reply with the exception under CREATE_LEAD_TASK_ID.
                callback.replyTo(CREATE_LEAD_TASK_ID, e);
            }
        }).execute();
    }

    @Override
    public List<Product> loadProducts() throws InterruptedException, LoadDataException, UndoException {
        // The loading listener is notified before the request and, through finally, after it
        // whether it succeeds or fails.
        loadingListener.removeItem(state);
        try {

            // The reply sent under GET_PRODUCTS_TASK_ID becomes this result, cast to a product
            // list; an ExecutionException is unwrapped and its cause rethrown as
            // LoadDataException.
            return (List<Product>) callback.runAndWait(this, GET_PRODUCTS_TASK_ID, () -> {
                fetchProducts();
            });
        } catch (ExecutionException e) {
            throw new LoadDataException(e.getCause());
        } finally {
            loadingListener.addItem(state);
        }
    }

    @Override
    public LoginResult createRecord(Product product, PhoneNumber phoneNumber) {
        return new LoginResult();
    }

    @Override
    public Request buildRegistrationRequest(PaymentDetail paymentDetail) throws UndoException, InterruptedException, ManagerException {
        return null;
    }

    @Override
    public String submitRequest(LoginResult request, PaymentDetail paymentDetail) throws ManagerException, UndoException, InterruptedException {

        loadingListener.removeItem(state);
        try {

            // Returns the reference number string replied by createLead; an ExecutionException
            // surfaces as ManagerException wrapping its cause.
            return (String) callback.runAndWait(this, CREATE_LEAD_TASK_ID, () -> {
                createLead(paymentDetail);
            });
        } catch (ExecutionException e) {
            throw new ManagerException(e.getCause());
        } finally {
            loadingListener.addItem(state);
        }
    }

    @Override
    public void submitRegistration(PaymentDetail paymentDetail) throws UndoException, InterruptedException, RegistrationException, ManagerException {

    }

    @Override
    public void onComplete(StatusCode state) {

    }

    @Override
    public void onUndo(Step data, boolean usesCallback) {

    }

    @Override
    public void onAbort(StatusCode state) {

    }
}
