/*
 * Builds CardOperations for Dagger. get takes a fresh card collection and loader from the two
 * providers on each call and passes them to the constructor, so every call yields a new instance.
 */
package com.bridenix.manager;

import dagger.internal.Factory;

import app.banking.StatusCode;

import java.util.Collection;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

import lib.ibm.model.OwnCard;

public final class CardOperationsFactory implements Factory<CardOperations> {
    public final Provider<Collection<OwnCard>> cardsProvider;
    public final Provider<ItemAdapter<StatusCode>> loaderProvider;

    public CardOperationsFactory(Provider<Collection<OwnCard>> cardsProvider, Provider<ItemAdapter<StatusCode>> loaderProvider) {
        this.cardsProvider = cardsProvider;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public CardOperations get() {
        return new CardOperations(cardsProvider.get(), loaderProvider.get());
    }

    /**
     * Static entry point that only wraps the given providers; no CardOperations is built until get
     * runs.
     */
    public static CardOperationsFactory create(Provider<Collection<OwnCard>> cardsProvider, Provider<ItemAdapter<StatusCode>> loaderProvider) {
        return new CardOperationsFactory(cardsProvider, loaderProvider);
    }
}
