/*
 * Loads the app's remote configuration and region lists into process-wide singletons, and lets
 * callers block until the configuration load ends. waitForInitialization sends the configuration
 * request and also fetches regions and clears the country list. The request's success handler runs
 * six apply steps in order and then sets initialized. Any JSONException or RuntimeException in
 * those steps records initError and clears ConfigurationsRequest.cachedResponse instead.
 * initialize polls the two flags under the instance lock until one is set, and refresh or reset
 * clears both so that the next load is awaited afresh.
 */
package com.bridenix.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.data.ConfigurationProperty;
import model.Item;
import navigation.Step;
import app.json.JsonOpt;
import domain.AddressItem;
import app.model.DamagedReason;
import app.model.LostStolenReason;
import app.mvp.BeneficiarySummaryUseCase;
import app.util2.ConfigHolder;
import app.util2.CountryRepository;
import app.util2.ItemStore;
import app.util2.ListHolder;
import app.util2.LocationRepository;
import app.util2.TopicManager;

import com.bridenix.mfp.ConfigurationsRequest;
import com.bridenix.mfp.RegionsAndCitiesRequest;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.ResultConsumer;
import com.bridenix.uc.Init;
import com.bridenix.ui.util.CategoriesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.model.Topic;
import lib.ibm.uc.AddCardUseCase;
import lib.ibm.uc.LanguageUseCase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic in the category type so that a subclass can override newCategory to build its own
 * Category subtype; the apply methods are final, but addCategory and newCategory are not.
 */
public class ConfigInitializer<C extends CategoriesUtil.Category> implements Init.SessionInitializable, AddCardUseCase.CardRecipientSource<StatusCode>, LanguageUseCase.LanguageStore<StatusCode>, BeneficiarySummaryUseCase.FooterSection {

    private final Context context;
    /**
     * Set by either response handler when the load fails, and cleared by waitForInitialization and
     * refresh. Both flags are volatile, so isInitialized, which reads without the lock, sees the
     * latest write.
     */
    private volatile Exception initError;
    private volatile boolean initialized;

    @Inject
    public ConfigInitializer(Context context) {
        this.context = context;
    }

    @Override
    public void waitForInitialization() {
        // Only the previous error is cleared. If initialized is still true from an earlier load,
        // initialize returns at once unless refresh ran first.
        initError = null;

        new ConfigurationsRequest(new ResponseListener() {
            @Override
            public void onError(Exception exception) {
                // The error and the cleared cache are stored together under the lock that
                // initialize polls, so initialize sees the error as soon as it is recorded.
                synchronized (ConfigInitializer.this) {
                    initError = exception;
                    ConfigurationsRequest.cachedResponse = null;
                }
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The steps run in this order and stop at the first failure. Steps that already
                // ran keep their writes to the singletons, but initialized stays false.
                try {
                    applyKeepAliveInterval(response);
                    applyCategories(response);
                    applySrTopics(response);
                    applyReissueReasons(response);
                    applyOffers(response);
                    applyConfigurationItem(response);

                    synchronized (ConfigInitializer.this) {
                        initialized = true;
                    }
                } catch (JSONException | RuntimeException e) {
                    synchronized (ConfigInitializer.this) {
                        initError = e;
                        ConfigurationsRequest.cachedResponse = null;
                    }
                }
            }
        }).execute();

        // Regions are fetched alongside the configuration, and their outcome never touches
        // initialized or initError.
        fetchRegionsQuietly();
        CountryRepository.getInstance().clearCountries();
    }

    /**
     * 53 is the default argument given to JsonOpt.optValue for keepAliveInterval; the result goes
     * into the static KeepAliveConfig field.
     */
    public final void applyKeepAliveInterval(JSONObject response) throws JSONException {
        KeepAliveConfig.setKeepAliveInterval(JsonOpt.optValue(response, "keepAliveInterval", 53));
    }

    public final void applyCategories(JSONObject response) throws JSONException {
        JSONObject categoriesItems = JsonOpt.optValue(response, "categories", new JSONObject());

        // Each key of the categories object becomes one category. With the empty default object,
        // the loop adds nothing.
        Iterator<String> keys = categoriesItems.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            C category = newCategory();
            addCategory(category, key, categoriesItems.getJSONObject(key));
        }
    }

    public final void applySrTopics(JSONObject response) throws JSONException {
        String language = LanguageManager.getSavedLanguage(context);
        List<Topic> topics = new ArrayList<>();
        JSONArray srTopics = JsonOpt.optValue(response, "srTopics", new JSONArray());
        for (int i = 0; i < srTopics.length(); i++) {
            JSONObject srTopic = srTopics.getJSONObject(i);
            // A random UUID is the default id, so every topic without sr_ID still gets its own
            // distinct id.
            String id = JsonOpt.optValue(srTopic, "sr_ID", UUID.randomUUID().toString());
            String en = JsonOpt.optValue(srTopic, "sr_enValue", "");
            // A random UUID as the default keeps isDefault false when sr_defaultValue is missing,
            // because it cannot be expected to match the English value. With sr_enValue "Cards"
            // and sr_defaultValue "Cards", the topic is the default.
            String defaultSrTopic = JsonOpt.optValue(srTopic, "sr_defaultValue", UUID.randomUUID().toString());
            boolean isDefault = en.equals(defaultSrTopic);

            // The text is English only when the saved language is exactly "en"; any other value,
            // null included, takes sr_arValue. The fourth argument is true when sr_isOnline reads
            // "no" in any case, which is also its default, and the last argument is true only for
            // "true" in any case.
            Topic topic = new Topic(id,
                    "en".equals(language) ?
                            en :
                            JsonOpt.optValue(srTopic, "sr_arValue", ""),
                    Integer.parseInt(JsonOpt.optValue(srTopic, "sr_featureID", "0")),
                    "no".equalsIgnoreCase(JsonOpt.optValue(srTopic, "sr_isOnline", "no")),
                    isDefault,
                    "true".equalsIgnoreCase(JsonOpt.optValue(srTopic, "sr_isT24Product", "false"))
            );
            topics.add(topic);
        }
        TopicManager.getInstance().setTopics(topics);
    }

    public final void applyReissueReasons(JSONObject response) throws JSONException {
        List<AddressItem> reasons = new ArrayList<>();
        JSONArray srlistOfReissueReason = JsonOpt.optValue(response, "reissueReasons", new JSONArray());
        String language = LanguageManager.getSavedLanguage(context);
        for (int i = 0; i < srlistOfReissueReason.length(); i++) {
            JSONObject reissueReason = srlistOfReissueReason.getJSONObject(i);
            // The English name is always passed first so that createReason can match "Lost/Stolen"
            // or "Damaged" whatever the display language; the second argument is the localized
            // text.
            AddressItem reason = createReason(
                    JsonOpt.optValue(reissueReason, "reasonNameEn", ""),
                    "en".equals(language) ?
                            JsonOpt.optValue(reissueReason, "reasonNameEn", "") :
                            JsonOpt.optValue(reissueReason, "reasonNameAr", "")
            );
            reasons.add(reason);
        }
        ItemStore.getInstance().setItems(reasons);
    }

    @Override
    public List<AddressItem> getRecipients() {
        // Reads back the reissue reasons that applyReissueReasons stored, including those from a
        // load that later failed at a following step.
        return ItemStore.getInstance().getItems();
    }

    public final void applyOffers(JSONObject response) throws JSONException {
        List<Item> items = new ArrayList<>();
        // Unlike the other sections, offers is read with getJSONArray, so a response without it
        // throws JSONException and the whole load fails. Every offer field is likewise required.
        JSONArray serviceO = response.getJSONArray("offers");
        for (int i = 0; i < serviceO.length(); i++) {
            JSONObject jObject = serviceO.getJSONObject(i);
            Item item = new Item();
            item.offerId = jObject.getString("offerId");
            item.headerEn = jObject.getString("offerHeaderEn");
            item.subTextEn = jObject.getString("offerSubTextEn");
            item.headerAr = jObject.getString("offerHeaderAr");
            item.subTextAr = jObject.getString("offerSubTextAr");
            byte[] decodedOfferImage = Base64.decode(jObject.getString("offersImage"), Base64.DEFAULT);
            // decodeByteArray returns null for bytes that do not form an image, so item.image may
            // be null.
            item.image = BitmapFactory.decodeByteArray(decodedOfferImage, 0, decodedOfferImage.length);
            item.actionUrl = jObject.getString("actionURL");
            items.add(item);
        }
        ListHolder.getInstance().setItems(items);
    }

    public final void applyConfigurationItem(JSONObject response) throws JSONException {
        JSONObject configItem = JsonOpt.optValue(response, "configurationItem", new JSONObject());
        String selectedLang = LanguageManager.getSavedLanguage(context);
        ConfigurationProperty configuration = new ConfigurationProperty();
        // The configurationItem object may be absent, but then getString finds no propertyName and
        // throws, which fails the load.
        configuration.propertyName = configItem.getString("propertyName");
        // Only one language's value is kept: enValue when the saved language is exactly "en",
        // otherwise arValue.
        configuration.value = configItem.getString("en".equals(selectedLang) ? "enValue" : "arValue");
        ConfigHolder.getInstance().setConfig(configuration);
    }

    /**
     * Builds the region tree and a flat list of every city from the response's data array, then
     * stores both in LocationRepository before returning the regions. fetchRegions and
     * fetchRegionsQuietly both call it.
     */
    public List<lib.ibm.model.Region> parseRegions(JSONObject response) throws JSONException {
        List<lib.ibm.model.Region> juicyRegions = new ArrayList<>();
        List cities = new ArrayList<>();
        JsonArray regions = JsonOpt.optValue(response, "data", new JsonArray());
        String selectedLang = LanguageManager.getSavedLanguage(context);
        for (int i = 0; i < regions.size(); i++) {
            lib.ibm.model.Region juicyRegion = new lib.ibm.model.Region();
            // getAsJsonObject throws IllegalStateException when an element is not an object.
            JsonElement jobj = regions.get(i).getAsJsonObject();

            // Each Gson element is re-parsed through its JSON text into an org.json object, so the
            // same JsonOpt and getJSONArray calls apply to it.
            JSONObject region = new JSONObject(jobj.toString());
            juicyRegion.id = JsonOpt.optValue(region, "id", "");
            juicyRegion.name = JsonOpt.optValue(region,
                    "en".equals(selectedLang) ? "name" : "arabicName", "");
            // cities is required in each region. A region without it throws JSONException, and
            // then nothing is stored in LocationRepository.
            JSONArray citiez = region.getJSONArray("cities");
            for (int j = 0; j < citiez.length(); j++) {
                lib.ibm.model.Territory city = new lib.ibm.model.City();
                city.id = JsonOpt.optValue(citiez.getJSONObject(j), "id", "");
                city.name = JsonOpt.optValue(citiez.getJSONObject(j),
                        "en".equals(selectedLang) ? "name" : "arabicName",
                        ""
                );
                ((List) juicyRegion.cities).add(city);
                // Each city goes both into its region and into the flat list, so two regions with
                // two cities each give two regions and four cities.
                cities.add(city);
            }
            juicyRegions.add(juicyRegion);
        }

        LocationRepository.setRegions(juicyRegions);
        // The flat list is assigned directly to the static cities field, replacing any earlier
        // list.
        LocationRepository.cities = cities;

        return juicyRegions;
    }

    /**
     * Sends the same request as fetchRegions, but failures are not passed on; only
     * LocationRepository changes, and only on success.
     */
    public final void fetchRegionsQuietly() {
        new RegionsAndCitiesRequest(new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    parseRegions(response);
                } catch (JSONException e) {
                    e.getMessage();
                }
            }

            @Override
            public void onError(Exception exception) {
                exception.getMessage();
            }
        }).execute();
    }

    /**
     * Passes the parsed regions to success. For a request failure, or a JSONException while
     * parsing, it passes the exception message to error.
     */
    public void fetchRegions(ResultConsumer<List<lib.ibm.model.Region>> success, ResultConsumer<String> error) {
        new RegionsAndCitiesRequest(new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    success.accept(parseRegions(response));
                } catch (JSONException e) {
                    error.accept(e.getMessage());
                }
            }

            @Override
            public void onError(Exception exception) {
                error.accept(exception.getMessage());
            }
        }).execute();
    }

    /**
     * Fills the category from one JSON entry and registers it and its image in CategoriesUtil
     * under the trimmed key, so " cards " and "cards" share one id. The name and image are
     * required, and a missing one throws JSONException.
     */
    public void addCategory(C c, String key, JSONObject jObject) throws JSONException {
        c.setId(key.trim());
        String language = LanguageManager.getSavedLanguage(context);
        c.setName(jObject.getString("en".equals(language) ? "categoryNameEn" : "categoryNameAr"));
        byte[] decodedCategoryImage = Base64.decode(jObject.getString("categoryImage"), Base64.DEFAULT);
        Bitmap catImg = BitmapFactory.decodeByteArray(decodedCategoryImage, 0, decodedCategoryImage.length);
        CategoriesUtil.putBitmap(c.getId(), catImg);
        CategoriesUtil.putCategory(c.getId(), c);
    }

    /**
     * Called once per category key by applyCategories; the instance it returns is the one
     * addCategory fills.
     */
    public C newCategory() {
        return (C) new CategoriesUtil.Category();
    }

    @Override
    public boolean isInitialized() {
        // Reads the volatile flag without taking the lock that initialize uses.
        return this.initialized;
    }

    /**
     * Returns at once after an earlier successful load unless refresh has reset the flags.
     */
    @Override
    public void initialize() throws Init.Initializable.InitializationException {
        // Spins until the configuration request has either succeeded or failed.
        while (true) {
            // Both flags are read under the same lock the response handlers write them under. A
            // stored error is thrown again on every later call until waitForInitialization or
            // refresh clears it.
            synchronized (this) {
                if (initialized) {
                    return;
                }
                if (initError != null) {
                    throw new Init.Initializable.InitializationException(initError);
                }
            }
        }
    }


    @Override
    public void reset() {
        // Has exactly the same effect as refresh.
        refresh();
    }

    @Override
    public void refresh() {
        // Clears the shared cached configuration response and both flags. A following initialize
        // then waits for a new outcome instead of returning or throwing from the previous one.
        ConfigurationsRequest.cachedResponse = null;
        initialized = false;
        initError = null;
    }

    /**
     * Matches the English name without regard to case: "lost/stolen" gives a LostStolenReason and
     * "DAMAGED" a DamagedReason. Any other name, the empty string included, gives a plain
     * AddressItem. Each constructor takes the display text first and the English name second.
     */
    public AddressItem createReason(String reasonName, String reason) {
        if ("Lost/Stolen".equalsIgnoreCase(reasonName)) {
            return new LostStolenReason(reason, reasonName);
        }
        if ("Damaged".equalsIgnoreCase(reasonName)) {
            return new DamagedReason(reason, reasonName);
        }

        return new AddressItem(reason, reasonName);
    }

    /**
     * The use-case lifecycle callbacks from here to the end of the class do nothing.
     */
    @Override
    public void onUndone(Step step, boolean flag) {
    }

    @Override
    public void onUseCaseCancel(StatusCode requestResult) {
    }

    @Override
    public void onUseCaseComplete(StatusCode requestResult) {
    }

    @Override
    public void onUseCaseStart(StatusCode requestResult, UseCaseContext useCaseExecutor) {
    }
}
