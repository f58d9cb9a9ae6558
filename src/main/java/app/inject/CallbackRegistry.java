/*
 * Process-wide static registry through which use cases reach their callbacks. Each single-slot
 * listener lives in one static field that its setter writes and its getter reads. The item,
 * payload, data and entry listeners are instead kept in HashMaps keyed by a string id, so several
 * of each can be registered at once. Nothing is set by default, so every getter returns null until
 * the matching setter or put has run, and callers must check for that. setCardLinkComponent does
 * not touch these fields; it writes into AppState instead.
 */
package app.inject;

import java.util.HashMap;
import java.util.Map;

public class CallbackRegistry {
    /**
     * Single-slot listeners: a new one replaces the old without notice, and passing null to a
     * setter clears the slot.
     */
    public static UcActionListener actionListener;
    public static UcResultListener resultListener;
    public static UcErrorListener errorListener;
    public static AuthenticateLoginListener authenticateLoginListener;
    public static EiSecondListener secondListener;
    public static UcEventListener eventListener;
    public static UcStateListener stateListener;
    public static EiFirstListener firstListener;

    /**
     * Keyed listeners, one per id. A put with a null listener removes the id instead of storing
     * null, so a lookup never finds a stored null value.
     */
    public static Map<String, UcItemListener> itemListeners = new HashMap<>();
    public static Map<String, UcPayloadListener> payloadListeners = new HashMap<>();
    public static UcReplyListener replyListener;

    public static Map<String, UcDataListener> dataListeners = new HashMap<>();
    public static UcRecordListener recordListener;

    public static Map<String, UcEntryListener> entryListeners = new HashMap<>();
    public static UcRequestListener requestListener;
    public static EiThirdListener thirdListener;
    public static UcMessageListener messageListener;
    public static UcNoticeListener noticeListener;
    public static UcTokenListener tokenListener;
    public static UcSessionProvider sessionProvider;
    public static UcSignalListener signalListener;
    public static UcFrameListener frameListener;
    public static UcBatchListener batchListener;
    public static UcOptionListener optionListener;
    public static UcUpdateListener updateListener;
    public static WelcomeUserListener welcomeUserListener;

    /**
     * Plain assignment with no null check; the matching getter returns whatever was stored last.
     */
    public static void setActionListener(UcActionListener actionListener) {
        CallbackRegistry.actionListener = actionListener;
    }

    public static void setResultListener(UcResultListener resultListener) {
        CallbackRegistry.resultListener = resultListener;
    }

    public static void setErrorListener(UcErrorListener errorListener) {
        CallbackRegistry.errorListener = errorListener;
    }

    public static void setAuthenticateLoginListener(AuthenticateLoginListener authenticateLoginListener) {
        CallbackRegistry.authenticateLoginListener = authenticateLoginListener;
    }

    public static void setSecondListener(EiSecondListener secondListener) {
        CallbackRegistry.secondListener = secondListener;
    }

    public static void setEventListener(UcEventListener eventListener) {
        CallbackRegistry.eventListener = eventListener;
    }

    public static void setStateListener(UcStateListener stateListener) {
        CallbackRegistry.stateListener = stateListener;
    }

    public static void setFirstListener(EiFirstListener firstListener) {
        CallbackRegistry.firstListener = firstListener;
    }

    /**
     * A null listener unregisters the id. After putItemListener("a", l) and then
     * putItemListener("a", null), no entry remains and getItemListener("a") returns null. A second
     * non-null put for the same id replaces the first.
     */
    public static void putItemListener(String id, UcItemListener listener) {
        if (listener != null)
            itemListeners.put(id, listener);
        else
            itemListeners.remove(id);
    }

    /**
     * Follows the same put-or-remove rule as putItemListener, here for payload listeners.
     */
    public static void putPayloadListener(String id, UcPayloadListener listener) {
        if (listener != null)
            payloadListeners.put(id, listener);
        else
            payloadListeners.remove(id);
    }

    /**
     * Unlike the payload map above it, a reply listener has one slot, so registering a second
     * reply listener drops the first.
     */
    public static void setReplyListener(UcReplyListener replyListener) {
        CallbackRegistry.replyListener = replyListener;
    }

    /**
     * Follows the same put-or-remove rule as putItemListener, here for data listeners.
     */
    public static void putDataListener(String id, UcDataListener listener) {
        if (listener != null)
            dataListeners.put(id, listener);
        else
            dataListeners.remove(id);
    }

    public static void setRecordListener(UcRecordListener recordListener) {
        CallbackRegistry.recordListener = recordListener;
    }

    /**
     * Follows the same put-or-remove rule as putItemListener, here for entry listeners.
     */
    public static void putEntryListener(String id, UcEntryListener listener) {
        if (listener != null)
            entryListeners.put(id, listener);
        else
            entryListeners.remove(id);
    }

    public static void setRequestListener(UcRequestListener requestListener) {
        CallbackRegistry.requestListener = requestListener;
    }

    public static void setThirdListener(EiThirdListener thirdListener) {
        CallbackRegistry.thirdListener = thirdListener;
    }

    public static void setMessageListener(UcMessageListener messageListener) {
        CallbackRegistry.messageListener = messageListener;
    }

    public static void setNoticeListener(UcNoticeListener noticeListener) {
        CallbackRegistry.noticeListener = noticeListener;
    }

    public static void setTokenListener(UcTokenListener tokenListener) {
        CallbackRegistry.tokenListener = tokenListener;
    }

    /**
     * Holds the provider whose getSession and setSession exchange the card-link session; it is
     * stored and returned like the listeners.
     */
    public static void setSessionProvider(UcSessionProvider sessionProvider) {
        CallbackRegistry.sessionProvider = sessionProvider;
    }

    public static void setSignalListener(UcSignalListener signalListener) {
        CallbackRegistry.signalListener = signalListener;
    }

    public static void setFrameListener(UcFrameListener frameListener) {
        CallbackRegistry.frameListener = frameListener;
    }

    public static void setBatchListener(UcBatchListener batchListener) {
        CallbackRegistry.batchListener = batchListener;
    }

    public static void setOptionListener(UcOptionListener optionListener) {
        CallbackRegistry.optionListener = optionListener;
    }

    public static void setUpdateListener(UcUpdateListener updateListener) {
        CallbackRegistry.updateListener = updateListener;
    }

    public static void setWelcomeUserListener(WelcomeUserListener welcomeUserListener) {
        CallbackRegistry.welcomeUserListener = welcomeUserListener;
    }

    /**
     * Each getter returns the raw static field, which may be null; no listener is created on
     * demand.
     */
    public static UcActionListener getActionListener() {
        return actionListener;
    }

    public static UcResultListener getResultListener() {
        return resultListener;
    }

    public static UcErrorListener getErrorListener() {
        return errorListener;
    }

    public static AuthenticateLoginListener getAuthenticateLoginListener() {
        return authenticateLoginListener;
    }

    public static EiSecondListener getSecondListener() {
        return secondListener;
    }

    public static UcEventListener getEventListener() {
        return eventListener;
    }

    public static UcStateListener getStateListener() {
        return stateListener;
    }

    public static EiFirstListener getFirstListener() {
        return firstListener;
    }

    /**
     * Returns null both for an id that was never registered and for one removed by a null put; the
     * caller cannot tell the two apart.
     */
    public static UcItemListener getItemListener(String id) {
        return itemListeners.get(id);
    }

    public static UcPayloadListener getPayloadListener(String id) {
        return payloadListeners.get(id);
    }

    public static UcReplyListener getReplyListener() {
        return replyListener;
    }

    public static UcDataListener getDataListener(String id) {
        return dataListeners.get(id);
    }

    public static UcRecordListener getRecordListener() {
        return recordListener;
    }

    public static UcEntryListener getEntryListener(String id) {
        return entryListeners.get(id);
    }

    public static UcRequestListener getRequestListener() {
        return requestListener;
    }

    public static EiThirdListener getThirdListener() {
        return thirdListener;
    }

    public static UcMessageListener getMessageListener() {
        return messageListener;
    }

    public static UcNoticeListener getNoticeListener() {
        return noticeListener;
    }

    public static UcTokenListener getTokenListener() {
        return tokenListener;
    }

    public static UcSessionProvider getSessionProvider() {
        return sessionProvider;
    }

    public static UcSignalListener getSignalListener() {
        return signalListener;
    }

    public static UcFrameListener getFrameListener() {
        return frameListener;
    }

    public static UcBatchListener getBatchListener() {
        return batchListener;
    }

    public static UcOptionListener getOptionListener() {
        return optionListener;
    }

    public static UcUpdateListener getUpdateListener() {
        return updateListener;
    }

    public static WelcomeUserListener getWelcomeUserListener() {
        return welcomeUserListener;
    }

    /** The PIN flow (code 33): the session provider CardLinkUseCase reads and the PIN screens' injector. */
    public static void setCardLinkComponent(app.di17.SettingsComponent2 component) {
        // The settings component is stored first, and the same object then becomes the module of
        // the new component interface, so both AppState values refer to one component.
        app.core.AppState.setSettingsComponent2(component);
        // A null component clears the interface instead of building one. Otherwise ComponentImpl
        // is built from a fresh AppState.newActivityComponent() plus this module, so each call
        // produces a new interface object.
        app.core.AppState.setComponentInterface(component == null ? null : app.component3.ComponentImpl.builder()
                .setAppComponent(app.core.AppState.newActivityComponent()).setModule(component).build());
    }
}
